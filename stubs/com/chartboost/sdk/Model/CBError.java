// Stand-in for the Chartboost SDK: the error types handed to failure callbacks.
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
        INTERNAL,
        INVALID_LOCATION,
        NO_AD_FOUND
    }

    // Clicks never happen in this stand-in, so no click error is ever reported.
    public enum CBClickError {
    }
}
