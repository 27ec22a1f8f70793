/*
 * Draws a horizontal strip of level cards and lets the player pick one by dragging, tapping, or
 * stepping with setRotate. The selected index lives in crossing.gameLever, and when nothing is
 * animating the strip offset move_x sits at -gameLever*unit, which puts the selected card at
 * point_x. galleryTouchEvnet adds drag distance to move_x, pointerReleased turns the drag
 * direction into a one-card level change and arms a spring-back mode, and run then eases move_x
 * into the new slot frame by frame. setContent and setPoint must run before drawing or touch
 * handling, since both read what they set.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 游戏关卡滑动选择类
 */

public class CustomGallery {

	/**
	 * Owner shared with the rest of the menu: gameLever is the selected card index, and gameCanvas
	 * supplies asset loading, recycling and the flags that start a game.
	 */
	Crossing crossing;

	/**
	 * point_x, point_y mark where the selected card is drawn; distance_x is the spacing between
	 * neighbouring cards.
	 */
	private int point_x, point_y, distance_x;// 坐标位置

	private boolean is_left, is_right;

	/**
	 * Spring-back modes armed by pointerReleased and consumed by run, which tests them in a fixed
	 * else-if order and clears a mode once its animation snaps into place.
	 */
	private boolean is_end_back_left, is_back_left, is_end_back_right, is_back_right;

	/**
	 * Go signals for run: a spring-back mode only animates while its matching flag here is also
	 * true.
	 */
	private boolean is_lefts, is_rights;

	/**
	 * Horizontal offset of the whole strip; 0 shows card 0 at point_x, and -k*unit shows card k
	 * there.
	 */
	private double move_x;// 屏幕移动距离

	/**
	 * Frames since a spring-back began; most modes step by 15*time, so the motion speeds up by 15,
	 * 30, 45 pixels and so on.
	 */
	int time;// 回弹动画计数

	private boolean is_click;

	/**
	 * Count of in-band move events in the current gesture; sliding starts only after more than 5,
	 * and a release after at most 1 counts as a tap.
	 */
	int sensitivity;// 滑动灵敏度

	private double init_xx;

	private boolean is_init_point, is_Slide;

	/**
	 * Direction of the last drag step larger than one pixel: positive when x grew (finger moving
	 * right), negative when it shrank.
	 */
	private boolean is_Negative, is_Positive;// 负正

	private double unit;// 单位

	private Bitmap num = null;// 数字 不固定数字位数

	private Bitmap[] nums = null;// 数字分解

	private Bitmap img_M = null;// M

	private boolean is_one_pointerMove;// 单手触屏

	private double one_pointer_x;// 单手触屏位置

	private Bitmap img_Horizontal_line = null;// 横线

	private Bitmap[] small_content;// 小图片

	private Bitmap[] rotate_Positive = null;// 图片旋转

	private Bitmap[] rotate_Anti = null;// 反向旋转

	/**
	 * Frame counter for the flip animation in drawGallery, shared by both phases and reset to 0
	 * between them.
	 */
	private int index;

	private int length;

	/**
	 * True during the shrinking phase of the flip, false during the growing phase.
	 */
	private boolean is_one;

	private boolean is_move;

	/**
	 * Guards pointerReleased so that a single release changes gameLever by at most one.
	 */
	private boolean is_add_one;
	
	private Bitmap[] bmpContent ;
	
	private double Slide_width;
	
	private int content_suo_distance_x;

	public CustomGallery(Crossing crossing) {
		this.crossing = crossing;
	}

