package com.google.ads;

/* Stand-in for the ad service's Ad type. */
public interface Ad {
}
