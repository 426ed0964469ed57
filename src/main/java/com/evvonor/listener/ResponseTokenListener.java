/*
 * Result callback for the login token exchange: it gets the parsed reply data on success and a
 * message on failure.
 */
package com.evvonor.listener;

import org.json.JSONObject;

public interface ResponseTokenListener {
	void onSuccess(JSONObject data);
	void onFailed(String msg);
}
