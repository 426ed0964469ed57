/*
 * Builds the unsigned payment parameter string. Each field becomes a name=value pair, and text
 * fields are URL-encoded. The pairs are then sorted as whole strings and joined with '&'.
 */
package com.evvonor.utils;

import com.evvonor.bean.FPayInfos;
import com.evvonor.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FSDKGetPaySignUtils {
	/**
	 * 签名
	 * @param fpay 
	 * @param unionId  
	 * @return
	 */
	public static String getPaySign(FPayInfos fpay, String unionId){
		List<String> sign = new ArrayList<String>();
		try {
			sign.add("user_id=" + fpay.getUid());
			sign.add("game_id=" + AppConfig.GAMEID);
			sign.add("money=" + String.valueOf(fpay.getProPrice()));
			sign.add("order_id=" + URLEncoder.encode(fpay.getOrderId()));
			sign.add("union_id=" + unionId);
			sign.add("notify_url=" + URLEncoder.encode(fpay.getNotifyUrl()));
			sign.add("product_number=" + String.valueOf(fpay.getProAmount()));
			sign.add("product_desc=" + URLEncoder.encode(fpay.getProDes(), "UTF-8"));
			sign.add("product_id=" + URLEncoder.encode(String.valueOf(fpay.getProId())));
			sign.add("product_name=" + URLEncoder.encode(fpay.getProName(), "UTF-8"));
			sign.add("product_price=" + String.valueOf(fpay.getProPrice()));
			sign.add("sdk_version=" + AppConfig.SDK_VERSION);
			sign.add("game_version=" + AppConfig.GAME_VERSION);
			sign.add("role_info=" + URLEncoder.encode(Utils.getRoleInfo(fpay.getGameRolerInfo()), "UTF-8"));
			sign.add("package_id=" + URLEncoder.encode(AppConfig.PACKAGE_NAME, "UTF-8"));
			if (fpay.getExtend() != null)
			sign.add("user_extend=" + URLEncoder.encode(fpay.getExtend()));
			sign.add("server_id=" + URLEncoder.encode(fpay.getServerId()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Sorting compares whole pairs, so '=' takes part: "a1=1" sorts before "a=2" because '1'
		// is lower than '='.
		Collections.sort(sign);
		String sign1 = "";
		// Every pair but the last gets a trailing '&', and the last is appended separately, so the
		// result never ends with '&'.
		for (int i = 0; i < sign.size() - 1; i++) {
			sign1 +=sign.get(i);
			sign1 +="&";
		}
		sign1 +=sign.get(sign.size()-1);
		return sign1;
	}
}
