/*
 * Scans QR codes from the back camera, asks the user to confirm each read, and sends the confirmed
 * code to the server through SetPoint. The camera and detector are built in surfaceChanged; the
 * detector's MultiProcessor gives each new barcode a BarcodeTracker, whose onNewItem stores the
 * raw value and shows a confirmation dialog. Dialog button results come back as Bundles on the
 * RxBus subscription made in onCreateView, and SetPointDisposableObserver handles the server
 * reply. The reply either closes the screen or shows a second dialog that opens a URL in a
 * browser. The isQRDetected gate, mBarcodeRawValue and mAction carry state between these steps.
 */
package net.brivivan.mirror.checkin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.api.SetPoint;
import net.brivivan.mirror.databinding.FragmentQrBinding;
import net.brivivan.mirror.entity.SetPointDataResult;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.fragments.AlertDialogFragment;
import net.brivivan.mirror.fragments.GATrackingFragment;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MyLifecycleHandler;
import net.brivivan.mirror.util.Parameter;
import net.brivivan.mirror.util.UrlDecoder;
import net.brivivan.mirror.util.WrapperShared;

public class QRFragment extends GATrackingFragment implements SurfaceHolder.Callback {

    /**
     * Used as the log tag and also assigned to the inherited name field in onCreateView.
     */
    private final String TAG = "QRFragment";

    /**
     * Read by onCreateAnimation; it is set to true only around the popBackStackImmediate in the
     * GO_BROWSER_QR handler, so that pop runs with a zero-length animation.
     */
    public static boolean sDisableFragmentAnimations;

    private SurfaceView mSurfaceView;
    private com.google.android.gms.vision.CameraSource mCameraSource;
    private CompositeDisposable mCompositeDisposable;
    private MainActivity mActivity;
    /**
     * Null until a code is confirmed for display; the QR_READ_SUC handler ignores events while it
     * is still null.
     */
    private String mBarcodeRawValue = null;
    /**
     * Filled from an action_type 3 reply. Index 0 supplies the negative button label; index 1
     * supplies the positive label and the URL to open.
     */
    private List<SetPointDataResult.Action> mAction = null;
    /**
     * Kept so onDestroy can dispose the pending SetPoint request.
     */
    private DisposableObserver<SetPointDataResult> mSubsSetPoint;
    /**
     * Set while a read code is being handled. It is cleared when the code was read in the
     * background or the server refused it, so the open screen reads the next code.
     */
    private boolean isQRDetected = false;
    /**
     * Set in onCreate, which runs before onCreateView, so initDisplayParts and the bus handler can
     * query it.
     */
    private DCRoomDao dcRoomDao;

    /**
     * Holds the Room queries. mCompositeDisposable holds only the bus subscription and is
     * recreated in each onCreateView. onDestroy disposes both.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * MultiProcessor calls create for each newly tracked barcode. Every tracker shares the
     * fragment's isQRDetected gate, so at most one code is handled at a time.
     */
    private class BarcodeProcessorFactory implements MultiProcessor.Factory<Barcode> {

        @Override
        public Tracker<Barcode> create(Barcode barcode) {
            return new BarcodeTracker();
        }
    }

    private class BarcodeTracker extends Tracker<Barcode> {

