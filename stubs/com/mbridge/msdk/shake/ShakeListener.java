// Stand-in for the MBridge SDK (an ad SDK that is not served): the callback of its shake
// detection. Detecting shakes is the device's work and is not rebuilt here.
package com.mbridge.msdk.shake;

public abstract class ShakeListener {
    public ShakeListener(int n, int n2) {
    }

    public abstract void onFinish();
}
