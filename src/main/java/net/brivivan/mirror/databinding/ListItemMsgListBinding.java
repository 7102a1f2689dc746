package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;

public abstract class ListItemMsgListBinding extends ViewDataBinding {
    @NonNull
    public final net.brivivan.mirror.view.MyFontTextView body;
    @NonNull
    public final net.brivivan.mirror.view.MyFontTextView date;
    /**
     * Typed as a plain View, so any view class placed at that id satisfies the cast in the
     * subclass.
     */
    @NonNull
    public final View firstItemTopFakeDivider;
    @NonNull
    public final android.widget.ImageView imgThumbnail;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout msglistLayout;
    @NonNull
    public final net.brivivan.mirror.view.MyFontTextView title;
    /**
     * The views are stored as passed. The subclass must give them in this order, which is not the
     * slot order of its id map.
     */
    protected ListItemMsgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        net.brivivan.mirror.view.MyFontTextView body, net.brivivan.mirror.view.MyFontTextView date,
        View firstItemTopFakeDivider, android.widget.ImageView imgThumbnail,
        androidx.constraintlayout.widget.ConstraintLayout msglistLayout,
        net.brivivan.mirror.view.MyFontTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.date = date;
        this.firstItemTopFakeDivider = firstItemTopFakeDivider;
        this.imgThumbnail = imgThumbnail;
        this.msglistLayout = msglistLayout;
        this.title = title;
    }
    /**
     * Inflates the message list item layout and binds a new <code>ListItemMsgListBinding</code>
     * using the default data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @param root The parent {@link ViewGroup}, may be null.
     * @param attachToRoot Whether the inflated View Hierarchy should be attached to the parent.
     * @return The new <code>ListItemMsgListBinding</code>.
     */
    @NonNull
    public static ListItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the message list item layout and binds a new <code>ListItemMsgListBinding</code>
     * using the default data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @return The new <code>ListItemMsgListBinding</code>.
     */
    @NonNull
    public static ListItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the message list item layout without a parent and binds a new
     * <code>ListItemMsgListBinding</code> using the given data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @param component The data binding component to bind with.
     * @return The new <code>ListItemMsgListBinding</code>.
     */
    @Deprecated
    @NonNull
    public static ListItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflating with no parent drops the layout params declared on the XML root. The returned
        // row is detached, so the caller must add it to a container.
        return ViewDataBinding.<ListItemMsgListBinding>inflateInternal(inflater, R.layout.list_item_msg_list, null,
            false, component);
    }
    /**
     * Inflates the message list item layout and binds a new <code>ListItemMsgListBinding</code>
     * using the given data binding component.
     * @param inflater The <code>LayoutInflater</code> used to inflate the View Hierarchy.
     * @param root The parent {@link ViewGroup}, may be null.
     * @param attachToRoot Whether the inflated View Hierarchy should be attached to the parent.
     * @param component The data binding component to bind with.
     * @return The new <code>ListItemMsgListBinding</code>.
     */
    @NonNull
    @Deprecated
    public static ListItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout params for
        // the inflated row.
        return ViewDataBinding.<ListItemMsgListBinding>inflateInternal(inflater, R.layout.list_item_msg_list, root, attachToRoot, component);
    }
    /**
     * Binds the specified view with a new instance of <code>ListItemMsgListBinding</code>
     * using the default data binding component.
     * @param rootView The view to bind.
     * @return The new <code>ListItemMsgListBinding</code>.
     */
    @Nullable
    public static ListItemMsgListBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the specified view with a new instance of <code>ListItemMsgListBinding</code>
     * using the given data binding component.
     * @param rootView The view to bind.
     * @param component The data binding component to bind with.
     * @return The new <code>ListItemMsgListBinding</code>.
     */
    @Nullable
    @Deprecated
    public static ListItemMsgListBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The cast assumes rootView was inflated from R.layout.list_item_msg_list.
        return (ListItemMsgListBinding)bind(component, rootView, R.layout.list_item_msg_list);
    }
}
