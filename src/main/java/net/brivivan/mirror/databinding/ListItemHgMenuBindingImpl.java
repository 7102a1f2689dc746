/*
 * Concrete binding for the menu list item. It maps the LinearLayout root and the icon and label
 * views into a three-slot array, passes the children to ListItemHgMenuBinding and keeps the root
 * itself. setVariable forwards only the MainActivity variable to setMain, which stores it without
 * marking anything dirty. executeBindings pushes nothing into the views and only clears
 * mDirtyFlags.
 */
package net.brivivan.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class ListItemHgMenuBindingImpl extends ListItemHgMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon takes slot 1 and the label slot 2; slot 0 is the root, which gives mapBindings
        // a size of 3.
        sViewsWithIds.put(R.id.hg_menu_icon, 1);
        sViewsWithIds.put(R.id.hg_menu_text, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemHgMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemHgMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Only BR.main is accepted. A non-MainActivity value throws ClassCastException; any other
        // id stores nothing and returns false.
        if (BR.main == variableId) {
            setMain((net.brivivan.mirror.activity.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMain(@Nullable net.brivivan.mirror.activity.MainActivity Main) {
        this.mMain = Main;
    }

    @Override
    protected void executeBindings() {
        // The clear uses the same lock as invalidateAll. An invalidate that lands just before the
        // clear is wiped out by it, and one that lands after it leaves the flag set.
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
