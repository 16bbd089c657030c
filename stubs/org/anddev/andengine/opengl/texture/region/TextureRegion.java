// Stand-in for AndEngine's TextureRegion, written for this project: an asset image's place and size
// on a texture, with the asset's name (so a scene can be printed). No pixels are kept.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion {
	private final ITexture mTexture;
	private final int mTexturePositionX;
	private final int mTexturePositionY;
	private final int mWidth;
	private final int mHeight;
	private final String mAssetName;

	public TextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final String pAssetName) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mAssetName = pAssetName;
	}

	/** A copy of another region, for deepCopy and subclasses. */
	protected TextureRegion(final TextureRegion pSource) {
		this(pSource.mTexture, pSource.mTexturePositionX, pSource.mTexturePositionY, pSource.mWidth, pSource.mHeight, pSource.mAssetName);
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public String getAssetName() {
		return this.mAssetName;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(this);
	}
}
