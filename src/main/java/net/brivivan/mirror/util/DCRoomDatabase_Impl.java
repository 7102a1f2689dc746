/*
 * Defines the on-device SQLite schema of thirteen tables and wires it into Room's
 * open-and-validate cycle. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops
 * and validates those tables, and hands it to the configured SQLite helper factory. On each open
 * the delegate stores the database and starts change tracking, and the InvalidationTracker built
 * here watches the same thirteen tables. clearAllTables empties them in one transaction and then
 * compacts the file. The single DAO instance is created lazily and shared. The table list is
 * repeated in create, drop, validate, tracker and clear, and every copy has to change together.
 */
package net.brivivan.mirror.util;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked generic casts and deprecated Room helper APIs are used throughout, so both warnings
 * are muted for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DCRoomDatabase_Impl extends DCRoomDatabase {
  // Shared DAO instance, created on first use by dcRoomDao; volatile so a thread that skips the
  // lock still sees a fully built object.
  private volatile DCRoomDao dCRoomDao;

  // Builds the helper Room uses to open the file; the schema callbacks below only run when that
  // helper opens, creates or upgrades the database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 14, and the helper also gets two identity
    // hashes; the first must equal the one createAllTables writes into room_master_table, so a
    // schema change needs both updated together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Runs on a brand-new database file; every statement uses IF NOT EXISTS, so running it again
      // over existing tables leaves them and their rows as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // member_id is the caller-supplied primary key with no AUTOINCREMENT, so inserting a
        // second row with the same member_id conflicts instead of adding a row; ssid is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopInfoTbl` (`member_id` INTEGER NOT NULL, `device_id` TEXT NOT NULL, `execute_tracking_flg` INTEGER NOT NULL, `ssid` TEXT, `boot_progress` TEXT NOT NULL, PRIMARY KEY(`member_id`))");
        // id is AUTOINCREMENT, so SQLite assigns it and never reuses a deleted value; callers
        // insert without choosing an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultiShopTbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT NOT NULL, `shop_id` INTEGER NOT NULL)");
        // Widest table at 29 columns; message_banner_bg_code, the five checkin_* columns and
        // enetown_kick_scheme are nullable and every other column is NOT NULL, which
        // onValidateSchema mirrors column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateTbl` (`id` INTEGER NOT NULL, `is_txt_update` INTEGER NOT NULL, `is_img_update` INTEGER NOT NULL, `txt_version` TEXT NOT NULL, `img_version` TEXT NOT NULL, `h_logo_type` TEXT NOT NULL, `h_logo_text` TEXT NOT NULL, `h_logo_text_color_code` TEXT NOT NULL, `h_bg_type` TEXT NOT NULL, `h_bg_code` TEXT NOT NULL, `hbg_bg_code` TEXT NOT NULL, `hbg_txt_code` TEXT NOT NULL, `t_bg_type` TEXT NOT NULL, `t_bg_code` TEXT NOT NULL, `message_banner_bg_code` TEXT, `download_url` TEXT NOT NULL, `init_regist_url` TEXT NOT NULL, `setting_url` TEXT NOT NULL, `use_wifi_flg` INTEGER NOT NULL, `send_interval` TEXT NOT NULL, `is_show_message_list_img` INTEGER NOT NULL, `message_detail_color` TEXT NOT NULL, `checkin_title` TEXT, `checkin_mic` TEXT, `checkin_felica` TEXT, `checkin_qr` TEXT, `checkin_bg_color` TEXT, `is_introduction` INTEGER NOT NULL, `enetown_kick_scheme` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateAccessMapTbl` (`app_func_code` TEXT NOT NULL, `disp_name` TEXT NOT NULL, `disp_name_on` TEXT NOT NULL, `font_color_code` TEXT NOT NULL, `font_color_code_hover` TEXT NOT NULL, PRIMARY KEY(`app_func_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateAuthorityTbl` (`app_func_code` TEXT NOT NULL, `disp_name` TEXT NOT NULL, `disp_name_on` TEXT NOT NULL, `font_color_code` TEXT NOT NULL, `font_color_code_hover` TEXT NOT NULL, `font_color_code_on` TEXT NOT NULL, `img_name` TEXT NOT NULL, `img_name_hover` TEXT NOT NULL, `img_name_on` TEXT NOT NULL, PRIMARY KEY(`app_func_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateCheckinTbl` (`app_func_code` TEXT NOT NULL, `disp_name` TEXT NOT NULL, `disp_name_on` TEXT NOT NULL, `font_color_code` TEXT NOT NULL, `font_color_code_hover` TEXT NOT NULL, `font_color_code_on` TEXT NOT NULL, `img_name` TEXT NOT NULL, `img_name_hover` TEXT NOT NULL, `img_name_on` TEXT NOT NULL, PRIMARY KEY(`app_func_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateHeaderListTbl` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateHgMenuTbl` (`func_code` TEXT NOT NULL, `disp_name` TEXT NOT NULL, `url` TEXT NOT NULL, `disp_sort_num` TEXT NOT NULL, `icon_name` TEXT NOT NULL, PRIMARY KEY(`func_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IntroductionFacebookInfo` (`id` INTEGER NOT NULL, `modal_top` TEXT NOT NULL, `modal_header` TEXT NOT NULL, `modal_text` TEXT NOT NULL, `modal_button_top` TEXT NOT NULL, `modal_button_buttom` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TutorialResource` (`app_func_code` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `button_text` TEXT NOT NULL, `button_text_on` TEXT NOT NULL, `link_text` TEXT NOT NULL, `link_text_on` TEXT NOT NULL, `button_font_color_code` TEXT NOT NULL, `link_font_color_code` TEXT NOT NULL, `progress_font_color_code` TEXT NOT NULL, PRIMARY KEY(`app_func_code`))");
        // downloaded defaults to 0, so a row inserted without that column starts as not
        // downloaded; the validator expects the same default string "0".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FontFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `weight` TEXT NOT NULL, `downloaded` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTbl` (`message_id` TEXT NOT NULL, `message_subject` TEXT NOT NULL, `message_body` TEXT NOT NULL, `img_url` TEXT, `coupon_flg` TEXT NOT NULL, `coupon_url` TEXT NOT NULL, `youtube_flg` TEXT, `youtube_url` TEXT, `read_flg` TEXT NOT NULL, `send_time` TEXT NOT NULL, `facebook_body` TEXT NOT NULL, `facebook_url` TEXT NOT NULL, `facebook_img` TEXT NOT NULL, `intro_facebook` TEXT NOT NULL, `twiter_body` TEXT NOT NULL, `line_body` TEXT NOT NULL, `mail_subject` TEXT NOT NULL, `mail_body` TEXT NOT NULL, PRIMARY KEY(`message_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageShopInfoTbl` (`shop_id` TEXT NOT NULL, `shop_name` TEXT NOT NULL, `shps_domain_name` TEXT NOT NULL, `shop_email` TEXT NOT NULL, `shop_phoneno` TEXT NOT NULL, PRIMARY KEY(`shop_id`))");
        // room_master_table is Room's own bookkeeping table and is left out of dropAllTables,
        // clearAllTables and the tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so later opens can compare it with the one given to the
        // helper; INSERT OR REPLACE keeps a single row under the fixed id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef74c6c1c47b3b92ba3baa4c68bb1f0f')");
      }

      // Used when Room discards data instead of migrating: all thirteen app tables are dropped,
      // and createAllTables then rebuilds them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ShopInfoTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `MultiShopTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateAccessMapTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateAuthorityTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateCheckinTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateHeaderListTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateHgMenuTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `IntroductionFacebookInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `TutorialResource`");
        _db.execSQL("DROP TABLE IF EXISTS `FontFile`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageTbl`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageShopInfoTbl`");
        // Callbacks are told only after every drop has finished, so they see the emptied schema; a
        // null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once after createAllTables on a new file; it only forwards to registered callbacks,
      // with no tables or rows added here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration, so callbacks observe the final schema.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database on the RoomDatabase base class; later queries and
        // clearAllTables reach it through the open helper.
        mDatabase = _db;
        // Sets up the InvalidationTracker's bookkeeping on this connection before callbacks run,
        // so writes made by callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations execute; removing the FTS sync triggers first keeps migration SQL
      // from tripping over triggers that refer to old tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // No FTS tables are declared in this schema, so the call finds nothing to remove unless a
        // trigger already exists in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration here, so the body is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the on-disk schema against the expected one table by table and stops at the first
      // mismatch, so one run reports at most one bad table and skips the tables after it.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacities equal each table's column count; the keys are column names, so column
        // order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsShopInfoTbl = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type affinity, NOT NULL, position in the primary key (1 for
        // the first key column, 0 for none), default value and origin.
        _columnsShopInfoTbl.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopInfoTbl.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopInfoTbl.put("execute_tracking_flg", new TableInfo.Column("execute_tracking_flg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ssid is declared without NOT NULL in createAllTables, hence false here; if the file had
        // it as NOT NULL, equals would fail and open would report ShopInfoTbl.
        _columnsShopInfoTbl.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopInfoTbl.put("boot_progress", new TableInfo.Column("boot_progress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared on any table, so every table compares against
        // empty sets; adding an index to the DDL without adding it here fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopInfoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopInfoTbl = new HashSet<TableInfo.Index>(0);
        // Expected shape built from the entity definition; it is compared against what
        // TableInfo.read finds in the live file.
        final TableInfo _infoShopInfoTbl = new TableInfo("ShopInfoTbl", _columnsShopInfoTbl, _foreignKeysShopInfoTbl, _indicesShopInfoTbl);
        // Reads the actual column, foreign-key and index metadata of the table as it exists in the
        // open database.
        final TableInfo _existingShopInfoTbl = TableInfo.read(_db, "ShopInfoTbl");
        // Any difference in names, types, nullability, key position or keys or indices makes this
        // table fail and ends validation here.
        if (! _infoShopInfoTbl.equals(_existingShopInfoTbl)) {
          // The message names the table, its model class and both expected and found metadata, so
          // the failing column can be spotted by comparing the two dumps.
          return new RoomOpenHelper.ValidationResult(false, "ShopInfoTbl(net.brivivan.mirror.model.ShopInfo).\n"
                  + " Expected:\n" + _infoShopInfoTbl + "\n"
                  + " Found:\n" + _existingShopInfoTbl);
        }
        // Same check for MultiShopTbl; its three columns must match the AUTOINCREMENT table
        // created above.
        final HashMap<String, TableInfo.Column> _columnsMultiShopTbl = new HashMap<String, TableInfo.Column>(3);
        // id is INTEGER with key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT in the
        // DDL.
        _columnsMultiShopTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiShopTbl.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiShopTbl.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiShopTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiShopTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiShopTbl = new TableInfo("MultiShopTbl", _columnsMultiShopTbl, _foreignKeysMultiShopTbl, _indicesMultiShopTbl);
        final TableInfo _existingMultiShopTbl = TableInfo.read(_db, "MultiShopTbl");
        if (! _infoMultiShopTbl.equals(_existingMultiShopTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "MultiShopTbl(net.brivivan.mirror.model.MultiShop).\n"
                  + " Expected:\n" + _infoMultiShopTbl + "\n"
                  + " Found:\n" + _existingMultiShopTbl);
        }
        // 29 entries, one per TemplateTbl column; a column added to the CREATE statement without
        // an entry here, or the other way round, makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsTemplateTbl = new HashMap<String, TableInfo.Column>(29);
        _columnsTemplateTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("is_txt_update", new TableInfo.Column("is_txt_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("is_img_update", new TableInfo.Column("is_img_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("txt_version", new TableInfo.Column("txt_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("img_version", new TableInfo.Column("img_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("h_logo_type", new TableInfo.Column("h_logo_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("h_logo_text", new TableInfo.Column("h_logo_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("h_logo_text_color_code", new TableInfo.Column("h_logo_text_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("h_bg_type", new TableInfo.Column("h_bg_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("h_bg_code", new TableInfo.Column("h_bg_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("hbg_bg_code", new TableInfo.Column("hbg_bg_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("hbg_txt_code", new TableInfo.Column("hbg_txt_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("t_bg_type", new TableInfo.Column("t_bg_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("t_bg_code", new TableInfo.Column("t_bg_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // First of the nullable TemplateTbl columns; false must match the missing NOT NULL in the
        // DDL.
        _columnsTemplateTbl.put("message_banner_bg_code", new TableInfo.Column("message_banner_bg_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("init_regist_url", new TableInfo.Column("init_regist_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("setting_url", new TableInfo.Column("setting_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("use_wifi_flg", new TableInfo.Column("use_wifi_flg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("send_interval", new TableInfo.Column("send_interval", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("is_show_message_list_img", new TableInfo.Column("is_show_message_list_img", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("message_detail_color", new TableInfo.Column("message_detail_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("checkin_title", new TableInfo.Column("checkin_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("checkin_mic", new TableInfo.Column("checkin_mic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("checkin_felica", new TableInfo.Column("checkin_felica", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("checkin_qr", new TableInfo.Column("checkin_qr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("checkin_bg_color", new TableInfo.Column("checkin_bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("is_introduction", new TableInfo.Column("is_introduction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateTbl.put("enetown_kick_scheme", new TableInfo.Column("enetown_kick_scheme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateTbl = new TableInfo("TemplateTbl", _columnsTemplateTbl, _foreignKeysTemplateTbl, _indicesTemplateTbl);
        final TableInfo _existingTemplateTbl = TableInfo.read(_db, "TemplateTbl");
        if (! _infoTemplateTbl.equals(_existingTemplateTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateTbl(net.brivivan.mirror.model.Template).\n"
                  + " Expected:\n" + _infoTemplateTbl + "\n"
                  + " Found:\n" + _existingTemplateTbl);
        }
        // Five-column table keyed by the text column app_func_code, so one row exists per function
        // code.
        final HashMap<String, TableInfo.Column> _columnsTemplateAccessMapTbl = new HashMap<String, TableInfo.Column>(5);
        _columnsTemplateAccessMapTbl.put("app_func_code", new TableInfo.Column("app_func_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAccessMapTbl.put("disp_name", new TableInfo.Column("disp_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAccessMapTbl.put("disp_name_on", new TableInfo.Column("disp_name_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAccessMapTbl.put("font_color_code", new TableInfo.Column("font_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAccessMapTbl.put("font_color_code_hover", new TableInfo.Column("font_color_code_hover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateAccessMapTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateAccessMapTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateAccessMapTbl = new TableInfo("TemplateAccessMapTbl", _columnsTemplateAccessMapTbl, _foreignKeysTemplateAccessMapTbl, _indicesTemplateAccessMapTbl);
        final TableInfo _existingTemplateAccessMapTbl = TableInfo.read(_db, "TemplateAccessMapTbl");
        if (! _infoTemplateAccessMapTbl.equals(_existingTemplateAccessMapTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateAccessMapTbl(net.brivivan.mirror.model.TemplateAccessMap).\n"
                  + " Expected:\n" + _infoTemplateAccessMapTbl + "\n"
                  + " Found:\n" + _existingTemplateAccessMapTbl);
        }
        // Keyed by app_func_code like the access-map table, but with four more NOT NULL columns
        // for the on, hover and image variants.
        final HashMap<String, TableInfo.Column> _columnsTemplateAuthorityTbl = new HashMap<String, TableInfo.Column>(9);
        _columnsTemplateAuthorityTbl.put("app_func_code", new TableInfo.Column("app_func_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("disp_name", new TableInfo.Column("disp_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("disp_name_on", new TableInfo.Column("disp_name_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("font_color_code", new TableInfo.Column("font_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("font_color_code_hover", new TableInfo.Column("font_color_code_hover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("font_color_code_on", new TableInfo.Column("font_color_code_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("img_name", new TableInfo.Column("img_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("img_name_hover", new TableInfo.Column("img_name_hover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAuthorityTbl.put("img_name_on", new TableInfo.Column("img_name_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateAuthorityTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateAuthorityTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateAuthorityTbl = new TableInfo("TemplateAuthorityTbl", _columnsTemplateAuthorityTbl, _foreignKeysTemplateAuthorityTbl, _indicesTemplateAuthorityTbl);
        final TableInfo _existingTemplateAuthorityTbl = TableInfo.read(_db, "TemplateAuthorityTbl");
        if (! _infoTemplateAuthorityTbl.equals(_existingTemplateAuthorityTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateAuthorityTbl(net.brivivan.mirror.model.TemplateAuthority).\n"
                  + " Expected:\n" + _infoTemplateAuthorityTbl + "\n"
                  + " Found:\n" + _existingTemplateAuthorityTbl);
        }
        // Same nine-column shape as TemplateAuthorityTbl, checked separately because it is a
        // separate table with its own model class.
        final HashMap<String, TableInfo.Column> _columnsTemplateCheckinTbl = new HashMap<String, TableInfo.Column>(9);
        _columnsTemplateCheckinTbl.put("app_func_code", new TableInfo.Column("app_func_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("disp_name", new TableInfo.Column("disp_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("disp_name_on", new TableInfo.Column("disp_name_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("font_color_code", new TableInfo.Column("font_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("font_color_code_hover", new TableInfo.Column("font_color_code_hover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("font_color_code_on", new TableInfo.Column("font_color_code_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("img_name", new TableInfo.Column("img_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("img_name_hover", new TableInfo.Column("img_name_hover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCheckinTbl.put("img_name_on", new TableInfo.Column("img_name_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateCheckinTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateCheckinTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateCheckinTbl = new TableInfo("TemplateCheckinTbl", _columnsTemplateCheckinTbl, _foreignKeysTemplateCheckinTbl, _indicesTemplateCheckinTbl);
        final TableInfo _existingTemplateCheckinTbl = TableInfo.read(_db, "TemplateCheckinTbl");
        if (! _infoTemplateCheckinTbl.equals(_existingTemplateCheckinTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateCheckinTbl(net.brivivan.mirror.model.TemplateCheckin).\n"
                  + " Expected:\n" + _infoTemplateCheckinTbl + "\n"
                  + " Found:\n" + _existingTemplateCheckinTbl);
        }
        // Three NOT NULL columns with a caller-supplied integer id as the key.
        final HashMap<String, TableInfo.Column> _columnsTemplateHeaderListTbl = new HashMap<String, TableInfo.Column>(3);
        _columnsTemplateHeaderListTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateHeaderListTbl.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateHeaderListTbl.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateHeaderListTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateHeaderListTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateHeaderListTbl = new TableInfo("TemplateHeaderListTbl", _columnsTemplateHeaderListTbl, _foreignKeysTemplateHeaderListTbl, _indicesTemplateHeaderListTbl);
        final TableInfo _existingTemplateHeaderListTbl = TableInfo.read(_db, "TemplateHeaderListTbl");
        if (! _infoTemplateHeaderListTbl.equals(_existingTemplateHeaderListTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateHeaderListTbl(net.brivivan.mirror.model.TemplateHeaderList).\n"
                  + " Expected:\n" + _infoTemplateHeaderListTbl + "\n"
                  + " Found:\n" + _existingTemplateHeaderListTbl);
        }
        // Keyed by func_code rather than app_func_code; disp_sort_num is stored as TEXT, so
        // ordering on it in SQL is by string comparison rather than by number.
        final HashMap<String, TableInfo.Column> _columnsTemplateHgMenuTbl = new HashMap<String, TableInfo.Column>(5);
        _columnsTemplateHgMenuTbl.put("func_code", new TableInfo.Column("func_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateHgMenuTbl.put("disp_name", new TableInfo.Column("disp_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateHgMenuTbl.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateHgMenuTbl.put("disp_sort_num", new TableInfo.Column("disp_sort_num", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateHgMenuTbl.put("icon_name", new TableInfo.Column("icon_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateHgMenuTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateHgMenuTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateHgMenuTbl = new TableInfo("TemplateHgMenuTbl", _columnsTemplateHgMenuTbl, _foreignKeysTemplateHgMenuTbl, _indicesTemplateHgMenuTbl);
        final TableInfo _existingTemplateHgMenuTbl = TableInfo.read(_db, "TemplateHgMenuTbl");
        if (! _infoTemplateHgMenuTbl.equals(_existingTemplateHgMenuTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateHgMenuTbl(net.brivivan.mirror.model.TemplateHgMenu).\n"
                  + " Expected:\n" + _infoTemplateHgMenuTbl + "\n"
                  + " Found:\n" + _existingTemplateHgMenuTbl);
        }
        // Six NOT NULL columns keyed by a caller-supplied integer id; the expected column names
        // are spelled exactly as in the DDL, including modal_button_buttom.
        final HashMap<String, TableInfo.Column> _columnsIntroductionFacebookInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsIntroductionFacebookInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroductionFacebookInfo.put("modal_top", new TableInfo.Column("modal_top", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroductionFacebookInfo.put("modal_header", new TableInfo.Column("modal_header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroductionFacebookInfo.put("modal_text", new TableInfo.Column("modal_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroductionFacebookInfo.put("modal_button_top", new TableInfo.Column("modal_button_top", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroductionFacebookInfo.put("modal_button_buttom", new TableInfo.Column("modal_button_buttom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntroductionFacebookInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntroductionFacebookInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntroductionFacebookInfo = new TableInfo("IntroductionFacebookInfo", _columnsIntroductionFacebookInfo, _foreignKeysIntroductionFacebookInfo, _indicesIntroductionFacebookInfo);
        final TableInfo _existingIntroductionFacebookInfo = TableInfo.read(_db, "IntroductionFacebookInfo");
        if (! _infoIntroductionFacebookInfo.equals(_existingIntroductionFacebookInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "IntroductionFacebookInfo(net.brivivan.mirror.model.IntroductionFacebookInfoRoom).\n"
                  + " Expected:\n" + _infoIntroductionFacebookInfo + "\n"
                  + " Found:\n" + _existingIntroductionFacebookInfo);
        }
        // Ten NOT NULL text columns keyed by app_func_code; the map capacity of 10 matches.
        final HashMap<String, TableInfo.Column> _columnsTutorialResource = new HashMap<String, TableInfo.Column>(10);
        _columnsTutorialResource.put("app_func_code", new TableInfo.Column("app_func_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("button_text", new TableInfo.Column("button_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("button_text_on", new TableInfo.Column("button_text_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("link_text", new TableInfo.Column("link_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("link_text_on", new TableInfo.Column("link_text_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("button_font_color_code", new TableInfo.Column("button_font_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("link_font_color_code", new TableInfo.Column("link_font_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTutorialResource.put("progress_font_color_code", new TableInfo.Column("progress_font_color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTutorialResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTutorialResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTutorialResource = new TableInfo("TutorialResource", _columnsTutorialResource, _foreignKeysTutorialResource, _indicesTutorialResource);
        final TableInfo _existingTutorialResource = TableInfo.read(_db, "TutorialResource");
        if (! _infoTutorialResource.equals(_existingTutorialResource)) {
          return new RoomOpenHelper.ValidationResult(false, "TutorialResource(net.brivivan.mirror.model.TutorialResourceRoom).\n"
                  + " Expected:\n" + _infoTutorialResource + "\n"
                  + " Found:\n" + _existingTutorialResource);
        }
        // FontFile is the only table with a declared default, checked on the downloaded column
        // below.
        final HashMap<String, TableInfo.Column> _columnsFontFile = new HashMap<String, TableInfo.Column>(4);
        _columnsFontFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFile.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontFile.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default value is given as the string "0", matching DEFAULT 0 in the CREATE
        // statement.
        _columnsFontFile.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontFile = new TableInfo("FontFile", _columnsFontFile, _foreignKeysFontFile, _indicesFontFile);
        final TableInfo _existingFontFile = TableInfo.read(_db, "FontFile");
        if (! _infoFontFile.equals(_existingFontFile)) {
          return new RoomOpenHelper.ValidationResult(false, "FontFile(net.brivivan.mirror.model.FontFileRoom).\n"
                  + " Expected:\n" + _infoFontFile + "\n"
                  + " Found:\n" + _existingFontFile);
        }
        // 18 columns keyed by the text message_id; img_url, youtube_flg and youtube_url are the
        // only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMessageTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsMessageTbl.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("message_subject", new TableInfo.Column("message_subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("message_body", new TableInfo.Column("message_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("coupon_flg", new TableInfo.Column("coupon_flg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("coupon_url", new TableInfo.Column("coupon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("youtube_flg", new TableInfo.Column("youtube_flg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("read_flg", new TableInfo.Column("read_flg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("send_time", new TableInfo.Column("send_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("facebook_body", new TableInfo.Column("facebook_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("facebook_url", new TableInfo.Column("facebook_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("facebook_img", new TableInfo.Column("facebook_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("intro_facebook", new TableInfo.Column("intro_facebook", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("twiter_body", new TableInfo.Column("twiter_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("line_body", new TableInfo.Column("line_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("mail_subject", new TableInfo.Column("mail_subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTbl.put("mail_body", new TableInfo.Column("mail_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTbl = new TableInfo("MessageTbl", _columnsMessageTbl, _foreignKeysMessageTbl, _indicesMessageTbl);
        final TableInfo _existingMessageTbl = TableInfo.read(_db, "MessageTbl");
        if (! _infoMessageTbl.equals(_existingMessageTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageTbl(net.brivivan.mirror.model.Message).\n"
                  + " Expected:\n" + _infoMessageTbl + "\n"
                  + " Found:\n" + _existingMessageTbl);
        }
        // Last table checked; shop_id here is TEXT, unlike the INTEGER shop_id in MultiShopTbl,
        // and each table is checked against its own DDL.
        final HashMap<String, TableInfo.Column> _columnsMessageShopInfoTbl = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageShopInfoTbl.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageShopInfoTbl.put("shop_name", new TableInfo.Column("shop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageShopInfoTbl.put("shps_domain_name", new TableInfo.Column("shps_domain_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageShopInfoTbl.put("shop_email", new TableInfo.Column("shop_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageShopInfoTbl.put("shop_phoneno", new TableInfo.Column("shop_phoneno", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageShopInfoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageShopInfoTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageShopInfoTbl = new TableInfo("MessageShopInfoTbl", _columnsMessageShopInfoTbl, _foreignKeysMessageShopInfoTbl, _indicesMessageShopInfoTbl);
        final TableInfo _existingMessageShopInfoTbl = TableInfo.read(_db, "MessageShopInfoTbl");
        if (! _infoMessageShopInfoTbl.equals(_existingMessageShopInfoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageShopInfoTbl(net.brivivan.mirror.model.MessageShopInfo).\n"
                  + " Expected:\n" + _infoMessageShopInfoTbl + "\n"
                  + " Found:\n" + _existingMessageShopInfoTbl);
        }
        // Reached only when all thirteen tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ef74c6c1c47b3b92ba3baa4c68bb1f0f", "53617052a22938dd6d12a81542aa9a8e");
    // A null configuration.name gives an in-memory database, per SupportSQLiteOpenHelper; the
    // callback built above is what drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete SQLite implementation is
    // chosen by the caller, not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that reports which tables changed so observers of queries can refresh.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same thirteen tables as createAllTables; a table left out here would be written to
    // without observers being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShopInfoTbl","MultiShopTbl","TemplateTbl","TemplateAccessMapTbl","TemplateAuthorityTbl","TemplateCheckinTbl","TemplateHeaderListTbl","TemplateHgMenuTbl","IntroductionFacebookInfo","TutorialResource","FontFile","MessageTbl","MessageShopInfoTbl");
  }

  // Empties all thirteen tables but keeps the schema and the identity row in room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below are blocking disk
    // work.
    super.assertNotMainThread();
    // Opens the writable connection before the transaction starts, so every DELETE and the later
    // checkpoint use the same database.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through the base class so Room's own transaction bookkeeping sees it; the deletes
      // commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ShopInfoTbl`");
      _db.execSQL("DELETE FROM `MultiShopTbl`");
      _db.execSQL("DELETE FROM `TemplateTbl`");
      _db.execSQL("DELETE FROM `TemplateAccessMapTbl`");
      _db.execSQL("DELETE FROM `TemplateAuthorityTbl`");
      _db.execSQL("DELETE FROM `TemplateCheckinTbl`");
      _db.execSQL("DELETE FROM `TemplateHeaderListTbl`");
      _db.execSQL("DELETE FROM `TemplateHgMenuTbl`");
      _db.execSQL("DELETE FROM `IntroductionFacebookInfo`");
      _db.execSQL("DELETE FROM `TutorialResource`");
      _db.execSQL("DELETE FROM `FontFile`");
      _db.execSQL("DELETE FROM `MessageTbl`");
      _db.execSQL("DELETE FROM `MessageShopInfoTbl`");
      // Only reached when every DELETE succeeded; if one throws, endTransaction below rolls all of
      // them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both the success and failure paths, so the transaction is always closed before the
      // cleanup below.
      super.endTransaction();
      // A FULL WAL checkpoint writes logged changes back into the main file; the cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller had an outer transaction
      // still open, compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type-converter classes the DAO needs, keyed by DAO interface, so they can be
  // supplied before the DAO is used.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter list comes from the DAO implementation, so this map stays in step with
    // whatever that class declares.
    _typeConvertersMap.put(DCRoomDao.class, DCRoomDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so a new empty set is returned on each call.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are defined; any schema upgrade relies on migrations supplied through
  // the Room configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns the single DAO for this database, creating it on first call with double-checked
  // locking.
  @Override
  public DCRoomDao dcRoomDao() {
    // Fast path without locking once the DAO exists; the volatile field makes this read see a
    // fully constructed object.
    if (dCRoomDao != null) {
      return dCRoomDao;
    } else {
      // Locks on the database instance so two threads racing on the first call cannot both
      // construct a DAO.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and acquiring the lock.
        if(dCRoomDao == null) {
          dCRoomDao = new DCRoomDao_Impl(this);
        }
        return dCRoomDao;
      }
    }
  }
}
