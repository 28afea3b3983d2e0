/*
 * Bridges a PubMatic OpenWrap POBInterstitial into the ironSource mediation interstitial contract.
 * loadAd reads publisher_id, profile_id and adunit_id from AdData, then builds and loads a
 * POBInterstitial inside a POBUtils.runOnMainThread Runnable. The inner PobInterstitialListener
 * forwards each POB event to whichever InterstitialAdListener was stored last. showAd and
 * isAdAvailable both depend on the stored ad reporting isReady, so a load must come first.
 * releaseMemory destroys the ad and clears the shared fields, after which listener callbacks are
 * dropped.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.utility.POBUtils;
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;

@SuppressLint("LongLogTag")
public class PubMaticOpenWrapCustomInterstitial extends BaseInterstitial<PubMaticOpenWrapCustomAdapter> {


	/**
	 * Shared by loadAd, showAd and the inner listener. Each load or show call overwrites it, and
	 * every callback checks it for null because releaseMemory clears it.
	 */
	@Nullable public InterstitialAdListener adListener;

	/**
	 * Created anew on each load; null until the first load's Runnable has run, and again after
	 * releaseMemory.
	 */
	@Nullable
	public POBInterstitial interstitialAd;

	/**
	 * Holds the listener attached to the current ad; it is replaced on each load and cleared by
	 * releaseMemory.
	 */
	@Nullable
	public POBInterstitial.POBInterstitialListener pobListener;

	public PubMaticOpenWrapCustomInterstitial(NetworkSettings networkSettings) {
		super(networkSettings);
	}


	/**
	 * Method will be called to show an interstitial ad.
	 */
	@Override
	public void showAd(@NonNull AdData adData,
			@NonNull InterstitialAdListener adListener) {
		this.adListener = adListener;
		POBUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Readiness is checked at show time. A null ad (never loaded or already released)
				// and an unready one both fail the same way.
				if (interstitialAd != null && interstitialAd.isReady()) {
					interstitialAd.show();
				}
				else {
					// This adListener is the method parameter, not the field, so the failure still
					// reaches the caller even if the field was cleared. The code 2002 is passed
					// as-is, without the PubMatic-to-adapter mapping used for POB errors.
					adListener.onAdShowFailed(2002, "Failed to show Interstitial ad as it is not ready.");
				}
			}
		});
	}

	/**
	 * This method will be called to load an interstitial ad.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void loadAd(@NonNull AdData adData, @NonNull Activity activity,
			@NonNull InterstitialAdListener adListener) {
		this.adListener = adListener;
		// The try covers reading the three AdData keys and parsing the profile id. For example, a
		// profile_id of "abc" makes parseInt throw NumberFormatException and ends up in the catch.
		try {
			final String publisherId = adData.getString("publisher_id");
			final int profileId = Integer.parseInt(adData.getString("profile_id"));
			final String adUnitId = adData.getString("adunit_id");
			POBUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					interstitialAd = new POBInterstitial(activity, publisherId, profileId, adUnitId);
					pobListener = new PobInterstitialListener();
					// The listener is attached before loadAd so that this load's callbacks reach
					// PobInterstitialListener.
					interstitialAd.setListener(pobListener);
					interstitialAd.loadAd();
				}
			});
		} catch (Exception e) {
			String errorMessage = "Exception occurred due to missing mandatory parameters. Exception: " + e.getLocalizedMessage();
			if (this.adListener != null) {
				// A parameter failure is reported as POB_INVALID_REQUEST, translated by the util
				// into an ironSource error code and type.
				int errorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(PubMaticOpenWrapAdapterUtil.POB_INVALID_REQUEST);
				AdapterErrorType errorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(PubMaticOpenWrapAdapterUtil.POB_INVALID_REQUEST);
				this.adListener.onAdLoadFailed(errorType, errorCode, errorMessage);
			}
		}
	}

	@Override
	public boolean isAdAvailable(@NonNull AdData adData) {
		// Availability is whatever the POB ad reports: false before any load and after
		// releaseMemory.
		if (interstitialAd != null) {
			return interstitialAd.isReady();
		}
		return false;
	}

	@Override
	public void releaseMemory() {
		// The ad is destroyed before the reference is dropped. The listeners are then nulled so
		// that late POB callbacks hit the null checks, and the base release runs last.
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		pobListener = null;
		adListener = null;
		super.releaseMemory();
	}

	/**
	 * A non-static inner class, so it reads the outer adListener field at callback time and
	 * targets the listener from the latest loadAd or showAd.
	 */
	public class PobInterstitialListener extends POBInterstitial.POBInterstitialListener {
		@Override public void onAdClicked(@NonNull POBInterstitial pobInterstitial) {
			if (adListener != null) {
				adListener.onAdClicked();
			}
		}

		@Override public void onAdClosed(@NonNull POBInterstitial pobInterstitial) {
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}

		@Override public void onAdExpired(@NonNull POBInterstitial pobInterstitial) {
			if (adListener != null) {
				// Expiry is surfaced as a show failure with the fixed code 1001, not as a load
				// failure.
				adListener.onAdShowFailed(1001, "Ad is expired");
			}
		}

		@Override public void onAdFailedToLoad(@NonNull POBInterstitial pobInterstitial, @NonNull POBError error) {
			if (adListener != null) {
				int errorCode = error.getErrorCode();
				String errorMsg = error.getErrorMessage();
				// Load failures map both the code and the type from the POB error code; show
				// failures below map only the code.
				int errorCodeAdapter = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(errorCode);
				AdapterErrorType errorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(errorCode);
				adListener.onAdLoadFailed(errorType, errorCodeAdapter, errorMsg);
			}
		}

		@Override public void onAdFailedToShow(@NonNull POBInterstitial pobInterstitial, @NonNull POBError error) {
			if (adListener != null) {
				int errorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(error.getErrorCode());
				String errorMsg = error.getErrorMessage();
				adListener.onAdShowFailed(errorCode, errorMsg);
			}
		}

		@Override public void onAdOpened(@NonNull POBInterstitial pobInterstitial) {
			if (adListener != null) {
				adListener.onAdOpened();
			}
		}

		@Override public void onAdReceived(@NonNull POBInterstitial pobInterstitial) {
			if (adListener != null) {
				adListener.onAdLoadSuccess();
			}
		}
	}

}