	public void setContent(Bitmap[] bmpContent) {
		this.bmpContent = bmpContent;
		length = bmpContent.length;
		if (num == null) {
			// Each lookup overwrites gameCanvas.Data, and the file name is Data[1] + Data[2] under
			// res/.
			crossing.gameCanvas.Data = crossing.gameCanvas.mainui.readexecl.readExcel(
					158, "resources");
			num = crossing.gameCanvas.mainui.getImageFromAssetsFile("res/"
					+ crossing.gameCanvas.Data[1] + crossing.gameCanvas.Data[2]);
		}
		if (img_M == null) {
			crossing.gameCanvas.Data = crossing.gameCanvas.mainui.readexecl.readExcel(
					159, "resources");
			img_M = crossing.gameCanvas.mainui.getImageFromAssetsFile("res/"
					+ crossing.gameCanvas.Data[1] + crossing.gameCanvas.Data[2]);
		}
		if (img_Horizontal_line == null) {
			crossing.gameCanvas.Data = crossing.gameCanvas.mainui.readexecl.readExcel(
					160, "resources");
			img_Horizontal_line = crossing.gameCanvas.mainui.getImageFromAssetsFile("res/"
					+ crossing.gameCanvas.Data[1] + crossing.gameCanvas.Data[2]);
		}
		if (nums == null) {
			// The digit image is a strip of ten equal cells, and cell i becomes nums[i]; a
			// 200-pixel strip gives ten 20-pixel glyphs.
			nums = new Bitmap[10];
			for (int i = 0; i < nums.length; ++i) {
				nums[i] = Bitmap.createBitmap(num, i * num.getWidth() / 10, 0, num.getWidth()
						/ 10, num.getHeight());
			}
		}
		// Side cards are drawn at four fifths of full size, width w - w/5, so a width of 250
		// becomes 200.
		small_content = new Bitmap[bmpContent.length];
		for (int i = 0; i < small_content.length; ++i) {
			small_content[i] = ImageProcessing.zoomImage(
					bmpContent[i],
					bmpContent[i].getWidth() - bmpContent[i].getWidth()
							/ 5,
					bmpContent[i].getHeight() - bmpContent[i].getHeight()
							/ 5);
		}
		// Resets the strip to card 0's position without touching gameLever, so a caller may follow
		// with setCurrent.
		move_x = 0;
	}

	public void setPoint(int point_x, int point_y, int distance_x,int distance_y,int content_suo_distance_x) {
		this.point_x = point_x;
		this.point_y = point_y;
		this.distance_x = distance_x;
		this.content_suo_distance_x =content_suo_distance_x;
		// unit equals the card spacing, which is why -gameLever*unit lines the selected card up
		// exactly with point_x.
		unit = distance_x ;
	}

	/**
	 * Out-of-range indexes are ignored and leave the current level as it was; otherwise the strip
	 * moves straight to the chosen slot.
	 */
	public void setCurrent(int index) {
		if (index >= 0 && index < length) {
			crossing.gameLever = index;
			move_x = -index * unit;
		}
	}

	/**
	 * Starts a flip of the first card and, for state 0 or 1, steps the selection one card left or
	 * right, clamped to the ends; any other state only flips.
	 */
	public void setRotate(boolean is_click, int state) {
		// Five frames of bmpContent[0] squeezed to 5/5, 4/5, 3/5, 2/5 and 1/5 of its width;
		// rotate_Anti holds the same bitmaps in reverse order.
		rotate_Positive = new Bitmap[5];
		for (int i = 0; i < rotate_Positive.length; ++i) {
			rotate_Positive[i] = ImageProcessing
					.zoomImage(
							bmpContent[0],
							(rotate_Positive.length - i) * bmpContent[0].getWidth() / 5,
							bmpContent[0].getHeight());
		}
		rotate_Anti = new Bitmap[5];
		for (int i = 0; i < rotate_Anti.length; ++i) {
			rotate_Anti[i] = rotate_Positive[rotate_Anti.length - i
					- 1];
		}
		this.is_click = is_click;
		is_one = true;
		if (state == 0) {// 左
			crossing.gameLever--;
			if (crossing.gameLever < 0) {
				crossing.gameLever = 0;
			}
			// The strip jumps straight to the new slot with no spring-back animation.
			move_x = -crossing.gameLever * unit;
		} else if (state == 1) {// 右
			crossing.gameLever++;
			if (crossing.gameLever > bmpContent.length - 1) {
				crossing.gameLever = bmpContent.length - 1;
			}
			move_x = -crossing.gameLever * unit;
		}
	}

