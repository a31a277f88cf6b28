package com.bratatia.ninjabees.level;

import org.w3c.dom.Node;

/**
 * The NodeParser converts an xml node to an object.
 *
 */
interface NodeParser {
	/**
	 * Element name, compiled as a relative XPath under the level element.
	 */
	String getNodeName();
	/**
	 * Reports results through the listener rather than returning them.
	 */
	void parse(Node node, LevelListener listener);
}
