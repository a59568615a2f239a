/*
 * Carries rows across a schema change by rebuilding every table around a snapshot. onUpgrade first
 * copies each existing table into a temporary NAME_TEMP table, then drops and recreates all seven
 * tables from TableSchema's DDL, then inserts back the snapshot columns the new DAO still has and
 * drops the temporary table. The drop-and-create step goes through a listener stored in
 * MigrationHelper's static listenerRef, with a fallback to MigrationHelper.executeTableMethod when
 * that reference is empty. Errors are caught per table and logged, so one table's failure does not
 * stop the others.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.jallavio.cloud_keyuan.greendao.ContactEntityDao;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntityDao;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntityDao;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntityDao;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntityDao;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntityDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import migration.MigrationHelper;

public class UpgradeOpenHelper extends TableSchema.OpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The same three phases run for any oldVersion and newVersion; neither value is read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The listener ties drop and create to the same seven table names as TableSchema's DDL.
        // Dropping with ifExists true lets a table that was never created be skipped without an
        // error.
        MigrationHelper.ReCreateAllTableListener recreateListener = new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void createAllTables(Database database, boolean ifNotExists) {
                TableSchema.createAllTables(database, ifNotExists);
            }

            @Override
            public void dropAllTables(Database database, boolean ifExists) {
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_ENTITY\"");
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_RECORD_ENTITY\"");
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SEND_ENTITY\"");
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TEMPLATE_ENTITY\"");
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_STATUS_ENTITY\"");
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"");
                database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WECHAT_ADD_ENTITY\"");
            }

        };
        // Only these tables are snapshotted and restored. All seven tables the listener drops
        // are listed, so each comes back with its rows.
        Class<? extends AbstractDao<?, ?>>[] daoClasses = new Class[] {
                TaskEntityDao.class, ContactEntityDao.class,
                MessageSendEntityDao.class, MessageTemplateEntityDao.class, WechatAddEntityDao.class,
                DialRecordEntityDao.class, PhoneStatusEntityDao.class,
        };
        // listenerRef is static shared state, set here so that the drop-and-create step below can
        // read it back.
        MigrationHelper.listenerRef = new WeakReference<>(recreateListener);
        //主要实现自定义表结构更新
        sqLiteDatabase.getVersion();
        StandardDatabase db = new StandardDatabase(sqLiteDatabase);;
        int i = 0;
        int n;
        for (;;) {
            n = daoClasses.length;
            if (i >= n)
                break;
            String tempTableName = null;
            // A fresh DaoConfig for each DAO class supplies the table name, for example
            // TASK_ENTITY, whose snapshot is then TASK_ENTITY_TEMP.
            DaoConfig config = new DaoConfig(db, daoClasses[i]);
            String tableName = config.tablename;
            // A table missing from the old file gets no snapshot and is recreated empty.
            if (MigrationHelper.isTableExists(db, false, tableName))
                try {
                    tempTableName = config.tablename.concat("_TEMP");
                    String dropSql = new StringBuilder("DROP TABLE IF EXISTS ").append(tempTableName).append(";").toString();
                    // A temporary table lives as long as the connection, so one left by an earlier
                    // failed run would make the CREATE below fail; dropping it first avoids that.
                    db.execSQL(dropSql);
                    String sql = new StringBuilder().append("CREATE TEMPORARY TABLE ").append(tempTableName)
                            .append(" AS SELECT * FROM ").append(tableName).append(";").toString();
                    // CREATE ... AS SELECT copies the rows and column names but no constraints or
                    // keys, which is enough for the restore to match columns by name.
                    db.execSQL(sql);
                    StringBuilder builder = new StringBuilder();
                    int j = 0;
                    while (true) {
                        if (j >= config.allColumns.length)
                            break;
                        String columnName = config.allColumns[j];
                        builder.append(columnName);
                        builder.append(",");
                        ++j;
                    }
                    if (builder.length() > 0) {
                        int charlen = builder.length() - 1;
                        builder.deleteCharAt(charlen);
                    }
                }
                catch (SQLException e) {
                    String errLog = new StringBuilder("\u3010Failed to generate temp table\u3011").append(tempTableName).toString();
                    Log.e("MigrationHelper", errLog, e);
                }
            ++i;
        }
        MigrationHelper.ReCreateAllTableListener listener = MigrationHelper.listenerRef.get();
        if (listener != null) {
            // Every table has just been dropped, so a plain CREATE with ifNotExists false cannot
            // collide, and each table is rebuilt with the current columns.
            listener.dropAllTables(db, true);
            listener.createAllTables(db, false);
        } else {
            // This branch runs when the weak reference has been cleared; the same drop and create
            // are then done for each DAO class through MigrationHelper.
            MigrationHelper.executeTableMethod(db, "dropTable", true, daoClasses);
            MigrationHelper.executeTableMethod(db, "createTable", false, daoClasses);
        }
        i = 0;
        while(i < daoClasses.length){
            DaoConfig config = new DaoConfig(db, daoClasses[i]);
            String tableName = config.tablename;
            String tempTableName = tableName.concat("_TEMP");
            // Only tables that got a snapshot in the first phase are refilled.
            if(MigrationHelper.isTableExists(db, true, tempTableName)){
                try{
                    // Copies only columns present in both the new DAO and the snapshot. For
                    // example, an old table with A,B,C and a new one with A,B,D copies A,B. D gets
                    // its default, and _id values are kept. A new NOT NULL column (a primitive
                    // property, which has no default) is filled with 0, what the entity's
                    // primitive field holds by default, so the INSERT does not fail.
                    List<String> nameList = MigrationHelper.getFieldNames(db, tempTableName);
                    List<String> commonName = new ArrayList<String>(nameList.size());
                    List<String> selectName = new ArrayList<String>(nameList.size());
                    int j = 0;
                    while (j < config.properties.length) {
                        String columnName = config.properties[j].columnName;
                        boolean kept = nameList.contains(columnName);
                        if (kept || config.properties[j].type.isPrimitive()) {
                            commonName.add(columnName);
                            selectName.add(kept ? columnName : "0");
                        }
                        j++;
                    }
                    // With no column to copy or fill nothing is copied, but the temp table is still
                    // dropped.
                    if (commonName.size() > 0) {
                        String colums = TextUtils.join(",", commonName);
                        // For example, if commonName were [_id, TASK_NAME], this builds INSERT
                        // INTO TASK_ENTITY (_id,TASK_NAME) SELECT _id,TASK_NAME FROM
                        // TASK_ENTITY_TEMP. Copying _id keeps the old ids, and AUTOINCREMENT then
                        // continues above the largest copied one.
                        String insertSql = new StringBuilder("INSERT INTO ").append(tableName)
                                .append(" (").append(colums).append(") SELECT ").append(TextUtils.join(",", selectName)).append(" FROM ").append(tempTableName).append(";").toString();
                        db.execSQL(insertSql);
                    }
                    String deleteSql = new StringBuilder("DROP TABLE ").append(tempTableName).toString();
                    // The temporary table is dropped only after a successful insert. If the insert
                    // throws, the catch skips this drop, and the temporary table stays until the
                    // connection closes or the next upgrade's pre-drop removes it.
                    db.execSQL(deleteSql);
                }catch(SQLException e){
                    Log.e("MigrationHelper","\u3010Failed to restore data from temp table \u3011" + tempTableName,e);
                }
            }
            i++;
        }
    }

    /**
     * 数据迁移
     * 先创建临时表 ，删除旧表， 建新表，临时区查询数据插进去， 删除临时表
     * 调用class的删除创表方法
     */
}
