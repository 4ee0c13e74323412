package com.jalnovio.us.http;

import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber of one API call: start, data, or a failure with its message and code.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        onRequestStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailure(e.getMessage(), ((ApiException) e).getCode());
        } else if (e instanceof IOException) {
            // no connection, refused, timed out...
            onFailure(App.getAppContext().getString(R.string.http_exception_network), -1);
        } else {
            onFailure(e.getMessage(), -1);
        }
    }

    protected abstract void onRequestStart();

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String msg, int code);
}
