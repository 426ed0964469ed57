/*
 * Builds random strings of letters and digits from one shared SecureRandom.
 */
package com.evvonor.utils;

import java.security.SecureRandom;

public class RandomUtils {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 生成指定长度的随机字母数字串
	 */
	public static String getRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 in CHARS. A length of 0 gives an empty
			// string; a negative length throws from the StringBuilder constructor.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
