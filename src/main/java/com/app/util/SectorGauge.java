/*
 * Renames Slider's setup and change calls for OptionWindow, and each method forwards its arguments
 * unchanged to the matching Slider method.
 */
package com.app.util;

import com.app.graphics.Frame;
import com.gui.util.Slider;

/** The Slider under the names OptionWindow uses: sectors are its steps. */
public class SectorGauge extends Slider {
	public SectorGauge(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	public void setThumbImages(Frame track, Frame thumb, int x, int y, int w, int h) {
		setImages(track, thumb, x, y, w, h);
	}

	public void setTouchPadding(int left, int top, int right, int bottom) {
		setTouchMargin(left, top, right, bottom);
	}

	public void setThumbOffset(int x, int y) {
		setOffset(x, y);
	}

	public void setSectorCount(int count) {
		setStepCount(count);
	}

	public void setSector(int sector) {
		setValue(sector);
	}

	public void setGaugeListener(GaugeListener l) {
		// Wraps the listener so each change reaches onSectorChanged with this gauge as its source,
		// instead of the slider argument Slider passes, together with the new value.
		setListener((slider, value) -> l.onSectorChanged(this, value));
	}
}
