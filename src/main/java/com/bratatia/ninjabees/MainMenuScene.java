package com.bratatia.ninjabees;

import java.util.HashMap;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.CloudSprite;
import com.bratatia.andengine.utils.EntityFactory;
import com.bratatia.andengine.utils.ParallaxBackground;
import com.bratatia.andengine.utils.ParallaxLayer;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;

import org.andengine.b.a.a.a;
import org.andengine.c.e.d;
import org.andengine.c.f.c;
import org.andengine.opengl.d.d.b;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Main menu for the game.
 * 
 * 
 */
public class MainMenuScene extends BaseScene {
  /**
   * Tag for logging.
   */
  private static final String TAG = MainMenuScene.class.getName();

  /**
   * A HashMap of EntityFactory instances keyed by SpriteId.
   */
  private HashMap<SpriteId, EntityFactory> textureRegions = new HashMap<SpriteId, EntityFactory>();

  /**
   * A Scene to hold the buttons.
   */
  a buttonScene = new a();

  /**
   * A Scene to hold the credits.
   */
  org.andengine.c.c_2 creditsLayer = new org.andengine.c.a_2();

  /**
   * A background layer attached below the menu logo.
   */
  private org.andengine.c.c_2 backgroundLayer = new org.andengine.c.a_2();

  /**
   * A sprite to hold the menu logo.
   */
  org.andengine.c.e.h logoSprite;

  /**
   * The top of the screen offset of the menu logo.
   */
  private float logoTopOffset;

  /**
   * The "Play" button.
   */
  org.andengine.c.e.h playButton;

  /**
   * The "Rate" button.
   */
  org.andengine.c.e.h rateButton;

  /**
   * The "Like" button.
   */
  org.andengine.c.e.h likeButton;

  /**
   * The dialog shown when the back button is pressed.
   */
  final QuitDialog quitDialog;

  /**
   * The credits button.
   */
  d creditsButton;

  /**
   * The settings button.
   */
  d settingsButton;

  /**
   * Listener for the menu button actions.
   */
  final SceneStateListener menuCallbacks;

  /**
   * The parent Activity of the scene.
   */
  private final BaseGameActivity activity;

  /**
   * The "Play" button original X.
   */
  private float playX;

  /**
   * The "Play" button original Y.
   */
  private float playY;

  /**
   * The "Like" button original X.
   */
  private float likeX;

  /**
   * The "Rate" button original X.
   */
  private float rateX;

  /**
   * The starting Y position of both "Rate" and "Like" buttons.
   */
  private float buttonY;

  /**
   * The logo button move-in animation.
   */
  private org.andengine.c.a.i logoMoveIn;

  /**
   * The play button move-in animation.
   */
  private org.andengine.c.a.i playMoveIn;

  /**
   * The rate button move-in animation.
   */
  private org.andengine.c.a.i rateMoveIn;

  /**
   * The like button move-in animation.
   */
  private org.andengine.c.a.i likeMoveIn;

  /**
   * The BufferObjectManager instance.
   */
  private final org.andengine.opengl.e.e vertexBufferManager;

  /**
   * An instance of ScreenScale.
   */
  final ScreenScale screen;

  /**
   * An instance of GameContext.
   */
  final GameContext context;

  /**
   * Detector for scroll operations.
   */
  org.andengine.input.a.b.j touchDetector;

  /**
   * A flag indicating that the user is dragging the credits text.
   */
  boolean touchActive;

  /**
   * A flag indicating auto-roll is enabled.
   */
  boolean autoScroll;

  /**
   * A flag indicating that auto-roll is complete.
   */
  boolean autoScrollDone;

  /**
   * The screen width.
   */
  private final float screenWidth;

  /**
   * The screen height.
   */
  final float screenHeight;

  /**
   * The total height of the credits added so far.
   */
  float creditsY = 0;

  /**
   * The width of the credits.
   */
  private float creditsWidth = 0;

  /**
   * A flag indicating that the credits are visible.
   */
  protected boolean creditsVisible = false;

  /**
   * Whether the scene is being entered for the first time.
   */
  private boolean firstFrame = true;

