/*
 * Shows a prepared post text with a copy button and a post button, then hands a share link to one
 * external app. newInstance stores the text and link as arguments; onCreateView reads them and
 * starts a background Room query, whose result fills the dialog texts through initParts on the
 * main thread. Copying the text sets isCopied and switches the post button to its enabled
 * background, and the post handler refuses to share until that flag is set. The query's
 * subscription lives in compositeDisposable and is disposed in onDestroy.
 */
package net.brivivan.mirror.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.brivivan.mirror.R
import net.brivivan.mirror.databinding.FragmentPostFbBinding
import net.brivivan.mirror.model.IntroductionFacebookInfoRoom
import net.brivivan.mirror.util.AppUtil
import net.brivivan.mirror.util.DCRoomDatabase
import net.brivivan.mirror.util.LogUtil

private const val TAG = "PostFaceBookFragment"
/**
 * These keys are shared by newInstance and onCreateView; renaming one side alone makes the read
 * fall back to its empty string default.
 */
private const val POST_CONTENTS = "post_contents"
private const val SHARE_URL = "share_url"

/**
 * fragment for showing facebook post contents
 * @category Fragment
 */
class PostFaceBookFragment : GATrackingFragment() {

    private lateinit var mBinding: FragmentPostFbBinding
    private lateinit var mPostContents: String
    private lateinit var mShareUrl: String
    /**
     * Set only by the copy handler and reset by initParts, so a copy made before the Room query
     * returns is cleared when the texts load.
     */
    private var isCopied: Boolean = false
    private var disposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance(body: String, url: String) =
            PostFaceBookFragment().apply {
                // Values go through arguments so the system can restore them when it recreates the
                // fragment with its empty constructor.
                arguments = Bundle().apply {
                    putString(POST_CONTENTS, body)
                    putString(SHARE_URL, url)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        LogUtil.d(TAG, "onCreateView()")

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_fb, container, false)
        mBinding.postFB = this

        // Absent keys give empty strings rather than null, so both lateinit fields are set before
        // any handler reads them.
        arguments!!.let {
            mPostContents = it.getString(POST_CONTENTS, "")
            mShareUrl = it.getString(SHARE_URL, "")
        }

        val context = requireContext()
        // The query runs on the io scheduler and delivers on the main thread because initParts
        // writes to views; an error is only logged, leaving the layout's own texts in place.
        DCRoomDatabase.getDatabase(context).dcRoomDao().getAllIntroductionFacebookInfoSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ introductionListInfo ->
                initParts(introductionListInfo)
            }) { error ->
                LogUtil.e(TAG, "Error loading data from Room" + error.message)
            }
            .run {
                // ライフサイクルが破棄されたらdisposeするためcompositeDisposableに追加する
                compositeDisposable.add(this)
            }

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy()")
        // Disposing also stops a query still in flight, so initParts is not called after the
        // fragment is destroyed.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * create widgets in this Fragment
     */
    private fun initParts(entity: List<IntroductionFacebookInfoRoom>) {
        LogUtil.d(TAG, "initParts()")

        // Only the first row is read. With no row stored yet, the texts are empty.
        val modalTop = entity.firstOrNull()?.modal_top ?: ""
        val modalHeader = entity.firstOrNull()?.modal_header ?: ""
        val modalText = entity.firstOrNull()?.modal_text ?: ""
        val modalButtonTop = entity.firstOrNull()?.modal_button_top ?: ""
        val modalButtonBottom = entity.firstOrNull()?.modal_button_buttom ?: ""

        mBinding.tvIntroduceText.text = mPostContents
        // Each load starts the post button in its disabled look, matching isCopied being reset
        // below.
        mBinding.ibPostbtn.setBackgroundResource(R.drawable.facebook_post_content_button_disable_background)
        mBinding.textViewBaloon.setBackgroundResource(R.drawable.facebook_text_view_baloon_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The text is decoded twice. The first pass turns escaped entities into markup text,
            // and the second renders that markup. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes
            // "<b>Hi</b>", which then shows as a bold "Hi".
            mBinding.textViewBaloon.text = Html.fromHtml(Html.fromHtml(modalTop, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            // Before API 24 the flags argument does not exist, so the one-argument form does the
            // same double decoding.
            mBinding.textViewBaloon.text = Html.fromHtml(Html.fromHtml(modalTop).toString())
        }
        mBinding.dialogueTitle.text = modalHeader
        mBinding.dialogueText.text = modalText
        mBinding.ibCopybtn.text = modalButtonTop
        mBinding.ibPostbtn.text = modalButtonBottom

        isCopied = false
    }

    /**
     * Event Handler for the close button
     */
    fun onclickFBCloseBtn(view: View) {
        LogUtil.d(TAG, "onclickFBCloseBtn()")
        // Does nothing when fragmentManager is null, as when the fragment is detached.
        fragmentManager?.popBackStack()
    }

    /**
     * Event Handler for [R.id.ib_copybtn]
     */
    fun onclickFBCopyBtn(view: View) {
        LogUtil.d(TAG, "onclickFBCopyBtn()")
        context?.let {
            val clipboardManager =
                it.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the post text goes to the clipboard; the share link is sent separately by the
            // post handler.
            val clipData = ClipData.newPlainText("", mPostContents)
            clipboardManager.setPrimaryClip(clipData)
            val message = getString(R.string.dlg_msg_copied)
            val positiveLabel = getString(R.string.dlg_ok)
            val dlgFragment = AlertDialogFragment.newInstance("", message, positiveLabel, "", null)
            dlgFragment.show(requireFragmentManager(), "dialog")
            // The post button's look changes only here, together with isCopied.
            mBinding.ibPostbtn.setBackgroundResource(R.drawable.facebook_post_content_button_enable_background)
            isCopied = true
        }
    }

    /**
     * Event Handler for [R.id.ib_postbtn]
     */
    fun onclickFBPostBtn(view: View) {
        LogUtil.d(TAG, "onclickFBPostBtn()")
        // The share intent carries only mShareUrl, so the post text reaches the target app only
        // through this clipboard copy; without it the handler shows a toast and stops.
        if(!isCopied){
            Toast.makeText(requireContext(), R.string.toast_msg_no_copied, Toast.LENGTH_SHORT).show()
            return
        }
        // If the target package is missing, its store page opens instead and nothing is shared.
        if (!AppUtil.isAppInstalled(requireContext(), "com.facebook.katana")) {
            AppUtil.gotoPlayStore(this, "com.facebook.katana")
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, mShareUrl)
        shareIntent.type = "text/plain"
        // Setting the package sends the intent to that one app instead of offering a chooser.
        shareIntent.setPackage("com.facebook.katana")
        // Launching can still fail, for example when the installed app has no matching activity;
        // the exception is only printed and the user sees nothing.
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
