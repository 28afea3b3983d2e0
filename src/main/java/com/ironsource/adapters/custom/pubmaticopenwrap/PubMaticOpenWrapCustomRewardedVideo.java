/*
 * Bridges a PubMatic OpenWrap POBRewardedAd into the ironSource rewarded-video contract. loadAd
 * reads publisher_id, profile_id and adunit_id, gets the ad from the POBRewardedAd.getRewardedAd
 * factory inside a runOnMainThread Runnable, and treats a null result as an invalid request. The
 * inner PobRewardedListener forwards POB events to the stored RewardedVideoAdListener and turns
 * some of them into two ironSource calls: opening also starts the video, and a reward first ends
 * it. isAdAvailable and showAd rely on the ad's isReady, and releaseMemory clears all the shared
 * state.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.utility.POBUtils;
import com.pubmatic.sdk.openwrap.core.POBReward;
import com.pubmatic.sdk.rewardedad.POBRewardedAd;

import java.util.Locale;

@SuppressLint("LongLogTag")
public class PubMaticOpenWrapCustomRewardedVideo extends BaseRewardedVideo<PubMaticOpenWrapCustomAdapter> {



	/**
	 * Shared by loadAd, showAd and the inner listener. It is overwritten on each call and nulled
	 * by releaseMemory, which is why every callback checks it.
	 */
	@Nullable public RewardedVideoAdListener adListener;

	/**
	 * Stays null when the factory returns null, and also before the first load's Runnable and
	 * after releaseMemory.
	 */
	@Nullable
	public POBRewardedAd rewardedAd;

	/**
	 * Holds the listener attached to the current ad; it is replaced per load and cleared on
	 * release.
	 */
	@Nullable
	public POBRewardedAd.POBRewardedAdListener pobListener;


	public PubMaticOpenWrapCustomRewardedVideo(@NonNull NetworkSettings networkSettings) {
		super(networkSettings);
	}


	/**
	 * Method will be called to show a rewarded ad.
	 */
	@Override
	public void showAd(AdData adData,
			final RewardedVideoAdListener adListener) {
		this.adListener = adListener;
		POBUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// A null ad and an unready one both take the failure branch.
				if (rewardedAd != null && rewardedAd.isReady()) {
					rewardedAd.show();
				}
				else {
					// Uses the method parameter, so the failure reaches the caller even if
					// releaseMemory has nulled the field. The fixed code 2002 skips the POB error
					// mapping.
					adListener.onAdShowFailed(2002, "Failed to show Rewarded ad as it is not ready.");
				}
			}
		});
	}

	/**
	 * This method will be called to load a rewarded ad.
	 */
	@Override
	public void loadAd(@NonNull AdData adData, @NonNull Activity activity,
			@NonNull RewardedVideoAdListener adListener) {
		this.adListener = adListener;
		// The try covers only the key reads and the profile id parse. For example, a missing or
		// non-numeric profile_id such as "x" makes parseInt throw, which reaches the catch.
		try {
			final String publisherId = adData.getString("publisher_id");
			final int profileId = Integer.parseInt(adData.getString("profile_id"));
			final String adUnitId = adData.getString("adunit_id");
			POBUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// This factory can return null. The else branch turns that into a load failure
					// instead of calling setListener on null.
					rewardedAd = POBRewardedAd.getRewardedAd(activity, publisherId, profileId, adUnitId);
					if (rewardedAd != null) {
						pobListener = new PobRewardedListener();
						rewardedAd.setListener(pobListener);
						rewardedAd.loadAd();
					} else {
						// Example: publisher "p", profile 5 and unit "u" give "One or more invalid
						// mandatory parameters, Publisher id = p,Profile id = 5, Ad Unit ID = u".
						// The default locale governs how the %d is formatted.
						String errorMessage = String.format(Locale.getDefault(),
								"One or more invalid mandatory parameters, " +
										"Publisher id = %s," +
										"Profile id = %d, " +
										"Ad Unit ID = %s",
								publisherId, profileId, adUnitId);

						// Reads the outer field rather than the parameter, so the failure is
						// dropped if releaseMemory ran before this Runnable.
						RewardedVideoAdListener listener = PubMaticOpenWrapCustomRewardedVideo.this.adListener;
						if (listener != null) {
							int errorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(PubMaticOpenWrapAdapterUtil.POB_INVALID_REQUEST);
							AdapterErrorType errorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(PubMaticOpenWrapAdapterUtil.POB_INVALID_REQUEST);
							listener.onAdLoadFailed(errorType, errorCode, errorMessage);
						}
					}
				}
			});
		} catch (Exception e) {
			String errorMessage = "Exception occurred due to missing mandatory parameters. Exception: " + e.getLocalizedMessage();
			if (this.adListener != null) {
				// A parameter failure maps POB_INVALID_REQUEST into an ironSource code and type,
				// the same as the null-factory path.
				int errorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(PubMaticOpenWrapAdapterUtil.POB_INVALID_REQUEST);
				AdapterErrorType errorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(PubMaticOpenWrapAdapterUtil.POB_INVALID_REQUEST);
				this.adListener.onAdLoadFailed(errorType, errorCode, errorMessage);
			}
		}
	}

	@Override
	public boolean isAdAvailable(@NonNull AdData adData) {
		// Reports false until a non-null ad exists; after that it defers to the ad's own
		// readiness.
		if (rewardedAd != null) {
			return rewardedAd.isReady();
		}
		return false;
	}

	@Override
	public void releaseMemory() {
		// Destroys the POB ad before dropping it, then nulls the listeners so late callbacks are
		// ignored, and calls the base release last.
		if (rewardedAd != null) {
			rewardedAd.destroy();
			rewardedAd = null;
		}
		pobListener = null;
		adListener = null;
		super.releaseMemory();
	}

	/**
	 * A non-static inner class that reads the outer adListener at each callback, so events go to
	 * the latest listener, or nowhere after release.
	 */
	public class PobRewardedListener extends POBRewardedAd.POBRewardedAdListener {
		@Override public void onAdClicked(@NonNull POBRewardedAd pobRewardedAd) {
			if (adListener != null) {
				adListener.onAdClicked();
			}
		}

		@Override public void onAdClosed(@NonNull POBRewardedAd pobRewardedAd) {
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}

		@Override public void onAdExpired(@NonNull POBRewardedAd pobRewardedAd) {
			if (adListener != null) {
				// Expiry is reported as a show failure with the fixed code 1001.
				adListener.onAdShowFailed(1001, "Ad is expired");
			}
		}

		@Override public void onAdFailedToLoad(@NonNull POBRewardedAd pobRewardedAd, @NonNull POBError error) {
			if (adListener != null) {
				int errorCode = error.getErrorCode();
				String errorMsg = error.getErrorMessage();
				// Both the adapter code and the error type come from the raw POB code; the
				// show-failure path below maps only the code.
				int errorCodeAdapter = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(errorCode);
				AdapterErrorType errorType = PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode(errorCode);
				adListener.onAdLoadFailed(errorType, errorCodeAdapter, errorMsg);
			}
		}

		@Override public void onAdFailedToShow(@NonNull POBRewardedAd pobRewardedAd, @NonNull POBError error) {
			if (adListener != null) {
				int errorCode = PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode(error.getErrorCode());
				String errorMsg = error.getErrorMessage();
				adListener.onAdShowFailed(errorCode, errorMsg);
			}
		}

		@Override public void onAdOpened(@NonNull POBRewardedAd pobRewardedAd) {
			if (adListener != null) {
				// One POB open event becomes two ironSource events, opened then started, in that
				// order.
				adListener.onAdOpened();
				adListener.onAdStarted();
			}
		}

		@Override public void onAdReceived(@NonNull POBRewardedAd pobRewardedAd) {
			if (adListener != null) {
				adListener.onAdLoadSuccess();
			}
		}

		@Override public void onReceiveReward(@NonNull POBRewardedAd pobRewardedAd,
				@NonNull POBReward pobReward) {
			if (adListener != null) {
				// The reward callback is the only place the video is reported as ended, and
				// onAdEnded is called before onAdRewarded.
				adListener.onAdEnded();
				adListener.onAdRewarded();
			}
		}
	}

}
