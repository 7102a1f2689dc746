/*
 * Keeps local font files in step with the fonts named in a server template. It compares a stored
 * font URL with the remote one and records one database row per weight, each marked as not
 * downloaded. Each weight is then fetched over HTTP on IO threads and written to its own file
 * under the app's files directory, and that weight's row is flagged as downloaded.
 * reDownloadFontFile works from the rows that saveFontFileToDatabase writes. The flag updates
 * started after each write share one CompositeDisposable, which callers release through the two
 * lifecycle methods.
 */
package net.brivivan.mirror.util

import android.content.Context
import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import net.brivivan.mirror.entity.GetTemplateResult
import net.brivivan.mirror.model.FontFileRoom
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.sql.Timestamp

class FontManager(context: Context) {

    /**
     * Holds one file per weight, named by FontWeight.fileName; BOLD, for example, is stored at
     * "<filesDir>/font/bold".
     */
    private val fontFileDir = "${context.filesDir}/font"
    val TAG = "FontManager"
    /**
     * Collects the database update subscriptions that both writeFontFile overloads start.
     */
    private val compositeDisposable = CompositeDisposable()

    fun clearDisposables(){
        // clear() disposes the current subscriptions but leaves the container usable for later
        // adds.
        compositeDisposable.clear()
    }

    fun disposeDisposables(){
        // Once disposed, the container disposes anything added later at once, so flag updates from
        // any later writes are cancelled.
        if(!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }


    /**
     * FontData(リモート)のフォントURLがローカルのフォントURLと同じかどうか
     *
     * @return true: フォントが同じ
     * */
    fun isSameFont(
        fontData: GetTemplateResult.FontData,
        dcRoomDao: DCRoomDao
    ): Single<Boolean> =
          dcRoomDao.getFontFileUrl()
                    .map {
                        // Only the bold URL takes part in the comparison.
                        val isSameFont = it == fontData.bold.url
                        Log.d(TAG,"fontFileInfo.name: $it")
                        Log.d(TAG,"fontData.bold.url: ${fontData.bold.url}")
                        isSameFont
                    }
                    .onErrorReturn {
                        // A failed lookup becomes false, so the caller treats the remote font as
                        // different.
                        Log.d(TAG,"fontFileInfo Exception: ${it.message}")
                        false
                    }
                    .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())

    /**
     * APIから受け取ったFontデータのURLとウェイト名を保存
     * */
    fun saveFontFileToDatabase(
        fontData: GetTemplateResult.FontData,
        dcRoomDao: DCRoomDao
    ): Single<Boolean> = Single.fromCallable {
        // Old rows are deleted first; the flatMap runs only after the delete returns, so the table
        // ends up holding just the three rows inserted below.
        dcRoomDao.deleteAllFontFile()
        true }.subscribeOn(Schedulers.io())
        .flatMap {
            // Each row starts with downloaded set to false and carries the weight name, which the
            // writeFontFile overloads later use to find the row and set its flag.
            Single.fromCallable {
                //boldやnormalは非同期化して個別にダウンロード処理を行うので、個別にロケーションを保存する
                val fontFiles = arrayOf(
                    FontFileRoom(
                        0,
                        fontData.bold.url,
                        FontWeight.BOLD.fileName,
                        false
                    ),
                    FontFileRoom(
                        0,
                        fontData.normal.url,
                        FontWeight.NORMAL.fileName,
                        false
                    ),
                    FontFileRoom(
                        0,
                        fontData.light.url,
                        FontWeight.LIGHT.fileName,
                        false
                    )
                )
                dcRoomDao.insertFontFile(fontFiles.toList())
                true
            }
        }.observeOn(AndroidSchedulers.mainThread())

    /**
    * サーバーからフォントファイルをダウンロード
    * */
    fun downloadFontFile(
        fontData: GetTemplateResult.FontData,
        dcRoomDao: DCRoomDao
    ): Observable<GetTemplateResult.FontData> {

        // FontData(各Fontサイズ）に応じたObservableを作成
        val observableBold = createDownloadFontObservable(Font.Bold(fontData.bold), dcRoomDao)
                                            .subscribeOn(Schedulers.io())
        // Each weight gets its own IO subscription, so the three downloads can run at the same
        // time.
        val observableNormal = createDownloadFontObservable(Font.Normal(fontData.normal), dcRoomDao)
                                            .subscribeOn(Schedulers.io())
        val observableLight = createDownloadFontObservable(Font.Light(fontData.light), dcRoomDao)
                                            .subscribeOn(Schedulers.io())

        // 全てのObservableを組み合わせて一つのObservableに
        return Observable.zip(
            observableBold,
            observableNormal,
            observableLight
        ) { _, _, _ -> fontData }
    }

