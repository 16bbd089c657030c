// Stand-in for AndEngine's Shape, written for this project: an entity with a size that can be a
// touch area (contains / onAreaTouched) and tests collisions as an axis-aligned rectangle overlap.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	@Override
	public float getRotationCenterX() {
		return this.mWidth * 0.5f;
	}

	@Override
	public float getRotationCenterY() {
		return this.mHeight * 0.5f;
	}

	@Override
	protected float getCenterLocalX() {
		return this.getRotationCenterX();
	}

	@Override
	protected float getCenterLocalY() {
		return this.getRotationCenterY();
	}

	/** The shape's centre in scene coordinates. */
	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/** Axis-aligned overlap of the two shapes' scaled rectangles in scene coordinates (rotation ignored). */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = this.getSceneCenterCoordinates();
		final float[] b = pOtherShape.getSceneCenterCoordinates();
		return Math.abs(a[0] - b[0]) * 2 < Math.abs(this.getWidthScaled()) + Math.abs(pOtherShape.getWidthScaled())
				&& Math.abs(a[1] - b[1]) * 2 < Math.abs(this.getHeightScaled()) + Math.abs(pOtherShape.getHeightScaled());
	}

	/** Whether a scene point lies on this shape (rotation and scale taken into account). */
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
	}

	/** Touch-area callback; a shape registered as a touch area overrides it. Not handled by default. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
