/*
 * Defines the app's Room database at schema version 14 over thirteen entity tables and hands out
 * one shared instance per process. Thirteen hand-written migrations move an existing file from
 * version 1 to 14. Each one rebuilds a single table: it copies the rows into a backup table, drops
 * the table, re-creates it with fixed DDL, copies the rows back and drops the backup. getDatabase
 * first runs a one-time check, remembered in SharedPreferences, that rewrites an existing file's
 * SQLite user_version to 1, so Room treats that file as version 1 and runs every migration in
 * order. Only then does it build the Room instance under a lock and cache it in INSTANCE.
 */
package net.brivivan.mirror.util

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.brivivan.mirror.model.*

@Database(
    entities = [
        Message::class,
        Template::class,
        TemplateAccessMap::class,
        TemplateHeaderList::class,
        TemplateAuthority::class,
        TemplateCheckin::class,
        TemplateHgMenu::class,
        MessageShopInfo::class,
        IntroductionFacebookInfoRoom::class,
        TutorialResourceRoom::class,
        FontFileRoom::class,
        ShopInfo::class,
        MultiShop::class
    ],
    version = 14,
    exportSchema = true,
    autoMigrations = []
)
abstract class DCRoomDatabase : RoomDatabase() {
    // Room supplies the implementation; callers reach the queries through the DAO of the instance
    // that getDatabase builds.
    abstract fun dcRoomDao(): DCRoomDao

