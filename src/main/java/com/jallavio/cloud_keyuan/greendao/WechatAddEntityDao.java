/*
 * Maps WechatAddEntity objects to the six-column WECHAT_ADD_ENTITY table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates and loads rows. Each field's
 * position comes from its Property ordinal: the binding index is the ordinal plus one, and the
 * cursor column is offset plus the ordinal. The Properties list, both bindValues methods and both
 * readEntity methods must therefore change together. Null fields are left unbound, which SQLite
 * treats as NULL, and NULL columns are read back as null. The id column is the key and is written
 * back to the entity after insert.
 */
package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.database.EntitySession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WECHAT_ADD_ENTITY".
*/
public class WechatAddEntityDao extends AbstractDao<WechatAddEntity, Long> {

    public static final String TABLENAME = "WECHAT_ADD_ENTITY";

    /**
     * Properties of entity WechatAddEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * only Id is the primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        /**
         * Status is an Integer column, bound with bindLong and read with getInt.
         */
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public WechatAddEntityDao(DaoConfig db, EntitySession session) {
        super(db, session);
    }
    

    @Override
    public void bindValues(SQLiteStatement stmt, WechatAddEntity entity) {
        // Bindings are cleared first, because a reused statement would otherwise keep a previous
        // entity's value in any slot this entity leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }


        @Override
        public void bindValues(DatabaseStatement stmt, WechatAddEntity entity) {
            // Binds the same values at the same indices as the SQLiteStatement version, but
            // through greenDAO's DatabaseStatement wrapper, so both methods must stay in step.
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Long task_id = entity.getTask_id();
            if (task_id != null) {
                stmt.bindLong(2, task_id);
            }
 
            String name = entity.getName();
            if (name != null) {
                stmt.bindString(3, name);
            }
 
            String phone = entity.getPhone();
            if (phone != null) {
                stmt.bindString(4, phone);
            }
 
            Integer status = entity.getStatus();
            if (status != null) {
                stmt.bindLong(5, status);
            }
 
            String create_time = entity.getCreate_time();
            if (create_time != null) {
                stmt.bindString(6, create_time);
            }
        }
        
    @Override
    public Long getKey(WechatAddEntity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity!=null ? entity.getId() : null;
    }


    @Override
    public WechatAddEntity readEntity(Cursor cursor, int offset) {
        WechatAddEntity entity;
        // With offset 3, for example, name is read from cursor column 5 and status from column 7.
        entity = new WechatAddEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // create_time
            );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is read, at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long updateKeyAfterInsert(WechatAddEntity entity, long insertedId) {
        // Stores the row id produced by the insert in the entity, so later updates and deletes can
        // find the row by key.
        entity.setId(insertedId);
        return insertedId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, WechatAddEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Setters are applied in column order, and status goes through getInt to match the
        // bindLong used when binding.
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(WechatAddEntity entity) {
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
