/*
 * Turns press, drag and release gestures into shape edits, with the current EditTool mode chosen
 * by the toolbar's toggle group. onPress finds the shape and control point under the touch and
 * records start values such as the grab position, start angle or start distance. The touch handler
 * a previews the change live through movePoint, setOffset, setRotation or setScale, and onRelease
 * turns the result into an UndoableCommand submitted to the host. selectedShape, selectedPoint and
 * the rotating, scaling, moving and pointGrabbed flags carry state from onPress into the other
 * two, and host interaction is switched off at press and back on at release.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import android.util.FloatMath;

import com.bratatia.ninjabees.editor.EditorHost;
import com.bratatia.ninjabees.editor.SvgTextureLoader;
import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.UndoableCommand;
import com.bratatia.ninjabees.editor.widget.Orientation;
import com.bratatia.ninjabees.editor.widget.ScrollContainer2;
import com.bratatia.ninjabees.editor.widget.SelectionListener;
import com.bratatia.ninjabees.editor.widget.ToggleGroup;
import com.bratatia.ninjabees.editor.widget.ValueEntity;
import com.bratatia.ninjabees.editor2.BaseScene;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Scene with a toolbar of tools for creating, editing, moving, rotating and scaling shapes.
 *
 * @param <T> the editable shape type
 */
