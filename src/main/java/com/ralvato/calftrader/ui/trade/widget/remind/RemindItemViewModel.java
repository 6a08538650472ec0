/*
 * Drives the price reminder control of a product item: one button sets a reminder, another shows
 * the price already set, and a dialog lets the user enter or clear it. The product code comes from
 * the DataProvider. It serves as the request's product name, the dialog title and the key in
 * App.stringCache. onRemindAdded and onRemindRemoved update that cache after the server answers,
 * and refreshRemindState reads it back into the buttons. setPrice feeds in the latest quote, which
 * the dialog displays and checks the entered price against. Clicks also report analytics events
 * for pages 1004 and 1005.
 */
package com.ralvato.calftrader.ui.trade.widget.remind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.DataProvider;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

public class RemindItemViewModel extends BaseViewModel implements View.OnClickListener, RemindContract.RemindView {

    private static final String TAG = "RemindViewModel";
    private TextView remindButton;
    private TextView hasRemindButton;
    /**
     * Created in the constructor with this object as its view, so the server result comes back to
     * onRemindAdded or onRemindRemoved.
     */
    private RemindPresenter presenter;
    /**
     * The dialog most recently opened; a new one is built on each button click, and the reminder
     * callbacks dismiss this one.
     */
    private Dialog dialog;
    private TextView priceView;
    /**
     * Latest quote as a raw string, set by setPrice and formatted only when shown.
     */
    String price;

    @Override
    public void bindData(Object model, Object data) {
        bindItem(model, (String) data);
    }

    public RemindItemViewModel(Context context, DataProvider<String> provider, int page) {
        super(context, provider, null, page, null);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        presenter = new RemindPresenter(this, (Activity) context);
    }

    @Override
    public BaseModel2 createModel(Context context, int page, Object o) {
        return null;
    }

    @Override
    public int getLayoutId(int page) {
        return R.layout.view_remind;
    }

    @Override
    public String getKey() {
        return "RemindViewModel";
    }

    public void bindItem(Object model, String data) {

    }

    @Override
    public void initView(View view) {
        remindButton = (TextView) view.findViewById(R.id.tv_remind_lx);
        hasRemindButton = (TextView) view.findViewById(R.id.tv_has_remind_lx);
        remindButton.setOnClickListener(this);
        hasRemindButton.setOnClickListener(this);
    }

    @Override
    public void onRemindAdded(String productName, String remindPrice) {
        hasRemindButton.setText(remindPrice);
        hasRemindButton.setVisibility(View.VISIBLE);
        remindButton.setVisibility(View.GONE);
        dialog.dismiss();
        App.stringCache.put(productName, remindPrice);
    }

    @Override
    public void onRemindRemoved(String productName) {
        App.stringCache.remove(productName);
        remindButton.setVisibility(View.VISIBLE);
        hasRemindButton.setVisibility(View.GONE);
        dialog.dismiss();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {
        Log.d(TAG, "showToast: msg" + msg);
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        ToastUtils.showShort(context.getString(R.string.net_err));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remind_lx:
                if (!DeviceUtils.isFastDoubleClick()) {
                    showRemindDialog(null);
                }
                break;
            case R.id.tv_has_remind_lx:
                if (!DeviceUtils.isFastDoubleClick()) {
                    showRemindDialog(hasRemindButton.getText().toString());
                }
                break;
        }
        // Analytics runs after the switch, so it fires even when a fast double click suppressed
        // the dialog.
        if (page == 1004) {
            UmengUtils.event(context, UmengEnum.tz_jn_tixing);
        }
        if (page == 1005) {
            reportRemindEvent();
        }
    }

    private void reportRemindEvent() {
        // The provider's product code picks the event; codes other than "KC", "S" and "URP" report
        // nothing.
        String type = (String) provider.get();
        switch (type) {
            case "KC":
                UmengUtils.event(context, UmengEnum.tz_jkfkxxq_baojiatixing);
                break;
            case "S":
                UmengUtils.event(context, UmengEnum.tz_jddkxxq_baojiatixing);
                break;
            case "URP":
                UmengUtils.event(context, UmengEnum.tz_jnskxxq_baojiatixing);
                break;
            default:
                break;
        }
    }

    private void showRemindDialog(final String inputPrice) {
        dialog = new Dialog(context, R.style.dialog_2_button);
        View view = View.inflate(context, R.layout.dialog_remind, null);
        priceView = (TextView) view.findViewById(R.id.tv_new_price);
        if (!TextUtils.isEmpty(price)) {
            // "HGNI" products show the quote with getFloatStr2 and all others as a whole number
            // via getIntegerStr; setPrice applies the same rule.
            if (provider.get().equals("HGNI")) {
                priceView.setText(NumberUtils.getFloatStr2(price));
            } else {
                priceView.setText(NumberUtils.getIntegerStr(price));
            }

        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(context.getResources().getString(R.string.remind, GoodsType.getGoodsName((String) provider.get())));
        final EditText priceEdit = (EditText) view.findViewById(R.id.edt_price);
        if (!TextUtils.isEmpty(inputPrice)) {
            priceEdit.setText(inputPrice);
        }
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView save = (TextView) view.findViewById(R.id.save_set);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the dialog was opened from the has-reminder button (inputPrice not empty),
                // cancel clears the reminder on the server and the dialog closes in
                // onRemindRemoved; otherwise it just closes.
                if (!TextUtils.isEmpty(inputPrice)) {
                    presenter.removeRemind(AndroidUtil.getToken(RemindItemViewModel.this.context), (String) provider.get());
                } else {
                    dialog.dismiss();
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs an entered price, a shown quote without "-" and a pass from
                // NumberUtils.isPass for this product. The trimmed input is then sent; if any
                // check fails, the dialog simply stays open.
                if (!TextUtils.isEmpty(priceEdit.getText()) && (!TextUtils.isEmpty(priceView.getText())) && !priceView.getText().toString().contains("-") && NumberUtils.isPass((String) provider.get(), priceEdit.getText().toString(), priceView.getText().toString().trim())) {
                    presenter.addRemind(AndroidUtil.getToken(context), (String) provider.get(), priceEdit.getText().toString().trim());
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public void setPrice(String price) {
        this.price = price;
        // Only an open dialog's quote is refreshed; a closed one picks up this price when it is
        // next built.
        if (dialog != null && dialog.isShowing()) {
            if (provider.get().equals("HGNI")) {
                priceView.setText(NumberUtils.getFloatStr2(price));
            } else {
                priceView.setText(NumberUtils.getIntegerStr(price));
            }
        }
    }

    public void refreshRemindState() {
        // A cached price for this product means a reminder exists, so the button shows that price;
        // an empty or missing entry restores the plain remind button.
        if (!TextUtils.isEmpty(App.stringCache.get((String) provider.get()))) {
            hasRemindButton.setText(App.stringCache.get((String) provider.get()));
            hasRemindButton.setVisibility(View.VISIBLE);
            remindButton.setVisibility(View.GONE);
        } else {
            hasRemindButton.setVisibility(View.GONE);
            remindButton.setVisibility(View.VISIBLE);
        }
    }
}
