/*
 * Plays a one-shot explosion: each paint call advances one frame and draws it centred in the
 * width-by-height box at point_x, point_y, and clearing is_explosion after the last frame stops
 * it.
 */
package game.Octopus.gameFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 爆炸
 * 
 */

public class Explosion {
	private Bitmap img[];// 图片

	private int point_x, point_y;// 坐标

	public boolean is_explosion;// 是否爆炸

	private int index_exp;// 索引

	private int width, height;// 宽度与高度

	public Explosion(Bitmap[] img, int x, int y, int width, int height,
			boolean is_explosion) {
		this.img = img;
		point_x = x;
		point_y = y;
		this.is_explosion = is_explosion;
		index_exp = 0;
		this.width = width;
		this.height = height;
	}

	public void paint(Canvas g) {
		if (is_explosion) {
			// The index is advanced before drawing, so frames 1 to 13 are shown and frame 0 never
			// is.
			index_exp++;
			if (index_exp >= 14) {
				is_explosion = false;
				index_exp = 0;
			} else {
				g.drawBitmap(img[index_exp], point_x
						+ (width - img[index_exp].getWidth()) / 2, point_y
						+ (height - img[index_exp].getHeight()) / 2, null);

			}
		}
	}
}
