/*
 * Renders live-video comments in two row layouts: comments posted by the signed-in customer use a
 * right-hand layout, and all others use the standard one. getItemViewType picks the layout by
 * comparing each comment's poster id with the stored customer id. getView then inflates or
 * recycles a row of that type and hands the bean to the matching holder's bind. Both holders show
 * the nickname, a shortened comment time and the text. The self holder takes its avatar from the
 * locally saved head image, while the other holder builds it from the comment's own avatar value
 * on the API base URL.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.home.bean.LiveComment;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.widget.CircleImageView;

/**
 * 评论Adapter
 */
public class LiveCommentAdapter extends CommonAdapter<LiveComment.DataBeanX.DataBean.VideoCommentListBean> {

    /**
     * View-type values must stay within 0 to getViewTypeCount()-1, which is why there are exactly
     * these two and the count returns 2.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_SELF = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * When no customer id is stored, every comment is treated as someone else's. Otherwise a
     * comment is TYPE_SELF only when its poster id equals that id.
     */
    @Override
    public int getItemViewType(int position) {
        //0-别人评论
        //1-自己评论
        return (AndroidUtil.getCustomerId(App.getAppContext()) == null || !mData.get(position).getPostmanId().equals(AndroidUtil.getCustomerId(App.getAppContext())))
                ? TYPE_OTHER
                : TYPE_SELF;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView that was inflated for the same view type, so the
        // getTag casts below match the holder created for that type.
        int itemViewType = getItemViewType(position);
        OtherCommentHolder holder;
        SelfCommentHolder selfHolder = null;
        switch (itemViewType) {
            case TYPE_OTHER:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_live_comment, null);
                    holder = new OtherCommentHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (OtherCommentHolder) convertView.getTag();
                }
                holder.bind(getItem(position), convertView, position);
                break;
            case TYPE_SELF:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_live_comment_right, null);
                    selfHolder = new SelfCommentHolder(convertView);
                    convertView.setTag(selfHolder);
                } else {
                    selfHolder = (SelfCommentHolder) convertView.getTag();
                }
                selfHolder.bind(getItem(position), convertView, position);
                break;
        }
        return convertView;
    }

    class SelfCommentHolder {
        CircleImageView avatar;
        TextView nameView,contentView,timeView;

        public SelfCommentHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.img_avatar_live);
            nameView = (TextView) view.findViewById(R.id.text_nickName_live);
            contentView = (TextView) view.findViewById(R.id.text_comment);
            timeView = (TextView) view.findViewById(R.id.text_time_live);
        }

        public void bind(final LiveComment.DataBeanX.DataBean.VideoCommentListBean mBean, View view, final int position){
            nameView.setText(mBean.getNickName());
            // With a time laid out as yyyy-MM-dd HH:mm:ss, characters 11 to 15 are the HH:mm part;
            // any shorter or empty value is shown as it is.
            if (!TextUtils.isEmpty(mBean.getCommentTime()) && mBean.getCommentTime().length()>=16){
                String time = mBean.getCommentTime().substring(11, 16);
                timeView.setText(time);
            }else {
                timeView.setText(mBean.getCommentTime());
            }
            contentView.setText(mBean.getCommentContent());
            // The avatar comes from the "head_img" preference rather than from the bean, because
            // this row type is chosen only for the current customer's own comments; an empty
            // preference shows iv_no_image.
            ImageUtil.display(SPUtil.getString(App.getAppContext(),"head_img",""),avatar,R.mipmap.iv_no_image);
        }

    }

    class OtherCommentHolder{
        CircleImageView avatar;
        TextView nameView,contentView,timeView;

        public OtherCommentHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.img_avatar_live);
            nameView = (TextView) view.findViewById(R.id.text_nickName_live);
            contentView = (TextView) view.findViewById(R.id.text_comment);
            timeView = (TextView) view.findViewById(R.id.text_time_live);
        }

        /**
         * Empty fields are cleared, so a recycled row does not show the previous comment's name,
         * text or avatar.
         */
        public void bind(final LiveComment.DataBeanX.DataBean.VideoCommentListBean mBean, View view, final int position){

            if (!TextUtils.isEmpty(mBean.getNickName())){
                nameView.setText(mBean.getNickName());
            }else {
                nameView.setText("");
            }
            // This is the same HH:mm cut as in SelfCommentHolder: a value of at least sixteen
            // characters shows only its hour and minute.
            if (!TextUtils.isEmpty(mBean.getCommentTime()) && mBean.getCommentTime().length()>=16){
                String time = mBean.getCommentTime().substring(11, 16);
                timeView.setText(time);
            }else {
                timeView.setText(mBean.getCommentTime());
            }
            if (!TextUtils.isEmpty(mBean.getCommentContent())){
                contentView.setText(mBean.getCommentContent());
            }else {
                contentView.setText("");
            }
            // The bean's avatar value is appended to ApiUrls2.baseUrl to form the address that is
            // loaded; without a value, the placeholder is set directly so a recycled row drops its
            // old image.
            if (!TextUtils.isEmpty(mBean.getUserAvatar())){
                ImageUtil.display(ApiUrls2.baseUrl+mBean.getUserAvatar(),avatar,R.mipmap.iv_no_image);
            }else {
                avatar.setImageResource(R.mipmap.iv_no_image);
            }
        }
    }
}
