/*
 * Connects a PopUpAdsFragment to the popup ad layout so that popupCloseBtn's clicks go to the
 * fragment's onClickTopCloseBtn. The constructor builds a seven-slot view array through
 * mapBindings, gives the typed views to the base class, and invalidates. setPopupAds and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later consumes
 * those bits under the object lock. When a pass runs, the close button gets a cached listener that
 * is retargeted at the current fragment, or gets null if there is none.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentPopupAdsBindingImpl extends FragmentPopupAdsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 come from these ids. Slot 0, the root LinearLayout, and slot 1, the close
        // button, are the layout's bound views and are found without an entry here.
        sViewsWithIds.put(R.id.top_close_area, 2);
        sViewsWithIds.put(R.id.ll_popup, 3);
        sViewsWithIds.put(R.id.popup_image, 4);
        sViewsWithIds.put(R.id.popup_title, 5);
        sViewsWithIds.put(R.id.popup_subject, 6);
    }
    // listeners
    @Nullable
    private net.brivivan.mirror.databinding.FragmentPopupAdsBindingImpl.OnClickListenerImpl mPopupAdsTopCloseListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPopupAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, index 0 to 6, match the highest index read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPopupAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (net.brivivan.mirror.view.AutoLinkTextView) bindings[6]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.popupCloseBtn.setTag(null);
        // root is bindings[0] passed through to the base field, so this clears the layout root's
        // tag.
        this.root.setTag(null);
        setRootTag(root);
        // Guarantees the first pass runs and sets the button listener even when no fragment is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.popupAds == variableId) {
            setPopupAds((net.brivivan.mirror.fragments.PopUpAdsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupAds(@Nullable net.brivivan.mirror.fragments.PopUpAdsFragment PopupAds) {
        this.mPopupAds = PopupAds;
        synchronized(this) {
            // ORing keeps a queued full rebind (0x2) together with this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.popupAds);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step. A setter racing with this pass
            // re-dirties the binding and gets its own pass.
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.fragments.PopUpAdsFragment popupAds = mPopupAds;
        net.brivivan.mirror.databinding.FragmentPopupAdsBindingImpl.OnClickListenerImpl popupAdsTopCloseListener = null;

        // For example, invalidateAll alone gives flags 0x2, and 0x2 & 0x3 = 2, so the listener is
        // rebuilt even though the fragment did not change.
        if ((dirtyFlags & 0x3L) != 0) {
                if (popupAds != null) {
                    // The listener is created lazily once and reused, which avoids allocating on
                    // every rebind.
                    if ((mPopupAdsTopCloseListener) == (null)) {
                        mPopupAdsTopCloseListener = new net.brivivan.mirror.databinding.FragmentPopupAdsBindingImpl.OnClickListenerImpl();
                    }
                    popupAdsTopCloseListener = mPopupAdsTopCloseListener.setValue(popupAds);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When popupAds is null, null is set here, which drops any listener left from an
            // earlier fragment.
            this.popupCloseBtn.setOnClickListener(popupAdsTopCloseListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.PopUpAdsFragment value;
        public OnClickListenerImpl setValue(net.brivivan.mirror.fragments.PopUpAdsFragment value) {
            this.value = value;
            // A null fragment yields a null listener, so the button never holds a listener that
            // would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Passes the clicked view (popupCloseBtn) through to the fragment.
            this.value.onClickTopCloseBtn(arg0); 
        }
    }
}
