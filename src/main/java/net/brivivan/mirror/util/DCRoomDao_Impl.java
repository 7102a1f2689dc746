/*
 * Implements DCRoomDao on top of a Room database, turning each DAO call into SQL against one of
 * the shop, multi-shop, template, template sub-table, tutorial, font-file, message and
 * message-shop tables. The constructor builds one insertion adapter or shared statement per write.
 * Each write method acquires that object, binds its arguments and runs it inside a begin,
 * mark-successful, end transaction, so a throw rolls the change back. Reads bind a
 * RoomSQLiteQuery, walk a Cursor and map each row to a model object, looking up column indexes
 * once per query. Methods come in three styles: Kotlin suspend functions run through
 * CoroutinesRoom, RxJava Single or Completable values that do nothing until subscribed, and plain
 * blocking calls guarded by assertNotSuspendingTransaction. All of them share the one database
 * handed to the constructor.
 */
package net.brivivan.mirror.util;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.brivivan.mirror.model.FontFileRoom;
import net.brivivan.mirror.model.IntroductionFacebookInfoRoom;
import net.brivivan.mirror.model.Message;
import net.brivivan.mirror.model.MessageShopInfo;
import net.brivivan.mirror.model.MultiShop;
import net.brivivan.mirror.model.ShopInfo;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.model.TemplateAccessMap;
import net.brivivan.mirror.model.TemplateAuthority;
import net.brivivan.mirror.model.TemplateCheckin;
import net.brivivan.mirror.model.TemplateHeaderList;
import net.brivivan.mirror.model.TemplateHgMenu;
import net.brivivan.mirror.model.TutorialResourceRoom;

