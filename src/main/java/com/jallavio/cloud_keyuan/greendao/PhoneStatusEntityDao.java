package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.EntityDao;
import dao.PropertyColumn;
import app.database.EntitySession;
import com.amap.api.col._3nl.s0_2;
import db.DaoConfig;

/**
 * DAO for table "PHONE_STATUS_ENTITY".
*/
public class PhoneStatusEntityDao extends EntityDao {

    public static final String TABLENAME = "PHONE_STATUS_ENTITY";

    /**
     * Properties of entity PhoneStatusEntity.<br/>
     */
    public static class Properties {
        /**
         * First argument is the column position: readEntity reads offset plus it, and the binders
         * use it plus one.
         */
        public final static PropertyColumn Id = new PropertyColumn(0, Long.class, "id", true, "_id");
        public final static PropertyColumn Phone = new PropertyColumn(1, String.class, "phone", false, "PHONE");
        public final static PropertyColumn Last_time = new PropertyColumn(2, Long.class, "last_time", false, "LAST_TIME");
        public final static PropertyColumn Area = new PropertyColumn(3, String.class, "area", false, "AREA");
        public final static PropertyColumn Number_type = new PropertyColumn(4, String.class, "number_type", false, "NUMBER_TYPE");
        /**
         * Declared int.class, unlike the Long columns, to match the primitive field.
         */
        public final static PropertyColumn Status = new PropertyColumn(5, int.class, "status", false, "STATUS");
    }
    

    public PhoneStatusEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, Object entity) {
        PhoneStatusEntity phoneEntity=(PhoneStatusEntity)entity;
        // Null fields are skipped below, so clearing first is what leaves them NULL instead of a
        // reused statement's previous values.
        stmt.clearBindings();
 
        Long id = phoneEntity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = phoneEntity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        Long last_time = phoneEntity.getLast_time();
        if (last_time != null) {
            stmt.bindLong(3, last_time.longValue());
        }
 
        String area = phoneEntity.getArea();
        if (area != null) {
            stmt.bindString(4, area);
        }
 
        String number_type = phoneEntity.getNumber_type();
        if (number_type != null) {
            stmt.bindString(5, number_type);
        }
        // Bound unconditionally and widened from int to long, so an unset status is stored as 0.
        stmt.bindLong(6, phoneEntity.getStatus());
    }

    /**
     * Same indices and null skips as bindValues; keep both in step when columns change.
     */
    @Override
    public void bindStatementValues(s0_2 statement, Object entity) {
        PhoneStatusEntity phoneEntity=(PhoneStatusEntity)entity;
        statement.m();
 
        Long id = phoneEntity.getId();
        if (id != null) {
            statement.j(1, id);
        }
 
        String phone = phoneEntity.getPhone();
        if (phone != null) {
            statement.k(2, phone);
        }
 
        Long last_time = phoneEntity.getLast_time();
        if (last_time != null) {
            statement.j(3, last_time);
        }
 
        String area = phoneEntity.getArea();
        if (area != null) {
            statement.k(4, area);
        }
 
        String number_type = phoneEntity.getNumber_type();
        if (number_type != null) {
            statement.k(5, number_type);
        }
        statement.j(6, phoneEntity.getStatus());
    }

    @Override
    public Object getKey(Object entity) {
        PhoneStatusEntity phoneEntity=(PhoneStatusEntity)entity;
        // Null for a null entity or one that has no id yet.
        return phoneEntity != null ? phoneEntity.getId() : null;
    }    
    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is the cursor column of id. With offset 4, status is read from column 9. Status
        // is the only column read without an isNull check, since its field cannot hold null.
        Object entity= new PhoneStatusEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // last_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // area
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // number_type
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }
     
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PhoneStatusEntity phoneEntity=(PhoneStatusEntity)entity;
        // Overwrites the id with the insert's row id and returns it.
        phoneEntity.setId(rowId);
        return rowId;
    }
}
