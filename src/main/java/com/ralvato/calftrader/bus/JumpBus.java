/*
 * Handles the operations sent to the "jump" host by opening app screens. doDataJob compares the
 * path with the BusConstant names, copies the entries it needs into a Bundle and calls
 * startActivity. Trade requests first check for a stored session id; if there is none, they show a
 * login dialog, and its success callback opens the order screen. The Context from the latest
 * doDataJob call is kept in a field that the helper methods read, so they only work after
 * doDataJob has set it. Depending on the branch the result is true, false or null, and
 * doAsyncDataJob does nothing.
 */
package com.ralvato.calftrader.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.activity.CircleHomeActivity;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.order.TradeOrderActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;
import com.ralvato.calftrader.widget.dialog.ZjLoginDialog;

import java.util.Map;

public class JumpBus extends BusObject {
    /**
     * Host key under which this handler is looked up by Bus; JumpUtil builds its paths from it.
     */
    public static final String HOST = "jump";

    /**
     * Set on each doDataJob call and read by startActivity and the dialog helpers; each new call
     * overwrites it.
     */
    private Context context;

    private static final String TAG = "JumpBus";

    public JumpBus(String host) {
        super(host);
    }

    /**
     * Because this returns false, Bus.callURL with isOtherCallForCommon set to true returns null
     * and runs no jump.
     */
    @Override
    public boolean isCanCallForOther() {
        return false;
    }

    @Override
    public Object doDataJob(Context context, String path, Map param) {
        this.context = context;
        Log.d(TAG, "doDataJob: path-->" + path + "param-->" + param);
        // openWeb needs both a title and a URL and returns false before opening anything if either
        // key is missing. With a null map it skips to the final return null.
        if (BusConstant.PATH_OPEN_WEB.equals(path)) {
            if (param != null) {
                Bundle bundle = new Bundle();
                if (param.containsKey(BusConstant.KEY_OPEN_WEB_TITLE)) {
                    String title = (String) param.get(BusConstant.KEY_OPEN_WEB_TITLE);
                    bundle.putString("activity_title", title);
                    Log.d(TAG, "doDataJob: title-->" + title);
                } else {
                    return false;
                }
                if (param.containsKey(BusConstant.KEY_OPEN_WEB_URL)) {
                    String url = (String) param.get(BusConstant.KEY_OPEN_WEB_URL);
                    if (param.containsKey(BusConstant.KEY_OPEN_WEB_IS_NEED_USERID_AND_PHONE) && NumberUtils.getInteger((String) param.get(BusConstant.KEY_OPEN_WEB_IS_NEED_USERID_AND_PHONE)) == 1) {
                        url = url.trim() + "?mobile=" + AndroidUtil.getPhone(context) + "&customerId=" +
                                AndroidUtil.getCustomerId(context);
                    }
                    bundle.putString("webview_url", url);
                    Log.d(TAG, "doDataJob: url-->" + url);
                } else {
                    return false;
                }
                if (param.containsKey(BusConstant.KEY_OPEN_WEB_IS_SHARE)) {
                    String share = (String) param.get(BusConstant.KEY_OPEN_WEB_IS_SHARE);
                    // The IS_SHARE flag is true only when the value converts to 1; without the
                    // key, IS_SHARE is not put at all.
                    bundle.putBoolean("IS_SHARE", NumberUtils.getInteger(share) == 1);
                    Log.d(TAG, "doDataJob: share-->" + share);
                }
                startActivity(UserLoadH5Activity.class, bundle);
                return true;
            }
        } else if (BusConstant.PATH_OPEN_CIRCLE.equals(path)) {
            // Takes no parameters and always reports true.
            startActivity(CircleHomeActivity.class, null);
            return true;
        } else if (BusConstant.PATH_PERSON_DETAILS.equals(path)) {
            // Returns true even when the map or the customer id is missing and nothing opens.
            if (param != null && param.containsKey(BusConstant.KEY_CUSTOMER_ID)) {
                Bundle bundle = new Bundle();
                bundle.putString(BusConstant.KEY_CUSTOMER_ID, (String) param.get(BusConstant.KEY_CUSTOMER_ID));
                startActivity(BBSMineActivity.class, bundle);
            }
            return true;
        } else if (BusConstant.PATH_NEW_TEACHING.equals(path)) {
            startActivity(TeachingActivity.class, null);
            return true;
        } else if (BusConstant.PATH_OPEN_INVITATION_DETAIL.equals(path)) {
            // Opens the detail screen with tags set to "0", but unlike the other screen branches
            // this one ends at the final return null.
            if (param != null && param.containsKey(BusConstant.KEY_INVITATION_DETAIL)) {
                Bundle bundle = new Bundle();
                bundle.putString(BusConstant.KEY_INVITATION_DETAIL, (String) param.get(BusConstant.KEY_INVITATION_DETAIL));
                bundle.putString("tags", "0");
                startActivity(BBSDetailActivity.class, bundle);
            }
        } else if (BusConstant.PATH_TRADE_PAGE.equals(path)) {
            // Only a goodsType that contains "ZJWL" goes to the ZjLoginDialog flow. Every other
            // case, including a null map, goes to goToTrade, which does nothing when the map is
            // null.
            if (param!=null&&param.containsKey(BusConstant.KEY_TRADE_GOODSTYPE)&&((String)param.get(BusConstant.KEY_TRADE_GOODSTYPE)).contains("ZJWL")){
                goToZJWLTrade(param);
            }else{
               goToTrade(param);
            }
        }
        // Unknown paths, openWeb with a null map, postDetail and tradePage all end here with null.
        return null;
    }

