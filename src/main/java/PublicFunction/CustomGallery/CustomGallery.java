/*
 * A touch-driven horizontal image strip. Its behaviour lives only in state 1, and states 2 to 4
 * reach empty methods. setContent supplies the bitmaps and setPoint lays them out. drawGallery
 * paints every image shifted by move_x. Each move event passed to galleryTouchEvnet drags move_x
 * and steps index once per gesture. pointerReleased/pointerPressed then picks a settle animation,
 * which run advances one step per frame toward -index*unit.
 */
package PublicFunction.CustomGallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import game.Octopus.Octopus;

public class CustomGallery
{
	Octopus game;
	private Bitmap [] bmpContent;
	private Bitmap suo;
	private int index; //正方向加
	private boolean is_one_pointerMove;
	private boolean is_init_point;
	private boolean is_add_one;//是否增加一张
	private boolean is_left; //向左
	private boolean is_right;//向右
	private boolean is_up;
    private boolean is_downd;
    private boolean is_back_up;
    private boolean is_back_downd;
    private boolean is_back_left;
    private boolean is_back_right;
    private boolean is_end_back_left;
    private boolean is_end_back_right;
    private boolean is_lefts;
    private boolean is_rights;
    private boolean is_Slide;
    private int state;
    /**
     * Images whose position is at most num come from bmpContent; every later position is painted
     * with suo instead.
     */
    private int num;
    private int length;//长度
	private int point_x;
	private int point_y;
	private int distance_x;
	private int content_suo_distance_x;
	private int distance_y;
	private double init_xx;
	private double init_yy;
	private double  one_pointer_x;
	private double move_x;//移动距离x
	private double unit;//每张图片X值
	/**
	 * Finger travel from the first move to release; its sign decides whether the chosen run
	 * animation starts, and it is zeroed once consumed.
	 */
	private double Slide_width;
	/**
	 * time is the animation speed: on every second run frame (time_lady even) move_x changes by
	 * time*2; Slide_width1 accumulates the same steps.
	 */
	int time;
	int sensitivity;
	int time_lady;
	int Slide_width1;
	/**
	 * Any state outside 1 to 4 makes every dispatcher below do nothing.
	 */
	public CustomGallery(int state)
	{
		this.state = state;
	}
	/**
	 * length is cached here, so call this before setCurrent, whose range check uses it.
	 */
	public void setContent(Bitmap []  bmpContent,Bitmap suo,int num)
	{
		this.bmpContent =  bmpContent;
		length = this.bmpContent.length;
		this.suo = suo;
		this.num =  num;
	}
	/***
	 * pointXY 为第一个图片的XY坐标
	 * distanceX为图片与图片之间的X坐标差 
	 * distanceY为图片与图片之间的Y坐标差
	 * @param pointX
	 * @param pointY
	 * @param distanceX
	 * @param distanceY
	 */
	public void setPoint(int pointX,int pointY,int distanceX,int distanceY,int content_suo_distance_x)
	{
	
		point_x = pointX;
		point_y = pointY;
		distance_x = distanceX;
		this.content_suo_distance_x = content_suo_distance_x;
		unit = distance_x;
		// Aligns image index with point_x, e.g. index 2, unit 300 gives move_x -600; call after
		// setCurrent for the strip to open on that image.
		move_x = -index*unit;
	}
	/***
	 * 设置当前显示的图片为第几张,0为第一张
	 * @param indexs
	 */
	public void setCurrent(int indexs)
	{
		switch (this.state) {
		case 1:
			// Before setContent, length is 0, so every index is ignored.
			if (indexs>=0&&indexs<length) {
				this.index = indexs;
			}
			break;
		case 2:
			if (indexs>=0&&indexs<length) {
				this.index = indexs;
			}
			break;
		case 3:
			
			break;
		case 4:
			break;
		}
	
	}

	public void drawGallery(Canvas g)
	{
		switch (state)
		{
			case 1:
				draw_one_RightAndLeft(g);
				break;
			case 2:
				draw_one_UpAndDownd(g);
				break;
			case 3:
				draw_more_RightAndLeft(g);
				break;
			case 4:
				draw_more_UpAndDownd(g);
				break;
		}
	}
	
