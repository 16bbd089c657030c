/*
 * Robolectric tests drive the Episode1_2 activity through GameDriver and check episode 1 and 2
 * gameplay. Each test starts a level with level(), advances simulated time with waitSeconds, and
 * touches screen coordinates with down, move, up or tap. It then checks the activity's public
 * fields (tanks, motors, shells, flags) and the text dump returned by game.screen(). The shared
 * game field is replaced by every level() or launch() call, so driver calls later in a test act on
 * the newest activity. Many tests spawn shells with addBall or addBall2 at a tank's centre with
 * zero velocity, so they can count hits without aiming.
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

/** Episode 1&2 (levels 1-24), started as TankActivity's level list starts it. */
@RunWith(RobolectricTestRunner.class)
public class Episode1_2Test {
	/**
	 * Driver for the current activity. It is reassigned on each level() call, so an Episode1_2
	 * reference kept from an earlier call still points at the old activity while game drives the
	 * new one.
	 */
	private GameDriver game;

	/** What TankActivity's StartGame stores, then the intent it builds. */
	private Episode1_2 level(int level) {
		// The cast relies on episode() having started an Episode1_2 for the given level.
		game = GameDriver.episode(Episode1_2.class, level);
		return (Episode1_2) game.activity();
	}

	@Test
	public void everyLevelBuildsItsSceneAndTheTankRestsOnTheGround() {
		// One expected screen mark per level, indexed by level - 1, giving a sprite file and its
		// position in the scene dump. For example, level 1 must show "tank2.png 650,354" and level
		// 24 "bosstank.png 900,325".
		String[] marks = {"tank2.png 650,354", "bunker.png 500,300", "sandbag.png 600,361", "sandbag2.png 750,322",
				"harbor.png 196,400", "bunker.png 900,300", "mountain.png 700,380", "palm1.png 150,340",
				"AT_gun.png 650,363", "penedo.png 300,210", "bridge.png 274,380", "sub.png 425,350",
				"xau_asfalto.png 0,400", "bridge_city.png 245,270", "building3.png 370,250", "building4.png 400,200",
				"AT_gun.png 540,175", "building5.png 135,280", "broken_tunnel.png 250,300", "building5.png 650,280",
				"shield3.png 510,240", "shield2.png 330,100", "AT_gun.png 410,225", "bosstank.png 900,325"};
		// Each pass starts a fresh activity and tears it down at the end, so no level sees another
		// level's physics or music.
		for (int l = 1; l <= 24; l++) {
			Episode1_2 a = level(l);
			game.waitSeconds(2);
			Tank[] tanks = {a.tank1, a.tank2, a.tank3, a.tank4};
			float[] y = new float[4];
			for (int t = 0; t < 4; t++) {
				// Records each tank's Y after 2 s. A missing tank gets 0 and is skipped by the
				// checks below.
				y[t] = tanks[t] == null ? 0 : tanks[t].TankBody.getY();
			}
			game.waitSeconds(1);
			String screen = game.screen();
			for (int t = 0; t < 4; t++) { // resting upright: still, not turned over
				if (tanks[t] != null) {
					// A Y change of at most 1 px over one more second, with rotation near 0, means
					// the tank has landed and stays upright.
					assertEquals(l + " " + t + "\n" + screen, y[t], tanks[t].TankBody.getY(), 1);
					assertEquals(l + " " + t, 0, tanks[t].TankBody.getRotation(), 1);
				}
			}
			assertTrue(l + "\n" + screen, screen.contains(marks[l - 1]));
			assertTrue(l + "\n" + screen, screen.contains("tank1.png") && screen.contains("left.png 20,410"));
			// Level 24 has the boss in place of a live tank2, so only the boss body's attachment
			// is checked there.
			assertTrue(l + "", !a.tank1.isDEAD && (l == 24 ? a.bosstank1.TankBody.hasParent()
					: a.tank2.TankBody.hasParent() && !a.tank2.isDEAD));
			// Levels 1-12 play the episode-1 track and levels 13-24 the episode-2 track.
			assertTrue(l + "", (l <= 12 ? a.music_episode1 : a.music_episode2).isPlaying());
			game.waitSeconds(5); // the enemies' first shells fly and burst
			// Tears the activity down before the next level starts, so the loop does not stack
			// live activities.
			game.top().pause().stop().destroy();
		}
	}

