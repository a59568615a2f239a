/*
 * Maps PhoneStatusEntity objects to and from rows of the PHONE_STATUS_ENTITY table for greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. The Properties ordinals set the column
 * order: bindValues writes field k to parameter k+1, and readEntity reads field k from cursor
 * column offset+k. The five boxed or String fields are bound only when non-null and read through
 * isNull checks, while the int status is always bound and read directly. updateKeyAfterInsert
 * stores the row id on the entity after an insert, which getKey and hasKey then report.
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
 * DAO for table "PHONE_STATUS_ENTITY".
*/
public class PhoneStatusEntityDao extends AbstractDao<PhoneStatusEntity, Long> {

    public static final String TABLENAME = "PHONE_STATUS_ENTITY";

    /**
     * Properties of entity PhoneStatusEntity.<br/>
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Last_time = new Property(2, Long.class, "last_time", false, "LAST_TIME");
        public final static Property Area = new Property(3, String.class, "area", false, "AREA");
        public final static Property Number_type = new Property(4, String.class, "number_type", false, "NUMBER_TYPE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }
    

    public PhoneStatusEntityDao(DaoConfig config, EntitySession session){
        super(config,session);
    }
    
    @Override
    public  void bindValues(SQLiteStatement stmt, PhoneStatusEntity entity) {
        // Clearing first makes every skipped null field bind as NULL, instead of keeping a value
        // bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        Long last_time = entity.getLast_time();
        if (last_time != null) {
            // last_time is unboxed only when present. A null last_time leaves the column NULL, and
            // readEntity returns it as null again.
            stmt.bindLong(3, last_time.longValue());
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(4, area);
        }
 
        String number_type = entity.getNumber_type();
        if (number_type != null) {
            stmt.bindString(5, number_type);
        }
        // Status is widened from int to long and always bound, so a status of 2 is bound as 2L.
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public void bindValues(DatabaseStatement statement, PhoneStatusEntity entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            statement.bindString(2, phone);
        }
 
        Long last_time = entity.getLast_time();
        if (last_time != null) {
            statement.bindLong(3, last_time);
        }
 
        String area = entity.getArea();
        if (area != null) {
            statement.bindString(4, area);
        }
 
        String number_type = entity.getNumber_type();
        if (number_type != null) {
            statement.bindString(5, number_type);
        }
        statement.bindLong(6, entity.getStatus());
    }

    @Override
    public Long getKey(PhoneStatusEntity entity) {
        return entity != null ? entity.getId() : null;
    }    
    
    @Override
    public PhoneStatusEntity readEntity(Cursor cursor, int offset) {
        // For example, offset 0 reads phone from column 1 and status from column 5. Status is the
        // one column read with no isNull check.
        PhoneStatusEntity entity= new PhoneStatusEntity(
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }
    
    @Override
    public Long updateKeyAfterInsert(PhoneStatusEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, PhoneStatusEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLast_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumber_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(PhoneStatusEntity entity) {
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
