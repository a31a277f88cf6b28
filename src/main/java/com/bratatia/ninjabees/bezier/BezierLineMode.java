/*
 * An editor scene for drawing and editing bezier shapes, where the toolbar button picked through
 * onSelectionChanged sets mode and mode decides what a gesture does (NEW, EDIT, DELETE, MOVE,
 * ROTATE, SCALE or BEND). A gesture runs in three steps that share selectedShape, selectedPoint,
 * the start and base values and the dragging, moving, rotating, scaling and creatingHandle flags.
 * The press handler a(float, float) finds the control point under the press and records those
 * values, the touch handler a(pTouchArea, pSceneTouchEvent) passes each event to applyGesture for
 * a live preview, and the end handler a(pDetector, ...) calls finishGesture. finishGesture wraps
 * the result in an UndoableCommand for gameContext.submitCommand, and moves in MOVE, ROTATE and
 * SCALE do nothing unless the press set the matching flag. loadFromXml and toXml read and write
 * the shapes list.
 */
package com.bratatia.ninjabees.bezier;

import android.util.FloatMath;
import android.util.Log;

import com.bratatia.ninjabees.editor.EditorHost;
import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.LineSeparatorConstants;
import com.bratatia.ninjabees.editor.SvgTextureLoader;
import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.UndoableCommand;
import com.bratatia.ninjabees.editor2.BaseScene;
import com.bratatia.ninjabees.editor.widget.Orientation;
import com.bratatia.ninjabees.editor.widget.ScrollContainer2;
import com.bratatia.ninjabees.editor.widget.SelectionListener;
import com.bratatia.ninjabees.editor.widget.ToggleGroup;
import com.bratatia.ninjabees.editor.widget.ValueEntity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.andengine.ui.activity.BaseGameActivity;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Editor mode for creating and editing bezier shapes.
 */
