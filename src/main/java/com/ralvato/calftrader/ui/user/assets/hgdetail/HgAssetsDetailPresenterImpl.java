/*
 * Drives the Hg asset detail screen. A java.util.Timer sends message 100 to a Handler every two
 * seconds, and the Handler calls loadAssets. loadAssets reads the stored tokens and asks the
 * repository for account data, then unwraps the response and passes it to the activity's
 * showAssets. The one-off loadVoucher call works the same way and ends in showVoucher.
 * startPolling and stopPolling must alternate, as onResume and onPause do, because a stopped Timer
 * and TimerTask cannot be reused.
 */
package com.ralvato.calftrader.ui.user.assets.hgdetail;

import android.os.Handler;
import android.os.Message;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HgAssetsDetailPresenterImpl extends HgAssetsDetailContract.HgAssetsDetailPresenter {

    private HgAssetsDetailActivity activity;
    private Timer timer = null;
    private TimerTask timerTask = null;

    public HgAssetsDetailPresenterImpl(HgAssetsDetailActivity v) {
        setVM(v, new HgAssetsDetailRepository());
        activity = v;
    }

    /**
     * The Handler is built along with the presenter, which is created as the activity is
     * instantiated. It therefore dispatches on that thread's looper, so loadAssets runs there and
     * not on the timer thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    loadAssets();
                    break;
                default:
                    break;
            }
        }
    };

    public void startPolling() {
        // stopPolling nulls both timer and timerTask, so after a pause both are recreated here.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        } else {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 100;
                    handler.sendMessage(message);
                }
            };
        }
        // With a delay of 0 and a period of 2000 ms, the first message is posted at once and the
        // following ones at about 2 s, 4 s, and so on.
        timer.schedule(timerTask, 0, 2000);
    }

    public void stopPolling() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared for startPolling to
            // replace it.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void cancel() {
        // Drops pending OkHttp calls whose tag is the activity.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void loadAssets() {
        String hgToken = AndroidUtil.getHgToken(activity);
        String token = AndroidUtil.getToken(activity);
        // The app token is passed as the model's xnToken argument and the Hg token as its token
        // argument.
        mModel.requestAssets(activity, token, hgToken, new HttpResultCallback(HgAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                onAssetsLoaded((HgAssetsEntity) entity);
            }

            public void onAssetsLoaded(HgAssetsEntity assets) {
                // Only the outer data level is checked, and the inner DataBean is handed to
                // showAssets as it is.
                if (assets.getData() != null) {
                    HgAssetsEntity.DataBeanX.DataBean data = assets.getData().getData();
                    mView.showAssets(data);
                }
            }

            // Error messages and connection failures are ignored. A failed poll leaves the last
            // shown values, and the next tick sends a new request.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    @Override
    public void loadVoucher() {
        String hgToken = AndroidUtil.getHgToken(activity);
        // Only the Hg token is sent. The entity goes to showVoucher unchecked, and the view does
        // the null checks.
        mModel.requestVoucher(activity, hgToken, new HttpResultCallback(HgVoucherEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                onVoucherLoaded((HgVoucherEntity) entity);
            }

            public void onVoucherLoaded(HgVoucherEntity entity) {
                mView.showVoucher(entity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }
}
