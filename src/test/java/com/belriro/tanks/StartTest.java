/*
 * Launches the game from its launcher and checks the timed loading screen: the loading image alone
 * at first, still alone at 6.5 s, and every main menu part one second later.
 */
package com.belriro.tanks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsLoadingThenMainMenuAfterSevenSeconds() {
		GameDriver game = GameDriver.launch();
		assertEquals(TankActivity.class, game.activity().getClass());
		String loading = game.screen();
		assertTrue(loading, loading.contains("Tanksloading.png 0,0"));
		assertTrue(loading, !loading.contains("play.png"));

		// The 6.5 s and 7.5 s checks bracket the switch to the menu just before seven seconds.
		game.waitSeconds(6.5);
		assertTrue(game.screen().contains("Tanksloading.png"));
		game.waitSeconds(1);
		String menu = game.screen();
		for (String part : new String[] {"play.png 250,120", "help.png 250,240", "exit.png 250,360", "sound.png 20,355",
				"facebook.png 700,180", "twitter.png 700,260", "tank1.png 70,170", "wheel.png 80,200",
				"text \"Touch the tank\\nand Drag to shoot !\""}) {
			assertTrue(menu, menu.contains(part));
		}
	}
}
