package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amap.api.col._3nl.s0_2;

import app.database.EntitySession;

/**
 * DAO for table "WECHAT_ADD_ENTITY".
*/
public class WechatAddEntityDao extends ab.a_2 {

    public static final String TABLENAME = "WECHAT_ADD_ENTITY";

    /**
     * Properties of entity WechatAddEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n in n(...) and statement bind index n+1. For example,
         * Phone has ordinal 3, so it is read at offset+3 and bound at index 4.
         */
        public final static ab.b Id = new ab.b(0, Long.class, "id", true, "_id");
        public final static ab.b Task_id = new ab.b(1, Long.class, "task_id", false, "TASK_ID");
        public final static ab.b Name = new ab.b(2, String.class, "name", false, "NAME");
        public final static ab.b Phone = new ab.b(3, String.class, "phone", false, "PHONE");
        public final static ab.b Status = new ab.b(4, Integer.class, "status", false, "STATUS");
        public final static ab.b Create_time = new ab.b(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public WechatAddEntityDao(db.a_2 db, EntitySession session) {
        super(db, session);
    }
    

    @Override
    public void c(SQLiteStatement stmt, Object obj) {
        WechatAddEntity entity = (WechatAddEntity) obj;
        // Bindings are cleared first so that a null field left unbound goes in as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With a null id nothing is bound, so the key column receives NULL.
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
            // The Integer status is widened to long for binding.
            stmt.bindLong(5, status);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }


        @Override
        public void d( s0_2 stmt, Object obj) {
            WechatAddEntity entity = (WechatAddEntity) obj;
            stmt.m();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.j( 1, id);
            }
 
            Long task_id = entity.getTask_id();
            if (task_id != null) {
                stmt.j( 2, task_id);
            }
 
            String name = entity.getName();
            if (name != null) {
                stmt.k( 3, name);
            }
 
            String phone = entity.getPhone();
            if (phone != null) {
                stmt.k( 4, phone);
            }
 
            Integer status = entity.getStatus();
            if (status != null) {
                stmt.j( 5, status);
            }
 
            String create_time = entity.getCreate_time();
            if (create_time != null) {
                stmt.k( 6, create_time);
            }
        }
        
    @Override
    public Long h(Object obj) {
        WechatAddEntity entity = (WechatAddEntity) obj;
        return entity!=null ? entity.getId() : null;
    }


    @Override
    public WechatAddEntity n(Cursor cursor, int offset) {
        WechatAddEntity entity;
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
    public Long o(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long t(Object obj, long insertedId) {
        WechatAddEntity entity = (WechatAddEntity) obj;
        entity.setId(insertedId);
        return insertedId;
    }

}
