// Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access), which can't be had here: called members only.
// A plain stand-in of the channel's api: it signs players in with made-up accounts, keeps what it is
// sent, and answers every buy unpaid (cancelled) unless a test's own call sets buyResult.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IGPApi {
    private static int players;

    private boolean initOk;
    private String uin;
    private String token;
    private String accountName;
    private IGPSDKInnerEventObserver observer;

    /** Lifecycle calls and player uploads as they arrived, for a test to read. */
    public final List<String> calls = new ArrayList<>();
    public GPSDKPlayerInfo playerInfo;
    public GPSDKGamePayment payment;
    /** Only a test's own call changes these: the buy result (4 cancelled: unpaid), the login result, the next token. */
    public int buyResult = 4;
    /** The player's answer in the channel's exit dialog: 1 exit, 0 close the dialog. */
    public int exitResult = 1;
    public int loginResult = 0;
    public String nextToken;

    public void setLogOpen(boolean open) {
    }

    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        this.observer = observer;
    }

    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        initOk = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = initOk ? 0 : 2;
        obsv.onInitFinish(result);
    }

    public void login(Activity activity, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        result.mErrCode = initOk ? loginResult : 1;
        if (result.mErrCode == 0 && uin == null) {
            signIn();
        }
        obsv.onFinish(result);
    }

    public void reLogin(Activity activity, IGPUserObsv obsv) {
        login(activity, obsv);
    }

    /** The channel's own "switch account" menu: another player signs in. */
    public void switchAccount() {
        signIn();
        observer.onSdkSwitchAccount();
    }

    private void signIn() {
        players++;
        uin = "gp" + players;
        token = nextToken != null ? nextToken : "tk" + System.nanoTime();
        accountName = "player" + players;
    }

    public String getLoginUin() {
        return uin;
    }

    public String getLoginToken() {
        return token;
    }

    public String getAccountName() {
        return accountName;
    }

    public void logout() {
        uin = null;
        observer.onSdkLogout();
    }

    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        upload("createPlayerInfo", info, obsv);
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        upload("uploadPlayerInfo", info, obsv);
    }

    private void upload(String call, GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        calls.add(call);
        playerInfo = info;
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        this.payment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = buyResult;
        obsv.onPayFinish(result);
    }

    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitResult;
        obsv.onExitFinish(result);
    }

    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public void onStart(Context context) {
        calls.add("onStart");
    }

    public void onPause(Context context) {
        calls.add("onPause");
    }

    public void onResume(Context context) {
        calls.add("onResume");
    }

    public void onStop(Context context) {
        calls.add("onStop");
    }

    public void onDestroy(Context context) {
        calls.add("onDestroy");
    }

    public void onRestart(Context context) {
        calls.add("onRestart");
    }

    public void onNewIntent(Context context) {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }
}
