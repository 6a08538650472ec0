/*
 * Shows an expert ranking. The presenter loads the ranked list. The first three entries fill a
 * header with portrait, shortened name, win percentage, fan count and a follow button, and the
 * entries from index 3 on go to the list adapter. A follow tap in the header or the list stores
 * the tapped entry's index in the full ranked list in clickedPosition, then asks the presenter to
 * change the follow state. The presenter's callbacks use that index to update the stored entry, so
 * showRankDetail must have set rankDetail before any follow reply arrives.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.community.adapter.RankListAdapter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.RanklistDetailEntity;
import com.ralvato.calftrader.ui.community.contract.ExpertRankContract;
import com.ralvato.calftrader.ui.community.presenter.ExpertRankPresenter;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.CircleImageView;
import com.ralvato.calftrader.widget.OverScrollView;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.List;

/**
 * @desc: 排行榜
 */
public class ExpertRankActivity extends BaseActivity implements View.OnClickListener, ExpertRankContract.ExpertRankView {
    @BindView(R.id.listview)
    AllListView mListView;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.scrollview)
    OverScrollView mScrollView;
    @BindView(R.id.iv_profit_icon)
    ImageView mIvProfitIcon;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    private RankListAdapter adapter;
    private CircleImageView firstPortrait;
    private CircleImageView secondPortrait;
    private CircleImageView thirdPortrait;
    /**
     * Created with this activity as its view when the activity is constructed, so it exists before
     * initView calls loadRank.
     */
    private ExpertRankPresenter presenter = new ExpertRankPresenter(this);
    private TextView firstName;
    private TextView firstWin;
    private TextView firstFans;
    private TextView secondName;
    private TextView secondWin;
    private TextView secondFans;
    private TextView thirdName;
    private TextView thirdWin;
    private TextView thirdFans;
    private LinearLayout layoutFirst;
    private LinearLayout layoutSecond;
    private LinearLayout layoutThird;
    private ImageView firstRecommend;
    private ImageView secondRecommend;
    private ImageView thirdRecommend;
    /**
     * Index into rankDetail's full list for the last follow tap: 0 to 2 for the header buttons, or
     * the adapter position plus 3 for list rows. Both follow callbacks read it.
     */
    private int clickedPosition;
    RanklistDetailEntity.DataBeanX.DataBean firstExpert;
    RanklistDetailEntity.DataBeanX.DataBean secondExpert;
    RanklistDetailEntity.DataBeanX.DataBean thirdExpert;
    /**
     * The last ranking received; follow replies change its entries in place rather than reloading.
     */
    RanklistDetailEntity.DataBeanX rankDetail;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ranklist_detail;
    }

    @Override
    public void initView() {
        mTitleBar.setRootviewBackgroundColor(getResources().getDrawable(R.color.transparent));
        // Built before the header is added and before the follow listener is bound, since both
        // steps use it.
        adapter = new RankListAdapter(this, true);
        initHeaderViews();
        mListView.setAdapter(adapter);
        bindFollowListener();
        // Loading starts last, after the header views and the adapter exist, because
        // showRankDetail writes into both.
        presenter.loadRank();
    }

    private void initHeaderViews() {
        // Inflated with a null parent, so the root layout params of the header are not applied.
        // The header then sits above the adapter rows and holds the top three entries.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_rank_header, null);
        firstPortrait = headerView.findViewById(R.id.first_iv_portrait);
        firstRecommend = headerView.findViewById(R.id.first_iv_recommend);
        firstName = headerView.findViewById(R.id.first_name);
        firstWin = headerView.findViewById(R.id.first_win);
        firstFans = headerView.findViewById(R.id.first_fans);
        secondPortrait = headerView.findViewById(R.id.second_iv_portrait);
        secondRecommend = headerView.findViewById(R.id.second_iv_recommend);
        secondName = headerView.findViewById(R.id.second_name);
        secondWin = headerView.findViewById(R.id.second_win);
        secondFans = headerView.findViewById(R.id.second_fans);
        thirdPortrait = headerView.findViewById(R.id.third_iv_portrait);
        thirdRecommend = headerView.findViewById(R.id.third_iv_recommend);
        thirdName = headerView.findViewById(R.id.third_name);
        thirdWin = headerView.findViewById(R.id.third_win);
        thirdFans = headerView.findViewById(R.id.third_fans);
        layoutFirst = headerView.findViewById(R.id.layout_first);
        layoutSecond = headerView.findViewById(R.id.layout_second);
        layoutThird = headerView.findViewById(R.id.layout_third);
        mListView.addHeaderView(headerView);
    }

    private void bindFollowListener() {
        adapter.setFollowListener(new OnFollowClickListener() {
            @Override
            public void clickFollow(String uId, int position) {
                // Adapter rows start at ranked index 3, so row 0 maps to entry 3 of rankDetail's
                // list, and row 2 maps to entry 5.
                clickedPosition = position + 3;
                presenter.updateFollowState(uId, false);
            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // The loading page is closed before the ranking is requested again.
        closeLoadingPage();
        presenter.loadRank();
    }

    @Override
    public void showRankDetail(RanklistDetailEntity.DataBeanX data) {
        this.rankDetail = data;
        // A null list only shows a toast. An empty list reaches showTopThree, which then changes
        // nothing.
        if (data.getData() == null) {
            ToastUtils.showShort(R.string.no_data);
        } else if (data.getData().size() <= 3) {
            // With three or fewer entries, all of them go to the header and the adapter is not
            // touched. For example, two entries fill only the first and second slots.
            showTopThree(data.getData().subList(0, data.getData().size()));
        } else {
            showTopThree(data.getData().subList(0, 3));
            // With more than three entries, entries 0 to 2 fill the header and the rest go to the
            // adapter, whose row i is ranked entry i+3.
            adapter.setDatas(data.getData().subList(3, data.getData().size()));
        }
    }

    /**
     * Each slot is shown and filled only when the list reaches its position; the third slot needs
     * exactly three entries, which is the most the caller passes. The avatar URL is the base URL
     * joined with the entry's avatar path, with a placeholder image shown while it loads or if it
     * fails.
     */
    private void showTopThree(List<RanklistDetailEntity.DataBeanX.DataBean> list) {
        // 处理前三名
        if (list.size() >= 1) {
            firstExpert = list.get(0);
            layoutFirst.setVisibility(View.VISIBLE);
            ImageUtil.display(ApiUrls2.baseUrl + firstExpert.getUserAvatar(), firstPortrait, R.mipmap.iv_no_image);
            setTruncatedName(firstName, firstExpert.getNickname());
            // The %% in the format prints a literal percent sign, so a value of 65.2 shows as
            // "65.2%".
            firstWin.setText(String.format("%s%%", firstExpert.getTraderPercent()));
            updateRecommendState(firstExpert.getIsAttention(), firstRecommend, firstExpert.getFansNum(), firstFans);
            firstRecommend.setOnClickListener(this);
        }
        if (list.size() >= 2) {
            secondExpert = list.get(1);
            layoutSecond.setVisibility(View.VISIBLE);
            ImageUtil.display(ApiUrls2.baseUrl + secondExpert.getUserAvatar(), secondPortrait, R.mipmap.iv_no_image);
            setTruncatedName(secondName, secondExpert.getNickname());
            secondWin.setText(String.format("%s%%", secondExpert.getTraderPercent()));
            updateRecommendState(secondExpert.getIsAttention(), secondRecommend, secondExpert.getFansNum(), secondFans);
            secondRecommend.setOnClickListener(this);
        }
        if (list.size() == 3) {
            thirdExpert = list.get(2);
            layoutThird.setVisibility(View.VISIBLE);
            ImageUtil.display(ApiUrls2.baseUrl + thirdExpert.getUserAvatar(), thirdPortrait, R.mipmap.iv_no_image);
            setTruncatedName(thirdName, thirdExpert.getNickname());
            thirdWin.setText(String.format("%s%%", thirdExpert.getTraderPercent()));
            thirdFans.setText(String.valueOf(thirdExpert.getFansNum()));
            updateRecommendState(thirdExpert.getIsAttention(), thirdRecommend, thirdExpert.getFansNum(), thirdFans);
            thirdRecommend.setOnClickListener(this);
        }
    }

    /**
     * Names longer than six characters are cut to six characters plus an ellipsis, so "ABCDEFGH"
     * becomes "ABCDEF...". The name must be non-null because length() is called on it.
     */
    private void setTruncatedName(TextView tvName, String name) {
        // 当昵称名字超过6个的时候截取前6位
        String n = name.length() > 6 ? name.substring(0, 6) + "..." : name;
        tvName.setText(n);
    }

    /**
     * The follow flag picks the button: "0" shows the add icon and "1" shows the gray followed
     * icon. Any other value, null included, hides the button but keeps its space (INVISIBLE). The
     * fan count is written in every case.
     */
    private void updateRecommendState(String s, ImageView recommend, int num, TextView fans) {
        if (TextUtils.equals("0", s)) {
            recommend.setImageResource(R.mipmap.add_recommend);
            recommend.setVisibility(View.VISIBLE);
        } else if ("1".equals(s)) {
            recommend.setImageResource(R.mipmap.already_recommend_gray);
            recommend.setVisibility(View.VISIBLE);
        } else {
            recommend.setVisibility(View.INVISIBLE);
        }
        fans.setText(String.valueOf(num));
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        CircleHomeAttention.DataBeanX.DataBean data = attention.getData().getData();
        // 之前的粉丝数
        int fansNum = rankDetail.getData().get(clickedPosition).getFansNum();
        if ("1".equals(data.getAttention())) {
            rankDetail.getData().get(clickedPosition).setIsAttention("1");
            rankDetail.getData().get(clickedPosition).setFansNum(fansNum + 1);
        } else {
            rankDetail.getData().get(clickedPosition).setIsAttention("0");
            rankDetail.getData().get(clickedPosition).setFansNum(fansNum - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelAttention(CircleHomeAttention cancelAttention) {
        CircleHomeAttention.DataBeanX.DataBean data = cancelAttention.getData().getData();
        // 之前的粉丝数
        int fansNum = rankDetail.getData().get(clickedPosition).getFansNum();
        if ("1".equals(data.getAttention())) {
            fansNum++;
        } else {
            fansNum--;
        }
        rankDetail.getData().get(clickedPosition).setFansNum(fansNum);
        switch (clickedPosition) {
            case 0:
                updateRecommendState(data.getAttention(), firstRecommend, fansNum, firstFans);
                break;
            case 1:
                updateRecommendState(data.getAttention(), secondRecommend, fansNum, secondFans);
                break;
            case 2:
                updateRecommendState(data.getAttention(), thirdRecommend, fansNum, thirdFans);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter holds this activity as its view, so it is cancelled once the activity is
        // destroyed.
        presenter.cancel();
    }

    @Override
    public void onClick(View v) {
        // Header buttons map directly to ranked indexes 0 to 2. showTopThree sets each expert
        // field before attaching that button's listener, so the field is non-null by the time the
        // button can be clicked.
        switch (v.getId()) {
            case R.id.first_iv_recommend:
                clickedPosition = 0;
                presenter.updateFollowState(firstExpert.getCustomerId(), true);
                break;
            case R.id.second_iv_recommend:
                clickedPosition = 1;
                presenter.updateFollowState(secondExpert.getCustomerId(), true);
                break;
            case R.id.third_iv_recommend:
                clickedPosition = 2;
                presenter.updateFollowState(thirdExpert.getCustomerId(), true);
                break;
        }
    }
}
