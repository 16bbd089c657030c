// Stand-in for AndEngine's Sound, written for this project: a short sound loaded from an asset that
// keeps its playing/looping state; no sound is made.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final String mAssetName;
	private boolean mPlaying;
	private boolean mLooping;

	Sound(final String pAssetName) {
		this.mAssetName = pAssetName;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
