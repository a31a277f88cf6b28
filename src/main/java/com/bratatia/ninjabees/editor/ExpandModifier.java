/*
 * Used by PanelHeader to move the panel body's Y from its current value to originY plus
 * headerHeight, passing 0.6f and no listener to the base constructor. Each Y given to a is rounded
 * up to a whole pixel first.
 */
package com.bratatia.ninjabees.editor;

import android.util.FloatMath;

import org.andengine.c.a.o;
import org.andengine.c.c_2;
import org.andengine.e.i.a.f;

final class ExpandModifier extends o {
	final PanelHeader header;
	
	ExpandModifier(PanelHeader header, final float pFromY,
			final float pToY,
			final f pMoveModifierVertexBufferObjectMemoryManager) {
		super(0.6f, pFromY, pToY, pMoveModifierVertexBufferObjectMemoryManager);
		this.header = header;
	}

	@Override
	protected final void a(c_2 pEntity, float pPercentageDone, float pY) {
		// Snap the panel to whole pixels
		super.a(pEntity, pPercentageDone, FloatMath.ceil(pY));
	}
	
	

}
