/*
 * Defines a fixed set of named physics presets. Each one bundles mass, friction, restitution,
 * three flags (sensor, dynamic, fixedRotation) and a color. The constructor is private, so these
 * constants are the only instances. Callers read the numeric values through the three getters.
 */
package com.bratatia.andengine.utils;

/**
 * This class contains pre-made sets of properties that define physics bodies.
 */
public final class BodyPreset
{
  /**
   * Argument order is mass, friction, restitution, sensor, dynamic, fixedRotation, color; STANDARD
   * is dynamic with fixed rotation and is not a sensor.
   */
  public static final BodyPreset STANDARD = new BodyPreset(80.0f, 0.5f,
    0.1f, false, true, true, 
    new org.andengine.e.e.a(38.0f, 38.0f, 38.0f));

  /**
   * LIGHT, SMALL_BLOCK, SMALL_BOX and ROCK are the presets with all three flags false.
   */
  public static final BodyPreset LIGHT = new BodyPreset(628.0f, 0.7f,
    0.2f, false, false, false, 
    new org.andengine.e.e.a(79.0f, 79.0f, 79.0f));

  public static final BodyPreset SMALL_BLOCK = new BodyPreset(480.0f, 0.7f,
      0.1f, false, false, false, 
      new org.andengine.e.e.a(19.0f, 19.0f, 19.0f));

  public static final BodyPreset SMALL_BOX = new BodyPreset(192.0f, 0.7f,
      0.1f, false, false, false, 
      new org.andengine.e.e.a(19.0f, 19.0f, 19.0f));

  /**
   * HILL is the only preset that is dynamic without fixed rotation.
   */
  public static final BodyPreset HILL = new BodyPreset(122.399994f,
    0.6f, 0.15f, false, true, false, 
    new org.andengine.e.e.a(150.0f, 98.0f, 0.0f));

  public static final BodyPreset CLOUD = new BodyPreset(200.0f, 0.5f,
    0.2f, false, true, true, 
    new org.andengine.e.e.a(0.0f, 0.0f, 220.0f, 128.0f));

  public static final BodyPreset ROCK = new BodyPreset(120.0f, 0.8f,
    0.4f, false, false, false, 
    new org.andengine.e.e.a(20.0f, 20.0f, 20.0f));

  public static final BodyPreset WATER = new BodyPreset(120.0f, 0.51f,
    0.1f, false, true, true,
    new org.andengine.e.e.a(0.0f, 146.0f, 220.0f, 200.0f));

  public static final BodyPreset SPARK = new BodyPreset(20.0f, 0.6f,
    0.0f, false, true, true, org.andengine.e.e.a.a);
  
  public static final BodyPreset DUST = new BodyPreset(8.0f, 0.6f,
      0.05f, false, true, true, org.andengine.e.e.a.a);

  /**
   * GLASS, ICE, GLOW and FAINT_GLOW are the only presets with sensor true, and each of them has
   * all three flags set.
   */
  public static final BodyPreset GLASS = new BodyPreset(2.3999999f, 0.6f,
      0.1f, true, true, true, org.andengine.e.e.a.h);

  public static final BodyPreset ICE = new BodyPreset(1.4399999f, 0.9f,
      0.05f, true, true, true, org.andengine.e.e.a.d);

  public static final BodyPreset GLOW = new BodyPreset(0.080000006f, 0.9f,
      0.0f, true, true, true,
      new org.andengine.e.e.a(142.0f, 171.0f, 255.0f, 128.0f));

  public static final BodyPreset FAINT_GLOW = new BodyPreset(0.007999999f, 0.9f,
      0.0f, true, true, true,
      new org.andengine.e.e.a(142.0f, 171.0f, 255.0f, 128.0f));

  public static final BodyPreset BRICK = new BodyPreset(24.0f, 0.6f,
      0.1f, false, true, true, org.andengine.e.e.a.d);


  /**
   * Only mass, friction and restitution have getters in this class; sensor, dynamic, fixedRotation
   * and color are stored but not read by any method shown here.
   */
  private final float mass;
  private final float friction;
  private final float restitution;

  private final boolean sensor;
  
  private final boolean dynamic;
  private final boolean fixedRotation;

  private final org.andengine.e.e.a color;

  private BodyPreset(float mass, float friction, float restitution,
      boolean sensor,
      boolean dynamic, boolean fixedRotation,
    org.andengine.e.e.a color)
  {
    this.mass = mass;
    this.friction = friction;
    this.restitution = restitution;
    this.sensor = sensor;
    this.dynamic = dynamic;
    this.fixedRotation = fixedRotation;

    this.color = color;
  }

  public final float getMass()
  {
    return mass;
  }

  public final float getFriction()
  {
    return friction;
  }

  public final float getRestitution()
  {
    return restitution;
  }
}
