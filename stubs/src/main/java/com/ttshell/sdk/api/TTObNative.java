// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.ttshell.sdk.api.model.TTObSlot;

import java.util.Collections;
import java.util.List;

/**
 * Loads answer at once: an empty code id gets onError, any other one ad for its slot.
 */
public class TTObNative {

    public static final int ERROR_CODE_ID = 40006;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashObListener extends ErrorListener {
        void onTimeout();

        void onSplashObLoad(TTSplashOb ad);
    }

    public interface NativeExpressObListener extends ErrorListener {
        void onNativeExpressObLoad(List<TTNativeExpressOb> ads);
    }

    public interface RewardVideoObListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoObLoad(TTRewardVideoOb ad);
    }

    private final Context mContext;

    TTObNative(Context context) {
        mContext = context;
    }

    /**
     * The timeout is ignored here, so onTimeout is never called; the SDK calls it when no splash
     * loads within that time.
     */
    public void loadSplashOb(TTObSlot slot, SplashObListener listener, int timeout) {
        if (!refused(slot, listener))
            listener.onSplashObLoad(new TTSplashOb(mContext));
    }

    public void loadInteractionExpressOb(TTObSlot slot, NativeExpressObListener listener) {
        if (!refused(slot, listener))
            listener.onNativeExpressObLoad(Collections.singletonList(new TTNativeExpressOb(mContext, slot)));
    }

    public void loadRewardVideoOb(TTObSlot slot, RewardVideoObListener listener) {
        if (!refused(slot, listener)) {
            listener.onRewardVideoObLoad(new TTRewardVideoOb(slot));
            listener.onRewardVideoCached();
        }
    }

    private boolean refused(TTObSlot slot, ErrorListener listener) {
        if (TextUtils.isEmpty(slot.mCodeId)) {
            listener.onError(ERROR_CODE_ID, "code id is empty");
            return true;
        }
        return false;
    }
}