	public void drawGallery(Canvas g) {
		if (is_click) {
			if (is_one) {// 正旋转
				// Each call draws one frame and advances; frames 0 to 3 of each array are shown,
				// so the card shrinks from full width to 2/5 and then grows from 1/5 to 4/5, kept
				// centred on the full card's width.
				if (index < rotate_Positive.length - 1) {
					g.drawBitmap(rotate_Positive[index], point_x
							 + (bmpContent[0].getWidth() - rotate_Positive[index]
									.getWidth()) / 2, point_y, null);
					index++;
					if (index >= rotate_Positive.length - 1) {
						index = 0;
						is_one = false;
					}
				}
			} else {// 反向旋转
				if (index < rotate_Anti.length - 1) {
					g.drawBitmap(rotate_Anti[index], point_x
							 + (bmpContent[0].getWidth() - rotate_Anti[index]
									.getWidth()) / 2, point_y, null);
					index++;
					if (index >= rotate_Anti.length - 1) {
						index = 0;
						is_one = false;
						// Ending the growing phase clears is_click, so the next call draws the
						// normal strip again.
						is_click = false;
					}
				}
			}
		} else {
			// Each card sits at move_x + point_x + distance_x * i, drawn in one of three styles
			// depending on its place relative to gameLever.
			for (int i = 0; i < length; ++i) {
				// The selected card is full size; its caption group (img_M, the game_M number, the
				// line image, the level number) is as wide as img_M plus two digits plus the line
				// and is centred on the card. With a 200-wide card, 30-wide img_M, 20-wide digits
				// and a 40-wide line, the group is 110 wide: img_M at +45, game_M at +75, line at
				// +95, level at +135.
				if (crossing.gameLever - i == 0) {
					g.drawBitmap(bmpContent[i], (int) move_x + point_x
							+ distance_x * i, point_y, null);
					g.drawBitmap(img_M, (int) move_x
							+ point_x + distance_x * i
							+ (bmpContent[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2, point_y
							+ (bmpContent[i].getHeight() - img_M.getHeight()) / 2+50, null);
					ImageProcessing.drawNumber(g, nums, crossing.gameCanvas.game_M+"",
							(int) move_x + point_x
									+ distance_x * i
									+ (bmpContent[i].getWidth() - img_M
											.getWidth()- nums[0].getWidth()*2
											-img_Horizontal_line.getWidth()) / 2
									+ img_M.getWidth(), point_y
									+ (bmpContent[i].getHeight() - img_M
											.getHeight()) / 2+55);
					g.drawBitmap(img_Horizontal_line, (int) move_x
							+ point_x + distance_x * i
							+ (bmpContent[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2
							-img_Horizontal_line.getWidth()) / 2 + img_M.getWidth()+nums[0].getWidth(), point_y
							+ (bmpContent[i].getHeight() - img_M.getHeight()) / 2+70, null);
					ImageProcessing.drawNumber(g, nums, crossing.gameLever+1+"",
							(int) move_x + point_x + distance_x * i + (bmpContent[i].getWidth() - img_M
									.getWidth()- nums[0].getWidth()*2
									-img_Horizontal_line.getWidth()) / 2 + img_M.getWidth()+nums[0].getWidth()
									+img_Horizontal_line.getWidth() , point_y
							+ (bmpContent[i].getHeight() - img_M.getHeight()) / 2+55);
				} else if (crossing.gameLever - i > 0) {
					g.drawBitmap(small_content[i], (int) move_x
							+ point_x + distance_x * i + 70, point_y
							+ 70, null);
					g.drawBitmap(img_M, (int) move_x
							+ point_x + distance_x * i + 70
							+ (small_content[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2, point_y
							+ (small_content[i].getHeight() - img_M
									.getHeight()) / 2+50+70, null);
					ImageProcessing.drawNumber(g, nums, crossing.gameCanvas.game_M+"",
							(int) move_x
									+ point_x
									+ distance_x * i
									+ 70
									+ (small_content[i].getWidth() - img_M
											.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2
									+ img_M.getWidth(), point_y
									+ (small_content[i].getHeight() - img_M
											.getHeight()) / 2+55+70);
					g.drawBitmap(img_Horizontal_line, (int) move_x
							+ point_x + distance_x * i + 70
							+ (small_content[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2
							+ img_M.getWidth()+nums[0].getWidth(), point_y
							+ (small_content[i].getHeight() - img_M.getHeight()) / 2+70+70, null);
					ImageProcessing.drawNumber(g, nums, i+1+"",
							(int) move_x + point_x
									+ distance_x * i + 70
									+ (small_content[i].getWidth() - img_M
											.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2
									+ img_M.getWidth()+nums[0].getWidth()+img_Horizontal_line.getWidth(), point_y
									+ (small_content[i].getHeight() - img_M
											.getHeight()) / 2+55+70);
				} else if (crossing.gameLever - i < 0) {
					g.drawBitmap(small_content[i],
							(int) move_x+ point_x + distance_x * i,
							point_y + 70, null);
					g.drawBitmap(img_M, (int) move_x+ point_x + distance_x * i
							+ (small_content[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2, point_y
							+ (small_content[i].getHeight() - img_M.getHeight()) / 2+50+70, null);
					ImageProcessing.drawNumber(g, nums, crossing.gameCanvas.game_M+"",
							(int) move_x+ point_x + distance_x * i
									+ (small_content[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2
									+ img_M.getWidth(), point_y
									+ (small_content[i].getHeight() - img_M
											.getHeight()) / 2+55+70);
					g.drawBitmap(img_Horizontal_line, (int) move_x+ point_x + distance_x * i
							+ (small_content[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2
							+ img_M.getWidth()+nums[0].getWidth(), point_y
							+ (small_content[i].getHeight() - img_M.getHeight()) / 2+70+70, null);
					ImageProcessing.drawNumber(g, nums, i+1+"",
							(int) move_x+ point_x + distance_x * i
									+ (small_content[i].getWidth() - img_M.getWidth()- nums[0].getWidth()*2-img_Horizontal_line.getWidth()) / 2
									+ img_M.getWidth()+nums[0].getWidth()+img_Horizontal_line.getWidth(), point_y
									+ (small_content[i].getHeight() - img_M
											.getHeight()) / 2+55+70);
				}
			}
		}
	}

	/**
	 * Recycles every bitmap held here through gameCanvas, including the caller's bmpContent, and
	 * nulls the fields so a later setContent reloads the shared images; rotate_Anti is only nulled
	 * because its entries are the rotate_Positive bitmaps.
	 */
	public void Release() {
		if (bmpContent != null) {
			for (int i = 0; i < bmpContent.length; ++i) {
				crossing.gameCanvas.recycleImg(bmpContent[i]);
			}
			bmpContent = null;
		}
		if (num != null) {
			crossing.gameCanvas.recycleImg(num);
			num = null;
		}
		if (nums != null) {
			for (int i = 0; i < nums.length; ++i) {
				crossing.gameCanvas.recycleImg(nums[i]);
			}
			nums = null;
		}
		if (img_M != null) {
			crossing.gameCanvas.recycleImg(img_M);
			img_M = null;
		}
		if (img_Horizontal_line != null) {
			crossing.gameCanvas.recycleImg(img_Horizontal_line);
			img_Horizontal_line = null;
		}
		if (small_content != null) {
			for (int i = 0; i < small_content.length; ++i) {
				crossing.gameCanvas.recycleImg(small_content[i]);
			}
			small_content = null;
		}
		if (rotate_Positive != null) {
			for (int i = 0; i < rotate_Positive.length; ++i) {
				crossing.gameCanvas.recycleImg(rotate_Positive[i]);
			}
			rotate_Positive = null;
			rotate_Anti = null;
		}
	}

	/**
	 * Handles a move event; only points whose y lies strictly within the first card's height below
	 * point_y count.
	 */
	public void galleryTouchEvnet(double x, double y) {
		if (y > point_y && y < point_y + bmpContent[0].getHeight()) {
			// The first counted event of a gesture records where the finger started and marks the
			// gesture as a move.
			if (!is_one_pointerMove) {
				one_pointer_x = x;
				is_one_pointerMove = true;
				is_move = true;
			}
			sensitivity++;
			// On the sixth counted event an anchor is set at x; on that same event the delta is 0,
			// so nothing moves yet.
			if (!is_init_point && sensitivity > 5) {
				is_init_point = true;
				init_xx = x;
				is_Slide = true;
			}
			if (is_Slide) {
				// A step beyond one pixel is added to move_x and clears the anchor, so the next
				// event re-anchors without moving; smaller steps keep the anchor and build up
				// until they pass one pixel.
				if (x - init_xx > 1) {
					move_x += x - init_xx;
					is_init_point = false;
					is_Negative = false;
					is_Positive = true;
				} else if (x - init_xx < -1) {
					move_x += x - init_xx;
					is_init_point = false;
					is_Positive = false;
					is_Negative = true;
				}
			}
		}
		System.out.println("move_x = " + move_x);
	}

	public void pointerPressed(double x, double y) {
	}

	/**
	 * Advances the armed spring-back by one frame: move_x moves toward its target by a growing
	 * step and, on passing it, snaps exactly onto it and resets the gesture counters.
	 */
	public void run() {
		// Bounce at the left end, where move_x is driven back to 0 from either side and card 0 is
		// selected. From move_x = 40 the steps are 15 then 30, giving 25 and then -5, which snaps
		// to 0.
		if (is_end_back_left) {
			if (is_lefts) {
				time++;
				if (move_x > 0) {// 左
					move_x += -15 * time;
					if (move_x <= 0) {
						is_lefts = false;
						time = 0;
						crossing.gameLever = 0;
						move_x = 0;
						time = 0;
						is_end_back_left = false;
						sensitivity = 0;
						is_init_point = false;
						one_pointer_x = 0;
					}
				} else if (move_x < 0) {// 右
					move_x += 15 * time;
					if (move_x >= 0) {
						is_lefts = false;
						time = 0;
						crossing.gameLever = 0;
						move_x = 0;
						time = 0;
						is_end_back_left = false;
						sensitivity = 0;
						is_init_point = false;
						one_pointer_x = 0;
					}
				}
			}
		} else if (is_back_right) {
			if (is_lefts) {
				time++;
				move_x += -15 * time;
				if (Math.abs(move_x) > crossing.gameLever * unit) {
					move_x = -crossing.gameLever * unit;
					time = 0;
					is_lefts = false;
					is_init_point = false;
					is_back_right = false;
					sensitivity = 0;
					one_pointer_x = 0;
				}
			}
		} else if (is_back_left) {
			if (is_rights) {
				time++;
				move_x += 15 * time;
				if (move_x > -crossing.gameLever * unit) {
					move_x = -crossing.gameLever * unit;
					time = 0;
					is_rights = false;
					sensitivity = 0;
					is_init_point = false;
					is_back_left = false;
					one_pointer_x = 0;
				}
			}
		} else if (is_end_back_right) {
			if (is_lefts) {
				time--;
				move_x += 10 * time;
				if (move_x > -crossing.gameLever * unit) {
					move_x = -crossing.gameLever * unit;
					time = 0;
					is_lefts = false;
					is_init_point = false;
					is_end_back_right = false;
					sensitivity = 0;
					one_pointer_x = 0;
				}
			}
		}
	}

	/**
	 * Ends a gesture: a drag becomes a one-card level change plus a spring-back mode for run, a
	 * short tap on the selected card starts that level, and all per-gesture state is cleared.
	 */
	public void pointerReleased(double x, double y) {
		if ((is_move && is_Slide && is_Positive) || (is_move && is_Slide && is_Negative)) {
			// Dragging right selects the previous card, clamped at 0.
			if (is_Positive) {
				is_Positive = false;
				if (!is_add_one) {
					is_left = true;
					is_right = false;
					is_add_one = true;
					crossing.gameLever--;
					System.out.println(crossing.gameLever);
					if (crossing.gameLever < 0) {
						crossing.gameLever = 0;
					}
				}
			}
			// Dragging left selects the next card, clamped at length - 1.
			if (is_Negative && !is_add_one) {
				is_add_one = true;
				is_right = true;
				is_left = false;
				crossing.gameLever++;
				System.out.println(crossing.gameLever);
				if (crossing.gameLever > length - 1) {
					crossing.gameLever = length - 1;
				}
			}
			Slide_width = x - one_pointer_x;
			if (is_left) {
				is_left = false;
				// Both tests below can hold, for example gameLever 1 with move_x above 0; the
				// second block then runs last and leaves back-left armed.
				if (crossing.gameLever <= 0 || move_x > 0) {
					System.out.println("end_back_left");
					is_end_back_left = true;
					is_back_left = false;
					is_back_right = false;
					is_end_back_right = false;
					Slide_width = 0;
					is_rights = false;
					is_lefts = true;
				}
				if (crossing.gameLever > 0 && crossing.gameLever <= length) {
					System.out.println("is_back_left");
					is_back_left = true;
					is_end_back_left = false;
					is_back_right = false;
					is_end_back_right = false;
					Slide_width = 0;
					is_rights = true;
				}
			} else if (is_right) {
				is_right = false;
				if (crossing.gameLever > 0 && crossing.gameLever <= length - 1) {
					System.out.println("is_back_right");
					is_back_right = true;
					is_end_back_left = false;
					is_back_left = false;
					is_end_back_right = false;
					Slide_width = 0;
					is_lefts = true;
				}
				if (crossing.gameLever > length - 1) {
					System.out.println("is_end_back_right");
					is_end_back_right = true;
					is_end_back_left = false;
					is_back_left = false;
					is_back_right = false;
					Slide_width = 0;
					is_lefts = true;
					// time starts at 20 here because this mode counts down in run.
					time = 20;
				}
			}
		}
		// A tap needs at most one move event and must land in the selected card's slot at point_x,
		// minus 50 pixels on the right and within small_box's height; it switches the canvas to
		// mode 4 with the one-based level and raises both load flags.
		if (sensitivity <= 1 && x > point_x && x < point_x + bmpContent[0].getWidth() - 50
				&& y > point_y && y < point_y + crossing.small_box.getHeight()) {
			crossing.gameCanvas.mode = 4;// 开始游戏
			crossing.gameCanvas.gam_M_lever = crossing.gameLever + 1;
			crossing.gameCanvas.is_load = true;
			crossing.gameCanvas.is_loadimg = true;
		}
		// Clearing these makes the next gesture start fresh, with sensitivity at 0 and a newly
		// recorded start point.
		is_Slide = false;
		is_init_point = false;
		is_add_one = false;
		is_one_pointerMove = false;
		is_move = false;
		sensitivity = 0;
		System.out.println(crossing.gameLever);
	}
}
