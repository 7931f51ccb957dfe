// Stand-in for the CSJ (Pangle) ad SDK written for this project, not the SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/** Answers every request with one placeholder ad (a solid block with the word 广告). */
public class TTAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * This stub ignores timeout and never calls onError or onTimeout, always posting a loaded
     * placeholder; the SDK fetches an ad over the network and can fail or time out.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        Log.i("TTAdNative", "loadSplashAd codeId=" + slot.codeId);
        TTSplashAd ad = new TTSplashAd(placeholder(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> listener.onSplashAdLoad(ad));
    }

    /** One ad as wide as the slot's express width, half as high. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Log.i("TTAdNative", "loadNativeExpressAd codeId=" + slot.codeId);
        int width = (int) slot.expressViewWidth;
        TTNativeExpressAd ad = new TTNativeExpressAd(placeholder(width, width / 2));
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    private TextView placeholder(int width, int height) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setBackgroundColor(0xFFFF7043);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setText("广告");
        return view;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
