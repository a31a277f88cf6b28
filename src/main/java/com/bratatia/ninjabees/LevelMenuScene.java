/*
 * Builds and runs an in-level menu panel. createScene makes one sprite, menuLayer, that holds
 * title sprites, score and high-score texts, music and sound toggles, a child overlay and four
 * buttons, and showState picks which of these are attached for a LevelState. The constructor only
 * loads texture regions and the font, so createScene must run before setScore, setHighScore,
 * showState, animateIn or animateOut, which all use menuLayer or its children. A button click
 * plays a sound and calls animateOut with an action that reaches the LevelMenuListener only from
 * the modifier's end callback, through ModifierEndListener.
 */
package com.bratatia.ninjabees;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a.a;
import org.andengine.c.e.d;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.c;
import org.andengine.opengl.d.e_2;
import org.andengine.ui.activity.BaseGameActivity;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;
import com.bratatia.ninjabees.editor.ToggleButton2;

public class LevelMenuScene extends org.andengine.c.c.a_2 {
    private static final String CLASS_NAME = LevelMenuScene.class.getName();

    private final BaseGameActivity activity;
    final GameContext resources;
    private org.andengine.c.e.h menuLayer;
    private final e_2 vertexBufferObjectManager;
    private final org.andengine.opengl.e.e vertexBufferObjectManager2;
    // ===========================================================
    // Fields
    // ===========================================================
    final LevelMenuListener listener;
    /**
     * Supplies ratio for toScreenX and toScreenY, and the refWidth and refHeight used to center
     * the panel.
     */
    private final ScreenScale screenScale;
    /**
     * Panel position computed in createScene as half the gap between the reference size and
     * menuLayer.g() or h(): refWidth 800 with g() 600 gives offsetX 100. animateIn ends at this
     * point and animateOut starts from it.
     */
    private float offsetX = 0, offsetY = 0;
    private b splashBackground;
    private b completeText;
    private b failedText;
    private b pausedText;
    private c completeStars;
    private c reloadButtonRegion;
    private c selectButtonRegion;
    private c nextButtonRegion;
    private c resumeButtonRegion;
    private d reloadButton;
    private d selectButton;
    private d nextButton;
    private d resumeButton;
    private org.andengine.c.e.h completeSprite;
    private org.andengine.c.e.h pausedSprite;
    private org.andengine.c.e.h failedSprite;
    private c toggleSprite;
    private b musicText;
    private b soundsText;
    private org.andengine.c.e.h musicLabel;
    private org.andengine.c.e.h soundLabel;

    private ToggleButton2 musicToggle;
    private ToggleButton2 soundToggle;

    private org.andengine.opengl.b.a_2 hudFont;

    private org.andengine.c.f.b_2 highScoreText;
    private org.andengine.c.f.b_2 scoreText;

    // ===========================================================
    // Constructors
    // ===========================================================

    public LevelMenuScene(ScreenScale screenScale, GameContext resources, LevelMenuListener listener) {
        super(resources.activity.u().a());
        this.activity = resources.activity;
        this.resources = resources;
        vertexBufferObjectManager = this.activity.w();
        vertexBufferObjectManager2 = this.activity.v();
        this.screenScale = screenScale;
        this.listener = listener;

        loadTextures();

    }

    /**
     * Converts a layout value in reference units by multiplying it by ratio.x: with ratio.x 1.5,
     * toScreenX(60) is 90.
     */
    private float toScreenX(float x) {
        return screenScale.ratio.x * x;
    }

    private float toScreenY(float y) {
        return screenScale.ratio.y * y;
    }

    /**
     * Child entity that stays attached to menuLayer only while showState is in LevelComplete.
     * clearOverlay empties it without detaching it.
     */
    private org.andengine.c.c_2 overlay = new org.andengine.c.a_2();

