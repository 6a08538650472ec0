/*
 * Feeds a ListView of circle topic posts, and draws each one in an item_bbs row whose
 * TopicViewHolder is kept in the row tag. The topics sit in one list: setTopics and replaceTopics
 * refill it from a TopicListBean response, appendTopics extends it, and clearDatas empties it, and
 * each of these calls notifyDataSetChanged. bind fills the avatar, name, role, follow and badge
 * icons, title, a one-line reply preview built with ReplyAdapter, a nine-image grid loaded with
 * Glide, and the praise and comment counts. Follow and praise taps go to the TopicActionListener
 * by row position, and a tap on the avatar opens BBSMineActivity. When a row binds while the list
 * is scrolled near its end, the PositionListener receives that row's position.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.ui.home.bean.Reply;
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

public class TopicAdapter extends CommonAdapter {
    /**
     * Read in bind to get the last visible position for the near-end check.
     */
    private ListView listView;
    /**
     * Used to read the current customer id and to start BBSMineActivity from an avatar tap.
     */
    private Context context;

    /**
     * May be null; bind checks it before reporting a position.
     */
    private PositionListener positionListener = null;
    /**
     * A single list that is never replaced, only cleared and refilled, so references returned by
     * getTopics and getTopicList stay current.
     */
    private List<TopicListBean.DataBeanX.DataBean.CircleListInfoBean> topics = new ArrayList<>();

    public TopicAdapter(ListView listView, Context context, PositionListener positionListener) {
        this.listView = listView;
        this.context = context;
        this.positionListener = positionListener;
    }

    public List<TopicListBean.DataBeanX.DataBean.CircleListInfoBean> getTopics() {
        return this.topics;
    }

    private RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Must be set before the user can tap a follow icon or praise area, because both click
     * handlers call it directly.
     */
    private TopicActionListener actionListener;

    public void setActionListener(TopicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private String filterText;

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * Clears first; when the response holds no inner data the list stays empty.
     */
    public void setTopics(TopicListBean datas) {
        topics.clear();
        if (datas.getData() != null && datas.getData().getData() != null) {
            // Adds the items of getData().getData().getCircleListInfo() in order. The guard checks
            // only the two outer levels, so a response with inner data must also carry a circle
            // list.
            for (int i = 0; i < datas.getData().getData().getCircleListInfo().size(); i++) {
                this.topics.add(datas.getData().getData().getCircleListInfo().get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void appendTopics(TopicListBean datas) {
        // Appends without clearing and without the null checks that setTopics makes, so the
        // response must carry data, inner data and a circle list.
        for (int i = 0; i < datas.getData().getData().getCircleListInfo().size(); i++) {
            this.topics.add(datas.getData().getData().getCircleListInfo().get(i));
        }
        notifyDataSetChanged();
    }

    public List<TopicListBean.DataBeanX.DataBean.CircleListInfoBean> getTopicList() {
        return this.topics;
    }

    public void replaceTopics(TopicListBean datas) {
        this.topics.clear();
        // Does the same as setTopics but without its null checks, and logs each item's attention
        // flag as it is added.
        for (int i = 0; i < datas.getData().getData().getCircleListInfo().size(); i++) {
            this.topics.add(datas.getData().getData().getCircleListInfo().get(i));
            Log.e("tag", datas.getData().getData().getCircleListInfo().get(i).getIsAttention() + "");
        }

        notifyDataSetChanged();
    }

    @Override
    public void clearDatas() {
        this.topics.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per topic post; an empty list has no rows (getView reads topics.get(position)).
        return topics.size();
    }

    /**
     * Reads the list directly, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public TopicListBean.DataBeanX.DataBean.CircleListInfoBean getTopic(int position) {
        return this.topics.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getTopic(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TopicViewHolder viewHolder;
        // The row is inflated only when there is no recycled view; a recycled view carries its
        // TopicViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_bbs, null);
            viewHolder = new TopicViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicViewHolder) convertView.getTag();
        }
        final TopicListBean.DataBeanX.DataBean.CircleListInfoBean topic = topics.get(position);
        // A null entry skips bind, so the row is returned as it was inflated or as it was last
        // bound.
        if (topic != null && viewHolder != null) {
            viewHolder.bind(topic, position);
        }
        return convertView;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    // 关注与点赞点击监听
    public interface TopicActionListener {
        void onFollowClick(int position);

        void onPraiseClick(int position);
    }

    /**
     * Receives the position of a row bound while the last visible position lies within two of the
     * end of the list.
     */
    public interface PositionListener {
        void onPosition(Integer position);
    }

    /**
     * Non-static because bind uses the adapter's context, listView, listeners and getCount.
     */
    class TopicViewHolder {

        View rootView;

        TextView nameText;
        TextView timeText;
        ImageView heartIcon;
        ImageView essenceIcon;
        ImageView followIcon;
        CircleImageView headImage;
        TextView roleText;
        TextView contentText;
        TextView hotTitle;
        TextView praiseCountText;
        TextView commentCountText;
        LinearLayout supportLayout;

        NineGridImageView imageGrid;
        AllListView replyList;
        View separatorView;
        LinearLayout supportUserLayout;

        public TopicViewHolder(View convertView) {
            rootView = convertView;
            supportUserLayout = (LinearLayout) convertView.findViewById(R.id.support_user_layout);
            hotTitle = (TextView) convertView.findViewById(R.id.hot_title);
            timeText = (TextView) convertView.findViewById(R.id.announce_time);
            nameText = (TextView) convertView.findViewById(R.id.user_name);
            heartIcon = (ImageView) convertView.findViewById(R.id.iv_heart);
            essenceIcon = (ImageView) convertView.findViewById(R.id.iv_essence);
            headImage = (CircleImageView) convertView.findViewById(R.id.header_img);
            roleText = (TextView) convertView.findViewById(R.id.status);
            supportLayout = (LinearLayout) convertView.findViewById(R.id.support_iv);
            followIcon = (ImageView) convertView.findViewById(R.id.iv_follow);
            contentText = (TextView) convertView.findViewById(R.id.content);
            replyList = (AllListView) convertView.findViewById(R.id.replay_ll);
            praiseCountText = (TextView) convertView.findViewById(R.id.support);
            commentCountText = (TextView) convertView.findViewById(R.id.reply);
            imageGrid = (NineGridImageView) convertView.findViewById(R.id.ly_multi_img);
            separatorView = convertView.findViewById(R.id.ly_separator_comment);
        }

        /**
         * Sets the views again on every call because a recycled row still shows the topic it
         * displayed before.
         */
        public void bind(final TopicListBean.DataBeanX.DataBean.CircleListInfoBean topic, final int position) {

            ImageUtil.display(AndroidUtil.getHeadImgUrl()+topic.getUserAvatar(), headImage, R.mipmap.iv_no_image);
            ViewHelper.safelySetText(nameText, topic.getNickname());
            // The role view is hidden for an empty role and shown otherwise.
            roleText.setVisibility(TextUtils.isEmpty(topic.getUserRole()) ? View.GONE : View.VISIBLE);
            roleText.setText(topic.getUserRole());
            // Everything from here on runs only when the topic has a poster id; without one, those
            // views keep whatever a recycled row last showed.
            if (topic != null && topic.getPostmanId() != null) {


                // On the user's own posts the follow icon is INVISIBLE, so it keeps its space in
                // the layout, and it is VISIBLE on other users' posts.
                if (topic.getPostmanId().equals(AndroidUtil.getCustomerId(context))) {

                    followIcon.setVisibility(View.INVISIBLE);
                } else {
                    followIcon.setVisibility(View.VISIBLE);
                }


                // The badge changes only when both flags are non-empty. A top state of "1" shows
                // niuquan_jinghua and wins over a hot flag of "1", which shows niuquan_remen. For
                // example, "1" and "1" give jinghua, and "0" and "1" give remen.
                if (!TextUtils.isEmpty(topic.getTopState()) && !TextUtils.isEmpty(topic.getIfHot())) {
                    if (TextUtils.equals(topic.getTopState(), "1")) {
                        essenceIcon.setVisibility(View.VISIBLE);
                        essenceIcon.setImageResource(R.mipmap.niuquan_jinghua);
                    } else if (TextUtils.equals(topic.getIfHot(), "1")) {
                        essenceIcon.setVisibility(View.VISIBLE);
                        essenceIcon.setImageResource(R.mipmap.niuquan_remen);
                    } else {
                        essenceIcon.setVisibility(View.GONE);
                    }
                }

                Log.e("item.getIsAttention()", topic.getIsAttention() + "");

                // An attention flag of "1" shows already_recommend_gray, and any other value shows
                // add_recommend.
                if ((topic.getIsAttention() + "").equals("1")) {
                    followIcon.setImageResource(R.mipmap.already_recommend_gray);
                } else {
                    followIcon.setImageResource(R.mipmap.add_recommend);
                }

                // The position goes into the icon's tag, and the click handler reads it back so
                // that it reports the row the icon now belongs to.
                followIcon.setTag(position);
                followIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            actionListener.onFollowClick((int) view.getTag());
                        }
                    }
                });
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, BBSMineActivity.class);
                            intent.putExtra("customerId", topic.getPostmanId());
                            context.startActivity(intent);
                        }
                    }
                });

                // The title shows only if it is non-blank after trimming; a title of "  " hides
                // the view.
                if (!TextUtils.isEmpty(topic.getTitle())) {
                    if (!topic.getTitle().trim().equals("")) {
                        ViewHelper.safelySetText(hotTitle, topic.getTitle());
                        hotTitle.setVisibility(View.VISIBLE);
                    } else {
                        hotTitle.setVisibility(View.GONE);
                    }
                } else {
                    hotTitle.setVisibility(View.GONE);
                }

                ViewHelper.safelySetText(timeText, AndroidUtil.splitDate(topic.getModifyTime()));


                // When both the praise nickname and the post content exist, the row shows a
                // one-line preview. A single Reply is built from them and put in a new
                // ReplyAdapter on each bind, and the separator is shown with it.
                if (!TextUtils.isEmpty(topic.getNicknamePraise()) && !TextUtils.isEmpty(topic.getPostContent())) {
                    ReplyAdapter replyAdapter = new ReplyAdapter();
                    Reply reply = new Reply();
                    reply.user_name = topic.getNicknamePraise();
                    reply.content = topic.getPostContent();
                    List<Reply> replyList = new ArrayList<>();
                    replyList.add(reply);
                    replyAdapter.setDatas(replyList);
                    this.replyList.setAdapter(replyAdapter);
                    ViewHelper.setVisibility(this.replyList, true);
                    ViewHelper.setVisibility(separatorView, true);
                } else {
                    ViewHelper.setVisibility(this.replyList, false);
                    ViewHelper.setVisibility(separatorView, false);
                }

                // Sets a line-spacing multiplier of 1.3 with no extra spacing.
                contentText.setLineSpacing(0, 1.3f);
                contentText.setText(topic.getContent());

                // A null or empty picture list passes null to the grid. Otherwise each path is
                // loaded from the image base URL plus that path.
                if (topic.getPicList() == null || topic.getPicList().size() == 0) {
                    imageGrid.setImagesData(null);
                } else {
                    List<String> imgList = topic.getPicList();
                    imageGrid.setAdapter(new NineGridImageViewAdapter() {
                        @Override
                        protected void onDisplayImage(Context context, ImageView imageView, Object o) {
                            loadImage(context, imageView, (String) o);
                        }

                        // Glide loads the picture as a Bitmap into a SimpleTarget, so its size is
                        // known before it is shown and the view can be resized to fit.
                        protected void loadImage(final Context context, final ImageView imageView, String imgUrl) {
                            Glide.with(context)
                                    .load(AndroidUtil.getImgUrl() + imgUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            applyBitmap(bitmap, glideAnimation);
                                        }

                                        public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            int measuredWidth = imageView.getWidth();
                                            //再来计算高度 measuredHeight 就是我们要动态设置的高度
                                            int measuredHeight = (int) ((float) height * measuredWidth / width);
                                            //得到ImageView 的 LayoutParams
                                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                            layoutParams.width = measuredWidth;
                                            layoutParams.height = measuredHeight;
                                            imageView.setImageBitmap(bitmap);
                                            imageView.requestLayout();
                                        }
                                    });
                        }
                    });
                    imageGrid.setImagesData(imgList);
                }

                // A praise flag of "0" shows ic_support_done, "1" shows ic_support, and any other
                // value shows ic_support_done.
                if (("" + topic.getIsPraise()).equals("0")) {
                    heartIcon.setImageResource(R.mipmap.ic_support_done);
                } else if (("" + topic.getIsPraise()).equals("1")) {
                    heartIcon.setImageResource(R.mipmap.ic_support);
                } else {
                    heartIcon.setImageResource(R.mipmap.ic_support_done);
                }

                praiseCountText.setText("" + topic.getPraiseCounts());
                commentCountText.setText("" + topic.getCommentNum());
                supportLayout.setTag(position);
                supportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Reads the tag from the holder's supportLayout, which each bind
                            // overwrites, so the tap reports the position most recently bound to
                            // this row.
                            actionListener.onPraiseClick((int) supportLayout.getTag());
                        }
                    }
                });

                // The check looks only at the scroll state, not at this row. With 20 topics, a
                // last visible position of 18 or 19 reports the row being bound, and 17 does not.
                int lastPos = listView.getLastVisiblePosition();
                if (getCount() - 2 <= lastPos && lastPos <= getCount() && positionListener != null) {
                    positionListener.onPosition(position);
                }
            }
        }

        private CharSequence emptyText(String name, String hotTitle) {
            return "";
        }
    }

}
