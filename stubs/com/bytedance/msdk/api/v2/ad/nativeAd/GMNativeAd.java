// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a loaded native ad; render() gives a blank placeholder express view, onAdShow once it is laid out.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.Map;

public class GMNativeAd {
    private final boolean mExpress;
    private final View mExpressView;
    private GMNativeExpressAdListener mListener;
    private GMVideoListener mVideoListener;
    private boolean mReady = true;

    GMNativeAd(Context context, int adStyleType) {
        // style 1 is the express (SDK-rendered) ad
        mExpress = adStyleType == 1;
        mExpressView = new View(context);
        mExpressView.setBackgroundColor(Color.LTGRAY);
    }

    // the placeholder ads all come from one network, id 1
    public int getAdNetworkPlatformId() {
        return 1;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public boolean isReady() {
        return mReady;
    }

    public boolean isExpressAd() {
        return mExpress;
    }

    // the placeholder has no dislike button
    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        mVideoListener = listener;
    }

    public View getExpressView() {
        return mExpressView;
    }

    // renders at the screen width, 16:9; the viewer sees it once the caller's layout has placed it
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            int width = UIUtils.getScreenWidth(mExpressView.getContext());
            mListener.onRenderSuccess(width, width * 9 / 16f);
            final ViewTreeObserver observer = mExpressView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    mListener.onAdShow();
                    mVideoListener.onVideoStart();
                }
            });
        });
    }

    public void resume() {
    }

    public void destroy() {
        mReady = false;
    }
}
