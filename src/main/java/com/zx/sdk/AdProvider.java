/*
 * Ad source contract: lifecycle hooks, an availability check, and callback-driven showing.
 */
package com.zx.sdk;

interface AdProvider {
	public void onResume();
	public void onPause();
	public void onDestroy();

	public boolean hasAd();
	public void show(AdsShowCallback delegate);
}