        @Override
        public void onNewItem(int i, final Barcode barcode) {
            LogUtil.d(TAG,"onNewItem() i : "+i+" ,barcode.rawValue : "+barcode.rawValue+" ,mBarcodeRawValue : "+mBarcodeRawValue+" ,isQRDetected : "+isQRDetected);
            if (isQRDetected)
                return;

            isQRDetected = true;

            // A code seen while the app is in the background is dropped and the gate is reopened,
            // so the code can be read again once the screen is visible.
            if(MyLifecycleHandler.isApplicationInForeground()==false) {
                isQRDetected = false;
                return;
            }

            // The dialog must be shown on the UI thread, and the raw value is stored there just
            // before it. The dialog is not cancelable, so only its buttons end it. Its tag
            // "QR_READ_SUC" is the DIALOG_TYPE the bus handler matches.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBarcodeRawValue = barcode.rawValue;
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance("", getResources().getString(R.string.reading_success),
                            getString(R.string.dlg_check), getString(R.string.dlg_cancel), "QR_READ_SUC");
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(mActivity.getSupportFragmentManager(), "dialog");
                }
            });
        }
    }

    public static QRFragment newInstance() {
        return new QRFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");

        // Assigns the log tag to the inherited name field.
        name = TAG;

        FragmentQrBinding fragmentQrBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr, container, false);
        fragmentQrBinding.setQr(this);

        View view = fragmentQrBinding.getRoot();

        // The header loads asynchronously from Room. The surface callback is registered right
        // after, so the camera starts only once the surface has a size.
        initDisplayParts(fragmentQrBinding);

        initializeQRView(fragmentQrBinding);

        // Created anew on each view creation. Bus events are delivered on the main thread, where
        // dialogs and fragment transactions are allowed.
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBusProvider.getInstance().
                toObservable().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        LogUtil.d(TAG, "CompositeDisposable call() o : " + o);

                        // Every bus event is cast to a Bundle. DIALOG_TYPE and BUTTON_TYPE pick
                        // the branch, and an event missing either one is ignored.
                        Bundle args = (Bundle) o;
                        String dialog_type = args.getString("DIALOG_TYPE");
                        String button_type = args.getString("BUTTON_TYPE");

                        if (TextUtils.isEmpty(dialog_type) || TextUtils.isEmpty(button_type)) {
                            return;
                        }

                        if (dialog_type.equals("QR_READ_SUC")) {
                            LogUtil.d(TAG, "CompositeDisposable call() mBarcodeRawValue : " + mBarcodeRawValue);

                            if (mBarcodeRawValue == null)
                                return;

                            // "PosBtnClick" sends the code; any other button type closes the
                            // screen.
                            if (button_type.equals("PosBtnClick")) {

                                // The selected shop id comes from shared preferences and defaults
                                // to 0 when none is stored.
                                Integer selShopId = new WrapperShared(QRFragment.this.getContext()).getInt("KEY_SELECTED_SHOP_ID", 0);
                                Disposable disp = dcRoomDao.getAllShopInfoSingle()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(shopInfoList -> {

                                            // Uses the device id of the first stored shop row.
                                            // Without one the screen closes.
                                            if (shopInfoList.isEmpty()) {
                                                getFragmentManager().popBackStack();
                                                return;
                                            }

                                            // A fresh observer is created for each request and
                                            // stored so onDestroy can dispose it.
                                            mSubsSetPoint = new SetPointDisposableObserver();

                                            // connect() starts the request with the type "qr", the
                                            // shop id, the device id and the raw code; the reply
                                            // reaches SetPointDisposableObserver.
                                            SetPoint setPoint = new SetPoint(mActivity.getApplicationContext(), mSubsSetPoint, "qr", selShopId, shopInfoList.get(0).getDevice_id(),
                                                    null,
                                                    null, null, null, mBarcodeRawValue);
                                            setPoint.connect();
                                        }, error -> {

                                            LogUtil.e(TAG,"Error loading data from Room" + error.getMessage());
                                        });

                                // Added to the Room composite so the query is cancelled if the
                                // fragment is destroyed first.
                                compositeDisposable.add(disp);
                            } else {
                                getFragmentManager().popBackStack();
                            }
                        } else if (dialog_type.equals("GO_BROWSER_QR")) {
                            if (button_type.equals("PosBtnClick")) {
                                // If the URL carries a "url" query parameter, that parameter is
                                // decoded and opened in place of the whole URL. Otherwise the URL
                                // is opened as given.
                                String url = mAction.get(1).url;
                                String url_query = Parameter.getQuery(url, "url");
                                Uri uri;
                                if (!TextUtils.isEmpty(url_query)) {
                                    url = UrlDecoder.getDecodedUrl(url_query);
                                    uri = Uri.parse(url);
                                } else {
                                    uri = Uri.parse(url);
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // When no app can handle the URL, the exception is only logged and
                                // the screen still closes.
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }

                                // Pop without animation while the browser is opening
                                QRFragment.sDisableFragmentAnimations = true;
                                // The immediate pop runs the transaction, and so
                                // onCreateAnimation, while the flag is still true. A plain
                                // popBackStack would run after the flag is reset and would
                                // animate.
                                getFragmentManager().popBackStackImmediate();
                                QRFragment.sDisableFragmentAnimations = false;
                            } else {
                                getFragmentManager().popBackStack();
                            }
                        }
                    }
                }));

        return view;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy()");
        super.onDestroy();

        // Stops and releases the camera, removes the surface callback, disposes every
        // subscription, and then clears CheckInFragment's static open flag.
        if (mCameraSource != null) {
            mCameraSource.stop();
            mCameraSource.release();
            mCameraSource = null;
        }

        if (mSurfaceView != null) {
            if (mSurfaceView.getHolder() != null) {
                mSurfaceView.getHolder().removeCallback(this);
            }
        }

        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        if (mSubsSetPoint != null && !mSubsSetPoint.isDisposed()) {
            mSubsSetPoint.dispose();
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        // Reset here so that CheckInFragment's record of an open QR screen ends with this
        // fragment.
        CheckInFragment.mHasOpenQRFragment = false;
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any Activity context is cast to MainActivity. mActivity becomes null again in onDetach.
        if (context instanceof Activity) {
            mActivity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // An anonymous Animation with zero duration replaces whatever enter or exit animation
        // would otherwise run.
        if (sDisableFragmentAnimations) {
            Animation fragmentAnimation = new Animation() {
            };
            fragmentAnimation.setDuration(0);
            return fragmentAnimation;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void onClickCloseBtn(View v){

        LogUtil.d(TAG,"onClickCloseBtn()");

        // popBackStack is asynchronous, so the fragment is removed after this click handler
        // returns.
        getFragmentManager().popBackStack();
    }

    private void initDisplayParts(FragmentQrBinding fragmentQrBinding) {
        // Templates are read on the IO scheduler and applied on the main thread. Only the first
        // row is used.
        Disposable disp = dcRoomDao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templateList -> {
                    initDisplayParts(fragmentQrBinding,templateList);
                }, error -> {

                    LogUtil.e(TAG,"Error loading data from Room" + error.getMessage());
                });

        compositeDisposable.add(disp);
    }

    private void initDisplayParts(FragmentQrBinding fragmentQrBinding,List<Template> templateList) {

        // An h_bg_type of "0" uses header_bg.png from the app files directory. Any other value
        // parses h_bg_code with Color.parseColor, e.g. "#FF0000" gives opaque red.
        if (templateList.get(0).getH_bg_type().equals("0")) {
            Drawable d = Drawable.createFromPath(mActivity.getFilesDir() + "/header_bg.png");
            fragmentQrBinding.header.setBackground(d);
        } else {
            String code = templateList.get(0).getH_bg_code();
            int iCode = Color.parseColor(code);
            ColorDrawable colorDrawable = new ColorDrawable(iCode);
            fragmentQrBinding.header.setBackground(colorDrawable);
        }

        fragmentQrBinding.text.setText(templateList.get(0).getCheckin_qr());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The close icon is decoded from the files directory and scaled to a square of mIconSize
        // on each side. The decoded source is recycled once the scaled copy exists.
        Bitmap im = BitmapFactory.decodeFile(mActivity.getFilesDir() + "/header_close.png", options);
        BitmapDrawable bd = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(im, mActivity.mIconSize, mActivity.mIconSize, true));
        im.recycle();
        fragmentQrBinding.headerRightbtn.setImageDrawable(bd);
    }

    private void initializeQRView(FragmentQrBinding binding) {
        LogUtil.d(TAG, "initializeQRView()");

        mSurfaceView = binding.surfaceview;
        // Only the callback is registered here. The camera itself is built in surfaceChanged, once
        // the surface size is known.
        mSurfaceView.getHolder().addCallback(this);
    }

    /**
     * Runs on every surfaceChanged, so a new CameraSource is built for each surface size, after the
     * one built before is stopped and released. The requested preview size matches the surface,
     * e.g. 1080x1920.
     */
    private void initializeCamera(int width, int height) {
        LogUtil.d(TAG, "initializeCamera()");

        if (mCameraSource != null) {
            mCameraSource.stop();
            mCameraSource.release();
        }

        // The detector is limited to QR codes, so other barcode formats never reach the trackers.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(mActivity.getApplicationContext())
                        .setBarcodeFormats(Barcode.QR_CODE)
                        .build();

        BarcodeProcessorFactory barcodeProcessorFactory = new BarcodeProcessorFactory();
        barcodeDetector.setProcessor(
                new MultiProcessor.Builder<>(barcodeProcessorFactory).build());

        com.google.android.gms.vision.CameraSource.Builder builder = new com.google.android.gms.vision.CameraSource.Builder(mActivity.getApplicationContext(), barcodeDetector);
        // Uses the back camera with autofocus and requests 30 fps at the surface size. The camera
        // may pick the nearest preview size it supports, which the log in surfaceChanged shows.
        builder.setFacing(com.google.android.gms.vision.CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(30.0f)
                .setRequestedPreviewSize(width, height)
                .setAutoFocusEnabled(true);
        mCameraSource = builder.build();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtil.d(TAG, "surfaceCreated()");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        LogUtil.d(TAG, "surfaceChanged() format : " + format + " ,width : " + width + " ,height : " + height);

        // The source is rebuilt before the permission check. Without camera permission it is built
        // but never started, so nothing is scanned.
        initializeCamera(width, height);

        try {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // If start fails with an IOException or a RuntimeException, the message is shown in a
            // toast and the screen closes.
            mCameraSource.start(surfaceHolder);

            LogUtil.d(TAG, "mCameraSource width : " + mCameraSource.getPreviewSize().getWidth() + " , height : " + mCameraSource.getPreviewSize().getHeight());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            getFragmentManager().popBackStack();
        } catch (RuntimeException exc) {
            exc.printStackTrace();
            Toast.makeText(mActivity, exc.getMessage(), Toast.LENGTH_LONG).show();
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtil.d(TAG, "surfaceDestroyed()");

        // Nulled after release so that onDestroy and initializeCamera do not stop it a second
        // time.
        if (mCameraSource != null) {
            mCameraSource.stop();
            mCameraSource.release();
            mCameraSource = null;
        }
    }


    /**
     * Receives the SetPoint reply on the observer passed to SetPoint and decides whether to close
     * the screen, reopen scanning, or offer the browser.
     */
    private class SetPointDisposableObserver extends DisposableObserver<SetPointDataResult> {

        @Override
        public void onComplete() {
            LogUtil.d(TAG, "onComplete()");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d(TAG, "onError() msg : " + e.getCause());
            // A request failure, or a failure raised in onNext, closes the screen.
            getFragmentManager().popBackStack();
        }

        @Override
        public void onNext(SetPointDataResult setPointDataResult) {
            try {
                LogUtil.d(TAG, "onNext() status : " + setPointDataResult.status+" , error_code : '"+setPointDataResult.error_code+"' , display_msg : '"+setPointDataResult.display_message+
                        "' , action_type : '"+setPointDataResult.data.action_type+"' , responsed_at : "+setPointDataResult.responsed_at);

                // A reply with status false is ignored and leaves the screen open for another code.
                if (setPointDataResult.status == false) {
                    isQRDetected = false;
                    return;
                }

                // Only action_type 3 shows the browser dialog, with the label from action index 1
                // as its positive button and index 0 as its negative button. Any other type closes
                // the screen.
                if (setPointDataResult.data.action_type == 3) {

                    mAction = setPointDataResult.data.action;

                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(setPointDataResult.data.title,
                            setPointDataResult.data.message,
                            setPointDataResult.data.action.get(1).button,
                            setPointDataResult.data.action.get(0).button, "GO_BROWSER_QR");

                    dialogFragment.setCancelable(false);
                    dialogFragment.show(mActivity.getSupportFragmentManager(), "dialog");
                }else{
                    getFragmentManager().popBackStack();
                }

            } catch (Throwable e) {
                // Any failure while handling the reply disposes this observer, and onError logs it
                // and closes the screen.
                this.dispose();
                onError(e);
            }
        }
    }
}
