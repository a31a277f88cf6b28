/*
 * An empty class; GameContext creates one instance and exposes it as a field.
 */
package com.bratatia.ninjabees.assets;

public final class SpriteFactory {
}