public final class BezierLineMode extends BaseScene implements SelectionListener,
		org.andengine.input.a.b.g
{

	/**
	 * dragX/dragY hold the press position in MOVE, ROTATE and SCALE, and the MOVE preview
	 * subtracts them from each event. startX/startY hold the hit point's position at a press in
	 * EDIT or BEND, so finishGesture can compare it with where the point ended up.
	 */
	private float dragX, dragY, startX, startY;
	/**
	 * The control point found at the press, or the handle created while bending. Each press resets
	 * it, and so does the end of every finishGesture branch.
	 */
	private NodeHit selectedPoint;
	/**
	 * The shapes this mode owns, filled and emptied by the create commands' execute and undo.
	 * Presses search it in list order, so the first shape whose findControl reports a hit wins
	 * when shapes overlap.
	 */
	protected final ArrayList<BezierShape> shapes = new ArrayList<BezierShape>();
	/**
	 * The press sets these flags only when a control point was hit, and applyGesture ignores moves
	 * while the matching flag is false. dragging is cleared at every press.
	 */
	private boolean dragging, moving, rotating, scaling;
	/**
	 * scaleBaseDistance is the distance from the scale center to the press. A press exactly on the
	 * center makes it 0, and the float division then gives infinity or NaN. rotateBaseAngle is the
	 * atan2 angle of the press around the rotation center, and later angles are measured from it.
	 */
	private float scaleBaseDistance, rotateBaseAngle;
	protected final BaseGameActivity activity;

	protected final EditorHost gameContext;
	/**
	 * True only after applyGesture has added a new handle in BEND mode; finishGesture then
	 * registers the handle as an AddCurveControlPointCommand. Each BEND press clears it.
	 */
	private boolean creatingHandle;
	/**
	 * In BEND mode, the handle being dragged. It is set at the press when an existing handle was
	 * hit, or by applyGesture after addHandle. While it is non-null, further moves go through the
	 * EDIT path.
	 */
	private NodeHit pendingHandle;
	/** Manages the vertex buffers. **/
	protected final org.andengine.opengl.e.e vertexBufferManager;
	/**
	 * Passed to every BezierShape this mode creates.
	 */
	private final org.andengine.opengl.d.d.b textureRegions;
	/**
	 * Vertical container returned by getToolbar; it holds the seven tool buttons.
	 */
	protected final ScrollContainer2 toolbar;
	private TouchButton newButton;
	/**
	 * Built with this scene as its listener, so onSelectionChanged receives the chosen button and
	 * maps it to a mode.
	 */
	protected ToggleGroup gestureLayer;
	private TouchButton editButton;
	private TouchButton deleteButton;
	private TouchButton moveButton;
	private TouchButton rotateButton;
	private TouchButton scaleButton;
	private TouchButton bendButton;
	private BezierShape selectedShape;
	/**
	 * Built with this scene as its listener and registered as an update handler on the toolbar.
	 * The touch handler gives every event to it before applyGesture.
	 */
	private org.andengine.input.a.b.d dragDetector;
	/**
	 * Starts as NEW to match newButton, which the constructor toggles on; onSelectionChanged
	 * changes it.
	 */
	protected EditMode mode = EditMode.NEW;
	/**
	 * Up to two fraction digits, with no trailing zeros: 45.678 gives "45.68" and 1.5 gives "1.5".
	 */
	private final static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###.##");
	/**
	 * When false, the touch handler returns false and does nothing else.
	 */
	private boolean enabled = true;

	public BezierLineMode(float centerX, float centerY, BaseGameActivity activity,
			EditorHost gameContext, org.andengine.opengl.d.d.b textureRegions,
			org.andengine.b.a.a.a engineOptions) throws IOException
	{
		super(engineOptions);
		selectedPoint = null;
		this.activity = activity;
		this.gameContext = gameContext;
		this.vertexBufferManager = activity.v();
		this.textureRegions = textureRegions;
		toolbar = new ScrollContainer2(centerX, 48, 120, centerY, vertexBufferManager,
				activity);
		toolbar.setOrientation(Orientation.VERTICAL);
		// A single 1024 by 1024 RGBA_8888 atlas holds every toolbar icon loaded below.
		org.andengine.opengl.d.a.a.c atlas = new org.andengine.opengl.d.a.a.c(this.activity.w(), 1024,
				1024, org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		SvgTextureLoader.loadEditorSvgTexture(atlas, this.activity, "seperator.svg",
				32, 40, 1);
		org.andengine.opengl.d.d.c editTexture = SvgTextureLoader.loadEditorSvgTexture(atlas, this.activity,
				"edit.svg", 320, 40, 4);
		org.andengine.opengl.d.d.c newTexture = SvgTextureLoader.loadEditorSvgTexture(atlas, this.activity,
				"new.svg", 320, 40, 4);
		org.andengine.opengl.d.d.c deleteTexture = SvgTextureLoader
				.loadEditorSvgTexture(atlas, this.activity, "delete.svg", 320, 40, 4);
		org.andengine.opengl.d.d.c moveTexture = SvgTextureLoader.loadEditorSvgTexture(atlas, this.activity,
				"move.svg", 320, 40, 4);
		org.andengine.opengl.d.d.c rotateTexture = SvgTextureLoader.loadEditorSvgTexture(atlas,
				this.activity, "rotate.svg", 320, 40, 4);
		org.andengine.opengl.d.d.c scaleTexture = SvgTextureLoader.loadEditorSvgTexture(atlas, this.activity,
				"scale.svg", 320, 40, 4);
		org.andengine.opengl.d.d.c bendTexture = SvgTextureLoader.loadEditorSvgTexture(atlas, this.activity,
				"bend.svg", 320, 40, 4);
		// Runs after all icons are loaded into the atlas. A failure is caught and handed to
		// org.andengine.e.f.a.a, so the buttons are still built.
		try
		{
			atlas.a(new org.andengine.opengl.d.a.b.a.a(1));
			atlas.f();
		}
		catch (org.andengine.opengl.d.a.b.a.f e1)
		{
			org.andengine.e.f.a.a(e1);
		}
		// Each button is passed to gestureLayer.select and added to the toolbar. Its hint listener
		// or subclass sets the tool-settings text when the button is toggled on.
		newButton = new TouchButton(newTexture, vertexBufferManager,
				new CreateLineHintListener(this));
		gestureLayer = new ToggleGroup(this);
		// newButton is toggled so the visible tool matches the initial NEW mode.
		gestureLayer.select(newButton);
		newButton.setToggled(true);
		toolbar.addChild(newButton);
		editButton = new TouchButton(editTexture, vertexBufferManager,
				new EditHintListener(this));
		gestureLayer.select(editButton);
		toolbar.addChild(editButton);
		deleteButton = new TouchButton(deleteTexture, vertexBufferManager,
				new DeleteHintListener(this));
		gestureLayer.select(deleteButton);
		toolbar.addChild(deleteButton);
		moveButton = new TouchButton(moveTexture, vertexBufferManager,
				new MoveHintListener(this));
		gestureLayer.select(moveButton);
		toolbar.addChild(moveButton);
		// Rotate and scale use TouchButton subclasses that override onStateChanged, rather than a
		// ToggleListener, to show their hints.
		rotateButton = new RotateButton(this, rotateTexture, vertexBufferManager);
		gestureLayer.select(rotateButton);
		toolbar.addChild(rotateButton);
		scaleButton = new ScaleButton(this, scaleTexture, vertexBufferManager);
		gestureLayer.select(scaleButton);
		toolbar.addChild(scaleButton);
		bendButton = new TouchButton(bendTexture, vertexBufferManager,
				new BendHintListener(this));
		gestureLayer.select(bendButton);
		toolbar.addChild(bendButton);
		selectedShape = null;
		dragDetector = new org.andengine.input.a.b.d(
				this);
		toolbar.registerUpdateHandler(dragDetector);
	}

	/**
	 * Commits the gesture that just ended in the given mode. pRawDistanceX/Y serve as the final
	 * touch position for ROTATE and SCALE. The detector, seconds and count arguments are only
	 * passed on to the recursive EDIT call in BEND.
	 */
	private void finishGesture(EditMode mode, org.andengine.input.a.b.f pDetector,
			long pSecondsElapsedSinceLastFire, int pPointCount,
			float pRawDistanceX, float pRawDistanceY)
	{
		if (mode == EditMode.EDIT)
		{
			// The point already moved during the drag, so the command is submitted without
			// executing it. A tap with no drag leaves start and end equal and records nothing. The
			// press position goes first, so undoing the command puts the point back where it was
			// pressed.
			if (dragging)
			{
				// Register an Undoable
				BezierShape s = selectedShape;
				float sX = startX;
				float sY = startY;
				float eX = selectedPoint.point.x;
				float eY = selectedPoint.point.y;
				if (sX != eX || sY != eY)
				{
					MovePointCommand moveCommand = new MovePointCommand(this, s, selectedPoint,
							sX, sY, eX, eY);
					gameContext.submitCommand(moveCommand);
				}
			}
			selectedPoint = null;
		}
		else if (mode == EditMode.DELETE)
		{
			// The point chosen at the press is removed only on release. The command holds its own
			// reference to the point, and it is executed here before it is submitted.
			if (selectedShape != null && selectedPoint != null)
			{
				UndoableCommand cmd = new RemoveControlPointCommand(this, selectedShape,
						selectedPoint);
				selectedPoint = null;
				cmd.execute();
				gameContext.submitCommand(cmd);
			}
		}
		else if (mode == EditMode.MOVE)
		{
			// The MOVE press resets selectedShape, so it is non-null here only when a control
			// point was hit. The command re-applies the offset that the last setOffset already
			// reached.
			moving = false;
			if (selectedShape != null)
			{
				UndoableCommand cmd = new MoveShapeCommand(this, selectedShape,
						selectedShape.offsetX, selectedShape.offsetY);
				cmd.execute();
				gameContext.submitCommand(cmd);
			}
			selectedPoint = null;
		}
		else if (mode == EditMode.ROTATE)
		{
			// The final angle is measured from rotateBaseAngle again, and a negative result wraps
			// up by 360, so -30 becomes 330. The command is created before rotate(degrees) is
			// applied to the shape.
			if (selectedShape != null && rotating)
			{
				float currentAngle = (float) Math.atan2(pRawDistanceY
						- selectedShape.getRotationCenterY(), pRawDistanceX
						- selectedShape.getRotationCenterX());
				float rotation = currentAngle - rotateBaseAngle;
				float degrees = org.andengine.e.h.a.a(rotation);
				if (degrees < 0)
				{
					degrees = 360 + degrees;
				}
				UndoableCommand cmd = new RotateShapeCommand(this, selectedShape,
						degrees);
				selectedShape.rotate(degrees);
				rotating = false;
				gameContext.getToolSettings().setTextAnimated(
						"Rotated " + DECIMAL_FORMAT.format(degrees) + " degrees.", false);
				gameContext.submitCommand(cmd);
			}
			selectedPoint = null;
		}
		else if (mode == EditMode.SCALE)
		{
			// Example: a base distance of 40 and a release 60 from the center give a delta of 1.5.
			// setScale(1) first undoes the live preview scale, then scale(delta) applies the final
			// factor.
			if (selectedShape != null && scaling)
			{
				float dx = pRawDistanceX - selectedShape.getScaleCenterX();
				float dy = pRawDistanceY - selectedShape.getScaleCenterY();
				float distance = FloatMath.sqrt((dx
						* dx + dy * dy));
				float delta = distance / scaleBaseDistance;
				selectedShape.setScale(1);// reset
				UndoableCommand cmd = new ScaleShapeCommand(this, selectedShape, delta);
				selectedShape.scale(delta);
				gameContext.getToolSettings().setTextAnimated(
						"Scale " + DECIMAL_FORMAT.format(delta), false);
				gameContext.submitCommand(cmd);
			}
			scaling = false;
			selectedPoint = null;
		}
		else if (mode == EditMode.BEND)
		{
			// A newly created handle is recorded as HANDLE1 if it is the node's handleIn and as
			// HANDLE2 otherwise. It was added during the drag, so the command is not executed
			// here. Dragging an existing handle is committed as an EDIT move instead, using the
			// startX/startY saved by the BEND press. A press on an anchor that already has both
			// handles sets neither case, so nothing is recorded.
			if (creatingHandle)
			{
				// Register as an undoable
				BezierShape s = selectedShape;
				NodeHit c = selectedPoint;
				ShapePoint startPoint = selectedPoint.point;
				Handle handle = (selectedPoint.point == selectedPoint.node.handleIn) ? Handle.HANDLE1
						: Handle.HANDLE2;
				AddCurveControlPointCommand cmd = new AddCurveControlPointCommand(this, s,
						c, handle, startPoint);
				gameContext.submitCommand(cmd);
			}
			else if (pendingHandle != null)
			{
				finishGesture(EditMode.EDIT, pDetector, pSecondsElapsedSinceLastFire, pPointCount,
						pRawDistanceX, pRawDistanceY);
			}
			pendingHandle = null;
			selectedPoint = null;
			dragging = false;
		}
	}

	/**
	 * Applies one touch event as a live preview and returns true when the event was used. Nothing
	 * is committed here, because finishGesture does that.
	 */
	private boolean applyGesture(EditMode mode, org.andengine.c.c.e pTouchArea,
			org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		boolean isConsumed = false;
		if (mode == EditMode.EDIT)
		{
			if (selectedPoint != null && selectedShape != null)
			{
				// In this branch the event values pass through gameContext.convertX/convertY
				// before movePoint.
				float sx = this.gameContext.convertX(pSceneTouchEvent.b());
				float sy = this.gameContext.convertY(pSceneTouchEvent.c());
				selectedShape.movePoint(selectedPoint, sx, sy);
				isConsumed = true;
			}
		}
		else if (mode == EditMode.MOVE)
		{
			if (selectedShape != null && moving)
			{
				// The difference from the press is converted and set as the whole offset, not
				// added up. Example: a press at 100 and an event at 130 give convertX(30).
				float tdx = this.gameContext.convertX(pSceneTouchEvent.b() - dragX);
				float tdy = this.gameContext.convertY(pSceneTouchEvent.c() - dragY);
				float sx = tdx;
				float sy = tdy;
				selectedShape.setOffset(sx, sy);
				isConsumed = true;
			}
		}
		else if (mode == EditMode.ROTATE)
		{
			if (selectedShape != null && rotating)
			{
				float touchX = pSceneTouchEvent.b();
				float touchY = pSceneTouchEvent.c();
				float cnx = selectedShape.getRotationCenterX();
				float cny = selectedShape.getRotationCenterY();
				double dx = touchX - cnx;
				double dy = touchY - cny;
				double currentAngle = Math.atan2(dy, dx);
				// The angle is relative to the press, so the shape turns by how far the finger has
				// swept around the rotation center, not by its absolute angle.
				float rotation = (float) currentAngle - rotateBaseAngle;
				float degrees = org.andengine.e.h.a.a(rotation);
				if (degrees < 0)
				{
					degrees = 360 + degrees;// make normal positive degrees
				}
				selectedShape.setRotation(degrees);
				gameContext.getToolSettings().setTextAnimated(
						"Rotate " + DECIMAL_FORMAT.format(degrees) + " degrees.", false);
				isConsumed = true;
			}
		}
		else if (mode == EditMode.SCALE)
		{
			if (selectedShape != null && scaling)
			{
				float touchX = pSceneTouchEvent.b();
				float touchY = pSceneTouchEvent.c();
				float dx = touchX - selectedShape.getScaleCenterX();
				float dy = touchY - selectedShape.getScaleCenterY();
				float distance = FloatMath.sqrt((dx
						* dx + dy * dy));
				// setScale receives the absolute ratio on every event. Example: a base of 40 and a
				// current distance of 20 give 0.5.
				float delta = distance / scaleBaseDistance;
				selectedShape.setScale(delta);
				gameContext.getToolSettings().setTextAnimated(
						"Scale " + DECIMAL_FORMAT.format(delta), false);
				isConsumed = true;
			}
		}
		else if (mode == EditMode.BEND)
		{
			if (selectedPoint != null && selectedShape != null)
			{
				// The first move after a press on an anchor creates a handle. With no handles yet,
				// the larger of the horizontal and vertical offsets from the anchor picks the
				// handle, and a tie counts as vertical. Example: anchor (100,100) and event
				// (130,110): 30 > 10 and 130 > 100, so HANDLE2. If only handleOut is missing,
				// HANDLE2 is added; if only handleIn is missing, HANDLE1.
				if (pendingHandle == null)
				{
					// Decide which handle...
					if (selectedPoint.node.handleOut == null
							&& selectedPoint.node.handleIn == null)
					{
						if (Math
								.abs(pSceneTouchEvent.b()
										- selectedPoint.node.anchor.x) > Math
								.abs(pSceneTouchEvent.c() - selectedPoint.node.anchor.y))
						{
							if (pSceneTouchEvent.b() > selectedPoint.node.anchor.x)
							{
								selectedPoint = selectedShape.addHandle(Handle.HANDLE2,
										selectedPoint, pSceneTouchEvent.b(),
										pSceneTouchEvent.c());
								// selectedPoint is replaced by the new handle, so later moves drag
								// it through the EDIT path and finishGesture reads it.
								pendingHandle = selectedPoint;
								creatingHandle = true;
							}
							else
							{
								selectedPoint = selectedShape.addHandle(Handle.HANDLE1,
										selectedPoint, pSceneTouchEvent.b(),
										pSceneTouchEvent.c());
								pendingHandle = selectedPoint;
								creatingHandle = true;
							}
						}
						else
						{
							if (pSceneTouchEvent.c() < selectedPoint.node.anchor.y)
							{
								selectedPoint = selectedShape.addHandle(Handle.HANDLE2,
										selectedPoint, pSceneTouchEvent.b(),
										pSceneTouchEvent.c());
								pendingHandle = selectedPoint;
								creatingHandle = true;
							}
							else
							{
								selectedPoint = selectedShape.addHandle(Handle.HANDLE1,
										selectedPoint, pSceneTouchEvent.b(),
										pSceneTouchEvent.c());
								pendingHandle = selectedPoint;
								creatingHandle = true;
							}
						}
					}
					else if (selectedPoint.node.handleOut == null)
					{
						selectedPoint = selectedShape.addHandle(Handle.HANDLE2,
								selectedPoint, pSceneTouchEvent.b(),
								pSceneTouchEvent.c());
						pendingHandle = selectedPoint;
						creatingHandle = true;
					}
					else if (selectedPoint.node.handleIn == null)
					{
						selectedPoint = selectedShape.addHandle(Handle.HANDLE1,
								selectedPoint, pSceneTouchEvent.b(),
								pSceneTouchEvent.c());
						pendingHandle = selectedPoint;
						creatingHandle = true;
					}
				}
				else
				{
					// Once a handle is pending, moves drag it like an EDIT. The result of the
					// recursive call is ignored because isConsumed is set below anyway.
					applyGesture(EditMode.EDIT, pTouchArea, pSceneTouchEvent);
				}
				// Consumed even if both handles already existed and nothing was added.
				isConsumed = true;
			}
		}
		return isConsumed;
	}

	/**
	 * Only the selected shape gets the highlight colour, the handles and a new entity modifier;
	 * each call registers another modifier on it.
	 */
	private void refreshShapeColors()
	{
		for (final BezierShape shape : shapes)
		{
			if (shape == selectedShape)
			{
				shape.setColor(org.andengine.e.e.a.a);
				shape.registerEntityModifier(new org.andengine.c.a.b(org.andengine.e.e.a.a,
						org.andengine.e.e.a.c));
				shape.setShowHandles(true);
			}
			else
			{
				shape.setColor(org.andengine.e.e.a.b_3);
				shape.setShowHandles(false);
			}
		}
	}

	@Override
	public ValueEntity getToolbar()
	{
		return toolbar;
	}

	/**
	 * Press handler. It turns off gameContext interaction until the end handler turns it back on,
	 * then picks a shape and point according to the mode.
	 */
	@Override
	public void a(float x, float y)
	{
		this.gameContext.setInteractive(false);
		dragging = false;
		selectedPoint = null;
		if (mode == EditMode.EDIT)
		{
			Iterator<BezierShape> iter = shapes.iterator();
			while (iter.hasNext())
			{
				BezierShape shape = iter.next();
				NodeHit pt = shape.findControl(x, y);
				if (pt != null)
				{
					selectedPoint = pt;
					selectedShape = shape;
					selectedShape.setFrozen(true);
					break;
				}
			}
			// If no control point was hit but a shape is selected, a press on an empty spot adds a
			// point at x, y. The AddControlPointCommand is submitted without execute because
			// addPoint has already added the point. With no shape selected, the press does
			// nothing.
			if (selectedPoint != null)
			{
				dragging = true;
				startX = selectedPoint.point.x;
				startY = selectedPoint.point.y;
			}
			else
			{
				// Find click within selected shape.
				if (selectedShape != null)
				{
					NodeHit pt = selectedShape.findControl(x, y);
					if (pt != null)
					{
						selectedPoint = pt;
					}
					else
					{
						// Consider this control point added to shape
						BezierShape shape = selectedShape;
						selectedPoint = shape.addPoint(x, y);

						AddControlPointCommand cmd = new AddControlPointCommand(this, shape,
								selectedPoint);
						gameContext.submitCommand(cmd);
					}
				}
			}
			refreshShapeColors();
		}
		else if (mode == EditMode.NEW)
		{
			// The new shape starts with one point at the press and is added through
			// CreateShapeCommand2, executed here. Toggling editButton afterwards means, in EDIT
			// mode, later presses on empty spots extend the new shape.
			selectedShape = new BezierShape(textureRegions, vertexBufferManager,
					this.gameContext);
			selectedPoint = selectedShape.addPoint(x, y);
			selectedShape.setShowHandles(true);
			final BezierShape shape = selectedShape;
			EntityLayer layer = gameContext.getBaseLayer();
			UndoableCommand cmd = new CreateShapeCommand2(this, shape, layer);
			shape.setUserData(cmd);
			cmd.execute();
			gameContext.submitCommand(cmd);
			refreshShapeColors();
			editButton.setToggled(true);
		}
		else if (mode == EditMode.DELETE)
		{
			// DELETE keeps the previous selectedShape when nothing is hit; finishGesture needs
			// both a shape and a point before it removes anything.
			Iterator<BezierShape> iter = shapes.iterator();
			selectedPoint = null;
			while (iter.hasNext())
			{
				BezierShape shape = iter.next();
				NodeHit pt = shape.findControl(x, y);
				if (pt != null)
				{
					selectedPoint = pt;
					selectedShape = shape;
					selectedShape.setFrozen(true);
					break;
				}
			}
			refreshShapeColors();
		}
		else if (mode == EditMode.MOVE)
		{
			Iterator<BezierShape> iter = shapes.iterator();
			// MOVE, ROTATE and SCALE clear the selection first, so a press that misses leaves
			// nothing for applyGesture or finishGesture to act on.
			selectedShape = null;
			selectedPoint = null;
			while (iter.hasNext())
			{
				BezierShape shape = iter.next();
				NodeHit pt = shape.findControl(x, y);
				if (pt != null)
				{
					selectedPoint = pt;
					selectedShape = shape;
					selectedShape.setFrozen(true);
					dragX = x;
					dragY = y;
					moving = true;
					break;
				}
			}
			refreshShapeColors();
		}
		else if (mode == EditMode.BEND)
		{
			creatingHandle = false;
			Iterator<BezierShape> iter = shapes.iterator();
			while (iter.hasNext())
			{
				BezierShape shape = iter.next();
				NodeHit pt = shape.findControl(x, y);
				if (pt != null)
				{
					// Hitting an existing handle makes it the pending handle, so it is dragged.
					// Hitting an anchor leaves pendingHandle null, so the first move creates a
					// handle.
					if (pt.point == pt.node.handleIn || pt.point == pt.node.handleOut)
					{
						pendingHandle = pt;
					}
					else
					{
						pendingHandle = null;
					}
					selectedPoint = pt;
					selectedShape = shape;
					selectedShape.setFrozen(true);
					dragging = true;
					startX = selectedPoint.point.x;
					startY = selectedPoint.point.y;
					break;
				}
			}
			refreshShapeColors();
		}
		else if (mode == EditMode.ROTATE)
		{
			Iterator<BezierShape> iter = shapes.iterator();
			selectedShape = null;
			selectedPoint = null;
			while (iter.hasNext())
			{
				BezierShape shape = iter.next();
				NodeHit pt = shape.findControl(x, y);
				if (pt != null)
				{
					selectedPoint = pt;
					selectedShape = shape;
					selectedShape.setFrozen(true);
					dragX = x;
					dragY = y;
					rotating = true;
					double dx = x - selectedShape.getRotationCenterX();
					double dy = y - selectedShape.getRotationCenterY();
					rotateBaseAngle = (float) Math.atan2(dy, dx);
					break;
				}
			}
			refreshShapeColors();
		}
		else if (mode == EditMode.SCALE)
		{
			Iterator<BezierShape> iter = shapes.iterator();
			selectedShape = null;
			selectedPoint = null;
			while (iter.hasNext())
			{
				BezierShape shape = iter.next();
				NodeHit pt = shape.findControl(x, y);
				if (pt != null)
				{
					selectedPoint = pt;
					selectedShape = shape;
					selectedShape.setFrozen(true);
					dragX = x;
					dragY = y;
					float dx = x - selectedShape.getScaleCenterX();
					float dy = y - selectedShape.getScaleCenterY();
					scaleBaseDistance = FloatMath
							.sqrt((dx * dx + dy * dy));
					scaling = true;
					break;
				}
			}
			refreshShapeColors();
		}
		// The shape is frozen until the end handler calls setFrozen(false), and the camera moves
		// to the chosen point.
		if (selectedShape != null)
		{
			selectedShape.setFrozen(true);
			if (selectedPoint != null)
			{
				gameContext.setDirty(true);
				gameContext.moveCamera(selectedPoint.point.x, selectedPoint.point.y);
			}
		}
	}

	@Override
	public void a(long pSecondsElapsedSinceLastFire, float pRawDistanceX,
			float pRawDistanceY)
	{
	}

	/**
	 * Each button is matched by identity; any other button leaves mode unchanged.
	 */
	@Override
	public void onSelectionChanged(TouchButton newSelection)
	{
		if (newSelection == moveButton)
		{
			mode = EditMode.MOVE;
		}
		else if (newSelection == deleteButton)
		{
			mode = EditMode.DELETE;
		}
		else if (newSelection == editButton)
		{
			mode = EditMode.EDIT;
		}
		else if (newSelection == newButton)
		{
			mode = EditMode.NEW;
		}
		else if (newSelection == bendButton)
		{
			mode = EditMode.BEND;
		}
		else if (newSelection == rotateButton)
		{
			mode = EditMode.ROTATE;
		}
		else if (newSelection == scaleButton)
		{
			mode = EditMode.SCALE;
		}
	}

	/**
	 * End handler. It unfreezes the shape before finishGesture runs, then turns interaction back
	 * on and invalidates the view.
	 */
	@Override
	public void a(org.andengine.input.a.b.f pDetector,
			long pSecondsElapsedSinceLastFire, int pPointCount,
			float pRawDistanceX, float pRawDistanceY)
	{
		this.gameContext.setDirty(false);
		if (selectedShape != null)
		{
			selectedShape.setFrozen(false);
		}
		finishGesture(mode, pDetector, pSecondsElapsedSinceLastFire, pPointCount,
				pRawDistanceX, pRawDistanceY);
		this.gameContext.setInteractive(true);
		this.gameContext.invalidate();
	}

	/**
	 * Builds one shape from an element with attributes zorder, layer, closed and filled. Its point
	 * children carry x and y and optional handle1/handle2 children; an empty handle element adds
	 * no handle. Missing values default to 0, "unknown" and false. The create command is executed
	 * but never passed to submitCommand.
	 */
	@Override
	public void loadFromXml(Node root)
	{
		// Hides the handles of the previous selection, so a file with no point elements leaves
		// selectedShape null.
		clearSelection();
		NamedNodeMap attrs = root.getAttributes();
		int zorder = 0;
		String layerName = "unknown";
		boolean isClosed = false, isFilled = false;
		for (int i = 0, length = attrs.getLength(); i < length; i++)
		{
			Attr attr = (Attr) attrs.item(i);
			String name = attr.getName();
			if (name.equals("zorder"))
			{
				// A non-numeric zorder throws NumberFormatException, which the XPath catch below
				// does not handle.
				zorder = Integer.parseInt(attr.getValue());
			}
			else if (name.equals("layer"))
			{
				layerName = attr.getValue();
			}
			else if (name.equals("closed"))
			{
				isClosed = Boolean.parseBoolean(attr.getValue());
			}
			else if (name.equals("filled"))
			{
				isFilled = Boolean.parseBoolean(attr.getValue());
			}
		}
		final BezierShape shape = new BezierShape(textureRegions, vertexBufferManager,
				this.gameContext);
		shape.setFrozen(true);
		shape.setClosed(isClosed);
		shape.setFilled(isFilled);
		shape.setZIndex(zorder);
		EntityLayer layer = gameContext.getLayerByName(layerName);
		// The shape is added to the named layer and to shapes before any point exists. Unlike NEW
		// mode, this uses CreateShapeCommand.
		UndoableCommand cmd = new CreateShapeCommand(this, shape, layer);
		shape.setUserData(cmd);
		cmd.execute();

		XPath xpath = XPathFactory.newInstance().newXPath();
		String expression;
		try
		{
			// A relative path, so it selects only the direct point children of root.
			expression = "point";
			NodeList nodes = (NodeList) xpath.compile(expression).evaluate(root,
					XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				NamedNodeMap pointAttrs = node.getAttributes();
				float pX = 0, pY = 0;
				for (int j = 0, size = pointAttrs.getLength(); j < size; j++)
				{
					Attr attr = (Attr) pointAttrs.item(j);
					String name = attr.getName();
					if (name.equals("x"))
					{
						pX = Float.parseFloat(attr.getValue());
					}
					else if (name.equals("y"))
					{
						pY = Float.parseFloat(attr.getValue());
					}
				}
				NodeHit p = shape.addPoint(pX, pY);
				shape.setShowHandles(true);
				// After the loop, the loaded shape is the selection if it has at least one point.
				selectedShape = shape;
				// Read the point's handles
				expression = "handle1";
				NodeList handleNodes = (NodeList) xpath.compile(expression)
						.evaluate(node, XPathConstants.NODESET);
				float h1x = 0, h1y = 0;
				float h2x = 0, h2y = 0;
				for (int j = 0; j < handleNodes.getLength(); j++)
				{
					Node handleNode = handleNodes.item(j);
					NamedNodeMap handleAttrs = handleNode.getAttributes();
					for (int k = 0, count = handleAttrs.getLength(); k < count; k++)
					{
						Attr attr = (Attr) handleAttrs.item(k);
						String name = attr.getName();
						if (name.equals("x"))
						{
							h1x = Float.parseFloat(attr.getValue());
						}
						else if (name.equals("y"))
						{
							h1y = Float.parseFloat(attr.getValue());
						}
					}
					// An element with no attributes adds nothing. One with only x gets y = 0, for
					// example handle1 x="5" gives (5, 0). Each handle1 element adds its own
					// handle.
					if (p != null && handleAttrs.getLength() > 0)
					{
						shape.addHandle(Handle.HANDLE1, p, h1x, h1y);
					}
					// Reset so that the next handle element does not inherit these coordinates.
					h1x = 0;
					h1y = 0;
				}
				handleNodes = (NodeList) xpath.compile("handle2").evaluate(node,
						XPathConstants.NODESET);
				for (int j = 0; j < handleNodes.getLength(); j++)
				{
					Node handleNode = handleNodes.item(j);
					NamedNodeMap handleAttrs = handleNode.getAttributes();
					for (int k = 0, count = handleAttrs.getLength(); k < count; k++)
					{
						Attr attr = (Attr) handleAttrs.item(k);
						String name = attr.getName();
						if (name.equals("x"))
						{
							h2x = Float.parseFloat(attr.getValue());
						}
						else if (name.equals("y"))
						{
							h2y = Float.parseFloat(attr.getValue());
						}
					}
					if (p != null && handleAttrs.getLength() > 0)
					{
						shape.addHandle(Handle.HANDLE2, p, h2x, h2y);
					}
					h2x = 0;
					h2y = 0;
				}
			}
			// Reached only when no XPath error occurred; otherwise the shape stays frozen.
			shape.setFrozen(false);
		}
		catch (XPathExpressionException e)
		{
			Log.w("BezierLineMode", "Caught Exception while parsing xml.", e);
		}
	}

	/**
	 * Touch handler. When enabled, the event goes to dragDetector.b and then to applyGesture.
	 * While a point is selected, the camera follows the event's b() and c() values.
	 */
	@Override
	public boolean a(final org.andengine.c.c.e pTouchArea,
			final org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		boolean consumed = false;
		if (enabled)
		{
			BezierShape oldSelection = selectedShape;
			dragDetector.b(pSceneTouchEvent);
			consumed = applyGesture(mode, pTouchArea, pSceneTouchEvent);
			if (selectedPoint != null)
			{
				gameContext.setDirty(true);
				gameContext.moveCamera(pSceneTouchEvent.b(),
						pSceneTouchEvent.c());
			}
		}
		return consumed;
	}

	/**
	 * Starts in NEW when there are no shapes and in EDIT otherwise.
	 */
	@Override
	public void enable()
	{
		if (shapes.size() == 0)
		{
			newButton.setToggled(true);
		}
		else
		{
			editButton.setToggled(true);
		}
	}

	/**
	 * Hides every shape's handles and clears the selection; mode and gesture flags are kept.
	 */
	@Override
	public void disable()
	{
		for (BezierShape shape : shapes)
		{
			shape.setShowHandles(false);
		}
		selectedShape = null;
		selectedPoint = null;
	}

	/**
	 * Leaves selectedPoint as it is.
	 */
	@Override
	public void cancelSelection()
	{
		if (selectedShape != null)
		{
			selectedShape.setShowHandles(false);
			selectedShape = null;
		}
	}

	@Override
	public void clearSelection()
	{
		if (selectedShape != null)
		{
			selectedShape.setShowHandles(false);
			selectedShape = null;
		}
	}

	/**
	 * The four z-order methods pass the selected shape to gameContext.getZOrderManager and do
	 * nothing without a selection.
	 */
	@Override
	public void bringToFront()
	{
		if (selectedShape != null)
		{
			gameContext.getZOrderManager().bringToTop(selectedShape);
		}
	}

	@Override
	public void sendToBack()
	{
		if (selectedShape != null)
		{
			gameContext.getZOrderManager().sendToBottom(selectedShape);
		}
	}

	@Override
	public void moveUp()
	{
		if (selectedShape != null)
		{
			gameContext.getZOrderManager().bringForward(selectedShape);
		}
	}

	@Override
	public void moveDown()
	{
		if (selectedShape != null)
		{
			gameContext.getZOrderManager().sendBackward(selectedShape);
		}
	}

	/**
	 * One element per shape, tagged "bezierShape" with the name of its layer's manager, each
	 * followed by the line separator; with no shapes the result is "".
	 */
	@Override
	public String toXml()
	{
		StringBuilder sb = new StringBuilder();
		for (BezierShape shape : shapes)
		{
			EntityLayer layer = this.gameContext.getLayerOf(shape);
			sb.append(shape.toXml("bezierShape", layer.manager.getName())).append(
					LineSeparatorConstants.lineSeparator);
		}
		return sb.toString();
	}

	@Override
	public String getTagName()
	{
		return "bezierShape";
	}

	/**
	 * Detaches every shape and empties the list without recording an undoable command.
	 */
	@Override
	public void clearShapes()
	{
		for (final BezierShape shape : shapes)
		{
			shape.detachSelf();
		}
		shapes.clear();
	}
}
