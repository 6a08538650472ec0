/*
 * Drives the Lx asset detail screen. A java.util.Timer sends message 100 to a Handler every two
 * seconds, and the Handler calls loadAssets. loadAssets reads the stored Lx session and login ids
 * plus the app token and requests the assets report. The response is unwrapped and passed to
 * showAssets, while loadVoucher makes a single request whose result goes to showVoucher.
 * startPolling and stopPolling must alternate, as the activity's onResume and onPause do, because
 * cancelled Timer and TimerTask objects cannot be rescheduled.
 */
package com.ralvato.calftrader.ui.user.assets.lxdetail;

import android.os.Handler;
import android.os.Message;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LxAssetsDetailPresenterImpl extends LxAssetsDetailContract.LxAssetsDetailPresenter {

    private LxAssetsDetailActivity activity;
    private Timer timer = null;
    private TimerTask timerTask = null;

    public LxAssetsDetailPresenterImpl(LxAssetsDetailActivity v) {
        setVM(v, new LxAssetsDetailRepository());
        activity = v;
    }

    /**
     * The Handler is created with the presenter during activity construction, so loadAssets runs
     * on that thread's looper rather than on the timer thread.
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
        // After stopPolling both fields are null, so a resume creates a new Timer and a new
        // TimerTask here.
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
        // With a delay of 0 and a period of 2000 ms, an assets request is posted immediately and
        // then about every two seconds.
        timer.schedule(timerTask, 0, 2000);
    }

    public void stopPolling() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, which is why the reference is cleared.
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
        String sessionId = AndroidUtil.getLxSessionId(activity);
        String loginId = AndroidUtil.getLxLoginId(activity);
        String token = AndroidUtil.getToken(activity);
        // The arguments follow the model's order of token, loginId and sessionId.
        mModel.requestAssets(activity, token, loginId, sessionId, new HttpResultCallback(JnAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                onAssetsLoaded((JnAssetsEntity) entity);
            }

            public void onAssetsLoaded(JnAssetsEntity assets) {
                // Only the outer data level is checked before the inner DataBean is passed to
                // showAssets.
                if (assets.getData() != null) {
                    JnAssetsEntity.DataBeanX.DataBean data = assets.getData().getData();
                    mView.showAssets(data);
                }
            }

            // Error messages and connection failures are ignored, so a failed poll keeps the last
            // values and the next tick retries.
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
        String loginId = AndroidUtil.getLxLoginId(activity);
        String sessionId = AndroidUtil.getLxSessionId(activity);
        // sessionId is passed before loginId to match the parameter order of requestVoucher.
        mModel.requestVoucher(activity, sessionId, loginId, new HttpResultCallback(JnVoucherEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                onVoucherLoaded((JnVoucherEntity) entity);
            }

            public void onVoucherLoaded(JnVoucherEntity entity) {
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
