package com.ec.union.ad.sdk.platform;

/**
 * What happens to one ad: ready, shown, clicked, rewarded, dismissed or failed.
 */
public interface IECAdListener {

    void onAdShow();

    void onAdFailed(ECAdError adError);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
