package game.Octopus;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draw loop: about every 60 ms it locks the holder's canvas, lets GameUI.onDraw paint the frame
 * and posts it, until setFlag(false) is called. A frame is skipped when the holder gives no canvas.
 */
public class GameUIDrawThread extends Thread {

	GameUI gameUI;
	SurfaceHolder holder;
	int sleepSpan = 60;
	/**
	 * volatile, so a setFlag call from another thread is seen by the loop.
	 */
	private volatile boolean flag = true;

	public GameUIDrawThread(GameUI gameUI, SurfaceHolder holder) {
		this.gameUI = gameUI;
		this.holder = holder;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public void run() {
		while (flag) {
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					// Holds the view's lock for the whole frame, so code that takes the same lock
					// never sees a half-drawn frame.
					synchronized (gameUI) {
						gameUI.onDraw(canvas);
					}
				} finally {
					// In finally, so the canvas is posted and never left locked, even if onDraw
					// throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				// The sleep follows the draw, so one period is 60 ms plus the drawing time.
				Thread.sleep(sleepSpan);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
