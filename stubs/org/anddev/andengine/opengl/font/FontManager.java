// Stand-in for AndEngine's FontManager, written for this project: remembers which fonts are loaded.
package org.anddev.andengine.opengl.font;

import java.util.LinkedHashSet;

public class FontManager {
	private final LinkedHashSet<Font> mFontsLoaded = new LinkedHashSet<Font>();

	public void loadFont(final Font pFont) {
		if (pFont == null) {
			throw new IllegalArgumentException("pFont must not be null!");
		}
		this.mFontsLoaded.add(pFont);
	}
}
