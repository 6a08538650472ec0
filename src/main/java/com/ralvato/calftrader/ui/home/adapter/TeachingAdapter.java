/*
 * Draws the flat tutorial list as two kinds of row: section headers and clickable entries. An item
 * with a non-empty topTitle is a header; any other item is an entry that shows its title and, when
 * tapped, passes its page address and title to the onH5ClickListener. getView inflates a new row
 * and tags it with a holder, or reuses the holder tagged on a recycled row, and then fills it. The
 * entry at selectedPosition and the very last row have their divider's left margin set to zero.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.base.callback.onH5ClickListener;
import com.ralvato.calftrader.ui.home.bean.Teaching;

public class TeachingAdapter extends CommonAdapter<Teaching> {

    private final int TYPE_TITLE = 0;
    private final int TYPE_CONTENT = 1;
    private onH5ClickListener h5ClickListener;
    @BindView(R.id.title)
    TextView mTitle;
    private int selectedPosition = 0;

    /**
     * The index of an entry row whose divider is drawn flush left; the activity sets it to the
     * last row of the first section before calling setDatas.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setH5ClickListener(onH5ClickListener h5ClickListener) {
        this.h5ClickListener = h5ClickListener;
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    public int getItemViewType(int position) {
        // A null or empty topTitle counts as an entry, following TextUtils.isEmpty.
        return TextUtils.isEmpty(mData.get(position).topTitle) ? TYPE_CONTENT : TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        TitleViewHolder titleHolder = null;
        LayoutInflater.from(parent.getContext());
        int type = getItemViewType(position);
        final Teaching teaching = mData.get(position);

        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case TYPE_TITLE:
                    convertView = inflater.inflate(R.layout.item_teaching_title, parent, false);
                    titleHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleHolder);
                    break;

                case TYPE_CONTENT:
                    convertView = inflater.inflate(R.layout.item_teaching_content, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TITLE:
                    titleHolder = (TitleViewHolder) convertView.getTag();
                    break;

                case TYPE_CONTENT:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_TITLE:
                titleHolder.mTitle.setText(teaching.topTitle);
                break;

            case TYPE_CONTENT:
                holder.mContent.setText(teaching.getTitle());
                // For example, with 7 rows and selectedPosition 3, rows 3 and 6 get leftMargin 0.
                // The cast requires the divider's parent to be a LinearLayout.
                if (selectedPosition == position || position == mData.size() - 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mView.getLayoutParams();
                    params.leftMargin = 0;
                    holder.mView.setLayoutParams(params);
                }
                holder.mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         // h5ClickListener must be set before the first tap, since it is called
                         // without a null check.
                         h5ClickListener.clickH5Url(teaching.getPageAddress(), teaching.getTitle());
                    }
                });
                break;
        }

        return convertView;
    }
    
    static class TitleViewHolder {
        @BindView(R.id.title)
        TextView mTitle;

        TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    static class ViewHolder {
        @BindView(R.id.text_content)
        TextView mContent;
        @BindView(R.id.text_divider)
        View mView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
