package com.bratatia.andengine.utils;

import com.bratatia.ninjabees.GameScene;
import com.bratatia.ninjabees.assets.GameContext;

import java.util.ArrayList;

/**
 * Floating score labels in the game scene: each shows its points centred on a position, rises 40
 * and fades out over one second. At most setValue(count) labels exist; after that the oldest one
 * is reused.
 */
public final class ScoreText {
    private final org.andengine.opengl.b.a_2 font;
    private final GameContext context;
    private final GameScene scene;
    private final ArrayList<org.andengine.c.f.b_2> labels = new ArrayList<org.andengine.c.f.b_2>();
    private int count = 1;
    private int next = 0;

    public ScoreText(org.andengine.opengl.b.a_2 font, GameContext context, GameScene scene) {
        this.font = font;
        this.context = context;
        this.scene = scene;
    }

    /**
     * Sets how many labels may show at once.
     */
    public final void setValue(int count) {
        this.count = count;
    }

    public final void showPoints(int points, float x, float y) {
        final org.andengine.c.f.b_2 label;
        if (labels.size() < count) {
            label = new org.andengine.c.f.b_2(0, 0, font, String.valueOf(points), 8, context.vertexBufferObjectManager);
            labels.add(label);
        } else {
            label = labels.get(next);
            next = (next + 1) % labels.size();
            label.clearEntityModifiers();
            label.detachSelf();
            label.a(String.valueOf(points));
        }
        final float top = y - label.h() / 2;
        label.setPosition(x - label.g() / 2, top);
        label.setAlpha(1);
        label.registerEntityModifier(new org.andengine.c.a.p(new org.andengine.c.a.o(1f, top, top - 40),
                new org.andengine.c.a.a(1f, 1f, 0f)));
        scene.attachChild(label);
    }
}
