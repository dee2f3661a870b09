package com.jalrodex.financial.client.lianlian;

/**
 * Base64 for the RSA keys and signatures of the LianLian payment (standard alphabet, with padding).
 */
public final class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Throws IllegalArgumentException when the text is not Base64.
	 */
	public static byte[] decode(String str) {
		return java.util.Base64.getDecoder().decode(str);
	}
}
