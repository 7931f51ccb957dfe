// Stand-in for the Umeng analytics SDK written for this project, not the SDK: it only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel
                + " deviceType=" + deviceType);
    }
}