  /**
   * Primary constructor.
   * 
   * @param gameContext
   *          The GameContext instance.
   * @param menuListener
   *          The SceneStateListener instance.
   */
  public MainMenuScene(final GameContext gameContext, final SceneStateListener menuListener) {
    // Only the credits and quit dialog are built here; buildMenu must run before onEnter or
    // slideInButtons, which use the sprites and modifiers it creates.
    context = gameContext;

    activity = context.activity;

    menuCallbacks = menuListener;
    vertexBufferManager = this.activity.v();

    screen = gameContext.display;

    // Set the dimensions of the screen
    screenWidth = context.camera.l();
    screenHeight = context.camera.m();

    // Create a listener for screen touches
    touchDetector = new org.andengine.input.a.b.l(new MenuTouchListener(this));
    // Register a listener for touch operations
    a(new MenuTouchDispatcher(this));
    touchDetector.a(true);
    // Register an update handler for the credits auto-roll
    registerUpdateHandler(new CreditsScrollHandler(this));

    final b logoRegion = context.loader
        .getTextureRegion(SpriteId.MAIN_MENU_LOGO);
    creditsLayer.attachChild(new org.andengine.c.e.h(
        gameContext.camera.o() - logoRegion.d() / 2, creditsY,
        logoRegion, activity.v()));
    // creditsY is the layout cursor: each item is placed at it and then advances it by its height
    // plus a 20 px gap, e.g. a 100 px logo moves the next item to 120.
    creditsY += logoRegion.e() + 20;
    // creditsWidth holds the width of the widest credits item added so far.
    creditsWidth = Math.max(creditsWidth, logoRegion.d());

    addCreditLine("A production by");

    // Draw the studio logo sprite on the credits layer
    b logoRegion2 = gameContext.loader.getTextureRegion(SpriteId.LOGO_BRATATIA);
    // Offset that half of the logo to center it
    creditsLayer.attachChild(new org.andengine.c.e.j(
        gameContext.camera.o() - logoRegion2.d() / 2, creditsY,
        logoRegion2, activity.v()));
    creditsY += logoRegion2.e() + 20;
    creditsWidth = Math.max(creditsWidth, logoRegion2.d());

    // Leading "\n" characters add blank lines inside the text itself, widening the gap beyond the
    // fixed 20 px.
    addCreditLine("\n\nSpecial thanks to:");
    addCreditLine("\npixelwren\nfor artwork and assistance");
    addCreditLine("\n\nAlex Morrow & Sam Ketter\nfor their generous\ntechnical assistance");
    addCreditLine("\n\nMUSIC:");
    addCreditLine("\n'Sword of Strengh'\ncomposed by Robin Ashcombe");
    addCreditLine("\n'Asian Battle'\ncomposed by Dana Whitlow");

    // Start the credits just below the screen
    creditsLayer.setPosition(0, screenHeight + 20);

    backgroundLayer.setY(0);

    // Set up the quit dialog
    quitDialog = new QuitDialog(screen, gameContext, new LoadingListener(this, gameContext));
  }

  /**
   * Computes how far the credits scroll in one update.
   * 
   * @param screenHeight
   *          The height of the screen, in pixels.
   * @param scrollSeconds
   *          The seconds elapsed since the last update.
   * @return The step value to apply to the scrolling text.
   */
  public static double computeScrollStep(final float screenHeight,
      final float scrollSeconds) {
    // The credits cover one screen height every 8 seconds whatever the frame rate; e.g. 480 px
    // over a 0.016 s frame gives 0.96 px.
    return screenHeight * scrollSeconds / 8;
  }

  /**
   * Add a line of text to the credits layer.
   * 
   * @param text
   *          The text to add.
   * @see #creditsLayer
   */
  private void addCreditLine(final String text) {
    // Each line is centered on the screen width: for a 480 px screen and a 200 px line, X is 140.
    // creditsY then advances by the text height plus 20.
    c alignment = new c(org.andengine.e.b_2.CENTER);
    org.andengine.c.f.b_2 creditText = new org.andengine.c.f.b_2(creditsY,
        context.fonts.getFont(FontStyle.CREDITS_TEXT), text, alignment,
        activity.v());
    // Center the credits text
    creditText.setX((context.camera.l() - creditText.g()) / 2);
    creditsLayer.attachChild(creditText);
    creditsY += creditText.h() + 20;
    creditsWidth = Math.max(creditsWidth, creditText.g());
  }

  /**
   * Slide the buttons into view from their starting/ending positions.
   */
  final void slideInButtons() {
    // Order matters: resetButtonPositions puts Rate and Like at playY, so their Y is overwritten
    // with the off-screen buttonY afterwards, and Play starts one width left of the edge.
    logoSprite.setY(-screen.heightPx);
    resetButtonPositions();
    playButton.setX(-playButton.g());
    activity.m();
    rateButton.setY(buttonY);
    likeButton.setY(buttonY);
    logoMoveIn.c();
    playMoveIn.c();
    activity.m();
    rateMoveIn.c();
    likeMoveIn.c();
    logoSprite.registerEntityModifier(logoMoveIn);
    playButton.registerEntityModifier(playMoveIn);
    activity.m();
    rateButton.registerEntityModifier(rateMoveIn);
    likeButton.registerEntityModifier(likeMoveIn);
  }

