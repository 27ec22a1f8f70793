/*
 * Switches the game loop between two screens: load records a screen number in state, and run,
 * paint, the three pointer callbacks and release then forward only to that screen, Registration
 * for 0 and Slide for 1. The constructor builds both screens, the SQLOperating helper and the
 * ResolveExcel reader, each given this object, so they can reach the Octopus activity through
 * game. It also offers shared helpers for asset bitmaps, bitmap recycling, phone-number lookup and
 * queuing data on the game's http object.
 */
package PublicFunction.gameui;

import PublicFunction.readexcel.ResolveExcel;
import PublicFunction.sqlLite.SQLOperating;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;

import game.Octopus.Octopus;
import game.Octopus.gameFrame.GameCanvas;

import java.io.IOException;
import java.io.InputStream;

public class MainUI {
	private String[] Account;
	public Octopus game;
	private int width;
	private int height;
	GameCanvas gamecanvas;
	public SQLOperating sqloper;
	public Registration regis;
	private Slide slide;
	public ResolveExcel readexecl;
	public boolean is_colse;
    public int state;
	public MainUI(Octopus game,GameCanvas gamecanvas,int width,int height){
		this.game=game;
		this.width=width;
		this.height=height;
		this.gamecanvas=gamecanvas;		
		sqloper=new SQLOperating(this);
		regis=new Registration(this);
		slide=new Slide(this);
		readexecl=new ResolveExcel(this);
	}
	
	/**
	 * in is stored before dispatch, so it also picks the target of every later call; states goes
	 * only to the registration screen, and img, suo, index and num go only to the slide screen.
	 * Any other value of in loads nothing and leaves every dispatch method doing nothing.
	 */
	public void load(int in,int states,Bitmap[] img,Bitmap suo,int index,int num){
		state=in;
		switch (in) {
		case 0:
			regis.load(readexecl,states,width,height);
			break;
		case 1:
			slide.load(1,img,suo,index,num);
			break;
		}
	}
	
	public void run(){
		switch (state) {
		case 0:
			regis.run(); 
			break;   
		case 1:
			slide.run();
			break;
		}
	}
	
	public void pointerReleased(double x,double y){
		switch (state) {
		case 0:
			regis.pointerReleased(x,y);
			break;
		case 1:
			slide.pointerReleased(x,y);			
			break;
		}		
	}
	public void  pointerPressed(double x,double y){
		switch (state) {
		case 0: 
			regis.pointerPressed(x,y);
			break;
		case 1:			
			slide.pointerPressed(x,y); 
			break;
		}
		
	}
	public void pointerMove(double x,double y){
		switch (state) {
		case 0:
			regis.pointerMove(x,y); 
			break;
		case 1:
			slide.pointerMove(x,y);
			break;
		}		
	}

	public void paint(Canvas g) {
		switch (state) {
		case 0:	
			regis.paint(g);
			break;
		case 1:
			slide.paint(g);					
			break;
		}	
	}
	
    public String loadPhoneStatus() {
    	  TelephonyManager phoneMgr = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);   
    	  return  phoneMgr.getLine1Number();
    }
	
	
	String[] str,str1;
	public void Connectserver(String data,int state_in){
			game.http.set_String(null);
				game.http.is_head_jum=false;
				game.http.set_send(data,state_in);
	}
	  
	public void set_str(String[] strs){
		str1=strs;
	}
	
	public String[] get_Sring(){
		return str1;
	}
	
	public void setPoint(int point_x,int point_y,int distance_x,int distance_y,int content_suo_distance_x){
		slide.setPoint(point_x, point_y, distance_x, distance_y, content_suo_distance_x);
	}
	
	/**
	 * Returns null when the asset cannot be opened, since the IOException is only printed, or when
	 * BitmapFactory cannot decode it; the finally block closes the stream even if decoding throws.
	 */
	public  Bitmap getImageFromAssetsFile(String fileName)
    { 
         Bitmap image = null;
         AssetManager am =game.getResources().getAssets();         
         try
         {
             InputStream is = am.open(fileName);
             try
             {
                 image = BitmapFactory.decodeStream(is);
             }
             finally
             {
                 is.close();
             }
         } 
         catch (IOException e)
         {
             e.printStackTrace();
         }
          return image;
    }
	
    public void recycleImg(Bitmap img){
    	// These checks let callers pass null or an already recycled bitmap, so releasing the same
    	// image twice is harmless.
    	if (img != null && !img.isRecycled()){
    		img.recycle();
    	}
    }
	
    public void release(){
    	switch (state) {
		case 0:
			regis.Release();
			break; 
		case 1:
			slide.Release();
			break;
		}	
    }
}
