/*
 * Maps MessageSendEntity objects to and from rows of the MESSAGE_SEND_ENTITY table for greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. The Properties ordinals fix the column
 * order, and the bind and read methods depend on it: bindValues writes field k to parameter k+1,
 * and both forms of readEntity read field k from cursor column offset+k. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, which is what getKey and hasKey then
 * report. Moving a Property without changing the matching binds and reads would put values in the
 * wrong columns.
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
 * DAO for table "MESSAGE_SEND_ENTITY".
*/
public class MessageSendEntityDao extends AbstractDao<MessageSendEntity, Long> {

    public static final String TABLENAME = "MESSAGE_SEND_ENTITY";

    /**
     * Properties of entity MessageSendEntity.<br/>
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Is_sended = new Property(4, boolean.class, "is_sended", false, "IS_SENDED");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
    }
    

    public MessageSendEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, MessageSendEntity entity) {
        // Clearing first leaves the parameter of every null field as NULL. Without it, a field
        // that is null here could keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when the entity has one. A null id leaves parameter 1 unbound
            // after the clear.
            stmt.bindLong(1, id);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id.longValue());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        // The flag always gets a value, 1 for true and 0 for false. readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(5, entity.getIs_sended() ? 1L: 0L);
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    public void bindValues(DatabaseStatement statement, MessageSendEntity entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            statement.bindLong(2, task_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            statement.bindString(4, phone);
        }
        statement.bindLong(5, entity.getIs_sended() ? 1L: 0L);
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            statement.bindString(6, create_time);
        }
    }

    @Override
    public Long getKey(MessageSendEntity entity) {
        return entity != null ? entity.getId() : null;
    }    
    
    @Override
    public MessageSendEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order, which matches the column ordinals, and
        // offset is where this entity's columns begin in the row. For example, offset 0 reads id
        // from column 0 and is_sended from column 4. The flag column gets no isNull check.
        MessageSendEntity entity= new MessageSendEntity(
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Long updateKeyAfterInsert(MessageSendEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, MessageSendEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_sended(cursor.getShort(offset + 4) != 0);
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(MessageSendEntity entity) {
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
