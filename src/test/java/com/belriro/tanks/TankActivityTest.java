/*
 * Drives the launched game through GameDriver with presses, releases, drags and back keys at
 * screen pixels, then checks the active scene, the camera centre, the printed screen, stored
 * preferences and started intents. Progress a test needs is written to preferences before menu()
 * launches the game. A few tests write preferences after launch and wait a short time before
 * checking the screen. Sounds are checked through the flag that Sound.play() sets.
 */
package com.belriro.tanks;

import static com.belriro.tanks.GameDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu's jobs, driven through the render view as a user's finger does. */
@RunWith(RobolectricTestRunner.class)
public class TankActivityTest {

	/**
	 * Waits 7.5 s, past the seven-second loading screen, so every caller starts on the main menu.
	 */
	static GameDriver menu() {
		return GameDriver.launch().waitSeconds(7.5);
	}

	static TankActivity tanks(GameDriver game) {
		return (TankActivity) game.activity();
	}

	/** Whether a stand-in Sound was started: the game keeps no other trace of a one-shot sound. */
	static boolean played(Object sound) throws Exception {
		// Sound has no getter, so the private flag that play() sets and stop() clears is read by
		// reflection; renaming the field makes getDeclaredField throw NoSuchFieldException.
		Field playing = sound.getClass().getDeclaredField("mPlaying");
		playing.setAccessible(true);
		return playing.getBoolean(sound);
	}

	@Test
	public void menuButtonsAndBackKeyStepThroughTheScenes() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		assertSame(menu.menuScene, game.scene());

		// After 0.2 s the scene must not have changed yet; after a further 0.2 s (0.4 s in all)
		// the selector shows, bracketing the 300 ms delay.
		game.down(400, 170).up(400, 170).waitSeconds(0.2);
		assertSame("play waits 300 ms", menu.menuScene, game.scene());
		game.waitSeconds(0.2);
		assertSame(menu.episodeSelectorScene, game.scene());

		// A 560 px leftward drag scrolls the selector camera past its 400 centre; back must return
		// to the menu and reset the centre to exactly 400.
		game.drag(760, 440, 200, 440);
		assertTrue(menu.camera.getCenterX() > 400);
		game.back().waitSeconds(0.5);
		assertSame(menu.menuScene, game.scene());
		assertEquals(400, menu.camera.getCenterX(), 0.01);

		// The finger is still down when the scene is checked, so help must open on press.
		game.down(400, 290).waitSeconds(0.4);
		assertSame("help acts on press", menu.helpScene, game.scene());
		game.up(400, 290).back();
		assertSame(menu.menuScene, game.scene());

