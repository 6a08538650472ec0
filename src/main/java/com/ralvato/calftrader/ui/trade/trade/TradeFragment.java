/*
 * Hosts a single LXTradeFragment and relays its own lifecycle and visibility to it, since the
 * child refreshes only between dispatchVisibility and pause. initView puts the child into
 * R.id.layout and registers a Context receiver for the "opsition" action; its goodsType extra,
 * like chooseGoods, selects a product through onChoose. Hiding, onPause and onInvisible pause the
 * child. A visible onResume calls dispatchVisibility(true), reloading both accounts, while showing
 * the fragment again calls resume, reloading only the current one.
 */
package com.ralvato.calftrader.ui.trade.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.quotation.common.PagerFragment;

/**
 * Use the {@link TradeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TradeFragment extends PagerFragment {

    private static final String TAG = "TradeFragment";

    private FragmentManager fragmentManager;
    public static final String KEY_TITLE = "title";
    private TradeBroadcastReceiver receiver;
    private LXTradeFragment lxFragment;

    /**
     * Stores the given title under KEY_TITLE in the arguments of a new fragment.
     */
    public static TradeFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, param);
        TradeFragment fragment = new TradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initView() {
        // The child is assigned before the receiver is registered, so an opsition broadcast finds
        // lxFragment already set.
        addLXFragment();
        registerTradeReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again calls resume, which reloads only the current exchange's
        // account.
        super.onHiddenChanged(hidden);
        if (lxFragment != null) {
            if (hidden) {
                lxFragment.pause();
            } else {
                lxFragment.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes initView has already assigned lxFragment.
        lxFragment.pause();
    }

    private void registerTradeReceiver() {
        receiver = new TradeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("opsition");
        // Registered on the Context rather than through LocalBroadcastManager, and unregistered
        // there in onDestroyView.
        getContext().registerReceiver(receiver, intentFilter);
    }

    class TradeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("opsition".equals(intent.getAction())) {
                String market = intent.getStringExtra("goodsType");
                // Same path as chooseGoods: the child checks the tab for the goodsType extra.
                lxFragment.onChoose(market);
            }
        }
    }

    private void addLXFragment() {
        fragmentManager = getActivity().getSupportFragmentManager();
        lxFragment = new LXTradeFragment();
        // commit only schedules the transaction, so the child object exists at once but its views
        // come later; the child's pause and dispatchVisibility check their views for null.
        getFragmentManager().beginTransaction().replace(R.id.layout, lxFragment).commit();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.d(TAG, "onVisible: ");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Log.d(TAG, "onInvisible: ");
        lxFragment.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume:");
        // A visible resume forces both accounts to reload, while a hidden one keeps the child
        // paused.
        if (lxFragment != null) {
            if (isHidden()) {
                lxFragment.pause();
            } else {
                lxFragment.dispatchVisibility(true);
            }
        }
    }

    public void chooseGoods(String market) {
        lxFragment.onChoose(market);
    }
}
