package com.allator.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 digests and 3DES (DESede/ECB/PKCS5Padding) text encryption. Cipher text travels as hex so
 * it can go into query strings and JSON unescaped.
 */
public class Encrypt {
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
	private static final int KEY_LENGTH = 24;
	private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes of s, or null for null input (a request sent before
	 * login signs a null token).
	 */
	public static String MD5(String s) {
		if (s == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(s.getBytes(StandardCharsets.UTF_8));
			return toHex(digest).toLowerCase();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Encrypts the UTF-8 bytes of plain. Returns uppercase hex, or null for null input.
	 */
	public static String encrypt3DES(String plain, String key) {
		if (plain == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
			return toHex(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Inverse of encrypt3DES. Returns null for null or empty input, text that is not hex, or
	 * cipher text that does not decrypt with this key.
	 */
	public static String decrypt3DES(String hex, String key) {
		if (hex == null) {
			return null;
		}
		byte[] data = fromHex(hex);
		// Valid cipher text is at least one block long.
		if (data == null || data.length == 0) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
			return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	/** The UTF-8 bytes of key, repeated cyclically to fill 24 bytes. */
	private static SecretKeySpec keySpec(String key) {
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		byte[] full = new byte[KEY_LENGTH];
		for (int i = 0; i < KEY_LENGTH; i++) {
			full[i] = keyBytes[i % keyBytes.length];
		}
		return new SecretKeySpec(full, "DESede");
	}

	private static String toHex(byte[] bytes) {
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			out[i * 2] = HEX_UPPER[(bytes[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX_UPPER[bytes[i] & 0x0F];
		}
		return new String(out);
	}

	/** Either case is accepted; null when the length is odd or a character is not hex. */
	private static byte[] fromHex(String hex) {
		if (hex.length() % 2 != 0) {
			return null;
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(hex.charAt(i * 2), 16);
			int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (hi < 0 || lo < 0) {
				return null;
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
