/*
 * Robolectric tests of the circle tab fragment hosted in a bare FragmentActivity. setUp logs in
 * one user and seeds two posts by a second user in the community circle store. circleTab attaches
 * the fragment, idles, and calls refreshMessages, so messages stored beforehand drive the banner.
 * Clicks go through CommunityTesting.click, which waits out the app's 500 ms double-click guard.
 * Assertions check both the shown rows and the circle store's likes, follows and posts.
 */
package com.ralvato.calftrader.community;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.CommunityEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.activity.PublishPicActivity;
import com.ralvato.calftrader.ui.community.activity.UnReadMessageActivity;
import com.ralvato.calftrader.ui.community.fragment.CircleMainFragment;
import com.ralvato.calftrader.ui.navigation.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralvato.calftrader.community.CommunityTesting.click;
import static com.ralvato.calftrader.community.CommunityTesting.pushMessage;
import static com.ralvato.calftrader.community.CommunityTesting.row;
import static com.ralvato.calftrader.community.CommunityTesting.texts;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab of the main screen (CircleMainFragment): the hot feed with likes and follows, publish, the message banner. */
@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {

    private State.User me;
    /**
     * A separate user, so following the author of a post follows someone other than the logged-in
     * user.
     */
    private State.User author;
    private CommunityEndpoints.Circle circle;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Harness.prepare();
        me = Harness.loginUser("13700001111");
        author = Harness.state().ensureUser("13900002222");
        circle = CommunityEndpoints.circle(Harness.state());
        // Posts are added in this order, so posts.get(0) is the silver post and posts.get(1) is
        // the urea post.
        circle.addPost(author.customerId, "白银今天涨得不错", null);
        circle.addPost(author.customerId, "尿素行情怎么看", null);
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    /**
     * The circle tab's fragment, as MainActivity adds it (the fourth tab), in a plain host activity:
     * the other tabs are left out so their own refresh loops do not run here.
     */
    private View circleTab() {
        // setup() drives the host through create, start and resume before the fragment is added.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CircleMainFragment fragment = new CircleMainFragment();
        // commitNow attaches the fragment at once, so its view exists once the main looper is
        // idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Harness.idle();
        // Messages are read here, which is why the banner test stores its message before calling
        // circleTab.
        fragment.refreshMessages();
        Harness.idle();
        return fragment.getView();
    }

    private static void sleep() {
        // The view is new, detached and has no listener, so the click does nothing; only its 510
        // ms wait matters.
        click(new View(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    @Test
    public void hotFeedLikeFollowAndOpen() {
        View tab = circleTab();
        ListView list = (ListView) tab.findViewById(R.id.list_view);
        // newest first
        List<String> shown = texts(list);
        // indexOf returns -1 for a missing text, and the list is printed in the failure message.
        assertTrue(shown.toString(), shown.indexOf("尿素行情怎么看") < shown.indexOf("白银今天涨得不错"));

        View liked = row(list, "白银今天涨得不错");
        click(liked.findViewById(R.id.support_iv));
        Harness.idle();
        // posts.get(0) is the first post added, the one just liked.
        CommunityEndpoints.Post post = circle.posts.get(0);
        assertTrue(post.likers.contains(me.customerId));
        // The row is looked up again so the like count is read from the row as it is now.
        assertEquals("1", ((TextView) row(list, "白银今天涨得不错").findViewById(R.id.support)).getText().toString());

        click(row(list, "尿素行情怎么看").findViewById(R.id.iv_follow));
        Harness.idle();
        // Following is recorded between the logged-in user and the post's author.
        assertTrue(circle.isFollowing(me.customerId, author.customerId));

        Harness.idle();
        // The extra wait keeps the item click from falling inside the double-click window of the
        // follow tap.
        sleep();
        list.performItemClick(row(list, "尿素行情怎么看"), list.getPositionForView(row(list, "尿素行情怎么看")), 0);
        // the jump bus opens the post through the main screen, which forwards KEY_NEXT_INTENT
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent next = main.getParcelableExtra("KEY_NEXT_INTENT");
        assertEquals(BBSDetailActivity.class.getName(), next.getComponent().getClassName());
        // posts.get(1) is the second post added, the urea post that was opened.
        assertEquals(circle.posts.get(1).circleId, next.getStringExtra("circleId"));
    }

    @Test
    public void messageBannerOpensUnreadList() {
        // Tag "0" stores the message as unread before the tab is built.
        pushMessage("m1", me.phone, "老王", "说得对", "0");

        View tab = circleTab();
        View banner = tab.findViewById(R.id.message_new_ly);
        assertTrue(banner.isShown());
        click(banner);
        Harness.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnReadMessageActivity.class.getName(), next.getComponent().getClassName());
        // The banner is hidden once it has been tapped.
        assertFalse(banner.isShown());

        tab.findViewById(R.id.iv_publish).performClick();
        assertEquals(PublishPicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
