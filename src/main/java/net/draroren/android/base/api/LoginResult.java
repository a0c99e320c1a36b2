/*
 * Mutable result of a login check, filled by ApiClient.verifyLogin. On failure the code is -1 with
 * a message. Otherwise code, error code, message and data come from the server's JSON.
 */
package net.draroren.android.base.api;

import org.json.JSONObject;

public class LoginResult {
	private int code;
	private int errorCode;
	private String message;
	private JSONObject data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}
}
