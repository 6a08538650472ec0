/*
 * Loads account figures and voucher counts for one exchange and pushes them to the asset screen.
 * startPolling schedules a TimerTask that runs on the Timer's thread; it builds a Message whose
 * what code names the exchange and sends it to a Handler. The Handler then calls the matching
 * asset load on its own thread. Each load reads credentials through AndroidUtil and asks the model
 * for data. Its callback then copies the nested reply fields into a map, or passes a count, to the
 * view. The paused flag is set by stopPolling, cleared by startPolling and checked in all six
 * callbacks, which keeps late replies off a paused screen.
 */
package com.ralvato.calftrader.ui.user.assets;

import android.os.Handler;
import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AssetPresenterImpl extends AssetContract.AssetPresenter {

    /**
     * While true, replies are still received and parsed but never handed to the view.
     */
    private boolean paused;
    /**
     * Both fields are nulled by stopPolling, so each startPolling after a stop creates a fresh
     * Timer and task. This matters because a cancelled Timer cannot schedule again.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    // 100: LX assets, 200: HG assets, 300: ZJWL assets
    public Handler handler = new Handler() {
        // Runs on the thread whose Looper the Handler was created with, the one that constructed
        // the presenter, so the loads do not start on the Timer thread.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    loadLxAssets();
                    break;
                case 200:
                    loadHgAssets();
                    break;
                case 300:
                    loadZjAssets();
                    break;
                // A null or unknown bourse leaves what at its default 0 and ends here, so nothing
                // is loaded.
                default:
                    break;
            }
        }
    };

    /**
     * A delay of 0 with no period runs the task once, right away, so each call triggers a single
     * asset load and not a repeating one. The task captures bourse at the moment it is created.
     */
    public void startPolling(final String bourse) {
        paused = false;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        } else {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    android.os.Message msg = new android.os.Message();
                    if ("LX".equals(bourse)) {
                        msg.what = 100;
                    } else if ("HG".equals(bourse)) {
                        msg.what = 200;
                    } else if ("ZJWL".equals(bourse)) {
                        msg.what = 300;
                    }
                    handler.sendMessage(msg);
                }
            };
        }
        timer.schedule(timerTask, 0);
    }

    /**
     * Setting paused makes in-flight callbacks drop their results. Cancelling the Timer and task
     * stops any run that has not started yet. Removing queued messages discards one the task has
     * already posted but the Handler has not handled, which would otherwise start a load after the
     * screen paused.
     */
    public void stopPolling() {
        paused = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hands the activity and a new AssetModelImpl to setVM; the loads below then use mView and
     * mModel.
     */
    public AssetPresenterImpl(AssetActivity assetActivity) {
        setVM(assetActivity, new AssetModelImpl());
    }

    /**
     * Credentials are read again on every call, so a new login is picked up by the next load. The
     * reply reaches the view only when the entity, its data and the nested data are all non-null;
     * otherwise the screen keeps its previous figures. isProfit is turned into text with + "", so
     * a value that prints as 1 becomes the "1" that showAssets tests for.
     */
    @Override
    public void loadLxAssets() {
        final String sessionId = AndroidUtil.getLxSessionId(mView);
        final String loginId = AndroidUtil.getLxLoginId(mView);
        String xnToken = AndroidUtil.getToken(mView);
        mModel.fetchLxAssets(mView, xnToken, loginId, sessionId, new HttpResultCallback<JnAssetsEntity>(JnAssetsEntity.class) {
            @Override
            public void getData(JnAssetsEntity response) {
                JnAssetsEntity jnAssetsEntity = (JnAssetsEntity) response;
                handleAssets(jnAssetsEntity);
            }

            public void handleAssets(JnAssetsEntity jnAssetsEntity) {
                if (jnAssetsEntity != null && jnAssetsEntity.getData() != null && jnAssetsEntity.getData().getData() != null) {
                    JnAssetsEntity.DataBeanX.DataBean data = jnAssetsEntity.getData().getData();
                    Map<String, String> map = new HashMap<>();
                    map.put("netAsset", data.getNetAsset());
                    map.put("isProfit", data.getIsProfit() + "");
                    map.put("openCost", data.getOpenCost());
                    map.put("balance", data.getBalance());
                    map.put("profitNum", data.getProfitNum());
                    if (!paused) {
                        mView.showAssets(map);
                    }
                }
            }

            // Server messages and connection failures are ignored, and the screen keeps whatever
            // it showed before; the other five loads behave the same way.
            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * Mirrors loadLxAssets, using the ZJWL session pair and address with the same shared token.
     */
    @Override
    public void loadZjAssets() {
        final String sessionId = AndroidUtil.getZjSessionId(mView);
        final String loginId = AndroidUtil.getZjLoginId(mView);
        String xnToken = AndroidUtil.getToken(mView);
        mModel.fetchZjAssets(mView, xnToken, loginId, sessionId, new HttpResultCallback<JnAssetsEntity>(JnAssetsEntity.class) {
            @Override
            public void getData(JnAssetsEntity response) {
                JnAssetsEntity jnAssetsEntity = (JnAssetsEntity) response;
                handleAssets(jnAssetsEntity);
            }

            public void handleAssets(JnAssetsEntity jnAssetsEntity) {
                if (jnAssetsEntity != null && jnAssetsEntity.getData() != null && jnAssetsEntity.getData().getData() != null) {
                    JnAssetsEntity.DataBeanX.DataBean data = jnAssetsEntity.getData().getData();
                    Map<String, String> map = new HashMap<>();
                    map.put("netAsset", data.getNetAsset());
                    map.put("isProfit", data.getIsProfit() + "");
                    map.put("openCost", data.getOpenCost());
                    map.put("balance", data.getBalance());
                    map.put("profitNum", data.getProfitNum());
                    if (!paused) {
                        mView.showAssets(map);
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * A null or empty count is skipped, so the coupon label keeps its previous text.
     */
    @Override
    public void loadLxVouchers() {
        String loginId = AndroidUtil.getLxLoginId(mView);
        String sessionId = AndroidUtil.getLxSessionId(mView);
        mModel.fetchLxVoucher(mView, sessionId, loginId, new HttpResultCallback<JnVoucherEntity>(JnVoucherEntity.class) {
            @Override
            public void getData(JnVoucherEntity response) {
                JnVoucherEntity jnVoucherEntity = (JnVoucherEntity) response;
                handleVoucher(jnVoucherEntity);
            }

            public void handleVoucher(JnVoucherEntity jnVoucherEntity) {
                if (jnVoucherEntity != null && jnVoucherEntity.getData() != null && jnVoucherEntity.getData().getData() != null) {
                    String quanSize = jnVoucherEntity.getData().getData().getQuanSize();
                    if (!TextUtils.isEmpty(quanSize)) {
                        if (!paused) {
                            mView.showCouponCount(quanSize);
                        }
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * Mirrors loadLxVouchers with the ZJWL session pair.
     */
    @Override
    public void loadZjVouchers() {
        String loginId = AndroidUtil.getZjLoginId(mView);
        String sessionId = AndroidUtil.getZjSessionId(mView);
        mModel.fetchZjVoucher(mView, sessionId, loginId, new HttpResultCallback<JnVoucherEntity>(JnVoucherEntity.class) {
            @Override
            public void getData(JnVoucherEntity response) {
                JnVoucherEntity jnVoucherEntity = (JnVoucherEntity) response;
                handleVoucher(jnVoucherEntity);
            }

            public void handleVoucher(JnVoucherEntity jnVoucherEntity) {
                if (jnVoucherEntity != null && jnVoucherEntity.getData() != null && jnVoucherEntity.getData().getData() != null) {
                    String quanSize = jnVoucherEntity.getData().getData().getQuanSize();
                    if (!TextUtils.isEmpty(quanSize)) {
                        if (!paused) {
                            mView.showCouponCount(quanSize);
                        }
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * Sends the HG token plus the shared one. The reply carries the same five field names as the
     * LX and ZJWL replies, so showAssets receives the same keys.
     */
    @Override
    public void loadHgAssets() {
        String hgToken = AndroidUtil.getHgToken(mView);
        String xnToken = AndroidUtil.getToken(mView);
        mModel.fetchHgAssets(mView, xnToken, hgToken, new HttpResultCallback<HgAssetsEntity>(HgAssetsEntity.class) {
            @Override
            public void getData(HgAssetsEntity response) {
                HgAssetsEntity hgAssetsEntity = (HgAssetsEntity) response;
                handleHgAssets(hgAssetsEntity);
            }

            public void handleHgAssets(HgAssetsEntity hgAssetsEntity) {
                if (hgAssetsEntity != null && hgAssetsEntity.getData() != null && hgAssetsEntity.getData().getData() != null) {
                    HgAssetsEntity.DataBeanX.DataBean data = hgAssetsEntity.getData().getData();
                    Map<String, String> map = new HashMap<>();
                    map.put("netAsset", data.getNetAsset());
                    map.put("isProfit", data.getIsProfit() + "");
                    map.put("openCost", data.getOpenCost());
                    map.put("balance", data.getBalance());
                    map.put("profitNum", data.getProfitNum());
                    if (!paused) {
                        mView.showAssets(map);
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * Unlike the LX and ZJWL voucher loads, the count is passed on without an emptiness check, so
     * a null count would display as "代金券xnull" through String.format.
     */
    @Override
    public void loadHgVoucher() {
        String hgToken = AndroidUtil.getHgToken(mView);
        mModel.fetchHgVoucher(mView, hgToken, new HttpResultCallback<HgVoucherEntity>(HgVoucherEntity.class) {
            @Override
            public void getData(HgVoucherEntity response) {
                HgVoucherEntity hgVoucherEntity = (HgVoucherEntity) response;
                handleHgVoucher(hgVoucherEntity);
            }

            public void handleHgVoucher(HgVoucherEntity hgVoucherEntity) {
                if (hgVoucherEntity != null && hgVoucherEntity.getData() != null && hgVoucherEntity.getData().getData() != null) {
                    if (!paused) {
                        mView.showCouponCount(hgVoucherEntity.getData().getData().getQuanSize());
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    /**
     * Cancels OkHttp requests whose tag is the activity instance.
     */
    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
