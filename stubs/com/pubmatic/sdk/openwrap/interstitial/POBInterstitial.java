// Stand-in for the PubMatic OpenWrap SDK (an ad service that is not served): an interstitial that
// loads when its publisher id and ad unit id are set, and shows a blank ad to its end at once.
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.pubmatic.sdk.common.POBError;

public class POBInterstitial {

	private final boolean validIds;
	private POBInterstitialListener listener;
	private boolean ready;

	public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
		validIds = !TextUtils.isEmpty(publisherId) && !TextUtils.isEmpty(adUnitId);
	}

	public void setListener(POBInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = validIds;
		if (ready) {
			listener.onAdReceived(this);
		} else {
			listener.onAdFailedToLoad(this, new POBError(1001, "Invalid publisher id or ad unit id"));
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		listener.onAdOpened(this);
		listener.onAdClosed(this);
	}

	public void destroy() {
		listener = null;
		ready = false;
	}

	public abstract static class POBInterstitialListener {
		public void onAdReceived(POBInterstitial ad) {}

		public void onAdFailedToLoad(POBInterstitial ad, POBError error) {}

		public void onAdFailedToShow(POBInterstitial ad, POBError error) {}

		public void onAdOpened(POBInterstitial ad) {}

		public void onAdClosed(POBInterstitial ad) {}

		public void onAdClicked(POBInterstitial ad) {}

		public void onAdExpired(POBInterstitial ad) {}
	}
}