    // Holds the migrations, the cached instance and the one-time version check; all of it is
    // shared by the whole process.
    companion object {
        /**
         * Log tag for every LogUtil call in this companion.
         */
        private const val TAG = "DCRoomDatabase"
        /**
         * Appended to the package name to form the database file name, so each app package gets
         * its own file, e.g. com.example.app.orma.db.
         */
        private const val DB_NAME_SUFFIX = ".orma.db"

        /**
         * In this file only the flag below is written to these preferences; they are stored apart
         * from the database file.
         */
        private const val PREFS_NAME = "db_migration_prefs"
        /**
         * Set to true once the user_version check has finished, either after a successful read and
         * rewrite or when no file existed; while it is true, performOrmaVersionCheckAndForce
         * returns at once.
         */
        private const val KEY_ORMA_VERSION_FORCED_TO_1 = "orma_version_forced_to_1"

        /**
         * Rebuilds TemplateTbl with the same 29 columns and keeps each row's id. The old table
         * must already have every listed column, or the first INSERT … SELECT throws and the
         * upgrade stops. Because each column is named explicitly, the order of columns in the old
         * table does not matter.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Room calls this with the file's connection when the upgrade path passes from 1 to 2.
            // Every column is supplied in the INSERT … SELECT, so DEFAULT 0 on is_introduction
            // never applies, and a NULL in the old data for any NOT NULL column makes the copy
            // fail. The final CREATE … IF NOT EXISTS always creates the table, because it was
            // dropped just before. Rebuilding with this exact DDL means the table Room validates
            // after migrating has these types, nullabilities and key, whatever the old definition
            // said.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table to store data
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateTbl_backup` (
                        `id` INTEGER PRIMARY KEY NOT NULL,
                        `is_txt_update` INTEGER NOT NULL,
                        `is_img_update` INTEGER NOT NULL,
                        `txt_version` TEXT NOT NULL,
                        `img_version` TEXT NOT NULL,
                        `h_logo_type` TEXT NOT NULL,
                        `h_logo_text` TEXT NOT NULL,
                        `h_logo_text_color_code` TEXT NOT NULL,
                        `h_bg_type` TEXT NOT NULL,
                        `h_bg_code` TEXT NOT NULL,
                        `hbg_bg_code` TEXT NOT NULL,
                        `hbg_txt_code` TEXT NOT NULL,
                        `t_bg_type` TEXT NOT NULL,
                        `t_bg_code` TEXT NOT NULL,
                        `message_banner_bg_code` TEXT,
                        `download_url` TEXT NOT NULL,
                        `init_regist_url` TEXT NOT NULL,
                        `setting_url` TEXT NOT NULL,
                        `use_wifi_flg` INTEGER NOT NULL,
                        `send_interval` TEXT NOT NULL,
                        `is_show_message_list_img` INTEGER NOT NULL,
                        `message_detail_color` TEXT NOT NULL,
                        `checkin_title` TEXT,
                        `checkin_mic` TEXT,
                        `checkin_felica` TEXT,
                        `checkin_qr` TEXT,
                        `checkin_bg_color` TEXT,
                        `is_introduction` INTEGER NOT NULL DEFAULT 0,
                        `enetown_kick_scheme` TEXT
                    )
                """)

                // Copy data to temporary table
                database.execSQL("""
                    INSERT INTO `TemplateTbl_backup` (
                        `id`, `is_txt_update`, `is_img_update`, `txt_version`, `img_version`, 
                        `h_logo_type`, `h_logo_text`, `h_logo_text_color_code`, `h_bg_type`, `h_bg_code`, 
                        `hbg_bg_code`, `hbg_txt_code`, `t_bg_type`, `t_bg_code`, `message_banner_bg_code`, 
                        `download_url`, `init_regist_url`, `setting_url`, `use_wifi_flg`, `send_interval`, 
                        `is_show_message_list_img`, `message_detail_color`, `checkin_title`, `checkin_mic`, 
                        `checkin_felica`, `checkin_qr`, `checkin_bg_color`, `is_introduction`, `enetown_kick_scheme`
                    ) SELECT 
                        `id`, `is_txt_update`, `is_img_update`, `txt_version`, `img_version`, 
                        `h_logo_type`, `h_logo_text`, `h_logo_text_color_code`, `h_bg_type`, `h_bg_code`, 
                        `hbg_bg_code`, `hbg_txt_code`, `t_bg_type`, `t_bg_code`, `message_banner_bg_code`, 
                        `download_url`, `init_regist_url`, `setting_url`, `use_wifi_flg`, `send_interval`, 
                        `is_show_message_list_img`, `message_detail_color`, `checkin_title`, `checkin_mic`, 
                        `checkin_felica`, `checkin_qr`, `checkin_bg_color`, `is_introduction`, `enetown_kick_scheme`
                    FROM `TemplateTbl`
                """)

                // Drop old table
                database.execSQL("DROP TABLE `TemplateTbl`")

                // Create new table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateTbl` (
                        `id` INTEGER PRIMARY KEY NOT NULL,
                        `is_txt_update` INTEGER NOT NULL,
                        `is_img_update` INTEGER NOT NULL,
                        `txt_version` TEXT NOT NULL,
                        `img_version` TEXT NOT NULL,
                        `h_logo_type` TEXT NOT NULL,
                        `h_logo_text` TEXT NOT NULL,
                        `h_logo_text_color_code` TEXT NOT NULL,
                        `h_bg_type` TEXT NOT NULL,
                        `h_bg_code` TEXT NOT NULL,
                        `hbg_bg_code` TEXT NOT NULL,
                        `hbg_txt_code` TEXT NOT NULL,
                        `t_bg_type` TEXT NOT NULL,
                        `t_bg_code` TEXT NOT NULL,
                        `message_banner_bg_code` TEXT,
                        `download_url` TEXT NOT NULL,
                        `init_regist_url` TEXT NOT NULL,
                        `setting_url` TEXT NOT NULL,
                        `use_wifi_flg` INTEGER NOT NULL,
                        `send_interval` TEXT NOT NULL,
                        `is_show_message_list_img` INTEGER NOT NULL,
                        `message_detail_color` TEXT NOT NULL,
                        `checkin_title` TEXT,
                        `checkin_mic` TEXT,
                        `checkin_felica` TEXT,
                        `checkin_qr` TEXT,
                        `checkin_bg_color` TEXT,
                        `is_introduction` INTEGER NOT NULL DEFAULT 0,
                        `enetown_kick_scheme` TEXT
                    )
                """)

                // Copy data to new table
                database.execSQL("""
                    INSERT INTO `TemplateTbl` (
                        `id`, `is_txt_update`, `is_img_update`, `txt_version`, `img_version`, 
                        `h_logo_type`, `h_logo_text`, `h_logo_text_color_code`, `h_bg_type`, `h_bg_code`, 
                        `hbg_bg_code`, `hbg_txt_code`, `t_bg_type`, `t_bg_code`, `message_banner_bg_code`, 
                        `download_url`, `init_regist_url`, `setting_url`, `use_wifi_flg`, `send_interval`, 
                        `is_show_message_list_img`, `message_detail_color`, `checkin_title`, `checkin_mic`, 
                        `checkin_felica`, `checkin_qr`, `checkin_bg_color`, `is_introduction`, `enetown_kick_scheme`
                    ) SELECT 
                        `id`, `is_txt_update`, `is_img_update`, `txt_version`, `img_version`, 
                        `h_logo_type`, `h_logo_text`, `h_logo_text_color_code`, `h_bg_type`, `h_bg_code`, 
                        `hbg_bg_code`, `hbg_txt_code`, `t_bg_type`, `t_bg_code`, `message_banner_bg_code`, 
                        `download_url`, `init_regist_url`, `setting_url`, `use_wifi_flg`, `send_interval`, 
                        `is_show_message_list_img`, `message_detail_color`, `checkin_title`, `checkin_mic`, 
                        `checkin_felica`, `checkin_qr`, `checkin_bg_color`, `is_introduction`, `enetown_kick_scheme`
                    FROM `TemplateTbl_backup`
                """)

                // Drop temporary table
                database.execSQL("DROP TABLE `TemplateTbl_backup`")
            }
        }

        /**
         * Rebuilds TemplateAccessMapTbl keyed by app_func_code. The backup already has the primary
         * key, so two old rows with the same app_func_code, or a NULL in any NOT NULL column, make
         * the first copy fail.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Relies on TemplateAccessMapTbl existing with all five columns. Values pass through
            // unchanged and only the table definition is replaced.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateAccessMapTbl_backup` (
                        `app_func_code` TEXT NOT NULL,
                        `disp_name` TEXT NOT NULL,
                        `disp_name_on` TEXT NOT NULL,
                        `font_color_code` TEXT NOT NULL,
                        `font_color_code_hover` TEXT NOT NULL,
                        PRIMARY KEY(`app_func_code`)
                    )
                """)

                // Copy data
                database.execSQL("""
                    INSERT INTO `TemplateAccessMapTbl_backup` (
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, `font_color_code_hover`
                    ) SELECT 
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, `font_color_code_hover`
                    FROM `TemplateAccessMapTbl`
                """)

                // Drop old table
                database.execSQL("DROP TABLE `TemplateAccessMapTbl`")

                // Create new table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateAccessMapTbl` (
                        `app_func_code` TEXT NOT NULL,
                        `disp_name` TEXT NOT NULL,
                        `disp_name_on` TEXT NOT NULL,
                        `font_color_code` TEXT NOT NULL,
                        `font_color_code_hover` TEXT NOT NULL,
                        PRIMARY KEY(`app_func_code`)
                    )
                """)

                // Copy data to new table
                database.execSQL("""
                    INSERT INTO `TemplateAccessMapTbl` (
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, `font_color_code_hover`
                    ) SELECT 
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, `font_color_code_hover`
                    FROM `TemplateAccessMapTbl_backup`
                """)

                // Drop temporary table
                database.execSQL("DROP TABLE `TemplateAccessMapTbl_backup`")
            }
        }

        /**
         * Rebuilds TemplateAuthorityTbl with nine TEXT NOT NULL columns keyed by app_func_code.
         * Row values are carried over unchanged; only the table definition is replaced.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Uses the same backup, drop, re-create and copy-back sequence as the other
            // migrations. The backup must be dropped last because the copy back reads from it. A
            // duplicate app_func_code in the old table already fails at the backup insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateAuthorityTbl_backup` (
                        `app_func_code` TEXT NOT NULL,
                        `disp_name` TEXT NOT NULL,
                        `disp_name_on` TEXT NOT NULL,
                        `font_color_code` TEXT NOT NULL,
                        `font_color_code_hover` TEXT NOT NULL,
                        `font_color_code_on` TEXT NOT NULL,
                        `img_name` TEXT NOT NULL,
                        `img_name_hover` TEXT NOT NULL,
                        `img_name_on` TEXT NOT NULL,
                        PRIMARY KEY(`app_func_code`)
                    )
                """)

                // Copy data
                database.execSQL("""
                    INSERT INTO `TemplateAuthorityTbl_backup` (
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, 
                        `font_color_code_hover`, `font_color_code_on`, `img_name`, 
                        `img_name_hover`, `img_name_on`
                    ) SELECT 
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, 
                        `font_color_code_hover`, `font_color_code_on`, `img_name`, 
                        `img_name_hover`, `img_name_on`
                    FROM `TemplateAuthorityTbl`
                """)

                // Drop old table
                database.execSQL("DROP TABLE `TemplateAuthorityTbl`")

                // Create new table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateAuthorityTbl` (
                        `app_func_code` TEXT NOT NULL,
                        `disp_name` TEXT NOT NULL,
                        `disp_name_on` TEXT NOT NULL,
                        `font_color_code` TEXT NOT NULL,
                        `font_color_code_hover` TEXT NOT NULL,
                        `font_color_code_on` TEXT NOT NULL,
                        `img_name` TEXT NOT NULL,
                        `img_name_hover` TEXT NOT NULL,
                        `img_name_on` TEXT NOT NULL,
                        PRIMARY KEY(`app_func_code`)
                    )
                """)

                // Copy data to new table
                database.execSQL("""
                    INSERT INTO `TemplateAuthorityTbl` (
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, 
                        `font_color_code_hover`, `font_color_code_on`, `img_name`, 
                        `img_name_hover`, `img_name_on`
                    ) SELECT 
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`, 
                        `font_color_code_hover`, `font_color_code_on`, `img_name`, 
                        `img_name_hover`, `img_name_on`
                    FROM `TemplateAuthorityTbl_backup`
                """)

                // Drop temporary table
                database.execSQL("DROP TABLE `TemplateAuthorityTbl_backup`")
            }
        }

        /**
         * Rebuilds TemplateCheckinTbl. Its column set is the same as TemplateAuthorityTbl's in the
         * previous step, but they are separate tables and each migration touches only its own.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            // The column lists in the CREATE, INSERT and SELECT statements must stay in step. A
            // NOT NULL column with no default that is added to the DDL but left out of the copy
            // would make the insert fail.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateCheckinTbl_backup` (
                        `app_func_code` TEXT NOT NULL,
                        `disp_name` TEXT NOT NULL,
                        `disp_name_on` TEXT NOT NULL,
                        `font_color_code` TEXT NOT NULL,
                        `font_color_code_hover` TEXT NOT NULL,
                        `font_color_code_on` TEXT NOT NULL,
                        `img_name` TEXT NOT NULL,
                        `img_name_hover` TEXT NOT NULL,
                        `img_name_on` TEXT NOT NULL,
                        PRIMARY KEY(`app_func_code`)
                    )
                """)

                // Copy data
                database.execSQL("""
                    INSERT INTO `TemplateCheckinTbl_backup` (
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`,
                        `font_color_code_hover`, `font_color_code_on`, `img_name`,
                        `img_name_hover`, `img_name_on`
                    ) SELECT 
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`,
                        `font_color_code_hover`, `font_color_code_on`, `img_name`,
                        `img_name_hover`, `img_name_on`
                    FROM `TemplateCheckinTbl`
                """)

                // Drop old table
                database.execSQL("DROP TABLE `TemplateCheckinTbl`")

                // Create new table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateCheckinTbl` (
                        `app_func_code` TEXT NOT NULL,
                        `disp_name` TEXT NOT NULL,
                        `disp_name_on` TEXT NOT NULL,
                        `font_color_code` TEXT NOT NULL,
                        `font_color_code_hover` TEXT NOT NULL,
                        `font_color_code_on` TEXT NOT NULL,
                        `img_name` TEXT NOT NULL,
                        `img_name_hover` TEXT NOT NULL,
                        `img_name_on` TEXT NOT NULL,
                        PRIMARY KEY(`app_func_code`)
                    )
                """)

                // Copy data to new table
                database.execSQL("""
                    INSERT INTO `TemplateCheckinTbl` (
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`,
                        `font_color_code_hover`, `font_color_code_on`, `img_name`,
                        `img_name_hover`, `img_name_on`
                    ) SELECT 
                        `app_func_code`, `disp_name`, `disp_name_on`, `font_color_code`,
                        `font_color_code_hover`, `font_color_code_on`, `img_name`,
                        `img_name_hover`, `img_name_on`
                    FROM `TemplateCheckinTbl_backup`
                """)

                // Drop temporary table
                database.execSQL("DROP TABLE `TemplateCheckinTbl_backup`")
            }
        }

        /**
         * Rebuilds TemplateHeaderListTbl and gives it a new id primary key. Only name and icon are
         * read from the old table, so any other old column is not carried over.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // The backup has no key, so duplicate name/icon pairs survive. SQLite assigns the new
            // ids as rows arrive in the final copy, e.g. three old rows get three distinct
            // ascending ids. A NULL name or icon fails the backup insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateHeaderListTbl_backup` (
                        `name` TEXT NOT NULL,
                        `icon` TEXT NOT NULL
                    )
                """)

                // Copy data
                database.execSQL("""
                    INSERT INTO `TemplateHeaderListTbl_backup` (`name`, `icon`)
                    SELECT `name`, `icon` FROM `TemplateHeaderListTbl`
                """)

                // Drop old table
                database.execSQL("DROP TABLE `TemplateHeaderListTbl`")

                // Create new table with autoincrement id
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `TemplateHeaderListTbl` (
                        `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        `name` TEXT NOT NULL,
                        `icon` TEXT NOT NULL
                    )
                """)

                // Copy data to new table
                database.execSQL("""
                    INSERT INTO `TemplateHeaderListTbl` (`name`, `icon`)
                    SELECT `name`, `icon` FROM `TemplateHeaderListTbl_backup`
                """)

                // Drop temporary table
                database.execSQL("DROP TABLE `TemplateHeaderListTbl_backup`")
            }
        }

        /**
         * Rebuilds TemplateHgMenuTbl and turns func_code from a nullable plain column into the NOT
         * NULL primary key.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            // Unlike the other migrations, this one changes data: on the way back, NULL func_code
            // values are replaced by the literal 'default_func_code'.
            override fun migrate(database: SupportSQLiteDatabase) {
                // The backup keeps func_code nullable and has no key, so every old row can be
                // copied, including rows whose func_code is NULL or repeated.
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `TemplateHgMenuTbl_backup` (
                    `func_code` TEXT,
                    `disp_name` TEXT NOT NULL,
                    `url` TEXT NOT NULL,
                    `disp_sort_num` TEXT NOT NULL,
                    `icon_name` TEXT NOT NULL
                )
            """)

                // Copies the five columns by name. A NULL in disp_name, url, disp_sort_num or
                // icon_name fails at this step.
                database.execSQL("""
                INSERT INTO `TemplateHgMenuTbl_backup` (`func_code`, `disp_name`, `url`, `disp_sort_num`, `icon_name`)
                SELECT `func_code`, `disp_name`, `url`, `disp_sort_num`, `icon_name` FROM `TemplateHgMenuTbl`
            """)

                // Drops the old table so its name is free for the keyed definition.
                database.execSQL("DROP TABLE `TemplateHgMenuTbl`")

                // func_code becomes the primary key, so from here on each func_code value may
                // appear in only one row.
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `TemplateHgMenuTbl` (
                    `func_code` TEXT NOT NULL PRIMARY KEY,
                    `disp_name` TEXT NOT NULL,
                    `url` TEXT NOT NULL,
                    `disp_sort_num` TEXT NOT NULL,
                    `icon_name` TEXT NOT NULL
                )
            """)

                // COALESCE fills NULL func_code values so the NOT NULL key accepts them. Rows
                // whose func_code values collide after this step violate the primary key and make
                // the statement fail; that covers two NULLs that both become 'default_func_code'
                // and two equal old values.
                database.execSQL("""
                INSERT INTO `TemplateHgMenuTbl` (`func_code`, `disp_name`, `url`, `disp_sort_num`, `icon_name`)
                SELECT 
                    COALESCE(`func_code`, 'default_func_code') AS `func_code`,
                    `disp_name`,
                    `url`,
                    `disp_sort_num`,
                    `icon_name`
                FROM `TemplateHgMenuTbl_backup`
            """)

                // Reached only if the copy back succeeded, because a failing statement above
                // throws before this line.
                database.execSQL("DROP TABLE `TemplateHgMenuTbl_backup`")
            }
        }

        /**
         * Rebuilds IntroductionFacebookInfo with a new autoincrement id in front of its five text
         * columns. The column name modal_button_buttom is used as it stands in all three
         * statements.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            // As with the header list, rows get fresh ids in the final copy, and no id from the
            // old table is read. A NULL in any of the five columns fails the backup insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `IntroductionFacebookInfo_backup` (
                    `modal_top` TEXT NOT NULL,
                    `modal_header` TEXT NOT NULL,
                    `modal_text` TEXT NOT NULL,
                    `modal_button_top` TEXT NOT NULL,
                    `modal_button_buttom` TEXT NOT NULL
                )
            """)

                // Copy data
                database.execSQL("""
                INSERT INTO `IntroductionFacebookInfo_backup` (
                    `modal_top`, `modal_header`, `modal_text`, `modal_button_top`, `modal_button_buttom`
                )
                SELECT 
                    `modal_top`, `modal_header`, `modal_text`, `modal_button_top`, `modal_button_buttom`
                FROM `IntroductionFacebookInfo`
            """)

                // Drop old table
                database.execSQL("DROP TABLE `IntroductionFacebookInfo`")

                // Create new table with autoincrement id
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `IntroductionFacebookInfo` (
                    `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    `modal_top` TEXT NOT NULL,
                    `modal_header` TEXT NOT NULL,
                    `modal_text` TEXT NOT NULL,
                    `modal_button_top` TEXT NOT NULL,
                    `modal_button_buttom` TEXT NOT NULL
                )
            """)

                // Copy data to new table
                database.execSQL("""
                INSERT INTO `IntroductionFacebookInfo` (
                    `modal_top`, `modal_header`, `modal_text`, `modal_button_top`, `modal_button_buttom`
                )
                SELECT 
                    `modal_top`, `modal_header`, `modal_text`, `modal_button_top`, `modal_button_buttom`
                FROM `IntroductionFacebookInfo_backup`
            """)

                // Drop temporary table
                database.execSQL("DROP TABLE `IntroductionFacebookInfo_backup`")
            }
        }

        /**
         * Rebuilds TutorialResource keyed by app_func_code, with ten TEXT NOT NULL columns.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            // A duplicate or NULL app_func_code in the old table stops the migration at the backup
            // insert. All values otherwise pass through unchanged.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `TutorialResource_backup` (
                    `app_func_code` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `body` TEXT NOT NULL,
                    `button_text` TEXT NOT NULL,
                    `button_text_on` TEXT NOT NULL,
                    `link_text` TEXT NOT NULL,
                    `link_text_on` TEXT NOT NULL,
                    `button_font_color_code` TEXT NOT NULL,
                    `link_font_color_code` TEXT NOT NULL,
                    `progress_font_color_code` TEXT NOT NULL,
                    PRIMARY KEY(`app_func_code`)
                )
            """)

                // Copy data
                database.execSQL("""
                INSERT INTO `TutorialResource_backup` (
                    `app_func_code`, `title`, `body`, `button_text`, `button_text_on`, 
                    `link_text`, `link_text_on`, `button_font_color_code`, `link_font_color_code`, 
                    `progress_font_color_code`
                )
                SELECT 
                    `app_func_code`, `title`, `body`, `button_text`, `button_text_on`, 
                    `link_text`, `link_text_on`, `button_font_color_code`, `link_font_color_code`, 
                    `progress_font_color_code`
                FROM `TutorialResource`
            """)

                // Drop old table
                database.execSQL("DROP TABLE `TutorialResource`")

                // Create new table with PRIMARY KEY
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `TutorialResource` (
                    `app_func_code` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `body` TEXT NOT NULL,
                    `button_text` TEXT NOT NULL,
                    `button_text_on` TEXT NOT NULL,
                    `link_text` TEXT NOT NULL,
                    `link_text_on` TEXT NOT NULL,
                    `button_font_color_code` TEXT NOT NULL,
                    `link_font_color_code` TEXT NOT NULL,
                    `progress_font_color_code` TEXT NOT NULL,
                    PRIMARY KEY(`app_func_code`)
                )
            """)

                // Copy data to new table
                database.execSQL("""
                INSERT INTO `TutorialResource` (
                    `app_func_code`, `title`, `body`, `button_text`, `button_text_on`, 
                    `link_text`, `link_text_on`, `button_font_color_code`, `link_font_color_code`, 
                    `progress_font_color_code`
                )
                SELECT 
                    `app_func_code`, `title`, `body`, `button_text`, `button_text_on`, 
                    `link_text`, `link_text_on`, `button_font_color_code`, `link_font_color_code`, 
                    `progress_font_color_code`
                FROM `TutorialResource_backup`
            """)

                // Drop temporary table
                database.execSQL("DROP TABLE `TutorialResource_backup`")
            }
        }

        /**
         * Rebuilds FontFile; it renumbers ids and normalises downloaded to 0 or 1.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            // Neither copy names id, so SQLite hands out new ids in both tables and the old ids
            // are lost. The CASE keeps 1 as 1 and turns every other value into 0, e.g. NULL, 0 and
            // 2 all become 0, so the final table receives only 0 or 1 here. url and weight must be
            // non-NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `FontFile_backup` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `url` TEXT NOT NULL,
                    `weight` TEXT NOT NULL,
                    `downloaded` INTEGER NOT NULL DEFAULT 0
                )
            """)

                // Copy data
                database.execSQL("""
                INSERT INTO `FontFile_backup` (`url`, `weight`, `downloaded`)
                SELECT `url`, `weight`, 
                       CASE `downloaded` WHEN 1 THEN 1 ELSE 0 END
                FROM `FontFile`
            """)

                // Drop old table
                database.execSQL("DROP TABLE `FontFile`")

                // Create new table with correct schema
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `FontFile` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `url` TEXT NOT NULL,
                    `weight` TEXT NOT NULL,
                    `downloaded` INTEGER NOT NULL DEFAULT 0
                )
            """)

                // Copy data to new table
                database.execSQL("""
                INSERT INTO `FontFile` (`url`, `weight`, `downloaded`)
                SELECT `url`, `weight`, `downloaded`
                FROM `FontFile_backup`
            """)

                // Drop temporary table
                database.execSQL("DROP TABLE `FontFile_backup`")
            }
        }

        /**
         * Rebuilds MessageTbl keyed by message_id. img_url, youtube_flg and youtube_url are the
         * only nullable columns, and all eighteen values pass through unchanged.
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            // Column names such as twiter_body must match the old table exactly. A duplicate
            // message_id, or a NULL in any of the other NOT NULL columns, makes the backup insert
            // fail and the upgrade stop.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `MessageTbl_backup` (
                    `message_id` TEXT NOT NULL,
                    `message_subject` TEXT NOT NULL,
                    `message_body` TEXT NOT NULL,
                    `img_url` TEXT,
                    `coupon_flg` TEXT NOT NULL,
                    `coupon_url` TEXT NOT NULL,
                    `youtube_flg` TEXT,
                    `youtube_url` TEXT,
                    `read_flg` TEXT NOT NULL,
                    `send_time` TEXT NOT NULL,
                    `facebook_body` TEXT NOT NULL,
                    `facebook_url` TEXT NOT NULL,
                    `facebook_img` TEXT NOT NULL,
                    `intro_facebook` TEXT NOT NULL,
                    `twiter_body` TEXT NOT NULL,
                    `line_body` TEXT NOT NULL,
                    `mail_subject` TEXT NOT NULL,
                    `mail_body` TEXT NOT NULL,
                    PRIMARY KEY(`message_id`)
                )
            """)

                // Copy data
                database.execSQL("""
                INSERT INTO `MessageTbl_backup` (
                    `message_id`, `message_subject`, `message_body`, `img_url`, 
                    `coupon_flg`, `coupon_url`, `youtube_flg`, `youtube_url`, 
                    `read_flg`, `send_time`, `facebook_body`, `facebook_url`, 
                    `facebook_img`, `intro_facebook`, `twiter_body`, 
                    `line_body`, `mail_subject`, `mail_body`
                )
                SELECT 
                    `message_id`, `message_subject`, `message_body`, `img_url`, 
                    `coupon_flg`, `coupon_url`, `youtube_flg`, `youtube_url`, 
                    `read_flg`, `send_time`, `facebook_body`, `facebook_url`, 
                    `facebook_img`, `intro_facebook`, `twiter_body`, 
                    `line_body`, `mail_subject`, `mail_body`
                FROM `MessageTbl`
            """)

                // Drop old table
                database.execSQL("DROP TABLE `MessageTbl`")

                // Create new table with PRIMARY KEY
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `MessageTbl` (
                    `message_id` TEXT NOT NULL,
                    `message_subject` TEXT NOT NULL,
                    `message_body` TEXT NOT NULL,
                    `img_url` TEXT,
                    `coupon_flg` TEXT NOT NULL,
                    `coupon_url` TEXT NOT NULL,
                    `youtube_flg` TEXT,
                    `youtube_url` TEXT,
                    `read_flg` TEXT NOT NULL,
                    `send_time` TEXT NOT NULL,
                    `facebook_body` TEXT NOT NULL,
                    `facebook_url` TEXT NOT NULL,
                    `facebook_img` TEXT NOT NULL,
                    `intro_facebook` TEXT NOT NULL,
                    `twiter_body` TEXT NOT NULL,
                    `line_body` TEXT NOT NULL,
                    `mail_subject` TEXT NOT NULL,
                    `mail_body` TEXT NOT NULL,
                    PRIMARY KEY(`message_id`)
                )
            """)

                // Copy data to new table
                database.execSQL("""
                INSERT INTO `MessageTbl` (
                    `message_id`, `message_subject`, `message_body`, `img_url`, 
                    `coupon_flg`, `coupon_url`, `youtube_flg`, `youtube_url`, 
                    `read_flg`, `send_time`, `facebook_body`, `facebook_url`, 
                    `facebook_img`, `intro_facebook`, `twiter_body`, 
                    `line_body`, `mail_subject`, `mail_body`
                )
                SELECT 
                    `message_id`, `message_subject`, `message_body`, `img_url`, 
                    `coupon_flg`, `coupon_url`, `youtube_flg`, `youtube_url`, 
                    `read_flg`, `send_time`, `facebook_body`, `facebook_url`, 
                    `facebook_img`, `intro_facebook`, `twiter_body`, 
                    `line_body`, `mail_subject`, `mail_body`
                FROM `MessageTbl_backup`
            """)

                // Drop temporary table
                database.execSQL("DROP TABLE `MessageTbl_backup`")
            }
        }

        /**
         * Rebuilds MessageShopInfoTbl keyed by shop_id, with all five columns TEXT NOT NULL.
         */
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            // Values, including shop_id as text, are copied unchanged. Duplicate shop_id values
            // fail at the backup insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `MessageShopInfoTbl_backup` (
                    `shop_id` TEXT NOT NULL,
                    `shop_name` TEXT NOT NULL,
                    `shps_domain_name` TEXT NOT NULL,
                    `shop_email` TEXT NOT NULL,
                    `shop_phoneno` TEXT NOT NULL,
                    PRIMARY KEY(`shop_id`)
                )
            """)

                // Copy data
                database.execSQL("""
                INSERT INTO `MessageShopInfoTbl_backup` (
                    `shop_id`, `shop_name`, `shps_domain_name`, `shop_email`, `shop_phoneno`
                )
                SELECT 
                    `shop_id`, `shop_name`, `shps_domain_name`, `shop_email`, `shop_phoneno`
                FROM `MessageShopInfoTbl`
            """)

                // Drop old table
                database.execSQL("DROP TABLE `MessageShopInfoTbl`")

                // Create new table with explicit PRIMARY KEY
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `MessageShopInfoTbl` (
                    `shop_id` TEXT NOT NULL,
                    `shop_name` TEXT NOT NULL,
                    `shps_domain_name` TEXT NOT NULL,
                    `shop_email` TEXT NOT NULL,
                    `shop_phoneno` TEXT NOT NULL,
                    PRIMARY KEY(`shop_id`)
                )
            """)

                // Copy data to new table
                database.execSQL("""
                INSERT INTO `MessageShopInfoTbl` (
                    `shop_id`, `shop_name`, `shps_domain_name`, `shop_email`, `shop_phoneno`
                )
                SELECT 
                    `shop_id`, `shop_name`, `shps_domain_name`, `shop_email`, `shop_phoneno`
                FROM `MessageShopInfoTbl_backup`
            """)

                // Drop temporary table
                database.execSQL("DROP TABLE `MessageShopInfoTbl_backup`")
            }
        }

        /**
         * Rebuilds ShopInfoTbl keyed by the integer member_id; ssid is the only column that may be
         * NULL.
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            // member_id is copied explicitly, so each row keeps its key. A duplicate member_id
            // fails the backup insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create temporary table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `ShopInfoTbl_backup` (
                    `member_id` INTEGER NOT NULL,
                    `device_id` TEXT NOT NULL,
                    `execute_tracking_flg` INTEGER NOT NULL,
                    `ssid` TEXT,
                    `boot_progress` TEXT NOT NULL,
                    PRIMARY KEY(`member_id`)
                )
            """)

                // Copy data
                database.execSQL("""
                INSERT INTO `ShopInfoTbl_backup` (
                    `member_id`, `device_id`, `execute_tracking_flg`, `ssid`, `boot_progress`
                )
                SELECT 
                    `member_id`, `device_id`, `execute_tracking_flg`, `ssid`, `boot_progress`
                FROM `ShopInfoTbl`
            """)

                // Drop old table
                database.execSQL("DROP TABLE `ShopInfoTbl`")

                // Create new table with PRIMARY KEY
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `ShopInfoTbl` (
                    `member_id` INTEGER NOT NULL,
                    `device_id` TEXT NOT NULL,
                    `execute_tracking_flg` INTEGER NOT NULL,
                    `ssid` TEXT,
                    `boot_progress` TEXT NOT NULL,
                    PRIMARY KEY(`member_id`)
                )
            """)

                // Copy data to new table
                database.execSQL("""
                INSERT INTO `ShopInfoTbl` (
                    `member_id`, `device_id`, `execute_tracking_flg`, `ssid`, `boot_progress`
                )
                SELECT 
                    `member_id`, `device_id`, `execute_tracking_flg`, `ssid`, `boot_progress`
                FROM `ShopInfoTbl_backup`
            """)

                // Drop temporary table
                database.execSQL("DROP TABLE `ShopInfoTbl_backup`")
            }
        }

        /**
         * Rebuilds MultiShopTbl so that shop_id becomes NOT NULL, keeping every id.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            // Unlike the FontFile migration, this one copies id explicitly in both directions, so
            // existing ids survive. COALESCE turns a NULL shop_id into 0, e.g. a row (id 7, domain
            // d, shop_id NULL) ends as (7, d, 0). A NULL domain still fails the insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a backup table
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `MultiShopTbl_backup` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `domain` TEXT NOT NULL,
                    `shop_id` INTEGER NOT NULL
                )
            """)

                // Copy data from the original table to the backup table, providing a default value for null shop_id
                database.execSQL("""
                INSERT INTO `MultiShopTbl_backup` (
                    `id`, `domain`, `shop_id`
                )
                SELECT 
                    `id`, `domain`, COALESCE(`shop_id`, 0)
                FROM `MultiShopTbl`
            """)

                // Drop the original table
                database.execSQL("DROP TABLE `MultiShopTbl`")

                // Create the new table with the updated schema
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `MultiShopTbl` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `domain` TEXT NOT NULL,
                    `shop_id` INTEGER NOT NULL
                )
            """)

                // Copy data from the backup table to the new table
                database.execSQL("""
                INSERT INTO `MultiShopTbl` (
                    `id`, `domain`, `shop_id`
                )
                SELECT 
                    `id`, `domain`, `shop_id`
                FROM `MultiShopTbl_backup`
            """)

                // Drop the backup table
                database.execSQL("DROP TABLE `MultiShopTbl_backup`")
            }
        }

        @Volatile
        private var INSTANCE: DCRoomDatabase? = null

        /**
         * Does its work once per preferences file: it reads an existing file's user_version and
         * sets it to 1 if it is anything else, so Room then upgrades the file from version 1
         * through all registered migrations. It opens its own SQLiteDatabase handle and closes it
         * before returning, so no handle from this check is left open when Room opens the file.
         */
        private fun performOrmaVersionCheckAndForce(context: Context, dbName: String) {
            // MODE_PRIVATE preferences; the flag persists across process restarts.
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Once the flag is true this method never touches the file again, even if the file's
            // user_version changes later.
            if (prefs.getBoolean(KEY_ORMA_VERSION_FORCED_TO_1, false)) {
                LogUtil.d(TAG, "Orma version check/force already performed.")
                return
            }

            // getDatabasePath only resolves the path in the app's database directory; it neither
            // creates nor opens the file.
            val dbFile = context.getDatabasePath(dbName)
            // Only an existing file is rewritten. A missing file is left for Room to create.
            if (dbFile.exists()) {
                // Declared outside the try so that finally can close it only if openDatabase
                // succeeded.
                var db: android.database.sqlite.SQLiteDatabase? = null
                // Any exception, such as a file that cannot be opened or is not a database, is
                // logged and leaves the flag unset. The check then runs again the next time a
                // process builds the instance, and Room is still built afterwards either way.
                try {
                    // Open the database with default flags (read/write).
                    db = android.database.sqlite.SQLiteDatabase.openDatabase(
                        dbFile.path,
                        null,
                        android.database.sqlite.SQLiteDatabase.OPEN_READWRITE
                    )
                    var currentUserVersion = 0
                    // use closes the cursor even if reading it throws.
                    db.rawQuery("PRAGMA user_version;", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            // user_version is the header field that SQLiteOpenHelper, and through
                            // it Room, reads as the database version.
                            currentUserVersion = cursor.getInt(0)
                        }
                    }
                    LogUtil.d(TAG, "Likely Orma DB. Current user_version: $currentUserVersion")

                    // Example: a file at user_version 5 is set to 1, and Room then runs all
                    // thirteen migrations from 1→2 to 13→14 instead of starting at 5→6. A file
                    // already at 1 is left as it is.
                    if (currentUserVersion != 1) {
                        LogUtil.d(TAG, "Forcing Orma DB user_version to 1 from $currentUserVersion.")
                        // The write goes straight into the file header, where Room reads it when
                        // it first opens the file.
                        db.execSQL("PRAGMA user_version = 1;")
                        // Reads the value back only for the log; the result does not affect
                        // control flow.
                        db.rawQuery("PRAGMA user_version;", null).use { cursor ->
                            if(cursor.moveToFirst()) {
                                LogUtil.d(TAG, "Orma DB user_version after forcing: ${cursor.getInt(0)}")
                            }
                        }
                    }
                    // Set only after the read and any rewrite have succeeded, because an exception
                    // jumps past this line. apply() saves the flag asynchronously.
                    prefs.edit().putBoolean(KEY_ORMA_VERSION_FORCED_TO_1, true).apply()

                } catch (e: Exception) {
                    // Only the message is logged and the exception is not rethrown, so getDatabase
                    // goes on to build Room with the file as it is.
                    LogUtil.e(TAG, "Error during Orma version check/force: ${e.message}")
                } finally {
                    // Closes the handle on both the success and the failure path.
                    db?.close()
                }
            } else {
                // With no file there is nothing to rewrite. Room's first open creates the schema
                // at version 14 without running any migration.
                LogUtil.d(TAG, "Database file $dbName does not exist. Room will create it. Marking check as done.")
                // Because the check is marked done here, a file that Room creates later is never
                // reset to 1.
                prefs.edit().putBoolean(KEY_ORMA_VERSION_FORCED_TO_1, true).apply()
            }
        }

        /**
         * Returns the single process-wide database and creates it on the first call. The name is
         * derived from the caller's context on every call, but once INSTANCE is set it is returned
         * whatever context was passed.
         */
        fun getDatabase(context: Context): DCRoomDatabase {
            // e.g. the package com.example.app gives com.example.app.orma.db in the app's database
            // directory.
            val db_name = context.packageName + DB_NAME_SUFFIX
            // Logged on every call, including calls that return the cached instance.
            LogUtil.d(TAG, "DB_NAME - $db_name")
            // Double-checked locking: once the instance is built, the unlocked read returns it
            // without locking. The companion object is the lock, so concurrent first callers build
            // at most one instance.
            return INSTANCE ?: synchronized(this) {
                // Checks again inside the lock, because another thread may have built the instance
                // while this one waited.
                INSTANCE ?: run {
                    // Runs before Room first opens the file, so the user_version Room reads is
                    // already 1. The application context is passed, so no shorter-lived context is
                    // held.
                    performOrmaVersionCheckAndForce(context.applicationContext, db_name)

                    // build() configures Room without opening the file. The first DAO access opens
                    // it and runs the needed chain of migrations, e.g. all thirteen from version
                    // 1, and Room then validates the result against the version 14 schema.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        DCRoomDatabase::class.java,
                        db_name
                    )
                        .addMigrations(
                            MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                            MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
                            MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
                            MIGRATION_12_13, MIGRATION_13_14
                        )
                        .build()
                    // Published only after build() returns, so readers on the fast path never see
                    // a partly built instance.
                    INSTANCE = instance
                    // This is the value of the run block, and so what getDatabase returns on the
                    // call that built the instance.
                    instance
                }
            }
        }
    }
}
