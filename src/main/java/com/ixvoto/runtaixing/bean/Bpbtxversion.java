package com.ixvoto.runtaixing.bean;

/**
 * The newest app version. isForceUpdate "1" means the update may not be declined.
 */
public class Bpbtxversion {

    private String versionCode;
    private String isForceUpdate;
    private String url;

    public String getVersionCode() {
        return versionCode;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getUrl() {
        return url;
    }
}
