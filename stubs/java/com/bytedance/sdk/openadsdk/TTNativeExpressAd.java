// Stand-in for the CSJ (Pangle) ad SDK written for this project, not the SDK.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A native express ad around a placeholder view. */
public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports onRenderSuccess with the view and its size, then onAdShow once it is on screen. */
    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(view, view.getLayoutParams().width,
                    view.getLayoutParams().height);
            view.post(() -> listener.onAdShow(view, 0));
        });
    }

    /** Nothing to release in the stand-in. */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
