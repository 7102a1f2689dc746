/*
 * Connects a PostFaceBookFragment to the Facebook post dialog, so that the close, copy and post
 * buttons call the fragment's onclickFBCloseBtn, onclickFBCopyBtn and onclickFBPostBtn. The
 * constructor collects eleven views into an array through mapBindings, hands ten to the base
 * class, keeps the root ConstraintLayout itself, and invalidates. setPostFB and invalidateAll
 * record work in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those flags under the lock and rebinds all three buttons together. Each button has its own
 * listener class, created once and retargeted on each pass, and a null fragment leaves all three
 * buttons without listeners.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentPostFbBindingImpl extends FragmentPostFbBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 10 come from these ids. Slots 0 to 3, the root and the three buttons, are the
        // layout's bound views and are located without entries here.
        sViewsWithIds.put(R.id.textViewBaloon, 4);
        sViewsWithIds.put(R.id.triangleUnderBaloon, 5);
        sViewsWithIds.put(R.id.spaceBaloon, 6);
        sViewsWithIds.put(R.id.dialogueTitle, 7);
        sViewsWithIds.put(R.id.dialogContentLayout, 8);
        sViewsWithIds.put(R.id.dialogueText, 9);
        sViewsWithIds.put(R.id.tv_introduce_text, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl mPostFBCloseListener;
    /**
     * Each listener type is cached separately, so each button keeps its own instance across
     * rebinds.
     */
    @Nullable
    private net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl1 mPostFBCopyListener;
    @Nullable
    private net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl2 mPostFBPostListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPostFbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10, the highest being tv_introduce_text at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPostFbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[9]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.Space) bindings[6]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[10]
            );
        // The three buttons and the root were found by their layout tags, and the tags are cleared
        // now that the views are in fields.
        this.ibClosebtn.setTag(null);
        this.ibCopybtn.setTag(null);
        this.ibPostbtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first pass so that the buttons get listeners, or explicit nulls, even if
        // setPostFB is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright, so the initial -1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, so the caller learns the variable is not in this layout.
        if (BR.postFB == variableId) {
            setPostFB((net.brivivan.mirror.fragments.PostFaceBookFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostFB(@Nullable net.brivivan.mirror.fragments.PostFaceBookFragment PostFB) {
        this.mPostFB = PostFB;
        synchronized(this) {
            // OR preserves a pending 0x2 bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the postFB property are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.postFB);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local observable fields there is nothing to watch, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen in one locked step, so a setter that runs during
            // this pass sets bits again and schedules another pass.
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.fragments.PostFaceBookFragment postFB = mPostFB;
        net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl postFBCloseListener = null;
        net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl1 postFBCopyListener = null;
        // All three start as null, so a null postFB leads to null listeners below.
        net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl2 postFBPostListener = null;

        // 0x3 tests both bits. After setPostFB alone the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                if (postFB != null) {
                    // Each listener is created on first need and then only retargeted by setValue,
                    // so one allocation per type serves every later pass.
                    if ((mPostFBCloseListener) == (null)) {
                        mPostFBCloseListener = new net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl();
                    }
                    postFBCloseListener = mPostFBCloseListener.setValue(postFB);
                    if ((mPostFBCopyListener) == (null)) {
                        mPostFBCopyListener = new net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl1();
                    }
                    postFBCopyListener = mPostFBCopyListener.setValue(postFB);
                    if ((mPostFBPostListener) == (null)) {
                        mPostFBPostListener = new net.brivivan.mirror.databinding.FragmentPostFbBindingImpl.OnClickListenerImpl2();
                    }
                    postFBPostListener = mPostFBPostListener.setValue(postFB);
                }
        }
        // This uses the same condition as above, so the three buttons are always updated together,
        // with null for each when postFB is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ibClosebtn.setOnClickListener(postFBCloseListener);
            this.ibCopybtn.setOnClickListener(postFBCopyListener);
            this.ibPostbtn.setOnClickListener(postFBPostListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.PostFaceBookFragment value;
        public OnClickListenerImpl setValue(net.brivivan.mirror.fragments.PostFaceBookFragment value) {
            this.value = value;
            // A null fragment gives back a null listener, which clears the close button instead of
            // leaving a handler that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to the close handler, passing the clicked button view.
            this.value.onclickFBCloseBtn(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.PostFaceBookFragment value;
        public OnClickListenerImpl1 setValue(net.brivivan.mirror.fragments.PostFaceBookFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the copy button ends up with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to the copy handler, passing the clicked view.
            this.value.onclickFBCopyBtn(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.PostFaceBookFragment value;
        public OnClickListenerImpl2 setValue(net.brivivan.mirror.fragments.PostFaceBookFragment value) {
            this.value = value;
            // The same null rule applies here, so the post button is cleared when no fragment is
            // bound.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to the post handler, passing the clicked view.
            this.value.onclickFBPostBtn(arg0); 
        }
    }
}
