package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity that hosts an AndEngine scene inside an Android layout and receives scene touches.
 * It keeps one SharedPreferences handle per stored setting and per level, so each value lives in
 * its own preference file rather than as keys in one shared file.
 */
public class TankActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener {

	// ===========================================================
	// Fields used throughout class
	// ===========================================================

	private SharedPreferences AllowNuke;
	private SharedPreferences.Editor AllowNukeEditor;

	private SharedPreferences AllowBomb;
	private SharedPreferences.Editor AllowBombEditor;

	private SharedPreferences Audio;
	private SharedPreferences.Editor AudioEditor;

	private SharedPreferences Level1Star;
	private SharedPreferences Level2Star;
	private SharedPreferences Level10Star;

	private SharedPreferences Level11Star;
	private SharedPreferences Level12Star;
	private SharedPreferences Level13Star;
	private SharedPreferences Level14Star;
	private SharedPreferences Level15Star;
	private SharedPreferences Level16Star;
	private SharedPreferences Level17Star;
	private SharedPreferences Level18Star;
	private SharedPreferences Level19Star;
	private SharedPreferences Level20Star;
	private SharedPreferences Level21Star;
	private SharedPreferences Level22Star;
	private SharedPreferences Level23Star;
	private SharedPreferences Level24Star;
	private SharedPreferences Level25Star;
	private SharedPreferences Level26Star;
	private SharedPreferences Level27Star;
	private SharedPreferences Level28Star;
	private SharedPreferences Level29Star;
	private SharedPreferences Level30Star;

	private SharedPreferences Level31Star;

	private SharedPreferences Level1Allow;
	private SharedPreferences Level2Allow;
	private SharedPreferences Level10Allow;

	private SharedPreferences Level11Allow;
	private SharedPreferences Level12Allow;
	private SharedPreferences Level13Allow;
	private SharedPreferences Level14Allow;
	private SharedPreferences Level15Allow;
	private SharedPreferences Level16Allow;
	private SharedPreferences Level17Allow;
	private SharedPreferences Level18Allow;
	private SharedPreferences Level19Allow;
	private SharedPreferences Level20Allow;
	private SharedPreferences Level21Allow;
	private SharedPreferences Level22Allow;
	private SharedPreferences Level23Allow;
	private SharedPreferences Level24Allow;
	private SharedPreferences Level25Allow;
	private SharedPreferences Level26Allow;
	private SharedPreferences Level27Allow;
	private SharedPreferences Level28Allow;
	private SharedPreferences Level29Allow;
	private SharedPreferences Level30Allow;

	private SharedPreferences Level31Allow;
	private SharedPreferences Level32Allow;

	private SharedPreferences Level1Locked;
	private SharedPreferences.Editor Level1LockedEditor;

	private SharedPreferences Level2Locked;
	private SharedPreferences.Editor Level2LockedEditor;

	private SharedPreferences Level10Locked;
	private SharedPreferences.Editor Level10LockedEditor;

	private SharedPreferences Level11Locked;
	private SharedPreferences.Editor Level11LockedEditor;

	private SharedPreferences Level12Locked;
	private SharedPreferences.Editor Level12LockedEditor;

	private SharedPreferences Level13Locked;
	private SharedPreferences.Editor Level13LockedEditor;

	private SharedPreferences Level14Locked;
	private SharedPreferences.Editor Level14LockedEditor;

	private SharedPreferences Level15Locked;
	private SharedPreferences.Editor Level15LockedEditor;

	private SharedPreferences Level16Locked;
	private SharedPreferences.Editor Level16LockedEditor;

	private SharedPreferences Level17Locked;
	private SharedPreferences.Editor Level17LockedEditor;

	private SharedPreferences Level18Locked;
	private SharedPreferences.Editor Level18LockedEditor;

	private SharedPreferences Level19Locked;
	private SharedPreferences.Editor Level19LockedEditor;

	private SharedPreferences Level20Locked;
	private SharedPreferences.Editor Level20LockedEditor;

	private SharedPreferences Level21Locked;
	private SharedPreferences.Editor Level21LockedEditor;

	private SharedPreferences Level22Locked;
	private SharedPreferences.Editor Level22LockedEditor;

	private SharedPreferences Level23Locked;
	private SharedPreferences.Editor Level23LockedEditor;

	private SharedPreferences Level24Locked;
	private SharedPreferences.Editor Level24LockedEditor;

	private SharedPreferences Level25Locked;
	private SharedPreferences.Editor Level25LockedEditor;

	private SharedPreferences Level26Locked;
	private SharedPreferences.Editor Level26LockedEditor;

	private SharedPreferences Level27Locked;
	private SharedPreferences.Editor Level27LockedEditor;

	private SharedPreferences Level28Locked;
	private SharedPreferences.Editor Level28LockedEditor;

	private SharedPreferences Level29Locked;
	private SharedPreferences.Editor Level29LockedEditor;

