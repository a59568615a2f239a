/*
 * Maps MessageTemplateEntity objects to and from rows of the MESSAGE_TEMPLATE_ENTITY table for
 * greenDAO's AbstractDao, keyed by the Long id in the _id column. The Properties ordinals fix the
 * column order that both bindValues overloads and both readEntity forms follow: field k goes to
 * parameter k+1 and comes back from cursor column offset+k. Null references stay NULL in the row
 * and read back as null, while the default flag is always stored as 1 or 0. After an insert,
 * updateKeyAfterInsert puts the row id on the entity so getKey and hasKey can see it.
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
 * DAO for table "MESSAGE_TEMPLATE_ENTITY".
*/
public class MessageTemplateEntityDao extends AbstractDao<MessageTemplateEntity, Long> {

    public static final String TABLENAME = "MESSAGE_TEMPLATE_ENTITY";

    /**
     * Properties of entity MessageTemplateEntity.<br/>
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Template_name = new Property(1, String.class, "template_name", false, "TEMPLATE_NAME");
        public final static Property Template_content = new Property(2, String.class, "template_content", false, "TEMPLATE_CONTENT");
        public final static Property Is_default = new Property(3, boolean.class, "is_default", false, "IS_DEFAULT");
        public final static Property Create_time = new Property(4, String.class, "create_time", false, "CREATE_TIME");
    }
    

    public MessageTemplateEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, MessageTemplateEntity entity) {
        // Clearing first resets every parameter to NULL, so a null name, content or time here
        // cannot keep a value bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(2, template_name);
        }
 
        String template_content = entity.getTemplate_content();
        if (template_content != null) {
            stmt.bindString(3, template_content);
        }
        // The flag is written unconditionally, as 1 for true and 0 for false. Reading treats any
        // nonzero value as true.
        stmt.bindLong(4, entity.getIs_default() ? 1L: 0L);
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    @Override
    public void bindValues(DatabaseStatement statement, MessageTemplateEntity entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            statement.bindString(2, template_name);
        }
 
        String template_content = entity.getTemplate_content();
        if (template_content != null) {
            statement.bindString(3, template_content);
        }
        statement.bindLong(4, entity.getIs_default() ? 1L: 0L);
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            statement.bindString(5, create_time);
        }
    }

    @Override
    public Long getKey(MessageTemplateEntity entity) {
        return entity != null ? entity.getId() : null;
    }    
    
    @Override
    public MessageTemplateEntity readEntity(Cursor cursor, int offset) {
        // Column offset+k feeds the k-th constructor argument. For example, offset 2 reads id from
        // column 2 and is_default from column 5.
        MessageTemplateEntity entity= new MessageTemplateEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // template_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // template_content
            cursor.getShort(offset + 3) != 0, // is_default
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // create_time
        );
        return entity;
    }
     
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Long updateKeyAfterInsert(MessageTemplateEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, MessageTemplateEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemplate_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplate_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // There is no isNull check here: the column is read as a short and compared with zero.
        entity.setIs_default(cursor.getShort(offset + 3) != 0);
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(MessageTemplateEntity entity) {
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
