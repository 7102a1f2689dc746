/*
 * Shows up to three check-in buttons built from Room template rows, and opens the NFC, QR or Wi-Fi
 * screen that a button maps to. onCreate opens the DAO. onCreateView binds the layout and loads
 * the Template and TemplateCheckin lists together on an IO thread. Back on the main thread, it
 * fills in the title, slot visibility, images and touch feedback. Taps reach CheckInViewModel,
 * whose callback passes the slot index to onClickedButton. The static mHasOpen flags, cleared in
 * onCreateView, stop a second copy of a screen from being added, and the QR path first goes
 * through the camera permission flow.
 */
package net.brivivan.mirror.checkin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.databinding.FragmentCheckinBinding;
import net.brivivan.mirror.fragments.AlertDialogFragment;
import net.brivivan.mirror.fragments.GATrackingFragment;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.model.TemplateCheckin;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.DrawableUtils;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.view.MyFontTextView;

public class CheckInFragment extends GATrackingFragment {

    /**
     * Static, so every instance shares them. Each is set true when its screen is added, and in
     * this class they are reset only in onCreateView. The NFC flag also blocks the QR button.
     */
    public static boolean mHasOpenNFCFragment = false;
    public static boolean mHasOpenWIFIFragment = false;
    public static boolean mHasOpenQRFragment = false;

    private CheckInViewModel checkInViewModel;
    private MainActivity mActivity;
    private final String TAG = "CheckInFragment";
    private DCRoomDao dcRoomDao;
    /**
     * Function codes in slot order: entry i belongs to layout slot i and is what the click
     * callback looks up for slot i.
     */
    private List<String> buttonList;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Static, so it outlives this fragment instance. It becomes true once any permission result
     * has come back, which lets onClickQRBtn tell a first request apart from a permanent denial.
     */
    private static boolean permissionRequested;

    public static CheckInFragment newInstance() {
        return new CheckInFragment();
    }

