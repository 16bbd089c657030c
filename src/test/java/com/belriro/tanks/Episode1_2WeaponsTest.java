/*
 * Robolectric tests for Episode1_2's end-of-level and weapon paths: victory and defeat, stars and
 * unlocks, the weapon buttons and camera dragging. Stars and unlocks are read from
 * SharedPreferences through GameDriver.prefs. The skirt, rocket, bomber and nuke buttons sit along
 * the top at Y 40. level() starts a level directly, while fromTheLevelList() reaches level 1
 * through the menu. fire() performs a fixed aimed drag onto tank2, and waitFor() polls in 0.1 s
 * steps until a condition holds, failing the test if it never does.
 */
package com.belriro.tanks;

import static com.belriro.tanks.GameDriver.prefs;
import static com.belriro.tanks.GameDriver.centreX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Episode 1&2 (levels 1-24): winning and losing, the weapons, camera scrolling. */
@RunWith(RobolectricTestRunner.class)
public class Episode1_2WeaponsTest {
	/**
	 * Driver for the newest activity. It is reassigned by level() and fromTheLevelList().
	 */
	private GameDriver game;

	/** What TankActivity's StartGame stores, then the intent it builds. */
	private Episode1_2 level(int level) {
		game = GameDriver.episode(Episode1_2.class, level);
		return (Episode1_2) game.activity();
	}

	/** Level 1 the way a player reaches it: menu, Play, episode 1, level 1. */
	private Episode1_2 fromTheLevelList() {
		game = GameDriver.launch();
		// Play at 400,170, episode 1 at 400,260, then level 1 at 145,95. The final 3 s wait lets
		// the level build before the caller reads its fields.
		game.waitSeconds(8).tap(400, 170).waitSeconds(0.5).tap(400, 260).waitSeconds(0.5).tap(145, 95).waitSeconds(3);
		return (Episode1_2) game.activity();
	}

	/** Touches level 1's tank and drags back and down: the release throws the shell onto tank2. */
	private void fire() {
		game.down(150, 370);
		// Four equal steps of 14.5 px each move the finger 58 px back and down in all, for example
		// 121,399 at i = 2. This gives a positive px - x and a forward throw.
		for (int i = 1; i <= 4; i++) {
			game.move(150 - 58 * i / 4f, 370 + 58 * i / 4f);
		}
		game.up(92, 428);
	}

