/*
 * Binds a device settings screen to SettingButton models for the notification, NFC, location and
 * Bluetooth buttons, and to a DeviceSettingFragment that receives the clicks. Setters and model
 * change callbacks record what changed as bits in one long dirty mask and then ask for a rebind.
 * executeBindings takes a copy of the mask, clears it, reads only the model properties whose bits
 * are set, and writes them into the matching image buttons and labels. Bit 0x4000000, set by
 * invalidateAll, is part of every mask tested there, so it forces a full pass. Six small listener
 * classes hold the fragment and forward each click to one of its handler methods; they are cached
 * in fields and reused on later passes.
 */
package net.brivivan.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.R;
import net.brivivan.mirror.fragments.DeviceSettingFragment;

/**
 * The view fields (imageBt, textNfc and so on) and the model fields (mNotificationbutton and the
 * rest) are not declared here, so they come from FragmentRecommendSettingBinding; this class fills
 * them and keeps them in sync.
 */
public class FragmentRecommendSettingBindingImpl extends FragmentRecommendSettingBinding  {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are looked up by id and placed in slots 11
        // to 14 of the bindings array, after the bound views in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.subscript, 12);
        sViewsWithIds.put(R.id.text_never_show_again, 13);
        sViewsWithIds.put(R.id.desc, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private FragmentRecommendSettingBindingImpl.OnClickListenerImpl mDevicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener;
    private FragmentRecommendSettingBindingImpl.OnClickListenerImpl1 mDevicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener;
    private FragmentRecommendSettingBindingImpl.OnClickListenerImpl2 mDevicesettingOnClickNotifyBtnAndroidViewViewOnClickListener;
    private FragmentRecommendSettingBindingImpl.OnClickListenerImpl3 mDevicesettingOnClickNfcBtnAndroidViewViewOnClickListener;
    private FragmentRecommendSettingBindingImpl.OnClickListenerImpl4 mDevicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener;
    private FragmentRecommendSettingBindingImpl.OnClickListenerImpl5 mDevicesettingOnClickLocationBtnAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the mask with the single full-pass bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root into an array of 15 slots, indexes 0 to 14, which
     * matches the highest index the private constructor reads.
     */
    public FragmentRecommendSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to the superclass is the number of observable model slots; it matches slots 0
     * to 4 handled by onFieldChange. Each array slot is cast to the view type the superclass field
     * expects, so a layout whose views don't match fails here with a ClassCastException.
     */
    private FragmentRecommendSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[9]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[14]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[12]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[4]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[6]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[13]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[8]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[2]
            , (net.brivivan.mirror.view.MyFontTextView) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            );
        // Tags on the bound views are cleared so that the only tag left on the image buttons is
        // the one executeBindings later copies from each model's tag property.
        this.cbNeverShowAgain.setTag(null);
        this.imageBt.setTag(null);
        this.imageLoc.setTag(null);
        this.imageNfc.setTag(null);
        this.imageNotify.setTag(null);
        // The root ConstraintLayout in slot 0 has no field in the superclass, so it is kept here
        // only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textBt.setTag(null);
        this.textLoc.setTag(null);
        this.textNfc.setTag(null);
        this.textNotify.setTag(null);
        this.topCloseSettings.setTag(null);
        // Links the root view to this binding object, so the binding can be looked up again from
        // the view.
        setRootTag(root);
        // Schedules the first pass, which reads and writes every bound property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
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
        if (BR.notificationbutton == variableId) {
            setNotificationbutton((net.brivivan.mirror.settings.model.SettingButton) variable);
        }
        else if (BR.nfcbutton == variableId) {
            setNfcbutton((net.brivivan.mirror.settings.model.SettingButton) variable);
        }
        else if (BR.locationbutton == variableId) {
            setLocationbutton((net.brivivan.mirror.settings.model.SettingButton) variable);
        }
        else if (BR.devicesetting == variableId) {
            setDevicesetting((net.brivivan.mirror.fragments.DeviceSettingFragment) variable);
        }
        else if (BR.bluetoothbutton == variableId) {
            setBluetoothbutton((net.brivivan.mirror.settings.model.SettingButton) variable);
        }
        else if (BR.wifibutton == variableId) {
            setWifibutton((net.brivivan.mirror.settings.model.SettingButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotificationbutton(@Nullable net.brivivan.mirror.settings.model.SettingButton Notificationbutton) {
        updateRegistration(0, Notificationbutton);
        this.mNotificationbutton = Notificationbutton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that the variable changed, then requestRebind
        // schedules executeBindings instead of running it inline.
        notifyPropertyChanged(BR.notificationbutton);
        super.requestRebind();
    }
    @Override
    public void setNfcbutton(@Nullable net.brivivan.mirror.settings.model.SettingButton Nfcbutton) {
        // Same steps as the notification setter, using observation slot 1 and whole-object bit
        // 0x2, which every NFC mask includes.
        updateRegistration(1, Nfcbutton);
        this.mNfcbutton = Nfcbutton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nfcbutton);
        super.requestRebind();
    }
    @Override
    public void setLocationbutton(@Nullable net.brivivan.mirror.settings.model.SettingButton Locationbutton) {
        // Uses observation slot 2 and whole-object bit 0x4, which every location mask includes.
        updateRegistration(2, Locationbutton);
        this.mLocationbutton = Locationbutton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.locationbutton);
        super.requestRebind();
    }
    @Override
    public void setDevicesetting(@Nullable net.brivivan.mirror.fragments.DeviceSettingFragment Devicesetting) {
        this.mDevicesetting = Devicesetting;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.devicesetting);
        super.requestRebind();
    }
    @Override
    public void setBluetoothbutton(@Nullable net.brivivan.mirror.settings.model.SettingButton Bluetoothbutton) {
        // Uses observation slot 3 and whole-object bit 0x8, which every Bluetooth mask includes.
        updateRegistration(3, Bluetoothbutton);
        this.mBluetoothbutton = Bluetoothbutton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bluetoothbutton);
        super.requestRebind();
    }
    @Override
    public void setWifibutton(@Nullable net.brivivan.mirror.settings.model.SettingButton Wifibutton) {
        this.mWifibutton = Wifibutton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationbutton((net.brivivan.mirror.settings.model.SettingButton) object, fieldId);
            case 1 :
                return onChangeNfcbutton((net.brivivan.mirror.settings.model.SettingButton) object, fieldId);
            case 2 :
                return onChangeLocationbutton((net.brivivan.mirror.settings.model.SettingButton) object, fieldId);
            case 3 :
                return onChangeBluetoothbutton((net.brivivan.mirror.settings.model.SettingButton) object, fieldId);
            case 4 :
                return onChangeWifibutton((net.brivivan.mirror.settings.model.SettingButton) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationbutton(net.brivivan.mirror.settings.model.SettingButton Notificationbutton, int fieldId) {
        // BR._all means every property of the model changed, so the whole-object bit is set.
        // Each other id sets the bit for a single property, in the order image, tag, visibility,
        // text, textColor (bits 6 to 10 for this model).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.tag) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme as the notification handler, with property bits 11 to 15. For example, a text
     * change sets 0x4000, and in the next pass only mask 0x4004002 is nonzero among the NFC masks,
     * so just the NFC label text is reread and written.
     */
    private boolean onChangeNfcbutton(net.brivivan.mirror.settings.model.SettingButton Nfcbutton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.tag) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Location properties use bits 16 to 20. A visibility change sets 0x40000, which matches mask
     * 0x4040004, so both imageLoc and textLoc get the new visibility.
     */
    private boolean onChangeLocationbutton(net.brivivan.mirror.settings.model.SettingButton Locationbutton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.tag) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bluetooth properties use bits 21 to 25. A textColor change sets 0x2000000, which matches
     * only mask 0x6000008 among the Bluetooth masks.
     */
    private boolean onChangeBluetoothbutton(net.brivivan.mirror.settings.model.SettingButton Bluetoothbutton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.tag) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWifibutton(net.brivivan.mirror.settings.model.SettingButton Wifibutton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model fields are copied to locals so that the whole pass works from one set of
        // references, even if a setter replaces a field midway.
        net.brivivan.mirror.settings.model.SettingButton notificationbutton = mNotificationbutton;
        net.brivivan.mirror.settings.model.SettingButton nfcbutton = mNfcbutton;
        net.brivivan.mirror.settings.model.SettingButton locationbutton = mLocationbutton;
        net.brivivan.mirror.fragments.DeviceSettingFragment devicesetting = mDevicesetting;
        net.brivivan.mirror.settings.model.SettingButton bluetoothbutton = mBluetoothbutton;
        // These defaults are what gets written when a model is null: an empty image, null tag and
        // text, visibility 0 (View.VISIBLE) and text color 0 (fully transparent).
        int notificationbuttonTextColor = 0;
        int notificationbuttonVisibility = 0;
        java.lang.String notificationbuttonText = null;
        android.graphics.drawable.Drawable notificationbuttonImage = null;
        java.lang.String notificationbuttonTag = null;
        java.lang.String nfcbuttonText = null;
        java.lang.String nfcbuttonTag = null;
        int nfcbuttonTextColor = 0;
        android.graphics.drawable.Drawable nfcbuttonImage = null;
        int nfcbuttonVisibility = 0;
        java.lang.String locationbuttonText = null;
        android.graphics.drawable.Drawable locationbuttonImage = null;
        int locationbuttonTextColor = 0;
        int locationbuttonVisibility = 0;
        java.lang.String locationbuttonTag = null;
        OnClickListenerImpl devicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 devicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 devicesettingOnClickNotifyBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 devicesettingOnClickNfcBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 devicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 devicesettingOnClickLocationBtnAndroidViewViewOnClickListener = null;
        int bluetoothbuttonVisibility = 0;
        java.lang.String bluetoothbuttonTag = null;
        java.lang.String bluetoothbuttonText = null;
        android.graphics.drawable.Drawable bluetoothbuttonImage = null;
        int bluetoothbuttonTextColor = 0;

        // 0x40007c1 is bits 0, 6 to 10 and 26, so any notification change enters this block. Each
        // inner mask pairs one property bit with the whole-object bit and the full-pass bit; for
        // example, 0x4000401 is textColor bit 10 plus bit 0 plus bit 26.
        if ((dirtyFlags & 0x40007c1L) != 0) {
            if ((dirtyFlags & 0x4000401L) != 0) {
                if (notificationbutton != null) {
                    // read notificationbutton.textColor
                    notificationbuttonTextColor = notificationbutton.getTextColor();
                }
            }
            if ((dirtyFlags & 0x4000101L) != 0) {
                if (notificationbutton != null) {
                    // read notificationbutton.visibility
                    notificationbuttonVisibility = notificationbutton.getVisibility();
                }
            }
            if ((dirtyFlags & 0x4000201L) != 0) {
                if (notificationbutton != null) {
                    // read notificationbutton.text
                    notificationbuttonText = notificationbutton.getText();
                }
            }
            if ((dirtyFlags & 0x4000041L) != 0) {
                if (notificationbutton != null) {
                    // read notificationbutton.image
                    notificationbuttonImage = notificationbutton.getImage();
                }
            }
            if ((dirtyFlags & 0x4000081L) != 0) {
                if (notificationbutton != null) {
                    // read notificationbutton.tag
                    notificationbuttonTag = notificationbutton.getTag();
                }
            }
        }
        // 0x400f802 is bits 1, 11 to 15 and 26, covering every NFC change. The inner masks pick
        // one property each, for example 0x4001002 for the tag.
        if ((dirtyFlags & 0x400f802L) != 0) {
            if ((dirtyFlags & 0x4004002L) != 0) {
                if (nfcbutton != null) {
                    // read nfcbutton.text
                    nfcbuttonText = nfcbutton.getText();
                }
            }
            if ((dirtyFlags & 0x4001002L) != 0) {
                if (nfcbutton != null) {
                    // read nfcbutton.tag
                    nfcbuttonTag = nfcbutton.getTag();
                }
            }
            if ((dirtyFlags & 0x4008002L) != 0) {
                if (nfcbutton != null) {
                    // read nfcbutton.textColor
                    nfcbuttonTextColor = nfcbutton.getTextColor();
                }
            }
            if ((dirtyFlags & 0x4000802L) != 0) {
                if (nfcbutton != null) {
                    // read nfcbutton.image
                    nfcbuttonImage = nfcbutton.getImage();
                }
            }
            if ((dirtyFlags & 0x4002002L) != 0) {
                if (nfcbutton != null) {
                    // read nfcbutton.visibility
                    nfcbuttonVisibility = nfcbutton.getVisibility();
                }
            }
        }
        // 0x41f0004 is bits 2, 16 to 20 and 26, covering every location change.
        if ((dirtyFlags & 0x41f0004L) != 0) {
            if ((dirtyFlags & 0x4080004L) != 0) {
                if (locationbutton != null) {
                    // read locationbutton.text
                    locationbuttonText = locationbutton.getText();
                }
            }
            if ((dirtyFlags & 0x4010004L) != 0) {
                if (locationbutton != null) {
                    // read locationbutton.image
                    locationbuttonImage = locationbutton.getImage();
                }
            }
            if ((dirtyFlags & 0x4100004L) != 0) {
                if (locationbutton != null) {
                    // read locationbutton.textColor
                    locationbuttonTextColor = locationbutton.getTextColor();
                }
            }
            if ((dirtyFlags & 0x4040004L) != 0) {
                if (locationbutton != null) {
                    // read locationbutton.visibility
                    locationbuttonVisibility = locationbutton.getVisibility();
                }
            }
            if ((dirtyFlags & 0x4020004L) != 0) {
                if (locationbutton != null) {
                    // read locationbutton.tag
                    locationbuttonTag = locationbutton.getTag();
                }
            }
        }
        // Each listener is created once and then reused, with only its fragment reference
        // replaced. setValue returns null for a null fragment, so the views get null listeners and
        // stop forwarding clicks.
        if ((dirtyFlags & 0x4000020L) != 0) {

                if (devicesetting != null) {
                    // read devicesetting::onClickBlueToothBtn
                    devicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener = (((mDevicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener == null) ? (mDevicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDevicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener).setValue(devicesetting));

                    // read devicesetting::onClickNeverShowAgainBtn
                    devicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener = (((mDevicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener == null) ? (mDevicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDevicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener).setValue(devicesetting));

                    // read devicesetting::onClickNotifyBtn
                    devicesettingOnClickNotifyBtnAndroidViewViewOnClickListener = (((mDevicesettingOnClickNotifyBtnAndroidViewViewOnClickListener == null) ? (mDevicesettingOnClickNotifyBtnAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDevicesettingOnClickNotifyBtnAndroidViewViewOnClickListener).setValue(devicesetting));

                    // read devicesetting::onClickNfcBtn
                    devicesettingOnClickNfcBtnAndroidViewViewOnClickListener = (((mDevicesettingOnClickNfcBtnAndroidViewViewOnClickListener == null) ? (mDevicesettingOnClickNfcBtnAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDevicesettingOnClickNfcBtnAndroidViewViewOnClickListener).setValue(devicesetting));

                    // read devicesetting::onClickTopCloseBtn
                    devicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener = (((mDevicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener == null) ? (mDevicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDevicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener).setValue(devicesetting));

                    // read devicesetting::onClickLocationBtn
                    devicesettingOnClickLocationBtnAndroidViewViewOnClickListener = (((mDevicesettingOnClickLocationBtnAndroidViewViewOnClickListener == null) ? (mDevicesettingOnClickLocationBtnAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mDevicesettingOnClickLocationBtnAndroidViewViewOnClickListener).setValue(devicesetting));
                }
        }
        // 0x7e00008 is bits 3, 21 to 25 and 26, covering every Bluetooth change.
        if ((dirtyFlags & 0x7e00008L) != 0) {
            if ((dirtyFlags & 0x4800008L) != 0) {
                if (bluetoothbutton != null) {
                    // read bluetoothbutton.visibility
                    bluetoothbuttonVisibility = bluetoothbutton.getVisibility();
                }
            }
            if ((dirtyFlags & 0x4400008L) != 0) {
                if (bluetoothbutton != null) {
                    // read bluetoothbutton.tag
                    bluetoothbuttonTag = bluetoothbutton.getTag();
                }
            }
            if ((dirtyFlags & 0x5000008L) != 0) {
                if (bluetoothbutton != null) {
                    // read bluetoothbutton.text
                    bluetoothbuttonText = bluetoothbutton.getText();
                }
            }
            if ((dirtyFlags & 0x4200008L) != 0) {
                if (bluetoothbutton != null) {
                    // read bluetoothbutton.image
                    bluetoothbuttonImage = bluetoothbutton.getImage();
                }
            }
            if ((dirtyFlags & 0x6000008L) != 0) {
                if (bluetoothbutton != null) {
                    // read bluetoothbutton.textColor
                    bluetoothbuttonTextColor = bluetoothbutton.getTextColor();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000020L) != 0) {
            // All reads finish before any view is written. Each write below is guarded by the same
            // mask as its read, so a view is touched only when its value was just recomputed;
            // without that guard, a default of 0 or null would overwrite a value the pass never
            // read.
            this.cbNeverShowAgain.setOnClickListener(devicesettingOnClickNeverShowAgainBtnAndroidViewViewOnClickListener);
            this.imageBt.setOnClickListener(devicesettingOnClickBlueToothBtnAndroidViewViewOnClickListener);
            this.imageLoc.setOnClickListener(devicesettingOnClickLocationBtnAndroidViewViewOnClickListener);
            this.imageNfc.setOnClickListener(devicesettingOnClickNfcBtnAndroidViewViewOnClickListener);
            this.imageNotify.setOnClickListener(devicesettingOnClickNotifyBtnAndroidViewViewOnClickListener);
            this.topCloseSettings.setOnClickListener(devicesettingOnClickTopCloseBtnAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4200008L) != 0) {
            // The drawable goes through the library's ImageViewBindingAdapter rather than a direct
            // call on the button.
            ImageViewBindingAdapter.setImageDrawable(this.imageBt, bluetoothbuttonImage);
        }
        if ((dirtyFlags & 0x4400008L) != 0) {
            // The model's tag string becomes the view tag, which the constructor cleared for this
            // purpose.
            this.imageBt.setTag(bluetoothbuttonTag);
        }
        if ((dirtyFlags & 0x4800008L) != 0) {
            // One visibility value drives both the button and its label, so the two always show or
            // hide together.
            this.imageBt.setVisibility(bluetoothbuttonVisibility);
            this.textBt.setVisibility(bluetoothbuttonVisibility);
        }
        if ((dirtyFlags & 0x4010004L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageLoc, locationbuttonImage);
        }
        if ((dirtyFlags & 0x4020004L) != 0) {
            this.imageLoc.setTag(locationbuttonTag);
        }
        if ((dirtyFlags & 0x4040004L) != 0) {
            this.imageLoc.setVisibility(locationbuttonVisibility);
            this.textLoc.setVisibility(locationbuttonVisibility);
        }
        if ((dirtyFlags & 0x4000802L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageNfc, nfcbuttonImage);
        }
        if ((dirtyFlags & 0x4001002L) != 0) {
            this.imageNfc.setTag(nfcbuttonTag);
        }
        if ((dirtyFlags & 0x4002002L) != 0) {
            this.imageNfc.setVisibility(nfcbuttonVisibility);
            this.textNfc.setVisibility(nfcbuttonVisibility);
        }
        if ((dirtyFlags & 0x4000041L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageNotify, notificationbuttonImage);
        }
        if ((dirtyFlags & 0x4000081L) != 0) {
            this.imageNotify.setTag(notificationbuttonTag);
        }
        if ((dirtyFlags & 0x4000101L) != 0) {
            this.imageNotify.setVisibility(notificationbuttonVisibility);
            this.textNotify.setVisibility(notificationbuttonVisibility);
        }
        if ((dirtyFlags & 0x5000008L) != 0) {
            // Text goes through TextViewBindingAdapter, while the text color below is set directly
            // on the view.
            TextViewBindingAdapter.setText(this.textBt, bluetoothbuttonText);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
            this.textBt.setTextColor(bluetoothbuttonTextColor);
        }
        if ((dirtyFlags & 0x4080004L) != 0) {
            TextViewBindingAdapter.setText(this.textLoc, locationbuttonText);
        }
        if ((dirtyFlags & 0x4100004L) != 0) {
            this.textLoc.setTextColor(locationbuttonTextColor);
        }
        if ((dirtyFlags & 0x4004002L) != 0) {
            TextViewBindingAdapter.setText(this.textNfc, nfcbuttonText);
        }
        if ((dirtyFlags & 0x4008002L) != 0) {
            this.textNfc.setTextColor(nfcbuttonTextColor);
        }
        if ((dirtyFlags & 0x4000201L) != 0) {
            TextViewBindingAdapter.setText(this.textNotify, notificationbuttonText);
        }
        if ((dirtyFlags & 0x4000401L) != 0) {
            this.textNotify.setTextColor(notificationbuttonTextColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that receives Bluetooth button clicks; executeBindings attaches it to
         * imageBt.
         */
        private DeviceSettingFragment value;
        /**
         * Stores the fragment and returns this, or null when the fragment is null, so the result
         * can be passed straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(DeviceSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's Bluetooth handler.
            this.value.onClickBlueToothBtn(arg0); 
        }
    }
    /**
     * Same shape as the Bluetooth listener, attached to cbNeverShowAgain and forwarding to
     * onClickNeverShowAgainBtn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DeviceSettingFragment value;
        public OnClickListenerImpl1 setValue(DeviceSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNeverShowAgainBtn(arg0); 
        }
    }
    /**
     * Attached to imageNotify and forwards clicks to onClickNotifyBtn.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DeviceSettingFragment value;
        public OnClickListenerImpl2 setValue(DeviceSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNotifyBtn(arg0); 
        }
    }
    /**
     * Attached to imageNfc and forwards clicks to onClickNfcBtn.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private DeviceSettingFragment value;
        public OnClickListenerImpl3 setValue(DeviceSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNfcBtn(arg0); 
        }
    }
    /**
     * Attached to topCloseSettings and forwards clicks to onClickTopCloseBtn.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private DeviceSettingFragment value;
        public OnClickListenerImpl4 setValue(DeviceSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTopCloseBtn(arg0); 
        }
    }
    /**
     * Attached to imageLoc and forwards clicks to onClickLocationBtn.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private DeviceSettingFragment value;
        public OnClickListenerImpl5 setValue(DeviceSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLocationBtn(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): notificationbutton._all
        flag 1 (0x2L): nfcbutton._all
        flag 2 (0x4L): locationbutton._all
        flag 3 (0x8L): bluetoothbutton._all
        flag 4 (0x10L): wifibutton._all
        flag 5 (0x20L): devicesetting
        flag 6 (0x40L): notificationbutton.image
        flag 7 (0x80L): notificationbutton.tag
        flag 8 (0x100L): notificationbutton.visibility
        flag 9 (0x200L): notificationbutton.text
        flag 10 (0x400L): notificationbutton.textColor
        flag 11 (0x800L): nfcbutton.image
        flag 12 (0x1000L): nfcbutton.tag
        flag 13 (0x2000L): nfcbutton.visibility
        flag 14 (0x4000L): nfcbutton.text
        flag 15 (0x8000L): nfcbutton.textColor
        flag 16 (0x10000L): locationbutton.image
        flag 17 (0x20000L): locationbutton.tag
        flag 18 (0x40000L): locationbutton.visibility
        flag 19 (0x80000L): locationbutton.text
        flag 20 (0x100000L): locationbutton.textColor
        flag 21 (0x200000L): bluetoothbutton.image
        flag 22 (0x400000L): bluetoothbutton.tag
        flag 23 (0x800000L): bluetoothbutton.visibility
        flag 24 (0x1000000L): bluetoothbutton.text
        flag 25 (0x2000000L): bluetoothbutton.textColor
        flag 26 (0x4000000L): null
    flag mapping end*/
}
