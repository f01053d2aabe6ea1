// Stand-in for the outside analytics SDK, which no registry serves: only what TTManager uses.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {

    /**
     * Only logs here, while the analytics SDK reports the event.
     */
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
