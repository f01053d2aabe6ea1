/*
 * Wraps the ad SDK as one ad channel behind BaseChannel, covering splash (OpenAD), interstitial
 * (NativeAD) and rewarded video (Video) units. Each doInit*Logic method reads the configured unit
 * ids, initialises the SDK once through TryInit, and for splash and video preloads an ad per id.
 * Loaded ad objects are kept in Redis under their unit id, so isReady checks Redis and the show*
 * methods take the ad from there. Load results and playback are reported to the base class through
 * onAdLoaded, onAdPlayError and onAdCompletion, and each closed video reloads its own id.
 */
package com.games.gp.sdks.ad.channel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.AdSDKApi;
import com.games.gp.sdks.ad.models.PushItem;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.ad.util.Utils;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ttshell.sdk.api.TTNativeExpressOb;
import com.ttshell.sdk.api.TTObAppDownloadListener;
import com.ttshell.sdk.api.TTObDislike;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.TTRewardVideoOb;
import com.ttshell.sdk.api.TTSplashOb;
import com.ttshell.sdk.api.config.TTObConfig;
import com.ttshell.sdk.api.config.TTObSdk;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

import org.json.JSONObject;

/**
 * Singleton channel; the private constructor and the eagerly built Instance give one shared object
 * whose SDK state and fields all callers see.
 */
public class TTManager extends BaseChannel {

    protected static final String TAG = "Untiy";
    /**
     * Replaced by a new native loader on every initOpenAd, initNativeAd and initVideo call, so it
     * holds whichever loader was created last.
     */
    private TTObNative mTTAdNative;
    private RelativeLayout mainLayout;
    /**
     * Built when the class loads, before any SDK setup; TryInit does that work later.
     */
    private static TTManager Instance = new TTManager();

    // SDK是否已初始化
    private boolean isinitsuc = false;
    /**
     * Static preferences store for the video play counter; TryInit creates it and updatatt depends
     * on it being set.
     */
    public static SharedPreferences mpre = null;

    @Override
    public ChannelType getChannel() {
        return ChannelType.toutiao;
    }

    private TTManager() {
    }

    public static TTManager getInstance() {
        return Instance;
    }

    /**
     * Guarded by isinitsuc, so repeated doInit*Logic calls configure the SDK and ask for
     * permissions only the first time. The flag is set after init and the permission request, so
     * an exception there leaves it false and the next call retries.
     */
    private void TryInit() {
        if (isinitsuc) {
            return;
        }
        TTObSdk.init(AdSDKApi.GetContext(), new TTObConfig.Builder().appId(getAppId()).useTextureView(false)
                .appName(getAppName(getActivity()))
                .titleBarTheme(1)
                .allowShowNotify(false)
                .allowShowPageWhenScreenLock(false)
                .debug(false)
                .directDownloadNetworkType(4, 3).supportMultiProcess(false)
                .build());
        TTObSdk.getAdManager().requestPermissionIfNecessary(getActivity());
        isinitsuc = true;
        // Built only once, even if the SDK setup were run again, so every reader shares one
        // preferences object.
        if (mpre == null) {
            mpre = AdSDKApi.GetContext().getSharedPreferences("haspay_ment_file", Context.MODE_PRIVATE);
        }

    }

