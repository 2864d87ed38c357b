/*
 * Stand-in for the Umeng share SDK (not served): accepts the platform keys. The share stand-in
 * (ShareAction) goes through Android's own share chooser, which needs none of them.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
