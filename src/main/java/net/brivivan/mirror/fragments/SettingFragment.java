/*
 * Hosts a WebView that loads the URL given to newInstance and lets the page talk to the app.
 * JavaScript confirm and alert calls become AlertDialogFragment dialogs. A confirm answer comes
 * back over RxBus: onJsConfirm stores the pending JsResult, and the bus subscriber made in
 * onCreate confirms or cancels it. Navigations whose URL contains a "root/..." command are taken
 * over by overrideUrlHandling and never loaded. After each page finishes, templates read from Room
 * rebuild the header. onCreate must run before the page loads because it creates the DAO and the
 * bus subscription; onDestroy disposes both disposable sets.
 */
package net.brivivan.mirror.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.databinding.FragmentSettingsBinding;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.util.CheckNetwork;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LaunchModeSelector;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MakeHeaderItems;
import net.brivivan.mirror.util.Parameter;
import net.brivivan.mirror.util.WrapperShared;

public class SettingFragment extends GATrackingFragment implements View.OnClickListener {
    /**
     * Argument key written by newInstance and read back in initDisplayParts.
     */
    private static final String KEY_OPEN_URL = "KEY_OPEN_URL";
    private final String TAG = "SettingFragment";
    /**
     * Holds the Room queries started in onPageFinished. mCompositeDisposable holds only the bus
     * subscription, and onDestroy disposes both.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CompositeDisposable mCompositeDisposable;

    private DCRoomDao dcRoomDao;

    private MainActivity mActivity;
    private FragmentSettingsBinding mBinding;
    /**
     * Most recent pending confirm from the page. onJsConfirm sets it and the bus subscriber
     * answers it.
     */
    private JsResult mJsResult;

    /**
     * Keeps the URL in the fragment arguments so it is still there if the fragment is recreated.
     */
    public static SettingFragment newInstance(String openUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_OPEN_URL, openUrl);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");

        name = TAG;
        Context context = requireContext();
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(context).dcRoomDao();

        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(
                RxBusProvider.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        LogUtil.d(TAG, "CompositeDisposable call() o : " + o);
                        // Every bus event is cast to Bundle, so an event of any other type throws
                        // ClassCastException here.
                        Bundle arg = ((Bundle) o);
                        String type = arg.getString("DIALOG_TYPE");

                        // positive button or negative button
                        String btnType = arg.getString("BUTTON_TYPE");
                        // Events without a DIALOG_TYPE, or arriving when no confirm has been
                        // recorded, are ignored.
                        if (type == null) {
                            return;
                        }

                        if (mJsResult == null) {
                            return;
                        }

                        switch (type) {
                            case "JS_CONFIRM_IN_SETTING":
                                // Only "PosBtnClick" confirms; any other button value cancels, so
                                // the page's confirm() returns false.
                                if (btnType.equals("PosBtnClick")) {
                                    mJsResult.confirm();
                                } else {
                                    mJsResult.cancel();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        mBinding.setSetting(this);
        final View view = mBinding.getRoot();

        // When offline, a non-cancelable dialog tagged "CLOSE_APP" is shown and initDisplayParts
        // is skipped, so no listeners are set and no page loads.
        if (!CheckNetwork.isOnline(mActivity)) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                    getString(R.string.dlg_title_network_error),
                    getString(R.string.dlg_msg_network_error),
                    getString(R.string.dlg_ok),
                    "",
                    "CLOSE_APP"
            );
            alertDialog.setCancelable(false);
            alertDialog.show(mActivity.getSupportFragmentManager(), "dialog");
        } else {
            initDisplayParts();
        }


        return view;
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
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");

        // Stops bus events from reaching the fragment after it is destroyed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        if (mBinding != null) {
            mBinding.unbind();
        }

        // Cancels any header-template query still running, so its callback does not touch mBinding
        // after unbind.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        LaunchModeSelector.clearDisposables();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d(TAG, "onAttach()");

        // Any Activity is cast to MainActivity, so a different host activity throws
        // ClassCastException.
        if (context instanceof Activity) {
            mActivity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d(TAG, "onDetach()");

        mActivity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart()");
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick()");

        // The left header button walks back through the web history first and pops the fragment
        // only when there is none. The right button always pops.
        if (v == mBinding.header.headerLeftbtn) {
            WebView webView = mBinding.webView;
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (v == mBinding.header.headerRightbtn) {
            getFragmentManager().popBackStack();
        }
    }


    private void initDisplayParts() {
        LogUtil.d(TAG, "initDisplayParts()");
        Bundle args = getArguments();
        // Without arguments the method returns before setting listeners or loading anything.
        if (args == null) {
            return;
        }

        String openUrl = args.getString(KEY_OPEN_URL);

        mBinding.header.headerRightbtn.setOnClickListener(this);
        mBinding.header.headerLeftbtn.setOnClickListener(this);

        WebView webView = mBinding.webView;
        // The settings page needs JavaScript and DOM storage. Its dialogs are handled by the
        // chrome client below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                LogUtil.d(TAG, "onJsConfirm() url : " + url + " ,msg : " + message + " ,result : " + result);
                // Returning true tells the WebView the app owns this dialog, so the page's
                // confirm() stays blocked until the bus subscriber calls confirm or cancel.
                mJsResult = result;
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                        "",
                        message,
                        getString(R.string.dlg_ok),
                        getString(R.string.dlg_cancel),
                        "JS_CONFIRM_IN_SETTING"
                );
                alertDialog.setCancelable(false);
                alertDialog.show(getFragmentManager(), "dialog");
                return true;
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                LogUtil.d(TAG, "onJsAlert() url : " + url + " ,msg : " + message + " ,result : " + result);


                // The alert is confirmed in finally, right away and even if building the dialog
                // throws. The page's alert() therefore returns without waiting for the user.
                try {
                    String[] strings = getTitleForAlert(message);

                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            strings[0],
                            strings[1],
                            getString(R.string.dlg_ok),
                            "",
                            "JS_ALERT_IN_SETTING"
                    );
                    alertDialog.show(getFragmentManager(), "dialog");
                } finally {
                    result.confirm();
                }


