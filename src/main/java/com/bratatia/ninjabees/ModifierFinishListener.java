/*
 * Modifier listener for QuitDialog.slideOut. The one-argument a is empty, and the two-argument a
 * runs the stored Runnable. This is what delays onConfirm or onCancel until the exit path reports
 * back.
 */
package com.bratatia.ninjabees;

final class ModifierFinishListener implements org.andengine.c.a.j {
	final QuitDialog dialog;
    // =========================================================
    // INSTANCE VARIABLES
    // =========================================================
    private final Runnable onFinish;
    // =========================================================
    // CONSTRUCTORS
    // =========================================================

    ModifierFinishListener(QuitDialog dialog, Runnable onFinish) {
        this.dialog = dialog;
		this.onFinish = onFinish;
    }

    // =========================================================
    // IMPLEMENTED METHODS
    // =========================================================

    @Override
    public final void a(Object pItem) {
    }

    @Override
    public final void a(org.andengine.e.i.f pModifier, Object pItem) {
		// onFinish may be null, in which case nothing runs.
		if (onFinish != null) {
            onFinish.run();
        }
    }
}
