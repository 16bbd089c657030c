// Stand-in for AndEngine's Engine, written for this project. Single-threaded on Android's main
// looper: while started it posts a tick every 1/60 s (elapsed time from SystemClock.uptimeMillis, so
// Robolectric's clock drives it). A tick runs the queued touches and runOnUpdateThread runnables, the
// engine's update handlers, the scene, then the camera and its HUD. Nothing is drawn.
package org.anddev.andengine.engine;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<MotionEvent> mPendingTouches = new ArrayList<MotionEvent>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.tick();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;
	private long mTickCount;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions.setNeedsSound(true)!");
		}
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions.setNeedsMusic(true)!");
		}
		return this.mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** Runs the runnable at the start of the next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.scheduleTick();
		}
	}

	public void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mTick);
		}
	}

	private void scheduleTick() {
		// 1/60 s as 17, 17, 16 ms...
		final long delay = (this.mTickCount + 1) * 1000 / 60 - this.mTickCount * 1000 / 60;
		this.mTickCount++;
		this.mHandler.postDelayed(this.mTick, delay);
	}

	private void tick() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMillis) / 1000f;
		this.mLastTickMillis = now;
		this.scheduleTick();
		this.onUpdate(secondsElapsed);
	}

	/** One engine update of the given game time. */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<MotionEvent> touches = new ArrayList<MotionEvent>(this.mPendingTouches);
		this.mPendingTouches.clear();
		for (final MotionEvent touch : touches) {
			this.dispatchTouch(touch);
			touch.recycle();
		}
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * A touch on the render surface, whose pixels are taken as the camera's: handled on the next tick
	 * when the touch options say so, else at once. Returns true (the engine takes every touch).
	 */
	public boolean onTouch(final MotionEvent pMotionEvent) {
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.mPendingTouches.add(MotionEvent.obtain(pMotionEvent));
		} else {
			this.dispatchTouch(pMotionEvent);
		}
		return true;
	}

	/** The camera's HUD gets the touch first (camera coordinates), then the scene (scene coordinates). */
	private void dispatchTouch(final MotionEvent pMotionEvent) {
		final float x = pMotionEvent.getX(), y = pMotionEvent.getY();
		final int action = pMotionEvent.getActionMasked();
		final Scene hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, action, pMotionEvent))) {
			return;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(new TouchEvent(this.mCamera.getMinX() + x, this.mCamera.getMinY() + y, action, pMotionEvent));
		}
	}
}
