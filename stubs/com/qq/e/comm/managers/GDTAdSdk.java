// Stand-in for the GDT ad SDK (com.qq.e): SDK start-up, nothing to set up here; also holds the load and cover steps its ads share.
package com.qq.e.comm.managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }

    // A load answers on the main looper: an empty position id gets no ad, any other fills.
    public static void load(String posID, Consumer<AdError> noAd, Runnable filled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posID)) {
                noAd.accept(new AdError(5004, "no ad"));
                return;
            }
            filled.run();
        });
    }

    // A full-screen ad: a blank placeholder covers the activity for ms, then goes and ended runs.
    public static void cover(Activity activity, long ms, Runnable ended) {
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ((ViewGroup) view.getParent()).removeView(view);
            ended.run();
        }, ms);
    }
}
