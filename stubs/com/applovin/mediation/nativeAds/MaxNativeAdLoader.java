// Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt): a native ad loader whose
// every loadAd() answers "no fill" on the main thread, as a load from the network would.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
            }
        });
    }

    /** No ad is ever loaded, so there is none to free. */
    public void destroy(MaxAd ad) {
    }
}
