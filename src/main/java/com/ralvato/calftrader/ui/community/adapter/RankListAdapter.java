/*
 * Binds ranking entries from the base adapter's mData into layout_item_ranklist rows, showing a
 * percent, fan count, nickname cut to six characters, avatar, follow state and badges picked from
 * image arrays by row position. getView reuses a cached RankViewHolder, then toggles two separator
 * views so the last row differs from the rest. Follow taps go to the OnFollowClickListener set
 * through setFollowListener, with the entry's customer id and row position.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.community.bean.RanklistDetailEntity;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.CircleImageView;

public class RankListAdapter extends CommonAdapter<RanklistDetailEntity.DataBeanX.DataBean> {

    private OnFollowClickListener followListener;

    public void setFollowListener(OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    private Context context;
    private boolean showDivider;
    private String rankType;

    public RankListAdapter(Context context, boolean showDivider) {
        this.context = context;
        this.showDivider = showDivider;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        RankViewHolder viewHolder;
        final RanklistDetailEntity.DataBeanX.DataBean bean = mData.get(position);
        if (null == convertView) {
            viewHolder = new RankViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_ranklist, parent, false);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (RankViewHolder) convertView.getTag();
        }
        bind(viewHolder, bean, position);

        // The last row hides under_line and shows under_circle, held as viewHolder.underline;
        // every other row does the opposite, and both are set each time because rows are recycled.
        if (position == mData.size() - 1) {
            view.findViewById(R.id.under_line).setVisibility( View.GONE);
            viewHolder.underline.setVisibility(View.VISIBLE);
        } else  {
            view.findViewById(R.id.under_line).setVisibility( View.VISIBLE);
            viewHolder.underline.setVisibility(View.GONE);
        }
        return view;
    }

    public void setRankType(String rankType){
        this.rankType = rankType;
    }

    public void bind(final RankViewHolder viewHolder, final RanklistDetailEntity.DataBeanX.DataBean bean, final int position){
        viewHolder.percentText.setText(bean.getTraderPercent() + "%");
        viewHolder.followNum.setText(bean.getFansNum() + "");

        // TextUtils.equals and the constant-first equals both tolerate a null isAttention; "0"
        // shows the add icon, "1" the followed icon, and any other value hides the icon while
        // keeping its space.
        if (TextUtils.equals("0", bean.getIsAttention())) {
            viewHolder.followIcon.setImageResource(R.mipmap.add_recommend);
            viewHolder.followIcon.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getIsAttention())) {
            viewHolder.followIcon.setImageResource(R.mipmap.already_recommend_gray);
            viewHolder.followIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.followIcon.setVisibility(View.INVISIBLE);
        }
        setTruncatedText(viewHolder.nickname, bean.getNickname());
        // topRankImages is indexed directly by row position and holds seven entries, so row 0 gets
        // its first badge and row 6 its last.
        ImageUtil.display_simple(viewHolder.topRankImages[position], viewHolder.rankIcon);

        // Positions 0 to 9 pick riseImages[position]; values from -1 to -9 use the negated index
        // into fallImages, so -3 uses fallImages[3]. Outside both ranges the state icon is not set
        // in this call.
        if(position >= 0 && position <= 9){
            ImageUtil.display_simple(viewHolder.riseImages[position], viewHolder.rankStateIcon);
        } else if(position < 0 && position >= -9){
            ImageUtil.display_simple(viewHolder.fallImages[-position], viewHolder.rankStateIcon);
        }

        // The avatar path is appended to ApiUrls2.baseUrl, with iv_no_image as placeholder.
        ImageUtil.display(ApiUrls2.baseUrl + bean.getUserAvatar(),viewHolder.avatar, Integer.valueOf(R.mipmap.iv_no_image));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DeviceUtils.isFastDoubleClick())
                    return;
            }
        });

        // This tap is not debounced, and followListener must be set before it fires.
        viewHolder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.clickFollow(bean.getCustomerId(), position);
            }
        });
    }

    /**
     * Keeps at most six characters and adds an ellipsis: "abcdefgh" becomes "abcdef...", while
     * "abcdef" is shown unchanged. originalText must not be null.
     */
    private void setTruncatedText(TextView textView, String originalText) {
        String target = originalText;
        if (originalText.length() > 6) {
            target = originalText.substring(0, 6) + "...";
        }
        textView.setText(target);
    }

    static class RankViewHolder {
        private View itemView;
        private ImageView rankIcon;
        private ImageView rankStateIcon;
        private CircleImageView avatar;
        private ImageView followIcon;
        private TextView nickname;
        private TextView titleText;
        private TextView subtitleText;
        private TextView countText;
        private View underline;
        private TextView followNum;
        private TextView descText, percentText, indexText;

        private int[] topRankImages = new int[]{R.mipmap.ranking_four,
                R.mipmap.ranking_five, R.mipmap.ranking_six, R.mipmap.ranking_seven,
                R.mipmap.ranking_eight, R.mipmap.ranking_nine, R.mipmap.ranking_ten};

        /**
         * Ten entries, indexed 0 to 9 by bind; both riseImages and fallImages start with
         * winning_list_still.
         */
        private int[] riseImages = new int[]{R.mipmap.winning_list_still, R.mipmap.winning_list_rise_one, R.mipmap.winning_list_rise_two,
        R.mipmap.winning_list_rise_three, R.mipmap.winning_list_rise_four, R.mipmap.winning_list_rise_five, R.mipmap.winning_list_rise_six,
        R.mipmap.winning_list_rise_seven, R.mipmap.winning_list_rise_eight, R.mipmap.winning_list_rise_nine};

        private int[] fallImages = new int[]{R.mipmap.winning_list_still, R.mipmap.winning_list_fall_one, R.mipmap.winning_list_fall_two,
                R.mipmap.winning_list_fall_three, R.mipmap.winning_list_fall_four, R.mipmap.winning_list_fall_five, R.mipmap.winning_list_fall_six,
                R.mipmap.winning_list_fall_seven, R.mipmap.winning_list_fall_eight, R.mipmap.winning_list_fall_nine};

        /**
         * Must run once on a newly inflated row before bind, since bind reads these fields;
         * subtitleText, countText, descText and indexText are not looked up here and stay null.
         */
        public void bindViews(View view) {
            this.itemView = view;
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
            avatar = (CircleImageView) view.findViewById(R.id.civ_userPic);
            rankStateIcon = (ImageView) view.findViewById(R.id.iv_rankState);
            followIcon = (ImageView) view.findViewById(R.id.iv_isPushPlan);
            nickname = (TextView) view.findViewById(R.id.tv_username);
            titleText = (TextView) view.findViewById(R.id.tv_one_title);
            percentText = (TextView) view.findViewById(R.id.tv_one_count);
            followNum = (TextView) view.findViewById(R.id.tv_follow_num);
            underline = view.findViewById(R.id.under_circle);
        }


    }
}
