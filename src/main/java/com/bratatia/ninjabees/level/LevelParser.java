package com.bratatia.ninjabees.level;

import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The LevelParser parses and xml file, for a level definition.
 * It parses x, y floating point coodrinates or vector2j objects.
 * The top level node comtains the CanvasSize attributes and the contained nodes include:
 * path and shape definitions as well as sprite declarations.
 * <p>The parser makes use of the NodeParser interface.
 *<p>
 * Supported caller callback nodes:
 * <ul><li>CardinalSplineParser - Support point list shape definitions with x,y values.
 * <li>BezierShapeParser - Support bezierShape definitions.
 * <li>SpriteParser - Support standard sprite definitions with the batch ID definition that will
 * be used to draw the sprite.
 *
 */
public class LevelParser {
	private static final String logTag = LevelParser.class.getName();
	private final LevelListener listener;
	/**
	 * Order matters: every sprite is reported before any cardinal spline, and those before any
	 * bezier shape, whatever the document order.
	 */
	private final NodeParser[] parsers = new NodeParser[] {
			new SpriteParser(),
			new CardinalSplineParser(),
			new BezierShapeParser() };

	/**
	 * Create an instance of the LevelParser.
	 * @param listener The callback listener to be notified of parsed elements.
	 *
	 */
	public LevelParser(final LevelListener listener) {
		// Checked only when assertions are enabled.
		assert listener != null;
		this.listener = listener;
	}
	
	/**
	 * Parse a level defintion file.
	 * @param xmlInputStream The stream holding the level definition xml.
	 * @return true if successful.
	 */
	public boolean parse2(final InputStream xmlInputStream) {
		// Stays null until the header is read; the finally block uses that to decide whether to
		// send onLevelFinished.
		CanvasSize canvasSize = null;
		try {
	        final DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	        docFactory.setNamespaceAware(true);
	        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
	
	        final Document doc = docBuilder.parse(xmlInputStream);
	
	        final XPathFactory xpathFactory = XPathFactory.newInstance();
			final XPath xpath = xpathFactory.newXPath();
	        // Defaults for attributes the level element omits.
	        float bombStrength = 50.f, bombDistance = 50.0f, playerImpactMultiplier = 8f, playerLaunchFactor = 10f;
	        float playerDensity = 60f, playerElasticity = 30f, playerFriction = 30f;
	        float windStrength = 15f, bombSensitivity = 30f, enemySensitivity = 40f;
	        boolean enemyDieOnTouch = true;
	        float blockStrengthFactor = 1.0f, balloonLift = 0.3f, launchIndicatorLength = 50.f;
	        // Evaluated on the document, so it matches only a root element named level.
	        final XPathExpression expr = xpath.compile("level");
	        // With no level root this is null; the resulting NullPointerException is caught below,
	        // parse2 returns false and onLevelFinished is not sent.
	        Node level = (Node)expr.evaluate(doc, XPathConstants.NODE);
	        float width = 0, height = 0;
	        String familyId = null, name = null, description=null;
	        float gridSize = 16.f;
	        final NamedNodeMap levelInfo = level.getAttributes();
	        for (int j=0, length=levelInfo.getLength(); j < length; j++) {
	            Attr attribute = (Attr) levelInfo.item(j);
	            String attributeName = attribute.getName();
	
	            if (attributeName.equals("width")) {
	            	width = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("height")) {
	            	height = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("familyId")) {
	            	familyId = attribute.getValue();
	            } else if (attributeName.equals("gridSize")) {
	            	gridSize = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("name")) {
	            	name = attribute.getValue();
	            } else if (attributeName.equals("description")) {
	            	description = attribute.getValue();
	            } else if (attributeName.equals("bombStrength")) {
	            	// Stored as a quarter of the XML value: 200 gives 50, the same as the default.
	            	bombStrength = Float.parseFloat(attribute.getValue()) / 4;
	            } else if (attributeName.equals("bombDistance")) {
	            	bombDistance = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("playerImpactMultiplier")) {
	            	playerImpactMultiplier = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("playerLaunchFactor")) {
	            	playerLaunchFactor = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("playerDensity")) {
	            	playerDensity = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("playerElasticity")) {
	            	playerElasticity = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("playerFriction")) {
	            	playerFriction = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("windStrength")) {
	            	windStrength = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("bombSensitivity")) {
	            	bombSensitivity = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("enemySensitivity")) {
	            	enemySensitivity = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("blockStrengthFactor")) {
	            	blockStrengthFactor = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("balloonLift")) {
	            	balloonLift = Float.parseFloat(attribute.getValue());
	            } else if (attributeName.equals("enemyDieOnTouch")) {
	            	enemyDieOnTouch = Boolean.parseBoolean(attribute.getValue());
	            } else if (attributeName.equals("launchIndicatorLength")) {
	            	launchIndicatorLength = Float.parseFloat(attribute.getValue());
	            }
	        }
	        canvasSize = new CanvasSize(width, height, gridSize, familyId, name, description,
	        		bombStrength,
	            	bombDistance,
					bombSensitivity,
					playerImpactMultiplier,
					playerLaunchFactor,
	        		playerDensity,
	        		playerElasticity,
	        		playerFriction,
	        		windStrength,
	        		enemySensitivity,
	        		enemyDieOnTouch,
	        		blockStrengthFactor, 
	        		balloonLift,
	        		launchIndicatorLength);
	
			// Sent before any child node is parsed.
			listener.onLevelRead(canvasSize);
	        final Object levelResult = expr.evaluate(doc, XPathConstants.NODESET);
	
			final NodeList levels = (NodeList)levelResult;
			
			//Iterate through each parser calling it for each matching node in the set.
			//The parsers are allowed to use a new xpath or reuse, they are isolated
			//from each other.
			for (final NodeParser parser : parsers) {
				// Relative path from each level node: only direct children with that name are
				// parsed.
				final XPathExpression layer = xpath.compile(parser.getNodeName());
				for (int i=0; i < levels.getLength(); i++) {
					final Node levelNode = levels.item(i);
					final Object layerResult = layer.evaluate(levelNode, XPathConstants.NODESET);
					final NodeList nodes = (NodeList)layerResult;
					for (int j=0; j < nodes.getLength(); j++) {
						final Node spriteNode = nodes.item(j);
						// A parser that throws here ends the whole loop; shapes and sprites
						// already reported stay reported.
						parser.parse(spriteNode, listener);
					}
				}
			}
			// Parsers that catch their own errors still count as success.
			return true;
        } catch (final Exception e) {
        	Log.e(LevelParser.class.getName(), "Caught exception loading level: ", e);
			return false;	
		} finally {
	        if (canvasSize != null) {
	        	// Runs on success and failure alike once the header exists.
	        	listener.onLevelFinished(canvasSize);
	        }
		}
	}
}