	private void draw_one_RightAndLeft(Canvas g)
	{
		// Image i lands at move_x + point_x + distance_x*i, e.g. move_x -600, point_x 20, distance
		// 300 puts image 2 at x 20.
		for(int i = 0;i < length;i++)
		{
			if (index - i == 0) 
			{
				if (i <= num) {
					g.drawBitmap(bmpContent[i], (int)move_x + point_x + distance_x * i, point_y, null);
				}else {
					g.drawBitmap(suo, (int)move_x + point_x + distance_x * i, point_y, null);
				}
				
			}
			else
			{
				if (i <= num) {
					g.drawBitmap(bmpContent[i], (int)move_x + point_x + distance_x * i, point_y, null);
				}else {
					g.drawBitmap(suo, (int)move_x + point_x + distance_x * i, point_y, null);
				}
				
			}
		}
	}
	private void draw_one_UpAndDownd(Canvas g)
	{
		
	}
	private void draw_more_RightAndLeft(Canvas g)
	{
	
	}
	private void draw_more_UpAndDownd(Canvas g)
	{
		
	}
	public void galleryTouchEvnet(double x,double y)
	{
		switch (state) {
		case 1:
			pointerMove_one_RightAndLift(x, y);
			break;
		case 2:
			pointerMove_one_UpAndDownd(x, y);
			break;
		case 3:
			pointerMove_more_RightAndLift(x, y);
			break;
		case 4:
			pointerMove_more_UpAndDownd(x, y);
			break;
		}
	}
	private void pointerMove_more_UpAndDownd(double x, double y)
	{
		
	}

	private void pointerMove_more_RightAndLift(double x, double y)
	{
		
	}
	
	private void pointerMove_one_UpAndDownd(double x, double y)
	{

		
	}
	private void pointerMove_one_RightAndLift(double x, double y)
	{
		// The first move of a gesture records its x; pointerPressed measures Slide_width from it.
		if (!is_one_pointerMove) 
		{
			one_pointer_x = x;
			is_one_pointerMove = true;
		}
		
		this.sensitivity++;
		// sensitivity counts move events, so the first move only arms the gesture and the second
		// anchors init_xx.
		if ((is_init_point == false )&&(this.sensitivity >1)) 
		{
			is_init_point = true;
			init_xx = x;
			is_Slide = true;
		}
		if (is_Slide) 
		{
			if (x - init_xx > 0) 
			{
				// Clearing is_init_point makes the next event re-anchor init_xx at its own x, so
				// move_x follows the finger in small increments.
				move_x += x - init_xx;
				is_init_point = false;
				
				// is_add_one limits the index change to one step per gesture; dragging right moves
				// to the previous image, clamped at -1 when past the first.
				if (is_add_one == false) 
					{
					is_left = true;
					is_add_one  = true;
					index--;
					if (index < 0) 
					{
						index = -1;
					}
					System.out.println("index - = " + index);
				}
			}
			else if (x - init_xx < 0) 
			{
				move_x += x - init_xx;
				is_init_point = false;
				
				if (is_add_one == false) 
				{
					is_add_one = true;
					is_right  = true;
					index++;
					// Stepping past the last image jumps to length+1, which pointerPressed reads
					// as an overshoot (index > length).
					if (index >=length) 
					{
						index = length + 1;
					}
					System.out.println("index + = " + index);
				}
			}
		}
	}
	/**
	 * Ends a gesture (pointerReleased hands on to it): it picks which return animation run will
	 * play, then clears all per-gesture flags.
	 */
	public void pointerPressed(double x,double y)
	{
		
		switch (state) {
		case 1:
			Slide_width = x - one_pointer_x;
			if (is_left)
			{
				is_left = false;
				
				// At index 0 with move_x > 0 both flags can be set; run tests is_end_back_left
				// first.
				if (index < 0 || move_x > 0) 
				{
					is_end_back_left = true;
				}
				if (index >= 0&&index<=length) 
				{
					is_back_left = true;
				}
			}
			else if (is_right) 
			{
				is_right = false;
				if (index > 0&&index<=length) 
				{
					is_back_right = true;
				}
				if (index > length) 
				{
					is_end_back_right = true;
				}
			}
			
			break;
		case 2:
			
			break;
		case 3:
			
			break;
		case 4:
			break;
		}
		// Only the per-gesture tracking is reset; the animation flags set above stay until run
		// finishes them.
		this.sensitivity = 0;
		is_Slide = false;
		is_init_point = false;
		is_add_one = false;
		is_one_pointerMove = false;
		one_pointer_x = 0;
	}
	
