package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.IntroScene;
import com.bratatia.ninjabees.assets.GameContext;

/**
 * A Ninja Bee entrance that moves the Ninjabee in along a curve and then
 * slides it to its goal position.
 */
public final class NinjaBeeRoundhouseEntrance extends IntroScene {
	private final float width = 75f;
	private final float height = 103f;

	/**
	 * Construct a Ninja Bee entrance.
	 * 
	 * @param context
	 *            the GameContext to draw the Ninjabee with
	 * @param onFinished
	 *            callBack for when the animation finishes.
	 */
	public NinjaBeeRoundhouseEntrance(GameContext context, Runnable onFinished) {
		super(context, onFinished);
	}

	@Override
	protected float getTrailOffset() {
		// The trail sits one sprite height (103) away.
		return height;
	}

	@Override
	protected org.andengine.c.a.i createMoveModifier(float startX, float startY, float endX,
			float endY) {
		// The curve stops 80 scaled units left of the goal and 10 scaled units above it. The slide
		// from curveEndX to endX then covers the remaining x distance.
		float curveEndX = endX - resources.display.scaleWidth(80.0F);
		float curveEndY = endY - resources.display.scaleHeight(10.0F);
		// Control points are fractions of the end points. For example, a start of (400, 300) gives
		// a first control point of (384, 150).
		org.andengine.c.a.c curve = new org.andengine.c.a.c(startX, startY,
				startX - 0.04F * startX, startY - 0.5F * startY,
				curveEndX - 0.33F * curveEndX, curveEndY - 0.91F * curveEndY,
				curveEndX, curveEndY);
		org.andengine.c.a.n slide = new org.andengine.c.a.n(0.2F, curveEndX, endX);
		return new org.andengine.c.a.w(curve,
				createTransition(null, null), slide);
	}

	@Override
	protected org.andengine.e.c.d createStartTexture() {
		return resources.animations.getAnimation("ninjaBeeEntrance");
	}

	@Override
	protected org.andengine.e.c.d createEndTexture() {
		return resources.animations.getAnimation("ninjaBeeRoundhouseIntro");
	}

	@Override
	protected org.andengine.e.c.d createGoalTexture() {
		return resources.animations.getAnimation("ninjaBeeIdle02");
	}
}
