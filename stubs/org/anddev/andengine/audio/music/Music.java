// Stand-in for AndEngine's Music, written for this project: a music track loaded from an asset that
// keeps its player state (playing, paused, looping); no sound is made. Its length is unknown, so a
// started track plays until paused.
package org.anddev.andengine.audio.music;

public class Music {
	private final String mAssetName;
	private boolean mPlaying;
	private boolean mLooping;

	Music(final String pAssetName) {
		this.mAssetName = pAssetName;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
