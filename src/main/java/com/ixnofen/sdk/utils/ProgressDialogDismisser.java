/*
 * Closes the owner's dialog and clears the reference, so the next show builds a new one; if no
 * dialog exists, it does nothing.
 */
package com.ixnofen.sdk.utils;

/**
 * dismiss ProgressDialog
 */
final class ProgressDialogDismisser implements Runnable{
    final ProgressDialogUtils owner;
    ProgressDialogDismisser(ProgressDialogUtils owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.getProgressDialog() != null) {
            owner.getProgressDialog().dismiss();
            // Setting the reference to null is what makes ProgressDialogShower create a fresh
            // dialog next time.
            owner.setProgressDialog(null);
        }
    }
}
