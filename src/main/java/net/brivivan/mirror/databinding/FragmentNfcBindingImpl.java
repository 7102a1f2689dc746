/*
 * Connects an NFC scan fragment to its inflated layout so that the cancel button's clicks reach
 * the fragment. mapBindings fills a six-slot view array, the constructor passes it to the base
 * class, and the constructor then marks everything dirty. setNfcScan sets flag bit 0x1 and
 * invalidateAll sets bit 0x2, and both call requestRebind, which lets the data binding framework
 * run executeBindings later. executeBindings reads and clears the flags under the object lock. If
 * either bit was set, it points the cancel button at one reused listener that forwards to the
 * fragment, or at no listener when the fragment is null.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentNfcBindingImpl extends FragmentNfcBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root and the cancel
        // button, are absent here because mapBindings finds them as views the layout itself binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.nfc_title_text, 3);
        sViewsWithIds.put(R.id.nfc_image_view, 4);
        sViewsWithIds.put(R.id.nfc_cancel_button_text, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private net.brivivan.mirror.databinding.FragmentNfcBindingImpl.OnClickListenerImpl mNfcScanCloseListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentNfcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the length of the bindings array, one slot for each index from 0 to 5 read in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNfcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views were located through their layout tags, so the tags are cleared once the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.nfcCancelButton.setTag(null);
        // Stores this binding on the root view so the framework can find it from that view later.
        setRootTag(root);
        // Invalidating here means the first executeBindings pass sets the button listener even if
        // setNfcScan is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 becomes exactly 0x2.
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
        // Any other id returns false, so the caller learns this layout has no such variable.
        if (BR.nfcScan == variableId) {
            setNfcScan((net.brivivan.mirror.checkin.NfcScanFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNfcScan(@Nullable net.brivivan.mirror.checkin.NfcScanFragment NfcScan) {
        this.mNfcScan = NfcScan;
        synchronized(this) {
            // OR keeps any pending 0x2 bit, so a full rebind that is already queued still happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nfcScan);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 observable local fields, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives during this pass sets bits again
            // and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.checkin.NfcScanFragment nfcScan = mNfcScan;
        net.brivivan.mirror.databinding.FragmentNfcBindingImpl.OnClickListenerImpl nfcScanCloseListener = null;

        // 0x3 covers both bits. After only setNfcScan the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                if (nfcScan != null) {
                    // One listener instance is kept across passes and only retargeted by setValue.
                    if ((mNfcScanCloseListener) == (null)) {
                        mNfcScanCloseListener = new net.brivivan.mirror.databinding.FragmentNfcBindingImpl.OnClickListenerImpl();
                    }
                    nfcScanCloseListener = mNfcScanCloseListener.setValue(nfcScan);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This also runs when nfcScan is null, passing null, which removes any earlier
            // listener from the button.
            this.nfcCancelButton.setOnClickListener(nfcScanCloseListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.brivivan.mirror.checkin.NfcScanFragment value;
        public OnClickListenerImpl setValue(net.brivivan.mirror.checkin.NfcScanFragment value) {
            this.value = value;
            // Returning null for a null fragment leaves the button without a listener instead of
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onclickCloseNfcBtn(arg0); 
        }
    }
}
