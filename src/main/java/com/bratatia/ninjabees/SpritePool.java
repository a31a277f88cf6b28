/*
 * Pool of plain sprites that share one texture and vertex buffer manager. a() builds a sprite,
 * hides it, stops its updates and adds it to sceneLayer. a(Object) hides and freezes a sprite
 * again, and b(Object) lets it update and shows it. Sprites remain in sceneLayer between uses, so
 * reuse only flips these two flags.
 */
package com.bratatia.ninjabees;

import org.andengine.e.a.e.a;
import org.andengine.opengl.d.d.b;

final class SpritePool extends a {
	final GameScene game;
	private final b texture;
	private final org.andengine.opengl.e.e vertexBufferObjectManager; 
	
	SpritePool(GameScene game, b texture, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(80, 20, 80);
		this.game = game;
		this.texture = texture;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}
	
	@Override
	protected final Object a() {
		org.andengine.c.e.h sprite = new org.andengine.c.e.j(0.0F, 0.0F, this.texture, this.vertexBufferObjectManager);
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
		this.game.sceneLayer.addSprite(sprite);
		return sprite;
	}
	
	@Override
	protected final void a(Object item) {
		org.andengine.c.e.h sprite = (org.andengine.c.e.h)item;
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
	}
	
	@Override
	protected final void b(Object item) {
		org.andengine.c.e.h sprite = (org.andengine.c.e.h)item;
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
	}
}
