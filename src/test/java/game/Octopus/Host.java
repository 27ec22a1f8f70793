package game.Octopus;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import game.Octopus.gameFrame.GameCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a phone that Robolectric lacks: a surface whose canvas draws into an
 * 800x1280 bitmap and is reported created, and playable media. Also starts, touches and stops
 * the game for the start example and the tests.
 */
public class Host {

	/** SurfaceView shadow whose holder hands out the screen bitmap's canvas. */
	@Implements(SurfaceView.class)
	public static class ShadowGameSurface extends ShadowSurfaceView {
		/**
		 * One Screen per shadowed view, so every getHolder call returns the same holder and keeps
		 * the callbacks registered on it.
		 */
		final Screen screen = new Screen();

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return screen;
		}
	}

	public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
		/**
		 * 800 by 1280 is the coordinate space of every tap and pixel check in the tests.
		 */
		public final Bitmap bitmap = Bitmap.createBitmap(800, 1280, Bitmap.Config.ARGB_8888);
		/**
		 * volatile because the draw thread increments it and the test thread reads it.
		 */
		volatile int posted;

		@Override
		public Canvas lockCanvas() {
			// Each frame gets a new Canvas over the same bitmap, so the last frame's pixels stay
			// there for shows and savePng.
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}
	}

	public static ActivityController<Octopus> controller;

	/** Runs Octopus.onCreate and the rest of its start, then reports the surface created. */
	public static Octopus start() {
		// Every data source reports a 1000 ms duration and no preparation delay, so any asset can
		// be set on a MediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Resets static state left by an earlier test in the same JVM.
		MyDialog.is_true = false;
		MyDialog.Text = null;
		GameCanvas.is_dialog = false;
		// setup runs create, start and resume, as a launch does.
		controller = Robolectric.buildActivity(Octopus.class).setup();
		Octopus activity = controller.get();
		Screen screen = screen();
		// Iterates over a copy because surfaceCreated may add or remove callbacks.
		for (SurfaceHolder.Callback callback : new ArrayList<>(screen.getCallbacks())) {
			// The fake holder never reports a surface by itself; the game's drawing starts only
			// from here.
			callback.surfaceCreated(screen);
		}
		return activity;
	}

	public static Screen screen() {
		return (Screen) Octopus.gameui.getHolder();
	}

	/**
	 * Waits up to ms for the condition, letting the main looper run meanwhile. The condition is read
	 * under the view's lock, which a logic step and a frame hold, so neither is seen half done.
	 */
	public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before any waiting, so one that already holds returns at once.
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// Runs posted main-looper tasks, which would otherwise never run while the test thread
			// waits.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return true;
	}

	static boolean holds(BooleanSupplier condition) {
		// Before the game view exists, Host.class serves as the lock.
		Object view = Octopus.gameui != null ? Octopus.gameui : Host.class;
		synchronized (view) {
			return condition.getAsBoolean();
		}
	}

	/** Whether the screen's pixel at (x, y) has that colour. */
	public static boolean shows(int x, int y, int color) {
		return screen().bitmap.getPixel(x, y) == color;
	}

	/** Waits for the game to start an activity and returns its intent, or null if none starts. */
	public static Intent started() throws InterruptedException {
		Intent[] intent = new Intent[1];
		// The array lets the lambda hand out the intent it found. If none starts within 10 s, the
		// result is null.
		waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
		return intent[0];
	}

	/** Waits for the game to draw n more frames, however long a busy machine takes (up to 5 s more). */
	public static void frames(int n) throws InterruptedException {
		Screen screen = screen();
		// Counted from now: with 40 frames posted and n of 8, it waits for 48.
		int target = screen.posted + n;
		// 60 ms per frame plus 5 s slack: 8 frames give 5480 ms. A timeout returns quietly;
		// nothing is thrown.
		waitFor(() -> screen.posted >= target, 60L * n + 5000);
	}

	public static void press(float x, float y) {
		Octopus.gameui.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	public static void move(float x, float y) {
		Octopus.gameui.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	public static void release(float x, float y) {
		Octopus.gameui.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	public static void tap(float x, float y) throws InterruptedException {
		press(x, y);
		release(x, y);
		// Eight frames give the logic and the drawing time to react before the next step.
		frames(8);
	}

	public static void savePng(File file) throws Exception {
		file.getParentFile().mkdirs();
		Screen screen = screen();
		// Under the view's lock, so the PNG never captures a half-drawn frame.
		synchronized (Octopus.gameui) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Types text into the MyDialog the game started, presses OK and waits for the game to take it. */
	public static void type(String text) throws InterruptedException {
		// Built from the intent the game started, so the dialog gets the game's extras.
		MyDialog dialog = Robolectric.buildActivity(MyDialog.class, started()).setup().get();
		((EditText) dialog.findViewById(R.id.et_myet)).setText(text);
		dialog.findViewById(R.id.button1).performClick();
		// The game takes the text by setting Text back to null.
		waitFor(() -> MyDialog.Text == null, 10000);
	}

	/** Lets an activity start only if it is installed, and installs a browser, not the stock one. */
	public static void browser() throws Exception {
		// From now on startActivity throws ActivityNotFoundException for an intent that no
		// installed activity resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		// Only http view intents resolve to this browser.
		web.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, web);
	}

	/** Reads a private field of the game's own objects (prompts, flags). */
	public static Object get(Object object, String name) {
		try {
			// getDeclaredField searches only the object's own class, not its superclasses.
			java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static Process server;
	/** What the game server's stand-in has printed: each request with its reply, SMS codes. */
	public static final List<String> serverLog = new CopyOnWriteArrayList<>();

	/** Starts the stand-in game server (stubs/GameServer.java) on 127.0.0.1:6000. */
	public static void startServer(String... args) throws Exception {
		// Runs the single-file source with the JDK the tests run on; the path is relative to the
		// working directory.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java"));
		command.addAll(List.of(args));
		// stderr is merged in, so compile errors also reach serverLog.
		server = new ProcessBuilder(command).redirectErrorStream(true).start();
		serverLog.clear();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;) {
					serverLog.add(line);
				}
			} catch (Exception e) {
			}
		});
		// A daemon thread, so a reader left blocked does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Up to 30 s, since the source is compiled before the server prints READY.
		if (!waitFor(() -> serverLog.contains("READY"), 30000)) {
			throw new IllegalStateException("game server did not start: " + serverLog);
		}
	}

	public static void stopServer() throws InterruptedException {
		server.destroy();
		// Waits for the process to exit, so a following start can bind the port again.
		server.waitFor();
	}

	/** Waits for the server to log a line starting with prefix, and returns it. */
	public static String served(String prefix) throws InterruptedException {
		String[] found = new String[1];
		waitFor(() -> {
			for (String line : serverLog) {
				if (line.startsWith(prefix)) {
					found[0] = line;
					return true;
				}
			}
			return false;
		}, 10000);
		return found[0];
	}

	/** Stops the game's logic, draw and clock threads. */
	public static void stop(Octopus activity) throws InterruptedException {
		activity.gameUIThread.setFlag(false);
		// The wait for the logic thread is bounded to 2 s.
		activity.gameUIThread.join(2000);
		// Ends the draw loop the same way losing the surface does.
		Octopus.gameui.surfaceDestroyed(screen());
		if (Octopus.gameui.gameCanvas.gamePlay != null) {
			// Clears the play's going flag so its clock thread can end.
			Octopus.gameui.gameCanvas.gamePlay.going = false;
		}
	}
}
