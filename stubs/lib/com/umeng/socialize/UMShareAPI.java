/*
 * Stand-in for the Umeng share SDK (not served): the SDK entry that activity results are forwarded
 * to. ShareAction's chooser sends no result back, so it only accepts the call.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
