/*
 * Starts the game before each test, because cancel is checked against the main UI's registration
 * screen, then opens MyDialog on its own with its real layout: OK must leave the typed text in
 * MyDialog.Text and finish the dialog, cancel must clear the registration's four input flags and
 * finish it.
 */
package game.Octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import PublicFunction.gameui.Registration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The text-entry screen with its real layout. */
@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {
	/**
	 * A field initializer, so JUnit starts a fresh game for each test method.
	 */
	Octopus octopus = Host.start();

	@After
	public void stop() throws Exception {
		// Stops the game's threads so they do not run on into the next test.
		Host.stop(octopus);
	}

	@Test
	public void okHandsTheTypedTextOn() {
		MyDialog dialog = Robolectric.buildActivity(MyDialog.class).setup().get();
		((EditText) dialog.findViewById(R.id.et_myet)).setText("tom@mail.com");
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("tom@mail.com", MyDialog.Text);
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void cancelClearsTheInputFlags() {
		Registration regis = Octopus.gameui.gameCanvas.mainui.regis;
		regis.is_user = regis.is_pass = regis.is_str_phone = regis.is_str_validation = true;
		MyDialog dialog = Robolectric.buildActivity(MyDialog.class).setup().get();
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(regis.is_user || regis.is_pass || regis.is_str_phone || regis.is_str_validation);
		assertTrue(dialog.isFinishing());
	}
}
