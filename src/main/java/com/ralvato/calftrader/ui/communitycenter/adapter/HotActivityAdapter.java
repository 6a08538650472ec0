/*
 * Feeds a list with two row kinds. Items with a non-empty topTitle become heading rows, and all
 * other items become image rows that open their link when tapped. getItemViewType picks the kind
 * from topTitle, and getView uses that same result to choose the layout, the holder class and how
 * to fill the row. The item list mData comes from the CommonAdapter base. The H5 listener must be
 * set before any image can be tapped.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.base.callback.onH5ClickListener;
import com.ralvato.calftrader.ui.communitycenter.bean.HotBean;
import com.ralvato.calftrader.utils.ImageUtil;

public class HotActivityAdapter extends CommonAdapter<HotBean> {

    /**
     * These values must stay within 0 to getViewTypeCount() minus 1, as ListView requires for view
     * types.
     */
    private final int typeText = 0;
    private final int typeActivity = 1;

    private onH5ClickListener h5ClickListener; // 点击回调接口对象

    @Bind(R.id.title)
    TextView mTitle;

    public void setH5ClickListener(onH5ClickListener h5ClickListener) {
        this.h5ClickListener = h5ClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a topTitle of null or "" gives typeActivity (1), and any other text gives
        // typeText (0). TextUtils.isEmpty treats null as empty.
        return TextUtils.isEmpty(mData.get(position).topTitle) ? typeActivity : typeText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        TitleViewHolder textViewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //获取type
        int type = getItemViewType(position);
        final HotBean data = mData.get(position);
        // getViewTypeCount returns 2, so the ListView recycles views per type. A recycled view's
        // tag is therefore the holder class that belongs to this type.
        if (convertView == null) {
            switch (type) {
                case typeText:
                    //找到对应的布局  绑定
                    convertView = inflater.inflate(R.layout.item_hot_text, parent, false);
                    textViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(textViewHolder);
                    break;
                case typeActivity:
                    convertView = inflater.inflate(R.layout.item_hot_activity, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                default:
                    break;
            }

        } else {
            switch (type) {
                case typeText:
                    textViewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                case typeActivity:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        //设置值  根据不同类型来
        switch (type) {
            case typeText:
                textViewHolder.mTitle.setText(data.topTitle);
                // The divider shows only for headings that equal this one fixed title text. Every
                // other heading sets it to GONE, which also resets recycled rows.
                if ("往期活动".equals(data.topTitle)){
                    textViewHolder.mDivider.setVisibility(View.VISIBLE);
                }else{
                    textViewHolder.mDivider.setVisibility(View.GONE);
                }
                break;
            case typeActivity:
                //展示图片
                ImageUtil.displayRound(data.getPicOne(), holder.mImage, R.mipmap.other_empty);
                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开活动链接
                        h5ClickListener.clickH5Url(data.getLinkAddress(), data.title);
                    }
                });
                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 2;
    }

    static
    class ViewHolder {
        @Bind(R.id.image)
        ImageView mImage;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static
    class TitleViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.divider)
        LinearLayout mDivider;


        TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