	@Test
	public void theLastEnemyDestroyedWinsAndTheLevelListShowsStarsAndTheNextLevel() {
		Episode1_2 a = fromTheLevelList();
		assertEquals(1, a.Level);
		a.tank2.HitPoints = 3; // three shells have hit it: the fourth destroys it
		fire();
		for (int i = 0; i < 30 && !a.tank2.isDEAD; i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(a.tank2.isDEAD && a.isVictory);
		// HitPoints 0 at victory stores 3 stars for level 1 and unlocks level 2.
		assertEquals(3, prefs("Stars1").getInt("Stars1", 0));
		assertTrue(prefs("Allow2").getBoolean("Allow2", false));
		// The victory image shows after 2.5 s, and the level list follows about 5 s later.
		game.waitSeconds(2.5);
		assertTrue(game.screen(), game.screen().contains("victory.png 218,114"));
		game.waitSeconds(5);
		String list = game.screen();
		assertTrue(list, list.startsWith("== TankActivity") && list.contains("level1.png 70,40 tile 3")
				&& list.contains("level2.png 240,40 tile 0"));
		// Level 2's slot at 315,95 now starts level 2.
		game.tap(315, 95).waitSeconds(3); // level 2 is open now
		assertEquals(2, ((Episode1_2) game.activity()).Level);
	}

	@Test
	public void losingShowsDefeatStoresNothingAndLeaves() {
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		a.tank1.HitPoints = 3;
		// Aims at 10 px below the player's top edge, so the shell meets the hull.
		a.addBall2(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.tank1.isDEAD && a.isDefeat);
		game.waitSeconds(2);
		assertTrue(game.screen().contains("defeat.png 218,114"));
		assertFalse(game.screen().contains("victory.png"));
		// A defeat stores no stars and unlocks nothing.
		assertEquals(0, prefs("Stars1").getInt("Stars1", 0));
		assertFalse(prefs("Allow2").getBoolean("Allow2", false));
		game.waitSeconds(5);
		// Seven seconds after the defeat the activity is gone, with no level list in its place.
		assertNull(game.activity());
	}

	@Test
	public void starsFollowThePlayersHitPointsOnEveryLevel() {
		// Stars by HitPoints at victory: 0 gives 3, 1 gives 2, and 2 to 4 give 1. hp = (l - 1) % 5
		// cycles through 0..4, so level 7 gets hp 1 and 2 stars.
		int[] stars = {3, 2, 1, 1, 1};
		for (int l = 1; l <= 24; l++) {
			Episode1_2 a = level(l);
			int hp = (l - 1) % 5;
			a.tank1.HitPoints = hp;
			a.setVictory();
			assertEquals("level " + l, stars[hp], prefs("Stars" + l).getInt("Stars" + l, 0));
			// level 13 opens with episode 2, and level 24 opens episode 3
			assertEquals("level " + l, l != 12 && l != 24, prefs("Allow" + (l + 1)).getBoolean("Allow" + (l + 1), false));
			game.top().pause().stop().destroy();
		}
		// Winning level 24 clears Episode3Locked.
		assertFalse(prefs("Episode3Locked").getBoolean("Episode3Locked", true));
		// a defeat first: the victory after it stores nothing
		Episode1_2 a = level(5);
		// The loop stored 1 star for level 5 (hp 4), so it is cleared to see whether the later
		// victory writes anything.
		prefs("Stars5").edit().clear().commit();
		a.setDefeat();
		a.setVictory();
		assertEquals(0, prefs("Stars5").getInt("Stars5", 0));
	}

	/**
	 * Runs up to seconds * 10 steps of 0.1 s, stopping early once done holds; for example, 3 s
	 * allows 30 steps. The final assert fails the test on timeout.
	 */
	private void waitFor(java.util.function.BooleanSupplier done, double seconds) {
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void theSkirtTakesAHitAndTheRocketDestroysAtOnce() {
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		game.tap(420, 40);
		// Tile 1 on the skirt button marks it as used, and the skirt appears at 100,354.
		assertTrue(a.tank1.isArmoured && a.skirt_button.getCurrentTileIndex() == 1);
		assertTrue(game.screen().contains("skirt.png 100,354"));
		a.addBall2(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(0, a.tank1.HitPoints);
		assertFalse(a.tank1.isArmoured || game.screen().contains("skirt.png"));
		// The rocket button arms the rocket, so fire() below produces a rocket and no ball.
		game.tap(520, 40);
		assertTrue(a.canShootRocket && a.rocket_button.getCurrentTileIndex() == 1);
		fire();
		assertNotNull(a.rocket);
		assertNull(a.ball);
		assertTrue(game.screen().contains("rocket.png"));
		waitFor(() -> a.tank2.isDEAD, 3);
		assertEquals(5, a.tank2.HitPoints);
		assertTrue(a.isVictory);
	}

	@Test
	public void theNukePicksATargetAndThePlaneDropsItThere() {
		Episode1_2 a = level(9); // its shells, bombs and nuke burst on its own ground, master_xau
		game.waitSeconds(1.1);
		// (720,40) is the nuke button. It shows the target prompt and sets isNukeMode.
		game.tap(720, 40);
		assertTrue(game.screen().contains("text \"Select Target Area :\" 300,100"));
		assertTrue(a.isNukeMode);
		game.tap(690, 300);
		assertFalse(a.isNukeMode || game.screen().contains("Select Target Area"));
		// The tapped X becomes the target, the button turns to tile 1, and the plane enters at a
		// negative X.
		assertEquals(690, a.NukeCoordTarget, 0);
		assertEquals(1, a.nuke_button.getCurrentTileIndex());
		assertTrue(game.screen().contains("plane.png -"));
		// NukesLeft is still at its default 3 until the drop, which happens at target + 20 = 710
		// and lowers the count to 2.
		assertEquals(3, prefs("NukesLeft").getInt("NukesLeft", 3));
		waitFor(() -> a.nuke != null, 10);
		assertEquals(690 + 20, a.nuke.getX(), 0);
		assertEquals(2, prefs("NukesLeft").getInt("NukesLeft", 3));
		waitFor(() -> a.tank2.isDEAD, 4);
		assertTrue(game.screen().contains("nuke_explosion.png"));
		assertEquals(5, a.tank2.HitPoints);
	}

	@Test
	public void theBomberNeedsAllowBombAndDropsItsBombOnTheTarget() {
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		// Without AllowBomb, the bomber button (620,40) shows tile 1 and a tap does not enter
		// target mode.
		game.tap(620, 40);
		assertFalse(a.isBomberMode || game.screen().contains("Select Target Area"));
		assertEquals(1, a.bomber_button.getCurrentTileIndex());
		game.top().pause().stop().destroy();
		// With AllowBomb set, a fresh level shows the button at tile 0. The bomb falls at 680 + 20
		// = 700.
		prefs("AllowBomb").edit().putBoolean("AllowBomb", true).commit();
		Episode1_2 b = level(1);
		game.waitSeconds(1.1);
		assertEquals(0, b.bomber_button.getCurrentTileIndex());
		game.tap(620, 40);
		assertTrue(b.isBomberMode && game.screen().contains("Select Target Area"));
		game.tap(680, 300);
		assertFalse(b.isBomberMode || game.screen().contains("Select Target Area"));
		assertTrue(game.screen().contains("fighter1.png -"));
		waitFor(() -> b.bomb != null, 10);
		assertEquals(700, b.bomb.getX(), 0);
		waitFor(() -> b.tank2.isDEAD, 4);
		assertTrue(game.screen().contains("bomb_explosion.png"));
		// The bomber does not use up nukes.
		assertEquals(3, prefs("NukesLeft").getInt("NukesLeft", 3));
	}

	@Test
	public void eachWeaponServesOncePerLevelAndEachNukeCountsOne() {
		// Presets one nuke and the bomber, so the use counts can be checked exactly.
		prefs("NukesLeft").edit().putInt("NukesLeft", 1).commit();
		prefs("AllowBomb").edit().putBoolean("AllowBomb", true).commit();
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		// cancelling the target keeps the nuke and the bomber
		game.tap(720, 40).tap(725, 120);
		assertFalse(a.isNukeMode || game.screen().contains("Select Target Area"));
		game.tap(620, 40).tap(725, 120);
		assertFalse(a.isBomberMode || game.screen().contains("Select Target Area"));
		// Both buttons are still at tile 0, and no nuke was counted.
		assertEquals(0, a.nuke_button.getCurrentTileIndex() + a.bomber_button.getCurrentTileIndex());
		assertEquals(1, prefs("NukesLeft").getInt("NukesLeft", 3));
		// the skirt, once a hit has taken it, does not come back from the button
		game.tap(420, 40);
		// Clearing isArmoured stands for the skirt being lost to a hit. The second tap must not
		// arm it again.
		a.tank1.isArmoured = false;
		game.tap(420, 40);
		assertFalse(a.tank1.isArmoured);
		// a short rocket shot into the ground uses the rocket up
		game.tap(520, 40).down(150, 370).move(140, 380).up(130, 390);
		assertNotNull(a.rocket);
		game.tap(520, 40);
		assertFalse(a.canShootRocket);
		// the nuke, used, does not come back, and counts once
		game.tap(720, 40).tap(690, 300).tap(720, 40);
		assertFalse(a.isNukeMode);
		waitFor(() -> a.nuke != null, 10);
		game.waitSeconds(1);
		assertEquals(0, prefs("NukesLeft").getInt("NukesLeft", 3));
	}

	@Test
	public void draggingTheSceneScrollsTheCameraWithin400To800() {
		level(5);
		game.waitSeconds(1.1);
		// Dragging left by 300 px moves the camera centre right, to between 600 and 700, because
		// the smooth camera lags a little.
		game.drag(600, 240, 300, 240).waitSeconds(0.5);
		// the smooth camera trails the finger a little: each move is measured from where it is
		float x = game.engine().getCamera().getCenterX();
		assertTrue(x + "", x > 600 && x <= 700);
		game.drag(700, 240, 100, 240).waitSeconds(0.5);
		// A further drag stops at centre 800, and two drags the other way stop at 400.
		assertTrue(game.screen(), game.screen().startsWith("== Episode1_2  camera centre 800,240"));
		game.drag(100, 240, 700, 240).drag(100, 240, 700, 240).waitSeconds(0.5);
		assertTrue(game.screen(), game.screen().startsWith("== Episode1_2  camera centre 400,240"));
		level(1);
		// On level 1 the same drag leaves the camera at 400, so this level does not scroll.
		game.drag(600, 240, 300, 240).waitSeconds(0.5);
		assertTrue(game.screen(), game.screen().startsWith("== Episode1_2  camera centre 400,240"));
	}
}
