// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): a rendered splash with its placeholder view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class CSJSplashAd {
    // Close type answered when the splash ends on its own.
    static final int COUNTDOWN_OVER = 2;
    private final View view;
    SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }

    CSJSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
