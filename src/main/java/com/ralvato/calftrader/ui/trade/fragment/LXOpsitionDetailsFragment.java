/*
 * Shows the user's open positions in a list and lets them close a position or adjust its limit and
 * stop percentages through dialogs. A Handler-posted Runnable asks LXOpsitionPresenter to fill the
 * shared positions list. The presenter reports back through the view callbacks, which redraw the
 * adapter, switch outer scrolling on or off and send local broadcasts. Live prices arrive through
 * onUpdatePrice, are kept in priceMap and passed to the adapter and to an open close-out dialog.
 * initView must run before any visibility or presenter callback, because those use the adapter and
 * list it creates, and setScrollableLayout must be called before dispatchVisibility or showResult.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnJNCloseOutListener;
import com.ralvato.calftrader.base.callback.OnJNUpdatePriceListener;
import com.ralvato.calftrader.ui.trade.adapter.JNOpsitionAdapter;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.LXOpsitionDetailsContract;
import com.ralvato.calftrader.ui.trade.presenter.LXOpsitionPresenter;
import com.ralvato.calftrader.ui.trade.widget.ScrollableHelper;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 持仓列表
 */
public class LXOpsitionDetailsFragment extends ScrollableFragment implements OnJNCloseOutListener,
        OnJNUpdatePriceListener, LXOpsitionDetailsContract.LXOpsitionDetailsView,
        ScrollableHelper.ScrollableContainer

