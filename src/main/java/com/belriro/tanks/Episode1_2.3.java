package com.belriro.tanks;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * An AndEngine LayoutGameActivity that also receives accelerometer and scene touch events. In this
 * file it loads every texture, the font, two music tracks and the sound effects, then reads two
 * preferences.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener
{
	/**
	 * Read in onLoadResources for the "AllowBomb" flag, so it must be non-null by then.
	 */
	private SharedPreferences AllowBomb;
	/**
	 * Set at the very end of onLoadResources from the "LevelSelected" preference, with 1 as the
	 * default when the key is absent. Every texture, track and sound is loaded whatever this value
	 * is, because nothing in that method branches on it.
	 */
	int Level;
	/**
	 * Must be assigned before onLoadResources runs, since that method reads the "LevelSelected"
	 * integer from it without a null check.
	 */
	private SharedPreferences LevelSelected;
	/**
	 * Every atlas in this class holds exactly one asset at offset (0,0). AndEngine's GLES1 atlases
	 * need a power-of-two width and height, and the asset must fit inside them from that corner,
	 * otherwise placing the region throws. Each atlas is therefore a power-of-two box covering its
	 * image; a 300x100 image, for example, needs at least 512x128.
	 */
	BitmapTextureAtlas bit_aimhelper;
	BitmapTextureAtlas bitmap_AT_gun;
	BitmapTextureAtlas bitmap_aim;
	BitmapTextureAtlas bitmap_asfalto;
	BitmapTextureAtlas bitmap_background;
	BitmapTextureAtlas bitmap_background2;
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
	BitmapTextureAtlas bitmap_terra1;
	Font font;
	/**
	 * Set to loop once it is created. It stays null if its asset fails to load.
	 */
	Music music_episode1;

	/**
	 * AndEngine lifecycle callback. It runs once the engine exists and before the scene is built,
	 * so every region, font, track and sound the scene uses has to be created here. Each block
	 * repeats three steps: create an atlas, place one asset at its top-left corner, then hand the
	 * atlas to the texture manager so it is uploaded to the GPU. An atlas that never reaches
	 * loadTexture leaves its regions with no pixels on screen.
	 */
	@Override
	public void onLoadResources() {
		// The nuke is switched on at every resource load whatever was stored before. The bomber on
		// the next line is different: it depends on a saved preference.
		NukeAllowed = true;
		// AllowBomb must already refer to a SharedPreferences instance here, because nothing in
		// this method assigns it and calling getBoolean through a null reference throws
		// NullPointerException. If the "AllowBomb" key has never been written, the bomber stays
		// disabled because the default is false.
		BomberAllowed = AllowBomb.getBoolean("AllowBomb", false);
/////////////   Aim   /////////////
		bitmap_aim = new BitmapTextureAtlas(32, 32); 
		tex_aim = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_aim, this, "aim.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_aim);
/////////////   Evil Bomb   ////////////////
		bitmap_evilbomb = new BitmapTextureAtlas(32, 32); 
		tex_evilbomb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_evilbomb, this, "evil_bomb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_evilbomb);
/////////////   Boss Tank   ////////////////
		bitmap_boss_tank = new BitmapTextureAtlas(2048, 128); 
		// Ten columns in one row give ten frames. Each frame is the image width divided by 10 and
		// the full image height, so a 2000x120 strip yields ten 200x120 frames. Changing the
		// column count without redrawing the image cuts the frames in the wrong places.
		tile_bosstank = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_boss_tank, this, "bosstank.png", 0, 0, 10, 1);
		mEngine.getTextureManager().loadTexture(bitmap_boss_tank);
/////////////   Shield   ///////////////////
		bitmap_shield1 = new BitmapTextureAtlas(64, 128); 
		tex_shield1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_shield1, this, "shield1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_shield1);
/////////////   AimHelper   ////////////////
		bit_aimhelper = new BitmapTextureAtlas(16, 16);
		tex_aimhelper = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bit_aimhelper, this, "aimhelper.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bit_aimhelper);
/////////////   Shield_two  ////////////////
		bitmap_shield2 = new BitmapTextureAtlas(128, 128); 
		tex_shield2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_shield2, this, "shield2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_shield2);
/////////////   Shield_three  /////////////
		bitmap_shield3 = new BitmapTextureAtlas(128, 128); 
		tex_shield3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_shield3, this, "shield3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_shield3);		
/////////////   Back Tunnel   ////////////
		bitmap_tunnel_back = new BitmapTextureAtlas (512,128);
		tex_tunnel_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_tunnel_back, this, "tunnel_back.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_tunnel_back);
/////////////   Front Tunnel   ////////////
		bitmap_tunnel_front = new BitmapTextureAtlas (512,128);
		tex_tunnel_front = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_tunnel_front, this, "tunnel_front.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_tunnel_front);
/////////////   Broken Tunnel   ////////////
		bitmap_broken_tunnel = new BitmapTextureAtlas (256,256);
		tex_broken_tunnel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_broken_tunnel, this, "broken_tunnel.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_broken_tunnel);
/////////////   Bridge City   ////////////////
		bitmap_bridge_city = new BitmapTextureAtlas(512, 256);
		tex_bridge_city = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_bridge_city, this, "bridge_city.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bridge_city);
/////////////   Background City2   ////////////
		bitmap_background_city2 = new BitmapTextureAtlas(1024,512);
		// The city backgrounds all share the 1024x512 size, so none of these images may be wider
		// than 1024 pixels.
		tex_background_city2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_city2, this, "background_city2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_city2);
/////////////   Background City3   ////////////
		bitmap_background_city3 = new BitmapTextureAtlas(1024,512);
		tex_background_city3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_city3, this, "background_city3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_city3);
/////////////   Background City4   ////////////
		bitmap_background_city4 = new BitmapTextureAtlas(1024,512);
		tex_background_city4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_city4, this, "background_city4.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_city4);
/////////////   Background City5   ////////////
		bitmap_background_city5 = new BitmapTextureAtlas(1024,512);
		tex_background_city5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_city5, this, "background_city5.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_city5);
/////////////   Background Dusk2   ////////////////
		bitmap_background_dusk2 = new BitmapTextureAtlas(1024, 512);
		tex_background_dusk2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_dusk2, this, "background_dusk2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_dusk2);
/////////////   Building 1   ////////////////
		bitmap_building1 = new BitmapTextureAtlas(256,512);
		tex_building1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_building1, this, "building1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_building1);		
/////////////   Building 2   ////////////////
		bitmap_building2 = new BitmapTextureAtlas(256,512);
		tex_building2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_building2, this, "building2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_building2);
/////////////   Building 3   ////////////////
		bitmap_building3 = new BitmapTextureAtlas(256,512);
		tex_building3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_building3, this, "building3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_building3);
/////////////   Building 4   ////////////////
		bitmap_building4 = new BitmapTextureAtlas(256,512);
		tex_building4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_building4, this, "building4.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_building4);
/////////////   Building 5   ////////////////
		bitmap_building5 = new BitmapTextureAtlas(256,512);
		tex_building5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_building5, this, "building5.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_building5);			
/////////////   Background City   ////////////
		bitmap_background_city1 = new BitmapTextureAtlas(1024,512);
		tex_background_city1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_city1, this, "background_city1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_city1);
/////////////   Xau Asfalto  ////////////////
		bitmap_xau_asfalto = new BitmapTextureAtlas(2048, 128);
		// 2048 is the widest atlas size used in this method. Some GPUs cap texture size at 2048,
		// so a wider atlas can fail to load on them.
		tex_xau_asfalto = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_xau_asfalto, this, "xau_asfalto.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_xau_asfalto);
/////////////   Asfalto   ////////////////
		bitmap_asfalto = new BitmapTextureAtlas(2048, 16);
		// The 2048x16 atlas limits this asset to 16 pixels in height.
		tex_asfalto = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_asfalto, this, "asfalto.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_asfalto);
/////////////   Font   //////////
		mFontTexture = new BitmapTextureAtlas(256,256);
		// The font uses the bold default typeface at size 25, antialiased, in red. Its glyphs are
		// drawn into mFontTexture as text needs them, so the 256x256 atlas limits how many
		// distinct characters can be shown at this size.
		font = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25,true, Color.RED);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		// The font needs both calls. The texture manager uploads the atlas, and the font manager
		// lets the font upload glyphs that are added after this point.
		mEngine.getFontManager().loadFont(font);
