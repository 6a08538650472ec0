/*
 * Lists the user's open positions and handles the row actions the adapter reports: closing out,
 * toggling overnight deferral, and editing take-profit and stop-loss rates in dialogs. Live prices
 * arrive through onUpdatePrice, are kept in priceMap, and are passed to the adapter and to an open
 * close-out dialog. Both dialogs share selectedPosition, openPrice and the rate and view fields
 * with the helper methods, so each dialog method sets these before its helpers run. A Handler
 * posts refreshTask while the fragment is shown, and the task reloads positions through
 * JNOpsitionPresenter. onDestroyView stops the task and cancels the presenter.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnJNCloseOutListener;
import com.ralvato.calftrader.base.callback.OnJNUpdatePriceListener;
import com.ralvato.calftrader.ui.tradercenter.contract.OpsitionContract;
import com.ralvato.calftrader.ui.tradercenter.adapter.JNOpsitionAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.GoodsType;
import com.ralvato.calftrader.ui.tradercenter.bean.JNOpsition;
import com.ralvato.calftrader.ui.tradercenter.presenter.JNOpsitionPresenter;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollableLayout;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollController;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginJnCheck;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JNOpsitionDetailsFragment extends ScrollableFragment implements OnJNCloseOutListener, OnJNUpdatePriceListener,
        OpsitionContract.OpsitionView, ScrollController.ScrollListener {

    /**
     * The same list instance goes to the adapter and to presenter.loadPositions; initAdapter
     * creates it if it is still null, so readers such as updateScrollState need initView to have
     * run.
     */
    private List<JNOpsition.PositionListBean> positionList;
    private JNOpsitionAdapter positionAdapter;
    private JNOpsitionPresenter presenter = new JNOpsitionPresenter(this);
    /**
     * The position the open dialog acts on; set by both dialog methods and read by
     * updateProfitLoss, onUpdatePrice and the loss-profit confirm button.
     */
    private JNOpsition.PositionListBean selectedPosition;
    private String defaultCode = "XAG1";
    /**
     * Latest prices keyed by type code; stays null until onUpdatePrice gets a non-empty map, and
     * updateProfitLoss does nothing while it is null.
     */
    private Map<String, String> priceMap;
    private double openPrice;
    private double currentPrice;
    private Dialog closeOutDialog;
    private Dialog lossProfitDialog;
    private TextView newPriceView;
    private TextView riseView;
    @Bind(R.id.listview)
    ListView mListView;
    private final String category = "cg";
    /**
     * Take-profit and stop-loss rates in whole percent; a limit of 0.3 becomes 30, and the plus
     * and minus buttons move them by 10 inside 0 to 50.
     */
    private int limitRate;
    private int stopRate;
    private TextView profitView;
    private TextView lossView;
    private ImageView lossPlusButton;
    private ImageView lossMinusButton;
    private ImageView profitPlusButton;
    private ImageView profitMinusButton;

    private ScrollableLayout scrollableLayout;
    /**
     * Starts true, so refreshTask does not reschedule itself until checkLogin or updateScrollState
     * passes false.
     */
    private boolean paused = true;
    private Handler handler = new Handler();
    // Reloads the positions every 10 seconds while not paused
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.loadPositions(positionList, AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()));
            // paused is read only here: setting it true ends the chain at the next run, but
            // setting it back to false does not restart it; a new post, as from onHiddenChanged,
            // is needed.
            if (!paused) {
                handler.postDelayed(this, 10000);
            }
        }
    };


    /**
     * Builds a new dialog on each call and rebinds the four buttons and two labels to fields, so
     * the increase and decrease methods and refreshRateButtons act on the dialog shown last.
     */
    private void showLossProfitDialog(final JNOpsition.PositionListBean bean) {
        selectedPosition = bean;
        lossProfitDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_loss_0r_profit, null);
        lossPlusButton = (ImageView) view.findViewById(R.id.img_loss_plus);
        lossMinusButton = (ImageView) view.findViewById(R.id.img_loss_subtract);
        profitPlusButton = (ImageView) view.findViewById(R.id.img_profit_plus);
        profitMinusButton = (ImageView) view.findViewById(R.id.img_profit_subtract);
        lossPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseLossRate();
            }
        });
        lossMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseLossRate();
            }
        });
        profitPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseProfitRate();
            }
        });
        profitMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseProfitRate();
            }
        });
        lossView = (TextView) view.findViewById(R.id.tv_loss);
        profitView = (TextView) view.findViewById(R.id.tv_profit);

        // The int cast drops any fraction of a percent left after multiplying by 100.
        limitRate = (int) (NumberUtils.getDouble(bean.getLimit()) * 100);
        stopRate = (int) (NumberUtils.getDouble(bean.getStop()) * 100);
        profitView.setText("止盈 " + limitRate + "%");
        lossView.setText("止损 " + stopRate + "%");
        // Sets the button images for the starting rates, since the increase and decrease methods
        // only change them on a click.
        refreshRateButtons();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView cofirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lossProfitDialog.dismiss();
            }
        });
        cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the rates back as fractions, e.g. 30 becomes 0.3f before getFloatStr1,
                // with the deferral flag unchanged; the dialog stays open here, and refreshList is
                // what dismisses it.
                presenter.updatePosition(AndroidUtil.getPhone(getContext()),
                        AndroidUtil.getJnSessionId(getContext()),
                        bean,
                        NumberUtils.getFloatStr1(limitRate / 100f),
                        NumberUtils.getFloatStr1(stopRate / 100f),
                        selectedPosition.getIsDeferred());
            }
        });
        lossProfitDialog.setContentView(view);
        lossProfitDialog.show();
    }

    private void initAdapter() {
        // Keeps a list that already exists from before the view was rebuilt and creates one only
        // when none exists.
        if (positionList == null) {
            positionList = new ArrayList<>();
        }
        positionAdapter = new JNOpsitionAdapter();
        positionAdapter.setNewPrices(priceMap);
        positionAdapter.setPositions(positionList);
        positionAdapter.setCloseOutListener(this);
        mListView.setAdapter(positionAdapter);

        // rootView comes from the base class; the ListView shows this label in place of rows
        // whenever the adapter is empty.
        TextView noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        noDataView.setText("暂无持仓");
        mListView.setEmptyView(noDataView);
    }


    private void showCloseOutDialog(final JNOpsition.PositionListBean bean) {
        selectedPosition = bean;
        // openPrice is cached once per dialog, while currentPrice is read again from priceMap on
        // every update.
        openPrice = NumberUtils.getDouble(bean.getOpenPrice());
        closeOutDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_close_out, null);
        newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        TextView varietyView = (TextView) view.findViewById(R.id.tv_variety);
        varietyView.setText(GoodsType.getGoodsName(bean.getTypeCode()));
        riseView = (TextView) view.findViewById(R.id.tv_rise);
        // Fills in the profit figure at once if prices are known; newPriceView only gets a price
        // from the next onUpdatePrice.
        updateProfitLoss();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView cofirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOutDialog.dismiss();
            }
        });
        cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses right after asking for the close-out, without waiting for the result;
                // the row stays until removePosition is called.
                presenter.closeOut(bean, AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()));
                closeOutDialog.dismiss();
            }
        });

        closeOutDialog.setContentView(view);
        closeOutDialog.show();
    }


    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending refresh so no reload is posted after the view is gone, then cancels
        // the presenter.
        handler.removeCallbacks(refreshTask);
        presenter.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, it runs a reload at once, and the task reschedules only if not paused; when
        // hidden, it drops any pending run.
        if (!hidden) {
            handler.post(refreshTask);
        } else {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Chooses images from the rate bounds: at 50 the plus button uses the plain image, at 0 the
     * minus button is shown disabled, and between them both use the pressed images.
     */
    private void refreshRateButtons() {
        if (limitRate == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        } else if (limitRate == 0) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        }
        if (stopRate == 0) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else if (stopRate == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        } else {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        }
    }

    /**
     * Buy side (buySell "1") uses current minus open, and any other value uses open minus current,
     * each times amount per lot and amount. E.g. buy, open 4000, current 4010, 1 per lot, 2 lots
     * gives +20 in color_ff5376; current 3990 gives -20 in color_00ce64, the minus coming from the
     * value. A zero difference counts as a gain and gets the plus sign.
     */
    private void updateProfitLoss() {
        if (priceMap != null) {
            currentPrice = NumberUtils.getDouble(priceMap.get(selectedPosition.getTypeCode()));
            if ("1".equals(selectedPosition.getBuySell())) {
                if (currentPrice >= openPrice) {
                    riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    newPriceView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    riseView.setText("+" + NumberUtils.getFloatStr2((currentPrice - openPrice)
                            * NumberUtils.getDouble(selectedPosition.getAmountPerLot())
                            * NumberUtils.getDouble(selectedPosition.getAmount())));
                } else {
                    riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    newPriceView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    riseView.setText(NumberUtils.getFloatStr2((currentPrice - openPrice)
                            * NumberUtils.getDouble(selectedPosition.getAmountPerLot())
                            * NumberUtils.getDouble(selectedPosition.getAmount())));
                }
            } else {
                if (openPrice >= currentPrice) {
                    riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    newPriceView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    riseView.setText("+" + NumberUtils.getFloatStr2((openPrice - currentPrice)
                            * NumberUtils.getDouble(selectedPosition.getAmountPerLot())
                            * NumberUtils.getDouble(selectedPosition.getAmount())));
                } else {
                    riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    newPriceView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    riseView.setText(NumberUtils.getFloatStr2((openPrice - currentPrice)
                            * NumberUtils.getDouble(selectedPosition.getAmountPerLot())
                            * NumberUtils.getDouble(selectedPosition.getAmount())));
                }
            }
        }

    }

    /**
     * The step of 10 applies only below 50; the images are then set for the new value, so plus
     * turns plain at 50 and minus loses its disabled look once above 0.
     */
    private void increaseProfitRate() {
        if (limitRate < 50) {
            limitRate = limitRate + 10;
            profitView.setText("止盈 " + limitRate + "%");
        }
        if (limitRate == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }
        if (limitRate > 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        }
    }

    /**
     * The step down applies only above 0; at 0 the minus image is disabled, and below 50 the plus
     * image returns to pressed.
     */
    private void decreaseProfitRate() {
        if (limitRate > 0) {
            limitRate = limitRate - 10;
            profitView.setText("止盈 " + limitRate + "%");
        }
        if (limitRate == 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }
        if (limitRate < 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed);
        }
    }

    /**
     * Same bounds, step and image rules as the profit pair, applied to stopRate and the loss
     * buttons.
     */
    private void increaseLossRate() {
        if (stopRate < 50) {
            stopRate = stopRate + 10;
            lossView.setText("止损 " + stopRate + "%");
        }
        if (stopRate == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }
        if (stopRate > 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        }
    }

    private void decreaseLossRate() {
        if (stopRate > 0) {
            stopRate = stopRate - 10;
            lossView.setText("止损 " + stopRate + "%");
        }
        if (stopRate == 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }
        if (stopRate < 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed);
        }

    }


    @Override
    public void onJNCloseOut(JNOpsition.PositionListBean bean) {
        showCloseOutDialog(bean);
    }

    @Override
    public void onJNIsDeferred(JNOpsition.PositionListBean bean) {
        // A position opened with a voucher (isVoucher "1") only gets a toast; for others a null
        // limit or stop is sent as an empty string and the flag is inverted, "0" becoming "1" and
        // any other value "0".
        if ("1".equals(bean.getIsVoucher())) {
            ToastUtils.showShort("代金券建仓无法持仓过夜");
        } else {
            //在点的时候是1 调用的时候取反
            presenter.updatePosition(AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()), bean,
                    bean.getLimit() == null ? "" : bean.getLimit(),
                    bean.getStop() == null ? "" : bean.getStop(),
                    "0".equals(bean.getIsDeferred()) ? "1" : "0");
        }

    }

    @Override
    public void onJNLossProfit(JNOpsition.PositionListBean bean) {
        showLossProfitDialog(bean);

    }

    @Override
    public void onUpdatePrice(Map<String, String> prices) {
        // Null or empty maps are ignored, so the last known prices stay in priceMap and the
        // adapter.
        if (prices != null && prices.size() > 0) {
            priceMap = prices;
            positionAdapter.setNewPrices(prices);
            positionAdapter.notifyDataSetChanged();
            // Only an open close-out dialog is updated: its price is shown through getIntegerStr
            // and the profit is computed again for selectedPosition.
            if (closeOutDialog != null && closeOutDialog.isShowing()) {
                newPriceView.setText(NumberUtils.getIntegerStr(prices.get(selectedPosition.getTypeCode())));
                updateProfitLoss();
            }
        }
    }

    @Override
    public void OnUpDateStatus(Map<String, String> map) {
        // Hands the close-out state map to the adapter and redraws the rows.
        positionAdapter.setCloseOutStates(map);
        positionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshData() {
        // Reloads the same list on demand, apart from the refreshTask timer.
        presenter.loadPositions(positionList, AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()));
    }

    public void refreshList() {
        // Redraws the rows and closes the loss-profit dialog if one was ever created; dismissing a
        // dialog that is not showing has no effect.
        positionAdapter.notifyDataSetChanged();
        if (lossProfitDialog != null) {
            lossProfitDialog.dismiss();
        }
    }

    public void removePosition(JNOpsition.PositionListBean bean) {
        // Removes by equals from the shared list and redraws; the empty view appears once the last
        // row is gone.
        positionList.remove(bean);
        positionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public View getListView() {
        return mListView;
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    /**
     * Runs the login check and stores paused for the next refreshTask run; it does not post the
     * task itself.
     */
    public void checkLogin(String uiId, boolean paused) {
        LoginJnCheck.isLogin(getContext(), uiId);
        this.paused = paused;
    }

    public void updateScrollState(boolean paused) {
        // The outer layout may scroll only when positions exist; setScrollableLayout must have
        // been called first.
        if (positionList.size() > 0) {
            scrollableLayout.setScroll(true);
        } else {
            scrollableLayout.setScroll(false);
        }
        positionAdapter.notifyDataSetChanged();
        this.paused = paused;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
