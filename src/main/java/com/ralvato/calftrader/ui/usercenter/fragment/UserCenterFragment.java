/*
 * Drives the user center screen: it shows login state, the stored profile, and balances for two
 * exchange accounts, and turns each tap into a screen launch, a dialog or a presenter call.
 * Whenever the fragment becomes visible, refreshUserInfo checks the token and stored profile, then
 * refreshJnAccount either asks the presenter for Jn assets or shows the open/login entry, and
 * presenter.refresh follows. The presenter answers through the UserCenterView callbacks, which
 * fill the bound views. Web flows launched with request code 222 swap the open-account row for the
 * assets row when they return data. onDestroyView cancels the presenter before the bound fields
 * are cleared.
 */
package com.ralvato.calftrader.ui.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnJnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.ui.paycenter.activity.TransferAccountAcitivity;
import com.ralvato.calftrader.ui.usercenter.activity.AssetsDetailActivity;
import com.ralvato.calftrader.ui.usercenter.activity.RegisterActivity;
import com.ralvato.calftrader.ui.usercenter.activity.UserLoadH5Activity;
import com.ralvato.calftrader.ui.usercenter.activity.UserSettingActivity;
import com.ralvato.calftrader.ui.usercenter.activity.VoucherActivity;
import com.ralvato.calftrader.ui.usercenter.contract.UserCenterContract;
import com.ralvato.calftrader.ui.usercenter.bean.AccountDetail;
import com.ralvato.calftrader.ui.usercenter.bean.AccountLogin;
import com.ralvato.calftrader.ui.usercenter.bean.AssetsEntity;
import com.ralvato.calftrader.ui.usercenter.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.usercenter.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.usercenter.presenter.UserCenterPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.Dialog.jndalog.JnLoginDialog;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.LoginJnCheck;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description: 用户中心
 */
public class UserCenterFragment extends BaseFragment implements UserCenterContract.UserCenterView {