/////////////   Palm 1   ///////////////
		bitmap_palm1 = new BitmapTextureAtlas(256, 256);
		tex_palm1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_palm1, this, "palm1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_palm1);
/////////////   Penedo   ///////////////
		bitmap_penedo = new BitmapTextureAtlas(256, 256);
		tex_penedo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_penedo, this, "penedo.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_penedo);
/////////////   Terra 1  ///////////////
		bitmap_terra1 = new BitmapTextureAtlas (512,256);
		tex_terra1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_terra1, this, "terra1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_terra1);		
/////////////   Terra2   ///////////////////
		bitmap_terra2 = new BitmapTextureAtlas(512, 256); 
		tex_terra2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_terra2, this, "terra2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_terra2);
/////////////   Bridge   ///////////////////
		bitmap_bridge = new BitmapTextureAtlas(256, 32); 
		tex_bridge = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_bridge, this, "bridge.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bridge);
/////////////   Palm 2  ///////////////
		bitmap_palm2 = new BitmapTextureAtlas (256,256);
		tex_palm2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_palm2, this, "palm2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_palm2);
/////////////   Palm 3  ///////////////
		bitmap_palm3 = new BitmapTextureAtlas (256,256);
		tex_palm3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_palm3, this, "palm3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_palm3);
/////////////   Mountain   ///////////////////
		bitmap_mountain = new BitmapTextureAtlas(512, 64); 
		tex_mountain = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_mountain, this, "mountain.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_mountain);
