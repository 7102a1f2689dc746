/*
 * Callbacks the presenter drives: it pages through the tutorial with a 1-based step number and a
 * total, reports load errors, delivers the asset name, and asks for one permission per authority
 * type.
 */
package net.brivivan.mirror.initialsetting

import net.brivivan.mirror.model.TutorialAssetsName

interface InitialSettingView {
    fun startContent(numProgress: Int, maxProgress: Int, authorityType: AuthorityType)
    fun showNextContent(numProgress: Int, maxProgress: Int, authorityType: AuthorityType)
    fun onShownAllContent()
    fun onErrorStartContent(error: Throwable)
    fun onTutorialAssetsNameLoaded(assets: TutorialAssetsName)
    fun onErrorTutorialAssetsNameLoaded(error: Throwable)
    fun onPermitForNotification()
    fun onPermitForLocation()
    fun onPermitForBluetooth()
    fun onPermitForNFC()

}
