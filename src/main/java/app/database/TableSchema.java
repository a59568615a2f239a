/*
 * Describes the schema at version 19 and hands out sessions over it. The constructor wraps the raw
 * SQLite handle and records one configuration per DAO class in the inherited daoConfigMap, and
 * newSession passes that map and the database to EntitySession, which copies each entry.
 * createAllTables holds the DDL for all seven tables and is used both when a file is first created
 * and by the upgrade path to rebuild tables after dropping them.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.StandardDatabase;

public class TableSchema
    extends AbstractDaoMaster
{
    /**
     * The class is abstract, so a subclass such as UpgradeOpenHelper is what gets instantiated;
     * this level fixes the version and first-time creation.
     */
    public abstract static class OpenHelper
        extends DatabaseOpenHelper
    {
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            // SQLite records 19 as the file version: a file stored at a lower version goes through
            // onUpgrade when opened, and a new file is stamped 19 after onCreate. Keep this equal
            // to the version the TableSchema constructor passes.
            super(context, name, factory, 19);
        }

        /**
         * A fresh database file gets all seven tables at version 19.
         */
        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
    
    public TableSchema(SQLiteDatabase sqLiteDatabase)
    {
        // The same 19 is recorded as the master's schema version; the two literals are separate
        // but describe one schema.
        super(new StandardDatabase(sqLiteDatabase), 19);
        // Each registration builds a DaoConfig from the DAO class's table name and properties and
        // stores it in daoConfigMap under that class, which is the key EntitySession looks up.
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.ContactEntityDao.class);
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.DialRecordEntityDao.class);
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.MessageSendEntityDao.class);
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.MessageTemplateEntityDao.class);
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.PhoneStatusEntityDao.class);
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.TaskEntityDao.class);
        registerDaoClass(com.jallavio.cloud_keyuan.greendao.WechatAddEntityDao.class);
    }
    
    /**
     * With ifNotExists true, each statement gets IF NOT EXISTS, so only missing tables are added.
     * With false, any existing table makes execSQL throw. Column names must match the DAO
     * properties, because the upgrade copies back only the columns both sides share.
     */
    public static void createAllTables(Database db, boolean ifNotExists)
    {
        // Example: with ifNotExists true this runs CREATE TABLE IF NOT EXISTS "CONTACT_ENTITY"
        // (...). IS_CONTACTED is NOT NULL with no default, so every INSERT into this table must
        // supply it.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONTACT_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"CONTACT_NAME\" TEXT,\"CONTACT_PHONE\" TEXT,\"IS_CONTACTED\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DIAL_RECORD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER,\"TASK_ID\" INTEGER,\"CUSTOMER_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"DURATION\" INTEGER,\"TYPE\" INTEGER,\"DATETIME\" TEXT,\"RECORD_URL\" TEXT,\"RECORD_PATH\" TEXT,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_SEND_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"IS_SENDED\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_TEMPLATE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TEMPLATE_NAME\" TEXT,\"TEMPLATE_CONTENT\" TEXT,\"IS_DEFAULT\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PHONE_STATUS_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PHONE\" TEXT,\"LAST_TIME\" INTEGER,\"AREA\" TEXT,\"NUMBER_TYPE\" TEXT,\"STATUS\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER,\"TASK_NAME\" TEXT,\"TASK_TYPE\" TEXT,\"CREATE_TIME\" TEXT);");
        // The condition is written the other way round here but yields the same prefix as the
        // lines above.
        db.execSQL("CREATE TABLE " + (!ifNotExists ? "" : "IF NOT EXISTS ") + "\"WECHAT_ADD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"STATUS\" INTEGER,\"CREATE_TIME\" TEXT);");
    }

    /**
     * Opens a session over this schema's database with the Session identity scope.
     */
    @Override
    public EntitySession newSession() {
        // Each call returns a new session, and since EntitySession copies the configs, no two
        // sessions share an identity scope.
        return new EntitySession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Opens a session over this schema's database with the given identity scope.
     */
    @Override
    public EntitySession newSession(IdentityScopeType type) {
        return new EntitySession(db, type, daoConfigMap);
    }
}
