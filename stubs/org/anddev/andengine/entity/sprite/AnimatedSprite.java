// Stand-in for AndEngine's AnimatedSprite, written for this project: a sprite showing one tile of a
// tiled region (sized as one tile); it keeps its own current tile, and animate() steps through all
// tiles in a loop as game time passes.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameDurationMillis;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		this.setCurrentTileIndex(pTileRow * this.mTiledTextureRegion.getTileColumns() + pTileColumn);
	}

	/** Loops over all tiles, from the first, showing each for the given number of milliseconds. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		this.mFrameDurationMillis = Math.max(1, pFrameDurationEach);
		this.mAnimationSeconds = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mAnimationSeconds += pSecondsElapsed;
			final long frame = (long) (this.mAnimationSeconds * 1000 / this.mFrameDurationMillis);
			this.mCurrentTileIndex = (int) (frame % this.mTiledTextureRegion.getTileCount());
		}
	}
}
