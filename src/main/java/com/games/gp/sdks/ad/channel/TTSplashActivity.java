/*
 * Full-screen activity that shows the splash ad stored by TTManager under "TTSplashAd" inside a
 * vertical container, reports completion when it appears, and closes itself when the user skips or
 * the countdown ends.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.models.PushType;
import com.ttshell.sdk.api.TTSplashOb;

public class TTSplashActivity extends Activity {

  private static final int AD_TIME_OUT = 5000;

  private LinearLayout mSplashContainer;
  private boolean mForceGoMain;
  private TTSplashOb ad;
  private static final int MSG_GO_MAIN = 1;

  private boolean mHasLoaded;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSplashContainer = new LinearLayout(this);
    mSplashContainer.setOrientation(LinearLayout.VERTICAL);
    // The container must be the content view before the ad view is added to it in loadSplashAd.
    setContentView(mSplashContainer);
    loadSplashAd();

  }

  private void loadSplashAd() {
    // Both keys are written by TTManager when a splash loads. OpenId is null if "openadid" was
    // never set. With no ad, the error is reported and the activity finishes.
    ad = (TTSplashOb) Redis.getKey("TTSplashAd");
    final String OpenId = (String) Redis.getKey("openadid");

    if (ad == null) {
      TTManager.getInstance().onAdPlayError(PushType.OpenAD, OpenId, "开屏广告ad为null");
      finish();
      return;
    }

    View view = ad.getSplashView();
    mSplashContainer.addView(view);
    ad.setSplashInteractionListener(new TTSplashOb.ObInteractionListener() {
      @Override
      public void onObClicked(View view, int type) {

        Logger.i("onAdClicked");

      }

      @Override
      public void onObShow(View view, int type) {

        Logger.i("onAdShow");

        // OpenId comes from "openadid", so completion is reported for the most recently loaded
        // splash id.
        TTManager.getInstance().onAdCompletion(PushType.OpenAD, OpenId);
      }

      @Override
      public void onObSkip() {

        Logger.i("onAdSkip");
        // Skip and time-over both just finish; a click only logs and leaves the activity open.
        finish();

      }

      @Override
      public void onObTimeOver() {

        Logger.i("onAdTimeOver");
        finish();

      }
    });
  }
}
