package com.bratatia.ninjabees.editor;

import org.andengine.e.f.a;
import org.andengine.opengl.d.d.b;

/** A sprite button that flips between the NORMAL and TOGGLED states each time it is tapped.
 * While it is touched it shows the PRESSED state; a disabled button shows the DISABLED state.
 * The onButtonChanged method is called once a tap is complete, with the button already in its new state.
 */
public class ToggleButton2 extends org.andengine.c.e.i {

	private final static String TAG = ToggleButton2.class.getName();

	private boolean enabled = true;	
	private boolean toggled = false;

	private ButtonState2 state;

	/**
	 * Number of tiles in the region; a state whose index is at or past this count uses index 0
	 * instead.
	 */
	private final int stateCount;

	/**Create a new button at the given position with the given tiled texture region.
	 * The button starts in the NORMAL state; states without a tile in the region fall back to the first tile.
	 */
	public ToggleButton2(
			final float pX, 
			final float pY, 
			final org.andengine.opengl.d.d.c pTiledTextureRegion, 
			final org.andengine.opengl.e.e pVertexBufferObjectManager) {

		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.stateCount = pTiledTextureRegion.k();
		// state is still null here, so this first call never takes the early return.
		setState(ButtonState2.NORMAL);

	}
	
	/**
	 * Returns early when the state is unchanged, so repeated touches neither reapply the index nor
	 * repeat the log message.
	 */
	private void setState(ButtonState2 nextState) {
		if (nextState == this.state) { return; }
		this.state = nextState;
		final int index = this.state.getValue();
		if (index >= this.stateCount) {
			a(0);
			a.b(new StringBuilder(getClass().getSimpleName())
					.append(" changed its ").append(ButtonState2.class.getSimpleName()).append(" to ")
					.append(nextState.toString()).append(", which doesn't have a ")
					.append(b.class.getSimpleName()).append(" supplied. Applying default ")
					.append(b.class.getSimpleName()).append(".")
					.toString());
		} else {		
			a(index);
		}
	}
	
	/**The callback function called when a tap has changed the button.  
	 * 
	 * @param pButton - this object
	 */
	public void onButtonChanged(ToggleButton2 pButton) { 
		/* DO NOTHING ! To be overridden */
	}

	/**
	 * Does not call onButtonChanged; only a completed tap does. Called during a press, it replaces
	 * PRESSED, so ending that touch no longer flips the button.
	 */
	public final void setToggled(boolean toggled) {
		this.toggled = toggled;
		if (this.toggled) {
			setState(ButtonState2.TOGGLED);
		} else {
			setState(ButtonState2.NORMAL);
		}
	}

	public final boolean isToggled() {
		return this.toggled;
	}

	@Override 
	public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, 
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) { 

		boolean handled = false;

		// A disabled button leaves handled false for every touch.
		if (!this.enabled) {
			setState(ButtonState2.DISABLED);					
		} else if (pSceneTouchEvent.f() && a_(pSceneTouchEvent.b(), pSceneTouchEvent.c())) {

			setState(ButtonState2.PRESSED);
			handled = true;

		} else if (state == ButtonState2.PRESSED
				&& (pSceneTouchEvent.i() || !a_(pSceneTouchEvent.b(), pSceneTouchEvent.c()))) {

			// A press that ends off the button, or with an i() event, restores the state from
			// before the press without flipping toggled. This branch is tested first, so such an
			// event never reaches the flip below.
			if (toggled) {
				setState(ButtonState2.TOGGLED);					
			} else {
				setState(ButtonState2.NORMAL);										
			}
			handled = true;

		} else if (pSceneTouchEvent.g() && state == ButtonState2.PRESSED) {

			// toggled and the shown state change before onButtonChanged runs, so the callback
			// already sees the new state.
			if (this.toggled) {
				setState(ButtonState2.NORMAL);
				this.toggled = false;
			} else {
				setState(ButtonState2.TOGGLED);
				this.toggled = true;
			}
			
			pSceneTouchEvent.b();
			pSceneTouchEvent.c();

			onButtonChanged(this);
			handled = true;															
		}

		return handled;
	}

	/** A hidden button contains no point, so it never reacts to touches. */
	@Override
	public final boolean a_(float pX, float pY) {
		if (!isVisible()) {
			return false;
		}
		return super.a_(pX, pY);
	}



}
