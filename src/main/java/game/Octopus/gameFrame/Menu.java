/*
 * Runs the game's main menu screen. load pulls every bitmap through rows of the "resources" table.
 * run advances the wobble animation and handles the server version check. paint draws the buttons,
 * toggles and the optional update dialog each frame, and pointerPressed turns touches into mode
 * changes, sound toggles or dialog choices. Touch and frame logic share flags (is_click, is_more,
 * is_ok, is_no) that a tap sets and a later paint acts on, so a tap's visible effect trails it by
 * at least a frame. load must run before paint, which dereferences every bitmap array, and Release
 * nulls them so the next load reads them again.
 */
package game.Octopus.gameFrame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;

public class Menu {
    // 图片防止随时被释放
    private Bitmap menu_bg = null;
    /**
     * Each array holds the bitmaps for one widget. In the two-element arrays paint draws, index 0
     * is the normal look and index 1 the pressed or switched-off look.
     */
    private Bitmap[] menu_button = null;
    private Bitmap[] menu_move = null;
    private Bitmap[] menu_font = null;
    private Bitmap[] menu_sound = null;
    private Bitmap[] menu_audio = null;
    private Bitmap[] menu_more = null;
    private Bitmap[] menu_getclass = null;
    /**
     * is_click, index and time form a short press highlight. pointerPressed sets index to the
     * tapped main button and sets is_click, and paint overlays the pressed bitmap until time
     * passes 3.
     */
    private boolean is_click;
    private int index = -1;
    private int time;
    // 按钮坐标的x坐标
    private int[] menu_x = { 97, 268, 366, 300, 91, 564, 668, 121, 276, 386 };
    // 按钮坐标的y坐标
    private int[] menu_y = { 372, 528, 680, 831, 565, 15, 15, 595, 1162, 982 };
    // 摇晃的动画;
    private int index_move;
    /**
     * Vertical offsets added to menu_y[4] for each wobble frame, indexed by index_move. Frame 2
     * has offset 0, so it sits at the base position.
     */
    private int[] move_y = { 150, 155, 0 };
    /**
     * Counts run() ticks; index_move advances every 15 ticks, so each wobble frame stays on screen
     * for 15 ticks.
     */
    private int move_time;
    private int class_time;
    private boolean is_more;
    private boolean is_getClass;
    /**
     * Set to 0 by the first main button and to 1 by the two ranking buttons; it is only read back
     * through get_Jump.
     */
    private int is_Jump;
    private int width;
    private int height;
    private boolean is_sound;
    private boolean is_audio;
    /**
     * Every paint recomputes sound and audio from is_sound and is_audio, as 0 when off and 1 when
     * on. pointerPressed reads them to decide which way a toggle tap flips.
     */
    private int sound;
    private int audio;
    /**
     * is_ver shows the update dialog. is_ok and is_no record a tap on its confirm or cancel button
     * and are cleared by the draw_ver call that acts on them.
     */
    private boolean is_ver;
    private boolean is_ok;
    private boolean is_no;
    /**
     * str_ver is the installed app's version name and str the split server reply. draw_ver reads
     * the server version from index 2 and the update URL from index 3.
     */
    String str_ver;
    String[] str;
    /**
     * These Paint objects live across frames; draw_ver sets their colour, alpha and shader again
     * on every call.
     */
    Paint paint = new Paint();
    Paint paint_change = new Paint();
    Paint Shader = new Paint();
    Paint paint1 = new Paint();
    Paint paint_line = new Paint();
    Paint paint_buttom = new Paint();
    Paint paint_font = new Paint();
    Paint paint_buttom1 = new Paint();
    Paint paint_con = new Paint();
    Paint paint_con1 = new Paint();
    Paint paint_font1 = new Paint();

    GameCanvas gameCanvas;

