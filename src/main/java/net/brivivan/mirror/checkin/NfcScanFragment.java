/*
 * Runs the NFC check-in screen around two asynchronous paths: the NFC service thread, which reads
 * one tag and hands its value to the UI thread, and an RxBus subscription, which receives dialog
 * button clicks as Bundles keyed by DIALOG_TYPE and BUTTON_TYPE. A confirm click reads the
 * selected shop id and the stored device id, then starts a SetPoint request whose reply
 * SetPointDisposableObserver turns into a failure dialog, a browser-link dialog or closing the
 * screen. mTagValue carries the tag from the reader to the confirm handler, and mAction carries a
 * reply's buttons to the browser-link handler. Room queries and the bus subscription are held in
 * disposables that onDestroy releases.
 */
package net.brivivan.mirror.checkin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.api.SetPoint;
import net.brivivan.mirror.consts.DLImgConsts;
import net.brivivan.mirror.databinding.FragmentNfcBinding;
import net.brivivan.mirror.entity.SetPointDataResult;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.fragments.AlertDialogFragment;
import net.brivivan.mirror.fragments.GATrackingFragment;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.Parameter;
import net.brivivan.mirror.util.UrlDecoder;
import net.brivivan.mirror.util.WrapperShared;

/**
 * NFC check-in overlay. While it is resumed the device's NfcAdapter is in reader mode; the first tag
 * read is confirmed with a dialog and then sent to the server as a set-point with stat "nfc".
 */
public class NfcScanFragment extends GATrackingFragment implements NfcAdapter.ReaderCallback {

    private final String TAG = "NfcScanFragment";

    /**
     * Polls NFC-A, B, F and V tags. FLAG_READER_SKIP_NDEF_CHECK is not set, so the platform checks
     * for NDEF content before calling onTagDiscovered, and readTagValue can use the message cached
     * during that check.
     */
    private static final int READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
            | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V;

    private MainActivity mActivity;
    private DCRoomDao dcRoomDao;
    /**
     * Written on the UI thread just before the confirmation dialog is shown. While it is null, the
     * confirm dialog's clicks are ignored.
     */
    private String mTagValue = null;
    /**
     * Set from an action_type 3 reply. Index 0 holds the negative button's label, and index 1
     * holds the positive button's label and its url.
     */
    private List<SetPointDataResult.Action> mAction = null;
    /**
     * Holds the latest request's observer so that onDestroy can dispose it if a reply is still
     * pending.
     */
    private DisposableObserver<SetPointDataResult> mSubsSetPoint;
    // Only the first tag read is handled, as QRFragment does with its first code.
    private boolean isNfcDetected = false;

