// Stand-in for the MBridge SDK (an ad SDK that is not served): the end card state that its shake
// handler reads, and its click, which records the click type it is handed.
package com.mbridge.msdk.video.module;

public class MBridgeNativeEndCardView {
    boolean stopped;
    boolean shakeEnabled;
    float clickX;
    float clickY;
    Integer clickType;

    static void access$4100(MBridgeNativeEndCardView view, int type) {
        view.clickType = type;
    }
}
