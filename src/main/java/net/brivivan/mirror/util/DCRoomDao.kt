/*
 * Declares the Room data access interface for the app's local tables: font files, shops, templates
 * and their sub-tables, the tutorial resource, the Facebook introduction, messages and message
 * shop info. Room generates the implementation, and callers reach it through
 * DCRoomDatabase.getDatabase(...).dcRoomDao(). Most tables follow the same pattern: a delete-all
 * query clears the table, insert methods refill it, and a read method returns its rows. The return
 * type decides how each call runs: Single and Completable run the SQL only when subscribed,
 * suspend functions run inside a coroutine, and plain return types run synchronously on the
 * calling thread.
 */
package net.brivivan.mirror.util

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Single

import net.brivivan.mirror.model.FontFileRoom
import net.brivivan.mirror.model.IntroductionFacebookInfoRoom
import net.brivivan.mirror.model.Message
import net.brivivan.mirror.model.MessageShopInfo
import net.brivivan.mirror.model.MultiShop
import net.brivivan.mirror.model.ShopInfo
import net.brivivan.mirror.model.Template
import net.brivivan.mirror.model.TemplateAccessMap
import net.brivivan.mirror.model.TemplateAuthority
import net.brivivan.mirror.model.TemplateCheckin
import net.brivivan.mirror.model.TemplateHeaderList
import net.brivivan.mirror.model.TemplateHgMenu
import net.brivivan.mirror.model.TutorialResourceRoom

@Dao
interface DCRoomDao {
    /* /////////////////////////////////////////////////////////////////////////////////////
     *  フォントファイルテーブルDAOクラス
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** フォントファイル URL取得（ダウンロード済みレコード以外) */
    @Query("SELECT file_url FROM font_file WHERE downloaded = 0 LIMIT 1")
    fun getFontFileUrl(): Single<String>

    /** フォントファイル取得（指定したダウンロードステータスのリスト) */
    @Query("SELECT * FROM font_file WHERE downloaded = :downloaded")
    fun getFontFileByDownloaded(downloaded: Boolean): Single<List<FontFileRoom>>

    /** フォントファイル 挿入 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFontFile(fontFiles: List<FontFileRoom>)

    /** 全フォントファイル削除 */
    @Query("DELETE FROM font_file")
    fun deleteAllFontFile()

    /** フォントファイル ダウンロードステータス更新 */
    @Query("UPDATE font_file SET downloaded = :downloaded WHERE weight = :weight")
    fun updateFontFileSetDownloadedByWeight(downloaded: Boolean, weight: String): Single<Int>

    /* /////////////////////////////////////////////////////////////////////////////////////
     *  所属店舗情報テーブルDAOクラス
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** 全所属店舗ID取得（shop_id 0を除く） */
    @Query("SELECT shop_id FROM multishop where shop_id <> 0 ORDER BY shop_id ASC")
    fun getShopIdMultiShopOrderByShopIdASCSingle(): Single<List<Int>>

    /** 所属店舗挿入 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiShop(item: MultiShop)

    /* /////////////////////////////////////////////////////////////////////////////////////
     *  店舗情報テーブルDAOクラス
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** 店舗情報データ取得 */
    @Query("SELECT * FROM shop_info")
    fun getAllShopInfoSingle(): Single<List<ShopInfo>>

    /** 店舗情報挿入 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShopInfo(item: ShopInfo)

    /* /////////////////////////////////////////////////////////////////////////////////////
     *  テンプレートテーブルDAOクラス
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** テンプレートデータ取得 */
    @Query("SELECT * FROM template")
    fun getAllTemplate(): List<Template>

    /** テンプレートデータ取得（Single） */
    @Query("SELECT * FROM template")
    fun getAllTemplateSingle(): Single<List<Template>>

    /** テンプレートデータ挿入 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplate(item: Template)

    /** 全テンプレートデータ削除 */
    @Query("DELETE FROM template")
    suspend fun deleteAllTemplate()

    /** テンプレートデータ 初期登録用URL更新 */
    @Query("UPDATE template SET init_regist_url = :initRegistUrl")
    fun updateTemplateInitRegistUrl(initRegistUrl: String): Completable

