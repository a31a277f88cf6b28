package com.bratatia.ninjabees;

/**
 * A Runnable task to hide the menu and slide in the quit dialog.
 * 
 */
final class LevelSelectTask implements Runnable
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
    LevelSelectTask(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void run()
    {
        // First hide all existing elements, then slide in the dialog.
        menu.buttonScene.setVisible(false);
        // Hides the menu with the same steps as opening the credits; each b() call is undone by
        // the a() calls in ResetMenuTask or LoadingListener.onCancel.
        menu.buttonScene.setIgnoreUpdate(true);
        menu.buttonScene.setIgnoreUpdate(true);
        menu.buttonScene.setVisible(false);
        menu.logoSprite.setVisible(false);
        menu.playButton.setVisible(false);
        menu.buttonScene.b(menu.playButton);
        menu.context.activity.m();
        menu.rateButton.setVisible(false);
        menu.buttonScene.b(menu.rateButton);
        menu.likeButton.setVisible(false);
        menu.buttonScene.b(menu.likeButton);
        menu.buttonScene.b(menu.logoSprite);
        menu.buttonScene.b(menu.settingsButton);
        menu.buttonScene.b(menu.creditsButton);
        // Slide in and show the dialog
        menu.quitDialog.slideIn();
        // slideIn starts before the dialog is passed to menu.a with three false flags; cancelling
        // the dialog later restores the menu through LoadingListener.
        menu.a(menu.quitDialog, false, false, false);
    }
}
