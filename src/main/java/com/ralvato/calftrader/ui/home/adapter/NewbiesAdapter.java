/*
 * Shows one full-size image per guidance entry in a ViewPager, each page being a bare ImageView
 * loaded through ImageUtil. updateData replaces the list and forces every page to rebuild.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.home.bean.GuidanceBean;
import com.ralvato.calftrader.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页：每页一张后台配置的图片
 */
public class NewbiesAdapter extends PagerAdapter {
    private Context context;
    private List<GuidanceBean.DataBeanX.DataBean> data = new ArrayList<>();

    public NewbiesAdapter(Context context, List<GuidanceBean.DataBeanX.DataBean> data) {
        this.context = context;
        updateData(data);
    }

    public void updateData(List<GuidanceBean.DataBeanX.DataBean> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing; a non-null
        // list is stored as given.
        this.data = data == null ? new ArrayList<GuidanceBean.DataBeanX.DataBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The entry's title serves as the accessibility description of the image.
        imageView.setContentDescription(data.get(position).getTitle());
        // The other_empty image is passed as the fallback for the image load.
        ImageUtil.display(data.get(position).getImage(), imageView, R.mipmap.other_empty);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page after
        // notifyDataSetChanged, so replaced data shows new images.
        return POSITION_NONE;
    }
}
