/*
 * Builds one client for HttpApi and uses it for the login flow: sendSms first to get a code, then
 * login with that code. Each wrapper subscribes the caller's BaseObserver so the request runs on
 * the io scheduler. The result arrives on the main thread, where the observer may touch views.
 * HeaderInterceptor adds the stored token whenever there is one.
 */
package com.ixvoto.runtaixing.http;

import com.ixvoto.runtaixing.bean.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpLoginClient {

    private static final String BASE_URL = "http://api-main.example/";

    private HttpApi mHBService;

    /**
     * The JVM builds SingletonHolder, and with it the client, only on the first getInstance call.
     * Class initialisation is thread-safe.
     */
    public static HttpLoginClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HttpLoginClient INSTANCE = new HttpLoginClient();
    }

    private HttpLoginClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 8 s to connect, and 10 s each to read and write. A request past these limits fails with
        // an IOException that reaches the observer's onError.
        builder.connectTimeout(8000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new HeaderInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        mHBService = retrofit.create(HttpApi.class);
    }

    /**
     * 发送短信验证码
     *
     * @param phone    手机号
     * @param observer
     */
    public void sendSms(String phone, BaseObserver<Object> observer) {
        mHBService.sendSms(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证码登录，首次登录即注册
     *
     * @param phone          手机号
     * @param code           验证码
     * @param invitationCode 邀请码，可为空
     * @param observer
     */
    public void login(String phone, String code, String invitationCode, BaseObserver<UserInfo> observer) {
        mHBService.login(phone, code, invitationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
