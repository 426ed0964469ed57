package com.evvonor.listener;

/**
 * 退出回调类接口
 *
 */
public interface FExitListener {
	/**
	 * 退出回调
	 */
	void onExit();
}
