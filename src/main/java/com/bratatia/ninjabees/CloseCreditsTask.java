package com.bratatia.ninjabees;

/**
 * A Runnable to close the credits and reactivate the menu buttons.
 * 
 */
final class CloseCreditsTask implements Runnable
{
    /**
     * The owning MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The MainMenuScene to which this Runnable is attached.
     */
    CloseCreditsTask(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void run()
    {
        // Same steps as the closing branch of CreditsToggleListener, but without the sound; this
        // is the back-button path and the two must stay in step.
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
