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
import android.content.Context;
import android.content.SharedPreferences.Editor;
import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import android.graphics.Color;
import android.graphics.Typeface;
import java.io.IOException;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.util.Debug;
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
import org.anddev.andengine.input.touch.TouchEvent;
import com.badlogic.gdx.physics.box2d.BodyDef;
import android.view.MotionEvent;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import android.view.KeyEvent;

/**
 * Game screen for one episode, taking both accelerometer input and scene touches. Sprite, body and
 * joint fields are shared by the inner sprite classes, which read and write the outer drop and
 * removal flags.
 *
 *
 * Game activity for the levels 25 to 36. It listens to the accelerometer and to scene touches, and
 * keeps one preference file of stars and one of unlock flags per level.
 *
 *
 * Activity for the Episode 3 levels, 25 to 36. onLoadResources runs before onLoadScene, so every
 * texture, sound and the Level number are ready before a level is built.
 *
 *
 * Single-screen tank duel: the player drives and aims tank1 by touch, and tank2 fires on a timer.
 * All game state sits in the fields below and is built once by CreatGame28.
 *
 *
 * Episode 3 gameplay activity. The player's tank fires by dragging from its sprite, and an AI tank
 * and an enemy bomber fire back.
 *
 *
 * The activity for this episode. The shown code builds one level in CreatGame35 and drives it from
 * touch callbacks, a per-frame update handler and a repeating timer.
 *
 *
 * Tank-battle game scene: HUD controls, the tanks and their wheels, the physics bodies and joints,
 * and the per-frame collision checks between projectiles, terrain, tanks and the boss bomber.
 *
 *
 * Gameplay activity for levels 25 to 36. It records stars and unlocks per level in
 * SharedPreferences and drives the support and enemy aircraft.
 *
 *
 * Level activity with touch and accelerometer callbacks. Shared boolean flags pass state between
 * the per-frame sprite updates and the rest of the scene.
 *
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
	
	/**
	 * The aim rotation starts at -10, not 0.
	 */
	float rotation = -10;
	float power = 0;
	float angle = 0;
	float vx=0;
	/**
	 * Velocity pairs start at zero until a shot sets them.
	 */
	float vy=0;
	float vx2=0;
	float vy2=0;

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

	/**
	 * Loads all textures, the font, the music and the sounds, then reads the level. NukeAllowed is
	 * always true here. BomberAllowed comes from the "AllowBomb" key and is true when the key is
	 * absent.
	 */
	public void onLoadResources() {
		// chac chan allow neutron bomb
		NukeAllowed = true;

		// co the allow bomber
		BomberAllowed = AllowBomb.getBoolean("AllowBomb", true);

		// Atlas sizes in this method are all powers of two, as AndEngine atlases require. Each
		// image is placed at 0,0 and must fit inside its atlas. An 8x1 sheet in a 2048 wide atlas
		// gives frames at most 2048/8 = 256 px wide.
		bitmap_boss_bomber = new BitmapTextureAtlas(2048, 128);
		tile_boss_bomber = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_boss_bomber, this,
						"boss_plane.png", 0, 0, 8, 1); // 8x1
		// A region only draws once its atlas has been loaded by the texture manager. Every atlas
		// below follows the same create, region, load order.
		mEngine.getTextureManager().loadTexture(bitmap_boss_bomber);

		bitmap_aim = new BitmapTextureAtlas(32, 32);
		tex_aim = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_aim, this, "aim.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_aim);

		bitmap_quicksand2 = new BitmapTextureAtlas(128, 128);
		tex_quicksand2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_quicksand2, this, "quicksand2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_quicksand2);

		bit_aimhelper = new BitmapTextureAtlas(16, 16);
		tex_aimhelper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bit_aimhelper, this, "aimhelper.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bit_aimhelper);

		// Long thin strips: 2048 wide but only 32 high, so the image must be at most 32 px tall.
		bitmap_sand2 = new BitmapTextureAtlas(2048, 32);
		tex_sand2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_sand2, this, "sand2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sand2);

		bitmap_quicksand = new BitmapTextureAtlas(1024, 128);
		// Six frames across 1024 px, at most about 170 px each.
		tile_quicksand = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_quicksand, this, "quicksand.png",
						0, 0, 6, 1); // 6x1
		mEngine.getTextureManager().loadTexture(bitmap_quicksand);

		bitmap_biggun_sand = new BitmapTextureAtlas(256, 256);
		tile_biggun_sand = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_biggun_sand, this,
						"biggun_sand.png", 0, 0, 2, 5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_biggun_sand);

		bitmap_tank2_sand = new BitmapTextureAtlas(256, 256);
		tile_tank2_sand = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_tank2_sand, this,
						"tank2_sand.png", 0, 0, 2, 5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_tank2_sand);

		bitmap_tank_sand = new BitmapTextureAtlas(256, 256);
		tile_tank_sand = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_tank_sand, this, "tank_sand.png",
						0, 0, 2, 5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_tank_sand);

		bitmap_mine = new BitmapTextureAtlas(16, 16);
		tex_mine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_mine, this, "mine.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_mine);

		bitmap_sand = new BitmapTextureAtlas(2048, 32);
		tex_sand = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_sand, this, "sand.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sand);

		bitmap_xau_sand1 = new BitmapTextureAtlas(2048, 128);
		tex_xau_sand1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_xau_sand1, this, "xau_sand1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_xau_sand1);

		bitmap_xau_sand2 = new BitmapTextureAtlas(2048, 128);
		tex_xau_sand2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_xau_sand2, this, "xau_sand2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_xau_sand2);

		bitmap_background_sand1 = new BitmapTextureAtlas(1024, 512);
		tex_background_sand1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_sand1, this,
						"background_sand1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_sand1);

		bitmap_background_sand2 = new BitmapTextureAtlas(1024, 512);
		tex_background_sand2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_sand2, this,
						"background_sand2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_sand2);

		bitmap_background_sand3 = new BitmapTextureAtlas(1024, 512);
		tex_background_sand3 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_sand3, this,
						"background_sand3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_sand3);

		bitmap_evilbomb = new BitmapTextureAtlas(32, 32);
		tex_evilbomb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_evilbomb, this, "evil_bomb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_evilbomb);

		bitmap_boss_tank = new BitmapTextureAtlas(2048, 128);
		// Ten frames across 2048 px, at most about 204 px each.
		tile_bosstank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmap_boss_tank, this, "bosstank.png", 0, 0, 10, 1);
		mEngine.getTextureManager().loadTexture(bitmap_boss_tank);

		bitmap_shield1 = new BitmapTextureAtlas(64, 128);
		tex_shield1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_shield1, this, "shield1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_shield1);

		bitmap_shield2 = new BitmapTextureAtlas(128, 128);
		tex_shield2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_shield2, this, "shield2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_shield2);

		bitmap_shield3 = new BitmapTextureAtlas(128, 128);
		tex_shield3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_shield3, this, "shield3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_shield3);

		// stuff to create the font

		mFontTexture = new BitmapTextureAtlas(256, 256);

		// Bold default typeface, size 25, antialiased, red.
		font = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,	Typeface.BOLD), 25, true, Color.RED);

		// The font needs both steps: its atlas goes to the texture manager and the font itself to
		// the font manager. Otherwise no glyphs can be drawn.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.font);
		bitmap_palm1 = new BitmapTextureAtlas(256, 256);
		tex_palm1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_palm1, this, "palm1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_palm1);

		bitmap_bridge = new BitmapTextureAtlas(256, 32);
		tex_bridge = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_bridge, this, "bridge.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bridge);

		bitmap_palm2 = new BitmapTextureAtlas(256, 256);
		tex_palm2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_palm2, this, "palm2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_palm2);

		bitmap_palm3 = new BitmapTextureAtlas(256, 256);
		tex_palm3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_palm3, this, "palm3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_palm3);

		bitmap_mountain = new BitmapTextureAtlas(512, 64);
		tex_mountain = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_mountain, this, "mountain.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_mountain);

		bitmap_mountain_grass = new BitmapTextureAtlas(512, 64);
		tex_mountain_grass = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_mountain_grass, this,
						"mountain_grass.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_mountain_grass);

		bitmap_grass1 = new BitmapTextureAtlas(512, 16);
		tex_grass1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_grass1, this, "grass1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_grass1);

		bitmap_power_bar = new BitmapTextureAtlas(512, 128);
		tex_power_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_power_bar, this, "power_bar.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_power_bar);

		bitmap_sandbag = new BitmapTextureAtlas(64, 64);
		tex_sandbag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_sandbag, this, "sandbag.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sandbag);

		bitmap_power_shot = new BitmapTextureAtlas(32, 32);
		tex_power_shot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_power_shot, this, "power_shot.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_power_shot);

		bitmap_ball = new BitmapTextureAtlas(16, 16);
		tex_ball = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_ball, this, "ball.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_ball);

		bitmap_ball2 = new BitmapTextureAtlas(16, 16);
		tex_ball2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_ball2, this, "ball2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_ball2);

		bitmap_ball3 = new BitmapTextureAtlas(16, 16);
		tex_ball3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_ball3, this, "ball3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_ball3);

		bitmap_tank1 = new BitmapTextureAtlas(256, 256);
		// 2x5 sheet in 256x256. Each frame is at most 128 px wide and 51 px high (256/5). The
		// other 2x5 tank and gun sheets use the same layout.
		tiled_tank1 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_tank1, this, "tank1.png", 0, 0, 2,
						5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_tank1);

		bitmap_tank2 = new BitmapTextureAtlas(256, 256);
		tiled_tank2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_tank2, this, "tank2.png", 0, 0, 2,
						5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_tank2);

		// 2x2 atlas, the smallest here. axis.png must be no larger than 2x2.
		bitmap_pixel = new BitmapTextureAtlas(2, 2);
		tex_pixel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_pixel, this, "axis.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_pixel);

		bitmap_ground1 = new BitmapTextureAtlas(256, 64);
		// A tiled region with a single 1x1 frame, so this image can be used wherever a tiled
		// region is expected. The grass, wheel and move button regions below do the same.
		tile_ground1 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_ground1, this, "ground1.png", 0,
						0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_ground1);

		bitmap_grass = new BitmapTextureAtlas(2048, 64);
		tile_grass = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmap_grass, this, "grass.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_grass);

		// dieu khien di chuyen
		bitmap_moveLeft = new BitmapTextureAtlas(512, 256);
		tile_moveLeft = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_moveLeft, this, "left.png", 0, 0,
						1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_moveLeft);

		// dieu khien di chuyen
		bitmap_moveRight = new BitmapTextureAtlas(512, 256);
		tile_moveRight = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_moveRight, this, "right.png", 0, 0,
						1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_moveRight);

		// ve bunker
		bitmap_bunker = new BitmapTextureAtlas(1024, 128);
		tile_bunker = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmap_bunker, this, "bunker.png", 0, 0, 5, 1); // 5x1
		// Textures
		mEngine.getTextureManager().loadTexture(bitmap_bunker);

		bitmap_bunker_last = new BitmapTextureAtlas(128, 128);
		tex_bunker_last = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_bunker_last, this, "bunker_last.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bunker_last);

		bitmap_wheel = new BitmapTextureAtlas(64, 64);
		tiled_wheel = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_wheel, this, "wheel.png", 0, 0, 1,
						1);
		mEngine.getTextureManager().loadTexture(bitmap_wheel);

		// bgimage
		bitmap_background_mid = new BitmapTextureAtlas(1024, 512);
		tiled_background_mid = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_mid, this,
						"background_mid.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_mid);

		bitmap_background_mid2 = new BitmapTextureAtlas(1024, 512);
		tex_background_mid2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_mid2, this,
						"background_mid2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_mid2);

		bitmap_background_dusk = new BitmapTextureAtlas(1024, 512);
		tex_background_dusk = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_dusk, this,
						"background_dusk.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_dusk);

		bitmap_background_plane = new BitmapTextureAtlas(1024, 128);
		tex_background_plane = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_plane, this,
						"background_plane.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_plane);

		// bgimage
		bitmap_background_berds = new BitmapTextureAtlas(1024, 128);
		tex_background_berds = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_background_berds, this,
						"background_berds.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_berds);

		// dan
		bitmap_gun_shot = new BitmapTextureAtlas(256, 256);
		// 5x5 sheet in 256x256, frames at most 51x51.
		tile_gun_shot = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_gun_shot, this, "gun_shot.png", 0,
						0, 5, 5); // 5x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_gun_shot);

		// boom
		bitmap_shot_explosion = new BitmapTextureAtlas(512, 512);
		tile_shot_explosion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_shot_explosion, this,
						"shot_explosion.png", 0, 0, 5, 5); // 5x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_shot_explosion);

		// dan BoM
		bitmap_bomb_explosion = new BitmapTextureAtlas(512, 512);
		// 5x4 sheet in 512x512, frames at most 102 wide and 128 high. The row count must match the
		// image, or the frames are cut at the wrong height.
		tile_bomb_explosion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_bomb_explosion, this,
						"bomb_explosion.png", 0, 0, 5, 4); // 5x4 Textures
		mEngine.getTextureManager().loadTexture(bitmap_bomb_explosion);

		bitmap_flame = new BitmapTextureAtlas(256, 256);
		// 8x4 sheet in 256x256, frames at most 32 wide and 64 high.
		tile_flame = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmap_flame, this, "flame.png", 0, 0, 8, 4); // 8x4 Textures
		mEngine.getTextureManager().loadTexture(bitmap_flame);

		// boomNq
		bitmap_nuke_explosion = new BitmapTextureAtlas(512, 1024);
		// The atlas is taller than wide (512x1024). 5x5 frames are at most 102 wide and 204 high.
		tile_nuke_explosion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_nuke_explosion, this,
						"nuke_explosion.png", 0, 0, 5, 5); // 5x5
		mEngine.getTextureManager().loadTexture(bitmap_nuke_explosion);

		// cho xau 2
		bitmap_xau2 = new BitmapTextureAtlas(2048, 128);
		tex_xau2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_xau2, this, "xau2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_xau2);

		bitmap_grass2 = new BitmapTextureAtlas(2048, 128);
		tex_grass2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_grass2, this, "grass2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_grass2);

		bitmap_sandbag2 = new BitmapTextureAtlas(128, 128);
		tex_sandbag2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_sandbag2, this, "sandbag2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sandbag2);

		bitmap_sandbag_horizontal = new BitmapTextureAtlas(128, 128);
		tex_sandbag_horizontal = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmap_sandbag_horizontal, this,
						"sandbag_horizontal.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sandbag_horizontal);

		// anh ket thuc
		bitmap_victory = new BitmapTextureAtlas(512, 512);
		tex_victory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_victory, this, "victory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_victory);

		// anh ket thuc
		bitmap_defeat = new BitmapTextureAtlas(512, 512);
		tex_defeat = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_defeat, this, "defeat.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_defeat);

		bitmap_AT_gun = new BitmapTextureAtlas(256, 256);
		tiled_AT_gun = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_AT_gun, this, "AT_gun.png", 0, 0,
						2, 5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_AT_gun);

		bitmap_subgun = new BitmapTextureAtlas(256, 256);
		tile_subgun = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_subgun, this, "sub_gun.png", 0, 0,
						2, 5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_subgun);

		// may bay
		bitmap_plane = new BitmapTextureAtlas(256, 128);
		tex_plane = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_plane, this, "plane.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_plane);

		// bomber
		bitmap_bomber_good = new BitmapTextureAtlas(256, 128);
		tex_bomber_good = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_bomber_good, this, "fighter1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bomber_good);

		// bomber
		bitmap_bomber_evil = new BitmapTextureAtlas(256, 128);
		tex_bomber_evil = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_bomber_evil, this, "fighter2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bomber_evil);

		bitmap_skirt = new BitmapTextureAtlas(128, 64);
		tex_skirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_skirt, this, "skirt.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_skirt);

		bitmap_rocket = new BitmapTextureAtlas(32, 32);
		tex_rocket = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_rocket, this, "rocket.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_rocket);

		bitmap_nuke = new BitmapTextureAtlas(32, 32);
		tex_nuke = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_nuke, this, "nuke.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_nuke);

		bitmap_bomb = new BitmapTextureAtlas(32, 32);
		tex_bomb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_bomb, this, "bomb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bomb);

		// nut power
		bitmap_skirt_button = new BitmapTextureAtlas(256, 128);
		// Two frames side by side in 256x128, each at most 128x128. The rocket, nuke and airstrike
		// buttons share this layout.
		tiled_skirt_button = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_skirt_button, this,
						"skirt_button.png", 0, 0, 2, 1); // 2x1
		mEngine.getTextureManager().loadTexture(bitmap_skirt_button);

		// nut power
		bitmap_rocket_button = new BitmapTextureAtlas(256, 128);
		tiled_rocket_button = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_rocket_button, this,
						"rocket_button.png", 0, 0, 2, 1); // 2x1
		mEngine.getTextureManager().loadTexture(bitmap_rocket_button);

		// nut power neutron
		bitmap_nuke_button = new BitmapTextureAtlas(256, 128);
		tiled_nuke_button = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_nuke_button, this,
						"nuke_button.png", 0, 0, 2, 1); // 2x1
		mEngine.getTextureManager().loadTexture(bitmap_nuke_button);

		bitmap_cancel = new BitmapTextureAtlas(128, 128);
		tex_cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmap_cancel, this, "cancel_button.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_cancel);

		// bomber
		bitmap_bomber_button = new BitmapTextureAtlas(256, 128);
		tile_bomber_button = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_bomber_button, this,
						"airstrike_button.png", 0, 0, 2, 1); // 2x1
		mEngine.getTextureManager().loadTexture(bitmap_bomber_button);

		// BigAT
		bitmap_biggun = new BitmapTextureAtlas(256, 256);
		tile_biggun = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmap_biggun, this, "biggun.png", 0, 0,
						2, 5); // 2x5 Textures
		mEngine.getTextureManager().loadTexture(bitmap_biggun);

		// SOUNDS AND MUSIC
		try {
			// The episode music loops until stopped. On an IOException the error is only logged
			// and loading goes on.
			this.music_episode3 = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "sound_episode3.mp3");
			this.music_episode3.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}

		// tank shoot
		try {
			// Each sound has its own try, so one asset that fails to load does not stop the sounds
			// after it. A failed sound keeps its previous field value.
			this.sound_tank_shoot = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "sound_shoot.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// no bom

		try {
			this.sound_explosion = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "explosion.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// no bom neutron

		try {
			this.sound_nuke_explosion = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "nuke_explosion.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// tieng may bay
		try {
			this.sound_plane = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "plane_sound.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			this.sound_nuke_fall = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "nuke_fall.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			this.sound_put_armour = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "put_armour.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// chuong bao dong

		try {
			this.sound_alarm = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "alarm.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// bomber

		try {
			this.sound_bomber = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "bomber_sound.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// noi roket

		try {
			this.sound_rocket = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "rocket_sound.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// end game

		try {
			this.sound_win = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "sound_win.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// end game

		try {
			this.sound_defeat = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "sound_defeat.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}
		// Read last, after all assets. The default of 1 lies outside 25 to 36, so with no saved
		// level onLoadScene builds nothing.
		Level = LevelSelected.getInt("LevelSelected", 1);
	}

	/**
	 * Builds the scene for the current Level and starts the music when the "Audio" preference is
	 * true, the default.
	 */
	public Scene onLoadScene() {
		// Logs the frame rate for as long as the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.gameplayScene = new Scene();
		// With binding on, a touch area that gets the DOWN event keeps getting MOVE and UP events
		// even after the finger leaves it.
		this.gameplayScene.setTouchAreaBindingEnabled(true);
		this.gameplayScene.setOnSceneTouchListener(this);

		// A fresh HUD is made on every scene load, before the level builder runs.
		this.gameHUD = new HUD();

		// The checks are separate ifs, but Level holds one value, so at most one builder runs.
		// Each builder runs before the music starts.
		if (Level == 25) {
			CreatGame25();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}

		if (Level == 26) {
			CreatGame26();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}

		if (Level == 27) {
			CreatGame27();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 28) {
			CreatGame28();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 29) {
			CreatGame29();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 30) {
			CreatGame30();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 31) {
			CreatGame31();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 32) {
			CreatGame32();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 33) {
			CreatGame33();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 34) {
			CreatGame34();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 35) {
			CreatGame35();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		if (Level == 36) {
			CreatGame36();
			// play music
			if (Audio.getBoolean("Audio", true))
				this.music_episode3.play();
		}
		// For a Level outside 25 to 36 this is an empty scene with a touch listener and no music.
		return gameplayScene;
	}

	/**
	 * No work is done once loading completes.
	 */
	public void onLoadComplete() {

	}

    /**
     * Builds the whole level: background, HUD controls, both tanks with motorised wheels, scenery
     * bodies, the per-frame hit checks, the aim dot pool and the enemy fire timer. The HUD, scene,
     * font, textures, camera and mHandler must already exist. Every call adds new sprites, bodies,
     * handlers and 180 more aim dots.
     */
    public void CreatGame25() {

        // A black clear colour with one parallax layer at factor 0, so the sand backdrop never
        // scrolls. The sprite is placed so its bottom meets the 480 pixel screen edge.
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand1.getHeight(), tex_background_sand1)));
        gameplayScene.setBackground(autoParallaxBackground);

        select_target = new ChangeableText(300, 100, font, "Select Target Area :");
        select_target.setColor(1, 0, 0);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);

        // Leaves bomber target mode. It shares the spot at (680, 90) with the nuke cancel button,
        // and both start hidden.
        cancel2 = new Sprite(680, 90, tex_cancel) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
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

        // Leaves nuke target mode. Unlike the bomber cancel, it also stops the alarm.
        cancel = new Sprite(680, 90, tex_cancel) {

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

        skirt = new Sprite(0, 0, tex_skirt);
        skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Usable once per game: it arms tank1 with the skirt and switches the
                        // button to tile 1.
                        if (SkirtAllowed) {
                            tank1.isArmoured = true;
                            gameplayScene.attachChild(skirt);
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
        // Tile 0 means the item is still available and tile 1 means it is used, so the button
        // matches the flag even if this runs after the item is spent.
        if (SkirtAllowed == true) {
            skirt_button.setCurrentTileIndex(0);
        } else {
            skirt_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(skirt_button);
        gameHUD.registerTouchArea(skirt_button);

        rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Only marks the next shot as a rocket, which selects the rocket sound on
                        // release. The button is spent after one press.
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
        if (RocketAllowed == true) {
            rocket_button.setCurrentTileIndex(0);
        } else {
            rocket_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(rocket_button);
        gameHUD.registerTouchArea(rocket_button);

        nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button) {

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
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        if (NukeAllowed == true) {
            nuke_button.setCurrentTileIndex(0);
        } else {
            nuke_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(nuke_button);
        gameHUD.registerTouchArea(nuke_button);

        bomber_button = new AnimatedSprite(580, 15, tile_bomber_button) {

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
        if (BomberAllowed == true) {
            bomber_button.setCurrentTileIndex(0);
        } else {
            bomber_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(bomber_button);
        gameHUD.registerTouchArea(bomber_button);

        power_bar = new Sprite(20, 10, tex_power_bar);
        gameHUD.attachChild(power_bar);
        power_shot = new Sprite(25, 13, tex_power_shot);
        gameHUD.attachChild(power_shot);

        // Only tank1's four motors are driven. A speed of +7 rolls it left and -7 rolls it right,
        // in Box2D motor units of radians per second. Release always sets the speed back to 0,
        // even after the tank has died.
        moveLeft = new AnimatedSprite(20, 410, tile_moveLeft) {
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (tank1.isDEAD == false) {
                            motor1.setMotorSpeed(7);
                            motor2.setMotorSpeed(7);
                            motor3.setMotorSpeed(7);
                            motor4.setMotorSpeed(7);
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        motor1.setMotorSpeed(0);
                        motor2.setMotorSpeed(0);
                        motor3.setMotorSpeed(0);
                        motor4.setMotorSpeed(0);
                        break;
                }
                return true;
            }
        };
        gameHUD.attachChild(moveLeft);
        gameHUD.registerTouchArea(moveLeft);

        moveRight = new AnimatedSprite(690, 410, tile_moveRight) {
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (tank1.isDEAD == false) {
                            motor1.setMotorSpeed(-7);
                            motor2.setMotorSpeed(-7);
                            motor3.setMotorSpeed(-7);
                            motor4.setMotorSpeed(-7);
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        motor1.setMotorSpeed(0);
                        motor2.setMotorSpeed(0);
                        motor3.setMotorSpeed(0);
                        motor4.setMotorSpeed(0);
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

        tank1 = new Tank("Player1", new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()) {
            public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The anchor sits 30 to the right of and 30 above the touch point. Every drag
                    // vector is measured from this anchor, not from where the finger went down.
                    px = pSceneTouchEvent.getX() + 30;//offset
                    py = pSceneTouchEvent.getY() - 30;//offset
                    isAimSpanning = true;
                    if (isAimSpanning) {
                        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6f);
                        AimLine.setColor(1, 0, 0);
                        gameplayScene.attachChild(AimLine);
                        aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4f, tex_aim);
                        gameplayScene.attachChild(aim);
                        // While aiming, the move buttons take no touches, so the drag cannot drive
                        // the tank. Both are registered again on release.
                        gameHUD.unregisterTouchArea(moveLeft);
                        gameHUD.unregisterTouchArea(moveRight);
                    }
                } else if (pSceneTouchEvent.isActionMove()) {
                    // The power marker's x becomes the straight-line drag distance from the
                    // anchor. A drag 30 across and 40 down puts it at x 50; its y stays where it
                    // is.
                    power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX())) + ((py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY()))), power_shot.getY());
                    if (isAimSpanning) {
                        AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7f);
                        aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4f);
                        // The preview divides the drag by 1.775, while the shot fired on release
                        // divides it by 10. A drag of 100 gives a preview speed of about 56.3 but
                        // a fired speed of 10.
                        vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                        vy = (py - pSceneTouchEvent.getY()) / 1.775f;
                        DrawTraject(px, py, vx, vy);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    //Current Power here.
                    vx = (px - pSceneTouchEvent.getX()) / 10;
                    vy = (py - pSceneTouchEvent.getY()) / 10;
                    System.out.println("VX =" + vx);
                    System.out.println("VY =" + vy);
                    // A shot leaves only if the release point is left of and below the anchor, so
                    // the shot goes right and upward (screen y grows downward). Example: anchor
                    // (200, 260) and release (100, 340) give vx = 10 and vy = -8, which fires.
                    // Releasing at (250, 340) gives vx = -5, which does not.
                    if (vx > 0 && vy < 0) {
                        if (canShoot == true) {
                            if (canShootRocket == true) {
                                SoundRocket();
                            } else {
                                SoundShoot();
                            }
                            addBall(px, py, vx, vy);
                            // The muzzle flash sits three quarters of the way along the hull and a
                            // quarter of the hull's height above its top.
                            GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4f, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4f);
                            canShoot = false;
                            Reloading.setVisible(true);
                            // After a shot the tank takes no touches, so no new aim can start
                            // until its touch area is registered again.
                            gameplayScene.unregisterTouchArea(tank1.TankBody);
                        }
                    }
                    // Detaching is queued onto the update thread so the scene graph is not changed
                    // while it is being updated.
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
                    // The power marker goes back to its starting place and the stored power is
                    // cleared for the next aim.
                    power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
                    power = 0;
                    // allow2shoot is scheduled 5000 ms ahead on every release, whether or not a
                    // shot was fired.
                    mHandler.postDelayed(allow2shoot, 5000); //Change Shooting delay here!
                    isAimSpanning = false;
                    gameHUD.registerTouchArea(moveLeft);
                    gameHUD.registerTouchArea(moveRight);
                }
                return true;
            }
        }, false, false, true, false);
        // Each tank has its own tile column and each damage level its own row. Tank1 uses column
        // 0, tank2 uses column 1, and row 4 is the wreck.
        tank1.TankBody.setCurrentTileIndex(0);
        gameplayScene.attachChild(tank1.TankBody);

        tank2 = new Tank("Player2", new AnimatedSprite(650, 300, tile_tank2_sand), false, false, false, true);
        tank2.TankBody.setCurrentTileIndex(1);
        gameplayScene.attachChild(tank2.TankBody);

        // Each wheel gets its own copy of the region, so a tile change on one wheel does not show
        // on the others.
        wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel1);
        wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel2);
        wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel3);
        wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel4);

        //Tank 2 Wheels
        wheel5 = new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel5);
        wheel6 = new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel6);
        wheel7 = new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel7);
        wheel8 = new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel8);

        Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
        gameplayScene.attachChild(xau);

        Sprite grass = new Sprite(0, 393, tex_sand.deepCopy());
        gameplayScene.attachChild(grass);

        Sprite sandbag1 = new Sprite(250, 360, tex_sandbag);
        gameplayScene.attachChild(sandbag1);
        Sprite sandbag2 = new Sprite(90, 360, tex_sandbag);
        gameplayScene.attachChild(sandbag2);
        Sprite sandbag3 = new Sprite(90, 325, tex_sandbag);
        gameplayScene.attachChild(sandbag3);
        Sprite sandbag4 = new Sprite(90, 290, tex_sandbag_horizontal);
        gameplayScene.attachChild(sandbag4);
        Sprite sandbag5 = new Sprite(160, 290, tex_sandbag_horizontal);
        gameplayScene.attachChild(sandbag5);

        // Gravity points along +y because screen y grows downward. Bodies are allowed to sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        // This is a static strip two pixels thick along the bottom of the 800 by 480 field, from y
        // 478 to 480.
        final Shape ground = new Rectangle(0, 478, 800, 2);
        ground.setColor(0, 0, 0);
        // Density is 0 since the body is static; elasticity is 0.1 and friction 0.5.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
        gameplayScene.attachChild(ground);

        gameplayScene.registerUpdateHandler(mPhysicsWorld);
        tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        // Each step, this keeps the skirt on tank1's position while the armour is on. Once the
        // armour is lost, the skirt stops following.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                if (tank1.isArmoured == true) {
                    skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
                }
            }
        });
        // Bodies are tagged with string user data: tank1, tank2, baseground, pixel1 and pixel2.
        tank1_body.setUserData("tank1");

        tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
            }
        });
        tank2_body.setUserData("tank2");

        // Static bodies at the left and right edges, x 0 and x 800, at height 390.
        Sprite pixel1 = new Sprite(0, 390, tex_pixel);
        gameplayScene.attachChild(pixel1);
        Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
        gameplayScene.attachChild(pixel2);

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

        RevoluteJointDef Rvd1 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
        // Each wheel is pinned to its hull at the wheel's own centre. A motor with speed 0 and a
        // torque limit of 30 resists rolling, so the tank holds still until a move button sets a
        // speed, and it can never push with more than 30.
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor = true;
        MotorConfig1.motorSpeed = 0;
        MotorConfig1.maxMotorTorque = 30;

        RevoluteJointDef Rvd2 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor = true;
        MotorConfig2.motorSpeed = 0;
        MotorConfig2.maxMotorTorque = 30;

        RevoluteJointDef Rvd3 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor = true;
        MotorConfig3.motorSpeed = 0;
        MotorConfig3.maxMotorTorque = 30;

        RevoluteJointDef Rvd4 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor = true;
        MotorConfig4.motorSpeed = 0;
        MotorConfig4.maxMotorTorque = 30;

        RevoluteJointDef Rvd5 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
        MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor = true;
        MotorConfig5.motorSpeed = 0;
        MotorConfig5.maxMotorTorque = 30;

        RevoluteJointDef Rvd6 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
        MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor = true;
        MotorConfig6.motorSpeed = 0;
        MotorConfig6.maxMotorTorque = 30;

        RevoluteJointDef Rvd7 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
        MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor = true;
        MotorConfig7.motorSpeed = 0;
        MotorConfig7.maxMotorTorque = 30;

        RevoluteJointDef Rvd8 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor = true;
        MotorConfig8.motorSpeed = 0;
        MotorConfig8.maxMotorTorque = 30;

        // Joints and wheels do not match in order: motor1 is wheel1, motor2 is wheel4, motor3 is
        // wheel2 and motor4 is wheel3. Motors 5 to 8 belong to tank2 and are not driven here.
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
        motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

        // xau is both the static ground body and the sprite that the per-frame checks test shots
        // against.
        xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
        xau_body.setUserData("baseground");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));

        Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
        pixel_body1.setUserData("pixel1");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));

        Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
        pixel_body2.setUserData("pixel2");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));

        Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
        Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
        Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
        Body sandbag4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
        Body sandbag5_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));

        // Runs every frame. Hits are found by sprite overlap with collidesWith, not by Box2D
        // contacts, so a shot counts only once its sprite rectangle touches the target's. Spent
        // shots are never detached: their body and sprite are moved to (1000, 1000) on the update
        // thread, outside the 800 by 480 field, so the objects stay alive.
        gameplayScene.registerUpdateHandler(new IUpdateHandler() {

            public void onUpdate(float pSecondsElapsed) {

                DropNuke();
                DropBomb();

                if (rocket != null) {
                    if (rocketCanCollide) {
                        if (rocket.collidesWith(xau)) {
                            rocketCanCollide = false;
                            ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    rocket_body.setTransform(1000, 1000, 0);
                                    rocket.setPosition(1000, 1000);
                                }
                            });
                            rocketCanCollide = true;
                        }
                        // The ground check runs first and the tank check second, so both can
                        // trigger in the same frame.
                        if (rocket.collidesWith(tank2.TankBody)) {
                            rocketCanCollide = false;
                            player2washitbyrocket = true;
                            ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
                            SoundExplosion();

                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    rocket_body.setTransform(1000, 1000, 0);
                                    rocket.setPosition(1000, 1000);
                                }

                            });
                            rocketCanCollide = true;
                            // A rocket hit kills outright. HitPoints is set to 5, past the
                            // threshold of 4 used by the ball checks and by the enemy fire timer.
                            if (player2washitbyrocket) {
                                tank2.HitPoints = 5;
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washitbyrocket = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                            }
                        }
                    }
                }

                if (ball != null) {
                    if (ballCanCollide) {
                        if (ball.collidesWith(xau)) {
                            ballCanCollide = false;
                            ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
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
                            ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    ball_body.setTransform(1000, 1000, 0);
                                    ball.setPosition(1000, 1000);
                                }
                            });
                            ballCanCollide = true;
                            // Ordinary shots on tank2 add one point per hit, and the count picks
                            // the damage row in tank2's tile column 1. Hits one to three show rows
                            // 1 to 3; the fourth shows the wreck row 4 and marks the tank dead.
                            if (player2washit) {
                                tank2.HitPoints += 1;
                                if (tank2.HitPoints >= 4) {
                                    tank2.TankBody.setCurrentTileIndex(1, 4);
                                    player2washit = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                                } else {
                                    tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
                                    player2washit = false;
                                }
                            }
                        }
                    }
                }
                if (ball2 != null) {
                    if (ball2CanCollide) {
                        if (ball2.collidesWith(xau)) {
                            ball2CanCollide = false;
                            ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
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
                            ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    ball_body2.setTransform(1000, 1000, 0);
                                    ball2.setPosition(1000, 1000);
                                }
                            });
                            ball2CanCollide = true;
                            // Armour soaks up exactly one enemy hit. That hit only removes the
                            // skirt and leaves HitPoints unchanged; later hits count as usual, and
                            // the tank is dead at 4.
                            if (player1washit) {
                                if (tank1.isArmoured == true) {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable() {
                                        public void run() {
                                            skirt.detachSelf();
                                        }
                                    });

                                } else {
                                    tank1.HitPoints += 1;
                                }
                                if (tank1.HitPoints >= 4) {
                                    tank1.TankBody.setCurrentTileIndex(0, 4);
                                    player1washit = false;
                                    tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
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
                        // Unlike balls and rockets, a bomb also bursts on the sandbags, not only
                        // on the ground strip.
                        if (bomb.collidesWith(xau) || bomb.collidesWith(sandbag1) || bomb.collidesWith(sandbag2)
                                || bomb.collidesWith(sandbag3) || bomb.collidesWith(sandbag4) || bomb.collidesWith(sandbag5)) {
                            bombCanCollide = false;
                            BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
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
                            BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {

                                public void run() {
                                    bomb_body.setTransform(1000, 1000, 0);
                                    bomb.setPosition(1000, 1000);
                                }

                            });
                            bombCanCollide = true;
                            // A bomb hit on tank2 reuses the rocket flag and the same instant kill
                            // as a rocket.
                            if (player2washitbyrocket) {
                                tank2.HitPoints = 5;
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washitbyrocket = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                            }
                        }
                    }
                }


                // A nuke bursts on the ground strip, any sandbag or either tank, and always
                // destroys tank2 wherever it stands. Tank1 takes no damage here.
                if (nuke != null) {
                    if (nukeCanCollide) {
                        if (nuke.collidesWith(xau) || nuke.collidesWith(sandbag1) || nuke.collidesWith(sandbag2)
                                || nuke.collidesWith(sandbag3) || nuke.collidesWith(sandbag4) || nuke.collidesWith(sandbag5)
                                || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)) {
                            SoundNukeExplosion();
                            NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY() - nuke.getHeight() * 2);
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
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                        }
                    }
                }

                // These run on every frame while the flags stay set, not just once. If both tanks
                // die in the same frame, defeat is reported before victory.
                if (tank1.isDEAD) {
                    setDefeat();
                }
                if (tank2.isDEAD) {
                    setVictory();
                }
            }

            public void reset() {
            }
        });

        // A pool of 180 trajectory dots, each with its own region copy, parked just off screen at
        // (-10, -10) and attached once here.
        for (int i = 0; i < 180; i++) {
            Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
            gameplayScene.attachChild(Aimers.get(i));
        }

        // Repeats every 7 seconds. The enemy fires only while tank2 is AI driven and has fewer
        // than 4 hit points, so it also stops after a rocket, bomb or nuke sets them to 5.
        gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() {     //Enemy fire interval
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (tank2.isAI == true) {
                    if (tank2.HitPoints < 4) {
                        enemyFire();
                    }
                }
            }
        }));


        // The first allow2shoot runs one second after setup.
        mHandler.postDelayed(allow2shoot, 1000); //Change 1st Shot here!

        // The HUD is handed to the camera only after tank1 and motors 1 to 4, which its buttons
        // use, have been created.
        camera.setHUD(gameHUD);
    }
	
	
	/**
	 * Builds the whole episode: background, HUD, tanks, physics, the per-frame hit handler and the
	 * AI fire timer. gameplayScene, gameHUD, camera, mHandler, font and all texture regions must
	 * be ready before it is called.
	 */
	public void CreatGame26()
	{
		
		//INIT BACKGROUND IMAGE
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Placing the sprite at 480 - height puts its bottom on the 480 px edge. A 300 px image
		// lands at y = 180.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand1.getHeight(), this.tex_background_sand1)));
		this.gameplayScene.setBackground(autoParallaxBackground);
		
		//Init Texts
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		//Init cancel2
		
		cancel2 = new Sprite(680, 90, tex_cancel)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
			{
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
		
		//init cancel
		
				cancel = new Sprite(680, 90, tex_cancel)
				{
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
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
		
				//Init skirt
				
		skirt = new Sprite(0, 0 , tex_skirt);
		
		//init HUD button skirt_button
		
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
			{
			    switch(pSceneTouchEvent.getAction()) {
			     case TouchEvent.ACTION_DOWN:   
			    	 // The skirt is one-shot. After use the button shows tile 1 and further
			    	 // presses do nothing.
			    	 if(SkirtAllowed)
			    	 {
			    		 tank1.isArmoured=true;
	       				 gameplayScene.attachChild(skirt);
	       				 SkirtAllowed=false;
	       				 skirt_button.setCurrentTileIndex(1);
	       				 SoundPutArmour();
			    	 }
			     default:
			        }
			    return true;
			}	
		};
			
		// Tile 0 means the button is still available and tile 1 means it is used. The tile
		// reflects the flag at build time.
		if(SkirtAllowed==true)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		//init HUD button rocket_button
		
				rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if(RocketAllowed)
					    	 {
					    		 	// Only arms the next shot. Release plays the rocket sound when
					    		 	// canShootRocket is set.
					    		 	canShootRocket = true;
					    		 	RocketAllowed=false;
					       		 	rocket_button.setCurrentTileIndex(1);
					    	 }
					     default:
					        }
					    return true;
					}	
				};
					
				if(RocketAllowed==true)
					rocket_button.setCurrentTileIndex(0);
				else
					rocket_button.setCurrentTileIndex(1);
				
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				//init HUD button nuke_button
				
				nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if(NukeAllowed)
					    	 {
					    		 AddTargetSelector();	
					       		 // Stopping before starting restarts the alarm on repeated
					       		 // presses.
					       		 SoundAlarmStop();
					       		 SoundAlarm();
					    	 }
					     default:
					        }
					    return true;
					}	
				};
					
				if(NukeAllowed==true)
					nuke_button.setCurrentTileIndex(0);
				else
					nuke_button.setCurrentTileIndex(1);
				
				gameHUD.attachChild(nuke_button);
				gameHUD.registerTouchArea(nuke_button);
				
				bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if(BomberAllowed)
					    	 {
					    		 AddTargetSelectorBomber();
					    	 }
					     default:
					        }
					    return true;
					}	
				};
					
				if(BomberAllowed==true)
					bomber_button.setCurrentTileIndex(0);
				else
					bomber_button.setCurrentTileIndex(1);
				
				gameHUD.attachChild(bomber_button);
				gameHUD.registerTouchArea(bomber_button);
				
				//Power bar
				power_bar = new Sprite(20, 10, tex_power_bar);
				gameHUD.attachChild(power_bar);
				
				power_shot = new Sprite(25, 13, tex_power_shot);
				gameHUD.attachChild(power_shot);
				
				//HUD leftButton
				this.moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 // A dead tank cannot start moving.
					    	 if( tank1.isDEAD == false)
					    	 {
						    		// All four of tank1's motors get the same speed, so which
						    		// wheel each joint holds does not matter. A positive speed
						    		// moves the tank left and a negative one moves it right.
						    		motor1.setMotorSpeed(7);
						    		motor2.setMotorSpeed(7);
						    		motor3.setMotorSpeed(7);
						    		motor4.setMotorSpeed(7);
					    	 }
					    	 break;
					     // Release always stops the motors, even if the tank died while moving.
					     case TouchEvent.ACTION_UP:
					    		motor1.setMotorSpeed(0);
					    		motor2.setMotorSpeed(0);
					    		motor3.setMotorSpeed(0);
					    		motor4.setMotorSpeed(0);
					    	 
					     default:
					        }
					    return true;
					}	
				};
				
				
				this.gameHUD.attachChild(moveLeft);
				this.gameHUD.registerTouchArea(moveLeft);
				
				//HUD RightButton
				this.moveRight = new AnimatedSprite(690, 410, this.tile_moveRight){
					
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if( tank1.isDEAD == false)
					    	 {
						    		motor1.setMotorSpeed(-7);
						    		motor2.setMotorSpeed(-7);
						    		motor3.setMotorSpeed(-7);
						    		motor4.setMotorSpeed(-7);
					    	 }
					    	 break;
					     case TouchEvent.ACTION_UP:
					    		motor1.setMotorSpeed(0);
					    		motor2.setMotorSpeed(0);
					    		motor3.setMotorSpeed(0);
					    		motor4.setMotorSpeed(0);
					     default:
					        }
					    return true;
					}	
				};
				
				this.gameHUD.attachChild(moveRight);
				this.gameHUD.registerTouchArea(moveRight);
				
				Reloading = new ChangeableText(50, 60, font, "Reloading...");
				gameHUD.attachChild(Reloading);
				Reloading.setVisible(false);
				
		//IMAGE TANK 1
		
		tank1 = new Tank("Player1", new AnimatedSprite( 140 , 300 , tile_tank_sand.deepCopy()){
			@Override
		public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
			{
				    if(pSceneTouchEvent.isActionDown())
				    { 
				    	// The drag anchor is offset 30 px right of and 30 px above the touch-down
				    	// point. All later velocities are anchor minus finger.
				    	px = pSceneTouchEvent.getX()+30.0f;
				    	py = pSceneTouchEvent.getY()-30.0f;
				    	isAimSpanning = true;
				    	if(isAimSpanning == true)
				    	{
				    		AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY() , tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/6));
				    		AimLine.setColor(1.0f , 0.0f, 0.0f) ;
				    		gameplayScene.attachChild(AimLine);
				    	
				    		aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5.0f, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4.0f), tex_aim);
					    	gameplayScene.attachChild(aim);
								
							
				    		// The move buttons ignore touches while aiming, so a drag across them
				    		// cannot drive the tank. Release registers them again.
				    		gameHUD.unregisterTouchArea(moveLeft);
				    		gameHUD.unregisterTouchArea(moveRight);
				    	}
				    	
				    }
				    else if(pSceneTouchEvent.isActionMove())
				    {
				    	// The power indicator's x is set to the finger's distance from the anchor.
				    	// For example, an anchor at (200,270) and a finger at (170,310) give dx 30
				    	// and dy -40, so x = 50.
				    	power_shot.setPosition(	(float) Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()))+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), 	power_shot.getY());
				    	if(isAimSpanning == true)
				    	{
				    		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),  tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/7));
				    		aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5.0f, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4.0f));
				    		// The preview scales the drag by 1/1.775. A 71 px horizontal drag
				    		// gives vx = 40 for DrawTraject.
				    		vx = (px - pSceneTouchEvent.getX())/1.775f;
				    		vy = (py - pSceneTouchEvent.getY())/1.775f;
				    		
				    		DrawTraject(px,py,vx, vy);
				    	}
				    }
				    else if(pSceneTouchEvent.isActionUp())
					{
						
				    	// On release the same drag is scaled by 1/10. For example, a finger 50 px
				    	// left of and 30 px below the anchor gives vx = 5 and vy = -3.
				    	vx = (px - pSceneTouchEvent.getX())/10.0f;
						vy = (py - pSceneTouchEvent.getY())/10.0f;
						System.out.println("VX ="+vx );
						System.out.println("VY =" +vy);
						// A shot fires only if it is aimed right (vx>0) and upward (vy<0, since
						// screen and world y grow downward), and only while canShoot is true.
						if((vx>0 && vy<0)&&(canShoot==true)){
		    					if(canShootRocket == true)
		    					{
		    						SoundRocket();
		    					}
		    					else
		    					{
		    						SoundShoot();
		    					}
		    					addBall(px, py, vx, vy);
		    					GunShot(tank1.TankBody.getX() + (tank1.TankBody.getWidth()) - (tank1.TankBody.getWidth()/4) , tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4)  );
		    					canShoot=false;
		    					Reloading.setVisible(true);
		    					// After firing, tank1 stops taking aim touches, so no new aim can
		    					// start until the touch area is registered again.
		    					gameplayScene.unregisterTouchArea(tank1.TankBody);
		    					
		    				}
						if(AimLine != null)
						{
						// Detaching is queued on the update thread, as every removal from the
						// scene in this class is.
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								AimLine.detachSelf();
								
							}
						});
						}
						if(aim != null)
						{
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								aim.detachSelf();
								
							}
						});
						}
						// Puts the power indicator back and clears power, ready for the next aim.
						power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				    	power=0;
				    	// allow2shoot is posted 5 s after every release, even when no shot was
				    	// fired.
				    	mHandler.postDelayed(allow2shoot, 5000);
				    	isAimSpanning=false;
				    	gameHUD.registerTouchArea(moveLeft);
			    		gameHUD.registerTouchArea(moveRight);
				    }
				    return true;
				}
			
		}
		, false, false, true, false);
		// The tank tiles are laid out as column then row. Column 0 is the player and column 1 the
		// enemies, and the row is the damage level from 0 to 4.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite( 650, 300 ,tile_tank2_sand), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite( 460, 290 ,tile_biggun_sand), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		//IMAGE WHEEL.
		wheel1 = new AnimatedSprite( 150 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite( 170 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite( 190 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite( 210 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite( 660 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel5);
		
		wheel6 = new AnimatedSprite( 680 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel6);
		
		wheel7 = new AnimatedSprite( 700 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel7);
		
		wheel8 = new AnimatedSprite( 720 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel8);
		
		//Image de la planete
		
		final Sprite xau  = new Sprite(0, 400, this.tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		
		final Sprite grass  = new Sprite(0, 393, this.tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		final Sprite sandbag1  = new Sprite(450, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		
		final Sprite sandbag2  = new Sprite(450, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		
		final Sprite sandbag3  = new Sprite(490, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag3);
		
		final Sprite sandbag4  = new Sprite(490, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag4);
		
		final Sprite sandbag5  = new Sprite(530, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag5);
		
		final Sprite sandbag6  = new Sprite(530, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag6);
		
		//box2d
		
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		//Image de ligne pour detect le bord
		
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0,0,0);
		// Zero density suits the static ground strip, which never moves.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		// Registering the world steps it each frame. The PhysicsConnectors then copy each body's
		// position and rotation back to its sprite.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing tank1, this connector carries the skirt along while the tank is
		// armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
		@Override
			public void onUpdate(float pSecondsElapsed){
			super.onUpdate(pSecondsElapsed);
			if(tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			//if Player armoured	
		}});
		// These user-data tags are plain strings. Note that tank3's tag is "player3", not "tank3".
		tank1_body.setUserData("tank1");
		
		tank2_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		tank3_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");
		
		final Sprite pixel1  = new Sprite(0, 390, this.tex_pixel);
		gameplayScene.attachChild(pixel1);
		
		// Static pixel bodies at x = 0 and x = 800 mark both side edges.
		final Sprite pixel2  = new Sprite(800, 390, this.tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		wheel1_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		wheel5_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		
		wheel7_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		//MOTOR Joint
		RevoluteJointDef MotorJoint;
		
		
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
			// Each joint is anchored at its wheel's centre. With the motor enabled at speed 0 it
			// holds the wheel up to maxMotorTorque 30, so a tank with no input stays put.
			MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
			MotorConfig1.enableMotor = true;
			MotorConfig1.motorSpeed = 0.0f;
			MotorConfig1.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
			MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
			MotorConfig2.enableMotor = true;
			MotorConfig2.motorSpeed = 0.0f;
			MotorConfig2.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
			MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
			MotorConfig3.enableMotor = true;
			MotorConfig3.motorSpeed = 0.0f;
			MotorConfig3.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
			MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			MotorConfig4.enableMotor = true;
			MotorConfig4.motorSpeed = 0.0f;
			MotorConfig4.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
			MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
			MotorConfig5.enableMotor = true;
			MotorConfig5.motorSpeed = 0.0f;
			MotorConfig5.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
			MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
			MotorConfig6.enableMotor = true;
			MotorConfig6.motorSpeed = 0.0f;
			MotorConfig6.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
			MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
			MotorConfig7.enableMotor = true;
			MotorConfig7.motorSpeed = 0.0f;
			MotorConfig7.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
			MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
			MotorConfig8.enableMotor = true;
			MotorConfig8.motorSpeed = 0.0f;
			MotorConfig8.maxMotorTorque = 30.0f;
			
			
		// The joints are created only after every wheel and tank body exists.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		Body sandbag3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag3, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
		
		Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
		
		Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
		
		Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
		
	
		
		
		/**********Updatehandler of Collision detection***********/
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {		
			
			
			public void reset() { }
			// Runs every frame. Hits are found by sprite overlap (collidesWith), not by Box2D
			// contact callbacks. A spent projectile is not destroyed: its body and sprite are
			// parked at 1000,1000, and the move is queued on the update thread.
			public void onUpdate(float arg0)	
			{
				 
				
				//************  nuke missile *************
				
				DropNuke();
				
				DropBomb();
				
				//************  rocket missile *************
				
				if(rocket!=null){
					if(rocketCanCollide == true){
						if(rocket.collidesWith(xau))
					{
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								rocket_body.setTransform(1000.0f, 1000.0f, 0.0f);
								rocket.setPosition(1000.0f, 1000.0f);
							}
						});
						rocketCanCollide = true;
					}	
						if(rocket.collidesWith(tank2.TankBody))
					{
							rocketCanCollide = false;
							player2washitbyrocket=true;
							ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									rocket_body.setTransform(1000.0f, 1000.0f, 0.0f);
									rocket.setPosition(1000.0f, 1000.0f);
								}
							});
							rocketCanCollide = true;
							if(player2washitbyrocket)
							{
								// A rocket destroys the tank outright. HitPoints is set to 5, past
								// the threshold of 4 used by balls, so the AI timer's HitPoints<4
								// test stops this tank from firing.
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
							}
							
						}
						if(rocket.collidesWith(tank3.TankBody))
						{
								rocketCanCollide = false;
								player3washitbyrocket=true;
								ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										
										rocket_body.setTransform(1000.0f, 1000.0f, 0.0f);
										rocket.setPosition(1000.0f, 1000.0f);
									}
								});
								rocketCanCollide = true;
								if(player3washitbyrocket)
								{
									tank3.HitPoints=5;
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washitbyrocket = false;
									tank3.isDEAD = true;
									putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody );
								}
						
						}

					}
				}
				
				//************Normal ball    *************
				if(ball!=null){
					if(ballCanCollide==true){
				if(ball.collidesWith(xau))
					{
						ballCanCollide = false;
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								ball_body.setTransform(1000.0f, 1000.0f, 0.0f);
								ball.setPosition(1000.0f, 1000.0f);
							}
						});
						ballCanCollide = true;
					}	
				if(ball.collidesWith(tank2.TankBody))
					{
					ballCanCollide = false;
					player2washit=true;
					ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
							ball_body.setTransform(1000.0f, 1000.0f, 0.0f);
							ball.setPosition(1000.0f, 1000.0f);
						}
					});
					ballCanCollide = true;
					if(player2washit)
					{
						
						// A normal ball adds one hit. Hits 1 to 3 select damage row 1 to 3 of the
						// enemy column, and the fourth hit shows row 4 and destroys the tank. For
						// example, HitPoints 2 becomes 3 and shows tile (1,3).
						tank2.HitPoints++;
						if(tank2.HitPoints>=4){
						tank2.TankBody.setCurrentTileIndex(1,4);
	    				player2washit = false;
	    				tank2.isDEAD=true;
	    				putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
					}
	    		else{ 
	    			tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
	    			player2washit = false;
	    				}	
					}
					
				}
				if(ball.collidesWith(tank3.TankBody))
				{
				ballCanCollide = false;
				player3washit=true;
				ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
						ball_body.setTransform(1000.0f, 1000.0f, 0.0f);
						ball.setPosition(1000.0f, 1000.0f);
					}
				});
				ballCanCollide = true;
				if(player3washit)
				{
					
					tank3.HitPoints++;
					if(tank3.HitPoints>=4){
					tank3.TankBody.setCurrentTileIndex(1,4);
    				player3washit = false;
    				tank3.isDEAD=true;
    				putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody );
				}
    		else{ 
    			tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
    			player3washit = false;
    				}	
				}
				
			}
				}
				
				}
				//************Normal ball2   *************
				
				
				if(ball2!=null){
					if(ball2CanCollide==true){
				if(ball2.collidesWith(xau))
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								ball_body2.setTransform(1000.0f, 1000.0f, 0.0f);
								ball2.setPosition(1000.0f, 1000.0f);
							}
						});
						ball2CanCollide=true;
					}	
				if(ball2.collidesWith(tank1.TankBody))
					{

					ball2CanCollide = false;
					player1washit=true;
					ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
							ball_body2.setTransform(1000.0f, 1000.0f, 0.0f);
							ball2.setPosition(1000.0f, 1000.0f);
						}
					});
					ball2CanCollide=true;
					if(player1washit)
					{
					// The skirt absorbs one hit in place of a HitPoint. It clears isArmoured,
					// which stops the connector from moving the skirt, and detaches the skirt on
					// the update thread.
					if(tank1.isArmoured == true)
					{
						tank1.isArmoured = false;
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								skirt.detachSelf();
							}
						});
						
					}	
					else
					{
					tank1.HitPoints++;
					}
					if(tank1.HitPoints>=4){
						tank1.TankBody.setCurrentTileIndex(0,4);
						player1washit = false;
						tank1.isDEAD=true;
						putTankDebri( tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody );
					}
		    		else{ 
		    			// A surviving player shows damage row HitPoints in column 0.
		    			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
		    			player1washit = false;
		    				}
					}
				}
				
				}
				}
				
				//************Normal ball3*************
				
								if(ball3!=null){
									if(ball3CanCollide==true){
								if(ball3.collidesWith(xau))
									{
									ball3CanCollide = false;
									ShotExplosion(ball3.getX()-(ball3.getWidth()*2),ball3.getY()-(ball3.getHeight()*2));
									SoundExplosion();
									mEngine.runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											ball_body3.setTransform(1000.0f, 1000.0f, 0.0f);
											ball3.setPosition(1000.0f, 1000.0f);
										}
									});
									ball3CanCollide = true;
									}	
								if(ball3.collidesWith(tank1.TankBody))
									{
									ball3CanCollide = false;
									player1washit=true;
									ShotExplosion(ball3.getX()-(ball3.getWidth()*2),ball3.getY()-(ball3.getHeight()*2));
									SoundExplosion();
									mEngine.runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											ball_body3.setTransform(1000.0f, 1000.0f, 0.0f);
											ball3.setPosition(1000.0f, 1000.0f);
										}
									});
									ball3CanCollide = true;
									if(player1washit)
									{
									if(tank1.isArmoured == true)
									{
										tank1.isArmoured = false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											@Override
											public void run() {
												
												skirt.detachSelf();
											}
										});
										
									}	
									else
									{
									tank1.HitPoints++;
									}
									if(tank1.HitPoints>=4){
										tank1.TankBody.setCurrentTileIndex(0,4);
										player1washit = false;
										tank1.isDEAD=true;
										putTankDebri( tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody );
									}
						    		else{ 
						    			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						    			player1washit = false;
						    				}
									}
								}
								
								}
								}
				
				//************bomb*************
				
				if(bomb != null){
					if(bombCanCollide == true){
						
						// Hitting terrain or a listed sandbag only explodes the bomb. Hitting
						// tank2 or tank3 destroys that tank outright, as a rocket does.
						if(bomb.collidesWith(xau)||bomb.collidesWith(sandbag1)||bomb.collidesWith(sandbag2)||bomb.collidesWith(sandbag3)||bomb.collidesWith(sandbag4)||bomb.collidesWith(sandbag5))
						{
							bombCanCollide = false;
							BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									bomb_body.setTransform(1000.0f, 1000.0f, 0.0f);
									bomb.setPosition(1000.0f, 1000.0f);
								}
							});
							bombCanCollide = true;

						}
						if(bomb.collidesWith(tank2.TankBody))
						{
							bombCanCollide = false;
							player2washitbyrocket=true;
							BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									bomb_body.setTransform(1000.0f, 1000.0f, 0.0f);
									bomb.setPosition(1000.0f, 1000.0f);
								}
							});
							bombCanCollide = true;
							if(player2washitbyrocket)
							{
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
							}
							
						}
						if(bomb.collidesWith(tank3.TankBody))
						{
							bombCanCollide = false;
							player3washitbyrocket=true;
							BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									bomb_body.setTransform(1000.0f, 1000.0f, 0.0f);
									bomb.setPosition(1000.0f, 1000.0f);
								}
							});
							bombCanCollide = true;
							if(player3washitbyrocket)
							{
								tank3.HitPoints=5;
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washitbyrocket = false;
								tank3.isDEAD = true;
								putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody );
							}
							
						}

					}
				}
				
				//************  nuke missile *************
				
				if(nuke!=null)
				{
					if(nukeCanCollide == true){
				// Any contact destroys both enemy tanks, whatever was touched. That includes the
				// ground, the listed sandbags and tank1. tank1 is never damaged by the nuke.
				if(nuke.collidesWith(xau)||nuke.collidesWith(sandbag1)||nuke.collidesWith(sandbag2)||nuke.collidesWith(sandbag3)||nuke.collidesWith(sandbag4)||nuke.collidesWith(sandbag5) ||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(tank3.TankBody))
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-(nuke.getWidth()*2),nuke.getY()-(nuke.getHeight()*2));
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								nuke_body.setTransform(1000.0f, 1000.0f, 0.0f);
								nuke.setPosition(1000.0f, 1000.0f);
							}
						});
						
						tank2.HitPoints=5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
						
						tank3.HitPoints=5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_biggun_sand, tank3.TankBody );
						
					}	
				}
				}
				
				
				// These checks run every frame. Once a condition holds, setDefeat or setVictory is
				// called again on each later frame.
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}
				
		  }
		
		});
		
		// Creates 180 aim-helper sprites, each with its own region copy. They start off-screen at
		// (-10,-10).
		for(int i=0; i<180; i++)
		{
			Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// Repeats every 7 s. tank2 fires on the tick and tank3 2.5 s later through shoot2.
		// HitPoints<4 skips destroyed tanks, including those set to 5.
		gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true,	
				
						new ITimerCallback()              
						{
							public void onTimePassed(final TimerHandler pTimerHandler)     
							{
							if(tank2.isAI && tank2.HitPoints<4)
								enemyFire();
							if(tank3.isAI && tank3.HitPoints<4)
								mHandler.postDelayed(shoot2, 2500);
							}
						}));
		// The player may shoot about 1 s after the scene is built.
		mHandler.postDelayed(allow2shoot, 1000);

		// The HUD is set on the camera last, after all its children are attached.
		camera.setHUD(gameHUD);
	
	}
	
	public void CreatGame27()
	{
		// The parallax factor is 0, so the sand layer never scrolls. Its y of 480 minus its height
		// aligns it with the bottom edge.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 480 - this.tex_background_sand2.getHeight(),
						this.tex_background_sand2)));
		this.gameplayScene.setBackground(autoParallaxBackground);

		select_target = new ChangeableText(300, 100, this.font,
				"Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 sits at the same spot as cancel. It leaves bomber targeting, while cancel leaves
		// nuke targeting and also stops the alarm.
		cancel2 = new Sprite(680, 90, this.tex_cancel) {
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

		cancel = new Sprite(680, 90, this.tex_cancel) {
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

		
		skirt = new Sprite(0, 0, this.tex_skirt);

		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Armour can be bought once per scene. Tile 1 shows the used state.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				}
				return true;
			}
		};
		// The initial tile follows the Allowed flags, so a button whose power was already used
		// shows as spent when this method runs again.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// The rocket button only arms canShootRocket. The fire code then picks
						// SoundRocket over SoundShoot while it is set.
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

		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The nuke button opens target selection and restarts the alarm. The Allowed
					// flag is not cleared here.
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

		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button) {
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

		// HUD
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		this.gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		this.gameHUD.attachChild(power_shot);

		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						// A positive speed of 7 drives the player's four motors for the left
						// button. The right button uses -7, and releasing either button sets 0.
						motor1.setMotorSpeed(7f);
						motor2.setMotorSpeed(7f);
						motor3.setMotorSpeed(7f);
						motor4.setMotorSpeed(7f);
					}
					break;
				case TouchEvent.ACTION_UP:
					// The motors are stopped on release even when the tank is dead, so a wheel
					// cannot keep spinning after death.
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7f);
						motor2.setMotorSpeed(-7f);
						motor3.setMotorSpeed(-7f);
						motor4.setMotorSpeed(-7f);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// A deepCopy is used so the three tanks can show different damage frames from tiled
		// regions that would otherwise be shared.
		tank1 = new Tank("Player1",new AnimatedSprite(140, 300,
				this.tile_tank_sand.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// The anchor sits 30 px right of and 30 px above the touch-down point.
					// Releasing exactly where the finger went down still gives vx = 3, vy = -3,
					// which passes the fire check.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), (tank1.TankBody
										.getX() + tank1.TankBody.getWidth()),
								(tank1.TankBody.getY() + tank1.TankBody
										.getHeight() / 6));
						AimLine.setColor(1f, 0.0f, 0.0f);
						gameplayScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()
								- 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()
								/ 4, tex_aim);
						gameplayScene.attachChild(aim);
						// The move buttons are unregistered while aiming, so a drag across them
						// does not drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
					
				}

				else if (pSceneTouchEvent.isActionMove()) {
					// The power indicator's x is the straight-line distance from the anchor to the
					// finger. A finger 30 px across and 40 px down from the anchor puts it at x =
					// 50.
					power_shot
							.setPosition(
									(float) Math
											.sqrt(((px - pSceneTouchEvent
													.getX()) * (px - pSceneTouchEvent
													.getX()))
													+ ((py - pSceneTouchEvent
															.getY()) * (py - pSceneTouchEvent
															.getY()))),
									power_shot.getY());
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), (tank1.TankBody
										.getX() + tank1.TankBody.getWidth()),
								(tank1.TankBody.getY() + tank1.TankBody
										.getHeight() / 7));

						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()
								- 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()
								/ 4);
						// While dragging, the drag vector is divided by 1.775, but on release it
						// is divided by 10. The values handed to DrawTraject are therefore about
						// 5.6 times the ones used to fire; a 100 px drag gives about 56.3 here and
						// 10 at release.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;

						DrawTraject(px, py, vx, vy);

					}
				}

				else if (pSceneTouchEvent.isActionUp()) {
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// A shot is fired only when the finger ends left of the anchor (vx > 0) and
					// below it (vy < 0), which means rightward and upward in screen coordinates,
					// and only while canShoot is set. Any other release just clears the aim.
					if (vx > 0 && vy < 0 && canShoot) {
						if (canShootRocket)
							SoundRocket();
						else
							SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						canShoot = false;
						Reloading.setVisible(true);
						// The tank stops taking touches once it has fired, so no new aim can start
						// until the touch area is registered again elsewhere.
						gameplayScene.unregisterTouchArea(tank1.TankBody);

					}
					
					if (AimLine != null) {
						// Detaching runs through runOnUpdateThread so the scene graph is changed
						// on the engine's update thread rather than from inside touch handling.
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
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					power = 0;
					// The shot gate is handed to allow2shoot, which is posted 5 seconds after a
					// release whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000); // schedule the
																// message
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}

				return true;
			}
		},false,false,true,false);
		
		this.tank1.TankBody.setCurrentTileIndex(0);
		this.gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",new AnimatedSprite(650, 300, this.tile_tank2_sand.deepCopy()),false,false,false,true);
		
		this.tank2.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(460, 290, this.tile_tank2_sand.deepCopy()),false,false,false,true);
		this.tank3.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(tank3.TankBody);

		// Each wheel gets its own deepCopy of the tiled region so its animation frame is not
		// shared with the other wheels.
		wheel1 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel4);
		wheel5 = new AnimatedSprite(660, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel8);

		final Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		this.gameplayScene.attachChild(xau);

		final Sprite grass = new Sprite(0, 393, tex_sand.deepCopy());
		this.gameplayScene.attachChild(grass);
		
		final Sprite sandbag1 = new Sprite(80, 360, tex_sandbag);
		this.gameplayScene.attachChild(sandbag1);
		
		final Sprite sandbag2 = new Sprite(80, 325, tex_sandbag);
		this.gameplayScene.attachChild(sandbag2);
		
		final Sprite sandbag3 = new Sprite(80, 290, tex_sandbag);
		this.gameplayScene.attachChild(sandbag3);
		
		final Sprite sandbag4 = new Sprite(80, 255, tex_sandbag);
		this.gameplayScene.attachChild(sandbag4);
		
		final Sprite sandbag5 = new Sprite(80, 220, tex_sandbag);
		this.gameplayScene.attachChild(sandbag5);
		
		final Sprite sandbag6 = new Sprite(80, 185, tex_sandbag);
		this.gameplayScene.attachChild(sandbag6);
		
		final Sprite sandbag7 = new Sprite(300, 360, tex_sandbag);
		this.gameplayScene.attachChild(sandbag7);
		
		final Sprite sandbag8 = new Sprite(300, 325, tex_sandbag);
		this.gameplayScene.attachChild(sandbag8);

		// Gravity is positive y because screen y grows downward in this engine, so bodies fall
		// toward the bottom of the 480 px scene.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), true);
		// A 2 px static strip at y = 478 closes the bottom edge of the 480 px scene.
		final Shape ground = new Rectangle(0, 478,
				800, 2);
		ground.setColor(0, 0, 0);
		// Density 0 is fine here because the ground is static and its mass is never used.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
				0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld,ground,BodyType.StaticBody,wallFixtureDef);
		this.gameplayScene.attachChild(ground);

		// The physics world is registered as an update handler before any bodies exist. It steps
		// only while the scene updates.
		this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);

		this.tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		
		// The player's connector also drags the skirt sprite to the tank's position every step
		// while isArmoured is set. The skirt has no body of its own.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, this.tank1_body, true, true){
					@Override
					public void onUpdate(float pSecondsElapsed) {
						super.onUpdate(pSecondsElapsed);
						if(tank1.isArmoured)
						{
							skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
						}
					}
		});
		//Set UserData
		this.tank1_body.setUserData("tank1");
		
		
		this.tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, this.tank2_body, true, true));
		this.tank2_body.setUserData("tank2");
		
		this.tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, this.tank3_body, true, true));
		// tank3's body is tagged "player3", not "tank3", so anything that reads this user data
		// must match that exact string.
		this.tank3_body.setUserData("player3");
		

		
		// pixel1 and pixel2 are static bodies at x = 0 and x = 800, the left and right edges of
		// the scene.
		final Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		this.gameplayScene.attachChild(pixel1);
		final Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		this.gameplayScene.attachChild(pixel2);

		// Wheel bodies must exist before the joints below, because each joint is anchored at its
		// wheel's world centre.
		this.wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel1,
						this.wheel1_body, true, true));
		
		this.wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel2,
						this.wheel2_body, true, true));
		this.wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel3,
						this.wheel3_body, true, true));
		this.wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel4,
						this.wheel4_body, true, true));
		this.wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel5,
						this.wheel5_body, true, true));
		this.wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel6,
						this.wheel6_body, true, true));
		this.wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel7,
						this.wheel7_body, true, true));
		this.wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel8,
						this.wheel8_body, true, true));

		// Motors Speed and power
		final RevoluteJointDef motor1_def = new RevoluteJointDef();
		// Each joint pins a wheel to its tank body at the wheel's centre. The motor starts at
		// speed 0 with a torque cap of 30, so a wheel only turns when a move button sets a speed.
		final RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(this.wheel1_body, this.tank1_body,
				this.wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30f;

		final RevoluteJointDef motor2_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		// The joints do not follow wheel order: motor2 drives wheel4 and motor4 drives wheel3.
		// motor1–4 all drive tank1 and motor5–8 drive tank2. tank3 has no wheels.
		MotorConfig2.initialize(this.wheel4_body, this.tank1_body,
				this.wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30f;

		final RevoluteJointDef motor3_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(this.wheel2_body, this.tank1_body,
				this.wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30f;

		final RevoluteJointDef motor4_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(this.wheel3_body, this.tank1_body,
				this.wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30f;

		final RevoluteJointDef motor5_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(this.wheel5_body, this.tank2_body,
				this.wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30f;

		final RevoluteJointDef motor6_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(this.wheel6_body, this.tank2_body,
				this.wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30f;

		final RevoluteJointDef motor7_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(this.wheel7_body, this.tank2_body,
				this.wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30f;

		final RevoluteJointDef motor8_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(this.wheel8_body, this.tank2_body,
				this.wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30f;

		this.motor1 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig4);
		this.motor5 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig5);
		this.motor6 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig6);
		this.motor7 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig7);
		this.motor8 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig8);

		// Physics Collision
		this.xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau,
				BodyType.StaticBody, FIXTURE_DEF);
		// The ground body is tagged "baseground", and pixel1 and pixel2 carry their own tags. The
		// sandbag bodies get no user data.
		this.xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
				this.xau_body, true, true));
		final Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,
				pixel_body1, true, true));
		final Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,
				pixel_body2, true, true));
		final Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
				sandbag1_body, true, true));
		final Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2,
				sandbag2_body, true, true));
		final Body sandbag3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3,
				sandbag3_body, true, true));
		final Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4,
				sandbag4_body, true, true));
		final Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5,
				sandbag5_body, true, true));
		final Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6,
				sandbag6_body, true, true));
		final Body sandbag7_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag7, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag7,
				sandbag7_body, true, true));
		final Body sandbag8_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag8, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag8,
				sandbag8_body, true, true));
		
		
		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(final float pSecondsElapsed) {
				// DropNuke and DropBomb run first on every frame, before any collision is tested.
				DropNuke();
				DropBomb();

				// Each projectile is skipped while its sprite is still null, which is the case
				// until it has been created.
				if (rocket != null && rocketCanCollide == true) {
					if (rocket.collidesWith(xau)) {
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								// A projectile that has hit something is moved, body and sprite
								// together, to (1000, 1000), outside the 800×480 play area. Moving
								// only one of the two would leave the physics body and the sprite
								// apart.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						rocketCanCollide = true;

					}
					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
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

							// Setting HitPoints to 5 still passes every ">= 4" check. It also
							// stops the 7-second AI timer from firing for this tank, because that
							// timer requires HitPoints < 4.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
						}
					}
					
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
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
							putTankDebri(tank3.TankBody.getX(),
									tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);
						}
					}
					

				}

				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(xau)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);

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
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);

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

							// Each cannonball hit adds one point. Below 4, the tile row equals the
							// hit count to show damage; at 4 the tank is marked dead and debris is
							// placed.
							tank2.HitPoints++;

							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
							}

							else {
								// setCurrentTileIndex takes column then row. Column 1 holds the
								// enemy tank frames and column 0 holds the player tank frames; row
								// 4 is the destroyed frame.
								tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);

								player2washit = false;
							}

						}

					}
					
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);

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
								putTankDebri(tank3.TankBody.getX(),
										tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);
							}

							else {
								tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
								player3washit = false;
							}

						}

					}
					

				}

				if (ball2 != null && ball2CanCollide) {
					if (ball2.collidesWith(xau)) {
						ball2CanCollide = false;

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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

							// While the skirt is on, a hit only strips it and HitPoints stays
							// unchanged. The next hit is the first to count.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										skirt.detachSelf();

									}
								});
							} else {
								tank1.HitPoints++;

							}

							// This check runs even when the hit was absorbed by the skirt, so a
							// tank already at 4 is re-marked dead and gets debris placed again.
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);
								
							}

							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);

								player1washit = false;
							}

						}

					}

				}

				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(xau)) {
						ball3CanCollide = false;

						ShotExplosion(ball3.getX() - ball3.getWidth() * 2,
								ball3.getY() - ball3.getHeight() * 2);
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

						ShotExplosion(ball3.getX() - ball3.getWidth() * 2,
								ball3.getY() - ball3.getHeight() * 2);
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
							} else {
								tank1.HitPoints++;

							}

							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);
								
							}

							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);

								player1washit = false;
							}

						}

					}

				}

				if (bomb != null && bombCanCollide) {
					// Bombs also detonate on the eight sandbags. Cannonballs and rockets check
					// only xau and the tanks.
					if (bomb.collidesWith(xau) || bomb.collidesWith(sandbag1) || bomb.collidesWith(sandbag2)
							|| bomb.collidesWith(sandbag3) || bomb.collidesWith(sandbag4) || bomb.collidesWith(sandbag5)
							|| bomb.collidesWith(sandbag6) || bomb.collidesWith(sandbag7) || bomb.collidesWith(sandbag8)
							) {
						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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

					if (bomb.collidesWith(tank2.TankBody)) {
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
						}
					} 
					
					if (bomb.collidesWith(tank3.TankBody)) {
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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
							putTankDebri(tank3.TankBody.getX(),
									tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);
						}
					}

				}

				if (nuke != null && nukeCanCollide) {
					// Once the nuke touches ground, sandbags 1–5 or any tank, including the
					// player's, both enemy tanks are destroyed wherever they are.
					if (nuke.collidesWith(xau) || nuke.collidesWith(sandbag1) || nuke.collidesWith(sandbag2)
							|| nuke.collidesWith(sandbag3) || nuke.collidesWith(sandbag4) || nuke.collidesWith(sandbag5)
							|| nuke.collidesWith(tank1.TankBody)|| nuke.collidesWith(tank2.TankBody)|| nuke.collidesWith(tank3.TankBody)
							) {

						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
								nuke.getY() - nuke.getHeight() * 2);
						// The nuke is parked but nukeCanCollide is not changed, so this block runs
						// again whenever the parked sprite overlaps one of the listed shapes.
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
						putTankDebri(tank2.TankBody.getX(),
								tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1, 4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						// Here tank3's debris uses tile_biggun_sand, while every other tank3 kill
						// uses tile_tank2_sand.
						putTankDebri(tank3.TankBody.getX(),
								tank3.TankBody.getY(), tile_biggun_sand,tank3.TankBody);

					}

				}
				
				// Defeat and victory are rechecked every frame. Victory needs both enemies dead,
				// and a dead player gives defeat.
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}
				
			}

			
		});
		
		// Builds a pool of 180 aim-helper sprites once, parked off-screen at (-10, -10). Each one
		// gets its own deepCopy of the texture region so it can be moved independently of the
		// others.
		for(int i=0;i<180;i++)
		{
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}

		// A repeating 7-second timer drives the enemies. tank2 fires at once, and tank3 fires 2.5
		// seconds later through shoot2, so their shots are staggered.
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7.0f,true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (tank2.isAI&& tank2.HitPoints < 4)
					enemyFire();
				if (tank3.isAI&& tank3.HitPoints < 4)
					mHandler.postDelayed(shoot2, 2500);
				

			}
		}));
		
		// The first shot is allowed 1 second after setup rather than 5.
		mHandler.postDelayed(allow2shoot, 1000);
		
		camera.setHUD(this.gameHUD);
		

	}

	
	/**
	 * Builds the whole level in this order: background, HUD controls, tanks, wheels, terrain,
	 * physics bodies and joints, the per-frame collision handler, the aim-dot pool and the enemy
	 * fire timer. The textures, font, gameplayScene, gameHUD, camera and mHandler must already be
	 * set, because every one of them is used here.
	 */
	public void CreatGame28(){
		
		  // The background's parallax factor is 0, so it never scrolls. Its y of 480 minus the
		  // height keeps the image on the bottom of a 480 px view.
		  final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		  autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand2.getHeight(), tex_background_sand2)));
		 
			gameplayScene.setBackground(autoParallaxBackground);  
		
		
		select_target = new ChangeableText(300,100,font,"Select Target Area :");
		select_target.setColor(1,0,0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		  // This cancels bomber target selection: it leaves bomber mode, hides the prompt and
		  // calls EnableForBomber. It sits at the same spot as cancel, at 680, 90.
		  cancel2 = new Sprite(680,90,tex_cancel){
			  
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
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
		 
			  cancel2.setVisible(false);
	
			  // This cancels nuke target selection: it stops the alarm, leaves nuke mode, hides
			  // the prompt and calls EnableForNuke.
			  cancel = new Sprite(680,90,tex_cancel){
				  
				      @Override
				      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
				              switch(pAreaTouchEvent.getAction()){
				              case MotionEvent.ACTION_DOWN:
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
			 
				  cancel.setVisible(false);
		
				
		
		
		skirt = new Sprite(0,0,tex_skirt);
		
		
		
		// Armour can be bought once. SkirtAllowed turns false and tile 1 shows the spent state.
		skirt_button = new AnimatedSprite(380,15,tiled_skirt_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(SkirtAllowed){
			            	  tank1.isArmoured = true;
			            	  gameplayScene.attachChild(skirt);
			            	  SkirtAllowed = false;
			            	  skirt_button.setCurrentTileIndex(1);
			            	  SoundPutArmour();
			            	 }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  
			  // The button tile matches the flag at setup, so 0 means available and 1 means used.
			  if(SkirtAllowed){skirt_button.setCurrentTileIndex(0);}else{skirt_button.setCurrentTileIndex(1);}
			  
		
			  
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);


		
		
		rocket_button = new AnimatedSprite(480,15,tiled_rocket_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	  if(RocketAllowed){
			            	  canShootRocket = true;
			            	  RocketAllowed = false;
			            	  rocket_button.setCurrentTileIndex(1);
			            	  }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  if(RocketAllowed){rocket_button.setCurrentTileIndex(0);}else{rocket_button.setCurrentTileIndex(1);}
			  
		
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		
		
		nuke_button = new AnimatedSprite(680,15,tiled_nuke_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(NukeAllowed){
			            	  // The alarm is stopped before it is started, so a second tap
			            	  // restarts it.
			            	  AddTargetSelector();
			            	  SoundAlarmStop();
			            	  SoundAlarm();
			            	 }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  if(NukeAllowed){nuke_button.setCurrentTileIndex(0);}else{nuke_button.setCurrentTileIndex(1);}
		
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		
		
		bomber_button = new AnimatedSprite(580,15,tile_bomber_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(BomberAllowed){
			            		 AddTargetSelectorBomber();
			            	 }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  if(BomberAllowed){bomber_button.setCurrentTileIndex(0);}else{bomber_button.setCurrentTileIndex(1);}
		
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		
		
		power_bar = new Sprite(20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		
		
		// All four tank1 motors get the same speed; its sign sets the direction, +7 here and -7
		// for moveRight. ACTION_UP stops them even after the tank is dead.
		moveLeft = new AnimatedSprite(20,410,tile_moveLeft){
		
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(!tank1.isDEAD){
			            	  motor1.setMotorSpeed(7);	  
			            	  motor2.setMotorSpeed(7);
			            	  motor3.setMotorSpeed(7);
			            	  motor4.setMotorSpeed(7);
			            	 }
			                  break;
			              case MotionEvent.ACTION_UP:
				            	  motor1.setMotorSpeed(0);	  
				            	  motor2.setMotorSpeed(0);
				            	  motor3.setMotorSpeed(0);
				            	  motor4.setMotorSpeed(0);
				                  break;
			              }
			              return true;
			      };
			  };
		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
			
		
		moveRight = new AnimatedSprite(690,410,tile_moveRight){
			
		      @Override
		      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
		              switch(pAreaTouchEvent.getAction()){
		              case MotionEvent.ACTION_DOWN:
		            	  if(!tank1.isDEAD){
		            	  motor1.setMotorSpeed(-7);	  
		            	  motor2.setMotorSpeed(-7);
		            	  motor3.setMotorSpeed(-7);
		            	  motor4.setMotorSpeed(-7);
		            	  }
		                  break;
		              case MotionEvent.ACTION_UP:
			            	  motor1.setMotorSpeed(0);	  
			            	  motor2.setMotorSpeed(0);
			            	  motor3.setMotorSpeed(0);
			            	  motor4.setMotorSpeed(0);
			                  break;
		              }
		              return true;
		      };
		  };
	
	gameHUD.attachChild(moveRight);
	gameHUD.registerTouchArea(moveRight);
	
	Reloading = new ChangeableText(50,60,font,"Reloading...");
	gameHUD.attachChild(Reloading);
	Reloading.setVisible(false);
	
		
		
		
		
		           // The region is deep-copied so this sprite's tile index does not change other
		           // sprites that share the same texture.
		           tank1 = new Tank("Player1", new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()) {
               @Override
               public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                     
                       if (pSceneTouchEvent.isActionDown()) {
                    	   
                    	   // The anchor for power and velocity is offset 30 px right of and 30 px
                    	   // above the first touch, not the touch point itself.
                    	   px = pSceneTouchEvent.getX() + 30;
                    	   py = pSceneTouchEvent.getY() -30;
                    	   
                    	   isAimSpanning = true;
                    	   
                    	   if(isAimSpanning){
                              AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
                              AimLine.setColor(1, 0, 0);
                              gameplayScene.attachChild(AimLine);     
                              
                              aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
                              gameplayScene.attachChild(aim);
                              
                              // The move buttons are taken out of touch handling while aiming, so
                              // driving cannot shift the tank mid-aim. They are registered again
                              // on release.
                              gameHUD.unregisterTouchArea(moveLeft);
  	                          gameHUD.unregisterTouchArea(moveRight);
                           }
                    	   
                       } else if (pSceneTouchEvent.isActionMove()) {
                    	   
                    	   // The power bar's x becomes the straight-line distance from the anchor
                    	   // to the finger. Dragging 60 px across and 80 px down puts it at x =
                    	   // 100.
                    	   power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());
                    	   
                    	                          	   
                           if(isAimSpanning){
                        	AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
                            aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
                            // The preview divides by 1.775, not 10. The same 100 px drag gives vx
                            // of about 56.3 for DrawTraject.
                            vx = (px-pSceneTouchEvent.getX())/1.775f;
                            vy = (py-pSceneTouchEvent.getY())/1.775f;
                            DrawTraject(px,py,vx,vy);
                           }
                       } else if (pSceneTouchEvent.isActionUp()) {
                    	   
                    	   
                    	   
                           // Release velocity is the drag distance divided by 10. A drag 100 px
                           // left and 50 px down gives vx = 10 and vy = -5.
                           vx = (px-pSceneTouchEvent.getX())/10;
                           vy = (py-pSceneTouchEvent.getY())/10;
                           System.out.println("VX ="+vx);
                           System.out.println("VY ="+vy);
                           
                           // A shot fires only if the finger is released left of and below the
                           // anchor point (vx > 0, vy < 0). The shell then travels right and
                           // upward, since screen y grows downward.
                           if(vx>0&&vy<0&&canShoot){
                           if(canShootRocket){SoundRocket();}else{SoundShoot();}
                           addBall(px,py,vx,vy);
                           GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
                   		   // The tank stops taking touches here and the reload text shows. Nothing
                   		   // in this method registers the tank as a touch area again.
                   		   canShoot = false;
                   		   Reloading.setVisible(true);
                           gameplayScene.unregisterTouchArea(tank1.TankBody);
                           }
                           
                           // The aim line and sight are detached on the update thread. Removing
                           // scene children from the touch callback could clash with the scene
                           // being iterated.
                           if(AimLine != null)
                           mEngine.runOnUpdateThread(new Runnable() {
          					@Override
          					public void run() {
          						AimLine.detachSelf();			
          						}
          					});
                           
                           if(aim != null)
                               mEngine.runOnUpdateThread(new Runnable() {
              					@Override
              					public void run() {aim.detachSelf();	}
              					});
                           
                           power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
                           power = 0;
                           
                           // allow2shoot is posted on every release, whether or not a shot was
                           // fired. It runs 5 s later.
                           mHandler.postDelayed(allow2shoot, 5000);
                           
                           isAimSpanning = false;
                           gameHUD.registerTouchArea(moveLeft);
            	           gameHUD.registerTouchArea(moveRight);
                       }
                       return true;
               }
           },false,false,true,false);
		
		         // Column 0 of the tank tiles is player 1 and column 1 is player 2. The row, set
		         // later, is the damage level.
		         tank1.TankBody.setCurrentTileIndex(0);
		         gameplayScene.attachChild(tank1.TankBody);
		         
		         tank2 = new Tank("Player2", new AnimatedSprite(650,300,tile_tank2_sand),false,false,false,true);
		         tank2.TankBody.setCurrentTileIndex(1);
		         gameplayScene.attachChild(tank2.TankBody);
		         
		
		
		// Each wheel gets its own region copy so the frames animate independently.
		wheel1 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(660,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		
		// The ground strips span 0–350 and 470–820. groundBotton at y 600 sits below them, under
		// the quicksand gap.
		Shape ground = new Rectangle(0, 400, 350, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(ground);
		
		Shape ground2 = new Rectangle(470, 400, 350, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(ground2);
		
		Shape groundBotton = new Rectangle(0, 600, 800, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(groundBotton);
		
		Sprite xau = new Sprite(0,400,tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		
		AnimatedSprite quicksand = new AnimatedSprite(350,400,tile_quicksand.deepCopy());
		// The quicksand loops at 200 ms per frame.
		quicksand.animate(200); 
		gameplayScene.attachChild(quicksand);
		
		Sprite grass = new Sprite(0,393,tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		
		
		Sprite sandbag1 = new Sprite(550,360,tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		Sprite sandbag2 = new Sprite(550,325,tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		

		
		
		
		
		
		// Gravity points along +y at Earth's value, which matches AndEngine's downward screen y.
		// The true flag lets resting bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		
		// Density 0 is used for the static ground strips.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		
		Body ground_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		// String tags are stored on the bodies. Code that compares getUserData against these exact
		// strings must change with them.
		ground_body.setUserData("baseground");
		Body ground_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2, BodyType.StaticBody, wallFixtureDef);
		ground_body2.setUserData("baseground2");
		Body ground_Botton_body = PhysicsFactory.createBoxBody(mPhysicsWorld, groundBotton, BodyType.StaticBody, wallFixtureDef);
		ground_Botton_body.setUserData("hell");
		
	
		
		
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// Position and rotation follow the body. The override also keeps the skirt on the tank for
		// as long as it is armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			
			@Override
			public void onUpdate(final float pSecondsElapsed){
                   super.onUpdate(pSecondsElapsed);
                   if(tank1.isArmoured){
                	   skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
                  }
            }
			
		});
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
			
			@Override
			public void onUpdate(final float pSecondsElapsed){
                   super.onUpdate(pSecondsElapsed);
            }
			
		});
		tank2_body.setUserData("tank2");
		
	
		
		// Static one-pixel bodies sit at both screen edges just above ground level.
		Sprite pixel1= new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2= new Sprite(800,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		
		 
		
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
		
		
		RevoluteJointDef TRevoluteJointDef=new RevoluteJointDef();
		
		// Each wheel is pinned to its tank at the wheel's centre. The motor starts at speed 0 with
		// a torque cap of 30, so the wheels hold still until a move button sets a speed.
		RevoluteJointDef MotorConfig1=new RevoluteJointDef();
	 	MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	 	MotorConfig1.enableMotor=true;
	 	MotorConfig1.motorSpeed=0;
	 	MotorConfig1.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef2=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig2=new RevoluteJointDef();
	 	MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	 	MotorConfig2.enableMotor=true;
	 	MotorConfig2.motorSpeed=0;
	 	MotorConfig2.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef3=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig3=new RevoluteJointDef();
	 	MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	 	MotorConfig3.enableMotor=true;
	 	MotorConfig3.motorSpeed=0;
	 	MotorConfig3.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef4=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig4=new RevoluteJointDef();
	 	MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	 	MotorConfig4.enableMotor=true;
	 	MotorConfig4.motorSpeed=0;
	 	MotorConfig4.maxMotorTorque=30;
	
	 	//Tank 2
	 	
	 	RevoluteJointDef TRevoluteJointDef5=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig5=new RevoluteJointDef();
	 	MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
	 	MotorConfig5.enableMotor=true;
	 	MotorConfig5.motorSpeed=0;
	 	MotorConfig5.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef6=new RevoluteJointDef();
			
		RevoluteJointDef MotorConfig6=new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor=true;
		MotorConfig6.motorSpeed=0;
		MotorConfig6.maxMotorTorque=30;
		
		RevoluteJointDef TRevoluteJointDef7=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig7=new RevoluteJointDef();
	 	MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
	 	MotorConfig7.enableMotor=true;
	 	MotorConfig7.motorSpeed=0;
	 	MotorConfig7.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef8=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig8=new RevoluteJointDef();
	 	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	 	MotorConfig8.enableMotor=true;
	 	MotorConfig8.motorSpeed=0;
	 	MotorConfig8.maxMotorTorque=30;
		
		
	 	// motor1 to motor4 drive tank1; they join wheels 1, 4, 2 and 3 in that order. motor5 to
	 	// motor8 belong to tank2.
	 	motor1=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	 	motor2=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	 	motor3=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	 	motor4=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	 	
	 	motor5=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
	 	motor6=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
	 	motor7=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
	 	motor8=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		
		
		
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		
		
		
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
               
				// Dropping the nuke and bomb runs every frame, before the collision checks, so a
				// drop and its impact test share one update.
				DropNuke();
				DropBomb();
				
				if(rocket!=null&&rocketCanCollide){
				if(rocket.collidesWith(ground)||rocket.collidesWith(ground2))
				{	
					rocketCanCollide = false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// The move is queued with runOnUpdateThread, so the sprite and body change
					// after the current update pass rather than in the middle of it.
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							// A spent projectile is moved far outside the 800 px playfield instead
							// of being destroyed. Its field stays non-null, so the null checks
							// above keep passing.
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);		
						}
					});
					rocketCanCollide = true;
				}
				
				// A rocket hit kills tank2 outright: HitPoints jumps to 5, the tile switches to
				// the wreck row, and debris is placed.
				if(rocket.collidesWith(tank2.TankBody)){					
					rocketCanCollide = false;
					player2washitbyrocket = true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);	
						}
					});
					rocketCanCollide = true;
					if(player2washitbyrocket){
						tank2.HitPoints = 5;	
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
					}
					
				}
				}
				
				if(ball!=null&&ballCanCollide){
				if(ball.collidesWith(ground)||ball.collidesWith(ground2))
				{
					ballCanCollide = false;
					ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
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
				if(ball.collidesWith(tank2.TankBody)){					
					ballCanCollide = false;
					player2washit = true;
					ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);	
						}
					});
					ballCanCollide = true;
					if(player2washit){
					// A shell hit adds one hit point. Row 4 of column 1 is the wreck, reached at 4
					// or more; a lower count picks the damage row, for example row 2 after two
					// hits.
					tank2.HitPoints = tank2.HitPoints + 1;
					if(tank2.HitPoints>=4){tank2.TankBody.setCurrentTileIndex(1,4);player2washit= false; tank2.isDEAD = true;putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);}else{tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);player2washit=  false;}
					}
					
				}
				
				}
				
				if(ball2!=null&&ball2CanCollide){
				if(ball2.collidesWith(ground)||ball2.collidesWith(ground2))
				{
					ball2CanCollide = false;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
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
				
				if(ball2.collidesWith(tank1.TankBody)){					
					ball2CanCollide = false;
					player1washit = true;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);	
						}
					});
					ball2CanCollide = true;
					if(player1washit){
					// Armour absorbs one hit. The skirt is removed and HitPoints does not rise,
					// but the tile is still reset from the current count.
					if(tank1.isArmoured){
					tank1.isArmoured = false;
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							skirt.detachSelf();		
						}
					});
					}else{tank1.HitPoints = tank1.HitPoints + 1;}
					if(tank1.HitPoints>=4){tank1.TankBody.setCurrentTileIndex(0,4);player1washit= false; tank1.isDEAD = true;putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);}else{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);player1washit=  false;}
					}
					
				}
				
				}
				
				// Bombs also explode on the sandbags, while shells and rockets react only to the
				// two ground strips and the tanks.
				if(bomb!=null&&bombCanCollide){
					if(bomb.collidesWith(ground)||bomb.collidesWith(ground2)||bomb.collidesWith(sandbag1)||bomb.collidesWith(sandbag2))
					{
						bombCanCollide = false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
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
					
					// A bomb hit on tank2 is fatal, the same as a rocket hit.
					if(bomb.collidesWith(tank2.TankBody)){					
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {	
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);	
							}
						});
						bombCanCollide = true;
						if(player2washitbyrocket){
							tank2.HitPoints = 5;	
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
						}
						}
					}
				
				if(nuke!=null&&nukeCanCollide){
					
					// Any nuke contact destroys tank2, even contact with tank1 or a sandbag.
					// Unlike the other projectiles, this branch never changes nukeCanCollide.
					if(nuke.collidesWith(ground)||nuke.collidesWith(ground2)||nuke.collidesWith(sandbag1)||nuke.collidesWith(sandbag2)||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody))   
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);						
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {	
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);		
							}
						});
						tank2.HitPoints = 5;	
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);	
					}
					
					
					
				}
				
				// Defeat is checked before victory on every frame, and both can fire in the same
				// frame. Falling below y 400 also counts as defeat; the ground strips are at y 400
				// and leave a gap from 350 to 470 over the quicksand.
				if(tank1.isDEAD||tank1.TankBody.getY()>400){
					setDefeat();
				}
				if(tank2.isDEAD){
					setVictory();
				}
				
				
				
			}
		});
		
		
		
		// 180 aim-helper sprites are created once and parked off-screen at (-10, -10). Each uses
		// its own copy of the region.
		for(int i=0; i<180; i++){
			   Aimers.add( new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			   gameplayScene.attachChild(Aimers.get(i));
	           
			   }
		
		// This repeats every 7 s. The AI fires only while tank2 has fewer than 4 hit points;
		// rocket, bomb and nuke kills set 5, which also stops it.
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback() { 

            public void onTimePassed(final TimerHandler pTimerHandler) {

            	if(tank2.isAI&&tank2.HitPoints<4){enemyFire();}
                    }

            }));	
		
		
	
		// allow2shoot first runs 1 s after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		

		          
		// The HUD goes on the camera last, after all its children are attached.
		camera.setHUD(gameHUD);	
	}
	// ///////////////////////////////////////////////////////////////////////////

	public void CreatGame29() {


		
		// Creating autoparallax background
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// Builds the whole level: HUD, tanks, terrain, physics and per-frame rules. gameplayScene,
		// gameHUD, font, camera, mHandler and all texture regions must already be set. The
		// parallax factor is 0, so the background never scrolls; its y of 480 - height aligns its
		// bottom to a 480-high view.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f,
						new Sprite(0, 480 - tex_background_sand3.getHeight(),
								tex_background_sand3)));
		gameplayScene.setBackground(autoParallaxBackground);

		// Text asking to select the target area
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// Cancel button for bomber mode
		cancel2 = new Sprite(680, 90, tex_cancel) {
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
			};
		};

		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		// Cancel button for nuke mode
		cancel = new Sprite(680, 90, tex_cancel) {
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
			};
		};

		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// Creating Skirt Texture
		skirt = new Sprite(0, 0, tex_skirt);

		// Creating Skirt Button
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The skirt can be fitted once. After that the flag stays false and the button
					// keeps tile 1.
					if (SkirtAllowed) {

						// It functions to put skirt texture on tank's body
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);

						// Decide where to display button in which time
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);

						// Put sound
						SoundPutArmour();
					}
					break;
				// Unused
				case TouchEvent.ACTION_UP:
					break;
				case TouchEvent.ACTION_MOVE:
					break;

				}
				return true;
			}
			// end Skirt button zone
		};
		// Tile 0 means the item is still available and tile 1 means it is used up, so a rebuilt
		// level keeps showing spent items.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		// Creating Rocket Button
		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The rocket is only armed here; the sound at release reads canShootRocket to
					// choose the rocket sound.
					if (RocketAllowed) {

						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}

					break;
				}
				return true;
			}

			// end Rocket button zone
		};

		if (RocketAllowed) {
			rocket_button.setCurrentTileIndex(0);
		} else {
			rocket_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		// Creating Nuke Button
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						// select the target area for the nuke and sound the
						// alarm
						AddTargetSelector();
						// Any alarm already playing is stopped before it starts again, so presses
						// do not layer alarms.
						SoundAlarmStop();
						SoundAlarm();

					}
					break;

				}
				return true;
			}

			// end Nuke button zone
		};

		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		} else {
			nuke_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		// Creating Bomber Button
		bomber_button = new AnimatedSprite(580, 15, tile_bomber_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						// select the target area for the bomber
						AddTargetSelectorBomber();

					}
					break;

				}
				return true;
			}

			// end Bomber button zone
		};

		if (BomberAllowed) {
			bomber_button.setCurrentTileIndex(0);
		} else {
			bomber_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_power_bar);
		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_power_shot);
		gameHUD.attachChild(power_shot);

		// ////////////////////////////////////////////////////////////////////
		// Creating left move button
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (tank1.isDEAD != true) {

						// Positive speed on all four tank1 wheel joints moves left; the right
						// button uses -7. A dead tank ignores presses.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
					}
					break;

				case TouchEvent.ACTION_UP:
					// Releasing always stops the motors, even for a dead tank.
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		// Creating right move button
		moveRight = new AnimatedSprite(690, 410, tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (tank1.isDEAD != true) {

						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
					}
					break;

				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		// ////////////////////////////////////////////////////////////////////
		// Text show Reloading...
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// Create tank1
		tank1 = new Tank("Player1", new AnimatedSprite(5, 300,
				tile_tank_sand.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					// The aim origin is offset from where the finger went down: 30 right and 30
					// up. All velocities are measured from this point, not from the raw touch.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;

					// Aiming represent by red line
					isAimSpanning = true;

					if (isAimSpanning) {

						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()
										/ 4, tex_aim);
						gameplayScene.attachChild(aim);
						// The move buttons are unregistered while aiming so the drag cannot also
						// drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}

				}

				else if (pSceneTouchEvent.isActionMove()) {

					// The power indicator's x becomes the straight-line drag length from the aim
					// origin. A drag of (60, 80) puts it at x = 100. It is reset to its initial
					// position on release.
					power_shot.setPosition(
							(float) Math.sqrt((px - pSceneTouchEvent.getX())
									* (px - pSceneTouchEvent.getX())
									+ (py - pSceneTouchEvent.getY())
									* (py - pSceneTouchEvent.getY())),
							power_shot.getY());

					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()
										/ 4);
						// Calculate Velocity from position x , y
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}
				}
				// When user releases the finger, fire with a velocity taken
				// from the drag distance
				else if (pSceneTouchEvent.isActionUp()) {

					// The fired velocity is scaled by 1/10, while the preview above uses 1/1.775.
					// For a 100 px drag, the preview gets vx ≈ 56.3 and the shot gets vx = 10.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;

					// Debugging
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);

					// shoot only when angle between x and y is reasonable
					if (vx > 0 && vy < 0 && canShoot) {

						if (canShootRocket) {
							SoundRocket();
						} else {
							SoundShoot();
						}

						addBall(px, py, vx, vy);
						// pay attention to the Sprite position
						GunShot(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()
								/ 4, tank1.TankBody.getY() - tank1.TankBody.getHeight()
								/ 4);
						// Firing locks further shots and removes tank1's touch area. A new aim
						// gesture cannot start until that area is registered again.
						canShoot = false;
						Reloading.setVisible(true);
						// TankBody disable touch area
						gameplayScene.unregisterTouchArea(tank1.TankBody);
					}
					if (AimLine != null) {
						// Detaching is deferred to the update thread so the scene is not changed
						// while it is being drawn or updated.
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
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					power = 0;
					// Posted on every release, whether or not a shot was fired, so several can be
					// queued if the player taps repeatedly.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}

				return true;
			}

		}, false, false, true, false);
		// Tank sprites use column 0 for tank1 and 1 for tank2. The row shows the damage level, and
		// row 4 is the wreck.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);

		// creat tank2
		tank2 = new Tank("Player2", new AnimatedSprite(650, 300,
				tile_tank2_sand), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);

		// Create wheels and fit on the tank
		wheel1 = new AnimatedSprite(15, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);

		wheel2 = new AnimatedSprite(35, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);

		wheel3 = new AnimatedSprite(55, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);

		wheel4 = new AnimatedSprite(75, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);

		wheel5 = new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);

		wheel6 = new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);

		wheel7 = new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);

		wheel8 = new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);

		// Create ground
		Shape ground = new Rectangle(0, 400, 150, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(ground);

		Shape ground2 = new Rectangle(270, 400, 800, 2);
		ground2.setColor(0, 0, 0);
		gameplayScene.attachChild(ground2);

		Shape groundBotton = new Rectangle(0, 550, 800, 2);
		groundBotton.setColor(0, 0, 0);
		gameplayScene.attachChild(groundBotton);

		// Creating xau
		Sprite xau = new Sprite(0, 400, tex_xau_sand2.deepCopy());
		gameplayScene.attachChild(xau);

		// Creating quicksand
		Sprite quicksand = new Sprite(150, 400, tex_quicksand2.deepCopy());
		gameplayScene.attachChild(quicksand);

		AnimatedSprite quicksand2 = new AnimatedSprite(150, 400,
				tile_quicksand.deepCopy());
		// 200 ms per frame.
		quicksand2.animate(200);
		gameplayScene.attachChild(quicksand2);

		// Creating safe sand
		Sprite grass = new Sprite(0, 393, tex_sand2.deepCopy());
		gameplayScene.attachChild(grass);

		// Creating sandbag 1
		Sprite sandbag1 = new Sprite(550, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag1);

		// Creating sandbag 2
		Sprite sandbag2 = new Sprite(550, 325, tex_sandbag);
		gameplayScene.attachChild(sandbag2);

		// Creating sandbag 4
		Sprite sandbag4 = new Sprite(620, 240, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag4);

		// Creating sandbag5
		Sprite sandbag5 = new Sprite(690, 240, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag5);

		// Creating sandbag6
		Sprite sandbag6 = new Sprite(760, 240, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag6);

		// Create physics world
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// Config fixedDef
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);

		// Creating box body, we set object to be stationary
		Body ground_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyType.StaticBody, wallFixtureDef);
		// User data names each body so contacts can be told apart. The bottom body is tagged
		// "hell".
		ground_body.setUserData("baseground");

		// pay attention to user data
		Body ground_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2,
				BodyType.StaticBody, wallFixtureDef);
		ground_body2.setUserData("baseground2");

		Body ground_Botton_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				groundBotton, BodyType.StaticBody, wallFixtureDef);
		ground_Botton_body.setUserData("hell");

		// Create handler for following recognition with physics engine
		gameplayScene.registerUpdateHandler(mPhysicsWorld);

		// Create box body of tank1 an tank2 and then connect to physics engine
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

		// The connector copies the body's position and rotation to the tank sprite. While
		// armoured, the skirt is moved to the tank each step so it rides along.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {

			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(),
							tank1.TankBody.getY());
				}

			}
		});
		tank1_body.setUserData("tank1");


		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true) {

			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});
		tank2_body.setUserData("tank2");

		// Create pixel
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);

		// Creat wheels' body and then connect to physics engine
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
		
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,
				wheel8_body, true, true));
		

		// Config motor speed
		
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// Each wheel is pinned to its tank at the wheel centre, with the motor enabled but idle.
		// 30 is the most torque a motor can apply when a speed is set. Motors 1 to 4 drive tank1
		// and 5 to 8 drive tank2. Only 1 to 4 are driven from the buttons, all at the same speed,
		// so their order does not matter.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1,
				BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,
				pixel_body1, true, true));

		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2,
				BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,
				pixel_body2, true, true));

		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
				sandbag1_body, true, true));

		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2,
				sandbag2_body, true, true));

		Body sandbag4_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4,
				sandbag4_body, true, true));

		Body sandbag5_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5,
				sandbag5_body, true, true));

		Body sandbag6_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6,
				sandbag6_body, true, true));

		// Use onUpdate() function for always checking
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {

				// Called every frame before the collision checks below.
				DropNuke();
				DropBomb();
				// check the rocket, balls, bomb and nuke against the ground,
				// the sandbags and the tanks
				if (rocket != null && rocketCanCollide) {
					if (rocket.collidesWith(xau)) {
						rocketCanCollide = false;

						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								// The projectile is parked far off the 800-wide scene, in both the
								// physics body and the sprite, instead of being detached. Once
								// parked, collidesWith stops matching.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});

						rocketCanCollide = true;
					}

					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;

						player2washitbyrocket = true;

						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						rocketCanCollide = true;

						// A rocket hit destroys tank2 outright. HitPoints goes to 5, above the 4
						// that counts as dead for the ball path and the enemy-fire timer.
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,
									tank2.TankBody);
						}

					}

				}

				if (ball != null && ballCanCollide) {

					if (ball.collidesWith(xau)) {
						ballCanCollide = false;

						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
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

						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});
						ballCanCollide = true;

						// Each ball hit adds one point and selects row HitPoints of tank2's column
						// 1. The first three hits show rows 1 to 3, and the fourth reaches 4,
						// which shows the wreck.
						if (player2washit) {
							tank2.HitPoints = tank2.HitPoints + 1;
							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_tank2_sand,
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

					if (ball2.collidesWith(xau)) {
						ball2CanCollide = false;

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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

					// ball2 is the shot aimed at tank1, so only tank1 is checked here.
					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide = false;

						player1washit = true;

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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

							// Armour absorbs exactly one hit. The skirt is removed and HitPoints
							// stays the same; the death check below still runs with the old value.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();

									}
								});
							} else {
								tank1.HitPoints = tank1.HitPoints + 1;
							}

							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_tank_sand,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if (bomb != null && bombCanCollide) {

					// Unlike the rocket, the bomb explodes on the ground and on every sandbag.
					if (bomb.collidesWith(xau)
							|| bomb.collidesWith(sandbag1)
							|| bomb.collidesWith(sandbag2)
							|| bomb.collidesWith(sandbag6)
							|| bomb.collidesWith(sandbag4)
							|| bomb.collidesWith(sandbag5)
					) {
						bombCanCollide = false;

						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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
					if (bomb.collidesWith(tank2.TankBody)) {
						bombCanCollide = false;

						player2washitbyrocket = true;

						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});
						bombCanCollide = true;
// 100% HitPoints
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,
									tank2.TankBody);
						}

					}

				}
				if (nuke != null && nukeCanCollide) {

					// Any contact, including with tank1 or the ground, destroys tank2. tank1 takes
					// no damage from the nuke here. nukeCanCollide is never cleared in this block.
					if (nuke.collidesWith(xau)
							|| nuke.collidesWith(sandbag1)
							|| nuke.collidesWith(sandbag2)
							|| nuke.collidesWith(sandbag6)
							|| nuke.collidesWith(sandbag4)
							|| nuke.collidesWith(sandbag5)
							|| nuke.collidesWith(tank1.TankBody)
							|| nuke.collidesWith(tank2.TankBody)) {
						//100% HitPoints
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
								nuke.getY() - nuke.getHeight() * 2);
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
						putTankDebri(tank2.TankBody.getX(),
								tank2.TankBody.getY(), tile_tank2_sand,
								tank2.TankBody);

					}

				}

				// Continue check tank1 HP
				if (tank1.isDEAD || tank1.TankBody.getY() > 400) {
					// Every frame, not once.
					setDefeat();
				}

				// Continue check tank2 HP
				if (tank2.isDEAD) {
					setVictory();

				}

			}
		});

		// Creates 180 trajectory markers once, parked at (-10, -10) off-screen.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10,
					tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}

		// repeatedly call function once in 7 seconds to fire on player1
		gameplayScene.registerUpdateHandler(new TimerHandler(7,
				true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// enemy fire to player1
						if (tank2.isAI && tank2.HitPoints < 4) {

							enemyFire();
						}
					}
				}));
		// Gives the first shot permission one second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}
    
    /**
     * Builds level 30: background, HUD buttons, both tanks, tank1's motorised wheels, static
     * terrain bodies, the per-frame hit handler, aim dots and the enemy fire timer. gameplayScene,
     * gameHUD, font, camera, mHandler and all textures must already be set, because every one of
     * them is used here.
     */
    public void CreatGame30()
	{
		// anh nen
	    AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
	    // Sets the background's top edge so its bottom meets the 480 px screen height. A 200 px
	    // image is placed at y = 280.
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 480 - this.tex_background_sand1.getHeight(), this.tex_background_sand1)));
	    gameplayScene.setBackground(autoParallaxBackground);
	    
	    // doan van thong bao tang target
	    select_target = new ChangeableText(300, 100, font,"Select Target Area :");
	    this.select_target.setColor(1.0f, .0f, .0f);
	    this.gameHUD.attachChild(select_target);
	    this.select_target.setVisible(false);
	    
	    // nut huy target for bomber
	    cancel2 = new Sprite(680, 90, this.tex_cancel)
        {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Cancelling clears the targeting mode and hides the prompt before the
                        // bomber controls are enabled again.
                        isBomberMode = false;
                        select_target.setVisible(false);
                        EnableForBomber();
                        break;
                }
              return true;
            }
        };
        this.gameHUD.attachChild(this.cancel2);
        this.cancel2.setVisible(false);
	    
        // nut huy target for nuke
	    cancel = new Sprite(680, 90, this.tex_cancel)
        {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	SoundAlarmStop();
                    // Cancelling a nuke also silences the alarm started when the nuke button was
                    // pressed.
                    isNukeMode = false;
                    select_target.setVisible(false);
                    EnableForNuke();
                    break;
                }
              return true;
            }
        };
        this.gameHUD.attachChild(this.cancel);
        this.cancel.setVisible(false);
	    
        // nut kich hoat cac dac dong
        skirt = new Sprite(0, 0, this.tex_skirt);
        skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button)
	    {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    // The skirt can be fitted only once per game. Its flag is never set back to
                    // true here.
                    if(SkirtAllowed == true)
                    {
                    	tank1.isArmoured=true;
                    	gameplayScene.attachChild(skirt);
                    	SkirtAllowed = false;
                    	skirt_button.setCurrentTileIndex(1);
                    	SoundPutArmour();
                    }
                    break;
                }
              return true;
            }
	    };
        // Each special button uses tile 0 while still available and tile 1 once spent, matching
        // its Allowed flag.
        if( SkirtAllowed == true) this.skirt_button.setCurrentTileIndex(0);
        else this.skirt_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(skirt_button);
        this.gameHUD.registerTouchArea(skirt_button);
        
        rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button){
        	  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if( RocketAllowed == true )
                    {
                    	// This arms the next release. At release, canShootRocket chooses the
                    	// rocket sound over the normal shot.
                    	canShootRocket = true;
                    	RocketAllowed = false;
                    	rocket_button.setCurrentTileIndex(1);
                    }
                    break;
                }
              return true;
            }
        };
        if( RocketAllowed == true) this.rocket_button.setCurrentTileIndex(0);
        else this.rocket_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(rocket_button);
        this.gameHUD.registerTouchArea(rocket_button);
        
        nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button){
        	  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if( NukeAllowed == true )
                    {
                    	AddTargetSelector();
                    	// Any alarm still playing is stopped first so two alarms never overlap.
                    	SoundAlarmStop(); // tat san truoc do cho cu'
                    	SoundAlarm();
                    }
                    break;
                }
              return true;
            }
        };
        if( NukeAllowed == true) this.nuke_button.setCurrentTileIndex(0);
        else this.nuke_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(nuke_button);
        this.gameHUD.registerTouchArea(nuke_button);
        
        bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button){
        	  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if( BomberAllowed == true )
                    {
                    	AddTargetSelectorBomber();
                    }
                    break;
                }
              return true;
            }
        };
        if( BomberAllowed == true) this.bomber_button.setCurrentTileIndex(0);
        else bomber_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(bomber_button);
        this.gameHUD.registerTouchArea(bomber_button);
        
     // Vẽ thanh năng lượng shot
	    power_bar = new Sprite(20, 10, this.tex_power_bar);
	    this.gameHUD.attachChild(power_bar);
	    power_shot = new Sprite(25, 13, this.tex_power_shot);
	    this.gameHUD.attachChild(power_shot);
	    
	 // Vẽ nút điều khiển di chuyển
        moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft)
        {  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
            	switch(pAreaTouchEvent.getAction()) 
            	{
            	case TouchEvent.ACTION_DOWN:
    				if(!tank1.isDEAD)
    				{
            		// All four motors get the same speed. A positive speed moves left and a
            		// negative one moves right. Releasing always stops them, even after tank1 has
            		// died.
            		motor1.setMotorSpeed(7);
					motor2.setMotorSpeed(7);
					motor3.setMotorSpeed(7);
					motor4.setMotorSpeed(7);
    				}
    				break;
            	case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
    				break;
            	}
    			return true;
            }
        };
        this.gameHUD.attachChild(moveLeft);
        this.gameHUD.registerTouchArea(moveLeft);
        
        moveRight = new AnimatedSprite(690, 410, this.tile_moveRight)
        {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
            	switch(pAreaTouchEvent.getAction()) 
            	{
            	case TouchEvent.ACTION_DOWN:
    				if(!tank1.isDEAD)
    				{
            		motor1.setMotorSpeed(-7);
					motor2.setMotorSpeed(-7);
					motor3.setMotorSpeed(-7);
					motor4.setMotorSpeed(-7);
    				}
    			break;
            	case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
    				break;
            	}
            	return true;
            }
        };
        this.gameHUD.attachChild(moveRight);
        this.gameHUD.registerTouchArea(moveRight);
        
        Reloading = new ChangeableText(50, 60, this.font,"Reloading...");
	    this.gameHUD.attachChild(Reloading);
	    Reloading.setVisible(false);
	    
	 // tank co the di chuyen
    	
    	tank1 = new Tank("Player1", new AnimatedSprite(150, 300, this.tile_tank_sand.deepCopy()){
    		
            @Override
    	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

            	// xac dinh vi tri ban dau
            	if (pSceneTouchEvent.isActionDown()){
            		// The launch origin is offset 30 px right of and 30 px above the touch. The
            		// same px, py feed the power bar, the arc preview and addBall.
            		px = pSceneTouchEvent.getX()+30;
                	py = pSceneTouchEvent.getY()-30;
                	// hien thi truc nghem a ra
        		    isAimSpanning = true;
        		    // isAimSpanning was just set, so this block always runs on a press.
        		    if(isAimSpanning ==true){
        		    	AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
        		    			tank1.TankBody.getX()+tank1.TankBody.getWidth(),
        		    			tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
        		    	AimLine.setColor(1.0f, 0.0f, 0.0f);
        		    	gameplayScene.attachChild(AimLine);
        		    	aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
        		    			tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
        		    	gameplayScene.attachChild(aim);
        		    	// The move buttons stop taking touches while aiming, so a drag across them
        		    	// does not drive the wheels. They are registered again at release.
        		    	gameHUD.unregisterTouchArea(moveLeft);
        		    	gameHUD.unregisterTouchArea(moveRight);
        		    }
            		}
            	else if(pSceneTouchEvent.isActionMove())
            	{
            		// The power bar's x is the straight drag distance in pixels from the launch
            		// origin. A drag of 30 across and 40 down puts it at x = 50.
            		power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
	        		if(isAimSpanning==true){
		        		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
		        		aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
		    			tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		        		// The preview divides the drag by 1.775 but the release at the shot
		        		// divides it by 10, so the dotted arc is drawn with a larger speed than
		        		// the one fired. Dragging 100 px gives about 56.3 here but 10 at release.
		        		vx = (px-pSceneTouchEvent.getX())/1.775f;
		            	vy = (py-pSceneTouchEvent.getY())/1.775f;
		            	DrawTraject(px,py,vx,vy);	            	
		        		}
            	}
            	else if(pSceneTouchEvent.isActionUp())
            	{
        			vx = (px-pSceneTouchEvent.getX())/10;
        			vy = (py-pSceneTouchEvent.getY())/10;
        			System.out.println("VX ="+vx);
        			System.out.println("VY ="+vy);
        			    // A shot leaves only when the release point is left of and below the start
        			    // point. That makes vx positive (toward tank2) and vy negative (upward,
        			    // since screen y grows downward). Any other release fires nothing but
        			    // still clears the aim line and the power bar.
        			    if((vx>0)&&(vy<0)&&(canShoot==true))
		        		{
			        			if(canShootRocket)
			        			{
			        				SoundRocket();
			        				}
			        			else
			        				SoundShoot();
		        				addBall(px,py,vx,vy);
		        				GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
		        					 	tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		        				// canShoot stays false until allow2shoot runs. tank1 also stops
		        				// taking touches, so no new aim can begin meanwhile.
		        				canShoot = false;
		        				Reloading.setVisible(true);
		        				gameplayScene.unregisterTouchArea(tank1.TankBody);
		        			}
	        		if(AimLine != null){
	        			// Detaching is queued onto the update thread because touch callbacks run
	        			// on another thread than the one that walks the scene. Both null checks
	        			// only guard the very first release.
	        			mEngine.runOnUpdateThread(new Runnable()
	        			{
	        				@Override
	        				public void run()
	        				{
	        					AimLine.detachSelf();
	        				}
	        			});
	        			}
	        		if(aim != null){
	        			mEngine.runOnUpdateThread(new Runnable()
	        			{
	        				@Override
	        				public void run()
	        				{
	        					aim.detachSelf();
	        				}
	        			});
	        			}
	        		// The power bar goes back to its starting position and the stored power is
	        		// cleared for the next aim.
	        		power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
	        		// This is posted on every release, whether or not a shot left, so a cancelled
	        		// aim also schedules allow2shoot again five seconds later.
	        		mHandler.postDelayed(allow2shoot, 5000);
	        		isAimSpanning = false;
	        		gameHUD.registerTouchArea(moveLeft);
        			gameHUD.registerTouchArea(moveRight);
            	}
    	        return true;
    	    }
    	}, false, false, true, false);
    	// tank1 uses sprite column 0 and tank2 column 1. The damage code picks the row with
    	// setCurrentTileIndex(column, row), and row 4 is the wreck.
    	tank1.TankBody.setCurrentTileIndex(0);
    	gameplayScene.attachChild(tank1.TankBody);
    	
    	tank2 = new Tank("Player2", new AnimatedSprite(650, 250, this.tile_biggun_sand), false, false, false, true);
    	tank2.TankBody.setCurrentTileIndex(1);
    	gameplayScene.attachChild(tank2.TankBody);

    	// The four wheels sit 20 px apart under tank1, starting at x = 160. Each gets its own copy
    	// of the wheel region so they animate independently.
    	wheel1 = new AnimatedSprite(160,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel1);
    	wheel2 = new AnimatedSprite(180,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel2);
    	wheel3 = new AnimatedSprite(200,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel3);
    	wheel4 = new AnimatedSprite(220,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel4);
    	
    	final Sprite xau = new Sprite(0, 400, this.tex_xau_sand1.deepCopy());
    	gameplayScene.attachChild(xau);
    	
    	Sprite grass = new Sprite(0, 393, this.tex_sand.deepCopy());
    	gameplayScene.attachChild(grass);
    	
    	final Sprite sandbag1 = new Sprite(550, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag1);
    	final Sprite sandbag2 = new Sprite(550, 325, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag2);
    	final Sprite sandbag10 = new Sprite(590, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag10);
    	final Sprite sandbag11 = new Sprite(625, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag11);
    	final Sprite sandbag12 = new Sprite(660, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag12);
    	final Sprite sandbag13 = new Sprite(695, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag13);
    	final Sprite sandbag14 = new Sprite(730, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag14);
    	final Sprite sandbag15 = new Sprite(765, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag15);
    	
    	final Sprite sandbag4 = new Sprite(620, 200, this.tex_sandbag_horizontal);
    	gameplayScene.attachChild(sandbag4);
    	final Sprite sandbag5 = new Sprite(690, 200, this.tex_sandbag_horizontal);
    	gameplayScene.attachChild(sandbag5);
    	final Sprite sandbag6 = new Sprite(760, 200, this.tex_sandbag_horizontal);
    	gameplayScene.attachChild(sandbag6);

    	mine1 = new Sprite(100, 395, this.tex_mine.deepCopy());
    	gameplayScene.attachChild(mine1);
    	mine2 = new Sprite(300, 395, this.tex_mine.deepCopy());
    	gameplayScene.attachChild(mine2);
    	
    	
        // Gravity points along positive y because screen y grows downward. The second argument
        // lets resting bodies sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        FixtureDef ground_fixture = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        gameplayScene.registerUpdateHandler(mPhysicsWorld);
        
        // body vat ly: tank 1 (dieu khien)
        tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);        
        // While armoured, the skirt sprite is moved onto tank1 on every physics step, so it
        // follows the hull.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
        	@Override
        	public void onUpdate(float pSecondsElapsed){
        		super.onUpdate(pSecondsElapsed);
        		if(tank1.isArmoured)
        		{
        			skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY()); // giap che chan
        			}
        	}
        });
        tank1_body.setUserData("tank1");
        
        // body vat ly: tank 2
        tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
        	@Override
        	public void onUpdate(float pSecondsElapsed){
        		super.onUpdate(pSecondsElapsed);
        	}
        });
        tank2_body.setUserData("tank2");
        
        // Static bodies at x = 0 and x = 800, one at each side edge of the screen.
        Sprite pixel1 = new Sprite(0,390,this.tex_pixel);
    	gameplayScene.attachChild(pixel1);
    	Sprite pixel2 = new Sprite(800,390, this.tex_pixel.deepCopy());
    	gameplayScene.attachChild(pixel2);
        
    	
        
        wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);            
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
        
        
        wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
        
        wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

        wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

        RevoluteJointDef motorJointDef1 = new RevoluteJointDef();
        // Each joint is anchored at its wheel's centre, so the wheel turns on its own axle against
        // the hull. The motor pairing is out of order (motor2 drives wheel4), but every button
        // sets all four motors to one speed, so the order does not matter.
        motorJointDef1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        motorJointDef1.enableMotor = true;
        // With the motor enabled and speed 0, the joint holds the wheels against rolling, limited
        // to a torque of 30. This keeps the tank parked on slopes.
        motorJointDef1.motorSpeed = 0;
        motorJointDef1.maxMotorTorque = 30;
        
        RevoluteJointDef motorJointDef2 = new RevoluteJointDef();
        motorJointDef2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        motorJointDef2.enableMotor = true;
        motorJointDef2.motorSpeed = 0;
        motorJointDef2.maxMotorTorque = 30;
        RevoluteJointDef motorJointDef3 = new RevoluteJointDef();
        motorJointDef3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        motorJointDef3.enableMotor = true;
        motorJointDef3.motorSpeed = 0;
        motorJointDef3.maxMotorTorque = 30;
        RevoluteJointDef motorJointDef4 = new RevoluteJointDef();
        motorJointDef4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        motorJointDef4.enableMotor = true;
        motorJointDef4.motorSpeed = 0;
        motorJointDef4.maxMotorTorque = 30;
        
        
        // createJoint returns the base joint type. The cast is valid because every def here is a
        // RevoluteJointDef.
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef4);
        
        // tao nen dat bang pixel mau den
    	Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	pixel_body1.setUserData("pixel1");
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
    	Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	pixel_body2.setUserData("pixel2");
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
    	
    	Body xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	xau_body.setUserData("baseground");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
        
    	Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	sandbag1_body.setUserData("sandbag");
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
    	Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
    	sandbag2_body.setUserData("sandbag");
    	Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
    	sandbag4_body.setUserData("sandbag");
    	Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
    	sandbag5_body.setUserData("sandbag");
    	Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
    	sandbag6_body.setUserData("sandbag");
    	Body sandbag10_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag10, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag10, sandbag10_body, true, true));
    	sandbag10_body.setUserData("sandbag");
    	Body sandbag11_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag11, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag11, sandbag11_body, true, true));
    	sandbag11_body.setUserData("sandbag");
    	Body sandbag12_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag12, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag12, sandbag12_body, true, true));
    	sandbag12_body.setUserData("sandbag");
    	Body sandbag13_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag13, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag13, sandbag13_body, true, true));
    	sandbag13_body.setUserData("sandbag");
    	Body sandbag14_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag14, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag14, sandbag14_body, true, true));
    	sandbag14_body.setUserData("sandbag");
    	Body sandbag15_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag15, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag15, sandbag15_body, true, true));
    	sandbag15_body.setUserData("sandbag");
    	
    	gameplayScene.registerUpdateHandler(new IUpdateHandler()
        {          
            public void onUpdate(float arg0)
            {                            	  
                // Bomb and nuke dropping run before the collision checks on every frame.
                DropNuke();
                DropBomb();
            	
            	/* xem 1 phat rocket da ban co cham dat hay chua ?*/
            	if(rocket!=null && rocketCanCollide==true)
            	{
	            	if(rocket.collidesWith(xau))
	            	{
	            		rocketCanCollide = false;
	            		ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				// setTransform takes physics world units and setPosition takes
	            				// pixels. Both put the object far outside the 800 x 480 play area,
	            				// and body and sprite stay alive rather than being destroyed.
	            				rocket_body.setTransform(1000, 1000, 0);
	            				rocket.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		rocketCanCollide = true;
	            	}
	            	// This is a separate check, not an else, so one frame can both hit the ground
	            	// and hit tank2. A rocket hit destroys tank2 at once.
	            	if(rocket.collidesWith(tank2.TankBody))
	            	{
	            		rocketCanCollide = false;
	            		player2washitbyrocket = true;
	            		ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				rocket_body.setTransform(1000, 1000, 0);
	            				rocket.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		rocketCanCollide = true;
	            		if(player2washitbyrocket){
		        			// Setting HitPoints to 5, past the limit of 4, also stops the enemy
		        			// fire timer below, which only fires below 4.
		        			tank2.HitPoints=5;
		        			tank2.TankBody.setCurrentTileIndex(1, 4);
		        			player2washitbyrocket = false;
		        			tank2.isDEAD=true;
		        			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
		        		}
	            	}
            	}
            	/* xem 1 phat dan co cham dat hay chua ? */
            	if(ball!=null && ballCanCollide==true)
            	{
	            	if(ball.collidesWith(xau))
	            	{
	            		ballCanCollide = false;
	            		ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body.setTransform(1000, 1000, 0);
	            				ball.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ballCanCollide = true;
	            	}
	            	if(ball.collidesWith(tank2.TankBody))
	            	{
	            		ballCanCollide = false;
	            		player2washit = true;
	            		ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body.setTransform(1000, 1000, 0);
	            				ball.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ballCanCollide = true;
	            		if(player2washit){
	            			// Plain shells wear tank2 down one step per hit. Its sprite row shows
	            			// the damage count, so the third hit shows row 3. The fourth reaches
	            			// 4, shows the wreck row and drops debris.
	            			tank2.HitPoints++;
		        			if(tank2.HitPoints>=4){
		        				tank2.TankBody.setCurrentTileIndex(1, 4);
		        				player2washit = false;
		        				tank2.isDEAD=true;
		        				putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
		        				}
		        			else{
		        				tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
		        				player2washit = false;
		        				}
		        			}
	            		}
            		}
            	/* xem 1 phat dan co cham dat hay chua ? */
            	if(ball2!=null && ball2CanCollide==true)
            	{
	            	if(ball2.collidesWith(xau))
	            	{
	            		ball2CanCollide = false;
	            		ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body2.setTransform(1000, 1000, 0);
	            				ball2.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ball2CanCollide = true;
	            	}
	            	if(ball2.collidesWith(tank1.TankBody))
	            	{
	            		ball2CanCollide = false;
	            		player1washit = true;
	            		ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body2.setTransform(1000, 1000, 0);
	            				ball2.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ball2CanCollide = true;
	            		if(player1washit){
	            			// Armour absorbs one hit. The skirt is removed and hit points stay the
	            			// same. The check below still runs in both cases and redraws the
	            			// current damage row.
	            			if(tank1.isArmoured)
	            			{
	            				tank1.isArmoured=false;
	            				mEngine.runOnUpdateThread(new Runnable()
	                    		{
	                    			@Override
	                    			public void run()
	                    			{
	                    				skirt.detachSelf();
	                    			}
	                    		});
	            				}
	            			else
	            			tank1.HitPoints++;
		        			if(tank1.HitPoints>=4){
		        				tank1.TankBody.setCurrentTileIndex(0, 4);
		        				player1washit = false;
		        				tank1.isDEAD=true;
		        				putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
		        				}
		        			else{
		        				tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		        				player1washit = false;
		        				}
		        		}
            		}
            	}
            	// xem 1 phat bomb da ban co cham dat hay chua ?
            	if(bomb!=null && bombCanCollide==true)
            	{
	            	// A bomb goes off on the ground or on any of the eleven sandbags. Any sandbag
	            	// added to the level must be added to this list or bombs will pass through it.
	            	if((bomb.collidesWith(xau))||(bomb.collidesWith(sandbag1))||(bomb.collidesWith(sandbag2)
	            				||(bomb.collidesWith(sandbag4))||(bomb.collidesWith(sandbag5))
	            					||(bomb.collidesWith(sandbag6))||(bomb.collidesWith(sandbag10))
	            						||(bomb.collidesWith(sandbag11))||(bomb.collidesWith(sandbag12))
	            							||(bomb.collidesWith(sandbag13))||(bomb.collidesWith(sandbag14))
	            								||(bomb.collidesWith(sandbag15))))
	            	{
	            		bombCanCollide = false;
	            		BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				bomb_body.setTransform(1000, 1000, 0);
	            				bomb.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		bombCanCollide = true;
	            	}
	            	if(bomb.collidesWith(tank2.TankBody))
	            	{
	            		bombCanCollide = false;
	            		// The bomb reuses the rocket-hit flag because it has the same outcome:
	            		// tank2 is destroyed outright.
	            		player2washitbyrocket = true;
	            		BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				bomb_body.setTransform(1000, 1000, 0);
	            				bomb.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		bombCanCollide = true;
	            		if(player2washitbyrocket){
		        			tank2.HitPoints=5;
		        			tank2.TankBody.setCurrentTileIndex(1, 4);
		        			player2washitbyrocket = false;
		        			tank2.isDEAD=true;
		        			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
		        		}
	            	}
            	}
            	if(nuke!=null)
            	{
	            	// A nuke goes off on the ground, on any sandbag or on either tank. Wherever it
	            	// lands, tank2 is always destroyed and tank1 takes no damage.
	            	if(	(nukeCanCollide==true)&&
	            		((nuke.collidesWith(xau))||(nuke.collidesWith(sandbag1))||(nuke.collidesWith(sandbag2)
	            				||(nuke.collidesWith(sandbag4))||(nuke.collidesWith(tank1.TankBody))||(nuke.collidesWith(sandbag5))
	            					||(nuke.collidesWith(sandbag6))||(nuke.collidesWith(sandbag10))
	            						||(nuke.collidesWith(sandbag11))||(nuke.collidesWith(sandbag12))
	            							||(nuke.collidesWith(sandbag13))||(nuke.collidesWith(sandbag14))
	            								||(nuke.collidesWith(sandbag15))||(nuke.collidesWith(tank2.TankBody)))) )
	            	{
	            		SoundNukeExplosion();
	            		NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY() - nuke.getHeight() * 2);
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				nuke_body.setTransform(1000, 1000, 0);
	            				nuke.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		tank2.HitPoints=5;
	        			tank2.TankBody.setCurrentTileIndex(1, 4);
	        			player2washitbyrocket = false;
	        			tank2.isDEAD=true;
	        			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
	            	}
            	}
            	// Mines have no physics body, so they are tested by sprite overlap only, and only
            	// against tank1. Parking the sprite at 1000, 1000 moves it out of reach.
            	if(mine1 !=null && mine1CanCollide == true && mine1.collidesWith(tank1.TankBody))
            	{
            		// This handler never sets the flag back to true, so each mine goes off at most
            		// once.
            		mine1CanCollide = false;
            		SoundExplosion();
            		BombExplosion(mine1.getX() - mine1.getWidth() * 2, mine1.getY() - mine1.getHeight() * 2);
            		mEngine.runOnUpdateThread(new Runnable()
            		{
            			@Override
            			public void run()
            			{
            				mine1.setPosition(1000.0f,1000.0f);
            			}
            		});
            		// As with shells, armour takes the blast instead of the tank. Without armour a
            		// mine destroys tank1 outright.
            		if(tank1.isArmoured)
        			{
        				tank1.isArmoured=false;
        				mEngine.runOnUpdateThread(new Runnable()
                		{
                			@Override
                			public void run()
                			{
                				skirt.detachSelf();
                			}
                		});
        				}
        			else
        			{
        			tank1.HitPoints=5;
        			tank1.TankBody.setCurrentTileIndex(1, 4);
        			player1washitbyrocket = false;
        			tank1.isDEAD=true;
        			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
        			}
            	}
            	if(mine2 !=null && mine2CanCollide == true && mine2.collidesWith(tank1.TankBody))
            	{
            		mine2CanCollide = false;
            		SoundExplosion();
            		BombExplosion(mine2.getX() - mine2.getWidth() * 2, mine2.getY() - mine2.getHeight() * 2);
            		mEngine.runOnUpdateThread(new Runnable()
            		{
            			@Override
            			public void run()
            			{
            				mine2.setPosition(1000.0f,1000.0f);
            			}
            		});
            		if(tank1.isArmoured)
        			{
        				tank1.isArmoured=false;
        				mEngine.runOnUpdateThread(new Runnable()
                		{
                			@Override
                			public void run()
                			{
                				skirt.detachSelf();
                			}
                		});
        				}
        			else
        			{
        			tank1.HitPoints=5;
        			tank1.TankBody.setCurrentTileIndex(1, 4);
        			player1washitbyrocket = false;
        			tank1.isDEAD=true;
        			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
        			}
            	}
            	// These checks run on every frame, so setDefeat and setVictory keep being called
            	// for as long as the dead flag stays set.
            	if(tank1.isDEAD)
	        	{
	        		setDefeat();
	        	}
            	if(tank2.isDEAD)
	        	{
	        		setVictory();
	        	}
            	
            }
            public void reset()
            {    

            }                
        });
		
		
		// ve 180 but cho duong cong ban
        for(int i =0; i< 180; i++)
        {
        	Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
        	gameplayScene.attachChild(Aimers.get(i));
        }
		
		
		// The enemy fires every 7 seconds, but only while tank2 is AI-controlled and still has
		// fewer than 4 hit points.
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback()
		{
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				if(tank2.isAI && tank2.HitPoints<4)
				{
					enemyFire();
				}
			}
		}));
	
		// The first permission to shoot comes 1 second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}
	

	/**
	 * Builds level 31: flat sand ground with no cover, the player's tank on the left and one enemy
	 * tank on the right. The enemy fires on a 7 s timer, and MoveTank1 (which lists Level 31)
	 * drives it back and forth through motors 5 to 8, so tank2 gets its own wheels and motors
	 * here as in CreatGame25. Victory comes when tank2 is destroyed and defeat when tank1 is.
	 */
	public void CreatGame31()
	{
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand3.getHeight(), tex_background_sand3)));
		gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// cancels bomber targeting
		cancel2 = new Sprite(680, 90, tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{ 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN: { 
						isBomberMode = false;
						select_target.setVisible(false);
						EnableForBomber();
						break;
					}
				}
				return true; 
			} 
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		// cancels nuke targeting and stops the alarm
		cancel = new Sprite(680, 90, tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{ 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN: { 
						SoundAlarmStop();
						isNukeMode = false;
						select_target.setVisible(false);
						EnableForNuke();
						break;
					}
				}
				return true; 
			} 
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		skirt = new Sprite(0, 0, tex_skirt);
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
			@Override 
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN:{ 
						if(SkirtAllowed){
							tank1.isArmoured = true;
							gameplayScene.attachChild(skirt);
							SkirtAllowed = false;
							skirt_button.setCurrentTileIndex(1);
							SoundPutArmour();
						}
						break;
					}
				} 
				return true; 
			} 
		};
		if(SkirtAllowed){
			skirt_button.setCurrentTileIndex(0);
		}else{
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button){
			@Override 
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN:{ 
						if(RocketAllowed){
							canShootRocket = true;
							RocketAllowed = false;
							rocket_button.setCurrentTileIndex(1);
						}
						break;
					}
				} 
				return true; 
			}
		};
		if(RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
		}else{
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button){
			@Override 
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN:{ 
						if(NukeAllowed){
							AddTargetSelector();
							SoundAlarmStop();
							SoundAlarm();
						}
						break;
					}
				} 
				return true; 
			}
		};
		if(NukeAllowed){
			nuke_button.setCurrentTileIndex(0);
		}else{
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
			@Override 
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN:{ 
						if(BomberAllowed){
							AddTargetSelectorBomber();
						}
						break;
					}
				} 
				return true; 
			}
		};
		if(BomberAllowed){
			bomber_button.setCurrentTileIndex(0);
		}else{
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		// +7 drives tank1 left and -7 right; releasing always stops the motors.
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft){
			@Override 
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN: { 
						if(tank1.isDEAD==false){
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
						}
						break;
					} 
					case TouchEvent.ACTION_UP: {
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						break;
					}
				} 
				return true; 
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new AnimatedSprite(690, 410, tile_moveRight){
			@Override 
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				switch(pAreaTouchEvent.getAction()) { 
					case TouchEvent.ACTION_DOWN:{ 
						if(tank1.isDEAD==false){ 
							motor1.setMotorSpeed(-7);
							motor2.setMotorSpeed(-7);
							motor3.setMotorSpeed(-7);
							motor4.setMotorSpeed(-7);
						}
						break;
					}
					case TouchEvent.ACTION_UP: {
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						break;
					}
				} 
				return true; 
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		// The player's tank: press on it, drag back and release to fire (same aiming as the
		// other levels).
		tank1 = new Tank("Player1",
				new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{ 
				if(pSceneTouchEvent.isActionDown()){
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;
					if(isAimSpanning){
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4, tex_aim);
						gameplayScene.attachChild(aim);
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}else if(pSceneTouchEvent.isActionMove()){ 
					power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())* (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())* (py - pSceneTouchEvent.getY())), power_shot.getY());
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
						vx = ((px - pSceneTouchEvent.getX())/1.775f);
						vy = ((py - pSceneTouchEvent.getY())/1.775f);
						DrawTraject(px, py, vx, vy);
					}
				}else if(pSceneTouchEvent.isActionUp()){ 
					vx = ((px - pSceneTouchEvent.getX())/10);
					vy = ((py - pSceneTouchEvent.getY())/10);
					if(vx>0 && vy<0){
						if (canShoot){
							if (canShootRocket){
								SoundRocket();
							}else{
								SoundShoot();
							}
							addBall(px, py, vx, vy);
							GunShot((tank1.TankBody.getX() + tank1.TankBody.getWidth()) - tank1.TankBody.getWidth()/4, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
							canShoot = false;
							Reloading.setVisible(true);
							gameplayScene.unregisterTouchArea(tank1.TankBody);
						}
					}
					if(AimLine != null){
						mEngine.runOnUpdateThread(new Runnable() {				
							public void run() {
								AimLine.detachSelf();
							}
						});
					}
					if(aim != null){
						mEngine.runOnUpdateThread(new Runnable() {				
							public void run() {
								aim.detachSelf();
							}
						});
					}
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true; 
			} 
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		// the enemy tank, AI driven
		tank2 = new Tank("Player2",
				new AnimatedSprite(650, 300, tile_tank2_sand), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		// wheels 1-4 under tank1, wheels 5-8 under tank2
		wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		wheel5 = new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		// flat ground
		final Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		Sprite grass = new Sprite(0, 393, tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// the skirt follows tank1 while the armour is on
				if(tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		// static stops at the left and right screen edges
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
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
		
		// Each wheel is pinned to its hull at its centre by a motor at speed 0 and torque 30.
		// motor1-4 drive tank1 (HUD buttons), motor5-8 drive tank2 (MoveTank1).
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;
		
		this.motor1 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig4);
		this.motor5 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig5);
		this.motor6 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig6);
		this.motor7 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig7);
		this.motor8 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig8);
		
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		// Per-frame hit checks by sprite overlap, as in the other levels. Spent shots are parked
		// at (1000, 1000) on the update thread.
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				DropNuke();
				DropBomb();
				
				// rocket: ground, or tank2 destroyed outright
				if(rocket!=null){
					if(rocketCanCollide){
						if(rocket.collidesWith(xau)){
							rocketCanCollide = false;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide = true;
						}
						if(rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {		
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide = true;
							if(player2washitbyrocket){
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
							}
						}
					}
				}
				
				// player's shell: ground, or one hit point on tank2 (dead at 4)
				if(ball!=null){
					if(ballCanCollide){
						if(ball.collidesWith(xau)){
							ballCanCollide = false;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide = true;
						}
						if(ball.collidesWith(tank2.TankBody)){
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide = true;
							if(player2washit){
								tank2.HitPoints += 1;
								if(tank2.HitPoints>=4){
									tank2.TankBody.setCurrentTileIndex(1, 4);
									player2washit = false;
									tank2.isDEAD = true;
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
								}else{ 
									tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
									player2washit = false;
								}
							}
						}
					}
				}
				
				// enemy shell: ground, or one hit point on tank1 (the skirt absorbs one hit)
				if(ball2!=null){
					if(ball2CanCollide){
						if(ball2.collidesWith(xau)){
							ball2CanCollide = false;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide = true;
						}
						if(ball2.collidesWith(tank1.TankBody)){
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide = true;	
							if(player1washit){
								if(tank1.isArmoured){
									tank1.isArmoured = false;
									mEngine.runOnUpdateThread(new Runnable() {		
										public void run() {
											skirt.detachSelf();  
										}
									});
								}else{
									tank1.HitPoints += 1;
								}
								if(tank1.HitPoints>=4){
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
								}else{ 
									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;
								}
							}
						}
					}
				}
				
				// bomber's bomb: ground, or tank2 destroyed outright
				if(bomb!=null){
					if(bombCanCollide){
						if(bomb.collidesWith(xau)){
							bombCanCollide = false;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);
								}
							});
							bombCanCollide = true;
						}
						if(bomb.collidesWith(tank2.TankBody)){
							bombCanCollide = false;
							player2washitbyrocket = true;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {				
								public void run() {
									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);
								}
							});
							bombCanCollide = true;
							if(player2washitbyrocket){
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
							}
						}
					}
				}
				
				// nuke: wherever it lands, tank2 is destroyed
				if(nuke!=null){
					if(nukeCanCollide){
						if(nuke.collidesWith(xau)||
						   nuke.collidesWith(tank1.TankBody)||
						   nuke.collidesWith(tank2.TankBody)){
							SoundNukeExplosion();
							NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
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
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						}
					}
				}
				
				if(tank1.isDEAD){
					setDefeat();
				}
				if(tank2.isDEAD){
					setVictory();
				}
			}
		});
		
		// the pool of 180 trajectory dots, parked off screen
		for(int i=0; i<180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// The enemy fires every 7 seconds while alive; each enemyFire also posts MoveTank1.
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{ 
				if (tank2.isAI && tank2.HitPoints<4){
					enemyFire();
				}
			} 
		}));
		
		this.mHandler.postDelayed(allow2shoot, 1000);
		this.camera.setHUD(gameHUD);
	}

	/**
	 * Builds the whole level: background, HUD buttons, both tanks, terrain, physics bodies, wheel
	 * motors, the hit-check loop and the enemy fire timer. gameplayScene, gameHUD, camera, font,
	 * mHandler and every texture region must already be set. A new PhysicsWorld is created on
	 * every call.
	 */
	public void CreatGame32()
	{
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The background sprite is placed so its bottom edge sits at y 480. A parallax factor of 0
		// keeps it from scrolling.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand2.getHeight(), tex_background_sand2)));
		gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Attached hidden and not registered for touches in this method.
		cancel2 = new Sprite(680, 90, tex_cancel){
	        @Override
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        { 
	        	switch(pAreaTouchEvent.getAction()) { 
                	case TouchEvent.ACTION_DOWN: { 
                		
                		// Leaves bomber targeting and restores the controls. cancel2 and cancel
                		// share a position, and both start hidden.
                		isBomberMode = false;
                		select_target.setVisible(false);
                		EnableForBomber();
                		break;
                	}
	        	}
	        	return true; 
	        } 
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
	        
		// Leaves nuke targeting and stops the alarm that the nuke button started.
		cancel = new Sprite(680, 90, tex_cancel){
	        @Override
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        { 
	        	switch(pAreaTouchEvent.getAction()) { 
	            	        	case TouchEvent.ACTION_DOWN: { 
	            	        		SoundAlarmStop();
	            	        		isNukeMode = false;
	            	        		select_target.setVisible(false);
	            	        		EnableForNuke();
	            	        		break;
	            	        	}
	        	}
	        	return true; 
	        } 
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		
		skirt = new Sprite(0,0, tex_skirt);
		skirt_button = new AnimatedSprite(380,15, tiled_skirt_button){
		@Override 
        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
        	switch(pAreaTouchEvent.getAction()) { 
            	        	case TouchEvent.ACTION_DOWN:{ 
            	        		// The armour can be added once per level. It attaches the skirt
            	        		// and greys the button.
            	        		if(SkirtAllowed){
            	        		tank1.isArmoured=true;
            	        		gameplayScene.attachChild(skirt);
            	        		SkirtAllowed=false;
            	        		skirt_button.setCurrentTileIndex(1);
            	        		SoundPutArmour();
            	        		}
            	        		break;
            	        	}
        	} 
        	return true; 
        } 
        };
        // The button flags are fields, so each button's tile (0 ready, 1 used) matches whatever
        // state the flag already holds when the level is built.
        if(SkirtAllowed){
        	skirt_button.setCurrentTileIndex(0);
        }else{
        	skirt_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(skirt_button);
        gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480,15, tiled_rocket_button){
			@Override 
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
	        	switch(pAreaTouchEvent.getAction()) { 
	            	        	case TouchEvent.ACTION_DOWN:{ 
	            	        		if(RocketAllowed){
	            	        		canShootRocket=true;
	            	        		RocketAllowed=false;
	            	        		rocket_button.setCurrentTileIndex(1);
	            	        		}
	            	        		break;
	            	        	}
	        	} 
	        	return true; 
	        }
		};
		if(RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
        }else{
        	rocket_button.setCurrentTileIndex(1);
        }
		gameHUD.attachChild(rocket_button);
        gameHUD.registerTouchArea(rocket_button);
		 
        nuke_button = new AnimatedSprite(680,15, tiled_nuke_button){
        	@Override 
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
            	switch(pAreaTouchEvent.getAction()) { 
                	        	case TouchEvent.ACTION_DOWN:{ 
                	        		if(NukeAllowed){
                	        			AddTargetSelector();
                	        			// Every press stops the alarm before starting it again.
                	        			SoundAlarmStop();
                	        			SoundAlarm();
                	        		}
                	        		break;
                	        	}
            	} 
            	return true; 
            }
		};
		if(NukeAllowed){
			nuke_button.setCurrentTileIndex(0);
        }else{
        	nuke_button.setCurrentTileIndex(1);
        }
		gameHUD.attachChild(nuke_button);
        gameHUD.registerTouchArea(nuke_button);
        
        bomber_button = new AnimatedSprite(580,15, tile_bomber_button){
        	@Override 
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
            	switch(pAreaTouchEvent.getAction()) { 
                	        	case TouchEvent.ACTION_DOWN:{ 
                	        		if(BomberAllowed){
                	        			AddTargetSelectorBomber();
                	        		}
                	        		break;
                	        	}
            	} 
            	return true; 
            }
		};
		if(BomberAllowed){
			bomber_button.setCurrentTileIndex(0);
        }else{
        	bomber_button.setCurrentTileIndex(1);
        }
		gameHUD.attachChild(bomber_button);
        gameHUD.registerTouchArea(bomber_button);
        
        power_bar = new Sprite(20,10, tex_power_bar);
		
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13, tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		
		moveLeft = new AnimatedSprite(20,410, tile_moveLeft){
			@Override 
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
	        	switch(pAreaTouchEvent.getAction()) { 
                	        	case TouchEvent.ACTION_DOWN: { 
                	        		if(tank1.isDEAD==false){
	                	        		// Only tank1's four motors are driven from the HUD. The
	                	        		// sign sets the direction: +7 here for left, -7 for right.
	                	        		motor1.setMotorSpeed(7);
	                	        		motor2.setMotorSpeed(7);
	                	        		motor3.setMotorSpeed(7);
	                	        		motor4.setMotorSpeed(7);
                	        		}
                	        			break;
                	        		} 
                	        	case TouchEvent.ACTION_UP: {
                                    
	                	        		// The motors are stopped on release even when the tank is
	                	        		// dead, so a tank can always be brought to rest.
	                	        		motor1.setMotorSpeed(0);
	                	        		motor2.setMotorSpeed(0);
	                	        		motor3.setMotorSpeed(0);
	                	        		motor4.setMotorSpeed(0);
                                    break;
                                    }          	       
	        	} 
	        	return true; 
	        }
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new AnimatedSprite(690,410, tile_moveRight){
			@Override 
		        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
		        	switch(pAreaTouchEvent.getAction()) { 
		            	        	case TouchEvent.ACTION_DOWN:{ 
		            	        		if(tank1.isDEAD==false){ 
			            	        		motor1.setMotorSpeed(-7);
			            	        		motor2.setMotorSpeed(-7);
			            	        		motor3.setMotorSpeed(-7);
			            	        		motor4.setMotorSpeed(-7);
		            	        		}
		            	        			break;
		            	        		}
		            	        	case TouchEvent.ACTION_UP: {
		                                
			            	        	motor1.setMotorSpeed(0);
			            	        	motor2.setMotorSpeed(0);
			            	        	motor3.setMotorSpeed(0);
			            	        	motor4.setMotorSpeed(0);
		                                break;
		                                }          	       
		        	} 
		        	return true; 
		        }
			};
			gameHUD.attachChild(moveRight);
			gameHUD.registerTouchArea(moveRight);
			
			Reloading = new ChangeableText(50, 60, font, "Reloading...");
	        gameHUD.attachChild(Reloading);
	        Reloading.setVisible(false);
		
		
		tank1 = new Tank("Player1",
				new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()){
	        @Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        { 
	        	if(pSceneTouchEvent.isActionDown()){
		      		// The launch point is the touch point shifted 30 right and 30 up. Both the aim
		      		// velocity and the shot velocity are measured from here, not from the finger's
		      		// first position.
		      		px = pSceneTouchEvent.getX()+30;
		      		py = pSceneTouchEvent.getY()-30;
		      		isAimSpanning = true;
		      		if(isAimSpanning){
		      			// The aim line runs from the finger to the front of the tank.
		      			AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
		      			AimLine.setColor(1, 0, 0);
		      			gameplayScene.attachChild(AimLine);
		      			aim = new Sprite(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4, tex_aim);
		      			gameplayScene.attachChild(aim);
		      			// the movement buttons stay inactive while aiming
		      			gameHUD.unregisterTouchArea(moveLeft);
		      			gameHUD.unregisterTouchArea(moveRight);
		      		}
	      		}else if(pSceneTouchEvent.isActionMove()){ 
	      			// The power gauge is placed at an absolute x equal to the drag distance from
	      			// (px, py), not offset from its start x of 25. Pressing at (100, 300) gives px
	      			// 130, py 270; dragging to (100, 310) is 30 across and 40 down, so the gauge
	      			// moves to x 50.
	      			power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())* (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())* (py - pSceneTouchEvent.getY())), power_shot.getY());
	      			
	      			if(isAimSpanning){
	      				// While aiming, the line and the aim marker are re-anchored to the tank on
	      				// every move because the tank may still be moving.
	      				AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
	      				aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
	      				// The preview velocity feeds DrawTraject only; nothing is fired until
	      				// release.
	      				vx = ((px - pSceneTouchEvent.getX())/1.775f);
	      				vy = ((py - pSceneTouchEvent.getY())/1.775f);
	      				DrawTraject(px, py, vx, vy);
	      			}
	        	}else if(pSceneTouchEvent.isActionUp()){ 
	        		
	        		// The shot velocity divides the drag by 10, while the preview during the move
	        		// divides by 1.775. A drag of 177.5 px gives a preview vx of 100 but a fired
	        		// vx of 17.75.
	        		vx = ((px - pSceneTouchEvent.getX())/10);
		      		vy = ((py - pSceneTouchEvent.getY())/10);
		      		System.out.println("VX ="+vx);
		      		System.out.println("VY ="+vy);
		      		// A shot only fires when the finger is released left of and below (px, py),
		      		// which sends it right and up. Pressing at (100, 300) and releasing at (60,
		      		// 340) gives vx = (130 - 60) / 10 = 7 and vy = (270 - 340) / 10 = -7. Any
		      		// other release cancels the shot but still runs the cleanup below.
		      		if(vx>0 && vy<0){
			        		if (canShoot){
			        			if (canShootRocket){
			        				SoundRocket();
			        			}else{
			        				SoundShoot();
			        			}
			        			addBall(px, py, vx, vy);
			        			GunShot((tank1.TankBody.getX() + tank1.TankBody.getWidth()) - tank1.TankBody.getWidth()/4, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
			        			canShoot=false;
			        			Reloading.setVisible(true);
			        			// Until the touch area is registered again, tank1 takes no
			        			// touches, so a second aim cannot start while reloading.
			        			gameplayScene.unregisterTouchArea(tank1.TankBody);
			        		}
		      			}
		      		if(AimLine !=null){
		      			// Touch events arrive off the update thread, so detaching an entity is
		      			// deferred to the update thread. This avoids changing the scene while it
		      			// is being iterated.
		      			mEngine.runOnUpdateThread(new Runnable() {				
	      					public void run() {
	      						AimLine.detachSelf();
	      					}
	      				});
		      		}if(aim !=null){
		      			mEngine.runOnUpdateThread(new Runnable() {				
	      					public void run() {
	      						aim.detachSelf();
	      					}
	      				});
		      		}
		      		// The gauge is reset to its starting position on every release.
		      		power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
		      		power =0;
		      		// This is posted on every release, even when no shot was fired.
		      		mHandler.postDelayed(allow2shoot, 5000);
		      		isAimSpanning = false;
		      		gameHUD.registerTouchArea(moveLeft);
    				gameHUD.registerTouchArea(moveRight);
	      		}
	        return true; 
	        } 
		}, false, false, true, false);
		// Column 0 of the tank sheet is tank1 and column 1 is tank2. The second index used on hits
		// is the damage row, from 0 to 4.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",
				new AnimatedSprite(650, 300, tile_tank2_sand), false, false, false , true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		
		// Wheels 1-4 sit under tank1 (x 140) and wheels 5-8 under tank2 (x 650), 20 px apart. Each
		// wheel has its own tile copy so it animates on its own.
		wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		wheel5 = new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		Sprite grass = new Sprite(0, 393, tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		// The enemy bomber starts at x 1400, outside the 800-wide ground.
		AddEnemyBomber(1400,50);
		
		Sprite sandbag1 = new Sprite(550, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		Sprite sandbag2 = new Sprite(550, 325, tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		Sprite sandbag10 = new Sprite(590, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag10);
		Sprite sandbag11 = new Sprite(625, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag11);
		Sprite sandbag12 = new Sprite(660, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag12);
		Sprite sandbag13 = new Sprite(695, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag13);
		Sprite sandbag14 = new Sprite(730, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag14);
		Sprite sandbag15 = new Sprite(765, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag15);
		
		Sprite sandbag4 = new Sprite(620, 200, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag4);
		Sprite sandbag5 = new Sprite(690, 200, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag5);
		Sprite sandbag6 = new Sprite(760, 200, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag6);
		
		// Gravity is positive on y because screen y grows downward. The second argument lets
		// resting bodies sleep.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// A 2 px static strip along the bottom edge of the 480-high screen. Its fixture has zero
		// density.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0,0,0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
		// Physics bodies are built from the sprites' current position and size, so the sprites
		// must be created and placed before this point.
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
					// The skirt sprite follows tank1 only while the armour flag is set. It is
					// moved after super.onUpdate so it uses the tank's new position for this step.
					if(tank1.isArmoured){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
				}
			});
		// The user-data string is the tag that identifies this body to any code that reads body
		// user data.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				}
			});
		tank2_body.setUserData("tank2");
		
		// These are static bodies at the left and right screen edges, x 0 and 800.
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		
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
				
				// Each joint pins a wheel to its tank at the wheel's centre. Motors start enabled
				// at speed 0, so the wheels hold the tank still until a button sets a speed.
				// Torque is capped at 30.
				RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
				MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
				MotorConfig1.enableMotor = true;
				MotorConfig1.motorSpeed = 0;
				MotorConfig1.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
				MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
				MotorConfig2.enableMotor = true;
				MotorConfig2.motorSpeed = 0;
				MotorConfig2.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
				MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
				MotorConfig3.enableMotor = true;
				MotorConfig3.motorSpeed = 0;
				MotorConfig3.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
				MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
				MotorConfig4.enableMotor = true;
				MotorConfig4.motorSpeed = 0;
				MotorConfig4.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
				MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
				MotorConfig5.enableMotor = true;
				MotorConfig5.motorSpeed = 0;
				MotorConfig5.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
				MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
				MotorConfig6.enableMotor = true;
				MotorConfig6.motorSpeed = 0;
				MotorConfig6.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
				MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
				MotorConfig7.enableMotor = true;
				MotorConfig7.motorSpeed = 0;
				MotorConfig7.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
				MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
				MotorConfig8.enableMotor = true;
				MotorConfig8.motorSpeed = 0;
				MotorConfig8.maxMotorTorque = 30;
				
				
				// Joints can only be created once both the wheel bodies and the tank bodies exist.
				this.motor1 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig1);
				this.motor2 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig2);
				this.motor3 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig3);
				this.motor4 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig4);
				this.motor5 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig5);
				this.motor6 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig6);
				this.motor7 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig7);
				this.motor8 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig8);
				
		// xau is the main terrain. Every projectile checks for ground hits against this sprite.
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		sandbag1_body.setUserData("sandbag");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		sandbag2_body.setUserData("sandbag");		
		
		Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
		sandbag4_body.setUserData("sandbag");
		
		Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
		sandbag5_body.setUserData("sandbag");	
		
		Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
		sandbag6_body.setUserData("sandbag");
		
		Body sandbag10_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag10, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag10, sandbag10_body, true, true));
		sandbag10_body.setUserData("sandbag");	
		
		Body sandbag11_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag11, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag11, sandbag11_body, true, true));
		sandbag11_body.setUserData("sandbag");	
		
		Body sandbag12_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag12, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag12, sandbag12_body, true, true));
		sandbag12_body.setUserData("sandbag");
		
		Body sandbag13_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag13, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag13, sandbag13_body, true, true));
		sandbag13_body.setUserData("sandbag");
		
		Body sandbag14_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag14, BodyType.StaticBody, FIXTURE_DEF);	
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag14, sandbag14_body, true, true));	
		sandbag14_body.setUserData("sandbag");
		
		Body sandbag15_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag15, BodyType.StaticBody, FIXTURE_DEF);	
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag15, sandbag15_body, true, true));	
		sandbag15_body.setUserData("sandbag");	
		
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
            
            @Override
            public void reset() {
            }
            
                    @Override
                    public void onUpdate(float pSecondsElapsed) {

                		// Hits are found by sprite overlap (collidesWith) on every frame, not by
                		// Box2D contacts. The Drop methods run first, so each frame checks the
                		// state they leave behind.
                		DropNuke();
                		DropBomb();
                		DropEnemyBomb();
                		
                    	if(rocket!=null){
            				if(rocketCanCollide){
	                		if(rocket.collidesWith(xau)){
	                			rocketCanCollide = false;
	                			ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY() -rocket.getHeight()*2);
	                			SoundExplosion();
	                			// A spent projectile is not destroyed. Its body and sprite are
	                			// parked far off-screen so the same field can be fired again. The
	                			// move is deferred because a Box2D body must not be repositioned
	                			// during a world step.
	                			mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						rocket_body.setTransform(1000, 1000,0);
                						rocket.setPosition(1000, 1000);
                					}
                				});
	                			rocketCanCollide = true;
	                		}
	            			if(rocket.collidesWith(tank2.TankBody)){
	            				rocketCanCollide = false;
	            				player2washitbyrocket = true;
	            				ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY() -rocket.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {		
                					public void run() {
                						rocket_body.setTransform(1000, 1000,0);
                						rocket.setPosition(1000, 1000);
                					}
                				});
	            				rocketCanCollide = true;
	            				// Rocket and bomb hits destroy tank2 outright. HitPoints jumps to
	            				// 5, which is above the limit of 4 used for cannon hits, and the
	            				// tile row becomes 4, the wrecked frame.
	            				if(player2washitbyrocket){
	            					tank2.HitPoints = 5;
	            					tank2.TankBody.setCurrentTileIndex(1,4);
	            					player2washitbyrocket = false;
	            					tank2.isDEAD = true;
	            					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
	            				}
	            			}
            			}
                	}
                        
                        	
                       	if(ball!=null){
            				if(ballCanCollide){
	                		if(ball.collidesWith(xau)){
	                			ballCanCollide = false;
	                			ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY() -ball.getHeight()*2);
	                			SoundExplosion();
	                			mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						ball_body.setTransform(1000, 1000,0);
                						ball.setPosition(1000, 1000);
                					}
                				});
	                			ballCanCollide=true;
	                		}
	            			if(ball.collidesWith(tank2.TankBody)){
	            				ballCanCollide=false;
	            				player2washit = true;
	            				ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						ball_body.setTransform(1000, 1000,0);
                						ball.setPosition(1000, 1000);
                					}
                				});
	            				ballCanCollide=true;
	            				if(player2washit){
	            					// Each cannon hit adds one point and shows that damage row.
	            					// After three hits tank2 is at row 3; the fourth makes
	            					// HitPoints 4, which marks it dead and leaves debris.
	            					tank2.HitPoints += 1;
	            					if(tank2.HitPoints>=4){
	            						tank2.TankBody.setCurrentTileIndex(1,4);
	            						player2washit = false;
	            						tank2.isDEAD = true;
	            						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
	            					}else{ 
	            						tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
	            						player2washit = false;
	            					}
	            				}
	            			}
            			}	
                	}          		
                                             
                        if(ball2!=null){
                        	if(ball2CanCollide){
	                        	if(ball2.collidesWith(xau)){
	                        		ball2CanCollide=false;
	                        		ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
	                        		SoundExplosion();
	                        		mEngine.runOnUpdateThread(new Runnable() {				
                    					public void run() {
                    						ball_body2.setTransform(1000, 1000,0);
                    						ball2.setPosition(1000, 1000);
                    					}
                    				});
	                        		ball2CanCollide=true;
	                        	}
	            			if(ball2.collidesWith(tank1.TankBody)){
	            				ball2CanCollide=false;
	            				player1washit = true;
	            				ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						ball_body2.setTransform(1000, 1000,0);
                						ball2.setPosition(1000, 1000);
                					}
                				});
	            				ball2CanCollide=true;	
	            				if(player1washit){
	            					// Armour absorbs exactly one hit. The skirt is removed and
	            					// HitPoints stays the same, but the death check below still
	            					// runs on the unchanged count.
	            					if(tank1.isArmoured){
	            						tank1.isArmoured = false;
	            						mEngine.runOnUpdateThread(new Runnable() {		
                        					public void run() {
                        						skirt.detachSelf();  
                        					}
                        				});
	            					}else{
	            						tank1.HitPoints += 1;
	            					}
	            					if(tank1.HitPoints>=4){
	            						tank1.TankBody.setCurrentTileIndex(0,4);
	            						player1washit  = false;
	            						tank1.isDEAD = true;
	            						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
	            					}else{ 
	            						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
	            						player1washit  = false;
	            					}
		            			}
	            			}
            			}	
                	}   
                        // Bombs also burst on the sandbags. sandbag6 is left out of this list.
                        if(bomb!=null){
                        	if(bombCanCollide){
	                        	if(bomb.collidesWith(xau)||
	                        	   bomb.collidesWith(sandbag1)||
	                        	   bomb.collidesWith(sandbag2)||
	                        	   bomb.collidesWith(sandbag4)||
	                        	   bomb.collidesWith(sandbag5)||
	                        	   bomb.collidesWith(sandbag10)||
	                        	   bomb.collidesWith(sandbag11)||
	                        	   bomb.collidesWith(sandbag12)||
	                        	   bomb.collidesWith(sandbag13)||
	                        	   bomb.collidesWith(sandbag14)||
	                        	   bomb.collidesWith(sandbag15)){
	                        		bombCanCollide=false;
	                        		BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
	                        		SoundExplosion();
	                        		mEngine.runOnUpdateThread(new Runnable() {				
                    					public void run() {
                    						bomb_body.setTransform(1000, 1000,0);
                    						bomb.setPosition(1000, 1000);
                    					}
                    				});
	                        		bombCanCollide=true;
	                        	}
	            			if(bomb.collidesWith(tank2.TankBody)){
	            				bombCanCollide=false;
	            				player2washitbyrocket = true;
	            				BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						bomb_body.setTransform(1000, 1000,0);
                						bomb.setPosition(1000, 1000);
                					}
                				});
	            				bombCanCollide=true;
	            				if(player2washitbyrocket){
	            					tank2.HitPoints = 5;
	            					tank2.TankBody.setCurrentTileIndex(1,4);
	            					player2washitbyrocket = false;
	            					tank2.isDEAD = true;
	            					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
	            				}
	            			}
                        } 
                	}         
                        if(nuke!=null){
                        	if(nukeCanCollide){
                        		// Any overlap, including one with tank1 or a sandbag, destroys
                        		// tank2. This branch never touches nukeCanCollide.
                        		if(nuke.collidesWith(xau)||
                    			   nuke.collidesWith(tank1.TankBody)||
                    			   nuke.collidesWith(tank2.TankBody)||
                    			   nuke.collidesWith(sandbag1)||
                    			   nuke.collidesWith(sandbag2)||
                    			   nuke.collidesWith(sandbag4)||
                    			   nuke.collidesWith(sandbag5)||
                    			   nuke.collidesWith(sandbag10)||
                    			   nuke.collidesWith(sandbag11)||
                    			   nuke.collidesWith(sandbag12)||
                    			   nuke.collidesWith(sandbag13)||
                    			   nuke.collidesWith(sandbag14)||
                    			   nuke.collidesWith(sandbag15)){
                    				SoundNukeExplosion();
                    				NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
        	            			mEngine.runOnUpdateThread(new Runnable() {		
                    					public void run() {
                    						nuke_body.setTransform(1000, 1000,0);
                    						nuke.setPosition(1000, 1000);
                    					}
                    				});
                    				tank2.HitPoints = 5;
            	        			tank2.TankBody.setCurrentTileIndex(1,4);
            	        			player2washitbyrocket = false;
            	        			tank2.isDEAD = true;
            	        			putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                                }
                        	}        		
        				}
                        if(enemybomb!=null){
                        	if(enemybombCanCollide){
	                        	if(enemybomb.collidesWith(xau)){
	                        		enemybombCanCollide=false;
	                        		BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
	                        		SoundExplosion();
	                        		mEngine.runOnUpdateThread(new Runnable() {				
                    					public void run() {
                    						enemybomb_body.setTransform(1000, 1000,0);
                    						enemybomb.setPosition(1000, 1000);
                    					}
                    				});
	                        		enemybombCanCollide=true;
	                        	}
	            			if(enemybomb.collidesWith(tank1.TankBody)){
	            				enemybombCanCollide=false;
	            				BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						enemybomb_body.setTransform(1000, 1000,0);
                						enemybomb.setPosition(1000, 1000);
                					}
                				});
	            				enemybombCanCollide=true;
	            				// Against tank1 the enemy bomb is fatal unless armour is on; with
	            				// armour it only strips the skirt.
	            				if(tank1.isArmoured){
            						tank1.isArmoured = false;
            						mEngine.runOnUpdateThread(new Runnable() {		
                    					public void run() {
                    						skirt.detachSelf();  
                    					}
                    				});
            					}else{ 
	            					tank1.HitPoints = 5;
			    					tank1.TankBody.setCurrentTileIndex(0,4);
			    					player1washitbyrocket = false;
			    					tank1.isDEAD  = true;
			    					putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
	            				}  
	            			}
                	}         		
				}
                        
                        	
                        	// These run on every frame while the flag stays set, not just once. If
                        	// both tanks are dead in the same frame, setDefeat runs before
                        	// setVictory.
                        	if(tank1.isDEAD){
                        		setDefeat();
                        	}
                        	
                        	if(tank2.isDEAD){
                        		setVictory();
                        	}
                    }
            });
		
		// 180 aim-helper sprites are created once and parked off-screen at (-10, -10). Each has
		// its own region copy so it can be placed independently.
		for(int i=0; i<180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{ 
				// The enemy fires every 7 seconds, but only while tank2 is AI-controlled and not
				// destroyed. HitPoints of 4 or 5 both mean destroyed.
				if (tank2.isAI && tank2.HitPoints<4){
						enemyFire();
				}
			} 
		}));
		
		// The first allow2shoot is posted after 1 second, sooner than the 5-second delay that
		// follows each release.
		this.mHandler.postDelayed(allow2shoot, 1000);
	
		this.camera.setHUD(gameHUD);
	}
	   
	/**
	 * Builds the whole episode scene: HUD buttons, both tanks with wheel motors, terrain, physics
	 * world and the per-frame collision rules. The textures, font, scene, HUD, camera and handler
	 * must exist before this is called.
	 */
	public void CreatGame33()
	{
		// background
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0,5);
	    // With a parallax factor of 0 the sand background never scrolls. It is placed so its
	    // bottom edge sits at y = 480.
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0,480-tex_background_sand3.getHeight(),tex_background_sand3)));
	    gameplayScene.setBackground(autoParallaxBackground);
	    
	    //select target text editor
	    select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
	    select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
	    //bomber's cancel button
		cancel2 = new Sprite(680, 90, tex_cancel) {
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	isBomberMode = false;
				    	select_target.setVisible(false);
				    	EnableForBomber();
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(cancel2);
		  cancel2.setVisible(false);
	    // cancel Nuke button
		cancel = new Sprite(680, 90, tex_cancel) {
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	// The nuke alarm stops before nuke mode is left, so cancelling silences
				    	// it.
				    	SoundAlarmStop();
				    	isNukeMode = false;
				    	select_target.setVisible(false);
				    	EnableForNuke();
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(cancel);
		  cancel.setVisible(false);
		
		
		
		//  Skirt sprite
		skirt = new Sprite(0, 0, tex_skirt);
		
		// Skirt Button
		skirt_button= new AnimatedSprite(380, 15, tiled_skirt_button){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	// The skirt is single use. Once SkirtAllowed is false, further presses do
				    	// nothing and tile 1 shows the used state.
				    	if(SkirtAllowed){
				    		tank1.isArmoured = true;
						    gameplayScene.attachChild(skirt);
				    		SkirtAllowed = false;
				    		skirt_button.setCurrentTileIndex(1);
				    		SoundPutArmour();
				    	}
				   }  
				return true;
			   }
		      };
		 // The starting tile comes from the current flag, so a SkirtAllowed value set before this
		 // call shows correctly.
		 if(SkirtAllowed){
			 skirt_button.setCurrentTileIndex(0);
		 }else{
			 skirt_button.setCurrentTileIndex(1);
		 }
		 gameHUD.attachChild(skirt_button);
		 gameHUD.registerTouchArea(skirt_button);
		 
		    // Rocket Button
		 rocket_button= new AnimatedSprite(480, 15, tiled_rocket_button){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	// Single use. This press only arms canShootRocket, and the next release
				    	// with a valid aim plays the rocket sound.
				    	if(RocketAllowed)
				    	{
				    		canShootRocket= true;
				    		RocketAllowed=false;
				    		rocket_button.setCurrentTileIndex(1);
				    	}
				    	}
				   
				   return true;
			   }
		      };
		 if(RocketAllowed){
			 rocket_button.setCurrentTileIndex(0);
		 }else{
			 rocket_button.setCurrentTileIndex(1);
			 
		 }
		 gameHUD.attachChild(rocket_button);
		 gameHUD.registerTouchArea(rocket_button);
		 
		    // Nuke Button
		 
		 nuke_button= new AnimatedSprite(680, 15, tiled_nuke_button){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				   case TouchEvent.ACTION_DOWN:
				    	 // This press does not clear NukeAllowed or change the tile. It opens
				    	 // target selection and starts the alarm again from a stop.
				    	 if(NukeAllowed){
				    		 AddTargetSelector();
							 SoundAlarmStop();
				        	 SoundAlarm();
						    }
				    	}
					return true;
			   } 
				    
			   };
			   
		  if(NukeAllowed){
			  nuke_button.setCurrentTileIndex(0);
		  }else{
			  nuke_button.setCurrentTileIndex(1);
		  }
		 gameHUD.attachChild(nuke_button);
		 gameHUD.registerTouchArea(nuke_button);
			// bomber button
		 bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){ 
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				   case TouchEvent.ACTION_DOWN:
					   if(BomberAllowed){
						  AddTargetSelectorBomber();
					   }
				     }  
				 
				return true;
			   }
		      };
			
			if(BomberAllowed){
				bomber_button.setCurrentTileIndex(0);
			}else{
				bomber_button.setCurrentTileIndex(1);
			}
		 gameHUD.attachChild(bomber_button);
		 gameHUD.registerTouchArea(bomber_button);
		     // POWER SYSTEM
		 power_bar=new Sprite(20,10,tex_power_bar);
		 gameHUD.attachChild(power_bar);
		 // The power slider sits 5 px inside the bar. During a drag its x tracks the drag length.
		 power_shot = new Sprite(25,13,tex_power_shot);
		 gameHUD.attachChild(power_shot);
		
       // Move Left 
		 moveLeft = new AnimatedSprite(20, 410,tile_moveLeft){ 
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	if(!tank1.isDEAD){
				    		// The sign of the speed picks the direction: 7 for left, -7 for right.
				    		// Only motor1 to motor4 (tank1) are driven. The tank2 motors keep
				    		// speed 0.
				    		motor1.setMotorSpeed(7);motor2.setMotorSpeed(7);  
				    		motor3.setMotorSpeed(7);motor4.setMotorSpeed(7);   
				    	}
				    	     
				            break;
				    
				    // Lifting the finger stops the motors even when the tank is dead. Other
				    // actions leave the current speed as it is.
				    case TouchEvent.ACTION_UP:
				    	motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);motor3.setMotorSpeed(0);
				    	motor4.setMotorSpeed(0);
				    	
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(moveLeft);
		  gameHUD.registerTouchArea(moveLeft);
		    // Move Right 
		 moveRight = new AnimatedSprite(690, 410, tile_moveRight){ 
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	if(!tank1.isDEAD){
				    	motor1.setMotorSpeed(-7);
				    	motor2.setMotorSpeed(-7);
				    	motor3.setMotorSpeed(-7);
				    	motor4.setMotorSpeed(-7);
				    	}
				    	break;
				    case TouchEvent.ACTION_UP:
				    	motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);
				    	motor3.setMotorSpeed(0);motor4.setMotorSpeed(0);
				    	
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(moveRight);
		  gameHUD.registerTouchArea(moveRight);
		   // RElOADING WIDGET
		 Reloading = new ChangeableText(50, 60, font, "Reloading...");
			gameHUD.attachChild(Reloading);
			Reloading.setVisible(false);
 		   // Creat Player One
			 tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_tank_sand.deepCopy()) { 
				   @Override
				   public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					   if(pSceneTouchEvent.isActionDown()){
						
						   // The anchor is moved 30 px right and 30 px up from the touch-down
						   // point. So a release at the exact touch-down point still gives vx = 3
						   // and vy = -3 and fires a weak shot.
						   px =pSceneTouchEvent.getX()+30;
						   py =pSceneTouchEvent.getY()-30;
						   
				    	isAimSpanning= true;
				    	if(isAimSpanning)
				    	{
				    		AimLine= new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
				        			tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+ tank1.TankBody.getHeight()/6);
				        	AimLine.setColor(1.0f, 0.0f, 0.0f);
					    	gameplayScene.attachChild(AimLine);
					    	aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth() -5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);
					    	gameplayScene.attachChild(aim);
					    	// The move buttons stop taking touches while aiming, so the motors
					    	// cannot be driven during a drag. Both are registered again on
					    	// release.
					    	gameHUD.unregisterTouchArea(moveLeft);
					 	    gameHUD.unregisterTouchArea(moveRight);
				    	}
				    	
				    }else if(pSceneTouchEvent.isActionMove()){
				    	// Set Aimline
				    	
				    	power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
				        	if (isAimSpanning)
				            {
				        		AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), 
				        				tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/7);
					        	aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth() -5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
					        	// The preview divides the drag by 1.775, but the release divides
					        	// it by 10. So the same drag gives a preview velocity about 5.6
					        	// times larger than the launch velocity (10 / 1.775 ≈ 5.63).
					        	// Change both divisors together if the preview must keep matching
					        	// the real shot.
					        	vx=((px-pSceneTouchEvent.getX())/1.775f);
					        	vy=((py-pSceneTouchEvent.getY())/1.775f);  
					        	DrawTraject(px,py,vx,vy);
				        		
				            }
				    }else if(pSceneTouchEvent.isActionUp()){
				    	// Trigger
				    	
				    		vx=((px-pSceneTouchEvent.getX())/10.0f);
				    		vy=((py-pSceneTouchEvent.getY())/10.0f);
				        	System.out.println("VX ="+vx);
				        	System.out.println("VY ="+vy);  
				           // A shot fires only when aimed right (vx > 0), upward (vy < 0, because
				           // screen y grows downward) and after reload. Any other release only
				           // clears the aim line and resets the power bar.
				           if(vx>0 && vy<0 && canShoot)
				           {
				        	   if(canShootRocket){
				        		   SoundRocket();
				        	   }else{
				        		   SoundShoot();
				        	   }
				        	   addBall(px,py,vx,vy);
				        	   GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
				        	   canShoot =false;
				        	   Reloading.setVisible(true);
				           // After a shot, the tank sprite itself stops receiving touches, so no
				           // new aim can start during reload.
				           gameplayScene.unregisterTouchArea(tank1.TankBody);
				          }
				     // Detaching is queued on the update thread, so the line and marker are not
				     // removed from the scene while the engine is still processing this touch.
				     if(AimLine !=null){
						  mEngine.runOnUpdateThread(new Runnable() {
	            			@Override
	            			public void run() {
	            				AimLine.detachSelf();
	            			}
	                       });
				    	
				     }
				     if(aim !=null){
						  mEngine.runOnUpdateThread(new Runnable() {
	            			@Override
	            			public void run() {
	            				aim.detachSelf();
	            			}
	                       });
				    	
				     }
				    	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY()); 
				    	power =0;
				    	mHandler.postDelayed(allow2shoot,5000);
				    	isAimSpanning= false;
				    	gameHUD.registerTouchArea(moveLeft);
				    	gameHUD.registerTouchArea(moveRight);
				    }
				    return true;
				   }
  },false, false, true,false);
			 
			          // PLAYER ONE INITIAL TILE
			 tank1.TankBody.setCurrentTileIndex(0);
		     gameplayScene.attachChild(tank1.TankBody);
		     
		   // CREAT PLAYER TWO
			 tank2 = new Tank("Player2", new AnimatedSprite(650, 300, tile_tank2_sand),false, false, false,true);
		     tank2.TankBody.setCurrentTileIndex(1);
		     gameplayScene.attachChild(tank2.TankBody);
		   
		     // WHEEL PLAYER 1
		    wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel1);
		    wheel2= new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel2);
		    wheel3= new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel3);
		    wheel4= new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel4); 
		     // WHEEL PLAYER 2
		    wheel5= new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel5);
			wheel6= new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel6);
			wheel7=new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel7);
			wheel8=new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel8);
			
			// Creat GROUND
			final Rectangle ground = new Rectangle(0,400,350,2);
			ground.setColor(0, 0, 0);
			gameplayScene.attachChild(ground);
			final Rectangle ground2 = new Rectangle(470,400,350,2);
			ground2.setColor(0, 0, 0);
			gameplayScene.attachChild(ground2);
			final Rectangle groundBotton = new Rectangle(0,550,800,2);
			groundBotton.setColor(0, 0, 0);
			gameplayScene.attachChild(groundBotton);
			
			Sprite xau= new org.anddev.andengine.entity.sprite.Sprite(0,400,this.tex_xau_sand2.deepCopy());
			gameplayScene.attachChild(xau);
			
			Sprite quicksand= new org.anddev.andengine.entity.sprite.Sprite(350,400,this.tex_quicksand2.deepCopy());
			gameplayScene.attachChild(quicksand);
			
			Sprite grass= new org.anddev.andengine.entity.sprite.Sprite(0,393,this.tex_sand2.deepCopy());
			gameplayScene.attachChild(grass);
			
			Sprite sandbag1= new org.anddev.andengine.entity.sprite.Sprite(550,360,this.tex_sandbag);
			gameplayScene.attachChild(sandbag1);
			
			Sprite sandbag2= new org.anddev.andengine.entity.sprite.Sprite(550,325,this.tex_sandbag);
			gameplayScene.attachChild(sandbag2);
			
			// Gravity points along +y because screen y grows downward.
			mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
			
			// Density 0 suits the static ground boxes, which do not move under forces.
			FixtureDef wallFixtureDef = PhysicsFactory
					.createFixtureDef(0, 0.1f, 0.5f);
			
			final Body ground_body = PhysicsFactory.createBoxBody(
					mPhysicsWorld, ground, BodyType.StaticBody,
					wallFixtureDef);
			ground_body.setUserData("baseground");
			
			final Body ground_body2 = PhysicsFactory.createBoxBody(
					mPhysicsWorld, ground2, BodyType.StaticBody,
					wallFixtureDef);
			ground_body2.setUserData("baseground2");
			final Body ground_Botton_body = PhysicsFactory.createBoxBody(
					mPhysicsWorld, groundBotton, BodyType.StaticBody,
					wallFixtureDef);
			ground_Botton_body.setUserData("hell");
			
				// The physics world is registered before the collision handler below. Scene update
				// handlers run in registration order, so each frame the bodies step first and then
				// the overlap checks see the new positions.
				gameplayScene.registerUpdateHandler(mPhysicsWorld);
			
		        //   BOX 2D PHYSIC ENGINE FOR PLAYER ONE
		    	
				
				tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody,
						FIXTURE_DEF);
				
				// While armoured, the skirt follows the tank sprite's position every physics
				// update.
				final PhysicsConnector tank1_con=new PhysicsConnector(tank1.TankBody, tank1_body,true, true)
				{
				   @Override
				   public void onUpdate(float pSecondsElapsed) {
				      super.onUpdate(pSecondsElapsed);
				      if(tank1.isArmoured){
				    	  skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				      }
				      
				   }
				};
				mPhysicsWorld.registerPhysicsConnector(tank1_con);
				tank1_body.setUserData("tank1");
					
				// BOX 2D PHYSIC ENGINE FOR PLAYER TWO
				tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody,
						FIXTURE_DEF);
				
				final PhysicsConnector tank2_con=new PhysicsConnector(tank2.TankBody, tank2_body,true, true) {
				   @Override
				   public void onUpdate(float pSecondsElapsed) {
				      super.onUpdate(pSecondsElapsed);    
				   }
				};
				mPhysicsWorld.registerPhysicsConnector(tank2_con);
				tank2_body.setUserData("tank2");
				
			
				// PIXEL MAP
				 Sprite pixel1= new Sprite(0,390,tex_pixel);
				 gameplayScene.attachChild(pixel1);
				 Sprite pixel2= new Sprite(800,390,tex_pixel.deepCopy());
				 gameplayScene.attachChild(pixel2);
			         //creating wheel bodies in the world 
				
				
				    wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true,true));
					 wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true,true));
				 wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true,true));
				     wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true,true));
					wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true,true));
					wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true,true));
					wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true,true));
					wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true,true));
					   
					//Creating Motor Configuration For each wheel of both tanks
					
					
					RevoluteJointDef  mRevoluteJointDef = new RevoluteJointDef();
					// Motor numbers do not follow wheel numbers: motor2 drives wheel4, motor3
					// drives wheel2 and motor4 drives wheel3. The move buttons set all four tank1
					// motors together, so the order does not matter there.
					RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		 			MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		 			MotorConfig1.enableMotor = true;
					MotorConfig1.motorSpeed = 0;
					// Speed 0 with the motor enabled makes the wheels hold still until a move
					// button sets a speed. Torque up to 30 is spent keeping them stopped.
					MotorConfig1.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef();
					RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
					MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
					MotorConfig2.enableMotor = true;
					MotorConfig2.motorSpeed = 0;
					MotorConfig2.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
					MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
					MotorConfig3.enableMotor = true;
					MotorConfig3.motorSpeed = 0;
					MotorConfig3.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
					MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
					MotorConfig4.enableMotor = true;
					MotorConfig4.motorSpeed = 0;
		 			MotorConfig4.maxMotorTorque=30;
		 			mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
					MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
					MotorConfig5.enableMotor = true;
					MotorConfig5.motorSpeed = 0;
					MotorConfig5.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
					MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
					MotorConfig6.enableMotor = true;
					MotorConfig6.motorSpeed = 0;
					MotorConfig6.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
					MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
					MotorConfig7.enableMotor = true;
					MotorConfig7.motorSpeed = 0;
					MotorConfig7.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
					MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
					MotorConfig8.enableMotor = true;
					MotorConfig8.motorSpeed = 0;
					MotorConfig8.maxMotorTorque=30;
					   
					//now the configuration setup is complete, finally creating the joint 
					motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
					motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
					motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
					motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
					motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
					motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
					motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
					motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
					
					// BOX 2D PHYSIC for Static Body
					
					final Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody,
							FIXTURE_DEF);
					pixel_body1.setUserData("pixel1");
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true,true));
					
					final Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody,
							FIXTURE_DEF);
					pixel_body2.setUserData("pixel2");
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true,true));
					final Body sandbag1_body  = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true,true));
					sandbag1_body.setUserData("sandbag");
					final Body sandbag2_body  = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true,true));
					sandbag2_body.setUserData("sandbag");
					
					// Six bags 35 px apart make a tower at x = 50, from y = 360 up to y = 185.
					// Only sandbag_up6 is tested for bomb contact.
					Sprite sandbag_up1= new org.anddev.andengine.entity.sprite.Sprite(50,360,this.tex_sandbag.deepCopy());
				         
					Sprite sandbag_up2= new org.anddev.andengine.entity.sprite.Sprite(50,325,this.tex_sandbag.deepCopy());
			         
					Sprite sandbag_up3= new org.anddev.andengine.entity.sprite.Sprite(50,290,this.tex_sandbag.deepCopy());
				       
					Sprite sandbag_up4= new org.anddev.andengine.entity.sprite.Sprite(50,255,this.tex_sandbag.deepCopy());
				         
					Sprite sandbag_up5= new org.anddev.andengine.entity.sprite.Sprite(50,220,this.tex_sandbag.deepCopy());
			       
					Sprite sandbag_up6= new org.anddev.andengine.entity.sprite.Sprite(50,185,this.tex_sandbag.deepCopy());
					gameplayScene.attachChild(sandbag_up1);
					gameplayScene.attachChild(sandbag_up2);
					gameplayScene.attachChild(sandbag_up3);
					gameplayScene.attachChild(sandbag_up4);
					gameplayScene.attachChild(sandbag_up5);
					gameplayScene.attachChild(sandbag_up6);
					final Body sandbag_up1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up1, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up1, sandbag_up1_body, true,true));
					
					final Body sandbag_up2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up2, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up2, sandbag_up2_body, true,true));
					
					final Body sandbag_up3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up3, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up3, sandbag_up3_body, true,true));
					
					final Body sandbag_up4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up4, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up4, sandbag_up4_body, true,true));
					
					final Body sandbag_up5_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up5, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up5, sandbag_up5_body, true,true));
					
					final Body sandbag_up6_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up6, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up6, sandbag_up6_body, true,true));
				
					// creat enemybomber
					AddEnemyBomber(1400,50);
					
				   gameplayScene.registerUpdateHandler(new IUpdateHandler(){
				        @Override
				        public void reset() {
				        }
				    @Override
                    public void onUpdate(float arg0) {
				    	  // handling dropbombs
				    	DropNuke();
						DropBomb();
						DropEnemyBomb();
			    	  //handle collision between rocket and ground
				      if(rocket !=null && rocketCanCollide)
				      {
				    	  // Projectiles are never destroyed. Body and sprite are parked at (1000,
				    	  // 1000), so the same objects can be launched again and stop hitting
				    	  // anything on screen. The move runs on the update-thread queue, outside
				    	  // this handler.
				    	  if(rocket.collidesWith(ground) || rocket.collidesWith(ground2)){
				    		   rocketCanCollide = false;
				    		  ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					rocket_body.setTransform(1000, 1000, 0f);
								     rocket.setPosition(1000,1000);				  		
				  				}
				              });
				    		  // The flag goes back to true in the same frame, before the queued
				    		  // move has run. It only guards the code between the two assignments,
				    		  // not later frames.
				    		  rocketCanCollide = true;
				          }
				        //if Rocket Hits Tank
				          if(rocket.collidesWith(tank2.TankBody))
				          { 
				        	  rocketCanCollide = false;
				        	  player2washitbyrocket=true;
				              
				        	  ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					rocket_body.setTransform(1000, 1000, 0f);
								     rocket.setPosition(1000,1000);				  		
				  				}
				              });
				    		  rocketCanCollide = true;
				        	  
				        	  if(player2washitbyrocket)
				           {
				        	
				        	// A rocket hit destroys tank2 outright. HitPoints is forced to 5, past
				        	// the 4-hit limit, and the sprite shows column 1, row 4.
				        	tank2.HitPoints = 5;
				           tank2.TankBody.setCurrentTileIndex(1,4);
				           player2washitbyrocket=false;
				           tank2.isDEAD = true;
				           putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				         }}
				      }//END MISSILE EXPLOSION
				      
				      // ball collide
				      if(ball !=null && ballCanCollide){
				    	  if(ball.collidesWith(ground) || ball.collidesWith(ground2)){
				    		   ballCanCollide = false;
				    		  ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body.setTransform(1000, 1000, 0f);
								     ball.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ballCanCollide = true;
				          }
				        //if ball Hits Tank
				    	  if(ball.collidesWith(tank2.TankBody)){
				        	  ballCanCollide = false;
				        	  player2washit=true;
				        	  ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body.setTransform(1000, 1000, 0f);
								     ball.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ballCanCollide = true;
				        	  if(player2washit)
				           {
				        	// Each plain ball hit adds one point, and the tile row shows the
				        	// damage level: row 1 after the first hit, up to row 3. The fourth hit
				        	// (HitPoints >= 4) switches to row 4 and marks the tank dead.
				        	tank2.HitPoints++;
				        	if(tank2.HitPoints >=4){
				        	tank2.TankBody.setCurrentTileIndex(1,4);
				        	player2washit =false;
				            tank2.isDEAD = true;
				            putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				        	}else{
				        		tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
				        		player2washit =false; 	   
				        	}
				         }
				    	  }
				    }//END ball EXPLOSION
				      // ball2 collide
				      if(ball2 !=null && ball2CanCollide){
				    	  if(ball2.collidesWith(ground) || ball2.collidesWith(ground2)){
				    		   ball2CanCollide = false;
				    		  ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body2.setTransform(1000, 1000, 0f);
								     ball2.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ball2CanCollide = true;
				          }
				        //if ball2 Hits Tank
				    	  if(ball2.collidesWith(tank1.TankBody)){
				        	  ball2CanCollide = false;
				        	  player1washit=true;
				        	  ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body2.setTransform(1000, 1000, 0f);
								     ball2.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ball2CanCollide = true;
				        	  if(player1washit)
				           {
				        		// Armour absorbs exactly one ball hit. The skirt is removed and
				        		// HitPoints stays the same. The death check below still runs
				        		// either way.
				        		if(tank1.isArmoured){
				        			tank1.isArmoured = false;
				        			mEngine.runOnUpdateThread(new Runnable() {
				        				@Override
				        				public void run() {
				        					skirt.detachSelf();
				        				}
				                       });       			
				        		}else{
				        			tank1.HitPoints++;
						        	
				        		}
				        		if(tank1.HitPoints >=4){
					        	tank1.TankBody.setCurrentTileIndex(0,4);
					        	player1washit =false;
					            tank1.isDEAD = true;
					            putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
					        	}else{
					        		tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					        		player1washit =false;
					        	}  
				         }
				    	  }
				    }//END ball2 EXPLOSION
				      
				 // BOMB TOUCHES
				      if(bomb !=null && bombCanCollide)
				      {
				    	  // Besides the ground, the bomb also explodes on sandbag2 and
				    	  // sandbag_up6, the top bags of the two stacks (y = 325 and y = 185).
				    	  if(bomb.collidesWith(ground) || bomb.collidesWith(ground2)
				    			  || bomb.collidesWith(sandbag2) || bomb.collidesWith(sandbag_up6)){
				    		   bombCanCollide = false;
				    		  BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					bomb_body.setTransform(1000, 1000, 0f);
								     bomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  bombCanCollide = true;
				          }
				        //if Bomb Hits Tank
				          if(bomb.collidesWith(tank2.TankBody))
				          { 
				        	  bombCanCollide = false;
				        	  // The bomb reuses the rocket-hit flag, so a bomb hit is also an
				        	  // instant kill on tank2.
				        	  player2washitbyrocket=true;
				              
				        	  BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					bomb_body.setTransform(1000, 1000, 0f);
								     bomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  bombCanCollide = true;
				        	  
				        	  if(player2washitbyrocket)
				           {
				        	
				        	tank2.HitPoints = 5;
				           tank2.TankBody.setCurrentTileIndex(1,4);
				           player2washitbyrocket=false;
				           tank2.isDEAD = true;
				           putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				         }}
				      }//END BOMB EXPLOSION
				      
			// NUKE touches
				      
				      if(nuke !=null && nukeCanCollide && (nuke.collidesWith(ground)
				    		  || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)
				    		  || nuke.collidesWith(ground2) || nuke.collidesWith(sandbag2)
				    		  || nuke.collidesWith(sandbag_up6))
				    		  
				    		  		){
				    		SoundNukeExplosion();
				    		NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY() - nuke.getHeight()*2);
				    		mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					nuke_body.setTransform(1000, 1000, 0f);
								     nuke.setPosition(1000,1000);				  		
				  				}
				              });
				    		  tank2.HitPoints = 5;
					           tank2.TankBody.setCurrentTileIndex(1,4);
					           player2washitbyrocket=false;
					           tank2.isDEAD = true;
					           putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				          
				      }
				      
				    //enemy bomber drop collision
				      if(enemybomb !=null && enemybombCanCollide)
				      {
				    	  if(enemybomb.collidesWith(ground) || enemybomb.collidesWith(ground2)){
				    		  enemybombCanCollide = false;
				    		  BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					 					
				  					enemybomb_body.setTransform(1000, 1000, 0f);
								     enemybomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  enemybombCanCollide = true;
				          }
				        //if enemybomb Hits Tank
				          if(enemybomb.collidesWith(tank1.TankBody))
				          { 
				        	  enemybombCanCollide = false;
				              
				        	  BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					enemybomb_body.setTransform(1000, 1000, 0f);
								     enemybomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  enemybombCanCollide = true;
				        	  // Armour also absorbs one enemy bomb. Without armour, this bomb
				        	  // destroys tank1 at once instead of adding a point.
				        	  if(tank1.isArmoured){
					        	   tank1.isArmoured = false;
					        	   mEngine.runOnUpdateThread(new Runnable() {
					  				@Override
					  				public void run() {
					  					skirt.detachSelf();
					  				}
					              });
					           }else{ 
				        	tank1.HitPoints = 5;
					           tank1.TankBody.setCurrentTileIndex(1,4);
					           player1washitbyrocket=false;
					           tank1.isDEAD = true;
					           putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
					           }  }
				          
				          }
				      
				      
				      
				      // CHECK LOOSER
				      if(tank1.isDEAD || tank1.TankBody.getY()>400){
				    	  setDefeat();
				      }
				      
				      // Victory is checked after defeat, so when both tanks die in one frame both
				      // calls are made.
				      if(tank2.isDEAD){
				    	  setVictory();
				      }

				    }
				   });
				 
				//ArrayList for Aim predict
		 		for(int i=0;i<180;i++)
		 		{
		 			this.Aimers.add(new org.anddev.andengine.entity.sprite.Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
		 	        gameplayScene.attachChild(this.Aimers.get(i));
		 			
		 		}
					
		 // Every 7 s tank2 fires, but only while it is AI-controlled and has taken fewer than 4
		 // hits. The timer repeats for the life of the scene.
		 gameplayScene.registerUpdateHandler(new TimerHandler(7f , true, new ITimerCallback()         
		   { 
		                 public void onTimePassed(final TimerHandler pTimerHandler) 
		                 { 
		                	 if(tank2.isAI && tank2.HitPoints <4 ){
		 		        		enemyFire();
		 		        	 }
		                  
		                 } 
		   })); 
		 mHandler.postDelayed(allow2shoot,1000);
		 // Attach the HUD to the camera
		 camera.setHUD(gameHUD);
	}

	public void CreatGame34()
	{
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The background is bottom-aligned on a 480-pixel-high screen: y = 480 - height, so a
		// 200-pixel image starts at y 280. Its parallax factor is 0, so it stays still.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_sand1.getHeight(), tex_background_sand1)));
		this.gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Both cancel sprites sit hidden at (680, 90). cancel2 leaves bomber mode; cancel leaves
		// nuke mode and stops the alarm.
		this.cancel2 = new Sprite(680, 90, this.tex_cancel){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						isBomberMode = false;
						select_target.setVisible(false);
						EnableForBomber();
					}
				return true;
			};
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		this.cancel = new Sprite(680, 90, this.tex_cancel){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						SoundAlarmStop();
						isNukeMode = false;
						select_target.setVisible(false);
						EnableForNuke();
					}
				return true;
			};
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		skirt = new Sprite(0, 0, this.tex_skirt);
		
		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (SkirtAllowed)
						{
							// The skirt goes into the scene once, and the flag makes the button
							// single-use.
							tank1.isArmoured = true;
							gameplayScene.attachChild(skirt);
							SkirtAllowed = false;
							skirt_button.setCurrentTileIndex(1);
							
							SoundPutArmour();						
						}
					}
				
				return true;
			};
		};
		// The tile shows whether the power is still available: 0 means unused, 1 means spent. The
		// buttons below follow the same rule.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (RocketAllowed)
						{
							// This arms the next shot as a rocket. Here it only selects the firing
							// sound.
							canShootRocket = true;
							RocketAllowed = false;
							rocket_button.setCurrentTileIndex(1);
						}
					}
				
				return true;
			};
		};
		if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (NukeAllowed)
						{
							AddTargetSelector();
							// Any alarm already playing is stopped before a new one starts.
							SoundAlarmStop();
							SoundAlarm();
						}
					}
				
				return true;
			};
		};
		if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (BomberAllowed)
						{
							AddTargetSelectorBomber();
						}
					}
				
				return true;
			};
		};
		if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
						{
							// Positive speed moves tank1 left and negative speed moves it right.
							// Releasing either button stops all four motors, even after the tank
							// is dead.
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
						}
						break;
					case TouchEvent.ACTION_UP:
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						break;
					}
				
				return true;
			};
		};

		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
						{
							motor1.setMotorSpeed(-7);
							motor2.setMotorSpeed(-7);
							motor3.setMotorSpeed(-7);
							motor4.setMotorSpeed(-7);
						}
						break;
					case TouchEvent.ACTION_UP:
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						break;
					}
				
				return true;
			};
		};

		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		// Each tank and wheel gets a deepCopy of its tiled region, because the current tile is
		// held in the region. A shared region would change every sprite's frame at once.
		tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_tank_sand.deepCopy()){
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()) {
				// The anchor sits 30 pixels right of and 30 up from the first touch. So a tap
				// released where it landed still gives vx = 3, vy = -3 and fires a shot if
				// canShoot is set.
				px = pSceneTouchEvent.getX() + 30;
				py = pSceneTouchEvent.getY() - 30;
				isAimSpanning = true;
				if (isAimSpanning){			
					AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/6);
					AimLine.setColor(1.0f, 0.0f, 0.0f);
					gameplayScene.attachChild(AimLine);
					
					aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4, tex_aim);
					gameplayScene.attachChild(aim);
					
					// The movement buttons stop taking touches while aiming, so a drag over them
					// cannot start the motors. They are registered again on release.
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
				}
			}
			else if(pSceneTouchEvent.isActionMove()) {
				// The power bar's x is set to the straight-line drag distance from the anchor.
				// Example: 30 pixels across and 40 down place it at x = 50. It returns to its
				// initial spot on release.
				power_shot.setPosition((float)Math.sqrt((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX())+(py - pSceneTouchEvent.getY())*(py - pSceneTouchEvent.getY())), power_shot.getY());
				if (isAimSpanning)	{		
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/7);
					aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()  - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
					
					// The preview divides the drag by 1.775, while the release below divides it by
					// 10. For the same drag the two vectors differ by a factor of about 5.6.
					// Example: a 35.5-pixel offset previews as 20 and fires as 3.55.
					vx = (px - pSceneTouchEvent.getX())/(1.775f);		
					vy = (py - pSceneTouchEvent.getY())/(1.775f);
				
					DrawTraject(px, py, vx, vy);
				}
			}
			else if(pSceneTouchEvent.isActionUp()) {
				vx = (px - pSceneTouchEvent.getX())/10.0f;
				vy = (py - pSceneTouchEvent.getY())/10.0f;

				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);
				// A shot leaves only when the release point lies left of and below the anchor (px,
				// py). That is because vx = (px - x)/10 must be positive and vy = (py - y)/10
				// negative, with screen y growing downward. Example: anchor (200, 270) and release
				// (150, 320) give vx = 5, vy = -5, and the shot fires. Releases in any other
				// quadrant are ignored.
				if (vx>0 && vy<0 && canShoot)
				{	
					
					if (canShootRocket)
					{
						SoundRocket();
					}
					else
					{
						SoundShoot();
					}
					addBall(px, py, vx, vy);
					// The muzzle flash goes at three quarters of the hull width, a quarter of its
					// height above its top. Example: an 80x40 hull at (140, 300) flashes at (200,
					// 290).
					GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
					canShoot = false;
					Reloading.setVisible(true);
					// After a shot, the tank takes no more aim touches from the scene, and the
					// Reloading text stays visible.
					gameplayScene.unregisterTouchArea(tank1.TankBody); 
				}
				
				// Detaching is deferred with runOnUpdateThread, so the sprite leaves the scene
				// between updates rather than while the scene walks its children. The null checks
				// cover a release that arrives with no earlier down on the tank.
				if (AimLine!=null)
				mEngine.runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
						AimLine.detachSelf();											
					}
				});
				if (aim!=null)
					mEngine.runOnUpdateThread(new Runnable() {					
						@Override
						public void run() {
							aim.detachSelf();											
						}
					});
				power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				power = 0;
				
				// The reload callback is posted 5000 ms after every release, whether or not a shot
				// left.
				mHandler.postDelayed(allow2shoot, 5000);	
				
				isAimSpanning = false;
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
			}

			return true;
		};
		}, false, false, true, false);
		
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite(900, 300, this.tile_tank2_sand.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(700, 300, this.tile_tank2_sand.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		wheel1 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite(190, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite(210, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(910, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		
		wheel6 = new AnimatedSprite(930, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		
		wheel7 = new AnimatedSprite(950, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		
		wheel8 = new AnimatedSprite(970, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		Sprite xau = new Sprite(0, 400, this.tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		
		Sprite grass = new Sprite(0, 393, this.tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		Sprite sandbag1 = new Sprite(600, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		
		Sprite sandbag2 = new Sprite(600, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		
		Sprite sandbag3 = new Sprite(1160, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag3);
		
		Sprite sandbag4 = new Sprite(1160, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag4);
		
		Sprite sandbag5 = new Sprite(1160, 290, this.tex_sandbag);
		gameplayScene.attachChild(sandbag5);
		
		Sprite sandbag6 = new Sprite(1160, 255, this.tex_sandbag);
		gameplayScene.attachChild(sandbag6);
		
		// Positive y gravity pulls toward the bottom of the screen, matching AndEngine's downward
		// y. The second argument lets bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// This is a 2-pixel floor along y 478 to 480, across the first 800 pixels.
		Shape ground = new Rectangle(0,478,800,2);
		ground.setColor(0,0,0);
		// The values are density 0, elasticity 0.1 and friction 0.5, in the order
		// PhysicsFactory.createFixtureDef takes them. Density has no effect on a static body.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		this.gameplayScene.attachChild(ground);
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		AddEnemyBomber(1600, 50);
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// While armoured, the skirt is moved to the hull's position after every physics step, so
		// it follows the tank.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if(tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			}
		});
		// This tags the body with a string that can be read back through getUserData.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");
		
		// Static one-pixel bodies at x = 0 and x = 1600, the two ends of the level.
		Sprite pixel1 = new Sprite(0, 390, this.tex_pixel);
		this.gameplayScene.attachChild(pixel1);
		
		Sprite pixel2 = new Sprite(1600, 390, this.tex_pixel.deepCopy());
		this.gameplayScene.attachChild(pixel2);
		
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
		
		new RevoluteJointDef();
		// Each wheel is pinned to its hull at the wheel's centre, with a motor whose torque is
		// capped at 30. Motors 1 to 4 drive tank1 and 5 to 8 drive tank2. tank3 has neither wheels
		// nor motors.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body , tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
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
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;
		
		// A joint can only be made once both of its bodies exist, so these calls follow all the
		// body creation above.
		motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		
		// The sand body is static. Any projectile touching it counts as a ground hit in the update
		// handler.
		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
		
		Body sandbag4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
		
		Body sandbag5_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
		
		Body sandbag6_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float arg0) {
				DropNuke();

				DropBomb();
				
				DropEnemyBomb();
				
				if (rocket != null && rocketCanCollide)
				{
					if (rocket.collidesWith(xau))
					{
						rocketCanCollide = false;
						// The explosion is placed up and left of the projectile by twice its size.
						// Example: a 10x10 ball at (300, 400) explodes at (280, 380).
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								// The projectile is parked at (1000, 1000), body and sprite both,
								// rather than destroyed. Its field stays non-null, so this handler
								// keeps testing it every frame.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
					}
					if (rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if(player2washitbyrocket)
						{	
							// Rocket and bomb hits are fatal. HitPoints 5 is past the death
							// threshold of 4, and it keeps the enemy fire timer from picking this
							// tank.
							tank2.HitPoints = 5;

							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						}
					}					
					if (rocket.collidesWith(tank3.TankBody))
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if(player3washitbyrocket)
						{	
							tank3.HitPoints = 5;

							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
						}
					}
				}
				
				if (ball != null && ballCanCollide)
				{
					if (ball.collidesWith(xau))
					{	
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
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
					if (ball.collidesWith(tank2.TankBody))
					{	
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if(player2washit)
						{	
							// Ball hits count up, and the fourth one kills. The second tile
							// argument is the row and tracks damage: rows 1 to 3 for hits, row 4
							// for the wreck. The first argument is the column: 1 for enemy tanks,
							// 0 for tank1.
							tank2.HitPoints++;
							if (tank2.HitPoints>=4)
							{
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
							}
							else
							{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
								player2washit = false;
							}
						}
					}		
					if (ball.collidesWith(tank3.TankBody))
					{	
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if(player3washit)
						{	
							tank3.HitPoints++;
							if (tank3.HitPoints>=4)
							{
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
							}
							else
							{
								tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
								player3washit = false;
							}
						}
					}
				}
				
				if (ball2 != null && ball2CanCollide)
				{
					if (ball2.collidesWith(xau))
					{	
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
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
					if (ball2.collidesWith(tank1.TankBody))
					{	
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;
						if(player1washit)
						{
							// Armour absorbs the hit: the skirt is removed and HitPoints is left
							// unchanged. The tile is still reset to the current HitPoints below.
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								
								mEngine.runOnUpdateThread(new Runnable() {					
									@Override
									public void run() {
										skirt.detachSelf();											
									}
								});
								
							}
							else
							{
								tank1.HitPoints++;
								
							}
							if (tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}
					}		
				}			
				
				if (ball3 != null && ball3CanCollide)
				{
					if (ball3.collidesWith(xau))
					{	
						ball3CanCollide = false;
						ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY() - ball3.getHeight()*2);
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
					if (ball3.collidesWith(tank1.TankBody))
					{	
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY() - ball3.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;
						if(player1washit)
						{
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {					
									@Override
									public void run() {
										skirt.detachSelf();											
									}
								});															
							}
							else
							{
								tank1.HitPoints++;
							}
							if (tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				
				if (bomb != null && bombCanCollide)
				{
					// Only sandbag2 and sandbag6, the top bag of each stack, are tested. The lower
					// bags do not set off bombs.
					if (bomb.collidesWith(xau) || bomb.collidesWith(sandbag6) || bomb.collidesWith(sandbag2))
					{
						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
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
					if (bomb.collidesWith(tank2.TankBody))
					{
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						if(player2washitbyrocket)
						{	
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						}
					}
					if (bomb.collidesWith(tank3.TankBody))
					{
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						if(player3washitbyrocket)
						{	
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
						}
					}
				}
				
				if (nuke != null && nukeCanCollide)
				{
					// Any contact of the nuke with the ground, any tank or the top sandbags kills
					// both enemies. tank1 is in the list only as a trigger and takes no damage
					// here.
					if (nuke.collidesWith(xau) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody) || nuke.collidesWith(sandbag6) || nuke.collidesWith(sandbag2))
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY() - nuke.getHeight()*2);	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
						
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
					}
				}
				
				if (enemybomb != null && enemybombCanCollide)
				{
					if (enemybomb.collidesWith(xau) || enemybomb.collidesWith(sandbag6) || enemybomb.collidesWith(sandbag2))
					{
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
					}
					if (enemybomb.collidesWith(tank1.TankBody))
					{
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
						
						// Against the enemy bomb, armour saves tank1 outright. Without armour, the
						// hit is fatal in one blow.
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {					
								@Override
								public void run() {
									skirt.detachSelf();											
								}
							});					
						}
						else
						{				
							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1,4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
						}
					}
				}
				

				// Both end checks run every frame, after all hits are applied. If tank1 and both
				// enemies die in the same frame, setDefeat runs before setVictory.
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

		// The 180 helper sprites are made once and parked at (-10, -10), outside the visible area.
		for (int i = 0; i<180; i++)
		{
			Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// This repeats every 7 s. tank2 fires at once and tank3 2.5 s later through mHandler, so
		// the enemies' shots are staggered. Tanks with HitPoints of 4 or more are skipped.
		gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// HitPoints below 4 means alive. Fatal hits set 4 or 5, which stops this tank's
				// fire.
				if (tank2.isAI && tank2.HitPoints < 4)
				{
					enemyFire();
				}
				
				if (tank3.isAI && tank3.HitPoints < 4)
				{
					mHandler.postDelayed(shoot2, 2500);
				}
			}
		}));
		
		// The first callback allowing a shot comes 1 s after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		
		this.camera.setHUD(gameHUD);

	}
	
	
	
	/**
	 * Builds the level. gameplayScene, gameHUD, camera, font, mHandler and every region must be
	 * set before this runs. The physics world only exists from 610 on, so no body can be created
	 * before that line.
	 */
	public void CreatGame35(){
		
	
		// Black colour and a change rate of 5 per second. The single layer has factor 0, so it
		// does not scroll. y = 480 minus the texture height puts its bottom edge on the scene
		// bottom.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_sand2.getHeight(), this.tex_background_sand2)));
		gameplayScene.setBackground(autoParallaxBackground);
		
		this.select_target = new ChangeableText(300,100,this.font,"Select Target Area :");
        select_target.setColor(1, 0, 0);
        this.gameHUD.attachChild(select_target);
        select_target.setVisible(false);
		
        
        // Both cancel sprites sit at (680,90) and start hidden. Neither is registered as a touch
        // area in this method.
        this. cancel2 = new Sprite(680,90,tex_cancel){

        	@Override
        	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
        			float pTouchAreaLocalX, float pTouchAreaLocalY) {

        		switch(pAreaTouchEvent.getAction()){
        		case TouchEvent.ACTION_DOWN:
        			// Leaves bomber target mode and hides the prompt before EnableForBomber runs.
        			isBomberMode = false;
        			select_target.setVisible(false);
        			EnableForBomber();
        			
        		}
        		return true;
        	}
        	
        	
       }; 
       this.gameHUD.attachChild(cancel2);
       this.cancel2.setVisible(false);
		
		
		this. cancel = new Sprite(680,90,tex_cancel){

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
				}
				return true;
			}
			
			
		}; 
		this.gameHUD.attachChild(cancel);
		this.cancel.setVisible(false);
		
		
		this.skirt = new Sprite(0,0,tex_skirt);
	     
		
		
		
		this. skirt_button= new AnimatedSprite(380,15,tiled_skirt_button){
  		   
  		 @Override
  		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
  				float pTouchAreaLocalX, float pTouchAreaLocalY) {

  			
  			switch(pAreaTouchEvent.getAction()){
  			case TouchEvent.ACTION_DOWN:
  				
  				if(SkirtAllowed){
  					
  					// Armour lasts for one hit, because the hit handlers below clear it and detach
  					// the skirt. Clearing SkirtAllowed makes the button usable only once.
  					tank1.isArmoured = true;
  					gameplayScene.attachChild(skirt);
  					SkirtAllowed = false;
  					skirt_button.setCurrentTileIndex(1);
  					
  					
  					SoundPutArmour();
  					
  				}
  			}
  			

	   		 return true;
  		}
  		   
  	   };
  	   
  	   // The initial tile follows SkirtAllowed, so if that flag is already false when this runs,
  	   // the button shows as used.
  	   if(SkirtAllowed)skirt_button.setCurrentTileIndex(0);
  	   else skirt_button.setCurrentTileIndex(1);
  	   
  	   this.gameHUD.attachChild(skirt_button);
  	   this.gameHUD.registerTouchArea(skirt_button);
		
		
		
		this. rocket_button= new AnimatedSprite(480,15,tiled_rocket_button){
  		   
  		 @Override
  		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
  				float pTouchAreaLocalX, float pTouchAreaLocalY) {

  			
  			switch(pAreaTouchEvent.getAction()){
  			case TouchEvent.ACTION_DOWN:
  				if(RocketAllowed){ 
  					
  					// This only arms the rocket and marks the button used. Within this method,
  					// canShootRocket only picks the launch sound.
  					canShootRocket = true;
  					RocketAllowed = false;
  					rocket_button.setCurrentTileIndex(1);

  				}
  			}
  			

	   		 return true;
  		}
  		   
  	   };
  	   
  	   if(RocketAllowed){
  		   	rocket_button.setCurrentTileIndex(0); 	   	
  	   	}
  	   else  
  		    rocket_button.setCurrentTileIndex(1);
  	   
	   this.gameHUD.attachChild(rocket_button);
	   this.gameHUD.registerTouchArea(rocket_button);
		
		
	   this. nuke_button= new AnimatedSprite(680,15,tiled_nuke_button){
  		   
	    	 @Override
	    	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    			float pTouchAreaLocalX, float pTouchAreaLocalY) {

	    		
	    		switch(pAreaTouchEvent.getAction()){
	    		case TouchEvent.ACTION_DOWN:
	    			// NukeAllowed is not cleared here, so each press calls AddTargetSelector
	    			// again. The alarm is stopped before it is started again.
	    			if(NukeAllowed){ 
	    					
	    				AddTargetSelector();
	    				SoundAlarmStop();
	    				SoundAlarm();

	    			}
	    		}
	    		

	  	   		 return true;
	    	}
	    		   
	    	   };
	    	   
	    if(NukeAllowed){
	    		
	    	   		nuke_button.setCurrentTileIndex(0); 	   	
	    }	   	
	   else 	   		
	   			nuke_button.setCurrentTileIndex(1);
	    	   
	  	   this.gameHUD.attachChild(nuke_button);
	  	   this.gameHUD.registerTouchArea(nuke_button);
	  	   
	  	   
	  	 this. bomber_button= new AnimatedSprite(580,15,tile_bomber_button){
    		   
    		 @Override
    		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
    				float pTouchAreaLocalX, float pTouchAreaLocalY) {

    			
    			switch(pAreaTouchEvent.getAction()){
    			case TouchEvent.ACTION_DOWN:
    				
    				if(BomberAllowed){
    							
    					AddTargetSelectorBomber();
                        
    				}
    				
    				
    			   
    			}
    			

	   		 return true;
    		}
    		   
    	   };
    	   
    	   if(BomberAllowed){
   	   		
   	   		bomber_button.setCurrentTileIndex(0);
   	   		
   	   	}   			
   			   else bomber_button.setCurrentTileIndex(1);
    	   
    	   this.gameHUD.attachChild(bomber_button);
    	   this.gameHUD.registerTouchArea(bomber_button);
    	   
    	   

		this.power_bar =new Sprite(20,10,tex_power_bar);
		this.gameHUD.attachChild(power_bar);	
		
		this.power_shot = new Sprite(25,13,tex_power_shot);
		this.gameHUD.attachChild(power_shot);
		
		this.moveLeft = new AnimatedSprite(20,410,tile_moveLeft){
			
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 
		   		  switch(pSceneTouchEvent.getAction()){
		   		  case TouchEvent.ACTION_DOWN:
		   			 if(!tank1.isDEAD){
		   				// All four motors get the same speed. Left uses +7 and right uses -7, so
		   				// swapping the signs swaps the controls. Release stops the motors even if
		   				// the tank died while moving.
		   				motor1.setMotorSpeed(7); 
		   				motor2.setMotorSpeed(7); 
		   				motor3.setMotorSpeed(7); 
		   				motor4.setMotorSpeed(7); 
		   				
		   			 }
		   			   break;
		   		  case TouchEvent.ACTION_UP:
		   			   
		   			 motor1.setMotorSpeed(0);
		   			 motor2.setMotorSpeed(0);
		   			 motor3.setMotorSpeed(0);
		   			 motor4.setMotorSpeed(0);
		   			   
		   		  }
		   		  return true;
		   		  
		   	 }
	    
			
		};
		
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		this.moveRight = new AnimatedSprite(690,410,tile_moveRight){
			
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 
		   		  switch(pSceneTouchEvent.getAction()){
		   		  case TouchEvent.ACTION_DOWN:
		   			if(!tank1.isDEAD){
		   			   motor1.setMotorSpeed(-7);
		   			   motor2.setMotorSpeed(-7);
		   			  motor3.setMotorSpeed(-7);
		   			  motor4.setMotorSpeed(-7);
		   			}
		   			   break;
		   		  case TouchEvent.ACTION_UP:
		   			   
		   			 motor1.setMotorSpeed(0);
		   			 motor2.setMotorSpeed(0);
		   			 motor3.setMotorSpeed(0);
		   			 motor4.setMotorSpeed(0);
		   			   
		   		  }
		   		  return true;
		   		  
		   	 }
	    
			
		};
		
		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		
		this.Reloading = new ChangeableText(50,60,font,"Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		// Drag-to-aim on the player tank. On touch down, an anchor is placed 30 px right of and 30
		// px above the touch. On release, the launch velocity is (anchor minus release point) /
		// 10. Example: down at (200,300) gives the anchor (230,270). Releasing at (130,340) then
		// gives vx = 10 and vy = -7. Scene y grows downward, so a shot comes from dragging down
		// and to the left.
		tank1 = new Tank("Player1",new AnimatedSprite(140,300,tile_tank_sand.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()){
				px = pSceneTouchEvent.getX()+30;
				py = pSceneTouchEvent.getY()-30;
				
				isAimSpanning = true;
				
				// isAimSpanning was set just above, so this block always runs.
				if(isAimSpanning){
					AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
					AimLine.setColor(1, 0, 0);
					gameplayScene.attachChild(AimLine);
					aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
					gameplayScene.attachChild(aim);
					
					// The movement buttons are unregistered while aiming and restored on release
					// at 528, so the tank cannot drive during a drag.
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
				}
				
				
			}
			else		
			if(pSceneTouchEvent.isActionMove()){
	
				// The power indicator's x becomes the raw drag distance from the anchor in pixels,
				// with no clamp. For example, a drag of (60,80) moves it to x = 100.
				power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());
				
				if(isAimSpanning){
					AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					// The preview velocity uses a divisor of 1.775, while the fired velocity at
					// 485 uses 10. DrawTraject receives the preview values.
					vx = (px-pSceneTouchEvent.getX())/1.775f;
					vy = (py-pSceneTouchEvent.getY())/1.775f;
					DrawTraject(px,py,vx,vy);
					
				}
				
				
			}
			else {
				if(pSceneTouchEvent.isActionUp()){
					
					vx = (px-pSceneTouchEvent.getX())/10f;
					vy = (py-pSceneTouchEvent.getY())/10f;
					
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
				// A shot fires only when vx > 0 and vy < 0, which means rightward and upward, and
				// only while canShoot is set. Any other release just ends the aim without firing.
				if(vx>0&&vy<0&&canShoot){
					
					//rocket
					
					if(canShootRocket){
						SoundRocket();	
					}
					else SoundShoot();
					addBall(px,py,vx,vy);
					//gun shot effect
					GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);;
					canShoot = false;
					Reloading.setVisible(true);
					// The tank stops taking touches here, and nothing in this method registers it
					// again.
					gameplayScene.unregisterTouchArea(tank1.TankBody);
				}
				
				if(AimLine!=null){
					// Detaching is deferred to the update thread because touch callbacks arrive on
					// the UI thread while the scene graph is walked on the update thread.
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							AimLine.detachSelf();
				}});}
				

					
				if(aim!=null){mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						aim.detachSelf();
			}});}
					
				// The indicator and power are reset on every release, whether or not a shot fired.
				power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
				power = 0;
				
				// This is posted on every release, even when no shot fired, so repeated taps queue
				// several pending allow2shoot callbacks.
				mHandler.postDelayed(allow2shoot, 5000);
				
				isAimSpanning = false;
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
				
			}
		}
	
		
		return true;		
}},false,false,true,false);
		
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		
		
		
		//create AI
		tank2 = new Tank("Player2",new AnimatedSprite(600,250,tile_tank2_sand.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(600,350,tile_tank2_sand.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		
		
		
		//add wheel to tank
		
		wheel1 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		// The wheels sit 20 px apart at y 330, below the tank sprite at (140,300).
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		
		
		Sprite xau = new Sprite(0,400,tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		Sprite grass = new Sprite(0,393,tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		Sprite sandbag1=new Sprite(550,360,tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		Sprite sandbag2=new Sprite(750,360,tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		Sprite sandbag3=new Sprite(750,325,tex_sandbag);
		gameplayScene.attachChild(sandbag3);
		Sprite sandbag4=new Sprite(750,325,tex_sandbag);
		gameplayScene.attachChild(sandbag4);
		Sprite sandbag5=new Sprite(750,290,tex_sandbag);
		gameplayScene.attachChild(sandbag5);
		Sprite sandbag6=new Sprite(750,255,tex_sandbag);
		gameplayScene.attachChild(sandbag6);
		
		Sprite sandbag7=new Sprite(550,255,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag7);
		Sprite sandbag8=new Sprite(620,255,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag8);
		Sprite sandbag9=new Sprite(690,255,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag9);
		
		Sprite sandbag10=new Sprite(750,220,tex_sandbag);
		gameplayScene.attachChild(sandbag10);
		Sprite sandbag11=new Sprite(750,185,tex_sandbag);
		gameplayScene.attachChild(sandbag11);
		Sprite sandbag12=new Sprite(750,150,tex_sandbag);
		gameplayScene.attachChild(sandbag12);
		
		Sprite sandbag13=new Sprite(550,145,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag13);
		Sprite sandbag14=new Sprite(620,145,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag14);
		Sprite sandbag15=new Sprite(690,145,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag15);
		
		
		
		// Gravity is positive y because scene y grows downward. The second argument lets resting
		// bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		// A 2 px static floor along the bottom of the 800x480 scene. wallFixtureDef gives it
		// density 0.
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		
		AddEnemyBomber(1600,50);
		
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,tank1_body,true,true){
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
			
				super.onUpdate(pSecondsElapsed);
				// While armour is on, the skirt is moved onto the tank each physics step. Once a
				// hit clears isArmoured, the skirt stops following.
				if(tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				
				
			}
			
		});
		// These strings are the only tags set on the tank bodies. Any code matching them must use
		// these exact values.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,tank2_body,true,true));
		tank2_body.setUserData("tank2");
		
		tank3_body=  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody,tank3_body,true,true));
		tank3_body.setUserData("player3");
		
		Sprite pixel1 =new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2 =new Sprite(1600,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		
		//add wheel body
		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		
		//joints
		new RevoluteJointDef();
		// Each joint pins a wheel to tank1 at the wheel centre. The motors are not in wheel order:
		// motor1 = wheel1, motor2 = wheel4, motor3 = wheel2 and motor4 = wheel3. With the motor
		// enabled at speed 0 and a torque cap of 30, the joints resist wheel rotation, which holds
		// the tank still.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		
		MotorConfig1.enableMotor = true;
		
		MotorConfig1.motorSpeed = 0;
		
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
		
		this.motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		
		
		//add other objects
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,xau_body,true,true));
		
		Body pixel_body1  = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,pixel_body1,true,true));
		
		Body pixel_body2   = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,pixel_body2,true,true));
		
		Body sandbag1_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		sandbag1_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,sandbag1_body,true,true));
		
		Body sandbag2_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		sandbag2_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2,sandbag2_body,true,true));
		
		Body sandbag3_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		sandbag3_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3,sandbag3_body,true,true));
		
		Body sandbag4_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		sandbag4_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4,sandbag4_body,true,true));
		
		Body sandbag5_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		sandbag5_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5,sandbag5_body,true,true));
		
		Body sandbag6_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		sandbag6_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6,sandbag6_body,true,true));
		
		Body sandbag7_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag7, BodyType.StaticBody, FIXTURE_DEF);
		sandbag7_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag7,sandbag7_body,true,true));
		
		Body sandbag8_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag8, BodyType.StaticBody, FIXTURE_DEF);
		sandbag8_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag8,sandbag8_body,true,true));
		
		Body sandbag9_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag9, BodyType.StaticBody, FIXTURE_DEF);
		sandbag9_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag9,sandbag9_body,true,true));
		
		Body sandbag10_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag10, BodyType.StaticBody, FIXTURE_DEF);
		sandbag10_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag10,sandbag10_body,true,true));
		
		Body sandbag11_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag11, BodyType.StaticBody, FIXTURE_DEF);
		sandbag11_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag11,sandbag11_body,true,true));
		
		Body sandbag12_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag12, BodyType.StaticBody, FIXTURE_DEF);
		sandbag12_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag12,sandbag12_body,true,true));
		
		Body sandbag13_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag13, BodyType.StaticBody, FIXTURE_DEF);
		sandbag13_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag13,sandbag13_body,true,true));
		
		Body sandbag14_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag14, BodyType.StaticBody, FIXTURE_DEF);
		sandbag14_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag14,sandbag14_body,true,true));
		
		Body sandbag15_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag15, BodyType.StaticBody, FIXTURE_DEF);
		sandbag15_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag15,sandbag15_body,true,true));
		
		
		// Hits are found by polling sprite overlap with collidesWith each frame, not through
		// physics contacts. The order each frame is: drops first, then rocket, cannon balls, bomb,
		// nuke and enemy bomb, and finally the win and loss test.
		gameplayScene.registerUpdateHandler(new IUpdateHandler(){

			public void onUpdate(float arg0) {
			
				//Drop bomb and nuke if it dropped
				
				DropNuke();
				
				DropBomb();
				
				DropEnemyBomb();
				
				
				//if rocket
				
				if(rocket!=null&&rocketCanCollide){
					
					if(rocket.collidesWith(xau)){
						
						// The flag is cleared and set back within this same frame, so it spans
						// only this branch. Keeping the projectile out of later checks relies on
						// the parking runnable.
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-( rocket.getWidth()*2), rocket.getY()-( rocket.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								// The rocket is not removed. Its body and sprite are moved to
								// (1000,1000), outside the 800x480 scene. The field stays
								// non-null, so the checks here keep running every frame.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						}
					
				
				if(rocket.collidesWith(tank2.TankBody)){
					
					rocketCanCollide = false;
					player2washitbyrocket = true;
					
					ShotExplosion(rocket.getX()-( rocket.getWidth()*2), rocket.getY()-( rocket.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}
					});
					rocketCanCollide = true;
					
					// player2washitbyrocket was set just above, so this branch always runs.
					if(player2washitbyrocket){
						
						
						// A rocket hit is fatal at once. HitPoints 5 is past the threshold of 4,
						// which also stops the timer at 1465 from making this tank fire.
						tank2.HitPoints = 5;
						
						
						

									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washitbyrocket = false;
										
							
							tank2.isDEAD = true;
					        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

							
							
						
						
					}
					
				}
				
				if(rocket.collidesWith(tank3.TankBody)){
					
					rocketCanCollide = false;
					player3washitbyrocket = true;
					
					ShotExplosion(rocket.getX()-( rocket.getWidth()*2), rocket.getY()-( rocket.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}
					});
					rocketCanCollide = true;
					
					if(player3washitbyrocket){
						
						
						tank3.HitPoints = 5;
						
						
						

									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washitbyrocket = false;
										
							
							tank3.isDEAD = true;
					        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

							
							
						
						
					}
					
				}
					
					
					
				}
			
				if(ball!=null&&ballCanCollide){
					
				
				if(ball.collidesWith(xau)){
					
					ballCanCollide = false;
					ShotExplosion(ball.getX()-( ball.getWidth()*2), ball.getY()-( ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}
					});
					ballCanCollide = true;
					}
				
				if(ball.collidesWith(tank2.TankBody)){
					ballCanCollide = false;
					player2washit = true;
					
					ShotExplosion(ball.getX()-( ball.getWidth()*2), ball.getY()-( ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}
					});
					ballCanCollide = true;
					
					if(player2washit){
						
						// Cannon hits accumulate. Hits 1 to 3 select damage rows 1 to 3. The
						// fourth hit sets HitPoints to 4, shows row 4 and marks the tank dead.
						tank2.HitPoints++;
						if(tank2.HitPoints>=4){
							
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washit = false;
								
							
							
							tank2.isDEAD = true;
					        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

							
						}
						else {
							
							   // The tank sheets are indexed as (column, row). Column 0 is the
							   // player tank and column 1 the enemy tank. The row follows
							   // HitPoints, and row 4 is the wreck.
							   tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
							   player2washit = false;
						}
						
						
					}
					
				}
				
				if(ball.collidesWith(tank3.TankBody)){
					ballCanCollide = false;
					player3washit = true;
					
					ShotExplosion(ball.getX()-( ball.getWidth()*2), ball.getY()-( ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}
					});
					ballCanCollide = true;
				
					if(player3washit){
						
						tank3.HitPoints++;
						if(tank3.HitPoints>=4){
							
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washit = false;
								
							
							
							tank3.isDEAD = true;
					        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

							
						}
						else {
							
							   tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
							   player3washit = false;
						}
						
						
					}
				
				
				}
				
				}
				
				if(ball2!=null&&ball2CanCollide){
					
				
				if(ball2.collidesWith(xau)){
					
					ball2CanCollide = false;
					ShotExplosion(ball2.getX()-( ball2.getWidth()*2), ball2.getY()-( ball2.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}
					});
					ball2CanCollide = true;
					}
				
				if(ball2.collidesWith(tank1.TankBody)){
					ball2CanCollide = false;
					player1washit = true;
					
					ShotExplosion(ball2.getX()-( ball2.getWidth()*2), ball2.getY()-( ball2.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
				

						
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}
					});
					ball2CanCollide = true;
					
					if(player1washit){
						
						// Armour absorbs one hit without adding to HitPoints, and the skirt is
						// detached on the update thread. The hit-point check below still runs with
						// the unchanged value.
						if(tank1.isArmoured){
							
							
							tank1.isArmoured = false;
							
							mEngine.runOnUpdateThread(new Runnable() {
								
								public void run() {
						

								
									skirt.detachSelf();
								}
							});
							
						}
						
						else tank1.HitPoints++;
						
						if(tank1.HitPoints>=4){
							
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
								
							
							
							tank1.isDEAD = true;
					        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);

					        
							
						}
						else {
							
							   tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							   player1washit = false;
						}
						
						
					}
					
				}
				
				}
				
				if(ball3!=null&&ball3CanCollide){
				
				if(ball3.collidesWith(xau)){
					
					ball3CanCollide = false;
					ShotExplosion(ball3.getX()-( ball3.getWidth()*2), ball3.getY()-( ball3.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}
					});
					ball3CanCollide = true;
					}
				
				if(ball3.collidesWith(tank1.TankBody)){
					ball3CanCollide = false;
					player1washit = true;
					
					ShotExplosion(ball3.getX()-( ball3.getWidth()*2), ball3.getY()-( ball3.getHeight()*2));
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
							
							
							tank1.isArmoured = false;
							
							mEngine.runOnUpdateThread(new Runnable() {
								
								public void run() {
						

								
									skirt.detachSelf();
								}
							});
							
						}
						
						else tank1.HitPoints++;
						
						if(tank1.HitPoints>=4){
							
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
								
							
							
							tank1.isDEAD = true;
					        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);

							
						}
						else {
							
							   tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							   player1washit = false;
						}
						
						
					}
					
				}
				
				}
				
				
				//Bomb explosion
				if(bomb!=null&&bombCanCollide){
					
					
					// The player's bomb explodes on the ground or on any sandbag. When it overlaps
					// an enemy tank, the block below makes that hit fatal.
					if(bomb.collidesWith(xau)||bomb.collidesWith(sandbag1)||bomb.collidesWith(sandbag2)||bomb.collidesWith(sandbag3)||bomb.collidesWith(sandbag4)||bomb.collidesWith(sandbag5)||bomb.collidesWith(sandbag6)||bomb.collidesWith(sandbag7)||bomb.collidesWith(sandbag8)||bomb.collidesWith(sandbag8)||bomb.collidesWith(sandbag9)||bomb.collidesWith(sandbag10)||bomb.collidesWith(sandbag11)||bomb.collidesWith(sandbag12)||bomb.collidesWith(sandbag13)||bomb.collidesWith(sandbag14)||bomb.collidesWith(sandbag15)){
						
						bombCanCollide = false;
						BombExplosion(bomb.getX()-( bomb.getWidth()*2), bomb.getY()-( bomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						}
					
					if(bomb.collidesWith(tank2.TankBody)){
						bombCanCollide = false;
						player2washitbyrocket = true;
						
						BombExplosion(bomb.getX()-( bomb.getWidth()*2), bomb.getY()-( bomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						
						if(player2washitbyrocket){
							
							
							tank2.HitPoints = 5;
							
							
							

										tank2.TankBody.setCurrentTileIndex(1,4);
										player2washitbyrocket = false;
											
								
								tank2.isDEAD = true;
						        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

								
								
							
							
						}
						
					}
					
					
					if(bomb.collidesWith(tank3.TankBody)){
						bombCanCollide = false;
						player3washitbyrocket = true;
						
						BombExplosion(bomb.getX()-( bomb.getWidth()*2), bomb.getY()-( bomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						
						if(player3washitbyrocket){
							
							
							tank3.HitPoints = 5;
							
							
							

										tank3.TankBody.setCurrentTileIndex(1,4);
										player3washitbyrocket = false;
											
								
								tank3.isDEAD = true;
						        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

								
								
							
							
						}
						
					}
					
					
				}
				
				//Nuke explosion
				if(nuke!=null&&nukeCanCollide){
					
					
					// Any nuke contact destroys both enemy tanks: with the ground, any tank or any
					// sandbag. tank1 can trigger the blast but takes no damage in this block.
					if(nuke.collidesWith(xau)||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(tank3.TankBody)||nuke.collidesWith(sandbag1)||nuke.collidesWith(sandbag2)||nuke.collidesWith(sandbag3)||nuke.collidesWith(sandbag4)||nuke.collidesWith(sandbag5)||nuke.collidesWith(sandbag6)||nuke.collidesWith(sandbag7)||nuke.collidesWith(sandbag8)||nuke.collidesWith(sandbag9)||nuke.collidesWith(sandbag10)||nuke.collidesWith(sandbag11)||nuke.collidesWith(sandbag12)||nuke.collidesWith(sandbag13)||nuke.collidesWith(sandbag14)||nuke.collidesWith(sandbag15)){
						
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-( nuke.getWidth()*2), nuke.getY()-( nuke.getHeight()*2));
						
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
					
						tank2.HitPoints = 5;
						
						
						

									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washitbyrocket = false;
										
							
							tank2.isDEAD = true;
					        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

							
							tank3.HitPoints = 5;
							
							
							

										tank3.TankBody.setCurrentTileIndex(1,4);
										player3washitbyrocket = false;
											
								
								tank3.isDEAD = true;
						        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

								
								
							
						
						
						
						
						}
					
					
				}
				
				//Enemy bomb
				if(enemybomb!=null&&enemybombCanCollide){
					
					
					// The enemy bomb detonates only on the ground strip or on sandbags 6 and 2.
					if(enemybomb.collidesWith(xau)||enemybomb.collidesWith(sandbag6)||enemybomb.collidesWith(sandbag2)){
						
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX()-( enemybomb.getWidth()*2), enemybomb.getY()-( enemybomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
						}
					
					if(enemybomb.collidesWith(tank1.TankBody)){
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-( enemybomb.getWidth()*2), enemybomb.getY()-( enemybomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
						
						
							// Against the enemy bomb, armour again absorbs the hit. Without armour
							// the bomb is fatal at once.
							if(tank1.isArmoured){
								
								
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									
									public void run() {
							

									
										skirt.detachSelf();
									}
								});
							
							
							
								}
							else {
							
							
							tank1.HitPoints = 5;
							
							
							

										tank1.TankBody.setCurrentTileIndex(1,4);
										player1washitbyrocket = false;
											
								
								tank1.isDEAD = true;
						        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);

								
								
							
							}
						
					}
					
					
					
				}
				// This is checked every frame, so setDefeat or setVictory is called again on every
				// frame while its condition holds. Defeat is tested before victory.
				if(tank1.isDEAD){
					
					setDefeat();
				}
				if(tank2.isDEAD&&tank3.isDEAD){
					setVictory();
				}
			}

			public void reset() {
				
			}});
		
		// 180 trajectory markers are created once at (-10,-10), off-screen, each from its own
		// region copy.
		for(int i=0;i<180;i++){
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
				
		// Every 7 seconds, repeating, tank2 fires at once and tank3 fires 2.5 seconds later
		// through shoot2. A tank stops firing once its HitPoints reaches 4 or more.
		gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback() {
			
			public void onTimePassed(TimerHandler pTimerHandler) {
				
                   if(tank2.isAI&&tank2.HitPoints<4)	
                	    enemyFire();
                   if(tank3.isAI&&tank3.HitPoints<4)mHandler.postDelayed(shoot2, 2500);
				
			}
		}));
		
		
		// allow2shoot runs 1 second after setup, although canShoot already starts true.
		mHandler.postDelayed(allow2shoot, 1000);
		
		
		// The HUD is set on the camera last, after every HUD child is attached.
		this.camera.setHUD(gameHUD);
	}
	
		
	// ===========================================================
	// Methods
	// ===========================================================
	public void CreatGame36() 
	{
		
		// Builds the whole battle: HUD buttons, both tanks with four motor-driven wheels each,
		// static ground bodies, the boss, the per-frame collision rules and the enemy fire timer.
		// mHandler, camera, gameHUD, gameplayScene and the textures must already be set.
		final AutoParallaxBackground Bg = new AutoParallaxBackground(0, 0, 0, 5);
		// The background sprite is bottom-aligned to a 480 px-high scene. A 200 px-high image sits
		// at y = 280. A parallax factor of 0 keeps it still.
		Bg.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_sand1.getHeight(), this.tex_background_sand1)));
		this.gameplayScene.setBackground(Bg);
		//////////////////////////////////////////////////////////////////////
		
		select_target = new ChangeableText(300,100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		//////Cancel sign
		
		cancel2 = new Sprite(680,90,tex_cancel)
		{
			// cancel2 and cancel occupy the same spot at (680,90). Both start hidden, and touching
			// either one leaves bomber or nuke target selection.
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:////Cancel Selector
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
		/////////////////////////////////////////////////////////////////////////////
		
		cancel = new Sprite(680,90,tex_cancel)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:////Cancel Selector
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
		/////////////////////////////////////////////////////////////////////////////
		
		
		skirt = new Sprite(0,0,tex_skirt);
		////

		skirt_button = 
				new AnimatedSprite(380, 15, tiled_skirt_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed)
					{
						// The skirt is attached only once per game. SkirtAllowed goes false
						// straight away, and the button switches to tile 1, its used frame.
						tank1.isArmoured  = true;	
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
						
					break;
				}
				return true;
			}
		};
		
		// Each button's frame is synced to its flag at build time: tile 0 means available, tile 1
		// means used.
		if(SkirtAllowed)
		{
			skirt_button.setCurrentTileIndex(0);
		}
		else
		{
			skirt_button.setCurrentTileIndex(1);
		}
		

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		//////Rockets
		
		rocket_button = 
				new AnimatedSprite(480, 15, tiled_rocket_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:			
						if(RocketAllowed)
						{
							// The button only arms the next shot as a rocket; canShootRocket is
							// read when the shot is released.
							canShootRocket = true;
							RocketAllowed= false;
							rocket_button.setCurrentTileIndex(1);
							
						}
					break;
				}
				return true;
			}
		};
		
		if(RocketAllowed)
		{
			rocket_button.setCurrentTileIndex(0);
		}
		else
		{
			rocket_button.setCurrentTileIndex(1);
		}
		

		
		

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		///Atomic bomb
		nuke_button = 
				new AnimatedSprite(680, 15, tiled_nuke_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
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
		{
			nuke_button.setCurrentTileIndex(0);
		}
		else
		{
			nuke_button.setCurrentTileIndex(1);
		}
		

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		////Bomber
		bomber_button = 
				new AnimatedSprite(580, 15, tile_bomber_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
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
		{
			bomber_button.setCurrentTileIndex(0);
		}
		else
		{
			bomber_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		
		
		//////
		power_bar = new Sprite(20,10,this.tex_power_bar);
		
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13,this.tex_power_shot);
		
		gameHUD.attachChild(power_shot);
		
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
					   if(!tank1.isDEAD)
					   {
							// Left drives the four tank1 motors at +7 and right at -7, each
							// limited by a torque of 30. Release sets speed 0 even when the tank
							// is destroyed, so the wheels stop either way.
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
					   }
					break;
					
					case TouchEvent.ACTION_UP:		
							motor1.setMotorSpeed(0);
							motor2.setMotorSpeed(0);
							motor3.setMotorSpeed(0);
							motor4.setMotorSpeed(0);
	
					break;
				}
				return true;
			}
		};
		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new AnimatedSprite(690, 410, tile_moveRight)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
					
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						if(!tank1.isDEAD)
						{
							motor1.setMotorSpeed(-7);
							motor2.setMotorSpeed(-7);
							motor3.setMotorSpeed(-7);
							motor4.setMotorSpeed(-7);
						}
					break;
					
					case TouchEvent.ACTION_UP:		
							motor1.setMotorSpeed(0);
							motor2.setMotorSpeed(0);
							motor3.setMotorSpeed(0);
							motor4.setMotorSpeed(0);
	
					break;
				}
				return true;
			}
		};
		
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50,60,font, "Reloading...");
		
		gameHUD.attachChild(Reloading);	
		Reloading.setVisible(false);


		tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_tank_sand.deepCopy()) 
		{
			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown()) 
				{
					// The anchor sits 30 px right of and 30 px above the touch-down point. The
					// drag distance and the shot velocity are both measured from this anchor, not
					// from the finger's start.
					px = pSceneTouchEvent.getX()+30;
					py =  pSceneTouchEvent.getY()-30;	
					isAimSpanning = true;
					
					// isAimSpanning was set true on the line above, so this branch always runs on
					// touch-down. A new AimLine and aim sprite are created for every press.
					if(isAimSpanning)
					{
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1,0,0);
						gameplayScene.attachChild(AimLine);
							
						aim = new Sprite(tank1.TankBody.getX() +tank1.TankBody.getWidth()-5,tank1.TankBody.getY() -tank1.TankBody.getHeight()/4,tex_aim);
							
						gameplayScene.attachChild(aim);
						
						// The move buttons are unregistered while aiming, so a drag across them
						// does not drive the motors. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
								
					}
				}
				else if(pSceneTouchEvent.isActionMove()) 
				{

					//Aim power: move the power marker by the drag distance
					power_shot.setPosition(
							(float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + 
							(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), 
							power_shot.getY());
					
					if(isAimSpanning)
					{
							
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()+ +tank1.TankBody.getHeight()/7);
						
						aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-5,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
								
						// These velocities only feed DrawTraject during the drag; the released
						// shot recomputes them with a different divisor.
						vx = (px-pSceneTouchEvent.getX())/1.775f;
						vy =  (py-pSceneTouchEvent.getY())/1.775f;	
								
						DrawTraject(px,py, vx, vy);
					}
				
				} 
				else if(pSceneTouchEvent.isActionUp())
				{
						// The shot velocity divides the drag by 10, while the preview during the
						// move divides it by 1.775. For a drag of 60 px horizontally, the preview
						// uses 33.8 and the shot uses 6.
						vx = (px-pSceneTouchEvent.getX())/10;
						vy =  (py-pSceneTouchEvent.getY())/10;
									
						System.out.println("VX ="+vx);
						System.out.println("VY ="+vy);	
									
						// A shot fires only when release lands left of and below the anchor
						// (px,py). That gives vx > 0 and a negative vy, which is upward in screen
						// coordinates. Releases in any other direction just tear down the aim
						// helpers.
						if(vx > 0 && vy <0 && canShoot==true)// Shoot only forward and upward
						{
							if(canShootRocket)
							{
								SoundRocket();
							}
							else
							{
								SoundShoot();
							}
							
										
							addBall(px, py, vx, vy);
							
							// The muzzle flash x is the hull's x plus three quarters of its width.
							// An 80 px-wide hull puts it 60 px in from the left edge.
							GunShot(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4,
									tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
							
							// canShoot stays false and the tank's touch area stays unregistered
							// until allow2shoot runs 5000 ms later. Until then, touches on tank1
							// cannot start another aim.
							canShoot = false;
										
							Reloading.setVisible(true);
										
							//Disable Player1 touch while reloading
							gameplayScene.unregisterTouchArea(tank1.TankBody);
						}
						
						///Detach the aim helpers on the update thread///
						if (AimLine != null) 
						{
										    // The aim line and aim sprite are detached on the
										    // update thread, so the scene graph changes outside
										    // this touch callback.
										    mEngine.runOnUpdateThread(new Runnable() 
										    {
										        @Override
										        public void run()
										        {
										        	AimLine.detachSelf();
										        }
										    });
						}

						if (aim != null) 
						{
											mEngine.runOnUpdateThread(new Runnable() 
											{
											    @Override
											    public void run() 
											    {
											      aim.detachSelf();
											    }
											});
						}
						////////////////////////////////////////////////////////////////	
									
						power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
						power = 0;
									
						mHandler.postDelayed(allow2shoot, 5000);//5 sec delay
						
						isAimSpanning = false;
										
						gameHUD.registerTouchArea(moveLeft);
						gameHUD.registerTouchArea(moveRight);
				}
		
				return true;
			}
			
		}
		,false,false, true, false);
		
		
		
		this.tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(this.tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite(950, 300, this.tile_tank2_sand),false,false, false,true);
		this.tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(this.tank2.TankBody);
		
		// Each wheel gets its own deepCopy of the tiled region, so each wheel keeps its own tile
		// frame.
		wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(960, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		
		
		wheel6 = new AnimatedSprite(980, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		
		wheel7 = new AnimatedSprite(1000, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		
		wheel8 = new AnimatedSprite(1020, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		//////////////////////////////
		final Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);	
		
		final Sprite grass = new Sprite(0, 393,tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		////////////////////////////////////
		
		this.mPhysicsWorld = new PhysicsWorld(/*gravity*/new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// A static strip 2 px high at y 478, 800 px wide, with density 0, acts as the floor along
		// the bottom edge.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);

		gameplayScene.attachChild(ground);   
		
		// The physics world is registered before the collision handler below. Each frame steps the
		// bodies first, then tests overlaps on the synced sprites.
		this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);


		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank1.TankBody,BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank1.TankBody, tank1_body, true, true) 
		{
			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				super.onUpdate(pSecondsElapsed);	
						
				if(tank1.isArmoured)
				{
					// The skirt is positioned after super.onUpdate, so it follows the hull
					// position that has just been synced from the body.
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY() );
				}

			}
			
		});
		// The string tags identify these bodies to code that reads Box2D user data.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank2.TankBody,BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank2.TankBody, tank2_body, true, true) 
		{
			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				super.onUpdate(pSecondsElapsed);
				

			}
		});
		
		tank2_body.setUserData("tank2");
	
		final Sprite pixel1 = new Sprite(0, 390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		
		final Sprite pixel2 = new Sprite(1200, 390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
	
		
		this.wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel1, wheel1_body, true, true));
		
		this.wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel2, wheel2_body, true, true));
		
		this.wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel3, wheel3_body, true, true));
		
		this.wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel4, wheel4_body, true, true));
		
		this.wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel5, wheel5_body, true, true));
		
		this.wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel6, wheel6_body, true, true));
		
		this.wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,this.wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel7, wheel7_body, true, true));
		
		this.wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel8, wheel8_body, true, true));

		
		////////////////
		
		RevoluteJointDef MotorJointDef;
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = MotorJointDef;
		
		// The anchor is the wheel's own world centre, so the wheel turns about its axle while
		// pinned to the hull.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		
		// Each joint needs its own RevoluteJointDef. The MotorConfigN variables are aliases of
		// MotorJointDef at that moment, so reusing one instance would leave every config holding
		// the last wheel's settings.
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = MotorJointDef;
		
		// Motor numbers do not follow wheel numbers: motor2 drives wheel4, motor3 drives wheel2
		// and motor4 drives wheel3. The move buttons set all four together, so the mapping does
		// not affect driving.
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = MotorJointDef;
		
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = MotorJointDef;
		
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;		
		
	    ////////////////
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = MotorJointDef;
		
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = MotorJointDef;
		
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = MotorJointDef;
		
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;		
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = MotorJointDef;
		
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;	
		
		////////////////////////
		
		motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		
		motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		
		
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau,BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1,BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2,BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		//Add Boss
		AddBossBomber(1300,50);
			
		// Order each frame: pending drops first, then rockets, player bullets, AI bullets, bombs,
		// the nuke and enemy bombs. The defeat and victory checks come last.
		gameplayScene.registerUpdateHandler(new IUpdateHandler()
		{

			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@Override
			public void onUpdate(float pSecondsElapsed)
			{	
				
				//Drop nuke
				DropNuke();	

				//Drop ally bomb
				DropBomb();
			
				//Drop enemy bomb
				DropEnemyBomb();
			
				////Rockets
				if(rocket != null && rocketCanCollide == true)
				{
				
					if(rocket.collidesWith(BossEnemyBomber)) 
					{
						// Unlike the ground and tank2 rocket branches, this one leaves
						// rocketCanCollide false. Rocket checks are skipped after a boss hit until
						// the flag is set true somewhere else.
						rocketCanCollide = false;
							
						// The explosion is offset by twice the projectile's size. A 10 px rocket
						// at x 300 gets its explosion drawn at x 280.
						ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
						SoundExplosion();
							//Unload Rocket
							mEngine.runOnUpdateThread(new Runnable() 
							{
							    @Override
							    public void run() 
							    {
							    	// The projectile is parked at (1000,1000) rather than removed.
							    	// Both the body transform and the sprite position are set, so
							    	// the two agree until the physics connector next syncs them.
							    	rocket_body.setTransform(1000, 1000, 0);
							    	rocket.setPosition(1000,1000);	
							    }
							});
						
							///Deal damage to boss
							BossEnemyBomber.hitpoints +=1;
							BossEnemyBomber.setCurrentTileIndex(BossEnemyBomber.hitpoints);
						}
					
						if(rocket.collidesWith(xau)) 
						{
							rocketCanCollide = false;
							
							ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
							SoundExplosion();
							//Unload Rocket
							mEngine.runOnUpdateThread(new Runnable() 
							{
							    @Override
							    public void run() 
							    {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000,1000);	
							    }
							});
							
							rocketCanCollide = true;
							
						}
							
						if(rocket.collidesWith(tank2.TankBody)) 
						{
							rocketCanCollide = false;
							player2washitbyrocket = true;
							
							ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
							SoundExplosion();
									
							//Unload Rocket
									mEngine.runOnUpdateThread(new Runnable() 
									{
									    @Override
									    public void run() 
									    {
											rocket_body.setTransform(1000, 1000, 0);
											rocket.setPosition(1000,1000);	
									    }
									});
									
									rocketCanCollide = true;
									
							if(player2washitbyrocket)
							{
								// A rocket destroys tank2 in one hit. HitPoints is forced to 5,
								// above the threshold of 4, so the enemy fire timer (HitPoints <
								// 4) stops firing from now on.
								tank2.HitPoints = 5;
										
								tank2.TankBody.setCurrentTileIndex(1,4);
								
								player2washitbyrocket = false;
								
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);								
							}
						}
				}
							
				////Bullets ///
				if(ball != null && ballCanCollide == true)
				{
					
					if(ball.collidesWith(BossEnemyBomber)) 
					{
						ballCanCollide = false;
							
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
							
						SoundExplosion();

						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
							@Override
							public void run()
						    {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);	
							}
						});
						
						ballCanCollide = true;
						
						///Deal damage to boss
						
						BossEnemyBomber.hitpoints +=1;
						BossEnemyBomber.setCurrentTileIndex(BossEnemyBomber.hitpoints);
						
					}
					
					if(ball.collidesWith(xau)) 
					{
						ballCanCollide = false;
						
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
						SoundExplosion();
						
						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);	
						    }
						});	
						
						ballCanCollide = true;
					}
							
					// ballCanCollide is set true again in the same frame. The parked position
					// keeps the bullet from matching again before its next launch.
					if(ball.collidesWith(tank2.TankBody)) 
					{
						ballCanCollide = false;
						player2washit = true;
						
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
						SoundExplosion();
							
						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
							public void run() 
						    {
						    	ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);	
						    }
						});	
									
						ballCanCollide = true;
									
						if(player2washit)
						{		
							// Bullets wear tank2 down one point per hit, and the tile column 1 row
							// shows the damage. Hits 1 to 3 show rows 1 to 3; the fourth hit
							// reaches 4 and destroys the tank.
							tank2.HitPoints +=1;
										
							if(tank2.HitPoints >= 4)
							{	
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;	
								
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
								
							}
							else 
							{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
							    player2washit = false;
							}		
						}		
					}
				}			
						
					
				///AI Bullets///		
				if(ball2 != null && ball2CanCollide == true)
				{	
					if(ball2.collidesWith(xau)) 
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
						SoundExplosion();
							
							//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000,1000);	
						    }
						});	
			
						ball2CanCollide = true;
					}
							
					if(ball2.collidesWith(tank1.TankBody)) 
					{
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
						SoundExplosion();
						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000,1000);	
						    }
						});	
			
						ball2CanCollide = true;
						
						if(player1washit)
						{
							// Armour absorbs exactly one bullet. The skirt is detached and
							// HitPoints stays unchanged. The death check below still runs, but it
							// can only fire when hits already stood at 4.
							if(tank1.isArmoured)
							{
								tank1.isArmoured = false;
								
								mEngine.runOnUpdateThread(new Runnable() 
								{
								    @Override
								    public void run() 
								    {
								    	skirt.detachSelf(); 
								    }
								});
							}
							else
							{
								tank1.HitPoints +=1;
							}
										
							if(tank1.HitPoints >= 4)
							{
							  tank1.TankBody.setCurrentTileIndex(0,4);	
							  player1washit = false;
							  tank1.isDEAD = true;
							  
							  putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
									
							}
							else
							{
					          tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							  player1washit = false;
							}
						}
					}
				}
					
				
				
				///Bomb
				if(bomb != null && bombCanCollide == true)
				{
					if(bomb.collidesWith(xau)) 
					{
						bombCanCollide = false;
						
						BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000,1000);	
						    }
						});	
			
						bombCanCollide = true;
					}
							
					if(bomb.collidesWith(tank2.TankBody)) 
					{
						bombCanCollide = false;
						player2washitbyrocket = true;
							
						BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000,1000);	
						    }
						});	
									
						bombCanCollide = true;
							
						if(player2washitbyrocket)
						{
							tank2.HitPoints = 5;
										
							tank2.TankBody.setCurrentTileIndex(1,4);
										
							player2washitbyrocket = false;
								
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
									
						}
					}
				}
				

				///////Nukes//////////////////////////////
				if(nuke != null && nukeCanCollide == true)
				{					
					
					// Touching the ground or either tank sets off the nuke, and it always destroys
					// tank2, whichever one it touched. nukeCanCollide is never changed here, so
					// only the deferred move to (1000,1000) ends the contact.
					if(nuke.collidesWith(xau) || nuke.collidesWith(tank1.TankBody)||
							nuke.collidesWith(tank2.TankBody)) 
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-(nuke.getWidth()*2),nuke.getY()-(nuke.getHeight()*2));
						
							//Unload Nuke
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	nuke_body.setTransform(1000, 1000, 0);
						    	nuke.setPosition(1000,1000);	
						    }
						});	
										
						// Same one-shot kill as a rocket. HitPoints 5 keeps the enemy fire timer
						// silent.
						tank2.HitPoints = 5;
										
						tank2.TankBody.setCurrentTileIndex(1,4);
										
						player2washitbyrocket = false;
											
						tank2.isDEAD = true;
						
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
						
						
					
					}
				}
				
				/////EnemyBomb
				if(enemybomb != null && enemybombCanCollide == true)
				{
					if(enemybomb.collidesWith(xau)) 
					{
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-(enemybomb.getWidth()*2),enemybomb.getY()-(enemybomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000,1000);	
						    }
						});	
			
						enemybombCanCollide = true;
					}
							
					if(enemybomb.collidesWith(tank1.TankBody)) 
					{
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-(enemybomb.getWidth()*2),enemybomb.getY()-(enemybomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000,1000);	
						    }
						});	
						
						enemybombCanCollide = true;
							
						// An enemy bomb is stopped by the skirt just like a bullet. Without armour
						// it destroys tank1 at once: HitPoints is set to 5 instead of being
						// incremented.
						if(tank1.isArmoured)
						{
							tank1.isArmoured = false;
							
							mEngine.runOnUpdateThread(new Runnable() 
							{
							    @Override
							    public void run() 
							    {
							    	skirt.detachSelf(); 
							    }
							});
						}
						else
						{
							tank1.HitPoints = 5;
										
							tank1.TankBody.setCurrentTileIndex(1,4);
										
							player1washitbyrocket = false;
									
							tank1.isDEAD = true;
									
							putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
						}
					}
				}
				
				// This check runs on every frame. Nothing in this handler clears tank1.isDEAD, so
				// once tank1 is destroyed setDefeat is called again on each later frame.
				if(tank1.isDEAD)
				{
					setDefeat();
				
				}
				
				// Victory needs both conditions in the same frame: tank2 destroyed and the boss's
				// hitpoints counter at 7 or more. The boss counter counts up by one per rocket or
				// bullet hit, so the boss must take at least seven hits.
				if(tank2.isDEAD && BossEnemyBomber.hitpoints >= 7)
				{
					setVictory();
				}
				
			}

			@Override
			public void reset()
			{
				
			}		
		});
		
		//Aimer Helpers
		for(int i=0; i<180;i++)
		{
			// A pool of 180 aim-helper sprites is parked off-screen at (-10,-10). Each one has its
			// own region copy.
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
			
		}
		
		////Enemy AI ///////////////
	
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback()
		{
		     @Override
		     public void onTimePassed(final TimerHandler pTimerHandler) 
		     {
		    	 // The timer fires every 7 seconds and repeats. Enemy fire happens only while
		    	 // tank2 is AI-controlled and has taken fewer than 4 hits.
		    	 if(tank2.isAI && tank2.HitPoints < 4)
		    	 {
		    	  	enemyFire();		
		    	 }	
		    }
		}));
	
		
		// The first allow2shoot is posted after 1000 ms. It runs separately from the 5000 ms
		// reload delay posted after each shot.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(this.gameHUD);
		
	}
	  
	  
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		
	  // Bomber targeting is checked on its own, not in the chain below, so an ACTION_UP in bomber
	  // mode also reaches the nuke or scroll branch.
	  if (isBomberMode && pTouchEvent.getAction()==TouchEvent.ACTION_UP){
			  // The target uses scene x from TouchEvent.getX(), so a scrolled camera still yields
			  // the world x under the finger.
			  BomberCoordTarget = pTouchEvent.getX();
			  // The aircraft spawns at x = -200, left of the scene, and flies toward the stored
			  // target.
			  AddBomber(-200,30);
			  isBomberMode = false;
			  select_target.setVisible(false);
			  EnableForBomber();
			  bomber_button.setCurrentTileIndex(1);
			  // Nothing in this class sets BomberAllowed back to true, so one bomber per activity.
			  BomberAllowed = false;
				
			}
		
	  if (isNukeMode ){
		  if (pTouchEvent.getAction()==TouchEvent.ACTION_UP){
			  NukeCoordTarget = pTouchEvent.getX();
			  AddPlane(-200,30);
			  isNukeMode = false;
			  select_target.setVisible(false);
			  EnableForNuke();
			  nuke_button.setCurrentTileIndex(1);
			  NukeAllowed = false;
			  SoundAlarmStop();
			}
		
		}
	  else{
	// Only these levels let a drag scroll the camera; on all others touches outside a targeting
	// mode are ignored.
	if (Level == 5 || Level == 6 ||Level ==  7 || Level ==8 || Level ==16 || Level == 24 || Level == 34 || Level == 36 ){	
	  if (pTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	        // Raw screen coordinates are used here, not scene ones, so moving the camera does not
	        // change the measured drag delta.
	        mTouchX = pTouchEvent.getMotionEvent().getX();
	        mTouchY = pTouchEvent.getMotionEvent().getY();
	  }
	  
	  else if(pTouchEvent.getAction()==TouchEvent.ACTION_MOVE)
	    {
	        float mTouchXnew = pTouchEvent.getMotionEvent().getX();
	        float mTouchYnew = pTouchEvent.getMotionEvent().getY();
	        mTouchOffsetX = mTouchXnew - mTouchX;
	        mTouchOffsetY = mTouchYnew - mTouchY;
	        
			// keep the camera center between 400 and 800
			float newScrollX = camera.getCenterX() - mTouchOffsetX;
			// Dragging right (positive offset) moves the center left. Example: center 700 and
			// offset -150 give 850, clamped to 800.
			if(newScrollX >=800){		
			newScrollX = 800;	
			} 
			if(newScrollX <=400){		
			newScrollX = 400;	
			}
			// The vertical center stays fixed at 240; only horizontal scrolling is allowed.
			camera.setCenter(newScrollX, 240);
		
	              
	        // Storing the new point makes each MOVE apply only the change since the last event.
	        mTouchX = mTouchXnew;
	        mTouchY = mTouchYnew;
	    }
	    }
	}
		  
		return true;
	}

	  @Override
	  public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
	    // The accelerometer axes are swapped: sensor Y drives gravity x and sensor X drives
	    // gravity y.
	    final Vector2 gravity = Vector2Pool.obtain(pAccelerometerData.getY(), pAccelerometerData.getX());
	    this.mPhysicsWorld.setGravity(gravity);
	    // The pooled vector is returned once gravity is set; it must not be used after this call.
	    Vector2Pool.recycle(gravity);
	  }
	  
	   public void enemyFire(){
		   if (!tank1. isDEAD){
			    // nextFloat() in [0,1) plus nextInt(11) in 0..10 gives a value in [0,11).
			    float random1 = rand.nextFloat()+ rand.nextInt(11);
			    float random2 = rand.nextFloat()+ rand.nextInt(11);
			    px2 = tank2.TankBody.getX()-10;
			    py2 = tank2.TankBody.getY()-10;
			    // vx2 falls in (-14,-3] and vy2 in (-13,-2], so every enemy shot heads toward
			    // smaller x and y.
			    vx2 = -random1-3;
			    vy2= -random2-2;
				addBall2(px2,py2,vx2,vy2);
				GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4, tank2.TankBody.getY()-tank2.TankBody.getHeight()/4);
				SoundShoot();
		   }
		   // MoveTank1 is posted one second later on every call, also when tank1 is dead, so the
		   // enemy cycle keeps running.
		   mHandler.postDelayed(MoveTank1, 1000);  
	   }
	   
	   public void enemy2Fire(){
		   // tank3 only fires once its HitPoints have dropped below 4; enemy3Fire does the same
		   // for tank4.
		   if (!tank1. isDEAD && tank3.HitPoints < 4){
			    float random1 = rand.nextFloat()+ rand.nextInt(11);
			    float random2 = rand.nextFloat()+ rand.nextInt(11);
			    px2 = tank3.TankBody.getX()-10;
			    py2 = tank3.TankBody.getY()-10;
			    vx2 = -random1-3;
			    vy2= -random2-2;
				addBall3(px2,py2,vx2,vy2);
				GunShot(tank3.TankBody.getX()-tank3.TankBody.getWidth()/4, tank3.TankBody.getY()-tank3.TankBody.getHeight()/4);
				SoundShoot();
		   }
	   }
	   public void enemy3Fire(){
		   if (!tank1. isDEAD && tank4.HitPoints < 4){
			    float random1 = rand.nextFloat()+ rand.nextInt(11);
			    float random2 = rand.nextFloat()+ rand.nextInt(11);
			    px2 = tank4.TankBody.getX()-10;
			    py2 = tank4.TankBody.getY()-10;
			    vx2 = -random1-3;
			    vy2= -random2-2;
				addBall2(px2,py2,vx2,vy2);
				GunShot(tank4.TankBody.getX()-tank4.TankBody.getWidth()/4, tank4.TankBody.getY()-tank4.TankBody.getHeight()/4);
				SoundShoot();
		   }
	   }
	   
	   /**
	    * Float remainder: 14 gives true, 14.5 gives false, and 0 also counts as a multiple.
	    */
	   public boolean multiplo7(float i){ //metodo para verificar se o número é múltiplo de 7
	        if(i % 7 == 0){        
	            return true;
	        }else{
	            return false;
	        }
	    }

	  
	  
	  /**
	   * Add a Ball to World
	   */
	  public void addBall(float pX,float pY,float velX,float velY){
	    // A pending rocket takes precedence over the ball and uses up the grant, so one rocket per
	    // setting of canShootRocket.
	    if(this.canShootRocket){               
	    	rocket = new Sprite(pX, pY, this.tex_rocket);     
		    rocket.registerEntityModifier(new RotationModifier(0.1f, 0, (float) (360 / Math.PI * Math.atan(velY / velX))));
	
		    rocket_body =  createBoxHalf(this.mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		    rocket_body.setBullet(true);
		    rocket_body.setLinearVelocity(new Vector2(velX, velY));
		    rocket_body.setSleepingAllowed(true);  
	      // The string tag is how this body is told apart from the other bodies; keep it in step
	      // with code that compares it.
	      rocket_body.setUserData("rocket");
	      gameplayScene.attachChild(rocket);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket, rocket_body, true, true));     
	      this.canShootRocket  = false;
	      
	    }
	   else if(!shootonemade){
		    ball = new Sprite(pX, pY, this.tex_ball);
		    ball.registerEntityModifier(new RotationModifier(0.1f, 0, (float) (360 / Math.PI * Math.atan(velY / velX))));
		    ball_body =  createBoxHalf(this.mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		    ball_body.setBullet(true);
		    ball_body.setUserData("ball");
		    gameplayScene.attachChild(ball);
		    ball_body.setSleepingAllowed(true);  
		    ball_body.setLinearVelocity(new Vector2(velX, velY));
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, ball_body, true, true));        
	      this.shootonemade = true;
	    }else {
	      // set the position in the body
	      ball.setPosition(pX, pY);
	      // Box2D works in meters: 32 pixels per meter, so pX = 320 becomes 10. The angle is reset
	      // to 0.
	      ball_body.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }
	  
 public void addBall2(float pX,float pY,float velX,float velY){
	    // create the ball on the first shot, reuse it afterwards
	    if(!shoottwomade){                   
	    	ball2 = new Sprite(pX, pY, this.tex_ball);  
	    	ball2.registerEntityModifier(new RotationModifier(
	          0.1f, 0, (float) (360 / Math.PI * Math.atan(velY /
	              velX))));
	    	ball_body2 =  createBoxHalf(this.mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	ball_body2.setBullet(true);
	    	ball_body2.setLinearVelocity(new Vector2(velX, velY));
	    	ball_body2.setSleepingAllowed(true);    
	      gameplayScene.attachChild(ball2);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball2, ball_body2, true, true));       
	      this.shoottwomade = true;
	    }else {
	      // set the position in the body
	      ball2.setPosition(pX, pY);
	      ball_body2.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body2.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }
 
 public void addBall3(float pX,float pY,float velX,float velY){
	    // create the ball on the first shot, reuse it afterwards
	    if(!shootthirdmade){                   
	    	ball3 = new Sprite(pX, pY, this.tex_ball);  
	    	ball3.registerEntityModifier(new RotationModifier(
	          0.1f, 0, (float) (360 / Math.PI * Math.atan(velY /
	              velX))));
	    	ball_body3 =  createBoxHalf(this.mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	ball_body3.setBullet(true);
	    	ball_body3.setLinearVelocity(new Vector2(velX, velY));
	    	ball_body3.setSleepingAllowed(true);    
	      gameplayScene.attachChild(ball3);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball3, ball_body3, true, true));       
	      this.shootthirdmade = true;
	    }else {
	      // set the position in the body
	      ball3.setPosition(pX, pY);
	      ball_body3.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body3.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }
 
 public void addBall4(float pX,float pY,float velX,float velY){
	    // create the ball on the first shot, reuse it afterwards
	    if(!shootforthmade){                   
	    	ball4 = new Sprite(pX, pY, this.tex_ball);  
	    	ball4.registerEntityModifier(new RotationModifier(
	          0.1f, 0, (float) (360 / Math.PI * Math.atan(velY /
	              velX))));
	    	ball_body4 =  createBoxHalf(this.mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	ball_body4.setBullet(true);
	    	ball_body4.setLinearVelocity(new Vector2(velX, velY));
	    	ball_body4.setSleepingAllowed(true);    
	      gameplayScene.attachChild(ball4);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball4, ball_body4, true, true));       
	      this.shootforthmade = true;
	    }else {
	      // set the position in the body
	      ball4.setPosition(pX, pY);
	      ball_body4.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body4.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }




   public void getSmoke(){
	   
   }
   
	  public void addNuke (final float px , final float py )
	    {
		   if (alreadyNuked == false ){
		   SoundNukeFall();
		   // Each drop gets its own copy of the texture region; the sprite starts 20 px right of
		   // the given x.
		   nuke=new Sprite(20+px, py, tex_nuke.deepCopy() );  
		    nuke_body =  createBoxHalf(this.mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
		    nuke_body.setUserData("nuke");
		    gameplayScene.attachChild(nuke);
		    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(nuke, nuke_body, true, true));     
		   }
		   
		   // The stored count drops on every call, also when alreadyNuked skips the drop, with no
		   // lower bound here. With no saved value the default 3 becomes 2.
		   int newnumber =  NukesLeft.getInt("NukesLeft", 3 ) - 1 ;
		   NukesLeftEditor.putInt("NukesLeft",  newnumber ); 
		   // commit() writes synchronously, so the new count is on disk before this method
		   // returns.
		   NukesLeftEditor.commit();  
	    }
	  public void addBomb (final float px , final float py )
	    {
		   if (alreadyBomb == false ){
		   bomb=new Sprite(20+px, py, tex_bomb.deepCopy() );  
		    bomb_body =  createBoxHalf(this.mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
		    bomb_body.setUserData("bomb");
		    gameplayScene.attachChild(bomb);
		    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bomb, bomb_body, true, true));     
		   }
	    }
	  public void addEnemyBomb (final float px , final float py )
	    {
		  
	   enemybomb=new Sprite(20+px, py, tex_bomb.deepCopy() );  
	    enemybomb_body =  createBoxHalf(this.mPhysicsWorld, enemybomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
	    enemybomb_body.setUserData("AntiGoodBomb");
	    enemybomb_body.setBullet(true);
	    gameplayScene.attachChild(enemybomb);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemybomb, enemybomb_body, true, true));     
	    // Both flags are cleared, so no further enemy bomb is dropped until something sets them
	    // again.
	    canEnemyDropBomb = false;
	    canEnemyDropBombAgain = false;
	    }
	  
	  
	  public void addRocket(float px,float py,float VelX,float VelY){
		   rocket2 = new Sprite(px, py, this.tex_evilbomb.deepCopy());     
		   rocket2.registerEntityModifier(new RotationModifier(0.1f, 0, (float) (360 / Math.PI * Math.atan(VelY / VelX))));

		   rocket2_body =  createBoxHalf(this.mPhysicsWorld, rocket2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF2);
		   rocket2_body.setBullet(true);
		   rocket2_body.setLinearVelocity(new Vector2(VelX, VelY));
		   rocket2_body.setSleepingAllowed(true);  
		   rocket2_body.setUserData("EnemyRocket");
	      gameplayScene.attachChild(rocket2);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket2, rocket2_body, true, true));     
		 }
	  
	  public void GunShot(float px,float py){
		  final  AnimatedSprite gun_shot = new AnimatedSprite(px,py , this.tile_gun_shot);
	      gameplayScene.attachChild(gun_shot);
	      // 50 ms per animation frame.
	      gun_shot.animate( 50);
	      Runnable removeBattle = new Runnable() {
                @Override
                public void run() {
                	// The detach runs on the engine's update thread so the scene graph is not
                	// changed while it is being updated or drawn.
                	Episode3.this.mEngine.runOnUpdateThread(new Runnable(){
	        	        @Override
	        	        public void run(){
                	gun_shot.stopAnimation();  
                	gun_shot.detachSelf();  
	 
	        	        }
      });
    }};

	               // The flash is removed 1200 ms after it appears.
	               mHandler.postDelayed(removeBattle, 1200); 
	}
	  public void ShotExplosion(float px,float py){
		  final  AnimatedSprite shot_explosion = new AnimatedSprite(px,py , this.tile_shot_explosion);
	      gameplayScene.attachChild(shot_explosion);
	      shot_explosion.animate( 50);
	      Runnable removeBattle = new Runnable() {
                @Override
                public void run() {
                	Episode3.this.mEngine.runOnUpdateThread(new Runnable(){
	        	        @Override
	        	        public void run(){
                	shot_explosion.stopAnimation();  
                	shot_explosion.detachSelf();  
	 
	        	        }
      });
    }};

	               mHandler.postDelayed(removeBattle, 1200); 
	}
	  /**
	   * Unlike the shot effects, the flame is never detached here and keeps animating.
	   */
	  public void SetFlame(float px,float py){
		  final  AnimatedSprite flame = new AnimatedSprite(px,py , this.tile_flame);
	      gameplayScene.attachChild(flame);
	      flame.setScale(2.5f);
	      flame.animate( 50);
	}
	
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

	private class SpriteBossBomber extends AnimatedSprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		protected static final int getWeight = 0;
		int hitpoints;

		public SpriteBossBomber(final float pX, final float pY,
				final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
			hitpoints = 0;
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// Reaching 7 hits schedules nine explosions spread over two seconds, and one more and
			// the bomber's removal at three seconds. Setting hitpoints to 20 stops this block from
			// running again, because 20 is not 7.
			if (hitpoints == 7) {
				mHandler.postDelayed(SetBossExplosion, 100);
				mHandler.postDelayed(SetBossExplosion, 200);
				mHandler.postDelayed(SetBossExplosion, 400);
				mHandler.postDelayed(SetBossExplosion, 700);
				mHandler.postDelayed(SetBossExplosion, 1000);
				mHandler.postDelayed(SetBossExplosion, 1400);
				mHandler.postDelayed(SetBossExplosion, 1600);
				mHandler.postDelayed(SetBossExplosion, 1800);
				mHandler.postDelayed(SetBossExplosion, 2000);
				mHandler.postDelayed(SetBossExplosion2, 3000);
				mHandler.postDelayed(RemoveBomberEvil, 3000);
				hitpoints = 20;
				sound_bomber.stop();

			}

			// This runs on the same update that set 20 and on every later update, as long as
			// hitpoints stays 20. As in the game loop, victory also needs the enemy tank destroyed.
			if (hitpoints == 20 && tank2.isDEAD) {

				setVictory();
			}
			float target2bomb = tank1.TankBody.getX();
			// Velocity is only set while the sprite is right of 1200. The sprite must start or
			// wrap past that line to begin moving left, and it keeps that velocity afterwards.
			if (this.mX > 1200) {
				this.mPhysicsHandler.setVelocityX(-120);
			}

			// canEnemyDropBombAgain latches one drop per pass. Passing the tank's x raises
			// canEnemyDropBomb once, and the latch reopens only after the wrap below.
			if (this.mX <= target2bomb && canEnemyDropBombAgain)
			{
				canEnemyDropBomb = true;
				 canEnemyDropBombAgain=false;

			}

			// Once fully off the left edge, the bomber wraps back to x=1400, which is past 1200,
			// so the leftward velocity is set again on the next update.
			if (this.mX < -400)
			{
				this.setPosition(1400, 50);
				
				canEnemyDropBombAgain=true;
				

				SoundBossBomber();

			}

			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	private class SpriteBomberEnemy extends Sprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public SpriteBomberEnemy(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			float target2bomb = tank1.TankBody.getX();
			if (this.mX > 1200)
				this.mPhysicsHandler.setVelocityX(-60);

			// Same one-drop-per-pass latch as the boss bomber. Both classes share these flags.
			if (this.mX <= target2bomb && canEnemyDropBombAgain)
			{
				canEnemyDropBomb = true;
				canEnemyDropBombAgain = false;
			}

			if (this.mX < -400)
			{
				this.setPosition(1400, 50);
				canEnemyDropBombAgain = true;

			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	/**
	 * The nuke targeting mode leaves the nuke button active and blocks the bomber button.
	 * EnableForNuke must register exactly what this unregisters.
	 */
	public void DisableForTheNuke() {
		gameHUD.registerTouchArea(cancel);
		cancel.setVisible(true);
		gameplayScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(bomber_button);
	}

	/**
	 * The mirror of the nuke mode. The bomber button stays live and the nuke button is blocked
	 * until EnableForBomber.
	 */
	public void DisableForBomber() {
		gameHUD.registerTouchArea(cancel2);
		cancel2.setVisible(true);
		gameplayScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(nuke_button);
	}

	public void EnableForBomber() {
		gameHUD.unregisterTouchArea(cancel2);
		cancel2.setVisible(false);
		gameplayScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(nuke_button);

	}

	public void EnableForNuke() {
		gameHUD.unregisterTouchArea(cancel);
		cancel.setVisible(false);
		gameplayScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(bomber_button);

	}

	private Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		// The vertex order sets the polygon's winding. Keep the other shapes in the same order
		// when editing.
		final Vector2[] TriangleVertices = { new Vector2(0, top), // top
				new Vector2(right, bottom), // bottom-right
				new Vector2(left, bottom) // bottom left
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				TriangleVertices, pBodyType, pFixtureDef);
	}

	private Body createTriangleBody2(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		final Vector2[] TriangleVertices = { new Vector2(left, top), // top-left
				new Vector2(right, bottom), // bottom-right
				new Vector2(left, bottom)// bottom-left
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				TriangleVertices, pBodyType, pFixtureDef);
	}

	private Body createPolygonFormObtangle1(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		final Vector2[] quadVertices = { new Vector2(left, bottom / 2), // left edge
				new Vector2(right / 2, top), // top edge
				new Vector2(right, top / 2),// right edge
				new Vector2(left / 2, bottom)// bottom edge
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				quadVertices, pBodyType, pFixtureDef);
	}

	private Body createBoxHalf(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		// This gives a box half the sprite's size in each axis, centred on it. A 64x32 sprite
		// becomes 1 m by 0.5 m, which is 32x16 px.
		final Vector2[] quadVertices = { new Vector2(left / 2, top / 2), // left-top
				new Vector2(right / 2, top / 2), // right-top
				new Vector2(right / 2, bottom / 2),// right-bottom
				new Vector2(left / 2, bottom / 2)// left-bottom
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				quadVertices, pBodyType, pFixtureDef);
	}

	private Body createPolygonFormObtangle2(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		final Vector2[] quadVertices = { new Vector2(left / 2, top), // top edge
				new Vector2(right, bottom / 2), // right edge
				new Vector2(right / 2, bottom),// bottom edge
				new Vector2(left, top / 2)// left edge
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				quadVertices, pBodyType, pFixtureDef);
	}

	public void putTankDebri(float x, float y,
			TiledTextureRegion mTexture, AnimatedSprite tank) {
		AnimatedSprite tank_debri;
		if (mTexture.getTexture() == tile_biggun_sand) {
			tank_debri = new AnimatedSprite(x, y, tile_biggun_sand.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tile_tank_sand) {
			tank_debri = new AnimatedSprite(x, y, tile_tank_sand.deepCopy());
			tank_debri.setCurrentTileIndex(0, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tile_tank2_sand) {
			tank_debri = new AnimatedSprite(x, y, tile_tank2_sand.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}

		// The flame uses its own copy of the region so its animation frame is independent of other
		// flames. It is drawn 35 px right of and 35 px above the tank, at 1.5x scale, with 50 ms
		// per frame.
		AnimatedSprite flame = new AnimatedSprite(tank.getX() + 35,
				tank.getY() - 35, tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);

		gameplayScene.attachChild(flame);

	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The back press is consumed here, and exiting is left to the posted runnable.
			mHandler.post(exitGame);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	public void onPauseGame() {
		super.onPauseGame();
		if (music_episode3.isPlaying())
			music_episode3.pause();
	}

	public void onResumeGame() {
		super.onResumeGame();
		if (music_episode3.isPlaying())
			music_episode3.resume();
	}

	/**
	 * Projectile position x = x0 + Vx0*t and y = y0 + Vy0*t + g*t²/2. g is positive because screen
	 * y grows downward. With x0=y0=0, Vx0=10, Vy0=-20 and t=2, the result is (20, -20.39).
	 */
	public Vector2 CalculteTraject(float x0, float y0, float Vx0, float Vy0, float t) {
		float g = SensorManager.GRAVITY_EARTH;
		Vector2 pointhighplane = new Vector2(Vx0, Vy0);
		Vector2 startpoint = new Vector2(x0, y0);
		Vector2 curpoint = new Vector2(
				(pointhighplane.x * t) + startpoint.x,
				(g * t * t / 2) + (pointhighplane.y * t) + startpoint.y);
		return curpoint;

	}

	public void DrawTraject(float x, float y, float speed_x, float speed_y) {
		Vector2 CurPos;
		// Aimers must hold at least 60 sprites, or get(i) throws. Each marker i is placed at t=i.
		for (int i = 0; i < 60; i++) {
			CurPos = CalculteTraject(x, y, speed_x, speed_y, i);
			Aimers.get(i).setPosition(CurPos.x, CurPos.y);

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
