// Stand-in for AndEngine's SmoothCamera, written for this project: setCenter sets a target, and each
// tick the camera moves toward it at no more than the given speeds (pixels per second, per axis).
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX,
			final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final float dx = this.mTargetCenterX - this.getCenterX();
		final float dy = this.mTargetCenterY - this.getCenterY();
		final float maxX = this.mMaxVelocityX * pSecondsElapsed;
		final float maxY = this.mMaxVelocityY * pSecondsElapsed;
		super.setCenter(this.getCenterX() + Math.max(-maxX, Math.min(maxX, dx)), this.getCenterY() + Math.max(-maxY, Math.min(maxY, dy)));
		super.onUpdate(pSecondsElapsed);
	}
}