/////////////   Mountain Grass  ///////////////////
		bitmap_mountain_grass = new BitmapTextureAtlas(512, 64); 
		tex_mountain_grass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_mountain_grass, this, "mountain_grass.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_mountain_grass);	
/////////////   Grass1   ///////////////////
		bitmap_grass1 = new BitmapTextureAtlas(512, 16); 
		// The 512x16 atlas limits grass1.png to 16 pixels in height.
		tex_grass1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_grass1, this, "grass1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_grass1);
/////////////   Power Bar ///////////////////
		bitmap_power_bar= new BitmapTextureAtlas (512,128);
		tex_power_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_power_bar, this, "power_bar.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_power_bar);
/////////////   SandBag   ///////////////////
		bitmap_sandbag = new BitmapTextureAtlas(64, 64); 
		tex_sandbag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_sandbag, this, "sandbag.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sandbag);					
/////////////   Power Shot  ////////////////////
		bitmap_power_shot = new BitmapTextureAtlas (32, 32);
		tex_power_shot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_power_shot, this, "power_shot.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_power_shot);
/////////////   Ball   ///////////////////
		bitmap_ball = new BitmapTextureAtlas (16,16);
		tex_ball = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_ball, this, "ball.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_ball);
/////////////   Ball 2  ///////////////
		bitmap_ball2 = new BitmapTextureAtlas (16,16);
		tex_ball2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_ball2, this, "ball2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_ball2);
/////////////   Ball 3   ////////////////
		bitmap_ball3 = new BitmapTextureAtlas (16,16);
		tex_ball3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_ball3, this, "ball3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_ball3);		
/////////////   Command Tank   ///////////////////
		bitmap_tank1 = new BitmapTextureAtlas(256, 256); 
		// A 2x5 grid gives ten frames, counted row by row: indices 0 and 1 form the first row and
		// index 2 starts the second. A frame is image width / 2 by image height / 5, so a 256x250
		// image gives 128x50 frames. tank2, the anti-tank gun, the sub gun and the big gun use the
		// same 2x5 layout.
		tiled_tank1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_tank1, this, "tank1.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(bitmap_tank1);			
