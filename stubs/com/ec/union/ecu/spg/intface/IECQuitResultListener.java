package com.ec.union.ecu.spg.intface;

/**
 * Stand-in for the union SDK's quit dialog listener.
 */
public interface IECQuitResultListener {

    void onCancel();

    void onQuit();
}