    /**
     * Opens TradeOrderActivity at once when a Zj session id is stored. Otherwise it shows
     * ZjLoginDialog, type 1 if AndroidUtil.isZjRegister is true and type 2 if not, and leaves the
     * jump to the dialog's success callback.
     */
    private void goToZJWLTrade(final Map param) {
        if (param!=null){
            ZjLoginDialog zjLoginDialog=new ZjLoginDialog(context);
            final  boolean isZjRegister = AndroidUtil.isZjRegister(context);
            // The token is not used; the callback rebuilds the bundle from the captured map and
            // opens the order screen.
            zjLoginDialog.setOnZjLoginListener(new OnZjLoginListener() {
                @Override
                public void loginSuccess(String token) {
                    Bundle bundle = new Bundle();
                    // goodsType takes precedence: buy_direction is copied only when goodsType is
                    // absent. A map from JumpUtil.goToTrade holds both keys, so only goodsType is
                    // forwarded.
                    if (param.containsKey(BusConstant.KEY_TRADE_GOODSTYPE)){
                        bundle.putString(BusConstant.KEY_TRADE_GOODSTYPE, (String) param.get(BusConstant.KEY_TRADE_GOODSTYPE));
                    }else if (param.containsKey(BusConstant.KEY_BUY_DIRECTION)) {
                        bundle.putString(BusConstant.KEY_BUY_DIRECTION, (String) param.get(BusConstant.KEY_BUY_DIRECTION));
                    }
                    startActivity(TradeOrderActivity.class,bundle);
                }
            });
            // An empty or missing session id is what brings up the login dialog.
            String zjSessionId= AndroidUtil.getZjSessionId(context);
            if (TextUtils.isEmpty(zjSessionId)){
                if (isZjRegister){
                    if (!zjLoginDialog.isShowing()) {
                        zjLoginDialog.showType(1);
                    }
                }else{
                    if (!zjLoginDialog.isShowing()) {
                        zjLoginDialog.showType(2);
                    }
                }

            }else{
                Bundle bundle = new Bundle();
                // Same precedence as in the callback: goodsType wins over buy_direction.
                if (param.containsKey(BusConstant.KEY_TRADE_GOODSTYPE)){
                    bundle.putString(BusConstant.KEY_TRADE_GOODSTYPE, (String) param.get(BusConstant.KEY_TRADE_GOODSTYPE));
                }else if (param.containsKey(BusConstant.KEY_BUY_DIRECTION)) {
                    bundle.putString(BusConstant.KEY_BUY_DIRECTION, (String) param.get(BusConstant.KEY_BUY_DIRECTION));
                }
                startActivity(TradeOrderActivity.class,bundle);
            }
        }
    }

