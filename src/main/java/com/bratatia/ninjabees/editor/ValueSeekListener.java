/*
 * Writes the value a seek bar's progress stands for into a label on every change, whether from the
 * user or from code.
 */
package com.bratatia.ninjabees.editor;

import android.widget.SeekBar;
import android.widget.TextView;

final class ValueSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	final LevelEditorScene editor;

	private final int offset;
	private final int scale;
	private final TextView valueLabel;

	ValueSeekListener(LevelEditorScene pEditor,	final int pOffset, final int pScale, final TextView pValueLabel) {
		editor = pEditor;  
		offset = pOffset;
		scale = pScale;
		valueLabel = pValueLabel;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// The label shows (progress + offset) × scale: progress 13, offset 12, scale 64 gives
		// 1600, and a SeekBarValueMapper with offset 64 and scale 12 maps 1600 back to 13.
		progress += offset;
		progress *= scale;

		valueLabel.setText(String.valueOf(progress));		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	
	}
}
