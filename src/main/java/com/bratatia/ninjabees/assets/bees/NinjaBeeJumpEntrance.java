package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.IntroScene;
import com.bratatia.ninjabees.assets.GameContext;

/**
 * A Ninja Bee entrance that moves the Ninjabee in along a curve.
 */
public final class NinjaBeeJumpEntrance extends IntroScene {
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
	public NinjaBeeJumpEntrance(GameContext context, Runnable onFinished) {
		super(context, onFinished);
	}

	@Override
	protected org.andengine.c.a.i createMoveModifier(
			float startX, float startY, float endX, float endY) {
		// Unlike the roundhouse entrance, there is no slide. For example, an end of (600, 200)
		// gives a second control point of (402, 18).
		return new org.andengine.c.a.c(
				startX, startY, startX - 0.04F * startX, startY - 0.5F * startY, endX
						- 0.33F * endX, endY - 0.91F * endY, endX, endY);
	}

	@Override
	protected float getTrailOffset() {
		return height;
	}

	@Override
	protected org.andengine.e.c.d createStartTexture() {
		return resources.animations.getAnimation("ninjaBeeEntrance");
	}

	@Override
	protected org.andengine.e.c.d createEndTexture() {
		return resources.animations.getAnimation("ninjaBeeJump01");
	}

	@Override
	protected org.andengine.e.c.d createGoalTexture() {
		return resources.animations.getAnimation("ninjaBeeIdle02");
	}
}
