/*
 * Shows a short-lived tip layer over the activity that Util reports as current. showAdTips
 * attaches a full-window FrameLayout to the decor view and schedules that layer's removal. It then
 * queues the centred popup for a later pass, because the popup is placed from the layer's measured
 * size. The top badge, and the red-packet image when it is enabled, are built at once with fixed
 * pixel positions. A message is passed through Util.createRichText only when its rich counterpart
 * is non-empty. The method builds and adds views, so Android requires it to run on the UI thread.
 */
package com.solvotix.bwyangcun.sdk.ad;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.solvotix.bwyangcun.R;
import com.solvotix.bwyangcun.util.Util;

public class AdUtil {
    /**
     * Adds a full-window overlay to the current activity's decor view, with an optional centred
     * popup for text and an optional badge for text1. Null or empty text skips its part. The
     * overlay is removed after 4500 ms.
     */
    public static void showAdTips(final String text, final String richText, final String text1, final String richText1, final boolean redPktActive) {
        Log.d("AdUtil", "text =>" + text);
        Log.d("AdUtil", "richText =>" + richText);
        Log.d("AdUtil", "text1 =>" + text1);
        Log.d("AdUtil", "richText1 =>" + richText1);
        Log.d("AdUtil", "redPktActive =>" + redPktActive);
        final Activity activity = Util.getCurrentActivity();
        final FrameLayout container = new FrameLayout(activity);
        // The overlay covers the whole decor view.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container);
        // The overlay goes once the popup has shrunk away, 4300 ms after its animations start.
        container.postDelayed(new Runnable() {
            public void run() {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
            }
        }, 4500);

        // The popup is deferred with post because a view that has just been added has not been
        // laid out yet, so getWidth and getHeight would still return 0 here.
        container.post(new Runnable() {
            public void run() {
                if(text != null && !text.isEmpty()) {
                    FrameLayout layout = new FrameLayout(activity);
                    // The popup is a fixed 700 by 400 pixels, and its text view below uses the
                    // same size.
                    layout.setLayoutParams(new ViewGroup.LayoutParams(700, 400));

                    // The popup is centred using int arithmetic before the result is widened to
                    // float. For example, an overlay of 1081 by 1920 gives x = 381 / 2 = 190 and y
                    // = 760.
                    float x = (container.getWidth() - 700) / 2;
                    float y = (container.getHeight() - 400) / 2;
                    layout.setX(x);
                    layout.setY(y);
                    container.addView(layout);

                    CharSequence myStr = text;
                    if (richText != null && !richText.isEmpty()) {
                        myStr = Util.createRichText(text, richText);
                    }
                    TextView title = new TextView(activity);
                    title.setLayoutParams(new ViewGroup.LayoutParams(700, 400));
                    title.setText(myStr);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    title.setTextColor(Color.WHITE);
                    title.setGravity(Gravity.CENTER);
                    title.setBackground(activity.getResources().getDrawable(R.drawable.ui_bottom_border));
                    // The size of 30 is in sp, the default unit of the one-argument setTextSize.
                    title.setTextSize(30);
                    layout.addView(title);

                    // The popup grows from nothing to full size around its own centre over 300 ms,
                    // and the overshoot interpolator briefly pushes it past full size.
                    ScaleAnimation scaleIn = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleIn.setDuration(300);
                    scaleIn.setInterpolator(new OvershootInterpolator());

                    ScaleAnimation scaleOut = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // The shrink starts 4000 ms into the set and ends at 4300 ms. The anticipate
                    // interpolator first swells the popup slightly, then collapses it.
                    scaleOut.setStartOffset(4000);
                    scaleOut.setDuration(300);
                    scaleOut.setInterpolator(new AnticipateInterpolator());

                    // Passing false lets each animation keep its own interpolator. Because
                    // fillAfter holds the final scale of 0, the popup stays invisible until the
                    // overlay is removed at 4500 ms.
                    AnimationSet scaleSet = new AnimationSet(false);
                    scaleSet.setFillAfter(true);
                    scaleSet.addAnimation(scaleIn);
                    scaleSet.addAnimation(scaleOut);
                    layout.startAnimation(scaleSet);
                }
            }
        });

        // The badge is built straight away, not inside post, because every position in it is a
        // fixed pixel value that does not depend on the overlay's size.
        if (text1 != null && !text1.isEmpty()) {
            FrameLayout layout = new FrameLayout(activity);
            // The badge row is 400 by 100 pixels, placed 100 pixels from the top at the left edge.
            layout.setLayoutParams(new ViewGroup.LayoutParams(400, 100));
            layout.setY(100);
            container.addView(layout);

            ImageView bg = new ImageView(activity);
            bg.setLayoutParams(new ViewGroup.LayoutParams(340, 50));
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            // The 50-pixel background is centred vertically in the 100-pixel row: (100 - 50) / 2 =
            // 25.
            bg.setY(25);
            bg.setImageResource(R.drawable.ui_bottom_border);

            layout.addView(bg);
            CharSequence myText1 = text1;
            if(richText1 != null && !richText1.isEmpty()) {
                myText1 = Util.createRichText(text1, richText1);
            }
            TextView title = new TextView(activity);
            title.setLayoutParams(new ViewGroup.LayoutParams(320, 80));
            // The 320 by 80 text sits at (10, 10), which leaves a 10-pixel margin on each side of
            // the 340-pixel background and fills the row's 100-pixel height.
            title.setX(10);
            title.setY(10);
            title.setText(myText1);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            title.setMaxLines(1);
            // With a one-line limit, uniform autosizing steps the text between 15 sp and 5 sp, 1
            // sp at a time, so long badge text shrinks to fit instead of wrapping.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(title, 5, 15, 1, TypedValue.COMPLEX_UNIT_SP);
            title.setTextSize(15);
            layout.addView(title);

            // Returning here leaves only the red-packet image unbuilt, because the popup runnable
            // was queued earlier and still runs.
            if(!redPktActive) {
                return;
            }

            ImageView imageView = new ImageView(activity);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // The resource is decoded into the options object so that outWidth and outHeight give
            // its pixel size, and the image view is then sized to match it exactly.
            BitmapFactory.decodeResource(activity.getResources(), R.drawable.ui_red_packet, option);
            int w = option.outWidth;
            int h = option.outHeight;

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
            imageView.setLayoutParams(lp);
            // An x of 340 places the image directly after the right edge of the 340-pixel
            // background.
            imageView.setX(340);
            // The image is centred vertically in the 100-pixel row. For example, an image 60
            // pixels tall gives y = 20, and one taller than 100 pixels gets a negative y.
            imageView.setY((100 - h) / 2);
            imageView.setImageResource(R.drawable.ui_red_packet);
            layout.addView(imageView);
        }
    }
}
