/*
 * Runs a step-by-step permission tutorial. start() checks four authority types in parallel on IO
 * threads, reduces the four flags through AuthorityChecker to an ordered list, and shows the first
 * page. nextPage() then walks that list using currentStep until every page has been shown.
 * onResume() separately loads the tutorial asset name into an observable field. start() must
 * deliver its list before nextPage() can advance, and dispose() cancels all pending work.
 */
package net.brivivan.mirror.initialsetting

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.nfc.NfcManager
import androidx.annotation.VisibleForTesting
import androidx.databinding.ObservableField
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import net.brivivan.mirror.model.TutorialAssetsName

class InitialSettingPresenter(
        private val view: InitialSettingView,
        private val tutorialResourcesRepository: TutorialResourcesDataSource
) {
    /**
     * It is set before the view callback, so bindings already hold the name when
     * onTutorialAssetsNameLoaded runs.
     */
    val assetsName: ObservableField<TutorialAssetsName> = ObservableField()

    private val disposables = CompositeDisposable()
    /**
     * Stays empty until start() delivers its list, so nextPage() called earlier reports all
     * content as shown.
     */
    private var requestedAuthorities: List<AuthorityType> = listOf()
    /**
     * Index of the next authority to show. It is 0 until the first page appears and equals
     * requestedAuthorities.size once the last page is out.
     */
    private var currentStep: Int = 0

    fun onCreate() {
    }

    fun onResume() {
        // Update assets name for tutorial
        val assetsSource = tutorialResourcesRepository.fetchAssetsName(AuthorityType.BLUETOOTH.functionCode)
        // No scheduler is applied here, so both callbacks run on whatever thread the repository's
        // Single emits on.
        disposables.add(assetsSource.subscribe({ name ->
            assetsName.set(name)
            view.onTutorialAssetsNameLoaded(name)
        }, { error ->
            view.onErrorTutorialAssetsNameLoaded(error)
        }))
    }

    fun start(context: Context) {
        // Each source emits true if a tutorial for that authority type should be shown
        val notificationSettingSource = shouldCreateNotificationSetting()
        val locationSettingSource = shouldCreateLocationSetting()
        val bluetoothSettingSource = shouldCreateBluetoothSetting()
        val nfcSettingSource = shouldCreateNfcSetting(context)

        // zip waits for all four checks; if any one of them fails, only onErrorStartContent is
        // called.
        val disposable = Single.zip(notificationSettingSource,
                locationSettingSource,
                bluetoothSettingSource,
                nfcSettingSource,
                Function4<Boolean, Boolean, Boolean, Boolean, List<AuthorityType>>
                { hasNotificationTutorial, hasLocationTutorial, hasBluetoothTutorial, hasNfcTutorial ->
                    AuthorityChecker.getRequestedAuthorityTypes(
                            hasNotificationTutorial, hasLocationTutorial, hasBluetoothTutorial, hasNfcTutorial)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authorities ->
                    if (currentStep == 0) {
                        // Initialize it only once
                        requestedAuthorities = authorities
                        // Progress is 1-based: with three authorities the first page gets (1, 3,
                        // first), and currentStep becomes 1.
                        view.startContent(currentStep + 1, requestedAuthorities.size, requestedAuthorities[currentStep])
                        currentStep++
                    }
                }, { error ->
                    view.onErrorStartContent(error)
                })
        disposables.add(disposable)
    }

    fun dispose() {
        // clear() disposes the current subscriptions but keeps the container usable, so onResume()
        // and start() can add new ones later.
        disposables.clear()
    }

    fun nextPage() {
        // With three authorities, the calls after start() show pages 2 and 3, and the next call
        // finds currentStep == 3 and finishes.
        if (currentStep == requestedAuthorities.size) {
            view.onShownAllContent()
        } else {
            view.showNextContent(currentStep + 1, requestedAuthorities.size, requestedAuthorities[currentStep])
            currentStep++
        }
    }

    fun onPermit(type: AuthorityType) {
        // Types without a case here are ignored.
        when(type) {
            AuthorityType.NOTIFICATION -> view.onPermitForNotification()
            AuthorityType.LOCATION -> view.onPermitForLocation()
            AuthorityType.BLUETOOTH -> view.onPermitForBluetooth()
            AuthorityType.NFC -> view.onPermitForNFC()
            else -> {}
        }
    }

    @VisibleForTesting
    fun shouldCreateNotificationSetting(): Single<Boolean> {
        // fromCallable defers the repository query until subscription. A tutorial counts only when
        // exactly one resource exists.
        return Single.fromCallable {
            tutorialResourcesRepository.fetchTutorialResourceCount(AuthorityType.NOTIFICATION.functionCode) == 1
        }.subscribeOn(Schedulers.io())
    }

    @VisibleForTesting
    fun shouldCreateLocationSetting(): Single<Boolean> {
        return Single.fromCallable {
            tutorialResourcesRepository.fetchTutorialResourceCount(AuthorityType.LOCATION.functionCode) == 1
        }.subscribeOn(Schedulers.io())
    }

    @VisibleForTesting
    fun shouldCreateBluetoothSetting(): Single<Boolean> {
        return Single.fromCallable {
            // getDefaultAdapter() returns null on hardware without Bluetooth, which suppresses
            // this page.
            val hasBleDevice = BluetoothAdapter.getDefaultAdapter() != null
            val hasAuthorityTutorial = tutorialResourcesRepository.fetchTutorialResourceCount(AuthorityType.BLUETOOTH.functionCode) == 1

            hasAuthorityTutorial && hasBleDevice
        }.subscribeOn(Schedulers.io())
    }

    @VisibleForTesting
    fun shouldCreateNfcSetting(context: Context): Single<Boolean> {
        return Single.fromCallable {
            // A missing NFC service or adapter yields false rather than an exception.
            val nfcManager = context.getSystemService(Context.NFC_SERVICE) as? NfcManager
            val hasNfcDevice = nfcManager?.defaultAdapter != null
            val hasAuthorityTutorial = tutorialResourcesRepository.fetchTutorialResourceCount(AuthorityType.NFC.functionCode) == 1

            hasAuthorityTutorial && hasNfcDevice
        }.subscribeOn(Schedulers.io())
    }
}
