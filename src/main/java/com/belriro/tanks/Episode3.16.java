package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Gameplay activity for levels 25 to 36. It records stars and unlocks per level in
 * SharedPreferences and drives the support and enemy aircraft.
 */
public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	private SharedPreferences Audio;
	private SharedPreferences.Editor Level25StarEditor;
	private SharedPreferences.Editor Level26AllowEditor;
	private SharedPreferences.Editor Level26StarEditor;
	private SharedPreferences.Editor Level27AllowEditor;
	private SharedPreferences.Editor Level27StarEditor;
	private SharedPreferences.Editor Level28AllowEditor;
	private SharedPreferences.Editor Level28StarEditor;
	private SharedPreferences.Editor Level29AllowEditor;
	private SharedPreferences.Editor Level29StarEditor;
	private SharedPreferences.Editor Level30AllowEditor;
	private SharedPreferences.Editor Level30StarEditor;
	private SharedPreferences.Editor Level31AllowEditor;
	private SharedPreferences.Editor Level31StarEditor;
	private SharedPreferences.Editor Level32AllowEditor;
	private SharedPreferences.Editor Level32StarEditor;
	private SharedPreferences.Editor Level33AllowEditor;
	private SharedPreferences.Editor Level33StarEditor;
	private SharedPreferences.Editor Level34AllowEditor;
	private SharedPreferences.Editor Level34StarEditor;
	private SharedPreferences.Editor Level35AllowEditor;
	private SharedPreferences.Editor Level35StarEditor;
	private SharedPreferences.Editor Level36AllowEditor;
	private SharedPreferences.Editor Level36StarEditor;
	private SharedPreferences.Editor LockEpisode4Editor;
	
	private Handler mHandler;
	
	Tank tank1;
	
	boolean isVictory = false;
	boolean isDefeat = false;
	boolean isNukeMode = false;
	boolean canDropNuke = false;
	boolean alreadyNuked = false;
	boolean isBomberMode = false;
	boolean canDropBomb = false;
	boolean alreadyBomb = false;
	boolean canEnemyDropBomb = false;
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	
	Sound sound_plane;
	Sound sound_alarm;
	Sound sound_put_armour;
	Sound sound_bomber;
	Sound sound_rocket;
	Sound sound_win;
	Sound sound_defeat;
	Sound sound_nuke_fall;
	Sound sound_nuke_explosion;
	Sound sound_tank_shoot;
	Sound sound_explosion;
	
	ChangeableText select_target;
	
	Scene gameplayScene;
	
	SpriteBomber PlaneBomber;
	SpritePlane PlaneNuker;
	SpriteBomberEnemy PlaneEnemyBomber;
	
	SpriteBossBomber BossEnemyBomber;
	
	TextureRegion tex_bomber_good;
	TextureRegion tex_bomber_evil;
	
	TextureRegion tex_plane;
	
	TiledTextureRegion tile_boss_bomber;
	
	TiledTextureRegion tile_nuke_explosion;
	TiledTextureRegion tile_bomb_explosion;
	
	TiledTextureRegion tile_shot_explosion;
	
	int Level;
	
	float BomberCoordTarget;
	float NukeCoordTarget;
	
	/**
	 * Saves progress only on the first call. After that, isVictory blocks saving again, and
	 * isDefeat stops a later setDefeat from stopping motors or queuing the defeat screen.
	 */
	public void setVictory() {
		if (!isVictory) {
			mHandler.postDelayed(victory, 2500);	
			
			// Each level block does the same thing. HitPoints 0 gives 3 stars, 1 gives 2, and 2 to
			// 4 give 1. Any other value writes no star count, but the commit still runs and the
			// next level still unlocks.
			if (Level == 25) {
				if (tank1.HitPoints == 0) {
					Level25StarEditor.putInt("Stars25", 3);
				}
				if (tank1.HitPoints == 1) {
					Level25StarEditor.putInt("Stars25", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level25StarEditor.putInt("Stars25", 1);
				}
				Level25StarEditor.commit();
				
				Level26AllowEditor.putBoolean("Allow26", true);
				Level26AllowEditor.commit();
			}
			
			if (Level == 26) {
				if (tank1.HitPoints == 0) {
					Level26StarEditor.putInt("Stars26", 3);
				}
				if (tank1.HitPoints == 1) {
					Level26StarEditor.putInt("Stars26", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level26StarEditor.putInt("Stars26", 1);
				}
				Level26StarEditor.commit();
				
				Level27AllowEditor.putBoolean("Allow27", true);
				Level27AllowEditor.commit();
			}
			
			if (Level == 27) {
				if (tank1.HitPoints == 0) {
					Level27StarEditor.putInt("Stars27", 3);
				}
				if (tank1.HitPoints == 1) {
					Level27StarEditor.putInt("Stars27", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level27StarEditor.putInt("Stars27", 1);
				}
				Level27StarEditor.commit();
				
				Level28AllowEditor.putBoolean("Allow28", true);
				Level28AllowEditor.commit();
			}
			
			if (Level == 28) {
				if (tank1.HitPoints == 0) {
					Level28StarEditor.putInt("Stars28", 3);
				}
				if (tank1.HitPoints == 1) {
					Level28StarEditor.putInt("Stars28", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level28StarEditor.putInt("Stars28", 1);
				}
				Level28StarEditor.commit();
				
				Level29AllowEditor.putBoolean("Allow29", true);
				Level29AllowEditor.commit();
			}
			
			if (Level == 29) {
				if (tank1.HitPoints == 0) {
					Level29StarEditor.putInt("Stars29", 3);
				}
				if (tank1.HitPoints == 1) {
					Level29StarEditor.putInt("Stars29", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level29StarEditor.putInt("Stars29", 1);
				}
				Level29StarEditor.commit();
				
				Level30AllowEditor.putBoolean("Allow30", true);
				Level30AllowEditor.commit();
			}
			
			if (Level == 30) {
				if (tank1.HitPoints == 0) {
					Level30StarEditor.putInt("Stars30", 3);
				}
				if (tank1.HitPoints == 1) {
					Level30StarEditor.putInt("Stars30", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level30StarEditor.putInt("Stars30", 1);
				}
				Level30StarEditor.commit();
				
				Level31AllowEditor.putBoolean("Allow31", true);
				Level31AllowEditor.commit();
			}
			
			if (Level == 31) {
				if (tank1.HitPoints == 0) {
					Level31StarEditor.putInt("Stars31", 3);
				}
				if (tank1.HitPoints == 1) {
					Level31StarEditor.putInt("Stars31", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level31StarEditor.putInt("Stars31", 1);
				}
				Level31StarEditor.commit();
				
				Level32AllowEditor.putBoolean("Allow32", true);
				Level32AllowEditor.commit();
			}
			
			if (Level == 32) {
				if (tank1.HitPoints == 0) {
					Level32StarEditor.putInt("Stars32", 3);
				}
				if (tank1.HitPoints == 1) {
					Level32StarEditor.putInt("Stars32", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level32StarEditor.putInt("Stars32", 1);
				}
				Level32StarEditor.commit();
				
				Level33AllowEditor.putBoolean("Allow33", true);
				Level33AllowEditor.commit();
			}
			
			if (Level == 33) {
				if (tank1.HitPoints == 0) {
					Level33StarEditor.putInt("Stars33", 3);
				}
				if (tank1.HitPoints == 1) {
					Level33StarEditor.putInt("Stars33", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level33StarEditor.putInt("Stars33", 1);
				}
				Level33StarEditor.commit();
				
				Level34AllowEditor.putBoolean("Allow34", true);
				Level34AllowEditor.commit();
			}
			
			if (Level == 34) {
				if (tank1.HitPoints == 0) {
					Level34StarEditor.putInt("Stars34", 3);
				}
				if (tank1.HitPoints == 1) {
					Level34StarEditor.putInt("Stars34", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level34StarEditor.putInt("Stars34", 1);
				}
				Level34StarEditor.commit();
				
				Level35AllowEditor.putBoolean("Allow35", true);
				Level35AllowEditor.commit();
			}
			
			if (Level == 35) {
				if (tank1.HitPoints == 0) {
					Level35StarEditor.putInt("Stars35", 3);
				}
				if (tank1.HitPoints == 1) {
					Level35StarEditor.putInt("Stars35", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level35StarEditor.putInt("Stars35", 1);
				}
				Level35StarEditor.commit();
				
				Level36AllowEditor.putBoolean("Allow36", true);
				Level36AllowEditor.commit();
			}
			
			// The last level of this set unlocks the next episode instead of a level, so its flag
			// is stored as "locked = false".
			if (Level == 36) {
				if (tank1.HitPoints == 0) {
					Level36StarEditor.putInt("Stars36", 3);
				}
				if (tank1.HitPoints == 1) {
					Level36StarEditor.putInt("Stars36", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4) {
					Level36StarEditor.putInt("Stars36", 1);
				}
				Level36StarEditor.commit();
				
				LockEpisode4Editor.putBoolean("Episode4Locked", false);
				LockEpisode4Editor.commit();
			}
		}
		// Both flags are set even when the guard was false, so the game counts as finished either
		// way.
		isVictory = true;
		isDefeat = true;
		mHandler.postDelayed(exitGame, 8000);
	}
	
	/**
	 * Runs only once for the same reason as setVictory. Setting isVictory here also keeps a later
	 * victory from saving stars or unlocking the next level.
	 */
	public void setDefeat() {
		if (!isDefeat) {
			// Zeroing all four joint motors stops the tank from driving on after the defeat.
			motor1.setMotorSpeed(0);
			motor2.setMotorSpeed(0);
			motor3.setMotorSpeed(0);
			motor4.setMotorSpeed(0);
		
			// The defeat screen comes after 2 s and the exit after 7 s, so the result shows for
			// about 5 s.
			mHandler.postDelayed(defeat, 2000);	
		
			mHandler.postDelayed(exitGame, 7000);	
		}
		isDefeat = true;
		isVictory = true;
	}
	
	public void SoundShoot() {
		// Every sound helper checks the "Audio" preference when it is called, so a change to that
		// setting applies at once.
		if(Audio.getBoolean("Audio", false)) {
			sound_tank_shoot.play();
		}
	}
	
	public void SoundExplosion() {
		if(Audio.getBoolean("Audio", true)) {
			sound_explosion.play();
		}
	}
	
	public void SoundNukeExplosion() {
		if(Audio.getBoolean("Audio", true)) {
			// Stops the falling sound first so it does not overlap the blast.
			sound_nuke_fall.stop();
			sound_nuke_explosion.play();
		}
	}
	
	public void SoundNukeFall() {
		if(Audio.getBoolean("Audio", true)) {
			sound_nuke_fall.play();
		}
	}
	
	public void SoundPlane() {
		if(Audio.getBoolean("Audio", true)) {
			sound_plane.play();
		}
	}
	
	public void SoundAlarm() {
		if(Audio.getBoolean("Audio", true)) {
			// Looping keeps the alarm going until SoundAlarmStop is called.
			sound_alarm.setLooping(true);
			sound_alarm.play();
		}
	}
	
	public void SoundAlarmStop() {
		if(Audio.getBoolean("Audio", true)) {
			sound_alarm.stop();
		}
	}
	
	public void SoundPutArmour() {
		if(Audio.getBoolean("Audio", true)) {
			sound_put_armour.play();
		}
	}
	
	public void SoundBomber() {
		if(Audio.getBoolean("Audio", true)) {
			sound_bomber.play();
		}
	}
	
	public void SoundBossBomber() {
		if(Audio.getBoolean("Audio", true)) {
			sound_plane.play();
		}
	}
	
	public void SoundRocket() {
		if(Audio.getBoolean("Audio", true)) {
			sound_rocket.play();
		}
	}
	
	public void SoundWin() {
		if(Audio.getBoolean("Audio", true)) {
			sound_win.play();
		}
	}
	
	public void SoundDefeat() {
		if(Audio.getBoolean("Audio", true)) {
			sound_defeat.play();
		}
	}
	
	/**
	 * Shows a shot explosion at 1.5x scale and removes it 1200 ms later.
	 */
	public void ShotExplosion2(float px, float py) {
		final AnimatedSprite shot_explosion = new AnimatedSprite(px, py, tile_shot_explosion);
		gameplayScene.attachChild(shot_explosion);
		shot_explosion.setScale(1.5f);
		shot_explosion.animate(50);
		Runnable removeBattle = new Runnable()
	    {
			public void run()
	    	{
				// The Handler fires on the UI thread. Detaching is moved onto the engine update
				// thread so the scene graph is not changed during an update pass.
				mEngine.runOnUpdateThread(new Runnable() 
				{
					@Override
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
	/**
	 * Enters target selection for the nuke. The chosen point is expected in NukeCoordTarget before
	 * the plane reaches it.
	 */
	public void AddTargetSelector() {
		isNukeMode = true;
		select_target.setVisible(true);
		DisableForTheNuke();
	}
	
	public void AddTargetSelectorBomber() {
		isBomberMode = true;
		select_target.setVisible(true);
		DisableForBomber();
	}
	
	/**
	 * The enemy bomber enters from the right and flies left at 60 units/s.
	 */
	public void AddEnemyBomber(float px, float py) {
		SoundBomber();
		PlaneEnemyBomber = new SpriteBomberEnemy(px, py, tex_bomber_evil);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneEnemyBomber);
		PlaneEnemyBomber.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(-60, 0);
        gameplayScene.attachChild(PlaneEnemyBomber);
	}
	
	/**
	 * Friendly aircraft fly right at 60 units/s toward the chosen target.
	 */
	public void AddPlane(float px, float py) {
		SoundPlane();
		PlaneNuker = new SpritePlane(px, py, tex_plane);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneNuker);
		PlaneNuker.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(60, 0);
        gameplayScene.attachChild(PlaneNuker);
	}
	
	public void AddBomber(float px, float py) {
		SoundBomber();
		PlaneBomber = new SpriteBomber(px, py, tex_bomber_good);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneBomber);
		PlaneBomber.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(60, 0);
        gameplayScene.attachChild(PlaneBomber);
	}
	
	public void AddBossBomber(float px, float py) {
		SoundBossBomber();
		BossEnemyBomber = new SpriteBossBomber(px, py, tile_boss_bomber);
		PhysicsHandler physicsHandler = new PhysicsHandler(BossEnemyBomber);
		BossEnemyBomber.registerUpdateHandler(physicsHandler);
		// The boss flies left at 120 units/s, twice the speed of a normal enemy bomber.
		physicsHandler.setVelocity(-120, 0);
        gameplayScene.attachChild(BossEnemyBomber);
	}
	
	/**
	 * Only one nuke per run. alreadyNuked is never cleared here, so later calls do nothing even if
	 * the plane sets canDropNuke again.
	 */
	public void DropNuke() {
		if (canDropNuke && !alreadyNuked) {
			addNuke(NukeCoordTarget, 30);
			canDropNuke = false;
			alreadyNuked = true;
		}
	}
	
	/**
	 * Same one-shot rule as DropNuke, using alreadyBomb.
	 */
	public void DropBomb() {
		if (canDropBomb && !alreadyBomb) {
			addBomb(BomberCoordTarget, 30);
			canDropBomb = false;
			alreadyBomb = true;
		}
	}
	
	/**
	 * Has no one-shot guard. Each time canEnemyDropBomb is set again, one more bomb drops at the
	 * tank's current x.
	 */
	public void DropEnemyBomb() {
		if (canEnemyDropBomb) {
			addEnemyBomb(tank1.TankBody.getX(), 40);
			canEnemyDropBomb = false;
		}
	}
	
	public void NukeExplosion(float x, float y) {
		final AnimatedSprite nuke_explosion = new AnimatedSprite(x, y, tile_nuke_explosion);
		// Drawn at 3x scale, twice the size of the bomb and shot explosions.
		nuke_explosion.setScale(3);
		gameplayScene.attachChild(nuke_explosion);
		nuke_explosion.animate(80);
		Runnable removeBattle = new Runnable()
	    {
			public void run()
	    	{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						nuke_explosion.stopAnimation();
						nuke_explosion.detachSelf();
					}
				});
	    	}
	    };
	    // Removed after 1800 ms, longer than the 1300 ms bomb explosion, to match its slower,
	    // larger animation.
	    mHandler.postDelayed(removeBattle, 1800);
	}
	
	public void BombExplosion(float x, float y) {
		final AnimatedSprite bomb_explosion = new AnimatedSprite(x, y, tile_bomb_explosion);
		bomb_explosion.setScale(1.5f);
		gameplayScene.attachChild(bomb_explosion);
		bomb_explosion.animate(80);
		Runnable removeBattle = new Runnable()
	    {
			public void run()
	    	{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						bomb_explosion.stopAnimation();
						bomb_explosion.detachSelf();
					}
				});
	    	}
	    };
	    mHandler.postDelayed(removeBattle, 1300);
	}
	
	/**
	 * Friendly bomber. It signals the drop moment and asks to be removed once it leaves the scene.
	 */
	private class SpriteBomber extends Sprite {
		private final PhysicsHandler mPhysicsHandler;
		
		public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed){
			// While still left of x = 0, the sprite keeps its velocity pinned at 60 so it always
			// enters the screen. The drop check is skipped until it is on screen.
			if (mX < 0) {
				mPhysicsHandler.setVelocityX(60);
			} else if (mX + getWidth()/3 >= BomberCoordTarget)  {
				canDropBomb = true;
			}
			// The sprite is only flagged here, not detached, once its right edge passes x = 1600.
			// Removal happens somewhere else.
			if (mX + getWidth() > 1600) {
				is2RemoveBomber = true;
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	 * Nuke plane. It follows the same rules as SpriteBomber but uses NukeCoordTarget and
	 * canDropNuke.
	 */
	private class SpritePlane extends Sprite {
		private final PhysicsHandler mPhysicsHandler;
		
		public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed){
			if (mX < 0) {
				mPhysicsHandler.setVelocityX(60);
			} else if (mX + getWidth()/3 >= NukeCoordTarget)  {
				canDropNuke = true;
			}
			if (mX + getWidth() > 1600) {
				is2RemovePlane = true;
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
