package com.daldania.story.net;

import com.daldania.story.BaseView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Transformers for the screens' requests: each subscribes on Schedulers.io(), delivers on the
 * main thread and ends with the screen (BaseView.bindLifecycle()).
 */
public class RxComposer {

    /**
     * Nothing shown to the user (background loads).
     */
    public static <T> ObservableTransformer<T, T> commonSilence(BaseView view) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<T>bindLifecycle());
    }

    /**
     * The loading dialog while the request runs; a failure is toasted.
     */
    public static <T> ObservableTransformer<T, T> commonProgress(BaseView view) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.showLoading())
                .doOnError(e -> view.showToast(errorMessage(e)))
                .doFinally(view::hideLoading)
                .compose(view.<T>bindLifecycle());
    }

    /**
     * Drives the refresh layout: setLoading(!loadMore) on subscribe, setRefreshEnabled(!loadMore)
     * at the end (finish refresh, or finish load more); a failure is toasted.
     */
    public static <T> ObservableTransformer<T, T> commonRefresh(BaseView view, boolean loadMore) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.setLoading(!loadMore))
                .doOnError(e -> view.showToast(errorMessage(e)))
                .doFinally(() -> view.setRefreshEnabled(!loadMore))
                .compose(view.<T>bindLifecycle());
    }

    /**
     * For an HTTP error, the "error" text of the backend's JSON body (e.g. a wrong password);
     * otherwise the exception's message.
     */
    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // peek() leaves the buffered body for any later reader.
                String body = ((HttpException) e).response().errorBody().source().peek().readUtf8();
                JsonElement error = JsonParser.parseString(body).getAsJsonObject().get("error");
                if (error != null) {
                    return error.getAsString();
                }
            } catch (Exception ignored) {
                // Not the backend's JSON: fall back to the status line.
            }
        }
        return e.getMessage() != null ? e.getMessage() : "请求失败";
    }
}
