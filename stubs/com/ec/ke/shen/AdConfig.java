package com.ec.ke.shen;

/**
 * Ad backend stand-in: a placement's config and the ad's content, as the config server answers it.
 */
public class AdConfig {

    public String posId;
    public String adType;
    public boolean fullScreen;
    public String sdkType;
    public String sdkVersion;
    public String sdkPosId;
    /** The params that went with the request, as JSON; empty when there were none. */
    public String sdkConfig;
    public String title;
    public String desc;
    public String logoUrl;
    public String logoText;
    public String source;
    public String buttonText;
    public String iconUrl;
    public String imageUrl;
}
