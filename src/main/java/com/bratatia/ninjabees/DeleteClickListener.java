package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class DeleteClickListener implements
      org.andengine.c.e.e {
   final LevelOptionsDialog dialog;

   DeleteClickListener(LevelOptionsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void a() {
      this.dialog.gameContext.audio.play(SoundEffect.ITEM_SELECT);
      this.dialog.slideOut(new DeleteRunnable(this));
   }
}
