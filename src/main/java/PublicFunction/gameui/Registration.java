/*
 * Runs a touch-driven account panel on an Android Canvas in one of three screens set by load: a
 * register-or-login box, a phone-activation box, and a five-step sequence of method choice, email
 * registration, phone activation, city and preference questions. pointerPressed only flags the
 * control that was hit; the next paint draws it pressed, for most buttons sends a '~'-joined
 * request through main.Connectserver, and clears the flag. run takes text returned by MyDialog and
 * polls main.game.http for replies, sharing the str array, pending flags and prompt fields with
 * paint. Results are stored through main.sqloper and main.gamecanvas.
 */
package PublicFunction.gameui;

import PublicFunction.Imageprocessing.ImageProcessing;
import PublicFunction.StringExist.StringExist;
import PublicFunction.readexcel.ResolveExcel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.Octopus.MyDialog;
import game.Octopus.gameFrame.GameCanvas;

/**
 * One instance serves one MainUI. load must run before paint, run or pointerPressed for a given
 * state, because those methods read the bitmaps that load fetches without checking them for null.
 */
public class Registration {
	/**
	 * Bitmaps for state 0. Each two-element array holds the idle image at index 0 and the pressed
	 * image at index 1, which is drawn on the frame a tap is handled.
	 */
	private Bitmap Userbox = null;
	private Bitmap[] user_old = null;
	private Bitmap[] user_new = null;
	private Bitmap[] user_close = null;
	/**
	 * Bitmaps for state 1, loaded by load_image1. validationg_gray is drawn under the get-code
	 * button while main.gamecanvas.is_get_validation is set.
	 */
	private Bitmap Lyricsbox = null;
	private Bitmap[] activation_button = null;
	private Bitmap[] remind_button = null;
	private Bitmap[] validation_button = null;
	private Bitmap validationg_gray = null;
	/**
	 * Sheet reader supplied by load. Every image path comes from one of its rows on the resources
	 * sheet.
	 */
	ResolveExcel readexecl;
	/**
	 * Screen mode set by load: 0 is the account box, 1 the activation box and 2 the stepped
	 * sequence driven by selectid. paint, run and pointerPressed all branch on it and do nothing
	 * for other values.
	 */
	private int state;
	/**
	 * Scratch row from readExcel, overwritten on every read. Entries 1 and 2 are joined to form
	 * the asset file name under res/.
	 */
	private String[] Data = new String[6];
	private int width;
	private int height;
	/**
	 * Prompt text drawn in yellow while is_tishi is set. In most screens tishi_index picks one of
	 * two vertical positions, and tishi_time counts frames until the prompt hides.
	 */
	private String str_tishi;
	private int tishi_index;
	private int tishi_time;
	/**
	 * Which input field shows the blinking caret: 0 is the first field (user name or phone) and 1
	 * the second (password or code). The field taps in pointerPressed set it, and load resets it
	 * to 0.
	 */
	private int index_register;
	private boolean is_new;
	private boolean is_validation;
	private boolean is_key_ph;
	private boolean is_key_re;
	private boolean is_old;
	private boolean is_activation;
	private boolean is_remind;
	private boolean is_close;
	/**
	 * Debounce for the activation button. It is set when a press is handled and cleared by
	 * draw_Activation once time_activa passes 20, so for about 21 frames a further press waits.
	 */
	private boolean is__activation_1;
	private int time_activa;
	private boolean is_tishi;
	/**
	 * Set when the user-name or password field is tapped. run copies MyDialog.Text into that field
	 * only while its flag is set, then clears the flag.
	 */
	public boolean is_user, is_pass;
	/**
	 * Busy latch set by a button tap in states 0 and 1. While it is true the other buttons there
	 * ignore taps. It is cleared when a request fails, when a prompt ends the attempt, or when the
	 * panel closes.
	 */
	public boolean is_true;
	private boolean is_get_va;
	private boolean is_succ;
	private boolean is_succ1;
	/**
	 * Pending flags for the registration (code 1) and login (code 5) requests; run reads a reply
	 * only while the matching flag is set. is_on_old_user records that a success came from a
	 * login, so the success timeout in draw_Register also records activation and continues play.
	 */
	private boolean is_new_user;
	private boolean is_old_user, is_on_old_user;
	private int time_succ;
	private String Str_User = "";
	private String Str_pass = "";
	/**
	 * Asterisk mask of Str_pass, one '*' per character, drawn in place of the password. For
	 * example, "ab12" is shown as "****".
	 */
	private String Str_pass_hit = "";
	/**
	 * Latest reply from main.game.http.getString. Element 0 is the echoed request code, or "10",
	 * in which case element 1 is a message that is shown as is; otherwise element 1 is the status.
	 * run drops a non-null value that has no pending flag.
	 */
	private String[] str;
	/**
	 * Step of the state-2 sequence, 0 to 4. load_image2 reads it from main.gamecanvas.selectid_re,
	 * and each successful step advances it and stores the new value through up_data_Registration.
	 */
	private int selectid;
	private boolean is_code;
	/**
	 * State-2 images. box holds one panel per step, indexed by selectid. The other arrays hold the
	 * idle and pressed frames of their buttons, and yes_img is the check mark for the step-4
	 * answers.
	 */
	private Bitmap[] box = null;
	private Bitmap[] select_ph = null;
	private Bitmap[] select_re = null;
	private Bitmap[] next = null;
	private Bitmap[] Submit = null;
	private Bitmap yes_img = null;
	private Bitmap[] get_code = null;
	private boolean is_next;
	Paint paint_font = new Paint();
	/**
	 * City names for step 3, laid out four per row. selectid_index stores the chosen index, and
	 * the name itself is sent in the code-11 request.
	 */
	private String[] text = new String[] { "北京", "深圳", "广州", "南京", "成都",
			"重庆", "苏州", "武汉", "厦门", "佛山", "东莞", "中山", "西安", "其它" };
	private boolean is_city;

	/**
	 * Absolute screen positions of the step-4 answer boxes, not offset by the panel: three for the
	 * first question and two for the second. Each hit area is 40 by 40 pixels from these corners.
	 */
	private int[] sele_st_x = new int[] { 193, 312, 490 };
	private int[] sele_st_y = new int[] { 615, 615, 615 };
	private int[] sele_yy_x = new int[] { 265, 390 };
	private int[] sele_yy_y = new int[] { 730, 730 };
	/**
	 * Chosen answers in step 4. The value -1 means no choice has been made yet and blocks the
	 * submit.
	 */
	private int selectid_st = -1;
	private int selectid_yy = -1;
	private boolean is_selectid;
	Paint paint_bottom = new Paint();
	Paint paintfont = new Paint();
	Paint paint_index = new Paint();
	/**
	 * Chosen city index into text; it stays -1 until a city cell is tapped.
	 */
	private int selectid_index = -1;

	/**
	 * Pending flag for the code-8 activation request. While it is set, a tap on the step-2 submit
	 * button shows a waiting prompt instead of sending again.
	 */
	private boolean is_validation_nt;

	Paint paint = new Paint();
	Paint paint_text = new Paint();
	Paint paint_tishi = new Paint();
	/**
	 * Set by taps on the phone and code fields. run takes MyDialog.Text into str_phone or
	 * str_validation only while the matching flag is set.
	 */
	public boolean is_str_phone;
	public boolean is_str_validation;
	private String str_phone = "";
	private String str_validation = "";

	MainUI main;
	/**
	 * Frame counter for the caret blink, shared by all screens. Each paint increments it, the
	 * caret shows only for values 11 to 19, and the counter resets once it passes 20.
	 */
	private int index_time;

	/**
	 * Stores the owner. No images are loaded until load is called.
	 */
	public Registration(MainUI main) {
		this.main = main;
	}

	/**
	 * Dispatches drawing on state. draw_new then branches further on selectid.
	 */
	public void paint(Canvas g) {
		switch (state) {
		case 0:
			draw_Register(g);
			break;
		case 1:
			draw_Activation(g);
			break;
		case 2:
			draw_new(g);
			break;
		}
	}

