/*
 * Turns a checkUpgrade reply into an upgrade dialog. It reads crash, title, description, url and
 * the control labels, substituting empty strings for missing text. It then posts an
 * UpgradeDialogRunnable to the UI thread, because this callback runs on the request thread. data
 * must be non-null, which checkUpgrade ensures before calling it.
 */
package com.zx.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UpgradeResponseHandler implements ResultCallback {
	@Override
	public void onResult(JsonObject data) {
		String title = null;
		String message = null;
		String url = null;
		String positiveText = null;
		String negativeText = null;

		JsonElement crashElem = data.get("crash");
		boolean forceExit = false;
		if (crashElem != null) {
			// Any non-zero crash value makes the confirm button end the app after the ptaskl
			// request answers.
			forceExit = crashElem.getAsInt() != 0;
		}

		JsonElement elementTitle = data.get("title");
		if (elementTitle != null) {
			title = elementTitle.getAsString();
		} else {
			title = "";
		}

		JsonElement elementMessage = data.get("description");
		if (elementMessage != null) {
			message = elementMessage.getAsString();
		} else {
			message = "";
		}

		JsonElement elementUrl = data.get("url");
		if (elementUrl != null) {
			url = elementUrl.getAsString();
		} else {
			url = "";
		}

		JsonElement elementControl = data.get("control");
		JsonObject hashControl = null;
		if (elementControl != null) {
			hashControl = elementControl.getAsJsonObject();
		}
		if (hashControl != null) {
			// Control key "1" labels the confirm button and "2" the dismiss button; a missing
			// label leaves that button out.
			JsonElement elementPositiveText = hashControl.get("1");
			if (elementPositiveText != null) {
				positiveText = elementPositiveText.getAsString();
			}

			JsonElement elementNegativeText = hashControl.get("2");
			if (elementNegativeText != null) {
				negativeText = elementNegativeText.getAsString();
			}
		}

		SdkCore.activity.runOnUiThread(new UpgradeDialogRunnable(this, title,
				message, positiveText, url, forceExit, negativeText));
	}
}
