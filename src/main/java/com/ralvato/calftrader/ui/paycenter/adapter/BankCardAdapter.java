/*
 * Lists bank cards with a single selection marked by a checkbox. selectedPosition starts at 0, so
 * the first card is selected before any tap. Tapping an unchecked row moves the selection and
 * calls notifyDataSetChanged, so every visible row redraws its checkbox from selectedPosition.
 * getSelectedCard reads the same index, and the fragment is passed to the image loader for the
 * bank logo.
 */
package com.ralvato.calftrader.ui.paycenter.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.paycenter.bean.BankListEntity;
import com.ralvato.calftrader.utils.DataConverter;
import com.ralvato.calftrader.utils.ImageUtil;

import java.util.List;

public class BankCardAdapter extends CommonAdapter<BankListEntity.DataBean.CardListBean> {

    /**
     * Index into mData of the chosen card; it is changed only by a tap on a row.
     */
    private int selectedPosition = 0;


    public BankCardAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    private Fragment fragment;

    public List<BankListEntity.DataBean.CardListBean> getCards() {
        return mData;
    }

    public BankListEntity.DataBean.CardListBean getSelectedCard() {
        // Returns null when the index is out of range, for example with an empty list, where 0 >=
        // 0.
        return selectedPosition < 0 || selectedPosition >= mData.size() ? null : mData.get(selectedPosition);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, so a reused row takes its holder from the tag instead of inflating
        // again.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_withdraw_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankListEntity.DataBean.CardListBean bean = mData.get(position);

        ImageUtil.display(fragment,bean.getBankAvatar(),holder.mBankLogo, R.mipmap.ic_bank_default);
        // Shows the bank name followed by the last four digits of the card number.
        holder.mCardInfo.setText(bean.getBank() + "(尾号:" + DataConverter.getLast4NumberOfCard(bean.getCardNo()) + ")");
        // A final copy is needed because the anonymous listener must capture the holder.
        final ViewHolder finalHolder = holder;
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked changes nothing.
                if (!finalHolder.mCheckBox.isChecked()) {
                    selectedPosition = position;
                    finalHolder.mCheckBox.setChecked(true);
                    // Redraws the list so the previously selected row is unchecked by the branch
                    // below.
                    notifyDataSetChanged();
                }
            }
        });
        // The checkbox is set on every bind because a recycled row may still show the state of
        // another position.
        if (position == selectedPosition) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Holds the four row views and fills them through ButterKnife when it is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.bank_logo)
        ImageView mBankLogo;
        @Bind(R.id.card_info)
        TextView mCardInfo;
        @Bind(R.id.card_checkbox)
        CheckBox mCheckBox;
        @Bind(R.id.item_bank)
        LinearLayout mItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
