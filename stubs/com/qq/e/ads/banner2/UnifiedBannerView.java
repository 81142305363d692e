// Stand-in for the GDT ad SDK (com.qq.e): a banner that is its own view; it loads a blank placeholder and counts as exposed on its first layout.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedBannerView extends FrameLayout {
    private final String posID;
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posID, UnifiedBannerADListener listener) {
        super(activity);
        this.posID = posID;
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void loadAD() {
        GDTAdSdk.load(posID, listener::onNoAD, new Runnable() {
            @Override
            public void run() {
                View view = new View(getContext());
                view.setBackgroundColor(Color.DKGRAY);
                addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 150);
                listener.onADReceive();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Exposure fires on the first layout that has a child, whether or not the banner is on
        // screen; the real SDK reports exposure only when the ad is actually displayed.
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
