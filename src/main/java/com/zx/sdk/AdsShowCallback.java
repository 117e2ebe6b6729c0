/*
 * Package-private one-method callback whose complete receives a single int result.
 */
package com.zx.sdk;

interface AdsShowCallback {
	void complete(int r);
}
