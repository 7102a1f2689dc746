/*
 * Writes three kinds of server response (initialize data, template data and a message list) into
 * the local Room database through dcRoomDao. Each kind has a public method that returns a
 * Completable and a suspend method that does the work. The Completable blocks on the suspend
 * method, which logs LOADING, writes the rows, and then logs either DONE or ERROR; on ERROR it
 * rethrows. The initialize and message writes run on Dispatchers.IO without withTransaction. The
 * template write runs inside database.withTransaction, where each table is emptied and then
 * refilled. Private create* helpers copy response fields into entity objects.
 */
package net.brivivan.mirror.fragments

import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import androidx.room.withTransaction

import io.reactivex.Completable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import net.brivivan.mirror.entity.GetMessageResult
import net.brivivan.mirror.entity.GetTemplateResult
import net.brivivan.mirror.entity.InitializeResult
import net.brivivan.mirror.model.IntroductionFacebookInfoRoom
import net.brivivan.mirror.model.Message
import net.brivivan.mirror.model.MultiShop
import net.brivivan.mirror.model.ShopInfo
import net.brivivan.mirror.model.Template
import net.brivivan.mirror.model.TemplateAccessMap
import net.brivivan.mirror.model.TemplateAuthority
import net.brivivan.mirror.model.TemplateCheckin
import net.brivivan.mirror.model.TemplateHeaderList
import net.brivivan.mirror.model.TemplateHgMenu
import net.brivivan.mirror.model.TutorialResourceRoom
import net.brivivan.mirror.util.DCRoomDao
import net.brivivan.mirror.util.LogUtil

// 当ファイルがコンテンツダウンロード画面でのviewModelクラス
class ContentsDownloadViewModel(internal val dcRoomDao: DCRoomDao, private val database: RoomDatabase) : ViewModel () {

    /**
     * Tag passed to every LogUtil call in this class. The first part of each message names the
     * flow (getInitDataFromServer, getTemplateFromServer, getMessageFromServer), so one run's logs
     * can be grouped.
     */
    private val TAG = "ContentsDownloadViewModel"

    // 初期化情報の取得処理 //

    // 当メソッドが1つ目に呼び出されるメソッド
    fun insertInitializeResultAsCompletable(initializeResult: InitializeResult): Completable {
        // Completable.fromAction does nothing until it is subscribed, and it runs the lambda again
        // on every subscription. Subscribing twice therefore inserts the same ShopInfo and
        // MultiShop rows twice. The thread that does the blocking is whichever one the caller
        // subscribes on.
        return Completable.fromAction {
            // runBlocking holds the thread that subscribes to this Completable until every insert
            // has finished. insertInitializeResult logs and rethrows any Exception, so a failed
            // insert fails the Completable.
            runBlocking {
                // insertInitializeResult()を呼び出す
                insertInitializeResult(initializeResult)
            }
        }
    }

