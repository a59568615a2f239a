package migration;

import android.database.Cursor;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Helpers for the table-preserving upgrade in UpgradeOpenHelper: table lookups in the schema, the
 * column names of a table, and the listener that drops and recreates all tables.
 */
public class MigrationHelper {

    /**
     * The listener the upgrade uses to drop and recreate every table. When it has been cleared,
     * the upgrade falls back to executeTableMethod.
     */
    public static WeakReference<ReCreateAllTableListener> listenerRef;

    /**
     * Tells whether a table exists, looking in sqlite_temp_master for a temporary table and in
     * sqlite_master otherwise.
     */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || tableName == null || tableName.trim().length() == 0) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                    new String[] {"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            Log.e("MigrationHelper", "isTableExists " + tableName, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the column names of the table, or an empty list when it cannot be read.
     */
    public static List<String> getFieldNames(Database db, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } catch (Exception e) {
            Log.e("MigrationHelper", "getFieldNames " + tableName, e);
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Calls the static method of each DAO class named methodName (createTable or dropTable) with
     * the database and the IF (NOT) EXISTS flag. A DAO without such a method is logged and skipped.
     */
    public static void executeTableMethod(Database db, String methodName, boolean isExists,
            Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            } catch (Exception e) {
                Log.e("MigrationHelper", methodName + " failed for " + daoClass.getSimpleName(), e);
            }
        }
    }

    /**
     * Drops and recreates every table of the schema during an upgrade.
     */
    public interface ReCreateAllTableListener {

        /**
         * Creates all tables, with IF NOT EXISTS when ifNotExists is true.
         */
        void createAllTables(Database db, boolean ifNotExists);

        /**
         * Drops all tables, with IF EXISTS when ifExists is true.
         */
        void dropAllTables(Database db, boolean ifExists);
    }
}
