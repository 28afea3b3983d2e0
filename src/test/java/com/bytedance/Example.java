/*
 * Boots the app's launcher activity and prints its first content view. It then drives the PubMatic
 * interstitial and rewarded adapters through load, availability, show, release and a failing
 * reload, using a listener that prints every callback. Last, it calls Application.getApiStart four
 * times with one key and prints whether each call raised a Toast. Robolectric supplies the
 * application, the activities, the main looper and the Toast records, so everything runs on the
 * JVM. Both adapters share one plain Activity, and the getApiStart calls share the application's
 * stored state, so later calls see what earlier ones left.
 */
package com.bytedance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;

import com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapCustomInterstitial;
import com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapCustomRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterAdFullScreenInterface;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ixratix.stormdefense.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The start (README): plays the hosts' part for the launcher screen, for ironSource mediation with
 * both PubMatic adapters, and for an app calling Application.getApiStart, and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity, and its class is loaded by
        // name, so this starts whatever the app declares; without a launcher, launch is null and
        // getComponent throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        System.out.println("launcher: " + screen.getClass().getName() + " shows " + content.getChildAt(0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkSettings settings = new NetworkSettings("PubMaticOpenWrap");
        mediate("interstitial", new PubMaticOpenWrapCustomInterstitial(settings), InterstitialAdListener.class, activity);
        mediate("rewarded", new PubMaticOpenWrapCustomRewardedVideo(settings), RewardedVideoAdListener.class, activity);

        // The key is a short prefix followed by the Base64 of semicolon-separated fields, the last
        // being the Toast text; ApplicationTest builds its keys the same way with the prefix
        // "tst".
        String key = "ex:" + Base64.encodeToString("x;2;2;Your reward is ready".getBytes(), Base64.NO_WRAP);
        for (int call = 1; call <= 4; call++) {
            // Toasts accumulate over the whole run, so a call counts as showing one only if the
            // count rose across it.
            int shown = ShadowToast.shownToastCount();
            Application.getApiStart(app, key);
            System.out.println("getApiStart call " + call + ": " + (ShadowToast.shownToastCount() > shown
                    ? "Toast \"" + ShadowToast.getTextOfLatestToast() + "\"" : "no Toast"));
        }
    }

    private static <L extends AdapterAdListener> void mediate(String name, AdapterAdFullScreenInterface<L> adapter,
            Class<L> listenerType, Activity activity) {
        // A dynamic proxy implements whichever listener interface is passed and prints each
        // callback's name and arguments, so one method serves both ad types.
        L listener = listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType},
                (proxy, method, args) -> {
                    System.out.println(name + " listener: " + method.getName()
                            + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
        AdData adData = adData(name, "1165");
        adapter.loadAd(adData, activity, listener);
        // Idling the main looper runs any tasks posted to it during the load before availability
        // is checked.
        ShadowLooper.idleMainLooper();
        System.out.println(name + " isAdAvailable: " + adapter.isAdAvailable(adData));
        adapter.showAd(adData, listener);
        ((BaseAdAdapter<?, ?>) adapter).releaseMemory();
        // After release, a load whose profile id "abc" is not a number takes the parse-failure
        // path, which the adapter test expects to fail with code 1002.
        adapter.loadAd(adData(name, "abc"), activity, listener);
    }

    /**
     * profile_id travels as a string that the adapter must parse as an integer, so "1165" loads
     * and "abc" fails; here adunit_id is the ad type's name.
     */
    private static AdData adData(String adUnitId, String profileId) {
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("publisher_id", "156276");
        configuration.put("profile_id", profileId);
        configuration.put("adunit_id", adUnitId);
        return new AdData(null, configuration, new HashMap<>());
    }
}
