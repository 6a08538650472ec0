package com.ralvato.calftrader.community;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.stubserver.Json;
import com.ralvato.calftrader.utils.db.DBManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the circle tests share: reading what a screen shows, clicking past the double-click guard. */
final class CommunityTesting {

    private CommunityTesting() {
    }

    /** The texts of the visible text views under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown() needs every ancestor visible too, so text under a hidden parent is left out;
        // HomeTabTest.texts checks only the view's own visibility.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown row of the list that has this text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every shown text in the list, so a missing or misspelt row can be seen
        // at once.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Waits out DeviceUtils.isFastDoubleClick (500 ms), then clicks. */
    static void click(View v) {
        try {
            // 510 ms clears the 500 ms guard window by 10 ms. This costs half a second per click,
            // but every click lands outside the window.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the click still goes ahead.
            Thread.currentThread().interrupt();
        }
        v.performClick();
    }

    /** Stores a circle message in the local push-message table, as the push receiver does; "0" = unread. */
    static void pushMessage(String id, String phone, String nickname, String content, String tag) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("phone", phone);
        row.put("tag", tag);
        row.put("message", Json.write(Json.obj(
                "comment", Json.obj("userAvatar", "/upload/a.png", "nickname", nickname, "postContent", content,
                        "postTime", "2017-07-14 10:00:00"),
                "reply", Json.obj("postContent", ""),
                "circle", Json.obj("content", "帖子"))));
        // Written through the app's own DBManager connection, so the screens under test read this
        // row as if it had been pushed.
        DBManager.getDBconnection(RuntimeEnvironment.getApplication()).insert("jpush_table", null, row);
    }
}
