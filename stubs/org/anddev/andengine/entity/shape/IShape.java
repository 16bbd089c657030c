// Stand-in for AndEngine's IShape, written for this project: a sized entity with a position and rotation.
package org.anddev.andengine.entity.shape;

public interface IShape {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	float getRotation();

	void setRotation(float pRotation);

	void setPosition(float pX, float pY);

	float getRotationCenterX();

	float getRotationCenterY();

	float[] getSceneCenterCoordinates();

	boolean collidesWith(IShape pOtherShape);

	boolean hasParent();
}
