/*
 * Drives the game's screens (logo, menu, ranking, level select, play), holding at most one
 * instance of each and tracking the shown one in state. Each tick, run() advances counters, the
 * dialog box, the loading animation and the current screen, and paint() draws them in the same
 * layering. A screen change is asked for by setting mode and is_load; run() then calls load(),
 * which builds the new screen and releases the ones it leaves. Touches go to mainui while is_res
 * is set, then to the dialog while pop_up_dialog is set, and otherwise to the current screen. It
 * also owns the looping background music and two effect channels, and reads startup flags from
 * sqloper tables.
 */
package game.Octopus.gameFrame;

import PublicFunction.Imageprocessing.ImageProcessing;
import PublicFunction.gameui.MainUI;
import PublicFunction.sound.AsyncPlayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import game.Octopus.GameUI;
import game.Octopus.MyDialog;
import game.Octopus.Octopus;
import game.Octopus.R;

import java.util.Random;

public class GameCanvas {

	/**
	 * Channel_id and game_id are joined into the message that run() sends through
	 * mainui.Connectserver while is_true is set.
	 */
	private int Channel_id = 77;//渠道ID
	public int game_id = 7;//编辑游戏ID
	public String Record_soce;//记录分数
	public boolean is_Max_soce;//判断玩家是否破纪录
	public int guanka[];//生存模式纪录
	private Logo logo = null;//logo界面
	public Menu menu = null;//菜单界面
	public Randk randk = null;//世界排行界面
	public Crossing crossing = null;//关卡
	public GamePlay gamePlay = null;//游戏内界面
	public int Achievement_get[]; //成就获取状态记录
	public int mode;//切换
	public MainUI mainui;//ui
	/**
	 * Reassigned by every readExcel call, so it holds only the last row read.
	 */
	public String [] Data=new String[6];//存放读取excel内容
	public int times;//随机次数倒计
	private int indextime;
	public int indexs;
	public boolean is_get_validation;
	protected MediaPlayer mediaPlayer;
	public int soce;//最大分数
	/**
	 * Eight bitmaps for the loading animation, loaded in run() when is_loadimg is set and freed by
	 * Loadimg_Release once a screen runs again.
	 */
	private Bitmap[] loadimg = null;
	private Bitmap[] loadimg_bg = null;
	/**
	 * Picks which of the five loadimg_bg backgrounds the loading animation shows; it is drawn
	 * afresh for each load.
	 */
	private int random_index;
	public boolean is_next;
	public DialogBox dialogbox=null;
	public boolean pop_up_dialog;//弹框判断
	public int pause_state;//暂停状态
	public static boolean is_dialog;
	public int selectid;//弹框选择
	public boolean is_res;//注册
	/**
	 * While true, run() counts index toward 50 instead of running a screen, and paint() draws the
	 * progress bar.
	 */
	private boolean is_run_loadimg;//加载UI动画
	public String selectid_re;//注册群查询ID
	public boolean is_ver_read_over;
	public boolean is_ver;
	public boolean is_sound, is_audio,is_audio1 ,is_exit;//音效控制
	public boolean is_on_game,is_game_fall, is_game_win,is_key,is_game_play;
	public boolean is_one_soce;//关卡系统引导开关
	public boolean is_help;//帮助界面引导开关
	private int time_dialog;
	/**
	 * Set elsewhere when a dialog closes; run() then waits six ticks before marking dialogbox for
	 * release.
	 */
	public boolean is_dialog_close;//弹框程序关闭延迟
	public boolean is_dialog_true;
	public int state_in;///消除时弹框状态记录
	/**
	 * Index 0 plays outside play and index 1 during play (state 4), as load() and onResume()
	 * choose.
	 */
	public int [] bg_sound =new int[]
			{ R.raw.menu,R.raw.game};
	public String [] str_Audio=new String[22];
	private AudioManager audioManager;
	public AsyncPlayer asplay,asplay1;
	AssetManager asm;
	public int game_M;//生存模式选择开关
	public int gam_M_lever;//生存模式等级
	/**
	 * Ticks of the loading animation, from 0 to 51; it also sets the progress bar length and the
	 * marker position.
	 */
	private int index;//动画滞延
	/**
	 * Counts paint calls to switch the loading marker between loadimg[4] and loadimg[5].
	 */
	private int move_time,move_index;//游戏闪光
	public boolean is_class_true;//关卡展示
	public int gameLever;//闯关等级
	public int comba;//连击数
	public int index_rank;//排行表示
	/**
	 * Set only in the constructor, when the Statistics table had no saved value, so that run()
	 * sends the statistics message.
	 */
	private boolean is_true;//是否统计
	public boolean is_save_id;
	public String[] sql_id;
	/**
	 * The screen that run, paint and input reach, while mode is the screen asked for; they differ
	 * while a load is pending.
	 */
	public int state;
	private Random random = new Random();

