package com.belriro.tanks;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{
	
	Scene gameScene;
	HUD gameHUD;
	SmoothCamera camera;
	float CAMERA_HEIGHT = 480;
	private float mTouchX = 0;
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;
	
	float NukeCoordTarget;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	AnimatedSprite nuke_button;
	
	float BomberCoordTarget;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	AnimatedSprite bomber_button;
		
	ChangeableText select_target;
	
	int Level;		// 49 t/m 60
	
	//General
	@Override
	public Scene onLoadScene() {
		gameScene = new Scene();
		gameScene.setTouchAreaBindingEnabled(true);
		gameScene.setOnSceneTouchListener(this);	
		gameHUD = new HUD();
		
		MusicNuclearWind();
		
		// Only levels 49 to 60 build a map; any other value yields a scene with no map.
		if (Level == 49) Map1();
		if (Level == 50) Map2();
		if (Level == 51) Map3();
		if (Level == 52) Map4();
		if (Level == 53) {MusicNuclearAlarm(); MusicGota(); Map5();}
		if (Level == 54) {MusicNuclearAlarm(); MusicGota(); Map6();}
		if (Level == 55) Map7();
		if (Level == 56) Map8();
		if (Level == 57) Map9();
		if (Level == 58) {Map10(); MusicGota();}
		if (Level == 59) {Map11(); MusicGota();}
		if (Level == 60) Map12();
		return gameScene;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		if (isBomberMode) {
			// The target is taken on release only, and only its X coordinate is kept.
			if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				BomberCoordTarget = pTouchEvent.getX();
				AddBomber(-200, 30);
				isBomberMode = false;
				select_target.setVisible(false);
				EnableForBomber();
				bomber_button.setCurrentTileIndex(1);		// reloading
				BomberAllowed = false;	
		}}
		if (isNukeMode){
			if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				NukeCoordTarget = pTouchEvent.getX();
				AddPlane(-200, 30);
				isNukeMode = false;
				select_target.setVisible(false);
				EnableForNuke();
				nuke_button.setCurrentTileIndex(1);		// reloading
				NukeAllowed = false;	
				SoundAlarmStop();
			}
		}else{ //camera panning on level 56
			if (Level == 56) {
				if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Raw motion-event coordinates are used here rather than scene coordinates,
					// which shift as the camera pans.
					mTouchX = pTouchEvent.getMotionEvent().getX();
					mTouchY = pTouchEvent.getMotionEvent().getY();
				} else if (pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
		       
					float newX = pTouchEvent.getMotionEvent().getX();
					float newY = pTouchEvent.getMotionEvent().getY();
								
					mTouchOffsetX = (newX - mTouchX);
					mTouchOffsetY = (newY - mTouchY);
		
					// Dragging right moves the view left. With the centre at 600 and a 50-pixel
					// drag right, the new centre is 550.
					float newScrollX = camera.getCenterX() - mTouchOffsetX;

					// Centre X stays within 400 to 800, and Y stays fixed at half of
					// CAMERA_HEIGHT, which is 240.
					if (newScrollX >= 800) newScrollX = 800;
						if (newScrollX <= 400) newScrollX = 400;
							
					camera.setCenter(newScrollX,  CAMERA_HEIGHT / 2);
					// Resetting the anchor makes each move apply only the delta since the previous
					// event.
					mTouchX=newX;
					mTouchY=newY;
				}	
			}
		}
		// Every touch is reported as handled.
		return true;
	}
 
	
	@Override
	public void onAccelerometerChanged(AccelerometerData arg0) {

	}
}
