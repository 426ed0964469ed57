/*
 * Turns the login reply passed to onPostExecute into a call on the shared listener held in
 * FSDKLoginResultTokenUtils. An empty reply reports "fail". A JSON reply with code 0 passes its
 * "data" object to onSuccess, and any other code passes the whole raw reply to onFailed. Each
 * callback is skipped when no listener is set.
 */
package com.evvonor.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResultTask extends TaskUtils {
	
	LoginResultTask(Context context, String url, List<NameValuePair> params,
			boolean showDialog, String dialogInfo) {
		super(context, url, params, showDialog, dialogInfo);
	 }
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// 只记录长度，不把登录返回的用户数据写进日志
		MyLog.i(FSDKLoginResultTokenUtils.TAG, "登录result长度=[" + (result == null ? 0 : result.length()), MyLog.getLine());
		if (TextUtils.isEmpty(result)) {
			if (FSDKLoginResultTokenUtils.mListener != null) {
				FSDKLoginResultTokenUtils.mListener.onFailed("fail");
			}
			return;
		}
		JSONObject obj = null;
		try {
			obj = new JSONObject(result);
			// optInt gives 0 when "code" is missing or not a number, so such a reply takes the
			// success branch, and optJSONObject then may hand onSuccess a null.
			int resultCode = obj.optInt("code");
			if(resultCode==0){//验证返回成功时 做如下处理
				JSONObject resultObj = obj.optJSONObject("data");
				if (FSDKLoginResultTokenUtils.mListener != null) {
					FSDKLoginResultTokenUtils.mListener.onSuccess(resultObj);
				}
			}else{
				if (FSDKLoginResultTokenUtils.mListener != null) {
					FSDKLoginResultTokenUtils.mListener.onFailed(result);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			String msg;
			// If parsing itself failed, obj is still null and the listener gets "fail"; otherwise
			// it gets the reply's "msg", or "" when that field is absent.
			if (obj == null) {
				msg = "fail";
			} else {
				msg = obj.optString("msg");
			}
			if (FSDKLoginResultTokenUtils.mListener != null) {
				FSDKLoginResultTokenUtils.mListener.onFailed(msg);
			}
		}
	}

}