    /**
     * Looks up the label resource of the running package and resolves it to text; if the package
     * lookup throws NameNotFoundException the stack trace is printed and null is returned.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    @Override
    protected void doInitAdLogic() {
        // An empty id list reports a "no ad" error with an empty unit id and returns before
        // TryInit, so the SDK is not set up for a type with nothing configured.
        List<String> adIds = getAdParams(PushType.AD);
        if (adIds.size() == 0) {
            onAdPlayError(PushType.AD, "", "no ad");
            return;
        }

        TryInit();
    }

    // 初始化Banner
    @Override
    protected void doInitBannerLogic() {
    }

    @Override
    protected void doInitOpenAdLogic() {
        List<String> adIds = getAdParams(PushType.OpenAD);
        if (adIds.size() == 0) {
            onAdPlayError(PushType.OpenAD, "", "no ad");
            return;
        }

        // Must come before the loop, because initOpenAd asks the SDK's ad manager for a loader.
        TryInit();

        for (int i = 0; i < adIds.size(); i++) {
            String OpenId = adIds.get(i);
            // Empty ids are skipped; for ids ["a", "", "b"] only a and b are loaded.
            if (!"".equals(OpenId))
                initOpenAd(OpenId);
        }
    }

    /**
     * Loads one splash ad at 1080x1920 with a 4000 argument and stores the result under three
     * keys. With several ids, whichever loads last overwrites "TTSplashAd" and "openadid", and
     * that is the ad TTSplashActivity shows.
     */
    private void initOpenAd(final String OpenId) {
        mTTAdNative = TTObSdk.getAdManager().createObNative(getActivity());
        TTObSlot adSlot = new TTObSlot.Builder().setCodeId(OpenId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashOb(adSlot, new TTObNative.SplashObListener() {
            @Override
            public void onError(int i, String s) {
                Logger.i(s);
                onAdPlayError(PushType.OpenAD, OpenId, s);
            }

            @Override
            public void onTimeout() {
                Logger.i("开屏广告加载超时");
                onAdPlayError(PushType.OpenAD, OpenId, "开屏广告加载超时");
            }

            @Override
            public void onSplashObLoad(TTSplashOb ad) {
                Logger.i("开屏广告请求成功");
                // A null ad counts as a failure and nothing is stored, so isReady stays false for
                // this id.
                if (ad == null) {
                    onAdPlayError(PushType.OpenAD, OpenId, "开屏广告ad为null");
                    return;
                }
                Redis.setKey(OpenId, ad);
                Redis.setKey("TTSplashAd", ad);
                Redis.setKey("openadid", OpenId);
            }
        }, 4000);

    }

    // 打开开屏广告
    @Override
    public void showOpenAd(int position, final PushItem item) {

        // Readiness is checked for item.mUnitId, but the started activity shows the ad under
        // "TTSplashAd", which is the last splash loaded for any id.
        if (isReady(item)) {
            TTSplashOb adView = (TTSplashOb) Redis.getKey(item.mUnitId);
            if (adView != null) {
                Intent intent = new Intent(AdSDKApi.GetContext(), TTSplashActivity.class);
                AdSDKApi.GetContext().startActivity(intent);
            }

        } else {
            logI("开屏没有准备好");
        }
    }

    /**
     * Interstitial most recently returned by initNativeAd, also stored in Redis under its unit id;
     * cleared on a load error.
     */
    private TTNativeExpressOb mTTAd;

    @Override
    protected void doInitNativeLogic() {
        // 插屏
        List<String> adIds = getAdParams(PushType.NativeAD);
        if (adIds.size() == 0) {
            onAdPlayError(PushType.NativeAD, "", "no ad");
            return;
        }
        TryInit();
    }

    /**
     * Requests one express interstitial, 350 wide with a height of 0. When isshowad is true the
     * loaded ad is bound and rendered at once, which leads to it being shown.
     */
    private void initNativeAd(final String NativeId, final boolean isshowad) {
        mTTAdNative = TTObSdk.getAdManager().createObNative(getActivity());

        Logger.i("initNativeAd NativeId =" + NativeId);
        float expressViewWidth = 350;
        float expressViewHeight = 0;
        TTObSlot adSlot = new TTObSlot.Builder().setCodeId(NativeId).setSupportDeepLink(true)
                .setObCount(1).setNativeAdType(2).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320).build();

        mTTAdNative.loadInteractionExpressOb(adSlot, new TTObNative.NativeExpressObListener() {
            @Override
            public void onError(int i, String s) {
                Logger.i("initNativeAd onError =" + s);
                mTTAd = null;
                onAdPlayError(PushType.NativeAD, NativeId, s);
            }

            @Override
            public void onNativeExpressObLoad(List<TTNativeExpressOb> ads) {
                // A null or empty result returns without reporting either loaded or error, so the
                // caller gets no callback for this request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                onAdLoaded(PushType.NativeAD, NativeId);

                Logger.i("onNativeExpressAdLoad ");
                mTTAd = ads.get(0);
                Redis.setKey(NativeId, mTTAd);

                if (isshowad)
                    bindAdListener(mTTAd, NativeId);

            }
        });

    }

