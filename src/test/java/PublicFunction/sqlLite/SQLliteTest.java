/*
 * Runs the helper's upgrade from version 1 to 2 and checks that the activation and Statistics
 * tables exist afterwards.
 */
package PublicFunction.sqlLite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's database schema across a version change. */
@RunWith(RobolectricTestRunner.class)
public class SQLliteTest {
	@Test
	public void upgradeRebuildsEveryTable() {
		SQLlite helper = new SQLlite(RuntimeEnvironment.getApplication());
		// getWritableDatabase opens the database first, so onUpgrade acts on a live one.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		assertTrue(helper.tabbleIsExist(SQLlite.activation) && helper.tabbleIsExist(SQLlite.Statistics));
	}
}
