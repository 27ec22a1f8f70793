package game.Octopus;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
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
		final Screen screen = new Screen();

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return screen;
		}
	}

	public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
		public final Bitmap bitmap = Bitmap.createBitmap(800, 1280, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}
	}

	/** Runs Octopus.onCreate and the rest of its start, then reports the surface created. */
	public static Octopus start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Octopus activity = Robolectric.buildActivity(Octopus.class).setup().get();
		Screen screen = screen();
		for (SurfaceHolder.Callback callback : new ArrayList<>(screen.getCallbacks())) {
			callback.surfaceCreated(screen);
		}
		return activity;
	}

	public static Screen screen() {
		return (Screen) Octopus.gameui.getHolder();
	}

	/** Waits up to ms for the condition, letting the main looper run meanwhile. */
	public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return true;
	}

	public static void frames(int n) throws InterruptedException {
		Thread.sleep(60L * n);
		shadowOf(Looper.getMainLooper()).idle();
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
		frames(8);
	}

	public static void savePng(File file) throws Exception {
		file.getParentFile().mkdirs();
		Screen screen = screen();
		synchronized (screen) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Stops the game's logic, draw and clock threads. */
	public static void stop(Octopus activity) throws InterruptedException {
		activity.gameUIThread.setFlag(false);
		activity.gameUIThread.join(2000);
		Octopus.gameui.surfaceDestroyed(screen());
		if (Octopus.gameui.gameCanvas.gamePlay != null) {
			Octopus.gameui.gameCanvas.gamePlay.going = false;
		}
	}
}
