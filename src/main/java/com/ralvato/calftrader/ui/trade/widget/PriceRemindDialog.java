/*
 * Builds and wraps a two-button price reminder dialog: the Builder inflates the layout, fills in
 * the current quote, the product title and any existing reminder price, and wires both buttons,
 * while the outer class only shows, cancels and updates it. The Builder's price field is shared
 * with the save handler, so a quote pushed later through setPrice is the one the entered value is
 * checked against. Saving, and cancelling an existing reminder, are handed to the listeners passed
 * in, and the dialog itself does not close on save.
 */
package com.ralvato.calftrader.ui.trade.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnCancelClickListener;
import com.ralvato.calftrader.base.callback.OnSaveClickListener;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.utils.NumberUtils;

/**
 * 报价提醒弹框
 */

public class PriceRemindDialog {

    private final Builder builder;

    public PriceRemindDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        builder.dialog.show();
    }

    public void dismiss() {
        builder.dialog.cancel();
    }

    public boolean isShowing() {
        return builder.dialog.isShowing();
    }

    /**
     * Updates both the field read by the save check and the visible quote; Builder.setPrice only
     * changes the field.
     */
    public void setPrice(String price) {
        builder.price = price;
        builder.priceView.setText(price);
    }

    public static class Builder {

        private Dialog dialog;
        private String price;
        private final TextView priceView;

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * The whole dialog is built here, so build() just wraps this already prepared Builder.
         */
        public Builder(Context context, final String inputPrice, String price, final String goodsCode, final OnCancelClickListener cancelListener, final OnSaveClickListener saveListener) {
            this.price = price;
            dialog = new Dialog(context, R.style.dialog_2_button);
            View view = View.inflate(context, R.layout.dialog_remind, null);
            priceView = (TextView) view.findViewById(R.id.tv_new_price);
            if (!TextUtils.isEmpty(this.price)) {
                priceView.setText(this.price);
            }
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            tvName.setText(GoodsType.getGoodsName(goodsCode) + "报价提醒");
            final EditText text = (EditText) view.findViewById(R.id.edt_price);
            if (!TextUtils.isEmpty(inputPrice)) {
                text.setText(inputPrice);
            }
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView save = (TextView) view.findViewById(R.id.save_set);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an existing reminder (inputPrice not empty), cancel is handed to the
                    // listener and the dialog is left open; otherwise it just closes.
                    if (!TextUtils.isEmpty(inputPrice)) {
                        cancelListener.onCancelClick();
                    } else {
                        dialog.cancel();
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens, and the dialog stays open, when the input is empty or
                    // NumberUtils.isPass rejects it for this goods code against the latest quote.
                    if (!TextUtils.isEmpty(text.getText()) && NumberUtils.isPass(goodsCode, text.getText().toString().trim(), Builder.this.price)) {
                        saveListener.onSaveClick(text.getText().toString().trim());
                    }
                }
            });
            dialog.setContentView(view);
        }

        public PriceRemindDialog build() {
            return new PriceRemindDialog(this);
        }
    }


}