	public int scr_w;
	public int scr_h;

	public int sim;
	public boolean is_loadimg;
	public boolean is_run;
	public boolean is_gamePlay;
	public boolean is_one;
	public GameUI gameUI;

	/**
	 * State starts at 0, so the logo built here is the first screen. Each sqloper table that
	 * exists is read, and where the read returns null a default is saved and read back.
	 */
	public GameCanvas(GameUI g, int w, int h) {
		gameUI = g;
		scr_w = w;
		scr_h = h;

		mainui = new MainUI(gameUI.gameFrameActivity, this, scr_w, scr_h);
		is_run = false;
		logo = new Logo(this, scr_w, scr_h);
		logo.load();

		dialogbox = new DialogBox(this, scr_w, scr_h);
		state = 0;

		// Fills str_Audio[i] from column 1 of row i+1 of the gamesound sheet, covering rows 1 to
		// 22.
		for (int i = 0; i < str_Audio.length; i++) // 音乐
		{
			Data=mainui.readexecl.readExcel(i+1,"gamesound");
			str_Audio[i]=Data[1];
		}
		is_sound = true;
		is_audio = true;
		is_audio1 = true;
		is_ver = false;

		audioManager = (AudioManager) gameUI.gameFrameActivity
				.getSystemService(Context.AUDIO_SERVICE);

		asm = gameUI.gameFrameActivity.getResources().getAssets();

		asplay = new AsyncPlayer(audioManager, asm);
		asplay1 = new AsyncPlayer(audioManager, asm);

		if (mainui.sqloper.RetrievalTabExit("record") == true) // 纪录
		{
		}
		if (mainui.sqloper.RetrievalTabExit("sorce") == true) // 分数获取
		{
			sql_id = mainui.sqloper.load_id();
			if (sql_id == null) {
				mainui.sqloper.sava_id();
				sql_id = mainui.sqloper.load_id();
			}
		}
		// "0" turns on the help guide; "1" turns it off and turns on the level guide; "2" clears
		// the level guide. With no saved value, a default is saved and help is shown.
		if (mainui.sqloper.RetrievalTabExit("help") == true) // 游戏引导
		{
			String num = mainui.sqloper.load_help();
			if (num != null) {
				if (num.equals("0")) {
					is_help = true;
					is_one_soce = false;
				} else if (num.equals("1")) {
					is_help = false;
					is_one_soce = true;
				} else if (num.equals("2")) {
					is_one_soce = false;
				}
			} else {
				mainui.sqloper.sava_help();
				is_help = true;
			}
		}
		// Fifteen achievement values are parsed with Integer.parseInt; a null first entry means
		// none are saved, so defaults are written and read again.
		if (mainui.sqloper.RetrievalTabExit("Achievement") == true) // 成就
		{
			String[] num = mainui.sqloper.load_ac();
			if (num[0] != null) {
				Achievement_get = new int[15];
				for (int j = 0; j < Achievement_get.length; j++) {
					Achievement_get[j] = Integer.parseInt(num[j]);
				}
			} else {
				mainui.sqloper.sava_ac();
				num = mainui.sqloper.load_ac();
				Achievement_get = new int[15];
				for (int j = 0; j < Achievement_get.length; j++) {
					Achievement_get[j] = Integer.parseInt(num[j]);
				}
			}
		}
		if (mainui.sqloper.RetrievalTabExit("Statistics") == true) // 统计
		{
			String num = mainui.sqloper.load_Statistics();
			if (num != null) {
				is_true = false;
			} else {
				mainui.sqloper.sava_Statistics();
				is_true =true;
			}
		}
		if (mainui.sqloper.RetrievalTabExit("activation")==true){
			String num=mainui.sqloper.load_activation();
			if (num!=null){
				if (num.equals("0")){
				}
			}else
			{
				mainui.sqloper.sava_activation();
			}
		}
		// Only a stored value of 4 or less reaches mainui.load; larger values do nothing here.
		if (mainui.sqloper.RetrievalTabExit("Registration") == true) // 检查注册群
		{
			selectid_re = mainui.sqloper.load_Registration();
			if (selectid_re == null) {
				mainui.sqloper.sava_Registration();
				selectid_re = mainui.sqloper.load_Registration();
			}
			if (Integer.parseInt(selectid_re) > 4) {
			} else {
				mainui.load(0, 2, null, null, 0, 0);
			}
		}
	}

