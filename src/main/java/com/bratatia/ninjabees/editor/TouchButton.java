/*
 * Sprite button that becomes toggled from a touch, once. After that, its a returns false for every
 * event until setToggled(false) is called. A ButtonState selects the tile, falling back to tile 0
 * with a log entry when the region has fewer tiles than the state's value. When a StateListener is
 * set, every actual state change notifies it and then calls onStateChanged. Becoming toggled from
 * a touch also calls the ToggleListener, if one is set.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.e.i;
import org.andengine.e.f.a;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.opengl.e.e;

public class TouchButton extends i {
	private boolean enabled = true;
	public TouchButton(c pTextureRegion,
			e pVertexBufferObjectManager) {
		
		// Delegates with no ToggleListener, so touches only change tiles.
		this(pTextureRegion, pVertexBufferObjectManager, null);
	}

	private ButtonState state;
	private boolean toggled = false;
	private final int stateCount;
	private ToggleListener toggleListener;
	private StateListener stateListener;
	public TouchButton(c pTextureRegion,
			e pVertexBufferObjectManager, ToggleListener listener) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
		this.toggleListener = listener;
		
		// Make sure we have a drawable state for every state
		this.stateCount = pTextureRegion.k();
		
		// Set initial state (also applies initial drawable window)
		setState(ButtonState.NORMAL);
	}
	
	/**
	 * Skips unchanged states; onStateChanged runs after the StateListener, and only when one is
	 * set.
	 */
	private void setState(ButtonState newState) {
		if(newState != this.state) {
			state = newState;
			final int stateIdx = state.getValue();
			if(stateIdx >= stateCount) {
				// Avoid borking the application, this error shouldn't stop us from
				// drawing something at least
				a(0);
				a.b(getClass().getSimpleName() + " changed its " +
						ButtonState.class.getSimpleName() + " to " + newState.toString() +
						", which doesn't have a " + b.class.getSimpleName() +
						" supplied. Applying default " +b.class.getSimpleName() + ".");
			} else {
				// Apply the tile matching the state
				a(stateIdx);
			}
			
			if(stateListener != null) {
				stateListener.onStateChanged(this);
				onStateChanged();
			}
		}
	}
	
	
	/**
	 * Called after a state change while a state listener is set.
	 */
	public void onStateChanged() { }
	
	
	public final void setStateListener(StateListener listener) {
		this.stateListener = listener;
	}
	
	/**
	 * Sets the tile without calling the ToggleListener; setToggled(false) lets touches through
	 * again.
	 */
	public final void setToggled(boolean checked) {
		this.toggled = checked;
		if(this.toggled) {
			setState(ButtonState.TOGGLED);
		} else {
			setState(ButtonState.NORMAL);
		}
	}
	

	@Override
	public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		
		// A toggled button declines every event, so the caller can offer it elsewhere.
		if(toggled) {
			return false;
		}
		
		if(!enabled) {
			setState(ButtonState.DISABLED);
		} else if(pSceneTouchEvent.f()) {
			// Unlike ToggleButton, this branch does not check that the point lies inside the
			// bounds.
			setState(ButtonState.PRESSED);
		} else if(pSceneTouchEvent.i() || !a_(pSceneTouchEvent.b(), pSceneTouchEvent.c())) {
	
			if(toggled) {
				setState(ButtonState.TOGGLED);
			} else {
				setState(ButtonState.NORMAL);
			}
		} else if(pSceneTouchEvent.g() && state == ButtonState.PRESSED && !toggled) {
			setState(ButtonState.TOGGLED);
			toggled = true;
			if(toggleListener != null) {
				toggleListener.onToggled(this);
			}
		}
		
		
		// Returns true for every event while not toggled, even when nothing changed.
		return true;
	}


	
	/**
	 * Invisible buttons report no hit, so callers that hit-test first skip them.
	 */
	@Override
	public final boolean a_(float pX, float pY)
	{
		if(!isVisible()) {
			return false;
		}
		return super.a_(pX, pY);
	}
	
	public final ButtonState getState() {
		return state;
	}
	

	public final boolean isToggled() {
		return toggled;
	}


}
