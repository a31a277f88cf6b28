package com.bratatia.ninjabees;

/**
 * Declares no members; nothing can be read from it.
 */
public final class PlaceholderIds {
}
