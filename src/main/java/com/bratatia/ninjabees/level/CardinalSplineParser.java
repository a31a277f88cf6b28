/*
 * Reads one cardinalSplineShape element and hands it to the listener's onCardinalSpline as a
 * ShapeData. It takes the zorder, layer, closed and filled attributes, then the x and y of each
 * point child in document order. LevelParser calls parse once for each matching child of a level
 * element, using getNodeName as the XPath.
 */
package com.bratatia.ninjabees.level;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The CardinalSplineParser helper to the LevelParser.
 * Parses a cardinalSpline point list with x,y values.
 *
 *<p>Parse from xml like:
 * <pre>
 * {@code 
 * <cardinalSplineShape>
 *     <point x='100' y='100'/>
 *     ...
 *     <point x='10' y='10' />
 * </cardinalSplineShape>
 * }
 * </pre> 
 *
 */
class CardinalSplineParser implements NodeParser {
	
	@Override
	public String getNodeName() {
		return "cardinalSplineShape";
	}

	@Override
	public void parse(Node node, LevelListener listener) {
		// Attributes that are absent keep these defaults, and unknown attribute names are skipped.
		// This loop sits outside the try, so an unparsable zorder throws to the caller instead of
		// being logged here.
		NamedNodeMap attribs = node.getAttributes();
        String layer = "";
        int zOrder = 0;
        boolean closed = false;
        boolean filled = false;
        for (int j=0, length=attribs.getLength(); j < length; j++) {
            Attr attribute = (Attr) attribs.item(j);
            String attributeName = attribute.getName();
             if (attributeName.equals("zorder")) {
            	zOrder = Integer.parseInt(attribute.getValue());
            } else if (attributeName.equals("layer")) {
            	layer = attribute.getValue();
            } else if (attributeName.equals("closed")) {
            	closed = Boolean.parseBoolean(attribute.getValue());
            } else if (attributeName.equals("filled")) {
            	filled = Boolean.parseBoolean(attribute.getValue());
            }
        }

        XPath xpath = XPathFactory.newInstance().newXPath();
        try {
			ArrayList<Vector2> points = new ArrayList<Vector2>();
			// This is a relative path, so it selects only the direct point children of this shape
			// element.
			XPathExpression expr = xpath.compile("point");
			NodeList nodeList = (NodeList)expr.evaluate(node, XPathConstants.NODESET);
			for (int i=0; i < nodeList.getLength(); i++) {
				Node pointNode = nodeList.item(i);
				
		        NamedNodeMap point = pointNode.getAttributes();
				// A point that lacks x or y gets 0 for that coordinate.
				float x = 0, y = 0;
				for (int j=0, length=point.getLength(); j < length; j++) {
		            Attr attribute = (Attr) point.item(j);
		            String attributeName = attribute.getName();
		            if (attributeName.equals("x")) {
		            	x = Float.parseFloat(attribute.getValue());
		            } else if (attributeName.equals("y")) {
		            	y = Float.parseFloat(attribute.getValue());
		            }
		        }
	            points.add(new Vector2(x,y));
	       }
           // A shape with no points is dropped, and the listener gets no callback for it.
           if (points.size() > 0)
        	   listener.onCardinalSpline(new ShapeData(layer, zOrder, closed, filled, points));
        } catch (final Exception e) {
        	// Any failure inside the try, such as a malformed float, discards the whole shape,
        	// including points already read, and the listener is not called.
        	Log.e(CardinalSplineParser.class.getName(), "Caught Exception while parsing xml." , e);
        }
	}
}
