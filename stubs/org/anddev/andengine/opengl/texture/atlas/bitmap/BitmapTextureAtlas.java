// Stand-in for AndEngine's BitmapTextureAtlas, written for this project: a texture of a given size on
// which asset images are placed; placements must lie inside it. No pixels are kept.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	public BitmapTextureAtlas(final int pWidth, final int pHeight) {
		this(pWidth, pHeight, null);
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	/** Places an image of the given size at (x, y); it must fit inside the atlas. */
	void addSource(final String pAssetName, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0) {
			throw new IllegalArgumentException("Illegal negative position for " + pAssetName + ": " + pX + ", " + pY);
		}
		if (pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Supplied " + pAssetName + " (" + pWidth + "x" + pHeight + " at " + pX + ", " + pY
					+ ") must not exceed bounds of Texture (" + this.mWidth + "x" + this.mHeight + ").");
		}
	}
}