	@Test
	public void holdingTheMoveButtonsDrivesTheTankAndReleaseStopsIt() {
		Episode1_2 a = level(1);
		game.waitSeconds(1);
		float x0 = a.tank1.TankBody.getX();
		// (720,440) is the right-hand move button. Holding it sets the drive motors to -7, which
		// moves the tank toward larger X.
		game.down(720, 440).waitSeconds(1);
		assertEquals(-7f, a.motor1.getMotorSpeed(), 0);
		assertEquals(-7f, a.motor4.getMotorSpeed(), 0);
		game.up(720, 440);
		// Releasing the button zeroes the motor at once, not after the next frame.
		assertEquals(0f, a.motor1.getMotorSpeed(), 0);
		float x1 = a.tank1.TankBody.getX();
		assertTrue(x0 + " -> " + x1, x1 > x0 + 20);
		game.waitSeconds(1);
		float x2 = a.tank1.TankBody.getX();
		game.waitSeconds(1);
		// A drift of at most 2 px over a second shows the tank has stopped after the release.
		assertEquals(x2, a.tank1.TankBody.getX(), 2);
		// (60,440) is the left-hand move button, which sets the motors to +7 and drives the tank
		// back.
		game.down(60, 440).waitSeconds(1);
		assertEquals(7f, a.motor2.getMotorSpeed(), 0);
		game.up(60, 440);
		assertEquals(0f, a.motor3.getMotorSpeed(), 0);
		assertTrue(a.tank1.TankBody.getX() < x2 - 20);
	}

	@Test
	public void draggingFromTheTankAimsAndTheReleaseFiresAShell() {
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		// The drag starts on the player's tank and ends 30 px left and 50 px lower, pulling back
		// as on a slingshot.
		game.down(150, 370);
		game.move(135, 395);
		game.move(120, 420);
		// px, py = 180, 340: the helper dots follow the drag's velocity / 1.775, the power marker its length
		Vector2 dot = a.CalculteTraject(180, 340, 60 / 1.775f, -80 / 1.775f, 2);
		assertEquals(dot.x, a.Aimers.get(2).getX(), 0.01);
		assertEquals(dot.y, a.Aimers.get(2).getY(), 0.01);
		assertEquals(100, a.power_shot.getX(), 0.01);
		assertTrue(a.AimLine.hasParent() && game.screen().contains("aim.png"));
		game.up(120, 420);
		assertNotNull(a.ball);
		// the release fires (px - x) / 10, (py - y) / 10
		assertEquals(6, a.ball_body.getLinearVelocity().x, 0.3);
		assertTrue(game.screen().contains("text \"Reloading...\""));
		assertFalse(a.canShoot);
		assertFalse(game.screen().contains("aim.png"));
		// After firing, the power marker returns to X 25.
		assertEquals(25, a.power_shot.getX(), 0);
		float x = centreX(a.ball);
		game.waitSeconds(0.5);
		assertTrue(centreX(a.ball) > x + 60);
		// Polls for up to 4 s until the shell is moved to X 1000 or beyond.
		for (int i = 0; i < 40 && a.ball.getX() < 1000; i++) {
			game.waitSeconds(0.1);
		}
		assertTrue(a.ball.getX() >= 1000); // parked once it burst on the ground
		assertTrue(game.screen().contains("shot_explosion.png"));
		// This throw lands short, so tank2 takes no hit.
		assertEquals(0, a.tank2.HitPoints);
		game.waitSeconds(5);
		assertTrue(a.canShoot);
		assertFalse(game.screen().contains("Reloading..."));
	}

