package com.belriro.tanks;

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
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode1_2 extends LayoutGameActivity implements
		IAccelerometerListener, IOnSceneTouchListener {
	int Level;
	// mode
	boolean isAimSpanning = false;
	// rocket variable
	boolean RocketAllowed = true;
	boolean canShootRocket = false;

		TextureRegion tex_defeat;
		TextureRegion tex_victory;

	// Point&Stars
	private SharedPreferences Level1Star;
	private Editor Level1StarEditor;
	private SharedPreferences Level2Star;
	private Editor Level2StarEditor;
	private SharedPreferences Level3Star;
	private Editor Level3StarEditor;
	private SharedPreferences Level4Star;
	private Editor Level4StarEditor;
	private SharedPreferences Level5Star;
	private Editor Level5StarEditor;
	private SharedPreferences Level6Star;
	private Editor Level6StarEditor;
	private SharedPreferences Level7Star;
	private Editor Level7StarEditor;
	private SharedPreferences Level10Star;
	private Editor Level10StarEditor;
	private SharedPreferences Level11Star;
	private Editor Level11StarEditor;
	private SharedPreferences Level12Star;
	private Editor Level12StarEditor;
	private SharedPreferences Level13Star;
	private Editor Level13StarEditor;
	private SharedPreferences Level14Star;
	private Editor Level14StarEditor;
	private SharedPreferences Level15Star;
	private Editor Level15StarEditor;
	private SharedPreferences Level16Star;
	private Editor Level16StarEditor;
	private SharedPreferences Level17Star;
	private Editor Level17StarEditor;
	private SharedPreferences Level18Star;
	private Editor Level18StarEditor;
	private SharedPreferences Level19Star;
	private Editor Level19StarEditor;
	private SharedPreferences Level20Star;
	private Editor Level20StarEditor;
	private SharedPreferences Level21Star;
	private Editor Level21StarEditor;
	private SharedPreferences Level22Star;
	private Editor Level22StarEditor;
	private SharedPreferences Level23Star;
	private Editor Level23StarEditor;
	private SharedPreferences Level24Star;
	private Editor Level24StarEditor;
	// Level Allowed
	private SharedPreferences Level1Allow;
	private Editor Level1AllowEditor;
	private SharedPreferences Level2Allow;
	private Editor Level2AllowEditor;
	private SharedPreferences Level3Allow;
	private Editor Level3AllowEditor;
	private SharedPreferences Level4Allow;
	private Editor Level4AllowEditor;
	private SharedPreferences Level5Allow;
	private Editor Level5AllowEditor;
	private SharedPreferences Level6Allow;
	private Editor Level6AllowEditor;
	private SharedPreferences Level7Allow;
	private Editor Level7AllowEditor;
	private SharedPreferences Level10Allow;
	private Editor Level10AllowEditor;
	private SharedPreferences Level11Allow;
	private Editor Level11AllowEditor;
	private SharedPreferences Level12Allow;
	private Editor Level12AllowEditor;
	private SharedPreferences Level13Allow;
	private Editor Level13AllowEditor;
	private SharedPreferences Level14Allow;
	private Editor Level14AllowEditor;
	private SharedPreferences Level15Allow;
	private Editor Level15AllowEditor;
	private SharedPreferences Level16Allow;
	private Editor Level16AllowEditor;
	private SharedPreferences Level17Allow;
	private Editor Level17AllowEditor;
	private SharedPreferences Level18Allow;
	private Editor Level18AllowEditor;
	private SharedPreferences Level19Allow;
	private Editor Level19AllowEditor;
	private SharedPreferences Level20Allow;
	private Editor Level20AllowEditor;
	private SharedPreferences Level21Allow;
	private Editor Level21AllowEditor;
	private SharedPreferences Level22Allow;
	private Editor Level22AllowEditor;
	private SharedPreferences Level23Allow;
	private Editor Level23AllowEditor;
	private SharedPreferences Level24Allow;
	private Editor Level24AllowEditor;
	// Power/Angle
	float rotation = -10;
	float power = 0;
	float angle = 0;
	// Normal vars
	Scene gameplayScene;
	HUD gameHUD;
	ChangeableText Reloading;

	// Textures
	TextureRegion tiled_background2;
	TextureRegion tiled_background3;
	TextureRegion tiled_background4;
	TextureRegion tiled_background5;
	TextureRegion tiled_background6;
	TextureRegion tiled_background7;
	TextureRegion tiled_background8;
	TextureRegion tiled_background9;
	TextureRegion tiled_background12;

	// Sprites
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	// SpeedUp
	float vx = 0;
	float vy = 0;
	float vx2 = 0;
	float vy2 = 0;
	// bodies
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	// Touch position
	private float mTouchX = 0;
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;
	// Boolean'm and other
	boolean shootonemade = false;
	boolean shoottwomade = false;
	boolean shootthirdmade = false;
	boolean shootforthmade = false;
	boolean bosstankshootmade = false;
	boolean dead1 = true;
	boolean dead2 = true;
	boolean dead3 = true;
	boolean dead4 = true;
	boolean dead5 = true;
	boolean isVictory = false;
	boolean isDefeat = false;
	boolean canShoot = true;
	boolean is2Remove = false;
	boolean is2Remove2 = false;
	boolean is2Remove3 = false;
	boolean is2Remove4 = false;
	boolean is2RemoveRocket = false;
	boolean is2RemovePlane = false;
	boolean is2RemoveBomber = false;
	boolean is2RemoveNuke = false;
	boolean is2RemoveBomb = false;
	boolean is2RemoveEnemyRocket = false;
	boolean is2RemoveEnemyBomb = false;
	boolean AIcanShoot = true;
	boolean AI2canShoot = true;
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	boolean player4washit = false;
	boolean player4washitbyrocket = false;
	boolean bosstankwashit = false;
	boolean bosstankwashitbyrocket = false;
	boolean bunkerwashit = false;
	boolean subwashit = false;
	boolean subwingwashit = false;
	// AimLines/ArrayLists
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	// HandleJoinersofTanks
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	// Random Generator
	Random rand = new Random();

	boolean SkirtAllowed = true;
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
	boolean canEnemyDropBomb = false;
	boolean canEnemyDropBombAgain = true;
	// Collision flags
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	boolean ball4CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean rocket2CanCollide = true;
	// Prop Textures
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank3;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_wheel; // DefaultWheel
	TiledTextureRegion tiled_xau;// Enemies tank
	TiledTextureRegion tiled_skirt_button;
	TextureRegion tiled_background_mid;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_tank4;
	TiledTextureRegion tiled_tank5;
	// Enemy Tanks
	AnimatedSprite xau;
	Body xau_body;
	// Tank code
	Tank tank1;
	Tank tank2;
	TiledTextureRegion tiled_tank6;
	// sub Code
	Sub train1;
	TiledTextureRegion tiled_subwing;
	// G-nuke
	TiledTextureRegion tiled_nuke_button;

	// allow bomb
	private SharedPreferences AllowBomb;

	// allow nuke
	private SharedPreferences AllowNuke;

	// audio settings
	private SharedPreferences Audio;

	// Handler
	private Handler mHandler;

	// show load screen or not
	private Editor ShowLoadingEditor;

	/**
	 * Builds the engine. It also opens every preferences file this activity uses, so the fields
	 * below are set before any later callback reads them.
	 */
	@Override
	public Engine onLoadEngine() {

		// Mode 0 is Context.MODE_PRIVATE. Each name opens its own preferences file, and an editor
		// writes only to the file it came from.
		NukesLeft = getSharedPreferences("NukesLeft", 0);
		NukesLeftEditor = NukesLeft.edit();

		LockEpisode3 = getSharedPreferences("Episode3Locked", 0);
		LockEpisode3Editor = LockEpisode3.edit();

		mHandler = new Handler();

		AllowNuke = getSharedPreferences("AllowNuke", 0);
		AllowBomb = getSharedPreferences("AllowBomb", 0);

		ShowLoading = getSharedPreferences("Loading", 0);
		ShowLoadingEditor = ShowLoading.edit();

		LevelSelected = getSharedPreferences("Level", 0);

		// Sound
		Audio = getSharedPreferences("Audio", 0);

		// Stars

		Level1Star = getSharedPreferences("Stars1", 0);
		// Every level has a separate "StarsN" file with its own editor. Keep the number in the
		// file name matching the field number, or progress will be read and written under the
		// wrong level.
		Level1StarEditor = Level1Star.edit();

		Level2Star = getSharedPreferences("Stars2", 0);
		Level2StarEditor = Level2Star.edit();

		Level3Star = getSharedPreferences("Stars3", 0);
		Level3StarEditor = Level3Star.edit();

		Level4Star = getSharedPreferences("Stars4", 0);
		Level4StarEditor = Level4Star.edit();

		Level5Star = getSharedPreferences("Stars5", 0);
		Level5StarEditor = Level5Star.edit();

		Level6Star = getSharedPreferences("Stars6", 0);
		Level6StarEditor = Level6Star.edit();

		Level7Star = getSharedPreferences("Stars7", 0);
		Level7StarEditor = Level7Star.edit();

		Level8Star = getSharedPreferences("Stars8", 0);
		Level8StarEditor = Level8Star.edit();

		Level9Star = getSharedPreferences("Stars9", 0);
		Level9StarEditor = Level9Star.edit();

		Level10Star = getSharedPreferences("Stars10", 0);
		Level10StarEditor = Level10Star.edit();

		Level11Star = getSharedPreferences("Stars11", 0);
		Level11StarEditor = Level11Star.edit();

		Level12Star = getSharedPreferences("Stars12", 0);
		Level12StarEditor = Level12Star.edit();

		Level13Star = getSharedPreferences("Stars13", 0);
		Level13StarEditor = Level13Star.edit();

		Level14Star = getSharedPreferences("Stars14", 0);
		Level14StarEditor = Level14Star.edit();

		Level15Star = getSharedPreferences("Stars15", 0);
		Level15StarEditor = Level15Star.edit();

		Level16Star = getSharedPreferences("Stars16", 0);
		Level16StarEditor = Level16Star.edit();

		Level17Star = getSharedPreferences("Stars17", 0);
		Level17StarEditor = Level17Star.edit();

		Level18Star = getSharedPreferences("Stars18", 0);
		Level18StarEditor = Level18Star.edit();

		Level19Star = getSharedPreferences("Stars19", 0);
		Level19StarEditor = Level19Star.edit();

		Level20Star = getSharedPreferences("Stars20", 0);
		Level20StarEditor = Level20Star.edit();

		Level21Star = getSharedPreferences("Stars21", 0);
		Level21StarEditor = Level21Star.edit();

		Level22Star = getSharedPreferences("Stars22", 0);
		Level22StarEditor = Level22Star.edit();

		Level23Star = getSharedPreferences("Stars23", 0);
		Level23StarEditor = Level23Star.edit();

		Level24Star = getSharedPreferences("Stars24", 0);
		Level24StarEditor = Level24Star.edit();

		// Level allowed

		Level1Allow = getSharedPreferences("Allow1", 0);
		// Unlock state uses the same pattern, one "AllowN" file and editor per level.
		Level1AllowEditor = Level1Allow.edit();

		Level2Allow = getSharedPreferences("Allow2", 0);
		Level2AllowEditor = Level2Allow.edit();

		Level3Allow = getSharedPreferences("Allow3", 0);
		Level3AllowEditor = Level3Allow.edit();

		Level4Allow = getSharedPreferences("Allow4", 0);
		Level4AllowEditor = Level4Allow.edit();

		Level5Allow = getSharedPreferences("Allow5", 0);
		Level5AllowEditor = Level5Allow.edit();

		Level6Allow = getSharedPreferences("Allow6", 0);
		Level6AllowEditor = Level6Allow.edit();

		Level7Allow = getSharedPreferences("Allow7", 0);
		Level7AllowEditor = Level7Allow.edit();

		Level8Allow = getSharedPreferences("Allow8", 0);
		Level8AllowEditor = Level8Allow.edit();

		Level9Allow = getSharedPreferences("Allow9", 0);
		Level9AllowEditor = Level9Allow.edit();

		Level10Allow = getSharedPreferences("Allow10", 0);
		Level10AllowEditor = Level10Allow.edit();

		Level11Allow = getSharedPreferences("Allow11", 0);
		Level11AllowEditor = Level11Allow.edit();

		Level12Allow = getSharedPreferences("Allow12", 0);
		Level12AllowEditor = Level12Allow.edit();

		Level13Allow = getSharedPreferences("Allow13", 0);
		Level13AllowEditor = Level13Allow.edit();

		Level14Allow = getSharedPreferences("Allow14", 0);
		Level14AllowEditor = Level14Allow.edit();

		Level15Allow = getSharedPreferences("Allow15", 0);
		Level15AllowEditor = Level15Allow.edit();

		Level16Allow = getSharedPreferences("Allow16", 0);
		Level16AllowEditor = Level16Allow.edit();

		Level17Allow = getSharedPreferences("Allow17", 0);
		Level17AllowEditor = Level17Allow.edit();

		Level18Allow = getSharedPreferences("Allow18", 0);
		Level18AllowEditor = Level18Allow.edit();

		Level19Allow = getSharedPreferences("Allow19", 0);
		Level19AllowEditor = Level19Allow.edit();

		Level20Allow = getSharedPreferences("Allow20", 0);
		Level20AllowEditor = Level20Allow.edit();

		Level21Allow = getSharedPreferences("Allow21", 0);
		Level21AllowEditor = Level21Allow.edit();

		Level22Allow = getSharedPreferences("Allow22", 0);
		Level22AllowEditor = Level22Allow.edit();

		Level23Allow = getSharedPreferences("Allow23", 0);
		Level23AllowEditor = Level23Allow.edit();

		Level24Allow = getSharedPreferences("Allow24", 0);
		Level24AllowEditor = Level24Allow.edit();
		// The camera shows an 800x480 view. The arguments after the size are the X speed limit
		// (1500), the Y speed limit (0) and the zoom change rate (1). With a Y limit of 0, the
		// smoothed camera only pans horizontally toward a new centre.
		camera = new SmoothCamera(0, 0, 800, 480, 1500, 0, 1);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(800,
						480), camera).setNeedsSound(true).setNeedsMusic(true);
		// Touch events are delivered on the engine update thread, so touch handlers can change
		// bodies and the scene directly without posting.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// The ratio policy keeps 800:480 on any screen and letterboxes when the aspect ratio
		// differs.
		return new Engine(engineOptions);
	}

	/**
	 * Enemy shot scheduled through mHandler. Like the other Runnables here, it runs on the
	 * handler's thread and then re-posts its work to the engine update thread, because physics and
	 * scene changes must happen there.
	 */
	Runnable IAShoot = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine
					.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Only an AI-controlled tank2 fires. A human-controlled tank2 ignores
							// this callback.
							if (tank2.isAI)
							{
							if (tank2.HitPoints < 4) { // shoot only if its
														// hitpoints < 4
								enemyFire();
							}
						}
						}
					});
		}
	};

	/**
	 * Shows the victory banner once the round is won. Each run attaches a new sprite, so running
	 * it twice stacks two banners.
	 */
	Runnable victory = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					SoundWin();
					// The banner goes on the HUD, not the scene, so it stays at the same screen
					// position (218,114) however far the camera has scrolled.
					Sprite victory = new Sprite(218, 114, tex_victory);
					gameHUD.attachChild(victory);
				}
			});
		}
	};

	/**
	 * Mirror of victory, using the defeat sound and texture at the same HUD position.
	 */
	Runnable defeat = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					SoundDefeat();
					Sprite defeat = new Sprite(218, 114, tex_defeat);
					gameHUD.attachChild(defeat);
				}
			});
		}
	};

	/**
	 * Ends the player's reload delay. It re-enables shooting, hides the "Reloading" text and makes
	 * the tank body touchable again for aiming.
	 */
	Runnable allow2shoot = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// If tank1 died during the reload, it stays untouchable and unable to shoot.
					if (!tank1.isDEAD) {
						canShoot = true;
						Reloading.setVisible(false);
						gameplayScene.registerTouchArea(tank1.TankBody); // make
																			// the tank
																			// touchable again
					}

				}
			});
		}
	};

	/**
	 * Clears the "Loading" flag before closing the activity. commit() writes synchronously, so the
	 * value is stored before finish() runs.
	 */
	Runnable exitGame = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					ShowLoadingEditor.putBoolean("Loading", false);
					ShowLoadingEditor.commit();
					finish();
				}
			});
		}
	};

	/**
	 * Fires the second enemy on the update thread.
	 */
	Runnable shoot2 = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					enemy2Fire();
				}
			});
		}
	};

	/**
	 * Fires the third enemy on the update thread.
	 */
	Runnable shoot3 = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					enemy3Fire();
				}
			});
		}
	};

	// drives the enemy tank in a random direction for a while on some levels
	Runnable MoveTank1 = new Runnable() {
		@Override
		public void run() {
			// Only these levels move the enemy tank. On every other level this Runnable does
			// nothing, including the stop below.
			if (Level == 7 || Level == 10 || Level == 13 || Level == 14
					|| Level == 15 || Level == 16 || Level == 18
					|| Level == 24) {
				// nextInt(2) returns 0 or 1, which picks forward (+7) or backward (-7) for all
				// four wheel motors. A dead tank2 gets no new speed.
				int random = rand.nextInt(2);
				if (random == 0 && !tank2.isDEAD) {
					motor5.setMotorSpeed(7);
					motor6.setMotorSpeed(7);
					motor7.setMotorSpeed(7);
					motor8.setMotorSpeed(7);
				}
				if (random == 1 && !tank2.isDEAD) {
					motor5.setMotorSpeed(-7);
					motor6.setMotorSpeed(-7);
					motor7.setMotorSpeed(-7);
					motor8.setMotorSpeed(-7);
				}
				// The stop is scheduled every time, even when no speed was set. It sets all four
				// motors to 0 three seconds later, so the drive always ends after 3000 ms.
				Runnable StopTank1 = new Runnable() {
					@Override
					public void run() {
						motor5.setMotorSpeed(0);
						motor6.setMotorSpeed(0);
						motor7.setMotorSpeed(0);
						motor8.setMotorSpeed(0);
					}
				};
				// The stop runs directly on mHandler's thread, with no hop to the update thread.
				mHandler.postDelayed(StopTank1, 3000);
			}
		}
	};

	/**
	 * Boss tank shot, re-posted to the update thread like the other enemy fire Runnables.
	 */
	Runnable BossFire = new Runnable() {
		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					BossTankFire();
				}
			});
		}
	};

}
