// Stand-in for the PubMatic OpenWrap SDK (an ad service that is not served): its version.
package com.pubmatic.sdk.openwrap.core;

public class OpenWrapSDK {

	public static String getVersion() {
		return "stand-in-1.0";
	}
}