    /** テンプレートデータ 画像キャッシュバージョン更新 */
    @Query("UPDATE template SET img_cache_version = :imgVersion")
    fun updateTemplateSetImgVersion(imgVersion: String): Single<Int>

    /** テンプレートデータ Wifi利用フラグ更新 */
    @Query("UPDATE template SET use_wifi_flg = :useWifiFlg, send_interval = :sendInterval, is_show_message_list_img = :isShowMessageListImg")
    fun updateTemplateSetUseWifiFlg(useWifiFlg: Int, sendInterval: String, isShowMessageListImg: Boolean): Single<Int>

    /* /////////////////////////////////////////////////////////////////////////////////////
     *  テンプレート Hgメニューテーブルデータ
     * //////////////////////////////////////////////////////////////////////////////////// */

    /** テンプレートHgメニューデータ取得 */
    @Query("SELECT * FROM template_hg_menu")
    fun getAllTemplateHgMenuSingle(): Single<List<TemplateHgMenu>>

    /** テンプレートHgメニュー[disp_sort_num]昇順 データ取得 */
    @Query("SELECT * FROM template_hg_menu ORDER BY disp_sort_num ASC")
    fun getAllTemplateHgMenuOrderByDispSortNumSingle(): Single<List<TemplateHgMenu>>

    /** テンプレートHgメニューデータ app_func_codeを条件とした取得 */
    @Query("SELECT * FROM template_hg_menu WHERE app_func_code = :funcCode")
    fun getTemplateHgMenuSingle(funcCode: String): Single<TemplateHgMenu>

    /** テンプレートHgメニューデータ 挿入 */
    @Insert
    suspend fun insertTemplateHgMenu(item: TemplateHgMenu)

    /** 全テンプレートHgメニューデータ削除 */
    @Query("DELETE FROM template_hg_menu")
    suspend fun deleteAllTemplateHgMenu()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *  テンプレート 認証フラグテーブルデータ
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** テンプレート 認証フラグテーブルデータ取得 */
    @Query("SELECT * FROM template_authority")
    fun getAllTemplateAuthoritySingle(funcCode: String): Single<List<TemplateAuthority>>

    /** テンプレート 認証フラグテーブルデータ 挿入 */
    @Insert
    suspend fun insertTemplateAuthority(item: TemplateAuthority)

    /** 全テンプレートテンプレート 認証フラグテーブルデータ削除 */
    @Query("DELETE FROM template_authority")
    suspend fun deleteAllTemplateAuthority()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　「ヘッダーナビゲーションマスタ情報」テーブルデータ
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** ヘッダーナビゲーションマスタ　データ取得 */
    @Query("SELECT * FROM template_header_list")
    fun getAllTemplateHeaderListSingle(): Single<List<TemplateHeaderList>>

    /** ヘッダーナビゲーションマスタ　データ 挿入 */
    @Insert
    suspend fun insertTemplateHeaderList(item: TemplateHeaderList)

    /** 全　ヘッダーナビゲーションマスタ　データ削除 */
    @Query("DELETE FROM template_header_list")
    suspend fun deleteAllTemplateHeaderList()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　「アクセス制御マップ」テーブルデータ
     * //////////////////////////////////////////////////////////////////////////////////// */

    /* アクセス制御マップ データ挿入 */
    @Insert
    suspend fun insertTemplateAccessMap(item: TemplateAccessMap)

    /* 全アクセス制御マップ削除 */
    @Query("DELETE FROM template_access_map")
    suspend fun deleteAllTemplateAccessMap()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　スタンプ関連テーブルデータ
     * //////////////////////////////////////////////////////////////////////////////////// */
    /* スタンプ取得 データ取得 */
    @Query("SELECT * FROM template_checkin")
    fun getAllTemplateCheckinSingle(): Single<List<TemplateCheckin>>

    /** スタンプ取得 データ挿入 */
    @Insert
    suspend fun insertTemplateCheckin(item: TemplateCheckin)

