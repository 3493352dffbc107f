// Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt): an ad that never arrives.
package com.applovin.mediation;

public interface MaxAd {
}
