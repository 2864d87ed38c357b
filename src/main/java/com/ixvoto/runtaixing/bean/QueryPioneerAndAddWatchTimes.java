package com.ixvoto.runtaixing.bean;

import java.io.Serializable;

/**
 * One paragraph of a vanguard's story. Serializable, the list travels in an intent.
 */
public class QueryPioneerAndAddWatchTimes implements Serializable {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
