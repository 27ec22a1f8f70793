/*
 * Runs a stage-selection screen. It loads stage thumbnails and UI images named by spreadsheet
 * rows, then draws four mode buttons, a scrolling gallery of the chosen mode's stages, the stored
 * best score, and start and back buttons. Touch handlers only raise flags such as is_start,
 * is_back, is_left, is_right and is_load1. paint plays the pressed button images for a few frames
 * and then changes gameCanvas.mode, while run swaps the gallery content after a mode change. load
 * must run before paint or any pointer method, and Release recycles every bitmap and nulls the
 * fields so the next load reads them again.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Shares state with GameCanvas both ways: it reads is_res, is_load and is_loadimg to ignore
 * touches while loading, and writes guanka, game_M, soce, mode and gam_M_lever.
 */
public class Crossing {
    /** 游戏场景 */
	private Bitmap crossing_bg = null;
	/** 小框 */
    public Bitmap small_box=null;
    /** 大厅字样 */
    private Bitmap crossing_font=null;
    /** 大厅左侧圆点 */
    private Bitmap crossing_ball=null;
    /** 左箭头 */
    private Bitmap crossing_Arrow_Left[]=null;
    /** 右箭头 */
    private Bitmap crossing_Arrow_right[]=null;
    /** 历史最高分 */
    private Bitmap crossing_Max_record=null;
    /** 按钮（图片） */
    private Bitmap crossing_button_M1[]=null;
    /** 按钮（字体） */
    private Bitmap crossing_button_M2[]=null;
    /** 底边按钮（图片） */
    private Bitmap crossing_button[]=null;
    /** 底边按钮（字体） */
    private Bitmap crossing_button_font[]=null;
    /** 数字底片 */
    private Bitmap num=null;
    /** 数字图片 */
    private Bitmap num_soce[]=null;
    /** 最高分记录 */
    public String str_soce[];
    /*** 游戏关卡加载画面 */
    /** 画面 */
	private Bitmap Scene_img[]=null;
	/** 滑动画面 */
	private Bitmap scene_img1[]=null;
	
	/**
	 * Row count reported for the "scene" sheet; load treats row 0 as not a stage, so there are
	 * nums-1 stages.
	 */
	int nums;
	/**
	 * Group label of each stage, read from column 1 and parallel to Scene_img.
	 */
	String row[];
	
	/**
	 * Selected mode button, 0 to 3; picks the highlighted text image and which run of Scene_img
	 * the gallery shows.
	 */
	public int index_M;
	/** 关卡目录 */
	public int gameLever;
	GameCanvas gameCanvas;
	/**
	 * Screen size from the constructor, used to center the title and to place the bottom buttons
	 * from the right and bottom edges.
	 */
	private int width,height;
	/**
	 * is_key latches a start or back press so a second one is ignored until a mode, arrow or drag
	 * touch clears it; is_left and is_right select the pressed arrow frame; is_start and is_back
	 * drive the bottom-button delay in paint.
	 */
	private boolean is_key,is_left,is_right,is_start,is_back,is_Jump;
	private String data[]=new String[8];
	/**
	 * Gallery that receives this screen; load recreates it when Release has set it to null.
	 */
	CustomGallery cg=null;
	/**
	 * Gates gallery updates and gallery touches; false while load runs and from a mode press until
	 * run installs the new stage slice.
	 */
	boolean is_keydownd;
	private Paint paint = new Paint();
	/**
	 * Record values read in the constructor; only entry 0 is used, for gameCanvas.Record_soce.
	 */
	private String str_record[];
	/**
	 * Frame counters for the pressed animations; time is shared by the start and back buttons,
	 * which works because a press sets one of the two flags and clears the other.
	 */
	private int time,time_left,time_right,Spacing=115;
	/**
	 * Set by a mode button press and consumed once by run, which swaps the gallery content.
	 */
	private boolean is_load1;
	/**
	 * Reads the stored best score only when the record table exists; no bitmaps are loaded until
	 * load.
	 */
	public Crossing(GameCanvas gameCanvas,int scr_w,int scr_h) {
		this.gameCanvas=gameCanvas;
	    width=scr_w;
	    height=scr_h;
	    is_key=false;
	    cg = new CustomGallery(this);
	    /*** 读取最高分记录 */
	    if(gameCanvas.mainui.sqloper.RetrievalTabExit("record")){
			str_record=gameCanvas.mainui.sqloper.load_record();
		    // A record whose first three values are all null is treated as empty, so defaults are
		    // saved and read back before use.
		    if(str_record[0]==null&&str_record[1]==null&&str_record[2]==null){
		    	gameCanvas.mainui.sqloper.sava_record();
		    	str_record=gameCanvas.mainui.sqloper.load_record();
				gameCanvas.Record_soce=str_record[0];
			}else{
				gameCanvas.Record_soce=str_record[0];
			}
		}
	}
	
