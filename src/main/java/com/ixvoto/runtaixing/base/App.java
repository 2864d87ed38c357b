/*
 * Sets up process-wide state once when the application starts. It keeps the application context in
 * a static field for code without a Context, and configures the WeChat API, analytics and
 * social-sharing SDKs before any activity runs.
 */
package com.ixvoto.runtaixing.base;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class App extends Application {
    public static Context APP_CONTEXT;

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    /**
     * Null until onCreate runs. The instance is created and then registered before any screen can
     * use it.
     */
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken from getApplicationContext() rather than this, so holding it statically does not
        // keep any activity alive.
        APP_CONTEXT = getApplicationContext();
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.ixvoto.runtaixing.fileprovider");
    }

}
