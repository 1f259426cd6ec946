/*
 * Shows the owner's dialog with the title and message stored by the last show call, building the
 * dialog first if init has not run yet or a dismiss has cleared it.
 */
package com.ixnofen.sdk.utils;

/**
 * show ProgressDialog
 */
final class ProgressDialogShower implements Runnable{
    final ProgressDialogUtils owner;
    ProgressDialogShower(ProgressDialogUtils owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        //避免两次初始化
        if (owner.getProgressDialog() == null) {
            owner.createProgressDialog(owner.getActivity());
        }
        // The title and message are read when this runs, not when show was called. If show is
        // called twice before the handler runs, both displays use the later text.
        owner.getProgressDialog().setTitle(owner.getTitle());
        owner.getProgressDialog().setMessage(owner.getMessage());
        owner.getProgressDialog().show();
    }
}
