package com.daldania.story.callback;

/**
 * Single-method callback that receives one String result.
 */
public interface StringCallback {

    void onString(String str);

}
