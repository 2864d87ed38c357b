package com.ixvoto.runtaixing.bean;

/**
 * EventBus event asking the bugle tab to show one of its four pages, "0" to "3".
 */
public class BugleEvent {

    private String id;

    public BugleEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
