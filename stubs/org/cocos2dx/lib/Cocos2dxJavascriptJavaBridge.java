package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's script bridge: there is no script engine here, so evalString logs the
 * line of script it was given and the thread it came on.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJSBridge";

    public static int evalString(String value) {
        Log.i(TAG, "evalString on " + Thread.currentThread().getName() + ": " + value);
        return 0;
    }
}
