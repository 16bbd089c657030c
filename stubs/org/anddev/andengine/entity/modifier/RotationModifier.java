// Stand-in for AndEngine's RotationModifier, written for this project: turns its entity from one
// rotation (degrees) to another, linearly over a duration, then finishes.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;
	private float mSecondsElapsed;
	private boolean mFinished;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.mFinished) {
			return;
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float progress = this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		pEntity.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * progress);
		this.mFinished = progress >= 1;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
