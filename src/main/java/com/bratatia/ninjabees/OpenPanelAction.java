/*
 * BaseDialog whose OK click hides the browser's loading popup and makes the given panel and the
 * browser's page label visible.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

final class OpenPanelAction extends BaseDialog {
	final LevelBrowserScene owner;
	private final org.andengine.c.f.b_2 panel;

	OpenPanelAction(LevelBrowserScene owner, GameContext resources, org.andengine.c.f.b_2 panel) {
		super(resources);
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public final void onOkClicked() {
		owner.hideLoadingPopup();
		panel.setVisible(true);
		owner.pageLabel.setVisible(true);
	}
}
