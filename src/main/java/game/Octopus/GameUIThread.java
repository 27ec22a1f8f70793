/*
 * Runs the game loop, calling the shared view's run() step and then sleeping 60 ms, until
 * setFlag(false) clears the flag.
 */
package game.Octopus;

public class GameUIThread extends Thread {

	Octopus gameFrameActivity;
	int sleepSpan = 60;
	private boolean flag = true;
	int status = 0;
	
	public GameUIThread(Octopus gameFrameActivity) {
		this.gameFrameActivity = gameFrameActivity;
	}
		
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	@Override
	public void run() {
			
			while(flag){
				Octopus.gameui.run();
				try {
					Thread.sleep(sleepSpan);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
}