    // 当メソッドが2つ目に呼び出されるメソッド
    suspend fun insertInitializeResult(initializeResult: InitializeResult){

        // LOADING, DONE and ERROR mark the start and the two possible ends of this write, so a log
        // with LOADING but neither end shows the write never finished.
        LogUtil.d(TAG, "getInitDataFromServer - insertInitializeResult : LOADING")

        // The try surrounds the whole withContext block, so an exception thrown by a DAO call on
        // the IO dispatcher comes back to this coroutine and reaches the catch below.
        try {
            // Moves the DAO calls onto the IO dispatcher. The runBlocking in the Completable still
            // waits here, because withContext suspends until the block returns. The inserts are
            // not wrapped in withTransaction here, so rows written before a failing insert stay in
            // place.
            withContext(Dispatchers.IO){

                // ShopInfoの登録
                dcRoomDao.insertShopInfo(createShopInfo(initializeResult))
                // Logs the same five fields that createShopInfo copies, so the log shows exactly
                // what went into the ShopInfo row.
                LogUtil.d(TAG, "getInitDataFromServer - onNext() "
                        + ",member_id : " + initializeResult.data.member_id
                        + ",device_id : " + initializeResult.data.device_id
                        + ",execute_tracking_flg : " + initializeResult.data.execute_tracking_flg
                        + ",ssid : " + initializeResult.data.ssid
                        + ",boot_progress : " + initializeResult.data.boot_progress)
                LogUtil.d(TAG, "getInitDataFromServer - onNext() "
                        + "insert shop info lastId : " + "lastId")

                // MultiShopの登録
                for (i in 0 until initializeResult.data.domain.size) {
                    // domain and shop_id are read as parallel lists, with index i pairing them.
                    // The loop is bounded by domain.size only, so shop_id needs at least that many
                    // entries; otherwise shop_id[i] throws, and the error is logged and rethrown.
                    // Example: domain = [a, b] and shop_id = [1, 2] gives rows (a, 1) and (b, 2).
                    // An empty domain list inserts no MultiShop rows, and the ShopInfo row is
                    // still written.
                    dcRoomDao.insertMultiShop(createMultiShop(initializeResult, i))
                    // Logs after each insert, so the last index logged is the last MultiShop row
                    // written if a later insert fails.
                    LogUtil.d(TAG, "getInitDataFromServer - onNext() "
                            + "insert multi shop no:[" + i + "] lastId : " + "lastId2"
                            + ", domain : " + initializeResult.data.domain[i]
                            + ", shopId : " + initializeResult.data.shop_id[i])
                }
            }
            // Reached only after withContext returns, which means every ShopInfo and MultiShop
            // insert has completed.
            LogUtil.d(TAG, "getInitDataFromServer - insertInitializeResult : DONE")
        } catch (e: Exception) {
            // Catches any Exception, including one raised by an index out of range. A
            // CancellationException is an Exception too, so it is also logged here.
            LogUtil.e(TAG, "getInitDataFromServer - insertInitializeResult : ERROR " + e.message)
            // Rethrowing is what lets insertInitializeResultAsCompletable fail instead of
            // completing. Without it, the caller would see success after a failed insert.
            throw e
        }
    }

    // 1つ目のinsertに関係するメソッド
    private fun createShopInfo(initializeResult: InitializeResult): ShopInfo {
        // The ShopInfo constructor is called with positional arguments. The order member_id,
        // device_id, execute_tracking_flg, ssid, boot_progress must match the constructor's
        // parameter order, and reordering either side can silently swap values of the same type.
        return ShopInfo(
                initializeResult.data.member_id,
                initializeResult.data.device_id,
                initializeResult.data.execute_tracking_flg,
                initializeResult.data.ssid,
                initializeResult.data.boot_progress)
    }

    // 2つ目のinsertに関係するメソッド
    private fun createMultiShop(initializeResult: InitializeResult, i:Int): MultiShop {
        // Takes element i from each of the two parallel lists and uses named arguments, so
        // parameter order does not matter here.
        return MultiShop(
                domain = initializeResult.data.domain[i],
                shop_id = initializeResult.data.shop_id[i])
    }

    // テンプレート登録処理 //

    // 当メソッドが1つ目に呼び出されるメソッド
    fun deleteAndInsertTemplateAsCompletable(getTemplateResult: GetTemplateResult): Completable {
        // Deferred in the same way as the initialize Completable: each subscription runs
        // deleteAndInsertTemplate again. Because every table is emptied first, a second run
        // replaces the rows rather than doubling them.
        return Completable.fromAction {
            // As with the initialize result, the subscribing thread blocks until all template
            // tables are rewritten. A step that threw an Exception fails the Completable.
            runBlocking {
                // deleteAndInsertTemplate()を呼び出す
                deleteAndInsertTemplate(getTemplateResult)
            }
        }
    }

