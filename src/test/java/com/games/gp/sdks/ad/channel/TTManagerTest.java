/*
 * Drives TTManager through AdSDKApi against the stub ad SDK, whose loads answer synchronously, and
 * checks the game's callbacks in order. start builds a fresh activity, inits with the given app id
 * and units, and records every callback as a string in calls. openSplash shows an open ad and
 * turns the intent recorded on that activity into a running splash. Init always reaches the same
 * static TTManager, so state left by earlier tests stays.
 */
package com.games.gp.sdks.ad.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.games.gp.sdks.ad.AdListener;
import com.games.gp.sdks.ad.AdSDKApi;
import com.games.gp.sdks.ad.models.PushItem;
import com.games.gp.sdks.ad.models.PushType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test starts the SDK as a game does. TTManager, Redis and mpre are static, so every test
 * uses unit ids of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TTManagerTest {

    /**
     * Callbacks in arrival order; an empty unit id leaves two spaces, as in "error AD  no ad".
     */
    private final List<String> calls = new ArrayList<>();
    private Activity game;

    private TTManager start(String appId, PushItem... items) {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdSDKApi.Init(game, appId, Arrays.asList(items), new AdListener() {
            @Override
            public void onAdLoaded(PushType type, String unitId) {
                calls.add("loaded " + type + " " + unitId);
            }

            @Override
            public void onAdCompletion(PushType type, String unitId) {
                calls.add("completion " + type + " " + unitId);
                // What the game sees when a video closes, before its reload answers.
                if (type == PushType.Video)
                    calls.add("ready " + TTManager.getInstance().isReady(new PushItem(unitId, type)));
            }

            @Override
            public void onAdPlayError(PushType type, String unitId, String msg) {
                calls.add("error " + type + " " + unitId + " " + msg);
            }
        });
        return TTManager.getInstance();
    }

    private TTSplashActivity openSplash(TTManager channel, PushItem item) {
        channel.showOpenAd(0, item);
        // Robolectric does not run started activities, so the recorded intent is taken instead; a
        // null intent would throw on getComponent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(TTSplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TTSplashActivity.class, intent).setup().get();
    }

    /**
     * A show should report completion while isReady is already false, then the reload's loaded
     * event, after which the unit is ready again.
     */
    @Test
    public void videoLoadsPlaysAndReloads() {
        PushItem video = new PushItem("v-play", PushType.Video);
        TTManager channel = start("5001121", video);
        assertTrue(calls.contains("loaded Video v-play"));
        assertTrue(channel.isReady(video));

        calls.clear();
        channel.showVideo(0, video);
        assertEquals(Arrays.asList("completion Video v-play", "ready false", "loaded Video v-play"), calls);
        assertTrue(channel.isReady(video));
    }

    /**
     * The first splash is skipped by a click and the second runs its countdown. The stub ticks 3,
     * 2, 1 one second apart and reports time over at 3 s, so the splash still runs at 2 s and has
     * finished by 4 s.
     */
    @Test
    public void splashShowsAndFinishesOnSkipOrTimeOver() throws Exception {
        // As for a game whose first start has splash units only: no video or native load made mTTAdNative.
        Field adNative = TTManager.class.getDeclaredField("mTTAdNative");
        // The field is private, so it is opened by reflection and cleared on the shared instance
        // before start runs init.
        adNative.setAccessible(true);
        adNative.set(TTManager.getInstance(), null);
        PushItem open = new PushItem("o-show", PushType.OpenAD);
        TTManager channel = start("5001121", open);
        assertTrue(channel.isReady(open));

        TTSplashActivity skipped = openSplash(channel, open);
        // Completion is reported once the splash view is shown, before any skip or timeout.
        assertTrue(calls.contains("completion OpenAD o-show"));
        ViewGroup content = skipped.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(skipped.isFinishing());

        TTSplashActivity waited = openSplash(channel, open);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(waited.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waited.isFinishing());
    }

    /**
     * With only a native unit, init reports one error for each other type, then the native load;
     * showing the ad reports completion and leaves the stub's dialog open.
     */
    @Test
    public void nativeLoadsRendersAndShowsOnShow() {
        PushItem nativeAd = new PushItem("n-show", PushType.NativeAD);
        TTManager channel = start("5001121", nativeAd);
        assertTrue(channel.isReady(nativeAd));

        channel.showNativeAd(0, nativeAd);
        assertEquals(Arrays.asList("error AD  no ad", "error OpenAD  no ad", "error Video  no video",
                "loaded NativeAD n-show", "completion NativeAD n-show"), calls);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void queriesAnswerByTypeAndAppId() {
        PushItem ad = new PushItem("a-query", PushType.AD);
        TTManager channel = start("5001121", ad, new PushItem("v-query", PushType.Video));
        assertEquals(ChannelType.toutiao, channel.getChannel());
        assertTrue(channel.validateParam(PushType.Video));
        assertFalse(channel.validateParam(PushType.OpenAD));
        assertFalse(channel.isReady(ad));
        assertFalse(channel.hasAdType(PushType.AD));
        assertTrue(channel.hasAdType(PushType.OpenAD));
        assertFalse(channel.isReady(new PushItem("o-never", PushType.OpenAD)));

        // The second start reuses the static TTManager with an empty app id, after which
        // validateParam answers false even for Video.
        channel = start("", new PushItem("v-noapp", PushType.Video));
        assertFalse(channel.validateParam(PushType.Video));
    }

    @Test
    public void errorsReachTheGame() {
        // With no units, there is one error per type, each with an empty unit id; only Video's
        // message reads "no video".
        start("5001121");
        assertEquals(Arrays.asList("error AD  no ad", "error OpenAD  no ad", "error NativeAD  no ad",
                "error Video  no video"), calls);

        calls.clear();
        PushItem emptyNative = new PushItem("", PushType.NativeAD);
        // Empty ids for OpenAD, Video and NativeAD: the game should get only AD's no-ad error and
        // one refusal for the native id, with the stub's message passed on unchanged.
        start("5001121", new PushItem("", PushType.OpenAD), new PushItem("", PushType.Video), emptyNative)
                .showNativeAd(0, emptyNative);
        assertEquals(Arrays.asList("error AD  no ad", "error NativeAD  code id is empty"), calls);

        calls.clear();
        // A null under TTSplashAd should make the splash activity finish at once and report an
        // OpenAD error; only the start and end of the message are checked.
        Redis.setKey("TTSplashAd", null);
        assertTrue(Robolectric.buildActivity(TTSplashActivity.class).setup().get().isFinishing());
        assertTrue(calls.get(0).startsWith("error OpenAD "));
        assertTrue(calls.get(0).endsWith(" 开屏广告ad为null"));
    }

    /**
     * After the counter is cleared, eleven shows should send only the ad_num_1 and ad_num_3
     * events, and the stored videosucnum should stop at 10.
     */
    @Test
    public void playCounterSendsFirstAndThirdAndStopsAtTen() {
        PushItem video = new PushItem("v-count", PushType.Video);
        TTManager channel = start("5001121", video);
        // mpre is static and keeps counts from earlier plays, so it is emptied first; commit
        // writes before the loop starts.
        TTManager.mpre.edit().clear().commit();
        for (int i = 0; i < 11; i++) {
            channel.showVideo(0, video);
        }
        List<String> events = new ArrayList<>();
        // The stub analytics call logs "event json" under AppLog, so these entries are the events
        // sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            events.add(item.msg);
        }
        assertEquals(Arrays.asList("ad_num_1 {\"ad_1\":\"1\"}", "ad_num_3 {\"ad_3\":\"3\"}"), events);
        assertEquals(10, TTManager.mpre.getInt("videosucnum", 1));
    }
}
