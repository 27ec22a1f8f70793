package PublicFunction.StringExist;

import android.graphics.Paint;

import java.util.regex.Pattern;

/**
 * Text helpers: the input rules registration applies to what the player types, text width, and
 * the cutting of the word sheet into records.
 */
public class StringExist {
	/** 保留的账号: 排行榜以它表示游客 */
	private static final String[] sensitive = { "usertest" };
	/**
	 * Static and shared: get_num reports only the most recent split, whatever string it was given.
	 */
	private static int num;

	public static int getStringWidth(Paint paint, String str) {
		return (int) paint.measureText(str);
	}

	// 是否含有保留字
	public static boolean is_sensitive(String str) {
		for (int i = 0; i < sensitive.length; i++) {
			// This is a substring test, so a name like "myusertest1" is also reserved.
			if (str.contains(sensitive[i])) {
				return true;
			}
		}
		return false;
	}

	// 是否含有中文
	public static boolean isChiness(String str) {
		// find looks for one such ideograph anywhere in the string.
		return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
	}

	// 是否含有字母与数字以外的字符
	public static boolean is_special_String(String str) {
		// The pattern allows an empty match, so "" counts as having nothing special.
		return !str.matches("[A-Za-z0-9]*");
	}

	// 邮箱账号是否含有字母、数字与 @ . _ - 以外的字符
	public static boolean is_special_String2(String str) {
		return !str.matches("[A-Za-z0-9@._-]*");
	}

	public static boolean isEmail(String str) {
		return str.matches("[A-Za-z0-9._-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	}

	// 长度不合要求: 上限15为4~15位, 上限30为7~30位, 其余(验证码)不足上限位
	public static boolean is_string_lenght(String str, int max) {
		// Returns true when the length is wrong, not when it is right.
		int len = str.length();
		if (max == 15) {
			return len < 4 || len > 15;
		}
		if (max == 30) {
			return len < 7 || len > 30;
		}
		// For any other limit the length must stay below it: max 5 allows at most 4 characters.
		return len >= max;
	}

	// 长度不合要求: 上限15为4~15位, 其余至多上限位
	public static boolean is_string_lenght1(String str, int max) {
		int len = str.length();
		if (max == 15) {
			return len < 4 || len > 15;
		}
		// At max the length still passes: max 4 accepts 4 characters, unlike is_string_lenght.
		return len > max;
	}

	// 手机号码: 1开头的11位数字
	public static boolean validateMoblie(String str) {
		// A 1, then a digit from 3 to 9, then nine more digits: exactly 11 in all.
		return str.matches("1[3-9][0-9]{9}");
	}

	public static boolean isNumeric(String str) {
		return str.matches("[0-9]+");
	}

	/**
	 * Cuts str into records at separator, each record into columns fields at '&' (spaces
	 * trimmed), and counts, for get_num, the records whose column col equals value and column col1
	 * equals value1.
	 */
	public static String[][] split(String str, String separator, int columns, int col, int col1,
			int value, int value1) {
		// String.split drops trailing empty strings, so a sheet that ends in a separator adds no
		// empty record.
		String[] lines = str.split(separator);
		String[][] records = new String[lines.length][];
		num = 0;
		for (int i = 0; i < lines.length; i++) {
			// The limit keeps any further '&' inside the last field. With columns 6, a seventh '&'
			// stays in field 5.
			String[] fields = lines[i].split("&", columns);
			for (int j = 0; j < fields.length; j++) {
				fields[j] = fields[j].trim();
			}
			records[i] = fields;
			// Each line needs more than col and col1 fields; a shorter line throws
			// ArrayIndexOutOfBoundsException.
			if (fields[col].equals(value + "") && fields[col1].equals(value1 + "")) {
				num++;
			}
		}
		return records;
	}

	public static int get_num() {
		return num;
	}
}