	public void load(){
		is_keydownd=false;
		// The counts start from zero on every load, so repeated loads don't add to earlier totals.
		gameCanvas.guanka=new int[4];
		/** 读取游戏关卡 */
		if(Scene_img==null){
			nums=gameCanvas.mainui.readexecl.readExcel1("scene");
			// Data rows start at 1, so a sheet with nums rows yields nums-1 stages; column 5 holds
			// the image file and column 1 the group.
			Scene_img=new Bitmap[nums-1];
			row=new String[nums-1];
			for(int i=0;i<Scene_img.length;i++){
				data=gameCanvas.mainui.readexecl.readExcel(i+1,"scene");
				Scene_img[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+data[5]);
				row[i]=data[1];
			}
		}
		// guanka[k] counts the stages labelled k+1; labels other than "1" to "4" are counted
		// nowhere.
		for(int j=0;j<row.length;j++){
			if(row[j].equals("1")){
				gameCanvas.guanka[0]++;
			}else if(row[j].equals("2")){
				gameCanvas.guanka[1]++;
			}else if(row[j].equals("3")){
				gameCanvas.guanka[2]++;
			}else if(row[j].equals("4")){
				gameCanvas.guanka[3]++;
			}
		}
		// The gallery starts on group 1, taken as the first guanka[0] entries of Scene_img, which
		// relies on the sheet listing stages sorted by group; the slice is rebuilt only when
		// absent or when another mode was selected.
		if(scene_img1==null||index_M!=0){
			index_M=0;
			scene_img1=new Bitmap[gameCanvas.guanka[0]];
			for(int j=0;j<scene_img1.length;j++){
				scene_img1[j]=Scene_img[j];
			}
		}
		// Release sets cg to null, so it is created again here before use.
		if(cg==null) cg = new CustomGallery(this);
		cg.setContent(scene_img1);
		cg.setCurrent(0);
		// Needs at least one group-1 stage, since scene_img1[0] supplies the item spacing (its
		// width plus 80).
		cg.setPoint(340,320,
				scene_img1[0].getWidth()+80,0,50);
		/** 游戏场景 */
		if(crossing_bg==null){
			// Each resource row gives a folder in column 1 and a file name in column 2, joined
			// under "res/"; each image loads only while its field is null, so later loads reuse
			// it.
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(155,"resources");
			crossing_bg=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
		}
		/** 小框 */
        if(small_box==null){
        	gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(88,"resources");
        	small_box=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        }
        /** 大厅字样 */
        if(crossing_font==null){
        	gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(95,"resources");
        	crossing_font=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        }
        /** 大厅左侧圆点 */
        if(crossing_ball==null){
        	gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(89,"resources");
        	crossing_ball=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        }
        /** 左箭头 */
		if(crossing_Arrow_Left==null){
			crossing_Arrow_Left=new Bitmap[2];
			for(int i=0;i<crossing_Arrow_Left.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(90+i,"resources");
				crossing_Arrow_Left[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
			}
		}
		/** 右箭头 */
		if(crossing_Arrow_right==null){
			crossing_Arrow_right=new Bitmap[2];
			for(int i=0;i<crossing_Arrow_right.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(92+i,"resources");
				crossing_Arrow_right[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
			}
		}
		/** 历史最高分 */
		if(crossing_Max_record==null){
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(94,"resources");
			crossing_Max_record=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
		}
		/** 按钮（图片） */
		if(crossing_button_M1==null){
			crossing_button_M1=new Bitmap[4];
			for(int i=0;i<crossing_button_M1.length;i++){
				// The four mode buttons use alternating rows: images at 96, 98, 100 and 102, and
				// their text overlays at 97, 99, 101 and 103.
				if(i==0){
					gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(96,"resources");
					crossing_button_M1[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
				}else if(i==1){
					gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(98,"resources");
					crossing_button_M1[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
				}else if(i==2){
					gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(100,"resources");
					crossing_button_M1[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
				}else if(i==3){
					gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(102,"resources");
					crossing_button_M1[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
				}
			}
		}
		/** 按钮（字体） */
        if(crossing_button_M2==null){
        	crossing_button_M2=new Bitmap[4];
        	for(int i=0;i<crossing_button_M2.length;i++){
        		if(i==0){
        			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(97,"resources");
        			crossing_button_M2[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        		}else if(i==1){
        			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(99,"resources");
        			crossing_button_M2[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        		}else if(i==2){
        			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(101,"resources");
        			crossing_button_M2[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        		}else if(i==3){
        			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(103,"resources");
        			crossing_button_M2[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
        		}
        	}
		}
		/** 底边按钮（图片） */
		if(crossing_button==null){
			crossing_button=new Bitmap[2];
			for(int i=0;i<crossing_button.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(141+i,"resources");
				crossing_button[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
			}
		}
		/** 底边按钮（字体）*/
		if(crossing_button_font==null){
			crossing_button_font=new Bitmap[2];
			for(int i=0;i<crossing_button_font.length;i++){
				gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(143+i,"resources");
				crossing_button_font[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
			}
		}
		/** 数字底片 */
		if(num==null){
			gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(158,"resources");
			num=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1]+gameCanvas.Data[2]);
		}
		/** 数字图片 */
		if(num_soce==null){
			num_soce=new Bitmap[10];
			for(int i=0; i <num_soce.length; i++){
				// The digit strip is cut into ten equal slices; for a 200-pixel-wide strip, slice
				// i is the 20-pixel column starting at x = 20*i, so index i draws digit i.
				num_soce[i] = Bitmap.createBitmap(num, i * num.getWidth()/ 10, 0,num.getWidth() / 10, num.getHeight());
			}
		}
		/** 最高分记录 */
		str_soce=gameCanvas.mainui.sqloper.load_record();
		// Selection resets to mode 1, the first stage and that mode's best score, and the gallery
		// is enabled again.
		is_keydownd=true;
		gameCanvas.game_M=1;
		gameLever=0;
		gameCanvas.soce=Integer.parseInt(str_soce[gameCanvas.game_M-1]);

	}
	
	public void paint(Canvas g) {
		 g.drawBitmap(crossing_bg, 0, 0, null);
		 // Layout is keyed to the title height h: title at 2h, ball at 3h, mode buttons from 5h
		 // spaced by button height plus 20, gallery box at 6h.
		 g.drawBitmap(crossing_font,(width-crossing_font.getWidth())/2,crossing_font.getHeight()*2,null);
		 g.drawBitmap(small_box,(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6,crossing_font.getHeight()*6,null);
		 g.drawBitmap(crossing_ball,crossing_button_M1[0].getWidth()/2+20,crossing_font.getHeight()*3,null);
		 for(int i=0;i<crossing_button_M1.length;i++){
			 g.drawBitmap(crossing_button_M1[i],crossing_ball.getWidth()/2+20,crossing_font.getHeight()*5+(crossing_button_M1[i].getHeight()+20)*i,null);;
		 }
		 // Only the selected mode's text image is drawn, over its own button.
		 g.drawBitmap(crossing_button_M2[index_M],crossing_ball.getWidth()/2+20,crossing_font.getHeight()*5+index_M*(crossing_button_M1[index_M].getHeight()+20),null);
		 // After a press the pressed arrow frame shows for two frames: time_left goes to 1, then
		 // 2, and on the third frame it passes 2, resets, and the normal frame returns.
		 if(!is_left){
			 g.drawBitmap(crossing_Arrow_Left[0],crossing_ball.getWidth()/2+50+crossing_button_M2[index_M].getWidth(),crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2,null);
		 }else{
			 time_left++;
			 if(time_left>2){
				 time_left=0;
				 is_left=false;
				 g.drawBitmap(crossing_Arrow_Left[0],crossing_ball.getWidth()/2+50+crossing_button_M2[index_M].getWidth(),crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2,null);
			 }else{
				 g.drawBitmap(crossing_Arrow_Left[1],crossing_ball.getWidth()/2+50+crossing_button_M2[index_M].getWidth(),crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2,null);
			 }
		 }
		 if(!is_right){
			 g.drawBitmap(crossing_Arrow_right[0],(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth()+crossing_Arrow_right[0].getWidth()-60,crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2,null);
		 }else{
			 time_right++;
			 if(time_right>2){
				 time_right=0;
				 is_right=false;
				 g.drawBitmap(crossing_Arrow_right[0],(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth()+crossing_Arrow_right[0].getWidth()-60,crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2,null);
			 }else{
				 g.drawBitmap(crossing_Arrow_right[1],(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth()+crossing_Arrow_right[0].getWidth()-60,crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2,null);
			 }
		 }
		 if(!is_start){
			 g.drawBitmap(crossing_button[0],crossing_button[0].getWidth()/4,height-crossing_button[0].getHeight()*2,null);
			 g.drawBitmap(crossing_button_font[1],crossing_button[0].getWidth()/4+(crossing_button[0].getWidth()-crossing_button_font[0].getWidth())/2,height-crossing_button[0].getHeight()*2+(crossing_button[0].getHeight()-crossing_button_font[0].getHeight())/2,null);
		 }else{
			// Once time passes 3, on the fourth frame after the press, the screen hands over to
			// mode 4 with level number gameLever+1 and asks GameCanvas to load; until then the
			// pressed button image shows.
			time++;
			if(time>3){
				time=0;
				gameCanvas.mode=4;
				gameCanvas.gam_M_lever=gameLever+1;
				gameCanvas.is_load=true;
				gameCanvas.is_loadimg=true;
				is_start=false;
				g.drawBitmap(crossing_button[0],crossing_button[0].getWidth()/4,height-crossing_button[0].getHeight()*2,null);
			}else{
				g.drawBitmap(crossing_button[1],crossing_button[0].getWidth()/4,height-crossing_button[0].getHeight()*2,null);
			}
			g.drawBitmap(crossing_button_font[1],crossing_button[0].getWidth()/4+(crossing_button[0].getWidth()-crossing_button_font[0].getWidth())/2,height-crossing_button[0].getHeight()*2+(crossing_button[0].getHeight()-crossing_button_font[0].getHeight())/2,null);
		 }
		 if(!is_back){
			 g.drawBitmap(crossing_button[0], width-crossing_button[0].getWidth()-crossing_button[0].getWidth()/4,height-crossing_button[0].getHeight()*2, null);
			 g.drawBitmap(crossing_button_font[0],width-crossing_button[0].getWidth()-crossing_button[0].getWidth()/4+(crossing_button[0].getWidth()-crossing_button_font[1].getWidth())/2,height-crossing_button[0].getHeight()*2+(crossing_button[0].getHeight()-crossing_button_font[1].getHeight())/2, null);
		 }else{
			time++;
			// Same four-frame delay as start, but it returns to mode 1.
			if(time>3){
				time=0;
				gameCanvas.mode=1;
				gameCanvas.is_load=true;
				is_back=false;
				g.drawBitmap(crossing_button[0],width-crossing_button[0].getWidth()-crossing_button[0].getWidth()/4,height-crossing_button[0].getHeight()*2, null);
			}else{
				g.drawBitmap(crossing_button[1],width-crossing_button[0].getWidth()-crossing_button[0].getWidth()/4,height-crossing_button[0].getHeight()*2, null);
			}
			g.drawBitmap(crossing_button_font[0],width-crossing_button[0].getWidth()-crossing_button[0].getWidth()/4+(crossing_button[0].getWidth()-crossing_button_font[1].getWidth())/2,height-crossing_button[0].getHeight()*2+(crossing_button[0].getHeight()-crossing_button_font[1].getHeight())/2, null);
		 }
		 g.drawBitmap(crossing_Max_record,(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6,crossing_font.getHeight()*6+small_box.getHeight()+30,null);
		 ImageProcessing.drawNumber(g, num_soce,gameCanvas.soce+"",(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+crossing_Max_record.getWidth()+20,crossing_font.getHeight()*6+small_box.getHeight()+30);;
		 // Clips to the small box so gallery items scrolled past its edges are hidden; restore
		 // drops the clip afterwards.
		 g.save();
		 g.clipRect((width-crossing_font.getWidth())/2+crossing_font.getWidth()/6,crossing_font.getHeight()*6, (width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth(), crossing_font.getHeight()*6+small_box.getHeight());
		 cg.drawGallery(g);
		 g.restore();
		 
	}
	
	/**
	 * Each frame advances the gallery when it is enabled, then applies a pending mode change.
	 */
	public void run() {
		if(is_keydownd)cg.run();
    	if(is_load1){
    		is_load1=false;
    		// Each group's stages follow the earlier groups in Scene_img, so the slice starts at
    		// the sum of the preceding counts; with guanka {5,4,3,2} and index_M 2 it starts at 9
    		// and takes 3 bitmaps, Scene_img[9] to [11].
    		if(index_M==0){
    			scene_img1=new Bitmap[gameCanvas.guanka[0]];
    			for(int j=0;j<scene_img1.length;j++){
    				scene_img1[j]=Scene_img[j];
    			}
    			cg.setContent(scene_img1);
        		cg.setCurrent(0);
        		// Gallery touches and updates resume only here, after the new content and position
        		// are set.
        		is_keydownd=true;
    			return;
    		}else if(index_M==1){
    			scene_img1=new Bitmap[gameCanvas.guanka[1]];
    			for(int j=0;j<scene_img1.length;j++){
    				scene_img1[j]=Scene_img[gameCanvas.guanka[0]+j];
    			}
    			cg.setContent(scene_img1);
        		cg.setCurrent(0);
        		is_keydownd=true;
    			return;
    		}else if(index_M==2){
    			scene_img1=new Bitmap[gameCanvas.guanka[2]];
    			for(int j=0;j<scene_img1.length;j++){
    				scene_img1[j]=Scene_img[gameCanvas.guanka[1]+gameCanvas.guanka[0]+j];
    			}
    			cg.setContent(scene_img1);
        		cg.setCurrent(0);
        		is_keydownd=true;
    			return;
    		}else if(index_M==3){
    			scene_img1=new Bitmap[gameCanvas.guanka[3]];
    			for(int j=0;j<scene_img1.length;j++){
    				scene_img1[j]=Scene_img[gameCanvas.guanka[2]+gameCanvas.guanka[1]+gameCanvas.guanka[0]+j];
    			}
    			cg.setContent(scene_img1);
        		cg.setCurrent(0);
        		is_keydownd=true;
    			return;
    		}
    	}
	}

	public void pointerReleased(double x,double y){
		// Releases go to the gallery only while it is enabled and GameCanvas is not loading.
		if(is_keydownd&&!gameCanvas.is_res&&!gameCanvas.is_load&&!gameCanvas.is_loadimg){cg.pointerReleased(x, y);}
	}

	public void pointerPressed(double x, double y) {
		// Start and back are taken only when neither is animating and no earlier press is latched;
		// each hit box matches where paint draws the button, with strict bounds, so edge pixels
		// miss.
		if(!is_start&&!is_back&&!is_key&&!gameCanvas.is_res&&!gameCanvas.is_load&&!gameCanvas.is_loadimg){
			if(x> crossing_button[0].getWidth()/4 && x< crossing_button[0].getWidth()/4+ crossing_button[0].getWidth() && y> height- crossing_button[0].getHeight()*2 && y< height- crossing_button[0].getHeight()*2+ crossing_button[0].getHeight())
			 {
				// The sound plays only when GameCanvas has audio on; the press is recorded either
				// way.
				if(gameCanvas.is_audio)
				gameCanvas.play_audios(gameCanvas.str_Audio[0]);
				is_key=true;
				is_start = true;
				// Clearing is_back keeps the shared time counter driving only the start button.
				is_back = false;

			 }
			if(x> width - crossing_button[0].getWidth() - crossing_button[0].getWidth()/4 && x< width - crossing_button[0].getWidth() - crossing_button[0].getWidth()/4+ crossing_button[0].getWidth() && y> height- crossing_button[0].getHeight()*2 && y< height- crossing_button[0].getHeight()*2+ crossing_button[0].getHeight())
			 {
					is_key=true;
					is_back=true;
					is_start=false;
					if(gameCanvas.is_audio)
					gameCanvas.play_audios(gameCanvas.str_Audio[8]);
			 }
		}
		// Mode buttons are tested even while loading; a hit selects the mode, shows its stored
		// best score, clears the latch, and disables the gallery until run swaps in that mode's
		// stages.
		for(int i=0;i<crossing_button_M1.length;i++){
			 if(x> crossing_ball.getWidth()/2+20 && x< crossing_ball.getWidth()/2+20+crossing_button_M1[i].getWidth() && y> crossing_font.getHeight()*5+(crossing_button_M1[i].getHeight()+20)*i && y< crossing_font.getHeight()*5+(crossing_button_M1[i].getHeight()+20)*i+crossing_button_M1[i].getHeight())
			 {
				is_key=false;
				index_M=i;
				gameCanvas.game_M=i+1;
				gameCanvas.soce=Integer.parseInt(str_soce[i]);
				is_load1=true;
				is_keydownd=false;
			 }
		}
		if(x> crossing_ball.getWidth()/2+50+crossing_button_M2[index_M].getWidth()&& x<crossing_ball.getWidth()/2+50+crossing_button_M2[index_M].getWidth()+crossing_Arrow_Left[0].getHeight() && y> crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2 && y< crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2+crossing_Arrow_Left[0].getHeight()){
			// Moves left only when not on the first stage; direction 0 goes to the gallery's
			// rotation.
			if(gameLever>=1){
				is_key=false;
				is_left=true;
				cg.setRotate(true, 0);
			}
		}
		if(x> (width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth()+crossing_Arrow_right[0].getWidth()-60 && x< (width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth()+crossing_Arrow_right[0].getWidth()-60+crossing_Arrow_right[0].getWidth() && y> crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2 && y< crossing_font.getHeight()*6+(small_box.getHeight()-crossing_Arrow_Left[0].getHeight())/2+crossing_Arrow_Left[0].getHeight()){
			int ll=gameCanvas.guanka[index_M];
			// Moves right only while gameLever is below the last stage index of the current group;
			// with 4 stages, gameLever 3 is the last and the press is ignored.
			if(gameLever<gameCanvas.guanka[index_M]-1){
				is_key=false;
				is_right=true;
				cg.setRotate(true, 1);
			}							
		}
		
	}
	
	public void pointerMove(double x, double y){
		if(is_keydownd&&!gameCanvas.is_res&&!gameCanvas.is_load&&!gameCanvas.is_loadimg){
        	// Drags count only inside the gallery box that paint clips to.
        	if(x>(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6 && x<(width-crossing_font.getWidth())/2+crossing_font.getWidth()/6+small_box.getWidth() && y> crossing_font.getHeight()*6 && y< crossing_font.getHeight()*6+small_box.getHeight()){
				cg.galleryTouchEvnet(x, y);
				is_key=false;
    		}
        }
	}

	/**
	 * Recycles every bitmap through GameCanvas and sets each field to null, so load's null checks
	 * reload everything next time; the gallery is released and dropped too.
	 */
	public void Release(){
			if(crossing_bg!=null){gameCanvas.recycleImg(crossing_bg);crossing_bg=null;}
	    	if(crossing_font!=null){gameCanvas.recycleImg(crossing_font);crossing_font=null;}
	    	if(crossing_ball!=null){gameCanvas.recycleImg(crossing_ball);crossing_ball=null;}
	        if(small_box!=null){gameCanvas.recycleImg(small_box);small_box=null;}
			if(crossing_Arrow_Left!=null){for(int i=0;i<crossing_Arrow_Left.length;i++){
					gameCanvas.recycleImg(crossing_Arrow_Left[i]);}crossing_Arrow_Left=null;}
			if(crossing_Arrow_right!=null){for(int i=0;i<crossing_Arrow_right.length;i++){
					gameCanvas.recycleImg(crossing_Arrow_right[i]);}crossing_Arrow_right=null;}
			if(crossing_Max_record!=null){gameCanvas.recycleImg(crossing_Max_record);crossing_Max_record=null;}
			if(crossing_button_M1!=null){for(int i=0;i<crossing_button_M1.length;i++){
					gameCanvas.recycleImg(crossing_button_M1[i]);
				}crossing_button_M1=null;}
			if(crossing_button_M2!=null){for(int i=0;i<crossing_button_M2.length;i++){
				gameCanvas.recycleImg(crossing_button_M2[i]);
			}crossing_button_M2=null;}
			if(crossing_button!=null){for(int i=0;i<crossing_button.length;i++){
				gameCanvas.recycleImg(crossing_button[i]);
			}crossing_button=null;}
			if(crossing_button_font!=null){for(int i=0;i<crossing_button_font.length;i++){
				gameCanvas.recycleImg(crossing_button_font[i]);
			}crossing_button_font=null;}
			if(Scene_img!=null){for(int j=0;j<Scene_img.length;j++){
				gameCanvas.recycleImg(Scene_img[j]);
			}Scene_img=null;}
			if(num!=null){gameCanvas.recycleImg(num);num=null;}
			if(num_soce!=null){for(int i=0;i<num_soce.length;i++){
				gameCanvas.recycleImg(num_soce[i]);
			}num_soce=null;}
		    	if(scene_img1!=null){for(int j=0;j<scene_img1.length;j++){
		    		gameCanvas.recycleImg(scene_img1[j]);}scene_img1=null;}
				data=null;
				if(cg!=null){cg.Release();cg=null;}
				 System.gc();
	}
	
	/**
	 * Stores a flag that nothing else in this class reads; get_Jump returns it.
	 */
	public void set_Jump(boolean is_Jump){
	    this.is_Jump=is_Jump;
	}
		//获取是否解锁
	public boolean get_Jump(){
	    return is_Jump;
	}
	
	public String[] setClip_String(String str) {
		// split takes a regular expression, in which "~" has no special meaning; "a~b~c" gives
		// three strings, and trailing empty strings are dropped.
		return str.split("~");
	}
}
