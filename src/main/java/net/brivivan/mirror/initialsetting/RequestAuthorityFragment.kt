/*
 * Runs one step of an initial-setting flow that asks the user to turn on one capability:
 * notifications, Bluetooth, location or NFC, chosen by the AuthorityType that newInstance puts in
 * the arguments. The fragment is the RequestAuthorityView for a RequestAuthorityPresenter, which
 * onCreate builds over a Room-backed repository, and onResume hands the type to
 * presenter.onResume. The init* checks and the tutorial callbacks are its view overrides, and each
 * check reports its result through presenter.changeStatus. While the fragment is resumed, a
 * broadcast receiver reports later Bluetooth and location-provider changes the same way, and
 * permit and next requests are passed up to the parent fragment.
 */
package net.brivivan.mirror.initialsetting

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment

import java.util.regex.Pattern

import net.brivivan.mirror.R
import net.brivivan.mirror.databinding.FragmentRequestAuthorityBinding
import net.brivivan.mirror.model.TutorialAssetsName
import net.brivivan.mirror.model.TutorialResourceRoom
import net.brivivan.mirror.util.CheckPermission
import net.brivivan.mirror.util.DCRoomDatabase
import net.brivivan.mirror.util.DrawableUtils
import net.brivivan.mirror.util.LogUtil

private const val NUMERATOR = "numerator"
private const val DENOMINATOR = "denominator"
private const val REQUESTED_AUTHORITY = "requested_authority"

class RequestAuthorityFragment : Fragment(), RequestAuthorityView {

    private val TAG = "InitialSetting : RequestAuthorityFragment"

    /**
     * Set only from the arguments in onCreate, so the fragment must be built through newInstance;
     * without arguments, the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var type: AuthorityType
    private lateinit var numerator: String
    private lateinit var denominator: String

    private lateinit var presenter: RequestAuthorityPresenter
    var button_font_color = ObservableInt()
    var link_font_color = ObservableInt()
    var progress_font_color = ObservableInt()

    private lateinit var binding: FragmentRequestAuthorityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getSerializable(REQUESTED_AUTHORITY) as AuthorityType
            // A missing key makes getInt return 0, so the presenter then receives the string "0".
            numerator = "${it.getInt(NUMERATOR)}"
            denominator = "${it.getInt(DENOMINATOR)}"
        }

        // Initialize and binding data
        val dao = DCRoomDatabase.getDatabase(requireContext()).dcRoomDao()
        val repository: TutorialResourcesDataSource = TutorialResourcesRepository(dao)
        presenter = RequestAuthorityPresenter(this, repository)
        // The presenter must exist before onResume and the receiver use it; this is why it is
        // built here rather than in a later lifecycle step.
        presenter.onCreate(numerator, denominator)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is created here and must exist before onActivityCreated and the tutorial
        // callbacks write into it.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_request_authority, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //placing presenter and fragment in xml layout
        binding.run {
            // Exposes the presenter and this fragment to the layout as binding variables, so the
            // layout's expressions can reach them.
            presenter = this@RequestAuthorityFragment.presenter
            fragment = this@RequestAuthorityFragment
        }
    }

    override fun onResume() {
        super.onResume()

        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Registered on each resume and unregistered in onPause; the two calls must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        context?.registerReceiver(broadcastReceiver, filter)

        presenter.onResume(type)
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(broadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onTutorialResourceLoaded(tutorialResource: TutorialResourceRoom) {
        // Color.parseColor throws IllegalArgumentException on a malformed code, and the colours
        // that follow are then not applied; setting the ObservableInt fields updates any views
        // bound to them.
        button_font_color.set(Color.parseColor(tutorialResource.button_font_color_code))
        link_font_color.set(Color.parseColor(tutorialResource.link_font_color_code))
        progress_font_color.set(Color.parseColor(tutorialResource.progress_font_color_code))

        binding.description.setText(tutorialResource.body)
        binding.description.movementMethod = ScrollingMovementMethod.getInstance()
        LogUtil.d(TAG, "onTutorialResourceLoaded() : " + tutorialResource.app_func_code)
    }

    override fun onTutorialAssetsNameLoaded(tutorialAssetsName: TutorialAssetsName) {
        LogUtil.d(TAG, "onTutorialAssetsNameLoaded()")
    }

    override fun onErrorTutorialResourceLoaded(t: Throwable) {
        LogUtil.d(TAG, "onErrorTutorialResourceLoaded() : $t")
    }

    override fun onErrorTutorialAssetsNameLoaded(t: Throwable) {
        LogUtil.d(TAG, "onErrorTutorialAssetsNameLoaded() : $t")
    }

    /**
     * Does nothing when the parent fragment does not implement OnPermitListener, so the parent
     * owns the actual request for the permission.
     */
    override fun permit() {
        (parentFragment as? OnPermitListener)?.let {
            it.onPermit(type)
        }
    }

    /**
     * Like permit, this is ignored unless the parent implements OnNextListener.
     */
    override fun nextPage() {
        (parentFragment as? OnNextListener)?.let {
            it.onNext()
        }
    }

    interface OnPermitListener {
        fun onPermit(type: AuthorityType)
    }

    interface OnNextListener {
        fun onNext()
    }

