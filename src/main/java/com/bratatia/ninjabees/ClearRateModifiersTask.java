package com.bratatia.ninjabees;

/**
 * This task clears all modifiers from the Rate button.
 * 
 */
final class ClearRateModifiersTask implements Runnable
{
    /**
     * The owning RateAnimationListener.
     */
    final RateAnimationListener owner;

    /**
     * Primary constructor.
     * 
     * @param localOwner The owning RateAnimationListener.
     */
    ClearRateModifiersTask(final RateAnimationListener localOwner)
    {
        this.owner = localOwner;
    }

    @Override
    public void run()
    {
        // Positions are reset before the modifiers are cleared, returning every button, not only
        // Rate, to its laid-out spot.
        owner.menu.resetButtonPositions();
        owner.menu.rateButton.clearEntityModifiers();
    }
}
