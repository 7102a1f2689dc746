/*
 * Reads stored templates from the Room database and, when the first template has a launch scheme,
 * pulls the "enetown_url" query parameter out of it and opens that address with an ACTION_VIEW
 * intent, reporting whether an activity started. It also writes an initial registration URL into
 * the templates on an IO thread and observes the result on the main thread. That subscription is
 * kept in a CompositeDisposable that callers clear or dispose; once it is disposed, any later
 * update is disposed as soon as it is added.
 */
package net.brivivan.mirror.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ReplaceMemberManager(private var context: Context) {

    private val TAG = "ReplaceMemberManager : Launch"
    private val compositeDisposable = CompositeDisposable()

    //eNetownへの遷移
    fun shouldLaunchEnetownApp(): Single<Boolean> {

        // The Single is cold: nothing is read until the caller subscribes, and the map below runs
        // on whatever scheduler the caller chooses.
        val allTemplateSingle = DCRoomDatabase.getDatabase(context).dcRoomDao().getAllTemplateSingle()

        // 先頭テンプレートの起動スキームが空でなければeNetownを起動し、その結果を返す
        return allTemplateSingle.map { template ->
            val enetown_kick_scheme = template[0].enetown_kick_scheme
            // An empty template list makes template[0] throw, which map delivers as onError; the
            // && short-circuit means launching happens only for a non-empty scheme.
            !enetown_kick_scheme.isNullOrEmpty() && launchEnetownApp(enetown_kick_scheme)
        }
    }

    //eNetownへの遷移
    private fun launchEnetownApp(enetown_kick_scheme: String): Boolean {
        val uri = Uri.parse(enetown_kick_scheme)
        val enetownUrl = uri.getQueryParameter("enetown_url")
        val enetownAppUrl = Uri.parse(enetownUrl)
        LogUtil.d(TAG, "enetown_url : $enetownUrl")
        return try {
            val myIntent = Intent(Intent.ACTION_VIEW, enetownAppUrl)
            ContextCompat.startActivity(context, myIntent, null)
            LogUtil.d(TAG, "startActivity : success")
            true
        } catch (e: ActivityNotFoundException) {
            LogUtil.d(TAG, "startActivity : error")
            LogUtil.d(TAG, "enetown is not installed : error ${e.message}")
            false
        }
    }

    //eNetownへの初回遷移アドレスをDBに保存
    fun updateInitRegistUrl(initRegistUrl: String?) {
        //eNetownへの初回遷移URLがnullなら何もしない
        if (initRegistUrl != null) {
            val disposable = DCRoomDatabase.getDatabase(context).dcRoomDao()
                .updateTemplateInitRegistUrl(initRegistUrl)  // データベース更新を開始
                .andThen(
                    // 更新完了後の処理
                    Completable.fromAction {
                        LogUtil.d(TAG, "Update finished. Proceeding to complete.")
                    }
                )
                .subscribeOn(Schedulers.io())  // バックグラウンドスレッドで更新処理を実行
                .observeOn(AndroidSchedulers.mainThread())  // メイン (UI) スレッドでコールバックを処理
                .subscribe(
                    {
                        // 更新成功時の処理
                        LogUtil.d(TAG, "Update successful")
                    },
                    { error ->
                        // エラー発生時の処理
                        LogUtil.e(TAG, "Error: ${error.message}")
                    }
                )

            // Kept here so clearDisposables or disposeDisposables can cancel an update that is
            // still running.
            compositeDisposable.add(disposable)  // dispose可能な一時保管領域にdisposableを追加
        }

    }

    // compositeDisposableに登録済みのdisposableを全部破棄するメソッド（compositeDisposable自体は再利用可能）
    fun clearDisposables() {
        // Unlike dispose, clear leaves the container open for later updateInitRegistUrl calls.
        compositeDisposable.clear()
    }

    // compositeDisposableの一時保管領域に入っているdisposableを全部破棄するメソッド
    fun disposeDisposables() {
        // Dispose is terminal, so calling it again has no further effect.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose() //これ以前に登録したすべてのdisposeを実行
        }
    }

    fun isDisposed(): Boolean {
        return compositeDisposable.isDisposed
    }

}
