/*
 * Feeds a ListView with discovery posts, one row per item in an internal list. getView reuses rows
 * through a ViewHolder stored as the view tag. bindItem fills every view from the item, then
 * bindListeners wires taps on the avatar, follow icon and like area to three callbacks set from
 * outside. Data changes go through replaceItems, appendData or clear, each of which calls
 * notifyDataSetChanged. Because rows are recycled, each bind sets every state it shows
 * (visibility, icons, text) for both branches of a condition.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.base.callback.OnLikeClickListener;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.ui.community.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.home.bean.Reply;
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
    View rootView;
    private String keyword;
    private ListView listView;
    /**
     * Starts empty and is never reassigned, so the reference returned by getItems and getDataList
     * stays the live backing list.
     */
    private List<CircleHomeItem.DataBeanX.DataBean> items = new ArrayList<>();
    private onIconClickListener iconListener;
    private OnFollowClickListener followClickListener;
    private OnLikeClickListener likeClickListener;
    /**
     * Used by avatar taps; setIconClickListener assigns it.
     */
    private onIconClickListener iconClickListener;
    private ValueCallback2 valueCallback = null;
    private Context context;

    @Override
    public Object getItem(int position) {
        // Delegates to getItemAt, so the same bounds rule applies.
        return getItemAt(position);
    }

    public void setFollowClickListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public OnLikeClickListener getLikeClickListener() {
        return likeClickListener;
    }

    public void setLikeClickListener(OnLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public void setIconClickListener(onIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * Returns the backing list itself. A caller that changes it must call notifyDataSetChanged for
     * the list to redraw.
     */
    public List<CircleHomeItem.DataBeanX.DataBean> getItems() {
        return items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null argument leaves the current items untouched and sends no change notice. Otherwise the
     * elements are copied into the existing list, so earlier references to it stay valid.
     */
    public void replaceItems(List<CircleHomeItem.DataBeanX.DataBean> items) {
        if (null != items) {
            this.items.clear();
            for (int i = 0; i < items.size(); i++)
                this.items.add(items.get(i));
            notifyDataSetChanged();
        }
    }

    public List<CircleHomeItem.DataBeanX.DataBean> getDataList() {
        return items;
    }


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * dataBeans and its getData list must be non-null, since addAll is called on them directly;
     * the new posts go after the existing ones.
     */
    public void appendData(CircleHomeItem.DataBeanX dataBeans) {
        items.addAll(dataBeans.getData());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * position must be from 0 to size - 1; List.get throws outside that range.
     */
    public CircleHomeItem.DataBeanX.DataBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the slot, not the post.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent, the row root's layout_* attributes are not resolved against the
            // ListView.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_discovery_main, null);
            holder = new ViewHolder(view);
            // The tag keeps the holder so a recycled row skips the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindItem(holder, getItemAt(position), position);
        return view;
    }

    /**
     * 绑定列表逻辑列表实际内容
     *
     * @param holder   ViewHolder 持有对象
     * @param dataBean 实体数据
     */
    private void bindItem(ViewHolder holder, final CircleHomeItem.DataBeanX.DataBean dataBean, final int position) {
        /* 显示最后一条之下不显示中间线 */
        if (position == getCount() - 1) {
            // On the last row (position 4 when the count is 5) the divider is hidden; INVISIBLE
            // keeps its space.
            holder.mVLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mVLine.setVisibility(View.VISIBLE);
        }
        holder.mCardView.setBackgroundColor(Color.WHITE);

        /* 头像 */
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + dataBean.getUserAvatar(),
                holder.mHeaderImg, R.mipmap.iv_no_image);
        /* 名称 */
        ViewHelper.safelySetText(holder.mUserName, dataBean.getNickname());
        /* 内容 */
        holder.mContent.setText(dataBean.getContent() + "");
        /* 附加图片 */
        if (dataBean.getPicList() != null && dataBean.getPicList().size() != 0) {
            // A new grid adapter is set on every bind. Each image item is a String path, prefixed
            // with AndroidUtil.getImgUrl() and shown with the other_empty placeholder.
            holder.mLyMultiImg.setAdapter(new NineGridImageViewAdapter() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, Object o) {
                    displayImage(context, imageView, (String) o);
                }

                protected void displayImage(Context context, ImageView imageView, String url) {
                    ImageUtil.display(AndroidUtil.getImgUrl() + url, imageView, R.mipmap.other_empty);
                }
            });
            holder.mLyMultiImg.setImagesData(dataBean.getPicList());
        } else {
            // Rows without pictures pass null, so a recycled row does not keep another post's
            // images.
            holder.mLyMultiImg.setImagesData(null);
        }
        /* 头衔 */
        if (!TextUtils.isEmpty(dataBean.getUserRole())) {
            holder.mStatus.setText(dataBean.getUserRole());
        } else {
            // An empty role clears text left from a recycled row.
            holder.mStatus.setText("");
        }

        // An isAttention of 2 hides the follow icon but keeps its space. 1 shows the gray
        // already-followed icon, and any other value, such as 0, shows the add icon.
        if (dataBean.getIsAttention() == 2) {
            holder.mIvFollow.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvFollow.setVisibility(View.VISIBLE);
            holder.mIvFollow.setImageResource(1 == dataBean.getIsAttention() ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
        }
        /* 阅读数与发布时间 */
        holder.tv_read.setText("0");
        // The publish time shown comes from the modify time, formatted by splitDate.
        holder.mAnnounceTime.setText(AndroidUtil.splitDate(dataBean.getModifyTime()));
        /* 点赞数 */
        holder.mSupport.setText(dataBean.getPraiseCounts() + "");
        /* 回复数 */
        holder.mReply.setText(dataBean.getCommentNum() + "");
        /* 赞状态 */
        if (dataBean.getIsPraise() == 0) {
            // An isPraise of 0 selects ic_support_done; any other value selects ic_support.
            holder.mIvHeart.setImageResource(R.mipmap.ic_support_done);
        } else {
            holder.mIvHeart.setImageResource(R.mipmap.ic_support);
        }
        /*精华*/
        if (!TextUtils.isEmpty(dataBean.getIfHot())) {
            // Only the value "1" shows the hot badge; any other non-empty value hides it with
            // GONE, which removes its space.
            if (TextUtils.equals(dataBean.getIfHot(), "1")) {
                holder.mIvEssence.setVisibility(View.VISIBLE);
                holder.mIvEssence.setImageResource(R.mipmap.niuquan_remen);
            } else {
                holder.mIvEssence.setVisibility(View.GONE);
            }
        }

        /* 热门回复 */

        if (dataBean.getCommentNum() != 0) {
            // Any non-zero comment count shows exactly one reply, built from nicknamePraise and
            // postContent; a count of 3 still gives one row. A count of 0 hides the reply list and
            // its separator.
            Reply reply = new Reply();
            reply.user_name = dataBean.getNicknamePraise();
            reply.content = dataBean.getPostContent();
            ArrayList<Reply> lists = new ArrayList<>();
            lists.add(reply);
            ReplyAdapter replyAdapter = new ReplyAdapter();
            replyAdapter.setDatas(lists);
            holder.mReplayLl.setAdapter(replyAdapter);
            ViewHelper.setVisibility(holder.mReplayLl, true);
            ViewHelper.setVisibility(holder.mLySeparatorComment, true);
        } else {
            ViewHelper.setVisibility(holder.mReplayLl, false);
            ViewHelper.setVisibility(holder.mLySeparatorComment, false);
        }
        // Listeners are set last, on every bind, replacing those left on the recycled views.
        bindListeners(holder, dataBean, position);
    }

    /**
     * 具体点击处理
     *
     * @param holder   ViewHolder 持有对象
     * @param dataBean 实体数据
     */
    private void bindListeners(ViewHolder holder, final CircleHomeItem.DataBeanX.DataBean dataBean, final int position) {
        // The lambda captures the dataBean bound now, so a tap reports this post's author. An
        // empty or null author id does nothing.
        holder.mHeaderImg.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(dataBean.getPostmanId())) {
                iconClickListener.clickIcon(dataBean.getPostmanId());
            }
        });
        // Follow taps always reach the listener. An empty or null author id is passed as "", with
        // the position so the caller can update that row.
        holder.mIvFollow.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(dataBean.getPostmanId())) {
                followClickListener.clickFollow(dataBean.getPostmanId(), position);
            } else {
                followClickListener.clickFollow("", position);
            }
        });

        // Like taps pass the post's circleId, not the author id, together with the position.
        holder.mSupportIv.setOnClickListener(view -> {
            likeClickListener.clickLike(dataBean.getCircleId(), position);
        });


    }

    static class ViewHolder {

        @BindView(R.id.header_img)
        CircleImageView mHeaderImg;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.iv_follow)
        ImageView mIvFollow;
        @BindView(R.id.iv_essence)
        ImageView mIvEssence;
        @BindView(R.id.hot_title)
        TextView mHotTitle;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.ly_multi_img)
        NineGridImageView mLyMultiImg;
        @BindView(R.id.announce_time)
        TextView mAnnounceTime;
        @BindView(R.id.support_user_layout)
        LinearLayout mSupportUserLayout;
        @BindView(R.id.iv_heart)
        ImageView mIvHeart;
        @BindView(R.id.support)
        TextView mSupport;
        @BindView(R.id.support_iv)
        LinearLayout mSupportIv;
        @BindView(R.id.reply)
        TextView mReply;
        @BindView(R.id.tv_read)
        TextView tv_read;
        @BindView(R.id.ly_separator_comment)
        View mLySeparatorComment;
        @BindView(R.id.replay_ll)
        AllListView mReplayLl;
        @BindView(R.id.card_view_circle)
        CardView mCardView;
        @BindView(R.id.v_lien)
        View mVLine;

        ViewHolder(View rootView) {
            // Binds at construction, so the fields are set before getView uses the holder.
            ButterKnife.bind(this, rootView);
        }
    }


    /**
     * Single-method callback carrying an Integer, matching the type of the valueCallback field.
     */
    public interface ValueCallback2 {
        void onValue(Integer value);
    }
}
