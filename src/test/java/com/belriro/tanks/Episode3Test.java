/*
 * Robolectric tests for Episode3 (levels 25-36) work the same way as the episode 1 and 2 tests.
 * level() starts a level, waitSeconds advances time, and touches or direct
 * addBall/addBall2/addBall3 calls cause events. Assertions then read activity fields,
 * SharedPreferences through GameDriver.prefs, and the screen dump. The tests cover scene setup,
 * driving, aiming, enemy timers, hit counting, stars and unlocks, the level-36 boss bomber, the
 * enemy bomber, the nuke and bomber, pause and back, quicksand and mines. episode3List() reaches
 * episode 3's level list from the main menu, to check what a victory stored.
 */
package com.belriro.tanks;

import static com.belriro.tanks.GameDriver.prefs;
import static com.belriro.tanks.GameDriver.centreX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Episode 3 (levels 25-36), started as TankActivity's level list starts it. */
@RunWith(RobolectricTestRunner.class)
public class Episode3Test {
	/**
	 * Driver for the newest activity. It is reassigned by level(), episode3List() and launch().
	 */
	private GameDriver game;

	/** What TankActivity's StartGame stores, then the intent it builds. */
	private Episode3 level(int level) {
		game = GameDriver.episode(Episode3.class, level);
		return (Episode3) game.activity();
	}

	/** The menu, the selector's episode 3 and its level list, as the player reaches them. */
	private String episode3List() {
		game = GameDriver.launch();
		// After Play, dragging the episode selector 300 px left brings episode 3 into view, and a
		// tap at 700,250 opens its level list.
		game.waitSeconds(8).tap(400, 170).waitSeconds(0.5).drag(700, 440, 400, 440).tap(700, 250).waitSeconds(0.5);
		return game.screen();
	}

