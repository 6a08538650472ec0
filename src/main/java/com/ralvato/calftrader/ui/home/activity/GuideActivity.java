/*
 * Shows a portrait, swipeable series of four full-screen images, then lets the user leave from the
 * last page. On the last page a tappable indicator appears that stores false under the "guide"
 * preference and routes the user to registration when no token is stored, or to the main screen
 * otherwise, then closes this screen. onCreate sets the layout before initViews looks up the pager
 * and indicator, and initPageListener must come after initViews because it uses the pager.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.bus.UserBusUtil;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;

/**
 * Func: 引导页
 */

public class GuideActivity extends Activity {

    /**
     * Drawable ids in page order; the array length is the adapter's page count, so adding an image
     * adds a page.
     */
    private int[] guideImages = new int[]{
            R.drawable.guide_img1, R.drawable.guide_img2, R.drawable.guide_img3, R.drawable.guide_img4
    };
    private ViewPager viewPager;
    private LinearLayout guideIndicator;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        guideIndicator = (LinearLayout) findViewById(R.id.ll_guide);
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    private void initPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The literal 3 is the last page index only while guideImages holds four entries;
                // on any other page the indicator is hidden again.
                if (position == 3) {
                    guideIndicator.setVisibility(View.VISIBLE);
                    // Each time the last page is selected a new listener replaces the previous
                    // one, so only one enterApp handler is attached.
                    guideIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            enterApp();
                        }
                    });
                } else guideIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The flag is written before the destination is chosen, so it is stored whichever screen
     * opens; TextUtils.isEmpty treats both a null and an empty token as logged out, which leads to
     * registration. finish() removes this screen from the back stack.
     */
    private void enterApp() {
        SPUtil.setGuideBoolean(this,"guide",false);
        String currentToken = AndroidUtil.getToken(this);
        if(TextUtils.isEmpty(currentToken)){
            UserBusUtil.goToRegisterActivity(this);
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        initPageListener();
    }


    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view that instantiateItem returned keeps the container from holding
            // pages the pager has discarded.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built on demand for positions 0 to 3; each is a new ImageView cropped to
            // fill the page.
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(guideImages[position]);
            container.addView(iv);
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so an identity check is enough.
            return view == object;
        }
    }
}
