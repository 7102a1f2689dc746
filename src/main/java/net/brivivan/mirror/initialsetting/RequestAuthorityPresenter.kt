/*
 * Presenter for a permission-request setup step that exposes observable fields for data binding
 * and relays events to a RequestAuthorityView. onResume starts two asynchronous fetches keyed by
 * the AuthorityType's function code, writing each result to its field before notifying the view,
 * and onDestroy clears the subscriptions still pending.
 */
package net.brivivan.mirror.initialsetting

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable

import net.brivivan.mirror.model.TutorialAssetsName
import net.brivivan.mirror.model.TutorialResourceRoom

class RequestAuthorityPresenter(
    private val view: RequestAuthorityView,
    private val tutorialResourcesRepository: TutorialResourcesDataSource
) {
    val resource =  ObservableField<TutorialResourceRoom>()
    val assetsName = ObservableField<TutorialAssetsName>()

    val isPermitted = ObservableBoolean()

    val numerator = ObservableField<String>()
    val denominator = ObservableField<String>()

    // whether processing next page
    val isProcessing = ObservableBoolean(false)

    private val disposables = CompositeDisposable()

    fun onCreate(numerator: String, denominator: String) {
        this.numerator.set(numerator)
        this.denominator.set(denominator)
    }

    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Stores the flag first, then passes the stored value to the view, so the button state matches
     * isPermitted.
     */
    fun changeStatus(permitted: Boolean) {
        isPermitted.set(permitted)
        view.changeButtonStatus(isPermitted.get())
    }

    /**
     * Each call adds two new subscriptions to disposables; the fetches run independently, so
     * either result may arrive first, and a failure in one does not cancel the other.
     */
    fun onResume(type: AuthorityType) {
        disposables.add(tutorialResourcesRepository.fetchTutorialResource(type.functionCode).subscribe(
            {
                resource.set(it)
                view.onTutorialResourceLoaded(it)
            },
            {
                view.onErrorTutorialResourceLoaded(it)
            }
        ))

        disposables.add(tutorialResourcesRepository.fetchAssetsName(type.functionCode).subscribe(
            {
                assetsName.set(it)
                view.onTutorialAssetsNameLoaded(it)
            },
            {
                view.onErrorTutorialAssetsNameLoaded(it)
            }
        ))

        // Runs right after the fetches are started, not after they finish; types outside the four
        // listed cases get no init call.
        when(type) {
            AuthorityType.NOTIFICATION -> view.initNotification()
            AuthorityType.BLUETOOTH -> view.initBluetooth()
            AuthorityType.LOCATION -> view.initLocation()
            AuthorityType.NFC -> view.initNFC()
            else -> {}
        }
    }

    fun permit() {
        view.permit()
    }

    /** Go to the next page. */
    fun nextPage() {
        isProcessing.set(true)
        view.nextPage()
        isProcessing.set(false)
    }
}
