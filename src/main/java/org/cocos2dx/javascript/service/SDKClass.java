package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * Base of an SDK bridge of the game screen: the activity hooks that it may take, which do nothing
 * here, and the context given to init.
 */
public class SDKClass {

    private Context mainActive = null;

    public void init(Context context) {
        this.mainActive = context;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Returns whether the key event was consumed; nothing is here. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
