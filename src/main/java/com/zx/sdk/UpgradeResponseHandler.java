package com.zx.sdk;

final class UpgradeResponseHandler implements ResultCallback {
	@Override
	public void onResult(c.c.d.e_2 data) {
		String title = null;
		String message = null;
		String url = null;
		String positiveText = null;
		String negativeText = null;

		c.c.d.b_2 crashElem = data.t("crash");
		Boolean forceExit = false;
		if (crashElem != null) {
			forceExit = crashElem.h() != 0;
		}

		c.c.d.b_2 elementTitle = data.t("title");
		if (elementTitle != null) {
			title = elementTitle.m();
		} else {
			title = "";
		}

		c.c.d.b_2 elementMessage = data.t("description");
		if (elementMessage != null) {
			message = elementMessage.m();
		} else {
			message = "";
		}

		c.c.d.b_2 elementUrl = data.t("url");
		if (elementUrl != null) {
			url = elementUrl.m();
		} else {
			url = "";
		}

		c.c.d.b_2 elementControl = data.t("control");
		c.c.d.e_2 hashControl = null;
		if (elementControl != null) {
			hashControl = elementControl.j();
		}
		if (hashControl != null) {
			c.c.d.b_2 elementPositiveText = hashControl.t("1");
			if (elementPositiveText != null) {
				positiveText = elementPositiveText.m();
			}

			c.c.d.b_2 elementNegativeText = hashControl.t("2");
			if (elementNegativeText != null) {
				negativeText = elementNegativeText.m();
			}
		}

		SdkCore.activity.runOnUiThread(new UpgradeDialogRunnable(this, title,
				message, positiveText, url, forceExit, negativeText));
	}
}
