/*
 * A TextView subclass that, outside the layout editor preview, replaces its typeface during
 * construction when the app language is "ja-JP". For a normal or bold style it prefers a
 * downloaded font file whose path FontManager supplies. If that file is missing, it falls back to
 * an asset with the matching name in the asset root. Other styles, and cases where neither font
 * exists, keep the original typeface.
 */
package net.brivivan.mirror.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.io.File

import net.brivivan.mirror.util.FontManager
import net.brivivan.mirror.util.Localize

/*
* ダウンロード済みのフォントファイルは
* Typeface.createFromFile("フォントファイルのフルパス")で読み込む
*
* TextViewを拡張してコンストラクターでTypeface設定を行う*/

open class MyFontTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        // The editor preview skips init, so layouts render without touching fonts, files or
        // assets.
        if (!isInEditMode) init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (!isInEditMode) init()
    }

    //コンストラクタでのフォント設定
    /**日本語環境の場合のみ、現在の文字スタイル（通常・太字）に
     * 応じたフォントを適用する
     * */
    private fun init() {
        // Any RuntimeException is swallowed so the view still builds with its default font.
        try {
            if (Localize.getLanguage() == "ja-JP") {
                // Only plain NORMAL and BOLD match; ITALIC and BOLD_ITALIC fall through unchanged.
                when (typeface.style) {
                    Typeface.NORMAL -> {
                        applyDownloadedFont(FontManager.FontWeight.NORMAL)
                    }
                    Typeface.BOLD -> {
                        applyDownloadedFont(FontManager.FontWeight.BOLD)
                    }
                }
            }
        } catch (_: RuntimeException) {
        }
    }

    private fun applyDownloadedFont(fontWeight: FontManager.FontWeight) {
        val fontManager = FontManager(context)
        val filePath = fontManager.inquireFilePath(fontWeight)
        val file = File(filePath)

        // A downloaded file takes priority over the bundled asset.
        if (file.exists()) {
            // ダウンロード済みのフォントファイルが存在する場合
            typeface = Typeface.createFromFile(file)
            includeFontPadding =
                false  //文字の上下の余白をなくす
        } else {
            // ダウンロード済みのフォントファイルが存在しない場合は、アプリバンドルのフォントを使用
            // バンドルされたフォントのファイル名を確認
            val assetFonts = resources.assets.list("") ?: emptyArray()
            // Scans the asset root listing first, so createFromAsset is called only for a name
            // that is present.
            for (i in assetFonts.indices) {
                if (assetFonts[i] == fontManager.inquireAssetName(fontWeight)) {
                    //存在していた場合
                    typeface =
                        Typeface.createFromAsset(
                            resources.assets,
                            fontManager.inquireAssetName(fontWeight)
                        )
                    includeFontPadding =
                        false  //文字の上下の余白をなくす
                    // Stops at the first match; with no match the typeface and padding stay as set
                    // by the constructor.
                    return
                }
            }
        }
    }
}
