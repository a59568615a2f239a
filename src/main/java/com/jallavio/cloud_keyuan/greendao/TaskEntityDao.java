package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.EntityDao;
import dao.PropertyColumn;
import app.database.EntitySession;
import com.amap.api.col._3nl.s0_2;
import db.DaoConfig;

/**
 * DAO for table "TASK_ENTITY".
*/
public class TaskEntityDao extends EntityDao {

    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     */
    public static class Properties {
        /**
         * First argument is the column position: readEntity reads offset plus it, and the binders
         * use it plus one.
         */
        public final static PropertyColumn Id = new PropertyColumn(0, Long.class, "id", true, "_id");
        public final static PropertyColumn User_id = new PropertyColumn(1, Long.class, "user_id", false, "USER_ID");
        public final static PropertyColumn Task_name = new PropertyColumn(2, String.class, "task_name", false, "TASK_NAME");
        public final static PropertyColumn Task_type = new PropertyColumn(3, String.class, "task_type", false, "TASK_TYPE");
        public final static PropertyColumn Create_time = new PropertyColumn(4, String.class, "create_time", false, "CREATE_TIME");
    }
    

    public TaskEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, Object entity) {
        TaskEntity taskEntity=(TaskEntity)entity;
        // Every column here is skipped when null, so clearing first is what makes those slots NULL
        // rather than values left from the previous bind.
        stmt.clearBindings();
 
        Long id = taskEntity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = taskEntity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id.longValue());
        }
 
        String task_name = taskEntity.getTask_name();
        if (task_name != null) {
            stmt.bindString(3, task_name);
        }
 
        String task_type = taskEntity.getTask_type();
        if (task_type != null) {
            stmt.bindString(4, task_type);
        }
 
        String create_time = taskEntity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    /**
     * Same indices and null skips as bindValues; change both together.
     */
    @Override
    public void bindStatementValues(s0_2 statement, Object entity) {
        TaskEntity taskEntity=(TaskEntity)entity;
        statement.m();
 
        Long id = taskEntity.getId();
        if (id != null) {
            statement.j(1, id);
        }
 
        Long user_id = taskEntity.getUser_id();
        if (user_id != null) {
            statement.j(2, user_id);
        }
 
        String task_name = taskEntity.getTask_name();
        if (task_name != null) {
            statement.k(3, task_name);
        }
 
        String task_type = taskEntity.getTask_type();
        if (task_type != null) {
            statement.k(4, task_type);
        }
 
        String create_time = taskEntity.getCreate_time();
        if (create_time != null) {
            statement.k(5, create_time);
        }
    }

    @Override
    public Object getKey(Object entity) {
        TaskEntity taskEntity=(TaskEntity)entity;
        // Null for a null entity or one never inserted.
        return taskEntity != null ? taskEntity.getId() : null;
    }    
    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is the cursor column of id. With offset 3, task_type is read from column 6. Any
        // column may come back null.
        Object entity= new TaskEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // task_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // task_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // create_time
        );
        return entity;
    }
     
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        TaskEntity taskEntity=(TaskEntity)entity;
        // Replaces any existing id with the insert's row id and returns it.
        taskEntity.setId(rowId);
        return rowId;
    }
}
