/*
 * Concrete binding for fragment_checkin that wires its three buttons to
 * CheckInViewModel.onButtonClick with indexes 0, 1 and 2. The constructor maps nine view slots,
 * passes them to the parent, creates three OnClickListener callbacks numbered 1 to 3 with this as
 * the listener, and calls invalidateAll. The first executeBindings after that sees bit 0x4 and
 * attaches the callbacks to the buttons. A click comes back through _internalCallbackOnClick with
 * the callback's number, which reads mViewModel at that moment and does nothing while it is null.
 * mDirtyFlags is shared by the setters, invalidateAll and executeBindings under
 * synchronized(this).
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentCheckinBindingImpl extends FragmentCheckinBinding implements net.brivivan.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 4 to 8 have id entries; slots 1 to 3 hold the three buttons, which
        // mapBindings fills without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.checkin01_txt, 6);
        sViewsWithIds.put(R.id.checkin02_txt, 7);
        sViewsWithIds.put(R.id.checkin03_txt, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentCheckinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the buttons at 1 to 3, and the ids above at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCheckinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: checkin01Btn comes from slot 1 but
        // checkin01Txt from slot 6, so each index must match sViewsWithIds or the button layout,
        // not the argument position.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[5]
            );
        // The three buttons and the root have their tags reset to null once they are mapped.
        this.checkin01Btn.setTag(null);
        this.checkin02Btn.setTag(null);
        this.checkin03Btn.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new net.brivivan.mirror.generated.callback.OnClickListener(this, 3);
        mCallback1 = new net.brivivan.mirror.generated.callback.OnClickListener(this, 1);
        mCallback2 = new net.brivivan.mirror.generated.callback.OnClickListener(this, 2);
        // Called after the callbacks exist, because the rebind it schedules attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so listeners are attached only on a
                // full refresh.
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
        if (BR.checkin == variableId) {
            // The cast throws ClassCastException for a wrong type, and ids other than checkin and
            // viewModel return false.
            setCheckin((net.brivivan.mirror.checkin.CheckInFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.brivivan.mirror.checkin.CheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckin(@Nullable net.brivivan.mirror.checkin.CheckInFragment Checkin) {
        // Unlike setViewModel, this sets no dirty bit and requests no rebind.
        this.mCheckin = Checkin;
    }
    @Override
    public void setViewModel(@Nullable net.brivivan.mirror.checkin.CheckInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks viewModel as changed; executeBindings does not act on it, because the
            // click handlers read mViewModel only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of viewModel before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings, which clears the 0x2 bit even though only bit 0x4 leads to
        // view writes.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the view
            // writes leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.checkin.CheckInViewModel viewModel = mViewModel;
        // Example: right after invalidateAll, dirtyFlags is 0x4, 0x4 & 0x4 is nonzero and the
        // listeners are set; after only setViewModel it is 0x2, 0x2 & 0x4 is 0 and nothing is
        // written.
        if ((dirtyFlags & 0x4L) != 0) {

            this.checkin01Btn.setOnClickListener(mCallback1);
            this.checkin02Btn.setOnClickListener(mCallback2);
            this.checkin03Btn.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the callback in the constructor: 1 sends index 0, 2
        // sends 1, 3 sends 2, and any other number matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.brivivan.mirror.checkin.CheckInViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null view model turns the click into a no-op rather than throwing.
                if (viewModelJavaLangObjectNull) {


                    // checkin01Btn reports button index 0.
                    viewModel.onButtonClick(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.brivivan.mirror.checkin.CheckInViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // checkin02Btn reports button index 1.
                    viewModel.onButtonClick(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.brivivan.mirror.checkin.CheckInViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // checkin03Btn reports button index 2.
                    viewModel.onButtonClick(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
