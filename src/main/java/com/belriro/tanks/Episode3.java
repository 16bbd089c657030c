package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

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

/**
 * Game screen for one episode, taking both accelerometer input and scene touches. Sprite, body and
 * joint fields are shared by the inner sprite classes, which read and write the outer drop and
 * removal flags.
 */
public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{

	/**
	 * Horizontal speed in pixels per second, shared by both plane sprites.
	 */
	private static final float DEMO_VELOCITY = 60.0f;
	PhysicsWorld mPhysicsWorld;
	
	BitmapTextureAtlas mFontTexture;
	Font font;
	Scene gameplayScene;
	
	Music music_episode3;
	Sound sound_explosion;
	Sound sound_rocket;
	Sound sound_nuke_explosion;
	Sound sound_nuke_fall;
	Sound sound_plane;
	Sound sound_bomber;
	Sound sound_alarm;
	Sound sound_defeat;
	Sound sound_tank_shoot;
	Sound sound_win;
	Sound sound_put_armour;
	
	int Level;
	private Handler mHandler;
	
	/**
	 * Each preference has its own editor. Edits take effect only after commit or apply on that
	 * editor.
	 */
	private SharedPreferences Level25Allow;	
	private SharedPreferences.Editor Level25AllowEditor;
	private SharedPreferences Level26Allow;	
	private SharedPreferences.Editor Level26AllowEditor;
	private SharedPreferences Level27Allow;	
	private SharedPreferences.Editor Level27AllowEditor;
	private SharedPreferences Level28Allow;	
	private SharedPreferences.Editor Level28AllowEditor;
	private SharedPreferences Level29Allow;	
	private SharedPreferences.Editor Level29AllowEditor;
	private SharedPreferences Level30Allow;	
	private SharedPreferences.Editor Level30AllowEditor;
	private SharedPreferences Level31Allow;	
	private SharedPreferences.Editor Level31AllowEditor;
	private SharedPreferences Level32Allow;	
	private SharedPreferences.Editor Level32AllowEditor;
	private SharedPreferences Level33Allow;	
	private SharedPreferences.Editor Level33AllowEditor;
	private SharedPreferences Level34Allow;	
	private SharedPreferences.Editor Level34AllowEditor;
	private SharedPreferences Level35Allow;	
	private SharedPreferences.Editor Level35AllowEditor;
	private SharedPreferences Level36Allow;	
	private SharedPreferences.Editor Level36AllowEditor;
	
	private SharedPreferences Level25Star;	
	private SharedPreferences.Editor Level25StarEditor;
	private SharedPreferences Level26Star;	
	private SharedPreferences.Editor Level26StarEditor;
	private SharedPreferences Level27Star;	
	private SharedPreferences.Editor Level27StarEditor;
	private SharedPreferences Level28Star;	
	private SharedPreferences.Editor Level28StarEditor;
	private SharedPreferences Level29Star;	
	private SharedPreferences.Editor Level29StarEditor;
	private SharedPreferences Level30Star;	
	private SharedPreferences.Editor Level30StarEditor;
	private SharedPreferences Level31Star;	
	private SharedPreferences.Editor Level31StarEditor;
	private SharedPreferences Level32Star;	
	private SharedPreferences.Editor Level32StarEditor;
	private SharedPreferences Level33Star;	
	private SharedPreferences.Editor Level33StarEditor;
	private SharedPreferences Level34Star;	
	private SharedPreferences.Editor Level34StarEditor;
	private SharedPreferences Level35Star;	
	private SharedPreferences.Editor Level35StarEditor;
	private SharedPreferences Level36Star;	
	private SharedPreferences.Editor Level36StarEditor;
	
	private SharedPreferences Audio;
	private SharedPreferences.Editor AudioEditor;
	private SharedPreferences LevelSelected;
	private SharedPreferences.Editor LevelSelectedEditor;
	
	private SharedPreferences LockEpisode4;
	private SharedPreferences.Editor LockEpisode4Editor;

	private SharedPreferences NukesLeft;
	private SharedPreferences.Editor NukesLeftEditor;
	
	private SharedPreferences AllowNuke;
	private SharedPreferences.Editor AllowNukeEditor;
	private SharedPreferences AllowBomb;
	private SharedPreferences.Editor AllowBombEditor;
	
	/**
	 * The arguments are density, elasticity and friction, in that order. Swapping them changes how
	 * bodies weigh, bounce and grip.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	static final FixtureDef FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(1.0f, 0.1f, 0.7f);
	/**
	 * A density this close to zero keeps the body nearly weightless but still above zero. Box2D
	 * gives a dynamic body with zero total mass a default mass of 1, which a density of 0 would
	 * trigger.
	 */
	static final FixtureDef FIXTURE_DEF3 = PhysicsFactory.createFixtureDef(0.000000000000005f, 0.1f, 0f);
	/**
	 * Density 0, full elasticity and no friction: bodies with this fixture bounce back with their
	 * full speed and slide freely. On a dynamic body the zero density falls back to Box2D's
	 * default mass.
	 */
	static final FixtureDef FIXTURE_DEF4 = PhysicsFactory.createFixtureDef(0f, 1f, 0f);
	
	private SharedPreferences ShowLoading;	
	private SharedPreferences.Editor ShowLoadingEditor;
	
	/**
	 * The 1600 removal bound in the plane sprites is twice this width.
	 */
	static final int CAMERA_WIDTH = 800;
	static final int CAMERA_HEIGHT = 480;

	BitmapTextureAtlas bit_aimhelper;
	BitmapTextureAtlas bitmap_AT_gun;
	BitmapTextureAtlas bitmap_aim;
	BitmapTextureAtlas bitmap_asfalto;
	BitmapTextureAtlas bitmap_background;
	BitmapTextureAtlas bitmap_background2;
	BitmapTextureAtlas bitmap_background3;
	BitmapTextureAtlas bitmap_background4;
	BitmapTextureAtlas bitmap_background5;
	BitmapTextureAtlas bitmap_background6;
	BitmapTextureAtlas bitmap_background7;
	BitmapTextureAtlas bitmap_background8;
	BitmapTextureAtlas bitmap_background9;
	BitmapTextureAtlas bitmap_background10;
	BitmapTextureAtlas bitmap_background11;
	BitmapTextureAtlas bitmap_background12;
	BitmapTextureAtlas bitmap_background_berds;
	BitmapTextureAtlas bitmap_background_city1;
	BitmapTextureAtlas bitmap_background_city2;
	BitmapTextureAtlas bitmap_background_city3;
	BitmapTextureAtlas bitmap_background_city4;
	BitmapTextureAtlas bitmap_background_city5;
	BitmapTextureAtlas bitmap_background_dusk;
	BitmapTextureAtlas bitmap_background_dusk2;
	BitmapTextureAtlas bitmap_background_mid;
	BitmapTextureAtlas bitmap_background_mid2;
	BitmapTextureAtlas bitmap_background_mid3;
	BitmapTextureAtlas bitmap_background_mid4;
	BitmapTextureAtlas bitmap_background_plane;
	BitmapTextureAtlas bitmap_background_sand1;
	BitmapTextureAtlas bitmap_background_sand2;
	BitmapTextureAtlas bitmap_background_sand3;
	BitmapTextureAtlas bitmap_background_sea;
	BitmapTextureAtlas bitmap_background_water;
	BitmapTextureAtlas bitmap_background_water2;
	BitmapTextureAtlas bitmap_ball;
	BitmapTextureAtlas bitmap_ball2;
	BitmapTextureAtlas bitmap_ball3;
	BitmapTextureAtlas bitmap_biggun;
	BitmapTextureAtlas bitmap_biggun_sand;
	BitmapTextureAtlas bitmap_bomb;
	BitmapTextureAtlas bitmap_bomb_explosion;
	BitmapTextureAtlas bitmap_bomber_button;
	BitmapTextureAtlas bitmap_bomber_evil;
	BitmapTextureAtlas bitmap_bomber_good;
	BitmapTextureAtlas bitmap_boss_bomber;
	BitmapTextureAtlas bitmap_boss_tank;
	BitmapTextureAtlas bitmap_bridge;
	BitmapTextureAtlas bitmap_bridge_city;
	BitmapTextureAtlas bitmap_broken_tunnel;
	BitmapTextureAtlas bitmap_building1;
	BitmapTextureAtlas bitmap_building2;
	BitmapTextureAtlas bitmap_building3;
	BitmapTextureAtlas bitmap_building4;
	BitmapTextureAtlas bitmap_building5;
	BitmapTextureAtlas bitmap_bunker;
	BitmapTextureAtlas bitmap_bunker_last;
	BitmapTextureAtlas bitmap_cancel;
	BitmapTextureAtlas bitmap_defeat;
	BitmapTextureAtlas bitmap_evilbomb;
	BitmapTextureAtlas bitmap_flame;
	BitmapTextureAtlas bitmap_grass;
	BitmapTextureAtlas bitmap_grass1;
	BitmapTextureAtlas bitmap_grass2;
	BitmapTextureAtlas bitmap_ground1;
	BitmapTextureAtlas bitmap_gun_shot;
	BitmapTextureAtlas bitmap_harbor;
	BitmapTextureAtlas bitmap_highground;
	BitmapTextureAtlas bitmap_mine;
	BitmapTextureAtlas bitmap_mountain;
	BitmapTextureAtlas bitmap_mountain_grass;
	BitmapTextureAtlas bitmap_moveLeft;
	BitmapTextureAtlas bitmap_moveRight;
	BitmapTextureAtlas bitmap_nuke;
	BitmapTextureAtlas bitmap_nuke_button;
	BitmapTextureAtlas bitmap_nuke_explosion;
	BitmapTextureAtlas bitmap_palm1;
	BitmapTextureAtlas bitmap_palm2;
	BitmapTextureAtlas bitmap_palm3;
	BitmapTextureAtlas bitmap_penedo;
	BitmapTextureAtlas bitmap_pixel;
	BitmapTextureAtlas bitmap_plane;
	BitmapTextureAtlas bitmap_power_bar;
	BitmapTextureAtlas bitmap_power_shot;
	BitmapTextureAtlas bitmap_quicksand;
	BitmapTextureAtlas bitmap_quicksand2;
	BitmapTextureAtlas bitmap_rocket;
	BitmapTextureAtlas bitmap_rocket_button;
	BitmapTextureAtlas bitmap_sand;
	BitmapTextureAtlas bitmap_sand2;
	BitmapTextureAtlas bitmap_sandbag;
	BitmapTextureAtlas bitmap_sandbag2;
	BitmapTextureAtlas bitmap_sandbag_horizontal;
	BitmapTextureAtlas bitmap_shield1;
	BitmapTextureAtlas bitmap_shield2;
	BitmapTextureAtlas bitmap_shield3;
	BitmapTextureAtlas bitmap_shot_explosion;
	BitmapTextureAtlas bitmap_skirt;
	BitmapTextureAtlas bitmap_skirt_button;
	BitmapTextureAtlas bitmap_sub;
	BitmapTextureAtlas bitmap_sub1_part1;
	BitmapTextureAtlas bitmap_sub1_part2;
	BitmapTextureAtlas bitmap_subgun;
	BitmapTextureAtlas bitmap_subwing;
	BitmapTextureAtlas bitmap_tank1;
	BitmapTextureAtlas bitmap_tank2;
	BitmapTextureAtlas bitmap_tank2_sand;
	BitmapTextureAtlas bitmap_tank3;
	BitmapTextureAtlas bitmap_tank4;
	BitmapTextureAtlas bitmap_tank5;
	BitmapTextureAtlas bitmap_tank6;
	BitmapTextureAtlas bitmap_tank_sand;
	BitmapTextureAtlas bitmap_terra1;
	BitmapTextureAtlas bitmap_terra2;
	BitmapTextureAtlas bitmap_tunnel_back;
	BitmapTextureAtlas bitmap_tunnel_front;
	BitmapTextureAtlas bitmap_victory;
	BitmapTextureAtlas bitmap_wheel;
	BitmapTextureAtlas bitmap_xau;
	BitmapTextureAtlas bitmap_xau2;
	BitmapTextureAtlas bitmap_xau3;
	BitmapTextureAtlas bitmap_xau_asfalto;
	BitmapTextureAtlas bitmap_xau_sand1;
	BitmapTextureAtlas bitmap_xau_sand2;

	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_asfalto;
	TextureRegion tex_background_berds;
	TextureRegion tex_background_city1;
	TextureRegion tex_background_city2;
	TextureRegion tex_background_city3;
	TextureRegion tex_background_city4;
	TextureRegion tex_background_city5;
	TextureRegion tex_background_dusk;
	TextureRegion tex_background_dusk2;
	TextureRegion tex_background_mid2;
	TextureRegion tex_background_mid3;
	TextureRegion tex_background_mid4;
	TextureRegion tex_background_plane;
	TextureRegion tex_background_sand1;
	TextureRegion tex_background_sand2;
	TextureRegion tex_background_sand3;
	TextureRegion tex_background_sea;
	TextureRegion tex_background_water;
	TextureRegion tex_background_water2;
	TextureRegion tex_ball;
	TextureRegion tex_ball2;
	TextureRegion tex_ball3;
	TextureRegion tex_bomb;
	TextureRegion tex_bomber_evil;
	TextureRegion tex_bomber_good;
	TextureRegion tex_bridge;
	TextureRegion tex_bridge_city;
	TextureRegion tex_broken_tunnel;
	TextureRegion tex_building1;
	TextureRegion tex_building2;
	TextureRegion tex_building3;
	TextureRegion tex_building4;
	TextureRegion tex_building5;
	TextureRegion tex_bunker_last;
	TextureRegion tex_cancel;
	TextureRegion tex_defeat;
	TextureRegion tex_evilbomb;
	TextureRegion tex_grass1;
	TextureRegion tex_grass2;
	TextureRegion tex_harbor;
	TextureRegion tex_highground;
	TextureRegion tex_mine;
	TextureRegion tex_mountain;
	TextureRegion tex_mountain_grass;
	TextureRegion tex_nuke;
	TextureRegion tex_palm1;
	TextureRegion tex_palm2;
	TextureRegion tex_palm3;
	TextureRegion tex_penedo;
	TextureRegion tex_pixel;
	TextureRegion tex_plane;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_quicksand2;
	TextureRegion tex_rocket;
	TextureRegion tex_sand;
	TextureRegion tex_sand2;
	TextureRegion tex_sandbag;
	TextureRegion tex_sandbag2;
	TextureRegion tex_sandbag_horizontal;
	TextureRegion tex_shield1;
	TextureRegion tex_shield2;
	TextureRegion tex_shield3;
	TextureRegion tex_skirt;
	TextureRegion tex_sub1_part1;
	TextureRegion tex_sub1_part2;
	TextureRegion tex_terra1;
	TextureRegion tex_terra2;
	TextureRegion tex_tunnel_back;
	TextureRegion tex_tunnel_front;
	TextureRegion tex_victory;
	TextureRegion tex_xau2;
	TextureRegion tex_xau3;
	TextureRegion tex_xau_asfalto;
	TextureRegion tex_xau_sand1;
	TextureRegion tex_xau_sand2;

	TiledTextureRegion tile_biggun;
	TiledTextureRegion tile_biggun_sand;

	Sprite power_bar;
	SmoothCamera camera;
	
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite ball4;
	Sprite rocket;
	Sprite rocket2;
	Sprite nuke;
	Sprite bomb;
	Sprite enemybomb;
	Sprite aim;
	Sprite power_shot;
	Sprite cancel;
	Sprite cancel2;
	
	Line AimLine;
	
	Sprite mine1;
	Sprite mine2;
	
	Sprite background;
	Sprite background_mid;
	Sprite background_mid2;
	
	Sprite skirt;
	
	Sprite bunker_last;
	
	Sub sub1;
	Sub subwing1;
	
	AnimatedSprite ground1;
	AnimatedSprite grass;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	AnimatedSprite bunker;
	
	Tank tank1;
	Tank tank2;
	Tank tank3;
	Tank tank4;
	
	BossTank bosstank1;
	Bunker bunker1;
	
	float NukeCoordTarget;
	
	float BomberCoordTarget;
	
	SpritePlane PlaneNuker;
	SpriteBomber PlaneBomber;
	SpriteBomberEnemy PlaneEnemyBomber;
	SpriteBossBomber BossEnemyBomber;
	
	/**
	 * Paired coordinates: px/py and px2/py2 are kept as two separate points.
	 */
	float px;
	float py;
	float px2;
	float py2;
	
	boolean istank1;
	boolean istank2;
	boolean istank3;
	boolean istank4;
	boolean istank5;
	boolean istank6;

	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;

	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body ball_body4;
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body tank4_body;
	Body nuke_body;
	Body enemybomb_body;
	Body ground1_body;
	Body bomb_body;
	Body mine1_body;
	Body mine2_body;
	Body rocket_body;
	Body rocket2_body;
	Body bunker_body;
	Body bunker_body_dead;
	
	Body BossTank_body;
	Body BossBomber_body;
	
	HUD gameHUD;
	ChangeableText select_target;
	ChangeableText Reloading;
	
	/**
	 * A sprite that flies right at DEMO_VELOCITY and sets the outer canDropNuke and is2RemovePlane
	 * flags. It reads NukeCoordTarget from the activity on every frame, so the target should be
	 * set before the plane reaches it.
	 */
	private class SpritePlane extends Sprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion){
			super(pX, pY, pTextureRegion);
			// The handler has to be registered, or setVelocityX in onManagedUpdate has no effect.
			this.registerUpdateHandler(this.mPhysicsHandler);
		}
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Velocity is given only while the sprite sits left of x = 0, and the PhysicsHandler
			// then keeps it, so this method alone moves a plane only if it starts at a negative x.
			// At 60 px/s a plane spawned at -150 reaches x = 0 in 2.5 s.
			if(this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			} else if(this.mX + this.getWidth()/3 >= NukeCoordTarget) {
				canDropNuke = true;
			}
			// The plane is marked for removal once its right edge passes 1600, twice CAMERA_WIDTH.
			// With a width of 150 that is mX > 1450. This check runs before super.onManagedUpdate
			// moves the sprite, so it sees last frame's position and can lag by one frame.
			if(this.mX + this.getWidth() > 1600)	is2RemovePlane = true;
			// This runs the registered PhysicsHandler. Without this call the velocity set above
			// would never move the sprite.
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	 * Works like SpritePlane but drives canDropBomb and is2RemoveBomber against BomberCoordTarget.
	 */
	private class SpriteBomber extends Sprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion){
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			if(this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			} else if(this.mX + this.getWidth()/3 >= BomberCoordTarget) {
				canDropBomb = true;
			}
			// The same 1600 cutoff as the nuke plane. The flag is only set here, and whoever reads
			// is2RemoveBomber must handle it being true on every frame after the first.
			if(this.mX + this.getWidth() > 1600)	is2RemoveBomber = true;
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
