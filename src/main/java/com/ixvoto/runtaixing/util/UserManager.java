package com.ixvoto.runtaixing.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvoto.runtaixing.bean.UserInfo;

/**
 * Reads the user LoginActivity stores as JSON under "tocken" in the "run_tx" preferences. Each
 * getUserManager call reads the store afresh, so a login or logout is seen at once.
 */
public class UserManager {

    private UserInfo user;

    private UserManager(Context context) {
        String json = preferences(context).getString("tocken", null);
        if (!TextUtils.isEmpty(json)) {
            user = new Gson().fromJson(json, UserInfo.class);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("run_tx", Context.MODE_PRIVATE);
    }

    public static UserManager getUserManager(Context context) {
        return new UserManager(context);
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public UserInfo getUser() {
        return user;
    }

    public String getToken() {
        return user == null ? null : user.getToken();
    }

    public String getIsSeller() {
        return user == null ? null : user.getIsSeller();
    }

    public static void cleanUser(Context context) {
        preferences(context).edit().remove("tocken").commit();
    }
}
