// Stand-in for the PubMatic OpenWrap SDK (an ad service that is not served): the reward of a rewarded ad.
package com.pubmatic.sdk.openwrap.core;

public class POBReward {
}
