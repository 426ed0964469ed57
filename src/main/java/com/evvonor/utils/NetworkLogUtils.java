/*
 * Sends a device and role event log. The caller's map is filled with device, app and optional role
 * fields, and each entry becomes a request parameter. An MD5 signature over the sorted, encoded
 * parameters is appended as "sign".
 */
package com.evvonor.utils;

import android.content.Context;
import android.os.Build;

import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NetworkLogUtils {
	
	public static final String UNION_ID = "union_id";
	public static final String COMPANY_ID = "company_id";
	public static final String ACTION = "action";
	public static final String STATUS = "status";
	public static final String CP_ORDER_ID = "cp_order_id";
	public static final String SUCCESS = "success";
	public static final String FAILED = "failed";
	
	//日志类型
	public static final String ACTION_INIT = "init";
	public static final String ACTION_LOGIN = "login";
	public static final String ACTION_PAY = "pay";
	public static final String ACTION_LOGOUT = "logout";
	
	public static final String ACTION_ROLE_CREATE = "role_create";
	public static final String ACTION_ROLE_LOGIN = "role_login";
	public static final String ACTION_ROLE_PAY = "role_pay";
	public static final String ACTION_ROLE_UPDATA = "role_update";
	public static final String ACTION_ROLE_LOGOUT = "role_logout";
	
	/**
	 * The caller's map is changed in place, so it must be mutable, and it holds all the device and
	 * role keys after the call.
	 */
	public static void logUtils(Context context, Map map, FRolerInfo roler){
		List<NameValuePair> httpParams = getParams(context, map, roler);
		new TaskUtils(context, "https://api.example:8888/fsdk/android/log", httpParams, false, null).run();
	}
	
	private static List<NameValuePair> getParams(Context context,Map map,FRolerInfo roler){
		// Root status is sent as "Y" or "N" rather than as a boolean.
		boolean root = SystemUtil.isRoot();
		String rootStatus = "N";
		if (root) {
			rootStatus = "Y";
		} 
		map.put("guid", AppConfig.guid);
		map.put("game_id", AppConfig.GAMEID);
		map.put("package_id", SystemUtil.getAppPackageName(context));
		map.put("game_version", AppConfig.GAME_VERSION);
		map.put("sdk_version", AppConfig.SDK_VERSION);
		map.put("device_ip", SystemUtil.getAndroidIP(context));
		map.put("device_imei", SystemUtil.getAndroidIMEI(context));
		map.put("device_nettype", SystemUtil.GetNetworkType(context));
		// Language and country come from the default locale at the time of the call, for example
		// "zh" and "CN".
		map.put("device_language", Locale.getDefault().getLanguage());
		map.put("device_country", Locale.getDefault().getCountry());
		map.put("device_model", SystemUtil.getAndroidModel(context));
		// Screen size is sent as width*height, such as "1080*1920".
		map.put("device_screen", SystemUtil.getScreenWidth(context)+"*"+SystemUtil.getScreenHeight(context));
		map.put("device_sys_version", SystemUtil.getAndroidVersion());
		map.put("device_isroot", rootStatus);
		map.put("device_cpu", SystemUtil.getCpuName());
		map.put("device_mac", SystemUtil.getAndroidMacID(context));
		map.put("device_board", SystemUtil.getAndroidBoardName(context));
		map.put("device_brand", Build.BRAND);
		map.put("device_operator", SystemUtil.getSimOperator(context));
		map.put("device_manufacturer", Build.MANUFACTURER);
		// Role keys are added only when a role object is given; without one, the log carries only
		// device and app data.
		if (roler!=null) {
			map.put("role_id", roler.getRole_Id());
			map.put("role_name", roler.getRole_Name());
			map.put("role_grade", roler.getRole_Grade());
			map.put("role_balance", roler.getRole_Balance());
			map.put("role_vip", roler.getRole_Vip());
			map.put("role_userparty", roler.getRole_UserParty());
			map.put("role_userpartyid", roler.getRole_UserPartyId());
			map.put("role_userparty_roleid", roler.getRole_UserParty_RoleId());
			map.put("role_userparty_rolename", roler.getRole_UserParty_RoleName());
			map.put("role_server_name", roler.getServer_Name());
			map.put("role_server_id", roler.getServer_Id());
			map.put("role_info", roler.getRole_Info()+"");
			map.put("role_profession_id", roler.getProfession_Id());
			map.put("role_profession_name", roler.getProfession_Name());
			map.put("role_sex", roler.getSex());
			map.put("role_profession_roleid", roler.getProfession_RoleId());
			map.put("role_profession_rolename", roler.getProfession_RoleName());
			map.put("role_power", roler.getRole_Power());
			map.put("role_frient_list", roler.getFrient_List());
			map.put("role_ranking", roler.getRole_Ranking());
		}
		// put replaces any "extends" value the caller supplied with "{}".
		map.put("extends", "{}");
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		Set set = map.entrySet();
		Iterator i = set.iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Entry) i.next();
			// Keys and values are cast to String, so every map entry must hold strings. A null
			// value is passed through as a null parameter.
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			httpParams.add(new BasicNameValuePair(key, value));
		}
		try {
			// The sign is the MD5 of the game key followed by the encoded, sorted parameter
			// string. It is built from the same map just copied, so the parameters and the sign
			// stay in step. Null or empty values are sent as parameters but left out of the signed
			// string.
			httpParams.add(new BasicNameValuePair("sign", MD5Utils.MD5(sortParameter(map, true))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpParams;
	}
	
	/**
     * 编码参数
     * 
     * @param value
     * @param encoding
     * @return
     * @throws UnsupportedEncodingException
     */
    private static String encode(String value, String encoding)
            throws UnsupportedEncodingException {
        // A null value stays null. Otherwise URLEncoder turns "a b*~" into "a+b*%7E", and the
        // replacements below give "a%20b%2A~".
        if (value == null) {
            return null;
        }
        value = URLEncoder.encode(value, encoding);
        value = value.replace("+", "%20");
        value = value.replace("*", "%2A");     
        value = value.replace("%7E", "~");            
        return value;
    }
    
    @SuppressWarnings({ "unused", "unchecked" })
	public static String sortParameter(Map requestParams, boolean replacement) {
        Set set = requestParams.keySet();
        List keylist = new ArrayList<String>();
        keylist.addAll(set);
        // Keys are sorted alone here, so "a" comes before "a1". SignUtils differs because it sorts
        // whole key=value strings.
        Collections.sort(keylist);
        String param = "";
        for (int i = 0; i < keylist.size(); i++) {
            String key = (String) keylist.get(i);
            String param_value = (String) requestParams.get(key);
            if ("sign".equals(key) || "sign_type".equals(key))
	            continue;
            if (param_value == null || "".equals(param_value.toString()))
            	continue;
            param = param + key;
            param = param + "=";
            if (replacement)
                try {
                    param = param + encode(param_value, "UTF-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            else
	            param = param + param_value;
            if (i != keylist.size() - 1)
	            param = param + "&";
        }
        return param;
    }
	
}
