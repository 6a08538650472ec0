/*
 * Drives the LX position-details screen over an LxZjwlPositionRequest model. It fetches an
 * account's open positions, closes a position by quantity, and sets limit orders, each through an
 * anonymous HttpResultCallback that updates the view. Replies are judged by resultCD, with I001
 * treated as success and some EC codes routed to showResult. A list load refills the caller's list
 * in place and, while the view is visible, broadcasts button labels for the group. closedOut is
 * set by a successful close, rides along in that broadcast and is then reset.
 */
package com.ralvato.calftrader.ui.trade.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.JNOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.LXOpsitionDetailsContract.LXOpsitionDetailsModel;
import com.ralvato.calftrader.ui.trade.contract.LXOpsitionDetailsContract.LXOpsitionDetailsPresenter;
import com.ralvato.calftrader.ui.trade.fragment.LXOpsitionDetailsFragment;
import com.ralvato.calftrader.ui.trade.request.LxZjwlPositionRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class LXOpsitionPresenter extends LXOpsitionDetailsPresenter {
    LXOpsitionDetailsFragment fragment;

    public LXOpsitionPresenter(LXOpsitionDetailsFragment fragment) {
        setVM(fragment, new LxZjwlPositionRequest());
        this.fragment = fragment;
    }

    /**
     * Stays true until an I001 list load. Every other parsed list reply sets it back, so the
     * failure callbacks show the empty view.
     */
    boolean initialLoad = true;
    /**
     * A value of -1 means no network error has been seen yet. It throttles the list-load error
     * toast to one per five seconds.
     */
    long lastErrorToastTime = -1;
    /**
     * Read into the closeout extra by buildRefreshIntent. It is set by a successful
     * closeOutPosition and cleared after a visible list broadcast.
     */
    private boolean closedOut;//标识用户是否有过平仓操作

    @Override
    public void closeOutPositions(final List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> datas, final String accountId, String exchange, final String group, final int pageSize) {
        ((LXOpsitionDetailsModel) mModel).loadOpsitionDetails(new HttpResultCallback(LXAndZJWLOpsitionDetails.class) {

            @Override
            public void getData(BaseEntity entity) {
                handleDetails((LXAndZJWLOpsitionDetails) entity);
            }

            public void handleDetails(LXAndZJWLOpsitionDetails bean) {
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    // The list is cleared before the code check, so any non-I001 reply also
                    // empties it and the broadcast below drops to level 1.
                    datas.clear();
                    if ("I001".equals(bean.getData().getData().getResultCD())) {
                        datas.addAll(bean.getData().getData().getData());
                        mView.dispatchVisibility(false);
                        initialLoad = false;
                    } else if ("EC01".equals(bean.getData().getData().getResultCD())
                            || "EC03".equals(bean.getData().getData().getResultCD())
                            || "EC02".equals(bean.getData().getData().getResultCD())) {
                        mView.showResult(null, true);
                        initialLoad = true;
                    } else {
                        mView.showToast(bean.getData().getData().getErrorMsg());
                        mView.showResult(null, true);
                        initialLoad = true;
                    }
                    if (!mView.isHidden()) {
                        // An empty list sends level 1 with the plain buy labels; otherwise level 3
                        // with the add-to-position labels. No broadcast is sent while hidden, so
                        // closedOut carries over.
                        if (datas.size() == 0) {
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
                mView.setEmptyVisible(initialLoad);
            }

            @Override
            public void netConnectError() {
                //大概每5秒弹一次网络异常toas
                if (lastErrorToastTime < 0) {
                    lastErrorToastTime = System.currentTimeMillis();
                }
                // When fragment is null, both the toast and the empty-view update are skipped.
                if (fragment != null) {
                    long curentTime = System.currentTimeMillis();
                    // Example: the first error at t=0 is silent, as is one at 4000 ms. One at 5001
                    // ms passes the check, shows the toast and restamps to 5001.
                    if (curentTime - lastErrorToastTime > 1000 * 5) {
                        lastErrorToastTime = curentTime;
                        mView.showToast(fragment.getString(R.string.net_connect_error));
                    }
                    mView.setEmptyVisible(initialLoad);
                }
            }
        }, mView, accountId, exchange, pageSize);
    }

    /**
     * For example, group "A" gives the action "com.ralvato.calftrader.lxfragment.textA". The
     * extras carry the group, level, both labels and the current closedOut value.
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

    @Override
    public void closeOutPosition(final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean, final String accountId, String commodityCode, final int quantity) {
        ((LXOpsitionDetailsModel) mModel).closeOutPosition(new HttpResultCallback(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JNOpenPositionBean) entity);
            }

            public void handleResult(JNOpenPositionBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    if ("I001".equals(bean.getData().getData().getResultCD())) {
                        closedOut = true;
                        // Any resultCD other than I001 or EC01–EC03 shows no message at all, only
                        // the refresh and loading reset below.
                        mView.showToast("成功");
                    } else if ("EC01".equals(bean.getData().getData().getResultCD())
                            || "EC03".equals(bean.getData().getData().getResultCD())
                            || "EC02".equals(bean.getData().getData().getResultCD())) {
                        mView.showResult(bean.getData().getData().getResultCD(), true);
                    }
                }
                // Runs for every reply, including a null one, so refresh comes back on and loading
                // always ends.
                mView.setRefreshEnabled(true);
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.setRefreshEnabled(false);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                // This toast has no throttle and shows on every failed close.
                mView.showToast(fragment.getString(R.string.net_connect_error));
                mView.setRefreshEnabled(false);
                mView.dismissLoading();
            }
        }, mView, accountId, commodityCode, bean, quantity);
    }


    /***
     * 平仓止盈止损操作
     */
    @Override
    public void closeOutPositionWithLimits(String accountId, String code, final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean, final String targetSurplusFund, final String totalFalloff, final String sign, final int quantity) {
        ((LXOpsitionDetailsModel) mModel).closeOutPositionWithLimits(new HttpResultCallback(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JNOpenPositionBean) entity);
            }

            // The parameter is named response so that bean still means the position; on I001 its
            // ID goes to showMessage with both limit values and sign. Only EC02 and EC03 reach
            // showResult, so EC01 and other codes show nothing.
            public void handleResult(JNOpenPositionBean response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    if ("I001".equals(response.getData().getData().getResultCD())) {
                        mView.showToast("成功");
                        mView.showMessage(bean.getID(), targetSurplusFund, totalFalloff, sign);
                    } else if ("EC03".equals(response.getData().getData().getResultCD())
                            || "EC02".equals(response.getData().getData().getResultCD())) {
                        mView.showResult(response.getData().getData().getResultCD(), true);
                    }
                }

                mView.showLoading();
                mView.dismissLoading();
            }


            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.dismissLoading();
                mView.showLoading();
            }

            @Override
            public void netConnectError() {
                // A fixed text is shown on each error, with no throttle.
                mView.showToast("网络异常");
                mView.dismissLoading();
                mView.showLoading();
            }

        }, mView, accountId, code, bean, targetSurplusFund, totalFalloff, sign, quantity);
    }


    @Override
    public void cancel() {
        // Cancels the OkHttpUtils requests tagged with mView, the object every model call in this
        // class receives.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
