/*
 * Sends a form-encoded POST through Apache HttpClient and returns the response body as text only
 * for status 200, otherwise null. Each call makes its own client and shuts its connection manager
 * down afterwards, even when execute throws; IOException reaches the caller.
 */
package com.evvonor.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpPostUtils {
	private static final String TAG = HttpPostUtils.class.getSimpleName();
	/**
	 * POST请求
	 */
	public static String post(String url, List<NameValuePair> params) throws IOException {
		// A null or empty URL returns null before any network work.
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// params must not be null, since buildQuery calls size() on it.
		buildQuery(params);
		String result = null;
		HttpPost request = new HttpPost(url);
		// Parameters are sent as UTF-8 form fields; with none, the request has no body.
		if (params != null && params.size() > 0) {
			// 设置参数到请求对象中
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8")); // 设置请求参数
		}
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				// 取出响应字符串
				result = EntityUtils.toString(response.getEntity());
			}
		} finally {
			// 每次请求新建的连接管理器用完即关闭，释放连接
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 
	 * @param param
	 *            一个包含参数的集合
	 */
	private static void buildQuery(List<NameValuePair> param) {

		StringBuffer q = new StringBuffer();

		for (int i = 0; i < param.size(); i++) {

			q.append(param.get(i).toString() + "&");// 每个参数后加&
		}
	}

}
