/*
 * Common contract for the request objects, which begin their work through start().
 */
package com.bratatia.ninjabees.agents;

public interface Agent {
	public void start();
}
