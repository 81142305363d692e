/*
 * Checks the Pangolin ad code on a started AppActivity: banner, feed and splash in the ad layer,
 * interstitial and rewarded video as full-screen views over the content view, draw feed in the
 * game frame, a rejected reward, and load errors for empty code ids. Script calls are read from
 * the JsBridge log. watchToEnd moves the main-looper clock five seconds ahead, which is long
 * enough for the fake SDK's videos and splashes to end.
 */
package com.solvotix.bwyangcun.sdk.ad.pangolin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PangolinAdTest {
    private AppActivity activity;
    private FrameLayout frame;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        frame = AdSdkManager.adFrameLayout;
    }

    private static void idle() {
        // Runs only the work that is already due, without moving the clock.
        shadowOf(getMainLooper()).idle();
    }

    // The viewer lets a video or a splash run to its end.
    private static void watchToEnd() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static List<String> scriptCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsBridge")) {
            // Every JsBridge message is kept, so the list also holds calls from earlier steps of
            // the same test.
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void bannerShowsAloneAtTheFrameBottomUntilHidden() {
        // A stray view is placed first to check that the banner empties the ad layer before adding
        // itself.
        frame.addView(new View(activity));
        PangolinAd.showBannerAd("banner");
        idle();
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        // The bottom of the banner meets the bottom of the frame: on a 1920 frame with a 150 high
        // banner, y is 1770.
        assertEquals(frame.getHeight(), banner.getY() + banner.getLayoutParams().height, 0);

        PangolinAd.hideBannerAd();
        idle();
        assertEquals(0, frame.getChildCount());
        // Hiding also clears the banner reference that adSdk keeps.
        assertNull(PangolinAd.adSdk.mttBannerAd);
    }

    @Test
    public void feedShowsAtPstYUnlessRemovedBeforeRender() {
        PangolinAd.showFeedAd("feed", 0.5f);
        // Removed before the looper runs, so the render that follows must add nothing and the feed
        // reference is cleared.
        PangolinAd.removeFeedAd();
        idle();
        assertEquals(0, frame.getChildCount());
        assertNull(PangolinAd.adSdk.mttFeedAd);

        PangolinAd.showFeedAd("feed", 0.5f);
        idle();
        // A second feed replaces the first.
        PangolinAd.showFeedAd("feed", 0.25f);
        idle();
        assertEquals(1, frame.getChildCount());
        // The top edge, not the centre, sits at posY times the frame height: 0.25 on a 1920 frame
        // gives 480.
        assertEquals(frame.getHeight() * 0.25f, frame.getChildAt(0).getY(), 0);
        PangolinAd.removeFeedAd();
        idle();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void interstitialAndRewardVideoPlayFullScreenAndTheRewardReachesTheScript() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        PangolinAd.showInterstitialAd("interstitial");
        idle();
        // One view is added to the content view's single child while the ad plays, and it goes
        // when the ad ends.
        assertEquals(2, content.getChildCount());
        watchToEnd();
        assertEquals(1, content.getChildCount());

        PangolinAd.showRewardVideoAd("reward");
        idle();
        assertEquals(2, content.getChildCount());
        watchToEnd();
        assertEquals(1, content.getChildCount());
        // Channel 1 is PANGOLIN and status 0 is Success.
        assertTrue(scriptCalls().contains("window.AdSdkManager.onRewardFromNativeCB(1,0);"));
    }

    @Test
    public void rewardTheSdkRejectsIsNotGranted() throws Exception {
        PangolinAd.showRewardVideoAd("reward");
        idle();
        // Reads the SDK object's private listener by reflection in order to drive the
        // verify-failure path by hand.
        Field field = TTRewardVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener listener = (TTRewardVideoAd.RewardAdInteractionListener) field.get(PangolinAd.adSdk.mttRewardVideoAd);
        listener.onRewardVerify(false, 0, "", 40001, "verify failed");
        listener.onAdClose();
        // With verify rejected, the close sends only the Failed answer, 1,1, and no success.
        assertEquals(List.of("window.AdSdkManager.onRewardFromNativeCB(1,1);"), scriptCalls());
    }

    @Test
    public void drawFeedInTheGameFrameGoesWhenItsVideoCompletes() {
        FrameLayout gameFrame = activity.getMFrameLayout();
        PangolinAd.showDrawFeedAd("draw");
        idle();
        // The draw feed view is added to the game frame as its third child and is removed when its
        // video ends.
        assertEquals(3, gameFrame.getChildCount());
        assertEquals(PangolinAd.adSdk.mttDrawFeedAd.getExpressAdView(), gameFrame.getChildAt(2));
        watchToEnd();
        assertEquals(2, gameFrame.getChildCount());
    }

    @Test
    public void splashShowsInTheAdFrameUntilItCloses() {
        PangolinAd.showSplashAd("splash");
        idle();
        // The splash goes in adFrameLayout, not in the splash layer.
        assertEquals(1, frame.getChildCount());
        watchToEnd();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void emptyCodeIdReportsTheLoadErrorWithChannelAndFunction() {
        PangolinAd.showBannerAd("");
        PangolinAd.showFeedAd("", 0);
        PangolinAd.showInterstitialAd("");
        PangolinAd.showRewardVideoAd("");
        PangolinAd.showDrawFeedAd("");
        PangolinAd.showSplashAd("");
        idle();
        List<String> calls = scriptCalls();
        // Each non-splash show reports code 404 with channel 1 and its own function name.
        for (String func : new String[] {"showBannerAd", "showFeedAd", "showInterstitialAd", "showRewardVideoAd", "showDrawFeedAd"}) {
            assertTrue(func, calls.contains("window.AdSdkManager.onAdViewFailedFromNativeCB(1,404,'no ad fills an empty code id','" + func + "');"));
        }
        // The empty splash sends no script call, hence five calls for six shows.
        assertEquals(5, calls.size());
        assertEquals(0, frame.getChildCount());
        // No view is added to the ad layer, and the game frame keeps its two children.
        assertEquals(2, activity.getMFrameLayout().getChildCount());
    }
}
