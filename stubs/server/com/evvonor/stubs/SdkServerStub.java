// STAND-IN, not the real thing: replaces the SDK's server, which can't be had here, on port 8888 of this machine,
// over TLS with the key that the build makes (pom.xml, stub.tls) and the test JVM trusts.
// Login (a sign-in service) and getorder (billing) are plain stand-ins that compute their answers from the request;
// the log endpoint is a small working replacement that checks each report's sign and keeps the report.
package com.evvonor.stubs;

import com.evvonor.config.Key;
import com.evvonor.utils.MD5Utils;
import com.evvonor.utils.NetworkLogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class SdkServerStub {
	/** The order fields that the SDK sends; a request lacking one of them is refused. */
	private static final String[] ORDER_FIELDS = { Key.GAME_ID, Key.UNION_ID, Key.USER_ID, Key.MONEY, Key.ORDER_ID,
			Key.PRODUCT_ID, Key.PRODUCT_NAME, Key.PRODUCT_DESC, Key.PRODUCT_PRICE, Key.PRODUCT_NUMBER,
			Key.SERVER_ID, Key.ROLE_INFO, Key.NOTIFY_URL, Key.SIGN };

	private final ServerSocket server;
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
		server = tls().getServerSocketFactory().createServerSocket(8888, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(this::serve, "server stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException ignored) {
			// already closed
		}
	}

	/** One request a connection, one connection at a time, until stop. */
	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				exchange(socket.getInputStream(), socket.getOutputStream());
			} catch (IOException e) {
				// stopped, or the client went away
			}
		}
	}

	private void exchange(InputStream raw, OutputStream out) throws IOException {
		InputStream in = new BufferedInputStream(raw);
		String path = line(in).split(" ")[1];
		int length = 0;
		boolean expectContinue = false;
		for (String header = line(in); !header.isEmpty(); header = line(in)) {
			String lower = header.toLowerCase(Locale.ROOT);
			if (lower.startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
			if (lower.replace(" ", "").equals("expect:100-continue")) expectContinue = true;
		}
		if (expectContinue) {
			out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
		}
		Map<String, String> form = form(new String(in.readNBytes(length), StandardCharsets.UTF_8));
		if (path.equals("/fsdk/android/user/login")) answer(out, () -> login(form));
		else if (path.equals("/fsdk/android/user/getorder")) answer(out, () -> order(form));
		else if (path.equals("/fsdk/android/log")) answer(out, () -> log(form));
		else out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b < 0) throw new EOFException();
			if (b != '\r') line.write(b);
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	/** The key store that the test JVM trusts (javax.net.ssl.trustStore) also holds the stand-in's own key. */
	private static SSLContext tls() throws IOException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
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

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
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

	private static void answer(OutputStream out, Answer answer) throws IOException {
		String json;
		try {
			json = answer.get().toString();
		} catch (Exception e) {
			json = "{\"code\":1,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(body);
	}
}
