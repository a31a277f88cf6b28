/*
 * Options panel with play, rate and delete buttons drawn on a background sprite, all placed in
 * design coordinates scaled by display.ratio. Each button listener plays a sound and calls
 * hideThen with a Runnable that forwards to the matching LevelOptionsCallback method. The callback
 * therefore fires only when MoveFinishedListener runs that Runnable, after the hide movement is
 * set up. slideIn and hideThen move backgroundSprite between the left edge and the centred offsets
 * computed in the constructor.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.e.d;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.ui.activity.BaseGameActivity;

public class LevelOptionsDialog extends org.andengine.c.c.a_2 {

    private static final String TAG = LevelOptionsDialog.class.getName();
    final GameContext game;
    /**
     * May be null; PlayAction, RateAction and DeleteAction each check it before calling.
     */
    final LevelOptionsCallback listener;
    private final ScreenScale display;
    private final BaseGameActivity activity;
    private final org.andengine.opengl.e.e vertexBufferManager;
    private b selectTextRegion;
    private b optionsTextRegion;
    private b backgroundRegion;
    private c playRegion;
    private c rateRegion;
    private c deleteRegion;
    private org.andengine.c.e.h backgroundSprite;
    private org.andengine.c.e.h optionsText;
    private org.andengine.c.e.h selectText;
    private d playButton;
    private d rateButton;
    private d deleteButton;
    /**
     * Centred position of backgroundSprite, set once in the constructor. It is the end point of
     * slideIn and the start point of hideThen.
     */
    private float offsetX = 0;
    private float offsetY = 0;

    public LevelOptionsDialog(GameContext game, LevelOptionsCallback listener) {
        super(game.activity.u().a());
        this.activity = game.activity;
        this.game = game;
        this.vertexBufferManager = this.activity.v();
        this.display = game.display;
        this.listener = listener;

        // Regions are fetched up front because the sprites and buttons below are built from them.
        TextureLibrary textures = this.game.loader;
        this.backgroundRegion = textures.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
        this.optionsTextRegion = textures.getTextureRegion(SpriteId.DIALOG_OPTIONS_TEXT);
        this.selectTextRegion = textures.getTextureRegion(SpriteId.PLEASE_SELECT_TEXT);
        this.playRegion = textures.getTiledRegion(SpriteId.DIALOG_BUTTON_PLAY);
        this.rateRegion = textures.getTiledRegion(SpriteId.DIALOG_BUTTON_RATE);
        this.deleteRegion = textures.getTiledRegion(SpriteId.DIALOG_BUTTON_DELETE);

        v();

        q();

        this.backgroundSprite = new org.andengine.c.e.j(0, 0, backgroundRegion, vertexBufferManager);
        backgroundSprite.k();
        backgroundSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        attachChild(this.backgroundSprite);

        // Example: widthPx 800 and a background g() of 500 give offsetX 150.
        offsetX = (display.widthPx - this.backgroundSprite.g()) / 2;
        offsetY = (display.heightPx - this.backgroundSprite.h()) / 2;

        // Both texts are children of backgroundSprite, so they move with it during slideIn and
        // hideThen.
        optionsText = new org.andengine.c.e.j(
                toScreenX(110),
                toScreenY(13), optionsTextRegion, vertexBufferManager);
        this.backgroundSprite.attachChild(optionsText);

        selectText = new org.andengine.c.e.j(
                toScreenX(73),
                toScreenY(104), selectTextRegion, vertexBufferManager);
        this.backgroundSprite.attachChild(selectText);

        // Buttons start at 0,0 and get their final positions below, once backgroundSprite exists.
        playButton = new d(0, 0, playRegion, vertexBufferManager,
                new PlayButtonListener(this));

        rateButton = new d(0, 0, rateRegion, vertexBufferManager,
                new RateButtonListener(this));

        deleteButton = new d(0, 0, deleteRegion, vertexBufferManager,
                new DeleteButtonListener(this));

        // All three buttons compute Y from playButton.h(), so they share one row: the background's
        // h() minus playButton.h() minus 15 scaled. Their X values are 116 design units apart.
        this.playButton.setPosition(
                toScreenX(70),
                this.backgroundSprite.h() - playButton.h() - toScreenY(15));
        this.rateButton.setPosition(
                toScreenX(186),
                this.backgroundSprite.h() - playButton.h() - toScreenY(15));
        this.deleteButton.setPosition(
                toScreenX(302),
                this.backgroundSprite.h() - playButton.h() - toScreenY(15));

        this.backgroundSprite.attachChild(this.playButton);
        this.backgroundSprite.attachChild(this.rateButton);
        this.backgroundSprite.attachChild(this.deleteButton);

        // Each button is passed to a() as well as attached to backgroundSprite.
        a(this.playButton);
        a(this.rateButton);
        a(this.deleteButton);
    }

    /**
     * Scales a design x by display.ratio.x; with ratio.x 1.5, 110 becomes 165.
     */
    private float toScreenX(float x) {
        return display.ratio.x * x;
    }

    private float toScreenY(float y) {
        return display.ratio.y * y;
    }

    // Slides the dialog in from the left edge to the centre of the screen.
    public void slideIn() {
        this.backgroundSprite.registerEntityModifier(
                new org.andengine.c.a.w(
                        new org.andengine.c.a.d(0f),
                        new org.andengine.c.a.q(
                                new org.andengine.c.a.u()
                                        .a(-backgroundSprite.g(), offsetY)
                                        .a(offsetX, offsetY),
                                org.andengine.e.i.a.e.a()
                        )));
    }

    /**
     * Reverses the slideIn path, from (offsetX, offsetY) to x = -g() at the sprite's current Y,
     * with 0.2 where slideIn passes 0. afterHide may be null and is run by MoveFinishedListener.
     */
    public void hideThen(Runnable afterHide) {
        this.backgroundSprite.registerEntityModifier(
                new org.andengine.c.a.w(
                        new org.andengine.c.a.d(.2f),
                        new org.andengine.c.a.q(
                                new org.andengine.c.a.u()
                                        .a(offsetX, offsetY)
                                        .a(-backgroundSprite.g(), backgroundSprite.getY()),
                                new MoveFinishedListener(this, afterHide), org.andengine.e.i.a.e.a()
                        )));
    }
}
