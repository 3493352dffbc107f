// Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt): the error of a failed load.
package com.applovin.mediation;

public interface MaxError {

    /** Every load of the stand-in fails with this: no ad is ever served. */
    MaxError NO_FILL = new MaxError() {
        @Override
        public String toString() {
            return "No fill";
        }
    };
}
