package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.widget.ValueEntity;

import org.w3c.dom.Node;

/**
 * An editing mode of the level editor. While it is the active page its toolbar is on the editor's
 * HUD, and the editor hands it the scene touches that the HUD did not take.
 */
public abstract class BaseScene implements org.andengine.c.c.c {
	private final org.andengine.b.a.a.a cameraHud;

	protected BaseScene(final org.andengine.b.a.a.a cameraHud) {
		this.cameraHud = cameraHud;
	}

	public abstract ValueEntity getToolbar();

	/**
	 * Builds one object from its element in a level file; the element's name is getTagName().
	 */
	public abstract void loadFromXml(Node node);

	/**
	 * One element per object, each on its own line.
	 */
	public abstract String toXml();

	public abstract String getTagName();

	/**
	 * Detaches every object of this mode, without undo commands.
	 */
	public abstract void clearShapes();

	/**
	 * Called when the mode becomes the active page.
	 */
	public abstract void enable();

	/**
	 * Called when another mode becomes the active page.
	 */
	public abstract void disable();

	public abstract void cancelSelection();

	public abstract void clearSelection();

	public abstract void moveUp();

	public abstract void moveDown();

	public abstract void bringToFront();

	public abstract void sendToBack();

	/**
	 * Puts the toolbar on the HUD, where it takes touches, and enables the mode.
	 */
	public final void show() {
		cameraHud.attachChild(getToolbar());
		cameraHud.a(getToolbar());
		enable();
	}

	/**
	 * Disables the mode and stops its toolbar taking touches; the caller detaches the toolbar.
	 */
	public final void hide() {
		disable();
		cameraHud.b(getToolbar());
	}
}