	@Test
	public void enemiesFireBackOnTheirTimersAndShellsCountHits() {
		Episode1_2 a = level(1);
		// tank2's first shot must appear between 6.9 s and 7.1 s after the level starts.
		game.waitSeconds(6.9);
		assertNull(a.ball2);
		game.waitSeconds(0.2);
		assertNotNull(a.ball2);
		Vector2 v = a.ball_body2.getLinearVelocity();
		// Negative X heads toward the player, and negative Y is upward in screen coordinates.
		assertTrue(v.x < -2 && v.y < 0);
		assertTrue(game.screen().contains("gun_shot.png"));
		// an enemy shell on the player: one hit and the next damage row
		a.addBall2(centreX(a.tank1.TankBody), centreY(a.tank1.TankBody), 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.tank1.HitPoints);
		// The player's damage tiles are even: the first hit shows tile 2 and destruction shows
		// tile 8.
		assertEquals(2, a.tank1.TankBody.getCurrentTileIndex());
		// three shells on tank2 show rows 1..3 of its column
		for (int i = 1; i <= 3; i++) {
			a.addBall(centreX(a.tank2.TankBody), centreY(a.tank2.TankBody), 0, 0);
			game.waitSeconds(0.1);
			assertEquals(i, a.tank2.HitPoints);
			// tank2's tiles follow i * 2 + 1, so hits 1, 2 and 3 show tiles 3, 5 and 7.
			assertEquals(i * 2 + 1, a.tank2.TankBody.getCurrentTileIndex());
		}
		assertFalse(a.tank2.isDEAD || a.isVictory);
		// the player's fourth hit destroys it
		a.tank1.HitPoints = 3;
		a.addBall2(centreX(a.tank1.TankBody), centreY(a.tank1.TankBody), 0, 0);
		game.waitSeconds(0.1);
		assertEquals(8, a.tank1.TankBody.getCurrentTileIndex());
		assertTrue(a.tank1.isDEAD && a.isDefeat);
	}

	@Test
	public void theSkirtTakesOneShellAndRocketBombAndNukeDestroyAtOnce() {
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		// (420,40) is the skirt button, which arms the player and attaches the skirt sprite.
		game.tap(420, 40);
		assertTrue(a.tank1.isArmoured && a.skirt.hasParent());
		game.down(720, 440).waitSeconds(0.5).up(720, 440);
		// After driving for half a second, the skirt's X still equals the tank's X, so it follows
		// the body.
		assertEquals(a.tank1.TankBody.getX(), a.skirt.getX(), 0); // the skirt rides on the tank
		a.addBall2(centreX(a.tank1.TankBody), centreY(a.tank1.TankBody), 0, 0);
		game.waitSeconds(0.1);
		// The skirt takes the hit instead: HitPoints stays 0 and the skirt is removed.
		assertEquals(0, a.tank1.HitPoints);
		assertFalse(a.tank1.isArmoured || a.skirt.hasParent());
		// (520,40) arms the rocket, so the next addBall creates a rocket and leaves ball null.
		game.tap(520, 40);
		a.addBall(centreX(a.tank2.TankBody), centreY(a.tank2.TankBody), 0, 0);
		assertNotNull(a.rocket);
		assertNull(a.ball);
		game.waitSeconds(0.1);
		// One rocket sets HitPoints to 5 and shows tile 9 at once, which ends the level as a
		// victory.
		assertEquals(5, a.tank2.HitPoints);
		assertEquals(9, a.tank2.TankBody.getCurrentTileIndex());
		assertTrue(a.tank2.isDEAD && a.isVictory);
		assertTrue(game.screen().contains("flame.png"));

		a = level(13);
		game.waitSeconds(1);
		// A bomb dropped 100 px above tank2 on level 13 is polled for up to 2 s until tank2 is
		// destroyed.
		a.addBomb(a.tank2.TankBody.getX(), a.tank2.TankBody.getY() - 100);
		for (int i = 0; i < 40 && !a.tank2.isDEAD; i++) {
			game.waitSeconds(0.05);
		}
		assertEquals(5, a.tank2.HitPoints);
		assertTrue(a.tank2.isDEAD && game.screen().contains("bomb_explosion.png"));

		// the nuke on the ground far from tank2 still destroys it
		a = level(1);
		game.waitSeconds(1);
		// X 300 is far from tank2's position near 650 on level 1, yet the nuke's burst still
		// destroys it.
		a.addNuke(300, 100);
		for (int i = 0; i < 40 && !a.tank2.isDEAD; i++) {
			game.waitSeconds(0.1);
		}
		assertEquals(5, a.tank2.HitPoints);
		assertTrue(game.screen().contains("nuke_explosion.png"));
	}

