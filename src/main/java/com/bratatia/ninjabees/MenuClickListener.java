package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class MenuClickListener implements org.andengine.c.e.e {
    final PromoDialogScene menu;

    MenuClickListener(PromoDialogScene promoDialogScene) {
        menu = promoDialogScene;
    }

    @Override
    public final void a() {
        // The select sound plays before slideOut starts; slideOut receives a ContinueNotifier
        // wrapping this listener.
        menu.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
        menu.slideOut(new ContinueNotifier(this));
    }

}
