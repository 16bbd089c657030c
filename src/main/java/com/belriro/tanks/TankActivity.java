/*
 * Runs the game's front end through AndEngine's three load callbacks, which are called in order:
 * onLoadEngine opens the preference handles and the camera, onLoadResources fills texture atlases
 * and audio, and onLoadScene builds and wires every scene. Each step needs fields that the step
 * before it set. Touch callbacks and per-frame handlers run on the engine's update thread. The
 * scene-switching Runnables and the timed removals go through an Android Handler on the UI thread.
 * Level buttons hand control to separate episode activities through committed preference values,
 * and the per-frame handlers show whatever values are stored afterwards.
 */
package com.belriro.tanks;

import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import android.os.Handler;
import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import android.graphics.Color;
import android.graphics.Typeface;
import java.io.IOException;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.util.Debug;
import android.content.Intent;
import android.net.Uri;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The tank game's screen. As a LayoutGameActivity it is an Android activity, so the system can
 * destroy and recreate it, and every field below starts over each time. Only values already
 * written to preferences outlast that. As the scene touch listener it has to answer
 * onSceneTouchEvent with true once it has consumed a touch.
 *
 *
 * Main activity. It keeps every scene, texture, sprite and saved-progress handle as a field, and
 * the Runnables below move the engine between scenes. It is also a scene touch listener, so it
 * gets the touches of any scene that registers it.
 *
 *
 * Game activity that hosts an AndEngine scene inside an Android layout and receives scene touches.
 * It keeps one SharedPreferences handle per stored setting and per level, so each value lives in
 * its own preference file rather than as keys in one shared file.
 *
 *
 * Main activity: loads all fonts, textures, music and sounds up front, and receives scene touch
 * events as its own touch listener.
 *
 *
 * Builds every scene of the game's front end in onLoadScene: loading screen, main menu with a
 * playable demo tank, episode selector, five episode scenes of 12 level buttons each, and help.
 * Progress is read back from SharedPreferences on every frame by update handlers.
 *
 */
public class TankActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener {
	/**
	 * Red guide line from the finger to the demo tank while aiming on the main menu. Each press
	 * builds a new Line and attaches it to menuScene, and the release queues its detach, so this
	 * field only refers to the line from the latest press.
	 */
	Line AimLine;
	/**
	 * Scene size in units. onLoadEngine gives the camera and the resolution policy the same 800
	 * and 480 as literals, so changing these constants alone resizes nothing.
	 */
	final static int CAMERA_WIDTH = 800; // Landscape
	final static int CAMERA_HEIGHT = 480; // Landscape
	/**
	 * Handle on the "Audio" preference file. Its "Audio" key holds whether sound is on.
	 * onLoadResources and the sound button's first frame read it with default true, and StartGame
	 * writes the live setting back before a level activity opens.
	 */
	private SharedPreferences Audio;
	private SharedPreferences.Editor AudioEditor;
	/**
	 * Handle on "GameOptions". Its "GameOn" key, default false, decides whether the loading screen
	 * is skipped. StartGame stores true, and the back key on the main menu stores false before
	 * finishing.
	 */
	private SharedPreferences Game;
	private SharedPreferences.Editor GameEditor;
	/**
	 * Handle on "AllowBomb". Its key becomes true when the episode 2 handler sees levels 1 to 24
	 * all on frame 3, or when the episode 5 handler sees levels 1 to 12 all on frame 3. The
	 * episode 5 handler also reads it to choose between the bronze and the silver overlay.
	 */
	private SharedPreferences AllowBomb;
	private SharedPreferences.Editor AllowBombEditor;
	private SharedPreferences AllowNuke;
	private SharedPreferences.Editor AllowNukeEditor;
	/**
	 * Each level has three files named with its number. "AllowN" is a boolean, default false, that
	 * lets a non-first button of an episode become touchable. "LockedN" is a boolean that latches
	 * frame 3. "StarsN" is an int, default 0, used as the button's frame. onLoadEngine assigns
	 * editors only for the Locked files; this class only reads the Allow and Stars files.
	 */
	private SharedPreferences Level1Allow;
	private SharedPreferences.Editor Level1AllowEditor;
	private SharedPreferences Level1Locked;
	private SharedPreferences.Editor Level1LockedEditor;
	private SharedPreferences Level1Star;
	private SharedPreferences.Editor Level1StarEditor;
	private SharedPreferences Level2Allow;
	private SharedPreferences.Editor Level2AllowEditor;
	private SharedPreferences Level2Locked;
	private SharedPreferences.Editor Level2LockedEditor;
	private SharedPreferences Level2Star;
	private SharedPreferences.Editor Level2StarEditor;
	private SharedPreferences Level3Allow;
	private SharedPreferences.Editor Level3AllowEditor;
	private SharedPreferences Level3Locked;
	private SharedPreferences.Editor Level3LockedEditor;
	private SharedPreferences Level3Star;
	private SharedPreferences.Editor Level3StarEditor;
	private SharedPreferences Level4Allow;
	private SharedPreferences.Editor Level4AllowEditor;
	private SharedPreferences Level4Locked;
	private SharedPreferences.Editor Level4LockedEditor;
	private SharedPreferences Level4Star;
	private SharedPreferences.Editor Level4StarEditor;
	private SharedPreferences Level10Allow;
	private SharedPreferences.Editor Level10AllowEditor;
	private SharedPreferences Level10Locked;
	private SharedPreferences.Editor Level10LockedEditor;
	private SharedPreferences Level10Star;
	private SharedPreferences.Editor Level10StarEditor;
	private SharedPreferences Level11Allow;
	private SharedPreferences.Editor Level11AllowEditor;
	private SharedPreferences Level11Locked;
	private SharedPreferences.Editor Level11LockedEditor;
	private SharedPreferences Level11Star;
	private SharedPreferences.Editor Level11StarEditor;
	private SharedPreferences Level12Allow;
	private SharedPreferences.Editor Level12AllowEditor;
	private SharedPreferences Level12Locked;
	private SharedPreferences.Editor Level12LockedEditor;
	private SharedPreferences Level12Star;
	private SharedPreferences.Editor Level12StarEditor;
	private SharedPreferences Level13Allow;
	private SharedPreferences.Editor Level13AllowEditor;
	private SharedPreferences Level13Locked;
	private SharedPreferences.Editor Level13LockedEditor;
	private SharedPreferences Level13Star;
	private SharedPreferences.Editor Level13StarEditor;
	private SharedPreferences Level14Allow;
	private SharedPreferences.Editor Level14AllowEditor;
	private SharedPreferences Level14Locked;
	private SharedPreferences.Editor Level14LockedEditor;
	private SharedPreferences Level14Star;
	private SharedPreferences.Editor Level14StarEditor;
	private SharedPreferences Level15Allow;
	private SharedPreferences.Editor Level15AllowEditor;
	private SharedPreferences Level15Locked;
	private SharedPreferences.Editor Level15LockedEditor;
	private SharedPreferences Level15Star;
	private SharedPreferences.Editor Level15StarEditor;
	private SharedPreferences Level16Allow;
	private SharedPreferences.Editor Level16AllowEditor;
	private SharedPreferences Level16Locked;
	private SharedPreferences.Editor Level16LockedEditor;
	private SharedPreferences Level16Star;
	private SharedPreferences.Editor Level16StarEditor;
	private SharedPreferences Level17Allow;
	private SharedPreferences.Editor Level17AllowEditor;
	private SharedPreferences Level17Locked;
	private SharedPreferences.Editor Level17LockedEditor;
	private SharedPreferences Level17Star;
	private SharedPreferences.Editor Level17StarEditor;
	private SharedPreferences Level18Allow;
	private SharedPreferences.Editor Level18AllowEditor;
	private SharedPreferences Level18Locked;
	private SharedPreferences.Editor Level18LockedEditor;
	private SharedPreferences Level18Star;
	private SharedPreferences.Editor Level18StarEditor;
	private SharedPreferences Level19Allow;
	private SharedPreferences.Editor Level19AllowEditor;
	private SharedPreferences Level19Locked;
	private SharedPreferences.Editor Level19LockedEditor;
	private SharedPreferences Level19Star;
	private SharedPreferences.Editor Level19StarEditor;
	private SharedPreferences Level20Allow;
	private SharedPreferences.Editor Level20AllowEditor;
	private SharedPreferences Level20Locked;
	private SharedPreferences.Editor Level20LockedEditor;
	private SharedPreferences Level20Star;
	private SharedPreferences.Editor Level20StarEditor;
	private SharedPreferences Level21Allow;
	private SharedPreferences.Editor Level21AllowEditor;
	private SharedPreferences Level21Locked;
	private SharedPreferences.Editor Level21LockedEditor;
	private SharedPreferences Level21Star;
	private SharedPreferences.Editor Level21StarEditor;
	private SharedPreferences Level22Allow;
	private SharedPreferences.Editor Level22AllowEditor;
	private SharedPreferences Level22Locked;
	private SharedPreferences.Editor Level22LockedEditor;
	private SharedPreferences Level22Star;
	private SharedPreferences.Editor Level22StarEditor;
	private SharedPreferences Level23Allow;
	private SharedPreferences.Editor Level23AllowEditor;
	private SharedPreferences Level23Locked;
	private SharedPreferences.Editor Level23LockedEditor;
	private SharedPreferences Level23Star;
	private SharedPreferences.Editor Level23StarEditor;
	private SharedPreferences Level24Allow;
	private SharedPreferences.Editor Level24AllowEditor;
	private SharedPreferences Level24Locked;
	private SharedPreferences.Editor Level24LockedEditor;
	private SharedPreferences Level24Star;
	private SharedPreferences.Editor Level24StarEditor;
	private SharedPreferences Level25Allow;
	private SharedPreferences.Editor Level25AllowEditor;
	private SharedPreferences Level25Locked;
	private SharedPreferences.Editor Level25LockedEditor;
	private SharedPreferences Level25Star;
	private SharedPreferences.Editor Level25StarEditor;
	private SharedPreferences Level26Allow;
	private SharedPreferences.Editor Level26AllowEditor;
	private SharedPreferences Level26Locked;
	private SharedPreferences.Editor Level26LockedEditor;
	private SharedPreferences Level26Star;
	private SharedPreferences.Editor Level26StarEditor;
	private SharedPreferences Level27Allow;
	private SharedPreferences.Editor Level27AllowEditor;
	private SharedPreferences Level27Locked;
	private SharedPreferences.Editor Level27LockedEditor;
	private SharedPreferences Level27Star;
	private SharedPreferences.Editor Level27StarEditor;
	private SharedPreferences Level28Allow;
	private SharedPreferences.Editor Level28AllowEditor;
	private SharedPreferences Level28Locked;
	private SharedPreferences.Editor Level28LockedEditor;
	private SharedPreferences Level28Star;
	private SharedPreferences.Editor Level28StarEditor;
	private SharedPreferences Level29Allow;
	private SharedPreferences.Editor Level29AllowEditor;
	private SharedPreferences Level29Locked;
	private SharedPreferences.Editor Level29LockedEditor;
	private SharedPreferences Level29Star;
	private SharedPreferences.Editor Level29StarEditor;
	private SharedPreferences Level30Allow;
	private SharedPreferences.Editor Level30AllowEditor;
	private SharedPreferences Level30Locked;
	private SharedPreferences.Editor Level30LockedEditor;
	private SharedPreferences Level30Star;
	private SharedPreferences.Editor Level30StarEditor;
	private SharedPreferences Level31Allow;
	private SharedPreferences.Editor Level31AllowEditor;
	private SharedPreferences Level31Locked;
	private SharedPreferences.Editor Level31LockedEditor;
	private SharedPreferences Level31Star;
	private SharedPreferences.Editor Level31StarEditor;
	private SharedPreferences Level32Allow;
	private SharedPreferences.Editor Level32AllowEditor;
	private SharedPreferences Level32Locked;
	private SharedPreferences.Editor Level32LockedEditor;
	private SharedPreferences Level32Star;
	private SharedPreferences.Editor Level32StarEditor;
	private SharedPreferences Level33Allow;
	private SharedPreferences.Editor Level33AllowEditor;
	private SharedPreferences Level33Locked;
	private SharedPreferences.Editor Level33LockedEditor;
	private SharedPreferences Level33Star;
	private SharedPreferences.Editor Level33StarEditor;
	private SharedPreferences Level34Allow;
	private SharedPreferences.Editor Level34AllowEditor;
	private SharedPreferences Level34Locked;
	private SharedPreferences.Editor Level34LockedEditor;
	private SharedPreferences Level34Star;
	private SharedPreferences.Editor Level34StarEditor;
	private SharedPreferences Level35Allow;
	private SharedPreferences.Editor Level35AllowEditor;
	private SharedPreferences Level35Locked;
	private SharedPreferences.Editor Level35LockedEditor;
	private SharedPreferences Level35Star;
	private SharedPreferences.Editor Level35StarEditor;
	private SharedPreferences Level36Allow;
	private SharedPreferences.Editor Level36AllowEditor;
	private SharedPreferences Level36Locked;
	private SharedPreferences.Editor Level36LockedEditor;
	private SharedPreferences Level36Star;
	private SharedPreferences.Editor Level36StarEditor;
	private SharedPreferences Level37Allow;
	private SharedPreferences.Editor Level37AllowEditor;
	private SharedPreferences Level37Locked;
	private SharedPreferences.Editor Level37LockedEditor;
	private SharedPreferences Level37Star;
	private SharedPreferences.Editor Level37StarEditor;
	private SharedPreferences Level38Allow;
	private SharedPreferences.Editor Level38AllowEditor;
	private SharedPreferences Level38Locked;
	private SharedPreferences.Editor Level38LockedEditor;
	private SharedPreferences Level38Star;
	private SharedPreferences.Editor Level38StarEditor;
	private SharedPreferences Level39Allow;
	private SharedPreferences.Editor Level39AllowEditor;
	private SharedPreferences Level39Locked;
	private SharedPreferences.Editor Level39LockedEditor;
	private SharedPreferences Level39Star;
	private SharedPreferences.Editor Level39StarEditor;
	private SharedPreferences Level40Allow;
	private SharedPreferences.Editor Level40AllowEditor;
	private SharedPreferences Level40Locked;
	private SharedPreferences.Editor Level40LockedEditor;
	private SharedPreferences Level40Star;
	private SharedPreferences.Editor Level40StarEditor;
	private SharedPreferences Level41Allow;
	private SharedPreferences.Editor Level41AllowEditor;
	private SharedPreferences Level41Locked;
	private SharedPreferences.Editor Level41LockedEditor;
	private SharedPreferences Level41Star;
	private SharedPreferences.Editor Level41StarEditor;
	private SharedPreferences Level42Allow;
	private SharedPreferences.Editor Level42AllowEditor;
	private SharedPreferences Level42Locked;
	private SharedPreferences.Editor Level42LockedEditor;
	private SharedPreferences Level42Star;
	private SharedPreferences.Editor Level42StarEditor;
	private SharedPreferences Level43Allow;
	private SharedPreferences.Editor Level43AllowEditor;
	private SharedPreferences Level43Locked;
	private SharedPreferences.Editor Level43LockedEditor;
	private SharedPreferences Level43Star;
	private SharedPreferences.Editor Level43StarEditor;
	private SharedPreferences Level44Allow;
	private SharedPreferences.Editor Level44AllowEditor;
	private SharedPreferences Level44Locked;
	private SharedPreferences.Editor Level44LockedEditor;
	private SharedPreferences Level44Star;
	private SharedPreferences.Editor Level44StarEditor;
	private SharedPreferences Level45Allow;
	private SharedPreferences.Editor Level45AllowEditor;
	private SharedPreferences Level45Locked;
	private SharedPreferences.Editor Level45LockedEditor;
	private SharedPreferences Level45Star;
	private SharedPreferences.Editor Level45StarEditor;
	private SharedPreferences Level46Allow;
	private SharedPreferences.Editor Level46AllowEditor;
	private SharedPreferences Level46Locked;
	private SharedPreferences.Editor Level46LockedEditor;
	private SharedPreferences Level46Star;
	private SharedPreferences.Editor Level46StarEditor;
	private SharedPreferences Level47Allow;
	private SharedPreferences.Editor Level47AllowEditor;
	private SharedPreferences Level47Locked;
	private SharedPreferences.Editor Level47LockedEditor;
	private SharedPreferences Level47Star;
	private SharedPreferences.Editor Level47StarEditor;
	private SharedPreferences Level48Allow;
	private SharedPreferences.Editor Level48AllowEditor;
	private SharedPreferences Level48Locked;
	private SharedPreferences.Editor Level48LockedEditor;
	private SharedPreferences Level48Star;
	private SharedPreferences.Editor Level48StarEditor;
	private SharedPreferences Level49Allow;
	private SharedPreferences.Editor Level49AllowEditor;
	private SharedPreferences Level49Locked;
	private SharedPreferences.Editor Level49LockedEditor;
	private SharedPreferences Level49Star;
	private SharedPreferences.Editor Level49StarEditor;
	private SharedPreferences Level50Allow;
	private SharedPreferences.Editor Level50AllowEditor;
	private SharedPreferences Level50Locked;
	private SharedPreferences.Editor Level50LockedEditor;
	private SharedPreferences Level50Star;
	private SharedPreferences.Editor Level50StarEditor;
	private SharedPreferences Level51Allow;
	private SharedPreferences.Editor Level51AllowEditor;
	private SharedPreferences Level51Locked;
	private SharedPreferences.Editor Level51LockedEditor;
	private SharedPreferences Level51Star;
	private SharedPreferences.Editor Level51StarEditor;
	private SharedPreferences Level52Allow;
	private SharedPreferences.Editor Level52AllowEditor;
	private SharedPreferences Level52Locked;
	private SharedPreferences.Editor Level52LockedEditor;
	private SharedPreferences Level52Star;
	private SharedPreferences.Editor Level52StarEditor;
	private SharedPreferences Level53Allow;
	private SharedPreferences.Editor Level53AllowEditor;
	private SharedPreferences Level53Locked;
	private SharedPreferences.Editor Level53LockedEditor;
	private SharedPreferences Level53Star;
	private SharedPreferences.Editor Level53StarEditor;
	private SharedPreferences Level54Allow;
	private SharedPreferences.Editor Level54AllowEditor;
	private SharedPreferences Level54Locked;
	private SharedPreferences.Editor Level54LockedEditor;
	private SharedPreferences Level54Star;
	private SharedPreferences.Editor Level54StarEditor;
	private SharedPreferences Level55Allow;
	private SharedPreferences.Editor Level55AllowEditor;
	private SharedPreferences Level55Locked;
	private SharedPreferences.Editor Level55LockedEditor;
	/**
	 * Handle on "Loading". StartGame stores true and shows the loading sprites. Each episode
	 * handler hides its own sprite on any frame where the key reads false, and false is also the
	 * default there.
	 */
	private SharedPreferences ShowLoading;
	private SharedPreferences Level5Star;
	private SharedPreferences Level6Allow;
	private SharedPreferences LockEpisode3;
	/**
	 * Handles on "Episode4Locked" and "Episode5Locked". The selector handler reads them every
	 * frame with default true, so on a fresh install episodes 4 and 5 show frame 2 and have no
	 * touch area.
	 */
	private SharedPreferences LockEpisode4;
	private SharedPreferences LockEpisode5;
	private SharedPreferences Level55Star;
	private SharedPreferences Level56Allow;
	private SharedPreferences Level57Allow;
	private SharedPreferences Level5Allow;
	private SharedPreferences Level6Star;
	private SharedPreferences Level7Allow;
	private SharedPreferences Level56Star;
	/**
	 * Stored guard for the bronze overlay, default true. The episode 5 handler clears it the first
	 * time the overlay shows, so the overlay appears once for as long as the stored data lasts.
	 */
	private SharedPreferences ShowBronzeStar;
	private SharedPreferences Level57Star;
	private SharedPreferences Level58Allow;
	private SharedPreferences Level59Allow;
	private SharedPreferences Level7Star;
	private SharedPreferences Level8Allow;
	private SharedPreferences Level60Allow;
	private SharedPreferences Level9Allow;
	/**
	 * Handle on "NukesLeft". The key is read with default 3 to build and refresh the "xN" counter
	 * on every episode screen, so a fresh install shows x3.
	 */
	private SharedPreferences NukesLeft;
	private SharedPreferences Level6Locked;
	private SharedPreferences Level58Star;
	private SharedPreferences Level7Locked;
	private SharedPreferences Level8Star;
	private SharedPreferences Level8Locked;
	private SharedPreferences Level59Star;
	private SharedPreferences Level9Locked;
	private SharedPreferences Level9Star;
	/**
	 * Handle on the "Level" file. Its "LevelSelected" key holds the level number, 1 to 60, chosen
	 * last. StartGame commits it and then reads it back to choose which activity to start.
	 */
	private SharedPreferences LevelSelected;
	private SharedPreferences Level5Locked;
	private SharedPreferences Level60Star;
	private SharedPreferences Level60Locked;
	private SharedPreferences Level59Locked;
	private SharedPreferences Level57Locked;
	private SharedPreferences Level58Locked;
	/**
	 * Stored guard for the silver overlay, default true, cleared the same way as the bronze one
	 * the first time the overlay shows.
	 */
	private SharedPreferences ShowSilverStar;
	private SharedPreferences ShowGoldStar;
	private SharedPreferences Level56Locked;

