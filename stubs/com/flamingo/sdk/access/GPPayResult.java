// Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access), which can't be had here: called members only.
package com.flamingo.sdk.access;

public class GPPayResult {
    /** 0 paid, 4 cancelled by the player; the other codes are errors or states */
    public int mErrCode;

    @Override
    public String toString() {
        return "GPPayResult{mErrCode=" + mErrCode + "}";
    }
}
