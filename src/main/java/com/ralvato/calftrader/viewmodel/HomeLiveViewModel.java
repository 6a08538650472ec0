/*
 * Sets up the expert live entry card on the home screen: the card is sized from the screen width,
 * and each tap asks the server whether the live stream is on. An isOn value of "0" opens
 * UserLoadH5Activity with the URL from the response, and any other value opens LiveActivity. A
 * network error or extra message falls back to a fixed video page under ApiUrls2.baseUrl. No data
 * is bound and no model is created.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.bean.JumpTarget;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.UmengUtils;

import java.util.HashMap;

public class HomeLiveViewModel extends BaseViewModel<BaseModel2, Object, Object, Object, Object> {

    public HomeLiveViewModel(Context context) {
        super(context);
    }

    @Override
    public BaseModel2 createModel(Context context, int viewType, Object data) {
        // No model is created, so this card carries no data.
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.home_item3; // 專家直播
    }

    @Override
    public String getKey() {
        // Returns a null key.
        return null;
    }

    /**
     * Nothing to bind; all behavior is wired in initView.
     */
    @Override
    public void bindData(Object container, Object data) {

    }

    @Override
    public void initView(View view) {
        final RelativeLayout liveLayout = (RelativeLayout) view.findViewById(R.id.layout_live);
        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request is made on every tap; the context passed along must be a
                // BaseActivity for requestJump.
                requestJump(new HttpResultCallback<JumpTarget>(JumpTarget.class) {
                    @Override
                    public void netConnectError() {
                        // When the request cannot connect, the fixed live video H5 page is opened
                        // instead.
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", "直播");
                        bundle.putString("webview_url", ApiUrls2.baseUrl + "/operateh5/page/index/video.html");
                        startActivity(UserLoadH5Activity.class, bundle);
                    }

                    @Override
                    public void getData(JumpTarget data) {
                        JumpTarget bean = (JumpTarget) data;
                        handleTarget(bean);
                    }

                    public void handleTarget(JumpTarget bean) {
                        // If the response or either nested data level is null, the tap does
                        // nothing.
                        if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                            // Concatenation turns isOn into a string whatever its type, so a null
                            // isOn becomes "null" and takes the LiveActivity path.
                            String isOn = bean.getData().getData().getIsOn() + "";
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_title", "直播");
                            bundle.putString("webview_url", bean.getData().getData().getUrl() + "");
                            if ("0".equals(isOn)) {
                                startActivity(UserLoadH5Activity.class, bundle);
                            } else {
                                // The bundle built above is not passed on; LiveActivity is started
                                // without extras.
                                startActivity(LiveActivity.class);
                            }
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", "直播");
                        bundle.putString("webview_url", ApiUrls2.baseUrl + "/operateh5/page/index/video.html");
                        startActivity(UserLoadH5Activity.class, bundle);
                    }
                }, context);
                // The analytics event is sent on each tap, right after the request call, whatever
                // the response.
                UmengUtils.event(context, UmengEnum.home_zhuanjiazhibo);
            }
        });

        adjustLiveHeight(liveLayout);
    }

    @Override
    public void onEvent(BaseViewModel request, String tag, Object object) {

    }

    //调整直播布局大小
    private void adjustLiveHeight(RelativeLayout liveLayout) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) liveLayout.getLayoutParams(); // 父布局为 LinearLayout
        // The card height keeps a 710:143 ratio to the screen width minus 35dp; with 1080px and
        // 35dp = 105px, 975 * 143 / 710 gives 196px after integer division.
        int imgWidth = AndroidUtil.getScreenWidth(context) - AndroidUtil.dip2px(context, 35);
        int imgHeight = (imgWidth * 143) / 710;
        lp.height = imgHeight;
        liveLayout.setLayoutParams(lp);
    }

    /**
     * 直播是否开启
     */
    public void requestJump(HttpResultCallback<JumpTarget> callback, final Context context) {
        // Posts with an empty parameter map to the live on/off endpoint; the context is cast to
        // BaseActivity for the request.
        String url = ApiUrls2.MainApi.getVideoOnoff();
        HashMap<String, String> params = new HashMap<>();
        HttpRequest request = new HttpRequest(callback, (BaseActivity) context);
        request.post(url, params);
    }
}
