/*
 * Concrete binding for the YouTube layout, with the RelativeLayout root in slot 0 and the player
 * view, found by id, in slot 1. It observes no fields and evaluates no expressions, so its dirty
 * flags only record that a pass is pending. invalidateAll sets 0x2, hasPendingBindings reports any
 * nonzero flag, and executeBindings just clears the flags.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;

public class ActivityYoutubeBindingImpl extends ActivityYoutubeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.brivivan.mirror.R.id.youtube_view, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityYoutubeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and youtube_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange, which always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.youtube.player.YouTubePlayerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.youtube returns false, telling the caller the variable was not
        // accepted.
        if (BR.youtube == variableId) {
            setYoutube((net.brivivan.mirror.activity.YouTubeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYoutube(@Nullable net.brivivan.mirror.activity.YouTubeActivity Youtube) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mYoutube.
        this.mYoutube = Youtube;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
