/*
 * Displays the activity list for one page type. createModel supplies a HotActivityLoader for that
 * page, and bindData casts each loaded result to HotActivityData and passes it to showData.
 * showData shows the list when it has at least one item and shows the empty view otherwise.
 * initView finds the list and the empty view in view_hot_act and attaches an adapter built with
 * the same page type.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.home.bean.HotActivityData;

public class HotActivityView extends BaseViewModel {

    private ListView listView;
    private HotActivityAdapter adapter;
    private View emptyView;

    @Override
    public BaseModel2 createModel(Context context, int page, Object param) {
        return createLoader(context, page, param);
    }

    @Override
    public void bindData(Object appOutnetInfo, Object param) {
        HotActivityData data = (HotActivityData) appOutnetInfo;
        showData(data, param);
    }

    public HotActivityView(Context context, int page) {
        super(context, page);
    }

    public HotActivityLoader createLoader(Context context, int page, Object param) {
        return new HotActivityLoader(context, page);
    }

    @Override
    public int getLayoutId(int page) {
        return R.layout.view_hot_act;
    }

    @Override
    public String getKey() {
        return null;
    }

    public void showData(HotActivityData appActInfo, Object initParams) {
        // Any null level or an empty list selects the empty view; on that branch the adapter keeps
        // its previous items and they are only hidden.
        if (appActInfo != null && appActInfo.data != null && appActInfo.data.getData() != null
               && appActInfo.data.getData().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setDatas(appActInfo.data.getData());
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.ll_list);
        emptyView = rootView.findViewById(R.id.empty_view);
        // The adapter gets the same page type as the loader, so rows of type 1002 show the
        // previous marker.
        adapter = new HotActivityAdapter(page);
        listView.setAdapter(adapter);
    }
}
