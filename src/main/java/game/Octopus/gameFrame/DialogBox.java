/*
 * Shows three modal dialogs on a game canvas: a confirm box with two buttons, a round-lost box and
 * a round-won box, each of the last two with three buttons. load picks the dialog and reads its
 * missing images from assets; paint then draws the chosen dialog each frame. pointerPressed only
 * marks a button as pressed. paint later animates that press by drawing the pressed image for
 * three frames, then runs the button's action on the fourth, writing flags such as pop_up_dialog
 * and is_dialog_close on the shared GameCanvas. Release recycles the chosen dialog's images and
 * nulls their fields so a later load reads them again.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One instance keeps its images and counters across loads, so fields filled for one dialog can be
 * reused or dropped by another.
 */
public class DialogBox {
    /**
     * These are final fields with constant initializers, so Java treats them as constant
     * expressions and allows them as the case labels in load, paint, pointerPressed and Release.
     * Giving them a non-constant initializer would break those switches.
     */
    final public int exit = 0; 
    final public int game_fall=1;
    final public int game_wins=2;
    
    
    /**
     * exit_button is used by all three dialogs: index 0 is drawn for an idle button and index 1
     * while a press is pending. Index 0's size also sets the position of every button, label and
     * hit box.
     */
    private Bitmap exit_box=null; 
    private Bitmap[] exit_button=null;
    private Bitmap[] exit_font=null;
    /**
     * exit_box_font holds the confirm-box messages: index 0 or 1 is chosen by index_exit when
     * selectid is 0, and index 2 is shown when selectid is 1.
     */
    private Bitmap[] exit_box_font=null;
    
    /**
     * Images for the lost and won boxes. game_tip is loaded by both but is only read for its
     * height, to place the win banner and the record badge.
     */
    private Bitmap game_box=null;    
    private Bitmap game_over_font=null;  
    private Bitmap[] game_button_font=null;      
    private Bitmap game_win=null; 
    private Bitmap game_num=null;
    /**
     * num holds ten digit slices cut from game_num by load_win and drawn by
     * ImageProcessing.drawNumber.
     */
    private Bitmap[] num=null;
    private Bitmap map_Record=null;
    private Bitmap game_soce=null;  
    private Bitmap[] game_tip=null;
    
    /**
     * Frame counters for pending presses. time serves both confirm-box buttons, and pointerPressed
     * keeps those two from being pending together. The other three each belong to one button
     * position shared by the lost and won boxes. Each counter is back at zero once its action has
     * run.
     */
    private int time,game_restart_time,game_back_time,game_next_time,time_class;
    
    
    
    /**
     * Shared canvas whose flags, gamePlay, audio and asset loader this class reads and writes
     * throughout.
     */
    GameCanvas gameCanvas;
    /**
     * Screen size that every dialog is centred in, fixed at construction.
     */
    private int width,height;
    /**
     * state selects which dialog paint, pointerPressed and Release handle. index_exit is set from
     * outside; when selectid is 0 it picks both the confirm-box message and what that box's left
     * button does.
     */
    public  int state,index_exit;
    /**
     * Number of frames since the best-score badge started showing. The won box's restart, next and
     * back actions reset it to zero.
     */
    int time_record;
    /**
     * is_yes and is_no mark a pending press on the confirm box's left and right buttons.
     */
    private boolean is_no, is_yes,is_getClass,is_Jump;  
    /**
     * Pending presses of the left, centre and right buttons, shared by the lost and won boxes.
     */
    private boolean is_next,is_back,is_restart; 
    public  boolean is_close;
    
    /**
     * Only stores the canvas and screen size; no image is read until load.
     */
    public DialogBox(GameCanvas gameCanvas1,int width_current,int height_current){
        this.gameCanvas = gameCanvas1;
        width=width_current;
        height=height_current;
        
        }
    
    /**
     * Must run before paint or pointerPressed for a given dialog, because the draw and hit-test
     * code dereference the images that load fills in. It resets the shared confirm-box counter and
     * clears the canvas's is_dialog_close. Images already held are kept, so switching dialogs
     * reads only the missing ones. Pending press flags and the three button counters are not reset
     * here.
     */
    public void load(int state){   
        this.state = state;       
        time = 0; 
        is_close=false;
        gameCanvas.is_dialog_close=false;  
        // A state other than 0, 1 or 2 loads nothing, and later paint calls then draw nothing.
        switch (state) {
            case exit:
                load_exit();
                break;
            case game_fall:
                load_fall();
                break;
            case game_wins:
                load_win();
                break;
        }       
        
    }
    
