/*
 * Concrete binding for the message-detail layout: it finds the views of
 * R.layout.fragment_msg_detail in a 20-slot array and tracks what changed in a bit mask. On each
 * binding pass it wires the mail, tel, introduce and delete buttons to click handlers on the bound
 * MessageDetailFragment and passes that fragment to the included header. Setters and invalidation
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the mask and
 * applies only the parts whose bits are set. Four small listener classes, each reused across
 * passes, forward clicks to the fragment.
 */
package net.brivivan.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

public class FragmentMsgDetailBindingImpl extends FragmentMsgDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the header layout is included in it under the tag "header", and its
        // binding goes to slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {5},
            new int[] {R.layout.header});
        // Views found by id go to slots 6 to 19; slot 0 (the root) and slots 1 to 4 (tel, mail,
        // introduce, delete) are absent here and are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.scrollViewContent, 9);
        sViewsWithIds.put(R.id.img, 10);
        sViewsWithIds.put(R.id.fl_youtube, 11);
        sViewsWithIds.put(R.id.youtube_player_view, 12);
        sViewsWithIds.put(R.id.body, 13);
        sViewsWithIds.put(R.id.negaiveMargin, 14);
        sViewsWithIds.put(R.id.coupon_img, 15);
        sViewsWithIds.put(R.id.tel_text, 16);
        sViewsWithIds.put(R.id.mail_text, 17);
        sViewsWithIds.put(R.id.introduce_text, 18);
        sViewsWithIds.put(R.id.delete_text, 19);
    }
    // listeners
    private OnClickListenerImpl mMsgOnClickMailBtnAndroidViewViewOnClickListener;
    /**
     * Each listener instance is created the first time executeBindings needs it and kept for later
     * passes, retargeted through setValue.
     */
    private OnClickListenerImpl1 mMsgOnClickTelBtnAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mMsgOnClickDeleteBtnAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mMsgOnClickIntroduceBtnAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass; the bits in use are 0x1 for the header, 0x4 for msg and 0x8 for full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into 20 slots using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0 in onFieldChange, the header binding; bindings[0] is
        // the root ConstraintLayout.
        super(bindingComponent, root, 1
            , (net.brivivan.mirror.view.AutoLinkTextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[19]
            , (android.widget.FrameLayout) bindings[11]
            , (net.brivivan.mirror.databinding.HeaderBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[3]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[17]
            , (androidx.legacy.widget.Space) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[16]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[8]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[12]
            );
        // Clears the tags on the root and the four buttons once they are located; setRootTag then
        // ties the root view to this binding.
        this.delete.setTag(null);
        setContainedBinding(this.header);
        this.introduce.setTag(null);
        this.mail.setTag(null);
        this.rootLayout.setTag(null);
        this.tel.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the listeners are applied even before setMsg is called;
        // with no msg they stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is a bit that no setter uses, and the pass mask 0xc includes it, so a full
                // invalidation reapplies every listener.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included header also counts, so this returns true even when this
        // binding's own mask is zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.scaleViewModel == variableId) {
            // A variable of the wrong type fails this cast with ClassCastException.
            setScaleViewModel((net.brivivan.mirror.util.ScaleImageViewSetHeight) variable);
        }
        else if (BR.msg == variableId) {
            setMsg((net.brivivan.mirror.fragments.MessageDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScaleViewModel(@Nullable net.brivivan.mirror.util.ScaleImageViewSetHeight ScaleViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mScaleViewModel = ScaleViewModel;
    }

    @Override
    public void setMsg(@Nullable net.brivivan.mirror.fragments.MessageDetailFragment Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            // Bit 0x4 is set under the lock before the rebind request, so the pass it triggers
            // sees it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the header so both bindings follow the same lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((net.brivivan.mirror.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(net.brivivan.mirror.databinding.HeaderBinding Header, int fieldId) {
        // BR._all sets bit 0x1. No block in executeBindings tests 0x1, so only the header's own
        // pass reacts to it.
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
        // Copies the mask and resets it atomically, so a setter called during this pass marks a
        // fresh pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mMsg once so the whole pass uses one value, even if setMsg runs meanwhile.
        net.brivivan.mirror.fragments.MessageDetailFragment msg = mMsg;
        OnClickListenerImpl msgOnClickMailBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 msgOnClickTelBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 msgOnClickDeleteBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 msgOnClickIntroduceBtnAndroidViewViewOnClickListener = null;

        // 0xc covers msg changes (0x4) and full invalidation (0x8); after only a header change
        // (0x1), this block and the next are skipped. Example: setMsg(f) leaves 0x4, and 0x4 & 0xc
        // = 0x4, so all four listeners are bound to f.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null msg the four locals stay null, so the next block removes the
                // buttons' click listeners.
                if (msg != null) {
                    // read msg::onClickMailBtn
                    msgOnClickMailBtnAndroidViewViewOnClickListener = (((mMsgOnClickMailBtnAndroidViewViewOnClickListener == null) ? (mMsgOnClickMailBtnAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMsgOnClickMailBtnAndroidViewViewOnClickListener).setValue(msg));
                    // read msg::onClickTelBtn
                    msgOnClickTelBtnAndroidViewViewOnClickListener = (((mMsgOnClickTelBtnAndroidViewViewOnClickListener == null) ? (mMsgOnClickTelBtnAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMsgOnClickTelBtnAndroidViewViewOnClickListener).setValue(msg));
                    // read msg::onClickDeleteBtn
                    msgOnClickDeleteBtnAndroidViewViewOnClickListener = (((mMsgOnClickDeleteBtnAndroidViewViewOnClickListener == null) ? (mMsgOnClickDeleteBtnAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mMsgOnClickDeleteBtnAndroidViewViewOnClickListener).setValue(msg));
                    // read msg::onClickIntroduceBtn
                    msgOnClickIntroduceBtnAndroidViewViewOnClickListener = (((mMsgOnClickIntroduceBtnAndroidViewViewOnClickListener == null) ? (mMsgOnClickIntroduceBtnAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mMsgOnClickIntroduceBtnAndroidViewViewOnClickListener).setValue(msg));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Applies the listeners, null or not, and hands the same fragment to the header.
            this.delete.setOnClickListener(msgOnClickDeleteBtnAndroidViewViewOnClickListener);
            this.header.setMsg(msg);
            this.introduce.setOnClickListener(msgOnClickIntroduceBtnAndroidViewViewOnClickListener);
            this.mail.setOnClickListener(msgOnClickMailBtnAndroidViewViewOnClickListener);
            this.tel.setOnClickListener(msgOnClickTelBtnAndroidViewViewOnClickListener);
        }
        // Runs the header's own pending bindings after it has received msg, so it works with the
        // new value.
        executeBindingsOn(header);
    }
    /**
     * Forwards a mail button click, with the clicked view, to onClickMailBtn of the stored
     * fragment.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.MessageDetailFragment value;
        public OnClickListenerImpl setValue(net.brivivan.mirror.fragments.MessageDetailFragment value) {
            this.value = value;
            // Returning null for a null target lets a caller install no listener instead of one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMailBtn(arg0); 
        }
    }
    /**
     * Same pattern as the mail listener, forwarding to onClickTelBtn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.MessageDetailFragment value;
        public OnClickListenerImpl1 setValue(net.brivivan.mirror.fragments.MessageDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTelBtn(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onClickDeleteBtn.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.MessageDetailFragment value;
        public OnClickListenerImpl2 setValue(net.brivivan.mirror.fragments.MessageDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDeleteBtn(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onClickIntroduceBtn.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private net.brivivan.mirror.fragments.MessageDetailFragment value;
        public OnClickListenerImpl3 setValue(net.brivivan.mirror.fragments.MessageDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIntroduceBtn(arg0); 
        }
    }
}
