/*
 * Bridges the market screen and its model: each request method hands the model an anonymous
 * HttpResultCallback, which unpacks the nested response and pushes the result to mView. The
 * success test depends on the response type: HG responses need getRc equal to "200", while JN, LX
 * and ZJWL responses need getResultCD equal to "I001". Asset queries report through
 * showLoginState, passing a balance formatted by NumberUtils.getFloatStr2 when the code matches
 * and an empty string with true otherwise. The view object passed to the model is also the tag
 * that cancel() hands to OkHttpUtils.
 */
package com.ralvato.calftrader.ui.trade.quotation;

import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.CloseTextBean;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.utils.NumberUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class QuotationPresenter extends KLineMarketContract.Presenter {

    /**
     * Binds the activity and a new KLineMarketModel through setVM; every method below reads mView
     * and mModel from that call, and the price handler relies on mView being this
     * KLineMarketActivity.
     */
    public QuotationPresenter(KLineMarketActivity view) {
        setVM(view, new KLineMarketModel());
    }

    @Override
    public void queryNewPrice(String instID) {
        // 查询品种最新价格
        mModel.queryNewPrice(new HttpResultCallback<JNNewPriceBean>(JNNewPriceBean.class) {
            @Override
            public void getData(JNNewPriceBean entity) {
                handleNewPrice(entity);
            }

            // Server messages and connection errors are dropped here, so a failed price query
            // makes no view call at all.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            // All three levels of nesting must be non-null before anything reaches the view;
            // otherwise the response is ignored.
            private void handleNewPrice(JNNewPriceBean data) {
                if (data != null && data.getData() != null && data.getData().getData() != null) {
                    if (!((KLineMarketActivity) mView).onAttachToWindow) {
                        // 页面不在窗口上时不刷新
                        return;
                    }

                    mView.showNewPrice(data);
                }
            }
        }, (BaseActivity) mView, instID);
    }

    /**
     * On success the view gets back the mark the caller passed in, not text from the response;
     * each of the three outcomes ends with dismissLoading.
     */
    @Override
    public void queryProductMark(String goodsID, final String mark) {
        mModel.queryProductMark(new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                mView.showMessage(mark);
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络异常");
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, goodsID, mark);
    }

    /**
     * The caller's message and toast are echoed to showPositionInfo once the server accepts the
     * point, and the server's own message is shown as a toast.
     */
    @Override
    public void addKPoint(String klineID, final String message, final String toast) {
        mModel.addKPoint(new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                mView.showPositionInfo(message, toast);
                mView.showToast(data.message);
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络异常");
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, klineID, message, toast);
    }

    /**
     * A null or empty token sends no request, so the login state shown before the call stays as it
     * was.
     */
    @Override
    public void queryHgAssets(String token) {
        if (!TextUtils.isEmpty(token)) {
            mModel.queryHgAssets(new HttpResultCallback<HgAssetsEntity>(HgAssetsEntity.class) {
                @Override
                public void getData(HgAssetsEntity entity) {
                    handleHgAssets(entity);
                }

                @Override
                public void showExtraOp(String msg) {

                }

                @Override
                public void netConnectError() {

                }

                private void handleHgAssets(HgAssetsEntity entity) {
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        // The constant goes first in equals, so a null rc takes the else branch
                        // and calls showLoginState(true, "") rather than throwing.
                        if ("200".equals(entity.getData().getData().getRc())) {
                            mView.showLoginState(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.showLoginState(true, "");
                        }
                    }
                }
            }, mView, token);

        }
    }

    /**
     * Both the card list and the person id must be non-empty, or no request is made.
     */
    @Override
    public void queryJnAssets(String cardNoList, String personId) {
        if (!TextUtils.isEmpty(cardNoList) && !TextUtils.isEmpty(personId)) {
            mModel.queryJnAssets(new HttpResultCallback<JnAssetsEntity>(JnAssetsEntity.class) {
                @Override
                public void getData(JnAssetsEntity entity) {
                    handleJnAssets(entity);
                }

                @Override
                public void showExtraOp(String msg) {

                }

                @Override
                public void netConnectError() {

                }

                private void handleJnAssets(JnAssetsEntity entity) {
                    if (entity != null && entity.getData() != null) {
                        if ("I001".equals(entity.getData().getData().getResultCD())) {
                            mView.showLoginState(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.showLoginState(true, "");
                        }
                    }
                }
            }, mView, cardNoList, personId);

        }
    }

    /**
     * Handles the response exactly as queryJnAssets does, so the view cannot tell which of the two
     * queries produced the login state.
     */
    @Override
    public void queryJnAssetsSummary(String cardNoList, String personId) {
        if (!TextUtils.isEmpty(cardNoList) && !TextUtils.isEmpty(personId)) {
            mModel.queryJnAssetsSummary(new HttpResultCallback<JnAssetsEntity>(JnAssetsEntity.class) {
                @Override
                public void getData(JnAssetsEntity entity) {
                    handleJnSummary(entity);
                }

                @Override
                public void showExtraOp(String msg) {

                }

                @Override
                public void netConnectError() {

                }

                private void handleJnSummary(JnAssetsEntity entity) {
                    if (entity != null && entity.getData() != null) {
                        if ("I001".equals(entity.getData().getData().getResultCD())) {
                            mView.showLoginState(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.showLoginState(true, "");
                        }
                    }
                }
            }, mView, cardNoList, personId);
        }
    }

    /**
     * On "I001" the view gets only the number of positions, through showKLinePeriod; on any other
     * code showError receives the raw result code, and only when the position list is non-null.
     */
    @Override
    public void queryLxPositions(String cardNoList, String klineID) {
        mModel.queryLxPositions(new HttpResultCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(LXAndZJWLOpsitionDetails entity) {
                handleLxPositions(entity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            private void handleLxPositions(LXAndZJWLOpsitionDetails data) {
                if (data != null && data.getData() != null && data.getData().getData() != null) {
                    if ("I001".equals(data.getData().getData().getResultCD())) {
                        if (data.getData().getData().getData() != null) {
                            mView.showKLinePeriod(data.getData().getData().getData().size());
                        }
                    } else {
                        if (data.getData().getData().getData() != null) {
                            mView.showError(data.getData().getData().getResultCD());
                        }
                    }
                }
            }
        }, mView, cardNoList, klineID);
    }

    /**
     * Same flow as queryLxPositions, fed by the model's ZJWL position query.
     */
    @Override
    public void queryZjwlPositions(String cardNoList, String klineID) {
        mModel.queryZjwlPositions(new HttpResultCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(LXAndZJWLOpsitionDetails entity) {
                handleZjwlPositions(entity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            private void handleZjwlPositions(LXAndZJWLOpsitionDetails data) {
                if (data != null && data.getData() != null && data.getData().getData() != null) {
                    if ("I001".equals(data.getData().getData().getResultCD())) {
                        if (data.getData().getData().getData() != null) {
                            mView.showKLinePeriod(data.getData().getData().getData().size());
                        }
                    } else {
                        if (data.getData().getData() != null) {
                            mView.showError(data.getData().getData().getResultCD());
                        }
                    }
                }
            }
        }, mView, cardNoList, klineID);
    }

    /**
     * Unlike the LX and ZJWL queries, a server message is shown as a toast here; an rc other than
     * "200" or "-99" changes nothing on screen.
     */
    @Override
    public void queryHgPositions(String klineID) {
        mModel.queryHgPositions(new HttpResultCallback<HGOpsitionDetails>(HGOpsitionDetails.class) {
            @Override
            public void getData(HGOpsitionDetails entity) {
                handleHgPositions(entity);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {

            }

            private void handleHgPositions(HGOpsitionDetails data) {
                if (data != null && data.getData() != null && data.getData().getData() != null) {
                    // The "200" branch also requires a non-null list; if the list is null this
                    // falls through to the "-99" check, and with rc "200" nothing is shown.
                    if ("200".equals(data.getData().getData().getRc()) && data.getData().getData().getDataList() != null) {
                        mView.showKLinePeriod(data.getData().getData().getDataList().size());
                    } else if ("-99".equals(data.getData().getData().getRc())) {
                        mView.showError("-99");
                    }
                }
            }
        }, mView, klineID);
    }

    @Override
    public void refresh() {
        // 获取说明文案，按名称整理后交给页面
        mModel.queryCloseText(new HttpResultCallback<CloseTextBean>(CloseTextBean.class) {
            @Override
            public void getData(CloseTextBean entity) {
                handleCloseText(entity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            private void handleCloseText(CloseTextBean data) {
                if (data != null && data.getData() != null && data.getData().getData() != null) {
                    // Keys are item names and values come from getHughCopywriterWork; HashMap.put
                    // keeps the last value for a repeated name, so items (a, x) then (a, y) give
                    // {a=y}.
                    Map<String, String> closeTexts = new HashMap<>();
                    for (int i = 0; i < data.getData().getData().size(); i++) {
                        closeTexts.put(data.getData().getData().get(i).getName(), data.getData().getData().get(i).getHughCopywriterWork());
                    }
                    mView.showAssets(closeTexts);
                }
            }
        }, mView);
    }

    /**
     * Cancels every OkHttpUtils request tagged with the view object, which is the object each
     * method above passes to the model.
     */
    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
