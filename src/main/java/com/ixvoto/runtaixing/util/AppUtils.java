package com.ixvoto.runtaixing.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * @return the installed version code of this app as text, "" if it cannot be read
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
