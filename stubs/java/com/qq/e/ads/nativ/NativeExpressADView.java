// Stand-in for the GDT ad SDK written for this project, not the SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** One placeholder ad: a solid block of the requested size with the word 广告. */
public class NativeExpressADView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * density),
                (int) (size.getHeight() * density)));
        setBackgroundColor(0xFF1E88E5);
        setTextColor(Color.WHITE);
        setTextSize(24);
        setGravity(Gravity.CENTER);
        setText("广告");
    }

    public void render() {
        handler.post(() -> listener.onRenderSuccess(this));
    }

    /** Nothing to release in the stand-in. */
    public void destroy() {
    }
}
