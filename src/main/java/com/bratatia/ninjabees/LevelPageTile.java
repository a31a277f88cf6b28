/*
 * Tile used for the browse slot in refreshLevels. When the event's f() is true, a() copies its
 * stored LevelEntry into browser.pendingLoad, with this tile as the last argument, and it returns
 * false in every case.
 */
package com.bratatia.ninjabees;

final class LevelPageTile extends org.andengine.c.b.h {
    final LevelBrowserScene browser;
    private final LevelEntry pageState;

    LevelPageTile(LevelBrowserScene browser, float pX, float pY, org.andengine.opengl.e.e loader, LevelEntry pageState) {
        super(pX, pY, 320, 192, loader);
        this.browser = browser;
        this.pageState = pageState;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float touchX, float touchY) {
        if (pSceneTouchEvent.f()) {
            browser.pendingLoad = new LevelEntry(browser, this.pageState.level, this.pageState.locked, this.pageState.selected, this);
        }
        return false;
    }
}
