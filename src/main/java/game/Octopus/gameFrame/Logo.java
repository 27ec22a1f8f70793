/*
 * Plays a logo intro on a white canvas as a chain of stages, each guarded by its own boolean flag
 * and advanced once per paint call. load must run first: it builds asset paths from rows of the
 * game's resource table, loads the title, its faded copies, lettering frames and effect frames,
 * and arms the first stage. Each stage clears its own flag and sets the next one, and because the
 * checks are sequential ifs, the next stage already draws in the same call. The last stage sets
 * the game's mode, its load flag and the jump flag; Release recycles every bitmap.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Logo {
	private Bitmap logo_title = null, logo_title1[] = null;
	private Bitmap logo_font[] = null;
	private Bitmap logo_e[] = null;
	Paint paint = new Paint();

	private boolean is_Jump;

	private int game_id;
	/**
	 * Shared paint-call counter for the title hold and the fade steps; each of those stages resets
	 * it to 0 when handing off.
	 */
	private int time;
	/**
	 * Starts at 1 because lettering frame 0 is the sliding image; frames 1 through 14 form the
	 * effect.
	 */
	private int font_index = 1;
	private int e_index = 1;
	GameCanvas game;
	private boolean is_game_false, is_game_true;
	private boolean is_run_font;
	private boolean is_run_effect;
	private boolean is_move_e;
	private boolean is_move_effect;

	private int move_font_x;
	private int move_e_y;
	private int move_font_time;
	private int move_e_time;
	private int Width, Height;

	public Logo(GameCanvas g, int width, int height) {
		game = g;
		Width = width;
		Height = height;
		
	}

	public void load() {

		// Fields 1 and 2 of the row are joined under res/ to form the asset path. The null checks
		// skip anything still loaded, so after Release a new load rebuilds everything.
		if (logo_title == null) {
			game.Data = game.mainui.readexecl.readExcel(24, "resources");
			logo_title = game.mainui.getImageFromAssetsFile("res/"
					+ game.Data[1] + game.Data[2]);
		}
		if (logo_title1 == null) {
			logo_title1 = new Bitmap[3];

			for (int i = 0; i < logo_title1.length; i++) {
				logo_title1[0] = ImageProcessing.setAlpha(logo_title, 9);
				logo_title1[1] = ImageProcessing.setAlpha(logo_title, 6);
				logo_title1[2] = ImageProcessing.setAlpha(logo_title, 2);
			}
		}
		if (logo_font == null) {
			logo_font = new Bitmap[15];
			for (int i = 0; i < logo_font.length; i++) {
				// Lettering frames come from rows 176 to 190, one row per frame.
				game.Data = game.mainui.readexecl.readExcel(176 + i,
						"resources");
				logo_font[i] = game.mainui.getImageFromAssetsFile("res/"
						+ game.Data[1] + game.Data[2]);
			}
		}

		if (logo_e == null) {
			logo_e = new Bitmap[34];
			for (int i = 0; i < logo_e.length; i++) {
				// Effect frames come from rows 191 to 224.
				game.Data = game.mainui.readexecl.readExcel(191 + i,
						"resources");
				logo_e[i] = game.mainui.getImageFromAssetsFile("res/"
						+ game.Data[1] + game.Data[2]);

			}
		}
		// Both moving images start fully off screen, one left of the edge and one above the top.
		move_font_x = -logo_font[0].getWidth();
		move_e_y = -logo_e[0].getHeight();
		is_game_true = true;
	}

	public void run() {

		
	}

	public void paint(Canvas canvas) {

		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, Width, Height, paint);

		if (is_game_true) {
			canvas.drawBitmap(logo_title, (Width - logo_title.getWidth()) / 2,
					(Height - logo_title.getHeight()) / 2, null);
			time++;
			// The title holds for 10 paint calls, then hands off to the fades with the counter
			// back at 0.
			if (time % 10 == 0) {
				time = 0;
				is_game_true = false;
				is_game_false = true;
			}
		}

		if (is_game_false) {
			canvas.drawBitmap(logo_title1[game_id],
					(Width - logo_title1[game_id].getWidth()) / 2,
					(Height - logo_title1[game_id].getHeight()) / 2, null);
			time++;
			// Each faded copy stays up for two calls; once game_id passes 2 the fade ends and the
			// slide begins.
			if (time % 2 == 0) {
				game_id++;

				if (game_id > 2) {
					game_id = 0;
					time = 0;
					is_game_false = false;
					is_run_font = true;

				}
			}

		}

		if (is_run_font) {

			canvas.drawBitmap(logo_font[0], move_font_x,
					(Height - logo_font[0].getHeight()) / 2, null);
			move_font_time++;
			// The step grows quadratically: 10, 40, 90, 160, 250. With a 200-wide image on a
			// 480-wide canvas, x goes -200, -190, -150, -60, 100, then 350 is clamped to the
			// centre 140 on the fifth call.
			move_font_x += move_font_time * move_font_time * 10;
			if (move_font_x > (Width - logo_font[0].getWidth()) / 2) {
				move_font_x = (Width - logo_font[0].getWidth()) / 2;
				move_font_time = 0;
				is_run_font = false;
				is_run_effect = true;

			}

		}

		if (is_run_effect) {

			canvas.drawBitmap(logo_font[font_index],
					(Width - logo_font[font_index].getWidth()) / 2,
					(Height - logo_font[font_index].getHeight()) / 2, null);
			font_index++;

			if (font_index > logo_font.length - 1) {

				is_run_effect = false;
				font_index = 1;
				is_move_e = true;

			}

		}

		if (is_move_e) {

			// draw
			canvas.drawBitmap(logo_e[0],
					(Width - logo_e[0].getWidth()) / 2 - logo_e[0].getWidth()
							/ 2, move_e_y, null);

			canvas.drawBitmap(logo_font[0],
					(Width - logo_font[0].getWidth()) / 2,
					(Height - logo_font[0].getHeight()) / 2, null);

			move_e_time++;
			// The drop uses the same quadratic step. The target y sits one and two thirds
			// lettering heights above centre, so the mark lands above the centred lettering.
			move_e_y += move_e_time * move_e_time * 10;
			if (move_e_y > (Height - logo_e[0].getHeight()) / 2
					- logo_font[0].getHeight()
					- (logo_font[0].getHeight() * 2) / 3) {
				move_e_y = (Height - logo_e[0].getHeight()) / 2
						- logo_font[0].getHeight()
						- (logo_font[0].getHeight() * 2) / 3;

				is_move_e = false;
				move_e_time = 0;
				is_move_effect = true;

			}

		}
		if (is_move_effect) {

			canvas.drawBitmap(
					logo_e[e_index],
					(Width - logo_e[e_index].getWidth()) / 2
							- logo_e[0].getWidth() / 2,
					(Height - logo_e[e_index].getHeight()) / 2
							- logo_font[0].getHeight()
							- (logo_font[0].getHeight() * 2) / 3, null);
			canvas.drawBitmap(logo_font[0],
					(Width - logo_font[0].getWidth()) / 2,
					(Height - logo_font[0].getHeight()) / 2, null);

			e_index++;
			// Stops once e_index reaches 33, so frames 1 through 32 are shown.
			if (e_index > logo_e.length - 2) {

				is_move_effect = false;
				e_index = 1;
				// The game switches to mode 1 and is told to load.
				game.mode = 1;
				game.is_load = true;
				set_Jump(true);
			}
		}

	}

	public void Release() {
		int i;
		// Arrays are nulled after recycling so load treats them as missing.
		if (logo_title1 != null) {
			for (i = 0; i < logo_title1.length; i++) {
				game.recycleImg(logo_title1[i]);
			}
			logo_title1 = null;
		}
		if (logo_font != null) {
			for (i = 0; i < logo_font.length; i++) {
				game.recycleImg(logo_font[i]);
			}
			logo_font = null;
		}
		if (logo_e != null) {
			for (i = 0; i < logo_e.length; i++) {
				game.recycleImg(logo_e[i]);
			}
			logo_e = null;
		}
		if (logo_title != null) {
			game.recycleImg(logo_title);
			logo_title = null;
		}

	}

	public void set_Jump(boolean jump) {
		this.is_Jump = jump;
	}

	public boolean get_Jump() {
		return this.is_Jump;
	}

}