    // 当メソッドが2つ目に呼び出されるメソッド
    suspend fun deleteAndInsertTemplate(getTemplateResult: GetTemplateResult){

        // Start marker for the template rewrite. DONE is logged only after the transaction block
        // has returned.
        LogUtil.d(TAG, "getTemplateFromServer - insertGetTemplateResult : LOADING")

        try {
            // Each table below is emptied and then refilled, one table after another, in one
            // transaction. If a step throws, the transaction rolls back, so every table keeps its
            // old rows, and control jumps to the catch.
            database.withTransaction {

                // Template is the first table cleared, so the read-back below sees only the row
                // inserted in this run.
                LogUtil.d(TAG, "deleteAllTemplate")
                dcRoomDao.deleteAllTemplate()

                // Template登録処理
                run {
                    // Logs the response values before they are turned into a Template. Comparing
                    // this line with the read-back below shows whether Room stored the values
                    // unchanged.
                    LogUtil.d(TAG, "insert template " +
                            "service_stop_state : " + getTemplateResult.data.service_stop_state + ", " +
                            "service_stop_url : " + getTemplateResult.data.service_stop_url + ", " +
                            "is_txt_update : " + getTemplateResult.data.is_txt_update + ", " +
                            "is_img_update : " + getTemplateResult.data.is_img_update + ", " +
                            "txt_version : " + getTemplateResult.data.txt_version + ", " +
                            "img_version : " + getTemplateResult.data.img_version + ", " +
                            "h_logo_type : " + getTemplateResult.data.h_logo_type + ", " +
                            "h_logo_text : " + getTemplateResult.data.h_logo_text + ", " +
                            "h_logo_text_color_code : " + getTemplateResult.data.h_logo_text_color_code + ", " +
                            "h_bg_type : " + getTemplateResult.data.h_bg_type + ", " +
                            "h_bg_code : " + getTemplateResult.data.h_bg_code + ", " +
                            "hbg_bg_code : " + getTemplateResult.data.hbg_bg_code + ", " +
                            "hbg_txt_code : " + getTemplateResult.data.hbg_txt_code + ", " +
                            "t_bg_type : " + getTemplateResult.data.t_bg_type + ", " +
                            "t_bg_code : " + getTemplateResult.data.t_bg_code + ", " +
                            "message_banner_bg_code : " + getTemplateResult.data.message_banner_bg_code + ", " +
                            "download_url : " + getTemplateResult.data.download_url + ", " +
                            "init_regist_url : " + getTemplateResult.data.init_regist_url + ", " +
                            "setting_url : " + getTemplateResult.data.setting_url + ", " +
                            "use_wifi_flg : " + getTemplateResult.data.use_wifi_flg + ", " +
                            "send_interval : " + getTemplateResult.data.send_interval + ", " +
                            "lang_change_flag : " + getTemplateResult.data.lang_change_flag + ", " +
                            "is_show_message_list_img : " + getTemplateResult.data.is_show_message_list_img + ", " +
                            "message_detail_color : " + getTemplateResult.data.message_detail_color + ", " +
                            "enetown_kick_scheme" + getTemplateResult.data.enetown_kick_scheme)
                    // createTemplate always sets id to 0. The emptied table then receives exactly
                    // this one row before it is read back.
                    dcRoomDao.insertTemplate(createTemplate(getTemplateResult))
                    // The table was emptied just above, so index 0 is the row inserted on the
                    // previous line. If the read returns no rows, templates[0] throws and no
                    // table is rewritten.
                    val templates = dcRoomDao.getAllTemplate()
                    // Logs the stored values from the read-back. service_stop_state,
                    // service_stop_url and lang_change_flag appear only in the earlier log,
                    // because createTemplate does not copy them into Template.
                    LogUtil.d(TAG, "select template , " +
                            "is_txt_update : " + templates[0].is_txt_update + ", " +
                            "is_img_update : " + templates[0].is_img_update + ", " +
                            "txt_version : " + templates[0].txt_version + ", " +
                            "img_version : " + templates[0].img_version + ", " +
                            "h_logo_type : " + templates[0].h_logo_type + ", " +
                            "h_logo_text : " + templates[0].h_logo_text + ", " +
                            "h_logo_text_color_code : " + templates[0].h_logo_text_color_code + ", " +
                            "h_bg_type : " + templates[0].h_bg_type + ", " +
                            "h_bg_code : " + templates[0].h_bg_code + ", " +
                            "hbg_bg_code : " + templates[0].hbg_bg_code + ", " +
                            "hbg_txt_code : " + templates[0].hbg_txt_code + ", " +
                            "t_bg_type : " + templates[0].t_bg_type + ", " +
                            "t_bg_code : " + templates[0].t_bg_code + ", " +
                            "message_banner_bg_code : " + templates[0].message_banner_bg_code + ", " +
                            "download_url : " + templates[0].download_url + ", " +
                            "init_regist_url : " + templates[0].init_regist_url + ", " +
                            "setting_url : " + templates[0].setting_url + ", " +
                            "use_wifi_flg : " + templates[0].use_wifi_flg + ", " +
                            "send_interval : " + templates[0].send_interval + ", " +
                            "is_show_message_list_img : " + templates[0].is_show_message_list_img + ", " +
                            "message_detail_color : " + templates[0].message_detail_color + ", " +
                            "enetown_kick_scheme" + templates[0].enetown_kick_scheme)
                }


                // HamburgerMenu登録処理
                LogUtil.d(TAG, "delete deleteAllTemplateHgMenu")
                // Each child table is cleared just before it is refilled. All of these steps share
                // the one transaction, so a failure in any later table also restores this one.
                dcRoomDao.deleteAllTemplateHgMenu()
                // hbg_menu_list is used without a null check. An empty list leaves the hamburger
                // menu table empty after the delete.
                for (i in getTemplateResult.data.hbg_menu_list.indices) {
                    LogUtil.d(TAG, "insert template hg menu : " + ", " +
                            "func_code : " + getTemplateResult.data.hbg_menu_list[i].func_code + ", " +
                            "disp_name : " + getTemplateResult.data.hbg_menu_list[i].disp_name + ", " +
                            "url : " + getTemplateResult.data.hbg_menu_list[i].url + ", " +
                            "disp_sort_num : " + getTemplateResult.data.hbg_menu_list[i].disp_sort_num + ", " +
                            "icon_name : " + getTemplateResult.data.hbg_menu_list[i].icon_name)
                    // Inserts one row per menu item in list order. disp_sort_num is copied as
                    // given and is not used for sorting here.
                    dcRoomDao.insertTemplateHgMenu(createTemplateHgMenu(getTemplateResult.data.hbg_menu_list[i]))
                }


                // Checkin_list登録処理
                LogUtil.d(TAG, "deleteAllTemplateCheckin")
                // Cleared whether or not checkin_list is present, so a response without the list
                // leaves the table empty.
                dcRoomDao.deleteAllTemplateCheckin()
                // The safe call skips the loop when checkin_list is null. The index i from
                // forEachIndexed is used to read the same element again for the log and the
                // insert.
                getTemplateResult.data.checkin_list?.forEachIndexed { i, _ ->
                    LogUtil.d(TAG, "insert template checkin list lastId : " + "lastId4" + ", " +
                            "app_func_code : " + getTemplateResult.data.checkin_list[i].app_func_code + ", " +
                            "disp_name : " + getTemplateResult.data.checkin_list[i].disp_name + ", " +
                            "disp_name_on : " + getTemplateResult.data.checkin_list[i].disp_name_on + ", " +
                            "font_color_code : " + getTemplateResult.data.checkin_list[i].font_color_code + ", " +
                            "font_color_code_hover : " + getTemplateResult.data.checkin_list[i].font_color_code_hover + ", " +
                            "font_color_code_on : " + getTemplateResult.data.checkin_list[i].font_color_code_on + ", " +
                            "img_name : " + getTemplateResult.data.checkin_list[i].img_name + ", " +
                            "img_name_hover : " + getTemplateResult.data.checkin_list[i].img_name_hover + ", " +
                            "img_name_on : " + getTemplateResult.data.checkin_list[i].img_name_on)
                    // Each check-in item becomes one TemplateCheckin row, written in list order.
                    dcRoomDao.insertTemplateCheckin(createTemplateCheckin(getTemplateResult.data.checkin_list[i]))
                }


                // Authority_list登録処理
                LogUtil.d(TAG, "deleteAllTemplateAuthority")
                // Same pattern as the check-in table: the rows are always deleted, and new rows
                // come only from a non-null list.
                dcRoomDao.deleteAllTemplateAuthority()
                // A null authority_list inserts nothing. With three items, three TemplateAuthority
                // rows are written for indices 0, 1 and 2.
                getTemplateResult.data.authority_list?.forEachIndexed { i, _ ->
                    LogUtil.d(TAG, "insert template authority list lastId : " + "lastId5" + ", " +
                            "app_func_code : " + getTemplateResult.data.authority_list[i].app_func_code + ", " +
                            "disp_name : " + getTemplateResult.data.authority_list[i].disp_name + ", " +
                            "disp_name_on : " + getTemplateResult.data.authority_list[i].disp_name_on + ", " +
                            "font_color_code : " + getTemplateResult.data.authority_list[i].font_color_code + ", " +
                            "font_color_code_hover : " + getTemplateResult.data.authority_list[i].font_color_code_hover + ", " +
                            "font_color_code_on : " + getTemplateResult.data.authority_list[i].font_color_code_on + ", " +
                            "img_name : " + getTemplateResult.data.authority_list[i].img_name + ", " +
                            "img_name_hover : " + getTemplateResult.data.authority_list[i].img_name_hover + ", " +
                            "img_name_on : " + getTemplateResult.data.authority_list[i].img_name_on)
                    // Each authority item becomes one TemplateAuthority row built by
                    // createTemplateAuthority.
                    dcRoomDao.insertTemplateAuthority(createTemplateAuthority(getTemplateResult.data.authority_list[i]))
                }


                // TutorialResource登録処理
                LogUtil.d(TAG, "deleteAllTutorialResource")
                // Tutorial rows are cleared, then rebuilt from tutorial_list, which is read
                // without a null check.
                dcRoomDao.deleteAllTutorialResource()
                // An empty tutorial_list leaves the table empty. Otherwise there is one row per
                // element, in list order.
                for (i in getTemplateResult.data.tutorial_list.indices) {
                    // Logs all ten fields that createTutorialResource copies for this element.
                    LogUtil.d(TAG, "insert template tutorialResource list lastId : " + "lastId5.5" + ", " +
                            "app_func_code : " + getTemplateResult.data.tutorial_list[i].app_func_code + ", " +
                            "title : " + getTemplateResult.data.tutorial_list[i].title + ", " +
                            "body : " + getTemplateResult.data.tutorial_list[i].body + ", " +
                            "button_text : " + getTemplateResult.data.tutorial_list[i].button_text + ", " +
                            "button_text_on : " + getTemplateResult.data.tutorial_list[i].button_text_on + ", " +
                            "link_text : " + getTemplateResult.data.tutorial_list[i].link_text + ", " +
                            "link_text_on : " + getTemplateResult.data.tutorial_list[i].link_text_on + ", " +
                            "button_font_color_code : " + getTemplateResult.data.tutorial_list[i].button_font_color_code + ", " +
                            "link_font_color_code : " + getTemplateResult.data.tutorial_list[i].link_font_color_code  + ", " +
                            "progress_font_color_code : " + getTemplateResult.data.tutorial_list[i].progress_font_color_code)
                    // The response element is already a TutorialResourceRoom, but a new instance
                    // built by createTutorialResource is what gets inserted.
                    dcRoomDao.insertTutorialResource(createTutorialResource(getTemplateResult.data.tutorial_list[i]))
                }


                // TemplateAccessMap登録処理
                LogUtil.d(TAG, "deleteAllTemplateAccessMap")
                // Cleared in every run, so when access_map_list is null the table ends with no
                // rows.
                dcRoomDao.deleteAllTemplateAccessMap()
                // Despite its name, access_map_list holds a single item, not a list. A non-null
                // value produces exactly one row.
                if (getTemplateResult.data.access_map_list != null) {
                    // The !! calls cannot throw here, because the if has already checked the value
                    // is not null.
                    LogUtil.d(TAG, "insert template access map lastId : " + "lastId6" + ", " +
                            "app_func_code : " + getTemplateResult.data.access_map_list!!.app_func_code + ", " +
                            "disp_name : " + getTemplateResult.data.access_map_list!!.disp_name + ", " +
                            "disp_name_on : " + getTemplateResult.data.access_map_list!!.disp_name_on + ", " +
                            "font_color_code : " + getTemplateResult.data.access_map_list!!.font_color_code + ", " +
                            "font_color_code_hover : " + getTemplateResult.data.access_map_list!!.font_color_code_hover)

                    run {
                        // Inserts the single access map row inside the same transaction as the
                        // other tables.
                        dcRoomDao.insertTemplateAccessMap(createTemplateAccessMap(getTemplateResult.data.access_map_list!!))
                    }
                }


                // IntroductionFacebookInfo登録処理
                run {
                    LogUtil.d(TAG, "deleteAllIntroductionFacebookInfo")
                    // The Facebook info table is cleared and then always receives exactly one row,
                    // because facebook_info is read without a null check.
                    dcRoomDao.deleteAllIntroductionFacebookInfo()
                    // introduction_info and facebook_info are dereferenced directly. If either is
                    // null, the exception stops the transaction, and it rolls back.
                    LogUtil.d(TAG, "insert introductionFacebookInfo lastId : " + "lastId7" + ", " +
                            "modal_top : " + getTemplateResult.data.introduction_info.facebook_info.modal_top + ", " +
                            "modal_header : " + getTemplateResult.data.introduction_info.facebook_info.modal_header + ", " +
                            "modal_text : " + getTemplateResult.data.introduction_info.facebook_info.modal_text + ", " +
                            "modal_button_top : " + getTemplateResult.data.introduction_info.facebook_info.modal_button_top + ", " +
                            "modal_button_buttom : " + getTemplateResult.data.introduction_info.facebook_info.modal_button_buttom)
                    // createIntroductionFacebookInfo fixes id at 0, so this table holds one row
                    // after the rewrite.
                    dcRoomDao.insertIntroductionFacebookInfo(createIntroductionFacebookInfo(getTemplateResult.data.introduction_info.facebook_info))
                }


                // TemplateHeaderList登録処理
                LogUtil.d(TAG, "deleteAllTemplateHeaderList")
                // Header rows are cleared before new ids are assigned, so the index-based ids
                // below start again from 0 in every run.
                dcRoomDao.deleteAllTemplateHeaderList()
                // A null header_list leaves the table empty. Otherwise the loop index becomes the
                // row id: three headers get ids 0, 1 and 2, in list order.
                getTemplateResult.data.header_list?.forEachIndexed { i, _ ->
                    LogUtil.d(TAG, "insert template header_list lastId : " + "lastId8" + ", " +
                            "name : " + getTemplateResult.data.header_list[i].name + ", " +
                            "icon : " + getTemplateResult.data.header_list[i].icon)
                    // Passing i as the id keeps the stored order the same as the response order.
                    dcRoomDao.insertTemplateHeaderList(createTemplateHeaderList(getTemplateResult.data.header_list[i], i))
                }
            }

            // Logged only after withTransaction has returned, that is, after every table above has
            // been rewritten.
            LogUtil.d(TAG, "getTemplateFromServer - insertGetTemplateResult : DONE")
        } catch (e: Exception) {
            // Any Exception from a delete, an insert or a null dereference in the block ends up
            // here after the rollback.
            LogUtil.e(TAG, "getTemplateFromServer - insertGetTemplateResult : ERROR " + e.message)
            // Rethrowing makes deleteAndInsertTemplateAsCompletable fail, so the caller is not
            // told the rewrite succeeded.
            throw e
        }
    }

