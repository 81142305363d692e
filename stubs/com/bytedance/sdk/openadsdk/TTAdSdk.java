// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): init answers success on the main looper; holds the manager and the placeholder helpers.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTAdSdk {
    // How long the viewer watches a video or a splash before it ends.
    static final long PLAY_MS = 5000;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        main().post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    // The blank placeholder an ad shows: a solid grey view of the given size in px.
    static View blank(Context context, int width, int height) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    // A full-screen video: its placeholder covers the activity, plays to its end, then is closed.
    static void play(Activity activity, Runnable shown, Runnable ended) {
        View view = blank(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        main().post(() -> {
            activity.addContentView(view, view.getLayoutParams());
            shown.run();
            main().postDelayed(() -> {
                ((ViewGroup) view.getParent()).removeView(view);
                ended.run();
            }, PLAY_MS);
        });
    }
}
