package com.bratatia.andengine.utils;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Loads named physics body shapes from xml assets and builds bodies from them. A body is
 * {@code <body name="..." [density friction restitution]>} holding {@code <box/>} (the entity's
 * rectangle), {@code <circle r x y/>} or {@code <polygon points="x,y x,y x,y"/>}; x and y are
 * fractions of the entity's width and height from its centre, r a fraction of its width.
 */
public final class XmlLoader {
    private final HashMap<String, Element> bodies = new HashMap<String, Element>();

    /**
     * Adds the bodies of an asset file; a body replaces an earlier one of the same name.
     */
    public void a(Context context, String assetPath) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("body");
            for (int i = 0; i < list.getLength(); i++) {
                Element body = (Element) list.item(i);
                bodies.put(body.getAttribute("name"), body);
            }
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(assetPath, e);
        } finally {
            in.close();
        }
    }

    /**
     * Uses the body's own density, friction and restitution.
     */
    public Body createBody(String name, org.andengine.c.d.a entity, org.andengine.d.a.a.d world) {
        Element def = bodies.get(name);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = number(def, "density", fixtureDef.density);
        fixtureDef.friction = number(def, "friction", fixtureDef.friction);
        fixtureDef.restitution = number(def, "restitution", fixtureDef.restitution);
        return createBody(name, entity, world, fixtureDef);
    }

    /**
     * A dynamic body at the entity's centre with the named body's shapes, sized to the entity.
     */
    public Body createBody(String name, org.andengine.c.d.a entity, org.andengine.d.a.a.d world,
            FixtureDef fixtureDef) {
        final float ratio = org.andengine.d.a.a.c.a;
        float width = entity.g() / ratio;
        float height = entity.h() / ratio;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(entity.getX() / ratio + width * 0.5f, entity.getY() / ratio + height * 0.5f);
        Body body = world.createBody(bodyDef);
        for (Node node = bodies.get(name).getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element part = (Element) node;
            Shape shape;
            if (part.getTagName().equals("circle")) {
                shape = new CircleShape();
                shape.setRadius(number(part, "r", 0) * width);
                ((CircleShape) shape).setPosition(new Vector2(
                        number(part, "x", 0) * width, number(part, "y", 0) * height));
            } else if (part.getTagName().equals("polygon")) {
                String[] points = part.getAttribute("points").trim().split("[\\s,]+");
                float[] vertices = new float[points.length];
                for (int i = 0; i < points.length; i++) {
                    vertices[i] = Float.parseFloat(points[i]) * (i % 2 == 0 ? width : height);
                }
                shape = new PolygonShape();
                ((PolygonShape) shape).set(vertices);
            } else { // box
                shape = new PolygonShape();
                ((PolygonShape) shape).setAsBox(width * 0.5f, height * 0.5f);
            }
            fixtureDef.shape = shape;
            body.createFixture(fixtureDef);
            fixtureDef.shape = null;
            shape.dispose();
        }
        return body;
    }

    private static float number(Element element, String attribute, float absent) {
        String value = element.getAttribute(attribute);
        return value.isEmpty() ? absent : Float.parseFloat(value);
    }
}
