/*
 * Routes each WorldSelectScene touch to touchDetector and its k() motion event to velocityTracker.
 * It passes the touch to gestureDetector only while isDragging is false and calls
 * gestureDetector.b() during a drag. It always returns true.
 */
package com.bratatia.ninjabees;

import org.andengine.c.c.c;

final class SceneTouchListener3 implements c
{
    final WorldSelectScene scene;

    SceneTouchListener3(WorldSelectScene worldSelectScene)
    {
        scene = worldSelectScene;
    }

    @Override
    public boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent)
    {
        scene.touchDetector.b(pSceneTouchEvent);
        scene.velocityTracker.addMovement(pSceneTouchEvent.k());
        
        if(!scene.isDragging)
            scene.gestureDetector.b(pSceneTouchEvent);
        else
            scene.gestureDetector.b();
        
        return true;
    }

}
