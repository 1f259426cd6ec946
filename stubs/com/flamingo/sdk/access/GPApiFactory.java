// Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access), which can't be had here: called members only.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    /** The api handed out last, so that a test can reach the channel's side. */
    public static IGPApi lastApi;

    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        lastApi = new IGPApi();
        callback.onCallBack(lastApi);
    }
}