    // 1つ目のinsertに関係するメソッド
    private fun createTemplate(getTemplateResult: GetTemplateResult): Template {
        // Copies the response fields one to one, with id fixed at 0. checkin_title, checkin_mic,
        // checkin_felica, checkin_qr, checkin_bg_color and is_introduction are stored but do not
        // appear in either log above.
        return Template(
                id = 0,
                is_txt_update = getTemplateResult.data.is_txt_update,
                is_img_update = getTemplateResult.data.is_img_update,
                txt_version = getTemplateResult.data.txt_version,
                img_version = getTemplateResult.data.img_version,
                h_logo_type = getTemplateResult.data.h_logo_type,
                h_logo_text = getTemplateResult.data.h_logo_text,
                h_logo_text_color_code = getTemplateResult.data.h_logo_text_color_code,
                h_bg_type = getTemplateResult.data.h_bg_type,
                h_bg_code = getTemplateResult.data.h_bg_code,
                hbg_bg_code = getTemplateResult.data.hbg_bg_code,
                hbg_txt_code = getTemplateResult.data.hbg_txt_code,
                t_bg_type = getTemplateResult.data.t_bg_type,
                t_bg_code = getTemplateResult.data.t_bg_code,
                message_banner_bg_code = getTemplateResult.data.message_banner_bg_code,
                download_url = getTemplateResult.data.download_url,
                init_regist_url = getTemplateResult.data.init_regist_url,
                setting_url = getTemplateResult.data.setting_url,
                use_wifi_flg = getTemplateResult.data.use_wifi_flg,
                send_interval = getTemplateResult.data.send_interval,
                is_show_message_list_img = getTemplateResult.data.is_show_message_list_img,
                message_detail_color = getTemplateResult.data.message_detail_color,
                checkin_title = getTemplateResult.data.checkin_title,
                checkin_mic = getTemplateResult.data.checkin_mic,
                checkin_felica = getTemplateResult.data.checkin_felica,
                checkin_qr = getTemplateResult.data.checkin_qr,
                checkin_bg_color = getTemplateResult.data.checkin_bg_color,
                is_introduction = getTemplateResult.data.is_introduction,
                enetown_kick_scheme = getTemplateResult.data.enetown_kick_scheme
        )
    }

