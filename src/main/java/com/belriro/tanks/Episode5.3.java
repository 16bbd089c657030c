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
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Game activity for this episode. It loads every texture, font, sound and music track it uses up
 * front, and receives accelerometer and scene touch input.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	/**
	 * Source of the chosen level; it must be assigned before onLoadResources reads from it.
	 */
	private SharedPreferences LevelSelected;
	int Level;

	/**
	 * Short effects created by SoundFactory. Any of these is null when its asset failed to load,
	 * so code that plays them has to allow for that.
	 */
	Sound sound_win;
	Sound sound_defeat;
	Sound sound_tank_shoot;
	Sound sound_explosion;
	Sound sound_nuke_explosion;
	Sound sound_plane;
	Sound sound_nuke_fall;
	Sound sound_put_armour;
	Sound sound_alarm;
	Sound sound_bomber;
	Sound sound_rocket;
	/**
	 * Tracks created by MusicFactory for longer or looping playback. Like the sounds, each stays
	 * null if its file failed to load.
	 */
	Music mine_rock;
	Music miner_sound;
	Music nuclear_wind;
	Music nuclear_alarm;
	Music gota;

	BitmapTextureAtlas mFontTexture;
	Font font;
	
	BitmapTextureAtlas bit_aimhelper;
	TextureRegion tex_aimhelper;
	BitmapTextureAtlas bit_button_shield;
	BitmapTextureAtlas bit_button_rocket;
	BitmapTextureAtlas bit_button_airstrike;
	BitmapTextureAtlas bit_button_nuke;
	BitmapTextureAtlas bit_plant;
	BitmapTextureAtlas bit_button_cancel;
	TextureRegion tex_button_cancel;
	BitmapTextureAtlas bit_bar;
	TextureRegion tex_bar;
	BitmapTextureAtlas bit_wrecked;
	BitmapTextureAtlas bit_bar_ball;
	TextureRegion tex_bar_ball;
	BitmapTextureAtlas bit_goo;
	TextureRegion tex_goo;
	BitmapTextureAtlas bit_moveLeft;
	BitmapTextureAtlas bit_shield;
	BitmapTextureAtlas bit_shield_horizontal;
	BitmapTextureAtlas bit_moveRight;
	BitmapTextureAtlas bit_usa_tank;
	BitmapTextureAtlas bit_skirt;
	BitmapTextureAtlas bit_nazi_tank;
	BitmapTextureAtlas bit_nazi_gun;
	BitmapTextureAtlas bit_nucleartank;
	BitmapTextureAtlas bit_background;
	TextureRegion tex_background;
	BitmapTextureAtlas bit_nazishuttle;
	BitmapTextureAtlas bit_background_factory;
	TextureRegion tex_background_factory;
	BitmapTextureAtlas bit_background2;
	TextureRegion tex_background2;
	BitmapTextureAtlas bit_background3;
	TextureRegion tex_background3;
	BitmapTextureAtlas bit_background4;
	TextureRegion tex_background4;
	BitmapTextureAtlas bit_background_mid;
	TextureRegion tex_background_mid;
	BitmapTextureAtlas bit_background_mid3;
	TextureRegion tex_background_mid3;
	BitmapTextureAtlas bit_ground;
	TextureRegion tex_ground;
	BitmapTextureAtlas bit_ground_factory;
	TextureRegion tex_ground_factory;
	BitmapTextureAtlas bit_esgoto;
	TextureRegion tex_esgoto;
	BitmapTextureAtlas bit_factory;
	TextureRegion tex_factory;
	BitmapTextureAtlas bit_ground_support;
	BitmapTextureAtlas bit_ground_support2;
	BitmapTextureAtlas bit_googround;
	TextureRegion tex_googround;
	BitmapTextureAtlas bit_wheel;
	BitmapTextureAtlas bit_ramp;
	BitmapTextureAtlas bit_rampnext;
	BitmapTextureAtlas bit_aim;
	TextureRegion tex_aim;
	BitmapTextureAtlas bit_ball;
	/**
	 * Must stay a PixelPerfectTextureRegion to match the factory that fills it in onLoadResources.
	 */
	PixelPerfectTextureRegion tex_ball;
	BitmapTextureAtlas bit_ball_toxic;
	TextureRegion tex_ball_toxic;
	BitmapTextureAtlas bit_rocket;
	BitmapTextureAtlas bit_bomb;
	PixelPerfectTextureRegion tex_bomb;
	BitmapTextureAtlas bit_nuke;
	BitmapTextureAtlas bit_gunshot;
	BitmapTextureAtlas bit_flame;
	BitmapTextureAtlas bit_shot_explosion;
	BitmapTextureAtlas bit_bomber_good;
	TextureRegion tex_bomber_good;
	BitmapTextureAtlas bit_bomber_evil;
	TextureRegion tex_bomber_evil;
	BitmapTextureAtlas bit_plane;
	BitmapTextureAtlas bit_victory;
	BitmapTextureAtlas bit_defeat;
	TextureRegion tex_defeat;
	BitmapTextureAtlas bit_sandbag;
	BitmapTextureAtlas bit_sandbag_climb;
	BitmapTextureAtlas bit_mine;
	BitmapTextureAtlas bit_bomb_explosion;
	BitmapTextureAtlas bit_toxic_explosion;
	BitmapTextureAtlas bit_nuke_explosion;
	BitmapTextureAtlas bit_rock;
	BitmapTextureAtlas bit_goodrop;
	TextureRegion tex_goodrop;
	BitmapTextureAtlas bit_support_factory;
	BitmapTextureAtlas bit_support2_factory;
	BitmapTextureAtlas bit_rock_explosion;
	BitmapTextureAtlas bit_goo_explosion;

	/**
	 * AndEngine calls this before the scene is built. Every region, font, sound and music field is
	 * assigned here, ahead of any scene code that uses it.
	 */
	@Override
	public void onLoadResources() {
		// Both flags are set to true each time resources load, whatever level is read next. Any
		// per-level restriction has to be applied after this method runs, or it will be
		// overwritten here.
		this.NukeAllowed=true;
		this.BomberAllowed=true;
		// Reads the level from the preferences under the key "LevelSelected", falling back to 1
		// when the key is absent. LevelSelected must already be assigned when the engine calls
		// this method, or this line throws a NullPointerException.
		this.Level = this.LevelSelected.getInt("LevelSelected", 1);

		// AndEngine atlases need power-of-two width and height. This 256 by 256 atlas holds the
		// glyphs of a bold, antialiased, red font at size 25.
		this.mFontTexture = new BitmapTextureAtlas(256, 256);
		this.font = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.RED);

		// Both registrations are needed: the texture manager loads the atlas, and the font manager
		// takes the font whose glyphs live in that atlas.
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.font);


		/* Textures. */
		this.bit_aimhelper = new BitmapTextureAtlas(16, 16);
		// Every image below follows the same three steps: create an atlas, place the image at 0,0
		// as its only region, then load the atlas. Each atlas must be powers of two in both
		// directions and at least as large as its image, or the image will not fit.
		this.tex_aimhelper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_aimhelper, this, "aimhelper.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_aimhelper);
		
		this.bit_button_shield = new BitmapTextureAtlas(256, 128);
		// A tiled region splits the image into equal frames, columns by rows. Here 2 by 1 gives
		// two frames, each half the image width; for example, a 256-pixel-wide image yields two
		// 128-pixel frames.
		this.tile_button_shield = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_shield, this, "skirt_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_shield);
		
		this.bit_button_rocket = new BitmapTextureAtlas(256, 128);
		this.tile_button_rocket = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_rocket, this, "rocket_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_rocket);
		
		this.bit_button_airstrike = new BitmapTextureAtlas(256, 128);
		this.tile_button_airstrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_airstrike, this, "airstrike_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_airstrike);
		
		this.bit_button_nuke = new BitmapTextureAtlas(256, 128);
		this.tile_button_nuke = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_button_nuke, this, "nuke_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.bit_button_nuke);

		this.bit_plant = new BitmapTextureAtlas(1024, 128);
		// Six frames in one row. The 1024-wide atlas allows frames up to 170 pixels wide each,
		// since 1024 / 6 = 170 with a remainder of 4.
		this.tile_plant = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_plant, this, "plant.png", 0, 0, 6, 1);
		mEngine.getTextureManager().loadTexture(this.bit_plant);

		this.bit_button_cancel = new BitmapTextureAtlas(128, 128);
		this.tex_button_cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_button_cancel, this, "cancel_button.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_button_cancel);

		this.bit_bar = new BitmapTextureAtlas(512, 64);
		this.tex_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bar, this, "power_bar.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bar);
		
		this.bit_wrecked = new BitmapTextureAtlas(512, 256);
		this.tex_wrecked = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_wrecked, this, "wrecked.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_wrecked);

		this.bit_bar_ball = new BitmapTextureAtlas(32, 32);
		this.tex_bar_ball = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bar_ball, this, "power_shot.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bar_ball);

		// The goo strip and the ground images use 2048-wide atlases, the widest here; an image
		// over 2048 pixels wide would not fit.
		this.bit_goo = new BitmapTextureAtlas(2048, 32);
		this.tex_goo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_goo, this, "goo.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_goo);

		this.bit_moveLeft = new BitmapTextureAtlas(128, 128);
		this.tex_moveLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_moveLeft, this, "left.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_moveLeft);

		this.bit_shield = new BitmapTextureAtlas(64, 128);
		this.tex_shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_shield, this, "shield1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_shield);
		
		this.bit_shield_horizontal = new BitmapTextureAtlas(128, 64);
		this.tex_shield_horizontal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_shield_horizontal, this, "shield1_horizontal.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_shield_horizontal);

		this.bit_moveRight = new BitmapTextureAtlas(128, 128);
		this.tex_moveRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_moveRight, this, "right.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_moveRight);

		this.bit_usa_tank = new BitmapTextureAtlas(256, 256);
		// Two columns by five rows give ten frames. The enemy tank and big gun sheets use the same
		// 2 by 5 layout, so frame indices 0 to 9 mean the same cell in all three.
		this.tile_usa_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_usa_tank, this, "tank1.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(this.bit_usa_tank);

		this.bit_skirt = new BitmapTextureAtlas(128, 64);
		this.tex_skirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_skirt, this, "skirt.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_skirt);

		this.bit_nazi_tank = new BitmapTextureAtlas(256, 256);
		this.tile_nazi_tank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nazi_tank, this, "tank2.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(this.bit_nazi_tank);

		this.bit_nazi_gun = new BitmapTextureAtlas(256, 256);
		this.tile_nazi_gun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nazi_gun, this, "biggun.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(this.bit_nazi_gun);
		
		this.bit_nucleartank = new BitmapTextureAtlas(1024, 256);
		// This grid is five columns by two rows, the transpose of the other tank sheets. Frames
		// are counted row by row, so frame n sits at column n mod 5, row n / 5 here, rather than
		// column n mod 2, row n / 2.
		this.tile_nucleartank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nucleartank, this, "nucleartank.png", 0, 0, 5, 2);
		mEngine.getTextureManager().loadTexture(this.bit_nucleartank);

		// All four sky backgrounds, the factory background and both ground images load no matter
		// which level was read above.
		this.bit_background = new BitmapTextureAtlas(1024, 512);
		this.tex_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background, this, "nuclearsky1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background);
		
		this.bit_nazishuttle = new BitmapTextureAtlas(256, 512);
		this.tex_nazishuttle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_nazishuttle, this, "nazi_shuttle.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_nazishuttle);

		this.bit_background_factory = new BitmapTextureAtlas(1024, 512);
		this.tex_background_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background_factory, this, "background_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background_factory);
		
		this.bit_background2 = new BitmapTextureAtlas(1024, 512);
		this.tex_background2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background2, this, "nuclearsky2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background2);
		
		this.bit_background3 = new BitmapTextureAtlas(1024, 512);
		this.tex_background3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background3, this, "nuclearsky3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background3);

		this.bit_background4 = new BitmapTextureAtlas(1024, 512);
		this.tex_background4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background4, this, "nuclearsky4.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background4);

		this.bit_background_mid = new BitmapTextureAtlas(512, 64);
		this.tex_background_mid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background_mid, this, "background_mid_nuclear.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background_mid);
		
		this.bit_background_mid3 = new BitmapTextureAtlas(1024, 64);
		this.tex_background_mid3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_background_mid3, this, "background_mid3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_background_mid3);

		this.bit_ground = new BitmapTextureAtlas(2048, 128);
		this.tex_ground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground, this, "xau.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground);

		this.bit_ground_factory = new BitmapTextureAtlas(2048, 128);
		this.tex_ground_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground_factory, this, "xau_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground_factory);

		this.bit_esgoto = new BitmapTextureAtlas(64, 64);
		this.tex_esgoto = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_esgoto, this, "esgoto.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_esgoto);
		
		this.bit_factory = new BitmapTextureAtlas(512, 256);
		this.tex_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_factory, this, "factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_factory);

		this.bit_ground_support = new BitmapTextureAtlas(128, 256);
		this.tex_ground_support = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground_support, this, "tower.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground_support);

		this.bit_ground_support2 = new BitmapTextureAtlas(256, 64);
		this.tex_ground_support2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ground_support2, this, "ground_support2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ground_support2);

		this.bit_wheel = new BitmapTextureAtlas(32, 16);
		this.tex_wheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_wheel, this, "wheel.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_wheel);

		this.bit_ramp = new BitmapTextureAtlas(1024, 256);
		this.tex_ramp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ramp, this, "ramp2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ramp);

		this.bit_rampnext = new BitmapTextureAtlas(256, 256);
		this.tex_rampnext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_rampnext, this, "rampnext2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_rampnext);

		this.bit_aim = new BitmapTextureAtlas(32, 32);
		this.tex_aim = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_aim, this, "aim.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_aim);

		this.bit_ball = new BitmapTextureAtlas(16, 16);
		// The ball, rocket, bomb and nuke come from the pixel-perfect factory instead of the plain
		// one. tex_ball and tex_bomb are declared as PixelPerfectTextureRegion, so switching their
		// calls to the plain factory would no longer compile.
		this.tex_ball = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_ball, this, "ball.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ball);

		this.bit_ball_toxic = new BitmapTextureAtlas(32, 32);
		this.tex_ball_toxic = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_ball_toxic, this, "ball_toxic.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_ball_toxic);

		this.bit_rocket = new BitmapTextureAtlas(32, 16);
		this.tex_rocket = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_rocket, this, "rocket.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_rocket);

		this.bit_bomb = new BitmapTextureAtlas(16, 32);
		this.tex_bomb = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_bomb, this, "bomb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bomb);

		this.bit_nuke = new BitmapTextureAtlas(32, 32);
		this.tex_nuke = PixelPerfectTextureRegionFactory.createFromAsset(this.bit_nuke, this, "nuke.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_nuke);

		this.bit_gunshot = new BitmapTextureAtlas(256, 256);
		// Five by five gives 25 frames. The flame sheet below uses 8 by 4 for 32 frames, and the
		// bomb and toxic explosions use 5 by 4 for 20, so frame counts differ per effect.
		this.tile_gunshot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_gunshot, this, "gun_shot.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_gunshot);
		
		this.bit_flame = new BitmapTextureAtlas(256, 256);
		this.tile_flame = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_flame, this, "flame.png", 0, 0, 8, 4);
		mEngine.getTextureManager().loadTexture(this.bit_flame);

		this.bit_shot_explosion = new BitmapTextureAtlas(512, 512);
		this.tile_shot_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_shot_explosion, this, "shot_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_shot_explosion);

		this.bit_bomber_good = new BitmapTextureAtlas(256, 128);
		this.tex_bomber_good = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bomber_good, this, "fighter1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bomber_good);

		this.bit_plane = new BitmapTextureAtlas(256, 128);
		this.tex_plane = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_plane, this, "plane.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_plane);

		this.bit_bomber_evil = new BitmapTextureAtlas(256, 128);
		this.tex_bomber_evil = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_bomber_evil, this, "fighter2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_bomber_evil);
		
		this.bit_victory = new BitmapTextureAtlas(512, 256);
		this.tex_victory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_victory, this, "victory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_victory);
		
		this.bit_defeat = new BitmapTextureAtlas(512, 256);
		this.tex_defeat = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_defeat, this, "defeat.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_defeat);
		
		this.bit_sandbag = new BitmapTextureAtlas(64, 64);
		this.tex_sandbag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_sandbag, this, "sandbag.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bit_sandbag);

		this.bit_sandbag_climb = new BitmapTextureAtlas(64, 64);
		this.tex_sandbag_climb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_sandbag_climb, this, "sandbag_climb.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.bit_sandbag_climb);

		this.bit_mine = new BitmapTextureAtlas(16, 16);
		this.tex_mine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_mine, this, "mine.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_mine);

		this.bit_bomb_explosion = new BitmapTextureAtlas(512, 512);
		this.tile_bomb_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_bomb_explosion, this, "bomb_explosion.png", 0, 0, 5, 4);
		mEngine.getTextureManager().loadTexture(this.bit_bomb_explosion);

		this.bit_toxic_explosion = new BitmapTextureAtlas(512, 512);
		this.tile_toxic_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_toxic_explosion, this, "toxic_explosion.png", 0, 0, 5, 4);
		mEngine.getTextureManager().loadTexture(this.bit_toxic_explosion);

		this.bit_nuke_explosion = new BitmapTextureAtlas(512, 1024);
		// The nuke explosion gets a 512 by 1024 atlas, twice the height of the other explosion
		// atlases, for a 5 by 5 grid of 25 frames.
		this.tile_nuke_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_nuke_explosion, this, "nuke_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_nuke_explosion);
		
		this.bit_rock = new BitmapTextureAtlas(32, 32);
		this.tex_rock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_rock, this, "rock.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_rock);
		
		this.bit_goodrop = new BitmapTextureAtlas(32, 32);
		this.tex_goodrop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_goodrop, this, "goodrop.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_goodrop);

		this.bit_support_factory = new BitmapTextureAtlas(256, 64);
		this.tex_support_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_support_factory, this, "support_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_support_factory);

		this.bit_support2_factory = new BitmapTextureAtlas(128, 32);
		this.tex_support2_factory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_support2_factory, this, "support2_factory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_support2_factory);

		this.bit_googround = new BitmapTextureAtlas(256, 32);
		this.tex_googround = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bit_googround, this, "googround.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.bit_googround);

		this.bit_rock_explosion = new BitmapTextureAtlas(256, 256);
		this.tile_rock_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_rock_explosion, this, "rock_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_rock_explosion);

		this.bit_goo_explosion = new BitmapTextureAtlas(256, 256);
		this.tile_goo_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.bit_goo_explosion, this, "goo_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(this.bit_goo_explosion);


		/* Sounds */
		try {
			// Each sound has its own try block, so one missing or unreadable file is logged and
			// skipped while the rest still load. A failed sound leaves its field null. Only
			// IOException is caught; any other exception ends the method early.
			this.sound_tank_shoot = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_shoot.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_explosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "explosion.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_nuke_explosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "nuke_explosion.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_plane = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "plane_sound.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_nuke_fall = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "nuke_fall.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_put_armour = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "put_armour.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_alarm = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "alarm.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_bomber = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bomber_sound.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_rocket = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "rocket_sound.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_win = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_win.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.sound_defeat = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound_defeat.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.mine_rock = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "mine_rock.mp3");
			// setLooping stays inside the try so it runs only on a Music object that was actually
			// created. If it moved after the catch, a missing asset would turn the logged
			// IOException into a NullPointerException.
			this.mine_rock.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.miner_sound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "miner_sound.mp3");
			// This is the only track set not to loop, so it plays once per start and then stops.
			this.miner_sound.setLooping(false);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.nuclear_wind = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "nuclear_wind.mp3");
			this.nuclear_wind.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.nuclear_alarm = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "nuclear_alarm.mp3");
			this.nuclear_alarm.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.gota = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sound_gota.mp3");
			this.gota.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

}
