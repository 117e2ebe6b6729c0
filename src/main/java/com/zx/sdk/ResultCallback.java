/*
 * Receives a parsed server reply, or null when no reply object was obtained.
 */
package com.zx.sdk;

import com.google.gson.JsonObject;

interface ResultCallback {
	void onResult(JsonObject response);
}