    // 2つ目のinsertに関係するメソッド
    private fun createTemplateHgMenu(hbgMenuList: GetTemplateResult.HGMenuItem): TemplateHgMenu {
        // Copies the five menu fields unchanged. No ordering or validation is applied to them.
        return TemplateHgMenu(
                func_code = hbgMenuList.func_code,
                disp_name =  hbgMenuList.disp_name,
                url =  hbgMenuList.url,
                disp_sort_num =  hbgMenuList.disp_sort_num,
                icon_name = hbgMenuList.icon_name
        )
    }

    // 3つ目のinsertに関係するメソッド
    private fun createTemplateCheckin(checkinList: GetTemplateResult.CheckinItem): TemplateCheckin {
        // Copies the nine check-in fields, including the hover and on variants, one to one into a
        // TemplateCheckin.
        return TemplateCheckin(
                app_func_code  = checkinList.app_func_code,
                disp_name = checkinList.disp_name,
                disp_name_on = checkinList.disp_name_on,
                font_color_code = checkinList.font_color_code,
                font_color_code_hover = checkinList.font_color_code_hover,
                font_color_code_on = checkinList.font_color_code_on,
                img_name = checkinList.img_name,
                img_name_hover = checkinList.img_name_hover,
                img_name_on = checkinList.img_name_on
        )
    }

