/*
 * Holds the platform line separator, read from the system property once when the interface
 * initialises.
 */
package com.bratatia.ninjabees.editor;

public interface LineSeparatorConstants {
	String lineSeparator = System.getProperty("line.separator");
}
