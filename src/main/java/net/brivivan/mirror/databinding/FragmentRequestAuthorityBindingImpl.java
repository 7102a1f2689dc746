/*
 * Binds the request-authority screen's views to a RequestAuthorityFragment and a
 * RequestAuthorityPresenter, and rebinds only the views whose inputs changed. Setters and
 * observable-change callbacks each OR one bit into mDirtyFlags under the instance lock and then
 * ask for a rebind. executeBindings takes and clears those flags, re-reads only the font colors,
 * resource texts, asset drawables and state flags the bits cover, re-registers on the observables
 * it read, and pushes the results into the views. Taps on the permit and skip buttons come back
 * through _internalCallbackOnClick, which forwards them to whatever presenter is current at that
 * moment.
 */
package net.brivivan.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;

/**
 * Implements OnClickListener.Listener so the two click listeners built in the constructor can call
 * back into _internalCallbackOnClick with their own id.
 */
public class FragmentRequestAuthorityBindingImpl extends FragmentRequestAuthorityBinding implements net.brivivan.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views that have an id but no bound expression go to slots 11 to 15 of the bindings
        // array. The root takes slot 0 and the bound views take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomView, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.relativeLayoutForMainButton, 13);
        sViewsWithIds.put(R.id.relativeLayoutForSubButton, 14);
        sViewsWithIds.put(R.id.space2, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits 0x1 to 0x100 mark a change in observable slot 0 to 8: resource, progress, link and
     * button font colors, assetsName, isProcessing, isPermitted, numerator and denominator. 0x200
     * marks a new fragment, 0x400 a new presenter and 0x800 a full invalidate. Bits 0x1000 to
     * 0x8000 are set only in executeBindings' local copy. The -1 start value is replaced with
     * 0x800 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentRequestAuthorityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: the root at 0, the bound views at 1 to 10, and the
        // five id-only views at 11 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRequestAuthorityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots. It matches the localFieldId values 0 to 8 handled
        // in onFieldChange and passed to updateRegistration.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Space) bindings[15]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[10]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[8]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[6]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[2]
            );
        // Once each view is captured in a field, its tag is reset to null.
        this.buttonPermit.setTag(null);
        this.buttonSkip.setTag(null);
        this.imageView.setTag(null);
        this.imageViewBanner.setTag(null);
        this.imageViewSlash.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewDenominator.setTag(null);
        this.textViewNumerator.setTag(null);
        this.textViewOnPermitButton.setTag(null);
        this.textViewSkip.setTag(null);
        this.title.setTag(null);
        // Stores this binding as the root's tag, so a later lookup of a binding on the same root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new net.brivivan.mirror.generated.callback.OnClickListener(this, 2);
        // The id given here is the sourceId seen in _internalCallbackOnClick. mCallback1 (id 1)
        // calls permit and is set on buttonPermit. mCallback2 (id 2) calls nextPage and is set on
        // buttonSkip.
        mCallback1 = new net.brivivan.mirror.generated.callback.OnClickListener(this, 1);
        // This runs last, because the first executeBindings installs mCallback1 and mCallback2,
        // and both must exist by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x800 instead of OR-ing it is enough, because 0x800 is in every branch
                // mask of executeBindings. One pass then recomputes every view, which covers any
                // field bits that were pending.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags. It
            // becomes true again after any setter or observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        // A value of the wrong type fails the cast with ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((net.brivivan.mirror.initialsetting.RequestAuthorityFragment) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.brivivan.mirror.initialsetting.RequestAuthorityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new fragment takes effect in the next executeBindings, not at once; requestRebind
     * schedules that pass. Bit 0x200 reaches every branch that reads the fragment: the three
     * colors (masks 0xa02, 0xa04, 0xa08) and the asset drawables (0xe10).
     */
    @Override
    public void setFragment(@Nullable net.brivivan.mirror.initialsetting.RequestAuthorityFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x400 reaches every presenter branch. It is also in 0xe10, because the drawables are
     * resolved from the presenter's asset names.
     */
    @Override
    public void setPresenter(@Nullable net.brivivan.mirror.initialsetting.RequestAuthorityPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Each handler
        // ORs bit 1 << slot; for example, slot 6 (isPermitted) sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterResource((androidx.databinding.ObservableField<net.brivivan.mirror.model.TutorialResourceRoom>) object, fieldId);
            case 1 :
                return onChangeFragmentProgressFontColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeFragmentLinkFontColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeFragmentButtonFontColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangePresenterAssetsName((androidx.databinding.ObservableField<net.brivivan.mirror.model.TutorialAssetsName>) object, fieldId);
            case 5 :
                return onChangePresenterIsProcessing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePresenterIsPermitted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresenterNumerator((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePresenterDenominator((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterResource(androidx.databinding.ObservableField<net.brivivan.mirror.model.TutorialResourceRoom> PresenterResource, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit. Any other fieldId returns
        // false and queues no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentProgressFontColor(androidx.databinding.ObservableInt FragmentProgressFontColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLinkFontColor(androidx.databinding.ObservableInt FragmentLinkFontColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentButtonFontColor(androidx.databinding.ObservableInt FragmentButtonFontColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterAssetsName(androidx.databinding.ObservableField<net.brivivan.mirror.model.TutorialAssetsName> PresenterAssetsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsProcessing(androidx.databinding.ObservableBoolean PresenterIsProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsPermitted(androidx.databinding.ObservableBoolean PresenterIsPermitted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterNumerator(androidx.databinding.ObservableField<java.lang.String> PresenterNumerator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterDenominator(androidx.databinding.ObservableField<java.lang.String> PresenterDenominator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that lands while views are
            // being updated sets fresh bits and is handled by the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brivivan.mirror.initialsetting.RequestAuthorityFragment fragment = mFragment;
        net.brivivan.mirror.initialsetting.RequestAuthorityPresenter presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> numeratorPresenterGet = null;
        java.lang.String linkText = null;
        androidx.databinding.ObservableBoolean presenterIsPermitted = null;
        androidx.databinding.ObservableInt fragmentProgressFontColor = null;
        androidx.databinding.ObservableInt fragmentLinkFontColor = null;
        android.graphics.drawable.Drawable skipButtonDrawableFragment = null;
        androidx.databinding.ObservableField<java.lang.String> denominatorPresenterGet = null;
        androidx.databinding.ObservableField<net.brivivan.mirror.model.TutorialResourceRoom> resourcePresenterGet = null;
        net.brivivan.mirror.model.TutorialResourceRoom resourcePresenterGetGet = null;
        android.graphics.drawable.Drawable slashBackgroundDrawableFragment = null;
        androidx.databinding.ObservableInt fragmentButtonFontColor = null;
        androidx.databinding.ObservableField<net.brivivan.mirror.model.TutorialAssetsName> assetsNamePresenterGet = null;
        androidx.databinding.ObservableBoolean presenterIsProcessing = null;
        android.graphics.drawable.Drawable bannerDrawableFragment = null;
        net.brivivan.mirror.model.TutorialAssetsName assetsNamePresenterGetGet = null;
        java.lang.String assetsNamePresenterGetGetSlashBackground = null;
        int valueFragmentLinkFontColor = 0;
        java.lang.String isPermittedGetButtonTextOnButtonText = null;
        java.lang.String isPermittedGetLinkTextOnLinkText = null;
        int valueFragmentProgressFontColor = 0;
        boolean isPermittedGet = false;
        java.lang.String denominatorPresenterGetGet = null;
        android.graphics.drawable.Drawable acceptanceButtonDrawableFragment = null;
        java.lang.String assetsNamePresenterGetGetSlash = null;
        java.lang.String buttonText = null;
        java.lang.String resourcePresenterGetTitle = null;
        java.lang.String numeratorPresenterGetGet = null;
        java.lang.String linkTextOn = null;
        java.lang.String buttonTextOn = null;
        android.graphics.drawable.Drawable slashDrawableFragment = null;
        boolean isProcessingGet = false;
        java.lang.String assetsNamePresenterGetGetBanner = null;
        java.lang.String assetsNamePresenterGetGetAcceptanceButton = null;
        int valueFragmentButtonFontColor = 0;
        boolean notPermitted = false;
        java.lang.String assetsNamePresenterGetGetSkipButton = null;

        // Outer gate for the three fragment color branches; each inner mask decides which color is
        // read again.
        if ((dirtyFlags & 0xe1eL) != 0) {


            if ((dirtyFlags & 0xa02L) != 0) {
                    if (fragment != null) {
                        // read fragment.progress_font_color
                        fragmentProgressFontColor = fragment.getProgress_font_color();
                    }
                    // Registering on slot 1 routes later changes of this ObservableInt to
                    // onFieldChange case 1. If the fragment is null, the slot is registered with
                    // null and the color stays 0, which setTextColor treats as fully transparent.
                    updateRegistration(1, fragmentProgressFontColor);

                    if (fragmentProgressFontColor != null) {
                        // read fragment.progress_font_color.get()
                        valueFragmentProgressFontColor = fragmentProgressFontColor.get();
                    }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                    if (fragment != null) {
                        // read fragment.link_font_color
                        fragmentLinkFontColor = fragment.getLink_font_color();
                    }
                    updateRegistration(2, fragmentLinkFontColor);

                    if (fragmentLinkFontColor != null) {
                        // read fragment.link_font_color.get()
                        valueFragmentLinkFontColor = fragmentLinkFontColor.get();
                    }
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                    if (fragment != null) {
                        // read fragment.button_font_color
                        fragmentButtonFontColor = fragment.getButton_font_color();
                    }
                    updateRegistration(3, fragmentButtonFontColor);

                    if (fragmentButtonFontColor != null) {
                        // read fragment.button_font_color.get()
                        valueFragmentButtonFontColor = fragmentButtonFontColor.get();
                    }
            }
        }
        if ((dirtyFlags & 0xff1L) != 0) {


            // Example: a new resource object (0x1) enters this branch and the 0xc41 branch but not
            // 0xe10. The title and the button and link texts refresh, while the drawables stay as
            // they are.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (presenter != null) {
                        // read presenter.resource
                        resourcePresenterGet = presenter.getResource();
                    }
                    updateRegistration(0, resourcePresenterGet);
                    if (resourcePresenterGet != null) {
                        // read presenter.resource.get()
                        resourcePresenterGetGet = resourcePresenterGet.get();
                    }


                    if (resourcePresenterGetGet != null) {
                        // read presenter.resource.get().title
                        resourcePresenterGetTitle = resourcePresenterGetGet.getTitle();
                    }
            }
            if ((dirtyFlags & 0xe10L) != 0) {
                    if (presenter != null) {
                        // read presenter.assetsName
                        assetsNamePresenterGet = presenter.getAssetsName();
                    }
                    updateRegistration(4, assetsNamePresenterGet);
                    if (assetsNamePresenterGet != null) {
                        // read presenter.assetsName.get()
                        assetsNamePresenterGetGet = assetsNamePresenterGet.get();
                    }


                    // If the asset name object is null, all five paths stay null, but the fragment
                    // below is still called with them.
                    if (assetsNamePresenterGetGet != null) {
                        // read presenter.assetsName.get().slash_background
                        assetsNamePresenterGetGetSlashBackground = assetsNamePresenterGetGet.slash_background;
                        // read presenter.assetsName.get().slash
                        assetsNamePresenterGetGetSlash = assetsNamePresenterGetGet.slash;
                        // read presenter.assetsName.get().acceptance_button
                        assetsNamePresenterGetGetAcceptanceButton = assetsNamePresenterGetGet.acceptance_button;
                        // read presenter.assetsName.get().skip_button
                        assetsNamePresenterGetGetSkipButton = assetsNamePresenterGetGet.skip_button;
                        // read presenter.assetsName.get().banner
                        assetsNamePresenterGetGetBanner = assetsNamePresenterGetGet.banner;
                    }

                        // The drawables need both objects. If the fragment is null, all five stay
                        // null and setImageDrawable clears the five images.
                        if (fragment != null) {
                            // read fragment.getEachDpiDrawableFromImagePath(presenter.assetsName.get().slash_background)
                            slashBackgroundDrawableFragment = fragment.getEachDpiDrawableFromImagePath(assetsNamePresenterGetGetSlashBackground);
                            // read fragment.getEachDpiDrawableFromImagePath(presenter.assetsName.get().slash)
                            slashDrawableFragment = fragment.getEachDpiDrawableFromImagePath(assetsNamePresenterGetGetSlash);
                            // read fragment.getEachDpiDrawableFromImagePath(presenter.assetsName.get().acceptance_button)
                            acceptanceButtonDrawableFragment = fragment.getEachDpiDrawableFromImagePath(assetsNamePresenterGetGetAcceptanceButton);
                            // read fragment.getEachDpiDrawableFromImagePath(presenter.assetsName.get().skip_button)
                            skipButtonDrawableFragment = fragment.getEachDpiDrawableFromImagePath(assetsNamePresenterGetGetSkipButton);
                            // read fragment.getEachDpiDrawableFromImagePath(presenter.assetsName.get().banner)
                            bannerDrawableFragment = fragment.getEachDpiDrawableFromImagePath(assetsNamePresenterGetGetBanner);
                        }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    if (presenter != null) {
                        // read presenter.isProcessing
                        presenterIsProcessing = presenter.isProcessing();
                    }
                    updateRegistration(5, presenterIsProcessing);

                    if (presenterIsProcessing != null) {
                        // read presenter.isProcessing.get()
                        isProcessingGet = presenterIsProcessing.get();
                    }


                    // read !presenter.isProcessing.get()
                    isProcessingGet = !isProcessingGet;
            }
            // This mask includes the resource bit 0x1 because the permit-button and link texts
            // come from the resource and are chosen by isPermitted.
            if ((dirtyFlags & 0xc41L) != 0) {
                    if (presenter != null) {
                        // read presenter.isPermitted
                        presenterIsPermitted = presenter.isPermitted();
                    }
                    updateRegistration(6, presenterIsPermitted);

                    if (presenterIsPermitted != null) {
                        // read presenter.isPermitted.get()
                        isPermittedGet = presenterIsPermitted.get();
                    }
                if((dirtyFlags & 0xc41L) != 0) {
                    // The state decides which resource strings get read by adding derived bits.
                    // Permitted adds 0x2000 (button_text_on) and 0x8000 (link_text_on); otherwise
                    // the branch adds 0x1000 (button_text) and 0x4000 (link_text).
                    if(isPermittedGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // This mask leaves out 0x1, so a resource change alone does not recompute the
                // permit button's clickable state.
                if((dirtyFlags & 0xc40L) != 0) {

                        // read !presenter.isPermitted.get()
                        notPermitted = !isPermittedGet;
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    if (presenter != null) {
                        // read presenter.numerator
                        numeratorPresenterGet = presenter.getNumerator();
                    }
                    updateRegistration(7, numeratorPresenterGet);

                    if (numeratorPresenterGet != null) {
                        // read presenter.numerator.get()
                        numeratorPresenterGetGet = numeratorPresenterGet.get();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (presenter != null) {
                        // read presenter.denominator
                        denominatorPresenterGet = presenter.getDenominator();
                    }
                    updateRegistration(8, denominatorPresenterGet);

                    if (denominatorPresenterGet != null) {
                        // read presenter.denominator.get()
                        denominatorPresenterGetGet = denominatorPresenterGet.get();
                    }
            }
        }


        // This runs whenever the 0xc41 branch added a derived bit. The resource is read and
        // registered again here because a change to isPermitted alone (0x40) skips the 0xc01
        // branch. Example: with isPermitted false the bits are 0x5000, so only button_text and
        // link_text are read and the pair ending in _on stays null.
        if ((dirtyFlags & 0xf000L) != 0) {
                if (presenter != null) {
                    // read presenter.resource
                    resourcePresenterGet = presenter.getResource();
                }
                updateRegistration(0, resourcePresenterGet);
                if (resourcePresenterGet != null) {
                    // read presenter.resource.get()
                    resourcePresenterGetGet = resourcePresenterGet.get();
                }


                if ((dirtyFlags & 0x4000L) != 0) {
                    if (resourcePresenterGetGet != null) {
                        // read presenter.resource.get().link_text
                        linkText = resourcePresenterGetGet.getLink_text();
                    }
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (resourcePresenterGetGet != null) {
                        // read presenter.resource.get().button_text_on
                        buttonTextOn = resourcePresenterGetGet.getButton_text_on();
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (resourcePresenterGetGet != null) {
                        // read presenter.resource.get().button_text
                        buttonText = resourcePresenterGetGet.getButton_text();
                    }
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (resourcePresenterGetGet != null) {
                        // read presenter.resource.get().link_text_on
                        linkTextOn = resourcePresenterGetGet.getLink_text_on();
                    }
                }
        }


        // Choosing on isPermittedGet again matches the bits set above, so the pair that was not
        // read is never shown.
        if ((dirtyFlags & 0xc41L) != 0) {
                if(isPermittedGet) {
                        isPermittedGetButtonTextOnButtonText = buttonTextOn;
                        isPermittedGetLinkTextOnLinkText = linkTextOn;
                }
                else {
                        isPermittedGetButtonTextOnButtonText = buttonText;
                        isPermittedGetLinkTextOnLinkText = linkText;
                }
        }

            if ((dirtyFlags & 0xc01L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, resourcePresenterGetTitle);
            }
            if ((dirtyFlags & 0xe10L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonPermit, acceptanceButtonDrawableFragment);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonSkip, skipButtonDrawableFragment);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, slashBackgroundDrawableFragment);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewBanner, bannerDrawableFragment);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewSlash, slashDrawableFragment);
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                // setOnClick also sets the clickable state. buttonPermit accepts taps only while
                // isPermitted reads false, which includes a null presenter or a null observable.
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonPermit, mCallback1, notPermitted);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                // buttonSkip accepts taps only while isProcessing reads false.
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonSkip, mCallback2, isProcessingGet);
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDenominator, denominatorPresenterGetGet);
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                // Both counter texts share the progress font color.
                this.textViewDenominator.setTextColor(valueFragmentProgressFontColor);
                this.textViewNumerator.setTextColor(valueFragmentProgressFontColor);
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumerator, numeratorPresenterGetGet);
            }
            if ((dirtyFlags & 0xc41L) != 0) {

                // The button text and the link text always change together, and both follow the
                // same isPermitted choice.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOnPermitButton, isPermittedGetButtonTextOnButtonText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSkip, isPermittedGetLinkTextOnLinkText);
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                this.textViewOnPermitButton.setTextColor(valueFragmentButtonFontColor);
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                this.textViewSkip.setTextColor(valueFragmentLinkFontColor);
            }
    }
    /**
     * Receives taps from both listeners. mPresenter is copied into a local once, so the null check
     * and the call below use the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        net.brivivan.mirror.initialsetting.RequestAuthorityPresenter presenter = mPresenter;



        // With no presenter set, taps are ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // Ids 1 and 2 are the ones given to mCallback1 and mCallback2. Any other id does
            // nothing.
            switch(sourceId) {
                case 1: {
                    presenter.permit();
                    break;
                }
                case 2: {
                    presenter.nextPage();
                    break;
                }
            }
        }
    }
}