	@Test
	public void theBossTheSubAndTheBunkerTakeHitsAsTheirCodeCounts() {
		// level 24: a shell adds 1, a rocket 2, the ninth point destroys the boss
		Episode1_2 a = level(24);
		game.waitSeconds(1);
		// The boss body uses the same tile-per-hit scheme as the tanks.
		org.anddev.andengine.entity.sprite.AnimatedSprite boss = a.bosstank1.TankBody;
		a.addBall(centreX(boss), centreY(boss), 0, 0);
		game.waitSeconds(0.1);
		assertEquals(1, a.bosstank1.HitPoints);
		assertEquals(1, boss.getCurrentTileIndex());
		// Setting canShootRocket directly makes the next addBall a rocket, which adds 2: 1 + 2 =
		// 3.
		a.canShootRocket = true;
		a.addBall(centreX(boss), centreY(boss), 0, 0);
		game.waitSeconds(0.1);
		assertEquals(3, a.bosstank1.HitPoints);
		// From 8, one shell gives 9, the destroying point, and tile 9.
		a.bosstank1.HitPoints = 8;
		a.addBall(centreX(boss), centreY(boss), 0, 0);
		game.waitSeconds(0.1);
		assertEquals(9, boss.getCurrentTileIndex());
		assertTrue(a.bosstank1.isDEAD && a.isVictory);

		// the boss's rocket destroys an unarmoured player at once, on its 8 s timer
		a = level(24);
		// The boss's rocket2 must appear between 7.9 s and 8.1 s.
		game.waitSeconds(7.9);
		assertNull(a.rocket2);
		game.waitSeconds(0.2);
		assertNotNull(a.rocket2);
		// A rocket on the player sets HitPoints to 4 and destroys the tank in one hit.
		a.addRocket(centreX(a.tank1.TankBody), centreY(a.tank1.TankBody), 0, 0);
		game.waitSeconds(0.1);
		assertEquals(4, a.tank1.HitPoints);
		assertTrue(a.tank1.isDEAD && a.isDefeat);

		// level 12: four shells sink the sub, one damage tile a shell
		a = level(12);
		game.waitSeconds(1);
		for (int i = 1; i <= 4; i++) {
			// (450,450) lands on level 12's sub. The sub's hitpoints and its image tile both step
			// from 1 to 4.
			a.addBall(450, 450, 0, 0);
			game.waitSeconds(0.1);
			assertEquals(i, a.sub1.hitpoints);
			assertEquals(i, a.sub1.sub_image.getCurrentTileIndex());
		}
		assertTrue(a.sub1.isDead);
		// Sinking the sub alone does not set isVictory.
		assertFalse(a.isVictory);

		// level 2: the bunker stops a shell before tank2
		a = level(2);
		game.waitSeconds(1);
		Sprite bunker = a.bunker1.bunker_image;
		// A shell 20 px inside the bunker's left edge, at its vertical centre, bursts there and
		// leaves tank2 at 0.
		a.addBall(bunker.getX() + 20, centreY(bunker), 0, 0);
		game.waitSeconds(0.1);
		assertTrue(a.ball.getX() >= 1000);
		assertTrue(game.screen().contains("shot_explosion.png"));
		assertEquals(0, a.tank2.HitPoints);
	}