                return true;
            }


        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String reqUrl = request.getUrl().toString();
                LogUtil.d(TAG, "shouldOverrideUrlLoading() for LoliPop");

                // Both overloads share overrideUrlHandling. True stops the WebView loading the
                // URL; false lets it load.
                return overrideUrlHandling(view, reqUrl);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading() under api lv 21");

                return overrideUrlHandling(view, requestUrl);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d(TAG, "onPageStarted() url : " + url + ", activity : " + mActivity);
                // The progress dialog is shown on each page start and dismissed in onPageFinished
                // or onReceivedError.
                if (mActivity != null) {
                    mActivity.showProgressDialog("", "Loading...", true);
                }
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                LogUtil.d(TAG, "onPageFinished() url : " + url + ", activity : " + mActivity);
                if (mActivity != null) {
                    mActivity.dismissProgressDialog();
                }

                // Rebuild the header from the stored templates once the page is loaded
                Disposable disposable = dcRoomDao.getAllTemplateSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(temp -> {
                            // The finished URL is passed with the templates, so the header can
                            // differ per page.
                            MakeHeaderItems.createForFragment(mActivity, url, mBinding.header, temp);
                        }, ee -> {
                            LogUtil.e(TAG, "Error loading data from Room" + ee.getMessage());
                        });

                // Kept so that onDestroy can cancel a query that has not yet returned.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d(TAG, "onReceivedError() request : " + request);
                if (mActivity != null) {
                    mActivity.dismissProgressDialog();
                }
            }
        });


        loadUrl(webView, openUrl);
    }

    // Handles the app-specific "root/..." commands requested by the settings page
    private boolean overrideUrlHandling(WebView view, String requestUrl) {
        // Commands are matched as substrings anywhere in the URL and checked in this order, so the
        // first match wins. Example: a URL containing
        // "root/shopChange?shop_id=12&txt_version=3&img_version=4" saves "12", "3" and "4".
        LogUtil.d(TAG, "reloadPage() requestUrl : " + requestUrl);

        if (requestUrl.contains("root/shopChange")) {
            String shopId = Parameter.getQuery(requestUrl, "shop_id");
            String txtV = Parameter.getQuery(requestUrl, "txt_version");
            String imgV = Parameter.getQuery(requestUrl, "img_version");
            FragmentManager fragmentManager = getFragmentManager();
            // The fragment pops itself, stores the shop values with KEY_INIT_STATE set to 20, and
            // only then hands off to the init process.
            fragmentManager.popBackStack();

            WrapperShared sharedUtil = new WrapperShared(getContext());
            sharedUtil.saveInt("KEY_INIT_STATE", 20);
            sharedUtil.saveString("KEY_CHANGING_SHOP_ID", shopId);
            sharedUtil.saveString("KEY_CHANGING_SHOP_TXT_V", txtV);
            sharedUtil.saveString("KEY_CHANGING_SHOP_IMG_V", imgV);

            LaunchModeSelector.goToInitProcess(mActivity);
            return true;
        }

        if (requestUrl.contains("root/firstInstallFinish")) {
            if (mActivity != null) {
                // After the header is rebuilt, the activity's whole back stack is cleared
                // inclusively, then one more pop is requested.
                mActivity.createHeader(60, true);
                mActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getFragmentManager().popBackStack();
            }
            return true;
        }

        if (requestUrl.contains("root/ReturnToHome")) {
            mActivity.backToHome();
            return true;
        }

        if (requestUrl.contains("root/recommendSetting")) {
            // The device settings screen is added on top rather than replacing this fragment, so
            // popping it returns to this page. The class string serves as both the tag and the
            // back-stack name.
            Fragment fragment = DeviceSettingFragment.newInstance(DeviceSettingFragment.MODE_RECMD_FROM_SETTING);
            String tagName = fragment.getClass().toString();
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .addToBackStack(tagName)
                    .add(android.R.id.content, fragment, tagName)
                    .commit();
            return true;
        }
        // Any URL with no known command loads normally in the WebView.
        return false;
    }

    private void loadUrl(WebView webView, String openUrl) {
        LogUtil.d(TAG, "loadUrl() current url : " + webView.getUrl() + ", openUrl : " + openUrl);

        webView.loadUrl(openUrl);
    }

    /**
     * Returns true only when it consumed a back press by going back in the web history. When there
     * is no binding or no history it returns false, and the caller handles the back press itself.
     */
    public boolean backToPreviousPage() {
        if (mBinding == null) {
            return false;
        }
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        } else {
            return false;
        }

    }


    // Splits "<title>TITLE</title>MESSAGE" into {TITLE, MESSAGE}
    private String[] getTitleForAlert(final String msg) {

        String[] strings;
        try {
            strings = new String[]{"", ""};
            if (!msg.startsWith("<title>")) {
                strings[1] = msg;
                return strings;
            }

            strings[0] = msg.substring(msg.indexOf("<title>") + "<title>".length(), msg.indexOf("</title>"));
            String[] temp = msg.split("</title>");
            // split drops trailing empty strings, so "<title>Hi</title>" yields a one-element
            // array and an empty message. Text after a second "</title>" is dropped.
            strings[1] = temp.length > 1 ? temp[1] : "";
            return strings;
        } catch (StringIndexOutOfBoundsException sibe) {
            sibe.printStackTrace();
            return new String[]{"", msg};
        }
    }
}
