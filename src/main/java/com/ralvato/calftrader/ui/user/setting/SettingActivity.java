/*
 * Settings screen where the user toggles two push reminders, opens web pages for about, trading
 * and help, checks for an update and logs out. All network work goes through SettingPresenterImpl,
 * which holds this activity as its view. initView asks it to load the push settings, and they come
 * back through showPushSetting. Each toggle result comes back through updateSwitch, and logout
 * comes back through logout. onDestroy calls presenter.cancel after the base teardown.
 */
package com.ralvato.calftrader.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.bus.JumpUtil;
import com.ralvato.calftrader.bus.UserBusUtil;
import com.ralvato.calftrader.url.ApiUrls;
import com.ralvato.calftrader.ui.home.bean.PushSettingBean;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.utils.db.TableManager;
import com.ralvato.calftrader.utils.dialogs.DialogClickListener;
import com.ralvato.calftrader.utils.dialogs.DialogUtils;

/**
 * 设置首页
 */
public class SettingActivity extends BaseActivity implements SettingContract.SettingView{

    /**
     * Built during field initialization, so the presenter already holds this activity before
     * initView runs.
     */
    private SettingPresenterImpl presenter = new SettingPresenterImpl(this);
    @BindView(R.id.img_open)
    ImageView mImgOpen;
    @BindView(R.id.img_wave)
    ImageView mImgWave;
    /**
     * Local copy of the server's reminder flags. showPushSetting sets them, and each click flips
     * one before the switch request is sent.
     */
    private boolean openReminderOn;
    private boolean marketReminderOn;

    public static void start(Context context){
        context.startActivity(new Intent(context, SettingActivity.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        presenter.loadSettings();
    }

    @OnClick(R.id.layoug_open)
    public void onMLayougOpenClicked() {
        // The flag flips before the request, but the icon changes only in updateSwitch once the
        // server answers. For example, off becomes on and 1 is sent.
        openReminderOn = !openReminderOn;
        presenter.switchSetting("openReminder", openReminderOn ? 1 : 0);
    }

    @OnClick(R.id.layout_wave)
    public void onMLayoutWaveClicked() {
        marketReminderOn = !marketReminderOn;
        presenter.switchSetting("marketReminder", marketReminderOn ? 1 : 0);
    }

    //关于我们
    @OnClick(R.id.layout_about)
    public void onMLayoutAboutClicked() {
        JumpUtil.openWeb(this, getString(R.string.about_us), ApiUrls.aboutUsUrl);
    }
    @OnClick(R.id.about_trade)
    public void onMLayoutTradeClicked() {
        // isFastDoubleClick skips a quick repeat tap so the page opens once. The about entry above
        // has no such check.
        if(!DeviceUtils.isFastDoubleClick()){
            JumpUtil.openWeb(this, getString(R.string.know_exchange), ApiUrls.ueIndexUrl);
        }
    }
    @OnClick(R.id.help_center)
    public void onMLayoutHelpClicked() {
        if(!DeviceUtils.isFastDoubleClick()){
            JumpUtil.openWeb(this, getString(R.string.help_center), ApiUrls.helpCenterUrl);
            UmengUtils.event(this, UmengEnum.wo_helpcenter);
        }
    }

    /**
     * 检查更新
     */
    @OnClick(R.id.layout_update)
    public void onMLayoutUpdateClicked() {
        if(!DeviceUtils.isFastDoubleClick()){
            presenter.checkUpdate();
        }
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.layout_login_out)
    public void onMLayoutLayoutLoginOutClicked() {
        // Only the right button acts, by asking the presenter to log out. The left button's
        // handler is empty.
        DialogUtils.show2ButtonDialog(this, null, getString(R.string.confirm_logout), getString(R.string.cancel), getString(R.string.confirm), true,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                    @Override
                    public void onRightClick() {
                        presenter.logout();
                    }
                });
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void logout() {
        // The presenter calls this right after sending the logout request, not when the server
        // replies. Cookies, the push alias and the stored user info are cleared before the
        // register screen is requested.
        App.getCookieJar().clear();

        JPushInterface.setAlias(this, null, null);             //解绑定推送

        AndroidUtil.clearUserInfo( this);                           //清空token
        UserBusUtil.goToRegisterActivity(this);
        // ActivityStack is passed MainActivity.class. Then the local table is deleted and this
        // screen finishes itself.
        ActivityStack.getInstance().finishActivitiesOf(MainActivity.class);

        TableManager.deleteTable(this);

        finish();
    }

    @Override
    public void showPushSetting(PushSettingBean pushSettingBean) {
        // Any value other than 1 counts as off. For example, openReminder 1 selects the open icon,
        // while 0 or 2 leaves it unselected. The presenter calls this only after checking that
        // every data level is non-null.
        PushSettingBean.DataBeanX.DataBean dataBean = pushSettingBean.getData().getData();
        openReminderOn = dataBean.getOpenReminder() == 1;
        marketReminderOn = dataBean.getMarketReminder() == 1;

        mImgOpen.setSelected(openReminderOn);
        mImgWave.setSelected(marketReminderOn);

    }

    @Override
    public void updateSwitch(String key, int value) {
        // Keys match the strings sent by the two click handlers. An unknown key changes nothing.
        if("openReminder".equals(key)) {
            mImgOpen.setSelected(value == 1);
        } else if("marketReminder".equals(key)) {
            mImgWave.setSelected(value == 1);
        }
    }
}
