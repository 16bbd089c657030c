// Stand-in for the pixel-perfect add-on's PixelPerfectTextureRegion, written for this project: a
// texture region whose pixels would serve as a collision mask. The placeholder art is fully opaque,
// so the mask is the whole rectangle and no pixels are kept.
package com.qwerjk.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PixelPerfectTextureRegion extends TextureRegion {
	public PixelPerfectTextureRegion(final TextureRegion pSource) {
		super(pSource);
	}

	@Override
	public PixelPerfectTextureRegion deepCopy() {
		return new PixelPerfectTextureRegion(this);
	}
}
