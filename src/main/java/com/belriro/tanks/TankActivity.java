package com.belriro.tanks;
import android.content.SharedPreferences;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * The tank game's screen. As a LayoutGameActivity it is an Android activity, so the system can
 * destroy and recreate it, and every field below starts over each time. Only values already
 * written to preferences outlast that. As the scene touch listener it has to answer
 * onSceneTouchEvent with true once it has consumed a touch.
 */
public class TankActivity extends LayoutGameActivity implements Scene.IOnSceneTouchListener {
	/**
	 * This field is package-private, so other classes in this package can read or replace it. Like
	 * every object field in this class it is null until assigned, and using it before then throws
	 * a NullPointerException.
	 */
	Line AimLine;
	/**
	 * Package-private static final ints are compile-time constants. They are copied into every
	 * class that reads them, so after changing one, rebuild those classes too. The two values give
	 * an 800 by 480 area, a 5:3 shape (800 / 480 ≈ 1.667), and changing only one of them changes
	 * that shape.
	 */
	final static int CAMERA_WIDTH = 800; // Landscape
	final static int CAMERA_HEIGHT = 480; // Landscape
	/**
	 * Each SharedPreferences field is paired with the Editor field right after it. An editor
	 * writes only into the preferences it was obtained from, so pairing an editor with a different
	 * preferences field would send its writes to another store.
	 */
	private SharedPreferences Audio;
	/**
	 * Values put through an editor are held back until commit() or apply() is called on it, and
	 * readers see them only after that. commit() blocks and returns false if the write failed.
	 * apply() returns at once and writes in the background.
	 */
	private SharedPreferences.Editor AudioEditor;
	private SharedPreferences Game;
	private SharedPreferences.Editor GameEditor;
	private SharedPreferences AllowBomb;
	private SharedPreferences.Editor AllowBombEditor;
	private SharedPreferences AllowNuke;
	private SharedPreferences.Editor AllowNukeEditor;
	/**
	 * Each level has three preferences in the order Allow, Locked, Star. The numbered fields cover
	 * levels 1 to 4 and then 10 to 55. Any code that maps a level number to one of these fields
	 * has to follow that numbering as it stands rather than assume it runs without a break.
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

	
	
}