	public void run()
	{
		switch (state)
		{
			case 1:
				run_one_RightAndLift();
				break;
			case 2:
				run_one_UpAndDownd();
				break;
			case 3:
				run_more_RightAndLift();
				break;
			case 4:
				run_more_UpAndDownd();
				break;
		}
	}
	private void run_more_UpAndDownd()
	{
		
	}
	private void run_more_RightAndLift()
	{
		
	}
	private void run_one_UpAndDownd()
	{
		
	}
	private void run_one_RightAndLift()
	{
		// Starts only if the gesture ended right of its start. After one 2-pixel nudge, move_x
		// slides left with a step that grows every two frames (time -1, -2, ...) until it reaches
		// 0, then it snaps to 0 with index 0.
		if (is_end_back_left)
		{
			if (Slide_width > 0) 
			{
				is_rights = true;
				Slide_width = 0;
			}
			if(is_rights)
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time++;
					move_x += -time*2;
					Slide_width1+=-time*2;
				}
				if (Math.abs(Slide_width1)>0)
				{
					is_rights = false;
					is_lefts  = true;
					time_lady = 0;
				}
			}
			if (is_lefts)
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time--;
					move_x += time*2;
					Slide_width1+=time*2;
				}
				if (move_x <= 0)
				{
					time_lady = 0;
					is_lefts = false;
					time = 0;
					index = 0;
					move_x = 0;
					time = 0;
					is_end_back_left = false;
					this.sensitivity = 0;
					Slide_width1 = 0;
					this.is_init_point = false;
				}
				
			}
			
		}
		
		else if (is_back_right)
		{
			// Phase one pushes left, accelerating, until the strip overshoots by a seventh of unit
			// (index 2, unit 280: past 600). Phase two restarts time at 0 and moves right until
			// move_x passes -index*unit, where it snaps.
			if (Slide_width<0) 
			{
				Slide_width = 0;
				is_lefts = true;
			}
			if(is_lefts)
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time++;
					move_x += -time*2;
					Slide_width1+=-time*2;
				}
				if (Math.abs(move_x)>index*unit + unit/7)
				{
					time = 0;
					time_lady = 0;
					Slide_width1 = (int) unit+Slide_width1;
					is_lefts = false;
					is_rights = true;
				}
			}
			if (is_rights) 
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time++;
					move_x += time*2;
					Slide_width1+=time*2;
				}
				if (move_x >-index*unit)
				{
					move_x = -index*unit;
					time= 0;
					is_rights = false;
					this.is_init_point = false;
					is_back_right = false;
					this.sensitivity = 0;
					Slide_width = 0;
				}
			}
			
		}
		else if (is_back_left)
		{
			// Phase one moves right, accelerating, until |move_x| falls below index*unit + unit/7.
			// Phase two keeps that speed but decrements it each step, slowing and possibly
			// reversing, and snaps once |move_x| exceeds index*unit.
			if (Slide_width > 0) 
			{
				Slide_width = 0;
				is_rights = true;
			}
			if(is_rights)
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time++;
					move_x += time*2;
					Slide_width1+=time*2;
				}
				if (Math.abs(move_x)<index*unit + unit/7)
				{
					is_lefts = true;
					is_rights = false;
					time_lady = 0;
				}
			}
			if (is_lefts) 
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time--;
					move_x += time*2;
					Slide_width1+=time*2;
				}
				if (Math.abs(move_x)>index*unit)
				{
					move_x = -index*unit;
					time = 0;
					this.sensitivity = 0;
					is_lefts = false;
					this.is_init_point = false;
					is_back_left = false;
					Slide_width = 0;
				}
			}
			
		}
		else if (is_end_back_right)
		{
			if (Slide_width < 0) 
			{
				Slide_width = 0;
				is_rights = true;
				// This bounce starts fast at time 20 and slows down. It ends pinned at
				// -(length-1)*unit with index set to length-1, the last image.
				time = 20;
			}
			if(is_rights)
			{
				time_lady++;
				if (time_lady%2==0)
				{
					time--;
					move_x += time*2;
					Slide_width1+=time*2;
				}
				// With time starting at 20, the first step is +38 and each later step is 2
				// smaller.
				if (move_x > -(length - 1) * unit)
				{
					index = length - 1;
					time_lady = 0;
					move_x = -(length - 1) * unit;
					time = 0;
					is_rights = false;
					this.is_init_point = false;
					is_end_back_right = false;
					this.sensitivity = 0;
					Slide_width = 0;
				}
				
			}
		}
		
	}
	
	public void pointerReleased(double x,double y)
	{
		// Release reuses the gesture-ending logic unchanged.
		pointerPressed(x, y);
	}

}
