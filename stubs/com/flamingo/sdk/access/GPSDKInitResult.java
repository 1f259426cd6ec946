// Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access), which can't be had here: called members only.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    /** 0 success, 1 network error, 2 config error, 3 game needs an update */
    public int mInitErrCode;
}
