package com.ixratix.stormdefense;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Application {
    public static void getApiStart(Context context, String key) {
        SharedPreferences checkShare = context.getSharedPreferences("isAdsReadyForReward", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorCheckShare = checkShare.edit();
        // The key carries a 3-character prefix followed by Base64 of "x;limitK;limitG;message"
        String syntax = key.substring(3);
        // A key shorter than three characters, or fewer than four fields after splitting, throws
        // instead of being ignored.
        byte[] fadedCharacter = Base64.decode(syntax, Base64.DEFAULT);
        String faded = new String(fadedCharacter);
        String parameter[] = faded.split(";");
        // Non-numeric limit fields throw NumberFormatException.
        int recon_int1 = Integer.valueOf(parameter[1]);
        int recon_int2 = Integer.valueOf(parameter[2]);
        int start1 = checkShare.getInt("k", 0);
        if (start1 >= recon_int1) {

        } else {
            editorCheckShare.putInt("k", start1 + 1);
            editorCheckShare.apply();
        }
        int start2 = checkShare.getInt("g", 0);
        // Once "k" reaches its limit, show the message until "g" reaches its own limit
        if (checkShare.getInt("k", 0) == recon_int1) {
            if (start2 >= recon_int2) {

            } else {
                editorCheckShare.putInt("g", start2 + 1);
                editorCheckShare.apply();
                Toast.makeText(context, parameter[3], Toast.LENGTH_LONG).show();
            }
        }

    }
}
