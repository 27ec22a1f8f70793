/*
 * The launcher activity goes full screen and creates the single GameUI. The view is kept in the
 * static gameui field, which GameUIThread and MyDialog read. It also creates a Network helper and
 * starts the GameUIThread loop. Key events and pause/resume go to the view, and onDestroy clears
 * the loop's flag.
 */
package game.Octopus;

import PublicFunction.gameNetwork.Network;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class Octopus extends Activity{
	public static GameUI gameui = null;
	GameUIThread gameUIThread = null;
	public Network http = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView, which is called inside
		// initAndToWelcomeView.
		initAndToWelcomeView();
	}

	public void initAndToWelcomeView() {
		// gameui is assigned before the thread starts, because the loop calls Octopus.gameui.run()
		// right away.
		gameui = new GameUI(this, this);
		http = new Network(this);
		setContentView(gameui);
		gameUIThread = new GameUIThread(this);
		gameUIThread.start();
	}

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	gameui.onKeyUp(keyCode, event);
    	// The default handling is not called, so Back does not finish the activity: the game
    	// opens its own exit dialog instead.
    	return false;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		gameui.onKeyDown(keyCode, event);
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		gameui.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		gameui.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gameUIThread.setFlag(false);
	}
}
