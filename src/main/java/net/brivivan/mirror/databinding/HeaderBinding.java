package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.fragments.MessageDetailFragment;
import net.brivivan.mirror.fragments.SettingFragment;
import net.brivivan.mirror.fragments.WebViewFragment;

public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton headerLeftbtn;
    @NonNull
    public final android.widget.ImageButton headerRightbtn;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;
    @NonNull
    public final android.widget.ImageView toolbarLogo;
    @NonNull
    public final net.brivivan.mirror.view.MyFontTextView toolbarTitle;
    /**
     * These fields are protected so the subclass setters write them directly. Each getter returns
     * the last value set, or null until a setter runs.
     */
    @Bindable
    protected WebViewFragment mWeb;
    @Bindable
    protected MainActivity mMain;
    @Bindable
    protected MessageDetailFragment mMsg;
    @Bindable
    protected SettingFragment mSetting;

    /**
     * The views are stored exactly as passed. A subclass must therefore hand them over in this
     * parameter order, which differs from the slot order its id map uses.
     */
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageButton headerLeftbtn, android.widget.ImageButton headerRightbtn,
        androidx.appcompat.widget.Toolbar toolBar, android.widget.ImageView toolbarLogo,
        net.brivivan.mirror.view.MyFontTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLeftbtn = headerLeftbtn;
        this.headerRightbtn = headerRightbtn;
        this.toolBar = toolBar;
        this.toolbarLogo = toolbarLogo;
        this.toolbarTitle = toolbarTitle;
    }
    /**
     * These setters are abstract, so each implementation decides whether assigning a variable also
     * requests a rebind.
     */
    public abstract void setWeb(@Nullable net.brivivan.mirror.fragments.WebViewFragment Web);
    @Nullable
    public net.brivivan.mirror.fragments.WebViewFragment getWeb() {
        return mWeb;
    }
    public abstract void setMain(@Nullable net.brivivan.mirror.activity.MainActivity Main);
    @Nullable
    public net.brivivan.mirror.activity.MainActivity getMain() {
        return mMain;
    }
    public abstract void setMsg(@Nullable net.brivivan.mirror.fragments.MessageDetailFragment Msg);
    @Nullable
    public net.brivivan.mirror.fragments.MessageDetailFragment getMsg() {
        return mMsg;
    }
    public abstract void setSetting(@Nullable net.brivivan.mirror.fragments.SettingFragment Setting);
    @Nullable
    public net.brivivan.mirror.fragments.SettingFragment getSetting() {
        return mSetting;
    }
    /**
     * Inflates the header layout and binds a new <code>HeaderBinding</code> using the default
     * data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @param root The parent {@link ViewGroup}, may be null.
     * @param attachToRoot Whether the inflated View Hierarchy should be attached to the parent.
     * @return The new <code>HeaderBinding</code>.
     */
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the header layout and binds a new <code>HeaderBinding</code> using the default
     * data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @return The new <code>HeaderBinding</code>.
     */
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the header layout without a parent and binds a new <code>HeaderBinding</code>
     * using the given data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @param component The data binding component to bind with.
     * @return The new <code>HeaderBinding</code>.
     */
    @Deprecated
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the hierarchy comes back detached. Layout
        // params declared on the XML root are not applied, and the caller must add the view to a
        // parent itself.
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, null,
            false, component);
    }
    /**
     * Inflates the header layout and binds a new <code>HeaderBinding</code> using the given
     * data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @param root The parent {@link ViewGroup}, may be null.
     * @param attachToRoot Whether the inflated View Hierarchy should be attached to the parent.
     * @param component The data binding component to bind with.
     * @return The new <code>HeaderBinding</code>.
     */
    @NonNull
    @Deprecated
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout params; the
        // inflated view is not added to it.
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, root, attachToRoot, component);
    }
    /**
     * Binds the specified view with a new instance of <code>HeaderBinding</code>
     * using the default data binding component.
     * @param rootView The view to bind.
     * @return The new <code>HeaderBinding</code>.
     */
    @Nullable
    public static HeaderBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the specified view with a new instance of <code>HeaderBinding</code>
     * using the given data binding component.
     * @param rootView The view to bind.
     * @param component The data binding component to bind with.
     * @return The new <code>HeaderBinding</code>.
     */
    @Nullable
    @Deprecated
    public static HeaderBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The cast assumes rootView was inflated from R.layout.header, so the binding created for
        // it is a HeaderBinding.
        return (HeaderBinding)bind(component, rootView, R.layout.header);
    }
}
