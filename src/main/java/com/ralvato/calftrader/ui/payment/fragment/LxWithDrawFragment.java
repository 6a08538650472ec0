/*
 * Runs the withdrawal screen: lists the user's bank cards, limits the amount field to a decimal
 * with at most two fraction digits, and on confirm sends the selected card and amount to
 * LxWithdrawPresenter. onResume asks the presenter for the card list, the withdrawal allowance and
 * the balance, and asks for the allowance again one second later; the results come back through
 * showBankList, showAllowance and showBalance. The allowance result decides whether confirm
 * submits or shows the stored message. An empty card list or a failed request hides the amount
 * step and the confirm button. The card list is sized to at most three rows and reset when the
 * view is destroyed.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.payment.activity.LxBindCardActivity;
import com.ralvato.calftrader.ui.payment.adapter.BankCardAdapter;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.WithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.BankListContract;
import com.ralvato.calftrader.ui.payment.presenter.LxWithdrawPresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

import java.util.List;

public class LxWithDrawFragment extends BaseFragment implements BankListContract.View {
    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.withdraw_card)
    ListView mCardList;
    @BindView(R.id.layout_withdraw_step2)
    LinearLayout mLayoutWithdrawStep2;
    @BindView(R.id.confirm)
    Button mConfirm;
    private LxWithdrawPresenter presenter;
    private View contentView;
    private List<BankListEntity.DataBeanX.DataBean.CardListBean> cardList;
    private BankCardAdapter cardAdapter;
    /**
     * Message from the last allowance reply, shown as a toast when confirm is tapped while
     * withdrawal is not allowed.
     */
    private String message;
    private boolean hasLoaded = false;
    /**
     * Set from each allowance reply; until the first reply arrives, confirm can only show a toast.
     */
    private boolean withdrawAllowed = false;
    private String cardType;
    private String cardTail;
    private String bankCode;
    private String cardHolder;
    private String cardNo;
    private String bankName;
    private WithdrawBindInfo bindInfo;
    private FragmentManager fragmentManager;
    private String extraOne;
    private String extraTwo;
    private String extraThree;
    private String extraFour;
    private String extraFive;
    /**
     * Allowance copy text, shown in mWithdrawTime and passed as "Time" to the bind-card screen.
     */
    private String copyText;
    private TextWatcher moneyWatcher;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_withdraw_lx;
    }

    @Override
    protected void initView() {
        setupMoneyInput();

        // The loading dialog stays until one of the result or failure callbacks calls
        // dismissLoading.
        showLoadingDialog();
        UmengUtils.event(getActivity(),UmengEnum.znzf_tixian);
        presenter = new LxWithdrawPresenter(this);
        cardAdapter = new BankCardAdapter();
        mCardList.setAdapter(cardAdapter);
    }

    private void setupMoneyInput() {
        mEtMoney.setInputType(8194);//设置纯数字和小数点
        // The filter rejects a change by returning "" and keeps it unchanged by returning null;
        // deletions still pass because their source is already empty.
        mEtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A leading decimal point is rejected while the field is empty.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "";
                }
                // Once the text holds a dot and two digits after it, the substring from the dot
                // has length 3, and every further input is rejected wherever it is inserted.
                // Example: "12.34" blocks more typing, while "12.3" still accepts one more digit.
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
    }

    /**
     * Sets the ListView height to the summed measured height of at most its first three rows, so
     * four or more cards scroll inside that height.
     */
    private void adjustCardListHeight() {
        if (cardAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < cardAdapter.getCount(); i++) {
                if (i == 3) {
                    break;
                }
                View listItem = cardAdapter.getView(i, null, mCardList);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural size.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = mCardList.getLayoutParams();
            params.height = totalHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
            mCardList.setLayoutParams(params);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The allowance is requested now and again after 1000 ms; each reply overwrites the flag,
        // message and copy text.
        presenter.loadBankList();

        presenter.loadAllowance();
        presenter.loadJnMoney();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadAllowance();
            }
        }, 1000);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showAllowance(AllowBean.DataBeanX.DataBean allowance) {
        dismissLoading();
        withdrawAllowed = allowance.getResult();
        message = allowance.getMsg();
        copyText = allowance.getCopy();
        mWithdrawTime.setText(allowance.getCopy());
        // Selected state only styles the button; taps still reach onClick, which checks
        // withdrawAllowed itself.
        if (withdrawAllowed) {
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
    }


    @Override
    public void showBankList(BankListEntity.DataBeanX.DataBean cardlist) {
        dismissLoading();
        cardList = cardlist.getCardList();
        // An empty list hides the amount step and confirm, so a withdrawal cannot start without a
        // card.
        if (cardList.size() == 0) {
            mLayoutWithdrawStep2.setVisibility(View.GONE);
            mConfirm.setVisibility(View.GONE);
        } else {
            mLayoutWithdrawStep2.setVisibility(View.VISIBLE);
            mConfirm.setVisibility(View.VISIBLE);
        }
        cardAdapter.setDatas(cardlist.getCardList());
        // Runs after the adapter receives the new cards, because it measures the adapter's rows.
        adjustCardListHeight();
    }

    @Override
    public void showBalance(String bankcardlist) {
        dismissLoading();
        // The balance appears only as the hint of the amount field.
        mEtMoney.setHint("" + bankcardlist);
    }


    @Override
    public void onRequestFailed() {
        mLayoutWithdrawStep2.setVisibility(View.GONE);
        mConfirm.setVisibility(View.GONE);
        dismissLoading();
    }

    @Override
    public void onLoginSuccess() {
        // After login only the allowance is requested again.
        presenter.loadAllowance();
    }

    @Override
    public void onBankListFailed() {
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Undoes the fixed height before super.onDestroyView; -1 and -2 are MATCH_PARENT width and
        // WRAP_CONTENT height.
        resetCardListLayout();
        super.onDestroyView();
        presenter.cancel();
    }

    private void resetCardListLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        mCardList.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.confirm, R.id.withdraw_add_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_add_card:
                Bundle b = new Bundle();
                b.putString("Time",copyText);
                startActivity(LxBindCardActivity.class, b);
                UmengUtils.event(getActivity(),UmengEnum.znzf_tianjiayinhangka);
                break;
            case R.id.confirm:
                if (withdrawAllowed) {
                    // With no cards there is nothing to withdraw to, so the tap is ignored.
                    if (cardAdapter.getCards().size() == 0) {
                        return;
                    }
                    BankListEntity.DataBeanX.DataBean.CardListBean cardBean = cardAdapter.getSelectedCard();

                    // The trimmed text goes to selectCard as is, and may be empty.
                    String money = mEtMoney.getText().toString().trim();
                    presenter.selectCard(cardBean, money);
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(message);
                }
                break;
            default:
                break;
        }
    }



}
