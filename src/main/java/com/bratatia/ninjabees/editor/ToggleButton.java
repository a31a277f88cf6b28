/*
 * Sprite toggle whose tile follows a SpriteState: NORMAL or TOGGLED at rest, PRESSED while a touch
 * that began inside is held, and DISABLED when not enabled. An event where f() is true inside the
 * bounds presses it. While pressed, an i() event or a point outside reverts to the resting tile
 * without toggling. A g() event while still pressed flips toggled and then calls onTap, which
 * subclasses override. Because the revert branch is tested first, a g() event outside the bounds
 * cancels instead of toggling.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.e.i;
import org.andengine.e.f.a;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.opengl.e.e;

public class ToggleButton extends i {
	private boolean enabled = true;

	private SpriteState state;
	private boolean toggled = false;
	/**
	 * Number of tiles in the region; states whose value is at or beyond it fall back to tile 0.
	 */
	private final int stateCount;

	public ToggleButton(
			final float x,
			final float y,
			c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(x, y, pTextureRegion, pVertexBufferObjectManager);
		
		// Make sure we have a drawable state for every state
		this.stateCount = pTextureRegion.k();
		
		// Set initial state (also applies initial drawable window)
		setState(SpriteState.NORMAL);
	}
	
	/**
	 * Acts only on an actual change, so repeating the same state does nothing. With 2 tiles, for
	 * example, TOGGLED (value 3) falls back to tile 0 and is logged.
	 */
	private void setState(SpriteState newState) {
		if(newState != state) {
			state = newState;
			final int stateIdx = state.getValue();
			if(stateIdx >= stateCount) {
				// Avoid borking the application, this error shouldn't stop us from
				// drawing something at least
				a(0);
				a.b(getClass().getSimpleName() + " changed its " +
						SpriteState.class.getSimpleName() + " to " + newState.toString() +
						", which doesn't have a " + b.class.getSimpleName() +
						" supplied. Applying default " +b.class.getSimpleName() + ".");
			} else {
				// Apply the tile matching the state
				a(stateIdx);
			}
		}
	}
	
	public void onTap(ToggleButton button, float pX, float pY)
	{
	}
	
	/**
	 * Sets toggled and the matching resting tile directly without calling onTap, which is how one
	 * toggle mirrors another.
	 */
	public final void setToggled(boolean checked) {
		this.toggled = checked;
		if(this.toggled) {
			setState(SpriteState.TOGGLED);
		} else {
			setState(SpriteState.NORMAL);
		}
	}
	
	public final boolean isToggled() {
		return toggled;
	}

	@Override
	public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		boolean handled = false;
		if(!enabled) {
			setState(SpriteState.DISABLED);
		} else if(pSceneTouchEvent.f() && a_(pSceneTouchEvent.b(), pSceneTouchEvent.c())) {
			setState(SpriteState.PRESSED);
			handled = true;
		} else if(state == SpriteState.PRESSED && (pSceneTouchEvent.i() || !a_(pSceneTouchEvent.b(), pSceneTouchEvent.c()))) {
	
			if(toggled) {
				setState(SpriteState.TOGGLED);
			} else {
				setState(SpriteState.NORMAL);
			}
			handled = true;
		} else if(pSceneTouchEvent.g() && state == SpriteState.PRESSED) {
			if(toggled) {
				setState(SpriteState.NORMAL);
				toggled = false;
			} else {
				setState(SpriteState.TOGGLED);
				toggled = true;
			}
			// onTap already sees the new toggled value.
			onTap(this, pTouchAreaLocalX, pTouchAreaLocalY);
			handled = true;
		} 
		
		return handled;
		
		
	}


	
	/**
	 * Reports no hit while invisible, so callers that hit-test first skip hidden toggles.
	 */
	@Override
	public final boolean a_(float pX, float pY)
	{
		if(!isVisible()) {
			return false;
		}
		return super.a_(pX, pY);
	}
	

}
