/*
 * Casts each result to AdConfig and hands it to AdManager.handleConfigWithExtra with the stored
 * owner, posId and extra string, the value 1 and null params; other result types throw
 * ClassCastException.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.ResultCallback;

class AdResultCallback implements ResultCallback
{

	final  AdManager  owner;
	final String posId;
	final String extra;

	AdResultCallback(AdManager owner, String posId, String extra)
	{
		this.owner = owner;
		this.posId = posId;
		this.extra = extra;
	}


	public void  handleResult(AdConfig config)
	{
		AdManager.handleConfigWithExtra(this.owner, config, this.posId, 1, null, this.extra);
	}
	@Override
	public void onResult(Object result)
	{ this.handleResult((AdConfig)result); }
}
