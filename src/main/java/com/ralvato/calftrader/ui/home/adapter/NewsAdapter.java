/*
 * Lists news items in two row layouts chosen by each item's type, and opens NewsDetailActivity
 * when a row's content area is tapped. It also asks for more data as rows near the end of the list
 * are bound. getView inflates or recycles a row of the item's type, fills it through TypeOneHolder
 * or TypeTwoHolder, and sizes the cover image. It then checks the ListView's last visible position
 * and calls OnLoadMoreListener.onBottomReached. formatTime turns a creation time into a short
 * label relative to now. The ListView passed to the constructor supplies both the context and the
 * scroll position, which ties the adapter to that one list.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.home.activity.NewsDetailActivity;
import com.ralvato.calftrader.ui.home.bean.HomeMessageItem;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.UmengUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页 --最新根据返回上滑一句OnloadMoreListener显示适配器类
 */
public class NewsAdapter extends CommonAdapter<HomeMessageItem.DataBeanX.DataBean> {

    /**
     * Must match the two values returned by getItemViewType: TYPE_ONE is 0 and TYPE_TWO is 1.
     */
    static final int VIEW_TYPE_COUNT = 2;

    private int TYPE_ONE = 0;
    private int TYPE_TWO = 1;

    private Context context;
    private OnLoadMoreListener loadMoreListener;

    private ListView listView;

    /**
     * The listener is called from getView, so it should be set here or through setLoadMoreListener
     * before the list shows rows.
     */
    public NewsAdapter(ListView mList, OnLoadMoreListener listener) {
        listView = mList;
        loadMoreListener = listener;
        context = listView.getContext();
    }

