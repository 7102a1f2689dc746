package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google's YouTube Android Player API (the real one plays through the YouTube app, a
 * host that isn't here). A black box in the layout: initialize hands back a player that keeps the
 * position it was loaded at but plays nothing, and a click on the view is the player's full-screen
 * button. On a recreated YouTubeBaseActivity the player comes back restored at its position.
 */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private Player mPlayer;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (mPlayer != null) mPlayer.setFullscreen(true);
        });
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        Bundle restored = null;
        if (getContext() instanceof YouTubeBaseActivity) {
            ((YouTubeBaseActivity) getContext()).mPlayerView = this;
            restored = ((YouTubeBaseActivity) getContext()).mPlayerState;
        }
        mPlayer = new Player();
        if (restored != null) mPlayer.mTimeMillis = restored.getInt("time");
        listener.onInitializationSuccess(this, mPlayer, restored != null);
    }

    /** The player's state for a recreated activity; none before the player is initialized. */
    Bundle saveState() {
        if (mPlayer == null) return null;
        Bundle state = new Bundle();
        state.putInt("time", mPlayer.mTimeMillis);
        return state;
    }

    private static class Player implements YouTubePlayer {
        private int mTimeMillis;
        private boolean mFullscreen;
        private OnFullscreenListener mFullscreenListener;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            mTimeMillis = timeMillis;
        }

        /** The flags steer the system UI and orientation, which the stand-in leaves alone. */
        @Override
        public void setFullscreenControlFlags(int flags) {
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (fullscreen == mFullscreen) return;
            mFullscreen = fullscreen;
            if (mFullscreenListener != null) mFullscreenListener.onFullscreen(fullscreen);
        }

        /** Nothing plays, so no state change is ever reported. */
        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            mFullscreenListener = listener;
        }

        @Override
        public int getCurrentTimeMillis() {
            return mTimeMillis;
        }

        @Override
        public void release() {
            mFullscreenListener = null;
        }
    }
}
