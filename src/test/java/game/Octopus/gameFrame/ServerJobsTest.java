/*
 * Drives the game under Robolectric against a local game server, tapping screen pixels and typing
 * as a player would, then checks the server's logged "request -> reply" lines and the game's state
 * afterwards. start launches the server before the game, so requests sent during launch reach it.
 * offer also seeds the wizard as finished and waits for the version reply. Rank checks find the
 * player's line by scanning pixels, and @After stops the game before the server.
 */
package game.Octopus.gameFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Paint;

import PublicFunction.StringExist.StringExist;
import PublicFunction.gameNetwork.Network;
import PublicFunction.sqlLite.SQLlite;

import game.Octopus.Host;
import game.Octopus.Octopus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs that talk to the game server, against its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	/**
	 * Set by start and read by every test and polling lambda; stop reuses it, so a test that
	 * restarts the game must reassign it.
	 */
	Octopus octopus;
	GameCanvas game;

	void start(String... serverArgs) throws Exception {
		Host.startServer(serverArgs);
		octopus = StartTest.toMenu();
		game = Octopus.gameui.gameCanvas;
		Host.frames(2);
	}

	/**
	 * Starts at the menu, the wizard finished, with the server offering that version (by default
	 * an older one), and waits for the menu to take its answer.
	 */
	void offer(String... serverArgs) throws Exception {
		// The step is read at launch, so it must be stored before start; with step 5 the wizard
		// stays closed.
		StartTest.seedRegistrationStep("5");
		start(serverArgs);
		// The version request must be in the server's log before the is_ver_read_over flag is
		// worth waiting for.
		Host.served("9~7");
		Host.waitFor(() -> game.is_ver_read_over, 10000);
	}

	@After
	public void stop() throws Exception {
		Host.stop(octopus);
		Host.stopServer();
	}

	boolean waitPrompt(String text) throws Exception {
		// Reads the registration dialog's private str_tishi field by reflection and polls it for
		// up to ten seconds, returning false on timeout so callers can assert.
		return Host.waitFor(() -> text.equals(Host.get(game.mainui.regis, "str_tishi")), 10000);
	}

	/** Types an account and its password into the login dialog's two fields. */
	void enter(String user, String pass) throws Exception {
		// Taps are screen pixels on the 800-wide layout that playerLineLeft and the rank centring
		// also assume.
		Host.tap(400, 502);
		Host.type(user);
		Host.tap(400, 610);
		Host.type(pass);
	}

	@Test
	public void firstInstallCountsOnce() throws Exception {
		start();
		// The install request gets no reply, logged as null.
		assertEquals("10~7~77 -> null", Host.served("10~"));
		Host.frames(10);
		// After ten more frames exactly one install line must be logged, so a repeat send would
		// fail here.
		assertEquals(1, Host.serverLog.stream().filter(l -> l.startsWith("10~")).count());
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		offer("2.0.0", "http://www.gamesite.example/octopus.apk");
		Host.tap(525, 730); // cancel
		// No activity was started, so cancel opened nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Host.tap(250, 420); // the dialog is gone: the menu's start button works again
		assertTrue(Host.waitFor(() -> game.state == 3, 10000));
	}

	@Test
	public void updateOkOpensTheDownloadAddress() throws Exception {
		offer("2.0.0", "http://www.gamesite.example/octopus.apk");
		Host.browser();
		Host.tap(275, 730); // OK
		assertEquals("http://www.gamesite.example/octopus.apk", Host.started().getDataString());
	}

	@Test
	public void sameVersionOffersNothing() throws Exception {
		// The version the client already has shows no dialog, so tapping where OK would be starts
		// no activity.
		offer("1.0.0");
		Host.tap(275, 730);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	String step() {
		// The wizard step as stored in SQLite, "1" to "5".
		return game.mainui.sqloper.load_Registration();
	}

	@Test
	public void firstRunWizard() throws Exception {
		start();
		// With an empty database the wizard is open.
		assertTrue(game.is_res);
		Host.tap(400, 487);
		Host.type("tommail.com");
		// An address without '@' is refused locally with a prompt.
		assertTrue(waitPrompt("请输入您的邮箱用做登录账号！"));
		Host.tap(400, 487);
		Host.type("tom@mail.com");
		Host.tap(400, 632);
		Host.type("abcd1234");
		Host.tap(400, 825);
		assertEquals("1~tom*mail.com~abcd1234~none -> 1~0", Host.served("1~"));
		assertTrue(Host.waitFor(() -> "2".equals(step()), 10000));

		Host.tap(360, 466);
		Host.type("13800138000");
		Host.tap(400, 570);
		// "SMS 13800138000 " is 4 + 11 + 1 = 16 characters, so substring(16) leaves only the code.
		String code = Host.served("SMS 13800138000").substring(16);
		Host.tap(360, 683);
		Host.type(code);
		Host.tap(400, 825);
		assertEquals("8~tom*mail.com~13800138000~" + code + " -> 8~0", Host.served("8~"));
		assertTrue(Host.waitFor(() -> "3".equals(step()), 10000));

		Host.tap(260, 455);
		Host.tap(400, 825);
		// The region tap is sent as request 11, and its reply 11~0 moves the step to "4".
		assertNotNull(Host.served("11~tom*mail.com~北京 -> 11~0"));
		assertTrue(Host.waitFor(() -> "4".equals(step()), 10000));

		Host.tap(213, 635);
		Host.tap(285, 750);
		Host.tap(400, 825);
		assertNotNull(Host.served("12~tom*mail.com~2~1 -> 12~0"));
		// Step 5 ends the wizard, which also clears is_res.
		assertTrue(Host.waitFor(() -> "5".equals(step()) && !game.is_res, 10000));

		Host.stop(octopus);
		// The restart proves that step 5 was stored and keeps the wizard closed. octopus is
		// reassigned so @After stops the new instance.
		octopus = StartTest.toMenu();
		assertTrue(!Octopus.gameui.gameCanvas.is_res);
	}

	/** Whether text of that colour is drawn in the rank screen's line for the player, under the third category frame. */
	static boolean playerLineShows(int color) {
		return playerLineLeft(color) >= 0;
	}

	/** The leftmost column of that line that shows the colour, or -1. */
	static int playerLineLeft(int color) {
		// Scans columns left to right and rows 1020 to 1049 within each, so the first match is the
		// left edge of the drawn text.
		for (int x = 0; x < 800; x++) {
			for (int y = 1020; y < 1050; y++) {
				if (Host.shows(x, y, color)) {
					return x;
				}
			}
		}
		return -1;
	}

	/** Opens the rank screen from the menu and waits for it to be drawn. */
	void openRank() throws Exception {
		Host.tap(500, 730);
		// State 2 is the rank screen.
		assertTrue(Host.waitFor(() -> game.state == 2, 10000));
		Host.frames(5);
	}

	/** Opens the ranking's first category as a guest and taps "You must log in to check the rank." */
	void openLoginFromRank() throws Exception {
		// Posts a 5000 score for another player straight through Network, so the board has one
		// row.
		new Network(octopus).send("3~bob*mail.com~7~1~1~5000", 3);
		openRank();
		Host.tap(380, 175);
		// The guest account usertest is not on the board, so its rank comes back as 101 and the
		// player's line shows the blue login link instead of a record.
		assertEquals("2~0~usertest~7~0~0 -> 6~0~7~0~101~bob*mail.com~5000", Host.served("2~"));
		assertTrue(Host.waitFor(() -> playerLineShows(0xff0000ff), 5000)); // the blue link
		Host.tap(400, 1050);
		// Tapping the link opens the login dialog.
		assertTrue(game.is_res);
	}

	@Test
	public void registerFromTheRankScreen() throws Exception {
		offer();
		openLoginFromRank();
		enter("tom123", "abcd1234");
		// The register button sits left of the login button at (550, 797).
		Host.tap(250, 797);
		assertNotNull(Host.served("1~tom123~abcd1234~none -> 1~0"));
		assertTrue(waitPrompt("注册成功！"));
		assertEquals("tom123", game.sql_id[0]);
		// After registering, the dialog closes.
		assertTrue(Host.waitFor(() -> !game.is_res, 10000));
	}

	@Test
	public void loginFromTheRankScreen() throws Exception {
		offer();
		// Creates the account first so the login can find it.
		new Network(octopus).send("1~tom123~abcd1234~none", 1);
		openLoginFromRank();
		enter("tom123", "wrong99");
		Host.tap(550, 797);
		// 5~4 is the wrong-password reply.
		assertNotNull(Host.served("5~tom123~wrong99 -> 5~4"));
		assertTrue(waitPrompt("您输入的密码不正确！"));
		enter("tom123", "abcd1234");
		Host.tap(550, 797);
		// 5~1 means the password matched but the account has not been activated.
		assertNotNull(Host.served("5~tom123~abcd1234 -> 5~1"));
		assertTrue(waitPrompt("登录成功，您尚未激活！"));
		assertEquals("tom123", game.sql_id[0]);
	}

	@Test
	public void activation() throws Exception {
		StartTest.seedRegistrationStep("5");
		StartTest.seed(SQLlite.User_id, SQLlite.TEXT, "tom123");
		start();
		// Opens the activation dialog directly instead of through the menu.
		game.mainui.load(0, 1, null, null, 0, 0);
		game.is_res = true;
		Host.tap(400, 510);
		Host.type("13800138000");
		Host.tap(400, 809);
		String code = Host.served("SMS 13800138000").substring(16);
		assertTrue(waitPrompt("验证码已发送至手机，请在1分钟之内输入！"));
		Host.tap(400, 650);
		Host.type(code);
		Host.tap(162, 809);
		assertEquals("8~tom123~13800138000~" + code + " -> 8~0", Host.served("8~"));
		// A successful 8~0 reply stores activation as "1" and closes the dialog.
		assertTrue(Host.waitFor(() -> "1".equals(game.mainui.sqloper.load_activation()) && !game.is_res, 10000));
	}

	@Test
	public void playerWithoutStoredRecordsSeesTheirRank() throws Exception {
		StartTest.seed(SQLlite.User_id, SQLlite.TEXT, "tom123");
		offer();
		new Network(octopus).send("3~tom123~7~1~1~1000", 3);
		openRank();
		// The request carries the stored user id even without records, and a white line is drawn
		// anyway.
		Host.tap(380, 285); // mode 1; the lobby was never opened, so no record is stored
		assertNotNull(Host.served("2~1~tom123"));
		assertTrue(Host.waitFor(() -> playerLineShows(Color.WHITE), 5000));
	}

	@Test
	public void playerBelowTheTopTwentySeesTheChosenCategorysRecord() throws Exception {
		StartTest.seed(SQLlite.User_id, SQLlite.TEXT, "tom123");
		// Four record rows in insertion order; mode 2 is matched with the second, "3000".
		for (String record : new String[] { "5", "3000", "0", "0" }) {
			StartTest.seed(SQLlite.Max_Record, SQLlite.Soce_Text, record);
		}
		offer();
		// Twenty players at 4000 put tom123's 3000 at rank 21, outside the twenty rows returned,
		// so the line must come from the local record.
		for (int i = 0; i < 20; i++) {
			new Network(octopus).send("3~p" + i + "~7~2~1~4000", 3);
		}
		new Network(octopus).send("3~tom123~7~2~1~3000", 3);
		openRank();
		Host.tap(380, 395); // mode 2, whose record is the second one
		assertTrue(Host.served("2~1~tom123~7~2~0").contains(" -> 6~1~7~2~21~"));
		assertTrue(Host.waitFor(() -> playerLineShows(Color.WHITE), 5000));
		String line = "ID：tom123  Record:3000  Rank：21";
		// Centring on the 800-pixel width gives the expected left edge. A line built from the
		// first record "5" would be narrower and start further right, beyond the 5-pixel
		// tolerance.
		int left = (800 - StringExist.getStringWidth((Paint) Host.get(game.randk, "paint_randk"), line)) / 2;
		int drawn = playerLineLeft(Color.WHITE); // centred for the second record, not the first
		assertTrue(drawn + " for " + left, Math.abs(drawn - left) < 5);
	}

	@Test
	public void leaderboardWithoutScoresThenBack() throws Exception {
		offer();
		openRank();
		Host.tap(380, 175);
		// With no scores the reply is 2~1 and the rank screen shows a prompt instead of rows.
		assertEquals("2~0~usertest~7~0~0 -> 2~1", Host.served("2~"));
		assertTrue(Host.waitFor(() -> "抱歉排行榜没数据无法打开！".equals(Host.get(game.randk, "tishi")), 5000));
		Host.frames(5);
		Host.tap(380, 285); // another category can still be asked for
		assertNotNull(Host.served("2~1~usertest~7~1~0 -> 2~1"));
		// The back button returns to the menu, state 1.
		Host.tap(630, 1180);
		assertTrue(Host.waitFor(() -> game.state == 1, 10000));
	}

	@Test
	public void wonScoreIsUploadedAndRanked() throws Exception {
		StartTest.seedRegistrationStep("5");
		StartTest.seed(SQLlite.Help, SQLlite.help_TEXT, "2");
		StartTest.seed(SQLlite.User_id, SQLlite.TEXT, "tom123");
		start();
		new Network(octopus).send("3~bob*mail.com~7~1~1~5000", 3);
		Host.tap(250, 420);
		assertTrue(Host.waitFor(() -> game.state == 3, 10000));
		Host.frames(3);
		Host.tap(180, 1130);
		assertTrue(Host.waitFor(() -> game.state == 4 && game.gamePlay != null && game.gamePlay.clock != null, 20000));
		// Leaving one unit of time ends the round, and the win uploads 1000 in mode 1.
		game.gamePlay.clock.setTimeLeft(1);
		assertEquals("3~tom123~7~1~1~1000 -> 3~0~0~0~0", Host.served("3~tom123"));
		// The end-of-round dialog must be in state 2 before its back-to-menu button answers.
		assertTrue(Host.waitFor(() -> game.pop_up_dialog && game.dialogbox.state == 2, 5000));
		Host.tap(588, 753); // back to the menu
		assertTrue(Host.waitFor(() -> game.state == 1 && game.menu != null, 10000));
		Host.waitFor(() -> !(Boolean) Host.get(game, "is_run_loadimg"), 10000); // the loading screen takes no taps
		openRank();
		Host.tap(380, 285); // mode 1
		// bob's 5000 ranks above tom123's 1000, so tom123 is second.
		assertEquals("2~1~tom123~7~1~0 -> 6~1~7~1~2~bob*mail.com~5000@tom123~1000", Host.served("2~1~tom123"));
		assertTrue(Host.waitFor(() -> {
			String[][] rows = (String[][]) Host.get(game.randk, "soce");
			// The reply must be parsed into two rows with tom123 second and M_rank "2" before the
			// line is checked.
			return rows != null && rows.length == 2 && "tom123".equals(rows[1][0]) && "2".equals(Host.get(game.randk, "M_rank"));
		}, 5000));
		assertTrue(Host.waitFor(() -> playerLineShows(Color.WHITE), 5000)); // ID, record and rank
	}
}
