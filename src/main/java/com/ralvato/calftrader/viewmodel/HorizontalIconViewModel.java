/*
 * Builds a horizontal row of tappable icons from a HomeIcon response and routes each tap to a
 * native screen or an in-app web page. createModel picks the data model by type, the framework
 * calls initView to find the row container, and bindData passes the response to renderIcons, which
 * rebuilds one cell per item on every bind. Taps switch on the item's title code; for most codes
 * the item's isH5 flag chooses between a native activity and UserLoadH5Activity, and analytics
 * events are logged only when page equals TYPE_LIST. The ZJZB code first asks the server whether
 * to open the live screen or a web page.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.model2.DiscoverIconModel;
import com.ralvato.calftrader.model2.HomeIconModel;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.community.activity.CircleHomeActivity;
import com.ralvato.calftrader.ui.community.activity.DiscoveryRankActivity;
import com.ralvato.calftrader.ui.home.activity.KeFuActivity;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.home.bean.HomeIcon;
import com.ralvato.calftrader.ui.home.bean.JumpTarget;
import com.ralvato.calftrader.ui.home.hot.HotActListActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.UmengUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class HorizontalIconViewModel extends BaseViewModel<BaseModel2, HomeIcon, Object, Object, Object>{
    /**
     * Returned by getKey as this view model's key.
     */
    public static final String VIEW_NAME = "Horizontal_lIconViewModel";
    /**
     * Type values passed where the Flag annotation appears; TYPE_GRID selects the discover model
     * in createModel, and TYPE_LIST turns on analytics events in the click handler.
     */
    public static final int TYPE_GRID = 101;
    public static final int TYPE_LIST = 102;

    @Override
    public BaseModel2<? extends Object, Object, Object> createModel(Context context, @Flag int type, Object o) {
        // Only TYPE_GRID gets DiscoverIconModel; TYPE_LIST and any other value fall through to
        // HomeIconModel.
        if(type == TYPE_GRID){
            return new DiscoverIconModel(context);
        }else{
            return new HomeIconModel(context);
        }
    }

    @Override
    public int getLayoutId(int type) {
        // The same row layout is used for every type; only the data model and the analytics
        // differ.
        return R.layout.home_item1;
    }

    @Override
    public String getKey() {
        return VIEW_NAME;
    }

    @Override
    public void bindData(HomeIcon data, Object extra) {
        renderIcons(data);
    }

    /**
     * Row that holds one inflated cell per icon; it is set in initView, so renderIcons must not
     * run before initView.
     */
    private LinearLayout iconContainer;

    public HorizontalIconViewModel(Context context, @Flag int layoutResId){
        super(context, layoutResId);
    }

    @Override
    public void initView(View root) {
        iconContainer = (LinearLayout) root.findViewById(R.id.line_icons);
    }

    @Override
    public void onEvent(BaseViewModel sender, String event, Object data) {

    }

    /**
     * Hides the whole root view when there is nothing to show: a null model, a null wrapper, or a
     * null or empty item list. Otherwise it clears the row and rebuilds it, so repeated binds
     * never stack old cells.
     */
    public void renderIcons(HomeIcon model){
        if(model == null){
            view.setVisibility(View.GONE);
            return;
        }

        if(model.getData() == null) {
            view.setVisibility(View.GONE);
            return;
        }

        if(model.getData().getData() == null ||
                model.getData().getData().size() <= 0){
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        iconContainer.removeAllViews();
        if(model != null){
            // The cast requires the row's parent to be a FrameLayout; with fewer than 4 items the
            // row is centered horizontally within that parent.
            FrameLayout.LayoutParams params1 =
                    (FrameLayout.LayoutParams) iconContainer.getLayoutParams();
            if(model.getData().getData().size()<4){
                params1.gravity = Gravity.CENTER_HORIZONTAL;

            }
            iconContainer.setLayoutParams(params1);
            for(final HomeIcon.DataBeanX.DataBean item : model.getData().getData()){
                // The cell is inflated with a null parent, so it has no layout params until
                // addView gives it the LinearLayout defaults; that is why addView comes before
                // getLayoutParams, and why the later cast to LinearLayout.LayoutParams holds.
                View line = activity.getLayoutInflater().inflate(R.layout.home_icon_layout, null);
                iconContainer.addView(line);
                ImageView button = (ImageView) line.findViewById(R.id.circleImageView);
                TextView tv_text = (TextView) line.findViewById(R.id.tv_text);
                int width = AndroidUtil.getScreenWidth(context);
                if (model.getData().getData().size() < 4) {
                    int iconWidth = width/4;
                }else {
                    int iconWidth = width/4;
                }
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) line.getLayoutParams();

                // Cells split the screen width evenly up to 4 items and are fixed at a quarter
                // width beyond that. On a 1080 px screen, 3 items get 360 px each, while 6 items
                // get 270 px each and the row grows to 1620 px.
                if (model.getData().getData().size() < 4) {
                    params.width = width/model
                            .getData().getData().size();
                }else {
                    params.width = width/4;
                }
                line.setLayoutParams(params);
                // Concatenating with an empty string shows a null title as the text null instead
                // of throwing.
                tv_text.setText(item.getTitle()+"");
                // getImage must not be null here. URLs ending in gif are loaded through Glide into
                // a GlideDrawableImageViewTarget so the animation plays, with every form cached on
                // disk; all others go through ImageUtil with other_empty as the placeholder.
                if(item.getImage().endsWith("gif")){
                    com.bumptech.glide.Glide.with(context).load(item.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(
                            button));
                }else{
                    ImageUtil.display(item.getImage(), button, R.mipmap.other_empty);
                }
                // item is final, so this listener captures the item of its own cell; each tap is
                // matched against the title codes in order, and the first match wins.
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // XSJX ignores isH5 and always opens the fixed index_jx page under
                        // ApiUrls2.baseUrl, titled with the item's title.
                        if (TextUtils.equals(item.getTitleCode(), "XSJX")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_title", item.getTitle());
                            bundle.putString("webview_url", ApiUrls2.baseUrl + "/operateh5/page/details/index_jx.html");
                            startActivity(UserLoadH5Activity.class, bundle);
                            if(page == HorizontalIconViewModel.TYPE_LIST){
                                UmengUtils.event(context, UmengEnum.home_xinshoujiaoxue);
                            }
                        } else if (TextUtils.equals(item.getTitleCode(), "ZXKF")) {
                            // isH5 is turned into a string before comparing, so a numeric 0 and a
                            // string 0 both pick the native screen; any other value, null
                            // included, opens the item's URL in UserLoadH5Activity with its title.
                            if (TextUtils.equals(item.getIsH5() + "", "0")) {
                                startActivity(KeFuActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", item.getTitle());
                                bundle.putString("webview_url", item.getUrl());
                                startActivity(UserLoadH5Activity.class, bundle);
                            }
                            if(page == HorizontalIconViewModel.TYPE_LIST){
                                UmengUtils.event(context, UmengEnum.home_zixunkefu);
                            }

                        } else if (TextUtils.equals(item.getTitleCode(), "SSXW")) {
                            if (TextUtils.equals(item.getIsH5() + "", "0")) {
                                startActivity(RealNewsActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", item.getTitle());
                                bundle.putString("webview_url", item.getUrl());
                                startActivity(UserLoadH5Activity.class, bundle);
                            }
                            if(page == HorizontalIconViewModel.TYPE_LIST){
                                UmengUtils.event(context, UmengEnum.home_shishixinwen);
                            }

                        } else if (TextUtils.equals(item.getTitleCode(), "ZJZB")) {
                            // 开关H5
                             sendRequest(new HttpResultCallback<JumpTarget>(JumpTarget.class) {
                                 // ZJZB asks the server before opening anything: the reply decides
                                 // between the live screen and a web page, and no analytics event
                                 // is logged for this code.
                                 @Override
                                 public void getData(JumpTarget result) {
                                     JumpTarget jumpTarget = (JumpTarget) result;
                                     handleJumpTarget(jumpTarget);
                                 }

                                 // Does nothing unless the reply and both nested data levels are
                                 // present. An isOn of 0, numeric or string, opens the returned
                                 // URL in a web page with the fixed title; any other value, null
                                 // included, opens LiveActivity.
                                 public void handleJumpTarget(JumpTarget jumpTarget){
                                     if (jumpTarget == null ||
                                            jumpTarget.getData() == null ||
                                            jumpTarget.getData().getData() == null){
                                         return;
                                     }
                                     String isOn = jumpTarget.getData().getData().getIsOn() + "";
                                     Bundle bundle=new Bundle();
                                     bundle.putString("activity_title", "直播");
                                     bundle.putString("webview_url", jumpTarget.getData().getData().getUrl()+"");
                                     if ("0".equals(isOn)) {
                                         startActivity(UserLoadH5Activity.class, bundle);
                                     } else {
                                         startActivity(LiveActivity.class);
                                     }
                                 }

                                 // This method and netConnectError both fall back to the fixed
                                 // video.html page under ApiUrls2.baseUrl, so the tile still opens
                                 // a page when the reply goes through showExtraOp or the
                                 // connection fails.
                                 @Override
                                 public void showExtraOp(String desc) {
                                     Bundle bundle=new Bundle();
                                     bundle.putString("activity_title", "直播");
                                     bundle.putString("webview_url", ApiUrls2.baseUrl + "/operateh5/page/index/video.html");
                                     startActivity(UserLoadH5Activity.class, bundle);
                                 }

                                 @Override
                                 public void netConnectError() {
                                     Bundle bundle=new Bundle();
                                     bundle.putString("activity_title", "直播");
                                     bundle.putString("webview_url", ApiUrls2.baseUrl + "/operateh5/page/index/video.html");
                                     startActivity(UserLoadH5Activity.class, bundle);
                                  }
                             }, context);
                        } else if (TextUtils.equals(item.getTitleCode(), "SLPH")) {
                            // SLPH, QZ and RMHD follow the same isH5 rule as the codes above, each
                            // with its own native screen and its own analytics event.
                            if (TextUtils.equals(item.getIsH5() + "", "0")) {
                                startActivity(DiscoveryRankActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", item.getTitle());
                                bundle.putString("webview_url", item.getUrl());
                                startActivity(UserLoadH5Activity.class, bundle);
                            }
                            if (page == HorizontalIconViewModel.TYPE_LIST) {
                                UmengUtils.event(context, UmengEnum.fx_darenbang);
                            }
                        } else if (TextUtils.equals(item.getTitleCode(), "QZ")) {
                            if (TextUtils.equals(item.getIsH5() + "", "0")) {
                                activity.startActivity(new Intent(context, CircleHomeActivity.class));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", item.getTitle());
                                bundle.putString("webview_url", item.getUrl());
                                startActivity(UserLoadH5Activity.class, bundle);
                            }
                            if (page == HorizontalIconViewModel.TYPE_LIST) {
                                UmengUtils.event(context, UmengEnum.fx_quanzi);
                            }
                        } else if (TextUtils.equals(item.getTitleCode(), "RMHD")) {
                            if (TextUtils.equals(item.getIsH5() + "", "0")) {
                                startActivity(HotActListActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", item.getTitle());
                                bundle.putString("webview_url", item.getUrl());
                                startActivity(UserLoadH5Activity.class, bundle);
                            }
                            if (page == HorizontalIconViewModel.TYPE_LIST) {
                                UmengUtils.event(context, UmengEnum.fx_remenhuodong);
                            }
                        }  else if (TextUtils.equals(item.getIsH5() + "", "1")) {
                            // A title code not matched above opens a web page only when isH5 is
                            // exactly 1; with any other flag the tap does nothing.
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_title", item.getTitle());
                            bundle.putString("webview_url", item.getUrl());
                            startActivity(UserLoadH5Activity.class, bundle);
                        }
                    }
                });
            }

        }
    }

    /**
     * POSTs an empty parameter map to the video on/off endpoint and hands the reply to the
     * callback; mContext must be an Activity, or the cast throws a ClassCastException.
     */
    private void sendRequest(HttpResultCallback<JumpTarget> callback, Context mContext) {
        String url = ApiUrls2.MainApi.getVideoOnoff();
        HashMap<String,String> map = new HashMap<>();
        HttpRequest httprequest = new HttpRequest(callback, (android.app.Activity) mContext);
        httprequest.post(url,map);
    }

    /**
     * This marker has source retention and no members, so it only documents which int parameters
     * take TYPE_GRID or TYPE_LIST; nothing checks the values at compile time or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag{

    }
}
