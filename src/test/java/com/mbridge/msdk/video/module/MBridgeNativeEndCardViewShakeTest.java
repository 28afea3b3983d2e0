/*
 * Drives the onFinish of MBridgeNativeEndCardView$6 against an end card that only records the
 * click type it is handed. It checks that a shake clicks only when the card is not stopped and
 * shaking is enabled.
 */
package com.mbridge.msdk.video.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MBridgeNativeEndCardViewShakeTest {

    private static MBridgeNativeEndCardView shake(boolean stopped, boolean shakeEnabled) {
        MBridgeNativeEndCardView card = new MBridgeNativeEndCardView();
        card.stopped = stopped;
        card.shakeEnabled = shakeEnabled;
        // Nonzero coordinates make a reset to zero visible in the assertions, and they stay put
        // when the shake is ignored.
        card.clickX = 12f;
        card.clickY = 34f;
        new MBridgeNativeEndCardView$6(card, 10, 5).onFinish();
        return card;
    }

    @Test
    public void shakeClicksWithTypeFourAndNoTouchPosition() {
        MBridgeNativeEndCardView card = shake(false, true);
        // The shake path passes click type 4 and clears the touch position to zero.
        assertEquals(Integer.valueOf(4), card.clickType);
        assertEquals(0f, card.clickX, 0f);
        assertEquals(0f, card.clickY, 0f);
    }

    @Test
    public void shakeIsIgnoredWhenStoppedOrDisabled() {
        for (MBridgeNativeEndCardView card : new MBridgeNativeEndCardView[] {shake(true, true), shake(false, false)}) {
            assertNull(card.clickType);
            assertEquals(12f, card.clickX, 0f);
            assertEquals(34f, card.clickY, 0f);
        }
    }
}
