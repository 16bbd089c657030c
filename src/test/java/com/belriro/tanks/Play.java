package com.belriro.tanks;

import android.content.SharedPreferences;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner: `mvn -q test -Dtest=Play -Dplay.script=FILE` starts TankActivity from its
 * launcher intent and plays the script (see README), printing the screen where it says print.
 * Its `store FILE KEY VALUE` lines are the progress a returning player has saved: they are
 * written before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		List<String> script = Files.readAllLines(Path.of(System.getProperty("play.script")));
		for (String line : script) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			if (w[0].equals("store")) {
				SharedPreferences.Editor saved = GameDriver.prefs(w[1]).edit();
				if (w[3].equals("true") || w[3].equals("false")) {
					saved.putBoolean(w[2], Boolean.parseBoolean(w[3]));
				} else {
					saved.putInt(w[2], Integer.parseInt(w[3]));
				}
				saved.commit();
			}
		}
		GameDriver driver = GameDriver.launch();
		for (String line : script) {
			if (!line.trim().startsWith("store")) {
				System.out.print(driver.run(line));
			}
		}
	}
}
