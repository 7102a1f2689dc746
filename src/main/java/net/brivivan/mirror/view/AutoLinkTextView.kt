package net.brivivan.mirror.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet

/**
 * A text view whose web, phone and e-mail links can be tapped. With an autoLink mask, every
 * setText runs Linkify over the text and sets LinkMovementMethod when links are found.
 */
class AutoLinkTextView(context: Context, attrs: AttributeSet) : MyFontTextView(context, attrs) {

    init {
        autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES
    }
}
