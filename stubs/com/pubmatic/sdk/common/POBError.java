// Stand-in for the PubMatic OpenWrap SDK (an ad service that is not served): an error with a code.
package com.pubmatic.sdk.common;

public class POBError {

	private final int errorCode;
	private final String errorMessage;

	public POBError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
