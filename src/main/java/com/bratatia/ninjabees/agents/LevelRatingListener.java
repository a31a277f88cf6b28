/*
 * Callbacks for a rating: the new like and dislike counts, or a failure.
 */
package com.bratatia.ninjabees.agents;

public interface LevelRatingListener {
	public void onFailure();
	public void onSuccess(int likeCount, int dislikeCount);
}