/////////////   Left Tank   ///////////////////
		bitmap_tank2 = new BitmapTextureAtlas(256, 256); 
		tiled_tank2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_tank2, this, "tank2.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(bitmap_tank2);			
/////////////   Xau   ///////////////////
		bitmap_xau = new BitmapTextureAtlas(2048, 128); 
		// A 1x1 grid gives a tiled region with a single frame, which can be used wherever a tiled
		// region type is required. The ground, grass, both move buttons and the wheel are loaded
		// the same way.
		tiled_xau = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_xau, this, "xau.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_xau);		
/////////////   Pixel   //////////
		bitmap_pixel = new BitmapTextureAtlas(2,2);
		// The 2x2 atlas allows "axis.png" to be at most 2x2 pixels.
		tex_pixel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_pixel, this, "axis.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_pixel);	
/////////////   Ground   ///////////////////
		bitmap_ground1 = new BitmapTextureAtlas(256, 64); 
		tile_ground1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_ground1, this, "ground1.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_ground1);
/////////////   Grass   ///////////////////
		bitmap_grass = new BitmapTextureAtlas(2048, 64); 
		tile_grass = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_grass, this, "grass.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_grass);					
/////////////   Move Left   ///////////////////
		bitmap_moveLeft = new BitmapTextureAtlas(512, 256);
		tile_moveLeft = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_moveLeft, this, "left.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_moveLeft);	

/////////////   Move Right   ///////////////////
		bitmap_moveRight= new BitmapTextureAtlas(512, 256);
		tile_moveRight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_moveRight, this, "right.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_moveRight);
/////////////   Bunker Animation  ////////////////
		bitmap_bunker = new BitmapTextureAtlas(1024, 128);
		// Five frames in one row. Within the 1024-wide atlas each frame is at most 204 pixels
		// wide.
		tile_bunker = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_bunker, this, "bunker.png", 0, 0, 5, 1);
		mEngine.getTextureManager().loadTexture(bitmap_bunker);
/////////////   Bunker Last  ///////////////////
		bitmap_bunker_last = new BitmapTextureAtlas (128, 128);
		tex_bunker_last = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_bunker_last, this, "bunker_last.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bunker_last);
/////////////   Wheel   ///////////////////
		bitmap_wheel = new BitmapTextureAtlas(64, 64); 
		tiled_wheel = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_wheel, this, "wheel.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bitmap_wheel);
/////////////   BackgroundText   ////////////////
		bitmap_background = new BitmapTextureAtlas(1024, 512);
		// Despite the tiled_ prefix, this field holds a plain single region from createFromAsset,
		// not a tiled one. The same is true of tiled_background2 and tiled_background_mid.
		tiled_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background, this, "background.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background);
/////////////   BackgroundText2   ////////////////
		bitmap_background2 = new BitmapTextureAtlas(2048, 512);
		// This atlas is 2048 wide, twice the width of the other backgrounds, so background2.png
		// may be up to 2048x512.
		tiled_background2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background2, this, "background2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background2);
/////////////   Background_mid   ////////////////
		bitmap_background_mid = new BitmapTextureAtlas(1024, 512);
		tiled_background_mid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_mid, this, "background_mid.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_mid);
/////////////   Background Mid 2   ////////////////
		bitmap_background_mid2 = new BitmapTextureAtlas(1024, 512);
		tex_background_mid2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_mid2, this, "background_mid2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_mid2);
/////////////   Background Dusk   ////////////////
		bitmap_background_dusk = new BitmapTextureAtlas(1024, 512);
		tex_background_dusk = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_dusk, this, "background_dusk.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_dusk);
/////////////   Background Plane   ////////////////
		bitmap_background_plane = new BitmapTextureAtlas(1024, 128);
		tex_background_plane = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_plane, this, "background_plane.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_plane);
