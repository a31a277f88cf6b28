/*
 * Moves the arena browser forward one page, but only when the current page is full. An already
 * loaded later page is shown directly; otherwise fetchLevels is asked for more.
 */
package com.bratatia.ninjabees;

final class NextPageHandler implements org.andengine.c.e.e {
	
    NextPageHandler(ArenaBrowserScene screen) {
		this.screen = screen;
	}

	final ArenaBrowserScene screen;

	@Override
	public final void a() {
		// 9 items per page.
		if (screen.pages.size() > 0 && screen.pages.get(screen.currentPage).size() == 9) {
			screen.resetScroll();
			if (screen.pages.size() - 1 > screen.currentPage) {
				screen.currentPage++;
				screen.updatePageButtons();
				screen.requestRebuild();
			} else {
				screen.fetchLevels();
			}
		}
	}
}
