// Stand-in for the CSJ (Pangle) ad SDK written for this project, not the SDK.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A splash ad around a placeholder view. It has no countdown and no skip button of its own, so
 * it never reports onAdSkip or onAdTimeOver: the caller closes the splash.
 */
public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    /** The stand-in never counts down, so this changes nothing. */
    public void setNotAllowSdkCountdown() {
    }

    /** Reports onAdShow once the view is on screen (View.post runs after it is attached). */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.post(() -> listener.onAdShow(view, 0));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
