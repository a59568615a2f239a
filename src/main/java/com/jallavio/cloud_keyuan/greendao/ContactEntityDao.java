/*
 * greenDAO mapping between ContactEntity and the CONTACT_ENTITY table. Properties fixes the
 * ordinal and column name of each field. bindValues writes an entity into a statement by those
 * ordinals, and the two readEntity methods read a cursor row back from a starting column offset.
 * After an insert, updateKeyAfterInsert stores the new row id on the entity, which hasKey and
 * getKey then report.
 */
package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.database.EntitySession;

import org.greenrobot.greendao.internal.DaoConfig;

public class ContactEntityDao extends AbstractDao<ContactEntity, Long> {
    public static final String TABLENAME = "CONTACT_ENTITY";

    /**
     * Ordinal n is cursor column offset+n and statement parameter n+1; for example, Contact_phone,
     * with ordinal 3, is read at offset+3 and bound at index 4. Id maps to the _id primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public static final Property Contact_name = new Property(2, String.class, "contact_name", false, "CONTACT_NAME");
        public static final Property Contact_phone = new Property(3, String.class, "contact_phone", false, "CONTACT_PHONE");
        public static final Property Is_contacted = new Property(4, boolean.class, "is_contacted", false, "IS_CONTACTED");
        public static final Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public ContactEntityDao(DaoConfig db, EntitySession daoSession) {
        super(db, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ContactEntity entity) {
        // Statements are reused, so earlier values are cleared first; a null field is then left
        // unbound and is written as NULL.
        stmt.clearBindings();

        // A null id stays unbound, so the database assigns the row id on insert, and
        // updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(3, contact_name);
        }

        String contact_phone = entity.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(4, contact_phone);
        }
        // Always bound, with true as 1 and false as 0.
        stmt.bindLong(5, entity.getIs_contacted() ? 1L : 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    /**
     * The same bindings through greenDAO's DatabaseStatement wrapper; both overloads must change
     * together when a column is added.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, ContactEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(3, contact_name);
        }

        String contact_phone = entity.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(4, contact_phone);
        }
        stmt.bindLong(5, entity.getIs_contacted() ? 1L : 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    public Long getKey(ContactEntity entity) {
        // Gives null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public ContactEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before it is read, because getLong or
        // getString on a NULL column would not give null. is_contacted is read as true for any
        // nonzero value.
        ContactEntity entity = new ContactEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),// id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),// task_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),// contact_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),// contact_phone
                cursor.getShort(offset + 4) != 0,// is_contacted
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)// create_time
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset and gives null when it is unset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);

    }

    @Override
    public Long updateKeyAfterInsert(ContactEntity entity, long rowId) {
        // Writes the new row id into the entity so that later updates and deletes find the row;
        // for example, an insert that produces row 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the row at offset into an existing entity, column by column as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ContactEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContact_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContact_phone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_contacted(cursor.getShort(offset + 4) != 0);
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * An entity has a key once it has been inserted.
     */
    @Override
    public boolean hasKey(ContactEntity entity) {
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
