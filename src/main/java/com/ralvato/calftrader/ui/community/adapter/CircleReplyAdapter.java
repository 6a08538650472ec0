/*
 * Backs a ListView of replies to a circle post, and fills each row through a ReplyViewHolder kept
 * in the row's tag so recycled rows skip the view lookups. setReplies supplies the list and
 * addReplies grows it, and both call notifyDataSetChanged so the list redraws. A nickname given to
 * setCurrentNickname shows the upstairs icon on replies by that user. A tap on the avatar opens
 * BBSMineActivity for the reply's poster, and a tap on the praise area passes the row position to
 * the registered PraiseClickListener.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.bean.BbsCommenListInfo;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleReplyAdapter extends BaseAdapter {

    /**
     * Null until setReplies runs; getCount reports zero rows for that state.
     */
    private List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> replies;
    private LayoutInflater inflater;
    /**
     * Compared with each reply's nickname in bind; while it is null, bind leaves the upstairs
     * icon's visibility as the layout or an earlier bind set it.
     */
    private String currentNickname = null;
    /**
     * Must be set through setPraiseListener before the user can tap a praise area, because the
     * click handler in bind calls it directly.
     */
    private PraiseClickListener praiseListener;

    public CircleReplyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Redraws every row so that the upstairs marker is worked out again against the new nickname.
     */
    public void setCurrentNickname(String currentNickname) {
        this.currentNickname = currentNickname;
        notifyDataSetChanged();
    }

    public void setReplies(List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> replies) {
        // A null argument becomes an empty ArrayList, so getCount returns 0 and addReplies has a
        // list to append to. A non-null list is held as given, so later changes to it show after
        // the next redraw.
        this.replies = replies == null ? new ArrayList<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean>() : replies;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list set by setReplies, which must have run first. A null argument is ignored
     * and does not trigger a redraw.
     */
    public void addReplies(List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> replies) {
        if (replies != null) {
            this.replies.addAll(replies);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so any change a caller makes alters the rows it shows.
     */
    public List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> getReplies() {
        return replies;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReplyViewHolder viewHolder;
        // The row is inflated only when the ListView has no recycled view to offer; a recycled
        // view already holds its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_topic, null);
            viewHolder = new ReplyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReplyViewHolder) convertView.getTag();
        }
        viewHolder.bind(replies.get(position), convertView, position);
        return convertView;
    }

    /**
     * Non-static because bind reads the adapter's currentNickname and praiseListener.
     */
    class ReplyViewHolder {

        CircleImageView headImage;
        TextView nameText;
        TextView praiseCountText;
        ImageView heartIcon;
        TextView roleText;
        TextView contentText;
        TextView timeText;
        ImageView upstairsIcon;
        LinearLayout supportLayout;


        ReplyViewHolder(View convertView) {
            headImage = (CircleImageView) convertView.findViewById(R.id.header_img);
            nameText = (TextView) convertView.findViewById(R.id.user_name);
            praiseCountText = (TextView) convertView.findViewById(R.id.support);
            heartIcon = (ImageView) convertView.findViewById(R.id.iv_heart);
            supportLayout = (LinearLayout) convertView.findViewById(R.id.support_iv);
            timeText = (TextView) convertView.findViewById(R.id.announce_time);
            contentText = (TextView) convertView.findViewById(R.id.content);
            roleText = (TextView) convertView.findViewById(R.id.status);
            upstairsIcon = (ImageView) convertView.findViewById(R.id.img_upstairs);
        }

        /**
         * Sets every view on each call because a recycled row still shows the values of the reply
         * it last displayed.
         */
        public void bind(final BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean reply, final View convertView, final int position) {

            ImageUtil.display(AndroidUtil.getHeadImgUrl()+reply.getUserAvatar(), headImage, R.mipmap.iv_no_image);
            ViewHelper.safelySetText(nameText, reply.getNickname());
            // Adding the count to "" turns it into text, so a count of 12 displays as "12".
            ViewHelper.safelySetText(praiseCountText, "" + reply.getPraiseCounts());
            ViewHelper.safelySetText(timeText, AndroidUtil.splitDateNew(reply.getModifyTime()));

            // The upstairs icon shows only when a current nickname is set and equals this reply's
            // nickname, so getNickname must not return null once a nickname is set.
            if (convertView != null) {
                if (currentNickname != null) {
                    if (reply.getNickname().equals(currentNickname)) {
                        upstairsIcon.setVisibility(View.VISIBLE);
                    } else {
                        upstairsIcon.setVisibility(View.GONE);
                    }
                }
            }

            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick filters out quick repeat taps, so one tap opens the
                    // profile screen once.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(convertView.getContext(), BBSMineActivity.class);
                        intent.putExtra("customerId", reply.getPostmanId());
                        convertView.getContext().startActivity(intent);
                    }
                }
            });

            // The position goes into the view's tag and is read back on click. Each bind
            // overwrites the tag, so a recycled row reports the position of the reply it now
            // shows.
            supportLayout.setTag(position);
            supportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The praise is forwarded only while getIsPraise is 0; any other value makes
                    // the tap do nothing.
                    if (reply.getIsPraise() == 0) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            praiseListener.onPraiseClick((int) view.getTag());
                        }
                    }
                }
            });

            // An empty role is set to "" so that a recycled row does not keep the role of the
            // reply it showed before.
            if (!TextUtils.isEmpty(reply.getUserRole())) {
                ViewHelper.safelySetText(roleText, reply.getUserRole());
            } else {
                ViewHelper.safelySetText(roleText, "");
            }



            // The praise flag is compared as text: "0" shows ic_support_done and any other value
            // shows ic_support.
            if (!TextUtils.isEmpty(reply.getIsPraise() + "")) {
                if (TextUtils.equals(reply.getIsPraise() + "", "0")) {
                    heartIcon.setImageResource(R.mipmap.ic_support_done);
                } else {
                    heartIcon.setImageResource(R.mipmap.ic_support);
                }
            } else {
                heartIcon.setImageResource(R.mipmap.ic_support_done);
            }


            // When the reply answers another user, the text is built as HTML: "回复", the target
            // nickname in grey #878787, a colon, then the content. For example, target "ab" and
            // content "ok" display as 回复ab: ok with "ab" in grey. Without a target, the content is
            // set as plain text.
            if (!TextUtils.isEmpty(reply.getReplyNickname())){
                contentText.setText(Html.fromHtml("回复<font color='#878787'>" + reply.getReplyNickname() + "</font>: " + reply.getPostContent()));
            }else{
                ViewHelper.safelySetText(contentText,  reply.getPostContent());
            }


        }
    }

    public void setPraiseListener(PraiseClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * Implemented by the owner of the list. It receives the position of the reply whose praise
     * area was tapped, but only while that reply's isPraise is 0.
     */
    public interface PraiseClickListener {
        void onPraiseClick(int position);
    }

    public interface ReplyClickListener {
        void onReplyClick(Integer position);
    }

}
