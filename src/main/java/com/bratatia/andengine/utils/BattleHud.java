/*
 * Builds a battle overlay with a score label placed left of an optional menu button, a level
 * label, a row of sprites for each object in an observed queue, and a full-screen overlay holding
 * a title. The constructor creates all of these and registers a RefreshListener, so each change to
 * the queue re-runs layoutObjects. showIntro stores a Runnable, shows the overlay and registers
 * fadeOut, whose IntroCallback detaches the overlay and calls runPending. PauseButtonListener
 * reads hudVisible, hasButton and pauseListener, so setHudVisible and setVisible decide whether
 * the button reaches onPauseRequested.
 */
package com.bratatia.andengine.utils;

import com.badlogic.gdx.math.Vector2;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import java.util.LinkedList;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

public final class BattleHud extends org.andengine.b.a.a.a {
    /**
     * True only when the menu button region was found in the constructor; PauseButtonListener
     * checks it before forwarding.
     */
    boolean hasButton;
    /**
     * Cleared by setHudVisible(false) or setVisible(false); while false, PauseButtonListener does
     * not call pauseListener.
     */
    boolean hudVisible = true;
    /**
     * May be null; PauseButtonListener checks for null before calling it.
     */
    final PauseListener pauseListener;
    /**
     * A HudLayer, so every setAlpha on it is also applied to titleText.
     */
    final org.andengine.c.b.h overlay;

    /**
     * Package-visible because HudLayer reads it when its alpha changes.
     */
    b_2 titleText;

    private final org.andengine.c.e.h menuButton;
    /**
     * Right limit for the score text: padding left of the menu button's x, or of screenWidth when
     * there is no button.
     */
    private final float scoreX;
    private b_2 scoreText;
    private b_2 levelText;
    private final float screenWidth;
    /**
     * Observed queue; RefreshListener calls layoutObjects whenever it reports a change.
     */
    private final ObservableQueue<PhysicsEntity> activeObjects;
    /**
     * Only y is read later, as the base row for object sprites under the level label.
     */
    private final Vector2 labelOffset = new Vector2();
    /**
     * Sprites attached by the last layoutObjects, kept so the next call can detach them.
     */
    private LinkedList<org.andengine.c.d.c> itemSprites = new LinkedList<org.andengine.c.d.c>();
    /**
     * Set by showIntro, then cleared and run once by runPending.
     */
    private Runnable pendingAction;

    private final float padding = 5;
    /**
     * Starts at 0 to match the initial "Score 0" text, so setScore(0) leaves the label unchanged.
     */
    private long score = 0;
    private String levelName = "";
    private boolean buttonReady = false;
    private c_2 objectLayer = new a_2();
    private c_2 hudLayer = new a_2();
    private final GameContext config;
    private org.andengine.c.a.a fadeIn, fadeOut;

    public BattleHud(final GameContext gameContext, final ObservableQueue<PhysicsEntity> objects,
            final PauseListener pauseButton, org.andengine.opengl.e.e vbo) {
        super();
        config = gameContext;
        a(gameContext.camera);
        activeObjects = objects;
        pauseListener = pauseButton;
        screenWidth = gameContext.display.widthPx;

        // hudLayer is attached first, so objectLayer follows it in child order.
        attachChild(hudLayer);
        attachChild(objectLayer);

        // The scale is 1 / ratio.x; e.g. a 1600-px-wide display gives ratio.x 2 and scale 0.5.
        setScale(1 / gameContext.display.ratio.x);
        v();
        w();

        // The overlay is 20 taller than the display and is not attached here; showIntro and
        // showTitle attach it.
        overlay = new HudLayer(this, screenWidth,
                gameContext.display.heightPx + 20, gameContext.vertexBufferObjectManager);
        overlay.setColor(org.andengine.e.e.a.b_3);

        fadeIn = new org.andengine.c.a.a(.5f, 0, 1);
        // fadeOut carries an IntroCallback, which detaches the overlay and runs the pending
        // action.
        fadeOut = new org.andengine.c.a.a(.5f, 1, new IntroCallback(this));

        org.andengine.opengl.d.d.c menuButtonRegion;
        menuButtonRegion = gameContext.loader.getTiledRegion(
                SpriteId.HUD_MENU_BUTTON);
        // Without this region menuButton stays null, hasButton and buttonReady are false, and
        // scoreX falls back to screenWidth.
        if (menuButtonRegion != null) {
            // PauseButtonListener forwards to pauseListener only while hudVisible and hasButton
            // are true.
            final org.andengine.c.e.e
                    menuListener = new PauseButtonListener(
                    this);
            menuButton = new org.andengine.c.e.d(
                    screenWidth - (padding + menuButtonRegion.d()), padding, menuButtonRegion,
                    vbo, menuListener);
            hudLayer.attachChild(menuButton);
            a((org.andengine.c.c.d) menuButton);
            hasButton = true;
            buttonReady = true;
        } else {
            menuButton = null;
            hasButton = false;
            buttonReady =false;
        }
        // Example: screenWidth 800 with no button gives scoreX 795.
        scoreX = (menuButton != null ? menuButton.getX() : screenWidth) - padding;

        final org.andengine.opengl.b.a_2 hudFont = gameContext.fonts
                .getFont(FontStyle.HUD_TEXT);
        final org.andengine.opengl.b.a_2 smallFont = gameContext.fonts.getFont(FontStyle.HUD_TEXT_SMALL);

        titleText = new b_2(0, 0, hudFont, "Preparing for Battle", vbo);
        titleText.setPosition((screenWidth - titleText.g()) / 2.0f,
                (gameContext.display.heightPx - titleText.h()) / 2.0f);
        // Attached to the overlay rather than the HUD, so it appears only while the overlay is
        // attached and takes its alpha through HudLayer.
        overlay.attachChild(titleText);

        scoreText = new b_2(0, 0, hudFont, "Score 0", 15, vbo);
        // The score is right-aligned at scoreX, which is padding to the left of the menu button,
        // or of the screen edge when there is no button.
        scoreText.setPosition(scoreX - scoreText.g(), 0);
        hudLayer.attachChild(scoreText);

        levelText = new b_2(padding, 0, smallFont, "Level 0", 55, vbo);
        hudLayer.attachChild(levelText);
        labelOffset.x = padding;
        // labelOffset.y is levelText.h() plus padding; layoutObjects places the sprite row from
        // it.
        labelOffset.y = levelText.h() + padding;

        // Lays out objects already in the queue before listening for later changes.
        layoutObjects();
        objects.addListener(new RefreshListener(this));
    }

