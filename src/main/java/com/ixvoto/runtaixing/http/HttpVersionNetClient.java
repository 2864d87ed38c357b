/*
 * Keeps its own Retrofit client for a single request, bpbtxversion, sent to the same base URL as
 * HttpNetClient but through a separate OkHttp instance and connection pool. The setup matches the
 * other clients: 8-second connect and 10-second read and write timeouts, the header interceptor,
 * Gson and RxJava2 adapters. getInstance builds it lazily and only once through the holder class.
 */
package com.ixvoto.runtaixing.http;

import com.ixvoto.runtaixing.bean.Bpbtxversion;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpVersionNetClient {

    private static final String BASE_URL = "http://api-main.example/";

    private HttpApi mHBService;

    ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(@NonNull Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }

    public static HttpVersionNetClient getInstance() {
        return HttpVersionNetClient.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HttpVersionNetClient INSTANCE = new HttpVersionNetClient();
    }

    private HttpVersionNetClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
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
     * Unlike the other clients, this accepts any RxJava Observer rather than a BaseObserver, so
     * the caller must implement onSubscribe, onNext, onError and onComplete itself. The request
     * runs on the IO scheduler and callbacks arrive on the main thread.
     */
    public void  bpbtxversion(Observer<Bpbtxversion> observer) {
        mHBService.bpbtxversion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
