package com.bratatia.ninjabees.agents.gson;

/**
 * A parsed result object from rating a level via the web. Note that the
 * variables of this class are all initialised by reflection, so don't rename
 * them unless you know what you're doing.
 */
public class RateLevelResult {

	/**
	 * The result of the operation - 1 for success.
	 */
	public int success;

	/**
	 * The rating of the level.
	 */
	public String rating;

}
