/*
 * Runs the board of a four-column matching game on an Android canvas. load reads images and the
 * item table, picks items, builds two starting rows of Ball objects, and must run before run,
 * paint or pointerPressed. Each cell of game_map holds one plus its ball's index in the ball
 * vector, or 0 when empty, and every step that inserts or lifts balls keeps those ids in step with
 * the vector. A tap chooses a column, run grabs that column's lowest ball onto the fork, and a
 * second tap carries it to another column, where pop_back and move_ball fly it back up and Logic
 * clears matching neighbours and adds score. New rows are pushed in at the top on a countdown,
 * paint draws everything and then checks for a ball pushed past row 4, and Release frees the
 * bitmaps and balls.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;
import PublicFunction.StringExist.StringExist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

public class GameMap {

	public int height, width; // 表示绘图区域的宽和高

	/**
	 * Five ball skins of two bitmaps each, read from resource rows 114 to 123; each Ball gets one
	 * whole pair, picked per column from ran_Inven. The size of game_ball[0][0] is the cell width
	 * and height used for every position on the board.
	 */
	private Bitmap[][] game_ball = null;

	/**
	 * Fork bitmap drawn under the chosen column; its height fixes the rest line, height minus fork
	 * height, where a grabbed ball ends up.
	 */
	private Bitmap Fork = null;

	/**
	 * Fifteen explosion frames: frames 0 to 4 come from resource rows 130 to 134 and frames 5 to
	 * 14 from rows 166 to 175, because the else branch in load reads row 161 + i.
	 */
	private Bitmap[] img_Explosion = null;

	private Bitmap img_soce = null;

	/**
	 * Strip of ten digit glyphs that load cuts into nums.
	 */
	private Bitmap img_num = null;

	/**
	 * Digit bitmaps 0 to 9, each a tenth of img_num's width, used by draw_soce to print the score.
	 */
	private Bitmap[] nums = null;

	/**
	 * Help hints, loaded and drawn only in help mode: index 0 over column 2 until the required
	 * first tap, index 1 over column 3 after it.
	 */
	private Bitmap[] img_get_And_relead = null;

	/**
	 * Raw text of the seekGameData table, split into rows in load.
	 */
	String str;

	/**
	 * 存储读取数据
	 */
	private String[][] Container;
	/**
	 * 游戏地图
	 */
	private int[][] map, map1 = new int[2][4], game_map = new int[50][4];

	/**
	 * 游戏内容个数
	 */
	private int gameData_num;

	/**
	 * 游戏内容
	 */
	private String[][] gameData;

	/**
	 * 产生X个随机数
	 */
	int[] ran_game, ran_Inven;

	/**
	 * 游戏内容的id
	 */
	String game_id[];

	/**
	 * 游戏英文名
	 */
	String name_en[];

	/**
	 * 游戏中文名
	 */
	String name_ch[];

	/**
	 * 铲子位置
	 */
	private int fork_index;

	/**
	 * Top-left corner of the board as last passed to paint; pointerPressed hit-tests taps against
	 * these values, so they must come from a paint call before taps are meaningful.
	 */
	protected int point_y;

	protected int point_x;

	/**
	 * 判断是否按下
	 */
	private boolean is_pressed;

	/**
	 * Countdown value copied from gamePlay.timeLeft each frame; a row is scheduled once it has
	 * dropped far enough below game_add_ball_time.
	 */
	private int game_time;

	/**
	 * Countdown value at the last scheduled row, plus one; load seeds it from
	 * gamePlay.play_game_time.
	 */
	private int game_add_ball_time;

	/**
	 * A row insertion is due; run keeps it pending until no fork flight, release flight or request
	 * is outstanding.
	 */
	private boolean is_add;

	/**
	 * Every ball on the board. New rows are inserted at the front, so each insertion raises by 4
	 * the index of every older ball, and game_map, selectid and copy_id are all raised to match.
	 */
	public Vector<Ball> ball;

	/**
	 * Set when a row is scheduled and cleared at the end of add_ball; taps arriving while it is
	 * set are queued in is_add_get or is_add_releads.
	 */
	private boolean is_add_ball;

	/**
	 * is_get and is_Release are set together when a ball is taken and cleared together when a
	 * release starts, so run reads both set as a ball being held.
	 */
	private boolean is_get;

	/**
	 * True while the fork climbs to a ball and carries it down; taps and row insertions wait until
	 * it clears.
	 */
	private boolean is_move_ball;

	/**
	 * While set, add_ball raises selectid and copy_id by 4 so they still point at the held ball.
	 */
	private boolean is_Release;

	/**
	 * Set when a release begins and cleared by pop_back once it claims a target cell; no row is
	 * inserted while it is set.
	 */
	private boolean is_relead;

	/**
	 * Vector index of the ball on the fork; copy_id is always this plus one, since both are
	 * assigned together and both get the same +4.
	 */
	private int selectid;

	/**
	 * Explosions still playing; draw_explosion removes each one after its is_explosion flag
	 * clears.
	 */
	public Vector<Explosion> explosion;

	/**
	 * Grab request: the next pass through run finds the lowest ball in column fork_index and sends
	 * the fork up to it.
	 */
	private boolean is_add_key;

	/**
	 * Row of the last ball in the vector after add_ball moves every ball down a row; it bounds how
	 * deep the game_map shift copies.
	 */
	int num_row;

	private boolean is_move;

	/**
	 * False while the fork climbs, true while it comes back down with the ball.
	 */
	private boolean is_move_ball1;

	private int time_relead_time;

	/**
	 * Climb step count saved at the top of the fork's climb; move_ball starts the release flight
	 * from it and counts it down.
	 */
	private int back_time;

	/**
	 * True while move_ball flies a released ball to its target cell; taps and row insertions wait
	 * for it.
	 */
	private boolean is_move_back;

	/**
	 * Current y of the ball being released; move_ball lowers it each frame.
	 */
	private int height_bakc;

	/**
	 * Ball being flown back into the grid by move_ball.
	 */
	private Ball ball_back;

	/**
	 * Target row plus one, so index_back * cell height - 45 is the target row's y, because row r
	 * sits at (r + 1) * cell height - 45.
	 */
	private int index_back;

	/**
	 * Number of table rows copied into gameData by the level filter in load.
	 */
	private int num_1;

	/**
	 * A release tap that arrived while a row was being added; add_ball turns it into
	 * is_add_Release when it finishes.
	 */
	private boolean is_add_releads;

	/**
	 * A grab tap that arrived while a row was being added; add_ball turns it into is_add_key when
	 * it finishes.
	 */
	private boolean is_add_get;

	/**
	 * Flips on each add_ball: false means the call builds a fresh item pick and 2 x 4 map and
	 * inserts its row 0, true means it inserts row 1 of that same map.
	 */
	private boolean is_one;

	/**
	 * Height the fork must climb, from its rest line, height minus fork height, up to the grabbed
	 * ball's y.
	 */
	private int move_Distance;

	/**
	 * y of the grabbed ball while it rides the fork down.
	 */
	private int move_balls_y;

	/**
	 * Offset added to the fork's rest y in draw_game; it is 0 at rest and negative during the
	 * flight, down to minus move_Distance at the top.
	 */
	private int move_y;

	/**
	 * Frame counter of the fork flight; the step size is its square times 15 on the way up and
	 * times 20 on the way down.
	 */
	private int move_time;

	/**
	 * Ball the fork is carrying down, taken as ball.elementAt(selectid) at grab time.
	 */
	Ball balls1;

	/**
	 * Help progress: is_help_get turns true after the required tap on column 2, and is_help_relead
	 * then shows the column 3 hint.
	 */
	private boolean is_help_relead;

	private boolean is_help_get;

	/**
	 * Set by pop_back and cleared by Logic once it has judged the ball; while set, is_fall does
	 * not count any ball toward ending the game.
	 */
	private boolean is_Release_process;

	/**
	 * Release request: run hands the held ball to pop_back once no row insertion is due.
	 */
	private boolean is_add_Release;

	/**
	 * Id written back into game_map when the held ball is released.
	 */
	private int copy_id;

	/**
	 * Row of the grabbed ball, read from the ball itself at grab time.
	 */
	private int get_row;

	/**
	 * Sound name of each picked item, from column 5 of its data row.
	 */
	String sound_game[];

	/**
	 * Owner that holds the countdown, score, clock, help timer and the canvas with assets, audio
	 * and flags.
	 */
	GamePlay gamePlay;

	/**
	 * 随机
	 */
	Random r = new Random(), r1 = new Random();

	Paint paints = new Paint();
	/**
	 * Pair counters for map(): each flips from 0 to 1 and back each time its item value is met, so
	 * the two cells holding one item get opposite states in map1. Only num0 to num3 move while
	 * createMap gets at least four item types, since it then writes only 0 to 3.
	 */
	int num0;
	int num1;
	int num2;
	int num3;
	int num4;
	int num5;
	int num6;
	int num7;
	int num8;
	int num9;
	int num10;
	int num11;

	/**
	 * Stores the owner and drawing area size only; all bitmaps, data, vectors and the grid are
	 * created by load.
	 */
	public GameMap(GamePlay gamePlay, int width, int height) {
		this.gamePlay = gamePlay;
		this.width = width;
		this.height = height;
	}

	/**
	 * Clears the fall flag and seeds the row timer, then loads each bitmap group only while its
	 * field is still null, so calling load again reuses them. It then filters the item table to
	 * the current level, picks items, builds the first two rows and fills the ball vector.
	 */
	public void load() {
		gamePlay.gameCanvas.is_game_fall = false;
		game_add_ball_time = gamePlay.play_game_time;
		// Each resource row read by readExcel puts two path parts in Data[1] and Data[2], joined
		// after res/ to form the asset path; the help hints come from rows 108 and 109.
		if (gamePlay.gameCanvas.is_help && img_get_And_relead == null) {
			img_get_And_relead = new Bitmap[2];
			for (int i = 0; i < img_get_And_relead.length; i++) {
				gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
						108 + i, "resources");
				img_get_And_relead[i] = gamePlay.gameCanvas.mainui
						.getImageFromAssetsFile("res/"
								+ gamePlay.gameCanvas.Data[1]
								+ gamePlay.gameCanvas.Data[2]);
			}
		}
		// The fork comes from resource row 113, the score label from row 124 and the digit strip
		// from row 162.
		if (Fork == null) {
			gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
					113, "resources");
			Fork = gamePlay.gameCanvas.mainui.getImageFromAssetsFile("res/"
					+ gamePlay.gameCanvas.Data[1]
					+ gamePlay.gameCanvas.Data[2]);
		}
		if (img_soce == null) {
			gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
					124, "resources");
			img_soce = gamePlay.gameCanvas.mainui.getImageFromAssetsFile("res/"
					+ gamePlay.gameCanvas.Data[1]
					+ gamePlay.gameCanvas.Data[2]);
		}
		if (img_num == null) {
			gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
					162, "resources");
			img_num = gamePlay.gameCanvas.mainui.getImageFromAssetsFile("res/"
					+ gamePlay.gameCanvas.Data[1]
					+ gamePlay.gameCanvas.Data[2]);
		}
		if (nums == null) {
			nums = new Bitmap[10];
			// Cuts the strip into ten equal slices: with a 200 px wide strip each digit is 20 px
			// wide and digit i starts at x = 20 * i. Integer division drops any leftover width at
			// the right edge.
			for (int i = 0; i < nums.length; i++) {
				nums[i] = Bitmap.createBitmap(img_num, img_num.getWidth() * i
						/ 10, 0, img_num.getWidth() / 10, img_num.getHeight());
			}
		}
		if (game_ball == null) {
			game_ball = new Bitmap[5][2];
			for (int i = 0; i < game_ball.length; i++) {
				for (int j = 0; j < game_ball[0].length; j++) {
					gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
							114 + i * 2 + j, "resources");
					game_ball[i][j] = gamePlay.gameCanvas.mainui
							.getImageFromAssetsFile("res/"
									+ gamePlay.gameCanvas.Data[1]
									+ gamePlay.gameCanvas.Data[2]);
				}
			}
		}
		if (img_Explosion == null) {
			img_Explosion = new Bitmap[15];
			for (int i = 0; i < img_Explosion.length; i++) {
				// Frames 0 to 4 read rows 130 + i; frames 5 to 14 read rows 161 + i, which are 166
				// to 175.
				if (i < 5) {
					gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
							130 + i, "resources");
					img_Explosion[i] = gamePlay.gameCanvas.mainui
							.getImageFromAssetsFile("res/"
									+ gamePlay.gameCanvas.Data[1]
									+ gamePlay.gameCanvas.Data[2]);
				} else {
					gamePlay.gameCanvas.Data = gamePlay.gameCanvas.mainui.readexecl.readExcel(
							161 + i, "resources");
					img_Explosion[i] = gamePlay.gameCanvas.mainui
							.getImageFromAssetsFile("res/"
									+ gamePlay.gameCanvas.Data[1]
									+ gamePlay.gameCanvas.Data[2]);
				}
			}
		}
		str = gamePlay.gameCanvas.mainui.readexecl.read_getString("seekGameData");

		// Splits the table text into rows; StringExist.split also receives the mode and level, and
		// get_num then reports the count used to size gameData.
		Container = StringExist.split(str, "\n", 6, 0, 1,
				gamePlay.gameCanvas.game_M, gamePlay.gameCanvas.gam_M_lever);
		gameData_num = StringExist.get_num();

		// gameData has gameData_num rows, so the filter below relies on no more rows than that
		// having game_M in column 0 and gam_M_lever in column 1. Matching rows keep table order.
		gameData = new String[gameData_num][7];
		num_1 = 0;
		for (int i = 0; i < Container.length; i++) {
			if (Integer.parseInt(Container[i][0]) == gamePlay.gameCanvas.game_M
					&& Integer.parseInt(Container[i][1]) == gamePlay.gameCanvas.gam_M_lever) {
				gameData[num_1] = Container[i];
				num_1++;
			}

		}

		// 产生7个随机数
		ran_game = gamePlay.get_Inventory(7, gameData_num);
		// Columns 2 to 5 of each picked data row give the item id, the English and Chinese names
		// and the sound; these arrays live only until the rows that need them are built.
		game_id = new String[ran_game.length];
		name_en = new String[ran_game.length];
		name_ch = new String[ran_game.length];

		sound_game = new String[ran_game.length];
		for (int i = 0; i < game_id.length; i++) {
			game_id[i] = gameData[ran_game[i]][2];
			name_en[i] = gameData[ran_game[i]][3];
			name_ch[i] = gameData[ran_game[i]][4];
			sound_game[i] = gameData[ran_game[i]][5];

		}
		// 创建地图
		map1 = new int[2][4];
		// game_map is the live grid: 50 rows by 4 columns, row 0 at the top, each cell 0 when
		// empty or one plus the index of its ball in the ball vector.
		game_map = new int[50][4];
		// createMap(2, 4, n) writes j % n, so with n at least 4 both rows read 0, 1, 2, 3. swap
		// then shuffles all eight cells, leaving each item value in exactly two cells, and map()
		// gives the two copies opposite states in map1.
		map = createMap(2, 4, game_id.length);
		swap(map);
		map();
		// Help mode overwrites the random layout with a fixed one: column 2's lowest ball is item
		// 3 in state 0 and column 3's lowest is item 3 in state 1. Grabbing from column 2 and
		// dropping into column 3 therefore matches the ball above, which is the only tap order
		// pointerPressed accepts in help mode.
		if (gamePlay.gameCanvas.is_help) {
			map[0][0] = 2;
			map[0][1] = 0;
			map[0][2] = 2;
			map[0][3] = 1;
			map[1][0] = 0;
			map[1][1] = 1;
			map[1][2] = 3;
			map[1][3] = 3;

			map1[0][0] = 0;
			map1[0][1] = 1;
			map1[0][2] = 1;
			map1[0][3] = 0;
			map1[1][0] = 0;
			map1[1][1] = 1;
			map1[1][2] = 0;
			map1[1][3] = 1;
		}

		ball = new Vector<Ball>();
		explosion = new Vector<Explosion>();

		// Runs over all 50 rows, but only rows 0 and 1 get ids (i * 4 + j + 1, so 1 to 8), so
		// exactly eight balls are appended in row-major order and ball index i * 4 + j equals the
		// cell's id minus one. ran_Inven is redrawn for every row and gives one skin per column.
		for (int i = 0; i < game_map.length; i++) {
			ran_Inven = gamePlay.get_Inventory(5, 5);
			for (int j = 0; j < game_map[0].length; j++) {
				if (i < 2) {
					game_map[i][j] = i * 4 + j + 1;

				}
				if (game_map[i][j] != 0) {
					// A ball in row i and column j sits at x = cell width * j + 15 and y = cell
					// height * (i + 1) - 45; with 80 px cells, row 1 column 2 is at (175, 115).
					add(new Ball(game_ball[ran_Inven[j]], game_id[map[i][j]],
							name_en[map[i][j]], name_ch[map[i][j]], sound_game[map[i][j]],
							game_ball[0][0].getWidth() * j + 15,
							game_ball[0][0].getHeight() + game_ball[0][0].getHeight() * i - 45, map1[i][j], i));
				}
			}

		}
		// The item arrays are dropped here; add_ball rebuilds them because is_one is still false
		// on its first call.
		game_id = null;
		name_en = null;
		name_ch = null;
		sound_game = null;
		System.gc();

	}

	/**
	 * Sets map1 from map in row-major order: the first time an item value appears it gets one
	 * state and the second time the other. Values 0, 2 and 4 start at state 0 and the other values
	 * at state 1. The counters are fields, so they carry over between calls, and a map with every
	 * value present exactly twice leaves them all back at 0.
	 */
	public void map() {
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				if (map[i][j] == 0) {
					if (num0 < 1) {
						num0++;
						map1[i][j] = 0;
					} else {
						map1[i][j] = 1;
						num0 = 0;
					}
				}

				if (map[i][j] == 1) {
					if (num1 < 1) {
						num1++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num1 = 0;
					}
				}

				if (map[i][j] == 2) {
					if (num2 < 1) {
						num2++;
						map1[i][j] = 0;
					} else {
						map1[i][j] = 1;
						num2 = 0;
					}
				}

				if (map[i][j] == 3) {
					if (num3 < 1) {
						num3++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num3 = 0;
					}
				}

				if (map[i][j] == 4) {
					if (num4 < 1) {
						num4++;
						map1[i][j] = 0;
					} else {
						map1[i][j] = 1;
						num4 = 0;
					}
				}

				if (map[i][j] == 5) {
					if (num5 < 1) {
						num5++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num5 = 0;
					}
				}

				if (map[i][j] == 6) {
					if (num6 < 1) {
						num6++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num6 = 0;
					}
				}

				if (map[i][j] == 7) {
					if (num7 < 1) {
						num7++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num7 = 0;
					}
				}

				if (map[i][j] == 8) {
					if (num8 < 1) {
						num8++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num8 = 0;
					}
				}

				if (map[i][j] == 9) {
					if (num9 < 1) {
						num9++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num9 = 0;
					}
				}

				if (map[i][j] == 10) {
					if (num10 < 1) {
						num10++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num10 = 0;
					}
				}

				if (map[i][j] == 11) {
					if (num11 < 1) {
						num11++;
						map1[i][j] = 1;
					} else {
						map1[i][j] = 0;
						num11 = 0;
					}
				}

			}
		}
	}

	/**
	 * 创建地图
	 * 
	 * @param m
	 * @param n
	 * @param type
	 * @return 地图
	 */
	public static int[][] createMap(int m, int n, int type) {
		// Each cell gets its column index modulo type, so every row is the same; createMap(2, 4,
		// 3) gives 0, 1, 2, 0 in both rows.
		int[][] map = new int[m][n];
		for (int i = 0; i < m; ++i) {
			for (int j = 0; j < n; ++j)
				map[i][j] = j % type;
		}
		return map;
	}

	/**
	 * 随机交换地图的值
	 * 
	 * @param map
	 */
	public static void swap(int[][] map) {
		int m = map.length;
		int n = map[0].length;
		Random rand = new Random();
		for (int i = 0; i < m; ++i) {
			for (int j = 0; j < n; ++j) {
				// Each cell is swapped with a uniformly random cell of the same array, which keeps
				// the same multiset of values. The swap is skipped when both coordinates match,
				// because an XOR swap of a cell with itself would zero it.
				int x = rand.nextInt(m), y = rand.nextInt(n);
				// 异或交换
				if (i != x || j != y) {
					map[i][j] ^= map[x][y];
					map[x][y] ^= map[i][j];
					map[i][j] ^= map[x][y];
				}
			}
		}
	}

	/**
	 * Appends at the end; only load uses it, so its balls get indices in row-major order.
	 */
	private void add(Ball bossBullet) {
		ball.addElement(bossBullet);
	}

	/**
	 * Inserts at index 0 and shifts every existing ball up one index; add_ball calls it for
	 * columns 3 down to 0, so column j ends at index j.
	 */
	private void add1(Ball bossBullet) {
		ball.insertElementAt(bossBullet, 0);
	}

	/**
	 * Draws only balls whose is_get_Aline flag is set, in vector order, so later elements, the
	 * older rows, are painted over newer ones.
	 */
	private void draw_ball(Canvas g) {
		// 绘制球
		for (int i = 0; i < ball.size(); i++) {
			Ball balls = ball.elementAt(i);
			if (balls.is_get_Aline()) {
				balls.paint(g);
			}
		}
	}

	// 创建爆炸
	private void add_explosion(Explosion explosion) {
		this.explosion.addElement(explosion);
	}

	/**
	 * Removing an item shifts the rest down one slot, so i is stepped back to check the element
	 * that moved into slot i.
	 */
	private void draw_explosion(Canvas g) {
		for (int i = 0; i < explosion.size(); i++) {
			Explosion explosionItem = explosion.elementAt(i);
			if (explosionItem.is_explosion) {
				explosionItem.paint(g);
			} else {
				// 移除已经爆炸的
				explosion.remove(i);
				i--;
			}
		}
	}

	/**
	 * 添加ball
	 */
	public void add_ball() {
		// Four balls are about to be inserted at the front of the vector, so the held ball's index
		// rises by 4, and copy_id rises with it to stay selectid plus one.
		if (is_Release) {
			selectid = selectid + 4;
			copy_id = copy_id + 4;
		}
		// Only every second call builds a new pick and map; the next one takes row 1 of the same
		// map, so each pair of incoming rows holds four items twice each, in opposite states.
		if (!is_one) {
			// 产生7个随机数
			ran_game = gamePlay.get_Inventory(7, gameData_num);
			game_id = new String[ran_game.length];
			name_en = new String[ran_game.length];
			name_ch = new String[ran_game.length];

			sound_game = new String[ran_game.length];
			for (int i = 0; i < game_id.length; i++) {
				game_id[i] = gameData[ran_game[i]][2];
				name_en[i] = gameData[ran_game[i]][3];
				name_ch[i] = gameData[ran_game[i]][4];
				sound_game[i] = gameData[ran_game[i]][5];

			}
			// 创建地图
			map = createMap(2, 4, game_id.length);
			swap(map);
			map();

		}
		/**
		 * 前移动条件
		 */
		for (int i = 0; i < ball.size(); i++) {
			Ball balls = ball.elementAt(i);
			balls.set_row(balls.get_row() + 1);
		}

		// Leaves num_row as the row of the last ball in the vector, one of the oldest rows still
		// on the board.
		for (int i = 0; i < ball.size(); i++) {
			Ball balls = ball.elementAt(i);
			num_row = balls.get_row();
		}
		// Rebuilds game_map from the bottom up, so each cell reads the row above before that row
		// is rewritten: a cell below row 0 takes the old id above it plus 4, and row 0 becomes 1
		// to 4 for the new balls at indices 0 to 3. Example: old row 0 held 1, 2, 3, 4, so row 1
		// becomes 5, 6, 7, 8, the same balls after the insertion.
		for (int i = game_map.length - 1; i >= 0; i--) {
			for (int j = 0; j < game_map[0].length; j++) {
				if (i <= num_row + 1) {
					if (i == 0) {
						game_map[i][j] = j + 1;

					} else if (i == num_row + 1) {
						if (game_map[i - 1][j] != 0) {
							game_map[i][j] = game_map[i - 1][j] + 4;
						}
					} else {
						if (game_map[i - 1][j] != 0) {
							game_map[i][j] = game_map[i - 1][j] + 4;
						}
					}

				}
			}

		}

		// The first call of a pair inserts map row 0 and the second map row 1, then drops the item
		// arrays because the next call rebuilds them. New balls start at y = -45, one cell above
		// row 0, and take their skins from the ran_Inven left by the last pass of load's loop.
		if (!is_one) {
			for (int j = 3; j >= 0; j--) {
				add1(new Ball(game_ball[ran_Inven[j]], game_id[map[0][j]],
						name_en[map[0][j]], name_ch[map[0][j]], sound_game[map[0][j]],
						game_ball[0][0].getWidth() * j + 15, -45
						- game_ball[0][0].getHeight() * 0, map1[0][j], 0));
			}
			is_one = true;
		} else {
			for (int j = 3; j >= 0; j--) {
				add1(new Ball(game_ball[ran_Inven[j]], game_id[map[1][j]],
						name_en[map[1][j]], name_ch[map[1][j]], sound_game[map[1][j]],
						game_ball[0][0].getWidth() * j + 15, -45
						- game_ball[0][0].getHeight() * 0, map1[1][j], 0));
			}
			is_one = false;

			game_id = null;
			name_en = null;
			name_ch = null;
			sound_game = null;

		}

		// Lowers each ball whose alive flag is clear by one cell height; the ball on the fork had
		// the flag set in run, so it stays on the fork. Row r sits at (r + 1) * cell height - 45,
		// so a grid ball reaches its new row and a new ball starting at -45 moves to cell height -
		// 45, the y of row 0.
		for (int i = 0; i < ball.size(); i++) {
			Ball balls = ball.elementAt(i);
			if (!balls.getAlive()) {
				balls.Move(balls.getYPos() + game_ball[0][0].getHeight());
			}
		}

		// A grab tap held back during the insertion becomes a grab request now that the ids are
		// final.
		if (is_add_get) {
			is_add_get = false;
			is_add_key = true;
		}

		// A release tap held back during the insertion becomes a release request, so pop_back
		// works on the updated grid.
		if (is_add_releads) {
			is_add_releads = false;
			is_get = false;
			is_Release = false;
			is_add_Release = true;
		}

		is_add_ball = false;

	}

	/**
	 * One frame of logic in a fixed order: row timer, row insertion, tap handling, grab search,
	 * fork flight, release request, release flight. A grab tap returns early and its search runs
	 * on the next call, while a release tap is acted on further down the same call.
	 */
	public void run() {

		// Keeps the last nonzero countdown; if it has never been nonzero the counter starts at
		// 179.
		if (gamePlay.timeLeft != 0) {
			game_time = gamePlay.timeLeft;
		} else if (game_time == 0) {
			game_time = 179;
		}

		// The countdown falls, so the gap grows: with time_Interval 5 and game_add_ball_time 180,
		// a row is due when game_time reaches 174, the timer is reset to 175, and the next row is
		// due at 169.
		if (game_add_ball_time - game_time > gamePlay.time_Interval) {
			game_add_ball_time = game_time + 1;
			is_add_ball = true;
			if (!is_move_ball && !is_move_back) {
				is_add = true;
			} else {

				is_add = true;

			}

		}

		// The insertion waits while any fork or release flight, grab request, release request or
		// release search is outstanding, so ids are never shifted under one of them.
		if (is_add && !is_move_ball && !is_move_back && !is_add_key
				&& !is_add_Release && !is_relead) {
			is_add = false;
			add_ball();

		}

		// With nothing held, a tap becomes a grab request, or is queued in is_add_get if a row is
		// due, and run returns. With a ball held it becomes a release request, or is queued in
		// is_add_releads if a row is due.
		if (is_pressed) {

			is_pressed = false;

			if (!is_get && !is_Release) {
				if (!is_add_key && !is_add_ball) {
					is_add_key = true;
					return;
				} else if (is_add_ball && !is_add_get) {
					is_add_get = true;
					return;
				}

			}
			if (is_Release && is_get) {

				if (!is_add_ball && !is_add_Release) {
					is_get = false;

					is_Release = false;
					is_add_Release = true;

				} else if (is_add_ball && !is_add_releads) {
					is_add_releads = true;

				}

			}

		}
		// Scans column fork_index from the bottom row upward for the first empty cell under an
		// occupied one; the occupied cell is the lowest ball and is taken. The row 0 branch is
		// reached only when no such pair exists, which with row 0 occupied means every row of the
		// column is full.
		if (is_add_key) {
			is_add_key = false;

			for (int i = game_map.length - 1; i >= 0; i--) {

				if (i != 0) {
					if (game_map[i - 1][fork_index] != 0
							&& game_map[i][fork_index] == 0) {
						Ball balls = ball.elementAt(game_map[i - 1][fork_index] - 1);
						get_row = balls.get_row();
						// The cell is emptied at once so later searches and Logic see the column
						// without this ball; copy_id holds the id to write back on release.
						selectid = game_map[get_row][fork_index] - 1;
						copy_id = game_map[get_row][fork_index];
						game_map[get_row][fork_index] = 0;
						time_relead_time = game_time + 1;
						balls1 = ball.elementAt(selectid);
						// With height 800, a 100 px fork and the ball at y 275, the fork must
						// climb 425 px.
						move_Distance = height - Fork.getHeight()
								- balls.getYPos();
						move_balls_y = balls.getYPos();
						is_Release = true;
						is_get = true;
						is_move_ball = true;
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[9]);
						}

						break;

					}
				} else {
					if (i == 0 && game_map[i][fork_index] != 0) {
						Ball balls = ball.elementAt(game_map[i][fork_index] - 1);
						get_row = balls.get_row();
						selectid = game_map[get_row][fork_index] - 1;
						copy_id = game_map[get_row][fork_index];
						game_map[get_row][fork_index] = 0;
						time_relead_time = game_time + 1;
						balls1 = ball.elementAt(selectid);
						move_Distance = height - Fork.getHeight()
								- balls.getYPos();
						move_balls_y = balls.getYPos();
						is_get = true;
						is_Release = true;
						is_move_ball = true;
						break;

					}

				}

			}
		}
		// Climbing, step t raises the fork 15 * t * t (15, 60, 135, 240 ...) until the total
		// passes move_Distance, where it is clamped and the step count is saved. Descending, the
		// count drops each frame and fork and ball both move down 20 * t * t; the count runs
		// through 0 into negatives, so the steps shrink and then grow again.
		if (is_move_ball) {
				if (!is_move_ball1) {
					move_time++;
					move_y += (move_time * move_time) * -15;
					// With move_Distance 300 the totals go -15, -75, -210, then -450 passes 300,
					// so move_y is clamped to -300 and back_time is 4.
					if (Math.abs(move_y) > move_Distance) {
						move_y = -move_Distance;
						is_move_ball1 = true;
						back_time = move_time;
					}
				} else {

					if (is_move_ball1) {
						move_time--;
						// Continuing from -300 with count 4, counts 3, 2, 1, 0, -1, -2 give -120,
						// -40, -20, -20, 0 and 80, so the fork lands on the sixth descending
						// frame.
						move_y += (move_time * move_time) * 20;
						move_balls_y += (move_time * move_time) * 20;
						// On landing, the ball is pinned to the fork's rest line, flagged alive so
						// add_ball leaves it in place, and set shaking with its explode flag off.
						if (move_y > 0) {
							move_y = 0;
							move_balls_y = height - Fork.getHeight();
							balls1.Move(move_balls_y);
							move_time = 0;
							move_balls_y = 0;
							is_move_ball1 = false;
							is_move_ball = false;
							balls1.set_jitter(true);
							balls1.jitter_change();
							balls1.set_exp(false);
							balls1.set_Alive(true);
						} else {
							balls1.Move(move_balls_y);

						}
					}
				}

		}

		// The release waits for any due row so selectid already includes the +4 shift; pop_back
		// then claims the target cell and starts the flight.
		if (is_add_Release && !is_add_ball) {
			is_add_Release = false;
			is_relead = true;
			Ball ball_selectid = ball.elementAt(selectid);
			pop_back(ball_selectid);

		}

		// move_ball advances the release flight by one step per call.
		if (is_move_back) {
			move_ball();

		}

	}

	/**
	 * The score is drawn before the clip; then drawing is clipped to the four board columns from
	 * point_y down to y = gamePlay.gameCanvas.scr_h, and fork, balls, explosions and help hints
	 * are drawn in that order, each over the previous. The fall check runs after drawing and only
	 * until is_game_fall is set.
	 */
	public void paint(Canvas g, int x, int y) {
		point_y = y;
		point_x = x;
		draw_soce(g);
		g.save();
		g.clipRect(point_x, point_y, point_x + game_ball[0][0].getWidth() * 4, point_y
				+ (gamePlay.gameCanvas.scr_h - point_y));
		draw_game(g);
		draw_ball(g);
		draw_explosion(g);
		if (gamePlay.gameCanvas.is_help) {
			draw_help(g);
		}

		g.restore();
		if (!gamePlay.gameCanvas.is_game_fall) {
			is_fall();
		}

	}

	/**
	 * Both hints are drawn at row 2's y, three cell heights minus 45, over columns 2 and 3; hint 1
	 * appears only after the column 2 tap has set is_help_relead.
	 */
	private void draw_help(Canvas g) {
		if (!is_help_get) {
			g.drawBitmap(img_get_And_relead[0], point_x
					+ game_ball[0][0].getWidth()
					* 2
					+ (game_ball[0][0].getWidth() - img_get_And_relead[0]
							.getWidth()) / 2, game_ball[0][0].getHeight()
							+ game_ball[0][0].getHeight() * 2 - 45, null);
		}
		if (is_help_relead) {
			g.drawBitmap(img_get_And_relead[1], point_x
					+ game_ball[0][0].getWidth()
					* 3
					+ (game_ball[0][0].getWidth() - img_get_And_relead[0]
							.getWidth()) / 2, game_ball[0][0].getHeight()
							+ game_ball[0][0].getHeight() * 2 - 45, null);

		}

	}

	/**
	 * 绘制分数
	 * 
	 * @param g
	 */
	private void draw_soce(Canvas g) {
		// The score box sits at the bottom right, five label heights tall and wide enough for the
		// label plus seven digits; the clip keeps its drawing inside that box.
		g.save();
		g.clipRect(width - img_soce.getWidth() - nums[0].getWidth() * 7,
				height - img_soce.getHeight() * 5, width, height);
		g.drawBitmap(img_soce, width - img_soce.getWidth() - nums[0].getWidth()
				* 7, height - img_soce.getHeight() * 5, null);
		ImageProcessing.drawNumber(g, nums, gamePlay.soce_num + "", width
				- nums[0].getWidth() * 7, height - img_soce.getHeight() * 5);
		g.restore();
	}

	private void draw_game(Canvas g) {
		// The fork is centred in column fork_index and raised by move_y, which is 0 at rest and
		// negative while it flies.
		g.drawBitmap(Fork, point_x + (fork_index * game_ball[0][0].getWidth())
				+ (game_ball[0][0].getWidth() - Fork.getWidth()) / 2, height
				- Fork.getHeight() + move_y, null);

	}

	public void pointerReleased(double x, double y) {

	}

	/**
	 * Ignored while the fork or a released ball is in flight. The first column whose band contains
	 * the tap becomes fork_index, and a ball already held is moved to that column's x at once, so
	 * the fork and its ball follow the finger.
	 */
	public void pointerPressed(double x, double y) {
		Ball ball_selectid;
		if (!is_move_ball && !is_move_back) {
			for (int i = 0; i < 4; i++) {
				// The band starts at the column's fork position and is one cell wide, with strict
				// bounds: with 80 px cells, a 40 px fork and point_x 0, column 1 takes x from 100
				// to 180 exclusive, for y between point_y and height.
				if (x > (point_x + (game_ball[0][0].getWidth() * i)
						+ (game_ball[0][0].getWidth() - Fork.getWidth()) / 2)
						&& x < (point_x + (game_ball[0][0].getWidth() * i)
								+ (game_ball[0][0].getWidth() - Fork.getWidth())
								/ 2 + game_ball[0][0].getWidth())
						&& y > point_y && y < height) {
					// Help mode accepts only column 2 first and then column 3; any other tap
					// reaches the break below and changes nothing.
					if (gamePlay.gameCanvas.is_help) {

						if (!is_help_get && i == 2) {
							is_help_get = true;
							is_help_relead = true;
							fork_index = i;
							if (is_Release) {
								ball_selectid = ball.elementAt(selectid);
								ball_selectid.set_x(game_ball[0][0].getWidth()
										* fork_index + 15);
							}
							is_pressed = true;
							break;
						} else {
							// Finishing the tutorial starts gamePlay.t, leaves help mode, stores
							// the finished state through up_data_help, and then handles the tap
							// like a normal one.
							if (is_help_get && is_help_relead && i == 3) {
								gamePlay.t.start();
								is_help_relead = true;
								gamePlay.gameCanvas.is_help = false;
								fork_index = i;
								if (is_Release) {
									ball_selectid = ball.elementAt(selectid);
									ball_selectid
											.set_x(game_ball[0][0].getWidth()
													* fork_index + 15);
								}
								is_pressed = true;
								gamePlay.gameCanvas.is_one_soce = true;
								gamePlay.gameCanvas.mainui.sqloper.up_data_help("1");

								break;

							}
						}

						break;

					} else {
						if (!gamePlay.gameCanvas.is_help) {
							fork_index = i;
							if (is_Release) {
								ball_selectid = ball.elementAt(selectid);
								ball_selectid.set_x(game_ball[0][0].getWidth()
										* fork_index + 15);
							}
							is_pressed = true;
						}

						break;

					}

				}
			}
		}

	}

	public void pointerMove(double x, double y) {

	}

	/**
	 * Flies the released ball upward: each frame it rises 15 * back_time squared and back_time
	 * drops by one, going negative after 0. Once it passes above the target row's y it is snapped
	 * onto that row, Logic judges it, its alive flag is cleared and the flight ends.
	 */
	public void move_ball() {
		// From y 705 with back_time 4 the ball reaches 465, 330, 270, 255, 255, 240, 180, since
		// each step is 15 times the square of the current count.
		height_bakc += (back_time * back_time) * -15;
		ball_back.Move(height_bakc);
		back_time--;

		// The target y is index_back * cell height - 45: for row 2 with 80 px cells it is 195, so
		// in the run above the ball stops after reaching 180 and is set back to 195.
		if (height_bakc < index_back * game_ball[0][0].getHeight() - 45) {
			is_Release = false;
			back_time = 0;
			ball_back.Move(index_back * game_ball[0][0].getHeight() - 45);
			// Logic sees the ball already placed and its row set by pop_back; clearing the alive
			// flag afterwards lets add_ball move it with the grid again.
			Logic(ball_back);
			ball_back.set_Alive(false);
			is_move_back = false;
		}

	}

	/**
	 * 判断回退逻辑
	 * 
	 * @param ball_selectid
	 */
	private void pop_back(Ball ball_selectid) {
		// If rows 0 and 1 of the column are both empty the ball goes to row 0; otherwise it goes
		// to the first empty cell, scanning from the bottom up, that has an occupied cell above
		// it, which is just under the lowest ball. The id is written into game_map at once,
		// claiming the cell before the flight.
		if ((game_map[0][fork_index] == 0) && (game_map[1][fork_index] == 0)) {
			game_map[0][fork_index] = copy_id;
			ball_selectid.set_x(game_ball[0][0].getWidth() * fork_index + 15);
			ball_selectid.set_row(0);
			height_bakc = ball_selectid.getYPos();
			ball_back = ball_selectid;
			// index_back is the target row plus one, so move_ball stops at row 0's y, one cell
			// height minus 45.
			index_back = 1;
			is_move_back = true;
			is_relead = false;
			is_Release_process = true;

		} else {

			for (int i = game_map.length - 1; i > 0; i--) {
				for (int j = 0; j < game_map[0].length; j++) {
					if (game_map[i][fork_index] == 0
							&& game_map[i - 1][fork_index] != 0) {
						game_map[i][fork_index] = copy_id;
						ball_selectid.set_x(game_ball[0][0].getWidth()
								* fork_index + 15);
						ball_selectid.set_row(i);
						height_bakc = ball_selectid.getYPos();
						ball_back = ball_selectid;
						// With the lowest ball in row 3 the target is row 4 and index_back is 5.
						index_back = i + 1;
						is_move_back = true;
						is_relead = false;
						is_Release_process = true;

						return;

					}

				}
			}

		}

	}

	/**
	 * 消除后将该列从get_row起下方的球依次上移填补空位
	 * 
	 * @param get_row
	 * @param fork_index
	 */
	private void move(int get_row, int fork_index) {
		// One downward pass lifts the whole run of balls under a gap by one row: with a gap at row
		// 2 and balls in rows 3 and 4, i = 2 lifts the row 3 ball to row 2, then i = 3 lifts the
		// row 4 ball to row 3, and row 4 ends empty. Rows above get_row are never touched.
		for (int i = 0; i < game_map.length - 1; i++) {
			for (int j = 0; j < game_map[0].length; j++) {
				if (i >= get_row && game_map[i + 1][fork_index] != 0
						&& game_map[i][fork_index] == 0) {
					Ball ball_left = ball.elementAt(game_map[i + 1][fork_index] - 1);
					// Each lifted ball is placed at the y of row i and its row count drops by one;
					// swapping the two cells carries the 0 down with the gap.
					ball_left.Move(game_ball[0][0].getHeight()
							+ game_ball[0][0].getHeight() * i - 45);
					ball_left.set_row(ball_left.get_row() - 1);
					int num = game_map[i][fork_index];
					game_map[i][fork_index] = game_map[i + 1][fork_index];
					game_map[i + 1][fork_index] = num;
				}
			}
		}

	}

	/**
	 * Judges the released ball against its neighbours: a neighbour matches when it holds the same
	 * item id in the other state. A ball in row 0 is compared with its left and right neighbours,
	 * a lower ball also with the ball above it. Every matching neighbour is removed together with
	 * the ball, and the result is true when anything was removed.
	 */
	public boolean Logic(Ball ball_selectid) {
		boolean is_true = false;
		// Both outer branches require the ball's cell to be occupied and the cell below it empty,
		// which is what pop_back sets up; they differ only in whether the ball is in row 0.
		if (game_map[ball_selectid.get_row()][fork_index] != 0
				&& game_map[ball_selectid.get_row() + 1][fork_index] == 0
				&& ball_selectid.get_row() == 0) {

			// In row 0, column 0 has only a right neighbour and column 3 only a left one; columns
			// 1 and 2 have both.
			if (fork_index == 0) {
				if (game_map[ball_selectid.get_row()][fork_index + 1] != 0) {
					Ball ball_right = ball.elementAt(game_map[0][fork_index + 1] - 1);
					if (ball_selectid.get_game_id().equals(ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()) {
						// Every match below removes balls the same way: zero the cells, start an
						// explosion at each removed ball, set each one shaking with its explode
						// flag on, lift the balls under any removed side neighbour with move, add
						// score and play the ball's sound. The ball's own column needs no lift,
						// because the removed balls in it are its lowest.
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_Release_process = false;
						is_true = true;
					} else {

						// No match: the ball shakes with its explode flag off, the failure sound
						// plays, and it stays in the grid.
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;
					}

				} else {
					ball_selectid.set_jitter(true);
					ball_selectid.set_exp(false);
					ball_selectid.jitter_change();
					if (gamePlay.gameCanvas.is_audio) {
						gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
					}
					is_Release_process = false;

				}

			} else if (fork_index == 3) {
				if (game_map[ball_selectid.get_row()][fork_index - 1] != 0) {
					// In row 0 the neighbour is read from row 0, which is this ball's own row.
					Ball ball_left = ball.elementAt(game_map[0][fork_index - 1] - 1);
					if (ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()) {
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						is_true = true;
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_Release_process = false;

					} else {
						is_true = false;
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else {
					ball_selectid.set_jitter(true);
					ball_selectid.set_exp(false);
					ball_selectid.jitter_change();
					if (gamePlay.gameCanvas.is_audio) {
						gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
					}
					is_Release_process = false;

				}

			} else {
				// Middle columns in row 0: with both neighbours present, both matching removes
				// three balls and scores 350; otherwise the next two branches each handle one side
				// matching alone.
				if ((game_map[ball_selectid.get_row()][fork_index - 1] != 0)
						&& game_map[ball_selectid.get_row()][fork_index + 1] != 0) {

					Ball ball_right = ball.elementAt(game_map[0][fork_index + 1] - 1);
					Ball ball_left = ball.elementAt(game_map[0][fork_index - 1] - 1);

					/**
					 * 判断逻辑
					 */

					if (ball_selectid.get_game_id().equals(ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()) {
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					}

					else if (((ball_selectid.get_game_id().equals(ball_left
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_left
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_right.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()) {
						// Left matches and right does not; the condition spells out the right
						// failing as another id, or the same id in the same state, since both
						// matching was caught above.
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_right
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_right
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_left.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()) {

						// Right matches and left does not, with the left failure spelled out the
						// same way.
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						move(ball_right.get_row(), fork_index - 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					}

					else {
						is_true = false;
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}
				} else if (game_map[ball_selectid.get_row()][fork_index - 1] != 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] == 0) {
					// Only the left neighbour exists here, so one comparison decides.
					Ball ball_left = ball.elementAt(game_map[0][fork_index - 1] - 1);
					if (ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()) {
						// 左true
						System.out.println("左true");
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						is_true = true;
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_Release_process = false;

					} else {
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else if (game_map[ball_selectid.get_row()][fork_index - 1] == 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] != 0) {
					// Only the right neighbour exists here, so one comparison decides.
					Ball ball_right = ball.elementAt(game_map[0][fork_index + 1] - 1);
					if (ball_selectid.get_game_id().equals(ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()) {
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						is_true = true;
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_Release_process = false;

					} else {
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else {
					// Both row 0 neighbours are empty, so there is nothing to compare.
					ball_selectid.set_jitter(true);
					ball_selectid.set_exp(false);
					ball_selectid.jitter_change();
					if (gamePlay.gameCanvas.is_audio) {
						gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
					}
					is_Release_process = false;

				}

			}

		} else if (game_map[ball_selectid.get_row()][fork_index] != 0
				&& game_map[ball_selectid.get_row() + 1][fork_index] == 0
				&& ball_selectid.get_row() != 0) {

			/**
			 * 逻辑分为三种，最前、最后一列和中间
			 */
			if (fork_index == 0) { // 最前面

				// Below row 0, pop_back only places a ball under an occupied cell, so the ball
				// above is present; column 0 then splits on whether a right neighbour exists.
				if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] != 0) {

					// Below row 0 the side neighbours come from the ball's own row.
					Ball ball_right = ball.elementAt(game_map[ball_selectid.get_row()][fork_index + 1] - 1);
					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);

					// Above and right both match: three balls go and score 350, and only the right
					// column is lifted, since the ball above is in the ball's own column.
					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()) {
						System.out.println("上true，右true");
						game_map[ball_selectid.get_row()][fork_index] = 0;
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state()) && !ball_selectid
							.get_game_id().equals(ball_right.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()) {
						// Above matches and right does not: the two removed balls are the lowest
						// of their column, so nothing needs lifting.
						game_map[ball_selectid.get_row()][fork_index] = 0;
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_right
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_right
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()) {
						// Right matches and above does not: only the right column has a gap to
						// close.
						System.out.println("上false，右true");
						game_map[ball_selectid.get_row()][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false，右false");

						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] == 0) {
					// No right neighbour, so only the ball above is compared.
					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);
					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()) {
						System.out.println("上true");
						game_map[ball_selectid.get_row()][fork_index] = 0;
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false");

						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				}

			} else if (fork_index == 3) {
				System.out.println("最后一列的情况");

				// Column 3 mirrors column 0, with the left neighbour in place of the right.
				if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index - 1] != 0) {

					Ball ball_left = ball.elementAt(game_map[ball_selectid.get_row()][fork_index - 1] - 1);
					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index]
							- 1);

					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()) {
						System.out.println("上true，左true");
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state()) && !ball_selectid
							.get_game_id().equals(ball_left.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()) {
						System.out.println("上true，左false");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_left
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_left
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()) {
						System.out.println("上false，左true");
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false，左false");
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index - 1] == 0) {
					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);
					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()) {
						System.out.println("上true");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false");
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				}

			} else {
				System.out.println("第一列和最后一列之间的情况");
				// Middle columns below row 0 split into four cases by which side neighbours exist;
				// the ball above is compared in each.
				if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index - 1] == 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] == 0) {
					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);
					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()) {
						System.out.println("上true");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false");
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index - 1] != 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] == 0) {

					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);
					Ball ball_left = ball.elementAt(game_map[ball_selectid.get_row()][fork_index - 1] - 1);

					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()) {
						System.out.println("上true，左true");
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state()) && !ball_selectid
							.get_game_id().equals(ball_left.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()) {
						System.out.println("上true，左false");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_left
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_left
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()) {

						System.out.println("上false，左true");
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false，左false");
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index - 1] == 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] != 0) {

					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);
					Ball ball_right = ball.elementAt(game_map[ball_selectid.get_row()][fork_index + 1] - 1);

					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()) {

						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;
						System.out.println("上true，右true");

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state()) && !ball_selectid
							.get_game_id().equals(ball_right.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()) {
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;
						System.out.println("上true，右false");

					} else if (((ball_selectid.get_game_id().equals(ball_right
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_right
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()) {
						System.out.println("上false，右true");
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false，右false");
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				} else if (game_map[ball_selectid.get_row() - 1][fork_index] != 0
						&& game_map[ball_selectid.get_row()][fork_index - 1] != 0
						&& game_map[ball_selectid.get_row()][fork_index + 1] != 0) {

					Ball ball_up = ball.elementAt(game_map[ball_selectid.get_row() - 1][fork_index] - 1);
					Ball ball_right = ball.elementAt(game_map[ball_selectid.get_row()][fork_index + 1] - 1);
					Ball ball_left = ball.elementAt(game_map[ball_selectid.get_row()][fork_index - 1] - 1);

					// All three neighbours match: four balls go, both side columns are lifted and
					// the score is 450.
					if (ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()) {
						System.out.println("上true，左true，右true");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(2);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state())
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& (ball_selectid.get_state() != ball_left.get_state()) && !ball_selectid
							.get_game_id().equals(ball_right.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()) {
						// In this and the next two branches exactly two of the three neighbours
						// match, scoring 350; the third fails through another id or the same
						// state.
						System.out.println("上true，左true，右false");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state())
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& (ball_selectid.get_state() != ball_right.get_state()) && !ball_selectid
							.get_game_id().equals(ball_left.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()) {
						System.out.println("上true，左false，右true");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_left
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_left.get_state())
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& (ball_selectid.get_state() != ball_right.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()) {
						System.out.println("上false，左true，右true");
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(1);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_up
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_up.get_state()) && !ball_selectid
							.get_game_id().equals(ball_left.get_game_id()) && !ball_selectid
							.get_game_id().equals(ball_right.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& !ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& !ball_selectid.get_game_id().equals(ball_right.get_game_id())
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()
							|| ball_selectid.get_game_id().equals(
									ball_up.get_game_id())
							&& ball_selectid.get_state() != ball_up.get_state()
							&& ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()) {
						// Only the ball above matches; the condition lists the four ways both side
						// neighbours can fail, each by another id or the same id in the same
						// state.
						System.out.println("上true，左false，右false");
						game_map[ball_selectid.get_row() - 1][fork_index] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_up.getXPos(), ball_up.getYPos(),
								ball_up.get_width(), ball_up.get_height(), true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_up.set_jitter(true);
						ball_up.set_exp(true);
						ball_up.jitter_change();
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_left
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_left
									.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()) && !ball_selectid
							.get_game_id().equals(ball_right.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& !ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()
							&& !ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							|| ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() != ball_left.get_state()
							&& ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() == ball_right.get_state()) {
						// Only the left neighbour matches, with the other two failing in any of
						// the four combinations.
						System.out.println("上false，左true，右false");
						game_map[ball_selectid.get_row()][fork_index - 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;
						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_left.getXPos(), ball_left.getYPos(),
								ball_left.get_width(), ball_left.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_left.set_jitter(true);
						ball_left.set_exp(true);
						ball_left.jitter_change();
						move(ball_left.get_row(), fork_index - 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else if (((ball_selectid.get_game_id().equals(ball_right
							.get_game_id()))
							&& (ball_selectid.get_state() != ball_right.get_state()) && !ball_selectid
							.get_game_id().equals(ball_up.get_game_id()) && !ball_selectid
							.get_game_id().equals(ball_left.get_game_id()))
							|| ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& !ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_game_id().equals(ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()
							|| ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()
							&& !ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							|| ball_selectid.get_game_id().equals(
									ball_right.get_game_id())
							&& ball_selectid.get_state() != ball_right.get_state()
							&& ball_selectid.get_game_id().equals(ball_up.get_game_id())
							&& ball_selectid.get_state() == ball_up.get_state()
							&& ball_selectid.get_game_id().equals(
									ball_left.get_game_id())
							&& ball_selectid.get_state() == ball_left.get_state()) {
						// Only the right neighbour matches, with the other two failing in any of
						// the four combinations.
						System.out.println("上false，左false，右true");
						game_map[ball_selectid.get_row()][fork_index + 1] = 0;
						game_map[ball_selectid.get_row()][fork_index] = 0;

						add_explosion(new Explosion(img_Explosion,
								ball_selectid.getXPos(),
								ball_selectid.getYPos(),
								ball_selectid.get_width(),
								ball_selectid.get_height(), true));
						add_explosion(new Explosion(img_Explosion,
								ball_right.getXPos(), ball_right.getYPos(),
								ball_right.get_width(), ball_right.get_height(),
								true));
						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(true);
						ball_selectid.jitter_change();
						ball_right.set_jitter(true);
						ball_right.set_exp(true);
						ball_right.jitter_change();
						move(ball_right.get_row(), fork_index + 1);
						calculation_soce(0);
						play_sound(ball_selectid.get_sound());
						is_true = true;
						is_Release_process = false;

					} else {
						System.out.println("上false，左false，右false");

						ball_selectid.set_jitter(true);
						ball_selectid.set_exp(false);
						ball_selectid.jitter_change();
						if (gamePlay.gameCanvas.is_audio) {
							gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[10]);
						}
						is_Release_process = false;

					}

				}

			}
		}
		return is_true;
	}

	/**
	 * Ends the game when any drawn ball not on the fork has been pushed past row 4, provided no
	 * release is being judged and no loading is under way: it plays the fall sound, raises both
	 * fall flags, stops play and pauses the clock.
	 */
	public void is_fall() {
		for (int i = 0; i < ball.size(); i++) {
			Ball balls = ball.elementAt(i);
			if (balls.is_get_Aline() && !balls.getAlive() && !is_Release_process
					&& balls.get_row() > 4 && !gamePlay.gameCanvas.is_load) {
				if (gamePlay.gameCanvas.is_audio) {
					gamePlay.gameCanvas.play_audios(gamePlay.gameCanvas.str_Audio[20]);
				}
				gamePlay.gameCanvas.is_game_fall = true;
				gamePlay.is_fall = true;
				gamePlay.going = false;
				gamePlay.clock.pause();
			}

		}
	}

	/**
	 * 计算分数
	 * 
	 * @param state
	 */
	private void calculation_soce(int state) {
		// state counts extra partners beyond the first: one partner adds 200, two add 350, three
		// add 450, and any other value adds nothing.
		switch (state) {
		case 0:
			gamePlay.soce_num += 200;
			break;
		case 1:
			gamePlay.soce_num += 350;
			break;
		case 2:
			gamePlay.soce_num += 450;
			break;

		default:
			break;
		}

	}

	public void restart() {

	}

	/**
	 * Drops the data arrays, hands each bitmap to recycleImg and nulls its field so a later load
	 * reads it again, then releases and removes every ball and drops the vector.
	 */
	public void Release() {
		Container = null;
		map = null;
		map1 = null;
		gameData = null;
		game_map = null;

		game_id = null;
		name_en = null;
		name_ch = null;
		sound_game = null;

		if (game_ball != null) {
			for (int i = 0; i < game_ball.length; i++) {
				for (int j = 0; j < game_ball[0].length; j++) {
					gamePlay.gameCanvas.recycleImg(game_ball[i][j]);
				}
			}

			game_ball = null;
		}
		if (Fork != null) {
			gamePlay.gameCanvas.recycleImg(Fork);
			Fork = null;
		}
		if (img_Explosion != null) {
			for (int i = 0; i < img_Explosion.length; i++) {
				gamePlay.gameCanvas.recycleImg(img_Explosion[i]);
			}
			img_Explosion = null;
		}
		// The digit slices were cut from img_num by createBitmap and are recycled on their own,
		// before the strip itself.
		if (nums != null) {
			for (int i = 0; i < nums.length; i++) {
				gamePlay.gameCanvas.recycleImg(nums[i]);
			}
			nums = null;
		}
		if (img_get_And_relead != null) {
			for (int i = 0; i < img_get_And_relead.length; i++) {
				gamePlay.gameCanvas.recycleImg(img_get_And_relead[i]);
			}
			img_get_And_relead = null;
		}
		if (img_soce != null) {
			gamePlay.gameCanvas.recycleImg(img_soce);
			img_soce = null;
		}
		if (img_num != null) {
			gamePlay.gameCanvas.recycleImg(img_num);
			img_num = null;
		}

		if (ball.size() != 0) {
			for (int i = 0; i < ball.size(); i++) {
				Ball balls = ball.elementAt(i);
				balls.Release();
				ball.remove(i);
				// 删除后下标回退，避免跳过下一个元素
				i--;
			}
			ball = null;
		}
	}

	/**
	 * Plays a sound by name only when audio is on; Logic passes the matched ball's sound name,
	 * which comes from column 5 of its data row.
	 */
	private void play_sound(String name) {
		if (gamePlay.gameCanvas.is_audio) {
			gamePlay.gameCanvas.play_audios(name);
		}

	}
}
