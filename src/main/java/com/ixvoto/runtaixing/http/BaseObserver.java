package com.ixvoto.runtaixing.http;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads the envelope: success gives onSuccess(data), a refusal shows the server's message and
 * gives onFail(), a transport or parse error gives onError.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final int CODE_SUCCESS = 200;

    public BaseObserver(Context context) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response.getData());
        } else {
            ToastUtils.showShort(response.getMsg());
            onFail();
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(new ResponseException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFail();

    public abstract void onError(ResponseException e);
}
