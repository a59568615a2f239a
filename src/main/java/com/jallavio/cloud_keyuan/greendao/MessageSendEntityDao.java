package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.EntityDao;
import dao.PropertyColumn;
import app.database.EntitySession;
import com.amap.api.col._3nl.s0_2;
import db.DaoConfig;

/**
 * DAO for table "MESSAGE_SEND_ENTITY".
*/
public class MessageSendEntityDao extends EntityDao {

    public static final String TABLENAME = "MESSAGE_SEND_ENTITY";

    /**
     * Properties of entity MessageSendEntity.<br/>
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus that
         * number, and both binders use that number plus one.
         */
        public final static PropertyColumn Id = new PropertyColumn(0, Long.class, "id", true, "_id");
        public final static PropertyColumn Task_id = new PropertyColumn(1, Long.class, "task_id", false, "TASK_ID");
        public final static PropertyColumn Name = new PropertyColumn(2, String.class, "name", false, "NAME");
        public final static PropertyColumn Phone = new PropertyColumn(3, String.class, "phone", false, "PHONE");
        public final static PropertyColumn Is_sended = new PropertyColumn(4, boolean.class, "is_sended", false, "IS_SENDED");
        public final static PropertyColumn Create_time = new PropertyColumn(5, String.class, "create_time", false, "CREATE_TIME");
    }
    

    public MessageSendEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, Object entity) {
        MessageSendEntity msgEntity=(MessageSendEntity)entity;
        // The null fields below are skipped rather than bound, so clearing first is what turns
        // them into NULL. Without it, a reused statement would keep the previous entity's value in
        // that slot.
        stmt.clearBindings();

        Long id = msgEntity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long task_id = msgEntity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id.longValue());
        }
 
        String name = msgEntity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = msgEntity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        // Always bound: 1 for true and 0 for false.
        stmt.bindLong(5, msgEntity.getIs_sended() ? 1L: 0L);
 
        String create_time = msgEntity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    /**
     * Uses the same indices and null skips as bindValues, so a column added to one must be added
     * to the other.
     */
    @Override
    public void bindStatementValues(s0_2 statement, Object entity) {
        MessageSendEntity msgEntity=(MessageSendEntity)entity;
        statement.m();
 
        Long id = msgEntity.getId();
        if (id != null) {
            statement.j(1, id);
        }
 
        Long task_id = msgEntity.getTask_id();
        if (task_id != null) {
            statement.j(2, task_id);
        }
 
        String name = msgEntity.getName();
        if (name != null) {
            statement.k(3, name);
        }
 
        String phone = msgEntity.getPhone();
        if (phone != null) {
            statement.k(4, phone);
        }
        statement.j(5, msgEntity.getIs_sended() ? 1L: 0L);
 
        String create_time = msgEntity.getCreate_time();
        if (create_time != null) {
            statement.k(6, create_time);
        }
    }

    @Override
    public Object getKey(Object entity) {
        MessageSendEntity msgEntity=(MessageSendEntity)entity;
        // Null for a null entity and for one whose id was never set.
        return msgEntity != null ? msgEntity.getId() : null;
    }    
    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding id. With offset 2, phone is read from column 5.
        // is_sended is true for any nonzero value.
        Object entity= new MessageSendEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.getShort(offset + 4) != 0, // is_sended
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // create_time
        );
        return entity;
    }
     
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        MessageSendEntity msgEntity=(MessageSendEntity)entity;
        // Any existing id is replaced by the insert's row id, and the same value is returned as a
        // Long.
        msgEntity.setId(rowId);
        return rowId;
    }
}
