/*
 * Checks the splash agent against the ad layer by counting the script's jump call,
 * onSplashAdFromNativeCB with an empty string. One jump is expected per splash, whether the ad is
 * dismissed, fails to fill or times out; a late ad that arrives after a timeout stays hidden, and
 * a load or dismissal that happens while the activity is paused is acted on at resume.
 */
package com.solvotix.bwyangcun.sdk.ad.topOn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ATSplashAgentTest {
    private ActivityController<AppActivity> controller;
    private FrameLayout frame;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        frame = AdSdkManager.adFrameLayout;
        // Cleared after setup so that jumps counts only this test's calls.
        ShadowLog.clear();
    }

    @After
    public void end() {
        // Takes the activity down after each test so the agent's onDestroy runs between tests.
        controller.pause().stop().destroy();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private long jumps() {
        return ShadowLog.getLogsForTag("JsBridge").stream()
                .filter(l -> l.msg.equals("window.AdSdkManager.onSplashAdFromNativeCB('');")).count();
    }

    @Test
    public void splashShowsInAdFrameAndJumpsOnceOnDismiss() {
        ATSplashAgent.showSplashAd("b1");
        idle(0);
        assertEquals(1, frame.getChildCount());
        // The splash goes in the ad layer; splashFrameLayout stays empty.
        assertEquals(0, AdSdkManager.splashFrameLayout.getChildCount());
        assertEquals(0, jumps());
        // Five seconds let the splash run out; its dismissal removes the view and jumps exactly
        // once.
        idle(5000);
        assertEquals(0, frame.getChildCount());
        assertEquals(1, jumps());
    }

    @Test
    public void noFillJumpsAndTheGameStartsAgainAfterIt() {
        ATSplashAgent.showSplashAd("");
        idle(0);
        assertEquals(0, frame.getChildCount());
        assertEquals(1, jumps());
        controller.pause().stop().destroy();
        // A new activity is built after destroy to check that startup works again after a no-fill
        // jump, and end then tears this one down.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void loadTimeoutCallsTheScriptOnceAndALateAdStaysHidden() {
        // What the SDK calls when a load outlasts the agent's timeout; the ad or no-fill comes later.
        ATSplashAgent.showSplashAd("b1");
        ATSplashAgent.atAgent.onAdLoadTimeout();
        assertEquals(1, jumps());
        idle(5000);
        // The ad arriving after the timeout is not shown and does not jump a second time.
        assertEquals(0, frame.getChildCount());
        assertEquals(1, jumps());

        // After destroy, a timeout on a fresh load still jumps, bringing the count to two.
        ATSplashAgent.destroy();
        ATSplashAgent.showSplashAd("");
        ATSplashAgent.atAgent.onAdLoadTimeout();
        idle(0);
        assertEquals(2, jumps());
    }

    @Test
    public void pausedLoadShowsAtResumeAndPausedDismissJumpsAtResume() {
        ATSplashAgent.showSplashAd("b1");
        controller.pause();
        idle(0);
        // Paused before the load answers, the ad is held back and appears only at resume.
        assertEquals(0, frame.getChildCount());
        controller.resume();
        assertEquals(1, frame.getChildCount());
        controller.pause();
        idle(5000);
        // A dismissal while paused holds the jump until the next resume, and a later pause and
        // resume add none.
        assertEquals(0, jumps());
        controller.resume();
        assertEquals(1, jumps());
        controller.pause().resume();
        assertEquals(1, jumps());
    }
}
