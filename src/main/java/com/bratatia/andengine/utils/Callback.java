/*
 * Parameterless hook; PulseCallback calls invoke on the PulseEntity's stored callback.
 */
package com.bratatia.andengine.utils;

public interface Callback {
    public abstract void invoke();
}
