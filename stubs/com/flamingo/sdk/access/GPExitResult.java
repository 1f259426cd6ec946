// Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access), which can't be had here: called members only.
package com.flamingo.sdk.access;

public class GPExitResult {
    /** 1 the player confirmed exit, 0 the player closed the exit dialog */
    public int mResultCode;
}