  /**
   * Reset all buttons to their starting/ending positions.
   */
  final void resetButtonPositions() {
    // Restores scale 1 and the laid-out row; Rate and Like go back to playY, the Y they end on
    // after sliding in.
    playButton.setScale(1);
    activity.m();
    rateButton.setScale(1);
    likeButton.setScale(1);
    playButton.setY(playY);
    activity.m();
    rateButton.setX(rateX);
    rateButton.setY(playY);
    likeButton.setX(likeX);
    likeButton.setY(playY);
  }

  /**
   * Do initial setup when the Scene is set as active.
   */
  @Override
  public final void onEnter() {
    // Play the animations, except on the first entry
    if (!firstFrame) {
      // On first entry the logo is only parked off screen; the slide-in is left to the
      // DelayedInitHandler registered by buildMenu. Later entries slide in at once.
      slideInButtons();
    } else {
      logoSprite.setY(-screen.heightPx);
      resetButtonPositions();
      firstFrame = false;
    }
    // Make sure the buttons are not scaled
    playButton.setScale(1);
    activity.m();
    rateButton.setScale(1);
    likeButton.setScale(1);
    // Make sure the camera is set to show the whole game
    context.camera.a(0, 0, screen.widthPx,
        screen.heightPx);
    // Center the camera on the screen
    context.camera.a(screen.widthPx / 2,
        screen.heightPx / 2);
    // Show the button scene
    context.camera.a(buttonScene);
  }

  /**
   * React to exiting the Scene.
   */
  @Override
  public final void onExit() {
  }

  /**
   * Handle the back button being pressed.
   */
  @Override
  public final boolean consumesBack() {
    // Always returns true. Open credits close first; otherwise r() decides between ResetMenuTask
    // and the quit dialog.
    if (creditsVisible) {
      runNow(new CloseCreditsTask(this));
    } else {
      // Either ask the user if they want to quit the game, or return the
      // menu to its original state.
      if (r() != null) {
        // Close the child scene and show the menu again
        runNow(new ResetMenuTask(this));
      } else {
        // Slide in the quit dialog
        runNow(new LevelSelectTask(this));
      }
    }
    // Consume the back button press
    return true;
  }

