/*
 * Shows the real-name layout, logs each creation, passes itself to c.z on every resume, and can
 * open another copy of itself.
 */
package com.norvinor.realname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.R;

public class AiwuRealNameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("king_log", "onCreate");
        setContentView(R.layout.activity_real_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        c.z(this);
    }

    public void onTestEvent(View view) {
        // Stacks a fresh instance on top, so onCreate and onResume run again for it.
        startActivity(new Intent(this, AiwuRealNameActivity.class));
    }
}
