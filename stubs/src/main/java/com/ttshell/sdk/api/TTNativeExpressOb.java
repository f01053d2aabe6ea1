// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ttshell.sdk.api.model.TTObSlot;

public class TTNativeExpressOb {

    public interface ExpressObInteractionListener {
        void onObClicked(View view, int type);

        void onObShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context mContext;
    private final TTObSlot mSlot;
    private ExpressObInteractionListener mListener;
    private View mView;

    TTNativeExpressOb(Context context, TTObSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void setExpressInteractionListener(ExpressObInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The callback is dropped in this stub, so it is never called; the SDK passes the user's
     * dislike choice or cancel through it.
     */
    public void setDislikeCallback(Activity activity, TTObDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TextView view = new TextView(mContext);
        view.setText("Ad " + mSlot.mCodeId);
        view.setWidth((int) mSlot.mExpressWidth);
        mView = view;
        mListener.onRenderSuccess(view, mSlot.mExpressWidth, mSlot.mExpressHeight);
    }

    public void showInteractionExpressOb(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        dialog.show();
        mListener.onObShow(mView, 0);
    }
}
