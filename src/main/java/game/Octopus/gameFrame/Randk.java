/*
 * Draws and drives two full-screen menus, an achievement list and an online leaderboard. The state
 * set by load decides which one paint, run, the pointer methods and Release act on. The owner
 * calls load with anAchievement or rank, then each frame calls run and paint, forwards touch
 * events, and calls Release to recycle that screen's bitmaps. Bitmaps come from asset paths looked
 * up by row through readExcel, achievement flags come from the local database through sqloper, and
 * board data comes from the http object on gameCanvas.mainui.game. A drag scrolls a list directly,
 * the release sets a direction flag, and run springs an overscrolled list back into range over a
 * few ticks.
 */
package game.Octopus.gameFrame;

import PublicFunction.StringExist.StringExist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Holds the bitmaps of both screens side by side. Each field stays null until load fills it for
 * its screen, and Release nulls it again, so load only reloads what Release freed.
 */
public class Randk {
	private Bitmap anAchievement_bg = null;
	private Bitmap Achievement_font = null;
	private Bitmap Achievement_get = null;
	/**
	 * Index 0 is the scroll track and index 1 the thumb. Their height difference minus 10 is the
	 * thumb's travel, which the scroll coefficients use.
	 */
	private Bitmap[] Achievement_ball = null;
	/**
	 * Index 0 is the centered panel, 1 the icon frame at the left of each row, and 2 the row
	 * strip. The strip height plus 15 is the row pitch used everywhere on this screen.
	 */
	private Bitmap[] Achievement_box = null;
	private Bitmap[] Achievement_return = null;
	private Bitmap Achievement_return_font = null;
	/**
	 * One label per achievement row. draw_move indexes it with row numbers 0 to 14, so it needs 15
	 * entries, matching gameCanvas.Achievement_get.
	 */
	private Bitmap[] Achievement_get_font = null;
	/**
	 * Index 0 marks a row whose achievement flag is 1, index 1 every other row.
	 */
	private Bitmap[] Achievement_get_img = null;
	private Bitmap achiecement_hui_font = null;
	private Bitmap rank_bg = null;
	private Bitmap rank_font = null;
	private Bitmap[] rank_box = null;
	private Bitmap[] rank_ball = null;
	private Bitmap[] rank_button = null;
	private Bitmap rank_button_font = null;
	/**
	 * Index 0 is the score panel under the header, 2 the highlighted first category box and 3 the
	 * plain box. The height of index 2 sets the whole board layout.
	 */
	private Bitmap[] rank_small_box = null;
	/**
	 * Five category labels. A label's position in this array is the category index sent to the
	 * server and used to read local records.
	 */
	private Bitmap[] rank_M = null;
	/**
	 * Vertical offset of the achievement rows in pixels. At 0 the first row shows, and at -(row
	 * pitch)*12 the last three show; run pulls values outside that range back.
	 */
	private double move_y;
	/**
	 * Thumb offset inside the track: 0 at the top and the track travel at the bottom. It is kept
	 * proportional to move_y through the two coefficients.
	 */
	private double move_small_y;
	/**
	 * Track travel divided by list travel, which turns a list offset into a thumb offset.
	 * coefficient1 is its inverse.
	 */
	private double coefficient;
	private double coefficient1;
	/**
	 * Set by a drag on the rows. It tells run to spring move_y back into range after release.
	 */
	private boolean is_move;
	/**
	 * Set by a drag on the thumb, so run springs move_small_y back instead. pointerMove_ac clears
	 * each of these two flags whenever it sets the other.
	 */
	private boolean is_move_small_ball;
	/**
	 * is_ac_up and is_ac_down are set by the release handler from the drag direction, and run
	 * clears them once the offset is back in range. After a release only one of them is true.
	 */
	private boolean is_ac_up;
	private boolean is_ac_down;
	/**
	 * Set when the back button is pressed. draw_Achievement then plays the pressed image for three
	 * frames before leaving.
	 */
	private boolean is_ac_back;
	/** 一指按点y轴位置 */
	private double one_pointer_y;
	/** 一指滑动起点y轴位置 */
	private double init_yy;
	private boolean is_init_point;// 一指滑动起点初始化
	private boolean is_Slide;// 控制单指按点滑动速度
	private boolean is_ac_one_pointerMove;// 是否已记录首个按点
	private int sensitivity;// 复位滑动误差
	/**
	 * Tick counter of the current spring-back. Each tick moves the offset by 10*t*t pixels, so 10,
	 * 40 and 90 on the first three ticks, and the counter returns to 0 when the bound is reached.
	 */
	private int time_move;
	/**
	 * Both values are compile-time constants, which lets them serve as case labels in every switch
	 * on state.
	 */
	public final int anAchievement = 0;
	public final int rank = 1;
	/**
	 * The screen load last prepared; every public entry point switches on it.
	 */
	private int state;
	private int width, height;
	private Paint paint;
	private Paint paint1;
	/** 成就时间 */
	private int ac_time;
	/** 返回图标时间 */
	private int randk_time;
	/**
	 * Top-left corner of the achievement list. draw_move writes it each frame and the
	 * pointerMove_ac hit tests read it, so a frame must be drawn before the first drag can hit.
	 */
	private int point_x;
	private int point_y;
	/** 当前选中的排行榜类别 */
	private int index;
	/** 是否按下排行榜比例按钮 */
	private boolean is_key;
	/** 是否排行榜背景推出 */
	private boolean is_andk_back;
	/** 排行榜推出开始操作时解析分数 */
	private boolean is_andk_back1;
	private Paint paint_tishi;
	/** 是否正在查询榜单 */
	private boolean is_run_key;

	/** 玩家名次 */
	private String M_rank;
	/** 获取排行榜数据 */
	private String[][] soce;
	/** 根据传递得来的 XY值 +高度的像素移动 */
	private int rank_move_y;
	private boolean is_Jump;
	public boolean is_unline;
	/** 是否查询出榜单 */
	private boolean is_rand_true;
	/** 排行榜 */
	Paint paint_randk;
	/** 是否已发送查询请求 */
	private boolean is_over;
	/**
	 * Category index that the last board request was sent for. A response is applied only while
	 * this still equals index.
	 */
	private int selectid;
	/** 是否显示提示 */
	private boolean is_tishi;
	/**
	 * Message text drawn by draw_ranks while is_tishi is true.
	 */
	String tishi;
	/**提示时间*/
	private int tishi_time;
	Paint paint_s;
	/**
	 * Owner screen. Through mainui it supplies the asset loader, the database and the http
	 * objects, and it receives mode and is_load when a back button finishes.
	 */
	GameCanvas gameCanvas;
	
	/**
	 * Only creates paints and stores the screen size. No bitmap exists until load runs, and paint
	 * or run before that would read null images.
	 */
	public Randk(GameCanvas gameCanvas, int scr_w,int scr_h) {
		paint = new Paint();
		paint_tishi = new Paint();
		paint1 = new Paint();
		paint_randk = new Paint();
		paint_s = new Paint();
		this.gameCanvas = gameCanvas;
		this.width = scr_w;
		this.height = scr_h;
	}

