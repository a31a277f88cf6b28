/*
 * When the credits button is pressed, this listener plays the select sound and toggles the
 * credits. Opening attaches the credits layer and hides and freezes the button scene and every
 * menu button; closing does the reverse. The creditsVisible flag it flips is also read by
 * CreditsScrollHandler, MenuTouchListener and consumesBack to decide scrolling and back-button
 * handling.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Simple listener to open or close the credits scene.
 * 
 */
final class CreditsToggleListener implements org.andengine.c.e.e
{
    /**
     * The parent MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The parent MainMenuScene.
     */
    CreditsToggleListener(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void a()
    {
        menu.context.audio.playEffect(SoundEffect.ITEM_SELECT);
        // The flag picks the branch; once it is true, the scroll handler starts moving the layer
        // and a back press runs CloseCreditsTask instead of the quit dialog.
        if (!menu.creditsVisible)
        {
            menu.creditsVisible = true;
            // The layer goes onto the menu scene itself, not buttonScene, so hiding buttonScene
            // below leaves the credits showing.
            menu.attachChild(menu.creditsLayer);
            menu.buttonScene.setIgnoreUpdate(true);
            menu.buttonScene.setVisible(false);
            menu.logoSprite.setVisible(false);
            menu.playButton.setVisible(false);
            // Each button is hidden and passed to buttonScene.b; the close branch calls
            // buttonScene.a on the same buttons in the same order.
            menu.buttonScene.b(menu.playButton);
            menu.context.activity.m();
            menu.rateButton.setVisible(false);
            menu.buttonScene.b(menu.rateButton);
            menu.likeButton.setVisible(false);
            menu.buttonScene.b(menu.likeButton);
            menu.buttonScene.b(menu.logoSprite);
            menu.buttonScene.b(menu.settingsButton);
            menu.buttonScene.b(menu.creditsButton);
        }
        else
        {
            // This branch repeats CloseCreditsTask step for step, so a change here should be
            // matched there.
            menu.creditsVisible = false;
            menu.creditsLayer.detachSelf();
            menu.buttonScene.setIgnoreUpdate(false);
            menu.buttonScene.setVisible(true);
            menu.logoSprite.setVisible(true);
            menu.playButton.setVisible(true);
            menu.buttonScene.a(menu.playButton);
            menu.context.activity.m();
            menu.rateButton.setVisible(true);
            menu.buttonScene.a(menu.rateButton);
            menu.likeButton.setVisible(true);
            menu.buttonScene.a(menu.likeButton);
            menu.buttonScene.a(menu.logoSprite);
            menu.buttonScene.a(menu.settingsButton);
            menu.buttonScene.a(menu.creditsButton);
        }
    }
}
