package com.ixvoto.runtaixing.bean;

/**
 * A named place and its address.
 */
public class GetLocationBean {

    private String title;
    private String location;

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }
}
