/*
 * Loads and saves cardinal spline shapes for the shape editor scene. loadFromXml reads one shape
 * element's attributes and its point children, builds a CardinalSplineShape from them and adds it
 * through a CreateShapeCommand, which the shape keeps as its user data. toXml writes every shape
 * in the shapes list back out through serializeShape, using the same tag that getTagName returns.
 */
package com.bratatia.ninjabees.spline;

import android.util.Log;

import com.bratatia.ninjabees.editor.EditorHost;
import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.LineSeparatorConstants;
import com.bratatia.ninjabees.editor.UndoableCommand;
import com.bratatia.ninjabees.editor.sprite.shape.EditableShape;
import com.bratatia.ninjabees.editor.sprite.shape.ShapeEditorScene;

import java.io.IOException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.andengine.ui.activity.BaseGameActivity;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CardinalSplineMode extends ShapeEditorScene<CardinalSplineShape>
{
	/**
	 * Passed to every shape this scene builds, where it becomes the buffer for the filled outline.
	 */
	private final org.andengine.opengl.d.d.b fillRegion;
	
	public CardinalSplineMode(final float w,
								final float h,
								final BaseGameActivity a,
								final EditorHost editorHost,
								final org.andengine.opengl.d.d.b fillRegion,
								final org.andengine.b.a.a.a bm)
										throws IOException
	{
		super(w,h,a,editorHost,bm);
		this.fillRegion = fillRegion;
	} // CardinalSplineMode
	
	@Override
	public final void loadFromXml(final Node n)
	{
		clearSelection();
		
		final NamedNodeMap m = n.getAttributes();
		// Defaults for missing attributes are z-index 0, layer "unknown", not closed and not
		// filled. These hold even though a new shape starts closed and filled, because setClosed
		// and setFilled are always called with them below.
		int z = 0;
		String e = "unknown";
		boolean o = false, c = false;
		
		for (int i = 0, l = m.getLength();
			i < l; i++)
		{
			final Attr a = (Attr)m.item(i);
			
			final String name = a.getName();
			if (name.equals("zorder")) // z-index
			{
				z = Integer.parseInt(a.getValue());
			} // z-index
			else if (name.equals("layer")) // layer
			{
				e = a.getValue();
			} // layer
			else if (name.equals("closed")) // closed
			{
				o = Boolean.parseBoolean(a.getValue());
			} // closed
			else if (name.equals("filled")) // filled
			{
				c = Boolean.parseBoolean(a.getValue());
			} // filled
		} // for
		
		final CardinalSplineShape s = new CardinalSplineShape(fillRegion,this.bufferManager,host);
		selectedShape = s;
		s.setZIndex(z);
		s.setSelected(true);
		s.setEditing(true);
		
		final XPath x = XPathFactory.newInstance().newXPath();
		try
		{
			final NodeList ps = (NodeList)x.compile("point").evaluate(n,XPathConstants.NODESET);
			for (int i = 0, length = ps.getLength();
				i < length; i++)
			{
				final NamedNodeMap p = ps.item(i).getAttributes();
				
				// A point with no x or no y gets 0 for that coordinate, and points are added in
				// document order.
				float xx = 0, yy = 0;
				
				for (int j = 0, q = p.getLength();
					j < q; j++)
				{
					final Attr k = (Attr)p.item(j);
					
					final String name = k.getName();
					if (name.equals("x")) // x
					{
						xx = Float.parseFloat(k.getValue());
					} // x
					else if (name.equals("y")) // y
					{
						yy = Float.parseFloat(k.getValue());
					} // y
				} // for
				
				s.addPoint(xx,yy);
			} // for
			
			// The layer is looked up by name, and the command adds the shape to it and to shapes.
			// If the XPath step throws, the catch skips this, so the shape is never added.
			final EntityLayer f = host.getLayerByName(e);
			final UndoableCommand u = new CreateShapeCommand(this,s,f);
			s.setUserData(u);
			u.execute();
		} // try
		catch (final XPathExpressionException ex)
		{
			Log.w("BezierLineMode","Caught Exception while parsing xml.",ex);
		} // catch
		
		s.setClosed(o);
		s.setFilled(c);
		s.setSelected(false);
		clearSelection();
	} // loadFromXml()

	@Override
	public final String toXml()
	{
		String k = "";
		// l.manager is dereferenced, so every shape must have a layer. With no shapes the result
		// is an empty string.
		for (final CardinalSplineShape e : shapes)
		{
			final EntityLayer l = host.getLayerOf(e);
			k += e.serializeShape("cardinalSplineShape",
					l.manager.getName()) + LineSeparatorConstants.lineSeparator;
		} // for
		return k;
	} // toXml()

	@Override
	public final String getTagName()
	{
		return "cardinalSplineShape";
	} // getTagName()

	@Override
	protected final CardinalSplineShape createShape()
	{
		return new CardinalSplineShape(this.fillRegion,this.bufferManager,this.host);
	} // createShape()

} // CardinalSplineMode
