/*
 * Shows one exchange account as a list row: the exchange name, net asset total, voucher count and
 * an action button, all driven by bourseCode. refreshState picks a path by the stored credential.
 * With no stored credential it asks the server whether an account exists for the user's phone,
 * sets the button to open-account or login, and records the answer in accountRegistered and shared
 * preferences. With a stored credential it marks the button as recharge and sends an asset request
 * and a voucher request, whose callbacks restyle the text views. Row and button taps check the
 * same credential and either open a login dialog shaped by accountRegistered or start an activity
 * with a "bourse" extra.
 */
package com.ralvato.calftrader.ui.user.bourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnHgRegisterListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.user.assets.AssetActivity;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgLoginEntity;
import com.ralvato.calftrader.ui.user.bean.HgOpenEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.ui.user.bean.ZjQueryAccount;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.dialogs.hgdialog.HgLoginDialog;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;
import com.ralvato.calftrader.utils.user.UserUtil;
import com.ralvato.calftrader.widget.dialog.ZjLoginDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Every click and refresh path switches on bourseCode, which only the (Context, String)
 * constructor sets. accountRegistered is written only by the account-query callbacks, so it reads
 * false until one of them has answered.
 */
public class BourseItemView extends RelativeLayout {

    /**
     * Filled once in initViews from GoodsType.getBourseName(bourseCode) and not changed
     * afterwards.
     */
    private TextView bourseNameText;

    /**
     * The asset and voucher callbacks give it two looks: gold, 27sp and fake-bold for a value, or
     * grey, 14sp and not bold for the "----" placeholder.
     */
    private TextView totalAmountText;

    private TextView couponText;

    /**
     * Its selected state and text track the account state: unselected with open-account or login
     * text before login, and selected with recharge text once a credential exists or an asset
     * query succeeds.
     */
    private TextView actionButton;

    /**
     * Each login dialog field is replaced by a new instance every time its show method runs, so it
     * only holds the most recent dialog.
     */
    private LxLoginDialog lxLoginDialog;

    private HgLoginDialog hgLoginDialog;

    private ZjLoginDialog zjLoginDialog;

    /**
     * The paths here handle "HG", "LX" and "ZJ"; for any other value, clicks and refreshState take
     * no branch and do nothing.
     */
    private String bourseCode;

    private View dividerLine;

    /** 是否已经注册 */
    private boolean accountRegistered;

    /**
     * bourseCode is assigned before initViews because initViews passes it to
     * GoodsType.getBourseName for the name label.
     */
    public BourseItemView(Context context, String bourseCode) {
        super(context);
        this.bourseCode = bourseCode;
        initViews();
    }