    @Bind(R.id.mine_portrait)
    CircleImageView mPortrait;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_phone)
    TextView mUserPhone;
    @Bind(R.id.user_more)
    ImageView mUserMore;
    @Bind(R.id.user_login)
    RelativeLayout mUserLogin;
    @Bind(R.id.user_not_login)
    RelativeLayout mUserNotLogin;
    @Bind(R.id.ll_open_account)
    LinearLayout mLlOpenAccount;
    @Bind(R.id.ll_assets)
    LinearLayout mLlAssets;
    @Bind(R.id.button_open)
    Button mButtonOpen;
    @Bind(R.id.text_total_money)
    TextView mTextTotalMoney;
    @Bind(R.id.text_total_voucher)
    TextView mTextTotalVoucher;
    @Bind(R.id.layout_jn_open_account)
    LinearLayout mLayoutJnOpenAccount;
    @Bind(R.id.button_jn_open)
    Button mButtonJnOpen;
    @Bind(R.id.ll_jn_open)
    LinearLayout mLlJnOpen;
    @Bind(R.id.text_current_assets)
    TextView mTextCurrentAssets;
    @Bind(R.id.text_profit)
    TextView mTextProfit;
    @Bind(R.id.text_cost)
    TextView mTextCost;
    @Bind(R.id.text_available)
    TextView mTextAvailable;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    @Bind(R.id.iv_no_login)
    CircleImageView mIvNoLogin;
    @Bind(R.id.text_num_voucher)
    TextView mVoucherNum;
    /**
     * The presenter is built at field initialisation with this fragment as its view. It lives as
     * long as the fragment instance and is cancelled in onDestroyView.
     */
    private UserCenterPresenter presenter = new UserCenterPresenter(this);
    private Timer pollTimer = null;
    private TimerTask pollTask = null;
    private boolean useAltOpenFlow = false; //false:默认开户流程， true:备用开户流程
    /**
     * A new bundle is created before each web page launch, so it only ever holds the title and URL
     * of the latest launch.
     */
    Bundle webBundle;
    private Bundle transferBundle;
    private double storeCost;

    /**
     * This flag decides which dialog type the ll_jn_open tap shows. It is set from the stored flag
     * in refreshJnRegistState or from a server query in showJnQueryResult.
     */
    private boolean isJnRegistered;
    private JnLoginDialog jnLoginDialog;

    /**
     * A non-empty token is treated as logged in. In that case the profile is filled from SPUtil
     * and the Jn account section is refreshed. Otherwise only the not-logged-in block and its
     * placeholder image are shown.
     */
    private void refreshUserInfo() {
        if(!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))){
            mUserNotLogin.setVisibility(View.GONE);
            mUserLogin.setVisibility(View.VISIBLE);
            ImageUtil.display(SPUtil.getString(getActivity(), "head_img", ""), mPortrait, R.mipmap.iv_no_image);
            // The name falls back to the stored mobile number. With no "user_name" but
            // "user_mobile" set to 13800000000, that number is shown as the name. With neither
            // stored, an empty string is shown.
            String userName = SPUtil.getString(getActivity(), "user_name", SPUtil.getString(getActivity(), "user_mobile", ""));
            mUserName.setText(userName);
            String phoneNumber = SPUtil.getString(getActivity(), "user_mobile", "");
            mUserPhone.setText("手机:  " + phoneNumber);
            refreshJnAccount();
        }else{
            mUserNotLogin.setVisibility(View.VISIBLE);
            mUserLogin.setVisibility(View.GONE);
            mIvNoLogin.setImageResource(R.mipmap.iv_no_image);
        }
    }

    // 初始化竟农所账户
    public void refreshJnAccount() {
        // An existing Jn session shows the asset panel at once and loads assets with an empty
        // session id. showJnAccount, by contrast, passes the id it has just received.
        if (!TextUtils.isEmpty(AndroidUtil.getJnSessionId(getActivity()))) { // 已登录竟农所返回session
            mLlJnOpen.setVisibility(View.GONE);
            mLayoutJnOpenAccount.setVisibility(View.VISIBLE);
            presenter.loadJnAssets("");
        } else {
            mLlJnOpen.setVisibility(View.VISIBLE);
            mLayoutJnOpenAccount.setVisibility(View.GONE);
            // With no session, only the button label is updated, and it comes from the locally
            // stored registration flag. No query is sent here.
            refreshJnRegistState();
        }

    }

    // 显示广贵所开户
    @Override
    public void showHgOpenAccount(AccountDetail resultEntity) {
        // Request code 222 is what onActivityResult matches to switch the open-account row to the
        // assets row.
        webBundle = new Bundle();
        webBundle.putString("activity_title", "广贵所开户");
        webBundle.putString("webview_url", resultEntity.getData().getHg_login_url());
        startActivityForResult(UserLoadH5Activity.class,webBundle,222);
    }

    // 显示广贵所登录
    @Override
    public void showHgLogin(AccountLogin accountLogin) {
        webBundle = new Bundle();
        webBundle.putString("activity_title", "广贵所登录");
        webBundle.putString("webview_url", accountLogin.getData().getHg_login_url());
        startActivityForResult(UserLoadH5Activity.class,webBundle,222);
    }

    // 刷新广贵所金额数据
    @Override
    public void showAssets(AssetsEntity.DataBeanX.DataBean entity) {
        // The rc code is handed to LoginGuanggui.isLogin first. The views below are filled
        // afterwards in either case.
        LoginGuanggui.isLogin(this, entity.getRc());
        storeCost = entity.getStoreCost();
        mTextCurrentAssets.setText(NumberUtils.getFloatStr2(entity.getNetAssets()));
        // The sign comes only from isAmount and is put in front of plAmount's formatted text. For
        // example, isAmount 0 with plAmount 3 shows "-" before the formatted 3 in the color_00ce64
        // color. isAmount 1 shows "+" in color_ff5376.
        if (1 == entity.getIsAmount()) {
            mTextProfit.setTextColor(getActivity().getResources().getColor(R.color.color_ff5376));
            mTextProfit.setText("+" + NumberUtils.getFloatStr2(entity.getPlAmount()));
        } else {
            mTextProfit.setTextColor(getActivity().getResources().getColor(R.color.color_00ce64));
            mTextProfit.setText("-" + NumberUtils.getFloatStr2(entity.getPlAmount()));
        }
        mTextCost.setText(NumberUtils.getFloatStr2(entity.getStoreCost()));
        mTextAvailable.setText(NumberUtils.getFloatStr2(entity.getBalance()));
        // The count is inserted with %s, so it is shown through its string form whatever its
        // numeric type.
        mVoucherNum.setText(String.format("代金券x%s",entity.getCount()));
    }

    // 显示竟农所金额数据
    @Override
    public void showJnAssets(JnAssetsEntity.DataBean entity) {
        // Both the success and the error callback rerun refreshJnAccount. That method reads the
        // session id again and picks the asset panel or the open/login entry from it.
        LoginJnCheck.isLogin(getActivity(), entity.getResultCD(), new OnJnLoginListener() {
            @Override
            public void loginSuccess(String session) {
                refreshJnAccount();
            }
        }, new OnJnLoginErrorListener() {
            @Override
            public void loginError() {
                refreshJnAccount();
            }
        });
        // The net asset value is shown with a currency suffix and the voucher count with a
        // counting suffix.
        mTextTotalMoney.setText(NumberUtils.getFloatStr2(entity.getNetAsset()) + "元");
        mTextTotalVoucher.setText(entity.getQuanSize() + "张");
    }

    /**
     * 根据吉农所账户查询结果更新按钮并保存注册状态
     *
     * @param accountQuery
     */
    @Override
    public void showJnQueryResult(JnQueryAccount accountQuery) {

        // A null response or null data leaves the flag, the button text and the stored value all
        // unchanged.
        if (null == accountQuery || null == accountQuery.getData()) {
            return;
        }
        isJnRegistered = accountQuery.getData().isIsExist();
        if (isJnRegistered) {
            mButtonJnOpen.setText("吉农所登录");
        } else {
            mButtonJnOpen.setText("吉农所开户");
        }
        // The result is stored under "jn_isRegist" so the next button label can be set without a
        // query.
        SPUtil.setBoolean(getActivity(), "jn_isRegist", isJnRegistered);
    }

    /**
     * 显示竟农所用户信息
     */
    public void showJnAccount(final String sessionId) {
        // This is called from the login dialog's listener. It swaps to the asset panel before the
        // load starts, so the panel is visible while the assets are fetched.
        mLlJnOpen.setVisibility(View.GONE);
        mLayoutJnOpenAccount.setVisibility(View.VISIBLE);
        presenter.loadJnAssets(sessionId);
    }

    //刷新竟农所注册状态
    public void refreshJnRegistState() {
        // The flag is read from AndroidUtil, so the label reflects whatever was last stored, not a
        // live check.
        isJnRegistered = AndroidUtil.isJnRegist(getActivity());
        if (isJnRegistered) {
            mButtonJnOpen.setText("吉农所登录");
        } else {
            mButtonJnOpen.setText("吉农所开户");
        }
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        // Only the Jn button text is set when the view is created. The profile and balances are
        // filled later by onResume or onHiddenChanged.
        refreshJnRegistState();
    }

    @Override
    public void netError() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 is handled. A non-null data intent counts as success, whatever
        // resultCode is. A null intent leaves the open-account row showing.
        switch (requestCode) {
            case 222:
                if (null != data) {
                    mLlOpenAccount.setVisibility(View.GONE);
                    mLlAssets.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.jn_recharge)
    public void onClick() {

    }

    @OnClick({R.id.user_help, R.id.rel_withdraw, R.id.ll_voucher, R.id.jn_recharge, R.id.ll_jn_open, R.id.rel_recharge, R.id.user_upgrade, R.id.ll_open_account, R.id.user_about, R.id.user_contact, R.id.user_not_login, R.id.user_login, R.id.ll_assets, R.id.layout_jn_open_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_not_login: //立即登录
                startActivity(RegisterActivity.class);
                break;
            case R.id.ll_assets://广贵所货币
                startActivity(AssetsDetailActivity.class);
                break;
            case R.id.layout_jn_open_account://吉农所货币
                startActivity(AssetsDetailActivity.class);
                break;
            case R.id.rel_recharge://广贵所充值
                transferBundle = new Bundle();
                transferBundle.putInt("position", 0);
                startActivity(TransferAccountAcitivity.class, transferBundle);
                break;
            case R.id.rel_withdraw://广贵所提现
                transferBundle = new Bundle();
                transferBundle.putInt("position", 1);
                startActivity(TransferAccountAcitivity.class, transferBundle);
                break;
            case R.id.user_login:
                startActivity(UserSettingActivity.class);//个人信息设置

                UmengUtils.event(getActivity(), UmengEnum.wo_touxiang);

                break;
            case R.id.ll_open_account://广贵所开户
                // Without a token, the user is sent to RegisterActivity and the method returns
                // early. This also skips the presenter call and the event record.
                if (TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))) {
                    startActivity(RegisterActivity.class);
                    return;
                }

                // useAltOpenFlow picks which presenter request opens the account.
                if (useAltOpenFlow) {
                    presenter.openAccountAlternative();
                } else {
                    presenter.openAccount();
                }

                UmengUtils.event(getActivity(), UmengEnum.wo_jinongsuokaihu);
                break;
            case R.id.ll_jn_open://吉农所开户
                // A new dialog is created on every tap. A registered user gets type 1 and an
                // unregistered user gets type 2. Both listeners pass the new session id to
                // showJnAccount.
                jnLoginDialog = new JnLoginDialog(getActivity());
                if (isJnRegistered) {
                    jnLoginDialog.setOnJnLoginListener(new OnJnLoginListener() {
                        @Override
                        public void loginSuccess(String sessionId) { // 登录成功
                            showJnAccount(sessionId);
                        }
                    });
                    jnLoginDialog.showType(1);
                } else {
                    // Here the dialog is shown before its listener is attached. In the registered
                    // branch, the listener is attached first.
                    jnLoginDialog.showType(2);
                    jnLoginDialog.setOnJnLoginListener(new OnJnLoginListener() {
                        @Override
                        public void loginSuccess(String sessionId) { // 第一次登录成功
                            showJnAccount(sessionId);
                        }

                    });
                }
                UmengUtils.event(getActivity(), UmengEnum.wo_jinongsuokaihu);
                break;
            case R.id.jn_recharge://吉农所充值
                // jn_recharge opens the transfer screen at position 0, the same bundle that
                // rel_recharge builds. rel_withdraw uses position 1.
                transferBundle = new Bundle();
                transferBundle.putInt("position", 0);
                startActivity(TransferAccountAcitivity.class, transferBundle);

                UmengUtils.event(getActivity(), UmengEnum.wo_chongzhi);

                break;
            case R.id.ll_voucher://点击查看代金券
                startActivity(VoucherActivity.class);
                break;
            case R.id.user_upgrade:
                presenter.checkUpdate();//版本更新

                UmengUtils.event(getActivity(), UmengEnum.wo_jianchagengxin);

                break;
            case R.id.user_help://帮助中心
                webBundle = new Bundle();
                webBundle.putString("activity_title", "帮助中心");
                // The page URL is UrlConstants.SERVER_IP followed by a fixed path. about_us.html
                // below is built the same way.
                webBundle.putString("webview_url", UrlConstants.SERVER_IP + "/operateh5/page/agreement/help_center.html");
                startActivity(UserLoadH5Activity.class, webBundle);

                UmengUtils.event(getActivity(), UmengEnum.wo_helpcenter);

                break;
            case R.id.user_contact://联系客服
                // Contacting customer service is handed to the presenter entirely. The fragment
                // only records the event.
                presenter.contactService();

                UmengUtils.event(getActivity(), UmengEnum.wo_lianxikefu);

                break;
            case R.id.user_about://关于我们
                webBundle = new Bundle();
                webBundle.putString("activity_title", "关于我们");
                webBundle.putString("webview_url", UrlConstants.SERVER_IP + "/operateh5/page/agreement/about_us.html");
                startActivity(UserLoadH5Activity.class, webBundle);

                UmengUtils.event(getActivity(), UmengEnum.wo_guanyuwomen);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter.cancel runs before ButterKnife.unbind sets the bound fields to null. Any view
        // callback arriving after unbind would find those fields null.
        presenter.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment triggers the same refresh pair as onResume. Together they
        // cover both ways the screen can become visible.
        if (!hidden) {
            refreshUserInfo();
            presenter.refresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause is delegated to the presenter, which is refreshed again from onResume or
        // onHiddenChanged.
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume while the fragment is hidden skips the refresh. The refresh happens instead
        // when onHiddenChanged reports that the fragment is shown.
        if (!isHidden()) {
            refreshUserInfo();
            presenter.refresh();
        }
    }

    @Override
    public void showToast(String msg) {
        // Presenter messages are shown as short toasts through ToastUtils.
        ToastUtils.showShort(msg);
    }
}
