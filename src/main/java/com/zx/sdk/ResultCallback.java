package com.zx.sdk;

interface ResultCallback {
	void onResult(c.c.d.e_2 response);
}