    /**
     * Loads every image the won box draws. Order matters at the end: num is cut from game_num, so
     * game_num must already be loaded. Each read overwrites gameCanvas.Data, so its cells are used
     * at once, before the next row is read.
     */
    private void load_win(){        
        // Each image is found by reading one row of the resources sheet and joining its second and
        // third cells after "res/". The null check makes repeated loads reuse the bitmap already
        // held.
        if(game_box==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(135, "resources");
            game_box=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
        
        if(game_win==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(140, "resources");
            game_win=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
        
         if(game_num==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(162, "resources");
            game_num=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
            
        // The button images and labels are also used by the lost box, and exit_button by the
        // confirm box, so they may already be present from an earlier dialog.
        if(exit_button==null){
            exit_button=new Bitmap[2];
            for (int i = 0; i < exit_button.length; i++) { 
                gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+145, "resources");
                exit_button[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        }   
         
        if(game_button_font==null){
            game_button_font=new Bitmap[3];
            for (int i = 0; i < game_button_font.length; i++) { 
                gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+147, "resources");
                game_button_font[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        } 
        
        if(map_Record==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(138, "resources");
            map_Record=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
        
        if(game_soce==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(139, "resources");
            game_soce=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
        
         if(game_tip==null){
            game_tip=new Bitmap[2];
            for (int i = 0; i < game_tip.length; i++) { 
                gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+53, "resources");
                game_tip[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        } 
        // Splits the digit strip into ten equal-width slices, with slice i starting at width*i/10.
        // For a 200-pixel-wide strip each slice is 20 pixels wide, and slice 3 covers x 60 to 79.
        if(num==null){
            num=new Bitmap[10];
            for (int i = 0; i < num.length; i++) {                  
                num[i]=Bitmap.createBitmap(game_num,game_num.getWidth() * i / 10, 0,game_num.getWidth() / 10,game_num.getHeight()); 
            }
            }
    }
    
    /**
     * Loads the lost box's images. game_box, exit_button, game_button_font and game_tip are the
     * same fields the won box uses, so each is read only if not already held.
     */
    private void load_fall(){
        if(game_box==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(135, "resources");
            game_box=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
        
        if(game_over_font==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(136, "resources");
            game_over_font=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
            
        if(exit_button==null){
            exit_button=new Bitmap[2];
            for (int i = 0; i < exit_button.length; i++) { 
                gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+145, "resources");
                exit_button[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        }   
         
        if(game_button_font==null){
            game_button_font=new Bitmap[3];
            for (int i = 0; i < game_button_font.length; i++) { 
                gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+147, "resources");
                game_button_font[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        } 
        
         if(game_tip==null){
            game_tip=new Bitmap[2];
            for (int i = 0; i < game_tip.length; i++) { 
                gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+53, "resources");
                game_tip[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        } 
        
    }
    
    private void load_tishi(){
           
    }
    
    /**
     * Loads the confirm box's frame, buttons, button labels and three messages.
     */
    private void load_exit(){
        if(exit_box==null){
            gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(135, "resources");
            exit_box=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
           }
        
        if(exit_button==null){
            exit_button=new Bitmap[2];
            for (int i = 0; i < exit_button.length; i++) { 
                 gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+145, "resources");
                exit_button[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);            
            }
        }   
        
        // The two labels are read from their rows in reverse order: index 0 is drawn on the right
        // button and index 1 on the left.
        if(exit_font==null){
            exit_font=new Bitmap[2];           
             gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(152, "resources");
             exit_font[0]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);   
             gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(151, "resources");
             exit_font[1]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        // Indexes 0 and 1 come from consecutive rows. Index 2, the message shown when selectid is
        // 1, comes from a separate row.
        if(exit_box_font==null){
            exit_box_font=new Bitmap[3];
            for (int i = 0; i < exit_box_font.length; i++) { 
                if(i==2) {
                  gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(227, "resources");
                  exit_box_font[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
                }                
               else{
                   gameCanvas.Data=gameCanvas.mainui.readexecl.readExcel(i+153, "resources");
                   exit_box_font[i]=gameCanvas.mainui.getImageFromAssetsFile("res/"+gameCanvas.Data[1] + gameCanvas.Data[2]);
                 }
            }
        }
    }
    
    
    /**
     * Button actions run from inside the draw methods, so paint also advances pending presses. It
     * has to be called once per frame for a pressed button ever to act.
     */
    public void paint(Canvas g){
        switch (state) {
            case (exit):
                draw_exit(g);
                break;
            case (game_fall):
                draw_fall(g);
                break;
            case (game_wins):
                draw_win(g);
                break;
           
        }
    }
    
    /**
     * Draws the confirm box centred on screen with its message and two buttons, and runs a
     * button's action once its press has been shown for three frames. The message depends on
     * gameCanvas.selectid: 0 shows exit_box_font[index_exit], 1 shows exit_box_font[2], and any
     * other value shows no message. With selectid 0, index_exit must stay within 0 to 2 or the
     * array access fails.
     */
    public void draw_exit(Canvas g){
        g.drawBitmap(exit_box,(width-exit_box.getWidth())/2,(height-exit_box.getHeight())/2, null);
             if(gameCanvas.selectid==0 ){
                // Centring inside the box adds half the size difference to the box corner. For a
                // 400-wide box on an 800-wide screen and a 200-wide message, x is 200 + 100 = 300.
                g.drawBitmap(exit_box_font[index_exit],(width-exit_box.getWidth())/2+(exit_box.getWidth()-exit_box_font[index_exit].getWidth())/2,
                        (height-exit_box.getHeight())/2+(exit_box.getHeight()-exit_box_font[index_exit].getHeight())/2, null);
                 }
            else if(gameCanvas.selectid==1 ){
               g.drawBitmap(exit_box_font[2],(width-exit_box.getWidth())/2+(exit_box.getWidth()-exit_box_font[2].getWidth())/2,
                      (height-exit_box.getHeight())/2+(exit_box.getHeight()-exit_box_font[2].getHeight())/2, null);
                }
            // The left button sits a third of a button width in from the box's left edge and a
            // third of a button height above its bottom edge, with its label centred inside it.
            if(!is_yes)
               { 
                // Example: a 400x300 box centred on an 800x480 screen, with an 80x40 button, has
                // its corner at (200, 90). The button is then drawn at x 200+26 = 226 and y
                // 90+300-40-13 = 337.
                g.drawBitmap(exit_button[0],(width-exit_box.getWidth())/2+exit_button[0].getWidth()/3, 
                        (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3, null); 
                g.drawBitmap(exit_font[1],(width-exit_box.getWidth())/2+exit_button[0].getWidth()/3+(exit_button[0].getWidth()-exit_font[1].getWidth())/2,
                        (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3+(exit_button[0].getHeight()-exit_font[1].getHeight())/2,null);
                }
            else{               
                // Counting starts at zero, so paints 1 to 3 draw the pressed image and the fourth
                // paint (time 4) runs the action. time and is_yes are cleared first so the action
                // runs only once.
                time++;
                if(time>3){      
                    time =0;
                    is_yes = false;  
                    gameCanvas.pop_up_dialog=false;
            	        // With selectid 0, index_exit 0 ends the process through System.exit.
            	        // index_exit 1 calls gamePlay.back, sets mode to 1 and raises is_loadimg
            	        // and is_load; any other index only closes the dialog. With selectid 1,
            	        // is_key is cleared and CleanUp runs before closing.
            	        if(gameCanvas.selectid==0 ){                       
                                if(index_exit==0){
                                  System.exit(0);   
                                }
                                else if(index_exit==1){
                                  gameCanvas.gamePlay.back();
                                  gameCanvas.mode=1;
                                  gameCanvas.is_loadimg=true;
                                  gameCanvas.is_load=true;    
                                }                    
                          gameCanvas.is_dialog_close=true;  
                          }
                    else if(gameCanvas.selectid==1 ){
                              if(gameCanvas.is_key){gameCanvas.is_key=false;}
                              CleanUp();
                              gameCanvas.is_dialog_close=true;  
                          }
                    
                    // On the action frame the idle image is drawn, so the button already looks
                    // released in the frame the action runs.
                    g.drawBitmap(exit_button[0],(width-exit_box.getWidth())/2+exit_button[0].getWidth()/3, 
                            (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null);
                    
                    }else{
                         g.drawBitmap(exit_button[1],(width-exit_box.getWidth())/2+exit_button[0].getWidth()/3, 
                                 (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                    }
                // The label is drawn after the button image so it stays on top of whichever image
                // was chosen.
                g.drawBitmap(exit_font[1],(width-exit_box.getWidth())/2+exit_button[0].getWidth()/3+(exit_button[0].getWidth()-exit_font[1].getWidth())/2,
                        (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3+(exit_button[0].getHeight()-exit_font[1].getHeight())/2,null);
                }
            // The right button mirrors the left one, a third of a button width in from the box's
            // right edge.
            if(!is_no)
                    { 
                        // With the example sizes above, the right button is drawn at x
                        // 200+400-80-26 = 494.
                        g.drawBitmap(exit_button[0],(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/3, 
                                (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3, null); 
                        g.drawBitmap(exit_font[0],(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/3+(exit_button[0].getWidth()-exit_font[0].getWidth())/2,
                                (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3+(exit_button[0].getHeight()-exit_font[0].getHeight())/2,null);
                     }    else{            
                        // Same four-frame timing as the left button, using the shared time
                        // counter. Here the idle image is drawn before the action runs.
                        time++;
                        if(time>3){                                                        
                                g.drawBitmap(exit_button[0],(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/3, 
                                         (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3, null); 
                                g.drawBitmap(exit_font[0],(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/3+(exit_button[0].getWidth()-exit_font[0].getWidth())/2,
                                         (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3+(exit_button[0].getHeight()-exit_font[0].getHeight())/2,null);
                            time = 0;
                            is_no =false;
                            // With selectid 0 the outcome depends on the canvas state. In state 4,
                            // a set is_game_fall or is_game_win reopens the lost or won box
                            // through gameCanvas.dialogbox and leaves pop_up_dialog raised.
                            // Otherwise is_gamePlay is set and the dialog closes; clock.resume is
                            // called only if play was not yet marked and is_help is clear. Any
                            // other state just closes the dialog. In every case is_key is cleared,
                            // and a set is_dialog_true also clears is_exit and raises is_res.
                            if(gameCanvas.selectid==0){
                                      if(gameCanvas.state==4){
                                          if(gameCanvas.is_game_fall){
                                                    gameCanvas.dialogbox.load(gameCanvas.dialogbox.game_fall);
                                                     gameCanvas.pop_up_dialog=true;
                                                  }
                                                 else if(gameCanvas.is_game_win){
                                                    gameCanvas.dialogbox.load(gameCanvas.dialogbox.game_wins);
                                                    gameCanvas.pop_up_dialog=true;
                                                  }
                                                else{
                                                    if(!gameCanvas.is_gamePlay){
                                                            gameCanvas.is_gamePlay=true;
                                                            gameCanvas.pop_up_dialog=false;   
                                                        if(!gameCanvas.is_help){
                                                            gameCanvas.gamePlay.clock.resume();} 
                                                        gameCanvas.is_dialog_close=true;
                                                        }
                                                    else{ 
                                                            gameCanvas.is_gamePlay=true;
                                                            gameCanvas.pop_up_dialog=false;   
                                                            gameCanvas.is_dialog_close=true;
                                                        }
                                                  }
                                          if(gameCanvas.is_key){gameCanvas.is_key=false;} 
                                         }
                                         else{
                                              gameCanvas.pop_up_dialog=false;
                                              gameCanvas.is_dialog_close=true;  
                                              if(gameCanvas.is_key){gameCanvas.is_key=false;} 
                                         }
                                         if(gameCanvas.is_dialog_true){gameCanvas.is_exit=false;
                                                                                                    gameCanvas.is_res=true;   }
                                  }
                            else if(gameCanvas.selectid==1){
                                      gameCanvas.pop_up_dialog=false;
                                  if(gameCanvas.is_key){gameCanvas.is_key=false;} 
                                  gameCanvas.is_dialog_close=true;
                                }
                            }
                        else{                                
                           g.drawBitmap(exit_button[1],(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/3, 
                                        (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3, null); 
                           g.drawBitmap(exit_font[0],(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/3+(exit_button[0].getWidth()-exit_font[0].getWidth())/2,
                                        (height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/3+(exit_button[0].getHeight()-exit_font[0].getHeight())/2,null);
                            }    
                        }
        
    }
    
    /**
     * Draws the won box: frame, banner, three buttons, score and, when the canvas flags a best
     * score, the record badge. Each element is placed from the box's top-left corner, and the box
     * is centred on screen. The button row sits half a button height above the lost box's row;
     * pointerPressed allows for this by shifting the touch down by the same amount.
     */
    private void draw_win(Canvas g){
        g.drawBitmap(game_box,(width-game_box.getWidth())/2,(height-game_box.getHeight())/2, null);  
        // The banner is centred horizontally, two game_tip heights below the box's top edge.
        g.drawBitmap(game_win,(width-game_win.getWidth())/2,(height-game_box.getHeight())/2+game_tip[0].getHeight()*2, null);
      
         // Buttons from left to right: restart with label 1, next in the centre with label 0, and
         // back with label 2, the outer two a quarter button width in from the box's sides.
         if(!is_restart){
              g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4, 
                      (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
              g.drawBitmap(game_button_font[1],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[0].getWidth())/2,
                      (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[0].getHeight())/2-exit_button[0].getHeight()/2, null);
             }
         else{
           // Same four-frame press timing as the confirm box. Restart also clears is_Max_soce and
           // time_record, so a later won box starts the badge animation from its first frame.
           game_restart_time++;
            if(game_restart_time>3){
                gameCanvas.is_Max_soce =false;
                game_restart_time=0;
                is_restart=false;      
                time_record=0;
                gameCanvas.gamePlay.restart();
                gameCanvas.pop_up_dialog=false;                
                gameCanvas.is_dialog_close=true;
                g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4, 
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
                }
            else{
                g.drawBitmap(exit_button[1],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4, 
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
               }
                g.drawBitmap(game_button_font[1],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[0].getWidth())/2,
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[0].getHeight())/2-exit_button[0].getHeight()/2, null);
            }
         if(!is_next){
                g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2, 
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
                g.drawBitmap(game_button_font[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2+(exit_button[0].getWidth()-game_button_font[1].getWidth())/2,
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[1].getHeight())/2-exit_button[0].getHeight()/2, null);
                }
           else{
                // After three pressed frames, next calls gamePlay.next and closes the dialog, with
                // the same badge reset as restart.
                game_next_time++;
                 if(game_next_time>3){
                     game_next_time=0;
                     is_next=false;
                     time_record=0;
                     gameCanvas.is_Max_soce =false;                     
                     gameCanvas.pop_up_dialog=false;  
                     gameCanvas.gamePlay.next();
                     gameCanvas.is_dialog_close=true;
                     g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2, 
                             (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
                 }else{
                       g.drawBitmap(exit_button[1],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2, 
                               (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
                    }
                g.drawBitmap(game_button_font[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2+(exit_button[0].getWidth()-game_button_font[1].getWidth())/2, 
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[1].getHeight())/2-exit_button[0].getHeight()/2, null); 
            }
         if(!is_back){
           g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4, 
                   (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
           g.drawBitmap(game_button_font[2],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[2].getWidth())/2,
                   (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[2].getHeight())/2-exit_button[0].getHeight()/2, null);
            }
          else{
             // Back calls gamePlay.back, sets mode to 1 and raises is_load and is_loadimg, then
             // clears the badge state and closes.
             game_back_time++;
            if(game_back_time>3){
                gameCanvas.gamePlay.back();                
                gameCanvas.pop_up_dialog=false;            
                gameCanvas.mode=1;
                gameCanvas.is_load=true;
                gameCanvas.is_loadimg=true;
                game_back_time=0;
                is_back=false;      
                time_record=0;
                gameCanvas.is_Max_soce =false;                
                gameCanvas.is_dialog_close=true;
                g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4, 
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
                }else{
                      g.drawBitmap(exit_button[1],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4, 
                              (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4-exit_button[0].getHeight()/2, null); 
                     }
              g.drawBitmap(game_button_font[2],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[2].getWidth())/2,
                      (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[2].getHeight())/2-exit_button[0].getHeight()/2, null);
            }  
        
        // The label and score are centred as one block that leaves room for four digits. For a
        // 400-wide box, a 100-wide label and 20-wide digits, the label starts 110 pixels into the
        // box and the digits 210 pixels in. A score with more digits runs past the reserved room.
        g.drawBitmap(game_soce,(width-game_box.getWidth())/2+(game_box.getWidth()-game_soce.getWidth()-num[0].getWidth()*4)/2,
                (height-game_box.getHeight())/2+(game_box.getHeight()-game_soce.getHeight())/2+game_soce.getHeight(), null);
        
        // The score is turned into a decimal string and drawn with the digit slices, so num must
        // hold all ten slices when this runs.
        ImageProcessing.drawNumber(g,num, "" + gameCanvas.gamePlay.soce_num, (width-game_box.getWidth())/2+(game_box.getWidth()-game_soce.getWidth()-num[0].getWidth()*4)/2+game_soce.getWidth(),
                (height-game_box.getHeight())/2+(game_box.getHeight()-game_soce.getHeight())/2+game_soce.getHeight());
        
        // The best-score badge shrinks from a large size to normal over three frames and then
        // stays at its natural size. For a 30x30 image, frame 1 is 60x60, frame 2 is 50x50 and
        // frame 3 is 40x40. From frame 4 on, the original is drawn. time_record keeps growing
        // while the flag stays set.
        if(gameCanvas.is_Max_soce){           
                    time_record++;
                    if(time_record==1){
                        g.drawBitmap(ImageProcessing.zoomImage(map_Record, map_Record.getWidth()*2, map_Record.getHeight()*2),
                                (width-game_win.getWidth())/2+game_win.getWidth()/3,(height-game_box.getHeight())/2+game_tip[0].getHeight()*2, null);   
                    }else if(time_record==2){
                        g.drawBitmap(ImageProcessing.zoomImage(map_Record, map_Record.getWidth()+map_Record.getWidth()*2/3, map_Record.getHeight()+map_Record.getHeight()*2/3),
                                (width-game_win.getWidth())/2+game_win.getWidth()/3,(height-game_box.getHeight())/2+game_tip[0].getHeight()*2, null); 
                    }else if(time_record==3){
                        g.drawBitmap(ImageProcessing.zoomImage(map_Record, map_Record.getWidth()+map_Record.getWidth()/3, map_Record.getHeight()+map_Record.getHeight()/3),
                                (width-game_win.getWidth())/2+game_win.getWidth()/3,(height-game_box.getHeight())/2+game_tip[0].getHeight()*2, null); 
                    }
                    else{
                      g.drawBitmap(map_Record,(width-game_win.getWidth())/2+game_win.getWidth()/3,(height-game_box.getHeight())/2+game_tip[0].getHeight()*2, null);
                    }
             }
    }
    
    
    /**
     * Draws the lost box: frame, the centred game-over image and the same three buttons as the won
     * box, but with the row at the box's bottom edge rather than half a button higher, and with no
     * score.
     */
    private void draw_fall(Canvas g){
        g.drawBitmap(game_box,(width-game_box.getWidth())/2,(height-game_box.getHeight())/2, null);  
        g.drawBitmap(game_over_font,(width-game_over_font.getWidth())/2,(height-game_over_font.getHeight())/2, null);
        if(!is_restart)
        { 
              g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4, 
                      (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
              g.drawBitmap(game_button_font[1],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[0].getWidth())/2,
                      (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[0].getHeight())/2, null);
        }
        else{
            // After three pressed frames, restart calls gamePlay.restart and closes the dialog.
            game_restart_time++;
            if(game_restart_time>3){
                 gameCanvas.pop_up_dialog=false;
                game_restart_time=0;
                is_restart=false;
                gameCanvas.gamePlay.restart();                
                gameCanvas.is_dialog_close=true;
                g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4, 
                        (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                }
            else{
                 g.drawBitmap(exit_button[1],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4, 
                         (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                }
            g.drawBitmap(game_button_font[1],(width-game_box.getWidth())/2+exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[0].getWidth())/2,
                    (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[0].getHeight())/2, null);
            }
        if(!is_next)
                { 
                    g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2, 
                             (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                    g.drawBitmap(game_button_font[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2+(exit_button[0].getWidth()-game_button_font[1].getWidth())/2,
                            (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[1].getHeight())/2, null);
                 }    else{    
                      // Unlike the other buttons, the idle image is drawn on every pending frame,
                      // and the pressed image is drawn over it until the action frame.
                      g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2, 
                              (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                    game_next_time++;
                    // Next calls gamePlay.next. Unlike the won box, no badge state is reset here.
                    if(game_next_time>3){
                        game_next_time=0;
                        is_next=false;
                        gameCanvas.pop_up_dialog=false;              
                        gameCanvas.gamePlay.next();                        
                        gameCanvas.is_dialog_close=true;
                     }else{
                        g.drawBitmap(exit_button[1],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2, 
                                (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                     }
                    g.drawBitmap(game_button_font[0],(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2+(exit_button[0].getWidth()-game_button_font[1].getWidth())/2, 
                       (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[1].getHeight())/2, null); 
                }
         if(!is_back){
                   g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4, 
                           (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                   g.drawBitmap(game_button_font[2],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[2].getWidth())/2,
                           (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[2].getHeight())/2, null);
                    }
         else{       
                   // Back takes the same steps as the won box's back button, without the badge
                   // reset.
                   game_back_time++;
                    if(game_back_time>3){
                        gameCanvas.gamePlay.back();                        
                        gameCanvas.pop_up_dialog=false;            
                        gameCanvas.mode=1;
                        gameCanvas.is_loadimg=true;
                        gameCanvas.is_load=true;
                        game_back_time=0;
                        is_back=false;      
                        gameCanvas.is_dialog_close=true;
                        g.drawBitmap(exit_button[0],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4, 
                                 (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                     }else{
                          g.drawBitmap(exit_button[1],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4, 
                                  (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4, null); 
                         }
                    g.drawBitmap(game_button_font[2],(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+(exit_button[0].getWidth()-game_button_font[2].getWidth())/2,
                              (height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+(exit_button[0].getHeight()-game_button_font[2].getHeight())/2, null);
                      }
        
        
    }
    
    public void run(){
     switch (state) {
         
         }
    }
    
    public void pointerReleased(double x,double y){
        switch (state) { 
          
        }
    }
    
    /**
     * Only records which button was touched; the actions run later from paint. Every hit box uses
     * strict comparisons, so a touch exactly on an edge misses. While a press is pending, touches
     * on the same dialog are ignored, so a second button cannot start before the first has acted.
     * A hit calls play_audios with that button's own str_Audio entry when is_audio is set.
     */
    public void pointerPressed(double x,double y){
        switch (state) {
            case (exit):                 
                // While one button's press is still pending, the other is not taken.
                if(is_yes || is_no) break;
                // The left hit box starts a quarter button width inside the box's left edge and is
                // one button wide. It runs from a button and a quarter above the box's bottom edge
                // to a quarter button above it.
                if(x>(width-exit_box.getWidth())/2+exit_button[0].getWidth()/4 
                        && x<(width-exit_box.getWidth())/2+exit_button[0].getWidth()/4+exit_button[0].getWidth() 
                        && y>(height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4 
                        && y<(height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                    {
                    is_yes = true;  
                    if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[14]);}
                }
               if(x>(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4
                       && x<(width-exit_box.getWidth())/2+exit_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+exit_button[0].getWidth() 
                       && y>(height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4
                       && y<(height-exit_box.getHeight())/2+exit_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                    {
                   // A right-button touch also clears is_exit on the canvas at once, before the
                   // press animation ends.
                   is_no = true;
                   gameCanvas.is_exit=false;
                   if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[21]);}
               }
              
                break;
            case (game_fall):    
                 // The hit boxes match the rectangles draw_fall uses. Example: a 400x300 box
                 // centred on an 800x480 screen with an 80x40 button has its corner at (200, 90).
                 // Restart then spans x 220 to 300 and y 340 to 380.
                 if(!is_restart && !is_next && !is_back){
                        if(x>(width-game_box.getWidth())/2+exit_button[0].getWidth()/4 
                           && x<(width-game_box.getWidth())/2+exit_button[0].getWidth()/4+exit_button[0].getWidth() 
                           && y>(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4 
                           && y<(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                           {
                                 is_restart = true;  
                                 if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[12]);}
                     }                
                        // The centre hit box leaves half the spare box width on each side.
                        // (400-80)/2 = 160 gives x 360 to 440 in the example above.
                        if(x>(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2 
                           && x<(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2+exit_button[0].getWidth()
                           && y>(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4
                           && y<(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                          {
                               is_next = true; 
                               if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[13]);}
                       }
                        // The right hit box ends a quarter button width inside the box's right
                        // edge, which is x 500 to 580 in the example.
                        if(x>(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4 
                          && x<(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+exit_button[0].getWidth()
                          && y>(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4
                          && y<(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                           {
                             is_back = true;  
                             if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[8]);}
                      }
                }
                break;
            case (game_wins): 
            // The win dialog draws its buttons half a button higher than the fail dialog, so the
            // touch is moved down by that much before the fail-row hit boxes below are tested.
            y+=exit_button[0].getHeight()/2;
            // Same three boxes as the lost dialog, tested with the shifted y. With the example
            // sizes, a touch at y 330 becomes 350 and falls inside 340 to 380, so it hits the
            // raised button drawn at 320 to 360.
            if(!is_restart && !is_next && !is_back){
                        if(x>(width-game_box.getWidth())/2+exit_button[0].getWidth()/4 
                           && x<(width-game_box.getWidth())/2+exit_button[0].getWidth()/4+exit_button[0].getWidth() 
                           && y>(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4 
                           && y<(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                           {
                                 is_restart = true;  
                                 if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[12]);}
                     }                
                        if(x>(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2 
                           && x<(width-game_box.getWidth())/2+(game_box.getWidth()-exit_button[0].getWidth())/2+exit_button[0].getWidth()
                           && y>(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4
                           && y<(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                          {
                               is_next = true; 
                               if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[13]);}
                       }
                        if(x>(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4 
                          && x<(width-game_box.getWidth())/2+game_box.getWidth()-exit_button[0].getWidth()-exit_button[0].getWidth()/4+exit_button[0].getWidth()
                          && y>(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4
                          && y<(height-game_box.getHeight())/2+game_box.getHeight()-exit_button[0].getHeight()-exit_button[0].getHeight()/4+exit_button[0].getHeight())
                           {
                             is_back = true;  
                             if(gameCanvas.is_audio){gameCanvas.play_audios(gameCanvas.str_Audio[8]);}
                      }
                }
                break;
            
        }
    }
    
    /**
     * Writes "0" through sqloper into the id, the record entries 1 to 4, the ac entries 1 to 15
     * and the activation value, then clears is_save_id. It is called only from the confirm box's
     * left button when selectid is 1.
     */
    private void CleanUp() {
        gameCanvas.mainui.sqloper.up_data_id("0", "0");
        for (int i = 1; i < 5; i++) {
            gameCanvas.mainui.sqloper.up_data_record("0", i);
        }
        for (int i = 1; i < 16; i++) {
            gameCanvas.mainui.sqloper.up_data_ac("0", i);
        }
        gameCanvas.mainui.sqloper.up_data_activation("0");
        
        gameCanvas.is_save_id = false;
    }
    
    public void pointerMove(double x,double y){
        switch (state) {
            
        }
    }
   
    /**
     * Passes each image held for the current state to gameCanvas.recycleImg and nulls the field,
     * so the next load reads it again. exit_button, game_box and the button labels are shared, so
     * releasing one dialog also drops images another dialog loaded. paint must not run for a
     * dialog that uses them until load is called again.
     */
    public void Release(){
        switch (state) {
        case (exit):
            if (exit_box != null) {gameCanvas.recycleImg(exit_box);exit_box = null;}    
            // The array is nulled as a whole after its entries are recycled, so the loaders
            // rebuild it with new entries rather than reusing the recycled ones.
            if(exit_button!=null){
                for (int i = 0; i < exit_button.length; i++) gameCanvas.recycleImg(exit_button[i] );    
                exit_button=null;
                }  
            if(exit_font!=null){
                 for (int i = 0; i < exit_font.length; i++) gameCanvas.recycleImg(exit_font[i] );
                 exit_font=null;
                } 
            if(exit_box_font!=null){
                for (int i = 0; i < exit_box_font.length; i++) gameCanvas.recycleImg(exit_box_font[i] );
                exit_box_font=null; 
                }
            break;
        case (game_fall):
            if (game_box != null) {gameCanvas.recycleImg(game_box);game_box = null;}
            if(game_over_font!=null){
                gameCanvas.recycleImg(game_over_font);
                game_over_font=null;
                }
            if(exit_button!=null){
                for (int i = 0; i < exit_button.length; i++) gameCanvas.recycleImg(exit_button[i]);    
                exit_button=null;
                }   
            if(game_button_font!=null){
                for (int i = 0; i < game_button_font.length; i++) gameCanvas.recycleImg(game_button_font[i]);            
                game_button_font=null;
                } 
            if(game_tip!=null){
                for (int i = 0; i < game_tip.length; i++) gameCanvas.recycleImg(game_tip[i] );
                game_tip=null; 
                }
            break;
        case (game_wins):
            if (game_box != null) {gameCanvas.recycleImg(game_box);game_box = null;}
            if(game_soce!=null){
                gameCanvas.recycleImg(game_soce);
                game_soce=null;
                }
            if(game_win!=null){
                gameCanvas.recycleImg(game_win);
                game_win=null;
                }
            if(game_num!=null){
                gameCanvas.recycleImg(game_num);
                game_num=null;
                } 
            if(exit_button!=null){
                for (int i = 0; i < exit_button.length; i++) gameCanvas.recycleImg(exit_button[i]);    
                exit_button=null;
                }   
            if(game_button_font!=null){
                for (int i = 0; i < game_button_font.length; i++) gameCanvas.recycleImg(game_button_font[i]);            
                game_button_font=null;
                } 
            if(game_tip!=null){
                for (int i = 0; i < game_tip.length; i++) gameCanvas.recycleImg(game_tip[i] );
                game_tip=null; 
                }
             // The ten digit slices are separate bitmaps made from game_num, so they are recycled
             // one by one alongside it.
             if(num!=null){
                for (int i = 0; i < num.length; i++) gameCanvas.recycleImg(num[i] );
                num=null; 
                }
            if(map_Record!=null){
                gameCanvas.recycleImg(map_Record);
                map_Record=null;
                }
            break;
            
        }
    }
 
    /**
     * Accessor pair for is_Jump; nothing else in this class reads or writes that flag.
     */
    public void set_Jump(boolean activity) {
        is_Jump = activity;
    }
    public boolean get_Jump() {
          return is_Jump;
    }
    
}
