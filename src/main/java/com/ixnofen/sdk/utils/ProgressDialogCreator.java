/*
 * Replaces the owner's dialog with a new non-cancelable spinner ProgressDialog for the given
 * activity. It is run synchronously, either from the owner's main-thread handler on FLAG_INIT or
 * through createProgressDialog.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * create ProgressDialog
 */
final class ProgressDialogCreator implements Runnable{

    final ProgressDialogUtils owner;
    final Activity activity;

    ProgressDialogCreator(ProgressDialogUtils owner,Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (owner.getProgressDialog() != null) {
            // owner.dismiss() only posts a FLAG_DISMISS message. That message runs later and acts
            // on whatever dialog the owner holds at that moment, which may be the one created just
            // below.
            owner.dismiss();
        }
        owner.setProgressDialog(new ProgressDialog(activity));
        owner.getProgressDialog().setProgressStyle(ProgressDialog.STYLE_SPINNER);
        owner.getProgressDialog().setCancelable(false);
        owner.getProgressDialog().setCanceledOnTouchOutside(false);
    }
}
