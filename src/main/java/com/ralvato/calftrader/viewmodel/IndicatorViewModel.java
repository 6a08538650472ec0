/*
 * Draws a row of equal-width dots for a page indicator, with only the selected dot shown. The dot
 * count comes from the constructor's param: bindData rebuilds the dots when the count changes, and
 * selectDot switches which dot is visible.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;

public class IndicatorViewModel extends BaseViewModel<BaseModel2, Object, Object, Object, Integer>{


    private LinearLayout indicatorContainer;
    private int dotCount = 0;

    public IndicatorViewModel(Context context, Integer param) {
        super(context, param);
    }

    /**
     * No data model is used; bindData reads only param.
     */
    @Override
    public BaseModel2 createModel(Context context, int type, Integer param) {
        return null;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_indicator;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void bindData(Object data, Object extra) {
        // A positive param equal to the current count skips the rebuild; a zero or negative param
        // falls back to 2 dots, rebuilt on every bind.
        if (param.intValue() > 0) {
            if(param.intValue() == dotCount){
                return;
            }
            dotCount = param.intValue();
            indicatorContainer.setWeightSum(dotCount);
            createDots(dotCount);
        } else {
            dotCount = 2;
            indicatorContainer.setWeightSum(dotCount);
            createDots(dotCount);
        }
    }

    @Override
    public void initView(View root) {
        indicatorContainer = (LinearLayout) root.findViewById(R.id.ll_item_indicator);
    }

    private void createDots(int count) {
        if (indicatorContainer.getChildCount() >= 0) {
            indicatorContainer.removeAllViews();
        }
        for (int i =0; i < count; i++) {
            View dot = new View(context);
            dot.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_indication));
            // Width 0 with weight 1, against a weight sum equal to the count, gives each dot
            // 1/count of the row, so 4 dots get a quarter each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            indicatorContainer.addView(dot,layoutParams);
            indicatorContainer.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        indicatorContainer.getChildAt(0).setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the dot at position; a position outside 0 to count-1 hides every dot.
     */
    public void selectDot(int position) {
        int count = indicatorContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                indicatorContainer.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                indicatorContainer.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

}
