package game.Octopus;

import game.Octopus.gameFrame.StartTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs Octopus in its host from onCreate through the logo to the menu and writes the
 * screen to target/octopus-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Octopus octopus = StartTest.toMenu();
		// Saved while the menu is on screen, before the threads stop.
		Host.savePng(new File("target/octopus-menu.png"));
		Host.stop(octopus);
	}
}
