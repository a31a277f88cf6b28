/*
 * Builds the editor's collapsible layer panel: a header showing the selected layer's eye and lock
 * toggles and its name, and a sliding body with add, duplicate and remove buttons over a scrolling
 * list of rows spaced 30 apart. layers holds the Layer objects in display order, and layerStates
 * maps each one to its EntityLayer. addLayer, removeLayer and restoreLayer keep both collections
 * in step, and layoutRows repositions the rows afterwards. selectLayer copies a layer's toggle
 * states and name into the header and records the selection. Touches arrive at the panel's a
 * method and are forwarded by hand to the header widgets, the row list and the press detectors;
 * ReleaseListener turns row presses into selections and LongPressListener turns long holds into
 * renames.
 */
package com.bratatia.ninjabees.editor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.c.b.b;
import org.andengine.c.b.h;
import org.andengine.c.e.d;
import org.andengine.c.f.b_2;
import org.andengine.e.e.a;
import org.andengine.opengl.d.d.c;
import org.andengine.opengl.e.e;
import org.andengine.ui.activity.BaseGameActivity;

import com.bratatia.ninjabees.assets.FontLibrary;
import com.bratatia.ninjabees.editor.widget.Orientation;
import com.bratatia.ninjabees.editor.widget.ScissorEntity;
import com.bratatia.ninjabees.editor.widget.ScrollContainer;

public final class LayerPanel extends ScissorEntity {
	public final static a BACKGROUND_COLOR = new a(0.11764706f, 0.11764706f, 0.11764706f);
	
	
	/**
	 * Display order of the rows; after layoutRows, the row at index i sits at y = i*30.
	 */
	final ArrayList<Layer> layers  = new ArrayList<Layer>();
	/**
	 * Layer whose toggles and name the header mirrors; set by selectLayer and reassigned by
	 * removeLayer.
	 */
	Layer selectedLayer;
	/**
	 * EntityLayer of selectedLayer, looked up in layerStates by selectLayer and returned by
	 * getSelectedState.
	 */
	private EntityLayer selectedState = null;
	/**
	 * Holds one EntityLayer per Layer, keyed by Layer instance.
	 */
	HashMap<Layer, EntityLayer> layerStates = new HashMap<Layer, EntityLayer>();
	
	
	
	// Icon textures for buttons
	private c iconDuplicate;
	private c iconAdd;
	private c iconRemove;
	private c iconEye;
	private c iconLock;
	
	private org.andengine.opengl.b.a_2 font;
	private d addButton, duplicateButton, removeButton;
	public final float originX = 0, originY = 0;
	/**
	 * Height of the header strip; the expanded body slides down to this Y.
	 */
	final float headerHeight = 48;
	/**
	 * Flipped by PanelHeader on each press. While false, touches skip the row list and both press
	 * detectors.
	 */
	boolean expanded = false;	
	final LayerListener listener;
	final h panel;
	private h headerBar;
	/**
	 * Set to panelWidth-96 and used as the collapsed body offset. For example, panelWidth 300
	 * gives 204, so the collapsed body spans y -204 to 48.
	 */
	final float panelOffset;
	// Header toggles mirroring the selected layer
	ToggleButton eyeButton, lockButton;
	private b_2 nameLabel;
	b collapseOverlay;
	private ScrollContainer rowList;
	private org.andengine.input.a.b.b pressDetector;
	/**
	 * Row marked by LayerRow for selection; ReleaseListener consumes it, and a() clears it on
	 * events where f() or i() is true.
	 */
	h pressedRow = null;
	/**
	 * Row currently drawn at alpha 0.5 as the selection; ReleaseListener resets it to 0 before
	 * selecting another row.
	 */
	h selectedRowSprite = null;
	
	private org.andengine.input.a.b.d longPressDetector;
	private final EditorHost dialogs;
	// Children that get touches forwarded by hand
	private final ArrayList<org.andengine.c.c.d> touchTargets = new ArrayList<org.andengine.c.c.d>();
	private final e vertexManager;
	private final ZOrderManager stateManager;
	
