/*
 * A pager page that lists comments on the user's own messages and lets the user reply to one from
 * a bottom panel that shows and hides with the soft keyboard. bindViews builds the comment
 * adapter, fills it with fixed rows, and wires the reply, refresh and layout listeners. The
 * adapter's reply callback records the target comment and focuses the input. The input's focus
 * listener opens or closes the keyboard, and the layout listener shows or hides the panel from the
 * change in content height. PagerFragment's first-visible and reload callbacks start a load
 * through loadComments.
 */
package com.ralvato.calftrader.ui.communitycenter.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.communitycenter.adapter.CommentAdapter;
import com.ralvato.calftrader.ui.main.bean.BBS;
import com.ralvato.calftrader.ui.main.bean.Reply;
import com.ralvato.calftrader.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageCommentFragment extends PagerFragment {

    private String messageType;


    /**
     * Set to true when loadComments starts a load; while it is true, later calls to loadComments
     * do nothing.
     */
    private boolean loading;

    private PullToRefreshListView pullToRefreshList;
    private CommentAdapter commentAdapter;
    /**
     * The comment the reply panel answers, replaced on each onReply callback from the adapter.
     */
    private BBS replyTarget;
    /**
     * Bottom reply bar; the layout listener in bindViews sets its visibility from the keyboard,
     * not the reply callback.
     */
    private View replyPanel;
    private EditText replyInput;
    private TextView replySubmit;



    /**
     * Starts a comment load unless one is already marked as running; pullDown true starts again
     * from the top, false continues after the last row the adapter holds.
     */
    private void loadComments(boolean pullDown) {
        if (!loading) {
            // The loading page appears only when the list is empty, so a load over existing rows
            // does not cover them.
            if (commentAdapter.getCount() == 0)
                showLoadingPage(R.id.ly_loading_container);
            String lastId = null;
            loading = true;
            // The last row's id is the paging cursor, e.g. with 30 rows and pullDown false it is
            // the id of item 29; a pull-down or an empty list leaves it null.
            if (commentAdapter.getCount() != 0 && !pullDown)
                lastId = commentAdapter.getItem(commentAdapter.getCount() - 1).id;
        }
    }

    private View.OnClickListener createReplyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReply();
            }
        };
    }

    private void submitReply() {
    }

    /**
     * replyInput is set only in bindViews, so the check skips the cleanup if the views were never
     * bound.
     */
    private void clearReplyInput() {
        if (replyInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
            replyInput.setText("");
            // -1 clears the adapter's highlighted row, and notifyDataSetChanged redraws the list
            // without it.
            commentAdapter.selectedPosition = -1;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_me;
    }

    @Override
    protected void bindViews(View view) {
        // Falls back to "1" when the arguments have no "type"; getArguments must not be null here.
        messageType = getArguments().getString("type", "1");

        pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.comment_mine_pull_to_list);
        ListView listView = pullToRefreshList.getRefreshableView();

        // The adapter asks for more rows through this callback, which pages with
        // loadComments(false); the commentType it passes is not used.
        commentAdapter = new CommentAdapter(listView, new CommentAdapter.OnCommentLoadMoreListener() {
            @Override
            public void onLoadMore(Integer commentType) {
                loadComments(false);
            }
        });
        commentAdapter.setOnCommentReplyListener(new CommentAdapter.OnCommentReplyListener() {
            @Override
            public void onReply(View view , final BBS bbs) {
                // The target is stored before the branch, so both an opening panel and an already
                // open one answer the comment tapped last.
                replyTarget = bbs;
                // When the panel is hidden, a focus listener is installed and focus is requested
                // so that the keyboard opens, which in turn shows the panel.
                if (!replyPanel.isShown()) {
                    replyInput.setFocusable(true);
                    // A new listener replaces the old one on each such reply, so the hint uses the
                    // name from the comment tapped last.
                    replyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(replyInput, 0x0002);
                                replyInput.setHint("回复" + bbs.rname);
                            }else{
                                // 得到InputMethodManager的实例
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Losing focus closes the keyboard, empties text and hint, and
                                // clears the highlighted row, like clearReplyInput but also
                                // resetting the hint.
                                imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                                replyInput.setText("");
                                replyInput.setHint("");
                                commentAdapter.selectedPosition = -1;
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // Gaining focus fires the listener above with hasFocus true, which shows the
                    // keyboard and sets the hint.
                    replyInput.requestFocus();
                } else {
                    // With the panel already open, focus does not change, so only the hint
                    // switches to the new commenter.
                    replyInput.setHint("回复" + bbs.rname);
                }
            }
        });
        listView.setAdapter(commentAdapter);

        // Builds 30 BBS rows with the same fixed field values and hands them to the adapter.
        List<BBS> datas = new ArrayList<>();
        for (int i = 0 ; i< 30 ; i++) {
            BBS  recommendUpdate = new BBS();
            recommendUpdate.rname = "小牛有福利";
            recommendUpdate.rcontent = "扣12分";
            recommendUpdate.uid = "e23230";
            recommendUpdate.hot_topic_title = "热门标题";
            recommendUpdate.rtime = "14:00";
            recommendUpdate.icontent = "哈哈哈哈哈哈~";
            recommendUpdate.tcontent = "还会再涨吗";
            recommendUpdate.images = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487239185734&di=0e8f47bff38bca5aa9ef6efdfe32d79c&imgtype=0&src=http%3A%2F%2Fs2.ppsimg.com%2Fugc%2Fugc_pic%2F4%2F85%2F4699f92178a2b2eb3dde068d893e335f58a08008%2F480_360_pps-001.jpg;" +
                    "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487239166388&di=0183e0ccf1d7943138563c8dfd470590&imgtype=0&src=http%3A%2F%2Fuploads.xuexila.com%2Fallimg%2F1608%2F861-160Q1141533-50.png;"+
                    "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487833919&di=1436686cfe382f7bc9d45abf0b4f50ec&imgtype=jpg&er=1&src=http%3A%2F%2Fimg1.cache.netease.com%2Fcatchpic%2F2%2F26%2F265DE10C537B5432010E8E622F2EE395.jpg";

            List<Reply> replyList = new ArrayList<>();
            // Each row gets three Reply entries whose user name and content end with the row
            // index, e.g. row 2's replies end in "2".
            for (int j = 0 ; j < 3; j++) {
               Reply reply = new Reply();
                reply.user_name = "天堂or地狱"+i;
                reply.content = "我白银跟了一天了"+i;
                replyList.add(reply);
            }
            recommendUpdate.replyList = replyList;
            datas.add(recommendUpdate);
        }
        commentAdapter.setDatas(datas);
        // The empty view is inflated without a parent, so any layout parameters on its root are
        // dropped.
        listView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.activity_message_list_empty, null));

        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh ends at once without reloading, so pulling only dismisses the
                // indicator.
                if (pullToRefreshList != null)
                    pullToRefreshList.onRefreshComplete();
            }
        });

        replyPanel = view.findViewById(R.id.ly_reply);
        replyInput = (EditText) view.findViewById(R.id.et_reply_input);
        replySubmit = (TextView) view.findViewById(R.id.tv_reply_commit);
        replySubmit.setOnClickListener(createReplyClickListener());
        // A height change larger than a third of the screen is taken as the keyboard opening or
        // closing; e.g. a 1920 px screen gives 640.
        final int keyboardThreshold = DeviceUtils.getScreenHeight(getContext()) / 3;
        getContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Both bottoms must be non-zero to skip the first layout pass; e.g. bottom falling
                // from 1920 to 1100 is a drop of 820 > 640 and shows the panel, and rising back by
                // more than 640 hides it.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold)
                    replyPanel.setVisibility(View.VISIBLE);
                else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold)
                    replyPanel.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The first time the page becomes visible it loads from the top.
        loadComments(true);
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // A reload from CommonFragment also starts again from the top.
        loadComments(true);
    }

    @Override
    protected int getLaytoutResource() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        clearReplyInput();
    }
}