	private SharedPreferences.Editor ShowLoadingEditor;
	private SharedPreferences.Editor Level5StarEditor;
	private SharedPreferences.Editor Level6AllowEditor;
	private SharedPreferences.Editor LockEpisode3Editor;
	private SharedPreferences.Editor LockEpisode4Editor;
	private SharedPreferences.Editor LockEpisode5Editor;
	private SharedPreferences.Editor Level55StarEditor;
	private SharedPreferences.Editor Level56AllowEditor;
	private SharedPreferences.Editor Level57AllowEditor;
	private SharedPreferences.Editor Level5AllowEditor;
	private SharedPreferences.Editor Level6StarEditor;
	private SharedPreferences.Editor Level7AllowEditor;
	private SharedPreferences.Editor Level56StarEditor;
	private SharedPreferences.Editor ShowBronzeStarEditor;
	private SharedPreferences.Editor Level57StarEditor;
	private SharedPreferences.Editor Level58AllowEditor;
	private SharedPreferences.Editor Level59AllowEditor;
	private SharedPreferences.Editor Level7StarEditor;
	private SharedPreferences.Editor Level8AllowEditor;
	private SharedPreferences.Editor Level60AllowEditor;
	private SharedPreferences.Editor Level9AllowEditor;
	private SharedPreferences.Editor NukesLeftEditor;
	private SharedPreferences.Editor Level6LockedEditor;
	private SharedPreferences.Editor Level58StarEditor;
	private SharedPreferences.Editor Level7LockedEditor;
	private SharedPreferences.Editor Level8StarEditor;
	private SharedPreferences.Editor Level8LockedEditor;
	private SharedPreferences.Editor Level59StarEditor;
	private SharedPreferences.Editor Level9LockedEditor;
	private SharedPreferences.Editor Level9StarEditor;
	/**
	 * Shared editor for LevelSelected. A level button's putInt stays pending in it until StartGame
	 * commits, so every level button calls StartGame right after the put; the put alone never
	 * reaches the file.
	 */
	private SharedPreferences.Editor LevelSelectedEditor;
	private SharedPreferences.Editor Level5LockedEditor;
	private SharedPreferences.Editor Level60StarEditor;
	private SharedPreferences.Editor Level60LockedEditor;
	private SharedPreferences.Editor Level59LockedEditor;
	private SharedPreferences.Editor Level57LockedEditor;
	private SharedPreferences.Editor Level58LockedEditor;
	private SharedPreferences.Editor ShowSilverStarEditor;
	private SharedPreferences.Editor ShowGoldStarEditor;
	private SharedPreferences.Editor Level56LockedEditor;

	// ===========================================================
	// Auxiliaries
	// ===========================================================

	Handler mHandler;
	// Music General
	Music war_music;
	/**
	 * Shot effect loaded in onLoadResources. SoundShoot plays it only when sound is switched on.
	 */
	Sound sound_tank_shoot;
	/**
	 * Copy of the stored "GameOn" flag, read in onLoadResources. When it is true, onLoadScene
	 * posts no timer and returns the main menu as the first scene.
	 */
	boolean AlreadyStarted = false;

	// ===========================================================
	// Coords
	// ===========================================================

	private float mTouchX = 0;
	/**
	 * Last pointer position on the selector, in raw MotionEvent view coordinates.
	 * onSceneTouchEvent sets it on down and after every move, so each move scrolls by the distance
	 * since the previous event, not since the press.
	 */
	private float mTouchY = 0;
	/**
	 * Distance of the latest move; only the x part moves the camera, since the selector scrolls
	 * sideways only.
	 */
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;

	// ===========================================================
	// Scenes
	// ===========================================================

	Scene infoScene;
	Scene helpScene;
	Scene menuScene;
	Scene loadingScene;
	Scene episodeSelectorScene;
	Scene episode1Scene;
	Scene episode2Scene;
	Scene episode3Scene;
	Scene episode4Scene;
	Scene episode5Scene;
	boolean canShoot = true;

	// ===========================================================
	// Cameras
	// ===========================================================

	Camera camera;

	// ===========================================================
	// Font(Ink)
	// ===========================================================

	Font font;
	/**
	 * Outlined font: white glyphs with a 2-pixel black edge, used for the hint on the main menu.
	 * The plain bold font is used for the nuke counters and the airstrike message.
	 */
	StrokeFont mStrokeFont;
	BitmapTextureAtlas mFontTexture;
	BitmapTextureAtlas mStrokeFontTexture;

	// Logo

	BitmapTextureAtlas bitmap_andengine;
	TextureRegion tex_andengine;
	BitmapTextureAtlas bitmap_belriro;
	TextureRegion tex_belriro;
	BitmapTextureAtlas bitmap_splash;
	TextureRegion tex_splash;

	// Main Menu Stuff

	BitmapTextureAtlas bitmap_gamename;
	BitmapTextureAtlas bitmap_facebook;
	BitmapTextureAtlas bitmap_twitter;
	BitmapTextureAtlas bitmap_warofgalaxies;
	TextureRegion tex_warofgalaxies;
	BitmapTextureAtlas bitmap_play;
	BitmapTextureAtlas bitmap_help;
	BitmapTextureAtlas bitmap_exit;
	BitmapTextureAtlas bitmap_sound;
	/**
	 * Sound toggle on the main menu. Frame 0 means sound on and frame 1 means off. The first frame
	 * comes from the stored choice, and each press flips both the frame and SoundOnOff.
	 */
	AnimatedSprite sound;
	TextureRegion tex_facebook;
	TextureRegion tex_twitter;
	TextureRegion tex_gamename;
	TiledTextureRegion tile_play;
	TiledTextureRegion tile_help;
	TiledTextureRegion tile_exit;
	TiledTextureRegion tile_sound;
	BitmapTextureAtlas bitmap_loading;
	/**
	 * Four frames in one row. The loading screen animates its own sprite through them. The five
	 * per-episode copies are fixed on frame 3 and are only shown or hidden.
	 */
	TiledTextureRegion tile_loading;
	/**
	 * One loading indicator per episode screen, each a deep copy of tile_loading so its fixed
	 * frame does not follow the animated sprite on the loading screen. StartGame shows all five at
	 * once; each episode handler hides its own.
	 */
	AnimatedSprite loading1;
	AnimatedSprite loading2;
	AnimatedSprite loading3;
	AnimatedSprite loading4;
	AnimatedSprite loading5;

	// Episode Selector

	Sprite episodeMore;
	BitmapTextureAtlas bitmap_episode_more;
	TextureRegion tex_episode_more;
	BitmapTextureAtlas bitmap_episode1;
	BitmapTextureAtlas bitmap_episode2;
	BitmapTextureAtlas bitmap_episode3;
	BitmapTextureAtlas bitmap_episode4;
	BitmapTextureAtlas bitmap_episode5;
	/**
	 * Episode 1's strip has two frames, idle and pressed. The strips of episodes 2 to 5 have four,
	 * and the selector handler shows frame 2 for a locked episode 4 or 5.
	 */
	TiledTextureRegion tile_episode1;
	TiledTextureRegion tile_episode2;
	TiledTextureRegion tile_episode3;
	TiledTextureRegion tile_episode4;
	TiledTextureRegion tile_episode5;
	AnimatedSprite episode1;
	AnimatedSprite episode2;
	AnimatedSprite episode3;
	AnimatedSprite episode4;
	AnimatedSprite episode5;
	BitmapTextureAtlas bitmap_back;
	TiledTextureRegion tile_back;
	/**
	 * back uses tile_back itself, while every other back button takes a deep copy. In this engine
	 * a tiled region carries the sprite's current frame, so buttons sharing one region would all
	 * show the same frame when any one of them is pressed.
	 */
	AnimatedSprite back;
	AnimatedSprite back2;
	AnimatedSprite back3;
	AnimatedSprite back4;
	AnimatedSprite backEpisode2;
	AnimatedSprite backEpisode3;
	AnimatedSprite backEpisode4;
	AnimatedSprite backEpisode5;

	// Levels

	BitmapTextureAtlas bitmap_level1;
	BitmapTextureAtlas bitmap_level2;
	BitmapTextureAtlas bitmap_level3;
	BitmapTextureAtlas bitmap_level4;
	BitmapTextureAtlas bitmap_level5;
	BitmapTextureAtlas bitmap_level6;
	BitmapTextureAtlas bitmap_level7;
	BitmapTextureAtlas bitmap_level8;
	BitmapTextureAtlas bitmap_level9;
	BitmapTextureAtlas bitmap_level10;
	BitmapTextureAtlas bitmap_level11;
	BitmapTextureAtlas bitmap_level12;

	/**
	 * Each level strip has five frames, 0 to 4. A stored star count is used directly as the frame,
	 * so it has to stay within 0 to 4. Frame 3 is latched through the LockedN file, and frame 4 is
	 * the starting face of buttons that are not yet allowed. Episodes 2 to 5 reuse these twelve
	 * strips through deep copies.
	 */
	TiledTextureRegion tile_level1;
	TiledTextureRegion tile_level2;
	TiledTextureRegion tile_level3;
	TiledTextureRegion tile_level4;
	TiledTextureRegion tile_level5;
	TiledTextureRegion tile_level6;
	TiledTextureRegion tile_level7;
	TiledTextureRegion tile_level8;
	TiledTextureRegion tile_level9;
	TiledTextureRegion tile_level10;
	TiledTextureRegion tile_level11;
	TiledTextureRegion tile_level12;

	/**
	 * Sixty level buttons, twelve per episode screen, on a 4 × 3 grid at x 70, 240, 420 and 600
	 * and y 40, 170 and 300. levelN is level N overall, so level14 is the second button of episode
	 * 2 and uses a copy of tile_level2.
	 */
	AnimatedSprite level1;
	AnimatedSprite level2;
	AnimatedSprite level3;
	AnimatedSprite level4;
	AnimatedSprite level5;
	AnimatedSprite level6;
	AnimatedSprite level7;
	AnimatedSprite level8;
	AnimatedSprite level9;
	AnimatedSprite level10;
	AnimatedSprite level11;
	AnimatedSprite level12;
	AnimatedSprite level13;
	AnimatedSprite level14;
	AnimatedSprite level15;
	AnimatedSprite level16;
	AnimatedSprite level17;
	AnimatedSprite level18;
	AnimatedSprite level19;
	AnimatedSprite level20;
	AnimatedSprite level21;
	AnimatedSprite level22;
	AnimatedSprite level23;
	AnimatedSprite level24;
	AnimatedSprite level25;
	AnimatedSprite level26;
	AnimatedSprite level27;
	AnimatedSprite level28;
	AnimatedSprite level29;
	AnimatedSprite level30;
	AnimatedSprite level31;
	AnimatedSprite level32;
	AnimatedSprite level33;
	AnimatedSprite level34;
	AnimatedSprite level35;
	AnimatedSprite level36;
	AnimatedSprite level37;
	AnimatedSprite level38;
	AnimatedSprite level39;
	AnimatedSprite level40;
	AnimatedSprite level41;
	AnimatedSprite level42;
	AnimatedSprite level43;
	AnimatedSprite level44;
	AnimatedSprite level45;
	AnimatedSprite level46;
	AnimatedSprite level47;
	AnimatedSprite level48;
	AnimatedSprite level49;
	AnimatedSprite level50;
	AnimatedSprite level51;
	AnimatedSprite level52;
	AnimatedSprite level53;
	AnimatedSprite level54;
	AnimatedSprite level55;
	AnimatedSprite level56;
	AnimatedSprite level57;
	AnimatedSprite level58;
	AnimatedSprite level59;
	AnimatedSprite level60;

	AnimatedSprite exit;
	AnimatedSprite play;
	AnimatedSprite help;

	BitmapTextureAtlas bitmap_panel;
	TextureRegion tex_panel;

	/**
	 * Links opened with ACTION_VIEW intents. The first two are opened by the main menu's link
	 * buttons on press, the third by the selector's rating banner on release.
	 */
	String facebook_url = "http://www.social-page.example/pages/Sample-Studio/1000000000000000?fref=ts";
	String twitter_url = "https://microblog.example/SampleStudio";
	String gamelink = "market://details?id=com.belriro.tanks";
	// Variaveis de cofiguração de Som e Música no Menu.
	Boolean SoundOnOff = true;
	/**
	 * Per-instance guards paired with the stored ShowBronzeStar and ShowSilverStar flags; both are
	 * cleared together when an overlay shows. These fields start true each time the activity is
	 * created, so it is the stored flags that keep an overlay from appearing again after a
	 * relaunch.
	 */
	Boolean ShowBronze = true;
	Boolean ShowSilver = true;
	Boolean ShowGold = true;
	BitmapTextureAtlas bit_BronzeStar;
	TextureRegion tex_BronzeStar;
	BitmapTextureAtlas bit_GoldStar;
	TextureRegion tex_GoldStar;
	BitmapTextureAtlas bit_SilverStar;
	TextureRegion tex_SilverStar;

	// ===========================================================
	// GUI
	// ===========================================================

	// Side Forms
	TextureRegion tex_aim;
	/**
	 * Flash animation cut as 5 columns by 5 rows, 25 frames in all; GunShot plays a deep copy of
	 * it at 50 ms per frame.
	 */
	TiledTextureRegion tile_gunshot;
	BitmapTextureAtlas bit_gunshot;
	BitmapTextureAtlas bit_aim;

	BitmapTextureAtlas bit_wheel;
	TextureRegion tex_wheel;
	BitmapTextureAtlas bit_usa_tank;
	/**
	 * tank1.png cut as 2 columns by 5 rows, ten frames; the demo tank on the main menu uses frame
	 * 0 of a deep copy.
	 */
	TiledTextureRegion tile_usa_tank;

	// Side Sprites
	Sprite aim;
	BitmapTextureAtlas bit_message1;
	TextureRegion tex_message1;
	BitmapTextureAtlas bit_rate;
	TextureRegion tex_rate;

	// ===========================================================
	// Defense
	// ===========================================================
	int numberOfNukes;

	/**
	 * Icon placed beside the nuke counter on each episode screen, always through a deep copy.
	 */
	BitmapTextureAtlas bitmap_howmanynukes;
	TextureRegion tex_howmanynukes;

	BitmapTextureAtlas bitmap_loadingscreen;
	TextureRegion tex_loadingscreen;
	BitmapTextureAtlas bitmap_helptext;
	TextureRegion tex_helptext;

	/**
	 * Demo tank on the main menu. Its sprite's touch handler draws the aim and decides whether a
	 * shot fires; the flags given to Tank's constructor are passed as they stand.
	 */
	Tank tank1;

	/**
	 * Anchor saved at press, 30 right of and 30 above the touch point. The release test in the
	 * tank's handler measures from it.
	 */
	float px, py;
	/**
	 * Anchor minus release point, divided by 10. Only their signs are tested: a positive vx
	 * together with a negative vy fires.
	 */
	float vx, vy;
	float power;

	/**
	 * Set by each press on the tank. Move events redraw the aim line and the crosshair only while
	 * it is true.
	 */
	boolean isAimSpanning = false;

	/**
	 * Nuke counters, one per episode screen. Each is rebuilt as "x" plus the stored count on every
	 * frame of its own screen.
	 */
	ChangeableText numberofnukes1;
	ChangeableText numberofnukes2;
	ChangeableText numberofnukes3;
	ChangeableText numberofnukes4;
	ChangeableText numberofnukes5;

