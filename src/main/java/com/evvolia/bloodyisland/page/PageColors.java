/*
 * Maps a page's shader id to a 24-bit RGB color with no alpha byte. Any id not listed gets the
 * same value defaultColor returns.
 */
package com.evvolia.bloodyisland.page;

import com.app.game.ui.ShaderIds;

public class PageColors {
	public static int colorFor(int pageId) {
		final int color;
		if (pageId == ShaderIds.LIME) {
			color = 0xD8DD5E;
		} else if (pageId == ShaderIds.ORANGE) {
			color = 0xDC9642;
		} else if (pageId == ShaderIds.GREEN) {
			color = 0x6CDD5E;
		} else if (pageId == ShaderIds.YELLOW) {
			color = 0xDDD65E;
		} else if (pageId == ShaderIds.PINK) {
			color = 0xDD5EA4;
		} else if (pageId == ShaderIds.BLUE) {
			color = 0x5E71DD;
		} else {
			color = 0x5ED8DD;
		}
		return color;
	}

	public static int defaultColor() {
		return 0x5ED8DD;
	}
}
