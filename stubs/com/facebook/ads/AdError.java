// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a load error.
package com.facebook.ads;

public class AdError {

    /** Every load of the stand-in fails with this: no ad is ever served. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
