/*
 * Reacts to a finished shake on an end card view by zeroing its click coordinates and passing 4 to
 * a static helper of that view.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.shake.ShakeListener;

final class MBridgeNativeEndCardView$6 extends ShakeListener {
    final MBridgeNativeEndCardView cardView;

    MBridgeNativeEndCardView$6(MBridgeNativeEndCardView cardView, int n, int n2) {
        super(n, n2);
        this.cardView = cardView;
    }

    @Override
    public final void onFinish() {
        // A stopped card or disabled shaking drops the event without touching any state.
        if (cardView.stopped) {
            return;
        }
        if (!cardView.shakeEnabled) {
            return;
        }
        // Shake-triggered action carries no touch position
        cardView.clickX = 0.0f;
        cardView.clickY = 0.0f;
        MBridgeNativeEndCardView.access$4100(cardView, 4);
    }
}
