/*
 * Drives the running game from the menu with Host taps, a key event and lifecycle calls, then
 * waits for flags, the playing media players, a started intent or screen pixels to change.
 * startAtMenu seeds the registration step and the help record before toMenu, and @After stops the
 * game's threads whatever the test did. The gallery test loads one-colour bitmaps into MainUI, so
 * what it draws can be read back as pixel colours.
 */
package game.Octopus.gameFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import PublicFunction.sqlLite.SQLlite;

import game.Octopus.Host;
import game.Octopus.Octopus;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menu controls, system keys, pause and resume, and MainUI's slide gallery. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	Octopus octopus;
	GameCanvas game;

	void startAtMenu() throws Exception {
		StartTest.seedRegistrationStep("5");
		StartTest.seed(SQLlite.Help, SQLlite.help_TEXT, "2");
		octopus = StartTest.toMenu();
		game = Octopus.gameui.gameCanvas;
	}

	@After
	public void stop() throws Exception {
		Host.stop(octopus);
	}

	MediaPlayer effect() {
		// Reads the effects player's private player field, so a test can see whether any effect
		// has been opened.
		return (MediaPlayer) Host.get(game.asplay, "player");
	}

	@Test
	public void musicAndEffectToggles() throws Exception {
		startAtMenu();
		// Taps are in pixels of Host's 800x1280 screen, and each one waits eight frames so the
		// game acts before the assert.
		Host.tap(718, 65); // music off
		assertFalse(game.is_sound || game.mediaPlayer.isPlaying());
		Host.tap(718, 65);
		assertTrue(game.is_sound && game.mediaPlayer.isPlaying());

		Host.tap(614, 65); // effects off: the exit button plays none
		assertFalse(game.is_audio);
		Host.tap(450, 880);
		Host.frames(5);
		// The exit button opened its dialog, yet the field is still null: no effect was opened
		// while effects were off.
		assertNull(effect());
		Host.tap(588, 788);
		Host.waitFor(() -> !game.pop_up_dialog, 5000);
		Host.tap(614, 65); // on again: it plays
		Host.tap(450, 880);
		// Polled for up to 3 s, with the main looper let run, rather than asserted at once.
		assertTrue(Host.waitFor(() -> effect() != null && effect().isPlaying(), 3000));
	}

	@Test
	public void moreOpensTheGameSite() throws Exception {
		startAtMenu();
		// Makes activity starts fail unless installed and adds a browser, so started() returns the
		// game's web intent only if it resolves.
		Host.browser();
		Host.tap(376, 1212);
		assertEquals("http://www.gamesite.example/", Host.started().getDataString());
	}

	@Test
	public void exitDialogCancelGoesOn() throws Exception {
		startAtMenu();
		Host.tap(450, 880);
		// State 0 is the dialog the exit button and the back key open; PlayTest sees 1 for a lost
		// level and 2 for a won one.
		assertTrue(game.pop_up_dialog && game.dialogbox.state == 0);
		Host.tap(588, 788); // cancel
		assertTrue(Host.waitFor(() -> !game.pop_up_dialog, 5000));
		Host.frames(10);
		// After cancel the menu must still answer: the lobby button moves the game to state 3.
		Host.tap(250, 420);
		assertTrue(Host.waitFor(() -> game.state == 3, 10000));
	}

	@Test
	public void backKeyThenConfirmEndsTheProgram() throws Exception {
		startAtMenu();
		Host.tap(250, 420);
		assertTrue(Host.waitFor(() -> game.state == 3, 10000));
		Host.frames(5);
		// Called directly on the activity, not dispatched through the view.
		octopus.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.pop_up_dialog && game.dialogbox.state == 0);
		int[] status = { -1 };
		// Turns System.exit into a SecurityException that records the code, so the JVM running the
		// tests keeps going; checkPermission is left empty so no other check is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("followed System.exit(" + code + ")");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			Host.tap(212, 788); // confirm
			// Polled, since the code is recorded by whichever thread calls System.exit.
			assertTrue(Host.waitFor(() -> status[0] == 0, 3000));
		} finally {
			// Restores the default manager even when the assert fails, so later tests are not
			// affected.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void pauseStopsAndResumeRestartsTheMusic() throws Exception {
		startAtMenu();
		// Drives the lifecycle through the controller Host.start kept.
		Host.controller.pause();
		assertFalse(game.mediaPlayer.isPlaying());
		Host.controller.resume();
		assertTrue(game.mediaPlayer.isPlaying());
	}

	@Test
	public void finishingStopsTheLogicThread() throws Exception {
		startAtMenu();
		// Kept as a local so it can still be joined after destroy.
		Thread logic = (Thread) Host.get(octopus, "gameUIThread");
		Host.controller.pause().stop().destroy();
		// join returns after at most 2 s, so isAlive tells whether destroy ended the thread in
		// time.
		logic.join(2000);
		assertFalse(logic.isAlive());
	}

	static Bitmap solid(int color) {
		// 100 px square, so a pixel read names the picture drawn there.
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Drags the slide gallery from x 400 to 100 and holds it there. */
	static void dragLeft() {
		Host.press(400, 550);
		// Ten moves of 30 px, 370 down to 100; no release, so the caller decides when to let go.
		for (int x = 370; x >= 100; x -= 30) {
			Host.move(x, 550);
		}
	}

	@Test
	public void slideGallery() throws Exception {
		startAtMenu();
		Bitmap[] images = { solid(Color.RED), solid(Color.GREEN), solid(Color.BLUE), solid(Color.YELLOW) };
		// Per the asserts below, slot 0 shows images[1], slot 1 images[2], slot 2 the grey
		// picture.
		game.mainui.load(1, 0, images, solid(Color.GRAY), 1, 2);
		// The checks read x 150, 350 and 550 at y 550: 50 px into slots that start at 100 and are
		// 200 apart.
		game.mainui.setPoint(100, 500, 200, 0, 0);
		game.is_res = true;
		assertTrue(Host.waitFor(() -> Host.shows(150, 550, Color.GREEN) // from index 1
				&& Host.shows(350, 550, Color.BLUE) && Host.shows(550, 550, Color.GRAY), 5000)); // past count: locked
		dragLeft();
		// Waits until the drag has moved green off x 150 before releasing.
		assertTrue(Host.waitFor(() -> !Host.shows(150, 550, Color.GREEN), 5000));
		Host.release(100, 550);
		// snapped to the next slot: its picture fills the first slot, 100 to 199
		assertTrue(Host.waitFor(() -> Host.shows(100, 550, Color.BLUE) && Host.shows(199, 550, Color.BLUE), 10000));

		// Loads again with index 3, the last picture, in the first slot.
		game.mainui.load(1, 0, images, solid(Color.GRAY), 3, 3); // the last picture
		game.mainui.setPoint(100, 500, 200, 0, 0);
		assertTrue(Host.waitFor(() -> Host.shows(150, 550, Color.YELLOW), 5000));
		dragLeft();
		// Waits until yellow has left x 150 before releasing, so the bounce back is what the next
		// check sees.
		assertTrue(Host.waitFor(() -> !Host.shows(150, 550, Color.YELLOW), 5000));
		Host.release(100, 550);
		// a drag past the end bounces back to the last picture
		assertTrue(Host.waitFor(() -> Host.shows(100, 550, Color.YELLOW) && Host.shows(199, 550, Color.YELLOW), 10000));
	}
}
