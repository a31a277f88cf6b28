// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.c.a;

/** Background showing an entity (a sprite) over black. */
public class b extends a {
    public final org.andengine.c.a_2 entity;

    public b(org.andengine.c.c_2 pEntity) {
        super(0);
        this.entity = (org.andengine.c.a_2) pEntity;
    }
}
