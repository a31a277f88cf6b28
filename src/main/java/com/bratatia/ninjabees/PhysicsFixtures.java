/*
 * Holds shared Box2D FixtureDef values for physics bodies. Each comes from c.a, given one
 * BodyPreset's mass, restitution and friction, then false and three shorts. The fields are public,
 * static and reassignable: initializers run once when the class loads, and reloadFixtures rebuilds
 * them from the presets' getters. Read a field when it is needed rather than caching it, since a
 * reload replaces the reference.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bratatia.andengine.utils.BodyPreset;
import org.andengine.d.a.a.c;

public final class PhysicsFixtures {

	/**
	 * Most fixtures end with the shorts 2, 7, 0; the ones that differ are noted at their own
	 * fields.
	 */
	public static FixtureDef boxFixture = c.a(
			BodyPreset.SMALL_BOX.getMass(),
			BodyPreset.SMALL_BOX.getRestitution(),
			BodyPreset.SMALL_BOX.getFriction(), false,
			(short) 2, (short) 7, (short) 0);

	public static FixtureDef ballFixture = c.a(BodyPreset.HILL.getMass(),
			BodyPreset.HILL.getRestitution(), BodyPreset.HILL.getFriction(),
			false, (short) 2, (short) 7,
			(short) 0);

	/**
	 * Same SMALL_BOX values as boxFixture, but the first short is 4 instead of 2, as in
	 * sensorFixtureTwo and sensorFixtureThree.
	 */
	public static FixtureDef sensorFixture = c.a(BodyPreset.SMALL_BOX.getMass(),
			BodyPreset.SMALL_BOX.getRestitution(), BodyPreset.SMALL_BOX.getFriction(),
			false, (short) 4, (short) 7,
			(short) 0);

	public static FixtureDef plankFixture = c.a(
			BodyPreset.WATER.getMass(),
			BodyPreset.WATER.getRestitution(),
			BodyPreset.WATER.getFriction(), false,
			(short) 2, (short) 7, (short) 0);

	/**
	 * CLOUD preset with the common 2, 7, 0 shorts.
	 */
	public static FixtureDef stoneFixture = c.a(
			BodyPreset.CLOUD.getMass(),
			BodyPreset.CLOUD.getRestitution(),
			BodyPreset.CLOUD.getFriction(), false,
			(short) 2, (short) 7, (short) 0);

	public static FixtureDef glassFixture = c.a(
			BodyPreset.DUST.getMass(),
			BodyPreset.DUST.getRestitution(),
			BodyPreset.DUST.getFriction(), false,
			(short) 2, (short) 7, (short) 0);

	/**
	 * Arguments match glassFixture exactly (DUST preset, 2, 7, 0), so the two differ only in which
	 * field holds them.
	 */
	public static FixtureDef iceFixture = c.a(
			BodyPreset.DUST.getMass(),
			BodyPreset.DUST.getRestitution(),
			BodyPreset.DUST.getFriction(), false,
			(short) 2, (short) 7, (short) 0);

	/**
	 * Identical arguments to sensorFixture and sensorFixtureThree.
	 */
	public static FixtureDef sensorFixtureTwo = c.a(
			BodyPreset.SMALL_BOX.getMass(),
			BodyPreset.SMALL_BOX.getRestitution(),
			BodyPreset.SMALL_BOX.getFriction(), false,
			(short) 4, (short) 7,
			(short) 0);

	public static FixtureDef crateFixture = c.a(BodyPreset.BRICK.getMass(),
			BodyPreset.BRICK.getRestitution(), BodyPreset.BRICK.getFriction(),
			false, (short) 2, (short) 7,
			(short) 0);

	/**
	 * Identical arguments to ballFixture.
	 */
	public static FixtureDef ballFixtureTwo = c.a(
			BodyPreset.HILL.getMass(),
			BodyPreset.HILL.getRestitution(),
			BodyPreset.HILL.getFriction(), false,
			(short) 2, (short) 7, (short) 0);

	/**
	 * BRICK preset like crateFixture, but the first short is 1 instead of 2.
	 */
	public static FixtureDef lightFixture = c.a(BodyPreset.BRICK.getMass(),
			BodyPreset.BRICK.getRestitution(), BodyPreset.BRICK.getFriction(),
			false, (short) 1, (short) 7,
			(short) 0);

	public static FixtureDef sensorFixtureThree = c.a(BodyPreset.SMALL_BOX.getMass(),
			BodyPreset.SMALL_BOX.getRestitution(), BodyPreset.SMALL_BOX.getFriction(),
			false, (short) 4, (short) 7,
			(short) 0);

	/**
	 * The only field built from the SMALL_BLOCK preset.
	 */
	public static FixtureDef rockFixture = c.a(BodyPreset.SMALL_BLOCK.getMass(),
			BodyPreset.SMALL_BLOCK.getRestitution(), BodyPreset.SMALL_BLOCK.getFriction(),
			false, (short) 2, (short) 7,
			(short) 0);

	/**
	 * The only fixture whose last two shorts are not 7, 0: it passes 8, 4, 0 with the BRICK
	 * preset.
	 */
	public static FixtureDef sinkFixture = c.a(BodyPreset.BRICK.getMass(),
			BodyPreset.BRICK.getRestitution(), BodyPreset.BRICK.getFriction(),
			false, (short) 8, (short) 4, (short) 0);
	
	/**
	 * Rebuilds all fourteen fields, in declaration order, with the same arguments as their
	 * initializers.
	 */
	public static void reloadFixtures(){
		
		// Each assignment must keep the same preset and shorts as that field's initializer, or the
		// field would change after the first reload.
		boxFixture = c.a(
				BodyPreset.SMALL_BOX.getMass(),
				BodyPreset.SMALL_BOX.getRestitution(),
				BodyPreset.SMALL_BOX.getFriction(), false,
				(short) 2, (short) 7, (short) 0);

		ballFixture = c.a(BodyPreset.HILL.getMass(),
				BodyPreset.HILL.getRestitution(), BodyPreset.HILL.getFriction(),
				false, (short) 2, (short) 7,
				(short) 0);

		sensorFixture = c.a(BodyPreset.SMALL_BOX.getMass(),
				BodyPreset.SMALL_BOX.getRestitution(), BodyPreset.SMALL_BOX.getFriction(),
				false, (short) 4, (short) 7,
				(short) 0);

		plankFixture = c.a(
				BodyPreset.WATER.getMass(),
				BodyPreset.WATER.getRestitution(),
				BodyPreset.WATER.getFriction(), false,
				(short) 2, (short) 7, (short) 0);

		stoneFixture = c.a(
				BodyPreset.CLOUD.getMass(),
				BodyPreset.CLOUD.getRestitution(),
				BodyPreset.CLOUD.getFriction(), false,
				(short) 2, (short) 7, (short) 0);

		glassFixture = c.a(
				BodyPreset.DUST.getMass(),
				BodyPreset.DUST.getRestitution(),
				BodyPreset.DUST.getFriction(), false,
				(short) 2, (short) 7, (short) 0);

		iceFixture = c.a(
				BodyPreset.DUST.getMass(),
				BodyPreset.DUST.getRestitution(),
				BodyPreset.DUST.getFriction(), false,
				(short) 2, (short) 7, (short) 0);

		sensorFixtureTwo = c.a(
				BodyPreset.SMALL_BOX.getMass(),
				BodyPreset.SMALL_BOX.getRestitution(),
				BodyPreset.SMALL_BOX.getFriction(), false,
				(short) 4, (short) 7,
				(short) 0);

		crateFixture = c.a(BodyPreset.BRICK.getMass(),
				BodyPreset.BRICK.getRestitution(), BodyPreset.BRICK.getFriction(),
				false, (short) 2, (short) 7,
				(short) 0);

		ballFixtureTwo = c.a(
				BodyPreset.HILL.getMass(),
				BodyPreset.HILL.getRestitution(),
				BodyPreset.HILL.getFriction(), false,
				(short) 2, (short) 7, (short) 0);

		lightFixture = c.a(BodyPreset.BRICK.getMass(),
				BodyPreset.BRICK.getRestitution(), BodyPreset.BRICK.getFriction(),
				false, (short) 1, (short) 7,
				(short) 0);

		sensorFixtureThree = c.a(BodyPreset.SMALL_BOX.getMass(),
				BodyPreset.SMALL_BOX.getRestitution(), BodyPreset.SMALL_BOX.getFriction(),
				false, (short) 4, (short) 7,
				(short) 0);

		rockFixture = c.a(BodyPreset.SMALL_BLOCK.getMass(),
				BodyPreset.SMALL_BLOCK.getRestitution(), BodyPreset.SMALL_BLOCK.getFriction(),
				false, (short) 2, (short) 7,
				(short) 0);
		
		sinkFixture = c.a(BodyPreset.BRICK.getMass(),
				BodyPreset.BRICK.getRestitution(), BodyPreset.BRICK.getFriction(),
				false, (short) 8, (short) 4, (short) 0);
		
	}

}
