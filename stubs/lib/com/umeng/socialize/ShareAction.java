/*
 * Stand-in for the Umeng share SDK (not served): shares a web link through Android's own share
 * chooser (ACTION_SEND, text/plain): the title as subject, and the title, description and link as
 * text. The chooser lists every app that can receive it, not only the display list's platforms,
 * and does not say which one was picked, so the listener hears of no platform (null): onStart
 * before the chooser opens, onResult once it is open.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl());
        listener.onStart(null);
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
        listener.onResult(null);
    }
}
