package com.ironsource.adapters.custom.pubmaticopenwrap;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors;

/**
 * Maps PubMatic error codes to ironSource error codes and types.
 */
public class PubMaticOpenWrapAdapterUtil {

	/** PubMatic's invalid request; the adapters also use it for missing or bad parameters. */
	static final int POB_INVALID_REQUEST = 1001;

	/** PubMatic's no ads available. */
	private static final int POB_NO_ADS_AVAILABLE = 1002;

	public static int adapterErrorsCodeForPOBErrorCode(int errorCode) {
		return errorCode == POB_INVALID_REQUEST
				? AdapterErrors.ADAPTER_ERROR_MISSING_PARAMS : AdapterErrors.ADAPTER_ERROR_INTERNAL;
	}

	public static AdapterErrorType adapterErrorTypeForPOBErrorCode(int errorCode) {
		return errorCode == POB_NO_ADS_AVAILABLE
				? AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL : AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL;
	}
}