{
    /**
     * Argument key holding the goods type code that initView reads.
     */
    public static final String EXTRA_GOOD_TYPE = "KRY_USER_GOOD_TYPE";
    /**
     * Outer layout whose scrolling is turned on only while positions exist; dispatchVisibility and
     * showResult dereference it without a null check.
     */
    private ScrollableLayout scrollableLayout;

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    /**
     * Presenter bound to this fragment as its view; it is cancelled when the fragment is hidden
     * and in onDestroyView.
     */
    private LXOpsitionPresenter tradePresenter = new LXOpsitionPresenter(this);
    @BindView(R.id.listview)
    ListView mListView;
    /**
     * Goods code sent with every poll request; stays "XAG1" unless setGoodsCode changes it.
     */
    private String goodsCode = "XAG1";

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    private JNOpsitionAdapter adapter;
    private Dialog closeOutDialog;
    private Dialog lossProfitDialog;
    /**
     * One list instance shared by the adapter and each presenter poll; showMessage edits its
     * entries in place.
     */
    private List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> positions;
    /**
     * Latest non-empty price snapshot keyed by type code, or by ZJWL-prefixed codes when goodType
     * is 1006; null until the first update.
     */
    private Map<String, String> priceMap;
    private TextView newPriceView;
    private TextView grossProfitView;
    private ImageView lossPlusButton;
    private ImageView lossMinusButton;
    private ImageView profitPlusButton;
    private ImageView profitMinusButton;
    /**
     * Whole-number percentages shown in the limit/stop dialog; the plus buttons only step by 10
     * below 50 and the minus buttons only step above 0.
     */
    private int profitPercent;
    private int lossPercent;
    private TextView profitView;
    private TextView lossView;
    /**
     * Position the open dialog works on; updateGrossProfitView replaces it with the entry at
     * closeOutPosition.
     */
    private LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean selectedPosition;
    private final String channelCode = "cg";
    private String sessionId;
    /**
     * Last login flag reported to this view; a change starts a refresh, and while it is true
     * refreshTask does not reschedule itself.
     */
    private boolean isLxLogin = false;
    private Handler handler = new Handler();
    /**
     * Delays in milliseconds that fast polling cycles through.
     */
    private int[] retryIntervals = new int[]{2000, 2000, 2000};
    /**
     * Counts fast-poll reschedules; taking it modulo the array length keeps the index in range.
     */
    int pollCount = 0;
    /**
     * Gate checked by refreshTask; stopRefresh clears it so a run already queued does nothing.
     */
    public boolean polling = false;
    /**
     * Goods type from the arguments; 1006 switches credentials and price keys, and any other value
     * uses the defaults.
     */
    private int goodType = 1002;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        // With no arguments the default 1002 stays; Bundle.getInt returns 0 for a missing key, so
        // the check below also restores 1002.
        Bundle b = getArguments();
        if (b != null) {
            goodType = b.getInt(EXTRA_GOOD_TYPE);
        }
        if (goodType <= 0) {
            goodType = 1002;
        }
        setupAdapter();
    }

    private Intent buildLoginIntent() {
        Intent it = new Intent("com.ralvato.isLXLogin");
        it.putExtra("isLXLogin", isLxLogin);
        return it;
    }

    private void setupAdapter() {
        // Keeps an existing list, so the adapter and the presenter go on sharing one instance.
        if (positions == null) {
            positions = new ArrayList<>();
        }
        // priceMap may still be null here; onUpdatePrice hands the adapter the map once prices
        // arrive.
        adapter = new JNOpsitionAdapter(goodType);
        adapter.setPriceMap(priceMap);
        adapter.setBeans(positions);
        adapter.setCloseOutListener(this);
        mListView.setAdapter(adapter);
        // The ListView shows this label on its own whenever the adapter has no rows.
        TextView tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无持仓");
        mListView.setEmptyView(tvNoData);
    }

    @Override
    public void dispatchVisibility(boolean visible) {
        // The visibility flag is passed on as the login state, so a change starts a refresh.
        updateLoginState(visible);
        // Puts polling back on the fixed one-second delay.
        fastPolling = false;
        // Outer scrolling is enabled only when there are rows to scroll.
        if (positions.size() > 0) {
            scrollableLayout.setScroll(true);
        } else {
            scrollableLayout.setScroll(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateLoginState(boolean isLogin) {
        // Only a real change refreshes, so repeated reports of the same state don't restart the
        // poll chain.
        if (isLxLogin != isLogin) {
            isLxLogin = isLogin;
            onRefreshData();
        }
    }

    @Override
    public void showResult(String msg, boolean isLxLogin) {
        // Turns off outer scrolling when nothing is loaded; this method never turns it back on.
        if (positions.size() <= 0) {
            scrollableLayout.setScroll(false);
        }
        updateLoginState(isLxLogin);
        adapter.notifyDataSetChanged();
        // The login broadcast is sent only while the fragment is visible.
        if (!isHidden())
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(buildLoginIntent());
    }


    @Override
    public void setRefreshEnabled(boolean hasMore) {
        // A finished close-out always dismisses its dialog; a true flag also broadcasts
        // lxCloseOutSuccess.
        if (closeOutDialog != null) {
            closeOutDialog.dismiss();
        }
        if (hasMore) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("lxCloseOutSuccess"));
        }
    }

    @Override
    public void showLoading() {
        // Closes the limit/stop dialog and redraws the rows that showMessage has updated.
        if (lossProfitDialog != null) {
            lossProfitDialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyVisible(boolean isZJLogin) {
        // Besides the login change, switches refreshTask to the retryIntervals schedule.
        updateLoginState(isZJLogin);
        fastPolling = true;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
    }

    /**
     * 平仓
     *
     * @param bean
     * @param position
     */
    @Override
    public void onJNCloseOut(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean, int position) {
        // Stores the row index so updateGrossProfitView reads this position from the list.
        this.closeOutPosition = position;
        showCloseOutDialog(bean);
    }

    /**
     * Index in positions of the row last chosen for closing.
     */
    private int closeOutPosition;

    @Override
    public void showMessage(String positionCode, String limit, String stop, String isDeferred) {
        // Linear search by ID; only the first match gets the presenter's limit, stop and deferred
        // values, and then the loop stops.
        for (int i = 0; i < positions.size(); i++) {
            if (positionCode.equals(positions.get(i).getID())) {
                positions.get(i).setLimit(limit);
                positions.get(i).setStop(stop);
                positions.get(i).setIsDeferred(isDeferred);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onJNLossProfit(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean) {
        showLossProfitDialog(bean);
    }

    @Override
    public void onJNIsDeferred(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean) {
        // A position whose getIsVoucher is "1" gets a toast and no request.
        if ("1".equals(bean.getIsVoucher())) {
            ToastUtils.showShort("代金券建仓无法持仓过夜");
        } else {
            showLoadingDialog();
            // Resends the current limit and stop, with null sent as an empty string, and flips
            // isDeferred: "0" becomes "1", and any other value, null included, becomes "0".
            tradePresenter.closeOutPositionWithLimits(loginId, sessionId, bean,
                    bean.getLimit() == null ? "" : bean.getLimit(),
                    bean.getStop() == null ? "" : bean.getStop(),
                    "0".equals(bean.getIsDeferred()) ? "1" : "0",
                    goodType);

        }
    }

    /**
     * 设置止盈止损
     *
     * @param bean
     */
    private void showLossProfitDialog(final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean) {
        // The dialog and its views are rebuilt on every call, and the fields are overwritten each
        // time.
        selectedPosition = bean;
        lossProfitDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_loss_0r_profit, null);
        lossPlusButton = (ImageView) view.findViewById(R.id.img_loss_plus);
        lossMinusButton = (ImageView) view.findViewById(R.id.img_loss_subtract);
        profitPlusButton = (ImageView) view.findViewById(R.id.img_profit_plus);
        profitMinusButton = (ImageView) view.findViewById(R.id.img_profit_subtract);
        lossPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseLoss();
            }
        });
        lossMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseLoss();
            }
        });
        profitPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseProfit();
            }
        });
        profitMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseProfit();
            }
        });
        lossView = (TextView) view.findViewById(R.id.tv_loss);
        profitView = (TextView) view.findViewById(R.id.tv_profit);
        // The value from NumberUtils.getDouble is multiplied by 100 and truncated by the int cast,
        // so a limit of 0.3 shows as 30%.
        profitPercent = (int) (NumberUtils.getDouble(bean.getLimit()) * 100);
        lossPercent = (int) (NumberUtils.getDouble(bean.getStop()) * 100);
        profitView.setText("止盈 " + profitPercent + "%");
        lossView.setText("止损 " + lossPercent + "%");
        // Sets the icons to match the starting percentages.
        updateLossProfitButtons();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lossProfitDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Sends the percentages back as fractions, so 30 becomes 0.3F before getFloatStr1
                // formats it, and keeps isDeferred unchanged; showLoading dismisses this dialog
                // afterwards.
                tradePresenter.closeOutPositionWithLimits(loginId,
                        sessionId,
                        bean,
                        NumberUtils.getFloatStr1(profitPercent / 100.0F),
                        NumberUtils.getFloatStr1(lossPercent / 100.0F),
                        bean.getIsDeferred(),
                        goodType);

            }
        });
        lossProfitDialog.setContentView(view);
        lossProfitDialog.show();
    }

    private void updateLossProfitButtons() {
        // Matches exact values only: at 50 the plus icon becomes the plain variant, at 0 the minus
        // icon becomes the disabled one, and any other value shows both as active.
        if (profitPercent == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else if (profitPercent == 0) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
        if (lossPercent == 0) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else if (lossPercent == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    private void showCloseOutDialog(final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean) {
        // closeOutPosition must already point at this bean's row, as onJNCloseOut sets it first.
        selectedPosition = bean;
        closeOutDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_close_out, null);
        newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        // Without a price snapshot the current-price field keeps its inflated text.
        if (priceMap != null) {
            // For goodType 1006 the key is ZJWL plus AG, CL or NI, and any other code leaves the
            // field unset; otherwise the type code is the key.
            if (goodType == 1006) {
                if ("AG".equals(bean.getTypeCode())) {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLAG")));
                } else if ("CL".equals(bean.getTypeCode())) {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLCL")));
                } else if ("NI".equals(bean.getTypeCode())) {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLNI")));
                }
            } else {
                newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get(bean.getTypeCode())));
            }
        }
        ((TextView) view.findViewById(R.id.tv_open_price)).setText(NumberUtils.getIntegerStr(bean.getOpenPrice()));
        ((TextView) view.findViewById(R.id.tv_close_title)).setText(GoodsType.getGoodsName(bean.getTypeCode(), goodType) + "平仓");
        grossProfitView = (TextView) view.findViewById(R.id.tv_rise);
        // Needs grossProfitView assigned just above and closeOutPosition set.
        updateGrossProfitView();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOutDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The close request shows a loading dialog; setRefreshEnabled later dismisses this
                // close-out dialog.
                tradePresenter.closeOutPosition(bean, loginId, sessionId, goodType);
            }
        });
        closeOutDialog.setContentView(view);
        closeOutDialog.show();
    }

    /**
     * 更新参考收益
     */
    private void updateGrossProfitView() {
        // Nothing changes until a price snapshot exists.
        if (priceMap != null) {
            try {
                // Re-reads the row so the figure follows the latest poll; if the index is out of
                // range, the earlier selectedPosition is used.
                selectedPosition = positions.get(closeOutPosition);
            } catch (Exception e) {
            }
            // A negative gross profit is shown in the first colour with no sign; zero or above
            // gets the other colour and a leading "+".
            if ("1".equals(selectedPosition.getBuySell())) {
                if (NumberUtils.getDouble(selectedPosition.getGrossProfit()) < 0) {
                    grossProfitView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    grossProfitView.setText(NumberUtils.getFloatStr2(selectedPosition.getGrossProfit()));
                } else {
                    grossProfitView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    grossProfitView.setText("+" + NumberUtils.getFloatStr2(selectedPosition.getGrossProfit()));
                }
            } else {
                if (NumberUtils.getDouble(selectedPosition.getGrossProfit()) < 0) {
                    grossProfitView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    grossProfitView.setText(NumberUtils.getFloatStr2(selectedPosition.getGrossProfit()));
                } else {
                    grossProfitView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    grossProfitView.setText("+" + NumberUtils.getFloatStr2(selectedPosition.getGrossProfit()));
                }
            }
        }


    }

    /**
     * From 40, one tap reaches 50, and later taps only refresh the icons; the minus icon becomes
     * active once the value is above 0.
     */
    private void increaseProfit() {
        if (profitPercent < 50) {
            profitPercent += 10;
            profitView.setText("止盈 " + profitPercent + "%");

        }
        if (profitPercent == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }
        if (profitPercent > 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * The reverse of increaseProfit: it stops at 0, shows the disabled minus icon there, and makes
     * plus active whenever the value is below 50.
     */
    private void decreaseProfit() {
        if (profitPercent > 0) {
            profitPercent -= 10;
            profitView.setText("止盈 " + profitPercent + "%");
        }
        if (profitPercent == 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }
        if (profitPercent < 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    /**
     * Same stepping as increaseProfit, applied to the stop percentage and its buttons.
     */
    private void increaseLoss() {
        if (lossPercent < 50) {
            lossPercent += 10;
            lossView.setText("止损 " + lossPercent + "%");
        }
        if (lossPercent == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }
        if (lossPercent > 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * Same stepping as decreaseProfit, applied to the stop percentage and its buttons.
     */
    private void decreaseLoss() {
        if (lossPercent > 0) {
            lossPercent -= 10;
            lossView.setText("止损 " + lossPercent + "%");
        }
        if (lossPercent == 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }
        if (lossPercent < 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    @Override
    public void onUpdatePrice(Map<String, String> priceData) {
        // A null or empty map is ignored, so the last snapshot stays in use.
        if (priceData != null && priceData.size() > 0) {
            priceMap = priceData;
            if (adapter != null) {
                adapter.setPriceMap(priceMap);
                adapter.notifyDataSetChanged();
            }
            // An open close-out dialog tracks the live price and gross profit, using the same key
            // rules as showCloseOutDialog.
            if (closeOutDialog != null && closeOutDialog.isShowing()) {
                if (goodType == 1006) {
                    if ("AG".equals(selectedPosition.getTypeCode())) {
                        newPriceView.setText(NumberUtils.getIntegerStr(priceData.get("ZJWLAG")));
                    } else if ("CL".equals(selectedPosition.getTypeCode())) {
                        newPriceView.setText(NumberUtils.getIntegerStr(priceData.get("ZJWLCL")));
                    } else if ("NI".equals(selectedPosition.getTypeCode())) {
                        newPriceView.setText(NumberUtils.getIntegerStr(priceData.get("ZJWLNI")));
                    }
                } else {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceData.get(selectedPosition.getTypeCode())));
                }
                updateGrossProfitView();
            }
        }
    }

    @Override
    public void OnUpDateStatus(Map<String, String> onUpDateStatus) {
        adapter.setStatusMap(onUpDateStatus);
        adapter.notifyDataSetChanged();
    }

    private String loginId;

    /**
     * Reloads the credentials on each call; goodType 1006 replaces them with the ZJ id and session
     * from AndroidUtil.
     */
    @Override
    public void onRefreshData() {
        loginId = AndroidUtil.getLxLoginId(getContext());
        if (goodType == 1006) {
            loginId = AndroidUtil.getZjLoginId(getContext());
        }
        sessionId = AndroidUtil.getLxSessionId(getContext());
        if (goodType == 1006) {
            sessionId = AndroidUtil.getZjSessionId(getContext());
        }
        // Enables polling and removes any queued run, so only one refreshTask chain exists, then
        // runs it at once.
        polling = true;
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the presenter's work but does not clear the polling flag.
        if (hidden) {
            tradePresenter.cancel();
        }
    }

    public void stopRefresh() {
        polling = false;
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the poll chain before cancelling the presenter, so no new request starts after
        // teardown.
        stopRefresh();
        tradePresenter.cancel();
    }

    /**
     * Each run asks for positions, then queues the next run only while isLxLogin is false; once it
     * is true, no run follows until onRefreshData posts again.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                tradePresenter.closeOutPositions(positions, loginId, sessionId, goodsCode, goodType);
                if (!isLxLogin) {
                    if (fastPolling) {
                        // pollCount values 0, 1, 2 and 3 pick indices 0, 1, 2 and 0.
                        int index = pollCount++;
                        handler.postDelayed(this, retryIntervals[index % retryIntervals.length]);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }
    };
    /**
     * Chooses the retryIntervals schedule over the 1000 ms delay; setEmptyVisible sets it and
     * dispatchVisibility clears it.
     */
    boolean fastPolling = false;

    /**
     * Gives ScrollableHelper the list as this container's inner scrolling view.
     */
    @Override
    public View getScrollableView() {
        return mListView;
    }
}