    /**
     * Re-lays out the sprites of the active objects in a row below the level label.
     */
    final void layoutObjects() {
        // Resets the scale changed below before detaching, so a sprite leaving the row does not
        // keep the halved scale.
        for(org.andengine.c.d.c old : itemSprites) {
            old.setScale(1);
            hudLayer.detachChild(old);
        }
        itemSprites.clear();

        final int count = activeObjects.size();
        float x = 0;
        if (count > 0) {
            // Each sprite is scaled to the display ratio, then halved, and placed left to right
            // starting at x 0, advancing by item.i().
            for (final PhysicsEntity obj : activeObjects) {
                org.andengine.c.d.c item = obj.getSprite();
                config.display.applyScale(item);
                // Both axes take half of the x scale; e.g. a 1600x960 display gives 2 by 2 from
                // applyScale, then 1 by 1.
                item.setScale(item.getScaleX() / 2);
                float y = labelOffset.y - (item.h() - item.j()) / 2;
                item.setPosition(x, y);
                x += item.i();
                hudLayer.attachChild(item);
                itemSprites.add(item); // to swap them out
            }
        }
    }

    public final void clearObjects() {
        objectLayer.detachChildren();
    }

    /**
     * Rebuilds the text only when the value changes, then re-derives x from scoreX minus
     * scoreText.g() so the new text keeps its right limit.
     */
    public final void setScore(final long newScore) {
        if (score != newScore) {
            score = newScore;
            String scoreStr = new StringBuilder("Score ").append(score).toString();
            scoreText.a(scoreStr);
            scoreText.setX(scoreX - scoreText.g());
        }
    }

    /**
     * Stores the callback, re-attaches the overlay at alpha 1 and starts fadeOut; fadeIn and
     * fadeOut are unregistered first so repeated calls do not stack them.
     */
    public final void showIntro(Runnable callback) {
        pendingAction = callback;
        // detachSelf before attachChild keeps an already attached overlay from being attached
        // twice and makes it the last child.
        overlay.detachSelf();
        attachChild(overlay);
        fadeOut.c();
        overlay.setAlpha(1);
        overlay.unregisterEntityModifier(fadeIn);
        overlay.unregisterEntityModifier(fadeOut);
        overlay.registerEntityModifier(fadeOut);
    }

    public final void setLevelName(final String levelName) {
        // if it's the same, don't bother to reset it
        if (this.levelName != levelName) {
            this.levelName = levelName;
            // Names longer than 48 characters are cut; e.g. a 60-character name shows "Level: "
            // plus its first 48 characters.
            if ( this.levelName.length() > 48) {
                levelText.a("Level: " + this.levelName.substring(0, 48));
            } else {
                levelText.a("Level: " + this.levelName);
            }

        }
    }

    /**
     * Sprites go to objectLayer, which clearObjects empties in one call.
     */
    public final void addObject(final c_2 sprite) {
        objectLayer.attachChild(sprite);
    }

    public final void setHudVisible(boolean visible) {
        hudVisible = visible;
        if (visible) {
            a((org.andengine.c.c.d) menuButton);
        } else {
            b(menuButton);
        }
    }

    /**
     * A HUD hidden this way (over a result or pause panel) asks for no pause either.
     */
    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        hudVisible = visible;
    }

    /**
     * Stops the intro modifiers without detaching the overlay or running the pending action.
     */
    public final void resetIntro() {
        overlay.unregisterEntityModifier(fadeIn);
        overlay.unregisterEntityModifier(fadeOut);
        overlay.unregisterEntityModifier(fadeOut);
    }

    /**
     * Shows the overlay and title at alpha 1 without registering a modifier or setting a pending
     * action.
     */
    public final void showTitle() {
        overlay.detachSelf();
        attachChild(overlay);
        overlay.setAlpha(1);
        titleText.setAlpha(1);
    }

    /**
     * pendingAction is cleared before the run, so the action runs at most once and may itself call
     * showIntro to set a new one.
     */
    protected final void runPending() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
