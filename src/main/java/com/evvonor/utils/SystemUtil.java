/*
 * Reads device, network and app facts as plain values for reporting; the methods share no state.
 * Those that use system services, interfaces or files catch every exception. They then return an
 * empty string, except getCpuName, which falls back to the build's hardware name. The simple Build
 * and display getters have no such guard.
 */
package com.evvonor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备与应用信息，取不到(无权限或设备没有)时返回空值
 */
public class SystemUtil {

	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName can be null, and callers get an empty string instead.
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	public static boolean isRoot() {
		// Only looks for an su file in these fixed folders, returning true on the first one found.
		for (String dir : new String[] { "/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/" }) {
			if (new File(dir + "su").exists()) {
				return true;
			}
		}
		return false;
	}

	public static String getAndroidIP(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in interface order. IPv6 addresses are
			// skipped, and if none is found the result is an empty string.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			MyLog.w("SystemUtil", "no ip: " + e, MyLog.getLine());
		}
		return "";
	}

	public static String getAndroidIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone-state permission getDeviceId throws a SecurityException, and the
			// catch turns that into an empty string.
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String GetNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// No active network or a disconnected one both give an empty string. Otherwise the
			// type name is returned, such as WIFI or MOBILE.
			return info == null || !info.isConnected() ? "" : info.getTypeName();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidModel(Context context) {
		return Build.MODEL;
	}

	public static int getScreenWidth(Context context) {
		// These are pixels from the current display metrics, so rotating the device swaps width
		// and height.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getCpuName() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Takes the first line that starts with Hardware or model name. For example,
				// "Hardware : abc" gives "abc".
				if (line.startsWith("Hardware") || line.startsWith("model name")) {
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (Exception e) {
			MyLog.w("SystemUtil", "no cpuinfo: " + e, MyLog.getLine());
		}
		// Reached when the file cannot be read or has neither key.
		return Build.HARDWARE;
	}

	public static String getAndroidMacID(Context context) {
		try {
			// Only wlan0 is checked. If that interface is absent or has no hardware address, the
			// result is an empty string.
			NetworkInterface ni = NetworkInterface.getByName("wlan0");
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// Each byte prints as two lowercase hex digits, with a colon between bytes. For
				// example, bytes 0x0A and 0xFF give 0a:ff.
				sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidBoardName(Context context) {
		return Build.BOARD;
	}

	public static String getSimOperator(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String name = tm.getSimOperatorName();
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}
}
