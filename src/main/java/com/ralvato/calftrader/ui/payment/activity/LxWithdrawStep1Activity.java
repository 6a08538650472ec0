/*
 * Drives the first withdrawal screen for the goods type given in the launching intent. The amount
 * field is limited to money input. On every resume the screen asks the presenter for an SMS code,
 * the bank card list and the withdrawable balance, then shows the results the presenter sends back
 * through the view callbacks. The allowance callback stores whether withdrawal is permitted and
 * its message. The confirm click reads that flag and the adapter's selected card before passing
 * the typed amount to the presenter. A handler requests the card list again one second after each
 * resume, and onDestroy clears it.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.adapter.BankCardAdapter;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.contract.LxWithdrawStep1Contract;
import com.ralvato.calftrader.ui.payment.presenter.LxWithdrawPresenter2;
import com.ralvato.calftrader.ui.payment.widget.FocusEditText;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.ToggleEnableButton;

import java.util.List;

public class LxWithdrawStep1Activity extends BaseActivity implements LxWithdrawStep1Contract.View {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime;
    @BindView(R.id.edt_withdraw_money)
    FocusEditText mEdtWithdrawMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.withdraw_card)
    ListView mCardList;
    @BindView(R.id.tv_add_card)
    TextView mTvAddCard;
    @BindView(R.id.btn_confirm)
    ToggleEnableButton mBtnConfirm;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.layout_card)
    LinearLayout mLayoutCard;
    /**
     * Created in initView; onResume, the reload callbacks and the click handlers all call into it.
     */
    private LxWithdrawPresenter2 presenter;

    private BankCardAdapter cardAdapter;
    /**
     * Holds the last list received in showBankList; the confirm check asks the adapter for its
     * cards instead.
     */
    private List<BankListEntity.DataBeanX.DataBean.CardListBean> cardList;

    /**
     * Copy text from the allowance reply, shown on screen and forwarded to the bind-card screen as
     * "Time".
     */
    private String withdrawTimeText;
    /**
     * Raw balance string from showBalance; it stays null until that callback arrives, and the
     * withdraw-all click formats it into the field.
     */
    private String maxWithdrawMoney;
    /**
     * Stays false until showAllowance reports otherwise, so before that reply a confirm click only
     * shows withdrawMessage, if there is one.
     */
    private boolean withdrawAllowed = false;
    private String withdrawMessage;
    /**
     * Read from the intent extra "goodsType", defaulting to "LX", and passed to every presenter
     * request and to the bind-card screen.
     */
    private String goodsType;

    private Handler handler;
    /**
     * Posted once per resume, one second later, to request the card list a second time; onDestroy
     * removes it if it is still pending.
     */
    private Runnable refreshTask = () -> presenter.loadBankList(goodsType);

    @Override
    public int getLayoutId() {
        return R.layout.activity_lx_withdraw;
    }

    @Override
    public void initView() {
        handler = new Handler();
        Bundle extras = getIntent().getExtras();
        goodsType = extras.getString("goodsType", "LX");
        // "ZJWL" and "LX" each get their own title; any other value leaves the title bar as the
        // layout set it.
        if("ZJWL".equals(goodsType)){
            mTitlebar.setTitle("中金物联提现");
        }else if("LX".equals(goodsType)){
            mTitlebar.setTitle("华凝商城提现");
        }

        mBtnConfirm.checkRegex(mEdtWithdrawMoney, "^\\w+");
        setupWithdrawInput();

        presenter = new LxWithdrawPresenter2(this);

        cardAdapter = new BankCardAdapter();
        mCardList.setAdapter(cardAdapter);
    }


    //提现输入限制
    private void setupWithdrawInput() {
        mEdtWithdrawMoney.setLine(mLine);
        mEdtWithdrawMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Under the InputFilter contract, returning null keeps the typed text, returning "" drops
        // it, and any other string replaces it.
        mEdtWithdrawMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A point typed into an empty field becomes "0.", so the amount never starts with
                // a bare point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                // Once the text holds a point followed by two characters, substring(index) has
                // length 3 and new input is rejected. For "12.34" the part ".34" has length 3, so
                // typing "5" is dropped.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        mEdtWithdrawMoney.requestFocus();
    }

    /**
     * Sets the ListView to the summed height of at most its first three rows, so only that many
     * cards are shown at full size. For example, five cards each 60 px tall give 180 px, and the
     * fourth and fifth must be scrolled into view. Margins of 10 on every side are applied with
     * the height.
     */
    private void updateCardListHeight() {
        if (cardAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < cardAdapter.getCount(); i++) {
                // Stops counting after the third row, whatever the adapter's count.
                if (i == 3) {
                    break;
                }
                // listAdapter.getCount()返回数据项的数目
                View listItem = cardAdapter.getView(i, null, mCardList);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = mCardList.getLayoutParams();
            // The fixed height replaces whatever the layout gave the list, which is why onDestroy
            // restores wrap-content params.
            params.height = totalHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
            mCardList.setLayoutParams(params);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen requests a fresh SMS code, card list and balance, so a card
        // bound on the bind-card screen appears on return.
        presenter.sendSmsCode(goodsType);
        presenter.loadBankList(goodsType);
        presenter.loadJnMoney(goodsType);
        // The delayed task repeats only the card-list request, not the SMS code or balance.
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showAllowance(AllowBean.DataBeanX.DataBean dataBean) {
        dismissLoading();
        // Permission and message are kept for the confirm click, and the copy text is both shown
        // and kept for the bind-card screen.
        withdrawAllowed = dataBean.getResult();
        withdrawMessage = dataBean.getMsg();
        withdrawTimeText = dataBean.getCopy();
        mWithdrawTime.setText(withdrawTimeText);
        if (!withdrawAllowed) {
        }
    }

    @Override
    public void showBankList(BankListEntity.DataBeanX.DataBean dataBean) {
        dismissLoading();
        cardList = dataBean.getCardList();
        // With no cards, both the card section and the confirm button are hidden. They reappear
        // when a later load returns at least one card.
        if (cardList.size() == 0) {
            mLayoutCard.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mLayoutCard.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
        }
        // Rows are measured after the adapter has the new data, so the height matches the list
        // just set.
        cardAdapter.setDatas(dataBean.getCardList());
        updateCardListHeight();
    }

    @Override
    public void showBalance(String maxWithdrawMoney) {
        this.maxWithdrawMoney =maxWithdrawMoney;
        dismissLoading();
        // The hint shows the formatted balance at 14 dp; the true flag makes the span size
        // density-independent.
        SpannableString spString = new SpannableString("可提金额: " + NumberUtils.getFloatStr2(maxWithdrawMoney));
        AbsoluteSizeSpan asp = new AbsoluteSizeSpan(14, true);
        spString.setSpan(asp, 0, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mEdtWithdrawMoney.setHint(new SpannedString(spString));
    }

    @Override
    public void onLoadFailed() {
        // A failed load hides the same views as an empty card list.
        mLayoutCard.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);
        dismissLoading();
    }

    @Override
    public void onReLoginSuccess() {
        // A new login triggers another card load.
        presenter.loadBankList(goodsType);
    }

    @Override
    public void onBankListFailed() {
        dismissLoading();
    }

    @OnClick(R.id.tv_withdraw_all)
    public void onMTvWithdrawAllClicked() {
        // Fills the field with the formatted balance and puts the cursor after it.
        mEdtWithdrawMoney.setText(NumberUtils.getFloatStr2(maxWithdrawMoney));
        mEdtWithdrawMoney.setSelection(mEdtWithdrawMoney.getText().length());
    }

    @OnClick(R.id.tv_add_card)
    public void onMTvAddCardClicked() {
        Bundle bundle = new Bundle();
        // The bind-card screen receives the allowance copy text and the goods type.
        bundle.putString("Time", withdrawTimeText);
        bundle.putString("goodsType", goodsType);
        startActivity(LxBindCardActivity.class,bundle);
    }

    @OnClick(R.id.btn_confirm)
    public void onMBtnConfirmClicked() {
        // When withdrawal is permitted and at least one card exists, the selected card, the
        // trimmed amount and the goods type go to the presenter. When it is permitted but there
        // are no cards, the click does nothing.
        if(withdrawAllowed){
            if (cardAdapter.getCards().size() != 0) {
                BankListEntity.DataBeanX.DataBean.CardListBean selectedCard = cardAdapter.getSelectedCard();//获取选中银行卡
                String mMoney = mEdtWithdrawMoney.getText().toString().trim();
                presenter.selectCard(selectedCard, mMoney, goodsType);
            }

        }else {
            // When withdrawal is not permitted, the server's message is shown; nothing happens if
            // that message is empty or null.
            if(!TextUtils.isEmpty(withdrawMessage)){
                ToastUtils.showShort(withdrawMessage);
            }
        }


    }

    /**
     * Replaces the list's params with full width and wrap-content height, dropping the fixed
     * height and margins set by updateCardListHeight.
     */
    private void resetCardListLayout() {
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCardList.setLayoutParams(lyParams);
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; after it, any pending refresh is removed and presenter
        // requests are cancelled.
        resetCardListLayout();
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
        presenter.cancel();
    }
}
