// Stand-in for AndEngine's IUpdateHandler, written for this project: something ticked by the engine.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
