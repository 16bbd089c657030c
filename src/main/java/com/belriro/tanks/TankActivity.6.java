package com.belriro.tanks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class TankActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener
{
	// ===========================================================
	// Fields
	// ===========================================================
	
	//Selector Variables
	Boolean SoundOnOff = true;
	private float mTouchX = 0;
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;
	
	//Sounds
	Music war_music;
	
	Sound sound_tank_shoot;
	
	//Sprite
	TiledTextureRegion tile_gunshot;
	
	Handler mHandler;
	
	//Loading Sprites
	AnimatedSprite loading1;
	AnimatedSprite loading2;
	AnimatedSprite loading3;
	AnimatedSprite loading4;
	AnimatedSprite loading5;
	
	
	//Camera
	Camera camera;
	//Scenes Initialization
	
	Scene helpScene;
	Scene menuScene;
	Scene episodeSelectorScene;
	Scene episode1Scene;
	Scene episode2Scene;
	Scene episode3Scene;
	Scene episode4Scene;
	Scene episode5Scene;
	
	//Preferences
	private SharedPreferences ShowLoading;
	private SharedPreferences.Editor ShowLoadingEditor;
	private SharedPreferences Audio;
	private SharedPreferences.Editor AudioEditor;
	private SharedPreferences LevelSelected;
	private SharedPreferences.Editor LevelSelectedEditor;
	private SharedPreferences Game;
	private SharedPreferences.Editor GameEditor;
	
	boolean AlreadyStarted = false;

	public void StartGame()
	{
		ShowLoadingEditor.putBoolean("Loading", true);
		ShowLoadingEditor.commit();
		
		
		// This stores the sound choice so that SoundShoot can read it later.
		AudioEditor.putBoolean("Audio", SoundOnOff);
		AudioEditor.commit();
		//Show Loading Img
		if (ShowLoading.getBoolean("Loading", true))
		{
			loading1.setVisible(true);
			loading2.setVisible(true);
			loading3.setVisible(true);
			loading4.setVisible(true);
			loading5.setVisible(true);
		}
		
		
		LevelSelectedEditor.commit();
		
		//GAME IS ON
		
		GameEditor.putBoolean("GameOn", true);
		AlreadyStarted = Game.getBoolean("GameOn", true);
		GameEditor.commit();
		
		// LEVEL SELECTED is < 25	
			if (LevelSelected.getInt("LevelSelected", 1) < 25)
			{	
				//Show Episode 1&2 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode1_2.class);
				startActivity(myIntent);
			}
			// LEVEL SELECTED >=25 && <=36
			if (LevelSelected.getInt("LevelSelected", 1) >= 25
					&& LevelSelected.getInt("LevelSelected", 1) <= 36)
			{
				//Show Episode 3 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode3.class);
				startActivity(myIntent);
			}
			// LEVEL SELECTED >=37 && <=48
			if (LevelSelected.getInt("LevelSelected", 1) >= 37
					&& LevelSelected.getInt("LevelSelected", 1) <= 48)
			{
				//Show Episode 4 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode4.class);
				startActivity(myIntent);
			}
			// LEVEL SELECTED >=49 && <=60
			if (LevelSelected.getInt("LevelSelected", 1) >= 49
					&& LevelSelected.getInt("LevelSelected", 1) <= 60)
			{
				//Show Episode 5 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode5.class);
				startActivity(myIntent);
			}
		}

	//Back Button Override

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			// These checks run in order against the current scene, so each press moves back one
			// step only. The menu check comes first so that going from the selector to the menu
			// does not also finish the activity. The selector check comes before the episode check
			// so that going from an episode to the selector does not also reach the menu.
			if (this.mEngine.getScene() == menuScene)
			{
				//GAME IS OFF
				

				GameEditor.putBoolean("GameOn", false);
				GameEditor.commit();
				
				finish();
			}

			if (this.mEngine.getScene() == episodeSelectorScene)
			{
				// The selector scrolls sideways, so the camera is put back to the menu's view
				// before switching.
				camera.setCenter(400, 240);
				mEngine.setScene(menuScene);
			}

			if (this.mEngine.getScene() == episode1Scene
					|| this.mEngine.getScene() == episode2Scene
					|| this.mEngine.getScene() == episode3Scene
					|| this.mEngine.getScene() == episode4Scene
					|| this.mEngine.getScene() == episode5Scene)
			{
				mEngine.setScene(episodeSelectorScene);
			}

			if (this.mEngine.getScene() == helpScene)
			{
				mEngine.setScene(menuScene);
			}

			return true;

		}else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	//Scene Scroller	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent)
	{
		if (mEngine.getScene() == episodeSelectorScene)
		{
			if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = pTouchEvent.getMotionEvent().getX();
				mTouchY = pTouchEvent.getMotionEvent().getY();
			} else if(pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
				final float x = pTouchEvent.getMotionEvent().getX();
				final float y = pTouchEvent.getMotionEvent().getY();
				
				mTouchOffsetX = x - mTouchX;
				mTouchOffsetY = y - mTouchY;
				
				float newX = camera.getCenterX() - mTouchOffsetX;
				
				// The drag keeps the camera centre between 400 and 1875. It moves opposite to the
				// finger: from a centre of 1000, a drag of +30 gives 970.
				if(newX >= 1875.0f) {
					newX = 1875.0f;
				}
				
				if(newX <= 400.0f) {
					newX = 400.0f;
				}
				
				camera.setCenter(newX, 240.0f);
				// The last point is stored after each move, so every offset is measured from the
				// previous event rather than from where the touch began.
				mTouchX = x;
				mTouchY = y;
			}

		}
		return true;
	}
	
	@Override
	public void onPauseGame() {
		super.onPause();
		if (SoundOnOff)
		{
			war_music.pause();
		}
	}

	@Override
	public void onResumeGame() {
		super.onResume();
		if (SoundOnOff)
		{
			war_music.resume();
		}
	}

	
	public void GunShot(float px, float py)
	{
		final AnimatedSprite gun_shot;

		// With a copy of the region, each shot keeps its own frame state.
		gun_shot = new AnimatedSprite(px, py, tile_gunshot.deepCopy());
		
		menuScene.attachChild(gun_shot);
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			public void run() {
				// The handler fires on the UI thread, so the detach is passed to the engine's
				// update thread.
				mEngine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}

				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}
	public void SoundShoot(){
		if(Audio.getBoolean("Audio", true))
		{	
		sound_tank_shoot.play();
		}
	}				

	@Override
	protected int getLayoutID() {
		return R.layout.activity_tank;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}
}
