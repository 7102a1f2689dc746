package com.google.android.youtube.player;

/**
 * Stand-in for Google's YouTube Android Player API (the real one plays through the YouTube app, a
 * host that isn't here). Only the members the app calls, plus setFullscreen, which the stand-in's
 * full-screen button (a click on YouTubePlayerView) uses. Nothing is played.
 */
public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    /** Nothing is played; the start position in ms becomes the current position. */
    void loadVideo(String videoId, int timeMillis);

    void setFullscreenControlFlags(int flags);

    void setFullscreen(boolean fullscreen);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    int getCurrentTimeMillis();

    void release();

    enum PlayerStyle {
        DEFAULT
    }

    /** No playback, so the stand-in never reports an error. */
    enum ErrorReason {
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
