package game.Octopus.gameFrame;

import java.util.TimerTask;

/**
 * 游戏时钟类，用于表示游戏中剩余时间
 */
public class GameClock extends TimerTask {
	/** 剩余时间 */
	private int timeLeft;

	/** 游戏时钟状态:是否暂停 */
	private boolean pause;

	/** 游戏时钟的构造函数 */
	public GameClock() {
		this.timeLeft = 60;
		this.pause = false;
	}

	/**
	 * 游戏时钟的构造函数
	 * @param value
	 *            剩余时间
	 */
	public GameClock(int value) {
		this.timeLeft = value;
	}

	/** 每次执行时未暂停则剩余时间减一 */
	@Override
	public void run() {
		// Every method holds the clock's lock, so a pause or a new time set on another thread
		// is seen by the next tick.
		synchronized (this) {
			if (!this.pause) {
				this.timeLeft--;
			}
		}
	}

	/** 暂停游戏时钟 */
	public synchronized void pause() {
		this.pause = true;
	}

	/** 恢复已暂停游戏的时钟 */
	public synchronized void resume() {
		this.pause = false;
	}

	/**
	 * 获得剩余时间
	 * @return 剩余时间
	 */
	public synchronized int getTimeLeft() {
		return this.timeLeft;
	}

	/**
	 * 设置剩余时间
	 * @param _value
	 *            剩余时间
	 */
	public synchronized void setTimeLeft(int _value) {
		this.timeLeft = _value;
	}

}
