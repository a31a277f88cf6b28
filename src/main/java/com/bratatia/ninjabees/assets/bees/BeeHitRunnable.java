/*
 * Runs a KamikazeeBee's hit sequence in a fixed order. It calls applyAttraction on the world with
 * the bee's body and the level's bombStrength and bombDistance, then restarts the jump sprite and
 * hides the collision sprite and child 0. After that it calls explode, plays the bomb sound and
 * deactivates the body.
 */
package com.bratatia.ninjabees.assets.bees;

final class BeeHitRunnable implements Runnable {
    final KamikazeeBee bee;
    private final com.bratatia.andengine.utils.FixedStepPhysicsWorld world;
    private final org.andengine.c.c.e scene;

    BeeHitRunnable(final KamikazeeBee bee,
                   final com.bratatia.andengine.utils.FixedStepPhysicsWorld world,
                   final org.andengine.c.c.e scene) {
        this.bee = bee;
        this.world = world;
        this.scene = scene;
    }

    @Override
    public final void run() {
        this.world.applyAttraction(this.bee.body, this.bee.context.levelConfig.bombStrength, this.bee.context.levelConfig.bombDistance);
        this.bee.jumpSprite.m();
        this.bee.collisionSprite.setVisible(false);
        // Child 0 is whichever sprite is first under the bee at this moment, hidden in addition to
        // collisionSprite.
        this.bee.getChildByIndex(0).setVisible(false);
        KamikazeeBee.explode(this.bee, this.scene, this.bee);
        this.bee.context.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.BOMB);
        this.bee.body.setActive(false);
    }
}
