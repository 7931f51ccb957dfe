// Stand-in for the GDT ad SDK written for this project, not the SDK.
package com.qq.e.comm.util;

/** Why no ad came back. The stand-ins always deliver an ad, so none is reported. */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
