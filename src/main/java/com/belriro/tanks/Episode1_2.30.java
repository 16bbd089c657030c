package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game screen for a level. It tracks the end of the game, plays sounds when the Audio preference
 * allows, and spawns the nuke plane and the bomber.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {	
	/**
	 * Only the values 1 to 24 save anything in setVictory.
	 */
	int Level;
	
	/**
	 * Both flags become true together once the game ends either way. Each therefore means the game
	 * is over, not which way it ended.
	 */
	boolean isVictory = false;
	boolean isDefeat = false;
	boolean isNukeMode = false;
	boolean isBomberMode = false;
		
	Tank tank1;
	
	SpritePlane PlaneNuker;
	SpriteBomber PlaneBomber;
	
	Scene gameplayScene;
	
	TextureRegion tex_plane;
	TextureRegion tex_bomber_good;
	
	private SharedPreferences Audio;
	private SharedPreferences.Editor Level1StarEditor;
	private SharedPreferences.Editor Level2AllowEditor;
	private SharedPreferences.Editor Level2StarEditor;
	private SharedPreferences.Editor Level3AllowEditor;
	private SharedPreferences.Editor Level3StarEditor;
	private SharedPreferences.Editor Level4AllowEditor;
	private SharedPreferences.Editor Level4StarEditor;
	private SharedPreferences.Editor Level5AllowEditor;
	private SharedPreferences.Editor Level5StarEditor;
	private SharedPreferences.Editor Level6AllowEditor;
	private SharedPreferences.Editor Level6StarEditor;
	private SharedPreferences.Editor Level7AllowEditor;
	private SharedPreferences.Editor Level7StarEditor;
	private SharedPreferences.Editor Level8AllowEditor;
	private SharedPreferences.Editor Level8StarEditor;
	private SharedPreferences.Editor Level9AllowEditor;
	private SharedPreferences.Editor Level9StarEditor;
	private SharedPreferences.Editor Level10AllowEditor;
	private SharedPreferences.Editor Level10StarEditor;
	private SharedPreferences.Editor Level11AllowEditor;
	private SharedPreferences.Editor Level11StarEditor;
	private SharedPreferences.Editor Level12AllowEditor;
	private SharedPreferences.Editor Level12StarEditor;
	private SharedPreferences.Editor Level13StarEditor;
	private SharedPreferences.Editor Level14AllowEditor;
	private SharedPreferences.Editor Level14StarEditor;
	private SharedPreferences.Editor Level15AllowEditor;
	private SharedPreferences.Editor Level15StarEditor;
	private SharedPreferences.Editor Level16AllowEditor;
	private SharedPreferences.Editor Level16StarEditor;
	private SharedPreferences.Editor Level17AllowEditor;
	private SharedPreferences.Editor Level17StarEditor;
	private SharedPreferences.Editor Level18AllowEditor;
	private SharedPreferences.Editor Level18StarEditor;
	private SharedPreferences.Editor Level19AllowEditor;
	private SharedPreferences.Editor Level19StarEditor;
	private SharedPreferences.Editor Level20AllowEditor;
	private SharedPreferences.Editor Level20StarEditor;
	private SharedPreferences.Editor Level21AllowEditor;
	private SharedPreferences.Editor Level21StarEditor;
	private SharedPreferences.Editor Level22AllowEditor;
	private SharedPreferences.Editor Level22StarEditor;
	private SharedPreferences.Editor Level23AllowEditor;
	private SharedPreferences.Editor Level23StarEditor;
	private SharedPreferences.Editor Level24AllowEditor;
	private SharedPreferences.Editor Level24StarEditor;
	private SharedPreferences.Editor LockEpisode3Editor;
	private Handler mHandler;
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
	
	/**
	* Plane that flies right; flags the nuke drop once it passes the target
	* and its own removal once it has left the playfield.
	*/
	private class SpritePlane extends Sprite
	{
		/**
		 * This handler stays at rest until the plane is seen left of x = 0.
		 */
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion)
		{
			super(pX, pY, pTextureRegion);
			
			this.registerUpdateHandler(mPhysicsHandler);
		}
	
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			// While the plane is left of x = 0, its own handler is given a rightward speed of 60
			// px/s. Only once it is at or past 0 is the nuke target checked.
			if (mX < 0)
				mPhysicsHandler.setVelocityX(+60);
			else if (mX+getWidth()/3 >= NukeCoordTarget)
				canDropNuke = true;
			
			// Removal is only flagged here, as soon as the plane's right edge passes x = 1600.
			// With width 150 that is once mX > 1450.
			if (mX+getWidth() > 1600)
				is2RemovePlane = true;
			
			// The super call runs the registered update handlers, so a velocity set above already
			// moves the plane on this frame.
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	* Saves the level's stars and unlocks the next level, then leaves the game.
	*/
	public void setVictory()
	{
		// Only the first call in a game saves stars and unlocks, because isVictory is set right
		// after.
		if (!isVictory)
		{
			// The victory runnable fires 2.5 s after the first call. The saving below happens at
			// once.
			mHandler.postDelayed(victory, 2500);
			
			// Level n stores its star count under "Stars<n>". Unlocks are written as "Allow<n>"
			// flags.
			if (Level == 1)
			{
				// Fewer HitPoints means more stars: 0 gives 3, 1 gives 2, and 2 to 4 give 1. Any
				// other value writes no star count. The commit below still runs, so the stored
				// count stays as it was.
				if (tank1.HitPoints == 0)
				{
					Level1StarEditor.putInt("Stars1", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level1StarEditor.putInt("Stars1", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level1StarEditor.putInt("Stars1", 1);
				}
				// commit writes synchronously, so the stars are stored before the unlock flag is
				// written.
				Level1StarEditor.commit();
		
				Level2AllowEditor.putBoolean("Allow2", true);
				Level2AllowEditor.commit();
			}
		
			if (Level == 2)
			{
				if (tank1.HitPoints == 0)
				{
					Level2StarEditor.putInt("Stars2", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level2StarEditor.putInt("Stars2", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level2StarEditor.putInt("Stars2", 1);
				}
				Level2StarEditor.commit();
		
				Level3AllowEditor.putBoolean("Allow3", true);
				Level3AllowEditor.commit();
			}
		
			if (Level == 3)
			{
				if (tank1.HitPoints == 0)
				{
					Level3StarEditor.putInt("Stars3", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level3StarEditor.putInt("Stars3", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level3StarEditor.putInt("Stars3", 1);
				}
				Level3StarEditor.commit();

				Level4AllowEditor.putBoolean("Allow4", true);
				Level4AllowEditor.commit();
			}
			
			if (Level == 4)
			{
				if (tank1.HitPoints == 0)
				{
					Level4StarEditor.putInt("Stars4", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level4StarEditor.putInt("Stars4", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level4StarEditor.putInt("Stars4", 1);
				}
				Level4StarEditor.commit();
				
				Level5AllowEditor.putBoolean("Allow5", true);
				Level5AllowEditor.commit();
			}
			
			if (Level == 5)
			{
				if (tank1.HitPoints == 0)
				{
					Level5StarEditor.putInt("Stars5", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level5StarEditor.putInt("Stars5", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level5StarEditor.putInt("Stars5", 1);
				}
				Level5StarEditor.commit();
				
				Level6AllowEditor.putBoolean("Allow6", true);
				Level6AllowEditor.commit();
			}
			
			if (Level == 6)
			{
				if (tank1.HitPoints == 0)
				{
					Level6StarEditor.putInt("Stars6", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level6StarEditor.putInt("Stars6", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level6StarEditor.putInt("Stars6", 1);
				}
				Level6StarEditor.commit();
				
				Level7AllowEditor.putBoolean("Allow7", true);
				Level7AllowEditor.commit();
			}
			
			if (Level == 7)
			{
				if (tank1.HitPoints == 0)
				{
					Level7StarEditor.putInt("Stars7", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level7StarEditor.putInt("Stars7", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level7StarEditor.putInt("Stars7", 1);
				}
				Level7StarEditor.commit();
				
				Level8AllowEditor.putBoolean("Allow8", true);
				Level8AllowEditor.commit();
			}
			
			if (Level == 8)
			{
				if (tank1.HitPoints == 0)
				{
					Level8StarEditor.putInt("Stars8", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level8StarEditor.putInt("Stars8", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level8StarEditor.putInt("Stars8", 1);
				}
				Level8StarEditor.commit();
				
				Level9AllowEditor.putBoolean("Allow9", true);
				Level9AllowEditor.commit();
			}
			
			if (Level == 9)
			{
				if (tank1.HitPoints == 0)
				{
					Level9StarEditor.putInt("Stars9", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level9StarEditor.putInt("Stars9", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level9StarEditor.putInt("Stars9", 1);
				}
				Level9StarEditor.commit();
				
				Level10AllowEditor.putBoolean("Allow10", true);
				Level10AllowEditor.commit();
			}
			
			if (Level == 10)
			{
				if (tank1.HitPoints == 0)
				{
					Level10StarEditor.putInt("Stars10", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level10StarEditor.putInt("Stars10", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level10StarEditor.putInt("Stars10", 1);
				}
				Level10StarEditor.commit();
				
				Level11AllowEditor.putBoolean("Allow11", true);
				Level11AllowEditor.commit();
			}
			
			if (Level == 11)
			{
				if (tank1.HitPoints == 0)
				{
					Level11StarEditor.putInt("Stars11", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level11StarEditor.putInt("Stars11", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level11StarEditor.putInt("Stars11", 1);
				}
				Level11StarEditor.commit();
				
				Level12AllowEditor.putBoolean("Allow12", true);
				Level12AllowEditor.commit();
			}
			
			if (Level == 12)
			{
				if (tank1.HitPoints == 0)
				{
					Level12StarEditor.putInt("Stars12", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level12StarEditor.putInt("Stars12", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level12StarEditor.putInt("Stars12", 1);
				}
				Level12StarEditor.commit();
			}
			
			if (Level == 13)
			{
				if (tank1.HitPoints == 0)
				{
					Level13StarEditor.putInt("Stars13", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level13StarEditor.putInt("Stars13", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level13StarEditor.putInt("Stars13", 1);
				}
				Level13StarEditor.commit();
				
				Level14AllowEditor.putBoolean("Allow14", true);
				Level14AllowEditor.commit();
			}
			
			if (Level == 14)
			{
				if (tank1.HitPoints == 0)
				{
					Level14StarEditor.putInt("Stars14", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level14StarEditor.putInt("Stars14", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level14StarEditor.putInt("Stars14", 1);
				}
				Level14StarEditor.commit();
				
				Level15AllowEditor.putBoolean("Allow15", true);
				Level15AllowEditor.commit();
			}
			
			if (Level == 15)
			{
				if (tank1.HitPoints == 0)
				{
					Level15StarEditor.putInt("Stars15", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level15StarEditor.putInt("Stars15", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level15StarEditor.putInt("Stars15", 1);
				}
				Level15StarEditor.commit();
				
				Level16AllowEditor.putBoolean("Allow16", true);
				Level16AllowEditor.commit();
			}
			
			if (Level == 16)
			{
				if (tank1.HitPoints == 0)
				{
					Level16StarEditor.putInt("Stars16", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level16StarEditor.putInt("Stars16", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level16StarEditor.putInt("Stars16", 1);
				}
				Level16StarEditor.commit();
				
				Level17AllowEditor.putBoolean("Allow17", true);
				Level17AllowEditor.commit();
			}
			
			if (Level == 17)
			{
				if (tank1.HitPoints == 0)
				{
					Level17StarEditor.putInt("Stars17", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level17StarEditor.putInt("Stars17", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level17StarEditor.putInt("Stars17", 1);
				}
				Level17StarEditor.commit();
				
				Level18AllowEditor.putBoolean("Allow18", true);
				Level18AllowEditor.commit();
			}
			
			if (Level == 18)
			{
				if (tank1.HitPoints == 0)
				{
					Level18StarEditor.putInt("Stars18", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level18StarEditor.putInt("Stars18", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level18StarEditor.putInt("Stars18", 1);
				}
				Level18StarEditor.commit();
				
				Level19AllowEditor.putBoolean("Allow19", true);
				Level19AllowEditor.commit();
			}
			
			if (Level == 19)
			{
				if (tank1.HitPoints == 0)
				{
					Level19StarEditor.putInt("Stars19", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level19StarEditor.putInt("Stars19", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level19StarEditor.putInt("Stars19", 1);
				}
				Level19StarEditor.commit();
				
				Level20AllowEditor.putBoolean("Allow20", true);
				Level20AllowEditor.commit();
			}
			
			if (Level == 20)
			{
				if (tank1.HitPoints == 0)
				{
					Level20StarEditor.putInt("Stars20", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level20StarEditor.putInt("Stars20", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level20StarEditor.putInt("Stars20", 1);
				}
				Level20StarEditor.commit();
				
				Level21AllowEditor.putBoolean("Allow21", true);
				Level21AllowEditor.commit();
			}
			
			if (Level == 21)
			{
				if (tank1.HitPoints == 0)
				{
					Level21StarEditor.putInt("Stars21", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level21StarEditor.putInt("Stars21", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level21StarEditor.putInt("Stars21", 1);
				}
				Level21StarEditor.commit();
				
				Level22AllowEditor.putBoolean("Allow22", true);
				Level22AllowEditor.commit();
			}
			
			if (Level == 22)
			{
				if (tank1.HitPoints == 0)
				{
					Level22StarEditor.putInt("Stars22", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level22StarEditor.putInt("Stars22", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level22StarEditor.putInt("Stars22", 1);
				}
				Level22StarEditor.commit();
				
				Level23AllowEditor.putBoolean("Allow23", true);
				Level23AllowEditor.commit();
			}
			
			if (Level == 23)
			{
				if (tank1.HitPoints == 0)
				{
					Level23StarEditor.putInt("Stars23", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level23StarEditor.putInt("Stars23", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level23StarEditor.putInt("Stars23", 1);
				}
				Level23StarEditor.commit();
				
				Level24AllowEditor.putBoolean("Allow24", true);
				Level24AllowEditor.commit();
			}
			
			if (Level == 24)
			{
				if (tank1.HitPoints == 0)
				{
					Level24StarEditor.putInt("Stars24", 3);
				}
				if (tank1.HitPoints == 1)
				{
					Level24StarEditor.putInt("Stars24", 2);
				}
				if (tank1.HitPoints == 2 || tank1.HitPoints == 3 || tank1.HitPoints == 4)
				{
					Level24StarEditor.putInt("Stars24", 1);
				}
				Level24StarEditor.commit();
				
				// Finishing level 24 opens the next episode by clearing its lock flag instead of
				// setting an allow flag, so the value written here is false.
				LockEpisode3Editor.putBoolean("Episode3Locked", false);
				LockEpisode3Editor.commit();
			}
		}
		
		// Both flags are set together. A later setDefeat call is then ignored, and a repeated
		// setVictory call saves nothing.
		isVictory = true;
		isDefeat = true;
		
		// This sits outside the guard, so every call schedules another exit seven seconds later,
		// even when nothing was saved.
		mHandler.postDelayed(exitGame, 7000);
	}
	
	public void setDefeat()
	{
		// Only the first call schedules the defeat runnable at 2 s and the exit at 7 s.
		if (!isDefeat)
		{
			mHandler.postDelayed(defeat, 2000);
			mHandler.postDelayed(exitGame, 7000);
		}
		
		// Setting isVictory as well makes a later setVictory skip the star saving and unlocks,
		// though that call still schedules its own exit.
		isDefeat = true;
		isVictory = true;
	}

	public void SoundShoot() {
		if (Audio.getBoolean("Audio", false))
			sound_tank_shoot.play();
	}
	
	public void SoundExplosion() {
		// The Audio preference is read on every call, so a change takes effect with the next
		// sound. A missing key counts as on.
		if (Audio.getBoolean("Audio", true))
			sound_explosion.play();
	}
	
	public void SoundNukeExplosion() {
		if (Audio.getBoolean("Audio", true))
		{
			// The falling sound is stopped before the blast so the two do not overlap.
			sound_nuke_fall.stop();
			sound_nuke_explosion.play();
		}
	}
	
	public void SoundNukeFall() {
		if (Audio.getBoolean("Audio", true))
			sound_nuke_fall.play();
	}
	
	public void SoundPlane() {
		if (Audio.getBoolean("Audio", true))
			sound_plane.play();
	}
	
	public void SoundAlarm() {
		if (Audio.getBoolean("Audio", true))
		{
			// The alarm keeps looping until SoundAlarmStop is called.
			sound_alarm.setLooping(true);
			sound_alarm.play();
		}
	}
	
	public void SoundAlarmStop() {
		if (Audio.getBoolean("Audio", true))
			sound_alarm.stop();
	}
	
	public void SoundPutArmour() {
		if (Audio.getBoolean("Audio", true))
			sound_put_armour.play();
	}
	
	public void SoundBomber() {
		if (Audio.getBoolean("Audio", true))
			sound_bomber.play();
	}
	
	public void SoundWin() {
		if (Audio.getBoolean("Audio", true))
			sound_win.play();
	}
	
	public void SoundDefeat() {
		if (Audio.getBoolean("Audio", true))
			sound_defeat.play();
	}
	
	public void SoundRocket() {
		if (Audio.getBoolean("Audio", true))
			sound_rocket.play();
	}
	
	ChangeableText select_target;
	
	public void AddTargetSelector()
	{
		// Enters nuke mode and shows the target prompt.
		isNukeMode = true;
		select_target.setVisible(true);
		DisableForTheNuke();
	}
	
	public void AddTargetSelectorBomber()
	{
		// Enters bomber mode and shows the same target prompt the nuke uses.
		isBomberMode = true;
		select_target.setVisible(true);
		DisableForBomber();
	}
	
	/**
	 * Plays the plane sound, then spawns the nuke plane at the given position and adds it to the
	 * scene.
	 */
	public void AddPlane(float px, float py)
	{
		SoundPlane();
			
		PlaneNuker = new SpritePlane(px, py, tex_plane);
		PhysicsHandler physicsHandler;
		physicsHandler = new PhysicsHandler(PlaneNuker);
		PlaneNuker.registerUpdateHandler(physicsHandler);
		// This second handler moves the plane right at 60 px/s from the start, apart from the
		// sprite's own handler.
		physicsHandler.setVelocity(60, 0);
		gameplayScene.attachChild(PlaneNuker);
	}
	
	/**
	 * Plays the bomber sound, then spawns the bomber at the given position and adds it to the
	 * scene.
	 */
	public void AddBomber(float px, float py)
	{
		SoundBomber();
		PlaneBomber = new SpriteBomber(px, py, tex_bomber_good);
		PhysicsHandler physicsHandler;
		physicsHandler = new PhysicsHandler(PlaneBomber);
		PlaneBomber.registerUpdateHandler(physicsHandler);
		// The bomber moves right at 60 px/s from the moment it is spawned.
		physicsHandler.setVelocity(60, 0);
		gameplayScene.attachChild(PlaneBomber);
	}
 }
