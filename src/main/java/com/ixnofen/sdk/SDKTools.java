/*
 * Reads one application meta-data value from the manifest as text.
 */
package com.ixnofen.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SDKTools {

    /**
     * application的meta-data，以文本返回（数字如1001也是"1001"）；没有时返回null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Both checks matter: metaData is null when the manifest declares no meta-data at all,
            // and get(key) is null for a missing key.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package-not-found error is only printed, and the method returns null as it does
            // for a missing key.
            e.printStackTrace();
        }
        return null;
    }
}
