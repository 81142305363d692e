// Stand-in for the GDT ad SDK (com.qq.e): an interstitial shown as a blank placeholder over the activity for a few seconds, then closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posID;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posID, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posID)) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                    return;
                }
                listener.onADReceive();
            }
        });
    }

    public void show() {
        final View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADOpened();
        listener.onADExposure();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onADClosed();
            }
        }, 5000);
    }

    public void destroy() {
    }
}
