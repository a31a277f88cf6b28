package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

/**
 * Shares a level to Facebook, using an image link and a level page link that are both keyed by the
 * level's XML hash.
 */
final class ShareUrlAction implements Notifier {
	final ShareLevelCallback callback;
	private final Level level;
	ShareUrlAction(ShareLevelCallback callback, Level level) {
		this.callback = callback;
		this.level = level;
	}

	@Override
	public void notifyUser() {
		// The same hash identifies the stored image and the search entry, so the two links point
		// at the same level.
		String hash = level.getXmlHash();
		callback.activity.shareToFacebook(
			"http://levelshare.example/sharedLevels/images/" + hash + ".png",
			"http://levelshare.example/search.php?search=showLevel&hash=" + hash
		);

	}
}
