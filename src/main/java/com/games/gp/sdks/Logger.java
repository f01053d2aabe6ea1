/*
 * Writes info lines to the Android log under one fixed tag.
 */
package com.games.gp.sdks;

import android.util.Log;

public class Logger {

    private static final String TAG = "GPSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
