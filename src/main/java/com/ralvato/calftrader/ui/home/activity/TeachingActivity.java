/*
 * Shows a two-section list of tutorial entries loaded by TeachingPresenter, and opens a tapped
 * entry's page in UserLoadH5Activity. initView sets up the adapter and its click listener before
 * asking the presenter to load, so the adapter exists when showTeaching is called back. The
 * presenter reports results and errors through the TeachingView methods, and onDestroy cancels it.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.onH5ClickListener;
import com.ralvato.calftrader.ui.home.contract.TeachingContract;
import com.ralvato.calftrader.ui.home.adapter.TeachingAdapter;
import com.ralvato.calftrader.ui.home.bean.Teaching;
import com.ralvato.calftrader.ui.home.bean.TeachingEntity;
import com.ralvato.calftrader.ui.home.presenter.TeachingPresenter;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachingActivity extends BaseActivity implements TeachingContract.TeachingView {

    /**
     * The flattened rows given to the adapter: a section header item followed by that section's
     * entries; showTeaching appends to this list.
     */
    private ArrayList<Teaching> teachingList = new ArrayList<>();
    /**
     * Created together with the activity, with this activity as its view, so it exists before
     * initView triggers the first load.
     */
    private TeachingPresenter presenter = new TeachingPresenter(this);
    private TeachingAdapter adapter;

    @BindView(R.id.listview)
    ListView mListview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching;
    }

    @Override
    public void initView() {
        adapter = new TeachingAdapter();
        mListview.setAdapter(adapter);
        adapter.setH5ClickListener(new onH5ClickListener() {
            @Override
            public void clickH5Url(String url, String title) {
                // The entry's title and page URL reach UserLoadH5Activity in a Bundle under the
                // keys activity_title and webview_url.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", title);
                bundle.putString("webview_url", url);
                startActivity(UserLoadH5Activity.class, bundle);
            }
        });
        presenter.loadTeaching();
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    protected void onReload(Context v) {
        super.onReload(v);
        // The error page is closed before loading again so the list is visible while the new
        // request runs; another failure brings it back through netError.
        closeLoadingPage();
        presenter.loadTeaching();
    }

    @Override
    public void showTeaching(TeachingEntity.DataBeanX.DataBean dataBean) {
        Teaching teaching = new Teaching();
        List<Teaching> xsrmList = dataBean.getXsrm();
        List<Teaching> cjjqList = dataBean.getCjjq();
        // A header row is added only when its section has entries; it is a Teaching with only
        // topTitle set (beginner's introduction), and the adapter draws any item with a non-empty
        // topTitle as a header.
        if (xsrmList.size() != 0) {
            teaching.topTitle = "新手入门";
            teachingList.add(teaching);
        }
        teachingList.addAll(xsrmList);
        // Marks the last row of the first section. With 3 beginner entries the rows are header
        // plus entries at indices 0 to 3, so index 3 gets its divider without a left margin, and
        // the basic-skills header lands at index 4.
        adapter.setSelectedPosition(teachingList.size() - 1);
        if (cjjqList.size() != 0) {
            Teaching teaching1 = new Teaching();
            teaching1.topTitle = "初级技巧";
            teachingList.add(teaching1);
        }
        teachingList.addAll(cjjqList);
        adapter.setDatas(teachingList);
    }
}
