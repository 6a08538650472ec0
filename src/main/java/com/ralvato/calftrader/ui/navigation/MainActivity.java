/*
 * Hosts the app's five-tab main screen: it builds five fragments once, keeps all but one hidden,
 * and swaps their visibility through switchTab whenever the tab indicator, a broadcast, a new
 * intent or the coupon tip asks for a tab. A presenter created in initViews issues queries, and
 * the answers arrive through the MainView callbacks. Those callbacks show the image dialog, the
 * LxLoginDialog, the sliding coupon tip and the badge on tab 3. EventBus string events and the
 * OpsitionDetails broadcast feed the same tab and badge state. The fields currentTab,
 * couponTipsEnabled and firstLoad are the shared flags that keep these paths from repeating work.
 */
package com.ralvato.calftrader.ui.navigation;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.library.widget.tabs.AlphaTabView;
import com.ralvato.calftrader.library.widget.tabs.AlphaTabsIndicator;
import com.ralvato.calftrader.library.widget.tabs.OnTabChangedListener;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.community.fragment.CircleMainFragment;
import com.ralvato.calftrader.ui.home.fragment.AllMarketFragment;
import com.ralvato.calftrader.ui.home.fragment.NewHomeFragment;
import com.ralvato.calftrader.ui.trade.trade.TradeFragment;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.TotalCouponEntity;
import com.ralvato.calftrader.ui.user.user.UserCenterFragment;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AnimUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;
import com.ralvato.calftrader.widget.ToggleEnableButton;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends FragmentActivity implements MainContract.MainView {

    @BindView(R.id.tab_home)
    AlphaTabView tabHome;
    @BindView(R.id.tab_price)
    AlphaTabView tabPrice;
    @BindView(R.id.tab_trade)
    AlphaTabView tabTrade;
    @BindView(R.id.tab_circle)
    AlphaTabView tabCircle;
    @BindView(R.id.tab_mine)
    AlphaTabView tabMine;
    /**
     * Overlay made visible when the image dialog is shown and set to GONE again in hideMaskDialog.
     */
    @BindView(R.id.main_activity_dialog)
    RelativeLayout mainActivityDialog;
    Unbinder unbinder;
    /**
     * Container of the coupon tip; it slides in and out, and after a slide-out it is set to GONE.
     */
    @BindView(R.id.ll_float_coupon_tips_view)
    LinearLayout mLL;
    @BindView(R.id.image_close)
    View mImageClose;
    @BindView(R.id.float_coupon_tips_view)
    ToggleEnableButton floatCouponTipsView;

    /**
     * Read from the "isRegister" launch extra; it gates the register-coupon query in
     * showRegisterCoupon and hideMaskDialog.
     */
    private boolean isRegister = false;
    private AlphaTabsIndicator tabsIndicator;
    private FragmentManager fragmentManager;
    private NewHomeFragment homeFragment;
    private AllMarketFragment marketFragment;
    private TradeFragment tradeFragment;
    /**
     * Read from the "isTrade" launch extra; initFragments uses it to start on tab 2 instead of tab
     * 0.
     */
    private boolean openTradeTab;
    private CircleMainFragment circleFragment;
    private UserCenterFragment mineFragment;
    private MainPresenter presenter;
    private Dialog maskDialog;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Lets onFirstLoad trigger queryMainDialog only once per activity instance.
     */
    private boolean firstLoad = true;
    public Context context;
    /**
     * Once false, because the tip was closed or no coupon flag is set, showCouponTips no longer
     * slides the tip in for this activity instance.
     */
    public boolean couponTipsEnabled = true;
    /**
     * -1 means no tab is shown yet, so the first switchTab call always passes its equality check.
     */
    private int currentTab = -1;
    /**
     * Extra under which a Parcelable Intent can be handed over to be started before the main
     * screen is built.
     */
    public static final String NEXT_INTENT_KEY = "KEY_NEXT_INTENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An Intent found under NEXT_INTENT_KEY is started only if it resolves to an activity
        // inside this app's own package; one resolving to another package is ignored.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Intent nextIntent = extras.getParcelable(NEXT_INTENT_KEY);
            if (nextIntent != null) {
                ComponentName target = nextIntent.resolveActivity(getPackageManager());
                if (target != null && getPackageName().equals(target.getPackageName())) {
                    // URI grant flags are cleared and the component is pinned to the resolved
                    // target. The forwarded intent therefore passes on no URI permissions and
                    // opens exactly the activity that was checked.
                    nextIntent.setFlags(nextIntent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    nextIntent.setComponent(target);
                    startActivity(nextIntent);
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);
        JPushInterface.setAlias(this, AndroidUtil.getPhone(this), null);
        // initViews must run before initFragments and the queries below, since it creates the
        // presenter and tabsIndicator and reads openTradeTab.
        initViews();
        initFragments();
        ActivityStack.getInstance().push(this);
        // This receiver is unregistered in onDestroy; the registration and the unregistration must
        // stay paired.
        registerReceiver(opsitionReceiver, new IntentFilter("OpsitionDetails"));
        presenter.queryAppVersion();
        presenter.queryUnreadTags();
        App.isDebugMode = true;

        floatCouponTipsView.setEnabled(true);
        floatCouponTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip itself does the same as tapping its close icon.
                mImageClose.performClick();
            }
        });
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is hidden only when the slide-out animation ends. At that point tips
                // stay disabled, and the trade tab (index 2) is selected on both the indicator and
                // the fragments, unless it is already current.
                Animation slideOutToLeftAnim = AnimUtils.slideOutToLeft(v.getContext(), mLL);
                slideOutToLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        couponTipsEnabled = false;
                        mLL.clearAnimation();
                        mLL.setVisibility(View.GONE);
                        if (currentTab != 2) {
                            tabsIndicator.setTabCurrenItem(2);
                            switchTab(2);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate and initViews. Calling unbind a second time
        // would throw, because the binding clears its target on the first call.
        unregisterReceiver(opsitionReceiver);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        unbinder.unbind();
        App.isDebugMode = false;
    }

    /**
     * Wires indicator taps straight to switchTab. Programmatic switches elsewhere call
     * setTabCurrenItem and switchTab together, so the indicator and the visible fragment agree.
     */
    public void initViews() {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        openTradeTab = getIntent().getBooleanExtra("isTrade", false);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        tabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        tabsIndicator.setOnTabChangedListner(new OnTabChangedListener() {
            @Override
            public void onTabChanged(int index) {
                switchTab(index);
            }
        });
        presenter = new MainPresenter(this);

    }

    /**
     * All five fragments are added once into the same container and hidden in a single
     * transaction. Later tab changes only toggle visibility, so a hidden fragment is not
     * recreated.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        homeFragment = new NewHomeFragment();
        marketFragment = new AllMarketFragment();
        tradeFragment = new TradeFragment();
        circleFragment = new CircleMainFragment();
        mineFragment = new UserCenterFragment();
        fragmentManager.beginTransaction().add(R.id.fragment_content, homeFragment)
                .add(R.id.fragment_content, marketFragment)
                .add(R.id.fragment_content, tradeFragment)
                .add(R.id.fragment_content, circleFragment)
                .add(R.id.fragment_content, mineFragment)
                .hide(homeFragment)
                .hide(marketFragment)
                .hide(tradeFragment)
                .hide(circleFragment)
                .hide(mineFragment)
                .commitAllowingStateLoss();
        if (openTradeTab) {
            tabsIndicator.setTabCurrenItem(2);
            switchTab(2);
        } else {
            switchTab(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 代金券"去使用"(广播 OpsitionDetails, 商品 goodsType): 打开交易页, 由交易页选中该商品
     */
    private final BroadcastReceiver opsitionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The tab is switched first, and then goodsType is relayed unchanged under the
            // "opsition" action.
            tabsIndicator.setTabCurrenItem(2);
            switchTab(2);
            Intent intent1 = new Intent("opsition");
            intent1.putExtra("goodsType", intent.getStringExtra("goodsType"));
            sendBroadcast(intent1);
        }
    };

    /**
     * Does nothing when index is already current. Otherwise it sends the findCoupon broadcast,
     * hides every visible fragment and shows the one at index (0 home, 1 market, 2 trade, 3
     * circle, 4 mine). An index outside 0–4 leaves all five hidden. Example: going from 0 to 3
     * hides homeFragment and shows circleFragment in one commit.
     */
    private void switchTab(int index) {
        if (currentTab != index) {
            currentTab = index;
            Intent intent = new Intent();
            intent.setAction("findCoupon");
            context.sendBroadcast(intent);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!homeFragment.isHidden())
                transaction.hide(homeFragment);
            if (!marketFragment.isHidden())
                transaction.hide(marketFragment);
            if (!tradeFragment.isHidden())
                transaction.hide(tradeFragment);
            if (!circleFragment.isHidden())
                transaction.hide(circleFragment);
            if (!mineFragment.isHidden())
                transaction.hide(mineFragment);
            switch (index) {
                case 0:
                    transaction.show(homeFragment);
                    break;
                case 1:
                    transaction.show(marketFragment);
                    break;
                case 2:
                    transaction.show(tradeFragment);
                    break;
                case 3:
                    transaction.show(circleFragment);
                    break;
                case 4:
                    transaction.show(mineFragment);
                    break;
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onFirstLoad() {
        // Only the first call queries the main dialog; later calls find firstLoad false and
        // return.
        if (firstLoad) {
            firstLoad = false;
            presenter.queryMainDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }


    @Override
    public void showMaskDialog(String picUrl, String url, String title, double ratio) {
        buildMaskDialog(picUrl, url, title, ratio);
    }

    @Override
    public void showRegisterCoupon() {
        // Only users who arrived with the isRegister extra get the register-coupon query.
        if (isRegister) {
            presenter.queryRegisterCoupon();
        }
    }

    @Override
    public void showAccountResult(JnQueryAccount beans) {
        // A null outer data object means nothing is shown or stored. Otherwise isExist chooses the
        // dialog layout: type 1 for an existing account, type 2 otherwise.
        if (beans.getData() != null) {
            boolean isExist = beans.getData().getData().isIsExist();
            DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            };
            LxLoginDialog lxLoginDialog = new LxLoginDialog(this, new OnJnLoginListener() {
                @Override
                public void loginSuccess(String userId) {
                }
            });
            if (isExist) {
                lxLoginDialog.showType(1);
                lxLoginDialog.setOnCancelListener(listener);
            } else {
                lxLoginDialog.showType(2);
                lxLoginDialog.setOnCancelListener(listener);
            }
            //记录用户是否已注册
            SPUtil.setBoolean(context, "lx_isRegister", isExist);
        }
    }

    @Override
    public void showCouponTips(TotalCouponEntity entity) {
        // Null data at either level leaves the tip untouched. If none of the three coupon flags is
        // set, the tip slides out; otherwise it slides in, but only while couponTipsEnabled is
        // still true, so a tip the user closed is not brought back.
        if (entity.getData() != null && entity.getData().getData() != null) {
            TotalCouponEntity.DataBeanX.DataBean dataBean = entity.getData().getData();
            if (!dataBean.isHgCouponFlag() && !dataBean.isJnCouponFlag() && !dataBean.isLxCouponFlag()) {
                // Cleared before the animation starts, so a result arriving during the slide-out
                // cannot show the tip again.
                couponTipsEnabled = false;
                Animation slideOutAnim = AnimUtils.slideOutToLeft(this, mLL);
                slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        couponTipsEnabled = false;
                        mLL.clearAnimation();
                        mLL.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                if (couponTipsEnabled) {
                    mLL.setVisibility(View.VISIBLE);
                    AnimUtils.slideInFromLeft(this, mLL);
                }
            }
        }
    }

    @Override
    public void showUnreadTag(String tag) {
        // "0" means unread messages exist (see requestUnreadTags). Tab 3 then gets a badge and the
        // circle fragment refreshes. Any other value, including null or empty, hides the badge.
        if (!TextUtils.isEmpty(tag) && tag.equals("0")) {
            tabsIndicator.getTabView(3).showBadge();
            if (circleFragment != null)
                circleFragment.refreshMessages();
        } else {
            tabsIndicator.getTabView(3).hideBadge();
        }
    }

    // 构造模态对话框
    public void buildMaskDialog(String picUrl, final String url, final String title, final double ratio) {
        // The dialog is built only while maskDialog is null, so later calls do nothing. It is
        // shown only after Glide has downloaded the picture to a file and loaded it into
        // imgDialog. With setCancelable(false), the close icon and a tap on the image are the ways
        // to dismiss it.
        if (maskDialog == null) {

            maskDialog = new Dialog(this, R.style.MainMaskingDialog);
            maskDialog.setContentView(R.layout.dialog_home_mask);
            View maskView = maskDialog.getWindow()
                    .getDecorView();
            if (maskView == null) {
                maskView = View.inflate(this, R.layout.dialog_home_mask, null);
            }
            final ImageView closeView = (ImageView) maskView
                    .findViewById(R.id.imgCloseDialog);
            final ImageView dialogImage = (ImageView) maskView
                    .findViewById(R.id.imgDialog);
            maskDialog.setCancelable(false);
            Glide.with(this).load(picUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
                    showDialogImage(resource, glideAnimation);
                }

                public void showDialogImage(File resource, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
                    Glide.with(MainActivity.this).load(resource).into(dialogImage);
                    mainActivityDialog.setVisibility(View.VISIBLE);
                    maskDialog.show();
                    // 统一强制设置宽高
                    Window dialogWindow = maskDialog.getWindow();
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    // Width is fixed at 260 dp and height at ratio × 260 + 85 dp, truncated to
                    // int. Example: ratio 0.5 gives 130 + 85 = 215 dp.
                    params.width = AndroidUtil.dip2px(MainActivity.this, 260.0F);
                    params.height = AndroidUtil.dip2px(MainActivity.this, (int) (ratio * 260 + 85));
                    dialogWindow.setAttributes(params);
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // 关闭对话框
                    hideMaskDialog();
                }
            });
            dialogImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // 关闭对话框
                    hideMaskDialog();
                    // Opens the H5 page, passing url as webview_url, title as activity_title and
                    // an empty tag.
                    Intent intent = new Intent(MainActivity.this, UserLoadH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", url);
                    bundle.putString("activity_title", title);
                    bundle.putString("tag", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }


    }

    public void hideMaskDialog() {
        // Hides the overlay and runs the register-coupon query for users who came with isRegister.
        // It dismisses the dialog only if one was built, so it also works while maskDialog is
        // still null.
        mainActivityDialog.setVisibility(View.GONE);
        if (isRegister) {
            presenter.queryRegisterCoupon();
        }
        if (maskDialog != null) {
            maskDialog.dismiss();
        }
    }


//////////////////////////////////////////////////////////////////////////////////////////////////
//
//      生命周期
//
//////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // forwardTrade takes precedence over queryCoupon. It selects the trade tab and hands
        // goodsType to the trade fragment; queryCoupon instead refetches coupon totals with the
        // stored login and session ids.
        boolean forwardTrade = intent.getBooleanExtra("forwardTrade", false);
        String goodsType = intent.getStringExtra("goodsType");
        boolean queryCoupon = intent.getBooleanExtra("queryCoupon", false);
        if (forwardTrade) {
            tabsIndicator.setTabCurrenItem(2);
            switchTab(2);
            tradeFragment.chooseGoods(goodsType);

        } else if (queryCoupon) {
            presenter.queryCoupons(AndroidUtil.getJnLoginId(this), AndroidUtil.getJnSessionId(this),
                    AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this),
                    AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this), AndroidUtil.getHgToken(this));
        }
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
//
//      EventBus
//
//////////////////////////////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeMessageEvent(String message) {
        // Only two strings have an effect: the new-msg event clears the tab 3 badge, and the jpush
        // event asks the presenter to query messages. Any other String posted on EventBus is
        // ignored.
        if ("to_main_event_new_msg".equals(message)) {
            tabsIndicator.getTabView(3).hideBadge();

        } else if ("to_main_event_jpush_new_msg".equals(message)) {
            if (presenter != null)
                presenter.queryJpushMessage();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on non-up events. A press more than 1500 ms after the last toast shows
        // the toast and consumes the event. A press within 1500 ms calls restartApp and then falls
        // through to the default handling. Example: presses at 10000 and 11000 ms restart; presses
        // at 10000 and 12000 ms show the toast twice.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 1500) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                    return true;
                } else {
                    ActivityStack.getInstance().restartApp(this, true);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Resources getResources() {
        // Each call resets a configuration to default values with setToDefaults (fontScale 1, for
        // example) and applies it before returning, so these resources ignore user settings such
        // as font size. On N and later a fresh Configuration is used; earlier versions modify the
        // current one in place. An exception is printed, and the resources are returned as they
        // are.
        Resources res = super.getResources();
        try {
            Configuration configuration = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration = new Configuration();
            } else {
                configuration = res.getConfiguration();
            }
            if (configuration != null) {
                configuration.setToDefaults();
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
