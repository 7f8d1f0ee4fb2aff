/*
 * Checks the program's entry points and helpers by what they visibly produce: console lines,
 * generated text, written files, and the totals printed after reading a deck of keys and cipher
 * texts. The printed helper captures System.out as UTF-8, so each main's output can be compared
 * line by line.
 */
package co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import co.des.Des3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class SecurityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs a main with System.out captured as UTF-8, and gives back its lines. */
	private static String[] printed(ThrowingRunnable main) throws Throwable {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			main.run();
		} finally {
			// Restored in finally so that a main which throws does not leave later tests printing
			// into this buffer.
			System.setOut(out);
		}
		// split drops trailing empty strings, so a final line separator adds no empty element.
		return bytes.toString(StandardCharsets.UTF_8).split(System.lineSeparator());
	}

	@Test
	public void testMainEncryptsAndDecryptsTheSample() throws Throwable {
		assertArrayEquals(new String[] { "12345中華民國", "y2HbKd3SLNjmAHNmY7UWWRb2OwM36ged", "12345中華民國" },
				printed(() -> test.main(new String[0])));
	}

	@Test
	public void createMakesAsciiAndGbkCharacters() throws Exception {
		for (String text : new String[] { test.create(20), test2.create(20) }) {
			assertTrue(text.length() >= 20 && text.length() <= 119);
			for (char c : text.toCharArray()) {
				byte[] gbk = String.valueOf(c).getBytes("GBK");
				// Each character must be printable ASCII from 32 to 125, or a two-byte GBK
				// character whose lead byte is between 0xB0 and 0xD6.
				assertTrue(text, c >= 32 && c <= 125
						|| gbk.length == 2 && (gbk[0] & 0xff) >= 0xB0 && (gbk[0] & 0xff) <= 0xD6);
			}
		}
	}

	@Test
	public void saveIntoFileWritesBig5CsvAndDefaultCharsetTxt() throws Exception {
		String memo = "12345中華民國";
		test.saveIntoFile(new File(folder.getRoot(), "a").getPath(), memo);
		test2.saveIntoFile(new File(folder.getRoot(), "b").getPath(), memo);
		for (String name : new String[] { "a", "b" }) {
			// The .csv must hold the Big5 bytes with no line separator, while the .txt uses the
			// default charset and ends with one.
			assertArrayEquals(memo.getBytes("Big5"), Files.readAllBytes(folder.getRoot().toPath().resolve(name + ".csv")));
			assertArrayEquals((memo + System.lineSeparator()).getBytes(Charset.defaultCharset()),
					Files.readAllBytes(folder.getRoot().toPath().resolve(name + ".txt")));
		}
	}

	@Test
	public void test2PrintsWhatDoesNotDecodeBackAndTheTotals() throws Throwable {
		Des3 other = new Des3("AnotherSampleKey24Bytes!", "76543210");
		// The third pair is under the second key but pairs "ef東" with the cipher text of "gh北", so
		// only that line is expected as an error.
		String deck = "seckey:REPLACE_WITH_24BYTE_KEY!\nivKey:01234567\nab中文\n"
				+ new Des3("REPLACE_WITH_24BYTE_KEY!", "01234567").encode("ab中文")
				+ "\nseckey:AnotherSampleKey24Bytes!\nivKey:76543210\ncd西\n" + other.encode("cd西")
				+ "\nef東\n" + other.encode("gh北") + "\n";
		File file = new File("deck.txt");
		Files.write(file.toPath(), deck.getBytes(StandardCharsets.UTF_8));
		String[] lines = printed(() -> test2.main(new String[0]));
		assertArrayEquals(new String[] { "ef東", "totalKey=2", "totalSuccess=2", "totalError=1" },
				Arrays.copyOfRange(lines, 3, lines.length));

		// deck.txt sits in the working directory, so removing it gives a second run with zero
		// totals.
		assertTrue(file.delete());
		lines = printed(() -> test2.main(new String[0]));
		assertArrayEquals(new String[] { "totalKey=0", "totalSuccess=0", "totalError=0" },
				Arrays.copyOfRange(lines, 3, lines.length));
	}
}
