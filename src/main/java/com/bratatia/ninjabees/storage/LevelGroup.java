package com.bratatia.ninjabees.storage;

/**
 * A world: a named group of levels, stored in the worlds table under its guid.
 */
public final class LevelGroup {
    public final String guid;
    public final String name;
    public final String description;
    public final boolean unlocked;

    public LevelGroup(final String guid, final String name, final String description) {
        this(guid, name, description, true);
    }

    public LevelGroup(final String guid, final String name, final String description, final boolean unlocked) {
        this.guid = guid;
        this.name = name;
        this.description = description;
        this.unlocked = unlocked;
    }
}
