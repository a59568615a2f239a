package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amap.api.col._3nl.s0_2;

import dao.EntityDao;
import dao.PropertyColumn;

import app.database.EntitySession;

import db.Database;

public class ContactEntityDao extends EntityDao {
    public static final String TABLENAME = "CONTACT_ENTITY";

    /**
     * Each ordinal is the cursor offset used by readEntity. Bind indices are ordinal + 1 because
     * SQLite parameters start at 1.
     */
    public static class Properties {
        public static final PropertyColumn Id = new PropertyColumn(0, Long.class, "id", true, "_id");
        public static final PropertyColumn Task_id = new PropertyColumn(1, Long.class, "task_id", false, "TASK_ID");
        public static final PropertyColumn Contact_name = new PropertyColumn(2, String.class, "contact_name", false, "CONTACT_NAME");
        public static final PropertyColumn Contact_phone = new PropertyColumn(3, String.class, "contact_phone", false, "CONTACT_PHONE");
        public static final PropertyColumn Is_contacted = new PropertyColumn(4, boolean.class, "is_contacted", false, "IS_CONTACTED");
        public static final PropertyColumn Create_time = new PropertyColumn(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public ContactEntityDao(Database db, EntitySession daoSession) {
        super(db, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        // Clears leftovers from a reused statement, so a null field stays NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();

        ContactEntity contact = (ContactEntity) entity;
        Long id = contact.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = contact.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String contact_name = contact.getContact_name();
        if (contact_name != null) {
            stmt.bindString(3, contact_name);
        }

        String contact_phone = contact.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(4, contact_phone);
        }
        // is_contacted is always bound, as 1 or 0, so this DAO never leaves that column NULL.
        stmt.bindLong(5, contact.getIs_contacted() ? 1L : 0L);

        String create_time = contact.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    public void bindDatabaseValues(s0_2 stmt, Object entity) {
        stmt.m();

        ContactEntity contact = (ContactEntity) entity;
        Long id = contact.getId();
        if (id != null) {
            stmt.j(1, id);
        }

        Long task_id = contact.getTask_id();
        if (task_id != null) {
            stmt.j(2, task_id);
        }

        String contact_name = contact.getContact_name();
        if (contact_name != null) {
            stmt.k(3, contact_name);
        }

        String contact_phone = contact.getContact_phone();
        if (contact_phone != null) {
            stmt.k(4, contact_phone);
        }
        stmt.j(5, contact.getIs_contacted() ? 1L : 0L);

        String create_time = contact.getCreate_time();
        if (create_time != null) {
            stmt.k(6, create_time);
        }
    }

    @Override
    public Object getKey(Object entity) {
        ContactEntity contactEntity = (ContactEntity) entity;
        return contactEntity != null ? contactEntity.getId() : null;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Reads columns in constructor order starting at offset. is_contacted has no null check
        // and relies on bindValues always writing it.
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
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);

    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ContactEntity contact = (ContactEntity) entity;
        contact.setId(rowId);
        return rowId;
    }
}
