package com.ralvato.calftrader.ui.community.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.community.activity.PublishPicActivity;
import com.ralvato.calftrader.ui.community.activity.UnReadMessageActivity;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.CircleMainContract;
import com.ralvato.calftrader.ui.community.presenter.CircleMainPresenter;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子（主界面第四个标签）：热门圈子列表（NewDiscoveryMainFragment）、新消息横幅和发帖按钮。
 * 点横幅或右上角消息图标：把推送消息标为已读并打开未读消息列表。
 */
public class CircleMainFragment extends BaseFragment implements CircleMainContract.CircleMainView {

    private CircleMainPresenter presenter;
    private View mNewMsgLayout;
    private CircleImageView mNewMsgHead;
    private TextView mNewMsgText;
    private ImageView mRightActionImgind;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_circle_main;
    }

    @Override
    protected void initView() {
        presenter = new CircleMainPresenter(this);
        mNewMsgLayout = rootView.findViewById(R.id.message_new_ly);
        mNewMsgHead = (CircleImageView) rootView.findViewById(R.id.iv_from_portrait);
        mNewMsgText = (TextView) rootView.findViewById(R.id.tv_new_message);
        mRightActionImgind = (ImageView) rootView.findViewById(R.id.iv_right_action_imgind);
        // One listener serves the message icon and the banner; isFastDoubleClick drops a quick
        // second tap, so only one mark-as-read request starts.
        View.OnClickListener readListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    presenter.loadReadMsg();
                }
            }
        };
        rootView.findViewById(R.id.iv_right_action_img).setOnClickListener(readListener);
        mNewMsgLayout.setOnClickListener(readListener);
        rootView.findViewById(R.id.iv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PublishPicActivity.class));
            }
        });
        // 热门圈子列表
        if (getChildFragmentManager().findFragmentById(R.id.circle_main_content) == null) {
            // The null check keeps a recreated fragment from adding a second list on top of the
            // one the child manager restores.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.circle_main_content, new NewDiscoveryMainFragment())
                    .commit();
        }
        // The first banner load; onResume loads it again through refreshMessages.
        presenter.loadUnread();
    }

    /**
     * 主界面收到新的圈子消息时调用：重新读取新消息横幅
     */
    public void refreshMessages() {
        // presenter is null before initView and getActivity() is null once detached; in either
        // case the request is skipped.
        if (presenter != null && getActivity() != null) {
            presenter.loadUnread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessages();
    }

    @Override
    public void showReadMsg(CircleReadMsgBean readMsgBean) {
        // The answer can arrive after the view is gone, and then there is nothing left to update.
        if (rootView == null) {
            return;
        }
        // Only the tag "0" shows the banner; a null answer or any other tag hides both the banner
        // and the dot.
        if (readMsgBean != null && "0".equals(readMsgBean.getReadMsgTag())) {// 有新消息
            mNewMsgText.setText(R.string.circle_home_multi_new_msg);
            ViewHelper.setViewVisible(mRightActionImgind, mNewMsgLayout);
            // With no URL the head image keeps whatever it showed before.
            if (!TextUtils.isEmpty(readMsgBean.getImgUrl())) {
                ImageUtil.display(readMsgBean.getImgUrl(), mNewMsgHead, R.mipmap.iv_no_image);
            }
        } else {// 无新消息
            ViewHelper.setViewGone(mRightActionImgind, mNewMsgLayout);
        }
    }

    /**
     * 消息已标为已读：打开未读消息列表，隐藏横幅，通知主界面去掉标签上的小红点
     */
    @Override
    public void hideProgress() {
        // The presenter calls hideProgress once the messages are marked read, so it opens the list
        // here as well as hiding the banner.
        startActivity(new Intent(getActivity(), UnReadMessageActivity.class));
        ViewHelper.setViewGone(mRightActionImgind, mNewMsgLayout);
        // The event is this string alone; any receiver must match it exactly.
        EventBus.getDefault().post("to_main_event_new_msg");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels pending requests so that no callback reaches this fragment after it is
            // destroyed.
            presenter.cancel();
        }
    }
}
