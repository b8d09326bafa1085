package com.google.ads;

/* Stand-in for the ad service's request. */
public class AdRequest {
    public enum ErrorCode {
        /**
         * Only NO_FILL here; the SDK's enum has more codes.
         */
        NO_FILL
    }
}
