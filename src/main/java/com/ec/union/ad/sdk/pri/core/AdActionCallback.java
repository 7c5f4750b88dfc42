/*
 * Casts each result to AdConfig and passes it to AdManager.handleConfig with the stored owner and
 * posId, the value 2 and null params; a result of any other type throws ClassCastException.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.ResultCallback;

class AdActionCallback implements ResultCallback
{

	final  AdManager  owner;
	final  String  posId;

	AdActionCallback(AdManager owner, String posId)
	{
		this.owner = owner;
		this.posId = posId;
	}


	public void  handleResult(AdConfig config)
	{
		AdManager.handleConfig(this.owner, config, this.posId, 2, null);
	}
	@Override
	public void onResult(Object result)
	{ this.handleResult((AdConfig)result); }
}
