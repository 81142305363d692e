// Stand-in for the GDT ad SDK (com.qq.e): one feed ad view; render draws a blank placeholder in it.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Render here adds a dark grey block 300 pixels tall instead of ad content and never reports
 * failure.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Activity activity, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(activity);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View view = new View(getContext());
                view.setBackgroundColor(Color.DKGRAY);
                addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 300);
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
