// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a full-screen ad
// that never shows. Every load answers "no fill" through onError on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** The load settings and their builder in one. */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
