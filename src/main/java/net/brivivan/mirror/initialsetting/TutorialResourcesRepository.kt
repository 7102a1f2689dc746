/*
 * Implements the tutorial data source: the count and the resource come from the DAO, while the
 * assets name is built locally from the function code. Both stream methods deliver their results
 * on the Android main thread, so subscribers such as the presenter may touch views directly in
 * their callbacks.
 */
package net.brivivan.mirror.initialsetting

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.brivivan.mirror.model.TutorialAssetsName
import net.brivivan.mirror.model.TutorialResourceRoom
import net.brivivan.mirror.util.DCRoomDao

class TutorialResourcesRepository(private val dcRoomDao: DCRoomDao): TutorialResourcesDataSource {
    /**
     * Returns the Int directly, so the DAO query runs on the caller's thread.
     */
    override fun fetchTutorialResourceCount(functionCode: String): Int {
        return dcRoomDao.countTutorialResourceSyncByFunctionCode(functionCode)
    }

    override fun fetchTutorialResource(functionCode: String): Single<TutorialResourceRoom> {
        // Delivered on the main thread, like fetchAssetsName, because the result is bound to views.
        return dcRoomDao.fetchTutorialResourceByFunctionCode(functionCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchAssetsName(functionCode: String): Single<TutorialAssetsName> {
        // Each subscription builds a fresh TutorialAssetsName on a new thread; an
        // IllegalArgumentException from setAssetsName is passed on as onError.
        return Single.create<TutorialAssetsName> { emitter ->
            try {
                val tutorialAssetsName = TutorialAssetsName().apply { setAssetsName(functionCode) }
                emitter.onSuccess(tutorialAssetsName)
            } catch (e: IllegalArgumentException) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }
}
