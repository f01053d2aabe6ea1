/*
 * Tells whether the context's current configuration is landscape; any other orientation, undefined
 * included, gives false.
 */
package com.games.gp.sdks.ad.util;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {

    public static boolean islandspace(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
