package com.belriro.tanks;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Main activity: loads all fonts, textures, music and sounds up front, and receives scene touch
 * events as its own touch listener.
 */
public class TankActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener {
	// ===========================================================
	// Fields	
	// ===========================================================
	private SharedPreferences Game;
	private SharedPreferences Audio;
	/**
	 * Starts as true but is overwritten from preferences during resource loading; true means sound
	 * is on.
	 */
	Boolean SoundOnOff = true;
	Sound sound_tank_shoot;

	/**
	 * Copied from the "GameOn" preference while resources load, not tracked live.
	 */
	boolean AlreadyStarted = false;

	/**
	 * One tiled region per level button, filled from level1.png to level12.png during resource
	 * loading.
	 */
	TiledTextureRegion tile_level12;
	TiledTextureRegion tile_level11;
	TiledTextureRegion tile_level10;
	TiledTextureRegion tile_level9;
	TiledTextureRegion tile_level8;
	TiledTextureRegion tile_level7;
	TiledTextureRegion tile_level6;
	TiledTextureRegion tile_level5;
	TiledTextureRegion tile_level4;
	TiledTextureRegion tile_level3;
	TiledTextureRegion tile_level2;
	TiledTextureRegion tile_level1;

	/**
	 * Episode selector regions; episode 1 has two frames, the others have four.
	 */
	TiledTextureRegion tile_episode1;
	TiledTextureRegion tile_episode2;
	TiledTextureRegion tile_episode3;
	TiledTextureRegion tile_episode4;
	TiledTextureRegion tile_episode5;

	TextureRegion tex_splash;	
	TextureRegion tex_gamename;	
	TiledTextureRegion tile_play;
	TiledTextureRegion tile_help;
	TiledTextureRegion tile_exit;
	TiledTextureRegion tile_back;
	TiledTextureRegion tile_sound;
	TextureRegion tex_helptext;
	TextureRegion tex_belriro;
	TextureRegion tex_facebook;
	TextureRegion tex_twitter;
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_gunshot;

	TiledTextureRegion tile_loading;
	TextureRegion tex_loadingscreen;
	TextureRegion tex_aim;
	TextureRegion tex_GoldStar;
	TextureRegion tex_SilverStar;
	TextureRegion tex_BronzeStar;
	TextureRegion tex_andengine;
	TextureRegion tex_wheel;
	TextureRegion tex_message1;
	TextureRegion tex_rate;

	TextureRegion tex_episode_more;	

	Font font;
	StrokeFont mStrokeFont;


	/**
	 * Atlases are kept as fields alongside their regions, because a region draws from its atlas
	 * for as long as it is used.
	 */
	BitmapTextureAtlas mFontTexture;
	BitmapTextureAtlas mStrokeFontTexture;

	BitmapTextureAtlas bitmap_episode1;
	BitmapTextureAtlas bitmap_episode2;
	BitmapTextureAtlas bitmap_episode3;
	BitmapTextureAtlas bitmap_episode4;
	BitmapTextureAtlas bitmap_episode5;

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

	BitmapTextureAtlas bitmap_splash;
	BitmapTextureAtlas bitmap_gamename;	
	BitmapTextureAtlas bitmap_play;	
	BitmapTextureAtlas bitmap_help;	 
	BitmapTextureAtlas bitmap_exit;	 
	BitmapTextureAtlas bitmap_back;	
	BitmapTextureAtlas bitmap_sound;
	BitmapTextureAtlas bitmap_helptext;
	BitmapTextureAtlas bitmap_belriro;
	BitmapTextureAtlas bitmap_facebook;
	BitmapTextureAtlas bitmap_twitter;
	BitmapTextureAtlas bit_usa_tank;
	BitmapTextureAtlas bit_gunshot;
	BitmapTextureAtlas bitmap_panel;

	BitmapTextureAtlas bitmap_loadingscreen;
	BitmapTextureAtlas bitmap_loading;
	BitmapTextureAtlas bit_aim;
	BitmapTextureAtlas bit_BronzeStar;
	BitmapTextureAtlas bit_SilverStar;
	BitmapTextureAtlas bit_GoldStar;
	BitmapTextureAtlas bitmap_warofgalaxies;
	BitmapTextureAtlas bit_wheel;
	BitmapTextureAtlas bitmap_andengine;
	BitmapTextureAtlas bit_rate;
	BitmapTextureAtlas bit_message1;

	TextureRegion tex_panel;

	TextureRegion tex_warofgalaxies;
	Music war_music;
	BitmapTextureAtlas bitmap_episode_more;
	BitmapTextureAtlas bitmap_howmanynukes;
	TextureRegion tex_howmanynukes;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void onLoadResources() {		

		// Runs once while the engine starts, before any scene exists, so every texture, font and
		// sound a scene uses must be created here. Each font needs its own atlas, and both the
		// atlas and the font must be loaded, or the text renders blank.
		mFontTexture = new BitmapTextureAtlas(256, 256);
		// The stroke font gets bilinear filtering with premultiplied alpha so the black outline
		// blends smoothly against the white fill when scaled.
		mStrokeFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 25, anti-aliased, bold red; the atlas is 256x256, so the glyphs drawn with it have
		// to fit in that space.
		font = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.RED);
		// Same size as the plain font, white fill with a 2-pixel black outline.
		mStrokeFont = new StrokeFont(mStrokeFontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 25, true, Color.WHITE, 2, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getTextureManager().loadTexture(mStrokeFontTexture);
		mEngine.getFontManager().loadFont(this.font);
		mEngine.getFontManager().loadFont(this.mStrokeFont);

		//howmanynukes

		this.bitmap_howmanynukes = new BitmapTextureAtlas(128, 128);
		// Every region in this method is placed at 0,0 in its own atlas, so each atlas holds
		// exactly one image. Putting a second image into an atlas needs a different offset and
		// enough room, or the two overlap.
		this.tex_howmanynukes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_howmanynukes, this,"numberofnukes.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bitmap_howmanynukes);

		// Atlas sides stay powers of two, as the AndEngine atlas requires. The image must also fit
		// within its atlas.
		this.bitmap_andengine = new BitmapTextureAtlas(128, 128);		
		this.tex_andengine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_andengine, this,"andengine.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_andengine);

		//rate

		this.bit_rate = new BitmapTextureAtlas(512, 64);		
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

		// 32x16 is the smallest atlas here; it is still a power of two on both sides.
		this.bit_wheel = new BitmapTextureAtlas(32, 16);		
		this.tex_wheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_wheel, this,"wheel.png", 0, 0);		
		this.mEngine.getTextureManager().loadTexture(this.bit_wheel);

