package game.Octopus.gameFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Color;

import PublicFunction.sqlLite.SQLlite;

import game.Octopus.Host;
import game.Octopus.Octopus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launching shows the logo, then the menu with its music. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Octopus octopus;

	@After
	public void stop() throws Exception {
		Host.stop(octopus);
	}

	@Test
	public void freshInstallShowsLogoThenMenuUnderTheWizard() throws Exception {
		octopus = Host.start();
		GameCanvas game = Octopus.gameui.gameCanvas;
		assertEquals(0, game.state);
		// White at the corner means the logo screen is drawn.
		assertTrue(Host.waitFor(() -> Host.shows(5, 5, Color.WHITE), 10000));
		assertTrue(Host.waitFor(() -> game.state == 1, 30000));
		// The menu counts as shown only once its background is painted and its music plays.
		assertTrue(Host.waitFor(() -> Host.shows(5, 1275, MENU) && menuMusic(game), 10000));
		assertTrue(game.is_res);
	}

	@Test
	public void wizardStaysAwayOnceFinished() throws Exception {
		seedRegistrationStep("5");
		octopus = toMenu();
		assertFalse(Octopus.gameui.gameCanvas.is_res);
	}

	/** Starts the game and waits for the menu, painted, and its music. */
	public static Octopus toMenu() throws Exception {
		Octopus octopus = Host.start();
		GameCanvas game = Octopus.gameui.gameCanvas;
		// 30 seconds, because the logo screen comes first.
		assertTrue(Host.waitFor(() -> game.state == 1 && Host.shows(5, 1275, MENU) && menuMusic(game), 30000));
		return octopus;
	}

	/** The menu background's colour. */
	static final int MENU = 0xff1b2a4a;

	static boolean menuMusic(GameCanvas game) {
		// The null check lets polling before the player exists give false.
		return game.mediaPlayer != null && game.mediaPlayer.isPlaying();
	}

	/** Stores the first-run wizard's step as the game keeps it. */
	public static void seedRegistrationStep(String step) {
		seed(SQLlite.Registration, SQLlite.Registration_TEXT, step);
	}

	/** Stores a value in one of the game's tables before it starts. */
	public static void seed(String table, String column, String value) {
		ContentValues cv = new ContentValues();
		cv.put(column, value);
		// Each call inserts a new row, so repeated seeds of one table add rows in call order.
		new SQLlite(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(table, null, cv);
	}
}
