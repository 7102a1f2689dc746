/*
 * Runs the initial setup as a host for a series of child pages, one RequestAuthorityFragment per
 * AuthorityType, shown in the initial_setting_content container. InitialSettingPresenter decides
 * the order of these pages. The fragment creates the presenter in onCreate, starts it once the
 * activity exists, and forwards resume, permit and next events to it. The presenter calls back
 * through InitialSettingView to set the background image and to add or replace pages, and it is
 * disposed in onDestroy. Each permit checks the matching runtime permission, requests it if
 * needed, and then opens a system screen such as app settings, the Bluetooth enable prompt, a
 * location settings check or NFC settings. Results meant for the host go to the attached activity
 * when it implements one of the two listener interfaces below.
 */
package net.brivivan.mirror.initialsetting

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import net.brivivan.mirror.R
import net.brivivan.mirror.activity.MainActivity
import net.brivivan.mirror.consts.RequestCodes
import net.brivivan.mirror.databinding.FragmentInitialSettingBinding
import net.brivivan.mirror.fragments.AlertDialogFragment
import net.brivivan.mirror.model.TutorialAssetsName
import net.brivivan.mirror.util.CheckPermission
import net.brivivan.mirror.util.DCRoomDatabase
import net.brivivan.mirror.util.DrawableUtils
import net.brivivan.mirror.util.LogUtil

/**
 * 初期設定フラグメント。
 */
class InitialSettingFragment : Fragment(), InitialSettingView, RequestAuthorityFragment.OnPermitListener, RequestAuthorityFragment.OnNextListener {
    /**
     * Assigned in onCreateView, so presenter callbacks that touch it, such as
     * onTutorialAssetsNameLoaded, must come after the view exists or the lateinit read throws.
     */
    private lateinit var binding: FragmentInitialSettingBinding
    /**
     * Built in onCreate, which runs before onCreateView puts it into the layout binding and before
     * onActivityCreated starts it.
     */
    private lateinit var presenter: InitialSettingPresenter

    /**
     * Set only when the attached context implements the interface and cleared in onDetach, so
     * every call through these is skipped while detached or when the host does not implement it.
     */
    private var showAllContentListener: OnShownAllContentListener? = null
    private var completeLocationSettingsResponseListener: OnCompleteLocationSettingsResponseListener? = null
    private val TAG = "InitialSetting : InitialSettingFragment"

    /**
     * onActivityResult only branches on this code; results for the app settings and NFC screens
     * opened here reach onActivityResult but match no branch.
     */
    private val REQUEST_ENABLE_BT = 1 // Bluetooth 有効化リクエストに利用するリクエストコード
    /**
     * Each flag turns true once its launcher has returned a result and stays true for this
     * instance. It separates "never asked" from "asked and refused for good", because both report
     * no rationale.
     */
    private var permissionRequestedNotification = false
    private var permissionRequestedBluetooth = false