    // 4つ目のinsertに関係するメソッド
    private fun createTemplateAuthority(authorityList: GetTemplateResult.AuthorityItem): TemplateAuthority {
        // Has the same shape as createTemplateCheckin, but builds a TemplateAuthority from an
        // AuthorityItem.
        return TemplateAuthority(
                app_func_code  = authorityList.app_func_code,
                disp_name = authorityList.disp_name,
                disp_name_on = authorityList.disp_name_on,
                font_color_code = authorityList.font_color_code,
                font_color_code_hover = authorityList.font_color_code_hover,
                font_color_code_on = authorityList.font_color_code_on,
                img_name = authorityList.img_name,
                img_name_hover = authorityList.img_name_hover,
                img_name_on = authorityList.img_name_on
        )
    }

    // 5つ目のinsertに関係するメソッド
    private fun createTutorialResource(tutorialResources: TutorialResourceRoom): TutorialResourceRoom {
        // Builds a new TutorialResourceRoom from the fields of the given one. The ten fields are
        // copied unchanged.
        return TutorialResourceRoom(
                app_func_code  = tutorialResources.app_func_code,
                title = tutorialResources.title,
                body = tutorialResources.body,
                button_text = tutorialResources.button_text,
                button_text_on = tutorialResources.button_text_on,
                link_text = tutorialResources.link_text,
                link_text_on = tutorialResources.link_text_on,
                button_font_color_code = tutorialResources.button_font_color_code,
                link_font_color_code =tutorialResources.link_font_color_code,
                progress_font_color_code = tutorialResources.progress_font_color_code
        )
    }

