/*
 * Shows a list of PraiseBean entries passed in the launching Intent under "follow_list", using a
 * LikeListAdapter. BaseActivity uses getLayoutId for the layout, the annotated fields receive the
 * views, and initView fills the list and attaches a follow-click listener to the adapter.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.ui.main.contract.FollowListView;
import com.ralvato.calftrader.ui.home.adapter.LikeListAdapter;
import com.ralvato.calftrader.ui.home.bean.PraiseBean;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.List;

public class FollowListActivity extends BaseActivity implements FollowListView{

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.follow_list)
    ListView mFollowList;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    private List<PraiseBean> praiseList;
    private LikeListAdapter adapter;

    @Override
    public void netError() {

    }

    @Override
    protected void onReload(Context ctx) {
        super.onReload(ctx);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_followlist;
    }

    @Override
    public void initView() {

        // The extra must be a serialized List of PraiseBean. The cast is unchecked, so another
        // element type fails only when an element is read, and a missing extra passes null to the
        // adapter.
        praiseList = (List<PraiseBean>)getIntent().getSerializableExtra("follow_list");
        adapter = new LikeListAdapter();
        mFollowList.setAdapter(adapter);
        adapter.setDatas(praiseList);
        // Must follow the adapter's creation, since the listener is set on that adapter.
        bindFollowClickListener();
    }

    private void bindFollowClickListener(){
        // The callback receives the user id and the row position of the follow click.
        adapter.setOnFollowClickListener(new OnFollowClickListener() {
            @Override
            public void clickFollow(String userId,int pos) {

            }
        });
    }


    @OnClick(R.id.iv_follow)
    public void onClick() {
    }
}