		bit_BronzeStar= new BitmapTextureAtlas(1024,512);	
		this.tex_BronzeStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_BronzeStar, this, "bronze.png", 0,0);
		this.mEngine.getTextureManager().loadTexture(this.bit_BronzeStar);

		bit_SilverStar=new BitmapTextureAtlas(1024,512);
		this.tex_SilverStar=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_SilverStar, this,"silver.png",0,0);
		this.mEngine.getTextureManager().loadTexture(bit_SilverStar);

		bit_gunshot= new BitmapTextureAtlas(256,256);	
		// Cut into a 5x5 grid, giving 25 frames. With a 256x256 atlas, each frame is at most 51
		// pixels square (256 / 5 = 51.2).
		this.tile_gunshot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_gunshot, this, "gun_shot.png", 0,0,5,5);
		this.mEngine.getTextureManager().loadTexture(this.bit_gunshot);		

		bit_GoldStar=new BitmapTextureAtlas(1024,512);
		this.tex_GoldStar=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_GoldStar, this, "gold.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_GoldStar);

		this.bit_aim=new BitmapTextureAtlas(32,32);
		this.tex_aim=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aim, this,"aim.png",0,0);
		this.mEngine.getTextureManager().loadTexture(bit_aim);   			

		this.bitmap_loadingscreen = new BitmapTextureAtlas(1024, 512);		
		this.tex_loadingscreen = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_loadingscreen, this,"Tanksloading.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_loadingscreen);		

		this.bitmap_loading = new BitmapTextureAtlas(2048, 64);		
		// Four frames in one row. The 2048-wide atlas allows frames up to 512 pixels wide each
		// (2048 / 4) and 64 high.
		this.tile_loading = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_loading, this,"loadingtiled.png", 0, 0,4,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_loading);

		this.bit_usa_tank = new BitmapTextureAtlas(256, 256);	
		// Two columns by five rows gives 10 frames; the frame index used elsewhere must stay below
		// 10.
		this.tile_usa_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_usa_tank, this, "tank1.png", 0,0,2,5);
		this.mEngine.getTextureManager().loadTexture(this.bit_usa_tank);	

		this.bitmap_splash = new BitmapTextureAtlas(1024, 512);		
		this.tex_splash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_splash, this,"mainmenu.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_splash);		

		this.bitmap_helptext = new BitmapTextureAtlas(1024, 512);	
		this.tex_helptext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_helptext, this, "helptext.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bitmap_helptext);

		this.bitmap_gamename = new BitmapTextureAtlas(1024, 128);		
		this.tex_gamename = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bitmap_gamename, this,"gamename.png", 0, 0);		
		mEngine.getTextureManager().loadTexture(this.bitmap_gamename);

		this.bitmap_play = new BitmapTextureAtlas(1024, 128);		
		// Two frames side by side; this matches the other menu buttons below that use a 2x1 grid.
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
		// The sound toggle has two frames, one for each value of SoundOnOff.
		this.tile_sound= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_sound, this,"sound.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_sound);	

		this.bitmap_back = new BitmapTextureAtlas(256, 64);		
		this.tile_back= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bitmap_back, this,"back.png", 0, 0,2,1);		
		mEngine.getTextureManager().loadTexture(this.bitmap_back);	

		this.bitmap_episode1 = new BitmapTextureAtlas(1024, 256);		
		// Episode 1 has two frames in a 1024-wide atlas, while episodes 2 to 5 have four frames in
		// 2048-wide atlases. Code that picks frames by episode has to respect these different
		// counts.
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
		// Each level button is five frames in one row. In a 1024-wide atlas, each frame is at most
		// 204 pixels wide (1024 / 5 = 204.8).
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

		// Reads the saved sound setting under the key "Audio". A missing key yields true, so sound
		// starts enabled on a first run.
		SoundOnOff = Audio.getBoolean("Audio", true);		

		// Music and the shot sound load in separate try blocks so that a failure reading one file
		// does not stop the other from loading. On failure the exception is only logged and the
		// field stays unset, so later playback code must cope with that.
		try {
			this.war_music = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "war_sound.mp3");		
			// Looping is set once here; each later play call repeats the track until it is
			// stopped.
			this.war_music.setLooping(true);	

		} catch (IOException e) {				
			Debug.e(e);
		}

		try {
			// Short effects go through the sound manager, not the music manager, so they can
			// overlap the looping music.
			this.sound_tank_shoot = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_shoot.mp3");

		} catch (IOException e) {				
			Debug.e(e);
		} 

		// "GameOn" defaults to false, so a first launch counts as not yet started.
		AlreadyStarted=Game.getBoolean("GameOn", false);		

	}

}
