/*
 * Pages through full-size images, one page per entry, where each entry is a web address or a local
 * file path. instantiateItem inflates a page and loads the image with Glide, first at a 0.1
 * thumbnail scale, requested at 800 by 800, with a loading icon as placeholder and on error. It
 * then adds the page to the container and returns the page view itself as the key, which
 * isViewFromObject compares by identity and destroyItem removes. Tapping an image goes back when
 * the context is a PhotoPreviewActivity that is not finishing. getItemPosition returns
 * POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.communitycenter.activity.photo.PhotoPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示大图的pageradapter
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> imagePaths = new ArrayList<>();//资源文件，来自网络或sd卡
    private Context context;
    private LayoutInflater inflater;


    public PhotoPagerAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        // The adapter keeps the caller's list reference, so changes to that list appear once
        // notifyDataSetChanged is called.
        this.imagePaths = imagePaths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.picker_item_pager, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_pager);
        String path = imagePaths.get(position);
        try {
            Uri uri;
            // Any path starting with "http", including https, is parsed as a URL. Anything else is
            // treated as a file path, for example "/sdcard/a.jpg" becomes a file URI.
            if (path.startsWith("http")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }

            Glide.with(context).load(uri).thumbnail(0.1f).dontAnimate().dontTransform()
                    .override(800, 800).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_loading).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof PhotoPreviewActivity) {
                        if (!((Activity) context).isFinishing()) {
                            ((Activity) context).onBackPressed();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // After an exception the page is still added and returned, so the pager keeps one page
            // per entry even when loading setup fails.
            e.printStackTrace();
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
