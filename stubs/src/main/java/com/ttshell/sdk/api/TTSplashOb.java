// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class TTSplashOb {

    private static final int SECONDS = 3;

    public interface ObInteractionListener {
        void onObClicked(View view, int type);

        void onObShow(View view, int type);

        void onObSkip();

        void onObTimeOver();
    }

    private final Context mContext;
    private ObInteractionListener mListener;

    TTSplashOb(Context context) {
        mContext = context;
    }

    public void setSplashInteractionListener(ObInteractionListener listener) {
        mListener = listener;
    }

    /**
     * A new view at each call: shown once attached, a click skips it, and its time is over after a
     * countdown.
     */
    public View getSplashView() {
        final Button skip = new Button(mContext);
        final Runnable tick = new Runnable() {
            int left = SECONDS;

            @Override
            public void run() {
                if (left == 0) {
                    mListener.onObTimeOver();
                    return;
                }
                skip.setText("Skip " + left--);
                skip.postDelayed(this, 1000);
            }
        };
        // Any click counts as a skip here and onObClicked is never called; in the SDK, a click on
        // the ad itself reports onObClicked.
        skip.setOnClickListener(v -> {
            skip.removeCallbacks(tick);
            mListener.onObSkip();
        });
        skip.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mListener.onObShow(v, 0);
                tick.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                skip.removeCallbacks(tick);
            }
        });
        return skip;
    }
}