    override fun changeButtonStatus(permitted: Boolean) {
        if (permitted) {
            // When permitted is true, the button gets a translucent white overlay at alpha 100 of
            // 255; alpha 0 leaves the image unchanged.
            binding.buttonPermit.setColorFilter(Color.argb(100, 255, 255, 255))
        } else {
            binding.buttonPermit.setColorFilter(Color.argb(0, 255, 255, 255))
        }
    }

    // Turns each %%text%% into a blue, non-underlined link that opens the NFC settings
    private fun createLinkedText(baseText: CharSequence): CharSequence {
        // The builder shrinks as markers are removed, while the matcher keeps giving indexes in
        // the unchanged baseText, so each index is shifted left by 4 for every match handled
        // before it.
        val spannableStringBuilder = SpannableStringBuilder(baseText)

        val p = Pattern.compile("%%(.*?)%%")
        val m = p.matcher(baseText)


        var count = 0
        while (m.find()) {
            // Example: in "ab %%x%% cd %%y%%" the first match spans 3..8 and becomes "x" at 3..4.
            // The second match spans 12..17 in the original and, after count is 1, is replaced at
            // 8..13 of the builder.
            spannableStringBuilder.replace(
                m.start() - 4 * count,
                m.end() - 4 * count,
                m.group(1)
            )

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }

            // count++ in the start argument runs before the end argument, so the start uses the
            // old count and the end uses the new one. For the first match above, this gives 3-0
            // and 8-4, which is the span 3..4.
            spannableStringBuilder.setSpan(
                clickableSpan,
                m.start() - 4 * count++,
                m.end() - 4 * count,
                0
            )

            // After the increment, count-1 recovers the old count, so this colour span covers the
            // same range as the clickable span.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#007AFF")
                ),
                m.start() - 4 * (count - 1),
                m.end() - 4 * count,
                0
            )
        }

        return spannableStringBuilder
    }

    companion object {

        @JvmStatic
        fun newInstance(n: Int, d: Int, a: AuthorityType) =
            RequestAuthorityFragment().apply {
                // Both numbers and the type travel in the arguments Bundle, so they survive when
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putInt(NUMERATOR, n)
                    putInt(DENOMINATOR, d)
                    putSerializable(REQUESTED_AUTHORITY, a)
                }
            }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                    // Each branch acts only when this page's type matches, so an unrelated
                    // broadcast leaves the status unchanged.
                    if (AuthorityType.LOCATION == type) {
                        val locationManager: LocationManager = context.applicationContext
                            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // Location counts as granted only when the network provider is on and fine
                        // location permission is held; the GPS provider is not checked.
                        val result = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && CheckPermission.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        presenter.changeStatus(result)
                    }
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    if (AuthorityType.BLUETOOTH == type) {
                        val bundle = intent.getExtras()!!
                        val state = bundle.getInt(BluetoothAdapter.EXTRA_STATE)

                        // Before Android 12 (S), no runtime scan permission exists, so it is
                        // treated as granted.
                        val permitted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.BLUETOOTH_SCAN
                            )
                        } else {
                            PERMISSION_GRANTED
                        }

                        // Intermediate states such as turning on or turning off, with permission
                        // held, match neither branch and leave the status as it was.
                        if (state == BluetoothAdapter.STATE_ON && permitted == PERMISSION_GRANTED){
                            presenter.changeStatus(true)
                        } else if (state == BluetoothAdapter.STATE_OFF || permitted != PERMISSION_GRANTED) {
                            presenter.changeStatus(false)
                        }
                    }
                }
            }
        }
    }

    override fun initNotification(){
        // Before Android 13 (TIRAMISU), there is no runtime notification permission, so only the
        // app-level enabled switch decides the result.
        val permitted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            PERMISSION_GRANTED
        }
        val result = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() && permitted == PERMISSION_GRANTED
        presenter.changeStatus(result)
    }

    override fun initBluetooth(){
        // On a device with no Bluetooth adapter, changeStatus is never called, so the status keeps
        // whatever value it already had.
        val isAble = BluetoothAdapter.getDefaultAdapter() != null
        if (isAble) {
            val permitted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_SCAN
                )
            } else {
                PERMISSION_GRANTED
            }
            presenter.changeStatus(BluetoothAdapter.getDefaultAdapter().isEnabled && permitted == PERMISSION_GRANTED)
        }
    }

    override fun initLocation(){
        val locationManager: LocationManager = requireContext().applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Uses the same rule as the location branch of the receiver, so the first check and later
        // broadcasts agree.
        val result = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && CheckPermission.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        presenter.changeStatus(result)
    }

    override fun initNFC(){
        val nfcManager =
            requireContext().applicationContext.getSystemService(Context.NFC_SERVICE) as NfcManager
        // NFC needs no runtime permission here; the status depends only on an adapter existing and
        // being switched on.
        val ableNFC =
            nfcManager.defaultAdapter != null && nfcManager.defaultAdapter.isEnabled

        if (ableNFC) {
            presenter.changeStatus(true)
        } else {
            presenter.changeStatus(false)
        }
    }

    /**
     * Delegates to DrawableUtils.getDrawableXxFromImagePath with the nullable context, passing the
     * possibly null path through unchanged.
     */
    fun getEachDpiDrawableFromImagePath(imagePath:String?): Drawable? {

        return DrawableUtils.getDrawableXxFromImagePath(context, imagePath)
    }
}
