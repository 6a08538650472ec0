/*
 * Shows a ranked list of traders in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates a row whose holder binds its views through ButterKnife.
 * onBindViewHolder then fills that row with a badge chosen by position, a shortened nickname, the
 * profit rate, gross profit, opening cost and an avatar. The list is held by reference, so changes
 * made through setAttention show up after the full refresh it triggers.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.community.bean.RankEntity;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.List;

public class DiscoveryRankAdapter extends RecyclerView.Adapter<DiscoveryRankAdapter.ViewHolder> {

    private Context context;
    private List<RankEntity.DataBeanX.DataBean> rankBeans;
    private RankActionListener listener;
    private LayoutInflater inflater;

    // Rank badges for positions 1 to 10
    private int[] rankIcons = {R.mipmap.ranking_one, R.mipmap.ranking_two, R.mipmap.ranking_three,
            R.mipmap.ranking_four, R.mipmap.ranking_five, R.mipmap.ranking_six, R.mipmap.ranking_seven,
            R.mipmap.ranking_eight, R.mipmap.ranking_nine, R.mipmap.ranking_ten};

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RankEntity.DataBeanX.DataBean item = rankBeans.get(position);
        // The row index picks the badge, so position 0 shows the first badge and position 9 the
        // tenth; the array holds ten entries.
        holder.img_rank.setImageResource(rankIcons[position]);
        setTruncatedName(holder.tv_name, item.getNickname());
        // The rate gets a "%" suffix and both money amounts get a "元" suffix, so a percent of 12.5
        // shows as "12.5%".
        holder.tv_yinglilv.setText(item.getTraderPercent() + "%");
        holder.tv_yingli.setText(item.getGrossProfit() + "元");
        holder.tv_benjin.setText(item.getOpenCost() + "元");
        // The avatar URL is ApiUrls2.baseUrl with the avatar path appended, and iv_no_image is
        // passed to ImageUtil.display as the fallback image.
        ImageUtil.display(ApiUrls2.baseUrl + item.getUserAvatar(), holder.img_head, R.mipmap.iv_no_image);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rank_content, parent, false);
        return new ViewHolder(view);
    }

    public DiscoveryRankAdapter(Context context, List<RankEntity.DataBeanX.DataBean> rankBeans,
                                RankActionListener listener) {
        this.context = context;
        this.rankBeans = rankBeans;
        this.listener = listener;
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sets the attention flag of the entry at position to 1 when realBean is exactly "1" and to 0
     * for any other string. It then redraws every row, not just the changed one.
     */
    public void setAttention(int position, String realBean) {
            if (realBean.equals("1")) {
                rankBeans.get(position).setIsAttention(1);
            } else {
                rankBeans.get(position).setIsAttention(0);
            }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data is set.
        return rankBeans == null ? 0 : rankBeans.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_rank)
        ImageView img_rank;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_yingli)
        TextView tv_yingli;
        @BindView(R.id.tv_benjin)
        TextView tv_benjin;
        @BindView(R.id.tv_yinglilv)
        TextView tv_yinglilv;
        @BindView(R.id.img_head)
        CircleImageView img_head;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Names longer than 6 characters are cut and end with "..."
    private void setTruncatedName(TextView textView, String name) {
        // Example: "abcdefgh" (8 characters) becomes "abcdef...", while "abcdef" (6 characters) is
        // shown unchanged.
        int length = name.length();
        if (length > 6) {
            StringBuilder builder = new StringBuilder();
            builder.append(name.substring(0, 6)).append("...");
            name = builder.toString();
        }
        textView.setText(name);
    }

    public interface RankActionListener {
        void onRankAction(String type, int position);
    }
}
