/*
 * Builds and shows the level properties dialog for a CanvasSize, pairing each seek bar with a
 * value label through mappers the editor creates. run inflates the layout, binds every view to a
 * field, seeds the bars from the model and wires four buttons: Default refills values from a fresh
 * default level, Revert refills everything from the model, OK lets ApplyPropertiesClickListener
 * build a new CanvasSize from the labels for the callback, and Cancel gets its own listener. The
 * view fields are package-visible because those listeners read them directly, and they hold the
 * views of the latest run.
 */
package com.bratatia.ninjabees.editor;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratatia.ninjabees.LayoutIds;
import com.bratatia.ninjabees.ViewIds;
import com.bratatia.ninjabees.level.CanvasSize;

/*********************************************************************
 * Utility class to handle the level properties dialog.
 *********************************************************************/
final class PropertiesDialog implements Runnable {

	/**
	 * Supplies the activity the dialog is built in and the createSeekBarMapper factory used for
	 * every bar.
	 */
	final LevelEditorScene editor;

	TextView nameView, descriptionView;

	/**
	 * Labels beside the seek bars; the OK listener parses their text, so each must hold a number
	 * when OK is pressed.
	 */
	TextView widthLabel, dLabel, rLabel, tLabel, eLabel, fLabel, gLabel,
	hLabel, iLabel, jLabel, kLabel, oLabel, pLabel, sLabel;

	/**
	 * Ten of these mappers, width plus d through k and t, are rerun by populateFields.
	 */
	private IntMapper widthMapper, dMapper, rMapper, tMapper, eMapper, fMapper, gMapper,
	hMapper, iMapper, jMapper, kMapper, oMapper, pMapper, sMapper;

	private SeekBar widthSeekBar, dSeekBar, rSeekBar, tSeekBar, eSeekBar, fSeekBar, gSeekBar,
	hSeekBar, iSeekBar, jSeekBar, kSeekBar, oSeekBar, pSeekBar, sSeekBar;

	/**
	 * Read directly by the OK listener as the enemyDieOnTouch value.
	 */
	CheckBox checkBox;
	/**
	 * The size being edited; Revert reloads from it, and the OK listener copies its grid size and
	 * family id.
	 */
	final CanvasSize model;


	private final String title;
	private final String message;

	private final SizeSelectionCallback callback;

	/**
	 * Views and mappers stay null until run inflates the layout, so populateFields must not be
	 * called before run.
	 */
	PropertiesDialog(LevelEditorScene _editor, CanvasSize _model, String _title, String _message,
			SizeSelectionCallback _callback) {
			
		editor = _editor;
		model = _model;
		title = _title;
		message = _message;
		callback = _callback;
	}
	
	/**
	 * Each value is truncated to int before mapping, so a width of 1599.9 is mapped as 1599.
	 */
	final void populateFields(final CanvasSize size, boolean full) {

		// Passing false keeps whatever name and description the user typed, which is how the
		// Default button refills values.
		if (full) { 
			nameView.setText(size.name); 
			descriptionView.setText(size.description); 
		}

		widthMapper.map((int) size.width);		

		// The o, p, r and s bars and the check box are not mapped here, so Default and Revert
		// leave them as they are.
		dMapper.map((int) size.bombStrength);
		eMapper.map((int) size.bombDistance);
		fMapper.map((int) size.playerImpactMultiplier);
		gMapper.map((int) size.playerLaunchFactor);
		hMapper.map((int) size.playerDensity);
		iMapper.map((int) size.playerElasticity);
		jMapper.map((int) size.playerFriction);
		tMapper.map((int) size.launchIndicatorLength);
		kMapper.map((int) size.windStrength);		
	}

	
	@Override
	public void run() {
		
		// Inflating views and showing an AlertDialog need the UI thread, so run is expected there;
		// each call builds a new view tree and rebinds every field to it.
		final AlertDialog.Builder builder =  new AlertDialog.Builder(editor.gameContext.activity);			
		
		LayoutInflater factory = editor.gameContext.activity.getLayoutInflater();
		
		// Inflated with no parent; the builder adopts the view through setView below.
		final View propertiesView = factory.inflate(LayoutIds.layoutFirst, null, false);
		
		nameView = (TextView) propertiesView.findViewById(ViewIds.h);
		descriptionView = (TextView) propertiesView.findViewById(ViewIds.g);		

		widthLabel = (TextView) propertiesView.findViewById(ViewIds.H);
		dLabel = (TextView) propertiesView.findViewById(ViewIds.E);
		eLabel = (TextView) propertiesView.findViewById(ViewIds.C);
		fLabel = (TextView) propertiesView.findViewById(ViewIds.L);
		gLabel = (TextView) propertiesView.findViewById(ViewIds.M);
		hLabel = (TextView) propertiesView.findViewById(ViewIds.I);
		iLabel = (TextView) propertiesView.findViewById(ViewIds.J);
		jLabel = (TextView) propertiesView.findViewById(ViewIds.K);
		kLabel = (TextView) propertiesView.findViewById(ViewIds.N);

		kSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.w);
		// Each label is looked up before createSeekBarMapper receives it. The third argument is 1
		// for every bar except width, which passes the model's grid size.
		kMapper = editor.createSeekBarMapper(1, 100, 1, (int) model.windStrength, kSeekBar, kLabel);

		hSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.r);
		hMapper = editor.createSeekBarMapper(1, 100, 1, (int) model.playerDensity, hSeekBar, hLabel);

		iSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.s);
		iMapper = editor.createSeekBarMapper(1, 100, 1, (int) model.playerElasticity, iSeekBar, iLabel);

		jSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.t);
		jMapper = editor.createSeekBarMapper(1, 100, 1, (int) model.playerFriction, jSeekBar, jLabel);

		gSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.v);
		gMapper = editor.createSeekBarMapper(1, 100, 1, (int) model.playerLaunchFactor, gSeekBar, gLabel);

		fSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.u);
		fMapper = editor.createSeekBarMapper(1, 100, 1, (int) model.playerImpactMultiplier, fSeekBar, fLabel);

		widthSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.q);
		widthMapper = editor.createSeekBarMapper(800, 4200, (int) model.gridSize, (int) model.width, widthSeekBar, widthLabel);

		// Found here rather than with the other labels, but still before tMapper needs it; a label
		// fetched after its mapper would be passed as null.
		tLabel = (TextView) propertiesView.findViewById(ViewIds.G);

		tSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.p);
		tMapper = editor.createSeekBarMapper(5, 50, 1, (int) model.launchIndicatorLength, tSeekBar, tLabel);

		dSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.n);
		dMapper = editor.createSeekBarMapper(1, 500, 1, (int) model.bombStrength, dSeekBar, dLabel);

		eSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.l);
		eMapper = editor.createSeekBarMapper(1, 1000, 1, (int) model.bombDistance, eSeekBar, eLabel);

		oLabel = (TextView) propertiesView.findViewById(ViewIds.D);

		oSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.m);
		// the bar works in tens of the stored value
		oMapper = editor.createSeekBarMapper(1, 10, 1, (int) model.bombSensitivity / 10, oSeekBar, oLabel);

		// As with bombSensitivity, enemySensitivity goes in divided by ten and the OK listener
		// multiplies the label by 10. Integer division drops the units: 57 becomes 5 and comes back
		// as 50.
		pLabel = (TextView) propertiesView.findViewById(ViewIds.F);
		pSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.o);
		pMapper = editor.createSeekBarMapper(1, 10, 1, (int) model.enemySensitivity / 10, pSeekBar, pLabel);


		// The check box has no mapper; its state is set once from the model.
		checkBox = (CheckBox) propertiesView.findViewById(ViewIds.f);
		checkBox.setChecked(model.enemyDieOnTouch);

		rLabel = (TextView) propertiesView.findViewById(ViewIds.B);
		rSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.k);
		// Block strength goes in unscaled, and the OK listener parses rLabel unscaled as well.
		rMapper = editor.createSeekBarMapper(1, 10, 1, (int) model.blockStrengthFactor, rSeekBar, rLabel);


		sLabel = (TextView) propertiesView.findViewById(ViewIds.A);
		sSeekBar = (SeekBar) propertiesView.findViewById(ViewIds.j);
		// balloonLift goes in multiplied by ten and the OK listener divides the label by 10, so 2.5
		// shows as 25.
		sMapper = editor.createSeekBarMapper(1, 100, 1, (int) (model.balloonLift * 10), sSeekBar, sLabel);

		// Must follow the creation of every mapper it uses; it reapplies the model's values and
		// fills in name and description.
		populateFields(model, true);

		// Default reloads values from a new default level; Revert reloads everything from model.
		Button defaultButton = (Button) propertiesView.findViewById(ViewIds.c);		
		Button revertButton = (Button) propertiesView.findViewById(ViewIds.e);

		defaultButton.setOnClickListener(new OpenPropertiesClickListener(this));
		revertButton.setOnClickListener(new ReopenPropertiesClickListener(this));

		builder.setTitle(title);
		builder.setMessage(message);

		builder.setView(propertiesView);

		// The OK listener gets the model so it can carry the grid size and family id into the new
		// CanvasSize.
		builder.setPositiveButton("OK", new ApplyPropertiesClickListener(this, model, callback));

		builder.setNegativeButton("Cancel", new CancelPropertiesClickListener(this, callback));

		final AlertDialog propertiesDialog = builder.create();

		// Touches outside the dialog don't dismiss it, so edits end through a button or the back
		// key.
		propertiesDialog.setCanceledOnTouchOutside(false);

		propertiesDialog.setOnShowListener(new PropertiesShowListener(this));

		propertiesDialog.show();
	}
}
