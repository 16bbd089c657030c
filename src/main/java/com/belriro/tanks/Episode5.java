package com.belriro.tanks;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.hardware.SensorManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import com.badlogic.gdx.physics.box2d.BodyDef;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.entity.modifier.RotationModifier;
import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import android.view.KeyEvent;

/**
 * Game screen for the levels whose progress lives in the "Stars49".."Stars60" and
 * "Allow49".."Allow60" preference files. It listens for touch and accelerometer input.
 *
 *
 * Game activity for this episode. It loads every texture, font, sound and music track it uses up
 * front, and receives accelerometer and scene touch input.
 *
 *
 * Activity for this level. Map1 builds the HUD, the four tanks, the physics world and the
 * per-frame rules. The touch callbacks, the scene update handler and Runnables posted through
 * mHandler all share state through the fields below.
 *
 *
 * Game activity for this episode. It builds the map, takes touch and accelerometer input, and runs
 * the per-frame collision and damage rules.
 *
 *
 * This activity builds and runs map 5. The player's tank is driven by wheel motors and fires by
 * dragging. Two AI enemies, falling rocks and one-shot power-ups make up the rest. Per-frame
 * collisions are checked by sprite overlap, not by physics contacts.
 *
 *
 * Episode 5 activity: map layout, HUD buttons, tanks, physics bodies and joints,
 * and the per-frame collision and win/lose checks.
 *
 *
 * Activity for this level. The player drives tank1 and fires by dragging from it. Two enemies,
 * tank2 and tank3, fire on a timer. Map10 builds the whole level into gameScene and gameHUD.
 *
 *
 * Single-level battle screen: the player's tank on the left, driven by seven motorised wheels,
 * against three enemies on the right. Shells, the rocket, bombs and the nuke are tested for hits
 * by sprite overlap on every update, not by physics contacts.
 *
 *
 * Game activity for levels 49 to 60. It records stars for the level just won and unlocks the next
 * one.
 *
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	/**
	 * Same density and restitution as FIXTURE_DEF, but with friction raised to 0.9. It is shared
	 * in the same way, so do not mutate it.
	 */
	static final FixtureDef FIXTURE_HEAVY_FRICTION = PhysicsFactory.createFixtureDef(1, 0.2f, 0.9f);

	/**
	 * Each SharedPreferences is kept with its own Editor. Changes made through an Editor are not
	 * saved until commit or apply is called on it.
	 */
	private SharedPreferences LevelSelected;
	private Editor LevelSelectedEditor;

	private SharedPreferences NukesLeft;
	private Editor NukesLeftEditor;

	private SharedPreferences AllowNuke;
	private Editor AllowNukeEditor;

	private SharedPreferences AllowBomb;
	private Editor AllowBombEditor;

	private SharedPreferences Level49Star;
	private Editor Level49StarEditor;

	private SharedPreferences Level49Allow;
	private Editor Level49AllowEditor;

	private SharedPreferences Level50Star;
	private Editor Level50StarEditor;

	private SharedPreferences Level50Allow;
	private Editor Level50AllowEditor;

	private SharedPreferences Level51Star;
	private Editor Level51StarEditor;

	private SharedPreferences Level51Allow;
	private Editor Level51AllowEditor;

	private SharedPreferences Level52Star;
	private Editor Level52StarEditor;

	private SharedPreferences Level52Allow;
	private Editor Level52AllowEditor;

	SmoothCamera camera;

	PhysicsWorld mPhysicsWorld;

	Scene gameScene;
	HUD gameHUD;

	/**
	 * These are not final, although they are named like constants. The sprite classes read
	 * CAMERA_WIDTH each frame for the exit bound, so changing it moves that bound.
	 */
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;

	float VELOCITY_OF_ROCK = 120.0f;
	float VELOCITY_OF_GOO = 9.0f;
	float VELOCITY_OF_SHUTTLE = 0;

	private float mTouchX = 0;
	private float mTouchY = 0;

	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;

	int Level;

	boolean isVictory = false;
	boolean isDefeat = false;

	BitmapTextureAtlas mFontTexture;
	Font font;

	BitmapTextureAtlas bit_background;
	BitmapTextureAtlas bit_background2;
	BitmapTextureAtlas bit_background3;
	BitmapTextureAtlas bit_background4;

	BitmapTextureAtlas bit_background_mid;
	BitmapTextureAtlas bit_background_mid3;
	BitmapTextureAtlas bit_background_factory;
	BitmapTextureAtlas bit_esgoto;
	BitmapTextureAtlas bit_factory;

	BitmapTextureAtlas bit_goo;
	BitmapTextureAtlas bit_goodrop;
	BitmapTextureAtlas bit_googround;
	BitmapTextureAtlas bit_bar;
	BitmapTextureAtlas bit_bar_ball;
	BitmapTextureAtlas bit_ground;
	BitmapTextureAtlas bit_mountain_inside;
	BitmapTextureAtlas bit_flame;
	BitmapTextureAtlas bit_mine;
	BitmapTextureAtlas bit_ramp;
	BitmapTextureAtlas bit_rampnext;

	BitmapTextureAtlas bit_ball;
	BitmapTextureAtlas bit_ball_toxic;
	BitmapTextureAtlas bit_moveLeft;
	BitmapTextureAtlas bit_moveRight;
	BitmapTextureAtlas bit_bomb;
	BitmapTextureAtlas bit_nuke;
	BitmapTextureAtlas bit_nazishuttle;

	TextureRegion tex_background;
	TextureRegion tex_background2;
	TextureRegion tex_background3;
	TextureRegion tex_background4;

	TextureRegion tex_background_mid;
	TextureRegion tex_background_mid3;
	TextureRegion tex_background_factory;
	TextureRegion tex_esgoto;
	TextureRegion tex_factory;

	TextureRegion tex_goo;
	TextureRegion tex_goodrop;
	TextureRegion tex_googround;
	TextureRegion tex_bar;
	TextureRegion tex_bar_ball;
	TextureRegion tex_ground;
	TextureRegion tex_mountain_inside;
	TextureRegion tex_mine;
	TextureRegion tex_ramp;
	TextureRegion tex_rampnext;

	PixelPerfectTextureRegion tex_ball;
	TextureRegion tex_ball_toxic;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;
	PixelPerfectTextureRegion tex_bomb;
	PixelPerfectTextureRegion tex_nuke;
	TextureRegion tex_nazishuttle;


	Sprite power_bar;
	Sprite moveLeft;
	Sprite moveRight;
	Sprite power_shot;
	Sprite skirt;
	Sprite aim;
	Sprite ballToxic;
	Sprite cancel;
	Sprite cancel2;

	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	PixelPerfectSprite ball4;
	PixelPerfectSprite rocket;
	PixelPerfectSprite bomb;
	PixelPerfectSprite enemybomb;
	PixelPerfectSprite nuke;

	Tank tank1;
	Tank tank2;
	Tank tank3;
	Tank tank4;

	BitmapTextureAtlas bit_victory;
	BitmapTextureAtlas bit_defeat;
	BitmapTextureAtlas bit_wheel;
	BitmapTextureAtlas bit_rock;
	BitmapTextureAtlas bit_wrecked;
	BitmapTextureAtlas bit_skirt;
	BitmapTextureAtlas bit_shield;
	BitmapTextureAtlas bit_shield_horizontal;

	BitmapTextureAtlas bit_button_airstrike;
	BitmapTextureAtlas bit_button_rocket;
	BitmapTextureAtlas bit_button_cancel;
	BitmapTextureAtlas bit_button_nuke;
	BitmapTextureAtlas bit_button_shield;
	BitmapTextureAtlas bit_nuke_explosion;
	Sound sound_alarm;
	Music nuclear_alarm;
	Music nuclear_wind;
	Music miner_sound;
	Music mine_rock;
	Music gota;

	Sound sound_nuke_explosion;
	Sound sound_nuke_fall;

	BitmapTextureAtlas bit_nucleartank;
	BitmapTextureAtlas bit_usa_tank;
	BitmapTextureAtlas bit_nazi_gun;
	BitmapTextureAtlas bit_nazi_tank;
	BitmapTextureAtlas bit_gunshot;
	BitmapTextureAtlas bit_goo_explosion;
	BitmapTextureAtlas bit_shot_explosion;
	BitmapTextureAtlas bit_toxic_explosion;
	BitmapTextureAtlas bit_rock_explosion;
	BitmapTextureAtlas bit_bomb_explosion;
	BitmapTextureAtlas bit_plane;
	BitmapTextureAtlas bit_bomber_evil;
	BitmapTextureAtlas bit_bomber_good;
	BitmapTextureAtlas bit_rocket;
	BitmapTextureAtlas bit_plant;

	BitmapTextureAtlas bit_ground_factory;
	BitmapTextureAtlas bit_support_factory;
	BitmapTextureAtlas bit_support2_factory;
	BitmapTextureAtlas bit_ground_support;
	BitmapTextureAtlas bit_ground_support2;

	BitmapTextureAtlas bit_sandbag;
	BitmapTextureAtlas bit_sandbag_climb;
	BitmapTextureAtlas bit_aim;
	BitmapTextureAtlas bit_aimhelper;


	TextureRegion tex_victory;
	TextureRegion tex_defeat;
	TextureRegion tex_rock;
	TextureRegion tex_wheel;
	TextureRegion tex_wrecked;
	TextureRegion tex_skirt;
	TextureRegion tex_shield;
	TextureRegion tex_shield_horizontal;
	TextureRegion tex_button_cancel;

	TiledTextureRegion tile_nucleartank;
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_gunshot;
	TiledTextureRegion tile_flame;

	TiledTextureRegion tile_shot_explosion;
	TiledTextureRegion tile_toxic_explosion;
	TiledTextureRegion tile_goo_explosion;
	TiledTextureRegion tile_rock_explosion;
	TiledTextureRegion tile_plant;

	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_nuke_explosion;
	TiledTextureRegion tile_bomb_explosion;

	TextureRegion tex_plane;
	TextureRegion tex_bomber_evil;
	TextureRegion tex_bomber_good;
	PixelPerfectTextureRegion tex_rocket;

	TiledTextureRegion tile_nazi_tank;
	TiledTextureRegion tile_nazi_gun;

	TextureRegion tex_ground_factory;
	TextureRegion tex_support_factory;
	TextureRegion tex_support2_factory;
	TextureRegion tex_ground_support;
	TextureRegion tex_ground_support2;

	TextureRegion tex_sandbag;
	TextureRegion tex_sandbag_climb;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;

	Body ballToxic_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body ball_body4;
	Body rocket_body;
	Body nuke_body;
	Body bomb_body;
	Body enemybomb_body;
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body tank4_body;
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
	Body wheel12_body;
	Body wheel13_body;
	Body wheel14_body;
	Body wheel15_body;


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
	RevoluteJoint motor12;
	RevoluteJoint motor13;
	RevoluteJoint motor14;
	RevoluteJoint motor15;


	Sound sound_bomber;
	Sound sound_plane;
	Sound sound_rocket;
	Sound sound_explosion;
	Sound sound_tank_shoot;
	Sound sound_win;
	Sound sound_defeat;

	Sound sound_put_armour;

	/**
	 * This list is created with the activity, so it is empty at first, never null.
	 */
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	AnimatedSprite bomber_button;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	
	Line AimLine;
	float py;
	float py2;
	float vy;
	float vy2;

	float px;
	float px2;
	float vx;
	float vx2;

	/**
	 * This generator is unseeded, so its sequence differs from run to run.
	 */
	Random rand = new Random();

	boolean RemoveBall1;
	boolean RemoveBall2;
	boolean RemoveBall3;
	boolean RemoveBall4;
	boolean RemoveRocket;
	boolean RemoveBomb;
	boolean RemoveNuke;

	/**
	 * Shooting is enabled from the start. All the per-shot "made" flags start false.
	 */
	boolean canShoot = true;
	boolean shootonemade = false;
	boolean shoottwomade = false;
	boolean shootthirdmade = false;
	boolean shootforthmade = false;
	boolean shootToxicmade = false;

	Handler mHandler;
	ChangeableText select_target;

	ChangeableText Reloading;

	boolean isAimSpanning = false;

	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;

	SpriteBomberEnemy PlaneEnemyBomber;
	SpriteBomber PlaneBomber;
	SpritePlane PlaneNuker;

	/**
	 * These are x coordinates, compared against a sprite's left edge plus one third of its width,
	 * not against its centre.
	 */
	float NukeCoordTarget;
	float BomberCoordTarget;

	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	/**
	 * This starts false. In the code here, only SpritePlane sets it to true.
	 */
	boolean canDropNuke = false;
	boolean alreadyNuked = false;
	boolean cancelNuke = false;

	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	boolean canDropBomb = false;
	boolean alreadyBomb = false;
	boolean cancelBomb = false;

	/**
	 * The sprite classes only ever set these to true. Nothing here clears them.
	 */
	boolean is2RemoveBomber = false;
	boolean is2RemovePlane = false;

	/**
	 * Every collision flag starts true.
	 */
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	boolean ball4CanCollide = true;
	boolean ballToxicCanCollide = true;
	boolean tank1CanCollide = true;
	boolean tank1CanCollidewithRock1 = true;
	boolean tank1CanCollidewithRock2 = true;

	private SharedPreferences Audio;
	private Editor AudioEditor;

	private SharedPreferences ShowLoading;
	private Editor ShowLoadingEditor;

	private SharedPreferences Level53Star;
	private Editor Level53StarEditor;

	private SharedPreferences Level53Allow;
	private Editor Level53AllowEditor;

	private SharedPreferences Level54Star;
	private Editor Level54StarEditor;

	private SharedPreferences Level54Allow;
	private Editor Level54AllowEditor;

	private SharedPreferences Level60Star;
	private Editor Level60StarEditor;

	private SharedPreferences Level60Allow;
	private Editor Level60AllowEditor;

	private SharedPreferences Level59Star;
	private Editor Level59StarEditor;

	private SharedPreferences Level59Allow;
	private Editor Level59AllowEditor;

	private SharedPreferences Level58Star;
	private Editor Level58StarEditor;

	private SharedPreferences Level58Allow;
	private Editor Level58AllowEditor;

	private SharedPreferences Level57Star;
	private Editor Level57StarEditor;

	private SharedPreferences Level57Allow;
	private Editor Level57AllowEditor;

	private SharedPreferences Level56Star;
	private Editor Level56StarEditor;

	private SharedPreferences Level56Allow;
	private Editor Level56AllowEditor;

	private SharedPreferences Level55Star;
	private Editor Level55StarEditor;

	private SharedPreferences Level55Allow;
	private Editor Level55AllowEditor;
	
	boolean tank1CanCollidewithRock3 = true;
	boolean tank1CanCollidewithRock4 = true;
	
	boolean tank1CanDoomed = true;
	
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	
	boolean player4washit = false;
	boolean player4washitbyrocket = false;
	
	boolean canEnemyDropBomb = false;
	boolean canEnemyDropBombAgain = true;
	
	float DEMO_VELOCITY = 60.0f;
	float power = 0.0f;
	
	
	

	/**
	 * The Handler thread hops onto the update thread before touching the scene, because touch
	 * areas and HUD entities belong to that thread.
	 */
	Runnable allow2shoot = new Runnable() {
		
		@Override
		public void run() {
			
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					// A dead player tank must stay unable to shoot, so the reload only completes
					// while tank1 is alive.
					if (!tank1.isDEAD) {
						canShoot = true;
						Reloading.setVisible(false);
						gameScene.registerTouchArea(tank1.TankBody);
					}
					

				}
			});
		}
	};
	
	Runnable shoot2 = new Runnable() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void run() {
	
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					enemy2Fire();
				}
			});
		}
	};
	
	Runnable shoot3 = new Runnable() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void run() {
	
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					enemy3Fire();
				}
			});
		}
	};
	
	
	Runnable shootToxic = new Runnable() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void run() {
	
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					enemyToxicFire();
				}
			});
		}
	};
	
	
	
	/**
	 * Drives motors 8-11 for three seconds in a random direction at speed 7. If the checked tank
	 * is dead, neither branch runs, but the stop is still posted.
	 */
	Runnable MoveTank1 = new Runnable() {
		
		@Override
		public void run() {
			
			// nextInt(2) yields only 0 or 1, so at most one branch below runs.
			int random = rand.nextInt(2);
			
			if (random == 0 && !tank2.isDEAD) {// move forward
				motor8.setMotorSpeed(7);
				motor9.setMotorSpeed(7);
				motor10.setMotorSpeed(7);
				motor11.setMotorSpeed(7);
				
			}
			
			if (random == 1 && !tank2.isDEAD) {// move back
				motor8.setMotorSpeed(-7);
				motor9.setMotorSpeed(-7);
				motor10.setMotorSpeed(-7);
				motor11.setMotorSpeed(-7);
				
			}
			
			
			Runnable StopTank1 = new Runnable() {
				
				@Override
				public void run() {
					motor8.setMotorSpeed(0);
					motor9.setMotorSpeed(0);
					motor10.setMotorSpeed(0);
					motor11.setMotorSpeed(0);
					
				}
			};
			
			// The stop is scheduled unconditionally. If this Runnable runs again within 3000 ms,
			// the earlier stop cuts the new move short.
			mHandler.postDelayed(StopTank1, 3000);
		}
	};
	
	/**
	 * Same pattern as MoveTank1, but for motors 12-15.
	 */
	Runnable MoveTank2 = new Runnable() {
		
		@Override
		public void run() {
			
			int random = rand.nextInt(2);
			
			if (random == 0 && !tank3.isDEAD) {// move forward
				motor12.setMotorSpeed(7);
				motor13.setMotorSpeed(7);
				motor14.setMotorSpeed(7);
				motor15.setMotorSpeed(7);
				
			}
			
			if (random == 1 && !tank3.isDEAD) {// move back
				motor12.setMotorSpeed(-7);
				motor13.setMotorSpeed(-7);
				motor14.setMotorSpeed(-7);
				motor15.setMotorSpeed(-7);
				
			}
			
			
			Runnable StopTank2 = new Runnable() {
				
				@Override
				public void run() {
					motor12.setMotorSpeed(0);
					motor13.setMotorSpeed(0);
					motor14.setMotorSpeed(0);
					motor15.setMotorSpeed(0);
					
				}
			};
			
			mHandler.postDelayed(StopTank2, 3000);
		}
	};
	
	/**
	 * The "Loading" flag is cleared before finish() so the screen shown next reads false. commit()
	 * writes synchronously, so the value is stored before the activity ends.
	 */
	Runnable exitGame = new Runnable() {
		
		@Override
		public void run() {
			
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					
					ShowLoadingEditor.putBoolean("Loading", false);
					ShowLoadingEditor.commit();
					
					Episode5.this.finish();
				}
			});
			
		}
	};
	
	
	
	/**
	 * The banner is attached to the HUD rather than the scene, so it stays at 218,114 on screen
	 * wherever the camera has panned.
	 */
	Runnable victory = new Runnable() {
		
		@Override
		public void run() {
			
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					
					SoundWin();
					

					{
						
						final Sprite victory = new Sprite(218,114, tex_victory);
						gameHUD.attachChild(victory);
					}

					
				}
			});
		}
	};
	
	Runnable defeat = new Runnable() {
		
		@Override
		public void run() {
			
			Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					
					SoundDefeat();
					

					{
						
						final Sprite defeat = new Sprite(218,114, tex_defeat);
						gameHUD.attachChild(defeat);
					}

					
				}
			});
		}
	};
	
	
	
		
	/**
	 * Sets motors 8-11 to a slow speed of 1 with no stop scheduled, so they keep turning until
	 * some other code changes the speed.
	 */
	Runnable MoveMiner = new Runnable() {
		
	@Override
	public void run() {
	
	Episode5.this.mEngine.runOnUpdateThread(new Runnable() {
	
	@Override
	public void run() {
		motor8.setMotorSpeed(1);
		motor9.setMotorSpeed(1);
		motor10.setMotorSpeed(1);
		motor11.setMotorSpeed(1);
	}
					});
					}
	};
	static final FixtureDef FIXTURE_DEF;


	// ===========================================================
	// Fields
	// ===========================================================

	private class SpritePlane extends Sprite {
		// ===========================================================
		// Fields
		// ===========================================================

		private final PhysicsHandler mPhysicsHandler;

		// ===========================================================
		// Constructors
		// ===========================================================

		public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			// Without this registered handler, the velocity set in onManagedUpdate would never
			// move the sprite.
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Runs every frame, so while the left edge is off-screen left the horizontal velocity
			// is forced back to DEMO_VELOCITY. Once mX reaches 0 or more, this method leaves the
			// velocity alone.
			if (this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			} else if (this.mX + this.getWidth()/3 >= NukeCoordTarget) {
				// This only ever sets the flag to true. Nothing in this class resets it, so it
				// stays set on every later frame.
				canDropNuke = true;
			}
			// This check is separate from the if/else above, so it runs every frame. With the
			// default CAMERA_WIDTH of 800, the plane is flagged once its right edge passes x =
			// 1600.
			if(this.mX + this.getWidth() > CAMERA_WIDTH * 2) {
				is2RemovePlane = true;
			}

			// The checks above read the position from before this call. The registered
			// PhysicsHandler moves the sprite inside super.onManagedUpdate, so a crossing is seen
			// one frame late.
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * This is an inner class, not a static nested one, so it can write canDropBomb and
	 * is2RemoveBomber on the owning activity. It can only be built from an Episode5 instance.
	 */
	private class SpriteBomber extends Sprite {
		// ===========================================================
		// Fields
		// ===========================================================

		private final PhysicsHandler mPhysicsHandler;

		// ===========================================================
		// Constructors
		// ===========================================================

		public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			if (this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			} else if (this.mX + this.getWidth()/3 >= BomberCoordTarget) {
				canDropBomb = true;
			}
			// The bomber is flagged once its right edge passes twice CAMERA_WIDTH. The sprite only
			// raises the flag and does not detach itself.
			if(this.mX + this.getWidth() > CAMERA_WIDTH * 2) {
				is2RemoveBomber = true;
			}

			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
   
	
	
	
	@Override
    public Engine onLoadEngine() {
		
		// The Handler is bound to the thread that calls onLoadEngine. It must exist before any of
		// the delayed Runnables below are posted through it.
		mHandler = new Handler();

		Audio = getSharedPreferences("Audio", MODE_PRIVATE);
		NukesLeft = getSharedPreferences("NukesLeft", MODE_PRIVATE);
		NukesLeftEditor = NukesLeft.edit();
		AllowNuke = getSharedPreferences("AllowNuke", MODE_PRIVATE);
		AllowBomb = getSharedPreferences("AllowBomb", MODE_PRIVATE);
		LevelSelected = getSharedPreferences("Level", MODE_PRIVATE);
		ShowLoading = getSharedPreferences("Loading", MODE_PRIVATE);
		ShowLoadingEditor  = ShowLoading.edit();
	
		// Each level has its own preference file with a matching editor. Editors are created once
		// here and reused, so writes go through these fields.
		Level49Star = getSharedPreferences("Stars49", MODE_PRIVATE);
		Level49StarEditor = Level49Star.edit();
		Level50Star = getSharedPreferences("Stars50", MODE_PRIVATE);
		Level50StarEditor = Level50Star.edit();
		Level51Star = getSharedPreferences("Stars51", MODE_PRIVATE);
		Level51StarEditor = Level51Star.edit();
		Level52Star = getSharedPreferences("Stars52", MODE_PRIVATE);
		Level52StarEditor = Level52Star.edit();
		Level53Star = getSharedPreferences("Stars53", MODE_PRIVATE);
		Level53StarEditor = Level53Star.edit();
		Level54Star = getSharedPreferences("Stars54", MODE_PRIVATE);
		Level54StarEditor = Level54Star.edit();
		Level55Star = getSharedPreferences("Stars55", MODE_PRIVATE);
		Level55StarEditor = Level55Star.edit();
		Level56Star = getSharedPreferences("Stars56", MODE_PRIVATE);
		Level56StarEditor = Level56Star.edit();
		Level57Star = getSharedPreferences("Stars57", MODE_PRIVATE);
		Level57StarEditor = Level57Star.edit();
		Level58Star = getSharedPreferences("Stars58", MODE_PRIVATE);
		Level58StarEditor = Level58Star.edit();
		Level59Star = getSharedPreferences("Stars59", MODE_PRIVATE);
		Level59StarEditor = Level59Star.edit();
		Level60Star = getSharedPreferences("Stars60", MODE_PRIVATE);
		Level60StarEditor = Level60Star.edit();
		
		
		Level49Allow = getSharedPreferences("Allow49", MODE_PRIVATE);
		Level49AllowEditor = Level49Allow.edit();
		Level50Allow = getSharedPreferences("Allow50", MODE_PRIVATE);
		Level50AllowEditor = Level50Allow.edit();
		Level51Allow = getSharedPreferences("Allow51", MODE_PRIVATE);
		Level51AllowEditor = Level51Allow.edit();
		Level52Allow = getSharedPreferences("Allow52", MODE_PRIVATE);
		Level52AllowEditor = Level52Allow.edit();
		Level53Allow = getSharedPreferences("Allow53", MODE_PRIVATE);
		Level53AllowEditor = Level53Allow.edit();
		Level54Allow = getSharedPreferences("Allow54", MODE_PRIVATE);
		Level54AllowEditor = Level54Allow.edit();
		Level55Allow = getSharedPreferences("Allow55", MODE_PRIVATE);
		Level55AllowEditor = Level55Allow.edit();
		Level56Allow = getSharedPreferences("Allow56", MODE_PRIVATE);
		Level56AllowEditor = Level56Allow.edit();
		Level57Allow = getSharedPreferences("Allow57", MODE_PRIVATE);
		Level57AllowEditor = Level57Allow.edit();
		Level58Allow = getSharedPreferences("Allow58", MODE_PRIVATE);
		Level58AllowEditor = Level58Allow.edit();
		Level59Allow = getSharedPreferences("Allow59", MODE_PRIVATE);
		Level59AllowEditor = Level59Allow.edit();
		Level60Allow = getSharedPreferences("Allow60", MODE_PRIVATE);
		Level60AllowEditor = Level60Allow.edit();
		
        // A vertical max velocity of 0 means the smooth camera only ever pans horizontally, at up
        // to 1500 units per second. The zoom factor changes at up to 1.0 per second.
        camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1500, 0, 1.0f);
        // The ratio policy keeps the 800:480 (5:3) aspect on any screen, so every coordinate in
        // this class stays in the 800x480 camera space.
        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera)
        .setNeedsSound(true).setNeedsMusic(true);
        // Touch events are delivered on the update thread, so touch handling can change the scene
        // and physics bodies without extra locking.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
       
        return new Engine(engineOptions);
    }

	/**
	 * AndEngine calls this before the scene is built. Every region, font, sound and music field is
	 * assigned here, ahead of any scene code that uses it.
	 */
	@Override
	public void onLoadResources() {
		// Both flags are set to true each time resources load, whatever level is read next. Any
		// per-level restriction has to be applied after this method runs, or it will be
		// overwritten here.
		this.NukeAllowed=true;
		this.BomberAllowed=true;
		// Reads the level from the preferences under the key "LevelSelected", falling back to 1
		// when the key is absent. LevelSelected must already be assigned when the engine calls
		// this method, or this line throws a NullPointerException.
		this.Level = this.LevelSelected.getInt("LevelSelected", 1);

		// AndEngine atlases need power-of-two width and height. This 256 by 256 atlas holds the
		// glyphs of a bold, antialiased, red font at size 25.
		this.mFontTexture = new BitmapTextureAtlas(256, 256);
		this.font = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.RED);

		// Both registrations are needed: the texture manager loads the atlas, and the font manager
		// takes the font whose glyphs live in that atlas.
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.font);


		/* Textures. */
		this.bit_aimhelper = new BitmapTextureAtlas(16, 16);
		// Every image below follows the same three steps: create an atlas, place the image at 0,0
		// as its only region, then load the atlas. Each atlas must be powers of two in both
		// directions and at least as large as its image, or the image will not fit.
		this.tex_aimhelper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_aimhelper, this, "aimhelper.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_aimhelper);
		
		this.bit_button_shield = new BitmapTextureAtlas(256, 128);
		// A tiled region splits the image into equal frames, columns by rows. Here 2 by 1 gives
		// two frames, each half the image width; for example, a 256-pixel-wide image yields two
		// 128-pixel frames.
		this.tile_button_shield = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_shield, this, "skirt_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_shield);
		
		this.bit_button_rocket = new BitmapTextureAtlas(256, 128);
		this.tile_button_rocket = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_rocket, this, "rocket_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_rocket);
		
		this.bit_button_airstrike = new BitmapTextureAtlas(256, 128);
		this.tile_button_airstrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_airstrike, this, "airstrike_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_airstrike);
		
		this.bit_button_nuke = new BitmapTextureAtlas(256, 128);
		this.tile_button_nuke = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_nuke, this, "nuke_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_nuke);

		this.bit_plant = new BitmapTextureAtlas(1024, 128);
		// Six frames in one row. The 1024-wide atlas allows frames up to 170 pixels wide each,
		// since 1024 / 6 = 170 with a remainder of 4.
		this.tile_plant = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_plant, this, "plant.png", 0, 0, 6, 1);
		mEngine.getTextureManager().loadTexture(this.bit_plant);

		this.bit_button_cancel = new BitmapTextureAtlas(128, 128);
		this.tex_button_cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_button_cancel, this, "cancel_button.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_button_cancel);

		this.bit_bar = new BitmapTextureAtlas(512, 64);
		this.tex_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bar, this, "power_bar.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bar);
		
		this.bit_wrecked = new BitmapTextureAtlas(512, 256);
		this.tex_wrecked = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_wrecked, this, "wrecked.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_wrecked);

		this.bit_bar_ball = new BitmapTextureAtlas(32, 32);
		this.tex_bar_ball = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bar_ball, this, "power_shot.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bar_ball);

		// The goo strip and the ground images use 2048-wide atlases, the widest here; an image
		// over 2048 pixels wide would not fit.
		this.bit_goo = new BitmapTextureAtlas(2048, 32);
		this.tex_goo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_goo, this, "goo.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_goo);

		this.bit_moveLeft = new BitmapTextureAtlas(128, 128);
		this.tex_moveLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_moveLeft, this, "left.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_moveLeft);

		this.bit_shield = new BitmapTextureAtlas(64, 128);
		this.tex_shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_shield, this, "shield1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_shield);
		
		this.bit_shield_horizontal = new BitmapTextureAtlas(128, 64);
		this.tex_shield_horizontal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_shield_horizontal, this, "shield1_horizontal.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_shield_horizontal);

		this.bit_moveRight = new BitmapTextureAtlas(128, 128);
		this.tex_moveRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_moveRight, this, "right.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_moveRight);

		this.bit_usa_tank = new BitmapTextureAtlas(256, 256);
		// Two columns by five rows give ten frames. The enemy tank and big gun sheets use the same
		// 2 by 5 layout, so frame indices 0 to 9 mean the same cell in all three.
		this.tile_usa_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_usa_tank, this, "tank1.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(this.bit_usa_tank);

		this.bit_skirt = new BitmapTextureAtlas(128, 64);
		this.tex_skirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_skirt, this, "skirt.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_skirt);

		this.bit_nazi_tank = new BitmapTextureAtlas(256, 256);
		this.tile_nazi_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nazi_tank, this, "tank2.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(this.bit_nazi_tank);

		this.bit_nazi_gun = new BitmapTextureAtlas(256, 256);
		this.tile_nazi_gun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nazi_gun, this, "biggun.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(this.bit_nazi_gun);
		
		this.bit_nucleartank = new BitmapTextureAtlas(1024, 256);
		// This grid is five columns by two rows, the transpose of the other tank sheets. Frames
		// are counted row by row, so frame n sits at column n mod 5, row n / 5 here, rather than
		// column n mod 2, row n / 2.
		this.tile_nucleartank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nucleartank, this, "nucleartank.png", 0, 0, 5, 2);
		mEngine.getTextureManager().loadTexture(this.bit_nucleartank);

		// All four sky backgrounds, the factory background and both ground images load no matter
		// which level was read above.
		this.bit_background = new BitmapTextureAtlas(1024, 512);
		this.tex_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background, this, "nuclearsky1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background);
		
		this.bit_nazishuttle = new BitmapTextureAtlas(256, 512);
		this.tex_nazishuttle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_nazishuttle, this, "nazi_shuttle.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_nazishuttle);

		this.bit_background_factory = new BitmapTextureAtlas(1024, 512);
		this.tex_background_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background_factory, this, "background_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background_factory);
		
		this.bit_background2 = new BitmapTextureAtlas(1024, 512);
		this.tex_background2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background2, this, "nuclearsky2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background2);
		
		this.bit_background3 = new BitmapTextureAtlas(1024, 512);
		this.tex_background3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background3, this, "nuclearsky3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background3);

		this.bit_background4 = new BitmapTextureAtlas(1024, 512);
		this.tex_background4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background4, this, "nuclearsky4.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background4);

		this.bit_background_mid = new BitmapTextureAtlas(512, 64);
		this.tex_background_mid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background_mid, this, "background_mid_nuclear.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background_mid);
		
		this.bit_background_mid3 = new BitmapTextureAtlas(1024, 64);
		this.tex_background_mid3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background_mid3, this, "background_mid3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background_mid3);

		this.bit_ground = new BitmapTextureAtlas(2048, 128);
		this.tex_ground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground, this, "xau.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground);

		this.bit_ground_factory = new BitmapTextureAtlas(2048, 128);
		this.tex_ground_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground_factory, this, "xau_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground_factory);

		this.bit_esgoto = new BitmapTextureAtlas(64, 64);
		this.tex_esgoto = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_esgoto, this, "esgoto.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_esgoto);
		
		this.bit_factory = new BitmapTextureAtlas(512, 256);
		this.tex_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_factory, this, "factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_factory);

		this.bit_ground_support = new BitmapTextureAtlas(128, 256);
		this.tex_ground_support = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground_support, this, "tower.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground_support);

		this.bit_ground_support2 = new BitmapTextureAtlas(256, 64);
		this.tex_ground_support2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground_support2, this, "ground_support2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground_support2);

		this.bit_wheel = new BitmapTextureAtlas(32, 16);
		this.tex_wheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_wheel, this, "wheel.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_wheel);

		this.bit_ramp = new BitmapTextureAtlas(1024, 256);
		this.tex_ramp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ramp, this, "ramp2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ramp);

		this.bit_rampnext = new BitmapTextureAtlas(256, 256);
		this.tex_rampnext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_rampnext, this, "rampnext2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_rampnext);

		this.bit_aim = new BitmapTextureAtlas(32, 32);
		this.tex_aim = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_aim, this, "aim.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_aim);

		this.bit_ball = new BitmapTextureAtlas(16, 16);
		// The ball, rocket, bomb and nuke come from the pixel-perfect factory instead of the plain
		// one. tex_ball and tex_bomb are declared as PixelPerfectTextureRegion, so switching their
		// calls to the plain factory would no longer compile.
		this.tex_ball = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_ball, this, "ball.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ball);

		this.bit_ball_toxic = new BitmapTextureAtlas(32, 32);
		this.tex_ball_toxic = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ball_toxic, this, "ball_toxic.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ball_toxic);

		this.bit_rocket = new BitmapTextureAtlas(32, 16);
		this.tex_rocket = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_rocket, this, "rocket.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_rocket);

		this.bit_bomb = new BitmapTextureAtlas(16, 32);
		this.tex_bomb = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_bomb, this, "bomb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bomb);

		this.bit_nuke = new BitmapTextureAtlas(32, 32);
		this.tex_nuke = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_nuke, this, "nuke.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_nuke);

		this.bit_gunshot = new BitmapTextureAtlas(256, 256);
		// Five by five gives 25 frames. The flame sheet below uses 8 by 4 for 32 frames, and the
		// bomb and toxic explosions use 5 by 4 for 20, so frame counts differ per effect.
		this.tile_gunshot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_gunshot, this, "gun_shot.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_gunshot);
		
		this.bit_flame = new BitmapTextureAtlas(256, 256);
		this.tile_flame = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_flame, this, "flame.png", 0, 0, 8, 4);
		mEngine.getTextureManager().loadTexture(this.bit_flame);

		this.bit_shot_explosion = new BitmapTextureAtlas(512, 512);
		this.tile_shot_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_shot_explosion, this, "shot_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_shot_explosion);

		this.bit_bomber_good = new BitmapTextureAtlas(256, 128);
		this.tex_bomber_good = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bomber_good, this, "fighter1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bomber_good);

		this.bit_plane = new BitmapTextureAtlas(256, 128);
		this.tex_plane = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_plane, this, "plane.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_plane);

		this.bit_bomber_evil = new BitmapTextureAtlas(256, 128);
		this.tex_bomber_evil = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bomber_evil, this, "fighter2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bomber_evil);
		
		this.bit_victory = new BitmapTextureAtlas(512, 256);
		this.tex_victory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_victory, this, "victory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_victory);
		
		this.bit_defeat = new BitmapTextureAtlas(512, 256);
		this.tex_defeat = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_defeat, this, "defeat.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_defeat);
		
		this.bit_sandbag = new BitmapTextureAtlas(64, 64);
		this.tex_sandbag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_sandbag, this, "sandbag.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bit_sandbag);

		this.bit_sandbag_climb = new BitmapTextureAtlas(64, 64);
		this.tex_sandbag_climb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_sandbag_climb, this, "sandbag_climb.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bit_sandbag_climb);

		this.bit_mine = new BitmapTextureAtlas(16, 16);
		this.tex_mine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_mine, this, "mine.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_mine);

		this.bit_bomb_explosion = new BitmapTextureAtlas(512, 512);
		this.tile_bomb_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_bomb_explosion, this, "bomb_explosion.png", 0, 0, 5, 4);
		mEngine.getTextureManager().loadTexture(this.bit_bomb_explosion);

		this.bit_toxic_explosion = new BitmapTextureAtlas(512, 512);
		this.tile_toxic_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_toxic_explosion, this, "toxic_explosion.png", 0, 0, 5, 4);
		mEngine.getTextureManager().loadTexture(this.bit_toxic_explosion);

		this.bit_nuke_explosion = new BitmapTextureAtlas(512, 1024);
		// The nuke explosion gets a 512 by 1024 atlas, twice the height of the other explosion
		// atlases, for a 5 by 5 grid of 25 frames.
		this.tile_nuke_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nuke_explosion, this, "nuke_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_nuke_explosion);
		
		this.bit_rock = new BitmapTextureAtlas(32, 32);
		this.tex_rock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_rock, this, "rock.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_rock);
		
		this.bit_goodrop = new BitmapTextureAtlas(32, 32);
		this.tex_goodrop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_goodrop, this, "goodrop.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_goodrop);

		this.bit_support_factory = new BitmapTextureAtlas(256, 64);
		this.tex_support_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_support_factory, this, "support_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_support_factory);

		this.bit_support2_factory = new BitmapTextureAtlas(128, 32);
		this.tex_support2_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_support2_factory, this, "support2_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_support2_factory);

		this.bit_googround = new BitmapTextureAtlas(256, 32);
		this.tex_googround = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_googround, this, "googround.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_googround);

		this.bit_rock_explosion = new BitmapTextureAtlas(256, 256);
		this.tile_rock_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_rock_explosion, this, "rock_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_rock_explosion);

		this.bit_goo_explosion = new BitmapTextureAtlas(256, 256);
		this.tile_goo_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_goo_explosion, this, "goo_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_goo_explosion);


		/* Sounds */
		try {
			// Each sound has its own try block, so one missing or unreadable file is logged and
			// skipped while the rest still load. A failed sound leaves its field null. Only
			// IOException is caught; any other exception ends the method early.
			this.sound_tank_shoot = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_shoot.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_explosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "explosion.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_nuke_explosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "nuke_explosion.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_plane = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "plane_sound.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_nuke_fall = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "nuke_fall.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_put_armour = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "put_armour.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_alarm = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "alarm.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_bomber = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bomber_sound.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_rocket = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "rocket_sound.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_win = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_win.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_defeat = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_defeat.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.mine_rock = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "mine_rock.mp3");
			// setLooping stays inside the try so it runs only on a Music object that was actually
			// created. If it moved after the catch, a missing asset would turn the logged
			// IOException into a NullPointerException.
			this.mine_rock.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.miner_sound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "miner_sound.mp3");
			// This is the only track set not to loop, so it plays once per start and then stops.
			this.miner_sound.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.nuclear_wind = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "nuclear_wind.mp3");
			this.nuclear_wind.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.nuclear_alarm = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "nuclear_alarm.mp3");
			this.nuclear_alarm.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.gota = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sound_gota.mp3");
			this.gota.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}		// 49 t/m 60
	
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

    /**
     * Builds the whole level. gameScene, gameHUD, camera, font, mHandler and every texture region
     * must already exist. Sprites are created before the physics world because each body takes its
     * size and position from its sprite.
     */
    public void Map1() {
        // Black clear colour with a change rate of 5. The single entity has factor 0, so the
        // background never scrolls.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
                0, 0, 0, 5);
        // Bottom-aligned: y = 480 - texture height. For example, a 300 px high image starts at y =
        // 180.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
                new Sprite(0, CAMERA_HEIGHT
                - tex_background.getHeight(), tex_background)));
        gameScene.setBackground(autoParallaxBackground);
        // ///////////////////////////////
        // BombSelect
        // //////////////////////////////
        select_target = new ChangeableText(300, 100, font, "Select Target Area :");
        select_target.setColor(1, 0, 0);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);
        // Both cancel sprites sit at (680, 90) and start hidden. Map1 attaches them but never
        // registers them as touch areas, so they get no touches until something registers them.
        cancel2 = new Sprite(680, 90, tex_button_cancel) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
        // Pressing cancel stops the alarm before leaving nuke mode. cancel2 leaves bomber mode and
        // does not touch the alarm.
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
                }
                return true;
            }
        };
        gameHUD.attachChild(cancel);
        cancel.setVisible(false);
        // //////////////////////////////
        // HUD Building
        // /////////////////////////////
        // skirt :
        skirt = new Sprite(0, 0, tex_skirt);
        // The shield can be used once. The first press sets the armour flag, attaches the skirt
        // and switches to tile 1. Later presses do nothing.
        skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (SkirtAllowed) {
                            tank1.isArmoured = true;
                            // The skirt goes into the world scene, not the HUD, because tank1's
                            // physics connector moves it along with the tank.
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
        // The tile shows the flag as it stands when Map1 runs. The flags start true, so tile 0 is
        // shown unless they were cleared before this call.
        if (SkirtAllowed)
            skirt_button.setCurrentTileIndex(0);
        else
            skirt_button.setCurrentTileIndex(1);
        gameHUD.attachChild(skirt_button);
        gameHUD.registerTouchArea(skirt_button);
        // rocket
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
        // Nuke
        nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (NukeAllowed) {
                            AddTargetSelector();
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
        else
            nuke_button.setCurrentTileIndex(1);
        gameHUD.attachChild(nuke_button);
        gameHUD.registerTouchArea(nuke_button);
        // Bomber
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
        // The power bar :
        power_bar = new Sprite(20, 10, tex_bar);
        gameHUD.attachChild(power_bar);
        // Starts at (25, 13) on the bar. While aiming, its x becomes the drag distance. On release
        // it goes back to its initial position.
        power_shot = new Sprite(25, 13, tex_bar_ball);
        gameHUD.attachChild(power_shot);
        // Move control button
        moveLeft = new Sprite(20, 410, tex_moveLeft) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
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
                    // Speed 0 with a torque limit of 30 makes the motors brake the wheels instead
                    // of letting them roll freely.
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
        // Mirror of moveLeft with the opposite motor sign. The motor list must stay the same seven
        // joints tied to tank1.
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
        // Reloading
        Reloading = new ChangeableText(50, 60, font, "Reloading...");
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);
        // /////////////////////////////////////
        // Make the Tank
        // /////////////////////////////////////
        tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The launch origin is the press point moved 30 px right and 30 px up. For
                    // example, a press at (100, 300) gives px = 130, py = 270.
                    px = pSceneTouchEvent.getX() + 30;
                    py = pSceneTouchEvent.getY() - 30;
                    // The flag is set just before it is tested, so the aim line and sight are
                    // always created on a press.
                    isAimSpanning = true;
                    if (isAimSpanning) {
                        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
                                tank1.TankBody.getX() + tank1.TankBody.getWidth(),
                                tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
                        AimLine.setColor(1, 0, 0);
                        gameScene.attachChild(AimLine);
                        aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()
                                - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()
                                / 4, tex_aim);
                        gameScene.attachChild(aim);
                        // The move buttons are removed while aiming so a drag across them does not
                        // drive the tank. Every release adds them back.
                        gameHUD.unregisterTouchArea(moveLeft);
                        gameHUD.unregisterTouchArea(moveRight);
                    }
                } else if (pSceneTouchEvent.isActionMove()) {
                    // The power dot's x is the straight-line distance from the origin to the
                    // finger. With origin (130, 270) and finger (70, 330): sqrt(60² + 60²) ≈ 84.9.
                    power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())
                            * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())
                            * (py - pSceneTouchEvent.getY())), power_shot.getY());
                    if (isAimSpanning) {
                        AimLine.setPosition(pSceneTouchEvent.getX(),
                                pSceneTouchEvent.getY(), tank1.TankBody.getX()
                                + tank1.TankBody.getWidth(), tank1.TankBody.getY()
                                + tank1.TankBody.getHeight() / 7);
                        aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,
                                tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
                        // The preview divides the drag by 1.775, while the launch divides by 10.
                        // For the same 60 px drag the preview gets about 33.8 and the shot gets 6.
                        // DrawTraject always receives the 1.775 values.
                        vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                        vy = (py - pSceneTouchEvent.getY()) / 1.775f;
                        DrawTraject(px, py, vx, vy);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    // Launch velocity is the drag vector from finger to origin divided by 10.
                    // Release at (70, 330) with origin (130, 270) gives vx = 6, vy = -6.
                    vx = (px - pSceneTouchEvent.getX()) / 10f;
                    vy = (py - pSceneTouchEvent.getY()) / 10f;
                    System.out.println("VX =" + vx);
                    System.out.println("VY =" + vy);
                    // A shot needs vx > 0 and vy < 0: the finger must end left of and below the
                    // origin, so the shell goes right and up. Release at (150, 300) gives vx = -2,
                    // so nothing fires, but the aim UI is still cleared.
                    if (vx > 0 && vy < 0 && canShoot) {
                        if (canShootRocket)
                            SoundRocket();
                        else
                            SoundShoot();
                        addBall(px, py, vx, vy);
                        GunShot(
                                tank1.TankBody.getX()
                                + tank1.TankBody.getWidth()
                                - (tank1.TankBody.getWidth() / 4),
                                tank1.TankBody.getY()
                                - (tank1.TankBody.getHeight() / 4));
                        canShoot = false;
                        Reloading.setVisible(true);
                        // After firing, tank1 is removed from the scene's touch areas, so no new
                        // aim can start until it is registered again.
                        gameScene.unregisterTouchArea(tank1.TankBody);
                    }
                    // Detaching is queued to the update thread so the scene's child list does not
                    // change while the engine walks it.
                    if (AimLine != null) {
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
                    // The power display is reset on every release, whether or not a shot was
                    // fired.
                    power_shot.setPosition(power_shot.getInitialX(),
                            power_shot.getInitialY());
                    power = 0;
                    // allow2shoot is posted 5 s after every release, also when no shot was fired.
                    // Several releases in a row queue several posts.
                    mHandler.postDelayed(allow2shoot, 5000);
                    isAimSpanning = false;
                    gameHUD.registerTouchArea(moveLeft);
                    gameHUD.registerTouchArea(moveRight);

                }

                return true;
            }
        }, false, false, true, false);
        // Index 0 here and 1 for the enemies select the undamaged frames. The later (column, row)
        // calls build on them: column 0 for tank1, column 1 for the rest, and the row follows the
        // damage.
        tank1.TankBody.setCurrentTileIndex(0);
        gameScene.attachChild(tank1.TankBody);
        // tank 2
        tank2 = new Tank("Player2", new AnimatedSprite(400, 300,
                tile_nazi_tank.deepCopy()), false, false, false, true);
        // Enemy tanks use column 1 of their sheet. A ball hit moves them to row HitPoints.
        // Destruction moves them to row 4.
        tank2.TankBody.setCurrentTileIndex(1);
        gameScene.attachChild(tank2.TankBody);
        // tank3
        tank3 = new Tank("Player3", new AnimatedSprite(600, 300,
                tile_nazi_tank.deepCopy()), false, false, false, true);
        tank3.TankBody.setCurrentTileIndex(1);
        gameScene.attachChild(tank3.TankBody);
        // The gun on the tower gets no physics body, connector or wheels. It stays at (700, 160)
        // above the tower at y 200 and never falls.
        tank4 = new Tank("Player4", new AnimatedSprite(700, 160, tile_nazi_gun.deepCopy()),
                false, false, false, true);
        tank4.TankBody.setCurrentTileIndex(1);
        gameScene.attachChild(tank4.TankBody);
        // wheel
        Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
        Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
        Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
        Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
        Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
        Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
        Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());
        Sprite wheel8 = new Sprite(410, 330, tex_wheel.deepCopy());
        Sprite wheel9 = new Sprite(430, 330, tex_wheel.deepCopy());
        Sprite wheel10 = new Sprite(450, 330, tex_wheel.deepCopy());
        Sprite wheel11 = new Sprite(470, 330, tex_wheel.deepCopy());
        Sprite wheel12 = new Sprite(610, 330, tex_wheel.deepCopy());
        Sprite wheel13 = new Sprite(630, 330, tex_wheel.deepCopy());
        Sprite wheel14 = new Sprite(650, 330, tex_wheel.deepCopy());
        Sprite wheel15 = new Sprite(670, 330, tex_wheel.deepCopy());

        // The tower is a static body, so it supports nothing physically for the gun sprite. It
        // only blocks other bodies.
        Sprite tower = new Sprite(700, 200, tex_ground_support);
        gameScene.attachChild(tower);

        Sprite ground = new Sprite(0, 380, tex_ground);
        gameScene.attachChild(ground);
        Sprite sandbag1 = new Sprite(200, 340, tex_sandbag);
        gameScene.attachChild(sandbag1);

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
        gameScene.attachChild(wheel12);
        gameScene.attachChild(wheel13);
        gameScene.attachChild(wheel14);
        gameScene.attachChild(wheel15);

        // Gravity is positive y because AndEngine's y axis points down. The second argument lets
        // bodies that come to rest sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        // Add walls here...
        Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
        left.setColor(0, 0, 0);
        Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
        right.setColor(0, 0, 0);
        // Density 0, elasticity 0.1, friction 0.5. The wall bodies are static and get no
        // connector, because their sprites never move.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody,
                wallFixtureDef);
        PhysicsFactory
        .createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
        gameScene.attachChild(left);
        gameScene.attachChild(right);
        gameScene.registerUpdateHandler(mPhysicsWorld);
        // The connector moves the sprite from the body. Its override also carries the skirt while
        // armour is active.
        tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody,
                FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true,
                true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                // super.onUpdate runs first so the sprite already has this step's position when
                // the skirt copies its top-left corner.
                if (tank1.isArmoured)
                    skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
            }
        });
        // Only tank1's body carries user data. The tank2 and tank3 bodies carry none.
        tank1_body.setUserData("tank1");

        // Physics Box for tank2
        tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body,
                true, true));
        // Physicsbox for tank3
        tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body,
                true, true));
        // //////////////////////////////
        // Make all wheels
        // //////////////////////////////
        wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body,
                true, true));
        wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body,
                true, true));
        wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body,
                true, true));
        wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body,
                true, true));
        wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body,
                true, true));
        wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body,
                true, true));
        wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body,
                true, true));
        // wheel for Enemy tank
        wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body,
                true, true));
        wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body,
                true, true));
        wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body,
                true, true));
        wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body,
                true, true));
        // tank 3 wheel
        wheel12_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel12,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel12, wheel12_body,
                true, true));
        wheel13_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel13,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel13, wheel13_body,
                true, true));
        wheel14_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel14,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel14, wheel14_body,
                true, true));
        wheel15_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel15,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel15, wheel15_body,
                true, true));
        // ///////////////////
        // Make all motors
        // //////////////////
        RevoluteJointDef MotorJointDef = new RevoluteJointDef();
        // Each config pins one wheel (body A) to its hull (body B) at the wheel's centre, so the
        // wheel spins about its own axle. Motor speed 0 with max torque 30 holds the tank still
        // until a button sets a speed.
        RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor = true;
        MotorConfig1.motorSpeed = 0;
        MotorConfig1.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef2 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
        // Motor numbers do not follow wheel numbers (motor2 drives wheel4, motor3 wheel2, motor4
        // wheel3). This is harmless only while all seven are always set together.
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor = true;
        MotorConfig2.motorSpeed = 0;
        MotorConfig2.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef3 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor = true;
        MotorConfig3.motorSpeed = 0;
        MotorConfig3.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef4 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor = true;
        MotorConfig4.motorSpeed = 0;
        MotorConfig4.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef5 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
        MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor = true;
        MotorConfig5.motorSpeed = 0;
        MotorConfig5.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef6 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
        MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor = true;
        MotorConfig6.motorSpeed = 0;
        MotorConfig6.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef7 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
        MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor = true;
        MotorConfig7.motorSpeed = 0;
        MotorConfig7.maxMotorTorque = 30.0f;

        // Enemy
        RevoluteJointDef MotorJointDef8 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor = true;
        MotorConfig8.motorSpeed = 0;
        MotorConfig8.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef9 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
        MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
        MotorConfig9.enableMotor = true;
        MotorConfig9.motorSpeed = 0;
        MotorConfig9.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef10 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
        MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
        MotorConfig10.enableMotor = true;
        MotorConfig10.motorSpeed = 0;
        MotorConfig10.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef11 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
        MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
        MotorConfig11.enableMotor = true;
        MotorConfig11.motorSpeed = 0;
        MotorConfig11.maxMotorTorque = 30.0f;

        // Enemy3
        RevoluteJointDef MotorJointDef12 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig12 = new RevoluteJointDef();
        MotorConfig12.initialize(wheel12_body, tank3_body, wheel12_body.getWorldCenter());
        MotorConfig12.enableMotor = true;
        MotorConfig12.motorSpeed = 0;
        MotorConfig12.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef13 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig13 = new RevoluteJointDef();
        MotorConfig13.initialize(wheel13_body, tank3_body, wheel13_body.getWorldCenter());
        MotorConfig13.enableMotor = true;
        MotorConfig13.motorSpeed = 0;
        MotorConfig13.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef14 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig14 = new RevoluteJointDef();
        MotorConfig14.initialize(wheel14_body, tank3_body, wheel14_body.getWorldCenter());
        MotorConfig14.enableMotor = true;
        MotorConfig14.motorSpeed = 0;
        MotorConfig14.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef15 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig15 = new RevoluteJointDef();
        MotorConfig15.initialize(wheel15_body, tank3_body, wheel15_body.getWorldCenter());
        MotorConfig15.enableMotor = true;
        MotorConfig15.motorSpeed = 0;
        MotorConfig15.maxMotorTorque = 30.0f;

        // Create all motors
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
        // enemy
        motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
        motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
        motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
        motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

        // Enemy3
        motor12 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig12);
        motor13 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig13);
        motor14 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig14);
        motor15 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig15);
        // ground
        Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
                BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body,
                true, true));
        Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1,
                BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
                sandbag_body, true, true));
        Body tower_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tower,
                BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tower, tower_body,
                true, true));
        // /////////////////////////////////
        // UPDATE HANDLER
        // //////////////////////////////
        gameScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // The nuke and bomb drops are handled before the collision checks below.
                DropNuke();
                DropBomb();
                if (rocket != null && rocketCanCollide) {
                    if (rocket.collidesWith(ground) || rocket.collidesWith(tower)) {
                        rocketCanCollide = false;
                        // The explosion is shifted two projectile sizes left and up. For a 10×10
                        // shell it starts 20 px left of and 20 px above the shell.
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                // The projectile is moved to (1000, 1000), outside the 800×480
                                // view, instead of being destroyed. The sprite and body references
                                // therefore stay non-null.
                                rocket_body.setTransform(1000, 1000, 0);
                                rocket.setPosition(1000, 1000);
                            }
                        });
                        rocketCanCollide = true;
                    }
                    if (rocket.collidesWith(tank2.TankBody)) {
                        rocketCanCollide = false;
                        player2washitbyrocket = true;
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                rocket_body.setTransform(1000, 1000, 0);
                                rocket.setPosition(1000, 1000);
                            }
                        });
                        rocketCanCollide = true;
                        if (player2washitbyrocket) {
                            // A rocket destroys any enemy in one hit. HitPoints 5 keeps the
                            // timer's "< 4" test false, so that enemy stops firing.
                            tank2.HitPoints = 5;
                            tank2.TankBody.setCurrentTileIndex(1, 4);
                            player2washitbyrocket = false;
                            tank2.isDEAD = true;
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                    tile_nazi_tank, tank2.TankBody);
                        }
                    }
                    if (rocket.collidesWith(tank3.TankBody)) {
                        rocketCanCollide = false;
                        player3washitbyrocket = true;
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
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
                            putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                    tile_nazi_tank, tank3.TankBody);
                        }
                    }
                    if (rocket.collidesWith(tank4.TankBody)) {
                        rocketCanCollide = false;
                        player4washitbyrocket = true;
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                            tank4.isDEAD = true;
                            putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                    tile_nazi_tank, tank4.TankBody);
                        }
                    }
                }
                if (ball != null && ballCanCollide) {
                    if (ball.collidesWith(ground) || ball.collidesWith(tower)) {
                        ballCanCollide = false;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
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
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body.setTransform(1000, 1000, 0);
                                ball.setPosition(1000, 1000);
                            }
                        });
                        ballCanCollide = true;
                        if (player2washit) {
                            // Normal shells count hits: after hits 1, 2 and 3 the tank shows rows
                            // 1 to 3, and the 4th hit destroys it.
                            tank2.HitPoints = tank2.HitPoints + 1;
                            if (tank2.HitPoints >= 4) {
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washit = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                        tile_nazi_tank, tank2.TankBody);
                            } else {
                                tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
                                player2washit = false;
                            }
                        }
                    }
                    if (ball.collidesWith(tank3.TankBody)) {
                        ballCanCollide = false;
                        player3washit = true;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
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
                                putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                        tile_nazi_tank, tank3.TankBody);
                            } else {
                                tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
                                player3washit = false;
                            }
                        }
                    }
                    if (ball.collidesWith(tank4.TankBody)) {
                        ballCanCollide = false;
                        player4washit = true;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body.setTransform(1000, 1000, 0);
                                ball.setPosition(1000, 1000);
                            }
                        });
                        ballCanCollide = true;
                        if (player4washit) {
                            tank4.HitPoints = tank4.HitPoints + 1;
                            if (tank4.HitPoints >= 4) {
                                tank4.TankBody.setCurrentTileIndex(1, 4);
                                player4washit = false;
                                tank4.isDEAD = true;
                                putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                        tile_nazi_tank, tank4.TankBody);
                            } else {
                                tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
                                player4washit = false;
                            }
                        }
                    }
                }
                if (ball2 != null && ball2CanCollide) {
                    // Enemy shells are tested only against the ground and tank1. Tower and sandbag
                    // contact is left to the physics engine and does not trigger an explosion.
                    if (ball2.collidesWith(ground)) {
                        ball2CanCollide = false;
                        ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY()
                                - ball2.getHeight() * 2);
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
                        ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY()
                                - ball2.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body2.setTransform(1000, 1000, 0);
                                ball2.setPosition(1000, 1000);
                            }
                        });
                        ball2CanCollide = true;
                        if (player1washit) {
                            // Armour absorbs one whole hit. HitPoints stays unchanged and the
                            // skirt is detached. For example, armoured at 2 hits, the tank stays
                            // at 2 and the next hit makes 3.
                            if (tank1.isArmoured) {
                                tank1.isArmoured = false;
                                mEngine.runOnUpdateThread(new Runnable() {
                                    public void run() {
                                        skirt.detachSelf();
                                    }
                                });
                            } else
                                tank1.HitPoints = tank1.HitPoints + 1;
                            // This check also runs after an armour hit, so the tank redraws its
                            // current damage row.
                            if (tank1.HitPoints >= 4) {
                                tank1.TankBody.setCurrentTileIndex(0, 4);
                                player1washit = false;
                                tank1.isDEAD = true;
                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),
                                        tile_usa_tank, tank1.TankBody);
                            } else {
                                tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                                player1washit = false;
                            }
                        }
                    }
                }
                // ball3
                if (ball3 != null && ball3CanCollide) {
                    if (ball3.collidesWith(ground)) {
                        ball3CanCollide = false;
                        ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY()
                                - ball3.getHeight() * 2);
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
                        ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY()
                                - ball3.getHeight() * 2);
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
                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),
                                        tile_usa_tank, tank1.TankBody);
                            } else {
                                tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                                player1washit = false;
                            }
                        }
                    }
                }
                // ball4
                if (ball4 != null && ball4CanCollide) {
                    if (ball4.collidesWith(ground)) {
                        ball4CanCollide = false;
                        ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY()
                                - ball4.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                        ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY()
                                - ball4.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body4.setTransform(1000, 1000, 0);
                                ball4.setPosition(1000, 1000);
                            }
                        });
                        ball4CanCollide = true;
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
                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),
                                        tile_usa_tank, tank1.TankBody);
                            } else {
                                tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                                player1washit = false;
                            }
                        }
                    }
                }
                if (bomb != null && bombCanCollide) {
                    if (bomb.collidesWith(ground)) {
                        bombCanCollide = false;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                bomb_body.setTransform(1000, 1000, 0);
                                bomb.setPosition(1000, 1000);
                            }
                        });
                        bombCanCollide = true;
                    }
                    if (bomb.collidesWith(tank2.TankBody)) {
                        bombCanCollide = false;
                        player2washitbyrocket = true;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                bomb_body.setTransform(1000, 1000, 0);
                                bomb.setPosition(1000, 1000);
                            }
                        });
                        bombCanCollide = true;
                        if (player2washitbyrocket) {
                            tank2.HitPoints = 5;
                            tank2.TankBody.setCurrentTileIndex(1, 4);
                            player2washitbyrocket = false;
                            tank2.isDEAD = true;
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                    tile_nazi_tank, tank2.TankBody);
                        }
                    }
                    if (bomb.collidesWith(tank3.TankBody)) {
                        bombCanCollide = false;
                        player3washitbyrocket = true;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                bomb_body.setTransform(1000, 1000, 0);
                                bomb.setPosition(1000, 1000);
                            }
                        });
                        bombCanCollide = true;
                        if (player3washitbyrocket) {
                            tank3.HitPoints = 5;
                            tank3.TankBody.setCurrentTileIndex(1, 4);
                            player3washitbyrocket = false;
                            tank3.isDEAD = true;
                            putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                    tile_nazi_tank, tank3.TankBody);
                        }
                    }
                    if (bomb.collidesWith(tank4.TankBody)) {
                        bombCanCollide = false;
                        player4washitbyrocket = true;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                bomb_body.setTransform(1000, 1000, 0);
                                bomb.setPosition(1000, 1000);
                            }
                        });
                        bombCanCollide = true;
                        if (player4washitbyrocket) {
                            tank4.HitPoints = 5;
                            tank4.TankBody.setCurrentTileIndex(1, 4);
                            player4washitbyrocket = false;
                            tank4.isDEAD = true;
                            putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                    tile_nazi_gun, tank4.TankBody);
                        }
                    }
                }
                // nuke
                if (nuke != null && nukeCanCollide) {
                    // The nuke goes off on contact with anything listed here, including tank1. It
                    // then destroys tanks 2–4 wherever they are and leaves tank1 untouched.
                    if (nuke.collidesWith(ground) || nuke.collidesWith(sandbag1)
                            || nuke.collidesWith(tower)
                            || nuke.collidesWith(tank1.TankBody)
                            || nuke.collidesWith(tank2.TankBody)
                            || nuke.collidesWith(tank3.TankBody)
                            || nuke.collidesWith(tank4.TankBody)) {
                        SoundNukeExplosion();
                        NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY()
                                - nuke.getHeight() * 2);
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                nuke_body.setTransform(1000, 1000, 0);
                                nuke.setPosition(1000, 1000);
                            }
                        });
                        // Same destruction state as a rocket hit: HitPoints 5, row 4, isDEAD set
                        // and debris added.
                        tank2.HitPoints = 5;
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                tile_nazi_tank, tank2.TankBody);

                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                tile_nazi_tank, tank3.TankBody);

                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                tile_nazi_gun, tank4.TankBody);

                    }
                }
                // Defeat is checked before victory. If all four tanks are dead in the same frame,
                // both methods run.
                if (tank1.isDEAD) {
                    setDefeat();
                }
                // The single & still evaluates tank4.isDEAD when tank3 is alive. For booleans the
                // result equals that of &&.
                if (tank2.isDEAD && tank3.isDEAD & tank4.isDEAD) {
                    setVictory();
                }

            }
        });
        // Dots used to draw the trajectory
        for (int i = 0; i < 180; i++) {
            Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
            gameScene.attachChild(Aimers.get(i));
        }

        // ///////////////////////////////
        // Timer Handler:
        // ///////////////////////////////
        gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (tank2.isAI) {
                    if (tank2.HitPoints < 4) {
                        enemyFire();
                        // enemyFire runs directly because timer callbacks already run on the
                        // update thread. shoot2 and shoot3 go through mHandler and come back to
                        // that thread.
                        mHandler.postDelayed(MoveTank1, 500);
                    }
                }
                if (tank3.isAI) {
                    if (tank3.HitPoints < 4) {
                        mHandler.postDelayed(shoot2, 1000);
                        mHandler.postDelayed(MoveTank2, 1500);
                    }
                }
                if (tank4.isAI) {
                    if (tank4.HitPoints < 4) {

                        // The gun on the tower only fires; no move is posted for it.
                        mHandler.postDelayed(shoot3, 3000);

                    }
                }

            }
        }));
        // The first allow2shoot arrives 1 s after Map1. After that it is posted only when tank1's
        // aim is released.
        mHandler.postDelayed(allow2shoot, 1000);
        // The HUD is handed to the camera last, after all its children and touch areas are in
        // place.
        camera.setHUD(gameHUD);
    }

	private class GooSprite extends Sprite {
		// ===========================================================
		// Constants
		// ===========================================================

		protected static final int getWeight = 0;

		// ===========================================================
		// Fields
		// ===========================================================

		private final PhysicsHandler mPhysicsHandler;

		// ===========================================================
		// Constructors
		// ===========================================================

		public GooSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// The goo's x velocity is forced every frame before the parent update applies it, so
			// it keeps drifting left at a constant speed.
			this.mPhysicsHandler.setVelocityX(-VELOCITY_OF_GOO);
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void Map2() {

		// BACKGROUND ***
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// A parallax factor of 0 keeps the background still. Its y is 480 minus the texture
		// height, so its bottom lines up with the camera's bottom.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - this.tex_background.getHeight(),
						this.tex_background)));
		this.gameScene.setBackground(autoParallaxBackground);

		// +++++++++++++++++++++++++++++++++++++++++++++++++++++
		// HUD MAKER
		// +++++++++++++++++++++++++++++++++++++++++++++++++++++

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 leaves bomber mode. It sits at the same spot, 680,90, as the nuke cancel button
		// below, and both start hidden.
		cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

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

		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// This cancels nuke mode and also stops the alarm that the nuke button
					// started.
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
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					// The armour can be applied only once. Clearing SkirtAllowed stops repeat
					// presses.
					if (SkirtAllowed) {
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

		// Tile 0 means the power-up is available and tile 1 means it is used. The starting tile
		// follows the current flag.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					// This only sets up the rocket. canShootRocket picks the rocket sound on the
					// next release and is not cleared here.
					if (RocketAllowed) {
						// ==================================
						// ROCKET INIT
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

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					if (NukeAllowed) {
						AddTargetSelector();
						// Any running alarm is stopped before a new one starts. NukeAllowed is not
						// cleared in this handler.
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

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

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

		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_bar);

		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_bar_ball);

		gameHUD.attachChild(power_shot);

		this.moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if (!tank1.isDEAD) {
						// All seven motors get the same speed: +7 for left, -7 for right. The
						// joint-to-wheel order therefore does not matter.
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
					// Stopping does not check isDEAD, so a release always halts the wheels.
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
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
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

		this.Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(15, 300,
				this.tile_usa_tank.deepCopy()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {


					// The anchor is offset 30 right of and 30 above the touch-down point. Both the
					// preview and the shot measure the drag from this anchor, not from the touch.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;

					// This is always true here, since the flag was set on the line above.
					if (isAimSpanning) {

						// CREATE THE AIM LINE

						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight()
										/ 6);

						AimLine.setColor(1, 0, 0);

						gameScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4, tex_aim);

						gameScene.attachChild(aim);
						// The move buttons are disabled while aiming so that dragging across them
						// does not drive the tank. They are re-registered on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				} else if (pSceneTouchEvent.isActionMove()) {


					// The power marker's x is the straight drag distance from the anchor, with no
					// clamp. For example, dx 30 and dy 40 put it at x 50.
					power_shot.setPosition(

							(float) Math
									.sqrt((px - pSceneTouchEvent.getX())
											* (px - pSceneTouchEvent.getX())
											+ (py - pSceneTouchEvent.getY())
											* (py - pSceneTouchEvent.getY())),

							power_shot.getY());

					if (isAimSpanning) {

						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight()
										/ 7);

						aim.setPosition(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4);

						vx = ((px - pSceneTouchEvent.getX()) / 1.775f);
						vy = ((py - pSceneTouchEvent.getY()) / 1.775f);

						DrawTraject((float) (px), py, vx, vy);



					}

				} else if (pSceneTouchEvent.isActionUp()) {
					
					// The release divides the drag by 10, but the preview divides it by 1.775, so
					// the fired velocity is much smaller than the one previewed. For example, a
					// touch-down at 100,300 gives an anchor of 130,270. Releasing at 30,340 then
					// gives vx = 10 and vy = -7, and that fires.
					vx = ((px - pSceneTouchEvent.getX()) / 10f);
					vy = ((py - pSceneTouchEvent.getY()) / 10f);

					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);

					// A shot leaves only when the release is left of and below the anchor, so vx >
					// 0 and vy < 0. Any other drag just clears the aim.
					if (vx > 0 && vy < 0) {
						if (canShoot) {
							if (canShootRocket) {

								SoundRocket();
							} else {

								SoundShoot();
							}

							addBall(px, py, vx, vy);
							GunShot(tank1.TankBody.getX()
									+ tank1.TankBody.getWidth()
									- tank1.TankBody.getWidth() / 4, tank1.TankBody
									.getY() - tank1.TankBody.getHeight() / 4);
							canShoot = false;
							Reloading.setVisible(true);

							// After a shot the tank stops taking touches until something registers
							// its touch area again.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}
					}
					// detaching the drawings
					if (AimLine != null) {
						// Detaching is queued to the update thread rather than done inside the
						// touch callback.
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

					// This resets the power marker to where it was built and clears the power
					// value.
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					
					power = 0;
					
					// CALL THE RELOADING HANDLER

					mHandler.postDelayed(allow2shoot, 5000L);

					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}

				return true;

			}
		}, false, false, true, false);

		tank1.TankBody.setCurrentTileIndex(0);
		this.gameScene.attachChild(tank1.TankBody);

		tank2 = new Tank("Player2", new AnimatedSprite(700, 154,
				this.tile_nazi_gun.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		this.gameScene.attachChild(tank2.TankBody);

		/* The wheels */
		final Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		final Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		final Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		final Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		final Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		final Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		final Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

		/* The floor. */
		final Sprite ground = new Sprite(0, 380, this.tex_ground);
		this.gameScene.attachChild(ground);

		final Sprite sandbag1 = new Sprite(660, 162, this.tex_sandbag);
		this.gameScene.attachChild(sandbag1);

		final Sprite ground_support = new Sprite(660, 200, tex_ground_support2);

		this.gameScene.attachChild(ground_support);

		final GooSprite goo = new GooSprite(800, 355, this.tex_goo);
		this.gameScene.attachChild(goo);

		final Sprite esgoto = new Sprite(745, 335, this.tex_esgoto);
		this.gameScene.attachChild(esgoto);


		
		

		this.gameScene.attachChild(wheel1);
		this.gameScene.attachChild(wheel2);
		this.gameScene.attachChild(wheel3);
		this.gameScene.attachChild(wheel4);
		this.gameScene.attachChild(wheel5);
		this.gameScene.attachChild(wheel6);
		this.gameScene.attachChild(wheel7);

		// Gravity is positive y because the scene's y axis grows downward.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		
		// This is a static wall 2 wide at the left edge, starting at y 360 and spanning the camera
		// height. It has density 0.
		final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left,
				BodyType.StaticBody, wallFixtureDef);
		this.gameScene.attachChild(left);

		this.gameScene.registerUpdateHandler(mPhysicsWorld);

		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyType.DynamicBody, FIXTURE_DEF);

		// The connector moves the tank sprite with its body and also keeps the armour skirt on the
		// tank while it is armoured.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body,
				true, true) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				// PowerUP Tags
				if (tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());

			}
		});

		tank1_body.setUserData("tank1");

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel2, wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel3, wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel4, wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel5, wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel6, wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel7, wheel7_body, true, true));

		RevoluteJointDef Joint_Config;
		final RevoluteJointDef MotorConfig1;
		final RevoluteJointDef MotorConfig2;
		final RevoluteJointDef MotorConfig3;
		final RevoluteJointDef MotorConfig4;
		final RevoluteJointDef MotorConfig5;
		final RevoluteJointDef MotorConfig6;
		final RevoluteJointDef MotorConfig7;

		Joint_Config = new RevoluteJointDef();

		// Motor Wheel1

		MotorConfig1 = new RevoluteJointDef();
		// Each joint pins a wheel to the hull at the wheel's centre. motor2 drives wheel4, motor3
		// drives wheel2 and motor4 drives wheel3; the rest match by number.
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// The torque cap of 30 limits how hard each wheel can push the hull.
		MotorConfig1.maxMotorTorque = 30.0f;

		// Motor Wheel4

		Joint_Config = new RevoluteJointDef();

		MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30.0f;

		// Motor Wheel2

		Joint_Config = new RevoluteJointDef();

		MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30.0f;

		// Motor Wheel3
		Joint_Config = new RevoluteJointDef();

		MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30.0f;

		// Motor Wheel5

		Joint_Config = new RevoluteJointDef();

		MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30.0f;

		// Motor Wheel6

		Joint_Config = new RevoluteJointDef();

		MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30.0f;

		// Motor Wheel7

		Joint_Config = new RevoluteJointDef();

		MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30.0f;

		// Creating the joints===========

		this.motor1 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig4);
		this.motor5 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig5);

		this.motor6 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig6);
		this.motor7 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig7);

		final Body xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ground, BodyType.StaticBody, FIXTURE_DEF);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ground, xau_body, true, true));

		final Body sandbag_body = PhysicsFactory.createBoxBody(
				this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				sandbag1, sandbag_body, true, true));

		this.gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// -------------------------------------------------------------------
				// NUKE AND BOMB DROPERS

				DropNuke();
				DropBomb();
				// ---------------------

				// EXPLOSIONS
				if (rocket != null && rocketCanCollide) {
					if (rocket.collidesWith(ground_support) || rocket.collidesWith(ground)) {

						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								// The projectile is parked at 1000,1000, away from the play area,
								// instead of being detached or destroyed. The move is queued with
								// runOnUpdateThread so it runs at the start of the next update,
								// outside this handler.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						// The flag is set back to true in the same frame, so it never blocks a
						// later frame. The tank2 check below still runs in this frame, before the
						// queued move has happened.
						rocketCanCollide = true;
					}

					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						rocketCanCollide = true;

						if (player2washitbyrocket) {

							// Setting HitPoints to 5 puts it past the >= 4 limit, so the AI fire
							// check at the timer below stops as well.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_nazi_tank,
									tank2.TankBody);

						}

					}
				}

				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(ground_support) || ball.collidesWith(ground)) {

						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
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
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});
						ballCanCollide = true;

						if (player2washit) {
							// Each plain hit adds one point. Hits 1 to 3 show damage frames 1 to 3
							// in column 1, and the fourth hit shows frame 4 and destroys the tank.
							tank2.HitPoints++;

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

				}

				if (ball2 != null && ball2CanCollide) {
					if (ball2.collidesWith(ground_support)
							|| ball2.collidesWith(ground)) {

						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});
						ball2CanCollide = true;

						if (player1washit) {
							// Armour absorbs exactly one hit without adding a point. The frame is
							// still refreshed to the current hit count below.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});

							} else {
								tank1.HitPoints++;
							}
							// Tank1 uses column 0 of its tile sheet, while tank2 uses column 1.
							// The row is the hit count, and row 4 is the wreck.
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

				// Touching the goo destroys tank1 at once, even when armoured. tank1CanCollide is
				// never set back, so this fires only once.
				if (tank1CanCollide && tank1.TankBody.collidesWith(goo)) {
					tank1CanCollide = false;
					BombExplosion(goo.getX() - 20, goo.getY() - 50);
					SoundExplosion();

					tank1.TankBody.setCurrentTileIndex(0, 4);
					player1washit = false;
					tank1.isDEAD = true;
					putTankDebri(tank1.TankBody.getX(),
							tank1.TankBody.getY(), tile_usa_tank,
							tank1.TankBody);

				}

				// =============================================
				// NUKE AND BOMB EXPLOSIONS

				if (bomb != null && bombCanCollide) {
					if (bomb.collidesWith(ground)
							|| bomb.collidesWith(sandbag1)) {

						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});
						bombCanCollide = true;
					}

					if (bomb.collidesWith(tank2.TankBody)) {

						bombCanCollide = false;
						player2washitbyrocket = true;
						// EXPLOSION
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});
						bombCanCollide = true;

						if (player2washitbyrocket) {

							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_nazi_tank,
									tank2.TankBody);

						}

					}

				}

				if (nuke != null && nukeCanCollide) {
					// Any of these contacts destroys tank2, even contact with tank1 or the ground.
					// Tank1 takes no damage here, and nukeCanCollide is never cleared.
					if (nuke.collidesWith(ground)
							|| nuke.collidesWith(sandbag1)
							|| nuke.collidesWith(tank1.TankBody)
							|| nuke.collidesWith(tank2.TankBody)) {

						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY()
								- nuke.getHeight() * 2);

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);

							}
						});

						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody
								.getY(), tile_nazi_tank, tank2.TankBody);

					}

				}

				// &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
				// Defeat and victory checking

				if (tank1.isDEAD) {
					setDefeat();

				}

				if (tank2.isDEAD) {
					setVictory();

				}



			}

		});

		// 180 helper sprites are made once and parked offscreen at -10,-10.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
			this.gameScene.attachChild(Aimers.get(i));
		}

		this.gameScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						// The AI fires every 6 seconds while tank2 has fewer than 4 hit points. A
						// rocket, bomb or nuke sets the count to 5, which also stops the firing.
						if (tank2.isAI && tank2.HitPoints < 4)
							enemyFire();

					}
				}));

		// Shooting is first allowed through the same runnable one second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);

		camera.setHUD(gameHUD);

	}
	
	// Builds the third map: scenery, HUD buttons, tanks with wheels and motors, physics bodies and per-frame collision handling.
	public void Map3(){
		// gameScene, gameHUD, camera, font, mHandler and all texture regions must be set before
		// this runs. A new physics world is made on each call.
		Sprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8,wheel9,wheel10,wheel11,wreck,ground,shield,shield2,shield_horizontal;
		
		// Black background changing at 5 per second. The layer with factor 0 stays still and the
		// mid layer at -2 scrolls.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Placed so the bottom of the background meets the bottom of the 480 px camera.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background.getHeight(), this.tex_background)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 60, this.tex_background_mid)));

		gameScene.setBackground(autoParallaxBackground);

		//Add HUD elements
		select_target=new ChangeableText(300, 100, font,"Select Target Area :");select_target.setColor(1, 0, 0);gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		cancel2=new Sprite(680,90,tex_button_cancel){
			@Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		        switch(pAreaTouchEvent.getAction())
		        {   
		            case TouchEvent.ACTION_DOWN:
		                    isBomberMode=false;
		                    select_target.setVisible(false);
		                    EnableForBomber();
		                    break; 
		            default:
		                    break;
		        }
		        return true;
		    }};
		gameHUD.attachChild(cancel2);cancel2.setVisible(false);
		// Uses its own copy of the cancel region, like the other sprites built from shared
		// regions. This button leaves nuke mode and stops the alarm; cancel2 above leaves bomber
		// mode.
		cancel=new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		        switch(pAreaTouchEvent.getAction())
		        {   
		            case TouchEvent.ACTION_DOWN:
		            		SoundAlarmStop();   	
		                    isNukeMode=false;
		                    select_target.setVisible(false);
		                    EnableForNuke();
		                    break; 
		            default:
		                    break;
		        }
		        return true;
		    }};
		gameHUD.attachChild(cancel);cancel.setVisible(false);
		skirt=new Sprite(0,0,tex_skirt);
		// The armour button is single use: tile 0 means available, tile 1 means used. Pressing it
		// arms tank1 and attaches the skirt, which later absorbs one hit.
		skirt_button=new AnimatedSprite(380,15,tile_button_shield.deepCopy()){
			  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				        switch(pAreaTouchEvent.getAction())
				        {   
				            case TouchEvent.ACTION_DOWN:
				            		if (SkirtAllowed){
				            			tank1.isArmoured=true;
				            			gameScene.attachChild(skirt);
				            			SkirtAllowed=false;
				            			skirt_button.setCurrentTileIndex(1);
				            			SoundPutArmour();
				            			
				            		}
				            		break; 
				            default:
				                    break;
				        }
				        return true;
				    }};
			// The tile reflects the flag, so a rebuilt map shows a power that is already spent as
			// used.
			if (SkirtAllowed) skirt_button.setCurrentTileIndex(0) ; else skirt_button.setCurrentTileIndex(1);
			gameHUD.attachChild(skirt_button);
			gameHUD.registerTouchArea(skirt_button);
			rocket_button=new AnimatedSprite(480,15,tile_button_rocket){
				  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
					        switch(pAreaTouchEvent.getAction())
					        {   
					            case TouchEvent.ACTION_DOWN:
					            		// Only arms the next shot as a rocket; the button then
					            		// turns to its used tile.
					            		if (RocketAllowed){
					            			canShootRocket=true;
					            			RocketAllowed=false;
					            			rocket_button.setCurrentTileIndex(1);
					            		
					            			
					            		}
					            		break; 
					            default:
					                    break;
					        }
					        return true;
					    }};
				if (RocketAllowed) rocket_button.setCurrentTileIndex(0) ; else rocket_button.setCurrentTileIndex(1);
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				nuke_button=new AnimatedSprite(680,15,tile_button_nuke){
					  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
						        switch(pAreaTouchEvent.getAction())
						        {   
						            case TouchEvent.ACTION_DOWN:
						            		// The alarm is stopped before it starts, so a second
						            		// press does not leave an earlier alarm running
						            		// alongside.
						            		if (NukeAllowed){
						            			AddTargetSelector();
						            			SoundAlarmStop();
						            			SoundAlarm();
						            			
						            			
						            		}
						            		break; 
						            default:
						                    break;
						        }
						        return true;
						    }};
					if (NukeAllowed) nuke_button.setCurrentTileIndex(0) ; else nuke_button.setCurrentTileIndex(1);
					gameHUD.attachChild(nuke_button);
					gameHUD.registerTouchArea(nuke_button);
					
					bomber_button=new AnimatedSprite(580,15,tile_button_airstrike){
						  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
							        switch(pAreaTouchEvent.getAction())
							        {   
							            case TouchEvent.ACTION_DOWN:
							            		if (BomberAllowed){
							            			AddTargetSelectorBomber();
							            			
							            		}
							            		break; 
							            default:
							                    break;
							        }
							        return true;
							    }};
						if (BomberAllowed) bomber_button.setCurrentTileIndex(0) ; else bomber_button.setCurrentTileIndex(1);
						gameHUD.attachChild(bomber_button);
						gameHUD.registerTouchArea(bomber_button);
			
		power_bar=new Sprite(20,10,tex_bar);gameHUD.attachChild(power_bar);power_shot=new Sprite(25,13,tex_bar_ball);gameHUD.attachChild(power_shot);
		moveLeft=new Sprite(20,410,tex_moveLeft){
			@Override
		    public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		        switch(pAreaTouchEvent.getAction())
		        {   
		            case TouchEvent.ACTION_DOWN:
		            		if(!tank1.isDEAD){
		            			// Only motors 1 to 7 drive tank1. The left button uses speed +7
		            			// and the right button uses -7; the sign alone sets the direction.
		            			motor1.setMotorSpeed(7);motor2.setMotorSpeed(7);motor3.setMotorSpeed(7);
		            			motor4.setMotorSpeed(7);motor5.setMotorSpeed(7);motor6.setMotorSpeed(7);
		            			motor7.setMotorSpeed(7);
		            		} break; 
		            // Release stops the motors unconditionally, so the tank halts even if it died
		            // while the button was held.
		            case TouchEvent.ACTION_UP:
		                    motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);motor3.setMotorSpeed(0);
	            			motor4.setMotorSpeed(0);motor5.setMotorSpeed(0);motor6.setMotorSpeed(0);
	            			motor7.setMotorSpeed(0);
		                    break;  
		            default:
		                    break;
		        }
		        return true;
		    }}; gameHUD.attachChild(moveLeft);gameHUD.registerTouchArea(moveLeft);
		    
		    moveRight=new Sprite(690,410,tex_moveRight){
		    	@Override
			    public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
			        switch(pAreaTouchEvent.getAction())
			        {   
			            case TouchEvent.ACTION_DOWN:
			            		if(!tank1.isDEAD){
			            			motor1.setMotorSpeed(-7);motor2.setMotorSpeed(-7);motor3.setMotorSpeed(-7);
			            			motor4.setMotorSpeed(-7);motor5.setMotorSpeed(-7);motor6.setMotorSpeed(-7);
			            			motor7.setMotorSpeed(-7);  } break; 
			            case TouchEvent.ACTION_UP:
			                    motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);motor3.setMotorSpeed(0);
	            			motor4.setMotorSpeed(0);motor5.setMotorSpeed(0);motor6.setMotorSpeed(0);
	            			motor7.setMotorSpeed(0);
			                    break;  
			            default:
			                    break;
			        }
			        return true;
			    }};gameHUD.attachChild(moveRight);gameHUD.registerTouchArea(moveRight);	    
		 
		    Reloading=new ChangeableText(50,60,font,"Reloading...");gameHUD.attachChild(Reloading);Reloading.setVisible(false);
		    
		    tank1=new Tank("Player1",new AnimatedSprite(15,300,tile_usa_tank.deepCopy()){
		    	
		    	
		    	@Override 
			    public boolean onAreaTouched( TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY )
			    {
		  	        	 
		  	        	if(pSceneTouchEvent.isActionDown()){
		  	        		
		  	        		 // The launch point is offset 30 px right of and 30 px above the
		  	        		 // touch. Both the power bar and the velocity are measured from it.
		  	        		 px= pSceneTouchEvent.getX()+30;py=pSceneTouchEvent.getY()-30;
		  	        		 isAimSpanning=true;
		  	        		 if (isAimSpanning){
		  	        		 AimLine=new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
		  	        		 AimLine.setColor(1, 0, 0);
		  	        		 gameScene.attachChild(AimLine);
		  	        		aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);gameScene.attachChild(aim);
		  	        		 // The move buttons are unregistered while aiming so a drag across
		  	        		 // them does not drive the tank. They are registered again on release.
		  	        		 gameHUD.unregisterTouchArea(moveLeft);gameHUD.unregisterTouchArea(moveRight);
		  	        		 }
		  	        	}else if(pSceneTouchEvent.isActionMove()){
		  	        		
		  	        		// The bar's x becomes the straight-line drag distance from the launch
		  	        		// point. A drag of 30 px across and 40 px down puts it at x=50.
		  	        		power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), power_shot.getY());
		  	        		if (isAimSpanning){ 
		  	        		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
		  	        		aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		  	        		
		  			        
		  	        		// The preview divides the same offset by 1.775 instead of 10. A 177.5
		  	        		// px drag previews as 100 but fires at 17.75.
		  	        		vx= (px-pSceneTouchEvent.getX())/1.775f;
		  	                vy= (py-pSceneTouchEvent.getY())/1.775f;
		  	                DrawTraject(px,py,vx,vy);
		  	                }
		  	        		} else if(pSceneTouchEvent.isActionUp()){

		  	        		// The fired velocity is the drag offset divided by 10. For example,
		  	        		// releasing 100 px left of and 50 px below the launch point gives
		  	        		// vx=10, vy=-5.
		  	        		vx= (px-pSceneTouchEvent.getX())/10;
		  	                vy= (py-pSceneTouchEvent.getY())/10;
		  	                  System.out.println("VX ="+vx);
		  	                System.out.println("VY ="+vy);
		                // A shot leaves only when it heads right (vx>0) and up (vy<0, since screen
		                // y grows downward) and the reload flag allows it. Tank1 is then dropped
		                // as a scene touch area.
		                if (vx>0 && vy<0 && canShoot) {
		                	// The sound is chosen from canShootRocket as it stands at release,
		                	// before addBall runs.
		                	if (canShootRocket){SoundRocket();}else{SoundShoot();}
		                	addBall(px, py, vx, vy);
		                		GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);canShoot=false;Reloading.setVisible(true);gameScene.unregisterTouchArea(tank1.TankBody);}
		               
		                // Detaching is deferred to the update thread so the scene's child list is
		                // only changed there.
		                if (AimLine!=null){
                        	mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() {AimLine.detachSelf();}
	        					});
		                }
		                if (aim!=null){
                        	mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() {aim.detachSelf();}
	        					});
		                }
		                power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
		                // The reload timer of 5 s is posted on every release, whether or not a
		                // shot was fired.
		                power=0;mHandler.postDelayed(allow2shoot,5000);isAimSpanning=false;
		                gameHUD.registerTouchArea(moveLeft);gameHUD.registerTouchArea(moveRight);
		  	                
		  	        		}
		  	           
		  	        	return true;  }    
		  	    },false,false,true,false);
		    // Player1 uses tile column 0 and the enemies column 1. The row is the damage level,
		    // from 0 to 4.
		    tank1.TankBody.setCurrentTileIndex(0);gameScene.attachChild(tank1.TankBody);
		    tank2=new Tank("Player2",new AnimatedSprite(610,300,tile_nazi_tank.deepCopy()),false,false,false,true);tank2.TankBody.setCurrentTileIndex(1);gameScene.attachChild(tank2.TankBody);
		    tank3=new Tank("Player3",new AnimatedSprite(410,205,tile_nazi_gun.deepCopy()),false,false,false,true);tank3.TankBody.setCurrentTileIndex(1);gameScene.attachChild(tank3.TankBody);
		
		   
		    		    
		    // Player wheels sit 15 px apart from x=10 to 100; tank2's are 20 px apart from 620 to
		    // 680; all are at y=330.
		    wheel1=new Sprite(10,330,tex_wheel.deepCopy());
		    wheel2=new Sprite(25,330,tex_wheel.deepCopy());
		    wheel3=new Sprite(40,330,tex_wheel.deepCopy());
		    wheel4=new Sprite(55,330,tex_wheel.deepCopy());
		    wheel5=new Sprite(70,330,tex_wheel.deepCopy());
		    wheel6=new Sprite(85,330,tex_wheel.deepCopy());
		    wheel7=new Sprite(100,330,tex_wheel.deepCopy());
		    wheel8=new Sprite(620,330,tex_wheel.deepCopy());
		    wheel9=new Sprite(640,330,tex_wheel.deepCopy());
		    wheel10=new Sprite(660,330,tex_wheel.deepCopy());
		    wheel11=new Sprite(680,330,tex_wheel.deepCopy());
		    
		    wreck=new Sprite(350,230,tex_wrecked);
		    gameScene.attachChild(wreck);
		    ground=new Sprite(0,380,tex_ground);
		    gameScene.attachChild(ground);
		    
		    shield=new Sprite(703,260,tex_shield);
		    gameScene.attachChild(shield);
		    
		    shield2=new Sprite(558,260,tex_shield);
		    gameScene.attachChild(shield2);
		    
		    shield_horizontal=new Sprite(558,260,tex_shield_horizontal);
		    gameScene.attachChild(shield_horizontal);
		    
		    gameScene.attachChild(wheel1);
		    gameScene.attachChild(wheel2);
		    gameScene.attachChild(wheel3);
		    gameScene.attachChild(wheel4);
		    gameScene.attachChild(wheel5);
		    gameScene.attachChild(wheel6);gameScene.attachChild(wheel7);
		    gameScene.attachChild(wheel8);gameScene.attachChild(wheel9);
		    gameScene.attachChild(wheel10);gameScene.attachChild(wheel11);
		    	   
		    // Gravity is positive y because screen y grows downward. Sleeping bodies are allowed.
		    mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);
		    
		    // The walls are 2 px wide at x=0 and x=798 and start at y=360, so they only fence the
		    // ground level, not the sky.
		    Shape  left1=new Rectangle(0,360,2,CAMERA_HEIGHT);
		    left1.setColor(0, 0, 0);Shape right=new Rectangle(CAMERA_WIDTH-2,360,2,CAMERA_HEIGHT);right.setColor(0, 0, 0);
		    // Density 0 suits static walls; elasticity is 0.1 and friction 0.5.
		    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);PhysicsFactory.createBoxBody(mPhysicsWorld, left1, BodyDef.BodyType.StaticBody, wallFixtureDef);
		    PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		    gameScene.attachChild(left1);
		    gameScene.attachChild(right);
		    // Update handlers run in the order they are registered. The physics world is added
		    // before the collision handler below, so collisions are tested against positions after
		    // the step.
		    gameScene.registerUpdateHandler(mPhysicsWorld);
		    
		    // The tank1 connector also carries the skirt along on every physics update while
		    // armour is on.
		    tank1_body=PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
		    	@Override
			    public void onUpdate(float pSecondsElapsed) {
			        super.onUpdate(pSecondsElapsed);
			        if (tank1.isArmoured){skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			        }
			    }});tank1_body.setUserData("tank1");
		    // tank3 is given no body here, so it stays a fixed sprite, and only sprite overlap can
		    // hit it.
		    tank2_body=PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		    wheel1_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		    wheel2_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		    wheel3_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		    wheel4_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		    wheel5_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		    wheel6_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		    wheel7_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		    
		    
		    wheel8_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		    wheel9_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		    wheel10_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		    wheel11_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
		    
		    final RevoluteJointDef MotorConfig=new RevoluteJointDef();
		    // Each joint pins a wheel to the hull at the wheel's own centre. Wheels 1 to 7 belong
		    // to tank1; motor2 and motor3 take wheels 4 and 2, which does not matter because all
		    // seven are always set together.
		    final RevoluteJointDef MotorConfig1=new RevoluteJointDef();MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());MotorConfig1.enableMotor=true;MotorConfig1.motorSpeed=0;MotorConfig1.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig2=new RevoluteJointDef();MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());MotorConfig2.enableMotor=true;MotorConfig2.motorSpeed=0;MotorConfig2.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig3=new RevoluteJointDef();MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());MotorConfig3.enableMotor=true;MotorConfig3.motorSpeed=0;MotorConfig3.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig4=new RevoluteJointDef();MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());MotorConfig4.enableMotor=true;MotorConfig4.motorSpeed=0;MotorConfig4.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig5=new RevoluteJointDef();MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());MotorConfig5.enableMotor=true;MotorConfig5.motorSpeed=0;MotorConfig5.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig6=new RevoluteJointDef();MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());MotorConfig6.enableMotor=true;MotorConfig6.motorSpeed=0;MotorConfig6.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig7=new RevoluteJointDef();MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());MotorConfig7.enableMotor=true;MotorConfig7.motorSpeed=0;MotorConfig7.maxMotorTorque=30;
		  
		    
		    
		    // Motors 8 to 11 hold speed 0 with 30 torque, and the move buttons never touch them.
		    // They act as brakes that keep tank2 from rolling.
		    final RevoluteJointDef MotorConfig8=new RevoluteJointDef();MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());MotorConfig8.enableMotor=true;MotorConfig8.motorSpeed=0;MotorConfig8.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig9=new RevoluteJointDef();MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());MotorConfig9.enableMotor=true;MotorConfig9.motorSpeed=0;MotorConfig9.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig10=new RevoluteJointDef();MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());MotorConfig10.enableMotor=true;MotorConfig10.motorSpeed=0;MotorConfig10.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig11=new RevoluteJointDef();MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());MotorConfig11.enableMotor=true;MotorConfig11.motorSpeed=0;MotorConfig11.maxMotorTorque=30;
		    
		    
		      
		    motor1=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);    
		    motor2=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		    motor3=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		    motor4=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);  
		    motor5=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		    motor6=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		    motor7=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		    motor8=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		    motor9=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		    motor10=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		    motor11=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
		      
		 
		    
		    
		   
		    Body xau_body=PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		    Body wreck_body=PhysicsFactory.createBoxBody(mPhysicsWorld, wreck, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wreck, wreck_body, true, true));
		    Body shield_body=PhysicsFactory.createBoxBody(mPhysicsWorld, shield, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield, shield_body, true, true));
		    Body shield2_body=PhysicsFactory.createBoxBody(mPhysicsWorld, shield2, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield2, shield2_body, true, true));
		    Body shield_horizontal_body=PhysicsFactory.createBoxBody(mPhysicsWorld, shield_horizontal, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield_horizontal, shield_horizontal_body, true, true));
		    ////////////////////////////////////////////////////////////////////////////////////////////////////////
		    //                                        U P D A  T  E                ///////////////////////////////
		    ///////////////////////////////////////////////////////////////////////////////////////////////////////
		    gameScene.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(float pSecondsElapsed) {
					// The nuke and bomb drops are advanced every frame, before the collision
					// checks below.
					DropNuke();
					DropBomb();
					
					// Each projectile block follows the same pattern. It clears its CanCollide
					// flag, plays the explosion, then parks the body and sprite at 1000,1000 on
					// the update thread instead of destroying them, so the same body can be fired
					// again. setTransform takes physics-world units and setPosition takes pixels,
					// but both put the object far off screen.
					if (rocket!=null && rocketCanCollide){
						if (rocket.collidesWith(ground)||rocket.collidesWith(wreck)){
							rocketCanCollide=false;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							 // Moving the body is deferred to the update thread so the physics
							 // world and scene are only changed between steps, not during this
							 // handler's own iteration.
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	rocket_body.setTransform(1000, 1000, 0);
					                rocket.setPosition(1000, 1000);}});
							
					        	rocketCanCollide=true;}
						// A rocket hit is an instant kill. HitPoints is forced to 5, and the tile
						// row HitPoints-1 is 4, the same wreck row a ball reaches after its fourth
						// hit.
						if (rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide=false;
							player2washitbyrocket=true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							rocket_body.setTransform(1000, 1000, 0);
			                rocket.setPosition(1000, 1000);}});
				        	rocketCanCollide=true;
							if (player2washitbyrocket==true){
								tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints-1);
							player2washitbyrocket=false;
							tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							
				        	}}
						if (rocket.collidesWith(tank3.TankBody)){
							rocketCanCollide=false;
							player3washitbyrocket=true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							rocket_body.setTransform(1000, 1000, 0);
			                rocket.setPosition(1000, 1000);}});
				        	rocketCanCollide=true;
							if (player3washitbyrocket==true){
								tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints-1);
							player3washitbyrocket=false;
							tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
				        	}}
						
						}
					if (ball!=null && ballCanCollide){
						if (ball.collidesWith(ground)||ball.collidesWith(wreck)){
							ballCanCollide=false;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	ball_body.setTransform(1000, 1000, 0);
					                ball.setPosition(1000, 1000);}});
							
					        	ballCanCollide=true;}
						if (ball.collidesWith(tank2.TankBody)){
							ballCanCollide=false;
							player2washit=true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body.setTransform(1000, 1000, 0);
			                ball.setPosition(1000, 1000);}});
				        	ballCanCollide=true;
							// Ball damage adds one per hit. The new count picks the tile row, so
							// hits 1, 2 and 3 show rows 1 to 3. Reaching 4 marks the tank dead and
							// shows row 4.
							if (player2washit==true){
							tank2.HitPoints=tank2.HitPoints+1;
							if (tank2.HitPoints>=4){
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit=false;
								tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}else{	
							
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
							player2washit=false;
							}}
						}
						if (ball.collidesWith(tank3.TankBody)){
							ballCanCollide=false;
							player3washit=true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body.setTransform(1000, 1000, 0);
			                ball.setPosition(1000, 1000);}});
				        	ballCanCollide=true;
							if (player3washit==true){
							tank3.HitPoints=tank3.HitPoints+1;
							if (tank3.HitPoints>=4){
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washit=false;
								tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}else{	
							
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit=false;
		                    
							}}
						}
						
						
						
					}
					
					 if (ball2!=null && ball2CanCollide){
						if (ball2.collidesWith(ground)||ball2.collidesWith(wreck)){
							ball2CanCollide=false;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	ball_body2.setTransform(1000, 1000, 0);
					                ball2.setPosition(1000, 1000);}});
					            
					        	ball2CanCollide=true;} 
						if (ball2.collidesWith(tank1.TankBody)){
							ball2CanCollide=false;
							player1washit=true;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body2.setTransform(1000, 1000, 0);
			                ball2.setPosition(1000, 1000);}});
				        	ball2CanCollide=true;
							// Armour soaks up exactly one hit. It clears isArmoured and detaches
							// the skirt on the update thread instead of adding to HitPoints. The
							// HitPoints check below still runs, so the current row is simply shown
							// again.
							if (player1washit==true){
								if (tank1.isArmoured){
									tank1.isArmoured=false;
			        				mEngine.runOnUpdateThread(new Runnable(){
										 @Override
							                public void run(){
			        					skirt.detachSelf();
							                }});
									}else{
							tank1.HitPoints=tank1.HitPoints+1;}
							if (tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit=false;
								tank1.isDEAD=true;putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}else{	
							
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit=false;
							}}
						} 
					
					}
					 if (ball3!=null && ball3CanCollide){
							if (ball3.collidesWith(ground)||ball3.collidesWith(wreck)){
							ball3CanCollide=false;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
									 public void run(){
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);}});
					        	ball3CanCollide=true;}
						 if (ball3.collidesWith(tank1.TankBody)){
							ball3CanCollide=false;
							player1washit=true;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body3.setTransform(1000, 1000, 0);
			                ball3.setPosition(1000, 1000);}});
				        	ball3CanCollide=true;
							if (player1washit==true){
								if (tank1.isArmoured){
									tank1.isArmoured=false;
			        				mEngine.runOnUpdateThread(new Runnable(){
										 @Override
							                public void run(){
			        					skirt.detachSelf();
							                }});
									}else{
							tank1.HitPoints=tank1.HitPoints+1;}
							if (tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit=false;
								tank1.isDEAD=true;putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}else{	
							
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit=false;
							}
						
						}
					}

					}
					if (bomb!=null && bombCanCollide){
						// Unlike balls and rockets, a bomb also explodes on the two shields and
						// the horizontal shield.
						if (bomb.collidesWith(ground)||bomb.collidesWith(wreck)||bomb.collidesWith(shield)||bomb.collidesWith(shield2)||bomb.collidesWith(shield_horizontal)){
							bombCanCollide=false;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	bomb_body.setTransform(1000, 1000, 0);
					                bomb.setPosition(1000, 1000);}});
							
					        	bombCanCollide=true;}
						if (bomb.collidesWith(tank2.TankBody)){
							bombCanCollide=false;
							// The bomb reuses the rocket-hit flag, so it is also a one-hit kill:
							// HitPoints 5, tile row 4.
							player2washitbyrocket=true;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							bomb_body.setTransform(1000, 1000, 0);
			                bomb.setPosition(1000, 1000);}});
				        	bombCanCollide=true;
							if (player2washitbyrocket==true){
								tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints-1);
							player2washitbyrocket=false;
							tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							
				        	}}
						if (bomb.collidesWith(tank3.TankBody)){
							bombCanCollide=false;
							player3washitbyrocket=true;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							bomb_body.setTransform(1000, 1000, 0);
			                bomb.setPosition(1000, 1000);}});
				        	bombCanCollide=true;
							if (player3washitbyrocket==true){
								tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints-1);
							player3washitbyrocket=false;
							tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}}
				         }
					if (nuke!=null && nukeCanCollide){
						// The nuke goes off on the ground, the wreck, any shield, or the tank1 or
						// tank2 sprites. Wherever it lands, it then destroys both tank2 and tank3.
						if (nuke.collidesWith(ground)||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody)
								||nuke.collidesWith(wreck)||nuke.collidesWith(shield)||nuke.collidesWith(shield2)||nuke.collidesWith(shield_horizontal)){
							SoundNukeExplosion();
							NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	nuke_body.setTransform(1000, 1000, 0);
					                nuke.setPosition(1000, 1000);}});
							
					        	tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints-1);
							player2washitbyrocket=false;
							tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							
							tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints-1);
							player3washitbyrocket=false;
							tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}}
					
					// This runs every frame, and victory depends on tank2 alone. tank3 being
					// destroyed does not count towards it.
					if (tank1.isDEAD==true){setDefeat();}
					if (tank2.isDEAD==true){setVictory();}
					
								}

				@Override
				public void reset() {
				}	
		    	});
		    // 180 trajectory markers are made once and parked at -10,-10 off screen. Each gets its
		    // own copy of the region.
		    for (int i=0;i<180;i++){
		    	Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
		    	gameScene.attachChild(Aimers.get(i));
		    }
			// Repeats every 6 s. tank3 fires only while it is AI and has under 4 HitPoints, so a
			// rocket, bomb or nuke (which set 5) or four ball hits stop it.
			gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
				   @Override
				   public void onTimePassed(TimerHandler pTimerHandler) {
					   if (tank3.isAI){
					   if (tank3.HitPoints<4){enemy2Fire();
					   }}
				   }
				  }));
		    // The same runnable used for reloading, posted here after 1 s at map start.
		    mHandler.postDelayed(allow2shoot,1000);
		    // The HUD is attached to the camera last, once all its children and touch areas exist.
		    camera.setHUD(gameHUD);
		    
	}

	/**
	 * Builds the whole map: background, HUD buttons, tanks, physics bodies and wheel motors, the
	 * per-frame collision pass and the AI timer. Textures, font, camera, gameHUD, gameScene and
	 * mHandler must all be ready before it runs.
	 */
	public void Map4(){


		AutoParallaxBackground autobg = new AutoParallaxBackground(0, 0, 0, 5);

		autobg.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT
				- this.tex_background2.getHeight(), this.tex_background2)));
		autobg.attachParallaxEntity(new ParallaxEntity(-2.0f, new Sprite(0,
				60, this.tex_background_mid)));

		gameScene.setBackground(autobg);

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1,0,0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 leaves bomber target mode and cancel leaves nuke mode. Both sit at (680, 90) and
		// start hidden.
		cancel2 = new Sprite(680,90,tex_button_cancel){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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

		// The shield is one use per map. After the tap, SkirtAllowed stays false and the button
		// shows frame 1.
		skirt_button = new AnimatedSprite(380,15,tile_button_shield.deepCopy()){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed){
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

		// The starting frame follows the flag, so a power already used shows as spent when the map
		// is rebuilt.
		if (SkirtAllowed){
			skirt_button.setCurrentTileIndex(0);
		}
		else{
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480,15,tile_button_rocket){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// The rocket is one use. canShootRocket only picks the rocket sound at launch
					// and is not cleared here.
					if(RocketAllowed){
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
				break;
				}
				return true;
			}
		};

		if (RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
		}
		else{
			rocket_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		nuke_button = new AnimatedSprite(680,15,tile_button_nuke){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Stopping the alarm before starting it means repeated taps restart it from a
					// stopped state.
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

		if (NukeAllowed){
			nuke_button.setCurrentTileIndex(0);
		}
		else{
			nuke_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580,15,tile_button_airstrike){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
						AddTargetSelectorBomber();
					}
				break;
				}
				return true;
			}
		};

		if (BomberAllowed){
			bomber_button.setCurrentTileIndex(0);
		}
		else{
			bomber_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25,13,tex_bar_ball);
		gameHUD.attachChild(power_shot);
		
		moveLeft = new Sprite(20, 410, tex_moveLeft){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
						// Left drives tank1's wheel motors at +7 rad/s and right at -7. The same
						// value is sent to all seven motors so the wheels turn together.
						motor1.setMotorSpeed(7);  
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
				break;
				// Release always stops the motors, even after the tank has died, so it cannot be
				// left driving.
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
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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

		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				if(pSceneTouchEvent.isActionDown())
				{

					// The anchor sits 30 px right of and 30 px above the touch-down point. All
					// drag vectors, the power readout and the launch velocity are measured from
					// this anchor, not from the finger's first position.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;

					isAimSpanning = true;

					if (isAimSpanning){									
						// The aim line runs from the finger to a point on tank1's right edge near
						// the top of its sprite.
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);  
						AimLine.setColor(1, 0, 0); 

						gameScene.attachChild(AimLine);

						// The aim marker sits 5 px inside tank1's right edge and a quarter of its
						// height above its top.
						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth() - 5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
						gameScene.attachChild(aim);

						// The move buttons are unregistered while aiming, so a drag that passes
						// over them cannot start the tank's motors. They are re-registered on
						// release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				}else if(pSceneTouchEvent.isActionMove()){
					
					// The power marker's x is the straight-line distance from the anchor to the
					// finger. A finger 30 px right and 40 px below the anchor puts it at x = 50.
					power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					
					if (isAimSpanning){
						
						
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);

						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth() - 5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);

						// These are the preview velocities only; DrawTraject redraws the arc on
						// every move while aiming.
						vx = (float) (px-pSceneTouchEvent.getX())/1.775f;
						vy = (float) (py-pSceneTouchEvent.getY())/1.775f;
						DrawTraject(px,py,vx,vy);
					}


				}else if(pSceneTouchEvent.isActionUp()){

					// The launch uses a divisor of 10, while the aim preview above uses 1.775. For
					// a drag 100 px from the anchor, the preview gets 100 / 1.775 ≈ 56.3 and the
					// launched ball gets 100 / 10 = 10.
					vx = (px-pSceneTouchEvent.getX())/(float) 10.0;
					vy = (py-pSceneTouchEvent.getY())/(float) 10.0;

					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// A shot fires only if the finger is released left of and below the anchor (vx
					// > 0, vy < 0 in y-down screen space). The launch vector then points right and
					// upward. Releasing exactly where the touch began gives vx = 30 / 10 = 3 and
					// vy = -30 / 10 = -3, so that still fires.
					if (vx > 0 && vy < 0 && canShoot){

						if (canShootRocket){
							SoundRocket();
						}
						else{
							SoundShoot();
						}
						
						addBall(px,py,vx,vy);
						// The muzzle flash is placed three quarters across tank1 and a quarter of
						// its height above it.
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);

						canShoot = false;
						Reloading.setVisible(true);
						// Removing tank1's sprite from the scene touch areas blocks further aiming
						// until it is registered again. canShoot = false blocks firing
						// independently.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}

					// Detaching is deferred to the update thread because this handler runs on the
					// touch path. Removing scene children while the scene is being updated or
					// drawn can break its child list.
					if(AimLine != null)
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								AimLine.detachSelf();}});
					if(aim != null)
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								aim.detachSelf();}});
					
					// Resetting the power marker and power ensures the next aim starts from zero.
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					
					// allow2shoot is posted 5000 ms after every release, whether or not a shot
					// fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);


				}

				return true;
			};
		}, false,false,true,false);

		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);


		tank2 = new Tank("Player2", new AnimatedSprite(400, 300, tile_nazi_tank.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(570, 140, tile_nazi_gun.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		tank4 = new Tank("Player4", new AnimatedSprite(700, 140, tile_nazi_gun.deepCopy()), false, false, false, true);
		tank4.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank4.TankBody);

		// tank1's seven wheels sit 15 px apart from x = 10 to x = 100. tank2's four wheels below
		// sit 20 px apart from x = 410 to x = 470, all at y = 330.
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(10+15, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(10+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(10+15+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(10+15+15+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(10+15+15+15+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(10+15+15+15+15+15+15, 330, tex_wheel.deepCopy());

		Sprite wheel8 = new Sprite(400+10, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(400+10+20, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(400+10+20+20, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(400+10+20+20+20, 330, tex_wheel.deepCopy());

		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);

		Sprite factory = new Sprite(535, 180, tex_factory);
		gameScene.attachChild(factory);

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

		// Screen y grows downward, so positive GRAVITY_EARTH (about 9.81) pulls bodies toward the
		// bottom of the view. The second argument lets resting bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),true);
		// The side walls are 2 px strips at x = 0 and x = 798 starting at y = 360. They keep tanks
		// and wheels from driving off either edge.
		Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		Shape right = new Rectangle(CAMERA_WIDTH-2, 360, 2, CAMERA_HEIGHT);
		right.setColor(0, 0, 0);
		// holder lies at y = 1050, far below the visible area.
		Shape holder = new Rectangle(800, 1050, CAMERA_WIDTH, 2);
		// Static bodies take density 0. Elasticity is 0.1 and friction 0.5.
		FixtureDef FIXTURE_DEFwall = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, holder, BodyType.StaticBody, FIXTURE_DEFwall);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, FIXTURE_DEFwall);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, FIXTURE_DEFwall);
		gameScene.attachChild(holder);
		gameScene.attachChild(left); 
		gameScene.attachChild(right);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing tank1's sprite with its body, this keeps the skirt sprite on top of
		// tank1 while armour is active.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){ 
			@Override
			public void onUpdate(float pSecondsElapsedSinceLastFrame)
			{
				super.onUpdate(pSecondsElapsedSinceLastFrame);

				if(tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			}});
		// This tag is the only user data set on a body here.
		tank1_body.setUserData("tank1");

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

		RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();  

		// Each wheel is pinned to its tank body at the wheel's own centre. The motor is on with
		// speed 0 and max torque 30, so an idle joint holds the wheel like a brake instead of
		// letting it roll freely.
		MotorConfig1.initialize(wheel1_body,tank1_body,wheel1_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig1.enableMotor = true;   
		MotorConfig1.motorSpeed = 0;  
		MotorConfig1.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef(); 
		MotorConfig2.initialize(wheel4_body,tank1_body,wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;   
		MotorConfig2.motorSpeed = 0;  
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef3 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef(); 
		MotorConfig3.initialize(wheel2_body,tank1_body,wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;   
		MotorConfig3.motorSpeed = 0;  
		MotorConfig3.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef4 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef(); 
		MotorConfig4.initialize(wheel3_body,tank1_body,wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;   
		MotorConfig4.motorSpeed = 0;  
		MotorConfig4.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef5 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef(); 
		MotorConfig5.initialize(wheel5_body,tank1_body,wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;   
		MotorConfig5.motorSpeed = 0;  
		MotorConfig5.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef6 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef(); 
		MotorConfig6.initialize(wheel6_body,tank1_body,wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;   
		MotorConfig6.motorSpeed = 0;  
		MotorConfig6.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef7 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef(); 
		MotorConfig7.initialize(wheel7_body,tank1_body,wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;   
		MotorConfig7.motorSpeed = 0;  
		MotorConfig7.maxMotorTorque = 30; 


		RevoluteJointDef revoluteJointDef8 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef(); //Wheels 
		MotorConfig8.initialize(wheel8_body,tank2_body,wheel8_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig8.enableMotor = true;   
		MotorConfig8.motorSpeed = 0;  
		MotorConfig8.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef9 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig9 = new RevoluteJointDef(); //Wheels 
		MotorConfig9.initialize(wheel9_body,tank2_body,wheel9_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig9.enableMotor = true;   
		MotorConfig9.motorSpeed = 0;  
		MotorConfig9.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef10 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig10 = new RevoluteJointDef(); //Wheels 
		MotorConfig10.initialize(wheel10_body,tank2_body,wheel10_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig10.enableMotor = true;   
		MotorConfig10.motorSpeed = 0;  
		MotorConfig10.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef11 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig11 = new RevoluteJointDef(); //Wheels 
		MotorConfig11.initialize(wheel11_body,tank2_body,wheel11_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig11.enableMotor = true;   
		MotorConfig11.motorSpeed = 0;  
		MotorConfig11.maxMotorTorque = 30; 

		// Joints are created only after every body exists. motor1 to motor7 drive tank1 and are
		// the ones the move buttons control; motor8 to motor11 stay at speed 0 for tank2.
		motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig11);

		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		Body factory_body = PhysicsFactory.createBoxBody(mPhysicsWorld, factory, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(factory, factory_body, true, true));		

		// The enemy bomber starts at x = 1400, well past the 800 px right edge of the view.
		AddEnemyBomber(1400, 50);
		gameScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsedSinceLastFrame) {	
				// Drops are processed before the collision checks in each update.
				DropNuke();
				DropBomb();
				DropEnemyBomb();
				// Projectile hits are found with sprite overlap tests (collidesWith), not Box2D
				// contact callbacks. The physics bodies only move the projectiles.
				if(rocket != null && rocketCanCollide){
					if(rocket.collidesWith(ground) || rocket.collidesWith(factory)){
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 	
						SoundExplosion();
						// Park the spent projectile off-screen
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
					}
					if(rocket.collidesWith(tank2.TankBody)){
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player2washitbyrocket){
							// Rockets and bombs kill outright. HitPoints is forced to 5 rather
							// than incremented, and the tank sprite jumps straight to the
							// destroyed frame.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}
					if(rocket.collidesWith(tank3.TankBody)){
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
					}
					if(rocket.collidesWith(tank4.TankBody)){
						rocketCanCollide = false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player4washitbyrocket){
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1,4);
							player4washitbyrocket = false;
							tank4.isDEAD = true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
						}
					}
				}

				if(ball != null && ballCanCollide){
					if(ball.collidesWith(ground) || ball.collidesWith(factory)){
						ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
					}
					if(ball.collidesWith(tank2.TankBody)){
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player2washit){
							// A ball hit adds one point of damage. Points 1 to 3 select the
							// matching damage frame in the tank's column (1 for enemies), and
							// reaching 4 shows the destroyed frame and marks the tank dead.
							tank2.HitPoints += 1;
							if(tank2.HitPoints >= 4){
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
							else{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
								player2washit = false;
							}
						}

					}
					if(ball.collidesWith(tank3.TankBody)){
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player3washit){
							tank3.HitPoints += 1;
							if(tank3.HitPoints >= 4){
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
							}
							else{
								tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
								player3washit = false;
							}
						}

					}
					if(ball.collidesWith(tank4.TankBody)){
						ballCanCollide = false;
						player4washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player4washit){
							tank4.HitPoints += 1;
							if(tank4.HitPoints >= 4){
								tank4.TankBody.setCurrentTileIndex(1,4);
								player4washit = false;
								tank4.isDEAD = true;
								putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
							}
							else{
								tank4.TankBody.setCurrentTileIndex(1,tank4.HitPoints);
								player4washit = false;
							}
						}

					}
				}

				if(ball2 != null && ball2CanCollide){
					if(ball2.collidesWith(ground)){
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, (float)0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;

					}
					if(ball2.collidesWith(tank1.TankBody)){
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, (float)0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
						if(player1washit){
							// Armour absorbs one hit completely. The flag is cleared and the skirt
							// sprite detached, and HitPoints is left unchanged. The check below
							// still runs, so the damage frame is refreshed either way.
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints += 1;
							}

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if(ball3 != null && ball3CanCollide){
					if(ball3.collidesWith(ground)){
						ball3CanCollide = false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, (float)0);
								ball3.setPosition(1000, 1000);
							}});
						ball3CanCollide = true;

					}
					if(ball3.collidesWith(tank1.TankBody)){
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, (float)0);
								ball3.setPosition(1000, 1000);
							}});
						ball3CanCollide = true;
						if(player1washit){
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints += 1;
							}

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if(ball4 != null && ball4CanCollide){
					if(ball4.collidesWith(ground)){
						ball4CanCollide = false;
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, (float)0);
								ball4.setPosition(1000, 1000);
							}});
						ball4CanCollide = true;

					}
					if(ball4.collidesWith(tank1.TankBody)){
						ball4CanCollide = false;
						player1washit = true;
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, (float)0);
								ball4.setPosition(1000, 1000);
							}});
						ball4CanCollide = true;
						if(player1washit){
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints += 1;
							}

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if(bomb != null && bombCanCollide){
					if(bomb.collidesWith(ground) || bomb.collidesWith(factory)){
						bombCanCollide = false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2); 	
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
					}
					if(bomb.collidesWith(tank2.TankBody)){
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player2washitbyrocket){
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}
					if(bomb.collidesWith(tank3.TankBody)){
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
					}
					if(bomb.collidesWith(tank4.TankBody)){
						bombCanCollide = false;
						player4washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player4washitbyrocket){
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1,4);
							player4washitbyrocket = false;
							tank4.isDEAD = true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
						}
					}
				}
				
				if(nuke != null && nukeCanCollide){
					// The nuke detonates on contact with anything listed here, including the
					// player's own tank.
					if(nuke.collidesWith(ground) || nuke.collidesWith(factory) ||
							nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)
							|| nuke.collidesWith(tank3.TankBody) || nuke.collidesWith(tank4.TankBody)){
						
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2); 	
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, (float)0);
								nuke.setPosition(1000, 1000);
							}});
						
						// Any nuke contact destroys all three enemies at once, wherever they are,
						// and tank1 takes no damage from it. HitPoints = 5 also fails the AI
						// timer's HitPoints < 4 test, so they stop firing.
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
						
						tank4.HitPoints = 5;
						tank4.TankBody.setCurrentTileIndex(1,4);
						player4washitbyrocket = false;
						tank4.isDEAD = true;
						putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
						
					}
				}
				
				if(enemybomb != null && enemybombCanCollide){
					if(enemybomb.collidesWith(ground) || enemybomb.collidesWith(factory) || 
							enemybomb.collidesWith(tank2.TankBody) || enemybomb.collidesWith(tank3.TankBody) ||
							enemybomb.collidesWith(tank4.TankBody)){
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2); 	
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, (float)0);
								enemybomb.setPosition(1000, 1000);
							}});
						enemybombCanCollide = true;
					}
					if(enemybomb.collidesWith(tank1.TankBody)){
						enemybombCanCollide = false;
						player1washitbyrocket = true;
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, (float)0);
								enemybomb.setPosition(1000, 1000);
							}});
						enemybombCanCollide = true;
						if(player1washitbyrocket){
							// Against the enemy bomb, armour is the only protection. Without it,
							// tank1 is destroyed in one hit (HitPoints = 5, frame 4 of column 0).
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints = 5;
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washitbyrocket = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
						}
					}
				}
				
				// This runs on every update, so once tank1.isDEAD is set, setDefeat is entered
				// again each frame.
				if(tank1.isDEAD)
					setDefeat();
				
				// Victory requires all three enemies to be marked dead.
				if(tank2.isDEAD && tank3.isDEAD & tank4.isDEAD)
					setVictory();
				
			}
			@Override
			public void reset() {
			}});


		
		// 180 aim-helper sprites are created once and parked just off-screen at (-10, -10), so the
		// preview does not allocate on every move.
		for(int i = 0; i < 180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		
		// Repeating 6-second timer. Each live AI enemy acts on a staggered delay: tank2 fires at
		// once, tank3 after 1000 ms and tank4 after 3000 ms. A dead enemy (HitPoints >= 4) is
		// skipped.
		gameScene.registerUpdateHandler(new TimerHandler(6, true,new ITimerCallback(){
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {

				if(tank2.isAI){
					if(tank2.HitPoints < 4){
						enemyFire();
					// MoveTank1 is posted 500 ms after tank2 fires.
					mHandler.postDelayed(MoveTank1, 500);
					}
				}
				if(tank3.isAI){
					if(tank3.HitPoints < 4){
						mHandler.postDelayed(shoot2, 1000);
					}
				}
				if(tank4.isAI){
					if(tank4.HitPoints < 4){
						mHandler.postDelayed(shoot3, 3000);
					}
				}
		}}));
		
		// The first allow2shoot is posted 1000 ms after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		
		camera.setHUD(gameHUD);
		
	}


	/* ------------------------------------ */
	/*            MAP 5 CODE                */
	/* ------------------------------------ */

	public void Map5() {

		// The HUD, tanks, wheels, scenery, physics bodies, joints and per-frame handlers are built
		// in this order. The physics world is created after the sprites, and the bodies are made
		// from those sprites' sizes and positions.
		AutoParallaxBackground parallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background_factory.getHeight(), this.tex_background_factory)));
		gameScene.setBackground(parallaxBackground);

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 backs out of the bomber target selection and cancel backs out of the nuke
		// selection. Both sit at the same spot, (680, 90).
		cancel2 = new Sprite(680, 90, this.tex_button_cancel){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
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

		cancel = new Sprite(680, 90, this.tex_button_cancel.deepCopy()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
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

		skirt = new Sprite(0, 0, this.tex_skirt);

		// Tile 0 means the power-up is available and tile 1 means it is used. The shield can be
		// used once, and it attaches the skirt that absorbs the next hit.
		skirt_button = new AnimatedSprite(380, 15, this.tile_button_shield.deepCopy()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					// If skirt is allowed to use
					if (SkirtAllowed) {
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
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		}
		else {
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tile_button_rocket){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					// The rocket only arms the next shot. The release handler plays the rocket
					// sound while canShootRocket is set.
					if (RocketAllowed) {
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
		}
		else {
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, this.tile_button_nuke){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (NukeAllowed) {

						AddTargetSelector();
						// Stopping the alarm before starting it keeps repeated taps from layering
						// alarm sounds.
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
		}
		else {
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, this.tile_button_airstrike){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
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
		}
		else {
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, this.tex_bar);
		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, this.tex_bar_ball);
		gameHUD.attachChild(power_shot);

		moveLeft = new Sprite(20, 410, this.tex_moveLeft) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (tank1.isDEAD == false) {
						// The sign of the motor speed sets the direction: +7 here, -7 on the right
						// button. A dead tank gets no drive.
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
					// Stopping does not check isDEAD, so lifting the finger always halts the
					// wheels, even if the tank died while the button was held.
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

		moveRight = new Sprite(690, 410, this.tex_moveRight) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (tank1.isDEAD == false) {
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

		//Setting playable tank
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, this.tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionDown()){

					/*  THIS CODE IS FOR DRAGGING AND SHOOTING WITH ALL THE FEATURES THAT HAVE BEEN
					 *  CREATED AND IMPLEMENTED UNDER AIM_DOWN,AIM_MOVE AND AIM_UP STATES OF THE
					 *  CODE BELOW.
					 */
					px = pSceneTouchEvent.getX() + 30f;
					py = pSceneTouchEvent.getY() - 30f;
					isAimSpanning = true;


					// --- ACTION = AIM_DOWN ---
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight() / 6f));
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5f, tank1.TankBody.getY() - (tank1.TankBody.getHeight() / 4), tex_aim);
						gameScene.attachChild(aim);
						
						// The move buttons stop taking touches while aiming, so a drag across them
						// cannot start the motors. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				}

				// Power bar increment as the touch moves (according to pixels)
				else if (pSceneTouchEvent.isActionMove()) {
					// The power ball's x is the straight-line drag distance from the aim origin.
					// Example: 30 px across and 40 px down gives sqrt(900 + 1600) = 50, so the
					// ball sits at x = 50.
					power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY()))), power_shot.getY());

					// --- ACTION = AIM_MOVE ---
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight() / 7f) );
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5f, tank1.TankBody.getY() - (tank1.TankBody.getHeight() / 4));
						// The preview divides the same drag by 1.775, not by 10. In the example
						// above, the preview gets vx = 80 / 1.775 ≈ 45.1 while the shot gets 8, so
						// DrawTraject works on this larger scale.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}

				}

				else if (pSceneTouchEvent.isActionUp()) {
					// Velocity is smaller than distance dragged...
					vx = (px - pSceneTouchEvent.getX()) / 10f;
					vy = (py - pSceneTouchEvent.getY()) / 10f;

					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);

					// --- ACTION = AIM_UP ---
					if ((vx > 0) && (vy < 0) && (canShoot)) {
						if (canShootRocket) {
							SoundRocket();
						}
						else {
							SoundShoot();
						}
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - (tank1.TankBody.getWidth() / 4f), tank1.TankBody.getY() - (tank1.TankBody.getHeight() / 4f));
						canShoot = false;
						Reloading.setVisible(true);
						// Disables the touch on tankbody of playable tank not to be confused and have him overlap
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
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

					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());


					power = 0;

					// This is posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);

					isAimSpanning = false;
					
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}
				return true;
			}
		}, false, false, true, false);
		// Tile 0 is the undamaged frame of the player's strip. The enemies start on tile 1.
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);


		// PLAYER 2
		tank2 = new Tank("Player2", new AnimatedSprite(640, 300, this.tile_nazi_tank.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);

		// PLAYER 3
		tank3 = new Tank("Player3", new AnimatedSprite(690, 139, this.tile_nazi_gun.deepCopy()), false, false, false, true);		
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);


		Sprite wheel1 = new Sprite(10, 330, this.tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 330, this.tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 330, this.tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, this.tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, this.tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, this.tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 330, this.tex_wheel.deepCopy());

		Sprite wheel8 = new Sprite(650, 330, this.tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(670, 330, this.tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(690, 330, this.tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(710, 330, this.tex_wheel.deepCopy());

		// The rocks start at staggered heights above the view, between -200 and -1700.
		final GooDropSprite rock1 = new GooDropSprite(90, -900, this.tex_goodrop);
		gameScene.attachChild(rock1);
		final GooDropSprite rock2 = new GooDropSprite(200, -200, this.tex_goodrop);
		gameScene.attachChild(rock2);
		final GooDropSprite rock3 = new GooDropSprite(310, -1300, this.tex_goodrop);
		gameScene.attachChild(rock3);
		final GooDropSprite rock4 = new GooDropSprite(420, -1700, this.tex_goodrop);
		gameScene.attachChild(rock4);

		Sprite ground = new Sprite(0, 380, this.tex_ground_factory);
		gameScene.attachChild(ground);
		Sprite sandbag1 = new Sprite(560, 282, this.tex_sandbag);
		gameScene.attachChild(sandbag1);
		Sprite sandbag2 = new Sprite(560, 308, this.tex_sandbag);
		gameScene.attachChild(sandbag2);
		Sprite sandbag3 = new Sprite(560, 345, this.tex_sandbag);
		gameScene.attachChild(sandbag3);
		Sprite support = new Sprite(620, 180, this.tex_support_factory);
		gameScene.attachChild(support);

		//Player tank wheels
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);

		//REST
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);


		//Physics Initialization
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// Side walls
		final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		final Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
		right.setColor(0, 0, 0);

		// Density 0 suits static bodies. The walls are a little bouncy (0.1) with friction 0.5.
		final FixtureDef boundariesFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, boundariesFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, boundariesFixtureDef);
		gameScene.attachChild(left);
		gameScene.attachChild(right);
		// The world is registered before the collision handler below, so the physics step runs
		// first and the checks see this frame's positions.
		gameScene.registerUpdateHandler(mPhysicsWorld);

		//Physics Bodies and connectors
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The skirt is placed after super.onUpdate so it follows the hull's updated
				// position in the same frame.
				super.onUpdate(pSecondsElapsed);

				// The skirt follows the player tank while armoured
				if(tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));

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

		/*  REST   */

		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		//Revolute motor joints between wheels and body
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Anchoring each joint at its wheel's world center makes the wheel spin about its own axle
		// on the hull. Both bodies must exist before the joint is set up.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// The torque cap of 30 limits how hard the motors can push the hull, whatever speed is
		// set.
		MotorConfig1.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		//REST

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30;

		// Joints are created only after all wheel and hull bodies exist. motor1 to motor7 always
		// get the same speed, so the order of wheels in them does not matter.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);

		//REST
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

		//ground Physics
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));

		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));

		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));

		Body support_body = PhysicsFactory.createBoxBody(mPhysicsWorld, support, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support, support_body, true, true));

		//Registering Task Handlers
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// DROP NUKE
				DropNuke();
				// DROP BOMB
				DropBomb();

								
				if (rocket != null) {
					if (rocketCanCollide) {
						if ((rocket.collidesWith(ground)) || (rocket.collidesWith(support))) {
							rocketCanCollide = false;
							ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									// A spent projectile is parked at (1000, 1000), outside the
									// 800x480 view, not destroyed. Its sprite and body stay alive
									// for reuse. The move runs on the update thread so the body is
									// not moved in the middle of this pass.
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide = true;
						}

						// ROCKET 2 PLAYER
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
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
								tank2.HitPoints = 5;
								// Column 1 of the tank sheet is the enemy strip and row 4 is the
								// wreck frame. A rocket sets HitPoints to 5, past the limit of 4,
								// so the enemy timer's HitPoints < 4 test stops this tank from
								// firing.
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;								
								
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
						}
						// ROCKET 2 PLAYER 3
						if (rocket.collidesWith(tank3.TankBody)) {
							rocketCanCollide = false;
							player3washitbyrocket = true;
							ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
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
								tank3.isDEAD = true;								
								
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}
						}

					}
				}
				if (ball != null) {
					if (ballCanCollide) {
						if ((ball.collidesWith(ground)) || (ball.collidesWith(support))) {
							ballCanCollide = false;
							ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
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

						// BALL 2 PLAYER
						if (ball.collidesWith(tank2.TankBody)) {
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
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
								// A ball adds one point of damage. Rows 1 to 3 show the damage
								// stage, and a fourth hit (HitPoints >= 4) turns the tank into a
								// wreck with debris.
								tank2.HitPoints = tank2.HitPoints + 1;
								if (tank2.HitPoints >= 4) {
									tank2.TankBody.setCurrentTileIndex(1, 4);
									player2washit = false;
									tank2.isDEAD = true;								
									
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
								}
								else {
									tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
									player2washit = false;
								}
							}
						}
						//BALL 1 TO PLAYER 3
						if (ball.collidesWith(tank3.TankBody)) {
							ballCanCollide = false;
							player3washit = true;
							ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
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
								tank3.HitPoints = tank3.HitPoints + 1;
								if (tank3.HitPoints >= 4) {
									tank3.TankBody.setCurrentTileIndex(1, 4);
									player3washit = false;
									tank3.isDEAD = true;									

									putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
								}
								else {
									tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
									player3washit = false;
								}
							}
						}
					}

				}

				if (ball2 != null) {
					if (ball2CanCollide) {
						if ((ball2.collidesWith(ground)) || (ball2.collidesWith(support))) {
							ball2CanCollide = false;
							ShotExplosion(ball2.getX() - (ball2.getWidth() * 2), ball2.getY() - (ball2.getHeight() * 2));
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
							ShotExplosion(ball2.getX() - (ball2.getWidth() * 2), ball2.getY() - (ball2.getHeight() * 2));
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
								// Armour absorbs one whole hit. It is removed and HitPoints is
								// left unchanged, so the damage frame only shows the existing
								// count.
								if (tank1.isArmoured) {
									tank1.isArmoured = false;

									mEngine.runOnUpdateThread(new Runnable() {             
										@Override
										public void run() {
											skirt.detachSelf();

										}

									});
								}
								else {
									tank1.HitPoints = tank1.HitPoints + 1;
								}
								if (tank1.HitPoints >= 4) {
									// Column 0 is the player's strip of the sheet, and row 4 is
									// the wreck frame.
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;									
									
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								}
								else {
									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;
								}
							}
						}
					}
				}
				if (ball3 != null) {
					if (ball3CanCollide) {
						if ((ball3.collidesWith(ground)) || (ball3.collidesWith(support))) {
							ball3CanCollide = false;
							ShotExplosion(ball3.getX() - (ball3.getWidth() * 2), ball3.getY() - (ball3.getHeight() * 2));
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
						// BALL 3 TO PLAYER 1
						if (ball3.collidesWith(tank1.TankBody)) {
							ball3CanCollide = false;
							player1washit = true;
							ShotExplosion(ball3.getX() - (ball3.getWidth() * 2), ball3.getY() - (ball3.getHeight() * 2));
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
								if (tank1.isArmoured) {
									tank1.isArmoured = false;

									mEngine.runOnUpdateThread(new Runnable() {             
										@Override
										public void run() {
											skirt.detachSelf();

										}

									});
								}
								else {
									tank1.HitPoints = tank1.HitPoints + 1;
								}
								if (tank1.HitPoints >= 4) {
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;									
									
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								}
								else {
									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;
								}
							}
						}
					}
				}
				if (bomb != null) {
					if (bombCanCollide) {
						if ((bomb.collidesWith(ground)) || (bomb.collidesWith(support))) {
							bombCanCollide = false;
							BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);
								}
							});
							bombCanCollide = true;

						}

						// BOMB 2 PLAYER
						if (bomb.collidesWith(tank2.TankBody)) {
							bombCanCollide = false;
							// A bomb reuses the rocket flags and destroys an enemy in one hit, the
							// same way a rocket does.
							player2washitbyrocket = true;
							BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);

								}
							});
							bombCanCollide = true;
							if (player2washitbyrocket) {
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;								
								
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
						}
						// BOMB 2 PLAYER 3
						if (bomb.collidesWith(tank3.TankBody)) {
							bombCanCollide = false;
							player3washitbyrocket = true;
							BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);

								}
							});
							bombCanCollide = true;
							if (player3washitbyrocket) {
								tank3.HitPoints = 5;
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washitbyrocket = false;
								tank3.isDEAD = true;								
								
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}
						}

					}
				}
				if (nuke != null) {
					if (nukeCanCollide) {
						if ((nuke.collidesWith(ground)) || (nuke.collidesWith(support))) {

							SoundNukeExplosion();
							NukeExplosion(nuke.getX() - (nuke.getWidth() * 2), nuke.getY() - (nuke.getHeight() * 2));
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									nuke_body.setTransform(1000, 1000, 0);
									nuke.setPosition(1000, 1000);

								}
							});

							//KILL EVERYBODY
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;							

							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;							
							
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
						
						}

					}
				}

				// ROCKS TO PLAYER
				if (tank1CanCollidewithRock1) {

					if (rock1.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock1 = false;
						GooExplosion(rock1.getX() - 10, rock1.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {

								// A rock that hit the tank goes back to y = -200, above the view,
								// and keeps its x.
								rock1.setPosition(rock1.getX(), -200);

							}

						});
						// As with projectiles, armour takes the rock's hit in place of one point
						// of damage.
						if (tank1.isArmoured) {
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
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock1 = true;
					}

				}
				if (tank1CanCollidewithRock2) {
					if (rock2.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock2 = false;
						GooExplosion(rock2.getX() - 10, rock2.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {
								rock2.setPosition(rock2.getX(), -200);
							}
						});
						if (tank1.isArmoured) {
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
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock2 = true;
					}

				}
				if (tank1CanCollidewithRock3) {

					if (rock3.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock3 = false;
						GooExplosion(rock3.getX() - 10, rock3.getY() + 5);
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
						}
						else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock3 = true;

					}

				}
				if (tank1CanCollidewithRock4) {
					if (rock4.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock4 = false;
						GooExplosion(rock4.getX() - 10, rock4.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {

								rock4.setPosition(rock4.getX(), -200);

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

						}
						else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock4 = true;

					}

				}
				// Both outcomes are checked on every frame, defeat first. If all tanks die in the
				// same frame, both calls run.
				if (tank1.isDEAD==true) {
					setDefeat();
				}
				// Victory needs both enemies dead. Destroying one alone does not end the map.
				if ((tank2.isDEAD==true) && (tank3.isDEAD==true)) {
					setVictory();
				}


			}

			@Override
			public void reset() {
			}
		});


		// A pool of 180 trajectory dots is created once and parked off-view at (-10, -10).
		// Aimers.get(i) relies on each dot being added before it is attached.
		for(int i = 0; i < 180; i++)
		{
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}

		// ENEMY CONTROLLED TANK FIRES FROM TIME TO TIME
		gameScene.registerUpdateHandler(new TimerHandler(6f, true,  new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (tank2.isAI) {
					if (tank2.HitPoints < 4) {
						enemyFire();
					}
				}
				if (tank3.isAI) {
					if (tank3.HitPoints < 4) {
						mHandler.postDelayed(shoot2, 2500);
					}
				}

			}
		}));

		// The first shot is enabled 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}


public void Map6(){

	//            MAP 6 ---------------------------------------
	
	
	////////////// BACKGROUND
			final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			// The background is bottom-aligned at y = 480 minus the texture height. Its parallax
			// factor of 0 keeps it from ever scrolling.
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background_factory.getHeight(), this.tex_background_factory)));
			this.gameScene.setBackground(autoParallaxBackground);
			
	
			
		select_target=new ChangeableText(300, 100, this.font, "Select Target Area :");
		select_target.setColor(1.0F,0.0F, 0.0F);
		this.gameHUD.attachChild(select_target);  
		select_target.setVisible(false);
			
		// cancel2 and cancel sit at the same spot, 680,90. cancel2 leaves bomber mode and cancel
		// leaves nuke mode. Both start hidden and are not registered as touch areas here.
		cancel2=new Sprite(680,90,this.tex_button_cancel) {
				
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pAreaTouchEvent.getAction()) {
					
						case TouchEvent.ACTION_DOWN:
							isBomberMode=false;
							select_target.setVisible(false);
							EnableForBomber();						
							break;							
						
						}	        
		        // Returning true consumes every touch on the button, not just ACTION_DOWN.
		        return true;        
		        }
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
	
		 /////  CANCEL NUKE ///// 
			cancel=new Sprite(680,90,this.tex_button_cancel.deepCopy()) {
					
					public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						switch(pAreaTouchEvent.getAction()) {
						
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
			this.gameHUD.attachChild(cancel);
			cancel.setVisible(false);
		 	
		 	
		 	
		 	
		 	
    	// A single skirt sprite exists per map. It is attached when armour is bought and kept on
    	// the tank by tank1's physics connector.
    	skirt=new Sprite(0, 0, this.tex_skirt);
		
		///////////////////////// TOOLS ////
		skirt_button=new AnimatedSprite(380,15,this.tile_button_shield.deepCopy()) {

			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
				
					case TouchEvent.ACTION_DOWN:
						// Armour is single use here: the flag is cleared and the button switches
						// to tile 1.
						if (SkirtAllowed) {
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
		 // The starting tile mirrors the flag, so a tool that is already spent shows as spent.
		 if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		 else skirt_button.setCurrentTileIndex(1);
	     this.gameHUD.attachChild(skirt_button);
	     this.gameHUD.registerTouchArea(skirt_button);
	     

	    /////  ROCKET ///// 
		rocket_button=new AnimatedSprite(480,15,this.tile_button_rocket) {
				
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pAreaTouchEvent.getAction()) {
					
						case TouchEvent.ACTION_DOWN:
							// Pressing the rocket button only arms canShootRocket; the next shot
							// from the tank is the one that reads it.
							if (RocketAllowed) {
								canShootRocket=true;
								RocketAllowed=false;
								rocket_button.setCurrentTileIndex(1);
							}
							break;							
						
						}	        
		        return true;        
		        }
		};		
		 if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
		 else rocket_button.setCurrentTileIndex(1);
		 this.gameHUD.attachChild(rocket_button);
	     this.gameHUD.registerTouchArea(rocket_button);	
		
	     /////  NUCLEAR GOO ///// 
	     
	     nuke_button=new AnimatedSprite(680,15,this.tile_button_nuke) {
	    	 
	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
				
					case TouchEvent.ACTION_DOWN:
						// The alarm is stopped before it starts, so repeated presses do not layer
						// the sound.
						if (NukeAllowed) {				
							AddTargetSelector();
							SoundAlarmStop();
							SoundAlarm();
						}
						break;	
				
					
				}	        
	        return true;        
	        }
	    };
		
	 if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
	 else nuke_button.setCurrentTileIndex(1);
     this.gameHUD.attachChild(nuke_button);
     this.gameHUD.registerTouchArea(nuke_button);

	// Bomber
     bomber_button=new AnimatedSprite(580,15,this.tile_button_airstrike) {
    	 
 	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
 				switch(pAreaTouchEvent.getAction()) {
 				
 					case TouchEvent.ACTION_DOWN:
 						if (BomberAllowed) AddTargetSelectorBomber();
 						break;	
 				}	        
 	        return true;        
 	        }
 	    };
 	
 	if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
 	else bomber_button.setCurrentTileIndex(1);
 	this.gameHUD.attachChild(bomber_button);
 	this.gameHUD.registerTouchArea(bomber_button);

 	
 	
 	/////// BAR WITH POWER SHOT ///////
 	this.power_bar=new Sprite(20,10,this.tex_bar);
 	this.gameHUD.attachChild(power_bar);
 	
 	this.power_shot=new Sprite(25,13,this.tex_bar_ball);
 	this.gameHUD.attachChild(power_shot);
 	///////////////////////////////////
 	
 	/////////////  MOVE CONTROLS  //////////

 	// LEFT ARROW
 	moveLeft=new Sprite(20,410,this.tex_moveLeft) {
		
 		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch(pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// APPLY CONSTANT MOTOR SPEED
					if (!tank1.isDEAD) {
					// All seven wheel joints get the same speed so the wheels turn together. The
					// sign gives the direction: 7 here and -7 on the right arrow. The joint's
					// maxMotorTorque of 30 caps how hard each wheel can push.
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
				// ACTION_UP stops the motors even when the tank is dead, so a dead tank never
				// keeps rolling from an earlier press.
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
this.gameHUD.attachChild(moveLeft);
this.gameHUD.registerTouchArea(moveLeft);

 	
 	// RIGHT ARROW
 	moveRight=new Sprite(690,410,this.tex_moveRight) {
		
 		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch(pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// APPLY CONSTANT MOTOR SPEED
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
this.gameHUD.attachChild(moveRight);
this.gameHUD.registerTouchArea(moveRight);

 	
 	////////// RELOAD text:
 	  this.Reloading=new ChangeableText(50,60, this.font, "Reloading...");
 	  this.gameHUD.attachChild(Reloading);  
	  Reloading.setVisible(false);
 	
 	
 	
 	/////// TANKS
	///////////// HERO TANK GFX:
	tank1=new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()) {

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

			
			if(pSceneTouchEvent.isActionDown()) {
				
				// The launch point sits 30 px right of and 30 px above the first touch. Both
				// velocity and power are measured from this point, not from the touch itself.
				px = pSceneTouchEvent.getX()+30;
				py = (pSceneTouchEvent.getY()-30);
				
				isAimSpanning=true;
				
				if (isAimSpanning) {
					//################ Aim Line #############################
					AimLine=new Line(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 
							(tank1.TankBody.getX()+tank1.TankBody.getWidth()), 
							(tank1.TankBody.getY()+tank1.TankBody.getHeight()/6));	
							AimLine.setColor(1, 0, 0);
							gameScene.attachChild(AimLine);
							
					aim=new Sprite(
							(tank1.TankBody.getX()+tank1.TankBody.getWidth())-5, 
							(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4),tex_aim);
							
							gameScene.attachChild(aim);
									
							// The move arrows are switched off while aiming, so a drag that
							// crosses them cannot start the motors. They are registered again on
							// release.
							gameHUD.unregisterTouchArea(moveLeft);
							gameHUD.unregisterTouchArea(moveRight);
							
				}
				
			} 
			else if(pSceneTouchEvent.isActionMove()) {
				// The power ball's x is the straight-line distance from the aim point to the
				// finger. A finger 30 px left and 40 px below (px,py) puts it at x=50, which
				// replaces its starting x of 25 outright.
				power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX()))*((px-pSceneTouchEvent.getX()))+((py-pSceneTouchEvent.getY()))*((py-pSceneTouchEvent.getY()))), power_shot.getY());
				if (isAimSpanning) {
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 
							(tank1.TankBody.getX()+tank1.TankBody.getWidth()), 
							(tank1.TankBody.getY()+tank1.TankBody.getHeight()/7));	
							
					aim.setPosition((tank1.TankBody.getX()+tank1.TankBody.getWidth())-5, 
							(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4));;
  					
  							// The preview divides the drag by 1.775, while the shot on release
  							// divides it by 10. A 100 px pull therefore gives 56.3 here and 10 on
  							// release, about 5.6 times smaller.
  							vx=(px - pSceneTouchEvent.getX())/1.775f;
  							vy=(py - pSceneTouchEvent.getY())/1.775f;
				
  							DrawTraject(px,py,vx,vy);
				}
				
			} 
			else if(pSceneTouchEvent.isActionUp()) {
				
				// The shot fires only when vx>0 and vy<0. That means the finger is released left
				// of and below (px,py), since screen y grows downward. Dragging from (130,170) to
				// (30,270) gives vx=10 and vy=-10 and fires up and to the right. Any other release
				// only clears the aim.
				vx=(px - pSceneTouchEvent.getX())/10;
				vy=(py - pSceneTouchEvent.getY())/10;
				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);
				if (vx>0 && vy<0) {
					if (canShoot) {
						// The rocket sound is picked only from canShootRocket, which the rocket
						// button sets.
						if (canShootRocket) SoundRocket(); else SoundShoot();
						addBall(px, py, vx,vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						canShoot=false;
						Reloading.setVisible(true);
						// Once it has fired, the tank stops accepting aim touches and canShoot
						// stays false until allow2shoot runs.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
				} 
				
				if (AimLine!=null ) {
					// The line and aim sprite are removed on the update thread. The null checks
					// cover a release that arrives with no prior ACTION_DOWN on the tank.
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
						AimLine.detachSelf();
					}
				});
				}
				
				if (aim!=null ) {
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
						aim.detachSelf();
					}
				});
				}
				
				// The power ball returns to its starting spot and the power value restarts at 0
				// for the next aim.
				power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				power=0;
				
				// This is posted on every release, including a drag that did not fire.
				mHandler.postDelayed(allow2shoot, 5000);
				isAimSpanning=false;
				
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
			}		
			return true;
		}}
		, false, false, true,false);		
	tank1.TankBody.setCurrentTileIndex(0);	
	gameScene.attachChild(tank1.TankBody);

	//first one piece of Enemies' gfx
	tank2=new Tank("Player2",
			new AnimatedSprite(640, 300, tile_nazi_gun.deepCopy()),false, false,false, true);	
				// Enemies start on tile 1, which places them in the enemy column of their sheet.
				tank2.TankBody.setCurrentTileIndex(1);	
				gameScene.attachChild(tank2.TankBody);
			
	tank3=new Tank("Player3",
					new AnimatedSprite(690, 139, tile_nazi_gun.deepCopy()),false, false,false, true);	
						tank3.TankBody.setCurrentTileIndex(1);	
						gameScene.attachChild(tank3.TankBody);
	
	tank4=new Tank("Player4",
			new AnimatedSprite(400, 110, tile_nazi_gun.deepCopy()),false, false,false, true);	
				tank4.TankBody.setCurrentTileIndex(1);	
				gameScene.attachChild(tank4.TankBody);
			
	//// pieces of wheels
	Sprite wheel1= new Sprite(10, 330, tex_wheel.deepCopy());
	Sprite wheel2= new Sprite(25, 330, tex_wheel.deepCopy());
	Sprite wheel3= new Sprite(40, 330, tex_wheel.deepCopy());
	Sprite wheel4= new Sprite(55, 330, tex_wheel.deepCopy());
	Sprite wheel5= new Sprite(70, 330, tex_wheel.deepCopy());
	Sprite wheel6= new Sprite(85, 330, tex_wheel.deepCopy());
	Sprite wheel7= new Sprite(100, 330, tex_wheel.deepCopy());
	
	
	// // ROCKS
	GooDropSprite rock1 = new GooDropSprite(90, -900,tex_goodrop);
	gameScene.attachChild(rock1);
	
	GooDropSprite rock2 = new GooDropSprite(250, -200,tex_goodrop);
	gameScene.attachChild(rock2);
	
	
	Sprite ground=new Sprite(-1300, 380, tex_ground_factory);
	gameScene.attachChild(ground);
	
	Sprite support=new Sprite(620, 180, tex_support_factory);
	gameScene.attachChild(support);
	
	Sprite support2=new Sprite(620, 350, tex_support_factory);
	gameScene.attachChild(support2);
			
	Sprite support_mid=new Sprite(400, 150, tex_support2_factory);
	gameScene.attachChild(support_mid);

	
	/// PIECES OF WHEELS
	gameScene.attachChild(wheel1);
	gameScene.attachChild(wheel2);
	gameScene.attachChild(wheel3);
	gameScene.attachChild(wheel4);
	gameScene.attachChild(wheel5);
	gameScene.attachChild(wheel6);
	gameScene.attachChild(wheel7);
	
	   // earth gravity
	   mPhysicsWorld = new PhysicsWorld(new Vector2(0,9.80665f), true);
	
	   
	 // Walls BOUNDS OF GAMESCREEN - left and right:


	  
	final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);   
	// The walls are 2 px wide at both screen edges and start at y 360, keeping the tank from
	// rolling off sideways.
	left.setColor(0.0f,0.0f,0.0f);  
	final Shape right = new Rectangle(CAMERA_WIDTH-2, 360, 2 ,CAMERA_HEIGHT);  
	right.setColor(0.0f,0.0f,0.0f);

	
	final FixtureDef FIXTURE_DEF_BORDER = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f); 
	
	
	// Density 0 with StaticBody means the borders never move; elasticity 0.1 and friction 0.5
	// apply on contact.
	PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, FIXTURE_DEF_BORDER);
	
	
	PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, FIXTURE_DEF_BORDER);

	gameScene.attachChild(left);
	gameScene.attachChild(right);
	
	// The physics world is registered as a scene update handler before the collision handler
	// below, so it steps each frame ahead of the hit checks.
	this.gameScene.registerUpdateHandler(this.mPhysicsWorld);




	//############## World physics parts
	tank1_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {

		public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		
		// The skirt follows the tank only while armour is active. After a hit it is detached and
		// stops moving.
		if (tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
		}
	});
	// The string tags this body so other code can recognise the player's tank.
	tank1_body.setUserData("tank1");
	
	
	tank2_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody,
			BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    // Only tank1 and tank2 get physics bodies. tank3 and tank4 are sprites only and are hit
    // through sprite overlap tests alone.
    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
    
    
    // Wheels are circle bodies so they roll on the ground instead of sliding as boxes.
    wheel1_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
    
	wheel2_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
	
	wheel3_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
	
	wheel4_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
	
	wheel5_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
	
	wheel6_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
	
	wheel7_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
	
	 
	 // JOINTS config & creation
	 
	 ///// WHEELS
	 	
	 
	 // CONFIG           
	 RevoluteJointDef MotorConfig1  =   new RevoluteJointDef(); 
	     
	 ///// WHEEL 1 = body1, body2, wheel_body1.getWorldCenter(   ) ------
	     MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	     // The anchor is at the wheel's own world center, so each wheel spins about its axle while
	     // staying pinned to the hull. The motor starts at speed 0, so the tank stands still until
	     // an arrow is pressed.
	     MotorConfig1.enableMotor=true;  /// enables motor rotation
	     MotorConfig1.motorSpeed =  0.0f;  // speed of motor rotation
	     MotorConfig1.maxMotorTorque=30.0f;
	 
	 // CONFIG           
	 RevoluteJointDef MotorConfig2  =   new RevoluteJointDef(); 
	 ///// WHEEL 4 = 1 -------
	     MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	     MotorConfig2.enableMotor=true;
	     MotorConfig2.motorSpeed =  0.0f;
	     MotorConfig2.maxMotorTorque=30.0f;

// CONFIG           
	 RevoluteJointDef MotorConfig3  =   new RevoluteJointDef(); 
	 ///// WHEEL 2 = 1 -------
	     MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	     MotorConfig3.enableMotor=true;
	     MotorConfig3.motorSpeed =  0.0f;
	     MotorConfig3.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig4  =   new RevoluteJointDef(); 
	 ///// WHEEL 3 = 1 -------
	     MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	     MotorConfig4.enableMotor=true;
	     MotorConfig4.motorSpeed =  0.0f;
	     MotorConfig4.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig5  =   new RevoluteJointDef(); 
	 ///// WHEEL 5 = 1 -------
	     MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
	     MotorConfig5.enableMotor=true;
	     MotorConfig5.motorSpeed =  0.0f;
	     MotorConfig5.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig6  =   new RevoluteJointDef(); 
	 ///// WHEEL 6 = 1 -------
	     MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
	     MotorConfig6.enableMotor=true;
	     MotorConfig6.motorSpeed =  0.0f;
	     MotorConfig6.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig7  =   new RevoluteJointDef(); 
	 ///// WHEEL 7 = 1 -------
	     MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
	     MotorConfig7.enableMotor=true;
	     MotorConfig7.motorSpeed =  0.0f;
	     MotorConfig7.maxMotorTorque=30.0f;
	 
	      // These seven joints are the only ones the arrow handlers drive. Each joint ties one
	      // wheel body to tank1_body.
	      motor1= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
	      motor2= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
	      motor3= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
	      motor4= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
	      motor5= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
	      motor6= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
	      motor7= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
	      
	      
	      
	      
	      Body ground_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground	,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, ground_body, true, true));
	      
	      
	      Body support_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, support	,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support, support_body, true, true));
	      
	      Body support_body2=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, support2	,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support2, support_body2, true, true));


	       
	      gameScene.registerUpdateHandler(new IUpdateHandler()
	      {

	          public void reset() {}

	          public void onUpdate(float pSecondsElapsed)

	          {
	        	// Both drop routines run every frame before any collision test.
	        	DropNuke();
	  	      DropBomb();
	        	  
	        	// detecting Rocket on hit
	        if (rocket!=null && rocketCanCollide  ) {
	        	if (rocket.collidesWith(ground)||rocket.collidesWith(support) || rocket.collidesWith(support2))
	        	{
	        	rocketCanCollide=false;
	        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				SoundExplosion();
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	// The rocket is parked at 1000,1000 instead of being destroyed, so the
				        	// same body and sprite serve the next shot. The move is queued with
				        	// runOnUpdateThread and only takes effect after this handler returns,
				        	// so the tank checks below still see the rocket where it hit.
				        	rocket_body.setTransform(1000, 1000, 0.0F);
				        	rocket.setPosition(1000, 1000);
						
					}
				});
	        	rocketCanCollide=true;
	        		
	        	}
	        	
	        	// Each tank is tested on its own. A rocket that overlaps two tanks in the same
	        	// frame destroys both, because its parked position is not yet applied.
	        	if (rocket.collidesWith(tank2.TankBody) ) {
	        		rocketCanCollide=false;
	        		player2washitbyrocket=true;

		        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	rocket_body.setTransform(1000, 1000, 0.0F);
					        	rocket.setPosition(1000, 1000);
							
						}
					});
		        	rocketCanCollide=true;
	        		
	        		
	    			if(player2washitbyrocket) {
	    				// A rocket hit kills outright: HitPoints jumps to 5 whatever it was, and
	    				// the tank shows row 4 of column 1.
	    				tank2.HitPoints=5;
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washitbyrocket=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
	    			}
	        	}
	        	if (rocket.collidesWith(tank3.TankBody) ) {
	        		rocketCanCollide=false;
	        		player3washitbyrocket=true;

		        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	rocket_body.setTransform(1000, 1000, 0.0F);
					        	rocket.setPosition(1000, 1000);
							
						}
					});
		        	rocketCanCollide=true;
	        		
	        		
	    			if(player3washitbyrocket) {
	    				tank3.HitPoints=5;
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washitbyrocket=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    			}
	        	}
	        	if (rocket.collidesWith(tank4.TankBody) ) {
	        		rocketCanCollide=false;
	        		player4washitbyrocket=true;

		        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	rocket_body.setTransform(1000, 1000, 0.0F);
					        	rocket.setPosition(1000, 1000);
							
						}
					});
		        	rocketCanCollide=true;
	        		
	        		
	    			if(player4washitbyrocket) {
	    				tank4.HitPoints=5;
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washitbyrocket=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
	    			}
	        	}
	        	}
	        
	      // detecting Ball on hit
	        if (ball!=null && ballCanCollide ) {
	        	if (ball.collidesWith(ground)||ball.collidesWith(support) || ball.collidesWith(support2))
	        	{
	        	ballCanCollide=false;
	        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
	        	   
				SoundExplosion();
				
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body.setTransform(1000, 1000, 0.0F);
				        	ball.setPosition(1000, 1000);

						
					}
				});
	        	ballCanCollide=true;
	        		
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BALL ///////////
	        	
	        	if (ball.collidesWith(tank2.TankBody)) {
	        		ballCanCollide=false;
	        		player2washit=true;

		        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	ball_body.setTransform(1000, 1000, 0.0F);
					        	ball.setPosition(1000, 1000);

							
						}
					});
		        	ballCanCollide=true;
		        	
	    			if(player2washit) {	       				
	    				
	    				// Each ball hit adds one point. At 4 the tank is dead and shows row 4.
	    				// Below that the row equals the hit count, so hits 1 to 3 show rows 1 to
	    				// 3. Enemies use column 1 and the player's tank uses column 0.
	    				tank2.HitPoints++;
	    				if (tank2.HitPoints>=4){
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washit=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
	    				} else {
	    					tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
	    					player2washit=false;
	    				}
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BALL ///////////
	        	
	        	if (ball.collidesWith(tank3.TankBody)) {
	        		ballCanCollide=false;
	        		player3washit=true;

		        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	ball_body.setTransform(1000, 1000, 0.0F);
					        	ball.setPosition(1000, 1000);

							
						}
					});
		        	ballCanCollide=true;
		        	
	    			if(player3washit) {	       				
	    				
	    				tank3.HitPoints++;
	    				if (tank3.HitPoints>=4){
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washit=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    				} else {
	    					tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
	    					player3washit=false;
	    				}
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BALL ///////////
	        	
	        	if (ball.collidesWith(tank4.TankBody)) {
	        		ballCanCollide=false;
	        		player4washit=true;

		        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	ball_body.setTransform(1000, 1000, 0.0F);
					        	ball.setPosition(1000, 1000);

							
						}
					});
		        	ballCanCollide=true;
		        	
	    			if(player4washit) {	       				
	    				
	    				tank4.HitPoints++;
	    				if (tank4.HitPoints>=4){
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washit=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_gun, tank4.TankBody);
	    				} else {
	    					tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
	    					player2washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        }
	        
	        // detecting Ball2 on hit
	        
	        
	        if (ball2!=null && ball2CanCollide ) {
	        	// AI balls test only the ground and tank1; the supports do not stop them.
	        	if (ball2.collidesWith(ground))
	        	{
	        		ball2CanCollide=false;
	        	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body2.setTransform(1000, 1000, 0.0F);
				        	ball2.setPosition(1000, 1000);

						
					}
				});
	        	ball2CanCollide=true;
	        	}
	        	if (ball2.collidesWith(tank1.TankBody))
	        	{
	        		ball2CanCollide=false;
		        	player1washit=true;

	        	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				SoundExplosion();
	        	
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body2.setTransform(1000, 1000, 0.0F);
				        	ball2.setPosition(1000, 1000);

						
					}
				});
	        	ball2CanCollide=true;
		        	
		        	
	    			if(player1washit) {	       				
	    				// Armour absorbs one whole hit. The skirt is removed and HitPoints is left
	    				// unchanged, so the tile update below redraws the current damage row.
	    				if (tank1.isArmoured) {	
	    					tank1.isArmoured=false;	    					
	    			    mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
	    					 // The detach is queued so the skirt leaves the scene after this pass
	    					 // rather than while the scene is being updated.
	    					 skirt.detachSelf();
	    					}
	    			    });	    					
	    				} else {	    			
	    				
	    				tank1.HitPoints++;
	    				}
	    				if (tank1.HitPoints>=4){
	    				tank1.TankBody.setCurrentTileIndex(0, 4);
	    				player1washit=false;
	    				tank1.isDEAD=true;
	    				
	    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
	    				} else {
	    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
	    					player1washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        	
	        }
	        
	        
	        // detecting Ball3 on hit
	        
	        
	        if (ball3!=null && ball3CanCollide ) {
	        	if (ball3.collidesWith(ground))
	        	{
	        		ball3CanCollide=false;
	        	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body3.setTransform(1000, 1000, 0.0F);
				        	ball3.setPosition(1000, 1000);

						
					}
				});
	        	ball3CanCollide=true;
	        	
	        	
	        	}
	        	if (ball3.collidesWith(tank1.TankBody))
	        	{
	        		ball3CanCollide=false;
		        	player1washit=true;

	        	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				SoundExplosion();
	        	
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body3.setTransform(1000, 1000, 0.0F);
				        	ball3.setPosition(1000, 1000);

						
					}
				});
	        	ball3CanCollide=true;
		        	
	    			if(player1washit) {	       				
	    				
	    				if (tank1.isArmoured) {	
	    					tank1.isArmoured=false;	    					
	    			    mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
	    					 skirt.detachSelf();
	    					}
	    			    });	    					
	    				} else {
	    				
	    				tank1.HitPoints++;
	    				}
	    				if (tank1.HitPoints>=4){
	    				tank1.TankBody.setCurrentTileIndex(0, 4);
	    				player1washit=false;
	    				tank1.isDEAD=true;
	    				
	    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
	    				} else {
	    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
	    					player1washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        	
	        }
	        
	        
	        // detecting Ball4 on hit
	        
	        
	        if (ball4!=null && ball4CanCollide ) {
	        	if (ball4.collidesWith(ground))
	        	{
	        		ball4CanCollide=false;
	        	ShotExplosion(ball4.getX()-ball4.getWidth()*2,ball4.getY()-ball4.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body4.setTransform(1000, 1000, 0.0F);
				        	ball4.setPosition(1000, 1000);

						
					}
				});
	        	ball4CanCollide=true;
	        	
	        	
	        	}
	        	if (ball4.collidesWith(tank1.TankBody))
	        	{
	        		ball4CanCollide=false;
		        	player1washit=true;

	        	ShotExplosion(ball4.getX()-ball4.getWidth()*2,ball4.getY()-ball4.getHeight()*2);
				SoundExplosion();
	        	
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body4.setTransform(1000, 1000, 0.0F);
				        	ball4.setPosition(1000, 1000);

						
					}
				});
	        	ball4CanCollide=true;
		        	
	    			if(player1washit) {	       				
	    				
	    				if (tank1.isArmoured) {	
	    					tank1.isArmoured=false;	    					
	    			    mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
	    					 skirt.detachSelf();
	    					}
	    			    });	    					
	    				} else {
	    				
	    				tank1.HitPoints++;
	    				}
	    				if (tank1.HitPoints>=4){
	    				tank1.TankBody.setCurrentTileIndex(0, 4);
	    				player1washit=false;
	    				tank1.isDEAD=true;
	    				
	    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
	    				} else {
	    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
	    					player1washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        	
	        }
	     /// IF BOMB IS DROPPED :)
	        if (bomb!=null && bombCanCollide ) {
	        	// Plain | evaluates both tests. Only the ground and the first support stop the
	        	// bomb.
	        	if (bomb.collidesWith(ground) | bomb.collidesWith(support))
	        	{
	        	bombCanCollide=false;
	        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
	        	   
				SoundExplosion();
				
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	bomb_body.setTransform(1000, 1000, 0.0F);
				        	bomb.setPosition(1000, 1000);

						
					}
				});
	        	bombCanCollide=true;
	        		
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BOMB ///////////
	        	
	        	if (bomb.collidesWith(tank2.TankBody)) {
	        		// A bomb hit kills outright and reuses the rocket-hit flag for that tank.
	        		bombCanCollide=false;
	        		player2washitbyrocket=true;

		        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	bomb_body.setTransform(1000, 1000, 0.0F);
					        	bomb.setPosition(1000, 1000);

							
						}
					});
		        	bombCanCollide=true;
		        	
	    			if(player2washitbyrocket) {	       				
	    				
	    				tank2.HitPoints=5;
	    				
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washitbyrocket=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BOMB ///////////
	        	
	        	if (bomb.collidesWith(tank3.TankBody)) {
	        		bombCanCollide=false;
	        		player3washitbyrocket=true;

		        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	bomb_body.setTransform(1000, 1000, 0.0F);
					        	bomb.setPosition(1000, 1000);

							
						}
					});
		        	bombCanCollide=true;
		        	
	    			if(player3washitbyrocket) {	       				
	    				
	    				tank3.HitPoints=5;
	    				
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washitbyrocket=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BOMB ///////////
	        	
	        	if (bomb.collidesWith(tank4.TankBody)) {
	        		bombCanCollide=false;
	        		player4washitbyrocket=true;

		        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	bomb_body.setTransform(1000, 1000, 0.0F);
					        	bomb.setPosition(1000, 1000);

							
						}
					});
		        	bombCanCollide=true;
		        	
	    			if(player4washitbyrocket) {	       				
	    				
	    				tank4.HitPoints=5;
	    				
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washitbyrocket=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_gun, tank4.TankBody);
	    			}
	        	}
	        	
	        	
	        }
	        
	        // the nuke destroys every enemy at once
	        if (nuke!=null && nukeCanCollide ) {
	        	// Plain | rather than || runs every overlap test on each frame. Any one contact,
	        	// with the ground, either support or any enemy, kills all three enemies below,
	        	// whether or not each one was touched.
	        	if (nuke.collidesWith(ground) | nuke.collidesWith(support) | nuke.collidesWith(tank2.TankBody) |
	        		nuke.collidesWith(tank3.TankBody) | nuke.collidesWith(tank4.TankBody) | nuke.collidesWith(support2)
	        		)
	        	{

		   
	        	SoundNukeExplosion();
	        	
	        	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
			    	   
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	nuke_body.setTransform(1000, 1000, 0.0F);
				        	nuke.setPosition(1000, 1000);

						
					}
				});
	        		

	        	
	    				
	    				// A HitPoints value of 5 is past the death threshold of 4, so the AI
	    				// timer's HitPoints<4 test also stops this tank from firing.
	    				tank2.HitPoints=5;
	    				
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washitbyrocket=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_gun, tank2.TankBody);
	    				
	    				   
		        	
	    				////////////////
	    				tank3.HitPoints=5;
	    				
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washitbyrocket=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    				
	    				////////////////
	    				tank4.HitPoints=5;
	    				
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washitbyrocket=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_gun, tank4.TankBody);
	    				
	        	
	        	}
	        }

	        //// DIFFERENT CHECKER FOR GOO. Goo drops only hit the player's tank
	        	
	        	if (tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody))
	        	{
	        		// The flag blocks a second hit from rock1 within this same pass. On an
	        		// armoured hit it is also set again from the queued detach.
	        		tank1CanCollidewithRock1=false;

				GooExplosion(rock1.getX()-10,rock1.getY()+5);
				   
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	// The rock moves back to y -200, above the screen, to fall again at
				        	// the same x.
				        	rock1.setPosition(rock1.getX(), -200);

						
					}
				});
	        	
				if (tank1.isArmoured) {	
					tank1.isArmoured=false;	    					
			    mEngine.runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
					 skirt.detachSelf();
					 tank1CanCollidewithRock1=true;
					}
			    });	    					
				} else {
				tank1.HitPoints++;
				
				
				if (tank1.HitPoints>=4){
    				tank1.TankBody.setCurrentTileIndex(0, 4);
    				player1washit=false;
    				tank1.isDEAD=true;
    				
    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
    				} else {
    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
    					player1washit=false;
    				}
				}
				tank1CanCollidewithRock1=true;
	        	}
	        	if (tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody))
	        	{
	        		tank1CanCollidewithRock2=false;

				GooExplosion(rock2.getX()-10,rock2.getY()+5);
				   
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	rock2.setPosition(rock2.getX(), -200);

						
					}
				});
	        	
				if (tank1.isArmoured) {	
					tank1.isArmoured=false;	    					
			    mEngine.runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
					 skirt.detachSelf();
					 tank1CanCollidewithRock2=true;
					}
			    });	    					
				} else {
				tank1.HitPoints++;
				
				
				if (tank1.HitPoints>=4){
    				tank1.TankBody.setCurrentTileIndex(0, 4);
    				player1washit=false;
    				tank1.isDEAD=true;
    				
    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
    				} else {
    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
    					player1washit=false;
    				}
				}
				tank1CanCollidewithRock2=true;
	        	}
	        	
	        	///// CHECK OF VICTORY AND DEFEAT
	        	if (tank1.isDEAD || tank1.TankBody.getY()>480)setDefeat();
	        	if (tank2.isDEAD && tank3.isDEAD && tank4.isDEAD) setVictory(); 
	          }

	      });

	
	//AIMERS FOR AI
	  for (int i=0; i<180; i++) {
				Aimers.add(new Sprite(-10, -10,tex_aimhelper.deepCopy()));
				gameScene.attachChild(Aimers.get(i));
		}
	  
	  // This repeats every 6 seconds. tank2 fires at once, tank3 2.5 s later and tank4 4.5 s
	  // later, so the three shots are staggered inside each period. A tank at 4 or more HitPoints
	  // is skipped.
	  gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {			


			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

			

				// HitPoints<4 stands in for "alive", so both ball deaths (4) and instant kills (5)
				// stop the firing.
				if (tank2.isAI && tank2.HitPoints<4) {
				enemyFire();}	
				
				
				if (tank3.isAI && tank3.HitPoints<4) {
					mHandler.postDelayed(shoot2, 2500);}	

				if (tank4.isAI && tank4.HitPoints<4) {
					mHandler.postDelayed(shoot3, 4500);}	
				
				
				
			}}));	 
	  
	  
	// The first shot is allowed 1 second after the map is built.
	mHandler.postDelayed(allow2shoot, 1000);

this.camera.setHUD(gameHUD);	
		
}
	static {
		// The arguments are density 1, elasticity 0.2 and friction 0.5. The tanks, wheels, ground
		// and sandbags all share this one definition.
		FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	}

	/**
	 * Builds the whole map: the HUD buttons, both tanks and their wheel motors, the physics world,
	 * the per-frame collision rules and the enemy fire timer. gameScene, gameHUD, camera, font,
	 * mHandler and all textures must already be set.
	 */
	public void Map7(){

		/* Background */
		AutoParallaxBackground parallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// A parallax factor of 0 keeps the background still. The y value puts the picture's bottom
		// edge at the camera's bottom: 480 minus its height.
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - tex_background3.getHeight(), tex_background3)));
		gameScene.setBackground(parallaxBackground);

		/* Select target text : Target selector */
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		/* Cancel button */
		cancel2 = new Sprite(680, 90, tex_button_cancel){//cancel button dung de huy bo viec dat muc tieu
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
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
		cancel2.setVisible(false);

		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy())  // Nút cancel
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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

		skirt = new Sprite(0, 0, tex_skirt);

		// The skirt can be used once. The first press arms tank1, attaches the skirt sprite,
		// clears SkirtAllowed and switches to the used frame, and later presses do nothing.
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed){

						tank1.isArmoured = true;

						gameScene.attachChild(skirt);

						SkirtAllowed = false;// không cho dùng nữa
						skirt_button.setCurrentTileIndex(1);//đổi thành tấm hình 2 
						SoundPutArmour();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		// The button's starting frame follows the flag, so a flag already cleared shows the used
		// frame.
		if(SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// The rocket is armed for the next release, where canShootRocket picks the
					// rocket sound. The button then stays used.
					if(RocketAllowed){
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
		if(RocketAllowed) rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke)  // nút hat nhan
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(NukeAllowed){
						AddTargetSelector();
						// Any running alarm is stopped before it is started again.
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
		if(NukeAllowed) nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike){//nút thả bom
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
						AddTargetSelectorBomber();
					}

					break;
				case TouchEvent.ACTION_UP:

					break;
				}
				return true;
			}
		};
		if(BomberAllowed) bomber_button.setCurrentTileIndex(0);
		else bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		/* Power bar */
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);

		/* Left button */
		moveLeft = new Sprite(20, 410, tex_moveLeft)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Only tank1's seven motors, 1 to 7, are driven. Motors 8 to 11 on tank2 stay
					// at speed 0 in this method.
					if(!tank1.isDEAD){
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
					break;
				// Release stops the motors even when the tank is dead. With the motor on at speed
				// 0, each joint resists turning up to maxMotorTorque, so the wheels brake.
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

		/* Right button */
		moveRight = new Sprite(690, 410, tex_moveRight)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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
		Reloading.setVisible(false); // chữ reloading ẩn đi

		/* Make Tank */
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

				/* When down touch */
				if(pSceneTouchEvent.isActionDown()){
					// The pull vector is measured from a point 30 right of and 30 above the first
					// touch. For example, touch down at (100, 300) gives px 130 and py 270.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;

					isAimSpanning = true;
					if(isAimSpanning){
						/* Make aim arrow */
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0 ,0 );
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()-5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);
						gameScene.attachChild(aim);

						/* Unregister moveLeft + moveRight so that they could not move */
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}

				/* When touch move after taped */
				else if(pSceneTouchEvent.isActionMove()){
					/* Power bar show up */
					power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())
							*(py - pSceneTouchEvent.getY())),power_shot.getY());
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7);
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()-5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
						// The preview divides by 1.775. With the drag above, that gives vx 45.07
						// and vy -45.07, which are passed to DrawTraject.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}

				}

				/* Up touch */
				else if(pSceneTouchEvent.isActionUp()){
					// Releasing at (50, 350) after that touch gives vx (130-50)/10 = 8 and vy
					// (270-350)/10 = -8. This is a slingshot: dragging left and down fires right
					// and up.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// A shot fires only if it goes rightward and upward (negative y is up, since
					// gravity points along +y) and reloading is over. Any other release cancels
					// the aim without firing.
					if(vx > 0 && vy < 0 && canShoot){
						if(canShootRocket) {
							SoundRocket();
						}
						else SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4 ,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);

						canShoot = false;
						Reloading.setVisible(true);
						// The tank stops taking scene touches after firing, so it cannot start
						// another aim while reloading.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}

					// Detaching is queued to the engine's update thread instead of being done
					// inside the touch callback.
					if(AimLine != null) mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							AimLine.detachSelf();
						}
					});
					if(aim != null) mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							aim.detachSelf();
						}
					});
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0f;
					// allow2shoot is posted five seconds after every release, whether or not a
					// shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);

		/* Make Nazi tank */
		tank2 = new Tank("Player2",new AnimatedSprite(630, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
		// The first index is the column and the second is the row. Tank1 uses column 0 and tank2
		// column 1, and the row is the damage stage, from 0 up to 4 when destroyed.
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);

		/* Make wheels */
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());  // Tank cho USA
		Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

		Sprite wheel8 = new Sprite(640, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(660, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(680, 330, tex_wheel.deepCopy());  // Tank cho Nazi
		Sprite wheel11 = new Sprite(700, 330, tex_wheel.deepCopy());

		/* Make ground */
		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		/* Attach wheels to scene */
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

		/* Make plant */
		AnimatedSprite Plant = new AnimatedSprite(250, 260, tile_plant);
		gameScene.attachChild(Plant);

		/* Make Sandbags on ground */
		Sprite sandbag1 = new Sprite(550, 345, tex_sandbag);
		Sprite sandbag2 = new Sprite(550, 310, tex_sandbag);
		Sprite sandbag3 = new Sprite(550, 275, tex_sandbag);
		gameScene.attachChild(sandbag1);
		gameScene.attachChild(sandbag2);
		gameScene.attachChild(sandbag3);

		/* Make physics World */
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		/* Left wall */
		Shape l = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		l.setColor(0, 0, 0);
		/* Right wall */
		Shape r = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
		r.setColor(0, 0, 0);

		/* Make physics body of walls */
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, l, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, r, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameScene.attachChild(l);
		gameScene.attachChild(r);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		/* Make physics body of tanks, set tankbody IID fro identification in
		 * collition episode
		 */
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides copying the body's position and rotation to the sprite, this moves the skirt
		// onto tank1 on every physics step while the tank is armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
				if(tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			}
		});
		// The "tank1" user data tags this body. Tank2's body is not tagged here.
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));

		/* Make physics body of wheels */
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

		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));

		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));

		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));

		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		/* Make motorized revolute joints between wheels and tanks */
		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel1 = new RevoluteJointDef ();


		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// The joint pins the wheel to the hull at the wheel's own centre, so it turns in place.
		// Its motor torque is capped at 30.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel4 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel2 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel3 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel5 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel6 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel7 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;


		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel8 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel9 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel10 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel11 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30;

		// Joints are built only after every wheel and tank body exists. Motor numbers do not
		// follow wheel numbers (motor2 drives wheel4, motor3 drives wheel2), which does not matter
		// while all seven are set together.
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

		/* Declare ground body and stuff */
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		/* Sandbags body */
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));

		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));

		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));

		/* Update handler */
		gameScene.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
				DropBomb();

				/* Collition detection : rocket hit ground */
				if(rocket != null && rocketCanCollide){
					if(rocket.collidesWith(ground)){

						// The CanCollide flag is cleared and then set back later in this same
						// pass, so it does not carry over to the next frame. What ends the hit is
						// the queued move to (1000, 1000).
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
					}

					/* rocket hit tank 2*/
					if(rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player2washitbyrocket)
						{
							// A rocket destroys the tank at once. Setting HitPoints to 5 puts it
							// past the threshold of 4 used for ball damage.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}

					/* rocket hit plant */
					if(rocket.collidesWith(Plant))
					{
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;

						// Each ball, ball2 or rocket hit moves the plant one frame on, and the
						// bomb and nuke set it straight to 5. From frame 0, the fifth single hit
						// reaches 5. That sets off an explosion near the plant and destroys both
						// tanks.
						Plant.setCurrentTileIndex(Plant.getCurrentTileIndex() + 1);
						/* If plant. currentTile = 5,  that mean Plant ---------> Explode */
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}


				}

				/* ball fired from tank1 collides with ground*/
				if(ball != null && ballCanCollide){
					if(ball.collidesWith(ground)){

						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;

					}
					/* ball fired from tank1 collides with plant */
					if(ball.collidesWith(Plant))
					{
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						Plant.setCurrentTileIndex(Plant.getCurrentTileIndex() + 1);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}
					/* ball fired from tank1 collides with tank2 */
					if(ball.collidesWith(tank2.TankBody)){

						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() { 
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player2washit)
						{ 
							// A ball hit adds one to HitPoints, and row HitPoints shows the
							// damage. Starting from 0, hits one to three show rows 1 to 3, and the
							// fourth hit reaches 4, which destroys the tank.
							tank2.HitPoints ++;
							if(tank2.HitPoints >= 4){
								tank2.TankBody.setCurrentTileIndex(1, 4);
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
				}

				/* ball fired from tank2 collides with ground*/

				if(ball2 != null && ball2CanCollide){
					if(ball2.collidesWith(ground)){

						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
					}

					/* ball fired from tank2 collides with plant */
					if(ball2.collidesWith(Plant))
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
						Plant.setCurrentTileIndex(Plant.getCurrentTileIndex() + 1);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* Both tanks are dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}

					/* Ball fired from tank2 collides with tank1 */
					if(ball2.collidesWith(tank1.TankBody)){

						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
						if(player1washit)
						{
							// Armour takes one ball hit in place of damage. The skirt is removed
							// and HitPoints stays the same for that hit.
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else tank1.HitPoints ++;
							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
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



				/* bomb def when it collides with ground */
				if(bomb != null && bombCanCollide){
					// Only sandbag3, the top bag at y 275, is checked. The lower bags sit under it
					// in the stack.
					if(bomb.collidesWith(ground) || bomb.collidesWith(sandbag3)){

						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
					}
					/* bomb falling down and collide with tank2 */
					if(bomb.collidesWith(tank2.TankBody)){

						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player2washitbyrocket)
						{
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}

					/* Bomb destroy plant */
					if(bomb.collidesWith(Plant))
					{
						bombCanCollide = false;
						ShotExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						Plant.setCurrentTileIndex(5);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead*/
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}
				}

				/* Nuke collisions */
				if(nuke != null && nukeCanCollide){

					// Any nuke impact, whether on the ground, the top sandbag or either tank,
					// destroys tank2. Tank1 is only affected when the nuke hits the plant.
					if(nuke.collidesWith(ground) || nuke.collidesWith(sandbag3) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody))
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}});
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
					}

					if(nuke.collidesWith(Plant))
					{
						nukeCanCollide = false;
						NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}});
						nukeCanCollide = true;
						Plant.setCurrentTileIndex(5);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}
				}

				// These checks run every frame, so once a tank is dead the call repeats on each
				// frame. When the plant explodes, both tanks are dead and both calls happen in the
				// same frame, with defeat checked first.
				if(tank1.isDEAD){// tank1 bi chet 
					setDefeat();
				}

				if(tank2.isDEAD){
					setVictory();
				}
			}
		});

		// The 180 trajectory dots are made once and parked off screen at (-10, -10). Each one gets
		// its own copy of the texture region.
		for(int i = 0; i < 180; i ++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			//set up diem de ve dan
			gameScene.attachChild(Aimers.get(i));
		}

		/* Enemy tank fires every 6 seconds */
		gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Every tank2 death path leaves HitPoints at 4 or more, so this test also stops
				// the enemy from firing once it is destroyed.
				if(tank2.isAI  && tank2.HitPoints < 4)
				{
					enemyFire();
					// MoveTank1 is posted half a second after each enemy shot.
					mHandler.postDelayed(MoveTank1, 500);
				}
			}
		}));
		// The first shot is allowed one second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is set on the camera last, after all its children are attached.
		camera.setHUD(gameHUD);
	}

	/**
	 * Builds the whole level: background, HUD buttons, three tanks with motorised wheels, walls,
	 * ground, plant and sandbags, the per-frame collision handler and the enemy timer. It uses
	 * gameScene, gameHUD, camera, font, mHandler and the texture regions, so all of them must be
	 * set before this is called.
	 */
	public void Map8()
	{	
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// y = 480 - image height puts the background's bottom edge on the bottom of the camera. A
		// parallax factor of 0 keeps it from scrolling.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background3.getHeight(), this.tex_background3)));
	    this.gameScene.setBackground(autoParallaxBackground);
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0f, 0f);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
			
		// cancel2 leaves bomber target selection and cancel leaves nuke target selection. Both sit
		// at (680,90) and start hidden.
		this.cancel2 = new Sprite(680,90,this.tex_button_cancel)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		
		// This gets its own copy of the texture region, so the two cancel sprites do not share
		// one.
		this.cancel = new Sprite(680,90,this.tex_button_cancel.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		
		this.skirt = new Sprite(0,0,tex_skirt);
		// The skirt is one use per map: the first tap sets SkirtAllowed to false and switches to
		// tile 1, the spent look.
		this.skirt_button = new AnimatedSprite(380,15,tile_button_shield.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(SkirtAllowed){
			    	 // While isArmoured is set, the skirt follows the tank and absorbs the next
			    	 // ball2 or ball3 hit.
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
		// The tile is taken from the flag, so a button that is already spent is drawn as spent.
		if(SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);
		
		this.rocket_button = new AnimatedSprite(480,15,tile_button_rocket)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(RocketAllowed){
			    	 // canShootRocket only chooses the rocket sound on release. The button itself
			    	 // is spent after one tap.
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
	        
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);
		
		this.nuke_button = new AnimatedSprite(680,15,tile_button_nuke)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(NukeAllowed){
			    	// The alarm is stopped before it is started on each tap.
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
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		
		this.bomber_button = new AnimatedSprite(580,15,tile_button_airstrike)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	// The bomber button is not marked spent here, unlike the skirt and rocket
			    	// buttons.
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
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		this.power_bar = new Sprite(20,10,tex_bar);
		this.gameHUD.attachChild(power_bar);
		this.power_shot = new Sprite(25,13,tex_bar_ball);
		this.gameHUD.attachChild(power_shot);
		
		this.moveLeft = new Sprite(20,410,tex_moveLeft)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	// Positive motor speed moves left and negative moves right. Only tank1's seven
			    	// motors are driven.
			    	if(!tank1.isDEAD){	    	  
			    	  motor1.setMotorSpeed(7f);
			    	  motor2.setMotorSpeed(7f);
			    	  motor3.setMotorSpeed(7f);
			    	  motor4.setMotorSpeed(7f);
			    	  motor5.setMotorSpeed(7f);
			    	  motor6.setMotorSpeed(7f);
			    	  motor7.setMotorSpeed(7f);
			    	}
			    	break;
			    // Release always stops the motors, even when the tank is dead.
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
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		this.moveRight =  new Sprite(690,410,tex_moveRight)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(!tank1.isDEAD){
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
				
		this.Reloading = new ChangeableText(50,60, font,"Reloading...");
	    this.gameHUD.attachChild(Reloading);
	    Reloading.setVisible(false);
	    
		tank1 = new Tank("Player1",new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// The anchor sits 30 px right of and 30 px above the touch point. Drag
					// distance and velocity are measured from this anchor, not from the touch
					// itself.
					px = pSceneTouchEvent.getX() + 30;
				    py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					
					if(isAimSpanning){
				     // A new line and aim sprite are created on every touch down, and the release
				     // handler detaches them.
				     AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
				     AimLine.setColor(1.0f, 0.0f, 0.0f);
				     gameScene.attachChild(AimLine);
				     aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim); 
	                 gameScene.attachChild(aim); 
	                 // The move buttons stop taking touches while aiming, so a drag across them
	                 // cannot drive the tank. They are registered again on release.
	                 gameHUD.unregisterTouchArea(moveLeft);
	                 gameHUD.unregisterTouchArea(moveRight);
					}
				}else if(pSceneTouchEvent.isActionMove()){
					
					// the power marker moves with the drag distance
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())
							+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
		                aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		                // Preview velocity for the trajectory dots uses a divisor of 1.775; the
		                // shot fired on release uses 10. A drag of 100 px gives about 56.3 here
		                // but 10 when fired.
		                vx = (px-pSceneTouchEvent.getX())/1.775f;
		                vy = (py-pSceneTouchEvent.getY())/1.775f;
					    DrawTraject(px,py,vx,vy);
					}
				    
				}else if(pSceneTouchEvent.isActionUp()){
					// The fired velocity is the offset from the anchor divided by 10. Example:
					// touch down at (100,300) sets the anchor to (130,270); release at (30,370)
					// gives vx = 10 and vy = -10, which fires. The finger must end left of and
					// below the anchor, because screen y grows downward and only vx > 0, vy < 0
					// shoots.
					vx = (px - pSceneTouchEvent.getX())/10;
					vy = (py - pSceneTouchEvent.getY())/10;
					
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// A release that fails this test still runs the cleanup below, including the
					// 5000 ms allow2shoot post.
					if(vx > 0 && vy < 0 && canShoot){
						if(canShootRocket){
							SoundRocket();
						}
						else { 
							 SoundShoot();
						}
						addBall(px, py,vx,vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						
						canShoot = false;
						Reloading.setVisible(true);
						// Once a shot is fired, the tank no longer receives touches, so no new aim
						// can start until its touch area is registered again.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
					// Detaching is queued to the update thread so the scene graph is not changed
					// while it is being updated or drawn. The null checks cover a release before
					// any aim line or aim sprite exists.
					if(AimLine!=null)
					 mEngine.runOnUpdateThread(new Runnable() {		        
			        	 public void run() { AimLine.detachSelf();}});
					if(aim!=null)
					 mEngine.runOnUpdateThread(new Runnable() {		        
			        	 public void run() { aim.detachSelf();}});
					
					// The power marker goes back to its start so the next drag begins from zero.
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					// allow2shoot is posted 5000 ms after every release, not only after releases
					// that fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
	                 gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		}, false, false, true, false);
		
		// The player uses column 0 of the tank tiles, and the enemies use column 1.
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",new AnimatedSprite(630, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(850, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		// tank1 has seven wheels 15 px apart (x 10 to 100). Each enemy has four wheels 20 px
		// apart. All wheels are at y 330, just above the ground at y 380.
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		final Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());
		
		Sprite wheel8 = new Sprite(640, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(660, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(680, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(700, 330, tex_wheel.deepCopy());
		
		Sprite wheel12 = new Sprite(860, 330, tex_wheel.deepCopy());
		Sprite wheel13 = new Sprite(880, 330, tex_wheel.deepCopy());
		Sprite wheel14 = new Sprite(900, 330, tex_wheel.deepCopy());
		Sprite wheel15 = new Sprite(920, 330, tex_wheel.deepCopy());
		
		// ground, Plant and the sandbags are final because the collision handler below reads them.
		final Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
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
		
		gameScene.attachChild(wheel12);
		gameScene.attachChild(wheel13);
		gameScene.attachChild(wheel14);
		gameScene.attachChild(wheel15);
		
		final AnimatedSprite Plant = new AnimatedSprite(250,260,tile_plant);
		 
		gameScene.attachChild(Plant);
		
		final Sprite sandbag1 = new Sprite(550,345,this.tex_sandbag );
		final Sprite sandbag2 = new Sprite(550,310,this.tex_sandbag );
		final Sprite sandbag3 = new Sprite(550,275,this.tex_sandbag);
	
		this.gameScene.attachChild(sandbag1);
		this.gameScene.attachChild(sandbag2);
		this.gameScene.attachChild(sandbag3);
				
		// Gravity is positive y because screen y grows downward.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
	    left.setColor(0f, 0f, 0f);
	    // The right wall is at x = 800 - 2 + 400 = 1198, so the world is about 1200 px wide while
	    // the camera is 800. tank3 at x 850 starts outside the first view.
	    Shape right = new Rectangle(CAMERA_WIDTH - 2 + 400, 360, 2, CAMERA_HEIGHT);
	    right.setColor(0f, 0f, 0f);
	      
	    // Density 0 is used because the walls are static and never moved by forces.
	    FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);

		
	    gameScene.attachChild(left);
	    gameScene.attachChild(right);
	    
		// Registering the physics world as an update handler makes it step once per frame.
		this.gameScene.registerUpdateHandler(this.mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// The connector copies body position and rotation to the sprite each step. The override
		// also keeps the skirt on the tank while armour is on.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(final float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the player's tank
				if(tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			}
		});

		// Only tank1's body is given user data.
		tank1_body.setUserData("tank1");
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
	    
	    tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		
	    wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
	    
	    wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		
		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		
		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
	    
	    wheel12_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel12, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel12, wheel12_body, true, true));
		
		wheel13_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel13, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel13, wheel13_body, true, true));
		
		wheel14_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel14, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel14, wheel14_body, true, true));
		
		wheel15_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel15, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel15, wheel15_body, true, true));
		
	    // each wheel is joined to its tank by a motorised revolute joint
	    RevoluteJointDef MotorConfig = new RevoluteJointDef();
	    // The anchor is the wheel's own centre, so the wheel turns about its axle on the hull.
	    // Speed starts at 0 so the tank stays still until a move button is pressed, and
	    // maxMotorTorque 30 caps the drive.
	    MotorConfig.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	    MotorConfig.enableMotor = true;
	    MotorConfig.motorSpeed = 0.0f;
	    MotorConfig.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
	    // Motors are not in wheel order (motor2 drives wheel4, motor3 wheel2, motor4 wheel3). This
	    // does not matter only because all seven are always set to the same speed.
	    MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	    MotorConfig2.enableMotor = true;
	    MotorConfig2.motorSpeed = 0.0f;
	    MotorConfig2.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
	    MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	    MotorConfig3.enableMotor = true;
	    MotorConfig3.motorSpeed = 0.0f;
	    MotorConfig3.maxMotorTorque = 30f;
	    
	  RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
	    MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	    MotorConfig4.enableMotor = true;
	    MotorConfig4.motorSpeed = 0.0f;
	    MotorConfig4.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
	    MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
	    MotorConfig5.enableMotor = true;
	    MotorConfig5.motorSpeed = 0.0f;
	    MotorConfig5.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
	    MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
	    MotorConfig6.enableMotor = true;
	    MotorConfig6.motorSpeed = 0.0f;
	    MotorConfig6.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
	    MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
	    MotorConfig7.enableMotor = true;
	    MotorConfig7.motorSpeed = 0.0f;
	    MotorConfig7.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
	 	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	    MotorConfig8.enableMotor = true;
	    MotorConfig8.motorSpeed = 0.0f;
	    MotorConfig8.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
	    MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
	    MotorConfig9.enableMotor = true;
	    MotorConfig9.motorSpeed = 0.0f;
	    MotorConfig9.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
	    MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
	    MotorConfig10.enableMotor = true;
	    MotorConfig10.motorSpeed = 0.0f;
	    MotorConfig10.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
	 	MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
	    MotorConfig11.enableMotor = true;
	    MotorConfig11.motorSpeed = 0.0f;
	    MotorConfig11.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig12 = new RevoluteJointDef();
	 	MotorConfig12.initialize(wheel12_body, tank3_body, wheel12_body.getWorldCenter());
	    MotorConfig12.enableMotor = true;
	    MotorConfig12.motorSpeed = 0.0f;
	    MotorConfig12.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig13 = new RevoluteJointDef();
	    MotorConfig13.initialize(wheel13_body, tank3_body, wheel13_body.getWorldCenter());
	    MotorConfig13.enableMotor = true;
	    MotorConfig13.motorSpeed = 0.0f;
	    MotorConfig13.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig14 = new RevoluteJointDef();
	    MotorConfig14.initialize(wheel14_body, tank3_body, wheel14_body.getWorldCenter());
	    MotorConfig14.enableMotor = true;
	    MotorConfig14.motorSpeed = 0.0f;
	    MotorConfig14.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig15 = new RevoluteJointDef();
	 	MotorConfig15.initialize(wheel15_body, tank3_body, wheel15_body.getWorldCenter());
	    MotorConfig15.enableMotor = true;
	    MotorConfig15.motorSpeed = 0.0f;
	    MotorConfig15.maxMotorTorque = 30f;
	 
	    // Joints are created only after every body they link exists.
	    motor1 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig);
	    motor2 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig2);
	    motor3 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig3);
	    motor4 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig4);
	    motor5 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig5);
	    motor6 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig6);
	    motor7 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig7);
	    
	    motor8 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig8);
	    motor9 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig9);
	    motor10 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig10);
	    motor11 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig11);
	    
	    motor12 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig12);
	    motor13 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig13);
	    motor14 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig14); 
	    motor15 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig15);
	    
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
		
		// collision checks for every projectile; a spent projectile is parked off-screen at (1000,1000)
		this.gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
                DropBomb();
				if(rocket!=null&& rocketCanCollide){
				    if(rocket.collidesWith(ground)){
				    	rocketCanCollide = false;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    }
				    
				    if(rocket.collidesWith(tank2.TankBody) ){
				    	rocketCanCollide = false;
				    	player2washitbyrocket = true;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    	
				         if(player2washitbyrocket){
				         tank2.HitPoints = 5;
					     // A rocket is an instant kill: hit points jump to 5, past the limit of 4,
					     // and that also stops the AI timer from acting for this tank.
					     tank2.TankBody.setCurrentTileIndex(1,4);
				         player2washitbyrocket = false;
				         tank2.isDEAD = true;
				         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				         }
				    
				    }
				    
				    if(rocket.collidesWith(tank3.TankBody)){
				    	rocketCanCollide = false;
				    	player3washitbyrocket = true;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    	
				         if(player3washitbyrocket){
				         tank3.HitPoints = 5;
					     tank3.TankBody.setCurrentTileIndex(1,4);
				         player3washitbyrocket = false;
				         tank3.isDEAD = true;
				         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				         }
				    
				    }
				    if(rocket.collidesWith(Plant)){
					    rocketCanCollide = false;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    	// Every hit on the plant advances its tile by one, and reaching tile 5
				    	// sets off the plant explosion. From tile 0, the fifth hit does this. In
				    	// the rocket and ball/ball2 paths it destroys tank1 and tank2; the ball3,
				    	// bomb and nuke paths also destroy tank3.
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				 }
				 
				// ball is the player's shot and is only tested against tank2 and tank3. ball2 and
				// ball3 are only tested against tank1.
				if(ball != null && ballCanCollide){
				    if( ball.collidesWith(ground)){
				    	ballCanCollide = false;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    }
				    
				    if(ball.collidesWith(Plant)){
					    ballCanCollide = false;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				    
				    if(ball.collidesWith(tank2.TankBody)){
				    	ballCanCollide = false;
				    	player2washit = true;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    	
				    	// Each ball hit adds one hit point. Reaching 4 marks the tank dead and
				    	// shows damage row 4; below that, the row shown equals the hit points. For
				    	// example, hit points 2 become 3 and row 3 is shown.
				    	if(player2washit){
				         tank2.HitPoints += 1;
				         if(tank2.HitPoints >= 4){
					     tank2.TankBody.setCurrentTileIndex(1,4);
				         player2washit = false;
				         tank2.isDEAD = true;
				         
				         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				         }
				         else{
				         // setCurrentTileIndex(column,row): enemy tanks use column 1 and the
				         // player uses column 0, with the row as the damage state from 0 to 4.
				         tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
						 player2washit = false; 
				         }
				        }
				         
				    }
				    
				    if(ball.collidesWith(tank3.TankBody)){
				    	ballCanCollide = false;
				    	player3washit = true;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    	
				    	if(player3washit){
				         tank3.HitPoints += 1;
				         if(tank3.HitPoints >= 4){
					     tank3.TankBody.setCurrentTileIndex(1,4);
				         player3washit = false;
				         tank3.isDEAD = true;
				         
				         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				         }
				         else{
				         tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
						 player3washit = false; 
				         }
				        }
				         
				    }
				 }
				 
				if(ball2!= null && ball2CanCollide){
				    if( ball2.collidesWith(ground)){
				    	ball2CanCollide = false;
				    	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body2.setTransform(1000, 1000, 0);
			        		    ball2.setPosition(1000,1000);
			                }
			            });
				    	ball2CanCollide = true;
				    }
				    if(ball2.collidesWith(Plant)){
					    ball2CanCollide = false;
				    	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body2.setTransform(1000, 1000, 0);
			        		    ball2.setPosition(1000,1000);
			                }
			            });
				    	ball2CanCollide = true;
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				    if( ball2.collidesWith(tank1.TankBody)){
				    	ball2CanCollide = false;
				    	player1washit = true;
				    	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body2.setTransform(1000, 1000, 0);
			        		    ball2.setPosition(1000,1000);
			                }
			            });
				    	ball2CanCollide = true;
				        
				    	if(player1washit){
				    	    // The else covers only the increment: a hit on armour removes the
				    	    // skirt and adds no damage, but the death check below still runs after
				    	    // an absorbed hit and redraws the current damage row.
				    	    if(tank1.isArmoured){
				    	    	tank1.isArmoured = false;
				    	    	mEngine.runOnUpdateThread(new Runnable() { 
					                public void run(){
					                	skirt.detachSelf();
					                }
					            });
				    	    }
				    		
				    	    else
						    tank1.HitPoints += 1;
				         if(tank1.HitPoints >= 4){
					     tank1.TankBody.setCurrentTileIndex(0,4);
				         player1washit = false;
				         tank1.isDEAD = true;
				         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
				         }
				         else{
				          tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						  player1washit = false; 
				         }
				        }
				         
				    }
				    
				}
				
				if(ball3!= null && ball3CanCollide){
				    if( ball3.collidesWith(ground)){
				    	ball3CanCollide = false;
				    	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body3.setTransform(1000, 1000, 0);
			        		    ball3.setPosition(1000,1000);
			                }
			            });
				    	ball3CanCollide = true;
				    }
				    
				    if( ball3.collidesWith(tank1.TankBody)){
				    	ball3CanCollide = false;
				    	player1washit = true;
				    	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body3.setTransform(1000, 1000, 0);
			        		    ball3.setPosition(1000,1000);
			                }
			            });
				    	ball3CanCollide = true;
				    	if(player1washit){
				    		// Same rule as for ball2: the armour absorbs one hit, and the death
				    		// check that follows runs whether or not damage was added.
				    		if(tank1.isArmoured){
				    	    	tank1.isArmoured = false;
				    	    	mEngine.runOnUpdateThread(new Runnable() { 
					                public void run(){
					                	skirt.detachSelf();
					                }
					            });
				    	    }
				    		
				    	    else
						    tank1.HitPoints += 1;
				         if(tank1.HitPoints >= 4){
					     tank1.TankBody.setCurrentTileIndex(0,4);
				         player1washit = false;
				         tank1.isDEAD = true;
				         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
				         }
				         else{
				          tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						  player1washit = false; 
				         }
				        }
				         
				    }
				    if(ball3.collidesWith(Plant)){
					    ball3CanCollide = false;
				    	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body3.setTransform(1000, 1000, 0);
			        		    ball3.setPosition(1000,1000);
			                }
			            });
				    	ball3CanCollide = true;
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
						         tank3.HitPoints = 5;
							     tank3.TankBody.setCurrentTileIndex(1,4);
						         player3washitbyrocket = false;
						         tank3.isDEAD = true;
						         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				    	}
				    }
				    
				}
				
				if(bomb!= null && bombCanCollide){
				    // Only the top sandbag (y 275) sets off a bomb. sandbag1 and sandbag2 are not
				    // tested.
				    if( bomb.collidesWith(ground) || bomb.collidesWith(sandbag3)){
				    	bombCanCollide = false;
				    	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    }
				    
				    if(bomb.collidesWith(tank2.TankBody) ){
				    	bombCanCollide = false;
				    	player2washitbyrocket = true;
				    	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    	
				         if(player2washitbyrocket){
				         tank2.HitPoints = 5;
					     tank2.TankBody.setCurrentTileIndex(1,4);
				         player2washitbyrocket = false;
				         tank2.isDEAD = true;
				         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				         }
				    
				    }
				    if(bomb.collidesWith(tank3.TankBody) ){
				    	bombCanCollide = false;
				    	player3washitbyrocket = true;
				    	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    	
				         if(player3washitbyrocket){
				         tank3.HitPoints = 5;
					     tank3.TankBody.setCurrentTileIndex(1,4);
				         player3washitbyrocket = false;
				         tank3.isDEAD = true;
				         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				         }
				    
				    }
				    if(bomb.collidesWith(Plant)){
					    bombCanCollide = false;
				    	ShotExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    	// Bomb and nuke set the plant straight to tile 5, so the check that
				    	// follows always passes and one hit sets off the plant explosion.
				    	Plant.setCurrentTileIndex(5);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
						         tank3.HitPoints = 5;
							     tank3.TankBody.setCurrentTileIndex(1,4);
						         player3washitbyrocket = false;
						         tank3.isDEAD = true;
						         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				    	}
				    }
				}
				
				if(nuke!= null && nukeCanCollide){
				    // Hitting the ground, the top sandbag or any tank, tank1 included, destroys
				    // tank2 and tank3 but never tank1. nukeCanCollide is not cleared here, so this
				    // branch runs again on every frame until the queued parking moves the nuke
				    // away.
				    if( nuke.collidesWith(ground) || nuke.collidesWith(sandbag3) || nuke.collidesWith(tank1.TankBody)
				    		|| nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)){
				    	SoundNukeExplosion();
				    	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	nuke_body.setTransform(1000, 1000, 0);
			        		    nuke.setPosition(1000,1000);
			                }
			            });
				    	
				    	tank2.HitPoints = 5;
					    tank2.TankBody.setCurrentTileIndex(1,4);
				        player2washitbyrocket = false;
				        tank2.isDEAD = true;
				        putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				        tank3.HitPoints = 5;
					    tank3.TankBody.setCurrentTileIndex(1,4);
				        player3washitbyrocket = false;
				        tank3.isDEAD = true;
				        putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				    }
				    // On the plant, the nuke blast is placed twice, at the nuke and again beside
				    // the plant.
				    if(nuke.collidesWith(Plant)){
					    nukeCanCollide = false;
				    	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	nuke_body.setTransform(1000, 1000, 0);
			        		    nuke.setPosition(1000,1000);
			                }
			            });
				    	nukeCanCollide = true;
				    	Plant.setCurrentTileIndex(5);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				}
				
				// These run on every frame, so setDefeat or setVictory is called again each frame
				// for as long as its condition holds, not just once.
				if(tank1.isDEAD){
					setDefeat();
				}
				// Victory needs both enemies destroyed, whatever destroyed them.
				if(tank2.isDEAD && tank3.isDEAD){
					setVictory();
				}
			}
	        
		} );
		
		// A pool of 180 trajectory dots is created once and parked off-screen at (-10,-10). Each
		// dot has its own copy of the texture region.
		for(int i = 0; i < 180; i++){
		    Aimers.add(new Sprite(-10.0f, -10.0f, tex_aimhelper.deepCopy()));
		    gameScene.attachChild(Aimers.get(i));
		}

		// Repeats every 6 s. tank2 fires at once and moves 0.5 s later. tank3 moves after 0.5 s
		// and fires after 2.5 s, so the two enemies do not act together. An enemy acts only while
		// its hit points are below 4.
		this.gameScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(tank2.isAI){
					if(tank2.HitPoints < 4){
					 enemyFire();
					 mHandler.postDelayed(MoveTank1, 500);
					}
				}
				if(tank3.isAI){
					if(tank3.HitPoints < 4){
					 mHandler.postDelayed(shoot2, 2500);
					 mHandler.postDelayed(MoveTank2, 500);
					}
				}	
            }
		}));
		
		// allow2shoot runs 1000 ms after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is handed to the camera after all its children and touch areas are in place.
		camera.setHUD(gameHUD);
	}
	
	/**
	 * Builds the whole level: background, HUD buttons, tanks, physics bodies, wheel motors, the
	 * per-frame collision handler, the aim helper dots and the enemy fire timer. gameScene,
	 * gameHUD, camera, mHandler, font and every texture region must already be set before this
	 * runs.
	 */
	public void Map9(){
		//##################### BACK GROUND #####################//	
	    
	    AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Bottom-aligned, so the texture's lower edge meets the 480 px camera bottom. The parallax
		// factor of 0 keeps it from scrolling.
		Sprite bg = new Sprite(0, CAMERA_HEIGHT-tex_background.getHeight(), tex_background);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, bg));
		gameScene.setBackground(autoParallaxBackground);
	    
	    //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
		//                 TOOLBAR
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	
		select_target = new ChangeableText(300,100,font,"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
				
		// Backs out of bomber target selection. It shares the spot at (680, 90) with cancel and
		// starts hidden. Neither cancel button is registered as a touch area here, so they get no
		// touches until registered.
		cancel2 = new Sprite(680,90, tex_button_cancel ){
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
				}
				}
				
				return true;
			}
			
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		// Backs out of nuke target selection and stops the alarm started by the nuke button.
		cancel = new Sprite(680,90, tex_button_cancel.deepCopy() ){
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					SoundAlarmStop(); 
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
				}
				}
				
				return true;
			}
			
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		 skirt = new Sprite(0,0,tex_skirt);
		 // deepCopy gives this sprite its own region. A TiledTextureRegion holds the current tile,
		 // so sprites sharing one region would show the same frame.
		 skirt_button = new AnimatedSprite(380,15, tile_button_shield.deepCopy()){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					// The shield can be put on only once. The skirt is attached a single time, and
					// the tank1 physics connector keeps it on the tank while isArmoured holds.
					if(SkirtAllowed)
					{tank1.isArmoured = true;
					gameScene.attachChild(skirt);
					SkirtAllowed=false;
					skirt_button.setCurrentTileIndex(1);
					SoundPutArmour();}
				}
				}
				
				return true;
			}
			
		};
		// Tile 0 means available and tile 1 means used. The start tile comes from the flag, so
		// rebuilding the map keeps a used button looking used.
		if(SkirtAllowed)
		{
		skirt_button.setCurrentTileIndex(0);
		}else{
			skirt_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(skirt_button);		
		gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480,15,tile_button_rocket){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					if(RocketAllowed)
					{
						// This only arms the rocket. The shot itself goes out on the next aim
						// release on tank1, which picks the rocket sound while the flag is set.
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					
				}
				}
				
				return true;
			}
			
		};
		
		if(RocketAllowed)
		{
			rocket_button.setCurrentTileIndex(0);
		}else{
			rocket_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(rocket_button);		
		gameHUD.registerTouchArea(rocket_button);
		
		
		nuke_button = new AnimatedSprite(680,15,tile_button_nuke){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					if(NukeAllowed)
					{
						AddTargetSelector();
						// The alarm is stopped before it starts, so every tap begins from a
						// stopped alarm.
						SoundAlarmStop();
						SoundAlarm();
					}
				}
				}
				
				return true;
			}
			
		};
		
		if(NukeAllowed)
		{
			nuke_button.setCurrentTileIndex(0);
		}else{
			nuke_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(nuke_button);		
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580,15,tile_button_airstrike){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					if(BomberAllowed)
					{
						AddTargetSelectorBomber();
					}
				}
				}
				
				return true;
			}
			
		};
		
		if(BomberAllowed)
		{
			bomber_button.setCurrentTileIndex(0);
		}else{
			bomber_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(bomber_button);		
		gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
			
		power_shot = new Sprite(25, 13, tex_bar_ball);
			// power_shot starts just inside power_bar. While aiming, its x is set to the drag
			// length.
			gameHUD.attachChild(power_shot);
		
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
		//                 LEFT MOVE BUTTON   
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
				moveLeft = new Sprite(20,410,tex_moveLeft){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
						// Positive speed drives the wheels one way and the right button's -7 the
						// other. All seven joints always get the same speed.
						switch(pSceneTouchEvent.getAction()){
				        case TouchEvent.ACTION_DOWN:
				        	// A dead tank can't start moving. ACTION_UP still zeroes the motors,
				        	// so a press that began before death still stops.
				        	if(!tank1.isDEAD)
				        	{	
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
				
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
		//                		RIGHT MOVE BUTTON
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	
		moveRight = new Sprite(690,410,tex_moveRight){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
                  
				switch(pSceneTouchEvent.getAction()){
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
		
		
		///////////////////////// RELOADING TEXT //////////////////////////////
			
			Reloading = new ChangeableText(50,60, font, "Reloading...");
			gameHUD.attachChild(Reloading);
			Reloading.setVisible(false);
						
	 // Tank Object's Creation. Note : Every tank is a AnimatedSprite
		
		tank1 = new Tank("Player1", new AnimatedSprite(15,300,tile_usa_tank.deepCopy()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
								
				// Aiming is a drag that starts on tank1. Down creates the aim line and marker,
				// move updates power and the trajectory preview, and up fires and cleans up.
				if(pSceneTouchEvent.isActionDown())
				{
					// The drag origin is offset 30 px right and 30 px up from the touch point. All
					// velocity and power values are measured from this offset point.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;
					
					if(isAimSpanning){
					    // A new Line and aim Sprite are made on every press and detached on
					    // release.
					    AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
					    AimLine.setColor(1, 0, 0);
					    gameScene.attachChild(AimLine);
					    
					    aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
						gameScene.attachChild(aim);
						
						// The move buttons stop taking touches while aiming, so dragging across
						// them doesn't drive the wheels. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
								
				}
				else if(pSceneTouchEvent.isActionMove())
				{
					// Power is the straight-line drag distance in pixels. For offsets of 30 and 40
					// it is 50, and power_shot moves to x = 50.
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						// The preview velocity is the drag offset divided by 71/40, so a 71 px
						// pull gives 40.
						vx = (px-pSceneTouchEvent.getX())/(71f/40f);
						vy = (py-pSceneTouchEvent.getY())/(71f/40f);
						DrawTraject(px, py, vx, vy); 
					}
					
					
				}
				else if(pSceneTouchEvent.isActionUp())
				{
				 // The launch velocity is the drag offset divided by 10, so a 71 px pull gives
				 // 7.1.
				 vx = (px-pSceneTouchEvent.getX())/10;
				 vy = (py-pSceneTouchEvent.getY())/10;
				 
					System.out.println ("VX =" +vx);
					System.out.println ("VY =" +vy);
				 
				 // A shot goes out only when the release point is left of and below the origin. In
				 // screen coordinates y grows downward, so vy < 0 means an upward launch. A
				 // release with canShoot false fires nothing.
				 if(vx>0 && vy<0 && canShoot == true){ 
					 	 if(canShootRocket)
						 {
						  SoundRocket();
						 }
						 else
						 {
						  SoundShoot();
						 }
						
					     addBall(px,py,vx,vy);
					     // The muzzle flash sits three quarters of the way along the tank. For an
					     // 80 px wide tank that is x + 60.
					     GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						 canShoot = false;
						 Reloading.setVisible(true);
						 // After a shot, tank1 takes no more touches, so no second aim can start
						 // while "Reloading..." shows.
						 gameScene.unregisterTouchArea(tank1.TankBody);
						
					     
				 }

					// The sprites are detached through the update thread. The touch callback runs
					// outside the engine update, and changing the scene graph from there can clash
					// with the update pass.
					if(AimLine != null){
						mEngine.runOnUpdateThread(new Runnable(){
						public void run() {
							AimLine.detachSelf();
								
						}});
					}
					
					if(aim != null){
						mEngine.runOnUpdateThread(new Runnable(){
						public void run() {
							aim.detachSelf();
								
						}});
					}
					
					
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					// Posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);
					
					
					// Aiming mode ends here, so stray move events before the next press don't
					// touch the null or detached aim line.
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				
				return true;
			}
			
			}, false, false, true, false);
		// The first tile index is the column: 0 for the player's artwork, 1 for the enemies'. The
		// second is the row, which the collision code sets to the hit count, and row 4 is the
		// wrecked frame.
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);
		    
		// Each enemy sprite gets its own deepCopy of the same region, so their damage frames
		// change independently.
		tank2 = new Tank("Player2", new AnimatedSprite(500,300,tile_nazi_gun.deepCopy()),false, false,false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(600,240,tile_nazi_gun.deepCopy()),false, false,false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		tank4 = new Tank("Player4", new AnimatedSprite(700,160,tile_nazi_gun.deepCopy()),false, false,false, true);
		tank4.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank4.TankBody);		
	
		// =========================================================
		// WHEELS AND TOWERS
		// =========================================================
		
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());// wheel
		// wheel1 to wheel7 sit 15 px apart from x = 10 to x = 100 at y = 330, under tank1 at (15,
		// 300). Each wheel becomes a circle body joined to tank1 by its own motor joint.
		Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());
		
		// The towers are static obstacles. The player's rocket and ball explode on them, while
		// enemy balls check only the ground and tank1.
		Sprite tower = new Sprite(700, 200, tex_ground_support); // tower
		gameScene.attachChild(tower);
		Sprite tower2 = new Sprite(600, 300, tex_ground_support); // tower
		gameScene.attachChild(tower2);
		// =========================================================
		// GROUND
		// =========================================================
		
		Sprite ground = new Sprite(0, 380, tex_ground); // GROUND
		gameScene.attachChild(ground);
		Sprite googround = new Sprite(335, 365, tex_googround); // GROUND
		gameScene.attachChild(googround);
		gameScene.attachChild(wheel1);
		 gameScene.attachChild(wheel2);
		 gameScene.attachChild(wheel3);
		 gameScene.attachChild(wheel4);
		 gameScene.attachChild(wheel5);
		 gameScene.attachChild(wheel6);
		 gameScene.attachChild(wheel7);
		 
		
		
		// =========================================================
		// CONFIGURE PHYSICS
		// =========================================================
		
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);

		
		// Left Wall
		Rectangle left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		// The world built above pulls along +y, which points down in scene coordinates, with a
		// gravity of 9.80665.
		left.setColor(0, 0, 0);
		
		// Right Wall
		Rectangle right = new Rectangle(CAMERA_WIDTH-2, 360, 2, CAMERA_HEIGHT);
		// The walls sit at x 0 and x 798, are 2 px wide, and run from y 360 down past the screen
		// bottom.
		right.setColor(0, 0, 0);
		

		
		// A density of 0 suits static walls. Restitution is 0.1 and friction 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameScene.attachChild(left);
		gameScene.attachChild(right);
		
		// The world steps as a scene update handler, so physics advances only while gameScene
		// updates.
		gameScene.registerUpdateHandler(mPhysicsWorld);
		
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// The skirt follows tank1's sprite every physics update while armoured. Once isArmoured is
		// cleared it stops moving, and the hit code detaches it.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				
				if(tank1.isArmoured)
				{
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
				
			}
			
			});
		// The user data tag "tank1" marks this body.
		tank1_body.setUserData("tank1");
		
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
				
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));

		
		
		
		RevoluteJointDef rJointDef1 = new RevoluteJointDef();// config of Engine					

		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each joint pins a wheel's centre to tank1's body, so wheel torque rolls the hull. The
		// wheel-to-motor numbering is mixed (motor2 uses wheel4), which is harmless because every
		// motor always gets the same speed.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body
				.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// The torque is capped at 30, so at speed 7 the wheels push against the hull with at most
		// this torque.
		MotorConfig1.maxMotorTorque = 30;

		RevoluteJointDef rJointDef2 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body
				.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef rJointDef3 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body
				.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		RevoluteJointDef rJointDef4 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body
				.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		RevoluteJointDef rJointDef5 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body
				.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		RevoluteJointDef rJointDef6 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body
				.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		RevoluteJointDef rJointDef7 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body
				.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		
		
		// Joints are created only after both bodies exist. createJoint returns the general Joint
		// type, hence the casts.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		// =========================================================
		// PHYSICS GROUND
		// =========================================================
		
		
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// The ground body is static, so its connector never moves the sprite. Collisions below are
		// tested against the sprite, not the body.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		Body tower_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tower, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tower, tower_body, true, true));

		Body tower2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tower2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tower2, tower2_body, true, true));
		// At x = 1400 the enemy bomber starts beyond the 800 px camera width.
		AddEnemyBomber(1400,50);
	
		// =========================================================
		// HANDLER-UPDATE
		// =========================================================
		
		// Per-frame projectile collisions, damage and win/lose checks.
		gameScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Runs every frame before the collision tests.
				DropNuke();
				DropBomb(); 
				DropEnemyBomb();
				
				
				// The rocket, like every projectile here, is tested sprite-to-sprite with
				// collidesWith, not through physics contacts.
				if(rocket != null && rocketCanCollide)
				{
					
					if(rocket.collidesWith(ground) || rocket.collidesWith(tower) || rocket.collidesWith(tower2)  ){
					rocketCanCollide = false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// Spent projectiles are kept and parked at (1000, 1000), far off-screen,
					// rather than destroyed. The move is queued for the update thread, so the
					// projectile stays in place for the rest of this pass, and a later test in the
					// same frame can still hit it.
					mEngine.runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					}
					
					if(rocket.collidesWith(tank2.TankBody)  )
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					if(player2washitbyrocket)
					{
						 // A rocket hit sets HitPoints to 5, above the 4-hit limit. The tank is
						 // wrecked at once, and the timer's HitPoints < 4 test stops its fire.
						 tank2.HitPoints = 5;
								 tank2.TankBody.setCurrentTileIndex(1, 4);
								 player2washitbyrocket = false;
								 tank2.isDEAD = true;
								 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
					}
					}
					
					if(rocket.collidesWith(tank3.TankBody)  )
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					if(player3washitbyrocket)
					{
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1, 4);
								 player3washitbyrocket = false;
								 tank3.isDEAD = true;
								 putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
					}
					}
					
					if(rocket.collidesWith(tank4.TankBody)  )
					{
						rocketCanCollide = false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					if(player4washitbyrocket)
					{
						 tank4.HitPoints = 5;
								 tank4.TankBody.setCurrentTileIndex(1, 4);
                                 player4washitbyrocket = false;
                                 tank4.isDEAD = true;
                                 putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
					}
					}
				}
				
				
				
				if(ball!= null && ballCanCollide)
				{
					// Cannon ball from tank1. It explodes on the ground or either tower, and each
					// enemy tank is tested separately.
					if(ball.collidesWith(ground) || ball.collidesWith(tower) || ball.collidesWith(tower2))
					{
					    ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					}
				    
					if(ball.collidesWith(tank2.TankBody))
					{
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					if(player2washit)
					{
						// Each ball hit adds one. The fourth hit, HitPoints reaching 4, wrecks the
						// tank and shows row 4.
						tank2.HitPoints++;
						if(tank2.HitPoints>=4)
						{
								 tank2.TankBody.setCurrentTileIndex(1, 4); 
								 player2washit = false;
								 tank2.isDEAD = true;
								 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
						else{
							// Below 4 the damage row equals the hit count, so the sprite shows 1,
							// 2 or 3 dents.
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
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					if(player3washit)
					{
						tank3.HitPoints++;
						if(tank3.HitPoints>=4){
								 tank3.TankBody.setCurrentTileIndex(1, 4); 
								 player3washit = false;
                                 tank3.isDEAD = true;
                                 putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
						else{
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit = false;
						}
					}				
					}
					
					if(ball.collidesWith(tank4.TankBody))
					{
						ballCanCollide = false;
						player4washit = true;						
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					if(player4washit)
					{
						tank4.HitPoints++;
						if(tank4.HitPoints>=4){
								 tank4.TankBody.setCurrentTileIndex(1, 4); 
								 player4washit = false;
                                 tank4.isDEAD = true;
                                 putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
						}
						else{
							tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
							player4washit = false;
						}
					}					
					}
					
				}
				
				
				if(ball2 != null && ball2CanCollide)
				{
					// Enemy shot. Only the ground and tank1 are tested, so it passes through
					// towers and enemy tanks.
					if(ball2.collidesWith(ground))
					{
					    ball2CanCollide = false;
					    
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}});
						
					ball2CanCollide = true;
					}
					
					if(ball2.collidesWith(tank1.TankBody))
					{
						ball2CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}});
					ball2CanCollide = true;
					if(player1washit)
					{
						// The shield absorbs one hit. The flag clears, the skirt is detached and
						// HitPoints stays the same. The check below then only redraws the current
						// row.
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
					    tank1.HitPoints++;
						}
						// Same 4-hit rule as the enemies, but using column 0 for the player's
						// artwork.
						if(tank1.HitPoints>=4)
						{
								 tank1.TankBody.setCurrentTileIndex(0, 4); 
								 player1washit = false;
                                 tank1.isDEAD = true;
                                 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}
										
					}
									}
				
				
				if(ball3 != null && ball3CanCollide)
				{
					if(ball3.collidesWith(ground))
					{
					    ball3CanCollide = false;
					    
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}});
						
					ball3CanCollide = true;
					}
					
					if(ball3.collidesWith(tank1.TankBody))
					{
						ball3CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}});
					ball3CanCollide = true;
					if(player1washit)
					{
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
					    tank1.HitPoints++;
						}
						if(tank1.HitPoints>=4){
						 tank1.TankBody.setCurrentTileIndex(0, 4); 
						 player1washit = false;
                         tank1.isDEAD = true;
                         putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}
															}
				}
				
				
				if(ball4 != null && ball4CanCollide)
				{
					if(ball4.collidesWith(ground))
					{
					    ball4CanCollide = false;
					    
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body4.setTransform(1000, 1000, 0);
							ball4.setPosition(1000, 1000);
						}});
						
					ball4CanCollide = true;
					}
					
					if(ball4.collidesWith(tank1.TankBody))
					{
						ball4CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body4.setTransform(1000, 1000, 0);
							ball4.setPosition(1000, 1000);
						}});
					ball4CanCollide = true;
					if(player1washit)
					{
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
					    tank1.HitPoints++;
						}
						if(tank1.HitPoints>=4){
								 tank1.TankBody.setCurrentTileIndex(0, 4); 
								 player1washit = false;
                                 tank1.isDEAD = true;
                                 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}		
					}						}
				
				if(bomb != null && bombCanCollide)
				{
					
					
					if(bomb.collidesWith(ground))
					{
					    bombCanCollide = false;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					}
					
					if(bomb.collidesWith(tank2.TankBody))
					{
						
						bombCanCollide = false;
					    player2washitbyrocket = true;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					if(player2washitbyrocket)
					{
						 tank2.HitPoints = 5;
								 tank2.TankBody.setCurrentTileIndex(1, 4);
								 player2washitbyrocket = false;
                                 tank2.isDEAD = true;
                                 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
					}
					}
					
					if(bomb.collidesWith(tank3.TankBody))
					{
						
						bombCanCollide = false;
					    player3washitbyrocket = true;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					if(player3washitbyrocket)
					{
						 tank3.HitPoints = 5;
								 tank3.TankBody.setCurrentTileIndex(1, 4);
								 player3washitbyrocket = false;
                                 tank3.isDEAD = true;
                                 putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
					}
					}
					
					if(bomb.collidesWith(tank4.TankBody))
					{
						
						bombCanCollide = false;
					    player4washitbyrocket = true;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					if(player4washitbyrocket)
					{
						 tank4.HitPoints = 5;
								 tank4.TankBody.setCurrentTileIndex(1, 4);
								 player4washitbyrocket = false;
                                 tank4.isDEAD = true;
                                 putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
					}
					}
					
				}
				
				
				if(nuke != null && nukeCanCollide)
				{
					
					
					// Any contact at all, even with tank1, sets off the nuke. It then wrecks all
					// three enemy tanks wherever they are.
					if(nuke.collidesWith(ground) || nuke.collidesWith(tower) || nuke.collidesWith(tower2) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody) || nuke.collidesWith(tank4.TankBody))
					{
						
						SoundNukeExplosion();
						
						NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							nuke_body.setTransform(1000, 1000, 0);
							nuke.setPosition(1000, 1000);
						}});
						
						// Same instant-wreck values as a rocket hit: HitPoints 5 and row 4.
						tank2.HitPoints = 5;
						 tank2.TankBody.setCurrentTileIndex(1, 4);
						 player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
                        
                        tank3.HitPoints = 5;
						 tank3.TankBody.setCurrentTileIndex(1, 4);
						 player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
                        
                        tank4.HitPoints = 5;
						 tank4.TankBody.setCurrentTileIndex(1, 4);
						 player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
					}
					
					
				}
				
				if(enemybomb != null && enemybombCanCollide)
				{
					
					
					// The enemy bomber's bomb does no harm to enemy tanks. Touching one explodes
					// it just as the ground does.
					if(enemybomb.collidesWith(ground) || enemybomb.collidesWith(tank2.TankBody) || enemybomb.collidesWith(tank3.TankBody) || enemybomb.collidesWith(tank4.TankBody))
					{
						
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							enemybomb_body.setTransform(1000, 1000, 0);
							enemybomb.setPosition(1000, 1000);
						}});
						
					enemybombCanCollide = true;
					}
					
					if(enemybomb.collidesWith(tank1.TankBody))
					{
						
						enemybombCanCollide = false;
					    player1washitbyrocket = true;
					    
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							enemybomb_body.setTransform(1000, 1000, 0);
							enemybomb.setPosition(1000, 1000);
						}});
						
					enemybombCanCollide = true;
					if(player1washitbyrocket)
					{
						// Against an unarmoured tank1 this bomb is fatal in one hit. An armoured
						// tank1 loses only the shield.
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
						 tank1.HitPoints = 5;
						 tank1.TankBody.setCurrentTileIndex(0, 4);
						 player1washitbyrocket = false;
                         tank1.isDEAD = true;
                         putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
					}
					
				}
										}	
				
				// tank1CanDoomed makes googround contact wreck tank1 once. Without it, debris
				// would be spawned again every frame while the tank rests there.
				if(tank1CanDoomed)
				{
					if(googround.collidesWith(tank1.TankBody))
							{
					tank1CanDoomed = false;
					tank1.TankBody.setCurrentTileIndex(0, 4); 
			        player1washit = false;
                    tank1.isDEAD = true;
                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
				}
				
				// Checked every frame, so setDefeat or setVictory is called again on each frame
				// while its condition holds. Defeat is tested first.
				if(tank1.isDEAD){setDefeat();}
				// All three enemies must be dead. The single & gives the same result as && here
				// because both sides are plain booleans.
				if(tank2.isDEAD&&tank3.isDEAD&tank4.isDEAD)
				{
					setVictory();
				}
				
				
			}

			@Override
			public void reset() {
				
			}});
		
		// 180 trajectory helper dots are made once, parked just off-screen at (-10, -10) and kept
		// in Aimers by index, so the preview reuses them rather than creating sprites.
		for(int day=0;day<180;day++)
		{
			 Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			 gameScene.attachChild(Aimers.get(day));			
		}
		
		// Repeats every 6 s. tank2 fires at once, tank3 1 s later and tank4 3 s later. From the
		// first tick that is t = 6, 7 and 9 s.
		gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {		
				
				// A tank fires only while it is AI and has fewer than 4 hits, so any wreck,
				// including HitPoints = 5, silences it.
				if(tank2.isAI && tank2.HitPoints<4)
				{
				enemyFire();
				}
				if(tank3.isAI && tank3.HitPoints<4)
				{
				mHandler.postDelayed(shoot2, 1000);
				}
				if(tank4.isAI && tank4.HitPoints<4)
				{
				mHandler.postDelayed(shoot3, 3000);
				}
				
						}}));
		// The first allow2shoot runs 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		
		// The HUD goes on the camera last, after every button and text has been attached to it.
		camera.setHUD(gameHUD);
	
	}
	
	
	/**
	 * Builds the level. gameScene, gameHUD, camera, font, mHandler and every texture region must
	 * already be set, since all are dereferenced here. The physics world is created partway
	 * through, after the sprites exist and before any body is made from them.
	 */
	public void Map10()
	{
		// A black background that advances 5 units per second. The 0-factor layer stays still, and
		// the -2 layer moves twice as fast as the -1 layer.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The far background is bottom-aligned: y equals 480 minus its height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background4.getHeight(), this.tex_background4)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 430, this.tex_background_mid3)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 460, this.tex_background_mid3)));
		gameScene.setBackground(autoParallaxBackground);
		
		this.select_target = new ChangeableText(300, 100, this.font,"Select Target Area :");
		select_target.setColor(1, 0, 0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Cancels airstrike targeting. cancel2 and cancel sit at the same spot, 680,90, and both
		// start hidden.
		this.cancel2 = new Sprite(680, 90, this.tex_button_cancel){
		@Override
		 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				 case TouchEvent.ACTION_DOWN:																		
						isBomberMode=false;
						select_target.setVisible(false);	
					    EnableForBomber();					    					    			    				    					  
				     break;
				}
				return true;
				} 
			};
			gameHUD.attachChild(cancel2);cancel2.setVisible(false);
			// Cancels nuke targeting and stops the alarm. Unlike cancel2, this uses its own copy
			// of the cancel texture.
			this.cancel = new Sprite(680, 90, this.tex_button_cancel.deepCopy()){
			@Override
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY){
					switch(pAreaTouchEvent.getAction()){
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
				
		
		gameHUD.attachChild(cancel);cancel.setVisible(false);
			
		this.skirt = new Sprite(0, 0, this.tex_skirt);		
		// The shield applies once. It sets isArmoured, adds the skirt sprite, and greys the button
		// to tile 1.
		this.skirt_button = new AnimatedSprite(380,15,this.tile_button_shield.deepCopy())
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
											if (SkirtAllowed)
												{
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
		
		// Each button's tile is taken from its flag, so a weapon already spent before Map10 runs
		// shows as greyed.
		if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);						
				
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		
		// A rocket is only armed here. canShootRocket makes the next shot play the rocket sound,
		// and RocketAllowed is spent immediately.
		this.rocket_button  = new AnimatedSprite(480,15,this.tile_button_rocket)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
											if (RocketAllowed)
												{												
												canShootRocket=true;
												RocketAllowed=false;				
												rocket_button.setCurrentTileIndex(1);
												}												 
						   break;
					}
				return true;
			    }
		};
		
		if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);		
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		// The nuke button does not clear NukeAllowed. The alarm is stopped before it is started
		// again.
		this.nuke_button  = new AnimatedSprite(680,15,this.tile_button_nuke)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
											if (NukeAllowed)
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
		
		if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);		
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		this.bomber_button  = new AnimatedSprite(580,15,this.tile_button_airstrike)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
											if (BomberAllowed)
												{												
												AddTargetSelectorBomber();																					
												}																							 
						   break;
					}
				return true;
			    }
		};
		
		if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
		else bomber_button.setCurrentTileIndex(1);		
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
											
		
		power_bar = new Sprite(20,10,this.tex_bar);
		gameHUD.attachChild(power_bar);	
		
		power_shot = new Sprite(25,13,this.tex_bar_ball);
		gameHUD.attachChild(power_shot);	
		
		moveLeft = new Sprite(20,410,this.tex_moveLeft)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float 
					 pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction())
						{						
							 case TouchEvent.ACTION_DOWN:									 									  
								{ if (true!=tank1.isDEAD)
								 {
									 // Motors turn only while tank1 is alive. Positive speed is
									 // used for the left button and negative for the right; only
									 // tank1's seven motors are set.
									 motor1.setMotorSpeed(7);
									 motor2.setMotorSpeed(7);
									 motor3.setMotorSpeed(7);
									 motor4.setMotorSpeed(7);
									 motor5.setMotorSpeed(7);
									 motor6.setMotorSpeed(7);
									 motor7.setMotorSpeed(7);
								 }}
 							         break;
							 case TouchEvent.ACTION_UP:
								 {
									 // Releasing stops all seven motors even when the tank is
									 // dead, so they never stay running.
									 motor1.setMotorSpeed(0);
									 motor2.setMotorSpeed(0);
									 motor3.setMotorSpeed(0);
									 motor4.setMotorSpeed(0);
									 motor5.setMotorSpeed(0);
									 motor6.setMotorSpeed(0);
									 motor7.setMotorSpeed(0);
								 }
										break;												
						}
				
				return true;
					}
		};		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new Sprite(690,410,this.tex_moveRight)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float 
					 pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction())
						{
							
							 case TouchEvent.ACTION_DOWN:								 
							 {								 
								 if (true!=tank1.isDEAD)
								 {
									 motor1.setMotorSpeed(-7);
									 motor2.setMotorSpeed(-7);
									 motor3.setMotorSpeed(-7);
									 motor4.setMotorSpeed(-7);
									 motor5.setMotorSpeed(-7);
									 motor6.setMotorSpeed(-7);
									 motor7.setMotorSpeed(-7);
								 }
							 }
 							         break;
							 case TouchEvent.ACTION_UP:									 									  
							 {								 
								 motor1.setMotorSpeed(0);
								 motor2.setMotorSpeed(0);
								 motor3.setMotorSpeed(0);
								 motor4.setMotorSpeed(0);
								 motor5.setMotorSpeed(0);
								 motor6.setMotorSpeed(0);
								 motor7.setMotorSpeed(0);								 
							  }
										break;												
						}
				
				return true;
					}
		};
		
		
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		this.Reloading = new ChangeableText(50,60, this.font,"Reloading...");
		gameHUD.attachChild(Reloading);Reloading.setVisible(false);			
		
		// The player tank. Touch down starts aiming, move updates the power marker and preview,
		// and up fires and resets the aim.
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, this.tile_usa_tank.deepCopy())
		{			
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{				
				
				if (pSceneTouchEvent.isActionDown())
				{
					// The aim origin is offset 30 px right and 30 px up from the first touch.
					// Every later distance and velocity is measured from this point.
					px=pSceneTouchEvent.getX()+30;
					py=pSceneTouchEvent.getY()-30;
					isAimSpanning=true;
					
					if (isAimSpanning)
					{
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth()
								,tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1, 0, 0);					
						gameScene.attachChild(AimLine);
						
						aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5
					    		,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);					     
						gameScene.attachChild(aim);
						// The move buttons are taken out of the HUD while aiming so the drag
						// cannot also drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);						
					}				
				}
				
				else if (pSceneTouchEvent.isActionMove())
				{					
					// The power marker's x is the drag length from (px,py). For example, a drag 30
					// px across and 40 px down puts it at x=50.
					power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())
							+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());					
					if (isAimSpanning)
					{
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth()
								,tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5
					    		,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						
						// The preview velocity divides the drag by 1.775. A drag 100 px left of px
						// gives vx of about 56.3.
						vx=(px-(pSceneTouchEvent.getX()))/1.775f;
						vy=(py-pSceneTouchEvent.getY())/1.775f;
						DrawTraject(px,py,vx,vy);
					}
				}
				
				else if (pSceneTouchEvent.isActionUp()) 																			
				 {
					// The fired velocity divides the same drag by 10, so that 100 px drag fires
					// with vx=10.
					vx=(px-(pSceneTouchEvent.getX()))/10;
					vy=(py-pSceneTouchEvent.getY())/10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// A shot fires only when the release point is left of px and below py (y grows
					// downward), and only while canShoot holds.
					if (vx>0 && vy<0)					
					 {															
						 if (canShoot)
						{
							 if (canShootRocket) SoundRocket(); 
								else SoundShoot();
							 addBall(px,py,vx,vy);	
							GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							canShoot = false;
							Reloading.setVisible(true);							
							// tank1 stops taking touches until it is registered again. canShoot
							// stays false until then.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}

					 }
						
						
					 // The aim line and sight are detached on the update thread. Both fields keep
					 // their old objects afterwards.
					 if (AimLine!=null)	
					 mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {AimLine.detachSelf();}});
					 
					 if (aim!=null)	
					 mEngine.runOnUpdateThread(new Runnable(){
						@Override
					   public void run() {aim.detachSelf();}});
					 
					 			 
						 power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
						 power=0;					
						 // allow2shoot is scheduled five seconds out on every release, including
						 // releases that fired nothing.
						 mHandler.postDelayed(allow2shoot,5000);
						 isAimSpanning=false;	
						 gameHUD.registerTouchArea(moveLeft);
						 gameHUD.registerTouchArea(moveRight);
					}
				return true;
			}		
		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);		
		gameScene.attachChild(tank1.TankBody);
		
		// The enemies start on tile column 1 and the player on column 0. The row is the damage
		// level, 0 to 4.
		this.tank2 = new Tank("Player2",new AnimatedSprite(650, 300, this.tile_nazi_tank.deepCopy()),false,false,false,true);
		this.tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);		
		
		// tank3 sits at y=165, just above support_ground at y=200, and gets no body of its own
		// here.
		this.tank3 = new Tank("Player3",new AnimatedSprite(700, 165, this.tile_nazi_gun.deepCopy()),false,false,false,true);
		this.tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		Sprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8,wheel9,wheel10,wheel11,ground,ground2,support_ground;			
		// tank1's wheels are 15 px apart (x 10 to 100) and tank2's are 20 px apart (x 660 to 720).
		// All sit at y=330.
		wheel1 = new Sprite(10, 330, this.tex_wheel.deepCopy());	
		wheel2 = new Sprite(25, 330, this.tex_wheel.deepCopy());
		wheel3 = new Sprite(40, 330, this.tex_wheel.deepCopy());
		wheel4 = new Sprite(55, 330, this.tex_wheel.deepCopy());
		wheel5 = new Sprite(70, 330, this.tex_wheel.deepCopy());
		wheel6 = new Sprite(85, 330, this.tex_wheel.deepCopy());
		wheel7 = new Sprite(100, 330, this.tex_wheel.deepCopy());
		wheel8 = new Sprite(660, 330, this.tex_wheel.deepCopy());
		wheel9 = new Sprite(680, 330, this.tex_wheel.deepCopy());
		wheel10 = new Sprite(700, 330, this.tex_wheel.deepCopy());
		wheel11 = new Sprite(720, 330, this.tex_wheel.deepCopy());

			// This ground starts 1300 px left of the view. ground2 sits lower, at y=440, under
			// tank2.
			ground =  new Sprite(-1300, 380, this.tex_ground);
			gameScene.attachChild(ground);	

			ground2 =  new Sprite(600, 440, this.tex_ground);
			gameScene.attachChild(ground2);	

			support_ground =  new Sprite(700, 200, this.tex_ground_support2);
			gameScene.attachChild(support_ground);	
			
	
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
		
			// Gravity is positive y because AndEngine's y axis grows downward, so bodies fall
			// toward the bottom of the screen.
			mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
	    	
			// Thin static walls 2 px wide at x=0 and x=798. They start at y=360 and run one screen
			// height down, so they stop the tanks without blocking shots flying above them.
			Shape left = new Rectangle(0,360,2,CAMERA_HEIGHT);//LEft Wall
	    	left.setColor(0, 0,0);
	    	Shape right = new Rectangle(CAMERA_WIDTH-2,360,2,CAMERA_HEIGHT);//RIGHT WALL
	    	right.setColor(0, 0, 0);
	    	// Walls
	    	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	    	// The wall fixture has density 0, elasticity 0.1 and friction 0.5. FIXTURE_DEF has
	    	// density 1, elasticity 0.2 and friction 0.5.
	    	PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    	PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
	    	gameScene.attachChild(left);
	    	gameScene.attachChild(right);
	    	gameScene.registerUpdateHandler(mPhysicsWorld);
	    	
	    	
	    	//Agregar aqui el valor FIXTURE
	    	this.tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);		    		    			    		
	    	// Drives the tank1 sprite from its body and makes the skirt follow. super.onUpdate
	    	// runs first so the skirt copies this frame's tank position rather than the previous
	    	// one.
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank1.TankBody, this.tank1_body, true, true)
	    	{
	    		@Override            
	    		public void onUpdate(float pSecondsElapsed) 
	    		{
	    			super.onUpdate(pSecondsElapsed);
	    			if (tank1.isArmoured)
	    			skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
	    		}
	    	});
	    	
	    	// Only tank1's body carries user data.
	    	this.tank1_body.setUserData("tank1");
	    	
	    	this.tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);		    		    			    		
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank2.TankBody, this.tank2_body, true, true));	
				
			//Agregar aqui el valor FIXTURE
	    	wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
	    			
			wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));			
				
			//Agregar aqui el valor FIXTURE
			wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
				
			//Agregar aqui el valor FIXTURE
			wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel9_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel10_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel11_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));					
			
	    	new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig1;
	    	MotorConfig1 = new RevoluteJointDef();
			
	    	// Each joint pins a wheel to a tank body at the wheel's own centre. The motor is
	    	// enabled at speed 0, and the torque is capped at 30 so the wheels drive but cannot
	    	// spin without limit.
	    	MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	    	MotorConfig1.enableMotor = true;
	    	MotorConfig1.motorSpeed = 0.0f;
 			MotorConfig1.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig2;
	    	MotorConfig2 = new RevoluteJointDef();
			
	    	// motor2 is wheel4 and motor3/motor4 are wheel2/wheel3. All seven are always set
	    	// together, so this ordering does not matter to the move buttons.
	    	MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	    	MotorConfig2.enableMotor = true;
	    	MotorConfig2.motorSpeed = 0.0f;
 			MotorConfig2.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig3;
	    	MotorConfig3 = new RevoluteJointDef();
			
	    	MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	    	MotorConfig3.enableMotor = true;
	    	MotorConfig3.motorSpeed = 0.0f;
 			MotorConfig3.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig4;
			MotorConfig4 = new RevoluteJointDef();
			
			MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			MotorConfig4.enableMotor = true;
			MotorConfig4.motorSpeed = 0.0f;
 			MotorConfig4.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig5;
			MotorConfig5 = new RevoluteJointDef();
			
			MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
			MotorConfig5.enableMotor = true;
			MotorConfig5.motorSpeed = 0.0f;
 			MotorConfig5.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig6;
			MotorConfig6 = new RevoluteJointDef();
			
			MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
			MotorConfig6.enableMotor = true;
			MotorConfig6.motorSpeed = 0.0f;
 			MotorConfig6.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig7;
			MotorConfig7 = new RevoluteJointDef();
			
			MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
			MotorConfig7.enableMotor = true;
			MotorConfig7.motorSpeed = 0.0f;
 			MotorConfig7.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig8;
	    	MotorConfig8 = new RevoluteJointDef();
			
	    	// Wheels 8 to 11 are jointed to tank2. Only motor1 to motor7 are driven by the
	    	// buttons, so tank2's motors stay at 0.
	    	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	    	MotorConfig8.enableMotor = true;
	    	MotorConfig8.motorSpeed = 0.0f;
 			MotorConfig8.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig9;
			MotorConfig9 = new RevoluteJointDef();
			
			MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
			MotorConfig9.enableMotor = true;
			MotorConfig9.motorSpeed = 0.0f;
 			MotorConfig9.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig10;
			MotorConfig10 = new RevoluteJointDef();
			
			MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
			MotorConfig10.enableMotor = true;
			MotorConfig10.motorSpeed = 0.0f;
 			MotorConfig10.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig11;
	    	MotorConfig11 = new RevoluteJointDef();
			
	    	MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
	    	MotorConfig11.enableMotor = true;
	    	MotorConfig11.motorSpeed = 0.0f;
 			MotorConfig11.maxMotorTorque = 30.0f;
			

	    	 // Joints can only be created after both bodies exist, so this comes after every wheel
	    	 // and tank body.
	    	 motor1 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig1);
			 motor2 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig2);
			 motor3 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig3);
			 motor4 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig4);
			 motor5 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig5);
			 motor6 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig6);
			 motor7 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig7);
			 motor8 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig8);
			 motor9 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig9);
			 motor10 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig10);
			 motor11 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig11);
			
			// The terrain is static, so its connectors never move these sprites.
			final Body xau_body =PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);	    		    			    		
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
	    	
	    	final Body xau2_body =PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground2, BodyType.StaticBody, FIXTURE_DEF);	    		    			    		
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground2, xau2_body, true, true));
	    	
	    	final Body support_body =PhysicsFactory.createBoxBody(this.mPhysicsWorld, support_ground, BodyType.StaticBody, FIXTURE_DEF);	    		    			    		
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support_ground, support_body, true, true));
										
			// Per-frame game rules: the bomb and nuke drops, projectile hits, and the win/lose
			// checks.
			gameScene.registerUpdateHandler(new IUpdateHandler() {

				@Override   public void reset(){}			
				
				@Override	public void onUpdate(float pSecondsElapsed) 
				{
					DropNuke();
					DropBomb();					
					
					if (rocket!=null)
					{						
						if (rocketCanCollide)
					{
						if (rocket.collidesWith(ground)||rocket.collidesWith(ground2)||rocket.collidesWith(support_ground))						
						 {															
							// The flag is cleared and then set back before this handler returns,
							// so it never blocks a check on a later frame.
							rocketCanCollide=false;								
							ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            // A spent projectile is not destroyed. Its body and sprite are moved
                            // far outside the 800x480 view so they can be reused. The move is
                            // queued for a later update-thread pass rather than done in the middle
                            // of this update handler.
                            rocket_body.setTransform(1000,1000,0);
                            rocket.setPosition(1000,1000);
                            }});
							rocketCanCollide=true;
						}
						
						 // The ground and tank checks are not exclusive. A rocket overlapping both
						 // in one frame explodes twice.
						 if (rocket.collidesWith(tank2.TankBody))
						 {	rocketCanCollide=false;
							 player2washitbyrocket=true;
							 ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             rocket_body.setTransform(1000,1000,0);
                             rocket.setPosition(1000,1000);
                            } });							
							 rocketCanCollide=true;
							 
							 if (player2washitbyrocket)
								{																
								// A rocket destroys in one hit. HitPoints becomes 5 and the sprite
								// shows tile (1,4), the wrecked frame for an enemy.
								tank2.HitPoints=5;																								
								tank2.TankBody.setCurrentTileIndex(1,4);	
								player2washitbyrocket=false;
								tank2.isDEAD=true;							
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);	
                                 }								
							 }
						 
						 if (rocket.collidesWith(tank3.TankBody))
						 {	rocketCanCollide=false;
							 player3washitbyrocket=true;
							 ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
							 
							 SoundExplosion();							 
							 
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            rocket_body.setTransform(1000,1000,0);
                            rocket.setPosition(1000,1000);
                            }});							
							 rocketCanCollide=true;
							 														
							 if (player3washitbyrocket)
								{																
								tank3.HitPoints=5;																								
								tank3.TankBody.setCurrentTileIndex(1,4);	
								player3washitbyrocket=false;
								tank3.isDEAD=true;							
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);	
                                 }								
							 }
						}
						
					}
					
					
					if (ball!=null)
					{	if (ballCanCollide)
					{
						if (ball.collidesWith(ground)||ball.collidesWith(ground2)||ball.collidesWith(support_ground))						
						 {															
							ballCanCollide=false;								
							ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            ball_body.setTransform(1000,1000,0);
                            ball.setPosition(1000,1000);
                            }});
							ballCanCollide=true;
						}
						
						 if (ball.collidesWith(tank2.TankBody))
						 {	ballCanCollide=false;
							 player2washit=true;
							 ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body.setTransform(1000,1000,0);
                             ball.setPosition(1000,1000);
                            } });							
							 ballCanCollide=true;
							 
							 if (player2washit)
								{									
								// A ball adds one point of damage. Hits 1 to 3 show tile
								// (1,HitPoints) and the fourth destroys. For example, HitPoints 2
								// becomes 3 and shows (1,3); the next hit makes 4 and shows (1,4).
								tank2.HitPoints++;
								if (tank2.HitPoints>=4)
								{	tank2.TankBody.setCurrentTileIndex(1,4);	
								player2washit=false;
								tank2.isDEAD=true;							
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);																		
								}
								else
								{tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);	
								 player2washit=false;
								}
                                 }								
							 }
						 if (ball.collidesWith(tank3.TankBody))
						 {	ballCanCollide=false;
							 player3washit=true;
							 ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body.setTransform(1000,1000,0);
                             ball.setPosition(1000,1000);
                            } });							
							 ballCanCollide=true;
							 
							 if (player3washit)
								{									
								tank3.HitPoints++;
								if (tank3.HitPoints>=4)
								{	tank3.TankBody.setCurrentTileIndex(1,4);	
								player3washit=false;
								tank3.isDEAD=true;							
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);																		
								}
								else
								{tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);	
								 player3washit=false;
								}
                                 }								
							 }
				         								 
						}
						
					}if (ball2!=null)
					{	if (ball2CanCollide)
					{
						if (ball2.collidesWith(ground)||ball2.collidesWith(ground2)||ball2.collidesWith(support_ground))						
						 {															
							ball2CanCollide=false;								
							ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            ball_body2.setTransform(1000,1000,0);
                            ball2.setPosition(1000,1000);
                            }});
							ball2CanCollide=true;
						}
						
						 // Enemy shells can only hit tank1, so only the player's armour and damage
						 // are handled here.
						 if (ball2.collidesWith(tank1.TankBody))
						 {	ball2CanCollide=false;
							 player1washit=true;
							 ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body2.setTransform(1000,1000,0);
                             ball2.setPosition(1000,1000);
                            } });							
							 ball2CanCollide=true;
							 
							 if (player1washit)
								{		
								// While armoured, a hit only strips the skirt and adds no damage.
								// The skirt is detached on the update thread, and isArmoured is
								// cleared first so the connector stops moving it.
								if (tank1.isArmoured)
								{tank1.isArmoured=false;																		
									mEngine.runOnUpdateThread(new Runnable()
									{
									@Override
									public void run() 
									{skirt.detachSelf();}});																		
								}
								else tank1.HitPoints++;
								// This runs after the armour branch as well. An armoured hit with
								// HitPoints below 4 simply redraws the current damage frame,
								// column 0 being the player's.
								if (tank1.HitPoints>=4)
								{	tank1.TankBody.setCurrentTileIndex(0,4);	
								player1washit=false;
								tank1.isDEAD=true;							
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);																		
								}
								else
								{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);	
								 player1washit=false;
								}
                                 }								
							 }
						
						 								 
						}
						
					}
					
					if (ball3!=null)
					{	if (ball3CanCollide)
					{
						if (ball3.collidesWith(ground)||ball3.collidesWith(ground2)||ball3.collidesWith(support_ground))						
						 {															
							ball3CanCollide=false;								
							ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            ball_body3.setTransform(1000,1000,0);
                            ball3.setPosition(1000,1000);
                            }});
							ball3CanCollide=true;
						}
						
						 if (ball3.collidesWith(tank1.TankBody))
						 {	ball3CanCollide=false;
							 player1washit=true;
							 ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body3.setTransform(1000,1000,0);
                             ball3.setPosition(1000,1000);
                            } });							
							 ball3CanCollide=true;
							 
							 if (player1washit)
								{	  						
								 if (tank1.isArmoured)
								{tank1.isArmoured=false;																		
									mEngine.runOnUpdateThread(new Runnable()
									{
									@Override
									public void run() 
									{skirt.detachSelf();}});																		
								}
								else tank1.HitPoints++;
								if (tank1.HitPoints>=4)
								{	tank1.TankBody.setCurrentTileIndex(0,4);	
								player1washit=false;
								tank1.isDEAD=true;							
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);																		
								}
								else
								{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);	
								 player1washit=false;
								}
                                 }								
							 }
						    								 
						}
						
					}if (bomb!=null)
					{	if (bombCanCollide)
					{
						// Unlike the shell and rocket, the bomb does not check support_ground.
						if (bomb.collidesWith(ground)||bomb.collidesWith(ground2))						
						 {															
							bombCanCollide=false;								
							BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            bomb_body.setTransform(1000,1000,0);
                            bomb.setPosition(1000,1000);
                            }});
							bombCanCollide=true;
						}
						
						 if (bomb.collidesWith(tank2.TankBody))
						 {	bombCanCollide=false;
							 player2washitbyrocket=true;
							 BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             bomb_body.setTransform(1000,1000,0);
                             bomb.setPosition(1000,1000);
                            } });							
							 bombCanCollide=true;
							 
							 if (player2washitbyrocket)
								{																
								tank2.HitPoints=5;																								
								tank2.TankBody.setCurrentTileIndex(1,4);	
								player2washitbyrocket=false;
								tank2.isDEAD=true;							
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);	
                                 }
								
							 }
						 if (bomb.collidesWith(tank3.TankBody))
						 {	bombCanCollide=false;
							 player3washitbyrocket=true;
							 BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             bomb_body.setTransform(1000,1000,0);
                             bomb.setPosition(1000,1000);
                            } });							
							 bombCanCollide=true;
							 
							 if (player3washitbyrocket)
								{																
								tank3.HitPoints=5;																								
								tank3.TankBody.setCurrentTileIndex(1,4);	
								player3washitbyrocket=false;
								tank3.isDEAD=true;							
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);	
                                 }								
							 }
						
		    								 
						}
						
					}
					
					  // The nuke checks ground, ground2, tank1 and tank2, but not tank3 or
					  // support_ground. Whatever it touches, both enemies are destroyed.
					  // nukeCanCollide is never cleared here, so the nuke can detonate again on
					  // any later frame in which it still overlaps one of those shapes.
					  if (nuke!=null)
		             {	if (nukeCanCollide)  
		             if (nuke.collidesWith(ground)||nuke.collidesWith(tank1.TankBody)
		            		 ||nuke.collidesWith(ground2)||nuke.collidesWith(tank2.TankBody))						
		             {
	            	 	SoundNukeExplosion();	
	            	 	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);         	    		
	            	 	mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() 
								{
								nuke_body.setTransform(1000, 1000,0);
								nuke.setPosition(1000,1000);
								}});							
								 								 		
								   // HitPoints is set to 5 rather than incremented, so the enemy
								   // timer's HitPoints<4 test stops both enemies firing at once.
								   tank2.HitPoints=5;																								
								   tank2.TankBody.setCurrentTileIndex(1,4);	
								   player2washitbyrocket=false;
								   tank2.isDEAD=true;							
								   putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);															   							
								   tank3.HitPoints=5;																								
								   tank3.TankBody.setCurrentTileIndex(1,4);	
								   player3washitbyrocket=false;
								   tank3.isDEAD=true;							
								   putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);
		           	    
		             }
		             }    //On collision with ze ground
					  	
					  
					  //WORLD RULES HERE!!!
					  if (tank1.isDEAD||tank1.TankBody.getY()>480) setDefeat();
					  // Victory needs both enemies destroyed. With the defeat test above, which
					  // includes tank1 falling below y=480, both are re-evaluated every frame, so
					  // setDefeat or setVictory is called again on each frame its condition holds.
					  if (tank2.isDEAD&&tank3.isDEAD) setVictory();
                
				}	
				
		});
		
		
		// A fixed pool of 180 aim-helper sprites is created once and parked at (-10,-10), just
		// outside the view.
		for(int x=0;x<180;x++)
		{Aimers.add( new Sprite(-10,-10, this.tex_aimhelper.deepCopy()));		    		 
		 gameScene.attachChild(Aimers.get(x));}
		
		
		// Enemy fire repeats every 6 seconds. A destroyed enemy has HitPoints of at least 4 and
		// stops firing.
		this.gameScene.registerUpdateHandler(new TimerHandler(6, true, 
				new ITimerCallback() 
		{    
    		@Override
    		public void onTimePassed(final TimerHandler pTimerHandler) 
        	{	
    			if (tank2.isAI)	
    				if (tank2.HitPoints<4)
          				{
          				enemyFire();
          				}
    				if (tank3.isAI)	
    					if (tank3.HitPoints<4)
    					{
    						// tank3 fires one second after tank2. shoot2 goes through mHandler and
    						// then moves onto the update thread.
    						mHandler.postDelayed(shoot2, 1000);    					    						
          				}
	             
	                  }}));
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is attached to the camera last, after all its children exist.
		camera.setHUD(gameHUD);
		}

   /**
    * Builds the whole level into gameScene and gameHUD: background, HUD buttons, tanks, scenery,
    * physics, the per-frame hit checks and the enemy fire timer. The textures, font, camera,
    * gameScene, gameHUD and mHandler must already exist when this is called.
    */
   public void Map11() {

      // The clear colour is black. Each attached layer scrolls at its factor times 5 per second.
      AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

      // Factor 0 keeps the far layer still, pinned to the bottom of the 480-high view.
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
            new Sprite(0, CAMERA_HEIGHT - tex_background4.getHeight(), tex_background4)));
      
      // The same strip is added three times, at y 400, 420 and 440, with rising speeds, so each
      // lower copy moves faster.
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f,
            new Sprite(0, 400, tex_background_mid3)));
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.5f,
            new Sprite(0, 420, tex_background_mid3)));
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f,
            new Sprite(0, 440, tex_background_mid3)));

      gameScene.setBackground(autoParallaxBackground);

      select_target = new ChangeableText(300, 100, font, "Select Target Area :");
      select_target.setColor(1, 0, 0);
      gameHUD.attachChild(select_target);
      select_target.setVisible(false);

      // Cancels airstrike targeting. It sits at the same spot as cancel.
      cancel2 = new Sprite(680, 90, tex_button_cancel) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               isBomberMode = false;
               select_target.setVisible(false);
               EnableForBomber();

               break;
            default:
               break;
            }

            return true;
         }

      };

      gameHUD.attachChild(cancel2);
      cancel2.setVisible(false);

      // Cancels nuke targeting and stops the alarm started by nuke_button. It uses its own copy of
      // the region, not the one cancel2 holds.
      cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               SoundAlarmStop();
               isNukeMode = false;
               select_target.setVisible(false);
               EnableForNuke();

               break;
            default:
               break;
            }

            return true;
         }

      };

      gameHUD.attachChild(cancel);
      cancel.setVisible(false);

      // Drawn over tank1 while it is armoured. The tank1 physics connector keeps it on the hull.
      skirt = new Sprite(0, 0, tex_skirt);

      skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // Works once. While armoured, tank1 absorbs the next enemy shell that hits it
               // instead of taking damage.
               if (SkirtAllowed) {
                  tank1.isArmoured = true;
                  gameScene.attachChild(skirt);

                  SkirtAllowed = false;
                  skirt_button.setCurrentTileIndex(1);
                  SoundPutArmour();
               }
               break;
            default:
               break;
            }

            return true;
         }

      };

      // disable button if not allowed

      if (SkirtAllowed) {
         skirt_button.setCurrentTileIndex(0);
      } else {
         skirt_button.setCurrentTileIndex(1);
      }

      gameHUD.attachChild(skirt_button);
      gameHUD.registerTouchArea(skirt_button);

      rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // Only arms the rocket. On the next shot, the release handler plays the rocket
               // sound while canShootRocket is set.
               if (RocketAllowed) {

                  canShootRocket = true;
                  RocketAllowed = false;
                  rocket_button.setCurrentTileIndex(1);
               }
               break;
            default:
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

      gameHUD.attachChild(rocket_button);
      gameHUD.registerTouchArea(rocket_button);

      nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // NukeAllowed is not changed here. Each tap re-enters target selection, stops the
               // alarm and starts it again.
               if (NukeAllowed) {
                  AddTargetSelector();
                  SoundAlarmStop();
                  SoundAlarm();
               }
               break;
            default:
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

      gameHUD.attachChild(nuke_button);
      gameHUD.registerTouchArea(nuke_button);

      bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // BomberAllowed is left as it is; this only starts target selection.
               if (BomberAllowed) {
                  AddTargetSelectorBomber();
               }
               break;
            default:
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

      gameHUD.attachChild(bomber_button);
      gameHUD.registerTouchArea(bomber_button);

      // power_shot slides along this bar; its x is set from the drag length while aiming.
      power_bar = new Sprite(20, 10, tex_bar);
      gameHUD.attachChild(power_bar);

      power_shot = new Sprite(25, 13, tex_bar_ball);
      gameHUD.attachChild(power_shot);

      moveLeft = new Sprite(20, 410, tex_moveLeft) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            // A positive motor speed drives the tank left and a negative one drives it right. All
            // seven joints get the same value, so no wheel fights the others.
            case TouchEvent.ACTION_DOWN:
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
            // Stops on release even if the tank died while moving, because this branch ignores
            // isDEAD.
            case TouchEvent.ACTION_UP:
               motor1.setMotorSpeed(0);
               motor2.setMotorSpeed(0);
               motor3.setMotorSpeed(0);
               motor4.setMotorSpeed(0);
               motor5.setMotorSpeed(0);
               motor6.setMotorSpeed(0);
               motor7.setMotorSpeed(0);

               break;
            default:
               break;
            }
            return true;
         }
      };

      gameHUD.attachChild(moveLeft);
      gameHUD.registerTouchArea(moveLeft);

      moveRight = new Sprite(690, 410, tex_moveRight) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // Mirror of moveLeft with a negative speed.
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
               motor1.setMotorSpeed(0);
               motor2.setMotorSpeed(0);
               motor3.setMotorSpeed(0);
               motor4.setMotorSpeed(0);
               motor5.setMotorSpeed(0);
               motor6.setMotorSpeed(0);
               motor7.setMotorSpeed(0);

               break;
            default:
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

      // Only tank1's sprite takes touches. A press starts aiming, a drag sets power and the
      // preview arc, and a release fires.
      tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank
            .deepCopy()) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pSceneTouchEvent.isActionDown()) {

               // The shot anchor is offset 30 right and 30 up from the press point. Every velocity
               // and power value is measured from this anchor.
               px = pSceneTouchEvent.getX() + 30;
               py = pSceneTouchEvent.getY() - 30;

               isAimSpanning = true;
               if (isAimSpanning) {

                  AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent
                        .getY(), tank1.TankBody.getX()
                        + tank1.TankBody.getWidth(),
                        (tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6));
                  AimLine.setColor(1, 0, 0);
                  gameScene.attachChild(AimLine);

                  aim = new Sprite(tank1.TankBody.getX()
                        + tank1.TankBody.getWidth() - 5,
                        (tank1.TankBody.getY() - tank1.TankBody.getHeight()
                              / 4), tex_aim);
                  gameScene.attachChild(aim);
                  
                  
                  // The drive buttons are disabled while aiming, so a drag across them does not
                  // move the tank. The release registers them again.
                  gameHUD.unregisterTouchArea(moveLeft);
                  gameHUD.unregisterTouchArea(moveRight);
                  
               }

            } else if (pSceneTouchEvent.isActionMove()) {

               // The indicator's x equals the straight-line drag distance from the anchor. For
               // example, 60 across and 80 down gives x = 100.
               power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent
                     .getX())
                     * (px - pSceneTouchEvent.getX())
                     + (py - pSceneTouchEvent.getY())
                     * (py - pSceneTouchEvent.getY())), power_shot.getY());

               if (isAimSpanning) {
                  AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent
                        .getY(), tank1.TankBody.getX()
                        + tank1.TankBody.getWidth(),
                        (tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7));
                  aim.setPosition(tank1.TankBody.getX()
                        + tank1.TankBody.getWidth() - 5,
                        (tank1.TankBody.getY() - tank1.TankBody.getHeight()
                              / 4));
                  // The preview velocity is the offset divided by 1.775, while the release divides
                  // by 10. An offset of 100 gives 56.3 here and 10 when fired.
                  vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                  vy = (py - pSceneTouchEvent.getY()) / 1.775f;

                  DrawTraject(px, py, vx, vy);
               }
            } else if (pSceneTouchEvent.isActionUp()) {

               // The velocity points from the release point towards the anchor, so dragging back
               // and down launches the shot up and to the right.
               vx = (px - pSceneTouchEvent.getX()) / 10;
               vy = (py - pSceneTouchEvent.getY()) / 10;
               System.out.println("VX =" + vx);
               System.out.println("VY =" + vy);

               // Only a release left of and below the anchor fires. For example, anchor (130, 270)
               // with release (80, 320) gives vx = 5 and vy = -5. Any other release just ends the
               // aim.
               if ((vx > 0) && (vy < 0)) {

                  if (canShoot) {

                     if (canShootRocket) {
                        SoundRocket();

                     } else {
                        SoundShoot();
                     }

                     addBall(px, py, vx, vy);
                     GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth()
                           - tank1.TankBody.getWidth() / 4, tank1.TankBody
                           .getY()
                           - tank1.TankBody.getHeight() / 4);
                     // One shot per reload. canShoot stays false and the hull stops taking touches
                     // until allow2shoot runs.
                     canShoot = false;
                     Reloading.setVisible(true);
                     gameScene.unregisterTouchArea(tank1.TankBody);
                  }

               }
               if (AimLine != null) {
                  // Detaching is posted to the update thread so the scene graph is not changed
                  // while it is being updated or drawn.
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
               power_shot.setPosition(power_shot.getInitialX(), power_shot
                     .getInitialY());
               power = 0;
               // Posted on every release, whether or not a shot was fired.
               mHandler.postDelayed(allow2shoot, 5000);

               isAimSpanning = false;
               
               gameHUD.registerTouchArea(moveLeft);
               gameHUD.registerTouchArea(moveRight);
               
            }
            return true;
         }
      }, false, false, true, false);

      // Damage frames are chosen later as (column, row). Column 0 is tank1 and column 1 the
      // enemies; the row is the hit count, and row 4 is the destroyed frame.
      tank1.TankBody.setCurrentTileIndex(0);
      gameScene.attachChild(tank1.TankBody);

      // Of the enemies, only tank2 gets a physics body below. tank3 and tank4 stay where they are
      // placed.
      tank2 = new Tank("Player2", new AnimatedSprite(680, 342, tile_nazi_gun
            .deepCopy()), false, false, false, true);
      tank2.TankBody.setCurrentTileIndex(1);

      gameScene.attachChild(tank2.TankBody);

      tank3 = new Tank("Player3", new AnimatedSprite(700, 138, tile_nazi_gun
            .deepCopy()), false, false, false, true);
      tank3.TankBody.setCurrentTileIndex(1);
      gameScene.attachChild(tank3.TankBody);

      tank4 = new Tank("Player4", new AnimatedSprite(600, 138, tile_nazi_gun
            .deepCopy()), false, false, false, true);
      tank4.TankBody.setCurrentTileIndex(1);
      gameScene.attachChild(tank4.TankBody);

      // Seven wheels sit 15 apart under tank1, from x 10 to 100. Each has its own region copy.
      Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
      Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
      Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
      Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
      Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
      Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
      Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

      // GROUND

      Sprite ground = new Sprite(-1400, 380, tex_ground_factory);
      // The ground sprite starts at x -1400, so it reaches far past the left edge.
      gameScene.attachChild(ground);

      // BARRIER

      Sprite support = new Sprite(620, 180, tex_support_factory);
      gameScene.attachChild(support);
      Sprite support2 = new Sprite(620, 380, tex_support_factory);
      gameScene.attachChild(support2);

      // SANDBAG
      Sprite sandbag = new Sprite(630, 342, tex_sandbag);
      gameScene.attachChild(sandbag);

      // TANK_MOVER
      gameScene.attachChild(wheel1);
      gameScene.attachChild(wheel2);
      gameScene.attachChild(wheel3);
      gameScene.attachChild(wheel4);
      gameScene.attachChild(wheel5);
      gameScene.attachChild(wheel6);
      gameScene.attachChild(wheel7);
      // PHYSICS
      mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

      // WALL
      Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
      // Each wall is 2 wide at one screen edge, starts at y 360 and is as tall as the view.
      // Density 0 is used because static bodies need no mass.
      left.setColor(0, 0, 0);
      Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
      right.setColor(0, 0, 0);
      FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
            0.5f);
      PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody,
            wallFixtureDef);
      PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody,
            wallFixtureDef);
      gameScene.attachChild(left);
      gameScene.attachChild(right);

      // The world steps with the scene. Gravity is +9.81 on y because screen y grows downward.
      gameScene.registerUpdateHandler(mPhysicsWorld);

      tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
            BodyType.DynamicBody, FIXTURE_DEF);
      // Besides syncing the hull, this carries the skirt with tank1 on every step while it is
      // armoured.
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
         @Override
         public void onUpdate(float pSecondsElapsed) {
            super.onUpdate(pSecondsElapsed);
            if(tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
         }
      });
      // Tags the hull body with the string "tank1".
      tank1_body.setUserData("tank1");

      tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
            tank2.TankBody, tank2_body, true, true));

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

      // Each joint pins a wheel to tank1's hull at the wheel centre. Joint numbers do not follow
      // wheel numbers (motor2 drives wheel4, motor3 wheel2, motor4 wheel3). This only does no harm
      // as long as all seven always get the same speed.
      RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
      MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body
            .getWorldCenter());
      MotorConfig1.enableMotor = true;
      MotorConfig1.motorSpeed = 0;
      // Speed 0 at start keeps the tank still. A torque of 30 caps how hard each wheel can push.
      MotorConfig1.maxMotorTorque = 30;

      RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
      MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body
            .getWorldCenter());
      MotorConfig2.enableMotor = true;
      MotorConfig2.motorSpeed = 0;
      MotorConfig2.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
      MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body
            .getWorldCenter());
      MotorConfig3.enableMotor = true;
      MotorConfig3.motorSpeed = 0;
      MotorConfig3.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
      MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body
            .getWorldCenter());
      MotorConfig4.enableMotor = true;
      MotorConfig4.motorSpeed = 0;
      MotorConfig4.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
      MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body
            .getWorldCenter());
      MotorConfig5.enableMotor = true;
      MotorConfig5.motorSpeed = 0;
      MotorConfig5.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
      MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body
            .getWorldCenter());
      MotorConfig6.enableMotor = true;
      MotorConfig6.motorSpeed = 0;
      MotorConfig6.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
      MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body
            .getWorldCenter());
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
      // Scenery bodies are static, so their connectors never move the sprites.
      Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
            BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
            xau_body, true, true));
      Body support_body = PhysicsFactory.createBoxBody(mPhysicsWorld, support,
            BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support,
            support_body, true, true));
      Body support_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld,
            support2, BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support2,
            support_body2, true, true));

      Body sandbag_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag,
            BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag,
            sandbag_body2, true, true));

      // Runs every frame on the update thread. It runs the nuke and bomb drops, tests every live
      // projectile against scenery and tanks, then checks for the end of the game.
      gameScene.registerUpdateHandler(new IUpdateHandler() {
         @Override
         public void reset() {
         }

         @Override
         public void onUpdate(float pSecondsElapsed) {
            DropNuke();
            DropBomb();

            if (rocket != null) {
               if (rocketCanCollide) {
                  // A projectile that hits is parked at (1000, 1000) instead of being detached.
                  // Its sprite and body stay in the world.
                  if (rocket.collidesWith(ground) || rocket.collidesWith(support)
                        || rocket.collidesWith(support2)) {
                     rocketCanCollide = false;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - 
                           rocket.getHeight() * 2);
                     SoundExplosion();
                     // The move runs on a later update. Until then, the checks after this one in
                     // the same pass still see the rocket at the impact point and can score a
                     // second hit.
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           rocket_body.setTransform(1000, 1000, 0);
                           rocket.setPosition(1000, 1000);

                        }
                     });
                     rocketCanCollide = true;
                  }
                  // A rocket destroys an enemy in one hit. HitPoints 5 is above the 4 that also
                  // stops the fire timer for that tank.
                  if (rocket.collidesWith(tank2.TankBody)) {
                     rocketCanCollide = false;
                     player2washitbyrocket = true;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - 
                           rocket.getHeight() * 2);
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

                        tank2.HitPoints = 5;
                        // Column 1, row 4 is the destroyed frame.
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank,
                              tank2.TankBody);

                     }

                  }
                  if (rocket.collidesWith(tank3.TankBody)) {
                     rocketCanCollide = false;
                     player3washitbyrocket = true;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - 
                           rocket.getHeight() * 2);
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
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun,
                              tank3.TankBody);
                     }
                  }
                  if (rocket.collidesWith(tank4.TankBody)) {
                     rocketCanCollide = false;
                     player4washitbyrocket = true;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                        - rocket.getHeight() * 2);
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
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                              tank4.TankBody);

                     }

                  }

               }
            }

            if (ball != null) {
               if (ballCanCollide) {
                  if (ball.collidesWith(ground) || ball.collidesWith(support)
                        || ball.collidesWith(support2)) {
                     ballCanCollide = false;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - 
                           ball.getHeight() * 2);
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
                  // Each shell adds one hit and four hits destroy the tank. Below that, the row
                  // shows the damage, so the third hit shows row 3.
                  if (ball.collidesWith(tank2.TankBody)) {
                     ballCanCollide = false;
                     player2washit = true;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - 
                           ball.getHeight() * 2);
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
                        tank2.HitPoints++;

                        if (tank2.HitPoints >= 4) {
                           tank2.TankBody.setCurrentTileIndex(1, 4);
                           player2washit = false;
                           tank2.isDEAD = true;
                           putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank,
                                 tank2.TankBody);
                        } else {
                           tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
                           player2washit = false;
                        }
                     }

                  }
                  if (ball.collidesWith(tank3.TankBody)) {
                     ballCanCollide = false;
                     player3washit = true;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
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
                        tank3.HitPoints++;

                        if (tank3.HitPoints >= 4) {
                           tank3.TankBody.setCurrentTileIndex(1, 4);
                           player3washit = false;
                           tank3.isDEAD = true;
                           putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun,
                              tank3.TankBody);
                        } else {
                           tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
                           player3washit = false;
                        }
                     }
                  }
                  if (ball.collidesWith(tank4.TankBody)) {
                     ballCanCollide = false;
                     player4washit = true;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - 
                           ball.getHeight() * 2);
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
                        tank4.HitPoints++;

                        if (tank4.HitPoints >= 4) {
                           tank4.TankBody.setCurrentTileIndex(1, 4);
                           player4washit = false;
                           tank4.isDEAD = true;
                           putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                                 tank4.TankBody);
                        } else {
                           tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
                           player4washit = false;
                        }
                     }
                  }
               }
            }

            if (ball2 != null) {
               // Enemy shells test only the ground and tank1, not the supports.
               if (ball2CanCollide) {
                  if (ball2.collidesWith(ground)) {
                     ball2CanCollide = false;
                     ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - 
                           ball2.getHeight() * 2);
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
                     ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - 
                           ball2.getHeight() * 2);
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
                        // Armour takes the whole hit: the skirt is removed and HitPoints stays the
                        // same.
                        if(tank1.isArmoured) { 
                           tank1.isArmoured = false;
                           mEngine.runOnUpdateThread(new Runnable() {
                              @Override
                              public void run() {
                                 skirt.detachSelf();
                              }
                           });
                        }else {tank1.HitPoints++;}
                        if (tank1.HitPoints >= 4) {
                           // Column 0, row 4 is tank1's destroyed frame.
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
            if (ball3 != null) {
               if (ball3CanCollide) {
                  if (ball3.collidesWith(ground)) {
                     ball3CanCollide = false;
                     ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY() - ball3.getHeight() * 2);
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
                     ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY() - ball3.getHeight() * 2);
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
                        if(tank1.isArmoured) { 
                           tank1.isArmoured = false;
                           mEngine.runOnUpdateThread(new Runnable() {
                              @Override
                              public void run() {
                                 skirt.detachSelf();
                              }
                           });
                        }else {tank1.HitPoints++;}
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
            if (ball4 != null) {
               if (ball4CanCollide) {
                  if (ball4.collidesWith(ground)) {
                     ball4CanCollide = false;
                     ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY() - 
                           ball4.getHeight() * 2);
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
                     ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY() - 
                           ball4.getHeight() * 2);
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
                        if(tank1.isArmoured) { 
                           tank1.isArmoured = false;
                           mEngine.runOnUpdateThread(new Runnable() {
                              @Override
                              public void run() {
                                 skirt.detachSelf();
                              }
                           });
                        }else {tank1.HitPoints++;}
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

            if (bomb != null) {

               if (bombCanCollide) {
                  // Bombs test the ground and support, not support2.
                  if (bomb.collidesWith(ground) || bomb.collidesWith(support)) {

                     bombCanCollide = false;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                  }
                  // Like a rocket, a bomb destroys an enemy in one hit, and it reuses the rocket
                  // hit flags.
                  if (bomb.collidesWith(tank2.TankBody)) {
                     bombCanCollide = false;
                     player2washitbyrocket = true;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                     if (player2washitbyrocket) {

                        tank2.HitPoints = 5;
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank,
                              tank2.TankBody);

                     }

                  }
                  if (bomb.collidesWith(tank3.TankBody)) {
                     bombCanCollide = false;
                     player3washitbyrocket = true;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                     if (player3washitbyrocket) {

                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, 
                              tank3.TankBody);
                     }
                  }
                  if (bomb.collidesWith(tank4.TankBody)) {
                     bombCanCollide = false;
                     player4washitbyrocket = true;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                     if (player4washitbyrocket) {

                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                              tank4.TankBody);

                     }

                  }

               }
            }

            if (nuke != null) {
               if (nukeCanCollide) {
                  // Any one of these contacts destroys all three enemies at once, wherever the
                  // nuke lands.
                  if (nuke.collidesWith(ground) || nuke.collidesWith(support)
                        || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)
                        || nuke.collidesWith(tank4.TankBody) || nuke.collidesWith(support2)) {

                     SoundNukeExplosion();
                     NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY() - 
                           nuke.getHeight() * 2);
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           nuke_body.setTransform(1000, 1000, 0);
                           nuke.setPosition(1000, 1000);

                        }
                     });
                        tank2.HitPoints = 5;
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_gun, 
                              tank2.TankBody);
                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, 
                              tank3.TankBody);
                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                              tank4.TankBody);

                  }
               }

            }

            // Checked every frame, so setDefeat is called on each pass while the condition holds.
            // A y above 480 means tank1 has fallen below the view.
            if(tank1.isDEAD || tank1.TankBody.getY() > 480) setDefeat();
            
            // Also checked every frame, so setVictory repeats while all three enemies stay dead.
            if(tank2.isDEAD && tank3.isDEAD && tank4.isDEAD) setVictory();

         }

      });

      // TRAJECT_LINE
      for (int i = 0; i < 180; i++) {
         // A pool of 180 trajectory dots, parked off-screen at (-10, -10), each with its own
         // region copy.
         Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));

         gameScene.attachChild(Aimers.get(i));
      }

      // Every 6 seconds, repeating, the living enemies fire in turn: tank2 at once, tank3 after
      // 2.5 s and tank4 after 4.5 s, all within one period. HitPoints below 4 means the tank is
      // not yet destroyed.
      gameScene.registerUpdateHandler(new TimerHandler(6, true,
            new ITimerCallback() {
               @Override
               public void onTimePassed(TimerHandler pTimerHandler) {

                  if (tank2.isAI && tank2.HitPoints < 4) {

                     enemyFire();

                  }
                  if (tank3.isAI && tank3.HitPoints < 4) {

                     // mHandler runs these off the update thread, so shoot2 and shoot3 post back
                     // to it before firing. tank2 fires directly because this timer already runs
                     // there.
                     mHandler.postDelayed(shoot2, 2500);

                  }
                  if (tank4.isAI && tank4.HitPoints < 4) {

                     mHandler.postDelayed(shoot3, 4500);
                  }

               }
            }));

      // Runs the reload path once, one second after setup.
      mHandler.postDelayed(allow2shoot, 1000);
      // The HUD is attached to the camera last, after all its children exist.
      camera.setHUD(gameHUD);

   }
	
	
	// ===========================================================
	// Inner Classes
	// ===========================================================
	private class Shuttle extends Sprite {

		/**
		 * A sprite that climbs on its own through a PhysicsHandler instead of a Box2D body, so it
		 * ignores gravity and collisions.
		 */
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public Shuttle(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Vertical speed is set again on every frame, so any other change to this handler's Y
			// velocity is overwritten on the next update. Y grows downward, so a negative value
			// moves the shuttle up; above y 250 it climbs twice as fast.
			this.mPhysicsHandler.setVelocityY(-VELOCITY_OF_SHUTTLE);
			if (getY() < 250) {
				this.mPhysicsHandler.setVelocityY(-VELOCITY_OF_SHUTTLE * 2f);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

	}
	
	/**
	 * Builds the whole level: the HUD buttons, the three tanks, the wheels, a new physics world,
	 * the collision rules and the enemy fire timer. The textures, font, gameScene, gameHUD, camera
	 * and mHandler must already exist.
	 */
	public void Map12() {
		// The single parallax layer has factor 0, so the background stays fixed whatever the
		// change rate.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0f, 0f, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(
				0, CAMERA_HEIGHT - tex_background3.getHeight(), tex_background3)));
		gameScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Both cancel buttons sit at (680, 90), hidden. Each one undoes its own mode (air strike
		// or nuke) and hides the target prompt.
		cancel2= new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isBomberMode=false;
					select_target.setVisible(false);
					EnableForBomber();
					
					break;
				default:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		cancel= new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode=false;
					select_target.setVisible(false);
					EnableForNuke();
					
					break;
				default:
					break;
				}
				// Returning true consumes the touch, so it is not passed on to what lies
				// underneath.
				return true;
			}
		};	
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);		

		skirt=new Sprite(0,0,tex_skirt);
		
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The shield can be used once: the flag is cleared and the skirt attached to
					// the scene here. The connector above then keeps it positioned.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);	
						SkirtAllowed=false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		// Tile 0 shows the power as available and tile 1 as spent. The frame is chosen from the
		// flag, so a spent power stays shown as spent.
		if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);


		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// This only arms the next shot. The release handler plays the rocket sound
					// while canShootRocket is set.
					if (RocketAllowed) {
					canShootRocket=true;
					RocketAllowed=false;
					rocket_button.setCurrentTileIndex(1);
				}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);


		nuke_button= new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();
					SoundAlarmStop();
					SoundAlarm();
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button= new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
		else bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		

		power_bar = new Sprite(20, 10, tex_bar);// Big Ball
		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_bar_ball);// Little Ball
		gameHUD.attachChild(power_shot);

		moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
					// Left drives every motor at +7 and right at -7. The signs must stay opposite,
					// and all seven must change together or the wheels fight each other.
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
					// Release stops the wheels even after the tank is destroyed; only starting is
					// gated by isDEAD.
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;
				default:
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
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;
				default:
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
		
		// Tank1
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// The anchor sits 30 px right of and 30 px above the touch-down point. Every
					// velocity below is anchor minus finger, so dragging left and down gives a
					// positive vx and a negative vy.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;

					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4,
								tex_aim);

						gameScene.attachChild(aim);

						// While aiming, the movement buttons are taken out of touch handling so
						// the tank cannot be driven mid-aim. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				}

				else if (pSceneTouchEvent.isActionMove()) {
					// The little ball's x becomes the distance from the aim anchor to the finger.
					// With the anchor at (130, 270) and the finger at (100, 310), that is sqrt(30²
					// + 40²) = 50, so power_shot moves to x 50 and keeps its y.
					power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent
							.getX()) * (px - pSceneTouchEvent.getX()))
							+ ((py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent
									.getY()))), power_shot.getY());

					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(), tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4);
						// The preview divides the drag by 1.775, but the shot on release divides
						// it by 10. A 71 px drag previews as 40 and fires at 7.1.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						
						DrawTraject(px, py, vx, vy);
					}
				}

				else if (pSceneTouchEvent.isActionUp()) {
						// With the finger 100 px left of and 50 px below the anchor, this gives vx
						// = 10 and vy = -5.
						vx = (px - pSceneTouchEvent.getX()) / 10;
							vy = (py - pSceneTouchEvent.getY()) / 10;
							System.out.println("VX =" + vx);
							System.out.println("VY =" + vy);
							// A shot fires only when the finger ends left of and below the anchor,
							// which makes the shell go up and to the right, and only while
							// canShoot is set.
							if (vx > 0 && vy < 0 && canShoot) {
								if (canShootRocket) {
									SoundRocket();
								}
								else SoundShoot();
								addBall(px, py, vx, vy);
								GunShot(tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4,
										tank1.TankBody.getY()
												- tank1.TankBody.getHeight() / 4);
								// Until allow2shoot runs, further shots are blocked and the tank
								// stops receiving touches. allow2shoot is posted 5 s after every
								// release, whether or not a shot fired.
								canShoot = false;
								Reloading.setVisible(true);
								gameScene.unregisterTouchArea(tank1.TankBody);
							}

					// REMOVE AIM OBJECTS
					if (AimLine != null) {
						// Detaching from the scene graph is deferred to the update thread, so the
						// graph is not changed while the engine walks it.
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

					// Returns the power indicator to where it started, matching power being reset
					// to 0.
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());

					power = 0;

					// Let's allow shoot again after 5s
					mHandler.postDelayed(allow2shoot, 5000);

					isAimSpanning = false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}

				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);
		

		// Shuttle
		final Shuttle shuttle = new Shuttle(600, 315, tex_nazishuttle);
		gameScene.attachChild(shuttle);

		// Tank 2
		tank2 = new Tank("Player2", new AnimatedSprite(610, 280, tile_nucleartank.deepCopy()),
				false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank2.TankBody);
		
		
		// Tank 3
		tank3 = new Tank("Player3", new AnimatedSprite(450, 210, tile_nazi_gun.deepCopy()),
				false, false, false, true);
		// tank3 starts at column 1, row 0 of its (column, row) grid.
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);


		// Objects
		final Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		final Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		final Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		final Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		final Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		final Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		final Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

		final Sprite tower = new Sprite(450, 250, tex_ground_support);
		gameScene.attachChild(tower);
		
		final Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		final Sprite sandbag = new Sprite(420, 345, tex_sandbag);
		gameScene.attachChild(sandbag);

		// Add to Scene
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		

		// PHYSICS
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),true);
		// The side walls are 2 px wide at the screen edges and start at y 360, so they only block
		// things near ground level. Above that, bodies can leave the screen sideways.
		final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		final Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
		right.setColor(0, 0, 0);

		// Zero density has no effect on static bodies. Only the elasticity and friction matter for
		// the walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
				0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody,
				wallFixtureDef);

		gameScene.attachChild(left);
		gameScene.attachChild(right);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		// Tank1
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing the tank sprite with its body, this keeps the armour skirt on the tank
		// at every physics step while it is armoured.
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

		// Tank2
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true));

		// Bodies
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


		// MOTOR
		 RevoluteJointDef MotorConfig0 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each wheel is pinned to tank1's body at its own centre, so it turns like an axle. With
		// the motor on at speed 0 and a torque limit of 30, an idle wheel resists turning, which
		// acts as a brake.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig02 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig03 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig04 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig05 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig06 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		
		 RevoluteJointDef MotorConfig07 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;


		
		 // Joints can only be made after both bodies exist. Each wheel is tied to one motor in a
		 // mixed order, which is harmless because every motor always gets the same speed.
		 motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		 motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		 motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		 motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		 motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		 motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		 motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		

		// BODY of Ground
		Body xau_body=PhysicsFactory
				.createBoxBody(mPhysicsWorld, ground,
						BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ground, xau_body, true, true));
		
		Body sandbag_body=PhysicsFactory
				.createBoxBody(mPhysicsWorld, sandbag,
						BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				sandbag, sandbag_body, true, true));
		


		// <----------------- COLLISION DETECTER ----------->

		gameScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Both are called unconditionally on every frame, before collisions are checked.
				DropNuke();
				DropBomb();
				
				// A projectile is not detached after a hit. Its sprite and body are parked at
				// (1000, 1000), far outside the 800x480 view. The flag goes back to true in the
				// same frame, so only the parked position keeps the same hit from counting again.
				if (rocket!=null && rocketCanCollide) {
				if (rocket.collidesWith(ground)) {
					rocketCanCollide=false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				rocket_body.setTransform(1000, 1000, 0);
		    				rocket.setPosition(1000,1000);
				        }	
				    });
					rocketCanCollide=true;
				}
				
				if (rocket.collidesWith(tank2.TankBody)) {
					rocketCanCollide=false;
					player2washitbyrocket=true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				rocket_body.setTransform(1000, 1000, 0);
		    				rocket.setPosition(1000,1000);
				        }	
				    });
					rocketCanCollide=true;	
					
					if (player2washitbyrocket) {
						// Rockets and bombs count as two hits on tank2, and 9 or more destroys it.
						// At 8, a rocket makes 10, and the sprite is clamped to tile 9 rather than
						// an index past the destroyed frame.
						tank2.HitPoints+=2;
						if (tank2.HitPoints>=9) {
						tank2.TankBody.setCurrentTileIndex(9);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						}
						
						else {
						tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
						player2washitbyrocket=false;
						}

					}					
				}
				
				if (rocket.collidesWith(tank3.TankBody)) {
					rocketCanCollide=false;
					player3washitbyrocket=true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				rocket_body.setTransform(1000, 1000, 0);
		    				rocket.setPosition(1000,1000);
				        }	
				    });
					rocketCanCollide=true;	
					
					// Against tank3, a rocket or bomb destroys it outright. The isDEAD guard keeps
					// the debris from being added twice.
					if (player3washitbyrocket && !tank3.isDEAD) {
						tank3.HitPoints=4;
						// This is the (column, row) form: tank3 uses column 1, rows stand for
						// damage stages, and row 4 is the destroyed frame.
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
					}
				}
				}
				
				
				if (ball!=null && ballCanCollide) {
					if (ball.collidesWith(ground)) {
						ballCanCollide=false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body.setTransform(1000, 1000, 0);
			    				ball.setPosition(1000,1000);
					        }	
					    });
						ballCanCollide=true;
					}
					if (ball.collidesWith(tank2.TankBody)) {
						ballCanCollide=false;
						player2washit=true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body.setTransform(1000, 1000, 0);
			    				ball.setPosition(1000,1000);
					        }	
					    });
						ballCanCollide=true;	
						
						if (player2washit) {
						// A plain ball adds one hit. tank2 uses single tile indices 0 to 9, with 9
						// as destroyed.
						tank2.HitPoints++;
						if (tank2.HitPoints>=9) {
						tank2.TankBody.setCurrentTileIndex(9);
						player2washit=false;
						tank2.isDEAD=true;
						}
						else {
						tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
						player2washit=false;
						}
						
					}
				}
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide=false;
						player3washit=true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body.setTransform(1000, 1000, 0);
			    				ball.setPosition(1000,1000);
					        }	
					    });
						ballCanCollide=true;	
						
						if (player3washit) {
						tank3.HitPoints++;
						// tank3 is destroyed at 4 hits, matching the row-4 frame used for rocket
						// and nuke kills.
						if (tank3.HitPoints>=4 && !tank3.isDEAD) {
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washit=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
						}
						else {
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit=false;
						}
						
					}
				}
					
				}
				
				
				if (ball2!=null && ball2CanCollide) {
					if (ball2.collidesWith(ground)) {
						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body2.setTransform(1000, 1000, 0);
			    				ball2.setPosition(1000,1000);
					        }	
					    });
						ball2CanCollide=true;
					}
					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide=false;
						player1washit=true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body2.setTransform(1000, 1000, 0);
			    				ball2.setPosition(1000,1000);
					        }	
					    });
						ball2CanCollide=true;	
						
						if (player1washit) {
							// Armour absorbs one hit without adding HitPoints and is then removed.
							// The death check below still runs on the unchanged count.
							if (tank1.isArmoured) {
								tank1.isArmoured=false;
								// remove armour sprite from scene
								mEngine.runOnUpdateThread(new Runnable() {
							        @Override
							        public void run() {
					    				skirt.detachSelf();
							        }	
							    });								
							}
							else tank1.HitPoints++;
							// tank1 uses column 0 of its tile grid and is destroyed at 4 hits,
							// like tank3.
							if (tank1.HitPoints>=4) {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit=false;
							}

						}					
					}
					
				}
				
				if (ball3!=null && ball3CanCollide) {
					if (ball3.collidesWith(ground)) {
						ball3CanCollide=false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body3.setTransform(1000, 1000, 0);
			    				ball3.setPosition(1000,1000);
					        }	
					    });
						ball3CanCollide=true;
					}
					if (ball3.collidesWith(tank1.TankBody)) {
						ball3CanCollide=false;
						player1washit=true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body3.setTransform(1000, 1000, 0);
			    				ball3.setPosition(1000,1000);
					        }	
					    });
						ball3CanCollide=true;	
						
						if (player1washit) {
							if (tank1.isArmoured) {
								tank1.isArmoured=false;
								// remove armour sprite from scene
								mEngine.runOnUpdateThread(new Runnable() {
							        @Override
							        public void run() {
					    				skirt.detachSelf();
							        }	
							    });								
							}
							else tank1.HitPoints++;
							if (tank1.HitPoints>=4) {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit=false;
							}

						}					
					}
					
				}
				
				if (ballToxic!=null && ballToxicCanCollide) {
					if (ballToxic.collidesWith(ground)) {
						ballToxicCanCollide=false;
						ToxicExplosion(ballToxic.getX()-ballToxic.getWidth()*2, ballToxic.getY()-ballToxic.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ballToxic_body.setTransform(1000, 1000, 0);
			    				ballToxic.setPosition(1000,1000);
					        }	
					    });
						ballToxicCanCollide=true;
					}
					if (ballToxic.collidesWith(tank1.TankBody)) {
						ballToxicCanCollide=false;
						player1washit=true;
						ToxicExplosion(ballToxic.getX()-ballToxic.getWidth()*2, ballToxic.getY()-ballToxic.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ballToxic_body.setTransform(1000, 1000, 0);
			    				ballToxic.setPosition(1000,1000);
					        }	
					    });
						ballToxicCanCollide=true;	
						
						if (player1washit) {
							if (tank1.isArmoured) {
								tank1.isArmoured=false;
								// remove armour sprite from scene
								mEngine.runOnUpdateThread(new Runnable() {
							        @Override
							        public void run() {
					    				skirt.detachSelf();
							        }	
							    });								
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
						}
					}
				}				
				
				if (bomb!=null && bombCanCollide) {
					if (bomb.collidesWith(ground)) {
						bombCanCollide=false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				bomb_body.setTransform(1000, 1000, 0);
			    				bomb.setPosition(1000,1000);
					        }	
					    });
						bombCanCollide=true;					
					}
					
				if (bomb.collidesWith(tank2.TankBody)) {
					bombCanCollide=false;
					player2washitbyrocket=true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				bomb_body.setTransform(1000, 1000, 0);
		    				bomb.setPosition(1000,1000);
				        }	
				    });
					bombCanCollide=true;	
					
					if (player2washitbyrocket) {
						tank2.HitPoints+=2;
						if (tank2.HitPoints>=9) {
						tank2.TankBody.setCurrentTileIndex(9);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						}
						
						else {
						tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
						player2washitbyrocket=false;
						}

					}					
				}
				
				if (bomb.collidesWith(tank3.TankBody)) {
					bombCanCollide=false;
					player3washitbyrocket=true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				bomb_body.setTransform(1000, 1000, 0);
		    				bomb.setPosition(1000,1000);
				        }	
				    });
					bombCanCollide=true;	
					
					if (player3washitbyrocket && !tank3.isDEAD) {
						tank3.HitPoints=4;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
					}
				}
				}	
				
				if (nuke!=null && nukeCanCollide) {
					// The nuke's impact point does not matter: touching the ground, tank1 or tank2
					// destroys both tank2 and tank3, and tank1 takes no damage here.
					if (nuke.collidesWith(ground) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)) {
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				nuke_body.setTransform(1000, 1000, 0);
			    				nuke.setPosition(1000,1000);
					        }	
					    });
						
						// These values match each tank's death threshold and destroyed frame: 9
						// and tile 9 for tank2, 4 and row 4 for tank3.
						tank2.HitPoints=9;
						tank2.TankBody.setCurrentTileIndex(9);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						
						tank3.HitPoints=4;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
					}
				}					
								
				// These checks run on every frame, so setDefeat and LaunchShuttle are called again
				// on each update once their condition holds.
				if (tank1.isDEAD) setDefeat();
				if (tank2.isDEAD && tank3.isDEAD) {
					LaunchShuttle();
				}
				// The shuttle starts at y 315 and rises from the moment it is attached, so victory
				// fires once its top edge passes above the screen.
				if (shuttle.getY() < 0) {
					setVictory();
				}

			}
		});
		// <----------------- END ---------------------------->

		for(int i=0;i<180;i++) {
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}		
		
		// Repeats every 6 s. tank2 fires at once and a toxic shell follows 1 s later. tank3 fires
		// 2 s later. Each tank fires only while below its death threshold (9 and 4).
		gameScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {			
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints<9) {
							enemyFire();	
							mHandler.postDelayed(shootToxic, 1000);
						}

						if (tank3.isAI && tank3.HitPoints<4) mHandler.postDelayed(shoot2, 2000);
						
					
					}
				}));	
		
		// Postpone shoot a bit
		mHandler.postDelayed(allow2shoot, 1000);			

		// The HUD is attached to the camera last, once every button and text on it exists.
		camera.setHUD(gameHUD);
	}


	public void LaunchShuttle() {
		VELOCITY_OF_SHUTTLE = 30f;
	}
	
	public void EnableForBomber() {
		gameHUD.unregisterTouchArea(cancel2);
		cancel2.setVisible(false);
		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(this.moveLeft);
		gameHUD.registerTouchArea(this.moveRight);
		gameHUD.registerTouchArea(this.skirt_button);
		gameHUD.registerTouchArea(this.rocket_button);
		gameHUD.registerTouchArea(this.nuke_button);
	}
	
	public void EnableForNuke() {
		gameHUD.unregisterTouchArea(cancel);
		cancel.setVisible(false);
		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(this.moveLeft);
		gameHUD.registerTouchArea(this.moveRight);
		gameHUD.registerTouchArea(this.skirt_button);
		gameHUD.registerTouchArea(this.rocket_button);
		gameHUD.registerTouchArea(this.bomber_button);
	}

	public void AddTargetSelector() {
		// The mode flag is set before controls are locked, so the next scene touch is read as a
		// target.
		isNukeMode = true;
		select_target.setVisible(true);
		DisableForTheNuke();
	}
	
	/**
	 * This must stay the mirror of EnableForNuke. Everything unregistered here is registered again
	 * there, and cancel is the only way out of target selection.
	 */
	public void DisableForTheNuke() {
		gameHUD.registerTouchArea(cancel);
		cancel.setVisible(true);
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(this.moveLeft);
		gameHUD.unregisterTouchArea(this.moveRight);
		gameHUD.unregisterTouchArea(this.skirt_button);
		gameHUD.unregisterTouchArea(this.rocket_button);
		gameHUD.unregisterTouchArea(this.bomber_button);
	}

	public void AddTargetSelectorBomber() {
		isBomberMode = true;
		select_target.setVisible(true);
		DisableForBomber();
	}	

	/**
	 * This must stay the mirror of EnableForBomber, with cancel2 as the way out.
	 */
	public void DisableForBomber() {
		gameHUD.registerTouchArea(cancel2);
		cancel2.setVisible(true);
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(this.moveLeft);
		gameHUD.unregisterTouchArea(this.moveRight);
		gameHUD.unregisterTouchArea(this.skirt_button);
		gameHUD.unregisterTouchArea(this.rocket_button);
		gameHUD.unregisterTouchArea(this.nuke_button);
	}
	
	public void addBall(final float pX, final float pY, final float velX, final float velY) {
		// A pending rocket takes precedence over the ball. The flag is consumed, so one rocket
		// goes per grant. Unlike balls, each rocket gets a new body.
		if (canShootRocket) {
			rocket = new PixelPerfectSprite(pX, pY, tex_rocket);
			rocket.registerEntityModifier(new RotationModifier(0.1f,0,(float)(Math.atan(velY/velX)*114.59155902616465)));
			rocket_body = createBoxHalf(this.mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			rocket_body.setBullet(true);
			rocket_body.setLinearVelocity(new Vector2(velX, velY));
			rocket_body.setSleepingAllowed(true);
			// The user-data tag is the only marker on the body naming its kind. The enemy balls
			// are given none.
			rocket_body.setUserData("rocket");

			gameScene.attachChild(rocket);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket, rocket_body, true, true));
			
			canShootRocket = false;
		}
		
		
		else if (shootonemade == false) {
			// Fire the ball and initialize it
			ball = new PixelPerfectSprite(pX, pY, tex_ball);
			// 114.59155902616465 is 2 × 180/π, so the sprite turns to twice the launch angle in
			// degrees. For example, velX = -5 and velY = -5 give atan(1) = π/4, so it turns 90°.
			// If velX is 0, atan gives ±π/2 and the turn is ±180°.
			ball.registerEntityModifier(new RotationModifier(0.1f,0,(float)(Math.atan(velY/velX)*114.59155902616465)));
			ball_body = createBoxHalf(this.mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ball_body.setBullet(true);
			ball_body.setUserData("ball");

			gameScene.attachChild(ball);

			ball_body.setSleepingAllowed(true);
			ball_body.setLinearVelocity(new Vector2(velX, velY));
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, ball_body, true, true));
			// After the first shot the same sprite and body are reused. Firing again while it is
			// in flight moves that shot back to the muzzle, so only one player ball exists at a
			// time.
			shootonemade = true;
			
		} else {
			// Use the previous ball and re-initialize it
			ball.setPosition(pX, pY);
			// The physics body takes metres, so pixels are divided by 32 (AndEngine's default
			// pixel-to-metre ratio). For example, x = 320 px becomes 10 m. The angle is reset to
			// 0.
			ball_body.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ball_body.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	public void GunShot(float px, float py) {
		// deepCopy gives each effect its own tile region, so overlapping animations do not advance
		// each other's frames.
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_gunshot.deepCopy());

		gameScene.attachChild(gun_shot);
		// 50 ms per frame. The sprite is removed after 1200 ms whatever the frame count.
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
				// The handler fires on its own thread. The detach is passed to the engine's update
				// thread so the scene graph is changed only there.
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		// mHandler must already exist before any effect is spawned.
		mHandler.postDelayed(removeBattle, 1200);
	}

	public void RockExplosion(float px, float py) {
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_rock_explosion.deepCopy());
		gun_shot.setScale(1.4f);
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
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

	public void GooExplosion(float px, float py) {
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_goo_explosion.deepCopy());
		gun_shot.setScale(1.4f);
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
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

	public void enemyToxicFire() {

		// The toxic shot fires only while tank2 has fewer than 9 hit points and the player tank is
		// alive.
		if (!tank1.isDEAD && tank2.HitPoints < 9) {
			// nextInt(11) + nextFloat() lies in [0, 11). This gives vx2 in (-14, -3] and vy2 in
			// (-13, -2]. Shots always head toward smaller x and y, and velX is never 0 for the
			// angle math.
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			// px2/py2/vx2/vy2 are shared by every enemy fire method, and each call overwrites
			// them.
			px2 = tank2.TankBody.getX()-10;
			py2 = tank2.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addToxicBall(px2, py2, vx2, vy2);

			// The muzzle flash is offset a quarter of the tank's size up and left of its origin.
			GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4f,tank2.TankBody.getY()-tank2.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}

	public void enemy2Fire() {

		// This tank fires only below 4 hit points.
		if (!tank1.isDEAD && tank3.HitPoints < 4) {
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			px2 = tank3.TankBody.getX()-10;
			py2 = tank3.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addBall3(px2, py2, vx2, vy2);

			GunShot(tank3.TankBody.getX()-tank3.TankBody.getWidth()/4f,tank3.TankBody.getY()-tank3.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}
	
	public void enemy3Fire() {

		if (!tank1.isDEAD && tank4.HitPoints < 4) {
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			px2 = tank4.TankBody.getX()-10;
			py2 = tank4.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addBall4(px2, py2, vx2, vy2);

			GunShot(tank4.TankBody.getX()-tank4.TankBody.getWidth()/4f,tank4.TankBody.getY()-tank4.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}

	public void DropNuke() {
		if (canDropNuke && !alreadyNuked) {
			addNuke(NukeCoordTarget, 30);
			canDropNuke = false;
			// alreadyNuked must be set after addNuke. addNuke spawns only while it is still false,
			// so setting it first would drop nothing.
			alreadyNuked = true;
		}
	}

	public void addNuke(final float px, final float py) {
		if (!alreadyNuked) {
			SoundNukeFall();
			// The nuke spawns 20 px right of the target x. DropNuke passes y = 30.
			nuke = new PixelPerfectSprite(20 + px, py, this.tex_nuke);
			nuke_body = createBoxHalf(this.mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			gameScene.attachChild(nuke);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(nuke, nuke_body, true, true));
		}
		// The stored count defaults to 3 when the key is absent, so the first commit stores 2.
		// commit() writes synchronously before returning.
		int newnumber = 0;
		int NukesLeftNumber = NukesLeft.getInt("NukesLeft",3);
		newnumber = NukesLeftNumber - 1;
		NukesLeftEditor.putInt("NukesLeft", newnumber);
		NukesLeftEditor.commit();

	}

	public void DropBomb() {
		if (canDropBomb && !alreadyBomb) {
			addBomb(BomberCoordTarget, 30);
			canDropBomb = false;
			// Same order as DropNuke: addBomb checks alreadyBomb, so the flag is set only after
			// the bomb exists.
			alreadyBomb = true;
		}
	}

	public void addBomb(final float px, final float py) {
		if (!alreadyBomb) {
			bomb = new PixelPerfectSprite(20 + px, py, this.tex_bomb);
			bomb_body = createBoxHalf(this.mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			gameScene.attachChild(bomb);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bomb, bomb_body, true, true));
		}
	}

	public void enemyFire() {

		if (!tank1.isDEAD) {
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			px2 = tank2.TankBody.getX()-10;
			py2 = tank2.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addBall2(px2, py2, vx2, vy2);

			GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4f,tank2.TankBody.getY()-tank2.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}

	public void addBall2(final float pX, final float pY, final float velX, final float velY) {

		if (shoottwomade == false) {
			// Fire the ball and initialize it
			ball2 = new PixelPerfectSprite(pX, pY, tex_ball);
			ball2.registerEntityModifier(new RotationModifier(0.1f,0,(float)(114.59155902616465 * Math.atan(velY/velX))));
			ball_body2 = createBoxHalf(this.mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ball_body2.setBullet(true);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
			ball_body2.setSleepingAllowed(true);

			gameScene.attachChild(ball2);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball2, ball_body2, true, true));
			// Only one tank2 ball exists. A new shot relocates the previous one.
			shoottwomade = true;

		} else {
			// Use the previous ball and re-initialize it
			ball2.setPosition(pX, pY);
			ball_body2.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	public void addToxicBall(final float pX, final float pY, final float velX, final float velY) {

		if (shootToxicmade == false) {
			// Fire the ball and initialize it
			ballToxic = new Sprite(pX, pY, tex_ball_toxic);
			ballToxic.registerEntityModifier(new RotationModifier(0.1f,0,(float)(114.59155902616465 * Math.atan(velY/velX))));
			ballToxic_body = createBoxHalf(this.mPhysicsWorld, ballToxic, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ballToxic_body.setBullet(true);
			ballToxic_body.setLinearVelocity(new Vector2(velX, velY));
			ballToxic_body.setSleepingAllowed(true);

			gameScene.attachChild(ballToxic);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ballToxic, ballToxic_body, true, true));
			shootToxicmade = true;

		} else {
			// Use the previous ball and re-initialize it
			ballToxic.setPosition(pX, pY);
			ballToxic_body.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ballToxic_body.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	public void addBall3(final float pX, final float pY, final float velX, final float velY) {

		if (shootthirdmade == false) {
			// Fire the ball and initialize it
			ball3 = new PixelPerfectSprite(pX, pY, tex_ball);
			ball3.registerEntityModifier(new RotationModifier(0.1f,0,(float)(114.59155902616465 * Math.atan(velY/velX))));
			ball_body3 = createBoxHalf(this.mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ball_body3.setBullet(true);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
			ball_body3.setSleepingAllowed(true);

			gameScene.attachChild(ball3);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball3, ball_body3, true, true));
			shootthirdmade = true;

		} else {
			// Use the previous ball and re-initialize it
			ball3.setPosition(pX, pY);
			ball_body3.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	/**
	 * Only one ball4 sprite and body ever exist. The first call builds them, and later calls move
	 * the same body and give it a new velocity.
	 */
	public void addBall4(float pX, float pY, float velX, float velY)
	{ 
		if (shootforthmade == false) {
	        ball4 = new PixelPerfectSprite(pX, pY, tex_ball);
	    	ball4.registerEntityModifier(new RotationModifier(0.1f,0,(float) ((360/Math.PI)*(Math.atan(velY/velX)))));
	        ball_body4 = createBoxHalf(this.mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	        // Bullet mode keeps a fast ball from passing through thin bodies between steps.
	        ball_body4.setBullet(true);
	    	ball_body4.setLinearVelocity(new Vector2(velX, velY));	  
	    	ball_body4.setSleepingAllowed(true);

	        this.gameScene.attachChild(ball4);
	        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball4, ball_body4, true, true));
	        shootforthmade = true;           
		} else {
	        ball4.setPosition(pX, pY);
	        // Box2D works in metres, so pixels are divided by 32. Setting the transform also
	        // resets the body's angle to 0.
	        ball_body4.setTransform(new Vector2(pX / 32, pY / 32), 0);
	    	ball_body4.setLinearVelocity(new Vector2(velX, velY));        
		}
	}
	
	/**
	 * The bomber flies right at DEMO_VELOCITY. Its own update handler sets the drop and removal
	 * flags.
	 */
	public void AddBomber(float px, float py) {
		SoundBomber();
		PlaneBomber = new SpriteBomber(px,py,tex_bomber_good);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneBomber);
		PlaneBomber.registerUpdateHandler(physicsHandler); 
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		this.gameScene.attachChild(this.PlaneBomber);
	}

	public void AddPlane(float px, float py) {
		SoundPlane();
		PlaneNuker = new SpritePlane(px,py,tex_plane);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneNuker);
		PlaneNuker.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		this.gameScene.attachChild(this.PlaneNuker);
	}
	
	/**
	 * Plays at 50 ms per frame and is removed after 1200 ms.
	 */
	public void ShotExplosion(float px, float py) {
		final AnimatedSprite shot_explosion = new AnimatedSprite(px, py, tile_shot_explosion);	
		this.gameScene.attachChild(shot_explosion);   				
		shot_explosion.animate(50);
		Runnable removeBattle = new Runnable() {
			public void run() {
				// The delayed task runs on the Android handler's thread. Detaching is passed to
				// the engine's update thread so the scene is not changed during an update.
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {
						shot_explosion.stopAnimation();
						shot_explosion.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed (removeBattle, 1200);
	}
	
	/**
	 * Adds wreck sprites whose tile depends on the texture, plus a burning flame. The tank
	 * argument only sets where the flame goes.
	 */
	public void putTankDebri(float px, float py, TiledTextureRegion mTexture, final AnimatedSprite tank) {
		if (mTexture.getTexture() == tile_nazi_tank) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py, tile_nazi_tank.deepCopy());			    				
			tank_debri.setCurrentTileIndex(1, 4);
			this.gameScene.attachChild(tank_debri);
		}

		if (mTexture.getTexture() == tile_usa_tank) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py, tile_usa_tank.deepCopy());			    				
			tank_debri.setCurrentTileIndex(0, 4);
			this.gameScene.attachChild(tank_debri);
		}

		if (mTexture.getTexture() == tile_nazi_tank) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py, tile_nazi_tank.deepCopy());			    				
			tank_debri.setCurrentTileIndex(1, 4);
			this.gameScene.attachChild(tank_debri);
		}

		// The flame sits 35 px right of and 35 px above the tank's position and is drawn at 1.5
		// times its size.
		final AnimatedSprite flame = new AnimatedSprite(tank.getX()+35, tank.getY()-35, tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);
		this.gameScene.attachChild(flame);
	}
		
    private Body createBoxHalf( final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
	    // The half-extents are in metres. A 64x32 sprite gives halfWidth 1 and halfHeight 0.5.
	    final float halfWidth = pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
	    final float halfHeight = pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
	
	    final float top = -halfHeight;
	    final float bottom = halfHeight;
	    final float left = -halfWidth;
	    final float right = halfWidth;
	    
	    // Box of half the sprite's size, centred on it
	    final Vector2[] VERTICES = { new Vector2(left/2, top/2), new Vector2(right/2, top/2), new Vector2(right/2, bottom/2), new Vector2(left/2, bottom/2) }; 
	    
	    // Continuing the 64x32 example, the vertices are at ±0.5 and ±0.25 m. That makes a 1 x 0.5
	    // m box, which is 32x16 px.
	    return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, VERTICES, pBodyType, pFixtureDef);
	}	
	
	/**
	 * The first call stops all seven motors and schedules the defeat screen at 2.5 s and the exit
	 * at 8 s. Later calls do nothing.
	 */
	public void setDefeat() {
		if (isDefeat == false) {
			
			motor1.setMotorSpeed(0);
			motor2.setMotorSpeed(0);
			motor3.setMotorSpeed(0);
			motor4.setMotorSpeed(0);
			motor5.setMotorSpeed(0);
			motor6.setMotorSpeed(0);
			motor7.setMotorSpeed(0);
			
			mHandler.postDelayed (defeat, 2500);
			mHandler.postDelayed (exitGame, 8000);	
		}
		
		// Setting both flags means whichever of defeat or victory comes first wins. A later
		// setVictory then records no stars.
		isDefeat = true;
		isVictory = true;
	}

	
	/**
	 * The first call shows the victory screen after 2.5 s, saves the star rating for the current
	 * level and unlocks the next level.
	 */
	public void setVictory() {
		if (isVictory == false) {
			mHandler.postDelayed (victory, 2500);
			
			// Stars come from the tank's remaining HitPoints: 0 gives 3 stars, 1 gives 2, and 2 to
			// 4 give 1. Any other value leaves the stored star count unchanged, but the commit
			// still runs.
			if (Level == 49) { 
				if (tank1.HitPoints == 0) {
					Level49StarEditor.putInt("Stars49", 3);
				}
				if (tank1.HitPoints == 1) {
					Level49StarEditor.putInt("Stars49", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level49StarEditor.putInt("Stars49", 1);
				}
				Level49StarEditor.commit();
				
				Level50AllowEditor.putBoolean("Allow50", true); 
				Level50AllowEditor.commit();	
			}
			
			if (Level == 50) { 
				if (tank1.HitPoints == 0) {
					Level50StarEditor.putInt("Stars50", 3);
				}
				if (tank1.HitPoints == 1) {
					Level50StarEditor.putInt("Stars50", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level50StarEditor.putInt("Stars50", 1);
				}
				Level50StarEditor.commit();
				
				Level51AllowEditor.putBoolean("Allow51", true); 
				Level51AllowEditor.commit();	
			}
			
			if (Level == 51) { 
				if (tank1.HitPoints == 0) {
					Level51StarEditor.putInt("Stars51", 3);
				}
				if (tank1.HitPoints == 1) {
					Level51StarEditor.putInt("Stars51", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level51StarEditor.putInt("Stars51", 1);
				}
				Level51StarEditor.commit();
				
				Level52AllowEditor.putBoolean("Allow52", true); 
				Level52AllowEditor.commit();	
			}
			
			if (Level == 52) { 
				if (tank1.HitPoints == 0) {
					Level52StarEditor.putInt("Stars52", 3);
				}
				if (tank1.HitPoints == 1) {
					Level52StarEditor.putInt("Stars52", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level52StarEditor.putInt("Stars52", 1);
				}
				Level52StarEditor.commit();
				
				Level53AllowEditor.putBoolean("Allow53", true); 
				Level53AllowEditor.commit();	
			}
			
			
			if (Level == 53) { 
				if (tank1.HitPoints == 0) {
					Level53StarEditor.putInt("Stars53", 3);
				}
				if (tank1.HitPoints == 1) {
					Level53StarEditor.putInt("Stars53", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level53StarEditor.putInt("Stars53", 1);
				}
				Level53StarEditor.commit();		
				Level54AllowEditor.putBoolean("Allow54", true); 
				Level54AllowEditor.commit();	
			}			
			

			if (Level == 54) { 
				if (tank1.HitPoints == 0) {
					Level54StarEditor.putInt("Stars54", 3);
				}
				if (tank1.HitPoints == 1) {
					Level54StarEditor.putInt("Stars54", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level54StarEditor.putInt("Stars54", 1);
				}
				Level54StarEditor.commit();		
				Level55AllowEditor.putBoolean("Allow55", true); 
				Level55AllowEditor.commit();	
			}			
			

			if (Level == 55) { 
				if (tank1.HitPoints == 0) {
					Level55StarEditor.putInt("Stars55", 3);
				}
				if (tank1.HitPoints == 1) {
					Level55StarEditor.putInt("Stars55", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level55StarEditor.putInt("Stars55", 1);
				}
				Level55StarEditor.commit();		
				Level56AllowEditor.putBoolean("Allow56", true); 
				Level56AllowEditor.commit();	
			}			
			
			if (Level == 56) { 
				if (tank1.HitPoints == 0) {
					Level56StarEditor.putInt("Stars56", 3);
				}
				if (tank1.HitPoints == 1) {
					Level56StarEditor.putInt("Stars56", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level56StarEditor.putInt("Stars56", 1);
				}
				Level56StarEditor.commit();		
				Level57AllowEditor.putBoolean("Allow57", true); 
				Level57AllowEditor.commit();	
			}	
			
			if (Level == 57) { 
				if (tank1.HitPoints == 0) {
					Level57StarEditor.putInt("Stars57", 3);
				}
				if (tank1.HitPoints == 1) {
					Level57StarEditor.putInt("Stars57", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level57StarEditor.putInt("Stars57", 1);
				}
				Level57StarEditor.commit();		
				Level58AllowEditor.putBoolean("Allow58", true); 
				Level58AllowEditor.commit();	
			}	
			
			if (Level == 58) { 
				if (tank1.HitPoints == 0) {
					Level58StarEditor.putInt("Stars58", 3);
				}
				if (tank1.HitPoints == 1) {
					Level58StarEditor.putInt("Stars58", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level58StarEditor.putInt("Stars58", 1);
				}
				Level58StarEditor.commit();		
				Level59AllowEditor.putBoolean("Allow59", true); 
				Level59AllowEditor.commit();	
			}	
			
			if (Level == 59) { 
				if (tank1.HitPoints == 0) {
					Level59StarEditor.putInt("Stars59", 3);
				}
				if (tank1.HitPoints == 1) {
					Level59StarEditor.putInt("Stars59", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level59StarEditor.putInt("Stars59", 1);
				}
				Level59StarEditor.commit();		
				Level60AllowEditor.putBoolean("Allow60", true); 
				Level60AllowEditor.commit();	
			}	
			
			// Level 60 unlocks nothing further.
			if (Level == 60) { 
				if (tank1.HitPoints == 0) {
					Level60StarEditor.putInt("Stars60", 3);
				}
				if (tank1.HitPoints == 1) {
					Level60StarEditor.putInt("Stars60", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level60StarEditor.putInt("Stars60", 1);
				}
				Level60StarEditor.commit();
			}	//last level
		}
		
		// Setting isDefeat as well keeps a later setDefeat from stopping the motors or showing the
		// defeat screen.
		isVictory = true;
		isDefeat = true;
		
		// This is outside the guard, so every call schedules another exit 8 s later.
		mHandler.postDelayed (exitGame, 8000);
	}

    private Body ground2(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // Box2D works in meters: pixels are divided by 32 and halved to get half-extents around
        // the sprite centre. A 128x64 sprite gives (-2,-0.5), (-1.5,-0.5), (2,1), (-2,1).
        final float width = pShape.getWidthScaled() * 0.5f / 32;
        final float height = pShape.getHeightScaled() * 0.5f / 32;

        final float topY = -height;
        final float bottomY = +height;
        final float leftX = -width;
        final float rightX = +width;
        final Vector2[] vertices = {
                new Vector2(leftX, topY / 2),
                new Vector2((leftX + (leftX/2))/2, topY / 2),
                new Vector2(rightX, bottomY),
                new Vector2(leftX, bottomY)};

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
    }


    private Body sandbag2climb(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // The vertices form a right triangle rising toward the right edge. A 64x64 sprite gives
        // (-1,1), (1,-1), (1,1).
        final float width = pShape.getWidthScaled() * 0.5f / 32;
        final float height = pShape.getHeightScaled() * 0.5f / 32;

        final float topY = -height;
        final float bottomY = +height;
        final float leftX = -width;
        final float rightX = +width;
        final Vector2[] vertices = {
                new Vector2(leftX, bottomY),
                new Vector2(rightX, topY),
                new Vector2(rightX, bottomY)};

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
    }



    public void BombExplosion(final float pX, final float pY){

        final AnimatedSprite bomb_explosion = new AnimatedSprite(pX,(pY), tile_bomb_explosion);
        bomb_explosion.setScale(1.5f);
        gameScene.attachChild(bomb_explosion);
        bomb_explosion.animate(80);

        Runnable removeBattle = new Runnable() {
            @Override
            public void run() {
                // The Handler callback does not run on the engine's update thread. The detach is
                // passed to that thread so the scene graph is changed between updates.
                mEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        bomb_explosion.stopAnimation();
                        bomb_explosion.detachSelf();
                    }
                });
            }
        };
        // The explosion is removed after 1.3 s, whatever the animation is doing at that moment. At
        // 80 ms per frame, that is about 16 frames.
        mHandler.postDelayed(removeBattle, 1300);
    }

    public void ToxicExplosion(final float pX, final float pY){

        final AnimatedSprite bomb_explosion = new AnimatedSprite(pX,(pY), tile_toxic_explosion);
        bomb_explosion.setScale(1.5f);
        gameScene.attachChild(bomb_explosion);
        bomb_explosion.animate(80);

        Runnable removeBattle = new Runnable() {
            @Override
            public void run() {
                mEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        bomb_explosion.stopAnimation();
                        bomb_explosion.detachSelf();
                    }
                });
            }
        };
        mHandler.postDelayed(removeBattle, 1300);
    }

    public void NukeExplosion(final float pX, final float pY){

        final AnimatedSprite nuke_explosion = new AnimatedSprite(pX,(pY), tile_nuke_explosion);
        nuke_explosion.setScale(3.0f);
        gameScene.attachChild(nuke_explosion);
        nuke_explosion.animate(80);

        Runnable removeBattle = new Runnable() {
            @Override
            public void run() {
                mEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        nuke_explosion.stopAnimation();
                        nuke_explosion.detachSelf();
                    }
                });
            }
        };
        // The larger nuke explosion stays for 1.8 s.
        mHandler.postDelayed(removeBattle, 1800);
    }

    public void DropEnemyBomb() {

        // One trigger drops one bomb, at the tank's current x and y 40. The flag is cleared so the
        // next frame does not drop again.
        if(canEnemyDropBomb){
            addEnemyBomb((tank1.TankBody.getX()), 40);
            canEnemyDropBomb = false;}
    }

    public void addEnemyBomb(final float pX, final float pY) {

        // Only one enemy bomb ever exists. Later drops move the same sprite and body instead of
        // creating new ones. Only the first creation clears both drop flags.
        if (enemybomb!=null){

            enemybomb.setPosition(pX+20, pY);
            enemybomb_body.setTransform(new Vector2(pX/ 32, pY/ 32), 0);
            // A nonzero velocity, however tiny, makes Box2D wake a body that was allowed to sleep,
            // so a reused bomb falls again instead of hanging where it was moved. It also clears
            // any speed left over from the previous drop.
            enemybomb_body.setLinearVelocity(new Vector2(0,0.000001f));

        } else {

            enemybomb = new PixelPerfectSprite(pX+20, pY, tex_bomb);
            enemybomb_body = ( createBoxHalf(mPhysicsWorld, enemybomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF));
            gameScene.attachChild(enemybomb);

            // Both flags are true, so the sprite follows the body's position and rotation.
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemybomb, enemybomb_body, true, true));
            enemybomb_body.setSleepingAllowed(true);

            canEnemyDropBomb = false;
            canEnemyDropBombAgain = false;
        }
    }

    public void AddEnemyBomber(float pX, float pY){

        SoundBomber();

        PlaneEnemyBomber = new SpriteBomberEnemy(pX, pY, tex_bomber_evil);
        PhysicsHandler physicsHandler = new PhysicsHandler(PlaneEnemyBomber);
        PlaneEnemyBomber.registerUpdateHandler(physicsHandler);
        physicsHandler.setVelocity(-DEMO_VELOCITY, 0);
        gameScene.attachChild(PlaneEnemyBomber);
    }


    // ===========================================================
    // Various internal methods
    // ===========================================================
    /*
	 * Обробник для клавіш телефона. Ми хочемо вийти, якщо
	 * користувач торкнеться кнопки НАЗАД
	 */
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // BACK is consumed so the default handling does not finish the activity. Leaving the game
        // goes through exitGame on the handler.
        if (pKeyCode == KeyEvent.KEYCODE_BACK
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            mHandler.post(exitGame);
            return true;
        } else {
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }

    @Override
    public void onLoadComplete() {
    }

    /////////////////////////////////////Sounds ////////////////////////////////////////////////

    public void SoundShoot() {
        // The default is true, so sound plays until the "Audio" preference is written as false.
        if (Audio.getBoolean("Audio", true)) {
            sound_tank_shoot.play();
        }
    }

    public void SoundExplosion() {
        if (Audio.getBoolean("Audio", true)) {
            sound_explosion.play();
        }
    }

    public void SoundNukeExplosion() {
        if (Audio.getBoolean("Audio", true)) {
            // The falling sound is stopped first, so it does not overlap the blast.
            sound_nuke_fall.stop();
            sound_nuke_explosion.play();
        }
    }

    public void SoundNukeFall() {
        if (Audio.getBoolean("Audio", true)) {
            sound_nuke_fall.play();
        }
    }

    public void SoundPlane() {
        if (Audio.getBoolean("Audio", true)) {
            sound_plane.play();
        }
    }

    public void SoundAlarm() {
        if (Audio.getBoolean("Audio", true)) {
            // The alarm loops until SoundAlarmStop is called.
            sound_alarm.setLooping(true);
            sound_alarm.play();
        }
    }

    public void SoundAlarmStop() {
        if (Audio.getBoolean("Audio", true)) {
            sound_alarm.stop();
        }
    }

    public void SoundPutArmour() {
        if (Audio.getBoolean("Audio", true)) {
            sound_put_armour.play();
        }
    }

    public void SoundBomber() {
        if (Audio.getBoolean("Audio", true)) {
            sound_bomber.play();
        }
    }

    public void SoundBossBomber() {
        if (Audio.getBoolean("Audio", true)) {
            // The boss bomber reuses the plane sound.
            sound_plane.play();
        }
    }

    public void SoundRocket() {
        if (Audio.getBoolean("Audio", true)) {
            sound_rocket.play();
        }
    }

    public void SoundWin() {
        if (Audio.getBoolean("Audio", true)) {
            sound_win.play();
        }
    }

    public void SoundDefeat() {
        if (Audio.getBoolean("Audio", true)) {
            sound_defeat.play();
        }
    }


    public void MusicMineRock() {
        if (Audio.getBoolean("Audio", true)) {
            mine_rock.play();
        }
    }

    public void MusicMiner() {
        if (Audio.getBoolean("Audio", true)) {
            miner_sound.play();
        }

    }

    public void MusicNuclearWind() {
        if (Audio.getBoolean("Audio", true)) {
            nuclear_wind.play();
        }
    }

    public void MusicNuclearAlarm() {
        if (Audio.getBoolean("Audio", true)) {
            nuclear_alarm.play();
        }
    }

    public void MusicGota() {
        if (Audio.getBoolean("Audio", true)) {
            gota.play();
        }
    }

    //////////////////////////////Вичисление траектории///////////////////////////////

    public Vector2 CalculteTraject(float px, float py, float vx, float vy, float time) {

        float g = 9.80665f;

        Vector2 vector_velocity = new Vector2(vx, vy);
        Vector2 vector_start_position = new Vector2(px, py);

        // Position follows p + v*t + g*t^2/2. The gravity term is added because y grows downward
        // on screen. Example: p=(0,0), v=(10,-20), t=2 gives (20, -20.39).
        Vector2 vector_result = new Vector2(vector_velocity.x * time + vector_start_position.x,
                (g * time * time) / 2 + vector_velocity.y * time + vector_start_position.y);


        return vector_result;
    }


    public void DrawTraject(float px, float py, float vx, float vy) {

        // Aimers must hold at least 60 sprites. Point i is placed at time i, in whole-second steps
        // starting at the launch point.
        for (int i = 0; i < 60; i++) {

            float t = (float) i;

            Vector2 vector_result = CalculteTraject(px, py, vx, vy, t);
            Aimers.get(i).setPosition(vector_result.x, vector_result.y);

        }
    }

    private class SpriteBomberEnemy extends Sprite {

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);


        public SpriteBomberEnemy(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {


            float target2bomb = tank1.TankBody.getX();

            if(this.mX > 1200){
                mPhysicsHandler.setVelocityX(-DEMO_VELOCITY);
            }

            // The two flags make a one-shot trigger: the bomb is armed once per pass, when the
            // plane's x reaches the tank's x. It is armed again only after the plane wraps around.
            if (this.mX <= (target2bomb) && canEnemyDropBombAgain) {

                canEnemyDropBomb = true;
                canEnemyDropBombAgain = false;
            }


            // Once the plane is more than half a camera width (400 px) past the left edge, it
            // respawns at x 1400, y 50 and may bomb again.
            if (this.mX < (0-CAMERA_WIDTH/2)) {
                this.setPosition(1400, 50);
                canEnemyDropBombAgain = true;
            }


            super.onManagedUpdate(pSecondsElapsed);
        }
    }

    private class RockSprite extends Sprite {

        protected static final int getWeight = 0;

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

        public RockSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            // Fall speed is reapplied every frame from VELOCITY_OF_ROCK, 120 px/s by default.
            mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK);

            // Past y 480 the rock respawns above the screen at one of three heights, keeping its
            // x. This staggers the rocks' return times.
            if (this.mY > 480) {

                int rockSpawnpoint = rand.nextInt(3);

                if (rockSpawnpoint == 0) {
                    super.setPosition(super.getX(), -100);
                }

                if (rockSpawnpoint == 1) {
                    super.setPosition(super.getX(), -400);
                }

                if (rockSpawnpoint == 2) {
                    super.setPosition(super.getX(), -700);
                }

            }

            super.onManagedUpdate(pSecondsElapsed);

        }
    }


    private class GooDropSprite extends Sprite {

        protected static final int getWeight = 0;

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

        public GooDropSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            // Drops fall at 1.5 times the rock speed: 180 px/s by default.
            mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK * 1.5f);

            // Past y 800 a drop respawns at -400, -1400 or -2000, keeping its x.
            if (this.mY > 800) {

                int rockSpawnpoint = rand.nextInt(3);

                if (rockSpawnpoint == 0) {
                    super.setPosition(super.getX(), -400);
                }

                if (rockSpawnpoint == 1) {
                    super.setPosition(super.getX(), -1400);
                }

                if (rockSpawnpoint == 2) {
                    super.setPosition(super.getX(), -2000);
                }

            }

            super.onManagedUpdate(pSecondsElapsed);

        }
    }

    @Override
    protected int getLayoutID() {
        // LayoutGameActivity inflates this layout and looks up the render surface by the id below.
        return R.layout.activity_tank;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutexample_rendersurfaceview;
    }
}
