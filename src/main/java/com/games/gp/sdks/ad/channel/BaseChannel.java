/*
 * Holds one ad channel's app id, unit list and game listener, and gives subclasses the steps they
 * share. init stores all three before it calls the five doInit hooks in a fixed order: general
 * ads, banner, open ad, native, then video. Because the fields are set first, each hook can
 * already read getAppId and getAdParams. Subclasses report through the onAd methods, which forward
 * straight to the game's listener, and they take the activity from AdSDKApi instead of keeping
 * one.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.AdListener;
import com.games.gp.sdks.ad.AdSDKApi;
import com.games.gp.sdks.ad.models.PushItem;
import com.games.gp.sdks.ad.models.PushType;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad channel: keeps the app id, the units and the game's listener, and starts each ad type.
 */
public abstract class BaseChannel {

    private String mAppId;
    private List<PushItem> mItems;
    private AdListener mListener;

    /**
     * Must run before the other members are used, because getAdParams and the onAd methods read
     * fields that stay null until then.
     */
    public void init(String appId, List<PushItem> items, AdListener listener) {
        mAppId = appId;
        mItems = items;
        mListener = listener;
        doInitAdLogic();
        doInitBannerLogic();
        doInitOpenAdLogic();
        doInitNativeLogic();
        doInitVideoLogic();
    }

    public abstract ChannelType getChannel();

    protected abstract void doInitAdLogic();

    protected abstract void doInitBannerLogic();

    protected abstract void doInitOpenAdLogic();

    protected abstract void doInitNativeLogic();

    protected abstract void doInitVideoLogic();

    public abstract void showOpenAd(int position, PushItem item);

    public abstract void showNativeAd(int position, PushItem item);

    public abstract void showVideo(int position, PushItem item);

    public abstract void showAd(int position, PushItem item);

    public abstract boolean validateParam(PushType type);

    public abstract void reloadAd(PushType type, String adId);

    public abstract boolean isReady(PushItem item);

    public abstract boolean hasAdType(PushType type);

    public String getAppId() {
        return mAppId;
    }

    public Activity getActivity() {
        return AdSDKApi.GetContext();
    }

    /**
     * Walks the units in list order and keeps duplicates: for [(v1, Video), (a1, AD), (v2, Video)]
     * and Video it gives [v1, v2], and it gives an empty list when no unit matches.
     */
    public List<String> getAdParams(PushType type) {
        List<String> ids = new ArrayList<>();
        for (PushItem item : mItems) {
            if (item.mUnitType == type) {
                ids.add(item.mUnitId);
            }
        }
        return ids;
    }

    protected void onAdLoaded(PushType type, String unitId) {
        mListener.onAdLoaded(type, unitId);
    }

    protected void onAdCompletion(PushType type, String unitId) {
        mListener.onAdCompletion(type, unitId);
    }

    protected void onAdPlayError(PushType type, String unitId, String msg) {
        mListener.onAdPlayError(type, unitId, msg);
    }

    protected void logI(String msg) {
        Logger.i(msg);
    }
}
