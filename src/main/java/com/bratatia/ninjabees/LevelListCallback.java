/*
 * Routes level-list actions to the activity. Play runs a LevelSelectRunnable through runTask, edit
 * opens the editor, rename does the same as edit, and delete removes the level by guid. Lock,
 * unlock and export forward to editLevel, playLevel and downloadLevel.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

import java.io.ByteArrayInputStream;

final class LevelListCallback implements LevelActionListener {
    final NinjaBeesActivity activity;

    LevelListCallback(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlay(Level name) {
        LevelSelectRunnable runnable = new LevelSelectRunnable(this, name);
        this.activity.runTask(runnable);
    }

    @Override
    public final void onEdit(Level name) {
        // A null level or null XML gives a null stream, so the editor is loaded with no content.
        ByteArrayInputStream stream = name != null && name.xml != null
                ? new ByteArrayInputStream(name.xml.getBytes()) : null;
        // The LevelImportCallback keeps the edited level so that saves reuse its guid.
        this.activity.editorScene.loadLevel(stream,
                new LevelImportCallback(this, name));
        this.activity.loadScene(this.activity.editorScene);
    }

    @Override
    public final void onRename(Level name) {
        onEdit(name);
    }

    @Override
    public final void onDelete(Level name) {
        this.activity.gameManager.levelRepository.deleteLevel(name.guid);
    }

    @Override
    public final void onLock(Level name) {
        this.activity.editLevel(name);
    }

    @Override
    public final void onUnlock(Level name) {
        this.activity.playLevel(name);
    }

    @Override
    public final void onExport(Level name) {
        this.activity.downloadLevel(name);
    }
}
