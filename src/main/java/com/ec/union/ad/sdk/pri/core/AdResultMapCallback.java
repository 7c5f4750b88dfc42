package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.ResultCallback;

import java.util.Map;

/**
 * Config callback that passes the result to AdManager with mode 3 and the stored params map.
 */
class AdResultMapCallback implements ResultCallback
{

	final  AdManager  owner;
	final  String  posId;
	final  Map  params;

	AdResultMapCallback(AdManager parent, String posId, Map map)
	{
		this.owner = parent;
		this.posId = posId;
		this.params = map;;
	}


	public void  handleResult(AdConfig config)
	{
		// The params map is the one given at construction, not copied here.
		AdManager.handleConfig(this.owner, config, this.posId, 3, this.params);
	}
	@Override
	public void onResult(Object a)
	{ this.handleResult((AdConfig)a); }
}