public abstract class ShapeEditorScene<T extends EditableShape<?>> extends BaseScene 
		implements SelectionListener, org.andengine.input.a.b.g {
	/**
	 * Keeps at most two decimals in the rotate and scale status text, e.g. 33.333 prints as 33.33
	 * and 90.0 as 90.
	 */
	private static final DecimalFormat FORMATTER = new DecimalFormat("###.##");
	
	/**
	 * Taken from the activity in the constructor and shared by the toolbar and every button.
	 */
	protected final org.andengine.opengl.e.e bufferManager;
	/**
	 * Built with this scene as its listener and registered on the toolbar; the touch handler a
	 * passes each event to it first.
	 */
	private org.andengine.input.a.b.d gestureDetector;

	
	/**
	 * The current mode for performing edits
	 */
	protected EditTool mode = EditTool.NEW; 

	/**
	 * Checked only in the scene touch handler a, and nothing here changes it.
	 */
	private boolean touchEnabled = true;
	/**
	 * The control point of the current gesture. Cleared at the start of each press; while it is
	 * set, the touch handler moves the camera and, in EDIT mode, drags the point.
	 */
	private ControlPoint selectedPoint = null;
	/**
	 * Kept across EDIT, NEW and DELETE presses unless a new hit replaces it, but reset at the
	 * start of MOVE, ROTATE and SCALE presses; the z-order methods act on it.
	 */
	protected T selectedShape;
	/**
	 * Every hit test walks this list in order and stops at the first shape whose findPointAt
	 * returns a point.
	 */
	final public ArrayList<T> shapes = new ArrayList<>();
	/**
	 * Position of the grabbed point at press time in EDIT mode; release compares it with the final
	 * position to decide whether a MovePointCommand is needed.
	 */
	private float grabX, grabY;
	/**
	 * True only when an EDIT press landed on an existing point, so a point added by the press
	 * leaves it false and release records no move.
	 */
	private boolean pointGrabbed = false;
	
	private boolean rotating = false;
	private float startAngle = 0;
	private boolean scaling = false; 
	/**
	 * Distance from the scale centre at press time; every later distance is divided by it to get
	 * the scale factor.
	 */
	private float startDistance = 0;
	
	private boolean moving = false;
	/**
	 * The press position. MOVE offsets are measured from it, so the offset is the whole drag so
	 * far, e.g. a press at (100, 50) dragged to (130, 40) gives setOffset(30, -10).
	 */
	private float lastTouchX, lastTouchY;
	
	protected final ScrollContainer2 toolbar;
	protected final BaseGameActivity activity;
	protected final EditorHost host;
	protected ToggleGroup toggleGroup;
	private TouchButton newButton;
	private TouchButton editButton;
	private TouchButton deleteButton;
	private TouchButton moveButton;
	private TouchButton rotateButton;
	private TouchButton scaleButton;


	public ShapeEditorScene(float leftX, float height, final BaseGameActivity activity, final EditorHost host, final org.andengine.b.a.a.a textureManager) 
			throws IOException {
		super(textureManager);
		
		this.activity = activity;
		this.host = host;
		bufferManager = activity.v();
		toolbar = new ScrollContainer2(leftX, 48, 120, height, bufferManager, activity);
		toolbar.setOrientation(Orientation.VERTICAL);

		// One 1024 by 1024 atlas holds every toolbar image loaded below.
		final org.andengine.opengl.d.a.a.c buttonAtlasTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 1024, 1024,
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "seperator.svg", 32, 40, 1);
		org.andengine.opengl.d.d.c editTexture = SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "edit.svg", 320, 40, 4);    	
		org.andengine.opengl.d.d.c newTexture = SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "new.svg", 320, 40, 4);    	
		org.andengine.opengl.d.d.c deleteTexture = SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "delete.svg", 320, 40, 4);    	
		org.andengine.opengl.d.d.c moveTexture = SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "move.svg", 320, 40, 4); 
		org.andengine.opengl.d.d.c rotateTexture = SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "rotate.svg", 320, 40, 4);    	
		org.andengine.opengl.d.d.c scaleTexture = SvgTextureLoader.loadEditorSvgTexture(buttonAtlasTexture, activity, "scale.svg", 320, 40, 4);    	

		// A failure while building the atlas is caught, so construction still goes on to create
		// the buttons.
		try {
			buttonAtlasTexture.a( new org.andengine.opengl.d.a.b.a.a(1) );
			buttonAtlasTexture.f();
		} catch (org.andengine.opengl.d.a.b.a.f e) {
			org.andengine.e.f.a.a(e);
		}    	

		// mode starts as NEW through its field initializer, matching the new button that is
		// toggled on here.
		newButton = new TouchButton( newTexture, bufferManager, new NewLineHintListener(this));
		toggleGroup = new ToggleGroup(this);
		toggleGroup.select(newButton);
		newButton.setToggled(true);
		toolbar.addChild( newButton );
		
		editButton = new TouchButton( editTexture, bufferManager, new EditPointsHintListener(this));
		toggleGroup.select(editButton);
		toolbar.addChild( editButton );

		deleteButton = new TouchButton( deleteTexture, bufferManager, new DeletePointHintListener(this));
		toggleGroup.select(deleteButton);
		toolbar.addChild( deleteButton );
		
		moveButton = new TouchButton( moveTexture, bufferManager, new MovePointHintListener(this));
		toggleGroup.select(moveButton);
		toolbar.addChild( moveButton );
		
		// The rotate and scale buttons are subclasses that set their own hint in onStateChanged
		// instead of taking a listener.
		rotateButton = new RotateHintButton(this, rotateTexture, bufferManager);
		toggleGroup.select(rotateButton);
		toolbar.addChild( rotateButton );
		
		scaleButton = new ScaleHintButton(this, scaleTexture, bufferManager);
		toggleGroup.select(scaleButton);
		toolbar.addChild( scaleButton );
		
		selectedShape = null;
		
    	gestureDetector = new org.andengine.input.a.b.d(this);
    	toolbar.registerUpdateHandler(gestureDetector);
	}

	@Override
	public final ValueEntity getToolbar() {
		return toolbar;
	}

	
	/**
	 * Highlights the selected shape and registers a fresh entity modifier on it on every call. All
	 * other shapes get the other colour and stop editing.
	 */
	private void updateSelection() {
		for (T shape : shapes) {
			if ( shape == selectedShape ) {
				shape.setColor(org.andengine.e.e.a.a);
				org.andengine.c.a.b fc = new org.andengine.c.a.b(
						org.andengine.e.e.a.a, org.andengine.e.e.a.c);
				shape.registerEntityModifier( fc );
				// Only the selected shape is put into editing; every other shape leaves editing on
				// each call.
				shape.setEditing(true);
			} else {
				shape.setColor(org.andengine.e.e.a.b_3);
				shape.setEditing(false);
			}
		}		
	}
	

	@Override
	public final void onPress(float x, float y) {
		// Host interaction stays off from here until the end of onRelease.
		host.setInteractive(false);
		// Each press starts with no grabbed point, so nothing from the previous gesture is reused.
		pointGrabbed = false;
		selectedPoint = null;
		if ( mode == EditTool.EDIT ) {
			// look for a vertex
			for (T shape : shapes) {
				// The first shape in list order with a point at (x, y) wins.
				ControlPoint cp = shape.findPointAt(x, y);
				if (cp != null) {
					this.selectedPoint = cp;
					selectedShape = shape;
					selectedShape.setSelected(true);
					break;
				}
			}
			
			// Records where the grabbed point started so release can tell whether it moved.
			if ( selectedPoint != null ) {
				pointGrabbed = true;
				grabX = selectedShape.getPointX(selectedPoint);
				grabY = selectedShape.getPointY(selectedPoint);
			} else if ( selectedShape != null ) {
				ControlPoint cp = selectedShape.findPointAt(x, y);
				if ( cp != null ) {
					selectedPoint = cp;
				} else {
					// A new point is added at the touch to the selected shape. addPoint makes the
					// change here and the AddControlPointAction is only submitted; execute is not
					// called on it.
					final T shape = selectedShape;
					UndoableCommand uc = new AddControlPointAction(this, shape, x, y);
					selectedPoint = shape.addPoint(x, y);
					host.submitCommand(uc);
				}
			}
			updateSelection();
		} else if ( mode == EditTool.NEW ) {
			// A new shape starts with one point at the touch. Its CreateShapeAction is executed at
			// once, submitted to the host and stored as the shape's user data.
			final T shape = createShape();
			selectedShape = shape;
			selectedPoint = shape.addPoint(x, y);
			shape.setEditing(true);

			UndoableCommand uc = new CreateShapeAction(
					this, shape, host.getBaseLayer());
			shape.setUserData(uc);
			uc.execute();
			host.submitCommand(uc);
			updateSelection();
			// Toggles the edit button on right after the shape is created.
			editButton.setToggled(true);
		} else if ( mode == EditTool.DELETE ) {
			// look for a vertex
			selectedPoint = null;
			// DELETE only finds the point here; the removal happens in onRelease.
			for (T shape : shapes) {
				ControlPoint cp = shape.findPointAt(x, y);
				if (cp != null) {
					this.selectedPoint = cp;
					selectedShape = shape;
					selectedShape.setSelected(true);
					break;
				}
			}
			updateSelection();
		} else if ( mode == EditTool.MOVE ) {
			// The selection is cleared first, so a press on empty space leaves nothing selected
			// and moving stays false.
			selectedShape = null;
			selectedPoint = null;
			for (T shape : shapes) {
				ControlPoint cp = shape.findPointAt(x, y);
				if ( cp != null) {
					this.selectedPoint = cp;
					selectedShape = shape;
					selectedShape.setSelected(true);
					lastTouchX = x;
					lastTouchY = y;
					moving = true;
					break;
				}
			}
			updateSelection();
		} else if ( mode == EditTool.ROTATE ) {
			selectedShape = null;
			selectedPoint = null;
			// look for a vertex
			for (T shape : shapes) {
				ControlPoint cp = shape.findPointAt(x, y);
				if (cp == null ) continue;

				selectedPoint = cp;
				selectedShape = shape;
				lastTouchX = x;
				lastTouchY = y;
				rotating = true;
				// Later angles in the touch handler a and onRelease are taken against this one.
				startAngle = (float)Math.atan2(
						y-selectedShape.getRotationCenterY(), x-selectedShape.getRotationCenterX() );
				break;
			}
			updateSelection();
		} else if ( mode == EditTool.SCALE ) {
			selectedShape = null;
			selectedPoint = null;
			// look for a vertex
			for (T shape : shapes) {
				ControlPoint cp = shape.findPointAt(x, y);
				if (cp == null ) continue;

				selectedPoint = cp;
				selectedShape = shape;
				lastTouchX = x;
				lastTouchY = y;
				// The press distance from the scale centre, e.g. a touch 30 right and 40 above the
				// centre gives 50.
				float dx0 = x - selectedShape.getScaleCenterX();
				float dy0 = y - selectedShape.getScaleCenterY();
				startDistance = FloatMath.sqrt(dx0*dx0 + dy0*dy0);
				
				scaling = true;
				break;
			}
			updateSelection();
		}
		
		// In any mode, a press that found both a shape and a point marks the host dirty and moves
		// the camera to that point's handle.
		if (selectedShape != null) {
			selectedShape.setSelected(true);
			if ( selectedPoint != null ) {
				host.setDirty(true);
				host.moveCamera( selectedPoint.handle.getX(), selectedPoint.handle.getY());
			}
		}
	}

	/**
	 * Holding does nothing; deletes happen on release.
	 */
	@Override
	public final void onHold(long duration, float x, float y) {
	}

	@Override
	public final void enable() {
		// With no shapes the new tool is toggled, otherwise the edit tool.
		if (shapes.size() == 0) {
			newButton.setToggled(true);
		} else {
			editButton.setToggled(true);
		}
	}

	@Override
	public final void disable() {
		// Ends editing on every shape, not only the selected one, then drops both selections.
		for (T shape : shapes) {
			shape.setEditing(false);
		}
		selectedShape = null;
		selectedPoint = null;
	}
	
	/**
	 * Maps the toggled button to its mode; any button other than the six created here sets
	 * EXTENDED.
	 */
	@Override
	public final void onSelectionChanged(TouchButton pTouchButton) {
		if ( pTouchButton == moveButton ) {
			mode = EditTool.MOVE;
		} else if ( pTouchButton == deleteButton ) {
			mode = EditTool.DELETE;
		} else if ( pTouchButton == editButton ){
			mode = EditTool.EDIT;
		} else if ( pTouchButton == newButton){
			mode = EditTool.NEW;
		} else if ( pTouchButton == rotateButton) {
			mode = EditTool.ROTATE;
		} else if ( pTouchButton == scaleButton ) {
			mode = EditTool.SCALE;
		} else {
			mode = EditTool.EXTENDED;
		}
	}
	
	
	@Override
	public final void onRelease(org.andengine.input.a.b.f touchGestureDetector, long duration, int pTouchID, float x, float y) {
		// Clears the dirty flag set by onPress or the touch handler.
		host.setDirty(false);
		if ( selectedShape != null ) selectedShape.setSelected(false);
		if ( mode == EditTool.EDIT ) {
			// A MovePointCommand is submitted only if the point ended somewhere else, e.g. grabbed
			// at (10, 10) and released at (10, 10) gives no command. It is not executed, because
			// the drag has already moved the point.
			if ( pointGrabbed ) {
				final T shape = selectedShape;
				final ControlPoint cp = selectedPoint;
				final float x1 = grabX;
				final float y1 = grabY;
				final float x2 = selectedShape.getPointX(selectedPoint);
				final float y2 = selectedShape.getPointY(selectedPoint);
				if ( x1 != x2 || y1 != y2 ) {
					UndoableCommand uc = new MovePointCommand(this, shape, cp, x1, y1, x2, y2);
					host.submitCommand(uc);
				}
			}
			selectedPoint = null;
		} else if ( mode == EditTool.DELETE ) {
			// Removal happens only if the press found a point; the command is executed here and
			// then submitted.
			if ( selectedShape != null && selectedPoint != null ) {
				final T shape = selectedShape;
				final ControlPoint cp = selectedPoint;
				selectedPoint = null;

				UndoableCommand uc = new RemovePointCommand(this, shape, cp);
				uc.execute();
				host.submitCommand(uc);
			}
		} else if ( mode == EditTool.MOVE ) {
			// Cleared before the check so the touch handler stops moving the shape even when
			// nothing was selected.
			moving = false;
			if (selectedShape != null) {
				final T shape = selectedShape;
				// The offset built up by the touch handler a becomes the command's delta, and execute
				// commits it.
				final float dx = shape.offsetX;
				final float dy = shape.offsetY;
				UndoableCommand uc = new MoveShapeCommand(this, shape, dx, dy);
				uc.execute();
				host.submitCommand(uc);
			}
			selectedPoint = null;
		} else if ( mode == EditTool.ROTATE ) {
			// The same angle formula as the touch handler, measured against startAngle, and a
			// negative result is lifted by 360, e.g. -30 becomes 330.
			if ( selectedShape != null && rotating ) {
				float currentAngle = (float)Math.atan2(
					y-selectedShape.getRotationCenterY(), x-selectedShape.getRotationCenterX() );
				float deltaAngle = org.andengine.e.h.a.a(currentAngle-startAngle);
				if (deltaAngle < 0) deltaAngle += 360;
				final T shape = selectedShape;
				// The command is built before rotate is applied and submitted after; it is not
				// executed here.
				UndoableCommand uc = new RotateShapeAction(this, shape, deltaAngle);
				selectedShape.rotate(deltaAngle);
				rotating = false;
				host.getToolSettings().setTextAnimated("Rotated " + FORMATTER.format(deltaAngle) + " degrees.", false);
				host.submitCommand(uc);
			}
			selectedPoint = null;
		} else if ( mode == EditTool.SCALE ) {
			// The factor is the release distance over the press distance, e.g. 50 at press and 75
			// at release gives 1.5.
			if ( selectedShape != null && scaling ) {
				float dx0 = x - selectedShape.getScaleCenterX();
				float dy0 = y - selectedShape.getScaleCenterY();
				
				float currentDistance = FloatMath.sqrt(dx0*dx0 + dy0*dy0);
				float scaleFactor = currentDistance / startDistance;
				selectedShape.setScale(1.0f);  // reset to unscaled
				final T shape = selectedShape;
				// The command is built before scale is applied and submitted after; it is not
				// executed here.
				UndoableCommand uc = new ScaleShapeAction(this, shape, scaleFactor);
				selectedShape.scale(scaleFactor);
				host.getToolSettings().setTextAnimated("Scale " + FORMATTER.format(scaleFactor), false);
				
				host.submitCommand(uc);
			}
			// Cleared even when no shape was selected, so a stale flag cannot carry into the next
			// gesture.
			scaling = false;
			selectedPoint = null;
		}
		// Turns host interaction back on at the end of every release, matching the switch-off in
		// onPress.
		host.setInteractive(true);
	}
	
	/**
	 * Runs only while touchEnabled is set and returns true only when one of the mode branches used
	 * the event.
	 */
	@Override
	public final boolean a(org.andengine.c.c.e pPinchZoomDetector, org.andengine.input.a.a_2 pTouchEvent) {
		boolean evtHandled = false;
		if (touchEnabled) {
			gestureDetector.b(pTouchEvent);
			// In every mode the camera follows the event while a point is selected.
			if ( selectedPoint != null ) {
				host.setDirty(true);
				host.moveCamera( pTouchEvent.b(), pTouchEvent.c());   	
			}
			if ( mode == EditTool.EDIT ) {
				if (selectedPoint != null && selectedShape != null) {
					// The point follows each event, so release sees only the net move from grabX,
					// grabY.
					selectedShape.movePoint(selectedPoint, pTouchEvent.b(), pTouchEvent.c() );
					evtHandled = true;
				}
			} else if ( mode == EditTool.MOVE ) {
				if (selectedShape != null && moving) {
					// The offset is the event's b and c values minus the press position, not the
					// change since the last event.
					float dx = pTouchEvent.b() - lastTouchX;
					float dy = pTouchEvent.c() - lastTouchY;
					selectedShape.setOffset(dx, dy);
					evtHandled = true;
				}
			} else if ( mode == EditTool.ROTATE ) {
				if ( selectedShape != null && rotating ) {
					float x = pTouchEvent.b();
					float y = pTouchEvent.c();
					float currentAngle = (float)Math.atan2(
						y-selectedShape.getRotationCenterY(), x-selectedShape.getRotationCenterX() );
					float deltaAngle = org.andengine.e.h.a.a(currentAngle-startAngle);
					if (deltaAngle < 0) deltaAngle += 360;
					// Rotation here is only a preview; onRelease applies the final angle and
					// builds the command.
					selectedShape.setRotation(deltaAngle);
					host.getToolSettings().setTextAnimated("Rotate " + FORMATTER.format(deltaAngle) + " degrees.", false);
					evtHandled = true;
				}
			} else if ( mode == EditTool.SCALE ) {
				if ( selectedShape != null && scaling ) {
					float x = pTouchEvent.b();
					float y = pTouchEvent.c();
					float dx0 = x - selectedShape.getScaleCenterX();
					float dy0 = y - selectedShape.getScaleCenterY();
					float currentDistance = FloatMath.sqrt(dx0*dx0 + dy0*dy0);
					
					float scaleFactor = currentDistance / startDistance;
					// Scale here is only a preview, set from the press distance on each event;
					// onRelease resets it and applies the final factor.
					selectedShape.setScale(scaleFactor);
					host.getToolSettings().setTextAnimated("Scale " + FORMATTER.format(scaleFactor), false);
					
					evtHandled = true;
				}
			}
		} 
		return evtHandled;		
	}

	/**
	 * Detaches and removes all shapes.
	 */
	@Override
	public final void clearShapes() {
		for (T shape : shapes) {
			shape.detachSelf();
		}
		shapes.clear();
	}

	@Override
	public final void cancelSelection() {
		// Same as clearSelection: ends editing on the shape and drops it, leaving selectedPoint untouched.
		if (selectedShape != null) {
			selectedShape.setEditing(false); 
			selectedShape = null;
		}
	}

	@Override
	public final void clearSelection() {
		if ( selectedShape != null ) {
			selectedShape.setEditing( false );
			selectedShape = null;
		}
	}

	/**
	 * Creates a new shape of the type edited by the subclass.
	 * 
	 * @return a new shape
	 */
	protected abstract T createShape();
	
	/**
	 * The four z-order methods act only on selectedShape and do nothing when no shape is selected.
	 */
	@Override
	public final void moveUp() {
		if (selectedShape != null) {
			host.getZOrderManager().bringForward(selectedShape);
		}
	}
	
	@Override
	public final void moveDown() {
		if (selectedShape != null) {
			host.getZOrderManager().sendBackward(selectedShape);
		}
	}
	
	@Override
	public final void sendToBack() {
		if (selectedShape != null) {
			host.getZOrderManager().sendToBottom(selectedShape );
		}
	}

	@Override	
	public final void bringToFront() {
		if (selectedShape != null) {
			host.getZOrderManager().bringToTop(selectedShape);
		}
	}

}
