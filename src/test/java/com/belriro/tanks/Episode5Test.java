/*
 * Drives the Episode5 activity through a Robolectric host for levels 49 to 60, asserting on its
 * fields, its Music objects and the text that GameDriver.screen() prints. Each test starts a level
 * with level(). Some tests then call stopTheEnemyGuns, so that enemy fire does not disturb hit
 * counts, and sprite() looks up scene sprites that the activity keeps in no field. Game time only
 * advances through waitSeconds, and touches are sent at camera pixels. Tests that start several
 * levels destroy each activity before the next.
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
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Episode 5 (levels 49-60), started as TankActivity's level list starts it. */
@RunWith(RobolectricTestRunner.class)
public class Episode5Test {
	/**
	 * Replaced on every level() call, so it always points at the driver of the activity most
	 * recently started.
	 */
	private GameDriver game;

	/** What TankActivity's StartGame stores, then the intent it builds. */
	private Episode5 level(int level) {
		// Writes LevelSelected and Loading=true to preferences, then builds the activity through
		// create, start and resume.
		game = GameDriver.episode(Episode5.class, level);
		return (Episode5) game.activity();
	}

	/** The scene's sprite showing an asset (the maps keep some in local variables only). */
	private Sprite sprite(Episode5 a, String asset) {
		// Searches only the scene's direct children, in order, and returns the first sprite with
		// that asset name, or null if none has it.
		for (int i = 0; i < a.gameScene.getChildCount(); i++) {
			if (a.gameScene.getChild(i) instanceof Sprite
					&& ((Sprite) a.gameScene.getChild(i)).getTextureRegion().getAssetName().equals(asset)) {
				return (Sprite) a.gameScene.getChild(i);
			}
		}
		return null;
	}

