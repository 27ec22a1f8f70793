package PublicFunction.Imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bitmap helpers shared by the screens: transparency, scaling, digit strings and clipped images.
 */
public class ImageProcessing {

	// 返回以该透明度(0~255)绘制的副本
	public static Bitmap setAlpha(Bitmap img, int alpha) {
		// ARGB_8888 gives the copy its own alpha channel, so the paint's alpha blends the source
		// onto a transparent bitmap; img itself is left as it was.
		Bitmap copy = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		new Canvas(copy).drawBitmap(img, 0, 0, paint);
		return copy;
	}

	// 返回缩放到 w x h 的副本
	public static Bitmap zoomImage(Bitmap img, int w, int h) {
		return Bitmap.createScaledBitmap(img, w, h, true);
	}

	// 用十张数字图片从左到右绘制数字
	public static void drawNumber(Canvas g, Bitmap[] nums, String number, int x, int y) {
		for (int i = 0; i < number.length(); i++) {
			// Every character must be '0' to '9'. Any other character, such as '-' (index -3),
			// throws an ArrayIndexOutOfBoundsException.
			Bitmap digit = nums[number.charAt(i) - '0'];
			g.drawBitmap(digit, x, y, null);
			x += digit.getWidth();
		}
	}

	/**
	 * Draws img at (x, y), showing only the part w wide from x and down to bottom; what is drawn
	 * afterwards is unclipped again (callers pass the whole screen as x0, y0, x1, y1).
	 */
	public static void drawClipImage(Canvas g, Bitmap img, int x, int y, int w, int bottom,
			int x0, int y0, int x1, int y1) {
		// save and restore limit the clip to this one bitmap, so whatever is drawn next is not
		// clipped.
		g.save();
		// bottom is an absolute y, not a height.
		g.clipRect(x, y, x + w, bottom);
		g.drawBitmap(img, x, y, null);
		g.restore();
	}
}
