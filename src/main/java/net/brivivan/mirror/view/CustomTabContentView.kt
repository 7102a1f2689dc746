package net.brivivan.mirror.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout

import net.brivivan.mirror.databinding.CustomTabWidgetBinding

/**
 * One bottom tab (custom_tab_widget): its image, its text and the unread badge.
 */
class CustomTabContentView(context: Context) : FrameLayout(context) {

    private val binding: CustomTabWidgetBinding = CustomTabWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        binding.customTabView = this
        // The layout fills this view, whatever size the tab bar gives it.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setTabImage(drawable: Drawable?) {
        binding.tabImg.setImageDrawable(drawable)
    }

    fun setTabText(text: String?, color: Int) {
        binding.tabText.text = text
        binding.tabText.setTextColor(color)
    }

    /**
     * Shows the count on the badge, smaller the more digits it has; 0 hides the badge.
     */
    fun setUnreadCount(count: Int) {
        if (count <= 0) {
            binding.txtMsgnumTab.visibility = GONE
            return
        }
        val text = count.toString()
        binding.txtMsgnumTab.text = text
        binding.txtMsgnumTab.setScaledTxtSize(context, android.R.style.TextAppearance_Small, text.length)
        binding.txtMsgnumTab.visibility = VISIBLE
    }
}
