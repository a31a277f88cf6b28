/*
 * Moves a seek bar to the progress that matches a model value and returns that progress.
 */
package com.bratatia.ninjabees.editor;

import android.widget.SeekBar;

final class SeekBarValueMapper implements IntMapper {

	final LevelEditorScene editor;

	private final int offset;
	private final int scale;
	private final SeekBar seekBar;

	SeekBarValueMapper(LevelEditorScene pEditor,
			final int pOffset, 
			final int pScale, 
			final SeekBar pSeekBar) {

		editor = pEditor;
		offset = pOffset;
		scale = pScale;
		seekBar = pSeekBar;

	}

	@Override
	public int map(int value) {

		// Integer division, then subtraction: value 1600, offset 64, scale 12 gives 25 - 12 = 13.
		// An offset of 0 throws ArithmeticException.
		final int progress = value / offset - scale;

		seekBar.setProgress(progress);
		return progress;
	}
}
