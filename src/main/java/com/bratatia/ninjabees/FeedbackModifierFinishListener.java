/*
 * Modifier listener for FeedbackDialog.slideOut. The one-argument a does nothing, and the
 * two-argument a runs the stored Runnable. That is how the like and dislike results are deferred
 * until the exit animation reports back.
 */
package com.bratatia.ninjabees;

final class FeedbackModifierFinishListener implements org.andengine.c.a.j {
	final FeedbackDialog dialog;
    // =========================================================
    // INSTANCE VARIABLES
    // =========================================================
    private final Runnable onFinish;
    // =========================================================
    // CONSTRUCTORS
    // =========================================================

    FeedbackModifierFinishListener(FeedbackDialog dialog, Runnable onFinish) {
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
		// A null onFinish is accepted and simply skipped.
		if (onFinish != null) {
            onFinish.run();
        }
    }
}
