package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import java.util.Random;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game screen for the levels whose progress lives in the "Stars49".."Stars60" and
 * "Allow49".."Allow60" preference files. It listens for touch and accelerometer input.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	Random rand = new Random();
	
	private SharedPreferences Audio;
	private SharedPreferences AllowNuke;
	private SharedPreferences NukesLeft;
	private SharedPreferences.Editor NukesLeftEditor;
	private SharedPreferences AllowBomb;
	private SharedPreferences LevelSelected;
	private SharedPreferences ShowLoading;
	private SharedPreferences.Editor ShowLoadingEditor;
	private SharedPreferences Level49Star;
	private SharedPreferences.Editor Level49StarEditor;
	private SharedPreferences Level50Star;
	private SharedPreferences.Editor Level50StarEditor;
	private SharedPreferences Level51Star;
	private SharedPreferences.Editor Level51StarEditor;
	private SharedPreferences Level52Star;
	private SharedPreferences.Editor Level52StarEditor;
	private SharedPreferences Level53Star;
	private SharedPreferences.Editor Level53StarEditor;
	private SharedPreferences Level54Star;
	private SharedPreferences.Editor Level54StarEditor;
	private SharedPreferences Level55Star;
	private SharedPreferences.Editor Level55StarEditor;
	private SharedPreferences Level56Star;
	private SharedPreferences.Editor Level56StarEditor;
	private SharedPreferences Level57Star;
	private SharedPreferences.Editor Level57StarEditor;
	private SharedPreferences Level58Star;
	private SharedPreferences.Editor Level58StarEditor;
	private SharedPreferences Level59Star;
	private SharedPreferences.Editor Level59StarEditor;
	private SharedPreferences Level60Star;
	private SharedPreferences.Editor Level60StarEditor;
	private SharedPreferences Level49Allow;
	private SharedPreferences.Editor Level49AllowEditor;
	private SharedPreferences Level50Allow;
	private SharedPreferences.Editor Level50AllowEditor;
	private SharedPreferences Level51Allow;
	private SharedPreferences.Editor Level51AllowEditor;
	private SharedPreferences Level52Allow;
	private SharedPreferences.Editor Level52AllowEditor;
	private SharedPreferences Level53Allow;
	private SharedPreferences.Editor Level53AllowEditor;
	private SharedPreferences Level54Allow;
	private SharedPreferences.Editor Level54AllowEditor;
	private SharedPreferences Level55Allow;
	private SharedPreferences.Editor Level55AllowEditor;
	private SharedPreferences Level56Allow;
	private SharedPreferences.Editor Level56AllowEditor;
	private SharedPreferences Level57Allow;
	private SharedPreferences.Editor Level57AllowEditor;
	private SharedPreferences Level58Allow;
	private SharedPreferences.Editor Level58AllowEditor;
	private SharedPreferences Level59Allow;
	private SharedPreferences.Editor Level59AllowEditor;
	private SharedPreferences Level60Allow;
	private SharedPreferences.Editor Level60AllowEditor;
	
	Scene gameScene;
	SmoothCamera camera;
	HUD gameHUD;
	ChangeableText Reloading;
	float CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480;
	Handler mHandler;
	
	TextureRegion tex_defeat;
	TextureRegion tex_victory;
	
	Tank tank1;
	Tank tank2;
	Tank tank3;
	
	RevoluteJoint motor8; // Motor for wheels.
	RevoluteJoint motor9; // Motor for wheels.
	RevoluteJoint motor10; // Motor for wheels.
	RevoluteJoint motor11; // Motor for wheels.
	
	RevoluteJoint motor12; // Motor for wheels.
	RevoluteJoint motor13; // Motor for wheels.
	RevoluteJoint motor14; // Motor for wheels.
	RevoluteJoint motor15; // Motor for wheels.
	
	boolean canShoot = true;
	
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

}
