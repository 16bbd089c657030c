package com.belriro.tanks;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
    PhysicsWorld mPhysicsWorld;
    Scene gameplayScene;
    HUD gameHUD;
    int Level;
    Music music_episode1;
    Music music_episode2;
    private SharedPreferences Audio;
    AnimatedSprite bomber_button;
    AnimatedSprite nuke_button;
    float NukeCoordTarget;
    ChangeableText select_target;
    float BomberCoordTarget;

    private float mTouchOffsetX = 0;
    private float mTouchOffsetY = 0;
    private float mTouchX = 0;
    private float mTouchY = 0;
    SmoothCamera camera; 

    boolean NukeAllowed = true;
    boolean isNukeMode = false;

    boolean BomberAllowed = true;
    boolean isBomberMode = false;

    @Override
    public Scene onLoadScene() {

	this.mEngine.registerUpdateHandler(new FPSLogger());
	gameplayScene = new Scene();
	gameplayScene.setTouchAreaBindingEnabled(true);
	gameplayScene.setOnSceneTouchListener(this);
	gameHUD = new HUD();

	// Audio and both music objects must be set before this runs. Levels 1–12 play episode 1 music
	// and 13–24 play episode 2. Any other Level returns an empty scene with no music.
	if (Level == 1) {

	    CreatGame1();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();	    
	}

	if (Level == 2) {

	    CreatGame2();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 3){

	    CreatGame3();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 4){

	    CreatGame4();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 5){

	    CreatGame5();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 6) {

	    CreatGame6();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 7) {

	    CreatGame7();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 8) {

	    CreatGame8();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 9) {

	    CreatGame9();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 10) {

	    CreatGame10();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 11) {

	    CreatGame11();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}

	if (Level == 12) {


	    CreatGame12();
	    if (Audio.getBoolean("Audio", true))
		music_episode1.play();		
	}	

	if (Level == 13) {

	    CreatGame13();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 14) {

	    CreatGame14();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 15) {

	    CreatGame15();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 16) {

	    CreatGame16();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 17) {

	    CreatGame17();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}	

	if (Level == 18) {

	    CreatGame18();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 19) {

	    CreatGame19();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 20) {

	    CreatGame20();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}	

	if (Level == 21) {

	    CreatGame21();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 22) {

	    CreatGame22();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 23) {

	    CreatGame23();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();		
	}

	if (Level == 24) {

	    CreatGame24();
	    if (Audio.getBoolean("Audio", true))
		music_episode2.play();
	}

	return gameplayScene;

    }

    @Override
    public void onLoadComplete() {
    }


    /**
     * Drag scrolling uses raw MotionEvent screen coordinates rather than scene coordinates, so
     * moving the camera does not change the offset measured for the next move.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

	// This if has no braces, so its body is only the ACTION_UP check below. The else further down
	// pairs with isNukeMode, so dragging still runs while bomber mode is on and nuke mode is off.
	if (isBomberMode)

	    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

		// The target is a scene X taken on finger release. The mode ends and BomberAllowed is
		// cleared, so the bomber can be called only once until something sets it true again.
		BomberCoordTarget = pSceneTouchEvent.getX();
		AddBomber(-200, 30);
		isBomberMode = false;
		select_target.setVisible(false);
		EnableForBomber();
		bomber_button.setCurrentTileIndex(1);
		BomberAllowed = false;
	    }



	if (isNukeMode) {
	    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

		// Same one-shot flow as the bomber, and it also stops the alarm.
		NukeCoordTarget = pSceneTouchEvent.getX();
		AddPlane(-200, 30);
		isNukeMode = false;
		select_target.setVisible(false);
		EnableForNuke();
		nuke_button.setCurrentTileIndex(1);
		NukeAllowed = false;

		SoundAlarmStop();
	    }
	} else {

	    // Only these levels let the player scroll the camera by dragging.
	    if (Level == 5 || Level == 6 || Level == 7 || Level == 8 || Level == 16 || Level == 24) {

		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
		    this.mTouchX = pSceneTouchEvent.getMotionEvent().getX();
		    this.mTouchY = pSceneTouchEvent.getMotionEvent().getY();
		}
		else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
		    float currentMoveX = pSceneTouchEvent.getMotionEvent().getX();
		    float currentMoveY = pSceneTouchEvent.getMotionEvent().getY();
		    this.mTouchOffsetX = currentMoveX - this.mTouchX;
		    this.mTouchOffsetY = currentMoveY - this.mTouchY;

		    // The camera moves against the finger so the scene follows it. For example, center 500
		    // with a 150 px move right gives 350, which is clamped to 400.
		    float newScrollX = camera.getCenterX() - this.mTouchOffsetX;
		    if (newScrollX >= 800)
			newScrollX = 800;
		    if (newScrollX <= 400)
			newScrollX = 400;

		    // Center X stays within 400 to 800 and Y is fixed at 240.
		    camera.setCenter(newScrollX, 240);


		    // The touch point is stored again after every move, so each offset covers only the
		    // last step.
		    this.mTouchX = currentMoveX;
		    this.mTouchY = currentMoveY;
		}
	    }
	}

	// Every touch is reported as handled.
	return true;

    }

    @Override
    public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
	// The device Y axis goes to world X and X goes to world Y. The pooled vector is recycled right
	// after use, so it must not be kept.
	final Vector2 gravity = Vector2Pool.obtain(pAccelerometerData.getY(), pAccelerometerData.getX());
	mPhysicsWorld.setGravity(gravity);
	Vector2Pool.recycle(gravity);


    }


}
