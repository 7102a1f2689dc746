/*
 * Hosts the app's screens in one activity. onCreate runs the permission gates and subscribes to
 * the dialog-result bus. It then takes one of three paths: restore after recreation, hand a VIEW
 * link to ExecuteReplaceMember, or let LaunchModeSelector.goToInitProcess decide, building the
 * main screen itself only when that call returns false. The header, drawer menu and bottom tabs
 * are built from Room template rows read on the io scheduler and applied on the main thread.
 * showPageOnWeb fills the main content frame and tags each fragment with its function code, which
 * back handling, tab highlighting and recreation later read back. The bus subscription, each Room
 * query and each API observer go into one CompositeDisposable that onDestroy disposes.
 */
package net.brivivan.mirror.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.brivivan.mirror.BuildConfig;
import net.brivivan.mirror.R;
import net.brivivan.mirror.TempobetsuApplication;
import net.brivivan.mirror.api.GetLatestAppVersion;
import net.brivivan.mirror.api.GetMsgUnreadCnt;
import net.brivivan.mirror.api.GetPopUpAdInfo;
import net.brivivan.mirror.checkin.CheckInFragment;
import net.brivivan.mirror.consts.DLImgConsts;
import net.brivivan.mirror.consts.FuncCodeConsts;
import net.brivivan.mirror.consts.HttpConsts;
import net.brivivan.mirror.consts.PushConsts;
import net.brivivan.mirror.consts.RequestCodes;
import net.brivivan.mirror.databinding.ActivityMainBinding;
import net.brivivan.mirror.databinding.ListItemHgMenuBinding;
import net.brivivan.mirror.entity.GetLatestAppResult;
import net.brivivan.mirror.entity.GetPopUpAdResult;
import net.brivivan.mirror.entity.GetUnreadMsgCntResult;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.fragments.AlertDialogFragment;
import net.brivivan.mirror.fragments.DeviceSettingFragment;
import net.brivivan.mirror.fragments.InitializeViewModelFactory;
import net.brivivan.mirror.fragments.MessageListFragment;
import net.brivivan.mirror.fragments.PopUpAdsFragment;
import net.brivivan.mirror.fragments.ProgressDialogFragment;
import net.brivivan.mirror.fragments.SettingFragment;
import net.brivivan.mirror.fragments.WebViewFragment;
import net.brivivan.mirror.initialsetting.InitialSettingFragment;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.model.TemplateHeaderList;
import net.brivivan.mirror.model.TemplateHgMenu;
import net.brivivan.mirror.parcel.PushParams;
import net.brivivan.mirror.service.iBeaconReceiverService;
import net.brivivan.mirror.util.ActivityUtils;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.DrawableUtils;
import net.brivivan.mirror.util.ExecuteReplaceMember;
import net.brivivan.mirror.util.GetMessageFromServer;
import net.brivivan.mirror.util.LaunchModeSelector;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MakeHeaderItems;
import net.brivivan.mirror.util.Parameter;
import net.brivivan.mirror.util.WrapperShared;
import net.brivivan.mirror.view.CustomTabContentView;

/**
 * The launcher and the host of every screen: the header, the hamburger menu, the bottom tabs and
 * the main content frame, plus the start flow, push messages and the dialog results on the bus.
 */
