package co.des;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, CBC, PKCS5 padding) of UTF-8 text; the cipher text is one line of
 * standard Base64. Key and IV are the bytes of the given strings: 24 and 8 of them.
 */
public class Des3 {
	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public Des3(String key, String iv) {
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede");
		// CBC needs exactly 8 IV bytes or init throws, and each non-ASCII character counts as
		// several UTF-8 bytes.
		this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
	}

	public String encode(String text) throws Exception {
		// Equal text always gives equal output under a fixed key and IV. "12345中華民國" is 17 UTF-8
		// bytes, padded to 24, so it prints as 32 Base64 characters.
		byte[] sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(sealed);
	}

	public String decode(String text) throws Exception {
		byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
		return new String(plain, StandardCharsets.UTF_8);
	}

	private Cipher cipher(int mode) throws Exception {
		// Each call gets a fresh Cipher, so encode and decode share no state.
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(mode, key, iv);
		return cipher;
	}
}
