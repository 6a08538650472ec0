/*
 * Shows a list of topic comments, each row with avatar, nickname, time, content, role label and a
 * marker shown on rows whose nickname equals the current user's nickname. setDatas and clearDatas
 * replace or empty the backing list and refresh the view. getView reuses rows through a holder
 * stored in the view tag, and the holder's bind fills the row from one comment. Tapping an avatar
 * forwards the comment's postman id to the listener registered with setIconClickListener.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.ui.home.bean.InformationCommentBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.List;

public class TopicCommentAdapter extends CommonAdapter<InformationCommentBean> {

    /**
     * Optional; while it is null, avatar taps do nothing.
     */
    private onIconClickListener iconClickListener;

    public void setIconClickListener(onIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * Stays null until set; while it is null, bind leaves the marker's visibility unchanged.
     */
    private String currentNickname = null;

    public void setCurrentNickname(String currentNickname) {
        this.currentNickname = currentNickname;
        // Redraws every visible row so that the marker matches the new nickname.
        notifyDataSetChanged();
    }


    @Override
    public void setDatas(List<InformationCommentBean> data) {
        // A null list leaves the current data in place and sends no refresh; otherwise the items
        // are copied one by one into mData, replacing what was there.
        if (data != null) {
            mData.clear();
            for (int i = 0; i < data.size(); i++) {
                mData.add(data.get(i));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearDatas() {
        // Empties the list and triggers a redraw so the ListView shows no rows.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic, null);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // Every row, new or recycled, is fully rebound, so all fields are overwritten for the
        // current comment.
        holder.bind(getItem(position), convertView, position);
        return convertView;
    }

    class CommentHolder {
        CircleImageView headerImage;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView statusView;
        LinearLayout supportLayout;
        ImageView upstairsImage;

        public CommentHolder(View convertView) {
            supportLayout = (LinearLayout) convertView.findViewById(R.id.support_iv);
            headerImage = (CircleImageView) convertView.findViewById(R.id.header_img);
            nameView = (TextView) convertView.findViewById(R.id.user_name);
            timeView = (TextView) convertView.findViewById(R.id.announce_time);
            contentView = (TextView) convertView.findViewById(R.id.content);
            statusView = (TextView) convertView.findViewById(R.id.status);
            upstairsImage = (ImageView) convertView.findViewById(R.id.img_upstairs);
        }

        public void bind(final InformationCommentBean comment, View convertView, int position) {
            // The avatar URL is the head-image base joined directly with the comment's avatar
            // path.
            ImageUtil.display(AndroidUtil.getHeadImgUrl() + comment.getUserAvatar(), headerImage, R.mipmap.iv_no_image);
            ViewHelper.safelySetText(nameView, comment.getNickname());
            ViewHelper.safelySetText(timeView, AndroidUtil.splitDateNew(comment.getModifyTime()));
            if (!TextUtils.isEmpty(comment.getReplyNickname())) {
                // For a reply, the content reads as the literal prefix, then the reply nickname in
                // grey, a colon, and the comment text; a reply nickname "A" with text "ok" shows
                // as that prefix, a grey "A", then ": ok".
                contentView.setText(Html.fromHtml("回复" + "<font color='#878787'>"+ comment.getReplyNickname()+"</font>: " + comment.getCommentContent()));
            } else {
                ViewHelper.safelySetText(contentView, comment.getCommentContent());
            }

            if (convertView != null && currentNickname != null) {
                // A comment with no nickname never matches the current nickname.
                if (currentNickname.equals(comment.getNickname())) {
                    upstairsImage.setVisibility(View.VISIBLE);
                } else {
                    upstairsImage.setVisibility(View.GONE);
                }
            }


            // The role text is reset to empty when missing so that a recycled row does not keep an
            // earlier role.
            if (!TextUtils.isEmpty(comment.getUserRole())) {
                ViewHelper.safelySetText(statusView, comment.getUserRole());
            } else {
                ViewHelper.safelySetText(statusView, "");
            }
            // The support area is hidden on every row.
            supportLayout.setVisibility(View.GONE);

            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iconClickListener != null) {
                        // Passes the comment's postman id, captured when the row was bound, to the
                        // registered listener.
                        iconClickListener.clickIcon(comment.getPostmanId());
                    }
                }
            });
        }
    }

    /**
     * Callback type taking a postman id.
     */
    public interface OnPostmanIconClickListener {
        void onIconClick(Integer postmanId);
    }
}
