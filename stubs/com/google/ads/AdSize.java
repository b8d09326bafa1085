package com.google.ads;

/* Stand-in for the ad service's ad sizes. */
public class AdSize {
    /**
     * No dimensions, unlike the SDK's BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
