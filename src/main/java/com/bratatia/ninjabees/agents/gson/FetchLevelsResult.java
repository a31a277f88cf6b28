/*
 * Holds one page of level results plus paging totals and a success flag.
 */
package com.bratatia.ninjabees.agents.gson;

import java.util.ArrayList;

public class FetchLevelsResult {

	public int success;

	public int page;

	public int total_pages;

	public int total_results;

	public ArrayList<RemoteLevelData> results;
}
