/*
 * Turns the attributes of one sprite element into a DepthObject and passes it to the listener's
 * onSprite. LevelParser calls parse once for each sprite child of a level element. Each call
 * catches its own errors, so one bad sprite does not stop the others.
 */
package com.bratatia.ninjabees.level;

import android.util.Log;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The SpriteParser the xml handling to parse sprite entries.
 *
 *<p>Parse from xml like:
 * <pre>
 * {@code 
 *         <sprite name="ninjabees-mover-power-1-up-button" filename="ninjabees-mover-power-1-up-button.png" x=".01" y=".11"  width=".05" height=".05" rotation='0' zorder='0'/>
 * }
 * </pre> 
 *
 */
class SpriteParser implements NodeParser {
	
	@Override
	public String getNodeName() {
		return "sprite";
	}

	@Override
	public void parse(Node node, LevelListener listener) {
		try {
			NamedNodeMap spriteEntry = node.getAttributes();
            String batchId;
            String textureName;
            String layer;
            float x, y, width, height, rotation;
            int z;

            // Any attribute left out stays 0, or an empty string for the text fields.
            x = y = width = height = rotation = 0.0f;
            z = 0;
            batchId = textureName = layer = "";
				
            // Attribute names not matched below are ignored.
            for (int j=0, length=spriteEntry.getLength(); j < length; j++) {
                Attr attribute = (Attr) spriteEntry.item(j);
                String attributeName = attribute.getName();

                if (attributeName.equals("x")) {
                	x = Float.parseFloat(attribute.getValue());
                } else if (attributeName.equals("y")) {
                	y = Float.parseFloat(attribute.getValue());
                } else if (attributeName.equals("width")) {
                	width = Float.parseFloat(attribute.getValue());
                } else if (attributeName.equals("height")) {
                	height = Float.parseFloat(attribute.getValue());
                } else if (attributeName.equals("rotation")) {
                	rotation = Float.parseFloat(attribute.getValue());
                } else if (attributeName.equals("zorder")) {
                	z = Integer.parseInt(attribute.getValue());
                } else if (attributeName.equals("name")) {
                	// The name attribute goes to textureName and filename goes to batchId, and
                	// they are passed to DepthObject in that order.
                	textureName = attribute.getValue();
                } else if (attributeName.equals("filename")) {
                	batchId = attribute.getValue();
                } else if (attributeName.equals("layer")) {
                	layer = attribute.getValue();
                }
            }
			listener.onSprite(new DepthObject(textureName, batchId, layer, x, y, width, height, rotation, z));
		} catch (final Exception e) {
			// A malformed number, such as x='abc', ends this sprite here: nothing is sent to the
			// listener, and only the log records it.
			Log.e(SpriteParser.class.getName(), "Caught exception loading sprite entity: " + node.toString(), e);
		}
		
	}
}
