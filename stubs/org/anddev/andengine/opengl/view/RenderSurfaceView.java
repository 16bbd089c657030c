// Stand-in for AndEngine's RenderSurfaceView, written for this project: the view in the layout that
// shows the game. Nothing is rendered; its touches go to the engine hooked to it.
package org.anddev.andengine.opengl.view;

import org.anddev.andengine.engine.Engine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (this.mEngine != null) {
			return this.mEngine.onTouch(pEvent);
		}
		return super.onTouchEvent(pEvent);
	}
}
