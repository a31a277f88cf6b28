/*
 * Turns the properties dialog's texts into a new CanvasSize when OK is pressed and passes it to
 * the size callback. Height is derived from width, grid size and family id come from the previous
 * model, and every other value is parsed from its label.
 */
package com.bratatia.ninjabees.editor;

import android.content.DialogInterface;

import org.andengine.e.h.a;

import com.bratatia.ninjabees.level.CanvasSize;

final class ApplyPropertiesClickListener implements DialogInterface.OnClickListener {
	final PropertiesDialog dialog;
	private final CanvasSize model;
	private final SizeSelectionCallback callback;

	ApplyPropertiesClickListener(PropertiesDialog _dialog, 
			CanvasSize _model,
			SizeSelectionCallback _callback) {
		dialog = _dialog;
		model = _model;
		callback = _callback;
	}


	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Float.parseFloat throws NumberFormatException on any non-numeric label, here or below,
		// and then no callback is made.
		final float width = a.c(
				Float.parseFloat(
						dialog.widthLabel.getText().toString()));

		// the height keeps the 480:800 ratio to the width, rounded down to a multiple of the grid size
		float height = 480.0F * (width / 800.0F);

		// Example: width 1000 gives height 600; with grid size 64 the remainder 24 is removed,
		// leaving 576. A grid size of 0 makes the remainder NaN.
		height -= height % model.gridSize; 

		// The three scale factors undo the dialog's scaling: the o and p labels are multiplied by
		// 10 and the s label is divided by 10.
		CanvasSize newModel = new CanvasSize(
				width,
				height,
				model.gridSize,
				model.familyId,
				dialog.nameView.getText().toString(),
				dialog.descriptionView.getText().toString(),

				Float.parseFloat(dialog.dLabel.getText().toString()),
				Float.parseFloat(dialog.eLabel.getText().toString()),

				Float.parseFloat(dialog.oLabel.getText().toString()) * 10,

				Float.parseFloat(dialog.fLabel.getText().toString()),
				Float.parseFloat(dialog.gLabel.getText().toString()),
				Float.parseFloat(dialog.hLabel.getText().toString()),
				Float.parseFloat(dialog.iLabel.getText().toString()),
				Float.parseFloat(dialog.jLabel.getText().toString()),
				Float.parseFloat(dialog.kLabel.getText().toString()),

				Float.parseFloat(dialog.pLabel.getText().toString()) * 10,

				dialog.checkBox.isChecked(),		

				Float.parseFloat(dialog.rLabel.getText().toString()),
				Float.parseFloat(dialog.sLabel.getText().toString()) / 10,

				Float.parseFloat(dialog.tLabel.getText().toString()));

		callback.onSizeSelected(newModel);
	}
}
