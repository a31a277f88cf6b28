package com.bratatia.ninjabees.level;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The BezierShapeParser, as a helper to the LevelParser.
 * Parses a bezierShape node.
 * If the control points are null, it means they are the same as the anchor.
 *
 *<p>Parse from xml like:
 * <pre>
 * {@code <bezierShape zorder='9' type='stone' closed='false' >
 * <point x='220.8' y='728.2' >
 * <handle1 />
 * <handle2 x='239.6' y='728.2' />
 * </point>
 * <point x='269.2' y='666.9' >
 * <handle1 x='254.9' y='684.4' />
 * <handle2 x='277.5' y='652.7' />
 * </point>
 * <point x='319.9' y='690.4' >
 * <handle1 x='305.5' y='713.6' />
 * <handle2 />
 * </point>
 * </bezierShape>}
 * </pre> 
 *
 */
final class BezierShapeParser implements NodeParser {

	@Override
	public String getNodeName() {
		return "bezierShape";
	}

	/**
	 * Builds one BezierShape per bezierShape node and reports it only if it has at least one
	 * point.
	 */
	@Override
	public void parse(Node node, LevelListener listener) {
		NamedNodeMap attribs = node.getAttributes();
		String layer = "";
		int zOrder = 0;
		boolean closed = false;
		boolean filled = false;
		// Unknown attributes, such as type in the example above, are ignored; missing ones keep
		// the defaults set just above.
		for (int j=0, length=attribs.getLength(); j < length; j++) {
            Attr attribute = (Attr) attribs.item(j);
            String attributeName = attribute.getName();
             if (attributeName.equals("zorder")) {
            	// A non-numeric zorder throws NumberFormatException, which this method does not
            	// catch, so it ends the whole level parse in LevelParser.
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
			ArrayList<BezierPoint> points = new ArrayList<BezierPoint>();
			// Relative path: only direct point children of this node, in document order.
			XPathExpression expr = xpath.compile("point");
			NodeList nodeList = (NodeList)expr.evaluate(node, XPathConstants.NODESET);
			for (int i=0; i < nodeList.getLength(); i++) {
				Node pointNode = nodeList.item(i);
				
				NamedNodeMap ptAttribs = pointNode.getAttributes();
				// A missing x or y defaults to 0.
				float px = 0.0f, py = 0.0f;
				for (int j=0, length=ptAttribs.getLength(); j < length; j++) {
		            Attr attribute = (Attr) ptAttribs.item(j);
		            String attributeName = attribute.getName();
		            if (attributeName.equals("x")) {
		            	px = Float.parseFloat(attribute.getValue());
		            } else if (attributeName.equals("y")) {
		            	py = Float.parseFloat(attribute.getValue());
		            }
		        }
				Vector2 point = new Vector2(px,py);
				// An absent handle element, or an empty one such as <handle1 />, leaves these
				// null.
				Vector2 in = null; //If null, assume a line segment end.
				Vector2 out = null; //If null, assume a line segment start.
	            
				// handle1 becomes the incoming handle, handle2 below the outgoing one.
				expr = xpath.compile("handle1");
                NodeList h1 = (NodeList)expr.evaluate(pointNode, XPathConstants.NODESET);
	            // With several handle1 elements, the last one wins.
	            for (int k=0; k< h1.getLength(); k++) {
	            	Node h = h1.item(k);
			        ptAttribs = h.getAttributes();
			        float hx = 0, hy = 0;
					for (int j=0, length=ptAttribs.getLength(); j < length; j++) {
			            Attr attribute = (Attr) ptAttribs.item(j);
			            String attributeName = attribute.getName();
			            if (attributeName.equals("x")) {
			            	hx = Float.parseFloat(attribute.getValue());
			            } else if (attributeName.equals("y")) {
			            	hy = Float.parseFloat(attribute.getValue());
			            }
			        }
					in = ptAttribs.getLength() > 0 ? new Vector2(hx,hy) : null;
	            }
	            
                expr = xpath.compile("handle2");
                NodeList h2 = (NodeList)expr.evaluate(pointNode, XPathConstants.NODESET);
	            for (int k=0; k< h2.getLength(); k++) {
	            	Node h = h2.item(k);
			        ptAttribs = h.getAttributes();
			        float hx = 0, hy = 0;
					for (int j=0, length=ptAttribs.getLength(); j < length; j++) {
			            Attr attribute = (Attr) ptAttribs.item(j);
			            String attributeName = attribute.getName();
			            if (attributeName.equals("x")) {
			            	hx = Float.parseFloat(attribute.getValue());
			            } else if (attributeName.equals("y")) {
			            	hy = Float.parseFloat(attribute.getValue());
			            }
			        }
					out = ptAttribs.getLength() > 0 ? new Vector2(hx,hy) : null;
	            }
				points.add(new BezierPoint(point, in, out));
	       }
           if (points.size() > 0) {
        	   listener.onBezierShape(new BezierShape(layer, zOrder, closed, filled, points));
           }
        } catch (XPathExpressionException e) {
			// Only XPath compile errors are caught here; number parse errors escape to the caller.
			Log.w("BezierLineMode", "Caught Exception while parsing xml.", e);
		}
	}
}
