/*
 * Shows a list of open positions, polls the presenter for them, and lets the user close a position
 * or set its take-profit and stop-loss percentages through dialogs. Price maps pushed through
 * onUpdatePrice go to the list adapter and to any open close-out dialog, where the floating profit
 * is recomputed. The presenter reports back through the view-contract callbacks, which redraw the
 * adapter, dismiss dialogs, send local broadcasts and change the login flag. A change of that flag
 * restarts polling on the main-thread handler. Polling starts with onRefreshData and ends with
 * stopPolling, which onDestroyView calls before cancelling the presenter.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnHGCloseOutListener;
import com.ralvato.calftrader.base.callback.OnJNUpdatePriceListener;
import com.ralvato.calftrader.ui.trade.adapter.HGOpsitionAdapter;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.OpsitionDetailsContract;
import com.ralvato.calftrader.ui.trade.presenter.HGOpsitionPresenter;
import com.ralvato.calftrader.ui.trade.widget.ScrollableHelper;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HGOpsitionDetailsFragment extends ScrollableFragment implements OnHGCloseOutListener,OnJNUpdatePriceListener,OpsitionDetailsContract.OpsitionDetailsView ,ScrollableHelper.ScrollableContainer{

    /**
     * Built with this fragment as its view, so its results come back through the contract
     * callbacks below.
     */
    private HGOpsitionPresenter presenter = new HGOpsitionPresenter(this);

    /**
     * Contract code sent with every polling request; setGoodsCode replaces it, and the next
     * refresh run uses the new value.
     */
    private String goodsCode = "XAG1";
    private final String tradeType = "cg";
    /**
     * Created in initListView and passed to the adapter as the same object, so edits made here, as
     * in showMessage, appear after notifyDataSetChanged.
     */
    private List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> dataList;
    @BindView(R.id.listview)
    ListView mListView;
    private HGOpsitionAdapter adapter;

    /**
     * Changed only through updateLoginState. While false, the refresh runnable reschedules itself;
     * while true, each refresh runs once.
     */
    private boolean isHGLogin = false;

    private double latestPrice;
    private double buyPrice;
    private TextView tvRise;
    private TextView tvNewPrice;
    private Map<String, String> priceMap;
    private Dialog closeOutDialog,lossProfitDialog;
    private HGOpsitionDetails.DataBeanX.DataBean.DataListBean selectedBean;
    /**
     * Adapter position of the row picked in onHGCloseOut; updateFloatingProfit reads the bean
     * again at this index.
     */
    private int selectedIndex;
    /**
     * Six percentage steps, so the level indexes below stay within 0..5; showLossProfitDialog
     * swaps in the table for the item's contract.
     */
    private int[] percentLevels = new int[]{0,10,20,30,40,50};
    private ImageView imgLossPlus,imgLossSubtract,imgProfitPlus,imgProfitSubtract;
    private int profitPercent,lossPercent;
    private int profitLevelIndex = 0;
    private TextView tvLoss,tvProfit;
    private int lossLevelIndex = 0;
    /**
     * Gates the refresh runnable: a run that fires after stopPolling cleared it neither requests
     * nor reschedules.
     */
    public boolean isRefreshing = false;
    private ScrollableLayout scrollLayout;
    /**
     * Must be called before dispatchVisibility or setEmptyVisible, which use scrollLayout without
     * a null check.
     */
    public void setScrollLayout(ScrollableLayout scrollLayout){
        this.scrollLayout = scrollLayout;
    }

    /** 调用fragment的刷新方法的任务 **/
    private Handler handler = new Handler();
    /**
     * Each run requests positions, then schedules the next run unless logged in. Example: with
     * isFastPolling true and pollCount 4, the delay is pollIntervals[4 % 3] = pollIntervals[1] =
     * 2000 ms and pollCount becomes 5; without fast polling the delay is 1000 ms.
     */
    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            if (isRefreshing) {
                presenter.closeOutPositions(dataList, AndroidUtil.getHgToken(getContext()), goodsCode);
                if (!isHGLogin) {
                    if (isFastPolling) {
                        handler.postDelayed(refreshRunnable, pollIntervals[pollCount++%pollIntervals.length]);
                    } else {
                        handler.postDelayed(refreshRunnable, 1000);
                    }

                }
            }
        }
    };

    private Runnable getRefreshRunnable(){
        return refreshRunnable;
    }

    /**
     * Cycled through by pollCount in fast polling mode; pollCount is only ever incremented.
     */
    private int[] pollIntervals = {2000,2000,2000};
    int pollCount = 0;
    boolean isFastPolling = false;
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        initListView();
    }

    private Intent buildLoginIntent() {
        Intent intent = new Intent("com.ralvato.isHGLogin");
        intent.putExtra("isHGLogin", isHGLogin);
        return intent;
    }

    /**
     * The empty view shows the no-positions text whenever the adapter has no rows. priceMap may
     * still be null here; onUpdatePrice supplies it later.
     */
    private void initListView() {
        if (dataList == null) {
            dataList = new ArrayList<HGOpsitionDetails.DataBeanX.DataBean.DataListBean>();
        }
        adapter = new HGOpsitionAdapter();
        adapter.setExtraMap(priceMap);
        adapter.setDataList(dataList);
        adapter.setCloseOutListener(this);
        mListView.setAdapter(adapter);

        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_no_data);
        emptyView.setText("暂无持仓");
        mListView.setEmptyView(emptyView);
    }

    /**
     * Outer scrolling is enabled only while at least one position is listed. Visibility is fed
     * into the login flag, so a change restarts polling, and fast polling is switched off.
     */
    @Override
    public void dispatchVisibility(boolean visible) {
        if(dataList.size()>0){
            scrollLayout.setScroll(true);
        }else{
            scrollLayout.setScroll(false);
        }
        adapter.notifyDataSetChanged();
        updateLoginState(visible);
        isFastPolling = false;
    }

    @Override
    public void showResult(String result, boolean state) {
        updateLoginState(state);
        adapter.notifyDataSetChanged();
        if(!isHidden()) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(buildLoginIntent());
        }
    }

    @Override
    public void setRefreshEnabled(boolean result) {
        if(closeOutDialog!=null){
            closeOutDialog.dismiss();
        }
        if(result)
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("hgCloseOutSuccess"));
    }

    @Override
    public void showLoading() {
        if(lossProfitDialog!=null){
            lossProfitDialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyVisible(boolean result) {
        if(dataList.size()<=0){
            scrollLayout.setScroll(false);
        }
        updateLoginState(result);
        isFastPolling = true;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void onHGCloseOut(HGOpsitionDetails.DataBeanX.DataBean.DataListBean item, int position) {
        selectedIndex = position;
        showCloseOutDialog(item);
    }

    @Override
    public void showMessage(String orderId, String topLimit, String bottomLimit) {
        String oId = "";
        for (int i = 0; i < dataList.size(); i++) {
            oId = dataList.get(i).getOrderId();
            if (orderId.equals(oId)) {
                dataList.get(i).setTopLimit(topLimit);
                dataList.get(i).setBottomLimit(bottomLimit);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onHGLossProfit(HGOpsitionDetails.DataBeanX.DataBean.DataListBean item) {
        showLossProfitDialog(item);
    }

    /**
     * The dialog's buttons and labels are stored in fields because the increase, decrease and
     * updateLimitImages methods work on whichever limits dialog was opened last.
     */
    private void showLossProfitDialog(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean item) {
        selectedBean = item;
        lossProfitDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View contentView = View.inflate(getContext(), R.layout.dialog_loss_0r_profit, null);
        imgLossPlus = (ImageView) contentView.findViewById(R.id.img_loss_plus);
        imgLossSubtract = (ImageView) contentView.findViewById(R.id.img_loss_subtract);
        imgProfitPlus = (ImageView) contentView.findViewById(R.id.img_profit_plus);
        imgProfitSubtract = (ImageView) contentView.findViewById(R.id.img_profit_subtract);
        final TextView tvRange = (TextView) contentView.findViewById(R.id.tv_range);
        imgLossPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseLoss();
            }
        });
        imgLossSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseLoss();
            }
        });
        imgProfitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseProfit();
            }
        });
        imgProfitSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseProfit();
            }
        });

        // Contract "HGNI" gets the steps 0,16,24,32,40,48 and its own range text. Every other
        // contract resets to 0..50 in tens, so the table always matches the current item.
        if("HGNI".equals(item.getContract())){
            percentLevels = new int[]{0,16,24,32,40,48};
            tvRange.setText("止盈止损范围：0~48%");
        }else{
            percentLevels = new int[]{0,10,20,30,40,50};
        }

        tvLoss = (TextView) contentView.findViewById(R.id.tv_loss);
        tvProfit = (TextView) contentView.findViewById(R.id.tv_profit);

        // Limits arrive as fractions: a top limit of "0.2" gives 0.2*100 = 20%, which
        // NumberUtils.getPosition turns into the starting index in percentLevels.
        profitPercent = (int) (NumberUtils.getDouble(item.getTopLimit())*100);
        profitLevelIndex = NumberUtils.getPosition(percentLevels,profitPercent);

        lossPercent = (int) (NumberUtils.getDouble(item.getBottomLimit())*100);
        lossLevelIndex = NumberUtils.getPosition(percentLevels,lossPercent);

        tvProfit.setText("止盈 "+profitPercent+"%");
        tvLoss.setText("止损 "+lossPercent+"%");
        updateLimitImages();

        TextView tvCancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView tvOk = (TextView) contentView.findViewById(R.id.cofirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lossProfitDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // The chosen percentages are sent back as fractions formatted by getFloatStr2, for
                // example 30% as 30/100f = 0.3. This dialog stays open until showLoading dismisses
                // it.
                presenter.closeOutPositionWithLimits(AndroidUtil.getHgToken(getContext()), item, NumberUtils.getFloatStr2(profitPercent/100f), NumberUtils.getFloatStr2(lossPercent/100f));

            }
        });
        lossProfitDialog.setContentView(contentView);
        lossProfitDialog.show();

    }

    /**
     * Sets the plus and minus icons from the current percentages. At 0 the minus icon gets the
     * disabled image, at 50 the plus icon gets coupon_btn_plus, and in between both get the
     * pressed-blue images.
     */
    private void updateLimitImages() {
        if (profitPercent == 50) {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus);
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else if (profitPercent == 0) {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }

        if (lossPercent == 0) {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else if (lossPercent == 50) {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus);
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }

    }

    private void showCloseOutDialog(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean item) {
        selectedBean = item;
        // buyPrice is read once here; updateFloatingProfit uses it for every later price update
        // while this dialog is open.
        buyPrice = NumberUtils.getDouble(item.getBuyPrice());
        closeOutDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View contentView = View.inflate(getContext(), R.layout.dialog_close_out, null);
        tvNewPrice = (TextView) contentView.findViewById(R.id.tv_new_price);
        // Contract "HGNI" shows the raw price string and other contracts go through getIntegerStr.
        // With no price map yet, the price and floating profit stay blank until onUpdatePrice
        // fills them.
        if (priceMap != null) {
            if("HGNI".equals(item.getContract())){
                tvNewPrice.setText(priceMap.get(item.getContract()));
            }else{
                tvNewPrice.setText(NumberUtils.getIntegerStr(priceMap.get(item.getContract())));
            }
        }
        ((TextView) contentView.findViewById(R.id.tv_open_price)).setText(NumberUtils.getFloatStr2(item.getBuyPrice()));
        ((TextView) contentView.findViewById(R.id.tv_close_title)).setText(GoodsType.getGoodsName(item.getContract()) + "平仓");
        tvRise = (TextView) contentView.findViewById(R.id.tv_rise);
        if (priceMap != null) {
            updateFloatingProfit();
        }

        TextView tvCancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView tvOk = (TextView) contentView.findViewById(R.id.cofirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOutDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // The result arrives in setRefreshEnabled, which dismisses this dialog.
                presenter.closeOutPosition(item, AndroidUtil.getHgToken(getContext()));

            }
        });
        closeOutDialog.setContentView(contentView);
        closeOutDialog.show();
    }

    /**
     * Profit is the price difference × plRatio × count, with the sign set by the buy direction.
     * Example with direction "2", buy 100, latest 105, plRatio 10 and count 2: (105−100)×10×2 =
     * 100, shown with "+" in color_ff5376. At a latest price of 95 it is −100, shown in
     * color_00ce64.
     */
    private void updateFloatingProfit() {
        latestPrice = NumberUtils.getDouble(this.priceMap.get(selectedBean.getContract()));
        try{
            // The bean is read again from the current list at selectedIndex. If the list has
            // changed and that index is out of range, the exception is ignored and the previous
            // bean is kept.
            selectedBean = this.dataList.get(selectedIndex);
        }catch(Exception e){

        }
        if ("2".equals(selectedBean.getBuyDirection())) {
            double profit = (latestPrice - buyPrice) * NumberUtils.getDouble(selectedBean.getPlRatio()) * NumberUtils.getDouble(selectedBean.getCount());
            if (latestPrice >= buyPrice) {
                tvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
                tvRise.setText("+" + NumberUtils.getFloatStr2(profit));
            } else {
                tvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
                tvRise.setText(NumberUtils.getFloatStr2(profit));
            }
        } else {
            // For any direction other than "2" the difference is reversed, so a price below the
            // buy price counts as profit.
            double profit = (buyPrice - latestPrice) * NumberUtils.getDouble(selectedBean.getPlRatio()) * NumberUtils.getDouble(selectedBean.getCount());
            if (buyPrice >= latestPrice) {
                tvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
                tvRise.setText("+" + NumberUtils.getFloatStr2(profit));
            } else {
                tvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
                tvRise.setText(NumberUtils.getFloatStr2(profit));
            }
        }
    }

    /**
     * Steps up one level, capped at index 5. The plus icon switches to coupon_btn_plus at the top,
     * and the minus icon is enabled above 0. Example: index 2 becomes 3, giving 30% for most
     * contracts or 32% for "HGNI".
     */
    private void increaseProfit() {
        if (profitLevelIndex < 5) {
            profitLevelIndex++;
            profitPercent = percentLevels[profitLevelIndex];
            tvProfit.setText("止盈 "+profitPercent+"%");
        }

        if (profitLevelIndex == 5) {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus);
        }

        if (profitLevelIndex > 0) {
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * Works like increaseProfit in reverse: it stops at index 0, disables minus there and restores
     * plus below index 5.
     */
    private void decreaseProfit() {
        if (profitLevelIndex > 0) {
            profitLevelIndex--;
            profitPercent = percentLevels[profitLevelIndex];
            tvProfit.setText("止盈 "+profitPercent+"%");
        }

        if (profitLevelIndex == 0) {
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }

        if (profitLevelIndex < 5) {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    /**
     * Same stepping for the stop loss, using lossLevelIndex over the same percentLevels table.
     */
    private void increaseLoss() {
        if (lossLevelIndex < 5) {
            lossLevelIndex++;
            lossPercent = percentLevels[lossLevelIndex];
            tvLoss.setText("止损 "+lossPercent+"%");
        }

        if (lossLevelIndex == 5) {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus);
        }

        if (lossLevelIndex > 0) {
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * Steps the stop loss down and never goes below index 0.
     */
    private void decreaseLoss() {
        if (lossLevelIndex > 0) {
            lossLevelIndex--;
            lossPercent = percentLevels[lossLevelIndex];
            tvLoss.setText("止损 "+lossPercent+"%");
        }

        if (lossLevelIndex == 0) {
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }

        if (lossLevelIndex < 5) {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    @Override
    public void onUpdatePrice(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            this.priceMap = map;
            if (adapter != null) {
                adapter.setExtraMap(map);
                adapter.notifyDataSetChanged();
            }

            // The list is given the new map; an open close-out dialog is refreshed as well.
            if (closeOutDialog != null && closeOutDialog.isShowing()) {
                if("HGNI".equals(selectedBean.getContract())){
                    tvNewPrice.setText(map.get(selectedBean.getContract()));
                }else{
                    tvNewPrice.setText(NumberUtils.getIntegerStr(map.get(selectedBean.getContract())));
                }
                updateFloatingProfit();
            }
        }
    }

    @Override
    public void OnUpDateStatus(Map<String, String> closeSucMap) {
        if (adapter != null) {
            adapter.setCloseOutFlags(closeSucMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshData() {
        isRefreshing = true;
        handler.removeCallbacks(getRefreshRunnable());
        handler.post(getRefreshRunnable());
    }

    public void reload(){
        onRefreshData();
    }
    private void updateLoginState(boolean state) {
        // Refreshes only when the flag actually changes, so repeated reports of the same state do
        // not restart polling.
        if (isHGLogin != state) {
            isHGLogin = state;
            onRefreshData();
        }
    }

    /** 停止刷新 **/
    public void stopPolling() {
        // Clearing the flag and removing queued runs together end the chain; onRefreshData starts
        // it again.
        isRefreshing = false;
        Log.d("xxxx", "stopRun");
        handler.removeCallbacks(getRefreshRunnable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels polling and presenter work so callbacks do not reach a destroyed view.
        stopPolling();
        presenter.cancel();
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }
}
