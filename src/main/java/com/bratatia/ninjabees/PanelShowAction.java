/*
 * Dialog whose OK handler closes the scene's menu, then makes the given panel and the scene's page
 * label visible.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

final class PanelShowAction extends BaseDialog {
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	private final org.andengine.c.f.b_2 panel;
	
	/*
	 * Constructors
	 */
	PanelShowAction(LevelSelectScene2 scene, GameContext gameContext, org.andengine.c.f.b_2 panel) {
		super(gameContext);
		this.scene = scene;
		this.panel = panel;
	}

	@Override
	public void onOkClicked() {
		
		scene.closeMenu();
		panel.setVisible(true);
		scene.pageLabel.setVisible(true);
		
	}

}
