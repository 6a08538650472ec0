/*
 * Hosts the app's five-tab main screen. initView sets up push, caches the tab icons, asks for
 * update info, binds views, adds all five fragments to one container at once and then shows one at
 * a time with hide and show, so a fragment keeps its state across tab switches. selectTab takes a
 * 1-based tab number, while switchFragment and updateTabAnimation take a 0-based index, and
 * currentIndex holds the 0-based tab that was last animated. After startup a prompt chain runs:
 * the update check either hands its JSON to UpdateHelper or calls dispatchPendingPrompt. That call
 * either queries the account, which leads to a login dialog whose cancel asks for the mask dialog,
 * or asks for the mask dialog directly; the presenter answers through showMaskDialog. A broadcast
 * receiver lets other screens jump to the third tab or start the prompt chain.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dou361.update.UpdateHelper;
import com.dou361.update.listener.ForceListener;
import com.dou361.update.listener.UpdateListener;
import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.app.AppActivityStack;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.Callback;
import com.ralvato.calftrader.ui.communitycenter.fragment.DiscoveryMainFragment;
import com.ralvato.calftrader.ui.main.contract.MainView;
import com.ralvato.calftrader.ui.main.presenter.MainPresenter;
import com.ralvato.calftrader.ui.main.fragment.HomeFragment;
import com.ralvato.calftrader.ui.tradercenter.fragment.JinongTradeFragment;
import com.ralvato.calftrader.ui.tradercenter.fragment.MarketFragment;
import com.ralvato.calftrader.ui.usercenter.activity.UserLoadH5Activity;
import com.ralvato.calftrader.ui.usercenter.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.usercenter.bean.UpdateInfo;
import com.ralvato.calftrader.ui.usercenter.fragment.UserCenterFragment;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.StatusBarUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.StatusBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 *主界面
 */

public class MainActivity extends BaseActivity implements MainView.Callback {
    /**
     * These fields are null until ButterKnife.bind runs in initView, so selectTab must not be
     * called before that.
     */
    @Bind(R.id.line_bottom1)
    LinearLayout lineBottom1;
    @Bind(R.id.line_bottom2)
    LinearLayout lineBottom2;
    @Bind(R.id.line_bottom3)
    LinearLayout lineBottom3;
    @Bind(R.id.line_bottom4)
    LinearLayout lineBottom4;
    @Bind(R.id.rlMaskingDialog)
    RelativeLayout rlMaskingDialog;
    @Bind(R.id.line_bottom5)
    LinearLayout lineBottom5;
    /**
     * Set in initFragments and reused by every switchFragment call.
     */
    private FragmentManager fragmentManager;
    private ActionReceiver actionReceiver;
    /**
     * Replaced by each buildMaskDialog call, so hideMaskDialog dismisses only the latest one.
     */
    private Dialog maskDialog;//蒙版对话框

    /**
     * Rebuilt on every onQueryAccount, so cancelling the login dialog moves on to the mask dialog
     * request.
     */
    private DialogInterface.OnCancelListener cancelListener;      //登录