	@Test
	public void everyLevelBuildsItsMapAndTheTanksRestOnTheGround() {
		String[] marks = {"tower.png 700,200", "esgoto.png 745,335", "wrecked.png 350,230", "factory.png 535,180",
				"support_factory.png 620,180", "support2_factory.png 400,150", "plant.png 250,260", "tank2.png 850,334",
				"googround.png 335,365", "ground_support2.png 700,200", "sandbag.png 630,342", "nazi_shuttle.png 600,315"};
		for (int l = 49; l <= 60; l++) {
			Episode5 a = level(l);
			game.waitSeconds(2);
			// The first sample is taken after 2 s and compared with one a second later; a
			// difference under 1 px means the tank has settled.
			float y = a.tank1.TankBody.getY();
			game.waitSeconds(1);
			String screen = game.screen();
			assertEquals(l + "\n" + screen, y, a.tank1.TankBody.getY(), 1);
			assertTrue(l + "\n" + screen, screen.contains(marks[l - 49]));
			assertTrue(l + "\n" + screen, screen.contains("tank1.png") && screen.contains("left.png 20,410"));
			assertTrue(l + "", a.tank2.TankBody.hasParent() && !a.tank2.isDEAD && !a.tank1.isDEAD);
			// the nuclear wind everywhere, the alarm in the factory, the dripping where goo drips
			assertTrue(a.nuclear_wind.isPlaying());
			// The alarm is expected only on levels 53 and 54, and the dripping sound only on 53,
			// 54, 58 and 59; the wind plays on every level.
			assertEquals(l + "", l == 53 || l == 54, a.nuclear_alarm.isPlaying());
			assertEquals(l + "", l == 53 || l == 54 || l == 58 || l == 59, a.gota.isPlaying());
			// level() drops the old driver without closing its activity, so it is paused, stopped
			// and destroyed here before the next level starts.
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void holdingTheMoveButtonsDrivesTheTankAndReleaseStopsIt() {
		Episode5 a = level(49);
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
		Episode5 a = level(49);
		game.waitSeconds(1.1);
		game.down(60, 350).move(40, 380).move(20, 410);
		// px, py = 90, 320: the helper dots follow the drag's velocity, the power marker its length
		Vector2 dot = a.CalculteTraject(90, 320, 70 / 1.775f, -90 / 1.775f, 2);
		assertEquals(dot.x, a.Aimers.get(2).getX(), 0.01);
		assertEquals(dot.y, a.Aimers.get(2).getY(), 0.01);
		assertEquals(Math.sqrt(70 * 70 + 90 * 90), a.power_shot.getX(), 0.01);
		assertTrue(a.AimLine.hasParent() && game.screen().contains("aim.png"));
		game.up(20, 410);
		assertNotNull(a.ball);
		assertEquals(7, a.ball_body.getLinearVelocity().x, 0.3);
		assertTrue(game.screen().contains("text \"Reloading...\""));
		assertFalse(a.canShoot);
		assertFalse(game.screen().contains("aim.png"));
		float x = centreX(a.ball);
		game.waitSeconds(0.5);
		assertTrue(centreX(a.ball) > x + 80);
		// Polls for at most 4 s and stops early once the shell has been moved beyond x 10000.
		for (int i = 0; i < 40 && a.ball.getX() < 10000; i++) game.waitSeconds(0.1);
		assertTrue(a.ball.getX() > 10000); // parked once it burst
		assertTrue(game.screen().contains("shot_explosion.png"));
		game.waitSeconds(5);
		assertTrue(a.canShoot);
		assertFalse(game.screen().contains("Reloading..."));
	}

	@Test
	public void enemiesFireBackOnTheirTimers() {
		Episode5 a = level(49);
		// The first enemy shell must appear between 5.9 s and 6.1 s after the start; ball3 follows
		// within a second, and ball4 within two more.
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
		assertNull(a.ball4);
		game.waitSeconds(2);
		assertNotNull(a.ball4); // the gun on the tower, 3 s after the timer
	}

	private void stopTheEnemyGuns(Episode5 a) {
		// Clearing isAI on each enemy tank is expected to stop its firing; a null tank is skipped.
		for (Tank t : new Tank[] {a.tank2, a.tank3, a.tank4}) {
			if (t != null) t.isAI = false;
		}
	}

	@Test
	public void shellsRocketsAndTheSkirtCountHitPoints() {
		Episode5 a = level(49);
		game.waitSeconds(1.1);
		// three shells on tank2 show rows 1..3, the fourth destroys it
		for (int i = 1; i <= 4; i++) {
			a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
			game.waitSeconds(0.1);
			assertEquals(i, a.tank2.HitPoints);
			// Tile index is hits*2+1, so four hits show tile 9.
			assertEquals(i * 2 + 1, a.tank2.TankBody.getCurrentTileIndex());
		}
		assertTrue(a.tank2.isDEAD);
		// an enemy shell on the player: one hit, unless the skirt takes it
		a.addBall2(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		assertEquals(2, a.tank1.TankBody.getCurrentTileIndex());
		// 420,40 is the skirt button; the fourth enemy shell is then absorbed, and the skirt is
		// removed without adding a hit.
		game.tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent());
		a.addBall4(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		assertFalse(a.tank1.isArmoured || a.skirt.hasParent());
		// a rocket destroys at once
		a.canShootRocket = true;
		a.addBall(centreX(a.tank4.TankBody), a.tank4.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertEquals(5, a.tank4.HitPoints);
		// No victory yet, because tank3 is still alive.
		assertTrue(a.tank4.isDEAD && !a.isVictory);
	}

	@Test
	public void theLastEnemyDestroyedWinsStarsAndTheLevelListShowsThem() {
		Episode5 a = level(49);
		game.waitSeconds(1.1);
		// With the other two enemies marked dead and tank2 at 3 hits, this one shell is the fourth
		// hit and ends the level.
		a.tank3.isDEAD = true;
		a.tank4.isDEAD = true;
		a.tank2.HitPoints = 3;
		a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.tank2.isDEAD && a.isVictory);
		assertEquals(3, prefs("Stars49").getInt("Stars49", 0));
		assertTrue(prefs("Allow50").getBoolean("Allow50", false));
		assertTrue(game.waitSeconds(2.5).screen().contains("victory.png 218,114"));
		assertNull(game.waitSeconds(6).activity());
		// Unlocks episode 5 directly in preferences so that the episode list lets the tap at
		// 250,250 open it.
		prefs("Episode5Locked").edit().putBoolean("Episode5Locked", false).commit();
		game = GameDriver.launch();
		game.waitSeconds(8).tap(400, 170).waitSeconds(0.5).drag(700, 440, 100, 440).drag(700, 440, 100, 440)
				.drag(700, 440, 100, 440).tap(250, 250).waitSeconds(0.5);
		String screen = game.screen();
		// After the three-star win on 49, the list is expected to show level1 at tile 3 and level2
		// at tile 0; level3 is expected at tile 4.
		assertTrue(screen, screen.contains("level1.png 70,40 tile 3") && screen.contains("level2.png 240,40 tile 0"));
		assertTrue(screen, screen.contains("level3.png 420,40 tile 4"));
	}

	@Test
	public void starsFollowThePlayersHitPoints() {
		// Indexed by the player's hits: 0 gives 3 stars, 1 gives 2, and 2 to 4 give 1.
		int[] stars = {3, 2, 1, 1, 1};
		for (int hp = 0; hp <= 4; hp++) {
			Episode5 a = level(55 + hp);
			a.tank1.HitPoints = hp;
			a.setVictory();
			assertEquals(stars[hp], prefs("Stars" + (55 + hp)).getInt("Stars" + (55 + hp), 0));
			assertTrue(prefs("Allow" + (56 + hp)).getBoolean("Allow" + (56 + hp), false));
			game.top().pause().stop().destroy();
		}
		// a defeat first stores nothing later
		Episode5 a = level(54);
		a.setDefeat();
		a.setVictory();
		assertEquals(0, prefs("Stars54").getInt("Stars54", 0));
		assertFalse(prefs("Allow55").getBoolean("Allow55", false));
	}

	@Test
	public void losingShowsDefeatStoresNothingAndLeaves() {
		Episode5 a = level(53);
		stopTheEnemyGuns(a);
		a.tank1.HitPoints = 3;
		// With 3 hits already, the first goo drop is expected to destroy the tank within 7.5 s.
		game.waitSeconds(7.5); // the first goo drop lands on the tank
		assertTrue(a.tank1.isDEAD && a.isDefeat);
		game.waitSeconds(2.6);
		assertTrue(game.screen().contains("defeat.png 218,114"));
		assertTrue(game.screen().contains("flame.png"));
		assertEquals(0, prefs("Stars53").getInt("Stars53", 0));
		assertFalse(prefs("Allow54").getBoolean("Allow54", false));
		assertNull(game.waitSeconds(6).activity());
	}

	@Test
	public void skirtAndRocketAreOncePerLevelAndTheBomberAndNukeHitWhereTapped() {
		Episode5 a = level(49);
		stopTheEnemyGuns(a);
		// After stopTheEnemyGuns, only the player's own weapons change hit points in this test.
		game.waitSeconds(1.1).tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent() && a.skirt_button.getCurrentTileIndex() == 1);
		a.tank1.isArmoured = false;
		game.tap(420, 40);
		assertFalse(a.tank1.isArmoured);
		game.tap(540, 40);
		assertTrue(a.canShootRocket && a.rocket_button.getCurrentTileIndex() == 1);
		game.down(60, 350).move(20, 410).up(20, 410);
		assertNotNull(a.rocket);
		assertNull(a.ball);
		assertFalse(a.canShootRocket);
		game.tap(540, 40);
		assertFalse(a.canShootRocket);
		// the bomber: its button asks for a target, the tap picks it, the plane drops on it
		game.tap(620, 40);
		assertTrue(a.isBomberMode && game.screen().contains("text \"Select Target Area :\""));
		// The tap 20 px left of tank2's centre picks the target; the loop then waits up to 15 s
		// for the bomb, which must leave tank3 alive.
		game.tap(centreX(a.tank2.TankBody) - 20, 300);
		assertFalse(a.isBomberMode || game.screen().contains("Select Target Area"));
		assertTrue(game.screen().contains("fighter1.png"));
		for (int i = 0; i < 150 && !a.tank2.isDEAD; i++) game.waitSeconds(0.1);
		assertTrue(a.tank2.isDEAD && !a.tank3.isDEAD);
		assertTrue(game.screen().contains("bomb_explosion.png"));
		// A second tap on the bomber button does not re-enter target mode, because the bomber is
		// usable once per level.
		game.tap(620, 40);
		assertFalse(a.isBomberMode);
		// the nuke likewise: the blast takes every enemy
		game.tap(720, 40);
		assertTrue(a.isNukeMode && a.cancel.isVisible());
		// The blast must take tank3 and tank4 but spare the player, decrement NukesLeft from its
		// default of 3 to 2, and win the level since no enemy is left.
		game.tap(600, 300);
		assertFalse(a.isNukeMode || a.cancel.isVisible());
		assertEquals(1, a.nuke_button.getCurrentTileIndex());
		for (int i = 0; i < 150 && !a.tank3.isDEAD; i++) game.waitSeconds(0.1);
		assertTrue(a.tank3.isDEAD && a.tank4.isDEAD && !a.tank1.isDEAD);
		assertTrue(game.screen().contains("nuke_explosion.png"));
		assertEquals(2, prefs("NukesLeft").getInt("NukesLeft", 3));
		assertTrue(a.isVictory);
		game.tap(720, 40);
		assertFalse(a.isNukeMode);
	}

	@Test
	public void cancelLeavesTheTargetSelection() {
		Episode5 a = level(49);
		game.waitSeconds(1.1);
		// 700,110 is the cancel button for both target prompts.
		game.tap(720, 40).tap(700, 110);
		assertFalse(a.isNukeMode || a.cancel.isVisible());
		game.tap(620, 40).tap(700, 110);
		assertFalse(a.isBomberMode || a.cancel2.isVisible() || game.screen().contains("Select Target Area"));
		// After both cancels, a field tap launches no plane.
		game.tap(600, 300);
		assertNull(a.PlaneBomber);
		assertNull(a.PlaneNuker);
		game.tap(720, 40);
		// Cancelling used up neither weapon, so the nuke button enters target mode again.
		assertTrue(a.isNukeMode); // both are still to be had
	}

	@Test
	public void backKeyLeavesAndPauseStopsTheGame() {
		Episode5 a = level(53);
		game.waitSeconds(1);
		game.pause();
		String paused = game.screen();
		game.waitSeconds(1);
		// Pausing the activity stops the engine's updates, so two prints one second apart are
		// identical, while the wind music keeps playing.
		assertEquals(paused, game.screen()); // the engine stands still: the goo drops do not fall
		assertTrue(a.nuclear_wind.isPlaying()); // Episode5 has no onPauseGame of its own
		game.resume();
		game.waitSeconds(1);
		assertFalse(paused.equals(game.screen()));
		game.back();
		game.waitSeconds(0.1);
		assertNull(game.activity());
		// The back key is expected to finish the activity and leave Loading=false in preferences.
		assertFalse(prefs("Loading").getBoolean("Loading", true));
	}

	@Test
	public void theGooCreepsLeftAndSwallowsTheTankEvenArmoured() {
		Episode5 a = level(50);
		stopTheEnemyGuns(a);
		Sprite goo = sprite(a, "goo.png");
		game.waitSeconds(1);
		float x = goo.getX();
		game.waitSeconds(1);
		// The goo is expected to move 9 px to the left per second.
		assertEquals(x - 9, goo.getX(), 0.5);
		game.tap(420, 40);
		game.down(720, 440);
		// Drives right, armoured, for up to 20 s into the goo; the tank must die with 0 hits,
		// because the goo ignores the skirt.
		for (int i = 0; i < 200 && !a.tank1.isDEAD; i++) game.waitSeconds(0.1);
		game.up(720, 440);
		assertTrue(a.tank1.isDEAD && a.isDefeat);
		assertEquals(0, a.tank1.HitPoints);
		assertTrue(game.screen().contains("bomb_explosion.png"));
	}

	@Test
	public void gooDropsFallOnTheTankAndTheSkirtTakesTheFirst() {
		for (int l : new int[] {53, 54}) {
			Episode5 a = level(l);
			stopTheEnemyGuns(a);
			game.waitSeconds(1.1).tap(420, 40);
			// The drop falls within these 6 s; the skirt absorbs it and no hit is counted.
			game.waitSeconds(6); // the drop at x 90 lands
			assertEquals(l + "", 0, a.tank1.HitPoints);
			assertFalse(a.tank1.isArmoured || a.skirt.hasParent());
			assertTrue(game.screen().contains("goo_explosion.png"));
			// The second fall, 3.5 s later, is a normal hit: 1 hit and tile 2.
			game.waitSeconds(3.5); // it falls again from y -200
			assertEquals(l + "", 1, a.tank1.HitPoints);
			assertEquals(2, a.tank1.TankBody.getCurrentTileIndex());
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void theEnemyBomberBombsTheTankUnlessArmoured() {
		for (int l : new int[] {52, 57}) {
			Episode5 a = level(l);
			stopTheEnemyGuns(a);
			game.waitSeconds(1.1);
			// Only on level 57 is the skirt raised, so the two levels show the bomb with and
			// without armour.
			if (l == 57) {
				game.tap(420, 40);
			}
			assertTrue(game.screen().contains("fighter2.png"));
			for (int i = 0; i < 200 && a.enemybomb == null; i++) game.waitSeconds(0.1);
			assertNotNull(l + "", a.enemybomb);
			game.waitSeconds(2);
			assertEquals(l + "", l == 52, a.tank1.isDEAD);
			// Unarmoured on 52, the bomb alone destroys the tank with 5 hits; on 57 it costs only
			// the skirt.
			assertEquals(l + "", l == 52 ? 5 : 0, a.tank1.HitPoints);
			assertFalse(a.tank1.isArmoured);
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void theToxicShotDestroysTheTankThroughOneSkirt() {
		Episode5 a = level(60);
		game.waitSeconds(1.1).tap(420, 40);
		// The first toxic shot takes the skirt without destroying the tank; the second, with no
		// skirt left, destroys it.
		a.addToxicBall(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertFalse(a.tank1.isDEAD || a.tank1.isArmoured);
		assertTrue(game.screen().contains("toxic_explosion.png"));
		a.addToxicBall(centreX(a.tank1.TankBody), a.tank1.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.tank1.isDEAD);
		// the nuclear tank fires it 1 s after its shell
		a = level(60);
		// The toxic shot is expected between 6.9 s and 7.1 s.
		game.waitSeconds(6.9);
		assertNull(a.ballToxic);
		game.waitSeconds(0.2);
		assertNotNull(a.ballToxic);
		assertTrue(a.ballToxic_body.getLinearVelocity().x < -2);
	}

	@Test
	public void theShuttleLiftsOffOnceBothEnemiesAreDownAndThatWins() {
		Episode5 a = level(60);
		stopTheEnemyGuns(a);
		game.waitSeconds(2);
		Sprite shuttle = sprite(a, "nazi_shuttle.png");
		assertEquals(315, shuttle.getY(), 0);
		// Each enemy is set one hit short of its last, so one shell each destroys both; tank2 ends
		// on tile 9.
		a.tank3.HitPoints = 3;
		a.addBall(centreX(a.tank3.TankBody), a.tank3.TankBody.getY() + 10, 0, 0);
		a.tank2.HitPoints = 8;
		game.waitSeconds(0.1);
		a.addBall(centreX(a.tank2.TankBody), a.tank2.TankBody.getY() + 10, 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.tank2.isDEAD && a.tank3.isDEAD);
		assertEquals(9, a.tank2.TankBody.getCurrentTileIndex());
		game.waitSeconds(2);
		// 315 - 30 × 2.1 = 252: the shuttle rises 30 px/s over the 2 s wait, plus the 0.1 s after
		// the deaths.
		assertEquals(315 - 30 * 2.1, shuttle.getY(), 1); // 30 px/s since the deaths, twice that above y 250
		assertFalse(a.isVictory);
		// The win comes only once the shuttle has left, within a further 10 s.
		for (int i = 0; i < 100 && !a.isVictory; i++) game.waitSeconds(0.1);
		assertTrue(a.isVictory);
		assertEquals(3, prefs("Stars60").getInt("Stars60", 0));
	}

	@Test
	public void draggingTheFieldOfLevel56PansTheCameraWithinItsBounds() {
		Episode5 a = level(56);
		game.waitSeconds(1);
		game.drag(600, 250, 300, 250).waitSeconds(0.5);
		// each move pans by its step from the camera's centre of the moment, which trails the target
		assertTrue(a.camera.getCenterX() > 600 && a.camera.getCenterX() <= 700);
		game.drag(300, 250, 700, 250).waitSeconds(0.5);
		assertTrue(game.screen(), game.screen().contains("camera centre 400,240"));
		a = level(55);
		game.waitSeconds(1).drag(600, 250, 300, 250).waitSeconds(0.5);
		// On level 55 the same drag leaves the camera at 400,240, so panning is specific to level
		// 56.
		assertTrue(game.screen().contains("camera centre 400,240"));
	}
}
