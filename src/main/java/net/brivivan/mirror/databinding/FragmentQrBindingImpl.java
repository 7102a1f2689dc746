/*
 * Connects the fragment_qr views to a bound QRFragment by routing clicks on the right header
 * button to that fragment. The constructor gathers five views into an array, clears their tags,
 * tags the root and marks everything dirty. setQr and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, then sets or
 * clears the button's click listener. Bit 0x1 means the fragment changed and 0x2 means a full
 * refresh; either one reapplies the listener.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentQrBindingImpl extends FragmentQrBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 2, 3 and 4; slots 0 and 1 hold the root and the right
        // button, whose tags are cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.surfaceview, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created the first time executeBindings sees a non-null fragment and reused after that.
     */
    @Nullable
    private OnClickListenerImpl mQrOnClickCloseBtnAndroidViewViewOnClickListener;

    public FragmentQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots cover the root, the right button and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.SurfaceView) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[3]
            );
        this.headerRightbtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view can find it.
        setRootTag(root);
        // Ensures the first binding pass sets the click listener even if setQr is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a pending 0x1 is dropped, but 0x2 passes the
                // same mask, so the listener is still reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (BR.qr == variableId) {
            setQr((net.brivivan.mirror.checkin.QRFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQr(@Nullable net.brivivan.mirror.checkin.QRFragment Qr) {
        this.mQr = Qr;
        synchronized(this) {
            // OR keeps a pending full-refresh bit while adding the fragment bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.qr first, then schedules executeBindings.
        notifyPropertyChanged(BR.qr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setQr that arrives during this pass sets a
        // fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.checkin.QRFragment qr = mQr;
        android.view.View.OnClickListener qrOnClickCloseBtnAndroidViewViewOnClickListener = null;

        // 0x3 covers both flags. For example, after construction dirtyFlags is 0x2, and 0x2 & 0x3
        // = 0x2, so the listener is computed and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // One OnClickListenerImpl is created lazily and reused, repointed at the current
                // fragment. If qr is null, the listener stays null, and setOnClickListener(null)
                // below removes any earlier handler.
                if (qr != null) {
                    // read qr::onClickCloseBtn
                    qrOnClickCloseBtnAndroidViewViewOnClickListener = (((mQrOnClickCloseBtnAndroidViewViewOnClickListener == null) ? (mQrOnClickCloseBtnAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mQrOnClickCloseBtnAndroidViewViewOnClickListener).setValue(qr));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied under the same mask it was computed under, so an unchanged binding leaves
            // the button untouched.
            this.headerRightbtn.setOnClickListener(qrOnClickCloseBtnAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards each click to whatever fragment setValue last stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.brivivan.mirror.checkin.QRFragment value;
        public OnClickListenerImpl setValue(net.brivivan.mirror.checkin.QRFragment value) {
            this.value = value;
            // Returning null for a null fragment lets a caller hand the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCloseBtn(arg0); 
        }
    }
    /**
     * Starts at all ones so any pending check reports true until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Qr
        flag 1 (0x2L): null
    flag mapping end*/
}
