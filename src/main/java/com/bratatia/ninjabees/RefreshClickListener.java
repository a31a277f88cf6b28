/*
 * Handles clicks on a PromoDialogScene button: it plays ITEM_SELECT, then hands slideOut a
 * RefreshRunnable3 that carries the onRefresh call.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class RefreshClickListener implements org.andengine.c.e.e
{
    final PromoDialogScene owner;

    RefreshClickListener(PromoDialogScene promoDialogScene)
    {
        owner = promoDialogScene;
    }

    @Override
    public void a()
    {
        owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
        owner.slideOut(new RefreshRunnable3(this));
    }
}
