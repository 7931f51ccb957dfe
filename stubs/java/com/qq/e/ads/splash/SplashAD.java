// Stand-in for the GDT ad SDK written for this project, not the SDK: it shows a placeholder
// instead of fetching an ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash ad: a solid block with the word 广告 that counts down fetchDelay ms, then reports
 * dismissed. A tap on the skip view dismisses it at once.
 */
public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, View skipView, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        Log.i("SplashAD", "appId=" + appId + " posId=" + posId);
    }

    public void fetchAndShowIn(ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setBackgroundColor(0xFF1E88E5);
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setText("广告");
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onADPresent);
        Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                // Reported once, by the countdown or by the skip view, whichever comes first.
                handler.removeCallbacks(this);
                skipView.setOnClickListener(null);
                listener.onADDismissed();
            }
        };
        handler.postDelayed(dismiss, fetchDelay);
        skipView.setOnClickListener(v -> dismiss.run());
    }
}