    /**
     * With this constructor bourseCode stays null when initViews reads it.
     */
    public BourseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BourseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which is why the findViewById calls below look on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_center_bourse, this);
        bourseNameText = (TextView) findViewById(R.id.tv_bourse_name);
        bourseNameText.setText(GoodsType.getBourseName(bourseCode));
        totalAmountText = (TextView) findViewById(R.id.tv_total_amount);
        couponText = (TextView) findViewById(R.id.tv_coupon);
        // Only the two numeric fields get the bundled font; the name and button keep the layout's
        // typeface.
        setTextFonts(totalAmountText);
        setTextFonts(couponText);
        actionButton = (TextView) findViewById(R.id.tv_button);
        dividerLine = findViewById(R.id.line);
        // A tap on the row itself leads to the asset screen, while a tap on actionButton leads to
        // recharge; both fall back to the login dialog when no credential is stored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRechargeClick();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the divider also stops taking up space in the row.
     */
    public void hideDivider() {
        dividerLine.setVisibility(View.GONE);
    }

    /**
     * Each branch first drops taps that DeviceUtils.isFastDoubleClick reports, then treats an
     * empty stored token or session id as logged out. When logged out it shows that exchange's
     * login dialog. Otherwise it starts AssetActivity with a single "bourse" extra.
     */
    private void onItemClick() {
        switch (bourseCode) {
            case "HG": {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(AndroidUtil.getHgToken(getContext()))) {
                        showHgLogin();
                    } else {
                        Intent intent = new Intent(getContext(), AssetActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bourse", "HG");
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }

                }
                break;
            }
            case "LX": {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(getContext()))) {
                        showLxLogin();
                    } else {
                        // The class is written fully qualified here but is the same AssetActivity
                        // imported above.
                        Intent intent = new Intent(getContext(), com.ralvato.calftrader.ui.user.assets.AssetActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bourse", "LX");
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
                break;
            }
            case "ZJ": {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(AndroidUtil.getZjSessionId(getContext()))) {
                        showZjLogin();
                    } else {
                        Intent intent = new Intent(getContext(), AssetActivity.class);
                        Bundle bundle = new Bundle();
                        // The extra is "ZJWL", not the bourseCode "ZJ", so the receiving activity
                        // sees this longer form for this exchange.
                        bundle.putString("bourse", "ZJWL");
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Uses the same double-click and credential gate as onItemClick but targets RechargeActivity.
     * The HG branch builds its own bundle, while LX and ZJ fill the bundle created at the top.
     * Only one branch runs, so each Intent carries exactly one "bourse" key.
     */
    private void onRechargeClick() {
        Bundle bundle = new Bundle();
        switch (bourseCode) {
            case "HG": {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(AndroidUtil.getHgToken(getContext()))) {
                        showHgLogin();
                    } else {
                        Intent intent = new Intent(getContext(), com.ralvato.calftrader.ui.payment.activity.RechargeActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("bourse", "HG");
                        intent.putExtras(bundle1);
                        getContext().startActivity(intent);
                    }
                }
                break;
            }
            case "LX": {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(getContext()))) {
                        showLxLogin();
                    } else {
                        Intent intent = new Intent(getContext(), com.ralvato.calftrader.ui.payment.activity.RechargeActivity.class);
                        bundle.putString("bourse", "LX");
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
                break;
            }
            case "ZJ": {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(AndroidUtil.getZjSessionId(getContext()))) {
                        showZjLogin();
                    } else {
                        Intent intent = new Intent(getContext(), com.ralvato.calftrader.ui.payment.activity.RechargeActivity.class);
                        // As in onItemClick, ZJ is passed on as "ZJWL".
                        bundle.putString("bourse", "ZJWL");
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * A login dialog is shown only when accountRegistered is true. If the account query has not
     * answered yet, or answered with rc 200, the user gets a fixed toast instead and no dialog.
     */
    private void showHgLogin() {
        if (accountRegistered) {
            hgLoginDialog = new HgLoginDialog(getContext(), getContext().getString(R.string.hg_market_login), AndroidUtil.getHgLoginUrl(getContext()));
            hgLoginDialog.setOnHgLoginListener(new OnHgLoginListener() {
                @Override
                public void hgLoginSuccess(String token) {
                    onLoginSuccess(token);
                }
            });
            // The register callback puts the button back to the unselected login look, the same
            // state queryHgAccount sets for an existing account.
            hgLoginDialog.setOnHgRegisterListener(new OnHgRegisterListener() {
                @Override
                public void onRegister() {
                    actionButton.setSelected(false);
                    actionButton.setText(getContext().getString(R.string.login));
                }
            });
            hgLoginDialog.show();
        } else {
            ToastUtils.showShort("哈贵商城暂不支持开户");
        }
    }

    /**
     * Unlike HG, a dialog always opens: type 1 when accountRegistered is true and type 2
     * otherwise. So before the account query answers, type 2 is used.
     */
    private void showLxLogin() {
        lxLoginDialog = new LxLoginDialog(getContext());
        if (accountRegistered) {
            lxLoginDialog.showType(1);
        } else {
            lxLoginDialog.showType(2);
        }
        lxLoginDialog.setOnJnLoginListener(new OnJnLoginListener() {
            @Override
            public void loginSuccess(String sessionId) {
                onLoginSuccess(sessionId);
            }
        });
        lxLoginDialog.show();
    }

    /**
     * Same shape as showLxLogin: type 1 for a registered account, type 2 otherwise, and the same
     * success handler.
     */
    private void showZjLogin() {
        zjLoginDialog = new ZjLoginDialog(getContext());
        if (accountRegistered) {
            zjLoginDialog.showType(1);
        } else {
            zjLoginDialog.showType(2);
        }
        zjLoginDialog.setOnZjLoginListener(new OnZjLoginListener() {
            @Override
            public void loginSuccess(String sessionId) {
                onLoginSuccess(sessionId);
            }
        });
        zjLoginDialog.show();
    }

    /**
     * All three login dialogs end here. It sets the same selected state and recharge text that
     * refreshState sets when a credential is already stored.
     */
    private void onLoginSuccess(String sessionId) {
        actionButton.setSelected(true);
        actionButton.setText(getContext().getString(R.string.recharge));
    }

    /**
     * Sends two encrypted POSTs that share one params map (loginId, sessionId and the app token).
     * Their replies can arrive in either order, and each one only touches its own text view, so
     * neither depends on the other.
     */
    private void loadLxAssets(String sessionId) {
        String urlAccount = ApiUrls2.AccountApi.lxGetAssetsReport();
        Map<String, String> params = new HashMap<>();
        params.put("loginId", AndroidUtil.getLxLoginId(getContext()));
        params.put("sessionId", sessionId);
        params.put("xnToken", AndroidUtil.getToken(getContext()));
        new HttpRequest(new HttpResultCallback(JnAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleAssets((JnAssetsEntity) entity);
            }

            private void handleAssets(JnAssetsEntity result) {
                // A null entity or a missing outer or inner data object leaves every view
                // unchanged.
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    // The literal "I001" is the only result code treated as success; any other
                    // code, including a null one, takes the placeholder branch.
                    if ("I001".equals(result.getData().getData().getResultCD())) {
                        totalAmountText.setTextColor(getResources().getColor(R.color.color_febc18));
                        totalAmountText.setTextSize(27f);
                        totalAmountText.getPaint().setFakeBoldText(true);
                        // The net asset is formatted by NumberUtils.getFloatStr2 before display.
                        totalAmountText.setText(NumberUtils.getFloatStr2(result.getData().getData().getNetAsset()));
                        // A successful asset reply also confirms the session, so the button is set
                        // to recharge here as well as in refreshState.
                        actionButton.setSelected(true);
                        actionButton.setText(getContext().getString(R.string.recharge));
                    } else {
                        totalAmountText.setTextColor(getResources().getColor(R.color.color_798394));
                        totalAmountText.setTextSize(14f);
                        totalAmountText.getPaint().setFakeBoldText(false);
                        totalAmountText.setText("----");
                        // The server's error message is shown as a toast. Clearing the session
                        // next makes the next refreshState take the account-query path instead of
                        // calling this method again.
                        ToastUtils.showShort(result.getData().getData().getErrorMsg());
                        //清除sessionId
                        AndroidUtil.clearnLxSessionId(getContext());
                    }
                }
            }

            // Extra-operation codes and network errors are ignored, so the row keeps whatever it
            // showed before the request.
            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(urlAccount, params);


        // The voucher request reuses the params map built for the asset request above.
        String urlVoucher = ApiUrls2.PayApi.lxGetAccountQuan();
        new HttpRequest(new HttpResultCallback(JnVoucherEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleVoucher((JnVoucherEntity) entity);
            }

            private void handleVoucher(JnVoucherEntity result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    // Success again means result code "I001". A failed voucher reply only shows
                    // "----": unlike the asset reply, it neither toasts nor clears the session.
                    if ("I001".equals(result.getData().getData().getResultCD())) {
                        //显示参数：quanSize
                        couponText.setTextColor(getResources().getColor(R.color.color_febc18));
                        couponText.setTextSize(27f);
                        couponText.getPaint().setFakeBoldText(true);
                        couponText.setText(result.getData().getData().getQuanSize());
                    } else {
                        couponText.setTextColor(getResources().getColor(R.color.color_798394));
                        couponText.setTextSize(14f);
                        couponText.getPaint().setFakeBoldText(false);
                        couponText.setText("----");
                    }
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(urlVoucher, params);
    }

    /**
     * Mirrors loadLxAssets step for step, but takes its URLs from ApiUrls constants instead of
     * ApiUrls2 methods, and uses the ZJ login id and session.
     */
    private void loadZjAssets(String sessionId) {
        String urlAccount = ApiUrls.PayUrls.zjwlAssetsReportUrl;
        Map<String, String> params = new HashMap<>();
        params.put("loginId", AndroidUtil.getZjLoginId(getContext()));
        params.put("sessionId", sessionId);
        params.put("xnToken", AndroidUtil.getToken(getContext()));
        new HttpRequest(new HttpResultCallback(JnAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleAssets((JnAssetsEntity) entity);
            }

            private void handleAssets(JnAssetsEntity result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    if ("I001".equals(result.getData().getData().getResultCD())) {
                        totalAmountText.setTextColor(getResources().getColor(R.color.color_febc18));
                        totalAmountText.setTextSize(27f);
                        totalAmountText.getPaint().setFakeBoldText(true);
                        totalAmountText.setText(NumberUtils.getFloatStr2(result.getData().getData().getNetAsset()));
                        actionButton.setSelected(true);
                        actionButton.setText(getContext().getString(R.string.recharge));
                    } else {
                        totalAmountText.setTextColor(getResources().getColor(R.color.color_798394));
                        totalAmountText.setTextSize(14f);
                        totalAmountText.getPaint().setFakeBoldText(false);
                        totalAmountText.setText("----");
                        // On failure the ZJ session id is cleared, so the next refreshState goes
                        // back to queryZjAccount.
                        ToastUtils.showShort(result.getData().getData().getErrorMsg());
                        //清除sessionId
                        AndroidUtil.clearZjSessionId(getContext());
                    }
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(urlAccount, params);

        // Sent with the same params map as the asset request.
        String urlVoucher = ApiUrls.AccountUrls.zjwlAccountQuanUrl;
        new HttpRequest(new HttpResultCallback(JnVoucherEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleVoucher((JnVoucherEntity) entity);
            }

            private void handleVoucher(JnVoucherEntity result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    if ("I001".equals(result.getData().getData().getResultCD())) {
                        //显示参数： quanSize
                        couponText.setTextColor(getResources().getColor(R.color.color_febc18));
                        couponText.setTextSize(27f);
                        couponText.getPaint().setFakeBoldText(true);
                        couponText.setText(result.getData().getData().getQuanSize());
                    } else {
                        couponText.setTextColor(getResources().getColor(R.color.color_798394));
                        couponText.setTextSize(14f);
                        couponText.getPaint().setFakeBoldText(false);
                        couponText.setText("----");
                    }
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(urlVoucher, params);
    }

    /**
     * HG is keyed by a token rather than a login id and session pair, so params holds only that
     * token and the app token. Success here is the string rc "200" instead of "I001".
     */
    private void loadHgAssets(String token) {
        String urlAccount = ApiUrls2.PayApi.hgGetAccountInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("xnToken", AndroidUtil.getToken(getContext()));
        new HttpRequest(new HttpResultCallback(HgAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleHgAssets((HgAssetsEntity) entity);
            }

            private void handleHgAssets(HgAssetsEntity result) {
                // Like the voucher callback, this checks the outer and inner data objects before
                // reading the inner data and its rc.
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    HgAssetsEntity.DataBeanX.DataBean data = result.getData().getData();
                    String rc = data.getRc();
                    if ("200".equals(rc)) {
                        totalAmountText.setTextColor(getResources().getColor(R.color.color_febc18));
                        totalAmountText.setTextSize(27f);
                        totalAmountText.getPaint().setFakeBoldText(true);
                        // NumberUtils.getFloatStr2 formats the net asset the same way as on the
                        // other exchanges.
                        totalAmountText.setText(NumberUtils.getFloatStr2(data.getNetAsset()));
                        actionButton.setSelected(true);
                        actionButton.setText(getContext().getString(R.string.recharge));
                    } else {
                        totalAmountText.setTextColor(getResources().getColor(R.color.color_798394));
                        totalAmountText.setTextSize(14f);
                        totalAmountText.getPaint().setFakeBoldText(false);
                        totalAmountText.setText("----");
                        // The toast uses the reply's msg field. Clearing the HG token next makes
                        // the next refreshState call queryHgAccount.
                        ToastUtils.showShort(data.getMsg());
                        //清除token
                        AndroidUtil.clearnHgToken(getContext());
                    }
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(urlAccount, params);

        // The voucher request shares the params map with the asset request and runs in parallel
        // with it.
        String urlVoucher = ApiUrls2.PayApi.hgGetAccountQuan();
        new HttpRequest(new HttpResultCallback(HgVoucherEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleHgVoucher((HgVoucherEntity) entity);
            }

            private void handleHgVoucher(HgVoucherEntity result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    // The same string rc "200" counts as success; any other rc shows the grey
                    // placeholder with no toast.
                    if ("200".equals(result.getData().getData().getRc())) {
                        couponText.setTextColor(getResources().getColor(R.color.color_febc18));
                        couponText.setTextSize(27f);
                        couponText.getPaint().setFakeBoldText(true);
                        couponText.setText(result.getData().getData().getQuanSize());
                    } else {
                        couponText.setTextColor(getResources().getColor(R.color.color_798394));
                        couponText.setTextSize(14f);
                        couponText.getPaint().setFakeBoldText(false);
                        couponText.setText("----");
                    }
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(urlVoucher, params);
    }

    /**
     * load data
     */
    public void refreshState() {
        // Each branch reads the stored credential. An empty one, either never stored or cleared by
        // a failed asset reply, triggers the account query. Otherwise the button is set to
        // recharge before any reply arrives and both asset and voucher requests are sent.
        if ("HG".equals(bourseCode)) {
            if (TextUtils.isEmpty(AndroidUtil.getHgToken(getContext()))) {
                queryHgAccount();
            } else {
                //查询黄金账户信息
                actionButton.setSelected(true);
                actionButton.setText(getContext().getString(R.string.recharge));
                // The token is read from storage again and passed in, rather than kept in a field.
                loadHgAssets(AndroidUtil.getHgToken(getContext()));
            }
        } else if ("LX".equals(bourseCode)) {
            if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(getContext()))) {
                queryLxAccount();
            } else {
                actionButton.setSelected(true);
                actionButton.setText(getContext().getString(R.string.recharge));
                loadLxAssets(AndroidUtil.getLxSessionId(getContext()));
            }
        } else if ("ZJ".equals(bourseCode)) {
            if (TextUtils.isEmpty(AndroidUtil.getZjSessionId(getContext()))) {
                queryZjAccount();
            } else {
                actionButton.setSelected(true);
                actionButton.setText(getContext().getString(R.string.recharge));
                loadZjAssets(AndroidUtil.getZjSessionId(getContext()));
            }
        }
    }

    /**
     * Sends the user's phone number to the LX check endpoint. The reply's isIsExist flag becomes
     * accountRegistered.
     */
    private void queryLxAccount() {
        String url = ApiUrls2.AccountApi.lxCheck();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(getContext()));
        new HttpRequest(new HttpResultCallback(JnQueryAccount.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAccount((JnQueryAccount) data);
            }

            private void handleAccount(JnQueryAccount result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    accountRegistered = result.getData().getData().isIsExist();
                    // Only the LX handler checks the session again before changing the button. If
                    // a login finishes while this query is in flight, the recharge look it set is
                    // kept.
                    if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(getContext()))) {
                        if (!accountRegistered) {
                            actionButton.setSelected(false);
                            actionButton.setText(getContext().getString(R.string.open_an_account));
                        } else {
                            actionButton.setSelected(false);
                            actionButton.setText(getContext().getString(R.string.login));
                        }
                    }

                    // Saved under "lx_isRegister"; the other exchanges use "hg_isRegist" and
                    // "zj_isRegister", so the key names are not uniform.
                    SPUtil.setBoolean(getContext(), "lx_isRegister", accountRegistered);
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(url, params);
    }

    /**
     * Sends the phone number and app token. Here rc is compared as an int, unlike the string rc
     * checks in the HG asset callbacks.
     */
    private void queryHgAccount() {
        String url = ApiUrls2.AccountApi.hgVerifyMobile();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(getContext()));
        params.put("token", AndroidUtil.getToken(getContext()));
        new HttpRequest(new HttpResultCallback(QueryAccount.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAccount((QueryAccount) data);
            }

            private void handleAccount(QueryAccount result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    // The registration number is stored before rc is checked, so it is saved
                    // whatever the rc is.
                    SPUtil.setString(getContext(), "hg_register_num", result.getData().getData().getRegNum());
                    // rc 200 leads to the open-account state. rc -1075 leads to the registered
                    // state and also fetches the login URL. Any other rc changes neither the flag
                    // nor the button.
                    if (result.getData().getData().getRc() == 200) {
                        accountRegistered = false;
                        actionButton.setSelected(false);
                        actionButton.setText(getContext().getString(R.string.open_an_account));
                    } else if (result.getData().getData().getRc() == -1075) {
                        accountRegistered = true;
                        actionButton.setSelected(false);
                        actionButton.setText(getContext().getString(R.string.login));
                        queryHgLoginUrl();
                    }
                    // Runs after either branch or neither. With an rc of, say, 500, the value
                    // saved is whatever accountRegistered already held, false for a row that has
                    // not been queried before.
                    SPUtil.setBoolean(getContext(), "hg_isRegist", accountRegistered);
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(url, params);
    }

    /**
     * Sends the phone number and app token. The reply's isExist flag alone decides between the
     * login and open-account states; there is no rc check like the HG one.
     */
    private void queryZjAccount() {
        String url = ApiUrls2.AccountApi.zjwlCheck();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(getContext()));
        params.put("token", AndroidUtil.getToken(getContext()));
        new HttpRequest(new HttpResultCallback(ZjQueryAccount.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAccount((ZjQueryAccount) data);
            }

            private void handleAccount(ZjQueryAccount result) {
                if (null != result && null != result.getData() && null != result.getData().getData()) {
                    if (result.getData().getData().isExist()) {
                        accountRegistered = true;
                        actionButton.setSelected(false);
                        actionButton.setText(getContext().getString(R.string.login));
                    } else {
                        accountRegistered = false;
                        actionButton.setSelected(false);
                        actionButton.setText(getContext().getString(R.string.open_an_account));
                    }
                    SPUtil.setBoolean(getContext(), "zj_isRegister", accountRegistered);
                }
            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void netConnectError() {

            }
        }).postEncrypted(url, params);
    }



    /**
     * Called from queryHgAccount when an account exists. It is a GET, unlike the other requests
     * here, and takes the mobile and token from UserUtil. A reply with data stores the URL under
     * "hg_url_login"; anything else stores nothing.
     */
    private void queryHgLoginUrl() {
        if ("HG".equals(bourseCode)) {
            String url = ApiUrls2.AccountApi.hgGetLogin();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", UserUtil.getUserMobile(getContext()));
            params.put("token", UserUtil.getUserToken(getContext()));
            new HttpRequest(new HttpResultCallback(HgLoginEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleLogin((HgLoginEntity) data);
                }

                private void handleLogin(HgLoginEntity result) {
                    if (null != result && null != result.getData() && null != result.getData().getData()) {
                        SPUtil.setString(getContext(), "hg_url_login", result.getData().getData().getHg_login_url());
                    }
                }

                @Override
                public void showExtraOp(String code) {

                }

                @Override
                public void netConnectError() {

                }
            }).getEncrypted(url, params);
        }
    }

    /**
     * Same shape as queryHgLoginUrl but for the register URL, which it stores under "hg_url_open".
     * It runs only for the HG row.
     */
    private void queryHgOpenUrl() {
        if ("HG".equals(bourseCode)) {
            String url = ApiUrls2.AccountApi.hgGetRegisteH5Url();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", UserUtil.getUserMobile(getContext()));
            params.put("token", UserUtil.getUserToken(getContext()));
            new HttpRequest(new HttpResultCallback(HgOpenEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleOpen((HgOpenEntity) data);
                }

                private void handleOpen(HgOpenEntity result) {
                    if (null != result && null != result.getData() && null != result.getData().getData()) {
                        SPUtil.setString(getContext(), "hg_url_open", result.getData().getData().getHg_reg_url());
                    }
                }

                @Override
                public void showExtraOp(String code) {

                }

                @Override
                public void netConnectError() {

                }
            }).getEncrypted(url, params);
        }
    }

    /**
     * Creates a Typeface from the asset on every call, so initViews loads the font file twice per
     * row.
     */
    private void setTextFonts(TextView textView) {
        Typeface fontTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dincond-regular.ttf");
        textView.setTypeface(fontTypeface);
    }
}
