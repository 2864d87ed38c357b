package com.ixvoto.runtaixing.bean;

/**
 * The description of a find-list entry, shown as a page.
 */
public class FindOneBean {

    private String description;

    public String getDescription() {
        return description;
    }
}
