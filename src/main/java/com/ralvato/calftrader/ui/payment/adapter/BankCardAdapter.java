/*
 * Lists bank cards from the inherited mData, one item_withdraw_card row each, and keeps a single
 * selected position that the row check boxes show. getView loads the bank logo, writes the bank
 * name with what DataConverter returns for the card number, and sets a click handler on the row
 * that moves the selection and redraws the list. getSelectedCard then returns the card at that
 * position.
 */
package com.ralvato.calftrader.ui.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.utils.DataConverter;
import com.ralvato.calftrader.utils.ImageUtil;

import java.util.List;

public class BankCardAdapter extends CommonAdapter<BankListEntity.DataBeanX.DataBean.CardListBean> {
    /**
     * Starts at 0, so the first card counts as selected before any click, and getSelectedCard then
     * needs mData to hold at least one card.
     */
    private int selectedPosition = 0;
    
    public List<BankListEntity.DataBeanX.DataBean.CardListBean> getCards() {
        return mData;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankListEntity.DataBeanX.DataBean.CardListBean entity = mData.get(position);
        ImageUtil.display(parent.getContext(), entity.getBankAvatar(), holder.mBankLogo, R.mipmap.ic_bank_default);
        holder.mCardInfo.setText(entity.getBank() + "(尾号:" + DataConverter.getLast4NumberOfCard(entity.getCardNo()) + ")");
        final ViewHolder clickHolder = holder;
        // Set on every bind so that a recycled row's listener uses the current position. Clicking
        // a row that is already checked does nothing. notifyDataSetChanged makes every row recheck
        // itself against selectedPosition below, which unchecks the old one.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickHolder.mCheckBox.isChecked()){
                    selectedPosition = position;
                    clickHolder.mCheckBox.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        
        if (position == selectedPosition) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        return convertView;
    }
    
    public BankListEntity.DataBeanX.DataBean.CardListBean getSelectedCard() {
        // Returns null only for -1; any other value is read from mData directly.
        if (selectedPosition == -1) {
            return null;
        } else {
            return mData.get(selectedPosition);
        }
    }
    
    static class ViewHolder {
        @BindView(R.id.bank_logo)
        ImageView mBankLogo;
        @BindView(R.id.card_info)
        TextView mCardInfo;
        @BindView(R.id.card_checkbox)
        CheckBox mCheckBox;
        @BindView(R.id.item_bank)
        LinearLayout mItem;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
