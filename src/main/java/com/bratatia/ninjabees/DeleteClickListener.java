/*
 * Listener for LevelMenuDialog's delete button: a() plays the item-select sound, then slides the
 * dialog out with a DeleteRunnable to run afterwards.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class DeleteClickListener implements
      org.andengine.c.e.e {
   final LevelMenuDialog dialog;

   DeleteClickListener(LevelMenuDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void a() {
      this.dialog.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
      this.dialog.slideOut(new DeleteRunnable(this));
   }
}
