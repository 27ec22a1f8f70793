package game.Octopus.gameFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import PublicFunction.sqlLite.SQLlite;

import game.Octopus.Host;
import game.Octopus.Octopus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing: lobby, levels, in-level controls, fail and win dialogs, achievements. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	Octopus octopus;
	GameCanvas game;

	@After
	public void stop() throws Exception {
		Host.stop(octopus);
	}

	/** Starts with the wizard finished; help "2" skips the first game's scripted help. */
	void startAtMenu(boolean help) throws Exception {
		StartTest.seedRegistrationStep("5");
		if (!help) {
			StartTest.seed(SQLlite.Help, SQLlite.help_TEXT, "2");
		}
		octopus = StartTest.toMenu();
		game = Octopus.gameui.gameCanvas;
	}

	void toLobby() throws Exception {
		// Waits until the menu has finished loading its images, before the first tap.
		assertTrue(Host.waitFor(() -> !(Boolean) Host.get(game, "is_run_loadimg"), 10000));
		Host.tap(250, 420);
		assertTrue(Host.waitFor(() -> game.state == 3, 10000));
		Host.frames(3);
	}

	/** Chooses a mode in the lobby and waits for its levels to be shown. */
	void mode(int mode) throws Exception {
		// Mode buttons sit 90 px apart from y 285: mode 1 at 285, mode 4 at 555.
		Host.tap(130, 285 + 90 * (mode - 1));
		Host.waitFor(() -> game.crossing.is_keydownd, 5000);
	}

	/** Waits for a level other than the one before to be played: loading, ready/go, then the clock running. */
	void waitLevel(GamePlay before) throws Exception {
		// Comparing with before lets a restart count as a new level. A non-null clock means
		// ready/go is over.
		assertTrue(Host.waitFor(() -> game.state == 4 && game.gamePlay != null && game.gamePlay != before
				&& game.gamePlay.clock != null, 20000));
		Host.frames(2);
	}

	void playFromLobby() throws Exception {
		toLobby();
		Host.tap(180, 1130);
		waitLevel(null);
	}

	/** Drops the time left to that many seconds and waits for the next frames to see it. */
	void time(int seconds) throws Exception {
		// Makes the clock jump; the frames let the logic act on the new time.
		game.gamePlay.clock.setTimeLeft(seconds);
		Host.frames(4);
	}

	/** Drags the level pictures from x to x, above the arrows, and holds them there. */
	void drag(int from, int to) {
		Host.press(from, 350);
		// Steps of 20 px toward to, stopping within 20 px of it: 330 to 800 stops at 790.
		for (int x = from; from < to ? x <= to : x >= to; x += from < to ? 20 : -20) {
			Host.move(x, 350);
		}
	}

	/**
	 * Whether level i's small picture shows its own number, i + 1, after "M" and the mode: that
	 * digit is 150 px into the picture (M 40, digit 20, dash 20 after a 70 px margin) and 510 down.
	 */
	boolean labelShows(int i) {
		CustomGallery gallery = game.crossing.cg;
		Bitmap digit = ((Bitmap[]) Host.get(gallery, "nums"))[i + 1];
		// move_x + 340 + 380i, plus 70 for levels before the chosen one, plus 150 for the digit.
		// With move_x 0, i 0 and gameLever 1, that is 560.
		int x = (int) (double) (Double) Host.get(gallery, "move_x") + 340 + 380 * i + (i < game.crossing.gameLever ? 70 : 0) + 150;
		for (int dx = 0; dx < digit.getWidth(); dx++) {
			for (int dy = 0; dy < digit.getHeight(); dy++) {
				// Only fully opaque digit pixels are compared, since the edge pixels blend with
				// the background.
				if (Color.alpha(digit.getPixel(dx, dy)) == 255 && !Host.shows(x + dx, 510 + dy, digit.getPixel(dx, dy))) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void lobby() throws Exception {
		startAtMenu(false);
		// One best score per mode, in order; mode 2's is 700.
		for (String best : new String[] { "0", "700", "0", "0" }) {
			StartTest.seed(SQLlite.Max_Record, SQLlite.Soce_Text, best);
		}
		toLobby();
		Crossing lobby = game.crossing;
		mode(2);
		assertEquals(2, game.game_M);
		assertEquals(700, game.soce);
		// Each arrow moves gameLever by one.
		Host.tap(755, 450); // right arrow
		assertEquals(1, lobby.gameLever);
		Host.tap(280, 450); // left arrow
		assertEquals(0, lobby.gameLever);
		Host.press(560, 450); // a drag to the left shows the next level
		for (int x = 540; x >= 380; x -= 20) {
			Host.move(x, 450);
		}
		Host.release(380, 450);
		Host.frames(10);
		assertEquals(1, lobby.gameLever);

		drag(330, 800); // a long drag brings the level before into view: it reads 1
		assertTrue(Host.waitFor(() -> labelShows(0), 5000));
		Host.release(800, 350);
		// Once released, the gallery snaps back to offset 0.
		assertTrue(Host.waitFor(() -> (Double) Host.get(lobby.cg, "move_x") == 0, 5000));
		drag(790, 310); // and the level after reads 2
		assertTrue(Host.waitFor(() -> labelShows(1), 5000));
		Host.release(310, 350);
		Host.tap(620, 1130); // back
		assertTrue(Host.waitFor(() -> game.state == 1, 10000));
	}

	@Test
	public void lobbyPictureStartsTheChosenLevel() throws Exception {
		startAtMenu(false);
		toLobby();
		mode(3);
		Host.tap(755, 450);
		Host.tap(400, 450); // the picture
		waitLevel(null);
		assertEquals(3, game.game_M);
		assertEquals(2, game.gam_M_lever);
	}

	int[][] map() throws Exception {
		return (int[][]) Host.get(game.gamePlay.gameMap, "game_map");
	}

	Ball at(int row, int column) throws Exception {
		int[][] map = map();
		// Columns run 0 to 3 and 0 marks an empty cell. Map entries are ball indexes plus 1.
		if (row < 0 || column < 0 || column > 3 || map[row][column] == 0) {
			return null;
		}
		return game.gamePlay.gameMap.ball.elementAt(map[row][column] - 1);
	}

	int count(int column) throws Exception {
		int n = 0;
		while (map()[n][column] != 0) {
			n++;
		}
		return n;
	}

	static boolean pair(Ball a, Ball b) {
		// A pair has the same game id and different states.
		return a != null && b != null && a.get_game_id().equals(b.get_game_id()) && a.get_state() != b.get_state();
	}

	/** Whether the lowest ball of column from, put back in column to, lands beside or under its pair. */
	boolean clears(int from, int to) throws Exception {
		Ball held = at(count(from) - 1, from);
		// The landing row is the top of column to. Back in its own column it is the held ball's
		// old row, since that ball is still counted there.
		int row = count(to) - (to == from ? 1 : 0);
		// Checks the ball above the landing cell and the balls left and right of it.
		return pair(held, at(row - 1, to)) || pair(held, at(row, to - 1)) || pair(held, at(row, to + 1));
	}

	/** Taps a column: lifts its lowest ball, or puts the held ball back there. */
	void column(int i) throws Exception {
		// Column centres are at x 115, 265, 415 and 565.
		Host.tap(115 + 150 * i, 1000);
		GameMap map = game.gamePlay.gameMap;
		// Waits until the lift, the move back and both add animations have all ended.
		assertTrue(Host.waitFor(() -> !(Boolean) Host.get(map, "is_move_ball") && !(Boolean) Host.get(map, "is_move_back")
				&& !(Boolean) Host.get(map, "is_add_Release") && !(Boolean) Host.get(map, "is_add_key"), 5000));
		Host.frames(4);
	}

	@Test
	public void aLevel() throws Exception {
		startAtMenu(false);
		playFromLobby();
		GamePlay play = game.gamePlay;
		// The clock starts at 180 seconds and counts down.
		assertTrue(Host.waitFor(() -> play.clock.getTimeLeft() < 180, 3000));
		assertTrue(Host.waitFor(() -> Host.shows(770, 140, 0xff30c040), 3000)); // the green time bar
		assertEquals(8, play.gameMap.ball.size());

		boolean cleared = false, missed = false;
		// Up to ten rounds, until one clearing move and one miss have both been played.
		for (int tries = 0; tries < 10 && !(cleared && missed); tries++) {
			for (int from = 0; from < 4; from++) {
				for (int to = 0; to < 4 && count(from) > 0; to++) {
					boolean clear = clears(from, to);
					// Skips a clearing move once one has been seen. Skips a miss once one has been
					// seen, and any miss into its own column.
					if (clear ? cleared : missed || to == from) {
						continue;
					}
					Ball held = at(count(from) - 1, from);
					int score = play.soce_num;
					column(from);
					// Waits for the lift before choosing where to put the ball.
					assertTrue(Host.waitFor(held::getAlive, 3000));
					column(to);
					if (clear) {
						assertTrue(Host.waitFor(() -> play.soce_num != score, 3000));
						int points = play.soce_num - score;
						// A clear scores one of these three amounts.
						assertTrue(points == 200 || points == 350 || points == 450);
						cleared = true;
					} else {
						// A missed ball settles at the column's left edge, 15 + 150 × to: column 2
						// gives 315.
						int x = 15 + 150 * to;
						assertTrue(Host.waitFor(() -> held.getXPos() == x && held.is_get_Aline(), 3000));
						assertEquals(score, play.soce_num);
						missed = true;
					}
					// Ends both loops, so the next round reads the map afresh.
					from = 4;
					break;
				}
			}
		}
		assertTrue(cleared && missed);

		int balls = play.gameMap.ball.size();
		// 180 to 165 is more than ten seconds, enough to trigger one wave.
		time(165); // more than ten seconds on: a wave of four
		assertTrue(Host.waitFor(() -> play.gameMap.ball.size() == balls + 4, 3000));
	}

	/** Pushes waves in until a ball passes row 4. */
	void lose() throws Exception {
		GamePlay play = game.gamePlay;
		// Each wave moves the clock 11 s further down: 169, 158, 147 and 136, at most four waves.
		for (int wave = 0, left = 169; wave < 4 && !game.is_game_fall; wave++, left -= 11) {
			int balls = play.gameMap.ball.size();
			time(left);
			assertTrue(Host.waitFor(() -> play.gameMap.ball.size() > balls || game.is_game_fall, 3000));
		}
		// Dialog state 1 is the fail dialog.
		assertTrue(Host.waitFor(() -> game.pop_up_dialog && game.dialogbox.state == 1, 5000));
	}

	void win() throws Exception {
		// With one second left the time runs out; dialog state 2 is the win dialog.
		time(1);
		assertTrue(Host.waitFor(() -> game.pop_up_dialog && game.dialogbox.state == 2, 5000));
	}

	@Test
	public void losingStopsTheClockAndOpensTheFailDialog() throws Exception {
		startAtMenu(false);
		playFromLobby();
		lose();
		assertTrue(game.is_game_fall);
		int left = game.gamePlay.clock.getTimeLeft();
		Host.frames(25);
		// After the fail the clock no longer counts down.
		assertEquals(left, game.gamePlay.clock.getTimeLeft());
	}

	@Test
	public void winningAddsTheBonusStoresTheBestAndShowsTheBadge() throws Exception {
		startAtMenu(false);
		playFromLobby();
		win();
		// the clock's thread stores the record last, after the badge, the bonus and the achievement
		assertTrue(Host.waitFor(() -> "1000".equals(game.mainui.sqloper.load_record()[0]), 5000));
		// The level is won with no clears, so the whole score comes from winning.
		assertEquals(1000, game.gamePlay.soce_num);
		// The first achievement is now stored as won.
		assertEquals("1", game.mainui.sqloper.load_ac()[0]);
		assertTrue(game.is_Max_soce);
	}

	@Test
	public void firstGameRunsTheScriptedHelpOnce() throws Exception {
		startAtMenu(true);
		toLobby();
		Host.tap(180, 1130);
		assertTrue(Host.waitFor(() -> game.state == 4 && game.gamePlay != null, 20000));
		assertTrue(Host.waitFor(() -> !(Boolean) Host.get(game.gamePlay, "is_readgo"), 20000));
		assertTrue(game.is_help);
		assertEquals(null, game.gamePlay.clock); // no clock before the help is done
		column(0); // only the scripted taps count
		column(2);
		column(3);
		// The three scripted taps clear one pair, worth 200.
		assertTrue(Host.waitFor(() -> game.gamePlay.clock != null && game.gamePlay.soce_num == 200, 5000));
		assertFalse(game.is_help);
		assertEquals("1", game.mainui.sqloper.load_help());
		// A fresh start reads the stored help flag.
		Host.stop(octopus);
		octopus = Host.start();
		assertFalse(Octopus.gameui.gameCanvas.is_help);
	}

	@Test
	public void backPausesAndToggles() throws Exception {
		startAtMenu(false);
		playFromLobby();
		GamePlay play = game.gamePlay;
		// The back button inside a level.
		Host.tap(180, 60); // back
		assertTrue(game.pop_up_dialog && game.dialogbox.state == 0);
		int left = play.clock.getTimeLeft();
		Host.frames(25);
		assertEquals(left, play.clock.getTimeLeft());
		// In the pause dialog, 588,788 continues the level.
		Host.tap(588, 788); // continue
		assertTrue(Host.waitFor(() -> play.clock.getTimeLeft() < left, 3000));
		assertFalse(game.pop_up_dialog);

		// Inside a level, music is at x 615 and effects at x 730; on the menu the two are swapped.
		Host.tap(615, 65); // music off, then on
		assertFalse(game.is_sound || game.mediaPlayer.isPlaying());
		Host.tap(615, 65);
		assertTrue(game.is_sound && game.mediaPlayer.isPlaying());
		Host.tap(730, 65); // sound effects off
		assertFalse(game.is_audio);

		Host.tap(180, 60);
		// The same spot restarts the level in the fail dialog.
		Host.tap(212, 788); // return to the menu
		assertTrue(Host.waitFor(() -> game.state == 1, 10000));
	}

	@Test
	public void failDialogRestartsTheLevel() throws Exception {
		startAtMenu(false);
		playFromLobby();
		GamePlay first = game.gamePlay;
		lose();
		Host.tap(212, 788);
		waitLevel(first);
		assertNotEquals(first, game.gamePlay);
		// The restart keeps the same level, level 1.
		assertEquals(1, game.gam_M_lever);
	}

	/** Plays a level chosen in the lobby. */
	void play(int mode, int level) throws Exception {
		toLobby();
		mode(mode);
		// level - 1 taps on the right arrow select the level; 180,1130 starts it.
		for (int i = 1; i < level; i++) {
			Host.tap(755, 450);
		}
		Host.tap(180, 1130);
		waitLevel(null);
	}

	/** Taps next where the win dialog draws it, and waits for the next level. */
	void next() throws Exception {
		GamePlay won = game.gamePlay;
		Host.tap(400, 753);
		waitLevel(won);
	}

	@Test
	public void winDialogNextAndBack() throws Exception {
		startAtMenu(false);
		// Starts at level 2 of mode 1; the next tap after level 3 moves to mode 2.
		play(1, 2);
		win();
		next();
		assertEquals(3, game.gam_M_lever);
		win();
		next(); // after the mode's last level: the next mode's first
		assertEquals(2, game.game_M);
		assertEquals(1, game.gam_M_lever);
		win();
		Host.tap(588, 753); // back to the menu
		assertTrue(Host.waitFor(() -> game.state == 1, 10000));
		// Level 3 of mode 4, the last level of the last mode.
		play(4, 3);
		win();
		Host.tap(400, 753); // after the last mode: the menu
		assertTrue(Host.waitFor(() -> game.state == 1 && game.menu != null, 10000));
	}

	@Test
	public void achievements() throws Exception {
		for (int i = 0; i < 15; i++) {
			// Fifteen achievement records, of which only the first is won.
			StartTest.seed(SQLlite.Achievement_game, SQLlite.Achievement_TEXT, i == 0 ? "1" : "0");
		}
		startAtMenu(false);
		// The achievements button; state 2 is that screen.
		Host.tap(418, 578);
		assertTrue(Host.waitFor(() -> game.state == 2, 10000));
		// won: the green tick; not won: the grey one
		assertTrue(Host.waitFor(() -> Host.shows(90, 150, 0xff30b040) && Host.shows(90, 285, 0xff808080), 5000));
		Host.press(300, 300);
		// Drags up 140 px in 10 px steps.
		for (int y = 290; y >= 150; y -= 10) {
			Host.move(300, y);
		}
		Host.release(300, 150);
		// After the drag the list has scrolled up, so move_y is negative.
		assertTrue(((Number) Host.get(game.randk, "move_y")).doubleValue() < 0);
		// The back button on the achievements screen.
		Host.tap(630, 1180);
		assertTrue(Host.waitFor(() -> game.state == 1, 10000));
	}
}
