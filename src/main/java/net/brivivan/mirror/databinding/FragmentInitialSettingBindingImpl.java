/*
 * Concrete binding for fragment_initial_setting: it maps three view slots, gives the FrameLayout
 * and ImageView to the parent and keeps the root ConstraintLayout. Both variables are plain
 * stores, so no view depends on them and executeBindings only clears mDirtyFlags. The dirty flags,
 * guarded by synchronized(this), are set to 0x4 by the constructor's invalidateAll and report a
 * pending binding until the rebind it requests has run.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentInitialSettingBindingImpl extends FragmentInitialSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the two ids take slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.initial_setting_content, 1);
        sViewsWithIds.put(R.id.backgroundImageView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentInitialSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInitialSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the ImageView first, which sits in slot 2, and then the FrameLayout
        // from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh; neither setter ever sets a bit.
                mDirtyFlags = 0x4L;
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
        // Checked in the order presenter, then fragment; any other id returns false, and a
        // mismatched object type throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((net.brivivan.mirror.initialsetting.InitialSettingPresenter) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((net.brivivan.mirror.initialsetting.InitialSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable net.brivivan.mirror.initialsetting.InitialSettingPresenter Presenter) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so the change
        // reaches no view.
        this.mPresenter = Presenter;
    }
    @Override
    public void setFragment(@Nullable net.brivivan.mirror.initialsetting.InitialSettingFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is nothing to report as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
