/*
 * Swaps a provisional member for a full member using parameters carried in a URI, then moves the
 * app into its initial process. execute reads the selected shop ID from WrapperShared, loads
 * shop_info rows on an IO thread, and on the main thread starts the GetReplaceMember request with
 * the first row's device_id and the URI's "url" and "re" values. The inner observer passes a
 * successful result's init_regist_url to ReplaceMemberManager, and on completion hands control to
 * LaunchModeSelector. The Room subscription and the API observer share one CompositeDisposable, so
 * disposeDisposables cancels whichever is still running.
 */
package net.brivivan.mirror.util

import android.app.Activity
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import net.brivivan.mirror.api.GetReplaceMember
import net.brivivan.mirror.entity.GetReplaceMemberResult

class ExecuteReplaceMember(
    activity: Activity,
    replace_uri: Uri
    ) {

    private val TAG = "ExecuteReplaceMember : Launch"
    private var mActivity: Activity = activity
    private val mReplaceUri: Uri = replace_uri
    /**
     * Null until the shop_info load succeeds; each successful load replaces it with a new
     * observer.
     */
    private var mDisposableObserver: DisposableObserver<GetReplaceMemberResult>? = null
    /**
     * Holds the Room subscription and the API observer so disposeDisposables can cancel a load or
     * request still in flight.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * 店舗情報を取得し、GetReplaceMember APIを呼び出す
     */
    fun execute() {
        // Wrapper Shared
        val wrapperShared = WrapperShared(mActivity)
        // 選択中の店舗IDを取得 無ければデフォルトの0が返される
        val selectedShopId = wrapperShared.getInt("KEY_SELECTED_SHOP_ID", 0).toString()

        // 店舗情報データ取得
        val disposable = DCRoomDatabase.getDatabase(mActivity).dcRoomDao()
            .getAllShopInfoSingle() // 店舗情報
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Observerの登録
            .subscribe({ shopInfoList ->
                // GetReplaceMemberのSubscriberをセット
                mDisposableObserver = GetReplaceMemberDisposableObserver()
                // Held with the Room subscription, so disposeDisposables also ends a request in flight.
                compositeDisposable.add(mDisposableObserver!!)

                // Both query values are read from the URI given at construction and passed to the
                // API unchanged.
                val url = Parameter.getQuery(mReplaceUri.toString(), "url")
                val replaceCode = Parameter.getQuery(mReplaceUri.toString(), "re")

                // GetReplaceMember APIへ 仮会員から本会員へ置き換えの認証付きURLを取得
                // 引数は、SubscriberをNull許容型で宣言しているため、引数で渡す変数もNull許容型
                GetReplaceMember(
                    mActivity,
                    mDisposableObserver, // SubscriberをNull許容型で宣言しているため、引数で渡す変数もNull許容型
                    shopInfoList[0].device_id,
                    selectedShopId,
                    url,
                    replaceCode
                ).connect()

            }, { th ->
                LogUtil.e(TAG, "Error loading data from Room" + th.message)
            })

        // 購読をCompositeDisposableに追加
        compositeDisposable.add(disposable)
    }


    /**
     * disposes the disposables
     */
    fun disposeDisposables() {
        // A CompositeDisposable cannot be reused once disposed, and anything added later is
        // disposed immediately, so an execute call after this starts nothing.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    fun isDisposed(): Boolean {
        return compositeDisposable.isDisposed
    }

    /**
     * GetReplaceMember APIからのResponseを受け取るDisposableObserver
     */
    private inner class GetReplaceMemberDisposableObserver : DisposableObserver<GetReplaceMemberResult>() {
        /**
         * Created with the observer inside execute's success callback, so each request gets its
         * own manager.
         */
        val replaceMemberManager: ReplaceMemberManager = ReplaceMemberManager(mActivity)

        override fun onNext(getReplaceMemberResult: GetReplaceMemberResult) {
            try {
                LogUtil.d(TAG, "getReplaceMember() - onNext() result : $getReplaceMemberResult")
                /* ------------------------------------------------------------
                 * ステータスがfalseの場合は処理しない
                 * ------------------------------------------------------------ */
                if (!getReplaceMemberResult.status) {
                    // A false status skips the URL update, but if onComplete is called afterward
                    // it still moves to the initial process.
                    return
                }

                // Response呼び出し成功の場合
                LogUtil.d(TAG, "member_id : ${getReplaceMemberResult.data.member_id} ,init_regist_url : ${getReplaceMemberResult.data.init_regist_url}")

                // 初期登録用URLの更新処理
                replaceMemberManager.updateInitRegistUrl(getReplaceMemberResult.data.init_regist_url)

            } catch (th: Throwable) {
                // Disposing first stops further events from the request before the error is
                // handled here.
                dispose()
                // Called directly so that a failure while handling the result is logged and
                // cleaned up the same way as a request error.
                onError(th)
                replaceMemberManager.clearDisposables()
            }
        }

        override fun onError(e: Throwable) {
            LogUtil.d(TAG, "getReplaceMember() - onError() msg : ${e.message}")
            e.printStackTrace()
            replaceMemberManager.clearDisposables()
        }

        /**
         * Casting mActivity requires the Activity given at construction to be a FragmentActivity,
         * or this throws ClassCastException.
         */
        override fun onComplete() {
            LogUtil.d(TAG, "getReplaceMember() - onComplete() ")
            // 初期処理へ遷移させる
            LaunchModeSelector.goToInitProcess(mActivity as FragmentActivity)
            LaunchModeSelector.clearDisposables()
        }
    }
}