		// Tapping play and then the first episode tile at (425,260), with 0.4 s after each tap,
		// reaches episode 1's level list.
		game.tap(400, 170).waitSeconds(0.4).tap(425, 260).waitSeconds(0.4);
		assertSame(menu.episode1Scene, game.scene());
		game.back();
		assertSame(menu.episodeSelectorScene, game.scene());
		// Two back presses go from the selector to the menu and then out: the activity must finish
		// and store GameOn as false, read with a default of true so a missing key fails.
		game.back().back();
		assertTrue(menu.isFinishing());
		assertFalse(prefs("GameOptions").getBoolean("GameOn", true));
	}

	@Test
	public void exitButtonFinishesTheActivity() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		// The check follows the tap with no wait, so exit must finish at once.
		game.tap(400, 410);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void soundButtonTogglesMusicAndStartGameStoresTheChoice() throws Exception {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		assertTrue(menu.war_music.isPlaying());
		// (70,405) is the sound button: muting stops the music and shows tile 1.
		game.tap(70, 405);
		assertFalse(menu.war_music.isPlaying());
		assertTrue(game.screen().contains("sound.png 20,355 tile 1"));
		// A demo shot fired while muted must not start the shot sound.
		game.drag(100, 185, 60, 240);
		assertFalse("muted demo shot is silent", played(menu.sound_tank_shoot));
		game.tap(70, 405);
		assertTrue(menu.war_music.isPlaying());
		assertTrue(game.screen().contains("sound.png 20,355 tile 0"));

		// The test mutes again and starts level 1 through play, episode 1 and the first level cell
		// at (145,95). Starting the level must store Audio=false; the default of true makes a
		// missing key fail.
		game.tap(70, 405).tap(400, 170).waitSeconds(0.4).tap(425, 260).waitSeconds(0.4).tap(145, 95);
		assertFalse(prefs("Audio").getBoolean("Audio", true));
	}

	@Test
	public void storedAudioOffStartsMuted() {
		// Written before launch, so the menu starts muted with tile 1.
		prefs("Audio").edit().putBoolean("Audio", false).commit();
		GameDriver game = menu();
		assertFalse(tanks(game).war_music.isPlaying());
		assertTrue(game.screen().contains("sound.png 20,355 tile 1"));
	}

	@Test
	public void socialAndRateButtonsOpenTheirLinks() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		// Facebook at (740,215) must open its link while still pressed; Twitter then adds the
		// second intent.
		game.down(740, 215);
		assertEquals(1, game.outsideIntents.size());
		game.up(740, 215).down(740, 295).up(740, 295);
		game.tap(400, 170).waitSeconds(0.4);
		game.down(720, 40);
		assertEquals("rate acts on release", 2, game.outsideIntents.size());
		game.up(720, 40);
		// Intents are checked in the order they were started (Facebook, Twitter, rate), each an
		// ACTION_VIEW whose data is the matching URL field.
		String[] links = {menu.facebook_url, menu.twitter_url, menu.gamelink};
		assertEquals(3, game.outsideIntents.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(Intent.ACTION_VIEW, game.outsideIntents.get(i).getAction());
			assertEquals(links[i], game.outsideIntents.get(i).getData().toString());
		}
	}

	@Test
	public void linksWithNoAppToOpenThemLeaveTheGameRunning() {
		// With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
		// resolves an intent; all three links must leave the game on the selector.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		game.tap(740, 215).tap(740, 295).tap(400, 170).waitSeconds(0.4).tap(720, 40);
		assertFalse(menu.isFinishing());
		assertSame(menu.episodeSelectorScene, game.scene());
	}

	@Test
	public void selectorScrollsWithinItsBoundsAndOpensUnlockedEpisodes() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		game.tap(400, 170).waitSeconds(0.4);
		// Four 560 px leftward drags overshoot the right end; after 0.5 s the camera must rest at
		// 1875, with episode 4 on tile 2.
		for (int i = 0; i < 4; i++) {
			game.drag(760, 440, 200, 440);
		}
		game.waitSeconds(0.5);
		assertEquals(1875, menu.camera.getCenterX(), 0.01);
		assertTrue(game.screen().contains("episode4.png 1250,140 tile 2"));
		game.tap(40, 260).waitSeconds(0.4);
		assertSame("episode 4 is locked", menu.episodeSelectorScene, game.scene());

		// After the key is cleared and 0.1 s passes, the same tap must open episode 4.
		prefs("Episode4Locked").edit().putBoolean("Episode4Locked", false).commit();
		game.waitSeconds(0.1).tap(40, 260).waitSeconds(0.4);
		assertSame(menu.episode4Scene, game.scene());
		game.back();
		// Five rightward drags overshoot the left end and must clamp the centre back to 400. There
		// (750,260) opens episode 2, and after one leftward drag (500,260) opens episode 3.
		for (int i = 0; i < 5; i++) {
			game.drag(200, 440, 760, 440);
		}
		game.waitSeconds(0.5);
		assertEquals(400, menu.camera.getCenterX(), 0.01);
		game.tap(750, 260).waitSeconds(0.4);
		assertSame(menu.episode2Scene, game.scene());
		game.back().drag(760, 440, 200, 440).tap(500, 260).waitSeconds(0.4);
		assertSame(menu.episode3Scene, game.scene());
	}

	@Test
	public void levelListShowsStarsLocksAndNukes() {
		// Level 2 is open, levels 1 and 2 hold one and two stars, and one nuke is left. Level 3
		// has no keys and must show tile 4, and the nuke text reads x1.
		prefs("Allow2").edit().putBoolean("Allow2", true).commit();
		prefs("Stars1").edit().putInt("Stars1", 1).commit();
		prefs("Stars2").edit().putInt("Stars2", 2).commit();
		prefs("NukesLeft").edit().putInt("NukesLeft", 1).commit();
		GameDriver game = menu();
		game.tap(400, 170).waitSeconds(0.4).tap(425, 260).waitSeconds(0.4);
		String list = game.screen();
		assertTrue(list, list.contains("level1.png 70,40 tile 1"));
		assertTrue(list, list.contains("level2.png 240,40 tile 2"));
		assertTrue(list, list.contains("level3.png 420,40 tile 4"));
		assertTrue(list, list.contains("text \"x1\""));
		// The count is taken again after a second of ticks and must not grow.
		int areas = tanks(game).episode1Scene.getTouchAreas().size();
		game.waitSeconds(1);
		assertEquals("open levels are registered once", areas, tanks(game).episode1Scene.getTouchAreas().size());
		// (495,95) is level 3's cell, 75 and 55 px inside its image at (420,40).
		game.tap(495, 95);
		assertSame("level 3 is locked", TankActivity.class, game.activity().getClass());
		// After the key is removed and 0.1 s passes, the screen must show x3.
		prefs("NukesLeft").edit().remove("NukesLeft").commit();
		game.waitSeconds(0.1);
		assertTrue(game.screen().contains("text \"x3\""));
	}

	@Test
	public void goldOnAllOfEpisodesOneAndTwoUnlocksTheAirstrike() {
		// Levels 1 to 24 are all open with three stars; levelRangesPickTheirEpisode maps that
		// range to Episode1_2.
		for (int level = 1; level <= 24; level++) {
			prefs("Allow" + level).edit().putBoolean("Allow" + level, true).commit();
			prefs("Stars" + level).edit().putInt("Stars" + level, 3).commit();
		}
		GameDriver game = menu();
		game.tap(400, 170).waitSeconds(0.4).tap(425, 260).waitSeconds(0.4);
		// Episode 1 shows level 12 on tile 3 and stores Locked12 as true. AllowBomb stays false
		// until (750,260) opens episode 2, which shows the unlock message.
		assertTrue(game.screen().contains("level12.png 600,300 tile 3"));
		assertTrue(prefs("Locked12").getBoolean("Locked12", false));
		assertFalse(prefs("AllowBomb").getBoolean("AllowBomb", false));
		game.back().tap(750, 260).waitSeconds(0.4);
		assertTrue(prefs("AllowBomb").getBoolean("AllowBomb", false));
		assertTrue(game.screen().contains("AirStrike Weapon Unlocked"));
		// The message must be gone after 6.1 s.
		game.waitSeconds(6.1);
		assertFalse(game.screen().contains("AirStrike Weapon Unlocked"));
	}

	@Test
	public void tappingAnOpenLevelStartsItsEpisode() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		game.tap(400, 170).waitSeconds(0.4).drag(760, 440, 200, 440).tap(500, 260).waitSeconds(0.4);
		assertSame(menu.episode3Scene, game.scene());
		// The first cell of episode 3 starts level 25 on press. It stores LevelSelected=25 and
		// Audio=true, shows loading3 and moves to Episode3.
		game.down(145, 95);
		assertEquals(25, prefs("Level").getInt("LevelSelected", 0));
		assertTrue(prefs("Audio").getBoolean("Audio", false));
		assertTrue(menu.loading3.isVisible());
		assertSame(Episode3.class, game.activity().getClass());
	}

	@Test
	public void levelRangesPickTheirEpisode() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		// Boundary levels: 1 and 24 go to Episode1_2, 36 to Episode3, 37 to Episode4 and 60 to
		// Episode5. StartGame is called directly after each store.
		Class<?>[] episodes = {Episode1_2.class, Episode1_2.class, Episode3.class, Episode4.class, Episode5.class};
		int[] levels = {1, 24, 36, 37, 60};
		for (int i = 0; i < levels.length; i++) {
			prefs("Level").edit().putInt("LevelSelected", levels[i]).commit();
			menu.StartGame();
			Intent started = org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity();
			assertEquals(episodes[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void demoTankAimsWhileDraggedAndFiresOnlyUpAndRight() throws Exception {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		// While the drag from the demo tank at (100,185) is held, the aim line is attached and
		// aim.png is drawn.
		game.down(100, 185).move(80, 220);
		assertNotNull(menu.AimLine.getParent());
		assertTrue(game.screen().contains("aim.png"));
		// Release at (60,240), left of and below the press, must detach the aim line, draw
		// gun_shot.png and play the shot sound. The shot must be gone after 1.3 s.
		game.move(60, 240).up(60, 240);
		String shot = game.screen();
		assertFalse(shot, shot.contains("aim.png"));
		assertNull(menu.AimLine.getParent());
		assertTrue(shot, shot.contains("gun_shot.png"));
		assertTrue(played(menu.sound_tank_shoot));
		game.waitSeconds(1.3);
		assertFalse(game.screen().contains("gun_shot.png"));

		// A drag the other way, to (200,100), must draw no shot.
		game.drag(100, 185, 200, 100);
		assertFalse("down-left release fires nothing", game.screen().contains("gun_shot.png"));
	}

	@Test
	public void demoShotIsSilentWhenStoredAudioIsOff() throws Exception {
		prefs("Audio").edit().putBoolean("Audio", false).commit();
		GameDriver game = menu();
		// With Audio stored as false before launch, the shot is still drawn but its sound must not
		// start.
		game.drag(100, 185, 60, 240);
		assertTrue(game.screen().contains("gun_shot.png"));
		assertFalse(played(tanks(game).sound_tank_shoot));
	}

	@Test
	public void pauseAndResumePauseAndResumeTheMenuMusic() {
		GameDriver game = menu();
		TankActivity menu = tanks(game);
		// game.pause() must stop the menu music, and game.resume() must start it again.
		game.pause();
		assertFalse(menu.war_music.isPlaying());
		game.resume();
		assertTrue(menu.war_music.isPlaying());
	}
}
