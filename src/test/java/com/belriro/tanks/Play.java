package com.belriro.tanks;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner: `mvn -q test -Dtest=Play -Dplay.script=FILE` starts TankActivity from its
 * launcher intent and plays the script (see README), printing the screen where it says print.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver driver = GameDriver.launch();
		for (String line : Files.readAllLines(Path.of(System.getProperty("play.script")))) {
			System.out.print(driver.run(line));
		}
	}
}
