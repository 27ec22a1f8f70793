package game.Octopus;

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
		Octopus octopus = Host.start();
		Host.waitFor(() -> Octopus.gameui.gameCanvas.state == 1 && Host.shows(5, 1275, 0xff1b2a4a), 30000);
		Host.savePng(new File("target/octopus-menu.png"));
		Host.stop(octopus);
	}
}
