package com.ec.ke.shen;

/**
 * Ad backend stand-in: where and when a shown ad was tapped.
 */
public class ClickInfo {

    public String posId;
    public String adType;
    public long time;
}
