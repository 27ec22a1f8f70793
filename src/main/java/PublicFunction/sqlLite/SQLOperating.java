/*
 * Reads and writes the game's saved data through the SQLlite helper. The data is one user row with
 * two text columns, four score rows, fifteen achievement rows, and single rows for help,
 * activation, statistics and registration. Each table follows the same pattern: a sava_ method
 * inserts the default rows, an up_data_ method overwrites a row chosen by its id, and a load_
 * method walks every row returned by SELECT *. A table's sava_ method has to run before its
 * up_data_ method, because updates only change ids that the inserts created, which start at 1 in a
 * fresh table. Every method opens the database into the shared mysql field and closes it again
 * before returning.
 */
package PublicFunction.sqlLite;

import PublicFunction.gameui.MainUI;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLOperating {
	MainUI main;
	/**
	 * Helper that owns rank.db; it is created once per SQLOperating and reused by every method.
	 */
	public SQLlite myOpenHelper;
	/**
	 * Holds a database handle only for the length of one method call; each method reassigns and
	 * closes it.
	 */
	private SQLiteDatabase mysql;

	public SQLOperating(MainUI main) {
		this.main = main;
		// main.game is passed as the Context that SQLiteOpenHelper needs to locate rank.db.
		myOpenHelper = new SQLlite(main.game);
	}

	/**
	 * True only when sqlite_master lists a table with this name; a null name or any error during
	 * the lookup gives false.
	 */
	public boolean RetrievalTabExit(String name) {
		return myOpenHelper.tabbleIsExist(name);

	}

	@SuppressWarnings("null")
	public String[] load_id() {
		// Slots 0 and 1 take cursor columns 1 and 2 (text and text1), because column 0 is the id.
		String[] gamelevernum = new String[2];
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.User_id, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				// Each row overwrites both slots, so with several rows only the last row's values
				// are kept.
				gamelevernum[0] = cur.getString(1);
				gamelevernum[1] = cur.getString(2);
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";
			}
			cur.close();
		}
		// The result is null when the table is empty or the last row's text column is null;
		// otherwise it is the two-element array.
		mysql.close();
		// 释放数据库
		return gamelevernum[0] != null ? gamelevernum : null;

	}

	/**
	 * Inserts one user row with both columns "0". A second call adds another row, which load_id
	 * would then report, while up_data_id still writes only id 1.
	 */
	public void sava_id() {

		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
		cv.put(SQLlite.TEXT, "0");
		cv.put(SQLlite.TEXT1, "0");
		
		mysql.insert(SQLlite.User_id, null, cv);
		mysql.close();
	}

	public void up_data_id(String data,String pass) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(SQLlite.TEXT, data);
		cv.put(SQLlite.TEXT1, pass);
		// ID_Soce is also "id", so this changes only the row with id 1.
		mysql.update(SQLlite.User_id, cv, SQLlite.ID_Soce + " =" + Integer.toString(1), null);
		mysql.close();
	}

	// 将排行数据读取
	// 获取 记录
	public String[] load_record() {
		// Four slots match the four rows that sava_record inserts; a fifth row would index past
		// the end and throw ArrayIndexOutOfBoundsException.
		String[] gamelevernum = new String[4];
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.Max_Record, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				temp = temp + cur.getString(0);
				// Slot i gets soce_text of the i-th row in cursor order; slots stay null when the
				// table has fewer rows.
				gamelevernum[i] = cur.getString(1);
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";

			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	// 保存游戏记录
	public void sava_record() {
		// 共插入四条记录
		for (int i = 0; i < 4; i++) {
			// The database is opened and closed once per insert. On a fresh table this leaves rows
			// with ids 1 to 4, each holding "0".
			mysql = myOpenHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
			cv.put(SQLlite.Soce_Text, "0");
			mysql.insert(SQLlite.Max_Record, null, cv);
			mysql.close();
		}
	}

	// 更新数据
	public void up_data_record(String soce, int num) {
		// num is the row id, 1 to 4 after sava_record; an id with no matching row changes nothing.
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(SQLlite.Soce_Text, soce);

		// 下面的这句意思就是更改id==num的那一条记录，更改的内容就是cv里的东西
		mysql.update(SQLlite.Max_Record, cv, SQLlite.ID + " =" + Integer.toString(num), null);
		mysql.close();
	}

	// 将help 读取
	@SuppressWarnings("null")
	public String load_help() {
		// Ends up holding help_text of the last row, or null when the table is empty.
		String gamelevernum = null;
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.Help, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				temp = temp + cur.getString(0);
				gamelevernum = cur.getString(1);
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";

			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	public void sava_help() {

		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
		cv.put(SQLlite.help_TEXT, "0");
		mysql.insert(SQLlite.Help, null, cv);
		mysql.close();
	}

	public void up_data_help(String data) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(SQLlite.help_TEXT, data);
		mysql.update(SQLlite.Help, cv, SQLlite.help_ID + " =" + Integer.toString(1), null);
		mysql.close();
	}

	/**
	 * Generic insert into table dbname: only column name is set to num, so the other columns stay
	 * null and id is assigned automatically.
	 */
	public void save(String dbname, String name, String num) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
		cv.put(name, num);

		mysql.insert(dbname, null, cv);
		mysql.close();

	}

	/**
	 * Writes num as its decimal string into column name of the row whose id equals id; every
	 * table's key column is "id".
	 */
	public void Sort(String dbname, String name, int num, int id) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(name, num + "");
		mysql.update(dbname, cv, SQLlite.ID + " =" + Integer.toString(id), null);
		mysql.close();
	}

	/**
	 * Returns one entry per row, each containing the id and column Row of that row appended to all
	 * earlier rows. Example with rows (1,"a"), (2,"b"), (3,"c"), (4,"d") and Row 1: "1a", "1a
	 * 2b", "1a  2b  3c", "1a  2b  3c  \n4d". A newline follows every third row.
	 */
	public String[] load_sql( String dbname, int Row) {
		String[] gamelevernum = null;
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + dbname, null);
		if (cur != null) {
			// 每一行对应数组中的一项
			gamelevernum = new String[cur.getCount()];
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				temp = temp + cur.getString(0);
				temp = temp + cur.getString(Row);
				gamelevernum[j]=temp;
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";

			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	// 下面为成就的

	@SuppressWarnings("null")
	public String[] load_ac() {
		// Fifteen slots match the fifteen rows created by sava_ac; each slot takes
		// Achievement_text of the row in the same position.
		String[] gamelevernum = new String[15];
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.Achievement_game, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				temp = temp + cur.getString(1);
				gamelevernum[i] = cur.getString(1);
				j++;
				i++;
			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	// 初始化成就数据
	public void sava_ac() {
		// On a fresh table this creates achievement rows with ids 1 to 15, each holding "0",
		// opening and closing the database per row.
		for (int i = 0; i < 15; i++) {
			mysql = myOpenHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
			cv.put(SQLlite.Achievement_TEXT, "0");

			mysql.insert(SQLlite.Achievement_game, null, cv);
			mysql.close();
		}
	}

	// 向数据库中更新成就数据
	public void up_data_ac(String data, int id) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cvs = new ContentValues();
		cvs.put(SQLlite.Achievement_TEXT, data);
		// The id column is written literally here instead of through Achievement_ID; both name the
		// same column "id".
		mysql.update(SQLlite.Achievement_game, cvs, " id " + " = " + Integer.toString(id), null);
		mysql.close();
	}

	// 下面为激活码的

	// 将激活码 读取
	@SuppressWarnings("null")
	public String load_activation() {
		// Ends up holding activation_text of the last row, or null when there are no rows.
		String gamelevernum = null;
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.activation, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				gamelevernum = cur.getString(1);
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";

			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	/**
	 * Creates the row with id 1 that up_data_activation later overwrites.
	 */
	public void sava_activation() {

		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
		cv.put(SQLlite.activation_TEXT, "0");
		mysql.insert(SQLlite.activation, null, cv);
		mysql.close();
	}

	public void up_data_activation(String data) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(SQLlite.activation_TEXT, data);
		mysql.update(SQLlite.activation, cv, SQLlite.activation_ID + " =" + Integer.toString(1), null);
		mysql.close();
	}

	// 下面为统计的

	// 获取 统计
	@SuppressWarnings("null")
	public String load_Statistics() {
		// Same last-row rule as load_activation, applied to Statistics_text.
		String gamelevernum = null;
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.Statistics, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				gamelevernum = cur.getString(1);
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";

			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	public void sava_Statistics() {

		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
		cv.put(SQLlite.Statistics_TEXT, "0");
		mysql.insert(SQLlite.Statistics, null, cv);
		mysql.close();
	}

	public void up_data_Statistics(String data) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(SQLlite.Statistics_TEXT, data);
		mysql.update(SQLlite.Statistics, cv, SQLlite.Statistics_ID + " =" + Integer.toString(1), null);
		mysql.close();
	}

	// 下面为注册情况

	// 获取 注册情况
	@SuppressWarnings("null")
	public String load_Registration() {
		// Same last-row rule, applied to Registration_text.
		String gamelevernum = null;
		mysql = myOpenHelper.getWritableDatabase();
		// 现在这句的作用是将数据库全部记录取出来，装到cur中
		Cursor cur = mysql.rawQuery("SELECT * FROM " + SQLlite.Registration, null);
		if (cur != null) {
			String temp = "";
			int i = 0;
			int j = 0;
			// 其实这个游标取东西的方法和Iterator很像。movetonext很像Iterator<Cargo>里面的iterator.next()
			while (cur.moveToNext()) {
				gamelevernum = cur.getString(1);
				j++;
				i++;
				temp = temp + "  ";
				if (i % 3 == 0)
					temp = temp + "\n";

			}
			cur.close();
		}
		mysql.close();
		// 释放数据库
		return gamelevernum;

	}

	/**
	 * Unlike the other tables, the registration row starts as "1", not "0".
	 */
	public void sava_Registration() {

		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// ContentValues 很像 hashmap，key 是列名，value 是要插入到这一列的东西
		cv.put(SQLlite.Registration_TEXT, "1");
		mysql.insert(SQLlite.Registration, null, cv);
		mysql.close();
	}

	public void up_data_Registration(String data) {
		mysql = myOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(SQLlite.Registration_TEXT, data);
		mysql.update(SQLlite.Registration, cv, SQLlite.Registration_ID + " =" + Integer.toString(1), null);
		mysql.close();
	}
}
