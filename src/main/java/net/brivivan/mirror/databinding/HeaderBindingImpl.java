/*
 * Builds the toolbar header binding. It locates the toolbar root and four child views, hands them
 * to HeaderBinding's final fields, and routes generic setVariable calls by BR id to four typed
 * setters. The setters only store references in HeaderBinding's protected fields, and
 * executeBindings writes nothing to the views. The dirty-flag methods therefore only track whether
 * a rebind has run since the last invalidateAll.
 */
package net.brivivan.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class HeaderBindingImpl extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each child's view id maps to its slot in the array that mapBindings fills. Slot 0 is
        // taken by the root, so mapBindings is given 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_leftbtn, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_logo, 3);
        sViewsWithIds.put(R.id.header_rightbtn, 4);
    }

    public HeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order: slot 4 becomes headerRightbtn, the second view
        // argument, and slot 0, the root, becomes toolBar. These indexes must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[2]
            );
        this.toolBar.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags holds all ones from its initializer, which runs right after
        // super returns. invalidateAll replaces that value with a nonzero one and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Each branch casts the value to its setter's type, so a value of another type throws
        // ClassCastException. An unmatched id stores nothing and returns false.
        if (BR.web == variableId) {
            setWeb((net.brivivan.mirror.fragments.WebViewFragment) variable);
        }
        else if (BR.main == variableId) {
            setMain((net.brivivan.mirror.activity.MainActivity) variable);
        }
        else if (BR.msg == variableId) {
            setMsg((net.brivivan.mirror.fragments.MessageDetailFragment) variable);
        }
        else if (BR.setting == variableId) {
            setSetting((net.brivivan.mirror.fragments.SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; mDirtyFlags and the views are left unchanged.
     */
    public void setWeb(@Nullable net.brivivan.mirror.fragments.WebViewFragment Web) {
        this.mWeb = Web;
    }
    public void setMain(@Nullable net.brivivan.mirror.activity.MainActivity Main) {
        this.mMain = Main;
    }
    public void setMsg(@Nullable net.brivivan.mirror.fragments.MessageDetailFragment Msg) {
        this.mMsg = Msg;
    }
    public void setSetting(@Nullable net.brivivan.mirror.fragments.SettingFragment Setting) {
        this.mSetting = Setting;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
