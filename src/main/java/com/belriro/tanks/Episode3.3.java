package com.belriro.tanks;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Activity for the Episode 3 levels, 25 to 36. onLoadResources runs before onLoadScene, so every
 * texture, sound and the Level number are ready before a level is built.
 */
public class Episode3 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {
	Music music_episode3;
	Sound sound_tank_shoot;
	Sound sound_explosion;
	Sound sound_nuke_explosion;
	Sound sound_plane;
	Sound sound_nuke_fall;
	Sound sound_put_armour;
	Sound sound_alarm;
	Sound sound_bomber;
	Sound sound_rocket;
	Sound sound_win;
	Sound sound_defeat;
	Scene gameplayScene;
	HUD gameHUD;
	/**
	 * Level number read from the LevelSelected preferences. Only 25 to 36 build a game in
	 * onLoadScene.
	 */
	int Level;
	/**
	 * The three preference objects must be set before onLoadResources runs, because their getters
	 * are called there and in onLoadScene with no null check.
	 */
	private SharedPreferences LevelSelected;
	private SharedPreferences Audio;
	private SharedPreferences AllowBomb;
	// aimhelper
	BitmapTextureAtlas bit_aimhelper;
	TextureRegion tex_aimhelper;
	BitmapTextureAtlas bitmap_evilbomb;
	// button
	BitmapTextureAtlas bitmap_bomber_button;
	BitmapTextureAtlas bitmap_flame;
	BitmapTextureAtlas bitmap_cancel;
	BitmapTextureAtlas bitmap_skirt_button;
	BitmapTextureAtlas bitmap_rocket_button;
	BitmapTextureAtlas bitmap_nuke_button;
	BitmapTextureAtlas bitmap_bomber_good;
	BitmapTextureAtlas bitmap_bomber_evil;
	BitmapTextureAtlas bitmap_skirt;
	// BOMB NQ
	BitmapTextureAtlas bitmap_bomb;
	BitmapTextureAtlas bitmap_rocket;
	BitmapTextureAtlas bitmap_nuke;
	// NPC
	BitmapTextureAtlas bitmap_plane;
	BitmapTextureAtlas bitmap_subgun;
	BitmapTextureAtlas bitmap_AT_gun;
	// bitmap of end game
	BitmapTextureAtlas bitmap_victory;
	BitmapTextureAtlas bitmap_defeat;
	BitmapTextureAtlas bitmap_sandbag;
	BitmapTextureAtlas bitmap_sandbag2;
	BitmapTextureAtlas bitmap_sandbag_horizontal;
	BitmapTextureAtlas bitmap_xau2;
	BitmapTextureAtlas bitmap_grass2;
	BitmapTextureAtlas bitmap_gun_shot;
	// boom
	BitmapTextureAtlas bitmap_shot_explosion;
	// dan BOM
	BitmapTextureAtlas bitmap_bomb_explosion;
	// boomNQ
	BitmapTextureAtlas bitmap_nuke_explosion;
	// bgimage
	BitmapTextureAtlas bitmap_background_mid;
	BitmapTextureAtlas bitmap_background_mid2;
	BitmapTextureAtlas bitmap_background_dusk;
	BitmapTextureAtlas bitmap_background_plane;
	BitmapTextureAtlas bitmap_background_berds;
	TextureRegion tex_background_berds;
	BitmapTextureAtlas bitmap_wheel;
	BitmapTextureAtlas bitmap_background_sand1;
	BitmapTextureAtlas bitmap_xau_sand1;
	BitmapTextureAtlas bitmap_sand;
	BitmapTextureAtlas bitmap_background_sand2;
	BitmapTextureAtlas bitmap_background_sand3;
	// xau sand 2
	BitmapTextureAtlas bitmap_xau_sand2;
	BitmapTextureAtlas bitmap_palm1;
	BitmapTextureAtlas bitmap_palm2;
	BitmapTextureAtlas bitmap_palm3;
	// bridge
	BitmapTextureAtlas bitmap_bridge;
	// mountain
	BitmapTextureAtlas bitmap_mountain;
	BitmapTextureAtlas bitmap_mountain_grass;
	BitmapTextureAtlas bitmap_grass1;
	BitmapTextureAtlas bitmap_sand2;
	BitmapTextureAtlas bitmap_bunker;
	BitmapTextureAtlas bitmap_aim;
	TextureRegion tex_aim;
	BitmapTextureAtlas bitmap_bunker_last;
	BitmapTextureAtlas bitmap_moveRight;
	BitmapTextureAtlas bitmap_moveLeft;
	BitmapTextureAtlas bitmap_grass;
	BitmapTextureAtlas bitmap_ground1;
	BitmapTextureAtlas bitmap_pixel;
	BitmapTextureAtlas bitmap_tank1;
	BitmapTextureAtlas bitmap_tank2;
	// tank sand
	BitmapTextureAtlas bitmap_tank_sand;
	BitmapTextureAtlas bitmap_tank2_sand;
	BitmapTextureAtlas bitmap_biggun_sand;
	BitmapTextureAtlas bitmap_biggun;
	// boss_tank1
	BitmapTextureAtlas bitmap_boss_tank;
	// boss_bomber
	BitmapTextureAtlas bitmap_boss_bomber;
	// shield
	BitmapTextureAtlas bitmap_shield1;
	BitmapTextureAtlas bitmap_shield2;
	BitmapTextureAtlas bitmap_shield3;
	BitmapTextureAtlas bitmap_quicksand;
	// xauquicksand2
	BitmapTextureAtlas bitmap_quicksand2;
	// mine
	BitmapTextureAtlas bitmap_mine;
	BitmapTextureAtlas bitmap_ball;
	BitmapTextureAtlas bitmap_ball2;
	BitmapTextureAtlas bitmap_ball3;
	BitmapTextureAtlas bitmap_power_bar;
	BitmapTextureAtlas bitmap_power_shot;
	// TAO FONT
	org.anddev.andengine.opengl.font.Font font;
	/**
	 * Atlas for the font glyphs. At size 25 the glyphs have to fit in 256x256.
	 */
	BitmapTextureAtlas mFontTexture;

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
}