	// 根据mode切换界面
	private void load() {
		// Case 1 restarts the menu music only when coming from the logo or from play, so returning
		// from ranking or level select leaves the current track running.
		switch (mode) {
		case 1:// 主菜单界面
			menu = new Menu(this, scr_w, scr_h);
			menu.load();
			state = 1;
			if (logo != null) {
				logo.Release();
				logo = null;
				if (is_sound) {
					playSound(bg_sound[0]);
				}
			}
			if (gamePlay != null) {
				gamePlay.Release();
				gamePlay = null;
				if (is_sound) {
					playSound(bg_sound[0]);
				}
			}
			if (randk != null) {
				randk.Release();
				randk = null;
			}
			if (crossing != null) {
				crossing.Release();
				crossing = null;
			}
			break;
		case 2:// 排行界面
			randk = new Randk(this, scr_w, scr_h);
			randk.load(index_rank);
			state = 2;
			if (menu != null) {
				menu.Release();
				menu = null;
			}
			break;
		case 3:// 关卡界面
			crossing = new Crossing(this, scr_w, scr_h);
			crossing.load();
			if (menu != null) {
				menu.Release();
				menu = null;
			}
			state = 3;
			break;
		case 4:// 游戏界面
			// Any earlier play screen is released first, so a replay builds a fresh GamePlay.
			if (gamePlay != null) {
				gamePlay.Release();
				gamePlay = null;
			}
			if (crossing != null) {
				crossing.Release();
				crossing = null;
			}
			if (is_sound) {
				playSound(bg_sound[1]);
			}
			gamePlay = new GamePlay(this, scr_w, scr_h);
			gamePlay.load();
			state = 4;
			break;
		}
	}

