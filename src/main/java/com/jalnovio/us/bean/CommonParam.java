/*
 * Holds the per-request context as plain strings and offers only setters, so the values leave this
 * object only when its fields are read directly, as a JSON serializer does. Every field is a
 * String, timestamp and versions included, so numbers travel quoted.
 */
package com.jalnovio.us.bean;

/**
 * Request context sent with every call as the Base64 JSON "xndata" header.
 */
public class CommonParam {
    /**
     * A field whose setter is never called stays null.
     */
    private String requestId;
    private String requestAgent;
    private String deviceId;
    private String osVersion;
    private String sdkVersion;
    private String phoneModel;
    private String marketId;
    private String appVersion;
    private String appName;
    /**
     * Kept as text, so the caller decides its unit and format before setting it.
     */
    private String timestamp;
    private String accountId;
    /**
     * Together with accountId this identifies the signed-in user on each request.
     */
    private String accessToken;
    private String phoneNum;
    private String appChannelName;
    private String versionName;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestAgent(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAppChannelName(String appChannelName) {
        this.appChannelName = appChannelName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