    /**
     * Copies the current on/off states from the canvas; the sound and audio codes set here last
     * only until the first paint recomputes them.
     */
    public Menu(GameCanvas game, int scr_w, int scr_h) {
        gameCanvas = game;
        width = scr_w;
        height = scr_h;
        is_sound = game.is_sound;
        is_audio = game.is_audio;
        if (game.is_audio) {
            audio = 0;
        } else {
            audio = 1;
        }
        if (game.is_sound) {
            sound = 0;
        } else {
            sound = 1;
        }
    }

    // 加载资源
    public void load() {
        // 加载背景
        if (menu_bg == null) {
            // readExcel stores the requested table row in the shared gameCanvas.Data. The path
            // must be built from columns 1 and 2 under "res/" right away, before the next
            // readExcel call overwrites Data.
            gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(37, "resources");
            menu_bg = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
        }
        // 加载按钮背景
        if (menu_button == null) {
            // The null checks make load cheap to repeat, since only groups never loaded or already
            // released are read again. Each group comes from its own consecutive block of table
            // rows, here rows 47 and 48.
            menu_button = new Bitmap[2];
            for (int i = 0; i < menu_button.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(47 + i, "resources");
                menu_button[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        }
        // 加载更多按钮
        if (menu_more == null) {
            menu_more = new Bitmap[2];
            for (int i = 0; i < menu_more.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(38 + i, "resources");
                menu_more[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        }
        if (menu_move == null) {
            menu_move = new Bitmap[3];
            for (int i = 0; i < menu_move.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(40 + i, "resources");
                menu_move[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        }
        if (menu_font == null) {
            menu_font = new Bitmap[4];
            for (int i = 0; i < menu_font.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(49 + i, "resources");
                menu_font[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        }
        if (menu_sound == null) {
            menu_sound = new Bitmap[2];
            for (int i = 0; i < menu_sound.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(43 + i, "resources");
                menu_sound[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        }
        if (menu_audio == null) {
            menu_audio = new Bitmap[2];
            for (int i = 0; i < menu_audio.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(45 + i, "resources");
                menu_audio[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }
        }
        if (menu_getclass == null) {
            menu_getclass = new Bitmap[2];
            for (int i = 0; i < menu_getclass.length; i++) {
                gameCanvas.Data = gameCanvas.mainui.readexecl.readExcel(53 + i, "resources");
                menu_getclass[i] = gameCanvas.mainui.getImageFromAssetsFile("res/" + gameCanvas.Data[1] + gameCanvas.Data[2]);
            }

        }
        // selectid_re is parsed as a decimal integer, so a non-numeric value throws
        // NumberFormatException here.
        if (Integer.parseInt(gameCanvas.selectid_re) <= 4) {
            gameCanvas.is_res = true;
        }
        // Clearing is_key re-enables the four main buttons, which a main button tap disables.
        gameCanvas.is_key = false;
        gameCanvas.is_audio1 = gameCanvas.is_audio;
        // Resetting the HTTP completion flag keeps run from reading a reply that was already
        // complete before the menu opened.
        gameCanvas.mainui.game.http.set_game_over(false);
    }

    // 绘制
    public void paint(Canvas g) {
        g.drawBitmap(menu_bg, 0, 0, null);
        // Indices 0 to 3 of menu_x and menu_y are the four main buttons. All of them share the
        // size of menu_button[0], which pointerPressed also uses as their hit box.
        for (int i = 0; i < 4; i++) {
            g.drawBitmap(menu_button[0], menu_x[i], menu_y[i], null);
        }
        // The pressed overlay is drawn before time is bumped, so it shows for four frames while
        // time goes 1, 2, 3, 4, and the reset happens at 4.
        if (is_click) {
            g.drawBitmap(menu_button[1], menu_x[index], menu_y[index], null);
            time++;
            if (time > 3) {
                time = 0;
                index = -1;
                is_click = false;
            }
        }
        // Each label is centred on its button: a 200-pixel-wide button with a 120-pixel label
        // gives an x offset of (200 - 120) / 2 = 40.
        for (int i = 0; i < 4; i++) {
            g.drawBitmap(menu_font[i], menu_x[i]
                    + (menu_button[0].getWidth() - menu_font[i].getWidth()) / 2, menu_y[i]
                    + (menu_button[0].getHeight() - menu_font[i].getHeight()) / 2, null);
        }
        // 更多按钮, 按下后打开浏览器
        if (!is_more) {
            g.drawBitmap(menu_more[0], menu_x[8], menu_y[8], null);
        } else {
            // The same time counter runs this delay. The pressed image shows while time is 1 to 3,
            // and on the fourth frame the normal image is drawn and the browser opens. is_more is
            // cleared first, so the page opens only once.
            time++;
            if (time > 3) {
                time = 0;
                is_more = false;
                g.drawBitmap(menu_more[0], menu_x[8], menu_y[8], null);
                openInBrowser("http://www.gamesite.example/");
            } else {
                g.drawBitmap(menu_more[1], menu_x[8], menu_y[8], null);
            }
        }
        // 摇晃
        g.drawBitmap(menu_move[index_move], menu_x[4], menu_y[4] + move_y[index_move], null);
        // Position 6 is the music toggle tied to is_sound and drawn from menu_audio; position 5
        // below is the effects toggle tied to is_audio and drawn from menu_sound.
        if (!is_sound) {
            sound = 0;
            g.drawBitmap(menu_audio[1], menu_x[6], menu_y[6], null);
        } else {
            sound = 1;
            g.drawBitmap(menu_audio[0], menu_x[6], menu_y[6], null);

        }
        if (!is_audio) {
            audio = 0;
            g.drawBitmap(menu_sound[1], menu_x[5], menu_y[5], null);
        } else {
            audio = 1;
            g.drawBitmap(menu_sound[0], menu_x[5], menu_y[5], null);
        }
        // 版本更新
        if (is_ver) {
            // The dialog is drawn last so it covers the whole menu.
            draw_ver(g);
        }
    }

    /**
     * Lays out a 500 by 250 rounded dialog centred on screen. On a 720 by 1280 screen its left
     * edge is (720 - 500) / 2 = 110 and its top is (1280 - 250) / 2 = 515, and every other
     * rectangle is offset from width and height the same way.
     */
    private void draw_ver(Canvas g) {
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(180);
        g.drawRoundRect(new RectF((width - 500) / 2, (height - 250) / 2, (width - 500) / 2 + 500,
                (height - 250) / 2 + 250), 20, 20, paint);
        paint1.setColor(0xff0000ff);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setAlpha(127);
        g.drawRoundRect(new RectF((width - 500) / 2 + 5, (height - 250) / 2 + 5, (width - 500) / 2
                + 500 - 5, (height - 250) / 2 + 250 - 5), 20, 20, paint1);
        paint_buttom1.setColor(0xff0000ff);
        paint_buttom1.setStyle(Paint.Style.FILL);
        paint_buttom1.setAlpha(100);
        g.drawRoundRect(new RectF((width - 150) / 2 - 3, (height - 230) / 2 - 3, (width - 150) / 2
                + 150 + 3, (height - 230) / 2 + 35 + 3), 10, 10, paint_buttom1);

        // The gradient coordinates are in canvas space with REPEAT tiling, so the blue-to-white
        // band repeats along the vector from (0,0) to (10,35) across any rectangle using this
        // shader, instead of stretching to fit it.
        Shader shader = new LinearGradient(0, 0, 10, 35, 0xff0000ff, 0xffffffff,
                android.graphics.Shader.TileMode.REPEAT);
        paint_buttom.setShader(shader);
        paint_buttom.setStyle(Paint.Style.FILL);
        paint_buttom.setAlpha(200);
        g.drawRoundRect(new RectF((width - 150) / 2, (height - 230) / 2, (width - 150) / 2 + 150,
                (height - 230) / 2 + 35), 10, 10, paint_buttom);
        paint_font.setColor(0xffffff00);
        paint_font.setTextSize(22);
        paint_font.setTypeface(Typeface.DEFAULT_BOLD);
        g.drawText("版本更新", (width - 80) / 2, (height - 180) / 2, paint_font);
        paint_line.setColor(0xff0000ff);
        paint_line.setStyle(Paint.Style.FILL);
        g.drawRoundRect(new RectF((width - 400) / 2, (height - 150) / 2, (width - 400) / 2 + 400,
                (height - 150) / 2 + 5), 2, 2, paint_line);
        paint_con.setColor(0xff0000ff);
        paint_con.setStyle(Paint.Style.FILL);
        paint_con.setAlpha(100);
        g.drawRoundRect(new RectF((width - 400) / 2, (height - 120) / 2, (width - 400) / 2 + 400,
                (height - 120) / 2 + 120), 10, 10, paint_con);
        paint_con1.setColor(0xffffffff);
        paint_con1.setStyle(Paint.Style.FILL);
        paint_con1.setAlpha(100);
        g.drawRoundRect(new RectF((width - 400) / 2 + 2, (height - 120) / 2 + 2, (width - 400) / 2
                + 400 - 2, (height - 120) / 2 + 120 - 2), 10, 10, paint_con1);
        paint_font1.setColor(0xffffffff);
        paint_font1.setTextSize(20);
        g.drawText("当前版本为:" + str_ver + ",新版本为:" + str[2], (width - 400) / 2 + 2 + 20,
                (height - 120) / 2 + 2 + 30, paint_font1);
        g.drawText("点击确定更新新版本,取消退出更新.", (width - 400) / 2 + 2 + 20, (height - 120) / 2 + 2 + 60,
                paint_font1);
        // The confirm and cancel frames sit at x = (width - 400) / 2 and (width + 100) / 2 and y =
        // (height + 150) / 2, each 150 wide and 35 tall, and pointerPressed tests these same
        // bounds. On a 720 by 1280 screen confirm spans x 160 to 310, cancel 410 to 560, and both
        // span y 715 to 750.
        g.drawRoundRect(new RectF((width - 400) / 2 - 3, (height + 150) / 2 - 3, (width - 400) / 2
                + 150 + 3, (height + 150) / 2 + 35 + 3), 10, 10, paint_buttom1);
        g.drawRoundRect(new RectF((width + 100) / 2 - 3, (height + 150) / 2 - 3, (width + 100) / 2
                + 150 + 3, (height + 150) / 2 + 35 + 3), 10, 10, paint_buttom1);
        paint_change.setShader(shader);
        paint_change.setColor(0xff0000ff);
        paint_change.setStyle(Paint.Style.FILL);
        paint_change.setAlpha(100);
        // A confirm tap is acted on here, after pointerPressed set is_ok. The highlighted button
        // is drawn once, the dialog flags are cleared, and the URL in str[3] opens in a browser.
        if (is_ok) {
            g.drawRoundRect(new RectF((width - 400) / 2, (height + 150) / 2, (width - 400) / 2
                    + 150, (height + 150) / 2 + 35), 10, 10, paint_change);
            g.drawText("确  定", (width - 300) / 2, (height + 200) / 2, paint_font);
            is_ver = false;
            is_ok = false;
            openInBrowser(str[3]);
        } else {
            g.drawRoundRect(new RectF((width - 400) / 2, (height + 150) / 2, (width - 400) / 2
                    + 150, (height + 150) / 2 + 35), 10, 10, paint_buttom);
            g.drawText("确  定", (width - 300) / 2, (height + 200) / 2, paint_font);
        }

        // Cancel only closes the dialog; the check is not repeated because is_ver_read_over stays
        // set.
        if (is_no) {
            g.drawRoundRect(new RectF((width + 100) / 2, (height + 150) / 2, (width + 100) / 2
                    + 150, (height + 150) / 2 + 35), 10, 10, paint_change);
            g.drawText("取  消", (width + 200) / 2, (height + 200) / 2, paint_font);
            is_ver = false;
            is_no = false;
        } else {
            g.drawRoundRect(new RectF((width + 100) / 2, (height + 150) / 2, (width + 100) / 2
                    + 150, (height + 150) / 2 + 35), 10, 10, paint_buttom);
            g.drawText("取  消", (width + 200) / 2, (height + 200) / 2, paint_font);
        }
    }

    // 刷新
    public void run() {
        // On ticks 15, 30 and 45 index_move steps to 1, 2 and then 3. Step 3 wraps to 0 and resets
        // move_time, so one full wobble cycle lasts 45 ticks.
        move_time++;
        if (move_time % 15 == 0) {
            index_move++;
            if (index_move == 2) {
                // The wobble sound plays once per cycle, when the sprite reaches frame 2, and only
                // while effects are enabled through is_audio1.
                if (gameCanvas.is_audio1) {
                    gameCanvas.play_audios1(gameCanvas.str_Audio[18]);
                }
            }
            if (index_move > 2) {
                index_move = 0;
                move_time = 0;
            }
        }
        // gameCanvas.is_ver guards the request so it is sent once while online. It is reset only
        // when the server answers with code "10", which lets a later run send it again.
        if (!gameCanvas.is_ver) {
            // 判断网络
            if (gameCanvas.mainui.game.http != null && gameCanvas.mainui.game.http.hasInternet()) {
                gameCanvas.is_ver = true;
                gameCanvas.mainui.Connectserver("9~" + gameCanvas.game_id, 9);
            }
        }
        // The reply is read once get_game_over reports completion; after that, is_ver_read_over
        // stops any rereading until a "10" answer resets it.
        if (gameCanvas.mainui.game.http.get_game_over() && !gameCanvas.is_ver_read_over) {
            str = gameCanvas.mainui.game.http.getString();
            if (str != null) {
                // A first field of "10" counts as no usable answer, so all three flags are reset
                // and the request is repeated on a later tick.
                if (!str[0].equals("10")) {
                    gameCanvas.is_ver_read_over = true;
                    String[] str_ver_ser = setClip_String(str[2]);
                    str_ver = GameCanvas.getAppVersionName(gameCanvas.gameUI.gameFrameActivity);
                    String[] str_ver_cli = setClip_String(str_ver);
                    // Versions are compared field by field as integers: major, then minor, then
                    // patch. Server 1.2.10 therefore beats client 1.2.9 (10 > 9). Fields must
                    // parse as integers, and when the first two match both sides need a third
                    // field, or an exception is thrown here.
                    if (Integer.parseInt(str_ver_ser[0]) > Integer.parseInt(str_ver_cli[0])) {
                        is_ver = true;
                        // The completion flag is cleared only on the branches that show the
                        // dialog; is_ver_read_over already blocks a reread on the others.
                        gameCanvas.mainui.game.http.set_game_over(false);
                    } else if (Integer.parseInt(str_ver_ser[0]) == Integer
                            .parseInt(str_ver_cli[0])) {
                        if (Integer.parseInt(str_ver_ser[1]) > Integer.parseInt(str_ver_cli[1])) {
                            is_ver = true;
                            gameCanvas.mainui.game.http.set_game_over(false);
                        } else if (Integer.parseInt(str_ver_ser[1]) == Integer
                                .parseInt(str_ver_cli[1])) {
                            if (Integer.parseInt(str_ver_ser[2]) > Integer
                                    .parseInt(str_ver_cli[2])) {
                                is_ver = true;
                                gameCanvas.mainui.game.http.set_game_over(false);
                            }
                        }
                    }
                } else {
                    gameCanvas.is_ver_read_over = false;
                    gameCanvas.is_ver = false;
                    gameCanvas.mainui.game.http.set_game_over(false);
                }
            }
        }
    }

    /**
     * Splits on any semicolon, comma or period, so "1.2.9" and "1,2;9" both give ["1", "2", "9"].
     * String.split drops trailing empty fields.
     */
    public String[] setClip_String(String str) {
        return str.split("[;,.]");
    }

    /**
     * Releases and moves are ignored; every menu action happens on press.
     */
    public void pointerReleased(double pointerX, double pointerY) {
    }

    public void pointerPressed(double pointerX, double pointerY) {

        // While the update dialog is up, only its two buttons respond, and the menu buttons and
        // toggles are ignored.
        if (!is_ver) {
            if (!gameCanvas.is_key) {
                // The loop tests all ten coordinate pairs against the main button size, but only
                // indices 0 to 3 have an action. The bounds are strict, so a touch exactly on an
                // edge misses.
                for (int i = 0; i < menu_x.length; i++) {
                    if (menu_button != null) {
                        if (pointerX > menu_x[i]
                                && pointerX < menu_x[i] + menu_button[0].getWidth()
                                && pointerY > menu_y[i]
                                && pointerY < menu_y[i] + menu_button[0].getHeight()) {
                            // Each main button records index for the press highlight and sets
                            // is_key, which blocks further main button taps until a later step
                            // clears it.
                            if (i == 0) {
                                index = 0;
                                // The first button sets mode 3 and jump 0. The next two set mode 2
                                // with index_rank 0 or 1 and jump 1, and each also sets is_load.
                                gameCanvas.mode = 3;
                                is_click = true;
                                set_Jump(0);
                                gameCanvas.is_load = true;
                                gameCanvas.is_key = true;
                                if (gameCanvas.is_audio) {
                                    gameCanvas.play_audios(gameCanvas.str_Audio[0]);
                                }
                            } else if (i == 1) {
                                index = 1;
                                is_click = true;
                                set_Jump(1);
                                gameCanvas.mode = 2;
                                gameCanvas.index_rank = 0;
                                gameCanvas.is_load = true;
                                gameCanvas.is_key = true;
                                if (gameCanvas.is_audio) {
                                    gameCanvas.play_audios(gameCanvas.str_Audio[5]);
                                }
                            } else if (i == 2) {
                                index = 2;
                                is_click = true;
                                gameCanvas.is_key = true;
                                set_Jump(1);
                                gameCanvas.mode = 2;
                                gameCanvas.index_rank = 1;
                                gameCanvas.is_load = true;
                                if (gameCanvas.is_audio) {
                                    gameCanvas.play_audios(gameCanvas.str_Audio[6]);
                                }
                            } else if (i == 3) {
                                index = 3;
                                // The fourth button leaves the mode unchanged; it loads the exit
                                // dialog and raises pop_up_dialog.
                                gameCanvas.selectid = 0;
                                gameCanvas.dialogbox.index_exit = 0;
                                is_click = true;
                                gameCanvas.is_key = true;
                                gameCanvas.dialogbox.load(gameCanvas.dialogbox.exit);
                                gameCanvas.pop_up_dialog = true;
                                if (gameCanvas.is_audio) {
                                    gameCanvas.play_audios(gameCanvas.str_Audio[3]);
                                }
                            }
                        }
                    }
                }
            }

            //点击声音
            if (pointerX > menu_x[6] && pointerX < menu_x[6] + menu_sound[1].getWidth()
                    && pointerY > menu_y[6] && pointerY < menu_y[6] + menu_sound[1].getHeight()) {
                // A toggle tap clears is_key, so the main buttons respond again. In paint's
                // encoding sound == 0 means music is off, so the tap turns it on and plays
                // bg_sound[0].
                gameCanvas.is_key = false;
                if (sound == 0) {
                    is_sound = true;
                    gameCanvas.playSound(gameCanvas.bg_sound[0]);
                    gameCanvas.is_sound = true;
                } else {
                    is_sound = false;
                    gameCanvas.is_sound = false;
                    gameCanvas.stopSound();
                }
            }
            // 点击音效
            if (menu_more != null) {
                // Effects use the same scheme: audio == 0 means effects are off, and switching
                // them off also stops asplay.
                if (pointerX > menu_x[5] && pointerX < menu_x[5] + menu_audio[1].getWidth()
                        && pointerY > menu_y[5]
                        && pointerY < menu_y[5] + menu_audio[1].getHeight()) {
                    gameCanvas.is_key = false;

                    if (audio == 0) {
                        is_audio = true;
                        gameCanvas.is_audio = true;
                        gameCanvas.is_audio1 = true;
                    } else {
                        gameCanvas.is_audio = false;
                        gameCanvas.is_audio1 = false;
                        gameCanvas.asplay.stop();
                        is_audio = false;
                    }
                }
                // Only the flag is set here; paint opens the page after its short pressed delay.
                if (pointerX > menu_x[8] && pointerX < menu_x[8] + menu_more[0].getWidth()
                        && pointerY > menu_y[8] && pointerY < menu_y[8] + menu_more[0].getHeight()) {
                    is_more = true;
                }
            }

        } else {
            // A tap inside a dialog button's rectangle only sets is_ok or is_no, and draw_ver acts
            // on it when it next draws.
            if (!is_ok) {
                if (pointerX > ((width - 400) / 2) && pointerX < ((width - 400) / 2) + 150) {
                    if (pointerY > (height + 150) / 2 && pointerY < (height + 150) / 2 + 35) {
                        is_ok = true;
                    }
                }
            }
            if (!is_no) {
                if (pointerX > ((width + 100) / 2) && pointerX < ((width + 100) / 2) + 150) {
                    if (pointerY > (height + 150) / 2 && pointerY < (height + 150) / 2 + 35) {
                        is_no = true;
                    }
                }
            }
        }


    }

    public void pointerMove(double pointerX, double pointerY) {
    }

    // 释放内存
    public void Release() {
        // Each bitmap is passed to gameCanvas.recycleImg and its field is nulled. paint must not
        // run again before load, which reloads any group left null.
        if (menu_bg != null) {
            gameCanvas.recycleImg(menu_bg);
            menu_bg = null;
        }
        if (menu_button != null) {
            for (int i = 0; i < menu_button.length; i++) {
                gameCanvas.recycleImg(menu_button[i]);
            }
            menu_button = null;
        }
        if (menu_getclass != null) {
            for (int i = 0; i < menu_getclass.length; i++) {
                gameCanvas.recycleImg(menu_getclass[i]);
            }
            menu_getclass = null;
        }
        if (menu_more != null) {
            for (int i = 0; i < menu_more.length; i++) {
                gameCanvas.recycleImg(menu_more[i]);
            }
            menu_more = null;
        }
        if (menu_font != null) {
            for (int i = 0; i < menu_font.length; i++) {
                gameCanvas.recycleImg(menu_font[i]);
            }
            menu_font = null;
        }
        if (menu_sound != null) {
            for (int i = 0; i < menu_sound.length; i++) {
                gameCanvas.recycleImg(menu_sound[i]);
            }
            menu_sound = null;
        }
        if (menu_audio != null) {
            for (int i = 0; i < menu_audio.length; i++) {
                gameCanvas.recycleImg(menu_audio[i]);
            }
            menu_audio = null;
        }
        if (menu_move != null) {
            for (int i = 0; i < menu_move.length; i++) {
                gameCanvas.recycleImg(menu_move[i]);
            }
            menu_move = null;
        }
    }
    public void set_Jump(int Jump){
        is_Jump = Jump;
    }
    public int get_Jump(){
        return is_Jump;
    }

    // 用系统浏览器打开网址, 没有自带浏览器时交给任意浏览器
    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Naming the stock browser activity makes startActivity throw ActivityNotFoundException on
        // devices without it. Clearing the component then lets the system pick any app that
        // handles ACTION_VIEW for the URI. If none does, the second call's exception reaches the
        // caller.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        intent.setData(Uri.parse(url));
        try {
            gameCanvas.gameUI.gameFrameActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            gameCanvas.gameUI.gameFrameActivity.startActivity(intent);
        }
    }

}