	/**
	 * Prepares the screen chosen by model. It loads each bitmap that is still null. For
	 * achievements it also reads the stored flags and computes the scroll coefficients; for the
	 * board it clears the previous query and scroll state. paint, run and the pointer methods
	 * dereference these bitmaps, so load must come first.
	 */
	public void load(int model) {
		this.state = model;
		switch (state) {
		// 加载成就系统
		case anAchievement:
			// Flags are read only when the Achievement table check passes; otherwise
			// gameCanvas.Achievement_get keeps whatever it already holds.
			if (gameCanvas.mainui.sqloper.RetrievalTabExit("Achievement")) {
				String[] str_ac = gameCanvas.mainui.sqloper.load_ac();
				// A null first entry is treated as no saved data. Defaults are written with
				// sava_ac and read back, so both branches parse the same way.
				if (str_ac[0] == null) {
					gameCanvas.mainui.sqloper.sava_ac();
					str_ac = gameCanvas.mainui.sqloper.load_ac();
					for (int i = 0; i < str_ac.length; i++) {
						// Every stored string must be an integer. A non-numeric value makes
						// parseInt throw, and load stops here.
						gameCanvas.Achievement_get[i] = Integer
								.parseInt(str_ac[i]);
					}
				} else {
					for (int i = 0; i < str_ac.length; i++) {
						gameCanvas.Achievement_get[i] = Integer
								.parseInt(str_ac[i]);
					}
				}
			}
			// Every asset follows one pattern. readExcel fills gameCanvas.Data for a resource row,
			// and entries 1 and 2 joined under res/ form the asset path. Each lookup overwrites
			// gameCanvas.Data.
			if (anAchievement_bg == null) {
				/* 成就背景 */
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(155,
						"resources");
				anAchievement_bg = gameCanvas.mainui
						.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
								+ gameCanvas.Data[2]);
			}
			if (Achievement_font == null) {
				/* 成就 */
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(58,
						"resources");
				Achievement_font = gameCanvas.mainui
						.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
								+ gameCanvas.Data[2]);
			}
			if (Achievement_get == null) {
				/* 圆框有 */
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(62,
						"resources");
				Achievement_get = gameCanvas.mainui
						.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
								+ gameCanvas.Data[2]);
			}
			if (achiecement_hui_font == null) {
				/* 圆框无 */
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(156,
						"resources");
				achiecement_hui_font = gameCanvas.mainui.getImageFromAssetsFile("res/"
						+ gameCanvas.Data[1] + gameCanvas.Data[2]);
			}
			if (Achievement_ball == null) {
				Achievement_ball = new Bitmap[2];
				for (int i = 0; i < Achievement_ball.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							60 + i, "resources");
					Achievement_ball[i] = gameCanvas.mainui
							.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
									+ gameCanvas.Data[2]);
				}
			}
			if (Achievement_get_font == null) {
				/* 加载成就文字 */
				Achievement_get_font = new Bitmap[15];
				for (int i = 0; i < Achievement_get_font.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							73 + i, "resources");
					Achievement_get_font[i] = gameCanvas.mainui
							.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
									+ gameCanvas.Data[2]);
				}
			}
			if (Achievement_box == null) {
				// 成就列表
				Achievement_box = new Bitmap[3];
				for (int i = 0; i < Achievement_box.length; i++) {
					if (i == 0) {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								55, "resources");
						Achievement_box[i] = gameCanvas.mainui
								.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
										+ gameCanvas.Data[2]);
					} else if (i == 1) {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								57, "resources");
						Achievement_box[i] = gameCanvas.mainui
								.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
										+ gameCanvas.Data[2]);
					} else {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								59, "resources");
						Achievement_box[i] = gameCanvas.mainui
								.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
										+ gameCanvas.Data[2]);
					}
				}
			}
			if (Achievement_return == null) {
				/* 返回 */
				Achievement_return = new Bitmap[2];
				for (int i = 0; i < Achievement_return.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							141 + i, "resources");
					Achievement_return[i] = gameCanvas.mainui.getImageFromAssetsFile("res/"
							+ gameCanvas.Data[1] + gameCanvas.Data[2]);
				}
			}
			if (Achievement_return_font == null) {
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(143,
						"resources");
				Achievement_return_font = gameCanvas.mainui.getImageFromAssetsFile("res/"
						+ gameCanvas.Data[1] + gameCanvas.Data[2]);
			}
			if (Achievement_get_img == null) {
				/* 成就完成勾 */
				Achievement_get_img = new Bitmap[2];
				for (int i = 0; i < Achievement_get_img.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							71 + i, "resources");
					Achievement_get_img[i] = gameCanvas.mainui
							.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
									+ gameCanvas.Data[2]);
				}
			}
			// Thumb travel: track height minus thumb height minus a 10 px margin.
			double in_h = Achievement_ball[0].getHeight() - Achievement_ball[1].getHeight() - 10;
			// List travel: 15 rows with 3 visible leave 12 row pitches to scroll. Example: a strip
			// height of 85 gives a pitch of 100 and an in_L of 1200. With a track of 300 and a
			// thumb of 40, in_h is 250, coefficient is about 0.208, and a move_y of -600 puts the
			// thumb at 125.
			double in_L = (Achievement_box[2].getHeight() + 15) * 12;
			coefficient = in_h / in_L;
			coefficient1 = in_L / in_h;
			break;
		case rank:
			// Clears the http completion flag, so a response left from an earlier query is not
			// taken as the answer to this screen's first request.
			gameCanvas.mainui.game.http.set_game_over(false);
			if (rank_bg == null) {
				/* 排行榜背景 */
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(155,
						"resources");
				rank_bg = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
						+ gameCanvas.Data[2]);
			}
			if (rank_font == null) {
				/* 排行榜标题 */
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(157,
						"resources");
				rank_font = gameCanvas.mainui.getImageFromAssetsFile("res/"
						+ gameCanvas.Data[1] + gameCanvas.Data[2]);
			}
			if (rank_box == null) {
				rank_box = new Bitmap[2];
				for (int i = 0; i < rank_box.length; i++) {
					if (i == 0) {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								55, "resources");
						rank_box[i] = gameCanvas.mainui.getImageFromAssetsFile("res/"
								+ gameCanvas.Data[1] + gameCanvas.Data[2]);
					} else if (i == 1) {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								56, "resources");
						rank_box[i] = gameCanvas.mainui.getImageFromAssetsFile("res/"
								+ gameCanvas.Data[1] + gameCanvas.Data[2]);
					}
				}
			}
			if (rank_ball == null) {
				rank_ball = new Bitmap[2];
				for (int i = 0; i < rank_ball.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							60 + i, "resources");
					rank_ball[i] = gameCanvas.mainui.getImageFromAssetsFile("res/"
							+ gameCanvas.Data[1] + gameCanvas.Data[2]);
				}
			}
			if (rank_button == null) {
				/* 返回 */
				rank_button = new Bitmap[2];
				for (int i = 0; i < rank_button.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							141 + i, "resources");
					rank_button[i] = gameCanvas.mainui.getImageFromAssetsFile("res/"
							+ gameCanvas.Data[1] + gameCanvas.Data[2]);
				}
			}
			if (rank_button_font == null) {
				gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(143,
						"resources");
				rank_button_font = gameCanvas.mainui.getImageFromAssetsFile("res/"
						+ gameCanvas.Data[1] + gameCanvas.Data[2]);
			}
			if (rank_small_box == null) {
				rank_small_box = new Bitmap[4];
				for (int i = 0; i < rank_small_box.length; i++) {
					if (i == 0) {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								63, "resources");
						rank_small_box[0] = gameCanvas.mainui
								.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
										+ gameCanvas.Data[2]);
					} else if (i == 1) {
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								64, "resources");
						rank_small_box[i] = gameCanvas.mainui
								.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
										+ gameCanvas.Data[2]);
					} else {
						// For indexes 2 and 3, 67 + i gives rows 69 and 70.
						gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
								67 + i, "resources");
						rank_small_box[i] = gameCanvas.mainui
								.getImageFromAssetsFile("res/" + gameCanvas.Data[1]
										+ gameCanvas.Data[2]);
					}
				}
			}
			if (rank_M == null) {
				rank_M = new Bitmap[5];
				// Rows 64 to 68, in category order.
				for (int i = 0; i < rank_M.length; i++) {
					gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(
							64 + i, "resources");
					rank_M[i] = gameCanvas.mainui.getImageFromAssetsFile("res/"
							+ gameCanvas.Data[1] + gameCanvas.Data[2]);
				}
			}
			// Resets the query state machine to the category list: no board shown, no request
			// pending, no stored response, first category selected and list unscrolled.
			is_key = false;
			is_run_key = false;
			is_over = false;
			gameCanvas.mainui.game.http.set_String(null);
			index = 0;
			rank_move_y = 0;
			soce = null;
			selectid = 0;
			break;
		}
		is_on_key = false;
	}

	private boolean is_on_key;

	/**
	 * Dispatches to the screen chosen by the last load; any other state draws nothing.
	 */
	public void paint(Canvas g) {
		switch (state) {
		case anAchievement:
			draw_Achievement(g);
			break;
		case rank:
			draw_ranks(g);
			break;
		}
	}

	public void draw_Achievement(Canvas g) {
		g.drawBitmap(anAchievement_bg, 0, 0, null);
		g.drawBitmap(Achievement_font, (width - Achievement_font.getWidth()) / 2,
				Achievement_font.getHeight(), null);
		g.drawBitmap(Achievement_box[0], (width - Achievement_box[0].getWidth()) / 2,
				(height - Achievement_box[0].getHeight()) / 2, null);
		// Rows start 30 px from the left and half a strip height plus 30 from the top. draw_move
		// stores these values as point_x and point_y for the touch tests.
		draw_move(g,30,Achievement_box[2].getHeight()/2+30);
		if (!is_ac_back) {
			// The back button sits 50 px from the right edge and 10 px from the bottom (minus 50,
			// plus 40). pointerPressed tests the same rectangle.
			g.drawBitmap(Achievement_return[0], width
					- Achievement_return[0].getWidth() - 50, height
					- Achievement_return[0].getHeight() - 50+40, null);
			g.drawBitmap(Achievement_return_font, width
					- Achievement_return[0].getWidth()
					- 50
					+ ((Achievement_return[0].getWidth() - Achievement_return_font
							.getWidth()) / 2), height
					- Achievement_return[0].getHeight()
					- 50
					+ ((Achievement_return[0].getHeight() - Achievement_return_font
							.getHeight()) / 2)+40, null);
		} else {
			// ac_time counts frames since the press. Frames 1 to 3 show the pressed image. On
			// frame 4 the counter resets, and setting mode to 1 and is_load hands control back to
			// the owner.
			ac_time++;
			if (ac_time > 3) {
				ac_time = 0;
				is_ac_back = false;
				gameCanvas.mode = 1;
				gameCanvas.is_load = true;
				g.drawBitmap(Achievement_return[0], width
						- Achievement_return[0].getWidth() - 50, height
						- Achievement_return[0].getHeight() - 50+40, null);
			} else {
				g.drawBitmap(Achievement_return[1], width
						- Achievement_return[0].getWidth() - 50, height
						- Achievement_return[0].getHeight() - 50+40, null);
			}
			g.drawBitmap(Achievement_return_font, width
					- Achievement_return[0].getWidth()
					- 50
					+ ((Achievement_return[0].getWidth() - Achievement_return_font
							.getWidth()) / 2), height
					- Achievement_return[0].getHeight()
					- 50
					+ ((Achievement_return[0].getHeight() - Achievement_return_font
							.getHeight()) / 2)+40, null);
		}
	}

	/**
	 * Draws the scrolling achievement list, clipped to three rows, with the track to the right of
	 * the rows. The thumb is drawn last so it stays on top. All 15 rows are drawn every frame at y
	 * + pitch*i + move_y, and the clip hides those outside the window.
	 */
	private void draw_move(Canvas g, int x, int y) {
		point_x = x;
		point_y = y;
		g.save();
		// The clip height is three row pitches, matching the three-row window assumed by in_L and
		// by the hit test in pointerMove_ac.
		g.clipRect(0, y, width, y+(Achievement_box[2].getHeight()+15)*3);
		g.drawBitmap(Achievement_ball[0], x + Achievement_box[2].getWidth()+10,
				y, null);
		for (int i = 0; i < 15; i++) {
			g.drawBitmap(Achievement_box[2], x, y + (Achievement_box[2].getHeight()+15) * i	+ (int)move_y, null);
			g.drawBitmap(Achievement_box[1], x+10, y
					+ ((Achievement_box[2].getHeight() - Achievement_box[1]
							.getHeight()) / 2)
					+ (Achievement_box[2].getHeight()+15) * i + (int) move_y, null);
			g.drawBitmap(Achievement_get_font[i], x+ Achievement_box[2].getWidth()
					- Achievement_get_font[i].getWidth()-50, y
					+ ((Achievement_box[2].getHeight() - Achievement_get_font[i]
							.getHeight()) / 2)
					+  (Achievement_box[2].getHeight()+15) * i + (int) move_y,null);
			// A flag of 1 marks a completed achievement. Any other value, 0 included, draws the
			// unearned variants.
			if(gameCanvas.Achievement_get[i] == 1){
				/**成就有名单*/
				g.drawBitmap(Achievement_get,
						x + 20 + Achievement_box[1].getWidth()+10,
						y + 20
						+  (Achievement_box[2].getHeight()+15) * i + (int)move_y, null);
				g.drawBitmap(Achievement_get_img[0], x + 10+ (Achievement_box[1].getWidth()-Achievement_get_img[0].getWidth())/2,  y
						+ ((Achievement_box[2].getHeight() - Achievement_box[1]
								.getHeight()) / 2)
						+  (Achievement_box[2].getHeight()+15) * i +
						(Achievement_box[1].getHeight()-Achievement_get_img[0].getHeight()) / 2 + (int)move_y, paint);
			}else {
				/**成就无名单*/
				g.drawBitmap(achiecement_hui_font,
						x + 20 + Achievement_box[1].getWidth()+10,
						y + 20
						+  (Achievement_box[2].getHeight()+15) * i + (int)move_y, null);
				g.drawBitmap(Achievement_get_img[1], x + 10+ (Achievement_box[1].getWidth()-Achievement_get_img[0].getWidth())/2,  y
						+ ((Achievement_box[2].getHeight() - Achievement_box[1]
								.getHeight()) / 2)
						+  (Achievement_box[2].getHeight()+15) * i +
						(Achievement_box[1].getHeight()-Achievement_get_img[0].getHeight()) / 2 + (int)move_y, paint);
			}
		}
		// The thumb sits at the track top plus 5 px plus move_small_y. It is not clamped here, so
		// during a drag it follows move_small_y past either end until run pulls it back.
		g.drawBitmap(Achievement_ball[1],
				x + Achievement_box[2].getWidth()+17,
				y + 5+(int)move_small_y, null);
		g.restore();
	}

	/**
	 * Draws the board screen: the category list while is_key is false, otherwise the loaded board.
	 * Then it draws the ball pair, the back button with its three-frame press, and any pending
	 * message.
	 */
	public void draw_ranks(Canvas g) {
		g.drawBitmap(rank_bg, 0, 0, null);
		g.drawBitmap(rank_font, (width - rank_font.getWidth()) / 2,
				rank_font.getHeight(), null);
		g.drawBitmap(rank_box[0], (width - rank_box[0].getWidth()) / 2,
				(height - rank_box[0].getHeight()) / 2, null);
		if (!is_key) {
			draw_rank(g);
		} else {
			draw_rank1(g);
		}
		// The ball pair is placed from the size of rank_small_box[2], so it lines up with the
		// category column rather than the screen size.
		g.drawBitmap(rank_ball[0], rank_small_box[2].getWidth()+40, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2, null);
		g.drawBitmap(rank_ball[1], rank_small_box[2].getWidth()+48, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+5, null);
		if (!is_andk_back) {
			g.drawBitmap(rank_button[0], width - rank_button[0].getWidth()
					- 50, height - rank_button[0].getHeight() - 50, null);
			g.drawBitmap(rank_button_font,
					width - rank_button[0].getWidth() - 50
							+ ((rank_button[0].getWidth() - rank_button_font
									.getWidth()) / 2), height
							- rank_button[0].getHeight() - 50
							+ ((rank_button[0].getHeight() - rank_button_font
									.getHeight()) / 2), null);
		} else {
			// Same three-frame press as the achievement back button.
			randk_time++;
			if (randk_time > 3) {
				randk_time = 0;
				is_andk_back = false;
				// Leaving is skipped while a board is shown or is_andk_back1 is still set by a
				// loaded board. In that case the animation only ends, and the screen stays on the
				// category list that pointerPressed restored. A later back press from the list
				// clears is_andk_back1 and leaves.
				if (is_key||is_andk_back1) {
				}else{
					gameCanvas.mode = 1;
					gameCanvas.is_load = true;
				}
				g.drawBitmap(rank_button[0], width - rank_button[0].getWidth()
						- 50, height - rank_button[0].getHeight() - 50, null);
			} else {
				g.drawBitmap(rank_button[1], width - rank_button[0].getWidth()
						- 50, height - rank_button[0].getHeight() - 50, null);
			}
			g.drawBitmap(rank_button_font, width - rank_button[0].getWidth()
					- 50
					+ ((rank_button[0].getWidth() - rank_button_font.getWidth()) / 2),
					height - rank_button[0].getHeight() - 50
							+ ((rank_button[0].getHeight() - rank_button_font.getHeight()) / 2), null);
		}
		paint_tishi.setColor(0xFFFFFFFF);
		paint_tishi.setTextSize(30);
		if (is_tishi) {
			// The message is centered horizontally from its measured width and placed three button
			// heights above the bottom.
			g.drawText(tishi,(width-StringExist.getStringWidth(paint_tishi, tishi))/2, height-rank_button[0].getHeight()*3, paint_tishi);
			tishi_time++;
			// A message lasts 30 frames from a tishi_time of 0. Setting is_tishi again while one
			// is shown does not restart the count.
			if(tishi_time%30==0){
				tishi_time = 0;
				is_tishi = false;
			}
		}
	}

	// 显示选中类别的排行榜数据
	private void draw_rank1(Canvas g) {
		// Two nested saves. The outer clip bounds the whole board column and the inner one bounds
		// the score rows; the first restore below pops the inner clip and the last one the outer.
		g.save();
		// With H as the category box height, the header sits at 1.5H and the list panel right
		// under it at 2.5H. The remaining categories follow below the panel with 30 px gaps.
		g.clipRect(0,rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2, width,
				(rank_small_box[2].getHeight()+30)*3+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+rank_small_box[0].getHeight());
		// Only the first category uses the highlighted box image.
		if (index == 0) {
			g.drawBitmap(rank_small_box[2], 30, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2, null);
		} else {
			g.drawBitmap(rank_small_box[3], 30, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2, null);
		}
		g.drawBitmap(rank_M[index], 30
				+ ((rank_small_box[2].getWidth() - rank_M[index].getWidth()) / 2),
				rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
				+ ((rank_small_box[2].getHeight() - rank_M[index].getHeight()) / 2),null);
		g.drawBitmap(rank_small_box[0],30, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight(), null);
		g.save();
		// Score rows are clipped to the band from 2.5H+50 to 4.5H+45, which holds about six 30 px
		// rows. This is why run limits scrolling to soce.length - 6 rows.
		g.clipRect(30, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+50, rank_small_box[0].getWidth()+30,
				rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()*2+45);
		paint1.setColor(0xFFFFFFFF);
		paint1.setTextSize(20);
		if(is_rand_true){
			if (soce!=null&&soce[0]!=null) {
				for (int i = 0; i < soce.length; i++) {
					// Row i is drawn at baseline 2.5H+45+30*(i+1)+rank_move_y, with its 1-based
					// place at x 90, the name at 320 and the score at 620. Each soce[i] needs at
					// least two parts after the split for index 1 to exist.
					g.drawText((i + 1) + "", 90, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+45+(i + 1) * 30 + rank_move_y, paint1);
					g.drawText(soce[i][0], 320, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+45+(i + 1) * 30 + rank_move_y, paint1);
					g.drawText(soce[i][1], 620, rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+45+(i + 1) * 30 + rank_move_y, paint1);
				}
			}
		}
		g.restore();
		// Draws the categories after the selected one below the panel. With index 1 these are
		// rank_M[2] to rank_M[4]; with the last index there are none.
		for (int i = 0; i < rank_M.length-index-1; i++) {
			g.drawBitmap(rank_small_box[3], 30, (rank_small_box[2].getHeight()+30)*i+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+rank_small_box[0].getHeight(), null);
			g.drawBitmap(rank_M[index+i+1], 30
					+ ((rank_small_box[2].getWidth() - rank_M[index+i+1].getWidth()) / 2),
					(rank_small_box[2].getHeight()+30)*i+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()+rank_small_box[0].getHeight()
					+ ((rank_small_box[2].getHeight() - rank_M[index+i+1].getHeight()) / 2),null);
		}
		if(is_rand_true){
			if (soce!=null&&soce[0]!=null) {
				paint_randk.setColor(0xFFFFFFFF);
				paint_randk.setTextSize(20);
				// Local records from the database. Category 0 reads entry 0 and category k (k ≥ 1)
				// reads entry k-1, so categories 0 and 1 share the first entry.
				String[] str_soce = gameCanvas.mainui.sqloper.load_record();
				// An ID of "0" is treated as not logged in. That case shows the login link instead
				// of the player line.
				if (!gameCanvas.sql_id[0].equals("0")) {
					// M_rank comes from the server. "101" is treated as outside the listed places,
					// so only the local record is shown.
					if (M_rank.equals("101")) {
						if (index==0) {
							if (str_soce[index] != null) {
								g.drawText("ID："
										+ GameCanvas.Conversion_characters(
												gameCanvas.sql_id[0], '*', '@')
										+ "  Record:"
										+ str_soce[index] + "  Rank：You're out of top 101",
										(width-StringExist.getStringWidth(
												paint_randk,
												"ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[index] + "  Rank：You're out of top 101"))/2,
										height - rank_button[0].getHeight()* 3 + 65, paint_randk);
							}else{
								g.drawText("ID："
										+ GameCanvas.Conversion_characters(
												gameCanvas.sql_id[0], '*', '@')
										+ "  Record:0  Rank：You're out of top 101",
										(width-StringExist.getStringWidth(
												paint_randk,
												"ID："+ gameCanvas.sql_id[0] + "  Record:0" + "  Rank：You're out of top 101"))/2,
										height - rank_button[0].getHeight()* 3 + 65, paint_randk);
							}
						}else {
							if (str_soce[index-1] != null) {
								g.drawText("ID："
										+ GameCanvas.Conversion_characters(
												gameCanvas.sql_id[0], '*', '@')
										+ "  Record:"
										+ str_soce[index-1] + "  Rank：You're out of top 101",
										(width-StringExist.getStringWidth(
												paint_randk,
												"ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[index-1] + "  Rank：You're out of top 101"))/2,
										height - rank_button[0].getHeight()* 3 + 65, paint_randk);
							}else{
								g.drawText("ID："
										+ GameCanvas.Conversion_characters(
												gameCanvas.sql_id[0], '*', '@')
										+ "  Record:0  Rank：You're out of top 101",
										(width-StringExist.getStringWidth(
												paint_randk,
												"ID："+ gameCanvas.sql_id[0] + "  Record:0" + "  Rank：You're out of top 101"))/2,
										height - rank_button[0].getHeight()* 3 + 65, paint_randk);
							}
						}
					}else {
						if (str_soce[0] != null) {
							if (index==0) {
								// Below place 20, the player's score is taken from the board
								// itself: an M_rank of 3 reads soce[2][1]. M_rank must parse as an
								// integer and, below 20, be at most soce.length.
								if (Integer.parseInt(M_rank) < 20) {
									g.drawText("ID："
											+ GameCanvas.Conversion_characters(
													gameCanvas.sql_id[0], '*',
													'@')
											+ "  Record:"
											+ soce[(Integer.parseInt(M_rank) - 1)][1] + "  Rank："+M_rank,
											(width-StringExist.getStringWidth(
													paint_randk,
													"ID："+ gameCanvas.sql_id[0] + "  Record:" + soce[(Integer.parseInt(M_rank) - 1)][1] + "  Rank："+M_rank))/2,
											height - rank_button[0].getHeight()* 3 + 65, paint_randk);
								} else {
									// From place 20 on, the local record is shown with the server
									// place.
									g.drawText("ID："
											+ GameCanvas.Conversion_characters(
													gameCanvas.sql_id[0], '*',
													'@')
											+ "  Record:"
											+ str_soce[0] + "  Rank："+M_rank,
											(width-StringExist.getStringWidth(
													paint_randk,
													"ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[0] +"  Rank："+M_rank))/2,
											height - rank_button[0].getHeight()* 3 + 65, paint_randk);
								}
							}else{
								if (Integer.parseInt(M_rank) < 20) {
									// A stored record of "0", or none, is replaced by the board score. This
									// change is made only to the local array returned by
									// load_record.
									if (str_soce[index-1] == null || str_soce[index-1].equals("0")) {
										str_soce[index-1] = soce[(Integer.parseInt(M_rank) - 1)][1]+"";
									}
									g.drawText("ID："
											+ GameCanvas.Conversion_characters(
													gameCanvas.sql_id[0], '*',
													'@')
											+ "  Record:"
											+ str_soce[index-1] + "  Rank："+M_rank,
											(width-StringExist.getStringWidth(
													paint_randk,
													"ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[index-1] +"  Rank："+M_rank))/2,
											height - rank_button[0].getHeight()* 3 + 65, paint_randk);
								} else {
									g.drawText("ID："
											+ GameCanvas.Conversion_characters(
													gameCanvas.sql_id[0], '*',
													'@')
											+ "  Record:"
											+ str_soce[index-1] + "  Rank："+M_rank,
											(width-StringExist.getStringWidth(
													paint_randk,
													"ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[index-1] +"  Rank："+M_rank))/2,
											height - rank_button[0].getHeight()* 3 + 65, paint_randk);
								}
							}
						} else {
							// This branch runs when the first local record is null.
							if (index==0) {
								if (Integer.parseInt(M_rank)<20) {
									g.drawText("ID："
											+ GameCanvas.Conversion_characters(
													gameCanvas.sql_id[0], '*',
													'@') + "  Record:"
											+ soce[(Integer.parseInt(M_rank)-1)][1] + "  Rank："+M_rank,
											(width-StringExist.getStringWidth(
													paint_randk,
													"ID："+ gameCanvas.sql_id[0] + "  Record:" +soce[(Integer.parseInt(M_rank) - 1)][1] + "  Rank："+M_rank))/2,
										height - rank_button[0].getHeight() * 3 + 65, paint_randk);
								}else {
									g.drawText("ID："
											+ GameCanvas.Conversion_characters(
													gameCanvas.sql_id[0], '*',
													'@') + "  Record:0"+ "  Rank："+M_rank,
											(width-StringExist.getStringWidth(
													paint_randk,
													"ID："+ gameCanvas.sql_id[0] + "  Record:0" +"  Rank："+M_rank))/2,
											height - rank_button[0].getHeight() * 3 + 65, paint_randk);
								}
							}else {
								if (Integer.parseInt(M_rank)<20) {
									// A stored "0" is replaced by the board score, in the local
									// array only.
									if ("0".equals(str_soce[index-1])) {
										str_soce[index-1] = soce[(Integer.parseInt(M_rank)-1)][1]+"";
									}
									if(str_soce[index-1]==null){
										g.drawText("ID："+ GameCanvas.Conversion_characters(gameCanvas.sql_id[0], '*', '@') + "  Record:"+ soce[(Integer.parseInt(M_rank) - 1)][1]
										+ "  Rank："+M_rank,(width-StringExist.getStringWidth(paint_randk, "ID："+ gameCanvas.sql_id[0] + "  Record:" + soce[(Integer.parseInt(M_rank) - 1)][1] +
												"  Rank："+M_rank))/2,height - rank_button[0].getHeight() * 3 + 65, paint_randk);
									}else{
										// A non-null record is also overwritten with the board
										// score. For these categories, a place below 20 therefore
										// always shows the board value.
										str_soce[index-1] = soce[(Integer.parseInt(M_rank)-1)][1]+"";
										g.drawText("ID："+ GameCanvas.Conversion_characters(gameCanvas.sql_id[0], '*', '@') + "  Record:"+ str_soce[index-1]
											+ "  Rank："+M_rank,(width-StringExist.getStringWidth(paint_randk, "ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[index-1] +
												"  Rank："+M_rank))/2,height - rank_button[0].getHeight() * 3 + 65, paint_randk);
									}
								}else{
									if(str_soce[index-1]==null){
										g.drawText("ID："	+ GameCanvas.Conversion_characters(gameCanvas.sql_id[0], '*', '@') + "  Record:0" +"  Rank："+M_rank,
												(width-StringExist.getStringWidth(paint_randk, "ID："+ gameCanvas.sql_id[0] + "  Record:0" +"  Rank："+M_rank))/2,
												height - rank_button[0].getHeight() * 3 + 65, paint_randk);
									}else{
										g.drawText("ID："	+ GameCanvas.Conversion_characters(gameCanvas.sql_id[0], '*', '@') + "  Record:" + str_soce[index-1] +"  Rank："+M_rank,
												(width-StringExist.getStringWidth(paint_randk, "ID："+ gameCanvas.sql_id[0] + "  Record:" + str_soce[index-1] +"  Rank："+M_rank))/2,
												height - rank_button[0].getHeight() * 3 + 65, paint_randk);
									}
								}
							}
						}
					}
				}else {
					// Blue underlined text that pointerPressed treats as a link. Its width is
					// measured with paint_tishi, which draw_ranks sets to the same 30 px text size
					// each frame, and pointerPressed measures with that same paint.
					paint_s.setColor(0xFF0000FF);
					paint_s.setTextSize(30);
					paint_s.setUnderlineText(true);
					g.drawText("You must log in to check the rank.", (width-StringExist.getStringWidth(paint_tishi, "You must log in to check the rank."))/2, height-rank_button[0].getHeight()*3+65, paint_s);
				}
			}
		}
		g.restore();
	}

	// 显示排行榜类别列表
	private void draw_rank(Canvas g) {
		// Draws all five category boxes in a column 30 px apart, starting at 1.5H, with the first
		// box highlighted. pointerPressed hit-tests these same positions.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				g.drawBitmap(rank_small_box[2], 30, rank_small_box[2].getHeight() + rank_small_box[2].getHeight()/2, null);
			} else {
				g.drawBitmap(rank_small_box[3], 30,(rank_small_box[2].getHeight()+30)*i+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2, null);
			}
			g.drawBitmap(rank_M[i], 30
					+ ((rank_small_box[2].getWidth() - rank_M[i].getWidth()) / 2),
					(rank_small_box[2].getHeight()+30)*i+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
					+ ((rank_small_box[2].getHeight() - rank_M[i].getHeight()) / 2),null);
		}
	}

	/**
	 * Advances per-frame state. On the achievement screen it springs the list or the thumb back
	 * after a release. On the board it consumes http responses, sends a pending request and
	 * springs the score list back.
	 */
	public void run() {
		switch (state) {
		case anAchievement:
			// Thumb-mode spring-back: both offsets are derived from move_small_y.
			if (is_move_small_ball) {
				if (is_ac_down) {
					// With move_small_y below 0, the step subtracts 10*t*t, so the clamp below
					// always runs on the same tick and the thumb lands at 0.
					if (move_small_y < 0) {
						time_move++;
							move_small_y += time_move*time_move*-10;
						move_y = -move_small_y * coefficient1;
						if (move_small_y < 0) {
							move_small_y = 0;
							move_y = -move_small_y * coefficient1;
							time_move = 0;
							is_ac_down = false;
							is_move_small_ball = false;
						}
					} else {
						is_ac_down = false;
						is_move_small_ball = false;
					}
				}
				if (is_ac_up) {
					// Same for a thumb past the end of its travel: the step adds, so the clamp
					// sets it to the travel limit on the same tick.
					if (move_small_y > ((Achievement_ball[0].getHeight() - Achievement_ball[1]
							.getHeight()) - 10)) {
						time_move++;
							move_small_y += time_move*time_move*10;
						move_y = -move_small_y * coefficient1;
						if (move_small_y > (Achievement_ball[0].getHeight() - Achievement_ball[1]
								.getHeight()) - 10) {
							move_small_y = (Achievement_ball[0].getHeight() - Achievement_ball[1]
									.getHeight()) - 10;
							move_y = -move_small_y * coefficient1;
							time_move = 0;
							is_ac_up = false;
							is_move_small_ball = false;
						}
					} else {
						is_ac_up = false;
						is_move_small_ball = false;
					}
				}
			} else {
				if (is_move) {
					if (is_ac_down) {
						// List scrolled past its last row: move_y rises by 10, then 40, per tick
						// and is clamped at the limit. Example: with a pitch of 100 the limit is
						// -1200. From -1250 it goes to -1240, then -1200, and the next tick clears
						// the flags.
						if (move_y < -(Achievement_box[2].getHeight()+15)*12) {
							time_move++;
								move_y+= time_move*time_move*10;
							// The thumb follows through coefficient, and Math.abs keeps it
							// non-negative for a list offset of either sign.
							move_small_y = Math.abs(move_y * coefficient);
							if (move_y > -(Achievement_box[2].getHeight()+15)*12) {
								move_y = -(Achievement_box[2].getHeight()+15)*12;
								move_small_y = Math.abs(move_y * coefficient);
								time_move = 0;
								is_ac_down = false;
								is_move = false;
							}
						} else {
							is_ac_down = false;
							is_move = false;
						}
					}
					if (is_ac_up) {
						// List pulled down past its first row: move_y falls by 10*t*t per tick and
						// is clamped at 0. From 25 it goes to 15, then to -25, which clamps to 0.
						if (move_y > 0) {
							time_move++;
								move_y += time_move* time_move*-10;
							move_small_y = Math.abs(move_y * coefficient);
							if (move_y < 0) {
								move_y = 0;
								move_small_y = Math.abs(move_y * coefficient);
								time_move = 0;
								is_ac_up = false;
								is_move = false;
							}
						} else {
							is_ac_up = false;
							is_move = false;
						}
					}
				}
			}
			break;
		case rank:
			// 处理服务器返回的排行榜数据
			if (gameCanvas.mainui.game.http.get_game_over()) {
				if (gameCanvas.mainui.game.http.getString() != null && selectid == index
						&& gameCanvas.mainui.game.http.get_game_over()) {
					// Takes the response, then clears it and the completion flag before parsing,
					// so each response is handled once.
					is_run_key = false;
					is_over = false;
					String[] obj = gameCanvas.mainui.game.http
							.getString();
					String id = gameCanvas.mainui.game.http.get_id();
					gameCanvas.mainui.game.http.set_String(null);
					gameCanvas.mainui.game.http.set_game_over(false);
					if(obj!=null){
						// A first field of "10" is a server message: the category list stays and
						// obj[1] is shown as the message.
						if (obj[0].equals("10")) {
							is_key = false;
							is_tishi = true;
							tishi = obj[1];
							is_andk_back1 = false;
						} else {
							if (id != null) {
								// 加载解析发来的排行榜数据
								if (id.equals("6")) {
									String[] temsoce = new String[obj.length];
									if (obj[0] != null) {
										M_rank = gameCanvas.mainui.game.http
												.get_rand();
										for (int i = 0; i < obj.length; i++) {
											temsoce[i] = obj[i];
										}
									}
									// soce is sized from temsoce. Each row is then replaced by the
									// array that split returns, so a row's length is its number of
									// ~-separated parts.
									soce = new String[temsoce.length][2];
									// 拆分每条记录并转换名称字符
									if (soce != null) {
										for (int i = 0; i < soce.length; i++) {
											soce[i] = temsoce[i].split("~");
										}
										for (int i = 0; i < soce.length; i++) {
											soce[i][0] = GameCanvas
													.Conversion_characters(
															soce[i][0], '*',
															'@');
										}
									}
									// is_rand_true enables score drawing and scrolling, is_key
									// switches draw_ranks to the board, and is_andk_back1 records
									// that a board was loaded.
									is_rand_true = true;
									is_key = true;
									is_andk_back1 = true;
								} else {
									if (id.equals("6")) {
										M_rank = gameCanvas.mainui.game.http
												.get_rand();
										is_key = true;
									}
									// An id of "2" switches to the board view without loading new
									// scores.
									if (id.equals("2")) {
										is_key = true;
										
									}
								}
							}
						}
					}
				} else if (selectid == index&& gameCanvas.mainui.game.http
						.get_game_over()&&gameCanvas.mainui.game.http.getString()==null) {
					// A finished exchange with no data for the selected category returns to the
					// list with a message, ready for another tap.
					gameCanvas.mainui.game.http.set_game_over(false);
					is_key = false;
					is_run_key = false;
					is_tishi = true;
					tishi = "抱歉排行榜没数据无法打开！";
					is_andk_back1 = false;
					is_over = false;
				}
			}
			// Sends at most one request per tap. A category tap sets is_run_key, and is_over stays
			// true until a response or the no-data case resets it.
			if (is_run_key && gameCanvas.mainui.game.http.getString() == null
					&& !is_over) {
				is_over = true;
				if (gameCanvas.sql_id != null) {
					// When not logged in, the request is sent with the ID usertest. sql_id[0] is
					// set back to "0" right after, so the rest of the screen still sees a
					// logged-out player.
					if (gameCanvas.sql_id[0].equals("0")) {
						gameCanvas.sql_id[0] = "usertest";
						if (index == 0) {
							// The request reads 2~kind~player~game_id~category~0, where kind is 0
							// for the first category and 1 for the others, and category is index.
							// Index 3 sends 2~1~<player>~<game_id>~3~0.
							gameCanvas.mainui.Connectserver("2~" + 0 + "~"
									+ gameCanvas.sql_id[0] + "~"
									+ gameCanvas.game_id + "~" + 0+"~0", 2);
						} else {
							gameCanvas.mainui.Connectserver("2~" + 1 + "~"
									+ gameCanvas.sql_id[0] + "~"
									+ gameCanvas.game_id + "~" + index+"~0", 2);
						}
						gameCanvas.sql_id[0] = "0";
						// selectid records which category this request belongs to.
						selectid = index;
					} else {
						if (index == 0) {
							gameCanvas.mainui.Connectserver("2~" + 0 + "~"
									+ gameCanvas.sql_id[0] + "~"
									+ gameCanvas.game_id + "~" + 0+"~0", 2);
						} else {
							gameCanvas.mainui.Connectserver("2~" + 1 + "~"
									+ gameCanvas.sql_id[0] + "~"
									+ gameCanvas.game_id + "~" + index+"~0", 2);
						}
						selectid = index;
					}
				}
			}
			if (is_key) {
				if (is_rand_true) {
					if (is_ac_down) {
						// Six rows fit in the band, so the list can scroll up by (soce.length - 6)
						// rows of 30 px: with 20 records the limit is -420. With six or fewer
						// records the limit is 0 or above.
						if (rank_move_y < -(soce.length - 6) * 30) {
							time_move++;
								// Same 10*t*t easing as the achievement list, using the shared
								// time_move counter.
								rank_move_y += time_move*time_move*10;
							if (rank_move_y > -(soce.length - 6) * 30) {
								rank_move_y = -(soce.length - 6) * 30;
								time_move = 0;
								is_ac_down = false;
							}
						} else {
							is_ac_down = false;
						}
					}
					if (is_ac_up) {
						if (rank_move_y > 0) {
							time_move++;
								rank_move_y += time_move*time_move*-10;
							if (rank_move_y < 0) {
								rank_move_y = 0;
								time_move = 0;
								is_ac_up = false;
							}
						} else {
							is_ac_up = false;
						}
					}
				}
			}
			break;
		}
	}

	/** 滑动屏幕时让球滑动 */
	public void pointerReleased(double x, double y) {
		switch (state) {
		case anAchievement:
			// one_pointer_y holds the first y of the drag. A finger that ended higher sets
			// is_ac_down, so run checks the bottom limit; one that ended lower sets is_ac_up, so
			// run checks the top limit. Without a prior drag one_pointer_y is 0, so any release
			// with y above 0 sets is_ac_up.
			if (one_pointer_y - y > 0) {
				is_ac_down = true;
				is_ac_up = false;
			} else if (one_pointer_y - y < 0) {
				is_ac_up = true;
				is_ac_down = false;
			}
			// Resets the drag bookkeeping so the next drag starts with a new first point.
			sensitivity = 0;
			is_ac_one_pointerMove = false;
			// 重置 val pointer
			one_pointer_y = 0;
			init_yy = 0;

			is_init_point = false;// 复位一指滑动初始化点设置
			is_Slide = false;
			break;
		case rank:
			// The board uses the same rule, and run applies it to rank_move_y.
			if (one_pointer_y - y > 0) {
				is_ac_down = true;
				is_ac_up = false;
			} else if (one_pointer_y - y < 0) {
				is_ac_up = true;
				is_ac_down = false;
			}
			sensitivity = 0;
			is_ac_one_pointerMove = false;
			// 重置 val pointer
			one_pointer_y = 0;
			init_yy = 0;

			is_init_point = false;// 复位一指滑动初始化点设置
			is_Slide = false;
			break;
		}
	}

	// 触屏按下处理
	public void pointerPressed(double x, double y) {
		switch (state) {
		case anAchievement:
			// Hit area of the back button, where it is drawn: 40 px lower than its 50 px margin.
			if (x > width - Achievement_return[0].getWidth() - 50
					&& x < width - Achievement_return[0].getWidth() - 50
							+ Achievement_return[0].getWidth()
					&& y > height - Achievement_return[0].getHeight() - 50 + 40
					&& y < height - Achievement_return[0].getHeight() - 50 + 40
							+ Achievement_return[0].getHeight()) {// 成就返回大厅
				is_ac_back = true;
				if(gameCanvas.is_audio){
					gameCanvas.play_audios(gameCanvas.str_Audio[8]);
				}
			}
			break;
		case rank:
			// Category list view: the back button and the category taps respond here.
			if (!is_key) {
				if (x > width - rank_button[0].getWidth() - 50
						&& x < width - rank_button[0].getWidth() - 50
								+ rank_button[0].getWidth()
						&& y > height - rank_button[0].getHeight() - 50
						&& y < height - rank_button[0].getHeight() - 50
								+ rank_button[0].getHeight()) {// 排行榜返回大厅
					// Clearing is_andk_back1 lets the back animation leave the screen when it
					// ends.
					is_andk_back1 = false;
					is_andk_back = true;
					if(gameCanvas.is_audio){
						gameCanvas.play_audios(gameCanvas.str_Audio[8]);
					}
				}

				// A category tap starts a query only when no board is shown, no request is
				// pending, a network is reported and no response is waiting.
				if (!is_key&&!is_run_key&&gameCanvas.mainui.game.http.hasInternet()&&gameCanvas.mainui.game.http.getString()==null) {
					for (int i = 0; i < rank_M.length; i++) {
						// Hit band of category i: x from 30 to 30 plus the box width, and y from
						// the label's top as drawn by draw_rank, for one box height.
						if (x > 30
								&& x < 30
										+ rank_small_box[2].getWidth()
								&& y > (rank_small_box[2]
										.getHeight()+30)*i+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
										+ ((rank_small_box[2]
												.getHeight() - rank_M[i]
												.getHeight()) / 2)
								&& y < (rank_small_box[2]
												.getHeight()+30)*i+rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
												+ ((rank_small_box[2].getHeight() - rank_M[i]
														.getHeight()) / 2)+rank_small_box[2].getHeight()) {
							// Only marks the request; run sends it on its next tick.
							is_run_key = true;
							move_y = 0;
							// M_rank is emptied until a response supplies the player's place.
							M_rank = "";
							index = i;
						}
					}
				} else if(!gameCanvas.mainui.game.http.hasInternet()&&!is_andk_back){
					is_run_key = false;
					is_tishi = true;
					tishi = "抱歉没有网络无法打开排行榜！";
				}
			} else if (is_key && !is_andk_back) {
				if (x > width - rank_button[0].getWidth() - 50
						&& x < width - rank_button[0].getWidth() - 50
								+ rank_button[0].getWidth()
						&& y > height - rank_button[0].getHeight() - 50
						&& y < height - rank_button[0].getHeight() - 50
								+ rank_button[0].getHeight()) {// 排行榜返回大厅
					// Back from a board returns to the category list. is_andk_back1 is left as it
					// is, so draw_ranks does not leave the screen when this animation ends.
					is_andk_back = true;
					is_key = false;
					index = 0;
					// 重置数据
					is_rand_true = false;
					soce = null;
					rank_move_y = 0;
					gameCanvas.mainui.game.http.set_String(null);
					if(gameCanvas.is_audio){
						gameCanvas.play_audios(gameCanvas.str_Audio[8]);
					}
				}
				// Tapping the header box of the selected category also returns to the list,
				// without the back animation.
				if (x > 30&& x < 30+ rank_small_box[2].getWidth()
						&& y > rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
						&& y < rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
						+rank_small_box[2].getHeight()) {
					is_andk_back1 = false;
					is_key = false;
					index = 0;
					// 重置数据
					is_rand_true = false;
					soce = null;
					rank_move_y = 0;
					gameCanvas.mainui.game.http.set_String(null);
				}
				// The login link exists only while the ID is "0". Its hit band spans the centered
				// text and runs from 45 to 102 px below the line three button heights above the
				// bottom.
				if (gameCanvas.sql_id[0].equals("0")) {
					if (x > (width-StringExist.getStringWidth(paint_tishi, "You must log in to check the rank."))/2
							&& x < (width-StringExist.getStringWidth(paint_tishi, "You must log in to check the rank."))/2
									+ StringExist.getStringWidth(paint_tishi, "You must log in to check the rank.")
							&& y > height-rank_button[0].getHeight()*3+45
									&& y < height-rank_button[0].getHeight()*3+102) {
						// Calls mainui.load with these arguments and sets is_res on the owner.
						gameCanvas.mainui.load(0, 0, null, null, 0, 0);
						gameCanvas.is_res = true;
					}
				}
			}
			break;
		}
	}

	public void pointerMove(double x, double y) {
		switch (state) {
		case anAchievement:
			pointerMove_ac(x, y);
			break;
		case rank:
			pointerMove_ranks(x, y);
			break;
		}
	}

	/**
	 * Scrolls the score list with the finger while a board of more than five records is shown and
	 * the finger is inside the score band. It uses the same anchoring as pointerMove_ac, but
	 * rank_move_y is truncated to int at each step.
	 */
	private void pointerMove_ranks(double x, double y) {
		if (is_key && is_rand_true) {
			if (x > 30&& x < 30+ rank_small_box[0].getWidth()&& y > rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2
					+rank_small_box[2].getHeight()+45 
					&& y < rank_small_box[2].getHeight()+rank_small_box[2].getHeight()/2+rank_small_box[2].getHeight()
					+rank_small_box[2].getHeight()*2+45 &&soce!=null&&soce.length>5) {
				if (!is_ac_one_pointerMove) {
					one_pointer_y = y;
					is_ac_one_pointerMove = true;
				}
				sensitivity++;
				// The first move event only records one_pointer_y; from the second on, init_yy is
				// anchored to the current y. is_init_point is cleared after each applied step, so
				// the next event re-anchors and moves by 0. Offsets therefore change on every
				// other event, by the distance since the last anchor.
				if (!is_init_point && sensitivity > 1) {
					is_init_point = true;
					init_yy = y;
					is_Slide = true;
				}
				if (is_Slide) {
					// 向下
					if (y - init_yy > 0) {
						rank_move_y = (int) (rank_move_y + (y - init_yy));
						is_init_point = false;// 观察X单(多)点触摸来动态复位起点
					} else if (y - init_yy < 0) {// 向上
						rank_move_y = (int) (rank_move_y + (y - init_yy));
						is_init_point = false;// 观察X单(多)点触摸来动态复位起点
					}
				}
			}
		}
	}

	/**
	 * Handles drags in two zones. The three-row list window moves move_y directly, and the track
	 * to its right moves the thumb and derives move_y from it.
	 */
	private void pointerMove_ac(double x, double y) {
		if (x > point_x && x < point_x + Achievement_box[2].getWidth()
				&& y > point_y
				&& y < point_y + (Achievement_box[2].getHeight()+15) * 3) {
			if (!is_ac_one_pointerMove) {
				one_pointer_y = y;
				is_ac_one_pointerMove = true;
			}
			sensitivity++;
			// Same anchoring as in pointerMove_ranks.
			if (!is_init_point && sensitivity > 1) {
				is_init_point = true;
				init_yy = y;
				is_Slide = true;
			}
			if (is_Slide) {
				// 向下
				if (y - init_yy > 0) {
					// A finger moving down 20 px adds 20 to move_y, showing earlier rows, and the
					// thumb follows through coefficient.
					move_y += y - init_yy;
					move_small_y = Math.abs(move_y * coefficient);
					is_init_point = false;// 观察X单(多)点触摸来动态复位起点
					is_move = true;
					is_move_small_ball = false;
				} else if (y - init_yy < 0) {// 向上
					move_y += y - init_yy;
					move_small_y = Math.abs(move_y * coefficient);
					is_init_point = false;// 观察X单(多)点触摸来动态复位起点
					is_move = true;
					is_move_small_ball = false;
				}
			}
		}

		// Track zone: from 17 px right of the rows to 30 px past the track width, and from point_y
		// + 5 down the track's height.
		if (x > Achievement_box[2].getWidth() + point_x + 17
				&& x < Achievement_box[2].getWidth() + point_x + 17
						+ Achievement_ball[0].getWidth() + 30 && y > point_y + 5
				&& y < point_y + 5 + Achievement_ball[0].getHeight()) {
			if (!is_ac_one_pointerMove) {
				one_pointer_y = y;
				is_ac_one_pointerMove = true;
			}
			sensitivity++;
			if (!is_init_point && sensitivity > 1) {
				is_init_point = true;
				init_yy = y;
				is_Slide = true;
			}
			if (is_Slide) {
				// 向下
				if (y - init_yy > 0) {
					// The thumb moves with the finger and the list moves the other way. Moving the
					// thumb by 20 px with a coefficient1 of 4.8 gives a move_y of -96.
					move_small_y += y - init_yy;
					move_y = -move_small_y * coefficient1;
					is_init_point = false;// 观察X单(多)点触摸来动态复位起点
					is_move_small_ball = true;
					is_move = false;
				} else if (y - init_yy < 0) {// 向上
					move_small_y += y - init_yy;
					move_y = -move_small_y * coefficient1;
					is_init_point = false;// 观察X单(多)点触摸来动态复位起点
					is_move_small_ball = true;
					is_move = false;
				}
			}
		}
	}

	/**
	 * Recycles only the current screen's bitmaps through gameCanvas.recycleImg and nulls their
	 * fields, so the next load of that screen reads them again. The other screen's bitmaps are
	 * left untouched, and each field is null-checked before use.
	 */
	public void Release() {
		switch (state) {
		case anAchievement:
			if (anAchievement_bg != null) {
				gameCanvas.recycleImg(anAchievement_bg);
				anAchievement_bg = null;
			}
			if(achiecement_hui_font != null){
				gameCanvas.recycleImg(achiecement_hui_font);
				achiecement_hui_font = null;
			}
			if (Achievement_font != null) {
				gameCanvas.recycleImg(Achievement_font);
				Achievement_font = null;
			}
			if(Achievement_get != null){
				gameCanvas.recycleImg(Achievement_get);
				Achievement_get = null;
			}
			if(Achievement_return_font != null){
				gameCanvas.recycleImg(Achievement_return_font);
				Achievement_return_font = null;
			}
			if (Achievement_ball != null) {
				for (int i = 0; i < Achievement_ball.length; i++) {
					gameCanvas.recycleImg(Achievement_ball[i]);
				}
			}
			Achievement_ball = null;
			if (Achievement_box != null) {
				for (int i = 0; i < Achievement_box.length; i++) {
					gameCanvas.recycleImg(Achievement_box[i]);
				}
			}
			Achievement_box = null;
			if (Achievement_return != null) {
				for (int i = 0; i < Achievement_return.length; i++) {
					gameCanvas.recycleImg(Achievement_return[i]);
				}
			}
			Achievement_return = null;
			if (Achievement_get_font != null) {
				for (int i = 0; i < Achievement_get_font.length; i++) {
					gameCanvas.recycleImg(Achievement_get_font[i]);
				}
			}
			Achievement_get_font = null;
			if (Achievement_get_img != null) {
				for (int i = 0; i < Achievement_get_img.length; i++) {
					gameCanvas.recycleImg(Achievement_get_img[i]);
				}
			}
			Achievement_get_img = null;
			break;
		case rank:
			if (rank_bg != null) {
				gameCanvas.recycleImg(rank_bg);
				rank_bg = null;
			}
			if (rank_font != null) {
				gameCanvas.recycleImg(rank_font);
				rank_font = null;
			}
			if (rank_box != null) {
				for (int i = 0; i < rank_box.length; i++) {
					gameCanvas.recycleImg(rank_box[i]);
				}
			}
			rank_box = null;
			if (rank_ball != null) {
				for (int i = 0; i < rank_ball.length; i++) {
					gameCanvas.recycleImg(rank_ball[i]);
				}
			}
			rank_ball = null;
			if (rank_button != null) {
				for (int i = 0; i < rank_button.length; i++) {
					gameCanvas.recycleImg(rank_button[i]);
				}
			}
			rank_button = null;
			if (rank_M != null) {
				for (int i = 0; i < rank_M.length; i++) {
					gameCanvas.recycleImg(rank_M[i]);
				}
			}
			rank_M = null;
			if (rank_button_font != null) {
				gameCanvas.recycleImg(rank_button_font);
				rank_button_font = null;
			}
			if (rank_small_box != null) {
				for (int i = 0; i < rank_small_box.length; i++) {
					gameCanvas.recycleImg(rank_small_box[i]);
				}
			}
			rank_small_box = null;
			break;
		}
	}

	public void set_Jump(boolean is_Jump) {
		this.is_Jump = is_Jump;
	}

	public boolean get_Jump() {
		return is_Jump;
	}
}
