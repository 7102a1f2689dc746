/*
 * Binds the main activity layout, whose LinearLayout root includes a header layout and holds a
 * drawer, a content frame and a list found by id. It forwards its one variable, the MainActivity,
 * to the included header. State lives in mDirtyFlags, guarded by synchronized(this): bit 0x1 marks
 * a change reported by the header, 0x2 a new main, and 0x4 a full invalidation. setMain and
 * invalidateAll set bits and request a rebind. executeBindings then snapshots and clears the bits,
 * hands main to the header when 0x2 or 0x4 is set, and runs the header's own bindings.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five bound slots: 0 is the root, 1 the included header, and 2 to 4 the views with ids.
        // The same count of 5 is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The header layout is included under the root at index 0 and lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {1},
            new int[] {net.brivivan.mirror.R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.brivivan.mirror.R.id.drawer_layout, 2);
        sViewsWithIds.put(net.brivivan.mirror.R.id.main_content_frame, 3);
        sViewsWithIds.put(net.brivivan.mirror.R.id.header_hg_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the header, watched as local field 0 in onFieldChange. The
        // casts depend on the slot numbers set in the static block.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (net.brivivan.mirror.databinding.HeaderBinding) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending 0x1 or 0x2 is replaced by 0x4. This
                // still passes the 0x6 test in executeBindings, so main is re-sent.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, even when this binding's own flags are
        // zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // 0x2 records the new main. notifyPropertyChanged uses BR.main, the same id that
            // setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.main);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((net.brivivan.mirror.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(net.brivivan.mirror.databinding.HeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only BR._all from the header sets 0x1, and other field ids return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setMain arriving during a pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.activity.MainActivity main = mMain;
        // After setMain alone, 0x2 & 0x6 = 0x2, so the header gets main. After only a header
        // change, 0x1 & 0x6 = 0, so only executeBindingsOn(header) runs.
        if ((dirtyFlags & 0x6L) != 0) {
                this.header.setMain(main);
        }
        executeBindingsOn(header);
    }
}
