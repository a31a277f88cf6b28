package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class ShareClickListener implements
      org.andengine.c.e.e {
   final LevelOptionsDialog dialog;

   ShareClickListener(LevelOptionsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void a() {
      this.dialog.gameContext.audio.play(SoundEffect.ITEM_SELECT);
      this.dialog.slideOut(new ShareRunnable(this));
   }
}
