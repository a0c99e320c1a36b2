/*
 * Stand-in for the SDK's order and login server that ApiClient calls: a game's server, not part
 * of this library. A small HTTP server on loopback; start() points the SDK config's "api_url" at
 * it. An order gets a new order id and ext data; a login gets the user of its sid (a new user id
 * the first time a sid is seen). A test may make it refuse orders.
 */
package net.draroren.sdkserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.draroren.android.base.config.ConfigManager;

import org.json.JSONObject;

public class SdkServer {
	public final Map<String, String> users = new HashMap<String, String>();
	public volatile Map<String, String> lastOrder;
	public volatile boolean refuseOrders;
	private final HttpServer server;

	private SdkServer(Context context) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ymsdk/", exchange -> {
			byte[] reply;
			try {
				Map<String, String> form = form(exchange);
				reply = (exchange.getRequestURI().getPath().endsWith("/order") ? order(form) : login(form)).toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
			} catch (Exception e) {
				reply = String.valueOf(e).getBytes("UTF-8");
				exchange.sendResponseHeaders(500, reply.length);
			}
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		ConfigManager.getInstance(context).getConfig().setProperty("api_url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/ymsdk");
	}

	public static SdkServer start(Context context) throws Exception {
		return new SdkServer(context);
	}

	public void stop() {
		server.stop(0);
	}

	private JSONObject order(Map<String, String> form) throws Exception {
		lastOrder = form;
		JSONObject reply = new JSONObject();
		if (refuseOrders)
			return reply.put("code", 1).put("message", "order refused");
		return reply.put("code", 0).put("order_id", UUID.randomUUID().toString())
				.put("ext_data", form.get("app_id") + "|" + form.get("callback_info"));
	}

	private synchronized JSONObject login(Map<String, String> form) throws Exception {
		JSONObject data = new JSONObject(form.get("data"));
		Iterator<String> keys = data.keys();
		String sid = keys.hasNext() ? data.getString(keys.next()) : "";
		if (sid.isEmpty())
			return new JSONObject().put("code", 401).put("error_code", 1).put("message", "no sid");
		if (!users.containsKey(sid))
			users.put(sid, String.valueOf(users.size() + 1));
		JSONObject user = new JSONObject().put("user_id", users.get(sid)).put("sid", sid);
		return new JSONObject().put("code", 200).put("message", "ok").put("data", user);
	}

	private static Map<String, String> form(HttpExchange exchange) throws java.io.IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; )
			body.write(buffer, 0, n);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}
}
