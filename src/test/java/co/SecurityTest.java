package co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
			System.setOut(out);
		}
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
			assertArrayEquals(memo.getBytes("Big5"), Files.readAllBytes(folder.getRoot().toPath().resolve(name + ".csv")));
			assertArrayEquals((memo + System.lineSeparator()).getBytes(Charset.defaultCharset()),
					Files.readAllBytes(folder.getRoot().toPath().resolve(name + ".txt")));
		}
	}
}
