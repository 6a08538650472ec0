/*
 * Pages through full images in a ViewPager, one page per path string. Each page inflates an image
 * view and loads the path with Glide, either as a web URI or as a local file. Tapping the image
 * closes the preview when the page is hosted by PhotoPreviewActivity. Pages are keyed by their own
 * root view, added to the container on creation and removed on destroy.
 */
package com.ralvato.calftrader.ui.community.adapter;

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
import com.ralvato.calftrader.ui.community.activity.photo.PhotoPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> paths = new ArrayList<>();

    public PhotoPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = inflater.inflate(R.layout.picker_item_pager, container, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_pager);

        String path = paths.get(position);
        try {
            Uri uri;
            // Any path starting with "http", including "https", is parsed as a URI; anything else
            // is treated as a local file path.
            if (path.startsWith("http")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            // Glide first shows a thumbnail at a tenth of the size, then the full image requested
            // at 800 by 800 pixels with no transform. ic_loading covers both the wait and a failed
            // load.
            Glide.with(context)
                    .load(uri)
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .dontTransform()
                    .override(800, 800)
                    .placeholder(R.mipmap.ic_loading)
                    .error(R.mipmap.ic_loading)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes back only inside PhotoPreviewActivity, and not while that activity is
                    // already finishing, so a closing screen gets no second back press.
                    if (context instanceof PhotoPreviewActivity) {
                        if (! ((Activity) context).isFinishing()) {
                            ((Activity) context).onBackPressed();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while setting up the load is printed, and the page is still added with its
            // image left empty.
            e.printStackTrace();
        }
        container.addView(inflate);
        return inflate;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // matches each page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
        // all pages are destroyed and rebuilt from the current paths.
        return PagerAdapter.POSITION_NONE;
    }
}
