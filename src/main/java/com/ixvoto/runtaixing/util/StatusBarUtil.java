package com.ixvoto.runtaixing.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons between dark (for light bars) and light (for dark bars).
 */
public class StatusBarUtil {

    /**
     * @param dark true for dark icons and text, false for light ones
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Light icons and text, for a dark status bar.
     */
    public static void StatusBarDarktMode(Activity activity) {
        StatusBarLightMode(activity, false);
    }
}