	/**
	 * Loads each state-2 image array only if it is still null, so repeated calls reuse the bitmaps
	 * until Release clears them. Rows 230–234 feed box, 235–236 select_ph, 237–238 select_re,
	 * 239–240 Submit, 241 yes_img, 242–243 next and 244–245 get_code.
	 */
	private void load_image2() {
		if (box == null) {
			box = new Bitmap[5];
			for (int i = 0; i < box.length; i++) {
				Data = readexecl.readExcel(i + 230, "resources");
				box[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}
		if (select_ph == null) {
			select_ph = new Bitmap[2];
			for (int i = 0; i < select_ph.length; i++) {
				Data = readexecl.readExcel(i + 235, "resources");
				select_ph[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}
		if (select_re == null) {
			select_re = new Bitmap[2];
			for (int i = 0; i < select_re.length; i++) {
				Data = readexecl.readExcel(i + 237, "resources");
				select_re[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}
		if (Submit == null) {
			Submit = new Bitmap[2];
			for (int i = 0; i < Submit.length; i++) {
				Data = readexecl.readExcel(i + 239, "resources");
				Submit[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}
		if (yes_img == null) {
			Data = readexecl.readExcel(241, "resources");
			yes_img = main.getImageFromAssetsFile("res" + "/" + Data[1]
					+ Data[2]);
		}
		if (next == null) {
			next = new Bitmap[2];
			for (int i = 0; i < next.length; i++) {
				Data = readexecl.readExcel(i + 242, "resources");
				next[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}

		if (get_code == null) {
			get_code = new Bitmap[2];
			for (int i = 0; i < get_code.length; i++) {
				Data = readexecl.readExcel(i + 244, "resources");
				get_code[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}
		// Resumes at the stored step. Integer.parseInt throws NumberFormatException if selectid_re
		// is null or is not a decimal number.
		selectid = Integer.parseInt(main.gamecanvas.selectid_re);

		index_register = 0;

		// The http helper is used only when present. Its game-over flag is cleared so the first
		// request of the sequence starts from a reset flag.
		if (main.game.http != null) {
			main.game.http.set_game_over(false);
		}
	}

	/**
	 * Draws the state-2 step chosen by selectid. On the frame after a tap flagged a button, it
	 * draws that button's pressed image and performs its action. Each panel is centred at ((width
	 * - panelWidth) / 2, (height - panelHeight) / 2), and most offsets are fixed pixels from that
	 * corner; for example, a 700×500 panel on a 1280×720 canvas starts at (290, 110).
	 */
	private void draw_new(Canvas g) {
		switch (selectid) {
		case 0:
			// Step 0 stacks two option buttons in box[0]. The first only shows a prompt, and the
			// second moves on to step 1.
			g.drawBitmap(box[0],
					(width - box[0].getWidth())
							/ 2, (height - box[0]
							.getHeight()) / 2, null);
			// The button's top is the panel top plus 5.5 heights of select_ph[1] plus 5 pixels,
			// using integer halves; a height of 40 gives top + 225. pointerPressed tests the same
			// rectangle.
			if (is_key_ph) {
				is_key_ph = false;
				g.drawBitmap(
						select_ph[1],
						(width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_ph[1].getWidth())
								/ 2,
						(height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 5
								+ select_ph[1].getHeight() / 2 + 5, null);
			} else {
				g.drawBitmap(
						select_ph[0],
						(width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_ph[1].getWidth())
								/ 2,
						(height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 5
								+ select_ph[1].getHeight() / 2 + 5, null);
			}
			// The second button sits 9.5 button heights plus 10 pixels below the panel top, which
			// is 390 for a 40-pixel button. Its press is consumed here, and selectid++ switches to
			// step 1 from the next frame.
			if (is_key_re) {

				g.drawBitmap(
						select_re[1],
						(width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_re[1].getWidth())
								/ 2,
						(height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 9
								+ select_ph[1].getHeight() / 2 + 10, null);
				is_key_re = false;
				selectid++;
			} else {
				g.drawBitmap(
						select_re[0],
						(width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_re[1].getWidth())
								/ 2,
						(height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 9
								+ select_ph[1].getHeight() / 2 + 10, null);
			}
			// Step-0 prompts are always drawn 152 pixels below the top of box[2]'s frame, whatever
			// tishi_index holds, and are centred on box[2]'s width.
			if (is_tishi) {
				paint_tishi.setColor(Color.YELLOW);
				paint_tishi.setTextSize(20);
				g.drawText(
						str_tishi,
						(width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi)) / 2,
						(height - box[2].getHeight()) / 2 + 152,
						paint_tishi);
				// Counts frames while the prompt shows. It hides when the count reaches 30, so it
				// lasts 30 frames.
				tishi_time++;
				if (tishi_time % 30 == 0) {
					tishi_time = 0;
					is_tishi = false;
				}
			}
			break;
		case 1:
			// Step 1 takes an email address and a password for a new account and submits them with
			// the next button.
			g.drawBitmap(box[1],
					(width - box[1].getWidth())
							/ 2, (height - box[1]
							.getHeight()) / 2, null);
			paint_font.setColor(Color.RED);
			paint_font.setTextSize(18);
			g.drawText(
					"请输入你的常用邮箱,如 xxx@xxx.com 做为登录帐号",
					(width - box[1].getWidth())
							/ 2
							+ (box[1].getWidth() - StringExist
									.getStringWidth(paint_font,
											"请输入你的常用邮箱,如xxx@xxx.com!做为登录帐号")) / 2,
					(height - box[1].getHeight())
							/ 2 + 80, paint_font);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint_text.setColor(Color.WHITE);
			paint_text.setTextSize(20);
			// Caret blink: while the counter is at 11–19, a white bar 2 pixels wide and 40 tall is
			// drawn just after the active field's text, so it follows the width of the typed text.
			index_time++;
			if (index_register == 0) {// 用户名
				if (index_time > 10 && index_time < 20) {
					g.drawRect(
							(width - box[1]
									.getWidth())
									/ 2
									+ 195
									+ StringExist.getStringWidth(paint_text,
											Str_User),
							(height - box[1]
									.getHeight()) / 2 + 97,
							(width - box[1]
									.getWidth())
									/ 2
									+ 197
									+ StringExist.getStringWidth(paint_text,
											Str_User),
							(height - box[1]
									.getHeight()) / 2 + 137, paint);
				}
				if (index_time > 20) {
					index_time = 0;
				}
			} else if (index_register == 1) {// 密码
				if (index_time > 10 && index_time < 20) {
					g.drawRect(
							(width - box[1]
									.getWidth())
									/ 2
									+ 195
									+ StringExist.getStringWidth(paint_text,
											Str_pass_hit),
							(height - box[1]
									.getHeight()) / 2 + 242,
							(width - box[1]
									.getWidth())
									/ 2
									+ 197
									+ StringExist.getStringWidth(paint_text,
											Str_pass_hit),
							(height - box[1]
									.getHeight()) / 2 + 282, paint);
				}
				if (index_time > 20) {
					index_time = 0;
				}
			}
			// Field text baselines are 123 and 275 pixels below the panel top, inside the tap
			// bands 97–137 and 242–282 that pointerPressed uses.
			g.drawText(
					Str_User,
					(width - box[1].getWidth())
							/ 2 + 195,
					(height - box[1].getHeight())
							/ 2 + 123, paint_text);
			g.drawText(
					Str_pass_hit,
					(width - box[1].getWidth())
							/ 2 + 195,
					(height - box[1].getHeight())
							/ 2 + 275, paint_text);

			paint_tishi.setColor(Color.YELLOW);
			paint_tishi.setTextSize(20);
			if (is_tishi) {
				if (tishi_index == 0) {
					g.drawText(
							str_tishi,
							(width - box[2].getWidth())
									/ 2
									+ (box[2].getWidth() - StringExist
											.getStringWidth(paint_tishi,
													str_tishi)) / 2,
							(height - box[2].getHeight()) / 2
									+ 50, paint_tishi);
				} else if (tishi_index == 1) {
					g.drawText(
							str_tishi,
							(width - box[2].getWidth())
									/ 2
									+ (box[2].getWidth() - StringExist
											.getStringWidth(paint_tishi,
													str_tishi)) / 2,
							(height - box[2].getHeight()) / 2
									+ 222, paint_tishi);
				}
				tishi_time++;
				if (tishi_time % 30 == 0) {
					tishi_time = 0;
					is_tishi = false;
				}
			}
			// Both this drawing and the hit test in pointerPressed place the next button from
			// Submit[1]'s size. Its top is one and a half Submit heights plus 5 pixels above the
			// panel bottom.
			if (is_next) {
				g.drawBitmap(
						next[1],
						(width - box[1].getWidth())
								/ 2
								+ (box[1]
										.getWidth() - Submit[1].getWidth()) / 2,
						(height - box[1]
								.getHeight())
								/ 2
								+ box[1]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5, null);
				is_next = false;
				is_next = false;
				// Nothing is sent while offline or while an earlier code-1 request is still
				// pending (is_new_user); the tap is simply consumed.
				if (!main.game.http.hasInternet() || is_new_user) {

				} else {
					// A request goes out only when neither the user name nor the password mask
					// still holds the empty literal the fields are reset to.
					if ((Str_User != "" && Str_pass_hit != "")) {
						if (!main.game.http.get_game_over()) {
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							is_new_user = true;
							String user_data = GameCanvas
									.Conversion_characters(Str_User, '@', '*');
							// The request joins its fields with '~': code 1, the converted user
							// name, the plain password and "none", giving "1~<user>~<pass>~none".
							// The second argument to Connectserver is 1 here.
							main.Connectserver("1" + '~' + user_data + '~'
									+ Str_pass + '~' + "none", 1);
							is_new_user = true;
						} else {
							// When the helper's game-over flag is already set, any earlier reply
							// is cleared and the same code-1 request is resent. A held "9" reply
							// or no reply resends silently; any other held reply first shows the
							// waiting prompt.
							if (str != null) {
								if (str[0].equals("9")) {
									str = null;
									is_new_user = true;
									main.game.http.set_game_over(false);
									main.game.http.set_String(null);
									String user_data = GameCanvas
											.Conversion_characters(Str_User,
													'@', '*');
									main.Connectserver("1" + '~' + user_data
											+ '~' + Str_pass + '~' + "none", 1);
								} else {
									str_tishi = "提交数据中请稍候...";
									is_tishi = true;
									tishi_index = 0;
									is_new_user = true;
									main.game.http.set_game_over(false);
									main.game.http.set_String(null);
									String user_data = GameCanvas
											.Conversion_characters(Str_User,
													'@', '*');
									main.Connectserver("1" + '~' + user_data
											+ '~' + Str_pass + '~' + "none", 1);
								}
							} else {
								str = null;
								is_new_user = true;
								main.game.http.set_game_over(false);
								main.game.http.set_String(null);
								String user_data = GameCanvas
										.Conversion_characters(Str_User, '@',
												'*');
								main.Connectserver("1" + '~' + user_data + '~'
										+ Str_pass + '~' + "none", 1);
							}

						}
					} else if (Str_User == "") {
						// An empty user name is reported first; the password hint appears only
						// once a user name exists.
						str_tishi = "请输入您的邮箱用做登录账号";
						is_tishi = true;
						tishi_index = 0;
					} else if (Str_pass_hit == "") {
						str_tishi = "请输入正确的密码!";
						is_tishi = true;
						tishi_index = 1;
					}
				}
			} else {
				g.drawBitmap(
						next[0],
						(width - box[1].getWidth())
								/ 2
								+ (box[1]
										.getWidth() - Submit[1].getWidth()) / 2,
						(height - box[1]
								.getHeight())
								/ 2
								+ box[1]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5, null);
			}
			break;
		case 2:
			// Step 2 takes a phone number and a code. The get-code button asks the server to send
			// a code, and the next button submits both.
			g.drawBitmap(box[2],
					(width - box[2].getWidth())
							/ 2, (height - box[2]
							.getHeight()) / 2, null);
			if (is_next) {
				g.drawBitmap(
						next[1],
						(width - box[2].getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2,
						(height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5, null);
				is_next = false;

				// Offline taps clear the entered code and warn about the connection. While a
				// code-8 request is pending, a tap instead shows the waiting prompt, and it also
				// clears the code.
				if (!main.game.http.hasInternet() || is_validation_nt) {
					if (!is_validation_nt) {
						str_tishi = "连接失败，请检查网络设置！";
						is_tishi = true;
						tishi_index = 1;
						str_validation = "";
					} else {
						str_tishi = "提交数据中请稍候...";
						is_tishi = true;
						tishi_index = 1;
						str_validation = "";
					}

				} else {
					if ((str_phone != "" && str_validation != "")) {

						// The stored account id in main.gamecanvas.sql_id, when present, replaces
						// Str_User, so the request carries the locally stored account.
						if (main.gamecanvas.sql_id != null
								&& main.gamecanvas.sql_id[0] != null) {
							Str_User = main.gamecanvas.sql_id[0];
						}
						// Both branches send the same request; the branch taken when the helper's
						// game-over flag is already set also shows the waiting prompt.
						if (!main.game.http.get_game_over()) {
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							is_validation_nt = true;
							// Sends "8~<user>~<phone>~<code>" with 8 as the second argument.
							// is_validation_nt marks the request as pending so that run reads the
							// reply.
							main.Connectserver("8" + '~' + Str_User + '~'
									+ str_phone + '~' + str_validation, 8);
						} else {
							str_tishi = "提交数据中请稍候...";
							is_tishi = true;
							tishi_index = 0;
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							is_validation_nt = true;
							main.Connectserver("8" + '~' + Str_User + '~'
									+ str_phone + '~' + str_validation, 8);
						}
					} else if (str_validation == "") {
						// A missing code is reported before a missing phone number.
						str_tishi = "注册码有误，请重新输入！";
						is_tishi = true;
						tishi_index = 1;
					} else if (str_phone == "") {
						str_tishi = "请输入正确的手机号!";
						is_tishi = true;
						tishi_index = 1;
					}
				}

			} else {
				g.drawBitmap(
						next[0],
						(width - box[2].getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2,
						(height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5, null);
			}

			// The get-code button reacts only while main.gamecanvas.is_get_validation is clear.
			// Once a code request has been sent, that flag is set and the idle image is drawn.
			if (!main.gamecanvas.is_get_validation) {
				if (is_code) {
					g.drawBitmap(
							get_code[1],
							(width - box[2]
									.getWidth())
									/ 2
									+ (box[2]
											.getWidth() - get_code[0]
											.getWidth()) / 2,
							(height - box[2]
									.getHeight()) / 2 + 160, null);
					// Requesting a code needs a connection and a phone number. It sends
					// "7~<phone>" and sets both the shared is_get_validation flag and is_get_va,
					// which makes run read the reply.
					if (main.game.http.hasInternet()) {
						if (str_phone != "") {
							main.gamecanvas.is_get_validation = true;
							is_get_va = true;
							is_code = false;
							main.gamecanvas.is_get_validation = true;
							main.Connectserver("7" + '~' + str_phone, 7);
						} else {
							is_code = false;
							str_tishi = "请输入手机号码！";
							is_tishi = true;
							tishi_index = 0;
						}
					} else {
						is_code = false;
						str_tishi = "连接失败，请检查网络设置！";
						is_tishi = true;
						tishi_index = 0;
					}
				} else {
					g.drawBitmap(
							get_code[0],
							(width - box[2]
									.getWidth())
									/ 2
									+ (box[2]
											.getWidth() - get_code[0]
											.getWidth()) / 2,
							(height - box[2]
									.getHeight()) / 2 + 160, null);
				}
			} else {
				g.drawBitmap(
						get_code[0],
						(width - box[2].getWidth())
								/ 2
								+ (box[2]
										.getWidth() - get_code[0].getWidth()) / 2,
						(height - box[2]
								.getHeight()) / 2 + 160, null);
			}
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint_text.setColor(Color.WHITE);
			paint_text.setTextSize(20);
			index_time++;
			// Caret bars here are 2 pixels wide and 30 tall and start 143 pixels in, plus the text
			// width. They sit 105–135 below the panel top for the phone field and 282–312 for the
			// code field.
			if (index_register == 0) {// 手机号
				if (index_time > 10 && index_time < 20) {
					g.drawRect(
							(width - box[2]
									.getWidth())
									/ 2
									+ 143
									+ StringExist.getStringWidth(paint_text,
											str_phone),
							(height - box[2]
									.getHeight()) / 2 + 105,
							(width - box[2]
									.getWidth())
									/ 2
									+ 145
									+ StringExist.getStringWidth(paint_text,
											str_phone),
							(height - box[2]
									.getHeight()) / 2 + 135,
							paint);
				}
				if (index_time > 20) {
					index_time = 0;
				}
			} else if (index_register == 1) {// 注册码
				if (index_time > 10 && index_time < 20) {
					g.drawRect(
							(width - box[2]
									.getWidth())
									/ 2
									+ 143
									+ StringExist.getStringWidth(paint_text,
											str_validation),
							(height - box[2]
									.getHeight()) / 2 + 282,
							(width - box[2]
									.getWidth())
									/ 2
									+ 145
									+ StringExist.getStringWidth(paint_text,
											str_validation),
							(height - box[2]
									.getHeight()) / 2 + 312,
							paint);
				}
				if (index_time > 20) {
					index_time = 0;
				}
			}

			// Text baselines sit 23 pixels below the top of each caret band.
			g.drawText(
					str_phone,
					(width - box[2].getWidth())
							/ 2 + 143,
					(height - box[2].getHeight())
							/ 2 + 105 + 23, paint_text);
			g.drawText(
					str_validation,
					(width - box[2].getWidth())
							/ 2 + 143,
					(height - box[2].getHeight())
							/ 2 + 282 + 23, paint_text);
			paint_tishi.setColor(Color.YELLOW);
			paint_tishi.setTextSize(20);
			if (is_tishi) {
				if (tishi_index == 0) {
					g.drawText(
							str_tishi,
							(width - box[2].getWidth())
									/ 2
									+ (box[2].getWidth() - StringExist
											.getStringWidth(paint_tishi,
													str_tishi)) / 2,
							(height - box[2].getHeight()) / 2
									+ 50, paint_tishi);
				} else if (tishi_index == 1) {
					g.drawText(
							str_tishi,
							(width - box[2].getWidth())
									/ 2
									+ (box[2].getWidth() - StringExist
											.getStringWidth(paint_tishi,
													str_tishi)) / 2,
							(height - box[2].getHeight()) / 2
									+ 222, paint_tishi);
				}
				tishi_time++;
				// Step-2 prompts hide after 20 frames, not the 30 used elsewhere.
				if (tishi_time % 20 == 0) {
					tishi_time = 0;
					is_tishi = false;
				}
			}
			break;
		case 3:
			// Step 3 shows a grid of city names, and the next button sends the chosen city.
			g.drawBitmap(box[3],
					(width - box[3].getWidth())
							/ 2, (height - box[3]
							.getHeight()) / 2, null);
			if (is_next) {
				g.drawBitmap(
						next[1],
						(width - box[2].getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2,
						(height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5, null);
				is_next = false;
				// The stored account id, if any, replaces Str_User before the request is built.
				if (main.gamecanvas.sql_id != null
						&& main.gamecanvas.sql_id[0] != null) {
					Str_User = main.gamecanvas.sql_id[0];
				}
				// is_city marks a code-11 request in flight. A tap then only repeats the waiting
				// prompt, and an offline tap shows the connection warning.
				if (!main.game.http.hasInternet() || is_city) {
					if (!is_city) {
						is_code = false;
						str_tishi = "连接失败，请检查网络设置！";
						is_tishi = true;
						tishi_index = 0;
					} else {
						is_code = false;
						str_tishi = "提交数据中请稍候...";
						is_tishi = true;
						tishi_index = 0;
					}

				} else {
					if (selectid_index != -1) {
						is_code = false;
						// Both branches send the same request; the branch taken when the helper's
						// game-over flag is already set also shows the waiting prompt.
						if (!main.game.http.get_game_over()) {
							is_city = true;
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							// Sends "11~<user>~<city name>", so index 2 sends the third entry of
							// text. The second argument is 7.
							main.Connectserver("11" + '~' + Str_User + '~'
									+ text[selectid_index], 7);
						} else {
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							str_tishi = "提交数据中请稍候...";
							is_tishi = true;
							is_city = true;
							main.Connectserver("11" + '~' + Str_User + '~'
									+ text[selectid_index], 7);
						}
					} else {
						is_code = false;
						str_tishi = "请选择城市！";
						is_tishi = true;
					}
				}
			} else {
				g.drawBitmap(
						next[0],
						(width - box[3].getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2,
						(height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5, null);
			}
			paintfont.setARGB(240, 0xf4, 0xf4, 0xf4);
			paintfont.setTextSize(30);
			paintfont.setAntiAlias(true);

			paint_index.setARGB(240, 0xff, 216, 0);
			paint_index.setTextSize(30);
			paint_index.setUnderlineText(true);
			paint_index.setAntiAlias(true);
			// The fourteen names are drawn in rows of four by index range, so the row is i / 4 and
			// the column is i % 4. x = panel left + 160 + column × 118, centred in a 100-pixel
			// cell, and the baseline = panel top + 90 + row × 70. For i = 9, column 1 and row 2
			// give an x offset of 278 and a baseline offset of 230. The chosen index uses the
			// yellow underlined paint.
			for (int i = 0; i < text.length; i++) {
				if (i <= 3) {
					if (i == selectid_index) {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ i
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30, paint_index);
					} else {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ i
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30, paintfont);
					}

				} else if (i > 3 && i <= 7) {
					if (i == selectid_index) {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ (i - 4)
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30 + 70, paint_index);
					} else {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ (i - 4)
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30 + 70, paintfont);
					}

				} else if (i > 7 && i <= 11) {
					if (i == selectid_index) {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ (i - 8)
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30 + 140, paint_index);
					} else {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ (i - 8)
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30 + 140, paintfont);
					}

				} else {
					if (i == selectid_index) {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ (i - 12)
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30 + 210, paint_index);
					} else {
						g.drawText(
								text[i],
								(width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ (i - 12)
										* 118
										+ (100 - StringExist.getStringWidth(
												paintfont, text[i])) / 2,
								(height - box[3]
										.getHeight())
										/ 2 + 60 + 30 + 210, paintfont);
					}
				}
			}
			// Step-3 prompts sit 190 pixels below the top edge of box[2] and last 30 frames.
			if (is_tishi) {
				paint_tishi.setColor(Color.YELLOW);
				paint_tishi.setTextSize(20);
				g.drawText(
						str_tishi,
						(width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi))
								/ 2,
						(height - box[2].getHeight()) / 2 + 190,
						paint_tishi);
				tishi_time++;
				if (tishi_time % 30 == 0) {
					tishi_time = 0;
					is_tishi = false;
				}
			}
			break;
		case 4:
			// Step 4 asks two questions answered with check marks and sends them with the submit
			// button.
			g.drawBitmap(box[4],
					(width - box[4].getWidth())
							/ 2, (height - box[4]
							.getHeight()) / 2, null);

			if (is_next) {
				is_next = false;
				g.drawBitmap(
						Submit[1],
						(width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - Submit[1]
										.getWidth()) / 2,
						(height - box[2].getHeight()) / 2
								+ box[2].getHeight()
								- Submit[1].getHeight() - Submit[1].getHeight()
								/ 2 - 5, null);
				// Here the stored account id is passed through Conversion_characters with '@' and
				// '*' before use; steps 2 and 3 use it as stored.
				if (main.gamecanvas.sql_id != null
						&& main.gamecanvas.sql_id[0] != null) {
					Str_User = GameCanvas.Conversion_characters(
							main.gamecanvas.sql_id[0], '@', '*');
				}

				// is_selectid marks a code-12 request in flight. Taps made during it, or while
				// offline, only show a prompt.
				if (!main.game.http.hasInternet() || is_selectid) {
					if (!is_selectid) {
						is_next = false;
						str_tishi = "连接失败，请检查网络设置！";
						is_tishi = true;
					} else {
						is_next = false;
						str_tishi = "提交数据中请稍候...";
						is_tishi = true;
					}

				} else {
					// Both questions need an answer. The first answer maps indexes 0, 1, 2 to 2,
					// 1, 0 and the second maps 0, 1 to 1, 0, so choosing the first box in each
					// sends "12~<user>~2~1".
					if (selectid_st != -1 && selectid_yy != -1) {
						// 判断第一个是否为英语考生
						int in = 0;
						if (selectid_st == 0) {
							in = 2;
						}
						if (selectid_st == 1) {
							in = 1;
						}
						if (selectid_st == 2) {
							in = 0;
						}
						// 判断第二个是否接受
						int ins = 0;
						if (selectid_yy == 0) {
							ins = 1;
						}
						if (selectid_yy == 1) {
							ins = 0;
						}
						if (!main.game.http.get_game_over()) {
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							main.Connectserver("12" + '~' + Str_User + '~' + in
									+ "~" + ins, 7);
							is_selectid = true;
						} else {
							main.game.http.set_game_over(false);
							main.game.http.set_String(null);
							str_tishi = "提交数据中请稍候...";
							is_tishi = true;
							main.Connectserver("12" + '~' + Str_User + '~' + in
									+ "~" + ins, 7);
							is_selectid = true;
						}
					} else if (selectid_st == -1) {
						str_tishi = "请选择是否有学习英语的需求!";
						is_tishi = true;
					} else if (selectid_yy == -1) {
						str_tishi = "请选择是否愿意接收最新课程及优惠信息!";
						is_tishi = true;
					} else {
						str = main.game.http.getString();
						if (str[0].equals("12")) {
							is_next = false;
							str_tishi = "请选择学习英语的需求及是否接受课程及信息！";
							is_tishi = true;
						}
					}
				}
			} else {
				g.drawBitmap(
						Submit[0],
						(width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - Submit[1]
										.getWidth()) / 2,
						(height - box[2].getHeight()) / 2
								+ box[2].getHeight()
								- Submit[1].getHeight() - Submit[1].getHeight()
								/ 2 - 5, null);
			}

			// Check marks are drawn for whichever answers are chosen, at the absolute box
			// positions shifted 10 pixels right.
			if (selectid_st != -1) {
				g.drawBitmap(yes_img, sele_st_x[selectid_st] + 10,
						sele_st_y[selectid_st], null);
			}
			if (selectid_yy != -1) {
				g.drawBitmap(yes_img, sele_yy_x[selectid_yy] + 10,
						sele_yy_y[selectid_yy], null);
			}

			if (is_tishi) {
				paint_tishi.setColor(Color.YELLOW);
				paint_tishi.setTextSize(20);
				g.drawText(
						str_tishi,
						(width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi))
								/ 2,
						(height - box[2].getHeight()) / 2 + 232,
						paint_tishi);
				tishi_time++;
				if (tishi_time % 30 == 0) {
					tishi_time = 0;
					is_tishi = false;
				}
			}
			break;
		}
	}

	/**
	 * Switches to the given screen and records the sheet reader and canvas size. It then clears
	 * the prompt, its timer and the caret field and loads that screen's images. States other than
	 * 0, 1 and 2 load nothing.
	 */
	public void load(ResolveExcel readexecl, int state, int width, int height) {
		this.state = state;
		this.readexecl = readexecl;
		this.width = width;
		this.height = height;
		str_tishi = "";
		tishi_index = 0;
		tishi_time = 0;
		is_tishi = false;
		index_register = 0;
		switch (state) {
		case 0:
			load_image0();
			break;
		case 1:
			load_image1();
			break;
		case 2:
			load_image2();
			break;
		}
	}

	/**
	 * Loads each state-0 image only once: row 1 for the box, rows 2–3 for the new-user button, 4–5
	 * for the login button and 228–229 for the close button.
	 */
	private void load_image0() {

		if (Userbox == null) {
			Data = readexecl.readExcel(1, "resources");
			Userbox = main.getImageFromAssetsFile("res" + "/" + Data[1]
					+ Data[2]);
		}
		if (user_new == null) {
			user_new = new Bitmap[2];
			for (int i = 0; i < user_new.length; i++) {
				Data = readexecl.readExcel(i + 2, "resources");
				user_new[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}
		if (user_old == null) {
			user_old = new Bitmap[2];
			for (int i = 0; i < user_new.length; i++) {
				Data = readexecl.readExcel(i + 4, "resources");
				user_old[i] = main.getImageFromAssetsFile("res" + "/" + Data[1]
						+ Data[2]);
			}
		}

		if (user_close == null) {
			user_close = new Bitmap[2];
			for (int i = 0; i < user_new.length; i++) {
				Data = readexecl.readExcel(i + 228, "resources");
				user_close[i] = main.getImageFromAssetsFile("res" + "/"
						+ Data[1] + Data[2]);
			}
		}
	}

	/**
	 * Loads each state-1 image only once: row 9 for the box, 10–11 for activation, 12–13 for
	 * get-code, 14–15 for remind and 16 for the grey get-code image.
	 */
	private void load_image1() {

		if (Lyricsbox == null) {
			Data = readexecl.readExcel(9, "resources");
			Lyricsbox = main.getImageFromAssetsFile("res" + "/" + Data[1]
					+ Data[2]);
		}
		if (activation_button == null) {
			activation_button = new Bitmap[2];
			for (int i = 0; i < activation_button.length; i++) {
				Data = readexecl.readExcel(i + 10, "resources");
				activation_button[i] = main.getImageFromAssetsFile("res" + "/"
						+ Data[1] + Data[2]);
			}
		}
		if (remind_button == null) {
			remind_button = new Bitmap[2];
			for (int i = 0; i < remind_button.length; i++) {
				Data = readexecl.readExcel(i + 14, "resources");
				remind_button[i] = main.getImageFromAssetsFile("res" + "/"
						+ Data[1] + Data[2]);
			}
		}
		if (validation_button == null) {
			validation_button = new Bitmap[2];
			for (int i = 0; i < validation_button.length; i++) {
				Data = readexecl.readExcel(i + 12, "resources");
				validation_button[i] = main.getImageFromAssetsFile("res" + "/"
						+ Data[1] + Data[2]);
			}
		}
		if (validationg_gray == null) {
			Data = readexecl.readExcel(16, "resources");
			validationg_gray = main.getImageFromAssetsFile("res" + "/"
					+ Data[1] + Data[2]);
		}

	}

	/**
	 * Draws the account box and handles its three buttons: close resets the panel and tells main
	 * to close it, new user sends a code-1 registration, and login sends a code-5 request. Replies
	 * arrive through run, which sets is_succ on success. This method then waits 20 frames before
	 * finishing.
	 */
	private void draw_Register(Canvas g) {

		g.drawBitmap(Userbox, (width - Userbox.getWidth()) / 2,
				(height - Userbox.getHeight()) / 2, null);
		// Closing clears the typed credentials and pending flags and sets main.is_colse. If a game
		// was being played and gamecanvas is in state 4, play goes back and the canvas reloads in
		// mode 1.
		if (is_close) {
			g.drawBitmap(
					user_close[1],
					(width - Userbox.getWidth()) / 2 + Userbox.getWidth()
							- user_close[0].getWidth() - 30,
					(height - Userbox.getHeight()) / 2
							+ user_close[0].getHeight() + 5, null);
			is_close = false;
			main.is_colse = true;
			main.gamecanvas.is_res = false;
			main.gamecanvas.is_key = false;
			is_new_user = false;
			is_true = false;
			is_old_user = false;
			Str_User = "";
			Str_pass = "";
			Str_pass_hit = "";

			if (main.gamecanvas.is_game_play) {
				main.gamecanvas.is_game_play = false;
				if (main.gamecanvas.state == 4) {
					main.gamecanvas.gamePlay.back();
					main.gamecanvas.pop_up_dialog = false;
					main.gamecanvas.mode = 1;
					main.gamecanvas.is_loadimg = true;
					main.gamecanvas.is_load = true;
					MyDialog.is_true = false;
				}
			}
		} else {
			g.drawBitmap(
					user_close[0],
					(width - Userbox.getWidth()) / 2 + Userbox.getWidth()
							- user_close[0].getWidth() - 30,
					(height - Userbox.getHeight()) / 2
							+ user_close[0].getHeight() + 5, null);
		}

		if (is_new) {// 这里是新用户注册
			is_new = false;
			g.drawBitmap(
					user_new[1],
					(width - Userbox.getWidth()) / 2 + user_new[0].getWidth()
							/ 4,
					(height - Userbox.getHeight()) / 2 + Userbox.getHeight()
							- user_new[0].getHeight() - user_new[0].getHeight()
							* 2 / 3, null);
			// An offline tap releases the busy latch so that another button can be pressed.
			if (!main.game.http.hasInternet()) {
				str_tishi = "连接失败，请检查网络设备！";
				is_tishi = true;
				tishi_index = 1;
				is_true = false;
			} else {
				// No request is sent while a success is being shown or while a registration is
				// already pending.
				if (is_succ || is_new_user) {

				} else {
					// Sends "1~<user>~<pass>~none" with 5 as the second argument. The user name
					// goes out as typed here, whereas step 1 of state 2 converts it first.
					if ((Str_User != "" && Str_pass != "") || is_new_user) {
						main.Connectserver("1" + '~' + Str_User + '~' + Str_pass
								+ '~' + "none", 5);
						is_new_user = true;
					} else if ((Str_User != "" && Str_pass == "" && !is_new_user)
							|| (Str_User == "" && Str_pass != "" && !is_new_user)
							|| (Str_User == "" && Str_pass == "" && !is_new_user)) {
						// Any case where one or both fields still hold the empty literal ends
						// here, with a prompt and a released latch.
						str_tishi = "请输入需注册的账号与密码！";
						is_tishi = true;
						tishi_index = 1;
						is_new_user = false;
						is_true = false;
					}
				}
			}
		} else {
			g.drawBitmap(
					user_new[0],
					(width - Userbox.getWidth()) / 2 + user_new[0].getWidth()
							/ 4,
					(height - Userbox.getHeight()) / 2 + Userbox.getHeight()
							- user_new[0].getHeight() - user_new[0].getHeight()
							* 2 / 3, null);
		}

		if (is_old) {
			g.drawBitmap(
					user_old[1],
					(width - Userbox.getWidth()) / 2 + Userbox.getWidth()
							- user_old[0].getWidth() - user_old[0].getWidth()
							/ 4,
					(height - Userbox.getHeight()) / 2 + Userbox.getHeight()
							- user_new[0].getHeight() - user_old[0].getHeight()
							* 2 / 3, null);

			if (!main.game.http.hasInternet()) {
				str_tishi = "连接失败，请检查网络设备！";
				is_tishi = true;
				tishi_index = 1;
				is_true = false;
			} else {
				if (is_succ || is_old_user) {

				} else {
					// Login sends "5~<user>~<pass>". Both this branch and the failure branch
					// return early, so the caret, text and prompt are not drawn on that one frame.
					if ((Str_User != "" && Str_pass != "") && !is_old_user) {
						main.Connectserver("5" + '~' + Str_User + '~' + Str_pass,
								5);
						is_old = false;
						is_old_user = true;
						return;
					} else if (Str_User != "" && Str_pass == "" && !is_old_user
							|| Str_User == "" && Str_pass != "" && !is_old_user
							|| Str_User == "" && Str_pass == "" && !is_old_user) {
						str_tishi = "账号密码输入有误，请重新输入！";
						is_tishi = true;
						tishi_index = 1;
						is_old_user = false;
						is_old = false;
						is_true = false;
						return;
					}
				}
			}
			// Reached when offline or when a request is suppressed; the tap is consumed here.
			is_old = false;
		} else {
			g.drawBitmap(
					user_old[0],
					(width - Userbox.getWidth()) / 2 + Userbox.getWidth()
							- user_old[0].getWidth() - user_old[0].getWidth()
							/ 4,
					(height - Userbox.getHeight()) / 2 + Userbox.getHeight()
							- user_new[0].getHeight() - user_old[0].getHeight()
							* 2 / 3, null);
		}
		/**
		 * 写字体
		 */
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint_text.setColor(Color.WHITE);
		paint_text.setTextSize(20);
		// The caret bar starts 8 pixels past four fifths of the new-user button width, plus the
		// text width, and is 30 pixels tall. The user-name band is 17–47 below one button height,
		// and the password band is 45–75 below two.
		index_time++;
		if (index_register == 0) {// 用户名
			if (index_time > 10 && index_time < 20) {
				g.drawRect(
						(width - Userbox.getWidth()) / 2
								+ user_new[0].getWidth() * 4 / 5
								+ 8
								+ StringExist.getStringWidth(paint_text,
										Str_User),
						(height - Userbox.getHeight()) / 2
								+ user_new[0].getHeight() + 17,
						(width - Userbox.getWidth()) / 2
								+ user_new[0].getWidth() * 4 / 5
								+ 10
								+ StringExist.getStringWidth(paint_text,
										Str_User),
						(height - Userbox.getHeight()) / 2
								+ user_new[0].getHeight() + 47, paint);
			}
			if (index_time > 20) {
				index_time = 0;
			}
		} else if (index_register == 1) {// 密码
			if (index_time > 10 && index_time < 20) {
				g.drawRect(
						(width - Userbox.getWidth()) / 2
								+ user_new[0].getWidth() * 4 / 5
								+ 8
								+ StringExist.getStringWidth(paint_text,
										Str_pass_hit),
						(height - Userbox.getHeight()) / 2
								+ user_new[0].getHeight() * 2 + 45,
						(width - Userbox.getWidth()) / 2
								+ user_new[0].getWidth() * 4 / 5
								+ 10
								+ StringExist.getStringWidth(paint_text,
										Str_pass_hit),
						(height - Userbox.getHeight()) / 2
								+ user_new[0].getHeight() * 2 + 75, paint);
			}
			if (index_time > 20) {
				index_time = 0;
			}
		}

		// Text is drawn in the same bands, with baselines 41 and 69 below one and two button
		// heights; the password shows only its mask.
		g.drawText(
				Str_User,
				(width - Userbox.getWidth()) / 2
						+ user_new[0].getWidth()
						* 4
						/ 5
						+ 8,
				(height - Userbox.getHeight()) / 2 + user_new[0].getHeight()
						+ 41, paint_text);

		g.drawText(
				Str_pass_hit,
				(width - Userbox.getWidth()) / 2 + user_new[0].getWidth()
						* 4 / 5 + 8,
				(height - Userbox.getHeight()) / 2 + user_new[0].getHeight()
						* 2 + 69, paint_text);

		paint_tishi.setColor(Color.YELLOW);
		paint_tishi.setTextSize(20);
		// tishi_index 0 places the prompt just below the user-name field; 1 places it lower, at
		// three login-button heights plus 48.
		if (is_tishi) {
			if (tishi_index == 0) {
				g.drawText(
						str_tishi,
						(width - Userbox.getWidth())
								/ 2
								+ (Userbox.getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi)) / 2,
						(height - Userbox.getHeight()) / 2
								+ user_old[0].getHeight() + 88, paint_tishi);
			} else if (tishi_index == 1) {
				g.drawText(
						str_tishi,
						(width - Userbox.getWidth())
								/ 2
								+ (Userbox.getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi)) / 2,
						(height - Userbox.getHeight()) / 2
								+ user_old[0].getHeight() * 3 + 48, paint_tishi);
			}
			tishi_time++;
			if (tishi_time % 30 == 0) {
				tishi_time = 0;
				is_tishi = false;
			}
		}

		// After a success the prompt stays for 20 frames of time_succ; then the credentials and
		// latches are cleared.
		if (is_succ) {
			time_succ++;
			if (time_succ % 20 == 0) {
				time_succ = 0;
				is_succ = false;
				Str_User = "";
				Str_pass = "";
				Str_pass_hit = "";
				is_true = false;
				MyDialog.is_true = false;
				// After a login, activation is stored through sqloper and the dialog closes. In
				// canvas state 4, play continues with gamePlay.next.
				if (is_on_old_user) {
					is_on_old_user = false;
					main.is_colse = true;
					main.gamecanvas.pop_up_dialog = false;
					main.gamecanvas.is_res = false;
					main.sqloper.up_data_activation("1");
					main.sqloper.load_activation();
					if (main.gamecanvas.state == 4) {
						main.gamecanvas.gamePlay.next();
					}
					main.gamecanvas.is_dialog_close = true;
				} else {
					// After a registration in canvas state 4 with gam_M_lever 3, main.load(0, 1,
					// ...) opens the next screen and keeps the panel open with is_colse false.
					// Outside canvas state 4, the panel closes.
					if (main.gamecanvas.state == 4) {
						main.gamecanvas.pop_up_dialog = false;
						if (main.gamecanvas.gam_M_lever == 3) {
							main.load(0, 1, null, null, 0, 0);
							main.gamecanvas.is_res = true;
							main.is_colse = false;
						}
						main.gamecanvas.is_dialog_close = true;
					} else {
						main.is_colse = true;
						main.gamecanvas.is_res = false;
					}
				}
				// 如果第一次注册账号成功，从数据库获取分数上传至网络
				String[] str_soce = main.gamecanvas.mainui.sqloper
						.load_record();
				// A stored score other than "0" is uploaded once an account id other than "0" is
				// stored. The help flag is set to "2", and a code-3 request carries the id, the
				// game id, two fixed 1s and the score.
				if (str_soce != null
						&& str_soce[0] != null
						&& Str_User != null
						&& !str_soce[0].equals("0")
						&& !main.gamecanvas.sql_id[0]
								.equals("0"))
				{
					main.gamecanvas.is_one_soce = false;
					main.gamecanvas.mainui.sqloper.up_data_help("2");
					main.gamecanvas.mainui.Connectserver("3" + '~'
							+ main.gamecanvas.sql_id[0] + '~'
							+ main.gamecanvas.game_id + '~' + 1 + '~' + 1 + '~'
							+ str_soce[0], 3);
				}
			}
		}
	}

	/**
	 * Draws the activation box with activate, get-code and remind buttons plus the phone and code
	 * fields. Taps recorded by pointerPressed are acted on here, and replies are read in run.
	 */
	private void draw_Activation(Canvas g) {

		// Counts down the activation debounce; after 21 frames is__activation_1 clears and the
		// button reacts again.
		if (is__activation_1) {
			time_activa++;
			if (time_activa > 20) {
				time_activa = 0;
				is__activation_1 = false;
			}
		}
		g.drawBitmap(Lyricsbox, (width - Lyricsbox.getWidth()) / 2,
				(height - Lyricsbox.getHeight()) / 2, null);
		// An activation tap flagged during the debounce stays flagged and is handled once
		// is__activation_1 clears.
		if (is_activation && !is__activation_1) {
			is_activation = false;// 捕捉手机激活键
			is__activation_1 = true;
			if (!main.game.http.hasInternet()) {
				str_tishi = "连接失败，请检查网络设备！";
				is_tishi = true;
				tishi_index = 1;
				str_validation = "";
				is_true = false;
			} else {
				// With both fields filled, the code-8 request "8~<user>~<phone>~<code>" goes out
				// with 7 as the second argument and is_validation_nt set. The stored account id is
				// used as the user whenever sql_id exists.
				if (str_phone != "" && str_validation != "") {
					is_validation_nt = true;
					if (main.gamecanvas.sql_id != null) {
						Str_User = main.gamecanvas.sql_id[0];
					}
					main.Connectserver("8" + '~' + Str_User + '~' + str_phone
							+ '~' + str_validation, 7);
				} else if (str_phone == "") {
					str_tishi = "请输入手机号码！";
					is_tishi = true;
					tishi_index = 1;
					is_true = false;
				} else if (str_validation == "") {
					str_tishi = "请输入验证码！";
					is_tishi = true;
					tishi_index = 1;
					is_true = false;
				} else {
					str_tishi = "请输入手机号码和验证码!";
					is_tishi = true;
					tishi_index = 1;
					is_true = false;
				}
			}
			g.drawBitmap(
					activation_button[1],
					(width - Lyricsbox.getWidth()) / 2
							+ activation_button[0].getWidth() / 5,
					(height - Lyricsbox.getHeight()) / 2
							+ (Lyricsbox.getHeight()
									- activation_button[0].getHeight() - activation_button[0]
									.getHeight() * 2 / 3), null);
		} else {
			g.drawBitmap(
					activation_button[0],
					(width - Lyricsbox.getWidth()) / 2
							+ activation_button[0].getWidth() / 5,
					(height - Lyricsbox.getHeight()) / 2
							+ (Lyricsbox.getHeight()
									- activation_button[0].getHeight() - activation_button[0]
									.getHeight() * 2 / 3), null);
		}
		// While main.gamecanvas.is_get_validation is set, the grey image is drawn and the coloured
		// button is overlaid through ImageProcessing.drawClipImage. The clip extent passed is
		// indexs × buttonWidth / 100, so indexs 40 on a 150-pixel button gives 60.
		if (!main.gamecanvas.is_get_validation) {
			if (is_validation) {
				g.drawBitmap(
						validation_button[1],
						(width - Lyricsbox.getWidth()) / 2
								+ (Lyricsbox.getWidth() - validation_button[0]
										.getWidth()) / 2,
						(height - Lyricsbox.getHeight()) / 2
								+ (Lyricsbox.getHeight()
										- validation_button[0].getHeight() - validation_button[0]
										.getHeight() * 2 / 3), null);
				is_validation = false;
				if (!main.game.http.hasInternet()) {
					str_tishi = "连接失败，请检查网络设备！";
					is_tishi = true;
					tishi_index = 1;
					is_true = false;
				} else {
					// A code request needs a phone number. It sends "7~<phone>" and sets is_get_va
					// so that run reads the reply.
					if (str_phone != "") {
						main.gamecanvas.is_get_validation = true;
						is_get_va = true;
						main.Connectserver("7" + '~' + str_phone, 7);
					} else {
						str_tishi = "请输入手机号码！";
						is_tishi = true;
						tishi_index = 1;
						is_true = false;
					}
				}
			} else {
				g.drawBitmap(
						validation_button[0],
						(width - Lyricsbox.getWidth()) / 2
								+ (Lyricsbox.getWidth() - validation_button[0]
										.getWidth()) / 2,
						(height - Lyricsbox.getHeight())
								/ 2
								+ (Lyricsbox.getHeight()
										- validation_button[0].getHeight() - validation_button[0]
										.getHeight() * 2 / 3), null);
			}
		} else {
			g.drawBitmap(
					validationg_gray,
					(width - Lyricsbox.getWidth()) / 2
							+ (Lyricsbox.getWidth() - validation_button[0]
									.getWidth()) / 2,
					(height - Lyricsbox.getHeight()) / 2
							+ (Lyricsbox.getHeight()
									- validation_button[0].getHeight() - validation_button[0]
									.getHeight() * 2 / 3), null);
			ImageProcessing.drawClipImage(
					g,
					validation_button[0],

					(width - Lyricsbox.getWidth()) / 2
							+ (Lyricsbox.getWidth() - validation_button[0]
									.getWidth()) / 2,
					(height - Lyricsbox.getHeight())
							/ 2
							+ (Lyricsbox.getHeight()
									- validation_button[0].getHeight() - validation_button[0]
									.getHeight() * 2 / 3),

					(main.gamecanvas.indexs * validation_button[0].getWidth())
							/ 100,
					(height - Lyricsbox.getHeight())
							/ 2
							+ (Lyricsbox.getHeight()
									- validation_button[0].getHeight() - validation_button[0]
									.getHeight() * 2 / 3)
							+ validation_button[0].getHeight(),
					0, 0, width, height);
		}
		// Remind-later closes the panel the way the state-0 close button does, but it keeps
		// whatever was typed.
		if (is_remind) {
			is_remind = false;
			main.is_colse = true;
			main.gamecanvas.is_res = false;
			main.gamecanvas.is_key = false;
			is_true = false;
			if (main.gamecanvas.is_game_play) {
				main.gamecanvas.is_game_play = false;
				if (main.gamecanvas.state == 4) {
					main.gamecanvas.gamePlay.back();
					main.gamecanvas.pop_up_dialog = false;
					main.gamecanvas.mode = 1;
					main.gamecanvas.is_loadimg = true;
					main.gamecanvas.is_load = true;
					MyDialog.is_true = false;
				}
			}
			g.drawBitmap(
					remind_button[1],
					(width - Lyricsbox.getWidth())
							/ 2
							+ (Lyricsbox.getWidth() - remind_button[0]
									.getWidth() - remind_button[0].getWidth() / 5),
					(height - Lyricsbox.getHeight())
							/ 2
							+ (Lyricsbox.getHeight()
									- remind_button[0].getHeight() - remind_button[0]
									.getHeight() * 2 / 3), null);
		} else {
			g.drawBitmap(
					remind_button[0],
					(width - Lyricsbox.getWidth())
							/ 2
							+ (Lyricsbox.getWidth() - remind_button[0]
									.getWidth() - remind_button[0].getWidth() / 5),
					(height - Lyricsbox.getHeight())
							/ 2
							+ (Lyricsbox.getHeight()
									- remind_button[0].getHeight() - remind_button[0]
									.getHeight() * 2 / 3), null);
		}
		/**
		 * 写字体
		 */
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint_text.setColor(Color.WHITE);
		paint_text.setTextSize(20);
		index_time++;
		// Caret bars here start 30 pixels past the activation button's width. They sit 35–65 below
		// one button height for the phone field and below three heights for the code field.
		if (index_register == 0) {// 手机号
			if (index_time > 10 && index_time < 20) {
				g.drawRect(
						(width - Lyricsbox.getWidth())
								/ 2
								+ activation_button[0].getWidth()
								+ 30
								+ StringExist.getStringWidth(paint_text,
										str_phone),
						(height - Lyricsbox.getHeight()) / 2
								+ activation_button[0].getHeight() + 35,
						(width - Lyricsbox.getWidth()) / 2
								+ activation_button[0].getWidth() + 32
								+ StringExist.getStringWidth(paint_text,
										str_phone),
						(height - Lyricsbox.getHeight()) / 2
								+ activation_button[0].getHeight() + 65, paint);
			}
			if (index_time > 20) {
				index_time = 0;
			}
		} else if (index_register == 1) {// 验证码
			if (index_time > 10 && index_time < 20) {
				g.drawRect(
						(width - Lyricsbox.getWidth())
								/ 2
								+ activation_button[0].getWidth()
								+ 30
								+ StringExist.getStringWidth(paint_text,
										str_validation),
						(height - Lyricsbox.getHeight()) / 2
								+ activation_button[0].getHeight() * 3 + 35,
						(width - Lyricsbox.getWidth()) / 2
								+ activation_button[0].getWidth() + 32
								+ StringExist.getStringWidth(paint_text,
										str_validation),
						(height - Lyricsbox.getHeight()) / 2
								+ activation_button[0].getHeight() * 3 + 65,
						paint);
			}
			if (index_time > 20) {
				index_time = 0;
			}
		}
		g.drawText(
				str_phone,
				(width - Lyricsbox.getWidth()) / 2
						+ activation_button[0].getWidth() + 30,
				(height - Lyricsbox.getHeight()) / 2
						+ activation_button[0].getHeight() + 58, paint_text);
		g.drawText(
				str_validation,
				(width - Lyricsbox.getWidth()) / 2
						+ activation_button[0].getWidth() + 30,
				(height - Lyricsbox.getHeight()) / 2
						+ activation_button[0].getHeight() * 3 + 58, paint_text);
		paint_tishi.setColor(Color.YELLOW);
		paint_tishi.setTextSize(20);
		if (is_tishi) {
			if (tishi_index == 0) {
				g.drawText(
						str_tishi,
						(width - Lyricsbox.getWidth())
								/ 2
								+ (Lyricsbox.getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi)) / 2,
						(height - Lyricsbox.getHeight()) / 2
								+ activation_button[0].getHeight() * 2 + 58,
						paint_tishi);
			} else if (tishi_index == 1) {
				g.drawText(
						str_tishi,
						(width - Lyricsbox.getWidth())
								/ 2
								+ (Lyricsbox.getWidth() - StringExist
										.getStringWidth(paint_tishi, str_tishi)) / 2,
						(height - Lyricsbox.getHeight()) / 2
								+ activation_button[0].getHeight() * 4 + 58,
						paint_tishi);
			}
			tishi_time++;
			if (tishi_time % 30 == 0) {
				tishi_time = 0;
				is_tishi = false;
			}
		}
		// After activation succeeds, the message stays until time_succ, which run starts at 1,
		// reaches 30, that is, 29 more frames. Activation is then stored and, in canvas state 4,
		// play continues.
		if (is_succ1) {
			time_succ++;
			if (time_succ % 30 == 0) {
				time_succ = 0;
				is_succ1 = false;
				main.is_colse = true;
				main.gamecanvas.is_res = false;
				is_true = false;
				MyDialog.is_true = false;
				main.sqloper.up_data_activation("1");
				main.sqloper.load_activation();
				if (main.gamecanvas.state == 4) {
					main.gamecanvas.pop_up_dialog = false;
					main.gamecanvas.gamePlay.next();
					main.gamecanvas.is_dialog_close = true;
				}
				main.game.http.set_game_over(false);
			}

		}
	}

	/**
	 * Logic for the current state. It reads a server reply while the matching pending flag is set,
	 * maps the reply's status to prompts and stored data, and validates text just returned by
	 * MyDialog. paint sends the requests, and only this method reads the replies used for their
	 * results.
	 */
	public void run() {
		switch (state) {
		case 0:
			// Registration reply: str is fetched only while it is null, so one reply is handled at
			// a time. A null reply while the connection is down ends the attempt with a prompt.
			if (is_new_user && str == null) {
				str = main.game.http.getString();
				if (str != null) {
					if (str[0].equals("10")) {
						Str_User = "";
						Str_pass = "";
						Str_pass_hit = "";
						str_tishi = str[1];
						is_tishi = true;
						tishi_index = 1;
						is_new_user = false;
						is_true = false;
						str = null;
						main.game.http.set_game_over(false);
					} else {
						// Status "0" for code "1" means success. When the stored id is still "0",
						// the converted user name and the password are saved and reloaded into
						// sql_id; the help flag becomes "2", and is_succ starts the success timer
						// in draw_Register. Statuses 1–5 each show their own message and clear the
						// fields.
						if (str[1].equals("0")
								&& str[0].equals("1")) {// 注册成功
							if (main.gamecanvas.sql_id != null
									&& main.gamecanvas.sql_id[0].equals("0")) {
								String user_data = GameCanvas
										.Conversion_characters(Str_User, '@', '*');
								main.sqloper.up_data_id(user_data, Str_pass);
								main.gamecanvas.sql_id = main.sqloper.load_id();
							}
							main.sqloper.up_data_help("2");
							str = null;
							main.gamecanvas.is_save_id = true;
							is_new_user = false;// 捕捉注册完成
							if (main.gamecanvas.state == 1) {
								main.gamecanvas.is_key = false;
							}
							str_tishi = "注册成功！";
							is_tishi = true;
							tishi_index = 1;
							is_succ = true;
							main.gamecanvas.is_run = true;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							main.game.http.set_game_over(false);
						} else if (str[1].equals("1")
								&& str[0].equals("1")) {// 注册信息不完整
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "注册信息不完整！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							is_true = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("2")
								&& str[0].equals("1")) {// 帐号已存在
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "账号已存在，请修改！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							is_true = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("3")
								&& str[0].equals("1")) {// 账号输入有误
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "您输入的信息有误，请重新输入！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							is_true = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("4")
								&& str[0].equals("1")) {// 账号不合法
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "您输入的账号不正确！";
							is_tishi = true;
							tishi_index = 0;
							is_new_user = false;// 捕捉注册完成（失败）
							is_true = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("5")
								&& str[0].equals("1")) {// 密码有误
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							is_tishi = true;
							str_tishi = "您输入的密码不正确！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							is_true = false;
							main.game.http.set_game_over(false);
						} else if (str[0].equals("10")) {
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							is_tishi = true;
							str_tishi = str[1];
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;
							is_true = false;
							str = null;
							main.game.http.set_game_over(false);
						}
					}
				} else {
					if (!main.game.http.hasInternet()) {
						str_tishi = "连接失败，请检查网络设备！";
						is_tishi = true;
						tishi_index = 1;
						is_new_user = false;
						is_true = false;
						main.game.http.set_game_over(false);
					}
				}
			} else if ((is_new_user && str != null) || (!is_new_user && str != null)) {
				// Any reply still held, whatever is_new_user says, is discarded here and the flag
				// cleared, so a reply left over by either block is gone before a later fetch.
				is_new_user = false;
				str = null;
				main.game.http.set_game_over(false);
			}

			// Login reply, handled like registration. Status "0" saves the id when none is stored,
			// records activation and sets is_on_old_user. Status "1" succeeds without recording
			// activation. Statuses 2, 3 and 4 show messages and clear the fields.
			if (is_old_user && str == null) {
				str = main.game.http.getString();
				if (str != null) {
					if (str[0].equals("10")) {
						is_old_user = false;
						Str_User = "";
						Str_pass = "";
						Str_pass_hit = "";
						str_tishi = str[1];
						is_tishi = true;
						tishi_index = 1;
						is_true = false;
						str = null;
						main.game.http.set_game_over(false);
					} else {
						if (str[1].equals("0")
								&& str[0].equals("5")) {// 老用户登录成功
							if (main.gamecanvas.sql_id != null
									&& main.gamecanvas.sql_id[0].equals("0")) {
								String user_data = GameCanvas
										.Conversion_characters(Str_User, '@', '*');
								main.sqloper.up_data_id(user_data, Str_pass);
								main.gamecanvas.sql_id = main.sqloper.load_id();
							}
							str = null;
							main.gamecanvas.is_save_id = true;
							is_old_user = false;
							main.sqloper.up_data_activation("1");
							main.sqloper.load_activation();
							if (main.gamecanvas.state == 1) {
								main.gamecanvas.is_key = false;
							}
							is_on_old_user = true;
							str_tishi = "登陆成功！";
							is_tishi = true;
							tishi_index = 1;
							is_succ = true;
							main.gamecanvas.is_run = true;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							main.game.http.set_game_over(false);
						} else if (str[1].equals("1")
								&& str[0].equals("5")) {
							main.gamecanvas.mainui.sqloper.load_id();
							if (main.gamecanvas.sql_id != null
									&& main.gamecanvas.sql_id[0].equals("0")) {
								String user_data = GameCanvas
										.Conversion_characters(Str_User, '@', '*');
								main.sqloper.up_data_id(user_data, Str_pass);
								main.gamecanvas.sql_id = main.sqloper.load_id();
							}
							str_tishi = "登录成功，您尚未激活！";
							is_tishi = true;
							tishi_index = 1;
							is_succ = true;
							main.gamecanvas.is_save_id = true;
							is_old_user = false;
							if (main.gamecanvas.state == 1) {
								main.gamecanvas.is_key = false;
							}
							main.gamecanvas.is_run = true;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							main.game.http.set_game_over(false);
						} else if (str[1].equals("2")
								&& str[0].equals("5")) {
							str_tishi = "登录信息不完整！";
							is_tishi = true;
							tishi_index = 1;
							is_old_user = false;
							is_true = false;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							main.game.http.set_game_over(false);
						} else if (str[1].equals("3")) {
							str_tishi = "账号已存在，请修改！";
							is_tishi = true;
							tishi_index = 1;
							is_old_user = false;
							is_true = false;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							main.game.http.set_game_over(false);
						} else if (str[1].equals("4")
								&& str[0].equals("5")) {// 密码不正确
							str_tishi = "您输入的密码不正确！";
							is_tishi = true;
							tishi_index = 1;
							is_old_user = false;
							is_true = false;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							main.game.http.set_game_over(false);
						}
					}
				}
			} else if ((is_old_user && str != null) || (!is_old_user && str != null)) {
				// A held reply is discarded and the busy latch released.
				is_old_user = false;
				str = null;
				is_true = false;
			}

			// User-name text from MyDialog is checked in order: sensitive words on the lower-cased
			// text, Chinese characters, special characters, then length against 15. The first
			// failure clears the field and shows a prompt at position 0.
			if ((is_user && MyDialog.Text != null)) {
				is_user = false;
				Str_User = MyDialog.Text;
				MyDialog.Text = null;
				if (StringExist.is_sensitive(Str_User.toLowerCase())) {
					Str_User = "";
					str_tishi = "账号存在非法字符，请修改！";
					is_tishi = true;
					tishi_index = 0;
				} else {
					if (StringExist.isChiness(Str_User)) {
						Str_User = "";
						str_tishi = "账号只能包括字母与数字，请修改！";
						is_tishi = true;
						tishi_index = 0;
					} else {
						if (StringExist.is_special_String(Str_User)) {
							Str_User = "";
							str_tishi = "账号只能包括字母与数字，请修改！";
							is_tishi = true;
							tishi_index = 0;
						} else {
							if (StringExist.is_string_lenght(Str_User, 15)) {
								Str_User = "";
								str_tishi = "密码必须在4~15位字符以内！";
								is_tishi = true;
								tishi_index = 0;
							}
						}
					}
				}
			}
			// Password text gets the same checks, with prompts at position 1. Only a password that
			// passes all of them gets its mask, one '*' per character, so a rejected password
			// leaves the mask empty.
			if ((is_pass && MyDialog.Text != null)) {
				is_pass = false;
				Str_pass = MyDialog.Text;
				Str_pass_hit = "";
				MyDialog.Text = null;
				if (StringExist.is_sensitive(Str_pass.toLowerCase())) {
					Str_pass = "";
					str_tishi = "密码存在非法字符，请修改！";
					is_tishi = true;
					tishi_index = 1;
				} else {
					if (StringExist.isChiness(Str_pass)) {
						Str_pass = "";
						str_tishi = "密码只能包括字母与数字，请修改！";
						is_tishi = true;
						tishi_index = 1;
					} else {
						if (StringExist.is_special_String(Str_pass)) {
							Str_pass = "";
							str_tishi = "密码只能包括字母与数字，请修改！";
							is_tishi = true;
							tishi_index = 1;
						} else {
							if (StringExist.is_string_lenght(Str_pass, 15)) {
								Str_pass = "";
								str_tishi = "密码必须在4~15位字符以内！";
								is_tishi = true;
								tishi_index = 1;
							} else {
								for (int i = 0; i < Str_pass.length(); i++) {
									Str_pass_hit += "*";
								}
							}
						}
					}
				}
			}

			break;
		case 1:
			// Code-request reply in state 1. Status 0 reports the code as sent, and statuses 1–3
			// report incomplete input, an invalid number or a failed send; each of them releases
			// the request flag and the latch.
			if ((is_get_va && str == null)) {
				str = main.game.http.getString();
				if (str != null) {
					if (str[1].equals("0")
							&& str[0].equals("7")) {// 已发用验证码
						str_tishi = "验证码已发送至手机，请在1分钟之内输入！";
						is_tishi = true;
						tishi_index = 1;
						is_get_va = false;
						is_true = false;
					} else if (str[1].equals("1")
							&& str[0].equals("7")) {
						str_tishi = "您输入的信息不完整！";
						is_tishi = true;
						tishi_index = 1;
						is_get_va = false;
						is_true = false;
					} else if (str[1].equals("2")
							&& str[0].equals("7")) {
						str_tishi = "您输入的手机号非法！";
						is_tishi = true;
						tishi_index = 1;
						is_get_va = false;
						is_true = false;
					} else if (str[1].equals("3")
							&& str[0].equals("7")) {
						str_tishi = "短信发送失败，请重新获取验证码！";
						is_tishi = true;
						tishi_index = 1;
						is_get_va = false;
						is_true = false;
					}
				} else {
					if (!main.game.http.hasInternet()) {
						str_tishi = "连接失败，请检查网络设备！";
						is_tishi = true;
						tishi_index = 1;
						is_true = false;
					}
				}
			} else if ((is_get_va && str != null) || (str != null && !is_get_va)) {
				// A leftover reply is dropped so that the activation block below can fetch its
				// own.
				is_get_va = false;
				str = null;
				is_true = false;
			}

			// Activation reply. Status 0 clears the inputs, stores activation, sets time_succ to 1
			// and sets is_succ1, so draw_Activation closes the box 29 frames later. Statuses 1 and
			// 2 clear the code and show a message.
			if ((is_validation_nt && str == null)) {
				str = main.game.http.getString();
				if (str != null) {
					if (str[1].equals("0")
							&& str[0].equals("8")) {// 激活成功
						str = null;
						Str_User = "";
						str_phone = "";
						str_validation = "";
						main.gamecanvas.is_game_play = false;
						main.sqloper.up_data_activation("1");
						main.sqloper.load_activation();
						time_succ = 1;
						is_validation_nt = false;
						str_tishi = "您已激活，可以永久畅玩蓝鲸游戏！";
						is_tishi = true;
						tishi_index = 1;
						is_succ1 = true;
						main.gamecanvas.is_key = false;
					} else if (str[1].equals("1")
							&& str[0].equals("8")) {// 输入数据不完整
						str_validation = "";
						str_tishi = "您输入的数据不完整！";
						is_tishi = true;
						tishi_index = 1;
						is_validation_nt = false;
						is_true = false;
					} else if (str[1].equals("2")
							&& str[0].equals("8")) {// 验证未通过
						str_validation = "";
						str_tishi = "验证不通过！";
						is_tishi = true;
						tishi_index = 1;
						is_validation_nt = false;
						is_true = false;
					}
				} else {
					if (!main.game.http.hasInternet()) {
						str_tishi = "连接失败，请检查网络设备！";
						str_validation = "";
						is_tishi = true;
						tishi_index = 1;
						is_true = false;
					}
				}
			} else if ((is_validation_nt && str != null)
					|| (!is_validation_nt && str != null)) {
				is_validation_nt = false;
				str = null;
				is_true = false;
			}

			// Phone text is rejected if it has special characters or fails
			// StringExist.validateMoblie; an accepted number is kept as typed.
			if ((is_str_phone && MyDialog.Text != null)) {
				is_str_phone = false;
				str_phone = MyDialog.Text;
				MyDialog.Text = null;
				if (StringExist.is_special_String(str_phone)) {
					str_phone = "";
					str_tishi = "您输入的手机号码格式不正确！";
					is_tishi = true;
					tishi_index = 0;
				} else {
					if (StringExist.validateMoblie(str_phone)) {

					} else {
						str_phone = "";
						str_tishi = "您输入的手机号码格式不正确！";
						is_tishi = true;
						tishi_index = 0;
					}
				}
			}
			// Code text must be numeric. A numeric code for which is_string_lenght returns true
			// against 5 is cleared with a too-long message.
			if ((is_str_validation && MyDialog.Text != null)) {
				is_str_validation = false;
				str_validation = MyDialog.Text;
				MyDialog.Text = null;
				if (StringExist.isNumeric(str_validation)) {
					if (StringExist.is_string_lenght(str_validation, 5)) {
						str_validation = "";
						str_tishi = "您输入的验证码太长，最多输入4位！";
						is_tishi = true;
						tishi_index = 1;
					}
				} else {
					str_validation = "";
					str_tishi = "您输入的验证码不正确！";
					is_tishi = true;
					tishi_index = 1;
				}
			}

			break;
		case 2:
			// State 2 handles input and replies only for the current step; step 0 has nothing to
			// read here.
			switch (selectid) {
			case 1:
				// The step-1 user name must pass the sensitive-word, Chinese-character and
				// is_special_String2 checks, then isEmail, then the length check against 30. Each
				// failure clears the field and shows a prompt at position 0.
				if ((is_user && MyDialog.Text != null)) {
					is_user = false;
					Str_User = MyDialog.Text;
					MyDialog.Text = null;
					if (StringExist.is_sensitive(Str_User.toLowerCase())) {
						Str_User = "";
						str_tishi = "用户名存在非法字符，请修改！";
						is_tishi = true;
						tishi_index = 0;
					} else {
						if (StringExist.isChiness(Str_User)) {
							Str_User = "";
							str_tishi = "账号只能包括字母与数字，请修改！";
							is_tishi = true;
							tishi_index = 0;
						} else {
							if (StringExist.is_special_String2(Str_User)) {
								Str_User = "";
								str_tishi = "请输入您的邮箱用做登录账号！";
								is_tishi = true;
								tishi_index = 0;
							} else {
								if (!StringExist.isEmail(Str_User)) {
									Str_User = "";
									str_tishi = "请输入您的邮箱用做登录账号！";
									is_tishi = true;
									tishi_index = 0;
								} else if (StringExist.is_string_lenght(Str_User, 30)) {
									Str_User = "";
									str_tishi = "用户名必须在7~30位字符以内，请修改!！";
									is_tishi = true;
									tishi_index = 0;
								}
							}
						}
					}
				}
				// Step-1 password: each break leaves case 1 of the step switch, so a rejected
				// password skips the reply check below on this frame.
				if ((is_pass && MyDialog.Text != null)) {
					is_pass = false;
					Str_pass = MyDialog.Text;
					MyDialog.Text = null;
					if (StringExist.is_sensitive(Str_pass.toLowerCase())) {
						Str_pass = "";
						str_tishi = "密码存在非法字符，请修改！";
						is_tishi = true;
						tishi_index = 1;
						Str_pass_hit = "";
					} else {
						if (StringExist.isChiness(Str_pass)) {
							Str_pass = "";
							str_tishi = "密码由4-15位字符或数字组成！";
							is_tishi = true;
							tishi_index = 1;
							Str_pass_hit = "";
						} else {
							if (StringExist.is_special_String(Str_pass)) {
								Str_pass = "";
								str_tishi = "密码由4-15位字符或数字组成！";
								is_tishi = true;
								tishi_index = 1;
								Str_pass_hit = "";
								break;
							} else {
								Str_pass_hit = "";
								for (int i = 0; i < Str_pass.length(); i++) {
									Str_pass_hit += "*";
								}
								// The mask is built before the length check and rebuilt after it
								// passes, so an accepted "abcd" ends as "****".
								if (StringExist.is_string_lenght1(Str_pass, 15)) {
									Str_pass = "";
									str_tishi = "密码由4-15位字符或数字组成！";
									is_tishi = true;
									tishi_index = 1;
									Str_pass_hit = "";
									break;
								} else {
									Str_pass_hit = "";
									for (int i = 0; i < Str_pass.length(); i++) {
										Str_pass_hit += "*";
									}
								}
							}
						}
					}
				}
				// Reads the code-1 reply only while a registration is pending and the helper's
				// game-over flag is set.
				if ((Str_User != "" && Str_pass != null) && is_new_user
						&& main.game.http.get_game_over()) {

					str = main.game.http.getString();
					if (str != null) {
						if (str[1].equals("0")
								&& str[0].equals("1")) {// 注册成功
							if (main.gamecanvas.sql_id != null
									&& main.gamecanvas.sql_id[0].equals("0")) {
								String user_data = GameCanvas
										.Conversion_characters(Str_User, '@', '*');
								main.sqloper.up_data_id(user_data, Str_pass);
								main.gamecanvas.sql_id = main.sqloper.load_id();
							}
							index_register = 0;
							main.sqloper.up_data_help("2");
							str = null;
							main.gamecanvas.is_save_id = true;
							main.gamecanvas.is_run = true;
							// On success, the user name becomes the stored account id for later
							// steps. The step then advances, is saved with up_data_Registration
							// and is reloaded into selectid_re.
							Str_User = main.gamecanvas.sql_id[0];
							Str_pass = "";
							Str_pass_hit = "";
							selectid++;
							main.gamecanvas.mainui.sqloper
									.up_data_Registration(selectid + "");

							main.gamecanvas.selectid_re = main.gamecanvas.mainui.sqloper
									.load_Registration();// 查看是哪个场景
							main.game.http.set_game_over(false);
						} else if (str[1].equals("1")
								&& str[0].equals("1")) {// 注册信息不正确
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "注册信息不正确！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							main.game.http.set_game_over(false);
						} else if (str[1].equals("2")
								&& str[0].equals("1")) {// 帐号已存在
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "账号已存在，请修改！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							main.game.http.set_game_over(false);
						} else if (str[1].equals("3")
								&& str[0].equals("1")) {// 账号输入有误
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "您输入的信息有误，请重新输入！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							main.game.http.set_game_over(false);

						} else if (str[1].equals("4")
								&& str[0].equals("1")) {// 账号不合法
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = "您输入的账号不正确！";
							is_tishi = true;
							tishi_index = 0;
							is_new_user = false;// 捕捉注册完成（失败）
							main.game.http.set_game_over(false);
						} else if (str[1].equals("5")
								&& str[0].equals("1")) {// 密码有误
							str = null;
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							is_tishi = true;
							str_tishi = "您输入的密码不正确！";
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;// 捕捉注册完成（失败）
							main.game.http.set_game_over(false);
						} else if (str[0].equals("10")) {
							Str_User = "";
							Str_pass = "";
							Str_pass_hit = "";
							str_tishi = str[1];
							is_tishi = true;
							tishi_index = 1;
							is_new_user = false;
							str = null;
							main.game.http.set_game_over(false);
						}
					} else {
						if (!main.game.http.hasInternet()) {
							str_tishi = "连接失败，请检查网络设置！";
							is_tishi = true;
							tishi_index = 1;
							main.game.http.set_game_over(false);
						}
					}
				}

				break;
			case 2:
				// Step-2 phone text is rejected for special characters or for failing
				// validateMoblie. Each rejection breaks out for this frame, which skips the reply
				// checks.
				if ((is_str_phone && MyDialog.Text != null)) {
					is_str_phone = false;
					str_phone = MyDialog.Text;
					MyDialog.Text = null;
					if (StringExist.is_special_String(str_phone)) {
						str_phone = "";
						str_tishi = "请输入正确的手机号！";
						is_tishi = true;
						tishi_index = 0;
						break;
					} else {
						if (StringExist.validateMoblie(str_phone)) {

						} else {
							str_phone = "";
							str_tishi = "请输入正确的手机号！";
							is_tishi = true;
							tishi_index = 0;
							break;
						}
					}
				}

				// Code text must be numeric. When is_string_lenght1 returns true against 4, the
				// message shows but the typed code is kept.
				if ((is_str_validation && MyDialog.Text != null)) {
					is_str_validation = false;
					str_validation = MyDialog.Text;
					MyDialog.Text = null;
					if (StringExist.is_special_String(str_validation)) {
						str_validation = "";
						str_tishi = "注册码有误，请重新输入！";
						is_tishi = true;
						tishi_index = 1;
						break;
					} else {
						if (StringExist.isNumeric(str_validation)) {
							if (StringExist.is_string_lenght1(str_validation, 4)) {
								str_tishi = "注册码有误，请重新输入！";
								is_tishi = true;
								tishi_index = 1;
								break;
							}
						} else {
							str_validation = "";
							str_tishi = "注册码有误，请重新输入！";
							is_tishi = true;
							tishi_index = 1;
							break;
						}
					}
				}

				// Code-request reply in step 2. Every status clears is_get_va and the helper flag,
				// and the error statuses also clear the phone. A null reply while the game-over
				// flag is set ends the wait silently.
				if ((is_get_va && str == null)) {
					str = main.game.http.getString();
					if (str != null) {
						if (str[1].equals("0")
								&& str[0].equals("7")) {// 已发用验证码
							str_tishi = "注册码已发送至手机，请在1分钟之内输入！";
							is_tishi = true;
							tishi_index = 0;
							is_get_va = false;
							main.game.http.set_game_over(false);
							break;
						} else if (str[1].equals("1")
								&& str[0].equals("7")) {
							str_phone = "";
							str_tishi = "您输入的信息不完整！";
							is_tishi = true;
							tishi_index = 0;
							is_get_va = false;
							main.game.http.set_game_over(false);
							break;
						} else if (str[1].equals("2")
								&& str[0].equals("7")) {
							str_phone = "";
							str_tishi = "请输入正确的手机号！";
							is_tishi = true;
							tishi_index = 0;
							is_get_va = false;
							main.game.http.set_game_over(false);
							break;
						} else if (str[1].equals("3")
								&& str[0].equals("7")) {
							str_phone = "";
							str_tishi = "短信发送失败，请重新获取注册码！";
							is_tishi = true;
							tishi_index = 0;
							is_get_va = false;
							main.game.http.set_game_over(false);
							break;
						} else if (str[0].equals("10")) {
							str_phone = "";
							str_tishi = str[1];
							is_tishi = true;
							tishi_index = 0;
							is_get_va = false;
							main.game.http.set_game_over(false);
						}
					} else if (main.game.http.get_game_over()) {
						is_get_va = false;
						main.game.http.set_game_over(false);
					}
				} else if ((is_get_va && str != null)
						|| (str != null && !is_get_va)) {
					is_get_va = false;
					str = null;
					main.game.http.set_game_over(false);
				}

				// Activation reply in step 2. Success stores activation, lets a game running in
				// canvas state 4 go on and release, then advances and saves the step.
				if ((is_validation_nt && str == null)) {
					str = main.game.http.getString();
					if (str != null) {
						if (str[1].equals("0")
								&& str[0].equals("8")) {// 激活成功
							str = null;
							str_phone = "";
							str_validation = "";
							main.sqloper.up_data_activation("1");
							main.sqloper.load_activation();
							if (main.gamecanvas.state == 4
									&& main.gamecanvas.is_gamePlay) {
								main.gamecanvas.gamePlay.next();
								main.gamecanvas.gamePlay.Release();
							}
							is_validation_nt = false;
							main.game.http.set_game_over(false);
							selectid++;
							main.gamecanvas.mainui.sqloper
									.up_data_Registration(selectid + "");

							main.gamecanvas.selectid_re = main.gamecanvas.mainui.sqloper
									.load_Registration();// 查看是哪个场景
						} else if (str[1].equals("1")
								&& str[0].equals("8")) {// 输入数据不完整
							str_tishi = "您输入的数据不完整！";
							is_tishi = true;
							tishi_index = 1;
							is_validation_nt = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("2")
								&& str[0].equals("8")) {// 验证未通过
							str_tishi = "验证不通过！";
							is_tishi = true;
							tishi_index = 1;
							is_validation_nt = false;
							main.game.http.set_game_over(false);
						} else if (str[0].equals("10")) {
							str_tishi = str[1];
							is_tishi = true;
							tishi_index = 1;
							is_validation_nt = false;
							main.game.http.set_game_over(false);
						}
					} else if (main.game.http.get_game_over()) {
						is_validation_nt = false;
						main.game.http.set_game_over(false);
					}
				} else if ((is_validation_nt && str != null)
						|| (!is_validation_nt && str != null)) {
					is_validation_nt = false;
					str = null;
					main.game.http.set_game_over(false);
				}
				break;
			case 3:
				// City reply. Status 0 advances and saves the step, statuses 1 and 2 ask for a
				// city again, and code "10" shows the server's text.
				if ((is_city && str == null)) {
					str = main.game.http.getString();
					if (str != null) {
						if (str[1].equals("0")
								&& str[0].equals("11")) {// 城市填写成功
							str = null;
							is_city = false;
							main.game.http.set_game_over(false);
							selectid++;
							main.gamecanvas.mainui.sqloper
									.up_data_Registration(selectid + "");

							main.gamecanvas.selectid_re = main.gamecanvas.mainui.sqloper
									.load_Registration();// 查看是哪个场景
						} else if (str[1].equals("1")
								&& str[0].equals("11")) {// 输入城市不完整
							str_tishi = "请选择您所在的城市！";
							is_tishi = true;
							is_city = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("2")
								&& str[0].equals("11")) {// 选择城市不正确
							str_tishi = "请选择您所在的城市！";
							is_tishi = true;
							is_city = false;
							main.game.http.set_game_over(false);
						} else if (str[0].equals("10")) {
							str_tishi = str[1];
							is_tishi = true;
							is_city = false;
							main.game.http.set_game_over(false);
						}
					} else if (main.game.http.get_game_over()) {
						main.game.http.set_game_over(false);
						is_city = false;
					}
				} else if ((is_city && str != null)
						|| (!is_city && str != null)) {
					is_city = false;
					str = null;
					main.game.http.set_game_over(false);
				}
				break;
			case 4:
				// Preference reply. Success saves selectid + 1 as the step without changing
				// selectid, clears is_res and closes the panel through main.is_colse.
				if ((is_selectid && str == null)) {
					str = main.game.http.getString();
					if (str != null) {
						if (str[1].equals("0")
								&& str[0].equals("12")) {// 选择成功
							str = null;
							is_selectid = false;
							main.game.http.set_game_over(false);
							main.gamecanvas.is_res = false;
							main.gamecanvas.mainui.sqloper
									.up_data_Registration((selectid + 1) + "");
							main.gamecanvas.selectid_re = main.gamecanvas.mainui.sqloper
									.load_Registration();// 查看是哪个场景
							main.is_colse = true;
						} else if (str[1].equals("1")
								&& str[0].equals("12")) {// 选择信息不完整
							str_tishi = "";
							is_tishi = true;
							is_selectid = false;
							main.game.http.set_game_over(false);
						} else if (str[1].equals("2")
								&& str[0].equals("12")) {
							str_tishi = "";
							is_tishi = true;
							is_selectid = false;
							main.game.http.set_game_over(false);
						} else if (str[0].equals("10")) {
							str_tishi = str[1];
							is_tishi = true;
							is_selectid = false;
							main.game.http.set_game_over(false);
						}
					} else if (main.game.http.get_game_over()) {
						main.game.http.set_game_over(false);
						is_selectid = false;
					}
				} else if ((is_selectid && str != null)
						|| (!is_selectid && str != null)) {
					is_selectid = false;
					str = null;
					main.game.http.set_game_over(false);
				}
				break;
			}
			break;
		}
	}

	/**
	 * Hit-tests a tap against the current screen using the same formulas as the drawing code, and
	 * only sets flags or opens MyDialog. The action itself happens in the next paint.
	 */
	public void pointerPressed(double x, double y) {
		switch (state) {
		case 0:
			// The close hit area starts at the close image's drawn corner and runs to 20 pixels
			// short of the box's right edge and 10 pixels below the bottom of the image.
			if (!is_close) {
				if (x > (width - Userbox.getWidth()) / 2 + Userbox.getWidth()
						- user_close[0].getWidth() - 30
						&& x < (width - Userbox.getWidth()) / 2
								+ Userbox.getWidth() - 20
						&& y > (height - Userbox.getHeight()) / 2
								+ user_close[0].getHeight() + 5
						&& y < (height - Userbox.getHeight()) / 2
								+ user_close[0].getHeight() * 2 + 15) {
					is_close = true;
				}
			}
			// The new-user and login buttons ignore taps while either one is flagged or the busy
			// latch is set, so each press starts at most one request.
			if (!is_new && !is_old && !is_true
					&& x > (width - Userbox.getWidth()) / 2 + user_new[0].getWidth()
							/ 4
					&& x < (width - Userbox.getWidth()) / 2
							+ user_new[0].getWidth() / 4
							+ user_new[0].getWidth()
					&& y > (height - Userbox.getHeight()) / 2
							+ Userbox.getHeight() - user_new[0].getHeight()
							- user_new[0].getHeight() * 2 / 3
					&& y < (height - Userbox.getHeight()) / 2
							+ Userbox.getHeight() - user_new[0].getHeight()
							- user_new[0].getHeight() * 2 / 3
							+ user_new[0].getHeight()) {
				is_new = true;
				is_true = true;
			}
			if (!is_old && !is_new && !is_true
					&& x > (width - Userbox.getWidth()) / 2 + Userbox.getWidth()
							- user_old[0].getWidth() - user_old[0].getWidth() / 4
					&& x < (width - Userbox.getWidth()) / 2
							+ Userbox.getWidth() - user_old[0].getWidth()
							- user_old[0].getWidth() / 4 + user_old[0].getWidth()
					&& y > (height - Userbox.getHeight()) / 2
							+ Userbox.getHeight() - user_new[0].getHeight()
							- user_old[0].getHeight() * 2 / 3
					&& y < (height - Userbox.getHeight()) / 2
							+ Userbox.getHeight() - user_new[0].getHeight()
							- user_old[0].getHeight() * 2 / 3
							+ user_old[0].getHeight()) {
				is_old = true;
				is_true = true;
			}

			// The user-name band is wider than the text area: it runs from the text start for one
			// and a third button widths plus 20 pixels. A hit opens MyDialog prefilled with the
			// current value and sets is_user so that run picks up the result.
			if (x > (width - Userbox.getWidth()) / 2 + user_new[0].getWidth()
					* 4 / 5 + 8
					&& x < (width - Userbox.getWidth()) / 2
							+ user_new[0].getWidth() * 4 / 5 + 8
							+ user_new[0].getWidth() + user_new[0].getWidth()
							/ 3 + 20
					&& y > (height - Userbox.getHeight()) / 2
							+ user_new[0].getHeight() + 17
					&& y < (height - Userbox.getHeight()) / 2
							+ user_new[0].getHeight() + 47) {
				index_register = 0;
				is_user = true;
				MyDialog.is_true = false;
				MyDialog.returntext = Str_User;
				GameCanvas.is_dialog = true;
				Intent intent = new Intent(main.game, MyDialog.class);
				main.game.startActivity(intent);
			}
			if (x > (width - Userbox.getWidth()) / 2 + user_new[0].getWidth()
					* 4 / 5 + 8
					&& x < (width - Userbox.getWidth()) / 2
							+ user_new[0].getWidth() * 4 / 5 + 8
							+ user_new[0].getWidth() + user_new[0].getWidth()
							/ 3 + 20
					&& y > (height - Userbox.getHeight()) / 2
							+ user_new[0].getHeight() * 2 + 45
					&& y < (height - Userbox.getHeight()) / 2
							+ user_new[0].getHeight() * 2 + 75) {
				index_register = 1;
				is_pass = true;
				MyDialog.is_true = false;
				MyDialog.returntext = Str_pass;
				GameCanvas.is_dialog = true;
				Intent intent = new Intent(main.game, MyDialog.class);
				main.game.startActivity(intent);
			}
			break;
		case 1:
			// State-1 buttons react only when no button is flagged and the latch is clear, and
			// get-code is also skipped while main.gamecanvas.is_get_validation is set. Get-code
			// does not set the latch.
			if (!is_activation && !is_validation && !is_remind && !is_true) {
				if (x > (width - Lyricsbox.getWidth()) / 2
						+ activation_button[0].getWidth() / 5
						&& x < (width - Lyricsbox.getWidth()) / 2
								+ activation_button[0].getWidth() / 5
								+ activation_button[0].getWidth()
						&& y > (height - Lyricsbox.getHeight())
								/ 2
								+ (Lyricsbox.getHeight()
										- activation_button[0].getHeight() - activation_button[0]
										.getHeight() * 2 / 3)
						&& y < (height - Lyricsbox.getHeight())
								/ 2
								+ (Lyricsbox.getHeight()
										- activation_button[0].getHeight() - activation_button[0]
										.getHeight() * 2 / 3)
								+ activation_button[0].getHeight()) {
					is_activation = true;
					is_true = true;
				}
				if (!main.gamecanvas.is_get_validation)
					if (x > (width - Lyricsbox.getWidth())
							/ 2
							+ (Lyricsbox.getWidth() - validation_button[0]
									.getWidth()) / 2
							&& x < (width - Lyricsbox.getWidth())
									/ 2
									+ (Lyricsbox.getWidth() - validation_button[0]
											.getWidth()) / 2
									+ validation_button[0].getWidth()
							&& y > (height - Lyricsbox.getHeight())
									/ 2
									+ (Lyricsbox.getHeight()
											- validation_button[0].getHeight() - validation_button[0]
											.getHeight() * 2 / 3)
							&& y < (height - Lyricsbox.getHeight())
									/ 2
									+ (Lyricsbox.getHeight()
											- validation_button[0].getHeight() - validation_button[0]
											.getHeight() * 2 / 3)
									+ validation_button[0].getHeight()) {

						is_validation = true;
					}
				if (x > (width - Lyricsbox.getWidth())
						/ 2
						+ (Lyricsbox.getWidth() - remind_button[0].getWidth() - remind_button[0]
								.getWidth() / 5)
						&& x < (width - Lyricsbox.getWidth())
								/ 2
								+ (Lyricsbox.getWidth() - remind_button[0].getWidth() - remind_button[0]
										.getWidth() / 5)
								+ remind_button[0].getWidth()
						&& y > (height - Lyricsbox.getHeight())
								/ 2
								+ (Lyricsbox.getHeight()
										- remind_button[0].getHeight() - remind_button[0]
										.getHeight() * 2 / 3)
						&& y < (height - Lyricsbox.getHeight())
								/ 2
								+ (Lyricsbox.getHeight()
										- remind_button[0].getHeight() - remind_button[0]
										.getHeight() * 2 / 3)
								+ remind_button[0].getHeight()) {
					is_remind = true;
					is_true = true;
				}
			}
			// The field bands run horizontally from one activation-button width plus 30 to three
			// widths plus 32. Vertically they match the caret bands.
			if (x > (width - Lyricsbox.getWidth()) / 2
					+ activation_button[0].getWidth() + 30
					&& x < (width - Lyricsbox.getWidth()) / 2
							+ activation_button[0].getWidth() * 3 + 32
					&& y > (height - Lyricsbox.getHeight()) / 2
							+ activation_button[0].getHeight() + 35
					&& y < (height - Lyricsbox.getHeight()) / 2
							+ activation_button[0].getHeight() + 65) {
				index_register = 0;
				is_str_phone = true;
				MyDialog.returntext = str_phone;
				MyDialog.is_true = false;
				GameCanvas.is_dialog = true;
				Intent intent = new Intent(main.game, MyDialog.class);
				main.game.startActivity(intent);
			}
			if (x > (width - Lyricsbox.getWidth()) / 2
					+ activation_button[0].getWidth() + 30
					&& x < (width - Lyricsbox.getWidth()) / 2
							+ activation_button[0].getWidth() * 3 + 32
					&& y > (height - Lyricsbox.getHeight()) / 2
							+ activation_button[0].getHeight() * 3 + 35
					&& y < (height - Lyricsbox.getHeight()) / 2
							+ activation_button[0].getHeight() * 3 + 65) {
				index_register = 1;
				is_str_validation = true;
				MyDialog.is_true = false;
				MyDialog.returntext = str_validation;
				GameCanvas.is_dialog = true;
				Intent intent = new Intent(main.game, MyDialog.class);
				main.game.startActivity(intent);
			}
			break;
		case 2:
			// State-2 taps are tested only against the current step's controls.
			switch (selectid) {
			case 0:
				if (!is_key_ph
						&& x > (width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_ph[1].getWidth())
								/ 2
						&& x < (width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_ph[1].getWidth())
								/ 2 + select_ph[1].getWidth()
						&& y > (height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 5
								+ select_ph[1].getHeight() / 2 + 5
						&& y < (height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 5
								+ select_ph[1].getHeight() / 2 + 5
								+ select_ph[1].getHeight()) {

					// The first option only queues a prompt; is_key_ph makes paint draw it pressed
					// for one frame.
					is_key_ph = true;
					is_tishi = true;
					str_tishi = "暂时免费，请选择免费获取注册码";
				}
				if (!is_key_re
						&& x > (width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_re[1].getWidth())
								/ 2
						&& x < (width - box[0]
								.getWidth())
								/ 2
								+ (box[0]
										.getWidth() - select_re[1].getWidth())
								/ 2 + select_re[1].getWidth()
						&& y > (height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 9
								+ select_ph[1].getHeight() / 2 + 10
						&& y < (height - box[0]
								.getHeight())
								/ 2
								+ select_ph[1].getHeight()
								* 9
								+ select_ph[1].getHeight() / 2 + 10
								+ select_ph[1].getHeight()) {
					is_key_re = true;
				}
				break;
			case 1:
				if (!is_next
						&& x > (width - box[1]
								.getWidth())
								/ 2
								+ (box[1]
										.getWidth() - Submit[1].getWidth()) / 2
						&& x < (width - box[1]
								.getWidth())
								/ 2
								+ (box[1]
										.getWidth() - Submit[1].getWidth()) / 2
								+ Submit[1].getWidth()
						&& y > (height - box[1]
								.getHeight())
								/ 2
								+ box[1]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5
						&& y < (height - box[1]
								.getHeight())
								/ 2
								+ box[1]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5
								+ Submit[1].getHeight()) {

					is_next = true;
				}

				// Step-1 field bands are 450 pixels wide, starting 195 pixels in. Unlike states 0
				// and 1, MyDialog.returntext is not set here.
				if (x > (width - box[1].getWidth())
						/ 2 + 195
						&& x < (width - box[1].getWidth())
								/ 2 + 645
						&& y > (height - box[1].getHeight())
								/ 2 + 97
						&& y < (height - box[1].getHeight())
								/ 2 + 97 + 40) {
					index_register = 0;
					is_user = true;
					GameCanvas.is_dialog = true;
					Intent intent = new Intent(main.game, MyDialog.class);
					main.game.startActivity(intent);
				}
				if (x > (width - box[1].getWidth())
						/ 2 + 195
						&& x < (width - box[1].getWidth())
								/ 2 + 645
						&& y > (height - box[1].getHeight())
								/ 2 + 242
						&& y < (height - box[1].getHeight())
								/ 2 + 242 + 40) {
					index_register = 1;
					is_pass = true;
					GameCanvas.is_dialog = true;
					Intent intent = new Intent(main.game, MyDialog.class);
					main.game.startActivity(intent);
				}
				break;
			case 2:
				if (!is_next
						&& !is_code
						&& x > (width - box[2]
								.getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2
						&& x < (width - box[2]
								.getWidth()) / 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2
								+ Submit[1].getWidth()
						&& y > (height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5
						&& y < (height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5
								+ Submit[1].getHeight()) {
					is_next = true;
				}

				// While main.gamecanvas.is_get_validation is set, get-code is refused with a
				// one-minute message. Otherwise is_code lets paint send the request. Neither
				// get-code nor next reacts while the other is flagged.
				if (!is_code
						&& !is_next
						&& x > (width - box[2]
								.getWidth())
								/ 2
								+ (box[2]
										.getWidth() - get_code[0].getWidth())
								/ 2
						&& x < (width - box[2]
								.getWidth())
								/ 2
								+ (box[2]
										.getWidth() - get_code[0].getWidth())
								/ 2 + get_code[0].getWidth()
						&& y > (height - box[2]
								.getHeight()) / 2 + 160
						&& y < (height - box[2]
								.getHeight()) / 2 + 160 + get_code[0].getHeight()) {
					if (main.gamecanvas.is_get_validation) {
						str_tishi = "一分钟内不能重复获取注册码请稍候再试!";
						is_tishi = true;
						tishi_index = 0;
					} else {
						is_code = true;
					}
				}

				if (x > (width - box[2].getWidth())
						/ 2 + 143
						&& x < (width - box[2].getWidth())
								/ 2 + 143 + 350
						&& y > (height - box[2].getHeight())
								/ 2 + 65
						&& y < (height - box[2].getHeight())
								/ 2 + 65 + 23 + 40) {
					index_register = 0;
					is_str_phone = true;
					GameCanvas.is_dialog = true;
					Intent intent = new Intent(main.game, MyDialog.class);
					main.game.startActivity(intent);
				}
				if (x > (width - box[2].getWidth())
						/ 2 + 143
						&& x < (width - box[2].getWidth())
								/ 2 + 143 + 350
						&& y > (height - box[2].getHeight())
								/ 2 + 282
						&& y < (height - box[2].getHeight())
								/ 2 + 282 + 23 + 40) {
					index_register = 1;
					is_str_validation = true;
					GameCanvas.is_dialog = true;
					Intent intent = new Intent(main.game, MyDialog.class);
					main.game.startActivity(intent);
				}
				break;
			case 3:
				if (!is_next
						&& x > (width - box[2]
								.getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2
						&& x < (width - box[2]
								.getWidth())
								/ 2
								+ (box[2]
										.getWidth() - Submit[1].getWidth()) / 2
								+ Submit[1].getWidth()
						&& y > (height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5
						&& y < (height - box[2]
								.getHeight())
								/ 2
								+ box[2]
										.getHeight() - Submit[1].getHeight()
								- Submit[1].getHeight() / 2 - 5
								+ Submit[1].getHeight()) {

					is_next = true;
				}
				// City cells are 100 by 50 pixels at x = 160 + column × 118 and y = 60 + row × 70
				// from the panel corner. A tap 300 pixels right and 210 down from the corner hits
				// column 1, row 2, which is index 9.
				for (int i = 0; i < text.length; i++) {
					if (i <= 3) {
						if (x > (width - box[3]
								.getWidth())
								/ 2
								+ 160
								+ i
								* 118
								&& x < (width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ 100
										+ i
										* 118
								&& y > (height - box[3]
										.getHeight()) / 2 + 60
								&& y < (height - box[3]
										.getHeight()) / 2 + 60 + 50) {
							selectid_index = i;
						}
					} else if (i > 3 && i <= 7) {
						if (x > (width - box[3]
								.getWidth())
								/ 2
								+ 160
								+ (i - 4)
								* 118
								&& x < (width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ 100
										+ (i - 4)
										* 118
								&& y > (height - box[3]
										.getHeight()) / 2 + 60 + 70
								&& y < (height - box[3]
										.getHeight()) / 2 + 60 + 50 + 70) {
							selectid_index = i;
						}
					} else if (i > 7 && i <= 11) {
						if (x > (width - box[3]
								.getWidth())
								/ 2
								+ 160
								+ (i - 8)
								* 118
								&& x < (width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ 100
										+ (i - 8)
										* 118
								&& y > (height - box[3]
										.getHeight()) / 2 + 60 + 140
								&& y < (height - box[3]
										.getHeight()) / 2 + 60 + 50 + 140) {
							selectid_index = i;
						}
					} else {
						if (x > (width - box[3]
								.getWidth())
								/ 2
								+ 160
								+ (i - 12)
								* 118
								&& x < (width - box[3]
										.getWidth())
										/ 2
										+ 160
										+ 100
										+ (i - 12)
										* 118
								&& y > (height - box[3]
										.getHeight()) / 2 + 60 + 210
								&& y < (height - box[3]
										.getHeight()) / 2 + 60 + 50 + 210) {
							selectid_index = i;
						}
					}

				}
				break;
			case 4:
				if (!is_next
						&& x > (width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - Submit[1]
										.getWidth()) / 2
						&& x < (width - box[2].getWidth())
								/ 2
								+ (box[2].getWidth() - Submit[1]
										.getWidth()) / 2 + Submit[1].getWidth()
						&& y > (height - box[2].getHeight())
								/ 2
								+ box[2].getHeight()
								- Submit[1].getHeight() - Submit[1].getHeight()
								/ 2 - 5
						&& y < (height - box[2].getHeight())
								/ 2
								+ box[2].getHeight()
								- Submit[1].getHeight() - Submit[1].getHeight()
								/ 2 - 5 + Submit[1].getHeight()) {
					is_next = true;
				}
				// The answer boxes use the absolute positions in sele_st and sele_yy; a later tap
				// replaces the earlier choice.
				for (int i = 0; i < sele_st_x.length; i++) {
					if (x > sele_st_x[i]
							&& x < sele_st_x[i] + 40 & y > sele_st_y[i]
							&& y < sele_st_y[i] + 40) {
						selectid_st = i;
					}
				}
				for (int i = 0; i < sele_yy_x.length; i++) {
					if (x > sele_yy_x[i] && x < sele_yy_x[i] + 40
							& y > sele_yy_y[i] && y < sele_yy_y[i] + 40) {
						selectid_yy = i;
					}
				}
				break;
			}
			break;

		}
	}

	/**
	 * Releases and moves need no handling, because taps act on press.
	 */
	public void pointerReleased(double x, double y) {

	}

	public void pointerMove(double x, double y) {

	}

	/**
	 * Recycles the state-0 and state-1 box bitmaps and the state-2 images through main.recycleImg
	 * and nulls their fields, so the next load reloads them.
	 */
	public void Release() {
		if (Userbox != null) {
			main.recycleImg(Userbox);
			Userbox = null;
		}
		if (Lyricsbox != null) {
			main.recycleImg(Lyricsbox);
			Lyricsbox = null;
		}
		if (box != null) {
			for (int i = 0; i < box.length; i++) {
				main.recycleImg(box[i]);
			}
			box = null;
		}
		if (select_ph != null) {
			for (int i = 0; i < select_ph.length; i++) {
				main.recycleImg(select_ph[i]);
			}
			select_ph = null;
		}
		if (select_re != null) {
			for (int i = 0; i < select_re.length; i++) {
				main.recycleImg(select_re[i]);
			}
			select_re = null;
		}
		if (next != null) {
			for (int i = 0; i < next.length; i++) {
				main.recycleImg(next[i]);
			}
			next = null;
		}
		if (Submit != null) {
			for (int i = 0; i < Submit.length; i++) {
				main.recycleImg(Submit[i]);
			}
			Submit = null;
		}
		if (yes_img != null) {
			main.recycleImg(yes_img);
			yes_img = null;
		}
		if (get_code != null) {
			for (int i = 0; i < get_code.length; i++) {
				main.recycleImg(get_code[i]);
			}
			get_code = null;
		}
	}

}
