package com.ralvato.calftrader.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.community.contract.DiscoveryRankContract;
import com.ralvato.calftrader.ui.community.adapter.DiscoveryRankAdapter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.RankEntity;
import com.ralvato.calftrader.ui.community.presenter.DiscoveryRankPresenter;
import com.ralvato.calftrader.ui.community.widget.ListDividerDecoration;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.widget.OverScrollView;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人榜
 */

public class DiscoveryRankActivity extends BaseActivity implements DiscoveryRankContract.DiscoveryRankView {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scroll)
    OverScrollView scroll;
    private DiscoveryRankAdapter rankAdapter;
    private List<RankEntity.DataBeanX.DataBean> rankList;
    private DiscoveryRankPresenter presenter = new DiscoveryRankPresenter(this);
    private LinearLayoutManager layoutManager;

    /**
     * Opens the rank screen with no extras.
     */
    public static void start(Context context) {
        startWithIntent(context, null);
    }

    private int clickedPosition;

    /**
     * Extras from the given intent are copied onto a new intent aimed at this activity. A null
     * intent adds nothing.
     */
    public static void startWithIntent(Context context, Intent intent) {
        Intent middleIntent = new Intent();
        middleIntent.setClass(context, DiscoveryRankActivity.class);
        if (intent != null) {
            middleIntent.putExtras(intent);
        }
        context.startActivity(middleIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranks;
    }

    /**
     * Scroll distance in pixels, clamped to the range 0 to 76dp.
     */
    int scrollOffset = 0;

    @Override
    public void initView() {
        scroll.setOnScrollLister(new OverScrollView.OnScroll() {
            @Override
            public void onScroll(int dy) {
                // At density 2, 76dp is 152px. An offset of 140 plus dy 20 gives 160, which is
                // clamped to 152, and the title appears.
                if (dy > 0 && scrollOffset < AndroidUtil.dip2px(DiscoveryRankActivity.this, 76)) {
                    scrollOffset += dy;
                    if (scrollOffset > AndroidUtil.dip2px(DiscoveryRankActivity.this, 76)) {
                        scrollOffset = AndroidUtil.dip2px(DiscoveryRankActivity.this, 76);
                        //滚动到位后显示标题
                        mTitleBar.setTitle(getString(R.string.daren));
                    } else {
                        mTitleBar.setTitle("");
                    }
                }
                // On upward scroll the offset falls. When it reaches 0 or less it is clamped to 0
                // and the title is cleared.
                if (dy < 0 && scrollOffset > 0) {
                    scrollOffset += dy;
                    if (scrollOffset <= 0) {
                        scrollOffset = 0;
                        //回到顶部时清除标题
                        mTitleBar.setTitle("");
                    }
                }
            }
        });
        mTitleBar.setRootviewBackgroundColor(getResources().getDrawable(R.color.transparent));
        mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", "榜单规则");
                intent.putExtra("url", ApiUrls2.CommunityApi.profitabilityPage());
                RankH5Activity.start(mContext, intent);
            }
        });

        rankList = new ArrayList<>();
        // The tapped row's position is stored so the attention result can later be applied to that
        // row.
        rankAdapter = new DiscoveryRankAdapter(mContext, rankList, new DiscoveryRankAdapter.RankActionListener() {
            @Override
            public void onRankAction(String rankUserId, int atPosition) {
                clickedPosition = atPosition;
                presenter.loadRankDetail(rankUserId);
            }
        });
        recyclerView.setAdapter(rankAdapter);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // A divider drawable is drawn between rows.
        ListDividerDecoration decor = new ListDividerDecoration(this, 1, R.drawable.rank_recyclerview_divider);
        recyclerView.addItemDecoration(decor);
        presenter.loadRank();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        presenter.loadRank();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showRank(RankEntity.DataBeanX rank) {
        // A null rank or null data leaves the current list as it is. Otherwise the list is
        // replaced in place, because the adapter holds the same list instance.
        if (rank != null && rank.getData() != null) {
            rankList.clear();
            rankList.addAll(rank.getData());
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        // The result is applied to the most recently tapped row.
        CircleHomeAttention.DataBeanX.DataBean response = attention.getData().getData();
        rankAdapter.setAttention(clickedPosition, response.getAttention());
    }
}
