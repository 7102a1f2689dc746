/*
 * Wires the web view layout to its included header and keeps both in step. The constructor maps
 * the inflated views into a three-slot array (0 root, 1 header, 2 web view) and then invalidates
 * everything. Setters and header notifications OR bits into mDirtyFlags under the object's lock.
 * executeBindings takes and clears those bits in one step, passes the fragment to the header, and
 * then runs the header's own bindings.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

/**
 * Binds the web view layout, which includes a header binding. The only variable, a
 * WebViewFragment, is passed on to the header. Bit 0x1 marks a header change, 0x2 a new web
 * and 0x4 a full rebind.
 */
public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; slot 0, the root, includes the header layout at slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {1},
            new int[] {R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The web view has no expression but is mapped by id into slot 2, so the constructor can
        // hand it to the superclass.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a pass run before the constructor's invalidateAll still counts
     * as dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (net.brivivan.mirror.databinding.HeaderBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // After this, the header's change notifications reach onFieldChange with local field id 0.
        setContainedBinding(this.header);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because a full rebind already covers the 0x1 and 0x2
                // changes.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so its own expressions rerun on the next pass.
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
        // The header's pending work also counts, since this binding is the one that executes it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.web == variableId) {
            setWeb((net.brivivan.mirror.fragments.WebViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeb(@Nullable net.brivivan.mirror.fragments.WebViewFragment Web) {
        this.mWeb = Web;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.web);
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
        // Only a whole-object change marks this binding dirty; any other field id returns false
        // and no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked step means a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.fragments.WebViewFragment web = mWeb;

        // Passes the web on only for a new web or a full rebind (0x6). A header-only
        // change (0x1) skips this.
        if ((dirtyFlags & 0x6L) != 0) {
                header.setWeb(web);
        }
        // Runs after setWeb, so the header sees the new fragment in this same pass.
        executeBindingsOn(header);
    }
}
