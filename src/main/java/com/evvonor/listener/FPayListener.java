/*
 * Pay outcome callbacks; SDKInterface passes the order id on success and a String message on
 * failure.
 */
package com.evvonor.listener;

public interface FPayListener {
	/**
	 * 支付成功回调方法
	 */
	void onSuccess(Object orderId);

	/**
	 * 支付失败回调方法
	 * 
	 * @param fFailException
	 *            失败信息
	 */
	void onFail(Object fFailException);

	/**
	 * 支付取消回调方法
	 */
	void onCancel();
}
