/*
 * Steps the arena browser back one page unless it is already on page zero, then refreshes its page
 * buttons, page label and content.
 */
package com.bratatia.ninjabees;

final class PreviousPageHandler implements org.andengine.c.e.e {
	PreviousPageHandler(ArenaBrowserScene screen) {
		this.screen = screen;
	}

	final ArenaBrowserScene screen;

	@Override
	public final void a() {
		if (screen.currentPage > 0) {
			screen.resetScroll();
			screen.currentPage--;
			screen.updatePageButtons();
			screen.updatePageLabel();
			screen.requestRebuild();
		}
	}
}