    public void setLoadMoreListener(OnLoadMoreListener mListener) {
        loadMoreListener = mListener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        TypeOneHolder holder = null;
        TypeTwoHolder holder2 = null;
        // Only one of holder and holder2 is assigned, matching itemViewType; the other stays null
        // and is not touched in that type's branch.
        if (convertView == null) {
            if (itemViewType == TYPE_ONE) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newest_itemtype1, null);
                holder = new TypeOneHolder();
                holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rel_left);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.newest_content_iv);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_ll);
                holder.contentView = (TextView) convertView.findViewById(R.id.newset_content);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.roleView = (TextView) convertView.findViewById(R.id.tv_user_role1);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.praiseView = (TextView) convertView.findViewById(R.id.tv_praise);
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newest_itemtype2, null);
                holder2 = new TypeTwoHolder();
                holder2.coverImage = (ImageView) convertView.findViewById(R.id.typetwonewest_content_iv);
                holder2.contentLayout = (LinearLayout) convertView.findViewById(R.id.ziti_layout_typetwo);
                holder2.titleView = (TextView) convertView.findViewById(R.id.newset_contenttype2);
                holder2.timeView = (TextView) convertView.findViewById(R.id.tv_timetype2);
                holder2.roleView = (TextView) convertView.findViewById(R.id.tv_user_role2);
                holder2.praiseView = (TextView) convertView.findViewById(R.id.tv_praisetype2);
                convertView.setTag(holder2);
            }
        } else {
            if (itemViewType == TYPE_ONE) {
                holder = (TypeOneHolder) convertView.getTag();
            } else {
                holder2 = (TypeTwoHolder) convertView.getTag();
            }
        }

        final HomeMessageItem.DataBeanX.DataBean item = getItem(position);
        if (itemViewType == TYPE_ONE) {
            ImageUtil.display(item.getHomePic(), holder.coverImage, Integer.valueOf(R.mipmap.other_empty));
            // The guard checks createTime, which the text shown is formatted from. When
            // the guard fails, the time text is cleared.
            if (!TextUtils.isEmpty(item.getCreateTime()) && item.getCreateTime().length() > 16) {
                holder.timeView.setText(formatTime(item.getCreateTime()));
            } else {
                holder.timeView.setText("");
            }
            holder.praiseView.setText(item.getPraiseCounts() + "\u4eba\u8d5e");
            holder.titleView.setText(item.getTitle());
            if (!TextUtils.isEmpty(item.getUserRole())) {
                holder.roleView.setText(item.getUserRole());
            } else {
                holder.roleView.setText("");
            }
            holder.contentView.setText(item.getDescribeContent());
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick filters repeated taps so a quick double tap does not open
                    // the detail screen twice. An analytics event is recorded, and the position is
                    // sent as a string extra "pos" next to "informationId".
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (item != null) {
                            UmengUtils.event(context, UmengEnum.home_zuixinxiaoxi);
                            Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                            intent.putExtra("informationId", item.getInformationId());
                            intent.putExtra("pos", "" + position);
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });

            // Read before the layout callback is added; the bottom check further down uses this
            // value.
            int lastVisiblePosition = listView.getLastVisiblePosition();

            final TypeOneHolder finalHolder = holder;
            // The container's height is known only after layout, so the cover is resized in a
            // one-shot global layout callback that removes itself after its first run.
            holder.leftLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustImageHeight(finalHolder.coverImage, finalHolder.leftLayout.getHeight());
                    finalHolder.leftLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // For example, with 10 items a last visible position of 8, 9 or 10 triggers
            // onBottomReached, passing the position of the row being bound.
            if (getCount() - 2 <= lastVisiblePosition && lastVisiblePosition <= getCount()) {
                //滑动到最底部，并且显示listview的最后一个item
                loadMoreListener.onBottomReached(position);
            }
        } else {
            ImageUtil.display(item.getPicOne(), holder2.coverImage, Integer.valueOf(R.mipmap.other_empty));
            holder2.titleView.setText(item.getTitle());

            // Type-two covers span the screen width minus 20 dp and keep a 702:316 aspect; a width
            // of 702 px gives a height of 316 px, with integer division truncating any fraction.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder2.coverImage.getLayoutParams();
            layoutParams.width = AndroidUtil.getScreenWidth(context) - AndroidUtil.dip2px(context, 20);
            layoutParams.height = layoutParams.width * 316 / 702;
            holder2.coverImage.setLayoutParams(layoutParams);

            holder2.timeView.setText(formatTime(item.getCreateTime()));
            holder2.praiseView.setText(item.getPraiseCounts() + "\u4eba\u8d5e");
            if (!TextUtils.isEmpty(item.getUserRole())) {
                holder2.roleView.setText(item.getUserRole());
            } else {
                holder2.roleView.setText("");
            }
            holder2.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (item != null) {
                            UmengUtils.event(context, UmengEnum.home_zuixinxiaoxi);
                            Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                            intent.putExtra("informationId", item.getInformationId());
                            intent.putExtra("pos", "" + position);
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });

            int lastVisiblePosition = listView.getLastVisiblePosition();
            if (getCount() - 2 <= lastVisiblePosition && lastVisiblePosition <= getCount()) {
                //滑动到最底部，并且显示listview的最后一个item
                loadMoreListener.onBottomReached(position);
            }
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than the string "1", including null, uses layout two.
        String type = getItem(position).getType();
        //类型"1"使用布局一,其余使用布局二
        return TextUtils.equals(type, "1") ? TYPE_ONE : TYPE_TWO;
    }

    /**
     * 格式化时间
     */
    public String formatTime(String timeString) {
        // Expects timeString in yyyy-MM-dd HH:mm:ss order, because the current time is formatted
        // the same way and the two are compared substring by substring. At least ten characters
        // are needed, and the same-day branch reads up to sixteen.
        String disPlayTime = "";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTimeString = simpleDateFormat.format(date);
        String timeString2 = timeString.substring(8, 10);
        String currentTime2 = currentTimeString.substring(8, 10);
        String timeMonth2 = timeString.substring(5, 7);
        String currentTimeMonth2 = currentTimeString.substring(5, 7);
        String timeYear = timeString.substring(0, 4);
        String currentYear = currentTimeString.substring(0, 4);
        // Within the same year and month, the same day shows HH:mm, one day earlier shows a fixed
        // label, and two or more days earlier shows MM-dd; a later day leaves the result empty.
        if (Integer.parseInt(currentYear) - Integer.parseInt(timeYear) == 0) {
            if (Integer.parseInt(currentTimeMonth2) - Integer.parseInt(timeMonth2) == 0) {
                if (Integer.parseInt(currentTime2) - Integer.parseInt(timeString2) == 0) {
                    disPlayTime = timeString.substring(11, 16);
                } else if (Integer.parseInt(currentTime2) - Integer.parseInt(timeString2) == 1) {
                    disPlayTime = "\u6628\u5929";
                } else if (Integer.parseInt(currentTime2) - Integer.parseInt(timeString2) > 1) {
                    disPlayTime = timeString.substring(5, 10);
                }
            } else {
                // Across a month boundary the day numbers cannot simply be subtracted, so epoch
                // milliseconds are compared instead.
                long todayb = new Date().getTime();

                // Rounds the current time down to a UTC day boundary and subtracts eight hours,
                // giving midnight of that date at UTC+8.
                long today = todayb - todayb % (1000 * 60 * 60 * 24) - 8 * 60 * 60 * 1000;
                long yesterday = today - DateUtil.dateToLong(timeString);

                // A time within the 24 hours before that midnight gets the same label as a one-day
                // difference in the same month; anything else shows MM-dd.
                if (yesterday > 0 && yesterday < (1000 * 60 * 60 * 24)) {
                    disPlayTime = "\u6628\u5929";
                } else {
                    disPlayTime = timeString.substring(5, 10);
                }
            }
        } else {
            // A different year shows only yyyy-MM.
            disPlayTime = timeString.substring(0, 7);
        }
        return disPlayTime;
    }

    /**
     * Holds the type-one row views; leftLayout's laid-out height drives the cover size.
     */
    private class TypeOneHolder {
        RelativeLayout leftLayout;
        ImageView coverImage;
        LinearLayout contentLayout;
        TextView contentView, titleView, timeView, praiseView, roleView;

    }

    private class TypeTwoHolder {
        private TextView titleView, timeView, praiseView, roleView;
        private LinearLayout contentLayout;
        private ImageView coverImage;
    }

    /**
     * Sets the cover's height to the container height and its width to height * 210 / 169, so a
     * height of 169 px gives a width of 210 px. The cast requires the image to sit inside a
     * RelativeLayout.
     */
    private void adjustImageHeight(View container, int containerheight) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = containerheight;
        layoutParams.width = layoutParams.height * 210 / 169;
        container.setLayoutParams(layoutParams);
    }

    /**
     * Callback for the near-bottom check in getView; position is the row that was being bound when
     * the check passed.
     */
    public interface OnLoadMoreListener {
        void onBottomReached(Integer position);
    }
}
