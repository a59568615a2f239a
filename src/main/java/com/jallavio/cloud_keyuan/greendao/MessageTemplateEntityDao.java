package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.EntityDao;
import dao.PropertyColumn;
import app.database.EntitySession;
import com.amap.api.col._3nl.s0_2;
import db.DaoConfig;

/**
 * DAO for table "MESSAGE_TEMPLATE_ENTITY".
*/
public class MessageTemplateEntityDao extends EntityDao {

    public static final String TABLENAME = "MESSAGE_TEMPLATE_ENTITY";

    /**
     * Properties of entity MessageTemplateEntity.<br/>
     */
    public static class Properties {
        /**
         * First argument is the column position: readEntity reads offset plus it, and the binders
         * use it plus one.
         */
        public final static PropertyColumn Id = new PropertyColumn(0, Long.class, "id", true, "_id");
        public final static PropertyColumn Template_name = new PropertyColumn(1, String.class, "template_name", false, "TEMPLATE_NAME");
        public final static PropertyColumn Template_content = new PropertyColumn(2, String.class, "template_content", false, "TEMPLATE_CONTENT");
        public final static PropertyColumn Is_default = new PropertyColumn(3, boolean.class, "is_default", false, "IS_DEFAULT");
        public final static PropertyColumn Create_time = new PropertyColumn(4, String.class, "create_time", false, "CREATE_TIME");
    }
    

    public MessageTemplateEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, Object entity) {
        MessageTemplateEntity msgEntity=(MessageTemplateEntity)entity;
        // Null fields are skipped below, so clearing first is what makes them NULL instead of the
        // last value bound on a reused statement.
        stmt.clearBindings();
 
        Long id = msgEntity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String template_name = msgEntity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(2, template_name);
        }
 
        String template_content = msgEntity.getTemplate_content();
        if (template_content != null) {
            stmt.bindString(3, template_content);
        }
        // Always bound; true becomes 1 and false becomes 0.
        stmt.bindLong(4, msgEntity.getIs_default() ? 1L: 0L);
 
        String create_time = msgEntity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    /**
     * Mirrors bindValues with the same indices and null skips; the two must change together.
     */
    @Override
    public void bindStatementValues(s0_2 statement, Object entity) {
        MessageTemplateEntity msgEntity=(MessageTemplateEntity)entity;
        statement.m();
 
        Long id = msgEntity.getId();
        if (id != null) {
            statement.j(1, id);
        }
 
        String template_name = msgEntity.getTemplate_name();
        if (template_name != null) {
            statement.k(2, template_name);
        }
 
        String template_content = msgEntity.getTemplate_content();
        if (template_content != null) {
            statement.k(3, template_content);
        }
        statement.j(4, msgEntity.getIs_default() ? 1L: 0L);
 
        String create_time = msgEntity.getCreate_time();
        if (create_time != null) {
            statement.k(5, create_time);
        }
    }

    @Override
    public Object getKey(Object entity) {
        MessageTemplateEntity msgEntity=(MessageTemplateEntity)entity;
        // Null when the entity is null or has not been inserted.
        return msgEntity != null ? msgEntity.getId() : null;
    }    
    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is the cursor column of id. With offset 1, template_content is read from column
        // 3. is_default is true for any nonzero value.
        Object entity= new MessageTemplateEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // template_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // template_content
            cursor.getShort(offset + 3) != 0, // is_default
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
        MessageTemplateEntity msgEntity=(MessageTemplateEntity)entity;
        // Replaces any existing id with the insert's row id.
        msgEntity.setId(rowId);
        return rowId;
    }
}
