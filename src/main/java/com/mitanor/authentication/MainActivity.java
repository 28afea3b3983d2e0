/*
 * Displays the activity_main layout from the com.bytedance resource class when created, and has no
 * other behavior.
 */
package com.mitanor.authentication;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.R;

public class MainActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
