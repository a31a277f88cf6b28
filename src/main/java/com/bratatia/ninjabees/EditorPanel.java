/*
 * A BaseDialog built with fixed sizing arguments. Its OK button only asks the owning
 * ArenaBrowserScene to dismiss its current dialog.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

final class EditorPanel extends BaseDialog {
	
	EditorPanel(ArenaBrowserScene screen, GameContext gameManager) {
		super(gameManager, 400, 400, true, 10);
		this.screen = screen;
	}

	final ArenaBrowserScene screen;

	@Override
	public final void onOkClicked() {
		screen.dismissDialog();
	}
	
}
