// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api;

import android.content.Context;
import android.util.Log;

public class TTObManager {

    /**
     * Only logs in this stub, where the SDK asks for the permissions it lacks.
     */
    public void requestPermissionIfNecessary(Context context) {
        Log.i("TTObSdk", "requestPermissionIfNecessary");
    }

    public TTObNative createObNative(Context context) {
        return new TTObNative(context);
    }
}
