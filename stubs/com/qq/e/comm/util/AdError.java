/*
 * Stand-in for the ad SDK: the error handed to onNoAD. forIds gives the error for an empty app or
 * position id, or null when both are set.
 */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError forIds(String appId, String posId) {
        if (appId == null || appId.isEmpty()) return new AdError(4001, "appId is empty");
        if (posId == null || posId.isEmpty()) return new AdError(4002, "posId is empty");
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
