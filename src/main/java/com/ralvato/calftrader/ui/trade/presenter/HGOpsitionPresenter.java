/*
 * Drives the HG position-details screen. It fetches the open-position list, closes a single
 * position, and sets profit and loss limits on a position. Each call goes through the model bound
 * in the constructor with an HgTradeRequest, and each reply comes back through an anonymous
 * HttpResultCallback that updates the view. A successful list load refills the caller's list in
 * place, rebuilds the cached per-position flags and, while the view is visible, broadcasts button
 * labels for the group. closedOut is shared between the calls: a successful close sets it, and the
 * next visible list broadcast carries it and then resets it.
 */
package com.ralvato.calftrader.ui.trade.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.bean.SuccessTradeBean;
import com.ralvato.calftrader.ui.trade.contract.OpsitionDetailsContract.OpsitionDetailsModel;
import com.ralvato.calftrader.ui.trade.contract.OpsitionDetailsContract.OpsitionDetailsPresenter;
import com.ralvato.calftrader.ui.trade.fragment.HGOpsitionDetailsFragment;
import com.ralvato.calftrader.ui.trade.request.HgTradeRequest;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HGOpsitionPresenter extends OpsitionDetailsPresenter {
    /**
     * Kept next to mView so the network-error toast can resolve its text through getString.
     */
    HGOpsitionDetailsFragment fragment;
    /**
     * Read into the closeout extra by buildRefreshIntent. It is set by a successful
     * closeOutPosition and cleared after each list broadcast sent while the view is visible.
     */
    private boolean closedOut;//标识用户是否有过平仓操作

    public HGOpsitionPresenter(HGOpsitionDetailsFragment fragment) {
        setVM(fragment, new HgTradeRequest());
        this.fragment = fragment;
    }

    /**
     * Stays true until a list load returns rc 200, and goes back to true on rc -99. The failure
     * callbacks pass it to setEmptyVisible, so the empty view shows only while no list has been
     * loaded.
     */
    boolean initialLoad = true;
    /**
     * A value of -1 means no network error has been seen yet. netConnectError uses this field to
     * space its toasts at least five seconds apart.
     */
    long lastErrorToastTime = -1;

    @Override
    public void closeOutPositions(final List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> dataList, String openType, final String group) {
        ((OpsitionDetailsModel) mModel).loadOpsitionDetails(new HttpResultCallback(HGOpsitionDetails.class) {

            @Override
            public void getData(BaseEntity entity) {
                handleDetails((HGOpsitionDetails) entity);
            }

            public void handleDetails(HGOpsitionDetails bean) {
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    if ("200".equals(bean.getData().getData().getRc())) {
                        dataList.clear();//这里必须清除此前缓存列表，否则下面判断列表长度是否等于0就没有意义了！
                        dataList.addAll(bean.getData().getData().getDataList());
                        mView.dispatchVisibility(false);

                        initialLoad = false;
                        //重建缓存的持仓标记
                        KLineSPUtils.clearHGOpenPosition();
                        for (int i = 0; i < dataList.size(); i++) {
                            KLineSPUtils.setBoolean(App.getAppContext(), dataList.get(i).getRemark() + dataList.get(i).getCouponName(), true);
                        }
                    } else if ("-99".equals(bean.getData().getData().getRc())) {
                        dataList.clear();
                        initialLoad = true;
                        mView.setEmptyVisible(true);
                    }
                    // Any other rc skips both branches and leaves the list as it was, yet the
                    // broadcast below still fires from that old list. Broadcasts only go out while
                    // the view is visible, so closedOut survives a hidden refresh and reaches the
                    // first visible one.
                    if (!mView.isHidden()) {
                        // An empty list sends level 1 with the plain buy labels; a non-empty list
                        // sends level 3 with the add-to-position labels.
                        if (dataList.size() == 0) {
                            LocalBroadcastManager.getInstance(mView.getContext()).sendBroadcast(buildRefreshIntent("买涨", "买跌", 1, group));
                        } else {
                            LocalBroadcastManager.getInstance(mView.getContext()).sendBroadcast(buildRefreshIntent("加仓买涨", "加仓买跌", 3, group));
                        }
                        closedOut = false;
                    }


                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                // After a server-side failure message, the empty view appears only if no list has
                // loaded yet.
                mView.setEmptyVisible(initialLoad);
            }

            @Override
            public void netConnectError() {
                //大概每5秒弹一次网络异常toas
                if (lastErrorToastTime < 0) {
                    lastErrorToastTime = System.currentTimeMillis();
                }
                long curentTime = System.currentTimeMillis();
                // Example: the first error at t=0 stamps 0. An error at 3000 ms stays silent. One
                // at 6000 ms passes the 5000 ms check, shows the toast and restamps to 6000.
                if (curentTime - lastErrorToastTime > 1000 * 5) {
                    lastErrorToastTime = curentTime;
                    mView.showToast(fragment.getString(R.string.net_connect_error));
                }
                mView.setEmptyVisible(initialLoad);

            }
        }, mView, openType);
    }

    /**
     * The action is a fixed prefix plus group; for example, group "2" gives
     * "com.ralvato.calftrader.lxfragment.text2", so only receivers registered for that group get
     * it. The extras carry the level, both labels and the current closedOut value.
     */
    private Intent buildRefreshIntent(String upText, String downText, int level, String group) {
        Intent intent = new Intent("com.ralvato.calftrader.lxfragment.text" + group);
        intent.putExtra("group", group);
        intent.putExtra("level", level);
        intent.putExtra("upTxt", upText);
        intent.putExtra("downTxt", downText);
        intent.putExtra("closeout", closedOut);
        return intent;
    }

    /**
     * Sends a close request for one position. On rc 200 it sets closedOut and writes false under
     * the same remark + couponName key that the list load sets to true.
     */
    @Override
    public void closeOutPosition(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String openType) {
        ((OpsitionDetailsModel) mModel).closeOutPosition(new HttpResultCallback(SuccessTradeBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((SuccessTradeBean) entity);
            }

            public void handleResult(SuccessTradeBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    if ("200".equals(bean.getData().getData().getRc())) {
                        closedOut = true;
                        mView.showToast(bean.getData().getData().getMsg());
                        KLineSPUtils.setBoolean(mView.getContext(), dataListBean.getRemark() + dataListBean.getCouponName(), false);
                    } else if ("-99".equals(bean.getData().getData().getRc())) {
                        // rc -99 goes to showResult instead of a toast.
                        mView.showResult("-99", true);
                    } else {
                        mView.showToast(bean.getData().getData().getMsg());
                    }
                }
                // These two calls run even when the bean or its nested data is null, so every
                // parsed reply ends loading and re-enables refresh.
                mView.dismissLoading();
                mView.setRefreshEnabled(true);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.dismissLoading();
                mView.setRefreshEnabled(false);
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
                mView.setRefreshEnabled(false);
            }
        }, mView, openType, dataListBean);
    }

    /***
     * 平仓止盈止损操作
     */
    @Override
    public void closeOutPositionWithLimits(String openType, final HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, final String targetSurplusFund, final String totalFalloff) {
        ((OpsitionDetailsModel) mModel).closeOutPositionWithLimits(new HttpResultCallback(SuccessTradeBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((SuccessTradeBean) entity);
            }

            // On rc 200 the position's orderId and both limit strings go to showMessage. The
            // limits are final parameters so this callback can read them after the call has
            // returned.
            public void handleResult(SuccessTradeBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    if ("200".equals(bean.getData().getData().getRc())) {
                        mView.showToast(bean.getData().getData().getMsg());
                        mView.showMessage(dataListBean.getOrderId(), targetSurplusFund, totalFalloff);
                    } else if ("-99".equals(bean.getData().getData().getRc())) {
                        // Only the -99 code reaches showResult here; every other non-200 code
                        // shows the server message as a toast.
                        mView.showResult(bean.getData().getData().getRc(), true);
                    } else {
                        mView.showToast(bean.getData().getData().getMsg());
                    }

                }
                mView.dismissLoading();
                mView.showLoading();
            }


            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.dismissLoading();
                mView.showLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
                mView.showLoading();
            }
        }, mView, openType, dataListBean, targetSurplusFund, totalFalloff);
    }


    @Override
    public void cancel() {
        // Cancels the OkHttpUtils requests whose tag is mView, the same object handed to each
        // model call in this class.
        OkHttpUtils.getInstance().cancelTag(mView);
    }


}
