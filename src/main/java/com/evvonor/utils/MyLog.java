/*
 * Wraps Android logging by appending the caller's line number to every message. d, e and w log
 * only while DEBUG is true, while i always logs. d writes at info level.
 */
package com.evvonor.utils;

import android.util.Log;

public class MyLog {
	public final static boolean DEBUG = true;

	public static void d(String tag, String msg, int line) {
		if (DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append(msg).append("  [line]=" + line);
			Log.i(tag, sb.toString());
		}
	}

	public static void i(String tag, String msg, int line) {
		StringBuffer sb = new StringBuffer();
		sb.append(msg).append("  [line]=" + line);
		Log.i(tag, sb.toString());
	}

	public static void e(String tag, String msg, int line) {
		if (DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append(msg).append("  [line]=" + line);
			Log.e(tag, sb.toString());
		}
	}

	public static void w(String tag, String msg, int line) {
		if (DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append(msg).append("  [line]=" + line);
			Log.w(tag, sb.toString());
		}
	}
	
	public static int getLine(){
		Throwable ex = new Throwable();  
		StackTraceElement[] stackElements = ex.getStackTrace();
		// Element 0 is this method and element 1 is its caller, so passing getLine() as an
		// argument records the line where that call was written.
		return  stackElements[1].getLineNumber();
	}
}
