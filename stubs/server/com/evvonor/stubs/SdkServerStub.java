// STAND-IN, not the real thing: replaces the SDK's server, which can't be had here, on port 8888 of this machine.
// Login (a sign-in service) and getorder (billing) are plain stand-ins that compute their answers from the request;
// the log endpoint is a small working replacement that checks each report's sign and keeps the report.
package com.evvonor.stubs;

import com.evvonor.config.Key;
import com.evvonor.utils.MD5Utils;
import com.evvonor.utils.NetworkLogUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SdkServerStub {
	/** The order fields that the SDK sends; a request lacking one of them is refused. */
	private static final String[] ORDER_FIELDS = { Key.GAME_ID, Key.UNION_ID, Key.USER_ID, Key.MONEY, Key.ORDER_ID,
			Key.PRODUCT_ID, Key.PRODUCT_NAME, Key.PRODUCT_DESC, Key.PRODUCT_PRICE, Key.PRODUCT_NUMBER,
			Key.SERVER_ID, Key.ROLE_INFO, Key.NOTIFY_URL, Key.SIGN };

	private final HttpServer server;
	private final String gameKey;
	/** Each report whose sign held, in arrival order. */
	public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
	/** Each order request received, refused or not. */
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	/** Set by a test's own call: the sign-in service refuses every login. */
	public volatile boolean refuseLogin;

	public static SdkServerStub start(String gameKey) throws IOException {
		return new SdkServerStub(gameKey);
	}

	private SdkServerStub(String gameKey) throws IOException {
		this.gameKey = gameKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8888), 0);
		server.createContext("/fsdk/android/user/login", exchange -> answer(exchange, () -> login(form(exchange))));
		server.createContext("/fsdk/android/user/getorder", exchange -> answer(exchange, () -> order(form(exchange))));
		server.createContext("/fsdk/android/log", exchange -> answer(exchange, () -> log(form(exchange))));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private JSONObject login(Map<String, String> form) throws Exception {
		if (refuseLogin || form.getOrDefault(Key.TOKEN, "").isEmpty()) {
			return new JSONObject().put("code", 1).put("msg", "login refused");
		}
		JSONObject data = new JSONObject().put("token", UUID.randomUUID().toString().replace("-", ""))
				.put("guid", UUID.randomUUID().toString());
		return new JSONObject().put("code", 0).put("data", data);
	}

	private JSONObject order(Map<String, String> form) throws Exception {
		orders.add(form);
		for (String field : ORDER_FIELDS) {
			if (form.getOrDefault(field, "").isEmpty()) {
				return new JSONObject().put("code", "1").put("msg", "missing " + field);
			}
		}
		JSONObject data = new JSONObject(form);
		data.remove(Key.SIGN);
		data.put("cp_order_id", form.get(Key.ORDER_ID));
		data.put(Key.ORDER_ID, "SO" + System.nanoTime());
		System.out.println("server stand-in: order " + data.get(Key.ORDER_ID) + " given to cp order " + form.get(Key.ORDER_ID));
		return new JSONObject().put("code", "0").put("data", data);
	}

	private JSONObject log(Map<String, String> form) throws Exception {
		String expected = MD5Utils.MD5Sign(gameKey + NetworkLogUtils.sortParameter(form, true));
		if (!expected.equals(form.get(Key.SIGN))) {
			return new JSONObject().put("code", 1).put("msg", "bad sign");
		}
		reports.add(form);
		return new JSONObject().put("code", 0);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	private interface Answer {
		JSONObject get() throws Exception;
	}

	private static void answer(HttpExchange exchange, Answer answer) throws IOException {
		String json;
		try {
			json = answer.get().toString();
		} catch (Exception e) {
			json = "{\"code\":1,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
