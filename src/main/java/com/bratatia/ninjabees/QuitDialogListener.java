/*
 * Answers QuitDialog gives once its slide-out ends: onConfirm for yes and onCancel for no.
 */
package com.bratatia.ninjabees;

public interface QuitDialogListener {
	void onConfirm();
	void onCancel();
}
