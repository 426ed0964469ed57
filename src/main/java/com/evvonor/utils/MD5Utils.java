/*
 * Computes MD5 digests as 32-character lowercase hex strings, either over the text alone or with
 * the configured game key prefixed.
 */
package com.evvonor.utils;

import com.evvonor.config.AppConfig;

import java.security.MessageDigest;

public class MD5Utils {
	public static final String TAG = MD5Utils.class.getSimpleName();
	public static String MD5(String str) {
		return MD5Sign(AppConfig.GAMEKEY + str);
	}

	public static String MD5Sign(String str) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		// Each char is narrowed to its low 8 bits, so this matches the UTF-8 hashing of getMD5
		// only for ASCII text.
		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];

		byte[] md5Bytes = md.digest(byteArray);

		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = md5Bytes[i] & 0xff;
			// Pads single-digit bytes: a byte of 0x0f gives "0f", keeping two hex digits per byte.
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	public static String getMD5(String str) {
		try {
			StringBuffer hexValue = new StringBuffer();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes("UTF-8"));
			byte[] md5Bytes = md.digest();
			for (int i = 0; i < md5Bytes.length; i++) {
				int val = md5Bytes[i];
				// Adding 256 maps a signed byte such as -1 to 255, which prints as "ff". On
				// failure this method returns null, unlike MD5Sign's empty string.
				if (val < 0)val += 256;
				if (val < 16)hexValue.append("0");
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
