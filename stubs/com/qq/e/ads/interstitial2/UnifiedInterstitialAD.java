// Stand-in for the GDT ad SDK (com.qq.e): an interstitial shown as a blank placeholder over the activity for a few seconds, then closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posID;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posID, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.load(posID, listener::onNoAD, listener::onADReceive);
    }

    public void show() {
        GDTAdSdk.cover(activity, 5000, listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
    }
}
