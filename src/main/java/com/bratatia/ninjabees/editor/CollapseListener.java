/*
 * When the two-argument callback a runs for the collapse move started by PanelHeader, hides the
 * header's collapse overlay; the one-argument callback does nothing.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.a.j;
import org.andengine.e.i.f;

final class CollapseListener implements j {

	final PanelHeader header;

	CollapseListener(PanelHeader header) {
		
		this.header = header;
	}

	@Override
	public final void a(f pMoveModifier, Object pItem) {
		header.panel.collapseOverlay.setVisible(false);
	}

	@Override
	public final void a(Object pItem) { }

}
