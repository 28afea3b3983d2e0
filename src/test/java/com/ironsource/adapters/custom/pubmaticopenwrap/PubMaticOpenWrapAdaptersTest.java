/*
 * Checks the PubMatic interstitial and rewarded adapters against PubMatic classes whose ads load
 * and show synchronously, so every ironSource callback is recorded before the next assertion. Each
 * listener is a proxy that appends the callback name and arguments to one shared list, and the
 * tests compare that list with the expected sequence. Some tests reach the adapters'
 * package-visible PubMatic listener and ad fields to fire PubMatic events directly. One test
 * checks the network adapter's init and version.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.OpenWrapSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PubMaticOpenWrapAdaptersTest {

	/**
	 * One list is shared by every recorder, so its order is the callback order across both
	 * adapters; JUnit builds a new instance per test, so the list starts empty each time.
	 */
	private final List<String> calls = new ArrayList<>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final PubMaticOpenWrapCustomInterstitial interstitial =
			new PubMaticOpenWrapCustomInterstitial(new NetworkSettings("PubMaticOpenWrap"));
	private final PubMaticOpenWrapCustomRewardedVideo rewarded =
			new PubMaticOpenWrapCustomRewardedVideo(new NetworkSettings("PubMaticOpenWrap"));
	private final InterstitialAdListener interstitialListener = recorder(InterstitialAdListener.class);
	private final RewardedVideoAdListener rewardedListener = recorder(RewardedVideoAdListener.class);

	/**
	 * Each call is recorded as its name plus Arrays.toString of its arguments, which is the exact
	 * string form the assertions spell out.
	 */
	private <L> L recorder(Class<L> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
			return null;
		}));
	}

	/**
	 * A load succeeds only when profile_id parses as an integer and adunit_id is non-empty; the
	 * tests vary just these two values.
	 */
	private static AdData adData(String profileId, String adUnitId) {
		Map<String, Object> configuration = new HashMap<>();
		configuration.put("publisher_id", "156276");
		configuration.put("profile_id", profileId);
		configuration.put("adunit_id", adUnitId);
		return new AdData(null, configuration, new HashMap<>());
	}

	@Test
	public void interstitialLoadsShowsAndCloses() {
		interstitial.loadAd(adData("1165", "unit"), activity, interstitialListener);
		assertTrue(interstitial.isAdAvailable(adData("1165", "unit")));
		// The PubMatic show opens, closes and clears its ready flag in one call, so the ad is no
		// longer available right after.
		interstitial.showAd(adData("1165", "unit"), interstitialListener);
		assertEquals(Arrays.asList("onAdLoadSuccess", "onAdOpened", "onAdClosed"), calls);
		assertFalse(interstitial.isAdAvailable(adData("1165", "unit")));
	}

	@Test
	public void rewardedLoadsShowsAndRewards() {
		rewarded.loadAd(adData("1165", "unit"), activity, rewardedListener);
		rewarded.showAd(adData("1165", "unit"), rewardedListener);
		// The PubMatic rewarded show emits opened, reward and closed; the adapter reports start
		// and end before the reward and close last.
		assertEquals(Arrays.asList("onAdLoadSuccess", "onAdOpened", "onAdStarted", "onAdEnded", "onAdRewarded",
				"onAdClosed"), calls);
	}

	/**
	 * Four failing loads, one per path. "abc" fails integer parsing in both adapters before any ad
	 * is made, so both report the exception text with code 1002. With an empty ad unit the
	 * interstitial is still created, and its load returns PubMatic error 1001;
	 * adapterErrorsCodeForPOBErrorCode maps that to missing params (1002), while the type stays
	 * internal because 1001 is not no-fill. The rewarded factory returns null instead, so that
	 * adapter builds its own message.
	 */
	@Test
	public void badParametersFailTheLoadAsMissingParams() {
		interstitial.loadAd(adData("abc", "unit"), activity, interstitialListener);
		rewarded.loadAd(adData("abc", "unit"), activity, rewardedListener);
		interstitial.loadAd(adData("1165", ""), activity, interstitialListener);
		rewarded.loadAd(adData("1165", ""), activity, rewardedListener);
		String parseFailure = "onAdLoadFailed [ADAPTER_ERROR_TYPE_INTERNAL, 1002, Exception occurred due to missing"
				+ " mandatory parameters. Exception: For input string: \"abc\"]";
		assertEquals(Arrays.asList(parseFailure, parseFailure,
				"onAdLoadFailed [ADAPTER_ERROR_TYPE_INTERNAL, 1002, Invalid publisher id or ad unit id]",
				"onAdLoadFailed [ADAPTER_ERROR_TYPE_INTERNAL, 1002, One or more invalid mandatory parameters, "
						+ "Publisher id = 156276,Profile id = 1165, Ad Unit ID = ]"), calls);
	}

	@Test
	public void pubMaticEventsMapToIronSourceErrors() {
		interstitial.loadAd(adData("1165", "unit"), activity, interstitialListener);
		rewarded.loadAd(adData("1165", "unit"), activity, rewardedListener);
		// Clearing drops the two load-success entries so only the fired events are compared.
		calls.clear();
		// PubMatic 1002 becomes type NO_FILL through adapterErrorTypeForPOBErrorCode, while its
		// code falls to internal, 1000, because only 1001 maps to missing params.
		interstitial.pobListener.onAdFailedToLoad(interstitial.interstitialAd, new POBError(1002, "No ads"));
		rewarded.pobListener.onAdFailedToLoad(rewarded.rewardedAd, new POBError(1002, "No ads"));
		interstitial.pobListener.onAdExpired(interstitial.interstitialAd);
		rewarded.pobListener.onAdExpired(rewarded.rewardedAd);
		interstitial.pobListener.onAdClicked(interstitial.interstitialAd);
		assertEquals(Arrays.asList("onAdLoadFailed [ADAPTER_ERROR_TYPE_NO_FILL, 1000, No ads]",
				"onAdLoadFailed [ADAPTER_ERROR_TYPE_NO_FILL, 1000, No ads]", "onAdShowFailed [1001, Ad is expired]",
				"onAdShowFailed [1001, Ad is expired]", "onAdClicked"), calls);
	}

	@Test
	public void showingAnAdThatIsNotReadyFails() {
		// An empty ad unit id makes the interstitial load fail, and the rewarded adapter is never
		// loaded, so both shows take the not-ready path with code 2002.
		interstitial.loadAd(adData("1165", ""), activity, interstitialListener);
		calls.clear();
		interstitial.showAd(adData("1165", ""), interstitialListener);
		rewarded.showAd(adData("1165", "unit"), rewardedListener);
		assertEquals(Arrays.asList("onAdShowFailed [2002, Failed to show Interstitial ad as it is not ready.]",
				"onAdShowFailed [2002, Failed to show Rewarded ad as it is not ready.]"), calls);
	}

	@Test
	public void noCallbackAfterReleaseMemory() {
		interstitial.loadAd(adData("1165", "unit"), activity, interstitialListener);
		rewarded.loadAd(adData("1165", "unit"), activity, rewardedListener);
		// The PubMatic listeners are captured before release so events can still be fired at them
		// afterwards; the casts fail if the adapters use other listener classes.
		PubMaticOpenWrapCustomInterstitial.PobInterstitialListener interstitialEvents =
				(PubMaticOpenWrapCustomInterstitial.PobInterstitialListener) interstitial.pobListener;
		PubMaticOpenWrapCustomRewardedVideo.PobRewardedListener rewardedEvents =
				(PubMaticOpenWrapCustomRewardedVideo.PobRewardedListener) rewarded.pobListener;
		interstitial.releaseMemory();
		rewarded.releaseMemory();
		calls.clear();
		// Null ad and reward arguments are enough here, since after release nothing should be
		// forwarded to the recorder.
		interstitialEvents.onAdClosed(null);
		rewardedEvents.onReceiveReward(null, null);
		assertEquals(0, calls.size());
		assertFalse(interstitial.isAdAvailable(adData("1165", "unit")));
		assertFalse(rewarded.isAdAvailable(adData("1165", "unit")));
	}

	@Test
	public void networkAdapterInitialisesAndReportsVersions() {
		PubMaticOpenWrapCustomAdapter adapter = new PubMaticOpenWrapCustomAdapter();
		// init uses neither the AdData nor the Context and only reports success to a non-null
		// listener.
		adapter.init(adData("1165", "unit"), activity, recorder(NetworkInitializationListener.class));
		assertEquals(Arrays.asList("onInitSuccess"), calls);
		assertEquals(OpenWrapSDK.getVersion(), adapter.getNetworkSDKVersion());
	}
}
