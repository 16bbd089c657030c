// Stand-in for AndEngine's HUD, written for this project: a scene fixed to the camera; it receives
// touches first, in camera coordinates.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
