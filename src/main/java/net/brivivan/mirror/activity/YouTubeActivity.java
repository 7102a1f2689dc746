/*
 * Plays one YouTube video inside this screen, starting at the position passed by the caller, and
 * hands a position back when it closes. onCreate reads the "video_id" and "seek_time" extras and
 * the API key from manifest metadata, then starts player setup. The result arrives in
 * onInitializationSuccess or onInitializationFailure. Once the player is ready, it records in
 * isEnded whether the video has ended. The fullscreen button closes the screen and returns the
 * current playback time as the "seek_time" result, or zero after the video ended; the back key
 * closes it with zero.
 */
package net.brivivan.mirror.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import net.brivivan.mirror.R;
import net.brivivan.mirror.databinding.ActivityYoutubeBinding;
import net.brivivan.mirror.util.LogUtil;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    private final String TAG = "YouTubeActivity";

    private Tracker mTracker;

    private ActivityYoutubeBinding mBinding;

    /**
     * Set only when initialization succeeds, so it stays null until then, and the cleanup paths
     * check it.
     */
    private YouTubePlayer mPlayer;

    private String mVideoID = null;
    private int mSeekTime = 0;
    /**
     * Set by the state listener; lets the fullscreen handler return zero instead of the end
     * position, so a replay starts from the beginning.
     */
    private boolean isEnded = false;
    private String name = TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d(TAG, "onCreate()");

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_youtube);

        mBinding.setYoutube(this);

        //  渡された動画IDとシーク時間を取得する
        mVideoID = getIntent().getStringExtra("video_id");
        // Milliseconds, matching what loadVideo takes and what the fullscreen handler later writes
        // back; 0 when the extra is absent.
        mSeekTime = getIntent().getIntExtra("seek_time", 0);

        // Manifestに記載された APIキーを取得
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Without a video ID or package info the player is never initialized, so neither callback
        // runs and mPlayer stays null.
        if (!TextUtils.isEmpty(mVideoID) && ai != null) {

            final String Y_KEY = ai.metaData.getString("YOUTUBE_API_KEY");

            // 初期化
            mBinding.youtubeView.initialize(Y_KEY, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.d(TAG, "onResume() ");
        if (mTracker != null) {
            LogUtil.i(TAG, "Setting screen name: " + name);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.d(TAG, "onDestroy()");

        // The back-key path has already released and cleared mPlayer, so this check keeps
        // onDestroy from releasing it again.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        
        if (mBinding != null) mBinding.unbind();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

        LogUtil.d(TAG, "onInitializationFailure()");
        // The result's enum name, used only in the non-recoverable toast.
        String errorMessage = youTubeInitializationResult.toString();
        boolean isUserRecoverableError = youTubeInitializationResult.isUserRecoverableError();

        // Recoverable results get the library's own dialog; other failures only show a long toast
        // with the result name.
        if (isUserRecoverableError) {
            youTubeInitializationResult.getErrorDialog(this, 0).show();
        } else {
            Toast.makeText(this, String.format(getString(R.string.error_msg_while_displaying_youtube),errorMessage), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer,
                                        boolean wasRestored) {

        LogUtil.d(TAG, "onInitializationSuccess() seekTime : " + mSeekTime);
        // A restored player keeps its video and position, so the video is loaded only on a fresh
        // start. The listeners belong to this screen and are attached either way.
        mPlayer = youTubePlayer;

        // プレイヤースタイルは DEFAULT
        mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

        if (!wasRestored) {
            mPlayer.loadVideo(mVideoID, mSeekTime);
        }

        // 全画面表示の制御フラグを設定
        mPlayer.setFullscreenControlFlags(8);

        mPlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onLoaded(String s) {

            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onVideoStarted() {
                isEnded = false;
            }

            @Override
            public void onVideoEnded() {
                isEnded = true;
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {

            }
        });

        // 全画面ボタンのリスナー
        mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean isFullScreen) {

                LogUtil.d(TAG, "onFullscreen isFullScreen : " + isFullScreen + ",play time : " + mPlayer.getCurrentTimeMillis() + "ms");

                // Entering fullscreen closes this screen and hands the position back to the
                // caller. Example: 42000 ms into a running video the result carries seek_time
                // 42000; after onVideoEnded it carries 0.
                if(isFullScreen){
                    Intent intent = new Intent();
                    if (isEnded) {
                        intent.putExtra("seek_time", 0);
                    } else {
                        intent.putExtra("seek_time", mPlayer.getCurrentTimeMillis());
                    }
                    setResult(RESULT_OK, intent);

                    // Released only after the time has been read, since getCurrentTimeMillis needs
                    // a live player.
                    mPlayer.release();
                    finish();
                }
            }
        });
    }

    /**
     * 戻るキーが押された場合はプレイヤーを解放して画面を閉じる。
     * @return 常に false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKeyDown() keyCode: " + keyCode + " ,event : " + event);

        // Only the back key is handled: it releases and clears the player before finishing, and it
        // reports seek_time 0 rather than the current position.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Activityを閉じる
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }

                Intent intent = new Intent();
                intent.putExtra("seek_time", 0);
                setResult(RESULT_OK, intent);

                finish();
                break;
            default:
                break;
        }

        return false;
    }

}
