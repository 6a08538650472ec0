/*
 * Checks and submits the bank-card binding form for two business types, "LX" and "ZJWL", through a
 * BindCardRequest model. Each type reads its own login id and session id from AndroidUtil, and
 * those ids go with the SMS-code request and with the bind submission. The server result code
 * "I001" marks success in both replies, and any other code toasts the server's error message.
 * selectCard looks up bank details once a typed card number is long enough. Every request is
 * tagged with the activity, which is what cancel uses to drop pending calls.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.LxBindCardActivity;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.SmsCode;
import com.ralvato.calftrader.ui.payment.contract.BankCardExtContract;
import com.ralvato.calftrader.ui.payment.request.BindCardRequest;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.IDCardUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class LxBindCardPresenter extends BankCardExtContract.Presenter {
    /**
     * Kept as its concrete type as well as the view, because AndroidUtil lookups, request tags and
     * cancel all need the activity itself.
     */
    private LxBindCardActivity activity;

    public LxBindCardPresenter(LxBindCardActivity activity) {
        setVM(activity, new BindCardRequest());
        this.activity = activity;
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void requestSmsCode(String phone, String bizType) {
        // An empty phone stops here, before any session lookup or network call.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("请输入手机号码");
            return;
        }
        mView.hideLoading();

        // Any bizType other than "LX" or "ZJWL" leaves both ids as empty strings, and the request
        // is still sent with them.
        String sessionId = "";
        String loginId = "";
        if ("LX".equals(bizType)) {
            sessionId = AndroidUtil.getLxSessionId(activity);
            loginId = AndroidUtil.getLxLoginId(activity);
        } else if ("ZJWL".equals(bizType)) {
            sessionId = AndroidUtil.getZjSessionId(activity);
            loginId = AndroidUtil.getZjLoginId(activity);
        }

        mModel.requestSmsCode(loginId, phone, sessionId, new HttpResultCallback(SmsCode.class) {
            @Override
            public void getData(BaseEntity data) {
                handleCode((SmsCode) data);
            }

            public void handleCode(SmsCode data) {
                SmsCode.DataBeanX.DataBean bean = data.getData().getData();
                String code = bean.getResultCD();
                // Success only toasts a confirmation. Any other code toasts the server message and
                // calls showCountdown, as the failure and network callbacks below also do.
                if ("I001".equals(code)) {
                    mView.showToast("短信发送成功，请查收");
                } else {
                    mView.showToast(bean.getErrorMsg());
                    mView.showCountdown();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.showCountdown();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络链接错误");
                mView.showCountdown();
            }
        }, activity, bizType);
    }

    @Override
    public void selectCard(String cardNum, boolean isSelf) {
        // A number of 14 or more characters triggers a lookup. For example, a 13-digit input goes
        // to the else branch and only calls showLoading. When isSelf is true, a long number makes
        // no request.
        if (cardNum.length() > 13) {
            if (!isSelf) {
                mModel.queryBankInfo(cardNum, new HttpResultCallback(BankEntity.class) {
                    @Override
                    public void getData(BaseEntity data) {
                        handleBank((BankEntity) data);
                    }

                    // The second argument, true, is passed as is to showBankInfo for every
                    // bank-info result from this lookup.
                    public void handleBank(BankEntity data) {
                        mView.showBankInfo(data, true);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        // Server messages and connection errors get the same fixed toast, so the
                        // user never sees the server's text for this lookup.
                        mView.showToast("获取银行信息失败");
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("获取银行信息失败");
                    }
                }, activity);
            }
        } else {
            mView.showLoading();
        }
    }


    @Override
    public void submitBindCard(String branch, String area, String cardNum, String realName, String phone,
                               String smsCode, String cardName, String bizType, String userCard) {
        // Fields are checked in a fixed order: card number, name, phone, card name. Only the first
        // empty field is reported, and nothing is sent.
        if (TextUtils.isEmpty(cardNum)) {
            mView.showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            mView.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(cardName)) {
            mView.showToast("银行卡名称不能为空");
            return;
        }

        // Only "ZJWL" needs an ID card number, and it must pass IDCardUtils.validateCard. For
        // other types userCard is not checked.
        if ("ZJWL".equals(bizType)) {
            if (TextUtils.isEmpty(userCard)) {
                mView.showToast("请输入身份证号码");
                return;
            } else {
                if(!IDCardUtils.validateCard(userCard)){
                    mView.showToast("请输入正确身份证号码");
                    return;
                }
            }
        }

        // Optional fields default to empty strings so the model receives no null for branch, area
        // or card name.
        branch = branch == null ? "" : branch;
        area = area == null ? "" : area;
        cardName = cardName == null ? "" : cardName;
        // For types other than "ZJWL", userCard passes through unchanged and may still be null.
        userCard = "ZJWL".equals(bizType) && userCard == null ? "" : userCard;

        String loginId = "";
        String sessionId = "";
        if ("LX".equals(bizType)) {
            loginId = AndroidUtil.getLxLoginId(activity);
            sessionId = AndroidUtil.getLxSessionId(activity);
        } else if ("ZJWL".equals(bizType)) {
            loginId = AndroidUtil.getZjLoginId(activity);
            sessionId = AndroidUtil.getZjSessionId(activity);
        }
        // The general app token is sent along with the type-specific login and session ids.
        String token = AndroidUtil.getToken(activity);
        mModel.submitBindCard(phone, token, area, branch, loginId, sessionId, cardName,
                cardNum, realName, smsCode, userCard,new HttpResultCallback(SmsCode.class) {

                    @Override
                    public void getData(BaseEntity data) {
                        handleCode((SmsCode) data);
                    }

                    public void handleCode(SmsCode data) {
                        SmsCode.DataBeanX.DataBean bean = data.getData().getData();
                        String code = bean.getResultCD();
                        // On "I001" the view's showError is called. Any other code, a server
                        // message or a network error toasts and then calls hideCountdown.
                        if ("I001".equals(code)) {
                            mView.showError();
                        } else {
                            mView.showToast(bean.getErrorMsg());
                            mView.hideCountdown();
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                        mView.hideCountdown();
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("网络连接错误");
                        mView.hideCountdown();
                    }
                }, activity, bizType);


    }
}
