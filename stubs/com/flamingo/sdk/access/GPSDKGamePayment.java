// Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access), which can't be had here: called members only.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
    public String mItemId;
    public Activity mCurrentActivity;
    public String mItemName;
    public String mPaymentDes;
    public float mItemPrice;
    public float mItemOrigPrice;
    public float mRate;
    public int mItemCount;
    public String mSerialNumber;
    public String mReserved;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
}
