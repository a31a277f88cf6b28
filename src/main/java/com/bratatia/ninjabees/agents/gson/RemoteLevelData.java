/*
 * Holds one level record from the server; counts such as likes, dislikes and install_count are
 * kept as strings, not numbers.
 */
package com.bratatia.ninjabees.agents.gson;

public class RemoteLevelData {
	public int id;

	public int userId;

	public String guid;

	public String user_name;

	public String name;

	public String hash;

	public String description;

	public String createdTime;

	public String likes;

	public String dislikes;

	public String familyId;
	
	public String install_count;
	
	public String data;
}
