/*
 * Editor file callbacks for a level opened from the level list. onNew returns to the current
 * scene's parent, onSave test-plays the edited XML without storing it, and onSaveAs stores it.
 * Both save paths build a fresh Level that keeps the original guid and uses 0 and false for the
 * remaining fields.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.editor.FileActionCallbacks;
import com.bratatia.ninjabees.level.LevelLoader;
import com.bratatia.ninjabees.storage.Level;

import java.io.ByteArrayInputStream;

final class LevelImportCallback implements FileActionCallbacks {
    private final Level level;
    final LevelListCallback owner;

    LevelImportCallback(LevelListCallback callback,
            Level level) {
        this.owner = callback;
        this.level = level;
    }

    @Override
    public final void onNew() {
        NinjaBeesActivity activity = this.owner.activity;
        activity.loadScene(activity.currentScene.parentScene);
    }

    @Override
    public final void onSave(String xml) {
        // The loader parses the same XML so that ImportLevelNavigator can read the level name for
        // its title.
        LevelLoader loader = new LevelLoader(new ByteArrayInputStream(xml.getBytes()));
        Level level = new Level(this.level.guid, xml, 0L, 0, false);
        // The parent is set before loading, so the test play sits under the editor scene.
        this.owner.activity.gameScene.parentScene = this.owner.activity.editorScene;
        this.owner.activity.gameScene.setLevel(level,
                new ImportLevelNavigator(this, loader));
        this.owner.activity.loadScene(this.owner.activity.gameScene);
    }

    @Override
    public final void onSaveAs(String xml) {
        Level level = new Level(this.level.guid, xml, 0L, 0, false);
        // A level not yet in the repository is inserted and attached to the Dojo world, and an
        // existing one is updated in place.
        if (!this.owner.activity.gameManager.levelRepository.hasLevel(level)) {
            this.owner.activity.gameManager.levelRepository.insertLevel(level);
            this.owner.activity.gameManager.levelRepository.addLevelToWorld(
                    level.guid, this.owner.activity.dojoWorld.guid);
        } else {
            this.owner.activity.gameManager.levelRepository.updateLevel(level);
        }
    }
}
