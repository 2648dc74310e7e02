/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls; nothing is requested or billable. */
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void play() {
        if (callbacks != null) {
            callbacks.onVideoPlay();
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }

        public void onVideoPlay() {
        }
    }
}
