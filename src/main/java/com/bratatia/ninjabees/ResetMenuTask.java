/*
 * Run from consumesBack when a child scene is open: calls menu.s(), then makes the button scene,
 * logo and buttons visible and updating again, the same steps as LoadingListener.onCancel.
 */
package com.bratatia.ninjabees;

/**
 * Simple Runnable to reset the menu and its buttons.
 * 
 */
final class ResetMenuTask implements Runnable
{
    /**
     * The parent MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The owning MainMenuScene.
     */
    ResetMenuTask(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void run()
    {
        menu.s();
        // Reverses the hiding done by LevelSelectTask, button by button in the same order.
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
