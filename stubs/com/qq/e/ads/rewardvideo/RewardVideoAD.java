// Stand-in for the GDT ad SDK (com.qq.e): a reward video played as a blank placeholder over the activity to its end, then rewarded and closed.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posID;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posID, RewardVideoADListener listener) {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posID)) {
                    listener.onError(new AdError(5004, "no ad"));
                    return;
                }
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        final View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADShow();
        listener.onADExpose();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onADClose();
            }
        }, 15000);
    }
}
