/*
 * Supplies tutorial data per function code: the count synchronously, the resource and assets name
 * as single-value Rx streams.
 */
package net.brivivan.mirror.initialsetting

import io.reactivex.Single

import net.brivivan.mirror.model.TutorialAssetsName
import net.brivivan.mirror.model.TutorialResourceRoom

interface TutorialResourcesDataSource {
    fun fetchTutorialResourceCount(functionCode: String): Int
    fun fetchTutorialResource(functionCode: String): Single<TutorialResourceRoom>
    fun fetchAssetsName(functionCode: String): Single<TutorialAssetsName>
}