    /**
     * Same flow as goToZJWLTrade, but it uses the Lx session id, the Lx registration flag and
     * LxLoginDialog, whose success callback is an OnJnLoginListener.
     */
    private void goToTrade(final Map param) {
        if (param!=null){
            LxLoginDialog lxLoginDialog=new LxLoginDialog(context);
            final  boolean isLxRegister = AndroidUtil.isLxRegister(context);
            lxLoginDialog.setOnJnLoginListener(new OnJnLoginListener() {
                @Override
                public void loginSuccess(String token) {
                    Bundle bundle = new Bundle();
                    if (param.containsKey(BusConstant.KEY_TRADE_GOODSTYPE)){
                        bundle.putString(BusConstant.KEY_TRADE_GOODSTYPE, (String) param.get(BusConstant.KEY_TRADE_GOODSTYPE));
                    }else if (param.containsKey(BusConstant.KEY_BUY_DIRECTION)) {
                        bundle.putString(BusConstant.KEY_BUY_DIRECTION, (String) param.get(BusConstant.KEY_BUY_DIRECTION));
                    }
                    startActivity(TradeOrderActivity.class,bundle);
                }
            });
            String lxSessionId= AndroidUtil.getLxSessionId(context);
            if (TextUtils.isEmpty(lxSessionId)){
                if (isLxRegister){
                    if (!lxLoginDialog.isShowing()) {
                        lxLoginDialog.showType(1);
                    }
                }else{
                    if (!lxLoginDialog.isShowing()) {
                        lxLoginDialog.showType(2);
                    }
                }

            }else{
                Bundle bundle = new Bundle();
                // goodsType again wins over buy_direction.
                if (param.containsKey(BusConstant.KEY_TRADE_GOODSTYPE)){
                    bundle.putString(BusConstant.KEY_TRADE_GOODSTYPE, (String) param.get(BusConstant.KEY_TRADE_GOODSTYPE));
                }else if (param.containsKey(BusConstant.KEY_BUY_DIRECTION)) {
                    bundle.putString(BusConstant.KEY_BUY_DIRECTION, (String) param.get(BusConstant.KEY_BUY_DIRECTION));
                }
                startActivity(TradeOrderActivity.class,bundle);
            }
        }

    }

    /**
     * Asynchronous requests are accepted but ignored, so a listener passed through
     * Bus.asyncCallData is never called.
     */
    @Override
    public void doAsyncDataJob(Context context, String path, AsyncCallResultListener listener, Map param) {

    }

    /**
     * Reads the context field, so it must run after doDataJob has set it.
     */
    public void startActivity(Class<?> aClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The context's application object must be an App; otherwise the cast throws
        // ClassCastException.
        App app = (App) context.getApplicationContext();
        // In debug mode the intent is started from App.currentActivity. Otherwise it is wrapped in
        // a Bundle under KEY_NEXT_INTENT and MainActivity is started instead.
        if (App.isDebugMode) {
            app.currentActivity.startActivity(intent);
        } else {
            Log.d(TAG, "startActivity: appliction");
            Bundle params = new Bundle();
            params.putParcelable("KEY_NEXT_INTENT", intent);
            Intent intent2 = new Intent(context, MainActivity.class);
            // NEW_TASK lets a context that is not an Activity start MainActivity; CLEAR_TOP brings
            // an existing MainActivity to the top and removes the activities above it in its task.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.putExtras(params);
            context.startActivity(intent2);
        }
    }
}
