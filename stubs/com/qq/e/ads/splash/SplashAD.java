// Stand-in for the GDT ad SDK (com.qq.e): a splash ad shown as a blank placeholder in the given container for a few seconds, then dismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Any non-empty position id shows a dark grey block for five seconds, with no onADTick or
 * onADClicked calls, where the SDK shows a fetched ad.
 */
public class SplashAD {
    private static final long SHOW_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posID;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posID, SplashADListener listener) {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        GDTAdSdk.load(posID, listener::onNoAD, new Runnable() {
            @Override
            public void run() {
                final View view = new View(activity);
                view.setBackgroundColor(Color.DKGRAY);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MS);
                listener.onADPresent();
                listener.onADExposure();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                        listener.onADDismissed();
                    }
                }, SHOW_MS);
            }
        });
    }
}
