package com.ec.ke.shen;

/**
 * Ad backend stand-in: answers a request (a config, an event result, an ad's close).
 */
public interface ResultCallback {

    void onResult(Object result);
}
