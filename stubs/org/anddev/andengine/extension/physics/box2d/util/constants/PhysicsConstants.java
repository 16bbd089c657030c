// Stands in for AndEngine's Box2D extension interface PhysicsConstants; written for this project
// from its callers (own code, not the extension's source).
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	/** Pixels per metre between the scene and the Box2D world. */
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
