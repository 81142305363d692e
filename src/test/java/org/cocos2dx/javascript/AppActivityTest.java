/*
 * Starts AppActivity under Robolectric and prints its view tree and the JsBridge script calls it
 * made. It then checks that the activity hands itself and its frames to the ad, Umeng, push and
 * WeChat managers. The game frame's first two children must be the shared ad and splash frames,
 * and each ad agent must hold those same frame objects. Pause and resume must reach the splash
 * agent's foreground flag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvotix.bwyangcun.sdk.Wechat;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;
import com.solvotix.bwyangcun.sdk.ad.groMore.agent.GMFeedSimpleAgent;
import com.solvotix.bwyangcun.sdk.ad.groMore.agent.GMRewardVideoAgent;
import com.solvotix.bwyangcun.sdk.ad.pangolin.PangolinAd;
import com.solvotix.bwyangcun.sdk.ad.topOn.ATSplashAgent;
import com.solvotix.bwyangcun.sdk.ad.unionqq.UnionQQAd;
import com.solvotix.bwyangcun.sdk.push.PushSdkManager;
import com.solvotix.bwyangcun.sdk.um.UMSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Also the README's start command: it prints the views the game activity shows and the script calls it made.
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startLaysAdFramesOverTheGameFrameAndSetsEachSdkGoing() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        System.out.println("AppActivity shows:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("script calls: " + ShadowLog.getLogsForTag("JsBridge").size());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsBridge")) {
            System.out.println("  " + item.msg);
        }

        // AppActivity.app is the static reference to the running activity. The other tests use it
        // for preferences, databases and the content resolver.
        assertSame(activity, AppActivity.app);
        assertEquals("official", AppActivity.channelName);
        FrameLayout frame = activity.getMFrameLayout();
        assertSame(AdSdkManager.adFrameLayout, frame.getChildAt(0));
        // The ad frame is at index 0 and the splash frame at index 1. Later children draw on top,
        // so the splash frame covers the ad frame.
        assertSame(AdSdkManager.splashFrameLayout, frame.getChildAt(1));
        // A positive height shows that setup laid out the ad frame.
        assertTrue(AdSdkManager.adFrameLayout.getHeight() > 0);
        assertSame(AdSdkManager.adFrameLayout, PangolinAd.adFrameLayout);
        assertNotNull(PangolinAd.adSdk.mTTAdNative);
        assertSame(AdSdkManager.adFrameLayout, UnionQQAd.adFrameLayout);
        assertNotNull(UnionQQAd.adSdk);
        assertSame(AdSdkManager.splashFrameLayout, ATSplashAgent.splashFrameLayout);
        assertNotNull(ATSplashAgent.atAgent);
        assertSame(AdSdkManager.adFrameLayout, GMFeedSimpleAgent.mFeedContainer);
        assertNotNull(GMFeedSimpleAgent.mAdFeedManager);
        assertNotNull(GMRewardVideoAgent.mAdRewardManager);
        assertSame(activity, UMSdkManager.appActivity);
        assertSame(activity, PushSdkManager.appActivity);
        assertNotNull(Wechat.wx_api);

        // The lifecycle is handed on to the splash agent.
        controller.pause();
        // Pausing clears the splash agent's foreground flag, and resuming sets it again.
        assertFalse(ATSplashAgent.inForeground);
        controller.resume();
        assertTrue(ATSplashAgent.inForeground);
        // Runs the rest of the lifecycle so the activity is torn down before the test ends.
        controller.pause().stop().destroy();
    }

    /**
     * Prints the tree depth-first, indenting two more spaces per level. Each line shows the view's
     * class name, a label if it is the ad, splash or game frame, and its width x height in pixels.
     */
    private static void print(View view, String indent) {
        String name = view == AdSdkManager.adFrameLayout ? " (ad frame)" : view == AdSdkManager.splashFrameLayout ? " (splash frame)"
                : view == AppActivity.app.getMFrameLayout() ? " (game frame)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + name + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
