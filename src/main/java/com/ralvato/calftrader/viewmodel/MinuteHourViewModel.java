/*
 * Builds a pager of minute charts the first time data is bound, one MinuteHourFragment for each
 * code in the param list. Start and stop refresh calls, each with a code, are forwarded to one of
 * those fragments.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnKLineRefreshListener;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.trade.adapter.MinuteHourAdapter;
import com.ralvato.calftrader.ui.trade.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.ui.trade.quotation.minute.MinuteHourFragment;

import java.util.ArrayList;
import java.util.List;

public class MinuteHourViewModel extends BaseViewModel<BaseModel2, Object, Object, Object, ArrayList<String>> {


    private ViewPagerEx viewPager;
    private OnKLineRefreshListener refreshListener;
    /**
     * Stops the adapter from being built twice; it is set only once param is non-null.
     */
    private boolean adapterLoaded;

    public MinuteHourViewModel(Context context, ArrayList<String> param) {
        super(context, param);
    }

    @Override
    public BaseModel2 createModel(Context context, int itemViewId, ArrayList<String> param) {
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_minute_hour_hg;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void bindData(Object data, Object bean) {
        Log.d("MinuteHourViewModel", "bindView: ");
        initAdapter();
    }

    @Override
    public void initView(View view) {
        viewPager = (ViewPagerEx) view.findViewById(R.id.viewpager_hg);

    }


    private void initAdapter() {
        // A null param leaves adapterLoaded false, so a later bind can still build the pager.
        if (param != null && !adapterLoaded) {
            adapterLoaded = true;
            // The context must be a FragmentActivity.
            MinuteHourAdapter adapter = new MinuteHourAdapter(((FragmentActivity) context).getSupportFragmentManager());
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < param.size(); i++) {
                MinuteHourFragment hourFragment = new MinuteHourFragment();
                hourFragment.setCrossViewEnabled(false);
                hourFragment.dispatchVisibility(true);
                hourFragment.setCode(param.get(i));
                // Overwritten on each pass, so after the loop it holds the last fragment; for
                // three codes that is the third. An empty list leaves it null.
                refreshListener = hourFragment;
                fragments.add(hourFragment);
            }
            adapter.setFragments(fragments);
            viewPager.setAdapter(adapter);
        }
    }

    public void setCurrentPage(int currentPage) {
        // Needs initView to have run and the adapter to be set so that the page exists.
        viewPager.setCurrentItem(currentPage, false);
    }

    public void stopRefresh(String code) {
        // Does nothing until initAdapter has made at least one fragment.
        if (refreshListener != null) {
            refreshListener.onStopRefresh(code);
        }
    }

    public void startRefresh(String code) {
        if (refreshListener != null) {
            refreshListener.onStratRefresh(code);
        }
    }
}
