/*
 * Lists the user's open positions and runs two dialogs for a single position: one closes the
 * position out, the other steps its 止盈 and 止损 percentages. The adapter reports taps through
 * onCloseOut and onLossProfit, which build the dialogs. Their confirm buttons pass the bean and
 * the token from AndroidUtil.getGuangGuiToken to OpsitionDetailsPresenter. Prices pushed through
 * onUpdatePrice go to the adapter and, while the close-out dialog is open, also redraw its price
 * and floating profit. Positions are reloaded through the presenter when the fragment is unhidden,
 * on onRefreshData and after a matching activity result. The presenter is cancelled when the view
 * is destroyed.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnCloseOutListener;
import com.ralvato.calftrader.base.callback.OnUpdatePriceListener;
import com.ralvato.calftrader.ui.tradercenter.contract.OpsitionDetailsContract;
import com.ralvato.calftrader.ui.tradercenter.adapter.OpsitionDetailsAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.OpsitionDetails;
import com.ralvato.calftrader.ui.tradercenter.presenter.OpsitionDetailsPresenter;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollController;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OpsitionDetailsFragment extends ScrollableFragment implements OnCloseOutListener, OnUpdatePriceListener, OpsitionDetailsContract.View2, ScrollController.ScrollListener {

    /**
     * Bound by the generated ViewBinder to the listview id of fragment_details; unbind sets it
     * back to null.
     */
    @Bind(R.id.listview)
    ListView mListView;

    private final String category = "cg";
    private String productCode = "XAG1";

    /**
     * Built with the fragment itself as its view at construction time; onDestroyView cancels it.
     */
    private OpsitionDetailsPresenter presenter = new OpsitionDetailsPresenter(this);
    /**
     * Latest price from onUpdatePrice, 0 until the first update arrives. It is handed to the
     * adapter and used as the current price in the close-out profit figure.
     */
    private int newPrice;
    /**
     * Created empty in initListView when still null. The same list instance goes to the adapter,
     * to presenter.loadPositions and to removePosition.
     */
    private List<OpsitionDetails.DataBean> positions;
    private OpsitionDetailsAdapter adapter;
    /**
     * Both views belong to the most recently built close-out dialog; onUpdatePrice rewrites them
     * only while that dialog is showing.
     */
    private TextView tvNewPrice;
    private TextView tvRise;
    /**
     * Buy price of the bean in the close-out dialog, parsed once when that dialog opens.
     */
    private double buyPrice;
    private Dialog closeOutDialog;
    /**
     * Set by both dialogs to the bean they were opened for; refreshPnlText reads its direction,
     * weight and count.
     */
    private OpsitionDetails.DataBean selectedBean;
    private Dialog lossProfitDialog;
    private TextView tvLoss;
    private TextView tvProfit;
    private ImageView imgProfitPlus;
    private ImageView imgProfitSubtract;
    private ImageView imgLossPlus;
    private ImageView imgLossSubtract;
    /**
     * Whole percentages: the bean's fractional limits times 100, truncated, then moved in steps of
     * 10 within 0 to 50.
     */
    private int profitLimit;
    private int lossLimit;

    /**
     * Builds a fresh dialog on each call and wires the four step buttons to the limit methods. It
     * then seeds both limits from the bean before drawing the button images.
     */
    private void showLossProfitDialog(final OpsitionDetails.DataBean bean) {
        this.selectedBean = bean;

        lossProfitDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View lossProfitView = View.inflate(getContext(), R.layout.dialog_loss_0r_profit, null);

        imgLossPlus = (ImageView) lossProfitView.findViewById(R.id.img_loss_plus);
        imgLossSubtract = (ImageView) lossProfitView.findViewById(R.id.img_loss_subtract);
        imgProfitPlus = (ImageView) lossProfitView.findViewById(R.id.img_profit_plus);
        imgProfitSubtract = (ImageView) lossProfitView.findViewById(R.id.img_profit_subtract);
        imgLossPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseLossLimit();
            }
        });
        imgLossSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseLossLimit();
            }
        });
        imgProfitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseProfitLimit();
            }
        });
        imgProfitSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseProfitLimit();
            }
        });

        tvLoss = (TextView) lossProfitView.findViewById(R.id.tv_loss);
        tvProfit = (TextView) lossProfitView.findViewById(R.id.tv_profit);

        // For example, a top limit of "0.5" becomes 0.5 * 100 = 50, so the text reads 止盈 50% and
        // the plus image is set for the upper bound.
        profitLimit = (int) (NumberUtils.getDouble(bean.getTopLimit()) * 100);
        lossLimit = (int) (NumberUtils.getDouble(bean.getBottomLimit()) * 100);
        tvProfit.setText("止盈 " + profitLimit + "%");
        tvLoss.setText("止损 " + lossLimit + "%");
        // Must follow both the image lookups and the limit assignments above, since it reads all
        // of them.
        updateLimitButtons();

        TextView tvCancel = (TextView) lossProfitView.findViewById(R.id.cancel);
        TextView tvOK = (TextView) lossProfitView.findViewById(R.id.cofirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lossProfitDialog.dismiss();
            }
        });
        // Converts the limits back to fractions, e.g. 30 / 100f = 0.3, formatted by
        // NumberUtils.getFloatStr1. The dialog stays open here; refreshAndDismissLossProfit closes
        // it.
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setLossProfit(bean,
                        NumberUtils.getFloatStr1(profitLimit / 100f),
                        NumberUtils.getFloatStr1(lossLimit / 100f),
                        AndroidUtil.getGuangGuiToken(getContext()));
            }
        });

        lossProfitDialog.setContentView(lossProfitView);
        lossProfitDialog.show();
    }

    /**
     * Builds a new close-out dialog showing the product name, the current price and the floating
     * profit for this bean.
     */
    private void showCloseOutDialog(final OpsitionDetails.DataBean bean) {
        this.selectedBean = bean;
        // Assigned before refreshPnlText below, which combines it with newPrice.
        buyPrice = NumberUtils.getDouble(bean.getBuyPrice());

        closeOutDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View closeOutView = View.inflate(getContext(), R.layout.dialog_close_out, null);

        tvNewPrice = (TextView) closeOutView.findViewById(R.id.tv_new_price); // 设置最新价
        tvNewPrice.setText(NumberUtils.getIntegerStr(newPrice));

        TextView tvName = (TextView) closeOutView.findViewById(R.id.tv_variety); // 品种
        tvName.setText(bean.getProductName());

        tvRise = (TextView) closeOutView.findViewById(R.id.tv_rise); // 浮动盈亏
        // Needs tvNewPrice, tvRise, selectedBean and buyPrice, all assigned above, so this call
        // cannot move earlier.
        refreshPnlText();

        TextView tvCancel = (TextView) closeOutView.findViewById(R.id.cancel);
        TextView tvOK = (TextView) closeOutView.findViewById(R.id.cofirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOutDialog.dismiss();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request is handed to the presenter,
                // without waiting for its outcome.
                presenter.closeOut(bean, AndroidUtil.getGuangGuiToken(getContext()));
                closeOutDialog.dismiss();
            }
        });

        closeOutDialog.setContentView(closeOutView);
        closeOutDialog.show();
    }

    /**
     * Gives the adapter the current price and the positions list, and registers this fragment as
     * its close-out listener. The tv_no_data view serves as the empty view.
     */
    private void initListView() {
        if (null == positions)
            positions = new ArrayList<>();

        adapter = new OpsitionDetailsAdapter();
        adapter.setNewPrice(newPrice);
        adapter.setData(positions);
        adapter.setCloseOutListener(this);
        mListView.setAdapter(adapter);

        // rootView comes from the base fragment; whenever the adapter has no rows, the list shows
        // this text instead.
        TextView tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无持仓");
        mListView.setEmptyView(tvNoData);
    }

    /**
     * Picks the step-button images from the current limits. At 0 the subtract image is the
     * disabled one, and at 50 the plus image switches to coupon_btn_plus. Any other value,
     * including one such as 45 that is not a multiple of 10, gets both pressed images.
     */
    private void updateLimitButtons() {
        if (profitLimit == 50) {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus);
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        } else if (profitLimit == 0) {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else {
            imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        }

        if (lossLimit == 0) {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else if (lossLimit == 50){
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus);
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        } else {
            imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
        }
    }

    /**
     * Floating profit is the price difference times weight times count, with weight and count
     * parsed from the bean. Both text views turn color_ff5376 when the result is zero or more and
     * color_00ce64 when it is negative.
     */
    private void refreshPnlText() {
        // Direction "2" counts a price rise as gain: buyPrice 4000, newPrice 4010, weight 1 and
        // count 2 give (4010 - 4000) * 1 * 2 = 20, shown as "+" followed by the formatted 20.
        // Other directions use buyPrice - newPrice instead, so the same prices give -20 with no
        // plus sign.
        if ("2".equals(selectedBean.getBuyDirection())) {
            if (newPrice >= buyPrice) {
                tvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
                tvNewPrice.setTextColor(getResources().getColor(R.color.color_ff5376));
                tvRise.setText("+" + NumberUtils.getFloatStr2((newPrice - buyPrice) * NumberUtils.getDouble(selectedBean.getWeight()) * NumberUtils.getDouble(selectedBean.getCount())));
            } else {
                tvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
                tvNewPrice.setTextColor(getResources().getColor(R.color.color_00ce64));
                tvRise.setText(NumberUtils.getFloatStr2((newPrice - buyPrice) * NumberUtils.getDouble(selectedBean.getWeight()) * NumberUtils.getDouble(selectedBean.getCount())));
            }
        } else {
            if (buyPrice >= newPrice) {
                tvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
                tvNewPrice.setTextColor(getResources().getColor(R.color.color_ff5376));
                tvRise.setText("+" + NumberUtils.getFloatStr2((buyPrice - newPrice) * NumberUtils.getDouble(selectedBean.getWeight()) * NumberUtils.getDouble(selectedBean.getCount())));
            } else {
                tvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
                tvNewPrice.setTextColor(getResources().getColor(R.color.color_00ce64));
                tvRise.setText(NumberUtils.getFloatStr2((buyPrice - newPrice) * NumberUtils.getDouble(selectedBean.getWeight()) * NumberUtils.getDouble(selectedBean.getCount())));
            }
        }
    }

    /**
     * Steps up by 10 and clamps at 50, so 45 becomes 50, while 50 stays 50 with no text change.
     * The images are then set for the resulting value.
     */
    private void increaseProfitLimit() {
        if (profitLimit < 50) {
            profitLimit = Math.min(50, profitLimit + 10);
            tvProfit.setText("止盈 " + profitLimit + "%");
        }
        if (profitLimit == 50) imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus);
        if (profitLimit > 0) imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
    }

    /**
     * Steps down by 10 and clamps at 0, so 5 becomes 0; at 0 the subtract image turns to its
     * disabled form.
     */
    private void decreaseProfitLimit() {
        if (profitLimit > 0) {
            profitLimit = Math.max(0, profitLimit - 10);
            tvProfit.setText("止盈 " + profitLimit + "%");
        }
        if (profitLimit == 0) imgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        if (profitLimit < 50) imgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
    }

    /**
     * Same stepping and clamping as increaseProfitLimit, applied to lossLimit and the 止损 text.
     */
    private void increaseLossLimit() {
        if (lossLimit < 50) {
            lossLimit = Math.min(50, lossLimit + 10);
            tvLoss.setText("止损 " + lossLimit + "%");
        }
        if (lossLimit == 50) imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus);
        if (lossLimit > 0) imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
    }

    /**
     * Same stepping and clamping as decreaseProfitLimit, applied to lossLimit and the 止损 text.
     */
    private void decreaseLossLimit() {
        if (lossLimit > 0) {
            lossLimit = Math.max(0, lossLimit - 10);
            tvLoss.setText("止损 " + lossLimit + "%");
        }
        if (lossLimit == 0) imgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        if (lossLimit < 50) imgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
    }

    /**
     * Only redraws rows from the adapter's current data; nothing is reloaded.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * List.remove matches through the bean's equals. An absent bean leaves the list unchanged, but
     * the adapter is still notified.
     */
    public void removePosition(OpsitionDetails.DataBean bean) {
        positions.remove(bean);
        adapter.notifyDataSetChanged();
    }

    public void login(String category) {
        LoginGuanggui.isLoginForResult(this, category);
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    /**
     * Requires showLossProfitDialog to have run, because lossProfitDialog is only assigned there.
     */
    public void refreshAndDismissLossProfit() {
        adapter.notifyDataSetChanged();
        lossProfitDialog.dismiss();
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        initListView();
    }

    @Override
    public void netError() {

    }

    /**
     * Request code 333 with result code 1 triggers a reload of positions; any other result is only
     * passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == 1) {
            presenter.loadPositions(positions, AndroidUtil.getGuangGuiToken(getContext()));
        }
    }

    @Override
    public void onCloseOut(OpsitionDetails.DataBean bean) {
        showCloseOutDialog(bean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so pending presenter work is cancelled once the view is
        // gone.
        presenter.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // 此fragment显示时刷新数据
            presenter.loadPositions(positions, AndroidUtil.getGuangGuiToken(getContext()));
        }
    }

    @Override
    public void onLossProfit(OpsitionDetails.DataBean bean) {
        showLossProfitDialog(bean);
    }

    @Override
    public void onRefreshData() {
        presenter.loadPositions(positions, AndroidUtil.getGuangGuiToken(getContext()));
    }

    @Override
    public void onUpdatePrice(int newPrice) {
        // An unchanged price returns without redrawing anything.
        if (this.newPrice != newPrice) {
            this.newPrice = newPrice;
            adapter.setNewPrice(this.newPrice);
            adapter.notifyDataSetChanged();

            // closeOutDialog stays null until the first close-out dialog is built, and its text is
            // refreshed only while it is showing.
            if (null != closeOutDialog && closeOutDialog.isShowing()) {
                tvNewPrice.setText(NumberUtils.getIntegerStr(newPrice));
                refreshPnlText();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
