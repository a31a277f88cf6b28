/*
 * Queue listener that re-runs BattleHud.layoutObjects on each onChanged, keeping the sprite row in
 * step with the queue.
 */
package com.bratatia.andengine.utils;

final class RefreshListener
        implements ChangeListener {

    final BattleHud hud;

    RefreshListener(BattleHud battlehud) {
        hud = battlehud;
    }

    @Override
    public final void onChanged() {
        hud.layoutObjects();
    }
}
