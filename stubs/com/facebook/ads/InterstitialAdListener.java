// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): an interstitial's
// callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
}
