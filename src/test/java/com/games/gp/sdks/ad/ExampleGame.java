/*
 * Runs the SDK inside Robolectric as a game would, and prints every callback and query result
 * instead of asserting. Units come from the ad.units property. After Init it prints validateParam
 * and hasAdType for every type, then isReady for each unit, and shows each unit by its type. For
 * open ads it builds the splash activity itself and skips it.
 */
package com.games.gp.sdks.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.games.gp.sdks.ad.channel.TTManager;
import com.games.gp.sdks.ad.channel.TTSplashActivity;
import com.games.gp.sdks.ad.models.PushItem;
import com.games.gp.sdks.ad.models.PushType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part: starts the SDK with -Dapp.id and -Dad.units (TYPE:ID,...) and shows each unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() {
        // Sends android.util.Log output, the SDK's own lines included, to the console.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<PushItem> items = new ArrayList<>();
        // With ad.units unset, the empty string splits into one empty entry, which the check below
        // skips, so the list stays empty.
        for (String unit : System.getProperty("ad.units", "").split(",")) {
            if (!unit.isEmpty()) {
                // Limit -1 keeps empty trailing parts, so "Video:" gives ["Video", ""], an empty
                // unit id; an entry with no colon throws at parts[1], and an unknown type name
                // throws from valueOf.
                String[] parts = unit.split(":", -1);
                items.add(new PushItem(parts[1], PushType.valueOf(parts[0])));
            }
        }
        AdSDKApi.Init(game, System.getProperty("app.id", ""), items, new AdListener() {
            @Override
            public void onAdLoaded(PushType type, String unitId) {
                System.out.println("onAdLoaded " + type + " " + unitId);
            }

            @Override
            public void onAdCompletion(PushType type, String unitId) {
                System.out.println("onAdCompletion " + type + " " + unitId);
            }

            @Override
            public void onAdPlayError(PushType type, String unitId, String msg) {
                System.out.println("onAdPlayError " + type + " " + unitId + " " + msg);
            }
        });
        TTManager channel = TTManager.getInstance();
        for (PushType type : PushType.values()) {
            System.out.println(type + " validateParam " + channel.validateParam(type) + " hasAdType " + channel.hasAdType(type));
        }
        for (PushItem item : items) {
            System.out.println(item.mUnitType + " " + item.mUnitId + " isReady " + channel.isReady(item));
            switch (item.mUnitType) {
            case Video:
                channel.showVideo(0, item);
                break;
            case NativeAD:
                channel.showNativeAd(0, item);
                break;
            case AD:
                channel.showAd(0, item);
                break;
            case OpenAD:
                channel.showOpenAd(0, item);
                // Robolectric records activities started from game instead of launching them, so
                // the splash is built here from that intent; null means showOpenAd started
                // nothing.
                Intent intent = shadowOf(game).getNextStartedActivity();
                if (intent != null) {
                    TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class, intent).setup().get();
                    // The skip button is taken as the first child of the first child of the
                    // content frame, and the click below goes to it.
                    ViewGroup content = splash.findViewById(android.R.id.content);
                    ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
                    System.out.println("splash finishing " + splash.isFinishing());
                }
                break;
            }
        }
    }
}
