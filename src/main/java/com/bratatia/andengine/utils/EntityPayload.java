package com.bratatia.andengine.utils;

/**
 * Marker interface with no methods. The bees keep one as an optional payload.
 */
public interface EntityPayload {
}
