package com.ec.union.ad.sdk.api;

/**
 * The kinds of ad the SDK shows.
 */
public enum ECAdType {
    BANNER, FEED, FULLVIDEO, INFEED, INTERSTITIAL, REWARDVIDEO, SPLASH
}
