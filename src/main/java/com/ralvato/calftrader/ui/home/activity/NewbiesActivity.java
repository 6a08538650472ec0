/*
 * Runs a three-step first-use guide, and switches to a pager with one page per item once guidance
 * data arrives from the presenter. In both modes, clicking next past the last page sets stored
 * flags and opens a coupon screen. initView shows step one, then creates and starts the slide-in
 * animations on all three step layouts. It then attaches listeners that scale each step's icon in
 * when that step's slide ends. currentPage and pageCount drive both buttons, and hasGuidanceData
 * decides whether a click toggles the built-in step layouts or moves the pager.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.home.contract.NewbiesContract;
import com.ralvato.calftrader.ui.home.adapter.NewbiesAdapter;
import com.ralvato.calftrader.ui.home.bean.GuidanceBean;
import com.ralvato.calftrader.ui.home.presenter.GuidancePresenter;
import com.ralvato.calftrader.ui.trade.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.ui.user.coupon.LxCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.ZjCouponActivity;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

import java.util.List;

public class NewbiesActivity extends BaseActivity implements NewbiesContract.NewbiesView {
    @BindView(R.id.viewpager)
    ViewPagerEx mViewpager;
    @BindView(R.id.img_pre)
    ImageView mImgPre;//上一步的按钮
    @BindView(R.id.img_next)
    ImageView mImgNext;//下一步的按钮
    @BindView(R.id.activity_newbies)
    RelativeLayout mActivityNewbies;
    @BindView(R.id.layout)
    View mLayout;
    @BindView(R.id.item1MainLayout)
    RelativeLayout mItem1MainLayout;
    @BindView(R.id.iv_item1bg)
    ImageView mItem1Bg;
    @BindView(R.id.item1Layout)
    LinearLayout mItem1Layout;
    @BindView(R.id.iv_item1Text)
    ImageView mItem1Text;
    @BindView(R.id.iv_item1Img)
    ImageView mItem1Img;
    @BindView(R.id.viewbg1)
    View mView1Bg;//最上层的半透明层
    @BindView(R.id.iv_item1)
    ImageView mImageItem1;

    @BindView(R.id.item2MainLayout)
    RelativeLayout mItem2MainLayout;
    @BindView(R.id.iv_item2bg)
    ImageView mItem2Bg;
    @BindView(R.id.item2Layout)
    RelativeLayout mItem2Layout;
    @BindView(R.id.iv_item2Text)
    ImageView mItem2Text;
    @BindView(R.id.iv_item2Img)
    ImageView mItem2Img;
    @BindView(R.id.viewbg2)
    View mView2Bg;
    @BindView(R.id.iv_item2)
    ImageView mImageItem2;

    @BindView(R.id.item3MainLayout)
    RelativeLayout mItem3MainLayout;
    @BindView(R.id.iv_item3bg)
    ImageView mItem3Bg;
    @BindView(R.id.item3Layout)
    RelativeLayout mItem3Layout;
    @BindView(R.id.iv_item3Text)
    ImageView mItem3Text;
    @BindView(R.id.iv_item3Img)
    ImageView mItem3Img;
    @BindView(R.id.viewbg3)
    View mView3Bg;
    @BindView(R.id.iv_item3)
    ImageView mImageItem3;

    /**
     * Screen size in pixels, read once in initView. Its width sets how far off screen each step
     * starts its slide.
     */
    private DisplayMetrics metrics;
    private Animation item1EnterAnimation;
    private Animation item2EnterAnimation;
    private Animation item3EnterAnimation;
    /**
     * A single instance shared by the three step icons. It is started on each icon when that
     * step's slide ends.
     */
    private Animation iconScaleAnimation;

    private int currentPage = 0;//当前显示的页面
    /**
     * Stays 3 for the built-in steps; showGuidance replaces it with the number of items received.
     */
    private int pageCount = 3;//总的页数
    /**
     * Only the value ZJWL changes anything: finishToCoupon then opens ZjCouponActivity instead of
     * LxCouponActivity.
     */
    private String type;//第一次进入的类型
    /**
     * Set to true only by showGuidance and never reset, so once data arrives every click moves the
     * pager.
     */
    private boolean hasGuidanceData = false;//是否有后台数据
    private GuidancePresenter presenter = new GuidancePresenter(this);
    /**
     * Created by the first showGuidance call and reused after that. It is null until then, which
     * the click handlers check for.
     */
    private NewbiesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newbies;
    }

    @Override
    public void initView() {
        // Without this extra, type stays null and finishToCoupon opens LxCouponActivity.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        metrics = getDisplayMetrics();

        mView1Bg.setAlpha(0.9f);
        mView2Bg.setAlpha(0.9f);
        mView3Bg.setAlpha(0.9f);

        // Runs before any animation is attached, so the startNow inside it is skipped here. The
        // animations started below give step one its first slide-in.
        showItem1Page();//直接显示第一个Item的页面。

        // Each factory reads its layout's window position at this moment, so these calls need the
        // bound views and metrics already set.
        item1EnterAnimation = createItem1EnterAnimation();
        item2EnterAnimation = createItem2EnterAnimation();
        item3EnterAnimation = createItem3EnterAnimation();
        iconScaleAnimation = createIconScaleAnimation();

        // 启动进入动画
        mItem1Layout.startAnimation(item1EnterAnimation);
        // The hidden step layouts are given their animations too, so that getAnimation returns
        // them later for the listeners and for showItem2Page and showItem3Page.
        mItem2Layout.startAnimation(item2EnterAnimation);
        mItem3Layout.startAnimation(item3EnterAnimation);

        // These must follow startAnimation. Each setter attaches to getAnimation(), which is null
        // before that and would throw.
        setItem1AnimationListener();
        setItem2AnimationListener();
        setItem3AnimationListener();

        Listener();
        // Starts loading guidance from the server. The built-in steps stay in use until
        // showGuidance runs.
        presenter.loadGuidance();
    }

    private void Listener() {
        mImgPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the first page are ignored, so currentPage never drops below 0.
                if (currentPage > 0) {
                    currentPage--;
                    if (currentPage == 0) {
                        mImgPre.setVisibility(View.GONE);
                    }
                    UmengUtils.event(NewbiesActivity.this, UmengEnum.trade_buy_pre);
                    // In built-in mode, back can only return to step one. The button is visible
                    // only on step two and is hidden again on step three.
                    if (!hasGuidanceData) {
                        if (currentPage == 0) {
                            showItem1Page();
                        }
                    } else {
                        // The bounds check stops the pager from being sent to a page the adapter
                        // lacks.
                        if (adapter != null && adapter.getCount() > currentPage)
                            mViewpager.setCurrentItem(currentPage);
                    }
                }
            }
        });

        mImgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is advanced before deciding what to show. With the built-in
                // steps, the clicks go 1 to step two, 2 to step three and 3 to finishToCoupon.
                currentPage++;
                // This test wins when pageCount is 2. A two-item guide then shows the next icon on
                // its last page, and the finish comes on the following click.
                if (currentPage == 1) {
                    mImgPre.setVisibility(View.VISIBLE);
                    mImgNext.setImageResource(R.mipmap.button_next);
                } else if (currentPage == pageCount - 1) {
                    mImgPre.setVisibility(View.GONE);
                    mImgNext.setImageResource(R.mipmap.button_finish);
                }
                if (!hasGuidanceData) {
                    if (currentPage == 1) {
                        UmengUtils.event(NewbiesActivity.this, UmengEnum.trade_jiniaosu_next);
                        showItem2Page();
                    } else if (currentPage == 2) {
                        UmengUtils.event(NewbiesActivity.this, UmengEnum.trade_buy_next);
                        showItem3Page();
                    } else {
                        finishToCoupon();
                    }
                } else {
                    // For example, with 4 items the clicks move the pager to pages 1, 2 and 3. The
                    // fourth click makes currentPage 4 and finishes the guide.
                    if (currentPage >= pageCount) {
                        finishToCoupon();
                    } else {
                        // If the adapter has fewer pages than pageCount, currentPage still
                        // advances but the pager stays where it is.
                        if (adapter != null && adapter.getCount() > currentPage) {
                            UmengUtils.event(NewbiesActivity.this, UmengEnum.trade_jiniaosu_next);
                            mViewpager.setCurrentItem(currentPage);
                        }
                    }
                }
            }
        });
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 第一页Item向左运动的Animation
     */
    private Animation createItem1EnterAnimation() {
        // TranslateAnimation takes deltas from the view's laid-out position. Here x goes from one
        // screen width to the right (1080 px on a 1080-pixel-wide display) to the layout's window
        // x, and y stays at the layout's window y throughout.
        int[] location_item1Layout = new int[2];
        mItem1Layout.getLocationInWindow(location_item1Layout);
        Animation animation = new TranslateAnimation(metrics.widthPixels, location_item1Layout[0], location_item1Layout[1], location_item1Layout[1]);
        animation.setDuration(800);
        animation.setFillAfter(true);           // 如果不添加，动画结束后view就又回到原位了
        return animation;
    }

    /**
     * icon 缩放的Animation
     */
    private Animation createIconScaleAnimation() {
        // Grows from zero to full size on both axes, around the icon's center (a pivot of 0.5 of
        // its own width and height).
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setFillAfter(true);  // 如果不添加，动画结束后view就又回到原位了
        return animation;
    }


    /**
     * 第二页Item向左运动的Animation
     */
    private Animation createItem2EnterAnimation() {
        int[] location_item2Layout = new int[2];
        mItem2Layout.getLocationInWindow(location_item2Layout);
        Animation animation = new TranslateAnimation(metrics.widthPixels, location_item2Layout[0], location_item2Layout[1], location_item2Layout[1]);
        animation.setDuration(800);
        animation.setFillAfter(true);  // 如果不添加，动画结束后view就又回到原位了
        return animation;
    }

    /**
     * 第三页Item向右运动的Animation
     */
    private Animation createItem3EnterAnimation() {
        int[] location_item3Layout = new int[2];
        mItem3Layout.getLocationInWindow(location_item3Layout);
        // The start delta is negative, so step three slides in from the left instead of the right.
        Animation animation = new TranslateAnimation(-metrics.widthPixels, location_item3Layout[0], location_item3Layout[1], location_item3Layout[1]);
        animation.setDuration(800);
        animation.setFillAfter(true); // 如果不添加，动画结束后view就又回到原位了
        return animation;
    }

    private void setItem1AnimationListener() {
        mItem1Layout.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The showItem methods hide the icon, and it is only shown again when the slide
                // ends, then scaled in. If the scale animation has not been created, the icon just
                // appears.
                mItem1Img.setVisibility(View.VISIBLE);
                if (iconScaleAnimation != null) {
                    mItem1Img.startAnimation(iconScaleAnimation);
                }
            }
        });
    }

    private void setItem2AnimationListener() {
        mItem2Layout.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same reveal as step one, for step two's icon.
                mItem2Img.setVisibility(View.VISIBLE);
                if (iconScaleAnimation != null) {
                    mItem2Img.startAnimation(iconScaleAnimation);
                }
            }
        });
    }

    private void setItem3AnimationListener() {
        mItem3Layout.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same reveal as step one, for step three's icon.
                mItem3Img.setVisibility(View.VISIBLE);
                if (iconScaleAnimation != null) {
                    mItem3Img.startAnimation(iconScaleAnimation);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called because the presenter holds this activity as its view.
        presenter.cancel();
        clearAnimations();
        clearImages();
    }

    private void clearAnimations() {
        // Each view is null-checked because the binding's unbind sets these fields to null, and
        // showGuidance also calls this method.
        if (mItem1Layout != null) {
            mItem1Layout.clearAnimation();
        }

        if (mItem2Layout != null) {
            mItem2Layout.clearAnimation();
        }

        if (mItem3Layout != null) {
            mItem3Layout.clearAnimation();
        }

        if (mItem1Img != null) {
            mItem1Img.clearAnimation();
        }

        if (mItem2Img != null) {
            mItem2Img.clearAnimation();
        }

        if (mItem3Img != null) {
            mItem3Img.clearAnimation();
        }

    }

    private void clearImages() {
        if (mItem1Bg != null) {
            // Setting the drawable to null detaches each step image from its view. These views are
            // no longer shown once the pager or teardown takes over.
            mItem1Bg.setImageDrawable(null);
        }

        if (mItem1Text != null) {
            mItem1Text.setImageDrawable(null);
        }
        if (mItem1Img != null) {
            mItem1Img.setImageDrawable(null);
        }

        if (mImageItem1 != null) {
            mImageItem1.setImageDrawable(null);
        }

        if (mItem2Bg != null) {
            mItem2Bg.setImageDrawable(null);
        }

        if (mItem2Text != null) {
            mItem2Text.setImageDrawable(null);
        }

        if (mItem2Img != null) {
            mItem2Img.setImageDrawable(null);
        }

        if (mImageItem2 != null) {
            mImageItem2.setImageDrawable(null);
        }

        if (mItem3Bg != null) {
            mItem3Bg.setImageDrawable(null);
        }

        if (mItem3Text != null) {
            mItem3Text.setImageDrawable(null);
        }

        if (mItem3Img != null) {
            mItem3Img.setImageDrawable(null);
        }
        if (mImageItem3 != null) {
            mImageItem3.setImageDrawable(null);
        }
    }

    /**
     * Shows only step one and hides every icon, so that the slide-end listener can reveal step
     * one's icon again.
     */
    private void showItem1Page() {
        // 隐藏Icon
        mItem1Img.setVisibility(View.GONE);
        mItem2Img.setVisibility(View.GONE);
        mItem3Img.setVisibility(View.GONE);

        // 显示当前的view
        mItem1MainLayout.setVisibility(View.VISIBLE);
        mItem2MainLayout.setVisibility(View.GONE);
        mItem3MainLayout.setVisibility(View.GONE);

        // 启动Item的进入动画
        if (mItem1Layout.getAnimation() != null) {
            // startNow resets the animation's start time. The null check matters on the first call
            // from initView, before any animation is attached.
            mItem1Layout.getAnimation().startNow();
        }
    }

    /**
     * Same pattern as showItem1Page, for step two.
     */
    private void showItem2Page() {
        // 隐藏Icon
        mItem1Img.setVisibility(View.GONE);
        mItem2Img.setVisibility(View.GONE);
        mItem3Img.setVisibility(View.GONE);

        mItem1MainLayout.setVisibility(View.GONE);
        mItem2MainLayout.setVisibility(View.VISIBLE);
        mItem3MainLayout.setVisibility(View.GONE);
        // 启动Item的进入动画
        if (mItem2Layout.getAnimation() != null) {
            mItem2Layout.getAnimation().startNow();
        }
    }

    /**
     * Same pattern as showItem1Page, for step three.
     */
    private void showItem3Page() {
        // 隐藏Icon
        mItem1Img.setVisibility(View.GONE);
        mItem2Img.setVisibility(View.GONE);
        mItem3Img.setVisibility(View.GONE);


        mItem1MainLayout.setVisibility(View.GONE);
        mItem2MainLayout.setVisibility(View.GONE);
        mItem3MainLayout.setVisibility(View.VISIBLE);
        // 启动Item的进入动画
        if (mItem3Layout.getAnimation() != null) {
            mItem3Layout.getAnimation().startNow();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Empty, so after a network error the built-in steps remain in use.
     */
    @Override
    public void netError() {

    }

    @Override
    public void showGuidance(List<GuidanceBean.DataBeanX.DataBean> data) {
        // data must not be null, since its size becomes pageCount. From here on, both buttons
        // drive the pager instead of the step layouts.
        hasGuidanceData = true;
        // Hides the container of the built-in steps and shows the pager in its place.
        mLayout.setVisibility(View.GONE);
        mViewpager.setVisibility(View.VISIBLE);
        // An empty list sets pageCount to 0, so the next click goes past it and finishes the
        // guide.
        pageCount = data.size();
        currentPage = 0;
        // The step views are now hidden, so their animations and images are dropped.
        clearAnimations();
        clearImages();
        // Only the first result creates the adapter; later results replace its data through
        // updateData.
        if (adapter == null) {
            adapter = new NewbiesAdapter(this, data);
            mViewpager.setAdapter(adapter);
        } else {
            adapter.updateData(data);
        }
    }


    /*****************初始化第一次进入之后应该进入的页面*********************/
    private void finishToCoupon() {
        // Both stored flags, this one and isFirstOpen below, are written before the screen
        // changes, whichever coupon screen opens.
        SPUtil.setBoolean(NewbiesActivity.this, "newbies_type", true);
        UmengUtils.event(NewbiesActivity.this, UmengEnum.trade_voucher_use);
        KLineSPUtils.setBoolean(App.getAppContext(), "isFirstOpen", false);
        // isEmpty is checked first, so a null type never reaches equals. Anything other than ZJWL,
        // including a missing extra, goes to the LxCouponActivity list.
        if (!TextUtils.isEmpty(type) && type.equals("ZJWL")) {//进入证金点卷界面
            startActivity(ZjCouponActivity.class);
        } else { //进入零信点卷列表
            startActivity(LxCouponActivity.class);
        }
        // Closes the guide, so going back from the coupon screen does not return here.
        finish();
    }
}