public class MainActivity extends AppCompatActivity implements
        InitialSettingFragment.OnShownAllContentListener,
        InitialSettingFragment.OnCompleteLocationSettingsResponseListener {

    private static final String TAG = "MainActivity";

    /**
     * Tag under which the progress dialog fragment is added. Whether a dialog is showing is
     * decided by mProgressDialog, not by looking this tag up.
     */
    private static final String TAG_PROGRESS_DIALOG = "progress";

    /** Header icon edge in dp. */
    private static final int HEADER_ICON_SIZE_DP = 32;

    /** Header button codes (MakeHeaderItems, WebViewFragment). */
    private static final int HEADER_BTN_HIDE = -1;
    private static final int HEADER_BTN_HAMBURGER = 0;
    private static final int HEADER_BTN_BACK = 1;
    private static final int HEADER_BTN_CLOSE = 2;
    /**
     * BLANK keeps the button's space as INVISIBLE. Any code without its own case in setHeaderBtn,
     * HEADER_BTN_HIDE included, makes the button GONE.
     */
    private static final int HEADER_BTN_BLANK = 3;

    /** A message fetch is in flight (GetMessageFromServer, MessageListFragment). */
    public static boolean GET_MESSAGE_FROM_SERVER = false;

    /** Location permission state: 0 reset, 2 granted, 3 first refusal, 4 "don't ask again". */
    public static int CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0;

    /** Header icon edge in px. */
    public int mIconSize;

    /**
     * Bound to activity_main in onCreate before any other member reads it. setMain hands this
     * activity to the layout's binding variable.
     */
    public ActivityMainBinding mBinding;

    /**
     * Obtained once in onCreate. Every template, menu and shop query in this class goes through
     * it, so those methods rely on onCreate having run first.
     */
    private DCRoomDao mDcRoomDao;
    /**
     * Collects the bus subscription, the Room queries and the API observers so onDestroy can end
     * them together. After dispose, RxJava disposes anything added at once, so late additions do
     * not outlive the activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Non-null only between a showProgressDialog and the next dismissProgressDialog. Both read and
     * write it on the UI thread, so the null checks alone keep a second dialog from being added.
     */
    private ProgressDialogFragment mProgressDialog;

    /**
     * The code each header button currently shows. The click listeners read these fields at click
     * time, so changeHeaderLeftBtn and changeHeaderRightBtn change the action as well as the
     * image.
     */
    private int mLeftBtnCode = HEADER_BTN_HIDE;
    private int mRightBtnCode = HEADER_BTN_HIDE;

    /**
     * Holds one CustomTabContentView per header-list row. Each view carries its TemplateHeaderList
     * as its tag.
     */
    private LinearLayout mTabBar;
    /**
     * Normal and selected tab text colours, filled in buildTabs from the access map row. Before
     * buildTabs the bar has no children, so selectTab changes nothing.
     */
    private int mTabTextColor;
    private int mTabTextColorOn;
    /**
     * Function code of the page last requested through showPageOnWeb, or recovered from the
     * fragment tag after recreation. buildTabs highlights it, because the tabs usually finish
     * loading after the page was already chosen.
     */
    private String mCurrentFuncCode = FuncCodeConsts.HOME;

    // Push messages while the app is in the foreground (MyFcmListenerService)
    private final BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "mPushReceiver onReceive()");
            // The broadcast intent is read through the same extras as a notification intent, so
            // both reach one dialog path.
            showPushDialog(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");

        // Set before any header is built: MakeHeaderItems and the fragments scale icons to it.
        mIconSize = (int) (HEADER_ICON_SIZE_DP * getResources().getDisplayMetrics().density);

        // Data binding inflates and binds the layout in one step. The findViewById and listener
        // setup below depend on it having run.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mBinding.setMain(this);
        mTabBar = findViewById(R.id.tab_bar);

        // One Room database handle; getViewModelFactory and createTabs ask Companion.getDatabase
        // for it again.
        mDcRoomDao = DCRoomDatabase.Companion.getDatabase(this).dcRoomDao();

        // The lambdas read mLeftBtnCode and mRightBtnCode when clicked rather than capturing them
        // now. Later header changes therefore need no new listeners.
        mBinding.header.headerLeftbtn.setOnClickListener(v -> onClickHeaderBtn(mLeftBtnCode));
        mBinding.header.headerRightbtn.setOnClickListener(v -> onClickHeaderBtn(mRightBtnCode));
        // Rows come from createHgMenu's adapter. The drawer is closed first, then the row's
        // function code is shown as a page.
        mBinding.headerHgList.setOnItemClickListener((parent, view, position, id) -> {
            mBinding.drawerLayout.closeDrawers();
            showPageOnWeb(((TemplateHgMenu) parent.getItemAtPosition(position)).getFunc_code());
        });

        // Permission gates (phone, then notifications). The notification screen comes back with
        // IS_CHECK=false, which skips its gate so it does not ask again.
        if (RequestInitializePermissionsActivity.startRequestPermissionsActivity(this)) {
            // The gate has started its own screen, so this instance stops here: no bus
            // subscription, no header and no page.
            return;
        }
        // IS_CHECK defaults to true. Only an intent that explicitly carries false skips the second
        // gate.
        if (getIntent().getBooleanExtra(RequestLocationAndAudioPermissionsActivity.IS_CHECK, true)
                && RequestLocationAndAudioPermissionsActivity.startRequestPermissionsActivity(this)) {
            return;
        }

        // Subscribed only after both gates pass. Each event is cast to Bundle and handled on the
        // main thread.
        mCompositeDisposable.add(RxBusProvider.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onDialogResult((Bundle) o)));

        // Recreated after a configuration change (the language): the FragmentManager has brought the screens back and
        // the launch work was done; only this activity's own header, menu and tabs are built again.
        if (savedInstanceState != null) {
            // The restored main-frame fragment was tagged with its function code in showPageOnWeb.
            // That tag becomes the current page for tab highlighting.
            if (obtainMainContentFragment() != null) {
                mCurrentFuncCode = obtainMainContentFragment().getTag();
            }
            // Header, menu and tabs are rebuilt only for the normal state 60. Passing false shows
            // no page, because the restored fragment already fills the frame.
            if (new WrapperShared(this).getInt("KEY_INIT_STATE", 0) == 60) {
                createHeader(60, false);
            }
            // Skips the link handling and launch work, which already ran for the first instance.
            return;
        }

        // A link into the app (member replacement): ExecuteReplaceMember ends in goToInitProcess.
        final Uri uri = getIntent().getData();
        // A VIEW action with data is treated as a link. ExecuteReplaceMember handles it, and the
        // normal launch below does not run.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && uri != null) {
            new ExecuteReplaceMember(this, uri).execute();
            return;
        }

        // false is the normal launch (state 60).
        if (!LaunchModeSelector.goToInitProcess(this)) {
            // The main screen is built here only for the normal launch. A push that opened the app
            // is shown afterwards, once header and page loading have started.
            launchMainScreen();
            if (getIntent().getBooleanExtra(PushConsts.KEY_FROM_PUSH, false)) {
                showPushDialog(getIntent());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent()");
        // Keeps getIntent() pointing at the newest intent for any code that reads it later.
        setIntent(intent);

        // The push check comes first, so an intent carrying both push extras and a VIEW link only
        // shows the push dialog.
        if (intent.getBooleanExtra(PushConsts.KEY_FROM_PUSH, false)) {
            showPushDialog(intent);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            new ExecuteReplaceMember(this, intent.getData()).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered between onResume and onPause only. Pushes therefore arrive by broadcast while
        // the activity is in the foreground, and through intent extras otherwise.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mPushReceiver, new IntentFilter(PushConsts.CUSTOM_BROADCAST_ACTION_PUSH));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");
        // Ends every subscription and API observer still held, so no result is applied to a
        // destroyed activity.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Back order: the open drawer first, then screens added over the content, then the main
        // frame's web history, then home. The default back runs only at home.
        if (mBinding.drawerLayout.isDrawerOpen(mBinding.headerHgList)) {
            mBinding.drawerLayout.closeDrawers();
            return;
        }

        // Screens added over the main screen (settings, web pages, the init screens...)
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Screens added through android.R.id.content sit above the main frame. The top one may
            // first step back within its own page history.
            final Fragment top = fm.findFragmentById(android.R.id.content);
            if (top instanceof WebViewFragment && ((WebViewFragment) top).backToPreviousPage()) {
                return;
            }
            if (top instanceof SettingFragment && ((SettingFragment) top).backToPreviousPage()) {
                return;
            }
            // Before the main screen exists, popping would leave an empty screen.
            if (new WrapperShared(this).getInt("KEY_INIT_STATE", 0) < 60) {
                // For example, after onShownAllContent has saved 50, back finishes the activity
                // instead of popping to a main frame that was never filled.
                finish();
                return;
            }
            // Pops the top added screen, revealing the one below or the main frame.
            super.onBackPressed();
            return;
        }

        // The main screen
        final Fragment main = obtainMainContentFragment();
        if (main instanceof WebViewFragment) {
            final WebViewFragment web = (WebViewFragment) main;
            // A page that wants to close returns to its top page rather than stepping back one
            // page.
            if (web.shouldClosePage()) {
                web.backToTopPage();
                return;
            }
            if (web.backToPreviousPage()) {
                return;
            }
        }
        // Any main page other than HOME goes home first. A null main frame falls through to the
        // default back.
        if (main != null && !FuncCodeConsts.HOME.equals(main.getTag())) {
            backToHome();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult() requestCode : " + requestCode + ", resultCode : " + resultCode);

        // Location settings result. The fragments follow the change through PROVIDERS_CHANGED.
        if ((requestCode == RequestCodes.LOCATION_SETTING || requestCode == RequestCodes.LOCATION_SETTING_FROM_INITIAL_SETTING)
                && resultCode == RESULT_OK) {
            // Only a successful result from either location request sets the status to 1. A
            // refusal leaves the stored status as it was.
            DeviceSettingFragment.mLocSettingStatus = 1;
        }
    }

    /**
     * The tutorial is over: the registration page comes next.
     */
    @Override
    public void onShownAllContent() {
        LogUtil.d(TAG, "onShownAllContent()");
        // The state is stored before goToInitProcess is called, so 50 is already saved whatever
        // that call reads.
        new WrapperShared(this).saveInt("KEY_INIT_STATE", 50);
        LaunchModeSelector.goToInitProcess(this);
    }

    /**
     * Location settings check from the initial setting: asks the user to turn location on.
     */
    @Override
    public void onCompleteLocationSettingsResponse(@NonNull Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed settings check as ApiException. When the settings
            // already satisfy the request, nothing else happens.
            task.getResult(ApiException.class);
        } catch (ApiException e) {
            LogUtil.d(TAG, "onCompleteLocationSettingsResponse() statusCode : " + e.getStatusCode());
            // Only resolvable failures open the system dialog, whose answer returns to
            // onActivityResult under LOCATION_SETTING_FROM_INITIAL_SETTING. Other status codes are
            // only logged.
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(this, RequestCodes.LOCATION_SETTING_FROM_INITIAL_SETTING);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
            }
        }
    }

    public InitializeViewModelFactory getViewModelFactory() {
        // Builds a new factory on each call over the same DAO and database this activity uses.
        return new InitializeViewModelFactory(mDcRoomDao, DCRoomDatabase.Companion.getDatabase(this));
    }

    /**
     * May be called from any thread.
     */
    public void showProgressDialog(final String title, final String message, final boolean cancelable) {
        // Posting to the UI thread serialises access to mProgressDialog. While a dialog is up,
        // further calls are dropped, not queued, so the first title and message stay.
        runOnUiThread(() -> {
            if (mProgressDialog != null) {
                return;
            }
            mProgressDialog = ProgressDialogFragment.newInstance(title, message);
            mProgressDialog.setCancelable(cancelable);
            // State loss is allowed, so a call arriving after onSaveInstanceState still adds the
            // dialog instead of throwing.
            getSupportFragmentManager().beginTransaction()
                    .add(mProgressDialog, TAG_PROGRESS_DIALOG)
                    .commitAllowingStateLoss();
        });
    }

    /**
     * May be called from any thread, also when no dialog is shown.
     */
    public void dismissProgressDialog() {
        runOnUiThread(() -> {
            if (mProgressDialog == null) {
                return;
            }
            // Cleared after dismissal so the next showProgressDialog creates a fresh dialog.
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        });
    }

    public Fragment obtainMainContentFragment() {
        // Returns whatever fragment currently occupies main_content_frame. Its tag is the function
        // code when showPageOnWeb put it there.
        return ActivityUtils.obtainFragment(getSupportFragmentManager(), R.id.main_content_frame);
    }

    public void replaceMainContentFragment(Fragment fragment) {
        ActivityUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.main_content_frame);
    }

    /**
     * The code is stored before the image changes, so the click action and the image always agree.
     */
    public void changeHeaderLeftBtn(int btnCode) {
        mLeftBtnCode = btnCode;
        setHeaderBtn(mBinding.header.headerLeftbtn, btnCode);
    }

    public void changeHeaderRightBtn(int btnCode) {
        mRightBtnCode = btnCode;
        setHeaderBtn(mBinding.header.headerRightbtn, btnCode);
    }

    private void setHeaderBtn(ImageButton btn, int btnCode) {
        final String fileName;
        switch (btnCode) {
            case HEADER_BTN_HAMBURGER:
                fileName = DLImgConsts.RES_FILE_HD_HAMBURGER;
                break;
            case HEADER_BTN_BACK:
                fileName = DLImgConsts.RES_FILE_HD_BACK;
                break;
            case HEADER_BTN_CLOSE:
                fileName = DLImgConsts.RES_FILE_HD_CLOSE;
                break;
            case HEADER_BTN_BLANK:
                // Keeps its place so the logo stays centred.
                btn.setVisibility(View.INVISIBLE);
                return;
            default:
                btn.setVisibility(View.GONE);
                return;
        }
        // Header icons are downloaded files in the app's files directory, named by DLImgConsts,
        // not app resources.
        Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir() + "/" + fileName);
        // Scaled to an mIconSize square. For example, at density 3.0 the 32 dp edge gives 96 by 96
        // px.
        btn.setImageDrawable(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, mIconSize, mIconSize, true)));
        btn.setVisibility(View.VISIBLE);
    }

    /**
     * Codes without a case here, BLANK and HIDE, do nothing when clicked.
     */
    private void onClickHeaderBtn(int btnCode) {
        LogUtil.d(TAG, "onClickHeaderBtn() btnCode : " + btnCode);
        final Fragment main = obtainMainContentFragment();
        switch (btnCode) {
            case HEADER_BTN_HAMBURGER:
                mBinding.drawerLayout.openDrawer(mBinding.headerHgList);
                break;
            case HEADER_BTN_BACK:
                // Back steps through the web history when the main frame is a WebViewFragment that
                // still has one. Otherwise it clears added screens and shows home.
                if (!(main instanceof WebViewFragment) || !((WebViewFragment) main).backToPreviousPage()) {
                    backToHome();
                }
                break;
            case HEADER_BTN_CLOSE:
                // Close returns a web page to its top page. For native screens it goes home.
                if (main instanceof WebViewFragment) {
                    ((WebViewFragment) main).backToTopPage();
                } else {
                    backToHome();
                }
                break;
        }
    }

    /**
     * Builds the header, the hamburger menu and the bottom tabs from the stored template.
     *
     * @param initState the init state the main screen is built for; it is saved
     * @param isReload  true when the settings page asks for the main screen again: the home page
     *                  is shown too, since that caller shows nothing itself
     */
    public void createHeader(int initState, boolean isReload) {
        LogUtil.d(TAG, "createHeader() initState : " + initState + ", isReload : " + isReload);
        // Saved at once, before the asynchronous query. Back handling and recreation then already
        // see the new state even while the template is still loading.
        new WrapperShared(this).saveInt("KEY_INIT_STATE", initState);

        // Header work runs on the main thread after the template read on io. Only the first
        // template row drives the menu and the tabs.
        mCompositeDisposable.add(mDcRoomDao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templates -> {
                    mBinding.header.toolBar.setVisibility(View.VISIBLE);
                    MakeHeaderItems.setBackground(this, mBinding.header.toolBar, templates);
                    MakeHeaderItems.setLogo(this, mBinding.header.toolbarLogo, mBinding.header.toolbarTitle, templates);
                    // The main-screen header: hamburger on the left, a blank button on the right
                    // so the logo stays centred.
                    changeHeaderLeftBtn(HEADER_BTN_HAMBURGER);
                    changeHeaderRightBtn(HEADER_BTN_BLANK);
                    createHgMenu(templates.get(0));
                    createTabs(templates.get(0));
                }, throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())));

        // The page request does not wait for the template load. showPageOnWeb runs now, and
        // buildTabs later highlights mCurrentFuncCode once the tabs exist.
        if (isReload) {
            showPageOnWeb(FuncCodeConsts.HOME);
        }
    }

    // Hamburger menu
    private void createHgMenu(final Template template) {
        // Rows are read in display sort order, which becomes the drawer's order.
        mCompositeDisposable.add(mDcRoomDao.getAllTemplateHgMenuOrderByDispSortNumSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuList -> {
                    // Color.parseColor takes forms such as "#RRGGBB". The template's background
                    // and text codes are parsed that way.
                    mBinding.headerHgList.setBackgroundColor(Color.parseColor(template.getHbg_bg_code()));
                    // Resource id 0 is passed because getView inflates its own row binding on
                    // every call instead of using a layout id.
                    mBinding.headerHgList.setAdapter(new ArrayAdapter<TemplateHgMenu>(this, 0, menuList) {
                        @NonNull
                        @Override
                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                            ListItemHgMenuBinding binding = ListItemHgMenuBinding.inflate(getLayoutInflater(), parent, false);
                            TemplateHgMenu menu = getItem(position);
                            // Passes this activity to the row's binding variable, as setMain does
                            // for the main layout.
                            binding.setMain(MainActivity.this);
                            binding.hgMenuIcon.setImageDrawable(DrawableUtils.getDrawableXxFromImagePath(MainActivity.this, menu.getIcon_name()));
                            binding.hgMenuText.setText(menu.getDisp_name());
                            binding.hgMenuText.setTextColor(Color.parseColor(template.getHbg_txt_code()));
                            return binding.getRoot();
                        }
                    });
                }, throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())));
    }

    // Bottom tabs. The text colours (normal, selected) come from the access map row.
    private void createTabs(final Template template) {
        // Reads the access map table directly. Column 0 of the first row is the normal text
        // colour, column 1 the selected colour.
        Single<int[]> tabColors = Single.fromCallable(() -> {
            // try-with-resources closes the cursor even when a colour does not parse.
            try (Cursor cursor = DCRoomDatabase.Companion.getDatabase(this)
                    .query("SELECT font_color_code, font_color_code_hover FROM TemplateAccessMapTbl", null)) {
                cursor.moveToFirst();
                return new int[]{Color.parseColor(cursor.getString(0)), Color.parseColor(cursor.getString(1))};
            }
        });

        // zip waits for both the header list and the colours, then pairs them. An error in either
        // goes to the error log, and no tabs are built.
        mCompositeDisposable.add(Single.zip(mDcRoomDao.getAllTemplateHeaderListSingle(), tabColors, Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> buildTabs(template, pair.first, pair.second),
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())));
    }

    private void buildTabs(Template template, List<TemplateHeaderList> headerList, int[] colors) {
        mTabTextColor = colors[0];
        mTabTextColorOn = colors[1];

        // Type "0" uses the downloaded tab-bar image. Any other value uses the template's colour
        // code.
        if (template.getT_bg_type().equals("0")) {
            mTabBar.setBackground(Drawable.createFromPath(getFilesDir() + "/" + DLImgConsts.RES_FILE_TB_TABBER_BG));
        } else {
            mTabBar.setBackground(new ColorDrawable(Color.parseColor(template.getT_bg_code())));
        }

        // Cleared first, so a rebuild after recreation or a reload does not append a second set of
        // tabs.
        mTabBar.removeAllViews();
        for (TemplateHeaderList item : headerList) {
            CustomTabContentView tab = new CustomTabContentView(this);
            // The row stored as tag is how selectTab and updateUnreadCount learn which page each
            // tab opens.
            tab.setTag(item);
            tab.setOnClickListener(v -> showPageOnWeb(getTabFuncCode(item.getIcon())));
            // Width 0 with weight 1 splits the bar evenly; for example, five rows give each tab a
            // fifth.
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // showPageOnWeb may already have run selectTab on the still-empty bar, so the current page
        // is highlighted again here.
        selectTab(mCurrentFuncCode);
        // Fetched after the tabs exist, so a message tab is there to receive the count.
        updateUnreadCount();
    }

    /**
     * A tab's icon is its DLImgConsts tabber_*.png file, which names the page it opens.
     */
    private static String getTabFuncCode(String icon) {
        // File names outside the five known tab images map to UNKNOWN.
        switch (icon) {
            case DLImgConsts.RES_FILE_TB_HOME:
                return FuncCodeConsts.HOME;
            case DLImgConsts.RES_FILE_TB_ACCESS:
                return FuncCodeConsts.ACCESS;
            case DLImgConsts.RES_FILE_TB_CHECKIN:
                return FuncCodeConsts.CHECKIN;
            case DLImgConsts.RES_FILE_TB_MESSAGE:
                return FuncCodeConsts.MESSAGE;
            case DLImgConsts.RES_FILE_TB_MYPAGE:
                return FuncCodeConsts.MYPAGE;
            default:
                return FuncCodeConsts.UNKNOWN;
        }
    }

    // The selected tab shows its _on image and the hover colour.
    private void selectTab(String funcCode) {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            CustomTabContentView tab = (CustomTabContentView) mTabBar.getChildAt(i);
            TemplateHeaderList item = (TemplateHeaderList) tab.getTag();
            // Tabs whose icon maps to funcCode are selected. For a code with no tab, such as a
            // menu-only page, all tabs show unselected.
            boolean selected = getTabFuncCode(item.getIcon()).equals(funcCode);
            // The selected image name inserts "_on" before the extension; for example, x.png
            // becomes x_on.png.
            String icon = selected ? item.getIcon().replace(".png", "_on.png") : item.getIcon();
            tab.setTabImage(DrawableUtils.getDrawableXxFromImagePath(this, icon));
            tab.setTabText(item.getName(), selected ? mTabTextColorOn : mTabTextColor);
        }
    }

    // Unread count on the message tab
    private void updateUnreadCount() {
        // The shop id is stored as an int and sent as a string. It is "0" when none is stored.
        final String shopId = String.valueOf(new WrapperShared(this).getInt("KEY_SELECTED_SHOP_ID", 0));
        DisposableObserver<GetUnreadMsgCntResult> observer = new DisposableObserver<GetUnreadMsgCntResult>() {
            @Override
            public void onNext(GetUnreadMsgCntResult result) {
                LogUtil.d(TAG, "getUnreadCnt() - onNext() status : " + result.status);
                // A false status leaves the badge as it is.
                if (!result.status) {
                    return;
                }
                // A count that does not parse disposes this observer and is logged through
                // onError.
                try {
                    for (int i = 0; i < mTabBar.getChildCount(); i++) {
                        CustomTabContentView tab = (CustomTabContentView) mTabBar.getChildAt(i);
                        if (FuncCodeConsts.MESSAGE.equals(getTabFuncCode(((TemplateHeaderList) tab.getTag()).getIcon()))) {
                            // Every tab mapped to MESSAGE gets the same count.
                            tab.setUnreadCount(Integer.parseInt(result.data.unread_count));
                        }
                    }
                } catch (Throwable e) {
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "getUnreadCnt() - onError() msg : " + e.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getUnreadCnt() - onComplete()");
            }
        };
        // Added before connect, so onDestroy can end the call even if it has not answered yet.
        mCompositeDisposable.add(observer);
        new GetMsgUnreadCnt(this, observer, shopId).connect();
    }

    /**
     * Shows the page of a function code in the main frame: MG and CI are native screens, the
     * others the URL of their hamburger menu row.
     */
    public void showPageOnWeb(final String funcCode) {
        LogUtil.d(TAG, "showPageOnWeb() funcCode : " + funcCode);
        // Recorded before any loading, so buildTabs can highlight it if the tabs are built later.
        mCurrentFuncCode = funcCode;
        selectTab(funcCode);

        // MG and CI get native fragments at once, with the header reset to hamburger and blank.
        if (FuncCodeConsts.MESSAGE.equals(funcCode) || FuncCodeConsts.CHECKIN.equals(funcCode)) {
            Fragment fragment = FuncCodeConsts.MESSAGE.equals(funcCode)
                    ? MessageListFragment.newInstance() : CheckInFragment.newInstance();
            // The tag is the function code, which back handling and recreation read to know the
            // current page.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content_frame, fragment, funcCode)
                    .commitAllowingStateLoss();
            changeHeaderLeftBtn(HEADER_BTN_HAMBURGER);
            changeHeaderRightBtn(HEADER_BTN_BLANK);
            return;
        }

        // The fragment tag is the function code (WebViewFragment.backToTopPage reads "MP").
        mCompositeDisposable.add(mDcRoomDao.getTemplateHgMenuSingle(funcCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menu -> getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_content_frame,
                                        WebViewFragment.newInstance(menu.getUrl(), WebViewFragment.MODE_SHOW_HEADER_FOR_MAIN), funcCode)
                                .commitAllowingStateLoss(),
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())));
    }

    public void backToHome() {
        LogUtil.d(TAG, "backToHome()");
        // popBackStack with null and INCLUSIVE removes every added screen, such as settings or web
        // pages over the main screen, before home replaces the main frame.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showPageOnWeb(FuncCodeConsts.HOME);
    }

    public void startBeaconScan() {
        LogUtil.d(TAG, "startBeaconScan()");
        // Starts the beacon service; each call goes through startService with the same intent.
        startService(new Intent(this, iBeaconReceiverService.class));
    }

    /**
     * Shows the shop's pop-up ad when the server says so.
     *
     * @param isReload passed false by every caller; only logged
     */
    public void showPopUpAd(boolean isReload) {
        LogUtil.d(TAG, "showPopUpAd() isReload : " + isReload);
        final String shopId = String.valueOf(new WrapperShared(this).getInt("KEY_SELECTED_SHOP_ID", 0));

        // The device id comes from the first shop info row. The ad call is made only after that
        // read finishes.
        mCompositeDisposable.add(mDcRoomDao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopInfoList -> {
                    DisposableObserver<GetPopUpAdResult> observer = new DisposableObserver<GetPopUpAdResult>() {
                        @Override
                        public void onNext(GetPopUpAdResult result) {
                            LogUtil.d(TAG, "getPopUpAdInfo() - onNext() status : " + result.status);
                            // Nothing is shown unless the call succeeded and display_flag is set.
                            if (!result.status || !result.data.display_flag) {
                                return;
                            }
                            PopUpAdsFragment fragment = PopUpAdsFragment.newInstance(result.data.title, result.data.text, result.data.pic_url);
                            // The class string serves as both the fragment tag and the back-stack
                            // name, so back removes the ad like any added screen.
                            String tag = fragment.getClass().toString();
                            getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(tag)
                                    .add(android.R.id.content, fragment, tag)
                                    .commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d(TAG, "getPopUpAdInfo() - onError() msg : " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, "getPopUpAdInfo() - onComplete()");
                        }
                    };
                    mCompositeDisposable.add(observer);
                    new GetPopUpAdInfo(this, observer, shopInfoList.get(0).getDevice_id(), shopId).connect();
                }, throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())));
    }

    /**
     * Normal launch (state 60): the main screen and what comes with it.
     */
    private void launchMainScreen() {
        LogUtil.d(TAG, "launchMainScreen()");
        // createHeader saves state 60 first, so the steps after it run with the main screen's
        // state already stored.
        createHeader(60, false);
        startBeaconScan();
        showPopUpAd(false);
        showPageOnWeb(FuncCodeConsts.HOME);

        // Messages are fetched in the background. Completion and errors are only logged.
        mCompositeDisposable.add(new GetMessageFromServer(this).getMessageFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtil.d(TAG, "getMessageFromServer() completed"),
                        throwable -> LogUtil.e(TAG, "getMessageFromServer() error : " + throwable.getMessage())));

        checkLatestAppVersion();

        // Recommended settings on launch, unless "don't show again" was chosen for this version.
        int versionCode = 0;
        // versionCode stays 0 if the package lookup fails.
        try {
            versionCode = (int) PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The -1 default means a device with nothing stored sees the screen. A choice saved for
        // one version code stops matching once the code changes.
        if (new WrapperShared(this).getInt("KEY_DONT_SHOW_AGAIN_RECMD_SETTING", -1) != versionCode) {
            Fragment fragment = DeviceSettingFragment.newInstance(DeviceSettingFragment.MODE_RECMD_FROM_REBOOT_APP);
            String tag = fragment.getClass().toString();
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(tag)
                    .add(android.R.id.content, fragment, tag)
                    .commit();
        }
    }

    // Latest app version
    private void checkLatestAppVersion() {
        final String shopId = String.valueOf(new WrapperShared(this).getInt("KEY_SELECTED_SHOP_ID", 0));
        DisposableObserver<GetLatestAppResult> observer = new DisposableObserver<GetLatestAppResult>() {
            @Override
            public void onNext(GetLatestAppResult result) {
                LogUtil.d(TAG, "getLatestAppVersion() - onNext() status : " + result.status);
                if (!result.status) {
                    return;
                }
                try {
                    // A version string with a non-numeric part throws inside isNewerVersion and
                    // ends in this observer's catch.
                    if (isNewerVersion(result.data.latest_app_version, BuildConfig.VERSION_NAME)) {
                        // The OK answer returns through the bus as DLG_TYPE_LATEST_APP, and
                        // onDialogResult opens the store for it.
                        AlertDialogFragment.newInstance("", getString(R.string.dlg_msg_latest_app),
                                getString(R.string.dlg_ok), getString(R.string.dlg_cancel), AlertDialogFragment.DLG_TYPE_LATEST_APP)
                                .show(getSupportFragmentManager(), "dialog");
                    }
                } catch (Throwable e) {
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "getLatestAppVersion() - onError() msg : " + e.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getLatestAppVersion() - onComplete()");
            }
        };
        mCompositeDisposable.add(observer);
        new GetLatestAppVersion(this, observer, shopId).connect();
    }

    // Versions compare by their numeric parts: "4.16.0" is newer than "4.15.0", "4.15" equals "4.15.0".
    private static boolean isNewerVersion(String latest, String current) {
        // split takes a regular expression, so the dot is escaped.
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        // Missing parts count as 0. For "4.16.0" against "4.15.0", index 1 gives 16 > 15, so true.
        // For "4.15" against "4.15.0", index 2 compares 0 with 0 and the loop ends.
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int l = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            int c = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (l != c) {
                return l > c;
            }
        }
        // Equal versions are not newer.
        return false;
    }

    // Push message dialog (from the broadcast or the notification): its type follows the action type; a push for
    // another shop than the selected one shows the OTHER text and buttons and asks to change the shop.
    private void showPushDialog(Intent intent) {
        String shopId = intent.getStringExtra(PushConsts.KEY_SHOP_ID);
        // A missing or empty shop id counts as the selected shop.
        boolean otherShop = !TextUtils.isEmpty(shopId)
                && !shopId.equals(String.valueOf(new WrapperShared(this).getInt("KEY_SELECTED_SHOP_ID", 0)));
        String[] btnNames = intent.getStringArrayExtra(otherShop ? PushConsts.KEY_BTN_NAME_ARY_OTHER : PushConsts.KEY_BTN_NAME_ARY);
        // The first name becomes the positive button, the second the negative. One name gives an
        // empty negative; none gives the OK string.
        String posBtn = btnNames.length > 0 ? btnNames[0] : getString(R.string.dlg_ok);
        String negBtn = btnNames.length > 1 ? btnNames[1] : "";
        // The URLs come from the same variant as the text, OTHER or normal, so button and URL stay
        // paired.
        PushParams pushParams = new PushParams(intent.getStringExtra(PushConsts.KEY_MSG_ID),
                intent.getStringArrayExtra(otherShop ? PushConsts.KEY_BTN_URL_ARY_OTHER : PushConsts.KEY_BTN_URL_ARY),
                intent.getStringExtra(PushConsts.KEY_MSG_CHANGE_SP));

        String dlgType;
        // Action types outside the three known ones show the plain received-message dialog.
        switch (intent.getStringExtra(PushConsts.KEY_ACT_TYPE)) {
            case PushConsts.ACTION_TYPE_OK:
                dlgType = AlertDialogFragment.DLG_TYPE_OK;
                break;
            case PushConsts.ACTION_TYPE_MYPAGE:
                dlgType = AlertDialogFragment.DLG_TYPE_OPEN_MYPAGE;
                break;
            case PushConsts.ACTION_TYPE_COUPON:
                dlgType = AlertDialogFragment.DLG_TYPE_SHOW_COUPON;
                break;
            default:
                dlgType = AlertDialogFragment.DLG_TYPE_RECEIVE_MSG;
        }
        // For another shop the type is CHANGE_SHOP whatever the action type, with the OTHER
        // message text.
        AlertDialogFragment.newInstance(intent.getStringExtra(PushConsts.KEY_TITLE),
                intent.getStringExtra(otherShop ? PushConsts.KEY_MSG_OTHER : PushConsts.KEY_MSG),
                posBtn, negBtn, otherShop ? AlertDialogFragment.DLG_TYPE_CHANGE_SHOP : dlgType, pushParams)
                .show(getSupportFragmentManager(), "dialog");
    }

    // A push button's URL, handled as the web pages' links are: a shop change, else the page over the main screen
    // (as root/openLaunch shows one).
    private void openPushUrl(String url) {
        // The URL's query values are stored with state 20 before goToInitProcess is called, and no
        // page opens here.
        if (url.contains("root/shopChange")) {
            WrapperShared shared = new WrapperShared(this);
            shared.saveInt("KEY_INIT_STATE", 20);
            shared.saveString("KEY_CHANGING_SHOP_ID", Parameter.getQuery(url, "shop_id"));
            shared.saveString("KEY_CHANGING_SHOP_TXT_V", Parameter.getQuery(url, "txt_version"));
            shared.saveString("KEY_CHANGING_SHOP_IMG_V", Parameter.getQuery(url, "img_version"));
            LaunchModeSelector.goToInitProcess(this);
            return;
        }
        // Any other URL opens as a web page with a close header, added over everything.
        WebViewFragment fragment = WebViewFragment.newInstance(url, WebViewFragment.MODE_SHOW_HEADER_WITH_CLOSE);
        // The URL is part of the tag, so pages for different URLs get separate tags and back-stack
        // entries.
        String tag = fragment.getClass().toString() + "-" + url;
        getSupportFragmentManager().beginTransaction().addToBackStack(tag)
                .add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * The dialog results that no fragment handles.
     */
    private void onDialogResult(Bundle bundle) {
        String dlgType = bundle.getString(AlertDialogFragment.KEY_DLG_TYPE);
        String btnType = bundle.getString(AlertDialogFragment.KEY_BUTTON_TYPE);
        LogUtil.d(TAG, "onDialogResult() dlgType : " + dlgType + ", btnType : " + btnType);

        // Only positive-button clicks with a dialog type go on. Negative clicks and untyped events
        // end here.
        if (TextUtils.isEmpty(dlgType) || !AlertDialogFragment.KEY_CLICK_POS_BTN.equals(btnType)) {
            return;
        }

        // Types without a case here are left to the fragments that listen on the same bus.
        switch (dlgType) {
            case AlertDialogFragment.DLG_TYPE_CLOSE_APP:
                finish();
                break;
            case AlertDialogFragment.DLG_TYPE_OPEN_APP_SETTINGS:
                // Opens the system details page for this package, where the user can change
                // permissions.
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(settingsIntent);
                break;
            case AlertDialogFragment.DLG_TYPE_LATEST_APP:
                // Tries the store app first and falls back to the web store page when no app
                // handles the first URI.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConsts.GG_PLAY_STORE_APP + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConsts.GG_PLAY_STORE_WEB + getPackageName())));
                }
                break;
            case AlertDialogFragment.DLG_TYPE_RECEIVE_MSG:
                // MessageListFragment opens this message once the messages are stored.
                PushParams pushParams = bundle.getParcelable(AlertDialogFragment.KEY_PUSH_PARAMS);
                ((TempobetsuApplication) getApplication()).setPushMsgId(pushParams.getPushMsgId());
                // Added screens are cleared before the message list replaces the main frame.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                showPageOnWeb(FuncCodeConsts.MESSAGE);
                break;
            case AlertDialogFragment.DLG_TYPE_OPEN_MYPAGE:
                // Added screens are cleared so the my-page web view is visible in the main frame.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                showPageOnWeb(FuncCodeConsts.MYPAGE);
                break;
            case AlertDialogFragment.DLG_TYPE_SHOW_COUPON:
            case AlertDialogFragment.DLG_TYPE_CHANGE_SHOP:
                // The first button's URL; without one, the page of the dialog's type.
                String[] urls = ((PushParams) bundle.getParcelable(AlertDialogFragment.KEY_PUSH_PARAMS)).getPushBtnUrl();
                // A non-empty first URL wins. Without one, a coupon push opens the COUPON page and
                // a change-shop push the CHANGE page.
                if (urls.length > 0 && !TextUtils.isEmpty(urls[0])) {
                    openPushUrl(urls[0]);
                } else {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showPageOnWeb(AlertDialogFragment.DLG_TYPE_SHOW_COUPON.equals(dlgType) ? FuncCodeConsts.COUPON : FuncCodeConsts.CHANGE);
                }
                break;
        }
    }
}
