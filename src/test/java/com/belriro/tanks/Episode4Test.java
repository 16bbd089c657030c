/*
 * Drives the Episode4 activity through a Robolectric host for levels 37 to 48, asserting on its
 * public fields and on the text that GameDriver.screen() prints. Each test calls level(), which
 * stores the chosen level in preferences and starts a fresh activity. The test then advances game
 * time with waitSeconds and sends touches at camera pixels. Tests that start several levels tear
 * down each activity before starting the next, because level() replaces the driver.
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

/** Episode 4 (levels 37-48), started as TankActivity's level list starts it. */
@RunWith(RobolectricTestRunner.class)
public class Episode4Test {
	/**
	 * Replaced on every level() call, so it always points at the driver of the activity most
	 * recently started.
	 */
	private GameDriver game;

	/** What TankActivity's StartGame stores, then the intent it builds. */
	private Episode4 level(int level) {
		// Writes LevelSelected and Loading=true to preferences, then builds the activity through
		// create, start and resume.
		game = GameDriver.episode(Episode4.class, level);
		return (Episode4) game.activity();
	}

	@Test
	public void everyLevelBuildsItsMapAndTheTanksRestOnTheGround() {
		String[] marks = {"mountain1.png 800,100", "ground2.png 0,280", "sandbag.png 650,340", "mine.png 400,370",
				"mine.png 150,370", "sandbag_climb.png 160,355", "mine.png 400,370", "tank2.png 700,80",
				"ramp.png 400,290", "tank2.png 700,80", "rampnext.png 600,280", "miner.png 600,307"};
		for (int l = 37; l <= 48; l++) {
			Episode4 a = level(l);
			game.waitSeconds(2);
			// The first sample is taken after 2 s and compared with one taken a second later; a
			// difference under 1 px means the tank has settled on the ground.
			float y = a.tank1.TankBody.getY();
			game.waitSeconds(1);
			String screen = game.screen();
			assertEquals(l + "\n" + screen, y, a.tank1.TankBody.getY(), 1);
			// marks[l - 37] holds one asset and position per level, matched against the "asset
			// x,y" lines that screen() prints.
			assertTrue(l + "\n" + screen, screen.contains(marks[l - 37]));
			assertTrue(l + "\n" + screen, screen.contains("tank1.png") && screen.contains("left.png 20,410"));
			assertTrue(l + "", a.tank2.TankBody.hasParent() && !a.tank2.isDEAD && !a.tank1.isDEAD);
			// level() drops the old driver without closing its activity, so it is paused, stopped
			// and destroyed here before the next level starts.
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void holdingTheMoveButtonsDrivesTheTankAndReleaseStopsIt() {
		Episode4 a = level(37);
		game.waitSeconds(1);
		float x0 = a.tank1.TankBody.getX();
		game.down(720, 440).waitSeconds(1);
		// The button at 720,440 is expected to set motor1 to speed -7 while it is held.
		assertEquals(-7f, a.motor1.getMotorSpeed(), 0);
		game.up(720, 440);
		assertEquals(0f, a.motor7.getMotorSpeed(), 0);
		float x1 = a.tank1.TankBody.getX();
		assertTrue(x0 + " -> " + x1, x1 > x0 + 20);
		game.waitSeconds(1);
		float x2 = a.tank1.TankBody.getX();
		game.waitSeconds(1);
		// After a second to coast to a stop, the tank should move less than 2 px over the next
		// second.
		assertEquals(x2, a.tank1.TankBody.getX(), 2);
		game.down(60, 440).waitSeconds(1).up(60, 440);
		assertTrue(a.tank1.TankBody.getX() < x2 - 20);
	}

	@Test
	public void draggingFromTheTankAimsAndTheReleaseFiresAShell() {
		Episode4 a = level(37);
		game.waitSeconds(1.1);
		game.down(180, 370);
		game.move(150, 395);
		game.move(120, 420);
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
		assertFalse(a.canShoot);
		assertFalse(game.screen().contains("aim.png"));
		float x = centreX(a.ball);
		game.waitSeconds(0.5);
		assertTrue(centreX(a.ball) > x + 100);
		// Polls for at most 40 × 0.1 s = 4 s and stops early once the shell has been moved beyond
		// x 10000.
		for (int i = 0; i < 40 && a.ball.getX() < 10000; i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(a.ball.getX() > 10000); // parked once it burst
		assertTrue(game.screen().contains("shot_explosion.png"));
		// The reload is expected to take no more than these 5 s.
		game.waitSeconds(5);
		assertTrue(a.canShoot);
		assertFalse(game.screen().contains("Reloading..."));
	}

	@Test
	public void anAimedShellReachesTank3InTheCave() {
		Episode4 a = level(37);
		game.waitSeconds(1.1);
		game.drag(208, 370, 96, 436);
		// Polls for up to 4 s until tank3 takes its first hit; the tile index 3 expected below is
		// the one-hit row (1*2+1).
		for (int i = 0; i < 40 && a.tank3.HitPoints == 0; i++) {
			game.waitSeconds(0.1);
		}
		assertEquals(1, a.tank3.HitPoints);
		assertTrue(game.screen().contains("tank2.png 1095,285 tile 3"));
	}

	@Test
	public void enemiesFireBackOnTheirTimers() {
		Episode4 a = level(37);
		// The enemy's first shell must appear between 5.9 s and 6.1 s after the start; ball3
		// follows within the next second.
		game.waitSeconds(5.9);
		assertNull(a.ball2);
		game.waitSeconds(0.2);
		assertNotNull(a.ball2);
		Vector2 v = a.ball_body2.getLinearVelocity();
		assertTrue(v.x < -2 && v.y < 0);
		assertTrue(game.screen().contains("gun_shot.png"));
		assertNull(a.ball3);
		game.waitSeconds(1);
		assertNotNull(a.ball3);
	}

	@Test
	public void shellsRocketsAndRocksCountHitPoints() {
		Episode4 a = level(37);
		game.waitSeconds(1.1);
		// three shells on tank2 show rows 1..3, the fourth destroys it
		for (int i = 1; i <= 4; i++) {
			// The shell is placed at the tank's centre x, 10 px below its top, with zero velocity,
			// so it makes contact on the next steps.
			a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
			game.waitSeconds(0.1);
			assertEquals(i, a.tank2.HitPoints);
			// Tile index is hits*2+1: one hit shows tile 3, four hits show tile 9.
			assertEquals(Math.min(i, 4) * 2 + 1, a.tank2.TankBody.getCurrentTileIndex());
		}
		assertTrue(a.tank2.isDEAD);
		// an enemy shell on the player: one hit, unless the skirt takes it
		a.addBall2(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		assertEquals(2, a.tank1.TankBody.getCurrentTileIndex());
		// 420,40 is the skirt button; the third enemy shell is then absorbed, and the skirt is
		// removed without adding a hit.
		game.tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent());
		a.addBall3(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		assertFalse(a.tank1.isArmoured || a.skirt.hasParent());
		// a rocket destroys at once
		a.canShootRocket = true;
		a.addBall(centreX(a.tank3.TankBody), a.tank3.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(5, a.tank3.HitPoints);
		assertTrue(a.tank3.isDEAD);

		// level 42: a falling rock adds a hit and bursts
		a = level(42);
		// On level 42 no rock has landed by 6.4 s, and one has landed by 7.4 s.
		game.waitSeconds(6.4);
		assertEquals(0, a.tank1.HitPoints);
		game.waitSeconds(1);
		assertTrue(a.tank1.HitPoints >= 1);
		assertTrue(game.screen().contains("rock_explosion.png"));
	}

	@Test
	public void theLastEnemyDestroyedWinsStarsAndTheNextLevel() {
		Episode4 a = level(39);
		game.waitSeconds(1.1);
		// With tank3 already dead and tank2 at 3 hits, this one shell is the fourth, destroying
		// hit, so tank2 is the last enemy down.
		a.tank3.isDEAD = true;
		a.tank2.HitPoints = 3;
		a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.tank2.isDEAD);
		assertTrue(a.isVictory);
		assertEquals(3, prefs("Stars39").getInt("Stars39", 0));
		assertTrue(prefs("Allow40").getBoolean("Allow40", false));
		game.waitSeconds(2.5);
		assertTrue(game.screen().contains("victory.png 218,114"));
		// follow() pops the finishing activity; since the level was the only activity on the
		// stack, activity() returns null.
		game.waitSeconds(6);
		assertNull(game.activity());
	}

	@Test
	public void starsFollowThePlayersHitPoints() {
		// Indexed by the player's hits: 0 gives 3 stars, 1 gives 2, and 2 to 4 give 1.
		int[] stars = {3, 2, 1, 1, 1};
		for (int hp = 0; hp <= 4; hp++) {
			Episode4 a = level(37 + hp);
			a.tank1.HitPoints = hp;
			a.setVictory();
			assertEquals(stars[hp], prefs("Stars" + (37 + hp)).getInt("Stars" + (37 + hp), 0));
			assertTrue(prefs("Allow" + (38 + hp)).getBoolean("Allow" + (38 + hp), false));
			game.top().pause().stop().destroy();
		}
		// a defeat first stores nothing later
		Episode4 a = level(45);
		a.setDefeat();
		a.setVictory();
		assertEquals(0, prefs("Stars45").getInt("Stars45", 0));
		assertFalse(prefs("Allow46").getBoolean("Allow46", false));
	}

	@Test
	public void aShellAimedByDragWinsLevel48AndOpensEpisode5() {
		Episode4 a = level(48);
		game.waitSeconds(1);
		// tank2 should be destroyed at 7 hits; the drag's vector from the anchor, (130-10,
		// 320-390) = (120, -70), has the 12:-7 ratio the shell's speed is said to have.
		a.tank2.HitPoints = 6; // the miner's last hit point: one shell destroys it
		game.down(100, 350); // on the tank: the anchor is (130, 320)
		game.move(60, 370);
		game.move(10, 390);
		game.up(10, 390).waitSeconds(2); // a shell at 12, -7 m/s reaches the miner
		assertTrue(a.tank2.isDEAD && a.isVictory);
		assertEquals(7, a.tank2.HitPoints);
		assertEquals(3, prefs("Stars48").getInt("Stars48", 0));
		assertFalse(prefs("Episode5Locked").getBoolean("Episode5Locked", true));
		game.waitSeconds(2);
		assertTrue(game.screen().contains("victory.png 218,114"));
		// Launches the app from scratch; after the 8 s wait, the tap at 400,170 and the three
		// leftward drags should leave the episode list showing episode5.png at tile 0.
		game = GameDriver.launch();
		game.waitSeconds(8).tap(400, 170).waitSeconds(0.5);
		for (int i = 0; i < 3; i++) {
			game.drag(700, 440, 100, 440);
		}
		assertTrue(game.screen(), game.screen().contains("episode5.png 1575,140 tile 0"));
		game.tap(250, 250).waitSeconds(0.5);
		assertTrue(game.screen(), game.screen().contains("level1.png"));
	}

	@Test
	public void losingShowsDefeatStoresNothingAndLeaves() {
		Episode4 a = level(42);
		// With 3 hits already, the rock that lands between 6.4 s and 7.4 s is expected to finish
		// the tank.
		a.tank1.HitPoints = 3;
		game.waitSeconds(7.5);
		assertTrue(a.tank1.isDEAD && a.isDefeat);
		game.waitSeconds(2.6);
		assertTrue(game.screen().contains("defeat.png 218,114"));
		assertTrue(game.screen().contains("flame.png"));
		assertEquals(0, prefs("Stars42").getInt("Stars42", 0));
		assertFalse(prefs("Allow43").getBoolean("Allow43", false));
		game.waitSeconds(6);
		assertNull(game.activity());
	}

	@Test
	public void skirtAndRocketAreOncePerLevelAndNukeAndBomberStayOff() {
		Episode4 a = level(37);
		game.waitSeconds(1.1);
		game.tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent() && a.skirt_button.getCurrentTileIndex() == 1);
		// isArmoured is cleared by hand; a second tap must not re-arm it, because the skirt is
		// usable once per level.
		a.tank1.isArmoured = false;
		game.tap(420, 40);
		assertFalse(a.tank1.isArmoured);
		game.tap(540, 40);
		assertTrue(a.canShootRocket && a.rocket_button.getCurrentTileIndex() == 1);
		game.down(180, 370);
		game.move(120, 420);
		game.up(120, 420);
		assertNotNull(a.rocket);
		assertNull(a.ball);
		assertFalse(a.canShootRocket);
		game.tap(540, 40);
		assertFalse(a.canShootRocket);
		// In this episode the nuke (720,40) and bomber (620,40) buttons do nothing: no prompt
		// appears and NukesLeft stays at its default.
		game.tap(720, 40).tap(620, 40).tap(400, 300);
		assertFalse(game.screen().contains("Select Target Area"));
		assertFalse(a.isNukeMode || a.isBomberMode);
		assertEquals(3, prefs("NukesLeft").getInt("NukesLeft", 3));
	}

	@Test
	public void backKeyLeavesAndPauseStopsTheGame() {
		Episode4 a = level(40);
		game.waitSeconds(1);
		assertTrue(a.mine_rock.isPlaying());
		game.pause();
		String paused = game.screen();
		game.waitSeconds(1);
		// Pausing the activity stops the engine's updates, so two prints one second apart are
		// identical.
		assertEquals(paused, game.screen()); // the engine stands still: the rocks do not fall
		assertTrue(a.mine_rock.isPlaying()); // Episode4 has no onPauseGame of its own
		game.resume();
		game.waitSeconds(1);
		assertFalse(paused.equals(game.screen()));
		game.back();
		game.waitSeconds(0.1);
		assertNull(game.activity());
		assertFalse(prefs("Loading").getBoolean("Loading", true));
	}

	@Test
	public void aMineDestroysTheTankThatDrivesOntoIt() {
		Episode4 a = level(41);
		game.waitSeconds(1);
		// Driving left for 1.5 s takes the tank onto the mine; the mine sprite is expected to
		// disappear once it explodes.
		game.down(60, 440).waitSeconds(1.5).up(60, 440);
		assertTrue(game.screen().contains("bomb_explosion.png"));
		assertTrue(a.tank1.isDEAD);
		assertFalse(game.screen().contains("mine.png"));
	}

	@Test
	public void rocksFallAndComeBackAboveTheScreen() {
		Episode4 a = level(40);
		game.waitSeconds(3);
		assertTrue(game.screen().contains("rock.png 300,360"));
		game.waitSeconds(1.5);
		String screen = game.screen();
		// The three positions are 300 px apart, so any of them counts as the rock having been
		// reset above the screen.
		assertTrue(screen, screen.contains("rock.png 300,-40") || screen.contains("rock.png 300,-340")
				|| screen.contains("rock.png 300,-640"));
	}

	@Test
	public void theMinerDrillsAndTheMineMusicPlays() {
		Episode4 a = level(48);
		assertTrue(a.mine_rock.isPlaying() && a.miner_sound.isPlaying());
		game.waitSeconds(2.9);
		assertEquals(0, a.motor11.getMotorSpeed(), 0);
		game.waitSeconds(0.2);
		assertEquals(1, a.motor8.getMotorSpeed(), 0);
		assertEquals(1, a.motor11.getMotorSpeed(), 0);
		// %.0f with Locale.ROOT rounds the coordinates the same way screen() does, so the strings
		// can match.
		String drill = String.format(java.util.Locale.ROOT, "broca.png %.0f,%.0f", a.tank2.TankBody.getX() - 36, a.tank2.TankBody.getY() + 48);
		assertTrue(game.screen().contains(drill));
		float x = a.tank2.TankBody.getX();
		game.waitSeconds(2);
		assertTrue(x + " -> " + a.tank2.TankBody.getX(), a.tank2.TankBody.getX() < x - 10); // drill first, towards the player
		a = level(37);
		// A newly started level 37 must not play the mine music.
		assertFalse(a.mine_rock.isPlaying());
	}

	@Test
	public void theTankClimbsTheSandbagRamp() {
		Episode4 a = level(42);
		game.waitSeconds(1);
		// top keeps the smallest y seen, which is the highest point, because screen y grows
		// downwards.
		float y = a.tank1.TankBody.getY(), top = y;
		game.down(720, 440);
		for (int i = 0; i < 40; i++) {
			game.waitSeconds(0.1);
			top = Math.min(top, a.tank1.TankBody.getY());
		}
		game.up(720, 440);
		// up the slope onto the sandbag, 25 px above the ground
		assertTrue(y + " -> " + top, top < y - 15);
		assertTrue(a.tank1.TankBody.getX() + "", a.tank1.TankBody.getX() > 160);
	}
}
