// Stand-in for the ad service: loadAd marks the ad loaded, show() closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once and calls onAdClosed, whereas the real SDK displays the ad first.
	 */
	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
