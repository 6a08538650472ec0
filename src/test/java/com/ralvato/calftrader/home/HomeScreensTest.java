/*
 * Robolectric tests of the screens the home tab opens. Each screen is built through its whole
 * lifecycle from an intent, then idled so its requests are answered by the server state in
 * HomeEndpoints.Data. Assertions check three things: the changes the app's requests make to that
 * data, the shown views and toasts, and the intents the screen starts. setUp logs in a user whose
 * customerId is matched against follows, comments and praises.
 */
package com.ralvato.calftrader.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.CommunityEndpoints;
import com.ralvato.calftrader.stubserver.HomeEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.home.activity.KeFuActivity;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.activity.NewsDetailActivity;
import com.ralvato.calftrader.ui.home.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.home.hot.HotActListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tab opens, each against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private State.User user;
    /**
     * The requests the screens send change this data, and the assertions read it back.
     */
    private HomeEndpoints.Data data;

    @Before
    public void setUp() {
        Harness.prepare();
        user = Harness.loginUser("13700006666");
        data = HomeEndpoints.data(Harness.state());
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the idle lets the responses to the screen's first
        // requests arrive.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Harness.idle();
        return activity;
    }

    private static void pause() {
        try {
            Thread.sleep(600); // the app ignores a second tap within 500 ms (DeviceUtils.isFastDoubleClick)
        } catch (InterruptedException e) {
            // An interrupted sleep becomes an unchecked exception, so the test fails instead of
            // continuing without the wait.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void newsDetailPraiseCommentAndFollow() {
        // The assertions below treat data.news.get(0) as the item with id "1001"; "pos" is passed
        // as a string.
        Intent intent = new Intent().putExtra("informationId", "1001").putExtra("pos", "0");
        NewsDetailActivity activity = start(NewsDetailActivity.class, intent);
        assertTrue(HomeTabTest.texts(activity.getWindow().getDecorView()).contains("白银早评：震荡上行"));

        activity.findViewById(R.id.iv_follow).performClick();
        Harness.idle();
        // The author is resolved from the first news item so the follow can be checked in the
        // community circle store.
        String author = HomeEndpoints.author(Harness.state(), data.news.get(0)).customerId;
        assertTrue(CommunityEndpoints.circle(Harness.state()).isFollowing(user.customerId, author));

        ((EditText) activity.findViewById(R.id.reply_edit)).setText("看涨");
        // The pause keeps the publish tap out of the double-click window of the follow tap.
        pause();
        activity.findViewById(R.id.btn_publish).performClick();
        Harness.idle();
        assertEquals("看涨", data.news.get(0).comments.get(0).content);
        assertEquals(1 + 1, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount()); // header + comment
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.pinglun_num)).getText().toString());

        pause();
        activity.findViewById(R.id.support_iv).performClick();
        Harness.idle();
        assertTrue(data.news.get(0).praises.contains(user.customerId));
        // Non-digits are stripped so only the praise count is compared, whatever text surrounds
        // it.
        assertEquals("1", ((TextView) activity.findViewById(R.id.support)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void newsDetailOfUnknownNewsShowsServerMessage() {
        // An id the server does not know makes the screen show the server's message as a toast.
        start(NewsDetailActivity.class, new Intent().putExtra("informationId", "x").putExtra("pos", "0"));
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNewsListsTodayAndOpensTheNewsPage() {
        RealNewsActivity activity = start(RealNewsActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertTrue(list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), next.getComponent().getClassName());
        // The started page's URL ends with the first row's news id, r0.
        assertTrue(next.getStringExtra("webview_url").endsWith("news_info.html?newsId=r0"));
    }

    @Test
    public void liveRoomShowsCommentsSendsAndPraises() {
        LiveActivity activity = start(LiveActivity.class, new Intent());
        // The logged-in user is the only watcher, so the count is 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.text_watcher_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.textSpeak)).setText("老师好");
        activity.findViewById(R.id.btnSend).performClick();
        Harness.idle();
        assertEquals("老师好", data.liveComments.get(0).content);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) activity.findViewById(R.id.listViewComment);
        assertEquals(1, list.getAdapter().getCount());

        activity.findViewById(R.id.imgThumpsUp).performClick();
        Harness.idle();
        assertTrue(data.livePraises.contains(user.customerId));
        // The activity's praised field is read directly, next to the server's record.
        assertTrue(activity.praised);
    }

    @Test
    public void teachingListOpensItsPages() {
        TeachingActivity activity = start(TeachingActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // two section titles and three pages
        assertEquals(5, list.getAdapter().getCount());
        // Row 1 is the first page, just after the first section title.
        android.view.View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.text_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("什么是现货交易", next.getStringExtra("activity_title"));
    }

    @Test
    public void hotActivitiesShowRunningOnes() {
        HotActListActivity activity = start(HotActListActivity.class, new Intent());
        List<String> texts = HomeTabTest.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新手专享"));
        // Only running activities are listed, so an ended one must be absent.
        assertTrue(texts.toString(), !texts.contains("国庆回馈"));
    }

    @Test
    public void customerServiceOpensTheSupportPage() {
        KeFuActivity activity = start(KeFuActivity.class, new Intent());
        // The support screen starts the support page as soon as it opens and finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
