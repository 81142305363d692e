/*
 * Checks under Robolectric that MainActivity starts, that the first child of its content view is a
 * FrameLayout, and that its window is shown.
 */
package com.solvotix.bwyangcun;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void otherVersionsScreenOpensOnItsFlutterHost() {
        // setup drives the activity through create, start and resume, so its views are attached by
        // the time they are checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
