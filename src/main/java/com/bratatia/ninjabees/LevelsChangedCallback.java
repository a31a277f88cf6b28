/*
 * Registered on the level repository by WorldSelectScene.createScene. Each change only sets
 * needsLayout, so the scene's next layoutItems rebuilds the icons.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

final class LevelsChangedCallback implements ChangeListener
{

    final WorldSelectScene scene;

    LevelsChangedCallback(WorldSelectScene worldSelectScene)
    {
        scene = worldSelectScene;
    }

    @Override
    public void onChanged()
    {
        scene.needsLayout = true;
    }

}
