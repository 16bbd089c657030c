package com.belriro.tanks;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener, IOnSceneTouchListener {
	boolean canDropNuke = false;
	boolean is2RemoveBomber = false;
	boolean is2RemovePlane = false;
	/**
	 * Horizontal speed of bombers and planes, in px per second.
	 */
	float DEMO_VELOCITY = 60;

	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	Handler mHandler;	
	Scene gameScene;
	Tank tank1;
		
	Sound sound_explosion;
	Sound sound_tank_shoot;
	Sound sound_plane;
	Sound sound_win;
	Sound sound_defeat;
	Sound sound_rocket;
	Sound sound_bomber;
	Sound sound_alarm;
	Sound sound_put_armour;
	Sound sound_nuke_fall;
	Sound sound_nuke_explosion;
	Music mine_rock;
	Music miner_sound;

	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	private SharedPreferences Audio;
	
	/**
	 * Bombers and planes are flagged for removal at twice this width.
	 */
	float CAMERA_WIDTH = 800;
	float VELOCITY_OF_ROCK = 120;	
	
	boolean isVictory = false;
	boolean isDefeat = false;

	float NukeCoordTarget;
	float BomberCoordTarget;
	boolean canDropBomb = false;
	
	int Level;
	
	private SharedPreferences.Editor Level37StarEditor;
	private SharedPreferences.Editor Level38AllowEditor;
	private SharedPreferences.Editor Level38StarEditor;
	private SharedPreferences.Editor Level39AllowEditor;
	private SharedPreferences.Editor Level39StarEditor;
	private SharedPreferences.Editor Level40AllowEditor;
	private SharedPreferences.Editor Level40StarEditor;
	private SharedPreferences.Editor Level41AllowEditor;
	private SharedPreferences.Editor Level41StarEditor;
	private SharedPreferences.Editor Level42AllowEditor;
	private SharedPreferences.Editor Level42StarEditor;
	private SharedPreferences.Editor Level43AllowEditor;
	private SharedPreferences.Editor Level43StarEditor;
	private SharedPreferences.Editor Level44AllowEditor;
	private SharedPreferences.Editor Level44StarEditor;
	private SharedPreferences.Editor Level45AllowEditor;
	private SharedPreferences.Editor Level45StarEditor;
	private SharedPreferences.Editor Level46AllowEditor;
	private SharedPreferences.Editor Level46StarEditor;
	private SharedPreferences.Editor Level47AllowEditor;
	private SharedPreferences.Editor Level47StarEditor;
	private SharedPreferences.Editor Level48AllowEditor;
	private SharedPreferences.Editor Level48StarEditor;
	private SharedPreferences.Editor LockEpisode5Editor;
	


	// Falling rock that wraps back above the screen once it passes the bottom
	private class RockSprite extends Sprite{
		protected static final int getWeight = 0;
		private final PhysicsHandler mPhysicsHandler;
		public RockSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed){
			// Velocity is reapplied every frame, so a change to VELOCITY_OF_ROCK takes effect on
			// the next update.
			this.mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK);
			// Once past the bottom edge, the rock keeps its x and restarts 100, 400 or 700 px
			// above the top, picked at random, which staggers its return.
			if (mY > 480){				
				int i = rand.nextInt(3);
				if (i == 0){
					super.setPosition(super.getX(), -100.0f);}
				if (i == 1){				
					super.setPosition(super.getX(), -400.0f);}
				if (i == 2){				
					super.setPosition(super.getX(), -700.0f);	}					
				}
			super.onManagedUpdate(pSecondsElapsed);
		}
}
	  Random rand = new Random();

	

	// Box body with half the sprite's width and height
	private Body createBoxHalf(final PhysicsWorld pPhysicsWorld,final Sprite pShape,final BodyType pBodyType,final FixtureDef pFixtureDef) {			
	       // Half-extents are converted to meters and then halved again for the vertices. A 64 x
	       // 32 px sprite therefore gets a 32 x 16 px box centred on it.
	       final float WIDTH2 = pShape.getWidthScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;		
	       final float HEIGHT2 = pShape.getHeightScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;		
	       final float TOP = -HEIGHT2;		
	       final float BOTTOM = HEIGHT2;		
	       final float LEFT = -WIDTH2;		
	       final float RIGHT = WIDTH2;					
	       final Vector2[] BOX = {		
	    		    new Vector2(LEFT / 2, TOP / 2),		
	      		    new Vector2(RIGHT / 2, TOP / 2),		
	      		    new Vector2(RIGHT / 2, BOTTOM / 2),		
	      		    new Vector2(LEFT / 2, BOTTOM / 2)	};		
	       return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, BOX, pBodyType, pFixtureDef);
			}

	public void setDefeat(){		
		// The motors are stopped and the defeat and exit callbacks are posted only once, however
		// often this is called.
		if (!isDefeat){
			motor1.setMotorSpeed(0);
			motor2.setMotorSpeed(0);
			motor3.setMotorSpeed(0);
			motor4.setMotorSpeed(0);
			motor5.setMotorSpeed(0);
			motor6.setMotorSpeed(0);
			motor7.setMotorSpeed(0);
			mHandler.postDelayed(defeat, 2500); 
			mHandler.postDelayed(exitGame, 8000); 						
			}
		// isVictory is set too, so a later setVictory leaves saved progress unchanged.
		isDefeat = true;
		isVictory = true;
	}
	

	
	// Stores the stars for the finished level and unlocks the next one
	public void setVictory(){		
		// Only the first call to setVictory or setDefeat writes progress. Both methods set
		// isVictory, so a victory after a defeat stores no stars and unlocks nothing.
		if (!isVictory){
			mHandler.postDelayed(victory, 2500); 				
				// Stars by HitPoints: 0 gives 3, 1 gives 2, and 2 to 4 give 1. Any other value
				// writes no star, but the commit and the unlock of the next level still happen.
				if (Level == 37) {
					if (tank1.HitPoints == 0) 
						{Level37StarEditor.putInt("Stars37", 3);}
					if (tank1.HitPoints == 1) 
						{Level37StarEditor.putInt("Stars37", 2);}
					if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
						{Level37StarEditor.putInt("Stars37", 1);}		
						Level37StarEditor.commit();										
		Level38AllowEditor.putBoolean("Allow38", true);
		Level38AllowEditor.commit();
	}							
			if (Level == 38) {
				if (tank1.HitPoints == 0) 
					{Level38StarEditor.putInt("Stars38", 3);}
				if (tank1.HitPoints == 1) 
					{Level38StarEditor.putInt("Stars38", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level38StarEditor.putInt("Stars38", 1);}		
					Level38StarEditor.commit();										
			Level39AllowEditor.putBoolean("Allow39", true);
			Level39AllowEditor.commit();
				}
			if (Level == 39) {
				if (tank1.HitPoints == 0) 
				{Level39StarEditor.putInt("Stars39", 3);}
				if (tank1.HitPoints == 1) 
					{Level39StarEditor.putInt("Stars39", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level39StarEditor.putInt("Stars39", 1);}		
					Level39StarEditor.commit();										
				Level40AllowEditor.putBoolean("Allow40", true);
				Level40AllowEditor.commit();		
				}
			if (Level == 40) {
				if (tank1.HitPoints == 0) 
				{Level40StarEditor.putInt("Stars40", 3);}
				if (tank1.HitPoints == 1) 
					{Level40StarEditor.putInt("Stars40", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level40StarEditor.putInt("Stars40", 1);}		
					Level40StarEditor.commit();										
				Level41AllowEditor.putBoolean("Allow41", true);
				Level41AllowEditor.commit();		
				}
			if (Level == 41) {
				if (tank1.HitPoints == 0) 
				{Level41StarEditor.putInt("Stars41", 3);}
				if (tank1.HitPoints == 1) 
					{Level41StarEditor.putInt("Stars41", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level41StarEditor.putInt("Stars41", 1);}		
					Level41StarEditor.commit();										
				Level42AllowEditor.putBoolean("Allow42", true);
				Level42AllowEditor.commit();		
				}
			if (Level == 42) {
				if (tank1.HitPoints == 0) 
				{Level42StarEditor.putInt("Stars42", 3);}
				if (tank1.HitPoints == 1) 
					{Level42StarEditor.putInt("Stars42", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level42StarEditor.putInt("Stars42", 1);}		
					Level42StarEditor.commit();										
				Level43AllowEditor.putBoolean("Allow43", true);
				Level43AllowEditor.commit();		
				}
			if (Level == 43) {
				if (tank1.HitPoints == 0) 
				{Level43StarEditor.putInt("Stars43", 3);}
				if (tank1.HitPoints == 1) 
					{Level43StarEditor.putInt("Stars43", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level43StarEditor.putInt("Stars43", 1);}		
					Level43StarEditor.commit();										
				Level44AllowEditor.putBoolean("Allow44", true);
				Level44AllowEditor.commit();		
				}
			if (Level == 44) {
				if (tank1.HitPoints == 0) 
				{Level44StarEditor.putInt("Stars44", 3);}
				if (tank1.HitPoints == 1) 
					{Level44StarEditor.putInt("Stars44", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level44StarEditor.putInt("Stars44", 1);}		
					Level44StarEditor.commit();										
				Level45AllowEditor.putBoolean("Allow45", true);
				Level45AllowEditor.commit();		
				}
			if (Level == 45) {
				if (tank1.HitPoints == 0) 
				{Level45StarEditor.putInt("Stars45", 3);}
				if (tank1.HitPoints == 1) 
					{Level45StarEditor.putInt("Stars45", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level45StarEditor.putInt("Stars45", 1);}		
					Level45StarEditor.commit();										
				Level46AllowEditor.putBoolean("Allow46", true);
				Level46AllowEditor.commit();		
				}
			if (Level == 46) {
				if (tank1.HitPoints == 0) 
				{Level46StarEditor.putInt("Stars46", 3);}
				if (tank1.HitPoints == 1) 
					{Level46StarEditor.putInt("Stars46", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level46StarEditor.putInt("Stars46", 1);}		
					Level46StarEditor.commit();										
				Level47AllowEditor.putBoolean("Allow47", true);
				Level47AllowEditor.commit();		
				}
			if (Level == 47) {
				if (tank1.HitPoints == 0) 
				{Level47StarEditor.putInt("Stars47", 3);}
				if (tank1.HitPoints == 1) 
					{Level47StarEditor.putInt("Stars47", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level47StarEditor.putInt("Stars47", 1);}		
					Level47StarEditor.commit();										
				Level48AllowEditor.putBoolean("Allow48", true);
				Level48AllowEditor.commit();		
				}
			if (Level == 48) {
				if (tank1.HitPoints == 0) 
				{Level48StarEditor.putInt("Stars48", 3);}
				if (tank1.HitPoints == 1) 
					{Level48StarEditor.putInt("Stars48", 2);}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) 
					{Level48StarEditor.putInt("Stars48", 1);}		
					Level48StarEditor.commit();										
				// Finishing level 48 clears the episode 5 lock instead of allowing a level 49.
				LockEpisode5Editor.putBoolean("Episode5Locked", false);
				LockEpisode5Editor.commit();
		    }			
		}
		isVictory = true;
		isDefeat = true;
		// This is posted on every call, so each call schedules another exitGame 8 seconds later.
		mHandler.postDelayed(exitGame, 8000); 			
}

	
	/**
	 * Ground slope: it runs flat from the left edge a quarter of the way toward the centre, a
	 * quarter of the height above the centre, then falls to the bottom-right corner. For a 400 x
	 * 100 px sprite the vertices are (-200, -25), (-150, -25), (200, 50) and (-200, 50) px.
	 */
	private Body ground2(final PhysicsWorld pPhysicsWorld,final Sprite pShape,final BodyType pBodyType,final FixtureDef pFixtureDef) {			
	       final float WIDTH2 = pShape.getWidthScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;		
	       final float HEIGHT2 = pShape.getHeightScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;		
	       final float TOP = -HEIGHT2;		
	       final float BOTTOM = HEIGHT2;		
	       final float LEFT = -WIDTH2;		
	       final float RIGHT = WIDTH2;					
	       final Vector2[] GROUND = {		
	    		    new Vector2(LEFT, TOP / 2),		
	      		    new Vector2(LEFT / 2 + LEFT / 2 / 2, TOP / 2),		
	      		    new Vector2(RIGHT, BOTTOM),		
	      		    new Vector2(LEFT, BOTTOM)			 };		
	       return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, GROUND, pBodyType, pFixtureDef);
			}
	/**
	 * Right triangle from the bottom-left corner up to the top-right corner, forming a ramp that
	 * rises toward the right edge.
	 */
	private Body sandbag2climb(final PhysicsWorld pPhysicsWorld,final Sprite pShape,final BodyType pBodyType,final FixtureDef pFixtureDef) {			
	       final float WIDTH2 = pShape.getWidthScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;		
	       final float HEIGHT2 = pShape.getHeightScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;		
	       final float TOP = -HEIGHT2;		
	       final float BOTTOM = HEIGHT2;		
	       final float LEFT = -WIDTH2;		
	       final float RIGHT = WIDTH2;					
	       final Vector2[] SAND = {		
	    		    new Vector2(LEFT, BOTTOM),		
	      		    new Vector2(RIGHT, TOP),		
	      		    new Vector2(RIGHT, BOTTOM)			 };		
	       return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, SAND, pBodyType, pFixtureDef);
			}

	  TiledTextureRegion tile_bomb_explosion;

	public void BombExplosion(float x, float y){		
		final AnimatedSprite bomb_explosion = new AnimatedSprite(x, y, tile_bomb_explosion);	
		bomb_explosion.setScale(1.5f); 
		gameScene.attachChild(bomb_explosion);
			bomb_explosion.animate(80);   
			Runnable removeBattle = new Runnable(){
			@Override
			public void run() {
				// Handler callbacks run on the UI thread, so the detach is handed to the engine's
				// update thread to keep the scene from changing while it is being updated.
				Episode4.this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {						
						bomb_explosion.stopAnimation();
						bomb_explosion.detachSelf();						 
						}});
					}
				};	
			// At 80 ms per frame, about 16 frames play before the explosion is removed 1300 ms
			// later.
			mHandler.postDelayed(removeBattle, 1300);
		}		
		
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) { 
	    boolean consumed = false; 
	    // Back goes through exitGame instead of the default handling. Returning true keeps the key
	    // from reaching the superclass.
	    if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) { 
	        mHandler.post(exitGame);
	        consumed = true; 
	    } else { 	
	       consumed = super.onKeyDown(pKeyCode, pEvent); 
	    } 
	    return consumed; 
	} 	     
		
	@Override
	public void onLoadComplete() { }

	  public void SoundShoot(){
			// "Audio" defaults to true, so sound plays unless the preference is stored as false.
			// It is read on every call, so a change applies to the next sound.
			if (Audio.getBoolean("Audio", true))
			sound_tank_shoot.play(); 
		}
	  
	  public void SoundExplosion(){
			if (Audio.getBoolean("Audio", true))
			sound_explosion.play();  
		}
	  
	
		  public void SoundNukeExplosion(){
				if (Audio.getBoolean("Audio", true)) {
					// The fall sound is stopped first so it does not overlap the explosion.
					sound_nuke_fall.stop();  
					sound_nuke_explosion.play();
				}
			}

		  public void SoundNukeFall(){
				if (Audio.getBoolean("Audio", true))
					sound_nuke_fall.play();  
			}

	  public void SoundPlane(){
			if (Audio.getBoolean("Audio", true))	
				sound_plane.play();  
		}
	  
	  public void SoundAlarm(){
			if (Audio.getBoolean("Audio", true)) {
				// Loops until SoundAlarmStop is called.
				sound_alarm.setLooping(true);
				sound_alarm.play();  
			}
		}
	  
	  public void SoundAlarmStop(){
			if (Audio.getBoolean("Audio", true))	
				sound_alarm.stop();
		}
	  
	  public void SoundPutArmour(){
			if (Audio.getBoolean("Audio", true))	
				sound_put_armour.play();  
		}
	  
	  public void SoundBomber(){
			if (Audio.getBoolean("Audio", true))	
			sound_bomber.play();  
		}
	  
	  public void SoundBossBomber(){
			if (Audio.getBoolean("Audio", true))	
			sound_plane.play();  
		}
	  
	  public void SoundRocket(){
			if (Audio.getBoolean("Audio", true))	
			sound_rocket.play();  
		}
	  
	  public void SoundWin(){
			if (Audio.getBoolean("Audio", true))	
				sound_win.play();  
		}
	  
	  public void SoundDefeat(){
			if (Audio.getBoolean("Audio", true))	
				sound_defeat.play();  
		}
	  
	  public void MusicMineRock(){
			if (Audio.getBoolean("Audio", true))	
				mine_rock.play();  
		}	  
	  
	  public void MusicMiner(){
			if (Audio.getBoolean("Audio", true))	
				miner_sound.play();  
		}
	  	  
	  public Vector2 CalculteTraject(float px,float py, float vx, float vy, float t){
	  	  float g = SensorManager.GRAVITY_EARTH;  
		  final Vector2 InitV = new Vector2(vx, vy);  //create initial velocity
		  final Vector2 InitPos = new Vector2(px, py);  //create initial position
		  // Positive g is added in the units of the arguments, so y grows over time, which is
		  // downward on screen. Example: start (0, 0), velocity (10, -20) and t = 2 give x = 20
		  // and y = 0.5 * 9.80665 * 4 - 40 ≈ -20.39.
		  final Vector2 CurrentPos = new Vector2(InitV.x * t + InitPos.x, 0.5f * g * t * t + InitV.y * t + InitPos.y); //x(t) = x0 + v0 * t  y(t) = y0 + v0 * t + 1/2 *g * t^2 
		  return CurrentPos;  // return final position
	  }
	  
	  public void DrawTraject(float px,float py, float vx, float vy){
		  // Aimers must hold at least 60 sprites. The index i is used as the time, so dot 0 sits
		  // on the start point and each later dot is one time unit further along.
		  for (int i = 0; i < 60; i++){
			  Vector2 CurrentPos = CalculteTraject(px,py,vx,vy,i);
			  Aimers.get(i).setPosition(CurrentPos.x, CurrentPos.y);			  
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
	
	  private class SpriteBomber extends Sprite{
		  
		  private final PhysicsHandler mPhysicsHandler;

			public SpriteBomber(float pX, float pY, TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
				this.mPhysicsHandler = new PhysicsHandler(this);
				this.registerUpdateHandler(this.mPhysicsHandler);
			}
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed){
					
				// Velocity is only set while the sprite is left of x = 0, so a bomber must be
				// spawned at negative x to start moving. The handler then keeps that speed.
				if (mX < 0) {
					this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
				} else {									
				// For a 150 px wide bomber the flag is set once mX reaches BomberCoordTarget - 50.
				// The flag is only set here, never cleared.
				if (((mX + this.getWidth()/3) >= BomberCoordTarget))
				canDropBomb = true;
				}		
				// Removal is flagged once the right edge passes twice the camera width, 1600 px.
				if (mX + getWidth() > CAMERA_WIDTH * 2){
					is2RemoveBomber = true;			
			}				
			super.onManagedUpdate(pSecondsElapsed);		
			}
		}	
	
	  private class SpritePlane extends Sprite{
		  
		  private final PhysicsHandler mPhysicsHandler;

			public SpritePlane(float pX, float pY, TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
				this.mPhysicsHandler = new PhysicsHandler(this);
				this.registerUpdateHandler(this.mPhysicsHandler);
			}
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed){
					
				// Same movement rules as SpriteBomber, but driven by NukeCoordTarget and
				// canDropNuke.
				if (mX < 0) {
					this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
				} else {									
				if (((mX + this.getWidth()/3) >= NukeCoordTarget))
				canDropNuke = true;
				}		
				if (mX + getWidth() > CAMERA_WIDTH * 2){
					is2RemovePlane = true;			
			}				
			super.onManagedUpdate(pSecondsElapsed);		
			}
		}	
					



  }
