/*
 * Starts the app's activities under Robolectric and checks what each puts on screen. The launcher
 * MainActivity and TestActiity both show a FrameLayout, and TestActiity's is empty.
 * AiwuRealNameActivity asks for real-name verification on each resume and shows a Button that
 * starts another instance of itself.
 */
package com.mitanor.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norvinor.realname.AiwuRealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The first child of android.R.id.content is the view the activity set as its content.
     */
    private static View shown(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherAndTestScreenShowTheSharedLayout() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        View main = shown(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        View test = shown(Robolectric.buildActivity(TestActiity.class).setup().get());
        assertEquals(FrameLayout.class, main.getClass());
        assertEquals(FrameLayout.class, test.getClass());
        assertEquals(0, ((ViewGroup) test).getChildCount());
    }

    @Test
    public void realNameScreenVerifiesOnEveryResumeAndItsButtonOpensAnother() {
        ActivityController<AiwuRealNameActivity> controller = Robolectric.buildActivity(AiwuRealNameActivity.class).setup();
        // setup has already resumed once, so pause then resume gives a second resume; the verifier
        // logs one "RealName" line naming the activity per request, giving 2.
        controller.pause().resume();
        long verifications = ShadowLog.getLogsForTag("RealName").stream()
                .filter(log -> log.msg.contains(AiwuRealNameActivity.class.getName())).count();
        assertEquals(2, verifications);

        Button button = (Button) shown(controller.get());
        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(button.performClick());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AiwuRealNameActivity.class.getName(), next.getComponent().getClassName());
    }
}
