/*
 * Global configuration and shared constants for the SDK. It holds runtime fields that
 * SDKInterface.init fills (versions, package name, game id, key and screen), the metadata keys
 * they are read from, result and event codes, and the server endpoints. The non-final static
 * fields can be overwritten from anywhere, and every reader sees the change. Fields not yet loaded
 * stay null or empty.
 */
package com.evvonor.config;

/**
 * 应用信息对象
 */
public class AppConfig {
	public static String GAME_VERSION = "";
	public static String SDK_VERSION = "";
	public static String PACKAGE_NAME = "";
	public static String GAMENAME = null;// META_NAME_GAMENAME
	public static String GAMEID = null;// META_NAME_GAMEID
	public static String GAMEKEY = null;// META_NAME_GAMEKEY
	/**
	 * init sets GAMESCREEN and never this flag.
	 */
	public static boolean ISLANDSCAPE = true;
	/**
	 * init replaces the default 1 with the FSCREENTYPE metadata value, not the
	 * META_NAME_GAMESCREEN key.
	 */
	public static int GAMESCREEN = 1; //0--PORTRAIT(竖屏）;1--LANDSCAPE(横屏）
	public static String APPID = null;// META_NAME_APPID
	public static String APPKEY = null;// META_NAME_APPKEY
	public static String APPSECRET = null;// META_NAME_APPSECRET
	public static String PRIVATEKEY = null;// META_NAME_PRIVATEKEY
	public static String SIGNKEY = null;// META_NAME_SIGNKEY
	public static String PUBLICKEY = null;// META_NAME_PUBLICKEY
	public static String CHANNEL = null;// META_NAME_CHANNEL
	public static String CHANNELID = null;// META_NAME_CHANNELID
	public static int PLATFORM_SCREEN;

	/**
	 * init reads F_GAMEID as an int and stores it as text in GAMEID.
	 */
	public static final String META_NAME_GAMEID = "F_GAMEID";
	public static final String META_NAME_GAMEKEY = "F_GAMEKEY";
	public static final String META_NAME_GAMESCREEN = "FGAMESCREEN";

	public static final String META_NAME_APPID = "APP_ID";// 平台APPID
	public static final String META_NAME_APPKEY = "APP_KEY";// 平台APPKEY
	public static final String META_NAME__APPSECRET = "APPSECRET";// 平台APPSECRET
	public static final String META_NAME_PRIVATEKEY = "PRIVATEKEY";
	public static final String META_NAME_SIGNKEY = "SIGNKEY";
	public static final String META_NAME_PUBLICKEY = "PUBLICKEY";
	public static final String META_NAME_CHANNEL = "CHANNEL";
	public static final String META_NAME_CHANNELID = "CHANNELID";
	public static final String META_NAME_GAMENAME = "GAMENAME";
	
	public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKeilrp845MMpBsZMf/4xwKdfi24mvVfw35UmsE+rA3jP8iPNCjWxfU9rLmNOLpJXwAGYfNzbF1yQ+nJoAbTpam8aUT7FyEW7Vu/fswk2jyNKOAiYCzhcjCnEc7H41YWIRngvNbcFnlde2rp2HNm7E0v2UmmE2yFEYwvmjjHlZfwIDAQAB";

	public static final int XSDK_CODE_SUCCESS = 0;
	public static final int XSDK_CODE_FAIL = -1;
	
	/**
	 * Event codes 16 to 18 share values with FRolerInfo's QH_ codes, so the two sets cannot be
	 * told apart by value alone.
	 */
	public static final int LOGIN_SUCCESS = 1;
	public static final int LOGIN_FAIL = 2;
	public static final int LOGIN_CANCEL = 3;
	public static final int ORDER_COMMIT = 4;
	public static final int LOGIN_VARIFY = 5;
	public static final int LOGOUT_SUCCESS = 6;
	public static final int LOGOUT_FAIL = 7;
	public static final int EXIT_SUCCESS = 8;
	public static final int EXIT_FAIL = 9;

	public static final int INIT_SUCCESS = 16;
	public static final int INIT_FAIL = 17;
	public static final int PAYPARAMS = 18;
	public static final int PAY_ERRORCODE_PARAMS = 19;
	public static final int PAY_OK = 20;
	public static final int PAY_FAIL = 21;
	public static final int PAY_CANCEL = 22;
	public static final int PAY_INPROCESS = 23;
	
	/**
	 * After a successful token exchange, LoginTokenListener copies the server's token and guid
	 * here; loginFailed resets guid to empty.
	 */
	public static String COMEFROM = "1";
	public static String tokenKey = "";
	public static String guid = "";

	public static final String BASEURL = "https://fsdk.example:8888";
	public static final String URL_CONVERT_TOKEN = "https://fsdk.example:8888/fsdk/android/user/login";
	/**
	 * Unlike the other endpoints this one is non-final, and requestPay posts to whatever value it
	 * holds at that moment.
	 */
	public static String PayUrl = BASEURL + "/fsdk/android/user/getorder";//获取订单地址
	public static final String URL_LOG = "https://fsdk.example:8888/fsdk/android/log";//日志上报地址
	public static final String TEST_PAY_URL = BASEURL + "/fsdk/android/user/callback/9999";//调试模式
	public static final String INIT_URL = "https://fsdk.example:8888/fsdk/android/companyinfo";

}
