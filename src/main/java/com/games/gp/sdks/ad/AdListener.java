/*
 * Three callbacks through which the SDK tells the game, by ad type and unit id, what happened.
 */
package com.games.gp.sdks.ad;

import com.games.gp.sdks.ad.models.PushType;

/**
 * What the game hands to AdSDKApi.Init to hear of its ads.
 */
public interface AdListener {

    void onAdLoaded(PushType type, String unitId);

    void onAdCompletion(PushType type, String unitId);

    void onAdPlayError(PushType type, String unitId, String msg);
}