/**
 * An instance serves only the RoomDatabase passed to its constructor. Every adapter and statement
 * field is created against that one database and kept for the object's whole lifetime. The
 * suppression covers the unchecked and deprecated Room calls used throughout the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DCRoomDao_Impl implements DCRoomDao {
  // Every method below goes through this database: adapters and statements compile against it,
  // queries run through it, and transactions open and close on it. Each write pairs
  // beginTransaction with endTransaction in a finally block, so a thrown exception still closes
  // the transaction.
  private final RoomDatabase __db;

  // Writes ShopInfo with INSERT OR IGNORE. A row whose key already exists is left untouched and
  // the new values are dropped without an error. This class has no UPDATE statement for
  // ShopInfoTbl, so ignoring is the only behaviour on conflict.
  private final EntityInsertionAdapter<ShopInfo> __insertionAdapterOfShopInfo;

  // Writes MultiShop rows, also ignoring conflicts. Its SQL passes the id through nullif, so an id
  // of 0 is stored as NULL; the constructor shows the SQL.
  private final EntityInsertionAdapter<MultiShop> __insertionAdapterOfMultiShop;

  // Writes one Template row of 29 columns. Booleans are stored as 1 or 0. A row with a conflicting
  // key keeps its old values instead of being replaced.
  private final EntityInsertionAdapter<Template> __insertionAdapterOfTemplate;

  // The adapters for the menu, check-in, authority, access map and header list tables, like the
  // tutorial adapter, all use INSERT OR IGNORE. New content with a conflicting key is dropped
  // unless the matching deleteAll call has emptied the table first.
  private final EntityInsertionAdapter<TemplateHgMenu> __insertionAdapterOfTemplateHgMenu;

  // Check-in and authority rows have the same nine columns and identical binding code. Only the
  // target table differs.
  private final EntityInsertionAdapter<TemplateCheckin> __insertionAdapterOfTemplateCheckin;

  private final EntityInsertionAdapter<TemplateAuthority> __insertionAdapterOfTemplateAuthority;

  // Tutorial resources go to a table named TutorialResource, without the Tbl suffix most other
  // tables here use. Every query on it below spells it that way.
  private final EntityInsertionAdapter<TutorialResourceRoom> __insertionAdapterOfTutorialResourceRoom;

  private final EntityInsertionAdapter<TemplateAccessMap> __insertionAdapterOfTemplateAccessMap;

  // This adapter writes IntroductionFacebookInfo, while the delete and select use
  // introductionFacebookInfo. SQLite matches table names without regard to case, so all three
  // reach the same table.
  private final EntityInsertionAdapter<IntroductionFacebookInfoRoom> __insertionAdapterOfIntroductionFacebookInfoRoom;

  private final EntityInsertionAdapter<TemplateHeaderList> __insertionAdapterOfTemplateHeaderList;

  // Font files are inserted as a batch by the blocking insertFontFile. The id goes through nullif,
  // as it does for MultiShop.
  private final EntityInsertionAdapter<FontFileRoom> __insertionAdapterOfFontFileRoom;

  // Two adapters write MessageTbl with identical bindings. This one ignores conflicts and backs
  // insertMessage; the next one replaces the conflicting row and backs insertMessageAllList. Which
  // one a caller reaches decides whether an incoming message with an existing key is dropped or
  // overwrites the stored row, read_flg included.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Under INSERT OR REPLACE, SQLite deletes the conflicting row and inserts the new one. Any
  // column the incoming Message leaves null therefore ends up NULL in the table rather than
  // keeping its old value.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessageOrReplace;

  // MessageShopInfo uses INSERT OR REPLACE, even though the field name gives no hint of it. This
  // is what lets upsertMessageShopInfoSingle overwrite an existing shop's details.
  private final EntityInsertionAdapter<MessageShopInfo> __insertionAdapterOfMessageShopInfo;

  // A SharedSQLiteStatement keeps one compiled statement and hands it out through acquire. An
  // acquire made while that statement is still out gets a fresh statement instead. Every use in
  // this class releases the statement in a finally block, which returns it for reuse.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateSetUseWifiFlg;

  // Sets img_version with no WHERE clause, so it reaches every TemplateTbl row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateSetImgVersion;

  // Also table-wide: every template row gets the same init_regist_url.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateInitRegistUrl;

  // One delete statement per table, each emptying its whole table. None takes parameters, so using
  // one is just acquire, execute and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplateHgMenu;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplateCheckin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplateAuthority;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTutorialResource;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplateAccessMap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntroductionFacebookInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplateHeaderList;

  // Changes the downloaded flag of FontFile rows matched by weight. The flag is bound as 1 or 0,
  // the same way insertFontFile stores it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFontFileSetDownloadedByWeight;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFontFile;

  // Changes read_flg for one message_id. read_flg is a string column here, so the caller chooses
  // the exact text stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageSetReadFlagByMessageId;

  // Deletes by message_id; the caller learns how many rows went.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMessageId;

  // Shared by deleteAllMessage and deleteAllMessageCompletable. If both run at once, the second
  // acquire gets its own statement rather than the one already in use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  // Shared by the Single and Completable variants of deleteAllMessageShopInfo, with the same
  // acquire and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageShopInfo;

  // Wires every adapter and statement to the given database. No SQL is compiled here: each
  // createQuery string reaches SQLite only when its adapter or statement is first acquired. A bad
  // table or column name therefore fails on first use, not at construction.
  public DCRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopInfo = new EntityInsertionAdapter<ShopInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes what each bind index below means: index 1 is member_id and
        // index 5 is boot_progress. Reordering one side without the other would store values in
        // the wrong columns without any error.
        return "INSERT OR IGNORE INTO `ShopInfoTbl` (`member_id`,`device_id`,`execute_tracking_flg`,`ssid`,`boot_progress`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopInfo value) {
        // member_id is numeric and non-nullable, so it is bound directly with no null check.
        stmt.bindLong(1, value.getMember_id());
        // Android's bindString rejects a null value. Each nullable string is therefore checked
        // first and bound with bindNull instead. The same pattern repeats for every String column
        // in this class.
        if (value.getDevice_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevice_id());
        }
        // execute_tracking_flg is numeric and bound directly. The reader turns it back into an
        // int, not a boolean.
        stmt.bindLong(3, value.getExecute_tracking_flg());
        if (value.getSsid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSsid());
        }
        if (value.getBoot_progress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoot_progress());
        }
      }
    };
    this.__insertionAdapterOfMultiShop = new EntityInsertionAdapter<MultiShop>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL: binding id 0 stores NULL, while binding 7 stores
        // 7. When id is an integer primary key, NULL makes SQLite pick the next row id. A new
        // MultiShop built with id 0 then gets a fresh key instead of colliding on 0.
        return "INSERT OR IGNORE INTO `MultiShopTbl` (`id`,`domain`,`shop_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiShop value) {
        // Bound as a plain long; the switch from zero to NULL happens in the SQL, not here.
        stmt.bindLong(1, value.getId());
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        // shop_id is numeric; getShopIdMultiShopOrderByShopIdASCSingle later reads it back as an
        // Integer.
        stmt.bindLong(3, value.getShop_id());
      }
    };
    this.__insertionAdapterOfTemplate = new EntityInsertionAdapter<Template>(__db) {
      @Override
      public String createQuery() {
        // 29 columns and 29 placeholders; the bind calls below run from 1 to 29 in the same order.
        // Adding a Template field means adding the column, a placeholder and a bind index
        // together. The read code in getAllTemplate and getAllTemplateSingle must change with
        // them.
        return "INSERT OR IGNORE INTO `TemplateTbl` (`id`,`is_txt_update`,`is_img_update`,`txt_version`,`img_version`,`h_logo_type`,`h_logo_text`,`h_logo_text_color_code`,`h_bg_type`,`h_bg_code`,`hbg_bg_code`,`hbg_txt_code`,`t_bg_type`,`t_bg_code`,`message_banner_bg_code`,`download_url`,`init_regist_url`,`setting_url`,`use_wifi_flg`,`send_interval`,`is_show_message_list_img`,`message_detail_color`,`checkin_title`,`checkin_mic`,`checkin_felica`,`checkin_qr`,`checkin_bg_color`,`is_introduction`,`enetown_kick_scheme`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Template value) {
        // id is bound as a long and read back with getLong. It does not go through nullif, so an
        // id of 0 is stored as 0.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so true becomes 1 and false becomes 0. The readers below
        // treat any non-zero value as true.
        _tmp = value.is_txt_update() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_img_update() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getTxt_version() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTxt_version());
        }
        if (value.getImg_version() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg_version());
        }
        if (value.getH_logo_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getH_logo_type());
        }
        if (value.getH_logo_text() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getH_logo_text());
        }
        if (value.getH_logo_text_color_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH_logo_text_color_code());
        }
        if (value.getH_bg_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getH_bg_type());
        }
        if (value.getH_bg_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getH_bg_code());
        }
        if (value.getHbg_bg_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHbg_bg_code());
        }
        if (value.getHbg_txt_code() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHbg_txt_code());
        }
        if (value.getT_bg_type() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getT_bg_type());
        }
        if (value.getT_bg_code() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getT_bg_code());
        }
        if (value.getMessage_banner_bg_code() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMessage_banner_bg_code());
        }
        if (value.getDownload_url() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownload_url());
        }
        if (value.getInit_regist_url() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInit_regist_url());
        }
        if (value.getSetting_url() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSetting_url());
        }
        // use_wifi_flg stays an int from end to end, so values other than 0 and 1 survive a round
        // trip unchanged. updateTemplateSetUseWifiFlg writes the same column.
        stmt.bindLong(19, value.getUse_wifi_flg());
        if (value.getSend_interval() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSend_interval());
        }
        // is_show_message_list_img is a boolean. updateTemplateSetUseWifiFlg writes it with the
        // same 1 or 0 encoding.
        final int _tmp_2;
        _tmp_2 = value.is_show_message_list_img() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        if (value.getMessage_detail_color() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMessage_detail_color());
        }
        if (value.getCheckin_title() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCheckin_title());
        }
        if (value.getCheckin_mic() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCheckin_mic());
        }
        if (value.getCheckin_felica() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCheckin_felica());
        }
        if (value.getCheckin_qr() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCheckin_qr());
        }
        if (value.getCheckin_bg_color() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCheckin_bg_color());
        }
        // Unlike the boolean columns, is_introduction is an int and is bound without conversion.
        stmt.bindLong(28, value.is_introduction());
        if (value.getEnetown_kick_scheme() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEnetown_kick_scheme());
        }
      }
    };
    this.__insertionAdapterOfTemplateHgMenu = new EntityInsertionAdapter<TemplateHgMenu>(__db) {
      @Override
      public String createQuery() {
        // disp_sort_num is bound as a string. The ordered menu query casts it to integer so that
        // "10" sorts after "9".
        return "INSERT OR IGNORE INTO `TemplateHgMenuTbl` (`func_code`,`disp_name`,`url`,`disp_sort_num`,`icon_name`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateHgMenu value) {
        // Every TemplateHgMenu column is a nullable string. That includes func_code, the column
        // getTemplateHgMenuSingle matches against.
        if (value.getFunc_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFunc_code());
        }
        if (value.getDisp_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisp_name());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getDisp_sort_num() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisp_sort_num());
        }
        if (value.getIcon_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon_name());
        }
      }
    };
    this.__insertionAdapterOfTemplateCheckin = new EntityInsertionAdapter<TemplateCheckin>(__db) {
      @Override
      public String createQuery() {
        // Nine string columns. The authority adapter below uses exactly the same list and binding
        // order.
        return "INSERT OR IGNORE INTO `TemplateCheckinTbl` (`app_func_code`,`disp_name`,`disp_name_on`,`font_color_code`,`font_color_code_hover`,`font_color_code_on`,`img_name`,`img_name_hover`,`img_name_on`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateCheckin value) {
        if (value.getApp_func_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApp_func_code());
        }
        if (value.getDisp_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisp_name());
        }
        if (value.getDisp_name_on() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisp_name_on());
        }
        if (value.getFont_color_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFont_color_code());
        }
        if (value.getFont_color_code_hover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFont_color_code_hover());
        }
        if (value.getFont_color_code_on() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFont_color_code_on());
        }
        if (value.getImg_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg_name());
        }
        if (value.getImg_name_hover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImg_name_hover());
        }
        if (value.getImg_name_on() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg_name_on());
        }
      }
    };
    this.__insertionAdapterOfTemplateAuthority = new EntityInsertionAdapter<TemplateAuthority>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the check-in adapter. getAllTemplateAuthoritySingle reads these rows back,
        // filtered by app_func_code.
        return "INSERT OR IGNORE INTO `TemplateAuthorityTbl` (`app_func_code`,`disp_name`,`disp_name_on`,`font_color_code`,`font_color_code_hover`,`font_color_code_on`,`img_name`,`img_name_hover`,`img_name_on`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateAuthority value) {
        if (value.getApp_func_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApp_func_code());
        }
        if (value.getDisp_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisp_name());
        }
        if (value.getDisp_name_on() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisp_name_on());
        }
        if (value.getFont_color_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFont_color_code());
        }
        if (value.getFont_color_code_hover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFont_color_code_hover());
        }
        if (value.getFont_color_code_on() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFont_color_code_on());
        }
        if (value.getImg_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg_name());
        }
        if (value.getImg_name_hover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImg_name_hover());
        }
        if (value.getImg_name_on() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg_name_on());
        }
      }
    };
    this.__insertionAdapterOfTutorialResourceRoom = new EntityInsertionAdapter<TutorialResourceRoom>(__db) {
      @Override
      public String createQuery() {
        // Ten string columns. countTutorialResourceSyncByFunctionCode and
        // fetchTutorialResourceByFunctionCode look rows up by app_func_code.
        return "INSERT OR IGNORE INTO `TutorialResource` (`app_func_code`,`title`,`body`,`button_text`,`button_text_on`,`link_text`,`link_text_on`,`button_font_color_code`,`link_font_color_code`,`progress_font_color_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TutorialResourceRoom value) {
        if (value.getApp_func_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApp_func_code());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getButton_text() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getButton_text());
        }
        if (value.getButton_text_on() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getButton_text_on());
        }
        if (value.getLink_text() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink_text());
        }
        if (value.getLink_text_on() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink_text_on());
        }
        if (value.getButton_font_color_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getButton_font_color_code());
        }
        if (value.getLink_font_color_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLink_font_color_code());
        }
        if (value.getProgress_font_color_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProgress_font_color_code());
        }
      }
    };
    this.__insertionAdapterOfTemplateAccessMap = new EntityInsertionAdapter<TemplateAccessMap>(__db) {
      @Override
      public String createQuery() {
        // Five columns only: unlike check-in and authority, the access map has no
        // font_color_code_on or image columns.
        return "INSERT OR IGNORE INTO `TemplateAccessMapTbl` (`app_func_code`,`disp_name`,`disp_name_on`,`font_color_code`,`font_color_code_hover`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateAccessMap value) {
        if (value.getApp_func_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApp_func_code());
        }
        if (value.getDisp_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisp_name());
        }
        if (value.getDisp_name_on() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisp_name_on());
        }
        if (value.getFont_color_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFont_color_code());
        }
        if (value.getFont_color_code_hover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFont_color_code_hover());
        }
      }
    };
    this.__insertionAdapterOfIntroductionFacebookInfoRoom = new EntityInsertionAdapter<IntroductionFacebookInfoRoom>(__db) {
      @Override
      public String createQuery() {
        // id is bound directly without nullif, so an id of 0 is stored as 0 and callers supply
        // their own ids.
        return "INSERT OR IGNORE INTO `IntroductionFacebookInfo` (`id`,`modal_top`,`modal_header`,`modal_text`,`modal_button_top`,`modal_button_buttom`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntroductionFacebookInfoRoom value) {
        stmt.bindLong(1, value.getId());
        if (value.getModal_top() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModal_top());
        }
        if (value.getModal_header() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModal_header());
        }
        if (value.getModal_text() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModal_text());
        }
        if (value.getModal_button_top() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModal_button_top());
        }
        if (value.getModal_button_buttom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModal_button_buttom());
        }
      }
    };
    this.__insertionAdapterOfTemplateHeaderList = new EntityInsertionAdapter<TemplateHeaderList>(__db) {
      @Override
      public String createQuery() {
        // Header list rows also carry a caller-chosen id. getAllTemplateHeaderListSingle returns
        // them ordered by it.
        return "INSERT OR IGNORE INTO `TemplateHeaderListTbl` (`id`,`name`,`icon`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateHeaderList value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
      }
    };
    this.__insertionAdapterOfFontFileRoom = new EntityInsertionAdapter<FontFileRoom>(__db) {
      @Override
      public String createQuery() {
        // Same id handling as MultiShop. A FontFileRoom built with id 0 is stored with NULL in the
        // id column, which lets SQLite assign the key when id is an integer primary key.
        return "INSERT OR IGNORE INTO `FontFile` (`id`,`url`,`weight`,`downloaded`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontFileRoom value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWeight());
        }
        final int _tmp;
        // downloaded becomes 1 or 0. getFontFileByDownloaded and
        // updateFontFileSetDownloadedByWeight bind their flags the same way, so the equality tests
        // in their WHERE clauses line up with stored rows.
        _tmp = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // 18 columns, all bound as strings, including coupon_flg, youtube_flg, read_flg and
        // send_time. Because message_id is written as text, it also orders as text in
        // getAllMessageSingle.
        return "INSERT OR IGNORE INTO `MessageTbl` (`message_id`,`message_subject`,`message_body`,`img_url`,`coupon_flg`,`coupon_url`,`youtube_flg`,`youtube_url`,`read_flg`,`send_time`,`facebook_body`,`facebook_url`,`facebook_img`,`intro_facebook`,`twiter_body`,`line_body`,`mail_subject`,`mail_body`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // A null message_id is bound as NULL. Such a row is never found by the message_id = ?
        // lookups, because NULL never compares equal to anything in SQL.
        if (value.getMessage_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessage_id());
        }
        if (value.getMessage_subject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage_subject());
        }
        if (value.getMessage_body() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage_body());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg_url());
        }
        if (value.getCoupon_flg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoupon_flg());
        }
        if (value.getCoupon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoupon_url());
        }
        if (value.getYoutube_flg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYoutube_flg());
        }
        if (value.getYoutube_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getYoutube_url());
        }
        if (value.getRead_flg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRead_flg());
        }
        if (value.getSend_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSend_time());
        }
        if (value.getFacebook_body() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook_body());
        }
        if (value.getFacebook_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFacebook_url());
        }
        if (value.getFacebook_img() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFacebook_img());
        }
        if (value.getIntro_facebook() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIntro_facebook());
        }
        if (value.getTwiter_body() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTwiter_body());
        }
        if (value.getLine_body() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLine_body());
        }
        if (value.getMail_subject() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMail_subject());
        }
        if (value.getMail_body() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMail_body());
        }
      }
    };
    this.__insertionAdapterOfMessageOrReplace = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding as the ignoring adapter above; only the conflict clause
        // differs. On conflict the old row is removed entirely before the new one goes in, and the
        // returned id belongs to the newly inserted row.
        return "INSERT OR REPLACE INTO `MessageTbl` (`message_id`,`message_subject`,`message_body`,`img_url`,`coupon_flg`,`coupon_url`,`youtube_flg`,`youtube_url`,`read_flg`,`send_time`,`facebook_body`,`facebook_url`,`facebook_img`,`intro_facebook`,`twiter_body`,`line_body`,`mail_subject`,`mail_body`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        if (value.getMessage_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessage_id());
        }
        if (value.getMessage_subject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage_subject());
        }
        if (value.getMessage_body() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage_body());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg_url());
        }
        if (value.getCoupon_flg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoupon_flg());
        }
        if (value.getCoupon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoupon_url());
        }
        if (value.getYoutube_flg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYoutube_flg());
        }
        if (value.getYoutube_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getYoutube_url());
        }
        if (value.getRead_flg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRead_flg());
        }
        if (value.getSend_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSend_time());
        }
        if (value.getFacebook_body() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook_body());
        }
        if (value.getFacebook_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFacebook_url());
        }
        if (value.getFacebook_img() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFacebook_img());
        }
        if (value.getIntro_facebook() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIntro_facebook());
        }
        if (value.getTwiter_body() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTwiter_body());
        }
        if (value.getLine_body() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLine_body());
        }
        if (value.getMail_subject() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMail_subject());
        }
        if (value.getMail_body() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMail_body());
        }
      }
    };
    this.__insertionAdapterOfMessageShopInfo = new EntityInsertionAdapter<MessageShopInfo>(__db) {
      @Override
      public String createQuery() {
        // shop_id is the first bound value. When an existing row conflicts on a unique key,
        // REPLACE swaps in the new row whole, including null fields.
        return "INSERT OR REPLACE INTO `MessageShopInfoTbl` (`shop_id`,`shop_name`,`shps_domain_name`,`shop_email`,`shop_phoneno`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageShopInfo value) {
        if (value.getShop_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShop_id());
        }
        if (value.getShop_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShop_name());
        }
        if (value.getShps_domain_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShps_domain_name());
        }
        if (value.getShop_email() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShop_email());
        }
        if (value.getShop_phoneno() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShop_phoneno());
        }
      }
    };
    this.__preparedStmtOfUpdateTemplateSetUseWifiFlg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of TemplateTbl gets the three new values. With two
        // template rows stored, the update reports 2.
        final String _query = "UPDATE TemplateTbl SET use_wifi_flg = ?, send_interval = ?, is_show_message_list_img = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemplateSetImgVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table-wide: there is no id parameter, so no single template row can be targeted.
        final String _query = "UPDATE TemplateTbl SET img_version = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemplateInitRegistUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument clears init_regist_url in every template row.
        final String _query = "UPDATE TemplateTbl SET init_regist_url = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties TemplateTbl. Both template queries then return empty lists until insertTemplate
        // runs again.
        final String _query = "DELETE from TemplateTbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTemplateHgMenu = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TemplateHgMenuTbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTemplateCheckin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TemplateCheckinTbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTemplateAuthority = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TemplateAuthorityTbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTutorialResource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TutorialResource";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTemplateAccessMap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TemplateAccessMapTbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIntroductionFacebookInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case spelling of the table the adapter writes as IntroductionFacebookInfo; SQLite
        // treats them as the same name.
        final String _query = "DELETE from introductionFacebookInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTemplateHeaderList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TemplateHeaderListTbl";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFontFileSetDownloadedByWeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row whose weight equals the argument. A null weight matches nothing,
        // because NULL = NULL is not true in SQL, so the update reports 0.
        final String _query = "UPDATE FontFile SET downloaded = ? WHERE weight = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFontFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from FontFile";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageSetReadFlagByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new read_flg and parameter 2 the message_id. The Java method takes
        // them in the opposite order, and its binding code swaps them to match.
        final String _query = "UPDATE MessageTbl SET read_flg = ? WHERE message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A message_id that matches nothing deletes nothing and reports 0.
        final String _query = "DELETE from MessageTbl WHERE message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Used by both the counting Single and the Completable variant of the delete-all for
        // messages.
        final String _query = "DELETE from MessageTbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessageShopInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties MessageShopInfoTbl for both deleteAllMessageShopInfo variants.
        final String _query = "DELETE from MessageShopInfoTbl";
        return _query;
      }
    };
  }

  // Suspend insert. CoroutinesRoom.execute with inTransaction true runs the Callable on Room's
  // transaction dispatcher and suspends the caller until it returns. The Object result is the
  // usual Kotlin suspend return. A conflicting row is ignored with no signal to the caller, since
  // Unit carries no row id.
  @Override
  public Object insertShopInfo(final ShopInfo item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction around a single statement. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShopInfo.insert(item);
          // Must come after the write and before endTransaction. Without it, endTransaction treats
          // the transaction as failed and undoes the insert.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert into MultiShopTbl. An item with id 0 gets a database-assigned id through
  // nullif, but that id is not returned to the caller.
  @Override
  public Object insertMultiShop(final MultiShop item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMultiShop.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert of a whole Template row. The adapter ignores conflicts, so a template with a
  // conflicting key is only refreshed if deleteAllTemplate ran first.
  @Override
  public Object insertTemplate(final Template item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplate.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert of one menu row. Inserting a batch of menu rows costs one call, and one
  // transaction, per row.
  @Override
  public Object insertTemplateHgMenu(final TemplateHgMenu item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateHgMenu.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert into TemplateCheckinTbl, using the same begin, insert, mark-successful, end
  // sequence as the other suspend inserts.
  @Override
  public Object insertTemplateCheckin(final TemplateCheckin item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateCheckin.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert into TemplateAuthorityTbl. It ignores conflicts, so pair it with
  // deleteAllTemplateAuthority when replacing the set.
  @Override
  public Object insertTemplateAuthority(final TemplateAuthority item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateAuthority.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert into TutorialResource. countTutorialResourceSyncByFunctionCode can be used
  // beforehand to see whether a row for the same function code is already stored.
  @Override
  public Object insertTutorialResource(final TutorialResourceRoom item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTutorialResourceRoom.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert into TemplateAccessMapTbl; a conflicting row is skipped silently.
  @Override
  public Object insertTemplateAccessMap(final TemplateAccessMap item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateAccessMap.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert of the introduction info row. Its id is caller-supplied and stored as given.
  @Override
  public Object insertIntroductionFacebookInfo(final IntroductionFacebookInfoRoom item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIntroductionFacebookInfoRoom.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert of one header list entry; deleteAllTemplateHeaderList is its counterpart for
  // clearing the table.
  @Override
  public Object insertTemplateHeaderList(final TemplateHeaderList item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemplateHeaderList.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking batch insert. All font files go in one transaction, so if any insert throws, none of
  // them are kept. An empty list opens and commits an empty transaction. The assertion makes Room
  // throw if this is called from inside a suspending transaction.
  @Override
  public void insertFontFile(final List<FontFileRoom> fontFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload reuses one acquired statement for each element in turn. OR IGNORE skips
      // conflicting elements without stopping the loop.
      __insertionAdapterOfFontFileRoom.insert(fontFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred insert: nothing runs until the Single is subscribed, and each subscription inserts
  // again. The emitted value is the new row id, or -1 when OR IGNORE skipped the row because of a
  // conflicting key. Callers can use this to tell a new message from a duplicate.
  @Override
  public Single<Long> insertMessage(final Message item) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId wraps SQLite's insert-and-get-rowid. With OR IGNORE, a skipped row
          // changes nothing and yields -1.
          long _result = __insertionAdapterOfMessage.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Replaces rather than ignores: each message overwrites any stored row with a conflicting key,
  // all inside one transaction. The emitted list holds one row id per input message, in input
  // order. An empty input list emits an empty list.
  @Override
  public Single<List<Long>> insertMessageAllList(final List<Message> messages) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the REPLACE adapter, not the IGNORE one insertMessage uses, so batch saves
          // overwrite stored messages.
          List<Long> _result = __insertionAdapterOfMessageOrReplace.insertAndReturnIdsList(messages);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Upsert through the REPLACE adapter. It emits the row id of the inserted row, whether the shop
  // was new or replaced an existing entry.
  @Override
  public Single<Long> upsertMessageShopInfoSingle(final MessageShopInfo item) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfMessageShopInfo.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates the wifi flag, send interval and list-image flag of every template row at once. It
  // emits the number of rows changed: 1 when exactly one template is stored, 0 when the table is
  // empty.
  @Override
  public Single<Integer> updateTemplateSetUseWifiFlg(final int useWifiFlg, final String sendInterval,
      final boolean isShowMessageListImg) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquire and binding happen inside call, so each subscription binds fresh arguments onto
        // the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateSetUseWifiFlg.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, useWifiFlg);
        _argIndex = 2;
        if (sendInterval == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sendInterval);
        }
        _argIndex = 3;
        // Converts the boolean to 1 or 0, matching the insert adapter's encoding.
        final int _tmp = isShowMessageListImg ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Binding runs before the transaction begins; only the execute is inside it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of changed rows, boxed into the Integer the
          // Single emits.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and sits in the finally block, so the statement is
          // handed back even when the update throws. Without it the shared statement would stay
          // marked in use, and every later call would compile a new one.
          __preparedStmtOfUpdateTemplateSetUseWifiFlg.release(_stmt);
        }
      }
    });
  }

  // Sets img_version on every template row; a null argument clears it everywhere. Emits the number
  // of changed rows.
  @Override
  public Single<Integer> updateTemplateSetImgVersion(final String imgVersion) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateSetImgVersion.acquire();
        int _argIndex = 1;
        if (imgVersion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgVersion);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTemplateSetImgVersion.release(_stmt);
        }
      }
    });
  }

  // Completable variant: the update count is discarded, and only completion or an error reaches
  // the subscriber.
  @Override
  public Completable updateTemplateInitRegistUrl(final String initRegistUrl) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateInitRegistUrl.acquire();
        int _argIndex = 1;
        if (initRegistUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, initRegistUrl);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the returned value, so null is the conventional Void
          // result.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTemplateInitRegistUrl.release(_stmt);
        }
      }
    });
  }

  // Suspend delete of every template row. The statement is acquired before the transaction begins
  // and released after it ends.
  @Override
  public Object deleteAllTemplate(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplate.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTemplate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties TemplateHgMenuTbl, so old rows with conflicting keys cannot block a following round of
  // insertTemplateHgMenu calls under OR IGNORE.
  @Override
  public Object deleteAllTemplateHgMenu(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplateHgMenu.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTemplateHgMenu.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of all check-in rows. The row count from executeUpdateDelete is dropped and
  // Unit is returned.
  @Override
  public Object deleteAllTemplateCheckin(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplateCheckin.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTemplateCheckin.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of all authority rows, run in its own transaction.
  @Override
  public Object deleteAllTemplateAuthority(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplateAuthority.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTemplateAuthority.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of every TutorialResource row. Afterwards
  // countTutorialResourceSyncByFunctionCode reports 0 for every code.
  @Override
  public Object deleteAllTutorialResource(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTutorialResource.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTutorialResource.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of all access map rows.
  @Override
  public Object deleteAllTemplateAccessMap(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplateAccessMap.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTemplateAccessMap.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of the introduction info rows through the lower-case table name.
  @Override
  public Object deleteAllIntroductionFacebookInfo(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIntroductionFacebookInfo.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllIntroductionFacebookInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend delete of every header list row. getAllTemplateHeaderListSingle then emits an empty
  // list.
  @Override
  public Object deleteAllTemplateHeaderList(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplateHeaderList.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTemplateHeaderList.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets the downloaded flag of every font row with the given weight and emits how many changed.
  // Two rows sharing the same weight both change, giving a count of 2. A null weight changes none.
  @Override
  public Single<Integer> updateFontFileSetDownloadedByWeight(final boolean downloaded,
      final String weight) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFontFileSetDownloadedByWeight.acquire();
        int _argIndex = 1;
        final int _tmp = downloaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (weight == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, weight);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFontFileSetDownloadedByWeight.release(_stmt);
        }
      }
    });
  }

  // Blocking delete of all font files in its own transaction. It returns nothing, so callers
  // cannot see how many rows were removed.
  @Override
  public void deleteAllFontFile() {
    // Room throws here if the calling thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFontFile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFontFile.release(_stmt);
    }
  }

  // Emits the number of messages whose read_flg changed: 1 for a stored id, 0 for an unknown or
  // null id.
  @Override
  public Single<Integer> updateMessageSetReadFlagByMessageId(final String messageId,
      final String readFlag) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageSetReadFlagByMessageId.acquire();
        int _argIndex = 1;
        // readFlag is bound first because read_flg is the first placeholder in the SQL, even
        // though it is the second Java parameter.
        if (readFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, readFlag);
        }
        _argIndex = 2;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageSetReadFlagByMessageId.release(_stmt);
        }
      }
    });
  }

  // Deletes one message by id and emits the count: 1 when found, 0 when the id is unknown or null.
  @Override
  public Single<Integer> deleteMessageByMessageId(final String messageId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMessageId.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMessageByMessageId.release(_stmt);
        }
      }
    });
  }

  // Emits the number of deleted messages: 3 when three were stored, 0 on an empty table.
  @Override
  public Single<Integer> deleteAllMessage() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMessage.release(_stmt);
        }
      }
    });
  }

  // Same delete as deleteAllMessage, reporting only completion or an error.
  @Override
  public Completable deleteAllMessageCompletable() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMessage.release(_stmt);
        }
      }
    });
  }

  // Emits how many shop info rows were deleted.
  @Override
  public Single<Integer> deleteAllMessageShopInfo() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageShopInfo.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMessageShopInfo.release(_stmt);
        }
      }
    });
  }

  // Completable form of deleteAllMessageShopInfo; the count is discarded.
  @Override
  public Completable deleteAllMessageShopInfoCompletable() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageShopInfo.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMessageShopInfo.release(_stmt);
        }
      }
    });
  }

  // Read as a Single: the RoomSQLiteQuery is acquired when this method is called, but the query
  // runs only on subscription. Each later subscription runs it again on the same statement. An
  // empty table gives an empty list, not an error.
  @Override
  public Single<List<ShopInfo>> getAllShopInfoSingle() {
    final String _sql = "SELECT * from ShopInfoTbl ORDER BY member_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ShopInfo>>() {
      @Override
      public List<ShopInfo> call() throws Exception {
        // With maybeCopy set to false, DBUtil.query returns the live cursor rather than a copy, so
        // the finally block must close it. The null argument means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop. A renamed or missing column
          // throws here instead of reading the wrong field.
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfExecuteTrackingFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "execute_tracking_flg");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfBootProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_progress");
          // Sized from getCount so the list does not have to grow while it fills.
          final List<ShopInfo> _result = new ArrayList<ShopInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopInfo _item;
            final int _tmpMember_id;
            _tmpMember_id = _cursor.getInt(_cursorIndexOfMemberId);
            final String _tmpDevice_id;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDevice_id = null;
            } else {
              _tmpDevice_id = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final int _tmpExecute_tracking_flg;
            _tmpExecute_tracking_flg = _cursor.getInt(_cursorIndexOfExecuteTrackingFlg);
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpBoot_progress;
            if (_cursor.isNull(_cursorIndexOfBootProgress)) {
              _tmpBoot_progress = null;
            } else {
              _tmpBoot_progress = _cursor.getString(_cursorIndexOfBootProgress);
            }
            // Argument order must match the ShopInfo constructor. Swapping the adjacent String
            // arguments would still compile and would exchange ssid and boot_progress.
            _item = new ShopInfo(_tmpMember_id,_tmpDevice_id,_tmpExecute_tracking_flg,_tmpSsid,_tmpBoot_progress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when the column lookup or the mapping
          // throws.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is garbage-collected. The Single may be
      // subscribed again later and still needs the bound query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns only the shop_id column, ascending. Duplicates are kept, so two MultiShop rows with
  // shop_id 3 give [3, 3].
  @Override
  public Single<List<Integer>> getShopIdMultiShopOrderByShopIdASCSingle() {
    final String _sql = "SELECT shop_id from MultiShopTbl ORDER BY shop_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // With a single selected column its index is always 0. A NULL shop_id becomes a null
            // element rather than 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of all templates, ordered by id. Unlike the Single version, the statement is
  // released in the same finally block that closes the cursor, because nothing can reuse it once
  // this call returns.
  @Override
  public List<Template> getAllTemplate() {
    final String _sql = "SELECT * from TemplateTbl ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking read is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsTxtUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_txt_update");
      final int _cursorIndexOfIsImgUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_img_update");
      final int _cursorIndexOfTxtVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "txt_version");
      final int _cursorIndexOfImgVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "img_version");
      final int _cursorIndexOfHLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "h_logo_type");
      final int _cursorIndexOfHLogoText = CursorUtil.getColumnIndexOrThrow(_cursor, "h_logo_text");
      final int _cursorIndexOfHLogoTextColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "h_logo_text_color_code");
      final int _cursorIndexOfHBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "h_bg_type");
      final int _cursorIndexOfHBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "h_bg_code");
      final int _cursorIndexOfHbgBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hbg_bg_code");
      final int _cursorIndexOfHbgTxtCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hbg_txt_code");
      final int _cursorIndexOfTBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bg_type");
      final int _cursorIndexOfTBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bg_code");
      final int _cursorIndexOfMessageBannerBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_banner_bg_code");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfInitRegistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "init_regist_url");
      final int _cursorIndexOfSettingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_url");
      final int _cursorIndexOfUseWifiFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "use_wifi_flg");
      final int _cursorIndexOfSendInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "send_interval");
      final int _cursorIndexOfIsShowMessageListImg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_message_list_img");
      final int _cursorIndexOfMessageDetailColor = CursorUtil.getColumnIndexOrThrow(_cursor, "message_detail_color");
      final int _cursorIndexOfCheckinTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_title");
      final int _cursorIndexOfCheckinMic = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_mic");
      final int _cursorIndexOfCheckinFelica = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_felica");
      final int _cursorIndexOfCheckinQr = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_qr");
      final int _cursorIndexOfCheckinBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_bg_color");
      final int _cursorIndexOfIsIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "is_introduction");
      final int _cursorIndexOfEnetownKickScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "enetown_kick_scheme");
      final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Template _item;
        final long _tmpId;
        // id is read with getLong to match how the insert binds it.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmp_txt_update;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTxtUpdate);
        // Any non-zero stored value counts as true: 1 and 2 both read as true, and only 0 reads as
        // false.
        _tmp_txt_update = _tmp != 0;
        final boolean _tmp_img_update;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgUpdate);
        _tmp_img_update = _tmp_1 != 0;
        final String _tmpTxt_version;
        if (_cursor.isNull(_cursorIndexOfTxtVersion)) {
          _tmpTxt_version = null;
        } else {
          _tmpTxt_version = _cursor.getString(_cursorIndexOfTxtVersion);
        }
        final String _tmpImg_version;
        if (_cursor.isNull(_cursorIndexOfImgVersion)) {
          _tmpImg_version = null;
        } else {
          _tmpImg_version = _cursor.getString(_cursorIndexOfImgVersion);
        }
        final String _tmpH_logo_type;
        if (_cursor.isNull(_cursorIndexOfHLogoType)) {
          _tmpH_logo_type = null;
        } else {
          _tmpH_logo_type = _cursor.getString(_cursorIndexOfHLogoType);
        }
        final String _tmpH_logo_text;
        if (_cursor.isNull(_cursorIndexOfHLogoText)) {
          _tmpH_logo_text = null;
        } else {
          _tmpH_logo_text = _cursor.getString(_cursorIndexOfHLogoText);
        }
        final String _tmpH_logo_text_color_code;
        if (_cursor.isNull(_cursorIndexOfHLogoTextColorCode)) {
          _tmpH_logo_text_color_code = null;
        } else {
          _tmpH_logo_text_color_code = _cursor.getString(_cursorIndexOfHLogoTextColorCode);
        }
        final String _tmpH_bg_type;
        if (_cursor.isNull(_cursorIndexOfHBgType)) {
          _tmpH_bg_type = null;
        } else {
          _tmpH_bg_type = _cursor.getString(_cursorIndexOfHBgType);
        }
        final String _tmpH_bg_code;
        if (_cursor.isNull(_cursorIndexOfHBgCode)) {
          _tmpH_bg_code = null;
        } else {
          _tmpH_bg_code = _cursor.getString(_cursorIndexOfHBgCode);
        }
        final String _tmpHbg_bg_code;
        if (_cursor.isNull(_cursorIndexOfHbgBgCode)) {
          _tmpHbg_bg_code = null;
        } else {
          _tmpHbg_bg_code = _cursor.getString(_cursorIndexOfHbgBgCode);
        }
        final String _tmpHbg_txt_code;
        if (_cursor.isNull(_cursorIndexOfHbgTxtCode)) {
          _tmpHbg_txt_code = null;
        } else {
          _tmpHbg_txt_code = _cursor.getString(_cursorIndexOfHbgTxtCode);
        }
        final String _tmpT_bg_type;
        if (_cursor.isNull(_cursorIndexOfTBgType)) {
          _tmpT_bg_type = null;
        } else {
          _tmpT_bg_type = _cursor.getString(_cursorIndexOfTBgType);
        }
        final String _tmpT_bg_code;
        if (_cursor.isNull(_cursorIndexOfTBgCode)) {
          _tmpT_bg_code = null;
        } else {
          _tmpT_bg_code = _cursor.getString(_cursorIndexOfTBgCode);
        }
        final String _tmpMessage_banner_bg_code;
        if (_cursor.isNull(_cursorIndexOfMessageBannerBgCode)) {
          _tmpMessage_banner_bg_code = null;
        } else {
          _tmpMessage_banner_bg_code = _cursor.getString(_cursorIndexOfMessageBannerBgCode);
        }
        final String _tmpDownload_url;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownload_url = null;
        } else {
          _tmpDownload_url = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpInit_regist_url;
        if (_cursor.isNull(_cursorIndexOfInitRegistUrl)) {
          _tmpInit_regist_url = null;
        } else {
          _tmpInit_regist_url = _cursor.getString(_cursorIndexOfInitRegistUrl);
        }
        final String _tmpSetting_url;
        if (_cursor.isNull(_cursorIndexOfSettingUrl)) {
          _tmpSetting_url = null;
        } else {
          _tmpSetting_url = _cursor.getString(_cursorIndexOfSettingUrl);
        }
        final int _tmpUse_wifi_flg;
        // Read back as a plain int with no boolean conversion, matching how it was written.
        _tmpUse_wifi_flg = _cursor.getInt(_cursorIndexOfUseWifiFlg);
        final String _tmpSend_interval;
        if (_cursor.isNull(_cursorIndexOfSendInterval)) {
          _tmpSend_interval = null;
        } else {
          _tmpSend_interval = _cursor.getString(_cursorIndexOfSendInterval);
        }
        final boolean _tmp_is_show_message_list_img;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMessageListImg);
        _tmp_is_show_message_list_img = _tmp_2 != 0;
        final String _tmpMessage_detail_color;
        if (_cursor.isNull(_cursorIndexOfMessageDetailColor)) {
          _tmpMessage_detail_color = null;
        } else {
          _tmpMessage_detail_color = _cursor.getString(_cursorIndexOfMessageDetailColor);
        }
        final String _tmpCheckin_title;
        if (_cursor.isNull(_cursorIndexOfCheckinTitle)) {
          _tmpCheckin_title = null;
        } else {
          _tmpCheckin_title = _cursor.getString(_cursorIndexOfCheckinTitle);
        }
        final String _tmpCheckin_mic;
        if (_cursor.isNull(_cursorIndexOfCheckinMic)) {
          _tmpCheckin_mic = null;
        } else {
          _tmpCheckin_mic = _cursor.getString(_cursorIndexOfCheckinMic);
        }
        final String _tmpCheckin_felica;
        if (_cursor.isNull(_cursorIndexOfCheckinFelica)) {
          _tmpCheckin_felica = null;
        } else {
          _tmpCheckin_felica = _cursor.getString(_cursorIndexOfCheckinFelica);
        }
        final String _tmpCheckin_qr;
        if (_cursor.isNull(_cursorIndexOfCheckinQr)) {
          _tmpCheckin_qr = null;
        } else {
          _tmpCheckin_qr = _cursor.getString(_cursorIndexOfCheckinQr);
        }
        final String _tmpCheckin_bg_color;
        if (_cursor.isNull(_cursorIndexOfCheckinBgColor)) {
          _tmpCheckin_bg_color = null;
        } else {
          _tmpCheckin_bg_color = _cursor.getString(_cursorIndexOfCheckinBgColor);
        }
        final int _tmpIs_introduction;
        // is_introduction is also read as a raw int.
        _tmpIs_introduction = _cursor.getInt(_cursorIndexOfIsIntroduction);
        final String _tmpEnetown_kick_scheme;
        if (_cursor.isNull(_cursorIndexOfEnetownKickScheme)) {
          _tmpEnetown_kick_scheme = null;
        } else {
          _tmpEnetown_kick_scheme = _cursor.getString(_cursorIndexOfEnetownKickScheme);
        }
        // 29 arguments in the same order as the INSERT column list. The Single variant below
        // builds Template the same way.
        _item = new Template(_tmpId,_tmp_txt_update,_tmp_img_update,_tmpTxt_version,_tmpImg_version,_tmpH_logo_type,_tmpH_logo_text,_tmpH_logo_text_color_code,_tmpH_bg_type,_tmpH_bg_code,_tmpHbg_bg_code,_tmpHbg_txt_code,_tmpT_bg_type,_tmpT_bg_code,_tmpMessage_banner_bg_code,_tmpDownload_url,_tmpInit_regist_url,_tmpSetting_url,_tmpUse_wifi_flg,_tmpSend_interval,_tmp_is_show_message_list_img,_tmpMessage_detail_color,_tmpCheckin_title,_tmpCheckin_mic,_tmpCheckin_felica,_tmpCheckin_qr,_tmpCheckin_bg_color,_tmpIs_introduction,_tmpEnetown_kick_scheme);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and row mapping as getAllTemplate, but deferred into a Single that runs on
  // subscription. The two must be kept in step when Template columns change.
  @Override
  public Single<List<Template>> getAllTemplateSingle() {
    final String _sql = "SELECT * from TemplateTbl ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Template>>() {
      @Override
      public List<Template> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsTxtUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_txt_update");
          final int _cursorIndexOfIsImgUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_img_update");
          final int _cursorIndexOfTxtVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "txt_version");
          final int _cursorIndexOfImgVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "img_version");
          final int _cursorIndexOfHLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "h_logo_type");
          final int _cursorIndexOfHLogoText = CursorUtil.getColumnIndexOrThrow(_cursor, "h_logo_text");
          final int _cursorIndexOfHLogoTextColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "h_logo_text_color_code");
          final int _cursorIndexOfHBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "h_bg_type");
          final int _cursorIndexOfHBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "h_bg_code");
          final int _cursorIndexOfHbgBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hbg_bg_code");
          final int _cursorIndexOfHbgTxtCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hbg_txt_code");
          final int _cursorIndexOfTBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bg_type");
          final int _cursorIndexOfTBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bg_code");
          final int _cursorIndexOfMessageBannerBgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_banner_bg_code");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfInitRegistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "init_regist_url");
          final int _cursorIndexOfSettingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "setting_url");
          final int _cursorIndexOfUseWifiFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "use_wifi_flg");
          final int _cursorIndexOfSendInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "send_interval");
          final int _cursorIndexOfIsShowMessageListImg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_message_list_img");
          final int _cursorIndexOfMessageDetailColor = CursorUtil.getColumnIndexOrThrow(_cursor, "message_detail_color");
          final int _cursorIndexOfCheckinTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_title");
          final int _cursorIndexOfCheckinMic = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_mic");
          final int _cursorIndexOfCheckinFelica = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_felica");
          final int _cursorIndexOfCheckinQr = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_qr");
          final int _cursorIndexOfCheckinBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "checkin_bg_color");
          final int _cursorIndexOfIsIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "is_introduction");
          final int _cursorIndexOfEnetownKickScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "enetown_kick_scheme");
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Template _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmp_txt_update;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTxtUpdate);
            _tmp_txt_update = _tmp != 0;
            final boolean _tmp_img_update;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgUpdate);
            _tmp_img_update = _tmp_1 != 0;
            final String _tmpTxt_version;
            if (_cursor.isNull(_cursorIndexOfTxtVersion)) {
              _tmpTxt_version = null;
            } else {
              _tmpTxt_version = _cursor.getString(_cursorIndexOfTxtVersion);
            }
            final String _tmpImg_version;
            if (_cursor.isNull(_cursorIndexOfImgVersion)) {
              _tmpImg_version = null;
            } else {
              _tmpImg_version = _cursor.getString(_cursorIndexOfImgVersion);
            }
            final String _tmpH_logo_type;
            if (_cursor.isNull(_cursorIndexOfHLogoType)) {
              _tmpH_logo_type = null;
            } else {
              _tmpH_logo_type = _cursor.getString(_cursorIndexOfHLogoType);
            }
            final String _tmpH_logo_text;
            if (_cursor.isNull(_cursorIndexOfHLogoText)) {
              _tmpH_logo_text = null;
            } else {
              _tmpH_logo_text = _cursor.getString(_cursorIndexOfHLogoText);
            }
            final String _tmpH_logo_text_color_code;
            if (_cursor.isNull(_cursorIndexOfHLogoTextColorCode)) {
              _tmpH_logo_text_color_code = null;
            } else {
              _tmpH_logo_text_color_code = _cursor.getString(_cursorIndexOfHLogoTextColorCode);
            }
            final String _tmpH_bg_type;
            if (_cursor.isNull(_cursorIndexOfHBgType)) {
              _tmpH_bg_type = null;
            } else {
              _tmpH_bg_type = _cursor.getString(_cursorIndexOfHBgType);
            }
            final String _tmpH_bg_code;
            if (_cursor.isNull(_cursorIndexOfHBgCode)) {
              _tmpH_bg_code = null;
            } else {
              _tmpH_bg_code = _cursor.getString(_cursorIndexOfHBgCode);
            }
            final String _tmpHbg_bg_code;
            if (_cursor.isNull(_cursorIndexOfHbgBgCode)) {
              _tmpHbg_bg_code = null;
            } else {
              _tmpHbg_bg_code = _cursor.getString(_cursorIndexOfHbgBgCode);
            }
            final String _tmpHbg_txt_code;
            if (_cursor.isNull(_cursorIndexOfHbgTxtCode)) {
              _tmpHbg_txt_code = null;
            } else {
              _tmpHbg_txt_code = _cursor.getString(_cursorIndexOfHbgTxtCode);
            }
            final String _tmpT_bg_type;
            if (_cursor.isNull(_cursorIndexOfTBgType)) {
              _tmpT_bg_type = null;
            } else {
              _tmpT_bg_type = _cursor.getString(_cursorIndexOfTBgType);
            }
            final String _tmpT_bg_code;
            if (_cursor.isNull(_cursorIndexOfTBgCode)) {
              _tmpT_bg_code = null;
            } else {
              _tmpT_bg_code = _cursor.getString(_cursorIndexOfTBgCode);
            }
            final String _tmpMessage_banner_bg_code;
            if (_cursor.isNull(_cursorIndexOfMessageBannerBgCode)) {
              _tmpMessage_banner_bg_code = null;
            } else {
              _tmpMessage_banner_bg_code = _cursor.getString(_cursorIndexOfMessageBannerBgCode);
            }
            final String _tmpDownload_url;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownload_url = null;
            } else {
              _tmpDownload_url = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpInit_regist_url;
            if (_cursor.isNull(_cursorIndexOfInitRegistUrl)) {
              _tmpInit_regist_url = null;
            } else {
              _tmpInit_regist_url = _cursor.getString(_cursorIndexOfInitRegistUrl);
            }
            final String _tmpSetting_url;
            if (_cursor.isNull(_cursorIndexOfSettingUrl)) {
              _tmpSetting_url = null;
            } else {
              _tmpSetting_url = _cursor.getString(_cursorIndexOfSettingUrl);
            }
            final int _tmpUse_wifi_flg;
            _tmpUse_wifi_flg = _cursor.getInt(_cursorIndexOfUseWifiFlg);
            final String _tmpSend_interval;
            if (_cursor.isNull(_cursorIndexOfSendInterval)) {
              _tmpSend_interval = null;
            } else {
              _tmpSend_interval = _cursor.getString(_cursorIndexOfSendInterval);
            }
            final boolean _tmp_is_show_message_list_img;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMessageListImg);
            _tmp_is_show_message_list_img = _tmp_2 != 0;
            final String _tmpMessage_detail_color;
            if (_cursor.isNull(_cursorIndexOfMessageDetailColor)) {
              _tmpMessage_detail_color = null;
            } else {
              _tmpMessage_detail_color = _cursor.getString(_cursorIndexOfMessageDetailColor);
            }
            final String _tmpCheckin_title;
            if (_cursor.isNull(_cursorIndexOfCheckinTitle)) {
              _tmpCheckin_title = null;
            } else {
              _tmpCheckin_title = _cursor.getString(_cursorIndexOfCheckinTitle);
            }
            final String _tmpCheckin_mic;
            if (_cursor.isNull(_cursorIndexOfCheckinMic)) {
              _tmpCheckin_mic = null;
            } else {
              _tmpCheckin_mic = _cursor.getString(_cursorIndexOfCheckinMic);
            }
            final String _tmpCheckin_felica;
            if (_cursor.isNull(_cursorIndexOfCheckinFelica)) {
              _tmpCheckin_felica = null;
            } else {
              _tmpCheckin_felica = _cursor.getString(_cursorIndexOfCheckinFelica);
            }
            final String _tmpCheckin_qr;
            if (_cursor.isNull(_cursorIndexOfCheckinQr)) {
              _tmpCheckin_qr = null;
            } else {
              _tmpCheckin_qr = _cursor.getString(_cursorIndexOfCheckinQr);
            }
            final String _tmpCheckin_bg_color;
            if (_cursor.isNull(_cursorIndexOfCheckinBgColor)) {
              _tmpCheckin_bg_color = null;
            } else {
              _tmpCheckin_bg_color = _cursor.getString(_cursorIndexOfCheckinBgColor);
            }
            final int _tmpIs_introduction;
            _tmpIs_introduction = _cursor.getInt(_cursorIndexOfIsIntroduction);
            final String _tmpEnetown_kick_scheme;
            if (_cursor.isNull(_cursorIndexOfEnetownKickScheme)) {
              _tmpEnetown_kick_scheme = null;
            } else {
              _tmpEnetown_kick_scheme = _cursor.getString(_cursorIndexOfEnetownKickScheme);
            }
            _item = new Template(_tmpId,_tmp_txt_update,_tmp_img_update,_tmpTxt_version,_tmpImg_version,_tmpH_logo_type,_tmpH_logo_text,_tmpH_logo_text_color_code,_tmpH_bg_type,_tmpH_bg_code,_tmpHbg_bg_code,_tmpHbg_txt_code,_tmpT_bg_type,_tmpT_bg_code,_tmpMessage_banner_bg_code,_tmpDownload_url,_tmpInit_regist_url,_tmpSetting_url,_tmpUse_wifi_flg,_tmpSend_interval,_tmp_is_show_message_list_img,_tmpMessage_detail_color,_tmpCheckin_title,_tmpCheckin_mic,_tmpCheckin_felica,_tmpCheckin_qr,_tmpCheckin_bg_color,_tmpIs_introduction,_tmpEnetown_kick_scheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Menu rows ordered by func_code, compared as text.
  @Override
  public Single<List<TemplateHgMenu>> getAllTemplateHgMenuSingle() {
    final String _sql = "SELECT * from TemplateHgMenuTbl ORDER BY func_code ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TemplateHgMenu>>() {
      @Override
      public List<TemplateHgMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFuncCode = CursorUtil.getColumnIndexOrThrow(_cursor, "func_code");
          final int _cursorIndexOfDispName = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDispSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_sort_num");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
          final List<TemplateHgMenu> _result = new ArrayList<TemplateHgMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateHgMenu _item;
            final String _tmpFunc_code;
            if (_cursor.isNull(_cursorIndexOfFuncCode)) {
              _tmpFunc_code = null;
            } else {
              _tmpFunc_code = _cursor.getString(_cursorIndexOfFuncCode);
            }
            final String _tmpDisp_name;
            if (_cursor.isNull(_cursorIndexOfDispName)) {
              _tmpDisp_name = null;
            } else {
              _tmpDisp_name = _cursor.getString(_cursorIndexOfDispName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDisp_sort_num;
            if (_cursor.isNull(_cursorIndexOfDispSortNum)) {
              _tmpDisp_sort_num = null;
            } else {
              _tmpDisp_sort_num = _cursor.getString(_cursorIndexOfDispSortNum);
            }
            final String _tmpIcon_name;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIcon_name = null;
            } else {
              _tmpIcon_name = _cursor.getString(_cursorIndexOfIconName);
            }
            _item = new TemplateHgMenu(_tmpFunc_code,_tmpDisp_name,_tmpUrl,_tmpDisp_sort_num,_tmpIcon_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Orders menu rows by disp_sort_num as a number. Compared as text, "10" would sort before "9";
  // after the cast, 9 comes before 10. Text without leading digits casts to 0 in SQLite, so such
  // rows sort first.
  @Override
  public Single<List<TemplateHgMenu>> getAllTemplateHgMenuOrderByDispSortNumSingle() {
    final String _sql = "SELECT * from TemplateHgMenuTbl ORDER BY cast(disp_sort_num AS integer) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TemplateHgMenu>>() {
      @Override
      public List<TemplateHgMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFuncCode = CursorUtil.getColumnIndexOrThrow(_cursor, "func_code");
          final int _cursorIndexOfDispName = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDispSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_sort_num");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
          final List<TemplateHgMenu> _result = new ArrayList<TemplateHgMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateHgMenu _item;
            final String _tmpFunc_code;
            if (_cursor.isNull(_cursorIndexOfFuncCode)) {
              _tmpFunc_code = null;
            } else {
              _tmpFunc_code = _cursor.getString(_cursorIndexOfFuncCode);
            }
            final String _tmpDisp_name;
            if (_cursor.isNull(_cursorIndexOfDispName)) {
              _tmpDisp_name = null;
            } else {
              _tmpDisp_name = _cursor.getString(_cursorIndexOfDispName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDisp_sort_num;
            if (_cursor.isNull(_cursorIndexOfDispSortNum)) {
              _tmpDisp_sort_num = null;
            } else {
              _tmpDisp_sort_num = _cursor.getString(_cursorIndexOfDispSortNum);
            }
            final String _tmpIcon_name;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIcon_name = null;
            } else {
              _tmpIcon_name = _cursor.getString(_cursorIndexOfIconName);
            }
            _item = new TemplateHgMenu(_tmpFunc_code,_tmpDisp_name,_tmpUrl,_tmpDisp_sort_num,_tmpIcon_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one menu row by function code, binding the argument when this method is called rather
  // than at subscription. A null code binds NULL, which matches no row. With no matching row the
  // Single fails with EmptyResultSetException instead of emitting null. When several rows match,
  // only the first is used, and with no ORDER BY the query does not define which one that is.
  @Override
  public Single<TemplateHgMenu> getTemplateHgMenuSingle(final String funcCode) {
    final String _sql = "SELECT * from TemplateHgMenuTbl WHERE func_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (funcCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, funcCode);
    }
    return RxRoom.createSingle(new Callable<TemplateHgMenu>() {
      @Override
      public TemplateHgMenu call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFuncCode = CursorUtil.getColumnIndexOrThrow(_cursor, "func_code");
          final int _cursorIndexOfDispName = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDispSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_sort_num");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
          final TemplateHgMenu _result;
          // moveToFirst reads at most one row; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpFunc_code;
            if (_cursor.isNull(_cursorIndexOfFuncCode)) {
              _tmpFunc_code = null;
            } else {
              _tmpFunc_code = _cursor.getString(_cursorIndexOfFuncCode);
            }
            final String _tmpDisp_name;
            if (_cursor.isNull(_cursorIndexOfDispName)) {
              _tmpDisp_name = null;
            } else {
              _tmpDisp_name = _cursor.getString(_cursorIndexOfDispName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDisp_sort_num;
            if (_cursor.isNull(_cursorIndexOfDispSortNum)) {
              _tmpDisp_sort_num = null;
            } else {
              _tmpDisp_sort_num = _cursor.getString(_cursorIndexOfDispSortNum);
            }
            final String _tmpIcon_name;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIcon_name = null;
            } else {
              _tmpIcon_name = _cursor.getString(_cursorIndexOfIconName);
            }
            _result = new TemplateHgMenu(_tmpFunc_code,_tmpDisp_name,_tmpUrl,_tmpDisp_sort_num,_tmpIcon_name);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty result becomes EmptyResultSetException,
          // whose message includes the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // All check-in rows, ordered by app_func_code as text. An empty table gives an empty list.
  @Override
  public Single<List<TemplateCheckin>> getAllTemplateCheckinSingle() {
    final String _sql = "SELECT * from TemplateCheckinTbl ORDER BY app_func_code ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TemplateCheckin>>() {
      @Override
      public List<TemplateCheckin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppFuncCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_func_code");
          final int _cursorIndexOfDispName = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name");
          final int _cursorIndexOfDispNameOn = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name_on");
          final int _cursorIndexOfFontColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "font_color_code");
          final int _cursorIndexOfFontColorCodeHover = CursorUtil.getColumnIndexOrThrow(_cursor, "font_color_code_hover");
          final int _cursorIndexOfFontColorCodeOn = CursorUtil.getColumnIndexOrThrow(_cursor, "font_color_code_on");
          final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
          final int _cursorIndexOfImgNameHover = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name_hover");
          final int _cursorIndexOfImgNameOn = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name_on");
          final List<TemplateCheckin> _result = new ArrayList<TemplateCheckin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateCheckin _item;
            final String _tmpApp_func_code;
            if (_cursor.isNull(_cursorIndexOfAppFuncCode)) {
              _tmpApp_func_code = null;
            } else {
              _tmpApp_func_code = _cursor.getString(_cursorIndexOfAppFuncCode);
            }
            final String _tmpDisp_name;
            if (_cursor.isNull(_cursorIndexOfDispName)) {
              _tmpDisp_name = null;
            } else {
              _tmpDisp_name = _cursor.getString(_cursorIndexOfDispName);
            }
            final String _tmpDisp_name_on;
            if (_cursor.isNull(_cursorIndexOfDispNameOn)) {
              _tmpDisp_name_on = null;
            } else {
              _tmpDisp_name_on = _cursor.getString(_cursorIndexOfDispNameOn);
            }
            final String _tmpFont_color_code;
            if (_cursor.isNull(_cursorIndexOfFontColorCode)) {
              _tmpFont_color_code = null;
            } else {
              _tmpFont_color_code = _cursor.getString(_cursorIndexOfFontColorCode);
            }
            final String _tmpFont_color_code_hover;
            if (_cursor.isNull(_cursorIndexOfFontColorCodeHover)) {
              _tmpFont_color_code_hover = null;
            } else {
              _tmpFont_color_code_hover = _cursor.getString(_cursorIndexOfFontColorCodeHover);
            }
            final String _tmpFont_color_code_on;
            if (_cursor.isNull(_cursorIndexOfFontColorCodeOn)) {
              _tmpFont_color_code_on = null;
            } else {
              _tmpFont_color_code_on = _cursor.getString(_cursorIndexOfFontColorCodeOn);
            }
            final String _tmpImg_name;
            if (_cursor.isNull(_cursorIndexOfImgName)) {
              _tmpImg_name = null;
            } else {
              _tmpImg_name = _cursor.getString(_cursorIndexOfImgName);
            }
            final String _tmpImg_name_hover;
            if (_cursor.isNull(_cursorIndexOfImgNameHover)) {
              _tmpImg_name_hover = null;
            } else {
              _tmpImg_name_hover = _cursor.getString(_cursorIndexOfImgNameHover);
            }
            final String _tmpImg_name_on;
            if (_cursor.isNull(_cursorIndexOfImgNameOn)) {
              _tmpImg_name_on = null;
            } else {
              _tmpImg_name_on = _cursor.getString(_cursorIndexOfImgNameOn);
            }
            _item = new TemplateCheckin(_tmpApp_func_code,_tmpDisp_name,_tmpDisp_name_on,_tmpFont_color_code,_tmpFont_color_code_hover,_tmpFont_color_code_on,_tmpImg_name,_tmpImg_name_hover,_tmpImg_name_on);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Despite the name, only rows whose app_func_code equals the argument are returned, in no
  // defined order because there is no ORDER BY. No match gives an empty list rather than an error.
  // A null argument always gives an empty list.
  @Override
  public Single<List<TemplateAuthority>> getAllTemplateAuthoritySingle(final String funcCode) {
    final String _sql = "SELECT * from TemplateAuthorityTbl WHERE app_func_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (funcCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, funcCode);
    }
    return RxRoom.createSingle(new Callable<List<TemplateAuthority>>() {
      @Override
      public List<TemplateAuthority> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppFuncCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_func_code");
          final int _cursorIndexOfDispName = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name");
          final int _cursorIndexOfDispNameOn = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_name_on");
          final int _cursorIndexOfFontColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "font_color_code");
          final int _cursorIndexOfFontColorCodeHover = CursorUtil.getColumnIndexOrThrow(_cursor, "font_color_code_hover");
          final int _cursorIndexOfFontColorCodeOn = CursorUtil.getColumnIndexOrThrow(_cursor, "font_color_code_on");
          final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
          final int _cursorIndexOfImgNameHover = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name_hover");
          final int _cursorIndexOfImgNameOn = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name_on");
          final List<TemplateAuthority> _result = new ArrayList<TemplateAuthority>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateAuthority _item;
            final String _tmpApp_func_code;
            if (_cursor.isNull(_cursorIndexOfAppFuncCode)) {
              _tmpApp_func_code = null;
            } else {
              _tmpApp_func_code = _cursor.getString(_cursorIndexOfAppFuncCode);
            }
            final String _tmpDisp_name;
            if (_cursor.isNull(_cursorIndexOfDispName)) {
              _tmpDisp_name = null;
            } else {
              _tmpDisp_name = _cursor.getString(_cursorIndexOfDispName);
            }
            final String _tmpDisp_name_on;
            if (_cursor.isNull(_cursorIndexOfDispNameOn)) {
              _tmpDisp_name_on = null;
            } else {
              _tmpDisp_name_on = _cursor.getString(_cursorIndexOfDispNameOn);
            }
            final String _tmpFont_color_code;
            if (_cursor.isNull(_cursorIndexOfFontColorCode)) {
              _tmpFont_color_code = null;
            } else {
              _tmpFont_color_code = _cursor.getString(_cursorIndexOfFontColorCode);
            }
            final String _tmpFont_color_code_hover;
            if (_cursor.isNull(_cursorIndexOfFontColorCodeHover)) {
              _tmpFont_color_code_hover = null;
            } else {
              _tmpFont_color_code_hover = _cursor.getString(_cursorIndexOfFontColorCodeHover);
            }
            final String _tmpFont_color_code_on;
            if (_cursor.isNull(_cursorIndexOfFontColorCodeOn)) {
              _tmpFont_color_code_on = null;
            } else {
              _tmpFont_color_code_on = _cursor.getString(_cursorIndexOfFontColorCodeOn);
            }
            final String _tmpImg_name;
            if (_cursor.isNull(_cursorIndexOfImgName)) {
              _tmpImg_name = null;
            } else {
              _tmpImg_name = _cursor.getString(_cursorIndexOfImgName);
            }
            final String _tmpImg_name_hover;
            if (_cursor.isNull(_cursorIndexOfImgNameHover)) {
              _tmpImg_name_hover = null;
            } else {
              _tmpImg_name_hover = _cursor.getString(_cursorIndexOfImgNameHover);
            }
            final String _tmpImg_name_on;
            if (_cursor.isNull(_cursorIndexOfImgNameOn)) {
              _tmpImg_name_on = null;
            } else {
              _tmpImg_name_on = _cursor.getString(_cursorIndexOfImgNameOn);
            }
            _item = new TemplateAuthority(_tmpApp_func_code,_tmpDisp_name,_tmpDisp_name_on,_tmpFont_color_code,_tmpFont_color_code_hover,_tmpFont_color_code_on,_tmpImg_name,_tmpImg_name_hover,_tmpImg_name_on);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking count of tutorial rows for one function code. COUNT(*) returns one row even when
  // nothing matches, so 0 normally comes from the count itself. A null code counts 0 because NULL
  // matches nothing.
  @Override
  public int countTutorialResourceSyncByFunctionCode(final String functionCode) {
    final String _sql = "SELECT COUNT(*) FROM TutorialResource WHERE app_func_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (functionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, functionCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The blocking call owns the statement for its whole life, so it is released here together
      // with the cursor.
      _statement.release();
    }
  }

  // Fetches one tutorial resource; LIMIT 1 caps the cursor at one row. A code with no row, or a
  // null code, makes the Single fail with EmptyResultSetException.
  @Override
  public Single<TutorialResourceRoom> fetchTutorialResourceByFunctionCode(final String functionCode) {
    final String _sql = "SELECT * FROM TutorialResource WHERE app_func_code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (functionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, functionCode);
    }
    return RxRoom.createSingle(new Callable<TutorialResourceRoom>() {
      @Override
      public TutorialResourceRoom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppFuncCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_func_code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text");
          final int _cursorIndexOfButtonTextOn = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text_on");
          final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
          final int _cursorIndexOfLinkTextOn = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text_on");
          final int _cursorIndexOfButtonFontColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "button_font_color_code");
          final int _cursorIndexOfLinkFontColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "link_font_color_code");
          final int _cursorIndexOfProgressFontColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_font_color_code");
          final TutorialResourceRoom _result;
          if(_cursor.moveToFirst()) {
            final String _tmpApp_func_code;
            if (_cursor.isNull(_cursorIndexOfAppFuncCode)) {
              _tmpApp_func_code = null;
            } else {
              _tmpApp_func_code = _cursor.getString(_cursorIndexOfAppFuncCode);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpButton_text;
            if (_cursor.isNull(_cursorIndexOfButtonText)) {
              _tmpButton_text = null;
            } else {
              _tmpButton_text = _cursor.getString(_cursorIndexOfButtonText);
            }
            final String _tmpButton_text_on;
            if (_cursor.isNull(_cursorIndexOfButtonTextOn)) {
              _tmpButton_text_on = null;
            } else {
              _tmpButton_text_on = _cursor.getString(_cursorIndexOfButtonTextOn);
            }
            final String _tmpLink_text;
            if (_cursor.isNull(_cursorIndexOfLinkText)) {
              _tmpLink_text = null;
            } else {
              _tmpLink_text = _cursor.getString(_cursorIndexOfLinkText);
            }
            final String _tmpLink_text_on;
            if (_cursor.isNull(_cursorIndexOfLinkTextOn)) {
              _tmpLink_text_on = null;
            } else {
              _tmpLink_text_on = _cursor.getString(_cursorIndexOfLinkTextOn);
            }
            final String _tmpButton_font_color_code;
            if (_cursor.isNull(_cursorIndexOfButtonFontColorCode)) {
              _tmpButton_font_color_code = null;
            } else {
              _tmpButton_font_color_code = _cursor.getString(_cursorIndexOfButtonFontColorCode);
            }
            final String _tmpLink_font_color_code;
            if (_cursor.isNull(_cursorIndexOfLinkFontColorCode)) {
              _tmpLink_font_color_code = null;
            } else {
              _tmpLink_font_color_code = _cursor.getString(_cursorIndexOfLinkFontColorCode);
            }
            final String _tmpProgress_font_color_code;
            if (_cursor.isNull(_cursorIndexOfProgressFontColorCode)) {
              _tmpProgress_font_color_code = null;
            } else {
              _tmpProgress_font_color_code = _cursor.getString(_cursorIndexOfProgressFontColorCode);
            }
            _result = new TutorialResourceRoom(_tmpApp_func_code,_tmpTitle,_tmpBody,_tmpButton_text,_tmpButton_text_on,_tmpLink_text,_tmpLink_text_on,_tmpButton_font_color_code,_tmpLink_font_color_code,_tmpProgress_font_color_code);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads introductionFacebookInfo, the lower-case spelling of the table the adapter writes.
  // SQLite resolves both to the same table. Rows come back ordered by id.
  @Override
  public Single<List<IntroductionFacebookInfoRoom>> getAllIntroductionFacebookInfoSingle() {
    final String _sql = "SELECT * from introductionFacebookInfo ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<IntroductionFacebookInfoRoom>>() {
      @Override
      public List<IntroductionFacebookInfoRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModalTop = CursorUtil.getColumnIndexOrThrow(_cursor, "modal_top");
          final int _cursorIndexOfModalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "modal_header");
          final int _cursorIndexOfModalText = CursorUtil.getColumnIndexOrThrow(_cursor, "modal_text");
          final int _cursorIndexOfModalButtonTop = CursorUtil.getColumnIndexOrThrow(_cursor, "modal_button_top");
          final int _cursorIndexOfModalButtonButtom = CursorUtil.getColumnIndexOrThrow(_cursor, "modal_button_buttom");
          final List<IntroductionFacebookInfoRoom> _result = new ArrayList<IntroductionFacebookInfoRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IntroductionFacebookInfoRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpModal_top;
            if (_cursor.isNull(_cursorIndexOfModalTop)) {
              _tmpModal_top = null;
            } else {
              _tmpModal_top = _cursor.getString(_cursorIndexOfModalTop);
            }
            final String _tmpModal_header;
            if (_cursor.isNull(_cursorIndexOfModalHeader)) {
              _tmpModal_header = null;
            } else {
              _tmpModal_header = _cursor.getString(_cursorIndexOfModalHeader);
            }
            final String _tmpModal_text;
            if (_cursor.isNull(_cursorIndexOfModalText)) {
              _tmpModal_text = null;
            } else {
              _tmpModal_text = _cursor.getString(_cursorIndexOfModalText);
            }
            final String _tmpModal_button_top;
            if (_cursor.isNull(_cursorIndexOfModalButtonTop)) {
              _tmpModal_button_top = null;
            } else {
              _tmpModal_button_top = _cursor.getString(_cursorIndexOfModalButtonTop);
            }
            final String _tmpModal_button_buttom;
            if (_cursor.isNull(_cursorIndexOfModalButtonButtom)) {
              _tmpModal_button_buttom = null;
            } else {
              _tmpModal_button_buttom = _cursor.getString(_cursorIndexOfModalButtonButtom);
            }
            _item = new IntroductionFacebookInfoRoom(_tmpId,_tmpModal_top,_tmpModal_header,_tmpModal_text,_tmpModal_button_top,_tmpModal_button_buttom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // All header list rows, ordered by their caller-supplied id.
  @Override
  public Single<List<TemplateHeaderList>> getAllTemplateHeaderListSingle() {
    final String _sql = "SELECT * from TemplateHeaderListTbl ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TemplateHeaderList>>() {
      @Override
      public List<TemplateHeaderList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<TemplateHeaderList> _result = new ArrayList<TemplateHeaderList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateHeaderList _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item = new TemplateHeaderList(_tmpId,_tmpName,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the url of one font row; with no ORDER BY, SQLite decides which row. An empty FontFile
  // table and a first row whose url is NULL both leave _result null, so both make the Single fail
  // with EmptyResultSetException.
  @Override
  public Single<String> getFontFileUrl() {
    final String _sql = "SELECT url FROM FontFile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The flag is bound once, when this method is called, and every subscription re-runs the query
  // with that same flag. Passing true matches rows stored as 1, and false matches rows stored as
  // 0.
  @Override
  public Single<List<FontFileRoom>> getFontFileByDownloaded(final boolean downloaded) {
    final String _sql = "SELECT * FROM FontFile WHERE downloaded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = downloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createSingle(new Callable<List<FontFileRoom>>() {
      @Override
      public List<FontFileRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final List<FontFileRoom> _result = new ArrayList<FontFileRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FontFileRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final boolean _tmpDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            // Non-zero means downloaded, the same rule the template readers use.
            _tmpDownloaded = _tmp != 0;
            _item = new FontFileRoom(_tmpId,_tmpUrl,_tmpWeight,_tmpDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // All messages, ordered by message_id ascending. Because message_id is bound as text, ordering
  // follows string comparison when the column stores text, so "10" comes before "9".
  @Override
  public Single<List<Message>> getAllMessageSingle() {
    final String _sql = "SELECT * from MessageTbl ORDER BY message_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfMessageSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "message_subject");
          final int _cursorIndexOfMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "message_body");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfCouponFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_flg");
          final int _cursorIndexOfCouponUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_url");
          final int _cursorIndexOfYoutubeFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_flg");
          final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_url");
          final int _cursorIndexOfReadFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flg");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
          final int _cursorIndexOfFacebookBody = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_body");
          final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
          final int _cursorIndexOfFacebookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_img");
          final int _cursorIndexOfIntroFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "intro_facebook");
          final int _cursorIndexOfTwiterBody = CursorUtil.getColumnIndexOrThrow(_cursor, "twiter_body");
          final int _cursorIndexOfLineBody = CursorUtil.getColumnIndexOrThrow(_cursor, "line_body");
          final int _cursorIndexOfMailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_subject");
          final int _cursorIndexOfMailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_body");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            final String _tmpMessage_id;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessage_id = null;
            } else {
              _tmpMessage_id = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpMessage_subject;
            if (_cursor.isNull(_cursorIndexOfMessageSubject)) {
              _tmpMessage_subject = null;
            } else {
              _tmpMessage_subject = _cursor.getString(_cursorIndexOfMessageSubject);
            }
            final String _tmpMessage_body;
            if (_cursor.isNull(_cursorIndexOfMessageBody)) {
              _tmpMessage_body = null;
            } else {
              _tmpMessage_body = _cursor.getString(_cursorIndexOfMessageBody);
            }
            final String _tmpImg_url;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImg_url = null;
            } else {
              _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpCoupon_flg;
            if (_cursor.isNull(_cursorIndexOfCouponFlg)) {
              _tmpCoupon_flg = null;
            } else {
              _tmpCoupon_flg = _cursor.getString(_cursorIndexOfCouponFlg);
            }
            final String _tmpCoupon_url;
            if (_cursor.isNull(_cursorIndexOfCouponUrl)) {
              _tmpCoupon_url = null;
            } else {
              _tmpCoupon_url = _cursor.getString(_cursorIndexOfCouponUrl);
            }
            final String _tmpYoutube_flg;
            if (_cursor.isNull(_cursorIndexOfYoutubeFlg)) {
              _tmpYoutube_flg = null;
            } else {
              _tmpYoutube_flg = _cursor.getString(_cursorIndexOfYoutubeFlg);
            }
            final String _tmpYoutube_url;
            if (_cursor.isNull(_cursorIndexOfYoutubeUrl)) {
              _tmpYoutube_url = null;
            } else {
              _tmpYoutube_url = _cursor.getString(_cursorIndexOfYoutubeUrl);
            }
            final String _tmpRead_flg;
            if (_cursor.isNull(_cursorIndexOfReadFlg)) {
              _tmpRead_flg = null;
            } else {
              _tmpRead_flg = _cursor.getString(_cursorIndexOfReadFlg);
            }
            final String _tmpSend_time;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSend_time = null;
            } else {
              _tmpSend_time = _cursor.getString(_cursorIndexOfSendTime);
            }
            final String _tmpFacebook_body;
            if (_cursor.isNull(_cursorIndexOfFacebookBody)) {
              _tmpFacebook_body = null;
            } else {
              _tmpFacebook_body = _cursor.getString(_cursorIndexOfFacebookBody);
            }
            final String _tmpFacebook_url;
            if (_cursor.isNull(_cursorIndexOfFacebookUrl)) {
              _tmpFacebook_url = null;
            } else {
              _tmpFacebook_url = _cursor.getString(_cursorIndexOfFacebookUrl);
            }
            final String _tmpFacebook_img;
            if (_cursor.isNull(_cursorIndexOfFacebookImg)) {
              _tmpFacebook_img = null;
            } else {
              _tmpFacebook_img = _cursor.getString(_cursorIndexOfFacebookImg);
            }
            final String _tmpIntro_facebook;
            if (_cursor.isNull(_cursorIndexOfIntroFacebook)) {
              _tmpIntro_facebook = null;
            } else {
              _tmpIntro_facebook = _cursor.getString(_cursorIndexOfIntroFacebook);
            }
            final String _tmpTwiter_body;
            if (_cursor.isNull(_cursorIndexOfTwiterBody)) {
              _tmpTwiter_body = null;
            } else {
              _tmpTwiter_body = _cursor.getString(_cursorIndexOfTwiterBody);
            }
            final String _tmpLine_body;
            if (_cursor.isNull(_cursorIndexOfLineBody)) {
              _tmpLine_body = null;
            } else {
              _tmpLine_body = _cursor.getString(_cursorIndexOfLineBody);
            }
            final String _tmpMail_subject;
            if (_cursor.isNull(_cursorIndexOfMailSubject)) {
              _tmpMail_subject = null;
            } else {
              _tmpMail_subject = _cursor.getString(_cursorIndexOfMailSubject);
            }
            final String _tmpMail_body;
            if (_cursor.isNull(_cursorIndexOfMailBody)) {
              _tmpMail_body = null;
            } else {
              _tmpMail_body = _cursor.getString(_cursorIndexOfMailBody);
            }
            _item = new Message(_tmpMessage_id,_tmpMessage_subject,_tmpMessage_body,_tmpImg_url,_tmpCoupon_flg,_tmpCoupon_url,_tmpYoutube_flg,_tmpYoutube_url,_tmpRead_flg,_tmpSend_time,_tmpFacebook_body,_tmpFacebook_url,_tmpFacebook_img,_tmpIntro_facebook,_tmpTwiter_body,_tmpLine_body,_tmpMail_subject,_tmpMail_body);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a list even though message_id is matched by equality. Zero matches give an empty list,
  // not an error, so callers check for emptiness rather than catching EmptyResultSetException.
  @Override
  public Single<List<Message>> getMessageWhereMessageIdSingle(final String messageId) {
    final String _sql = "SELECT * from MessageTbl WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    return RxRoom.createSingle(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfMessageSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "message_subject");
          final int _cursorIndexOfMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "message_body");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfCouponFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_flg");
          final int _cursorIndexOfCouponUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_url");
          final int _cursorIndexOfYoutubeFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_flg");
          final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_url");
          final int _cursorIndexOfReadFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flg");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
          final int _cursorIndexOfFacebookBody = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_body");
          final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
          final int _cursorIndexOfFacebookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_img");
          final int _cursorIndexOfIntroFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "intro_facebook");
          final int _cursorIndexOfTwiterBody = CursorUtil.getColumnIndexOrThrow(_cursor, "twiter_body");
          final int _cursorIndexOfLineBody = CursorUtil.getColumnIndexOrThrow(_cursor, "line_body");
          final int _cursorIndexOfMailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_subject");
          final int _cursorIndexOfMailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_body");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            final String _tmpMessage_id;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessage_id = null;
            } else {
              _tmpMessage_id = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpMessage_subject;
            if (_cursor.isNull(_cursorIndexOfMessageSubject)) {
              _tmpMessage_subject = null;
            } else {
              _tmpMessage_subject = _cursor.getString(_cursorIndexOfMessageSubject);
            }
            final String _tmpMessage_body;
            if (_cursor.isNull(_cursorIndexOfMessageBody)) {
              _tmpMessage_body = null;
            } else {
              _tmpMessage_body = _cursor.getString(_cursorIndexOfMessageBody);
            }
            final String _tmpImg_url;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImg_url = null;
            } else {
              _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpCoupon_flg;
            if (_cursor.isNull(_cursorIndexOfCouponFlg)) {
              _tmpCoupon_flg = null;
            } else {
              _tmpCoupon_flg = _cursor.getString(_cursorIndexOfCouponFlg);
            }
            final String _tmpCoupon_url;
            if (_cursor.isNull(_cursorIndexOfCouponUrl)) {
              _tmpCoupon_url = null;
            } else {
              _tmpCoupon_url = _cursor.getString(_cursorIndexOfCouponUrl);
            }
            final String _tmpYoutube_flg;
            if (_cursor.isNull(_cursorIndexOfYoutubeFlg)) {
              _tmpYoutube_flg = null;
            } else {
              _tmpYoutube_flg = _cursor.getString(_cursorIndexOfYoutubeFlg);
            }
            final String _tmpYoutube_url;
            if (_cursor.isNull(_cursorIndexOfYoutubeUrl)) {
              _tmpYoutube_url = null;
            } else {
              _tmpYoutube_url = _cursor.getString(_cursorIndexOfYoutubeUrl);
            }
            final String _tmpRead_flg;
            if (_cursor.isNull(_cursorIndexOfReadFlg)) {
              _tmpRead_flg = null;
            } else {
              _tmpRead_flg = _cursor.getString(_cursorIndexOfReadFlg);
            }
            final String _tmpSend_time;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSend_time = null;
            } else {
              _tmpSend_time = _cursor.getString(_cursorIndexOfSendTime);
            }
            final String _tmpFacebook_body;
            if (_cursor.isNull(_cursorIndexOfFacebookBody)) {
              _tmpFacebook_body = null;
            } else {
              _tmpFacebook_body = _cursor.getString(_cursorIndexOfFacebookBody);
            }
            final String _tmpFacebook_url;
            if (_cursor.isNull(_cursorIndexOfFacebookUrl)) {
              _tmpFacebook_url = null;
            } else {
              _tmpFacebook_url = _cursor.getString(_cursorIndexOfFacebookUrl);
            }
            final String _tmpFacebook_img;
            if (_cursor.isNull(_cursorIndexOfFacebookImg)) {
              _tmpFacebook_img = null;
            } else {
              _tmpFacebook_img = _cursor.getString(_cursorIndexOfFacebookImg);
            }
            final String _tmpIntro_facebook;
            if (_cursor.isNull(_cursorIndexOfIntroFacebook)) {
              _tmpIntro_facebook = null;
            } else {
              _tmpIntro_facebook = _cursor.getString(_cursorIndexOfIntroFacebook);
            }
            final String _tmpTwiter_body;
            if (_cursor.isNull(_cursorIndexOfTwiterBody)) {
              _tmpTwiter_body = null;
            } else {
              _tmpTwiter_body = _cursor.getString(_cursorIndexOfTwiterBody);
            }
            final String _tmpLine_body;
            if (_cursor.isNull(_cursorIndexOfLineBody)) {
              _tmpLine_body = null;
            } else {
              _tmpLine_body = _cursor.getString(_cursorIndexOfLineBody);
            }
            final String _tmpMail_subject;
            if (_cursor.isNull(_cursorIndexOfMailSubject)) {
              _tmpMail_subject = null;
            } else {
              _tmpMail_subject = _cursor.getString(_cursorIndexOfMailSubject);
            }
            final String _tmpMail_body;
            if (_cursor.isNull(_cursorIndexOfMailBody)) {
              _tmpMail_body = null;
            } else {
              _tmpMail_body = _cursor.getString(_cursorIndexOfMailBody);
            }
            _item = new Message(_tmpMessage_id,_tmpMessage_subject,_tmpMessage_body,_tmpImg_url,_tmpCoupon_flg,_tmpCoupon_url,_tmpYoutube_flg,_tmpYoutube_url,_tmpRead_flg,_tmpSend_time,_tmpFacebook_body,_tmpFacebook_url,_tmpFacebook_img,_tmpIntro_facebook,_tmpTwiter_body,_tmpLine_body,_tmpMail_subject,_tmpMail_body);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Messages grouped by read state, newest first within each group.
  @Override
  public Single<List<Message>> getAllMessageOrderByReadFlgSingle() {
    // read_flg sorts ascending by default, then within each read_flg value the latest send_time
    // comes first. Both are text, so "0" rows come before "1" rows. send_time orders by time only
    // if its text format sorts that way.
    final String _sql = "SELECT * from MessageTbl ORDER BY read_flg, send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfMessageSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "message_subject");
          final int _cursorIndexOfMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "message_body");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfCouponFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_flg");
          final int _cursorIndexOfCouponUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_url");
          final int _cursorIndexOfYoutubeFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_flg");
          final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_url");
          final int _cursorIndexOfReadFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flg");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
          final int _cursorIndexOfFacebookBody = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_body");
          final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
          final int _cursorIndexOfFacebookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_img");
          final int _cursorIndexOfIntroFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "intro_facebook");
          final int _cursorIndexOfTwiterBody = CursorUtil.getColumnIndexOrThrow(_cursor, "twiter_body");
          final int _cursorIndexOfLineBody = CursorUtil.getColumnIndexOrThrow(_cursor, "line_body");
          final int _cursorIndexOfMailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_subject");
          final int _cursorIndexOfMailBody = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_body");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            final String _tmpMessage_id;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessage_id = null;
            } else {
              _tmpMessage_id = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpMessage_subject;
            if (_cursor.isNull(_cursorIndexOfMessageSubject)) {
              _tmpMessage_subject = null;
            } else {
              _tmpMessage_subject = _cursor.getString(_cursorIndexOfMessageSubject);
            }
            final String _tmpMessage_body;
            if (_cursor.isNull(_cursorIndexOfMessageBody)) {
              _tmpMessage_body = null;
            } else {
              _tmpMessage_body = _cursor.getString(_cursorIndexOfMessageBody);
            }
            final String _tmpImg_url;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImg_url = null;
            } else {
              _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpCoupon_flg;
            if (_cursor.isNull(_cursorIndexOfCouponFlg)) {
              _tmpCoupon_flg = null;
            } else {
              _tmpCoupon_flg = _cursor.getString(_cursorIndexOfCouponFlg);
            }
            final String _tmpCoupon_url;
            if (_cursor.isNull(_cursorIndexOfCouponUrl)) {
              _tmpCoupon_url = null;
            } else {
              _tmpCoupon_url = _cursor.getString(_cursorIndexOfCouponUrl);
            }
            final String _tmpYoutube_flg;
            if (_cursor.isNull(_cursorIndexOfYoutubeFlg)) {
              _tmpYoutube_flg = null;
            } else {
              _tmpYoutube_flg = _cursor.getString(_cursorIndexOfYoutubeFlg);
            }
            final String _tmpYoutube_url;
            if (_cursor.isNull(_cursorIndexOfYoutubeUrl)) {
              _tmpYoutube_url = null;
            } else {
              _tmpYoutube_url = _cursor.getString(_cursorIndexOfYoutubeUrl);
            }
            final String _tmpRead_flg;
            if (_cursor.isNull(_cursorIndexOfReadFlg)) {
              _tmpRead_flg = null;
            } else {
              _tmpRead_flg = _cursor.getString(_cursorIndexOfReadFlg);
            }
            final String _tmpSend_time;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSend_time = null;
            } else {
              _tmpSend_time = _cursor.getString(_cursorIndexOfSendTime);
            }
            final String _tmpFacebook_body;
            if (_cursor.isNull(_cursorIndexOfFacebookBody)) {
              _tmpFacebook_body = null;
            } else {
              _tmpFacebook_body = _cursor.getString(_cursorIndexOfFacebookBody);
            }
            final String _tmpFacebook_url;
            if (_cursor.isNull(_cursorIndexOfFacebookUrl)) {
              _tmpFacebook_url = null;
            } else {
              _tmpFacebook_url = _cursor.getString(_cursorIndexOfFacebookUrl);
            }
            final String _tmpFacebook_img;
            if (_cursor.isNull(_cursorIndexOfFacebookImg)) {
              _tmpFacebook_img = null;
            } else {
              _tmpFacebook_img = _cursor.getString(_cursorIndexOfFacebookImg);
            }
            final String _tmpIntro_facebook;
            if (_cursor.isNull(_cursorIndexOfIntroFacebook)) {
              _tmpIntro_facebook = null;
            } else {
              _tmpIntro_facebook = _cursor.getString(_cursorIndexOfIntroFacebook);
            }
            final String _tmpTwiter_body;
            if (_cursor.isNull(_cursorIndexOfTwiterBody)) {
              _tmpTwiter_body = null;
            } else {
              _tmpTwiter_body = _cursor.getString(_cursorIndexOfTwiterBody);
            }
            final String _tmpLine_body;
            if (_cursor.isNull(_cursorIndexOfLineBody)) {
              _tmpLine_body = null;
            } else {
              _tmpLine_body = _cursor.getString(_cursorIndexOfLineBody);
            }
            final String _tmpMail_subject;
            if (_cursor.isNull(_cursorIndexOfMailSubject)) {
              _tmpMail_subject = null;
            } else {
              _tmpMail_subject = _cursor.getString(_cursorIndexOfMailSubject);
            }
            final String _tmpMail_body;
            if (_cursor.isNull(_cursorIndexOfMailBody)) {
              _tmpMail_body = null;
            } else {
              _tmpMail_body = _cursor.getString(_cursorIndexOfMailBody);
            }
            _item = new Message(_tmpMessage_id,_tmpMessage_subject,_tmpMessage_body,_tmpImg_url,_tmpCoupon_flg,_tmpCoupon_url,_tmpYoutube_flg,_tmpYoutube_url,_tmpRead_flg,_tmpSend_time,_tmpFacebook_body,_tmpFacebook_url,_tmpFacebook_img,_tmpIntro_facebook,_tmpTwiter_body,_tmpLine_body,_tmpMail_subject,_tmpMail_body);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // All message shop rows, ordered by shop_id compared as text. An empty table gives an empty
  // list.
  @Override
  public Single<List<MessageShopInfo>> getAllMessageShopInfoSingle() {
    final String _sql = "SELECT * from MessageShopInfoTbl ORDER BY shop_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MessageShopInfo>>() {
      @Override
      public List<MessageShopInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
          final int _cursorIndexOfShpsDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "shps_domain_name");
          final int _cursorIndexOfShopEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_email");
          final int _cursorIndexOfShopPhoneno = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_phoneno");
          final List<MessageShopInfo> _result = new ArrayList<MessageShopInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageShopInfo _item;
            final String _tmpShop_id;
            if (_cursor.isNull(_cursorIndexOfShopId)) {
              _tmpShop_id = null;
            } else {
              _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
            }
            final String _tmpShop_name;
            if (_cursor.isNull(_cursorIndexOfShopName)) {
              _tmpShop_name = null;
            } else {
              _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
            }
            final String _tmpShps_domain_name;
            if (_cursor.isNull(_cursorIndexOfShpsDomainName)) {
              _tmpShps_domain_name = null;
            } else {
              _tmpShps_domain_name = _cursor.getString(_cursorIndexOfShpsDomainName);
            }
            final String _tmpShop_email;
            if (_cursor.isNull(_cursorIndexOfShopEmail)) {
              _tmpShop_email = null;
            } else {
              _tmpShop_email = _cursor.getString(_cursorIndexOfShopEmail);
            }
            final String _tmpShop_phoneno;
            if (_cursor.isNull(_cursorIndexOfShopPhoneno)) {
              _tmpShop_phoneno = null;
            } else {
              _tmpShop_phoneno = _cursor.getString(_cursorIndexOfShopPhoneno);
            }
            _item = new MessageShopInfo(_tmpShop_id,_tmpShop_name,_tmpShps_domain_name,_tmpShop_email,_tmpShop_phoneno);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports the type converters this DAO relies on. The empty list means every column maps
  // straight to a SQLite type, with booleans handled inline as 1 and 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
