// Stand-in for the PubMatic OpenWrap SDK (an ad service that is not served): its main-thread helper.
package com.pubmatic.sdk.common.utility;

import android.os.Handler;
import android.os.Looper;

public class POBUtils {

	/** Runs the task at once on the main thread, else posts it to the main Looper. */
	public static void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
