/*
 * Shows a WebView page chosen by the fragment arguments and treats in-page links whose paths match
 * known commands as instructions to the hosting MainActivity, such as stacking another web page,
 * switching shop, dialing, sharing to other apps or launching a package. Page start and finish
 * events drive the activity's progress dialog, and each finished page rebuilds header buttons from
 * templates read from Room on an IO thread. JavaScript confirm dialogs and phone-call prompts are
 * shown with AlertDialogFragment. Their answers come back over the RxBus as Bundles, so the
 * pending JsResult or phone number waits in a field until that answer arrives. loadUrl reads the
 * URL from the arguments and does nothing when there are none.
 */
package net.brivivan.mirror.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.checkin.CheckInFragment;
import net.brivivan.mirror.databinding.FragmentWebviewBinding;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.util.AppUtil;
import net.brivivan.mirror.util.CheckNetwork;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LaunchModeSelector;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MakeHeaderItems;
import net.brivivan.mirror.util.Parameter;
import net.brivivan.mirror.util.UrlDecoder;
import net.brivivan.mirror.util.WrapperShared;

public class WebViewFragment extends GATrackingFragment implements View.OnClickListener {
    private final String TAG = "WebViewFragment";

    /**
     * Argument keys written by newInstance and read back in onCreateView, loadUrl and
     * onPageFinished.
     */
    private static final String KEY_OPEN_URL = "KEY_OPEN_URL";
    private static final String KEY_HEADER_MODE = "KEY_HEADER_MODE";
    private static final String KEY_MAINTENANCE_MODE = "KEY_MAINTENANCE_MODE";
    private static final String KEY_CHANGE_SHOP_MSG = "KEY_CHANGE_SHOP_NAME";

    /**
     * Header modes picked by changeHeaderButton: -1 fills the activity's header, 0 and 1 fill this
     * fragment's header, and any other value, 2 included, builds no header.
     */
    public static final int MODE_SHOW_HEADER_FOR_MAIN = -1;
    public static final int MODE_SHOW_HEADER = 0;
    public static final int MODE_SHOW_HEADER_WITH_CLOSE = 1;
    public static final int MODE_NO_HEADER_MAINT_MODE = 2;

    private DCRoomDao dcRoomDao;

    private FragmentWebviewBinding mBinding = null;
    private MainActivity mActivity = null;
    /**
     * Stays -1 until onCreateView reads the arguments, and also when the offline branch returns
     * before reading them.
     */
    private int mHeaderSelectorNo = -1;
    /**
     * Set when a tel: link is tapped and cleared once the call dialog reports its answer on the
     * bus.
     */
    private String mTelNo = null;
    private boolean mIsMaintenanceMode = false;

    /**
     * Holds only the RxBus subscription; Room queries go into compositeDisposable. onDestroy
     * disposes both.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * The confirm() call the page is waiting on. A newer confirm replaces it, so only the latest
     * dialog's answer reaches a page.
     */
    private JsResult mJsResult;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public WebViewFragment() {
        super();
    }

    public static WebViewFragment newInstance(String openUrl, int headerMode) {
        return newInstance(openUrl, headerMode, null, false);
    }

    public static WebViewFragment newInstance(String openUrl, int headerMode, String shopMsg) {
        return newInstance(openUrl, headerMode, shopMsg, false);
    }

    public static WebViewFragment newInstance(String openUrl, int headerMode, boolean isMaintenanceMode) {

        return newInstance(openUrl, headerMode, null, isMaintenanceMode);

    }