	/**
	 * Builds everything in a fixed order. The icons and the font come first, because every later
	 * widget's size and offset reads them. Next come the body and its buttons, an initial
	 * "sprites" layer, the header toggles copied from it, and last a second "terrain" layer.
	 * eyeButton, lockButton and nameLabel must exist before selectLayer runs, which is why the
	 * selection is made only after the header is built.
	 */
	public LayerPanel(
			final float panelWidth,
			final e pVertexBufferObjectManager,
			final EditorHost dialogs,
			final BaseGameActivity activity, LayerListener listener) {
		
		super(0, panelWidth, panelWidth, pVertexBufferObjectManager);
		// w is the list and offset height, and h is the body height including the 48 strip;
		// panelWidth 300 gives w 204 and h 252.
		final float w = panelWidth-96;
		final float h = w + 48;
		this.vertexManager = pVertexBufferObjectManager;
		
		this.dialogs = dialogs;
		
		this.listener = listener;
		this.stateManager = dialogs.getZOrderManager();

		
		// Load icons for buttons
		org.andengine.d.b.c.a.a.a.a_2.a("svg/");
		org.andengine.opengl.d.a.a.c iconAtlas = new org.andengine.opengl.d.a.a.c(
				activity.w(), 1024, 1024,
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
	
		// A failed SVG load is only logged, and construction carries on.
		try {
			iconDuplicate = SvgTextureLoader.loadEditorSvgTexture(
					iconAtlas, activity, "icon-duplicate.svg", 120, 30, 4);
			iconAdd = SvgTextureLoader.loadEditorSvgTexture(
					iconAtlas, activity, "icon-add.svg", 120, 30, 4);
			iconRemove = SvgTextureLoader.loadEditorSvgTexture(
					iconAtlas, activity, "icon-remove-item.svg", 120, 30, 4);
			iconEye = SvgTextureLoader.loadEditorSvgTexture(
					iconAtlas, activity, "eye.svg", 120, 30, 4);
			iconLock = SvgTextureLoader.loadEditorSvgTexture(
					iconAtlas, activity, "lock.svg", 120, 30, 4);
		} catch(IOException e) {
			org.andengine.e.f.a.a(e);
		}
		
		// Pack the atlas
		try {
			iconAtlas.a(new org.andengine.opengl.d.a.b.a.a(1));
			iconAtlas.f();
		} catch (org.andengine.opengl.d.a.b.a.f e) {
			org.andengine.e.f.a.a(e);
		}
		
		
		final org.andengine.opengl.d.a.a.a_2 fontTexture = new org.andengine.opengl.d.a.a.a_2(
				activity.w(), 256, 256,
				org.andengine.opengl.d.f.b);
		
		this.font = org.andengine.opengl.b.b.a(activity.x(), fontTexture, activity.getAssets(),
				"Acens-fat.ttf", 22, a.a.g());
		this.font.b();
		this.font.a(FontLibrary.CHARSET);
		
		panel = new h(
				originX, originY, originY, h, pVertexBufferObjectManager);
		panel.setColor(BACKGROUND_COLOR);
		setAlpha(0);
		
		panelOffset = w;
		 
		b topLine = new b(
				originX,
				panelOffset+1,
				r_2,
				panelOffset+1, l());
		// Add button, add-layer behaviour
		addButton =
				new d(
						originX+r_2/4-iconAdd.d()/2,
						panelOffset+4, iconAdd, vertexManager, new AddLayerListener(this));
		// Duplicate button, duplicate-layer behaviour
		duplicateButton =
				new d(
						originX+r_2/2-iconDuplicate.d()/2,
						panelOffset+4, iconDuplicate, vertexManager, new DuplicateListener(this));
		// Remove button, remove-current-layer behaviour
		removeButton =
				new d(
						originX+3*r_2/4-iconRemove.d()/2,
						panelOffset+4, iconRemove, vertexManager, new RemoveListener(this));
		
		// a() tries the touch targets from front to back and stops at the first one that handles
		// the event, so this order matters.
		touchTargets.add(addButton);
		touchTargets.add(duplicateButton);
		touchTargets.add(removeButton);
		
		collapseOverlay = new b(
				originX, 48, r_2, 48, l());
		
		panel.attachChild(topLine);
		
		panel.attachChild(addButton);
		panel.attachChild(duplicateButton);
		panel.attachChild(removeButton);
		
		rowList = new ScrollContainer(r_2, this.panelOffset, Orientation.VERTICAL, vertexManager);
		panel.attachChild(rowList);
		
		pressDetector = new org.andengine.input.a.b.b(new ReleaseListener(this));
		
		// Starts collapsed, with the body shifted up by panelOffset, which matches expanded being
		// false.
		panel.setPosition(originX, originY-panelOffset);
		attachChild(panel);
		
		// Adding a layer before the header exists works because addLayer never touches the header
		// widgets.
		Layer layer = addLayer("sprites", null);
		
		
		eyeButton =
				new EyeButton(
						this, (headerHeight-iconEye.e())/2, iconEye, vertexManager);
		// The row eye toggle starts toggled in addLayer, so the header eye starts toggled too.
		eyeButton.setToggled(layer.eyeButton.isToggled());
		
	
		lockButton =
				new LockButton(this, 4+eyeButton.getX()+iconEye.d(),
						(headerHeight-iconLock.e())/2, iconLock, vertexManager);
		lockButton.setToggled(layer.lockButton.isToggled());
		
		
		nameLabel = new b_2(
				lockButton.getX()+lockButton.g()+4,
				originX,
				font,
				layer.nameLabel.c(),
				vertexManager);
		
		nameLabel.setPosition(nameLabel.getX(), (headerHeight-nameLabel.h())/2);
		
		// This is the overlay attached to the header; PanelHeader shows it when expanding and
		// CollapseListener hides it after collapsing.
		collapseOverlay = new b(
				originX, headerHeight, r_2, headerHeight, 1, l());
		collapseOverlay.setVisible(false);
		
		headerBar = new PanelHeader(this, r_2, headerHeight, vertexManager, layer);
		headerBar.attachChild(eyeButton);
		headerBar.attachChild(lockButton);
		headerBar.attachChild(nameLabel);
		headerBar.attachChild(collapseOverlay);
		headerBar.setAlpha(1f);
		headerBar.setColor(BACKGROUND_COLOR);
		
		
		// Each insert at index 0 goes to the front, leaving lockButton, eyeButton and headerBar
		// ahead of the body buttons, so the header toggles are tried before the header bar that
		// contains them.
		touchTargets.add(0, headerBar);
		touchTargets.add(0, eyeButton);
		touchTargets.add(0, lockButton);
		
		
		attachChild(headerBar);
		// Selects "sprites" and notifies the listener before "terrain" is added, so the first row
		// is the initial selection.
		selectLayer(layer, true);
	
		addLayer("terrain", null);
		
		
		longPressDetector = new org.andengine.input.a.b.d(new LongPressListener(this, dialogs));
		
		// The long-press detector is registered as an update handler here and also receives
		// touches in a().
		registerUpdateHandler(longPressDetector);
		
	}
	
	
	/**
	 * Builds one row with the eye toggle on, the lock toggle off and a name label. It links the
	 * row and both toggles to the new Layer through user data, so touch handlers can find it. It
	 * then inserts the Layer into layers and creates a fresh EntityLayer for it; a duplicate
	 * copies only the name. When duplicateOf is found in layers, the new layer goes just after it,
	 * otherwise at the end. The row's Y comes from layers.size() before insertion, e.g. 60 for a
	 * third layer, so callers that insert mid-list must call layoutRows.
	 */
	Layer addLayer(final String name, final Layer duplicateOf) {
	
		final ToggleButton rowEyeButton =
				new RowEyeButton(this, (30-iconEye.e())/2, iconEye, vertexManager);
		rowEyeButton.setToggled(true);
		
		final ToggleButton rowLockButton =
				new ToggleButton(rowEyeButton.getX()+iconEye.d()+4,
						(30-iconLock.e())/2, iconLock, vertexManager);
			
		
		final b_2 rowNameLabel = new b_2(
				rowLockButton.getX()+rowLockButton.g()+4,
				originX,
				this.font,
				name,
				32, vertexManager);
		
		final h row = new LayerRow(this, originX+layers.size()*30, r_2, vertexManager, rowEyeButton,
				rowLockButton);
		
		rowNameLabel.setPosition(
				rowNameLabel.getX(), (30-rowNameLabel.h())/2);
		
		row.attachChild(rowEyeButton);
		row.attachChild(rowLockButton);
		row.attachChild(rowNameLabel);
		
		// Rows start unselected at alpha 0; selectLayer raises the chosen one to 0.5.
		row.setAlpha(0);
		
		final Layer layer = new Layer(this, rowEyeButton, rowLockButton, rowNameLabel, row);
		row.setUserData(layer);
		rowEyeButton.setUserData(layer);
		rowLockButton.setUserData(layer);
		
		if(duplicateOf != null) {
			final int idx = layers.indexOf(duplicateOf);
			if(idx >= 0) {
				layers.add(idx+1, layer);
			} else {
				layers.add(layer);
			}
		} else {
			layers.add(layer);
		}
			
		rowList.addChild(row);
		
		
		
		EntityLayer groupWrapper = new EntityLayer(this.stateManager, layer);
		layerStates.put(layer, groupWrapper);
		
		return layer;
	}
	
	
	/**
	 * Removes the row from the list and the layer from both collections, and passes the index and
	 * EntityLayer to the listener so restoreLayer can put them back. layoutRows then closes the
	 * gap. A null layer does nothing, but the layer must be in layers: an absent one gives index
	 * -1, and ArrayList.remove throws. If the removed layer was selected, the layer now at the
	 * same index is selected, else the new last one, else a fresh "New Layer" when none remain.
	 * For example, removing index 2 of 3 selects index 1.
	 */
	protected final void removeLayer(Layer layer) {
		if(layer != null) {
			rowList.removeItem(layer.row);
			final int idx = layers.indexOf(layer);
			layers.remove(idx);
			final EntityLayer removedState = layerStates.remove(layer);
			listener.onLayerRemoved(this, idx, removedState);
			layoutRows();
			
			if(layer == selectedLayer) {
				// Select the row that took the removed one's place, or a fresh layer
				if(layers.size() > 0) {
					final int last = layers.size()-1;
					selectedLayer = layers.get(idx < last ? idx : last);
				} else {
					selectedLayer = addLayer("New Layer", null);
				}
				selectLayer(selectedLayer, true);
			}
		}
	}
	
	
	/**
	 * Reinserts a layer taken from state.manager at the given index, re-adds its row and its
	 * mapping, and repositions the rows. A null state, or one without a layer, is ignored. The
	 * index must lie within 0..layers.size(), or ArrayList.add throws. The selection is left
	 * unchanged, and the row comes back unselected at alpha 0.
	 */
	public final void restoreLayer(int index, EntityLayer state) {
		if(state != null && state.manager != null) {
			final Layer layer = state.manager;
			layer.row.setAlpha(0);
			rowList.addChild(layer.row);
			layers.add(index, state.manager);
			layerStates.put(layer, state);
			layoutRows();
		}
	}
	

	
	/**
	 * Copies the layer's eye and lock states into the header toggles and replaces the header name
	 * label with a new one built from the layer's current text, so renames show up. The new label
	 * is attached to the panel itself rather than to headerBar. RenameCallback passes
	 * notifyListeners false to refresh the header without reporting a selection change. The
	 * previous row's alpha is not reset here; ReleaseListener does that before calling.
	 */
	void selectLayer(final Layer layer, boolean notifyListeners) {
		eyeButton.setToggled(layer.eyeButton.isToggled());
		lockButton.setToggled(layer.lockButton.isToggled());
		nameLabel.detachSelf();
		nameLabel = new b_2(
				lockButton.getX()+lockButton.g()+4,
				originX,
				font,
				layer.nameLabel.c(),
				vertexManager);
		nameLabel.setPosition(nameLabel.getX(), (headerHeight-nameLabel.h())/2);
		attachChild(nameLabel);
		
		selectedLayer = layer;
		
		this.selectedState = layerStates.get(layer);
		
		selectedRowSprite = layer.row;
		selectedRowSprite.setAlpha(0.5f);
		
		if(notifyListeners && listener != null) {
			listener.onSelectionChanged();
		}
		
	}
	
	/**
	 * Places row i at y = originY + i*30 within the list, e.g. the fourth row at 90. It is needed
	 * after any insert or removal that is not at the end, because addLayer positions rows by
	 * count.
	 */
	final void layoutRows() {
		
		int idx = 0;
		final int layerCount = layers.size();
		while(idx < layerCount) {
			layers.get(idx).row.setPosition(originX, originY+idx*30);
			idx++;
		}
	}

	/**
	 * Returns the state of the currently selected layer.
	 * 
	 * @return the selected layer's state
	 */
	public final EntityLayer getSelectedState()
	{
		return selectedState;
	}
	
	
	/**
	 * Returns the EntityLayer of the first layer whose label text equals name exactly. When none
	 * matches, it creates a layer with that name, so an unknown name still yields that new layer's
	 * state.
	 */
	public final EntityLayer findLayerState(String name) {
		Iterator<Layer> iter = layers.iterator();
		while(iter.hasNext()) {
			Layer c = iter.next();
			if(c.nameLabel.c().toString().equals(name)) {
				return layerStates.get(c);
			}
		}
		
		final Layer layer = addLayer(name, null);
		return layerStates.get(layer);
	}
	


	/**
	 * Touch entry point for the whole panel. Events where f() or i() is true first clear
	 * pressedRow and call b() on the press detector. The event is then offered to each touch
	 * target whose a_ accepts the point, returning true at the first that handles it. Only while
	 * expanded does it reach the row list, then the press detector, then the long-press detector.
	 * The press detector is skipped and reset while the list reports an active touch, so scrolling
	 * cannot select a row.
	 */
	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.f() || pSceneTouchEvent.i()) {
			pressedRow = null;
			pressDetector.b();
		}
		
		// The whole panel receives the touch events, so they are
		// forwarded by hand to the toggles and buttons underneath.
		
		
		final float areaX = pTouchAreaLocalX+getX();
		// Adds this panel's position to the local point so targets are hit-tested in the panel
		// parent's coordinates.
		final float areaY = pTouchAreaLocalY+getY();
		boolean handled = false;
		
		// Buttons and toggles get the first chance
		for(org.andengine.c.c.d target : touchTargets) {
			if(target.a_(areaX, areaY)) {
				if(target.a(pSceneTouchEvent, areaX, areaY)) {
					return true;
				}
			}
		}
		
		if(expanded) {
			handled = rowList.a(pSceneTouchEvent, areaX, areaY);
			// Row selection only while the list isn't scrolling
			if(!rowList.isTouchActive()) {
				handled |= pressDetector.b(pSceneTouchEvent);
			} else {
				pressDetector.b();
			}
		
		}
	
		if(expanded) {
			handled |= longPressDetector.b(pSceneTouchEvent);
		}
		
		return handled;
	}
	


	/**
	 * Live view of the map's values: later changes to layerStates show through it, and its order
	 * is unrelated to layers.
	 */
	public final Collection<EntityLayer> getStates() {
		return layerStates.values();
	}
}