    /**
     * Holds only the RxBus subscription and is recreated on each onCreateView.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds the Room queries. Because it is final and is disposed in onDestroy, anything added to
     * it after that is disposed at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static NfcScanFragment newInstance() {
        return new NfcScanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView's template query and the confirm handler use it.
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");

        name = TAG;

        FragmentNfcBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nfc, container, false);
        binding.setNfcScan(this);

        initDisplayParts(binding);

        mCompositeDisposable = new CompositeDisposable();
        // Bus events are delivered on the main thread and each one is cast to a Bundle, so every
        // object posted while this screen is open has to be a Bundle.
        mCompositeDisposable.add(RxBusProvider.getInstance().
                toObservable().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Bundle args = (Bundle) o;
                        String dialog_type = args.getString("DIALOG_TYPE");
                        String button_type = args.getString("BUTTON_TYPE");

                        // Events lacking either key are ignored.
                        if (TextUtils.isEmpty(dialog_type) || TextUtils.isEmpty(button_type)) {
                            return;
                        }

                        if (dialog_type.equals(AlertDialogFragment.DLG_TYPE_NFC_READ_SUC)) {
                            if (mTagValue == null)
                                return;

                            if (button_type.equals("PosBtnClick")) {
                                // Reads the shop id from shared settings, passing 0 as the default
                                // for when none is stored.
                                Integer selShopId = new WrapperShared(getContext()).getInt("KEY_SELECTED_SHOP_ID", 0);
                                // The shop table is read on an io thread. The request is built on
                                // the main thread once the rows arrive, and only the first row's
                                // device id is used.
                                Disposable disp = dcRoomDao.getAllShopInfoSingle()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(shopInfoList -> {
                                            // Without a stored shop row there is no device id to send,
                                            // and the screen closes.
                                            if (shopInfoList.isEmpty()) {
                                                getFragmentManager().popBackStack();
                                                return;
                                            }
                                            // Each confirm click gets a new observer, and the
                                            // field keeps only the latest one.
                                            mSubsSetPoint = new SetPointDisposableObserver();
                                            // The tag's value goes in felicasound_no, the field of the
                                            // FeliCa (NFC) and sound check-ins.
                                            new SetPoint(mActivity.getApplicationContext(), mSubsSetPoint, SetPoint.KEY_STAT_NFC,
                                                    selShopId, shopInfoList.get(0).getDevice_id(),
                                                    null, null, mTagValue, null, null).connect();
                                        }, error -> LogUtil.e(TAG, "Error loading data from Room" + error.getMessage()));
                                // Kept so onDestroy can stop a query that is still running.
                                compositeDisposable.add(disp);
                            } else {
                                // Cancel closes the screen without sending the tag.
                                getFragmentManager().popBackStack();
                            }
                        } else if (dialog_type.equals(AlertDialogFragment.DLG_TYPE_GO_BROWSER_NFC)) {
                            if (button_type.equals("PosBtnClick")) {
                                // Same link handling as GO_BROWSER_QR: action 1 is the positive button.
                                String url = mAction.get(1).url;
                                // If the link carries a url query parameter, its decoded value is
                                // opened instead; a link like ...?url=<encoded target> therefore
                                // opens the decoded target.
                                String url_query = Parameter.getQuery(url, "url");
                                if (!TextUtils.isEmpty(url_query)) {
                                    url = UrlDecoder.getDecodedUrl(url_query);
                                }
                                try {
                                    // When no app can handle the URI, the
                                    // ActivityNotFoundException is only printed, and the screen
                                    // still closes below.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached after either button, so this dialog always ends the screen.
                            getFragmentManager().popBackStack();
                        } else if (dialog_type.equals(AlertDialogFragment.DLG_TYPE_FAIL_POINT_NFC)) {
                            // The OK button of the refused-check-in dialog closes the screen.
                            getFragmentManager().popBackStack();
                        }
                    }
                }));

        return binding.getRoot();
    }

    private void initDisplayParts(FragmentNfcBinding binding) {
        // The template row arrives on the main thread after the view is returned, so the title and
        // image fill in late.
        Disposable disp = dcRoomDao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templateList -> {
                    // The template's NFC (FeliCa) title replaces the layout's label when it has one.
                    String title = templateList.get(0).getCheckin_felica();
                    if (!TextUtils.isEmpty(title)) {
                        binding.nfcTitleText.setText(title);
                    }
                    // The image is loaded from a file in the app's files directory. createFromPath
                    // gives null when the file is missing, and a null drawable leaves the view
                    // empty.
                    Drawable d = Drawable.createFromPath(mActivity.getFilesDir() + "/" + DLImgConsts.RES_FILE_CHECKIN_FELICA);
                    binding.nfcImageView.setImageDrawable(d);
                }, error -> LogUtil.e(TAG, "Error loading data from Room" + error.getMessage()));
        compositeDisposable.add(disp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reader mode is on only between onResume and onPause. A device without NFC gets a null
        // adapter, so the screen shows but nothing is read.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mActivity);
        if (nfcAdapter != null) {
            // In reader mode, discovered tags go to this fragment's onTagDiscovered instead of
            // being dispatched as intents to activities.
            nfcAdapter.enableReaderMode(mActivity, this, READER_FLAGS, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mActivity);
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(mActivity);
        }
    }

    /**
     * Called by the NFC service on its own thread, so the value and the dialog are handed to the
     * UI thread.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        // The flag is only ever set to true, so one fragment instance handles one tag, even if the
        // user cancels the dialog.
        if (isNfcDetected)
            return;
        isNfcDetected = true;

        // The tag is read here, on the NFC thread, before the hand-off.
        final String value = readTagValue(tag);
        LogUtil.d(TAG, "onTagDiscovered() value : " + value);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned before the dialog is created, so a click can never reach the confirm
                // handler ahead of the value.
                mTagValue = value;
                AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance("", getString(R.string.reading_success),
                        getString(R.string.dlg_check), getString(R.string.dlg_cancel), AlertDialogFragment.DLG_TYPE_NFC_READ_SUC);
                // Not cancelable, so the dialog closes only through its buttons, whose clicks
                // arrive through the bus.
                dialogFragment.setCancelable(false);
                dialogFragment.show(mActivity.getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * The first NDEF record as a URI or as text; a tag without one gives its id in hex.
     */
    private String readTagValue(Tag tag) {
        // Ndef.get returns null for tags without NDEF technology, which fall through to the hex
        // id.
        Ndef ndef = Ndef.get(tag);
        NdefMessage message = ndef != null ? ndef.getCachedNdefMessage() : null;
        if (message != null) {
            // Only the first record is read; any others are ignored.
            NdefRecord record = message.getRecords()[0];
            // toUri returns null for records it cannot express as a URI; text records are then
            // decoded below.
            Uri uri = record.toUri();
            if (uri != null)
                return uri.toString();
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                // Text payload: status byte (bit 7 = UTF-16, bits 0-5 = language code length),
                // language code, then the text.
                byte[] payload = record.getPayload();
                // For example, a status byte of 0x02 gives UTF-8 and a language length of 2, such
                // as "en", so the text starts at index 3 and runs for payload.length - 3 bytes.
                int langLength = payload[0] & 0x3f;
                return new String(payload, 1 + langLength, payload.length - 1 - langLength,
                        (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : tag.getId()) {
            // Each byte becomes two uppercase hex digits, negative bytes included, so the id bytes
            // 0x04 and 0xA1 give "04A1".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public void onclickCloseNfcBtn(View v) {
        LogUtil.d(TAG, "onclickCloseNfcBtn()");

        // Uses the same close path as the dialogs. onDestroy then resets CheckInFragment's open
        // flag.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // The cast assumes that any hosting Activity is a MainActivity.
            mActivity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, while the reader, dialog and request code all reach the activity
        // through this field.
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy()");
        super.onDestroy();

        // Stops bus events from reaching a destroyed fragment.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        // Disposing the observer drops a reply that arrives after the screen is gone.
        if (mSubsSetPoint != null && !mSubsSetPoint.isDisposed()) {
            mSubsSetPoint.dispose();
        }

        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        // Lets CheckInFragment open this screen again, however it was closed.
        CheckInFragment.mHasOpenNFCFragment = false;
    }

    /**
     * Handles the server reply to a read tag.
     */
    private class SetPointDisposableObserver extends DisposableObserver<SetPointDataResult> {

        @Override
        public void onComplete() {
            LogUtil.d(TAG, "onComplete()");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d(TAG, "onError() msg : " + e.getCause());
        }

        @Override
        public void onNext(SetPointDataResult setPointDataResult) {
            // Any exception thrown while handling the reply disposes this observer and goes to
            // onError, which only logs it.
            try {
                LogUtil.d(TAG, "onNext() status : " + setPointDataResult.status + " , error_code : '" + setPointDataResult.error_code
                        + "' , display_msg : '" + setPointDataResult.display_message + "'");

                // A refused check-in shows the server's message; its button closes the screen.
                if (setPointDataResult.status == false) {
                    // A null negative label is passed, so this dialog shows only the OK button.
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance("", setPointDataResult.display_message,
                            getString(R.string.dlg_ok), null, AlertDialogFragment.DLG_TYPE_FAIL_POINT_NFC);
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(mActivity.getSupportFragmentManager(), "dialog");
                } else if (setPointDataResult.data.action_type == 3) {
                    mAction = setPointDataResult.data.action;

                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(setPointDataResult.data.title,
                            setPointDataResult.data.message,
                            setPointDataResult.data.action.get(1).button,
                            setPointDataResult.data.action.get(0).button, AlertDialogFragment.DLG_TYPE_GO_BROWSER_NFC);
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(mActivity.getSupportFragmentManager(), "dialog");
                } else {
                    // Any other successful action type simply closes the screen.
                    getFragmentManager().popBackStack();
                }
            } catch (Throwable e) {
                this.dispose();
                onError(e);
            }
        }
    }
}
