/*
 * Runnable that detaches a ValueEntity from its parent the first time it runs; the detached flag
 * makes every later run a no-op.
 */
package com.bratatia.ninjabees.editor;

import com.bratatia.ninjabees.editor.widget.ValueEntity;

final class DetachOnceRunnable implements Runnable {

	final LevelEditorScene editor;
	
	private boolean detached;
	private final ValueEntity sprite;

	DetachOnceRunnable(LevelEditorScene pEditor, ValueEntity pSprite) {
		editor = pEditor;
		sprite = pSprite;
		detached = false;
	}

	@Override
	public void run() {
		if (!detached) {
			sprite.detachSelf(); 
			detached = true;
		}
	}

}
