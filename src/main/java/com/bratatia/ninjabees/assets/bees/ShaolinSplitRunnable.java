/*
 * Runs between the halves of ShaolinBee's intro move: puts both ghost sprites on the end marker
 * behind its other children and moves them apart for one second.
 */
package com.bratatia.ninjabees.assets.bees;

final class ShaolinSplitRunnable implements Runnable {

  final ShaolinBee parent;

  ShaolinSplitRunnable(ShaolinBee instance) {
    parent = instance;
  }

  @Override
  public void run() {

    parent.endMarker.attachChild(parent.leftGhost);
    parent.endMarker.attachChild(parent.rightGhost);

    // Z-index -1 followed by sortChildren places the ghosts behind the marker's other children.
    parent.leftGhost.setZIndex(-1);
    parent.rightGhost.setZIndex(-1);
    parent.endMarker.sortChildren();
    float duration = 1f;
    // End values are minus and plus half of each ghost's g(), so the two ghosts mirror each other.
    parent.leftGhost.registerEntityModifier(new org.andengine.c.a.n(duration
        , 0f, -parent.leftGhost.g() * 0.5f));
    parent.rightGhost.registerEntityModifier(new org.andengine.c.a.n(duration, 0f,
        parent.rightGhost.g() * 0.5f));
  }
}
