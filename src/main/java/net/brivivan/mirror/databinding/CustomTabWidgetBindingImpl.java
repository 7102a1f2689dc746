/*
 * Concrete binding for custom_tab_widget: it maps the layout's views into a five-slot array, hands
 * slots 1 to 4 to the parent constructor and keeps slot 0 as the root LinearLayout. A single long,
 * mDirtyFlags, guarded by synchronized(this), tracks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it. No view property reads customTabView, so
 * executeBindings writes nothing to the views and the setter only stores the reference.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class CustomTabWidgetBindingImpl extends CustomTabWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_bg, 1);
        sViewsWithIds.put(R.id.tab_img, 2);
        sViewsWithIds.put(R.id.tab_text, 3);
        sViewsWithIds.put(R.id.txt_msgnum_tab, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public CustomTabWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus the four ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomTabWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[3]
            , (net.brivivan.mirror.util.ReSizeTextView) bindings[4]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then associates this binding with root
        // so it can be looked up from that view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; until executeBindings runs, hasPendingBindings reports
                // true.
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
        if (BR.customTabView == variableId) {
            // The cast throws ClassCastException for an object that is not a CustomTabContentView;
            // any other id returns false so callers can tell the variable does not belong to this
            // layout.
            setCustomTabView((net.brivivan.mirror.view.CustomTabContentView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomTabView(@Nullable net.brivivan.mirror.view.CustomTabContentView CustomTabView) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so nothing in
        // the view tree reacts to the change.
        this.mCustomTabView = CustomTabView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable is registered and
        // there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false again; there are no view writes to
            // perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
