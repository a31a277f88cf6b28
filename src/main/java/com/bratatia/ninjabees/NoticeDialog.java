/*
 * BaseDialog built with 340, 70 and false; OK dismisses the arena's dialog first, then closes this
 * one.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

final class NoticeDialog extends BaseDialog {
    final ArenaBrowserScene arena;

    NoticeDialog(ArenaBrowserScene arena, GameContext game) {
        super(game, 340.0f, 70.0f, false);
        this.arena = arena;
    }

    @Override
    public void onOkClicked() {
        arena.dismissDialog();
        close();
    }
}