    /**
     * The listener must be set before render(), because the render outcome arrives through it:
     * success shows the ad on the current activity, failure reports a play error.
     */
    private void bindAdListener(TTNativeExpressOb ad, final String adId) {
        Logger.i("bindAdListener ");
        ad.setExpressInteractionListener(new TTNativeExpressOb.ExpressObInteractionListener() {
            @Override
            public void onObClicked(View view, int type) {
                Logger.i("onAdClicked");
            }

            @Override
            public void onObShow(View view, int type) {
                Logger.i("onAdShow");
                // Completion for interstitials is reported when the ad is shown, not when it is
                // clicked or closed.
                onAdCompletion(PushType.NativeAD, adId);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.i("onRenderFail msg=" + msg);
                onAdPlayError(PushType.NativeAD, adId, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.i("onRenderSuccess width=" + width + ",height=" + height);
                ad.showInteractionExpressOb(getActivity());
            }
        });
        ad.render();
    }

    private void bindDislike(TTNativeExpressOb ad, boolean customStyle) {
        ad.setDislikeCallback(getActivity(), new TTObDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 显插屏广告
    @Override
    public void showNativeAd(int position, final PushItem item) {

        // isReady is always true for NativeAD, so this branch always runs and each show starts a
        // new load.
        if (isReady(item)) {
            initNativeAd(item.mUnitId, true);
        } else {
            logI("插屏没有准备好");
        }
    }

    // 激励视频
    @Override
    protected void doInitVideoLogic() {
        List<String> adIds = getAdParams(PushType.Video);
        if (adIds.size() == 0) {
            onAdPlayError(PushType.Video, "", "no video");
            return;
        }

        TryInit();

        for (int i = 0; i < adIds.size(); i++) {
            String videoId = adIds.get(i);
            if (!"".equals(videoId))
                initVideo(videoId);
        }
    }

    /**
     * Loads a rewarded video with fixed reward name, amount, user id and media extra; orientation
     * is 2 when Utils.islandspace is true for the app context, otherwise 1.
     */
    private void initVideo(final String videoId) {
        mTTAdNative = TTObSdk.getAdManager().createObNative(getActivity());

        Logger.i("initVideo" + videoId);
        TTObSlot slot = new TTObSlot.Builder().setCodeId(videoId)
                .setSupportDeepLink(true).setObCount(2).setImageAcceptedSize(1080, 1920).setRewardName("钻石") // 奖励的名称
                .setRewardAmount(10) // 奖励的数量
                .setUserID("user123")
                .setOrientation(Utils.islandspace(AdSDKApi.GetContext()) ? 2 : 1)
                .setMediaExtra("media_extra")
                .build();

        mTTAdNative.loadRewardVideoOb(slot, new TTObNative.RewardVideoObListener() {

            @Override
            public void onError(int code, String message) {
                Logger.i("code=" + code + "," + message);
                onAdPlayError(PushType.Video, videoId, message);
            }

            @Override
            public void onRewardVideoCached() {
                Logger.i("rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoObLoad(TTRewardVideoOb ad) {
                // Loaded is reported as soon as the ad object arrives, before onRewardVideoCached
                // fires.
                onAdLoaded(PushType.Video, videoId);

                // Storing the ad is what makes isReady true for this id and lets showVideo find
                // it.
                Redis.setKey(videoId, ad);
                ad.setRewardObInteractionListener(new TTRewardVideoOb.RewardObInteractionListener() {

                    @Override
                    public void onObShow() {
                        Logger.i("rewardVideoAd show");
                    }

                    @Override
                    public void onObVideoBarClick() {
                        Logger.i("onAdVideoBarClick");
                    }

                    @Override
                    public void onObClose() {
                        Logger.i("onAdClose");
                        // On close: drop the used ad, report completion, then reload the same id
                        // so a fresh ad is ready, then advance the play counter.
                        Redis.setKey(videoId, null);
                        onAdCompletion(PushType.Video, videoId);
                        initVideo(videoId);
                        updatatt();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.i("onVideoComplete");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.i("onRewardVerify_verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onVideoError() {
                        Logger.i("onVideoError");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.i("onSkippedVideo");
                    }
                });
                ad.setDownloadListener(new TTObAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
        });

    }

    /**
     * Counts closed videos in preferences, starting from 1 when no value is stored, and sends an
     * analytics event only on the 1st and 3rd close. The count stops at 10: a stored 10 is read
     * and left unchanged. Example: first close reads 1, sends "ad_num_1" with {"ad_1":"1"}, and
     * stores 2.
     */
    private void updatatt() {
        int videosucnum = mpre.getInt("videosucnum", 1);
        try {
            // If this class cannot be loaded the exception is caught and no event is sent, but the
            // counter below still advances.
            Class.forName("com.ss.android.common.lib.EventUtils");
            if (videosucnum == 1 || videosucnum == 3) {
                JSONObject uploadParam = new JSONObject();
                uploadParam.put("ad_" + videosucnum, String.valueOf(videosucnum));

                AppLogNewUtils.onEventV3("ad_num_" + videosucnum, uploadParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videosucnum < 10) {
            videosucnum++;
            mpre.edit().putInt("videosucnum", videosucnum).commit();
        }
    }

    /**
     * 展示视频
     */
    @Override
    public void showVideo(int position, final PushItem item) {
        if (isReady(item)) {
            // The null check covers the ad being cleared in onObClose between isReady and this
            // read.
            TTRewardVideoOb ad = (TTRewardVideoOb) Redis.getKey(item.mUnitId);
            if (ad != null)
                ad.showRewardVideoOb(AdSDKApi.GetContext());
        } else {
            logI("视频没有准备好");
        }
    }

    /**
     * 展示插屏广告
     */
    @Override
    public void showAd(int position, final PushItem item) {

        // isReady is never true for AD, so this method only ever logs.
        if (isReady(item)) {

        } else {
            logI("插屏没有准备好");
        }
    }

    @Override
    public boolean validateParam(final PushType _type) {
        Logger.i("getAppId()=" + getAppId());
        Logger.i("getAdParams()=" + getAdParams(_type).size());
        // True only when an app id is set and the type has at least one configured unit; for
        // example an app id with an empty Video list gives false.
        return !TextUtils.isEmpty(getAppId()) && getAdParams(_type).size() != 0;
    }

    @Override
    public void reloadAd(PushType type, String adId) {
    }

    @Override
    public boolean isReady(final PushItem item) {
        // Video and OpenAD are ready only once an ad is stored under the unit id, NativeAD is
        // always ready, and AD and any type not listed stay false.
        boolean isReady = false;
        String id = item.mUnitId;
        switch (item.mUnitType) {
        case Video:
            TTRewardVideoOb ad = (TTRewardVideoOb) Redis.getKey(id);
            if (ad != null)
                isReady = true;
            break;
        case AD:
            break;
        case OpenAD:
            TTSplashOb adView = (TTSplashOb) Redis.getKey(id);
            if (adView != null)
                isReady = true;
            break;
        case NativeAD:
            isReady = true;
            break;
        }
        return isReady;
    }

    @Override
    public boolean hasAdType(final PushType type) {
        // AD and any type not listed report false; Video, OpenAD and NativeAD report true.
        boolean hasAd = false;
        switch (type) {
        case Video:
            hasAd = true;
            break;
        case AD:
            break;
        case OpenAD:
            hasAd = true;
            break;
        case NativeAD:
            hasAd = true;
            break;
        }
        return hasAd;
    }

}
