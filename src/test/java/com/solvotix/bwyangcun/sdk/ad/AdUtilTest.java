/*
 * Drives AdUtil.showAdTips on a started AppActivity and inspects the overlay it adds as the last
 * child of the decor view: a badge with styled text and an icon, a centred popup with a styled
 * title, and the overlay's removal once the popup time has passed. Rich-text arguments use the
 * start, end, color form, such as start=0,end=2,color=#FF0000 for red over the first two
 * characters. The last test covers which parts are left out when texts are empty or the red packet
 * is inactive.
 */
package com.solvotix.bwyangcun.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private FrameLayout showTips(String text, String richText, String text1, boolean redPktActive) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The fourth argument always styles characters 0 to 2 in yellow, which the first test
        // reads back from the badge line.
        AdUtil.showAdTips(text, richText, text1, "start=0,end=2,color=#FFFF00", redPktActive);
        // Taken straight after the call and before the looper runs, so this relies on showAdTips
        // adding the overlay synchronously.
        FrameLayout overlay = (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
        // 100 ms of main-looper time lets the posted layout and positioning run while the overlay
        // is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return overlay;
    }

    @Test
    public void tipsShowCentredPopupBadgeAndRedPacketOverTheCurrentActivity() {
        FrameLayout overlay = showTips("恭喜获得奖励", "start=0,end=2,color=#FF0000", "红包再来", true);

        FrameLayout badge = (FrameLayout) overlay.getChildAt(0);
        // The badge sits 100 pixels down from the top of the overlay.
        assertEquals(100f, badge.getY(), 0f);
        TextView line = (TextView) badge.getChildAt(1);
        // The badge line shrinks or grows its text uniformly to fit.
        assertEquals(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM, TextViewCompat.getAutoSizeTextType(line));
        assertEquals(Color.YELLOW, ((Spanned) line.getText()).getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        ViewGroup.LayoutParams icon = badge.getChildAt(2).getLayoutParams();
        // The icon is laid out at 48 by 60 pixels and placed at x 340, y 20 inside the badge.
        assertEquals(48, icon.width);
        assertEquals(60, icon.height);
        assertEquals(340f, badge.getChildAt(2).getX(), 0f);
        assertEquals(20f, badge.getChildAt(2).getY(), 0f);

        FrameLayout popup = (FrameLayout) overlay.getChildAt(1);
        assertTrue(overlay.getWidth() > 0);
        // The popup is 700 by 400, centred with integer division: a 1080 by 1920 overlay puts it
        // at x 190 and y 760.
        assertEquals((overlay.getWidth() - 700) / 2, popup.getX(), 0f);
        assertEquals((overlay.getHeight() - 400) / 2, popup.getY(), 0f);
        Spanned title = (Spanned) ((TextView) popup.getChildAt(0)).getText();
        assertEquals("恭喜获得奖励", title.toString());
        // The red span comes from the second argument and covers the first two characters of the
        // title.
        assertEquals(Color.RED, title.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void overlayGoesAfterThePopupTime() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        // The empty first text still yields one overlay, since the red packet is active and has
        // text.
        showTips("", null, "红包", true);
        assertEquals(before + 1, decor.getChildCount());
        // Another 4400 ms, 4500 in all since the call, is enough for the overlay to leave the
        // decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void emptyTextsSkipTheirPartsAndNoRedPacketUnlessActive() {
        // Null or empty first two texts together with an empty red-packet text give an overlay
        // with no children, even though redPktActive is true.
        assertEquals(0, showTips(null, null, "", true).getChildCount());
        // With redPktActive false the red packet is left out, so the overlay holds only the badge,
        // which then has two children instead of the three reached in the first test.
        FrameLayout badgeOnly = showTips("", null, "红包", false);
        assertEquals(1, badgeOnly.getChildCount());
        assertEquals(2, ((FrameLayout) badgeOnly.getChildAt(0)).getChildCount());
    }
}
