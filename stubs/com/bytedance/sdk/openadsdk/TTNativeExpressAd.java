// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): a template ad (banner, feed, draw feed) whose render answers its placeholder view; a draw feed's video then plays to its end.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

public class TTNativeExpressAd {
    // Its own handler, so destroy drops what has not been answered yet.
    private final Handler handler = TTAdSdk.main();
    private final View view;
    // Size in dp: the accepted size, or the screen width and a 16:9 height where the slot gives 0.
    private final float width, height;
    private final boolean video;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context, AdSlot slot, boolean video) {
        float density = context.getResources().getDisplayMetrics().density;
        width = slot.expressWidth > 0 ? slot.expressWidth : context.getResources().getDisplayMetrics().widthPixels / density;
        height = slot.expressHeight > 0 ? slot.expressHeight : width * 9 / 16;
        view = TTAdSdk.blank(context, Math.round(width * density), Math.round(height * density));
        this.video = video;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    // The viewer never picks a dislike reason, so the callback is never called.
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(view, width, height);
            if (video) {
                videoListener.onVideoLoad();
                videoListener.onVideoAdStartPlay();
                handler.postDelayed(videoListener::onVideoAdComplete, TTAdSdk.PLAY_MS);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
