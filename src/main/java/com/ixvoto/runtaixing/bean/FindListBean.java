package com.ixvoto.runtaixing.bean;

/**
 * One entry of a find list.
 */
public class FindListBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
