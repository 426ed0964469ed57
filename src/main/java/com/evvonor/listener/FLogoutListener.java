package com.evvonor.listener;

/**
 * 注销回调类接口
 */
public interface FLogoutListener {
	/**
	 * 注销成功
	 */
	void onSuccess();

	/**
	 * 注销失败
	 */
	void onFail();
}
