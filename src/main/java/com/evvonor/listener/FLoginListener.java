/*
 * Callbacks the game passes to login; SDKInterface reports token exchange success, failure with a
 * message, or cancellation through them.
 */
package com.evvonor.listener;

import com.evvonor.bean.FUserInfo;

public interface FLoginListener {
	/**
	 * 登录成功回调方法
	 * 
	 * @param userInfo
	 *            登录成功返回用户信息
	 */
	void onSuccess(FUserInfo userInfo);

	/**
	 * 玩家登录失败
	 * 
	 */
	void onLoginFailed(String msg);

	/**
	 * 玩家取消登录
	 */
	void onLoginCancel();

	/**
	 * 玩家注销
	 * 
	 */
	void onLogoutSuccess();
}
