package com.belriro.tanks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity for the levels 25 to 36. It listens to the accelerometer and to scene touches, and
 * keeps one preference file of stars and one of unlock flags per level.
 */
public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	TextureRegion tiled_background_mid;
	TextureRegion tiled_background;
	TextureRegion tiled_background2;
	TextureRegion tiled_background3;
	TextureRegion tiled_background4;
	TextureRegion tiled_background5;
	TextureRegion tiled_background6;
	TextureRegion tiled_background7;
	TextureRegion tiled_background8;
	TextureRegion tiled_background9;
	TextureRegion tiled_background10;
	TextureRegion tiled_background11;
	TextureRegion tiled_background12;

	SmoothCamera camera;
	
	AnimatedSprite wheel1;
	Body wheel1_body;
	AnimatedSprite wheel2;
	Body wheel2_body;
	AnimatedSprite wheel3;
	Body wheel3_body;
	AnimatedSprite wheel4;
	Body wheel4_body;
	AnimatedSprite wheel5;
	Body wheel5_body;
	AnimatedSprite wheel6;
	Body wheel6_body;
	AnimatedSprite wheel7;
	Body wheel7_body;
	AnimatedSprite wheel8;
	Body wheel8_body;
	Sub train1;
	AnimatedSprite xau;
	Body xau_body;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;

	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_xau;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_tank3;
	TiledTextureRegion tiled_tank4;
	TiledTextureRegion tiled_tank5;
	TiledTextureRegion tiled_tank6;
	
	TiledTextureRegion tile_shot_explosion;
	TiledTextureRegion tile_ground1;
	TiledTextureRegion tile_grass;
	TiledTextureRegion tile_gun_shot;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tile_subgun;
	TiledTextureRegion tile_sub;
	
	TiledTextureRegion tiled_subwing;
	TiledTextureRegion tile_bomb_explosion;


	Random rand = new Random();
	ArrayList<Sprite> Aimers = new ArrayList<>();
	Tank tank1;
	Tank tank2;

	Scene gameplayScene;

	boolean shootonemade = false;
	boolean shoottwomade = false;
	boolean shootthirdmade = false;
	boolean shootforthmade = false;

	/**
	 * Every dead flag starts true.
	 */
	boolean dead1 = true;
	boolean dead2 = true;
	boolean dead3 = true;
	boolean dead4 = true;
	boolean dead5 = true;

	boolean isVictory = false;
	boolean isDefeat = false;

	int Level;

	TextureRegion tex_victory;
	TextureRegion tex_defeat;


	boolean canShoot = true;

	boolean is2Remove = false;

	boolean is2Remove2 = false;

	boolean is2Remove3 = false;

	boolean is2Remove4 = false;
	
	boolean bosstankwashit = false;
	boolean bosstankwashitbyrocket = false;
	boolean subwashit = false;
	boolean subwingwashit = false;
	boolean bunkerwashit = false;
	TiledTextureRegion tiled_AT_gun;


	HUD gameHUD;

	TiledTextureRegion tile_quicksand;


	TiledTextureRegion tile_moveLeft;

	TiledTextureRegion tile_moveRight;


	boolean AIcanShoot = true;
	boolean AI2canShoot = true;

	boolean player1washit=false;
	boolean player1washitbyrocket=false;
	boolean player1washitbymine=false;
	boolean player2washit=false;
	boolean player2washitbyrocket=false;
	boolean player3washit=false;
	boolean player3washitbyrocket=false;
	boolean player4washit=false;
	boolean player4washitbyrocket=false;

	boolean is2RemoveRocket = false;

	boolean is2RemovePlane = false;

	boolean is2RemoveBomber = false;

	boolean is2RemoveNuke = false;

	boolean is2RemoveBomb = false;

	boolean is2RemoveEnemyRocket = false;

	boolean is2RemoveMine1 = false;

	boolean is2RemoveMine2 = false;

	boolean is2RemoveEnemyBomb = false;

	boolean isAimSpanning = false;
	

	boolean SkirtAllowed = true;


	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_skirt_button;


	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean canDropNuke = false;
	boolean alreadyNuked = false;
	boolean cancelNuke = false;
	
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	boolean canDropBomb = false;
	boolean alreadyBomb = false;
	boolean cancelBomb = false;
	TiledTextureRegion tile_flame;
	TiledTextureRegion tile_nuke_explosion;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tile_boss_bomber;
	TiledTextureRegion tile_bosstank;

	boolean rocketCanCollide=true;
	boolean ballCanCollide=true;
	boolean ball2CanCollide=true;
	boolean ball3CanCollide=true;
	boolean ball4CanCollide=true;
	boolean bombCanCollide=true;
	boolean nukeCanCollide=true;
	boolean enemybombCanCollide=true;
	boolean mine1CanCollide=true;
	boolean mine2CanCollide=true;
	
	boolean canEnemyDropBomb = false;
	boolean canEnemyDropBombAgain = true;
	
	boolean canBossBomberDropBomb = false;
	boolean canBossBomberDropBombAgain = true;
	boolean canColideBallWithBossBomber = true;
	
	SpriteBossBomber BossEnemyBomber;
	
	/**
	 * The aim rotation starts at -10, not 0.
	 */
	float rotation = -10;
	float power = 0;
	float angle = 0;



	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	float vx=0;
	/**
	 * Velocity pairs start at zero until a shot sets them.
	 */
	float vy=0;
	float vx2=0;
	float vy2=0;

	ChangeableText Reloading;
	
	private Handler mHandler;


	@Override
	public Engine onLoadEngine() {
		// The no-argument Handler binds to the looper of the thread creating the engine. Tasks
		// posted through it run there, which is why most of them hop onto the update thread before
		// touching the scene.
		mHandler = new Handler();
		// Every preference file and editor is opened once here and reused for the life of the
		// activity. Fields such as Level25Star are null until this method has run.
		LockEpisode4 = getSharedPreferences("Episode4Locked", Context.MODE_PRIVATE);
		LockEpisode4Editor = LockEpisode4.edit();
		NukesLeft = getSharedPreferences("NukesLeft", Context.MODE_PRIVATE);
		NukesLeftEditor = NukesLeft.edit();
		AllowNuke = getSharedPreferences("AllowNuke", Context.MODE_PRIVATE);
		AllowBomb = getSharedPreferences("AllowBomb", Context.MODE_PRIVATE);
		ShowLoading = getSharedPreferences("Loading", Context.MODE_PRIVATE);
		ShowLoadingEditor = ShowLoading.edit();
		LevelSelected = getSharedPreferences("Level", Context.MODE_PRIVATE);
		Audio = getSharedPreferences("Audio", Context.MODE_PRIVATE); 
		Level25Star = getSharedPreferences("Stars25", Context.MODE_PRIVATE);
		Level25StarEditor = Level25Star.edit();
		Level26Star = getSharedPreferences("Stars26", Context.MODE_PRIVATE);
		Level26StarEditor = Level26Star.edit();
		Level27Star = getSharedPreferences("Stars27", Context.MODE_PRIVATE);
		Level27StarEditor = Level27Star.edit();
		Level28Star = getSharedPreferences("Stars28", Context.MODE_PRIVATE);
		Level28StarEditor = Level28Star.edit();
		Level29Star = getSharedPreferences("Stars29", Context.MODE_PRIVATE);
		Level29StarEditor = Level29Star.edit();
		Level30Star = getSharedPreferences("Stars30", Context.MODE_PRIVATE);
		Level30StarEditor = Level30Star.edit();
		Level31Star = getSharedPreferences("Stars31", Context.MODE_PRIVATE);
		Level31StarEditor = Level31Star.edit();
		Level32Star = getSharedPreferences("Stars32", Context.MODE_PRIVATE);
		Level32StarEditor = Level32Star.edit();
		Level33Star = getSharedPreferences("Stars33", Context.MODE_PRIVATE);
		Level33StarEditor = Level33Star.edit();
		Level34Star = getSharedPreferences("Stars34", Context.MODE_PRIVATE);
		Level34StarEditor = Level34Star.edit();
		Level35Star = getSharedPreferences("Stars35", Context.MODE_PRIVATE);
		Level35StarEditor = Level35Star.edit();
		Level36Star = getSharedPreferences("Stars36", Context.MODE_PRIVATE);
		Level36StarEditor = Level36Star.edit();

		Level25Allow = getSharedPreferences("Allow25", Context.MODE_PRIVATE);
		Level25AllowEditor = Level25Allow.edit();
		Level26Allow = getSharedPreferences("Allow26", Context.MODE_PRIVATE);
		Level26AllowEditor = Level26Allow.edit();
		Level27Allow = getSharedPreferences("Allow27", Context.MODE_PRIVATE);
		Level27AllowEditor = Level27Allow.edit();
		Level28Allow = getSharedPreferences("Allow28", Context.MODE_PRIVATE);
		Level28AllowEditor = Level28Allow.edit();
		Level29Allow = getSharedPreferences("Allow29", Context.MODE_PRIVATE);
		Level29AllowEditor = Level29Allow.edit();
		Level30Allow = getSharedPreferences("Allow30", Context.MODE_PRIVATE);
		Level30AllowEditor = Level30Allow.edit();
		Level31Allow = getSharedPreferences("Allow31", Context.MODE_PRIVATE);
		Level31AllowEditor = Level31Allow.edit();
		Level32Allow = getSharedPreferences("Allow32", Context.MODE_PRIVATE);
		Level32AllowEditor = Level32Allow.edit();
		Level33Allow = getSharedPreferences("Allow33", Context.MODE_PRIVATE);
		Level33AllowEditor = Level33Allow.edit();
		Level34Allow = getSharedPreferences("Allow34", Context.MODE_PRIVATE);
		Level34AllowEditor = Level34Allow.edit();
		Level35Allow = getSharedPreferences("Allow35", Context.MODE_PRIVATE);
		Level35AllowEditor = Level35Allow.edit();
		Level36Allow = getSharedPreferences("Allow36", Context.MODE_PRIVATE);
		Level36AllowEditor = Level36Allow.edit();
		// Horizontal pans are capped at 1500 units per second. A vertical limit of 0 keeps smooth
		// moves from shifting the view up or down, and zoom change is limited to 1.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1500, 0, 1);

		// The 800x480 (5:3) ratio is kept on any screen. Touch and sprite coordinates stay in
		// these camera units whatever the device size.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera).setNeedsSound(true).setNeedsMusic(true);

		// Touch events are delivered on the update thread, so touch handling, physics and the
		// runnables below that use runOnUpdateThread never run at the same time.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		final Engine mEngine = new Engine(engineOptions);
		return mEngine;
	}

	private float mTouchX = 0;
	private float mTouchY = 0;

	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;
	
	
	TiledTextureRegion tile_bunker;
	Runnable IAShoot = new Runnable() {
		public void run() {

			// Scene and physics changes are moved onto the update thread so they do not overlap a
			// frame being stepped or drawn.
			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					// The enemy only fires while tank2 is AI-driven and has fewer than 4 hit
					// points. Otherwise the scheduled shot is silently dropped.
					if ((tank2.isAI==true) && (tank2.HitPoints < 4)) {
						enemyFire();
					}

				}
			});

		}
	};

	Runnable defeat = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					Episode3.this.SoundDefeat();

					// Attached to the HUD rather than the scene, so the banner stays put on screen
					// however far the camera has panned.
					Sprite defeat = new Sprite(218, 114, tex_defeat);
					gameHUD.attachChild(defeat);

				}
			});

		}
	};


	Runnable allow2shoot = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					// The reload ends only for a living player tank. After death, canShoot stays
					// false and the tank body gets no touch area back.
					if (tank1.isDEAD==false) {
						canShoot = true;
						
						Reloading.setVisible(false);
						// Re-registering the tank body as a touch area is what lets the player aim
						// and fire again after the reload text is hidden.
						gameplayScene.registerTouchArea(tank1.TankBody);

					}

				}
			});

		}
	};

	Runnable exitGame = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {				
					// commit writes synchronously, so the cleared loading flag is on disk before
					// finish() returns to the previous screen.
					ShowLoadingEditor.putBoolean("Loading", false); 
					ShowLoadingEditor.commit();
					Episode3.this.finish();

				}
			});

		}
	};


	Runnable shoot2 = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					
					enemy2Fire();

				}
			});

		}
	};



	Runnable shoot3 = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					
					enemy3Fire();

				}
			});

		}
	};



	Runnable enableCollisionwithBomber = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					
					// Collision between shells and the boss bomber is switched back on here, on
					// the update thread, so the flag cannot change partway through a physics step.
					canColideBallWithBossBomber=true;

				}
			});

		}
	};
	

	// Drives the enemy tank left or right at random for three seconds on the levels that allow it
	Runnable MoveTank1 = new Runnable() {
		// Unlike the other tasks, this one sets motor speeds on whatever thread runs it, without
		// going through runOnUpdateThread.
		public void run() {

				// Only the listed levels move the enemy tank. On every other level this task does
				// nothing and posts no stop.
				if (Level == 7 || Level == 10 || Level == 13 || Level == 14 || Level == 15 || Level == 16 || Level == 18 || Level == 25 || Level == 31 || Level == 36) {

					// nextInt(2) yields only 0 or 1, so exactly one direction is chosen. Speed 7
					// and -7 drive all four motors the same way.
					int random = rand.nextInt(2);
					if (random == 0) {
						// A dead enemy tank is never restarted, but the stop below is still posted
						// and sets zero anyway.
						if (tank2.isDEAD==false){
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
						motor8.setMotorSpeed(7);
						}
					}
					
					if (random == 1) {
						if (tank2.isDEAD==false){
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);
						motor8.setMotorSpeed(-7);
						}
					}


					// A fresh stop task is made on each call. Two calls within 3 s leave two stops
					// pending, and the earlier one can cut the later move short.
					Runnable StopTank1 = new Runnable() {
						public void run() {
							
								motor5.setMotorSpeed(0);
								motor6.setMotorSpeed(0);
								motor7.setMotorSpeed(0);
								motor8.setMotorSpeed(0);

						}
					};

					
					// Each move lasts 3000 ms, so one call gives a 3 second drive before the four
					// motors are set back to 0.
					mHandler.postDelayed(StopTank1, 3000);

				}
				
			}
		
	};


	Runnable SetBossExplosion = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					// The explosion sits at the bomber's left edge, halfway down. For example, y
					// 100 and height 60 give pY 130.
					float pX = BossEnemyBomber.getX() + 0;
					float pY = BossEnemyBomber.getY() + BossEnemyBomber.getHeight()/2;
					ShotExplosion(pX,pY);
					SoundExplosion();

				}
			});

		}
	};
	
	Runnable SetBossExplosion2 = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					float pX = BossEnemyBomber.getX() + 0;
					float pY = BossEnemyBomber.getY() + BossEnemyBomber.getHeight()/2;
					ShotExplosion2(pX,pY);
					SoundExplosion();

				}
			});

		}
	};
	
	Runnable RemoveBomberEvil = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					
					// This removes only the sprite from its parent. Anything else tied to the
					// bomber is not touched here.
					BossEnemyBomber.detachSelf();

				}
			});

		}
	};
	
	Runnable victory = new Runnable() {
		public void run() {

			Episode3.this.mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					Episode3.this.SoundWin();

					Sprite victory = new Sprite(218, 114, tex_victory);
					gameHUD.attachChild(victory);	

				}
			});

		}
	};
	private SharedPreferences Level25Star;private Editor Level25StarEditor;private SharedPreferences Level25Allow;private Editor Level25AllowEditor;
	private SharedPreferences Level26Star;
	private Editor Level26StarEditor;
	private SharedPreferences Level26Allow;
	private Editor Level26AllowEditor;
	private SharedPreferences LockEpisode4;
	private Editor LockEpisode4Editor;
	private SharedPreferences Level27Star;
	private Editor Level27StarEditor;
	private SharedPreferences Level27Allow;
	private Editor Level27AllowEditor;
	private SharedPreferences Level28Star;
	private Editor Level28StarEditor;
	private SharedPreferences Level28Allow;
	private Editor Level28AllowEditor;
	private SharedPreferences Level29Star;
	private Editor Level29StarEditor;
	private SharedPreferences Level29Allow;
	private Editor Level29AllowEditor;
	private SharedPreferences NukesLeft;
	private Editor NukesLeftEditor;
	private SharedPreferences AllowNuke;
	private SharedPreferences AllowBomb;
	private SharedPreferences Level30Star;
	private Editor Level30StarEditor;
	private SharedPreferences Level30Allow;
	private Editor Level30AllowEditor;
	private SharedPreferences Level31Star;
	private Editor Level31StarEditor;
	private SharedPreferences Level31Allow;
	private Editor Level31AllowEditor;
	private SharedPreferences Level32Star;
	private Editor Level32StarEditor;
	private SharedPreferences Level32Allow;
	private Editor Level32AllowEditor;
	private SharedPreferences Level33Star;
	private Editor Level33StarEditor;
	private SharedPreferences Level33Allow;
	private Editor Level33AllowEditor;
	private SharedPreferences Level34Star;
	private Editor Level34StarEditor;
	private SharedPreferences Level34Allow;
	private Editor Level34AllowEditor;
	private SharedPreferences Level35Star;
	private Editor Level35StarEditor;
	private SharedPreferences Level35Allow;
	private Editor Level35AllowEditor;
	private SharedPreferences Level36Star;
	private Editor Level36StarEditor;
	private SharedPreferences Level36Allow;
	private Editor Level36AllowEditor;

	private SharedPreferences Audio;
	private SharedPreferences LevelSelected;
	private SharedPreferences ShowLoading;
	private Editor ShowLoadingEditor;

}