    /** 全スタンプ取得 データ削除 */
    @Query("DELETE FROM template_checkin")
    suspend fun deleteAllTemplateCheckin()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　チュートリアルリソーステーブル
     * //////////////////////////////////////////////////////////////////////////////////// */
    /* 指定した機能コードの件数取得 */
    @Query("SELECT COUNT(*) FROM tutorial_resource WHERE app_func_code = :functionCode")
    fun countTutorialResourceSyncByFunctionCode(functionCode: String): Int

    /* 指定した機能コードのデータ取得 */
    @Query("SELECT * FROM tutorial_resource WHERE app_func_code = :functionCode")
    fun fetchTutorialResourceByFunctionCode(functionCode: String): Single<TutorialResourceRoom>

    /* チュートリアルリソース データ挿入 */
    @Insert
    suspend fun insertTutorialResource(item: TutorialResourceRoom)

    /** 全チュートリアルリソース データ削除 */
    @Query("DELETE FROM tutorial_resource")
    suspend fun deleteAllTutorialResource()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　Facebook紹介画面テーブル
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** Facebook紹介画面の登録・更新 */
    @Insert
    suspend fun insertIntroductionFacebookInfo(item: IntroductionFacebookInfoRoom)

    /** Facebook紹介画面データ取得 */
    @Query("SELECT * FROM introduction_facebook_info")
    fun getAllIntroductionFacebookInfoSingle(): Single<List<IntroductionFacebookInfoRoom>>

    /** 全Facebook紹介画面データ削除 */
    @Query("DELETE FROM introduction_facebook_info")
    suspend fun deleteAllIntroductionFacebookInfo()

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　メッセージテーブル
     * //////////////////////////////////////////////////////////////////////////////// */
    /** メッセージ挿入（リスト）*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessageAllList(messages: List<Message>): Single<List<Long>>

    /** メッセージ挿入（単一）*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(item: Message): Single<Long>

    /** メッセージデータ取得（リスト） */
    @Query("SELECT * FROM message")
    fun getAllMessageSingle(): Single<List<Message>>

    /** メッセージデータ取得（リスト、[read_flg]昇順） */
    @Query("SELECT * FROM message ORDER BY read_flg ASC")
    fun getAllMessageOrderByReadFlgSingle(): Single<List<Message>>

    /** メッセージデータ取得（[messageId]を条件とする） */
    @Query("SELECT * FROM message WHERE message_id = :messageId")
    fun getMessageWhereMessageIdSingle(messageId: String): Single<List<Message>>

    /** メッセージテーブル Message_idを条件とした読み込みフラグ更新 */
    @Query("UPDATE message SET read_flg = :readFlag WHERE message_id = :messageId")
    fun updateMessageSetReadFlagByMessageId(messageId: String, readFlag: String): Single<Int>

    /**　メッセージテーブル Message_idを条件としたデータ削除 */
    @Query("DELETE FROM message WHERE message_id = :messageId")
    fun deleteMessageByMessageId(messageId: String): Single<Int>

    /** メッセージデータ全件削除  */
    @Query("DELETE FROM message")
    fun deleteAllMessage(): Single<Int>

    /** メッセージテーブル 全件削除(Completable)  */
    @Query("DELETE FROM message")
    fun deleteAllMessageCompletable(): Completable

    /* /////////////////////////////////////////////////////////////////////////////////////
     *　メッセージ店舗情報テーブル
     * //////////////////////////////////////////////////////////////////////////////////// */
    /** メッセージ店舗情報 Update or Insert  */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertMessageShopInfoSingle(item: MessageShopInfo): Single<Long>

    /** メッセージ店舗情報取得（リスト） */
    @Query("SELECT * FROM message_shop_info")
    fun getAllMessageShopInfoSingle(): Single<List<MessageShopInfo>>

    /** メッセージ店舗情報 全件削除  */
    @Query("DELETE FROM message_shop_info")
    fun deleteAllMessageShopInfo(): Single<Int>

    /** メッセージ店舗情報 全件削除（Completable）  */
    @Query("DELETE FROM message_shop_info")
    fun deleteAllMessageShopInfoCompletable(): Completable
}