    /**
     * Downloads the first font file that has not been downloaded yet.
     * @return Boolean : true if nothing had to be downloaded or the download succeeded
     * */

    fun reDownloadFontFile(
       dcRoomDao : DCRoomDao
    ): Observable<Boolean> = dcRoomDao.getFontFileByDownloaded(false).toObservable().flatMap {
        // Only the first pending row is handled per call; with two rows pending, the second stays
        // pending for a later call.
        if(it.isNotEmpty()){
            // 未ダウンロードの先頭のフォントファイルに応じたObservableを作成
            createDownloadFontObservable(
                it[0],
                dcRoomDao
            )
                .subscribeOn(Schedulers.io())
        }else{
            // Having nothing pending counts as success.
            Observable.just(true)
        }

    }

    /**
     * ローカルのフォントファイルのパスを問い合わせる
     * */
    fun inquireFilePath(fontWeight: FontWeight): String = "$fontFileDir/${fontWeight.fileName}"


    /**
     * 予めassetsにおいておいたフォントファイルの名前を返す
     * */
    fun inquireAssetName(fontWeight: FontWeight): String = when (fontWeight){
        // The when covers all three weights, so adding a weight needs a new branch here.
        FontWeight.BOLD    
        -> "NotoSansJP-Bold.otf"
        FontWeight.LIGHT   
        -> "NotoSansJP-Light.otf"
        FontWeight.NORMAL
        -> "NotoSansJP-Regular.otf"
    }