  /**
   * Set up elements of the menu.
   */
  public final void buildMenu() {
    a(new org.andengine.c.c.a.a((char) 0));

    // Initialize the background parallax effect
    ParallaxBackground parallaxBackground = new ParallaxBackground(context.camera,
        screen.widthPx);
    parallaxBackground.setScrollSpeed(100);
    parallaxBackground.setParallaxFactor(0.2f);

    TextureLibrary loader = context.loader;
    b parallaxMid = loader.getTextureRegion(SpriteId.PARALLAX_MID);
    b parallaxMid2 = loader.getTextureRegion(SpriteId.PARALLAX_MID2);
    b ground = loader.getTextureRegion(SpriteId.GROUND);
    // Layers hang from the bottom edge: Y is screen height minus region height minus a margin
    // (132, then 32), and the ground sits 42 px above the bottom.
    parallaxBackground.addLayer(new ParallaxLayer(-0.3f, new org.andengine.c.e.j(0, screen.heightPx
        - parallaxMid.e() - 132, parallaxMid, vertexBufferManager),
        false));
    parallaxBackground.addLayer(new ParallaxLayer(-0.45f, new org.andengine.c.e.j(0, screen.heightPx
        - parallaxMid2.e() - 32, parallaxMid2, vertexBufferManager),
        false));
    parallaxBackground.addLayer(new ParallaxLayer(-0.6f, new org.andengine.c.e.j(0, screen.heightPx
        - 40 - 2, ground, vertexBufferManager),
        false));
    attachChild(parallaxBackground);

    // Add a few clouds to the menu scene
    float cloudY = screenHeight * 0.33f;
    // Eight clouds, each at half its own scale, all at one third of the screen height.
    for (int i = 0; i < 8; ++i) {
      CloudSprite sprite = new CloudSprite(screen.widthPx, 0, cloudY,
          context, true);
      sprite.setScaleX(sprite.getScaleX() * 0.5f);
      sprite.setScaleY(sprite.getScaleY() * 0.5f);
      attachChild(sprite);
    }

    attachChild(backgroundLayer);

    // Create the menu logo sprite
    float logoX = screen.widthPx / 2
        - loader.getTextureRegion(SpriteId.MAIN_MENU_LOGO).d() / 2;
    // The logo sits scaleHeight(50) from the top, or 5 px on screens under 400 px tall, where
    // applyScale also shrinks it.
    logoTopOffset = screen.scaleHeight(50);
    b logoRegion = loader.getTextureRegion(SpriteId.MAIN_MENU_LOGO);
    logoSprite = new LogoButton(this, logoX, -screen.heightPx, logoRegion,
        vertexBufferManager);
    // Scale the logo if the height is too small
    if (screen.heightPx < 400) {
      screen.applyScale(logoSprite);
      logoTopOffset = 5;
    }

    // Move the logo in from the top
    logoMoveIn = new org.andengine.c.a.o(1,
        -screen.heightPx, logoTopOffset, org.andengine.e.i.a.b.a());

    attachChild(logoSprite);

    // Add an animation to the menu logo
    org.andengine.e.c.d animLogo = context.animations
        .getAnimation("ninjaBeeLogo");
    // Position the animated logo
    org.andengine.c.e.a_2 spLogo = new org.andengine.c.e.a_2(350, 18, animLogo, vertexBufferManager);
    spLogo.a(animLogo.n());
    spLogo.setRotation(-12);
    logoSprite.attachChild(spLogo);

    // Create the "Play" button below the logo
    b playButtonRegion = loader.getTextureRegion(SpriteId.BUTTON_PLAY);
    // Play sits 50 px below the logo: e.g. logoTopOffset 50 and j() 150 give playY 250. It starts
    // one region width off the left edge.
    playY = logoTopOffset + logoSprite.j() + 50;
    playX = context.camera.o()
        - playButtonRegion.d() / 2;
    playButton = new PlayButton(this, -playButtonRegion.d(), playY,
        playButtonRegion, vertexBufferManager);
    org.andengine.c.a.n travelPerm = new org.andengine.c.a.n(0.5f, -playButton
        .g(), playX, org.andengine.e.i.a.b.a());
    playMoveIn = new org.andengine.c.a.w(
        new org.andengine.c.a.d(logoMoveIn.b()), travelPerm);
    activity.m();

    // Create the "Rate" button
    b rateButtonRegion = loader.getTextureRegion(SpriteId.BUTTON_RATE);
    // buttonY is one Rate region height above zero; Like uses the same start.
    buttonY = -rateButtonRegion.e();
    // Rate goes left of Play with a scaleWidth(20) gap; e.g. playX 200, Rate width 100 and a 20 px
    // gap give rateX 80.
    rateX = playX - (rateButtonRegion.d() + screen.scaleWidth(20));
    rateButton = new RateButton(this, rateX, buttonY, rateButtonRegion,
        vertexBufferManager);
    org.andengine.c.a.o travelToPos = new org.andengine.c.a.o(0.4f,
        buttonY, playY, org.andengine.e.i.a.b.a());
    // Rate and Like both get logoMoveIn.b() times 1.2, Play gets it unscaled; Rate and Like differ
    // only in their 0.4 and 0.6 values.
    rateMoveIn = new org.andengine.c.a.w(new org.andengine.c.a.d(logoMoveIn.b()
        + logoMoveIn.b() * 0.2f), travelToPos);

    // Create the "Like" button
    b likeButtonRegion = loader.getTextureRegion(SpriteId.BUTTON_LIKE);
    // likeX adds the Play width, not the Like width, so the gap is measured from Play's right
    // edge.
    likeX = playX + (playButtonRegion.d() + screen.scaleWidth(20));
    likeButton = new ClickableSprite(this, likeX, buttonY, likeButtonRegion, vertexBufferManager);
    org.andengine.c.a.o travelToPos2 = new org.andengine.c.a.o(0.6f,
        buttonY, playY, org.andengine.e.i.a.b.a());
    likeMoveIn = new org.andengine.c.a.w(new org.andengine.c.a.d(logoMoveIn.b()
        + logoMoveIn.b() * 0.2f), travelToPos2);

    // Set up the Options and Settings buttons
    final float pad = screen.scaleWidth(5);
    final org.andengine.opengl.d.d.c layeredSettings = context.loader
        .getTiledRegion(SpriteId.SETTINGS);
    // Settings is inset by pad from the top and right edges; Credits sits under it, scaleWidth(10)
    // further down.
    settingsButton = new d(screen.widthPx
        - (layeredSettings.d() + pad), pad, layeredSettings,
        vertexBufferManager, new LevelSelectCallback(this));

    // Set up the "Credits" button
    final org.andengine.opengl.d.d.c layeredCredits = context.loader
        .getTiledRegion(SpriteId.CREDITS);
    creditsButton = new d(settingsButton.getX(), settingsButton.getY()
        + settingsButton.h() + screen.scaleWidth(10),
        layeredCredits, vertexBufferManager, new CreditsToggleListener(
            this));

    // Make sure all elements of the buttonScene are visible
    buttonScene = new a();
    buttonScene.attachChild(playButton);
    buttonScene.a(playButton);
    activity.m();
    buttonScene.attachChild(rateButton);
    buttonScene.a(rateButton);
    buttonScene.attachChild(likeButton);
    buttonScene.a(likeButton);
    buttonScene.a(logoSprite);
    buttonScene.attachChild(settingsButton);
    buttonScene.a(settingsButton);
    buttonScene.attachChild(creditsButton);
    buttonScene.a(creditsButton);
    buttonScene.v();
    buttonScene.w();
    buttonScene.setVisible(true);
    buttonScene.u();

    // Wait a few frames before starting the animations
    registerUpdateHandler(new DelayedInitHandler(this));
  }

