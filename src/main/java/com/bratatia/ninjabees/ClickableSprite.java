/*
 * Menu sprite that calls the menu's onLikePressed when event.f() holds for a touch.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

final class ClickableSprite extends org.andengine.c.e.j {

	final MainMenuScene menu;
	
	ClickableSprite(final MainMenuScene menu, final float x, final float y, final b pTextureRegion, final org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, pTextureRegion, vertexBufferObjectManager);
		this.menu = menu;
	}
	
	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float localX, final float localY) {
		boolean consumed = false;
		// Reports the event as consumed only when the like action ran; every other event returns
		// false.
		if(event.f()) {
			menu.onLikePressed();
			consumed = true;
		}
		return consumed;
	}
}
