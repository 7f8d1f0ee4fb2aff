/*
 * Checks deck.txt against Des3 after the same round-trip demo as the other test class. It reads
 * the file as UTF-8 and handles two kinds of line. A seckey/ivKey line pair replaces the cipher.
 * Any other line is a plain line whose next line is decoded and compared with it. Each mismatching
 * plain line is printed, and the counts of key switches, matches and mismatches are printed at the
 * end. create and saveIntoFile are helpers that main does not call.
 */
package co;

import co.des.Des3;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Random;

public class test2 {
	public static void main(String[] args) throws Exception {

		// This instance also decodes any pairs that appear in deck.txt before its first seckey
		// line.
		Des3 des = new Des3("REPLACE_WITH_24BYTE_KEY!", "01234567");
		String inputa = "12345中華民國";
		String encodea = des.encode(inputa);
		String decodea = des.decode(encodea);
		System.out.println(inputa);
		System.out.println(encodea);
		System.out.println(decodea);

        /**读取文件   start*/
        int totalKey = 0;
        int totalSuccess = 0;
        int totalError = 0;
				try {
					File fileDir = new File("deck.txt");
					BufferedReader in = new BufferedReader(
							new InputStreamReader(new FileInputStream(fileDir),"UTF8"));
					String str;
					while ((str = in.readLine()) != null) {
						// a "seckey:" line followed by an "ivKey:" line switches the cipher
						if (str.indexOf("seckey") > -1) {
							String key = str.split("seckey:")[1];
							String iv = in.readLine();
							iv = iv.split("ivKey:")[1];
							des = new Des3(key, iv);
							// For a deck of seckey, ivKey, plain, cipher and plain lines, totalKey
							// ends at 1, the pair counts once, and the trailing plain line adds
							// one error.
							totalKey ++;
							continue;
						}
						// otherwise a plain line is followed by its encrypted form
						String input = str;
						// Each plain line needs an encrypted partner; an odd final line has none
						// and counts as a mismatch.
						String inputE = in.readLine();
						
						// Any exception from decode leaves main, because only
						// FileNotFoundException is caught below.
						String inputD = inputE == null ? null : des.decode(inputE);

						// input comes from a non-null readLine, so equals accepts a null inputD
						// and returns false, which counts as a mismatch.
						if (!input.equals(inputD)) {
							System.out.println(str);
							totalError++;
						}else{
							totalSuccess ++;
						}
					}
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
        /**读取文件   end */
		System.out.println("totalKey="+String.valueOf(totalKey));
		System.out.println("totalSuccess="+String.valueOf(totalSuccess));
		System.out.println("totalError="+String.valueOf(totalError));
	}

	public static String create(int total) throws Exception {
		StringBuilder str = new StringBuilder();
		Random random = new Random();
		// Yields between total and total + 99 characters.
		int length = random.nextInt(100) + total;
		for (int i = 0; i < length; i++) {
			// Cases 0 to 3 each occur with probability 1/8, and the Chinese-character default
			// takes the other 5/8.
			int kind = Math.abs(random.nextInt(8));
			switch (kind) {
			// 大写
			case 0:
				int upCase = random.nextInt(26) + 65;
				str.append(String.valueOf((char) upCase));
				break;
			// 小写
			case 1:
				int downCase = random.nextInt(26) + 97;
				str.append(String.valueOf((char) downCase));
				break;
			// 数字
			case 2:
				int number = random.nextInt(10);
				str.append(String.valueOf(number));
				break;
			// 其他
			case 3:
				// 整个字库数量 94
				int other = random.nextInt(94) + 32;
				str.append(String.valueOf((char) other));
				break;
			default:
				// 区号
				int highPos = (176 + Math.abs(random.nextInt(39)));
				// 位号
				int lowPos = (161 + Math.abs(random.nextInt(93)));

				// The first byte is 176 to 214 and the second 161 to 253. byteValue keeps the low
				// byte, so 214 becomes -42, and GBK decodes the pair as one character.
				byte[] b = new byte[2];
				b[0] = (new Integer(highPos).byteValue());
				b[1] = (new Integer(lowPos).byteValue());
				str.append(new String(b, "GBk"));
				break;
			}
		}
		return str.toString();
	}

	public static void saveIntoFile(String fileName, String memo)
			throws IOException {
		// Big5 output is closed in finally even when write fails.
		Writer out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(fileName + ".csv"), "Big5"));
		try {
			out.write(memo); // 写入到缓冲区
		} finally {
			out.close(); // 最后记得关闭文件
		}
		// The default charset is used here, and println adds a line separator.
		PrintWriter out2 = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(fileName + ".txt")));
		out2.println(memo);
		out2.close();
	}
}
