// Stand-in for the GDT ad SDK (com.qq.e): a feed ad loader that hands the asked number of ad views to its listener.
package com.qq.e.ads.nativ;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Any non-empty position id yields exactly count placeholder views here, with no request, unlike
 * the SDK, which fetches ads from its server.
 */
public class NativeExpressAD {
    private final Activity activity;
    private final ADSize size;
    private final String posID;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Activity activity, ADSize size, String posID, NativeExpressADListener listener) {
        this.activity = activity;
        this.size = size;
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        GDTAdSdk.load(posID, listener::onNoAD, new Runnable() {
            @Override
            public void run() {
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(activity, size, listener));
                }
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
