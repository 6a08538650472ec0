/*
 * Fills each row of the activity list with one ActivityData item: its title, its end time, its
 * picture and a tap that opens the item's link in a web page titled with the item's title. Rows
 * reuse convertView through a ViewHolder stored in the view's tag. The type given at construction
 * applies to every row and decides whether the previous marker is shown.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.bus.JumpUtil;
import com.ralvato.calftrader.ui.home.bean.HotActivityData;
import com.ralvato.calftrader.utils.ImageUtil;

public class HotActivityAdapter extends CommonAdapter<HotActivityData.HotActivityDataX.ActivityData> {

    /**
     * Uses the same codes as the loader: 1002 shows the previous marker and any other value hides
     * it.
     */
    private int type = 1001;

    public HotActivityAdapter(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated without a parent and keeps its holder in the tag, so recycled rows
        // skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_activity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HotActivityData.HotActivityDataX.ActivityData item = getItem(position);
        Log.d("xxxx", "getView: " + item);
        // A null item leaves a recycled row showing whatever it showed before.
        if (item != null) {
            if (type == 1002) {
                holder.previous.setVisibility(View.VISIBLE);
            } else {
                holder.previous.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(item.title);
            holder.tvTime.setText(item.endTime);
            // A new listener is set on each bind, so a reused row opens the link of its current
            // item rather than an old one.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.openWeb(v.getContext(), item.title, item.getLinkAddress(), true);
                }
            });
            ImageUtil.display(holder.imageView.getContext(), item.getPicOne(), holder.imageView, R.color.bg_grey);
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.iv_cv_img_activity) ImageView imageView;
        @BindView(R.id.rl_previous_activity) View previous;
        @BindView(R.id.tv_time) TextView tvTime;

        /**
         * The row's root view is kept so that taps anywhere on the row open the link.
         */
        View rootView;

        ViewHolder(View convertView) {
            rootView = convertView;
            ButterKnife.bind(this, convertView);
        }
    }
}
