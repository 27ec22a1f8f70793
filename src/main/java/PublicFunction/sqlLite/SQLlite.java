/*
 * Defines the schema of rank.db and manages its lifecycle through SQLiteOpenHelper. onCreate
 * builds seven tables, each with an autoincrement id and text columns named by the constants here;
 * SQLOperating uses the same constants to read and write them. When VERSION rises above the stored
 * version, onUpgrade drops all seven tables and rebuilds them, so every saved value is lost.
 * tabbleIsExist, exist and deleteDatabase let callers check for a table or for the file, or remove
 * the file.
 */
package PublicFunction.sqlLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class SQLlite extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "rank.db";// 数据库文件名为rank.db
	public static final int VERSION = 1;// 数据库版本是1
	/**
	 * Name of the table holding the user row that SQLOperating.load_id reads as columns 1 and 2.
	 */
	public static final String User_id = "sorce";
	public static final String ID = "id";
	public static final String TEXT = "text";// 用户ID
	public static final String TEXT1 = "text1";// 用户添加密码
	public static final String Help = "help";// 帮助功能
	public static final String help_ID = "id";
	public static final String help_TEXT = "help_text";
	// 分数记录表
	public static final String Max_Record = "record";
	/**
	 * Every table's key column is named "id", so ID, ID_Soce and the other _ID constants are
	 * interchangeable.
	 */
	public static final String ID_Soce = "id";
	public static final String Soce_Text = "soce_text";
	// 成就系统记录这些东西 这也是一张表
	public static final String Achievement_game = "Achievement";
	public static final String Achievement_ID = "id";
	public static final String Achievement_TEXT = "Achievement_text";// 游戏内成就

	// 激活码
	public static final String activation = "activation";
	public static final String activation_ID = "id";
	public static final String activation_TEXT = "activation_text";// 激活码

	// 统计
	public static final String Statistics = "Statistics";
	public static final String Statistics_ID = "id";
	public static final String Statistics_TEXT = "Statistics_text";// (统计)
	// 注册情况
	public static final String Registration = "Registration";
	public static final String Registration_ID = "id";
	public static final String Registration_TEXT = "Registration_text";// (注册情况)
	SQLiteDatabase db;
	Cursor cursor;

	public SQLlite(Context context) {
		// VERSION is compared with the version stored in the file: onCreate runs when no database
		// exists yet, and onUpgrade runs when VERSION is higher.
		super(context, DATABASE_NAME, null, VERSION);
	}

	// 这个函数就是根据声明的名字之类的内容创建一个数据库表格，但是要写sql语句。sql语句因为每个DBMS都不一样，所以用String就可以了
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order id, text, text1 gives the cursor indexes 0, 1 and 2 that load_id relies on.
		String str_sql = "CREATE TABLE " + User_id + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + TEXT + " text," + TEXT1 + " text" + ");";
		db.execSQL(str_sql);

		// 创建成就表

		String str_sql_ac = "CREATE TABLE " + Achievement_game + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + Achievement_TEXT + " text" + ")";
		db.execSQL(str_sql_ac);

		// 这下面的是分数表
		String CREATE_TABLE = "CREATE TABLE " + Max_Record + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + Soce_Text + " text" + ")";

		db.execSQL(CREATE_TABLE);

		String CREATE_help = "CREATE TABLE " + Help + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + help_TEXT + " text" + ")";
		db.execSQL(CREATE_help);

		String CREATE_activation = "CREATE TABLE " + activation + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + activation_TEXT + " text" + ")";
		db.execSQL(CREATE_activation);

		String CREATE_Statistics = "CREATE TABLE " + Statistics + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + Statistics_TEXT + " text" + ")";
		db.execSQL(CREATE_Statistics);

		String CREATE_Registration = "CREATE TABLE " + Registration + " (id INTEGER PRIMARY KEY AUTOINCREMENT," + Registration_TEXT + " text" + ")";
		db.execSQL(CREATE_Registration);

	}

	/**
	 * Drops each table only if it exists, then calls onCreate to rebuild the full schema with
	 * empty tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = " DROP TABLE IF EXISTS " + User_id;// 若存在就是直接把这个表删掉
		db.execSQL(sql);// 执行上面那个语句
		String sql2 = " DROP TABLE IF EXISTS " + Max_Record;// 若存在就是直接把这个表删掉
		db.execSQL(sql2);// 执行上面那个语句

		String sql3 = " DROP TABLE IF EXISTS " + Achievement_game;// 若存在就是直接把这个表删掉
		db.execSQL(sql3);// 执行上面那个语句

		String sql4 = " DROP TABLE IF EXISTS " + Help;// 若存在就是直接把这个表删掉
		db.execSQL(sql4);// 执行上面那个语句

		String sql5 = " DROP TABLE IF EXISTS " + activation;// 若存在就是直接把这个表删掉
		db.execSQL(sql5);// 执行上面那个语句

		String sql6 = " DROP TABLE IF EXISTS " + Registration;// 若存在就是直接把这个表删掉
		db.execSQL(sql6);// 执行上面那个语句

		String sql7 = " DROP TABLE IF EXISTS " + Statistics;// 若存在就是直接把这个表删掉
		db.execSQL(sql7);// 执行上面那个语句
		// 然后重新调用oncreate重建一个表
		onCreate(db);
	}

	public boolean tabbleIsExist(String tableName) {
		boolean isExist = false;
		if (tableName != null) {
			// Any exception, including failure to open the database, is swallowed and leaves
			// isExist false.
			try {
				SQLiteDatabase db = this.getReadableDatabase();
				// Counts sqlite_master entries of type table with the given name; the name is
				// trimmed first and bound as a parameter.
				String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
				Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						isExist = true;
					}
				}
				cursor.close();
			} catch (Exception e) {
			}

		}
		return isExist;
	}

	// 删除整个数据库文件

	public void deleteDatabase(Context context) {
		// Deletes rank.db through the Context by file name; this helper object is not used for it.
		context.deleteDatabase(DATABASE_NAME);
	}

	public boolean exist(Context context) {
		// Checks only for the file on disk, so it does not open the database or trigger onCreate.
		File dbFile = context.getDatabasePath(DATABASE_NAME);
		return dbFile.exists();
	}

}
