// Stand-in for the pixel-perfect add-on's PixelPerfectTextureRegionFactory, written for this project:
// places an asset image on an atlas as AndEngine's factory does and returns it as a pixel-perfect region.
package com.qwerjk.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

import android.content.Context;

public class PixelPerfectTextureRegionFactory {
	public static PixelPerfectTextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return new PixelPerfectTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(pBitmapTextureAtlas, pContext,
				pAssetPath, pTexturePositionX, pTexturePositionY));
	}
}
