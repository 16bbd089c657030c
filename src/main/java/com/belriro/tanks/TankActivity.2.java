package com.belriro.tanks;
import android.content.SharedPreferences;
import android.os.Handler;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Main activity. It keeps every scene, texture, sprite and saved-progress handle as a field, and
 * the Runnables below move the engine between scenes. It is also a scene touch listener, so it
 * gets the touches of any scene that registers it.
 */
public class TankActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener {
	/**
	 * Each preference handle below is paired by name with an Editor field in the next block.
	 * Values written through an Editor are kept only after commit() or apply() is called on it.
	 */
	private SharedPreferences ShowLoading;
	private SharedPreferences Level5Star;
	private SharedPreferences Level6Allow;
	private SharedPreferences LockEpisode3;
	private SharedPreferences LockEpisode4;
	private SharedPreferences LockEpisode5;
	private SharedPreferences Level55Star;
	private SharedPreferences Level56Allow;
	private SharedPreferences Level57Allow;
	private SharedPreferences Level5Allow;
	private SharedPreferences Level6Star;
	private SharedPreferences Level7Allow;
	private SharedPreferences Level56Star;
	private SharedPreferences ShowBronzeStar;
	private SharedPreferences Level57Star;
	private SharedPreferences Level58Allow;
	private SharedPreferences Level59Allow;
	private SharedPreferences Level7Star;
	private SharedPreferences Level8Allow;
	private SharedPreferences Level60Allow;
	private SharedPreferences Level9Allow;
	private SharedPreferences NukesLeft;
	private SharedPreferences Level6Locked;
	private SharedPreferences Level58Star;
	private SharedPreferences Level7Locked;
	private SharedPreferences Level8Star;
	private SharedPreferences Level8Locked;
	private SharedPreferences Level59Star;
	private SharedPreferences Level9Locked;
	private SharedPreferences Level9Star;
	private SharedPreferences LevelSelected;
	private SharedPreferences Level5Locked;
	private SharedPreferences Level60Star;
	private SharedPreferences Level60Locked;
	private SharedPreferences Level59Locked;
	private SharedPreferences Level57Locked;
	private SharedPreferences Level58Locked;
	private SharedPreferences ShowSilverStar;
	private SharedPreferences ShowGoldStar;
	private SharedPreferences Level56Locked;

	/**
	 * One Editor per preference handle above, named after it with "Editor" added. A write sent
	 * through the wrong Editor lands under the other handle.
	 */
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
	Sound sound_tank_shoot;
	boolean AlreadyStarted = false;

	// ===========================================================
	// Coords
	// ===========================================================

	private float mTouchX = 0;
	private float mTouchY = 0;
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
	AnimatedSprite sound;
	TextureRegion tex_facebook;
	TextureRegion tex_twitter;
	TextureRegion tex_gamename;
	TiledTextureRegion tile_play;
	TiledTextureRegion tile_help;
	TiledTextureRegion tile_exit;
	TiledTextureRegion tile_sound;
	BitmapTextureAtlas bitmap_loading;
	TiledTextureRegion tile_loading;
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

	String facebook_url = "http://www.social-page.example/pages/Sample-Studio/1000000000000000?fref=ts";
	String twitter_url = "https://microblog.example/SampleStudio";
	String gamelink = "market://details?id=com.belriro.tanks";
	// Variaveis de cofiguração de Som e Música no Menu.
	Boolean SoundOnOff = true;
	/**
	 * Like SoundOnOff above, these are boxed Boolean rather than boolean. A null assigned to any
	 * of them throws a NullPointerException when it is unboxed in a condition. All start true.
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
	TiledTextureRegion tile_gunshot;
	BitmapTextureAtlas bit_gunshot;
	BitmapTextureAtlas bit_aim;

	BitmapTextureAtlas bit_wheel;
	TextureRegion tex_wheel;
	BitmapTextureAtlas bit_usa_tank;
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

	BitmapTextureAtlas bitmap_howmanynukes;
	TextureRegion tex_howmanynukes;

	BitmapTextureAtlas bitmap_loadingscreen;
	TextureRegion tex_loadingscreen;
	BitmapTextureAtlas bitmap_helptext;
	TextureRegion tex_helptext;

	Tank tank1;

	float px, py;
	float vx, vy;
	float power;

	boolean isAimSpanning = false;

	ChangeableText numberofnukes1;
	ChangeableText numberofnukes2;
	ChangeableText numberofnukes3;
	ChangeableText numberofnukes4;
	ChangeableText numberofnukes5;

	/**
	 * Built while camera and the scenes are still null. Those fields are read only when run()
	 * executes, so camera and menuScene must be assigned before this is run, or it throws a
	 * NullPointerException.
	 */
	Runnable toMainMenu = new Runnable() {
		@Override
		public void run() {
			// Every switch that recenters uses this same fixed point, so a scene opens at the same
			// view however far an earlier scene moved the camera. Changing it here and not in the
			// others makes scenes open offset from one another.
			camera.setCenter(400, 240);
			mEngine.setScene(menuScene);
		}
	};

	/**
	 * Unlike the other scene switches, this one leaves the camera where it is, so the selector
	 * opens at whatever center the previous scene left.
	 */
	Runnable toEpisodeSelector = new Runnable() {
		@Override
		public void run() {
			mEngine.setScene(episodeSelectorScene);
		}
	};

	/**
	 * The remaining switches follow the same order: reset the camera center, then hand the engine
	 * a scene that must already be built by the time run() is called.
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
}
