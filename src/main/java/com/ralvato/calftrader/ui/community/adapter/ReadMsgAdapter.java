/*
 * Shows a list of messages about comments in a list adapter, one row per ReadMsgBean. getView
 * reuses a row and its ButterKnife holder through the view tag. It fills the commenter's avatar,
 * name, comment text and time from the comment part of the bean. The content line comes from the
 * reply or, failing that, from the circle post. setItems swaps the whole list and redraws.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.community.bean.ReadMsgBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.List;

public class ReadMsgAdapter extends BaseAdapter {
    private Context context;
    private List<ReadMsgBean> items;

    public ReadMsgAdapter(Context context, List<ReadMsgBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before items are set.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids change when items are replaced or reordered.
        return i;
    }

    /**
     * Stores the given list reference rather than a copy, then asks the list view to redraw.
     */
    public void setItems(List<ReadMsgBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no row to
        // reuse; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unreadmsg_list_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReadMsgBean item = items.get(i);

        ReadMsgBean.CommentBean commentBean = item.getComment();
        // Each field is set when it is non-empty and cleared otherwise, so a recycled row does
        // not keep the previous item's value.
        if (commentBean != null) {
            if (!TextUtils.isEmpty(commentBean.getUserAvatar())) {
                // The avatar URL is AndroidUtil.getHeadImgUrl() with the avatar path appended, and
                // iv_no_image is passed as the fallback image.
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + commentBean.getUserAvatar(), holder.civHead, R.mipmap.iv_no_image);
            } else {
                holder.civHead.setImageResource(R.mipmap.iv_no_image);
            }
            if (!TextUtils.isEmpty(commentBean.getNickname())) {
                holder.tvName.setText(commentBean.getNickname());
            } else {
                holder.tvName.setText("");
            }
            if (!TextUtils.isEmpty(commentBean.getPostContent())) {
                holder.tvReply.setText(commentBean.getPostContent());
            } else {
                holder.tvReply.setText("");
            }
            if (!TextUtils.isEmpty(commentBean.getPostTime())) {
                // The post time is converted by DateUtil.dataToHHMM before it is shown.
                holder.tvTiem.setText(DateUtil.dataToHHMM(commentBean.getPostTime()));
            } else {
                holder.tvTiem.setText("");
            }
        } else {
            // Without a comment bean, all four comment fields are reset to the default image or
            // empty text.
            holder.civHead.setImageResource(R.mipmap.iv_no_image);
            holder.tvName.setText("");
            holder.tvReply.setText("");
            holder.tvTiem.setText("");
        }

        // Show the reply text, otherwise fall back to the circle post content
        ReadMsgBean.ReplyBean replyBean = item.getReply();
        // The reply is used only when it exists and its text is non-empty; a reply whose text is
        // "" falls through to the circle content.
        if (replyBean != null && !TextUtils.isEmpty(replyBean.getPostContent())) {
            holder.tvContentText.setText(replyBean.getPostContent());
        } else {
            ReadMsgBean.CircleBean circleBean = item.getCircle();
            if (circleBean != null) {
                if (!TextUtils.isEmpty(circleBean.getContent())) {
                    holder.tvContentText.setText(circleBean.getContent());
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_tiem)
        TextView tvTiem;
        @BindView(R.id.iv_contentImg)
        ImageView ivContentImg;
        @BindView(R.id.tv_contentText)
        TextView tvContentText;

        /**
         * Binding happens at construction, so every field is set before getView reads it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
