/*
 * Finishes a permission request made for an ad load: failure sends an ECAdError with code 103 to
 * the owner's listener if one is set, and success calls the owner's loadAd.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.PermissionCallback;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;

class AdPermissionCallback implements PermissionCallback
{

	final AdManager owner;
	final String posId;

	AdPermissionCallback(AdManager owner, String posId)
	{
		this.owner = owner;
		this.posId = posId;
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
	{ this.owner.loadAd(AdManager.shouldMapPosId(this.owner)?AdManager.mapPosId(this.owner, this.owner.currentPosId):this.posId); }
}
