/*
 * Hosts the game as a full-screen SurfaceView and passes touch, key and pause/resume events to a
 * GameCanvas, which it paints over a black background. Drawing runs on a GameUIDrawThread that
 * starts in surfaceCreated and is stopped and joined in surfaceDestroyed. Game steps arrive
 * through run() from a separate thread. run() and the painting share this view's lock, so a step
 * and a paint never overlap.
 */
package game.Octopus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;

import game.Octopus.gameFrame.GameCanvas;

public class GameUI extends SurfaceView implements
		SurfaceHolder.Callback, OnTouchListener {
	
	public GameCanvas gameCanvas;
	GameUIDrawThread gameUIDrawThread = null;
	private int scr_w = 800;
	private int scr_h = 1280;
	Paint paint = new Paint();
	private Rect view;
	private SurfaceHolder holder;
	private Point point = new Point();
	private boolean canDrag = false;
	private int width;
	private int height;
	public Octopus gameFrameActivity;
	public Rect rect;
	private Context context;
	private DisplayMetrics dm ;
	
	public GameUI(Context context,AttributeSet atts){
		super(context,atts);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		setOnTouchListener(this);
	}
	
	/**
	 * Only this constructor calls init, so a view built through the XML constructor has no
	 * GameCanvas.
	 */
	public GameUI(Context context, Octopus gameFrameActivity) {
		super(context);
		this.context = context;
		this.gameFrameActivity = gameFrameActivity;
		holder = getHolder();
		holder.addCallback(this);
		setOnTouchListener(this);
		init();
	}

	private void init() {
		width = scr_w;
		height = scr_h;
		// The canvas is given the fixed 800x1280 size held in scr_w and scr_h, not the display
		// size.
		gameCanvas = new GameCanvas(this,width,height);
		view = new Rect(0, 0, this.getWidth(), this.getHeight());
		rect = new Rect(0, 0, 0, 0);
	}

	public void onDraw(Canvas canvas) {
		paint.setColor(Color.BLACK);
		// Each frame first fills the fixed 800x1280 area with black, so nothing from the previous
		// frame shows where the canvas does not paint.
		canvas.drawRect(new Rect(0, 0, scr_w, scr_h), paint);
		gameCanvas.paint(canvas);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // A new thread object is made on every surface creation, because a Java thread that was
        // joined in surfaceDestroyed cannot be started again.
        gameUIDrawThread = new GameUIDrawThread(this,getHolder());
        gameUIDrawThread.setFlag(true);
        gameUIDrawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
        // Clearing the flag asks the draw thread to stop. join waits for it to end and is retried
        // after an interrupt, so this callback returns only once the thread is gone.
        gameUIDrawThread.setFlag(false);
        while (retry) {
            try {
            	gameUIDrawThread.join();
                retry = false;
            } catch (InterruptedException e) {
 
            }
        }
	}
    /**
     * Game logic step; it is called from GameUIThread on its own thread, not from the draw thread.
     * It holds this view's lock, as GameUIDrawThread does while it paints, so a screen is never
     * released while it is being painted.
     */
    public synchronized void run(){
    	gameCanvas.run();
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			point.x = (int)event.getX();
			point.y = (int)event.getY();
			canDrag = true;
			pointerPressed(event.getX(),event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			pointerMove(event.getX(),event.getY());
			break;
		case MotionEvent.ACTION_UP:
			if(canDrag){
				canDrag = false;
				pointerReleased(event.getX(),event.getY());
			}else{
				pointerReleased(event.getX(),event.getY());
			}
			break;
	        default:
	        	break;
			}
		// Every action returns true, ACTION_DOWN included, so the view keeps receiving the MOVE
		// and UP events of the same gesture.
		return true;
	}

	
	public void pointerReleased(double x,double y){
		gameCanvas.pointerReleased(x, y);
	}

	public void pointerPressed(double x,double y) {
		gameCanvas.pointerPressed(x, y);
	}
	
	public void pointerMove(double x,double y){
		gameCanvas.pointerMove(x,y);
	}
	
	private int getWidths() {
		dm = new DisplayMetrics();
		gameFrameActivity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		return dm.widthPixels;
	}
	
	private int getHeights(){
		dm = new DisplayMetrics();
		gameFrameActivity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		return dm.heightPixels;
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super runs first and the canvas then sees the key. The method returns false whatever
		// either of them does, so the key counts as unhandled.
		super.onKeyDown(keyCode, event);
		gameCanvas.onKeyDown(keyCode, event);
		return false;
	}

	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		super.onKeyUp(keyCode, event);
		gameCanvas.onKeyUp(keyCode, event);
		return false;
	}

	/**
	 * This is called from Octopus's and MyDialog's lifecycle callbacks.
	 */
	public void onPause() {
		gameCanvas.onPause();
	}

	public void onResume() {
		gameCanvas.onResume();
	}
}