  /**
   * While blocked (the settings dialog is up) the button scene is hidden, frozen and takes no
   * touches.
   */
  final void setBlocked(final boolean blocked) {
    buttonScene.setIgnoreUpdate(blocked);
    buttonScene.setVisible(!blocked);
    for (final org.andengine.c.c.d button : new org.andengine.c.c.d[] { playButton, rateButton,
        likeButton, logoSprite, settingsButton, creditsButton }) {
      buttonScene.b(button);
      if (!blocked) {
        buttonScene.a(button);
      }
    }
  }

  /**
   * Closes the child scene (the settings dialog).
   */
  final void restoreMenu() {
    s();
  }

  /**
   * Handle the Play button being touched.
   */
  protected final void onPlayPressed() {
    // Move the button back to the button scene before animating it
    playButton.detachSelf();
    // The target centers the button on the screen; the Y start is 5 px below the logo.
    // PlayAnimationListener then calls menuCallbacks.onOpen.
    buttonScene.attachChild(playButton);
    // The target position centers the button on the screen
    float screenCenterX = context.camera.o()
        - playButton.g() / 2;
    float screenCenterY = context.camera.p()
        - playButton.h() / 2;
    // Play the sound
    context.audio.playEffect(SoundEffect.ITEM_SELECT);
    // Play the animation
    playButton.registerEntityModifier(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f,
        playX, screenCenterX, logoTopOffset
            + logoSprite.h() + 5, screenCenterY),
        new org.andengine.c.a.v(1.0f, 15f,
            new PlayAnimationListener(this))));
  }

  /**
   * Handle the Rate button being pressed.
   */
  protected final void onRatePressed() {
    activity.m();
    // Move the button back to the button scene before animating it
    rateButton.detachSelf();
    // RateAnimationListener ends this sequence with menuCallbacks.onReset.
    buttonScene.attachChild(rateButton);
    // The target position centers the button on the screen
    float screenCenterX = context.camera.o()
        - playButton.g() / 2;
    float screenCenterY = context.camera.p()
        - playButton.h() / 2;
    // Play the sound
    context.audio.playEffect(SoundEffect.ITEM_SELECT);
    // Play the animation
    rateButton.registerEntityModifier(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f,
        playX, screenCenterX, logoTopOffset
            + logoSprite.h() + 5, screenCenterY),
        new org.andengine.c.a.v(1.0f, 15f,
            new RateAnimationListener(this))));
  }

  /**
   * Handle the Like button being pressed.
   */
  protected final void onLikePressed() {
    // Move the button back to the button scene before animating it
    likeButton.detachSelf();
    // LikeAnimationListener ends this sequence with menuCallbacks.onClose.
    buttonScene.attachChild(likeButton);
    // The target position centers the button on the screen
    float screenCenterX = context.camera.o()
        - playButton.g() / 2;
    float screenCenterY = context.camera.p()
        - playButton.h() / 2;
    // Play the sound
    context.audio.playEffect(SoundEffect.ITEM_SELECT);
    // Play the animation
    likeButton.registerEntityModifier(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f,
        playX, screenCenterX, logoTopOffset
            + logoSprite.h() + 5, screenCenterY),
        new org.andengine.c.a.v(1.0f, 15f,
            new LikeAnimationListener(this))));
  }

}
