/*
 * Listener for LevelMenuDialog's edit button: a() plays the item-select sound, then slides the
 * dialog out with an EditRunnable to run afterwards.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class EditClickListener implements
      org.andengine.c.e.e {
   final LevelMenuDialog dialog;

   EditClickListener(LevelMenuDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void a() {
      this.dialog.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
      this.dialog.slideOut(new EditRunnable(this));
   }
}
