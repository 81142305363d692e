// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): a full-screen video (interstitial) the viewer watches to its end.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        // The video always ends after a fixed delay and is never skipped or clicked; in the real
        // SDK the viewer may skip or click.
        TTAdSdk.play(activity, l::onAdShow, () -> {
            l.onVideoComplete();
            l.onAdClose();
        });
    }
}
