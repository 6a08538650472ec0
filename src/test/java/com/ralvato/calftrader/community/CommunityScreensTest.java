/*
 * Robolectric tests that drive each community screen against server data the test controls and
 * then check both the screen and the recorded state. Before every test, setUp prepares the
 * harness, signs in me and creates author, and the test seeds posts, comments, follows, trades or
 * topics through circle. The test then starts the screen with start, acts on its views, and
 * asserts on what the views show and what circle or Harness.state() recorded. Harness.idle follows
 * every start and click so that pending answers and main-thread work land before any assertion
 * reads them.
 */
package com.ralvato.calftrader.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.CommunityEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.activity.CircleHomeActivity;
import com.ralvato.calftrader.ui.community.activity.CircleMessageActivity;
import com.ralvato.calftrader.ui.community.activity.DiscoveryRankActivity;
import com.ralvato.calftrader.ui.community.activity.ExpertRankActivity;
import com.ralvato.calftrader.ui.community.activity.ImagesSelectorActivity;
import com.ralvato.calftrader.ui.community.activity.MyFriendActivity;
import com.ralvato.calftrader.ui.community.activity.PublishPicActivity;
import com.ralvato.calftrader.ui.community.activity.RankH5Activity;
import com.ralvato.calftrader.ui.community.activity.TopicListActivity;
import com.ralvato.calftrader.ui.community.activity.UnReadMessageActivity;
import com.ralvato.calftrader.ui.community.activity.photo.PhotoPreviewActivity;
import com.ralvato.calftrader.ui.community.bean.BbsCommenListInfo;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralvato.calftrader.community.CommunityTesting.click;
import static com.ralvato.calftrader.community.CommunityTesting.pushMessage;
import static com.ralvato.calftrader.community.CommunityTesting.row;
import static com.ralvato.calftrader.community.CommunityTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community screens against the stand-in server: one test a job, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

    /**
     * me is the signed-in user and author owns most seeded posts; setUp sets both fresh for every
     * test.
     */
    private State.User me;
    private State.User author;
    /**
     * Tests add data here before a screen opens and read it back after acting, so it serves as
     * both the input and the expected record.
     */
    private CommunityEndpoints.Circle circle;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with me signed in under its phone number and
        // author available as a second, separate user.
        Harness.prepare();
        me = Harness.loginUser("13700001111");
        author = Harness.state().ensureUser("13900002222");
        circle = CommunityEndpoints.circle(Harness.state());
    }

    @After
    public void tearDown() {
        // Paired with prepare in setUp, and JUnit runs it after every test even when an assertion
        // fails.
        Harness.finish();
    }

    /**
     * setup() takes the activity through create, start and resume. The first idle delivers
     * requests begun there, the looper time step runs delayed layout work, and the second idle
     * delivers requests that the new pages make.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Harness.idle();
        // a few frames more: pages and their fragments are made on layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Harness.idle();
        return a;
    }

    /**
     * Explicit intent on the Robolectric application context; callers chain their extras onto it.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Opens the detail page for this post's circleId with tags "0", the same extras the destroy
     * test builds by hand.
     */
    private BBSDetailActivity openPost(CommunityEndpoints.Post post) {
        return start(BBSDetailActivity.class, intent(BBSDetailActivity.class)
                .putExtra("circleId", post.circleId).putExtra("tags", "0"));
    }

    /** Scrolls the comment with this content into view and returns its row. */
    private static View replyRow(ListView list, String content) {
        // Searches adapter items rather than child views, because a comment scrolled off screen
        // has no row; setSelection brings it in, idle lets layout make the row, and row then finds
        // it by text.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Only comment items match, so another item with the same text, such as the post
            // itself, is never returned.
            if (item instanceof BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean
                    && content.equals(((BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) item).getPostContent())) {
                list.setSelection(i);
                Harness.idle();
                return row(list, content);
            }
        }
        // No matching comment fails the test, with the missing content in the message.
        throw new AssertionError("no comment " + content);
    }

    /**
     * The followed feed is checked both ways: the followed author's post is shown and the post by
     * the unfollowed user is not.
     */
    @Test
    public void circleHomeShowsFollowedFeedAndPublishes() {
        State.User other = Harness.state().ensureUser("13900003333");
        circle.addPost(author.customerId, "关注的人发的帖子", null);
        circle.addPost(other.customerId, "没关注的人发的帖子", null);
        // From a fresh state one toggle makes me follow author; other is never followed.
        circle.toggleFollow(me.customerId, author.customerId);

        CircleHomeActivity a = start(CircleHomeActivity.class, intent(CircleHomeActivity.class));
        List<String> shown = texts(a.findViewById(R.id.list_view));
        assertTrue(shown.toString(), shown.contains("关注的人发的帖子"));
        assertFalse(shown.contains("没关注的人发的帖子"));

        a.findViewById(R.id.iv_publish).performClick();
        // The publish button is only checked to launch PublishPicActivity; that screen is not run
        // here.
        assertEquals(PublishPicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postDetailCommentReplyAndLikes() {
        CommunityEndpoints.Post post = circle.addPost(author.customerId, "铜价还会涨吗", null);
        State.User third = Harness.state().ensureUser("13900004444");
        circle.addComment(post, third.customerId, "我看会涨", null);
        // The post starts with one like from third, so the count check below expects one more than
        // that.
        post.likers.add(third.customerId);

        BBSDetailActivity a = openPost(post);
        ListView list = (ListView) a.findViewById(R.id.list_view);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("铜价还会涨吗") && shown.contains("我看会涨"));
        View postLike = a.findViewById(R.id.support_iv);
        TextView postLikes = (TextView) a.findViewById(R.id.support);

        // comment on the post: the new comment comes first
        EditText input = (EditText) a.findViewById(R.id.reply_edit);
        input.requestFocus();
        input.setText("我也觉得");
        click(a.findViewById(R.id.btn_publish));
        Harness.idle();
        // Index 0 is third's seeded comment, so the new one is appended at 1. A comment on the
        // post itself carries an empty replyToAuthorId and sends one message to author.
        assertEquals("我也觉得", post.comments.get(1).content);
        assertEquals("", post.comments.get(1).replyToAuthorId);
        assertEquals(1, circle.messagesFor(author.customerId).size());

        // like the post (the count is the likes, not the comments), follow the author
        click(postLike);
        Harness.idle();
        assertTrue(post.likers.contains(me.customerId));
        // One seeded like from third plus me gives "2".
        assertEquals("2", postLikes.getText().toString());
        click(a.findViewById(R.id.iv_follow));
        Harness.idle();
        assertTrue(circle.isFollowing(me.customerId, author.customerId));

        // reply to the third user's comment, then like that comment
        View thirdRow = replyRow(list, "我看会涨");
        list.performItemClick(thirdRow, list.getPositionForView(thirdRow), 0);
        input.requestFocus();
        input.setText("同意");
        click(a.findViewById(R.id.btn_publish));
        Harness.idle();
        assertEquals(third.customerId, post.comments.get(2).replyToAuthorId);
        assertEquals(1, circle.messagesFor(third.customerId).size());

        // The row is looked up again each time because the list may have laid out new views after
        // publishing. Comment 0 had no likes, so me liking it shows "1".
        click(replyRow(list, "我看会涨").findViewById(R.id.support_iv));
        Harness.idle();
        assertTrue(post.comments.get(0).likers.contains(me.customerId));
        assertEquals("1", ((TextView) replyRow(list, "我看会涨").findViewById(R.id.support)).getText().toString());
    }

    @Test
    public void deletedPostShowsDeletedPage() {
        // The deleted flag is set before the page opens, so the first load already sees it.
        CommunityEndpoints.Post post = circle.addPost(author.customerId, "马上删除", null);
        post.deleted = true;
        BBSDetailActivity a = openPost(post);
        assertTrue(a.findViewById(R.id.layout_error).isShown());
        assertEquals("该帖子已被删除...", ((TextView) a.findViewById(R.id.tv_error)).getText().toString());
        // The error layout replaces the list frame, and the expected error text is checked
        // exactly.
        assertFalse(a.findViewById(R.id.frame_lv).isShown());
    }

    /** A header answer that holds no post keeps the page up; the system may destroy the page unfinished. */
    @Test
    public void postDetailTakesAHeaderWithoutThePostAndADestroyUnfinished() {
        // The first half builds the page by hand so it can be paused, stopped and destroyed while
        // isFinishing is still false, as the system may do.
        CommunityEndpoints.Post post = circle.addPost(author.customerId, "换个方向看", null);
        org.robolectric.android.controller.ActivityController<BBSDetailActivity> c = Robolectric.buildActivity(BBSDetailActivity.class,
                intent(BBSDetailActivity.class).putExtra("circleId", post.circleId).putExtra("tags", "0")).setup();
        Harness.idle();
        assertFalse(c.get().isFinishing());
        c.pause().stop().destroy();

        // CIRCLE_INFO is rerouted to an ok answer with an empty map, so the header holds no post;
        // the page must still show its list frame.
        Harness.server().route(CommunityEndpoints.CIRCLE_INFO, req -> com.ralvato.calftrader.stubserver.Json.ok(new java.util.HashMap<>()));
        try {
            assertTrue(openPost(post).findViewById(R.id.frame_lv).isShown());
        } finally {
            // In finally, so the normal routes come back even when the assertion above fails.
            CommunityEndpoints.register(Harness.server(), Harness.state());
        }
    }

    @Test
    public void commentsPageByLastId() {
        CommunityEndpoints.Post post = circle.addPost(author.customerId, "很多评论", null);
        for (int i = 1; i <= 12; i++) {
            circle.addComment(post, author.customerId, "评论" + i, null);
        }
        BBSDetailActivity a = openPost(post);
        ListView list = (ListView) a.findViewById(R.id.list_view);
        assertEquals(1 + 10, list.getAdapter().getCount());
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = (com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.pullTo_refresh_view);
        pull.autoLoadmore();
        Harness.idle();
        assertEquals(1 + 12, list.getAdapter().getCount());

        // the last page turned paging off; a refresh that finds more pages turns it on again
        for (int i = 13; i <= 22; i++) {
            circle.addComment(post, author.customerId, "评论" + i, null);
        }
        pull.autoRefresh();
        // The looper clock is moved forward so the refresh, which runs on timed main-thread work,
        // sends its request before idle delivers the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Harness.idle();
        assertEquals(1 + 10, list.getAdapter().getCount());
        pull.autoLoadmore();
        Harness.idle();
        assertEquals(1 + 20, list.getAdapter().getCount());
    }

    @Test
    public void emptyCommentIsNotSent() {
        CommunityEndpoints.Post post = circle.addPost(author.customerId, "空评论", null);
        BBSDetailActivity a = openPost(post);
        click(a.findViewById(R.id.btn_publish));
        Harness.idle();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(post.comments.isEmpty());
    }

    @Test
    public void userPageShowsCountsPostsAndFollows() {
        circle.addPost(author.customerId, "作者的第一帖", null);
        circle.toggleFollow(Harness.state().ensureUser("13900005555").customerId, author.customerId);
        BBSMineActivity a = start(BBSMineActivity.class, intent(BBSMineActivity.class).putExtra("customerId", author.customerId));
        List<String> shown = texts(a.findViewById(R.id.list_view));
        assertTrue(shown.toString(), shown.contains(author.nickName) && shown.contains("作者的第一帖"));
        assertEquals("1", ((TextView) a.findViewById(R.id.endorse_num)).getText().toString());
        click(a.findViewById(R.id.iv_follow));
        Harness.idle();
        assertTrue(circle.isFollowing(me.customerId, author.customerId));
        assertEquals("2", ((TextView) a.findViewById(R.id.endorse_num)).getText().toString());
    }

    @Test
    public void publishPostWithPicture() throws Exception {
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo1.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishPicActivity a = start(PublishPicActivity.class, intent(PublishPicActivity.class));
        GridView grid = (GridView) a.findViewById(R.id.publish_gridView);
        // Tapping the first grid cell opens ImagesSelectorActivity for a result; the test answers
        // it itself with one path under selector_results.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImagesSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(pic.getAbsolutePath()))));
        // After one picture is returned, the grid adapter counts 2 cells.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) a.findViewById(R.id.editText_content)).setText("晒一下今天的收益");
        a.findViewById(R.id.tv_publish).performClick();
        // idleUntil keeps running work for up to 10000 ms until a post exists; if none appears the
        // assertion fails.
        assertTrue(Harness.idleUntil(() -> !circle.posts.isEmpty(), 10000));
        Harness.idle();
        CommunityEndpoints.Post post = circle.posts.get(0);
        assertEquals("晒一下今天的收益", post.content);
        assertEquals(1, post.pics.size());
        // The stored file for the post's only picture must be non-empty, so the picture bytes
        // reached the state and not just a path.
        assertTrue(Harness.state().file(post.pics.get(0)).bytes.length > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());
        // A successful publish shows the success toast and finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageSelectorAndPreview() {
        // One path is preselected with a limit of 6, so the confirm button reads 1 of 6, and
        // confirming returns that same list unchanged.
        Intent in = intent(ImagesSelectorActivity.class)
                .putExtra("selector_max_image_number", 6)
                .putExtra("selector_show_camera", true)
                .putStringArrayListExtra("selector_initial_selected_list", new ArrayList<>(Arrays.asList("/sdcard/a.jpg")));
        ImagesSelectorActivity s = start(ImagesSelectorActivity.class, in);
        assertEquals("完成(1/6)", ((TextView) s.findViewById(R.id.selector_button_confirm)).getText().toString());
        s.findViewById(R.id.selector_button_confirm).performClick();
        assertEquals(Arrays.asList("/sdcard/a.jpg"), shadowOf(s).getResultIntent().getStringArrayListExtra("selector_results"));

        // Starting at item 0 of two photos shows "1/2"; deleting the current photo removes a.jpg
        // and leaves "1/1".
        PhotoPreviewActivity p = start(PhotoPreviewActivity.class, intent(PhotoPreviewActivity.class)
                .putExtra("current_item", 0).putExtra("show_delete", true)
                .putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"))));
        assertEquals("1/2", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
        p.findViewById(R.id.tv_delete).performClick();
        assertEquals("1/1", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
        // Back returns the remaining list, here only b.jpg, in the photos extra.
        p.onBackPressed();
        assertEquals(Arrays.asList("/sdcard/b.jpg"), shadowOf(p).getResultIntent().getStringArrayListExtra("photos"));
    }

    @Test
    public void unreadMessagesListed() {
        // Two messages are pushed for me's phone; the list must hold exactly those two and show
        // the sender and content of the first.
        pushMessage("m1", me.phone, "老王", "说得对", "0");
        pushMessage("m2", me.phone, "小李", "不同意", "1");
        UnReadMessageActivity a = start(UnReadMessageActivity.class, intent(UnReadMessageActivity.class));
        ListView list = (ListView) a.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("老王") && shown.contains("说得对"));
    }

    @Test
    public void messageTabsSwitch() {
        // type "2" opens on pager item 1, and both tab labels are checked to be present.
        CircleMessageActivity a = start(CircleMessageActivity.class, intent(CircleMessageActivity.class).putExtra("type", "2"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.vp_message_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(a.findViewById(R.id.ly_tabs)).containsAll(Arrays.asList("回复我的", "帖子评论")));
    }

    @Test
    public void followsAndFansTabs() {
        // me follows author and fan follows me, so each tab header reads a count of 1.
        State.User fan = Harness.state().ensureUser("13900006666");
        circle.toggleFollow(me.customerId, author.customerId);
        circle.toggleFollow(fan.customerId, me.customerId);
        MyFriendActivity a = start(MyFriendActivity.class, intent(MyFriendActivity.class)
                .putExtra("customerId", me.customerId).putExtra("currentPage", 0));
        assertEquals("关注 1", ((TextView) a.findViewById(R.id.my_friend)).getText().toString());
        assertEquals("粉丝 1", ((TextView) a.findViewById(R.id.friend_my)).getText().toString());
        // currentPage 0 makes the first fragment the follows list; tapping the attention icon on
        // author's row toggles the follow off.
        ListView follows = (ListView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_view);
        click(row(follows, author.nickName).findViewById(R.id.iv_attention));
        Harness.idle();
        assertFalse(circle.isFollowing(me.customerId, author.customerId));
    }

    @Test
    public void followingYourselfIsRefused() {
        // The post belongs to me, so the follow tap must show the refusal toast and leave me
        // following nobody.
        circle.addPost(me.customerId, "自己的帖子", null);
        BBSDetailActivity a = openPost(circle.posts.get(0));
        click(a.findViewById(R.id.iv_follow));
        Harness.idle();
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        assertTrue(circle.following(me.customerId).isEmpty());
    }

    @Test
    public void discoveryRankOrdersByProfit() {
        State.User second = Harness.state().ensureUser("13900007777");
        // Both users trade 1000; author gains 150 and second 300, so second ranks first, and 300 /
        // 1000 shows as "30.00%".
        circle.recordTrade(author.customerId, new BigDecimal("1000"), new BigDecimal("150"));
        circle.recordTrade(second.customerId, new BigDecimal("1000"), new BigDecimal("300"));
        DiscoveryRankActivity a = start(DiscoveryRankActivity.class, intent(DiscoveryRankActivity.class));
        List<String> shown = texts(a.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.indexOf(second.nickName) < shown.indexOf(author.nickName));
        assertTrue(shown.contains("30.00%"));
    }

    @Test
    public void expertRankShowsTheTopThreeOverTheList() {
        List<State.User> users = new ArrayList<>();
        // Users 1 to 4 gain 100, 200, 300 and 400 on 1000 each, from distinct phones ending 8001
        // to 8004.
        for (int i = 1; i <= 4; i++) {
            users.add(Harness.state().ensureUser("1390000800" + i));
            circle.recordTrade(users.get(i - 1).customerId, new BigDecimal("1000"), new BigDecimal(100 * i));
        }
        ExpertRankActivity a = start(ExpertRankActivity.class, intent(ExpertRankActivity.class));
        // The user who gained 400 is first; third place is the 200 gain, shown as "20.00%".
        assertEquals(users.get(3).nickName, ((TextView) a.findViewById(R.id.first_name)).getText().toString());
        assertEquals("20.00%", ((TextView) a.findViewById(R.id.third_win)).getText().toString());
        // The top three sit above the list, which counts 2: the fourth user plus one more item.
        assertEquals(1 + 1, ((ListView) a.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void topicPageShowsPostsAndPublishesIntoTopic() {
        // Only the second post gets the topic id, so the untagged post must not show.
        CommunityEndpoints.Topic topic = circle.addTopic(author.customerId, "白银还能涨吗", "说说你的看法", "/upload/topic.png");
        circle.addPost(author.customerId, "不在话题里的帖子", null);
        CommunityEndpoints.Post inTopic = circle.addPost(author.customerId, "话题里的帖子", null);
        inTopic.topicId = topic.id;

        TopicListActivity a = start(TopicListActivity.class, intent(TopicListActivity.class).putExtra("id", topic.id));
        assertTrue(texts(a.findViewById(R.id.fl_topic_content)).contains("白银还能涨吗"));
        ListView list = (ListView) a.findViewById(R.id.fl_topic_content).findViewById(R.id.list_view);
        // The list holds one leading item plus the single tagged post at position 1.
        assertEquals(1 + 1, list.getCount());
        assertEquals("话题里的帖子", ((TopicListBean.DataBeanX.DataBean.CircleListInfoBean) list.getItemAtPosition(1)).getContent());

        ((EditText) a.findViewById(R.id.et_topic_content)).setText("我也来说两句");
        a.findViewById(R.id.tv_topic_send).performClick();
        Harness.idle();
        // The sent post is appended last in circle.posts, carries the topic id, and shows at
        // position 1, ahead of the older topic post.
        CommunityEndpoints.Post added = circle.posts.get(circle.posts.size() - 1);
        assertEquals("我也来说两句", added.content);
        assertEquals(topic.id, added.topicId);
        assertEquals("我也来说两句", ((TopicListBean.DataBeanX.DataBean.CircleListInfoBean) list.getItemAtPosition(1)).getContent());
    }

    /** Rule: a full page of topic posts (5) means there may be more; load-more asks for page 2. */
    @Test
    public void topicPageLoadsTheNextPage() {
        CommunityEndpoints.Topic topic = circle.addTopic(author.customerId, "白银还能涨吗", "说说你的看法", "/upload/topic.png");
        // One post more than a page; with a page size of 5 that is 6 posts, the first load shows 1
        // + 5 items and load-more adds the sixth for 7.
        for (int i = 0; i < CommunityEndpoints.TOPIC_PAGE_SIZE + 1; i++) {
            circle.addPost(author.customerId, "帖子" + i, null).topicId = topic.id;
        }
        TopicListActivity a = start(TopicListActivity.class, intent(TopicListActivity.class).putExtra("id", topic.id));
        ListView list = (ListView) a.findViewById(R.id.fl_topic_content).findViewById(R.id.list_view);
        assertEquals(1 + CommunityEndpoints.TOPIC_PAGE_SIZE, list.getCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.pullToRefreshListView)).autoLoadmore();
        Harness.idle();
        assertEquals(1 + CommunityEndpoints.TOPIC_PAGE_SIZE + 1, list.getCount());
    }
}
