/*
 * Gathers static helpers: reading manifest meta-data as text, int, string or boolean, spotting CJK
 * ideographs, turning backslash escapes back into characters, and packing role info into a JSON
 * string. Each meta-data reader queries the PackageManager afresh. getMetaDataValue throws when a
 * name is missing, while the typed readers print the error and fall back to -1, null or false.
 */
package com.evvonor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evvonor.bean.FRolerInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	public static final String TAG = Utils.class.getSimpleName();
	/**
     * 读取自定义 meta 数据
     */
    public static String getMetaDataValue(Context context, String name) {
        // A missing package or undefined name throws RuntimeException here, and any value found is
        // returned through toString, so numbers and booleans come back as text.
        Object value = null;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    value = applicationInfo.metaData.get(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("qhlog: >> Could not read the name in the manifest file.", e);
        }
        if (value == null) {
            throw new RuntimeException("qhlog: >> The name '" + name + "' is not defined in the manifest file's meta data.");
        }
        return value.toString();
    }

    /**
     * 从配置文件中获取出整型类型的MetaData值
     */
	public static int getIntMetaData(Context context, String key) {
		try {
			// A missing key yields Bundle.getInt's default of 0, not -1; -1 comes only from an
			// exception such as a null metaData.
			int value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(key);
			MyLog.d(TAG, key+"="+value+"", MyLog.getLine());
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	   
	/**
     * 从配置文件中获取出字符类型的MetaData值
     */
	public static String getStrMetaData(Context context, String key) {
		try {
			ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A value declared as a number is not a String, so getString gives null and the int
			// lookup runs; e.g. 1234 comes back as "1234", while an int of 0, like a missing key,
			// becomes null.
			String value = app.metaData.getString(key);
			if (TextUtils.isEmpty(value)) {
				value = app.metaData.getInt(key) + "";
				if (value.equals("0")) {
					value = null;
				}
			}
			MyLog.d(TAG, key + "=" + value, MyLog.getLine());
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
     * 从配置文件中获取出布尔类型的MetaData值
     */
	public static boolean getBooleanMetaData(Context context, String key) {
		try {
			// A missing or non-boolean key gives false, the same as a failure.
			boolean value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean(key);
			MyLog.d(TAG, key+"="+value, MyLog.getLine());
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 判断是否中文
	 */
	public static boolean isHasChinese(String str){
		boolean isChinese = false;
        // Matches any single char from U+4E00 to U+9FA5, the common CJK Unified Ideographs; find()
        // stops at the first hit.
        String chinese = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(chinese);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            isChinese = true;
        }
        return isChinese;
	}
	
	/**
	 * Reverses Java-style escapes in one pass: backslash-u with four hex digits becomes that char,
	 * backslash t, r, n and f become control chars, and a backslash before any other char is
	 * dropped while the char is kept. Fewer than four chars after backslash-u, or a trailing lone
	 * backslash, throws StringIndexOutOfBoundsException; a non-hex digit throws
	 * IllegalArgumentException.
	 */
	public static String decodeUnicode(String theString) {
		char aChar;
		int len = theString.length();
		StringBuffer outBuffer = new StringBuffer(len);
		for (int x = 0; x < len;) {
			aChar = theString.charAt(x++);
			if (aChar == '\\') {
				aChar = theString.charAt(x++);
				if (aChar == 'u') {
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = theString.charAt(x++);
						switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								// Each hex digit shifts the value left four bits: digits 4, e, 2,
								// d give 0x4, 0x4e, 0x4e2, 0x4e2d.
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
						}
					}
					outBuffer.append((char) value);
				} else {
					if (aChar == 't') {
						aChar = '\t';
					} else if (aChar == 'r') {
						aChar = '\r';
					} else if (aChar == 'n') {
						aChar = '\n';
					} else if (aChar == 'f') {
						aChar = '\f';
					}
					outBuffer.append(aChar);
				}
			} else {
				outBuffer.append(aChar);
			}
		}
		return outBuffer.toString();
	}
	
	public static String getRoleInfo(FRolerInfo rolerInfo) {
		// Only non-empty string fields are added, so absent fields are left out of the JSON rather
		// than sent as empty values.
		JSONObject rolerObj = new JSONObject();
		try {
			if (!TextUtils.isEmpty(rolerInfo.getRole_Id())) {
				rolerObj.put("role_id", rolerInfo.getRole_Id());
			}
			
			if (!TextUtils.isEmpty(rolerInfo.getRole_Name())) {
				rolerObj.put("role_name", rolerInfo.getRole_Name());
			}
			
			if (!TextUtils.isEmpty(rolerInfo.getRole_Grade())) {
				rolerObj.put("role_grade", rolerInfo.getRole_Grade());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_Balance())) {
				rolerObj.put("role_balance", rolerInfo.getRole_Balance());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_Vip())) {
				rolerObj.put("role_vip", rolerInfo.getRole_Vip());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_UserParty())) {
				rolerObj.put("role_userparty", rolerInfo.getRole_UserParty());
			}

			if (!TextUtils.isEmpty(rolerInfo.getServer_Id())) {
				rolerObj.put("role_server_id", rolerInfo.getServer_Id());
			}

			if (!TextUtils.isEmpty(rolerInfo.getServer_Name())) {
				rolerObj.put("role_server_name", rolerInfo.getServer_Name());
			}

			if (!TextUtils.isEmpty(rolerInfo.getFrient_List())) {
				rolerObj.put("frient_list", rolerInfo.getFrient_List());
			}

			if (!TextUtils.isEmpty(rolerInfo.getProfession_Id())) {
				rolerObj.put("profession_id", rolerInfo.getProfession_Id());
			}

			if (!TextUtils.isEmpty(rolerInfo.getProfession_Name())) {
				rolerObj.put("profession_name", rolerInfo.getProfession_Name());
			}

			if (!TextUtils.isEmpty(rolerInfo.getProfession_RoleId())) {
				rolerObj.put("profession_roleid", rolerInfo.getProfession_RoleId());
			}

			if (!TextUtils.isEmpty(rolerInfo.getProfession_RoleName())) {
				rolerObj.put("profession_rolename", rolerInfo.getProfession_RoleName());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_Power())) {
				rolerObj.put("role_power", rolerInfo.getRole_Power());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_Ranking())) {
				rolerObj.put("role_ranking", rolerInfo.getRole_Ranking());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_UserParty_RoleId())) {
				rolerObj.put("role_userparty_roleid", rolerInfo.getRole_UserParty_RoleId());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_UserParty_RoleName())) {
				rolerObj.put("role_userparty_rolename", rolerInfo.getRole_UserParty_RoleName());
			}

			if (!TextUtils.isEmpty(rolerInfo.getRole_UserPartyId())) {
				rolerObj.put("role_userpartyid", rolerInfo.getRole_UserPartyId());
			}

			if (!TextUtils.isEmpty(rolerInfo.getSex())) {
				rolerObj.put("sex", rolerInfo.getSex());
			}

			// role_info is a number and is omitted when it equals 0.
			if (rolerInfo.getRole_Info() != 0) {
				rolerObj.put("role_info", rolerInfo.getRole_Info());
			}

		} catch (JSONException e) {
			// A JSON error stops further fields, but the ones already added are still returned.
			e.printStackTrace();
		}
		return rolerObj.toString();
	}
}
