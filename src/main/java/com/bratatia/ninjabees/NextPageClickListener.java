/*
 * Handles clicks on a PromoDialogScene button: it plays ITEM_SELECT, then hands slideOut a
 * NextPageRunnable that carries the onNextPage call.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class NextPageClickListener implements org.andengine.c.e.e
{
    final PromoDialogScene owner;

    NextPageClickListener(PromoDialogScene promoDialogScene)
    {
        owner = promoDialogScene;
    }

    @Override
    public void a()
    {
        owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
        owner.slideOut(new NextPageRunnable(this));
    }
}
