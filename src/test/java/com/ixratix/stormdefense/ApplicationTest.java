/*
 * Checks the show limits and key parsing of Application.getApiStart against the Robolectric
 * application, whose shared preferences keep counts between calls and whose Toasts ShadowToast
 * records.
 */
package com.ixratix.stormdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String key(String fields) {
        return "tst" + Base64.encodeToString(fields.getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void showsTheMessageOnceTheFirstLimitIsReachedWhileTheSecondAllows() {
        // With "x;2;1;Reward ready", the first call shows nothing. The second reaches the first
        // limit of 2 and shows the message. The third shows nothing because the second limit of 1
        // is used up. The stored counts end at k = 2 and g = 1.
        String key = key("x;2;1;Reward ready");
        Application.getApiStart(context, key);
        assertEquals(0, ShadowToast.shownToastCount());
        Application.getApiStart(context, key);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Reward ready", ShadowToast.getTextOfLatestToast());
        Application.getApiStart(context, key);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, context.getSharedPreferences("isAdsReadyForReward", Context.MODE_PRIVATE).getInt("k", 0));
        assertEquals(1, context.getSharedPreferences("isAdsReadyForReward", Context.MODE_PRIVATE).getInt("g", 0));
    }

    @Test
    public void malformedKeysThrow() {
        // A two-character key throws StringIndexOutOfBoundsException, and a key with three fields
        // and no message throws ArrayIndexOutOfBoundsException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> Application.getApiStart(context, "ab"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Application.getApiStart(context, key("x;1;1")));
    }
}
