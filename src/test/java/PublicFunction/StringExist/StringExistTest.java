/*
 * Feeds StringExist's input rules one accepted and one rejected string each, then checks that
 * split cuts a three-line word sheet into trimmed records and counts those with 1 in both the mode
 * and level columns.
 */
package PublicFunction.StringExist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules registration applies to what the player types, and the word-sheet cutting. */
@RunWith(RobolectricTestRunner.class)
public class StringExistTest {

	@Test
	public void accountCharacters() {
		assertFalse(StringExist.is_special_String("tom123"));
		assertTrue(StringExist.is_special_String("tom~1"));
		assertFalse(StringExist.isChiness("tom"));
		assertTrue(StringExist.isChiness("汤姆"));
		assertFalse(StringExist.is_sensitive("tom"));
		assertTrue(StringExist.is_sensitive("usertest"));
	}

	@Test
	public void email() {
		assertFalse(StringExist.is_special_String2("tom@mail.com"));
		assertTrue(StringExist.is_special_String2("tom@mail.com~"));
		assertTrue(StringExist.isEmail("tom@mail.com"));
		assertFalse(StringExist.isEmail("tommail.com"));
	}

	@Test
	public void lengths() {
		assertFalse(StringExist.is_string_lenght("abcd", 15));
		// With limit 15 the length must be 4 to 15, so "abcd" passes and "abc" is flagged.
		assertTrue(StringExist.is_string_lenght("abc", 15));
		assertFalse(StringExist.is_string_lenght("a@b.com", 30));
		assertTrue(StringExist.is_string_lenght("a@b.cn", 30));
		assertFalse(StringExist.is_string_lenght("1234", 5));
		// Any other limit flags a length at or above it, so 4 of 5 passes and 5 of 5 is flagged.
		assertTrue(StringExist.is_string_lenght("12345", 5));
		assertFalse(StringExist.is_string_lenght1("abcdefghijklmno", 15));
		assertTrue(StringExist.is_string_lenght1("abcdefghijklmnop", 15));
		// Outside limit 15, is_string_lenght1 flags only lengths above the limit: 5 over 4.
		assertTrue(StringExist.is_string_lenght1("12345", 4));
	}

	@Test
	public void phoneAndCode() {
		assertTrue(StringExist.validateMoblie("13800138000"));
		// Ten digits; the pattern needs exactly eleven.
		assertFalse(StringExist.validateMoblie("1380013800"));
		assertTrue(StringExist.isNumeric("0427"));
		assertFalse(StringExist.isNumeric("04a7"));
	}

	@Test
	public void splitCountsTheRecordsOfOneModeAndLevel() {
		String sheet = "1 & 1 & 1 & apple & 苹果 & word/apple.wav\n"
				+ "1 & 2 & 2 & cat & 猫 & word/cat.wav\n"
				+ "1 & 1 & 3 & pear & 梨 & word/pear.wav\n";
		// Columns 0 and 1 must both be "1": apple and pear match, cat has 2 in column 1, so the
		// count is 2.
		String[][] records = StringExist.split(sheet, "\n", 6, 0, 1, 1, 1);
		assertEquals(3, records.length);
		assertEquals("cat", records[1][3]);
		// Fields are trimmed, so the last one loses the space after its '&'.
		assertEquals("word/pear.wav", records[2][5]);
		assertEquals(2, StringExist.get_num());
	}
}