    // 6つ目のinsertに関係するメソッド
    private fun createTemplateAccessMap(accessMapList: GetTemplateResult.AccessMapItem): TemplateAccessMap {
        // Copies the five access map fields. Only the single object from the response is passed
        // in.
        return TemplateAccessMap(
                app_func_code  = accessMapList.app_func_code,
                disp_name = accessMapList.disp_name,
                disp_name_on = accessMapList.disp_name_on,
                font_color_code = accessMapList.font_color_code,
                font_color_code_hover = accessMapList.font_color_code_hover
        )
    }

    // 7つ目のinsertに関係するメソッド
    private fun createIntroductionFacebookInfo(facebookInfo: GetTemplateResult.FacebookInfo): IntroductionFacebookInfoRoom {
        // id is fixed at 0, which matches the one-row-per-rewrite pattern of the Facebook info
        // table.
        return IntroductionFacebookInfoRoom(
                id = 0,
                modal_top = facebookInfo.modal_top,
                modal_header = facebookInfo.modal_header,
                modal_text = facebookInfo.modal_text,
                modal_button_top = facebookInfo.modal_button_top,
                modal_button_buttom = facebookInfo.modal_button_buttom
        )
    }

    // 8つ目のinsertに関係するメソッド
    private fun createTemplateHeaderList(headerList: GetTemplateResult.HeaderList, id: Int): TemplateHeaderList {
        // The id comes from the caller's list index, not from the HeaderList object.
        return TemplateHeaderList(
                id = id,
                name = headerList.name,
                icon = headerList.icon
        )
    }