	@Test
	public void backLeavesToTheLevelListAndPausePausesTheMusic() {
		game = GameDriver.launch();
		// Taps through the menu: Play at 400,170, an episode at 330,250, then level 1 at 145,95.
		// Each wait gives the next screen time to show.
		game.waitSeconds(8).tap(400, 170).waitSeconds(0.5).tap(330, 250).waitSeconds(0.5).tap(145, 95).waitSeconds(3);
		Episode1_2 a = (Episode1_2) game.activity();
		assertEquals(1, a.Level);
		assertTrue(a.music_episode1.isPlaying() && !a.music_episode2.isPlaying());
		// Pausing stops the episode-1 track.
		game.pause();
		assertFalse(a.music_episode1.isPlaying());
		String paused = game.screen();
		game.waitSeconds(8);
		assertEquals(paused, game.screen()); // the engine stands still: tank2 does not fire
		game.resume();
		// onResumeGame resumes only a track that is still playing, so the paused one stays paused
		assertFalse(a.music_episode1.isPlaying());
		game.waitSeconds(8);
		// Within 8 s after resuming, tank2 has fired, so the engine runs again.
		assertNotNull(a.ball2);
		game.back();
		game.waitSeconds(0.1);
		assertTrue(game.activity() instanceof TankActivity);
		// Back returns to TankActivity with the Loading flag cleared, and level 1 still shows tile
		// 0.
		assertFalse(prefs("Loading").getBoolean("Loading", true));
		assertTrue(game.screen().contains("level1.png 70,40 tile 0"));
	}

	@Test
	public void aReleaseThatThrowsBackwardsFiresNothingAndKeepsTheTankReady() {
		Episode1_2 a = level(1);
		game.waitSeconds(1.1);
		game.down(150, 370);
		// Dragging forward and up from the tank gives a negative px - x, which counts as a
		// backward throw.
		game.move(200, 330);
		game.up(200, 330);
		assertNull(a.ball);
		assertTrue(a.canShoot);
		assertFalse(game.screen().contains("Reloading..."));
		// the move buttons, off while aiming, take touches again
		game.down(720, 440);
		assertEquals(-7f, a.motor1.getMotorSpeed(), 0);
		game.up(720, 440);
	}

	@Test
	public void aDestroyedEnemyHoldsFireAndTheEnemyTankDrivesOnItsLevels() {
		Episode1_2 a = level(1);
		// HitPoints 4 alone, with isDEAD untouched, is enough to stop tank2's shot that would come
		// at 7 s.
		a.tank2.HitPoints = 4;
		game.waitSeconds(7.2);
		assertNull(a.ball2);
		// level 13: a second after each shot tank2 drives one way for 3 s
		a = level(13);
		game.waitSeconds(7.1);
		assertNotNull(a.ball2);
		// Just after the 7 s shot the motor is still 0. One second later motors 5 and 8 both run
		// at ±7, and after about 3 s they stop again.
		assertEquals(0, a.motor5.getMotorSpeed(), 0);
		game.waitSeconds(1);
		assertEquals(7, Math.abs(a.motor5.getMotorSpeed()), 0);
		assertEquals(a.motor5.getMotorSpeed(), a.motor8.getMotorSpeed(), 0);
		float x = a.tank2.TankBody.getX();
		game.waitSeconds(2.9);
		assertTrue(Math.abs(a.tank2.TankBody.getX() - x) > 20);
		assertEquals(0, a.motor5.getMotorSpeed(), 0);
		// level 1 has no such drive
		a = level(1);
		// At 8.2 s on level 1, past both the shot and the time the drive would start, motor5 is
		// still 0.
		game.waitSeconds(8.2);
		assertEquals(0, a.motor5.getMotorSpeed(), 0);
	}

	/**
	 * Returns the sprite's top plus half its height, the vertical counterpart of
	 * GameDriver.centreX for aiming shells at a body's middle.
	 */
	private static float centreY(Sprite s) {
		return s.getY() + s.getHeight() / 2;
	}
}
