/*
 * Forwards each ad click to the stored EventHook: the click info is turned into JSON with
 * Ut.toJson and dispatched as an ON_AD_CLICK event.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.ClickCallback;
import com.ec.ke.shen.ClickInfo;
import com.ec.union.ad.sdk.Ut;

class AdClickListener implements ClickCallback
{

	final  EventHook  hook;

	AdClickListener(EventHook hook)
	{
		this.hook = hook;
	}


	@Override
	public void onClick(ClickInfo clickInfo)
	{ EventHook.dispatchEvent(this.hook, AdEventType.ON_AD_CLICK, Ut.toJson(clickInfo)); }
}
