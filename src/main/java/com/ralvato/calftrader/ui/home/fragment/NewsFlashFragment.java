/*
 * Shows a paged list of flash news: initView loads page 1, refresh starts again from page 1, and
 * loadMore fetches the next page only while hasMore is set. One shared callback merges each page
 * into flashItems and redraws the LinearLayout. It posts SwitchState(0) after a first-page load
 * and SwitchState(1) after a later page, so the host ends the matching spinner. The destroyed flag
 * set in onDestroyView makes any result that arrives later be handled like an empty one.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.model.SwitchState;
import com.ralvato.calftrader.model2.NewsFlashModel;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.ui.home.bean.NewsFlashData;
import com.ralvato.calftrader.utils.HomeTabViewUtil.FastMsgViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯
 */
public class NewsFlashFragment extends BaseFragment {
    @BindView(R.id.news_flash)
    LinearLayout linearLayout;

    private NewsFlashModel loader;
    private LoadCallback<NewsFlashData> callback;
    /**
     * The next page to request; it moves forward only after a page with more than 9 items.
     */
    private int page = 1;
    private boolean hasMore;
    private List<NewsFlashData.NewsFlashDataX.NewsFlashBean> flashItems = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news_falsh;
    }

    @Override
    protected void initView() {
        destroyed = false;
        loader = new NewsFlashModel(getActivity(), String.valueOf(page));
        ensureCallback();
        loader.load(callback);
    }

    private void ensureCallback() {
        if (callback == null) {
            callback = new LoadCallback<NewsFlashData>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(boolean success, NewsFlashData rows, LoadError error) {
                    // An empty payload, or a result after the view is gone, ends the spinner that
                    // matches the current page, resets paging and clears any views still bound.
                    if (rows == null || rows.data == null || rows.data.data == null || destroyed) {
                        EventBus.getDefault().post(new SwitchState(page == 1 ? 0 : 1));
                        page = 1;
                        hasMore = false;
                        if (linearLayout != null) {
                            linearLayout.removeAllViews();
                        }
                        return;
                    }

                    if (page == 1) {
                        EventBus.getDefault().post(new SwitchState(0));
                        flashItems.clear();
                        // On page 1 the list is replaced by the returned list itself; later pages
                        // are appended to it.
                        flashItems = rows.data.data;
                    } else {
                        EventBus.getDefault().post(new SwitchState(1));
                        flashItems.addAll(rows.data.data);
                    }
                    // More than 9 items in this page counts as having more to load; at 9 or fewer,
                    // paging is reset to 1.
                    if (rows.data.data.size() > 9) {
                        // For example, 10 items on page 1 set the next request to page 2; 9 items
                        // reset page to 1, so a later loadMore only posts SwitchState(1).
                        hasMore = true;
                        ++page;
                    } else {
                        page = 1;
                        hasMore = false;
                    }

                    FastMsgViewUtils.refreashDatas(flashItems, linearLayout);
                }

                @Override
                public void onFinish() {
                }
            };
        }
    }

    public void refresh() {
        page = 1;
        ensureCallback();
        loader.loadWith(String.valueOf(page), callback);
    }

    /**
     * With no more pages it only posts SwitchState(1), which lets the host end its load-more
     * spinner.
     */
    public void loadMore() {
        if (!hasMore) {
            EventBus.getDefault().post(new SwitchState(1));
        } else {
            ensureCallback();
            loader.loadWith(String.valueOf(page), callback);
        }
    }

    /**
     * Set in onDestroyView and cleared in initView.
     */
    private boolean destroyed = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }
}
