// Stand-in for AndEngine's TiledTextureRegion, written for this project: a region cut into a grid of
// equal tiles (columns x rows). The current tile is kept by each AnimatedSprite, so copies are independent.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final String pAssetName, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight, pAssetName);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	private TiledTextureRegion(final TiledTextureRegion pSource) {
		super(pSource);
		this.mTileColumns = pSource.mTileColumns;
		this.mTileRows = pSource.mTileRows;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this);
	}
}