	private SharedPreferences Level30Locked;
	private SharedPreferences.Editor Level30LockedEditor;

	private SharedPreferences Level31Locked;
	private SharedPreferences.Editor Level31LockedEditor;

	private SharedPreferences Level32Locked;
	private SharedPreferences.Editor Level32LockedEditor;

	private SharedPreferences Game;
	private SharedPreferences.Editor GameEditor;

	// ===========================================================
	// Fields
	// ===========================================================

	Camera camera;

	/**
	 * AndEngine calls this first, before any resources or the scene are loaded. Every preference
	 * handle is opened here, so code that runs later in the lifecycle can read them without null
	 * checks. Nothing should read these fields before this method has returned.
	 */
	@Override
	public Engine onLoadEngine() {

		// A Handler binds to the looper of the thread that creates it, so Runnables posted to
		// mHandler run on the thread that called onLoadEngine, not on the engine's update thread.
		this.mHandler = new Handler();

		// getSharedPreferences opens the named file, or creates it empty if absent. The string,
		// not the field name, identifies the stored data, so renaming a string leaves earlier
		// saved values behind under the old name. MODE_PRIVATE limits access to this app.
		NukesLeft = getSharedPreferences("NukesLeft", MODE_PRIVATE);
		// An Editor only collects changes; nothing reaches storage until commit() or apply() is
		// called on it. Because each Editor is made once and kept in a field, edits from different
		// places pile up in the same pending batch until one of them commits.
		NukesLeftEditor = NukesLeft.edit();
		LockEpisode3 = getSharedPreferences("Episode3Locked", MODE_PRIVATE);
		LockEpisode3Editor = LockEpisode3.edit();
		LockEpisode4 = getSharedPreferences("Episode4Locked", MODE_PRIVATE);
		LockEpisode4Editor = LockEpisode4.edit();
		LockEpisode5 = getSharedPreferences("Episode5Locked", MODE_PRIVATE);
		LockEpisode5Editor = LockEpisode5.edit();
		// The three star flags are separate files with their own editors, so showing one star does
		// not clear the others by itself.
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
		// The loading flag's editor is kept alongside its handle so later code can change the flag
		// through the same Editor.
		ShowLoadingEditor = ShowLoading.edit();

		// Audio settings get their own file and editor, separate from GameOptions opened below.
		Audio = getSharedPreferences("Audio", MODE_PRIVATE);
		AudioEditor = Audio.edit();

		// The field is named LevelSelected but the file is "Level". Code elsewhere that opens the
		// file directly must use "Level".
		LevelSelected = getSharedPreferences("Level", MODE_PRIVATE);
		LevelSelectedEditor = LevelSelected.edit();

		// Star files follow "Stars" + level number for levels 1 to 60. The field LevelNStar always
		// maps to "StarsN". Only a handle is opened here, with no Editor, so within this method
		// the star files are only read.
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

		// Allow files follow "Allow" + level number, 1 to 60, again with no Editor created here. A
		// level added past 60 needs a new line in each of the three blocks, with the same number
		// in the field and the string.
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

		// Locked files follow "Locked" + level number, 1 to 60. Unlike stars and allows, each one
		// gets a paired Editor, so lock state is the per-level value this class can change. Keep
		// the handle and editor for the same level number together when editing this block.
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

		// The field is named Game but the file is "GameOptions". Code that opens it by name must
		// use "GameOptions".
		Game = getSharedPreferences("GameOptions", MODE_PRIVATE);
		GameEditor = Game.edit();

		// SmoothCamera arguments are x, y, width, height, max X velocity, max Y velocity and max
		// zoom change per second. The view is 800 by 480 units. The camera moves towards a new
		// centre at up to 4000 units per second horizontally, and with a Y velocity of 0 its
		// centre Y never moves. A zoom factor change of 1 means a step from 1.0 to 2.0 takes one
		// second.
		this.camera = new SmoothCamera(0, 0, 800, 480, 4000, 0, 1);
		// The first argument requests fullscreen. RatioResolutionPolicy(800, 480) keeps the 5:3
		// ratio of the camera, so on screens of another shape the view is scaled and bordered
		// rather than stretched. Its numbers must change together with the camera size above, or
		// the scene is distorted. The sound and music flags make the engine create its sound and
		// music managers; without them, loading sounds or music through the engine fails.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(800, 480), this.camera).setNeedsSound(true).setNeedsMusic(true).setNeedsSound(true);

		// Touch events are queued and handed to onSceneTouchEvent on the engine's update thread
		// instead of the UI thread. Touch handlers can then change entities and physics in step
		// with the update loop without racing it. The cost is that they must not touch Android
		// views directly and have to post such work to mHandler.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// The returned Engine keeps these options. Later changes to engineOptions or the camera
		// settings made before this return are what the game starts with.
		return new Engine(engineOptions);
	}

}
