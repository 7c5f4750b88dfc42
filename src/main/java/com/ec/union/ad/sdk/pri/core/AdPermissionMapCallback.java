/*
 * Finishes a permission request for an ad load that carries a params map: failure sends an
 * ECAdError with code 103 to the owner's listener if one is set, and success calls
 * loadAdWithParams.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.PermissionCallback;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;

import java.util.Map;

class AdPermissionMapCallback implements PermissionCallback
{

	final AdManager owner;
	final String posId;
	final Map params;

	AdPermissionMapCallback(AdManager owner, String posId, Map params)
	{
		this.owner = owner;
		this.posId = posId;
		this.params = params;
	}


	@Override
	public void onPermissionReqFail()
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onAdFailed(new ECAdError(103, Ut.deCode("NiEuRYP45oz89Y3r0oDq84DZ54Dd3UmNytKNy9uC2MuA3/GC8c2C/+GD+OaM /PVEREQ=")));
		}
	}


	@Override
	public void onPermissionReqSuccess()
	{ this.owner.loadAdWithParams(AdManager.shouldMapPosId(this.owner)?AdManager.mapPosId(this.owner, this.owner.currentPosId):this.posId, this.params); }
}
