/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding, either from a ready key and IV or
 * from a password turned into a key. The constructor is private, so an instance exists only
 * through getInstance, which also fills the shared keyFactory used by encryptWithPassword. Errors
 * are printed or ignored and surface only as a null or empty result.
 */
package com.evvonor.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

	private static DesCipher instance = null;

	private static SecretKeyFactory keyFactory = null;

	private DesCipher() {

	}

	/**
	 * 取得实例
	 */
	public synchronized static DesCipher getInstance() {
		// synchronized keeps two first calls from building two instances; if the factory lookup
		// fails, the instance is still returned with keyFactory left null.
		if (instance == null) {
			instance = new DesCipher();
			try {
				keyFactory = SecretKeyFactory.getInstance("DES");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * @param key
	 *            密钥
	 * @param clearText
	 *            要加密的数据
	 */

	public byte[] encrypt(SecretKey key, String clearText, IvParameterSpec iv) {
		byte[] encryptedText = null;
		try {
			Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);
			// getBytes() uses the platform default charset; any exception leaves the result null.
			encryptedText = encryptCipher.doFinal(clearText.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedText;
	}
	
	private final static byte[] iv = { 0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF, };

	/**
	 * 
	 * @param passwd
	 *            密钥
	 * @param src
	 *            原始数据
	 * @return 返回加密后的数据
	 */
	public byte[] encryptWithPassword(String passwd, String src) {

		try {

			// DESKeySpec takes the first 8 bytes of the password and throws when there are fewer.
			// That, or any other error here, returns an empty array, while a failure inside
			// encrypt returns null.
			DESKeySpec dkSpec = new DESKeySpec(passwd.getBytes());
			SecretKey secretKey = keyFactory.generateSecret(dkSpec);
			// Every call uses the same fixed iv bytes.
			IvParameterSpec ivp = new IvParameterSpec(iv);
			return encrypt(secretKey, src, ivp);

		} catch (Exception e) {

		}

		return new byte[0];
	}
}
