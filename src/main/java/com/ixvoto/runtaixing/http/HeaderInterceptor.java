package com.ixvoto.runtaixing.http;

import android.text.TextUtils;

import com.ixvoto.runtaixing.base.App;
import com.ixvoto.runtaixing.util.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored user's token as the "token" header; requests made before login go without it.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserManager.getUserManager(App.getAppContext()).getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