	public void run() {
		// is_true is cleared before the call so the message goes out once; until mainui.game.http
		// is non-null, it waits for a later tick.
		if (is_true){
			if (mainui.game.http !=null){
				is_true=false;
				mainui.Connectserver("10" + "~" + game_id + "~" + Channel_id,
						2);
			}
		}
		// indexs rises about every four ticks (the first step takes five, since indextime restarts
		// at 1); on reaching 100, both counters reset and the flag clears.
		if (is_get_validation == true) {
			indextime++;
			if (indextime % 5 == 0) {
				indexs++;
				indextime = 1;
			}
			if (indexs >= 100) {
				indextime = indexs = 0;
				is_get_validation = false;
			}
		}
		// Example: time_dialog counts 1 to 6, and on the sixth tick dialogbox.is_close is set; the
		// block below then releases the dialog once and clears the flag.
		if (!pop_up_dialog && is_dialog_close) {
			time_dialog++;
			if (time_dialog > 5) {
				is_dialog_close = false;
				dialogbox.is_close = true;
				time_dialog = 0;
			}
		}
		if (pop_up_dialog == true) {
			dialogbox.run();
		} else {
			if (dialogbox.is_close) {
				dialogbox.is_close = false;
				dialogbox.Release();
			}
		}
		if (is_loadimg) {
			// Backgrounds load first because random_index is drawn from loadimg_bg.length; paths
			// are "res/" plus columns 1 and 2 of resource rows 246 to 250, then rows 29 to 36.
			if (loadimg_bg == null) {
				loadimg_bg = new Bitmap[5];
				for (int i = 0; i < loadimg_bg.length; i++) {
					Data = mainui.readexecl.readExcel(246+i, "resources");
					loadimg_bg[i] = mainui
							.getImageFromAssetsFile("res/" + Data[1] + Data[2]);
				}
			}
			if (loadimg == null) {
				loadimg = new Bitmap[8];
				for (int i = 0; i < loadimg.length; i++) {
					Data = mainui.readexecl.readExcel(29+i, "resources");
					loadimg[i] = mainui
							.getImageFromAssetsFile("res/" + Data[1] + Data[2]);
				}
				// is_loadimg is cleared and the animation started only in the pass that loads
				// loadimg.
				is_loadimg = false;
				is_run_loadimg = true;
				random_index = random.nextInt(loadimg_bg.length);
			}
		}

		// With is_next set, any play screen is released and state set to 4 before load(), so mode
		// 4 rebuilds it.
		if (is_load) {
			if (!is_next) {
				load();
			} else// 不加载载入图
			{
				if (gamePlay != null) {
					gamePlay.Release();
					gamePlay = null;
					state = 4;
				}
				load();
			}
			is_load = false;
		}

		// The animation lasts until index passes 50; then modes 1 and 4 set state, while other
		// modes keep the state load() gave.
		if (is_run_loadimg) {
			index++;
			if (index > 50) {
				if (mode == 4) {
					state = 4;
				} else if (mode == 1) {
					state = 1;
				}
				is_next= false;
				index =0;
				is_run_loadimg = false;
				is_load = false;
			}
		} else {
			// Each case first frees the loading bitmaps, so they go on the first tick after the
			// animation ends.
			switch (state) {
			case 0://logo
				if (loadimg != null) {
					Loadimg_Release();
				}
				logo.run();
				break;
			case 1://菜单
				if (loadimg != null) {
					Loadimg_Release();
				}
				menu.run();
				break;
			case 2://排行
				if (loadimg != null) {
					Loadimg_Release();
				}
				// The ranking screen pauses while mainui is showing.
				if (!is_res) {
					randk.run();
				}
				break;
			case 3://关卡
				if (loadimg != null) {
					Loadimg_Release();
				}
				crossing.run();
				break;
			case 4:// 游戏中
				if (loadimg != null) {
					Loadimg_Release();
				}
				gamePlay.run();
				break;
			}
		}
		if (is_res) {
			mainui.run();
		}
		// mainui signals its own close; the flag is cleared, touches return to the screens, and
		// mainui is released.
		if (mainui.is_colse) {
			mainui.is_colse = false;
			is_res = false;
			mainui.release();
		}
	}
	public boolean is_load;

	Paint paint = new Paint();

	
	public void paint(Canvas g) {
		paint.setColor(Color.BLACK);
		// Black fill first, so areas the screen leaves undrawn show black.
		g.drawRect(0, 0, scr_w, scr_h, paint);
		if (is_run_loadimg) {
			g.drawBitmap(loadimg_bg[random_index], 0, 0, null);
			g.drawBitmap(loadimg[7], (scr_w - loadimg[7].getWidth()) / 2,
					loadimg[7].getHeight() / 3, null);
			g.drawBitmap(loadimg[0], (scr_w - loadimg[0].getWidth()) / 2,
					(scr_h - loadimg[3].getHeight()) / 2
							+ loadimg[3].getHeight() + 5, null);
			g.drawBitmap(loadimg[3], (scr_w - loadimg[3].getWidth()) / 2,
					(scr_h - loadimg[3].getHeight()) / 2, null);
			// The clip extent grows with index: with a 200-pixel-wide loadimg[2], index 25 gives
			// 25 * 200 / 50 = 100.
			ImageProcessing.drawClipImage(g, loadimg[2],
					(scr_w - loadimg[3].getWidth()) / 2 + 4,
					(scr_h - loadimg[3].getHeight()) / 2 + 4, index
							* loadimg[2].getWidth() / 50, loadimg[1]
							.getHeight()
							+ (scr_h - loadimg[3].getHeight()) / 2 + 4, 0, 0,
					scr_w, scr_h);
			// move_index goes 0 to 1 at move_time 5, then wraps to 0 at 10 with move_time reset,
			// so each image shows for five paint calls.
			move_time++;
			if (move_time % 5 == 0) {
				move_index++;
				if (move_index > 1) {
					move_index = 0;
					move_time = 0;
				}
			}
			// The marker's x is the bar's left edge plus index * width(loadimg[3]) / 50, less half
			// its own width, which centres it on the progress edge, just above the bar.
			g.drawBitmap(loadimg[move_index + 4],
					(scr_w - loadimg[3].getWidth()) / 2 + index
							* loadimg[3].getWidth() / 50
							- loadimg[4].getWidth() / 2,
					(scr_h - loadimg[3].getHeight()) / 2 - loadimg[4].getHeight(),
					null);
		} else {
			switch (state) {
			case 0:
				logo.paint(g);
				break;
			case 1:
				menu.paint(g);
				break;
			case 2:
				randk.paint(g);
				break;
			case 3:
				crossing.paint(g);
				break;
			case 4:
				gamePlay.paint(g);
				break;
			}
		}
		// Dialog and mainui are drawn after the screen so they sit on top.
		if (pop_up_dialog == true) {
			dialogbox.paint(g);
		}
		if (is_res) {
			mainui.paint(g);
		}
	}

