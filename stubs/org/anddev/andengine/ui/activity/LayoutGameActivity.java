// Stand-in for AndEngine's LayoutGameActivity, written for this project. onCreate builds the engine
// (onLoadEngine), sets the game's layout and hooks its render view to the engine, loads resources and
// the scene (which becomes the engine's), calls onLoadComplete and starts the engine. onResume and
// onPause call onResumeGame/onPauseGame once each, guarded by a paused flag: a game's onResumeGame
// or onPauseGame that calls super.onResume()/super.onPause() comes back here and is ignored. The
// engine is stopped while paused and on destroy.
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

import android.app.Activity;
import android.os.Bundle;

public abstract class LayoutGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mPaused = true;
	private boolean mInGameCallback;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	public Engine getEngine() {
		return this.mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.setContentView(this.getLayoutID());
		final RenderSurfaceView renderSurfaceView = (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
		renderSurfaceView.setRenderer(this.mEngine);
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
		this.mEngine.start();
	}

	@Override
	protected void onResume() {
		if (this.mInGameCallback) {
			return;
		}
		super.onResume();
		if (this.mPaused) {
			this.mPaused = false;
			this.mEngine.start();
			this.mInGameCallback = true;
			try {
				this.onResumeGame();
			} finally {
				this.mInGameCallback = false;
			}
		}
	}

	@Override
	protected void onPause() {
		if (this.mInGameCallback) {
			return;
		}
		super.onPause();
		if (!this.mPaused) {
			this.mPaused = true;
			this.mEngine.stop();
			this.mInGameCallback = true;
			try {
				this.onPauseGame();
			} finally {
				this.mInGameCallback = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (this.mEngine != null) {
			this.mEngine.stop();
		}
		super.onDestroy();
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}
}
