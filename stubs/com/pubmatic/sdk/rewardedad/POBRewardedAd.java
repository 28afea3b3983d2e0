// Stand-in for the PubMatic OpenWrap SDK (an ad service that is not served): a rewarded ad that
// exists only with a publisher id and ad unit id, and shows a blank ad to its end at once.
package com.pubmatic.sdk.rewardedad;

import android.content.Context;
import android.text.TextUtils;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBReward;

public class POBRewardedAd {

	private POBRewardedAdListener listener;
	private boolean ready;

	private POBRewardedAd() {
	}

	public static POBRewardedAd getRewardedAd(Context context, String publisherId, int profileId,
			String adUnitId) {
		if (TextUtils.isEmpty(publisherId) || TextUtils.isEmpty(adUnitId)) {
			return null;
		}
		return new POBRewardedAd();
	}

	public void setListener(POBRewardedAdListener listener) {
		this.listener = listener;
	}

	/** getRewardedAd made no ad without both ids, so every load succeeds. */
	public void loadAd() {
		ready = true;
		listener.onAdReceived(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		listener.onAdOpened(this);
		listener.onReceiveReward(this, new POBReward());
		listener.onAdClosed(this);
	}

	public void destroy() {
		listener = null;
		ready = false;
	}

	public abstract static class POBRewardedAdListener {
		public void onAdReceived(POBRewardedAd ad) {}

		public void onAdFailedToLoad(POBRewardedAd ad, POBError error) {}

		public void onAdFailedToShow(POBRewardedAd ad, POBError error) {}

		public void onAdOpened(POBRewardedAd ad) {}

		public void onAdClosed(POBRewardedAd ad) {}

		public void onAdClicked(POBRewardedAd ad) {}

		public void onAdExpired(POBRewardedAd ad) {}

		public void onReceiveReward(POBRewardedAd ad, POBReward reward) {}
	}
}
