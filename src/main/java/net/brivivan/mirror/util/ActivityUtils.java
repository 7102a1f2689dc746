package net.brivivan.mirror.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment にレスポンスをフレームレイアウトにセットするためのユーティリティクラスです。
 */

public class ActivityUtils {

    /**
     * コンストラクタ
     * コンストラクタを隠ぺいします
     */
    // Prevent instantiation
    private ActivityUtils() {
    }

    /**
     * This method will replace new fragment in a fragmentContainer
     *
     * @param fragmentManager {@link FragmentManager}
     * @param fragment the fragment to be added
     * @param frameId fragment container id in layout
     */
    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        // commit() runs the transaction asynchronously and throws IllegalStateException once the
        // activity has saved its state. obtainFragment() called right after may still return the
        // previous fragment.
        fragmentManager.beginTransaction().replace(frameId, fragment).commit();
    }

    /**
     * 指定フラグメントをタグ付きで追加します。
     * @param fragmentManager
     * @param fragment
     * @param tag
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull String tag ) {
        // Adds the fragment with no container view, so it can be found only by its tag, not
        // through obtainFragment().
        fragmentManager.beginTransaction().add(fragment, tag).commit();
    }

    /**
     * 指定した frameId のフレームレイアウトのフラグメントを返します。
     * @param fragmentManager
     * @param frameId
     */
    @Nullable
    public static Fragment obtainFragment(@NonNull FragmentManager fragmentManager, int frameId) {
        return fragmentManager.findFragmentById(frameId);
    }
}
