package com.ralvato.calftrader.ui.community.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.community.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看选中的图片，可删除当前图片；返回时把剩下的图片（extra "photos"）交回。
 * 传入：current_item（从第几张开始）、photos（图片路径）、show_delete（是否显示删除）。
 */
public class PhotoPreviewActivity extends BaseActivity {

    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_SHOW_DELETE = "show_delete";

    private ArrayList<String> paths;
    private ViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initView() {
        paths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        adapter = new PhotoPagerAdapter(this, paths);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(current);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        updateTitle();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View delete = findViewById(R.id.tv_delete);
        delete.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, true) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    private void deleteCurrent() {
        if (paths.isEmpty()) {
            return;
        }
        paths.remove(viewPager.getCurrentItem());
        if (paths.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        titleView.setText(paths.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + paths.size());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_PHOTOS, paths);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
