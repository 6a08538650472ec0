/*
 * Builds a comment-message page inside a pager. Its list of BBS entries lets the user reply
 * through an input box that appears while the soft keyboard is open. bindViews reads the "type"
 * argument and wires the adapter's load-more and reply callbacks. It fills the list with thirty
 * fixed entries and watches the root layout to show or hide the reply box. Tapping reply remembers
 * the entry, focuses the input to raise the keyboard and sets its hint from the entry's rname.
 * Losing focus, or onPause, hides the keyboard and clears the text and the adapter's selection.
 * onPageLoad and onReload both call loadData(true), which the loading flag keeps from overlapping.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.community.adapter.MessageReplyAdapter;
import com.ralvato.calftrader.ui.home.bean.BBS;
import com.ralvato.calftrader.ui.home.bean.Reply;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:我的页面 消息-评论
 */
public class MyMessageCommentFragment extends PagerFragment {

    /**
     * Argument key whose value is stored in messageType.
     */
    public static final String TYPE_KEY = "type";

    private SmartRefreshLayout refreshLayout;
    private MessageReplyAdapter commentAdapter;
    private EditText replyInput;
    private View replyBox;
    private TextView replyCommit;
    private BBS selectedBbs;
    /**
     * Set by loadData; while it is true, further loadData calls return at once.
     */
    private boolean loading;
    private String messageType;

    @Override
    protected int getLayoutResource() {
        // The same layout as getLayoutId: PagerFragment inflates it through BaseFragment.
        return getLayoutId();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        hideReplyInput();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_me;
    }

    @Override
    protected void bindViews(View v) {
        // Arguments must be present; a missing "type" entry falls back to "1".
        messageType = getArguments().getString(TYPE_KEY, "1");
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.comment_mine_pull_to_list);
        ListView listView = (ListView) v.findViewById(R.id.list_view);
        // The adapter's load-more callback asks for a following page (refresh false), so loadData
        // works from the last item in the list.
        commentAdapter = new MessageReplyAdapter(listView, new MessageReplyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(Integer integer) {
                loadData(false);
            }
        });
        commentAdapter.setReplyListener(new MessageReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(View view, final BBS bbs) {
                selectedBbs = bbs;
                // While the box is hidden, the keyboard is closed. A new focus listener is
                // installed, and it captures this entry; requesting focus then opens the keyboard,
                // and the layout listener reveals the box. While the box is shown, only the hint
                // changes.
                if (!replyBox.isShown()) {
                    replyInput.setFocusable(true);
                    replyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                            if (hasFocus) {
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(replyInput, InputMethodManager.SHOW_FORCED);
                                replyInput.setHint("回复" + bbs.rname);
                            } else {
                                //隐藏键盘
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                                replyInput.setText("");
                                replyInput.setHint("");
                                // -1 clears the adapter's selected row, and notifyDataSetChanged
                                // redraws it unselected.
                                commentAdapter.selectedPosition = -1;
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    replyInput.requestFocus();

                } else {
                    replyInput.setHint("回复" + bbs.rname);
                }
            }
        });
        listView.setAdapter(commentAdapter);

        List<BBS> bbsList = new ArrayList<>();
        // Thirty entries with three replies each. Reply fields use the outer index, so all three
        // replies of entry 4 end in "4".
        for (int i = 0; i < 30; i++) {
            BBS bbs = new BBS();
            bbs.rname = "示例用户";
            bbs.rcontent = "扣12分";
            bbs.uid = "e23230";
            bbs.hot_topic_title = "热门标题";
            bbs.rtime = "14:00";
            bbs.icontent = "哈哈哈哈哈哈~";
            bbs.tcontent = "还会再涨吗";
            bbs.images = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487239185734&di=0e8f47bff38bca5aa9ef6efdfe32d79c&imgtype=0&src=http%3A%2F%2Fs2.ppsimg.com%2Fugc%2Fugc_pic%2F4%2F85%2F4699f92178a2b2eb3dde068d893e335f58a08008%2F480_360_pps-001.jpg;https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487239166388&di=0183e0ccf1d7943138563c8dfd470590&imgtype=0&src=http%3A%2F%2Fuploads.xuexila.com%2Fallimg%2F1608%2F861-160Q1141533-50.png;https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487833919&di=1436686cfe382f7bc9d45abf0b4f50ec&imgtype=jpg&er=1&src=http%3A%2F%2Fimg1.cache.netease.com%2Fcatchpic%2F2%2F26%2F265DE10C537B5432010E8E622F2EE395.jpg";
            List<Reply> replyList = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                Reply reply = new Reply();
                reply.user_name = "示例回复者" + i;
                reply.content = "我白银跟了一天了" + i;
                replyList.add(reply);
            }
            bbs.replyList = replyList;
            bbsList.add(bbs);
        }
        commentAdapter.setDatas(bbsList);

        // The empty view is inflated without a parent and appears only if the adapter's data is
        // later emptied.
        listView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.activity_message_list_empty, null));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh loads nothing; it just closes the spinner, guarded in case the field
                // is unset.
                if (MyMessageCommentFragment.this.refreshLayout != null) {
                    MyMessageCommentFragment.this.refreshLayout.finishRefresh();
                }
            }
        });

        replyBox = v.findViewById(R.id.ly_reply);
        replyInput = (EditText) v.findViewById(R.id.et_reply_input);
        replyCommit = (TextView) v.findViewById(R.id.tv_reply_commit);
        replyCommit.setOnClickListener(createCommitListener());

        // a layout height change of more than a third of the screen means the soft keyboard opened or closed
        final int threshold = DeviceUtils.getScreenHeight(getContext()) / 3;
        getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > threshold) {
                    replyBox.setVisibility(View.VISIBLE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > threshold) {
                    replyBox.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onPageLoad() {
        super.onPageLoad();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // A load already running causes the call to be dropped.
        if (loading) {
            return;
        }
        // The full loading page is shown only when the list has no items, such as on the first
        // load.
        if (commentAdapter.getCount() == 0) {
            showLoadingPage(R.id.ly_loading_container);
        }
        loading = true;
        // For a following page with items present, the id of the last item is read as the point to
        // continue from.
        if (commentAdapter.getCount() != 0 && !refresh) {
            String lastId = ((BBS) commentAdapter.getItem(commentAdapter.getCount() - 1)).id;
        }
    }

    private View.OnClickListener createCommitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClick();
            }
        };
    }

    private void onCommitClick() {
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        loadData(true);
    }

    public void reload() {
        // Does nothing while the adapter is missing or empty.
        if (commentAdapter != null && commentAdapter.getCount() != 0) {
            showLoadingPage(R.id.ly_loading_container);
            AndroidUtil.getCustomerId(getContext());
        }
    }

    private void hideReplyInput() {

        // replyInput is null before bindViews runs, so onPause before then skips this.
        if (replyInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
            replyInput.setText("");
            // Unlike the focus-loss handling, this keeps the current hint and clears only the text
            // and the selection.
            commentAdapter.selectedPosition = -1;
            commentAdapter.notifyDataSetChanged();
        }
    }
}
