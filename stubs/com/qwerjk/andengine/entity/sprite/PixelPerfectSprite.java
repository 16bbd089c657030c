// Stand-in for the pixel-perfect add-on's PixelPerfectSprite, written for this project. The add-on
// tests collisions on opaque pixels; the placeholder art here is fully opaque, so its collision with
// another PixelPerfectSprite (or any shape) is the rectangle overlap that Shape.collidesWith computes.
package com.qwerjk.andengine.entity.sprite;

import org.anddev.andengine.entity.sprite.Sprite;

import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;

public class PixelPerfectSprite extends Sprite {
	public PixelPerfectSprite(final float pX, final float pY, final PixelPerfectTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
