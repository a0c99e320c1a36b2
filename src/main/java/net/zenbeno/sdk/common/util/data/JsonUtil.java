/*
 * Wraps JSONObject.put so callers can chain puts without try blocks.
 */
package net.zenbeno.sdk.common.util.data;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/** Puts the value, logging instead of throwing when JSONObject refuses it. */
	public static JSONObject put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			android.util.Log.e("JsonUtil", key + ": " + e.getMessage());
		}
		// Returns the same object even after a refused put, such as a NaN double, so the key is
		// then left as it was.
		return json;
	}
}
