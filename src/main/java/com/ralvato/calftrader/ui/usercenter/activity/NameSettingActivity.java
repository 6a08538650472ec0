/*
 * Lets the user edit a nickname. initView fills the text box from the username extra, puts the
 * cursor at the end and filters emoji, and the modify button sends the text to the presenter. When
 * onNameSaved receives the saved name, the activity returns it as its result, stores it under
 * user_name in preferences and finishes.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.usercenter.contract.NameSettingContract;
import com.ralvato.calftrader.ui.usercenter.presenter.NameSettingPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;

/**
 * 昵称设置
 */
public class NameSettingActivity extends BaseActivity implements NameSettingContract.NameSettingView {
    @BindView(R.id.editText)
    EditText mEditText;

    private NameSettingPresenter presenter = new NameSettingPresenter(this);
    private String username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_setting;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        username = getIntent().getExtras().getString("username");
        mEditText.setText(username);
        mEditText.setSelection(mEditText.getText().length());
        AndroidUtil.setEmojiFilter(mEditText);
    }

    @OnClick(R.id.btn_name_modify)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_name_modify:
                // Length is checked after trimming, so 10 characters pass and 11 are refused, but
                // the untrimmed text is what gets sent.
                if (mEditText.getText().toString().trim().length() >= 11) {
                    ToastUtils.showShort("昵称最多为10位！");
                    return;
                }
                presenter.modifyName(mEditText.getText().toString());
                break;
        }

    }

    @Override
    public void onNameSaved(String mobileName) {
        // Result code 1 plus the name in the same intent lets the caller read the new nickname.
        setResult(1, getIntent().putExtra("username", mobileName));
        SPUtil.setString(mContext, "user_name", mobileName);
        finish();
    }

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's work so nothing reaches this view after it is destroyed.
        presenter.cancel();
    }
}
