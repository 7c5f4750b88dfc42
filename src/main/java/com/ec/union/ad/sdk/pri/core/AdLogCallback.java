/*
 * Logs each event result at debug level under EventHook.TAG, after a decoded message prefix;
 * onResult casts to EventResult first, so other result types throw ClassCastException.
 */
package com.ec.union.ad.sdk.pri.core;

import android.util.Log;

import com.ec.ke.shen.EventResult;
import com.ec.ke.shen.ResultCallback;
import com.ec.union.ad.sdk.Ut;

class AdLogCallback implements ResultCallback
{

	final  EventHook  hook;

	AdLogCallback(EventHook hook)
	{
		this.hook = hook;
	}


	public void  logResult(EventResult result)
	{ Log.d(EventHook.TAG, Ut.deCode("gNzagPTvgd/ugd7Tg+r1gd/Bgt72g/v5Xw==") + result); }
	@Override
	public void onResult(Object result){ this.logResult((EventResult)result); }
}
