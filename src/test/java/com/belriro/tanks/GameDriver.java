package com.belriro.tanks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, as a user meets the app: starts activities from intents, lets game time pass on
 * Robolectric's clock, touches the render view and presses keys, follows the app's own
 * startActivity intents (and goes back when an activity finishes), and prints the screen.
 */
public class GameDriver {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Intents the app started that no activity of its own answers (links). */
	public final List<Intent> outsideIntents = new ArrayList<>();

	/** Starts the app as the launcher does. */
	public static GameDriver launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.belriro.tanks");
		android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication()
				.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		GameDriver driver = new GameDriver();
		driver.start(launcher);
		return driver;
	}

	/** Saved progress: the preferences file of this name, as the app reads and writes it. */
	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** What TankActivity's StartGame stores for a level, then the intent it builds for the episode. */
	public static GameDriver episode(Class<? extends Activity> episode, int level) {
		prefs("Level").edit().putInt("LevelSelected", level).commit();
		prefs("Loading").edit().putBoolean("Loading", true).commit();
		return new GameDriver().start(new Intent(RuntimeEnvironment.getApplication(), episode));
	}

	public static float centreX(Sprite s) {
		return s.getX() + s.getWidth() / 2;
	}

	/** Starts the activity an intent of the app names, over the current one. */
	public GameDriver start(Intent intent) {
		if (!stack.isEmpty()) {
			top().pause().stop();
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			stack.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	public Activity activity() {
		return stack.isEmpty() ? null : top().get();
	}

	public Engine engine() {
		return ((LayoutGameActivity) activity()).getEngine();
	}

	public Scene scene() {
		return engine().getScene();
	}

	/** Lets seconds of game time pass, tick by tick. */
	public GameDriver waitSeconds(double seconds) {
		long end = SystemClock.uptimeMillis() + Math.round(seconds * 1000);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (SystemClock.uptimeMillis() < end) {
			long next = looper.getNextScheduledTaskTime().toMillis();
			long now = SystemClock.uptimeMillis();
			long step = next <= now ? 0 : Math.min(next, end) - now;
			if (next == 0) {
				step = end - now;
			}
			looper.idleFor(Duration.ofMillis(step));
			follow();
			if (stack.isEmpty()) {
				break;
			}
		}
		looper.idle();
		follow();
		return this;
	}

	private void touch(int action, float x, float y) {
		View view = activity().findViewById(R.id.xmllayoutexample_rendersurfaceview);
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public GameDriver down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		return waitSeconds(0.05);
	}

	public GameDriver up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
		return waitSeconds(0.05);
	}

	public GameDriver move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
		return waitSeconds(0.02);
	}

	/** Down and up at camera pixels. */
	public GameDriver tap(float x, float y) {
		return down(x, y).up(x, y);
	}

	/** Down at the first point, moves in steps to the second, then up there. */
	public GameDriver drag(float x1, float y1, float x2, float y2) {
		down(x1, y1);
		for (int i = 1; i <= 10; i++) {
			move(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		return up(x2, y2);
	}

	public GameDriver key(int keyCode) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		follow();
		return waitSeconds(0.05);
	}

	public GameDriver back() {
		return key(KeyEvent.KEYCODE_BACK);
	}

	public GameDriver pause() {
		top().pause();
		return this;
	}

	public GameDriver resume() {
		top().resume();
		return waitSeconds(0.05);
	}

	/** Follows the app's own startActivity intents, and goes back when the top activity finishes. */
	private void follow() {
		while (!stack.isEmpty()) {
			Intent next = shadowOf(activity()).getNextStartedActivity();
			if (next != null) {
				if (next.getComponent() != null && next.getComponent().getPackageName().equals("com.belriro.tanks")) {
					start(next);
				} else {
					outsideIntents.add(next);
				}
				continue;
			}
			if (activity().isFinishing()) {
				top().pause().stop().destroy();
				stack.remove(stack.size() - 1);
				if (!stack.isEmpty()) {
					top().restart().resume();
				}
				continue;
			}
			break;
		}
	}

	/** Visible sprites and texts of the current scene, then of the camera's HUD, and the music playing. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		if (stack.isEmpty()) {
			return "(no activity: the app has finished)\n";
		}
		Engine engine = engine();
		out.append(String.format(Locale.ROOT, "== %s  camera centre %.0f,%.0f%n", activity().getClass().getSimpleName(),
				engine.getCamera().getCenterX(), engine.getCamera().getCenterY()));
		print(scene(), 0, 0, out);
		if (engine.getCamera().getHUD() != null) {
			out.append("-- HUD\n");
			print(engine.getCamera().getHUD(), 0, 0, out);
		}
		for (java.lang.reflect.Field field : activity().getClass().getDeclaredFields()) {
			if (field.getType() == Music.class) {
				try {
					field.setAccessible(true);
					Music music = (Music) field.get(activity());
					if (music != null && music.isPlaying()) {
						out.append("music ").append(field.getName()).append(" playing\n");
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		for (Intent intent : outsideIntents) {
			out.append("intent ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
		}
		return out.toString();
	}

	/** Appends a line, or counts it on the line before when it repeats that one. */
	private static void line(StringBuilder out, String line) {
		int start = out.lastIndexOf("\n", out.length() - 2) + 1;
		String last = out.substring(start, out.length() - 1);
		java.util.regex.Matcher repeated = java.util.regex.Pattern.compile("(.*) x(\\d+)").matcher(last);
		if (last.equals(line)) {
			out.replace(start, out.length() - 1, line + " x2");
		} else if (repeated.matches() && repeated.group(1).equals(line)) {
			out.replace(start, out.length() - 1, line + " x" + (Integer.parseInt(repeated.group(2)) + 1));
		} else {
			out.append(line).append('\n');
		}
	}

	private static void print(Entity entity, float px, float py, StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChild(i);
			if (!child.isVisible()) {
				continue;
			}
			float x = px + child.getX(), y = py + child.getY();
			if (child instanceof Sprite) {
				String tile = child instanceof AnimatedSprite ? " tile " + ((AnimatedSprite) child).getCurrentTileIndex() : "";
				line(out, String.format(Locale.ROOT, "%s %.0f,%.0f%s", ((Sprite) child).getTextureRegion().getAssetName(), x, y, tile));
			} else if (child instanceof Text) {
				line(out, String.format(Locale.ROOT, "text \"%s\" %.0f,%.0f", ((Text) child).getText().replace("\n", "\\n"), x, y));
			}
			print(child, x, y, out);
		}
	}

	/** Runs one command of a script; returns what it prints. */
	public String run(String line) {
		String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
		switch (w[0]) {
			case "":
				return "";
			case "wait":
				waitSeconds(Double.parseDouble(w[1]));
				return "";
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				return "";
			case "down":
				down(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				return "";
			case "move":
				move(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				return "";
			case "up":
				up(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				return "";
			case "drag":
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				return "";
			case "back":
				back();
				return "";
			case "pause":
				pause();
				return "";
			case "resume":
				resume();
				return "";
			case "print":
				return screen();
			default:
				throw new IllegalArgumentException("unknown command: " + line);
		}
	}
}
