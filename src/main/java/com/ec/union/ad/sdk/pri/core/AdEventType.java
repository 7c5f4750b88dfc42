package com.ec.union.ad.sdk.pri.core;

/**
 * The ad events that go to the listener and the event server.
 */
public enum AdEventType {
    ON_AD_CLICK
}
