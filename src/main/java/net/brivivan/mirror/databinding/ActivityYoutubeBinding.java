/*
 * Declares the data-binding type for the YouTube activity layout. It exposes the
 * YouTubePlayerView, keeps a bindable YouTubeActivity reference, and leaves setYoutube to a
 * subclass. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one. Those name the activity_youtube layout and
 * obtain the instance from ViewDataBinding's inflateInternal or bind.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;

public abstract class ActivityYoutubeBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and final afterwards.
     */
    @NonNull
    public final YouTubePlayerView youtubeView;

    /**
     * Written by the subclass's setYoutube and read by getYoutube; it is null until set.
     */
    @Bindable
    protected net.brivivan.mirror.activity.YouTubeActivity mYoutube;

    protected ActivityYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        YouTubePlayerView youtubeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.youtubeView = youtubeView;
    }

    public abstract void setYoutube(@Nullable net.brivivan.mirror.activity.YouTubeActivity youtube);

    @Nullable
    public net.brivivan.mirror.activity.YouTubeActivity getYoutube() {
        return mYoutube;
    }

    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityYoutubeBinding>inflateInternal(inflater, net.brivivan.mirror.R.layout.activity_youtube, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachment is off, so this form always returns a detached view.
        return androidx.databinding.ViewDataBinding.<ActivityYoutubeBinding>inflateInternal(inflater, net.brivivan.mirror.R.layout.activity_youtube, null, false, component);
    }
    public static ActivityYoutubeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks the view up against activity_youtube, and the cast expects the result for
        // that layout.
        return (ActivityYoutubeBinding)bind(component, view, net.brivivan.mirror.R.layout.activity_youtube);
    }
}
