package com.ec.union.ad.sdk.platform;

import com.ec.ke.shen.AdConfig;
import com.ec.union.ad.sdk.pri.core.AdManager;

import java.util.Collections;
import java.util.List;

/**
 * The content of a ready feed ad, for a game that draws the ad itself; its clicks and closes go
 * back to the ad.
 */
public class ECFeedAdData {

    private final AdManager manager;
    private final AdConfig config;

    public ECFeedAdData(AdManager manager, AdConfig config) {
        this.manager = manager;
        this.config = config;
    }

    public String getTitle() {
        return config.title;
    }

    public String getDesc() {
        return config.desc;
    }

    public String getAdLogoUrl() {
        return config.logoUrl;
    }

    public String getAdLogoText() {
        return config.logoText;
    }

    public String getAdSource() {
        return config.source;
    }

    public String getClickBtnText() {
        return config.buttonText;
    }

    public List<String> getIconUrls() {
        return Collections.singletonList(config.iconUrl);
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(config.imageUrl);
    }

    /** A click on the self-rendered ad, reported as a tap on the ad is. */
    public void onClick() {
        manager.click();
    }

    /** The game closed the self-rendered ad. */
    public void onClose() {
        manager.close();
    }
}
