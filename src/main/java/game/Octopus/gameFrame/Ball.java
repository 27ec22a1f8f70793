/*
 * Holds one labelled tile: two bitmaps, a position, a row and an English and a Chinese name. paint
 * draws bitmap 0 while alive is false and bitmap 1 while it is true, with name[state] centred near
 * the bottom. Calling jitter_change and then set_jitter(true) plays a jitter: two resized copies
 * are shown on successive paint calls, and the third call returns to the normal look. If
 * set_exp(true) was set, that third call ends the ball and frees the copies. Release recycles all
 * bitmaps.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;
import PublicFunction.StringExist.StringExist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Ball{

	public  boolean is_game_over; //判断游戏是否结束
	private int xPos = 0;
	private int yPos = 0;
	public boolean alive = true;
	public boolean is_explosion;
	private Bitmap[] game_img = null;
	private Bitmap[] game_img_change = null;
	/**
	 * Index 0 holds the English name and index 1 the Chinese name. paint shows name[state], so
	 * state must be 0 or 1.
	 */
	private String[] name = new String[2];
	private String game_id;
	private  String name_mp3;
    Paint paint = new Paint();
    int index_exp;
    int time;
    public boolean is_release;//是否删除
    /**
     * Separate from alive: this starts true and is cleared only when an exploding jitter finishes.
     * is_get_Aline returns this one.
     */
    private boolean is_alive;
    private int row;
    private int state;
    private boolean is_over;
    private boolean is_jitter_up;
    /**
     * Counts the jitter's paint calls from 1 to 3 and is reset to 0 on the third.
     */
    private int jitter_time;
	public Ball(Bitmap[] game_img, String game_id, String name_en,String name_ch, String name_mp3,
			int xPos, int yPos, int states, int row) {
	
		this.game_img = game_img;
		this.game_id = game_id;
		this.name[0] = name_en;
		this.name[1] = name_ch;
		this.name_mp3 = name_mp3;
		this.xPos = xPos;
		this.yPos = yPos;
		// A new ball starts with alive false, so bitmap 0 is drawn. game_img needs at least two
		// entries for alive true to draw.
		alive = false;
		this.state = states; 
		this.row = row;
		is_alive = true;
		is_over = false;
		index_exp = 0;
		is_release = false;
			
	}

	public void paint(Canvas g) {
		if (!is_over) {
			if (is_alive) {
				if (!is_jitter_up) {
					if (!alive) {
						g.drawBitmap(game_img[0], xPos, yPos, null);
						paint.setColor(Color.BLACK);
						paint.setTextSize(18);
						// The text is centred on bitmap 0's width, with its baseline 20 px above
						// the bitmap's bottom. For example, a 100 px wide bitmap and 40 px of text
						// give xPos+30.
						g.drawText(name[state], xPos
								+ (game_img[0].getWidth()
										- StringExist.getStringWidth(paint,
												name[state])) / 2, yPos
								+ game_img[0].getHeight() - 20, paint);
					} else {
						g.drawBitmap(game_img[1], xPos, yPos, null);
						paint.setColor(Color.BLACK);
						paint.setTextSize(18);
						g.drawText(name[state], xPos
								+ (game_img[0].getWidth()
										- StringExist.getStringWidth(paint,
												name[state])) / 2, yPos
								+ game_img[0].getHeight() - 20, paint);
					}
				} else {
					// Each paint call moves the jitter one frame forward, so the jitter lasts
					// three paint calls. game_img_change must already exist, from jitter_change,
					// before set_jitter(true).
					jitter_time++;
					if (jitter_time == 1) {
						// The copy is centred on bitmap 0. A copy 110 px wide over a 100 px bitmap
						// gives (100-110)/2 = -5, so it spreads 5 px past each side. The 90 px
						// copy on frame 2 is shifted +5.
						g.drawBitmap(
										game_img_change[0],
										xPos
												+ (game_img[0].getWidth() - game_img_change[0]
														.getWidth()) / 2,
										yPos
												+ (game_img[0].getHeight() - game_img_change[0]
														.getHeight()) / 2, null);
						paint.setColor(Color.BLACK);
						paint.setTextSize(18);
						g.drawText(name[state], xPos
								+ (game_img[0].getWidth()
										- StringExist.getStringWidth(paint,
												name[state])) / 2, yPos
								+ game_img[0].getHeight() - 20, paint);
					} else if (jitter_time == 2) {
						g.drawBitmap(
										game_img_change[1],
										xPos
												+ (game_img[0].getWidth() - game_img_change[1]
														.getWidth()) / 2,
										yPos
												+ (game_img[0].getHeight() - game_img_change[1]
														.getHeight()) / 2, null);
						paint.setColor(Color.BLACK);
						paint.setTextSize(18);
						g.drawText(name[state], xPos
								+ (game_img[0].getWidth()
										- StringExist.getStringWidth(paint,
												name[state])) / 2, yPos
								+ game_img[0].getHeight() - 20, paint);
					} else if (jitter_time == 3) {
						if (!alive) {
							g.drawBitmap(game_img[0], xPos, yPos, null);
						} else {
							g.drawBitmap(game_img[1], xPos, yPos, null);
						}
						paint.setColor(Color.BLACK);
						paint.setTextSize(18);
						g.drawText(name[state], xPos
								+ (game_img[0].getWidth()
										- StringExist.getStringWidth(paint,
												name[state])) / 2, yPos
								+ game_img[0].getHeight() - 20, paint);
						jitter_time = 0;
						is_jitter_up = false;
						// An explosion takes effect only when a jitter ends, so set_exp(true) has
						// no visible effect until a jitter runs.
						if (is_explosion) {
							is_alive = false;
							is_over = true;
							if (game_img_change != null) {
								for (int i = 0; i < game_img_change.length; i++) {
									recycleImg(game_img_change[i]);
								}
								// Nulled after recycling so that Release skips the copies.
								game_img_change = null;
							}
						}
					}
				}
			}
		}
	}

	public void recycleImg(Bitmap img) {
		if (img != null && !img.isRecycled()) {
			img.recycle();
		}
	}
	
	/**
	 * Builds the copies only once and returns at once while they exist. Copy 0 is bitmap 0
	 * enlarged by 10 px in each dimension. Copy 1 is bitmap 1 shrunk to bitmap 0's size minus 10
	 * px.
	 */
	public void jitter_change(){
		if(game_img_change == null){
			game_img_change = new Bitmap[2];
		}else{
			return;
		}
		for (int i = 0; i < game_img_change.length; i++) {
			if (!alive) {
				if (i == 0) {
					game_img_change[i] = ImageProcessing.zoomImage(
							game_img[0], game_img[0].getWidth() + 10,
							game_img[0].getHeight() + 10);
				} else {
					game_img_change[i] = ImageProcessing.zoomImage(
							game_img[1], game_img[0].getWidth() - 10,
							game_img[0].getHeight() - 10);
				}
			} else {
				if (i == 0) {
					game_img_change[i] = ImageProcessing.zoomImage(
							game_img[0], game_img[0].getWidth() + 10,
							game_img[0].getHeight() + 10);
				} else {
					game_img_change[i] = ImageProcessing.zoomImage(
							game_img[1], game_img[0].getWidth() - 10,
							game_img[0].getHeight() - 10);
				}
			}
		}
	}
	public void set_jitter(boolean is_jitter_up){
		this.is_jitter_up = is_jitter_up;
	}
	
	public void set_exp(boolean  is_explosion){
		this.is_explosion = is_explosion;
	}
	
	/**
	 * Sets the y position outright; it does not add an offset.
	 */
	public void Move(int y){
		yPos = y;
	}
	
	public void set_x(int x){
		xPos = x;
	}
	
	public boolean get_over(){
		return is_over;
	}
	
	public boolean getAlive() {
		return alive;
	}
	
	public void set_Alive(boolean alive) {
		this.alive = alive;
	}
	
	public int getXPos() {
		return xPos;
	}

	public int getYPos() {
		return yPos;
	}

	public String get_game_id(){
		return game_id;
	}
	
	public int get_state(){
		return state;
	}
	
	public String get_name_en(){
		return name[0];
	}
	
	public String get_name_ch(){
		return name[1];
	}
	
	public String get_sound(){
		return name_mp3;
	}
	
	public int get_row(){
		return row;
	}
	
	public void set_row(int in){
		this.row = in;
	}
	
	/**
	 * Returns is_alive, the explosion state, not alive.
	 */
	public boolean is_get_Aline(){
		return is_alive;
	}
	
	/**
	 * After this, game_img is null, so paint, get_width and get_height must not be called on the
	 * ball.
	 */
	public void Release(){         //释放该对象
		if(game_img != null){
			for(int i = 0;i<game_img.length;i++){
				this.recycleImg(game_img[i]);
			}
			game_img = null;
		}
		if(game_img_change != null){
			for(int i = 0;i<game_img_change.length;i++){
				this.recycleImg(game_img_change[i]);
			}
			game_img_change = null;
		}
	}
	
	/**
	 * The size comes from bitmap 0, the same bitmap paint uses for centring.
	 */
	public int  get_width(){
		return game_img[0].getWidth();
	}
	
	public int  get_height(){
		return game_img[0].getHeight();
	}
}
