/*
 * Header strip of the layer panel. Touches in the header's eye or lock toggle area are forwarded
 * to the row toggles of the layer passed at construction. Any other event where f() is true clears
 * the body's running modifiers and starts a new one from the body's current Y: ExpandModifier to
 * headerHeight, or CollapseModifier to -panelOffset. It then flips expanded. Starting from the
 * current Y lets a press mid-move reverse from where the body is.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.a.o;
import org.andengine.c.b.h;
import org.andengine.opengl.e.e;

final class PanelHeader extends h {

	private final Layer layer;
	final LayerPanel panel;

	PanelHeader(LayerPanel panel, final float pWidth,
			final float pHeight,
			final e pVertexBufferObjectManager,
			final Layer layer) {
		
		super(0, 0, pWidth, pHeight, pVertexBufferObjectManager);
		this.panel = panel;
		this.layer = layer;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		
		if(panel.eyeButton.a_(pTouchAreaLocalX, pTouchAreaLocalY)) {
			layer.eyeButton.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		} else if(panel.lockButton.a_(pTouchAreaLocalX, pTouchAreaLocalY)) {
			layer.lockButton.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		} else if(pSceneTouchEvent.f()) {
			panel.panel.clearEntityModifiers();
			org.andengine.e.i.a.e pool = org.andengine.e.i.a.e.a();
			o m;
			
			if(!panel.expanded) {
				panel.collapseOverlay.setVisible(true);
				m = new ExpandModifier(
						this, panel.panel.getY(), panel.originY+panel.headerHeight, pool);
			} else {
				m = new CollapseModifier(
						this, panel.panel.getY(), -panel.panelOffset, new CollapseListener(this), pool);
			}
			panel.expanded = !panel.expanded;
			
			panel.panel.registerEntityModifier(m);
		}
		return true;
	}

}
