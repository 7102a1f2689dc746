package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Google's YouTube Android Player API (not served by any registry; the real one plays
 * through the YouTube app, a host that isn't here). The real base activity extends Activity and
 * drives its YouTubePlayerViews' lifecycle; this one only keeps its player's state over a
 * recreation (e.g. a rotation), as the real one does, so that the player comes back restored.
 */
public class YouTubeBaseActivity extends Activity {

    YouTubePlayerView mPlayerView;
    Bundle mPlayerState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayerState = savedInstanceState != null ? savedInstanceState.getBundle("player") : null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPlayerView != null) outState.putBundle("player", mPlayerView.saveState());
    }
}