/////////////   Background Berds   ////////////////
		bitmap_background_berds = new BitmapTextureAtlas(1024, 128);
		tex_background_berds = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_berds, this, "background_berds.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_berds);		
/////////////   Gun Shot   ///////////////
		bitmap_gun_shot = new BitmapTextureAtlas(256, 256);
		// A 5x5 grid gives 25 frames. A 250x250 image yields 50x50 frames, which fits the 256x256
		// atlas.
		tile_gun_shot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_gun_shot, this, "gun_shot.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(bitmap_gun_shot);
/////////////   Shot Explosion   //////////
		bitmap_shot_explosion = new BitmapTextureAtlas(512, 512);
		tile_shot_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_shot_explosion, this, "shot_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(bitmap_shot_explosion);	
/////////////   Bomb Explosion   //////////
		bitmap_bomb_explosion = new BitmapTextureAtlas(512, 512);
		// Unlike the 5x5 explosion sheets, this one is 5 columns by 4 rows, which gives 20 frames.
		// Any animation step that asks for frame 20 or higher runs past the last one.
		tile_bomb_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_bomb_explosion, this, "bomb_explosion.png", 0, 0, 5, 4);
		mEngine.getTextureManager().loadTexture(bitmap_bomb_explosion);	
/////////////   Flames   //////////
		bitmap_flame = new BitmapTextureAtlas(256, 256);
		// 8 columns by 4 rows gives 32 frames. In a 256x256 atlas each frame is at most 32x64
		// pixels (256 / 8 by 256 / 4).
		tile_flame = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_flame, this, "flame.png", 0, 0, 8, 4);
		mEngine.getTextureManager().loadTexture(bitmap_flame);
/////////////   Nuke Explosion   //////////
		bitmap_nuke_explosion = new BitmapTextureAtlas(512, 1024);
		// This is the only atlas here that is taller than it is wide. Its 5x5 grid gives 25
		// frames, each at most 102x204 pixels within 512x1024 (512 / 5 and 1024 / 5, rounded
		// down).
		tile_nuke_explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_nuke_explosion, this, "nuke_explosion.png", 0, 0, 5, 5);
		mEngine.getTextureManager().loadTexture(bitmap_nuke_explosion);
/////////////   Xau 2   ///////////////
		bitmap_xau2 = new BitmapTextureAtlas(2048, 128);
		tex_xau2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_xau2, this, "xau2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_xau2);
/////////////   Grass2   ///////////////////
		bitmap_grass2 = new BitmapTextureAtlas(2048, 128); 
		tex_grass2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_grass2, this, "grass2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_grass2);			
/////////////   SandBag_two  ////////////////
		bitmap_sandbag2 = new BitmapTextureAtlas(128, 128); 
		tex_sandbag2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_sandbag2, this, "sandbag2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sandbag2);
/////////////   SandBag Horizontal  ////////////////
		bitmap_sandbag_horizontal = new BitmapTextureAtlas(128, 128); 
		tex_sandbag_horizontal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_sandbag_horizontal, this, "sandbag_horizontal.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sandbag_horizontal);
/////////////   Victory   ///////////////////
		bitmap_victory = new BitmapTextureAtlas(512, 512);
		tex_victory = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_victory, this, "victory.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_victory);
/////////////   Defeat   ///////////////////
		bitmap_defeat = new BitmapTextureAtlas(512, 512);
		tex_defeat = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_defeat, this, "defeat.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_defeat);
/////////////   Harbor   ///////////
		bitmap_harbor = new BitmapTextureAtlas (512,128);
		tex_harbor = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_harbor, this, "harbor.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_harbor);
/////////////   Xau 3   ///////////////
		bitmap_xau3 = new BitmapTextureAtlas(2048, 128);
		tex_xau3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_xau3, this, "xau3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_xau3);	
/////////////   Background Water   ////////////////
		bitmap_background_water = new BitmapTextureAtlas(1024, 128);
		tex_background_water = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_water, this, "background_water.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_water);		 
