/*
 * Callbacks the presenter drives: load results and errors for the tutorial resource and assets
 * name, one init hook per handled authority type, button state, permit and page navigation.
 */
package net.brivivan.mirror.initialsetting

import net.brivivan.mirror.model.TutorialAssetsName
import net.brivivan.mirror.model.TutorialResourceRoom

interface RequestAuthorityView {
    fun onTutorialResourceLoaded(tutorialResource: TutorialResourceRoom)
    fun onErrorTutorialResourceLoaded(t: Throwable)

    fun onTutorialAssetsNameLoaded(tutorialAssetsName: TutorialAssetsName)
    fun onErrorTutorialAssetsNameLoaded(t: Throwable)

    fun initNotification()
    fun initBluetooth()
    fun initLocation()
    fun initNFC()

    fun changeButtonStatus(permitted: Boolean)

    fun permit()

    fun nextPage()
}
