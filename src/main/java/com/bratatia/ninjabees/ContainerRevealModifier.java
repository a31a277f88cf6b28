/*
 * Subclass used by ResultScene. When its c is invoked it first runs the inherited handling, then
 * attaches the scene's label and button container so it becomes visible.
 */
package com.bratatia.ninjabees;

final class ContainerRevealModifier extends org.andengine.c.a.a {

	final ResultScene owner;

	ContainerRevealModifier(ResultScene resultScene) {
		super(1, 0, 0.5f);
		this.owner = resultScene;
	}

	@Override
	protected final void c(Object entity) {
		super.c((org.andengine.c.c_2) entity);
		owner.attachChild(owner.container);
	}
}
