/*
 * Runs a Des3 encode/decode round trip on a fixed string of digits and Chinese characters, then
 * prints the input, the encoded form and the decoded form so they can be compared by eye. The two
 * helpers are not called from main: create builds a random string of mixed ASCII and Chinese
 * characters, and saveIntoFile writes text to a .csv and a .txt file.
 */
package co;

import co.des.Des3;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Random;

public class test {
	public static void main(String[] args) throws Exception {

		Des3 des = new Des3("REPLACE_WITH_24BYTE_KEY!", "01234567");
		String inputa = "12345中華民國";
		String encodea = des.encode(inputa);
		String decodea = des.decode(encodea);
		System.out.println(inputa);
		System.out.println(encodea);
		System.out.println(decodea);
	}

	public static String create(int total) throws Exception {
		StringBuilder str = new StringBuilder();
		Random random = new Random();
		// The length is total plus 0 to 99, so create(50) yields 50 to 149 characters.
		int length = random.nextInt(100) + total;
		for (int i = 0; i < length; i++) {
			// nextInt(8) returns 0 to 7, so cases 0 to 3 each get one chance in eight and the
			// Chinese-character default gets the remaining five.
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
				// Codes 32 to 125 run from space through '}' in ASCII.
				str.append(String.valueOf((char) other));
				break;
			default:
				// 区号
				int highPos = (176 + Math.abs(random.nextInt(39)));
				// 位号
				int lowPos = (161 + Math.abs(random.nextInt(93)));

				// byteValue keeps the low eight bits, so 176 is stored as -80, and the GBK decoder
				// reads the two-byte pair as one character.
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
		// The .csv copy is encoded as Big5 and closed in finally, so the file is released even if
		// write throws.
		Writer out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(fileName + ".csv"), "Big5"));
		try {
			out.write(memo); // 写入到缓冲区
		} finally {
			out.close(); // 最后记得关闭文件
		}
		// The .txt copy uses the platform default charset and println appends a line separator, so
		// its bytes can differ from the .csv copy.
		PrintWriter out2 = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(fileName + ".txt")));
		out2.println(memo);
		out2.close();
	}
}
