package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import android.graphics.Color;
import android.graphics.Typeface;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import java.io.IOException;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import android.view.MotionEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import android.hardware.SensorManager;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.entity.modifier.RotationModifier;
import android.view.KeyEvent;

/**
 * Activity for levels 37 to 48. It sets up the landscape engine and opens that range's saved
 * progress.
 *
 *
 * Activity for episode 4. It loads every texture, font, sound and music track the episode uses,
 * and it receives accelerometer and scene-touch events.
 *
 *
 * Fourth level activity: builds the HUD, the player tanks,
 * the physics world and the collision handling.
 *
 *
 * Game activity for this episode. Map6 sets up the playfield, with one player tank (tank1) against
 * two enemy tanks.
 *
 *
 * Activity for map 8. It receives accelerometer and scene touch events. Map8 builds the whole
 * scene into gameScene and gameHUD, which must exist before it is called.
 *
 *
 * Game activity for this level. Map10 builds the scene, the HUD controls, the physics bodies and
 * the per-frame hit rules.
 *
 */
public class Episode4 extends LayoutGameActivity implements IAccelerometerListener,
		Scene.IOnSceneTouchListener {
	// ===========================================================
	// Fields
	// ===========================================================
	Handler mHandler;

	BitmapTextureAtlas bit_ground;
	BitmapTextureAtlas bit_ground2;
	
	TextureRegion tex_ground;
	TextureRegion tex_ground2;
	
	Random rand = new Random();

	Music mine_rock;
	Music miner_sound;
	
	float NukeCoordTarget;
	float BomberCoordTarget;

	BitmapTextureAtlas mFontTexture;
	Font font;
	
	Scene gameScene;
	
	HUD gameHUD;

	SmoothCamera camera;
	
	ChangeableText select_target;
	ChangeableText Reloading;
	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	Line AimLine;

	/**
	 * The values are density 1, elasticity 0.2 and friction 0.5. The heavy variant below differs
	 * only in friction, 0.9.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(
			1, 0.2f, 0.5f);
	
	static final FixtureDef FIXTURE_HEAVY_FRICTION = PhysicsFactory.createFixtureDef(
			1, 0.2f, 0.9f);
	
	BitmapTextureAtlas bit_background;
	BitmapTextureAtlas bit_background_mid;
	BitmapTextureAtlas bit_victory;
	BitmapTextureAtlas bit_defeat;

	BitmapTextureAtlas bit_mountain1;
	BitmapTextureAtlas bit_bomber_good;
	BitmapTextureAtlas bit_plane;



	BitmapTextureAtlas bit_miner;
	BitmapTextureAtlas bit_bar;
	BitmapTextureAtlas bit_bar_ball;
	BitmapTextureAtlas bit_mine;

	BitmapTextureAtlas bit_usa_tank;
	
	BitmapTextureAtlas bit_wheel;

	TiledTextureRegion tile_miner;

	TiledTextureRegion tile_usa_tank;

	TextureRegion tex_bar;

	TextureRegion tex_bar_ball;

	BitmapTextureAtlas bit_aimhelper;
	TextureRegion tex_aimhelper;

	TextureRegion tex_mine;

	BitmapTextureAtlas bit_mine_inside;

	TextureRegion tex_mine_inside;

	BitmapTextureAtlas bit_mountain_inside;

	TextureRegion tex_mountain_inside;

	BitmapTextureAtlas bit_skirt;

	TextureRegion tex_skirt;

	BitmapTextureAtlas bit_ramp;

	BitmapTextureAtlas bit_rampnext;

	BitmapTextureAtlas bit_ball;

	TextureRegion tex_rampnext;

	BitmapTextureAtlas bit_flame;

	TiledTextureRegion tile_flame;

	TiledTextureRegion tile_rock_explosion;

	BitmapTextureAtlas bit_rock_explosion;

	BitmapTextureAtlas bit_rocket;

	BitmapTextureAtlas bit_shot_explosion;

	BitmapTextureAtlas bit_gunshot;

	TiledTextureRegion tile_shot_explosion;

	TiledTextureRegion tile_gunshot;

	BitmapTextureAtlas bit_rock;

	BitmapTextureAtlas bit_aim;

	BitmapTextureAtlas bit_moveLeft;

	BitmapTextureAtlas bit_moveRight;

	BitmapTextureAtlas bit_button_cancel;

	BitmapTextureAtlas bit_broca;

	TiledTextureRegion tile_broca;

	TextureRegion tex_background;
	TextureRegion tex_background_mid;
	TextureRegion tex_victory;
	TextureRegion tex_defeat;

	TextureRegion tex_bomber_good;


	
	TextureRegion tex_mountain1;

	TextureRegion tex_plane;

	TextureRegion tex_aim;

	TextureRegion tex_moveLeft;

	TextureRegion tex_moveRight;

	TextureRegion tex_button_cancel;

	PixelPerfectTextureRegion tex_ramp;

	PixelPerfectTextureRegion tex_ball;

	PixelPerfectTextureRegion tex_rocket;
	
	PixelPerfectTextureRegion tex_bomb;

	PixelPerfectTextureRegion tex_nuke;

	TextureRegion tex_wheel;

	TextureRegion tex_rock;



	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	PixelPerfectSprite ball4;
	PixelPerfectSprite rocket;
	PixelPerfectSprite bomb;
	PixelPerfectSprite nuke;



	Sprite aim;
	Sprite power_shot;
	Sprite power_bar;
	Sprite skirt;
	Sprite cancel;
	Sprite cancel2;
	Sprite moveLeft;
	Sprite moveRight;


	
	/**
	 * This is the screen size in scene units. The aircraft removal bound uses twice this width.
	 */
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;

	// Tanks
	Tank tank1;
	Tank tank2;
	Tank tank3;
	Tank tank4;

	BitmapTextureAtlas bit_nazi_tank;
	
	BitmapTextureAtlas bit_nazi_gun;

	
	
	BitmapTextureAtlas bit_sandbag;

	BitmapTextureAtlas bit_sandbag_climb;
	
	BitmapTextureAtlas bit_ground_superior;
	
	BitmapTextureAtlas bit_ground_superior_light;

	BitmapTextureAtlas bit_ground_support;

	TextureRegion tex_sandbag;

	TextureRegion tex_sandbag_climb;

	TextureRegion tex_ground_superior;

	TextureRegion tex_ground_superior_light;

	TextureRegion tex_ground_support;
	
    TiledTextureRegion tile_nazi_tank;
    
    TiledTextureRegion tile_nazi_gun;

	
	AnimatedSprite rocket_button;

	AnimatedSprite skirt_button;

	BitmapTextureAtlas bit_button_rocket;

	TiledTextureRegion tile_button_rocket;

	BitmapTextureAtlas bit_button_nuke;

	TiledTextureRegion tile_button_nuke;

	BitmapTextureAtlas bit_nuke;

	BitmapTextureAtlas bit_button_shield;

	TiledTextureRegion tile_button_shield;

	BitmapTextureAtlas bit_button_airstrike;

	BitmapTextureAtlas bit_bomb;

	BitmapTextureAtlas bit_bomb_explosion;

	TiledTextureRegion tile_bomb_explosion;
	
	TiledTextureRegion tile_button_airstrike;

	Sound sound_alarm;
	Sound sound_bomber;
	Sound sound_defeat;
	Sound sound_explosion;
	Sound sound_nuke_explosion;
	Sound sound_nuke_fall;
	Sound sound_plane;
	Sound sound_put_armour;
	Sound sound_rocket;
	Sound sound_tank_shoot;
	Sound sound_win;

	boolean RemoveBall1;
	boolean RemoveBall2;
	boolean RemoveBall3;
	boolean RemoveBall4;

	boolean RemoveRocket;
	boolean RemoveNuke;
	boolean RemoveBomb;

	/* Bodies */
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body ball_body4;

	Body rocket_body;

	Body bomb_body;



	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body tank4_body;

	Body nuke_body;

	/* Wheel Bodies */
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body wheel9_body;
	Body wheel10_body;
	Body wheel11_body;

    RevoluteJoint motor1;
    RevoluteJoint motor2;
    RevoluteJoint motor3;
    RevoluteJoint motor4;
    
    RevoluteJoint motor5;
    RevoluteJoint motor6;
    RevoluteJoint motor7;
    RevoluteJoint motor8;
    
    RevoluteJoint motor9;
    RevoluteJoint motor10;
    RevoluteJoint motor11;
    
    SpritePlane PlaneNuker;
    SpriteBomber PlaneBomber;
	
	float px;
	float py;

	float px2;
	float py2;
	
	float vx;
	float vy;

	float vx2;
	float vy2;

	float VELOCITY_OF_ROCK = 120;

	private float mTouchX = 0;
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;
	boolean isVictory = false;
	boolean isDefeat = false;

	/**
	 * allow2shoot sets this back to true after the reload delay, but only while tank1 is alive.
	 */
	boolean canShoot = true ;
	
	boolean shootonemade = false;
	boolean shoottwomade = false;
	boolean shootthirdmade = false;
	boolean shootforthmade = false;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	
	boolean NukeAllowed = false;
	boolean isNukeMode = false;
	/**
	 * SpritePlane's update sets this to true and never resets it.
	 */
	boolean canDropNuke = false;
	boolean alreadyNuked = false;
	boolean cancelNuke = false;
	
	boolean BomberAllowed = false;
	boolean isBomberMode = false;
	boolean canDropBomb = false;
	boolean alreadyBomb = false;
	boolean cancelBomb = false;
	
	/**
	 * Set to true by the aircraft sprites once their right edge passes 1600.
	 */
	boolean is2RemoveBomber = false;
	boolean is2RemovePlane = false;
	
	private SharedPreferences LevelSelected;
    private SharedPreferences.Editor LevelSelectedEditor;
    
    private SharedPreferences Level42Allow;
   	private SharedPreferences.Editor Level42AllowEditor;
   	
   	private SharedPreferences Level42Star;
   	private SharedPreferences.Editor Level42StarEditor;
   	
   	private SharedPreferences Level43Allow;
   	private SharedPreferences.Editor Level43AllowEditor;
   	
   	private SharedPreferences Level43Star;
   	private SharedPreferences.Editor Level43StarEditor;
   	
   	private SharedPreferences Level44Allow;
   	private SharedPreferences.Editor Level44AllowEditor;
   	
   	private SharedPreferences Level44Star;
   	private SharedPreferences.Editor Level44StarEditor;
   	
   	private SharedPreferences Level45Allow;
   	private SharedPreferences.Editor Level45AllowEditor;
   	
   	private SharedPreferences Level45Star;
   	private SharedPreferences.Editor Level45StarEditor;
   	
   	private SharedPreferences Level46Allow;
   	private SharedPreferences.Editor Level46AllowEditor;
   	
   	private SharedPreferences Level46Star;
   	private SharedPreferences.Editor Level46StarEditor;
   	
   	private SharedPreferences Level47Allow;
   	private SharedPreferences.Editor Level47AllowEditor;
   	
   	private SharedPreferences Level47Star;
   	private SharedPreferences.Editor Level47StarEditor;
   	
   	private SharedPreferences Level48Allow;
  	private SharedPreferences.Editor Level48AllowEditor;
  	
	private SharedPreferences AllowBomb;
	private SharedPreferences.Editor AllowBombEditor;
	private SharedPreferences AllowNuke;
	private SharedPreferences.Editor AllowNukeEditor;
	private SharedPreferences Level48Star;
 	private SharedPreferences.Editor Level48StarEditor;
	
	private SharedPreferences NukesLeft;
	private SharedPreferences.Editor NukesLeftEditor;
	
	private SharedPreferences Level37Allow;
	private SharedPreferences.Editor Level37AllowEditor;
 	
 	private SharedPreferences Level37Star;
 	private SharedPreferences.Editor Level37StarEditor;
 	
 	private SharedPreferences Level38Allow;
 	private SharedPreferences.Editor Level38AllowEditor;
 	
 	private SharedPreferences Level38Star;
 	private SharedPreferences.Editor Level38StarEditor;
 	
 	private SharedPreferences Level39Allow;
 	private SharedPreferences.Editor Level39AllowEditor;
 	
 	private SharedPreferences Level39Star;
 	private SharedPreferences.Editor Level39StarEditor;
 	
 	private SharedPreferences Level40Allow;
 	private SharedPreferences.Editor Level40AllowEditor;
 	
 	private SharedPreferences Level40Star;
 	private SharedPreferences.Editor Level40StarEditor;
 	
 	private SharedPreferences Level41Allow;
 	private SharedPreferences.Editor Level41AllowEditor;
 	
 	private SharedPreferences Level41Star;
 	private SharedPreferences.Editor Level41StarEditor;
 	
 	private SharedPreferences LockEpisode5;
 	private SharedPreferences.Editor LockEpisode5Editor;
 	
 	private SharedPreferences.Editor AudioEditor;
 	private SharedPreferences Audio;
 	
 	int Level;
	private SharedPreferences.Editor ShowLoadingEditor;
	private SharedPreferences ShowLoading;
	
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	
	boolean ball4CanCollide = true;
	boolean tank1CanCollide = true;
	boolean tank1CanCollidewithRock1 = true;
	boolean tank1CanCollidewithRock2 = true;
	boolean tank1CanCollidewithRock3 = true;
	boolean tank1CanDoomed = true;

	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	
	boolean player3washit = false;
	boolean player3washitbyrocket = false;

	boolean player4washit = false;
	boolean player4washitbyrocket = false;
	
	/**
	 * This is the horizontal speed given to both aircraft once they leave negative x, in scene
	 * units per second.
	 */
	float DEMO_VELOCITY = 60;
	
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	
	float power = 0;
	
	PhysicsWorld mPhysicsWorld;
	
	/**
	 * This ends the reload delay. The work is moved to the update thread because it changes the
	 * scene's touch areas and a text's visibility. If tank1 is dead, canShoot stays false and its
	 * body is not made touchable again.
	 */
	Runnable allow2shoot = new Runnable() {
		public void run() {  
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
	
					if (!tank1.isDEAD){
					canShoot = true;
					Reloading.setVisible(false);
					gameScene.registerTouchArea(tank1.TankBody);
					}
			    }
			});
		}  
	}; 
	
	/**
	 * Enemy fire runs on the update thread, so it works on the scene and physics from inside the
	 * engine's own loop.
	 */
	Runnable shoot2 = new Runnable() {
		public void run() {  
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
	
					enemy2Fire();
	
			    }
			});
		}  
	}; 

	Runnable shoot3 = new Runnable() {
		public void run() {  
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
	
					enemy3Fire();
					
			    }
			});
		}  
	}; 
	
	/**
	 * This acts only when the stored level is 2. It drives motors 5 to 8, checked against tank2
	 * rather than tank1, at +7 or -7 with equal chance. This body runs on the handler's thread,
	 * not the engine update thread.
	 */
	Runnable MoveTank1 = new Runnable() {
		public void run() {
			if (LevelSelected.getInt("Level", 0) == 2){
			int random = rand.nextInt(2); 
			
			if (random == 0){
				if (!tank2.isDEAD){
				motor5.setMotorSpeed(7);
	    		motor6.setMotorSpeed(7);
			    motor7.setMotorSpeed(7);
			    motor8.setMotorSpeed(7);
				}
			}
			if (random == 1){
				if (!tank2.isDEAD){
				motor5.setMotorSpeed(-7);
			    motor6.setMotorSpeed(-7);
			    motor7.setMotorSpeed(-7);
			    motor8.setMotorSpeed(-7);
				}
			}
			
			Runnable StopTank1 = new Runnable() {
				public void run() {  
				    	 	// This also zeroes motor8, which MoveMiner sets to 1, so a pending
				    	 	// stop can halt the miner's motor8.
				    	 	motor5.setMotorSpeed(0);
				    	 	motor6.setMotorSpeed(0);
				    	 	motor7.setMotorSpeed(0);
				    	 	motor8.setMotorSpeed(0);
				    }  
			}; 
			
			// The stop is scheduled even when tank2 is dead and the motors were never started.
			mHandler.postDelayed(StopTank1, 3000);
			}
		}
	}; 
	
	///#########______________________#######################_______EXIT FUNCTION___##################################_________________###############################
	
	Runnable exitGame = new Runnable() {
		// The Loading flag is written with commit(), which saves synchronously, before the
		// activity finishes.
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
			    	ShowLoadingEditor.putBoolean("Loading", false);
			    	ShowLoadingEditor.commit();
	
					Episode4.this.finish();
			    }
			});
		}  
	};
	
	Runnable victory = new Runnable() {
		
		public void run() {  
			
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
			    	SoundWin();
			    	// The banner is attached to the HUD, not the scene, so it stays at (218, 114)
			    	// on screen wherever the camera is. A new sprite is attached on every run.
			    	Sprite victory = new Sprite(218, 114, tex_victory);
	    				  
					gameHUD.attachChild(victory);
			    }  
			}); 
			
		  
		}  
	};
	
	Runnable defeat = new Runnable() {
		
		public void run() {  
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
			    	SoundDefeat();
			    	// This uses the same fixed HUD placement as the victory banner.
			    	Sprite defeat = new Sprite(218, 114, tex_defeat);
	    				  
					gameHUD.attachChild(defeat);
			    }  
			}); 
			
		  
		}  
	};
	
	/**
	 * This sets motors 8 to 11 to speed 1. Because motor8 is shared with MoveTank1, whichever runs
	 * last decides its speed.
	 */
	Runnable MoveMiner = new Runnable() {
		public void run() {  
			mEngine.runOnUpdateThread(new Runnable() {
			    public void run() {
			    	motor8.setMotorSpeed(1);
					motor9.setMotorSpeed(1);
					motor10.setMotorSpeed(1);
					motor11.setMotorSpeed(1);
			    }  
			});
		  
		}  
	};


	// Flies to the right; flags the nuke drop once past the target and its own removal once off screen.
	private class SpritePlane extends Sprite {
		private final PhysicsHandler mPhysicsHandler;

		public SpritePlane(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.mPhysicsHandler = new PhysicsHandler(this);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Velocity is set only while the sprite is left of x = 0, so it must be placed at a
			// negative x to start moving. The physics handler keeps that velocity afterwards.
			// While still left of 0 the else branch is skipped, so no drop is flagged there.
			if (this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			} else if (this.mX + this.getWidth() / 3 >= NukeCoordTarget) {
				canDropNuke = true;
			}
			
			// Removal is flagged when the right edge passes 1600, twice the 800 camera width. At
			// DEMO_VELOCITY 60 that is about 27 seconds of flight from x = 0.
			if (this.mX + this.getWidth() > CAMERA_WIDTH * 2) {
				is2RemovePlane = true;
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}

	}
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

	/**
	 * Runs before the scene is built. Every region and sound field used later is assigned here.
	 */
	@Override
	public void onLoadResources() {

		// Falls back to level 1 when the key was never stored. LevelSelected must already be
		// assigned when the engine calls this method, or this line throws.
		Level = LevelSelected.getInt("LevelSelected", 1);

		// Font
		this.mFontTexture = new BitmapTextureAtlas(256, 256);	
		// Glyphs are rendered into the 256x256 atlas at size 25, antialiased, in red. The font is
		// usable only after both steps below: its atlas is loaded as a texture and the font is
		// registered with the font manager.
		this.font = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 25, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
	    this.mEngine.getFontManager().loadFont(this.font);
		
		// Every atlas below follows the same three steps: allocate it, place one image at its
		// top-left corner, then hand it to the texture manager. Atlas sides are powers of two,
		// from 16 to 2048, and each must be at least as large as the image it holds.
		bit_aimhelper = new BitmapTextureAtlas(16,16);
		tex_aimhelper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aimhelper, this, "aimhelper.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_aimhelper);
				
		bit_button_shield = new BitmapTextureAtlas(256,128);
		// Two columns by one row cut the image into two frames of equal width. A 256-wide image
		// gives 128-pixel frames. The other button sheets use the same layout.
		tile_button_shield = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_shield, this, "skirt_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_shield);
		
		bit_button_rocket = new BitmapTextureAtlas(256,128);
		tile_button_rocket = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_rocket, this, "rocket_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_rocket);   

		bit_button_airstrike= new BitmapTextureAtlas(256,128);
		tile_button_airstrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_airstrike, this, "airstrike_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_airstrike);
		
		bit_button_nuke= new BitmapTextureAtlas(256,128);
		tile_button_nuke = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_nuke, this, "nuke_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_nuke);
					
		bit_button_cancel= new BitmapTextureAtlas(128,128);
		tex_button_cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_button_cancel, this, "cancel_button.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_button_cancel);
		
		bit_bar = new BitmapTextureAtlas(512,64);
		tex_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_bar, this, "power_bar.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bar);
		

		bit_bar_ball = new BitmapTextureAtlas(32,32);
		tex_bar_ball  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_bar_ball, this, "power_shot.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bar_ball);


		bit_moveLeft  = new BitmapTextureAtlas(128,128);
		tex_moveLeft  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_moveLeft, this, "left.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_moveLeft);
				
		bit_ramp  = new BitmapTextureAtlas(256,128);
		// Made with the pixel-perfect factory instead of the plain one, like the ball, rocket,
		// bomb and nuke regions. The field type for these regions depends on that choice.
		tex_ramp  = PixelPerfectTextureRegionFactory.createFromAsset(bit_ramp, this, "ramp.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ramp);

		bit_rampnext  = new BitmapTextureAtlas(256,128);
		tex_rampnext  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_rampnext, this, "rampnext.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_rampnext);
		
		bit_moveRight  = new BitmapTextureAtlas(128,128);
		tex_moveRight  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_moveRight, this, "right.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_moveRight);

		
		bit_miner= new BitmapTextureAtlas(256,1024);
		// One column of eight rows stacks the frames vertically. A 1024-high image gives 128-pixel
		// frames.
		tile_miner= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_miner, this, "miner.png", 0, 0, 1,8);
		this.mEngine.getTextureManager().loadTexture(bit_miner);

		bit_usa_tank= new BitmapTextureAtlas(256,256);
	    // Ten frames in a grid of 2 columns by 5 rows. The enemy tank and gun sheets below use the
	    // same layout.
	    tile_usa_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_usa_tank, this, "tank1.png", 0, 0, 2,5);
	    this.mEngine.getTextureManager().loadTexture(bit_usa_tank);

		bit_skirt = new BitmapTextureAtlas(128,64);
		tex_skirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_skirt, this, "skirt.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_skirt);

		bit_nazi_tank= new BitmapTextureAtlas(256,256);
		tile_nazi_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_nazi_tank, this, "tank2.png", 0, 0, 2,5);
	    this.mEngine.getTextureManager().loadTexture(bit_nazi_tank);

		bit_nazi_gun= new BitmapTextureAtlas(256,256);
		tile_nazi_gun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_nazi_gun, this, "biggun.png", 0, 0, 2,5);
	    this.mEngine.getTextureManager().loadTexture(bit_nazi_gun);
	    
		bit_background = new BitmapTextureAtlas(1024,512);
		tex_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_background, this, "back_episode4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_background);

		bit_background_mid = new BitmapTextureAtlas(512,64);
		tex_background_mid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_background_mid, this, "background_mid.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_background_mid);
	
		bit_mountain1 = new BitmapTextureAtlas(1024,256);
		tex_mountain1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mountain1, this, "mountain1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mountain1);
		
		
		bit_ground = new BitmapTextureAtlas(2048,128);
		tex_ground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground, this, "xau.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground);

		bit_ground_support = new BitmapTextureAtlas(1024,256);
		tex_ground_support = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground_support, this, "ground_support.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground_support);
		
		bit_mountain_inside = new BitmapTextureAtlas(512,512);
		tex_mountain_inside = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mountain_inside, this, "mountain_inside.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mountain_inside);


		bit_wheel = new BitmapTextureAtlas(32,16);
		tex_wheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_wheel, this, "wheel.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_wheel);

		
		bit_aim  = new BitmapTextureAtlas(32,32);
		tex_aim   = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aim, this, "aim.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_aim);
		
		bit_ball   = new BitmapTextureAtlas(16,16);
		tex_ball   = PixelPerfectTextureRegionFactory.createFromAsset(bit_ball, this, "ball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ball);
		
		bit_rocket = new BitmapTextureAtlas(32,16);
		tex_rocket = PixelPerfectTextureRegionFactory.createFromAsset(bit_rocket, this, "rocket.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_rocket);

		bit_bomb   = new BitmapTextureAtlas(16,32);
		tex_bomb   = PixelPerfectTextureRegionFactory.createFromAsset(bit_bomb, this, "bomb.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bomb);

		bit_nuke   = new BitmapTextureAtlas(32,32);
		tex_nuke   = PixelPerfectTextureRegionFactory.createFromAsset(bit_nuke, this, "nuke.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_nuke);


		bit_gunshot = new BitmapTextureAtlas(256,256);
		// A 5x5 grid yields 25 frames. The shot explosion and rock explosion sheets are cut the
		// same way.
		tile_gunshot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_gunshot, this, "gun_shot.png", 0, 0, 5,5);
		this.mEngine.getTextureManager().loadTexture(bit_gunshot);
						
		bit_flame = new BitmapTextureAtlas(256,256);
		// 8 columns by 4 rows gives 32 frames.
		tile_flame = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_flame, this, "flame.png", 0, 0, 8,4);
		this.mEngine.getTextureManager().loadTexture(bit_flame);


		bit_shot_explosion = new BitmapTextureAtlas(512,512);
		tile_shot_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_shot_explosion, this, "shot_explosion.png", 0, 0, 5,5);
		this.mEngine.getTextureManager().loadTexture(bit_shot_explosion);
		
		bit_bomber_good = new BitmapTextureAtlas(256,128);
		tex_bomber_good  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_bomber_good, this, "fighter1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bomber_good);

		bit_plane = new BitmapTextureAtlas(256,128);
		tex_plane  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_plane, this, "plane.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_plane);
		
		
		bit_victory = new BitmapTextureAtlas(512,256);
		tex_victory  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_victory, this, "victory.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_victory);
		
		bit_defeat = new BitmapTextureAtlas(512,256);
		tex_defeat  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_defeat, this, "defeat.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_defeat);
		
		bit_mine_inside = new BitmapTextureAtlas(1024,512);
		tex_mine_inside = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mine_inside, this, "mine_inside.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mine_inside);

		
		bit_ground2 = new BitmapTextureAtlas(512,256);
		tex_ground2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground2, this, "ground2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground2);
		
		bit_ground_superior = new BitmapTextureAtlas(1024,512);
		tex_ground_superior = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground_superior, this, "ground_superior.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground_superior);

		bit_ground_superior_light= new BitmapTextureAtlas(1024,512);
		tex_ground_superior_light = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground_superior_light, this, "ground_superior_light.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground_superior_light);

		
		
		bit_sandbag = new BitmapTextureAtlas(64,64);
		tex_sandbag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_sandbag, this, "sandbag.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_sandbag);

		bit_sandbag_climb= new BitmapTextureAtlas(64,64);
		tex_sandbag_climb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_sandbag_climb, this, "sandbag_climb.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_sandbag_climb);

		
		bit_mine= new BitmapTextureAtlas(16,16);
		tex_mine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mine, this, "mine.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mine);

		bit_bomb_explosion= new BitmapTextureAtlas(512,512);
		// 5 columns by 4 rows gives 20 frames, unlike the 5x5 sheets around it.
		tile_bomb_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_bomb_explosion, this, "bomb_explosion.png", 0, 0,5,4);
		this.mEngine.getTextureManager().loadTexture(bit_bomb_explosion);

		
		bit_rock = new BitmapTextureAtlas(1024,512);
		tex_rock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_rock, this, "rock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_rock);

		bit_rock_explosion= new BitmapTextureAtlas(256,256);
		tile_rock_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_rock_explosion, this, "rock_explosion.png", 0, 0,5,5);
		this.mEngine.getTextureManager().loadTexture(bit_rock_explosion);

		bit_broca = new BitmapTextureAtlas(128,32);
		// Three frames side by side in a single row.
		tile_broca = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_broca, this, "broca.png", 0, 0, 3,1);
		this.mEngine.getTextureManager().loadTexture(bit_broca);

		
		// Sounds and music
		try {
			// Each sound has its own try block, so a missing or unreadable file leaves only that
			// field null while the rest still load. Code that plays these sounds has to cope with
			// null.
			sound_tank_shoot = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound_shoot.mp3");
					
		} catch (IOException e) {Debug.e(e);}
		
		try {
			sound_explosion = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "explosion.mp3");		
		} catch (IOException e) {Debug.e(e);}

		try {
			sound_nuke_explosion = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "nuke_explosion.mp3");		
		} catch (IOException e) {Debug.e(e);}

		try {
			sound_plane = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "plane_sound.mp3");		
		} catch (IOException e) {Debug.e(e);}


		try {
			sound_nuke_fall = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "nuke_fall.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_put_armour = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "put_armour.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_alarm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "alarm.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_bomber = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "bomber_sound.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_rocket = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "rocket_sound.mp3");		
		} catch (IOException e) {Debug.e(e);}
		
		try {
			sound_win = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound_win.mp3");		
		} catch (IOException e) {Debug.e(e);}

		try {
			sound_defeat = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound_defeat.mp3");		
		} catch (IOException e) {Debug.e(e);}


		
		// If creation fails, setLooping is skipped and mine_rock stays null. Once loaded, this
		// track repeats until it is stopped.
		try {
			mine_rock = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mine_rock.mp3");
			mine_rock.setLooping(true);
			
		} catch (IOException e) {Debug.e(e);}
       
		// Unlike mine_rock, this track plays once each time it is started.
		try {
			miner_sound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "miner_sound.mp3");
			miner_sound.setLooping(false);
			
		} catch (IOException e) {Debug.e(e);}
       
			
	}
	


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

	
	public void Map1() {
		// The last argument is the scroll rate. The far layer has factor 0 and stays put, while
		// the mid layer at factor 2 moves.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The far image is placed so that its bottom edge meets the bottom of the 480 px screen.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - tex_background.getHeight(), tex_background)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(2.0f, new Sprite(0, 60, tex_background_mid)));
		gameScene.setBackground(autoParallaxBackground);
		select_target = new ChangeableText(300, 100, font,"Select Target Area :");
		select_target.setColor(1,0,0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// cancel2 leaves bomber target mode and cancel leaves nuke mode. Both sit at 680,90 and
		// start hidden.
		cancel2 = new Sprite(680,90,this.tex_button_cancel)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:
		            		isBomberMode = false;
		            		select_target.setVisible(false);
		            		EnableForBomber();
		                	break;
		            	
		          }
		          return true;
		     }
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		// Only this cancel stops the alarm, which pairs with the alarm started by the nuke button.
		cancel = new Sprite(680,90,tex_button_cancel.deepCopy())
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:
		            		SoundAlarmStop();
		            		isNukeMode = false;
		            		select_target.setVisible(false);
		            		EnableForNuke();
		                	break;
		            	
		          }
		          return true;
		     }
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		skirt = new Sprite(0,0, tex_skirt); 
		
		// The shield is single use. The first press arms tank1, attaches the skirt and switches to
		// tile 1. Later presses do nothing because SkirtAllowed stays false.
		skirt_button = new AnimatedSprite(380,15,tile_button_shield.deepCopy())
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   if(SkirtAllowed == true){
		            	   tank1.isArmoured = true;
		            	   gameScene.attachChild(skirt);
		            	   
		            	    SkirtAllowed = false;
		            	    
		            	    skirt_button.setCurrentTileIndex(1);
		            	    
		            	    SoundPutArmour();
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		// Tile 0 shows the item as available and tile 1 as used or locked, matching the flag at
		// build time.
		if(SkirtAllowed ==true) this.skirt_button.setCurrentTileIndex(0);
		else this.skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.skirt_button);
		this.gameHUD.registerTouchArea(this.skirt_button);
		
		// A press only arms canShootRocket for a later shot and spends the one rocket. At release,
		// that flag picks the rocket sound over the shell sound.
		rocket_button = new AnimatedSprite(480,15,tile_button_rocket)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   if(RocketAllowed == true){
		            	    canShootRocket = true;
		            	    
		            	    RocketAllowed = false;
		            	    
		            	    rocket_button.setCurrentTileIndex(1);
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		if(RocketAllowed ==true) this.rocket_button.setCurrentTileIndex(0);
		else this.rocket_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.rocket_button);
		this.gameHUD.registerTouchArea(this.rocket_button);

		nuke_button = new AnimatedSprite(680,15,tile_button_nuke)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   // With NukeAllowed false as initialised, a press does nothing.
		            	   if(NukeAllowed == true){
		            	     AddTargetSelector();
		            	     SoundAlarmStop();
		            	     SoundAlarm();
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		if(NukeAllowed ==true) this.nuke_button.setCurrentTileIndex(0);
		else this.nuke_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.nuke_button);
		this.gameHUD.registerTouchArea(this.nuke_button);

		bomber_button = new AnimatedSprite(580,15,tile_button_airstrike)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   // With BomberAllowed false as initialised, a press does nothing.
		            	   if(BomberAllowed == true){
		            	     AddTargetSelectorBomber();
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		if(BomberAllowed ==true) this.bomber_button.setCurrentTileIndex(0);
		else this.bomber_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.bomber_button);
		this.gameHUD.registerTouchArea(this.bomber_button);
		
		power_bar = new Sprite(20,10,tex_bar);
		this.gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13,tex_bar_ball);
		this.gameHUD.attachChild(power_shot);
		
		moveLeft = new Sprite(20,410,tex_moveLeft)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		         switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:
		            	   if(tank1.isDEAD == false){
		 		                	// Giving all seven motors the same speed keeps the wheels from
		 		                	// fighting each other, and only the sign sets the direction:
		 		                	// +7 here and -7 on moveRight. A dead tank ignores presses,
		 		                	// but a release still stops the motors.
		 		                	motor1.setMotorSpeed(7f);
		 		                	motor2.setMotorSpeed(7f);
		 		                	motor3.setMotorSpeed(7f);
		 		                	motor4.setMotorSpeed(7f);
		 		                	motor5.setMotorSpeed(7f);
		 		                	motor6.setMotorSpeed(7f);
		 		                	motor7.setMotorSpeed(7f);
		            	   }
		                	break;
		               case TouchEvent.ACTION_UP:
		 					motor1.setMotorSpeed(0f); 
		 					motor2.setMotorSpeed(0f); 
		 					motor3.setMotorSpeed(0f); 
		 					motor4.setMotorSpeed(0f); 
		 					motor5.setMotorSpeed(0f); 
		 					motor6.setMotorSpeed(0f); 
		 					motor7.setMotorSpeed(0f);
		                	break;		            
		          }
		          return true;
		     }	
		};
		this.gameHUD.attachChild(this.moveLeft);
		this.gameHUD.registerTouchArea(this.moveLeft);
		moveRight = new Sprite(690,410,tex_moveRight)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		         switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:
		            	   if(tank1.isDEAD == false){
								  	motor1.setMotorSpeed(-7f);
								 	motor2.setMotorSpeed(-7f);
								 	motor3.setMotorSpeed(-7f);
								 	motor4.setMotorSpeed(-7f);
								 	motor5.setMotorSpeed(-7f);
								 	motor6.setMotorSpeed(-7f);
								 	motor7.setMotorSpeed(-7f);
		            	   }
		                	break;
		               case TouchEvent.ACTION_UP:
							motor1.setMotorSpeed(0f); 
							motor2.setMotorSpeed(0f); 
							motor3.setMotorSpeed(0f); 
							motor4.setMotorSpeed(0f); 
							motor5.setMotorSpeed(0f); 
							motor6.setMotorSpeed(0f); 
							motor7.setMotorSpeed(0f);
		                	break;		            
		          }
		          return true;
		     }	
		};
		this.gameHUD.attachChild(this.moveRight);
		this.gameHUD.registerTouchArea(this.moveRight);
		
		Reloading = new ChangeableText( 50, 60, font, "Reloading..." );
		this.gameHUD.attachChild( Reloading );
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_usa_tank.deepCopy())
		
			{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {			
				if (pSceneTouchEvent.isActionDown()){
					// The launch point sits 30 px right of and 30 px above the first touch. Every
					// drag distance and velocity is measured from this offset point, not from
					// where the finger went down.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;
					if(isAimSpanning == true){
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+(tank1.TankBody.getWidth()), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1,0,0);
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
						gameScene.attachChild(aim);
						// The move buttons are taken off the HUD while aiming, so a second finger
						// cannot drive the tank mid-aim. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}else if (pSceneTouchEvent.isActionMove()) {
					// the power marker moves with the drag distance from the touch start
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					if (isAimSpanning == true){
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+(tank1.TankBody.getWidth()), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/7));
					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					
					vx = (px-pSceneTouchEvent.getX())/1.775f; vy = (py-pSceneTouchEvent.getY())/1.775f;
					DrawTraject(px, py, vx, vy);
					}
			
					}else if(pSceneTouchEvent.isActionUp()){
					// The fired velocity is the drag from px,py divided by 10, while the preview
					// during the drag divides by 1.775. Dragging 100 px left of px previews vx
					// 56.3 but fires with vx 10, so the two differ by a factor of about 5.6.
					vx = (px-pSceneTouchEvent.getX())/10; vy = (py-pSceneTouchEvent.getY())/10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// Only a drag that ends left of and below px,py fires. vx>0 and vy<0 mean a
					// shot going right and upward, since screen y grows downward. Any other
					// release still clears the aim, resets power and schedules allow2shoot.
					if(vx>0 && vy<0 && canShoot == true){
						if(canShootRocket)
							SoundRocket();
						else
							SoundShoot();
						addBall(px,py, vx, vy);		
							GunShot(tank1.TankBody.getX()+(tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4)), tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4));
							canShoot = false;
							Reloading.setVisible(true);	
							// After a shot, touching the tank does nothing until its touch area is
							// registered again. "Reloading..." is shown meanwhile.
							gameScene.unregisterTouchArea(tank1.TankBody);

					}
					if ( AimLine != null ){
						// Detaching is queued on the update thread, so the scene is not changed
						// from the touch handler while the engine walks it.
						mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){AimLine.detachSelf();	}});
					}
					if(aim != null)
						{mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){aim.detachSelf();}});}
					
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
			
					// allow2shoot is posted after every release, whether a shot fired or not, with
					// a 5 s delay. A second release within 5 s posts a second one.
					mHandler.postDelayed(allow2shoot, 5000); 
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
					}		
					return true;
			}

		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);
		
		

		// Tanks 2 and 3 start at x 870 and 1095. This is past the 800 px camera width but inside
		// the right wall.
		tank2 = new Tank("Player2", new AnimatedSprite(870, 75, this.tile_nazi_tank.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(this.tank2.TankBody);
		 
		tank3 = new Tank("Player3", new AnimatedSprite(1095, 285, this.tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		
		// Seven wheels sit 15 px apart from x 135 to 225 at y 330, under the hull placed at
		// 140,300.
		Sprite wheel1 = new Sprite(135, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(150, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(165, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(180, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(195, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(210, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(225, 330, tex_wheel.deepCopy());
		
		
		Sprite mountain_inside = new Sprite(800, 180, tex_mountain_inside.deepCopy() );
		gameScene.attachChild(mountain_inside);
		
		Sprite mountain = new Sprite(800, 100, tex_mountain1);
		gameScene.attachChild(mountain);
		PhysicsHandler physicsHandler = new PhysicsHandler(mountain);	
		mountain.registerUpdateHandler(physicsHandler);
		
		Sprite ground_support = new Sprite( 1100,330, tex_ground_support);
		gameScene.attachChild(ground_support);
		
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		

		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		

		Sprite ground = new Sprite(0, 400, tex_ground.deepCopy());
		gameScene.attachChild(ground);	
		
		// Gravity is positive y because the screen's y axis points down.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);		
		// The static walls enclose a world 1200 px wide (CAMERA_WIDTH + 400), wider than the 800
		// px camera. The floor is 2 px thick at y 478, and the right wall is at x 1198. There is
		// no top wall, so shots can rise above the screen and fall back.
		Shape botton = new Rectangle(0,CAMERA_HEIGHT-2,CAMERA_WIDTH +400,2);
		botton.setColor(0, 0, 0);
		Shape left = new Rectangle(0,0,2,CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		Shape right = new Rectangle(CAMERA_WIDTH +400-2,0,2,CAMERA_HEIGHT);
		right.setColor(0, 0, 0);
		// Density 0 suits static walls; only elasticity 0.1 and friction 0.5 take effect.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);

		PhysicsFactory.createBoxBody(mPhysicsWorld, botton,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right,BodyDef.BodyType.StaticBody, wallFixtureDef);

		gameScene.attachChild(botton);
		gameScene.attachChild(left);
		gameScene.attachChild(right);

		gameScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// The connector copies position and rotation from the body each step. While armoured, the
		// skirt follows the hull's x and y here, but not its rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
				public void onUpdate(float pSecondsElapsed){
					super.onUpdate(pSecondsElapsed);
					if(tank1.isArmoured == true){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
					
			}});
		tank1_body.setUserData("tank1");
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
	 	
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig1 = new RevoluteJointDef();  
		  // Each joint pins a wheel's centre to the hull. With the motor enabled at speed 0, it
		  // brakes the wheel with up to 30 torque, so the tank resists rolling until a move button
		  // sets a speed.
		  MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter()); 
		  MotorConfig1.enableMotor = true;
		  MotorConfig1.motorSpeed = 0;
		 MotorConfig1.maxMotorTorque = 30.0f;
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig2 = new RevoluteJointDef();   
		   MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter()); 
		  MotorConfig2.enableMotor = true;
		   MotorConfig2.motorSpeed = 0;
		  MotorConfig2.maxMotorTorque = 30.0f;
		  
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig3 = new RevoluteJointDef();  
		  MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter()); 
		  MotorConfig3.enableMotor = true;
		  MotorConfig3.motorSpeed = 0;
		 MotorConfig3.maxMotorTorque = 30.0f;
		 
		  
		  new RevoluteJointDef();
		  RevoluteJointDef MotorConfig4 = new RevoluteJointDef();  
		   MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter()); 
		  MotorConfig4.enableMotor = true;
		   MotorConfig4.motorSpeed = 0;
		  MotorConfig4.maxMotorTorque = 30.0f;
		  
		  new RevoluteJointDef();
		  RevoluteJointDef MotorConfig5 = new RevoluteJointDef();   
		   MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter()); 
		  MotorConfig5.enableMotor = true;
		   MotorConfig5.motorSpeed = 0;
		  MotorConfig5.maxMotorTorque = 30.0f;
		  
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig6 = new RevoluteJointDef();  
		  MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter()); 
		  MotorConfig6.enableMotor = true;
		  MotorConfig6.motorSpeed = 0;
		 MotorConfig6.maxMotorTorque = 30.0f;
		 
		  
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig7 = new RevoluteJointDef();  
		  MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter()); 
		  MotorConfig7.enableMotor = true;
		  MotorConfig7.motorSpeed = 0;
		 MotorConfig7.maxMotorTorque = 30.0f;
				 
		 // Motor numbers do not follow wheel numbers; for example, motor2 drives wheel4. This only
		 // works because every motor is always given the same speed.
		 motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		 motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		 motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		 motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		 motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		 motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		 motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		
		 Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld,  ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		 xau_body.setUserData("baseground");
		 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		 // Hits are detected by sprite overlap with collidesWith on every frame, not by Box2D
		 // contact callbacks.
		 gameScene.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(float pSecondsElapsed) {
					DropNuke();
					DropBomb();
					if(rocket!=null)	if(rocketCanCollide) {
					if(rocket.collidesWith(ground) ||rocket.collidesWith(mountain)||rocket.collidesWith(ground_support)){
						rocketCanCollide  = false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						
						SoundExplosion();
						// the spent shell is parked off-screen instead of being destroyed
						mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	rocket_body.setTransform(1000,1000,0);	rocket.setPosition(1000,1000);  }});
						rocketCanCollide  = true;
						}
						if(rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide  = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	rocket_body.setTransform(1000,1000,0);	rocket.setPosition(1000,1000);  }});
							rocketCanCollide  = true;
							if(player2washitbyrocket == true){
										// A rocket hit sets HitPoints to 5 and destroys the tank
										// at once, whatever damage it already had. Shells need
										// four hits.
										tank2.HitPoints = 5;
										tank2.TankBody.setCurrentTileIndex(1,4);
										player2washitbyrocket = false;
										tank2.isDEAD = true;
										putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
						}
						if(rocket.collidesWith(tank3.TankBody)){
							rocketCanCollide  = false;
							player3washitbyrocket = true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	rocket_body.setTransform(1000,1000,0);	rocket.setPosition(1000,1000);  }});
							rocketCanCollide  = true;
							if(player3washitbyrocket == true){
										tank3.HitPoints = 5;
										tank3.TankBody.setCurrentTileIndex(1,4);
										player3washitbyrocket = false;
										tank3.isDEAD = true;
										putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
							}
						}
					}
					
					if(ball != null)
						if(ballCanCollide){
				  if(ball.collidesWith(ground) || ball.collidesWith(mountain)||ball.collidesWith(ground_support)){
						ballCanCollide  = false;
								ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body.setTransform(1000,1000,0);	ball.setPosition(1000,1000);  }});
								ballCanCollide  = true;
								}
							
						if(ball.collidesWith(tank2.TankBody)){
							ballCanCollide  = false;
							player2washit = true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body.setTransform(1000,1000,0);	ball.setPosition(1000,1000);  }});
							ballCanCollide  = true;
							if(player2washit == true){
								tank2.HitPoints = tank2.HitPoints+1;
								// Each shell adds one hit, and the row shown equals the hit count,
								// so a second hit shows row 2. The fourth hit shows row 4 and
								// destroys the tank. Column 1 is the enemy sheet; the player uses
								// column 0.
								if(tank2.HitPoints >= 4) {
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit = false;
									tank2.isDEAD = true;
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
								}
								else {
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
									player2washit = false;
								}
								}
							}
						if(ball.collidesWith(tank3.TankBody)){
							ballCanCollide  = false;
							player3washit = true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body.setTransform(1000,1000,0);	ball.setPosition(1000,1000);  }});
							ballCanCollide  = true;
							if(player3washit == true){
								tank3.HitPoints = tank3.HitPoints+1;
								if(tank3.HitPoints >= 4) {
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washit = false;
									tank3.isDEAD = true;
									putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
								}
								else {
									tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
									player3washit = false;
								}
							}
								
							}
						}							
					if(ball2 != null)
					if(ball2CanCollide){
					 // ball2 and ball3 only burst on ground and mountain. Unlike ball and rocket,
					 // they do not burst on ground_support.
					 if(ball2.collidesWith(ground)|| ball2.collidesWith(mountain)){
						ball2CanCollide = false;
								ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body2.setTransform(1000,1000,0);	ball2.setPosition(1000,1000);  }});
								ball2CanCollide = true;
					  }
						
						if(ball2.collidesWith(tank1.TankBody)){
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body2.setTransform(1000,1000,0);	ball2.setPosition(1000,1000);  }});
							ball2CanCollide = true;
							if(player1washit == true){
								// Armour absorbs exactly one hit and is then removed. The
								// hit-point check below still runs and redraws the current damage
								// row.
								if(tank1.isArmoured == true){
										tank1.isArmoured = false;
										mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	skirt.detachSelf(); }});
										
								}else
										tank1.HitPoints = tank1.HitPoints+1;
								//neu ko armour thi tank bi nhan 1 sat thuong
								//nhung neu dang co armour chi k cho` tank hit points nhung bi mat armour 
								
								
									if(tank1.HitPoints >= 4) {
										tank1.TankBody.setCurrentTileIndex(0,4);
										player1washit = false;
										tank1.isDEAD = true;
										putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
									}
									else {
										tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
										player1washit = false;
									}
								}
							}				
					}
					
					if(ball3 != null)
						if(ball3CanCollide){
				 if(ball3.collidesWith(ground) || ball3.collidesWith(mountain)){
					ball3CanCollide = false;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body3.setTransform(1000,1000,0);	ball3.setPosition(1000,1000);  }});
							ball3CanCollide = true;
					  }
				if(ball3.collidesWith(tank1.TankBody)){
					ball3CanCollide = false;
					player1washit = true;
					ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body3.setTransform(1000,1000,0);	ball3.setPosition(1000,1000);  }});
					ball3CanCollide = true;
					if(player1washit == true){
						if(tank1.isArmoured == true){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	skirt.detachSelf(); }});
								
						}else
								tank1.HitPoints = tank1.HitPoints+1;
						//neu ko armour thi tank bi nhan 1 sat thuong
						//nhung neu dang co armour chi k cho` tank hit points nhung bi mat armour 
						
						
							if(tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
					}
					}	
						}
					// Both checks run on every frame for as long as their condition holds.
					if(tank1.isDEAD) setDefeat();
					if(tank2.isDEAD && tank3.isDEAD) setVictory ();
				}

				
				@Override
				public void reset() {
					
				}
			});
		 
		// The 180 dot sprites are made once, each with its own copy of the region, and parked at
		// -10,-10 out of view.
		for (int i=0; i<180;i++) {
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		
		
		// This repeats every 6 s. tank2 fires only while it is AI-controlled and has fewer than 4
		// hits. shoot2 is posted 1 s later on every tick, with no check on tank3 here.
		gameScene.registerUpdateHandler(new TimerHandler(6.0f, true, new ITimerCallback(){
		    public void onTimePassed(TimerHandler pTimerHandler)
		    { if ((tank2.isAI == true)&&(tank2.HitPoints < 4)){
						enemyFire();
		    	}
					Episode4.this.mHandler.postDelayed(Episode4.this.shoot2, 1000);
		    }
		}));

		// The first shot is allowed 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000); 
		
		camera.setHUD(this.gameHUD);

		
	}

	
	public void Map2() {

		gameScene
				.setBackground(new AutoParallaxBackground(0, 0, 0, 5));

		((AutoParallaxBackground) gameScene.getBackground())
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(
						0, CAMERA_HEIGHT - tex_mine_inside.getHeight(),
						tex_mine_inside)));

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Leaving bomber mode hides the prompt and hands control back to
					// EnableForBomber.
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		// cancel2 and cancel sit at the same spot (680, 90). cancel2 leaves bomber mode and cancel
		// leaves nuke mode. Both start hidden.
		cancel2.setVisible(false);

		// cancel button
		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// SKIRT
		skirt = new Sprite(0, 0, tex_skirt);

		// SKIRT button
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The skirt can be used once per level. While it is on, the next enemy hit
					// removes it instead of adding damage.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		// Tile 0 shows the power is still available and tile 1 shows it is spent or locked. The
		// same rule applies to each power button below.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		// ROCKET button
		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		// NUke button
		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The alarm is stopped before it is started, so repeated presses do not begin
					// a second alarm.
					if (NukeAllowed) {
						AddTargetSelector();
						SoundAlarmStop();
						SoundAlarm();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		// bomber button
		bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		// power console
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);

		// move buttons
		moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					// A positive motor speed drives the tank left here and a negative one drives
					// it right. A dead tank ignores the press, but ACTION_UP still sets every
					// motor to 0.
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
					break;

				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0); // stop
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0); // stop
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// TANKS
		tank1 = new Tank("Player1", new AnimatedSprite(15, 20,
				tile_usa_tank.deepCopy()) {
			// tank1 touch listener
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The launch point is offset 30 px right of and 30 px above the first touch,
					// and every later velocity is measured from it rather than from the tank.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					// show Aim
					if (isAimSpanning) {
						
						//AimLine
						AimLine = new Line(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ (tank1.TankBody.getHeight())
										/ 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);

						//AIM
						aim = new Sprite(
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth()
										- 5,
								tank1.TankBody.getY() - (tank1.TankBody.getHeight())/4, tex_aim);
						gameScene.attachChild(aim);
						
						// Driving is disabled while aiming. The move buttons are registered again
						// on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);						

					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// Sets the power marker's x to the straight-line drag distance from (px, py).
					// It is an absolute HUD x, not an offset from the marker's start at 25.
					// Example: a finger 60 px left of and 80 px below the launch point puts the
					// marker at x = 100.
					power_shot
							.setPosition(
									(float) (Math.sqrt((px - pSceneTouchEvent.getX())
											* (px - pSceneTouchEvent.getX())
											+ (py - pSceneTouchEvent.getY())
											* (py - pSceneTouchEvent.getY()))),
									power_shot.getY());
					if (isAimSpanning) {
						// move aim
						AimLine.setPosition(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ (tank1.TankBody.getHeight())
										/ 7);

						aim.setPosition((tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5), tank1.TankBody.getY() - (tank1.TankBody.getHeight())/4);
						// The preview divides the drag by 1.775 but the release divides it by 10,
						// so the values passed to DrawTraject are about 5.6 times the ones passed
						// to addBall. A drag of 177.5 px gives a preview vx of 100 and a fired vx
						// of 17.75.
						vx = (px - pSceneTouchEvent.getX())/1.775f;
						vy = (py - pSceneTouchEvent.getY())/1.775f;
						
						DrawTraject(px, py, vx, vy);
					}

				} else if (pSceneTouchEvent.isActionUp()) {
					
					//calculate player burst
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;

					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// tank fire
					if (vx > 0 && vy < 0 && canShoot) {

						if (canShootRocket)// rocket mode ON
							SoundRocket();
						else
							SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4, tank1.TankBody.getY()
								- (tank1.TankBody.getHeight())/4);
						canShoot = false;
						Reloading.setVisible(true);
						// After firing, the tank stops taking touches until allow2shoot runs.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
					// delete AIM
					if (AimLine != null) {
						// Detaching from the scene is queued onto the update thread instead of
						// being done inside the touch callback.
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								AimLine.detachSelf();
							}
						});
					}
					if (aim != null) {
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								aim.detachSelf();
							}
						});
					}
					// reset burster
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					// The power value and the marker go back to zero on every release, whether or
					// not a shot was fired.
					power = 0;
					
					// allow to shoot again
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);	
				}
				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);

		// Draw order follows attach order. tank2 is drawn before the ground sprites, while tank1,
		// tank3 and the wheels are attached after the ground and appear over it.
		tank2 = new Tank("Player2", new AnimatedSprite(700, 210,
				tile_nazi_tank.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(700, 305,
				tile_nazi_tank.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);

		// The seven wheels sit 15 px apart from x = 10 to 100 at y = 50, just under tank1, which
		// starts at (15, 20).
		Sprite wheel1 = new Sprite(10, 50, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 50, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 50, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 50, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 50, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 50, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 50, tex_wheel.deepCopy());

		// Ground
		Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);

		Sprite ground = new Sprite(0, 280, tex_ground2);
		gameScene.attachChild(ground);

		// Tank1
		gameScene.attachChild(tank1.TankBody);

		// Tank3
		gameScene.attachChild(tank3.TankBody);
		
		// wheels
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);

		Sprite ground_support1 = new Sprite(700, 250, tex_ground_support);
		gameScene.attachChild(ground_support1);
		Sprite ground_support2 = new Sprite(700, 350, tex_ground_support);
		gameScene.attachChild(ground_support2);

		// Positive y gravity pulls toward the bottom of the screen, because screen y grows
		// downward.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), true);
		// Walls
		final Shape botton = new Rectangle(0, CAMERA_HEIGHT - 2
				+ 400, CAMERA_WIDTH, 2);
		botton.setColor(0, 0, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		roof.setColor(0, 0, 0);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		// Density 0 is enough for static walls, because static bodies never move.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody,
				wallFixtureDef);

		gameScene.attachChild(botton);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		// The tank body must be created after mPhysicsWorld exists. The overridden connector also
		// moves the skirt onto the tank on every physics update while isArmoured is true.
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true));

		// wheel motors 1-7
		new RevoluteJointDef();
		// The joint is anchored at the wheel's centre so the wheel turns on its own axle against
		// the hull. With the motor enabled at speed 0, the joint holds the wheel still up to a
		// torque of 30, so the tank brakes instead of rolling freely.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true; // enable motor
		MotorConfig1.motorSpeed = 0; // speed
		MotorConfig1.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true; // enable motor
		MotorConfig2.motorSpeed = 0; // speed
		MotorConfig2.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true; // enable motor
		MotorConfig3.motorSpeed = 0; // speed
		MotorConfig3.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true; // enable motor
		MotorConfig4.motorSpeed = 0; // speed
		MotorConfig4.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true; // enable motor
		MotorConfig5.motorSpeed = 0; // speed
		MotorConfig5.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true; // enable motor
		MotorConfig6.motorSpeed = 0; // speed
		MotorConfig6.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true; // enable motor
		MotorConfig7.motorSpeed = 0; // speed
		MotorConfig7.maxMotorTorque = 30; // power

		// Joints can be created only after both bodies exist. MotorConfig2 through MotorConfig4
		// are paired with wheels 4, 2 and 3, so motorN is not always wheelN. This does not matter
		// while every motor gets the same speed.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);

		// Only this ground sprite gets a physics body, and it uses the 0.9-friction fixture so the
		// wheels grip. ground_superior and the supports have no body and only count through the
		// sprite overlap checks.
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, FIXTURE_HEAVY_FRICTION);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				xau_body, true, true));

		// Hits are detected by sprite overlap (collidesWith), not by Box2D contacts. A projectile
		// that hits something is parked at (1000, 1000) instead of being removed, so the same
		// sprites and bodies are reused for later shots.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				DropNuke();
				DropBomb();
				

				if (rocket != null && rocketCanCollide) {
					
					if (rocket.collidesWith(ground)
							|| rocket.collidesWith(ground_superior)
							|| rocket.collidesWith(ground_support1)
							|| rocket.collidesWith(ground_support2)) {
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth()
								* 2f, rocket.getY() - rocket.getHeight()* 2f);
						SoundExplosion();
						// The teleport of body and sprite is queued with runOnUpdateThread rather
						// than applied in the middle of this collision pass.
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
					}

					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()
								* 2f, rocket.getY() - rocket.getHeight()* 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;

						if (player2washitbyrocket) {
							// A rocket hit sets HitPoints straight to 5 and destroys the tank in
							// one hit. Because 5 is not below 4, the AI timer also stops firing
							// for this tank.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_nazi_tank,
									tank2.TankBody);
						}
					}
					
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()
								* 2f, rocket.getY() - rocket.getHeight()* 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;

						if (player3washitbyrocket) {
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),
									tank3.TankBody.getY(), tile_nazi_tank,
									tank3.TankBody);
						}
					}

				}

				// Player ball
				if (ball != null && ballCanCollide) {
					
					if (ball.collidesWith(ground)
							|| ball.collidesWith(ground_superior)
							|| ball.collidesWith(ground_support1)
							|| ball.collidesWith(ground_support2)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2f,
								ball.getY() - ball.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
					}

					if (ball.collidesWith(tank2.TankBody)) {
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2f,
								ball.getY() - ball.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;

						if (player2washit) {
							// Each cannon-ball hit adds one. At 4 the tank is destroyed; below
							// that, the frame at column 1 and row HitPoints shows the damage.
							// Example: the third hit gives HitPoints 3 and tile (1, 3).
							tank2.HitPoints = tank2.HitPoints + 1;
							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_nazi_tank,
										tank2.TankBody);
							} else {
								tank2.TankBody.setCurrentTileIndex(1,
										tank2.HitPoints);
								player2washit = false;
							}

						}
					}
					
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2f,
								ball.getY() - ball.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;

						if (player3washit) {
							tank3.HitPoints = tank3.HitPoints + 1;
							if (tank3.HitPoints >= 4) {
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(),
										tank3.TankBody.getY(), tile_nazi_tank,
										tank3.TankBody);
							} else {
								tank3.TankBody.setCurrentTileIndex(1,
										tank3.HitPoints);
								player3washit = false;
							}
						}
					}

				}
				// Player2 ball
				if (ball2 != null && ball2CanCollide) {
					
					if (ball2.collidesWith(ground)
							|| ball2.collidesWith(ground_superior)
							|| ball2.collidesWith(ground_support1)
							|| ball2.collidesWith(ground_support2)) {
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2f,
								ball2.getY() - ball2.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;
					}

					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2f,
								ball2.getY() - ball2.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;

						if (player1washit) {
							// Armour absorbs a whole hit. The skirt is detached and HitPoints is
							// left unchanged, so the else branch below just redraws the current
							// damage frame.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});
							} else
								tank1.HitPoints = tank1.HitPoints + 1;
							// This runs after both the armoured and unarmoured branches. Tank1
							// uses column 0 of its tiles, while the enemies use column 1.
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_usa_tank,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}

				// Player3 ball
				if (ball3 != null && ball3CanCollide) {
					
					if (ball3.collidesWith(ground)
							|| ball3.collidesWith(ground_superior)
							|| ball3.collidesWith(ground_support1)
							|| ball3.collidesWith(ground_support2)) {
						ball3CanCollide = false;
						ShotExplosion(ball3.getX() - ball3.getWidth() * 2f,
								ball3.getY() - ball3.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;
					}

					if (ball3.collidesWith(tank1.TankBody)) {
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX() - ball3.getWidth() * 2f,
								ball3.getY() - ball3.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;

						if (player1washit) {
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});
							} else
								tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_usa_tank,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}

				}
								
				// Falling past y = 500, just under the 480 px view, counts as defeat. setDefeat
				// and setVictory are called on every frame while their condition holds, not just
				// once.
				if (!tank1.isDEAD && tank1.TankBody.getY() > 500) {
					setDefeat();
				}
				
				if (tank1.isDEAD) {
					setDefeat();
				}
				
				if (tank2.isDEAD && tank3.isDEAD) {
					setVictory();
				}
			}
		});

		// 180 aim-helper sprites are created once here and parked off-screen at (-10, -10).
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}

		// Repeats every 6 s. tank2 fires at once and tank3 fires 1 s later through shoot2, so the
		// two shots are staggered. The HitPoints < 4 check skips destroyed tanks.
		gameScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints < 4) {
							enemyFire();
						}
						if (tank3.isAI && tank3.HitPoints < 4) {
							mHandler.postDelayed(shoot2, 1000);
						}
					}
				}));

		// The first allow2shoot runs 1 s after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);

		camera.setHUD(gameHUD);

	}
    
    /**
     * Builds the whole level: HUD buttons, tanks, physics bodies and motors, the per-frame
     * collision loop and the enemy fire timer. gameScene, gameHUD, camera, font, mHandler and
     * every texture region must already be set, because all of them are dereferenced here.
     */
    public void Map3(){
                        
        
	  AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);	
	  // A parallax factor of 0 keeps this layer still despite the background's speed of 5. The
	  // sprite is aligned to the bottom edge at y = CAMERA_HEIGHT - height.
	  autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
	  gameScene.setBackground(autoParallaxBackground);
	        
	  
        select_target = new ChangeableText(300,100,font,"Select Target Area :");
        select_target.setColor(1, 0, 0);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);
        
        // Both cancel buttons sit at (680,90). This one ends bomber target selection, and the one
        // below ends nuke selection.
        cancel2 = new Sprite(680,90,tex_button_cancel){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		isBomberMode=false;
	    				select_target.setVisible(false);
	    				EnableForBomber();
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    	gameHUD.attachChild(cancel2);
	    	this.cancel2.setVisible(false);

	        
	        cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	    				// Silences the alarm started by the nuke button.
	    				SoundAlarmStop();
	    				isNukeMode=false;
	    				select_target.setVisible(false);
	    				EnableForNuke();
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    	gameHUD.attachChild(cancel);
	    	this.cancel.setVisible(false);
	    	

	    	
	        
	        
		    // Created once and attached only when armour is bought. It is detached again when it
		    // absorbs a hit.
		    skirt = new Sprite(0, 0, tex_skirt);
		
		    skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
	        @Override
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	            float pTouchAreaLocalX, float pTouchAreaLocalY) {
	        	  
	            switch (pAreaTouchEvent.getAction()) {
	           
	            	case MotionEvent.ACTION_DOWN:
	            		
	            		if (SkirtAllowed){
	            		// One use per level. The armour flag is set before the skirt is shown, and
	            		// the button switches to its used tile.
	            		tank1.isArmoured = true;
  						gameScene.attachChild(skirt);
  						SkirtAllowed=false;
  						skirt_button.setCurrentTileIndex(1);
  						SoundPutArmour();
	            		}
	            		break;
	            		
	            }
	            return true;
	        }
	    	};
	    	
	    	// Tile 0 shows the power as available and tile 1 shows it as used. The same rule holds
	    	// for the other power buttons.
	    	if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
			else skirt_button.setCurrentTileIndex(1);
	    	
	    	gameHUD.attachChild(skirt_button);
	    	gameHUD.registerTouchArea(skirt_button);
	    	
	    	
	    	rocket_button = new AnimatedSprite(480, 15,this.tile_button_rocket){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		       if (RocketAllowed){
	               		       // Marks the next shot as a rocket. This can happen only once, since
	               		       // RocketAllowed is never set back to true here.
	               		       canShootRocket = true;
	   						   RocketAllowed=false;
	   						   rocket_button.setCurrentTileIndex(1);
	   						   }
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    		
	    		if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
				else rocket_button.setCurrentTileIndex(1);
	    		
	    		gameHUD.attachChild(rocket_button);
	    		gameHUD.registerTouchArea(rocket_button);


	        nuke_button = new AnimatedSprite(680, 15,this.tile_button_nuke){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		       if (NukeAllowed){
	               			   AddTargetSelector();
	               			   // The alarm is stopped before it is started on every tap.
	               			   SoundAlarmStop();
	               			   SoundAlarm();
	               			   }
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    	

	    		
	    		if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
				else nuke_button.setCurrentTileIndex(1);
	    		
	    		gameHUD.attachChild(nuke_button);
	    		gameHUD.registerTouchArea(nuke_button);
	    	
	    	bomber_button = new AnimatedSprite(580, 15,this.tile_button_airstrike){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		       if (BomberAllowed){
	               			   AddTargetSelectorBomber();
	               			   }
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    		
	    			if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
					else bomber_button.setCurrentTileIndex(1);
	    		
	    		gameHUD.attachChild(bomber_button);
	    		gameHUD.registerTouchArea(bomber_button);
	    	
	    	power_bar = new Sprite(20,10,tex_bar);
	    	gameHUD.attachChild(power_bar);
	    	
	    	power_shot = new Sprite(25,13,tex_bar_ball);
	    	gameHUD.attachChild(power_shot);
	    	
	    	moveLeft = new Sprite(20,410,tex_moveLeft){
	    	    
	    	    @Override
	    		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
				  switch (pAreaTouchEvent.getAction()) {
				  
				  case MotionEvent.ACTION_DOWN:
					  if (!tank1.isDEAD){
		    			    			// Left uses speed +7 and right uses -7. Only the press
		    			    			// checks isDEAD; releasing always stops all seven motors.
		    			    			motor1.setMotorSpeed(7);
		    			    			motor2.setMotorSpeed(7);
		    			    			motor3.setMotorSpeed(7);
		    			    			motor4.setMotorSpeed(7);
		    			    			motor5.setMotorSpeed(7);
		    			    		    motor6.setMotorSpeed(7);
		    			    			motor7.setMotorSpeed(7);
		    			    	   }  
		    			    	  
		    		 break;
				  case MotionEvent.ACTION_UP:
		    			   		  
					  motor1.setMotorSpeed(0);
	    			  motor2.setMotorSpeed(0);
	    			  motor3.setMotorSpeed(0);
	    			  motor4.setMotorSpeed(0);
	    			  motor5.setMotorSpeed(0);
	    			  motor6.setMotorSpeed(0);
	    			  motor7.setMotorSpeed(0);
				    	
				  break;
				    
	              
				  }
	    	  	return true;
	    	    
	        }
	    	    
	    	};
	    	
	    	gameHUD.attachChild(moveLeft);
	    	gameHUD.registerTouchArea(moveLeft);

           	moveRight = new Sprite(690,410,tex_moveRight){
	    	    
	    	    @Override
	    		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
				  switch (pAreaTouchEvent.getAction()) {
				  
				  case MotionEvent.ACTION_DOWN:
					   if (!tank1.isDEAD){
		    			    			motor1.setMotorSpeed(-7);				
		    			    			motor2.setMotorSpeed(-7);
		    			    			motor3.setMotorSpeed(-7);
		    			    			motor4.setMotorSpeed(-7);
		    			    			motor5.setMotorSpeed(-7);
		    			    		    motor6.setMotorSpeed(-7);
		    			    			motor7.setMotorSpeed(-7);
		    			    	   }  
		    			    	  
		    		 break;
				  case MotionEvent.ACTION_UP:
		    			   		  
					  motor1.setMotorSpeed(0);
	    			  motor2.setMotorSpeed(0);
	    			  motor3.setMotorSpeed(0);
	    			  motor4.setMotorSpeed(0);
	    			  motor5.setMotorSpeed(0);
	    			  motor6.setMotorSpeed(0);
	    			  motor7.setMotorSpeed(0);
				    	
				  break;
				    
	              
				  }
	    	  	return true;
	    	    
	        }
	    	    
	    	};
	    	
	    	gameHUD.attachChild(moveRight);
	    	gameHUD.registerTouchArea(moveRight);


	    	
	    	Reloading = new ChangeableText(50,60,font,"Reloading...");
        gameHUD.attachChild(Reloading);
        this.Reloading.setVisible(false);
		    

		   
		   tank1 = new Tank("Player1", new AnimatedSprite(15,190,tile_usa_tank.deepCopy()) { 

		   
		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
		        		 float pTouchAreaLocalY) {          
		 
		             
		             if(pSceneTouchEvent.isActionDown()){ 
		            	 
		            		  // The aim origin sits 30 px right of and 30 px above the touch
		            		  // point, so a plain tap and release still yields vx = 30/10 = 3 and
		            		  // vy = -30/10 = -3, which passes the firing test below.
		            		  px = pSceneTouchEvent.getX()+30;
		            		  py = pSceneTouchEvent.getY()-30;
		            	 
		            	 isAimSpanning = true;
	            		  
		            		 
		            		  // isAimSpanning is set just above, so this block always runs on
		            		  // touch-down.
		            		  if (isAimSpanning){

		            		  // The red aim line runs from the finger to the tank's right edge,
		            		  // one sixth of the way down the hull.
		            		  AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
		            				  (tank1.TankBody.getX()+tank1.TankBody.getWidth()),(tank1.TankBody.getY()+tank1.TankBody.getHeight()/6));
		            		  AimLine.setColor(1,0,0);
		            		  gameScene.attachChild(AimLine);
		            		  
		            		  aim = new Sprite((tank1.TankBody.getX()+tank1.TankBody.getWidth()-5),(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4),tex_aim);
		            		  gameScene.attachChild(aim);
		            		  // The movement buttons are disabled while aiming so the drag cannot
		            		  // drive the tank. They are registered again on release.
		            		  gameHUD.unregisterTouchArea(moveLeft);
		            		  gameHUD.unregisterTouchArea(moveRight);
		            		  
		            		  }	  
		            		  	  
		             	}
		             else if(pSceneTouchEvent.isActionMove()){
		            	 
		            	 // The power marker's x is the plain pixel distance from the aim origin to
		            	 // the finger, with no upper limit. A drag 60 px left and 80 px down puts
		            	 // it at x = 100.
		            	 power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())
		            			 + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
		            	 
		            	 // The line and sight are moved only while an aim gesture that began on
		            	 // the tank is active.
		            	 if (isAimSpanning){
		            		 
		            	 AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
	            				  (tank1.TankBody.getX()+tank1.TankBody.getWidth()),(tank1.TankBody.getY()+tank1.TankBody.getHeight()/7));
		            	 
		            	aim.setPosition((tank1.TankBody.getX()+tank1.TankBody.getWidth()-5),(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4));
	            		 // The preview divides the drag by 1.775 while the release divides it by
	            		 // 10. A drag 177.5 px left of px previews with vx = 100 but launches with
	            		 // vx = 17.75.
	            		 vx = (px-pSceneTouchEvent.getX())/1.775f;
			    	    vy = (py-pSceneTouchEvent.getY())/1.775f;
			    	    
			    	    DrawTraject(px,py,vx,vy);
			    	    
		            	 }
		             }
		             
		             else if(pSceneTouchEvent.isActionUp()){
		            	 
		            	 // Launch velocity is the drag from the aim origin divided by 10. For
		            	 // example, 150 px left and 200 px down gives vx = 15, vy = -20.
		            	 vx = (px-pSceneTouchEvent.getX())/10;
		    	    vy = (py-pSceneTouchEvent.getY())/10;
		    	   System.out.println("VX ="+vx);
		    	   System.out.println("VY ="+vy);
		    	    
		    	    // A shot fires only when the finger ends up left of and below the aim origin
		    	    // (vx > 0, vy < 0) and canShoot is set. Screen y grows downward, so the
		    	    // projectile leaves rightward and upward.
		    	    if (vx>0&&vy<0&&canShoot){
		    	    	
		    	    	if (canShootRocket) {SoundRocket();} else {SoundShoot();}
		    	    	addBall(px,py,vx,vy);
	  			    	   GunShot((tank1.TankBody.getX()+tank1.TankBody.getWidth())-tank1.TankBody.getWidth()/4,(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4));
	  			    	   canShoot = false;
	  			    	   Reloading.setVisible(true);
	  			    	   // After a shot the tank stops taking touches, so no new aim can start
	  			    	   // until its touch area is registered again.
	  			    	   gameScene.unregisterTouchArea(tank1.TankBody);
		    	  		}
		    	    
		    	    // The detach is queued to the update thread rather than done inside the touch
		    	    // handler. The null check skips a release that had no matching touch-down.
		    	    if (AimLine!=null)
		    	    mEngine.runOnUpdateThread(new Runnable() {
		  	 			   public void run() {
		  	 			   AimLine.detachSelf();
		  	 			   }
		  	 			  });
		    	    
		    	    if (aim!=null)
		    	    	mEngine.runOnUpdateThread(new Runnable() {
			  	 			   public void run() {
			  	 				   aim.detachSelf();
			  	 			   }
			  	 			  });
		     	    // Resets the power marker to where it started.
		     	    power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					                           
		    	    power=0; 
		    	    
 		    // This is posted on every release, whether or not a shot was fired.
 		    mHandler.postDelayed(allow2shoot, 5000);
		    isAimSpanning=false;
        
 		    gameHUD.registerTouchArea(moveLeft);
		    gameHUD.registerTouchArea(moveRight);
	                      
		     	}
		             
		         
		     	return true;
		     	}
		      	}, false, false, true, false);
		           

		    // The player uses column 0 of the tank sheet and enemies use column 1. Row 0 is
		    // undamaged.
		    tank1.TankBody.setCurrentTileIndex(0);
		   
		   tank2 = new Tank("Player2", new AnimatedSprite(700,330,tile_nazi_tank.deepCopy()), false, false, false, true);
		   tank2.TankBody.setCurrentTileIndex(1);
		   gameScene.attachChild(tank2.TankBody);
		    		    
		    tank3 = new Tank("Player3", new AnimatedSprite(700,205,tile_nazi_tank.deepCopy()), false, false, false, true);
		    tank3.TankBody.setCurrentTileIndex(1);
		   
 		    
 		    Sprite wheel1 = new Sprite(10,220,tex_wheel.deepCopy());
 		    Sprite wheel2 = new Sprite(25,220,tex_wheel.deepCopy());
 		    Sprite wheel3 = new Sprite(40,220,tex_wheel.deepCopy());
 		    Sprite wheel4 = new Sprite(55,220,tex_wheel.deepCopy());
 		    Sprite wheel5 = new Sprite(70,220,tex_wheel.deepCopy());
 		    Sprite wheel6 = new Sprite(85,220,tex_wheel.deepCopy());
 		    Sprite wheel7 = new Sprite(100,220,tex_wheel.deepCopy());
 		    
 		    
 		    Sprite ground_superior = new Sprite(0,0,tex_ground_superior);
 		    gameScene.attachChild(ground_superior);
 		    PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
            ground_superior.registerUpdateHandler(physicsHandler);
 		    
 		    Sprite ground = new Sprite(0,380,tex_ground);
 		    gameScene.attachChild(ground);
 		    
 		   Sprite ground_support = new Sprite(700,(350-100),tex_ground_support);
 		    gameScene.attachChild(ground_support);
 		    
 		    Sprite sandbag1 = new Sprite(650,(350-10),tex_sandbag);
		    gameScene.attachChild(sandbag1);
		    		    
		    gameScene.attachChild(tank1.TankBody);
		    
		    gameScene.attachChild(tank3.TankBody);
		    
 		    gameScene.attachChild(wheel1);
 		    gameScene.attachChild(wheel2);
 		    gameScene.attachChild(wheel3);
 		    gameScene.attachChild(wheel4);
 		    gameScene.attachChild(wheel5);
 		    gameScene.attachChild(wheel6);
 		    gameScene.attachChild(wheel7);
 		    
 		    //---- Physix
           

           mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
           
           // Static 2 px walls along the bottom, top and left edges of the 800x480 camera area.
           final Shape botton = new Rectangle(0, CAMERA_HEIGHT-2, CAMERA_WIDTH, 2);
   	   	botton.setColor(0, 0, 0);
   	   final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
   	   	roof.setColor(0, 0, 0);
   	   
   	final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
   	 left.setColor(0, 0, 0);
   	 
   	 // Walls use density 0, elasticity 0.1 and friction 0.5. Other bodies use FIXTURE_DEF: density
   	 // 1, elasticity 0.2, friction 0.5.
   	 FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
       
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
        
        gameScene.attachChild(botton);
        gameScene.attachChild(roof);
        gameScene.attachChild(left);
 		    
 		    gameScene.registerUpdateHandler(mPhysicsWorld);
 		    tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, (tank1.TankBody), BodyType.DynamicBody, FIXTURE_DEF);
            
 		    // The sprite follows both the position and the rotation of the hull body.
 		    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {

                @Override
                public void onUpdate(float pSecondsElapsed) {
                	
                    super.onUpdate(pSecondsElapsed);

                        // The skirt is re-positioned onto the hull on every physics step only
                        // while it is worn. Once removed it stays where it was detached.
                        if(tank1.isArmoured){
                          skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
                         }
                   }
           });
 		    
          tank1_body.setUserData("tank1");
          wheel1_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel1, wheel1_body, true, true));
           
           wheel2_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel2, wheel2_body, true, true));
           
           wheel3_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel3, wheel3_body, true, true));
           
           wheel4_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel4, wheel4_body, true, true));
           
           wheel5_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel5, wheel5_body, true, true));
           
           wheel6_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel6, wheel6_body, true, true));
           
           wheel7_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel7, wheel7_body, true, true));
           
           RevoluteJointDef jd = new RevoluteJointDef();
           RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
    	    // Each joint pins a wheel to the hull at the wheel's centre. motor2 drives wheel4,
    	    // motor3 drives wheel2 and motor4 drives wheel3. The buttons set all seven motors
    	    // alike, so the mapping does not matter there.
    	    MotorConfig1.initialize (wheel1_body, tank1_body, wheel1_body.getWorldCenter());
    	    MotorConfig1.enableMotor = true;
    	    MotorConfig1.motorSpeed = 0;
    	    // The torque cap of 30 limits how hard each wheel can push the 1-density hull.
    	    MotorConfig1.maxMotorTorque = 30;
    	                
    	    RevoluteJointDef jd2 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
    	    MotorConfig2.initialize (wheel4_body, tank1_body, wheel4_body.getWorldCenter());
    	    MotorConfig2.enableMotor = true;
    	    MotorConfig2.motorSpeed = 0;
    	    MotorConfig2.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd3 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
    	    MotorConfig3.initialize (wheel2_body, tank1_body, wheel2_body.getWorldCenter());
    	    MotorConfig3.enableMotor = true;
    	    MotorConfig3.motorSpeed = 0;
    	    MotorConfig3.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd4 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
    	    MotorConfig4.initialize (wheel3_body, tank1_body, wheel3_body.getWorldCenter());
    	    MotorConfig4.enableMotor = true;
    	    MotorConfig4.motorSpeed = 0;
    	    MotorConfig4.maxMotorTorque = 30;	

    	    RevoluteJointDef jd5 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
    	    MotorConfig5.initialize (wheel5_body, tank1_body, wheel5_body.getWorldCenter());
    	    MotorConfig5.enableMotor = true;
    	    MotorConfig5.motorSpeed = 0;
    	    MotorConfig5.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd6 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
    	    MotorConfig6.initialize (wheel6_body, tank1_body, wheel6_body.getWorldCenter());
    	    MotorConfig6.enableMotor = true;
    	    MotorConfig6.motorSpeed = 0;
    	    MotorConfig6.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd7 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
    	    MotorConfig7.initialize (wheel7_body, tank1_body, wheel7_body.getWorldCenter());
    	    MotorConfig7.enableMotor = true;
    	    MotorConfig7.motorSpeed = 0;
    	    MotorConfig7.maxMotorTorque = 30;
 		    
 		    motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
	        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
	        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
 		    
 		    
 		    final Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector (ground, xau_body, true, true));
            
            final Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector (sandbag1, sandbag_body, true, true));
            
            gameScene.registerUpdateHandler(new IUpdateHandler() {
                

                @Override
                public void onUpdate(final float pSecondsElapsed) {
                	
                	// These are called every frame before any projectile is checked.
                	DropNuke();
                	DropBomb();
                	
        
                	if(rocket != null && rocketCanCollide){
                		               		
                                   // The rocket and the player's ball also burst on
                                   // ground_support. The enemy balls at ball2 and ball3 only check
                                   // ground and ground_superior.
                                   if (rocket.collidesWith(ground)||rocket.collidesWith(ground_superior)||rocket.collidesWith(ground_support)){
            		      rocketCanCollide = false;
            		      ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
            		      SoundExplosion();
            		
            		      
            		 mEngine.runOnUpdateThread(new Runnable() {
   			       		 		 public void run() {
   			       		// The projectile is parked far outside the 800x480 view instead of being
   			       		// destroyed, so its body and sprite stay available for the next shot.
   			       		rocket_body.setTransform(1000,1000,0);
   				    			 rocket.setPosition(1000,1000);
                    	}});
   				    		// The flag is set back to true right after the move is queued, before
   				    		// the queued move runs.
   				    		rocketCanCollide = true;
           				    		
           			    }
                                   
                                   // The tank checks still run in the same frame after a ground
                                   // hit, because the parked position is applied later.
                                   if (rocket.collidesWith(tank2.TankBody)){
                      		      rocketCanCollide = false;
                      		      player2washitbyrocket = true;
                      		      ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
                      		      SoundExplosion();

                      		 mEngine.runOnUpdateThread(new Runnable() {
         			       		 		 public void run() {
         			       		rocket_body.setTransform(1000,1000,0);
         				    			 rocket.setPosition(1000,1000);
                    	}});
         				    		rocketCanCollide = true;
                    				    
                    	    		if (player2washitbyrocket==true){
                                		
                    	    			// A rocket hit destroys the tank at once. HitPoints is set
                    	    			// to 5, past the threshold of 4, which also stops the fire
                    	    			// timer below.
                    	    			tank2.HitPoints = 5;
                    	    			tank2.TankBody.setCurrentTileIndex(1,4);
                    	    			player2washitbyrocket = false;
                    	    			tank2.isDEAD = true; 
                    	    			
                    	    			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
                                				     }
                      		 
                      	    }
                                   
                                   if (rocket.collidesWith(tank3.TankBody)){
                     		      rocketCanCollide = false;
                     		      player3washitbyrocket = true;
                     		      ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
                     		      SoundExplosion();

                     		 mEngine.runOnUpdateThread(new Runnable() {
        			       		 		 public void run() {
        			       		rocket_body.setTransform(1000,1000,0);
        				    			 rocket.setPosition(1000,1000);
                   	}});
        				    		rocketCanCollide = true;
                   				    
                   	    		if (player3washitbyrocket==true){
                               		
                   	    			tank3.HitPoints = 5;
                   	    			tank3.TankBody.setCurrentTileIndex(1,4);
                   	    			player3washitbyrocket = false;
                   	    			tank3.isDEAD = true; 
                   	    			
                   	    			putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
                    				     }
                     		 
                     	    }
                               
          			    }
                	
                	if(ball != null && ballCanCollide){
              		
              		if (ball.collidesWith(ground)||ball.collidesWith(ground_superior)||ball.collidesWith(ground_support)){
  		      ballCanCollide = false;
  		      ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
  		      SoundExplosion();
  		      
  		      mEngine.runOnUpdateThread(new Runnable() {
  	   		 		 public void run() {
  	         		ball_body.setTransform(1000,1000,0);
  		             		 ball.setPosition(1000,1000);
  	      	}});
  		    		ballCanCollide = true;
      				    		
      			    }
              	
              		if (ball.collidesWith(tank2.TankBody)){
                  		      ballCanCollide = false;
                  		      player2washit = true;
                		      ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
                		      SoundExplosion();

                		      mEngine.runOnUpdateThread(new Runnable() {
         	   		 		 public void run() {
         	         		ball_body.setTransform(1000,1000,0);
         		             		 ball.setPosition(1000,1000);
               	}});
                		   		
                		    		ballCanCollide = true;
                				    
                	    		if (player2washit==true){
                            		tank2.HitPoints ++;
                	    			// Four hits destroy a tank. Below that, row HitPoints of the
                	    			// sprite sheet shows the damage, with column 1 for enemies and
                	    			// column 0 for the player.
                	    			if (tank2.HitPoints>=4){
                	    			tank2.TankBody.setCurrentTileIndex(1,4);
                	    			player2washit = false;
                	    			tank2.isDEAD = true; 
                	    			
                	    			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
                				     }
                	    			else {tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
                	    			player2washit = false;}
                				     }
                		 
                	    }
              		
              		if (ball.collidesWith(tank3.TankBody)){
                  		      ballCanCollide = false;
                  		      player3washit = true;
                		      ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
                		      SoundExplosion();

                		      mEngine.runOnUpdateThread(new Runnable() {
         	   		 		 public void run() {
         	         		ball_body.setTransform(1000,1000,0);
         		             		 ball.setPosition(1000,1000);
               	}});
                		   		
                		    		ballCanCollide = true;
                				    
                	    		if (player3washit==true){
                            		tank3.HitPoints ++;
                	    			if (tank3.HitPoints>=4){
                	    			tank3.TankBody.setCurrentTileIndex(1,4);
                	    			player3washit = false;
                	    			tank3.isDEAD = true; 
                	    			
                	    			putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
                				     }
                	    			else {tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
                	    			player3washit = false;}
                				     }
                		 
                	    }
                	}
                	
                	if(ball2 != null && ball2CanCollide){
            		
            		if (ball2.collidesWith(ground)||ball2.collidesWith(ground_superior)){
		      ball2CanCollide = false;
		      ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
		      SoundExplosion();
		      
		      mEngine.runOnUpdateThread(new Runnable() {
	   		 		 public void run() {
	         		ball_body2.setTransform(1000,1000,0);
		             		 ball2.setPosition(1000,1000);
	      	}});
		    		ball2CanCollide = true;
  				    		
  			    }
          	
          		if (ball2.collidesWith(tank1.TankBody)){
              		      ball2CanCollide = false;
              		      player1washit = true;
            		      ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
            		      SoundExplosion();

            		      mEngine.runOnUpdateThread(new Runnable() {
     	   		 		 public void run() {
     	         		ball_body2.setTransform(1000,1000,0);
     		             		 ball2.setPosition(1000,1000);
           	}});
            		   		
            		    		ball2CanCollide = true;
            				    
            	    		if (player1washit==true){
            	    			
            	    			// The armour skirt absorbs one hit
            	    			if (tank1.isArmoured) {
      							   tank1.isArmoured =false; 
      							 mEngine.runOnUpdateThread(new Runnable() {
      					   		 		 public void run() {
      					   			 		skirt.detachSelf();}});
            	    			}
            	    			else tank1.HitPoints ++;
                	    			// This runs after an absorbed hit too. It can only trip if
                	    			// HitPoints had already reached 4.
                	    			if (tank1.HitPoints>=4){
                	    			tank1.TankBody.setCurrentTileIndex(0,4);
                	    			player1washit = false;
                	    			tank1.isDEAD = true; 
                	    			
                	    			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
                				     }
                	    			else {tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                	    			player1washit = false;}
                				     }
            		 
            	    }
          		
          		
            	}
                	
                	
                	if(ball3 != null && ball3CanCollide){
               		
               		if (ball3.collidesWith(ground)||ball3.collidesWith(ground_superior)){
   		      ball3CanCollide = false;
   		      ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
   		      SoundExplosion();
   		      
   		      mEngine.runOnUpdateThread(new Runnable() {
   	   		 		 public void run() {
   	         		ball_body3.setTransform(1000,1000,0);
   		             		 ball3.setPosition(1000,1000);
   	      	}});
   		    		ball3CanCollide = true;
     				    		
     			    }
             	
             		if (ball3.collidesWith(tank1.TankBody)){
                 		      ball3CanCollide = false;
                 		      player1washit = true;
               		      ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
               		      SoundExplosion();

               		      mEngine.runOnUpdateThread(new Runnable() {
        	   		 		 public void run() {
        	         		ball_body3.setTransform(1000,1000,0);
        		             		 ball3.setPosition(1000,1000);
              	}});
               		   		
               		    		ball3CanCollide = true;
               				    
               	    		if (player1washit==true){
               	    			
               	    			if (tank1.isArmoured) {
         							   tank1.isArmoured =false; 
         							 mEngine.runOnUpdateThread(new Runnable() {
         					   		 		 public void run() {
         					   			 		skirt.detachSelf();}});
               	    			}
               	    			else tank1.HitPoints ++;
                   	    			if (tank1.HitPoints>=4){
                   	    			tank1.TankBody.setCurrentTileIndex(0,4);
                   	    			player1washit = false;
                   	    			tank1.isDEAD = true; 
                   	    			
                   	    			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
                   				     }
                   	    			else {tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                   	    			player1washit = false;}
                   				     }
               		 
               	    }
             		
             		
               	}
                	
                	
                	// This is evaluated every frame, so setDefeat or setVictory is called again on
                	// each frame while its condition holds. Defeat is checked first.
                	if(tank1.isDEAD){setDefeat();}
					if((tank2.isDEAD)&&(tank3.isDEAD) ){setVictory();}
                }
 
                @Override
               	public void reset() {

                }
            });
            
            
            // A fixed pool of 180 aim-helper dots, created once and parked off-screen at
            // (-10,-10).
            for(int i=0;i<180;i++){
                Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
                gameScene.attachChild(Aimers.get(i));
            }
            
    //--> Timers
            
            gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback()
            {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {
                      	  
                     	  // Every 6 s, repeating: tank2 fires at once and tank3 fires 1 s later.
                     	  // Each fires only while it is AI-controlled and has fewer than 4 hits.
                     	  if (tank2.isAI==true&&tank2.HitPoints<4) enemyFire();
                            	   
                     	  if (tank3.isAI==true&&tank3.HitPoints<4) mHandler.postDelayed(shoot2, 1000);
                            
                      
                    } 
                            
            }));
            
          
            
            // Shooting is first enabled 1 s after the level is built.
            mHandler.postDelayed(allow2shoot, 1000); 
    
		camera.setHUD(gameHUD);
    	
      }
		
	 
	
	
	
	/**
	 * Builds the whole level: HUD buttons, tanks, wheels, terrain, physics world, per-frame
	 * collision checks and AI timer. gameScene, gameHUD, camera, font, all texture regions and
	 * mHandler must be set before this is called.
	 */
	public void Map4(){
	  
		  	AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);  
	 
			background.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));
			
			 
			gameScene.setBackground(background);  
			
			
			select_target=new ChangeableText(300,100,font,"Select Target Area :") ;
			  select_target.setColor(1, 0, 0);
			gameHUD.attachChild(select_target ); 
			select_target.setVisible(false);
			
			
			
			
			
			// cancel2 leaves bomber mode. It shares its position with cancel and is only made
			// visible here, not registered as a touch area.
			cancel2=new Sprite(680,90,tex_button_cancel){
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						

						isBomberMode=false;
						select_target.setVisible(false);
						EnableForBomber();
						
						
						break;	
					  
								
					}
					
					return true;
				}};
				
				
				gameHUD.attachChild(cancel2);
				cancel2.setVisible(false); 
			
			
			
			
			
			
			
			// cancel leaves nuke mode and stops the alarm.
			cancel=new Sprite(680,90,tex_button_cancel.deepCopy()){
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						SoundAlarmStop();
						
						isNukeMode=false;
						select_target.setVisible(false);
						EnableForNuke();
						
						
						break;	
					  
						
						
				 
					}
					
					return true;
				}};
				
				
				gameHUD.attachChild(cancel);
				cancel.setVisible(false); 
				
				
			
			
				
			skirt=new Sprite(0,0,tex_skirt) ;
			
			// The shield can be used once: tile 0 means available, tile 1 used. Pressing it marks
			// tank1 armoured and shows the skirt.
			skirt_button=new AnimatedSprite(380,15,tile_button_shield.deepCopy()){
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						if (SkirtAllowed==true) {
							tank1.isArmoured=true;
							gameScene.attachChild(skirt);
							SkirtAllowed=false;
							skirt_button.setCurrentTileIndex(1);
							SoundPutArmour();
							}
						
						break;	}
					
					return true;
				}};
				
				// The first tile comes from the flag, so a flag already false at setup shows the
				// used state.
				if (SkirtAllowed==true) 	skirt_button.setCurrentTileIndex(0) ;
				else  skirt_button.setCurrentTileIndex(1) ;
				

				gameHUD.attachChild(skirt_button);
				gameHUD.registerTouchArea(skirt_button);
				
				
				// The rocket is one-use. Pressing only sets canShootRocket, which changes the
				// sound played when the next shot fires.
				rocket_button=new AnimatedSprite(480,15,tile_button_rocket){
					@Override
			
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						switch(pAreaTouchEvent.getAction()){
						case TouchEvent.ACTION_DOWN:
							if (RocketAllowed==true) {
							
								
								canShootRocket=true;
						 		RocketAllowed=false;
								rocket_button.setCurrentTileIndex(1);
								
								}
							
							break;	}
						
						return true;
					}};
					
					if (RocketAllowed==true) 	rocket_button.setCurrentTileIndex(0) ;
					else  rocket_button.setCurrentTileIndex(1) ;
					

					gameHUD.attachChild(rocket_button);
					gameHUD.registerTouchArea(rocket_button);
				
					
					
					
					nuke_button=new AnimatedSprite(680,15,tile_button_nuke){
						@Override
						public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							
							switch(pAreaTouchEvent.getAction()){
							case TouchEvent.ACTION_DOWN:
								// Nothing happens while NukeAllowed is false, which is its initial
								// value. The alarm is stopped before being started again.
								if (NukeAllowed==true) {
									 
									
									AddTargetSelector();
									SoundAlarmStop();
									SoundAlarm();
								 	 
									
									
								
									}
								
								break;	}
							
							return true;
						}};
						
						if (NukeAllowed==true) 	nuke_button.setCurrentTileIndex(0) ;
						else  nuke_button.setCurrentTileIndex(1) ;
						

						gameHUD.attachChild(nuke_button);
						gameHUD.registerTouchArea(nuke_button);	
			
						
						bomber_button=new AnimatedSprite(580,15,tile_button_airstrike){
							@Override
							public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								
								switch(pAreaTouchEvent.getAction()){
								case TouchEvent.ACTION_DOWN:
									if (BomberAllowed==true) {
										 
										
										AddTargetSelectorBomber();
							 				}
									
									break;	}
								
								return true;
							}};
							
							if (BomberAllowed==true) 	bomber_button.setCurrentTileIndex(0) ;
							else  bomber_button.setCurrentTileIndex(1) ;
							

							gameHUD.attachChild(bomber_button);
							gameHUD.registerTouchArea(bomber_button);	
				
			 
			power_bar=new Sprite(20,10,tex_bar);
			gameHUD.attachChild(power_bar);
			
			power_shot=new Sprite(25,13,tex_bar_ball);
			gameHUD.attachChild(power_shot);
			
			// Positive motor speed rolls tank1 left and negative rolls it right. Only motors 1 to
			// 7, the player's wheels, are driven.
			moveLeft=new Sprite(20,410,tex_moveLeft)
				{
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:

						if (tank1.isDEAD==false) {
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
							motor5.setMotorSpeed(7);
							motor6.setMotorSpeed(7);
							motor7.setMotorSpeed(7);
						}
						break;
						
					// Releasing stops the wheels even if the tank is dead. Press is ignored once
					// isDEAD is set.
					case TouchEvent.ACTION_UP:
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						motor5.setMotorSpeed(0);
						motor6.setMotorSpeed(0);
						motor7.setMotorSpeed(0);  
						
						
						break;						
					}
					
					return true;
				} 
				
				};
			
				gameHUD.attachChild(moveLeft);
				gameHUD.registerTouchArea(moveLeft);
				
				
	 
				 
				moveRight=new Sprite(690,410,tex_moveRight)
				{
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						if (tank1.isDEAD==false) {
							motor1.setMotorSpeed(-7);
							motor2.setMotorSpeed(-7);
							motor3.setMotorSpeed(-7);
							motor4.setMotorSpeed(-7);
							motor5.setMotorSpeed(-7);
							motor6.setMotorSpeed(-7);
							motor7.setMotorSpeed(-7);  
						}
						
						break;
						
					case TouchEvent.ACTION_UP:
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						motor5.setMotorSpeed(0);
						motor6.setMotorSpeed(0);
						motor7.setMotorSpeed(0);  
						
						
						break;						
					}
					
					return true;
				} 
				
				};
			
				gameHUD.attachChild(moveRight);
				gameHUD.registerTouchArea(moveRight);
				
				
				Reloading=new ChangeableText(50,60,font,"Reloading...") ;
			  
				gameHUD.attachChild(Reloading ); 
				Reloading.setVisible(false);
			 
			 
				
				 
				 // Drag-to-shoot: touching the tank starts aiming, moving previews the shot, and
				 // releasing fires. The flags false, false, true, false are passed to Tank as they
				 // stand.
				 tank1=new Tank("Player1",new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()){
					 
					 
							
				 	 	@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					 
				 			
				 	 		if (pSceneTouchEvent.isActionDown()) {
				 	 			
				 	 		px=pSceneTouchEvent.getX()+30; // compensate canon position
				 	 		py=pSceneTouchEvent.getY()-30;
				 	 		 
				 	 		isAimSpanning=true;
			 	 		
				 	 		if (isAimSpanning==true) {
				 	 			// The aim line runs from the touch point to the tank's right edge,
				 	 			// one sixth of its height down.
				 	 			AimLine=new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),  tank1.TankBody.getX()+tank1.TankBody.getWidth() , tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
				 	 		 
				 	 		AimLine.setColor(1,0,0) ;
				 	 		 gameScene.attachChild(AimLine); 
				 	 		 
				 	 	     aim=new Sprite (tank1.TankBody.getX()+tank1.TankBody.getWidth() -5 ,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim); 
				 	 		 gameScene.attachChild(aim);
				 	 		 
				 	 		 // The move buttons are disabled while aiming so the drag cannot also
				 	 		 // drive the tank. They are re-registered on release.
				 	 		 gameHUD.unregisterTouchArea(moveLeft);
				 				gameHUD.unregisterTouchArea(moveRight);
							 
				 	 		}
				 	 	  	} else  if(pSceneTouchEvent.isActionMove()) {				// this is for span aim and trajectory 
				 	 		 
				    	    
				 	 		// The power marker's x is the straight-line distance from the aim
				 	 		// origin to the finger. For example, origin (100,200) and finger
				 	 		// (70,240) give 50, so the marker sits at x = 50.
				 	 		power_shot.setPosition( (float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py- pSceneTouchEvent.getY())*(py- pSceneTouchEvent.getY())), power_shot.getY());
				    		 
				 	 		
				 	 		 
				    		if (isAimSpanning==true) {
				 	 		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth() , tank1.TankBody.getY()+ tank1.TankBody.getHeight()/7 ) ;
				 	         
				    		aim.setPosition (tank1.TankBody.getX()+tank1.TankBody.getWidth() -5 ,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
				    		 
				    		 
				    		
						    	// Preview velocity is the drag vector divided by 1.775. For
						    	// example, a drag of 80 px gives 45.07 for DrawTraject.
						    	vx=(px-pSceneTouchEvent.getX())/1.775f;
				 				vy=(py-pSceneTouchEvent.getY())/1.775f ;
				 				
				 			    DrawTraject(px, py, vx, vy);
				 				
				 				}
				 	 		 
				 	  	} else if(pSceneTouchEvent.isActionUp()) {
				 	 	 
			 	  	// The real shot velocity is the drag vector divided by 10. With px=100, py=200
			 	  	// and release at (20,280), vx = 8 and vy = -8.
			 	  	vx=(px-pSceneTouchEvent.getX())/10;
			 		vy=(py-pSceneTouchEvent.getY())/10 ;
			 		
			 		System.out.println("VX ="+vx);
			 		System.out.println("VY ="+vy);
			 		 
			 	 // A shot fires only when the release is left of and below the origin, that is vx
			 	 // > 0 and vy < 0. This sends it right and upward, since screen y grows downward.
			 	 // Any other release just ends the aim.
			 	 if (vx>0 & vy<0) { if( canShoot==true ){
			 		if(canShootRocket)
			 			 SoundRocket();
			 	   else SoundShoot();
			 		addBall(px,py,vx, vy); 
			 		GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
			 		canShoot=false;
			 		Reloading.setVisible(true);
			 		
			 		
			 		
			 		
			 		// Once a shot fires, the tank is removed from the scene's touch areas, so no
			 		// new aim can start until it is registered again.
			 		gameScene.unregisterTouchArea(tank1.TankBody);
			 		 
			 		} }
			 	 	
			 	 	
			 	 // Detaching is queued to the update thread so the scene graph is not changed from
			 	 // the touch callback while it is being updated.
			 	 if(AimLine!=null) {
		 			  
		 			mEngine.runOnUpdateThread(new Runnable() { @Override
					public void run() {
		 				AimLine.detachSelf();
		 				
		 			}});
		 		   }
		 	 	
		 	 if(aim!=null) {
		 			  
		 			mEngine.runOnUpdateThread(new Runnable() { @Override
					public void run() {
		 				aim.detachSelf(); 
		 				
		 			}});
		 		   }
			 	 	
			 	 	
			 	 	// The power marker returns to where it was created.
			 	 	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
			 	 	power=0;
			 		// allow2shoot is posted 5 s after every release, even when no shot was fired.
			 		mHandler.postDelayed(allow2shoot, 5000);
			 		 
			 		isAimSpanning=false;
			 		gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				
			 	 	
			 	 	}
 	 			
					return true;			//end_on_area_touched
				}
	 
				}, false, false, true, false);
				
				 tank1.TankBody.setCurrentTileIndex(0) ;
				 
				 
				 
				 
			 tank2=new Tank("Player2",new AnimatedSprite(700, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
			 tank2.TankBody.setCurrentTileIndex(1) ;
			 gameScene.attachChild(tank2.TankBody); 
				
			 
			 // tank3 gets no physics body and no wheels. It stays where it is placed, and only
			 // sprite overlap is used to hit it.
			 tank3=new Tank("Player3",new AnimatedSprite(700, 207, tile_nazi_tank.deepCopy()),false,false,false,true);
			 tank3.TankBody.setCurrentTileIndex(1) ; 
			 
			 
				 // Wheels 1 to 7 sit 15 px apart under tank1 at y = 220; wheels 8 to 11 sit 20 px
				 // apart under tank2 at y = 330. Their bodies are joined to the tanks further
				 // down.
				 Sprite wheel1 = new Sprite(10, 220, tex_wheel.deepCopy());  
				 Sprite wheel2 = new Sprite(25, 220, tex_wheel.deepCopy());  
				 Sprite wheel3 = new Sprite(40, 220, tex_wheel.deepCopy());  
				 Sprite wheel4 = new Sprite(55, 220, tex_wheel.deepCopy()); 
				 Sprite wheel5 = new Sprite(70, 220, tex_wheel.deepCopy()); 
				 Sprite wheel6 = new Sprite(85, 220, tex_wheel.deepCopy()); 
				 Sprite wheel7 = new Sprite(100, 220, tex_wheel.deepCopy());	
				 
				 Sprite wheel8 = new Sprite(710, 330, tex_wheel.deepCopy()); 
				 Sprite wheel9 = new Sprite(730,330, tex_wheel.deepCopy()); 
				 Sprite wheel10 = new Sprite(750, 330, tex_wheel.deepCopy()); 
				 Sprite wheel11 = new Sprite(770, 330, tex_wheel.deepCopy());
				 
				 
				 
		 
				 RockSprite rock1=new RockSprite(150, -500, tex_rock); 
				 gameScene.attachChild(rock1);
				     
				 
				    RockSprite rock2=new RockSprite(300, 0, tex_rock); 
					 gameScene.attachChild(rock2);
				    
			 
				     Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
					 gameScene.attachChild(ground_superior);
					 
					 
					 // No velocity is set on this handler here, so ground_superior only moves if
					 // one is given elsewhere.
					 final PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
					 ground_superior.registerUpdateHandler(physicsHandler);
		 
					 
				 Sprite ground = new Sprite(0, 380, tex_ground);
				 gameScene.attachChild(ground);
								 
				 Sprite ground_support = new Sprite(700, 250, tex_ground_support);
				 gameScene.attachChild(ground_support);
								 
				 
				 Sprite sandbag1 = new Sprite(550, 340, tex_sandbag);
				 gameScene.attachChild(sandbag1);
				 
				   
		 Sprite  mine=new Sprite(400,370,tex_mine);
		 
		 gameScene.attachChild(mine);
		 		 
			 gameScene.attachChild(tank1.TankBody);		 
			 gameScene.attachChild(tank3.TankBody);
				
		 	
			 gameScene.attachChild(wheel1);
			 gameScene.attachChild(wheel2);
			 gameScene.attachChild(wheel3);
			 gameScene.attachChild(wheel4);
			 gameScene.attachChild(wheel5);
			 gameScene.attachChild(wheel6);
			 gameScene.attachChild(wheel7);
			 gameScene.attachChild(wheel8); 
			 gameScene.attachChild(wheel9);
			 gameScene.attachChild(wheel10);
			 gameScene.attachChild(wheel11);
			 
		 
			 
			    // Gravity is positive y because screen y points down. Sleeping is allowed for
			    // resting bodies.
			    mPhysicsWorld = new PhysicsWorld(new Vector2( 0, SensorManager.GRAVITY_EARTH), true);
	  
		 	    // Static walls are placed at bottom, top and left only. The right edge gets no
		 	    // wall, so bodies can leave the screen on that side.
		 	    Shape botton= new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
		 	    botton.setColor(0, 0, 0);
		 	    
		 	    
		 	    Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		 	    roof.setColor(0, 0, 0);
				
		     	Shape left = new Rectangle(0,0, 2, CAMERA_HEIGHT);
		 	    left.setColor(0, 0, 0);
		 	   
		 	    
		 	 // Density 0 for static walls; their mass plays no part.
		 	 final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		     
		 	    PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
		     	PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		     	PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		     	 
		     	 
		 	    gameScene.attachChild(botton);
				gameScene.attachChild(roof);
				gameScene.attachChild(left);
			 
		 	    
				// Registering the world on the scene makes it step with each scene update.
				gameScene.registerUpdateHandler(mPhysicsWorld);
		 	    
				tank1_body= PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
				
				// Copies position and rotation from tank1's body to its sprite each frame. The
				// skirt sprite is moved with it only while armoured.
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
				 
			   
			    @Override
			    public void onUpdate(float pSecondsElapsed) {	
			         super.onUpdate(pSecondsElapsed);	
			          
			         if (tank1.isArmoured){
			         
			         skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());  
			        
			         }
		
				    }
			  });
			 
			 
				// The label "tank1" is the only user data set on a body in this method.
				tank1_body.setUserData("tank1");
		 
				 
				tank2_body= PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true)); 
				
			  

			 
				wheel1_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true)); 
					 
		 	             
				wheel2_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
				 
				wheel3_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
				 
				wheel4_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));	
			 
				wheel5_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
				 
				wheel6_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));	
		 
				wheel7_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
			 
				  
				wheel8_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true)); 
					 
		 	             
				wheel9_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
				 
				wheel10_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
				 
				wheel11_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));	
		 	  
				// wheel motors: wheels 1-7 drive tank 1, wheels 8-11 hold tank 2
		 	 
				RevoluteJointDef   rjd1 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig1 = new RevoluteJointDef();
			
			    // Each joint is anchored at the wheel's own centre so the wheel turns on its axle.
			    // With the motor enabled at speed 0 and torque capped at 30, the wheels hold the
			    // tank still until a speed is set.
			    MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
			    MotorConfig1.enableMotor = true;
			    MotorConfig1.motorSpeed = 0;
			    MotorConfig1.maxMotorTorque = 30;
				
			 
 
			    RevoluteJointDef   rjd2 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig2 = new RevoluteJointDef();
			
			    // The motor numbers do not follow wheel order: motor2 drives wheel4, motor3 wheel2
			    // and motor4 wheel3. The move buttons always set all seven to the same speed.
			    MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
			    MotorConfig2.enableMotor = true;
			    MotorConfig2.motorSpeed = 0;
			    MotorConfig2.maxMotorTorque = 30;
				
			    
			    
			    RevoluteJointDef   rjd3 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig3 = new RevoluteJointDef();
			
			    MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
			    MotorConfig3.enableMotor = true;
			    MotorConfig3.motorSpeed = 0;
			    MotorConfig3.maxMotorTorque = 30;
				
			    
			    RevoluteJointDef   rjd4 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig4 = new RevoluteJointDef();
			
			    MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			    MotorConfig4.enableMotor = true;
			    MotorConfig4.motorSpeed = 0;
			    MotorConfig4.maxMotorTorque = 30;
			    
			    
			    RevoluteJointDef   rjd5 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig5 = new RevoluteJointDef();
			
			    MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
			    MotorConfig5.enableMotor = true;
			    MotorConfig5.motorSpeed = 0;
			    MotorConfig5.maxMotorTorque = 30;
				
			    
			    
			    RevoluteJointDef   rjd6 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig6 = new RevoluteJointDef();
			
			    MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
			    MotorConfig6.enableMotor = true;
			    MotorConfig6.motorSpeed = 0;
			    MotorConfig6.maxMotorTorque = 30;
		
			    
			    
			    RevoluteJointDef   rjd7 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig7 = new RevoluteJointDef();
			
			    MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
			    MotorConfig7.enableMotor = true;
			    MotorConfig7.motorSpeed = 0;
			    MotorConfig7.maxMotorTorque = 30;
		
				
		 
			    RevoluteJointDef   rjd8 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig8 = new RevoluteJointDef();
			
			    // tank2's motors keep speed 0 in the code shown, so they only act as brakes.
			    MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
			    MotorConfig8.enableMotor = true;
			    MotorConfig8.motorSpeed = 0;
			    MotorConfig8.maxMotorTorque = 30;
		
		 
				
			    RevoluteJointDef   rjd9 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig9 = new RevoluteJointDef();
			
			    MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
			    MotorConfig9.enableMotor = true;
			    MotorConfig9.motorSpeed = 0;
			    MotorConfig9.maxMotorTorque = 30;
			 
				
			    
			    RevoluteJointDef   rjd10 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig10 = new RevoluteJointDef();
			
			    MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
			    MotorConfig10.enableMotor = true;
			    MotorConfig10.motorSpeed = 0;
			    MotorConfig10.maxMotorTorque = 30;
		
			    
			    
			    RevoluteJointDef   rjd11 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig11 = new RevoluteJointDef();
			
			    MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
			    MotorConfig11.enableMotor = true;
			    MotorConfig11.motorSpeed = 0;
			    MotorConfig11.maxMotorTorque = 30;
				
			    
				// Joints are created only after every wheel and tank body exists, since initialize
				// needs both bodies.
				motor1 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
				motor2 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
				motor3 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
				motor4 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
				motor5 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
				motor6 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
				motor7 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
				
				motor8 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
				motor9 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
				motor10 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
				motor11 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
		   
			
				
				// static ground Physics
		     	Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true)); 
				
				// static ground Physics
		     	Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body, true, true));  
				
			 
	 // Runs every frame and does all hit detection by sprite overlap, not by physics contacts. It
	 // also calls DropNuke and DropBomb each frame, so those must do nothing unless their mode is
	 // active.
	 gameScene.registerUpdateHandler(new IUpdateHandler()  {
	  
		    		@Override
		    		public void reset() {
		    			
		    		}
		 
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				
				
				DropNuke();
				DropBomb();
				
				// Ground and tank checks are not exclusive. The shot is only moved later on the
				// update thread, so one shot touching ground and a tank in the same frame triggers
				// both branches.
				if (rocket != null && rocketCanCollide==true ) {
					///check if Rocket has hit Ground zone :   
					if( rocket.collidesWith(ground)||rocket.collidesWith(ground_superior)||rocket.collidesWith(ground_support) ) {
						// The flag is cleared and then set back within the same frame. A second
						// hit is avoided only because the queued move to (1000,1000) runs before
						// the next collision pass.
						rocketCanCollide=false;
					   
						ShotExplosion(rocket.getX()-rocket.getWidth() *2, rocket.getY()-rocket.getHeight() *2) ;
						SoundExplosion();
						
						// park the spent shot off screen
		    			mEngine.runOnUpdateThread(new Runnable() { @Override
		    			public void run() {
		    				  rocket_body.setTransform(1000, 1000, 0);
		    			  rocket.setPosition(1000,1000);
			    		
		    			 }});
						
						  
		    			rocketCanCollide=true;
						
		    			 
							
						}
					
					
					///check if Rocket has hit Tank 2 
					if (rocket.collidesWith(tank2.TankBody) ) {
				 			rocketCanCollide=false;
				 			player2washitbyrocket=true;
			 			 ShotExplosion(rocket.getX()-rocket.getWidth() *2, rocket.getY()-rocket.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					 rocket_body.setTransform(1000, 1000, 0);
				    			  rocket.setPosition(1000,1000);
				    			 }});
			 				
			 				 
			 				   rocketCanCollide=true;
			 					
			 					
			 					if (player2washitbyrocket) {	
						   			// A rocket kills outright. HitPoints is set to 5, past the
						   			// limit of 4, which also stops the timed AI shots that test
						   			// HitPoints < 4.
						   			tank2.HitPoints=5;
						   			tank2.TankBody.setCurrentTileIndex(1,4);
						   			player2washitbyrocket=false;
						   			tank2.isDEAD=true;
					 	   			putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY() , tile_nazi_tank, tank2.TankBody);
					 	   			
					 		         
									}
			 					
							}
						
						
					
					///check if Rocket has hit Tank 3
					
					if (rocket.collidesWith(tank3.TankBody) ) {
				 			rocketCanCollide=false;
				 			player3washitbyrocket=true;
			 			 ShotExplosion(rocket.getX()-rocket.getWidth() *2, rocket.getY()-rocket.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				 
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					 rocket_body.setTransform(1000, 1000, 0);
				    			  rocket.setPosition(1000,1000);
				    			 }});
			 				 
			 				
			 					rocketCanCollide=true;
			 					
			 					
			 					if (player3washitbyrocket) {	
						   			tank3.HitPoints=5;
						   			tank3.TankBody.setCurrentTileIndex(1,4);
						   			player3washitbyrocket=false;
						   			tank3.isDEAD=true;
					 	   			putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY() , tile_nazi_tank, tank3.TankBody);
					 	   			
					 		         
									}
			 					
							}
						
						
					  	}//END IF ROCKET DETECT
	 
				if (ball != null && ballCanCollide==true ) {
					///check if Ball has hit Ground zone :  
					if( ball.collidesWith(ground)||ball.collidesWith(ground_superior)||ball.collidesWith(ground_support) ) {
						ballCanCollide=false;
						ShotExplosion(ball.getX()-ball.getWidth() *2, ball.getY()-ball.getHeight() *2) ; 
						SoundExplosion();
						
		    			mEngine.runOnUpdateThread(new Runnable() {
		    			@Override
						public void run() {
						   
		    				ball_body.setTransform(1000,1000,0);
						 
		    				ball.setPosition(1000,1000);
		    			
		    				 }});
						
						ballCanCollide=true;
						
						}//END COLLIDE GROUND
					
					
					///check if Ball has hit Tank 2 
					if (ball.collidesWith(tank2.TankBody) ) {
				 			ballCanCollide=false;
				 			player2washit=true;
			 			 ShotExplosion(ball.getX()-ball.getWidth() *2, ball.getY()-ball.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body.setTransform(1000, 1000, 0);
				    			  ball.setPosition(1000,1000);
				    			 }});
			 				
			 				
			 					ballCanCollide=true;
			 					
			 					
			 					if (player2washit) {
						   			// Each ball hit adds one point. At 4 the tank is dead and
						   			// shown in row 4; otherwise the frame row follows HitPoints.
						   			// Column 1 holds the enemy frames.
						   			tank2.HitPoints++;
						   			if (tank2.HitPoints>=4) {
						   			tank2.TankBody.setCurrentTileIndex(1,4);
						   			player2washit=false;
						   			tank2.isDEAD=true;
					 	   			putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY() , tile_nazi_tank, tank2.TankBody);
					 	   			
						   			 
						   			}
						   			
						   	else {
					   			tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
					   		 player2washit=false;
					   		}
					 		         
									}
			 					
							}
						
						
					
					///check if Ball has hit Tank 3
					
					if (ball.collidesWith(tank3.TankBody) ) {
				 			ballCanCollide=false;
				 			player3washit=true;
			 			 ShotExplosion(ball.getX()-ball.getWidth() *2, ball.getY()-ball.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body.setTransform(1000, 1000, 0);
				    			  ball.setPosition(1000,1000);
				    			 }});
			 				
			 					ballCanCollide=true;
			 					
			 					
			 					if (player3washit) {
						   			tank3.HitPoints++;
						   			if (tank3.HitPoints>=4) {
						   			tank3.TankBody.setCurrentTileIndex(1,4); 
						   			player3washit=false;
						   			tank3.isDEAD=true;
					 	   			putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY() , tile_nazi_tank, tank3.TankBody);
						   			}
						   	else {
					   			tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
					   		 player3washit=false;
					   		}
					 		         
									}
			 					
							}
						
						
					  	}//END IF BALL DETECT
				
				
				
				
				
				if (ball2 != null && ball2CanCollide==true ) {
					///check if Ball 2 has hit Ground zone :  
					if( ball2.collidesWith(ground)||ball2.collidesWith(ground_superior)) {
						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth() *2, ball2.getY()-ball2.getHeight() *2) ; 
						SoundExplosion();
						
						
						
		    			mEngine.runOnUpdateThread(new Runnable() { @Override
		    			public void run() {
		    			  ball_body2.setTransform(1000, 1000, 0);
		    			  ball2.setPosition(1000,1000);
		    			 }});
						 
						ball2CanCollide=true;
						
						}//END COLLIDE GROUND
					
					
					///check if Ball 2 has hit Tank 1 
					if (ball2.collidesWith(tank1.TankBody) ) {
						ball2CanCollide=false;
						player1washit=true;
			 			 ShotExplosion(ball2.getX()-ball2.getWidth() *2, ball2.getY()-ball2.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body2.setTransform(1000, 1000, 0);
				    			  ball2.setPosition(1000,1000);
				    			 }});
			 				
			 					ball2CanCollide=true;
			 					
			 					
			 					if (player1washit) {
			 						
			 						 // Armour takes the whole hit: the skirt is removed and
			 						 // HitPoints stay unchanged. The death check below still runs
			 						 // with the current value.
			 						 if (tank1.isArmoured==true) {
			 							 tank1.isArmoured=false;
								   		 
			 							mEngine.runOnUpdateThread(new Runnable() { @Override
						    			public void run() {
				    		   		   
				    		   			skirt.detachSelf();
				    		   			
				    		   			 }});
			 						 }
			 							
			 						 
			 						 else { 
				  			  tank1.HitPoints++;
						   			}
						   			
			 						 
			 						 // Damage rule: the fourth counted hit kills. Below 4, the
			 						 // frame row shown equals HitPoints, so 1, 2 and 3 show
			 						 // growing damage. Column 0 is the player's tank.
			 						 if (tank1.HitPoints>=4) {
						   			tank1.TankBody.setCurrentTileIndex(0,4);
						   			player1washit=false;
						   			tank1.isDEAD=true;
					 	   	    	putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
					 	   			
					
						   			}
						   			
						   	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		    player1washit=false;
					   		    }
					 		         
									}
			 					
							}
					  	}//END IF BALL2 DETECT
					
				
				if (ball3 != null && ball3CanCollide==true ) {
					///check if Ball 3 has hit Ground zone :  
					if( ball3.collidesWith(ground)||ball3.collidesWith(ground_superior)) {
						ball3CanCollide=false;
						ShotExplosion(ball3.getX()-ball3.getWidth() *2, ball3.getY()-ball3.getHeight() *2) ; 
						SoundExplosion();
						
						
						
		    			mEngine.runOnUpdateThread(new Runnable() { @Override
		    			public void run() {
		    			  ball_body3.setTransform(1000, 1000, 0);
		    			  ball3.setPosition(1000,1000);
		    			 }});
						 
						ball3CanCollide=true;
						
						}//END COLLIDE GROUND
					
					
					///check if Ball 3 has hit Tank 1 
					if (ball3.collidesWith(tank1.TankBody) ) {
						ball3CanCollide=false;
						player1washit=true;
			 			 ShotExplosion(ball3.getX()-ball3.getWidth() *2, ball3.getY()-ball3.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body3.setTransform(1000, 1000, 0);
				    			  ball3.setPosition(1000,1000);
				    			 }});
			 				
			 					ball3CanCollide=true;
			 					
			 					
			 					if (player1washit) {
			 						
			 						 if (tank1.isArmoured==true) {
			 							 tank1.isArmoured=false;
								   		 
			 							mEngine.runOnUpdateThread(new Runnable() { @Override
						    			public void run() {
				    		   		   
				    		   			skirt.detachSelf();
				    		   			
				    		   			 }});
			 						 }
			 							
			 						 
			 						 else { 
				  			  tank1.HitPoints++;
						   			}
						   			 
			 						 
			 						 if (tank1.HitPoints>=4) {
						   			tank1.TankBody.setCurrentTileIndex(0,4);
						   			player1washit=false;
						   			tank1.isDEAD=true;
					 	   	    	putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
					 	   			
					
						   			}
						   			
						   	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		    player1washit=false;
					   		    }
					 		         
									}
			 					
							}
					  	}//END IF BALL3 DETECT
					
				//================ check mine collide ! 
					
				
	       if (tank1CanCollide && tank1.TankBody.collidesWith(mine)) {
	    	tank1CanCollide=false;
	    	
	    	BombExplosion(mine.getX()-20,mine.getY()-50);
	    	SoundExplosion();
			
  			mEngine.runOnUpdateThread(new Runnable() { @Override
			public void run() {
				  mine.detachSelf();
				 }});
			
				// Armour absorbs the mine: only the skirt is lost. Without armour the tank dies at
				// once, whatever its HitPoints.
				if (tank1.isArmoured == true) { 
				   		   tank1.isArmoured=false;
					   	   
					   		 
							mEngine.runOnUpdateThread(new Runnable() { @Override
			    			public void run() {
	    		   		   
	    		   			skirt.detachSelf();
	    		   		   tank1CanCollide=false; 
	    		   		 
	    		   			}});
					   	   
					   		 
					}
					
				else { 
					tank1.TankBody.setCurrentTileIndex(0,4);
		   			player1washit=false;
		   			tank1.isDEAD=true;
	   	    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
	   			
		   			}
		   		    
	    }
	
	
       //================ check Rock 1 Collision  
       if (tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody)) {
    	tank1CanCollidewithRock1=false; 
    	
    	RockExplosion(rock1.getX()-10f,rock1.getY()+5f);
		
		  
		mEngine.runOnUpdateThread(new Runnable() { @Override
			public void run() {
			 
				rock1.setPosition(rock1.getX(), -200);      }});
		
		    	if (tank1.isArmoured == true) { 
				   		   tank1.isArmoured=false;
					   	   
					   		 
							mEngine.runOnUpdateThread(new Runnable() { @Override
			    			public void run() {
	    		   		   
	    		   			skirt.detachSelf();
	    		   		    
	    		   			
	    		   		    // In the armoured case the flag is set true here as well as after the
	    		   		    // branch, so it ends up true either way.
	    		   		    tank1CanCollidewithRock1=true; 
	    		   			
	    		   			 }});
					   	   
					    }
				else { 
					
					   tank1.HitPoints++;
					 
					   if (tank1.HitPoints>=4) {
					   			tank1.TankBody.setCurrentTileIndex(0,4);
					   			player1washit=false;
					   			tank1.isDEAD=true; 
				 	   			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
						   			}
					   			
					   			 	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		    player1washit=false;
					   		    }
							   		    
		   			
		   			}
					
					
					tank1CanCollidewithRock1=true; 
		  }
		       
		     
			   //================ check Rock 2 Collision 
		       if (tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody)) {
		    	tank1CanCollidewithRock2=false; 
		    	
		    	RockExplosion(rock2.getX()-10,rock2.getY()+5);
		 		
	 			 
	 			mEngine.runOnUpdateThread(new Runnable() { @Override
				public void run() {
					 
					rock2.setPosition(rock2.getX(), -200);      }});
			
			
		    	if (tank1.isArmoured == true) { 
					   tank1.isArmoured=false;
						   	   
						   		 
								mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
		    		   		   
		    		   			skirt.detachSelf();
		    		   		   tank1CanCollidewithRock2=true; 
		    		   		 
		    		   			}});
						   	   
						   		 
						}
						
					else { 
						   tank1.HitPoints++;
						   if (tank1.HitPoints>=4) {
						   			tank1.TankBody.setCurrentTileIndex(0,4);
						   			player1washit=false;
						   			tank1.isDEAD=true;
					 	   			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
											
						   			}
						   	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		 player1washit=false;
					   		}
					 
		    		}
					
					tank1CanCollidewithRock2=true; 
		       }
		    	

				// These checks run every frame, so once a side is dead setDefeat or setVictory is
				// called on every later frame. Victory needs both enemy tanks dead.
				if (tank1.isDEAD) 
					setDefeat();
				
					if (tank2.isDEAD && tank3.isDEAD)
						setVictory();
			
					}
					}
	        		 
		      );		

		    	 
		    	 
		    	 
		    	 // Exactly 180 helper dots are created once and parked off screen at (-10,-10).
		    	 // Aimers must be empty on entry, because get(i) attaches the i-th entry and any
		    	 // leftovers would be attached again instead of the new ones.
		    	 for (int i=0; i < 180; i++) {  
		    			Aimers.add(new Sprite(-10,-10 ,tex_aimhelper.deepCopy()));    
		    			gameScene.attachChild(Aimers.get(i));}
					
				 
		    	 // The AI timer repeats every 6 s. tank2 fires at once and tank3 one second later
		    	 // through mHandler, so their shots do not start together.
		    	 gameScene.registerUpdateHandler(new TimerHandler(6 , true, new ITimerCallback() {
                         @Override
                         public void onTimePassed(final TimerHandler pTimerHandler) {
                        	 
                        	 
                        	 if (tank2.isAI==true ) {
                        	 if (tank2.HitPoints<4)
                        		 enemyFire();
                        	 }
                        	 
                        	 if (tank3.isAI==true ) {
                            	 if (tank3.HitPoints<4)
                            		  mHandler.postDelayed(shoot2, 1000);
                            	 }
                        	 
                         	}  })         
                        
                        );
		    	 
		    	 
		    	 // allow2shoot first runs 1 s after setup.
		    	 mHandler.postDelayed(allow2shoot, 1000);
				 
			  
			// The HUD is attached to the camera only after all its children exist.
			camera.setHUD(gameHUD);
			 
			
			
	}
	
	public void Map5() {
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// A parallax factor of 0 keeps this layer still, even though the background is given a
		// change rate of 5 per second.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));
	
		gameScene.setBackground(autoParallaxBackground);
		 // Shared by nuke and bomber target selection; each cancel button hides it again.
		 select_target = new ChangeableText(300,100,font,"Select Target Area :");
		 select_target.setColor(1, 0, 0);
		 gameHUD.attachChild(select_target);
		 select_target.setVisible(false);
			// The bomber cancel sits at the same spot as the nuke cancel below; both start hidden.
			cancel2 = new Sprite(680,90,tex_button_cancel){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						isBomberMode = false;
						select_target.setVisible(false);
						EnableForBomber();
						break;					
					}
					return true;
				}				
			};
			gameHUD.attachChild(cancel2);
			cancel2.setVisible(false);
	
		cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					
					break;
				}
				return true;
			}				
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
			skirt = new Sprite(0,0,tex_skirt);
			
			skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						// The skirt can be taken once per map; SkirtAllowed is not set back to
						// true in this class.
						if (SkirtAllowed)
						{
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);					
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
						}
						break;
					}
					return true;
				}				
			};
			// Tile 0 marks a power-up as available and tile 1 as used, both here and in the touch
			// handlers.
			if (SkirtAllowed)
				skirt_button.setCurrentTileIndex(0);
			else skirt_button.setCurrentTileIndex(1);
			
			gameHUD.attachChild(skirt_button);
			gameHUD.registerTouchArea(skirt_button);
			
			rocket_button = new AnimatedSprite(480, 15, tile_button_rocket){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						if (RocketAllowed)
						{
						// This only arms the next shot; at release the flag picks SoundRocket over
						// SoundShoot.
						canShootRocket = true;						
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
						}
						break;
					}
					return true;
				}				
			};
			if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
			else rocket_button.setCurrentTileIndex(1);
			gameHUD.attachChild(rocket_button);
			gameHUD.registerTouchArea(rocket_button);
			
			nuke_button = new AnimatedSprite(680, 15, tile_button_nuke){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						// NukeAllowed starts false, so this button does nothing unless another
						// part of the class enables it.
						if (NukeAllowed)				
						{AddTargetSelector();
						SoundAlarmStop();
						SoundAlarm();
					
				}
						break;
					}
			
					return true;
				}				
			};
			if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
			else nuke_button.setCurrentTileIndex(1);
			gameHUD.attachChild(nuke_button);
			gameHUD.registerTouchArea(nuke_button);
			
			bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						if (BomberAllowed)
						{AddTargetSelectorBomber();
					
					}
						break;
					
					}
					return true;
				}				
			};
			if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
			else bomber_button.setCurrentTileIndex(1);
			gameHUD.attachChild(bomber_button);
			gameHUD.registerTouchArea(bomber_button);
		    
			power_bar = new Sprite(20,10,tex_bar);
			gameHUD.attachChild(power_bar);
			power_shot = new Sprite(25,13,tex_bar_ball);
			gameHUD.attachChild(power_shot);
			
		    moveLeft = new Sprite(20,410,tex_moveLeft){
		    	@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						// Only motors 1 to 7 drive tank1's wheels. Positive speed rolls the tank
						// left and negative rolls it right.
						if (!tank1.isDEAD)
						{motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);}
				
						break;
						
					// Stopping is not gated on isDEAD, so lifting the finger always halts the
					// wheels.
					case TouchEvent.ACTION_UP:						
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						motor5.setMotorSpeed(0);
						motor6.setMotorSpeed(0);
						motor7.setMotorSpeed(0);
						break;
					}
					return true;
				}
		    };
		    gameHUD.attachChild(moveLeft);
		    gameHUD.registerTouchArea(moveLeft);
		    
		    moveRight = new Sprite(690,410,tex_moveRight){
		    	@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
						{motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);}
						;
						break;
					
					case TouchEvent.ACTION_UP:						
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						motor5.setMotorSpeed(0);
						motor6.setMotorSpeed(0);
						motor7.setMotorSpeed(0);						
						break;
					}
					return true;
				}
		    };
		    gameHUD.attachChild(moveRight);
		    gameHUD.registerTouchArea(moveRight);
		    
		    Reloading = new ChangeableText(50,60,font,"Reloading...");
		    gameHUD.attachChild(Reloading);
		    Reloading.setVisible(false);
		
			tank1 = new Tank("Player1",
					new AnimatedSprite(215, 190, tile_usa_tank.deepCopy()) {
						@Override
						public boolean onAreaTouched(
								final TouchEvent pSceneTouchEvent,
								final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionDown()) {
					
								// The launch anchor is offset from the touch-down point by +30 in
								// x and -30 in y. Velocity and power are both measured from this
								// anchor.
								px = pSceneTouchEvent.getX() + 30 ;
								py = pSceneTouchEvent.getY() - 30 ;
								isAimSpanning = true;
								if (isAimSpanning) {
								AimLine = new Line(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
								AimLine.setColor(1, 0, 0);
								
								gameScene.attachChild(AimLine);
								aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4 ,tex_aim);
								gameScene.attachChild(aim);
								
								// The move buttons are disabled while aiming so a drag across them
								// does not drive the tank. They are registered again on release.
								gameHUD.unregisterTouchArea(moveLeft);
							    gameHUD.unregisterTouchArea(moveRight);
							    
								};
							}
							  else if (pSceneTouchEvent.isActionMove()) {
								  // The power marker's x is the finger's distance from the anchor.
								  // Example: finger 60 left of and 80 below the anchor gives
								  // sqrt(3600 + 6400) = 100.
								  power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())*(py- pSceneTouchEvent.getY())), power_shot.getY());
								  if (isAimSpanning) {
		    					AimLine.setPosition(
		    							pSceneTouchEvent.getX(),
		    							pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7);
		    					aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4 );
		    					// The preview divides by 1.775 but the launch divides by 10, so
		    					// the previewed velocity is about 5.6 times the fired one.
		    					// Changing one divisor does not change the other.
		    					vx = (px - pSceneTouchEvent.getX()) / (float) 1.775;
		    					vy = (py - pSceneTouchEvent.getY()) / (float) 1.775;
		    					DrawTraject(px,py,vx,vy);
		    				}
		    			}
		    			else if (pSceneTouchEvent.isActionUp()) {
		    				vx = (px - pSceneTouchEvent.getX()) / (float) 10;
		    				vy = (py - pSceneTouchEvent.getY()) / (float) 10;
		    				System.out.println("VX =" + vx);
		    				System.out.println("VY =" + vy);
		    				// A shot fires only when dragged left of and below the anchor, so it
		    				// launches up and to the right. Example: finger at (px - 50, py + 40)
		    				// gives vx = 5 and vy = -4.
		    				if (vx > 0 && vy < 0 && canShoot) {
		    					if (canShootRocket)
		    					SoundRocket();
		    					else SoundShoot();
		    					addBall(px, py, vx, vy);
		    					// The muzzle flash sits three quarters along the tank's width, a
		    					// quarter of its height above the top.
		    					GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
		    					canShoot = false;
		    					Reloading.setVisible(true);
		    					
		    					// The tank stays untouchable until a shot is allowed again, so no
		    					// second aim can start during the reload.
		    					gameScene.unregisterTouchArea(tank1.TankBody);
		    					
		    				
		    				}
	    					// Touch events arrive outside the update thread, so detaching is
	    					// queued to run on the update thread rather than done here.
	    					if (AimLine != null) {
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										AimLine.detachSelf();
									}
								});
	    					}
	    					if (aim != null) {
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										aim.detachSelf();
									}
								});
	    					}
		    					power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
								power = 0;
			    				// allow2shoot is posted on every release, even one that fired
			    				// nothing.
			    				mHandler.postDelayed(allow2shoot, 5000);
		    				isAimSpanning = false;
		    				
							gameHUD.registerTouchArea(moveLeft);
							gameHUD.registerTouchArea(moveRight);
		    			}
						return true;
					}

				}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		// tank2 and tank3 have no touch handler; their last constructor flag differs from tank1's,
		// which the timer below reads as isAI.
		tank2 = new Tank ("Player2", 
				new AnimatedSprite(700,300,tile_nazi_tank.deepCopy()),false,false,false,true);
		// With a single argument, tile 1 is column 1, the enemy row 0 image. Elsewhere column 0 is
		// the player and row is the damage stage.
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		// No physics body or wheels are created for tank3 in this method, so it stays where it is
		// placed.
		tank3 = new Tank ("Player3", 
				new AnimatedSprite(700,232,tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);

		// Tank1's seven wheels are 15 px apart from x = 210 to 300. Tank2's four wheels are 20 px
		// apart from x = 710 to 770.
		Sprite wheel1 = new Sprite(210, 220, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(225, 220, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(240, 220, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(255, 220, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(270, 220, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(285, 220, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(300, 220, tex_wheel.deepCopy());
		
		Sprite wheel8 = new Sprite(710, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(730, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(750, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(770, 330, tex_wheel.deepCopy());
		
		// The rock starts at y = -500, above the view, so it falls in later than rock2.
		RockSprite rock1 = new RockSprite(450,-500,tex_rock);
		gameScene.attachChild(rock1);
		
		
		RockSprite rock2 = new RockSprite(330,0,tex_rock);
		gameScene.attachChild(rock2);
		
		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);
		
		Sprite ground_superior_light = new Sprite(0, 0, tex_ground_superior_light);
		gameScene.attachChild(ground_superior_light);
		
		Sprite ground_support = new Sprite(700, 275, tex_ground_support);
		gameScene.attachChild(ground_support);
		
		Sprite sandbag1 = new Sprite(550, 340, tex_sandbag);
		gameScene.attachChild(sandbag1);
		
		Sprite mine = new Sprite(150, 370, tex_mine);
		gameScene.attachChild(mine);
		
		// Attach order is draw order: tanks and wheels go after the terrain so they draw over it.
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);
		
		// A second light overlay is attached last so it draws over the tanks and wheels.
		Sprite ground_light = new Sprite(0, 0, tex_ground_superior_light);
		gameScene.attachChild(ground_light);
		
		/** Physics & Motors **/

		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);

		// Walls are only bottom, roof and left, each 2 px thick; the right edge has none.
		final Shape botton = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
		botton.setColor(0, 0, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		roof.setColor(0, 0, 0);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        
        gameScene.attachChild(botton);
        gameScene.attachChild(roof);
        gameScene.attachChild(left);
		// Registering the world on the scene is what steps the simulation each frame.
		this.gameScene.registerUpdateHandler(this.mPhysicsWorld);
		this.tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody,
				FIXTURE_DEF);
		// The connector copies body position and rotation to the sprite. The override also moves
		// the skirt to tank1's position while armour is on, without rotating it.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,
				tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
					if (tank1.isArmoured)
					{
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
				
			}
		});
		
		this.tank1_body.setUserData("tank1");
		this.tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,
				FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,
				tank2_body, true, true));
		
		this.wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));

		this.wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));

		this.wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));

		this.wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));
		this.wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));
		this.wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));
		this.wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true)); 
		this.wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,
				wheel8_body, true, true));
		this.wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9,
				wheel9_body, true, true));
		this.wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10,
				wheel10_body, true, true));
		this.wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11,
				wheel11_body, true, true));

		// Each joint pins a wheel to its hull at the wheel's centre. Torque is capped at 30, so
		// speed 7 is only reached when the load allows.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		// Configs 2 to 4 pair with wheels 4, 2 and 3. The order does not matter because all seven
		// motors always get the same speed.
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		
		// Motors 8 to 11 hold tank2's wheels; nothing in this method changes their speed from 0.
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body,
				wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body,
				wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30;
        
		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body,
				wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body,
				wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30;
		
		// Joints are created only after both bodies of each pair exist.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);	
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody,
				FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				xau_body, true, true));
		Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody,
				FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
				sandbag_body, true, true));
		
		// Hits are found by sprite overlap each frame, not by Box2D contact callbacks.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				DropNuke();
				DropBomb();
				//RocketExplosion
				if (rocket != null && rocketCanCollide){
					if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) || rocket.collidesWith(ground_support))
					{
						rocketCanCollide = false;
	
						ShotExplosion(rocket.getX()- rocket.getWidth() *2, rocket.getY() - rocket.getHeight() *2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000,1000,0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
					}
					if (rocket.collidesWith(tank2.TankBody)){
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()- rocket.getWidth() *2, rocket.getY() - rocket.getHeight() *2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000,1000,0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						
						if (player2washitbyrocket){
							// A rocket sets HitPoints to 5, past the death threshold of 4, so one
							// rocket kills. It also stops the AI timer, which only fires below 4.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							//TankDebri
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
							
						}
					}
					if (rocket.collidesWith(tank3.TankBody)){
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()- rocket.getWidth() *2, rocket.getY() - rocket.getHeight() *2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000,1000,0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						
						if (player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							//TankDebri
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
							
						}
					}
					
					
				}
				
				
				//NormalExplosion
				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(ground) || ball.collidesWith(ground_superior) || ball.collidesWith(ground_support)) {
						ballCanCollide = false;
						
						ShotExplosion(ball.getX()- ball.getWidth() *2, ball.getY() - ball.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});

						ballCanCollide = true;
					}
					if (ball.collidesWith(tank2.TankBody)) {
						
						ballCanCollide = false;
						player2washit = true;
						
						ShotExplosion(ball.getX()- ball.getWidth() *2, ball.getY() - ball.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});

						ballCanCollide = true;
						if (player2washit)
						{
							// A normal hit adds one point. Values 1 to 3 select that damage row of
							// the sprite sheet, and 4 or more marks the tank dead and shows the
							// wreck in row 4.
							tank2.HitPoints++;
						
							if (tank2.HitPoints >= 4)
							{
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;						
								//TankDebri
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
								
								}
							else
							{tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
							player2washit = false;}
						}
					}
					if (ball.collidesWith(tank3.TankBody)) {
						
						ballCanCollide = false;
						player3washit = true;
						
						ShotExplosion(ball.getX()- ball.getWidth() *2, ball.getY() - ball.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});

						ballCanCollide = true;
						if (player3washit)
						{
							tank3.HitPoints++;
						
							if (tank3.HitPoints >= 4)
							{
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;						
								//TankDebri
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
								
								}
							else
							{tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
							player3washit = false;}
						}
					}}
				if (ball2 != null && ball2CanCollide) {
					// Unlike ball and rocket, enemy shells are not tested against ground_support.
					if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)) {
						ball2CanCollide = false;
						
						ShotExplosion(ball2.getX()- ball2.getWidth() *2, ball2.getY() - ball2.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});

						ball2CanCollide = true;
					}
					if (ball2.collidesWith(tank1.TankBody)) {
						
						ball2CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball2.getX()- ball2.getWidth() *2, ball2.getY() - ball2.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});

						ball2CanCollide = true;
						if (player1washit)
						{
							// Armour absorbs the whole hit: the skirt is removed and no point is
							// added. The threshold check below then sees the unchanged count.
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {								
									@Override
									public void run() {
									skirt.detachSelf();										
									};
									
								});
							}
							else tank1.HitPoints++;
						
							if (tank1.HitPoints >= 4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;						
								//TankDebri
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								
								}
							else
							{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							player1washit = false;}
						}
					}}
				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(ground) || ball3.collidesWith(ground_superior)) {
						ball3CanCollide = false;
						
						ShotExplosion(ball3.getX()- ball3.getWidth() *2, ball3.getY() - ball3.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});

						ball3CanCollide = true;
					}
					if (ball3.collidesWith(tank1.TankBody)) {
						
						ball3CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball3.getX()- ball3.getWidth() *2, ball3.getY() - ball3.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});

						ball3CanCollide = true;
						if (player1washit)
						{
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {								
									@Override
									public void run() {
									skirt.detachSelf();										
									};
									
								});
							}
							else tank1.HitPoints++;
						
							if (tank1.HitPoints >= 4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;						
								//TankDebri
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								
								}
							else
							{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							player1washit = false;}
						}
					}}
					// tank1CanCollide is never set back to true, so the mine goes off only once.
					if (tank1CanCollide && tank1.TankBody.collidesWith(mine))
					{
						tank1CanCollide = false;
						BombExplosion(mine.getX()-20, mine.getY() - 50);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
							mine.detachSelf();		
							}
						});
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {								
								@Override
								public void run() {
								skirt.detachSelf();
								tank1CanCollide = false;
								};
								
							});
						}
						else {
						tank1.TankBody.setCurrentTileIndex(0,4);
						player1washit = false;
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
						}					

					}
					// The rock is moved to y = -200, above the view, and the check is skipped once
					// tank1 is dead.
					if (tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody) && !tank1.isDEAD)
					{
						tank1CanCollidewithRock1 = false;
						RockExplosion(rock1.getX()-10, rock1.getY()+5);
					
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
							rock1.setPosition(rock1.getX(), -200);			
							}
						});
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
						
							mEngine.runOnUpdateThread(new Runnable() {								
								@Override
								public void run() {
								skirt.detachSelf();
								tank1CanCollidewithRock1 = true;
								};
								
							});
						}
						else {
						tank1.HitPoints++;
						if (tank1.HitPoints >= 4)
						{
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
							tank1.isDEAD = true;						
							//TankDebri
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							
							}
						else{
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						player1washit = false;}
											
						}
						tank1CanCollidewithRock1 = true;
					}
					if (tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody) && !tank1.isDEAD)
					{
						tank1CanCollidewithRock2 = false;
						RockExplosion(rock2.getX()-10, rock2.getY()+5);
					
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
							rock2.setPosition(rock2.getX(), -200);			
							}
						});
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
						
							mEngine.runOnUpdateThread(new Runnable() {								
								@Override
								public void run() {
								skirt.detachSelf();
								tank1CanCollidewithRock2 = true;
								};
								
							});
						}
						else {
						tank1.HitPoints++;
						if (tank1.HitPoints >= 4)
						{
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
							tank1.isDEAD = true;						
							//TankDebri
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							
							}
						else{
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						player1washit = false;}
											
						}
						tank1CanCollidewithRock2 = true;
					}
					// These are checked every frame, so setDefeat and setVictory run again on each
					// frame the condition still holds.
					if (tank1.isDEAD)
					{
						setDefeat();
					}
					if (tank2.isDEAD && tank3.isDEAD)
					{
						setVictory();
					}
			}
		});
		
		// The 180 trajectory dots are made once and placed just outside the view at (-10, -10).
		// Each gets its own texture region copy.
		for(int i = 0; i < 180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}

		// Repeats every 6 seconds on the update thread. tank2 fires at once; tank3 fires 1 second
		// later through mHandler, so the two shots are staggered.
		gameScene.registerUpdateHandler(new TimerHandler(6,true, new ITimerCallback() {
			   @Override
		       public void onTimePassed(TimerHandler pTimerHandler) {
		                if (tank2.isAI && tank2.HitPoints < 4)
		                {enemyFire();}
		                if (tank3.isAI && tank3.HitPoints < 4)
		                {
		                	 mHandler.postDelayed(shoot2, 1000);
		                	
		                }
		         }
		    }));
		
		// The first shot is allowed 1 second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}
	
	/**
	 * Builds the whole map: background, HUD buttons, tanks, physics world, wheel motors, the
	 * per-frame collision handler and the enemy fire timer. Textures, font, gameScene, gameHUD,
	 * camera and mHandler must already exist.
	 */
	public void Map6()
	{
		AutoParallaxBackground Mine = new AutoParallaxBackground(0,0, 0, 5);
		// The background is placed so its bottom edge meets the bottom of the 480 px view. A 200
		// px tall image is drawn at y = 280.
		float he = CAMERA_HEIGHT - tex_mine_inside.getHeight();
		Sprite mine_inside = new Sprite(0, he, tex_mine_inside);
		Mine.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, mine_inside));
		gameScene.setBackground(Mine);
	
		
		//select target area
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// cancel2 ends bomber targeting and cancel ends nuke targeting. Both sit at (680,90) and
		// start hidden.
		cancel2 = new Sprite(680, 90, tex_button_cancel)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	isBomberMode = false;
			                		select_target.setVisible(false);
			                		EnableForBomber();
			                    break;
			                   }
			            return true;
			    }
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy())
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	SoundAlarmStop();
			                		isNukeMode = false;
			                		select_target.setVisible(false);
			                		EnableForNuke();
			                    break;
			                   }
			            return true;
			    }
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		skirt = new Sprite(0,0,tex_skirt);
		
		//skirt button
		skirt_button=new AnimatedSprite(380,15,tile_button_shield.deepCopy())
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	// The shield can be used once. SkirtAllowed turns false and
			                    	// the button shows tile 1, the used state.
			                    	if(SkirtAllowed)
			                    	{
			                    		tank1.isArmoured = true;
			                    		gameScene.attachChild(skirt);
			                    		SkirtAllowed = false;
			                    		skirt_button.setCurrentTileIndex(1);
			                    		SoundPutArmour();
			                    	}
			                    break;
			                  }
			            return true;
			    }
		};
		// Tile 0 means the power is still available and tile 1 means it is used or locked. Each
		// button's starting tile mirrors its flag.
		if(SkirtAllowed)
		skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		//rocket button
		rocket_button=new AnimatedSprite(480,15,tile_button_rocket)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	if(RocketAllowed)
			                    	{
			                    		// The rocket can also be used once. canShootRocket makes
			                    		// the next release play the rocket sound.
			                    		canShootRocket = true;
			                    		RocketAllowed = false;
			                    		rocket_button.setCurrentTileIndex(1);
			                    	}
			                    break;
			                  }
			            return true;
			    }
		};
		if(RocketAllowed)
		rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		//nuke button
		nuke_button=new AnimatedSprite(680,15,tile_button_nuke)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	// NukeAllowed starts false, so this button starts on tile 1
			                    	// and ignores touches until the flag is set elsewhere.
			                    	if(NukeAllowed)
			                    	{
			                    		AddTargetSelector();
			                    		SoundAlarmStop();
			                    		SoundAlarm();
			                    	}
			                    break;
			                  }
			            return true;
			    }
		};
		if(NukeAllowed)
		nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		//bomber_button
		bomber_button=new AnimatedSprite(580,15,tile_button_airstrike)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	if(BomberAllowed)
			                    	{
			                    		AddTargetSelectorBomber();
			                    	}
			                    break;
			                  }
			            return true;
			    }
		};
		if(BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
			else
				bomber_button.setCurrentTileIndex(1);

			gameHUD.attachChild(bomber_button);
			gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);
		
		
		moveLeft = new Sprite(20,410, tex_moveLeft)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
				 
			            switch(pSceneTouchEvent.getAction())
			            {
			            		
			                    case TouchEvent.ACTION_DOWN:
				                    		if(!tank1.isDEAD)
				                    		{
						                    		// Only motor1 to motor7, tank1's wheels, are driven.
						                    		// Positive speed moves left and negative moves
						                    		// right, and ACTION_UP stops them even after tank1
						                    		// is dead.
						                    		motor1.setMotorSpeed(7);
						    						motor2.setMotorSpeed(7);
						    						motor3.setMotorSpeed(7);
						    						motor4.setMotorSpeed(7);
						    						motor5.setMotorSpeed(7);
						    						motor6.setMotorSpeed(7);
						    						motor7.setMotorSpeed(7);
				                    		}
					                  break;
			                    case TouchEvent.ACTION_UP:
			                    	motor1.setMotorSpeed(0);
		    						motor2.setMotorSpeed(0);
		    						motor3.setMotorSpeed(0);
		    						motor4.setMotorSpeed(0);
		    						motor5.setMotorSpeed(0);
		    						motor6.setMotorSpeed(0);
		    						motor7.setMotorSpeed(0);
			                    break;
			                  }
			            return true;
			    }
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new Sprite(690,410, tex_moveRight)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			            
			                    case TouchEvent.ACTION_DOWN:
				                    	if(!tank1.isDEAD)
				                    	{	
				                    		motor1.setMotorSpeed(-7);
				    						motor2.setMotorSpeed(-7);
				    						motor3.setMotorSpeed(-7);
				    						motor4.setMotorSpeed(-7);
				    						motor5.setMotorSpeed(-7);
				    						motor6.setMotorSpeed(-7);
				    						motor7.setMotorSpeed(-7);
				                    	}
			                    break;
			                    case TouchEvent.ACTION_UP:
			                    	motor1.setMotorSpeed(0);
		    						motor2.setMotorSpeed(0);
		    						motor3.setMotorSpeed(0);
		    						motor4.setMotorSpeed(0);
		    						motor5.setMotorSpeed(0);
		    						motor6.setMotorSpeed(0);
		    						motor7.setMotorSpeed(0);
			                    break;
			                  }
			            return true;
			    }
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50,60,font,"Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		//the first tank
		tank1 = new Tank("Player1", new AnimatedSprite(15, 190,tile_usa_tank.deepCopy())
		{
				 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
						
 				            if(pSceneTouchEvent.isActionDown())
				            {
 				            	// The aim anchor is the touch point shifted 30 px right and 30 px
 				            	// up. All velocities are measured from it.
 				            	px = pSceneTouchEvent.getX()+30;
 				            	py = pSceneTouchEvent.getY()-30;
 				            	isAimSpanning = true;
			    				if(isAimSpanning)
			    				{
			    					AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth()
			    							, tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
			    					AimLine.setColor(1,0,0);
			    					gameScene.attachChild(AimLine);
			    					aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
				    				gameScene.attachChild(aim);
			    					// The move buttons stop taking touches while aiming, so a drag
			    					// across them does not drive the tank. They are registered
			    					// again on release.
			    					gameHUD.unregisterTouchArea(moveLeft);
			    					gameHUD.unregisterTouchArea(moveRight);
			    				}
 				            	
				            }
				            else if(pSceneTouchEvent.isActionMove())
				            {
				            	// The power marker's x becomes the finger's distance from the
				            	// anchor. Dragging 60 px left and 80 px down puts it at x = 100.
				            	power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
				            	
			    				if(isAimSpanning)
			    				{
			    					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth()
			    							, tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
			    					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
			    					// While dragging, the offset is divided by 1.775, but on
			    					// release it is divided by 10. So the preview uses velocities
			    					// about 5.6 times larger than the real shot. For example, a
			    					// 100 px drag gives a preview vx of 56.3 and a fired vx of 10.
			    					vx = (px- pSceneTouchEvent.getX())/1.775f;
									vy = (py - pSceneTouchEvent.getY())/1.775f;
			    					DrawTraject(px, py, vx,vy);
			    				}
				            }
				            else if(pSceneTouchEvent.isActionUp())
				            {
				            	vx = (px- pSceneTouchEvent.getX())/10.0f;
								vy = (py - pSceneTouchEvent.getY())/10.0f;

				            	
								System.out.println("VX ="+vx);
								System.out.println("VY ="+vy);
								
								
			            		// A shot fires only when vx > 0 and vy < 0. That means the finger
			            		// was released left of the anchor and below it, since scene y
			            		// grows downward, so the ball goes up and to the right. Any other
			            		// drag direction, or a release while reloading, fires nothing but
			            		// still runs the cleanup below.
			            		if(vx > 0 && vy <0 && canShoot)
								{
			            			if(canShootRocket)
			            				SoundRocket();
			            			else 
			            				SoundShoot();
									addBall(px, py, vx, vy);
									GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
									// Until reloading ends, canShoot blocks firing and tank1 is no
									// longer a touch area, so no new aim can start.
									canShoot = false;
									Reloading.setVisible(true);
									gameScene.unregisterTouchArea(tank1.TankBody);
								}
				            	
				            	
								
			    				if(AimLine!= null)
			    				{
			    					// Detaching is deferred to the update thread so the scene's
			    					// child list is only changed inside the engine's own update
			    					// pass.
			    					mEngine.runOnUpdateThread(new Runnable() {
										public void run() {
											AimLine.detachSelf();
										}
			    					});
			    				}
			    				
			    				if(aim != null)
			    				{
			    					mEngine.runOnUpdateThread(new Runnable() {
										public void run() {
											aim.detachSelf();
										}
			    					});
			    				}
				            	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				            	power = 0;
				            	// allow2shoot is posted 5 seconds after every release, including
				            	// drags that fired nothing.
				            	mHandler.postDelayed(allow2shoot, 5000);
				            	isAimSpanning = false;
				            	gameHUD.registerTouchArea(moveLeft);
		    					gameHUD.registerTouchArea(moveRight);
				            	
				            	
				            }
				            
				            
				            return true;
				    }
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		
		//the second tank
		tank2 = new Tank("Player2", new AnimatedSprite(700, 300, tile_nazi_tank.deepCopy()), false, false, false,true);
		// Tile column 0 is tank1's art and column 1 the enemy art. The row is the damage level,
		// and row 4 is the destroyed look.
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);

		//the third tank
		tank3 = new Tank("Player3", new AnimatedSprite(700, 207, tile_nazi_tank.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		
		
		//wheels of the first tank
		Sprite wheel1 = new Sprite(10, 223, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 223, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 223, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 223, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 223, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 223, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 223, tex_wheel.deepCopy());
		
		//wheels of the second tank
		Sprite wheel8 = new Sprite(710, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(730, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(750, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(770, 330, tex_wheel.deepCopy());
		
		//and a Rock
		RockSprite rock1 = new RockSprite(100, -500, tex_rock);
		gameScene.attachChild(rock1);
		
		//ground
		Sprite ground_superior = new Sprite(0,0,tex_ground_superior);
		 gameScene.attachChild(ground_superior);
		 
		 PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
         ground_superior.registerUpdateHandler(physicsHandler);
		
		Sprite ground = new Sprite(0,380,tex_ground);
		gameScene.attachChild(ground);
		
		Sprite ground_support = new Sprite(700,250, tex_ground_support);
		gameScene.attachChild(ground_support);
		 
		//destructible objects
		 Sprite sandbag1 = new Sprite(200, 355, tex_sandbag);
		 gameScene.attachChild(sandbag1);
		 
		 Sprite sandbag2 = new Sprite(160, 355, tex_sandbag_climb);
		 gameScene.attachChild(sandbag2);
		 
		 final Sprite mine = new Sprite(400, 370, tex_mine);
		 gameScene.attachChild(mine);
		

		//a gameScene must have all objects attached to it
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);
		//engine initialization
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		
	    // Only the bottom, top and left edges get static walls.
	    final Shape botton = new Rectangle(0,CAMERA_HEIGHT-2,CAMERA_WIDTH,2);
	    botton.setColor(0,0,0);
	    final Shape roof = new Rectangle(0,0,CAMERA_WIDTH,2);
	    roof.setColor(0,0,0);
	    final Shape left = new Rectangle(0,0,2,CAMERA_HEIGHT);
	    left.setColor(0,0,0);
	     
	    // Density 0 suits static bodies, which never move.
	    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    
		gameScene.attachChild(botton);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);
		gameScene.registerUpdateHandler(mPhysicsWorld);
		
		//tanks
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				// While armoured, the skirt sprite is moved to tank1's position after each physics
				// update, so it follows the tank.
				if(tank1.isArmoured)
				{
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
			});
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		
		//wheels
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		
		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));

		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
		
		// Each joint pins a wheel to its tank body at the wheel's centre. Speed 0 with torque up
		// to 30 makes idle wheels resist turning, so tank2's wheels on motor8 to motor11, never
		// driven here, act as brakes.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();

		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());

		MotorConfig1.enableMotor = true; //allow the joint to rotate
		MotorConfig1.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig1.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();

		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());

		MotorConfig2.enableMotor = true; //allow the joint to rotate
		MotorConfig2.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig2.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();

		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());

		MotorConfig3.enableMotor = true; //allow the joint to rotate
		MotorConfig3.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig3.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();

		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());

		MotorConfig4.enableMotor = true; //allow the joint to rotate
		MotorConfig4.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig4.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();

		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());

		MotorConfig5.enableMotor = true; //allow the joint to rotate
		MotorConfig5.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig5.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();

		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());

		MotorConfig6.enableMotor = true; //allow the joint to rotate
		MotorConfig6.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig6.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();

		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());

		MotorConfig7.enableMotor = true; //allow the joint to rotate
		MotorConfig7.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig7.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();

		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());

		MotorConfig8.enableMotor = true; //allow the joint to rotate
		MotorConfig8.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig8.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();

		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());

		MotorConfig9.enableMotor = true; //allow the joint to rotate
		MotorConfig9.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig9.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();

		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());

		MotorConfig10.enableMotor = true; //allow the joint to rotate
		MotorConfig10.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig10.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();

		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());

		MotorConfig11.enableMotor = true; //allow the joint to rotate
		MotorConfig11.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig11.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		// Joints are created only after every wheel and tank body exists in mPhysicsWorld.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
		
		//rigid bodies
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		
		
		Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body, true, true));
		
		// sandbag2 uses friction 0.9 instead of 0.5, giving the wheels a grippier surface to
		// climb.
		Body sandbag2_body = sandbag2climb(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_HEAVY_FRICTION);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		// This handler runs once per frame. Ground pieces, the mine and the rock have no bodies
		// here and are hit only by sprite overlap through collidesWith.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float onPassedTime)
			{
				
				DropNuke();
				DropBomb();
				if(rocket != null && rocketCanCollide)
				{
					if(rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) || rocket.collidesWith(ground_support))
					{
						rocketCanCollide = false;
						// The explosion is placed two projectile sizes up and left of the
						// projectile. For a 10 px ball at (300,200) it appears at (280,180).
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									// Spent projectiles are not destroyed but parked at
									// (1000,1000), outside the 800x480 view. There they stop
									// overlapping anything, and the same sprite and body are
									// reused for the next shot. The move is deferred to the update
									// thread.
									rocket_body.setTransform(1000,1000, 0);
									rocket.setPosition(1000,1000);
							}
						});
						rocketCanCollide = true;
					}
					
					if(rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									rocket_body.setTransform(1000,1000, 0);
									rocket.setPosition(1000,1000);
							}
						});
						rocketCanCollide = true;
						
						
						if(player2washitbyrocket)
						{
							tank2.HitPoints = 5;
							// A rocket hit always destroys: HitPoints is set to 5, above the
							// threshold of 4, so the enemy timer also stops firing for this tank.
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}
					
					if(rocket.collidesWith(tank3.TankBody))
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									rocket_body.setTransform(1000,1000, 0);
									rocket.setPosition(1000,1000);
							}
						});
						rocketCanCollide = true;
						
						
						if(player3washitbyrocket)
						{
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
					}
					
				}
				//for ball of tank1's fiery ball
				if(ball != null && ballCanCollide)
				{
					if(ball.collidesWith(ground) || ball.collidesWith(ground_superior) || ball.collidesWith(ground_support))
					{
						ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body.setTransform(1000,1000, 0);
									ball.setPosition(1000,1000);
							}
						});
						ballCanCollide = true;
					}
					
					if(ball.collidesWith(tank2.TankBody))
					{
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body.setTransform(1000,1000, 0);
									ball.setPosition(1000,1000);
							}
						});
						ballCanCollide = true;
						
						if(player2washit)
						{
							// Each ball hit adds one point. Tile row = hit count, so rows 1 to 3
							// show damage, and the fourth hit sets row 4, marks the tank dead and
							// leaves debris.
							tank2.HitPoints ++;
							if(tank2.HitPoints>=4)
							{
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
							else
							{
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
							player2washit = false;
							}
						}
					}
					
					if(ball.collidesWith(tank3.TankBody))
					{
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body.setTransform(1000,1000, 0);
									ball.setPosition(1000,1000);
							}
						});
						ballCanCollide = true;
						
						if(player3washit)
						{
							tank3.HitPoints ++;
							if(tank3.HitPoints>=4)
							{
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
							}
							else
							{
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit = false;
							}
						}
					}
				}	
				
				//for ball2 coming from tank2
				if(ball2 != null && ball2CanCollide)
				{
					// Enemy balls explode on ground and ground_superior only; ground_support is
					// not checked here, unlike tank1's ball and rocket.
					if(ball2.collidesWith(ground) || ball2.collidesWith(ground_superior))
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body2.setTransform(1000,1000, 0);
									ball2.setPosition(1000,1000);
							}
						});
						ball2CanCollide = true;
							
					}
					
					if(ball2.collidesWith(tank1.TankBody))
					{
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body2.setTransform(1000,1000, 0);
									ball2.setPosition(1000,1000);
							}
						});
						ball2CanCollide = true;
						
						if(player1washit)
						{
							// Armour absorbs exactly one hit. The skirt is removed and HitPoints
							// stays unchanged, so the tile row is set again to the current damage
							// level.
							if(tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
											skirt.detachSelf();
									}
								});
							}
							else
							tank1.HitPoints ++;
							
							if(tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				
				//for ball3 coming from tank3
				if(ball3 != null && ball3CanCollide)
				{
					if(ball3.collidesWith(ground) || ball3.collidesWith(ground_superior))
					{
						ball3CanCollide = false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body3.setTransform(1000,1000, 0);
									ball3.setPosition(1000,1000);
							}
						});
						ball3CanCollide = true;
							
					}
					
					if(ball3.collidesWith(tank1.TankBody))
					{
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body3.setTransform(1000,1000, 0);
									ball3.setPosition(1000,1000);
							}
						});
						ball3CanCollide = true;
						
						if(player1washit)
						{
							if(tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
											skirt.detachSelf();
									}
								});
							}
							else
							tank1.HitPoints ++;
							
							if(tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				
				
				if(tank1CanCollide && tank1.TankBody.collidesWith(mine))
				{
					tank1CanCollide = false;
					BombExplosion(mine.getX()-20, mine.getY()-50);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {
								mine.detachSelf();
						}
					});
					if(tank1.isArmoured)
					{
						tank1.isArmoured = false;
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									skirt.detachSelf();
									tank1CanCollide = false;
							}
						});
					}
					else
					{
						// Without armour the mine destroys tank1 outright, whatever its HitPoints.
						// With armour only the skirt is lost. tank1CanCollide stays false either
						// way, so the mine triggers once.
						tank1.TankBody.setCurrentTileIndex(0,4);
						player1washit = false;
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					}
				}
				
				
				// The rock is moved back to y = -200 at the same x, above the visible area, on the
				// update thread. Armour absorbs this hit the same way as a ball hit.
				if(tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody))
				{
					tank1CanCollidewithRock1 = false;
					RockExplosion(rock1.getX()-10, rock1.getY()+5);
					
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {
								rock1.setPosition(rock1.getX(), -200.0f);
						}
					});
					
					
					if(tank1.isArmoured)
					{
						tank1.isArmoured = false;
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock1 = true;
							}
						});
					}
					else
					{
						tank1.HitPoints ++;
						if(tank1.HitPoints>=4)
						{
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else
						{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}	
					tank1CanCollidewithRock1 = true;
				}
				
				// These checks run every frame, so once a side is dead setDefeat or setVictory is
				// called again on each update. Defeat is checked before victory, so if both happen
				// in one frame both are called.
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				
				
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}
			}
			public void reset() {
				
			}
		});
		
		//Aimers	
		for(int i=0; i<180; i++)
		{
		Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
		gameScene.attachChild(Aimers.get(i));
		}
				
		//and an update handler enemy
		gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
			
			public void onTimePassed(TimerHandler pTimerHandler) {

			if(tank2.isAI)
			{
				if(tank2.HitPoints<4)
				{	
					enemyFire();
				}
			}
			
			if(tank3.isAI)
			{
				if(tank3.HitPoints<4)
				{
					mHandler.postDelayed(shoot2, 1000);
				}
			}
				
			}
		}));
		
		// The first allow2shoot runs 1 second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is handed to the camera only after all its buttons and texts are attached.
		camera.setHUD(gameHUD);
	}
	
	
	/**
	 * Builds the whole map: HUD controls, three tanks, scenery, the physics world with its walls,
	 * the wheel motors, the per-frame hit handler and the enemy firing timer. gameScene, gameHUD,
	 * font, the textures, camera and mHandler must be set before this is called, because they are
	 * used without null checks.
	 */
	public void Map7(){
		// The clear colour is black and the parallax factor is 0, so the background layer stays
		// still. It sits flush with the bottom edge at y = 480 minus its height.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0,CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
		gameScene.setBackground(autoParallaxBackground);//|#__ Draw background_#|
		
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
			select_target
				.setColor(1.0f, 0.0f, 0.0f);
			gameHUD
			.attachChild(select_target);
			select_target.setVisible(false);
		
		// cancel2 ends bomber target selection and cancel ends nuke selection. Both sit at (680,
		// 90) and start hidden.
		cancel2 = new Sprite(680, 90,
				tex_button_cancel) {							
						
					@Override
					public boolean onAreaTouched(
							TouchEvent pAreaTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						switch (pAreaTouchEvent
								.getAction()) {
						case TouchEvent.ACTION_DOWN:						
								isBomberMode = false;
								select_target.setVisible(false);
								EnableForBomber();
												
							break;
						}
						return true;
					}
				};
		gameHUD.attachChild(cancel2);cancel2.setVisible(false);
		
		cancel = new Sprite(680, 90,tex_button_cancel.deepCopy()) {							
				
				@Override
				public boolean onAreaTouched(
						TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					switch (pAreaTouchEvent
							.getAction()) {
					case TouchEvent.ACTION_DOWN:						
							SoundAlarmStop();
							isNukeMode = false;
							select_target.setVisible(false);
							EnableForNuke();
											
						break;
					}
					return true;
				}
			};
	gameHUD.attachChild(cancel);cancel.setVisible(false);
		
		
		// The skirt is attached only when the shield button is used, and it is detached on the
		// first hit it absorbs.
		skirt = new Sprite(0,0, tex_skirt);
		skirt_button = new AnimatedSprite(
				380, 15, tile_button_shield.deepCopy()) {
							
							@Override
							public boolean onAreaTouched(
									TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								switch (pAreaTouchEvent
										.getAction()) {
								case TouchEvent.ACTION_DOWN:								
									// The shield can be used once. SkirtAllowed goes false and
									// tile 1 marks the button as spent.
									if (SkirtAllowed){
									tank1.isArmoured = true;
									gameScene.attachChild(skirt);
									SkirtAllowed = false;
									skirt_button.setCurrentTileIndex(1);
									SoundPutArmour();
									}
									break;
								}
								return true;
							}
						};
						// Tile 0 shows the button as available and tile 1 as spent, following the
						// initial allow flags.
						if (SkirtAllowed){skirt_button.setCurrentTileIndex(0);}
							else {skirt_button.setCurrentTileIndex(1);}
						gameHUD.attachChild(skirt_button);
						gameHUD.registerTouchArea(skirt_button);
						
				rocket_button = new AnimatedSprite(
								480, 15,tile_button_rocket) {
									
									@Override
									public boolean onAreaTouched(
											TouchEvent pAreaTouchEvent,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										switch (pAreaTouchEvent
												.getAction()) {
										case TouchEvent.ACTION_DOWN:		
																		
											// Arming the rocket only sets canShootRocket. The next
											// release picks the rocket sound from that flag.
											if (RocketAllowed){
											canShootRocket = true;
											RocketAllowed = false;
											rocket_button.setCurrentTileIndex(1);}
											break;
										}
										return true;
									}
								};
								if (RocketAllowed){rocket_button.setCurrentTileIndex(0);}
								else {rocket_button.setCurrentTileIndex(1);}
								gameHUD.attachChild(rocket_button);
								gameHUD.registerTouchArea(rocket_button);
						nuke_button = new AnimatedSprite(
						680, 15,tile_button_nuke) {
											
							@Override
							public boolean onAreaTouched(
									TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								switch (pAreaTouchEvent
										.getAction()) {
								case TouchEvent.ACTION_DOWN:	
									if (NukeAllowed){
										AddTargetSelector();
										SoundAlarmStop();
										SoundAlarm();
										}
										break;
								}
								return true;
							}
								};
						if (NukeAllowed){nuke_button.setCurrentTileIndex(0);}
						else {nuke_button.setCurrentTileIndex(1);}
						gameHUD.attachChild(nuke_button);
						gameHUD.registerTouchArea(nuke_button);
						bomber_button = new AnimatedSprite(
								580, 15,tile_button_airstrike) {
													
									@Override
									public boolean onAreaTouched(
											TouchEvent pAreaTouchEvent,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										switch (pAreaTouchEvent
												.getAction()) {
										case TouchEvent.ACTION_DOWN:
											if (BomberAllowed){AddTargetSelectorBomber();}										
												break;
										}
										return true;
									}
										};
								if (BomberAllowed){bomber_button.setCurrentTileIndex(0);}
								else {bomber_button.setCurrentTileIndex(1);}
								gameHUD.attachChild(bomber_button);
								gameHUD.registerTouchArea(bomber_button);
						
						
						power_bar = new Sprite(20,10, tex_bar);
						gameHUD.attachChild(power_bar);
						power_shot = new Sprite(25,13, tex_bar_ball);
						gameHUD.attachChild(power_shot);
						
						moveLeft = new Sprite(20,410, tex_moveLeft) {			
							@Override
							public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								switch (pAreaTouchEvent.getAction()) {
								case TouchEvent.ACTION_DOWN:								
									// Only tank1's seven motors are driven. The +7 here and the -7
									// on the right button are in radians per second.
									if (tank1.isDEAD == false){
									motor1.setMotorSpeed(7f);
									motor2.setMotorSpeed(7f);
									motor3.setMotorSpeed(7f);
									motor4.setMotorSpeed(7f);
									motor5.setMotorSpeed(7f);
									
									motor6.setMotorSpeed(7f);
									motor7.setMotorSpeed(7f);}
								break;
								// Release stops all seven motors even if tank1 died meanwhile, so
								// a dead tank never keeps driving.
								case TouchEvent.ACTION_UP:									
									motor1.setMotorSpeed(0f);
									motor2.setMotorSpeed(0f);
									motor3.setMotorSpeed(0f);
									motor4.setMotorSpeed(0f);
									motor5.setMotorSpeed(0f);
									motor6.setMotorSpeed(0f);
									motor7.setMotorSpeed(0f);
									break;
								}			
								return true;
							}
						};
						gameHUD.attachChild(moveLeft);
						gameHUD.registerTouchArea(moveLeft);
			
						moveRight = new Sprite(690,410, tex_moveRight) {			
							@Override
							public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								switch (pAreaTouchEvent.getAction()) {
								case TouchEvent.ACTION_DOWN:								
									if (tank1.isDEAD == false){
									motor1.setMotorSpeed(-7f);
									motor2.setMotorSpeed(-7f);
									motor3.setMotorSpeed(-7f);
									motor4.setMotorSpeed(-7f);
									motor5.setMotorSpeed(-7f);
									
									motor6.setMotorSpeed(-7f);
									motor7.setMotorSpeed(-7f);}
								break;
								case TouchEvent.ACTION_UP:				
									motor1.setMotorSpeed(0f);
									motor2.setMotorSpeed(0f);
									motor3.setMotorSpeed(0f);
									motor4.setMotorSpeed(0f);
									motor5.setMotorSpeed(0f);
									motor6.setMotorSpeed(0f);
									motor7.setMotorSpeed(0f);
									break;
								}			
								return true;							
							}
						};
						gameHUD.attachChild(moveRight);
						gameHUD.registerTouchArea(moveRight);
						Reloading = new ChangeableText(50, 60, font, "Reloading...");
						gameHUD.attachChild(Reloading);Reloading.setVisible(false);
						
						// tank1's sprite doubles as the aiming control. On down, the anchor (px,
						// py) is the touch point shifted 30 right and 30 up. Dragging away from it
						// sets power and direction. Release fires only when the drag ends left of
						// and below the anchor (vx > 0, vy < 0) and canShoot is true.
						tank1 = new Tank("Player1", new AnimatedSprite(15,190, tile_usa_tank.deepCopy()){
							@Override
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (pSceneTouchEvent.isActionDown()) {
									px = pSceneTouchEvent.getX()+30;
									py = pSceneTouchEvent.getY()-30;
									// isAimSpanning is set just before being tested, so the line
									// and sight are always created on a down.
									isAimSpanning = true;	
									if (isAimSpanning){
									AimLine = new Line(pSceneTouchEvent.getX(), 
											pSceneTouchEvent.getY(),
											tank1.TankBody.getX()+tank1.TankBody.getWidth(), 
											tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
									AimLine.setColor(1, 0, 0);
									gameScene.attachChild(AimLine);
									aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, 
											tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
									gameScene.attachChild(aim);	
									// The move buttons are unregistered while aiming so a drag
									// across them does not drive the tank. They are registered
									// again on release.
									gameHUD.unregisterTouchArea(moveLeft);
									gameHUD.unregisterTouchArea(moveRight);}								
							}else if (pSceneTouchEvent.isActionMove()) {	
								
								// power_shot's x becomes the raw drag distance from the anchor,
								// not an offset from its start at 25. A drag of 60 left and 60
								// down puts it at about 84.9.
								power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+
										(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
								
								
								if (isAimSpanning){
								AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
										tank1.TankBody.getX()+tank1.TankBody.getWidth(),										 
										tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
								aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, 
										tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
								// The preview divides the drag by 1.775, while the shot at release
								// divides it by 10, so changing one scale does not change the
								// other. Example: anchor (130, 170) with the finger at (70, 230)
								// gives a preview velocity of (33.8, -33.8) and a shot velocity of
								// (6.0, -6.0).
								vx = (px - pSceneTouchEvent.getX())/1.775f;
								vy = (py - pSceneTouchEvent.getY())/1.775f;
								DrawTraject(px, py, vx, vy);								
								}								
								}else if (pSceneTouchEvent.isActionUp()) {									
									vx = (px - pSceneTouchEvent.getX())/10;
									vy = (py - pSceneTouchEvent.getY())/10;
									System.out.println("VX ="+vx);
									System.out.println("VY ="+vy);
									if (vx > 0 && vy < 0 && canShoot != false){
										if (canShootRocket){SoundRocket();
										}else {SoundShoot();}
										
										addBall(px,py,vx,vy);
										GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
												tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);										
										canShoot = false;
										Reloading.setVisible(true);
										// After firing, tank1 is taken out of the scene's touch
										// areas, so no new aim can start until it is registered
										// again.
										gameScene.unregisterTouchArea(tank1.TankBody);
									}
									// Detaching is queued to the update thread rather than done
									// inside the touch callback, so the scene graph changes only
									// between update passes.
									if (AimLine != null){
									mEngine.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											AimLine.detachSelf();
										}
									});
									}if (aim != null){
										mEngine.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												aim.detachSelf();
											}
										});
										
									}
									// The power marker returns to its start position and power
									// resets to 0 on every release.
									power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());									
									power = 0;						
									// allow2shoot is posted on every release, whether or not a
									// shot was fired.
									mHandler.postDelayed(allow2shoot,5000);
									isAimSpanning = false;
									gameHUD.registerTouchArea(moveLeft);
									gameHUD.registerTouchArea(moveRight);
								}
								return true;
			
							}					
						}, false, false, true, false);
						// The tile column picks the side, 0 for tank1 and 1 for the enemies. Later
						// the row gives the damage level, with row 4 as destroyed.
						tank1.TankBody.setCurrentTileIndex(0);
						
			
						tank2 = new Tank("Player2", new AnimatedSprite(700,300, tile_nazi_tank.deepCopy()), false
								, false, false, true);
						tank2.TankBody.setCurrentTileIndex(1);	
						gameScene.attachChild(tank2.TankBody);
						
						
						// tank3 gets no physics body or wheels, so it stays at (700, 207) and is
						// only ever tested by sprite overlap.
						tank3 = new Tank("Player3", new AnimatedSprite(700,207, tile_nazi_tank.deepCopy()), false
								, false, false, true);
						tank3.TankBody.setCurrentTileIndex(1);
						
						// tank1's wheels sit 15 pixels apart from x 10 to 100. tank2's four wheels
						// sit 20 apart from x 710 to 770.
						Sprite wheel1 = new Sprite(10, 220,tex_wheel.deepCopy());	
						Sprite wheel2 = new Sprite(25, 220,tex_wheel.deepCopy());
						Sprite wheel3 = new Sprite(40, 220,tex_wheel.deepCopy());
						Sprite wheel4 = new Sprite(55, 220,tex_wheel.deepCopy());
						Sprite wheel5 = new Sprite(70, 220,tex_wheel.deepCopy());
						Sprite wheel6 = new Sprite(85, 220,tex_wheel.deepCopy());
						Sprite wheel7 = new Sprite(100, 220,tex_wheel.deepCopy());
						
						
						Sprite wheel8 = new Sprite(710, 330,tex_wheel.deepCopy());
						Sprite wheel9 = new Sprite(730, 330,tex_wheel.deepCopy());
						Sprite wheel10 = new Sprite(750, 330,tex_wheel.deepCopy());
						Sprite wheel11 = new Sprite(770, 330,tex_wheel.deepCopy());
						
						
						final RockSprite rock1 = new RockSprite(90, -500,tex_rock);	
						gameScene.attachChild(rock1);
						
						final RockSprite rock2 = new RockSprite(190, 0,tex_rock);	
						gameScene.attachChild(rock2);
						
						final RockSprite rock3 = new RockSprite(290, -900,tex_rock);	
						gameScene.attachChild(rock3);
						
						final Sprite ground_superior = new Sprite(0, 0,tex_ground_superior);
						gameScene.attachChild(ground_superior);
						final PhysicsHandler physicsHandler_ackerman = new PhysicsHandler(ground_superior);
						ground_superior.registerUpdateHandler(physicsHandler_ackerman);
						final Sprite ground = new Sprite(0, 380,tex_ground);
						gameScene.attachChild(ground);
						
						final Sprite ground_support = new Sprite(700, 250,tex_ground_support);
						gameScene.attachChild(ground_support);
						
						Sprite sandbag1 = new Sprite(550, 340,tex_sandbag);
						gameScene.attachChild(sandbag1);
						
						
						final Sprite mine = new Sprite(400, 370,tex_mine);
						gameScene.attachChild(mine);
						
						
						gameScene.attachChild(tank1.TankBody);
						gameScene.attachChild(tank3.TankBody);
						gameScene.attachChild(wheel1);
						gameScene.attachChild(wheel2);
						gameScene.attachChild(wheel3);
						gameScene.attachChild(wheel4);
						gameScene.attachChild(wheel5);
						gameScene.attachChild(wheel6);
						gameScene.attachChild(wheel7);
						gameScene.attachChild(wheel8);
						gameScene.attachChild(wheel9);
						gameScene.attachChild(wheel10);
						gameScene.attachChild(wheel11);
						
						
						
						// Gravity points along +y because screen y grows downward. The second
						// argument lets resting bodies sleep.
						mPhysicsWorld = new PhysicsWorld(new Vector2(0,
								SensorManager.GRAVITY_EARTH), true);		
												
						// Walls close only the bottom, top and left edges. Each is a 2-pixel strip
						// sized from the 800 × 480 camera.
						final Shape botton = new Rectangle(
								0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
						botton.setColor(0, 0, 0);
						final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
						roof.setColor(0, 0, 0);
						final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
						left.setColor(0, 0, 0);
						
						// Density 0 for the static walls, with 0.1 elasticity and 0.5 friction.
						final FixtureDef wallFixtureDef = PhysicsFactory
								.createFixtureDef(0, 0.1f, 0.5f);
						PhysicsFactory.createBoxBody(mPhysicsWorld, botton,
								BodyType.StaticBody, wallFixtureDef);
						PhysicsFactory.createBoxBody(mPhysicsWorld, roof,
								BodyType.StaticBody, wallFixtureDef);
						PhysicsFactory.createBoxBody(mPhysicsWorld, left,
								BodyType.StaticBody, wallFixtureDef);
						
						
						gameScene.attachChild(botton);
						gameScene.attachChild(roof);
						gameScene.attachChild(left);
						gameScene.registerUpdateHandler(mPhysicsWorld);
						
						
						
						tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
						// The connector is subclassed so the skirt follows tank1 on each physics
						// step, but only while isArmoured is true.
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
							@Override
							public void onUpdate(float pSecondsElapsed) {
								super.onUpdate(pSecondsElapsed);
								if (tank1.isArmoured != false){
									skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
								}
							}				
						});
						tank1_body.setUserData("tank1");
						
						tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,tank2_body , true, true));
						
						
						
						wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,wheel1_body , true, true));
						
						wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,wheel2_body , true, true));
						
						wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,wheel3_body , true, true));
						
						wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,wheel4_body , true, true));
						
						wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,wheel5_body , true, true));
						
						
						wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,wheel6_body , true, true));
						
						
						wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,wheel7_body , true, true));
						
						wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,wheel8_body , true, true));
						
						wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9,wheel9_body , true, true));
						
						wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10,wheel10_body , true, true));
						
						wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11,wheel11_body , true, true));
						
						
						
						RevoluteJointDef JointConfig1 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
						// The anchor is the wheel's own centre, so each wheel turns on its axle
						// while staying pinned to the hull. With the motor enabled at speed 0 and
						// torque capped at 30, the joint resists rolling, so the tank stays put
						// until a move button sets a speed.
						MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
						MotorConfig1.enableMotor = true;
						MotorConfig1.motorSpeed = 0;
						MotorConfig1.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig2 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
						// Motor numbers do not follow wheel numbers here: motor2 drives wheel4,
						// motor3 drives wheel2 and motor4 drives wheel3.
						MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
						MotorConfig2.enableMotor = true;
						MotorConfig2.motorSpeed = 0;
						MotorConfig2.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig3 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
						MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
						MotorConfig3.enableMotor = true;
						MotorConfig3.motorSpeed = 0;
						MotorConfig3.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig4 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
						MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
						MotorConfig4.enableMotor = true;
						MotorConfig4.motorSpeed = 0;
						MotorConfig4.maxMotorTorque = 30;
						
					
						
						RevoluteJointDef JointConfig5 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
						MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
						MotorConfig5.enableMotor = true;
						MotorConfig5.motorSpeed = 0;
						MotorConfig5.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig6 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
						MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
						MotorConfig6.enableMotor = true;
						MotorConfig6.motorSpeed = 0;
						MotorConfig6.maxMotorTorque = 30;
						
					
						RevoluteJointDef JointConfig7 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
						MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
						MotorConfig7.enableMotor = true;
						MotorConfig7.motorSpeed = 0;
						MotorConfig7.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig8 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
						MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
						MotorConfig8.enableMotor = true;
						MotorConfig8.motorSpeed = 0;
						MotorConfig8.maxMotorTorque = 30;
						
						RevoluteJointDef JointConfig9 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
						MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
						MotorConfig9.enableMotor = true;
						MotorConfig9.motorSpeed = 0;
						MotorConfig9.maxMotorTorque = 30;
						
						RevoluteJointDef JointConfig10 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
						MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
						MotorConfig10.enableMotor = true;
						MotorConfig10.motorSpeed = 0;
						MotorConfig10.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig11 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
						MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
						MotorConfig11.enableMotor = true;
						MotorConfig11.motorSpeed = 0;
						MotorConfig11.maxMotorTorque = 30;
						
						
						
						motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);							
						motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
						motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
						motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
						motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
						
						motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
						motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
						
						
						// Motors 8 to 11 join tank2's wheels and are never given a speed in this
						// method, so tank2 stays braked.
						motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
						motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
						motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
						motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
						
						
						
						// Only ground and sandbag1 get bodies here. ground_superior,
						// ground_support, the mine and the rocks are hit-tested purely by sprite
						// overlap in the frame handler.
						Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,xau_body , true, true));
						
						Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,sandbag_body , true, true));	
						
						
						
						
						// Runs once per frame on the update thread. Each projectile block sets its
						// CanCollide flag false and back to true within the same pass, so the flag
						// never skips a later frame. What keeps the next frame from counting the
						// same hit again is that the queued runnable has already parked the
						// projectile at (1000, 1000).
						gameScene.registerUpdateHandler(new IUpdateHandler() {
							@Override
							public void reset() {
					
								
							}
							
							@Override
							public void onUpdate(float pSecondsElapsed) {
								
								DropNuke();
								DropBomb();
								
								
								
								if (rocket != null){
								 if (rocketCanCollide == true){
									if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) ||
											rocket.collidesWith(ground_support)){
						    			rocketCanCollide =false;
						    			ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							// setTransform takes Box2D metres while setPosition
				    							// takes pixels, so the same 1000 means different
				    							// distances for the body and the sprite.
				    							rocket_body.setTransform(1000, 1000, 0);
				    							rocket.setPosition(1000,1000);
					    					}
					    				});								
						    			rocketCanCollide = true;
						    		}
									 if (rocket.collidesWith(tank2.TankBody)){
										 rocketCanCollide =false;
										 player2washitbyrocket = true;
										 ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
										 SoundExplosion();
										 mEngine.runOnUpdateThread(new Runnable() {
									    					@Override
									    					public void run() {
									    							rocket_body.setTransform(1000, 1000, 0);
									    							rocket.setPosition(1000,1000);
									    					}
									    				});
										 		rocketCanCollide = true;
										 		
										 if (player2washitbyrocket){	
											 // A rocket hit destroys at once. HitPoints jumps to
											 // 5, past the 4 threshold, which also keeps the
											 // firing timer's HitPoints < 4 check false for this
											 // tank.
											 tank2.HitPoints = 5;
											  tank2.TankBody.setCurrentTileIndex(1, 4);
											  player2washitbyrocket = false; tank2.isDEAD = true;
											  putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
										 }
									 }
									 if (rocket.collidesWith(tank3.TankBody)){
										 rocketCanCollide =false; 
										 player3washitbyrocket = true;
										 
										 ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
										 SoundExplosion();
										 mEngine.runOnUpdateThread(new Runnable() {
									    					@Override
									    					public void run() {
									    							rocket_body.setTransform(1000, 1000, 0);
									    							rocket.setPosition(1000,1000);
									    					}
									    				});
										 		rocketCanCollide = true;
										 if (player3washitbyrocket){
											 
											  tank3.HitPoints = 5;
											  tank3.TankBody.setCurrentTileIndex(1, 4);
											  player3washitbyrocket = false;
											  tank3.isDEAD = true;
											  putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
										 }
									 }
						    		}	}
						    	if (ball != null){
						    	if (ballCanCollide){	
						    	if (ball.collidesWith(ground) || ball.collidesWith(ground_superior) ||
						    			ball.collidesWith(ground_support)){
					    			ballCanCollide =false;
					    			ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
					    			SoundExplosion();
					    			mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body.setTransform(1000, 1000, 0);
			    							ball.setPosition(1000,1000);
				    					}
				    				});								
					    			ballCanCollide = true;
						    	}
						    	if (ball.collidesWith(tank2.TankBody)){
						    		ballCanCollide =false;
						    		player2washit = true;
						    		
						    		ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						    		SoundExplosion();
						    		mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body.setTransform(1000, 1000, 0);
			    							ball.setPosition(1000,1000);
				    					}
				    				});
						    		ballCanCollide = true;
						    		if (player2washit){
						    			tank2.HitPoints = tank2.HitPoints+1;
						    			// Each ball hit adds one to HitPoints, and the sprite row
						    			// follows it. Three hits show row 3; the fourth reaches 4,
						    			// which shows the destroyed row and marks the tank dead.
						    			if (tank2.HitPoints >= 4){
						    				tank2.TankBody.setCurrentTileIndex(1, 4);
						    				player2washit = false;
						    				tank2.isDEAD = true;
						    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						    			}
						    			else {tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
						    			player2washit = false;}						    			
						    		}
						    	}
						    	if (ball.collidesWith(tank3.TankBody)){
						    		ballCanCollide =false; 
						    		player3washit = true;
						    		
						    		ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						    		SoundExplosion();
						    		mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body.setTransform(1000, 1000, 0);
			    							ball.setPosition(1000,1000);
				    					}
				    				});
						    		ballCanCollide = true;
						    		if (player3washit){
						    			
						    			tank3.HitPoints = tank3.HitPoints+1;
						    			if (tank3.HitPoints >= 4){
						    				tank3.TankBody.setCurrentTileIndex(1, 4);
						    				player3washit = false;
						    				tank3.isDEAD = true;
						    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						    			}
						    			else {tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
						    			player3washit = false;}
						    		}
						    	}
						    	}}
						    	
								if (ball2 != null){
								 if (ball2CanCollide){
									// Enemy shells check only ground and ground_superior, not
									// ground_support, unlike the player's ball and rocket.
									if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)){
						    			ball2CanCollide =false; 
						    			ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							ball_body2.setTransform(1000, 1000, 0);
				    							ball2.setPosition(1000,1000);
					    					}
					    				});								
						    			ball2CanCollide = true;
						    		}
									if (ball2.collidesWith(tank1.TankBody)){
						    			ball2CanCollide =false;
						    			player1washit = true;
						    			
						    			ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							ball_body2.setTransform(1000, 1000, 0);
				    							ball2.setPosition(1000,1000);
					    					}
					    				});
						    			ball2CanCollide = true;
						    			
						    			if (player1washit){
						    				// Armour soaks one hit. The skirt is dropped and
						    				// HitPoints stays the same, though the tile is still
						    				// set to the current damage row below.
						    				if (tank1.isArmoured != false){
						    					tank1.isArmoured = false;
						    					mEngine.runOnUpdateThread(new Runnable() {
							    					@Override
							    					public void run() {
						    							skirt.detachSelf();						    								
							    					}
							    				});						    					
						    				}
						    				else tank1.HitPoints = tank1.HitPoints+1;
						    				
								    		if (tank1.HitPoints >= 4){
								    			tank1.TankBody.setCurrentTileIndex(0, 4);
								    			player1washit = false;
								    			tank1.isDEAD = true;
								    			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								    		}
								    		else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
								    		player1washit = false;}						    			
						    			}
							    		}
						    	}
								}
						    	
								if (ball3 != null){
								 if (ball3CanCollide){	
								if (ball3.collidesWith(ground) || ball3.collidesWith(ground_superior)){
					    			ball3CanCollide =false;
					    			ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					    			SoundExplosion();
					    			mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body3.setTransform(1000, 1000, 0);
			    							ball3.setPosition(1000,1000);
				    					}
				    				});								
					    			ball3CanCollide = true;
						    	}
								if (ball3.collidesWith(tank1.TankBody)){
					    			ball3CanCollide =false;
					    			player1washit = true;
					    			
					    			ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					    			SoundExplosion();
					    			mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body3.setTransform(1000, 1000, 0);
			    							ball3.setPosition(1000,1000);
				    					}
				    				});
					    			ball3CanCollide = true;
					    			
					    			if (player1washit){
					    				if (tank1.isArmoured != false){
					    					tank1.isArmoured = false;
					    					mEngine.runOnUpdateThread(new Runnable() {
						    					@Override
						    					public void run() {
					    							skirt.detachSelf();					    								
						    					}
						    				});					    				
					    				}
					    				else tank1.HitPoints = tank1.HitPoints+1;
					    				
							    		if (tank1.HitPoints >= 4){
							    			tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
							    			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							    		}
							    		else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
							    		player1washit = false;}						    			
					    			}
						    	}
								}}
						    	
						      	
								if (tank1CanCollide){
									// The mine triggers once, because tank1CanCollide is never set
									// back to true. Without armour it destroys tank1 outright
									// whatever its HitPoints; with armour it only strips the
									// skirt.
									if (tank1.TankBody.collidesWith(mine)){
						    			tank1CanCollide = false;	
						    			BombExplosion(mine.getX()-20, mine.getY()-50);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						mine.detachSelf();
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
				    					tank1.isArmoured = false;
				    					mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							skirt.detachSelf();
				    							tank1CanCollide = false;
					    					}
					    				});
				    					
				    				}
				    				else {
				    					tank1.TankBody.setCurrentTileIndex(0, 4);
						    			player1washit = false;
						    			tank1.isDEAD = true;
										putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
									}
						    	}
								}
						    	
						    	// A rock hit moves that rock to y = -200 and counts like a ball
						    	// hit, with armour absorbing it first. The flag is restored at the
						    	// end of the pass, so the same rock can hit again if it reaches
						    	// the tank again.
						    	if (tank1CanCollidewithRock1){
									if (rock1.collidesWith(tank1.TankBody)){
						    			tank1CanCollidewithRock1 = false;	
						    			RockExplosion(rock1.getX()-10, rock1.getY()+5);
						    			
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						rock1.setPosition(rock1.getX(), -200);
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
				    					tank1.isArmoured = false;
				    					mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							skirt.detachSelf();
				    							tank1CanCollidewithRock1 = true;
					    					}
					    				});
				    					
				    				}
				    				else {
				    					tank1.HitPoints = tank1.HitPoints+1;
				    					if (tank1.HitPoints >= 4){
					    					tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
											putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					    				}
					    				else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
					    				player1washit = false;}			    			
					    			
						    	}
						    	tank1CanCollidewithRock1 = true;
									}}
						    	
						    	if (tank1CanCollidewithRock2){
									if (rock2.collidesWith(tank1.TankBody)){
						    			tank1CanCollidewithRock2 = false;	
						    			RockExplosion(rock2.getX()-10, rock2.getY()+5);
						    			
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						rock2.setPosition(rock2.getX(), -200);
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
				    					tank1.isArmoured = false;
				    					mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							skirt.detachSelf();
				    							tank1CanCollidewithRock2 = true;
					    					}
					    				});
				    					
				    				}
				    				else {
				    					tank1.HitPoints = tank1.HitPoints+1;
				    					if (tank1.HitPoints >= 4){
					    					tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
											putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					    				}
					    				else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
					    				player1washit = false;}			    			
					    			
						    	}
						    	tank1CanCollidewithRock2 = true;
									}}
						    	
						    	if (tank1CanCollidewithRock3){
									if (rock3.collidesWith(tank1.TankBody)){
						    			tank1CanCollidewithRock3 = false;	
						    			RockExplosion(rock3.getX()-10, rock3.getY()+5);
						    			
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						rock3.setPosition(rock3.getX(), -200);
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
				    					tank1.isArmoured = false;
				    					mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							skirt.detachSelf();
				    							tank1CanCollidewithRock3 = true;
					    					}
					    				});
				    					
				    				}
				    				else {
				    					tank1.HitPoints = tank1.HitPoints+1;
				    					if (tank1.HitPoints >= 4){
					    					tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
							    			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					    				}
					    				else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
					    				player1washit = false;}			    			
					    			
						    	}
						    	tank1CanCollidewithRock3 = true;
									}}	  
								//LVL DESTROY
						    	if (tank1.isDEAD){setDefeat();}
						    	if (tank2.isDEAD && tank3.isDEAD){setVictory();}
							}
							});
						
						//Aimers
						 for (int i = 0; i < 180; i++){		    	 
					    		Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
					    		gameScene.attachChild(Aimers.get(i));
					    	}
						 
						//TIMER FOR BOTS FIRE
						    gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									if (tank2.isAI){
									if (tank2.HitPoints < 4){
									enemyFire();}
								}
									if (tank3.isAI){
										if (tank3.HitPoints < 4){
										mHandler.postDelayed(shoot2,1000);
									}
								
							}}}));					
							
						    // The first shot is allowed about 1 second after the map is built.
						    mHandler.postDelayed(allow2shoot, 1000);	    
							camera.setHUD(gameHUD);	
	}
		
		
					/** Builds the map 8 scene: HUD buttons, tanks, physics bodies and collision handling. */
			public void Map8() {
			
				/* Create the sprites and add them to the scene. */
				final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
				// A parallax factor of 0 keeps the background layer still, bottom-aligned to the
				// camera height.
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
				gameScene.setBackground(autoParallaxBackground);
			
				select_target  = new ChangeableText(300, 100, this.font, "Select Target Area :");
				select_target.setColor(1,0,0);
				gameHUD.attachChild(select_target);
				select_target.setVisible(false);
				cancel2 = new Sprite(680,90,tex_button_cancel){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							isBomberMode=false;
							select_target.setVisible(false);
							EnableForBomber();
							break;
						}
						return true;
					}
				};
				gameHUD.attachChild(cancel2);
				cancel2.setVisible(false);
				
				cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							SoundAlarmStop();
							isNukeMode=false;
							select_target.setVisible(false);
							EnableForNuke();
							break;
						}
						return true;
					}
				};
				gameHUD.attachChild(cancel);
				cancel.setVisible(false);
				skirt= new Sprite(0,0,tex_skirt);
				skirt_button = new AnimatedSprite(380, 15,tile_button_shield.deepCopy()){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	// The shield can be used once. SkirtAllowed is cleared, and the skirt
			            	// then follows the tank in the connector below.
			            	if(SkirtAllowed){
			            	tank1.isArmoured=true;
			            	gameScene.attachChild(skirt);
			            	SkirtAllowed=false;
			            	skirt_button.setCurrentTileIndex(1);
			            	SoundPutArmour();
			            	
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				// Tile 0 means the weapon is available and tile 1 means it is used up. The button
				// reflects the flag as it stood on entering the scene.
				if(SkirtAllowed)
					skirt_button.setCurrentTileIndex(0);
				else
					skirt_button.setCurrentTileIndex(1);
				gameHUD.attachChild(skirt_button);
				gameHUD.registerTouchArea(skirt_button);
				
				rocket_button = new AnimatedSprite(480, 15,tile_button_rocket){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	// This only arms the next shot as a rocket. The shot itself is fired
			            	// when the tank's aim drag is released.
			            	if(RocketAllowed){
			            	canShootRocket=true;
			            	RocketAllowed=false;
			            	rocket_button.setCurrentTileIndex(1);
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				if(RocketAllowed)
					rocket_button.setCurrentTileIndex(0);
				else
					rocket_button.setCurrentTileIndex(1);
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				nuke_button = new AnimatedSprite(680, 15,tile_button_nuke){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	if(NukeAllowed){
			            	
			            	AddTargetSelector();
			            	SoundAlarmStop();
			            	SoundAlarm();
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				if(NukeAllowed)
					nuke_button.setCurrentTileIndex(0);
				else
					nuke_button.setCurrentTileIndex(1);
				gameHUD.attachChild(nuke_button);
				gameHUD.registerTouchArea(nuke_button);
				
				bomber_button = new AnimatedSprite(580, 15,tile_button_airstrike){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	if(BomberAllowed){
			            		AddTargetSelectorBomber();
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				if(BomberAllowed)
					bomber_button.setCurrentTileIndex(0);
				else
					bomber_button.setCurrentTileIndex(1);
				gameHUD.attachChild(bomber_button);
				gameHUD.registerTouchArea(bomber_button);
				
				
				power_bar = new Sprite(20, 10, tex_bar);
				gameHUD.attachChild(power_bar);
				power_shot = new Sprite(25, 13, tex_bar_ball);
				gameHUD.attachChild(power_shot);
				moveLeft = new Sprite(20,410,tex_moveLeft){
					
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch(pAreaTouchEvent.getAction())
						{
						case TouchEvent.ACTION_DOWN:
							if(!tank1.isDEAD){
							// All seven wheel motors get the same speed so the wheels turn
							// together. Positive 7 moves the tank left, and -7 in moveRight moves
							// it right.
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);	
							motor4.setMotorSpeed(7);
							motor5.setMotorSpeed(7);	
							motor6.setMotorSpeed(7);
							motor7.setMotorSpeed(7);	
							}
							break;
						// The motors stop on release even when the tank is dead, so a drive
						// started before death still ends.
						case TouchEvent.ACTION_UP:
							motor1.setMotorSpeed(0);
							motor2.setMotorSpeed(0);
							motor3.setMotorSpeed(0);	
							motor4.setMotorSpeed(0);
							motor5.setMotorSpeed(0);	
							motor6.setMotorSpeed(0);
							motor7.setMotorSpeed(0);	
							break;
						}
					return true;
					}
				};
				gameHUD.attachChild(moveLeft);
		        gameHUD.registerTouchArea(moveLeft);
				
		        moveRight = new Sprite(690,410,tex_moveRight){
					
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch(pAreaTouchEvent.getAction())
						{
						case TouchEvent.ACTION_DOWN:
							if(!tank1.isDEAD){
							motor1.setMotorSpeed(-7);
							motor2.setMotorSpeed(-7);
							motor3.setMotorSpeed(-7);	
							motor4.setMotorSpeed(-7);
							motor5.setMotorSpeed(-7);	
							motor6.setMotorSpeed(-7);
							motor7.setMotorSpeed(-7);	
							}
							break;
						case TouchEvent.ACTION_UP:
							motor1.setMotorSpeed(0);
							motor2.setMotorSpeed(0);
							motor3.setMotorSpeed(0);	
							motor4.setMotorSpeed(0);
							motor5.setMotorSpeed(0);	
							motor6.setMotorSpeed(0);
							motor7.setMotorSpeed(0);	
							break;
						}
					return true;
					}
				};
				gameHUD.attachChild(moveRight);
		        gameHUD.registerTouchArea(moveRight);
		        
		        
		        
		        Reloading= new ChangeableText(50, 60, this.font, "Reloading...");
				gameHUD.attachChild(Reloading);
				Reloading.setVisible(false);
				
		        /* Add the player tank on the left side. */
				
				tank1 =new Tank("Player1",new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						
						// The aim anchor sits 30 px right of and 30 px above the touch-down point.
						// Power and velocity are measured from this anchor, not from the finger's
						// start.
						px=pSceneTouchEvent.getX()+30;
						py=pSceneTouchEvent.getY()-30;
						
						isAimSpanning=true;		
						// isAimSpanning was set on the line above, so this branch always runs on
						// touch-down.
						if(isAimSpanning)
						{
							AimLine=new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
							tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
							AimLine.setColor(1, 0, 0);
							gameScene.attachChild(AimLine);
							
							aim =  new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
							gameScene.attachChild(aim);
							// The move buttons are disabled while aiming so the drag cannot also
							// drive the tank. They are registered again on release.
							gameHUD.unregisterTouchArea(moveLeft);
							gameHUD.unregisterTouchArea(moveRight);
						}
					} else if (pSceneTouchEvent.isActionMove()) {
						
						// The power marker's x is set to the finger's distance from the anchor.
						// Releasing at the touch-down point gives sqrt(30² + 30²) ≈ 42.4.
						power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()))
								+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), power_shot.getY());
						if(isAimSpanning)
						{
							
							AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
							tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
							aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							// The preview uses a divisor of 1.775, while the launch uses 10. A
							// finger 100 px left of the anchor previews vx ≈ 56.3 but fires with
							// vx = 10.
							vx = (px-pSceneTouchEvent.getX())/1.775f;
							vy = (py-pSceneTouchEvent.getY())/1.775f;
							DrawTraject(px,py,vx,vy);
							
							
						}
						
					} else if (pSceneTouchEvent.isActionUp()) {
					
						vx = (px-pSceneTouchEvent.getX())/10;
						vy = (py-pSceneTouchEvent.getY())/10;
						System.out.println("VX ="+vx);
						System.out.println("VY ="+vy);
						// A shot is fired only when vx > 0 and vy < 0, which means the finger
						// ended left of and below the anchor. The ball then leaves to the right
						// and upward, since scene y grows downward.
						if(vx>0 && vy<0 && canShoot)
						{
							if(canShootRocket)SoundRocket();
							else SoundShoot();
							addBall(px,py,vx,vy);
							
							GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							canShoot=false;
							Reloading.setVisible(true);
							// The tank stops taking touches after a shot. canShoot and Reloading
							// are left as they are here; the allow2shoot runnable posted below
							// runs 5000 ms later.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}
						
						// Detaching is deferred to the update thread instead of being done inside
						// this touch callback.
						if(AimLine!=null){
							mEngine.runOnUpdateThread(new Runnable() {
								
								public void run() {
									AimLine.detachSelf();
								}
							});
							}
							if(aim!=null){
								mEngine.runOnUpdateThread(new Runnable() {
									
									public void run() {
										aim.detachSelf();
									}
								});
								}

							// The power marker and power are reset on every release, whether or
							// not a shot was fired.
							power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
							power=0;
							mHandler.postDelayed(allow2shoot, 5000);
							isAimSpanning=false;
							gameHUD.registerTouchArea(moveLeft);
							gameHUD.registerTouchArea(moveRight);
					}
					
					return true;	
					}
				}
				,false,false,true,false);
					
				// The player uses tile column 0 and the enemies use column 1. Row 0 shows an
				// undamaged tank.
				tank1.TankBody.setCurrentTileIndex(0);
		        
				
				tank2 = new Tank("Player2",new AnimatedSprite(700, 335, tile_nazi_tank.deepCopy()),false,false,false,true);
				tank2.TankBody.setCurrentTileIndex(1);
				gameScene.attachChild(tank2.TankBody);
				
				tank3 = new Tank("Player3",new AnimatedSprite(700, 205, tile_nazi_tank.deepCopy()),false,false,false,true);
				tank3.TankBody.setCurrentTileIndex(1);
				
				tank4 = new Tank("Player4",new AnimatedSprite(700, 80, tile_nazi_tank.deepCopy()),false,false,false,true);
				tank4.TankBody.setCurrentTileIndex(1);
				
				Sprite wheel1 = new Sprite(10,220,tex_wheel.deepCopy());
				Sprite wheel2 = new Sprite(25,220,tex_wheel.deepCopy());
				Sprite wheel3 = new Sprite(40,220,tex_wheel.deepCopy());
				Sprite wheel4 = new Sprite(55,220,tex_wheel.deepCopy());
				Sprite wheel5 = new Sprite(70,220,tex_wheel.deepCopy());
				Sprite wheel6 = new Sprite(85,220,tex_wheel.deepCopy());
				Sprite wheel7 = new Sprite(100,220,tex_wheel.deepCopy());
				
				
				Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
				gameScene.attachChild(ground_superior);
				final PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
				ground_superior.registerUpdateHandler(physicsHandler);
			
				
				Sprite ground = new Sprite(0, 380, tex_ground);
				gameScene.attachChild(ground);
				
				Sprite ground_support = new Sprite(700, 250, tex_ground_support);
				gameScene.attachChild(ground_support);
				
				Sprite ground_support2 = new Sprite(700, 125, tex_ground_support);
				gameScene.attachChild(ground_support2);
				
				Sprite sandbag1 = new Sprite(650, 340, tex_sandbag);					
				gameScene.attachChild(sandbag1);
				
				gameScene.attachChild(tank1.TankBody);
				gameScene.attachChild(tank3.TankBody);
				gameScene.attachChild(tank4.TankBody);
				gameScene.attachChild(wheel1);
				gameScene.attachChild(wheel2);
				gameScene.attachChild(wheel3);
				gameScene.attachChild(wheel4);
				gameScene.attachChild(wheel5);
				gameScene.attachChild(wheel6);
				gameScene.attachChild(wheel7);
				

				// Gravity points along positive y because scene y grows downward.
				mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
				
				// Screen-edge rectangles are 2 px thick, built from the camera size.
				final Shape botton = new Rectangle(0,CAMERA_HEIGHT-2, CAMERA_WIDTH,2);
				botton.setColor(0,0,0);
				final Shape roof = new Rectangle(0,0, CAMERA_WIDTH,2);
				roof.setColor(0,0,0);
				final Shape left = new Rectangle(0,0, 2,CAMERA_HEIGHT);
				left.setColor(0,0,0);
				final Shape right = new Rectangle(CAMERA_WIDTH-2,0, 2,CAMERA_HEIGHT);
				right.setColor(0,0,0);
				// Density 0 is paired with static bodies, so the walls never move.
				final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
				PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
				PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
				PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
				gameScene.attachChild(botton);
				gameScene.attachChild(roof);
				gameScene.attachChild(left);
				gameScene.registerUpdateHandler(this.mPhysicsWorld);
				
				tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
				// The skirt sprite is moved to the tank on each physics update only while
				// tank1.isArmoured is true.
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
					@Override
					public void onUpdate(float pSecondsElapsed) {
						super.onUpdate(pSecondsElapsed);
						if(tank1.isArmoured){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
						}
						
					}
				});
				tank1_body.setUserData("tank1");
				wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
				
				wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
				
				wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
				
				wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
				
				wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
				
				wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
				
				wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
				
				//ghep xe vao ban xe
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig1=new RevoluteJointDef();
				// The anchor is at the wheel's centre so each wheel spins on its own axle against
				// the tank body. maxMotorTorque 30 limits how hard the motor can drive.
				MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
				MotorConfig1.enableMotor=true;
				MotorConfig1.motorSpeed=0;
				MotorConfig1.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig2=new RevoluteJointDef();
				MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
				MotorConfig2.enableMotor=true;
				MotorConfig2.motorSpeed=0;
				MotorConfig2.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig3=new RevoluteJointDef();
				MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
				MotorConfig3.enableMotor=true;
				MotorConfig3.motorSpeed=0;
				MotorConfig3.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig4=new RevoluteJointDef();
				MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
				MotorConfig4.enableMotor=true;
				MotorConfig4.motorSpeed=0;
				MotorConfig4.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig5=new RevoluteJointDef();
				MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
				MotorConfig5.enableMotor=true;
				MotorConfig5.motorSpeed=0;
				MotorConfig5.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig6=new RevoluteJointDef();
				MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
				MotorConfig6.enableMotor=true;
				MotorConfig6.motorSpeed=0;
				MotorConfig6.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig7=new RevoluteJointDef();
				MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
				MotorConfig7.enableMotor=true;
				MotorConfig7.motorSpeed=0;
				MotorConfig7.maxMotorTorque=30f;
				
				// The joints are created after every wheel body and tank1_body exist, because each
				// definition refers to both bodies.
				motor1=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
				motor2=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
				motor3=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
				motor4=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
				motor5=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
				motor6=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
				motor7=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
				
				
				final Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body,true,true));
				
				final Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body,true,true));
			
				
				gameScene.registerUpdateHandler(new IUpdateHandler() {

					public void reset() {
					}

					
					public void onUpdate(float pSecondsElapsed) {
						// DropNuke and DropBomb run first on every frame, before the projectile
						// collision checks.
						DropNuke();
						DropBomb();
						// Any ground piece stops the rocket. A tank hit is tested separately after
						// that, in the same frame.
						if (rocket != null && rocketCanCollide) {
							if ((rocket.collidesWith(ground))
									|| ((rocket.collidesWith(ground_superior)))
									|| (rocket.collidesWith(ground_support))
									|| ((rocket.collidesWith(ground_support2)))) {
								// The flag is cleared and restored within this same call, so the
								// rocket is tested again next frame. Only the deferred move keeps
								// the same hit from repeating.
								rocketCanCollide = false;
								
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										// The projectile is kept rather than destroyed. Body and
										// sprite are both moved to (1000, 1000), far outside the
										// 800x480 view, so they stop touching anything on screen.
										// The move is deferred to the next update-thread pass,
										// outside this handler's checks.
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
							}
							if ((rocket.collidesWith(tank2.TankBody))) {
								rocketCanCollide = false;
								player2washitbyrocket=true;
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
								if(player2washitbyrocket){
								// A rocket hit sets HitPoints straight to 5. That kills in one
								// shot and, being at least 4, also stops the 6 s fire timer for
								// this tank.
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket=false;
								tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
								}
							}
							if ((rocket.collidesWith(tank3.TankBody))) {
								rocketCanCollide = false;
								player3washitbyrocket=true;
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
								if(player3washitbyrocket){
									tank3.HitPoints=5;
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washitbyrocket=false;
									tank3.isDEAD=true;
									putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
									}
							}
							if ((rocket.collidesWith(tank4.TankBody))) {
								rocketCanCollide = false;
								player4washitbyrocket=true;
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
								if(player4washitbyrocket){
									tank4.HitPoints=5;
									tank4.TankBody.setCurrentTileIndex(1,4);
									player4washitbyrocket=false;
									tank4.isDEAD=true;
									putTankDebri(tank4.TankBody.getX(),tank4.TankBody.getY(),tile_nazi_tank,tank4.TankBody);
									}
							}
						}
						// ball is the player's shell, which hits the enemy tanks. ball2, ball3 and
						// ball4 hit only tank1.
						if (ball !=null  && ballCanCollide) {
							if ((ball.collidesWith(ground))
									|| ((ball.collidesWith(ground_superior)))
									|| (ball.collidesWith(ground_support))) {
								ballCanCollide = false;
								
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								ballCanCollide = true;
							}
							if ((ball.collidesWith(tank2.TankBody))) {
								ballCanCollide = false;
								player2washit=true;
								
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								
								if(player2washit){
									// Each ball hit adds one point. Points 1 to 3 select a damage
									// row in the enemy column (column 1). At 4 the tank is marked
									// dead and row 4, the wreck frame, is shown. For example,
									// three hits show row 3 and a fourth hit destroys the tank.
									tank2.HitPoints=tank2.HitPoints+1;
									if(tank2.HitPoints>=4){
									
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit=false;
									tank2.isDEAD=true;
									putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
									
									}else{
									
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
									player2washit=false;
									}
								}
								
								ballCanCollide = true;
							}
							if ((ball.collidesWith(tank3.TankBody))) {
								ballCanCollide = false;
								player3washit=true;
								
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								
								ballCanCollide = true;
								if(player3washit){
									tank3.HitPoints=tank3.HitPoints+1;
									if(tank3.HitPoints>=4){
									
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washit=false;
									tank3.isDEAD=true;
									putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
									
									}else{
									
									tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
									player3washit=false;
									}
								}
							}
							if ((ball.collidesWith(tank4.TankBody))) {
								ballCanCollide = false;
								player4washit=true;
							
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								
								ballCanCollide = true;
								if(player4washit){
									tank4.HitPoints=tank4.HitPoints+1;
									if(tank4.HitPoints>=4){
									
									tank4.TankBody.setCurrentTileIndex(1,4);
									player4washit=false;
									tank4.isDEAD=true;
									putTankDebri(tank4.TankBody.getX(),tank4.TankBody.getY(),tile_nazi_tank,tank4.TankBody);
									
									}else{
									
									tank4.TankBody.setCurrentTileIndex(1,tank4.HitPoints);
									player4washit=false;
									}
								}
							}
						}//ball1
						
						
						if (ball2 !=null  && ball2CanCollide) {
							if ((ball2.collidesWith(ground))
									|| ((ball2.collidesWith(ground_superior)))) {
								ball2CanCollide = false;
								
								ShotExplosion(ball2.getX()- ball2.getWidth()*2, ball2
										.getY()- ball2.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body2.setTransform(1000, 1000, 0);
										ball2.setPosition(1000, 1000);
									}
								});
								ball2CanCollide = true;
							}

							if ((ball2.collidesWith(tank1.TankBody))) {
								ball2CanCollide = false;
								player1washit=true;
							
								ShotExplosion(ball2.getX()- ball2.getWidth()*2, ball2
										.getY()- ball2.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body2.setTransform(1000, 1000, 0);
										ball2.setPosition(1000, 1000);
									}
								});
								ball2CanCollide = true;
								
								if(player1washit){
									
									// The shield absorbs one hit in place of a point: the skirt is
									// removed and HitPoints stays the same. An armoured player
									// tank therefore survives four hits and dies on the fifth.
									if(tank1.isArmoured){
										tank1.isArmoured=false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											
											public void run() {
												skirt.detachSelf();
											}
										});
										
									}else{
									tank1.HitPoints=tank1.HitPoints+1;
									}
									if(tank1.HitPoints>=4){
									
									// The player uses column 0 of the tile sheet, and the enemies
									// use column 1.
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
									}else{
										
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
									player1washit=false;
									}
								}
							}
						}
						//ball2
						
						
						if (ball3 !=null  && ball3CanCollide) {
							if ((ball3.collidesWith(ground))
									|| ((ball3.collidesWith(ground_superior)))) {
								ball3CanCollide = false;
							
								ShotExplosion(ball3.getX()- ball3.getWidth()*2, ball3
										.getY()- ball3.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body3.setTransform(1000, 1000, 0);
										ball3.setPosition(1000, 1000);
									}
								});
								ball3CanCollide = true;
							}

							if ((ball3.collidesWith(tank1.TankBody))) {
								ball3CanCollide = false;
								player1washit=true;
								
								ShotExplosion(ball3.getX()- ball3.getWidth()*2, ball3
										.getY()- ball3.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body3.setTransform(1000, 1000, 0);
										ball3.setPosition(1000, 1000);
									}
								});
								ball3CanCollide = true;
								
								if(player1washit){
									if(tank1.isArmoured){
										tank1.isArmoured=false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											public void run() {
												skirt.detachSelf();
											}
										});
									}else{
									tank1.HitPoints=tank1.HitPoints+1;
									}
									if(tank1.HitPoints>=4){
									
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									
									
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
									
									
									}else{
										
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
									player1washit=false;
									}
								}
							}
						}//ball3
					
						
						
						if (ball4 !=null  && ball4CanCollide) {
							if ((ball4.collidesWith(ground))
									|| ((ball4.collidesWith(ground_superior)))) {
								ball4CanCollide = false;
								
								ShotExplosion(ball4.getX()- ball4.getWidth()*2, ball4
										.getY()- ball4.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body4.setTransform(1000, 1000, 0);
										ball4.setPosition(1000, 1000);
									}
								});
								ball4CanCollide = true;
							}

							if ((ball4.collidesWith(tank1.TankBody))) {
								ball4CanCollide = false;
								player1washit=true;
							
								ShotExplosion(ball4.getX()- ball4.getWidth()*2, ball4
										.getY()- ball4.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body4.setTransform(1000, 1000, 0);
										ball4.setPosition(1000, 1000);
									}
								});
								ball4CanCollide = true;
								if(player1washit){
									if(tank1.isArmoured){
										tank1.isArmoured=false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											public void run() {
												skirt.detachSelf();
											}
										});
									}else{
									tank1.HitPoints=tank1.HitPoints+1;
									}
									if(tank1.HitPoints>=4){
									
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
									}else{
										
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
									player1washit=false;
									}
								}
							}
						}//ball4
						// check defeat
						if(tank1.isDEAD){
							// This is checked on every update, so setDefeat keeps being called for
							// as long as tank1 stays dead.
							setDefeat();
						}// check victory
						// Victory needs all three enemy tanks dead.
						if(tank2.isDEAD && tank3.isDEAD & tank4.isDEAD){
							setVictory();
						}
						
					}
				});
		
		
				// 180 trajectory dots are created once and parked off-screen at (-10, -10) until
				// they are positioned.
				for(int i=0;i<180;i++)
				{
					Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
					gameScene.attachChild(Aimers.get(i));
				}
				
				// This timer repeats every 6 s. tank2 fires at once, while tank3 and tank4 follow
				// 1 s and 3 s later, which staggers enemy shots. A tank with HitPoints of 4 or
				// more is skipped.
				gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
					
					public void onTimePassed(TimerHandler pTimerHandler) {

							if(tank2.isAI)
						{
							if(tank2.HitPoints<4)
							{
	                			enemyFire();
							}
						}


						if(tank3.isAI)
						{
							if(tank3.HitPoints<4)
							{
									mHandler.postDelayed(shoot2, 1000); //Wait 1 second before shooting

							}
						}
				
						if(tank4.isAI)
						{
									if(tank4.HitPoints<4)
									{
											mHandler.postDelayed(shoot3, 3000); //Wait 3 seconds before shooting

									}
						}
						
					}
				}));
			
				
				// The player's first shot is allowed by the runnable that runs 1 s after the scene
				// is built.
				mHandler.postDelayed(allow2shoot, 1000);  
				
				camera.setHUD(gameHUD);
			}

	/**
	 * Builds the whole level: HUD controls, tanks, terrain, physics bodies and joints, the
	 * per-frame hit handler and the enemy fire timer. gameScene, gameHUD, camera, font, the
	 * textures and mHandler must all be set before this is called.
	 */
	public void Map9() {

		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// Parallax factor 0 keeps the background still despite the auto speed of 5. The background
		// is bottom-aligned at y = 480 - its height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
		gameScene.setBackground(autoParallaxBackground);

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1,0 ,0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Leaving bomber target selection hides the prompt, and EnableForBomber is
					// called.
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();

					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		skirt = new Sprite(0, 0, tex_skirt);

		// One use per map: the first press arms tank1 and switches to tile 1. Later presses do
		// nothing while SkirtAllowed is false.
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (SkirtAllowed) {

						tank1.isArmoured = true;
						gameScene.attachChild(skirt);
						SkirtAllowed=false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;

				}
				return true;
			}
		};
		// The button's tile shows the flag's current value, so a spent ability appears spent when
		// the map is built again.
		if(SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);

		gameHUD.registerTouchArea(skirt_button);
		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// Arms a rocket for the next shot only. The tank1 release handler checks
						// canShootRocket to pick the sound.
						canShootRocket = true;
						RocketAllowed =false;
						rocket_button.setCurrentTileIndex(1);
					}


					break;

				}
				return true;
			}
		};
		if(RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);

		gameHUD.registerTouchArea(rocket_button);
		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();

						// The alarm is stopped before restarting so that repeated presses don't
						// layer copies of it.
						SoundAlarmStop();
						SoundAlarm();
						}
					break;

				}
				return true;
			}
		};
		if(NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15,
				tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed){
						AddTargetSelectorBomber();

						}
					break;

				}
				return true;
			}
		};
		if(BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);

		moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
						// Positive motor speed drives the tank left and negative drives it right.
						// All seven wheel motors are always set together, since each wheel is
						// jointed to the hull on its own.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
					break;

				// Stops all motors on release even when the tank is dead, so a held button can't
				// leave the wheels turning.
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);
					}
					break;

				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		tank1 = new Tank("Player1", new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The drag anchor is offset 30 px right and 30 px up from the press point.
					// Velocity and power are both measured from this anchor, not from the tank.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;

					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody
								.getY() - tank1.TankBody.getHeight() / 4, tex_aim);
						gameScene.attachChild(aim);
						// Driving is disabled while aiming and re-registered on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}

				} else if (pSceneTouchEvent.isActionMove()) {
					// The power marker's x is set to the raw distance from the anchor. A drag 60
					// px away puts it at x = 60, not 60 px right of its starting x of 25.
					power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent
							.getX()) * (px - pSceneTouchEvent.getX())
							+ (py - pSceneTouchEvent.getY())
							* (py - pSceneTouchEvent.getY())), power_shot
							.getY());
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY()
										- tank1.TankBody.getHeight() / 4);

						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}

				} else if (pSceneTouchEvent.isActionUp()) {
					// Launch velocity uses a divisor of 10, while the preview in the move branch
					// uses 1.775. For a drag of 100 px, the preview gets vx 56.3 and the launch
					// gets vx 10.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// Fires only when the release point is left of and below the anchor (screen y
					// grows downward), so the shot leaves rightward and upward. A release anywhere
					// else just clears the aim state.
					if (vx > 0 && vy < 0 && canShoot) {
						if (canShootRocket)
						SoundRocket();
						else
							SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4),tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						// Only one shot per reload: the tank stops taking touches and the
						// reloading text shows until allow2shoot runs.
						canShoot = false;
						Reloading.setVisible(true);
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
					// Detaching is deferred to the update thread so that the scene graph isn't
					// changed from the touch callback.
					if (AimLine != null)
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								AimLine.detachSelf();

							}
						});
					if (aim != null)
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								aim.detachSelf();

							}
						});
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					power = 0;

					// Posted on every release, whether or not a shot left, 5000 ms later.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}

				return true;
			}

		}, false, false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);

		tank2 = new Tank("Player2", new AnimatedSprite(700, 87, tile_nazi_gun.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);

		// Tanks 3 and 4 share one tiled texture, and an AnimatedSprite's current tile is stored in
		// its region. Each sprite therefore gets its own deepCopy so that damage frames set on one
		// tank don't show on the other.
		tank3 = new Tank("Player3", new AnimatedSprite(600, 255, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		tank4 = new Tank("Player4", new AnimatedSprite(700, 212, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank4.TankBody.setCurrentTileIndex(1);
		Sprite wheel1 = new Sprite(10, 223, tex_wheel.deepCopy());

		Sprite wheel2 = new Sprite(25, 223, tex_wheel.deepCopy());

		Sprite wheel3 = new Sprite(40, 223, tex_wheel.deepCopy());

		Sprite wheel4 = new Sprite(55, 223, tex_wheel.deepCopy());

		Sprite wheel5 = new Sprite(70, 223, tex_wheel.deepCopy());

		Sprite wheel6 = new Sprite(85, 223, tex_wheel.deepCopy());

		Sprite wheel7 = new Sprite(100, 223, tex_wheel.deepCopy());


		Sprite ground_superior = new Sprite(-250, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);

		Sprite ground = new Sprite(0, 390, tex_ground);
		gameScene.attachChild(ground);


		PixelPerfectSprite ramp = new PixelPerfectSprite(400, 290, tex_ramp);
		gameScene.attachChild(ramp);
		Sprite rampnext = new Sprite(600, 290, tex_rampnext);
		gameScene.attachChild(rampnext);

		Sprite ground_support = new Sprite(700, 250, tex_ground_support);
		gameScene.attachChild(ground_support);
		Sprite ground_support2 = new Sprite(700, 125, tex_ground_support);
		gameScene.attachChild(ground_support2);

		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		gameScene.attachChild(tank2.TankBody);
		gameScene.attachChild(tank4.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);


		// Gravity points along +y, which is downward in screen coordinates.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// Static walls are made for the bottom, top and left edges only; the right edge is open.
		Shape botton = new Rectangle(0,CAMERA_HEIGHT-2,CAMERA_WIDTH,2);
		botton.setColor(0f, 0f, 0f);

		Shape roof = new Rectangle(0f, 0f, CAMERA_WIDTH, 2f);
		roof.setColor(0f, 0f, 0f);

		Shape left = new Rectangle(0, 0, 2f, CAMERA_HEIGHT);
		left.setColor(0f, 0f, 0f);

		// Density 0 for the static wall fixtures, elasticity 0.1, friction 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);


		gameScene.attachChild(botton);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);
		gameScene.registerUpdateHandler(mPhysicsWorld);



		// tank1 is the only dynamic tank body, and tank3 is static. Tanks 2 and 4 get no physics
		// body, so hits on them are detected only through sprite collidesWith.
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing the sprite, this keeps the armour skirt on the tank each physics step
		// while isArmoured is set.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the player's tank
				if(tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			}
		});
		tank1_body.setUserData("tank1");


		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, tank3_body, true, true));

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true));

		// Each wheel is held to tank1_body by a revolute joint at the wheel's centre, with the
		// motor enabled at speed 0 and torque capped at 30. The numbering of MotorConfig and
		// wheels differs (MotorConfig2 drives wheel4), which doesn't matter while all motors get
		// equal speeds.
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef4 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef5 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef6 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef7 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef8 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		// Joints can only be created once both bodies exist in mPhysicsWorld.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);

		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				xau_body, true, true));


		Body ramp_body = sandbag2climb(mPhysicsWorld, ramp,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ramp,
				ramp_body, true, true));
		// Uses the 0.9-friction fixture, unlike the ground and the ramp.
		Body rampnext_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				rampnext, BodyType.StaticBody, FIXTURE_HEAVY_FRICTION);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rampnext,
				rampnext_body, true, true));

		// projectile collisions against terrain and tanks; spent shots are parked off-screen
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {

				DropNuke();
				DropBomb();
				if (rocket != null && rocketCanCollide) {

					if (rocket.collidesWith(ground)
							|| rocket.collidesWith(ground_superior)
							|| rocket.collidesWith(ground_support)
							|| rocket.collidesWith(ground_support2)
							|| rocket.collidesWith(ramp)
							|| rocket.collidesWith(rampnext)
							) {
						// The flag drops and is restored within this one call, while the parking
						// itself runs later on the update thread.
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;

					}
					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if (player2washitbyrocket) {
							// Any rocket hit kills at once: HitPoints jumps straight to 5 and row
							// 4 (the destroyed frame) is shown. Ball hits instead add damage one
							// at a time.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD=true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
						}
					}
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if (player3washitbyrocket) {
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD=true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank, tank3.TankBody);
						}
					}

					if (rocket.collidesWith(tank4.TankBody)) {
						rocketCanCollide = false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if (player4washitbyrocket) {
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1, 4);
							player4washitbyrocket = false;
							tank4.isDEAD=true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_tank, tank4.TankBody);
						}
					}
				}

				if (ball != null && ballCanCollide) {


					if (ball.collidesWith(ground)
							|| ball.collidesWith(ground_superior)
							|| ball.collidesWith(ground_support) || ball.collidesWith(ramp) || ball.collidesWith(rampnext)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;

					}
					if (ball.collidesWith(tank2.TankBody)) {
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if (player2washit) {

		                    // HitPoints counts damage upward from the constructor value. Column 1
		                    // holds the enemy frames and the row is the damage level. For example,
		                    // the third hit shows row 3, and the fourth reaches 4, shows row 4 and
		                    // marks the tank dead.
		                    tank2.HitPoints =tank2.HitPoints+1;
		                    if(tank2.HitPoints>=4){
		                    	tank2.TankBody.setCurrentTileIndex(1, 4);
		                    	player2washit = false;
		                    	tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
		                    }
		                    else{
		                    	tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
		                    	player2washit = false;
		                    }
						}
					}
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if (player3washit) {

		                    tank3.HitPoints =tank3.HitPoints+1;
		                    if(tank3.HitPoints>=4){
		                    	tank3.TankBody.setCurrentTileIndex(1, 4);
		                    	player3washit = false;
		                    	tank3.isDEAD=true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank, tank3.TankBody);
		                    }
		                    else{
		                    	tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
		                    	player3washit = false;
		                    }

						}
					}
					if (ball.collidesWith(tank4.TankBody)) {
						ballCanCollide = false;
						player4washit = true;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if (player4washit) {
		                    tank4.HitPoints =tank4.HitPoints+1;
		                    if(tank4.HitPoints>=4){
		                    	tank4.TankBody.setCurrentTileIndex(1, 4);
		                    	player4washit = false;
		                    	tank4.isDEAD=true;
								putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_tank, tank4.TankBody);
		                    }
		                    else{
		                    	tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
		                    	player4washit = false;
		                    }
						}
					}
				}

				if (ball2 != null && ball2CanCollide) {
					// Unlike the player's ball, enemy shells are not tested against ground_support
					// or ground_support2, so they don't explode on those pieces.
					if (ball2.collidesWith(ground)
							|| ball2.collidesWith(ground_superior)
							|| ball2.collidesWith(ramp) || ball2.collidesWith(rampnext)) {
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - (ball2.getWidth() * 2),
								ball2.getY() - (ball2.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;

					}
					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - (ball2.getWidth() * 2),
								ball2.getY() - (ball2.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;
						if (player1washit) {
							// An armoured player absorbs one enemy shell: the skirt is removed and
							// HitPoints stays as it was. The >= 4 check below still runs and only
							// refreshes the current frame.
							if(tank1.isArmoured)
							{
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
										}
									});

							}
							else
								tank1.HitPoints =tank1.HitPoints+1;
		                    if(tank1.HitPoints>=4){
		                    	tank1.TankBody.setCurrentTileIndex(0, 4);
		                    	player1washit = false;
		                    	tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
		                    }
		                    else{
		                    	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		                    	player1washit = false;
		                    }
						}
					}
				}
				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(ground)
							|| ball3.collidesWith(ground_superior)
							|| ball3.collidesWith(ramp) || ball3.collidesWith(rampnext)) {
						ball3CanCollide = false;
						ShotExplosion(ball3.getX() - (ball3.getWidth() * 2),
								ball3.getY() - (ball3.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;

					}

					if (ball3.collidesWith(tank1.TankBody)) {
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX() - (ball3.getWidth() * 2),
								ball3.getY() - (ball3.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;
						if (player1washit) {
							if(tank1.isArmoured)
							{
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
										}
									});

							}
							else
								tank1.HitPoints =tank1.HitPoints+1;
		                    if(tank1.HitPoints>=4){
		                    	tank1.TankBody.setCurrentTileIndex(0, 4);
		                    	player1washit = false;
		                    	tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
		                    }
		                    else{
		                    	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		                    	player1washit = false;
		                    }
						}
						}
				}
				if (ball4 != null && ball4CanCollide) {
					if (ball4.collidesWith(ground)
							|| ball4.collidesWith(ground_superior)
							|| ball4.collidesWith(ramp) || ball4.collidesWith(rampnext)) {
						ball4CanCollide = false;
						ShotExplosion(ball4.getX() - (ball4.getWidth() * 2),
								ball4.getY() - (ball4.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, 0);
								ball4.setPosition(1000, 1000);
							}
						});
						ball4CanCollide = true;

					}
					if (ball4.collidesWith(tank1.TankBody)) {
						ball4CanCollide = false;
						player1washit = true;
						ShotExplosion(ball4.getX() - (ball4.getWidth() * 2),
								ball4.getY() - (ball4.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, 0);
								ball4.setPosition(1000, 1000);
							}
						});
						ball4CanCollide = true;
						if (player1washit) {
							if(tank1.isArmoured)
							{
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
										}
									});

							}
							else
								tank1.HitPoints =tank1.HitPoints+1;
		                    if(tank1.HitPoints>=4){
		                    	tank1.TankBody.setCurrentTileIndex(0, 4);
		                    	player1washit = false;
		                    	tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
		                    }
		                    else{
		                    	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		                    	player1washit = false;
		                    }

						}
						}
				}

				// Checked every frame, so setDefeat is called on each update while tank1 stays
				// dead. The same applies to setVictory once all three enemies are dead.
				if (tank1.isDEAD) {
					setDefeat();
				}
				if (tank2.isDEAD&&tank3.isDEAD&tank4.isDEAD) {
					setVictory();
				}
			}
		});
		// A fixed pool of 180 aim-helper sprites, each with its own region copy, created at (-10,
		// -10) just outside the view.
		for (int i =0; i<180; i++)
		{
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		// Repeats every 6 s. Each living AI enemy fires with a stagger: tank2 at once, tank3 after
		// 1 s and tank4 after 3 s. A rocket kill sets HitPoints to 5, so the < 4 test also leaves
		// those tanks out.
		gameScene.registerUpdateHandler(new TimerHandler(6, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints < 4)
							enemyFire();
						if (tank3.isAI && tank3.HitPoints < 4)
							mHandler.postDelayed(shoot2, 1000);
						if (tank4.isAI && tank4.HitPoints < 4)
							mHandler.postDelayed(shoot3, 3000);

					}
				}));
		// The first allow2shoot comes 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// Set last, after every HUD child and touch area has been added.
		camera.setHUD(gameHUD);

	}
       
       
        public void Map10() {
                // A black fill with a change rate of 5 per second. Its single layer has parallax
                // factor 0, so it stays still, and the picture's bottom sits on the camera's
                // bottom edge.
                AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
                        0, 0, 0, 5);
                autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
                        0, new Sprite(0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));
                // First Layer of Background
               
                gameScene.setBackground(autoParallaxBackground);
               
                // Hidden until a nuke or bomber target is being chosen. The cancel buttons below
                // hide it again.
                select_target = new ChangeableText(300, 100, font, "Select Target Area :");
                select_target.setColor(1,0,0);
                gameHUD.attachChild(select_target);
                select_target.setVisible(false);
               
                // Cancel for bomber targeting, at the same spot as the nuke cancel. It leaves
                // bomber mode, hides the prompt and calls EnableForBomber.
                cancel2 = new Sprite(680,90, tex_button_cancel){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                isBomberMode= false;
                                select_target.setVisible(false);
                                EnableForBomber();
                                break;
                                }
                                return true;
                        }
                };
                gameHUD.attachChild(cancel2);
                cancel2.setVisible(false);
               
                // Cancel for nuke targeting. It also stops the alarm that the nuke button started.
                cancel = new Sprite(680,90, tex_button_cancel.deepCopy()){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                SoundAlarmStop();
                                isNukeMode = false;
                                select_target.setVisible(false);
                                EnableForNuke();
                                break;
                                }
                                return true;
                        }
                };
                gameHUD.attachChild(cancel);
                cancel.setVisible(false);
               
                skirt = new Sprite(0,0,tex_skirt);
                // One-shot armour. Tile 0 means available and tile 1 used. The starting tile is
                // read from SkirtAllowed, so the button matches whatever state the flag already
                // holds.
                skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (SkirtAllowed) {
                                tank1.isArmoured =true;
                                gameScene.attachChild(skirt);
                                SkirtAllowed = false;
                                skirt_button.setCurrentTileIndex(1);
                                SoundPutArmour();
                                }

                                break;
                                }
                                return true;
                                };
                };
                if (SkirtAllowed)
                skirt_button.setCurrentTileIndex(0);
                else
                skirt_button.setCurrentTileIndex(1);
                gameHUD.attachChild(skirt_button);
                gameHUD.registerTouchArea(skirt_button);
               
                // Arms a rocket for the next shot, once per RocketAllowed. While canShootRocket is
                // set, the release handler plays the rocket sound.
                rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (RocketAllowed) {
                                canShootRocket = true;
                                RocketAllowed = false;
                                rocket_button.setCurrentTileIndex(1);
                                }

                                break;
                                }
                                return true;
                                };
                };
                if (RocketAllowed)
                rocket_button.setCurrentTileIndex(0);
                else
                rocket_button.setCurrentTileIndex(1);
                gameHUD.attachChild(rocket_button);
                gameHUD.registerTouchArea(rocket_button);
               
                nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (NukeAllowed) {
                                AddTargetSelector();
                                // Stops any alarm still playing before starting it again.
                                SoundAlarmStop();
                                SoundAlarm();
                                }

                                break;
                                }
                                return true;
                                };
                };
                if (NukeAllowed)
                nuke_button.setCurrentTileIndex(0);
                else
                nuke_button.setCurrentTileIndex(1);
                gameHUD.attachChild(nuke_button);
                gameHUD.registerTouchArea(nuke_button);
               
                // BomberAllowed and NukeAllowed start false, so these buttons begin on tile 1 and
                // do nothing until the flags are set.
                bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (BomberAllowed)
                                AddTargetSelectorBomber();

                                break;
                                }
                                return true;
                                };
                };
                if (BomberAllowed)
                bomber_button.setCurrentTileIndex(0);
                else
                bomber_button.setCurrentTileIndex(1);
                gameHUD.attachChild(bomber_button);
                gameHUD.registerTouchArea(bomber_button);

                power_bar = new Sprite(20,10,tex_bar);
                gameHUD.attachChild(power_bar);

                power_shot = new Sprite(25, 13, tex_bar_ball);
                gameHUD.attachChild(power_shot);
               
                moveLeft = new Sprite(20,410,tex_moveLeft){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                        if (!tank1.isDEAD)
                                        {
                                        // All seven motors get the same speed, in radians per
                                        // second as Box2D joint motors use. moveRight uses the
                                        // opposite sign to turn the wheels the other way.
                                        motor1.setMotorSpeed(7);
                                        motor2.setMotorSpeed(7);
                                        motor3.setMotorSpeed(7);
                                        motor4.setMotorSpeed(7);
                                        motor5.setMotorSpeed(7);
                                        motor6.setMotorSpeed(7);
                                        motor7.setMotorSpeed(7);
                                        }
                                        break;
                                // Releasing stops the motors even if the tank died during the
                                // press.
                                case TouchEvent.ACTION_UP:
                                                motor1.setMotorSpeed(0);
                                                motor2.setMotorSpeed(0);
                                                motor3.setMotorSpeed(0);
                                                motor4.setMotorSpeed(0);
                                                motor5.setMotorSpeed(0);
                                                motor6.setMotorSpeed(0);
                                                motor7.setMotorSpeed(0);
                                                break;
                                }
                        return true;
                        }
                };
                gameHUD.attachChild(moveLeft);
                gameHUD.registerTouchArea(moveLeft);
               
                moveRight = new Sprite(690,410,tex_moveRight){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                        if (!tank1.isDEAD)
                                        {
                                        motor1.setMotorSpeed(-7);
                                        motor2.setMotorSpeed(-7);
                                        motor3.setMotorSpeed(-7);
                                        motor4.setMotorSpeed(-7);
                                        motor5.setMotorSpeed(-7);
                                        motor6.setMotorSpeed(-7);
                                        motor7.setMotorSpeed(-7);
                                        }
                                        break;
                                case TouchEvent.ACTION_UP:
                                                motor1.setMotorSpeed(0);
                                                motor2.setMotorSpeed(0);
                                                motor3.setMotorSpeed(0);
                                                motor4.setMotorSpeed(0);
                                                motor5.setMotorSpeed(0);
                                                motor6.setMotorSpeed(0);
                                                motor7.setMotorSpeed(0);
                                                break;
                                }
                        return true;
                        }
                };
                gameHUD.attachChild(moveRight);
                gameHUD.registerTouchArea(moveRight);
               
                Reloading = new ChangeableText(50,60,font,"Reloading...");
                gameHUD.attachChild(Reloading);
                Reloading.setVisible(false);
               
                // The player tank. Pressing on the hull starts an aim, dragging sets power and
                // direction, and releasing fires.
                tank1 = new Tank("Player1", new AnimatedSprite(15,190,tile_usa_tank.deepCopy()){

                                @Override
                                public boolean onAreaTouched(
                                                TouchEvent pSceneTouchEvent,
                                                float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                        // Always returns true, so every press, move and release on
                                        // the hull is consumed here.
                                        if (pSceneTouchEvent.isActionDown())
                                        {
                                        // The anchor sits 30 px right of and 30 px above the
                                        // finger, and all power and velocity values are measured
                                        // from it rather than from the touch point. For example, a
                                        // touch at (100, 200) gives an anchor of (130, 170).
                                        px = pSceneTouchEvent.getX() + 30;
                                        py = pSceneTouchEvent.getY() - 30;
                                        isAimSpanning = true;
                                                if (isAimSpanning)
                                                {
                                                        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+ tank1.TankBody.getHeight()/6);
                                                        AimLine.setColor(1,0,0);
                                                        gameScene.attachChild(AimLine);
                                                        aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY() - tank1.TankBody.getHeight()/4,tex_aim);
                                                        gameScene.attachChild(aim);
                                                        // The movement buttons are unregistered while
                                                        // aiming, so a drag across them cannot drive the
                                                        // tank. They are registered again on release.
                                                        gameHUD.unregisterTouchArea(moveLeft);
                                                        gameHUD.unregisterTouchArea(moveRight);
                                        }
                                        }
                                        else if (pSceneTouchEvent.isActionMove())
                                        {
                                        // The power marker's x becomes the straight-line drag
                                        // distance from the anchor, and its y stays where it is.
                                        // For example, with the anchor at (130, 170) and the
                                        // finger at (100, 210), dx = 30 and dy = 40, so x = 50.
                                        power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());
                                        if (isAimSpanning)
                                        {
                                        AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+ tank1.TankBody.getHeight()/7);
                                        aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
                                        // This velocity only feeds the DrawTraject preview. It is
                                        // recomputed on every move and replaced by the
                                        // divide-by-10 value on release.
                                        vx = (px-pSceneTouchEvent.getX())/1.775f;
                                        vy = (py-pSceneTouchEvent.getY())/1.775f;
                                        DrawTraject(px,py,vx,vy);
                                        }
                                        }
                                        else if (pSceneTouchEvent.isActionUp())
                                        {
                                        // The launch velocity divides the drag by 10, but the
                                        // preview during the drag divides by 1.775, so changing
                                        // one scale leaves the other untouched. For example, a 90
                                        // px drag gives vx = 9 here and about 50.7 in the preview.
                                        vx = (px-pSceneTouchEvent.getX())/10;
                                        vy = (py-pSceneTouchEvent.getY())/10;
                                        System.out.println("VX ="+vx);
                                        System.out.println("VY ="+vy);
                                        // A shot leaves only when the release lies left of and
                                        // below the anchor, which gives vx > 0 and vy < 0:
                                        // rightward and upward on screen, because y grows
                                        // downward. For example, with the anchor at (130, 170), a
                                        // release at (40, 260) gives vx = 9 and vy = -9 and fires.
                                        // A release on the anchor itself gives 0 and 0 and fires
                                        // nothing.
                                        if (vx> 0 && vy < 0 && canShoot)
                                        {
                                        if (canShootRocket)
                                        SoundRocket();
                                        else
                                        SoundShoot();
                                        addBall(px,py,vx,vy);
                                        GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
                                        canShoot = false;
                                        Reloading.setVisible(true);
                                        // After firing, the hull stops taking touches, so no new
                                        // aim can start until it is registered as a touch area
                                        // again. canShoot stays false in the meantime.
                                        gameScene.unregisterTouchArea(tank1.TankBody);
                                        }
                                        if (AimLine != null)
                                        {
                                        // Detaching is queued onto the update thread so the scene
                                        // graph is not changed while the engine is walking it.
                                        mEngine.runOnUpdateThread(new Runnable(){
                        public void run()
                        {
                                AimLine.detachSelf();
                        }
                });
                                        }
                                        if (aim != null)
                                        {
                mEngine.runOnUpdateThread(new Runnable(){
                        public void run()
                        {
                                aim.detachSelf();
                        }
                });
                                        }
                                        // The power marker goes back to where it was created, and
                                        // power to 0, ready for the next aim.
                                        power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
                                        power = 0;
                                    // allow2shoot is posted 5000 ms later on every release,
                                    // whether or not a shot was fired.
                                    mHandler.postDelayed(allow2shoot, 5000);
                                    isAimSpanning = false;
                                    gameHUD.registerTouchArea(moveLeft);
                                    gameHUD.registerTouchArea(moveRight);
                                        }
                                        return true;
                                }
                                                },false,false,true,false);
                tank1.TankBody.setCurrentTileIndex(0); // Start as usa tank
               
                tank2 = new Tank("Player2", new AnimatedSprite(700,335,tile_nazi_tank.deepCopy()),false,false,false,true);
                tank2.TankBody.setCurrentTileIndex(1); // Start as nazi tank
                // Children draw in attach order. tank2 is attached before the grounds and sandbag,
                // so those draw over it. Tanks 1, 3 and 4 are attached after them and draw on top.
                gameScene.attachChild(tank2.TankBody);
               
                tank3 = new Tank("Player3", new AnimatedSprite(700,205,tile_nazi_tank.deepCopy()),false,false,false,true);
                tank3.TankBody.setCurrentTileIndex(1); // Start as nazi tank
               
                tank4 = new Tank("Player4", new AnimatedSprite(700,80,tile_nazi_tank.deepCopy()),false,false,false,true);
                tank4.TankBody.setCurrentTileIndex(1); // Start as nazi tank
               
                // Seven wheels sit 15 px apart, from x 10 to 100, at y 220, just under the hull
                // placed at (15, 190).
                final Sprite wheel1 = new Sprite(10,220, tex_wheel.deepCopy());
                final Sprite wheel2 = new Sprite(25,220, tex_wheel.deepCopy());
                final Sprite wheel3 = new Sprite(40,220, tex_wheel.deepCopy());
                final Sprite wheel4 = new Sprite(55,220, tex_wheel.deepCopy());
                final Sprite wheel5 = new Sprite(70,220, tex_wheel.deepCopy());
                final Sprite wheel6 = new Sprite(85,220, tex_wheel.deepCopy());
                final Sprite wheel7 = new Sprite(100,220, tex_wheel.deepCopy());
               
                // Rocks start above or at the top edge at staggered heights of -500, 0 and -900.
                final Sprite rock1 = new RockSprite(90, -500, tex_rock);
                gameScene.attachChild(rock1);
                final Sprite rock2 = new RockSprite(190, 0, tex_rock);
                gameScene.attachChild(rock2);
                final Sprite rock3 = new RockSprite(290, -900, tex_rock); 
                gameScene.attachChild(rock3);
               
                final Sprite ground_superior = new Sprite(-400, 0, tex_ground_superior);
                gameScene.attachChild(ground_superior);
               
                // PhysicsHandler moves ground_superior by whatever velocity it is given, and
                // nothing here sets one.
                PhysicsHandler physicshandler = new PhysicsHandler(ground_superior);
                ground_superior.registerUpdateHandler(physicshandler);
               
                final Sprite ground = new Sprite(0, 380, tex_ground);
                gameScene.attachChild(ground);
                
                final Sprite ground_support = new Sprite(700,250,tex_ground_support);
                gameScene.attachChild(ground_support);
               
                final Sprite ground_support2 = new Sprite(700,125,tex_ground_support);
                gameScene.attachChild(ground_support2);
                
                final Sprite sandbag1 = new Sprite(650,340,tex_sandbag);
                gameScene.attachChild(sandbag1);
               
                gameScene.attachChild(tank1.TankBody);
                gameScene.attachChild(tank3.TankBody);
                gameScene.attachChild(tank4.TankBody);
               
                gameScene.attachChild(wheel1);
                gameScene.attachChild(wheel2);
                gameScene.attachChild(wheel3);
                gameScene.attachChild(wheel4);
                gameScene.attachChild(wheel5);
                gameScene.attachChild(wheel6);
                gameScene.attachChild(wheel7);
               
                // Gravity is +9.81 on y, which points down the screen because y grows downward.
                // The world must exist before any of the body or joint calls below.
                mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
               
                // Only the bottom, the roof and the left edge get walls. Each is 2 px thick and
                // spans the 800 x 480 camera, and nothing bounds the right edge.
                final Rectangle botton = new Rectangle(0,CAMERA_HEIGHT - 2,CAMERA_WIDTH, 2);
                botton.setColor(0,0,0);
                final Rectangle roof = new Rectangle(0,0,CAMERA_WIDTH, 2);
                roof.setColor(0,0,0);
                final Rectangle left = new Rectangle(0,0,2, CAMERA_HEIGHT);
                left.setColor(0,0,0);
               
                // Density 0, elasticity 0.1 and friction 0.5. Static bodies ignore density.
                final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
                PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
                PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
                PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
               
                gameScene.attachChild(botton);
                gameScene.attachChild(roof);
                gameScene.attachChild(left);
               
                // Register a PhysicsWorld Update-Handler, so the scene is updated with the PhysicsWorld
                gameScene.registerUpdateHandler(mPhysicsWorld);
               
                // Create a Body for our first Tank
                tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
               
                // Physic Connector To Entity, So the simulated Body adjusts the Position of the Entity.
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                tank1.TankBody, tank1_body, true, true) {
                        // The skirt has no body of its own. While tank1 is armoured, it is moved
                        // to the hull's top-left corner on every physics update.
                        public void onUpdate(float pSecondsElapsed) {
                                super.onUpdate(pSecondsElapsed);
                               
                                if (Episode4.this.tank1.isArmoured)
                                {
                                        Episode4.this.skirt.setPosition(Episode4.this.tank1.TankBody.getX(),Episode4.this.tank1.TankBody.getY());
                                }
                        }
                });
         
                tank1_body.setUserData("tank1");
               
                wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel1,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,wheel1_body,true,true));
               
                wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel2,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,wheel2_body,true,true));
               
                wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel3,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,wheel3_body,true,true));
               
                wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel4,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,wheel4_body,true,true));
               
                wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel5,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,wheel5_body,true,true));
               
                wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel6,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,wheel6_body,true,true));
               
                wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel7,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,wheel7_body,true,true));
               
                RevoluteJointDef jointdef1 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
               
                // The anchor is the wheel's own centre, so the wheel turns about its axle on the
                // hull. maxMotorTorque 30 caps how hard the motor drives toward motorSpeed.
                MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
                MotorConfig1.enableMotor = true;
                MotorConfig1.motorSpeed = 0;
                MotorConfig1.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef2 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
               
                MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
                MotorConfig2.enableMotor = true;
                MotorConfig2.motorSpeed = 0;
                MotorConfig2.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef3 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
               
                MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
                MotorConfig3.enableMotor = true;
                MotorConfig3.motorSpeed = 0;
                MotorConfig3.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef4 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
               
                MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
                MotorConfig4.enableMotor = true;
                MotorConfig4.motorSpeed = 0;
                MotorConfig4.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef5 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
               
                MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
                MotorConfig5.enableMotor = true;
                MotorConfig5.motorSpeed = 0;
                MotorConfig5.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef6 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
               
                MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
                MotorConfig6.enableMotor = true;
                MotorConfig6.motorSpeed = 0;
                MotorConfig6.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef7 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
               
                MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
                MotorConfig7.enableMotor = true;
                MotorConfig7.motorSpeed = 0;
                MotorConfig7.maxMotorTorque = 30;
               
                // Joints are created only after both of their bodies exist. motor1 to motor7 drive
                // wheels 1, 4, 2, 3, 5, 6 and 7. Every motor always gets the same speed, so this
                // order does not change behaviour.
                motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
                motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
                motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
                motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
                motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
                motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
                motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
               
                final Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                ground, xau_body, true, true));
               
                final Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                sandbag1, sandbag_body, true, true));
               
                gameScene.registerUpdateHandler(new IUpdateHandler() {

                                @Override
                                public void reset() {
                                }

                                @Override
                                public void onUpdate(float pSecondsElapsed) {
                                        // This runs once per frame on the update thread. DropNuke
                                        // and DropBomb are called every frame, whether or not a
                                        // nuke or bomber is active.
                                        DropNuke();
                                        DropBomb();
                                       
                                        // Projectiles are not detached on impact. They are parked
                                        // at (1000, 1000) so the same sprite and body can be
                                        // reused. The park is queued with runOnUpdateThread, so
                                        // later checks in this same frame still see the projectile
                                        // where it hit, and one frame can count it against both
                                        // the ground and a tank.
                                        if (Episode4.this.rocket != null && rocketCanCollide)
                                        {
                                        if  (Episode4.this.rocket.collidesWith(ground) || Episode4.this.rocket.collidesWith(ground_superior)
                                                        || Episode4.this.rocket.collidesWith(ground_support)|| Episode4.this.rocket.collidesWith(ground_support2)) {
                                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                                }
                                        if (Episode4.this.rocket.collidesWith(tank2.TankBody)) {
                        player2washitbyrocket = true;
                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                            if (player2washitbyrocket)
                            {
                                // A rocket hit sets HitPoints to 5, past the kill threshold of 4,
                                // so one rocket wrecks the tank outright. The 6-second fire timer
                                // tests HitPoints < 4, so the wrecked tank also stops firing.
                                tank2.HitPoints = 5;
                                    // The two arguments are column and row of the tiled texture.
                                    // Column 1 is the nazi tank, the row is the damage stage, and
                                    // row 4 is the wrecked frame.
                                    tank2.TankBody.setCurrentTileIndex(1,4);
                                    player2washitbyrocket = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
                            }
                    }
                    if (Episode4.this.rocket.collidesWith(tank3.TankBody)) {
                        player3washitbyrocket = true;
                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                            if (player3washitbyrocket)
                            {
                            tank3.HitPoints = 5;
                            tank3.TankBody.setCurrentTileIndex(1,4);
                                    player3washitbyrocket = false;
                                    tank3.isDEAD = true;
                                    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
                            }
                    }
                    if (Episode4.this.rocket.collidesWith(tank4.TankBody)) {
                        player4washitbyrocket = true;
                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                            if (player4washitbyrocket)
                            {
                                tank4.HitPoints = 5;
                                    tank4.TankBody.setCurrentTileIndex(1,4);
                                    player4washitbyrocket = false;
                                    tank4.isDEAD = true;
                                    putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
                            }
                    }
                }
                                       
                                        if (Episode4.this.ball != null && ballCanCollide) {
                    if  (Episode4.this.ball.collidesWith(ground) || Episode4.this.ball.collidesWith(ground_superior)
                                || Episode4.this.ball.collidesWith(ground_support)) {
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                                        }

                    if (Episode4.this.ball.collidesWith(tank2.TankBody)) {
                        player2washit = true;
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                            if (player2washit) {
                            // Each shell hit adds one point. Rows 1 to 3 show the damage stage,
                            // and the fourth hit (HitPoints 4) wrecks the tank. For example,
                            // HitPoints 2 becomes 3 and shows row 3.
                            tank2.HitPoints ++;
                            if (tank2.HitPoints >= 4)
                            {
                                    tank2.TankBody.setCurrentTileIndex(1,4);
                                    player2washit = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
                            }
                            else
                            {
                                    tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
                                    player2washit = false;
                            }
                            }
                    }

                    if (Episode4.this.ball.collidesWith(tank3.TankBody)) {
                        player3washit = true;
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                            if (player3washit) {
                            tank3.HitPoints ++;
                            if (tank3.HitPoints >= 4)
                            {
                                    tank3.TankBody.setCurrentTileIndex(1,4);
                                    player3washit = false;
                                    tank3.isDEAD = true;
                                    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
                            }
                            else
                            {
                                    tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
                                    player3washit = false;
                            }
                            }
                    }
                   
                    if (Episode4.this.ball.collidesWith(tank4.TankBody)) {
                        player4washit = true;
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                            if (player4washit) {
                            tank4.HitPoints ++;
                            if (tank4.HitPoints >= 4)
                            {
                                    tank4.TankBody.setCurrentTileIndex(1,4);
                                    player4washit = false;
                                    tank4.isDEAD = true;
                                    putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
                            }
                            else
                            {
                                    tank4.TankBody.setCurrentTileIndex(1,tank4.HitPoints);
                                    player4washit = false;
                            }
                            }
                    }
                }
                                       
                                        // Enemy shells are checked only against the ground, the
                                        // upper ground and tank1.
                                        if (Episode4.this.ball2 != null && ball2CanCollide) {
                    if  (Episode4.this.ball2.collidesWith(ground) || Episode4.this.ball2.collidesWith(ground_superior)) {
                        ball2CanCollide = false;
                            ShotExplosion(Episode4.this.ball2.getX()-Episode4.this.ball2.getWidth()*2,Episode4.this.ball2.getY()-Episode4.this.ball2.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body2.setTransform(1000,1000,0);
                                        Episode4.this.ball2.setPosition(1000, 1000);
                                }
                            });
                        ball2CanCollide = true;
                                        }

                    if (Episode4.this.ball2.collidesWith(tank1.TankBody)) {
                        player1washit = true;
                        ball2CanCollide = false;
                            ShotExplosion(Episode4.this.ball2.getX()-Episode4.this.ball2.getWidth()*2,Episode4.this.ball2.getY()-Episode4.this.ball2.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body2.setTransform(1000,1000,0);
                                        Episode4.this.ball2.setPosition(1000, 1000);
                                }

                            });
                        ball2CanCollide = true;
                            if (player1washit) {
                            // The skirt takes the whole hit. It clears isArmoured and detaches the
                            // skirt instead of adding a point, and the tile is redrawn at the
                            // unchanged stage. Only one hit is absorbed, because the shield button
                            // sets SkirtAllowed to false after its first use.
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                            }
                                    });
                            }
                            else
                            tank1.HitPoints++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                    }
                }
               
                                        if (Episode4.this.ball3 != null && ball3CanCollide) {
                    if  (Episode4.this.ball3.collidesWith(ground) || Episode4.this.ball3.collidesWith(ground_superior)) {
                        ball3CanCollide = false;
                            ShotExplosion(Episode4.this.ball3.getX()-Episode4.this.ball3.getWidth()*2,Episode4.this.ball3.getY()-Episode4.this.ball3.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body3.setTransform(1000,1000,0);
                                        Episode4.this.ball3.setPosition(1000, 1000);
                                }

                            });
                        ball3CanCollide = true;
                                        }

                    if (Episode4.this.ball3.collidesWith(tank1.TankBody)) {
                        player1washit = true;
                        ball3CanCollide = false;
                            ShotExplosion(Episode4.this.ball3.getX()-Episode4.this.ball3.getWidth()*2,Episode4.this.ball3.getY()-Episode4.this.ball3.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body3.setTransform(1000,1000,0);
                                        Episode4.this.ball3.setPosition(1000, 1000);
                                }

                            });
                        ball3CanCollide = true;
                            if (player1washit) {
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                            }
                                    });
                            }
                            else
                            tank1.HitPoints++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                    }
                }
                                       
                                        if (Episode4.this.ball4 != null && ball4CanCollide) {
                    if  (Episode4.this.ball4.collidesWith(ground) || Episode4.this.ball4.collidesWith(ground_superior)) {
                        ball4CanCollide = false;
                            ShotExplosion(Episode4.this.ball4.getX()-Episode4.this.ball4.getWidth()*2,Episode4.this.ball4.getY()-Episode4.this.ball4.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body4.setTransform(1000,1000,0);
                                        Episode4.this.ball4.setPosition(1000, 1000);
                                }

                            });
                        ball4CanCollide = true;
                                        }

                    if (Episode4.this.ball4.collidesWith(tank1.TankBody)) {
                        player1washit = true;
                        ball4CanCollide = false;
                            ShotExplosion(Episode4.this.ball4.getX()-Episode4.this.ball4.getWidth()*2,Episode4.this.ball4.getY()-Episode4.this.ball4.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body4.setTransform(1000,1000,0);
                                        Episode4.this.ball4.setPosition(1000, 1000);
                                }

                            });
                        ball4CanCollide = true;
                            if (player1washit) {
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                            }
                                    });
                            }
                            else
                            tank1.HitPoints++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                    }
                }
                       
                                        // A rock hit on tank1 counts like a shell hit, under the
                                        // same skirt rule. Afterwards the rock is lifted to y =
                                        // -200, keeping its x.
                                        if(tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody)){
                                                tank1CanCollidewithRock1 = false;
                            RockExplosion(rock1.getX()-10,rock1.getY() +5);
                            mEngine.runOnUpdateThread(new Runnable()
                                                        {

                                                                public void run()
                                                                {
                                                                        rock1.setPosition(rock1.getX(),-200);
                                                                }

                                                        });
                                                if (tank1.isArmoured)
                                                {
                                                        tank1.isArmoured = false;
                                                        mEngine.runOnUpdateThread(new Runnable()
                                                        {
                                                                public void run()
                                                                {
                                                                        skirt.detachSelf();
                                                                        tank1CanCollidewithRock1 = true;
                                                                }
                                                        });
                                                }
                                                else
                                                {
                                                tank1.HitPoints ++;
                                                if (tank1.HitPoints >= 4)
                                                {
                                                tank1.TankBody.setCurrentTileIndex(0,4);
                                                player1washit = false;
                                                tank1.isDEAD = true;
                                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                                                }
                                                else
                                                {
                                                tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                                                player1washit = false;
                                                }
                                                }
                                                        tank1CanCollidewithRock1 = true;
                        }
                       
                                        if(tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody)){
                                                tank1CanCollidewithRock2 = false;
                            RockExplosion(rock2.getX()-10,rock2.getY() +5);
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        rock2.setPosition(rock2.getX(),-200);
                                }

                            });
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                                    tank1CanCollidewithRock2 = true;
                                            }
                                    });
                            }
                            else
                            {
                            tank1.HitPoints ++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                                                tank1CanCollidewithRock2 = true;
                         }
                         
                         if(tank1CanCollidewithRock3 && rock3.collidesWith(tank1.TankBody)){
                                 tank1CanCollidewithRock3 = false;
                            RockExplosion(rock3.getX()-10,rock3.getY() +5);
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        rock3.setPosition(rock3.getX(),-200);
                                }

                            });
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                                    tank1CanCollidewithRock3 = true;
                                            }
                                    });
                            }
                            else
                            {
                            tank1.HitPoints ++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                                tank1CanCollidewithRock3 = true;
                                        }
                        
                        // Both checks run on every frame, so setDefeat and setVictory are called
                        // again each frame for as long as their condition holds.
                        if (tank1.isDEAD)
                                setDefeat();
                        // On booleans, & evaluates all three operands and gives the same result as
                        // &&.
                        if (tank2.isDEAD && tank3.isDEAD & tank4.isDEAD)
                                setVictory();
                                }

                        });
               
                // This is a pool of 180 trajectory dots, created once and parked off-screen at
                // (-10, -10). get(i) assumes the list was empty before the loop, so that the i-th
                // add lands at index i.
                for (int i=0 ; i < 180 ; i++)
                {
                Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
                gameScene.attachChild(Aimers.get(i));
                }
               
                // Every 6 s each surviving enemy fires, staggered: tank2 at once, tank3 after 1 s
                // and tank4 after 3 s. Surviving here means HitPoints < 4, so a rocket kill
                // (HitPoints 5) also silences a tank.
                gameScene.registerUpdateHandler(new TimerHandler(6, true,
                new ITimerCallback() {

                public void onTimePassed(TimerHandler pTimerHandler) {
                        if (Episode4.this.tank2.isAI && tank2.HitPoints < 4)
                        {
                                enemyFire();
                        }
                        if (Episode4.this.tank3.isAI && tank3.HitPoints < 4)
                        {
                                // This is delayed through mHandler. shoot2 and shoot3 hop back
                                // onto the update thread before they fire.
                                mHandler.postDelayed(shoot2,1000);
                                }
                                if (Episode4.this.tank4.isAI && tank4.HitPoints < 4)
                        {
                        mHandler.postDelayed(shoot3,3000);
                        }
                        }
                }));
                // Schedules allow2shoot one second after setup. canShoot already starts true.
                mHandler.postDelayed(allow2shoot, 1000);
                // The HUD is attached to the camera last, after all of its controls exist.
                camera.setHUD(gameHUD);
               
        }
	

	
	public void Map11(){
		// The background is black (0,0,0) with one parallax layer of factor 0, so the mine
		// interior does not scroll. It is bottom-aligned by placing it at CAMERA_HEIGHT minus its
		// height.
		AutoParallaxBackground auto = new AutoParallaxBackground(0,0,0f, 5);
		auto.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0,CAMERA_HEIGHT-tex_mine_inside.getHeight(), tex_mine_inside)));	        
		gameScene.setBackground(auto);
		
		
		select_target= new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1f, 0f, 0f);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);
		
        
        // cancel2 cancels bomber targeting and cancel cancels nuke targeting. Both sit at 680,90,
        // and neither is registered as a touch area here.
        cancel2=new Sprite(680,90,tex_button_cancel){
        	@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isBomberMode=false;
            		select_target.setVisible(false);
            		EnableForBomber();
					break;					
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		// This sprite gets its own copy of the cancel texture region instead of sharing one with
		// cancel2.
		cancel=new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode=false;
            		select_target.setVisible(false);
            		EnableForNuke();
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		    
        //___________________________________________________________________________________________________________________________
        skirt=new Sprite(0,0,tex_skirt);
		
		// Tile 0 shows a button as available and tile 1 as spent. The starting flags make shield
		// and rocket available and leave nuke and bomber greyed out.
		skirt_button=new AnimatedSprite(380, 15, tile_button_shield.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Each power-up can be used once per map: its flag is cleared and tile 1 marks
					// the button as spent.
					if(SkirtAllowed)
					{
						tank1.isArmoured=true;
						// Once attached, the shield is kept on the tank by tank1's physics
						// connector.
						gameScene.attachChild(skirt);
						SkirtAllowed=false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}					
					break;
				}
				return true;
			}
		};
		
		//do allow this item
		if(SkirtAllowed)
		{
			skirt_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);
		//Don't forget to register button as touchable item
		gameHUD.registerTouchArea(skirt_button);//skirt button					
		
		//ROCKET_SHOOT BUTTON____________________________________________________________-
		rocket_button=new AnimatedSprite(480, 15, tile_button_rocket){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(RocketAllowed)
					{
						// This only arms the rocket; the rocket sound is chosen at release while
						// canShootRocket is set.
						canShootRocket=true;
						RocketAllowed=false;
						rocket_button.setCurrentTileIndex(1);
					}					
					break;
				}
				return true;
			}
		};
		
		//do allow this item
		if(RocketAllowed)
		{
			rocket_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);//rocket button
		//__________________________________________________________________________			
		
		
		//NUKE BUTTON_______________________________________________________________
		nuke_button=new AnimatedSprite(680, 15, tile_button_nuke){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(NukeAllowed)
					{
						AddTargetSelector();	
						// Any alarm still playing is stopped first, so each press starts it
						// afresh.
						SoundAlarmStop();
						SoundAlarm();
					}					
					break;
				}
				return true;
			}
		};
		
		//do allow this item
		if(NukeAllowed)
		{
			nuke_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);//nuke button
		//__________________________________________________________________________			

		//BOMBER BUTTON_______________________________________________________________
		bomber_button=new AnimatedSprite(580, 15, tile_button_airstrike){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed)
					{
						AddTargetSelectorBomber();				
					}					
					break;
				}
				return true;
			}
		};
		
		//do allow this item
		if(BomberAllowed)
		{
			bomber_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);//bomber button
		//__________________________________________________________________________		
		
		
        
        
        //define and show the power bar
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
        
        power_shot = new Sprite(25, 13, tex_bar_ball);
        gameHUD.attachChild(power_shot);
        
        
        //CREATE MOVE BUTTONS______________________________________________________________________
        moveLeft = new Sprite(20, 410, tex_moveLeft){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD)
					{
						// Motors 1 to 7 are tank1's seven wheels; +7 drives left and -7 drives
						// right. Lifting the finger stops them even when the tank is dead.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);					
					}					
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);					
					break;
				}				
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);		
        gameHUD.registerTouchArea(moveLeft);
        
        moveRight = new Sprite(690, 410, tex_moveRight){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD)
					{
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);					
					}	
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);		
        gameHUD.registerTouchArea(moveRight);
		
        Reloading = new ChangeableText(50, 60, font, "Reloading...");		
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);
        //______________________________________________________________________
        
		tank1 = new Tank("Player1",new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {			

			if (pSceneTouchEvent.isActionDown()) 
			{
				// The launch origin sits 30 px right of and 30 px above the touch-down point. Both
				// the trajectory preview and addBall start from here.
				px = pSceneTouchEvent.getX() + 30;
				py = pSceneTouchEvent.getY() - 30;
				
				
				//start aiming
				isAimSpanning=true;
				
				if(isAimSpanning)
				{
					AimLine = new Line(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 
							tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);					
					AimLine.setColor(1f, 0, 0);
					gameScene.attachChild(AimLine);
					
					aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
					gameScene.attachChild(aim);
					
					//disable move buttons while aiming
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
				}			
			} 
			else if (pSceneTouchEvent.isActionMove()) 
			{
				//the power marker follows the drag distance
				power_shot.setPosition(
						(float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()))+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), 
						power_shot.getY());
				
				if(isAimSpanning)
				{
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					
					// The preview velocity is the drag divided by 1.775, while the fired shot uses
					// the drag divided by 10. A 177.5 px drag gives a preview vx of 100 but a
					// fired vx of 17.75, so changing either divisor changes how the dotted path
					// relates to the real shot.
					vx = (px- pSceneTouchEvent.getX())/1.775f;
					vy = (py- pSceneTouchEvent.getY())/1.775f;										
					DrawTraject(px, py, vx, vy);					
				}
				
			} 
			else if (pSceneTouchEvent.isActionUp()) 
			{
				// The release velocity is the drag from the launch origin divided by 10. Releasing
				// 150 px left of and 100 px below px,py gives vx=15 and vy=-10.
				vx = (px - pSceneTouchEvent.getX())/10;
				vy = (py - pSceneTouchEvent.getY())/10;				
				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);
				
				//do not allow to shoot if the ball just fired
				if(vx>0 && vy<0 && canShoot)
				{					
					if(canShootRocket)
					{
						SoundRocket();
					}
					else{
						SoundShoot();
					}
					
					addBall(px,py,vx,vy);
					GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);									
					canShoot = false;
					Reloading.setVisible(true);	
					// After a shot the tank stops taking touches, so a new aim cannot begin until
					// it is registered again.
					gameScene.unregisterTouchArea(tank1.TankBody);
				}
				if(AimLine!=null)
				{
					// Detaching is deferred to the update thread so the scene's children are
					// changed only inside the engine's update pass.
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
							AimLine.detachSelf();
						}
					});	
				}
				if(aim!=null)
				{
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
							aim.detachSelf();
						}
					});
				}
				power_shot.setPosition(
						power_shot.getInitialX(), 
						power_shot.getInitialY());
				power = 0;
				// This is scheduled on every release, whether or not a shot fired, so allow2shoot
				// runs 5 s after each lift of the finger.
				mHandler.postDelayed(allow2shoot, 5000);
				isAimSpanning=false;
				//re-enable move buttons
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
			}	
			return true;
		}
		},false,false,true,false);
		//color the tank one by switching its tile
		tank1.TankBody.setCurrentTileIndex(0);
		//___________________________________________________________________________
		
		tank2 = new Tank("Player2",new AnimatedSprite(640, 220, tile_nazi_tank.deepCopy()),false,false,false,true);
		//color the tank one by switching its tile
		tank2.TankBody.setCurrentTileIndex(1);		
		// Draw order follows attach order, so tank2 is attached before the terrain sprites, while
		// tank1 and tank3 are attached after them.
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(700, 107, tile_nazi_gun.deepCopy()),false,false,false,true);
		//color the tank one by switching its tile
		tank3.TankBody.setCurrentTileIndex(1);		
		
		// Wheels 1 to 7 sit 15 px apart under tank1 at (15,190). Wheels 8 to 11 sit 20 px apart
		// under tank2 at (640,220).
		Sprite wheel1=new Sprite(10, 220, tex_wheel.deepCopy());
		Sprite wheel2=new Sprite(25, 220, tex_wheel.deepCopy());
		Sprite wheel3=new Sprite(40, 220, tex_wheel.deepCopy());
		Sprite wheel4=new Sprite(55, 220, tex_wheel.deepCopy());
		Sprite wheel5=new Sprite(70, 220, tex_wheel.deepCopy());
		Sprite wheel6=new Sprite(85, 220, tex_wheel.deepCopy());
		Sprite wheel7=new Sprite(100, 220, tex_wheel.deepCopy());
		
		Sprite wheel8=new Sprite(650, 250, tex_wheel.deepCopy());
		Sprite wheel9=new Sprite(670, 250, tex_wheel.deepCopy());
		Sprite wheel10=new Sprite(690, 250, tex_wheel.deepCopy());
		Sprite wheel11=new Sprite(710, 250, tex_wheel.deepCopy());
				
		// The rocks start at staggered heights at or above the top edge: y -500, 0 and -900.
		RockSprite rock1=new RockSprite(90, -500, tex_rock);
		gameScene.attachChild(rock1);
		
		RockSprite rock2=new RockSprite(190, 0, tex_rock);
		gameScene.attachChild(rock2);
		
		RockSprite rock3=new RockSprite(290, -900, tex_rock);
		gameScene.attachChild(rock3);
		
		Sprite ground_superior = new Sprite(0, 0,tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler SuperiorPhysicsHandler=new PhysicsHandler(ground_superior);  
		ground_superior.registerUpdateHandler(SuperiorPhysicsHandler);
		
		Sprite ground2 = new Sprite(600, 280, tex_rampnext);
		gameScene.attachChild(ground2);
		
		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		Sprite ground_support = new Sprite(700, 150, tex_ground_support);
		gameScene.attachChild(ground_support);
		
		Sprite sandbag1 = new Sprite(600, 243, tex_sandbag);
		gameScene.attachChild(sandbag1);
		
		final Sprite mine = new Sprite(400, 370, tex_mine);
		gameScene.attachChild(mine);		
		
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		
		
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);
		
		// Gravity is positive y because AndEngine's y axis points down. The true flag lets resting
		// bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		//build walls so that the characters cannot go off the screen
		Shape botton = new Rectangle(0,CAMERA_HEIGHT-2, CAMERA_WIDTH, 2);
        botton.setColor(0f, 0f, 0f);
        
        Shape roof = new Rectangle(0,0, CAMERA_WIDTH, 2);
        roof.setColor(0f, 0f, 0f);
        
        Shape left = new Rectangle(0,0, 2, CAMERA_HEIGHT);
        left.setColor(0f, 0f, 0f);
        
        // Static walls use density 0, elasticity 0.1 and friction 0.5.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);	
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
        
        gameScene.attachChild(botton);
        gameScene.attachChild(roof);
        gameScene.attachChild(left);      
        
        //add physic world to the main screen of the game
        gameScene.registerUpdateHandler(mPhysicsWorld);
        
        tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);        
        // The connector copies position and rotation to the sprite each step. The override also
        // carries the shield along while armoured, by position only, so the shield never rotates
        // with the hull.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
        	@Override
        	public void onUpdate(float pSecondsElapsed)
        	{
        		super.onUpdate(pSecondsElapsed);
        		if(tank1.isArmoured)
        		{
        			skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
        		}
        	}
        });        
        tank1_body.setUserData("tank1");
        
        
        // Only tank1 and tank2 get bodies; tank3 stays a plain sprite fixed where it was placed.
        tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
        
        
        wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
        
        wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
        
        wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
        
        wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
        
        wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
        
        wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
        
        wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
        
        wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
        
        wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
        
        wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
        
        wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
        
        
        
        
        RevoluteJointDef motor1define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig1=new RevoluteJointDef();
        // Each joint pins a wheel to the chassis at the wheel's centre. The motor is enabled at
        // speed 0 with torque capped at 30, so the wheels brake rather than roll freely until a
        // move button sets a speed.
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor=true;
        MotorConfig1.motorSpeed=0;
        MotorConfig1.maxMotorTorque=30;
        
        RevoluteJointDef motor2define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig2=new RevoluteJointDef();
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor=true;
        MotorConfig2.motorSpeed=0;
        MotorConfig2.maxMotorTorque=30;
        
        RevoluteJointDef motor3define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig3=new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor=true;
        MotorConfig3.motorSpeed=0;
        MotorConfig3.maxMotorTorque=30;
        
        RevoluteJointDef motor4define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig4=new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor=true;
        MotorConfig4.motorSpeed=0;
        MotorConfig4.maxMotorTorque=30;
        
        RevoluteJointDef motor5define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig5=new RevoluteJointDef();
        MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor=true;
        MotorConfig5.motorSpeed=0;
        MotorConfig5.maxMotorTorque=30;
        
        RevoluteJointDef motor6define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig6=new RevoluteJointDef();
        MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor=true;
        MotorConfig6.motorSpeed=0;
        MotorConfig6.maxMotorTorque=30;
        
        RevoluteJointDef motor7define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig7=new RevoluteJointDef();
        MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor=true;
        MotorConfig7.motorSpeed=0;
        MotorConfig7.maxMotorTorque=30;
        
        
        // Motors 8 to 11 tie wheels 8 to 11 to tank2, and nothing in this method drives them.
        RevoluteJointDef motor8define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig8=new RevoluteJointDef();
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor=true;
        MotorConfig8.motorSpeed=0;
        MotorConfig8.maxMotorTorque=30;
        
        RevoluteJointDef motor9define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig9=new RevoluteJointDef();
        MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
        MotorConfig9.enableMotor=true;
        MotorConfig9.motorSpeed=0;
        MotorConfig9.maxMotorTorque=30;
        
        RevoluteJointDef motor10define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig10=new RevoluteJointDef();
        MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
        MotorConfig10.enableMotor=true;
        MotorConfig10.motorSpeed=0;
        MotorConfig10.maxMotorTorque=30;
        
        RevoluteJointDef motor11define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig11=new RevoluteJointDef();
        MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
        MotorConfig11.enableMotor=true;
        MotorConfig11.motorSpeed=0;
        MotorConfig11.maxMotorTorque=30;
        
        
        // Joints are created only after every wheel and chassis body exists, since each definition
        // was initialised from those bodies.
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
        
        motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
        motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
        motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
        motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
        
                
        
		// Only ground, sandbag1 and ground2 get physics bodies. ground_superior and ground_support
		// exist only for the sprite overlap tests, so wheels and tanks do not rest on them.
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
        
        
        Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body, true, true));
		
		Body ground2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground2, ground2_body, true, true));
      	
		
		gameScene.registerUpdateHandler(new IUpdateHandler()
		{
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
				DropBomb();
				//collision detection between the rocket and the terrain or the tanks
				if(rocket!=null)
				{
					if(rocketCanCollide)
					{
						//the ground
						if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) || rocket.collidesWith(ground_support)) {
							// The flag is cleared and set again within the same pass, so it never
							// blocks a later frame. The projectile is retired by moving its body
							// and sprite to 1000,1000 rather than removing them. The terrain and
							// tank checks below also run in this same pass.
							rocketCanCollide=false;					
							ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
												
								}
							});
							rocketCanCollide=true;
						} 
						//the nazi tank								
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide=false;
							player2washitbyrocket=true;
							ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide=true;
							
							if(player2washitbyrocket)
							{
								// A rocket kills outright. HitPoints jumps to 5, past the 4 used
								// by both the wreck rule and the AI fire check (HitPoints<4).
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket=false;
								tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
							}																	
						} 
						
						//the second nazi tank									
						if (rocket.collidesWith(tank3.TankBody)) {
							rocketCanCollide=false;
							player3washitbyrocket=true;
							ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide=true;
							
							if(player3washitbyrocket)
							{
								tank3.HitPoints=5;
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washitbyrocket=false;
								tank3.isDEAD=true;
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
							}																	
						} 
					}					
				}//end if rocket!=null
				
				//move the ball out of the way when it hits objects
				//the peasant						
				if(ball!=null)
				{
					if(ballCanCollide)
					{
						//the terrain
						if (ball.collidesWith(ground) || ball.collidesWith(ground_superior) || ball.collidesWith(ground_support)) {
							ballCanCollide=false;
							ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();									
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);				
								}
							});
							ballCanCollide=true;
						}
						//the nazi tanks								
						if (ball.collidesWith(tank2.TankBody)) {
							ballCanCollide=false;
							player2washit=true;
							ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide=true;
							//calculate the health point
							if(player2washit)
							{
								// Each cannonball adds one point and the tile row follows
								// HitPoints. Once HitPoints reaches 4, wreck row 4 is shown and
								// the tank counts as dead.
								tank2.HitPoints=tank2.HitPoints+1;
								if(tank2.HitPoints>=4)
								{
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit=false;
									tank2.isDEAD=true;
									putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
								}
								else
								{
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);//switch its tile by health point
									player2washit=false;
								}
							}
						}
						
						//the nazi gun								
						if (ball.collidesWith(tank3.TankBody)) {
							ballCanCollide=false;
							player3washit=true;
							ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide=true;
							//calculate the health point
							if(player3washit)
							{
								tank3.HitPoints=tank3.HitPoints+1;
								if(tank3.HitPoints>=4)
								{
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washit=false;
									tank3.isDEAD=true;
									putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
								}
								else
								{
									tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);//switch its tile by health point
									player3washit=false;
								}
							}
						}
					}					
				}
				
				//the second nazi boss							
				if(ball2!=null)
				{
					if(ball2CanCollide)
					{
						//the terrain
						if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)) {
							ball2CanCollide=false;
							ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();								
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide=true;
						}
						
						//the peasant								
						if (ball2.collidesWith(tank1.TankBody)) {
							ball2CanCollide=false;
							player1washit=true;
							ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide=true;
							if(player1washit)
							{
								// Armour soaks one hit: the shield is removed and HitPoints stays
								// put, but the tile is still refreshed from the current HitPoints
								// below.
								if(tank1.isArmoured)
								{
									tank1.isArmoured=false;
									mEngine.runOnUpdateThread(new Runnable() {						
										@Override
										public void run() {
											skirt.detachSelf();
										}});
								}
								else
								{
									tank1.HitPoints=tank1.HitPoints+1;
								}								
								if(tank1.HitPoints>=4)
								{
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								}
								else
								{
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
									player1washit=false;
								}
							}//end if(player1washit)
						}
					}					
				}								
				
				
				//the third nazi boss
				//only the peasant and the terrain can collide with that ball
				
				if(ball3!=null)
				{
					if(ball3CanCollide)
					{
						//the terrain
						if (ball3.collidesWith(ground) || ball3.collidesWith(ground_superior)) {
							ball3CanCollide=false;
							ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();								
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);
								}
							});
							ball3CanCollide=true;
						}
						
						//the peasant								
						if (ball3.collidesWith(tank1.TankBody)) {
							ball3CanCollide=false;
							player1washit=true;
							ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);
								}
							});
							ball3CanCollide=true;
							
							if(player1washit)
							{
								if(tank1.isArmoured){
									tank1.isArmoured=false;
									mEngine.runOnUpdateThread(new Runnable() {						
										@Override
										public void run() {
											skirt.detachSelf();
										}});
								}
								else
								{
									tank1.HitPoints=tank1.HitPoints+1;
								}								
								if(tank1.HitPoints>=4){
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								}
								else{
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
									player1washit=false;
								}
							}//end if(player1washit)					
						}
					}					
				}
				
				//collision detection between the peasant and the mine
				if(tank1CanCollide)
				{
					// The mine goes off once, because tank1CanCollide is never set back to true.
					// With armour only the shield is lost; without it the tank is destroyed
					// whatever its HitPoints.
					if (tank1.TankBody.collidesWith(mine)) {
						tank1CanCollide=false;
						BombExplosion(mine.getX() - 20, mine.getY()-50);									
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								mine.detachSelf();
							}
						});					
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollide=false;
								}});
						}
						else
						{							
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit=false;
							tank1.isDEAD=true;
							putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
						}
					}
				}				
				
				//collision detection between the peasant and the first rock
				//check only while not collided yet
				if(tank1CanCollidewithRock1)
				{
					// A rock that hits is moved back to y=-200 and the flag is set true again, so
					// the same rock can hit again later. Armour absorbs a rock the same way it
					// absorbs a cannonball.
					if (rock1.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock1=false;
						RockExplosion(rock1.getX() - 10, rock1.getY()+5);									
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								rock1.setPosition(rock1.getX(),-200);
							}
						});
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock1=true;
								}
							});
						}
						else
						{
							tank1.HitPoints=tank1.HitPoints+1;
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
								player1washit=false;
							}
						}					
						
						tank1CanCollidewithRock1=true;
					}
				}
				
				//collision detection between the peasant and the second rock
				if(tank1CanCollidewithRock2)
				{
					if (rock2.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock2=false;
						RockExplosion(rock2.getX() - 10, rock2.getY()+5);									
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								rock2.setPosition(rock2.getX(),-200);
							}
						});
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock2=true;
								}
							});
						}
						else
						{
							tank1.HitPoints=tank1.HitPoints+1;
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
								player1washit=false;
							}
						}					
						
						tank1CanCollidewithRock2=true;
					}
				}
				
				//collision detection between the peasant and the third rock
				if(tank1CanCollidewithRock3)
				{
					if (rock3.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock3=false;
						RockExplosion(rock3.getX() - 10, rock3.getY()+5);									
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								rock3.setPosition(rock3.getX(),-200);
							}
						});
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock3=true;
								}
							});
						}
						else
						{
							tank1.HitPoints=tank1.HitPoints+1;
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
								player1washit=false;
							}
						}					
						
						tank1CanCollidewithRock3=true;
					}
				}				
								
				//run setDefeat if the peasant is dead
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				
				//run setVictory if both nazi tanks are dead
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}				
			}
			public void reset() {
			}
		});	      
		
		
		// The 180 helper dots are created once and parked just off-screen at -10,-10 until
		// positioned.
		for(int i=0;i<180;i++)
		{
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		
		// This repeats every 6 s. tank2 fires at once and tank3 one second later via shoot2, each
		// only while its HitPoints is below 4.
		gameScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(tank2.isAI && tank2.HitPoints<4){
				enemyFire();}
				if(tank3.isAI && tank3.HitPoints<4){
					mHandler.postDelayed(shoot2,1000);}
				
			}
			
		}));
		
		
		// The player's first shot is allowed 1 s after the map is built.
		mHandler.postDelayed(allow2shoot,1000);
		
		
		camera.setHUD(gameHUD);
		
	}
	/**
	 * Falling rock that slides straight down and loops. Its velocity is reset every frame, so
	 * rocks never speed up or slow down. Once past the bottom of the screen it jumps back above
	 * the top.
	 */
	private class RockSprite extends Sprite {
		protected static final int getWeight = 0;
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public RockSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			this.mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK);
			// 480 is CAMERA_HEIGHT. rockY is 0, 1 or 2 and picks a respawn height of -100, -400 or
			// -700. The different heights stop both rocks from coming back in step.
			if (this.mY > 480) {
				int rockY = rand.nextInt(3);
				if (rockY == 0) {
					this.setPosition(this.getX(), -100);
				}
				if (rockY == 1) {
					this.setPosition(this.getX(), -400);
				}
				if (rockY == 2) {
					this.setPosition(this.getX(), -700);
				}
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	// ===========================================================

	public void Map12() {
		// Black fill with auto-scroll rate 5. Parallax factor 0 keeps the mine interior still,
		// bottom-aligned to the screen.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(
				0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));

		gameScene.setBackground(autoParallaxBackground);

		this.select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
		this.select_target.setColor(1, 0, 0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		this.cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		this.cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Leaving nuke mode silences the alarm started by the nuke button.
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// ================================================================
		skirt = new Sprite(0, 0, tex_skirt);
		this.skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (SkirtAllowed) {
						// One use only: SkirtAllowed goes false and is not set back here.
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				}
				return true;
			}
		};
		// Tile 0 means the ability is available and tile 1 means it is used. The initial tile
		// follows the flag's state at the time Map12 runs.
		if (SkirtAllowed) {
			this.skirt_button.setCurrentTileIndex(0);
		} else {
			this.skirt_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		this.rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// Arms the next shot as a rocket. RocketAllowed is spent at once, even
						// before a shot is fired.
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					break;
				}
				return true;
			}
		};
		if (RocketAllowed) {
			rocket_button.setCurrentTileIndex(0);
		} else {
			rocket_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);
		this.nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();
						// The alarm is stopped before it starts, so repeated presses restart it
						// rather than layering it.
						SoundAlarmStop();
						SoundAlarm();
					}
					break;
				}
				return true;
			}
		};
		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		} else {
			nuke_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		this.bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
					break;
				}
				return true;
			}
		};
		if (BomberAllowed) {
			bomber_button.setCurrentTileIndex(0);
		} else {
			bomber_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		power_bar = new Sprite(20, 10, tex_bar);
		this.gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_bar_ball);
		this.gameHUD.attachChild(power_shot);
		// ================================================================
		this.moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						// Only motors 1 to 7 belong to tank1. Positive speed moves left and
						// negative moves right, at the same magnitude both ways.
						motor1.setMotorSpeed(7f);
						motor2.setMotorSpeed(7f);
						motor3.setMotorSpeed(7f);
						motor4.setMotorSpeed(7f);
						motor5.setMotorSpeed(7f);
						motor6.setMotorSpeed(7f);
						motor7.setMotorSpeed(7f);
					}
					break;
				case TouchEvent.ACTION_UP:
					// Release stops the motors even when the tank is dead, so a press held across
					// death cannot leave them spinning.
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					motor5.setMotorSpeed(0f);
					motor6.setMotorSpeed(0f);
					motor7.setMotorSpeed(0f);
					break;
				}
				return true;
			}
		};

		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		this.moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7f);
						motor2.setMotorSpeed(-7f);
						motor3.setMotorSpeed(-7f);
						motor4.setMotorSpeed(-7f);
						motor5.setMotorSpeed(-7f);
						motor6.setMotorSpeed(-7f);
						motor7.setMotorSpeed(-7f);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					motor5.setMotorSpeed(0f);
					motor6.setMotorSpeed(0f);
					motor7.setMotorSpeed(0f);
					break;
				}
				return true;
			}
		};

		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				/* Handle ACTION_DOWN, ACTION_MOVE and ACTION_UP */
				if (pSceneTouchEvent.isActionDown()) // bat dau keo
				{
					// The anchor sits 30 px right of and 30 px above the first touch. Drag
					// distance and velocity are measured from this point, not from the touch
					// itself.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()
								+ tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4, tex_aim);
						gameScene.attachChild(aim);
						// The move buttons stop taking touches while aiming, so a drag across them
						// does not drive the motors. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// Update line to new point
					power_shot.setPosition(
							(float) Math.sqrt((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX())
									+ (py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY())),
									power_shot.getY());
					// Above, the power marker's x is set to the straight-line distance from the
					// anchor to the finger. With the anchor at (100, 200) and the finger at (40,
					// 280), dx = 60 and dy = -80, so the marker goes to x = 100.
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()
								+ tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7);
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4);
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}
				} else if (pSceneTouchEvent.isActionUp()) { // bat dau ban dan
					// The shot uses /10 while the preview uses /1.775. A release 60 px left of the
					// anchor gives vx = 6 here, and 60 / 1.775 ≈ 33.8 in the preview.
					vx = (px - pSceneTouchEvent.getX()) / 10f;
					vy = (py - pSceneTouchEvent.getY()) / 10f;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// Screen y grows downward. So vx > 0 and vy < 0 means the release point is
					// left of and below the anchor, and the shot goes right and up. A release
					// anywhere else fires nothing, but the aim cleanup and the delayed allow2shoot
					// below still run.
					if (vx > 0 && vy < 0) {
						if (canShoot == true) {
							if (canShootRocket) {
								SoundRocket();
							} else {
								// Thuong
								SoundShoot();
							}
							addBall(px, py, vx, vy);
							GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4,
									tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
							canShoot = false;
							Reloading.setVisible(true);
							// The tank stops taking touches after a shot. Aiming stays off until
							// its touch area is registered again.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}
					}
					if (AimLine != null) {
						// Detaching runs on the update thread, so the scene's child list is not
						// changed while the engine walks it.
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								AimLine.detachSelf();
							}
						});
					}
					if (aim != null) {
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								aim.detachSelf();
							}
						});
					}
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					// allow2shoot is posted on every release, fired or not, with a 5 s delay.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);

		tank2 = new Tank("Player2", new AnimatedSprite(600, 300, tile_miner.deepCopy()), false, false, true, true);
		gameScene.attachChild(tank2.TankBody);

		// Tank1's sprite starts at (15, 190). Its seven wheels sit 15 px apart along y = 220.
		Sprite wheel1 = new Sprite(0 + 10, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(0 + 25, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(0 + 40, 200 + 20, tex_wheel.deepCopy());

		Sprite wheel4 = new Sprite(0 + 55, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(0 + 70, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(0 + 85, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(0 + 100, 200 + 20, tex_wheel.deepCopy());

		// Tank2's sprite starts at (600, 300). Its four wheels sit at y = 357 in two pairs, 80 px
		// apart.
		Sprite wheel8 = new Sprite(600 + 10, 300 + 57, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(600 + 30, 300 + 57, tex_wheel.deepCopy());

		Sprite wheel10 = new Sprite(600 + 110, 300 + 57, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(600 + 130, 300 + 57, tex_wheel.deepCopy());

		// Create Rocks
		RockSprite rock1 = new RockSprite(90, -500, tex_rock);
		gameScene.attachChild(rock1);
		RockSprite rock3 = new RockSprite(290, -900, tex_rock);
		gameScene.attachChild(rock3);
		Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);
		Sprite ground = new Sprite(0, 380, tex_ground);

		// Create Ground
		gameScene.attachChild(ground);
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);

		// Gravity is 9.8 along +y, which is down on screen. The flag lets resting bodies sleep.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		final Shape botton = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
		botton.setColor(0, 0, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		roof.setColor(0, 0, 0);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);

		// Walls stand only on the bottom, top and left edges, so nothing blocks the right side.
		// Density 0 fits their static bodies.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);

		this.gameScene.attachChild(botton);
		this.gameScene.attachChild(roof);
		this.gameScene.attachChild(left);

		this.gameScene.registerUpdateHandler(this.mPhysicsWorld);
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody,
				FIXTURE_DEF);

		// The skirt follows the tank only while armour is on. Once removed it is no longer
		// repositioned.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");
		// Animates at 80 ms per frame.
		final AnimatedSprite broca = new AnimatedSprite(0, 0, tile_broca.deepCopy());
		broca.animate(80);
		gameScene.attachChild(broca);
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// The drill sprite is fixed 36 px left of and 48 px below tank2's sprite.
				broca.setPosition(tank2.TankBody.getX() - 36, tank2.TankBody.getY() + 48);
			}
		});

		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		wheel9_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		wheel10_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		wheel11_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		// Create the Revolute joint (motor = on and it has a force of 30)
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		// Every joint starts with the motor on at speed 0 and a torque cap of 30. The wheels hold
		// the tank still until a move button sets a speed.
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30f;

		// Joint numbers do not match wheel numbers. motor2 drives wheel4, motor3 wheel2 and motor4
		// wheel3. Motors 1 to 7 together still cover all of tank1's wheels.
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30f;

		// Create Motor
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

		// The ground gets a static box body so wheels and tanks rest on it. Its connector keeps
		// sprite and body aligned.
		final Body xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		this.gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Nuke and bomber drops are polled here every frame. Their own state decides
				// whether anything happens.
				DropNuke();
				DropBomb();
				if (rocket != null) {
					if (rocketCanCollide) {
						if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior)) {
							rocketCanCollide = false;
							ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									// A spent projectile is parked far off screen rather than
									// removed. setTransform takes physics-world units and
									// setPosition takes pixels, so each is moved separately. Both
									// moves happen on the next update-thread run, not in this
									// frame.
									rocket_body.setTransform(1000f, 1000f, 0f);
									rocket.setPosition(1000f, 1000f);

								}
							});
							rocketCanCollide = true;
						}
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									rocket_body.setTransform(1000f, 1000f, 0f);
									rocket.setPosition(1000f, 1000f);
								}
							});
							rocketCanCollide = true;
							if (player2washitbyrocket) {
								// A rocket adds 2 hit points of damage and a ball adds 1. Tank2
								// dies at 7 or more, and below that the tile index equals the
								// damage. From 5 damage, one rocket reaches 7 and shows tile 7.
								tank2.HitPoints = tank2.HitPoints + 2;
								if (tank2.HitPoints >= 7) {
									tank2.TankBody.setCurrentTileIndex(7);
									player2washitbyrocket = false;
									tank2.isDEAD = true;

									// Only motors 8 to 11 are joined to tank2's wheels. Zeroing
									// them stops it from driving once dead.
									motor8.setMotorSpeed(0f);
									motor9.setMotorSpeed(0f);
									motor10.setMotorSpeed(0f);
									motor11.setMotorSpeed(0f);

									AnimatedSprite flame = new AnimatedSprite(tank2.TankBody.getX() + 50,
											tank2.TankBody.getY(), tile_flame.deepCopy());
									flame.setScale(1.5f);
									flame.animate(50);
									gameScene.attachChild(flame);
								} else {
									tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
									player2washitbyrocket = false;
								}

							}
						}

					}
				}

				if (ball != null) {
					// Tank2 Collide:
					if (ballCanCollide) {
						if (ball.collidesWith(ground) || ball.collidesWith(ground_superior)) {
							ballCanCollide = false;
							ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body.setTransform(1000f, 1000f, 0f);
									ball.setPosition(1000f, 1000f);

								}
							});
							ballCanCollide = true;
						}
						if (ball.collidesWith(tank2.TankBody)) {
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body.setTransform(1000f, 1000f, 0f);
									ball.setPosition(1000f, 1000f);
								}
							});
							ballCanCollide = true;
							if (player2washit) {
								tank2.HitPoints = tank2.HitPoints + 1;
								if (tank2.HitPoints >= 7) {
									tank2.TankBody.setCurrentTileIndex(7);
									player2washit = false;
									tank2.isDEAD = true;

									motor8.setMotorSpeed(0f);
									motor9.setMotorSpeed(0f);
									motor10.setMotorSpeed(0f);
									motor11.setMotorSpeed(0f);

									AnimatedSprite flame = new AnimatedSprite(tank2.TankBody.getX() + 50,
											tank2.TankBody.getY(), tile_flame.deepCopy());
									flame.setScale(1.5f);
									flame.animate(50);
									gameScene.attachChild(flame);
								} else {
									tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
									player2washit = false;
								}

							}
						}
					}
				}

				if (ball2 != null) {
					if (ball2CanCollide) {
						if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)) {
							ball2CanCollide = false;
							ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body2.setTransform(1000f, 1000f, 0f);
									ball2.setPosition(1000f, 1000f);

								}
							});
							ball2CanCollide = true;
						}
						if (ball2.collidesWith(tank1.TankBody)) {
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body2.setTransform(1000f, 1000f, 0f);
									ball2.setPosition(1000f, 1000f);
								}
							});
							ball2CanCollide = true;
							// HP Algorithm

							if (player1washit) {
								// Armour takes one ball hit with no damage and removes the skirt
								// sprite. The damage check below still runs on the unchanged
								// value.
								if (tank1.isArmoured) {
									tank1.isArmoured = false;
									// Detach Armor Sprite from scene
									mEngine.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											skirt.detachSelf();
										}
									});
								} else {
									tank1.HitPoints = tank1.HitPoints + 1;
								}
								// Tank1 dies at 4 or more damage. Its tiles are addressed as
								// column 0 and row = damage, so row 4 is the wrecked frame.
								if (tank1.HitPoints >= 4) {
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank,
											tank1.TankBody);

								} else {

									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;

								}

							}
						}
					}
				}
				if (tank1CanCollidewithRock1) {
					if (rock1.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock1 = false;
						RockExplosion(rock1.getX() - 10, rock1.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// The rock is sent back to y = -200 instead of being removed.
								// RockSprite then drops it again.
								rock1.setPosition(rock1.getX(), -200);
							}
						});
						// On an armoured hit the collision flag is also set back inside the
						// runnable. It is already true again by the time that runs.
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock1 = true;
								}
							});

						} else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}

						}
						tank1CanCollidewithRock1 = true;

					}
				}
				if (tank1CanCollidewithRock3) {
					if (rock3.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock3 = false;
						RockExplosion(rock3.getX() - 10, rock3.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rock3.setPosition(rock3.getX(), -200);
							}
						});
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock3 = true;
								}
							});

						} else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}

						}
						tank1CanCollidewithRock3 = true;

					}
				}
				if (tank1CanDoomed) {
					// Touching the drill-like sprite that follows tank2 kills tank1 outright,
					// armour or not. tank1CanDoomed is never set back to true here, so this fires
					// at most once.
					if (broca.collidesWith(tank1.TankBody)) {
						tank1CanDoomed = false;
						tank1.TankBody.setCurrentTileIndex(0, 4);
						player1washit = false;
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					}
				}
				// These checks run on every frame while the flags hold. setDefeat and setVictory
				// are called repeatedly, not once.
				if (tank1.isDEAD) {
					setDefeat();
				}
				if (tank2.isDEAD) {
					setVictory();
				}
			}

			@Override
			public void reset() {
			}
		});
		// ====================TRACE SHOT=========================
		for (int i = 0; i < 180; i++) {
			// Pool of 180 trajectory markers created once and parked at (-10, -10), just off
			// screen. Each gets its own copy of the texture region.
			this.Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			this.gameScene.attachChild(Aimers.get(i));
		}

		// =====================ENEMY FIRE========================
		this.gameScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Fires every 6 s, repeating. Tank2 stops shooting once it has 4 damage, well
				// before it dies at 7.
				if (tank2.isAI && tank2.HitPoints < 4) {
					enemyFire();
				}
			}
		}));

		// mHandler must be set before Map12 runs. These are posted 3 s and 1 s after the map is
		// built.
		mHandler.postDelayed(MoveMiner, 3000);
		mHandler.postDelayed(allow2shoot, 1000);
		this.camera.setHUD(gameHUD);
	}
	
	private class SpriteBomber extends Sprite
	{
		private final PhysicsHandler mPhysicsHandler;

		public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) 
		{
			super(pX, pY, pTextureRegion);
			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			// While the bomber is still left of the screen edge, its own handler keeps pushing it
			// right at DEMO_VELOCITY.
			if(this.mX < 0)
			{
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			}
			else
			{
				// The drop flag is raised once a third of the sprite's width has reached the
				// target x. With a 90 px wide plane and a target of 300, that happens at mX = 270.
				if(mX + getWidth()/3 >= BomberCoordTarget)
				{
					canDropBomb = true;
				}
			}
			
			// Removal is flagged only after the right edge is past twice the camera width, so the
			// plane flies fully out of view first.
			if (mX + getWidth() > CAMERA_WIDTH * 2)
			{
				is2RemoveBomber = true;
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	 * Undoes DisableForBomber: hides cancel2 and gives touch back to the tank, the move buttons
	 * and the other weapon buttons.
	 */
	public void EnableForBomber()
	{
		gameHUD.unregisterTouchArea(cancel2);
		cancel2.setVisible(false);

		
		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(nuke_button);
	}
	
	/**
	 * Undoes DisableForTheNuke in the same way, this time with cancel as the button that is
	 * hidden.
	 */
	public void EnableForNuke()
	{
		gameHUD.unregisterTouchArea(cancel);
		cancel.setVisible(false);

		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(bomber_button);
	}
	
	public void AddTargetSelector()
	{
		isNukeMode = true;
		select_target.setVisible(true);

		DisableForTheNuke();
	}
	
	/**
	 * While a nuke target is being picked, cancel is the only control left responding to touch.
	 */
	public void DisableForTheNuke()
	{
		gameHUD.registerTouchArea(cancel);
		cancel.setVisible(true);
		
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(bomber_button);
	}
	
	public void AddTargetSelectorBomber()
	{
		isBomberMode = true;
		select_target.setVisible(true);

		DisableForBomber();
	}
	
	/**
	 * While a bomber target is being picked, cancel2 is the only control left responding to touch.
	 */
	public void DisableForBomber()
	{
		gameHUD.registerTouchArea(cancel2);
		cancel2.setVisible(true);
		
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(nuke_button);
	}
	
	//Player ball;
	public void addBall(final float pX, final float pY, final float velX, final float velY)
	{		
		//Rocket was used, switch it off
		if (canShootRocket)
		{
			//Rocket is pixelperfect
			rocket = new PixelPerfectSprite(pX, pY, this.tex_rocket);
			// Converts the launch angle from radians to degrees and doubles it. For example, velX
			// = -5 and velY = -5 give atan(1) = 45 degrees, so the sprite turns 90 degrees over
			// 0.1 s.
			rocket.registerEntityModifier(new RotationModifier(0.1f,
					0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));
			
			rocket_body = createBoxHalf(this.mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);

			// Bullet mode gives this fast body continuous collision in Box2D, so it does not pass
			// through thin bodies between steps.
			rocket_body.setBullet(true);
			rocket_body.setLinearVelocity(new Vector2(velX, velY));
			rocket_body.setSleepingAllowed(true);
			
			// This tag is how the rocket's body is told apart from the balls by its user data.
			rocket_body.setUserData("rocket");

			gameScene.attachChild(rocket);
			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(rocket, rocket_body, true, true));
			// A rocket is used up after one shot; the next call fires a normal ball again.
			canShootRocket = false;
		}
		else
		{
			// Only one player ball exists. The first shot creates it, and later shots move the
			// same body and give it a new velocity.
			if(shootonemade == false)
			{
	
				ball = new PixelPerfectSprite(pX, pY, this.tex_ball);
				ball.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));
	
				ball_body = createBoxHalf(this.mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody,
						FIXTURE_DEF);
	
				ball_body.setBullet(true);
				ball_body.setUserData("ball");
				gameScene.attachChild(ball);
	
				ball_body.setSleepingAllowed(true);
				ball_body.setLinearVelocity(new Vector2(velX, velY));
	
				this.mPhysicsWorld.registerPhysicsConnector(new 
						PhysicsConnector(ball, ball_body, true, true));
	
				shootonemade = true;
	
			}
			else
			{
				this.ball.setPosition(pX, pY);
	
				// 32 pixels per physics meter
				ball_body.setTransform(new Vector2(pX / 32.0f,
						pY / 32.0f), 0);
				ball_body.setLinearVelocity(new Vector2(velX, velY));
			}
		}
	}
	
	public void GunShot(float px, float py)
	{
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py,
				tile_gunshot.deepCopy());
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);	
		
		Runnable removeBattle = new Runnable() 
		{
			public void run() 
			{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					public void run() 
					{
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		// The Handler fires after 1.2 s, and the detach is handed to the engine's update thread
		// instead of being done from the Handler's thread.
		mHandler.postDelayed(removeBattle, 1200);
	}
	
	public void RockExplosion(float px, float py)
	{
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py,
				tile_rock_explosion.deepCopy());
		gun_shot.setScale(1.4f);
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);	
		
		Runnable removeBattle = new Runnable() 
		{
			public void run() 
			{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					public void run() 
					{
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}
	
	public void enemy2Fire()
	{
		if(tank1.isDEAD == false)
		{
			// This tank fires only while its HitPoints are below 4.
			if(tank3.HitPoints < 4)
			{
				// rand1 and rand2 are in [0, 11), so vx2 is in (-14, -3] and vy2 is in (-13, -2].
				// The shot always goes up and to the left.
				float rand1 = rand.nextFloat() + rand.nextInt(11);
				float rand2 = rand.nextFloat() + rand.nextInt(11);

				px2 = tank3.TankBody.getX() - 10;
				py2 = tank3.TankBody.getY() - 10;
				
				vx2 = -rand1-3;
				vy2 = -rand2-2;
				addBall3(px2, py2, vx2, vy2);
				
				this.GunShot(tank3.TankBody.getX() - tank3.TankBody.getWidth()/4,
						tank3.TankBody.getY() - tank3.TankBody.getHeight()/4);
				
				this.SoundShoot();
			}
		}
	}
	
public void enemy3Fire()
	{
		if(tank1.isDEAD == false)
		{
			if(tank4.HitPoints < 4)
			{
				float rand1 = rand.nextFloat() + rand.nextInt(11);
				float rand2 = rand.nextFloat() + rand.nextInt(11);

				px2 = tank4.TankBody.getX() - 10;
				py2 = tank4.TankBody.getY() - 10;
				vx2 = -rand1-3;
				vy2 = -rand2-2;
				addBall4(px2, py2, vx2, vy2);
				
				this.GunShot(tank4.TankBody.getX() - tank4.TankBody.getWidth()/4,
						tank4.TankBody.getY() - tank4.TankBody.getHeight()/4);
				this.SoundShoot();
			}
		}
	}
	
	public void DropNuke()
	{
		if((canDropNuke == true) && (alreadyNuked == false))
		{
			// addNuke creates a sprite only while alreadyNuked is false, so it must run before the
			// flag is set.
			addNuke(this.NukeCoordTarget, 30);
			canDropNuke = false;
			alreadyNuked = true;
		}
	}
	
	//Nuke itself
	public void addNuke(final float px, final float py)
	{
		if (alreadyNuked == false)
		{
			SoundNukeFall();

			// The nuke spawns 20 px right of the target x, at the height passed in (30 from
			// DropNuke).
			nuke = new PixelPerfectSprite(20 + px, py, this.tex_nuke);
			nuke_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);

			this.gameScene.attachChild(nuke);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(nuke, nuke_body, true, true));				
		}
		
		//Reduce by 1 after attaching the sprite
		int minus_one = NukesLeft.getInt("NukesLeft", 3);
		minus_one--;
		NukesLeftEditor.putInt("NukesLeft", minus_one);
		NukesLeftEditor.commit();
	}
	
	public void DropBomb()
	{
		if((canDropBomb == true) && (alreadyBomb == false))
		{
			// This is a one-shot drop. alreadyBomb is set after addBomb because addBomb does
			// nothing once the flag is true.
			addBomb(this.BomberCoordTarget, 30);
			canDropBomb = false;
			alreadyBomb = true;
		}
	}
	
	
	public void addBomb(final float px, final float py)
	{
		if (alreadyBomb == false)
		{
			bomb = new PixelPerfectSprite(20 + px, py, this.tex_bomb);
			bomb_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);


			this.gameScene.attachChild(bomb);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(bomb, bomb_body, true, true));
		}
	}
		
	public void enemyFire()
	{
		if(tank1.isDEAD == false)
		{
			float rand1 = rand.nextFloat() + rand.nextInt(11);
			float rand2 = rand.nextFloat() + rand.nextInt(11);

			px2 = tank2.TankBody.getX() - 10;
			py2 = tank2.TankBody.getY() - 10;
			
			vx2 = -rand1-3;
			vy2 = -rand2-2;
			addBall2(px2, py2, vx2, vy2);
			
			this.GunShot(tank2.TankBody.getX() - tank2.TankBody.getWidth()/4,
					tank2.TankBody.getY() - tank2.TankBody.getHeight()/4);
			
			this.SoundShoot();
		}
		// MoveTank1 is posted again after 1 s, whether or not tank1 is dead.
		mHandler.postDelayed(MoveTank1, 1000);
		}
	/**
	 * This method and addBall3 and addBall4 each reuse one enemy ball: they create it on the first
	 * call and reposition it on later calls.
	 */
	public void addBall2(final float pX, final float pY, final float velX, final float velY)
	{
		if(shoottwomade == false)
		{

			ball2 = new PixelPerfectSprite(pX, pY, this.tex_ball);
			ball2.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));

			
			ball_body2 = createBoxHalf(this.mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);

			ball_body2.setBullet(true);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
			
			ball_body2.setSleepingAllowed(true);
			gameScene.attachChild(ball2);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(ball2, ball_body2, true, true));

			shoottwomade = true;

		}
		else
		{
			this.ball2.setPosition(pX, pY);

			ball_body2.setTransform(new Vector2(pX / 32.0f,
					pY / 32.0f), 0);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
		}
	}
	
	public void addBall3(final float pX, final float pY, final float velX, final float velY)
		{
		if(shootthirdmade == false)
		{

			ball3 = new PixelPerfectSprite(pX, pY, this.tex_ball);

			ball3.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));
			
			ball_body3 = createBoxHalf(this.mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);		

			ball_body3.setBullet(true);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
			
			ball_body3.setSleepingAllowed(true);
			gameScene.attachChild(ball3);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(ball3, ball_body3, true, true));

			shootthirdmade = true;

		}
		else
		{
			this.ball3.setPosition(pX, pY);

			ball_body3.setTransform(new Vector2(pX / 32.0f,
					pY / 32.0f), 0);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
		}
		}
	
	public void addBall4(final float pX, final float pY, final float velX, final float velY)
	{
	if(shootforthmade == false)
	{

		ball4 = new PixelPerfectSprite(pX, pY, this.tex_ball);
		ball4.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));

		
		ball_body4 = createBoxHalf(this.mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody,
				FIXTURE_DEF);
		
		ball_body4.setBullet(true);
		ball_body4.setLinearVelocity(new Vector2(velX, velY));
		
		ball_body4.setSleepingAllowed(true);
		gameScene.attachChild(ball4);

		this.mPhysicsWorld.registerPhysicsConnector(new 
				PhysicsConnector(ball4, ball_body4, true, true));

		shootforthmade = true;

	}
	else
	{
		this.ball4.setPosition(pX, pY);

		ball_body4.setTransform(new Vector2(pX / 32.0f,
				pY / 32.0f), 0);
		ball_body4.setLinearVelocity(new Vector2(velX, velY));
	}
	}
	
	public void AddBomber(float px, float py)
	{
		SoundBomber();
		
		// The bomber starts moving right at once here, without waiting for its own handler.
		PlaneBomber = new SpriteBomber(px, py, this.tex_bomber_good);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneBomber);
		PlaneBomber.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		
		gameScene.attachChild(PlaneBomber);
	}
	
	public void AddPlane(float px, float py)
	{
		SoundPlane();
		
		PlaneNuker = new SpritePlane(px, py, this.tex_plane);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneNuker);
		PlaneNuker.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		
		gameScene.attachChild(PlaneNuker);
	}
	
	public void ShotExplosion(float px, float py)
	{
		final AnimatedSprite shot_explosion = new AnimatedSprite(px, py,
				tile_shot_explosion);
		gameScene.attachChild(shot_explosion);
		shot_explosion.animate(50);	
		
		Runnable removeBattle = new Runnable() 
		{
			public void run() 
			{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					public void run() 
					{
						shot_explosion.stopAnimation();
						shot_explosion.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}
	
	public void putTankDebri(float px, float py, TiledTextureRegion mTexture, 
			AnimatedSprite tank)
	{
		//Enemy
		if(mTexture.getTexture() == tile_nazi_tank)
		{
			// Tile index (1, 4) is the wreck frame for the enemy texture; the player texture uses
			// (0, 4).
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_nazi_tank.deepCopy());

			tank_debri.setCurrentTileIndex(1, 4);
			gameScene.attachChild(tank_debri);
		}

		//player
		if(mTexture.getTexture() == tile_usa_tank)
		{
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_usa_tank.deepCopy());
			tank_debri.setCurrentTileIndex(0, 4);
			
			gameScene.attachChild(tank_debri);
		}

		//Enemy
		if(mTexture.getTexture() == tile_nazi_tank)
		{
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_nazi_tank.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameScene.attachChild(tank_debri);
		}
		
		// The flame sits 35 px right of and 35 px above the tank's position, scaled to 1.5 times
		// its size, and keeps animating.
		AnimatedSprite flame = new AnimatedSprite(tank.getX() + 35, 
				tank.getY() - 35, this.tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);
		gameScene.attachChild(flame);
	}

	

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
}
