/*
 * Receives the result of the login token exchange and updates SDKInterface state. On success, the
 * subclass reads the raw reply first; then token and guid are stored globally, the user is marked
 * logged in, the game is notified and the event is logged. On failure, it defers to loginFailed.
 */
package com.evvonor.listener;

import com.evvonor.bean.FUserInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.utils.MyLog;

import org.json.JSONObject;

class LoginTokenListener implements ResponseTokenListener {
    final SDKInterface sdkInterface;

    LoginTokenListener(SDKInterface sdk)
    {
    	sdkInterface = sdk;
    }

    @Override
    public void onSuccess(JSONObject data)
    {
    	sdkInterface.getLoginParams(data);
        AppConfig.tokenKey = data.optString("token");
        AppConfig.guid = data.optString("guid");
        // the token value itself is kept out of the log
        MyLog.i(SDKInterface.TAG, "\u77EDtoken [***]", MyLog.getLine());
        sdkInterface.loginInfo = new FUserInfo();
        sdkInterface.loginInfo.setToken(AppConfig.tokenKey);
        // This flag is what lets pay proceed.
        sdkInterface.isloginSuccess = true;
        sdkInterface.mLoginListener.onSuccess(sdkInterface.loginInfo);
        sdkInterface.logPort(sdkInterface.loginActivity, "login", "success", null, null);
    }

    @Override
    public void onFailed(String msg)
    {
    	sdkInterface.loginFailed(msg);
    }
}
