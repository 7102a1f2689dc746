package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for Google's YouTube Android Player API (not served by any registry; the real one plays
 * through the YouTube app, a host that isn't here). The real base activity extends Activity and
 * drives its YouTubePlayerViews' lifecycle; this one is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
