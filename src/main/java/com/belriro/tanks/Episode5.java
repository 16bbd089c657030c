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

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	/**
	 * Same density and restitution as FIXTURE_DEF, but with friction raised to 0.9. It is shared
	 * in the same way, so do not mutate it.
	 */
	static final FixtureDef FIXTURE_HEAVY_FRICTION = PhysicsFactory.createFixtureDef(1, 0.2f, 0.9f);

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
}
