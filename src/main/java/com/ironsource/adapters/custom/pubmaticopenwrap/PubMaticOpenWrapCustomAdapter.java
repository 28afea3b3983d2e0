package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.pubmatic.sdk.openwrap.core.OpenWrapSDK;

/**
 * The ironSource custom network adapter for PubMatic OpenWrap, named by the interstitial and
 * rewarded adapters as their network adapter.
 */
public class PubMaticOpenWrapCustomAdapter extends BaseAdapter {

	public static final String ADAPTER_VERSION = "1.0.0";

	/**
	 * PubMatic ads are made directly from their ids, so there is nothing to set up first.
	 */
	@Override
	public void init(@NonNull AdData adData, @NonNull Context context,
			@Nullable NetworkInitializationListener listener) {
		if (listener != null) {
			listener.onInitSuccess();
		}
	}

	@Override
	public String getNetworkSDKVersion() {
		return OpenWrapSDK.getVersion();
	}

	@Override
	public String getAdapterVersion() {
		return ADAPTER_VERSION;
	}
}