    // メッセージの処理 //

    // 当メソッドが1つ目に呼び出されるメソッド
    fun insertMessageResultAsCompletable(getMessageResult: GetMessageResult): Completable {
        // Deferred like the other two Completables: each subscription inserts the whole message
        // list again.
        return Completable.fromAction {
            // The subscribing thread blocks until every message is inserted. An Exception in any
            // insert is logged and rethrown inside insertMessageResult, so this Completable fails.
            runBlocking {
                // insertMessageResult()を呼び出す
                insertMessageResult(getMessageResult)
            }
        }
    }

    // 当メソッドが2つ目に呼び出される
    suspend fun insertMessageResult(getMessageResult: GetMessageResult){

        // Start marker for the message insert. DONE follows only after every message in the list
        // has been inserted.
        LogUtil.d(TAG, "getMessageFromServer - insertMessageResult : LOADING")

        try {
            // The IO dispatcher carries both the blocking blockingGet calls and the DAO work.
            // There is no withTransaction, so messages inserted before a failure are not removed
            // by this code.
            withContext(Dispatchers.IO){

                // MessageTblの登録
                for (msg in getMessageResult.data.message_list) {
                    // blockingGet waits for each insert before logging and moving to the next
                    // message, so the inserts follow message_list order. An error from the insert
                    // is thrown here and reaches the catch. An empty list inserts nothing and
                    // still logs DONE.
                    dcRoomDao.insertMessage(createMessage(msg)).blockingGet()
                    // Logged after the insert has returned, so each log line corresponds to a
                    // message that was written.
                    LogUtil.d(TAG, "storeMsgToDb() "
                            + "insert MessageTbl lastId2 : " + "lastId2"
                            + ", message_id : " +  msg.message_id
                            + ", message_subject : " +  msg.message_subject
                            + ", message_body : " +  msg.message_body
                            + ", img_url : " +  msg.img_url
                            + ", coupon_flg : " +  msg.coupon_flg
                            + ", coupon_url : " +  msg.coupon_url
                            + ", youtube_flg : " +  msg.youtube_flg
                            + ", youtube_url : " +  msg.youtube_url
                            + ", read_flg : " +  msg.read_flg
                            + ", send_time : " +  msg.send_time
                            + ", facebook_body : " +  msg.facebook_body
                            + ", facebook_url : " +  msg.facebook_url
                            + ", facebook_img : " +  msg.facebook_img
                            + ", intro_facebook : " +  msg.intro_facebook
                            + ", twiter_body : " +  msg.twiter_body
                            + ", line_body : " +  msg.line_body
                            + ", mail_subject : " +  msg.mail_subject
                            + ", mail_body : " + msg.mail_body)
                }
            }

            // Reached only after the loop and the withContext block have both completed.
            LogUtil.d(TAG, "getMessageFromServer - insertMessageResult : DONE")
        } catch (e: Exception) {
            // Logs e.message only, without the stack trace, before the exception is rethrown.
            LogUtil.e(TAG, "getMessageFromServer - insertMessageResult : ERROR " + e.message)
            // Rethrowing makes insertMessageResultAsCompletable signal an error to its subscriber.
            throw e
        }
    }

    // 1つ目のinsertに関係するメソッド
    // MessageTblの登録
    fun createMessage(msg: GetMessageResult.Message ):Message {
        // Copies all eighteen message fields one to one. Unlike the other builders, it is public,
        // so code outside this class can also call it.
        return Message (
                message_id = msg.message_id,
                message_subject = msg.message_subject,
                message_body = msg.message_body,
                img_url = msg.img_url,
                coupon_flg = msg.coupon_flg,
                coupon_url = msg.coupon_url,
                youtube_flg = msg.youtube_flg,
                youtube_url = msg.youtube_url,
                read_flg = msg.read_flg,
                send_time = msg.send_time,
                facebook_body = msg.facebook_body,
                facebook_url = msg.facebook_url,
                facebook_img = msg.facebook_img,
                intro_facebook = msg.intro_facebook,
                twiter_body = msg.twiter_body,
                line_body = msg.line_body,
                mail_subject = msg.mail_subject,
                mail_body = msg.mail_body
        )
    }
}