    /**
     * All overloads end here. A null shopMsg means no message dialog after the first page load,
     * and maintenance mode defaults to false.
     */
    public static WebViewFragment newInstance(String openUrl, int headerMode, String shopMsg, boolean isMaintenanceMode) {
        Bundle args = new Bundle();
        args.putString(KEY_OPEN_URL, openUrl);
        args.putInt(KEY_HEADER_MODE, headerMode);
        args.putBoolean(KEY_MAINTENANCE_MODE, isMaintenanceMode);
        args.putString(KEY_CHANGE_SHOP_MSG, shopMsg);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");

        name = TAG;

        // Initialize Room database
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

        // Guards this instance against subscribing to the bus twice.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();

            mCompositeDisposable.add(RxBusProvider.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    LogUtil.d(TAG, "CompositeDisposable call() o : " + o);

                    // Each bus event is read as a Bundle naming the dialog type and the button
                    // pressed, and events missing either value are dropped.
                    Bundle bundle = (Bundle) o;
                    String dlgType = bundle.getString("DIALOG_TYPE");
                    String btnType = bundle.getString("BUTTON_TYPE");

                    if (TextUtils.isEmpty(dlgType) || TextUtils.isEmpty(btnType)) {
                        return;
                    }

                    if (dlgType.equals("JS_CONFIRM_IN_WEBVIEW")) {
                        if (mJsResult == null) {
                            return;
                        }
                        // The positive button makes the page's confirm() return true; any other
                        // button makes it return false.
                        if (btnType.equals("PosBtnClick")) {
                            mJsResult.confirm();
                        } else {
                            mJsResult.cancel();
                        }
                    } else if (dlgType.equals("DLG_TYPE_CALL_PHONE")) {
                        if (TextUtils.isEmpty(mTelNo)) {
                            return;
                        }

                        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in,
                        // so the user still places the call. For example, mTelNo "0312345678"
                        // becomes the URI "tel:0312345678".
                        if (btnType.equals("PosBtnClick")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + mTelNo));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                LogUtil.d(TAG, e.getMessage());
                            }
                        }
                        // The number serves its own dialog's answer only, so a web page stacked
                        // over this one later does not dial it again.
                        mTelNo = null;

                    }
                }
            }));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");

        // When the view is recreated, such as on returning from the back stack, the old binding is
        // reused, so the WebView keeps its page and history and initDisplayParts does not load the
        // URL again.
        if (mBinding != null) {
            return mBinding.getRoot();
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        mBinding.setWeb(this);
        View view = mBinding.getRoot();

        // When offline, the error dialog is shown and the view is returned before any listener is
        // set or page is loaded. Because mBinding is already set, a later onCreateView returns
        // that same empty view.
        if (!CheckNetwork.isOnline(mActivity)) {
            String title = getString(R.string.dlg_title_network_error);
            String msg = getString(R.string.dlg_msg_network_error);
            String btnTitle = getString(R.string.dlg_ok);
            String hideBtnTitle = "";
            String type = "CLOSE_APP";
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, msg, btnTitle, hideBtnTitle, type);
            dialog.setCancelable(false);

            dialog.show(mActivity.getSupportFragmentManager(), "dialog");
            return view;
        }


        mBinding.header.headerRightbtn.setOnClickListener(this);
        mBinding.header.headerLeftbtn.setOnClickListener(this);

        Bundle data = getArguments();
        if (data != null) {
            try {
                // Missing keys fall back to false and MODE_SHOW_HEADER_FOR_MAIN (-1).
                mIsMaintenanceMode = data.getBoolean(KEY_MAINTENANCE_MODE, false);
                mHeaderSelectorNo = data.getInt(KEY_HEADER_MODE, MODE_SHOW_HEADER_FOR_MAIN);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        initDisplayParts();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d(TAG, "onAttach()");
        // Every Activity context is cast to MainActivity, so this fragment must be hosted by
        // MainActivity.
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
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");
        // The progress dialog left by page loading is closed here unless
        // MainActivity.GET_MESSAGE_FROM_SERVER is set.
        if (!MainActivity.GET_MESSAGE_FROM_SERVER) {
            if (mActivity != null) {
                mActivity.dismissProgressDialog();
            }
        }

        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
        }

        if (mBinding != null) {
            mBinding.unbind();
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        LaunchModeSelector.clearDisposables();
    }

    @Override
    public void onClick(View view) {
        LogUtil.d(TAG, "onClick()");

        // The left button steps back through web history and does nothing on the first page. The
        // right button pops the top back-stack entry.
        if (view == mBinding.header.headerLeftbtn) {
            WebView webview = mBinding.webView;
            if (webview.canGoBack()) {
                webview.goBack();
            }
        } else if (view == mBinding.header.headerRightbtn) {
            getFragmentManager().popBackStack();
        }
    }

    public boolean isMaintenanceMode() {
        return mIsMaintenanceMode;
    }

    public int getHeaderMode() {
        return mHeaderSelectorNo;
    }

    private void initDisplayParts() {
        LogUtil.d(TAG, "initDisplayParts() ");
        WebView webView = mBinding.webView;
        // JavaScript has to be on for the page to reach the confirm and alert hooks below and to
        // run the command links.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                LogUtil.d(TAG, "onJsConfirm() url : " + url + " ,msg : " + message + " ,result : " + result);
                mJsResult = result;
                AlertDialogFragment dialog = AlertDialogFragment.newInstance("", message, getString(R.string.dlg_ok), getString(R.string.dlg_cancel), "JS_CONFIRM_IN_WEBVIEW");
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "dialog");
                return true;
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.d(TAG, "onJsAlert() url : " + url + " ,msg : " + message + " ,result : " + result);
                try {
                    String[] titleArray = getTitleForAlert(message);
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance(titleArray[0], titleArray[1], getString(R.string.dlg_ok), "", "JS_ALERT_IN_WEBVIEW");
                    dialog.show(getFragmentManager(), "dialog");
                } finally {
                    result.confirm();
                }
                return true;
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            // Both overloads pass to overrideUrlHandling, so link handling is the same whichever
            // one the WebView calls.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                LogUtil.d(TAG, "shouldOverrideUrlLoading() for LoliPop");

                return overrideUrlHandling(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading() under api lv 21");
                return overrideUrlHandling(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d(TAG, "onPageStarted() url : " + url + ", mActivity : " + mActivity);

                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(TAG, "onPageFinished() url : " + url + ", mActivity : " + mActivity);

                String title = view.getTitle();
                if (!title.isEmpty()) {
                    LogUtil.d(TAG, "Setting screen name: " + title);
                }


                if (mActivity != null) {
                    mActivity.dismissProgressDialog();
                }

                // The header is rebuilt on every finished page because the header items are made
                // for the current url.
                changeHeaderButton(url);

                Bundle bundle = getArguments();
                // Reads the fragment arguments, which also carry the message for this instance.
                String shopChangeMsg = bundle.getString(KEY_CHANGE_SHOP_MSG);

                if (!TextUtils.isEmpty(shopChangeMsg)) {
                    // Shown once: the later page loads of this fragment find no message.
                    bundle.remove(KEY_CHANGE_SHOP_MSG);
                    AlertDialogFragment.newInstance("", shopChangeMsg, getString(R.string.dlg_ok), "", "OK").show(getFragmentManager(), "dialog");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d(TAG, "onReceivedError() request : " + request + " , error code : " + error);
                if (mActivity != null) {
                    mActivity.dismissProgressDialog();
                }

            }
        });

        loadUrl(webView);

    }

    private void changeHeaderButton(String url) {
        if (mHeaderSelectorNo != MODE_SHOW_HEADER_FOR_MAIN) {
            if (mHeaderSelectorNo == MODE_SHOW_HEADER || mHeaderSelectorNo == MODE_SHOW_HEADER_WITH_CLOSE) {

                // The Room query runs on the IO scheduler and the header is built on the main
                // thread. Keeping the Disposable lets onDestroy cancel a query still running.
                Disposable disposable = dcRoomDao.getAllTemplateSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(headerTemplates -> {
                            // Handle the result
                            MakeHeaderItems.createForFragment(mActivity, url, mBinding.header, headerTemplates);
                        }, error -> {
                            // Handle error
                            LogUtil.e(TAG, "Error loading data from Room" + error.getMessage());
                        });

                compositeDisposable.add(disposable);
            }

        } else {
            // Get header data from Room
            Disposable disposable = dcRoomDao.getAllTemplateSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(headerTemplates -> {
                        // Handle the result
                        MakeHeaderItems.createForMain(mActivity, url, mActivity.mBinding.header, headerTemplates);
                    }, error -> {
                        // Handle error
                        LogUtil.e(TAG, "Error loading data from Room" + error.getMessage());
                    });
            compositeDisposable.add(disposable);
        }

    }

    /**
     * Does nothing once the fragment is detached, because mActivity is then null.
     */
    private void showLoadingDialog() {
        if (mActivity != null) {
            String title = "";
            String msg = "Loading...";
            mActivity.showProgressDialog(title, msg, true);
        }

    }

    private void loadUrl(WebView webView) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String openUrl = bundle.getString(KEY_OPEN_URL);
        LogUtil.d(TAG, "loadUrl() current url : " + webView.getUrl() + ", openUrl : " + openUrl);
        // These command URLs carry the real page in their url query parameter, which goes through
        // UrlDecoder and is loaded only if it is http or https. Any other value loads nothing.
        if ((openUrl.contains("root/openLaunch")) || (openUrl.contains("home/loadUrl")) || (openUrl.contains("mypage/loadUrl")) || (openUrl.contains("shopmap/loadUrl"))) {
            // open the page passed in the 'url' parameter
            String decodedUrl = UrlDecoder.getDecodedUrl(Parameter.getQuery(openUrl, "url"));

            if (isWebUrl(decodedUrl)) {
                showLoadingDialog();
                webView.loadUrl(decodedUrl);
            }
        } else if (openUrl.contains("appDelegate/openBrower")) {
            String decodedUrl = UrlDecoder.getDecodedUrl(Parameter.getQuery(openUrl, "url"));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
            startActivity(intent);

            getFragmentManager().popBackStack();
        } else {
            // Any other URL is loaded as given, with no scheme check.
            showLoadingDialog();
            webView.loadUrl(openUrl);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume()");
    }

    /**
     * Returning true means the link was handled here and the WebView does not navigate, and false
     * lets the WebView load it. Branches are tested by substring in order, so the first match
     * wins: a URL containing both "home/loadUrl" and "root/openLaunch" takes the home branch, and
     * any URL with "checkin/" anywhere in it opens the check-in screen.
     */
    private boolean overrideUrlHandling(WebView view, String url) {
        LogUtil.d(TAG, "overrideUrlHandling() requestUrl : " + url);

        if (url.contains("root/firstInstallFinish")) {

            WrapperShared sharedObj = new WrapperShared(getContext());
            // Stores 60 under KEY_INIT_STATE, then clears the whole back stack (null name,
            // inclusive) before the activity rebuilds its header and shows its home page.
            sharedObj.saveInt("KEY_INIT_STATE", 60);

            if (mActivity != null) {
                mActivity.createHeader(60, false);
                mActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                mActivity.startBeaconScan();
                mActivity.showPopUpAd(false);
                mActivity.showPageOnWeb("HM");
            }

            return true;

        } else if (url.startsWith("tel:")) {
            // Removes every "tel:" in the URL, so "tel:0312345678" leaves "0312345678". Dialing
            // waits for the positive answer that arrives through the bus subscription set up in
            // onCreate.
            mTelNo = url.replace("tel:", "");
            AlertDialogFragment.newInstance("",
                    mActivity.getResources().getString(R.string.tel_intro)+mTelNo,
                    getString(R.string.tel_title),
                    getString(R.string.dlg_cancel), "DLG_TYPE_CALL_PHONE")
                    .show(getFragmentManager(), "dialog");

            return true;

        } else if (url.contains("shopmap/startMapsApp")) {
            String homePoint = Parameter.getQuery(url, "shop_location");

            // The shop_location value becomes the daddr destination, with dirflg=w appended. For
            // example, shop_location "35.1,139.2" gives "...?daddr=35.1,139.2&dirflg=w".
            String open_address = "http://maps.google.com/maps?daddr=" + homePoint + "&dirflg=w";

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The explicit class name sends the intent to one maps app only. Any failure to start
            // it is swallowed, and the link is still consumed.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            intent.setData(Uri.parse(open_address));

            try{
                startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
            }

            return true;
        } else if (url.contains("home/loadUrl")) {
            // Unlike loadUrl, this branch uses the url parameter as read, without UrlDecoder, and
            // loads it in this same WebView.
            String homeUrl = Parameter.getQuery(url, "url");
            if (isWebUrl(homeUrl)) {
                view.loadUrl(homeUrl);

                showLoadingDialog();
            }
            return true;

        } else if (url.contains("root/openLaunch")) {
            String openUrl = Parameter.getQuery(url, "url");
            String launchUrl = UrlDecoder.getDecodedUrl(openUrl);
            if (!isWebUrl(launchUrl)) {
                return true;
            }

            // The new page is stacked as a closable WebViewFragment over the content view. Its
            // back-stack name joins the class string, "-" and the raw, undecoded url parameter.
            WebViewFragment fragment = WebViewFragment.newInstance(launchUrl, WebViewFragment.MODE_SHOW_HEADER_WITH_CLOSE);
            String name = fragment.getClass().toString() + "-" + openUrl;

            int cnt = getFragmentManager().getBackStackEntryCount();

            if (cnt > 0) {
                // If the top back-stack entry has the same name, the page is already showing, so a
                // repeated tap does not stack a second copy.
                if (name.equals(getFragmentManager().getBackStackEntryAt(cnt - 1).getName())) {
                    LogUtil.d(TAG, "it is already shown. so do not show again");
                    return true;
                }
            }

            mActivity.getSupportFragmentManager().beginTransaction().addToBackStack(name)
                    .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout)
                    .add(android.R.id.content, fragment, name).commit();

            showLoadingDialog();
            return true;
        } else if (url.contains("appDelegate/openBrower")) {
            // No scheme check here. A missing parameter is ignored, and a URL no app can open is
            // swallowed.
            String openUrl = Parameter.getQuery(url, "url");
            if (openUrl == null) {
                return true;
            }

            Uri uri = Uri.parse(openUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

            return true;
        } else if (url.contains("root/shopChange")) {

            String shopId = Parameter.getQuery(url, "shop_id");
            String txtVersion = Parameter.getQuery(url, "txt_version");
            String imgVersion = Parameter.getQuery(url, "img_version");

            // Pops this page first, then saves 20 under KEY_INIT_STATE with the new shop id and
            // versions before goToInitProcess is called.
            getFragmentManager().popBackStack();

            // save new shop id
            WrapperShared sharedObj = new WrapperShared(getContext());
            sharedObj.saveInt("KEY_INIT_STATE", 20);
            sharedObj.saveString("KEY_CHANGING_SHOP_ID", shopId);
            sharedObj.saveString("KEY_CHANGING_SHOP_TXT_V", txtVersion);
            sharedObj.saveString("KEY_CHANGING_SHOP_IMG_V", imgVersion);

            LaunchModeSelector.goToInitProcess(mActivity);

            return true;
        } else if (url.contains("root/ReturnToHome")) {

            mActivity.backToHome();
            return true;

        } else if (url.contains("shopmap/loadUrl")) {

            String openUrl = Parameter.getQuery(url, "url");
            if (isWebUrl(openUrl)) {
                view.loadUrl(openUrl);

                showLoadingDialog();
            }
            return true;


        } else if (url.contains("checkin/")) {
            // Check-in and message links replace the activity's main content instead of stacking
            // over it, then set the header buttons to 1 and -1.
            mActivity.replaceMainContentFragment(CheckInFragment.newInstance());
            mActivity.changeHeaderLeftBtn(1);
            mActivity.changeHeaderRightBtn(-1);
            return true;

        } else if (url.contains("message/")) {
            mActivity.replaceMainContentFragment(MessageListFragment.newInstance());
            mActivity.changeHeaderLeftBtn(1);
            mActivity.changeHeaderRightBtn(-1);

            return true;

        } else if (url.contains("mypage/loadUrl")) {
            String openUrl = Parameter.getQuery(url, "url");
            if (isWebUrl(openUrl)) {
                view.loadUrl(openUrl);
                showLoadingDialog();
            }
            return true;
        } else if (url.contains("root/showSetting")) {
            //root/showSetting?url=setting.html
            String openUrl = Parameter.getQuery(url, "url");
            // Stacks a SettingFragment named by class and url. Unlike openLaunch, there is no
            // check for a copy already on top.
            SettingFragment settingFragment = SettingFragment.newInstance(openUrl);

            String fragmentName = settingFragment.getClass().toString() + "-" + openUrl;

            mActivity.getSupportFragmentManager().beginTransaction().addToBackStack(fragmentName)
                    .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout)
                    .add(android.R.id.content, settingFragment, fragmentName).commit();

            return true;
        } else if (url.contains("root/lineShare")) {
            // Each share helper returns true in every case, so share links are always consumed.
            String parameter = Parameter.getQuery(url, "post_contents");
            return launchLineApp(parameter);

        } else if (url.contains("root/twShare")) {
            String parameter = Parameter.getQuery(url, "post_contents");
            return launchTwApp(parameter);

        } else if (url.contains("root/fbShare")) {

            String post_contents = Parameter.getQuery(url, "post_contents");
            String post_url = Parameter.getQuery(url, "url");
            return launchFbApp(post_contents, post_url);

        } else if (url.contains("root/igShare")) {
            return launchInstaApp();

        } else if (url.contains("launchApp")) {

            // app_id names the package to start. getLaunchIntentForPackage returns null when the
            // package has no launch activity or is not installed, and then nothing happens.
            // Failures are logged, and the link is still consumed.
            try {
                if (getContext() != null) {
                    String package_name = Parameter.getQuery(url, "app_id");
                    PackageManager pm = getContext().getPackageManager();
                    Intent i;
                    i = pm.getLaunchIntentForPackage(package_name);
                    if (i != null) {
                        startActivity(i);
                    }
                }
            } catch (ActivityNotFoundException e) {
                LogUtil.d(TAG, "URL_SCHEME_LAUNCH_APP ActivityNotFoundException : ");
                e.printStackTrace();
            } catch (Exception e) {
                LogUtil.d(TAG, "URL_SCHEME_LAUNCH_APP Exception : ");
                e.printStackTrace();
            }

            return true;
        }

        // Unmatched links are loaded by the WebView itself, with the progress dialog shown first.
        showLoadingDialog();
        return false;
    }

    /**
     * Moves back by the current history index to reach the first entry. For example, index 3 gives
     * goBackOrForward(-3). At index 0, a fragment tagged "MP" reloads its page instead.
     */
    public void backToTopPage() {
        if (mBinding != null) {
            int prevPageCnt = mBinding.webView.copyBackForwardList().getCurrentIndex();
            prevPageCnt = -1 * prevPageCnt;

            LogUtil.d(TAG, "backToTopPage() prevPageCnt : " + prevPageCnt);

            if (prevPageCnt == 0 && ("MP").equals(getTag())) {
                mBinding.webView.reload();
            } else if (mBinding.webView.canGoBackOrForward(prevPageCnt)) {
                mBinding.webView.goBackOrForward(prevPageCnt);
            }
        }
    }

    /**
     * Returns false when there is no earlier page, so the caller can handle back in another way.
     */
    public boolean backToPreviousPage() {
        LogUtil.d(TAG, "current index is " + mBinding.webView.copyBackForwardList().getCurrentIndex());
        if ((mBinding != null) && (mBinding.webView.canGoBack())) {
            showLoadingDialog();
            mBinding.webView.goBack();

            return true;
        }

        return false;
    }

    /**
     * 0 means the WebView is on the first page of its history.
     */
    public int getCurrentBackForwardIndex() {
        return mBinding.webView.copyBackForwardList().getCurrentIndex();
    }

    /**
     * True only when the current URL's reserveMenu value is exactly "1". "reserveMenu=0" or a
     * missing parameter gives false.
     */
    public boolean shouldClosePage() {
        // reserveMenu=1 in the current url marks the page to be closed
        String reserveMenuFlg = Parameter.getQuery(mBinding.webView.getUrl(), "reserveMenu");
        if ("1".equals(reserveMenuFlg)) {
            return true;

        }

        return false;
    }

    /**
     * A null post_contents is consumed with no action. If the app is installed, the text is
     * form-encoded in UTF-8, so "a b" becomes "a+b", and opened with a view intent. Otherwise
     * AppUtil.gotoPlayStore is called with the package name.
     */
    private boolean launchLineApp(final String post_contents) {
        if (post_contents == null) {
            return true;
        }

        boolean hasApp = AppUtil.isAppInstalled(mActivity, "jp.naver.line.android");
        if (hasApp) {
            // Use the LINE app
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("line://msg/text/" + URLEncoder.encode(post_contents, "UTF-8"))); // line://msg/text/メッセージ
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtil.gotoPlayStore(this, "jp.naver.line.android");
        }

        return true;
    }

    // リンクなし、テキストのみ投稿可：post_contents
    private boolean launchTwApp(final String post_contents) {
        if (post_contents == null) {
            return true;
        }

        String postMessage;
        try {
            postMessage = URLEncoder.encode(post_contents, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return true;
        }

        boolean hasApp = AppUtil.isAppInstalled(mActivity, "com.twitter.android");
        if (hasApp) {
            // Use the Twitter app
            String url = "twitter://post?message=" + postMessage;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.twitter.android");

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            AppUtil.gotoPlayStore(this, "com.twitter.android");
        }

        return true;
    }

    /**
     * Only opens the app's launch activity, with no post content passed. When the app is missing,
     * AppUtil.gotoPlayStore is called with its package name.
     */
    private boolean launchInstaApp() {
        boolean hasApp = AppUtil.isAppInstalled(mActivity, "com.instagram.android");
        if (hasApp) {
            Intent sendIntent = mActivity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (sendIntent != null) {
                startActivity(sendIntent);
            }
        } else {
            AppUtil.gotoPlayStore(this, "com.instagram.android");
        }

        return true;
    }

    /**
     * Posting happens in a stacked PostFaceBookFragment given the text and url. post_url may be
     * null, but a null post_contents stacks nothing.
     */
    private boolean launchFbApp(final String post_contents, String post_url) {
        if (post_contents == null) {
            return true;
        }

        PostFaceBookFragment postFragment = PostFaceBookFragment.Companion.newInstance(post_contents, post_url);
        String name = postFragment.getClass().toString();
        mActivity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(name)
                .add(android.R.id.content, postFragment, name).commit();

        return true;
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Returns {title, body}. "<title>T</title>body" gives {"T", "body"}, where 7 is the length of
     * "<title>". Text with no leading tag gives {"", text}. A missing closing tag makes substring
     * throw, and "<title>T</title>" alone splits to one element, so [1] throws. Both fall back to
     * {"", whole message}.
     */
    private String[] getTitleForAlert(final String titleMsg) {
        String[] returnStr = {"", ""};

        try {
            if (!titleMsg.startsWith("<title>")) {
                returnStr[1] = titleMsg;
            } else {
                // <title>SSDK_AND_0001</title>カートへの追加に失敗しました。
                returnStr[0] = titleMsg.substring(titleMsg.indexOf("<title>") + 7, titleMsg.indexOf("</title>"));
                returnStr[1] = titleMsg.split("</title>")[1];
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            returnStr[0] = "";
            returnStr[1] = titleMsg;
        }

        return returnStr;
    }
}
