/*
 * Shows the signed-in user's header, three social counters and one BourseItemView per exchange
 * code, and sends taps on to other screens. Each time the fragment becomes visible, the same three
 * steps run: onResume when not hidden, and onHiddenChanged(false). They refresh the header from
 * cached user info, ask the presenter for counters, and refresh every exchange row. The presenter
 * answers through showMineItem. onDestroyView calls cancel() on it.
 */
package com.ralvato.calftrader.ui.user.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.url.ApiUrls;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.bus.JumpUtil;
import com.ralvato.calftrader.bus.UserBusUtil;
import com.ralvato.calftrader.ui.community.activity.MyFriendActivity;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.ui.user.bourse.BourseItemView;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.CheckUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.utils.user.UserUtil;
import com.ralvato.calftrader.widget.CircleImageView;

public class UserCenterFragment extends BaseFragment implements
        UserCenterContract.UserCenterView {

    public static final String ARG_TITLE = "title";

    public static final int REQUEST_CODE = 8908;

    @BindView(R.id.mine_portrait)
    CircleImageView mPortrait;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.tv_attens)
    TextView tvAttens;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fts)
    TextView tvFts;

    @BindView(R.id.layout_bourses)
    LinearLayout mLayoutBourses;
    /**
     * Built when the fragment is constructed, with this fragment as its view, so it exists before
     * any lifecycle callback runs.
     */
    private UserCenterPresenterImpl presenter = new UserCenterPresenterImpl(this);

    /**
     * One BourseItemView is added for each code, in this order. refreshBourses later walks the
     * same children by index.
     */
    private String[] exchangeCodes = new String[]{"LX", "ZJ", "HG"};

    /**
     * The title is stored under ARG_TITLE in the arguments bundle, which the framework keeps when
     * it recreates the fragment.
     */
    public static UserCenterFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        // Any child of mLayoutBourses that is not a BourseItemView would make the cast in
        // refreshBourses throw.
        addBourseViews();
        applyDinFont(tvAttens);
        applyDinFont(tvFans);
        applyDinFont(tvFts);
        // 设置头像边框
        mPortrait.setBorderWidth(AndroidUtil.dip2px(getActivity(), 0.5f));
    }

    private void addBourseViews() {
        for (String exchangeCode : exchangeCodes) {
            BourseItemView bourseView = new BourseItemView(getContext(), exchangeCode);
            mLayoutBourses.addView(bourseView);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume. The refresh is skipped then and left to
        // onHiddenChanged, which runs when the fragment is shown.
        if (!isHidden()) {
            refreshUserInfo();
            presenter.fetchData();
            refreshBourses();
        }
    }

    private void refreshBourses() {
        for (int i = 0; i < mLayoutBourses.getChildCount(); i++) {
            BourseItemView bourseItemView = (BourseItemView) mLayoutBourses.getChildAt(i);
            bourseItemView.refreshState();
        }
    }

    private void refreshUserInfo() {
        mPortrait.setBorderWidth(AndroidUtil.dip2px(getActivity(), 0.5f));
        UserInfo.DataBeanX.DataBean userinfo = UserUtil.getUserInfo(getActivity());
        String token = UserUtil.getUserToken(getActivity());
        // With no token, or no cached user info, the header views keep whatever they showed
        // before.
        if (!TextUtils.isEmpty(token)) {
            if (userinfo != null) {
                // The stored avatar value is appended to ApiUrls2.baseUrl, so the cache holds a
                // path relative to that base.
                ImageUtil.display(ApiUrls2.baseUrl + userinfo.getUserAvatar(), mPortrait, R.mipmap.iv_no_image);
                // The phone number is used only when the nickname is null. An empty nickname is
                // shown as it is.
                String nickName = (userinfo.getNickName() == null) ? userinfo.getPhoneNum() : userinfo.getNickName();
                mUserName.setText(nickName);

                String phoneNum = userinfo.getPhoneNum();
                // For a number such as 13800001234 that passes the check, the text becomes "138
                // **** 1234". If the check fails, the previous phone text stays.
                if (CheckUtils.checkPhoneNum(phoneNum)) {
                    mUserPhone.setText(phoneNum.substring(0, 3) + " **** "
                            + phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
                }
            }
        }
    }

    @OnClick({R.id.rel_swjg, R.id.user_contact, R.id.user_setting, R.id.layout_personal, R.id.layout_attens, R.id.layout_fans, R.id.layout_ft, R.id.mine_portrait})
    public void onClick(View view) {
        // mine_portrait and layout_ft share one branch. layout_attens and layout_fans start the
        // same friend screen, passing 0 and 1 respectively.
        switch (view.getId()) {
            case R.id.rel_swjg:
                JumpUtil.openWeb(getActivity(), getString(R.string.physical_delivery), ApiUrls.jgExplainUrl);
                break;
            case R.id.user_contact:
                // This guard sits on top of the debouncing listener. The event is recorded only
                // when contactService is actually called.
                if (!DeviceUtils.isFastDoubleClick()) {
                    presenter.contactService();
                    UmengUtils.event(getActivity(), UmengEnum.wo_lianxikefu);
                }
                break;
            case R.id.user_setting:
                UserBusUtil.openSetting(getActivity());
                break;
            case R.id.layout_personal:
                UserBusUtil.openUserSetting(getActivity());
                UmengUtils.event(getActivity(), UmengEnum.wo_touxiang);
                break;
            case R.id.mine_portrait:
            case R.id.layout_ft:
                JumpUtil.openPersonDetalis(getActivity(), AndroidUtil.getCustomerId(getActivity()));
                break;
            case R.id.layout_attens:
                MyFriendActivity.start(getActivity(), 0, AndroidUtil.getCustomerId(getActivity()));
                break;
            case R.id.layout_fans:
                MyFriendActivity.start(getActivity(), 1, AndroidUtil.getCustomerId(getActivity()));
                break;
        }
    }

    @Override
    public void showMineItem(CircleMineItem item) {
        try {
            // The getter chain may meet a null at any level. The catch then leaves all three
            // counters as they were.
            CircleMineItem.DataBeanX.DataBean.CustomerInfoBean customerInfo = item.getData().getData().getCustomerInfo();
            tvAttens.setText(String.valueOf(customerInfo.getAttentionCount()));
            tvFans.setText(String.valueOf(customerInfo.getFansCount()));
            tvFts.setText(String.valueOf(customerInfo.getPostCount()));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same refresh as onResume each time the fragment is shown again.
        if (!hidden) {
            refreshUserInfo();
            presenter.fetchData();
            refreshBourses();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
    }

    private void applyDinFont(TextView textView){
        // The typeface is loaded from assets on every call, so initView loads it three times.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/dincond-regular.ttf"));
    }
}
