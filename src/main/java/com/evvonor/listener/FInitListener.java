package com.evvonor.listener;

/**
 * 初始化回调接口
 */
public interface FInitListener {
	/**
	 * 初始化成功回调
	 */
	void onSuccess();

	/**
	 * 初始化失败回调
	 * 
	 */
	void onFail();
}
