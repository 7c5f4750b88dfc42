/*
 * Plays game steps against the running game and checks what the ad SDK logged, showed, stored and
 * handed to the game's script, with tests for each ad type and for permission, clicks, records,
 * loading with params and feed data.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ec.ke.shen.AdService;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.pri.core.AdManager;
import com.ec.union.ad.sdk.pri.core.AdRecord;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdTest extends RunningGame {

    /**
     * Grants the ad permission before any step, so a load finds it already held and goes straight
     * to the config instead of opening a request that needs an answer.
     */
    private void allowAds() {
        shadowOf(game.getApplication()).grantPermissions(AdService.AD_PERMISSION);
    }

    @Test
    public void bannerKeepsRequestedVisibilityUntilLoadShowsIt() throws Exception {
        // Show is asked before load, yet the banner ends up visible, since AdManager.show applies
        // the kept visibility to the new view.
        play("ECUnionActivity.showBannerAd", "ECUnionActivity.loadBannerAd");
        assertTrue(logs("JS BannerAd").contains("banner onAdShow"));
        assertEquals(View.VISIBLE, adView("BANNER").getVisibility());
        play("ECUnionActivity.hideBannerAd");
        assertEquals(View.GONE, adView("BANNER").getVisibility());
    }

    @Test
    public void feedShowsAgainOnEverySecondRequestAndHides() throws Exception {
        // Three show requests give five logged shows of the same feed placement, and the feed view
        // stays visible until hideFeedAd.
        play("ECUnionActivity.showFeedAd", "ECUnionActivity.showFeedAd", "ECUnionActivity.showFeedAd");
        assertEquals(5, logs("AdService", "show FEED 1000001466").size());
        assertEquals(View.VISIBLE, adView("FEED").getVisibility());
        play("ECUnionActivity.hideFeedAd");
        assertEquals(View.GONE, adView("FEED").getVisibility());
    }

    @Test
    public void fullVideoLoadsOncePer3000msUntilReadyThenShowsAndReloads() throws Exception {
        // Both shows come before the permission answer, yet only one onAdReady follows the allow.
        play("ECUnionActivity.showFullVideoAd", "ECUnionActivity.showFullVideoAd", "allow");
        assertEquals(1, logs("JS FullVideoAd", "fullVideo onAdReady").size());
        play("ECUnionActivity.showFullVideoAd");
        // The third show uses the ready ad: it is shown and dismissed, and a new load makes it
        // ready again.
        assertEquals(Arrays.asList("fullVideo onAdReady", "fullVideo onAdShow", "fullVideo onAdDismissed", "fullVideo onAdReady"),
                logs("JS FullVideoAd", "fullVideo onAd"));
        assertEquals(Collections.singletonList(SCRIPT + "videoAdRecoveryMusic()"), scripts());
    }

    @Test
    public void rewardVideoRewardsThenReloads() throws Exception {
        allowAds();
        // The reward falls between onAdShow and onAdDismissed because the end callback in
        // AdManager.show reports onAdReward before onAdDismissed when a reward video played to the
        // end.
        play("ECUnionActivity.loadRewardVideoAd", "ECUnionActivity.showRewardVideoAd");
        assertEquals(Arrays.asList("rewardVideo onAdReady", "rewardVideo onAdShow", "rewardVideo onAdReward",
                "rewardVideo onAdDismissed", "rewardVideo onAdReady"), logs("JS RewardVideoAd", "rewardVideo onAd"));
        assertEquals(Collections.singletonList(SCRIPT + "videoAdReward()"), scripts());
    }

    @Test
    public void refusedPermissionFailsWith103AllowedLoadGoesOn() throws Exception {
        // Denying the request ends the load with an error whose code is 103, and the script hears
        // only videoAdFailReward.
        play("ECUnionActivity.loadRewardVideoAd", "deny");
        assertTrue(logs("JS RewardVideoAd", "rewardVideo onAdFailed").get(0).contains("code=103"));
        assertEquals(Collections.singletonList(SCRIPT + "videoAdFailReward()"), scripts());
        // A new load after the refusal asks again, and allowing it makes the ad ready once.
        play("ECUnionActivity.loadRewardVideoAd", "allow");
        assertEquals(1, logs("JS RewardVideoAd", "rewardVideo onAdReady").size());
    }

    @Test
    public void inFeedShowsAndHides() throws Exception {
        play("ECUnionActivity.showInFeedAd");
        assertEquals(View.VISIBLE, adView("INFEED").getVisibility());
        play("ECUnionActivity.hideInFeedAd");
        assertEquals(View.GONE, adView("INFEED").getVisibility());
    }

    @Test
    public void interstitialShowsAndEnds() throws Exception {
        play("ECUnionActivity.showInterstitialAd");
        assertEquals(Arrays.asList("interstitial onAdReady", "interstitial onAdShow", "interstitial onAdDismissed"),
                logs("JS InterstitialAd", "interstitial onAd"));
        assertNull(adView("INTERSTITIAL"));
    }

    @Test
    public void tapOnAdIsClickEventWithResult() throws Exception {
        play("ECUnionActivity.showBannerAd", "ECUnionActivity.loadBannerAd", "tap BANNER");
        assertTrue(logs("JS BannerAd").contains("banner onAdClick"));
        // EventHook logs the ad type, the event type and then the event JSON, so cutting the
        // prefix "BANNER ON_AD_CLICK " leaves the JSON, whose posId is the banner placement.
        String event = logs("ECAdSDK", "BANNER ON_AD_CLICK ").get(0);
        JSONObject click = new JSONObject(event.substring("BANNER ON_AD_CLICK ".length()));
        assertEquals("1000001467", click.getString("posId"));
        String result = logs("ECAdSDK").get(logs("ECAdSDK").size() - 1);
        assertTrue(result.contains("EventResult{code=0, ") && result.endsWith("event=ON_AD_CLICK}"));
    }

    @Test
    public void eachShownAdIsStoredAndReadBack() throws Exception {
        play("ECUnionActivity.loadBannerAd", "ECUnionActivity.loadBannerAd");
        List<AdRecord> records = AdService.queryRecords(game, "ad_record", "adPosId", "1000001467", AdRecord.class);
        // Each load of the banner showed it once, so there are two records; the first has
        // popupCount 1, and storeRecord gives the second 1 + 1 = 2.
        assertEquals(2, records.size());
        AdRecord second = records.get(1);
        assertEquals("BANNER", second.showType);
        assertEquals("banner_1000001467", second.sdkPosId);
        assertEquals("uk", second.sdkConfig);
        assertEquals("uk", second.popupId);
        assertEquals(2, second.popupCount);
    }

    @Test
    public void loadWithParamsAsksPermissionThenReadiesInMode3() throws Exception {
        final List<String> heard = new ArrayList<>();
        // The proxy listener records each called method's name and returns null, which suits the
        // void listener methods.
        IECAdListener listener = (IECAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IECAdListener.class}, (proxy, method, args) -> heard.add(method.getName()) ? null : null);
        AdManager manager = new AdManager(game, listener, ECAdType.REWARDVIDEO);
        manager.loadAdWithParams("1000001470", Collections.singletonMap("level", "3"));
        // The permission is not held yet, so the load waits on the open request and nothing is
        // ready.
        assertFalse(manager.isReady());
        play("allow");
        assertTrue(manager.isReady());
        // Mode 3 makes the ad ready without showing it, so onAdReady is the only event heard.
        assertEquals(Collections.singletonList("onAdReady"), heard);
        // The line must match in full: sdkPosId, mode 3 and the params map, with no load time
        // after them.
        assertTrue(logs("ECAdSDK").contains("REWARDVIDEO config rewardvideo_1000001470 mode 3 params {level=3}"));
    }

    @Test
    public void feedDataReachesGameAsOneJsonString() throws Exception {
        play("ECUnionActivity.showFeedAd");
        // The game's first script call takes the feed data as one JSON string argument.
        JSONObject data = new JSONObject((String) argumentOf(scripts().get(0)));
        assertEquals("FEED ad 1000001466", data.getString("title"));
        for (String key : Arrays.asList("desc", "adLogoUrl", "adLogoText", "adSource", "clickBcnText", "iconUrl", "imageUrl")) {
            assertFalse(key, data.getString(key).isEmpty());
        }
    }

    @Test
    public void selfRenderedClickAndCloseReachFeedAdOnceItHasData() throws Exception {
        // Before any feed data exists, a self-rendered click reaches no feed listener.
        play("ECUnionActivity.feedAdSelfRenderingClick");
        assertFalse(logs("JS FeedAd").contains("feed onAdClick"));
        play("ECUnionActivity.showFeedAd", "ECUnionActivity.feedAdSelfRenderingClick", "ECUnionActivity.feedAdSelfRenderingClose");
        assertTrue(logs("JS FeedAd").containsAll(Arrays.asList("feed onAdClick", "feed onAdDismissed")));
        // AdManager.close removes the view before telling the listener, so no feed view remains.
        assertNull(adView("FEED"));
    }
}
