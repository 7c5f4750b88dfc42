/*
 * Hosts the game and relays each activity callback it overrides to ecUnionActivity, always after
 * the framework's own handling, so the SDK side sees lifecycle steps, results and permission
 * answers in the activity's own order.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. It creates the one ECUnionActivity and hands it every activity hook it takes.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Built together with the activity object, so it exists before any hook reaches it; it gets
     * the activity as its context only in onCreate.
     */
    private final ECUnionActivity ecUnionActivity = new ECUnionActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the Cocos2d-x setup is done before the SDK side receives
        // this activity.
        ecUnionActivity.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ecUnionActivity.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ecUnionActivity.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ecUnionActivity.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ecUnionActivity.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ecUnionActivity.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ecUnionActivity.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ecUnionActivity.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ecUnionActivity.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The launcher's allow and deny steps answer a permission request through this result, so
        // this forward is how that answer reaches the SDK side.
        ecUnionActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ecUnionActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** A key that the SDK consumes goes no further. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The SDK side is asked first; the activity's own handling, and its answer, come only when
        // the SDK returns false.
        return ecUnionActivity.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
