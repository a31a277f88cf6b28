/*
 * Dialog whose OK handler resets the arena's page state by clearing pages, emptying levelLayer and
 * setting currentPage to -1. It also makes the title and page label visible again, then slides in
 * a LevelSelectScene whose SortOptionsSceneListener picks the sort.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

final class SortOptionsScene extends BaseDialog {
    final ArenaBrowserScene arena;

    SortOptionsScene(ArenaBrowserScene arena, GameContext game) {
        super(game);
        this.arena = arena;
    }

    @Override
    public void onOkClicked() {
        arena.dismissDialog();
        arena.titleText.setVisible(true);
        arena.pageLabel.setVisible(true);
        arena.currentPage = -1;
        arena.pages.clear();
        arena.levelLayer.detachChildren();
        arena.updatePageButtons();

        LevelSelectScene levelSelect = new LevelSelectScene(arena.resources, new SortOptionsSceneListener(this));
        levelSelect.slideIn();
        arena.a(levelSelect, false, true, true);
    }
}
