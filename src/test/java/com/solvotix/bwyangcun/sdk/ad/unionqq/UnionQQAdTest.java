/*
 * Checks the UnionQQ ad code on a started AppActivity for splash, banner, feed, interstitial and
 * rewarded video, each placed in the ad layer or over the content view and removed when done, and
 * checks that empty code ids report no fill to the script on channel 2.
 */
package com.solvotix.bwyangcun.sdk.ad.unionqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnionQQAdTest {
    private AppActivity activity;
    private FrameLayout frame;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        frame = AdSdkManager.adFrameLayout;
    }

    private void idle(long ms) {
        // Posts already queued run first, then the clock moves on.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<String> script() {
        // All JsBridge messages in the order they were logged.
        return ShadowLog.getLogsForTag("JsBridge").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void splashShownThenClearedOnDismiss() {
        UnionQQAd.showSplashAd("s1");
        idle(0);
        assertEquals(1, frame.getChildCount());
        idle(5000);
        // The splash leaves the ad layer once it is dismissed within five seconds.
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void bannerSitsAtBottomAndHides() {
        UnionQQAd.showBannerAd("b1");
        // 100 ms gives the banner time to lay out, so it has a nonzero height.
        idle(100);
        View banner = frame.getChildAt(0);
        assertTrue(banner.getHeight() > 0);
        // The banner is aligned to the bottom: a 2000 frame with a 200 tall banner puts y at 1800.
        assertEquals(frame.getHeight() - banner.getHeight(), banner.getY(), 0);
        UnionQQAd.hideBannerAd();
        assertEquals(0, frame.getChildCount());
        // Hiding clears the view at once, without a looper run, and also clears the banner field
        // on adSdk.
        assertNull(UnionQQAd.adSdk.qqBannerAD);
    }

    @Test
    public void feedShownAtPosYAndRemoved() {
        UnionQQAd.showFeedAd("f1", 0.5f);
        idle(0);
        // The top edge sits at posY times the frame height.
        assertEquals(frame.getHeight() * 0.5f, frame.getChildAt(0).getY(), 0);
        // A second feed replaces the first.
        UnionQQAd.showFeedAd("f1", 0.25f);
        idle(0);
        assertEquals(1, frame.getChildCount());
        UnionQQAd.removeFeedAd();
        assertEquals(0, frame.getChildCount());
        // Removal takes effect at once and clears the feed view field on adSdk.
        assertNull(UnionQQAd.adSdk.qqNativeExpressADView);
        // Removed before the render finishes: never shown.
        UnionQQAd.showFeedAd("f1", 0.5f);
        UnionQQAd.removeFeedAd();
        idle(0);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void interstitialShownOnReceiveUntilClosed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        UnionQQAd.showInterstitialAd("i1");
        idle(0);
        // The interstitial adds one view over the content view's single child until it closes
        // within five seconds.
        assertEquals(2, content.getChildCount());
        idle(5000);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void rewardVideoRewardsOnClose() {
        UnionQQAd.showRewardVideoAd("r1");
        // Fifteen seconds let the video play and close; the reward goes out on close as channel 2,
        // UNION_QQ, with status 0.
        idle(15000);
        assertTrue(script().contains("window.AdSdkManager.onRewardFromNativeCB(2,0);"));
    }

    @Test
    public void noFillReachesTheScript() {
        UnionQQAd.showSplashAd("");
        UnionQQAd.showBannerAd("");
        UnionQQAd.showFeedAd("", 0f);
        UnionQQAd.showInterstitialAd("");
        UnionQQAd.showRewardVideoAd("");
        idle(0);
        for (String f : new String[]{"showSplashAd", "showBannerAd", "showFeedAd", "showInterstitialAd", "showRewardVideoAd"}) {
            // Each show function, splash included, reports code 5004 with the text no ad and its
            // own name.
            assertTrue(f, script().contains("window.AdSdkManager.onAdViewFailedFromNativeCB(2,5004,'no ad','" + f + "');"));
        }
    }
}
