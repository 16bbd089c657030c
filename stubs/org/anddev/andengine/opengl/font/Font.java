// Stand-in for AndEngine's Font, written for this project: a typeface at a size and colour on a
// texture. Nothing is rasterised; the size gives text widths.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.ITexture;

import android.graphics.Typeface;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	/** Line height in pixels. */
	public int getLineHeight() {
		return (int) Math.ceil(this.mSize);
	}

	/** Width of a line of text: each character taken as 0.6 of the font size wide. */
	public int getStringWidth(final String pText) {
		return (int) Math.ceil(pText.length() * this.mSize * 0.6f);
	}
}
