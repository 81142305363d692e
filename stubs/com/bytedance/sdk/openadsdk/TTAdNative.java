// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): loads each ad kind and answers on the main looper; an empty code id gets a no-fill error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class TTAdNative {
    // Load error answered for an empty code id.
    private static final int NO_FILL = 404;
    private static final String NO_FILL_MSG = "no ad fills an empty code id";
    private final Context context;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, true);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean video) {
        load(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot, video));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    // The splash fills the image size asked for (px), or its container when that is 0; it shows, then
    // closes when its countdown ends. The timeout never passes: the answer comes at once.
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        load(slot, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)), () -> {
            int match = ViewGroup.LayoutParams.MATCH_PARENT;
            CSJSplashAd ad = new CSJSplashAd(TTAdSdk.blank(context,
                    slot.imageWidth > 0 ? slot.imageWidth : match, slot.imageHeight > 0 ? slot.imageHeight : match));
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
            TTAdSdk.main().post(() -> {
                ad.listener.onSplashAdShow(ad);
                TTAdSdk.main().postDelayed(() -> ad.listener.onSplashAdClose(ad, CSJSplashAd.COUNTDOWN_OVER), TTAdSdk.PLAY_MS);
            });
        });
    }

    // A load answers on the main looper: an empty code id gets a no-fill error, any other fills.
    private static void load(AdSlot slot, BiConsumer<Integer, String> onError, Runnable filled) {
        TTAdSdk.main().post(() -> {
            if (slot.codeId == null || slot.codeId.isEmpty()) {
                onError.accept(NO_FILL, NO_FILL_MSG);
                return;
            }
            filled.run();
        });
    }
}
