/*
 * Shows reply messages as list rows, binding each BBS from the base adapter's data into a cached
 * ReplyViewHolder. selectedPosition marks the one row whose reply button is hidden: a reply tap
 * records that row, passes the view and model to the OnReplyClickListener and rebinds the rows so
 * only the new selection lacks its button. Each bind also checks the ListView's last visible
 * position and asks the OnLoadMoreListener for the next page when it is near the end.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.home.bean.BBS;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.CircleImageView;

public class MessageReplyAdapter extends CommonAdapter<BBS> {

    /**
     * -1 selects no row, so every reply button is visible; the field is public, so outside code
     * can reset the selection before calling notifyDataSetChanged.
     */
    public int selectedPosition = -1;
    private ListView listView;
    private OnLoadMoreListener loadMoreListener;
    private OnReplyClickListener replyListener;

    public MessageReplyAdapter(ListView listView, OnLoadMoreListener loadMoreListener) {
        this.listView = listView;
        this.loadMoreListener = loadMoreListener;
    }

    public void setReplyListener(OnReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * getItem comes from CommonAdapter; a recycled row reuses the ReplyViewHolder stored in its
     * tag instead of looking its views up again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ReplyViewHolder viewHolder;
        if (null == convertView) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mymessage_reply, null);
            viewHolder = new ReplyViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ReplyViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position), position);
        return view;
    }

    public interface OnReplyClickListener {
        void onReplyClick(View view, BBS model);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Integer position);
    }

    class ReplyViewHolder {

        CircleImageView avatar;
        TextView userName, replyTime, messageTitle,messageRemark, myReply, noteDetail;
        ImageButton replyButton;
        RelativeLayout detailLayout;

        public ReplyViewHolder(View convertView) {
            detailLayout = (RelativeLayout) convertView.findViewById(R.id.to_bbs_detail_ly);

            avatar = (CircleImageView) convertView.findViewById(R.id.user_img);
            userName = (TextView) convertView.findViewById(R.id.user_name);
            replyTime = (TextView) convertView.findViewById(R.id.replyTime);
            messageTitle = (TextView) convertView.findViewById(R.id.messageTitle);
            messageRemark = (TextView) convertView.findViewById(R.id.messageRemark);
            myReply = (TextView) convertView.findViewById(R.id.myReply);
            myReply.setVisibility(View.VISIBLE);
            noteDetail = (TextView) convertView.findViewById(R.id.noteDetail);
            replyButton = (ImageButton) convertView.findViewById(R.id.replyBtn);
        }

        public void bind(final BBS model, final int position) {
            // Visibility is set in both branches because holders are recycled; INVISIBLE keeps the
            // button's space, so the row layout does not shift when the selection moves.
            if (selectedPosition == position) {
                replyButton.setVisibility(View.INVISIBLE);
            } else {
                replyButton.setVisibility(View.VISIBLE);
            }
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a reply listener the tap does nothing, not even moving the
                    // selection; notifyDataSetChanged afterwards rebinds the rows so the
                    // previously selected one shows its button again.
                    if (replyListener != null) {
                        selectedPosition = position;
                        replyListener.onReplyClick(v, model);
                        notifyDataSetChanged();
                    }
                }
            });

            // Request the next page once the list is scrolled near its end
            int last = listView.getLastVisiblePosition();
            // With 10 rows, last visible positions 8 to 10 trigger onLoadMore, once for each row
            // bound while that holds.
            if (getCount() - 2 <= last && last <= getCount()) {
                loadMoreListener.onLoadMore(position);
            }

            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Without an image URL the avatar shows the placeholder, so a recycled row does not
            // keep the previous user's picture.
            if (!TextUtils.isEmpty(model.rimg)) {
                ImageUtil.display(model.rimg,avatar, Integer.valueOf(R.mipmap.iv_no_image));
            } else {
                avatar.setImageResource(R.mipmap.iv_no_image);
            }

            // Each text is reset to empty when its value is missing, so a recycled row never shows
            // another message's text.
            if (!TextUtils.isEmpty(model.rname)) {
                userName.setText(model.rname);
            } else {
                userName.setText("");
            }

            if (!TextUtils.isEmpty(model.rtime)) {
                replyTime.setText(model.rtime);
            } else {
                replyTime.setText("");
            }

            if (!TextUtils.isEmpty(model.rcontent)) {
                messageTitle.setText(model.rcontent);
            } else {
                messageTitle.setText("");
            }

            if (!TextUtils.isEmpty(model.tcontent)) {
                messageRemark.setText(model.tcontent);
            } else {
                messageRemark.setText("");
            }

            // When the model carries the user's own reply, myReply renders colored HTML runs:
            // fixed labels in #878787 and #323232, then rname with a colon, then icontent, and the
            // title above switches to the lighter #878787. Without one the title returns to
            // #323232 and myReply is removed from the layout.
            if (!TextUtils.isEmpty(model.icontent)) {
                myReply.setVisibility(View.VISIBLE);
                String reply = "<font color='#878787'>我</font><font color='#323232'>回复</font><font color= '#878787'>"+ model.rname+ ":</font><font color='#323232'>"+ model.icontent+ "</font>";
                myReply.setText(Html.fromHtml(reply));
                messageTitle.setTextColor(Color.parseColor("#878787"));
            } else {
                messageTitle.setTextColor(Color.parseColor("#323232"));
                myReply.setVisibility(View.GONE);
            }
        }
    }
}
