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
 * Layout-based game activity; it also takes accelerometer and scene-touch callbacks, so both
 * listener interfaces must keep being implemented here.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{
	// ===========================================================
	// Constants
	// ===========================================================
	
	static final int CAMERA_WIDTH = 800;
	static final int CAMERA_HEIGHT = 480;
	/**
	 * Horizontal speed, in pixels per second, given to the bomber and nuke planes once they are
	 * left of x = 0. At 60 px/s a plane crosses the 800 px camera width in about 13.3 seconds.
	 */
	private static final float DEMO_VELOCITY = 60.0f;
	/**
	 * The createFixtureDef arguments are density, elasticity and friction. This one is density 1,
	 * restitution 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	/**
	 * Same density as FIXTURE_DEF but less bounce (0.1) and more grip (0.7).
	 */
	static final FixtureDef FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(1, 0.1f, 0.7f);
	/**
	 * Density is close to zero but not zero, so bodies using it get almost no mass. Friction 0
	 * lets them slide against other fixtures without drag.
	 */
	static final FixtureDef FIXTURE_DEF3 = PhysicsFactory.createFixtureDef(0.000000000000001f, 0.1f, 0);
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	Line AimLine;
	/**
	 * Each SharedPreferences field below is paired with its own Editor. Edits made through an
	 * Editor persist only after commit() or apply().
	 */
	private SharedPreferences AllowBomb;
	private SharedPreferences.Editor AllowBombEditor;
	private SharedPreferences AllowNuke;
	private SharedPreferences.Editor AllowNukeEditor;
	private SharedPreferences Audio;
	private SharedPreferences.Editor AudioEditor;
	float BomberCoordTarget;
	Body BossTank_body;
	int Level;
	private SharedPreferences Level10Allow;
	private SharedPreferences.Editor Level10AllowEditor;
	private SharedPreferences Level10Star;
	private SharedPreferences.Editor Level10StarEditor;
	private SharedPreferences Level11Allow;
	private SharedPreferences.Editor Level11AllowEditor;
	private SharedPreferences Level11Star;
	private SharedPreferences.Editor Level11StarEditor;
	private SharedPreferences Level12Allow;
	private SharedPreferences.Editor Level12AllowEditor;
	private SharedPreferences Level12Star;
	private SharedPreferences.Editor Level12StarEditor;
	private SharedPreferences Level13Allow;
	private SharedPreferences.Editor Level13AllowEditor;
	private SharedPreferences Level13Star;
	private SharedPreferences.Editor Level13StarEditor;
	private SharedPreferences Level14Allow;
	private SharedPreferences.Editor Level14AllowEditor;
	private SharedPreferences Level14Star;
	private SharedPreferences.Editor Level14StarEditor;
	private SharedPreferences Level15Allow;
	private SharedPreferences.Editor Level15AllowEditor;
	private SharedPreferences Level15Star;
	private SharedPreferences.Editor Level15StarEditor;
	private SharedPreferences Level16Allow;
	private SharedPreferences.Editor Level16AllowEditor;
	private SharedPreferences Level16Star;
	private SharedPreferences.Editor Level16StarEditor;
	private SharedPreferences Level17Allow;
	private SharedPreferences.Editor Level17AllowEditor;
	private SharedPreferences Level17Star;
	private SharedPreferences.Editor Level17StarEditor;
	private SharedPreferences Level18Allow;
	private SharedPreferences.Editor Level18AllowEditor;
	private SharedPreferences Level18Star;
	private SharedPreferences.Editor Level18StarEditor;
	private SharedPreferences Level19Allow;
	private SharedPreferences.Editor Level19AllowEditor;
	private SharedPreferences Level19Star;
	private SharedPreferences.Editor Level19StarEditor;
	private SharedPreferences Level1Allow;
	private SharedPreferences.Editor Level1AllowEditor;
	private SharedPreferences Level1Star;
	private SharedPreferences.Editor Level1StarEditor;
	private SharedPreferences Level20Allow;
	private SharedPreferences.Editor Level20AllowEditor;
	private SharedPreferences Level20Star;
	private SharedPreferences.Editor Level20StarEditor;
	private SharedPreferences Level21Allow;
	private SharedPreferences.Editor Level21AllowEditor;
	private SharedPreferences Level21Star;
	private SharedPreferences.Editor Level21StarEditor;
	private SharedPreferences Level22Allow;
	private SharedPreferences.Editor Level22AllowEditor;
	private SharedPreferences Level22Star;
	private SharedPreferences.Editor Level22StarEditor;
	private SharedPreferences Level23Allow;
	private SharedPreferences.Editor Level23AllowEditor;
	private SharedPreferences Level23Star;
	private SharedPreferences.Editor Level23StarEditor;
	private SharedPreferences Level24Allow;
	private SharedPreferences.Editor Level24AllowEditor;
	private SharedPreferences Level24Star;
	private SharedPreferences.Editor Level24StarEditor;
	private SharedPreferences Level2Allow;
	private SharedPreferences.Editor Level2AllowEditor;
	private SharedPreferences Level2Star;
	private SharedPreferences.Editor Level2StarEditor;
	private SharedPreferences Level3Allow;
	private SharedPreferences.Editor Level3AllowEditor;
	private SharedPreferences Level3Star;
	private SharedPreferences.Editor Level3StarEditor;
	private SharedPreferences Level4Allow;
	private SharedPreferences.Editor Level4AllowEditor;
	private SharedPreferences Level4Star;
	private SharedPreferences.Editor Level4StarEditor;
	private SharedPreferences Level5Allow;
	private SharedPreferences.Editor Level5AllowEditor;
	private SharedPreferences Level5Star;
	private SharedPreferences.Editor Level5StarEditor;
	private SharedPreferences Level6Allow;
	private SharedPreferences.Editor Level6AllowEditor;
	private SharedPreferences Level6Star;
	private SharedPreferences.Editor Level6StarEditor;
	private SharedPreferences Level7Allow;
	private SharedPreferences.Editor Level7AllowEditor;
	private SharedPreferences Level7Star;
	private SharedPreferences.Editor Level7StarEditor;
	private SharedPreferences Level8Allow;
	private SharedPreferences.Editor Level8AllowEditor;
	private SharedPreferences Level8Star;
	private SharedPreferences.Editor Level8StarEditor;
	private SharedPreferences Level9Allow;
	private SharedPreferences.Editor Level9AllowEditor;
	private SharedPreferences Level9Star;
	private SharedPreferences.Editor Level9StarEditor;
	private SharedPreferences LevelSelected;
	private SharedPreferences.Editor LevelSelectedEditor;
	private SharedPreferences LockEpisode3;
	private SharedPreferences.Editor LockEpisode3Editor;
	float NukeCoordTarget;
	private SharedPreferences NukesLeft;
	private SharedPreferences.Editor NukesLeftEditor;
	ChangeableText Reloading;
	private SharedPreferences ShowLoading;
	private SharedPreferences.Editor ShowLoadingEditor;
	Sprite aim;
	Sprite background;
	Sprite background_mid;
	Sprite background_mid2;
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite ball4;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body ball_body4;
	
	// ===========================================================
	// Textures
	// ===========================================================
	
	BitmapTextureAtlas bit_aimhelper;
	BitmapTextureAtlas bitmap_AT_gun;
	BitmapTextureAtlas bitmap_aim;
	BitmapTextureAtlas bitmap_asfalto;
	BitmapTextureAtlas bitmap_background;
	BitmapTextureAtlas bitmap_background10;
	BitmapTextureAtlas bitmap_background11;
	BitmapTextureAtlas bitmap_background12;
	BitmapTextureAtlas bitmap_background2;
	BitmapTextureAtlas bitmap_background3;
	BitmapTextureAtlas bitmap_background4;
	BitmapTextureAtlas bitmap_background5;
	BitmapTextureAtlas bitmap_background6;
	BitmapTextureAtlas bitmap_background7;
	BitmapTextureAtlas bitmap_background8;
	BitmapTextureAtlas bitmap_background9;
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
	BitmapTextureAtlas bitmap_background_sea;
	BitmapTextureAtlas bitmap_background_water;
	BitmapTextureAtlas bitmap_background_water2;
	BitmapTextureAtlas bitmap_ball;
	BitmapTextureAtlas bitmap_ball2;
	BitmapTextureAtlas bitmap_ball3;
	BitmapTextureAtlas bitmap_biggun;
	BitmapTextureAtlas bitmap_bomb;
	BitmapTextureAtlas bitmap_bomb_explosion;
	BitmapTextureAtlas bitmap_bomber_button;
	BitmapTextureAtlas bitmap_bomber_evil;
	BitmapTextureAtlas bitmap_bomber_good;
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
	BitmapTextureAtlas bitmap_rocket;
	BitmapTextureAtlas bitmap_rocket_button;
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
	BitmapTextureAtlas bitmap_tank3;
	BitmapTextureAtlas bitmap_tank4;
	BitmapTextureAtlas bitmap_tank5;
	BitmapTextureAtlas bitmap_tank6;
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
	
	// ===========================================================
	// Entities
	// ===========================================================
	
	Sprite bomb;
	Body bomb_body;
	AnimatedSprite bomber_button;
	BossTank bosstank1;
	AnimatedSprite bunker;
	Bunker bunker1;
	Body bunker_body;
	Body bunker_body_dead;
	Sprite bunker_last;
	SmoothCamera camera;
	Sprite cancel;
	Sprite cancel2;
	Sprite enemybomb;
	Body enemybomb_body;
	Font font;
	HUD gameHUD;
	Scene gameplayScene;
	AnimatedSprite grass;
	AnimatedSprite ground1;
	Body ground1_body;
	boolean istank1;
	boolean istank2;
	boolean istank3;
	boolean istank4;
	boolean istank5;
	boolean istank6;
	BitmapTextureAtlas mFontTexture;
	private Handler mHandler;
	PhysicsWorld mPhysicsWorld;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	Music music_episode1;
	Music music_episode2;
	Sprite nuke;
	Body nuke_body;
	AnimatedSprite nuke_button;
	Sprite power_bar;
	Sprite power_shot;
	float px;
	float px2;
	float py;
	float py2;
	Sprite rocket;
	Sprite rocket2;
	Body rocket2_body;
	Body rocket_body;
	AnimatedSprite rocket_button;
	ChangeableText select_target;
	Sprite skirt;
	AnimatedSprite skirt_button;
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
	Sub sub1;
	Sub subwing1;
	Tank tank1;
	Body tank1_body;
	Tank tank2;
	Body tank2_body;
	Tank tank3;
	Body tank3_body;
	Tank tank4;
	Body tank4_body;
	
	// ===========================================================
	// Texture regions
	// ===========================================================
	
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
	TextureRegion tex_rocket;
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
	TiledTextureRegion tile_biggun;
	TiledTextureRegion tile_bomb_explosion;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tile_bosstank;
	TiledTextureRegion tile_bunker;
	TiledTextureRegion tile_flame;
	TiledTextureRegion tile_grass;
	TiledTextureRegion tile_ground1;
	TiledTextureRegion tile_gun_shot;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tile_nuke_explosion;
	TiledTextureRegion tile_shot_explosion;
	TiledTextureRegion tile_sub;
	TiledTextureRegion tile_subgun;
	TiledTextureRegion tiled_AT_gun;
	TextureRegion tiled_background;
	TextureRegion tiled_background10;
	TextureRegion tiled_background11;
	
	// ===========================================
	
	// bomber position control
	SpriteBomber PlaneBomber;
	SpriteBomberEnemy PlaneEnemyBomber;
	
	/**
	 * Sprite that moves itself with its own PhysicsHandler rather than a Box2D body. Each frame it
	 * raises flags for dropping the bomb and for removing the sprite.
	 */
	private class SpriteBomber extends Sprite
	{
	        /**
	         * Owned by this sprite alone. It holds the velocity between frames, so a velocity set
	         * once keeps moving the sprite until something changes it.
	         */
	        private final PhysicsHandler mPhysicsHandler;
	       
	        public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) {
				
	                super(pX, pY, pTextureRegion);
	               
	                // The handler must exist before it is registered. Registering it in the
	                // constructor makes movement apply from the sprite's first update.
	                this.mPhysicsHandler = new PhysicsHandler(this);
	                registerUpdateHandler(this.mPhysicsHandler);
	        }
	       
	        @Override
	        protected void onManagedUpdate(final float pSecondsElapsed) {
				
	                // Velocity is set only while the sprite is left of x = 0. A bomber created at
	                // x >= 0 is never started here. Once it crosses 0, nothing in this method
	                // resets the velocity, so it keeps flying right.
	                if(this.mX < 0){
	                        this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
	                }
					else if(this.mX + this.getWidth()/3 >= BomberCoordTarget){
						canDropBomb = true;
					}
	               
	                // Removal is flagged when the right edge passes twice the camera width (1600
	                // px). Example: width 300 starting at x = 0 reaches mX = 1300 after about 21.7
	                // seconds at 60 px/s.
	                if(this.mX + this.getWidth() > CAMERA_WIDTH*2){
	                        is2RemoveBomber = true;
	                }
	               
	                // The superclass update runs the registered PhysicsHandler. The checks above
	                // therefore see the position from before this frame's movement, one frame
	                // behind.
	                super.onManagedUpdate(pSecondsElapsed);
	        }
	}
	
	// =====================================
	
	SpritePlane PlaneNuker;
	
	/**
	 * Same flight logic as SpriteBomber, but it triggers the nuke drop against NukeCoordTarget and
	 * raises its own removal flag.
	 */
	private class SpritePlane extends Sprite
	{
	        /**
	         * Separate from the bomber's handler, so the two planes' velocities never affect each
	         * other.
	         */
	        private final PhysicsHandler mPhysicsHandler;
	       
	        public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion) {
				
	                super(pX, pY, pTextureRegion);
	               
	                // Created and registered before any update so the plane moves from its first
	                // frame.
	                this.mPhysicsHandler = new PhysicsHandler(this);
	                registerUpdateHandler(this.mPhysicsHandler);
	        }
	       
	        @Override
	        protected void onManagedUpdate(final float pSecondsElapsed) {
				
	                // Only a plane placed left of x = 0 is given speed here. At or past 0 the
	                // previously set velocity carries it on.
	                if(this.mX < 0){
	                        this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
	                }
					else if(this.mX + this.getWidth()/3 >= NukeCoordTarget){
						canDropNuke = true;
					}
					
					// Independent of the drop check, so a plane whose target lies past 1600 px
					// minus two thirds of its width can be flagged for removal in the same frame
					// it could drop.
					if(this.mX + this.getWidth() > CAMERA_WIDTH*2){
	                        is2RemovePlane = true;
	                }
	               
	                // The position advances only inside this call, after the flags above were
	                // evaluated for the current frame.
	                super.onManagedUpdate(pSecondsElapsed);
	        }
	}
}