	public void pointerReleased(double x, double y) {
		if (is_res) {
			mainui.pointerReleased(x, y);
		} else {
			// The logo (state 0) takes no touches, and none reach a screen while the loading
			// animation runs.
			if (pop_up_dialog && !is_res)
				dialogbox.pointerReleased(x, y);
			else if (!is_run_loadimg) {
				switch (state) {
				case 0:
					break;
				case 1:
					menu.pointerReleased(x, y);
					break;
				case 2:
					randk.pointerReleased(x, y);
					break;
				case 3:
					crossing.pointerReleased(x,y);
					break;
				case 4:
					gamePlay.pointerReleased(x, y);
					break;
				}
			}
		}
	}

	public void pointerPressed(double x, double y) {
		if (is_res) {
			mainui.pointerPressed(x, y);
		} else {
			if (pop_up_dialog && !is_res)
				dialogbox.pointerPressed(x, y);
			else {
				if (!is_run_loadimg) {
					switch (state) {
					case 0:
						break;
					case 1:
						menu.pointerPressed(x, y);
						break;
					case 2:
						randk.pointerPressed(x, y);
						break;
					case 3:
						crossing.pointerPressed(x, y);
						break;
					case 4:
						gamePlay.pointerPressed(x, y);
						break;
					}
				}
			}
		}
	}

	/**
	 * Moves go to mainui when it is showing, and reach the screen only when neither mainui nor a
	 * dialog is showing.
	 */
	public void pointerMove(double x, double y) {
		if (is_res) {
			mainui.pointerMove(x, y);
		} else {
			if (!pop_up_dialog || is_res) {
				if (!is_run_loadimg) {
					switch (state) {
					case 1:
						menu.pointerMove(x, y);
						break;
					case 2:
						randk.pointerMove(x, y);
						break;
					case 3:
						crossing.pointerMove(x, y);
						break;
					case 4:
						gamePlay.pointerMove(x, y);
						break;
					}
				}
			}
		}
	}
	/**
	 * Skips null and already recycled bitmaps, so releasing twice does nothing more.
	 */
	public void recycleImg(Bitmap img) {
		if (img != null && !img.isRecycled()) {
			img.recycle();
		}
	}
	/**
	 * Nulling the arrays lets run() load them again the next time is_loadimg is set.
	 */
	private void Loadimg_Release() {
		if (loadimg != null) {
			for (int i = 0; i < loadimg.length; i++) {
				recycleImg(loadimg[i]);
			}
			loadimg = null;
		}
		if (loadimg_bg != null) {
			for (int i = 0; i < loadimg_bg.length; i++) {
				recycleImg(loadimg_bg[i]);
			}
			loadimg_bg = null;
		}
	}

	// 字符串截取赋值数组
	public String[] setClip_String(String str) {
		// String.split takes a regular expression and drops trailing empty strings; for example,
		// "a~b~" gives ["a", "b"].
		return str.split("~");
	}

	// 字符串截取赋值数组
	public String[] setClip_String1(String str) {
		return str.split("@");
	}

	public void play_downp() {
		// Lowers the music stream by one step and shows the system volume bar.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
	}

	public void play_up() {
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_RAISE,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
	}

