/*
 * Packs third-party login results into an encrypted token and hands it to LoginResultTask with a
 * login request. The union id, game settings and every map entry are written as JSON. That JSON is
 * encrypted with a random 8-character key, and the key itself is RSA-encrypted with the configured
 * public key.
 */
package com.evvonor.utils;

import android.app.Activity;

import com.evvonor.config.AppConfig;
import com.evvonor.listener.ResponseTokenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FSDKLoginResultTokenUtils {
	public static final String TAG = FSDKLoginResultTokenUtils.class.getSimpleName();
	/**
	 * Static, so each call replaces the listener stored by the previous one.
	 */
	public static ResponseTokenListener mListener ;
	/**
	 * 创建第三方登录系统返回的token
	 * @param act
	 * @param unionId 第三方平台标识  如QQ, 小米等
	 * @param map 返回的参数
	 */
	public static void LoginResultToken(Activity act, String unionId, Map map,ResponseTokenListener listener){
		mListener = listener ;
		StringBuilder builder = new StringBuilder();
		builder.append("{").append("\"union_id\":").append("\"")
		.append(unionId).append("\",");
		builder.append("\"game_id\":").append("\"")
		.append(AppConfig.GAMEID).append("\",");
		builder.append("\"sdk_version\":").append("\"").append(AppConfig.SDK_VERSION).append("\",");
		builder.append("\"game_version\":").append("\"").append(AppConfig.GAME_VERSION).append("\",");
		builder.append("\"union_data\":").append("{");
		Set<?> keys = map.keySet();
		for (Object ob : keys) {
			String name = ob.toString();
			builder.append(JSONObject.quote(name));
			// Values are cast to String, so a map holding non-string values fails here. quote
			// escapes both the name and the value for JSON.
			builder.append(":").append(JSONObject.quote(String.valueOf((String)map.get(name)))).append(",");
		}
		// Removes the comma after the last union_data entry before the two closing braces are
		// added.
		builder.replace(builder.lastIndexOf(","), builder.lastIndexOf(",")+1, "");
		builder.append("}").append("}");
		String key = RandomUtils.getRandomString(8);
		String encryptedKey = RsaEncryptor.encrypt(key, AppConfig.PUBLIC_KEY);
		byte[] encryptedData = DesCipher.getInstance().encryptWithPassword(key, builder.toString());
		String base64Data = Base64Util.encode(encryptedData);
		// The token is the encrypted key immediately followed by the Base64 data, with no
		// separator between the two parts.
		String token = encryptedKey + base64Data;
		// 只记录长度，不把登录凭证写进日志
		MyLog.i(TAG, "我的token长度: [" + token.length(), MyLog.getLine());
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();

		httpParams.add(new BasicNameValuePair("token", token));

		// 请求登录服务器
		new LoginResultTask(act, "https://api.example:8888/fsdk/android/user/login", httpParams,true,"加载中...").run();
	}

}
