/*
 * Starts the game through Host to reach the sheet reader the main UI holds, reads the seekGameData
 * row for apple and 苹果, and checks that read_sdcard gives null for a file that does not exist.
 */
package PublicFunction.readexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.Octopus.Host;
import game.Octopus.Octopus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's sheet reader, as the running game holds it. */
@RunWith(RobolectricTestRunner.class)
public class ResolveExcelTest {
	@Test
	public void findsTheFirstRowAfterTheHeaderAndNoMissingFile() throws Exception {
		Octopus octopus = Host.start();
		try {
			ResolveExcel sheets = Octopus.gameui.gameCanvas.mainui.readexecl;
			String[] apple = sheets.read_all("seekGameData", "apple", "苹果");
			assertEquals("1", apple[0]);
			assertEquals("word/apple.wav", apple[5].trim());
			assertNull(ResolveExcel.read_sdcard("no-such-file.txt"));
		} finally {
			// In finally, so the game's threads stop even when an assertion fails.
			Host.stop(octopus);
		}
	}
}
