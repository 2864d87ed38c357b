/*
 * Stand-in for the Umeng share SDK (not served): an image by its URL, a link's thumbnail. The
 * share chooser sends text only, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
