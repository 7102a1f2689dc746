/*
 * Concrete binding for a message list row. mapBindings locates the ConstraintLayout root and five
 * children in six slots, and the private constructor hands them to ListItemMsgListBinding's final
 * fields. There are no variables, so setVariable and onFieldChange do no work, and the dirty flag
 * only records whether a rebind has run since invalidateAll.
 */
package net.brivivan.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;

public class ListItemMsgListBindingImpl extends ListItemMsgListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 5 in this order. The constructor below reads the same
        // indexes, so both must change together.
        sViewsWithIds.put(R.id.firstItemTopFakeDivider, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.img_thumbnail, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.date, 5);
    }

    public ListItemMsgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4 is body, slot 5
        // date, slot 1 the divider, slot 3 the thumbnail, slot 0 the root as msglistLayout and
        // slot 2 title.
        super(bindingComponent, root, 0
            , (net.brivivan.mirror.view.MyFontTextView) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[2]
            );
        this.msglistLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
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
