/*
 * Encrypts and decrypts byte arrays with DES, building a new key from the caller's key bytes on
 * each call. Both methods wrap any failure in IllegalStateException, so callers get either cipher
 * output or an unchecked exception.
 */
package com.allator.security;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Des
{
 public static byte[] decrypt(byte[] data, byte[] keyData)
    {
      SecureRandom secureRandom = new SecureRandom();
      byte[] result = null;
      try
      {
        // DESKeySpec needs at least 8 key bytes and uses only the first 8. A shorter array fails
        // here and surfaces as IllegalStateException.
        DESKeySpec desKeySpec = new DESKeySpec(keyData);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        // A bare "DES" takes the provider's default mode and padding. Encrypt and decrypt must
        // therefore run with the same defaults to round-trip.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, secureRandom);
        result = cipher.doFinal(data);
      }
      catch (Exception e) {throw new IllegalStateException("DES decryption failed", e);}
      return result;
    }

  /**
   * 根据指定的key值加密
   */
  public static byte[] encrypt(byte[] data, byte[] keyData)
  {
    SecureRandom sr = new SecureRandom();
    try
    {
      DESKeySpec dks = new DESKeySpec(keyData);
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey key = keyFactory.generateSecret(dks);
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.ENCRYPT_MODE, key, sr);   
      return cipher.doFinal(data);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("DES encryption failed", e);
    }
  }
}
