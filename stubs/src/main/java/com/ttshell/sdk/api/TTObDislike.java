// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api;

public interface TTObDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