    /**
     * showState always calls this with false before any true, so its own path never attaches the
     * overlay twice.
     */
    private void setOverlayVisible(boolean toggle) {
        if (toggle) {
            menuLayer.attachChild(overlay);
        } else {
            menuLayer.detachChild(overlay);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public final void loadTextures() {
        // Only looks up regions and the font, since no sprites exist yet. The constructor calls
        // this, and createScene relies on every field set here.
        TextureLibrary loader = resources.loader;
        splashBackground = loader.getTextureRegion(SpriteId.LEVEL_SPLASH_BACKGROUND);
        completeText = loader.getTextureRegion(SpriteId.LEVEL_COMPLETE_TEXT);
        pausedText = loader.getTextureRegion(SpriteId.LEVEL_PAUSED_TEXT);
        failedText = loader.getTextureRegion(SpriteId.LEVEL_FAILED_TEXT);
        completeStars = loader.getTiledRegion(SpriteId.LEVEL_COMPLETE_STARS);
        reloadButtonRegion = loader.getTiledRegion(SpriteId.LEVEL_RELOAD_BUTTON);
        selectButtonRegion = loader.getTiledRegion(SpriteId.LEVEL_SELECT_BUTTON);
        nextButtonRegion = loader.getTiledRegion(SpriteId.LEVEL_NEXT_BUTTON);
        resumeButtonRegion = loader.getTiledRegion(SpriteId.LEVEL_RESUME_BUTTON);
        toggleSprite = loader.getTiledRegion(SpriteId.TOGGLE);
        musicText = loader.getTextureRegion(SpriteId.MUSIC_TEXT);
        soundsText = loader.getTextureRegion(SpriteId.SOUNDS_TEXT);

        hudFont = resources.fonts.getFont(FontStyle.HUD_TEXT);

    }

    /**
     * Sets the text, then centers it with x = (menuLayer.g() - scoreText.g()) / 2 and keeps y
     * unchanged. If scoreText.g() exceeds menuLayer.g() minus toScreenX(60), the text is scaled
     * down to fit: g() 500 at ratio 1 gives maxWidth 440, and a text g() of 550 gets factor 0.8. A
     * text that fits keeps whatever scale it already had.
     */
    public final void setScore(long value) {
        String text = "Score " + value;
        scoreText.a(text);

        float maxWidth = menuLayer.g() - toScreenX(60);
        float centerX = (menuLayer.g() - scoreText.g()) / 2;
        scoreText.setPosition(centerX, scoreText.getY());
        
        if (scoreText.g() > maxWidth) {
            float factor = maxWidth / scoreText.g();
            scoreText.setScale(factor);
        }

    }

    /**
     * Applies the same centering and shrink rule as setScore, to the high-score text. Clearing
     * modifiers first keeps repeated calls from stacking them. When show is true it registers a
     * new modifier built from two a steps of 0.5 with their values swapped; when false it sets
     * alpha back to 1.
     */
    public final void setHighScore(long value, boolean show) {
        highScoreText.clearEntityModifiers();
        String text = "High Score " + value;
        highScoreText.a(text);

        float maxWidth = menuLayer.g() - toScreenX(60);
        float centerX = (menuLayer.g() - highScoreText.g()) / 2;
        highScoreText.setPosition(centerX, highScoreText.getY());
        
        if (highScoreText.g() > maxWidth) {
            float factor = maxWidth / highScoreText.g();
            highScoreText.setScale(factor);
        }
        if (show) {
            highScoreText.registerEntityModifier(new org.andengine.c.a.l(new org.andengine.c.a.w(
                    new a(0.5f, 1f, 0.5f), new a(0.5f, 0.5f, 1f))));
        } else {
            highScoreText.setAlpha(1);
        }
    }

    /**
     * Resets the panel, then attaches one state's set. Every button and toggle first goes through
     * b and detachChild, titles and labels are detached, positions return to the createScene
     * layout and both score texts are hidden, so a call never depends on what the previous state
     * left behind.
     */
    public final void showState(LevelState state) {
        setOverlayVisible(false);

        b(reloadButton);
        b(resumeButton);
        b(selectButton);
        b(nextButton);
        b(musicToggle);
        b(soundToggle);

        menuLayer.detachChild(reloadButton);
        menuLayer.detachChild(resumeButton);
        menuLayer.detachChild(selectButton);
        menuLayer.detachChild(nextButton);

        menuLayer.detachChild(completeSprite);
        menuLayer.detachChild(pausedSprite);
        menuLayer.detachChild(failedSprite);
        menuLayer.detachChild(musicLabel);
        menuLayer.detachChild(soundLabel);

        menuLayer.detachChild(musicToggle);
        menuLayer.detachChild(soundToggle);

        // All four buttons share one row, with y set to menuLayer.h() minus reloadButtonRegion.l()
        // minus toScreenY(15). Resetting x here matters because LevelFailed shifts from the
        // current x, so without it each repeated LevelFailed call would move the buttons further
        // right.
        selectButton.setPosition(toScreenX(79), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
        reloadButton.setPosition(toScreenX(211), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
        nextButton.setPosition(toScreenX(339), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
        // Next and Resume share x 339, and each state attaches at most one of them.
        resumeButton.setPosition(toScreenX(339), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));

        highScoreText.setVisible(false);
        scoreText.setVisible(false);

        // Every LevelState value has a case. A null state throws NullPointerException here, after
        // everything above has already been detached.
        switch (state) {
            // Only this state shows the overlay and the score texts.
            case LevelComplete:
                menuLayer.attachChild(completeSprite);
                setOverlayVisible(true);
                highScoreText.setVisible(true);
                scoreText.setVisible(true);

                menuLayer.attachChild(reloadButton);
                menuLayer.attachChild(selectButton);
                menuLayer.attachChild(nextButton);

                a(reloadButton);
                a(selectButton);
                a(nextButton);
                break;
            case LevelFailed:
                // Only Reload and Select are attached, and they move right from the default row:
                // at ratio 1, Select goes from 79 to 159 and Reload from 211 to 261.
                selectButton.setX(selectButton.getX() + toScreenX(80));
                reloadButton.setX(reloadButton.getX() + toScreenX(50));
                resumeButton.setX(resumeButton.getX() + toScreenX(50));

                menuLayer.attachChild(failedSprite);

                menuLayer.attachChild(reloadButton);
                menuLayer.attachChild(selectButton);

                a(reloadButton);
                a(selectButton);
                break;
            // The only state that attaches the music and sound toggles and their labels.
            case Pause:
                menuLayer.attachChild(pausedSprite);
                menuLayer.attachChild(musicLabel);
                menuLayer.attachChild(soundLabel);
                menuLayer.attachChild(musicToggle);
                menuLayer.attachChild(soundToggle);

                menuLayer.attachChild(reloadButton);
                menuLayer.attachChild(selectButton);
                menuLayer.attachChild(resumeButton);

                a(reloadButton);
                a(resumeButton);
                a(selectButton);
                a(musicToggle);
                a(soundToggle);

                break;
            // Uses the same title as LevelFailed but keeps the unshifted three-button row with
            // Next.
            case LevelFailedNextOpen:
                menuLayer.attachChild(failedSprite);

                menuLayer.attachChild(reloadButton);
                menuLayer.attachChild(selectButton);
                menuLayer.attachChild(nextButton);

                a(reloadButton);
                a(selectButton);
                a(nextButton);
                break;
        }
    }

    /**
     * Registers on menuLayer a sequence of d(0.2f) and a q whose points run from (offsetX,
     * offsetY) to (-menuLayer.g(), menuLayer.getY()). r goes to a ModifierEndListener, so it runs
     * only from that listener's end callback, and a null r is skipped there.
     */
    public final void animateOut(final Runnable r) {
        org.andengine.c.a.w modifier = new org.andengine.c.a.w(new org.andengine.c.a.d(0.2f),
                new org.andengine.c.a.q(new org.andengine.c.a.u().a(offsetX, offsetY).a(
                -menuLayer.g(), menuLayer.getY()), new ModifierEndListener(this, r), org.andengine.e.i.a.e.a()));

        menuLayer.registerEntityModifier(modifier);
    }

    /**
     * Must run once before the other public methods. Builds menuLayer from splashBackground and
     * attaches it to this scene, then creates every child. Title sprites and buttons are attached
     * here, while labels and toggles wait for showState(Pause).
     */
    public final void createScene() {
        v();

        q();

        org.andengine.c.c_2 mspr = new org.andengine.c.e.j(0, 0, splashBackground,
                vertexBufferObjectManager2);

        // Scale is the inverse of ratio, so ratio.x 2 gives scaleX 0.5.
        mspr.setScaleX(1 / screenScale.ratio.x);
        mspr.setScaleY(1 / screenScale.ratio.y);

        menuLayer = (org.andengine.c.e.h) mspr;

        // The blend call passes the usual source-alpha, one-minus-source-alpha pair.
        menuLayer.k();
        menuLayer.a(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);

        attachChild(menuLayer);
        
        // Needs menuLayer to exist, so it cannot move above menuLayer's creation.
        offsetX = (screenScale.refWidth - menuLayer.g()) / 2;
        offsetY = (screenScale.refHeight - menuLayer.h()) / 2;

        completeSprite = new org.andengine.c.e.j(toScreenX(83), toScreenY(13), completeText,
                vertexBufferObjectManager2);
        menuLayer.attachChild(completeSprite);

        pausedSprite = new org.andengine.c.e.j(toScreenX(135), toScreenY(13), pausedText,
                vertexBufferObjectManager2);
        menuLayer.attachChild(pausedSprite);

        musicLabel = new org.andengine.c.e.j(toScreenX(156), toScreenY(90), musicText,
                vertexBufferObjectManager2);
        soundLabel = new org.andengine.c.e.j(toScreenX(130), toScreenY(135), soundsText,
                vertexBufferObjectManager2);

        musicToggle = new MusicToggleButton(this, toScreenX(286), toScreenY(90), toggleSprite, vertexBufferObjectManager2);
        soundToggle = new SoundToggleButton(this, toScreenX(286), toScreenY(135), toggleSprite, vertexBufferObjectManager2);

        // Toggled means muted, which matches the toggle buttons because they mute when toggled.
        // animateIn reapplies these values in case the settings changed.
        musicToggle.setToggled(resources.settings.isMusicMuted());
        soundToggle.setToggled(resources.settings.isSoundsMuted());

        failedSprite = new org.andengine.c.e.j(toScreenX(110), toScreenY(13), failedText, vertexBufferObjectManager2);
        menuLayer.attachChild(failedSprite);

        highScoreText = new org.andengine.c.f.b_2(toScreenX(70), toScreenY(90), hudFont, "High Score 0", 21, vertexBufferObjectManager2);

        menuLayer.attachChild(highScoreText);

        scoreText = new org.andengine.c.f.b_2(toScreenX(70), toScreenY(130), hudFont, "Score 0", 16,
                vertexBufferObjectManager2);
        menuLayer.attachChild(scoreText);
        // Both texts start at scale 0.8; setScore and setHighScore change the scale only for a
        // text that is too wide.
        scoreText.setScale(0.8f);
        highScoreText.setScale(0.8f);

        // Starts the high-score modifier right away and passes both texts through the centering
        // rule.
        setHighScore(0, true);
        setScore(0);
        
        
        // Attached directly, then emptied. The first showState detaches it again unless the state
        // is LevelComplete.
        menuLayer.attachChild(overlay);
        clearOverlay();

        // Each button gets a click listener that plays ITEM_SELECT and calls animateOut with the
        // matching action. Buttons are built at 0,0, go through a(...) here and are positioned at
        // the end of this method.
        reloadButton = new ReloadButton(this, reloadButtonRegion,
                vertexBufferObjectManager2, new ReloadClickListener(this));
        menuLayer.attachChild(reloadButton);
        a(reloadButton);

        selectButton = new SelectButton(this, selectButtonRegion,
                vertexBufferObjectManager2, new SelectClickListener(this));
        menuLayer.attachChild(selectButton);
        a(selectButton);

        nextButton = new NextButton(this,
                nextButtonRegion, vertexBufferObjectManager2, new NextClickListener(this));
        menuLayer.attachChild(nextButton);
        a(nextButton);

        resumeButton = new ResumeButton(this, resumeButtonRegion,
                vertexBufferObjectManager2, new ResumeClickListener(this));
        menuLayer.attachChild(resumeButton);
        a(resumeButton);

        // Uses the same row as showState.
        selectButton.setPosition(toScreenX(79), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
        reloadButton.setPosition(toScreenX(211), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
        nextButton.setPosition(toScreenX(339), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
        resumeButton.setPosition(toScreenX(339), menuLayer.h() - reloadButtonRegion.l() - toScreenY(15));
    }
    
    /**
     * Removes only the overlay's children; whether the overlay stays attached is up to showState.
     */
    public final void clearOverlay() {
    	overlay.detachChildren();
    }

  
    /**
     * Resyncs both toggles with the settings, then registers a modifier whose points run from
     * (-menuLayer.g(), offsetY) to (offsetX, offsetY), the reverse of animateOut. Unlike
     * animateOut it passes no end listener, and its d step is 0.
     */
    public final void animateIn()

    {
        musicToggle.setToggled(resources.settings.isMusicMuted());
        soundToggle.setToggled(resources.settings.isSoundsMuted());

        menuLayer.registerEntityModifier(new org.andengine.c.a.w(new org.andengine.c.a.d(0),
                new org.andengine.c.a.q(new org.andengine.c.a.u().a(-menuLayer.g(), offsetY).a(offsetX, offsetY),
                org.andengine.e.i.a.e.a())));
    }   
    
}
