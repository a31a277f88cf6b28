package com.bratatia.ninjabees;

import org.andengine.b.b.c;

/**
 * Update handler to scroll the credits through the menu.
 * 
 */
final class CreditsScrollHandler implements c
{
    /**
     * The MainMenuScene to which this handler is attached.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The MainMenuScene to which this handler is attached.
     */
    CreditsScrollHandler(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void onUpdate(float pSecondsElapsed)
    {
        // Auto-scroll runs only while the credits are shown and no touch is active, moving them up
        // by computeScrollStep each update.
        if (menu.creditsVisible && !menu.touchActive)
        {
            // Once the layer leaves the range -creditsY to screenHeight, it restarts at
            // screenHeight, looping the credits from the bottom.
            if (menu.creditsLayer.getY() < -menu.creditsY)
            {
                menu.creditsLayer.setY(menu.screenHeight);
            }
            else if (menu.creditsY + menu.creditsLayer.getY() < 0
                    || menu.creditsLayer.getY() > menu.screenHeight)
            {
                menu.creditsLayer.setY(menu.screenHeight);
            }
            else
            {
                menu.creditsLayer.setY(menu.creditsLayer.getY()
                        - (float) MainMenuScene
                                .computeScrollStep(menu.screenHeight,
                                        pSecondsElapsed));
            }
            // autoScrollDone is set only here, after one scroll update with autoScroll on.
            if (menu.autoScroll && !menu.autoScrollDone)
            {
                menu.autoScrollDone = true;
            }
        }
    }
    
    @Override
    public void reset()
    {
    }
}
