/*
 * Wraps java.security MD5WithRSA signing and verification over the UTF-8 bytes of a string, with
 * keys and signatures passed as Base64 text. ResultChecker uses doCheck to verify payment results.
 * Both methods catch every exception: doCheck then reports false and sign reports null.
 */
package com.jalrodex.financial.client.lianlian;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 使用 MD5WithRSA 对请求进行签名，并对返回内容进行验签。
 */
public class Rsa {
	public static final String SIGN_ALGORITHMS = "MD5WithRSA";

	/**
	 * 验签方法
	 * @param content 待验签的数据
	 * @param sign  返回内容中的sign字段值
	 * @param ali_public_key rsa公钥
	 * @return  验签正确返回true，验签错误返回false
	 */
	public static boolean doCheck(String content, String sign,
			String ali_public_key) {
		KeyFactory keyFactory;
		try {
			keyFactory = KeyFactory.getInstance("RSA");
			// The key text must be the Base64 of an X.509 public-key encoding; anything else
			// throws inside the try and yields false.
			byte[] encodedKey = Base64.decode(ali_public_key);
			PublicKey pubKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(encodedKey));
			java.security.Signature signature = java.security.Signature
					.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(pubKey);
			// The signer must sign the same string as UTF-8, or the check fails.
			signature.update(content.getBytes("utf-8"));
			boolean bverify = signature.verify(Base64.decode(sign));
			return bverify;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String sign(String content, String rsa_private_key) {
		try {
			// The private key must be Base64 PKCS#8 text. A key that does not decode makes the
			// method return null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(rsa_private_key));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			java.security.Signature signature = java.security.Signature
					.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			signature.update(content.getBytes("utf-8"));
			byte[] signed = signature.sign();
			return Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
