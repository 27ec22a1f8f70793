/*
 * Forwards each screen call from MainUI to a CustomGallery, which does the drawing, ticking and
 * touch handling. load must come first because it creates cg; each load replaces the gallery with
 * a fresh one holding the images, the suo bitmap and num, then selects index. Release does
 * nothing.
 */
package PublicFunction.gameui;

import PublicFunction.CustomGallery.CustomGallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Slide { 
     MainUI game;
     CustomGallery cg;
	public Slide(MainUI game) {
		this.game=game;
	}
	
	public void load(int state,Bitmap[] img,Bitmap suo,int index,int num){
		cg =new CustomGallery(state);
		cg.setContent(img,suo,num);
		cg.setCurrent(index);
	}
	
	public void   run(){
		cg.run();
	}
	
	public void   paint(Canvas g){
		 cg.drawGallery(g);
	}
	
	public void pointerMove(double x,double y){ 
		cg.galleryTouchEvnet(x, y);
	}
	
	public void pointerPressed(double x,double y){
		 cg.pointerPressed( x, y);
	}
	 
	public void pointerReleased(double x,double y){
		cg.pointerReleased( x, y);
	}
	
	public void setPoint(int point_x,int point_y,int distance_x,int distance_y,int content_suo_distance_x){
		cg.setPoint(point_x, point_y, distance_x, distance_y, content_suo_distance_x);
	}

	public void Release() {
	}      
}
