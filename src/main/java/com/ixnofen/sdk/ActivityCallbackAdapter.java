/*
 * Empty lifecycle hooks; a channel plugin subclasses this, overrides only the callbacks it needs,
 * and JZSDK forwards the game Activity's calls to the registered instance.
 */
package com.ixnofen.sdk;

import android.content.Intent;

/**
 * 游戏Activity生命周期回调，由渠道插件通过JZSDK.setActivityCallback设置；默认什么都不做
 */
public class ActivityCallbackAdapter {

    public void onCreate() { }

    public void onStart() { }

    public void onPause() { }

    public void onResume() { }

    public void onStop() { }

    public void onDestroy() { }

    public void onRestart() { }

    public void onNewIntent(Intent newIntent) { }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
