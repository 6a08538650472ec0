/*
 * Backs a ListView of community posts. It holds the post items, inflates or recycles one row per
 * item, fills the row from that item, and passes avatar, follow and like taps to listeners set
 * from outside. setData replaces the list and appendData adds a page at the end, and both refresh
 * the ListView. While a row is bound, if the ListView's last visible position equals the last
 * index, the load-more callback receives that row's position. The three click listeners are called
 * directly from the row handlers, so they must be set before the user can tap a row.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.base.callback.OnLikeClickListener;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.main.bean.Reply;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.CircleImageView;
import com.ralvato.calftrader.widget.gridimage.NineGridImageView;
import com.ralvato.calftrader.widget.gridimage.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryMainAdapter extends BaseAdapter {

    /**
     * This single list is what getCount, getItem and getItemAt read. setData and appendData change
     * it in place and never replace it.
     */
    private List<CircleHomeItem.DataBeanX.DataBean> dataList = new ArrayList<>();
    private Context context;

    /**
     * Used only to read the last visible position for the automatic load-more check in bindItem.
     */
    private ListView listView;

    private LoadMoreListener loadMoreListener = null;

    private OnFollowClickListener followListener; // 关注点击事件接口对象

    private OnLikeClickListener likeListener;  // 点赞点击事件接口对象

    private onIconClickListener iconClickListener; // 点击头像事件接口对象

    public DiscoveryMainAdapter(ListView listView,Context context,LoadMoreListener loadMoreListener) {
        this.listView = listView;
        this.context  = context;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
     */
    public CircleHomeItem.DataBeanX.DataBean getItemAt(int position) {
        return dataList.get(position);
    }

    // 关注点击事件
    public void setFollowClickListener(OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    // 点赞点击事件
    public void setLikeClickListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    // 头像点击事件
    public void setIconClickListener(onIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * Keeps the existing items and adds the new page's items after them. For example, with 10
     * items and a page of 5, rows 10 to 14 are new.
     */
    public void appendData(CircleHomeItem.DataBeanX listDatas) {
        dataList.addAll(listDatas.getData());
        notifyDataSetChanged();
    }

    /**
     * Copies the elements one by one into the adapter's own list, so the caller's list object is
     * not kept. An empty list leaves the adapter with no rows.
     */
    public void setData(List<CircleHomeItem.DataBeanX.DataBean> datas) {
        dataList.clear();
        for(int i=0;i<datas.size();i++){
            dataList.add(datas.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The id is just the position, so ids do not follow an item when data is inserted or replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row view gets a ViewHolder, stored as its tag. A recycled row reads the same
        // holder back, so ButterKnife's view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_discovery_main, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CircleHomeItem.DataBeanX.DataBean data = getItemAt(position);
        bindItem(viewHolder, data, position);
        return convertView;
    }

    /**
     * Rows are recycled, so each branch below sets its views in both cases. Otherwise a row would
     * keep images, icons or visibility left over from an earlier item.
     */
    private void bindItem(ViewHolder holder, final CircleHomeItem.DataBeanX.DataBean item, final int position) {
        // 头像
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + item.getUserAvatar(), holder.mHeaderImg, R.mipmap.iv_no_image);
        // 昵称
        ViewHelper.safelySetText(holder.mUserName, item.getNickname());
        //内容
        holder.mContent.setText("" + item.getContent());

        // The grid gets a fresh adapter on every bind, which prefixes each picture path with the
        // image base URL. With no pictures, setImagesData(null) clears the pictures a recycled row
        // may still show.
        if (item.getPicList() != null && item.getPicList().size() != 0) {
            holder.mLyMultiImg.setAdapter(new NineGridImageViewAdapter<String>() {

                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    displayImage(context, imageView, s);
                }

                protected void displayImage(Context context, ImageView imageView, String url) {
                    ImageUtil.display(AndroidUtil.getImgUrl() + url, imageView, R.mipmap.other_empty);
                }
            });
            holder.mLyMultiImg.setImagesData(item.getPicList());
        } else {
            holder.mLyMultiImg.setImagesData(null);
        }
        //判断是否是加关注
        if(item.getIsAttention() == 2){
            holder.mIvFollow.setVisibility(View.INVISIBLE);
        }else{
            holder.mIvFollow.setVisibility(View.VISIBLE);
            holder.mIvFollow.setImageResource(1 == item.getIsAttention() ? R.mipmap.already_recommend : R.mipmap.add_recommend);
        }

        //点赞数
        holder.mSupport.setText("" + item.getPraiseCounts());
        //评论数
        holder.mReply.setText("" + item.getCommentNum());
        //判断是否点赞
        if(item.getIsPraise() == 0){
            holder.mIvHeart.setImageResource(R.mipmap.ic_support_done);
        }else{
            holder.mIvHeart.setImageResource(R.mipmap.ic_support);
        }

        //评价内容展示
        if (item.getCommentNum() != 0) {
            Reply apply = new Reply();
            apply.user_name = item.getNicknamePraise();
            apply.content = item.getPostContent();
            ArrayList<Reply> replyList = new ArrayList<>();
            replyList.add(apply);

            ReplyAdapter replyAdapter = new ReplyAdapter();
            replyAdapter.setDatas(replyList);
            holder.mReplayLl.setAdapter(replyAdapter);
            ViewHelper.setVisibility(holder.mReplayLl, true);
            ViewHelper.setVisibility(holder.mLySeparatorComment, true);
        } else {
            ViewHelper.setVisibility(holder.mReplayLl, false);
            ViewHelper.setVisibility(holder.mLySeparatorComment, false);
        }

        //如果是ListView的最后一行那么执行自动加载更多的方法
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (this.getCount() - 1 == lastVisiblePosition) {
            loadMoreListener.loadMore(position);
        }

        //绑定点击事件
        bindClickListeners(holder, item, position);
    }

    /**
     * Runs on every bind, so the listeners set on a recycled row replace the previous ones. Each
     * handler captures this bind's item and position.
     */
    private void bindClickListeners(ViewHolder holder, final CircleHomeItem.DataBeanX.DataBean item, final int position) {

        holder.mHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the avatar does nothing when the poster id is empty or null.
                if(!TextUtils.isEmpty(item.getPostmanId())){
                    iconClickListener.clickIcon(item.getPostmanId()); // 回调点击事件
                }

            }
        });

        //关注点击事件
        holder.mIvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow callback is always called. An empty poster id is passed on as an
                // empty string, so the receiver must handle that case.
                if(!TextUtils.isEmpty(item.getPostmanId())){
                    followListener.clickFollow(item.getPostmanId(),position); // 回调点击事件
                }else{
                    followListener.clickFollow("",position); // 回调点击事件
                }
            }
        });

        //点赞点击事件
        holder.mSupportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the circle id, not the poster id, together with the row position, so the
                // receiver can update this row.
                likeListener.clickLike(item.getCircleId(),position); // 回调点击事件
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * DiscoveryMainAdapter$ViewHolder$$ViewBinder. Each id must exist in
     * layout_item_discovery_main with a matching view type.
     */
    static class ViewHolder {
        @Bind(R.id.header_img)
        CircleImageView mHeaderImg;
        @Bind(R.id.user_name)
        TextView mUserName;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.iv_follow)
        ImageView mIvFollow;
        @Bind(R.id.iv_essence)
        ImageView mIvEssence;
        @Bind(R.id.hot_title)
        TextView mHotTitle;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.ly_multi_img)
        NineGridImageView mLyMultiImg;
        @Bind(R.id.announce_time)
        TextView mAnnounceTime;
        @Bind(R.id.support_user_layout)
        LinearLayout mSupportUserLayout;
        @Bind(R.id.iv_heart)
        ImageView mIvHeart;
        @Bind(R.id.support)
        TextView mSupport;
        @Bind(R.id.support_iv)
        LinearLayout mSupportIv;
        @Bind(R.id.reply)
        TextView mReply;
        @Bind(R.id.ly_separator_comment)
        View mLySeparatorComment;
        @Bind(R.id.replay_ll)
        AllListView mReplayLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 加载更多监听(自动加载更多)
     */
    public interface LoadMoreListener {
        /**
         * Receives the position of the row that was being bound when the last-row condition held.
         */
        void loadMore(Integer position);
    }
}