/////////////   Background Sea   ////////////////
		bitmap_background_sea = new BitmapTextureAtlas(1024, 512);
		tex_background_sea = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_sea, this, "background_sea.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_sea);
/////////////   Anti Tank Gun   ////////////
		bitmap_AT_gun = new BitmapTextureAtlas (256,256);
		tiled_AT_gun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_AT_gun, this, "AT_gun.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(bitmap_AT_gun);	
/////////////   Submarine Part 1   ///////////////////
		bitmap_sub1_part1 = new BitmapTextureAtlas(512, 256); 
		tex_sub1_part1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_sub1_part1, this, "sub1_part1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sub1_part1);		
/////////////   Submarine Part 2   ///////////////////
		bitmap_sub1_part2 = new BitmapTextureAtlas(256, 128); 
		tex_sub1_part2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_sub1_part2, this, "sub1_part2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_sub1_part2);	
/////////////   Submarine Gun   /////////////
		bitmap_subgun = new BitmapTextureAtlas (256,256);
		tile_subgun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_subgun, this, "sub_gun.png", 0, 0,2 ,5);
		mEngine.getTextureManager().loadTexture(bitmap_subgun);
/////////////   Background Water 2   //////////
		bitmap_background_water2 = new BitmapTextureAtlas (1024,64);
		tex_background_water2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_background_water2, this, "background_water2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_background_water2);
/////////////   High Ground   ///////////////
		bitmap_highground = new BitmapTextureAtlas(512, 128);
		tex_highground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_highground, this, "high_ground.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_highground);
/////////////   Plane   //////
		bitmap_plane = new BitmapTextureAtlas(256, 128);
		tex_plane = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_plane, this, "plane.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_plane);
/////////////   Fighter 1   /////////////
		bitmap_bomber_good = new BitmapTextureAtlas(256, 128);
		tex_bomber_good = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_bomber_good, this, "fighter1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bomber_good);		
/////////////   Fighter 2   /////////////
		bitmap_bomber_evil = new BitmapTextureAtlas(256, 128);
		tex_bomber_evil = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_bomber_evil, this, "fighter2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bomber_evil);	
/////////////   Skirt ///////////
		bitmap_skirt = new BitmapTextureAtlas(128, 64); 
		tex_skirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_skirt, this, "skirt.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_skirt);
/////////////   Rocket   ////////////////
		bitmap_rocket = new BitmapTextureAtlas(32, 32); 
		tex_rocket = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_rocket, this, "rocket.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_rocket);	
/////////////   Nuke   ////////////////
		bitmap_nuke = new BitmapTextureAtlas(32, 32); 
		tex_nuke = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_nuke, this, "nuke.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_nuke);			
/////////////   Bomb   ////////////////
		bitmap_bomb = new BitmapTextureAtlas(32, 32); 
		tex_bomb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_bomb, this, "bomb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_bomb);	
/////////////   Skirt Button   /////////////
		bitmap_skirt_button = new BitmapTextureAtlas(256, 128); 
		// Two frames side by side in one row, each half the image width. The rocket, nuke and
		// bomber buttons use the same 2x1 layout.
		tiled_skirt_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_skirt_button, this, "skirt_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(bitmap_skirt_button);			
/////////////   Rocket Button   /////////////
		bitmap_rocket_button = new BitmapTextureAtlas(256, 128);
		tiled_rocket_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_rocket_button, this, "rocket_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(bitmap_rocket_button);	
/////////////   Nuke Button   /////////////
		bitmap_nuke_button = new BitmapTextureAtlas(256, 128);
		tiled_nuke_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_nuke_button, this, "nuke_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(bitmap_nuke_button);			
/////////////   Cancel   ////////////////
		bitmap_cancel = new BitmapTextureAtlas(128, 128); 
		tex_cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmap_cancel, this, "cancel_button.png", 0, 0);
		mEngine.getTextureManager().loadTexture(bitmap_cancel);	
