/*
 * Drives the LX withdraw fragment through a WithdrawBankRequest model. It loads the allowance, the
 * card list and the balance, then opens a login dialog that carries out the withdrawal for the
 * chosen card. Reads use the LX login id and session id, except the allowance call, which uses the
 * general app token. The server code "I001" marks success in the card-list and balance replies. A
 * finished withdrawal opens the assets-detail screen and posts a sticky EventBus event. The
 * fragment is the request tag for cancel.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnWithdrawSuccessListener;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.jn.JnMoney;
import com.ralvato.calftrader.ui.payment.contract.BankListContract;
import com.ralvato.calftrader.ui.payment.fragment.LxWithDrawFragment;
import com.ralvato.calftrader.ui.payment.request.WithdrawBankRequest;
import com.ralvato.calftrader.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class LxWithdrawPresenter extends BankListContract.Presenter {
    private LxWithDrawFragment fragment;
    /**
     * Created once in the constructor and reused for every withdrawal attempt. Each attempt
     * changes its bundle and listener.
     */
    private LxLoginDialog loginDialog;


    public LxWithdrawPresenter(LxWithDrawFragment fragment) {
        setVM(fragment, new WithdrawBankRequest());
        this.fragment = fragment;
        // Needs the fragment's activity at construction time, so the presenter must be built while
        // the fragment is attached.
        loginDialog = new LxLoginDialog(this.fragment.getActivity());
    }

    /**
     * Despite the name, this queries the allowance and passes its inner bean to showAllowance.
     */
    @Override
    public void loadBankList() {
        // The value named phone is the general app token, sent with account type "1".
        String phone = AndroidUtil.getToken(fragment.getContext());
        String accountType = "1";
        mModel.queryAllowance(phone, accountType, new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAllowance((AllowBean) data);
            }

            public void handleAllowance(AllowBean data) {
                AllowBean.DataBeanX.DataBean dataBean = data.getData().getData();
                mView.showAllowance(dataBean);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onRequestFailed();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFailed();
            }
        }, fragment);
    }

    /**
     * Despite the name, this fetches the bank-card list using the LX session id and login id.
     */
    @Override
    public void loadAllowance() {
        String token = AndroidUtil.getLxSessionId(fragment.getActivity());
        String custNo = AndroidUtil.getLxLoginId(fragment.getActivity());

        mModel.queryBankList(token, custNo, new HttpResultCallback(BankListEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleBankList((BankListEntity) data);
            }

            public void handleBankList(BankListEntity data) {
                // bean stays null when the outer data is missing. In that case the block below is
                // skipped and the view is never told.
                BankListEntity.DataBeanX.DataBean bean = data.getData() == null ? null : data.getData().getData();
                if (data.getData() != null) {
                    // The result code first goes to LoginLxCheck. A login success calls
                    // onLoginSuccess and a login error calls onBankListFailed. After that, the
                    // "I001" check below still runs for the same reply.
                    LoginLxCheck.isLogin(fragment.getActivity(), data.getData().getData().getResultCD(), new OnJnLoginListener() {
                        @Override
                        public void loginSuccess(String loginMsg) {
                            mView.onLoginSuccess();
                        }
                    }, new OnLoginErrorListener() {
                        @Override
                        public void loginError() {
                            mView.onBankListFailed();

                        }
                    });
                    // "I001" shows the card list. Any other code toasts the server message and
                    // marks the list as failed.
                    String code = bean.getResultCD();
                    if ("I001".equals(code)) {
                        mView.showBankList(bean);
                    } else {
                        mView.showToast(bean.getErrorMsg());
                        mView.onBankListFailed();
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.onBankListFailed();
            }

            @Override
            public void netConnectError() {
                mView.onRequestFailed();
            }
        }, fragment);


    }

    @Override
    public void loadJnMoney() {
        String custNo = AndroidUtil.getLxLoginId(fragment.getActivity());
        String token = AndroidUtil.getLxSessionId(fragment.getActivity());
        mModel.queryJnMoney(custNo, token, new HttpResultCallback(JnMoney.class) {
            @Override
            public void getData(BaseEntity data) {
                handleMoney((JnMoney) data);
            }

            // A non-"I001" balance reply only toasts. It does not call onRequestFailed, unlike the
            // failure callbacks below.
            public void handleMoney(JnMoney data) {
                JnMoney.DataBeanX.DataBean info = data.getData().getData();
                String code = info.getResultCD();
                if ("I001".equals(code)) {
                    mView.showBalance(info.getBalance());
                } else {
                    mView.showToast(info.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.onRequestFailed();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络链接错误");
                mView.onRequestFailed();
            }
        }, fragment);
    }

    /**
     * Requires a selected card and a non-empty amount, checked in that order. The amount's format
     * and size are not checked here.
     */
    @Override
    public void selectCard(BankListEntity.DataBeanX.DataBean.CardListBean card, String money) {
        if (card == null) {
            mView.showToast("请选择提现银行卡");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            mView.showToast("请输入提现金额");
            return;
        }
        // The card number, card id, bank name and amount go to the dialog under these fixed keys.
        Bundle bundle = new Bundle();
        bundle.putString("cardNum", card.getCardNo());
        bundle.putString("bankCardId", card.getId());
        bundle.putString("bankName", card.getBank());
        bundle.putString("money", money);

        // While the dialog is already open, a repeated call changes neither its bundle nor its
        // listener.
        if (!loginDialog.isShowing()) {

            loginDialog.setBundle(bundle);
            loginDialog.showType(4);
            // Set after showType(4), so it applies to this attempt and replaces any listener from
            // an earlier one.
            loginDialog.setOnWithdrawSuccessListener(new OnWithdrawSuccessListener() {
                @Override
                public void onWithdrawSuccess() {
                    fragment.startActivity(LxAssetsDetailActivity.class);
                    // A sticky post stays available to subscribers that register after the detail
                    // activity starts.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky("isWithdraw");
                }
            });
        }
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(fragment);
    }

}
