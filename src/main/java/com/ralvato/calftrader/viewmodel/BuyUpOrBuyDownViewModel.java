/*
 * Shows buy-up and buy-down buttons and, on a tap, opens the order screen with a direction and the
 * goods type from data supplied by another view model. Each tap is first dropped if it is a fast
 * double click, then goes through checkLogin, which picks a login check from the page value passed
 * in as type. When that check finds no session, it starts the login flow and the order is not
 * placed on that tap. The outcome of the login reaches listener.onEvent as EVENT_LOGIN_SUCCESS or
 * EVENT_LOGIN_SUCCESS_ERR, carrying provided.tokenLose, so the listener decides what happens next.
 * No model is created for this view.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.DataProvider;
import com.ralvato.calftrader.ui.trade.order.TradeOrderActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.LoginZjCheck;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

public class BuyUpOrBuyDownViewModel extends BaseViewModel<BaseModel2, Object, BuyUpOrBuyDownViewModel.BuyUpOrBuyDownInputData, Object, Object> implements View.OnClickListener {
    /**
     * Event keys sent to the listener after a login flow started here ends in success or in
     * failure.
     */
    public static final String EVENT_LOGIN_SUCCESS = "EVENT_LOGIN_SUCCESS";
    public static final String EVENT_LOGIN_SUCCESS_ERR = "EVENT_LOGIN_SUCCESS_ERR";

    private static final String TAG4 = "BuyUpOrBuyDownViewModel";
    private TextView buyUpView;
    private TextView buyDownView;


    public BuyUpOrBuyDownViewModel(Context context, DataProvider<BuyUpOrBuyDownInputData> otherViewModel, int type) {
        // The other view model supplies BuyUpOrBuyDownInputData as the provided data; type becomes
        // page and selects both the login check and the analytics events.
        super(context, otherViewModel, null, type, null);
    }

    @Override
    public BaseModel2 createModel(Context context, int page, Object data) {
        // No model is needed, because the view only reacts to clicks and to the provided data.
        return null;
    }

    @Override
    public int getLayoutId(int page) {
        return R.layout.view_buy_up_down;
    }

    @Override
    public String getKey() {
        return TAG4;
    }

    @Override
    public void bindData(Object data, BuyUpOrBuyDownInputData listData) {

    }

    @Override
    public void initView(View rootView) {
        buyUpView = (TextView) rootView.findViewById(R.id.buy_up_lx);
        buyUpView.setOnClickListener(this);
        buyDownView = (TextView) rootView.findViewById(R.id.buy_down_lx);
        buyDownView.setOnClickListener(this);
    }

    /**
     * Must be called after initView, since both TextViews are assigned there.
     */
    public void setBuyUpText(String buyUpText) {
        buyUpView.setText(buyUpText);
    }

    public void setBuyDownText(String buyDownText) {
        buyDownView.setText(buyDownText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_up_lx:
                //买涨
                if (DeviceUtils.isFastDoubleClick())
                    return;
                // true means a login is needed or was refused, so no order screen opens on this
                // tap.
                if (checkLogin()) {
                    return;
                }
                buyOrder("up");
                //umeng统计买涨
                if (page == 1004) {
                    // Analytics are recorded only when page is 1004, and only after the order
                    // screen has been started.
                    UmengUtils.event(context, UmengEnum.tz_jn_maizhang);
                }
                break;
            case R.id.buy_down_lx:
                //买跌
                if (DeviceUtils.isFastDoubleClick())
                    return;
                if (checkLogin()) {
                    return;
                }
                buyOrder("down");
                //umeng统计买跌
                if (page == 1004) {
                    UmengUtils.event(context, UmengEnum.tz_jn_maidie);
                }
                break;
        }
    }

    // 返回true表示需要先登录，不再下单
    private boolean checkLogin() {
        // This log reads provided.tokenLose when provided is set, before the type checks run.
        Log.d(TAG4, "goToNextByUserType: ->mUserType+" + page + "isTokenLose--->" + (provided == null ? null : provided.tokenLose));
        //登录成功后继续
        if (page == 1002) {
            // Page 1002 checks the Lx session, 1003 the Hg token, and 1006 the Zj session.
            return checkLxLogin();
        } else if (page == 1003) {
            return checkHgLogin();
        } else if (page == 1006) {
            return checkZjLogin();
        }
        // Any other page value, 1004 included, needs no login and goes straight to the order.
        return false;
    }

    private boolean checkZjLogin() {
        // Without provided data there is nothing to order, so the tap is stopped before any login
        // check.
        if (provided == null) {
            return true;
        }
        String zjSessionId = AndroidUtil.getZjSessionId(context);
        // An empty session id starts the login check and returns true at once; the order waits for
        // the listener to act on the event.
        if (TextUtils.isEmpty(zjSessionId)) {
            LoginZjCheck.isLogin(context, "EC03", new OnZjLoginListener() {
                @Override
                public void loginSuccess(String token) {
                    if (listener != null)
                        listener.onEvent(BuyUpOrBuyDownViewModel.this, EVENT_LOGIN_SUCCESS, provided.tokenLose);
                }
            }, new OnLoginErrorListener() {
                @Override
                public void loginError() {
                    if (listener != null)
                        listener.onEvent(BuyUpOrBuyDownViewModel.this, EVENT_LOGIN_SUCCESS_ERR, provided.tokenLose);
                }
            });
            // The login callbacks read provided.tokenLose when they fire, so they send its value
            // at that moment, not at the time of the tap.
            return true;
        }
        return false;
    }

    public void resetState() {
        // Lets the owner rerun the base class refresh with false, for example after a login event.
        refresh(false);
    }

    private boolean checkLxLogin() {
        if (provided == null) {
            return true;
        }
        String lxSessionId = AndroidUtil.getLxSessionId(context);
        Log.d(TAG4, "verifyLxLogin: ->" + provided.tokenLose);
        if (TextUtils.isEmpty(lxSessionId)) {
            LoginLxCheck.isLogin(context, "EC03", new OnJnLoginListener() {
                @Override
                public void loginSuccess(String token) {
                    if (listener != null)
                        listener.onEvent(BuyUpOrBuyDownViewModel.this, EVENT_LOGIN_SUCCESS, provided.tokenLose);
                }
            }, new OnLoginErrorListener() {
                @Override
                public void loginError() {
                    if (listener != null)
                        listener.onEvent(BuyUpOrBuyDownViewModel.this, EVENT_LOGIN_SUCCESS_ERR, provided.tokenLose);
                }
            });
            return true;
        }
        return false;

    }

    private boolean checkHgLogin() {
        if (provided == null) {
            return true;
        }
        // An unregistered account gets a toast and returns true, and no login attempt is started.
        if (!AndroidUtil.isHgRegist(context)) {
            ToastUtils.showShort(context.getString(R.string.hg_can_not_register));
            return true;
        }
        String hgToken = AndroidUtil.getHgToken(context);
        if (TextUtils.isEmpty(hgToken)) {
            LoginHgCheck.isLogin(context, "-99", new OnHgLoginListener() {
                @Override
                public void hgLoginSuccess(String token) {
                    if (listener != null)
                        listener.onEvent(BuyUpOrBuyDownViewModel.this, EVENT_LOGIN_SUCCESS, provided.tokenLose);
                }
            }, new OnLoginErrorListener() {
                @Override
                public void loginError() {
                    if (listener != null)
                        listener.onEvent(BuyUpOrBuyDownViewModel.this, EVENT_LOGIN_SUCCESS_ERR, provided.tokenLose);
                }
            });
            return true;
        } else {
            return false;
        }
    }


    private void buyOrder(String buyDirection) {
        // A missing direction, missing provided data or empty goods type ends the tap silently,
        // without opening a screen.
        if (TextUtils.isEmpty(buyDirection) || getProvided() == null || TextUtils.isEmpty(getProvided().goodsType)) {
            return;
        }
        Log.d(TAG4, "buyOrder: buyUpOrBuyDownInputData---->" + String.valueOf(getProvided()));
        Bundle bundle = new Bundle();
        bundle.putString("buy_direction", buyDirection);
        bundle.putString("goodsType", getProvided().goodsType);
        startActivity(TradeOrderActivity.class, bundle);
    }

    /**
     * Data other view models hand in: goodsType chooses what is ordered, and tokenLose, true by
     * default, is echoed back in every login event.
     */
    public static class BuyUpOrBuyDownInputData {
        public String goodsType;
        public PositionRatioViewModel.PositionRatioData positionRatio;
        public boolean tokenLose = true;

        @Override
        public String toString() {
            return "BuyUpOrBuyDownInputData{" +
                    "goodsType='" + goodsType + '\'' +
                    ", mPositionRation=" + positionRatio +
                    ", isTokenLose=" + tokenLose +
                    '}';
        }
    }
}
