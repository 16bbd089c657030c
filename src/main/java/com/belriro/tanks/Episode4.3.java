package com.belriro.tanks;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Activity for episode 4. It loads every texture, font, sound and music track the episode uses,
 * and it receives accelerometer and scene-touch events.
 */
public class Episode4 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {

	/**
	 * Preferences holding the chosen level under the key "LevelSelected".
	 */
	private SharedPreferences LevelSelected;
	/**
	 * Level read from preferences during resource loading. It is 1 when nothing was stored.
	 */
	int Level;

	/**
	 * Each bit_ atlas holds exactly one image, which is read through the matching tex_ or tile_
	 * region. The tile_ regions are split into animation frames.
	 */
	BitmapTextureAtlas bit_usa_tank,bit_bomber_good,bit_plane,bit_victory,bit_defeat,bit_ramp,bit_rampnext,bit_mountain_inside,bit_mine_inside;
	TextureRegion tex_mountain_inside,tex_mine_inside;
	PixelPerfectTextureRegion tex_ramp;
	TextureRegion tex_rampnext;
	BitmapTextureAtlas  bit_bar,bit_bar_ball,bit_ball,bit_broca;
	TextureRegion  tex_bar,tex_bar_ball;
	TiledTextureRegion tile_broca;
	BitmapTextureAtlas  bit_moveLeft;
	TextureRegion  tex_moveLeft;
	BitmapTextureAtlas  bit_moveRight;
	TextureRegion tex_moveRight;
	TiledTextureRegion tile_miner;
	BitmapTextureAtlas bit_miner,bit_ground2,bit_ground_superior,bit_ground_superior_light;
	TextureRegion tex_victory,tex_plane,tex_ground2,tex_ground_superior,tex_ground_superior_light;
	PixelPerfectTextureRegion tex_ball;
	TextureRegion tex_defeat,tex_bomber_good;
	BitmapTextureAtlas  bit_skirt,bit_sandbag,bit_sandbag_climb,bit_mine,bit_bomb_explosion,bit_rock,bit_rock_explosion;
	TextureRegion tex_skirt,tex_sandbag,tex_sandbag_climb,tex_mine,tex_rock;
	TiledTextureRegion tile_bomb_explosion,tile_rock_explosion;
	BitmapTextureAtlas bit_nazi_tank,bit_nazi_gun;
	TiledTextureRegion tile_nazi_tank,tile_nazi_gun;
	BitmapTextureAtlas  bit_background,bit_background_mid,bit_mountain1;
	TextureRegion tex_background,tex_background_mid,tex_mountain1;
	BitmapTextureAtlas  bit_ground,bit_wheel,bit_ground_support;
	TextureRegion tex_ground,tex_wheel,tex_ground_support;
	BitmapTextureAtlas bit_button_shield, bit_button_rocket, bit_button_airstrike,bit_button_nuke,bit_button_cancel;
	TiledTextureRegion tile_button_shield, tile_button_rocket, tile_button_airstrike,tile_button_nuke;
	TextureRegion tex_button_cancel;
	PixelPerfectTextureRegion tex_nuke;
	BitmapTextureAtlas  bit_rocket,bit_aim,bit_bomb,bit_nuke,bit_gunshot,bit_flame,bit_shot_explosion;
	TextureRegion tex_aim;
	PixelPerfectTextureRegion tex_rocket,tex_bomb;
	TiledTextureRegion tile_gunshot,tile_flame;

	BitmapTextureAtlas bit_aimhelper;
	TextureRegion tex_aimhelper;
	Sound sound_tank_shoot,sound_explosion,sound_nuke_explosion,sound_plane,sound_nuke_fall;
	Sound sound_put_armour,sound_alarm,sound_bomber,sound_rocket,sound_win,sound_defeat;
	/**
	 * One looping track and one one-shot track. Either stays null if its file could not be loaded.
	 */
	Music mine_rock,miner_sound;

