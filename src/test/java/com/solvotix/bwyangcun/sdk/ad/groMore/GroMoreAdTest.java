/*
 * Checks the GroMore feed and rewarded-video agents against the ad layer of a started AppActivity,
 * reading script calls from the JsBridge log. It covers feed placement, size and scale, removal
 * before the load answers, a reward only after a verified play, and load errors for empty code
 * ids. The log keeps growing within a test, so later checks index into the full list rather than
 * reading only the newest call.
 */
package com.solvotix.bwyangcun.sdk.ad.groMore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.reward.RewardItem;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;
import com.solvotix.bwyangcun.sdk.ad.groMore.agent.GMFeedSimpleAgent;
import com.solvotix.bwyangcun.sdk.ad.groMore.agent.GMRewardVideoAgent;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdTest {

    private FrameLayout frame;

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        frame = AdSdkManager.adFrameLayout;
    }

    // The ad answers of the script calls, after the main looper has run.
    private static List<String> adCalls() {
        // Runs pending main-looper work first, so the answers from any loads started so far are in
        // the log.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsBridge")) {
            // Splash calls are filtered out, so only feed and reward answers are compared.
            if (item.msg.startsWith("window.AdSdkManager.on") && !item.msg.contains("Splash")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    @Test
    public void feedAdIsCentredAtTheGivenHeightScaledAndRemoved() {
        GMFeedSimpleAgent.show("feed", 0.3f, 0.8f);
        // Called only for its idle, so the load and render finish before the layout is checked.
        adCalls();

        assertEquals(1, frame.getChildCount());
        View ad = frame.getChildAt(0);
        assertEquals(frame.getWidth(), ad.getWidth());
        assertTrue(ad.getHeight() > 0);
        // The vertical centre of the ad sits at 0.3 of the frame height, to within one pixel: on a
        // 1000-pixel frame its middle is at 300.
        assertEquals(frame.getHeight() * 0.3f, ad.getY() + ad.getHeight() / 2f, 1);
        assertEquals(0.8f, ad.getScaleX(), 0);
        assertEquals(0.8f, ad.getScaleY(), 0);
        // Scale 0.8 is applied on both axes while alpha stays at 1.
        assertEquals(1f, ad.getAlpha(), 0);

        GMFeedSimpleAgent.removeAdView();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void removeFeedAdBeforeTheLoadAnswersStopsTheShow() {
        GMFeedSimpleAgent.show("feed", 0.5f, 1f);
        // Runs before the looper lets the load answer, so the agent has to drop the pending show
        // and add nothing.
        GMFeedSimpleAgent.removeFeedAd();
        adCalls();

        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void rewardVideoRewardsOnceAndTheNextCloseWithoutVerifyFails() {
        GMRewardVideoAgent.show("reward");
        // The first play is verified: channel 0 is GRO_MORE and status 0 is Success.
        assertEquals(List.of("window.AdSdkManager.onRewardFromNativeCB(0,0);"), adCalls());

        // A second close with no verify in between answers 1, Failed, which lands at index 1
        // because the log still holds the first answer.
        GMRewardVideoAgent.mGMRewardedAdListener.onRewardedAdClosed();
        assertEquals("window.AdSdkManager.onRewardFromNativeCB(0,1);", adCalls().get(1));

        // A reward the SDK verified on its server is granted too.
        GMRewardVideoAgent.mGMRewardedAdListener.onRewardVerify(new RewardItem(Map.of("isGroMoreServerSideVerify", true)));
        GMRewardVideoAgent.mGMRewardedAdListener.onRewardedAdClosed();
        // The third answer is Success again, as the server-side verify flag counts as a verified
        // reward.
        assertEquals("window.AdSdkManager.onRewardFromNativeCB(0,0);", adCalls().get(2));
    }

    @Test
    public void emptyCodeIdsReportTheLoadErrorToTheScript() {
        GMFeedSimpleAgent.show("", 0.5f, 1f);
        GMRewardVideoAgent.show("");

        // Each empty id fails with code 20001 and names the function that was called, in the order
        // the shows were made, and no view is added.
        assertEquals(List.of(
                "window.AdSdkManager.onAdViewFailedFromNativeCB(0,20001,'no fill','showFeedAd');",
                "window.AdSdkManager.onAdViewFailedFromNativeCB(0,20001,'no fill','showRewardVideoAd');"),
                adCalls());
        assertEquals(0, frame.getChildCount());
    }
}
