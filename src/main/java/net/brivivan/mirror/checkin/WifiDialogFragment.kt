/*
 * Decides which prompt to show when the screen opens, and then acts on the answer. On API 28 and
 * later it first requires the fine-location permission and an enabled location provider. After
 * that it checks whether Wi-Fi is on and shows an AlertDialogFragment tagged "dialog" with a type
 * string. The button press comes back as a Bundle on the Rx event bus. The subscription in
 * onCreateView routes it to system settings, to closing the screen, or, for a confirmed WIFI_ON,
 * to sending the current SSID and the stored device id through SetPoint.
 * SetPointDisposableObserver then shows the server's reply or closes the screen. Permission
 * outcomes are recorded in the shared counter
 * MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION.
 */
package net.brivivan.mirror.checkin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.brivivan.mirror.R
import net.brivivan.mirror.activity.MainActivity
import net.brivivan.mirror.api.SetPoint
import net.brivivan.mirror.databinding.FragmentWifiBinding
import net.brivivan.mirror.entity.SetPointDataResult
import net.brivivan.mirror.eventbus.RxBusProvider
import net.brivivan.mirror.fragments.AlertDialogFragment
import net.brivivan.mirror.fragments.GATrackingFragment
import net.brivivan.mirror.model.ShopInfo
import net.brivivan.mirror.util.CheckPermission
import net.brivivan.mirror.util.DCRoomDatabase
import net.brivivan.mirror.util.LogUtil
import net.brivivan.mirror.util.WrapperShared

class WifiDialogFragment : GATrackingFragment() {

    private lateinit var binding : FragmentWifiBinding

    /**
     * Holds only the event-bus subscription. It is created again on every onCreateView and
     * disposed in onDestroy.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Refers to the observer of the most recent connectWifi call. Each confirm replaces it, so
     * onDestroy disposes only the last one.
     */
    internal var mSubsSetPoint: SetPointDisposableObserver? = null
    internal val TAG = "WifiDialogFragment"

    companion object {
        fun newInstance(): WifiDialogFragment {
            return WifiDialogFragment()
        }
    }