/////////////   Bomber Button   /////////////
		bitmap_bomber_button = new BitmapTextureAtlas(256, 128);
		tile_bomber_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_bomber_button, this, "airstrike_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(bitmap_bomber_button);			
/////////////   Big Gun   ////////////
		bitmap_biggun = new BitmapTextureAtlas (256,256);
		tile_biggun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_biggun, this, "biggun.png", 0, 0, 2, 5);
		mEngine.getTextureManager().loadTexture(bitmap_biggun);
/////////////   Submarine   ///////////////////
		bitmap_sub = new BitmapTextureAtlas(2048, 256); 
		// Five frames in one row. Within the 2048-wide atlas each frame is at most 409 pixels
		// wide.
		tile_sub = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_sub, this, "sub.png", 0, 0,5, 1);
		mEngine.getTextureManager().loadTexture(bitmap_sub);	
/////////////   Sub's Wing   ///////////////////
		bitmap_subwing = new BitmapTextureAtlas(1024, 128); 
		 // Same five-frames-in-a-row layout as the submarine body, at most 204 pixels wide each in
		 // a 1024-wide atlas. Keeping the wing frames lined up with the body frames depends on
		 // both sheets having the same column count.
		 tiled_subwing= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmap_subwing, this, "subwing.png", 0, 0,5, 1);
		mEngine.getTextureManager().loadTexture(bitmap_subwing);

/////////////   Music   //////////////////////	
		try{
			// This needs music enabled in the engine options, otherwise the engine has no music
			// manager to return. On IOException the error is only logged, setLooping is skipped
			// and music_episode1 keeps its previous value, which is null on a first load. Code
			// that plays the track must allow for that.
			this.music_episode1 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),this,"sound_episode1.mp3");
			this.music_episode1.setLooping(true);
		}catch(final IOException e)
		{	Debug.e(e);}
		// The second track has its own try, so a missing first file does not stop this one from
		// loading. On failure it stays null in the same way. Both tracks load whatever Level is.
		try{
			this.music_episode2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),this,"sound_episode2.mp3");
			this.music_episode2.setLooping(true);
		}catch(final IOException e)
		{	Debug.e(e);}		
/////////////   Sounds   //////////////////////	
		try
		{this.sound_tank_shoot = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"sound_shoot.mp3");}
		catch(final IOException e)
		{Debug.e(e);}		
		// Each sound has its own try, so one missing or unreadable file leaves only that field
		// unset while the rest still load. Sounds need sound enabled in the engine options for
		// getSoundManager to return a manager.
		try
		{this.sound_explosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"explosion.mp3");}
		catch(final IOException e)
		{Debug.e(e);}		
		try
		{this.sound_nuke_explosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"nuke_explosion.mp3");}
		catch(final IOException e)
		{Debug.e(e);}				
		try
		{this.sound_plane = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"plane_sound.mp3");}
		catch(final IOException e)
		{Debug.e(e);}
		try
		{this.sound_nuke_fall = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"nuke_fall.mp3");}
		catch(final IOException e)
		{Debug.e(e);}
		try
		{this.sound_put_armour = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"put_armour.mp3");}
		catch(final IOException e)
		{Debug.e(e);}
		try
		{this.sound_alarm = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"alarm.mp3");}
		catch(final IOException e)
		{Debug.e(e);}
		try
		{this.sound_bomber = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"bomber_sound.mp3");}
		catch(final IOException e)
		{Debug.e(e);}
		try
		{this.sound_rocket = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"rocket_sound.mp3");}
		catch(final IOException e)
		{Debug.e(e);}	
		// The win and defeat sounds follow the same rule: a failed load is only logged and leaves
		// the field at its previous value.
		try
		{this.sound_win = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"sound_win.mp3");}
		catch(final IOException e)
		{Debug.e(e);}
		try
		{this.sound_defeat = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"sound_defeat.mp3");}
		catch(final IOException e)
		{Debug.e(e);}		

/////////////   Selected Level   //////////////	
		Level = LevelSelected.getInt("LevelSelected",1);	
		
	}

}
