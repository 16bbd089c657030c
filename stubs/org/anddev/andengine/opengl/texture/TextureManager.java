// Stand-in for AndEngine's TextureManager, written for this project: remembers which textures are loaded.
package org.anddev.andengine.opengl.texture;

import java.util.LinkedHashSet;

public class TextureManager {
	private final LinkedHashSet<ITexture> mTexturesLoaded = new LinkedHashSet<ITexture>();

	/** Returns true if the texture was not loaded before. */
	public boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
