/*
 * greenDAO mapping between DialRecordEntity and the DIAL_RECORD_ENTITY table. Properties gives
 * each of the twelve fields a fixed ordinal and column. bindValues copies an entity into an insert
 * or update statement, skipping nulls so they are stored as NULL. The two readEntity methods turn
 * a cursor row, read from a column offset, back into a new or existing entity. The primary key is
 * the nullable Long id: it is empty before insert, and updateKeyAfterInsert fills it.
 */
package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.database.EntitySession;

import org.greenrobot.greendao.internal.DaoConfig;

public class DialRecordEntityDao extends AbstractDao<DialRecordEntity, Long> {

    /**
     * The name of the table whose columns the Properties below describe.
     */
    public static final String TABLENAME = "DIAL_RECORD_ENTITY";

    /**
     * Properties of entity DialRecordEntity, each mapping a field to its column.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and statement parameter n+1; for example, Phone,
         * with ordinal 5, is read at offset+5 and bound at index 6.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public static final Property Task_id = new Property(2, Long.class, "task_id", false, "TASK_ID");
        public static final Property Customer_id = new Property(3, Long.class, "customer_id", false, "CUSTOMER_ID");
        public static final Property Name = new Property(4, String.class, "name", false, "NAME");
        public static final Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public static final Property Duration = new Property(6, Integer.class, "duration", false, "DURATION");
        public static final Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public static final Property Datetime = new Property(8, String.class, "datetime", false, "DATETIME");
        public static final Property Record_url = new Property(9, String.class, "record_url", false, "RECORD_URL");
        public static final Property Record_path = new Property(10, String.class, "record_path", false, "RECORD_PATH");
        /**
         * The order here must match bindValues and both readEntity methods below; a column added
         * after this one would take ordinal 12 and parameter 13.
         */
        public static final Property Create_time = new Property(11, String.class, "create_time", false, "CREATE_TIME");
    }


    /**
     * The config supplies the table and statements, and the session is the one the entities belong
     * to.
     */
    public DialRecordEntityDao(DaoConfig db, EntitySession daoSession) {
        super(db, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DialRecordEntity entity) {
        // Statements are reused, so earlier values are cleared before binding; each null field
        // below is then skipped and is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the database assigns the row id, which updateKeyAfterInsert
        // then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(3, task_id);
        }

        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(4, customer_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        // Integer values widen to long for bindLong. A null duration or type stays NULL, so after
        // a reload isDialed and isConnect still see the value as unset.
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }

        // Stored as given; DialRecordEntity.isToday later matches this text by its date prefix.
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(9, datetime);
        }

        String record_url = entity.getRecord_url();
        if (record_url != null) {
            stmt.bindString(10, record_url);
        }

        String record_path = entity.getRecord_path();
        if (record_path != null) {
            stmt.bindString(11, record_path);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(12, create_time);
        }
    }

    /**
     * The same bindings through greenDAO's DatabaseStatement wrapper; both overloads must change
     * together when a column is added.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, DialRecordEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(3, task_id);
        }

        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(4, customer_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }

        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(9, datetime);
        }

        String record_url = entity.getRecord_url();
        if (record_url != null) {
            stmt.bindString(10, record_url);
        }

        String record_path = entity.getRecord_path();
        if (record_path != null) {
            stmt.bindString(11, record_path);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(12, create_time);
        }
    }

    @Override
    public Long getKey(DialRecordEntity entity) {
        // Gives null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public DialRecordEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity through the twelve-argument constructor, so phone is taken exactly as
        // stored, with no space stripping. Each column is checked with isNull first, because
        // getLong or getInt on a NULL column would not give null.
        DialRecordEntity entity = new DialRecordEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // task_id
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // customer_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // duration
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // datetime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // record_url
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // record_path
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // create_time
        );
        return entity;
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset and gives null when it is unset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long updateKeyAfterInsert(DialRecordEntity entity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes find the row;
        // for example, an insert that produces row 7 sets id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, DialRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTask_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCustomer_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // This path goes through setPhone, so a stored "123 456" comes back as "123456", unlike
        // the constructor path in the other readEntity.
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDatetime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecord_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRecord_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(DialRecordEntity entity) {
        // A record read from a row with a NULL id also counts as having no key.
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
