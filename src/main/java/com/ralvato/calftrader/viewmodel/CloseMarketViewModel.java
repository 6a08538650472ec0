/*
 * Shows a closed-market notice whose text is looked up by business status in a map loaded through
 * CloseMarketModel. showMarketStatus reads the inherited data field directly and asks for a
 * refresh when it is missing. It then shows the notice with the mapped text, or with a default
 * closed label when no mapped text is found, and hideView hides it again. bindView only logs the
 * map, and getKey returns null.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.model2.CloseMarketModel;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.utils.DeviceUtils;

import java.util.Map;

public class CloseMarketViewModel extends BaseViewModel<CloseMarketModel, Map<String, String>, Object, Object, Object> {

    private static final String TAG5 = "CloseMarketViewModel";

    private TextView closeView;

    public CloseMarketViewModel(Context context) {
        super(context);
    }

    @Override
    public CloseMarketModel createModel(Context context, int page, Object data) {
        return newItemView(context, page, data);
    }

    public CloseMarketModel newItemView(Context context, int page, Object data) {
        return new CloseMarketModel(context);
    }

    @Override
    public void bindData(Map<String, String> data, Object listData) {
        bindView(data, listData);
    }

    @Override
    public int getLayoutId(int page) {
        return R.layout.view_close_market;
    }

    @Override
    public void initView(View rootView) {
        closeView = (TextView) rootView.findViewById(R.id.tv_close_lx);
    }

    @Override
    public String getKey() {
        return null;
    }

    public void showMarketStatus( @NonNull String businessStatus) {

        // An empty status returns before anything is shown or refreshed, so the notice keeps its
        // current state.
        if (TextUtils.isEmpty(businessStatus)) {
            return;
        }
        // refresh(true) is requested only when no map is loaded; if data is still null on the next
        // check, the default label is shown.
        if (data == null) {
            refresh(true);
        }
        // An unknown status, or one that maps to an empty string, also falls back to the default
        // label.
        if (data == null || TextUtils.isEmpty(data.get(businessStatus))) {
            showView();
            closeView.setText("已休市");
        } else {
            showView();
            // The mapped value passes through DeviceUtils.getText before it is shown.
            closeView.setText(DeviceUtils.getText(data.get(businessStatus)));
        }
    }

    private void showView() {
        // Only GONE is changed to VISIBLE, so a view that is INVISIBLE stays invisible.
        if (closeView.getVisibility() == View.GONE) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public void hideView() {
        // Only VISIBLE is changed to GONE, which mirrors showView.
        if (closeView.getVisibility() == View.VISIBLE) {
            closeView.setVisibility(View.GONE);
        }
    }

    public void bindView(Map<String, String> data, Object listData) {
        Log.d(TAG5, "bindView: -->data" + String.valueOf(data));
    }


}
