package com.ixvoto.runtaixing.bean;

import java.io.Serializable;

/**
 * One paragraph of a travel group. Serializable, the list travels in an intent.
 */
public class QueryTravelByGroupId implements Serializable {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
