/*
 * Holds a level's header and tuning values as public final fields that the single constructor
 * fills once and callers read directly; nothing is checked, converted or derived on the way in, so
 * each field holds exactly what the caller passed.
 */
package com.bratatia.ninjabees.level;

/**
 * The level header and physics tuning: the attributes of a level's root element, in the order
 * LevelParser and the editor's properties dialog pass them.
 */
public final class CanvasSize {
	/**
	 * The class never compares width and height with gridSize or with any other field, so an
	 * inconsistent set is stored as given.
	 */
	public final float width;
	public final float height;
	public final float gridSize;
	public final String familyId;
	public final String name;
	public final String description;
	public final float bombStrength;
	public final float bombDistance;
	public final float bombSensitivity;
	public final float playerImpactMultiplier;
	public final float playerLaunchFactor;
	public final float playerDensity;
	public final float playerElasticity;
	public final float playerFriction;
	public final float windStrength;
	public final float enemySensitivity;
	public final boolean enemyDieOnTouch;
	public final float blockStrengthFactor;
	public final float balloonLift;
	public final float launchIndicatorLength;

	/**
	 * Sixteen of the twenty parameters are floats passed by position, so swapping neighbours such
	 * as bombStrength and bombDistance still compiles. A caller must follow the field order above
	 * exactly. Null strings and zero or negative sizes are stored unchanged.
	 */
	public CanvasSize(float width, float height, float gridSize, String familyId, String name,
			String description, float bombStrength, float bombDistance, float bombSensitivity,
			float playerImpactMultiplier, float playerLaunchFactor, float playerDensity,
			float playerElasticity, float playerFriction, float windStrength,
			float enemySensitivity, boolean enemyDieOnTouch, float blockStrengthFactor,
			float balloonLift, float launchIndicatorLength) {
		this.width = width;
		this.height = height;
		this.gridSize = gridSize;
		this.familyId = familyId;
		this.name = name;
		this.description = description;
		this.bombStrength = bombStrength;
		this.bombDistance = bombDistance;
		this.bombSensitivity = bombSensitivity;
		this.playerImpactMultiplier = playerImpactMultiplier;
		this.playerLaunchFactor = playerLaunchFactor;
		this.playerDensity = playerDensity;
		this.playerElasticity = playerElasticity;
		this.playerFriction = playerFriction;
		this.windStrength = windStrength;
		this.enemySensitivity = enemySensitivity;
		this.enemyDieOnTouch = enemyDieOnTouch;
		this.blockStrengthFactor = blockStrengthFactor;
		this.balloonLift = balloonLift;
		this.launchIndicatorLength = launchIndicatorLength;
	}
}