    /**
     * On KitKat and later, removes any top padding from the activity's content root and puts a
     * status-bar-height coloured StatusBarView first in the fragment's view, so the content does
     * not sit under the translucent status bar. The instanceof check keeps repeated taps on the
     * same tab from adding a second spacer.
     */
    private void applyStatusBarPadding(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View rootView = findViewById(android.R.id.content);
            if (rootView != null) {
                ViewGroup parent = (ViewGroup)rootView;
                ViewGroup content = (ViewGroup)parent.getChildAt(0);
                int topPadding = content.getPaddingTop();
                if (topPadding != 0) {
                    content.setPadding(0, 0, 0, 0);
                }
            }
            if (fragment.getView() != null) {
                ViewGroup contentView = (ViewGroup)fragment.getView();
                // A ScrollView takes only one direct child, so the spacer goes into that child
                // instead of the ScrollView itself.
                if (contentView instanceof ScrollView) {
                    ViewGroup parent = (ViewGroup)contentView.getChildAt(0);
                    if (!(parent.getChildAt(0) instanceof StatusBarView)) {
                        StatusBarView statusBarView = new StatusBarView(fragment.getContext());
                        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight(this)));
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.color_1b2b4e));
                        parent.addView(statusBarView, 0);
                    }
                } else {
                    if (!(contentView.getChildAt(0) instanceof StatusBarView)) {
                        StatusBarView statusBarView = new StatusBarView(fragment.getContext());
                        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight(this)));
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.color_1b2b4e));
                        contentView.addView(statusBarView, 0);
                    }
                }
            }
        }
        // Runs on every API level, not just inside the KitKat branch.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_1b2b4e), 255);
    }

    private List<Fragment> fragments;
    /**
     * 0-based and starts at 0, matching the home tab that initView shows first.
     */
    private int currentIndex = 0;
    /**
     * Created when the field is initialised, so the presenter exists before initView and the
     * receiver can call it.
     */
    private MainPresenter presenter = new MainPresenter(this);
    /**
     * Taken from the launching intent; it decides which prompt follows the update check.
     */
    private boolean isRegister = false;

    /**
     * 版本更新配置
     *
     * @param json
     */

    private void checkAppUpdate(String json) {
        // UpdateHelper is given the raw update JSON. If the user cancels an update that the helper
        // reports as forced, the activity finishes.
        UpdateHelper.getInstance()
                .setRequestResultData(json)
                .setForceListener(new ForceListener() {
                                      @Override
                                      public void onUserCancel(boolean isForece) {
                                          //点击过了的话，就退出
                                          if (isForece) {
                                              MainActivity.this.finish();
                                          }
                                      }
                                  }
                )
                .setUpdateListener(new UpdateListener() {
                    @Override
                    public void noUpdate() {

                    }

                    @Override
                    public void onCheckError(int erroCode, String msg) {
                        // The helper's error message is shown in a long toast.
                        Toast.makeText(MainActivity.this, "检测更新失败：" + msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUserCancel() {

                    }
                })
                .checkNoUrl(this);

    }


    /**
     * List order fixes the tab indexes: 0 home, 1 market, 2 trade, 3 discovery, 4 user center,
     * matching onClick. All five are added in one transaction and none is hidden here; initView's
     * switchFragment(0) hides the rest. commitAllowingStateLoss does not throw if the state is
     * already saved, but the commit may then be lost.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        marketFragment = new MarketFragment();
        jinongTradeFragment = new JinongTradeFragment();
        discoveryFragment = new DiscoveryMainFragment();
        userCenterFragment = new UserCenterFragment();
        fragments.add(homeFragment);
        fragments.add(marketFragment);
        fragments.add(jinongTradeFragment);
        fragments.add(discoveryFragment);
        fragments.add(userCenterFragment);
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(R.id.fragment_content, fragments.get(i));
        }
        transaction.commitAllowingStateLoss();
    }
    /**
     * Kept as HomeFragment rather than Fragment because onQueryAccount calls showLoginDialog on
     * it.
     */
    HomeFragment homeFragment;
    Fragment marketFragment;
    Fragment jinongTradeFragment;
    Fragment discoveryFragment;
    Fragment userCenterFragment;
    /**
     * Looked up with findViewById in initView, not by ButterKnife.
     */
    ImageView homeTabIcon;
    ImageView tradeTabIcon;
    ImageView investTabIcon;
    ImageView discoveryTabIcon;
    ImageView mineTabIcon;
    /**
     * Shows the fragment at index and hides all the others; an index outside 0..4 hides every
     * fragment.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("OpsitionDetails");
        filter.addAction("ASD");
        registerReceiver(actionReceiver, filter);
    }

    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // selectTab(3) and switchFragment(2) both mean the third tab, because of the 1-based
            // and 0-based offset. The incoming "type" extra is then forwarded in an "opsition"
            // broadcast so that tab's code can react to it.
            if ("OpsitionDetails".equals(intent.getAction())) {
                selectTab(3);
                switchFragment(2);
                Intent intent1=new Intent("opsition");
                intent1.putExtra("type",intent.getStringExtra("type"));
                sendBroadcast(intent1);

            }
            else if("ASD".equals(intent.getAction())){
                // Starts the same prompt chain that the update check starts when no update popup
                // is needed.
                dispatchPendingPrompt();
            }
        }
    }

    /**
     * Records index as currentIndex and plays that tab icon's frame animation. An index outside
     * 0..4 only updates currentIndex.
     */
    private void updateTabAnimation(int index) {
        currentIndex = index;
        AnimationDrawable animation;
        if (index == 0) {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.home_tab_anim);
            homeTabIcon.setImageDrawable(animation);
            animation.start();
        } else if (index == 1) {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.trade_tab_anim);
            tradeTabIcon.setImageDrawable(animation);
            animation.start();
        } else if (index == 2) {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.trade_tabnew_anim);
            investTabIcon.setImageDrawable(animation);
            animation.start();
        } else if (index == 3) {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.discovery_tab_anim);
            discoveryTabIcon.setImageDrawable(animation);
            animation.start();
        } else if (index == 4) {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.mine_tab_anim);
            mineTabIcon.setImageDrawable(animation);
            animation.start();
        }
    }

    private void requestUpdateInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "0");
        // Sends the running app's version name so the server can compare it against the latest
        // version.
        params.put("versionNumber", AndroidUtil.getAppVersionName(App.getContext()));
        new HttpRequest(new Callback() {
            @Override
            public void onResponse(String responseData) {
                UpdateInfo updateInfo = new Gson().fromJson(responseData, UpdateInfo.class);
                // A response without the nested data section is treated as no popup.
                boolean shouldPopUp = updateInfo != null && updateInfo.getData() != null
                        && updateInfo.getData().getData() != null
                        && "1".equals(updateInfo.getData().getData().getPopup());
                // When the popup flag is "1" the update helper takes over and the prompt chain is
                // not started from here.
                if (shouldPopUp) {
                    checkAppUpdate(responseData);
                }else{
                    dispatchPendingPrompt();
                }
            }

            // On a failed request nothing happens, so the prompt chain does not start from this
            // path either.
            @Override
            public void onErrorResponse() {

            }
        }, this).get(UrlConstants.userCenterUrl.getUpdateInfo(), params);
    }
    /**
     * Launched from the registration flow: query the account first, which leads to the login
     * dialog and then the mask. Otherwise: ask for the mask dialog directly.
     */
    private void dispatchPendingPrompt() {
        if(isRegister){
            presenter.queryAccount();
        }else{
            presenter.requestMaskDialog();
        }
    }
    /**
     * Puts static images back on all five icons, which replaces any running animation drawable
     * before a new tab is animated.
     */
    private void resetTabIcons(){
        homeTabIcon.setImageResource(R.drawable.menu1);
        tradeTabIcon.setImageResource(R.drawable.menu3);
        investTabIcon.setImageResource(R.drawable.menu_investnew);
        discoveryTabIcon.setImageResource(R.drawable.menu2);
        mineTabIcon.setImageResource(R.drawable.menu6);
    }
    public void hideMaskDialog() {
        rlMaskingDialog.setVisibility(View.GONE);
        // The null check covers a close request made before any mask dialog was built.
        if (maskDialog != null) {
            maskDialog.dismiss();
        }
    }
    /**
     * 选中tab
     *
     * @param index
     */
    public void selectTab(int index) {
        // index is 1-based. For example, selectTab(3) while home is current compares 2 with 0, so
        // the icons are reset and tab 2's animation plays. Tapping the current tab again skips the
        // reset, so its animation is not replayed. The switch then marks exactly one row as
        // selected; numbers outside 1..5 leave the selection unchanged.
        if(index-1!=currentIndex){
            resetTabIcons();
            updateTabAnimation(index-1);
        }
        switch (index) {
            case 1:
                lineBottom1.setSelected(true);
                lineBottom2.setSelected(false);
                lineBottom3.setSelected(false);
                lineBottom4.setSelected(false);
                lineBottom5.setSelected(false);

                break;
            case 2:
                lineBottom1.setSelected(false);
                lineBottom2.setSelected(true);
                lineBottom3.setSelected(false);
                lineBottom4.setSelected(false);
                lineBottom5.setSelected(false);
                break;
            case 3:
                lineBottom1.setSelected(false);
                lineBottom2.setSelected(false);
                lineBottom3.setSelected(true);
                lineBottom4.setSelected(false);
                lineBottom5.setSelected(false);
                break;
            case 4:
                lineBottom1.setSelected(false);
                lineBottom2.setSelected(false);
                lineBottom3.setSelected(false);
                lineBottom4.setSelected(true);
                lineBottom5.setSelected(false);
                break;
            case 5:
                lineBottom1.setSelected(false);
                lineBottom2.setSelected(false);
                lineBottom3.setSelected(false);
                lineBottom4.setSelected(false);
                lineBottom5.setSelected(true);
                break;
        }
    }

    /**
     * 返回结果
     *
     * @param bean
     */
    @Override
    public void onQueryAccount(JnQueryAccount bean) {
        // With no data nothing is shown, and the chain stops here.
        if (bean.getData() != null) {
            boolean isRegist = bean.getData().isIsExist();
            cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.requestMaskDialog();
                }
            };
            // The existence flag picks the login dialog variant (1 if the account exists, 2 if
            // not) and is saved under "jn_isRegist".
            if (isRegist) {
                homeFragment.showLoginDialog(1).setOnCancelListener(cancelListener);
            }else {
                homeFragment.showLoginDialog(2).setOnCancelListener(cancelListener);
            }
            SPUtil.setBoolean(mContext, "jn_isRegist", isRegist);
        }
    }

    /**
     * 展示对话框
     *
     * @param dialogUrl
     */
    @Override
    public void showMaskDialog(String dialogUrl, String url, String title, double bili) {
        // Delegates to buildMaskDialog, which also stores the dialog for hideMaskDialog.
        buildMaskDialog(dialogUrl, url, title, bili);
    }

    /**
     * The dialog cannot be cancelled, so only the close icon or a tap on the image dismisses it.
     * It is shown only after Glide finishes downloading the image, so nothing appears if the
     * download fails.
     */
    public void buildMaskDialog(String url, final String passUrl, final String title, final double bili) {
        maskDialog = new Dialog(this, R.style.MainMaskingDialog);
        View dialogView = View.inflate(this, R.layout.dialog_home_mask, null);
        ImageView closeDialog = (ImageView) dialogView.findViewById(R.id.imgCloseDialog);
        final ImageView imgDialog = (ImageView) dialogView.findViewById(R.id.imgDialog);
        maskDialog.setContentView(dialogView);
        maskDialog.setCancelable(false);
        Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                Glide.with(MainActivity.this).load(resource).into(imgDialog);
                rlMaskingDialog.setVisibility(View.VISIBLE);
                maskDialog.show();
                Window dialogWindow = maskDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = AndroidUtil.dip2px(MainActivity.this, 260);
                // The width is fixed at 260dp and the height is 85dp plus 260 times bili,
                // truncated to int before conversion. For example, bili 1.2 gives 85 + 312 =
                // 397dp. The attributes are set after show, on the visible window.
                lp.height = AndroidUtil.dip2px(MainActivity.this, (int) (85 + 260 * bili));
                dialogWindow.setAttributes(lp);
            }
        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMaskDialog();
            }
        });
        // Opens the H5 page with the mask's target URL and title, then closes the mask.
        imgDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,UserLoadH5Activity.class);
                Bundle bundle=new Bundle();
                bundle.putString("webview_url",passUrl);
                bundle.putString("activity_title",title);
                bundle.putString("tag","");
                intent.putExtras(bundle);
                startActivity(intent);
                hideMaskDialog();
                // 蒙版跳转到新的界面
            }
        });
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    long lastExitClickTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts to every event except ACTION_UP. For example, a press at 10000 ms shows the
        // toast; a press at 11200 ms, 1200 ms later, exits the app; a press at 12000 ms, 2000 ms
        // later, shows the toast again. After appExit the event still goes to super.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == (KeyEvent.KEYCODE_BACK)) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastExitClickTime) > 1500) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastExitClickTime = currentTime;
                    return true;
                } else {
                    AppActivityStack.getInstance().appExit(this, true);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        //极光推送设置别名及模式
        JPushInterface.setDebugMode(false);    // 关闭调试日志
        JPushInterface.init(this);
        // The push alias is the phone value from AndroidUtil.getPhone.
        JPushInterface.setAlias(this, AndroidUtil.getPhone(this), null);
        homeTabIcon = (ImageView) findViewById(R.id.iv_bottom1);
        tradeTabIcon = (ImageView)findViewById(R.id.iv_bottom2);
        investTabIcon = (ImageView)findViewById(R.id.iv_bottom3);
        discoveryTabIcon = (ImageView)findViewById(R.id.iv_bottom4);
        mineTabIcon = (ImageView)findViewById(R.id.iv_bottom5);

        requestUpdateInfo();
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        // Must come before selectTab, which reads the bound tab rows. initFragments must come
        // before switchFragment, which needs the list.
        ButterKnife.bind(this);
        initFragments();
        selectTab(1);
        switchFragment(0);
        // selectTab(1) skips the animation because currentIndex already starts at 0, so this call
        // plays the home animation explicitly.
        updateTabAnimation(0);
        registerActionReceiver();
    }

    @Override
    public void netError() {

    }

    /**
     * Each row selects its 1-based tab and shows the matching 0-based fragment. Home makes the
     * status bar translucent; the other tabs add the status bar spacer instead.
     */
    @OnClick({R.id.line_bottom1, R.id.line_bottom2, R.id.line_bottom3, R.id.line_bottom4,R.id.line_bottom5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_bottom1:
                selectTab(1);
                switchFragment(0);
                // The fragment's activity is this activity once the fragment is attached.
                StatusBarUtil.setTranslucentForImageViewInFragment(fragments.get(0).getActivity(), 0, null);
                break;
            case R.id.line_bottom2:
                selectTab(2);
                switchFragment(1);
                applyStatusBarPadding(fragments.get(1));
                break;
            case R.id.line_bottom3:
                selectTab(3);
                switchFragment(2);
                applyStatusBarPadding(fragments.get(2));
                break;
            case R.id.line_bottom4:
                selectTab(4);
                switchFragment(3);
                applyStatusBarPadding(fragments.get(3));
                break;
            case R.id.line_bottom5:
                selectTab(5);
                switchFragment(4);
                applyStatusBarPadding(fragments.get(4));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cancels pending OkHttp requests tagged with this activity, such as the update
        // request built with this.
        unregisterReceiver(actionReceiver);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch with isRegister true returns to the home tab and goes straight to the account
        // query, skipping the update check. A relaunch with false only clears the flag.
        isRegister = intent.getBooleanExtra("isRegister", false);
        if(isRegister){
            selectTab(1);
            switchFragment(0);
            // Called even when selectTab(1) has already animated, so the home animation plays at
            // least once.
            updateTabAnimation(0);
            presenter.queryAccount();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, whichever tab is showing.
        StatusBarUtil.setTranslucentForImageViewInFragment(fragments.get(0).getActivity(), 0, null);
    }

    @Override
    protected void setStatusBar(boolean flag) {
        // The base class always gets false, whatever flag is passed in.
        super.setStatusBar(false);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
