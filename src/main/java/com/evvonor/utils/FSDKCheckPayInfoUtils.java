/*
 * Validates a payment request before it is used. Each required field of the payment info and its
 * role info is tested in a fixed order. The first failure shows a short toast naming the problem
 * and stops the checks.
 */
package com.evvonor.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvonor.bean.FPayInfos;

public class FSDKCheckPayInfoUtils {
	/**
	 * 检测是否有空值
	 * @param act
	 * @param fPayInfos
	 * @return 全部通过返回true，有空值时提示并返回false
	 */
	public static boolean checkNull(Activity act, FPayInfos fPayInfos){
		if (TextUtils.isEmpty(fPayInfos.getOrderId())) {
			Toast.makeText(act, "订单号不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getProDes())) {
			Toast.makeText(act, "商品描述不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getProId())) {
			Toast.makeText(act, "商品ID不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getProName())) {
			Toast.makeText(act, "商品名称不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getServerId())) {
			Toast.makeText(act, "游戏服务器ID不能为空,必须是纯数字!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		// This null check must stay ahead of the role field checks below, which call methods on
		// this object and would throw without it.
		if (fPayInfos.getGameRolerInfo() == null) {
			Toast.makeText(act, "游戏角色信息不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		// A quantity of 0 or less is rejected, so at least one item is bought.
		if (fPayInfos.getProAmount() <= 0) {
			Toast.makeText(act, "购买商品数量必须大于0" , Toast.LENGTH_SHORT).show();
			return false;
		}
		
		//判断金额是不是100的倍数以及是否大于0
		if(fPayInfos.getProPrice()%100 != 0 || fPayInfos.getProPrice()<1){
			Toast.makeText(act, "金额必须是100的倍数,金额必须大于0" , Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (TextUtils.isEmpty(String.valueOf(fPayInfos.getExchangeRate()))) {
			Toast.makeText(act, "兑换比率不能为空,必须是纯数字!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// Role fields are strings rejected when null or empty, so the caller must fill in
		// placeholder values such as 0.
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getRole_Balance())) {
			Toast.makeText(act, "账户余额不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getRole_Grade())) {
			Toast.makeText(act, "角色等级不能为空,可以为0!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getRole_Id())) {
			Toast.makeText(act, "角色id不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getRole_Name())) {
			Toast.makeText(act, "角色名称不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getRole_UserParty())) {
			Toast.makeText(act, "角色所在公会不能为空，可以写无!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getRole_Vip())) {
			Toast.makeText(act, "vip等级不能为空，可以写为0!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getGameRolerInfo().getServer_Name())) {
			Toast.makeText(act, "角色所在服务器名称不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(fPayInfos.getGameMoneyName())) {
			Toast.makeText(act, "货币名称不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (TextUtils.isEmpty(fPayInfos.getServerId())) {
			Toast.makeText(act, "服务器id不能为空!" , Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	

}
