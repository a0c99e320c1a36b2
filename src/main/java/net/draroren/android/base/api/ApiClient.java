/*
 * Sends form-encoded POSTs and turns the JSON replies into listener calls. createOrder and
 * verifyLogin build ordered parameter maps. post adds the merchant and app ids, encodes the body,
 * runs the request on TaskExecutor and always hands the reply back on the main thread. A reply
 * that is not JSON, or a request that fails, still reaches the listener, with the raw text or the
 * error as the message.
 */
package net.draroren.android.base.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import net.draroren.android.base.config.ConfigManager;
import net.draroren.android.base.interfaces.CreateOrderListener;
import net.draroren.android.base.interfaces.LoginInfoListener;
import net.draroren.android.base.log.LogUtil;
import net.zenbeno.sdk.common.util.task.TaskExecutor;

import org.json.JSONObject;

/** Talks to the SDK's order and login server, whose address is "api_url" in the SDK config. */
public class ApiClient {
	private static ApiClient instance;
	/**
	 * Bound to the main looper, so every reply is delivered on the UI thread, whichever worker
	 * thread made the request.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * These stay null until setAppInfo runs; post then sends them as the text "null", because
	 * String.valueOf of a null value gives "null".
	 */
	private String merchantId;
	private String appId;

	private interface ReplyHandler {
		/** Called on the main thread with the reply's text, or with null and the error. */
		void onReply(String text, Exception error);
	}

	/**
	 * Synchronized, so the app ids are shared by one instance per process.
	 */
	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public void setAppInfo(String merchantId, String appId) {
		this.merchantId = merchantId;
		this.appId = appId;
	}

	public void createOrder(Context context, int payType, int amount, String svrid, String callBackInfo, String roleId,
			String roleName, String roleLevel, String balance, String desc, final CreateOrderListener listener) {
		// LinkedHashMap keeps the order of insertion, so body fields appear in the order put here,
		// with merchant_id and app_id added last by post.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("pay_type", String.valueOf(payType));
		params.put("amount", String.valueOf(amount));
		params.put("server_id", svrid);
		params.put("callback_info", callBackInfo);
		params.put("role_id", roleId);
		params.put("role_name", roleName);
		params.put("role_level", roleLevel);
		params.put("balance", balance);
		params.put("desc", desc);
		post(context, "order", params, new ReplyHandler() {
			@Override
			public void onReply(String text, Exception error) {
				// A null text means the request failed; parse also gives null for a reply that is
				// not JSON, and both cases take the failure branch.
				JSONObject json = text == null ? null : parse(text);
				if (json == null) {
					// On failure both ids are null and the result is the raw reply, or the error's
					// toString when no reply came.
					listener.onCreateOrder(null, null, text != null ? text : String.valueOf(error));
				} else {
					// optString gives "" for an absent key, so a JSON reply without order_id
					// yields "" rather than null.
					listener.onCreateOrder(json.optString("order_id"), json.optString("ext_data"), text);
				}
			}
		});
	}

	/**
	 * data must be non-null; its JSON text travels as a single form field.
	 */
	public void verifyLogin(Context context, int loginType, JSONObject data, final LoginInfoListener listener) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("login_type", String.valueOf(loginType));
		params.put("data", data.toString());
		post(context, "login", params, new ReplyHandler() {
			@Override
			public void onReply(String text, Exception error) {
				JSONObject json = text == null ? null : parse(text);
				LoginResult result = new LoginResult();
				if (json == null) {
					// -1 marks a transport or parse failure; a server reply without "code" gives 0
					// here, because optInt defaults to 0.
					result.setCode(-1);
					result.setMessage(text != null ? text : String.valueOf(error));
				} else {
					result.setCode(json.optInt("code"));
					result.setErrorCode(json.optInt("error_code"));
					result.setMessage(json.optString("message"));
					// optJSONObject gives null when "data" is absent or is not an object.
					result.setData(json.optJSONObject("data"));
				}
				listener.onLoginInfo(result);
			}
		});
	}

	/**
	 * Any parse failure gives null, which callers treat the same as getting no reply.
	 */
	private static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}

	private void post(Context context, String path, Map<String, String> params, final ReplyHandler handler) {
		// The config is read on every call; if "api_url" is absent the address becomes
		// "null/order", and opening it fails on the worker thread, which reaches the listener as
		// an error.
		final String url = ConfigManager.getInstance(context).getConfig().getProperty("api_url") + "/" + path;
		// This writes into the caller's map, which is why the ids always come last in the body.
		params.put("merchant_id", merchantId);
		params.put("app_id", appId);
		final StringBuilder body = new StringBuilder();
		// If encoding throws, the loop stops at that entry and the partly built body is still
		// sent.
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				// Values are URL-encoded, so a role name "A B&C" is sent as role_name=A+B%26C.
				body.append(param.getKey()).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
		} catch (Exception e) {
			LogUtil.logError("", ApiClient.class, e.getMessage());
		}
		// The network call runs off the calling thread, because Android refuses network access on
		// the main thread.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				String text = null;
				Exception error = null;
				try {
					text = request(url, body.toString());
				} catch (Exception e) {
					LogUtil.logError("", ApiClient.class, url + ": " + e);
					error = e;
				}
				final String replyText = text;
				final Exception replyError = error;
				// Hops back to the main thread, so listeners may update the UI directly.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handler.onReply(replyText, replyError);
					}
				});
			}
		});
	}

	private static String request(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Ten seconds for connecting and ten for each read; a timeout surfaces as the error
			// passed to the handler.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getInputStream throws on an HTTP error status, so such replies arrive as an error
			// with no text.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			// The reply is copied in 4096-byte chunks until read returns -1 at the end of the
			// stream.
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; )
				text.write(buffer, 0, n);
			in.close();
			// The reply is decoded as UTF-8 whatever charset the server declares.
			return text.toString("UTF-8");
		} finally {
			// Runs on success and on failure, so the connection is always released.
			connection.disconnect();
		}
	}
}
