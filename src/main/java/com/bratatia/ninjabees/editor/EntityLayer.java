package com.bratatia.ninjabees.editor;

import java.util.ArrayList;

import org.andengine.c.c_2;

/**
 * A logical layer of entities within a Layer.
 */
public final class EntityLayer {
	public final ZOrderManager zOrder;
	public final Layer manager;
	/**
	 * Holds every member whether hidden or not; zOrder holds only entities of visible layers.
	 */
	public final ArrayList<c_2> entities = new ArrayList<>();
	public boolean visible = true;

	public EntityLayer(ZOrderManager zOrder, Layer manager) {
		this.zOrder = zOrder;
		this.manager = manager;
	}

	/**
	 * Remove an entity. Detach it from the zOrder only while the layer is visible.
	 */
	public final void removeEntity(c_2 entity) {
		// A hidden layer's entities were already detached when it was hidden.
		if (visible) {
			zOrder.detach(entity);
		}
		entities.remove(entity);
	}

	/**
	 * Add an entity to this layer. Attaches to the zOrder only if layer is visible.
	 * @param inTheMiddle if true, insert at proper z-position; if false, append at top
	 */
	public final void addEntity(c_2 entity, boolean inTheMiddle) {
		entities.add(entity);
		// In a hidden layer the entity is attached later, on top, when the layer is shown.
		if (visible) {
			zOrder.attach(entity, inTheMiddle);
		}
	}
}
