package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's splash screen: it registers itself with ECSplashMgr, which shows the splash ad
 * on it and leaves it for the entry class.
 */
public class ECSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().register(this);
    }
}