	/**
	 * When a track finishes, the listener releases the player and nulls the field.
	 */
	private void initPlayer(int rid) {
		mediaPlayer = MediaPlayer.create(gameUI.gameFrameActivity, rid);
		// 设置音频流的类型
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// 监听音频是否播放完成
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// 释放资源
						releaseMediaPlayer();
					}
				});
	}

	// 播放音乐
	public void playSound(int rid) {
		// Releasing the previous player first keeps at most one background track alive.
		releaseMediaPlayer();
		initPlayer(rid);
		mediaPlayer.start();
		mediaPlayer.setLooping(true);// 设置循环
	}

	// 停止播放
	public void stopSound() {
		// Stops without releasing; the next playSound releases and rebuilds the player.
		mediaPlayer.stop();
	}

	// 释放资源
	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	// 播放
	public void play_audios(String name) {
		// asplay and asplay1 are separate players, so two effects can overlap, and stopping one
		// leaves the other playing.
		asplay.play(gameUI.gameFrameActivity, name, false, AudioManager.STREAM_MUSIC);
	}

	// 播放暂停
	public void play_audio_stop() {
		asplay.stop();
	}

	// 播放
	public void play_audios1(String name) {
		asplay1.play(gameUI.gameFrameActivity, name, false, AudioManager.STREAM_MUSIC);
	}

	// 播放暂停
	public void play_audio_stop1() {
		asplay1.stop();
	}

	public void onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog with choice 0 and closes mainui, with is_dialog_true noting
		// that mainui had been open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogbox.load(dialogbox.exit);
			dialogbox.index_exit = 0;
			pop_up_dialog = true;
			is_exit = true;
			selectid = 0;
			if (is_res) {
				is_dialog_true = true;
			}
			is_res = false;
			
		}
	}

	public void onKeyUp(int keyCode, KeyEvent event) {
	}

	public String get_id() {
		TelephonyManager tm = (TelephonyManager) gameUI.gameFrameActivity
				.getBaseContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		// The "" prefix turns a null id into the text "null".
		return "" + tm.getDeviceId();
	}

	// 暂停时停止音效和背景音乐
	public void onPause() {
		is_on_game = true;
		if (is_on_game) {
			// The two halves of each test check the same flags, so effects and music stop only
			// when neither is_dialog nor MyDialog.is_true is set.
			if (is_audio && !is_dialog && !MyDialog.is_true
					|| is_audio && !MyDialog.is_true && !is_dialog) {
				is_audio1 = false;
				asplay.stop();
				play_audio_stop1();
			}
			if ((is_sound && mediaPlayer != null && !is_dialog && !MyDialog.is_true
					|| is_sound && mediaPlayer != null && !MyDialog.is_true && !is_dialog)
					&& mediaPlayer.isPlaying()) {
				stopSound();
			}
		}
	}

	// 恢复时重新开启音效和背景音乐
	public void onResume() {
		if (is_on_game) {
			// These reduce to is_audio or is_sound with is_dialog unset; MyDialog.is_true does not
			// matter. Music restarts for the current state.
			if (is_audio && !is_dialog && !MyDialog.is_true
					|| is_audio && MyDialog.is_true && !is_dialog) {
				is_audio1 = true;
			}
			if (is_sound && !is_dialog && !MyDialog.is_true
					|| is_sound && MyDialog.is_true && !is_dialog) {
				if (state == 4) {
					playSound(bg_sound[1]);
				} else {
					playSound(bg_sound[0]);
				}
			}
			// Clearing is_on_game makes a second resume without a pause do nothing.
			is_dialog = false;
			is_on_game = false;
			if (is_key) {
				is_key = false;
			}
		}
	}

	/**
	 * 获得当前版本号
	 */
	public static String getAppVersionName(Octopus context) {
		// Returns "" when the package lookup fails or the version name is null or empty.
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
		return versionName;
	}

	/**
	 * 字符替换
	 * @param str
	 * @param from
	 * @param to
	 * @return
	 */
	public static String Conversion_characters(String str, char from,char to) {
		// Example: ("a-b-c", '-', '_') gives "a_b_c"; an empty input gives "".
		int Length = str.length();
		String str_str = "";
		char ch;
		String[] str_in = new String[Length];
		for (int i = 0; i < Length; i++) {
			ch = str.charAt(i);
			if (ch == from) {
				str_in[i] = to + "";
			} else {
				str_in[i] = ch + "";
			}
		}
		for (int j = 0; j < str_in.length; j++) {
			str_str = str_str + str_in[j];
		}
		return str_str;
	}
}
