/*
 * Runs one round of the timed game screen. load() reads each image once, through a spreadsheet row
 * and an asset path, then precomputes the Ready/Go animation frames and resets the round state.
 * run() and draw_readgo() play that animation, and when it ends the countdown thread starts. The
 * countdown thread schedules the GameClock on a Timer, polls it until time runs out, then adds the
 * mode bonus, saves the best score and flags the win. paint() draws the HUD and time bar, hands
 * drawing and per-frame logic to GameMap, and turns the win/fall flags into dialogs. Release()
 * recycles every bitmap and cancels the Timer.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

public class GamePlay {
	
	
	/**
	 * Created by time() on the countdown thread, not in load(), which only clears it, so it stays
	 * null until that thread runs.
	 */
	public GameClock clock;	
	
		
	private Bitmap  game_bg= null;		//背景
	public Bitmap[] game_button=null;   //菜单按钮	
	private Bitmap  game_font = null;	//菜单文字图片		
	private Bitmap[] reango = null;		//准备/开始图片
	private Bitmap[] game_time=null;     //时间图片
	private Bitmap[] game_sound=null;		//背景音乐
	private Bitmap[] game_audio=null;		//音效
	private Bitmap[] game_M1_M4=null;		//模式关卡文字图片
	private Bitmap   soce=null;
	private Bitmap   num=null;		//数字图片
	private Bitmap   lever=null;		//关卡文字图片
	private Bitmap[] nums=null;
	private Bitmap[] game_octopus=null;
	private Bitmap   game_line;
	private Bitmap []change_read;
	private Bitmap []change_go;
	
	private Timer timer=null;
	public  boolean  is_tishi;

	public int play_game_time;			 //游戏时间
	/**
	 * Volatile because the countdown thread loops on it while back() and verifyGameState() clear
	 * it from other call paths.
	 */
	public volatile boolean  going;
	
	private boolean is_back;			//返回按钮,定时器,返回是否按下
	private boolean is_sound;			//背景音乐
	private boolean is_audio;			//音效
	private int     sound;			//背景音乐
	private int     audio;			//音效
	
	private boolean is_tishi_click;	//提示
	int  tishi_time;		//提示返回时间
	private int  width,height;		//宽，高
	

	private boolean is_Jump;		//是否跳
	private boolean is_read;
	private boolean is_go;
	private boolean is_readgo;		//Ready go 动画
	private int     readgo_time;
	/**
	 * Vertical positions shared by the Ready and Go frames; draw_readgo indexes this with the same
	 * index as the frame it draws.
	 */
	private int[] 	read_go_y;		//图片位置
	private int   	index,index1;	//图片索引
	private boolean read_sound;		//准备声音
	
	public int      soce_num;			//游戏得分
	public int      soce_x;				//游戏得分 x 坐标
	
  	public  boolean 	is_fall;	    //游戏失败
  	public  boolean 	is_win;			//游戏胜利
  	
	private int     time_click;		//返回按钮计数
	
	public int 		time_Interval;  //时间间隔
	
	/**
	 * Pixel length of the time bar; it scales timeLeft into an offset in paint().
	 */
	private int 	time_leng;//时间
	
	/**
	 * Counts paint() calls so the octopus frame index_oc changes every fifth call.
	 */
	int     oc_time;
	int index_oc;
	/**
	 * Copied from the clock on each poll; paint() reads it on the UI side to size the bar.
	 */
	public int timeLeft; //时间
	
	GameCanvas gameCanvas;
	GameMap gameMap=null;
	Paint paint=new Paint();
	
	
	public GamePlay(GameCanvas gameCanvas,int scr_w,int scr_h){
		this.gameCanvas=gameCanvas;
		this.width=scr_w;
		this.height=scr_h;
		gameMap=new GameMap(this,width,height);
	}
	
	/**
	 * Each image field is loaded only while it is null, so repeated rounds reuse bitmaps until
	 * Release() nulls them, while the score, timer flags and Ready/Go positions are reset on every
	 * call.
	 */
	public void load(){
		is_readgo=true;
		play_game_time=180;
		timeLeft=play_game_time;
		soce_num=0;
		if(game_bg==null){
			// readExcel overwrites the shared gameCanvas.Data, and the asset path is built from
			// its entries 1 and 2 straight away, before the next read replaces them.
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(110, "resources");
			game_bg=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
		}
		
		if(game_line==null){
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(163, "resources");
			game_line=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
		}
		
		if(game_button==null){
			game_button=new Bitmap[2];
			for(int i=0;i<game_button.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+47, "resources");
				game_button[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		if(game_font==null){
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(161, "resources");
			game_font=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
		}
	
		
		if(game_sound==null){
			game_sound=new Bitmap[2];
			for(int i=0;i<game_sound.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+43, "resources");
				game_sound[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		if(game_audio==null){
			game_audio=new Bitmap[2];
			for(int i=0;i<game_audio.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+45, "resources");
				game_audio[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		
		if(game_time==null){
			game_time=new Bitmap[3];
			for(int i=0;i<game_time.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+125, "resources");
				game_time[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		if(game_octopus==null){
			game_octopus=new Bitmap[2];
			for(int i=0;i<game_octopus.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+111, "resources");
				game_octopus[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		if(reango==null){
			reango=new Bitmap[2];
			for(int i=0;i<reango.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+128, "resources");
				reango[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		// Must follow the reango block because the frames are derived from reango[0]. With a width
		// of 100, frames 0 to 4 are 200, 180, 160, 140 and 120 wide, frame 5 is the original, and
		// frames 6 and 7 are alpha-faded copies at 128 and 68.
		if(change_read==null){	
			change_read=new Bitmap[8];
			change_read[0]=ImageProcessing.zoomImage(reango[0], reango[0].getWidth()*2, reango[0].getHeight()*2);
			change_read[1]=ImageProcessing.zoomImage(reango[0], reango[0].getWidth()*2-reango[0].getWidth()/5, reango[0].getHeight()*2-reango[0].getHeight()/5);
			change_read[2]=ImageProcessing.zoomImage(reango[0], reango[0].getWidth()*2-reango[0].getWidth()*2/5, reango[0].getHeight()*2-reango[0].getHeight()*2/5);	
			change_read[3]=ImageProcessing.zoomImage(reango[0], reango[0].getWidth()*2-reango[0].getWidth()*3/5, reango[0].getHeight()*2-reango[0].getHeight()*3/5);
			change_read[4]=ImageProcessing.zoomImage(reango[0], reango[0].getWidth()*2-reango[0].getWidth()*4/5, reango[0].getHeight()*2-reango[0].getHeight()*4/5);
			change_read[5]=reango[0];
			change_read[6]=ImageProcessing.setAlpha(reango[0], 128);
			change_read[7]=ImageProcessing.setAlpha(reango[0], 68);
		}
		
		if(change_go==null){	
			change_go=new Bitmap[8];
			change_go[0]=ImageProcessing.zoomImage(reango[1], reango[1].getWidth()*2, reango[1].getHeight()*2);
			change_go[1]=ImageProcessing.zoomImage(reango[1], reango[1].getWidth()*2-reango[1].getWidth()/5, reango[1].getHeight()*2-reango[1].getHeight()/5);
			change_go[2]=ImageProcessing.zoomImage(reango[1], reango[1].getWidth()*2-reango[1].getWidth()*2/5, reango[1].getHeight()*2-reango[1].getHeight()*2/5);	
			change_go[3]=ImageProcessing.zoomImage(reango[1], reango[1].getWidth()*2-reango[1].getWidth()*3/5, reango[1].getHeight()*2-reango[1].getHeight()*3/5);
			change_go[4]=ImageProcessing.zoomImage(reango[1], reango[1].getWidth()*2-reango[1].getWidth()*4/5, reango[1].getHeight()*2-reango[1].getHeight()*4/5);
			change_go[5]=reango[1];
			change_go[6]=ImageProcessing.setAlpha(reango[1], 128);
			change_go[7]=ImageProcessing.setAlpha(reango[1], 68);
		}


		// Starts half the doubled frame above the top, then steps down by D*k/27 with
		// D=(height-frame6 height)/2 and k = 1, 2, 5, 9, 14, 20, 27. The gaps grow, so the drop
		// speeds up. For example, height 800 and frame height 80 give 13, 26, 66, 120, 186, 266
		// and 360.
		read_go_y=new int[8];
		read_go_y[0]=-change_read[0].getHeight()/2;
		read_go_y[1]=(height-change_read[6].getHeight())/2/27;
		read_go_y[2]=(height-change_read[6].getHeight())/2*2/27;
		read_go_y[3]=(height-change_read[6].getHeight())/2*5/27;
		read_go_y[4]=(height-change_read[6].getHeight())/2*9/27;
		read_go_y[5]=(height-change_read[6].getHeight())/2*14/27;
		read_go_y[6]=(height-change_read[6].getHeight())/2*20/27;
		read_go_y[7]=(height-change_read[6].getHeight())/2;
			
	
		if(game_M1_M4==null){
			game_M1_M4=new Bitmap[2];
			for(int i=0;i<game_M1_M4.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+164, "resources");
				game_M1_M4[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
			}
		}
		
		if(num==null){
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(162, "resources");
			num=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]); 
		}
		if(nums==null){
			nums=new Bitmap[10];
			// Cuts the strip into ten equal slices, slice i starting at width*i/10. A 200-pixel
			// strip gives 20-pixel slices at x = 0, 20, 40 and so on.
			for (int i=0;i<nums.length;i++)	nums[i]=Bitmap.createBitmap(num, num.getWidth()*i/10, 0, num.getWidth()/10,num.getHeight());
		}
		
		is_sound=gameCanvas.is_sound;
		is_audio=gameCanvas.is_audio;
		// Seeds the 0/1 toggle state from the canvas settings; paint() rewrites both values from
		// the is_ flags on every frame.
		if(gameCanvas.is_audio) audio=0;else audio=1;
		if(gameCanvas.is_sound) sound=0;else sound=1;

		// Release() cancels and nulls the Timer, and a cancelled Timer cannot schedule again, so a
		// fresh one is made here after a release.
		if(timer==null) timer=new Timer();
		clock=null;

		going=true;
		// A started thread cannot start again, so every load gets its own countdown thread.
		t=new Thread(this::time);

		if(gameMap==null) gameMap=new GameMap(this,width,height);
        gameMap.load();
		is_fall=false;	
		is_win=false;
		tishi_time=0;
		gameCanvas.is_game_win=false;
		gameCanvas.is_game_fall=false;
        
		// Seven eighths of the bar image height; a 160-pixel image gives a 140-pixel track.
		time_leng=(game_time[2].getHeight()/8)*7;
		gameCanvas.is_gamePlay=true;
    
	}
	
	/**
	 * Runs on the countdown thread. It schedules the clock to tick every 1000 ms from now, then
	 * polls without pausing until going turns false, either at zero time or through back().
	 */
	private void time(){
		clock=new GameClock(play_game_time);
		timer.schedule(clock, 0,1000);
		while (going) verifyGameState();
	}


	public void verifyGameState() { 

		// Reads the clock on the countdown thread, while paint() reads timeLeft on the drawing
		// side.
		timeLeft = clock.getTimeLeft();
			
		if(is_tishi_click){
			if((tishi_time-timeLeft)%30==0){
				tishi_time=0;
				is_tishi_click=false;
			}
		}
		
		// Only the first poll that sees zero does this work, because clearing going ends the
		// polling loop.
		if (timeLeft == 0) {
			if (gameCanvas.is_next) {gameCanvas.is_next = false;}
	        timeLeft = 0;
	        going = false;
	        if (!is_fall) {
	        	is_win = true;   
	        	retrieval_achievements();
	        	// Bonus by mode: 1000, 1200, 1400 or 1600. For example, 350 points in mode 3
	        	// become 1750. Other mode values get no bonus.
	        	if(gameCanvas.game_M==1) soce_num+=1000;
	        	else if(gameCanvas.game_M==2) soce_num+=1200;
	        	else if(gameCanvas.game_M==3) soce_num+=1400;
	        	else if(gameCanvas.game_M==4) soce_num+=1600;
	        	// A new best is always saved locally through up_data_record. It is also sent with
	        	// Connectserver as the ~-joined fields 3, user id, game id, mode, level and score,
	        	// but only when online and sql_id[0] is not "0".
	        	if(soce_num>gameCanvas.soce){
	        		gameCanvas.soce=soce_num;
	        		gameCanvas.is_Max_soce=true;
	        		if(gameCanvas.mainui.game.http.hasInternet()){
	        			if(!gameCanvas.sql_id[0].equals("0")){
	        				gameCanvas.mainui.sqloper.up_data_record(soce_num+"",gameCanvas.game_M);
	        				if(!gameCanvas.is_one_soce){
		        				gameCanvas.mainui.Connectserver("3~"+gameCanvas.sql_id[0]+"~"+gameCanvas.game_id+"~"+gameCanvas.game_M+"~"+gameCanvas.gam_M_lever+"~"+soce_num,3);
		        			}else{
		        				gameCanvas.mainui.Connectserver("3~"+gameCanvas.sql_id[0]+"~"+gameCanvas.game_id+"~"+gameCanvas.game_M+"~"+gameCanvas.gam_M_lever+"~"+soce_num,3);
		        			}
	        			}else{
	        				gameCanvas.mainui.sqloper.up_data_record(soce_num+"",gameCanvas.game_M);
	        			}
	        		}else{
	        			gameCanvas.mainui.sqloper.up_data_record(soce_num+"",gameCanvas.game_M);
	        		}
	        		// Audio clip 15 plays for a new best and clip 16 for any other win, each only
	        		// while sound effects are on.
	        		if(gameCanvas.is_audio) gameCanvas.play_audios(gameCanvas.str_Audio[15]);
	        	}else{
	        		if(gameCanvas.is_audio) gameCanvas.play_audios(gameCanvas.str_Audio[16]);
	        	}
	        }	
	        // The clock is paused rather than cancelled; Release cancels the Timer.
	        clock.pause(); 
		}
	}
	
	
	/**
	 * 获取不等数组
	 * @param num 需要获取的数组大小
	 * @param type 获取内容的范围
	 * @return
	 */
	public int[] get_Inventory(int num,int type)
	{
		// Returns num distinct random ints from [0, type), in the order drawn. type must be
		// positive and num must be between 1 and type, since the loop ends only when exactly num
		// distinct values are collected.
		Vector<Integer> list=new Vector<Integer>();
		Random r=new Random();
		int []dates=new int[num];
		boolean is=true;
		while(is){
			int value=r.nextInt(type);
			if(!list.contains(value)) 
				list.add(value);
				// Tested on every draw, but the size changes only when a new value is added, so it
				// ends right after the num-th distinct value.
				if (list.size()==num) is=false;
			}
	
		if(!is)
		{
			for(int i1=0;i1<list.size();i1++)
				dates[i1]=list.get(i1);
			return dates;
		}
		return dates;
	}
	
	/**
	 * Same algorithm as get_Inventory with the roles swapped: it returns in distinct values from
	 * [0, num), so in must be between 1 and num.
	 */
	public int[] get_Inventory1(int num,int in)
	{
		Vector<Integer> list=new Vector<Integer>();
		Random r=new Random();
		int []dates=new int[in];
		boolean is=true;
		while(is){
			int value=r.nextInt(num);
			if(!list.contains(value)) 
				list.add(value);
				if (list.size()==in) is=false;
			}
	
		if(!is)
		{
			for(int i1=0;i1<list.size();i1++)
				dates[i1]=list.get(i1);
			return dates;
		}
		return dates;
	}
	
	
	/**
	 * 绘图
	 * @param g
	 */
	public void paint(Canvas g){
		g.drawBitmap(game_bg, 0,0,null);

		// Lays out, left to right after the back button, the mode label image, the mode number,
		// the level label image and the level number. Stepping by one nums[0] width assumes a
		// one-digit mode number.
		g.drawBitmap(game_M1_M4[0], game_button[0].getWidth()/10+game_button[0].getWidth()+20, game_button[0].getHeight()/2-10,null);
		ImageProcessing.drawNumber(g, nums, gameCanvas.game_M+"", game_button[0].getWidth()/10+20+game_button[0].getWidth()+game_M1_M4[0].getWidth(),game_button[0].getHeight()/2-10);
		g.drawBitmap(game_M1_M4[1], game_button[0].getWidth()/10+20+game_button[0].getWidth()+game_M1_M4[0].getWidth()+nums[0].getWidth(), game_button[0].getHeight()/2+20-10,null);
		ImageProcessing.drawNumber(g, nums, gameCanvas.gam_M_lever+"", game_button[0].getWidth()/10+20+game_button[0].getWidth()+game_M1_M4[0].getWidth()+nums[0].getWidth()+game_M1_M4[1].getWidth(),game_button[0].getHeight()/2-10);
	

		if(!is_back){
			g.drawBitmap(game_button[0], game_button[0].getWidth()/10-10, game_button[0].getHeight()/8,null);	
			g.drawBitmap(game_font, game_button[0].getWidth()/10-10+(game_button[0].getWidth()-game_font.getWidth())/2,
					                game_button[0].getHeight()/8+(game_button[0].getHeight()-game_font.getHeight())/2,null);
		}else{
			// After a tap, the pressed image shows for three paint() calls, and on the fourth the
			// normal image returns and is_back clears.
			time_click++;
			if(time_click>3){
				time_click=0;is_back=false;
				g.drawBitmap(game_button[0], game_button[0].getWidth()/10-10, game_button[0].getHeight()/8,null);
			}else{
				g.drawBitmap(game_button[1], game_button[0].getWidth()/10-10, game_button[0].getHeight()/8,null);
			}
			g.drawBitmap(game_font, game_button[0].getWidth()/10-10+(game_button[0].getWidth()-game_font.getWidth())/2,
	                game_button[0].getHeight()/8+(game_button[0].getHeight()-game_font.getHeight())/2,null);
		}
		
	
		// sound and audio are rewritten here as 1 when the matching flag is on and 0 when it is
		// off; pointerPressed uses these values to decide which way a tap toggles.
		if(!is_sound){
			sound=0;
			g.drawBitmap(game_audio[1], width-game_sound[0].getWidth()*2-35, 15,null);	
		}else {
			sound=1;
			g.drawBitmap(game_audio[0], width-game_sound[0].getWidth()*2-35, 15,null);
		}
		
		if(!is_audio){
			audio=0;
			g.drawBitmap(game_sound[1],width-game_audio[0].getWidth()-20,15,null);
		}else {
			audio=1;
			g.drawBitmap(game_sound[0],width-game_audio[0].getWidth()-20,15,null);
		}

		// timeLeft*time_leng/play_game_time places the octopus along the track. Multiplying first
		// keeps precision: 90 seconds left with a 140-pixel track gives 90*140/180 = 70, halfway.
		g.drawBitmap(game_octopus[index_oc], width-game_octopus[index_oc].getWidth(), timeLeft*time_leng/play_game_time+game_sound[0].getHeight()+23+time_leng/7,null);
		oc_time++;
		// index_oc becomes 1 at call 5 and wraps to 0 at call 10, where oc_time resets, so each of
		// the two frames shows for five calls.
		if(oc_time%5==0){
			index_oc++;
			if(index_oc>1) {index_oc=0;oc_time=0;}
		}

		// Picks the bar image and time_Interval by time left: 10 for 121 to 180 seconds, 8 for 61
		// to 120, and 6 for 60 or less. The clip bound uses the same scaled term as the octopus.
		if(timeLeft>120&&timeLeft<=180){
			time_Interval=10;
			ImageProcessing.drawClipImage(g, game_time[2], width-game_time[2].getWidth()-3, game_sound[0].getHeight()+30, width-game_time[2].getWidth()+game_time[1].getWidth(), timeLeft*time_leng/play_game_time+game_sound[0].getHeight()+30+time_leng/7, 0, 0, width, height);
		}else if(timeLeft>60&&timeLeft<=120){
			time_Interval=8;
			ImageProcessing.drawClipImage(g, game_time[1], width-game_time[1].getWidth()-3, game_sound[0].getHeight()+30, width-game_time[2].getWidth()+game_time[1].getWidth(), timeLeft*time_leng/play_game_time+game_sound[0].getHeight()+30+time_leng/7, 0, 0, width, height);
		}else{	
			time_Interval=6;
			ImageProcessing.drawClipImage(g, game_time[0], width-game_time[0].getWidth()-3, game_sound[0].getHeight()+30, width-game_time[2].getWidth()+game_time[1].getWidth(), timeLeft*time_leng/play_game_time+game_sound[0].getHeight()+30+time_leng/7, 0, 0, width, height);
		}
		g.drawBitmap(game_line, 15, game_sound[0].getHeight()+30, null);
		gameMap.paint(g,15,game_sound[0].getHeight()+30);

		if(is_readgo){
			draw_readgo(g);
		}
		
		// is_win can be set on the countdown thread, and it is consumed here once: the flag is
		// cleared, the matching dialog opens, and gameplay stops so this branch is not re-entered.
		if (gameCanvas.is_gamePlay && !is_readgo) {
			if (is_fall) {is_fall = false; gameCanvas.dialogbox.load(gameCanvas.dialogbox.game_fall); gameCanvas.pop_up_dialog = true;gameCanvas.is_gamePlay = false;gameCanvas.is_game_fall = true;}
			if (is_win) {is_win = false;gameCanvas.dialogbox.load(gameCanvas.dialogbox.game_wins); gameCanvas.pop_up_dialog = true;gameCanvas.is_gamePlay = false;gameCanvas.is_game_win = true; }
			
			gameMap.run();
		}

	}

	

	/**
	 * Ready frames follow index until is_read. Ready frame 7 stays on screen while waiting for Go.
	 * Go frames follow index1, with the positions reused from read_go_y.
	 */
	private void draw_readgo(Canvas g){
		if(!is_read) g.drawBitmap(change_read[index], (width-change_read[index].getWidth())/2, read_go_y[index], null);
		if(!is_go&&index==7) g.drawBitmap(change_read[index], (width-change_read[index].getWidth())/2, read_go_y[index], null);
		if(is_go) g.drawBitmap(change_go[index1], (width-change_go[index1].getWidth())/2, read_go_y[index1], null);

	}

	/**
	 * Advances the Ready/Go sequence by one step per call. Ready frames 1 to 7 show over seven
	 * calls, then a pause of ten calls, then Go frames 1 to 7.
	 */
	public void run(){
		if(is_readgo){

			if(!is_read){
				if(!read_sound){
					read_sound=true;
					// The Ready clip plays once per sequence, guarded by read_sound, and only when
					// sound effects are on and is_on_game is false.
					if(gameCanvas.is_audio){if(!gameCanvas.is_on_game) gameCanvas.play_audios(gameCanvas.str_Audio[11]);}
				}
				index++;
				if(index>7) {index=7;is_read=true;}
			}else{
				if(!is_go){
					readgo_time++;
					// readgo_time is never reset, but waiting for the next multiple of 10 still
					// gives a ten-call pause in every round.
					if(readgo_time%10==0){
						is_go=true;
					}
				}
			}
			
			if(is_go){
				
				index1++;
				// When the Go frames finish, the countdown thread starts unless help is showing,
				// and every animation flag and index resets so the next load() can replay the
				// sequence.
				if(index1>7) {
					if(!gameCanvas.is_help)
					t.start();
					index=0;
					index1=0;
					read_sound=false;
					is_readgo=false;
					is_read=false;
					is_go=false;
				}
			}	
		}
	}
	


	public void pointerReleased(double x, double y){
		if (gameCanvas.is_gamePlay) gameMap.pointerReleased(x,y);

	}

	public void pointerPressed(double x, double y){
		// Touches are ignored while Ready/Go plays. After that, the back button, sound toggle and
		// effects toggle are hit-tested before GameMap gets the touch.
		if(!is_readgo){
			
			
			// The back button opens the exit dialog only when no help, dialog or loading screen is
			// active. It pauses the clock and turns off gameplay, so GameMap does not also receive
			// this touch.
			if(!gameCanvas.is_help&&!gameCanvas.pop_up_dialog&&!gameCanvas.is_load&&!gameCanvas.is_loadimg&&
					x>game_button[0].getWidth()/10&&
					x<game_button[0].getWidth()/10+game_button[0].getWidth()&&
					y>game_button[0].getHeight()/8&&
					y<game_button[0].getHeight()/8+game_button[0].getHeight()){			
				is_back=true;
				gameCanvas.selectid=0;
				gameCanvas.dialogbox.load(gameCanvas.dialogbox.exit); 
				gameCanvas.pop_up_dialog = true;
				gameCanvas.is_gamePlay = false;
				gameCanvas.dialogbox.index_exit=1;
				clock.pause();
				if(gameCanvas.is_audio)  gameCanvas.play_audios(gameCanvas.str_Audio[8]);
			}
			
			if( x>width-game_sound[0].getWidth()*2-35&&
					x<width-game_sound[0].getWidth()*2-35+game_sound[0].getWidth()&&
					y>15&&
					y<game_sound[0].getHeight()+15){
				// sound==0 means music is off according to paint(), so this tap turns it on and
				// starts bg_sound[1]; otherwise the tap stops it.
				if(sound==0){is_sound=true;gameCanvas.playSound(gameCanvas.bg_sound[1]);gameCanvas.is_sound=true;}
				else {is_sound=false;gameCanvas.is_sound=false;gameCanvas.stopSound();}
			}
			
			if( x>width-game_audio[0].getWidth()-20&&
					x<width-game_audio[0].getWidth()-20+game_audio[0].getWidth()&&
					y>15&&
					y<game_audio[0].getHeight()+15){
				// Turning effects off also stops any clip playing on asplay, while turning them on
				// just sets the flags.
				if(audio==0){
					is_audio=true;gameCanvas.is_audio=true;
				}
				else {
					gameCanvas.is_audio=false;
					gameCanvas.asplay.stop();
					is_audio=false;
				}
			}
			
			if (gameCanvas.is_gamePlay) {gameMap.pointerPressed(x,y);}
			
		}
	}
	
	public void pointerMove(double x, double y){
		if (gameCanvas.is_gamePlay) gameMap.pointerMove(x,y);
	}



	/**
	 * Runs time() on its own thread. load() replaces it each round, and run() starts it once the
	 * Go animation ends.
	 */
	Thread t = new Thread() {
		@Override
		public void run() {
			time();
		}
	};






	/**
	 * Recycles every bitmap and nulls its field, so the next load() reads all images again.
	 * GameMap releases its own resources.
	 */
	public void Release(){
		if(game_bg!=null){
			gameCanvas.recycleImg(game_bg);
			game_bg=null;
		}	
		if(reango!=null){	
			for(int i=0;i<reango.length;i++)
				gameCanvas.recycleImg(reango[i]);	
			reango=null;
		}
		if(game_time!=null){	
			for(int i=0;i<game_time.length;i++)
				gameCanvas.recycleImg(game_time[i]);
			game_time=null;
		}

		if(game_button!=null){
			for(int i=0;i<game_button.length;i++)
				gameCanvas.recycleImg(game_button[i]);
		
			game_button=null;
		}
		if(game_sound!=null){
			for(int i=0;i<game_sound.length;i++)
				gameCanvas.recycleImg(game_sound[i]);
			game_sound=null;
		}
		
		if(game_audio!=null){
			for(int i=0;i<game_audio.length;i++)
				gameCanvas.recycleImg(game_audio[i]);
			game_audio=null;
		}
		if(game_font!=null){
			gameCanvas.recycleImg(game_font);
			game_font=null;
		}
		if(soce!=null){
			gameCanvas.recycleImg(soce);
			soce=null;
		}
		if(num!=null){
			gameCanvas.recycleImg(num);
			num=null;
		}
		if(lever!=null){
			gameCanvas.recycleImg(lever);
			lever=null;
		}
		
		if(game_M1_M4!=null){
			for(int i=0;i<game_M1_M4.length;i++)
				gameCanvas.recycleImg(game_M1_M4[i]);
			game_M1_M4=null;
		}
		
		if(nums!=null){
			for(int j=0;j<nums.length;j++)
			gameCanvas.recycleImg(nums[j]);
	
			nums=null;
			
		}
	
		if(gameMap!=null){
			gameMap.Release();
			gameMap=null;
		}
		if(game_line!=null){
			gameCanvas.recycleImg(game_line);
			game_line=null;
		}
		if(game_octopus!=null){
			for(int i=0;i<game_octopus.length;i++)
				gameCanvas.recycleImg(game_octopus[i]);
			game_octopus=null;
		}
		if(change_read!=null){
			for(int i=0;i<change_read.length;i++)
				gameCanvas.recycleImg(change_read[i]);
			change_read=null;
		}
		if(change_go!=null){
			for(int i=0;i<change_go.length;i++)
				gameCanvas.recycleImg(change_go[i]);
			change_go=null;
		}
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
	
		t=null;
		System.gc();
	}


	public void set_Jump(boolean is_Jump){
		this.is_Jump = is_Jump;
	}

	public boolean get_Jump(){
		return this.is_Jump;
	}

	public 	void restart(){
		// Restarting only sets canvas mode 4 and the loading flags; the canvas acts on them
		// outside this class.
		gameCanvas.mode = 4;
		gameCanvas.is_load = true;
		gameCanvas.is_loadimg = true;
	}
	public 	void next(){
		// guanka holds the level count for each mode, indexed game_M-1. Below that count the level
		// increases. Otherwise play moves to level 1 of the next mode. For example, with 3 levels,
		// mode 1 level 3 becomes mode 2 level 1.
		if(gameCanvas.gam_M_lever<gameCanvas.guanka[gameCanvas.game_M-1]){
			gameCanvas.mode = 4;
			gameCanvas.is_loadimg = true;
			gameCanvas.is_load = true;
			gameCanvas.is_next = true;
			gameCanvas.is_game_win = false;
			gameCanvas.is_game_fall = false;
			gameCanvas.gam_M_lever++;
			gameCanvas.is_gamePlay = false;			
		}else{
			gameCanvas.game_M++;
			if(gameCanvas.game_M<5){
				gameCanvas.mode = 4;
				gameCanvas.is_loadimg = true;
				gameCanvas.is_load = true;
				gameCanvas.is_next = true;
				gameCanvas.is_game_win = false;
				gameCanvas.is_game_fall = false;
				gameCanvas.gam_M_lever=1;
				gameCanvas.is_gamePlay = false;	
			}else{
				// Past the last mode, game_M is held at 4 and the canvas switches to mode 1
				// instead of loading another level.
				gameCanvas.game_M=4;
				gameCanvas.mode = 1;
				gameCanvas.is_loadimg = true;
				gameCanvas.is_load = true;
				gameCanvas.is_gamePlay = false;	
			}
		}

	}

	/**
	 * Clearing going ends the countdown thread's polling loop.
	 */
	public 	void back(){
		gameCanvas.is_gamePlay = false;
		going = false;
	}
	/**
	 * 游戏完成时候调用检索成就
	 */
	private void retrieval_achievements(){
		// The else-if chain grants at most one achievement per call. Mode m and level l (levels 1
		// to 3) map to slot (m-1)*3+(l-1) and id slot+1; mode 2 level 3 gives slot 5 and id "6".
		// This runs before the bonus is added and before the best score is updated.
		if(gameCanvas.game_M==1&&gameCanvas.gam_M_lever==1&&gameCanvas.Achievement_get[0]!=1){
			gameCanvas.Achievement_get[0]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 1);
		}else if(gameCanvas.game_M==1&&gameCanvas.gam_M_lever==2&&gameCanvas.Achievement_get[1]!=1){
			gameCanvas.Achievement_get[1]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 2);
		}else if(gameCanvas.game_M==1&&gameCanvas.gam_M_lever==3&&gameCanvas.Achievement_get[2]!=1){
			gameCanvas.Achievement_get[2]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 3);
		}else if(gameCanvas.game_M==2&&gameCanvas.gam_M_lever==1&&gameCanvas.Achievement_get[3]!=1){
			gameCanvas.Achievement_get[3]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 4);
		}else if(gameCanvas.game_M==2&&gameCanvas.gam_M_lever==2&&gameCanvas.Achievement_get[4]!=1){
			gameCanvas.Achievement_get[4]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 5);
		}else if(gameCanvas.game_M==2&&gameCanvas.gam_M_lever==3&&gameCanvas.Achievement_get[5]!=1){
			gameCanvas.Achievement_get[5]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 6);
		}else if(gameCanvas.game_M==3&&gameCanvas.gam_M_lever==1&&gameCanvas.Achievement_get[6]!=1){
			gameCanvas.Achievement_get[6]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 7);
		}else if(gameCanvas.game_M==3&&gameCanvas.gam_M_lever==2&&gameCanvas.Achievement_get[7]!=1){
			gameCanvas.Achievement_get[7]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 8);
		}else if(gameCanvas.game_M==3&&gameCanvas.gam_M_lever==3&&gameCanvas.Achievement_get[8]!=1){
			gameCanvas.Achievement_get[8]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 9);
		}else if(gameCanvas.game_M==4&&gameCanvas.gam_M_lever==1&&gameCanvas.Achievement_get[9]!=1){
			gameCanvas.Achievement_get[9]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 10);
		}else if(gameCanvas.game_M==4&&gameCanvas.gam_M_lever==2&&gameCanvas.Achievement_get[10]!=1){
			gameCanvas.Achievement_get[10]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 11);
		}else if(gameCanvas.game_M==4&&gameCanvas.gam_M_lever==3&&gameCanvas.Achievement_get[11]!=1){
			gameCanvas.Achievement_get[11]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 12);
		}else if(gameCanvas.Achievement_get[12]!=1){
			if(soce_num>gameCanvas.soce){
				gameCanvas.Achievement_get[12]=1;
				gameCanvas.mainui.sqloper.up_data_ac("1", 13);
			}
		}else if(gameCanvas.Achievement_get[13]!=1){
			gameCanvas.Achievement_get[13]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 14);
		}else if(gameCanvas.Achievement_get[14]!=1){
			gameCanvas.Achievement_get[14]=1;
			gameCanvas.mainui.sqloper.up_data_ac("1", 15);
		}
	}
	
}
