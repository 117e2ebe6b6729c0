/*
 * Builds and shows the upgrade AlertDialog from values parsed out of the server reply; it must run
 * on the UI thread with SdkCore.activity set. Every way of closing the dialog clears SdkCore.busy
 * so that the next resume can check again.
 */
package com.zx.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;

class UpgradeDialogRunnable implements Runnable {
	final String title;
	final String message;
	final String positiveText;
	final String url;
	final boolean forceExit;
	final String negativeText;

	UpgradeDialogRunnable(UpgradeResponseHandler handler,
			String title, String message, String positiveText,
			String url, boolean forceExit, String negativeText) {
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.url = url;
		this.forceExit = forceExit;
		this.negativeText = negativeText;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SdkCore.activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// A button is added only for non-empty text, so a reply without control labels gives a
		// dialog with no buttons, which can only be cancelled.
		if ((positiveText != null) && (positiveText.length() > 0)) {
			builder.setPositiveButton(positiveText,
					new PositiveButtonListener(this));
		}
		if ((negativeText != null) && (negativeText.length() > 0))
			builder.setNegativeButton(negativeText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							SdkCore.busy = false;
						}
					});
		// Cancelling covers back presses; without this listener busy would stay true and block
		// later checks.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				SdkCore.busy = false;
			}
		});
		builder.create().show();
	}
}
