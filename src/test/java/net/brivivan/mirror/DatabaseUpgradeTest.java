/*
 * Builds an older-style SQLite file at the app's database path and checks that opening it with
 * DCRoomDatabase.Companion.getDatabase migrates it to version 14. olderDatabase copies each
 * table's CREATE statement from an in-memory Room build (version14). For the tables whose
 * migration still has to run, it strips NOT NULL, AUTOINCREMENT and DEFAULT 0, then inserts one
 * row per table. newProcess clears the cached INSTANCE before each open, so getDatabase really
 * opens the file. Rows are read back through the DAO with get, and the file's version with
 * fileVersion.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.model.FontFileRoom;
import net.brivivan.mirror.model.TemplateHeaderList;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;

/** Job 23 and the migrations: an older database opens migrated to version 14, against the schema of DCRoomDatabase_Impl. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatabaseUpgradeTest {
    /** Migration n rebuilds TABLES[n - 1]. */
    static final String[] TABLES = {"TemplateTbl", "TemplateAccessMapTbl", "TemplateAuthorityTbl", "TemplateCheckinTbl", "TemplateHeaderListTbl",
            "TemplateHgMenuTbl", "IntroductionFacebookInfo", "TutorialResource", "FontFile", "MessageTbl", "MessageShopInfoTbl", "ShopInfoTbl", "MultiShopTbl"};

    /**
     * The file is the package name plus ".orma.db" in the app's databases folder; fileVersion
     * reads 14 from it after getDatabase, so this is the file the migrations run on.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final File file = app.getDatabasePath(app.getPackageName() + ".orma.db");

    /** A new process: the database is opened again. */
    @Before
    public void newProcess() throws Exception {
        // The static INSTANCE is cleared by reflection; if a database built earlier were still
        // held there, getDatabase would return it and never migrate the new file. The loop in
        // everyLaterVersionTakesTheRestOfTheChain calls this again for each version.
        Field instance = DCRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void endProcess() throws Exception {
        AppTestCase.closeDatabase();
    }

    /** Version 14's tables as Room's generated code creates them. */
    static Map<String, String> version14(Context context) {
        // The in-memory build gives the schema Room itself creates without touching the file.
        // allowMainThreadQueries lets the query below run on the test thread.
        DCRoomDatabase db = Room.inMemoryDatabaseBuilder(context, DCRoomDatabase.class).allowMainThreadQueries().build();
        Map<String, String> sql = new HashMap<>();
        // The sql column of sqlite_master holds each table's CREATE statement, keyed here by table
        // name; Room's own tables land in the map too but are never looked up.
        try (Cursor c = db.query("SELECT name, sql FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) sql.put(c.getString(0), c.getString(1));
        }
        // Only the strings are kept, so the in-memory database can be closed before the old file
        // is made.
        db.close();
        return sql;
    }

    /** The tables that migrations `from` to 13 rebuild as an older app left them (no NOT NULL, no AUTOINCREMENT), the others as 14 has them; one row each. */
    SQLiteDatabase olderDatabase(int from, int version) {
        Map<String, String> v14 = version14(app);
        // The databases folder may not exist yet, and openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (int m = 1; m <= 13; m++) {
            String sql = v14.get(TABLES[m - 1]);
            // Tables of migrations before `from` keep the version 14 schema; the rest lose their
            // constraints and defaults. With from = 3, TemplateTbl and TemplateAccessMapTbl stay
            // as in 14, and TemplateAuthorityTbl onward are stripped; with from = 1 all 13 are
            // stripped.
            db.execSQL(m < from ? sql : sql.replace(" NOT NULL", "").replace(" AUTOINCREMENT", "").replace(" DEFAULT 0", ""));
            List<String> names = new ArrayList<>(), values = new ArrayList<>();
            // In table_info, column 1 is the column's name and column 2 its declared type.
            try (Cursor c = db.rawQuery("PRAGMA table_info(`" + TABLES[m - 1] + "`)", null)) {
                while (c.moveToNext()) {
                    names.add("`" + c.getString(1) + "`");
                    // A TEXT column gets its own name as its value and any other column gets 1,
                    // which is why the tests expect "h_logo_text", "message_subject" and
                    // "device_id" after migrating.
                    values.add(c.getString(2).equals("TEXT") ? "'" + c.getString(1) + "'" : "1");
                }
            }
            db.execSQL("INSERT INTO `" + TABLES[m - 1] + "` (" + String.join(",", names) + ") VALUES (" + String.join(",", values) + ")");
        }
        // The version is set apart from `from`, so a file whose tables are all old-style can carry
        // another number, as the 3 in olderAppsDatabaseOpensMigratedTo14.
        db.setVersion(version);
        return db;
    }

    static <T> T get(Single<T> query) {
        // The query runs on an io thread, and blockingGet makes the test thread wait for its
        // single value.
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }

    int fileVersion() {
        // A separate read-only connection reads user_version; the try block closes it again.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return db.getVersion();
        }
    }

    /** An older app's database, whatever its version number, is set to 1 once and takes every migration; the rows the migrations reshape come out as they say. */
    @Test
    public void olderAppsDatabaseOpensMigratedTo14() {
        // Every table is old-style, yet the stored version is 3.
        SQLiteDatabase old = olderDatabase(1, 3);
        old.execSQL("DELETE FROM TemplateHeaderListTbl");
        // Ids 7 and 9 replace the generated row; the assertion below expects 1 and 2 with the
        // names kept in order.
        old.execSQL("INSERT INTO TemplateHeaderListTbl (id, name, icon) VALUES (7, 'Home', 'tabber_home.png'), (9, 'Access', 'tabber_access.png')");
        // A NULL func_code is found afterwards under "default_func_code", with disp_sort_num
        // stored as text.
        old.execSQL("INSERT INTO TemplateHgMenuTbl (func_code, disp_name, url, disp_sort_num, icon_name) VALUES (NULL, 'Old menu', 'u', '9', 'i.png')");
        old.execSQL("DELETE FROM FontFile");
        // Only id 4 is downloaded; after migration it is id 1 with weight "bold", and the other
        // two count as not downloaded.
        old.execSQL("INSERT INTO FontFile (id, url, weight, downloaded) VALUES (4, 'f', 'bold', 1), (5, 'f', 'normal', 2), (6, 'f', 'light', NULL)");
        old.execSQL("DELETE FROM MultiShopTbl");
        // A NULL shop_id reads back as 0 after migration.
        old.execSQL("INSERT INTO MultiShopTbl (id, domain, shop_id) VALUES (5, 'shop-one.test', NULL)");
        // The file is closed so that Room can open it.
        old.close();

        DCRoomDao dao = DCRoomDatabase.Companion.getDatabase(app).dcRoomDao();
        assertEquals("h_logo_text", get(dao.getAllTemplateSingle()).get(0).getH_logo_text());
        assertEquals("message_subject", get(dao.getAllMessageSingle()).get(0).getMessage_subject());
        assertEquals("device_id", get(dao.getAllShopInfoSingle()).get(0).getDevice_id());
        assertEquals(14, fileVersion());
        List<TemplateHeaderList> tabs = get(dao.getAllTemplateHeaderListSingle());
        assertEquals(Arrays.asList(1, 2, "Home", "Access"), Arrays.asList(tabs.get(0).getId(), tabs.get(1).getId(), tabs.get(0).getName(), tabs.get(1).getName()));
        assertEquals("Old menu", get(dao.getTemplateHgMenuSingle("default_func_code")).getDisp_name());
        List<FontFileRoom> fonts = get(dao.getFontFileByDownloaded(true));
        assertEquals(Arrays.asList(1, "bold"), Arrays.asList(fonts.get(0).getId(), fonts.get(0).getWeight()));
        assertEquals(2, get(dao.getFontFileByDownloaded(false)).size());  // 2 and NULL become 0
        assertEquals(Arrays.asList(0), get(dao.getShopIdMultiShopOrderByShopIdASCSingle()));
    }

    /** A database that earlier migrations already brought to version n (the version check done before) takes the migrations from n on. */
    @Test
    public void everyLaterVersionTakesTheRestOfTheChain() throws Exception {
        // The preference is committed before the loop, marking the version check as done, so each
        // file's own version is where its migrations start.
        app.getSharedPreferences("db_migration_prefs", Context.MODE_PRIVATE).edit().putBoolean("orma_version_forced_to_1", true).commit();
        for (int from = 2; from <= 13; from++) {
            newProcess();
            // With from = n the version is n too: the tables of migrations 1 to n - 1 are as in
            // 14, those of n to 13 are old-style.
            olderDatabase(from, from).close();
            DCRoomDatabase db = DCRoomDatabase.Companion.getDatabase(app);
            assertEquals("from " + from, "h_logo_text", get(db.dcRoomDao().getAllTemplateSingle()).get(0).getH_logo_text());
            assertEquals("from " + from, 14, fileVersion());
            db.close();
            // The file is deleted so the next iteration's openOrCreateDatabase starts from a new
            // one.
            app.deleteDatabase(file.getName());
        }
    }
}
