/*
 * Shows a ranked list of users fetched by a presenter and lets the user follow or unfollow entries
 * in it. initView styles the views, sets the header overlap, attaches the adapter and follow
 * callback, then asks the presenter to load; the presenter answers through showRankList, which
 * keeps the entity and fills the adapter. A follow click stores its row position and calls the
 * presenter, whose answer reaches updateFollowState, which edits that row in the stored entity. A
 * follow answer therefore has to arrive after showRankList has stored data, since it indexes into
 * mRankDetail.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.ui.communitycenter.contract.RankDetailContract;
import com.ralvato.calftrader.ui.communitycenter.adapter.RankDetailAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.communitycenter.bean.RanklistDetailEntity;
import com.ralvato.calftrader.ui.communitycenter.presenter.RankDetailPresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.OverScrollView;

public class ExpertRankActivity extends BaseActivity implements RankDetailContract.RankDetailView {
    @Bind(R.id.listview)
    AllListView mListview;
    @Bind(R.id.scrollview)
    OverScrollView mScrollView;
    @Bind(R.id.iv_profit_icon)
    ImageView mIvProfitIcon;
    @Bind(R.id.rl_head)
    RelativeLayout mRlHead;
    private RankDetailAdapter mAdapter;
    /**
     * Created with the activity as its view, so the presenter's results come back through the
     * RankDetailView methods below.
     */
    private RankDetailPresenter mPresenter = new RankDetailPresenter(this);
    /**
     * Row of the most recent follow click; updateFollowState reads it to know which entry to
     * change.
     */
    private int mClickedPosition;
    /**
     * Kept from showRankList so follow results can edit the same objects the adapter shows.
     */
    RanklistDetailEntity.DataBeanX mRankDetail;

    private void setFollowListener() {
        mAdapter.setFollowClickListener(new OnFollowClickListener() {
            @Override
            public void clickFollow(String userId, int position) {
                mClickedPosition = position;
                mPresenter.follow(userId);
            }
        });
    }

    @Override
    public void updateFollowState(CircleHomeAttention entity) {
        int fansNum;
        CircleHomeAttention.DataBeanX.DataBean data = entity.getData().getData();
        fansNum = mRankDetail.getData().get(mClickedPosition).getFansNum();
        // Attention "1" marks the row as followed and adds a fan; any other value marks it
        // unfollowed and removes one. For example, with 10 fans a "1" reply leaves 11 and any
        // other reply leaves 9.
        if ("1".equals(data.getAttention())) {
            mRankDetail.getData().get(mClickedPosition).setIsAttention("1");
            mRankDetail.getData().get(mClickedPosition).setFansNum(fansNum + 1);
        } else {
            mRankDetail.getData().get(mClickedPosition).setIsAttention("0");
            mRankDetail.getData().get(mClickedPosition).setFansNum(fansNum - 1);
        }
        // The row objects were changed in place, so the adapter is told to redraw instead of being
        // given new data.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRankList(RanklistDetailEntity.DataBeanX entity) {
        mRankDetail = entity;
        // With null data only a toast is shown and the adapter keeps whatever it already had.
        if (entity.getData() == null) {
            ToastUtils.showShort("暂无数据");
        } else {
            mAdapter.setDatas(entity.getData());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ranklist_detail;
    }


    @Override
    public void initView() {
        mAdapter = new RankDetailAdapter(this, true);
        mScrollView.setBackgroundResource(R.drawable.shape_rankdetail_profit);
        mIvProfitIcon.setImageResource(R.mipmap.profit_top);
        mListview.setBackgroundResource(R.drawable.rank_bg);
        mRlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // negative bottom margin lets the list overlap the lower part of the header
                int height = mRlHead.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
                // The int product is divided as a float, so a 200 px header gets a bottom margin
                // of -85 and a 100 px one gets -42 after truncation.
                layoutParams.bottomMargin = (int) (-height * 85 / 200f);
                mRlHead.setLayoutParams(layoutParams);
            }
        });
        mListview.setAdapter(mAdapter);
        // Called after the adapter is created, because the listener is attached to mAdapter.
        setFollowListener();
        // Loading starts last so that the results find the adapter and views ready.
        mPresenter.loadData();
    }


    /**
     * Presenter messages are not shown on this screen.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancel();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // The error page is closed before the same load that initView started is run again.
        closeLoadingPage();
        mPresenter.loadData();
    }

}
