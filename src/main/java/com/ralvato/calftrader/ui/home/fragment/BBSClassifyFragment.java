package com.ralvato.calftrader.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.ViewEventListener;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.viewmodel.HotCircleViewModel;

/**
 * Shows a HotCircleViewModel's view inside a container and forwards app-wide broadcasts to it. A
 * receiver registered in onCreate and removed in onDestroy reads the broadcast's "tag" extra. If
 * it matches one of six SPUtil event names, that name is passed to the view model's onEvent.
 * initView builds the view model, attaches its view, links its progress events to the loading
 * dialog and starts it. Each time the fragment becomes visible again, the view model refreshes.
 */
public class BBSClassifyFragment extends BaseFragment {
    public static final String EXTRA_CLASSIFY_TYPE = "EXTRA_CLASSIFY_TYPE";
    private static final String TAG = "BBSClassifyFragment";

    @BindView(R.id.ll_circle_container)
    LinearLayout linearLayout;
    private HotCircleViewModel circlePresenter;

    /**
     * The matched tag is passed on unchanged as the event name; tags matching none of the six are
     * ignored.
     */
    BroadcastReceiver tagReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().getString("tag").equals(SPUtil.ATTENTIONUP)) {
                    circlePresenter.onEvent(circlePresenter, SPUtil.ATTENTIONUP, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.ATTENTIONDOWN)) {
                    circlePresenter.onEvent(circlePresenter, SPUtil.ATTENTIONDOWN, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.PRAISEUP)) {
                    circlePresenter.onEvent(circlePresenter, SPUtil.PRAISEUP, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.PRAISEDOWN)) {
                    circlePresenter.onEvent(circlePresenter, SPUtil.PRAISEDOWN, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.REFRESHDATA)) {
                    circlePresenter.onEvent(circlePresenter, SPUtil.REFRESHDATA, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.COMMENT)) {
                    circlePresenter.onEvent(circlePresenter, SPUtil.COMMENT, null);
                }
            }
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the host activity for the SPUtil.myBrName action and must
        // be unregistered on that same activity in onDestroy.
        getActivity().registerReceiver(tagReceiver, new IntentFilter(SPUtil.myBrName));
        // Logs the classify type from the arguments, or the default text when it is absent.
        Log.d(TAG, "initView: nihao---?" + getArguments().getString(EXTRA_CLASSIFY_TYPE, "nihao"));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Every time the fragment is shown it calls refresh(true); hiding it does nothing.
            circlePresenter.refresh(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the activity keeps
        // delivering broadcasts to this fragment.
        getActivity().unregisterReceiver(tagReceiver);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_circle_container;
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // A reload only closes the loading page; it does not request data again.
        closeLoadingPage();
    }

    @Override
    protected void initView() {
        circlePresenter = new HotCircleViewModel(getActivity(), 10086);
        // The view model owns its view, which is attached to the container before start.
        linearLayout.addView(circlePresenter.view);

        circlePresenter.setListener(new ViewEventListener() {
            @Override
            public void onEvent(BaseViewModel viewModel, String event, Object data) {
                // Only these two event names are handled; any other event, and every view event,
                // is ignored.
                if (event.equals("EVENT_SHOW_PROGRESS_DIALOG")) {
                    showLoadingDialog();
                } else if (event.equals("EVENT_DISMISS_PROGRESS_DIALOG")) {
                    dismissLoading();
                }
            }

            @Override
            public void onViewEvent(BaseViewModel viewModel, View view, Object data) {

            }
        });
        // start runs after the listener is set, so progress events from that point on reach the
        // dialog.
        circlePresenter.start();
    }


}
