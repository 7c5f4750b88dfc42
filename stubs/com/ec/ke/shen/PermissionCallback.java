package com.ec.ke.shen;

/**
 * Ad backend stand-in: the player's answer to the ad permission request.
 */
public interface PermissionCallback {

    void onPermissionReqFail();

    void onPermissionReqSuccess();
}