	Font font;
	BitmapTextureAtlas mFontTexture;

	/**
	 * Runs before the scene is built. Every region and sound field used later is assigned here.
	 */
	@Override
	public void onLoadResources() {

		// Falls back to level 1 when the key was never stored. LevelSelected must already be
		// assigned when the engine calls this method, or this line throws.
		Level = LevelSelected.getInt("LevelSelected", 1);

		// Font
		this.mFontTexture = new BitmapTextureAtlas(256, 256);	
		// Glyphs are rendered into the 256x256 atlas at size 25, antialiased, in red. The font is
		// usable only after both steps below: its atlas is loaded as a texture and the font is
		// registered with the font manager.
		this.font = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 25, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
	    this.mEngine.getFontManager().loadFont(this.font);
		
		// Every atlas below follows the same three steps: allocate it, place one image at its
		// top-left corner, then hand it to the texture manager. Atlas sides are powers of two,
		// from 16 to 2048, and each must be at least as large as the image it holds.
		bit_aimhelper = new BitmapTextureAtlas(16,16);
		tex_aimhelper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aimhelper, this, "aimhelper.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_aimhelper);
				
		bit_button_shield = new BitmapTextureAtlas(256,128);
		// Two columns by one row cut the image into two frames of equal width. A 256-wide image
		// gives 128-pixel frames. The other button sheets use the same layout.
		tile_button_shield = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_shield, this, "skirt_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_shield);
		
		bit_button_rocket = new BitmapTextureAtlas(256,128);
		tile_button_rocket = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_rocket, this, "rocket_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_rocket);   

		bit_button_airstrike= new BitmapTextureAtlas(256,128);
		tile_button_airstrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_airstrike, this, "airstrike_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_airstrike);
		
		bit_button_nuke= new BitmapTextureAtlas(256,128);
		tile_button_nuke = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_button_nuke, this, "nuke_button.png", 0, 0, 2,1);
		this.mEngine.getTextureManager().loadTexture(bit_button_nuke);
					
		bit_button_cancel= new BitmapTextureAtlas(128,128);
		tex_button_cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_button_cancel, this, "cancel_button.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_button_cancel);
		
		bit_bar = new BitmapTextureAtlas(512,64);
		tex_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_bar, this, "power_bar.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bar);
		

		bit_bar_ball = new BitmapTextureAtlas(32,32);
		tex_bar_ball  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_bar_ball, this, "power_shot.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bar_ball);


		bit_moveLeft  = new BitmapTextureAtlas(128,128);
		tex_moveLeft  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_moveLeft, this, "left.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_moveLeft);
				
		bit_ramp  = new BitmapTextureAtlas(256,128);
		// Made with the pixel-perfect factory instead of the plain one, like the ball, rocket,
		// bomb and nuke regions. The field type for these regions depends on that choice.
		tex_ramp  = PixelPerfectTextureRegionFactory.createFromAsset(bit_ramp, this, "ramp.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ramp);

		bit_rampnext  = new BitmapTextureAtlas(256,128);
		tex_rampnext  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_rampnext, this, "rampnext.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_rampnext);
		
		bit_moveRight  = new BitmapTextureAtlas(128,128);
		tex_moveRight  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_moveRight, this, "right.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_moveRight);

		
		bit_miner= new BitmapTextureAtlas(256,1024);
		// One column of eight rows stacks the frames vertically. A 1024-high image gives 128-pixel
		// frames.
		tile_miner= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_miner, this, "miner.png", 0, 0, 1,8);
		this.mEngine.getTextureManager().loadTexture(bit_miner);

