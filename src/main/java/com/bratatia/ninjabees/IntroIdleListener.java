package com.bratatia.ninjabees;

final class IntroIdleListener implements org.andengine.c.e.b_2 {
	final IntroScene owner;

	IntroIdleListener(IntroScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a(int pOldFrameIndex) {
	}

	@Override
	public final void a(org.andengine.c.e.a_2 pTiledSprite) {
		// Every animation end of the start marker hands off to IdleRestartRunnable through a_.
		owner.a_(new IdleRestartRunnable(this));
	}
}
