/*
 * Starts the game activity under Robolectric, grants privacy consent, initialises Umeng through
 * UMSdkManager and checks three things: init took the activity's channel, only the event with
 * well-formed JSON params reaches Umeng's on-disk store, and the consent result is kept in shared
 * preferences. Events are written asynchronously once the activity leaves the foreground, so the
 * test polls the store while draining the main looper.
 */
package com.solvotix.bwyangcun.sdk.um;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMSdkManagerTest {
    // Umeng initialises once per process, so one test covers consent, init and events.
    @Test
    public void initTakesTheChannelAndEventsFromJsonAreStored() throws Exception {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // The grant goes in before init, and the last assert expects it stored as 1 under
        // policyGrantResult in um_policy_grant.
        UMSdkManager.submitPolicyGrantResult();
        UMSdkManager.initUMSdk(false);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(AppActivity.channelName, UMConfigure.sChannel);
        UMSdkManager.onEventObject("level_up", "{\"level\":3,\"hero\":\"a\"}");
        // The params are malformed JSON, and the test expects this event to be dropped, so only
        // level_up ends up in the store.
        UMSdkManager.onEventObject("bad_json", "{level");
        // Going to the background makes Umeng write the events to its store (ua.db, table __et, id in __e).
        game.pause().stop();
        List<String> events = new ArrayList<>();
        // Polls at most 100 times, 100 ms apart, so about ten seconds, and stops at the first
        // non-empty read. Each round also idles the main looper so that posted work can run.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
            events = storedEvents();
        }
        assertEquals(List.of("level_up"), events);
        assertEquals(1, AppActivity.app.getSharedPreferences("um_policy_grant", 0).getInt("policyGrantResult", 0));
    }

    private static List<String> storedEvents() {
        List<String> ids = new ArrayList<>();
        String store = AppActivity.app.getDatabasePath("ua.db").getPath();
        // The store is opened read-only so the test never creates Umeng's file. A missing file or
        // table throws SQLiteException, which leaves the list empty and lets the polling retry.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(store, null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("select __e from __et", null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        } catch (SQLiteException notMadeYet) {
            // Umeng has not made its store yet.
        }
        return ids;
    }
}
