/*
 * Fills list rows from PraiseBean items, showing each user's avatar, nickname, fans count and post
 * count, and passes taps to two callbacks. getView reuses a recycled row's LikeViewHolder through
 * the view tag. The holder's bind rewires the follow button and the avatar on every call, so each
 * tap reports the bean the row currently shows. Both callbacks are read at tap time, so
 * setOnFollowClickListener and setOnIconClickListener need to run before the user can tap a row.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.ui.home.bean.PraiseBean;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.CircleImageView;

/**
 * 点赞adapter
 */
public class LikeListAdapter extends CommonAdapter<PraiseBean> {

    /**
     * Receives the bean's informationId and the row position when the follow icon is tapped.
     */
    private OnFollowClickListener followListener;
    /**
     * Receives the bean's informationId when the avatar is tapped.
     */
    private onIconClickListener iconListener;

    public void setOnIconClickListener(onIconClickListener mIconListener){
        this.iconListener = mIconListener;
    }

    public void setOnFollowClickListener(OnFollowClickListener mFollowListener){
        this.followListener = mFollowListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LikeViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored as the tag; later calls then skip the findViewById lookups.
        if(convertView==null) {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_list,null);
            holder = new LikeViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (LikeViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), convertView, position);
        return convertView;
    }

    class LikeViewHolder{
        CircleImageView avatar;
        TextView nameView,flagView,fansView,topicView;
        ImageView followButton;

        public LikeViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.user_img);
            nameView = (TextView) view.findViewById(R.id.user_name);
            flagView = (TextView) view.findViewById(R.id.flag);
            fansView = (TextView) view.findViewById(R.id.tv_attention_num);
            topicView = (TextView) view.findViewById(R.id.tv_topic_num);
            followButton = (ImageView) view.findViewById(R.id.iv_attention);
        }

        /**
         * Each field set here is overwritten on every bind, so a recycled row does not keep the
         * previous user's text or click handlers; the avatar falls back to iv_no_image.
         */
        public void bind(final PraiseBean mBean,View view,final int position){
            ImageUtil.display(mBean.getUserAvatar(),avatar,R.mipmap.iv_no_image);
            nameView.setText(mBean.getNickname());
            // A fixed label prefix followed by the fans count; the next line does the same for the
            // post count.
            fansView.setText("\u7c89\u4e1d\u6570: "+mBean.getFansNum());
            topicView.setText("\u53d1\u5e16\u6570: "+mBean.getPostNum());
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured from bind, so the index reported is the one this row
                    // was last bound at.
                    followListener.clickFollow(mBean.getInformationId(),position);
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iconListener.clickIcon(mBean.getInformationId());
                }
            });
        }

    }
}
