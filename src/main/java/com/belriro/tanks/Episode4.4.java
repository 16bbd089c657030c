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

import android.view.MotionEvent;

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {


	
    // ====================================================
	// VARIABLES
	// ====================================================
	
	HUD gameHUD;
	
	Scene gameScene;
	SmoothCamera camera;
	
	float CAMERA_HEIGHT = 480;



	private float mTouchX = 0;
	private float mTouchY = 0;
	
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0 ;
	
	int Level; 
	
	



	AnimatedSprite nuke_button;
	
	boolean NukeAllowed=false;
	boolean isNukeMode=false;
	
	AnimatedSprite bomber_button;
	boolean BomberAllowed=false;
	boolean isBomberMode=false;
	
	float BomberCoordTarget;
	float NukeCoordTarget;
	
	ChangeableText select_target;
	


  @Override
	public Scene onLoadScene() {
	    
        this.gameScene = new Scene();
        this.gameScene.setTouchAreaBindingEnabled(true);
        this.gameScene.setOnSceneTouchListener(this);
        
        this.gameHUD = new HUD();


		// Only levels 37 to 48 build a map. Any other Level returns an empty scene with the touch
		// listener already attached.
		if (Level==37)
			Map1();
		if (Level==38)
			Map2(); 	
		if (Level==39)
			Map3(); 
		if (Level==40)
		{
			MusicMineRock();
			Map4(); 
		}
		if (Level==41)
		{
			MusicMineRock();
			Map5(); 
		}
		if (Level==42)
		{
			MusicMineRock();
			Map6(); 
		}
		if (Level==43)
		{
			MusicMineRock();
			Map7(); 
		}
		if (Level==44)
			Map8();
		if (Level==45)
			Map9();
		if (Level==46)
		{
			MusicMineRock();
			Map10();
	
		}
		if (Level==47)
		{
			MusicMineRock();
			Map11();
		}
		if (Level==48)
		{
			MusicMineRock();
			MusicMiner();
			Map12();
		}

    	return this.gameScene;
    	

    	
    	}
	

	
	


	
@Override
public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {

	// Bomber targeting is checked separately from nuke mode, so after it runs the same release
	// also falls into the panning branch below, where ACTION_UP does nothing.
	if (isBomberMode && pTouchEvent.getAction() == MotionEvent.ACTION_UP)
	{
		BomberCoordTarget=(pTouchEvent.getX());
		AddBomber(-200,30);
		isBomberMode=false;
		select_target.setVisible(false);
		EnableForBomber();
		bomber_button.setCurrentTileIndex(1);
		BomberAllowed=false;
		
	
	}

	// While nuke mode is active, touches only pick a target and never pan the camera.
	if (isNukeMode)
	{
		if (pTouchEvent.getAction() == MotionEvent.ACTION_UP )
		{
			NukeCoordTarget=(pTouchEvent.getX());
			AddPlane(-200,30);
			isNukeMode=false;
			select_target.setVisible(false);
			EnableForNuke();
			nuke_button.setCurrentTileIndex(1);
			NukeAllowed= false;
			SoundAlarmStop();
			
		}
		
		
	}
	
	
	else
	{
		
		if (Level == 37)
		{

			if(pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) // Ниже мы вычисляем смещение, чтобы в следующую
			// операцию MOVE получить значения для него.
			{

			mTouchX=pTouchEvent.getMotionEvent().getX();
			mTouchY=pTouchEvent.getMotionEvent().getY();
			}
			else if(pTouchEvent.getAction() == MotionEvent.ACTION_MOVE)
			{

			float newTouchX = pTouchEvent.getMotionEvent().getX();
			float newTouchY = pTouchEvent.getMotionEvent().getY();;
			// Offsets come from raw MotionEvent coordinates, which do not shift as the camera
			// moves.
			mTouchOffsetX = (newTouchX - mTouchX);
			mTouchOffsetY = (newTouchY - mTouchY);

			// Перемещаем камеру на вычисленное смещение.
			float tempX =  camera.getCenterX() - mTouchOffsetX;
					
			// Dragging right moves the camera left, and the center is clamped to 400..800. For
			// example, a center of 600 with the finger moved +50 gives 550.
			if (tempX >= 800)
			{
				tempX = 800;
			}

			if (tempX <= 400)
			{
				tempX = 400;
			}

			// The vertical center stays at CAMERA_HEIGHT / 2 (240), so only horizontal panning
			// happens.
			camera.setCenter(tempX,CAMERA_HEIGHT / 2);

			// Записываем последние значения MOVE в ACTION_DOWN для последующих расчетов.
			mTouchX = newTouchX;
			// Keeping the latest point makes the next offset relative to this move, not to the
			// first press.
			mTouchY= newTouchY;
			}


		}
		
		
		
		
		
	
	}
	// Every touch is reported as handled.
	return true; 
	} 



@Override
public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
	
}








}
