/*
 * Handles the upgrade dialog's confirm button by opening the dialog's URL in a viewer app and then
 * sending the ptaskl request. When the dialog was marked forceExit, the process exits as soon as
 * that request answers, whether it succeeded or not.
 */
package com.zx.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

class PositiveButtonListener implements DialogInterface.OnClickListener {
	final UpgradeDialogRunnable owner;

	PositiveButtonListener(UpgradeDialogRunnable dialogRunnable) {
		owner = dialogRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(owner.url);
		intent.setData(uri);
		SdkCore.activity.startActivity(intent);
		SdkCore.requestPtaskl(
				owner.forceExit ? new ResultCallback() {
					@Override
					public void onResult(JsonObject response) {
						System.exit(0);
					}
				} : null);
		// Clearing busy lets the next onResume start a new check.
		SdkCore.busy = false;
	}
}
