package com.daldania.story.net;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer requests subscribe with: callers write onNext; a failure or the end only logs
 * unless overridden. onError accepts null (SplashActivity calls onError(null) itself).
 */
public abstract class SimpleDisObserver<T> extends DisposableObserver<T> {

    private static final String TAG = "SimpleDisObserver";

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
