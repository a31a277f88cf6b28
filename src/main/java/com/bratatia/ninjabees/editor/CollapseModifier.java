/*
 * Used by PanelHeader to move the panel body's Y from its current value to -panelOffset, passing
 * 0.6f and a listener to the base constructor. Each Y handed to the overridden a is rounded up
 * with FloatMath.ceil before the base handles it, so -123.4 becomes -123.
 */
package com.bratatia.ninjabees.editor;

import android.util.FloatMath;

import org.andengine.c.a.j;
import org.andengine.c.a.o;
import org.andengine.c.c_2;
import org.andengine.e.i.a.f;

final class CollapseModifier extends o {
	
	final PanelHeader header;
	
	CollapseModifier(PanelHeader header, final float pFromY,
			final float pToY,
			final j pEntityModifierListener,
			final f pMoveModifierVertexBufferObjectMemoryManager) {
		// The listener passed in is a CollapseListener, which hides the collapse overlay when
		// notified.
		super(0.6f, pFromY, pToY, pEntityModifierListener, pMoveModifierVertexBufferObjectMemoryManager);
		this.header = header;
	}

	@Override
	protected final void a(c_2 pEntity, float pPercentageDone, float pY) {
		// Snap the panel to whole pixels
		super.a(pEntity, pPercentageDone, FloatMath.ceil(pY));
	}
	
	

}