	@Test
	public void everyLevelBuildsItsSceneAndTheTanksRestOnTheGround() {
		// One expected mark per level, indexed by l - 25; for example, level 28 must show
		// "quicksand.png 350,400".
		String[] marks = {"sandbag_horizontal.png 160,290", "biggun_sand.png", "sandbag.png 80,185", "quicksand.png 350,400",
				"quicksand2.png 150,400", "mine.png 300,395", "xau_sand1.png 0,400", "fighter2.png", "quicksand2.png 350,400",
				"sandbag.png 1160,255", "sandbag_horizontal.png 690,145", "boss_plane.png"};
		for (int l = 25; l <= 36; l++) {
			Episode3 a = level(l);
			game.waitSeconds(2);
			float y1 = a.tank1.TankBody.getY(), y2 = a.tank2.TankBody.getY();
			game.waitSeconds(1);
			String screen = game.screen();
			// A Y change of at most 1 px between 2 s and 3 s means both tanks have landed.
			assertEquals(l + "\n" + screen, y1, a.tank1.TankBody.getY(), 1);
			assertEquals(l + "\n" + screen, y2, a.tank2.TankBody.getY(), 1);
			assertTrue(l + "\n" + screen, screen.contains(marks[l - 25]));
			// The player's tank_sand sprite and the right-hand button at 690,410 must show on
			// every level of this episode.
			assertTrue(l + "\n" + screen, screen.contains("tank_sand.png") && screen.contains("right.png 690,410"));
			assertTrue(l + "", a.music_episode3.isPlaying() && !a.tank2.isDEAD && !a.tank1.isDEAD);
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void level35sShelfHoldsTank2AndAFlatShotReachesTank3() {
		Episode3 a = level(35);
		game.waitSeconds(3);
		assertTrue(game.screen(), a.tank2.TankBody.getY() + a.tank2.TankBody.getHeight() < 260); // on the shelf at 255
		// A short flat drag from the tank. The loop polls for up to 4 s until tank3 records a hit,
		// while tank2 on its shelf is passed over.
		game.drag(210, 370, 140, 398);
		for (int i = 0; i < 40 && a.tank3.HitPoints == 0; i++) {
			game.waitSeconds(0.1);
		}
		assertEquals(1, a.tank3.HitPoints);
		assertEquals(0, a.tank2.HitPoints);
		assertTrue(game.screen().contains("tank2_sand.png 600,364 tile 3"));
	}

	@Test
	public void holdingTheMoveButtonsDrivesTheTankAndReleaseStopsIt() {
		Episode3 a = level(26);
		game.waitSeconds(1);
		float x0 = a.tank1.TankBody.getX();
		// Level 26 drives the player with motor3, which runs at -7 while the right button is held.
		game.down(720, 440).waitSeconds(1);
		assertEquals(-7f, a.motor3.getMotorSpeed(), 0);
		game.up(720, 440);
		assertEquals(0f, a.motor3.getMotorSpeed(), 0);
		float x1 = a.tank1.TankBody.getX();
		assertTrue(x0 + " -> " + x1, x1 > x0 + 20);
		game.waitSeconds(1);
		float x2 = a.tank1.TankBody.getX();
		game.waitSeconds(1);
		assertEquals(x2, a.tank1.TankBody.getX(), 2);
		// Holding the left button for a second moves the tank back more than 20 px.
		game.down(60, 440).waitSeconds(1).up(60, 440);
		assertTrue(a.tank1.TankBody.getX() < x2 - 20);
	}

	@Test
	public void draggingFromTheTankAimsAndTheReleaseFiresAShell() {
		Episode3 a = level(26);
		game.waitSeconds(1.1);
		// Worked example: with px, py = 210, 340 and the finger at 120,420, px - x = 90 and py - y
		// = -80. The power is sqrt(8100 + 6400) ≈ 120.4, and the shell's X speed is 90 / 10 = 9.
		game.down(180, 370).move(150, 395).move(120, 420);
		// px, py = 210, 340: the helper dots follow the drag's velocity, the power marker its length
		Vector2 dot = a.CalculteTraject(210, 340, 90 / 1.775f, -80 / 1.775f, 2);
		assertEquals(dot.x, a.Aimers.get(2).getX(), 0.01);
		assertEquals(dot.y, a.Aimers.get(2).getY(), 0.01);
		assertEquals(Math.sqrt(90 * 90 + 80 * 80), a.power_shot.getX(), 0.01);
		assertTrue(a.AimLine.hasParent() && game.screen().contains("aim.png"));
		game.up(120, 420);
		assertNotNull(a.ball);
		assertEquals(9, a.ball_body.getLinearVelocity().x, 0.3);
		assertTrue(game.screen().contains("text \"Reloading...\""));
		assertFalse(a.canShoot || game.screen().contains("aim.png"));
		float x = centreX(a.ball);
		game.waitSeconds(0.5);
		assertTrue(centreX(a.ball) > x + 100);
		// In this episode a burst shell is moved beyond X 10000, not to 1000. The loop polls for
		// up to 4 s.
		for (int i = 0; i < 40 && a.ball.getX() < 10000; i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(a.ball.getX() > 10000); // parked once it burst
		assertTrue(game.screen().contains("shot_explosion.png"));
		game.waitSeconds(5);
		assertTrue(a.canShoot);
		assertFalse(game.screen().contains("Reloading..."));
	}

	@Test
	public void enemiesFireBackOnTheirTimersAndLevel31sEnemyDrives() {
		Episode3 a = level(31);
		// The first enemy shell must appear between 6.9 s and 7.1 s. About a second later motor5
		// runs at ±7, and 3 s after that it is 0.
		game.waitSeconds(6.9);
		assertNull(a.ball2);
		game.waitSeconds(0.2);
		assertNotNull(a.ball2);
		Vector2 v = a.ball_body2.getLinearVelocity();
		assertTrue(v.x < -2 && v.y < 0);
		assertTrue(game.screen().contains("gun_shot.png"));
		game.waitSeconds(1);
		assertEquals(7, Math.abs(a.motor5.getMotorSpeed()), 0); // MoveTank1, a second after the shot
		game.waitSeconds(3);
		assertEquals(0, a.motor5.getMotorSpeed(), 0);
		// level 26: the big gun (tank3) fires its own shell 2.5 s after tank2, and it counts on the player
		a = level(26);
		// tank2 fires at 7 s. tank3's ball3 must appear between 9.4 s and 9.6 s.
		game.waitSeconds(9.4);
		assertNotNull(a.ball2);
		assertNull(a.ball3);
		game.waitSeconds(0.2);
		assertTrue(a.ball3 != null && a.ball_body3.getLinearVelocity().x < -2);
		// Resetting to 0 makes the effect of ball3 read as exactly one hit.
		a.tank1.HitPoints = 0;
		a.addBall3(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
	}

	@Test
	public void shellsRocketsAndTheSkirtCountHitPointsAndLeaveAFlame() {
		Episode3 a = level(31);
		game.waitSeconds(1.1);
		// three shells on tank2 show rows 1..3 of its column
		for (int i = 1; i <= 3; i++) {
			a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
			game.waitSeconds(0.1);
			assertEquals(i, a.tank2.HitPoints);
			// Hits 1, 2 and 3 show tiles 3, 5 and 7, as in episodes 1 and 2.
			assertEquals(i * 2 + 1, a.tank2.TankBody.getCurrentTileIndex());
		}
		// an enemy shell on the player: one hit, unless the skirt takes it
		a.addBall2(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		assertEquals(2, a.tank1.TankBody.getCurrentTileIndex());
		// The skirt takes the next enemy shell, so HitPoints stays 1 and the skirt is removed.
		game.tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent());
		a.addBall2(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		assertFalse(a.tank1.isArmoured || a.skirt.hasParent());
		// a rocket destroys at once; the wreck gets a flame above it
		a.canShootRocket = true;
		a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(5, a.tank2.HitPoints);
		assertTrue(a.tank2.isDEAD && a.isVictory);
		assertEquals(9, a.tank2.TankBody.getCurrentTileIndex());
		// The flame is expected 35 px right of and 35 px above the wreck's top-left corner. The
		// ROOT locale and %.0f match the dump's whole-number positions.
		String flame = String.format(java.util.Locale.ROOT, "flame.png %.0f,%.0f", a.tank2.TankBody.getX() + 35, a.tank2.TankBody.getY() - 35);
		assertTrue(game.screen(), game.screen().contains(flame));
	}

	@Test
	public void theLastEnemyDestroyedWinsStarsAndTheLevelListOpensTheNext() {
		// Presets level 31's unlock. HitPoints 1 at victory gives 2 stars and unlocks level 32.
		prefs("Allow31").edit().putBoolean("Allow31", true).commit();
		Episode3 a = level(31);
		game.waitSeconds(1.1);
		a.tank1.HitPoints = 1;
		a.tank2.HitPoints = 3;
		a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.tank2.isDEAD && a.isVictory);
		assertEquals(2, prefs("Stars31").getInt("Stars31", 0));
		assertTrue(prefs("Allow32").getBoolean("Allow32", false));
		game.waitSeconds(2.5);
		assertTrue(game.screen().contains("victory.png 218,114"));
		// About 8.5 s after the shot the activity has finished. The level list is then opened
		// fresh through the menu.
		game.waitSeconds(6);
		assertNull(game.activity());
		String list = episode3List();
		// The list's seventh slot is level 31 (25 + 6), so its tile reflects the stored stars, and
		// the eighth is level 32.
		assertTrue(list, list.contains("level7.png 420,170 tile 2") && list.contains("level8.png 600,170 tile 0"));
		assertTrue(list, list.contains("level9.png 70,300 tile 4"));
	}

	@Test
	public void starsFollowThePlayersHitPoints() {
		int[] stars = {3, 2, 1, 1, 1};
		// Uses levels 25 to 29, with HitPoints 0 to 4 in turn, and checks each stored star count
		// and the next level's unlock.
		for (int hp = 0; hp <= 4; hp++) {
			Episode3 a = level(25 + hp);
			a.tank1.HitPoints = hp;
			a.setVictory();
			assertEquals(stars[hp], prefs("Stars" + (25 + hp)).getInt("Stars" + (25 + hp), 0));
			assertTrue(prefs("Allow" + (26 + hp)).getBoolean("Allow" + (26 + hp), false));
			game.top().pause().stop().destroy();
		}
		// a defeat first stores nothing later
		Episode3 a = level(33);
		a.setDefeat();
		a.setVictory();
		assertEquals(0, prefs("Stars33").getInt("Stars33", 0));
		assertFalse(prefs("Allow34").getBoolean("Allow34", false));
	}

	@Test
	public void sevenHitsDownTheBossBomberAndTheEnemyTankDestroyedWinLevel36AndOpenEpisode4() {
		Episode3 a = level(36);
		game.waitSeconds(1);
		org.anddev.andengine.entity.sprite.AnimatedSprite boss = a.BossEnemyBomber;
		assertTrue(game.screen().contains("boss_plane.png"));
		for (int i = 1; i <= 7; i++) {
			// Seven shells at the boss's X centre, 40 px below its top, step its tile from 1 to 7.
			a.addBall(centreX(boss), boss.getY() + 40, 0, 0);
			game.waitSeconds(0.05);
			assertEquals(i, boss.getCurrentTileIndex());
		}
		game.waitSeconds(0.1);
		// the boss down is no victory while the enemy tank lives
		assertFalse(a.isVictory || a.tank2.isDEAD);
		assertTrue(prefs("Episode4Locked").getBoolean("Episode4Locked", true));
		// A rocket on tank2 ends the level. HitPoints 0 gives 3 stars, and Episode4Locked is
		// cleared.
		a.canShootRocket = true;
		a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.isVictory && a.tank2.isDEAD);
		assertEquals(3, prefs("Stars36").getInt("Stars36", 0));
		assertFalse(prefs("Episode4Locked").getBoolean("Episode4Locked", true));
		// After 3.1 s the boss sprite is gone from the screen.
		game.waitSeconds(3.1);
		assertFalse(game.screen().contains("boss_plane.png"));
		game.waitSeconds(6);
		game = GameDriver.launch();
		// Two drags scroll the selector to episode 4, which shows tile 0. Tapping it opens a level
		// list.
		game.waitSeconds(8).tap(400, 170).waitSeconds(0.5).drag(700, 440, 100, 440).drag(700, 440, 100, 440);
		assertTrue(game.screen(), game.screen().contains("episode4.png 1250,140 tile 0"));
		game.tap(300, 250).waitSeconds(0.5);
		assertTrue(game.screen(), game.screen().contains("level1.png"));
	}

	@Test
	public void theBossBombsThePlayerAndLosingShowsDefeatAndStoresNothing() {
		Episode3 a = level(36);
		// Within 7 s the boss bomber's bomb has destroyed the player, setting HitPoints to 5 and
		// isDefeat.
		game.waitSeconds(7);
		assertNotNull(a.enemybomb);
		assertTrue(a.tank1.isDEAD && a.isDefeat);
		assertEquals(5, a.tank1.HitPoints);
		game.waitSeconds(2.1);
		assertTrue(game.screen().contains("defeat.png 218,114"));
		assertTrue(game.screen().contains("bomb_explosion.png") || game.screen().contains("flame.png"));
		assertEquals(0, prefs("Stars36").getInt("Stars36", 0));
		assertTrue(prefs("Episode4Locked").getBoolean("Episode4Locked", true));
		game.waitSeconds(5);
		assertNull(game.activity());
	}

	@Test
	public void theEnemyBomberBombsThePlayerUnlessTheSkirtTakesIt() {
		Episode3 a = level(32);
		a.tank2.isAI = false; // no enemy shells: only the bomber's bomb
		// Arms the skirt on level 32. Within 13 s the bomber's bomb costs the player only the
		// skirt.
		game.tap(420, 40);
		game.waitSeconds(13);
		assertNotNull(a.enemybomb);
		assertFalse(a.tank1.isDEAD || a.tank1.isArmoured || a.skirt.hasParent());
		// Level 33 repeats the check without the skirt, and the bomb destroys the player.
		a = level(33);
		a.tank2.isAI = false;
		game.waitSeconds(13);
		assertNotNull(a.enemybomb);
		assertTrue(a.tank1.isDEAD && a.isDefeat);
	}

	@Test
	public void skirtAndRocketAreOncePerLevel() {
		Episode3 a = level(26);
		game.waitSeconds(1.1);
		game.tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent() && a.skirt_button.getCurrentTileIndex() == 1);
		a.tank1.isArmoured = false;
		game.tap(420, 40);
		assertFalse(a.tank1.isArmoured);
		// In this episode the rocket button sits at 540,40. Firing uses the rocket up, and a
		// second tap does not re-arm it.
		game.tap(540, 40);
		assertTrue(a.canShootRocket && a.rocket_button.getCurrentTileIndex() == 1);
		game.down(180, 370).move(120, 420).up(120, 420);
		assertNotNull(a.rocket);
		assertNull(a.ball);
		assertFalse(a.canShootRocket);
		game.tap(540, 40);
		assertFalse(a.canShootRocket);
	}

	@Test
	public void theNukePlaneDropsOnTheTappedTargetOncePerLevel() {
		Episode3 a = level(26);
		game.waitSeconds(1.1);
		game.tap(720, 40);
		assertTrue(a.isNukeMode && game.screen().contains("text \"Select Target Area :\""));
		// Targets X 698. The loop below polls for up to 12 s until the nuke has destroyed tank2,
		// which lowers NukesLeft from 3 to 2.
		game.tap(698, 300);
		assertFalse(a.isNukeMode || game.screen().contains("Select Target Area"));
		assertEquals(1, a.nuke_button.getCurrentTileIndex());
		assertTrue(game.screen().contains("plane.png -19"));
		for (int i = 0; i < 120 && !a.tank2.isDEAD; i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(a.tank2.isDEAD && a.nuke != null);
		assertTrue(game.screen().contains("nuke_explosion.png"));
		assertEquals(2, prefs("NukesLeft").getInt("NukesLeft", 3));
		// A second tap on the used nuke button does not enter target mode.
		game.tap(720, 40);
		assertFalse(a.isNukeMode);
	}

	@Test
	public void theBomberDropsOnTheTappedTargetUnlessAllowBombIsOff() {
		Episode3 a = level(26);
		game.waitSeconds(1.1);
		game.tap(620, 40);
		assertTrue(a.isBomberMode && game.screen().contains("text \"Select Target Area :\""));
		game.tap(698, 300);
		assertFalse(a.isBomberMode || game.screen().contains("Select Target Area"));
		assertEquals(1, a.bomber_button.getCurrentTileIndex());
		for (int i = 0; i < 120 && !a.tank2.isDEAD; i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(a.tank2.isDEAD && a.bomb != null);
		assertEquals(5, a.tank2.HitPoints);
		assertTrue(game.screen().contains("bomb_explosion.png"));
		game.tap(620, 40);
		assertFalse(a.isBomberMode);
		// With AllowBomb off, a new level shows the bomber button at tile 1, and a tap does
		// nothing.
		prefs("AllowBomb").edit().putBoolean("AllowBomb", false).commit();
		a = level(26);
		assertEquals(1, a.bomber_button.getCurrentTileIndex());
		game.tap(620, 40);
		assertFalse(a.isBomberMode || game.screen().contains("Select Target Area"));
	}

	@Test
	public void backKeyLeavesAndPauseAndResumeRunAsWritten() {
		Episode3 a = level(25);
		game.waitSeconds(1);
		game.pause();
		// The music stays stopped after resume. Seven seconds later the screen has changed, so the
		// engine runs again.
		assertFalse(a.music_episode3.isPlaying()); // onPauseGame pauses the music
		String paused = game.screen();
		game.waitSeconds(1);
		assertEquals(paused, game.screen());
		game.resume();
		assertFalse(a.music_episode3.isPlaying()); // onResumeGame resumes only music that is playing
		game.waitSeconds(7);
		assertFalse(paused.equals(game.screen()));
		// Back finishes the activity, leaving none current, and clears the Loading flag.
		game.back();
		game.waitSeconds(0.1);
		assertNull(game.activity());
		assertFalse(prefs("Loading").getBoolean("Loading", true));
	}

	@Test
	public void quicksandSwallowsTheTankThatDrivesIntoIt() {
		// Quicksand levels. The player holds the right button for up to 8 s, until its Y passes
		// 400.
		int[] levels = {28, 29, 33};
		for (int l : levels) {
			Episode3 a = level(l);
			a.tank2.isAI = false;
			game.waitSeconds(1);
			game.down(720, 440);
			for (int i = 0; i < 80 && a.tank1.TankBody.getY() <= 400; i++) {
				game.waitSeconds(0.1);
			}
			game.up(720, 440).waitSeconds(0.1);
			assertTrue(l + " " + a.tank1.TankBody.getY(), a.tank1.TankBody.getY() > 400);
			// Sinking is a defeat without isDEAD being set, and the defeat image follows 2 s
			// later.
			assertTrue(l + "", a.isDefeat && !a.tank1.isDEAD);
			game.waitSeconds(2);
			assertTrue(game.screen().contains("defeat.png 218,114"));
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void aMineDestroysTheTankUnlessTheSkirtTakesTheBlast() {
		Episode3 a = level(30);
		a.tank2.isAI = false;
		game.waitSeconds(1);
		// Armed with the skirt, the player drives right until mine2 bursts and is moved to 1000 or
		// beyond. The skirt takes the blast and the tank survives.
		game.tap(420, 40);
		game.down(720, 440);
		for (int i = 0; i < 40 && a.mine2.getX() < 1000; i++) {
			game.waitSeconds(0.1);
		}
		game.up(720, 440);
		assertTrue(game.screen().contains("bomb_explosion.png"));
		assertFalse(a.tank1.isDEAD || a.tank1.isArmoured);
		// Driving left onto mine1 without the skirt destroys the tank, setting HitPoints 5 and
		// isDefeat. Both mines are then moved to 1000,1000.
		game.down(60, 440);
		for (int i = 0; i < 80 && a.mine1.getX() < 1000; i++) {
			game.waitSeconds(0.1);
		}
		game.up(60, 440);
		assertTrue(a.tank1.isDEAD && a.isDefeat);
		assertEquals(5, a.tank1.HitPoints);
		assertTrue(game.screen().contains("mine.png 1000,1000 x2")); // both parked off the field
	}
}
