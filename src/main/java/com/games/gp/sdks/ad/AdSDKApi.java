/*
 * Stores the game's activity statically, so GetContext gives null until Init has run, and passes
 * the app id, units and listener on to the TTManager instance.
 */
package com.games.gp.sdks.ad;

import android.app.Activity;

import com.games.gp.sdks.ad.channel.TTManager;
import com.games.gp.sdks.ad.models.PushItem;

import java.util.List;

/**
 * The game's entry to the SDK.
 */
public class AdSDKApi {

    private static Activity mActivity;

    public static void Init(Activity activity, String appId, List<PushItem> items, AdListener listener) {
        mActivity = activity;
        TTManager.getInstance().init(appId, items, listener);
    }

    public static Activity GetContext() {
        return mActivity;
    }
}
