/*
 * Encrypts a string with an RSA public key supplied as Base64 text of an X.509 key, and returns
 * the ciphertext Base64-encoded through Base64Util. Any failure is printed and yields null.
 */
package com.evvonor.utils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

	private static PublicKey createPublicKey(String alg, String publicKey)
			throws NoSuchAlgorithmException, InvalidKeySpecException {

		// Malformed Base64 makes decode return null, which the X509EncodedKeySpec constructor
		// rejects, ending in encrypt's catch.
		byte[] keyBytes = Base64Util.decode(publicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(alg);
		return keyFactory.generatePublic(keySpec);

	}

	/**
	 * 加密
	 * 
	 * @param dataStr
	 *            原始数据
	 * @return 被加密过的String，通过base64编码
	 */
	public static String encrypt(String dataStr, String pubKey) {

		try {

			PublicKey publicKey = createPublicKey("RSA", pubKey);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 padding fits at most the key size in bytes minus 11 into one block, e.g. 117
			// bytes for a 1024-bit key; longer UTF-8 input makes doFinal throw, so the method
			// returns null.
			byte[] enBytes = cipher.doFinal(dataStr.getBytes("UTF-8"));

			return Base64Util.encode(enBytes);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return null;

	}

}
