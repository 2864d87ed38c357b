package com.ixvoto.runtaixing.bean;

/**
 * EventBus event telling the screens that points and prizes changed and should be reloaded.
 */
public class RefreshBean {

    public RefreshBean(boolean refresh) {
    }
}
