package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

/**
 * Listener interface for the "Are you sure?" dialog.
 * 
 */
final class LoadingListener implements QuitDialogListener
{
    /**
     * GameContext instance.
     */
    private final GameContext gameContext;
    
    /**
     * The parent MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The parent MainMenuScene.
     * @param parent The GameContext instance.
     */
    LoadingListener(final MainMenuScene owner,
            final GameContext parent)
    {
        this.menu = owner;
        this.gameContext = parent;
    }
    
    /**
     * Confirming the quit dialog finishes the Activity directly, with no further cleanup here.
     */
    @Override
    public void onConfirm()
    {
        // Quit the Activity
        gameContext.activity.finish();
    }
    
    @Override
    public void onCancel()
    {
        // Cancel restores the menu with the same steps as ResetMenuTask: menu.s() first, then
        // visibility, updates and each a() call.
        menu.s();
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
