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
	
	// Flies to the right; flags the bomb drop once past the target and its own removal once off screen.
	private class SpriteBomber extends Sprite {
		private final PhysicsHandler mPhysicsHandler;

		public SpriteBomber(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.mPhysicsHandler = new PhysicsHandler(this);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// This follows the same rules as SpritePlane: it starts moving only from a negative x
			// and flags nothing until x reaches 0.
			if (this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			} else if (this.mX + this.getWidth() / 3 >= BomberCoordTarget) {
				canDropBomb = true;
			}
			
			if (this.mX + this.getWidth() > CAMERA_WIDTH * 2) {
				is2RemoveBomber = true;
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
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
}
