/*
 * Counts calls in private preferences and, once a first counter reaches a limit decoded from the
 * key, shows the key's message as a long toast until a second counter reaches its own limit.
 */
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
        String encoded = key.substring(3);
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        String decoded = new String(decodedBytes);
        String[] fields = decoded.split(";");
        // A non-numeric limit throws NumberFormatException before either counter changes.
        int limitK = Integer.parseInt(fields[1]);
        int limitG = Integer.parseInt(fields[2]);
        int countK = checkShare.getInt("k", 0);
        if (countK < limitK) {
            editorCheckShare.putInt("k", countK + 1);
            editorCheckShare.apply();
        }
        int countG = checkShare.getInt("g", 0);
        // Once "k" reaches its limit, show the message until "g" reaches its own limit
        if (checkShare.getInt("k", 0) == limitK) {
            if (countG < limitG) {
                editorCheckShare.putInt("g", countG + 1);
                editorCheckShare.apply();
                Toast.makeText(context, fields[3], Toast.LENGTH_LONG).show();
            }
        }

    }
}
