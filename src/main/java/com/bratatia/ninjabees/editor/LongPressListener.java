/*
 * Opens a rename dialog for the row under a long hold. Once the reported time exceeds 2000 and no
 * dialog has fired since the last reset, the first row whose a_ accepts the point gets an input
 * dialog. The dialog is prefilled with the row's current name and carries a RenameCallback.
 * longPressFired blocks repeat dialogs during one hold until the five-argument callback clears it.
 */
package com.bratatia.ninjabees.editor;

import java.util.Iterator;

import org.andengine.input.a.b.f;
import org.andengine.input.a.b.g;

final class LongPressListener implements g {

	final LayerPanel panel;
	private final EditorHost dialogs;
	// Flag to prevent re-launching the rename-layer dialog
	// for as long as the user holds the button
	private boolean longPressFired;

	LongPressListener(LayerPanel panel, EditorHost dialogs) {
		
		this.panel = panel;
		this.dialogs = dialogs;
		this.longPressFired = false;
	}

	@Override
	public final void a(long pTimeRequired, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(!longPressFired && pTimeRequired > 2000) {
			Iterator<Layer> iter = panel.layers.iterator();
			while(iter.hasNext())
			{
				Layer layer = iter.next();
				if(layer.row.a_(pTouchAreaLocalX, pTouchAreaLocalY)) {
					longPressFired = true;
					
					dialogs.showInputDialog("Rename layer", "Enter a new name for layer",
							layer.nameLabel.c().toString(), new RenameCallback(this, layer));
					break;
				}
			}
		}
	}

	@Override
	public final void a(f pSceneTouchEvent, long pDownTime, int pPointerID,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reset the long press
		longPressFired = false;
	}

	@Override
	public final void a(float pAccumulatedX, float pAccumulatedY)
	{
	}

}
