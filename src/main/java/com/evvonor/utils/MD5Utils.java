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
		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];

		byte[] md5Bytes = md.digest(byteArray);

		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	public static String getMD5(String str) {
		try {
			StringBuffer stringbuffer = new StringBuffer();
			MessageDigest messagedigest =  MessageDigest.getInstance("MD5");
			messagedigest.update(str.getBytes("UTF-8"));
			byte abyte0[] = messagedigest.digest();
			for (int i = 0; i < abyte0.length; i++) {
				int j = abyte0[i];
				if (j < 0)j += 256;
				if (j < 16)stringbuffer.append("0");
				stringbuffer.append(Integer.toHexString(j));
			}
			return stringbuffer.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

}