    public CheckInFragment() {
        // registerForActivityResult must run before the fragment is created, so it is called from
        // the constructor; the callback runs later with the user's answer.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), isGranted -> {
                    permissionRequested = true;

                    if (isGranted) {
                        LogUtil.d(TAG, "PERMISSION_CAMERA : ActivityResultLauncher isGranted : " + isGranted);
                        // Permission is granted. Continue the QR SCAN
                        QRFragment f = QRFragment.newInstance();
                        String fClassName = f.getClass().toString();
                        // Uses getFragmentManager(), while the button handlers use the activity's
                        // support manager. Both add the screen over android.R.id.content with a
                        // back-stack entry named after its class.
                        getFragmentManager().beginTransaction()
                                .addToBackStack(fClassName)
                                .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin,
                                        R.anim.bottomout)
                                .add(android.R.id.content, f, fClassName)
                                .commit();
                        mHasOpenQRFragment = true;

                    } else {
                        // Explain to the user that the feature is unavailable
                        LogUtil.d(TAG, "PERMISSION_CAMERA : ActivityResultLauncher notGranted : " + isGranted);
                        // Checking the "dialog" tag keeps repeated denials from stacking several
                        // dialogs.
                        if (getFragmentManager().findFragmentByTag("dialog") == null) {
                            AlertDialogFragment confirmDialog = AlertDialogFragment.newInstance(
                                    getString(R.string.dlg_title_require_permission),
                                    getString(R.string.dlg_msg_request_camera_permission),
                                    getString(R.string.dlg_ok),
                                    "",
                                    "OK");
                            confirmDialog.setCancelable(false);
                            confirmDialog.show(getFragmentManager(), "dialog");
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here so the DAO exists before onCreateView starts the query.
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");
        name = "CheckInFragment"; //for google analytic
        // Reset each time the view is created, so coming back to this screen enables all three
        // buttons again.
        mHasOpenNFCFragment = false;
        mHasOpenQRFragment = false;
        mHasOpenWIFIFragment = false;

        // A fresh view model is made for each view; its click callback is attached only after the
        // template data has loaded.
        checkInViewModel = new CheckInViewModel();
        FragmentCheckinBinding fragmentCheckinBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_checkin, container, false);
        fragmentCheckinBinding.setCheckin(this);
        View view = fragmentCheckinBinding.getRoot();
        fragmentCheckinBinding.setViewModel(checkInViewModel);

        //init display parts data
        initDisplayParts(fragmentCheckinBinding);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host must be a MainActivity: any other Activity makes this cast throw
            // ClassCastException.
            mActivity = ((MainActivity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the activity.
        mActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause()");
    }

    /*-------- init display parts data -------*/
    private void initDisplayParts(final FragmentCheckinBinding fragmentCheckinBinding) {
        Single<List<Template>> templateSingle = dcRoomDao.getAllTemplateSingle();
        Single<List<TemplateCheckin>> templateCheckinSingle = dcRoomDao.getAllTemplateCheckinSingle();

        // zip waits for both queries and emits a single pair, so the UI is filled once with both
        // lists. If either query fails, the error is only logged and nothing is filled in.
        Disposable disposable = Single.zip(templateSingle, templateCheckinSingle,
                        (template, templateCheckin) -> new Pair<>(template, templateCheckin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                            initDisplayParts(fragmentCheckinBinding, pair.first, pair.second);
                        },
                        throwable -> {
                            LogUtil.e(TAG, "Error in retrieving data: " + throwable.getMessage());
                        });

        // Kept so that onDestroy can dispose it, which stops a late result from reaching a
        // destroyed view.
        compositeDisposable.add(disposable);
    }

    private void initDisplayParts(final FragmentCheckinBinding fragmentCheckinBinding,
                                  List<Template> templates,
                                  List<TemplateCheckin> templateCheckins) {
        // Set the title
        fragmentCheckinBinding.title.setText(templates.get(0).getCheckin_title());

        // Check NFC
        boolean isNFCAvailable = checkDeviceNFC(getContext());

        // Filter the app_func_codes, skipping NFC when the device has no NFC
        String[] functionCodes = new String[templateCheckins.size()];
        // Both arrays are sized for every row, so a skipped row leaves a null at the end. For
        // example, codes CHECK_IN_02, CHECK_IN_04, CHECK_IN_03 on a device without NFC give
        // functionCodes CHECK_IN_02, CHECK_IN_03, null.
        TemplateCheckin[] shownCheckins = new TemplateCheckin[templateCheckins.size()];
        int i = 0;
        for (TemplateCheckin checkin : templateCheckins) {
            // onClickedButton routes CHECK_IN_04 to the NFC screen, so that row is dropped when
            // checkDeviceNFC finds no adapter.
            if (!isNFCAvailable && checkin.getApp_func_code().equals("CHECK_IN_04")) {
                continue;
            }
            shownCheckins[i] = checkin;
            functionCodes[i++] = checkin.getApp_func_code();
        }

        // Create the button list, with the templates kept in the same order
        buttonList = new ArrayList<String>();
        // Drops the trailing nulls and any empty code while keeping buttonCheckins aligned index
        // by index with buttonList. In the example above, the third row becomes slot 1.
        List<TemplateCheckin> buttonCheckins = new ArrayList<>();
        for (int index = 0; index < functionCodes.length; index++) {
            if (functionCodes[index] != null && functionCodes[index].length() > 0) {
                buttonList.add(functionCodes[index]);
                buttonCheckins.add(shownCheckins[index]);
            }
        }

        // Button count control
        buttonCountControl(buttonList.size(), fragmentCheckinBinding);

        // With no buttons, no slot is filled and no click callback is attached.
        if (buttonList.size() > 0) {
            // checkButtonSetting reads buttonList.size(), so this loop must run only after
            // buttonList is complete.
            for (int index = 0; index < buttonList.size(); index++) {
                // Set the button content.
                checkButtonSetting(buttonCheckins.get(index),fragmentCheckinBinding, index);
            }

            checkInViewModel.setOnCheckInViewModelCallbacks(new CheckInViewModel.CheckInViewModelCallbacks() {
                @Override
                public void _buttonClicked(int which) {
                    // which is the slot index. Only 0 to 2 are handled, matching the three layout
                    // slots; any other value is ignored.
                    switch (which) {
                        case 0:
                            onClickedButton(buttonList.get(0));
                            break;
                        case 1:
                            onClickedButton(buttonList.get(1));
                            break;
                        case 2:
                            onClickedButton(buttonList.get(2));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Counts of 1 and 2 hide the unused slots. Any other count, including 0 and more than 3, takes
     * the default and shows all three.
     */
    private void buttonCountControl(int buttonCount, FragmentCheckinBinding fragmentCheckinBinding) {
        switch (buttonCount) {
            case 1:
                fragmentCheckinBinding.checkin01Btn.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin01Txt.setVisibility(View.VISIBLE);

                fragmentCheckinBinding.checkin02Btn.setVisibility(View.GONE);
                fragmentCheckinBinding.checkin02Txt.setVisibility(View.GONE);
                fragmentCheckinBinding.checkin03Btn.setVisibility(View.GONE);
                fragmentCheckinBinding.checkin03Txt.setVisibility(View.GONE);
                break;
            case 2:
                fragmentCheckinBinding.checkin01Btn.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin01Txt.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin02Btn.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin02Txt.setVisibility(View.VISIBLE);

                fragmentCheckinBinding.checkin03Btn.setVisibility(View.GONE);
                fragmentCheckinBinding.checkin03Txt.setVisibility(View.GONE);
                break;
            default:
                fragmentCheckinBinding.checkin01Btn.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin01Txt.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin02Btn.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin02Txt.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin03Btn.setVisibility(View.VISIBLE);
                fragmentCheckinBinding.checkin03Txt.setVisibility(View.VISIBLE);
        }
    }

    private void checkButtonSetting(TemplateCheckin templateCheckin,
                                    FragmentCheckinBinding fragmentCheckinBinding, int btnWhere) {
        MyFontTextView _txt;
        ImageButton _btn;
        // Slot 0, and any index other than 1 or 2, uses the first slot's views.
        switch (btnWhere) {
            case 1:
                _txt = fragmentCheckinBinding.checkin02Txt;
                _btn = fragmentCheckinBinding.checkin02Btn;
                break;
            case 2:
                _txt = fragmentCheckinBinding.checkin03Txt;
                _btn = fragmentCheckinBinding.checkin03Btn;
                break;
            default:
                _txt = fragmentCheckinBinding.checkin01Txt;
                _btn = fragmentCheckinBinding.checkin01Btn;
                break;
        }

        // Text display
        _txt.setText(templateCheckin.getDisp_name());
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else.
        _txt.setTextColor(Color.parseColor(templateCheckin.getFont_color_code()));

        // Image button setting.
        _btn.setImageDrawable(DrawableUtils.getDrawableXxFromImagePath(getActivity(),
                checkBtnName(buttonList.size(), templateCheckin.getImg_name())));
        // The touch listener only swaps the image and text colour; the action itself is routed
        // through the view model's click callback.
        _btn.setOnTouchListener(checkBtnTouchListener(templateCheckin, _txt));
    }

    //QR Code Reader shown as a fragment
    public void openQRScannerView() {
        // Adds the scanner over the whole content area with bottom-in and bottom-out animations
        // and a back-stack entry, so Back removes it.
        QRFragment f = QRFragment.newInstance();
        String fClassName = f.getClass().toString();
        mActivity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(fClassName)
                .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout)
                .add(android.R.id.content, f, fClassName)
                .commit();
        // Set right after commit, so a quick second tap already sees it even though the
        // transaction runs later.
        mHasOpenQRFragment = true;
    }

    /**
     * QR code processing
     * 1. If the camera permission is granted, open the QR scanner.
     * 2. If permission was denied before and can be asked again, request it again.
     * 3. If permission was already requested and cannot be asked again,
     * show a dialog leading to the app settings screen.
     * 4. Otherwise request the permission.
     */
    public void onClickQRBtn() {
        /*------- Check GRANTED for CAMERA --------*/
        LogUtil.d(TAG, "onClickQRBtn() mHasOpenQRFragment : " + mHasOpenQRFragment);
        // No QR scan starts while either the QR screen or the NFC screen is open.
        if (!mHasOpenQRFragment && !mHasOpenNFCFragment) {
            int permissionCheckCamera = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);

            // The ActivityCompat.shouldShowRequestPermissionRationale() API, it returns true
            // if the user has previously denied the request
            // while Android returns false if the user selects the deny & don't ask again option.
            boolean isRequestPermissionShow = ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.CAMERA);
            // The rationale flag is false both before the first request and after a permanent
            // denial. permissionRequested, set in the launcher callback, is what separates those
            // two cases in the branches below.
            if (permissionCheckCamera == PackageManager.PERMISSION_GRANTED) {
                LogUtil.d(TAG, "PERMISSION_CAMERA : GRANTED  " + permissionCheckCamera);
                openQRScannerView();

            } else if (isRequestPermissionShow) {
                LogUtil.d(TAG, "PERMISSION_CAMERA : DENY  " + permissionCheckCamera);
                requestPermissionLauncher.launch(Manifest.permission.CAMERA);

            } else if (permissionCheckCamera == PackageManager.PERMISSION_DENIED
                    && permissionRequested == true) {
                LogUtil.d(TAG, "PERMISSION_CAMERA : DENY  " + permissionCheckCamera + "  PermissionRequested  " + permissionRequested);
                // User selected the Never Ask Again Option Change settings in app settings manually
                //check and show alert dialog
                if (getFragmentManager().findFragmentByTag("dialog") == null) {
                    // Same dialog class as the denial notice, but with a settings title and
                    // message and OPEN_APP_SETTINGS instead of OK as the last argument.
                    AlertDialogFragment confirmDialog = AlertDialogFragment.newInstance(
                            getString(R.string.dlg_title_request_system_settings),
                            getString(R.string.dlg_msg_request_system_settings),
                            getString(R.string.dlg_ok),
                            "",
                            "OPEN_APP_SETTINGS");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show(getFragmentManager(), "dialog");
                }
            } else if (permissionCheckCamera == PackageManager.PERMISSION_DENIED) {
                LogUtil.d(TAG, "PERMISSION_CAMERA : request  " + permissionCheckCamera);
                // This branch handles the first request, and also any request after the process
                // restarts, because the static permissionRequested then starts as false again.
                requestPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }

    public void onClickNFCBtn() {
        //NFC code processing
        LogUtil.d(TAG, "onClickNFCBtn() mHasOpenNFCFragment : " + mHasOpenNFCFragment);
        // Guards against a double tap adding two NFC screens.
        if (mHasOpenNFCFragment) return;
        NfcScanFragment f = NfcScanFragment.newInstance();
        String fClassName = f.getClass().toString();
        mActivity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(fClassName)
                .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout)
                .add(android.R.id.content, f, fClassName)
                .commit();
        mHasOpenNFCFragment = true;
    }

    private void onClickWifiBtn() {
        //WIFI code processing
        if (mHasOpenWIFIFragment) return;
        // Added without custom animations, unlike the QR and NFC screens.
        WifiDialogFragment f = WifiDialogFragment.Companion.newInstance();
        String fClassName = f.getClass().toString();
        mActivity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(fClassName)
                .add(android.R.id.content, f, fClassName)
                .commit();
        mHasOpenWIFIFragment = true;
    }

    private void onClickedButton(String function) {
        // A code other than these three still gets a button, but tapping it does nothing.
        switch (function) {
            case "CHECK_IN_04":
                onClickNFCBtn();
                break;
            case "CHECK_IN_02":
                onClickQRBtn();
                break;
            case "CHECK_IN_03":
                onClickWifiBtn();
                break;
        }
    }

    private View.OnTouchListener checkBtnTouchListener(final TemplateCheckin temp, final MyFontTextView _text) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the ImageButton's own touch
                // handling, including its click, still runs after the image swap.
                if (temp == null || _text == null) return false;
                // DOWN shows the hover image and colour and UP restores the normal ones. Other
                // actions, such as MOVE, leave the current look in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) { //hover
                    ((ImageButton) v).setImageDrawable(
                            DrawableUtils.getDrawableXxFromImagePath(getActivity(),
                                    checkBtnName(buttonList.size(), temp.getImg_name_hover())));
                    _text.setTextColor(Color.parseColor(temp.getFont_color_code_hover()));
                } else if (event.getAction() == MotionEvent.ACTION_UP) { //normal
                    ((ImageButton) v).setImageDrawable(
                            DrawableUtils.getDrawableXxFromImagePath(getActivity(),
                                    checkBtnName(buttonList.size(), temp.getImg_name())));
                    _text.setTextColor(Color.parseColor(temp.getFont_color_code()));
                }
                return false;
            }
        };
    }

    /**
     * Inserts _b before the last dot for a single button and _s otherwise: with icon.png, one
     * button gives icon_b.png and two give icon_s.png. A name with no dot makes lastIndexOf return
     * -1, and substring then throws StringIndexOutOfBoundsException.
     */
    private String checkBtnName(int buttonCount, String imgName) {
        String path = imgName.substring(0, imgName.lastIndexOf("."));
        String extension = imgName.substring(imgName.lastIndexOf("."));
        if (buttonCount <= 1) {
            return path.concat("_b").concat(extension);
        } else {
            return path.concat("_s").concat(extension);
        }
    }

    /**
     * True whenever the device has an NFC adapter, whether or not NFC is switched on, because only
     * a null adapter counts as missing.
     */
    private boolean checkDeviceNFC(Context ctx) {
        boolean _hasNFC;
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(ctx);
        if (nfcAdapter == null) {
            // NFC NOT supported
            _hasNFC = false;
        } else {
            // NFC supported
            _hasNFC = true;
        }
        return _hasNFC;
    }

}
