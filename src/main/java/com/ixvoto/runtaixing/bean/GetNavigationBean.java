package com.ixvoto.runtaixing.bean;

/**
 * A broadcaster: name and avatar url.
 */
public class GetNavigationBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
