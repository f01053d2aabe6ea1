// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api.config;

import android.content.Context;
import android.util.Log;

import com.ttshell.sdk.api.TTObManager;

public class TTObSdk {

    private static final TTObManager sManager = new TTObManager();

    /**
     * Only logs here; the SDK starts itself from the config.
     */
    public static void init(Context context, TTObConfig config) {
        Log.i("TTObSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }

    public static TTObManager getAdManager() {
        return sManager;
    }
}