    /**
     * FontData に応じたダウンロード処理を行うObservableを作成
     * */
    private fun createDownloadFontObservable(
        font: Font,
        dcRoomDao: DCRoomDao
    ): Observable<GetTemplateResult.MyFont> {
        // The blocking HTTP call runs inside map on the caller's scheduler, and a new OkHttpClient
        // is built for each download. On a non-success status the response is closed and the font
        // is still emitted, so the caller can't tell that the file was skipped.
        return  Observable.just(font)
            .map {
                // タスクを実行するコード
                Log.d(TAG, "start downloading font file.")
                val client = OkHttpClient.Builder().build()
                val request = Request.Builder()
                    .url(it.myFont.url)
                    .build()
                // execute() blocks and throws on network failure, which reaches subscribers as
                // onError.
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    Log.d(TAG, "succeeded downloading font file.")
                    // フォントファイルをローカルに書き込む
                    writeFontFile(response, font, dcRoomDao)
                }else{
                    Log.d(TAG, "failed downloading font file.")
                    response.close()
                }
                it.myFont
            }
    }

    /**
     * FontFileRoom に応じたダウンロード処理を行うObservableを作成
     * */
    private fun createDownloadFontObservable(
        fontFile : FontFileRoom,
        dcRoomDao: DCRoomDao
    ): Observable<Boolean> {
        // Unlike the Font overload, this one reports the outcome as a Boolean.
        return  Observable.just(fontFile)
            .flatMap { it ->
                // タスクを実行するコード
                val client = OkHttpClient.Builder().build()
                val request = Request.Builder()
                    .url(it.url)
                    .build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // Maps the stored weight name back to the enum; first() throws
                    // NoSuchElementException when no weight matches, which surfaces as onError.
                    val weight = FontWeight.values().first { it ->
                        it.fileName == fontFile.weight
                    }
                    // フォントファイルをローカルに書き込む
                    // True means the file was written; a failed write emits false.
                    Observable.just(writeFontFile(response, weight, dcRoomDao))
                }else{
                    response.close()
                    Observable.just(false)
                }
             }
    }




    /**
    * フォントファイルをローカルに書き込む
    * */
    private fun writeFontFile(response: Response, font: Font, dcRoomDao: DCRoomDao) {

        // The thread name is used only in the log lines.
        val threadName = Thread.currentThread().name
        val responseBody =
            response.body ?: throw IllegalStateException("font file response body is null.")
        // mkdir creates only the last directory level, and its result is ignored, so an existing
        // directory is fine.
        File(fontFileDir).mkdir()
        Log.d(TAG, "【$threadName : ${Timestamp(System.currentTimeMillis())}】 start to write font file.")
        // FileOutputStream truncates an existing file, so a new download replaces the old
        // contents. bytes() reads the whole body into memory first.
        BufferedOutputStream(FileOutputStream(inquireFilePath(font.getWeight()))).use {
            it.write(responseBody.bytes())
        }
        Log.d(TAG, "【$threadName : ${Timestamp(System.currentTimeMillis())}】finished to write font file.")

        // The update runs without being awaited, so the method returns before the flag is set, and
        // a reDownloadFontFile call right after may still see the row as pending.
        val disposable = dcRoomDao.updateFontFileSetDownloadedByWeight(true, font.getWeight().fileName)
            .subscribeOn(Schedulers.io())  // バックグラウンドでデータベースのUPDATEを実行
            .observeOn(AndroidSchedulers.mainThread())  // 結果をメインスレッドで受け取る
            .subscribe(
                { rowsUpdated ->
                    Log.d(TAG, "Updated $rowsUpdated rows in database.")
                },
                { error ->
                    Log.e(TAG, "Error updating database: ${error.message}", error)
                }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * フォントファイルをローカルに書き込む
     * */
    private fun writeFontFile(response: Response, fontWeight : FontWeight, dcRoomDao: DCRoomDao): Boolean {
        // Any exception while reading or writing, including a null body, is caught and turned into
        // false. The row's flag then stays false, so reDownloadFontFile picks that weight up
        // again.
        return try {
            val threadName = Thread.currentThread().name
            val responseBody =
                response.body ?: throw IllegalStateException("font file response body is null.")
            // use closes the body even when writing fails.
            responseBody.use { body ->
                File(fontFileDir).mkdir()
                Log.d(
                    TAG,
                    "【$threadName : ${Timestamp(System.currentTimeMillis())}】 start to write font file."
                )
                BufferedOutputStream(FileOutputStream(inquireFilePath(fontWeight))).use {
                    it.write(body.bytes())
                }
                Log.d(
                    TAG,
                    "【$threadName : ${Timestamp(System.currentTimeMillis())}】finished to write font file."
                )

                val disposable =
                    dcRoomDao.updateFontFileSetDownloadedByWeight(true, fontWeight.fileName)
                        .subscribeOn(Schedulers.io())  // バックグラウンドでデータベースのUPDATEを実行
                        .observeOn(AndroidSchedulers.mainThread())  // 結果をメインスレッドで受け取る
                        .subscribe(
                            { rowsUpdated ->
                                Log.d(TAG, "Updated $rowsUpdated rows in database.")
                            },
                            { error ->
                                Log.e(TAG, "Error updating database: ${error.message}", error)
                            }
                        )

                compositeDisposable.add(disposable)
                // True only means the file was written; the database update may still be pending
                // or may fail.
                true
            }
        }catch (e : Exception){
            Log.e(TAG, "Error writing font file: ${e.message}", e)
            false

        }
    }




    /**
    * フォントファイルの種類
    * */
    enum class FontWeight(val fileName : String){
        /**
         * fileName serves both as the file name on disk and as the weight key in the database
         * rows.
         */
        BOLD("bold"),
        NORMAL("normal"),
        LIGHT("light")
    }

    /**
     * Pairs a remote font with its weight, so the download path knows which file and which row to
     * update.
     */
    private sealed class Font(open val myFont: GetTemplateResult.MyFont)  {
        fun getWeight(): FontWeight {
            // The when is exhaustive over the sealed subclasses, so it needs no else branch.
            return when (this) {
                is Bold -> FontWeight.BOLD
                is Normal -> FontWeight.NORMAL
                is Light -> FontWeight.LIGHT
            }
        }
        data class Bold(override val myFont: GetTemplateResult.MyFont) : Font(myFont)
        data class Normal(override val myFont: GetTemplateResult.MyFont) : Font(myFont)
        data class Light(override val myFont: GetTemplateResult.MyFont) : Font(myFont)
    }

}