    /**
     * Holds the Room shop-info queries started from the WIFI_ON branch, so that onDestroy can
     * cancel one that is still pending.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi, container, false)
        val view = binding.getRoot()

        // The checks run on every view creation. Their dialogs are shown from coroutines launched
        // on the main dispatcher.
        checkLocation()

        mCompositeDisposable = CompositeDisposable()
        // Every event on the bus is treated as a Bundle. The dialog type picks the action, and
        // "PosBtnClick" in the button type marks the positive button.
        mCompositeDisposable?.add(RxBusProvider.getInstance()!!.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                LogUtil.d(TAG, "CompositeDisposable call() o : $event")
                val bundle = event as Bundle
                val dialogType = bundle.getString("DIALOG_TYPE")
                val buttonType = bundle.getString("BUTTON_TYPE")
                // An event missing either key is ignored, so the screen stays open.
                if (!TextUtils.isEmpty(dialogType) && !TextUtils.isEmpty(buttonType)) {
                    when (dialogType) {
                        "WIFI_OFF" -> {
                            if (buttonType == "PosBtnClick") {
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                            // The back stack is popped whichever button was pressed.
                            fragmentManager?.popBackStack()
                        }
                        "WIFI_ON" -> {
                            if (buttonType == "PosBtnClick") {
                                val wifiManager = requireActivity().applicationContext.getSystemService(
                                    Context.WIFI_SERVICE) as WifiManager
                                val info = wifiManager.connectionInfo
                                // The SSID is reported wrapped in double quotes, so "\"Cafe\""
                                // becomes Cafe before it is sent.
                                val ssid = info.ssid.replace("\"", "");
                                // Falls back to shop id 0 when no shop has been saved.
                                val shop_id = WrapperShared(context).getInt("KEY_SELECTED_SHOP_ID", 0)
                                // The query runs on the io scheduler and delivers on the main
                                // thread, so the fragment calls in the callbacks run on the UI
                                // thread.
                                val source: Single<List<ShopInfo>> =
                                    DCRoomDatabase.getDatabase(requireContext()).dcRoomDao().getAllShopInfoSingle()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())

                                val disposable: Disposable = source.subscribe(

                                    { shopInfos ->
                                        // Without a stored shop row there is no device id to send,
                                        // and the screen closes.
                                        val device_id = shopInfos.firstOrNull()?.device_id ?: return@subscribe closeDialog()
                                        // A new observer is made for each confirm. It closes the
                                        // screen or shows the server's dialog when the call
                                        // answers.
                                        mSubsSetPoint = SetPointDisposableObserver()
                                        LogUtil.d(TAG, "Confirm Btn SSID -> $ssid")
                                        mSubsSetPoint?.let { SetPoint(requireContext(), it, "ssid", device_id, shop_id, ssid).connectWifi() }
                                    },

                                    { err ->
                                        LogUtil.e(TAG,"Error loading data from Room" + err.message);
                                    }
                                )

                                // Without this, a query still running when the fragment is
                                // destroyed would call back into a dead fragment.
                                compositeDisposable.add(disposable)
                            } else {
                                fragmentManager?.popBackStack()
                            }
                        }
                        "WIFI_REQUIRE_LOCATION" -> {
                            // Opens this app's details page in system settings, where a
                            // permanently denied permission can be granted by hand. This dialog
                            // offers only an OK button, so the button type is not checked.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", requireContext().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            // Pops synchronously, unlike the other branches.
                            fragmentManager?.popBackStackImmediate()
                        }
                        "WIFI_TURN_ON_LOCATION" -> {
                            if (buttonType == "PosBtnClick") {
                                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            }
                            fragmentManager?.popBackStack()
                        }
                    }
                }
            })
        return view
    }

    /**
     * Works as a decision tree. If location is usable, it goes straight to the Wi-Fi check. If the
     * permission was denied for good, it shows the settings dialog. If the permission is simply
     * missing, it requests it. If the permission is granted but providers are off, it asks the
     * user to turn location on. Below API 28 only the Wi-Fi check runs.
     */
    private fun checkLocation(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isLocationEnabled()) checkWifi() else CoroutineScope(Dispatchers.Main).launch {
                // A value of 4 is stored after a denial with no rationale. Together with
                // shouldShowRequestPermissionRationale returning false, it means the system prompt
                // will not appear again.
                if(MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION >= 4 && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val fm = fragmentManager
                    // Only this branch checks for an existing "dialog" fragment, which keeps a
                    // second copy from stacking up when checkLocation is re-entered after a
                    // denial.
                    if (fm != null && fm.findFragmentByTag("dialog") == null) {
                        AlertDialogFragment.newInstance(
                            getString(R.string.dlg_title_request_system_settings),
                            getString(R.string.dlg_msg_request_system_settings),
                            getString(R.string.dlg_ok),
                            "",
                            "WIFI_REQUIRE_LOCATION"
                        ).apply {
                            isCancelable = false
                        }.show(fm, "dialog")
                        // Resetting to 0 means the next open asks through the system prompt again
                        // instead of going straight back to settings.
                        MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0
                    }
                } else if (!CheckPermission.isPermissionGranted(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // The result arrives in onRequestPermissionsResult, which does not check
                    // request code 6.
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 6)
                }else
                {
                    val fm = fragmentManager
                    if (fm != null) {
                        AlertDialogFragment.newInstance(
                            getString(R.string.dlg_title_request_loacation_turn_on),
                            getString(R.string.dlg_msg_request_loacation_turn_on),
                            getString(R.string.dlg_do_setting),
                            getString(R.string.dlg_cancel),
                            "WIFI_TURN_ON_LOCATION"
                        ).apply {
                            isCancelable = false
                        }.show(fm, "dialog")
                        MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0
                    }
                }
            }
        } else {
            checkWifi()
        }
    }

    private fun checkWifi() {
        val wifiManager =
            requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Both branches show a non-cancelable dialog. Its answer returns on the bus as WIFI_ON or
        // WIFI_OFF.
        if (wifiManager.isWifiEnabled) {
            CoroutineScope(Dispatchers.Main).launch {
                val fm = fragmentManager
                // A detached fragment has no fragmentManager, and then no dialog is shown.
                if (fm != null) {
                    AlertDialogFragment.newInstance(
                        "",
                        getString(R.string.dlg_msg_wifi),
                        getString(R.string.dlg_confirm),
                        getString(R.string.dlg_cancel_3),
                        "WIFI_ON"
                    ).apply {
                        isCancelable = false
                    }.show(fm, "dialog")
                }
            }
        } else if (!wifiManager.isWifiEnabled) {
            CoroutineScope(Dispatchers.Main).launch {
                val fm = fragmentManager
                if (fm != null) {
                    AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_wifi_off),
                        getString(R.string.dlg_msg_wifi_off),
                        getString(R.string.dlg_do_wifi),
                        getString(R.string.dlg_cancel),
                        "WIFI_OFF"
                    ).apply {
                        isCancelable = false
                    }.show(fm, "dialog")
                }
            }
        }
    }

    /**
     * 위치 권한이 있고 위치 서비스가 켜져 있는지 확인합니다.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun isLocationEnabled():Boolean{
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val mLocationPermissionStatus = CheckPermission.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)

        LogUtil.d(TAG,"checkLocationPermission : ${mLocationPermissionStatus}")

        // Without the permission the result is false, whatever the providers report. With it, one
        // provider is enough: for example, GPS off and network on gives true.
        return if(mLocationPermissionStatus) isGPSEnabled || isNetworkEnabled else false
    }

    /**
     * Dialogfragment 끄기
     */
    private fun closeDialog() {
        fragmentManager?.popBackStack()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array, as when the request is cancelled, is handled like a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Granted sets 2 and closes the screen, so the flow restarts the next time it is
            // opened.
            MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 2
            fragmentManager?.popBackStack()
        } else {
            if(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)){
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 3
                fragmentManager?.popBackStack()
            }else{
                // Denied without rationale sets 4 and re-runs checkLocation. Location is still
                // unusable, so the 4-and-no-rationale branch now shows the system-settings dialog.
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 4
                checkLocation()
            }
        }
    }


    /**
     * Handles the SetPoint reply. An action_type of 2 shows a non-cancelable server dialog whose
     * button closes the screen. Any other type closes the screen at once.
     */
    internal inner class SetPointDisposableObserver : DisposableObserver<SetPointDataResult>() {
        override fun onNext(setPointDataResult: SetPointDataResult) {
            try {
                LogUtil.d(TAG, "onNext() status : " + setPointDataResult.status + " , error_code : " + setPointDataResult.error_code + " , display_msg : " + setPointDataResult.display_message + " , action_type : " + setPointDataResult.data.action_type + " , responsed_at : " + setPointDataResult.responsed_at)
                if ( setPointDataResult.data.action_type == 2) {

                    val builder =
                        AlertDialog.Builder(requireContext())
                    builder.setTitle(setPointDataResult.data.title)
                    builder.setMessage(setPointDataResult.data.message)
                    // Only the first action is used, and its button label may be null.
                    val action = setPointDataResult.data.action[0]
                    builder.setPositiveButton(
                        action?.button
                    ) { dialog, which -> closeDialog() }
                    builder.create()
                    builder.setCancelable(false)
                    builder.show()
                } else {
                    fragmentManager?.popBackStack()
                }
            } catch (e: Throwable) {
                // Any failure while reading the result, such as an empty action list, disposes the
                // observer and then goes through onError, which closes the screen.
                dispose()
                onError(e)
            }
        }

        override fun onError(e: Throwable) {
            // Only the cause is logged, and it can be null even when the exception has a message.
            LogUtil.d(TAG, "onError() msg : " + e.cause)
            fragmentManager?.popBackStack()
        }

        override fun onComplete() {
            LogUtil.d(TAG, "onComplete()")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy()")
        // Disposes the last connectWifi observer, the bus subscription and the Room queries in
        // turn, each only if it is not already disposed.
        if (mSubsSetPoint != null && !mSubsSetPoint!!.isDisposed) {
            mSubsSetPoint!!.dispose()
        }
        mCompositeDisposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }

        // Clears the flag on CheckInFragment that marks this screen as open.
        CheckInFragment.mHasOpenWIFIFragment = false
        if(!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
