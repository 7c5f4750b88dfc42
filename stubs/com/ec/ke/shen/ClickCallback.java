package com.ec.ke.shen;

/**
 * Ad backend stand-in: a tap on a shown ad.
 */
public interface ClickCallback {

    void onClick(ClickInfo info);
}
