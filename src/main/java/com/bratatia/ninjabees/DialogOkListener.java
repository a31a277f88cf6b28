/*
 * Click callback for BaseDialog's OK button. a() hands off to the dialog's onOkClicked, so each
 * subclass decides what OK does.
 */
package com.bratatia.ninjabees;

final class DialogOkListener implements org.andengine.c.e.e {
    final BaseDialog dialog;

    DialogOkListener(BaseDialog baseDialog) {
        dialog = baseDialog;
    }

    @Override
    public final void a() {
        dialog.onOkClicked();
    }
}