	/**
	 * Scene switches are posted through mHandler, so they run on the UI thread. Most are posted
	 * 300 ms after a button event, which leaves the pressed frame on screen before the switch.
	 * setCenter before setScene brings the camera back from any selector scroll, so the 800-wide
	 * menu is in view.
	 */
	Runnable toMainMenu = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(menuScene);
		}
	};

	/**
	 * Leaves the camera as it is. The Runnables that leave the selector for the menu or an episode
	 * recentre it first, so the selector usually reopens at its left end.
	 */
	Runnable toEpisodeSelector = new Runnable() {
		@Override
		public void run() {
			mEngine.setScene(episodeSelectorScene);
		}
	};

	/**
	 * Recentring matters here: episode buttons are pressed on a possibly scrolled selector, and
	 * the episode screens are only 800 wide, so without it the view could sit past the level grid.
	 */
	Runnable toEpisode1 = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(episode1Scene);
		}
	};

	Runnable toInfo = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(infoScene);
		}
	};

	Runnable toEpisode2 = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(episode2Scene);
		}
	};

	Runnable toEpisode3 = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(episode3Scene);
		}
	};

	Runnable toEpisode4 = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(episode4Scene);
		}
	};

	Runnable toEpisode5 = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(episode5Scene);
		}
	};

	/**
	 * Posted by the help button on press, 300 ms later; help is laid out for the camera centred at
	 * (400, 240).
	 */
	Runnable toHelp = new Runnable() {
		@Override
		public void run() {
			camera.setCenter(400, 240);
			mEngine.setScene(helpScene);
		}
	};


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// Nothing to do once loading has finished.
	@Override
	public void onLoadComplete() {}

	/**
	 * First load callback. It opens each preference file once and keeps the handle for the life of
	 * the activity. For a given name, getSharedPreferences returns one shared instance in the
	 * process, so these handles see anything another activity of the app has committed. It ends by
	 * building the camera and the engine options.
	 */
	@Override
	public Engine onLoadEngine() {

		// onLoadEngine runs during the activity's onCreate on the UI thread, so this Handler posts
		// to the UI thread's queue. Every delayed scene switch, message hide and sprite removal
		// goes through it; the removals then pass their scene changes on to the update thread.
		this.mHandler = new Handler();

		NukesLeft = getSharedPreferences("NukesLeft", MODE_PRIVATE);
		// Editors are taken once here and reused. A put on one stays pending until that editor's
		// next commit.
		NukesLeftEditor = NukesLeft.edit();
		LockEpisode3 = getSharedPreferences("Episode3Locked", MODE_PRIVATE);
		LockEpisode3Editor = LockEpisode3.edit();
		LockEpisode4 = getSharedPreferences("Episode4Locked", MODE_PRIVATE);
		LockEpisode4Editor = LockEpisode4.edit();
		LockEpisode5 = getSharedPreferences("Episode5Locked", MODE_PRIVATE);
		LockEpisode5Editor = LockEpisode5.edit();
		ShowBronzeStar = getSharedPreferences("ShowBronzeStar", MODE_PRIVATE);
		ShowBronzeStarEditor = ShowBronzeStar.edit();
		ShowSilverStar = getSharedPreferences("ShowSilverStar", MODE_PRIVATE);
		ShowSilverStarEditor = ShowSilverStar.edit();
		ShowGoldStar = getSharedPreferences("ShowGoldStar", MODE_PRIVATE);
		ShowGoldStarEditor = ShowGoldStar.edit();
		AllowNuke = getSharedPreferences("AllowNuke", MODE_PRIVATE);
		AllowNukeEditor = AllowNuke.edit();
		AllowBomb = getSharedPreferences("AllowBomb", MODE_PRIVATE);
		AllowBombEditor = AllowBomb.edit();

		// initial loading sheet
		ShowLoading = getSharedPreferences("Loading", MODE_PRIVATE);
		ShowLoadingEditor = ShowLoading.edit();

		Audio = getSharedPreferences("Audio", MODE_PRIVATE);
		AudioEditor = Audio.edit();

		LevelSelected = getSharedPreferences("Level", MODE_PRIVATE);
		LevelSelectedEditor = LevelSelected.edit();

		// Star files are opened without editors; this class reads each "StarsN" int and never
		// writes it.
		Level1Star = getSharedPreferences("Stars1", MODE_PRIVATE);
		Level2Star = getSharedPreferences("Stars2", MODE_PRIVATE);
		Level3Star = getSharedPreferences("Stars3", MODE_PRIVATE);
		Level4Star = getSharedPreferences("Stars4", MODE_PRIVATE);
		Level5Star = getSharedPreferences("Stars5", MODE_PRIVATE);
		Level6Star = getSharedPreferences("Stars6", MODE_PRIVATE);
		Level7Star = getSharedPreferences("Stars7", MODE_PRIVATE);
		Level8Star = getSharedPreferences("Stars8", MODE_PRIVATE);
		Level9Star = getSharedPreferences("Stars9", MODE_PRIVATE);
		Level10Star = getSharedPreferences("Stars10", MODE_PRIVATE);
		Level11Star = getSharedPreferences("Stars11", MODE_PRIVATE);
		Level12Star = getSharedPreferences("Stars12", MODE_PRIVATE);
		Level13Star = getSharedPreferences("Stars13", MODE_PRIVATE);
		Level14Star = getSharedPreferences("Stars14", MODE_PRIVATE);
		Level15Star = getSharedPreferences("Stars15", MODE_PRIVATE);
		Level16Star = getSharedPreferences("Stars16", MODE_PRIVATE);
		Level17Star = getSharedPreferences("Stars17", MODE_PRIVATE);
		Level18Star = getSharedPreferences("Stars18", MODE_PRIVATE);
		Level19Star = getSharedPreferences("Stars19", MODE_PRIVATE);
		Level20Star = getSharedPreferences("Stars20", MODE_PRIVATE);
		Level21Star = getSharedPreferences("Stars21", MODE_PRIVATE);
		Level22Star = getSharedPreferences("Stars22", MODE_PRIVATE);
		Level23Star = getSharedPreferences("Stars23", MODE_PRIVATE);
		Level24Star = getSharedPreferences("Stars24", MODE_PRIVATE);
		Level25Star = getSharedPreferences("Stars25", MODE_PRIVATE);
		Level26Star = getSharedPreferences("Stars26", MODE_PRIVATE);
		Level27Star = getSharedPreferences("Stars27", MODE_PRIVATE);
		Level28Star = getSharedPreferences("Stars28", MODE_PRIVATE);
		Level29Star = getSharedPreferences("Stars29", MODE_PRIVATE);
		Level30Star = getSharedPreferences("Stars30", MODE_PRIVATE);
		Level31Star = getSharedPreferences("Stars31", MODE_PRIVATE);
		Level32Star = getSharedPreferences("Stars32", MODE_PRIVATE);
		Level33Star = getSharedPreferences("Stars33", MODE_PRIVATE);
		Level34Star = getSharedPreferences("Stars34", MODE_PRIVATE);
		Level35Star = getSharedPreferences("Stars35", MODE_PRIVATE);
		Level36Star = getSharedPreferences("Stars36", MODE_PRIVATE);
		Level37Star = getSharedPreferences("Stars37", MODE_PRIVATE);
		Level38Star = getSharedPreferences("Stars38", MODE_PRIVATE);
		Level39Star = getSharedPreferences("Stars39", MODE_PRIVATE);
		Level40Star = getSharedPreferences("Stars40", MODE_PRIVATE);
		Level41Star = getSharedPreferences("Stars41", MODE_PRIVATE);
		Level42Star = getSharedPreferences("Stars42", MODE_PRIVATE);
		Level43Star = getSharedPreferences("Stars43", MODE_PRIVATE);
		Level44Star = getSharedPreferences("Stars44", MODE_PRIVATE);
		Level45Star = getSharedPreferences("Stars45", MODE_PRIVATE);
		Level46Star = getSharedPreferences("Stars46", MODE_PRIVATE);
		Level47Star = getSharedPreferences("Stars47", MODE_PRIVATE);
		Level48Star = getSharedPreferences("Stars48", MODE_PRIVATE);
		Level49Star = getSharedPreferences("Stars49", MODE_PRIVATE);
		Level50Star = getSharedPreferences("Stars50", MODE_PRIVATE);
		Level51Star = getSharedPreferences("Stars51", MODE_PRIVATE);
		Level52Star = getSharedPreferences("Stars52", MODE_PRIVATE);
		Level53Star = getSharedPreferences("Stars53", MODE_PRIVATE);
		Level54Star = getSharedPreferences("Stars54", MODE_PRIVATE);
		Level55Star = getSharedPreferences("Stars55", MODE_PRIVATE);
		Level56Star = getSharedPreferences("Stars56", MODE_PRIVATE);
		Level57Star = getSharedPreferences("Stars57", MODE_PRIVATE);
		Level58Star = getSharedPreferences("Stars58", MODE_PRIVATE);
		Level59Star = getSharedPreferences("Stars59", MODE_PRIVATE);
		Level60Star = getSharedPreferences("Stars60", MODE_PRIVATE);

		// Allow files are likewise only read here, each for its "AllowN" boolean.
		Level1Allow = getSharedPreferences("Allow1", MODE_PRIVATE);
		Level2Allow = getSharedPreferences("Allow2", MODE_PRIVATE);
		Level3Allow = getSharedPreferences("Allow3", MODE_PRIVATE);
		Level4Allow = getSharedPreferences("Allow4", MODE_PRIVATE);
		Level5Allow = getSharedPreferences("Allow5", MODE_PRIVATE);
		Level6Allow = getSharedPreferences("Allow6", MODE_PRIVATE);
		Level7Allow = getSharedPreferences("Allow7", MODE_PRIVATE);
		Level8Allow = getSharedPreferences("Allow8", MODE_PRIVATE);
		Level9Allow = getSharedPreferences("Allow9", MODE_PRIVATE);
		Level10Allow = getSharedPreferences("Allow10", MODE_PRIVATE);
		Level11Allow = getSharedPreferences("Allow11", MODE_PRIVATE);
		Level12Allow = getSharedPreferences("Allow12", MODE_PRIVATE);
		Level13Allow = getSharedPreferences("Allow13", MODE_PRIVATE);
		Level14Allow = getSharedPreferences("Allow14", MODE_PRIVATE);
		Level15Allow = getSharedPreferences("Allow15", MODE_PRIVATE);
		Level16Allow = getSharedPreferences("Allow16", MODE_PRIVATE);
		Level17Allow = getSharedPreferences("Allow17", MODE_PRIVATE);
		Level18Allow = getSharedPreferences("Allow18", MODE_PRIVATE);
		Level19Allow = getSharedPreferences("Allow19", MODE_PRIVATE);
		Level20Allow = getSharedPreferences("Allow20", MODE_PRIVATE);
		Level21Allow = getSharedPreferences("Allow21", MODE_PRIVATE);
		Level22Allow = getSharedPreferences("Allow22", MODE_PRIVATE);
		Level23Allow = getSharedPreferences("Allow23", MODE_PRIVATE);
		Level24Allow = getSharedPreferences("Allow24", MODE_PRIVATE);
		Level25Allow = getSharedPreferences("Allow25", MODE_PRIVATE);
		Level26Allow = getSharedPreferences("Allow26", MODE_PRIVATE);
		Level27Allow = getSharedPreferences("Allow27", MODE_PRIVATE);
		Level28Allow = getSharedPreferences("Allow28", MODE_PRIVATE);
		Level29Allow = getSharedPreferences("Allow29", MODE_PRIVATE);
		Level30Allow = getSharedPreferences("Allow30", MODE_PRIVATE);
		Level31Allow = getSharedPreferences("Allow31", MODE_PRIVATE);
		Level32Allow = getSharedPreferences("Allow32", MODE_PRIVATE);
		Level33Allow = getSharedPreferences("Allow33", MODE_PRIVATE);
		Level34Allow = getSharedPreferences("Allow34", MODE_PRIVATE);
		Level35Allow = getSharedPreferences("Allow35", MODE_PRIVATE);
		Level36Allow = getSharedPreferences("Allow36", MODE_PRIVATE);
		Level37Allow = getSharedPreferences("Allow37", MODE_PRIVATE);
		Level38Allow = getSharedPreferences("Allow38", MODE_PRIVATE);
		Level39Allow = getSharedPreferences("Allow39", MODE_PRIVATE);
		Level40Allow = getSharedPreferences("Allow40", MODE_PRIVATE);
		Level41Allow = getSharedPreferences("Allow41", MODE_PRIVATE);
		Level42Allow = getSharedPreferences("Allow42", MODE_PRIVATE);
		Level43Allow = getSharedPreferences("Allow43", MODE_PRIVATE);
		Level44Allow = getSharedPreferences("Allow44", MODE_PRIVATE);
		Level45Allow = getSharedPreferences("Allow45", MODE_PRIVATE);
		Level46Allow = getSharedPreferences("Allow46", MODE_PRIVATE);
		Level47Allow = getSharedPreferences("Allow47", MODE_PRIVATE);
		Level48Allow = getSharedPreferences("Allow48", MODE_PRIVATE);
		Level49Allow = getSharedPreferences("Allow49", MODE_PRIVATE);
		Level50Allow = getSharedPreferences("Allow50", MODE_PRIVATE);
		Level51Allow = getSharedPreferences("Allow51", MODE_PRIVATE);
		Level52Allow = getSharedPreferences("Allow52", MODE_PRIVATE);
		Level53Allow = getSharedPreferences("Allow53", MODE_PRIVATE);
		Level54Allow = getSharedPreferences("Allow54", MODE_PRIVATE);
		Level55Allow = getSharedPreferences("Allow55", MODE_PRIVATE);
		Level56Allow = getSharedPreferences("Allow56", MODE_PRIVATE);
		Level57Allow = getSharedPreferences("Allow57", MODE_PRIVATE);
		Level58Allow = getSharedPreferences("Allow58", MODE_PRIVATE);
		Level59Allow = getSharedPreferences("Allow59", MODE_PRIVATE);
		Level60Allow = getSharedPreferences("Allow60", MODE_PRIVATE);

		// Locked files get editors because the episode handlers write the frame-3 latch from this
		// class.
		Level1Locked = getSharedPreferences("Locked1", MODE_PRIVATE);
		Level1LockedEditor = Level1Locked.edit();

		Level2Locked = getSharedPreferences("Locked2", MODE_PRIVATE);
		Level2LockedEditor = Level2Locked.edit();

		Level3Locked = getSharedPreferences("Locked3", MODE_PRIVATE);
		Level3LockedEditor = Level3Locked.edit();

		Level4Locked = getSharedPreferences("Locked4", MODE_PRIVATE);
		Level4LockedEditor = Level4Locked.edit();

		Level5Locked = getSharedPreferences("Locked5", MODE_PRIVATE);
		Level5LockedEditor = Level5Locked.edit();

		Level6Locked = getSharedPreferences("Locked6", MODE_PRIVATE);
		Level6LockedEditor = Level6Locked.edit();

		Level7Locked = getSharedPreferences("Locked7", MODE_PRIVATE);
		Level7LockedEditor = Level7Locked.edit();

		Level8Locked = getSharedPreferences("Locked8", MODE_PRIVATE);
		Level8LockedEditor = Level8Locked.edit();

		Level9Locked = getSharedPreferences("Locked9", MODE_PRIVATE);
		Level9LockedEditor = Level9Locked.edit();

		Level10Locked = getSharedPreferences("Locked10", MODE_PRIVATE);
		Level10LockedEditor = Level10Locked.edit();

		Level11Locked = getSharedPreferences("Locked11", MODE_PRIVATE);
		Level11LockedEditor = Level11Locked.edit();

		Level12Locked = getSharedPreferences("Locked12", MODE_PRIVATE);
		Level12LockedEditor = Level12Locked.edit();

		Level13Locked = getSharedPreferences("Locked13", MODE_PRIVATE);
		Level13LockedEditor = Level13Locked.edit();

		Level14Locked = getSharedPreferences("Locked14", MODE_PRIVATE);
		Level14LockedEditor = Level14Locked.edit();

		Level15Locked = getSharedPreferences("Locked15", MODE_PRIVATE);
		Level15LockedEditor = Level15Locked.edit();

		Level16Locked = getSharedPreferences("Locked16", MODE_PRIVATE);
		Level16LockedEditor = Level16Locked.edit();

		Level17Locked = getSharedPreferences("Locked17", MODE_PRIVATE);
		Level17LockedEditor = Level17Locked.edit();

		Level18Locked = getSharedPreferences("Locked18", MODE_PRIVATE);
		Level18LockedEditor = Level18Locked.edit();

		Level19Locked = getSharedPreferences("Locked19", MODE_PRIVATE);
		Level19LockedEditor = Level19Locked.edit();

		Level20Locked = getSharedPreferences("Locked20", MODE_PRIVATE);
		Level20LockedEditor = Level20Locked.edit();

		Level21Locked = getSharedPreferences("Locked21", MODE_PRIVATE);
		Level21LockedEditor = Level21Locked.edit();

		Level22Locked = getSharedPreferences("Locked22", MODE_PRIVATE);
		Level22LockedEditor = Level22Locked.edit();

		Level23Locked = getSharedPreferences("Locked23", MODE_PRIVATE);
		Level23LockedEditor = Level23Locked.edit();

		Level24Locked = getSharedPreferences("Locked24", MODE_PRIVATE);
		Level24LockedEditor = Level24Locked.edit();

		Level25Locked = getSharedPreferences("Locked25", MODE_PRIVATE);
		Level25LockedEditor = Level25Locked.edit();

		Level26Locked = getSharedPreferences("Locked26", MODE_PRIVATE);
		Level26LockedEditor = Level26Locked.edit();

		Level27Locked = getSharedPreferences("Locked27", MODE_PRIVATE);
		Level27LockedEditor = Level27Locked.edit();

		Level28Locked = getSharedPreferences("Locked28", MODE_PRIVATE);
		Level28LockedEditor = Level28Locked.edit();

		Level29Locked = getSharedPreferences("Locked29", MODE_PRIVATE);
		Level29LockedEditor = Level29Locked.edit();

		Level30Locked = getSharedPreferences("Locked30", MODE_PRIVATE);
		Level30LockedEditor = Level30Locked.edit();

		Level31Locked = getSharedPreferences("Locked31", MODE_PRIVATE);
		Level31LockedEditor = Level31Locked.edit();

		Level32Locked = getSharedPreferences("Locked32", MODE_PRIVATE);
		Level32LockedEditor = Level32Locked.edit();

		Level33Locked = getSharedPreferences("Locked33", MODE_PRIVATE);
		Level33LockedEditor = Level33Locked.edit();

		Level34Locked = getSharedPreferences("Locked34", MODE_PRIVATE);
		Level34LockedEditor = Level34Locked.edit();

		Level35Locked = getSharedPreferences("Locked35", MODE_PRIVATE);
		Level35LockedEditor = Level35Locked.edit();

		Level36Locked = getSharedPreferences("Locked36", MODE_PRIVATE);
		Level36LockedEditor = Level36Locked.edit();

		Level37Locked = getSharedPreferences("Locked37", MODE_PRIVATE);
		Level37LockedEditor = Level37Locked.edit();

		Level38Locked = getSharedPreferences("Locked38", MODE_PRIVATE);
		Level38LockedEditor = Level38Locked.edit();

		Level39Locked = getSharedPreferences("Locked39", MODE_PRIVATE);
		Level39LockedEditor = Level39Locked.edit();

		Level40Locked = getSharedPreferences("Locked40", MODE_PRIVATE);
		Level40LockedEditor = Level40Locked.edit();

		Level41Locked = getSharedPreferences("Locked41", MODE_PRIVATE);
		Level41LockedEditor = Level41Locked.edit();

		Level42Locked = getSharedPreferences("Locked42", MODE_PRIVATE);
		Level42LockedEditor = Level42Locked.edit();

		Level43Locked = getSharedPreferences("Locked43", MODE_PRIVATE);
		Level43LockedEditor = Level43Locked.edit();

		Level44Locked = getSharedPreferences("Locked44", MODE_PRIVATE);
		Level44LockedEditor = Level44Locked.edit();

		Level45Locked = getSharedPreferences("Locked45", MODE_PRIVATE);
		Level45LockedEditor = Level45Locked.edit();

		Level46Locked = getSharedPreferences("Locked46", MODE_PRIVATE);
		Level46LockedEditor = Level46Locked.edit();

		Level47Locked = getSharedPreferences("Locked47", MODE_PRIVATE);
		Level47LockedEditor = Level47Locked.edit();

		Level48Locked = getSharedPreferences("Locked48", MODE_PRIVATE);
		Level48LockedEditor = Level48Locked.edit();

		Level49Locked = getSharedPreferences("Locked49", MODE_PRIVATE);
		Level49LockedEditor = Level49Locked.edit();

		Level50Locked = getSharedPreferences("Locked50", MODE_PRIVATE);
		Level50LockedEditor = Level50Locked.edit();

		Level51Locked = getSharedPreferences("Locked51", MODE_PRIVATE);
		Level51LockedEditor = Level51Locked.edit();

		Level52Locked = getSharedPreferences("Locked52", MODE_PRIVATE);
		Level52LockedEditor = Level52Locked.edit();

		Level53Locked = getSharedPreferences("Locked53", MODE_PRIVATE);
		Level53LockedEditor = Level53Locked.edit();

		Level54Locked = getSharedPreferences("Locked54", MODE_PRIVATE);
		Level54LockedEditor = Level54Locked.edit();

		Level55Locked = getSharedPreferences("Locked55", MODE_PRIVATE);
		Level55LockedEditor = Level55Locked.edit();

		Level56Locked = getSharedPreferences("Locked56", MODE_PRIVATE);
		Level56LockedEditor = Level56Locked.edit();

		Level57Locked = getSharedPreferences("Locked57", MODE_PRIVATE);
		Level57LockedEditor = Level57Locked.edit();

		Level58Locked = getSharedPreferences("Locked58", MODE_PRIVATE);
		Level58LockedEditor = Level58Locked.edit();

		Level59Locked = getSharedPreferences("Locked59", MODE_PRIVATE);
		Level59LockedEditor = Level59Locked.edit();

		Level60Locked = getSharedPreferences("Locked60", MODE_PRIVATE);
		Level60LockedEditor = Level60Locked.edit();

		// The "GameOptions" file holds the "GameOn" flag that onLoadScene, StartGame and the back
		// key share.
		Game = getSharedPreferences("GameOptions", MODE_PRIVATE);
		GameEditor = Game.edit();

		// Camera at (0, 0) sized 800 × 480, so its first centre is (400, 240). Horizontal speed is
		// capped at 4000 units per second and vertical at 0, so setCenter calls ease sideways, and
		// all of them pass y 240. Zoom change rate is 1.
		this.camera = new SmoothCamera(0, 0, 800, 480, 4000, 0, 1);
		// Full screen, landscape, scaled to keep the 800:480 ratio. On a 1280 × 720 display the
		// view becomes 1200 × 720, since 720 × 800 / 480 = 1200. Music and sound support must be
		// enabled here for the factories used in onLoadResources.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(800, 480), this.camera).setNeedsSound(true).setNeedsMusic(true).setNeedsSound(true);

		// Touch events are handed out on the update thread, so area-touch handlers run on the same
		// thread as the per-frame handlers and can attach, detach and register areas directly.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void onLoadResources() {		

		// Second load callback. Every image gets its own atlas whose sides are powers of two no
		// smaller than the image, with the region placed at (0, 0). Each atlas is loaded into the
		// texture manager before onLoadScene builds sprites from it.
		mFontTexture = new BitmapTextureAtlas(256, 256);
		mStrokeFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold, anti-aliased 25-pixel font drawn in red, on its own 256 × 256 atlas.
		font = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.RED);
		mStrokeFont = new StrokeFont(mStrokeFontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 25, true, Color.WHITE, 2, Color.BLACK);
		// A font draws only after its atlas is loaded as a texture and the font itself is loaded
		// into the font manager, so all four calls are needed before onLoadScene creates any text.
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getTextureManager().loadTexture(mStrokeFontTexture);
		mEngine.getFontManager().loadFont(this.font);
		mEngine.getFontManager().loadFont(this.mStrokeFont);

		//howmanynukes

		this.bitmap_howmanynukes = new BitmapTextureAtlas(128, 128);
		// Icon shown beside the nuke counters.
		this.tex_howmanynukes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_howmanynukes, this,"numberofnukes.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bitmap_howmanynukes);

		this.bitmap_andengine = new BitmapTextureAtlas(128, 128);		
		this.tex_andengine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_andengine, this,"andengine.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_andengine);

		//rate

		this.bit_rate = new BitmapTextureAtlas(512, 64);		
		// Banner used by the selector's rating sprite.
		this.tex_rate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_rate, this,"rate.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bit_rate);

		//warofgalaxies

		this.bitmap_warofgalaxies = new BitmapTextureAtlas(256, 128);		
		this.tex_warofgalaxies = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_warofgalaxies, this,"warofgalaxies.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_warofgalaxies);

		//God

		this.bitmap_belriro = new BitmapTextureAtlas(256, 256);		
		this.tex_belriro = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_belriro, this,"belriro.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_belriro);

		//facebook

		this.bitmap_facebook = new BitmapTextureAtlas(256, 256);
		this.tex_facebook = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_facebook, this,"facebook.png", 0, 0);		
		this.mEngine.getTextureManager().loadTexture(this.bitmap_facebook);

		//twitter

		this.bitmap_twitter = new BitmapTextureAtlas(128, 128);
		this.tex_twitter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_twitter, this,"twitter.png", 0, 0);		
		this.mEngine.getTextureManager().loadTexture(this.bitmap_twitter);

		//panel

		this.bitmap_panel = new BitmapTextureAtlas(1024, 512);		
		this.tex_panel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_panel, this,"panel.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_panel);

		this.bit_wheel = new BitmapTextureAtlas(32, 16);		
		// 32 × 16 atlas for the wheel image, which the main menu draws four times.
		this.tex_wheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_wheel, this,"wheel.png", 0, 0);		
		this.mEngine.getTextureManager().loadTexture(this.bit_wheel);

		bit_BronzeStar= new BitmapTextureAtlas(1024,512);	
		// The bronze, silver and gold overlays each take a 1024 × 512 atlas. Episode 5's handler
		// attaches the bronze or the silver one at the origin.
		this.tex_BronzeStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_BronzeStar, this, "bronze.png", 0,0);
		this.mEngine.getTextureManager().loadTexture(this.bit_BronzeStar);

		bit_SilverStar=new BitmapTextureAtlas(1024,512);
		this.tex_SilverStar=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_SilverStar, this,"silver.png",0,0);
		this.mEngine.getTextureManager().loadTexture(bit_SilverStar);

		bit_gunshot= new BitmapTextureAtlas(256,256);	
		// Twenty-five flash frames in a 5 × 5 grid.
		this.tile_gunshot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_gunshot, this, "gun_shot.png", 0,0,5,5);
		this.mEngine.getTextureManager().loadTexture(this.bit_gunshot);		

		bit_GoldStar=new BitmapTextureAtlas(1024,512);
		this.tex_GoldStar=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_GoldStar, this, "gold.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_GoldStar);

		this.bit_aim=new BitmapTextureAtlas(32,32);
		this.tex_aim=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aim, this,"aim.png",0,0);
		this.mEngine.getTextureManager().loadTexture(bit_aim);   			

		this.bitmap_loadingscreen = new BitmapTextureAtlas(1024, 512);		
		// Full-screen image for the loading scene.
		this.tex_loadingscreen = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_loadingscreen, this,"Tanksloading.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_loadingscreen);		

		this.bitmap_loading = new BitmapTextureAtlas(2048, 64);		
		// Four loading frames in one 2048 × 64 row.
		this.tile_loading = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_loading, this,"loadingtiled.png", 0, 0,4,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_loading);

		this.bit_usa_tank = new BitmapTextureAtlas(256, 256);	
		this.tile_usa_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_usa_tank, this, "tank1.png", 0,0,2,5);
		this.mEngine.getTextureManager().loadTexture(this.bit_usa_tank);	

		this.bitmap_splash = new BitmapTextureAtlas(1024, 512);		
		// Main menu backdrop. The episode and help screens use deep copies of it, and the selector
		// uses it as a background layer.
		this.tex_splash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_splash, this,"mainmenu.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_splash);		

		this.bitmap_helptext = new BitmapTextureAtlas(1024, 512);	
		this.tex_helptext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_helptext, this, "helptext.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bitmap_helptext);

		this.bitmap_gamename = new BitmapTextureAtlas(1024, 128);		
		this.tex_gamename = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_gamename, this,"gamename.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_gamename);

		this.bitmap_play = new BitmapTextureAtlas(1024, 128);		
		// The play, help and exit strips have two frames: 0 idle and 1 pressed.
		this.tile_play = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_play, this,"play.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_play);

		this.bitmap_help = new BitmapTextureAtlas(1024, 128);		
		this.tile_help = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_help, this,"help.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_help);

		this.bitmap_exit = new BitmapTextureAtlas(1024, 128);		
		this.tile_exit= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_exit, this,"exit.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_exit);	

		this.bit_message1 = new BitmapTextureAtlas(512, 128);		
		this.tex_message1= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_message1, this,"message1.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bit_message1);	

		this.bitmap_sound = new BitmapTextureAtlas(256, 256);		
		this.tile_sound= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_sound, this,"sound.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_sound);	

		this.bitmap_back = new BitmapTextureAtlas(256, 64);		
		this.tile_back= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_back, this,"back.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_back);	

		this.bitmap_episode1 = new BitmapTextureAtlas(1024, 256);		
		// Episode 1 gets two frames; episodes 2 to 5 below get four, on wider atlases.
		this.tile_episode1= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_episode1, this,"episode1.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_episode1);

		this.bitmap_episode2 = new BitmapTextureAtlas(2048, 256);		
		this.tile_episode2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_episode2, this,"episode2.png", 0, 0,4,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_episode2);	

		this.bitmap_episode3 = new BitmapTextureAtlas(2048, 256);		
		this.tile_episode3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_episode3, this,"episode3.png", 0, 0,4,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_episode3);	

		this.bitmap_episode4 = new BitmapTextureAtlas(2048, 256);		
		this.tile_episode4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_episode4, this,"episode4.png", 0, 0,4,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_episode4);	

		this.bitmap_episode5 = new BitmapTextureAtlas(2048, 256);		
		this.tile_episode5 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_episode5, this,"episode5.png", 0, 0,4,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_episode5);	

		this.bitmap_episode_more = new BitmapTextureAtlas(512, 512);		
		this.tex_episode_more= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_episode_more, this,"more_coming.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_episode_more);	

		this.bitmap_level1 = new BitmapTextureAtlas(1024, 128);		
		// Level strips have five frames each, on 1024 × 128 atlases.
		this.tile_level1= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level1, this,"level1.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level1);	

		this.bitmap_level2 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level2= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level2, this,"level2.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level2);	

		this.bitmap_level3 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level3= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level3, this,"level3.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level3);	

		this.bitmap_level4 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level4= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level4, this,"level4.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level4);

		this.bitmap_level5 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level5= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level5, this,"level5.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level5);

		this.bitmap_level6 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level6= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level6, this,"level6.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level6);	

		this.bitmap_level7 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level7= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level7, this,"level7.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level7);	

		this.bitmap_level8 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level8= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level8, this,"level8.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level8);	

		this.bitmap_level9 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level9= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level9, this,"level9.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level9);

		this.bitmap_level10 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level10 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level10, this,"level10.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level10);

		this.bitmap_level11 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level11= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level11, this,"level11.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level11);	

		this.bitmap_level12 = new BitmapTextureAtlas(1024, 128);		
		this.tile_level12 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_level12, this,"level12.png", 0, 0,5,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_level12);	

		// Read here so that onLoadScene starts the music only when the stored choice is on; a
		// missing key counts as on.
		SoundOnOff = Audio.getBoolean("Audio", true);		

		try {
			// The music and the shot sound load in separate try blocks, so a failed track does not
			// stop the sound from loading. Each failure is only logged, which leaves its field
			// unset.
			this.war_music = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "war_sound.mp3");		
			this.war_music.setLooping(true);	

		} catch (IOException e) {				
			Debug.e(e);
		}

		try {
			this.sound_tank_shoot = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_shoot.mp3");

		} catch (IOException e) {				
			Debug.e(e);
		} 

		// A missing key reads false, so the first launch shows the loading screen.
		AlreadyStarted=Game.getBoolean("GameOn", false);		

	}

	/**
	 * Third load callback: builds every scene and returns the first one to show. Scenes from
	 * newScene have per-frame handlers that register touch areas again and again. Menu, loading
	 * and help use a plain Scene because each of their areas is registered once.
	 */
	@Override
	public Scene onLoadScene() {
		// Music starts before any scene is shown. After this, the toggle and the pause and resume
		// callbacks only pause and resume it.
		if (SoundOnOff){
		war_music.play();}
    	loadingScene = new Scene();
		Sprite loadingbackground = new Sprite(0, 0,tex_loadingscreen);
		loadingScene.attachChild(loadingbackground);
		// Four frames at 200 ms each, one loop every 800 ms.
		AnimatedSprite loading = new AnimatedSprite(20,20,tile_loading);
		loading.animate(200);
		loadingScene.attachChild(loading);
		// Posted only on the loading path: the menu replaces the loading screen 7000 ms after the
		// scenes are built.
		if(AlreadyStarted == false){
		mHandler.postDelayed(toMainMenu, 7000);//Delay from loading screen to main menu unless already started
		}

		menuScene = new Scene();
		// Touch-area binding keeps a touch that began on an area going to that area through its
		// moves and its release, even after the finger leaves it. The demo tank's aim drag depends
		// on this to receive its release.
		menuScene.setTouchAreaBindingEnabled(true);
		// Touches that no area consumes go to onSceneTouchEvent, which acts only on the selector,
		// so on this scene they are swallowed.
		menuScene.setOnSceneTouchListener(this);
		Sprite splash = new Sprite(0, 0, tex_splash);
		menuScene.attachChild(splash);
		Sprite gamename = new Sprite(0, 16, tex_gamename.deepCopy());
		menuScene.attachChild(gamename); 

		// Opens the selector on release, 300 ms later; the press only shows frame 1.
		play=new AnimatedSprite(250, 120,tile_play)//Makes play button
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    switch(pSceneTouchEvent.getAction()) {
                            case TouchEvent.ACTION_DOWN:	
                                    this.setCurrentTileIndex(1);
                                    break;
                            case TouchEvent.ACTION_UP:
                                    this.setCurrentTileIndex(0);
                                    mHandler.postDelayed(toEpisodeSelector, 300);
                                    break; 		
		}
		return true; 
	  } 
	};		
	menuScene.attachChild(play); 
	menuScene.registerTouchArea(play);
	
	// Unlike play, this button posts the switch on press; the release only resets the frame.
	help = new AnimatedSprite(250, 240, tile_help)//Makes help button
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	this.setCurrentTileIndex(1);
                        	mHandler.postDelayed(toHelp, 300);                   			
                                break;
                        case TouchEvent.ACTION_UP:
                                this.setCurrentTileIndex(0);                                    
                                break; 		
	}
	return true; 
  } 

	};		
	menuScene.attachChild(help); 
	menuScene.registerTouchArea(help);
	
	// Ends the activity on release. The stored "GameOn" flag is left as it is here, whereas the
	// back key on the menu stores false first.
	exit = new AnimatedSprite(250, 360, tile_exit)//Makes exit button
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	this.setCurrentTileIndex(1);
                        	break;
                        case TouchEvent.ACTION_UP:
                                this.setCurrentTileIndex(0);
                                finish();                                
                                break; 		
	}
	return true; 
  } 
	};		
	menuScene.attachChild(exit); 
	menuScene.registerTouchArea(exit);

	//Sound button is initialized below
	sound = new AnimatedSprite(20, 355, tile_sound)//Makes sound button
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        		// Acts on press only. Turning off shows frame 1 and pauses the
                        		// music. Turning on shows frame 0 and resumes if the track still
                        		// reports playing; otherwise it calls play, which restarts the
                        		// media player from where it was paused. Only StartGame stores the
                        		// new choice.
                        		if(SoundOnOff){
                        			sound.setCurrentTileIndex(1);
    		                		SoundOnOff = false;		                			                		                		
    	                			war_music.pause();
                        		}
                        		else
                        		{
                        			sound.setCurrentTileIndex(0);    		                		
    		                		SoundOnOff = true;
    			                	if(war_music.isPlaying() == true){
    			                		war_music.resume();	
    			                	}
    			                	else
    			                	{
    			                		war_music.play();
    			                	}
    			                }
		                		
                                break; 		
	}
	return true; 
  } 
	};	
	
	// The first frame follows the stored choice. It matches SoundOnOff at this point because
	// onLoadResources loaded that field from the same key.
	if(Audio.getBoolean("Audio",true)==false){
		sound.setCurrentTileIndex(1);}
	else {sound.setCurrentTileIndex(0);}
	menuScene.attachChild(sound); 
	menuScene.registerTouchArea(sound);

	//Make facebook button
	Sprite facebook = new Sprite(700,180,tex_facebook)
		{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	// Opens the link on press in any app that handles ACTION_VIEW. With no
                        	// such app the exception is logged and the touch is still consumed.
                        	Intent i = new Intent(Intent.ACTION_VIEW);
                        	i.setData(Uri.parse(facebook_url));
                        	try {
                        		startActivity(i);
                        	} catch (ActivityNotFoundException e) {
                        		Debug.e(e);
                        	}
                                break;                               
	}
	return true; 
  }

	};		
	menuScene.attachChild(facebook);
	menuScene.registerTouchArea(facebook);
	
	//Make twitter button
	Sprite twitter = new Sprite(700,260,tex_twitter)
		{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	Intent i = new Intent(Intent.ACTION_VIEW);
                        	i.setData(Uri.parse(twitter_url));
                        	try {
                        		startActivity(i);
                        	} catch (ActivityNotFoundException e) {
                        		Debug.e(e);
                        	}
                                break;
	}
	return true; 
  }

	};		
	menuScene.attachChild(twitter); 
	menuScene.registerTouchArea(twitter); 

	// Hint text in the outlined font, drawn at 90% size.
	Text information = new Text(10,110,mStrokeFont,"Touch the tank\nand Drag to shoot !");
	information.setScale(0.9f);
	menuScene.attachChild(information);

	// The demo tank's sprite handles the whole aim gesture: the press builds the aim line and the
	// crosshair, moves redraw them, and the release decides the shot and queues their removal.
	// Touch binding on menuScene keeps moves and the release coming here after the finger leaves
	// the tank.
	tank1 = new Tank("Player1", new AnimatedSprite(70,170,tile_usa_tank.deepCopy())
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    if(pSceneTouchEvent.isActionDown()) {
                    		// Anchor for the release test, 30 right of and 30 above the press. A
                    		// release exactly on the press point gives vx 3 and vy -3, so even a
                    		// plain tap fires.
                    		px = pSceneTouchEvent.getX()+30;
                    		py = pSceneTouchEvent.getY()-30;
                    		isAimSpanning = true;                   			                    			              
                    			// isAimSpanning was set just above, so this block runs on every
                    			// press.
                    			if(isAimSpanning)//Loads aim line
                    			{
                    				// Line from the press point to the tank's right edge, a sixth
                    				// of the tank's height below its top.
                    				AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
                					AimLine.setColor(1, 0, 0);
                					menuScene.attachChild(AimLine);
                					aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
                					menuScene.attachChild(aim);
                				}                    			                    			                    	
                     } 
                    else if (pSceneTouchEvent.isActionMove()) {
                    		
                    		if(isAimSpanning)//Redraws player aim when it moves which in turn redraws shooting angle
                    		{
                    			// Keeps the tank end in place and moves the other end to the
                    			// finger; the crosshair is put back on the same spot it had at
                    			// press.
                    			AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
                				aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
        	        		}                    		                    		
                    }
                    else if (pSceneTouchEvent.isActionUp()) {//Shoots Bullet by subtracting tap point from tank position
                    {
                    // Worked case: a press at (100, 200) gives px 130 and py 170. A release at
                    // (60, 260) gives vx 7 and vy -9, so it fires. A release at (160, 200) gives
                    // vx -3, so there is no shot.
                    vx = (px-pSceneTouchEvent.getX())/10;
            		vy = (py-pSceneTouchEvent.getY())/10;
            		System.out.println("VX ="+vx);//Tells you value of x drag
            		System.out.println("VY ="+vy);//Tells you value of y drag
            		//Handles Shooting                		
            		if((vx>0)&&(vy<0))//Tank shooting to the right
            		{
            		// Sound first, then a flash near the tank's upper right.
            		SoundShoot();            		            		
            		GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);}
                    }                                                	           
                	            		
                    // Removal is queued to the next update instead of being done inside the touch
                    // callback, so the scene graph changes only after this handler returns.
                    if(AimLine != null)//Removes aim when released                	
                		mEngine.runOnUpdateThread(new Runnable() {                   	   
            		    @Override   
            		    public void run() {                   
            		    	AimLine.detachSelf();                       
            		    }                  
            		});
                    if(aim != null)//Removes aim when released                	
                		mEngine.runOnUpdateThread(new Runnable() {                   	   
            		    @Override   
            		    public void run() {                   
            		    	aim.detachSelf();                       
            		    }                  
            		});
                    power = 0;                    	                	               	
            }	                        	
            // Always consumed, so the tank's touches never reach the scene listener.
            return true;
		}
		
	}, false,false,true,false);
	// Frame 0 of the ten tank frames.
	tank1.TankBody.setCurrentTileIndex(0);
	menuScene.attachChild(tank1.TankBody);
	menuScene.registerTouchArea(tank1.TankBody);

	// Four wheels, 20 apart from x 80 to 140, at y 200 under the tank.
	Sprite wheel1 = new Sprite(80, 200, tex_wheel);//Draws all 4 wheels
	menuScene.attachChild(wheel1);
	Sprite wheel2 = new Sprite(100, 200, tex_wheel);
	menuScene.attachChild(wheel2); 
	Sprite wheel3 = new Sprite(120, 200, tex_wheel);
	menuScene.attachChild(wheel3); 
	Sprite wheel4 = new Sprite(140, 200, tex_wheel);
	menuScene.attachChild(wheel4); 
	
		// Built with newScene because its handler registers episodes 4 and 5 on every frame once
		// they are unlocked.
		episodeSelectorScene = newScene();		
		episodeSelectorScene.setTouchAreaBindingEnabled(true);
		episodeSelectorScene.setOnSceneTouchListener(this);		
		// A background rather than a child, so it stays in place while the camera scrolls. The
		// entity's parallax factor of 0.0 keeps the auto scroll of 5 per second from moving it,
		// and the sprite's y puts its bottom edge at 480.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5); 
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480-tex_splash.getHeight(), tex_splash))); 
		episodeSelectorScene.setBackground(autoParallaxBackground);
		// Opens the store link on release.
		Sprite rater = new Sprite(650,15,tex_rate)
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                    	Intent i = new Intent(Intent.ACTION_VIEW);
                    	i.setData(Uri.parse(gamelink));
                    	try {
                    		startActivity(i);
                    	} catch (ActivityNotFoundException e) {
                    		Debug.e(e);
                    	}
                            break;
	                }
	            return true;
		}
		};
		episodeSelectorScene.attachChild(rater);
		episodeSelectorScene.registerTouchArea(rater);	
		// Back to the main menu on release, 300 ms later, through toMainMenu, which also recentres
		// the camera.
		back = new AnimatedSprite(20, 410, tile_back)//Makes back button
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    switch(pSceneTouchEvent.getAction()) {
                            case TouchEvent.ACTION_DOWN:
                            	this.setCurrentTileIndex(1);
                            	break;
                            case TouchEvent.ACTION_UP:
                                    this.setCurrentTileIndex(0); 
                                    mHandler.postDelayed(toMainMenu, 300);                                   
                                    break; 		
	}
	return true; 
  } 
	};		
	episodeSelectorScene.attachChild(back); 
	episodeSelectorScene.registerTouchArea(back);	
		
	// Episode buttons sit 325 apart, at x 275, 600, 925, 1250 and 1575, so most of them lie past
	// the 800-wide first view and are reached with the drag scroll.
	episode1 = new AnimatedSprite(275, 140, tile_episode1)//Makes episode 1 button
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	this.setCurrentTileIndex(1);
	                        	// Switches on press, 300 ms later; the release resets the frame.
	                        	mHandler.postDelayed(toEpisode1, 300);
	                            break;
	                        case TouchEvent.ACTION_UP:
	                                this.setCurrentTileIndex(0); 
	                                break; 		
		}
		return true; 
	  } 
	};		
	
	episodeSelectorScene.attachChild(episode1); 
	episodeSelectorScene.registerTouchArea(episode1);
	
	episode2 = new AnimatedSprite(600, 140, tile_episode2)//Makes episode 2  button
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	this.setCurrentTileIndex(1);
	                        	mHandler.postDelayed(toEpisode2, 300);
	                            break;
	                        case TouchEvent.ACTION_UP:
	                                this.setCurrentTileIndex(0); 
	                                break; 		
		}
		return true; 
	  } 
	};		
	
	episodeSelectorScene.attachChild(episode2); 
	episodeSelectorScene.registerTouchArea(episode2);
	
	// Episodes 2 and 3 get their touch areas at build time, with no lock check.
	episode3 = new AnimatedSprite(925, 140, tile_episode3)//Makes episode 3 button
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	this.setCurrentTileIndex(1);
	                        	mHandler.postDelayed(toEpisode3, 300);
	                            break;
	                        case TouchEvent.ACTION_UP:
	                                this.setCurrentTileIndex(0); 
	                                break; 		
		}
		return true; 
	  } 
	};		

	episodeSelectorScene.attachChild(episode3); 
	episodeSelectorScene.registerTouchArea(episode3);
	

	// Attached without a touch area: the selector handler adds one once "Episode4Locked" reads
	// false. Episode 5 below works the same way.
	episode4 = new AnimatedSprite(1250, 140, tile_episode4)	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	this.setCurrentTileIndex(1);
                        	mHandler.postDelayed(toEpisode4, 300);
                            break;
                        case TouchEvent.ACTION_UP:
                                this.setCurrentTileIndex(0); 
                                break; 		
	}
	return true; 
  } 
};		
	episodeSelectorScene.attachChild(episode4); 
	
	episode5 = new AnimatedSprite(1575, 140, tile_episode5)	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	this.setCurrentTileIndex(1);
                        	mHandler.postDelayed(toEpisode5, 300);
                            break;
                        case TouchEvent.ACTION_UP:
                                this.setCurrentTileIndex(0); 
                                break; 		
	}
	return true; 
  } 
};		
	episodeSelectorScene.attachChild(episode5); 
	
	episodeMore = new Sprite(1900, 140, tex_episode_more);
	episodeSelectorScene.attachChild(episodeMore); 
	
	// Banner across the top of the selector.
	Sprite message1 = new Sprite(110, 14, tex_message1);
	episodeSelectorScene.attachChild(message1); 
	
	// A locked episode shows frame 2. An unlocked one shows frame 0 and registers its area, which
	// newScene's override ignores after the first time. Since frame 0 is set on every frame, an
	// unlocked button's pressed frame 1 is overwritten on the next frame.
	episodeSelectorScene.registerUpdateHandler(new IUpdateHandler() {//Updates episode locks on every frame
@Override
public void reset() {
	}

@Override
public void onUpdate(float arg0) {
	
	if(LockEpisode4.getBoolean("Episode4Locked", true)==true){
		episode4.setCurrentTileIndex(2);//Locked
		}
		else 
		{
			episode4.setCurrentTileIndex(0);//Unlocked
		    episodeSelectorScene.registerTouchArea(episode4);
		}
	
	if(LockEpisode5.getBoolean("Episode5Locked", true)==true){
			episode5.setCurrentTileIndex(2);//Locked
			}
			else 
			{
				episode5.setCurrentTileIndex(0);//Unlocked
			    episodeSelectorScene.registerTouchArea(episode5);
			}	
}	

	});

		// Layout repeated on all five episode screens: backdrop, nuke icon and counter at lower
		// right, hidden loading sprite at the top, back button at lower left, twelve level
		// buttons, then one per-frame handler.
		episode1Scene = newScene();		
		Sprite splashEpisode1 = new Sprite(0, 0, tex_splash);
		episode1Scene.attachChild(splashEpisode1); 
		Sprite nuke_image1 = new Sprite(670, 410, tex_howmanynukes.deepCopy());
		episode1Scene.attachChild(nuke_image1);
		// Initial text from the stored count; the handler rewrites it every frame.
		numberofnukes1 = new ChangeableText(750,430,font,"x"+NukesLeft.getInt("NukesLeft", 3));
		numberofnukes1.setColor(1, 1, 1);
		episode1Scene.attachChild(numberofnukes1);
		// Fixed on frame 3 and hidden until StartGame shows it.
		loading1 = new AnimatedSprite(300, -10, tile_loading.deepCopy());
		episode1Scene.attachChild(loading1);
		loading1.setCurrentTileIndex(3);
		loading1.setVisible(false);	
	// Back to the selector, posted on press.
	back2 = new AnimatedSprite(20, 410, tile_back.deepCopy()){
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	this.setCurrentTileIndex(1);
                        	mHandler.postDelayed(toEpisodeSelector, 300);
                            break;
                        case TouchEvent.ACTION_UP:
                                this.setCurrentTileIndex(0); 
                                break; 		
	}
	return true; 
  } 
	};		
	episode1Scene.attachChild(back2); 
	episode1Scene.registerTouchArea(back2);
	
	// Level 1 gets its touch area at build and has no Allow check. Each other button of this
	// screen waits for its AllowN flag or its latch.
	level1 = new AnimatedSprite(70, 40, tile_level1.deepCopy())//Level 1
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	// Stores the level number in the pending editor. StartGame commits it
                        	// and then reads it back to pick the activity.
                        	LevelSelectedEditor.putInt("LevelSelected",1);
                        	StartGame();
                                break;                  	                                  
}
return true; 
  } 
	};		
	episode1Scene.attachChild(level1); 
	episode1Scene.registerTouchArea(level1);
	level2 = new AnimatedSprite(240, 40, tile_level2.deepCopy())//Level 2
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",2);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		// Frame 4 and no touch area until the handler sees Allow2 true or the Locked2 latch.
		level2.setCurrentTileIndex(4);//Show as locked from start
		episode1Scene.attachChild(level2); 
		level3 = new AnimatedSprite(420, 40, tile_level3.deepCopy())//Level 3
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",3);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};		
		level3.setCurrentTileIndex(4);
		episode1Scene.attachChild(level3);
		level4 = new AnimatedSprite(600, 40, tile_level4.deepCopy())//Level 4
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",4);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level4.setCurrentTileIndex(4);
		episode1Scene.attachChild(level4);
		level5 = new AnimatedSprite(70, 170, tile_level5.deepCopy())//Level 5
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",5);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};
		level5.setCurrentTileIndex(4);
		episode1Scene.attachChild(level5);		
		level6 = new AnimatedSprite(240, 170, tile_level6.deepCopy())//Level 6
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",6);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level6.setCurrentTileIndex(4);
		episode1Scene.attachChild(level6);
		
		level7 = new AnimatedSprite(420, 170, tile_level7.deepCopy())//Level 7
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",7);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level7.setCurrentTileIndex(4);
		episode1Scene.attachChild(level7);
		
		level8 = new AnimatedSprite(600, 170, tile_level8.deepCopy())//Level 8
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",8);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level8.setCurrentTileIndex(4);
		episode1Scene.attachChild(level8);
		
		level9 = new AnimatedSprite(70, 300, tile_level9.deepCopy())//Level 9
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",9);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level9.setCurrentTileIndex(4);
		episode1Scene.attachChild(level9);
		
		level10 = new AnimatedSprite(240, 300, tile_level10.deepCopy())//Level 10
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",10);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};
		level10.setCurrentTileIndex(4);
		episode1Scene.attachChild(level10);
		
		level11 = new AnimatedSprite(420, 300, tile_level11.deepCopy())//Level 11
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",11);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};		
		level11.setCurrentTileIndex(4);
		episode1Scene.attachChild(level11);
		
		level12 = new AnimatedSprite(600, 300, tile_level12.deepCopy())//Level 12
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",12);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level12.setCurrentTileIndex(4);
		episode1Scene.attachChild(level12);
		
		
		// Runs on every frame while episode 1 is the current scene. For each level that is not
		// latched but is allowed, it registers the button and shows the star count as its frame,
		// unless the button already shows 3. A latched level gets frame 3 forced and is
		// registered. A final pass writes the latch for every button on frame 3.
		episode1Scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
				}
		
			@Override
			public void onUpdate(float arg0) {//Updates locks and stars of all levels on every frame
				// Rebuilt on every frame, so a count stored by a level activity shows on return.
				numberofnukes1.setText("x"+NukesLeft.getInt("NukesLeft", 3));
				// Hides the sprite that StartGame showed once the flag reads false.
				if (ShowLoading.getBoolean("Loading", false)==false){
					loading1.setVisible(false);
					}
				if(Level1Locked.getBoolean("Locked1", false)==false){//Unlocked Level 1
				// Example: Stars1 stored as 3 sets frame 3. The latch pass below then stores
				// Locked1 true, and from the next frame the else branch holds frame 3 whatever
				// Stars1 says later. Any other count is copied on every frame.
				if(level1.getCurrentTileIndex() != 3)//Updates star for level 1
					level1.setCurrentTileIndex(Level1Star.getInt("Stars1", 0));
				}
				else
				{
					level1.setCurrentTileIndex(3);
					}				
					
				if(Level2Locked.getBoolean("Locked2", false)==false){
				
					// Not allowed: no touch area, and the button keeps the frame 4 it got at
					// build.
					if(Level2Allow.getBoolean("Allow2", false)==true)//Unlocked Level 2
					{
						// Called on every frame. newScene's override drops repeats, where a plain
						// Scene would add another copy of the area each frame.
						episode1Scene.registerTouchArea(level2);
					if(level2.getCurrentTileIndex() != 3)//Updates star for level 2
						level2.setCurrentTileIndex(Level2Star.getInt("Stars2", 0));}						
				}
				else
				{
					// A latched button gets a touch area even while its AllowN flag is false.
					level2.setCurrentTileIndex(3);
					episode1Scene.registerTouchArea(level2);
					}

					if(Level3Locked.getBoolean("Locked3", false)==false){
						
						if(Level3Allow.getBoolean("Allow3", false)==true)//Unlocked Level 3
						{
							episode1Scene.registerTouchArea(level3);
						if(level3.getCurrentTileIndex() != 3)//Updates star for level 3
							level3.setCurrentTileIndex(Level3Star.getInt("Stars3", 0));}						
					}
					else
					{
						level3.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level3);
						}

					if(Level4Locked.getBoolean("Locked4", false)==false){
						
						if(Level4Allow.getBoolean("Allow4", false)==true)//Unlocked Level 4
						{
							episode1Scene.registerTouchArea(level4);
						if(level4.getCurrentTileIndex() != 3)//Updates star for level 4
							level4.setCurrentTileIndex(Level4Star.getInt("Stars4", 0));}						
					}
					else
					{
						level4.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level4);
						}


					if(Level5Locked.getBoolean("Locked5", false)==false){
						
						if(Level5Allow.getBoolean("Allow5", false)==true)//Unlocked Level 5
						{
							episode1Scene.registerTouchArea(level5);
						if(level5.getCurrentTileIndex() != 3)//Updates star for level 5
							level5.setCurrentTileIndex(Level5Star.getInt("Stars5", 0));}						
					}
					else
					{
						level5.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level5);
						}

					if(Level6Locked.getBoolean("Locked6", false)==false){
						
						if(Level6Allow.getBoolean("Allow6", false)==true)//Unlocked Level 6
						{
							episode1Scene.registerTouchArea(level6);
						if(level6.getCurrentTileIndex() != 3)//Updates star for level 6
							level6.setCurrentTileIndex(Level6Star.getInt("Stars6", 0));}						
					}
					else
					{
						level6.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level6);
						}

					if(Level7Locked.getBoolean("Locked7", false)==false){
						
						if(Level7Allow.getBoolean("Allow7", false)==true)//Unlocked Level 7
						{
							episode1Scene.registerTouchArea(level7);
						if(level7.getCurrentTileIndex() != 3)//Updates star for level 7
							level7.setCurrentTileIndex(Level7Star.getInt("Stars7", 0));}						
					}
					else
					{
						level7.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level7);
						}

					if(Level8Locked.getBoolean("Locked8", false)==false){
						
						if(Level8Allow.getBoolean("Allow8", false)==true)//Unlocked Level 8
						{
							episode1Scene.registerTouchArea(level8);
						if(level8.getCurrentTileIndex() != 3)//Updates star for level 8
							level8.setCurrentTileIndex(Level8Star.getInt("Stars8", 0));}						
					}
					else
					{
						level8.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level8);
						}

					if(Level9Locked.getBoolean("Locked9", false)==false){
						
						if(Level9Allow.getBoolean("Allow9", false)==true)//Unlocked Level 9
						{
							episode1Scene.registerTouchArea(level9);
						if(level9.getCurrentTileIndex() != 3)//Updates star for level 9
							level9.setCurrentTileIndex(Level9Star.getInt("Stars9", 0));}						
					}
					else
					{
						level9.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level9);
						}


					if(Level10Locked.getBoolean("Locked10", false)==false){
						
						if(Level10Allow.getBoolean("Allow10", false)==true)//Unlocked Level 10
						{
							episode1Scene.registerTouchArea(level10);
						if(level10.getCurrentTileIndex() != 3)//Updates star for level 10
							level10.setCurrentTileIndex(Level10Star.getInt("Stars10", 0));}						
					}
					else
					{
						level10.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level10);
						}

					if(Level11Locked.getBoolean("Locked11", false)==false){
						
						if(Level11Allow.getBoolean("Allow11", false)==true)//Unlocked Level 11
						{
							episode1Scene.registerTouchArea(level11);
						if(level11.getCurrentTileIndex() != 3)//Updates star for level 11
							level11.setCurrentTileIndex(Level11Star.getInt("Stars11", 0));}						
					}
					else
					{
						level11.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level11);
						}

					if(Level12Locked.getBoolean("Locked12", false)==false){
						
						if(Level12Allow.getBoolean("Allow12", false)==true)//Unlocked Level 12
						{
							episode1Scene.registerTouchArea(level12);
						if(level12.getCurrentTileIndex() != 3)//Updates star for level 12
							level12.setCurrentTileIndex(Level12Star.getInt("Stars12", 0));}						
					}
					else
					{
						level12.setCurrentTileIndex(3);
						episode1Scene.registerTouchArea(level12);
						}

					// Latch pass. commit writes the file synchronously and repeats on every frame
					// for every button on frame 3.
					if(level1.getCurrentTileIndex()==3){//Locked level 1
						Level1LockedEditor.putBoolean("Locked1", true);
						Level1LockedEditor.commit();
					}
					if(level2.getCurrentTileIndex()==3){
						Level2LockedEditor.putBoolean("Locked2", true);
						Level2LockedEditor.commit();
					}
					if(level3.getCurrentTileIndex()==3){
						Level3LockedEditor.putBoolean("Locked3", true);
						Level3LockedEditor.commit();
					}
					if(level4.getCurrentTileIndex()==3){
						Level4LockedEditor.putBoolean("Locked4", true);
						Level4LockedEditor.commit();
					}
					if(level5.getCurrentTileIndex()==3){
						Level5LockedEditor.putBoolean("Locked5", true);
						Level5LockedEditor.commit();
					}
					if(level6.getCurrentTileIndex()==3){
						Level6LockedEditor.putBoolean("Locked6", true);
						Level6LockedEditor.commit();
					}
					if(level7.getCurrentTileIndex()==3){
						Level7LockedEditor.putBoolean("Locked7", true);
						Level7LockedEditor.commit();
					}
					if(level8.getCurrentTileIndex()==3){
						Level8LockedEditor.putBoolean("Locked8", true);
						Level8LockedEditor.commit();
					}
					if(level9.getCurrentTileIndex()==3){
						Level9LockedEditor.putBoolean("Locked9", true);
						Level9LockedEditor.commit();
					}
					if(level10.getCurrentTileIndex()==3){
						Level10LockedEditor.putBoolean("Locked10", true);
						Level10LockedEditor.commit();
					}
					if(level11.getCurrentTileIndex()==3){
						Level11LockedEditor.putBoolean("Locked11", true);
						Level11LockedEditor.commit();
					}
					if(level12.getCurrentTileIndex()==3){
						Level12LockedEditor.putBoolean("Locked12", true);
						Level12LockedEditor.commit();
					}					
										
			}
			}
		);

		// Same layout for levels 13 to 24, with deep copies of episode 1's twelve strips so these
		// buttons keep frames of their own.
		episode2Scene = newScene();
		Sprite episode2back = new Sprite(0, 0, tex_splash.deepCopy());
		episode2Scene.attachChild(episode2back);
		Sprite nuke_image2 = new Sprite(670, 410, tex_howmanynukes.deepCopy());
		episode2Scene.attachChild(nuke_image2);
		numberofnukes2 = new ChangeableText(750,430,font,"x"+NukesLeft.getInt("NukesLeft", 3));
		numberofnukes2.setColor(1, 1, 1);
		episode2Scene.attachChild(numberofnukes2);
		loading2 = new AnimatedSprite(300, -10, tile_loading.deepCopy());
		episode2Scene.attachChild(loading2);
		loading2.setCurrentTileIndex(3);
		loading2.setVisible(false);	
	backEpisode2 = new AnimatedSprite(20, 410, tile_back.deepCopy())//Back to episode selector
	{
		@Override
       public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
               switch(pSceneTouchEvent.getAction()) {
                       case TouchEvent.ACTION_DOWN:
                       	this.setCurrentTileIndex(1);
                       	mHandler.postDelayed(toEpisodeSelector, 300);
                           break;
                       case TouchEvent.ACTION_UP:
                               this.setCurrentTileIndex(0);                                       
                               break; 		
	}
	return true; 
}  
	};	
	
		episode2Scene.attachChild(backEpisode2); 
	episode2Scene.registerTouchArea(backEpisode2);
	
	// First button of the episode: frame 0 and a touch area from the start, like level 1.
	level13 = new AnimatedSprite(70, 40, tile_level1.deepCopy())//Level 13
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",13);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};		
	level13.setCurrentTileIndex(0);
	episode2Scene.attachChild(level13); 
	episode2Scene.registerTouchArea(level13);
	
	// Second grid position with the second strip. The remaining buttons follow the same pattern,
	// with frame 4 and no touch area.
	level14 = new AnimatedSprite(240, 40, tile_level2.deepCopy())//Level 14
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",14);
	                        	StartGame();
	                                break;                                  	                                  
	}
	return true; 
	  } 
		};	
		level14.setCurrentTileIndex(4);
		episode2Scene.attachChild(level14); 
	level15 = new AnimatedSprite(420, 40, tile_level3.deepCopy())//Level 15
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",15);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};	
	level15.setCurrentTileIndex(4);
	episode2Scene.attachChild(level15);
	level16 = new AnimatedSprite(600, 40, tile_level4.deepCopy())//Level 16
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",16);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};
	level16.setCurrentTileIndex(4);
	episode2Scene.attachChild(level16);
	level17 = new AnimatedSprite(70, 170, tile_level5.deepCopy())//Level 17
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",17);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};
	level17.setCurrentTileIndex(4);
	episode2Scene.attachChild(level17);
	level18 = new AnimatedSprite(240, 170, tile_level6.deepCopy())//Level 18
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",18);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};	
	level18.setCurrentTileIndex(4);
	episode2Scene.attachChild(level18);
	level19 = new AnimatedSprite(420, 170, tile_level7.deepCopy())//Level 19
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",19);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};	
	level19.setCurrentTileIndex(4);
	episode2Scene.attachChild(level19);
	level20 = new AnimatedSprite(600, 170, tile_level8.deepCopy())//Level 20
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",20);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};
	level20.setCurrentTileIndex(4);
	episode2Scene.attachChild(level20);
	level21 = new AnimatedSprite(70, 300, tile_level9.deepCopy())//Level 21
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",21);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};		
	level21.setCurrentTileIndex(4);
	episode2Scene.attachChild(level21);
	level22 = new AnimatedSprite(240, 300, tile_level10.deepCopy())//Level 22
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",22);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};
	level22.setCurrentTileIndex(4);
	episode2Scene.attachChild(level22);
	level23 = new AnimatedSprite(420, 300, tile_level11.deepCopy())//Level 23
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",23);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};		
	level23.setCurrentTileIndex(4);
	episode2Scene.attachChild(level23);
	level24 = new AnimatedSprite(600, 300, tile_level12.deepCopy())//Level 24
	{
		@Override
        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN:
                        	LevelSelectedEditor.putInt("LevelSelected",24);
                        	StartGame();
                                break;                                  	                                  
	}
	return true; 
  } 
	};		
	level24.setCurrentTileIndex(4);
	episode2Scene.attachChild(level24);
	
	// final so the delayed Runnable in the handler can read it; kept hidden until the bomb unlock
	// below.
	final Text Airstrike = new Text(70,5,font,"AirStrike Weapon Unlocked ! Time to strike then hard!");//Shown when airstrike unlocked
	episode2Scene.attachChild(Airstrike); 
	Airstrike.setVisible(false);
	
	// Runs on every frame while episode 2 is current: the same per-level pass as episode 1 for
	// levels 13 to 24, then the bomb unlock check.
	episode2Scene.registerUpdateHandler(new IUpdateHandler() {
		@Override
		public void reset() {
			}
	
		@Override
		public void onUpdate(float arg0) {
			numberofnukes2.setText("x"+NukesLeft.getInt("NukesLeft", 3));
			if (ShowLoading.getBoolean("Loading", false)==false){
				loading2.setVisible(false);
				}
			// Level 13 mirrors level 1: there is no Allow check.
			if(Level13Locked.getBoolean("Locked13", false)==false){
			if(level13.getCurrentTileIndex() != 3)	
				level13.setCurrentTileIndex(Level13Star.getInt("Stars13", 0));
			}
			else
			{
				level13.setCurrentTileIndex(3);
				}	
				
			if(Level14Locked.getBoolean("Locked14", false)==false){
				
				if(Level14Allow.getBoolean("Allow14", false)==true)
				{
					episode2Scene.registerTouchArea(level14);
				if(level14.getCurrentTileIndex() != 3)
					level14.setCurrentTileIndex(Level14Star.getInt("Stars14", 0));}						
			}
			else
			{
				level14.setCurrentTileIndex(3);
				episode2Scene.registerTouchArea(level14);
				}

				if(Level15Locked.getBoolean("Locked15", false)==false){
					
					if(Level15Allow.getBoolean("Allow15", false)==true)
					{
						episode2Scene.registerTouchArea(level15);
					if(level15.getCurrentTileIndex() != 3)
						level15.setCurrentTileIndex(Level15Star.getInt("Stars15", 0));}						
				}
				else
				{
					level15.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level15);
					}

				if(Level16Locked.getBoolean("Locked16", false)==false){
					
					if(Level16Allow.getBoolean("Allow16", false)==true)
					{
						episode2Scene.registerTouchArea(level16);
					if(level16.getCurrentTileIndex() != 3)
						level16.setCurrentTileIndex(Level16Star.getInt("Stars16", 0));}						
				}
				else
				{
					level16.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level16);
					}


				if(Level17Locked.getBoolean("Locked17", false)==false){
					
					if(Level17Allow.getBoolean("Allow17", false)==true)
					{
						episode2Scene.registerTouchArea(level17);
					if(level17.getCurrentTileIndex() != 3)
						level17.setCurrentTileIndex(Level17Star.getInt("Stars17", 0));}						
				}
				else
				{
					level17.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level17);
					}

				if(Level18Locked.getBoolean("Locked18", false)==false){
					
					if(Level18Allow.getBoolean("Allow18", false)==true)
					{
						episode2Scene.registerTouchArea(level18);
					if(level18.getCurrentTileIndex() != 3)
						level18.setCurrentTileIndex(Level18Star.getInt("Stars18", 0));}						
				}
				else
				{
					level18.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level18);
					}

				if(Level19Locked.getBoolean("Locked19", false)==false){
					
					if(Level19Allow.getBoolean("Allow19", false)==true)
					{
						episode2Scene.registerTouchArea(level19);
					if(level19.getCurrentTileIndex() != 3)
						level19.setCurrentTileIndex(Level19Star.getInt("Stars19", 0));}						
				}
				else
				{
					level19.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level19);
					}

				if(Level20Locked.getBoolean("Locked20", false)==false){
					
					if(Level20Allow.getBoolean("Allow20", false)==true)
					{
						episode2Scene.registerTouchArea(level20);
					if(level20.getCurrentTileIndex() != 3)
						level20.setCurrentTileIndex(Level20Star.getInt("Stars20", 0));}						
				}
				else
				{
					level20.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level20);
					}

				if(Level21Locked.getBoolean("Locked21", false)==false){
					
					if(Level21Allow.getBoolean("Allow21", false)==true)
					{
						episode2Scene.registerTouchArea(level21);
					if(level21.getCurrentTileIndex() != 3)
						level21.setCurrentTileIndex(Level21Star.getInt("Stars21", 0));}						
				}
				else
				{
					level21.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level21);
					}


				if(Level22Locked.getBoolean("Locked22", false)==false){
					
					if(Level22Allow.getBoolean("Allow22", false)==true)
					{
						episode2Scene.registerTouchArea(level22);
					if(level22.getCurrentTileIndex() != 3)
						level22.setCurrentTileIndex(Level22Star.getInt("Stars22", 0));}						
				}
				else
				{
					level22.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level22);
					}

				if(Level23Locked.getBoolean("Locked23", false)==false){
					
					if(Level23Allow.getBoolean("Allow23", false)==true)
					{
						episode2Scene.registerTouchArea(level23);
					if(level23.getCurrentTileIndex() != 3)
						level23.setCurrentTileIndex(Level23Star.getInt("Stars23", 0));}						
				}
				else
				{
					level23.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level23);
					}

				if(Level24Locked.getBoolean("Locked24", false)==false){
					
					if(Level24Allow.getBoolean("Allow24", false)==true)
					{
						episode2Scene.registerTouchArea(level24);
					if(level24.getCurrentTileIndex() != 3)
						level24.setCurrentTileIndex(Level24Star.getInt("Stars24", 0));}						
				}
				else
				{
					level24.setCurrentTileIndex(3);
					episode2Scene.registerTouchArea(level24);
					}

				// Latch pass for levels 13 to 24, one synchronous commit per button on frame 3, on
				// every frame.
				if(level13.getCurrentTileIndex()==3){
					Level13LockedEditor.putBoolean("Locked13", true);
					Level13LockedEditor.commit();
				}
				if(level14.getCurrentTileIndex()==3){
					Level14LockedEditor.putBoolean("Locked14", true);
					Level14LockedEditor.commit();
				}
				if(level15.getCurrentTileIndex()==3){
					Level15LockedEditor.putBoolean("Locked15", true);
					Level15LockedEditor.commit();
				}
				if(level16.getCurrentTileIndex()==3){
					Level16LockedEditor.putBoolean("Locked16", true);
					Level16LockedEditor.commit();
				}
				if(level17.getCurrentTileIndex()==3){
					Level17LockedEditor.putBoolean("Locked17", true);
					Level17LockedEditor.commit();
				}
				if(level18.getCurrentTileIndex()==3){
					Level18LockedEditor.putBoolean("Locked18", true);
					Level18LockedEditor.commit();
				}
				if(level19.getCurrentTileIndex()==3){
					Level19LockedEditor.putBoolean("Locked19", true);
					Level19LockedEditor.commit();
				}
				if(level20.getCurrentTileIndex()==3){
					Level20LockedEditor.putBoolean("Locked20", true);
					Level20LockedEditor.commit();
				}
				if(level21.getCurrentTileIndex()==3){
					Level21LockedEditor.putBoolean("Locked21", true);
					Level21LockedEditor.commit();
				}
				if(level22.getCurrentTileIndex()==3){
					Level22LockedEditor.putBoolean("Locked22", true);
					Level22LockedEditor.commit();
				}
				if(level23.getCurrentTileIndex()==3){
					Level23LockedEditor.putBoolean("Locked23", true);
					Level23LockedEditor.commit();
				}
				if(level24.getCurrentTileIndex()==3){
					Level24LockedEditor.putBoolean("Locked24", true);
					Level24LockedEditor.commit();
				}		
				// Also reads level1 to level12 from episode 1's screen. The engine updates only
				// the current scene, so those sprites keep the frames they had when episode 1 was
				// last current. If all 24 show frame 3, the bomb is unlocked.
				if((level1.getCurrentTileIndex()==3)&&(level2.getCurrentTileIndex()==3)
						&&(level3.getCurrentTileIndex()==3)&&(level4.getCurrentTileIndex()==3)&&
						(level5.getCurrentTileIndex()==3)&&(level6.getCurrentTileIndex()==3)&&
						(level7.getCurrentTileIndex()==3)&&(level8.getCurrentTileIndex()==3)&&
						(level9.getCurrentTileIndex()==3)&&(level10.getCurrentTileIndex()==3)&&
						(level11.getCurrentTileIndex()==3)&&(level12.getCurrentTileIndex()==3)&&
						(level13.getCurrentTileIndex()==3)&&(level14.getCurrentTileIndex()==3)&&
						(level15.getCurrentTileIndex()==3)&&(level16.getCurrentTileIndex()==3)&&
						(level17.getCurrentTileIndex()==3)&&(level18.getCurrentTileIndex()==3)&&
						(level19.getCurrentTileIndex()==3)&&(level20.getCurrentTileIndex()==3)&&
						(level21.getCurrentTileIndex()==3)&&(level22.getCurrentTileIndex()==3)&&
						(level23.getCurrentTileIndex()==3)&&(level24.getCurrentTileIndex()==3)){
					// Shows only while AllowBomb is still false. The commit below makes it true,
					// so the next frame skips this step and the message shows once. mHandler hides
					// it 6000 ms later.
					if(AllowBomb.getBoolean("AllowBomb", false)==false)//Shows message the first time airstrike is unlocked
					{						
						Airstrike.setVisible(true);
						Runnable setInvisibleAirstrike=new Runnable() {
							@Override
							public void run() {
								Airstrike.setVisible(false);
								}
							};
							mHandler.postDelayed(setInvisibleAirstrike, 6000);
						}
				// Stored again on every frame while all 24 buttons hold frame 3.
				AllowBombEditor.putBoolean("AllowBomb", true);
				AllowBombEditor.commit();
				}
				
				
		}
		}
		);

		// Levels 25 to 36, with the same layout and deep copies of the same strips.
		episode3Scene = newScene();
		Sprite episode3back = new Sprite(0, 0, tex_splash.deepCopy());
		episode3Scene.attachChild(episode3back); 
		Sprite nuke_image3 = new Sprite(670, 410, tex_howmanynukes.deepCopy());
		episode3Scene.attachChild(nuke_image3);
		numberofnukes3 = new ChangeableText(750,430,font,"x"+NukesLeft.getInt("NukesLeft", 3));
		numberofnukes3.setColor(1, 1, 1);
		episode3Scene.attachChild(numberofnukes3);
		loading3 = new AnimatedSprite(300, -10, tile_loading.deepCopy());
		episode3Scene.attachChild(loading3);
		loading3.setCurrentTileIndex(3);
		loading3.setVisible(false);	
		backEpisode3 = new AnimatedSprite(20, 410, tile_back.deepCopy())//Back to episode selector
		{
			@Override
	       public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	               switch(pSceneTouchEvent.getAction()) {
	                       case TouchEvent.ACTION_DOWN:
	                       	this.setCurrentTileIndex(1);
	                       	mHandler.postDelayed(toEpisodeSelector, 300);
	                           break;
	                       case TouchEvent.ACTION_UP:
	                               this.setCurrentTileIndex(0);                                       
	                               break; 		
		}
		return true; 
	} 
		};	
		episode3Scene.attachChild(backEpisode3); 
		episode3Scene.registerTouchArea(backEpisode3);
		
		// Level 25 opens this screen's grid: frame 0 and touchable from the start.
		level25 = new AnimatedSprite(70, 40, tile_level1.deepCopy())//Level 25
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",25);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level25.setCurrentTileIndex(0);
		episode3Scene.attachChild(level25); 
		episode3Scene.registerTouchArea(level25);
		
		level26 = new AnimatedSprite(240, 40, tile_level2.deepCopy())//Level 26
			{
				@Override
		        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		                switch(pSceneTouchEvent.getAction()) {
		                        case TouchEvent.ACTION_DOWN:
		                        	LevelSelectedEditor.putInt("LevelSelected",26);
		                        	StartGame();
		                                break;                                  	                                  
		}
		return true; 
		  } 
			};	
			level26.setCurrentTileIndex(4);
			episode3Scene.attachChild(level26); 
		level27 = new AnimatedSprite(420, 40, tile_level3.deepCopy())//Level 27
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",27);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level27.setCurrentTileIndex(4);
		episode3Scene.attachChild(level27);
		level28 = new AnimatedSprite(600, 40, tile_level4.deepCopy())//Level 28
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",28);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level28.setCurrentTileIndex(4);
		episode3Scene.attachChild(level28);
		level29 = new AnimatedSprite(70, 170, tile_level5.deepCopy())//Level 29
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",29);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level29.setCurrentTileIndex(4);
		episode3Scene.attachChild(level29);
		level30 = new AnimatedSprite(240, 170, tile_level6.deepCopy())//Level 30
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",30);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level30.setCurrentTileIndex(4);
		episode3Scene.attachChild(level30);
		level31 = new AnimatedSprite(420, 170, tile_level7.deepCopy())//Level 31
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",31);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level31.setCurrentTileIndex(4);
		episode3Scene.attachChild(level31);
		level32 = new AnimatedSprite(600, 170, tile_level8.deepCopy())//Level 32
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",32);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level32.setCurrentTileIndex(4);
		episode3Scene.attachChild(level32);
		level33 = new AnimatedSprite(70, 300, tile_level9.deepCopy())//Level 33
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",33);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level33.setCurrentTileIndex(4);
		episode3Scene.attachChild(level33);
		level34 = new AnimatedSprite(240, 300, tile_level10.deepCopy())//Level 34
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",34);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level34.setCurrentTileIndex(4);
		episode3Scene.attachChild(level34);
		level35 = new AnimatedSprite(420, 300, tile_level11.deepCopy())//Level 35
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",35);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level35.setCurrentTileIndex(4);
		episode3Scene.attachChild(level35);
		level36 = new AnimatedSprite(600, 300, tile_level12.deepCopy())//Level 36
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",36);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level36.setCurrentTileIndex(4);
		episode3Scene.attachChild(level36);
		
		// Per-frame pass for levels 25 to 36, in the same form as episode 1's, with no bomb or
		// overlay check.
		episode3Scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
				}
		
			@Override
			public void onUpdate(float arg0) {
				numberofnukes3.setText("x"+NukesLeft.getInt("NukesLeft", 3));
				if (ShowLoading.getBoolean("Loading", false)==false){
					loading3.setVisible(false);
					}
				// Level 25, like the other first buttons, skips the Allow check.
				if(Level25Locked.getBoolean("Locked25", false)==false){
				if(level25.getCurrentTileIndex() != 3)	
					level25.setCurrentTileIndex(Level25Star.getInt("Stars25", 0));
				}
				else
				{
					level25.setCurrentTileIndex(3);
					}	
					
				if(Level26Locked.getBoolean("Locked26", false)==false){
					
					if(Level26Allow.getBoolean("Allow26", false)==true)
					{
						episode3Scene.registerTouchArea(level26);
					if(level26.getCurrentTileIndex() != 3)
						level26.setCurrentTileIndex(Level26Star.getInt("Stars26", 0));}						
				}
				else
				{
					level26.setCurrentTileIndex(3);
					episode3Scene.registerTouchArea(level26);
					}

					if(Level27Locked.getBoolean("Locked27", false)==false){
						
						if(Level27Allow.getBoolean("Allow27", false)==true)
						{
							episode3Scene.registerTouchArea(level27);
						if(level27.getCurrentTileIndex() != 3)
							level27.setCurrentTileIndex(Level27Star.getInt("Stars27", 0));}						
					}
					else
					{
						level27.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level27);
						}

					if(Level28Locked.getBoolean("Locked28", false)==false){
						
						if(Level28Allow.getBoolean("Allow28", false)==true)
						{
							episode3Scene.registerTouchArea(level28);
						if(level28.getCurrentTileIndex() != 3)
							level28.setCurrentTileIndex(Level28Star.getInt("Stars28", 0));}						
					}
					else
					{
						level28.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level28);
						}


					if(Level29Locked.getBoolean("Locked29", false)==false){
						
						if(Level29Allow.getBoolean("Allow29", false)==true)
						{
							episode3Scene.registerTouchArea(level29);
						if(level29.getCurrentTileIndex() != 3)
							level29.setCurrentTileIndex(Level29Star.getInt("Stars29", 0));}						
					}
					else
					{
						level29.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level29);
						}

					if(Level30Locked.getBoolean("Locked30", false)==false){
						
						if(Level30Allow.getBoolean("Allow30", false)==true)
						{
							episode3Scene.registerTouchArea(level30);
						if(level30.getCurrentTileIndex() != 3)
							level30.setCurrentTileIndex(Level30Star.getInt("Stars30", 0));}						
					}
					else
					{
						level30.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level30);
						}

					if(Level31Locked.getBoolean("Locked31", false)==false){
						
						if(Level31Allow.getBoolean("Allow31", false)==true)
						{
							episode3Scene.registerTouchArea(level31);
						if(level31.getCurrentTileIndex() != 3)
							level31.setCurrentTileIndex(Level31Star.getInt("Stars31", 0));}						
					}
					else
					{
						level31.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level31);
						}

					if(Level32Locked.getBoolean("Locked32", false)==false){
						
						if(Level32Allow.getBoolean("Allow32", false)==true)
						{
							episode3Scene.registerTouchArea(level32);
						if(level32.getCurrentTileIndex() != 3)
							level32.setCurrentTileIndex(Level32Star.getInt("Stars32", 0));}						
					}
					else
					{
						level32.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level32);
						}

					if(Level33Locked.getBoolean("Locked33", false)==false){
						
						if(Level33Allow.getBoolean("Allow33", false)==true)
						{
							episode3Scene.registerTouchArea(level33);
						if(level33.getCurrentTileIndex() != 3)
							level33.setCurrentTileIndex(Level33Star.getInt("Stars33", 0));}						
					}
					else
					{
						level33.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level33);
						}


					if(Level34Locked.getBoolean("Locked34", false)==false){
						
						if(Level34Allow.getBoolean("Allow34", false)==true)
						{
							episode3Scene.registerTouchArea(level34);
						if(level34.getCurrentTileIndex() != 3)
							level34.setCurrentTileIndex(Level34Star.getInt("Stars34", 0));}						
					}
					else
					{
						level34.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level34);
						}

					if(Level35Locked.getBoolean("Locked35", false)==false){
						
						if(Level35Allow.getBoolean("Allow35", false)==true)
						{
							episode3Scene.registerTouchArea(level35);
						if(level35.getCurrentTileIndex() != 3)
							level35.setCurrentTileIndex(Level35Star.getInt("Stars35", 0));}						
					}
					else
					{
						level35.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level35);
						}

					if(Level36Locked.getBoolean("Locked36", false)==false){
						
						if(Level36Allow.getBoolean("Allow36", false)==true)
						{
							episode3Scene.registerTouchArea(level36);
						if(level36.getCurrentTileIndex() != 3)
							level36.setCurrentTileIndex(Level36Star.getInt("Stars36", 0));}						
					}
					else
					{
						level36.setCurrentTileIndex(3);
						episode3Scene.registerTouchArea(level36);
						}

					// Latch pass for levels 25 to 36.
					if(level25.getCurrentTileIndex()==3){
						Level25LockedEditor.putBoolean("Locked25", true);
						Level25LockedEditor.commit();
					}
					if(level26.getCurrentTileIndex()==3){
						Level26LockedEditor.putBoolean("Locked26", true);
						Level26LockedEditor.commit();
					}
					if(level27.getCurrentTileIndex()==3){
						Level27LockedEditor.putBoolean("Locked27", true);
						Level27LockedEditor.commit();
					}
					if(level28.getCurrentTileIndex()==3){
						Level28LockedEditor.putBoolean("Locked28", true);
						Level28LockedEditor.commit();
					}
					if(level29.getCurrentTileIndex()==3){
						Level29LockedEditor.putBoolean("Locked29", true);
						Level29LockedEditor.commit();
					}
					if(level30.getCurrentTileIndex()==3){
						Level30LockedEditor.putBoolean("Locked30", true);
						Level30LockedEditor.commit();
					}
					if(level31.getCurrentTileIndex()==3){
						Level31LockedEditor.putBoolean("Locked31", true);
						Level31LockedEditor.commit();
					}
					if(level32.getCurrentTileIndex()==3){
						Level32LockedEditor.putBoolean("Locked32", true);
						Level32LockedEditor.commit();
					}
					if(level33.getCurrentTileIndex()==3){
						Level33LockedEditor.putBoolean("Locked33", true);
						Level33LockedEditor.commit();
					}
					if(level34.getCurrentTileIndex()==3){
						Level34LockedEditor.putBoolean("Locked34", true);
						Level34LockedEditor.commit();
					}
					if(level35.getCurrentTileIndex()==3){
						Level35LockedEditor.putBoolean("Locked35", true);
						Level35LockedEditor.commit();
					}
					if(level36.getCurrentTileIndex()==3){
						Level36LockedEditor.putBoolean("Locked36", true);
						Level36LockedEditor.commit();
					}	
			}
			}
		);		

		// Levels 37 to 48, same layout.
		episode4Scene = newScene();
		Sprite episode4back = new Sprite(0, 0, tex_splash.deepCopy());
		episode4Scene.attachChild(episode4back); 
		Sprite nuke_image4 = new Sprite(670, 410, tex_howmanynukes.deepCopy());
		episode4Scene.attachChild(nuke_image4);
		numberofnukes4 = new ChangeableText(750,430,font,"x"+NukesLeft.getInt("NukesLeft", 3));
		numberofnukes4.setColor(1, 1, 1);
		episode4Scene.attachChild(numberofnukes4);

		loading4 = new AnimatedSprite(300, -10, tile_loading.deepCopy());
		episode4Scene.attachChild(loading4);
		loading4.setCurrentTileIndex(3);
		loading4.setVisible(false);	
		backEpisode4 = new AnimatedSprite(20, 410, tile_back.deepCopy())//Back to episode selector
		{
			@Override
	       public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	               switch(pSceneTouchEvent.getAction()) {
	                       case TouchEvent.ACTION_DOWN:
	                       	this.setCurrentTileIndex(1);
	                       	mHandler.postDelayed(toEpisodeSelector, 300);
	                           break;
	                       case TouchEvent.ACTION_UP:
	                               this.setCurrentTileIndex(0);                                       
	                               break; 		
		}
		return true; 
	} 
		};	
		episode4Scene.attachChild(backEpisode4); 
		episode4Scene.registerTouchArea(backEpisode4);
		
		// Level 37 is touchable from the start on frame 0.
		level37 = new AnimatedSprite(70, 40, tile_level1.deepCopy())//Level 37
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",37);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level37.setCurrentTileIndex(0);
		episode4Scene.attachChild(level37); 
		episode4Scene.registerTouchArea(level37);
		
		level38 = new AnimatedSprite(240, 40, tile_level2.deepCopy())//Level 38
			{
				@Override
		        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		                switch(pSceneTouchEvent.getAction()) {
		                        case TouchEvent.ACTION_DOWN:
		                        	LevelSelectedEditor.putInt("LevelSelected",38);
		                        	StartGame();
		                                break;                                  	                                  
		}
		return true; 
		  } 
			};	
			level38.setCurrentTileIndex(4);
			episode4Scene.attachChild(level38); 
		level39 = new AnimatedSprite(420, 40, tile_level3.deepCopy())//Level 39
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",39);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level39.setCurrentTileIndex(4);
		episode4Scene.attachChild(level39);
		level40 = new AnimatedSprite(600, 40, tile_level4.deepCopy())//Level 40
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",40);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level40.setCurrentTileIndex(4);
		episode4Scene.attachChild(level40);
		level41 = new AnimatedSprite(70, 170, tile_level5.deepCopy())//Level 41
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",41);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level41.setCurrentTileIndex(4);
		episode4Scene.attachChild(level41);
		level42 = new AnimatedSprite(240, 170, tile_level6.deepCopy())//Level 42
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",42);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level42.setCurrentTileIndex(4);
		episode4Scene.attachChild(level42);
		level43 = new AnimatedSprite(420, 170, tile_level7.deepCopy())//Level 43
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",43);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level43.setCurrentTileIndex(4);
		episode4Scene.attachChild(level43);
		level44 = new AnimatedSprite(600, 170, tile_level8.deepCopy())//Level 44
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",44);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level44.setCurrentTileIndex(4);
		episode4Scene.attachChild(level44);
		level45 = new AnimatedSprite(70, 300, tile_level9.deepCopy())//Level 45
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",45);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level45.setCurrentTileIndex(4);
		episode4Scene.attachChild(level45);
		level46 = new AnimatedSprite(240, 300, tile_level10.deepCopy())//Level 46
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",46);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level46.setCurrentTileIndex(4);
		episode4Scene.attachChild(level46);
		level47 = new AnimatedSprite(420, 300, tile_level11.deepCopy())//Level 47
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",47);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level47.setCurrentTileIndex(4);
		episode4Scene.attachChild(level47);
		level48 = new AnimatedSprite(600, 300, tile_level12.deepCopy())//Level 48
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",48);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level48.setCurrentTileIndex(4);
		episode4Scene.attachChild(level48);
		
		// Per-frame pass for levels 37 to 48, in the same form as episode 3's.
		episode4Scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
				}
		
			@Override
			public void onUpdate(float arg0) {
				numberofnukes4.setText("x"+NukesLeft.getInt("NukesLeft", 3));
				if (ShowLoading.getBoolean("Loading", false)==false){
					loading4.setVisible(false);
					}
				if(Level37Locked.getBoolean("Locked37", false)==false){
				if(level37.getCurrentTileIndex() != 3)	
					level37.setCurrentTileIndex(Level37Star.getInt("Stars37", 0));
				}
				else
				{
					level37.setCurrentTileIndex(3);
					}	
					
				if(Level38Locked.getBoolean("Locked38", false)==false){
					
					if(Level38Allow.getBoolean("Allow38", false)==true)
					{
						episode4Scene.registerTouchArea(level38);
					if(level38.getCurrentTileIndex() != 3)
						level38.setCurrentTileIndex(Level38Star.getInt("Stars38", 0));}						
				}
				else
				{
					level38.setCurrentTileIndex(3);
					episode4Scene.registerTouchArea(level38);
					}

					if(Level39Locked.getBoolean("Locked39", false)==false){
						
						if(Level39Allow.getBoolean("Allow39", false)==true)
						{
							episode4Scene.registerTouchArea(level39);
						if(level39.getCurrentTileIndex() != 3)
							level39.setCurrentTileIndex(Level39Star.getInt("Stars39", 0));}						
					}
					else
					{
						level39.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level39);
						}

					if(Level40Locked.getBoolean("Locked40", false)==false){
						
						if(Level40Allow.getBoolean("Allow40", false)==true)
						{
							episode4Scene.registerTouchArea(level40);
						if(level40.getCurrentTileIndex() != 3)
							level40.setCurrentTileIndex(Level40Star.getInt("Stars40", 0));}						
					}
					else
					{
						level40.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level40);
						}


					if(Level41Locked.getBoolean("Locked41", false)==false){
						
						if(Level41Allow.getBoolean("Allow41", false)==true)
						{
							episode4Scene.registerTouchArea(level41);
						if(level41.getCurrentTileIndex() != 3)
							level41.setCurrentTileIndex(Level41Star.getInt("Stars41", 0));}						
					}
					else
					{
						level41.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level41);
						}

					if(Level42Locked.getBoolean("Locked42", false)==false){
						
						if(Level42Allow.getBoolean("Allow42", false)==true)
						{
							episode4Scene.registerTouchArea(level42);
						if(level42.getCurrentTileIndex() != 3)
							level42.setCurrentTileIndex(Level42Star.getInt("Stars42", 0));}						
					}
					else
					{
						level42.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level42);
						}

					if(Level43Locked.getBoolean("Locked43", false)==false){
						
						if(Level43Allow.getBoolean("Allow43", false)==true)
						{
							episode4Scene.registerTouchArea(level43);
						if(level43.getCurrentTileIndex() != 3)
							level43.setCurrentTileIndex(Level43Star.getInt("Stars43", 0));}						
					}
					else
					{
						level43.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level43);
						}

					if(Level44Locked.getBoolean("Locked44", false)==false){
						
						if(Level44Allow.getBoolean("Allow44", false)==true)
						{
							episode4Scene.registerTouchArea(level44);
						if(level44.getCurrentTileIndex() != 3)
							level44.setCurrentTileIndex(Level44Star.getInt("Stars44", 0));}						
					}
					else
					{
						level44.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level44);
						}

					if(Level45Locked.getBoolean("Locked45", false)==false){
						
						if(Level45Allow.getBoolean("Allow45", false)==true)
						{
							episode4Scene.registerTouchArea(level45);
						if(level45.getCurrentTileIndex() != 3)
							level45.setCurrentTileIndex(Level45Star.getInt("Stars45", 0));}						
					}
					else
					{
						level45.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level45);
						}


					if(Level46Locked.getBoolean("Locked46", false)==false){
						
						if(Level46Allow.getBoolean("Allow46", false)==true)
						{
							episode4Scene.registerTouchArea(level46);
						if(level46.getCurrentTileIndex() != 3)
							level46.setCurrentTileIndex(Level46Star.getInt("Stars46", 0));}						
					}
					else
					{
						level46.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level46);
						}

					if(Level47Locked.getBoolean("Locked47", false)==false){
						
						if(Level47Allow.getBoolean("Allow47", false)==true)
						{
							episode4Scene.registerTouchArea(level47);
						if(level47.getCurrentTileIndex() != 3)
							level47.setCurrentTileIndex(Level47Star.getInt("Stars47", 0));}						
					}
					else
					{
						level47.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level47);
						}

					if(Level48Locked.getBoolean("Locked48", false)==false){
						
						if(Level48Allow.getBoolean("Allow48", false)==true)
						{
							episode4Scene.registerTouchArea(level48);
						if(level48.getCurrentTileIndex() != 3)
							level48.setCurrentTileIndex(Level48Star.getInt("Stars48", 0));}						
					}
					else
					{
						level48.setCurrentTileIndex(3);
						episode4Scene.registerTouchArea(level48);
						}

					// Latch pass for levels 37 to 48.
					if(level37.getCurrentTileIndex()==3){
						Level37LockedEditor.putBoolean("Locked37", true);
						Level37LockedEditor.commit();
					}
					if(level38.getCurrentTileIndex()==3){
						Level38LockedEditor.putBoolean("Locked38", true);
						Level38LockedEditor.commit();
					}
					if(level39.getCurrentTileIndex()==3){
						Level39LockedEditor.putBoolean("Locked39", true);
						Level39LockedEditor.commit();
					}
					if(level40.getCurrentTileIndex()==3){
						Level40LockedEditor.putBoolean("Locked40", true);
						Level40LockedEditor.commit();
					}
					if(level41.getCurrentTileIndex()==3){
						Level41LockedEditor.putBoolean("Locked41", true);
						Level41LockedEditor.commit();
					}
					if(level42.getCurrentTileIndex()==3){
						Level42LockedEditor.putBoolean("Locked42", true);
						Level42LockedEditor.commit();
					}
					if(level43.getCurrentTileIndex()==3){
						Level43LockedEditor.putBoolean("Locked43", true);
						Level43LockedEditor.commit();
					}
					if(level44.getCurrentTileIndex()==3){
						Level44LockedEditor.putBoolean("Locked44", true);
						Level44LockedEditor.commit();
					}
					if(level45.getCurrentTileIndex()==3){
						Level45LockedEditor.putBoolean("Locked45", true);
						Level45LockedEditor.commit();
					}
					if(level46.getCurrentTileIndex()==3){
						Level46LockedEditor.putBoolean("Locked46", true);
						Level46LockedEditor.commit();
					}
					if(level47.getCurrentTileIndex()==3){
						Level47LockedEditor.putBoolean("Locked47", true);
						Level47LockedEditor.commit();
					}
					if(level48.getCurrentTileIndex()==3){
						Level48LockedEditor.putBoolean("Locked48", true);
						Level48LockedEditor.commit();
					}	
			}
			}
		);		

		// Levels 49 to 60; this screen's handler also shows the overlays.
		episode5Scene = newScene();
		Sprite episode5back = new Sprite(0, 0, tex_splash.deepCopy());
		episode5Scene.attachChild(episode5back); 
		Sprite nuke_image5 = new Sprite(670, 410, tex_howmanynukes.deepCopy());
		episode5Scene.attachChild(nuke_image5);
		numberofnukes5 = new ChangeableText(750,430,font,"x"+NukesLeft.getInt("NukesLeft", 3));
		numberofnukes5.setColor(1, 1, 1);
		episode5Scene.attachChild(numberofnukes5);

		loading5 = new AnimatedSprite(300, -10, tile_loading.deepCopy());
		episode5Scene.attachChild(loading5);
		loading5.setCurrentTileIndex(3);
		loading5.setVisible(false);	
		backEpisode5 = new AnimatedSprite(20, 410, tile_back.deepCopy())//Back to episode selector
		{
			@Override
	       public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	               switch(pSceneTouchEvent.getAction()) {
	                       case TouchEvent.ACTION_DOWN:
	                       	this.setCurrentTileIndex(1);
	                       	mHandler.postDelayed(toEpisodeSelector, 300);
	                           break;
	                       case TouchEvent.ACTION_UP:
	                               this.setCurrentTileIndex(0);                                       
	                               break; 		
		}
		return true; 
	} 
		};	
		episode5Scene.attachChild(backEpisode5); 
		episode5Scene.registerTouchArea(backEpisode5);
		
		// Level 49 is touchable from the start on frame 0.
		level49 = new AnimatedSprite(70, 40, tile_level1.deepCopy())//Level 49
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",49);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level49.setCurrentTileIndex(0);
		episode5Scene.attachChild(level49); 
		episode5Scene.registerTouchArea(level49);
		
		level50 = new AnimatedSprite(240, 40, tile_level2.deepCopy())//Level 50
			{
				@Override
		        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		                switch(pSceneTouchEvent.getAction()) {
		                        case TouchEvent.ACTION_DOWN:
		                        	LevelSelectedEditor.putInt("LevelSelected",50);
		                        	StartGame();
		                                break;                                  	                                  
		}
		return true; 
		  } 
			};	
			level50.setCurrentTileIndex(4);
			episode5Scene.attachChild(level50); 
		level51 = new AnimatedSprite(420, 40, tile_level3.deepCopy())//Level 51
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",51);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level51.setCurrentTileIndex(4);
		episode5Scene.attachChild(level51);
		level52 = new AnimatedSprite(600, 40, tile_level4.deepCopy())//Level 52
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",52);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level52.setCurrentTileIndex(4);
		episode5Scene.attachChild(level52);
		level53 = new AnimatedSprite(70, 170, tile_level5.deepCopy())//Level 53
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",53);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level53.setCurrentTileIndex(4);
		episode5Scene.attachChild(level53);
		level54 = new AnimatedSprite(240, 170, tile_level6.deepCopy())//Level 54
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",54);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level54.setCurrentTileIndex(4);
		episode5Scene.attachChild(level54);
		level55 = new AnimatedSprite(420, 170, tile_level7.deepCopy())//Level 55
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",55);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};	
		level55.setCurrentTileIndex(4);
		episode5Scene.attachChild(level55);
		level56 = new AnimatedSprite(600, 170, tile_level8.deepCopy())//Level 56
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",56);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level56.setCurrentTileIndex(4);
		episode5Scene.attachChild(level56);
		level57 = new AnimatedSprite(70, 300, tile_level9.deepCopy())//Level 57
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",57);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level57.setCurrentTileIndex(4);
		episode5Scene.attachChild(level57);
		level58 = new AnimatedSprite(240, 300, tile_level10.deepCopy())//Level 58
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",58);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};
		level58.setCurrentTileIndex(4);
		episode5Scene.attachChild(level58);
		level59 = new AnimatedSprite(420, 300, tile_level11.deepCopy())//Level 59
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",59);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level59.setCurrentTileIndex(4);
		episode5Scene.attachChild(level59);
		level60 = new AnimatedSprite(600, 300, tile_level12.deepCopy())//Level 60
		{
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pSceneTouchEvent.getAction()) {
	                        case TouchEvent.ACTION_DOWN:
	                        	LevelSelectedEditor.putInt("LevelSelected",60);
	                        	StartGame();
	                                break;                                  	                                  
		}
		return true; 
	  } 
		};		
		level60.setCurrentTileIndex(4);
		episode5Scene.attachChild(level60);
		
		// Per-frame pass for levels 49 to 60, then a bomb check over episode 1's levels and
		// one-time overlays that depend on level 60's frame.
		episode5Scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
				}
		
			@Override
			public void onUpdate(float arg0) {
				numberofnukes5.setText("x"+NukesLeft.getInt("NukesLeft", 3));
				if (ShowLoading.getBoolean("Loading", false)==false){
					loading5.setVisible(false);
					}
				if(Level49Locked.getBoolean("Locked49", false)==false){
				if(level49.getCurrentTileIndex() != 3)	
					level49.setCurrentTileIndex(Level49Star.getInt("Stars49", 0));
				}
				else
				{
					level49.setCurrentTileIndex(3);
					}	
					
				if(Level50Locked.getBoolean("Locked50", false)==false){
					
					if(Level50Allow.getBoolean("Allow50", false)==true)
					{
						episode5Scene.registerTouchArea(level50);
					if(level50.getCurrentTileIndex() != 3)
						level50.setCurrentTileIndex(Level50Star.getInt("Stars50", 0));}						
				}
				else
				{
					level50.setCurrentTileIndex(3);
					episode5Scene.registerTouchArea(level50);
					}

					if(Level51Locked.getBoolean("Locked51", false)==false){
						
						if(Level51Allow.getBoolean("Allow51", false)==true)
						{
							episode5Scene.registerTouchArea(level51);
						if(level51.getCurrentTileIndex() != 3)
							level51.setCurrentTileIndex(Level51Star.getInt("Stars51", 0));}						
					}
					else
					{
						level51.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level51);
						}

					if(Level52Locked.getBoolean("Locked52", false)==false){
						
						if(Level52Allow.getBoolean("Allow52", false)==true)
						{
							episode5Scene.registerTouchArea(level52);
						if(level52.getCurrentTileIndex() != 3)
							level52.setCurrentTileIndex(Level52Star.getInt("Stars52", 0));}						
					}
					else
					{
						level52.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level52);
						}


					if(Level53Locked.getBoolean("Locked53", false)==false){
						
						if(Level53Allow.getBoolean("Allow53", false)==true)
						{
							episode5Scene.registerTouchArea(level53);
						if(level53.getCurrentTileIndex() != 3)
							level53.setCurrentTileIndex(Level53Star.getInt("Stars53", 0));}						
					}
					else
					{
						level53.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level53);
						}

					if(Level54Locked.getBoolean("Locked54", false)==false){
						
						if(Level54Allow.getBoolean("Allow54", false)==true)
						{
							episode5Scene.registerTouchArea(level54);
						if(level54.getCurrentTileIndex() != 3)
							level54.setCurrentTileIndex(Level54Star.getInt("Stars54", 0));}						
					}
					else
					{
						level54.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level54);
						}

					if(Level55Locked.getBoolean("Locked55", false)==false){
						
						if(Level55Allow.getBoolean("Allow55", false)==true)
						{
							episode5Scene.registerTouchArea(level55);
						if(level55.getCurrentTileIndex() != 3)
							level55.setCurrentTileIndex(Level55Star.getInt("Stars55", 0));}						
					}
					else
					{
						level55.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level55);
						}

					if(Level56Locked.getBoolean("Locked56", false)==false){
						
						if(Level56Allow.getBoolean("Allow56", false)==true)
						{
							episode5Scene.registerTouchArea(level56);
						if(level56.getCurrentTileIndex() != 3)
							level56.setCurrentTileIndex(Level56Star.getInt("Stars56", 0));}						
					}
					else
					{
						level56.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level56);
						}

					if(Level57Locked.getBoolean("Locked57", false)==false){
						
						if(Level57Allow.getBoolean("Allow57", false)==true)
						{
							episode5Scene.registerTouchArea(level57);
						if(level57.getCurrentTileIndex() != 3)
							level57.setCurrentTileIndex(Level57Star.getInt("Stars57", 0));}						
					}
					else
					{
						level57.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level57);
						}


					if(Level58Locked.getBoolean("Locked58", false)==false){
						
						if(Level58Allow.getBoolean("Allow58", false)==true)
						{
							episode5Scene.registerTouchArea(level58);
						if(level58.getCurrentTileIndex() != 3)
							level58.setCurrentTileIndex(Level58Star.getInt("Stars58", 0));}						
					}
					else
					{
						level58.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level58);
						}

					if(Level59Locked.getBoolean("Locked59", false)==false){
						
						if(Level59Allow.getBoolean("Allow59", false)==true)
						{
							episode5Scene.registerTouchArea(level59);
						if(level59.getCurrentTileIndex() != 3)
							level59.setCurrentTileIndex(Level59Star.getInt("Stars59", 0));}						
					}
					else
					{
						level59.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level59);
						}

					if(Level60Locked.getBoolean("Locked60", false)==false){
						
						if(Level60Allow.getBoolean("Allow60", false)==true)
						{
							episode5Scene.registerTouchArea(level60);
						if(level60.getCurrentTileIndex() != 3)
							level60.setCurrentTileIndex(Level60Star.getInt("Stars60", 0));}						
					}
					else
					{
						level60.setCurrentTileIndex(3);
						episode5Scene.registerTouchArea(level60);
						}

					// Latch pass for levels 49 to 60.
					if(level49.getCurrentTileIndex()==3){
						Level49LockedEditor.putBoolean("Locked49", true);
						Level49LockedEditor.commit();
					}
					if(level50.getCurrentTileIndex()==3){
						Level50LockedEditor.putBoolean("Locked50", true);
						Level50LockedEditor.commit();
					}
					if(level51.getCurrentTileIndex()==3){
						Level51LockedEditor.putBoolean("Locked51", true);
						Level51LockedEditor.commit();
					}
					if(level52.getCurrentTileIndex()==3){
						Level52LockedEditor.putBoolean("Locked52", true);
						Level52LockedEditor.commit();
					}
					if(level53.getCurrentTileIndex()==3){
						Level53LockedEditor.putBoolean("Locked53", true);
						Level53LockedEditor.commit();
					}
					if(level54.getCurrentTileIndex()==3){
						Level54LockedEditor.putBoolean("Locked54", true);
						Level54LockedEditor.commit();
					}
					if(level55.getCurrentTileIndex()==3){
						Level55LockedEditor.putBoolean("Locked55", true);
						Level55LockedEditor.commit();
					}
					if(level56.getCurrentTileIndex()==3){
						Level56LockedEditor.putBoolean("Locked56", true);
						Level56LockedEditor.commit();
					}
					if(level57.getCurrentTileIndex()==3){
						Level57LockedEditor.putBoolean("Locked57", true);
						Level57LockedEditor.commit();
					}
					if(level58.getCurrentTileIndex()==3){
						Level58LockedEditor.putBoolean("Locked58", true);
						Level58LockedEditor.commit();
					}
					if(level59.getCurrentTileIndex()==3){
						Level59LockedEditor.putBoolean("Locked59", true);
						Level59LockedEditor.commit();
					}
					if(level60.getCurrentTileIndex()==3){
						Level60LockedEditor.putBoolean("Locked60", true);
						Level60LockedEditor.commit();
					}	
					// A shorter test than episode 2's: levels 1 to 12 on frame 3, as last left on
					// episode 1's screen, are enough to set AllowBomb.
					if((level1.getCurrentTileIndex()==3)&&(level2.getCurrentTileIndex()==3)
					&&(level3.getCurrentTileIndex()==3)&&(level4.getCurrentTileIndex()==3)&&
					(level5.getCurrentTileIndex()==3)&&(level6.getCurrentTileIndex()==3)&&
					(level7.getCurrentTileIndex()==3)&&(level8.getCurrentTileIndex()==3)&&
					(level9.getCurrentTileIndex()==3)&&(level10.getCurrentTileIndex()==3)&&
					(level11.getCurrentTileIndex()==3)&&(level12.getCurrentTileIndex()==3)){

				AllowBombEditor.putBoolean("AllowBomb", true);
				AllowBombEditor.commit();
				}

						// Bronze needs AllowBomb false, level 60 on frame 1, 2 or 3 (neither 0 nor
						// its start frame 4), and both guards still true. Clearing both guards in
						// the same step stops a second attach on the next frame.
						if(AllowBomb.getBoolean("AllowBomb", false)==false && ShowBronze == true && level60.getCurrentTileIndex()!=0 &&
						level60.getCurrentTileIndex()!=4 && ShowBronzeStar.getBoolean("ShowBronzeStar", true)==true)
						{
							// Overlay at the origin; the Runnable below removes it.
							Sprite bronze = new Sprite(0,0,tex_BronzeStar);
							episode5Scene.attachChild(bronze);
							
							// The star sprite is detached 5500 ms after it is attached: a Runnable
							// posted to mHandler passes the detach to the engine's update thread.
							Runnable RemoveBronze = new Runnable() { 
								@Override 
							    public void run() { 
							        mEngine.runOnUpdateThread(new Runnable() {
							            @Override
							            public void run() {
							                bronze.detachSelf();
							            }
							        });
							    } 
							}; 
							mHandler.postDelayed(RemoveBronze, 5500);
							
							// Stored so later launches skip the overlay; the field does the same
							// for this instance.
							ShowBronzeStarEditor.putBoolean("ShowBronzeStar", false);
							ShowBronzeStarEditor.commit();
							ShowBronze = false;
						}
						
						// Silver uses the same test with AllowBomb true, so one pass can start at
						// most one overlay. Because the bomb check above commits in the same
						// frame, a player whose episode 1 levels all show frame 3 gets silver
						// rather than bronze.
						if(AllowBomb.getBoolean("AllowBomb", false)==true && ShowSilver == true && level60.getCurrentTileIndex()!=0 &&
						level60.getCurrentTileIndex()!=4 && ShowSilverStar.getBoolean("ShowSilverStar", true)==true)
						{
							
							// Attached at the origin and removed 5500 ms later, through mHandler
							// and then the update thread.
							Sprite silver = new Sprite(0,0,tex_SilverStar);
							episode5Scene.attachChild(silver);
							
							Runnable RemoveSilver = new Runnable() { 
								@Override 
							    public void run() { 
							        mEngine.runOnUpdateThread(new Runnable() {
							            @Override
							            public void run() {
							                silver.detachSelf();
							            }
							        });
							    } 
							}; 
							mHandler.postDelayed(RemoveSilver, 5500);
							
							ShowSilverStarEditor.putBoolean("ShowSilverStar", false);
							ShowSilverStarEditor.commit();
							ShowSilver = false;					
						}
		}
		}
		);		

		// Plain Scene: its single button is registered once.
		helpScene = new Scene();
		Sprite helpback = new Sprite(0, 0, tex_splash.deepCopy());
		helpScene.attachChild(helpback);
		Sprite helptext = new Sprite(0, 0, tex_helptext);
		helpScene.attachChild(helptext); 
		// Back to the main menu, posted on press.
		back3 = new AnimatedSprite(20, 410, tile_back.deepCopy())//Back to main menu
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    switch(pSceneTouchEvent.getAction()) {
                            case TouchEvent.ACTION_DOWN:
                            	this.setCurrentTileIndex(1);
                                	mHandler.postDelayed(toMainMenu, 300);
                                break;
                            case TouchEvent.ACTION_UP:
                                    this.setCurrentTileIndex(0);                                                                        
                                    break; 		
	}
	return true; 
  } 
	};	
		helpScene.attachChild(back3); 
	helpScene.registerTouchArea(back3);

		// Only the loading path posted the 7-second switch.
		return AlreadyStarted ? menuScene : loadingScene;//If already started go directly to main menu scene
	}

	/**
	 * Called from a level button's press after the button has put LevelSelected. It stores the
	 * loading flag and the sound choice, shows the loading sprites, commits the level number,
	 * stores GameOn true and starts the activity for the level's range.
	 */
	public void StartGame()
	{
		// Committed before the read below, so that read sees true.
		ShowLoadingEditor.putBoolean("Loading", true);
		ShowLoadingEditor.commit();
		
		
		// This stores the sound choice so that the level activities can read it.
		AudioEditor.putBoolean("Audio", SoundOnOff);
		AudioEditor.commit();
		//Show Loading Img
		if (ShowLoading.getBoolean("Loading", true))
		{
			// All five sprites are shown; each episode handler hides its own once the flag is
			// false again.
			loading1.setVisible(true);
			loading2.setVisible(true);
			loading3.setVisible(true);
			loading4.setVisible(true);
			loading5.setVisible(true);
		}
		
		
		// Commits the number the button put; the range checks below read it.
		LevelSelectedEditor.commit();
		
		//GAME IS ON
		
		GameEditor.putBoolean("GameOn", true);
		AlreadyStarted = Game.getBoolean("GameOn", true);
		GameEditor.commit();
		
		// LEVEL SELECTED is < 25	
			if (LevelSelected.getInt("LevelSelected", 1) < 25)
			{	
				//Show Episode 1&2 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode1_2.class);
				// Ranges: below 25 goes to Episode1_2, 25 to 36 to Episode3, 37 to 48 to Episode4,
				// and 49 to 60 to Episode5. For example, 30 fails the first test and passes the
				// second. A missing key reads 1, and a value above 60 matches no test and starts
				// nothing.
				startActivity(myIntent);
			}
			// LEVEL SELECTED >=25 && <=36
			if (LevelSelected.getInt("LevelSelected", 1) >= 25
					&& LevelSelected.getInt("LevelSelected", 1) <= 36)
			{
				//Show Episode 3 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode3.class);
				startActivity(myIntent);
			}
			// LEVEL SELECTED >=37 && <=48
			if (LevelSelected.getInt("LevelSelected", 1) >= 37
					&& LevelSelected.getInt("LevelSelected", 1) <= 48)
			{
				//Show Episode 4 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode4.class);
				startActivity(myIntent);
			}
			// LEVEL SELECTED >=49 && <=60
			if (LevelSelected.getInt("LevelSelected", 1) >= 49
					&& LevelSelected.getInt("LevelSelected", 1) <= 60)
			{
				//Show Episode 5 Class
				Intent myIntent = new Intent(TankActivity.this,
						Episode5.class);
				startActivity(myIntent);
			}
		}

	//Back Button Override

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		// Handles only the back key's down event; all other keys go to the superclass.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			// The menu test comes first on purpose: the selector branch switches to the menu, so a
			// menu test placed after it would see the menu and finish. Each test reads the current
			// scene again, so this order moves back one step per press.
			if (this.mEngine.getScene() == menuScene)
			{
				//GAME IS OFF
				

				GameEditor.putBoolean("GameOn", false);
				GameEditor.commit();
				
				finish();
			}

			if (this.mEngine.getScene() == episodeSelectorScene)
			{
				// Recentres because the selector may be scrolled.
				camera.setCenter(400, 240);
				mEngine.setScene(menuScene);
			}

			if (this.mEngine.getScene() == episode1Scene
					|| this.mEngine.getScene() == episode2Scene
					|| this.mEngine.getScene() == episode3Scene
					|| this.mEngine.getScene() == episode4Scene
					|| this.mEngine.getScene() == episode5Scene)
			{
				mEngine.setScene(episodeSelectorScene);
			}

			if (this.mEngine.getScene() == helpScene)
			{
				mEngine.setScene(menuScene);
			}

			// Consumed on every scene, including the loading screen, where no branch matches and
			// nothing changes.
			return true;

		}else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	//Scene Scroller	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent)
	{
		// Drag scroll, for the selector only. From centre 400, a finger down at x 500 that moves
		// to 300 gives offset -200 and a new centre of 600; the next move measures from 300. The
		// centre is clamped to 400 through 1875, so the view spans x 0 to 800 at the left end and
		// 1475 to 2275 at the right, which reaches episodeMore at 1900.
		if (mEngine.getScene() == episodeSelectorScene)
		{
			if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// Raw view coordinates: scene coordinates would shift as the camera moves, feeding
				// the scroll back into the next delta.
				mTouchX = pTouchEvent.getMotionEvent().getX();
				mTouchY = pTouchEvent.getMotionEvent().getY();
			} else if(pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
				final float x = pTouchEvent.getMotionEvent().getX();
				final float y = pTouchEvent.getMotionEvent().getY();
				
				mTouchOffsetX = x - mTouchX;
				mTouchOffsetY = y - mTouchY;
				
				float newX = camera.getCenterX() - mTouchOffsetX;
				
				if(newX >= 1875.0f) {
					newX = 1875.0f;
				}
				
				if(newX <= 400.0f) {
					newX = 400.0f;
				}
				
				// y stays at 240; scrolling is horizontal only.
				camera.setCenter(newX, 240.0f);
				mTouchX = x;
				mTouchY = y;
			}

		}
		// Every scene touch is reported as handled.
		return true;
	}
	
	/**
	 * Pauses the music along with the engine when sound is on. onResumeGame resumes it under the
	 * same test, so a track paused by the toggle stays paused.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (SoundOnOff)
		{
			war_music.pause();
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		if (SoundOnOff)
		{
			war_music.resume();
		}
	}

	
	/**
	 * Shows a flash on the main menu at the given point; the parameters shadow the px and py
	 * fields, which stay unchanged. At 50 ms per frame the 25 frames take 1250 ms, so removal at
	 * 1200 ms comes as the last frame is due, before the loop starts over.
	 */
	public void GunShot(float px, float py)
	{
		final AnimatedSprite gun_shot;

		// Deep copy, so each flash has its own frame counter.
		gun_shot = new AnimatedSprite(px, py, tile_gunshot.deepCopy());
		
		menuScene.attachChild(gun_shot);
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			public void run() {
				// The outer Runnable fires on the UI thread, so it hands the stop and the detach
				// to the update thread, where the scene graph is changed.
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
	/**
	 * Plays the shot only when sound is on, so callers need not check the setting.
	 */
	public void SoundShoot(){
		if(SoundOnOff)
		{	
		sound_tank_shoot.play();
		}
	}				

	/**
	 * Scene whose registerTouchArea skips an area that is already in its list. The episode
	 * handlers register buttons on every frame; without the check the list would grow by one entry
	 * per allowed button per frame. For example, 11 buttons at 60 frames per second would add 660
	 * entries a second. The contains test scans the list.
	 */
	private Scene newScene() {
		return new Scene() {
			@Override
			public void registerTouchArea(final Scene.ITouchArea pTouchArea) {
				if (!getTouchAreas().contains(pTouchArea)) {
					super.registerTouchArea(pTouchArea);
				}
			}
		};
	}

	/**
	 * LayoutGameActivity inflates this layout and renders into the view found through
	 * getRenderSurfaceViewID.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.activity_tank;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}
}
