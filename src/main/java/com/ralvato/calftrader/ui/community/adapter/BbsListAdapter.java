/*
 * Feeds a ListView with community posts held in one adapter-owned list: setDatas replaces the
 * list, addDatas appends a page and clearDatas empties it, each followed by notifyDataSetChanged
 * so the ListView rebinds. getView reuses a row's BbsViewHolder through the view tag and hands the
 * post to bind, which fills the row and wires its clicks. Row taps open BBSDetailActivity, support
 * taps go to the ItemActionListener with the row position, and bind asks the LoadMoreListener for
 * more data when the ListView's last visible row is near the end. The ListView and
 * LoadMoreListener come from the constructor; the ItemActionListener is set later and must be in
 * place before a support tap.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.home.bean.BBS;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;
import com.ralvato.calftrader.widget.gridimage.NineGridImageView;
import com.ralvato.calftrader.widget.gridimage.NineGridImageViewAdapter;
import com.ralvato.calftrader.widget.AllListView;

import java.util.ArrayList;
import java.util.List;

public class BbsListAdapter extends CommonAdapter {

    /**
     * Backing list for every row; getBbsList hands out this same instance, so callers see later
     * changes, and their own edits appear after the next notifyDataSetChanged.
     */
    private List<BBS> bbsList = new ArrayList<BBS>();
    String circleId = "";

    private LoadMoreListener loadMoreListener = null;

    private RefreshListener refreshListener;
    private ItemActionListener itemActionListener;
    private String keyword;
    private Context context;
    /**
     * Queried in bind for its last visible position to decide when to request the next page.
     */
    private ListView listView;

    public BbsListAdapter(String circleId, ListView listView, Context context, LoadMoreListener loadMoreListener) {
        this.listView = listView;
        this.circleId = circleId;
        this.context = context;
        this.loadMoreListener = loadMoreListener;
    }

    public List<BBS> getBbsList() {
        return bbsList;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Replaces the contents with datas; a null or empty list leaves the adapter empty but still
     * notifies, so the ListView clears its rows. The raw list is copied unchecked, so its elements
     * are assumed to be BBS.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setDatas(List datas) {
        if (bbsList == null) bbsList = new ArrayList<BBS>();
        bbsList.clear();
        if (datas != null && datas.size() > 0) {
            bbsList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows; a null or empty page changes nothing and triggers no
     * redraw.
     */
    public void addDatas(List<BBS> datas) {
        if (bbsList == null) bbsList = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            bbsList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearDatas() {
        bbsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bbsList.size() == 0 ? 0 : bbsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getBbs(position);
    }

    public BBS getBbs(int position) {
        return bbsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates item_bbs only when the ListView offers no recycled row; a recycled row already
     * carries its BbsViewHolder in the tag, so the findViewById lookups run once per row view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View holder;
        final BBS bbs;
        BbsViewHolder viewHolder;
        if (null == convertView) {
            holder = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bbs, null);
            viewHolder = new BbsViewHolder(holder);
            holder.setTag(viewHolder);
        } else {
            holder = convertView;
            viewHolder = (BbsViewHolder) holder.getTag();
        }
        bbs = this.getBbs(position);

        if (null != bbs && viewHolder != null) {
            viewHolder.bind(bbs, position);
        }

        return holder;
    }

    /**
     * Caches the child views of one item_bbs row; bind must set every shown field each time
     * because the same holder serves different posts as rows are recycled.
     */
    class BbsViewHolder {
        View itemView;
        LinearLayout supportUserLayout;
        TextView hotTitle, announceTime;
        TextView userName;
        ImageView heartIcon, essenceIcon;
        CircleImageView headerImg;
        TextView statusText;
        LinearLayout supportLayout;
        TextView contentText;
        AllListView replyListView;
        TextView supportCount;
        TextView replyCount;

        NineGridImageView imageGrid;
        View separatorView;

        public BbsViewHolder(View convertView) {
            itemView = convertView;
            supportUserLayout = (LinearLayout) convertView.findViewById(R.id.support_user_layout);
            hotTitle = (TextView) convertView.findViewById(R.id.hot_title);
            announceTime = (TextView) convertView.findViewById(R.id.announce_time);
            userName = (TextView) convertView.findViewById(R.id.user_name);
            heartIcon = (ImageView) convertView.findViewById(R.id.iv_heart);
            essenceIcon = (ImageView) convertView.findViewById(R.id.iv_essence);
            headerImg = (CircleImageView) convertView.findViewById(R.id.header_img);
            statusText = (TextView) convertView.findViewById(R.id.status);
            supportLayout = (LinearLayout) convertView.findViewById(R.id.support_iv);
            contentText = (TextView) convertView.findViewById(R.id.content);
            replyListView = (AllListView) convertView.findViewById(R.id.replay_ll);
            supportCount = (TextView) convertView.findViewById(R.id.support);
            replyCount = (TextView) convertView.findViewById(R.id.reply);

            imageGrid = (NineGridImageView) convertView.findViewById(R.id.ly_multi_img);
            separatorView = convertView.findViewById(R.id.ly_separator_comment);
        }

        private CharSequence formatText(String start, String end) {
            return "";
        }


        public void bind(final BBS bbs, final int position) {
            // Only the first row gets the rounded white background; every other row is reset to
            // plain white, so a recycled first row loses its corners.
            if (position == 0) {
                itemView.setBackgroundResource(R.drawable.bg_shape_white_corner);
            } else {
                itemView.setBackgroundResource(R.color.white);
            }

            // The detail screen gets the post's own circleId, not the adapter's circleId field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BBSDetailActivity.class);
                    intent.putExtra("circleId", bbs.circleId);
                    v.getContext().startActivity(intent);
                }
            });
            // Returning false leaves the long press unconsumed, so the normal click handling still
            // runs.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });


            // The avatar URL is AndroidUtil's head-image base URL with the post's header_img
            // appended; iv_no_image is the placeholder passed to ImageUtil.
            ImageUtil.display(AndroidUtil.getHeadImgUrl()+ bbs.header_img,headerImg, Integer.valueOf(R.mipmap.iv_no_image));
            ViewHelper.safelySetText(userName, bbs.user_name);
            statusText.setVisibility(TextUtils.isEmpty(bbs.user_level) ? View.GONE : View.VISIBLE);
            statusText.setText(bbs.user_level);

            String topStr = bbs.type;
            String essenceStr = bbs.isAttention;
            headerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isFastDoubleClick()) return;

                }
            });
            ViewHelper.safelySetText(hotTitle, bbs.title);
            ViewHelper.safelySetText(announceTime, AndroidUtil.splitDate(bbs.subfiledTime));
            contentText.setLineSpacing(0, 1.3f);
            contentText.setText(bbs.content);

            // With no pictures the grid gets null image data; otherwise a new grid adapter is set
            // on every bind, prefixing each path with AndroidUtil's image base URL and using
            // other_empty as the placeholder.
            if (bbs.piclist == null || bbs.piclist.size() == 0) {
                imageGrid.setImagesData(null);
            } else {
                List<String> multiUrls = bbs.piclist;
                imageGrid.setAdapter(new NineGridImageViewAdapter<String>(){


                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        loadImage(context, imageView, s);
                    }

                    protected void loadImage  (Context context, ImageView imageView, String s) {
                        ImageUtil.display(AndroidUtil.getImgUrl() + s,imageView, Integer.valueOf(R.mipmap.other_empty));
                    }
                });

                imageGrid.setImagesData(multiUrls);
            }

            // Prefixing with an empty string turns ispraise into text whatever its type, and a
            // null becomes the text null instead of throwing; only "1" selects ic_support, while
            // "0" and every other value show ic_support_done.
            if (("" + bbs.ispraise).equals("0")) {
                heartIcon.setImageResource(R.mipmap.ic_support_done);
            } else if (("" + bbs.ispraise).equals("1")) {
                heartIcon.setImageResource(R.mipmap.ic_support);
            } else {
                heartIcon.setImageResource(R.mipmap.ic_support_done);
            }
            supportCount.setText("" + bbs.support_num);
            replyCount.setText("" + bbs.reply_num);

            // The row position rides in the support button's tag and is read back on click, so the
            // listener receives the position this row currently shows; isFastDoubleClick drops
            // rapid repeat taps.
            supportLayout.setTag(position);
            supportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DeviceUtils.isFastDoubleClick())
                        itemActionListener.onSupportClick((Integer) supportLayout.getTag());

                }
            });
            // Request the next page once the list is scrolled near its end
            int last = listView.getLastVisiblePosition();
            // Example with 20 posts: a last visible position of 18, 19 or 20 satisfies 18 <= last
            // <= 20 and calls onLoadMore, while 17 does not. The check runs in every bind, so each
            // row bound while it holds makes its own call with that row's position.
            if (getCount() - 2 <= last && last <= getCount()) {
                loadMoreListener.onLoadMore(position);
            }
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface ItemActionListener {
        void onItemClick(int position);

        void onSupportClick(int position);
    }

    public interface LoadMoreListener {
        void onLoadMore(Integer position);
    }
}
