/*
 * Withdrawal screen. Every onResume asks the presenter for the withdraw permission, the card list
 * and the withdraw time, and the presenter answers through the WithdrawContract.View callbacks
 * here. showAllowInfo stores the permission flag, message and copy text that onClick later reads.
 * showCardList shows or hides the amount section and sizes the list to at most four rows. Confirm
 * hands the selected card and the typed amount to the presenter, while add-card opens
 * JnBindCardActivity with the copy text. The presenter and adapter are created in initView, and
 * every later callback uses them.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.paycenter.contract.WithdrawContract;
import com.ralvato.calftrader.ui.paycenter.activity.JnBindCardActivity;
import com.ralvato.calftrader.ui.paycenter.adapter.BankCardAdapter;
import com.ralvato.calftrader.ui.paycenter.bean.AllowBean;
import com.ralvato.calftrader.ui.paycenter.bean.BankListEntity;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

import java.util.List;

public class JnWithDrawFragment extends BaseFragment implements WithdrawContract.View {


    @Bind(R.id.withdraw_time)
    TextView mWithdrawTime;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.withdraw_card)
    ListView mCardList;
    @Bind(R.id.layout_withdraw_step2)
    LinearLayout mLayoutWithdrawStep2;
    @Bind(R.id.confirm)
    Button mConfirm;
    private BankCardAdapter cardAdapter;
    private com.ralvato.calftrader.ui.paycenter.presenter.WithdrawPresenter presenter;
    private List<BankListEntity.DataBean.CardListBean> cardList;
    private boolean initialized = false;
    /**
     * Set only by showAllowInfo, so a confirm before that callback shows the stored message or
     * does nothing.
     */
    private boolean allowed = false;
    /**
     * Toast text that confirm shows when withdrawing is not allowed.
     */
    private String message;
    /**
     * Shown in mWithdrawTime and passed as the "Time" extra when opening the bind-card screen.
     */
    private String copyText;

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    //按最多四个条目的高度设置卡列表高度
    private void resizeCardList() {
        if (cardAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < cardAdapter.getCount(); i++) {
                if (i == 4) {
                    break;
                }
                // Each row is built fresh from the adapter and measured with spec 0 (UNSPECIFIED),
                // giving its natural height. With six rows of 120px, the loop stops at i == 4 and
                // the height is 480.
                View listItem = cardAdapter.getView(i, null, mCardList);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = mCardList.getLayoutParams();
            params.height = totalHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
            mCardList.setLayoutParams(params);
        }
    }

    /**
     * Replaces the fixed height set by resizeCardList with MATCH_PARENT by WRAP_CONTENT
     * LinearLayout params.
     */
    private void resetCardListLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCardList.setLayoutParams(params);
    }

    @Override
    public void hideWithdrawStep() {
        mLayoutWithdrawStep2.setVisibility(View.GONE);

        mConfirm.setVisibility(View.GONE);
    }

    @Override
    public void showAllowInfo(AllowBean.DataBean message) {
        // The parameter shadows the message field, so the field is reached through this.message.
        allowed = message.isResult();
        this.message = message.getMsg();
        this.copyText = message.getCopy();
        mWithdrawTime.setText(message.getCopy());
    }

    @Override
    public void showCardList(BankListEntity.DataBean cards) {
        cardList = cards.getCardList();
        // An empty card list hides the amount section and the confirm button, and a non-empty one
        // shows both again.
        if (cardList.size() == 0) {
            mLayoutWithdrawStep2.setVisibility(View.GONE);

            mConfirm.setVisibility(View.GONE);
        } else {
            mLayoutWithdrawStep2.setVisibility(View.VISIBLE);

            mConfirm.setVisibility(View.VISIBLE);
        }
        // The adapter must hold the new cards before resizeCardList, because the height is
        // measured from the adapter's rows.
        cardAdapter.setDatas(cards.getCardList());
        resizeCardList();
    }

    @Override
    public void showAvailableMoney(String money) {
        // Only the hint carries the available amount, so the field's text stays as typed.
        mEtMoney.setHint("可提金额:" + money);

    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_withdraw_jn;
    }

    @Override
    protected void initView() {
        UmengUtils.event(getActivity(), UmengEnum.znzf_tixian);
        presenter = new com.ralvato.calftrader.ui.paycenter.presenter.WithdrawPresenter(this);
        cardAdapter = new BankCardAdapter(this);
        mCardList.setAdapter(cardAdapter);
    }


    @OnClick({R.id.confirm, R.id.withdraw_add_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if (allowed) {
                    // Withdrawal goes ahead only when it is allowed and the adapter holds at least
                    // one card. With no cards the tap does nothing.
                    if (cardAdapter.getCards().size() != 0) {
                        BankListEntity.DataBean.CardListBean selectedCard = cardAdapter.getSelectedCard();
                        // The amount is passed as trimmed text, with no parsing or range check
                        // here.
                        String typedInMoney = mEtMoney.getText().toString().trim();
                        presenter.withdraw(selectedCard, typedInMoney);
                    }
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(message);
                }
                break;
            case R.id.withdraw_add_card:
                Bundle bundle = new Bundle();
                // copyText is still null if showAllowInfo has not run yet, and the extra is then
                // null.
                bundle.putString("Time", copyText);
                startActivity(JnBindCardActivity.class, bundle);
                UmengUtils.event(getActivity(), UmengEnum.znzf_tianjiayinhangka);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reloadData() {
        presenter.loadCardList();
    }

    @Override
    public void onDestroyView() {
        // The list params are reset before super.onDestroyView, and the presenter is cancelled
        // after it.
        resetCardListLayout();
        super.onDestroyView();
        presenter.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkWithdraw();
        presenter.loadCardList();
        presenter.loadWithdrawTime();
    }
}
