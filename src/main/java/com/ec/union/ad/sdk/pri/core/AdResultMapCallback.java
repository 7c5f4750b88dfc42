/*
 * Casts each result to AdConfig and hands it to AdManager.handleConfig with the stored owner and
 * posId, the value 3 and the stored params map, which this class passes on without changing it.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.ResultCallback;

import java.util.Map;

class AdResultMapCallback implements ResultCallback
{

	final  AdManager  owner;
	final  String  posId;
	final  Map  params;

	AdResultMapCallback(AdManager owner, String posId, Map params)
	{
		this.owner = owner;
		this.posId = posId;
		this.params = params;
	}


	public void  handleResult(AdConfig config)
	{
		AdManager.handleConfig(this.owner, config, this.posId, 3, this.params);
	}
	@Override
	public void onResult(Object result)
	{ this.handleResult((AdConfig)result); }
}
