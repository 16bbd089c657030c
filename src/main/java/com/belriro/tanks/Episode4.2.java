package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Activity for levels 37 to 48. It sets up the landscape engine and opens that range's saved
 * progress.
 */
public class Episode4 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	SmoothCamera camera;       
	/**
	 * This is the virtual resolution: scene coordinates stay 800 by 480 whatever the device size.
	 */
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	private SharedPreferences LockEpisode5, Audio, NukesLeft, LevelSelected, ShowLoading;
	private SharedPreferences.Editor  LockEpisode5Editor, NukesLeftEditor, ShowLoadingEditor;

	private SharedPreferences Level37Star, Level38Star, Level39Star, Level40Star, Level41Star, Level42Star, Level43Star, Level44Star, Level45Star, Level46Star, Level47Star, Level48Star;
	private SharedPreferences.Editor  Level37StarEditor, Level38StarEditor, Level39StarEditor, Level40StarEditor, Level41StarEditor, Level42StarEditor, Level43StarEditor, Level44StarEditor, Level45StarEditor, Level46StarEditor, Level47StarEditor, Level48StarEditor;
	private SharedPreferences Level37Allow, Level38Allow, Level39Allow, Level40Allow, Level41Allow, Level42Allow, Level43Allow, Level44Allow, Level45Allow, Level46Allow, Level47Allow, Level48Allow;
	private SharedPreferences.Editor  Level37AllowEditor, Level38AllowEditor, Level39AllowEditor, Level40AllowEditor, Level41AllowEditor, Level42AllowEditor, Level43AllowEditor, Level44AllowEditor, Level45AllowEditor, Level46AllowEditor, Level47AllowEditor, Level48AllowEditor;
	Handler mHandler;
	@Override
	public Engine onLoadEngine() {
		// onLoadEngine runs on the UI thread, so this Handler posts back to the main looper.
		mHandler = new Handler();
		
		
		// Mode 0 is Context.MODE_PRIVATE. Each name opens a separate preferences file. Editors are
		// created once and reused, and their writes persist only after commit or apply.
		LockEpisode5 = this.getSharedPreferences("Episode5Locked",0);
		LockEpisode5Editor = LockEpisode5.edit();
		
		Audio = this.getSharedPreferences("Audio",0);
		NukesLeft = this.getSharedPreferences("NukesLeft",0);
		NukesLeftEditor = NukesLeft.edit();
		LevelSelected = this.getSharedPreferences("Level",0);
		
		ShowLoading = this.getSharedPreferences("Loading",0);
		ShowLoadingEditor = ShowLoading.edit();

		// Levels 37 to 48 each get their own "StarsNN" and "AllowNN" file.
		Level37Star = this.getSharedPreferences("Stars37",0);
		Level37StarEditor = Level37Star.edit();

		Level38Star = this.getSharedPreferences("Stars38",0);
		Level38StarEditor = Level38Star.edit();

		Level39Star = this.getSharedPreferences("Stars39",0);
		Level39StarEditor = Level39Star.edit();

		Level40Star = this.getSharedPreferences("Stars40",0);
		Level40StarEditor = Level40Star.edit();

		Level41Star = this.getSharedPreferences("Stars41",0);
		Level41StarEditor = Level41Star.edit();

		Level42Star = this.getSharedPreferences("Stars42",0);
		Level42StarEditor = Level42Star.edit();

		Level43Star = this.getSharedPreferences("Stars43",0);
		Level43StarEditor = Level43Star.edit();

		Level44Star = this.getSharedPreferences("Stars44",0);
		Level44StarEditor = Level44Star.edit();

		Level45Star = this.getSharedPreferences("Stars45",0);
		Level45StarEditor = Level45Star.edit();

		Level46Star = this.getSharedPreferences("Stars46",0);
		Level46StarEditor = Level46Star.edit();

		Level47Star = this.getSharedPreferences("Stars47",0);
		Level47StarEditor = Level47Star.edit();

		Level48Star = this.getSharedPreferences("Stars48",0);
		Level48StarEditor = Level48Star.edit();

		Level37Allow = this.getSharedPreferences("Allow37",0);
		Level37AllowEditor = Level37Allow.edit();

		Level38Allow = this.getSharedPreferences("Allow38",0);
		Level38AllowEditor = Level38Allow.edit();

		Level39Allow = this.getSharedPreferences("Allow39",0);
		Level39AllowEditor = Level39Allow.edit();

		Level40Allow = this.getSharedPreferences("Allow40",0);
		Level40AllowEditor = Level40Allow.edit();

		Level41Allow = this.getSharedPreferences("Allow41",0);
		Level41AllowEditor = Level41Allow.edit();

		Level42Allow = this.getSharedPreferences("Allow42",0);
		Level42AllowEditor = Level42Allow.edit();

		Level43Allow = this.getSharedPreferences("Allow43",0);
		Level43AllowEditor = Level43Allow.edit();

		Level44Allow = this.getSharedPreferences("Allow44",0);
		Level44AllowEditor = Level44Allow.edit();

		Level45Allow = this.getSharedPreferences("Allow45",0);
		Level45AllowEditor = Level45Allow.edit();

		Level46Allow = this.getSharedPreferences("Allow46",0);
		Level46AllowEditor = Level46Allow.edit();

		Level47Allow = this.getSharedPreferences("Allow47",0);
		Level47AllowEditor = Level47Allow.edit();

		Level48Allow = this.getSharedPreferences("Allow48",0);
		Level48AllowEditor = Level48Allow.edit();
		
		
		
		// The camera pans at up to 1500 units per second horizontally, and the 0 vertical limit
		// keeps it from moving vertically. Zoom changes by at most 1 per second.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1500, 0, 1);
		// RatioResolutionPolicy keeps the 800:480 aspect on any screen. Sound and music must be
		// enabled here, or the engine cannot load them later.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera).setNeedsSound(true).setNeedsMusic(true);
		// Touch events run on the engine's update thread, so scene touch handling does not race
		// with entity updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}


}
