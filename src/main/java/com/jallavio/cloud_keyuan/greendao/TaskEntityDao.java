/*
 * Maps TaskEntity objects to and from rows of the TASK_ENTITY table for greenDAO's AbstractDao,
 * keyed by the Long id in the _id column. All five columns hold reference types, so every bind is
 * skipped when its value is null, and every read checks isNull and returns null for a NULL column.
 * The Properties ordinals set the order: field k goes to parameter k+1 and comes back from cursor
 * column offset+k. updateKeyAfterInsert puts the row id on the entity once an insert succeeds.
 */
package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import app.database.EntitySession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_ENTITY".
*/
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Task_name = new Property(2, String.class, "task_name", false, "TASK_NAME");
        public final static Property Task_type = new Property(3, String.class, "task_type", false, "TASK_TYPE");
        public final static Property Create_time = new Property(4, String.class, "create_time", false, "CREATE_TIME");
    }
    

    public TaskEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, TaskEntity entity) {
        // Clearing first resets every parameter to NULL. A field skipped below for being null then
        // stays NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when the entity already has one. Otherwise parameter 1 stays
            // NULL after the clear.
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id.longValue());
        }
 
        String task_name = entity.getTask_name();
        if (task_name != null) {
            stmt.bindString(3, task_name);
        }
 
        String task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindString(4, task_type);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    @Override
    public void bindValues(DatabaseStatement statement, TaskEntity entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            statement.bindLong(2, user_id);
        }
 
        String task_name = entity.getTask_name();
        if (task_name != null) {
            statement.bindString(3, task_name);
        }
 
        String task_type = entity.getTask_type();
        if (task_type != null) {
            statement.bindString(4, task_type);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            statement.bindString(5, create_time);
        }
    }

    @Override
    public Long getKey(TaskEntity entity) {
        return entity != null ? entity.getId() : null;
    }    
    
    @Override
    public TaskEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. For example, offset 3 reads id
        // from column 3 and create_time from column 7.
        TaskEntity entity= new TaskEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // task_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // task_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // create_time
        );
        return entity;
    }
     
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, TaskEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTask_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTask_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(TaskEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Rows of this table may be updated in place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