    //　通知許可が必要な場合に利用するActivityResultLauncher
    private val requestPermissionLauncherNotification: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            permissionRequestedNotification = true
            // An empty result, as happens when the request is cancelled or interrupted, counts as a
            // denial.
            if (isGranted[Manifest.permission.POST_NOTIFICATIONS] == true) {
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : ActivityResultLauncher isGranted : ${isGranted.toString()}")
                onPermitForNotificationOnDevice() // 通知許可済み
            } else {
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : ActivityResultLauncher notGranted : ${isGranted.toString()}")
                // The "dialog" tag check keeps a second dialog from stacking on one that is
                // already showing, since several paths in this fragment use the same tag.
                if (requireFragmentManager().findFragmentByTag("dialog") == null) {
                    // The last argument "OK" is passed to AlertDialogFragment as given. With
                    // isCancelable false, the user can only leave the dialog through its buttons.
                    AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_require_permission),
                        getString(R.string.dlg_msg_request_notification_permission),
                        getString(R.string.dlg_ok),
                        getString(R.string.dlg_cancel),
                        "OK"
                    ).apply { isCancelable = false }
                        .show(requireFragmentManager(), "dialog")
                }
            }
        }

    //　Bluetooth 許可が必要な場合に利用するActivityResultLauncher
    private val requestPermissionLauncherBluetooth: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            permissionRequestedBluetooth = true
            // Only BLUETOOTH_SCAN decides the outcome. BLUETOOTH_CONNECT is requested alongside it
            // but its result is not read. An empty result counts as a denial.
            if (isGranted[Manifest.permission.BLUETOOTH_SCAN] == true) {
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : ActivityResultLauncher isGranted : ${isGranted.toString()}")
                onPermitForBluetoothOnDevice() // Bluetooth 許可済み
            } else {
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : ActivityResultLauncher notGranted : ${isGranted.toString()}")
                // Same guard as the notification path, so a Bluetooth denial cannot open a dialog
                // over one that is already shown.
                if (requireFragmentManager().findFragmentByTag("dialog") == null) {
                    AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_require_permission),
                        getString(R.string.dlg_msg_request_bluetooth_permission),
                        getString(R.string.dlg_ok),
                        getString(R.string.dlg_cancel),
                        "OK"
                    ).apply { isCancelable = false }
                        .show(requireFragmentManager(), "dialog")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository wraps the Room DAO from DCRoomDatabase, and the presenter uses it to load
        // the tutorial assets reported back through onTutorialAssetsNameLoaded.
        presenter = InitialSettingPresenter(
            this,
            TutorialResourcesRepository(DCRoomDatabase.getDatabase(requireContext()).dcRoomDao())
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity becomes the listener only if it implements the interface. Otherwise
        // the field stays null and the event is dropped.
        if (context is OnShownAllContentListener) {
            showAllContentListener = context
        }
        if(context is OnCompleteLocationSettingsResponseListener) {
            completeLocationSettingsResponseListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_initial_setting, container, false)
        // Both the fragment and the presenter are exposed to the layout, so click handlers in
        // fragment_initial_setting can reach either one.
        binding.fragment = this
        binding.presenter = presenter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from settings or permission screens opened
        // here, so the presenter can look at the state again.
        presenter.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        showAllContentListener = null
        completeLocationSettingsResponseListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // start needs a context, so it waits until the activity exists. It runs once per activity
        // creation.
        presenter.start(requireContext())
    }

    /**
     * 許可の操作を presenter に渡す。
     *
     * @param type 許可対象の機能の種類
     */
    override fun onPermit(type: AuthorityType) {
        presenter.onPermit(type)
    }

    override fun onNext() {
        presenter.nextPage()
    }

    override fun onTutorialAssetsNameLoaded(tutorialAssetsName: TutorialAssetsName) {
        // Skipped when detached. The drawable comes from the asset's background image path.
        context?.let {
            binding.backgroundImageView.background = DrawableUtils.getDrawableXxFromImagePath(it, tutorialAssetsName.background)
        }
        LogUtil.d(TAG, "onTutorialAssetsNameLoaded() : $tutorialAssetsName.background")
    }

    override fun onErrorTutorialAssetsNameLoaded(t: Throwable) {
        LogUtil.d(TAG, "onErrorTutorialAssetsNameLoaded() : $t")
    }

    override fun startContent(numerator: Int, denominator: Int, type: AuthorityType) {
        // The first page is added without animation. Later pages come through showNextContent,
        // which replaces the current one. numerator and denominator are passed to the page
        // unchanged.
        addContent(RequestAuthorityFragment.newInstance(numerator, denominator, type))
    }

    override fun onErrorStartContent(t: Throwable) {
        LogUtil.d(TAG, "onErrorStartContent() : $t")
    }

    override fun showNextContent(numerator: Int, denominator: Int, type: AuthorityType) {
        replaceContent(RequestAuthorityFragment.newInstance(numerator, denominator, type))
    }

    override fun onShownAllContent() {
        // Tells the host that every page has been shown. Nothing happens when the host is not a
        // listener.
        showAllContentListener?.onShownAllContent()
    }

    override fun onPermitForNotification() {
        // Trace on Android 13 and later: on the first tap the permission is not granted, there is
        // no rationale and the flag is false, so the last branch requests it. After one denial the
        // rationale is true and the request is made again. After a second denial the system shows
        // no rationale and the flag is true, so the settings dialog appears. Older versions skip
        // straight to the device check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermit = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            val rationaleNotification = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
            if (notificationPermit == PackageManager.PERMISSION_GRANTED) { // 許可済み
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : GRANTED  $notificationPermit")
                onPermitForNotificationOnDevice()
            } else if (rationaleNotification) { // 許可理由の提示が必要
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : DENY  $notificationPermit")
                requestPermissionLauncherNotification.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            } else if (notificationPermit == PackageManager.PERMISSION_DENIED && permissionRequestedNotification) { // 許可理由の提示不要、かつリクエスト済
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : DENY  $notificationPermit  PermissionRequested  $permissionRequestedNotification")
                if (requireFragmentManager().findFragmentByTag("dialog") == null) {
                    // The empty negative text and the "OPEN_APP_SETTINGS" tag are passed to
                    // AlertDialogFragment, which receives the single-button choice from here.
                    AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_request_system_settings),
                        getString(R.string.dlg_msg_request_system_settings),
                        getString(R.string.dlg_ok),
                        "",
                        "OPEN_APP_SETTINGS"
                    ).apply { isCancelable = false }
                        .show(requireFragmentManager(), "dialog")
                }
            } else if (notificationPermit == PackageManager.PERMISSION_DENIED) {
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : request  $notificationPermit")
                requestPermissionLauncherNotification.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        } else {
            onPermitForNotificationOnDevice() // 通知の実行時許可が不要な OS バージョン
        }
    }

    /**
     * 通知が有効になっていなければ、アプリの詳細設定画面を開く。
     */
    private fun onPermitForNotificationOnDevice() {
        // Does nothing when notifications are already enabled. Otherwise it opens this app's
        // details settings screen, using a package URI built from the context's package name.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            context?.let {
                val privateIntent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", it.packageName, null)
                }
                startActivityForResult(privateIntent, RequestCodes.SHOW_APP_SETTING)
            }
        }
    }

    override fun onPermitForBluetooth() {
        // Follows the same order of checks as onPermitForNotification, from Android 12 on.
        // BLUETOOTH_SCAN alone decides the branch, though each request asks for BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bluetoothPermit = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN)
            val rationaleBluetooth = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.BLUETOOTH_SCAN)
            if (bluetoothPermit == PackageManager.PERMISSION_GRANTED) { // 許可済み
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : GRANTED  $bluetoothPermit")
                onPermitForBluetoothOnDevice()
            } else if (rationaleBluetooth) { // 許可理由の提示が必要
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : DENY  $bluetoothPermit")
                requestPermissionLauncherBluetooth.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            } else if (bluetoothPermit == PackageManager.PERMISSION_DENIED && permissionRequestedBluetooth) { // 許可理由の提示不要、かつリクエスト済
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : DENY  $bluetoothPermit  PermissionRequested  $permissionRequestedBluetooth")
                if (requireFragmentManager().findFragmentByTag("dialog") == null) {
                    AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_request_system_settings),
                        getString(R.string.dlg_msg_request_system_settings),
                        getString(R.string.dlg_ok),
                        "",
                        "OPEN_APP_SETTINGS"
                    ).apply { isCancelable = false }
                        .show(requireFragmentManager(), "dialog")
                }
            } else if (bluetoothPermit == PackageManager.PERMISSION_DENIED) {
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : request  $bluetoothPermit")
                requestPermissionLauncherBluetooth.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            }
        } else {
            onPermitForBluetoothOnDevice() // Android 12 未満では実行時許可が不要
        }
    }

    private fun onPermitForBluetoothOnDevice() {
        // A null default adapter, as on a device without Bluetooth, and an adapter that is already
        // on both lead to no action.
        BluetoothAdapter.getDefaultAdapter()?.let { adapter ->
            if (!adapter.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Bluetooth enable request is handled here. RESULT_OK shows a toast if still
        // attached, and RESULT_CANCELED is only logged.
        if (requestCode == REQUEST_ENABLE_BT) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> LogUtil.d(TAG, "onPermitForBluetoothOnDevice 無効")
                Activity.RESULT_OK -> {
                    context?.let { Toast.makeText(it, R.string.enabled_bluetooth, Toast.LENGTH_LONG).show() }
                    LogUtil.d(TAG, "onPermitForBluetoothOnDevice 有効")
                }
            }
        }
    }

    /**
     * 位置情報の許可を確認し、許可済みなら端末の位置情報設定をチェックする
     */
    override fun onPermitForLocation() {
        // The counter lives on MainActivity and is shared. The value 4 is written by
        // onRequestPermissionsResult after a refusal with no rationale. If there is still no
        // rationale, the settings dialog is shown instead of a request the system would turn down
        // without asking.
        if(MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION >= 4) {
            // The cast assumes the fragment is attached to an Activity.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (requireFragmentManager().findFragmentByTag("dialog") == null) {
                    AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_request_system_settings),
                        getString(R.string.dlg_msg_request_system_settings),
                        getString(R.string.dlg_ok),
                        "",
                        "OPEN_APP_SETTINGS"
                    ).apply { isCancelable = false }
                        .show(requireFragmentManager(), "dialog")
                    // The counter resets only when the dialog is actually shown. The return below
                    // runs either way, so no request is made on this tap.
                    MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0 // リセット
                }
                return
            }
        }
        if(!CheckPermission.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Requests the permission and returns. The outcome arrives in
            // onRequestPermissionsResult, which then continues to the settings check if the
            // permission was granted.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 6)
            return
        }

        // The permission is already held, so the counter is cleared before the device location
        // settings are checked.
        MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0
        permitForLocationOnDevice()
    }

    // 位置情報の許可リクエストの結果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, and an empty array counts as a denial. Trace: a plain
        // refusal leaves a rationale, giving 3. A "don't ask again" refusal leaves none, giving 4,
        // and the next onPermitForLocation then shows the settings dialog.
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 2 // ユーザーが許可
            permitForLocationOnDevice()
        } else {
            if(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 3 // 最初の拒絶
            } else {
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 4 // 今後表示しない で拒絶
            }
        }
    }

    /**
     * [onPermitForLocation]から位置情報のOn/Offが有効になっているかをチェックするのみ
     */
    private fun permitForLocationOnDevice() { // GPSなどの Google Fused Location Provider の使用が有効になっているかのチェック
        // The request uses balanced power priority, and setAlwaysShow(true) asks for the settings
        // dialog to be shown whenever a change is needed. The completed task is passed to the host
        // on success and on failure, so resolving a settings failure is left to the host. Nothing
        // is checked when the fragment has no activity.
        activity?.let { act ->
            LocationServices.getSettingsClient(act)
                .checkLocationSettings(
                    LocationSettingsRequest.Builder()
                        .setAlwaysShow(true)
                        .addLocationRequest(
                            LocationRequest.create()
                                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                        ).build()
                    ).addOnCompleteListener {
                        completeLocationSettingsResponseListener?.onCompleteLocationSettingsResponse(it)
                    }
        }
    }

    // 端末の NFC セットアップ
    override fun onPermitForNFC() {
        context?.let {
            // Android 10 and later open the NFC settings panel, and older versions open the full
            // NFC settings screen. Both use SHOW_NFC_SETTING, which onActivityResult here does not
            // branch on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startActivityForResult(Intent(Settings.Panel.ACTION_NFC), RequestCodes.SHOW_NFC_SETTING)
            } else {
                startActivityForResult(Intent(Settings.ACTION_NFC_SETTINGS), RequestCodes.SHOW_NFC_SETTING)
            }
        }
    }

    private fun addContent(requestAuthorityFragment: RequestAuthorityFragment) {
        // Adds the page without removing anything, so it is meant only for the first page.
        // commit() is asynchronous.
        childFragmentManager.beginTransaction()
            .add(R.id.initial_setting_content, requestAuthorityFragment)
            .commit()
    }

    private fun replaceContent(requestAuthorityFragment: RequestAuthorityFragment) {
        // Replacing removes the current page from the container, sliding in from the right and out
        // to the left.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(R.id.initial_setting_content, requestAuthorityFragment)
            .commit()
    }

    /**
     * Implemented by the host activity and picked up in onAttach. It is called once the presenter
     * reports that all pages have been shown.
     */
    interface OnShownAllContentListener {
        fun onShownAllContent()
    }

    /**
     * Receives the location settings check task from permitForLocationOnDevice, whether it
     * succeeded or failed.
     */
    interface OnCompleteLocationSettingsResponseListener {
        fun onCompleteLocationSettingsResponse(task: Task<LocationSettingsResponse>)
    }

    /**
     * Creates the fragment with no arguments, because the presenter supplies every page and its
     * data.
     */
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = InitialSettingFragment()
    }
}
