package com.ralvato.calftrader.ui.community.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.community.adapter.ReadMsgAdapter;
import com.ralvato.calftrader.ui.community.bean.ReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.UnReadMessageContract;
import com.ralvato.calftrader.ui.community.presenter.UnReadMessagePresenter;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.List;

/**
 * 圈子消息列表：本地推送消息表中收到的评论和回复（由圈子页的新消息横幅或消息图标打开）
 */
public class UnReadMessageActivity extends BaseActivity implements UnReadMessageContract.UnReadMessageView {

    private UnReadMessagePresenter presenter;
    private ReadMsgAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unread_message;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ReadMsgAdapter(this, null);
        listView.setAdapter(adapter);
        presenter = new UnReadMessagePresenter(this);
        presenter.loadUnread();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void showMessages(List<ReadMsgBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