		bit_usa_tank= new BitmapTextureAtlas(256,256);
	    // Ten frames in a grid of 2 columns by 5 rows. The enemy tank and gun sheets below use the
	    // same layout.
	    tile_usa_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_usa_tank, this, "tank1.png", 0, 0, 2,5);
	    this.mEngine.getTextureManager().loadTexture(bit_usa_tank);

		bit_skirt = new BitmapTextureAtlas(128,64);
		tex_skirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_skirt, this, "skirt.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_skirt);

		bit_nazi_tank= new BitmapTextureAtlas(256,256);
		tile_nazi_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_nazi_tank, this, "tank2.png", 0, 0, 2,5);
	    this.mEngine.getTextureManager().loadTexture(bit_nazi_tank);

		bit_nazi_gun= new BitmapTextureAtlas(256,256);
		tile_nazi_gun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_nazi_gun, this, "biggun.png", 0, 0, 2,5);
	    this.mEngine.getTextureManager().loadTexture(bit_nazi_gun);
	    
		bit_background = new BitmapTextureAtlas(1024,512);
		tex_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_background, this, "back_episode4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_background);

		bit_background_mid = new BitmapTextureAtlas(512,64);
		tex_background_mid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_background_mid, this, "background_mid.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_background_mid);
	
		bit_mountain1 = new BitmapTextureAtlas(1024,256);
		tex_mountain1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mountain1, this, "mountain1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mountain1);
		
		
		bit_ground = new BitmapTextureAtlas(2048,128);
		tex_ground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground, this, "xau.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground);

		bit_ground_support = new BitmapTextureAtlas(1024,256);
		tex_ground_support = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground_support, this, "ground_support.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground_support);
		
		bit_mountain_inside = new BitmapTextureAtlas(512,512);
		tex_mountain_inside = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mountain_inside, this, "mountain_inside.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mountain_inside);


		bit_wheel = new BitmapTextureAtlas(32,16);
		tex_wheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_wheel, this, "wheel.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_wheel);

		
		bit_aim  = new BitmapTextureAtlas(32,32);
		tex_aim   = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aim, this, "aim.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_aim);
		
		bit_ball   = new BitmapTextureAtlas(16,16);
		tex_ball   = PixelPerfectTextureRegionFactory.createFromAsset(bit_ball, this, "ball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ball);
		
		bit_rocket = new BitmapTextureAtlas(32,16);
		tex_rocket = PixelPerfectTextureRegionFactory.createFromAsset(bit_rocket, this, "rocket.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_rocket);

		bit_bomb   = new BitmapTextureAtlas(16,32);
		tex_bomb   = PixelPerfectTextureRegionFactory.createFromAsset(bit_bomb, this, "bomb.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bomb);

		bit_nuke   = new BitmapTextureAtlas(32,32);
		tex_nuke   = PixelPerfectTextureRegionFactory.createFromAsset(bit_nuke, this, "nuke.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_nuke);


		bit_gunshot = new BitmapTextureAtlas(256,256);
		// A 5x5 grid yields 25 frames. The shot explosion and rock explosion sheets are cut the
		// same way.
		tile_gunshot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_gunshot, this, "gun_shot.png", 0, 0, 5,5);
		this.mEngine.getTextureManager().loadTexture(bit_gunshot);
						
		bit_flame = new BitmapTextureAtlas(256,256);
		// 8 columns by 4 rows gives 32 frames.
		tile_flame = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_flame, this, "flame.png", 0, 0, 8,4);
		this.mEngine.getTextureManager().loadTexture(bit_flame);


		bit_shot_explosion = new BitmapTextureAtlas(512,512);
		tile_shot_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_shot_explosion, this, "shot_explosion.png", 0, 0, 5,5);
		this.mEngine.getTextureManager().loadTexture(bit_shot_explosion);
		
		bit_bomber_good = new BitmapTextureAtlas(256,128);
		tex_bomber_good  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_bomber_good, this, "fighter1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_bomber_good);

		bit_plane = new BitmapTextureAtlas(256,128);
		tex_plane  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_plane, this, "plane.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_plane);
		
		
		bit_victory = new BitmapTextureAtlas(512,256);
		tex_victory  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_victory, this, "victory.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_victory);
		
		bit_defeat = new BitmapTextureAtlas(512,256);
		tex_defeat  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_defeat, this, "defeat.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_defeat);
		
		bit_mine_inside = new BitmapTextureAtlas(1024,512);
		tex_mine_inside = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mine_inside, this, "mine_inside.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mine_inside);

		
		bit_ground2 = new BitmapTextureAtlas(512,256);
		tex_ground2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground2, this, "ground2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground2);
		
		bit_ground_superior = new BitmapTextureAtlas(1024,512);
		tex_ground_superior = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground_superior, this, "ground_superior.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground_superior);

		bit_ground_superior_light= new BitmapTextureAtlas(1024,512);
		tex_ground_superior_light = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_ground_superior_light, this, "ground_superior_light.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_ground_superior_light);

		
		
		bit_sandbag = new BitmapTextureAtlas(64,64);
		tex_sandbag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_sandbag, this, "sandbag.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_sandbag);

		bit_sandbag_climb= new BitmapTextureAtlas(64,64);
		tex_sandbag_climb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_sandbag_climb, this, "sandbag_climb.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_sandbag_climb);

		
		bit_mine= new BitmapTextureAtlas(16,16);
		tex_mine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_mine, this, "mine.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_mine);

		bit_bomb_explosion= new BitmapTextureAtlas(512,512);
		// 5 columns by 4 rows gives 20 frames, unlike the 5x5 sheets around it.
		tile_bomb_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_bomb_explosion, this, "bomb_explosion.png", 0, 0,5,4);
		this.mEngine.getTextureManager().loadTexture(bit_bomb_explosion);

		
		bit_rock = new BitmapTextureAtlas(1024,512);
		tex_rock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_rock, this, "rock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(bit_rock);

		bit_rock_explosion= new BitmapTextureAtlas(256,256);
		tile_rock_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_rock_explosion, this, "rock_explosion.png", 0, 0,5,5);
		this.mEngine.getTextureManager().loadTexture(bit_rock_explosion);

		bit_broca = new BitmapTextureAtlas(128,32);
		// Three frames side by side in a single row.
		tile_broca = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bit_broca, this, "broca.png", 0, 0, 3,1);
		this.mEngine.getTextureManager().loadTexture(bit_broca);

		
		// Sounds and music
		try {
			// Each sound has its own try block, so a missing or unreadable file leaves only that
			// field null while the rest still load. Code that plays these sounds has to cope with
			// null.
			sound_tank_shoot = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound_shoot.mp3");
					
		} catch (IOException e) {Debug.e(e);}
		
		try {
			sound_explosion = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "explosion.mp3");		
		} catch (IOException e) {Debug.e(e);}

		try {
			sound_nuke_explosion = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "nuke_explosion.mp3");		
		} catch (IOException e) {Debug.e(e);}

		try {
			sound_plane = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "plane_sound.mp3");		
		} catch (IOException e) {Debug.e(e);}


		try {
			sound_nuke_fall = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "nuke_fall.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_put_armour = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "put_armour.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_alarm = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "alarm.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_bomber = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "bomber_sound.mp3");		
		} catch (IOException e) {Debug.e(e);}

		
		try {
			sound_rocket = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "rocket_sound.mp3");		
		} catch (IOException e) {Debug.e(e);}
		
		try {
			sound_win = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound_win.mp3");		
		} catch (IOException e) {Debug.e(e);}

		try {
			sound_defeat = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound_defeat.mp3");		
		} catch (IOException e) {Debug.e(e);}


		
		// If creation fails, setLooping is skipped and mine_rock stays null. Once loaded, this
		// track repeats until it is stopped.
		try {
			mine_rock = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mine_rock.mp3");
			mine_rock.setLooping(true);
			
		} catch (IOException e) {Debug.e(e);}
       
		// Unlike mine_rock, this track plays once each time it is started.
		try {
			miner_sound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "miner_sound.mp3");
			miner_sound.setLooping(false);
			
		} catch (IOException e) {Debug.e(e);}
       
			
	}



}
