// Stand-in for the real-name verification service, a sign-in service that can't be had here:
// it logs which activity asked and verifies no one.
package com.norvinor.realname;

import android.app.Activity;
import android.util.Log;

public class c {
    public static void z(Activity activity) {
        Log.i("RealName", "verification asked by " + activity.getClass().getName() + "; stand-in verifies no one");
    }
}
