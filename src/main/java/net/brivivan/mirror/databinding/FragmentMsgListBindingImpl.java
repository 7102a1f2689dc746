/*
 * Concrete binding for the message-list layout: it maps the root LinearLayout and the ListView
 * into two slots and tracks a dirty mask, but binds no expressions, so each pass only clears the
 * mask. The msglist variable is stored for getMsglist and never triggers a rebind.
 */
package net.brivivan.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentMsgListBindingImpl extends FragmentMsgListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ListView is found by id into slot 1; the root LinearLayout is slot 0.
        sViewsWithIds.put(R.id.listview, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMsgListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMsgListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set; it makes hasPendingBindings return true until the
                // next pass.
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
        // msglist is the only variable accepted; any other id returns false.
        if (BR.msglist == variableId) {
            setMsglist((net.brivivan.mirror.fragments.MessageListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMsglist(@Nullable net.brivivan.mirror.fragments.MessageListFragment Msglist) {
        // Only stores the reference; no dirty bit or rebind follows.
        this.mMsglist = Msglist;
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
            // Nothing is bound here, so a pass only resets the mask, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
