/*
 * Hosts the game screen and forwards every Activity lifecycle callback, plus new intents and
 * activity results, to the JZSDK singleton, always after the platform's super call. onCreate
 * passes this activity to init before forwarding onCreate itself, so init comes ahead of every
 * other forwarded call. JobsTest.lifecycleReachesTheChannel checks the order in which these calls
 * reach the channel.
 */
package com.sollerel.mxsg.cqzj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnofen.sdk.JZSDK;
import com.sollerel.mxsg.cqzj.guopan.R;

/**
 * 游戏主界面：初始化JZSDK并把生命周期转给它
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        JZSDK.getInstance().init(this);
        JZSDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JZSDK.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZSDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZSDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JZSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZSDK.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After onRestart, Android calls onStart and onResume again, so the channel hears
        // onRestart, onStart and onResume in that order.
        JZSDK.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JZSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
